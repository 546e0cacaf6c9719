// Stand-in for the Papaya SDK's context holder (obfuscated name "l"): the stand-in holds no
// context.
package com.papaya.si;

import android.content.Context;

public class l
{
	private l()
	{
	}

	/** null: the stand-in is never initialised with an application. */
	public static Context getApplicationContext()
	{
		return null;
	}
}
