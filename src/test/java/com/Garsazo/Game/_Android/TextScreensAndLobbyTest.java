/*
 * Opens the title's text screens by touch. Opens the multiplayer screens by setting the same
 * statics the multiplayer button would, reading its target screen and game mode from
 * T_MENU_PLAYFIELD_WIDGET. Screen contents are checked on the scene's first widget, at
 * Tmen_sSceneWidgetIndexStart, and its private mTextIndex is read by reflection. Each test starts
 * a new host. toLobby chains title, hangar, screen 12, popup 30, the hangar again, and finally a
 * lobby.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The text screens of the title menu (credits 7, how to play 8, more games 13) and the
 * multiplayer screens (12, lobbies 9 host and 10 client) as far as the menu code goes: there is
 * no transport, so no other player joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class TextScreensAndLobbyTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void theTextScreensOpenFromTheTitleMenuAndBackReturns()
	{
		MenuSteps.toTitle(mHost);
		// credits: its text panel shows line 76
		mHost.command("touch 640 550");
		MenuSteps.untilScreen(mHost, 7);
		mHost.frames(5);
		int panel = T_CMenu.Tmen_sSceneWidgetIndexStart;
		assertEquals(31, cWidgetManager.wm_sWidgets[panel].mBhv);
		// The field is not accessible from the test, so ReflectionHelpers reads it by name.
		assertEquals(76, (int) ReflectionHelpers.getField(cWidgetManager.wm_sWidgets[panel], "mTextIndex"));
		int[] screens = { 8, 13 };
		String[] touches = { "touch 896 550", "touch 896 470" };
		// Each pass returns to the title first and waits 10 frames before touching, pairing
		// screens[i] with touches[i].
		for (int i = 0; i < 2; i++)
		{
			mHost.command("back");
			MenuSteps.untilScreen(mHost, 2);
			mHost.frames(10);
			mHost.command(touches[i]);
			MenuSteps.untilScreen(mHost, screens[i]);
			assertEquals(screens[i], P_CMainClass.sCurrentScr);
		}
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 2);
		assertEquals(2, P_CMainClass.sCurrentScr);
	}

	/**
	 * From the hangar, what the multiplayer button (behaviour 1, hidden by the GameStick code)
	 * does: a player id, game mode 2, screen 12; there host (or join) a game on Wi-Fi, back to
	 * the hangar, and Go to the lobby.
	 */
	private void toLobby(int _hostOrJoinY, int _lobby)
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		cMenu.men_sPlayerId = 4242;
		// The widget table has rows of 7. Row 1's entry 2 (index 9) is the game mode and entry 0
		// (index 7) the target screen.
		cLevel.lev_sGameMode = T_CMenu.T_MENU_PLAYFIELD_WIDGET[1 * 7 + 2];
		T_CMenu.Tmen_sMenuParameters[0] = T_CMenu.T_MENU_PLAYFIELD_WIDGET[1 * 7];
		T_CMenu.Tmen_sMenuParameters[53] |= 2;
		MenuSteps.untilScreen(mHost, 12);
		mHost.frames(10);
		// The y picks the button at x 512: 252 for host, 352 for join.
		mHost.command("touch 512 " + _hostOrJoinY);
		MenuSteps.untilPopup(mHost);
		assertEquals(30, cMenu.getActivePopUpId());
		// This touch closes popup 30, and the game goes back to the hangar (screen 5).
		mHost.command("touch 362 442");
		MenuSteps.untilScreen(mHost, 5);
		mHost.frames(30);
		// Confirms the game mode survived the trip through the popup and back.
		assertEquals(2, cLevel.lev_sGameMode);
		mHost.command("touch 896 352");
		MenuSteps.untilScreen(mHost, _lobby);
		mHost.frames(10);
	}

	@Test
	public void aHostGoesToItsLobbyAndStartsTheRace()
	{
		toLobby(252, 9);
		assertTrue(cMenu.men_sIsHost);
		// our plane in slot 0, the host's text
		assertEquals(cLevel.lev_sPlayerEnumID, cMenu.men_GetMultiPlayerData(0, 1));
		int panel = T_CMenu.Tmen_sSceneWidgetIndexStart;
		assertEquals(79, (int) ReflectionHelpers.getField(cWidgetManager.wm_sWidgets[panel], "mTextIndex"));
		// Go starts the race for the players
		mHost.command("touch 896 48");
		mHost.frames(5);
		// Go sets player table entry 13 to 1 within five frames.
		assertEquals(1, cLevel.lev_sPlayerTable[13]);
	}

	@Test
	public void aClientPicksASlotAndWaitsForTheHost()
	{
		toLobby(352, 10);
		mHost.command("touch 72 250");
		mHost.frames(30);
		assertTrue(cMenu.men_sIsWaiting);
		assertEquals(10, P_CMainClass.sCurrentScr);
		// The client's id, set in toLobby, is now in player table entry 3.
		assertEquals(4242, cLevel.lev_sPlayerTable[3]);
	}
}
