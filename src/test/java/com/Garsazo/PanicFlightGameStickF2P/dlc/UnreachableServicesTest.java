/*
 * Points the game's Server setting at a local port that nobody listens on, then runs start-up. The
 * test checks that P_CMainClass.sCurrentScr still becomes 2, with no downloaded file, nothing
 * recorded, no notification and no request to the host's own services.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With its web services out of reach, the game starts on its packed content: nothing is
 * downloaded, recorded or announced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class UnreachableServicesTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
		// Cleared so that the unreachable address does not carry into later tests in the same JVM.
		System.clearProperty("Server");
	}

	@Test
	public void theGameStartsOnItsPackedContent() throws Exception
	{
		// Port 0 takes a free port. Closing the socket before the game starts leaves nothing
		// listening there, so the game's connections are refused.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("Server", "http://127.0.0.1:" + closed.getLocalPort());
		}
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		assertEquals(2, P_CMainClass.sCurrentScr);
		Context ctx = RuntimeEnvironment.getApplication();
		assertFalse(DL_cResource.dvaFileIsPresent(ctx, "C_Features.bin"));
		assertEquals("", ContentUpdateTest.query("SELECT Upd_Name FROM Update_data"));
		assertTrue(shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().isEmpty());
		assertTrue(mHost.mServices.mLog.isEmpty());
	}
}
