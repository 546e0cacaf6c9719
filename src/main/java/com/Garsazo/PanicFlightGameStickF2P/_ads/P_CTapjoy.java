/*
 * Drives the Tapjoy SDK for connection, the offer wall and tap-point currency, and keeps banner
 * and featured-ad state in static fields. Most public methods return at once when bit 0x40 of
 * P_CFeatures.feat_sFlags is clear. dvaTjInitStatics connects; the connection registers
 * P_CMainClass.sMainClass as the points notifier and fetches the balance. Results come back
 * through dvaTjUpdateAmount and dvaTjUpdateEarnings, and dvaTjGetEarnings drains them. UI actions
 * are queued in tj_sCmd and run by dvaTjOnTimerTick. Pause and resume disconnect and reconnect
 * through the tj_FLAG_IS_CONNECTED guard, and the bits in tj_sFlags track the connection,
 * activity, pause and a pending featured ad.
 */
package com.Garsazo.PanicFlightGameStickF2P._ads;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdSize;
import com.tapjoy.TapjoyLog;

public class P_CTapjoy implements P_ISprite, P_IGraphics, P_IPlatform {
	public static final int tj_POINTERSTATUS_ONPRESSED = 0;
	public static final int tj_POINTERSTATUS_ONRELEASED = tj_POINTERSTATUS_ONPRESSED + 1;
	public static final int tj_POINTERSTATUS_COUNT = tj_POINTERSTATUS_ONRELEASED + 1;

	public static final int tj_BANNERTHICKNESS_NARROW = 0;
	public static final int tj_BANNERTHICKNESS_THICK = tj_BANNERTHICKNESS_NARROW + 1;
	public static final int tj_BANNERTHICKNESS_COUNT = tj_BANNERTHICKNESS_THICK + 1;

	public static final int tj_BANNERBORDER_LEFT = 0;
	public static final int tj_BANNERBORDER_TOP = tj_BANNERBORDER_LEFT + 1;
	public static final int tj_BANNERBORDER_RIGHT = tj_BANNERBORDER_TOP + 1;
	public static final int tj_BANNERBORDER_BOTTOM = tj_BANNERBORDER_RIGHT + 1;
	public static final int tj_BANNERBORDER_TOP_RIGHT = tj_BANNERBORDER_BOTTOM + 1;
	public static final int tj_BANNERBORDER_TOP_LEFT = tj_BANNERBORDER_TOP_RIGHT + 1;
	public static final int tj_BANNERBORDER_BOTTOM_RIGHT = tj_BANNERBORDER_TOP_LEFT + 1;
	public static final int tj_BANNERBORDER_COUNT = tj_BANNERBORDER_BOTTOM_RIGHT + 1;

	public static final int tj_FLAG_NONE = 0;
	public static final int tj_FLAG_IS_CONNECTED = 0x0001;
	public static final int tj_FLAG_IS_ACTIVE = 0x0002;
	public static final int tj_FLAG_IS_PRESSED = 0x0004;
	public static final int tj_FLAG_IS_PAUSED = 0x0008;
	public static final int tj_FLAG_NEW_FEATURED_AD = 0x0010;
	public static final int tj_FLAG_BANNER_IS_ACTIVE = 0x0020;
	public static final int tj_FLAG_SHOW_BANNER = 0x0040;

	public static final int tj_CMD_NONE = 0;
	public static final int tj_CMD_START_BANNER = tj_CMD_NONE + 1;
	public static final int tj_CMD_SHOW_BANNER = tj_CMD_START_BANNER + 1;
	public static final int tj_CMD_STOP_BANNER = tj_CMD_SHOW_BANNER + 1;
	public static final int tj_CMD_GET_FULLSCREEN_AD = tj_CMD_STOP_BANNER + 1;
	public static final int tj_CMD_SHOW_FULLSCREEN_AD = tj_CMD_GET_FULLSCREEN_AD + 1;
	public static final int tj_CMD_SHOW_OFFERS = tj_CMD_SHOW_FULLSCREEN_AD + 1;

// CONSTANTES NON UNIQUES
	private static final String [][] tj_T_BANNERNAMES = {
		{TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_768X90},
		{TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50}
	};

