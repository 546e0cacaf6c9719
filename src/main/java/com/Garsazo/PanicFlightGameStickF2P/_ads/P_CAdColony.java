/*
 * Wraps the AdColony rewarded-video (V4VC) SDK behind static state, and every method except the
 * private dvaCmdShowAdColonyVideo returns at once when bit 0x4000 of P_CFeatures.feat_sFlags is
 * clear. dvaAdColonyInitStatics creates the video object, and dvaInitAdColony configures and
 * enables the SDK and stores the listener. A show request only queues a command, and
 * dvaAdColonyOnTimerTick later runs it by calling showV4VC. SDK callbacks report start, finish and
 * the daily limit through the public methods, and they add rewards that dvaAdColonyGetEarnings
 * drains.
 */
package com.Garsazo.PanicFlightGameStickF2P._ads;

import android.app.Activity;
import android.widget.Toast;

import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.jirbo.adcolony.AdColonyVideoListener;

public class P_CAdColony implements P_IPlatform {
	public static final int ac_CMD_NONE = 0;
	public static final int ac_CMD_SHOW_VIDEO = ac_CMD_NONE + 1;

// VARIABLES STATIC
	private static int ac_sCmd;
	/**
	 * Rewards summed by dvaAdColonyUpdateEarnings since the last dvaAdColonyGetEarnings.
	 */
	private static int ac_sEarned;
	private static AdColonyVideoAd ac_sVideo;
	private static AdColonyVideoListener ac_sListener;
	private static AdColonyVideoListener ac_sInitListener;
	/**
	 * Set by the start callback and reset by dvaAdColonyStop; a finish that arrives while it is
	 * false shows the no-video toast.
	 */
	private static boolean ac_sVideoStarted;

// METHODES PUBLIC STATIC
	public static void dvaShowAdColonyVideo()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;

		// Only records the request, so several calls before the next tick produce one show.
		ac_sCmd = ac_CMD_SHOW_VIDEO;
	}

	public static int dvaAdColonyGetEarnings()
	{
		int earned;

		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return 0;

		// Read and reset, so after updates of 5 and 10 the first call returns 15 and the next
		// returns 0.
		earned = ac_sEarned;
		ac_sEarned = 0;
		return earned;
	}

	public static void dvaAdColonyInitStatics()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		ac_sVideo = new AdColonyVideoAd("YOUR_ADCOLONY_ZONE_ID");
		ac_sEarned = 0;
		ac_sCmd = ac_CMD_NONE;
		ac_sVideoStarted = false;
		// The SDK stays disabled until dvaInitAdColony enables it.
		AdColony.enable(false);
	}

	public static void dvaAdColonyFreeStatics()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		ac_sVideo = null;
	}

	public static void dvaInitAdColony(Activity _myActivity, AdColonyV4VCListener _v4vcListener, AdColonyVideoListener _videoListener)
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;

		String version = P_CSystem.dvaGetProperty("MIDlet-Version");
		AdColony.configure(_myActivity, version, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
		AdColony.addV4VCListener(_v4vcListener);
		AdColony.enable(true);
		ac_sListener = _videoListener;
		// Keeps a second copy because pause clears ac_sListener and resume restores it from here.
		ac_sInitListener = _videoListener;
	}

	public static void dvaAdColonyOnPause()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		AdColony.enable(false);
		// A show that runs while paused passes a null listener to showV4VC.
		ac_sListener = null;
	}

	public static void dvaAdColonyOnResume()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		// Clears the in-progress bit set by dvaCmdShowAdColonyVideo, because the video may have
		// ended while the app was paused.
		P_CMainClass.sAppSocialFlags &= ~0x2000;
		ac_sListener = ac_sInitListener;
		AdColony.enable(true);	
	}

	public static void dvaAdColonyOnTimerTick()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;

		switch (ac_sCmd)
		{
			case ac_CMD_SHOW_VIDEO:
				// The command is cleared before dispatch so it runs exactly once.
				ac_sCmd = ac_CMD_NONE;
				P_CAdColony.dvaCmdShowAdColonyVideo();
				break;
		}
	}

	public static void dvaAdColonyUpdateEarnings(int _amount)
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		ac_sEarned += _amount;
	}

// METHODES PRIVATE STATIC
	private static void dvaCmdShowAdColonyVideo()
	{
		P_CDebug.dvaAssertNullVar(ac_sVideo, "ac_sVideo", "P_CAdColony", "dvaCmdShowAdColonyVideo", "dvaAdColonyInitStatics");
		// Bit 0x2000 stays set until dvaAdColonyStop or dvaAdColonyOnResume clears it.
		P_CMainClass.sAppSocialFlags |= 0x2000;
		ac_sVideo.showV4VC(ac_sListener);
	}

	public static void dvaAdColonyVideoStarted()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		ac_sVideoStarted = true;
	}

	public static void dvaAdColonyVideoFinished()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;
		if (! ac_sVideoStarted)
		{
			// A Toast must be built on the UI thread, so it is posted to the activity.
			P_CMainClass.sApp.runOnUiThread(new Runnable() {
				public void run()
				{
					String key;
					Toast toast;

					key = P_CSystem.dvaGetKeyValue(R.string.adcolony_NoVideo);
					toast = Toast.makeText(P_CMainClass.sApp, key, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}
		dvaAdColonyStop(false);
	}

	public static void dvaAdColonyDayLimitReached()
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;

		P_CMainClass.sApp.runOnUiThread(new Runnable() {
			public void run()
			{
				String key;
				Toast toast;

				key = P_CSystem.dvaGetKeyValue(R.string.adcolony_DayLimitReached);
				toast = Toast.makeText(P_CMainClass.sApp, key, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
		// Passing true leaves ac_sVideoStarted set, so a finish callback that follows without a
		// start shows no second toast.
		dvaAdColonyStop(true);
	}

	private static void dvaAdColonyStop(boolean _videoStarted)
	{
		if ((P_CFeatures.feat_sFlags & 0x4000) == 0) return;

		P_CMainClass.sAppSocialFlags &= ~0x2000;
		ac_sVideoStarted = _videoStarted;
	}
}
