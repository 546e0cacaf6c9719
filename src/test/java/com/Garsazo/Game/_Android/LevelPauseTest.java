package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.P_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Back in flight (infinite flight, from the hangar) opens the pause popup (14) and freezes the
 * plane; its labels are lines of text 430, which the level loads; its buttons, pressed with the
 * pad's A, continue (49), restart the level (54) and go back to the hangar (50).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelPauseTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	private void pause()
	{
		mLevel.pause();
		assertTrue((cLevel.lev_sLevelFlags & cLevel.LEVELFLAG_PAUSE) != 0);
	}

	@Test
	public void backPausesThenContinueRestartAndHangar()
	{
		mLevel.hangar();
		mLevel.infinite();
		mLevel.host.frames(40);
		pause();
		// the popup's text (430 in iPopUpManager) is one the level has loaded
		assertTrue(T_CFontBitmap.Tfon_SetTextEx(430));
		int x = mLevel.plane().Tspr_mPfPosX;
		mLevel.host.frames(20);
		assertEquals(x, mLevel.plane().Tspr_mPfPosX);
		// continue: the plane flies on
		mLevel.press(49);
		mLevel.until(() -> (cLevel.lev_sLevelFlags & cLevel.LEVELFLAG_PAUSE) == 0, 30);
		mLevel.until(() -> cMenu.getActivePopUpId() == -1, 60);
		assertTrue(mLevel.plane().Tspr_mPfPosX > x);
		// restart: the level loads again and the plane is back at its start
		mLevel.host.frames(30);
		pause();
		mLevel.press(54);
		mLevel.until(() -> cLevel.getLev_sLevelStatus() == 1, 30);
		mLevel.until(() -> cLevel.getLev_sLevelStatus() == 4, 30);
		assertTrue(mLevel.plane().Tspr_mPfPosX < x);
		// back to the hangar
		mLevel.until(() -> cMenu.getActivePopUpId() == -1, 60);
		pause();
		mLevel.press(50);
		mLevel.until(() -> P_CMainClass.sCurrentScr == 5, 60);
	}

	/**
	 * The pause popup's sound effects switch (52), off then on: the plane's engine sound, already
	 * loaded and playing, starts again looping.
	 */
	@Test
	public void theEngineSoundLoopsAgainWhenTheSoundEffectsComeBackOn()
	{
		mLevel.hangar();
		mLevel.infinite();
		mLevel.host.frames(40);
		// the engine sound (26, 25 or 24 by the plane's size) loads; the device says when it has
		int res = 2131034124 + 26 - cSave.T_PLANE_DATA[mLevel.plane().Tspr_mEnumID * 10 + 2];
		ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(P_CSfx.class, "sfx_sSoundPool"));
		pool.notifyResourceLoaded(res, true);
		assertEquals(-1, pool.getResourcePlaybacks(res).get(0).loop);
		pause();
		mLevel.press(52);
		mLevel.press(52);
		mLevel.press(49);
		mLevel.until(() -> cMenu.getActivePopUpId() == -1, 60);
		mLevel.until(() -> pool.getResourcePlaybacks(res).size() > 1, 60);
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(res);
		assertEquals(-1, plays.get(plays.size() - 1).loop);
	}
}
