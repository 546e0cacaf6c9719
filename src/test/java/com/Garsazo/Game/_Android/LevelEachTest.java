/*
 * Loops over missions 0 to 20, unlocking each one in the save before opening its card. For each it
 * checks the scrolling layer, the gamedata index and the start gate in slot 2. It then flies until
 * the plane moves forward and leaves to the hangar. Finally it turns on dialog tapping, unlocks
 * the tutorials and does the same for tutorials 0 to 3.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;

import com.Garsazo.Game._Android.manager.cObjectManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every mission (0..20, Z_Level layer 3 + mission) and every tutorial (0..3, Z_Tutorial layer
 * 3 + 2 x tutorial) starts from its list and flies; each is left through the pause popup to the
 * hangar, from which the list is entered again. Each mission is opened in the save just before (as
 * a purchase or a gift opens it), so the list shows it in the middle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelEachTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	private void flyAndLeave()
	{
		int x = mLevel.plane().Tspr_mPfPosX;
		// X is the fixed-point start position; waiting for it to grow shows that the level really
		// flies forward.
		mLevel.until(() -> mLevel.plane().Tspr_mPfPosX > x, 200);
		mLevel.leave();
		mLevel.host.frames(5);
	}

	@Test
	public void eachMissionAndEachTutorialStarts()
	{
		mLevel.hangar();
		for (int m = 0; m <= 20; m++)
		{
			cSave.sav_SetMissionOption(m, 1, false);
			mLevel.list(false, m);
			assertEquals(3 + m, cCamera.cam_sCameraScrollPlayfield);
			assertEquals(16 + m, cLevel.lev_sMissionGamedata);
			assertEquals(1, cObjectManager.obm_sResSprites[2].Tspr_mEnumID);
			flyAndLeave();
		}
		mLevel.tapDialogs = true;
		cSave.sav_SetTutoOption(3, 2);
		for (int t = 0; t <= 3; t++)
		{
			mLevel.list(true, t);
			assertEquals(3 + 2 * t, cCamera.cam_sCameraScrollPlayfield);
			assertEquals(2 * t, cLevel.lev_sTutoPhase);
			flyAndLeave();
		}
	}
}
