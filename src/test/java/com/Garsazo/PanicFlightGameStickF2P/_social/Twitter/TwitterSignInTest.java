/*
 * Opens the new-record popup, focuses its Twitter button with one "down" key and presses it. It
 * then waits until the connect dialog has appeared and closed. No token, connection flag or social
 * bit may remain, and the button must still carry behaviour 11 and touch testing, with popup 8
 * still active.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.Game._Android.manager.cTwitterManager;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Twitter from the new-record result popup: its Twitter button asks for a sign-in, which Twitter
 * refuses here (twitter4j.properties points it at a closed port of this machine), and the button
 * comes back ready for another try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class TwitterSignInTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void aRefusedSignInLeavesTheTwitterButtonReadyAndNoAccount()
	{
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		// features.txt switches Twitter on
		assertTrue((P_CFeatures.feat_sFlags & P_CFeatures.feat_SOCIALFLAG_HAS_TW) != 0);
		// a level ended on a new record
		cPopUpManager.pop_AddPopup(8, 0);
		mHost.command("wait 20");
		mHost.command("down");
		// The host's status is the assert message, so a failure shows where the focus really is.
		assertTrue(mHost.status(), mHost.status().contains(" focusBhv=11 "));
		mHost.command("ok");
		// the button's press animation ends, the sign-in runs and is refused
		for (int i = 0; i < 200 && !refused(); i++)
			mHost.command("wait 1");
		mHost.command("wait 2");
		assertTrue(refused());
		assertFalse(P_CTwApp.dvaTwIsAuthorized());
		// The "tw_prefs" preferences must hold no "oauth_token", so nothing was saved.
		assertNull(P_CMainClass.sApp.getSharedPreferences("tw_prefs", Context.MODE_PRIVATE)
				.getString("oauth_token", null));
		assertEquals(0, P_CFeatures.feat_sFlags & P_CFeatures.feat_SOCIALFLAG_CONNECTED_ON_TW);
		// Neither of the bits 0x1 and 0x2 of sAppSocialFlags may stay set.
		assertEquals(0, P_CMainClass.sAppSocialFlags & 3);
		cWidget button = cWidgetManager.wm_getWidget(cTwitterManager.twm_sTwId);
		assertEquals(11, button.mBhv);
		assertTrue(button.mTestTouch);
		assertEquals(8, cMenu.getActivePopUpId());
	}

	/** The connect dialog was shown and closed again. */
	private static boolean refused()
	{
		// True only once the latest dialog is a P_CTwDlgConnect that is no longer showing, which
		// means it was shown and then closed.
		Dialog connecting = ShadowDialog.getLatestDialog();
		return connecting instanceof P_CTwDlgConnect && !connecting.isShowing();
	}
}
