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

import java.nio.charset.StandardCharsets;
import java.util.Set;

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
	static final String LOGIN = "player@example.com";

	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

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
		assertArrayEquals(pack, P_CResource.dvaReadBytes(r, pack.length));
		assertEquals("Spring_skies 1;", query("SELECT Upd_Name, Upd_Version FROM Update_data"));
		assertEquals("C_Features.bin 1;", query("SELECT Cst_Name, Cst_Counter FROM CstTable"));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals(" New content: Spring_skies", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
