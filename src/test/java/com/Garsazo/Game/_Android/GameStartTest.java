/*
 * Boots the game through GameHost and checks the start against static game state. Two frames land
 * on screen 1 with no popup open, and OK moves to screen 2 before any focus is placed. After
 * twenty more frames the title menu's widget 11 exists and the pointer focus sits on behaviour 12.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: the launcher's logo, MainApp, the first frame loading the packed resources, screen 1,
 * and OK on to the title menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class GameStartTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void theGameStartsFromTheLogoAndReachesTheTitleMenu()
	{
		mHost.start();
		// Two frames run so that the first one, which loads the packed resources, has finished
		// before screen 1 is checked.
		mHost.frames(2);
		assertEquals(1, P_CMainClass.sCurrentScr);
		// no popup is open on the boot screen
		assertTrue(mHost.status().contains(" popup=-1 "));
		mHost.command("ok");
		// the title shows before the game has placed its pointer: no focus yet
		assertTrue(mHost.status().startsWith("screen=2 focus=-1 focusBhv=-1 "));
		mHost.command("wait 20");
		assertEquals(2, P_CMainClass.sCurrentScr);
		// the title menu's scene gave its widgets, and the frame was painted
		assertNotNull(cWidgetManager.wm_getWidget(11));
		assertTrue((P_CMainClass.sAppFlags & 0x1000000) != 0);
		assertTrue(mHost.status().startsWith("screen=2 focus=1 focusBhv=12 "));
	}
}
