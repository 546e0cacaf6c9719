/*
 * Keeps links between Screen ids and GManager ids in the HmapScrGm table, one row per link with
 * its own HmSGm_Id. dvaInsertHmapScrGm adds a link, or with _gmExist true reuses a matching one,
 * and stores the row id and the found-or-new state on the instance. Queries by screen or over the
 * whole table load rows into new instances in the static sArrayScrGm. DB_cOpenHelper.sDb must
 * already be open.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class DB_cHmapScrGm {

	/**
	 * Overwritten by each dvaGetAllHmapScrGm or dvaGetHmapScrGm call. It becomes an empty list
	 * when no row matches and is null before any call.
	 */
	public static ArrayList<DB_cHmapScrGm> sArrayScrGm;

	/**
	 * Return value if HMAP SCR GM doesn't exist
	 */
	public static final long Cst_HMAP_SCR_GM_DOESNT_EXIST = 0;
	/**
	 * Return value for insert error
	 */
	public static final long Cst_HMAP_SCR_GM_INSERT_ERROR = -1;

	private static final String[] T_ATTRIBUT = new String[] {
		"HmSGm_Id",
		"Scr_Id_Screen",
		"Gm_Id_GManager"
	};

	// Order in which the fields are read from the cursor
	private static final int[] T_INDEX = new int[] { 0, 1, 2 };

	////////////////////////////////////////////////////////////////////////////
	// DB object Var
	private int mGmId;
	private int mScrId;
	private long mId = 0;
	private boolean mExist;

	public long dvaInsertHmapScrGm(long _scrid, long _gmid, boolean _gmExist){
		// The lookup runs only when _gmExist is true: a hit keeps the stored row id and sets
		// mExist true, and a miss inserts and sets mExist false. With _gmExist false, the row is
		// inserted without any check.
		if (_gmExist == true){
			mId = dvaHmapExist(_scrid, _gmid);
			if( mId == 0){
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("Scr_Id_Screen"      , _scrid); 
				valeurs.put("Gm_Id_GManager"      , _gmid); 

				// The new row id comes back, or -1 (Cst_HMAP_SCR_GM_INSERT_ERROR) if SQLite
				// refuses the insert.
				mId = DB_cOpenHelper.sDb.insert(
						"HmapScrGm", 
						null, 
						valeurs                      
						);
			}
			else{
				mExist = true;
			}
		}
		else{
			ContentValues valeurs = new ContentValues();
			valeurs.put("Scr_Id_Screen"      , _scrid); 
			valeurs.put("Gm_Id_GManager"      , _gmid); 

			mId = DB_cOpenHelper.sDb.insert(
					"HmapScrGm", 
					null, 
					valeurs                      
					);
		}

		return mId;
	}

	public long dvaHmapExist(long _scrid, long _gmId){
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrGm",
				T_ATTRIBUT,
				"(Scr_Id_Screen = " + _scrid +")"
				+ " AND " + "(Gm_Id_GManager = " + _gmId + ")",
				null,
				null,
				null, 
				null);
		return dvaCursorToId(c);
	}

	private long dvaCursorToId(Cursor _c){
		int _count = _c.getCount();

		// No match gives 0, the Cst_HMAP_SCR_GM_DOESNT_EXIST value. The cursor is closed whether
		// or not a row was found.
		if (_count == 0) {
			_c.close();
			return 0;
		}

		_c.moveToFirst();
		// Column 0 is HmSGm_Id, taken from the first matching row only.
		int id = _c.getInt(0);

		_c.close();

		return id;
	}

	public void dvaGetAllHmapScrGm() {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrGm",
				T_ATTRIBUT,
				null,
				null,
				null,
				null, 
				null);
		dvaCursorToAllhmapScrGm(c);
	}

	public long dvaGetId() {
		return mId;
	}

	public int dvaGetGmId() {
		return mGmId;
	}

	public int dvaGetScrId() {
		return mScrId;
	}

	public boolean dvaIsExist() {
		return mExist;
	}

	/**
	 * Deletes by primary key and returns the affected row count, 0 when the id is unknown.
	 */
	public static int dvaDeleteHmapScrGm(long id) {
		return DB_cOpenHelper.sDb.delete("HmapScrGm",
				"HmSGm_Id" + "=" + id,
				null);
	}

	public static void dvaGetHmapScrGm(long _ScrId){
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrGm",
				T_ATTRIBUT,
				"Scr_Id_Screen" + "=" + _ScrId,
				null,
				null,
				null, 
				null);
		dvaCursorToAllhmapScrGm(c);              
	}

	/**
	 * With T_INDEX {0, 1, 2}, columns are read in T_ATTRIBUT order into mId, mScrId and mGmId.
	 * mExist is never set here, so these objects report false.
	 */
	private static void dvaCursorToAllhmapScrGm(Cursor _c) {
		DB_cHmapScrGm hmapScrGm;
		int _i, _count = _c.getCount(), _indexLength;
		if (_c.getCount() == 0) {
			_c.close();
			sArrayScrGm = new ArrayList<DB_cHmapScrGm>(_count);
			return;
		}
		sArrayScrGm = new ArrayList<DB_cHmapScrGm>(_count);
		_c.moveToFirst();
		_indexLength = T_INDEX.length;
		do {
			hmapScrGm = new DB_cHmapScrGm();
			for (_i = 0; _i < _indexLength; _i++) {
				switch (T_INDEX[_i]) {
				case 0:
					hmapScrGm.mId = _c.getInt(0);
					break;
				case 1:
					hmapScrGm.mScrId = _c.getInt(1);
					break;
				case 2:
					hmapScrGm.mGmId = _c.getInt(2);
					break;
				default:
					break;
				}
			}
			sArrayScrGm.add(hmapScrGm);
		} while (_c.moveToNext());
		_c.close();
	}

}
