// Stand-in for the AdColony SDK: no video is ever available; nothing connects anywhere.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony
{
	private AdColony()
	{
	}

	/** Contacts nobody. */
	public static void configure(Activity _activity, String _appVersion, String _appId, String _zoneId)
	{
	}

	/** No video is ever watched, so the listener is never called. */
	public static void addV4VCListener(AdColonyV4VCListener _listener)
	{
	}

	public static void enable(boolean _enable)
	{
	}
}
