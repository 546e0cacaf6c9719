/*
 * Checked exception that carries the JDK decoder's message out of Base64.decode.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.util;

/**
 * Thrown by Base64.decode on text that is not valid Base64.
 */
public class Base64DecoderException extends Exception
{
	private static final long serialVersionUID = 1L;

	public Base64DecoderException(String _message)
	{
		super(_message);
	}
}
