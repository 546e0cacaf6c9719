/*
 * Starts infinite flight from the hangar and waits first for coins, then for results popup 16 once
 * the fuel is gone. It checks the payout, the plane's record and the totals in cSave.sav_sSlot.
 * Back then returns to the hangar, and the file savPF_F2P is read from the app's files, with the
 * balance found at byte 272 + 91.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.T_CMisc;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Infinite flight, from the hangar's button: the plane flies the random patterns of Z_Level, collects the medals on its
 * line until its fuel is gone, and the results pay coins plus distance in AeroCoins and keep the
 * plane's record and the totals the achievements count; Back leaves for the hangar and saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelInfiniteTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	@Test
	public void anInfiniteFlightEndsWhenTheFuelIsGoneAndPaysCoinsAndDistance() throws Exception
	{
		mLevel.hangar();
		mLevel.infinite();
		assertEquals(16, P_CMainClass.sCurrentScr);
		cSprite plane = mLevel.plane();
		// physics row 0 of plane 0: 3000 fuel
		assertEquals(3000, plane.m_FuelMax);
		// in flight the status shows what the HUD counts: distance flown, coins, fuel of the tank
		mLevel.until(() -> plane.m_Coins > 0, 200);
		assertTrue(mLevel.host.status().contains(" flown=" + plane.GetDistance() + " coins=" + plane.m_Coins + " fuel=" + plane.m_Fuel + "/3000"));
		mLevel.until(() -> cMenu.getActivePopUpId() == 16, 2000);
		int coins = plane.m_Coins, distance = plane.GetDistance();
		assertTrue(coins > 0 && distance > 0);
		assertEquals(0, plane.m_Fuel);
		assertEquals(distance, cLevel.lev_sResultDistance);
		// 1000 starting AeroCoins plus the coins plus the distance; for example, 40 coins and 500
		// distance would leave 1540.
		assertEquals(1000 + coins + distance, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91));
		assertEquals(distance, cSave.sav_GetPlaneInfiniteScore(0));
		// what cAchievements counts: the plane's total flight and the bonuses collected (each
		// pattern has one on the line)
		assertEquals(distance, cSave.sav_GetPlaneTotalFlight(0));
		assertTrue(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 70) > 0);
		// Called directly so that the achievement update runs before the status check; the balance
		// must be unchanged by it.
		cAchievements.ach_updateAchievment();
		assertTrue(mLevel.host.status().contains("aerocoins=" + (1000 + coins + distance) + " "));
		// Back on the results (once shown) leaves for the hangar and saves
		mLevel.host.frames(5);
		mLevel.host.command("back");
		mLevel.until(() -> P_CMainClass.sCurrentScr == 5, 100);
		// Read from disk to show that Back wrote the save, not only the in-memory slot.
		byte[] saved = Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath("savPF_F2P").toPath());
		assertEquals(1000 + coins + distance, T_CMisc.__Tmis_GetInt(saved, 272 + 91));
	}
}
