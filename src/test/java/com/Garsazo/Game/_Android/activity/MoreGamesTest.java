/*
 * Turns on the Flurry feature with a system property set before mHost.start(), and clears it in
 * @After so other tests start without it. Opens cGMGActivity as screen 13 would, then drives its
 * web view and script interface by hand and follows a video link. After 2.5 s of main-looper time
 * it checks the toast, the activity stack in mHost.mOver, and the events FlurryAgent logged.
 */
package com.Garsazo.Game._Android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.flurry.android.FlurryAgent;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * More games (features.txt "Flurry: ON"): the game opens cGMGActivity, whose web view asks the
 * endpoint of its configuration; a video link opens cAdColonyActivity, which has no video; the
 * page's and the game's analytics reach the Flurry stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class MoreGamesTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
		// Cleared here so the property cannot leak into the next test in the same process.
		System.clearProperty("Flurry");
	}

	@Test
	public void moreGamesShowsItsPageAndAVideoLinkEndsWithNoVideo()
	{
		System.setProperty("Flurry", "ON");
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		// what the more games screen (13) does
		cGMGActivity.sGmgStartedFromGame = true;
		P_CSystem.dvaStartActivity(cGMGActivity.class);
		mHost.command("wait 2");
		// The started activity is on top of mOver after two ticks.
		cGMGActivity gmg = (cGMGActivity) mHost.mOver.peek();
		assertTrue(cGMGActivity.sGmgEnabled);
		WebView page = (WebView) ((ViewGroup) gmg.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:18741/gmg/mobile/index/xlarge/"));
		// the page's script tracks a banner, then its video link is followed
		gmg.mJsInterface.track("Free video");
		// No page script runs, so the link is followed by calling the client's override directly
		// with the video URL.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:18741/gmg/adcolony");
		mHost.command("wait 1");
		// the video's activity asks for its video after 2.5 s, finds none and ends
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		mHost.command("wait 1");
		// The toast is compared with the string resource, so the check holds in any language.
		assertEquals(gmg.getString(R.string.adcolony_NoVideo), ShadowToast.getTextOfLatestToast());
		// The video activity has ended, leaving cGMGActivity on top; one Back then empties the
		// stack.
		assertSame(gmg, mHost.mOver.peek());
		mHost.command("back");
		assertTrue(mHost.mOver.isEmpty());
		// the game's analytics of a spend (the offer shop's option 0)
		cMenu.men_Spend_FC_Money(10, 2);
		FlurryAgent.Event stat = null, spent = null;
		// If an event name is logged more than once, the last one seen is kept.
		for (FlurryAgent.Event e : FlurryAgent.getLoggedEvents())
			if (e.name.equals("STAT"))
				stat = e;
			else if (e.name.equals("A_SPENT"))
				spent = e;
		assertEquals(Map.of("CLICK_ON_GMG_BANNER", "Free video"), stat.parameters);
		// Parameters are strings, so the amount 10 is expected as "10".
		assertEquals("10", spent.parameters.get("SPENT_FC"));
	}
}
