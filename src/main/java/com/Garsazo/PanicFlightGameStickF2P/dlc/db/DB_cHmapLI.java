package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Link rows between a layer and an image; sArrayLI holds the result of the last read.
 */
public class DB_cHmapLI 
{
	/* Constants */
	public final static long Cst_HMAP_L_I_DOESNT_EXIST 	= 0;
	public final static long Cst_HMAP_L_I_INSERT_ERROR 	= -1;
	private final static String[] T_ATTRIBUT =
		{"HmLl_Id", "L_Id_Layer", "I_Id_Image"};
	/**
	 * Order must match T_ATTRIBUT, since the column index is read from it.
	 */
	private final static int[] T_INDEX = {0,1,2};

	/* Static Variables */
	public static ArrayList<DB_cHmapLI> sArrayLI;
	
	
	/* Variables*/
	private long mId;
	private int mLId;
	private int mIId;
	private boolean mExist;
	
	/* Constructor */
	public DB_cHmapLI(){ mId=Cst_HMAP_L_I_DOESNT_EXIST;}
	
	/* Insertion */
	public long dvaInsertHmapLI(long _LId, long _imageId, boolean _imageExist)
	{
		// Only when the image already existed is an existing pair looked up and reused, with
		// mExist set to true; otherwise a row is inserted on every call.
		if (_imageExist){
			mId = dvaHmapExist(_LId,_imageId);
			if (mId == Cst_HMAP_L_I_DOESNT_EXIST )
			{
				mExist = false;
				ContentValues valeurs = new ContentValues();
				valeurs.put("I_Id_Image", _imageId);
				valeurs.put("L_Id_Layer", _LId);
				mId = DB_cOpenHelper.sDb.insert( 
										"HmapLI", 
										null, 
										valeurs);
				// SQLiteDatabase.insert returns -1 on failure, the same value as
				// Cst_HMAP_L_I_INSERT_ERROR.
				return mId;
			}
			else {
				mExist=true;
				return mId;
			}
		}else
		{
			ContentValues valeurs = new ContentValues();
			valeurs.put("I_Id_Image", _imageId);
			valeurs.put("L_Id_Layer", _LId);
			mId = DB_cOpenHelper.sDb.insert( 
									"HmapLI", 
									null, 
									valeurs);
			return mId;

		}
	}
	
	/* Verification if a LayerImage not already exist*/
	public long dvaHmapExist(long _layerId, long _imageId)
	{
		Cursor c = DB_cOpenHelper.sDb.query("HmapLI", T_ATTRIBUT,
		"(L_Id_Layer = " + _layerId 
		+ 	") AND (" + 
		"I_Id_Image = " + _imageId +")",
		null ,null, null, null);
		return dvaCursorToId(c);
	}
	
	/**
	 * 0 means no such pair; with several rows the first id is returned.
	 */
	private long dvaCursorToId(Cursor _c )
	{
		int _count = _c.getCount();
		//case of zero 
		if (_count == 0)
		{
			_c.close();
			return Cst_HMAP_L_I_DOESNT_EXIST;
		}
		else
		{ 
			//case of more than one entry 
			//normaly we don't have to be at this case if the element is
			//unique but just in case we put it here
			_c.moveToFirst();
			int id = _c.getInt(0);
			_c.close();
			return id;
		}
	}
	
	
	
	/* Get all entries of the table */
	public void dvaGetAllLI(){
		Cursor c = DB_cOpenHelper.sDb.query("HmapLI", T_ATTRIBUT,
				null, null ,null, null, null);
		dvaCursorToAllhmapLI(c);
	}
	
	/* Get Functions */
	public long dvaGetId(){return mId;}
	public int dvaGetImageId() {return mIId;}
	public int dvaGetLayerId() {return mLId;}
	public boolean dvaIsExist (){return mExist;}

	/*Delete function */
	public static int dvaDeleteHmapLI(long id) {
		int rowAffected= DB_cOpenHelper.sDb.delete("HmapLI",
										"HmLl_Id="+ id,null);
		return rowAffected;
	}
	
	/* Set of image assiociate to a layer */
	public static void dvaGetHmapLI(long _LayerId)
	{
		Cursor c = DB_cOpenHelper.sDb.query("HmapLI", T_ATTRIBUT,
				"L_Id_Layer=" + _LayerId,
				null ,null, null, null);	
		dvaCursorToAllhmapLI(c);			
	}
	
	/**
	 * sArrayLI is replaced on every call, with an empty list when there are no rows, so it is
	 * never left holding the previous result.
	 */
	private static void dvaCursorToAllhmapLI(Cursor _c )
	{
		int _count = _c.getCount();
		if (_c.getCount() != 0)
		{
			
			sArrayLI = new ArrayList<DB_cHmapLI>(_count);
			// Get all Layer Info	
			_c.moveToFirst();
			int _indexLength = T_INDEX.length; 
			do
			{
				DB_cHmapLI hmapLI = new DB_cHmapLI();
				//Loop on the all index
				for (int i=0;i<_indexLength; i++ ) {
					switch (T_INDEX[i])
					{
					case 0 : 
						hmapLI.mId = _c.getInt(0);
					break;
					case 1 : 
						hmapLI.mLId = _c.getInt(1);
					break;
					case 2: 
						hmapLI.mIId = _c.getInt(2);
					break;

						
					}
				}
				sArrayLI.add(hmapLI);
			}while (_c.moveToNext());
			_c.close();
			return;		
		}
		else
		{
			_c.close();
			sArrayLI = new ArrayList<DB_cHmapLI>(_count);
			return ;
		}

	}
	
}
