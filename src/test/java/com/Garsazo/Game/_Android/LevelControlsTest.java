package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Flying mission 0: the D-pad steers the plane (features.txt loads, so key steering is on), a
 * touch away from the plane steers it toward the touch, and with the bonus bar (gameplay feature
 * 0x100 of the save) a touch on the plane opens the bar, whose button buys plane
 * 0's bonus (T_PAYBONUS_DATA: the wave, 10 AeroCoins times the run's purchases so far).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelControlsTest
{
	private final LevelDriver mLevel = new LevelDriver();

	@After
	public void stop()
	{
		mLevel.stop();
	}

	private int y()
	{
		return mLevel.plane().Tspr_mPfPosY >> 8;
	}

	/** Touches the screen at the plane plus (_dx, _dy). */
	private void touchPlane(int _dx, int _dy)
	{
		int layer = cCamera.cam_sCameraScrollPlayfield;
		int x = (mLevel.plane().Tspr_mPfPosX >> 8) - T_CLayerManager.__Tpf_GetCamX(layer) + _dx;
		int y = (mLevel.plane().Tspr_mPfPosY >> 8) - T_CLayerManager.__Tpf_GetCamY(layer) + _dy;
		mLevel.host.command("touch " + x + " " + y);
	}

	/** Opens the bonus bar and touches its only button. */
	private void buyBonus()
	{
		touchPlane(0, 0);
		mLevel.until(() -> cHud.hud_sWindowStatus == cHud.hud_WINDOW_ACTIVE, 20);
		mLevel.host.frames(1);
		short[] r = T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, cHud.hud_sOptionBonus[0]);
		mLevel.host.command("touch " + (r[1] + r[3]) / 2 + " " + (r[2] + r[4]) / 2);
		mLevel.until(() -> cHud.hud_sWindowStatus == -1, 20);
	}

	@Test
	public void keysAndTouchSteerAndTheBonusBarBuysABonus()
	{
		mLevel.title();
		// a save where the bonus bar has been given (gameplay feature 0x100)
		T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 66, T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66) | 0x100);
		mLevel.again(252, 1, 0);
		mLevel.until(() -> (cLevel.lev_sLevelFlags & 1) == 0 && cLevel.lev_sNextDialogRscID == -1, 400);
		int y0 = y();
		for (int i = 0; i < 6; i++)
			mLevel.host.command("up");
		mLevel.host.frames(10);
		assertTrue(y() < y0);
		int y1 = y();
		for (int i = 0; i < 8; i++)
			touchPlane(300, 280);
		mLevel.host.frames(10);
		assertTrue(y() > y1);

		// plane 0's bar: button 54 + 0, the wave
		assertEquals(1, cLevel.lev_sPlayerBonusMax);
		buyBonus();
		assertTrue(mLevel.plane().m_WaveTempo > 0);
		int money = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91) + mLevel.plane().m_Coins;
		mLevel.host.frames(5);
		buyBonus();
		assertEquals(money - 10, T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91) + mLevel.plane().m_Coins);
	}
}
