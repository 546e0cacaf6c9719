/*
 * Records which LayerManager ids belong to which Screen ids as rows of the HmapScrLm table, each
 * keyed by HmSLm_Id. An instance inserts one pair, optionally reusing an identical stored row, and
 * keeps the row id and the already-existed flag. The static loaders replace sArrayScrLm with one
 * new instance per returned row. Every method relies on DB_cOpenHelper.sDb being open.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class DB_cHmapScrLm {

	/**
	 * Replaced by each load, never appended to; it is empty when nothing matches and null before
	 * the first load.
	 */
	public static ArrayList<DB_cHmapScrLm> sArrayScrLm;

	/**
	 * Return value if HMAP SCR LM doesn't exist
	 */
	public static final long Cst_HMAP_SCR_LM_DOESNT_EXIST = 0;
	/**
	 * Return value for insert error
	 */
	public static final long Cst_HMAP_SCR_LM_INSERT_ERROR = -1;

	private static final String[] T_ATTRIBUT = new String[] {
		"HmSLm_Id",
		"Scr_Id_Screen",
		"Lm_Id_LayerManager"
	};

	// Order in which the fields are read from the cursor
	private static final int[] T_INDEX = new int[] { 0, 1, 2 };

	////////////////////////////////////////////////////////////////////////////
	// DB object Var
	private int mLmId;
	private int mScrId;
	private long mId = 0;
	private boolean mExist;

	public long dvaInsertHmapScrLm(long _scrid, long _lmid, boolean _lmanagerExist) {
		// Only with _lmanagerExist true is the pair looked up first. For example, a stored row
		// with id 3 makes the method return 3 with mExist true. With false, an identical row may
		// be inserted again, and mExist keeps its old value.
		if (_lmanagerExist == true) {
			mId = dvaHmapExist(_scrid, _lmid);
			if (mId == 0) {
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("Scr_Id_Screen",
						_scrid);
				valeurs.put("Lm_Id_LayerManager",
						_lmid);

				// The insert result is the new row id, or -1 (Cst_HMAP_SCR_LM_INSERT_ERROR) when
				// it fails.
				mId = DB_cOpenHelper.sDb.insert(
						"HmapScrLm",
						null,
						valeurs);
			} else {
				mExist = true;
			}
		} else {
			ContentValues valeurs = new ContentValues();
			valeurs.put("Scr_Id_Screen", _scrid);
			valeurs.put("Lm_Id_LayerManager", _lmid);

			mId = DB_cOpenHelper.sDb.insert(
					"HmapScrLm",
					null,
					valeurs
					);
		}

		return mId;
	}

	public long dvaHmapExist(long _scrid, long _lmid) {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrLm",
				T_ATTRIBUT,
				"(Scr_Id_Screen = " + _scrid + ")"
				+ " AND " + "(Lm_Id_LayerManager = " + _lmid + ")",
				null,
				null,
				null,
				null);
		return dvaCursorToId(c);
	}

	private long dvaCursorToId(Cursor _c) {
		int _count = _c.getCount();

		// An empty cursor yields 0, matching Cst_HMAP_SCR_LM_DOESNT_EXIST, which the insert method
		// uses to decide whether to write.
		if (_count == 0) {
			_c.close();
			return 0;
		}

		_c.moveToFirst();
		int id = _c
				.getInt(0);

		_c.close();

		return id;
	}

	/**
	 * Needs an instance only to be called; its rows are stored in the static sArrayScrLm.
	 */
	public void dvaGetAllScrLm() {
		Cursor c = DB_cOpenHelper.sDb
				.query("HmapScrLm", T_ATTRIBUT, null,
						null, null, null, null);
		dvaCursorToAllhmapScrLm(c);
	}

	// ///////////////////////////////////
	// Méthodes publiques simples
	// ///////////////////////////////////

	public long dvaGetId() {
		return mId;
	}

	public int dvaGetLManagerId() {
		return mLmId;
	}

	public int dvaGetScrId() {
		return mScrId;
	}

	public boolean dvaIsExist() {
		return mExist;
	}

	/**
	 * Returns how many rows were removed for that HmSLm_Id, which is 0 if none.
	 */
	public static int dvaDeleteHmapScrLm(long id) {
		return DB_cOpenHelper.sDb.delete(
				"HmapScrLm",
				"HmSLm_Id" + "=" + id, null);
	}

	/**
	 * Loads only the layer manager links of one screen into sArrayScrLm, discarding its previous
	 * contents.
	 */
	public static void dvaGetHmapScrLm(long _ScrId) {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrLm",
				T_ATTRIBUT,
				"Scr_Id_Screen" + "="
						+ _ScrId, null, null, null, null);
		dvaCursorToAllhmapScrLm(c);
	}

	/**
	 * T_INDEX {0, 1, 2} reads the columns in T_ATTRIBUT order, giving mId, then mScrId, then
	 * mLmId. Each case is bound to one column, so T_INDEX changes only the order of the reads.
	 */
	private static void dvaCursorToAllhmapScrLm(Cursor _c) {
		DB_cHmapScrLm hmapScrLm;
		int _i, _count = _c.getCount(), _indexLength;

		if (_c.getCount() == 0) {
			_c.close();
			sArrayScrLm = new ArrayList<DB_cHmapScrLm>(_count);
			return;
		}

		sArrayScrLm = new ArrayList<DB_cHmapScrLm>(_count);
		_c.moveToFirst();
		_indexLength = T_INDEX.length;
		do {
			hmapScrLm = new DB_cHmapScrLm();
			for (_i = 0; _i < _indexLength; _i++) {
				switch (T_INDEX[_i]) {
				case 0:
					hmapScrLm.mId = _c.getInt(0);
					break;
				case 1:
					hmapScrLm.mScrId = _c.getInt(1);
					break;
				case 2:
					hmapScrLm.mLmId = _c.getInt(2);
					break;
				default:
					break;
				}
			}
			sArrayScrLm.add(hmapScrLm);
		} while (_c.moveToNext());
		_c.close();
	}

}
