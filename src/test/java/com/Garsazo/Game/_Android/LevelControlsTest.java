/*
 * Flies mission 0 through LevelDriver and checks steering: six Up presses must lower the plane's
 * screen y, and eight touches below and to the right must raise it. It then waits for the win and
 * the quest popups. In a second flight it buys the wave bonus through the HUD bar. Helpers turn
 * the plane's playfield position into screen coordinates and add the AeroCoins balance to the
 * run's coins, so a purchase's cost is the drop in that sum.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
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
 * Flying mission 0: the D-pad steers the plane (features.txt loads, so key steering is on) and a
 * touch away from the plane steers it toward the touch. The mission won meets quest 1, whose gift
 * (T_GIFT row 1) gives the bonus bar (gameplay feature 0x100); in the next flight a touch on the
 * plane opens the bar, whose button buys plane 0's bonus (T_PAYBONUS_DATA: the wave, 10
 * AeroCoins times the run's purchases so far).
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
		// Shifting right by 8 drops the position's 8 fractional bits, giving pixels. Y grows
		// downward, so Up lowers it.
		return mLevel.plane().Tspr_mPfPosY >> 8;
	}

	/** Touches the screen at the plane plus (_dx, _dy). */
	private void touchPlane(int _dx, int _dy)
	{
		int layer = cCamera.cam_sCameraScrollPlayfield;
		// Subtracts the camera of the scrolling layer cam_sCameraScrollPlayfield from the plane's
		// pixel position to get the screen position.
		int x = (mLevel.plane().Tspr_mPfPosX >> 8) - T_CLayerManager.__Tpf_GetCamX(layer) + _dx;
		int y = (mLevel.plane().Tspr_mPfPosY >> 8) - T_CLayerManager.__Tpf_GetCamY(layer) + _dy;
		mLevel.host.command("touch " + x + " " + y);
	}

	/** AeroCoins and the run's coins. */
	private int money()
	{
		return T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91) + mLevel.plane().m_Coins;
	}

	/** Opens the bonus bar and touches its only button; returns what the touch took. */
	private int buyBonus()
	{
		touchPlane(0, 0);
		mLevel.until(() -> cHud.hud_sWindowStatus == cHud.hud_WINDOW_ACTIVE, 20);
		mLevel.host.frames(1);
		int money = money();
		// Indices 1 and 3 of the button's rectangle bound x, and 2 and 4 bound y, so the touch
		// lands on its centre.
		short[] r = T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, cHud.hud_sOptionBonus[0]);
		mLevel.host.command("touch " + (r[1] + r[3]) / 2 + " " + (r[2] + r[4]) / 2);
		// Money read before the touch minus money after it is the price paid; it is positive when
		// money went down.
		money -= money();
		mLevel.until(() -> cHud.hud_sWindowStatus == -1, 20);
		return money;
	}

	@Test
	public void keysAndTouchSteerAndTheBonusBarBuysABonus()
	{
		mLevel.hangar();
		mLevel.list(false, 0);
		// Steering is tested only once bit 0 of the level flags is clear and no next dialog is
		// queued; LevelDriver.pause waits on the same condition.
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
		// the mission is won; back in the hangar, quest 1's popup and its gift
		mLevel.until(() -> cMenu.getActivePopUpId() == 15, 1500);
		mLevel.host.frames(5);
		mLevel.host.command("back");
		mLevel.until(() -> P_CMainClass.sCurrentScr == 5, 100);
		MenuSteps.takeTheFirstQuests(mLevel.host);
		assertTrue((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66) & 0x100) != 0);
		mLevel.list(false, 0);
		mLevel.until(() -> (cLevel.lev_sLevelFlags & 1) == 0 && cLevel.lev_sNextDialogRscID == -1, 400);

		// plane 0's bar: button 54 + 0, the wave
		assertEquals(1, cLevel.lev_sPlayerBonusMax);
		buyBonus();
		assertTrue(mLevel.plane().m_WaveTempo > 0);
		mLevel.host.frames(5);
		// T_PAYBONUS_DATA's 10 AeroCoins times one earlier purchase gives 10; the first purchase,
		// with none before it, took 0.
		assertEquals(10, buyBonus());
		// with the bar open a direction is key 1: it buys the bonus too (its price goes up) and
		// closes the bar
		touchPlane(0, 0);
		mLevel.until(() -> cHud.hud_sWindowStatus == cHud.hud_WINDOW_ACTIVE, 20);
		mLevel.host.frames(1);
		mLevel.host.command("up");
		mLevel.until(() -> cHud.hud_sWindowStatus == -1, 20);
		// Three purchases so far (two touches and the key) give factor 3, so a fourth purchase
		// would cost 30.
		assertEquals(3, cHud.hud_BonusPriceFactor);
		// the key is let go: the bar opened again waits for the player's choice, nothing bought
		touchPlane(0, 0);
		mLevel.until(() -> cHud.hud_sWindowStatus == cHud.hud_WINDOW_ACTIVE, 20);
		mLevel.host.frames(3);
		assertEquals(cHud.hud_WINDOW_ACTIVE, cHud.hud_sWindowStatus);
		assertEquals(3, cHud.hud_BonusPriceFactor);
	}
}
