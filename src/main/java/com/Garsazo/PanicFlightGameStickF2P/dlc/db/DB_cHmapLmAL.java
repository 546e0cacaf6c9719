/*
 * Links LayerManager ids to AnimList ids through rows of the HmapLmAl table, each row having its
 * own HmLmAl_Id. An instance inserts one pair, optionally reusing a matching row, and keeps the
 * resulting row id and whether that row was already there. The readers rebuild the shared static
 * list sArrayLmAl with one new instance per row. Every call goes through DB_cOpenHelper.sDb, which
 * must be open first.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class DB_cHmapLmAL {

	/**
	 * Rebuilt, not appended to, by each read through dvaGetAllLmAL or dvaGetHmapLmAl. It is an
	 * empty list when nothing matches and null before the first read.
	 */
	public static ArrayList<DB_cHmapLmAL> sArrayLmAl;

	/**
	 * Return value if HMAP LM AL doesn't exist
	 */
	public static final long Cst_HMAP_LM_AL_DOESNT_EXIST = 0;
	/**
	 * Return value for insert error
	 */
	public static final long Cst_HMAP_LM_AL_INSERT_ERROR = -1;

	private static final String[] T_ATTRIBUT = new String[] {
		"HmLmAl_Id",
		"Al_Id_AnimList",
		"Lm_Id_LayerManager"
	};

	// Order in which the fields are read from the cursor
	private static final int[] T_INDEX = new int[] { 0, 2, 1 };

	////////////////////////////////////////////////////////////////////////////
	// DB object Var
	private int mLmId;
	private int mAlId;
	private long mId = 0;
	private boolean mExist;

	public long dvaInsertHmapLmAL(long _lmId, long _animlistId, boolean _animlistExist){
		// With _animlistExist true, a stored pair is reused instead of duplicated: mId takes its
		// row id and mExist becomes true. With false, a row is inserted even if the pair already
		// exists, and mExist keeps its earlier value.
		if (_animlistExist == true){
			mId = dvaHmapExist(_lmId, _animlistId);
			if( mId == 0){
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("Lm_Id_LayerManager"      , _lmId); 
				valeurs.put("Al_Id_AnimList"          , _animlistId); 

				// SQLiteDatabase.insert gives the new row id, or -1 (Cst_HMAP_LM_AL_INSERT_ERROR)
				// when the row cannot be written.
				mId = DB_cOpenHelper.sDb.insert(
						"HmapLmAl", 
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
			valeurs.put("Lm_Id_LayerManager"      , _lmId); 
			valeurs.put("Al_Id_AnimList"          , _animlistId); 

			mId = DB_cOpenHelper.sDb.insert(
					"HmapLmAl", 
					null, 
					valeurs                      
					);
		}


		return mId;
	}


	public long dvaHmapExist(long _lmId, long _animlistId){
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapLmAl",
				T_ATTRIBUT,
				"(Lm_Id_LayerManager = " + _lmId +")"
				+ " AND " + "(Al_Id_AnimList = " + _animlistId + ")",
				null,
				null,
				null, 
				null);
		return dvaCursorToId(c);
	}

	private long dvaCursorToId(Cursor _c){
		int _count = _c.getCount();
		// An empty result returns 0, equal to Cst_HMAP_LM_AL_DOESNT_EXIST; this is how
		// dvaInsertHmapLmAL tells that the pair is absent.
		if (_count == 0) {
			_c.close();
			return 0;
		}
		_c.moveToFirst();
		// Column 0 is HmLmAl_Id because the cursor follows T_ATTRIBUT. If the pair is stored
		// twice, only the first row counts.
		int id = _c.getInt(0);
		_c.close();

		return id;
	}

	public void dvaGetAllLmAL() {
		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapLmAl",
				T_ATTRIBUT,
				null,
				null,
				null,
				null, 
				null);
		dvaCursorToAllhmapLmAl(c);
	}

	public long dvaGetId() {
		return mId;
	}

	public int dvaGetLayerLManagerId() {
		return mLmId;
	}

	public int dvaGetAnimListId() {
		return mAlId;
	}

	public boolean dvaIsExist() {
		return mExist;
	}

	/**
	 * Returns the number of rows deleted, so 0 means no row had that id.
	 */
	public static int dvaDeleteHmapLmAl(long id) {
		return DB_cOpenHelper.sDb.delete("HmapLmAl",
				"HmLmAl_Id" + "=" + id,
				null);
	}


	public static void dvaGetHmapLmAl(long _LmId){

		Cursor c = DB_cOpenHelper.sDb.query(
				"HmapLmAl",
				T_ATTRIBUT,
				"Lm_Id_LayerManager" + "=" + _LmId,
				null,
				null,
				null, 
				null);
		dvaCursorToAllhmapLmAl(c);              
	}

	/**
	 * T_INDEX only sets the order of the reads, and each case reads a fixed column in T_ATTRIBUT
	 * order. For {0, 2, 1}, a row fills mId from column 0, then mAlId from column 1, then mLmId
	 * from column 2; mExist stays false.
	 */
	private static void dvaCursorToAllhmapLmAl(Cursor _c) {
		DB_cHmapLmAL hmapLmAL;
		int _i, _count = _c.getCount(), _indexLength;
		if (_c.getCount() == 0) {
			_c.close();
			sArrayLmAl = new ArrayList<DB_cHmapLmAL>(_count);
			return;
		}
		sArrayLmAl = new ArrayList<DB_cHmapLmAL>(_count);
		_c.moveToFirst();
		_indexLength = T_INDEX.length;
		do {
			hmapLmAL = new DB_cHmapLmAL();
			for (_i = 0; _i < _indexLength; _i++) {
				switch (T_INDEX[_i]) {
				case 0:
					hmapLmAL.mId = _c.getInt(0);
					break;
				case 1:
					hmapLmAL.mLmId = _c.getInt(2);
					break;
				case 2:
					hmapLmAL.mAlId = _c.getInt(1);
					break;
				default:
					break;
				}
			}
			sArrayLmAl.add(hmapLmAL);
		} while (_c.moveToNext());
		_c.close();
	}
}
