/*
 * Wraps a GameHost with level steps built on MenuSteps and on polling static game state one frame
 * at a time. Every step waits through until. While waiting, until records dialog ids and
 * mini-mission kinds and, if tapDialogs is set, taps dialogs away. press moves the focus with
 * Down, reading focusBhv back from the host's status text. Call hangar first; list, infinite and
 * start finish with the level running on screen 16.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

import com.Garsazo.Game._Android.manager.cDialogManager;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/**
 * Drives a level through GameHost as a user types it: starts the game, goes through the title
 * menu to the hangar, and from there to infinite flight or to the mission or tutorial list, whose
 * card in the middle starts the level.
 */
class LevelDriver
{
	final GameHost host = new GameHost();
	/** dialogs and mini-missions (kinds) seen while running frames */
	final Set<Integer> dialogs = new TreeSet<>(), miniMissions = new TreeSet<>();
	/** whether a shown dialog is tapped away (tutorial dialogs wait for a tap) */
	boolean tapDialogs;

	/** Starts the game and goes on through the title menu to the hangar, taking its first quests. */
	void hangar()
	{
		MenuSteps.toTitle(host);
		MenuSteps.toHangar(host);
	}

	/** From the hangar, its infinite flight button. */
	void infinite()
	{
		host.command("touch 640 552");
		running();
	}

	/** From the hangar, its Missions button (its Tutorials button if _tutorial), then card _card. */
	void list(boolean _tutorial, int _card)
	{
		MenuSteps.toList(host, _tutorial);
		toCard(_card);
		start();
	}

	/** On a list, touches the card on the right or on the left until card _card is in the middle. */
	void toCard(int _card)
	{
		// Each touch moves one card toward _card: to the right while the middle card's id is
		// lower, otherwise to the left. After 30 touches the loop stops on whatever card is in the
		// middle.
		for (int i = 0; i < 30 && cLevel.lev_sGameMissionId != _card; i++)
			MenuSteps.touch(host, cLevel.lev_sGameMissionId < _card ? 912 : 112, 300, 1);
	}

	/** On a list, touches the card in the middle, which starts its level. */
	void start()
	{
		host.command("touch 512 300");
		running();
	}

	/** Once no dialog is shown (Back on one only turns its page), Back opens the pause popup (14). */
	void pause()
	{
		until(() -> (cLevel.lev_sLevelFlags & 1) == 0 && cLevel.lev_sNextDialogRscID == -1, 400);
		host.command("back");
		until(() -> cMenu.getActivePopUpId() == 14, 10);
		host.frames(30);
	}

	/** Pauses and leaves the level through the pause popup's hangar button (50). */
	void leave()
	{
		pause();
		press(50);
		until(() -> P_CMainClass.sCurrentScr == 5, 60);
	}

	/** Runs frames until the level runs. */
	void running()
	{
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
			// The condition is checked before each frame, so a condition that already holds costs
			// no frame.
			if (_cond.getAsBoolean())
				return;
			// On screen 16, bit 0 of lev_sLevelFlags is read as a dialog showing. The tap at (512,
			// 560) is sent on every waited frame while the bit stays set.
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
		// On timeout, the message carries the host status and the plane's position, fuel and
		// flags, showing where the level stood.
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
		// At most eight Down presses, stopping as soon as the wanted behaviour has the focus.
		for (int i = 0; i < 8 && focusBhv() != _bhv; i++)
			host.command("down");
		if (focusBhv() != _bhv)
			throw new AssertionError("no focus on behaviour " + _bhv + ": " + host.status());
		host.command("a");
	}

	private int focusBhv()
	{
		String s = host.status();
		// The status holds "focusBhv=", then the number, then a space; 9 is the length of the key.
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
