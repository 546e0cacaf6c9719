/*
 * Buys missions from the list by touch and checks balances both in the live slot and in the file.
 * Prices are taken from cSave's tables, so the expected values follow the content. T_MISSION_DATA
 * has rows of 11, and entry 8 is an index into T_PRICE pairs, AeroCoins first, then Flight
 * Credits. A new game has 1000 AeroCoins at offset 91 and 300 Flight Credits at offset 95.
 * NAME_ASCENDING puts the level-entering test last: uppercase sorts before lowercase, so "aB…" <
 * "aM…" < "af…" < "m…".
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.T_CMisc;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mission list (screen 4), from the hangar: locked missions
 * unlock with either currency at their T_PRICE price (Flight Credits 30 % dearer while their
 * unlock condition is unmet) and stay bought when a save from before a content update is loaded,
 * and an open entry goes on to the level (screen 16). The test that
 * enters the level runs last: a new start in the same process after a level is not clean.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class MissionListTest
{
	/**
	 * Not final, because one test replaces it with a second host; stop() then stops whichever host
	 * is current.
	 */
	private GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void missionsUnlockWithEitherCurrencyAndOneStarts() throws Exception
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		MenuSteps.toList(mHost, false);
		// mission 1 (the card on the right), its AeroCoins button in the middle
		MenuSteps.touch(mHost, 912, 300, 1);
		assertEquals(1, cLevel.lev_sGameMissionId);
		MenuSteps.touch(mHost, 512, 520, 1);
		assertTrue(cSave.sav_IsMissionOptionAvailable(1, 1));
		// mission 2, its Flight Credits button (right of the AeroCoins one)
		MenuSteps.touch(mHost, 912, 300, 1);
		MenuSteps.touch(mHost, 662, 520, 1);
		assertTrue(cSave.sav_IsMissionOptionAvailable(2, 1));
		// For mission 1 the price index is T_MISSION_DATA[19], and its AeroCoins price sits at
		// T_PRICE[2 × index]; the Flight Credits price is the next entry.
		int ac = 1000 - cSave.T_PRICE[cSave.T_MISSION_DATA[1 * 11 + 8] * 2];
		int fc = 300 - cSave.T_PRICE[cSave.T_MISSION_DATA[2 * 11 + 8] * 2 + 1];
		mHost.command("pause");
		byte[] save = MenuSteps.saved();
		assertEquals(ac, MenuSteps.savedInt(save, 91));
		assertEquals(fc, MenuSteps.savedInt(save, 95));
		// Read from the file rather than the slot, so this checks what the pause wrote for the two
		// purchases.
		assertEquals(3, save[272 + 99 + 2] & 3);
		mHost.command("resume");
		// the interruption screen goes on after a key
		mHost.command("ok");
		mHost.frames(20);
		// the mission in the middle asks for the level
		mHost.command("touch 512 300");
		MenuSteps.untilLevelAsked(mHost);
		assertEquals(16, P_CMainClass.sNextScr);
		assertEquals(2, cLevel.lev_sGameMissionId);
		assertEquals(252, cLevel.lev_sLevelId);
	}

	@Test
	public void aMissionWhoseConditionIsUnmetCostsMoreCreditsAndAShortfallOpensTheShop()
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		MenuSteps.toList(mHost, false);
		// mission 3 waits for its unlock condition: Flight Credits only, 30 % more
		assertTrue(cSave.T_MISSION_DATA[3 * 11 + 9] != -1);
		buyWithFlightCredits(3);
		// The 30 % is applied with integer maths: a price of 75 gives 75 × 130 / 100 = 97, leaving
		// 203 of 300.
		int fc = 300 - cSave.T_PRICE[cSave.T_MISSION_DATA[3 * 11 + 8] * 2 + 1] * 130 / 100;
		assertEquals(fc, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95));
		// mission 2 costs more AeroCoins than the player has: the shop opens on AeroCoins offers
		MenuSteps.touch(mHost, 112, 300, 1);
		// its AeroCoins button, left of the Flight Credits one
		mHost.command("touch 362 520");
		MenuSteps.untilScreen(mHost, 14);
		assertEquals(14, P_CMainClass.sCurrentScr);
		// The balance is unchanged at 1000, so a shortfall spends nothing before the shop opens.
		assertEquals(1000, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91));
	}

	/**
	 * From the list's first card, steps right to _mission, which waits for its unlock condition,
	 * and buys it with its Flight Credits button, the only one, in the middle.
	 */
	private void buyWithFlightCredits(int _mission)
	{
		// Each touch steps one card right from mission 0, so _mission touches reach _mission.
		MenuSteps.touch(mHost, 912, 300, _mission);
		assertEquals(_mission, cLevel.lev_sGameMissionId);
		MenuSteps.touch(mHost, 512, 520, 1);
		assertTrue(cSave.sav_IsMissionOptionAvailable(_mission, 1));
	}

	@Test
	public void aBoughtMissionStaysBoughtWhenAnUpdateBringsANewPlane()
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		MenuSteps.toList(mHost, false);
		buyWithFlightCredits(9);
		// the save is from before the content update that brought plane 9: it knew 9 planes
		cSave.sav_sSlot[10] = 9;
		mHost.command("pause");
		mHost.stop();
		// the next start adds plane 9 and leaves mission 9 bought
		mHost = new GameHost();
		MenuSteps.toTitle(mHost);
		// On load, the count is raised to T_FEATURES[1] while the bought mission is kept.
		assertEquals(cSave.T_FEATURES[1], cSave.sav_sSlot[10]);
		assertTrue(cSave.sav_IsMissionOptionAvailable(9, 1));
	}

	@Test
	public void afterAnUnlockWithTheDpadThePointerIsBackOnTheMission()
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		MenuSteps.toList(mHost, false);
		mHost.command("right");
		mHost.frames(20);
		mHost.command("down");
		assertTrue(mHost.status().contains(" focusBhv=81 "));
		mHost.command("ok");
		mHost.frames(20);
		assertTrue(cSave.sav_IsMissionOptionAvailable(1, 1));
		// Focus has left the unlock button's behaviour (81) for another widget (109).
		assertTrue(mHost.status().contains(" focusBhv=109 "));
	}
}
