/*
 * Buys missions 1 and 2 on the mission list. It flies mission 2 until accident 0 starts and the
 * save marks it survived, then leaves. It then flies mission 1 until its mini-mission starts and
 * ends. Dialog ids seen along the way are collected by LevelDriver.until and checked afterwards.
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
 * The events of the tables, in missions 2 and 1 (unlocked on the mission list with Flight Credits
 * and AeroCoins): mission 2's pattern launches accident 0 (a storm, dialog 448) on its
 * second screen, which ends at the pattern's end and is kept as survived; mission 1's trigger
 * (enemy 28) starts mini-mission 0 (collect 5 coins, dialog 442), which the gold medal on the
 * line wins, paying its gold medal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelEventsTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	@Test
	public void anAccidentAndAMiniMissionRunAsTheTablesSay()
	{
		mLevel.hangar();
		MenuSteps.toList(mLevel.host, false);
		// mission 1's AeroCoins button in the middle, mission 2's Flight Credits button on the right
		mLevel.toCard(1);
		MenuSteps.touch(mLevel.host, 512, 520, 1);
		mLevel.toCard(2);
		MenuSteps.touch(mLevel.host, 662, 520, 1);
		mLevel.start();
		mLevel.until(() -> cLevel.lev_sAccident == 0, 400);
		assertEquals(1, mLevel.plane().m_ScreenIndex);
		// Bit 0 of slot offset 86 is what this test waits on as the storm being kept as survived.
		mLevel.until(() -> (T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 86) & 1) != 0, 600);
		assertTrue(mLevel.dialogs.toString(), mLevel.dialogs.contains(448));
		mLevel.leave();

		mLevel.list(false, 1);
		mLevel.until(() -> cLevel.lev_sMiniMission == 1, 400);
		// Coins are sampled at the mini-mission's start, so the expected +10 counts only the
		// line's gold medal and the reward.
		int coins = mLevel.plane().m_Coins;
		mLevel.until(() -> cLevel.lev_sMiniMission == -1, 800);
		assertTrue(mLevel.dialogs.toString(), mLevel.dialogs.contains(442));
		assertTrue(cLevel.lev_sMiniMissionProgress >= 5);
		// the gold medal on the line (5) and the reward's gold medal (5)
		mLevel.host.frames(20);
		assertEquals(coins + 10, mLevel.plane().m_Coins);
	}
}
