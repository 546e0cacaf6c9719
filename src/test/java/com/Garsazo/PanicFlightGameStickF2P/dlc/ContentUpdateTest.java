/*
 * Starts the game against the host's local services and checks what the start-up content update
 * leaves behind. The reported downloads, the resource that now reads the downloaded bytes, the
 * dbupdate.db tables and the notification are all checked. A second test feeds two pack
 * descriptions straight to DB_cUpdate and checks that the corrective drops the layers and screen
 * links it no longer names. query() reads the tables back as one string.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iResource;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P.dlc.db.DB_cUpdate;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The content update at start: the game asks the local game services for new content, downloads
 * it, records it, reports it and tells the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class ContentUpdateTest
{
	/**
	 * The login the services record downloads under; query results in got() are keyed by it.
	 */
	static final String LOGIN = "player@example.com";

	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	/**
	 * Opens dbupdate.db read-only and joins every row into one string: columns are separated by a
	 * space and each row ends with ";". For example, two columns of one row give "Spring_skies
	 * 1;", and no rows give "". Try-with-resources closes the cursor, then the database.
	 */
	static String query(String _sql)
	{
		Context ctx = RuntimeEnvironment.getApplication();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("dbupdate.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery(_sql, null))
		{
			StringBuilder s = new StringBuilder();
			while (c.moveToNext())
				for (int i = 0; i < c.getColumnCount(); i++)
					s.append(i == 0 ? "" : " ").append(c.getString(i)).append(i == c.getColumnCount() - 1 ? ";" : "");
			return s.toString();
		}
	}

	@Test
	public void theStartDownloadsTheNewContentWhichReplacesThePackedResource()
	{
		mHost.start();
		// the server was told of each download, so it offers them no more
		assertEquals(Set.of("extList/1/1", "strategyPrice/1"), mHost.mServices.got(LOGIN));
		byte[] pack = "spring skies: clouds 3, wind 2".getBytes(StandardCharsets.UTF_8);
		P_CResource r = P_CResource.dvaGetResource(iResource.C_Features);
		// The resource C_Features must now read the downloaded bytes instead of the packed ones.
		assertArrayEquals(pack, P_CResource.dvaReadBytes(r, pack.length));
		// Each table must hold exactly one row with counter 1.
		assertEquals("Spring_skies 1;", query("SELECT Upd_Name, Upd_Version FROM Update_data"));
		assertEquals("C_Features.bin 1;", query("SELECT Cst_Name, Cst_Counter FROM CstTable"));
		// the pack's text, sound and game manager stay recorded, each used by its one screen
		assertEquals("Spring_skies.txt 1;", query("SELECT Txt_Name, Txt_Counter FROM Text"));
		assertEquals("Spring_wind.ogg 1;", query("SELECT Sfx_Name, Sfx_Counter FROM Sfx"));
		assertEquals("Spring_skies.gm 1;", query("SELECT Gm_Name, Gm_Counter FROM GManager"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1);
		// Notification id 1 carries the text, including its leading space.
		assertEquals(" New content: Spring_skies", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	/** The description of pack 9 at _version, as the services send it, with its screens. */
	private JSONObject pack(int _version, int _corrective, String _screens) throws Exception
	{
		// org.json accepts the unquoted keys and single quotes used here. The url points at the
		// local services' files, and version and corrective are placed as given.
		return new JSONObject("{extInfo: {id: '9', version: '" + _version + "', name: 'Clouds'}, update: {version: "
				+ _version + ", url: '" + mHost.mServices.address() + "/files/', name: 'Clouds', corrective: "
				+ _corrective + ", screen: " + _screens + "}}");
	}

	@Test
	public void aCorrectiveUnlinksWhatThePackNoLongerUses() throws Exception
	{
		mHost.start();
		// clouds of two layers on the title, and a sky on the title and in the hangar
		DB_cUpdate.dvaUpdateForHttpClient(pack(2, 0, "[{name: 'Title', layerManager: [{name: 'clouds', isNew: false, layer: "
				+ "[{name: 'near', isNew: false}, {name: 'far', isNew: false}]}, {name: 'sky', isNew: false}]}, "
				+ "{name: 'Hangar', layerManager: [{name: 'planes', isNew: false}, {name: 'sky', isNew: false}]}]"), "getExtList");
		// its corrective keeps the near layer only, and the sky on the title only
		DB_cUpdate.dvaUpdateForHttpClient(pack(3, 3, "[{name: 'Title', layerManager: [{name: 'clouds', isNew: false, layer: "
				+ "[{name: 'near', isNew: false}]}, {name: 'sky', isNew: false}]}, "
				+ "{name: 'Hangar', layerManager: [{name: 'planes', isNew: false}]}]"), "extCorrectedList");
		// Only "near" remains in the layer table, and its counter is 1.
		assertEquals("near 1;", query("SELECT L_Name, L_Counter FROM layer"));
		// Joining screens to layer managers through HmapScrLm must leave three links, without
		// Hangar's sky.
		assertEquals("Hangar planes;Title clouds;Title sky;", query("SELECT Scr_Name, Lm_Name FROM HmapScrLm JOIN Screen "
				+ "ON Scr_Id = Scr_Id_Screen JOIN layerManager ON Lm_Id = Lm_Id_LayerManager ORDER BY Scr_Name, Lm_Name"));
		// the game tells the server the corrective it holds
		assertEquals(3, DB_cUpdate.dvaGetLastVersion().getInt("Upd_LastCorrective"));
	}
}
