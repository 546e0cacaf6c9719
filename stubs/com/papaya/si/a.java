// Stand-in for the Papaya SDK's payment order (obfuscated name "a"): holds an order's price,
// subject and body.
package com.papaya.si;

public class a
{
	private final float mPrice;
	private final String mSubject;
	private final String mBody;

	public a(float _price, String _subject, String _body)
	{
		mPrice = _price;
		mSubject = _subject;
		mBody = _body;
	}

	/** The order as one line of text, e.g. for a log. */
	public String getInfo()
	{
		return "price=" + mPrice + " subject=" + mSubject + " body=" + mBody;
	}
}
