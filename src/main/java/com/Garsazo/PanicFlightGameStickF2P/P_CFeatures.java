/*
 * Reads a features text file from the build resources, splits it into lines at CRLF, and turns its
 * entries into static settings: on/off bits in feat_sFlags, music and effects volumes, two
 * addresses and six EGL sizes. Each lookup first asks P_CSystem.dvaGetPropertyEx with a null line,
 * then tries the lines in order until one gives a value. MainApp reads feat_sEglParams when it
 * builds the game view and the billing bit when it resumes and pauses.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;

public class P_CFeatures implements P_IDeviceInfo
{
	/*
	 * CONST (base)
	 */
	public static final int feat_SOCIALFLAG_HAS_FB			= 1 << 0;
	public static final int feat_SOCIALFLAG_HAS_TW			= 1 << 1;
	public static final int feat_SOCIALFLAG_CONNECTED_ON_FB	= 1 << 2;
	public static final int feat_SOCIALFLAG_CONNECTED_ON_TW	= 1 << 3;
	public static final int feat_SOCIALFLAG_HAS_PAPAYA 		= 1 << 7;
	public static final int feat_SOCIALFLAG_CONNECTED_ON_PA	= 1 << 8;
	public static final int feat_ADS_TAPJOY 				= 1 << 6;
	public static final int feat_ADS_ADCOLONY               = 1 << 14; //2^14 = 16384
	public static final int feat_ANALYTICS_IS_FLURRY 		= 1 << 4;
	public static final int feat_DEVICE_IS_XPERIA_PLAY		= 1 << 5;
	public static final int feat_SET_VOLUME_MUSIC 			= 1 << 9;
	public static final int feat_SET_VOLUME_SFX 			= 1 << 10;
	public static final int feat_SHOW_MEMORY 				= 1 << 11;
	public static final int feat_BILLING_IS_GOOGLE			= 1 << 12;
	public static final int feat_BILLING_IS_AMAZON			= 1 << 13;
	/*
	 * CONST (features)
	 */
	static final String feat_FEATURES_FILE					= "features.txt";
	static final String feat_EOL							= "\r\n";
	static final String feat_FACEBOOK						= "FACEBOOK";
	static final String feat_FACEBOOK_ON					= "ON";
	static final String feat_FACEBOOK_OFF					= "OFF";
	static final String feat_TWITTER						= "TWITTER";
	static final String feat_TWITTER_ON						= "ON";
	static final String feat_TWITTER_OFF					= "OFF";
	static final String feat_PAPAYA							= "PAPAYA";
	static final String feat_PAPAYA_ON						= "ON";
	static final String feat_PAPAYA_OFF						= "OFF";
	static final String feat_FLURRY 						= "Flurry";
	static final String feat_FLURRY_ON 						= "ON";
	static final String feat_FLURRY_OFF 					= "OFF";
	static final String feat_TAPJOY 						= "Tapjoy";
	static final String feat_TAPJOY_ON 						= "ON";
	static final String feat_TAPJOY_OFF 					= "OFF";
	static final String feat_ADCOLONY = "AdColony";
	static final String feat_ADCOLONY_ON = "ON";
	static final String feat_ADCOLONY_OFF = "OFF";
	static final String feat_VOL_MUSIC				= "MusicVol";
	static final String feat_VOL_SFX				= "SfxVol";
	static final String feat_EGL_RED				= "EGL_RED_SIZE";
	static final String feat_EGL_GREEN				= "EGL_GREEN_SIZE";
	static final String feat_EGL_BLUE				= "EGL_BLUE_SIZE";
	static final String feat_EGL_ALPHA				= "EGL_ALPHA_SIZE";
	static final String feat_EGL_DEPTH				= "EGL_DEPTH_SIZE";
	static final String feat_EGL_STENCIL			= "EGL_STENCIL_SIZE";
	static final String feat_MEMORY					= "Memory";
	static final String feat_MEMORY_ON				= "ON";
	static final String feat_MEMORY_OFF				= "OFF";
	static final String feat_GOOGLE_BILLING			= "GB";
	static final String feat_GOOGLE_BILLING_ON		= "ON";
	static final String feat_GOOGLE_BILLING_OFF		= "OFF";
	static final String feat_AMAZON_BILLING			= "AB";
	static final String feat_AMAZON_BILLING_ON		= "ON";
	static final String feat_AMAZON_BILLING_OFF		= "OFF";
	static final String feat_SERVER					= "Server";
	static final String feat_SMARTFOX				= "SmartFox";
	/**
	 * Volumes are capped above at feat_VOLUME_MAX; feat_VOLUME_NONE (-1) marks a missing or
	 * unparsable entry.
	 */
	static final int feat_VOLUME_MIN				= 0;
	static final int feat_VOLUME_MAX				= 100;
	static final int feat_VOLUME_NONE				= -1;
	/*
	 * VAR
	 */
	public static int feat_sVolMusic;
	public static int feat_sVolSfx;
	public static int feat_sFlags;
	/**
	 * Six sizes in red, green, blue, alpha, depth, stencil order; null unless all six parsed.
	 */
	public static int[] feat_sEglParams;
	/**
	 * Address of the game's web services ("Server: http://host:port"), which takes the place of
	 * the one built into the requests; null keeps theirs.
	 */
	public static String feat_sServer;
	/**
	 * Address of the SmartFox update server ("SmartFox: host"); null without one.
	 */
	public static String feat_sSmartFox;
	
	public static void dvaFeaturesInit()
	{
		String lProps[];
		byte lFile[];
		// If the file cannot be loaded, nothing here changes and earlier values stay.
		if ((lFile = (byte[]) P_CResource.dvaLoadRscFromBuild(feat_FEATURES_FILE, 16)) != null)
		{
			lProps = P_CString.dvaStringSplit(new String(lFile), feat_EOL);
			// Flags are reset first, so a bit set by an earlier call is lost unless its entry says
			// ON again.
			feat_sFlags = 0;
			dvaSetProperty(feat_FACEBOOK, feat_FACEBOOK_ON, lProps, feat_SOCIALFLAG_HAS_FB);
			dvaSetProperty(feat_TWITTER, feat_TWITTER_ON, lProps, feat_SOCIALFLAG_HAS_TW);
			dvaSetProperty(feat_PAPAYA, feat_PAPAYA_ON, lProps, feat_SOCIALFLAG_HAS_PAPAYA);
			dvaSetProperty(feat_FLURRY, feat_FLURRY_ON, lProps, feat_ANALYTICS_IS_FLURRY);
			dvaSetProperty(feat_TAPJOY, feat_TAPJOY_ON, lProps, feat_ADS_TAPJOY);
			dvaSetProperty(feat_ADCOLONY, feat_ADCOLONY_ON, lProps, feat_ADS_ADCOLONY);

			feat_sVolMusic =dvaSetVolProperty(feat_VOL_MUSIC, lProps, feat_SET_VOLUME_MUSIC);
			// For example, "MusicVol" 150 becomes 100, while a missing entry stays -1.
			if (feat_sVolMusic > feat_VOLUME_MAX) {feat_sVolMusic = feat_VOLUME_MAX;}
			feat_sVolSfx = dvaSetVolProperty(feat_VOL_SFX, lProps, feat_SET_VOLUME_SFX);
			if (feat_sVolSfx > feat_VOLUME_MAX) {feat_sVolSfx = feat_VOLUME_MAX;}
			dvaSetProperty(feat_MEMORY, feat_MEMORY_ON, lProps, feat_SHOW_MEMORY);
				// This bit is set whatever the file says.
				feat_sFlags |= feat_DEVICE_IS_XPERIA_PLAY;
			dvaSetProperty(feat_GOOGLE_BILLING, feat_GOOGLE_BILLING_ON, lProps, feat_BILLING_IS_GOOGLE);
			feat_sServer = dvaGetValueProperty(feat_SERVER, lProps);
			feat_sSmartFox = dvaGetValueProperty(feat_SMARTFOX, lProps);
			feat_sEglParams = new int[6];
			int lNbProp = 0;
			lNbProp += dvaSetEglProperty(feat_EGL_RED, lProps, feat_sEglParams, 0);
			lNbProp += dvaSetEglProperty(feat_EGL_GREEN, lProps, feat_sEglParams, 1);
			lNbProp += dvaSetEglProperty(feat_EGL_BLUE, lProps, feat_sEglParams, 2);
			lNbProp += dvaSetEglProperty(feat_EGL_ALPHA, lProps, feat_sEglParams, 3);
			lNbProp += dvaSetEglProperty(feat_EGL_DEPTH, lProps, feat_sEglParams, 4);
			lNbProp += dvaSetEglProperty(feat_EGL_STENCIL, lProps, feat_sEglParams, 5);
			// If any of the six is missing or unparsable, the array is dropped even though some
			// slots were filled, and MainApp falls back to its default chooser.
			if (lNbProp != 6)
				feat_sEglParams = null;
			// Clears each line reference in the array once parsing is done.
			if (lProps != null)
				for (int i = 0; i < lProps.length; lProps[i++] = null);
		}
	}
	
	public static void dvaFeaturesFree()
	{
		feat_sEglParams = null;
	}
	
	/**
	 * Sets the bit only for an exact match with pValue, such as "ON"; any other value or a missing
	 * entry clears it. Returns whether the bit is now set.
	 */
	private static boolean dvaSetProperty(String pName, String pValue, String pTab[], int pProp)
	{
		//* get properties
		String lValue = dvaGetValueProperty(pName, pTab);
		//* apply value
		if (lValue != null && P_CString.dvaStringEquals(lValue, pValue))
		{
			feat_sFlags |= pProp;
			return true;
		}
		feat_sFlags &= ~pProp;
		return false;
	}
	
	/**
	 * This returns the value given to pName, or null when there is none.
	 */
	private static String dvaGetValueProperty(String pName, String pTab[])
	{
		//* get properties
		String lValue = P_CSystem.dvaGetPropertyEx(null, pName);
		// The null-line lookup wins. Otherwise lines are tried from the first, and the search
		// stops at the first one that gives a value for pName.
		if (lValue == null && pTab != null)
		{
			int i = 0;
			do {
				lValue = P_CSystem.dvaGetPropertyEx(pTab[i], pName);
				i++;
			} while (i < pTab.length && lValue == null);
		}
		return lValue;
	}
	
	/**
	 * The bit is set only when a value exists and parses as an integer; in every other case the
	 * bit is cleared and -1 is returned.
	 */
	private static int dvaSetVolProperty(String pName, String pTab[], int pProp)
	{
		//* get properties
		String lValue = dvaGetValueProperty(pName, pTab);
		//* apply value
		int lVolume = feat_VOLUME_NONE;
		if (lValue != null)
		{
			feat_sFlags |= pProp;
			try
			{
				lVolume = Integer.parseInt(lValue);
			}
			catch (Exception e)
			{
				feat_sFlags &= ~pProp;
				return feat_VOLUME_NONE;
			}
		}
		else
			feat_sFlags &= ~pProp;
		return lVolume;
	}
	
	/**
	 * Uses the same lookup order as dvaGetValueProperty but writes the parsed integer into slot
	 * pProp. It returns 1 or 0 so the caller can count how many sizes it found.
	 */
	private static int dvaSetEglProperty(String pName, String pProps[], int[] pEglParams, int pProp)
	{
		//* get properties
		String lValue = P_CSystem.dvaGetPropertyEx(null, pName);
		if (lValue == null && pProps != null)
		{
			int i = 0;
			do {
				lValue = P_CSystem.dvaGetPropertyEx(pProps[i], pName);
				i++;
			} while (i < pProps.length && lValue == null);
		}
		//* apply value
		if (lValue == null)
			return 0;
		try
		{
			pEglParams[pProp] = Integer.parseInt(lValue);
		}
		catch (Exception e)
		{
			return 0;
		}
		return 1;
	}
}
