/*
 * Calls game parts that no menu reaches, each through its own static calls, while a GameHost keeps
 * the game running around them. @Before starts the host and @After stops it, so each test begins
 * on a fresh game. Most tests turn a P_CFeatures switch on, call an init, then a show or login
 * call, then a timer tick. They idle the main looper so posted work such as dialogs and toasts
 * runs, and then read the shared static flags. The Bluetooth and update-server tests use real
 * threads and poll with short sleeps for their results.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.cAchievements;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game.common.v2.cRichGMG;
import com.Garsazo.PanicFlightGameStickF2P._ads.P_CAdColony;
import com.Garsazo.PanicFlightGameStickF2P._ads.P_CTapjoy;
import com.Garsazo.PanicFlightGameStickF2P._social.Papaya.P_CPapaya;
import com.Garsazo.PanicFlightGameStickF2P.dlc.db.DB_cUpdate;
import com.Garsazo.PanicFlightGameStickF2P.dlc.sfs.SFS_cSfs;
import com.Garsazo.PanicFlightGameStickF2P.dlc.sfs.SFS_cUpdateDialog;
import com.Garsazo.PanicFlightGameStickF2P.jsr82.P_CBluetooth;
import com.Garsazo.PanicFlightGameStickF2P.jsr82.P_CBtServerThread;
import com.Garsazo.PanicFlightGameStickF2P.jsr82.P_CBtSocketManager;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;
import com.papaya.achievement.PPYAchievement;
import com.papaya.achievement.PPYAchievementDelegate;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alipay.AlipayWrapper;

/**
 * The parts nothing in the game starts (README, "Library parts"), each through its own public
 * calls inside the running game, against the stand-ins: no ad, no video, no sign-in, no payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class LibraryPartsTest
{
	private final GameHost mHost = new GameHost();

	@Before
	public void startTheGame()
	{
		mHost.start();
	}

	@After
	public void stopTheGame()
	{
		mHost.stop();
	}

	/**
	 * Runs every task posted to the main looper, because Robolectric's paused looper otherwise
	 * holds dialogs, toasts and posted callbacks back.
	 */
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theRateDialogComesOnTheThirdLaunchAndNoEndsIt()
	{
		Context app = P_CMainClass.sApp;
		// Each pass counts as one launch: launches 1 and 2 must leave no dialog, and launch 3 must
		// show one.
		for (int launch = 1; launch <= 3; launch++)
		{
			P_CRater.dvaRaterInit(app);
			P_CRater.dvaRaterShowDialog(app);
			idle();
			assertEquals(launch == 3, ShadowDialog.getLatestDialog() != null);
		}
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		// The "No" button is found by its resource text in the dialog's view tree and clicked.
		// This must dismiss the dialog and store dontshowagain=true in the "apprater" preferences.
		text(rate.getWindow().getDecorView(), app.getString(R.string.rate_TextNo)).performClick();
		assertFalse(rate.isShowing());
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
		// three more launches ask nothing
		for (int launch = 1; launch <= 3; launch++)
		{
			P_CRater.dvaRaterInit(app);
			P_CRater.dvaRaterShowDialog(app);
			idle();
		}
		// The latest dialog is still the same object, so none of the three later launches opened a
		// new one.
		assertEquals(rate, ShadowDialog.getLatestDialog());
	}

	/** The view showing _text in _v's tree, or null. */
	private static TextView text(View _v, String _text)
	{
		// Depth-first search that returns the first TextView, in child order, whose text equals
		// _text exactly, so buttons count too; it returns null when nothing matches.
		if (_v instanceof TextView && _text.equals(((TextView) _v).getText().toString()))
			return (TextView) _v;
		if (_v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) _v).getChildCount(); i++)
			{
				TextView b = text(((ViewGroup) _v).getChildAt(i), _text);
				if (b != null)
					return b;
			}
		return null;
	}

	@Test
	public void adColonyHasNoVideoAndGivesNoCredits()
	{
		// without its feature switch AdColony does nothing at all
		P_CAdColony.dvaShowAdColonyVideo();
		// With the switch off, neither the show call nor an earnings update of 50 changes the
		// earnings, which stay 0.
		P_CAdColony.dvaAdColonyUpdateEarnings(50);
		assertEquals(0, P_CAdColony.dvaAdColonyGetEarnings());
		// The switch goes on before dvaAdColonyInitStatics, so the init sees it.
		P_CFeatures.feat_sFlags |= P_CFeatures.feat_ADS_ADCOLONY;
		P_CAdColony.dvaAdColonyInitStatics();
		// the game's own listener, which hands the notices on to P_CAdColony
		P_CAdColony.dvaInitAdColony(P_CMainClass.sApp, P_CMainClass.sMainClass, P_CMainClass.sMainClass);
		P_CAdColony.dvaShowAdColonyVideo();
		P_CAdColony.dvaAdColonyOnTimerTick();
		idle();
		// The show and tick must end in the "no video" toast, leave bit 0x2000 of sAppSocialFlags
		// clear and still report 0 earnings.
		assertEquals(P_CMainClass.sApp.getString(R.string.adcolony_NoVideo), ShadowToast.getTextOfLatestToast());
		assertEquals(0, P_CMainClass.sAppSocialFlags & 0x2000);
		assertEquals(0, P_CAdColony.dvaAdColonyGetEarnings());
	}

	@Test
	public void theTapjoyOfferWallShowsNothingAndEarnsNothing()
	{
		P_CFeatures.feat_sFlags |= P_CFeatures.feat_ADS_TAPJOY;
		P_CTapjoy.dvaTjInitStatics();
		P_CTapjoy.dvaTjShowOffers();
		// The show call and one tick must set bit 0x1000 of sAppSocialFlags.
		P_CTapjoy.dvaTjOnTimerTick();
		// the offer wall holds the game's frames until the game comes back
		assertTrue((P_CMainClass.sAppSocialFlags & 0x1000) != 0);
		P_CTapjoy.dvaTjOnPause();
		// Pause then resume must clear bit 0x1000 again, letting the game's frames run.
		P_CTapjoy.dvaTjOnResume();
		assertEquals(0, P_CMainClass.sAppSocialFlags & 0x1000);
		P_CTapjoy.dvaTjGetCurrency();
		P_CTapjoy.dvaTjSpendCurrency(10);
		// Asking for currency and spending 10 still leaves the earnings at 0.
		assertEquals(0, P_CTapjoy.dvaTjGetEarnings());
	}

	@Test
	public void papayaSignsNobodyInAndAlipayPaysNothing()
	{
		P_CPapaya.dvaPpyaInitStatics(RuntimeEnvironment.getApplication());
		P_CPapaya.dvaPpyaLogin();
		P_CPapaya.dvaPpyaOnTimerTick();
		idle();
		// The login and one tick must leave both bits of 0x300 clear.
		assertEquals(0, P_CMainClass.sAppSocialFlags & 0x300);
		// the achievements met (the player owns a plane) go on to Papaya's achievements, as the
		// list it would send (ids 1857 on) has them, only with PAPAYA: ON
		List<Integer> unlocked = new ArrayList<>();
		List<PPYAchievement> list = new ArrayList<>();
		// Builds 22 achievements with ids 1857 to 1878, each recording its id when unlocked, and
		// hands them to P_CPapaya as a fetched list.
		for (int i = 0; i < 22; i++)
		{
			final int id = 1857 + i;
			list.add(new PPYAchievement() { public void unlock(PPYAchievementDelegate _d) { unlocked.add(id); } });
		}
		P_CPapaya.dvaPpyaOnListSuccess(list);
		cAchievements.ach_updateAchievment();
		// While the Papaya switch is off, updating achievements unlocks nothing.
		assertEquals(Collections.emptyList(), unlocked);
		P_CFeatures.feat_sFlags |= P_CFeatures.feat_SOCIALFLAG_HAS_PAPAYA;
		cAchievements.ach_updateAchievment();
		// With the switch on, the same update unlocks only id 1857, the first of the list.
		assertEquals(Collections.singletonList(1857), unlocked);
		int flightCredits = com.Garsazo.Tools.T_CMisc.__Tmis_GetInt(com.Garsazo.Game._Android.cSave.sav_sSlot, 95);
		new AlipayWrapper().start("1.99", "300 Flight Credits", "Panic Flight");
		// The int at offset 95 of cSave.sav_sSlot is the same before and after the Alipay start,
		// so that call credits nothing.
		assertEquals(flightCredits, com.Garsazo.Tools.T_CMisc.__Tmis_GetInt(com.Garsazo.Game._Android.cSave.sav_sSlot, 95));
	}

	@Test
	public void bluetoothListsThePairedDevicesAndTakesInAPeer() throws Exception
	{
		// From API 31 Android requires BLUETOOTH_CONNECT for device names and bonded devices, so
		// it is granted before the adapter is used.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothDevice peer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(peer).setName("GameStick 2");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(Collections.singleton(peer));
		P_CBluetooth.dvaBtInitStatics();
		assertTrue(P_CBluetooth.dvaBtIsEnabled());
		P_CBluetooth.dvaBtGetAssociatedDevices();
		// The associated list holds one entry per bonded device, formatted "name,address".
		assertEquals("GameStick 2,00:11:22:33:44:55", bondedList().get(0));
		P_CBtSocketManager.dvaBsmInitStatics(3);
		P_CBtServerThread server = new P_CBtServerThread();
		// startServer must already report BT_SERVER_IS_LAUNCHED before the thread is started.
		server.startServer("PanicFlight", UUID.fromString("5e1f0000-0000-1000-8000-00805f9b34fb"));
		assertEquals(P_CBtServerThread.BT_SERVER_IS_LAUNCHED, server.getServerStatus());
		server.start();
		// the peer connects; the server hands its socket to the socket manager
		android.bluetooth.BluetoothServerSocket socket = serverSocket(server);
		shadowOf(socket).deviceConnected(peer);
		// Polls for up to about one second, 500 passes of 2 ms, because the server thread hands
		// the socket over on its own thread.
		for (int i = 0; i < 500 && P_CBtSocketManager.bsm_sConnectedClients == 0; i++)
			Thread.sleep(2);
		assertEquals(1, P_CBtSocketManager.bsm_sConnectedClients);
		server.stopServer();
		// a late peer wakes the closed server, which ends its loop
		shadowOf(socket).deviceConnected(peer);
		server.join(2000);
		assertEquals(P_CBtServerThread.BT_SERVER_IS_OFF, server.getServerStatus());
		P_CBtSocketManager.dvaBsmFreeStatics(null);
		P_CBluetooth.dvaBtFreeStatics();
	}

	@SuppressWarnings("unchecked")
	private static java.util.List<String> bondedList() throws Exception
	{
		// The private field name must match exactly, or the reflective read throws
		// NoSuchFieldException.
		java.lang.reflect.Field f = P_CBluetooth.class.getDeclaredField("bt_sDevicesAssociated");
		f.setAccessible(true);
		return (java.util.List<String>) f.get(null);
	}

	private static android.bluetooth.BluetoothServerSocket serverSocket(P_CBtServerThread _server) throws Exception
	{
		// The same applies here: renaming mServerSocket breaks this lookup at run time.
		java.lang.reflect.Field f = P_CBtServerThread.class.getDeclaredField("mServerSocket");
		f.setAccessible(true);
		return (android.bluetooth.BluetoothServerSocket) f.get(_server);
	}

	@Test
	public void theSmartFoxUpdateClientTakesItsUpdatesFromTheLocalServer() throws Exception
	{
		// a SmartFox-like update server on this machine, at the address features.txt names
		ServerSocket server = new ServerSocket(9339, 1, InetAddress.getByName("127.0.0.1"));
		// The server runs on its own thread because accept and read block while the client
		// connects from the test thread.
		Thread serving = new Thread(() -> serveUpdates(server));
		serving.start();
		SFS_cUpdateDialog dialog = new SFS_cUpdateDialog();
		dialog.show();
		// The dialog's view tree must contain the exact text " Update List", including its leading
		// space.
		assertNotNull(text(dialog.getWindow().getDecorView(), " Update List"));
		SFS_cSfs.dvaInitInstanceSfs();
		SFS_cSfs sfs = SFS_cSfs.dvaGetInstanceSfs();
		sfs.initSFSClient();
		// The order matters: the client is built, connects, and asks for the list only once
		// dvaIsReadyToUpdate shows the login was answered.
		sfs.connectToServer();
		waitFor(() -> SFS_cSfs.dvaIsReadyToUpdate());
		sfs.getUpdateList();
		waitFor(() -> SFS_cSfs.dvaUpdatListIsReady());
		// three updates listed, the client keeps its two slots
		assertEquals(2, SFS_cSfs.sNbUpdate);
		assertEquals(8, SFS_cSfs.dvaGetUpdateList()[1].dvaGetId());
		sfs.getUpdate(SFS_cSfs.dvaGetUpdateList()[1].dvaGetId());
		// The download is done once the database's last version reads 8, and the update is not
		// over yet.
		waitFor(() -> DB_cUpdate.dvaGetLastVersion().optInt("Upd_Version") == 8);
		assertFalse(SFS_cSfs.dvaUpdateIsOver());
		// holding update 8, the player is offered update 9 alone, and that list is reported too
		SFS_cSfs.dvaResetUseUpdateList();
		sfs.getUpdateList();
		waitFor(() -> SFS_cSfs.dvaUpdatListIsReady());
		assertEquals(1, SFS_cSfs.sNbUpdate);
		assertEquals(9, SFS_cSfs.dvaGetUpdateList()[0].dvaGetId());
		dialog.dismiss();
		sfs.freeSFSClient();
		// Closing the server socket makes the blocked read fail, so serveUpdates leaves its loop
		// and join returns.
		server.close();
		serving.join(2000);
	}

	/** Idles the main looper until _done holds (at most about 5 seconds). */
	private static void waitFor(java.util.function.BooleanSupplier _done) throws InterruptedException
	{
		// Up to 500 passes, each idling the looper and sleeping 10 ms, give roughly 5 seconds; the
		// last assert turns a timeout into a failure.
		for (int i = 0; i < 500 && !_done.getAsBoolean(); i++)
		{
			idle();
			Thread.sleep(10);
		}
		assertTrue(_done.getAsBoolean());
	}

	/** Logs the player in, lists those of updates 7, 8 and 9 newer than his version and sends the one asked for. */
	private static void serveUpdates(ServerSocket _server)
	{
		// Accepts one client only, and the socket closes when the loop ends.
		try (Socket client = _server.accept())
		{
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			StringBuilder message = new StringBuilder();
			int b;
			while ((b = in.read()) != -1)
			{
				// Messages are framed by a zero byte: other bytes build up the text, and a zero
				// ends a message, which is then parsed and answered.
				if (b != 0)
				{
					message.append((char) b);
					continue;
				}
				JSONObject body = new JSONObject(message.toString()).getJSONObject("b");
				// The buffer is cleared before the answer is built, so the next message starts
				// empty.
				message.setLength(0);
				String answer;
				// A login gets logOK. A GetUpdList gets the filtered list, and any other command
				// is treated as a request for the update whose Upd_Id it names.
				if ("login".equals(body.optString("a")))
					answer = "{\"t\":\"sys\",\"b\":{\"a\":\"logOK\"}}";
				else if ("GetUpdList".equals(body.optString("c")))
				{
					StringBuilder list = new StringBuilder();
					// Only ids above the client's Upd_Version are listed. For example, version 8
					// leaves only {"Upd_Id":9,...}, and the comma goes in only between entries.
					for (int id = 7; id <= 9; id++)
						if (id > body.getJSONObject("p").optInt("Upd_Version"))
							list.append(list.length() == 0 ? "" : ",").append("{\"Upd_Id\":" + id + ",\"Upd_Name\":\"u" + id + "\"}");
					answer = "{\"t\":\"xt\",\"b\":{\"o\":{\"cmd\":\"GetUpdList\",\"corrective\":{\"NewCorrective\":false},"
							+ "\"UpdListData\":[" + list + "]}}}";
				}
				else
					answer = "{\"t\":\"xt\",\"b\":{\"o\":{\"cmd\":\"GetUpd\",\"UpData\":{\"update\":{\"version\":"
							+ body.getJSONObject("p").getInt("Upd_Id") + ",\"url\":\"http://127.0.0.1:9339/\",\"name\":\"u\",\"date\":\"2026-12-14\",\"screen\":[]}}}}}";
				out.write(answer.getBytes(StandardCharsets.UTF_8));
				// Each answer ends with a zero byte, the same framing the client uses when it
				// sends.
				out.write(0);
				out.flush();
			}
		}
		catch (Exception e)
		{
		}
	}

	@Test
	public void theRichMoreGamesPageReadsItsLinksAndLeavesForTheChosenOne()
	{
		// The game is confirmed and run for 20 frames before the page's widgets are built.
		mHost.command("ok");
		mHost.command("wait 20");
		// the links of res/raw/gmg_gmg.txt, with the pictures gmg_l1_a/b and the arrows beside it
		cRichGMG.rgmg_initStatics();
		// Two links are read from the page's text, and the behaviour is rgmg_JAD_BHV_GMG_WAP.
		assertEquals(2, cRichGMG.rgmg_sLinkNb);
		assertEquals(cRichGMG.rgmg_JAD_BHV_GMG_WAP, cRichGMG.rgmg_sWapBHV);
		// The start and max indexes bracket the widget counter around men_InitGMG, so they cover
		// exactly the widgets that call creates.
		cMenu.men_sCustomWidgetIndexStart = cWidgetManager.wm_sWidgetCounter + 1;
		cMenu.men_InitGMG();
		cMenu.men_sCustomWidgetIndexMax = cWidgetManager.wm_sWidgetCounter + 1;
		// its background colour FF102040 is the page's
		assertEquals(0xFF102040, T_CMenu.Tmen_sMenuParameters[9]);
		cMenu.men_DisplayGMG(P_CRenderer.SCREEN_GRAPH);
		// the right arrow picks the second game; a tap on its centred picture leaves for its link
		cMenu.men_UpdateGMG(cRichGMG.rgmg_sBtnRight.mWidgetId, false);
		assertEquals(1, cRichGMG.rgmg_sLinkChoice);
		mHost.command("wait 10");
		// Widget start+1 is the centred picture; tapping it must set the next screen to 17 and bit
		// 0x80 of sAppFlags.
		cMenu.men_UpdateGMG(cMenu.men_sCustomWidgetIndexStart + 1, false);
		assertEquals(17, P_CMainClass.sNextScr);
		assertTrue((P_CMainClass.sAppFlags & 0x80) != 0);
		// the game stops for the link and opens it in a browser
		mHost.command("wait 5");
		// After 5 more frames the host holds the intent the game sent out: a VIEW intent for the
		// chosen link.
		Intent browser = mHost.mOutside;
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/games/b", browser.getDataString());
	}
}