	/**
	 * Each row pairs with the same row of tj_T_BANNERNAMES: row 0 is 768 by 90 pixels, and row 1
	 * is 320 by 50.
	 */
	private static final int [][] tj_T_BANNERSIZES = {
		{768, 90},
		{320, 50}
	};

// VARIABLES STATICS
	private static String tj_sUdid;
	private static String tj_sAppId = "YOUR_TAPJOY_APP_ID";
	private static String tj_sSkey = "YOUR_TAPJOY_SECRET_KEY";
	private static boolean tj_sMutex;
	/**
	 * Guard tested and set around reads and writes of tj_FLAG_NEW_FEATURED_AD; a call that finds
	 * it set is dropped rather than retried.
	 */
	private static boolean tj_sMutex2;
	/**
	 * Bitmask of the tj_FLAG_ values.
	 */
	private static int tj_sFlags;
	/**
	 * Holds the last value passed to dvaTjUpdateAmount.
	 */
	private static int tj_sAmount;
	private static int tj_sEarned;
	/**
	 * A single pending command: a request made before the next tick overwrites any earlier one
	 * that has not yet run.
	 */
	private static int tj_sCmd;
	private static P_CImage tj_sBanner;
	private static int tj_sAngle;
	private static int tj_sScale;
	private static int tj_sDstX;
	private static int tj_sDstY;
	private static int tj_sPosXPivot;
	private static int tj_sPosYPivot;
	/**
	 * The four bounds form the inclusive hit box that dvaTjIsOnBanner tests.
	 */
	private static int tj_sLeftX;
	private static int tj_sRightX;
	private static int tj_sTopY;
	private static int tj_sBottomY;
	private static int tj_sOrientation;
	private static int tj_sThickness;
	private static int tj_sRequiredSize;
	private static boolean tj_sResizeWidth;
	private static int tj_xOffset;
	private static int tj_yOffset;

// METHODES PUBLICS STATIC
	public static void dvaTjInitConnectInfo(String _appId, String _skey)
	{
		tj_sAppId = _appId;
		tj_sSkey = _skey;
	}

