// Stand-in for the Papaya SDK's payment plug-in base (obfuscated name "c"): a plug-in starts a
// payment from a price, a subject and a body.
package com.papaya.si;

public abstract class c
{
	public abstract void start(String _price, String _subject, String _body);
}
