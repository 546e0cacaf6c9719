/*
 * Exercises the title menu's input paths through GameHost text commands: D-pad moves, OK, touches
 * at screen coordinates, Back and the options key. Pointer focus is read from the host's status
 * string. Popups and screens are read from cMenu and P_CMainClass statics. The end of the app is
 * read from the status suffix. Every test starts with MenuSteps.toTitle, so all of them depend on
 * its reaching screen 2.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Moving about the menus: the D-pad moves the pointer between widgets, OK presses the one under
 * it, a touch presses what it lands on, Back closes a popup or goes to the previous screen, and
 * on the title menu asks before quitting, as the options menu's quit item does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class MenuNavigationTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void theDpadMovesThePointerOkPressesAndBackClosesThePopup()
	{
		MenuSteps.toTitle(mHost);
		// Focus is matched with a space on each side, so a behaviour of 12 is not confused with
		// 120 or 112.
		assertTrue(mHost.status().contains(" focusBhv=12 "));
		// down from the logo to the bottom row (language), right to options
		mHost.command("down");
		assertTrue(mHost.status().contains(" focusBhv=0 "));
		mHost.command("right");
		assertTrue(mHost.status().contains(" focusBhv=6 "));
		mHost.command("ok");
		MenuSteps.untilPopup(mHost);
		assertEquals(1, cMenu.getActivePopUpId());
		mHost.command("back");
		// Thirty frames let the popup go out before its id is expected back at -1.
		mHost.frames(30);
		assertEquals(-1, cMenu.getActivePopUpId());
		assertEquals(2, P_CMainClass.sCurrentScr);
	}

	@Test
	public void aTouchPressesWhatItLandsOnAndBackGoesToThePreviousScreen()
	{
		MenuSteps.toTitle(mHost);
		// the logo (zone 272,162 480x176) goes on to the hangar
		mHost.command("touch 512 250");
		MenuSteps.untilScreen(mHost, 5);
		assertEquals(5, P_CMainClass.sCurrentScr);
		// The first visit's quest popups must be cleared first, or Back would close one of them
		// instead of leaving the hangar.
		MenuSteps.takeTheFirstQuests(mHost);
		mHost.command("back");
		MenuSteps.untilScreen(mHost, 2);
		assertEquals(2, P_CMainClass.sCurrentScr);
	}

	@Test
	public void backOnTheTitleMenuAsksAndYesEndsTheApp() throws Exception
	{
		MenuSteps.toTitle(mHost);
		mHost.command("back");
		MenuSteps.untilPopup(mHost);
		assertEquals(21, cMenu.getActivePopUpId());
		// the pointer starts on No: left to Yes
		mHost.command("left");
		mHost.command("ok");
		mHost.frames(10);
		assertTrue(mHost.status().endsWith(" ended"));
		// the exit saves the game
		assertEquals(1000, MenuSteps.savedInt(MenuSteps.saved(), 91));
	}

	@Test
	public void theOptionsMenusQuitItemEndsTheApp()
	{
		MenuSteps.toTitle(mHost);
		// Unlike Back on the title menu, this key ends the app at once, with no confirm popup.
		mHost.command("menu");
		assertTrue(mHost.status().endsWith(" ended"));
	}
}
