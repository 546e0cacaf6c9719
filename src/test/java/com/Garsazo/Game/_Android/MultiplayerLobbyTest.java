/*
 * Reaches the lobbies without the hangar by writing the menu's statics directly: player id, game
 * mode, host flag, and Tmen_sMenuParameters entry 0 with bit 2 of entry 53, which switches the
 * screen. Each switch is awaited with capped "wait 1" commands. The emulated network then adds
 * players on a timer, so waits of 80 and 160 ticks line up with one and two more joins. The same
 * host is turned into a client partway through, so the client steps depend on state left by the
 * host part.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.v1.T_CMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The host's multiplayer lobby (screen 9) on the game's own emulated network: the other players
 * join one by one, every 80 ticks, and the host drops one by touching its slot; then a client's
 * lobby (screen 10), where the host picked is the slot touched, then (screen 11) the client's
 * mission list follows the mission the host picks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class MultiplayerLobbyTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.frames(0);
		mHost.stop();
	}

	@Test
	public void playersJoinTheHostsLobbyOneByOne()
	{
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		// multiplayer (game mode 2) as host, then the hangar's play button opens the host lobby
		cMenu.men_sPlayerId = 1234567;
		cLevel.lev_sGameMode = 2;
		cMenu.men_sIsHost = true;
		T_CMenu.Tmen_sMenuParameters[0] = 9;
		T_CMenu.Tmen_sMenuParameters[53] |= 2;
		// Capped at 40 waits; the assertEquals that follows reports a miss.
		for (int i = 0; i < 40 && P_CMainClass.sCurrentScr != 9; i++)
			mHost.command("wait 1");
		assertEquals(9, P_CMainClass.sCurrentScr);
		assertEquals(1234567, cMenu.men_GetMultiPlayerData(0, 0));
		assertEquals(-1, cMenu.men_GetMultiPlayerData(1, 0));
		// After 80 ticks slot 1 is filled and slot 2 is still empty; 160 more fill slots 2 and 3.
		mHost.command("wait 80");
		assertNotEquals(-1, cMenu.men_GetMultiPlayerData(1, 0));
		assertEquals(-1, cMenu.men_GetMultiPlayerData(2, 0));
		// the joined player's slot shows its plane and takes the host's touch
		int plane = cMenu.men_GetMultiPlayerData(1, 1);
		assertTrue(plane >= 0 && plane <= 9);
		// Slot widgets start at men_sCustomWidgetIndexStart, and slot 1 is the next one. Its
		// behaviour is 129 plus the plane, so plane 3 gives 133.
		assertEquals(129 + plane, com.Garsazo.Tools.widgets.v1.cWidgetManager.wm_sWidgets[cMenu.men_sCustomWidgetIndexStart + 1].mBhv);
		mHost.command("wait 160");
		assertNotEquals(-1, cMenu.men_GetMultiPlayerData(3, 0));
		// the host touches slot 1: that player's connection is dropped
		mHost.command("touch 202 250");
		mHost.frames(2);
		// Slot 1 is cleared in both fields while slot 2 keeps its player, so a drop does not shift
		// the slots.
		assertEquals(-1, cMenu.men_GetMultiPlayerData(1, 0));
		assertEquals(-1, cMenu.men_GetMultiPlayerData(1, 1));
		assertNotEquals(-1, cMenu.men_GetMultiPlayerData(2, 0));
		// a client's lobby (screen 10) lists a host in slot 0; the client picks it and, let in,
		// sees it as host 0 on screen 11
		cMenu.men_sIsHost = false;
		T_CMenu.Tmen_sMenuParameters[0] = 10;
		T_CMenu.Tmen_sMenuParameters[53] |= 2;
		for (int i = 0; i < 40 && P_CMainClass.sCurrentScr != 10; i++)
			mHost.command("wait 1");
		mHost.frames(10);
		mHost.command("touch 72 250");
		mHost.frames(2);
		assertEquals(0, cLevel.lev_sPlayerTable[2]);
		// Up to 250 waits give the host time to let the client in.
		for (int i = 0; i < 250 && P_CMainClass.sCurrentScr != 11; i++)
			mHost.command("wait 1");
		assertEquals(11, P_CMainClass.sCurrentScr);
		assertEquals(0, cMenu.men_GetMultiPlayerData(0, 0));
		// the host picks mission 2, which its network data carries: the client's list follows it
		cLevel.lev_sPlayerTable[0] = 2;
		mHost.frames(2);
		assertEquals(-800, cMenu.men_sScrollOffsetX);
		assertEquals(2, cLevel.lev_sGameMissionId);
	}
}
