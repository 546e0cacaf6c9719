/*
 * Shared helpers for the menu tests, run against GameHost. Each wait runs frames up to a cap and
 * returns without failing when the cap runs out, so the caller's own assertion reports the miss.
 * State is read through static fields of P_CMainClass, cMenu and cPopUpManager, which hold the
 * game the test started. The save helpers read the file the game wrote under
 * P_CPlatform.STORAGE_NAME.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CPlatform;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.T_CMisc;

import java.io.InputStream;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps the menu tests share, played through GameHost as a user types them: reaching the title
 * menu and the hangar, waiting for a screen or a popup, and reading the save file.
 */
final class MenuSteps
{
	/**
	 * Only static helpers; no instances.
	 */
	private MenuSteps()
	{
	}

	/** Starts the game and goes on from the boot screen to the title menu. */
	static void toTitle(GameHost _h)
	{
		_h.start();
		_h.command("ok");
		untilScreen(_h, 2);
		// Twenty frames after the title appears let its widgets settle before the caller's first
		// input.
		_h.frames(20);
	}

	/** From the title menu, OK on the logo to the hangar, then its first quests. */
	static void toHangar(GameHost _h)
	{
		_h.command("ok");
		untilScreen(_h, 5);
		takeTheFirstQuests(_h);
	}

	/** From the hangar, its Missions button (its Tutorials button if _tutorial). */
	static void toList(GameHost _h, boolean _tutorial)
	{
		_h.command(_tutorial ? "touch 128 552" : "touch 384 552");
		untilScreen(_h, _tutorial ? 3 : 4);
		_h.frames(20);
	}

	/** From the hangar: plane 2 costs more AeroCoins than a new game has, so its unlock opens the shop. */
	static void toShop(GameHost _h)
	{
		touch(_h, 812, 250, 2);
		_h.command("touch 362 364");
		untilScreen(_h, 14);
		_h.frames(20);
	}

	/**
	 * On a new game's first visit to the hangar the first quest is met at once: its popup offers
	 * the reward, the gift popup follows, then the quests of the gift's groups are presented, one
	 * every 80 ticks; OK takes or closes each until no popup comes.
	 */
	static void takeTheFirstQuests(GameHost _h)
	{
		// The loop ends once 100 frames pass with no popup. Quests come every 80 ticks, so the
		// next one is caught inside that window.
		while (untilPopup(_h, 100))
		{
			int id = cMenu.getActivePopUpId();
			_h.command("ok");
			// Up to 100 frames let the pressed popup's row clear to -1. Otherwise the next
			// untilPopup could see the same popup still going out.
			for (int i = 0; i < 100 && cPopUpManager.pop_sPopupMng[id * 20] != -1; i++)
				_h.frames(1);
		}
	}

	/** Touches the screen at _x, _y _times times, each followed by 20 frames (a carousel settles). */
	static void touch(GameHost _h, int _x, int _y, int _times)
	{
		for (int i = 0; i < _times; i++)
		{
			_h.command("touch " + _x + " " + _y);
			_h.frames(20);
		}
	}

	/** Runs frames until the game shows screen _scr (at most 200). */
	static void untilScreen(GameHost _h, int _scr)
	{
		for (int i = 0; i < 200 && P_CMainClass.sCurrentScr != _scr; i++)
			_h.frames(1);
	}

	/**
	 * Runs frames one by one until the menu has asked for the level (screen 16), at most 20. The
	 * level loads within the same frame; it is not the menus': its failure stops the test there.
	 */
	static void untilLevelAsked(GameHost _h)
	{
		try
		{
			// sNextScr is checked, not sCurrentScr, because the level is asked for and loaded
			// before the screen itself changes.
			for (int i = 0; i < 20 && P_CMainClass.sNextScr != 16; i++)
				_h.frames(1);
		}
		catch (IllegalStateException e)
		{
			// An exception that came after the level was asked belongs to the level and is
			// dropped; one from before is a menu failure and is rethrown.
			if (P_CMainClass.sNextScr != 16)
				throw e;
		}
	}

	/** Runs frames until a popup is open and has come in (at most 200). */
	static void untilPopup(GameHost _h)
	{
		untilPopup(_h, 200);
	}

	/** Runs frames until a popup is open and has come in; false if none opens in _max frames. */
	static boolean untilPopup(GameHost _h, int _max)
	{
		for (int i = 0; i < _max && cMenu.getActivePopUpId() == -1; i++)
			_h.frames(1);
		// These 20 frames always run, even when no popup opened, so a false result costs _max + 20
		// frames.
		_h.frames(20);
		return cMenu.getActivePopUpId() != -1;
	}

	/** The save file as the game last wrote it. */
	static byte[] saved() throws Exception
	{
		// try-with-resources closes the stream. Opening throws if the game has not yet written the
		// file.
		try (InputStream in = RuntimeEnvironment.getApplication().openFileInput(P_CPlatform.STORAGE_NAME))
		{
			return in.readAllBytes();
		}
	}

	/** An int of the game slot of the save file (272 bytes of header and scores come first). */
	static int savedInt(byte[] _save, int _offset)
	{
		// For example, offset 91 (AeroCoins) is read at byte 363 of the file.
		return T_CMisc.__Tmis_GetInt(_save, 272 + _offset);
	}
}
