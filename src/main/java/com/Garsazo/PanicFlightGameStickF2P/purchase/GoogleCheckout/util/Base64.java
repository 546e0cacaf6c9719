/*
 * Wraps the JDK's basic Base64 decoder so that callers get the checked Base64DecoderException
 * instead of IllegalArgumentException.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.util;

/**
 * Base64 decoding of the billing keys and signatures (standard alphabet, '=' padding).
 */
public class Base64
{
	/**
	 * Decodes Base64 text.
	 * @throws Base64DecoderException If the text holds a character outside the alphabet or is
	 * badly padded.
	 */
	public static byte[] decode(String _s) throws Base64DecoderException
	{
		try
		{
			// The basic decoder also rejects line breaks and URL-safe characters.
			return java.util.Base64.getDecoder().decode(_s);
		}
		catch (IllegalArgumentException e)
		{
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
