/*
 * Steps the tutorial carousel with touches from the first card and presses the middle one. A
 * locked tutorial leaves sNextScr at 3, the list's own screen, while an open one asks for the
 * level, which untilLevelAsked waits for. The open one's mission id, level id 262 and game mode 3
 * are then checked together.
 */
package com.Garsazo.Game._Android;

import static org.junit.Assert.assertEquals;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tutorial list (screen 3), from the hangar: a locked tutorial does not start, an open one does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class TutorialListTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void anOpenTutorialStartsAndALockedOneDoesNot()
	{
		MenuSteps.toTitle(mHost);
		MenuSteps.toHangar(mHost);
		MenuSteps.toList(mHost, true);
		// tutorial 3 waits for its unlock condition
		MenuSteps.touch(mHost, 912, 300, 3);
		assertEquals(3, cLevel.lev_sGameMissionId);
		MenuSteps.touch(mHost, 512, 300, 1);
		// The next screen stays on the list, so the locked tutorial did not start.
		assertEquals(3, P_CMainClass.sNextScr);
		// tutorial 2 is open
		MenuSteps.touch(mHost, 112, 300, 1);
		mHost.command("touch 512 300");
		MenuSteps.untilLevelAsked(mHost);
		assertEquals(16, P_CMainClass.sNextScr);
		assertEquals(2, cLevel.lev_sGameMissionId);
		assertEquals(262, cLevel.lev_sLevelId);
		assertEquals(3, cLevel.lev_sGameMode);
	}
}
