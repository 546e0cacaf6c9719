/*
 * Plays tutorial 0 from the list to the hangar through LevelDriver and then checks what the driver
 * recorded along the way, its dialogs and mini-mission kinds, before checking the save slot. With
 * tapDialogs set, the driver answers each dialog as it shows. Each until call takes a frame cap.
 * Whether the gift popup appears is not assumed: the test branches on it.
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
 * Tutorial 0 on Z_Tutorial, from the tutorial list: phase 0 shows its dialog (451) on its second screen, phase 1 its
 * dialog (452) and then mini-mission 4 (collect 5 coins) on its third screen; the medals on the
 * line complete it, the results pay the distance and the tutorial is saved as done; an unlock it
 * gives (T_UNLOCK_TABLE event 4) shows its gift popup, and the game goes back to the hangar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelTutorialTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	@Test
	public void tutorialZeroShowsItsDialogsAndMiniMissionThenSavesItselfDone()
	{
		mLevel.hangar();
		mLevel.list(true, 0);
		// Game mode and camera are checked before any frame of play has run.
		assertEquals(3, cLevel.lev_sGameMode);
		assertEquals(3, cCamera.cam_sCameraScrollPlayfield);
		// Set before the first wait so that the phase 0 dialog cannot stall the until call below.
		mLevel.tapDialogs = true;
		mLevel.until(() -> cCamera.cam_sCameraScrollPlayfield == 4, 600);
		assertTrue(mLevel.dialogs.contains(451));
		// Either outcome ends this wait, because the unlock's gift popup may or may not come
		// before the hangar.
		mLevel.until(() -> P_CMainClass.sCurrentScr == 5 || cMenu.getActivePopUpId() == 38, 1200);
		if (cMenu.getActivePopUpId() == 38)
		{
			// the unlock the tutorial gives (T_UNLOCK_TABLE event 4) shows its gift first
			mLevel.host.frames(30);
			mLevel.press(83);
		}
		mLevel.until(() -> P_CMainClass.sCurrentScr == 5, 200);
		// The recorded dialogs are the failure message, so a miss shows what was seen instead.
		assertTrue(mLevel.dialogs.toString(), mLevel.dialogs.contains(452));
		// mini-mission 4 is of kind 1 (coins)
		assertTrue(mLevel.miniMissions.contains(1));
		assertTrue(cSave.sav_IsTutoOptionAvailable(0, 8));
		// a tutorial pays its distance only
		assertEquals(1000 + cLevel.lev_sResultDistance, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91));
	}
}
