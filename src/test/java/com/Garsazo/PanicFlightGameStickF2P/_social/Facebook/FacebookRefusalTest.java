package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook, through the stand-in that refuses sign-in: the game's login, share and like calls end
 * the way the game handles a refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class FacebookRefusalTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void loginAndShareAreRefusedAndTheGameGoesOn()
	{
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		// what a Facebook button's handler does (cMenu.men_UserActionOnWidgets, behaviours 10, 68, 89)
		int button = MainApp.currentWidgets[MainApp.widgetMouseId];
		cFacebookManager.fbm_sFbId = button;
		cFacebookManager.fbm_ProcessFacebookLogin(button);
		mHost.command("wait 2");
		assertEquals(0x20, P_CMainClass.sAppSocialFlags & 0x60);
		assertEquals("Facebook is not available: not signed in", ShadowToast.getTextOfLatestToast());
		assertFalse(P_CFacebook.dvaFbIsAuthorized());
		assertFalse(P_CFacebook.dvaFbPlayerLikeGame());
		// the share of a result (cFacebookManager.fbm_PublishOnFacebook) keeps the game busy until
		// the post dialog answers
		P_CMainClass.sAppSocialFlags = 0;
		P_CFacebook.dvaFbPublishScore("Biplan", "1234", "1234 m with the Biplan", "http://example.com");
		mHost.command("wait 2");
		assertEquals(0x20, P_CMainClass.sAppSocialFlags & 0x60);
		mHost.command("wait 2");
		assertEquals(2, P_CMainClass.sCurrentScr);
	}

	/**
	 * A friend list that comes back while the friend's score and fan requests fail (the stand-in
	 * fails them all) still ends, as a completed request, without the friend who has no score.
	 */
	@Test
	public void aFriendListEndsWhenItsScoreAndFanRequestsFail() throws Exception
	{
		mHost.start();
		P_CMainClass.sAppSocialFlags = 0x40;
		Thread request = new Thread(() -> new P_CFriendsRequestListener()
				.onComplete("[{\"me\":\"1\",\"uid\":\"2\",\"name\":\"Ann\"}]", null));
		request.setDaemon(true);
		request.start();
		request.join(5000);
		assertFalse(request.isAlive());
		assertEquals(0x10, P_CMainClass.sAppSocialFlags & 0x70);
		assertTrue(P_CFacebook.fb_sFriendList.isEmpty());
	}
}
