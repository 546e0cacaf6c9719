/*
 * Drives the game inside Robolectric through a GameHost: it starts the game, confirms, runs
 * frames, then pauses and resumes the activity. It checks that the pause writes the save file and
 * that the return shows the interruption text until a key. One host belongs to each test instance,
 * and stop() ends it after the test so no game loop runs into the next test.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CPlatform;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The interruption: the activity pauses and resumes; the game saves, shows the interruption text
 * and goes on after a key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class InterruptionTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void aPauseSavesShowsTheInterruptionAndAKeyGoesOn() throws Exception
	{
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		// The file is deleted first, so the byte comparison after the pause passes only if the
		// pause itself wrote the save again; assertTrue also fails if the first frames left no
		// save to delete.
		File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), P_CPlatform.STORAGE_NAME);
		assertTrue(save.delete());
		mHost.command("pause");
		assertArrayEquals(cSave.sav_sStorage, Files.readAllBytes(save.toPath()));
		mHost.command("resume");
		mHost.command("wait 5");
		// The status string must end with the interruption attribute, which shows the game is
		// holding on that text before the key.
		assertTrue(mHost.status().endsWith(" interruption=\"Game paused - press a key\""));
		mHost.command("ok");
		// The key must clear bit 0x20 of sAppFlags and leave the game on screen 2.
		assertEquals(0, P_CMainClass.sAppFlags & 0x20);
		assertEquals(2, P_CMainClass.sCurrentScr);
	}
}
