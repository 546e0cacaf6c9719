/*
 * Stores links between an animation list id and an image id in the HmapAlI table. dvaInsertHmapAlI
 * adds a link, checking for a duplicate only when the image already existed. The lookup and list
 * methods read rows back; the two list loaders replace the public static sArrayAlI with the rows
 * they find, and callers then read it.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class DB_cHmapAlI 
{
	/* Constants */
	public final static long Cst_HMAP_AL_I_DOESNT_EXIST = 0;
	public final static long Cst_HMAP_AL_I_INSERT_ERROR = -1;
	private final static String[] T_ATTRIBUT =
		{"HmAlI_Id", "AL_Id_AnimList", "I_Id_Image"};
	private final static int[] T_INDEX = {0,1,2};
	
	/* Static Variable */
	public static ArrayList<DB_cHmapAlI> sArrayAlI;
	
	/* Variables */
	private long mId;
	private int mAlId;
	private int mIId;
	private boolean mExist;
	
	/* Constructor */
	public DB_cHmapAlI(){mId = Cst_HMAP_AL_I_DOESNT_EXIST;}
	
	/* Insertion */
	public long dvaInsertHmapAlI(long _AlId, long _imageId, boolean __imageExist)
	{
		// When the image already existed the pair may already be linked, so look it up first and
		// reuse its id; mExist tells the caller which case happened.
		if (__imageExist){
			mId = dvaHmapExist(_AlId,_imageId);
			if (mId == Cst_HMAP_AL_I_DOESNT_EXIST )
			{
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("AL_Id_AnimList", _AlId);
				valeurs.put("I_Id_Image", _imageId);
				mId = DB_cOpenHelper.sDb.insert( 
										"HmapAlI", 
										null, 
										valeurs);
				return mId;
			}
			else {
				mExist=true;
				return mId;
			}
		}else
		{
			// For an image that did not exist, the row is inserted with no duplicate lookup;
			// mExist keeps its false default and the insert result is returned as is.
			ContentValues valeurs = new ContentValues();
			valeurs.put("AL_Id_AnimList", _AlId);
			valeurs.put("I_Id_Image", _imageId);
			mId = DB_cOpenHelper.sDb.insert( 
									"HmapAlI", 
									null, 
									valeurs);
			return mId;

		}
	
	}
	
	/* Verification if a AnimListImage not already exist*/
	public long dvaHmapExist(long _animListId, long _imageId)
	{
		// Both ids are numbers and are concatenated into the where clause; returns the first
		// matching row id, or 0 when none match.
		Cursor c = DB_cOpenHelper.sDb.query("HmapAlI", T_ATTRIBUT,
		"(AL_Id_AnimList = " + _animListId 
		+ 	") AND (" + 
		"I_Id_Image = " + _imageId +")",
		null ,null, null, null);
		return dvaCursorToId(c);
	}
	
	private long dvaCursorToId(Cursor _c )
	{
		int _count = _c.getCount();
		//case of zero 
		if (_count == 0)
		{
			_c.close();
			return Cst_HMAP_AL_I_DOESNT_EXIST;
		}
		else
		{ 
			//case of more than one entry 
			//normaly we don't have to be at this case if the element is
			//unique but just in case we put it here
			_c.moveToFirst();
			// Only the first row is read: its HmAlI_Id column, taken as an int.
			int id = _c.getInt(0);
			_c.close();
			return id;
		}
	}
	
	/* Get all entries of the table */
	public void dvaGetAllAlI(){
		Cursor c = DB_cOpenHelper.sDb.query("HmapAlI", T_ATTRIBUT,
				null, null ,null, null, null);
		dvaCursorToAllhmapAlI(c);
	}
	
	/* Get Functions */
	public long dvaGetId(){return mId;}
	public int dvaGetImageId() {return mIId;}
	public int dvaGetAnimListId() {return mAlId;}
	/**
	 * True only after dvaInsertHmapAlI found an existing link; rows loaded into sArrayAlI keep
	 * false.
	 */
	public boolean dvaIsExist (){return mExist;}
	
	/*Delete function */
	public static int dvaDeleteHmapAlI(long id) {
		// Deletes by row id and returns how many rows were removed, 0 when none matched.
		int rowAffected= DB_cOpenHelper.sDb.delete("HmapAlI",
										"HmAlI_Id="+ id,null);
		return rowAffected;
	}
	
	/* Set of image assiociate to an Animation */
	public static void dvaGetHmapAlI(long _animListId)
	{
		Cursor c = DB_cOpenHelper.sDb.query("HmapAlI", T_ATTRIBUT,
				"AL_Id_AnimList=" + _animListId,
				null ,null, null, null);	
		// The result goes into sArrayAlI instead of being returned; read it right after this call,
		// because the next load replaces it.
		dvaCursorToAllhmapAlI(c);			
	}
	
	private static void dvaCursorToAllhmapAlI(Cursor _c )
	{
		int _count = _c.getCount();
		// With no rows, the list is replaced by an empty one, so it is never left null or holding
		// older rows after a load.
		if (_c.getCount() != 0)
		{
			
			sArrayAlI = new ArrayList<DB_cHmapAlI>(_count);
			// Get all entries
			_c.moveToFirst();
			int _indexLength = T_INDEX.length; 
			do
			{
				// Fields are filled by column position in T_ATTRIBUT order: 0 row id, 1 animation
				// list id, 2 image id.
				DB_cHmapAlI hmapAlI = new DB_cHmapAlI();
				//Loop on the all index
				for (int i=0;i<_indexLength; i++ ) {
					switch (T_INDEX[i])
					{
					case 0 : 
						hmapAlI.mId = _c.getInt(0);
					break;
					case 1 : 
						hmapAlI.mAlId = _c.getInt(1);
					break;
					case 2: 
						hmapAlI.mIId = _c.getInt(2);
					break;

						
					}
				}
				sArrayAlI.add(hmapAlI);
			}while (_c.moveToNext());
			_c.close();
			return;		
		}
		else
		{
			_c.close();
			sArrayAlI = new ArrayList<DB_cHmapAlI>(_count);
			return ;
		}

	}
	
}
