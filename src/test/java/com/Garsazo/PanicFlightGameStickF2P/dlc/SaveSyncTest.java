/*
 * Tests P_CHttpClientManager.dvaSynchronizeSaving against the test server, which keeps one save
 * version and one byte copy per login across the calls of a test. The asserts fix its results: 2
 * when the client's copy is uploaded, 1 when the server's newer copy is written into the given
 * array, and 0 when nothing moves.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CHttpClientManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Library part: the cloud save (P_CHttpClientManager.dvaSynchronizeSaving, syncsaving.php); the
 * game's switch for it (iGlobals.Cst_USE_SAVING_SYNCRONIZATION) is off and nothing calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class SaveSyncTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void theSaveGoesUpAndComesDownToAnOlderCopy()
	{
		mHost.start();
		// the game saves when it loses the focus
		mHost.command("pause");
		String version = String.valueOf(cSave.sav_sVersion);
		// Nothing is stored yet, so this call uploads and returns 2. Asking again as version 0
		// makes the stored copy the newer one, and it is copied into sav_sServerStorage.
		assertEquals(2, P_CHttpClientManager.dvaSynchronizeSaving(version, cSave.sav_sStorage));
		assertEquals(1, P_CHttpClientManager.dvaSynchronizeSaving("0", cSave.sav_sServerStorage));
		assertArrayEquals(cSave.sav_sStorage, cSave.sav_sServerStorage);
	}

	@Test
	public void onlyANewerCopyOfTheSameSizeMoves()
	{
		mHost.start();
		assertEquals(2, P_CHttpClientManager.dvaSynchronizeSaving("3", new byte[] {1, 2, 3}));
		// same version: nothing to do
		assertEquals(0, P_CHttpClientManager.dvaSynchronizeSaving("3", new byte[3]));
		// the server's copy is newer but of another size: the client keeps its own
		byte[] shorter = new byte[2];
		// Version 1 is older than the stored 3, but the stored copy has three bytes and this array
		// has two, so the array stays all zero.
		assertEquals(0, P_CHttpClientManager.dvaSynchronizeSaving("1", shorter));
		assertArrayEquals(new byte[2], shorter);
		// The server cannot parse the version as a number, so nothing moves.
		assertEquals(0, P_CHttpClientManager.dvaSynchronizeSaving("three", new byte[3]));
		// a newer client replaces the server's copy, which an older one then receives
		assertEquals(2, P_CHttpClientManager.dvaSynchronizeSaving("4", new byte[] {9, -1, 9}));
		byte[] older = new byte[3];
		// Version 2 is older than the stored 4, so the three bytes sent above come back, the
		// negative one intact.
		assertEquals(1, P_CHttpClientManager.dvaSynchronizeSaving("2", older));
		assertArrayEquals(new byte[] {9, -1, 9}, older);
	}
}
