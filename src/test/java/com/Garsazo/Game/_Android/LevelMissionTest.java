/*
 * Flies mission 0 from the mission list to results popup 15 while LevelDriver collects dialog ids.
 * It checks the result type and that the distance flown equals mission 0's entry in
 * T_MISSION_DATA. It also checks that the credit is paid, kept as the mission score and marked in
 * the grade bits. Back then returns to the hangar.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.T_CMisc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Mission 0, from the mission list (its one pattern, layer 3 of Z_Level): the intro dialog, the start and finish
 * gates of its gamedata, the outro once the pattern is flown, then the results of a won mission:
 * coins, the mission distance of T_MISSION_DATA and a tenth of the time left, paid in AeroCoins,
 * the mission's grade and score kept for the plane; results popup 15, and Back leaves for the
 * hangar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelMissionTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	@Test
	public void missionZeroIsFlownToItsFinishAndPaysItsDistance()
	{
		mLevel.hangar();
		mLevel.list(false, 0);
		assertEquals(3, cCamera.cam_sCameraScrollPlayfield);
		// gamedata 16 + 0: start gate (anim 1) in slot 2, finish gate (anim 2) in slot 3
		assertEquals(16, cLevel.lev_sMissionGamedata);
		assertEquals(1, cObjectManager.obm_sResSprites[2].Tspr_mEnumID);
		assertEquals(2, cObjectManager.obm_sResSprites[3].Tspr_mEnumID);
		mLevel.until(() -> cMenu.getActivePopUpId() == 15, 1500);
		assertTrue(mLevel.dialogs.toString(), mLevel.dialogs.contains(441) && mLevel.dialogs.contains(446));
		assertEquals(3, cLevel.lev_sResultType);
		cSprite plane = mLevel.plane();
		// T_MISSION_DATA holds 11 values per mission, and index 7 of mission 0's row is the
		// distance to fly.
		assertEquals(cSave.T_MISSION_DATA[0 * 11 + 7], plane.GetDistance());
		// Integer division rounds the time term down: 20 coins, 900 distance and 125 time left
		// give 20 + 900 + 12 = 932.
		int credit = plane.m_Coins + plane.GetDistance() + cLevel.lev_sResultTime / 10;
		assertEquals(credit, cLevel.lev_sResultCreditToGain);
		assertEquals(1000 + credit, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91));
		assertEquals(credit, cSave.sav_GetMissionScore(0, 0));
		// Bit lev_sResult of slot byte 153 + 169 + mission must be set for the grade earned.
		assertTrue((cSave.sav_sSlot[153 + 169 + 0] & (1 << cLevel.lev_sResult)) != 0);
		mLevel.host.frames(5);
		mLevel.host.command("back");
		mLevel.until(() -> P_CMainClass.sCurrentScr == 5, 100);
	}
}
