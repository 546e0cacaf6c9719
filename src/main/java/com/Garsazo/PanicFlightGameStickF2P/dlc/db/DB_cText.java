/*
 * Keeps the Text table and its downloaded text files in step with the texts a server response
 * lists for one screen. dvaUpdateResText reads the "text" entry, which is either an array or a
 * single object. Each item is looked up by name, inserted or linked to the screen through
 * DB_cHmapScrText, downloaded when it is new or flagged isNew, and collected in the static
 * sArrayText. Txt_Counter counts the screen links that use a row: a new link raises it, and
 * dvaUpdateNotUseText lowers it when it drops a link to a text absent from this pass. Rows that
 * reach zero are only flagged through sDelete and are removed with their files by dvaCleanUpText,
 * and dvaInitArrayText must run before any update.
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

public class DB_cText {

	/**
	 * Row id of this text; 0 until a lookup or insert sets it, and Cst_TXT_INSERT_ERROR when the
	 * JSON entry cannot be read.
	 */
	private long mId = DB_cText.Cst_TXT_DOESNT_EXIST;
	private String mName;
	private String mUrl;
	/**
	 * Count of screen links using this text, mirrored from Txt_Counter; a newly inserted row
	 * starts at 1.
	 */
	private int mCounter = 1;

	/**
	 * True when dvaCursorToId found a stored row with this name; it is handed to the screen-link
	 * insert.
	 */
	private boolean mExist;
	/**
	 * Taken from the entry's isNew flag. For a text already stored, it forces a fresh download.
	 */
	private boolean mIsNew;

	/**
	 * Set once some counter falls to zero; dvaCleanUpText acts only while it is true and then
	 * clears it.
	 */
	private static boolean sDelete;
	/**
	 * Texts handled during the current pass. Links of this screen to any text not in the list
	 * count as unused, and the list is emptied when the pass ends.
	 */
	public static ArrayList<DB_cText> sArrayText;

	/**
	 * Used both as the "not found" id and as the counter value at which a row is deleted.
	 */
	private static final long Cst_TXT_DOESNT_EXIST = 0;
	/**
	 * Same value SQLiteDatabase.insert returns when it fails.
	 */
	private static final long Cst_TXT_INSERT_ERROR = -1;
	private static final int Cst_TXT_MIN_COUNTER = 1;

	/**
	 * The readers below depend on this order, fetching id, name, url and counter from cursor
	 * positions 0 to 3.
	 */
	private static final String T_ATTRIBUT[] = {

			"Txt_Id", "Txt_Name", "Txt_Url", "Txt_Counter" };

	private static final int T_INDEX[] = {
			0, 1, 2, 3 };


	/**
	 * Nothing happens unless the key is present; opt returns null only for a missing key.
	 */
	public static void dvaUpdateResText(JSONObject _JSONRespElement,
			long _screenId, String _host) {

		if (_JSONRespElement.opt("text") != null) {
			
			dvaUpdateTexts(_JSONRespElement, _screenId, _host);
		}
	}

	private static void dvaUpdateTexts(JSONObject JSONArrayRespElement,
			long screenId, String host) {

		JSONArray jArrayText;
		JSONObject jObjectText;

		try {

			// Handles either an array of text objects or one object. Any other value skips
			// insertion, yet the unused-link pass still runs.
			Object obj = JSONArrayRespElement.get("text");

			if (obj instanceof JSONArray) {

				jArrayText = JSONArrayRespElement.getJSONArray("text");

				int length = jArrayText.length();

				for (int j = 0; j < length; j++) {

					DB_cText Text = new DB_cText();
					Text.dvaInsertText(jArrayText.getJSONObject(j), host,
							screenId, P_CMainClass.sApp);
				}

			} else if (obj instanceof JSONObject) {

				jObjectText = JSONArrayRespElement.getJSONObject("text");

				// The single-object form is skipped when its name is null; array items are not
				// checked here, and dvaInitText rejects the bad ones.
				if (!jObjectText.isNull("name")) {

					DB_cText Text = new DB_cText();
					Text.dvaInsertText(jObjectText, host, screenId,
							P_CMainClass.sApp);
				}
			}
			// Has to come before dvaResetArrayText, which empties the list this pass compares
			// against. An exception thrown earlier skips both.
			dvaUpdateNotUseText(screenId);
			dvaResetArrayText();

		} catch (JSONException e) {

		} catch (Exception e) {

		}

	}

	/**
	 * Call before any update, because dvaKeepText and dvaUpdateNotUseText read sArrayText without
	 * checking for null.
	 */
	public static void dvaInitArrayText() {
		sDelete = false;
		sArrayText = new ArrayList<DB_cText>();
	}

	public static void dvaFreeArrayText() {
		if (sArrayText != null) {
			sArrayText.clear();
			sArrayText = null;
		}
	}

	private static void dvaResetArrayText() {
		if (sArrayText != null) {
			sArrayText.clear();
		}
	}

	/**
	 * Example: the screen has links to texts 2 and 9, but this pass kept only 2. The link to 9 is
	 * deleted, and its counter drops from 1 to 0, so sDelete is raised.
	 */
	private static void dvaUpdateNotUseText(long _scrId) {
		DB_cHmapScrText.dvaGetHmapScrText(_scrId);

		int i;
		int j;
		boolean deletetext = true;

		int sizeArrayScrText = DB_cHmapScrText.sArrayScrText.size();
		int sizeArrayText = sArrayText.size();

		for (i = 0; i < sizeArrayScrText; i++) {

			for (j = 0; j < sizeArrayText; j++) {

				DB_cText text = sArrayText.get(j);

				if (DB_cHmapScrText.sArrayScrText.get(i).dvaGetTextId() == text.mId) {
					deletetext = false;
					break;
				}

			}

			// The inner loop reaches the size only when no kept text matched this link.
			if ((j == sizeArrayText) && (deletetext == true)) {

				DB_cText texttemp = new DB_cText();
				texttemp.dvaGetTextInfo(DB_cHmapScrText.sArrayScrText.get(i)
						.dvaGetTextId());

				int counter = texttemp.mCounter;
				// The link goes even if the counter is not lowered.
				DB_cHmapScrText.dvaDeleteHmapScrText(DB_cHmapScrText.sArrayScrText
						.get(i).dvaGetId());

				// A zero counter stays at zero rather than going negative.
				if (counter >= Cst_TXT_MIN_COUNTER) {

					texttemp.dvaUpdateTextCounter(counter - 1);

					if ((counter - 1) == Cst_TXT_DOESNT_EXIST)
						sDelete = true;
				}
			}
			// Restored before the next link, because a match cleared it.
			deletetext = true;

		}
	}

	/**
	 * Runs only after sDelete was raised. It then deletes each row whose counter is zero, and that
	 * row's file.
	 */
	public static void dvaCleanUpText() {

		ArrayList<DB_cText> arrayText;

		if (sDelete) {

			Cursor _c = DB_cOpenHelper.sDb.query("Text", T_ATTRIBUT,
					"Txt_Counter = " + Cst_TXT_DOESNT_EXIST, null, null, null,
					null);
			arrayText = dvaCursorToAllText(_c);
			int length = arrayText.size();

			for (int i = 0; i < length; i++)
				arrayText.get(i).dvaDeleteText();

			sDelete = false;

		}
	}

	private int dvaDeleteText() {
		int rowAffected = DB_cOpenHelper.sDb.delete("Text", "Txt_Id=" + mId,
				null);

		// The file is removed only if the delete actually hit a row.
		if (rowAffected >= 1)
			DL_cResource.dvaDeletFile(P_CMainClass.sApp, mName);

		return rowAffected;
	}

	/**
	 * An unreadable entry leaves mId as Cst_TXT_INSERT_ERROR. An unknown name gets a row with
	 * counter 1, a link and a download. A known name gets a link, a counter increment only when
	 * the link is new, and a download only if isNew is set. Each success ends by adding this
	 * object to sArrayText.
	 */
	private void dvaInsertText(JSONObject _jsonObject, String _host,
			long _scrid, Context _context) {

		DB_cHmapScrText hmapscrtext;
		boolean succedInit = dvaInitText(_jsonObject, _host);

		if (succedInit) {

			// Side effect: sets mExist.
			mId = dvaTextExist(mName);

			if (mId == Cst_TXT_DOESNT_EXIST) {

				ContentValues valeurs = new ContentValues();
				valeurs.put("Txt_Name", mName);
				valeurs.put("Txt_Url", mUrl);
				valeurs.put("Txt_Counter", mCounter);
				mId = DB_cOpenHelper.sDb.insert("Text", null, valeurs);

				if (mId != Cst_TXT_INSERT_ERROR) {

					hmapscrtext = new DB_cHmapScrText();

					// Nothing is downloaded unless both the row and its link were stored.
					if (hmapscrtext.dvaInsertHmapScrText(_scrid, mId, mExist) != Cst_TXT_INSERT_ERROR) {

						DL_cResource.dvaWriteResFile(mName, _context,
								DL_cResource.dvaDownloadResource(mUrl));

						dvaKeepText();

					}
				}
			} else {

				if (mIsNew) {

					hmapscrtext = new DB_cHmapScrText();

					if (hmapscrtext.dvaInsertHmapScrText(_scrid, mId, mExist) != Cst_TXT_INSERT_ERROR) {

						// The link already existed, so the counter is left as is and only the file
						// is fetched again.
						if (hmapscrtext.dvaIsExist()) {

							DL_cResource.dvaWriteResFile(mName, _context,
									DL_cResource.dvaDownloadResource(mUrl));

							dvaKeepText();

						} else {

							// Reads the stored counter, since mCounter was reset to 1 by
							// dvaInitText.
							dvaUpdateTextCounter(dvaGetCounter(mId) + 1);

							DL_cResource.dvaWriteResFile(mName, _context,
									DL_cResource.dvaDownloadResource(mUrl));

							dvaKeepText();
						}
					}

				} else {

					hmapscrtext = new DB_cHmapScrText();

					// Known text without isNew: the existing file is kept and nothing is
					// downloaded.
					if (hmapscrtext.dvaInsertHmapScrText(_scrid, mId, mExist) != Cst_TXT_INSERT_ERROR) {

						if (hmapscrtext.dvaIsExist())
							dvaKeepText();

						else {

							dvaUpdateTextCounter(dvaGetCounter(mId) + 1);
							dvaKeepText();
						}
					}
				}

			}
		} else
			mId = Cst_TXT_INSERT_ERROR;
	}

	/**
	 * Being in sArrayText keeps this text's link alive in dvaUpdateNotUseText.
	 */
	private void dvaKeepText() {
		sArrayText.add(this);
		for (int i = 0; i < sArrayText.size(); i++) {

		}

	}

	/**
	 * Returns the number of rows changed; 0 means no row has mId.
	 */
	private int dvaUpdateTextCounter(int _counter) {
		ContentValues valeurs = new ContentValues();
		valeurs.put("Txt_Counter", _counter);
		int rowsAffected = DB_cOpenHelper.sDb.update("Text", valeurs,
				"Txt_Id = " + mId, null);
		return rowsAffected;

	}

	/**
	 * Returns false when name or isNew is absent or has the wrong type. The url is _host followed
	 * directly by the name.
	 */
	private boolean dvaInitText(JSONObject _jObject, String _host) {

		boolean ok = true;

		try {

			mName = _jObject.getString("name");
			mUrl = _host + mName;
			mIsNew = _jObject.getBoolean("isNew");

			
			// Start value for a row that may be inserted next.
			mCounter = Cst_TXT_MIN_COUNTER;

		} catch (JSONException e) {

			ok = false;
		} catch (Exception e) {
			ok = false;
		}
		return ok;
	}

	/**
	 * Binding the name as an argument keeps its characters out of the SQL text.
	 */
	private long dvaTextExist(String _name) {

		Cursor c = DB_cOpenHelper.sDb.query("Text", T_ATTRIBUT,
				"Txt_Name = ?", new String[] { _name },
				null, null, null);

		return dvaCursorToId(c);
	}

	/**
	 * Only the first matching row is read; with repeated names, its id is used.
	 */
	private long dvaCursorToId(Cursor _c) {
		int _count = _c.getCount();

		if (_count == 0) {

			mExist = false;
			_c.close();
			return Cst_TXT_DOESNT_EXIST;

		}

		else {

			_c.moveToFirst();
			int id = _c.getInt(0);
			_c.close();

			mExist = true;
			return id;
		}

	}

	private void dvaGetTextInfo(long _id) {
		Cursor c = DB_cOpenHelper.sDb.query("Text", T_ATTRIBUT,
				"Txt_Id = '" + _id + "'", null,
				null, null, null);

		dvaCursorToText(c);
	}

	/**
	 * Returns without changes when no row matches. Each T_INDEX entry must have a case whose
	 * column matches its place in T_ATTRIBUT.
	 */
	private void dvaCursorToText(Cursor _c) {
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
		Cursor c = DB_cOpenHelper.sDb.query("Text", T_ATTRIBUT,
				"Txt_Id = '" + _id + "'", null,
				null, null, null);

		return dvaCursorToCounter(c);
	}

	/**
	 * A missing row reads as counter 0, so an increment stores 1.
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
	 * Gives an empty list, never null, when the table is empty; no instance field is involved.
	 */
	public ArrayList<DB_cText> dvaGetAllText() {
		Cursor c = DB_cOpenHelper.sDb.query("Text", T_ATTRIBUT, null,
				null, null,
				null, null);

		return dvaCursorToAllText(c);
	}

	/**
	 * Makes one fresh object per row in cursor order, and closes the cursor on both paths.
	 */
	private static ArrayList<DB_cText> dvaCursorToAllText(Cursor _c) {

		int _count = _c.getCount();
		ArrayList<DB_cText> Texts;

		if (_count == 0) {
			_c.close();
			Texts = new ArrayList<DB_cText>(_count);
			return Texts;
		}

		else {

			Texts = new ArrayList<DB_cText>(_count);
			DB_cText Text;
			int i;
			int _indexLength;

			_c.moveToFirst();

			_indexLength = T_INDEX.length;

			do {
				Text = new DB_cText();

				for (i = 0; i < _indexLength; i++) {

					switch (T_INDEX[i]) {
					case 0:
						Text.mId = _c.getInt(0);
						break;

					case 1:
						Text.mName = _c.getString(1);
						break;

					case 2:
						Text.mUrl = _c.getString(2);
						break;

					case 3:
						Text.mCounter = _c.getInt(3);
						break;
					}
				}

				Texts.add(Text);

			} while (_c.moveToNext());

			_c.close();
			return Texts;
		}
	}
}
