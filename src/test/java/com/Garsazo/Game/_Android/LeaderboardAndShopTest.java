/*
 * The leaderboard test uses two sessions: a record stored and then saved by pausing in the first
 * GameHost is read back after a new host starts. The score screen is then checked through cSave's
 * index getters. The shop test reaches screen 14 by three routes: the mission list's Flight
 * Credits counter, MenuSteps.toShop from the hangar, and the hangar's AeroCoins counter. It checks
 * the scroll offset each route opens on and one exchange against T_OFFER.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.T_CMisc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The leaderboard (screen 6) from the saved scores, and the offer shop (screen 14) listing the
 * offers of T_OFFER: AeroCoins bought with Flight Credits; store packs stay unpaid. The counters
 * of the hangar and the mission list open it on their currency's offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LeaderboardAndShopTest
{
	private GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void theLeaderboardShowsTheSavedScores()
	{
		// a score kept by the end of a level (cSave.sav_StoreRecord), saved on pause
		MenuSteps.toTitle(mHost);
		// The record goes straight into cSave's table. Pausing writes the save file, so the next
		// host sees only what was saved.
		cSave.sav_StoreRecord(1, 0, 4200, 3, "Ace");
		mHost.command("pause");
		mHost.stop();
		// the next start reads it back
		mHost = new GameHost();
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		mHost.command("touch 896 552");
		MenuSteps.untilScreen(mHost, 6);
		mHost.frames(10);
		// two entries, the best first: Ace (plane 3), then the player
		assertEquals(2, cMenu.getOptNoScoreScreen());
		assertEquals("Ace", cSave.sav_GetNameOfIndex(0));
		assertEquals(4200, cSave.__sav_GetScoreOfIndex(0));
		assertEquals(3, cSave.__sav_GetPlaneOfIndex(0));
		// Index 1, with type -2, is the player's own row, which sorts after the 4200 record.
		assertEquals(-2, cSave.__sav_GetTypeOfIndex(1));
		// the player's row, still unnamed, shows its label
		assertEquals("You", cSave.sav_GetNameOfIndex(1));
		// right shows the next entry
		mHost.command("right");
		assertEquals(1, cMenu.getSelScoreScreen());
	}

	@Test
	public void theShopListsItsOffersAndExchangesFlightCreditsForAeroCoins() throws Exception
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		// the mission list: the pad goes up from the cards to share, then left to the Flight
		// Credits counter, whose OK opens the shop on the store packs; Back returns to the list
		MenuSteps.toList(mHost, false);
		toShopByCounter("left", 42);
		assertTrue(cMenu.men_sScrollOffsetY < 0);
		// The counter opens the shop scrolled down, to minus what men_DisplayOfferShop returns for
		// 1; the test takes that as the position of the store packs.
		assertEquals(-cMenu.men_DisplayOfferShop(null, 1), cMenu.men_sScrollOffsetY);
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 4);
		assertEquals(4, P_CMainClass.sCurrentScr);
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 5);
		// plane 2 costs more AeroCoins than the player has: the shop opens on AeroCoins offers
		MenuSteps.toShop(mHost);
		// T_OFFER holds ten values per offer, so its length divided by ten is the widget count. An
		// offset of 0 means the shop opened at the top.
		assertEquals(cSave.T_OFFER.length / 10, cMenu.men_sOfferNbWidget);
		assertEquals(0, cMenu.men_sScrollOffsetY);
		// the pointer is on offer 0: AeroCoins for Flight Credits
		assertTrue(mHost.status().contains(" focusBhv=141 "));
		mHost.command("ok");
		mHost.frames(10);
		// In offer 0's row, index 1 is the AeroCoins gained and index 2 the Flight Credits paid,
		// counted from 1000 and 300.
		int ac = 1000 + cSave.T_OFFER[1];
		int fc = 300 - cSave.T_OFFER[2];
		assertEquals(ac, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91));
		assertEquals(fc, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95));
		// a store pack (action 1) asks the GameStick service, which answers unpaid: nothing is paid
		cMenu.men_ManageOfferShop(cMenu.men_sOfferFirstWidget + 4);
		assertEquals(fc, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95));
		// Back returns to the hangar, whose counters show the new balances
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 5);
		assertEquals(5, P_CMainClass.sCurrentScr);
		mHost.frames(20);
		assertEquals(ac, cMenu.men_sAerocoins);
		assertEquals(fc, cMenu.men_sFC);
		// up from the plane to share, right to the AeroCoins counter, whose OK opens the shop on
		// its AeroCoins offers (the top); Back returns to the hangar
		toShopByCounter("right", 76);
		assertEquals(-cMenu.men_DisplayOfferShop(null, 4), cMenu.men_sScrollOffsetY);
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 5);
		assertEquals(5, P_CMainClass.sCurrentScr);
		mHost.command("pause");
		assertEquals(ac, MenuSteps.savedInt(MenuSteps.saved(), 91));
	}

	/** Up to share, _key to the counter of behaviour _bhv, whose OK opens the shop. */
	private void toShopByCounter(String _key, int _bhv)
	{
		mHost.command("up");
		mHost.command(_key);
		// Fails at once if the pad missed the counter, so a wrong route shows in the status
		// instead of in screen 14's wait.
		assertTrue(mHost.status().contains(" focusBhv=" + _bhv + " "));
		mHost.command("ok");
		MenuSteps.untilScreen(mHost, 14);
		mHost.frames(20);
	}
}
