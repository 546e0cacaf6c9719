// Stand-in for the Tapjoy SDK: banner size names (no banner is ever shown).
package com.tapjoy;

public class TapjoyDisplayAdSize
{
	public static final String TJC_AD_BANNERSIZE_768X90 = "768x90";
	public static final String TJC_AD_BANNERSIZE_320X50 = "320x50";

	private TapjoyDisplayAdSize()
	{
	}
}
