package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.v1.T_CMenu;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.Garsazo.Game._Android.manager.cDialogManager;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/**
 * Drives a level through GameHost: starts the game, reaches the title menu and enters the level
 * the way the widget handler does (cMenu.men_UserActionOnWidgets: level id, game mode, mission,
 * next screen 16).
 */
class LevelDriver
{
	final GameHost host = new GameHost();
	/** dialogs and mini-missions (kinds) seen while running frames */
	final Set<Integer> dialogs = new TreeSet<>(), miniMissions = new TreeSet<>();
	/** whether a shown dialog is tapped away (tutorial dialogs wait for a tap) */
	boolean tapDialogs;

	void enter(int _levelId, int _mode, int _mission)
	{
		title();
		again(_levelId, _mode, _mission);
	}

	/** Starts the game and goes on to the title menu. */
	void title()
	{
		host.start();
		host.command("ok");
		host.command("wait 20");
	}

	/** Enters a level again from the menu screen shown. */
	void again(int _levelId, int _mode, int _mission)
	{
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
			if ((cLevel.lev_sLevelFlags & 1) != 0 && P_CMainClass.sCurrentScr == 16)
			{
				dialogs.add(cDialogManager.dlm_sDialogRscID);
				if (tapDialogs)
					host.command("touch 512 560");
			}
			if (cLevel.lev_sMiniMission != -1)
				miniMissions.add(cLevel.lev_sMiniMission);
			host.frames(1);
		}
		cSprite p = plane();
		throw new AssertionError("not reached in " + _max + " frames: " + host.status() + " status="
				+ cLevel.getLev_sLevelStatus() + " x=" + (p.Tspr_mPfPosX >> 8) + " y=" + (p.Tspr_mPfPosY >> 8)
				+ " fuel=" + p.m_Fuel + " layer=" + cCamera.cam_sCameraScrollPlayfield + " dialog="
				+ cLevel.lev_sLevelFlags + " app=" + Integer.toHexString(com.Garsazo.PanicFlightGameStickF2P.P_CMainClass.sAppFlags) + " active=" + com.Garsazo.Game._Android.manager.cPopUpManager.pop_sPopupActiveIndex + " lastkey=" + com.Garsazo.Tools.T_CMisc.Tmis_sLastKey);
	}

	/**
	 * Moves the pointer focus to the popup button of behaviour _bhv with the D-pad and presses
	 * the pad's A button, which the game takes as a tap at the pointer.
	 */
	void press(int _bhv)
	{
		for (int i = 0; i < 8 && focusBhv() != _bhv; i++)
			host.command("down");
		if (focusBhv() != _bhv)
			throw new AssertionError("no focus on behaviour " + _bhv + ": " + host.status());
		long t = SystemClock.uptimeMillis();
		P_CMainClass.sMainClass.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0));
		host.frames(1);
		P_CMainClass.sMainClass.onKeyUp(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A, 0));
		host.frames(1);
	}

	private int focusBhv()
	{
		String s = host.status();
		int i = s.indexOf("focusBhv=") + 9;
		return Integer.parseInt(s.substring(i, s.indexOf(' ', i)));
	}

	void stop()
	{
		// a frame that failed leaves its frame-in-progress flag, which pause() waits for
		P_CMainClass.sAppFlags &= ~0x4000000;
		host.stop();
	}
}
