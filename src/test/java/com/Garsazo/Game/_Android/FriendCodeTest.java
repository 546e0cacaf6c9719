/*
 * Drives the game through GameHost from the title to the hangar and the shop, then moves the focus
 * down to the friend code offer and opens screen 15. It checks that the code stored under "cp" in
 * the tw_prefs preferences equals the one the local services issued for the player's account, and
 * that the services logged exactly one getcp request. Two Back presses must then return to screen
 * 14 and then to screen 5.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The friend code screen (15), from the offer shop's friend code offer: the player's own promo
 * code is fetched from the local game services, kept, and shown; Back leaves it for the shop, and
 * the shop for the screen it was entered from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class FriendCodeTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		// Runs even when an assertion failed, so the render thread and the services never outlive
		// the test.
		mHost.stop();
	}

	@Test
	public void theShopsFriendCodeOfferShowsThePlayersOwnCode()
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		// plane 2 costs more AeroCoins than the player has: the shop opens
		MenuSteps.toShop(mHost);
		// offer 3 scrolls down to the free offers, then the pointer goes on to the friend code (6)
		toOffer(3);
		mHost.command("ok");
		// These frames let the move to the free offers settle before the pointer goes on.
		mHost.frames(20);
		toOffer(6);
		mHost.command("ok");
		MenuSteps.untilScreen(mHost, 15);
		assertEquals(15, P_CMainClass.sCurrentScr);
		String code = mHost.mServices.codeOf("player@example.com");
		assertEquals(code, RuntimeEnvironment.getApplication().getSharedPreferences("tw_prefs", 0).getString("cp", null));
		// asked once, then kept
		assertEquals(1, mHost.mServices.mLog.stream().filter(l -> l.contains("getcp")).count());
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 14);
		assertEquals(14, P_CMainClass.sCurrentScr);
		// the shop's Back then returns to the hangar it was entered from
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 5);
		assertEquals(5, P_CMainClass.sCurrentScr);
	}

	private void toOffer(int _offer)
	{
		// Presses down at most 8 times, 10 frames apart, until status reports the widget
		// men_sOfferFirstWidget + _offer as focused. The spaces around the id keep focus=1 from
		// matching focus=12. If the widget is never reached, the loop just ends and the screen
		// assertions fail later.
		for (int i = 0; i < 8 && !mHost.status().contains(" focus=" + (cMenu.men_sOfferFirstWidget + _offer) + " "); i++)
		{
			mHost.command("down");
			mHost.frames(10);
		}
	}
}