	public static void dvaTjInitStatics()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		// The device id becomes the user id that is set before every currency call.
		tj_sUdid = P_CSystem.dvaGetDeviceId();
		tj_sEarned = 0;
		tj_sFlags = tj_FLAG_NONE;
		tj_sMutex = false;
		tj_sMutex2 = false;
		tj_sCmd = tj_CMD_NONE;
		TapjoyLog.enableLogging(false);
		// Clearing the flags just before this means the IS_CONNECTED guard never blocks this first
		// connect.
		dvaTjConnect();
	}

	public static void dvaTjFreeStatics()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		dvaTjDisconnect();
		tj_sUdid = null;
	}

	public static void dvaTjActivate(boolean _activate)
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		if (_activate)
		{
			tj_sFlags |= tj_FLAG_IS_ACTIVE;
		}
		else
		{
			tj_sFlags &= ~tj_FLAG_IS_ACTIVE;
		}
	}

	public static void dvaTjStartBannerAds()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sCmd = tj_CMD_START_BANNER;
	}

	public static void dvaTjShowBannerAds()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sCmd = tj_CMD_SHOW_BANNER;
	}

	public static void dvaTjStopBannerAds()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sCmd = tj_CMD_STOP_BANNER;
	}

	public static void dvaTjInitFeaturedAds()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sCmd = tj_CMD_GET_FULLSCREEN_AD;
	}

	public static void dvaTjNewFeaturedAd()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;
		if (tj_sMutex2) return;

		tj_sMutex2 = true;
		tj_sFlags |= tj_FLAG_NEW_FEATURED_AD;
		tj_sMutex2 = false;
	}

	/**
	 * Consumes the new-ad flag, so two calls after one dvaTjNewFeaturedAd queue only one show.
	 */
	public static void dvaTjShowFeaturedAd()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;
		if (tj_sMutex2) return;

		tj_sMutex2 = true;
		if ((tj_sFlags & tj_FLAG_NEW_FEATURED_AD) != 0)
		{
			tj_sCmd = tj_CMD_SHOW_FULLSCREEN_AD;
			tj_sFlags &= ~tj_FLAG_NEW_FEATURED_AD;
		}
		tj_sMutex2 = false;
	}

	public static void dvaTjShowOffers()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sCmd = tj_CMD_SHOW_OFFERS;
	}

	public static void dvaTjGetCurrency()
	{
		TapjoyConnect tapjoyConnect;

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		// The user id is set on the shared instance before each request, and the balance is
		// reported back through sMainClass.
		tapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		tapjoyConnect.setUserID(tj_sUdid);
		tapjoyConnect.getTapPoints(P_CMainClass.sMainClass);
	}

	public static void dvaTjUpdateAmount(int _amount)
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sAmount = _amount;
	}

	public static void dvaTjUpdateEarnings(int _amount)
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tj_sEarned += _amount;
	}

	public static int dvaTjGetEarnings()
	{
		int earned;

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return 0;

		earned = tj_sEarned;
		tj_sEarned = 0;
		return earned;
	}

	public static void dvaTjSpendCurrency(int _amount)
	{
		TapjoyConnect tapjoyConnect;

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		tapjoyConnect.setUserID(tj_sUdid);
		tapjoyConnect.spendTapPoints(_amount, P_CMainClass.sMainClass);
	}

	public static void dvaTjAwardCurrency(int _amount)
	{
		TapjoyConnect tapjoyConnect;

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		tapjoyConnect.setUserID(tj_sUdid);
		tapjoyConnect.awardTapPoints(_amount, P_CMainClass.sMainClass);
	}

	/**
	 * Each case resets tj_sCmd before calling its handler, so a command runs once, and a command
	 * queued during the handler survives to the next tick.
	 */
	public static void dvaTjOnTimerTick()
	{

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		switch (tj_sCmd)
		{
			case tj_CMD_START_BANNER:
				tj_sCmd = tj_CMD_NONE;
				dvaTjCmdStartBannerAds();
				break;

			case tj_CMD_SHOW_BANNER:
				tj_sCmd = tj_CMD_NONE;
				dvaTjCmdShowBannerAds();
				break;

			case tj_CMD_STOP_BANNER:
				tj_sCmd = tj_CMD_NONE;
				dvaTjCmdStopBannerAds();
				break;

			case tj_CMD_GET_FULLSCREEN_AD:
				tj_sCmd = tj_CMD_NONE;
				dvaTjCmdInitFeaturedAds();
				break;

			case tj_CMD_SHOW_FULLSCREEN_AD:
				tj_sCmd = tj_CMD_NONE;
				dvaTjCmdShowFeaturedAds();
				break;

			case tj_CMD_SHOW_OFFERS:
				tj_sCmd = tj_CMD_NONE;
				dvaTjCmdShowOffers();
				break;
		}
	}

	public static void dvaTjOnPause()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		// A repeated pause returns here, so disconnecting happens only once per pause.
		if ((tj_sFlags & tj_FLAG_IS_PAUSED) != 0) return;
		tj_sFlags |= tj_FLAG_IS_PAUSED;
		dvaTjDisconnect();
		while (tj_sMutex) Thread.yield();
		// After the spin on Thread.yield, taking the flag and releasing it at once means pause
		// returns only once any holder of tj_sMutex has let go.
		tj_sMutex = true;
		tj_sMutex = false;
	}

	public static void dvaTjOnResume()
	{
		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		if ((tj_sFlags & tj_FLAG_IS_PAUSED) == 0) return;
		// A featured ad reported before the pause is dropped, so dvaTjShowFeaturedAd does nothing
		// until a fresh dvaTjNewFeaturedAd arrives.
		tj_sFlags &= ~(tj_FLAG_IS_PAUSED |
				tj_FLAG_NEW_FEATURED_AD);
		// Clears bit 0x1000, which dvaTjCmdShowOffers sets while the offer wall is shown.
		P_CMainClass.sAppSocialFlags &= ~0x1000;
		dvaTjConnect();
	}

	public static void dvaTjConfigBannerDisplay(int _thickness, int _orientation, int _size, boolean _scaleWidth, int _xOffset, int _yOffset)
	{
	}

	public static boolean dvaTjOnTouchBanner(int _pointerStatus, int _x, int _y)
	{
		// Always reports the touch as not handled.
		return false;
	}

	public static void dvaTjPaintBanner(P_CGraphics _g)
	{
	}

	public static void dvaTjSetBannerData(byte [] _bufferImage, int _offset, int _dataLength)
	{
	}

