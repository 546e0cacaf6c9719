/*
 * Stores and reads pairs of a LayerManager id and a Layer id as rows of the HmapLmL table, keyed
 * by HmLmL_Id. dvaInsertHmapLmL writes a pair, or with the existence flag set first looks for the
 * same pair and reuses its id. The static readers turn query results into fresh instances held in
 * sArrayLmL. DB_cOpenHelper.sDb has to be open before any method runs.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class DB_cHmapLmL {

	/**
	 * Every read through dvaGetAllLmL or dvaGetHmapLmL replaces this list; no match gives an empty
	 * list, and it is null until the first read.
	 */
	public static ArrayList<DB_cHmapLmL> sArrayLmL;

	/**
	 * Return value if HMAP LM L doesn't exist
	 */
	public static final long Cst_HMAP_LM_L_DOESNT_EXIST = 0;
	/**
	 * Return value for insert error
	 */
	public static final long Cst_HMAP_LM_L_INSERT_ERROR = -1;

	private static final String[] T_ATTRIBUT = new String[] {
		"HmLmL_Id",
		"L_Id_Layer",
		"Lm_Id_LayerManager"
	};

	// Order in which the fields are read from the cursor
	private static final int[] T_INDEX = new int[] { 0, 2, 1 };

	////////////////////////////////////////////////////////////////////////////
	// DB object Var
	private int mLmId;
	private int mLId;
	private long mId = 0;
	private boolean mExist;

	public long dvaInsertHmapLmL(long _lmId,
			long _layerId, boolean _layerExist) {
		// Only this branch checks for duplicates. For example, a stored pair with row id 7 returns
		// 7 and sets mExist true. With _layerExist false, a second identical row is inserted, and
		// mExist is not touched.
		if (_layerExist == true) {
			mId = dvaHmapExist(_lmId, _layerId);
			if (mId == 0) {
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("Lm_Id_LayerManager",
						_lmId);
				valeurs.put("L_Id_Layer",
						_layerId);

				// Returns -1, matching Cst_HMAP_LM_L_INSERT_ERROR, if SQLite cannot insert the
				// row.
				mId = DB_cOpenHelper.sDb.insert(
						"HmapLmL",
						null,
						valeurs);
			} else {
				mExist = true;
			}
		} else {
			ContentValues valeurs = new ContentValues();
			valeurs.put("Lm_Id_LayerManager", _lmId);
			valeurs.put("L_Id_Layer", _layerId);

			mId = DB_cOpenHelper.sDb.insert(
					"HmapLmL",
					null,
					valeurs
					);
		}

		return mId;
	}

	public long dvaHmapExist(long _lmId, long _lId) {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapLmL",
				T_ATTRIBUT,
				"(Lm_Id_LayerManager = "
				+ _lmId + ")"
				+ " AND "
				+ "(L_Id_Layer = "
				+ _lId + ")",
				null,
				null,
				null,
				null);
		return dvaCursorToId(c);
	}

	private long dvaCursorToId(Cursor _c) {
		int _count = _c.getCount();
		// Returning 0 for no match is what Cst_HMAP_LM_L_DOESNT_EXIST stands for; the cursor is
		// closed on both paths.
		if (_count == 0) {
			_c.close();
			return 0;
		}
		_c.moveToFirst();
		int id = _c.getInt(0);
		_c.close();

		return id;
	}

	/**
	 * Called on an instance, but the rows go to the static sArrayLmL rather than into this object.
	 */
	public void dvaGetAllLmL() {
		Cursor c = DB_cOpenHelper.sDb
				.query("HmapLmL", T_ATTRIBUT, null,
						null, null, null, null);
		dvaCursorToAllhmapLmL(c);
	}

	public long dvaGetId(){
		return mId;
	}

	public int dvaGetLayerLManagerId() {
		return mLmId;
	}

	public int dvaGetLayerId() {
		return mLId;
	}

	public boolean dvaIsExist() {
		return mExist;
	}

	public static int dvaDeleteHmapLmL(long id) {
		return  DB_cOpenHelper.sDb.delete(
				"HmapLmL",
				"HmLmL_Id" 
				+ "=" 
				+ id,
				null);
	}

	/**
	 * Fills sArrayLmL with only the rows of one layer manager, replacing whatever the list held.
	 */
	public static void dvaGetHmapLmL(long _LmId) {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapLmL",
				T_ATTRIBUT,
				"Lm_Id_LayerManager" + "=" + _LmId,
				null,
				null,
				null,
				null);
		dvaCursorToAllhmapLmL(c);
	}

	/**
	 * Each case reads a fixed cursor column, and T_INDEX {0, 2, 1} just orders the cases. This
	 * gives column 0 to mId, column 1 (L_Id_Layer) to mLId and column 2 (Lm_Id_LayerManager) to
	 * mLmId.
	 */
	private static void dvaCursorToAllhmapLmL(Cursor _c) {
		DB_cHmapLmL hmapLmL;
		int _i, _count = _c.getCount(), _indexLength;
		if (_c.getCount() == 0) {
			_c.close();
			sArrayLmL = new ArrayList<DB_cHmapLmL>(_count);
			return;
		}
		sArrayLmL = new ArrayList<DB_cHmapLmL>(_count);
		_c.moveToFirst();
		_indexLength = T_INDEX.length;
		do {
			hmapLmL = new DB_cHmapLmL();
			for (_i = 0; _i < _indexLength; _i++) {
				switch (T_INDEX[_i]) {
				case 0:
					hmapLmL.mId = _c.getInt(
							0);
					break;
				case 1:
					hmapLmL.mLmId = _c.getInt(
							2);
					break;
				case 2:
					hmapLmL.mLId = _c.getInt(
							1);
					break;
				default:
					break;
				}
			}
			sArrayLmL.add(hmapLmL);
		} while (_c.moveToNext());
		_c.close();
	}
}
