// Stand-in for the Papaya SDK's payment (obfuscated name "f"): pay never pays and contacts nobody.
package com.papaya.si;

import android.content.Context;

public class f
{
	public f()
	{
	}

	/** Does nothing: no payment is ever made. */
	public void pay(String _orderInfo, Context _context)
	{
	}
}
