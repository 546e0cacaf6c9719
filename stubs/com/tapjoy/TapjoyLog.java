// Stand-in for the Tapjoy SDK: there is nothing to log.
package com.tapjoy;

public class TapjoyLog
{
	private TapjoyLog()
	{
	}

	public static void enableLogging(boolean _enable)
	{
	}
}
