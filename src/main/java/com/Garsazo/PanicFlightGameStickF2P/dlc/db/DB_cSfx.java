/*
 * Keeps the Sfx table and its downloaded sound files in step with the sounds a server response
 * lists for one screen. dvaUpdateResSfx reads the "sfx" entry, which is either an array or a
 * single object. Each item is looked up by name, inserted or linked to the screen through
 * DB_cHmapScrSfx, downloaded when it is new or flagged isNew, and recorded in the static
 * sArraySfx. Sfx_Counter counts the screen links that use a row: it rises when a new link is made
 * and falls when dvaUpdateNotUseSfx drops a link whose sfx was missing from this pass. A counter
 * reaching zero only sets sDelete, and dvaCleanUpSfx removes the row and file later;
 * dvaInitArraySfx must run before any update.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DB_cSfx {

	/**
	 * Row id of this sfx. It stays at Cst_SFX_DOESNT_EXIST (0) until a lookup or insert sets it,
	 * and becomes Cst_SFX_INSERT_ERROR when the JSON entry cannot be read.
	 */
	private long mId = DB_cSfx.Cst_SFX_DOESNT_EXIST;
	private String mName;
	private String mUrl;
	/**
	 * Number of screen links that use this sfx, as stored in Sfx_Counter; a fresh row starts at 1.
	 */
	private int mCounter = 1;

	/**
	 * Set by dvaCursorToId to true when a row with this name was already stored before
	 * dvaInsertSfx ran; it is passed on to the screen-link insert.
	 */
	private boolean mExist;
	/**
	 * Copied from the entry's isNew flag. For an sfx already in the table, it decides whether the
	 * file is downloaded again.
	 */
	private boolean mIsNew;

	/**
	 * Sfx kept during the current response pass. dvaUpdateNotUseSfx treats this screen's links to
	 * any other sfx as unused, and the list is cleared at the end of each pass.
	 */
	private static ArrayList<DB_cSfx> sArraySfx;
	/**
	 * Raised when some counter reaches zero so that dvaCleanUpSfx has rows to remove; that method
	 * and dvaInitArraySfx clear it.
	 */
	private static boolean sDelete;

	/**
	 * Serves both as the "no row" id and as the counter value at which a row is deleted.
	 */
	private static final long Cst_SFX_DOESNT_EXIST = 0;
	/**
	 * Matches the -1 that SQLiteDatabase.insert returns on failure.
	 */
	private static final long Cst_SFX_INSERT_ERROR = -1;
	private static final int Cst_SFX_MIN_COUNTER = 1;

	/**
	 * Column order matters: the cursor readers fetch id, name, url and counter by positions 0 to 3
	 * of this array.
	 */
	private static final String T_ATTRIBUT[] = {

			"Sfx_Id", "Sfx_Name", "Sfx_Url", "Sfx_Counter" };

	private static final int T_INDEX[] = {
			0, 1, 2, 3 };

	/**
	 * opt returns null only when the key is absent, so a response without "sfx" leaves the table
	 * and the links untouched.
	 */
	public static void dvaUpdateResSfx(JSONObject _JSONRespElement,
			long _screenId, String _host) {

		if (_JSONRespElement.opt("sfx") != null) {

			dvaUpdateSfxs(_JSONRespElement, _screenId, _host);
		}
	}

	private static void dvaUpdateSfxs(JSONObject JSONArrayRespElement,
			long screenId, String host) {

		JSONArray jArraySfx;
		JSONObject jObjectSfx;

		try {

			// The entry may be an array of objects or one bare object. Any other type skips
			// insertion but still runs the unused-link pass.
			Object obj = JSONArrayRespElement.get("sfx");

			if (obj instanceof JSONArray) {

				jArraySfx = JSONArrayRespElement.getJSONArray("sfx");

				int length = jArraySfx.length();

				for (int j = 0; j < length; j++) {

					DB_cSfx sfx = new DB_cSfx();
					sfx.dvaInsertSfx(jArraySfx.getJSONObject(j), host,
							screenId, P_CMainClass.sApp);
				}

			} else if (obj instanceof JSONObject) {

				jObjectSfx = JSONArrayRespElement.getJSONObject("sfx");

				// A single object without a name is ignored, while array elements go straight to
				// dvaInsertSfx and are rejected there by dvaInitSfx instead.
				if (!jObjectSfx.isNull("name")) {

					DB_cSfx sfx = new DB_cSfx();
					sfx.dvaInsertSfx(jObjectSfx, host, screenId,
							P_CMainClass.sApp);
				}
			}
			// Must run before dvaResetArraySfx, because it compares this screen's links with the
			// sfx kept during this pass. An exception thrown above skips both calls.
			dvaUpdateNotUseSfx(screenId);
			dvaResetArraySfx();

		} catch (JSONException e) {

		} catch (Exception e) {

		}

	}

	/**
	 * Must be called before any update pass, since dvaKeepSfx and dvaUpdateNotUseSfx use sArraySfx
	 * without a null check.
	 */
	public static void dvaInitArraySfx() {
		sDelete = false;
		sArraySfx = new ArrayList<DB_cSfx>();
	}

	public static void dvaFreeArraySfx() {
		if (sArraySfx != null) {
			sArraySfx.clear();
			sArraySfx = null;
		}
	}

	private static void dvaResetArraySfx() {
		if (sArraySfx != null) {
			sArraySfx.clear();
		}
	}

	/**
	 * Example: the screen links sfx 4 and 7, and this pass kept only 4. The link to 7 is deleted
	 * and its counter goes from 1 to 0, so sDelete is set and the row waits for dvaCleanUpSfx.
	 */
	private static void dvaUpdateNotUseSfx(long _scrId) {
		DB_cHmapScrSfx.dvaGetHmapScrSfx(_scrId);

		int i;
		int j;
		boolean deleteSfx = true;

		int sizeArrayScrSfx = DB_cHmapScrSfx.sArrayScrSfx.size();
		int sizeArraySfx = sArraySfx.size();

		for (i = 0; i < sizeArrayScrSfx; i++) {

			for (j = 0; j < sizeArraySfx; j++) {

				DB_cSfx sfx = sArraySfx.get(j);

				if (DB_cHmapScrSfx.sArrayScrSfx.get(i).dvaGetSfxId() == sfx.mId) {
					deleteSfx = false;
					break;
				}

			}

			// j equals the size only when the inner loop found no match, meaning this link's sfx
			// was not in the pass.
			if ((j == sizeArraySfx) && (deleteSfx == true)) {

				DB_cSfx sfxtemp = new DB_cSfx();
				sfxtemp.dvaGetSfxInfo(DB_cHmapScrSfx.sArrayScrSfx.get(i)
						.dvaGetSfxId());

				int counter = sfxtemp.mCounter;
				// The link is removed whatever the counter holds; only the counter update is
				// guarded.
				DB_cHmapScrSfx.dvaDeleteHmapScrSfx(DB_cHmapScrSfx.sArrayScrSfx
						.get(i).dvaGetId());

				// A counter already at 0 is not lowered further.
				if (counter >= Cst_SFX_MIN_COUNTER) {

					sfxtemp.dvaUpdateSfxCounter(counter - 1);

					if ((counter - 1) == Cst_SFX_DOESNT_EXIST)
						sDelete = true;
				}
			}
			// Reset for the next link, since a match leaves the flag false.
			deleteSfx = true;
		}
	}

	/**
	 * Removes every row whose counter is zero, along with its file, but only after a pass has
	 * raised sDelete; otherwise it runs no query.
	 */
	public static void dvaCleanUpSfx() {

		ArrayList<DB_cSfx> arraySfx;

		if (sDelete) {

			Cursor _c = DB_cOpenHelper.sDb.query("Sfx", T_ATTRIBUT,
					"Sfx_Counter = " + Cst_SFX_DOESNT_EXIST, null, null, null,
					null);
			arraySfx = dvaCursorToAllSfx(_c);
			int length = arraySfx.size();

			for (int i = 0; i < length; i++)
				arraySfx.get(i).dvaDeleteSfx();

			sDelete = false;
		}
	}

	private int dvaDeleteSfx() {
		int rowAffected = DB_cOpenHelper.sDb.delete("Sfx", "Sfx_Id=" + mId,
				null);

		// The file is deleted only when a row was actually removed.
		if (rowAffected >= 1)
			DL_cResource.dvaDeletFile(P_CMainClass.sApp, mName);

		return rowAffected;
	}

	/**
	 * A name not yet stored gets a new row with counter 1. A stored name gains a screen link, and
	 * its counter rises only when that link was not already present. New rows, and stored ones
	 * flagged isNew, are downloaded once the link insert succeeds. Each success adds this object
	 * to sArraySfx.
	 */
	private void dvaInsertSfx(JSONObject _jsonObject, String _host,
			long _scrid, Context _context) {

		DB_cHmapScrSfx hmapscrsfx;
		boolean succedInit = dvaInitSfx(_jsonObject, _host);

		if (succedInit) {

			// Also sets mExist as a side effect.
			mId = dvaSfxExist(mName);

			if (mId == Cst_SFX_DOESNT_EXIST) {

				ContentValues valeurs = new ContentValues();
				valeurs.put("Sfx_Name", mName);
				valeurs.put("Sfx_Url", mUrl);
				valeurs.put("Sfx_Counter", mCounter);
				mId = DB_cOpenHelper.sDb.insert("Sfx", null, valeurs);

				if (mId != Cst_SFX_INSERT_ERROR) {

					hmapscrsfx = new DB_cHmapScrSfx();

					if (hmapscrsfx.dvaInsertHmapScrSfx(_scrid, mId, mExist) != Cst_SFX_INSERT_ERROR) {

						DL_cResource.dvaWriteResFile(mName, _context,
								DL_cResource.dvaDownloadResource(mUrl));

						dvaKeepSfx();
					}
				}

			} else {

				if (mIsNew) {

					hmapscrsfx = new DB_cHmapScrSfx();

					if (hmapscrsfx.dvaInsertHmapScrSfx(_scrid, mId, mExist) != Cst_SFX_INSERT_ERROR) {

						// An existing link means this screen already counted the sfx, so only the
						// file is refreshed.
						if (hmapscrsfx.dvaIsExist()) {

							DL_cResource.dvaWriteResFile(mName, _context,
									DL_cResource.dvaDownloadResource(mUrl));

							dvaKeepSfx();

						} else {

							// The counter is read back from the table, not taken from mCounter,
							// which dvaInitSfx set to 1.
							dvaUpdateSfxCounter(dvaGetCounter(mId) + 1);

							DL_cResource.dvaWriteResFile(mName, _context,
									DL_cResource.dvaDownloadResource(mUrl));

							dvaKeepSfx();
						}
					}

				} else {

					hmapscrsfx = new DB_cHmapScrSfx();

					// Without isNew, the stored file is reused and nothing is downloaded.
					if (hmapscrsfx.dvaInsertHmapScrSfx(_scrid, mId, mExist) != Cst_SFX_INSERT_ERROR) {

						if (hmapscrsfx.dvaIsExist())
							dvaKeepSfx();

						else {

							dvaUpdateSfxCounter(dvaGetCounter(mId) + 1);
							dvaKeepSfx();
						}
					}

				}

			}
		} else
			mId = Cst_SFX_INSERT_ERROR;

	}

	/**
	 * Adding to sArraySfx marks the sfx as used in this pass for dvaUpdateNotUseSfx.
	 */
	private void dvaKeepSfx() {
		sArraySfx.add(this);
		for (int i = 0; i < sArraySfx.size(); i++) {

		}

	}

	/**
	 * Returns the number of rows updated, which is 0 when no row has mId.
	 */
	private int dvaUpdateSfxCounter(int _counter) {
		ContentValues valeurs = new ContentValues();
		valeurs.put("Sfx_Counter", _counter);
		int rowsAffected = DB_cOpenHelper.sDb.update("Sfx", valeurs, "Sfx_Id = "
				+ mId, null);
		return rowsAffected;

	}

	/**
	 * Returns false when name or isNew is missing or has the wrong type. mUrl is _host and the
	 * name joined directly, so _host must already end with any separator the address needs.
	 */
	private boolean dvaInitSfx(JSONObject _jObject, String _host) {

		boolean ok = true;

		try {

			mName = _jObject.getString("name");
			mUrl = _host + mName;
			mIsNew = _jObject.getBoolean("isNew");

			mCounter = Cst_SFX_MIN_COUNTER;

		} catch (JSONException e) {
			ok = false;
		} catch (Exception e) {
			ok = false;
		}
		return ok;
	}

	/**
	 * The name is bound as a parameter, so quotes inside it do not change the query.
	 */
	private long dvaSfxExist(String _name) {

		Cursor c = DB_cOpenHelper.sDb.query("Sfx", T_ATTRIBUT,
				"Sfx_Name = ?", new String[] { _name },
				null, null, null);

		return dvaCursorToId(c);
	}

	/**
	 * Reads only the first row, so if names repeat, the first returned id wins.
	 */
	private long dvaCursorToId(Cursor _c) {
		int _count = _c.getCount();

		if (_count == 0) {

			mExist = false;
			_c.close();
			return Cst_SFX_DOESNT_EXIST;
		}

		else {

			_c.moveToFirst();
			int id = _c.getInt(0);
			_c.close();

			mExist = true;
			return id;
		}
	}

	private void dvaGetSfxInfo(long _id) {
		Cursor c = DB_cOpenHelper.sDb.query("Sfx", T_ATTRIBUT,
				"Sfx_Id =" + _id, null,
				null, null, null);

		dvaCursorToSfx(c);
	}

	/**
	 * With no row, every field keeps its value. T_INDEX drives the switch, so each index needs a
	 * case that matches its T_ATTRIBUT position.
	 */
	private void dvaCursorToSfx(Cursor _c) {
		int _count = _c.getCount();
		int _indexLength;
		int i;

		if (_count == 0) {
			_c.close();
			return;
		}

		else {

			_c.moveToFirst();
			_indexLength = T_INDEX.length;

			for (i = 0; i < _indexLength; i++) {
				switch (T_INDEX[i]) {

				case 0:
					mId = _c.getInt(0);
					break;

				case 1:
					mName = _c.getString(1);
					break;

				case 2:
					mUrl = _c.getString(2);
					break;

				case 3:
					mCounter = _c.getInt(3);
					break;

				}
			}

			_c.close();
			return;
		}
	}

	private static int dvaGetCounter(long _id) {
		Cursor c = DB_cOpenHelper.sDb.query("Sfx", T_ATTRIBUT,
				"Sfx_Id = '" + _id + "'", null,
				null, null, null);

		return dvaCursorToCounter(c);
	}

	/**
	 * Returns 0 for a missing row, so a caller adding 1 writes 1.
	 */
	private static int dvaCursorToCounter(Cursor _c) {
		int _count = _c.getCount();

		if (_count == 0) {
			_c.close();
			return 0;
		}

		else {
			_c.moveToFirst();
			int _counter = _c.getInt(3);
			_c.close();
			return _counter;
		}
	}

	/**
	 * Returns an empty list, not null, for an empty table; the instance fields are not used.
	 */
	public ArrayList<DB_cSfx> dvaGetAllSfx() {

		Cursor c = DB_cOpenHelper.sDb.query("Sfx", T_ATTRIBUT, null,
				null, null,
				null, null);

		return dvaCursorToAllSfx(c);
	}

	/**
	 * Builds one new object per row from first to last, and closes the cursor in both branches.
	 */
	private static ArrayList<DB_cSfx> dvaCursorToAllSfx(Cursor _c) {

		int _count = _c.getCount();
		ArrayList<DB_cSfx> Sfxs;

		if (_count == 0) {
			_c.close();
			Sfxs = new ArrayList<DB_cSfx>(_count);
			return Sfxs;
		}

		else {

			Sfxs = new ArrayList<DB_cSfx>(_count);
			DB_cSfx Sfx;

			int i;
			int _indexLength;

			_c.moveToFirst();
			_indexLength = T_INDEX.length;

			do {
				Sfx = new DB_cSfx();

				for (i = 0; i < _indexLength; i++) {

					switch (T_INDEX[i]) {

					case 0:
						Sfx.mId = _c.getInt(0);
						break;

					case 1:
						Sfx.mName = _c.getString(1);
						break;

					case 2:
						Sfx.mUrl = _c.getString(2);
						break;

					case 3:
						Sfx.mCounter = _c.getInt(3);
						break;

					}
				}

				Sfxs.add(Sfx);

			} while (_c.moveToNext());

			_c.close();
			return Sfxs;
		}
	}

}
