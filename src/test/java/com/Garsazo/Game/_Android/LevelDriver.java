package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.v1.T_CMenu;

import java.util.function.BooleanSupplier;

/**
 * Drives a level through GameHost: starts the game, reaches the title menu and enters the level
 * the way the widget handler does (cMenu.men_UserActionOnWidgets: level id, game mode, mission,
 * next screen 16).
 */
class LevelDriver
{
	final GameHost host = new GameHost();

	void enter(int _levelId, int _mode, int _mission)
	{
		host.start();
		host.command("ok");
		host.command("wait 20");
		cLevel.lev_sLevelId = _levelId;
		cLevel.lev_sGameMode = _mode;
		cLevel.lev_sGameMissionId = _mission;
		T_CMenu.Tmen_sMenuParameters[0] = 16;
		T_CMenu.Tmen_sMenuParameters[53] |= 2;
		until(() -> P_CMainClass.sCurrentScr == 16 && cLevel.getLev_sLevelStatus() == 4, 50);
	}

	cSprite plane()
	{
		return cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex];
	}

	/** Runs frames until _cond holds; fails after _max frames. */
	void until(BooleanSupplier _cond, int _max)
	{
		for (int i = 0; i < _max; i++)
		{
			if (_cond.getAsBoolean())
				return;
			host.frames(1);
		}
		cSprite p = plane();
		throw new AssertionError("not reached in " + _max + " frames: " + host.status() + " status="
				+ cLevel.getLev_sLevelStatus() + " x=" + (p.Tspr_mPfPosX >> 8) + " y=" + (p.Tspr_mPfPosY >> 8)
				+ " fuel=" + p.m_Fuel + " layer=" + cCamera.cam_sCameraScrollPlayfield + " dialog="
				+ cLevel.lev_sLevelFlags + " app=" + Integer.toHexString(com.Garsazo.PanicFlightGameStickF2P.P_CMainClass.sAppFlags) + " active=" + com.Garsazo.Game._Android.manager.cPopUpManager.pop_sPopupActiveIndex + " lastkey=" + com.Garsazo.Tools.T_CMisc.Tmis_sLastKey);
	}

	void stop()
	{
		// a frame that failed leaves its frame-in-progress flag, which pause() waits for
		P_CMainClass.sAppFlags &= ~0x4000000;
		host.stop();
	}
}