// METHODES PRIVATES STATIC
	private static void dvaTjInitBanner()
	{
		tj_sBanner = null;
		tj_sAngle = 0;
		// 1.0 in 16.16 fixed point
		tj_sScale = 65536;
		tj_sDstX = 0;
		tj_sDstY = 0;
		tj_sPosXPivot = 0;
		tj_sPosYPivot = 0;
		tj_sLeftX = 0;
		tj_sRightX = 0;
		tj_sTopY = 0;
		tj_sBottomY = 0;
		tj_sOrientation = tj_BANNERBORDER_RIGHT;
		tj_sThickness = tj_BANNERTHICKNESS_THICK;
	}

	/**
	 * Nulling the field after freeing makes a second call harmless.
	 */
	private static void dvaTjFreeBanner()
	{
		if (tj_sBanner != null)
		{
			P_CImage.dvaFreeImage(tj_sBanner);
			tj_sBanner = null;
		}
	}

	private static void dvaTjCmdStartBannerAds()
	{
	}

	private static void dvaTjCmdShowBannerAds()
	{
	}

	private static void dvaTjCmdStopBannerAds()
	{
	}

	/**
	 * The bounds are inclusive: with left 10 and right 20, x = 20 is on the banner and x = 21 is
	 * not.
	 */
	private static boolean dvaTjIsOnBanner(int _x, int _y)
	{
		if (_x < tj_sLeftX) return false;
		if (_x > tj_sRightX) return false;
		if (_y < tj_sTopY) return false;
		if (_y > tj_sBottomY) return false;
		return true;
	}

	private static void dvaTjComputeBannerDisplayValues()
	{
	}

	private static void dvaTjCmdShowOffers()
	{
		TapjoyConnect tapjoyConnect;

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		P_CMainClass.sAppSocialFlags |= 0x1000;
		tapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		tapjoyConnect.setUserID(tj_sUdid);
		tapjoyConnect.showOffers();
	}

	private static void dvaTjCmdInitFeaturedAds()
	{
	}

	private static void dvaTjCmdShowFeaturedAds()
	{
	}

	/**
	 * Registers sMainClass to receive earned-point notices, then requests the current balance.
	 */
	private static void dvaTjCmdInitCurrency()
	{
		TapjoyConnect tapjoyConnect;

		if ((P_CFeatures.feat_sFlags & 0x40) == 0) return;

		tapjoyConnect = TapjoyConnect.getTapjoyConnectInstance();
		tapjoyConnect.setUserID(tj_sUdid);
		tapjoyConnect.setEarnedPointsNotifier(P_CMainClass.sMainClass);
		tapjoyConnect.getTapPoints(P_CMainClass.sMainClass);
	}

	/**
	 * The IS_CONNECTED flag is set before the request, so repeated calls are no-ops until
	 * dvaTjDisconnect clears it. It is not gated itself and relies on gated callers.
	 */
	private static void dvaTjConnect()
	{
		if ((tj_sFlags & tj_FLAG_IS_CONNECTED) != 0) return;

		tj_sFlags |= tj_FLAG_IS_CONNECTED;
		TapjoyConnect.requestTapjoyConnect(P_CMainClass.sApp, tj_sAppId, tj_sSkey);
		dvaTjCmdInitCurrency();
		dvaTjActivate(true);
	}

	/**
	 * Only clears the flags and deactivates; the shown code makes no SDK call here.
	 */
	private static void dvaTjDisconnect()
	{
		if ((tj_sFlags & tj_FLAG_IS_CONNECTED) == 0) return;

		tj_sFlags &= ~tj_FLAG_IS_CONNECTED;
		dvaTjActivate(false);
	}

	/**
	 * Logs the banner setup; an orientation value past BOTTOM prints no border line. The scale is
	 * divided by 65536, so 65536 prints 1.0 and 98304 prints 1.5.
	 */
	private static void dvaTjDebugDisplayValues()
	{
		switch (tj_sOrientation)
		{
			case tj_BANNERBORDER_LEFT:
				P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "border LEFT ==");
				break;

			case tj_BANNERBORDER_TOP:
				P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "border TOP ==");
				break;

			case tj_BANNERBORDER_RIGHT:
				P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "border RIGHT ==");
				break;

			case tj_BANNERBORDER_BOTTOM:
				P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "border BOTTOM ==");
				break;
		}
		switch (tj_sThickness)
		{
			case tj_BANNERTHICKNESS_NARROW:
				P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "thickness NARROW ==");
				break;

			case tj_BANNERTHICKNESS_THICK:
				P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "thickness THICK ==");
				break;
		}
		P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "angle " + P_CFixed.__FX16_INT(tj_sAngle) + " ==");
		P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "PosXBanner " + tj_sDstX + " ==");
		P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "PosYBanner " + tj_sDstY + " ==");
		P_CDebug.dvaDisplayMsg("P_CTapjoy", "dvaTjDebugDisplayValues", "Scale " + ((float)tj_sScale / 65536.0f) + " ==");
	}
}
