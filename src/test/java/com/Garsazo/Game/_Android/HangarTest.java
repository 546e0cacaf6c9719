/*
 * Drives the menus to the hangar with MenuSteps, then checks quest groups, plane purchases and
 * customisation against the save slot cSave.sav_sSlot and the menu counters. Balances are ints
 * read at slot offsets 91 (AeroCoins) and 95 (Flight Credits). Expected values come from those
 * balances and the price and gift tables. The pause command writes the save, so MenuSteps.saved
 * can compare the stored bytes with memory.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.Tools.T_CMisc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The hangar (screen 5): its quests and their gifts, choosing a plane, unlocking one with either
 * currency at its T_PRICE price, and the customisation window's upgrades.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class HangarTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void theFirstQuestsGiftOpensTheModesAndTwoMoreQuestGroups()
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		// gift 0: gameplay features 0xD7 (tutorials, missions, infinite flight, leaderboard, quest
		// groups 1 and 2) over the 32 (group 0) of a new game
		assertEquals(3, cSave.T_GIFT[0]);
		// Slot offset 66 must hold a new game's 32 ORed with T_GIFT[1], the second entry of gift
		// row 0.
		assertEquals(32 | cSave.T_GIFT[1], T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 66));
		// the three groups hold quests 1, 2, 3; their buttons show
		assertEquals(1, cSave.sav_sSlot[12]);
		assertEquals(2, cSave.sav_sSlot[30]);
		assertEquals(3, cSave.sav_sSlot[48]);
		// Behaviours 73 to 75 are the three quest buttons; the test reads -1 as no widget carrying
		// that behaviour.
		for (int q = 73; q <= 75; q++)
			assertTrue(cMenu.getWidgetWithBhv(q) != -1);
	}

	@Test
	public void planesUnlockWithAeroCoinsOrFlightCredits() throws Exception
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		int ac = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
		int fc = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		// plane 1 (the one on the right), then its AeroCoins button in the middle
		MenuSteps.touch(mHost, 812, 250, 1);
		assertEquals(1, cLevel.lev_sPlayerEnumID);
		MenuSteps.touch(mHost, 512, 364, 1);
		assertTrue(cSave.sav_IsPlaneOptionAvailable(1, 1));
		// The touch at (512, 364) must have paid plane 1's AeroCoins price, so the expected
		// balance drops by exactly that amount.
		ac -= cSave.sav_GetPlanePriceAC(1);
		// plane 2, its Flight Credits button (right of the AeroCoins one)
		MenuSteps.touch(mHost, 812, 250, 1);
		assertEquals(2, cLevel.lev_sPlayerEnumID);
		MenuSteps.touch(mHost, 662, 364, 1);
		assertTrue(cSave.sav_IsPlaneOptionAvailable(2, 1));
		fc -= cSave.sav_GetPlanePriceFC(2);
		assertTrue(mHost.status().contains(" aerocoins=" + ac + " flightcredits=" + fc + " plane=2 "));
		// the counters above follow the balances down
		mHost.frames(60);
		assertEquals(ac, cMenu.men_sAerocoins);
		assertEquals(fc, cMenu.men_sFC);
		mHost.command("pause");
		// The same offsets 91 and 95, read through savedInt from the written save, must match the
		// live balances.
		byte[] save = MenuSteps.saved();
		assertEquals(ac, MenuSteps.savedInt(save, 91));
		assertEquals(fc, MenuSteps.savedInt(save, 95));
		// Plane 2's entry in the raw save bytes, at 272 + 153 + 218 * 2, must have both of its low
		// bits set.
		assertEquals(3, save[272 + 153 + 218 * 2] & 3);
	}

	@Test
	public void customisationBuysUpgradesAndTheUpgradeQuestGivesItsGift() throws Exception
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		// plane 0: Customise opens the window on upgrade 0, in the middle
		mHost.command("touch 896 432");
		mHost.frames(40);
		// A customisation status of 2 is what this test takes as the window being open on upgrade
		// 0.
		assertEquals(2, cMenu.getCustoStatus());
		mHost.command("touch 512 420");
		mHost.frames(10);
		assertTrue(cSave.sav_IsBonusAvailable(0, 0));
		// upgrade 1 (Flight Credits) on the right: a touch brings it to the middle, a second buys it
		MenuSteps.touch(mHost, 722, 420, 1);
		mHost.command("touch 512 420");
		mHost.frames(10);
		assertTrue(cSave.sav_IsBonusAvailable(0, 1));
		// Starts from 1000 AeroCoins and 300 Flight Credits. T_PRICE holds two prices per entry:
		// the even index is subtracted from AeroCoins and the odd one from Flight Credits, and
		// both are indexed through T_PLANE_UPGRADE_LIST.
		int ac = 1000 - cSave.T_PRICE[cSave.T_PLANE_UPGRADE_LIST[1] * 2];
		int fc = 300 - cSave.T_PRICE[cSave.T_PLANE_UPGRADE_LIST[3] * 2 + 1];
		// quest 2 (group 1: buy an upgrade) is met: its popup takes the reward, gift 2
		MenuSteps.untilPopup(mHost);
		// Popup 36 comes first, and OK on it leads to popup 38. Only after the second OK is the
		// T_GIFT[2 * 4 + 1] Flight Credits gift added to the expectation.
		assertEquals(36, cMenu.getActivePopUpId());
		mHost.command("ok");
		MenuSteps.untilPopup(mHost);
		assertEquals(38, cMenu.getActivePopUpId());
		mHost.command("ok");
		fc += cSave.T_GIFT[2 * 4 + 1];
		mHost.frames(30);
		assertTrue(mHost.status().contains(" aerocoins=" + ac + " flightcredits=" + fc + " "));
		mHost.command("pause");
		byte[] save = MenuSteps.saved();
		assertEquals(3, MenuSteps.savedInt(save, 153 + 214));
		assertEquals(fc, MenuSteps.savedInt(save, 95));
	}
}
