/*
 * Links Screen ids to CstTable ids through the HmapScrCst table, whose rows are keyed by
 * HmSCst_Id. An instance inserts a pair and records the row id it ended up with and whether the
 * pair was found already stored. The static loaders convert every returned row into a new instance
 * in sArrayScrCst. All queries and writes use DB_cOpenHelper.sDb, so that handle must be open
 * before the first call.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class DB_cHmapScrCst {

	/**
	 * Holds only the result of the latest load; each load builds a new list, empty when no row
	 * matches.
	 */
	public static ArrayList<DB_cHmapScrCst> sArrayScrCst;

	/**
	 * Return value if HMAP SCR CST doesn't exist
	 */
	public static final long Cst_HMAP_SCR_CST_DOESNT_EXIST = 0;
	/**
	 * Return value for insert error
	 */
	public static final long Cst_HMAP_SCR_CST_INSERT_ERROR = -1;

	private static final String[] T_ATTRIBUT = new String[] {
		"HmSCst_Id",
		"Scr_Id_Screen",
		"Cst_Id_CstTable"
	};

	// Order in which the fields are read from the cursor
	private static final int[] T_INDEX = new int[] { 0, 1, 2 };

	////////////////////////////////////////////////////////////////////////////
	// DB object Var
	private int mScrId;
	private int mCstId;
	private long mId = 0;
	private boolean mExist;


	public long dvaInsertHmapScrCst(long _scrid, long _csttid, boolean _CstExist){
		// When _CstExist is true, an existing (screen, CstTable) pair is looked up and its id
		// reused, setting mExist true. When it is false, the insert always runs, duplicates
		// included, and mExist is left unchanged.
		if (_CstExist == true){
			mId = dvaHmapExist(_scrid, _csttid);
			if( mId == 0){
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("Scr_Id_Screen" , _scrid);  
				valeurs.put("Cst_Id_CstTable" , _csttid);

				// The returned row id, or -1 on failure (Cst_HMAP_SCR_CST_INSERT_ERROR), becomes
				// mId and the method's result.
				mId = DB_cOpenHelper.sDb.insert(
						"HmapScrCst", 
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
			valeurs.put("Scr_Id_Screen" , _scrid);  
			valeurs.put("Cst_Id_CstTable" , _csttid);

			mId = DB_cOpenHelper.sDb.insert(
					"HmapScrCst", 
					null, 
					valeurs                      
					);
		}

		return mId;
	}

	/**
	 * _textid is compared against Cst_Id_CstTable. Both ids are longs concatenated into the
	 * selection, so no selection arguments are passed.
	 */
	public long dvaHmapExist(long _scrid, long _textid){
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrCst",
				T_ATTRIBUT,
				"(Scr_Id_Screen = " + _scrid +")"
				+ " AND " + "(Cst_Id_CstTable = " + _textid + ")",
				null,
				null,
				null, 
				null);
		return dvaCursorToId(c);
	}

	private long dvaCursorToId(Cursor _c){
		int _count = _c.getCount();
		// Zero rows returns 0, the Cst_HMAP_SCR_CST_DOESNT_EXIST value that the insert method
		// reads as "not stored yet".
		if (_count == 0) {
			_c.close();
			return 0;
		}
		_c.moveToFirst();
		int id = _c.getInt(0);
		_c.close();

		return id;
	}

	public void dvaGetAllHmapScrCst() {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrCst",
				T_ATTRIBUT,
				null,
				null,
				null,
				null, 
				null);
		dvaCursorToAllhmapScrCst(c);
	}

	public long dvaGetId() {
		return mId;
	}

	public int dvaGetCstId() {
		return mCstId;
	}

	public int dvaGetScrId() {
		return mScrId;
	}

	public boolean dvaIsExist() {
		return mExist;
	}

	/**
	 * The count of deleted rows is returned, which is 0 if the id matches nothing.
	 */
	public static int dvaDeleteHmapScrCst(long id) {
		return DB_cOpenHelper.sDb.delete("HmapScrCst",
				"HmSCst_Id" + "=" + id,
				null);
	}

	public static void dvaGetHmapScrCst(long _ScrId){
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapScrCst",
				T_ATTRIBUT,
				"Scr_Id_Screen" + "=" + _ScrId,
				null,
				null,
				null, 
				null);
		dvaCursorToAllhmapScrCst(c);              
	}

	/**
	 * T_INDEX {0, 1, 2} reads the columns in T_ATTRIBUT order: mId, then mScrId, then mCstId. Each
	 * case reads a fixed column, so reordering T_INDEX changes only the read order.
	 */
	private static void dvaCursorToAllhmapScrCst(Cursor _c) {
		DB_cHmapScrCst hmapScrCst;
		int _i, _count = _c.getCount(), _indexLength;
		if (_c.getCount() == 0) {
			_c.close();
			sArrayScrCst = new ArrayList<DB_cHmapScrCst>(_count);
			return;
		}
		sArrayScrCst = new ArrayList<DB_cHmapScrCst>(_count);
		// A fresh cursor sits before the first row, so moveToFirst is needed. The do/while then
		// ends when moveToNext returns false after the last row.
		_c.moveToFirst();
		_indexLength = T_INDEX.length;
		do {
			hmapScrCst = new DB_cHmapScrCst();
			for (_i = 0; _i < _indexLength; _i++) {
				switch (T_INDEX[_i]) {
				case 0:
					hmapScrCst.mId = _c.getInt(0);
					break;
				case 1:
					hmapScrCst.mScrId = _c.getInt(1);
					break;
				case 2:
					hmapScrCst.mCstId = _c.getInt(2);
					break;
				default:
					break;
				}
			}
			sArrayScrCst.add(hmapScrCst);
		} while (_c.moveToNext());
		_c.close();
	}

}
