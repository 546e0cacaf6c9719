/*
 * Keeps a table of game manager resources in step with a server response for one screen.
 * dvaUpdateResGManager reads the "gameManager" entry and inserts or reuses a row for each named
 * game manager. It links that row to the screen through DB_cHmapScrGm, downloads its file when
 * needed, and collects each handled entry in the static list sArrayGManager. Gm_Counter tracks how
 * many screen links use a row: it starts at 1, rises when another screen links an existing row,
 * and falls when a screen drops it. Rows whose counter reaches zero, and their files, are removed
 * only by a later dvaCleanUpGm call.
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

public class DB_cGameManager 
{
	/* Constants */
	private final static long Cst_GM_DOESNT_EXIST = 0;
	/**
	 * Compared with the row id returned by insert to detect a failed insert; also stored in mId
	 * when the JSON entry cannot be parsed.
	 */
	private final static long Cst_GM_INSERT_ERROR = -1;
	/**
	 * Starting count for a new row and the lowest count that may still be decremented.
	 */
	private final static int Cst_GM_MIN_COUNTER = 1;
	private final static String[] T_ATTRIBUT =
		{"Gm_Id", "Gm_Name", "Gm_Url", "Gm_Counter"};
	/**
	 * Column positions in T_ATTRIBUT order; the cursor readers switch on these to fill the
	 * matching field, so both arrays must change together.
	 */
	private final static int[] T_INDEX = {0,1,2,3};

	/* Static Variables */
	private static boolean sDelete;
	/**
	 * Game managers handled during the current update; null until dvaInitArrayGm runs and emptied
	 * at the end of each update, so it only holds entries from one response.
	 */
	private static ArrayList<DB_cGameManager> sArrayGManager;
	
	/* Variables */
	private long 	mId;
	private String 	mName;
	private String 	mUrl;
	/**
	 * Taken from the response's isNew flag; decides whether an existing row's file is downloaded
	 * again.
	 */
	private boolean mIsNew;
	private int		mCounter;
	/**
	 * Set by dvaCursorToId: true when a row with this name was already present; passed on to the
	 * screen link insert.
	 */
	private boolean mExist;
	
	/* Constructor */
	public DB_cGameManager(){
		mId				= 0;
		mCounter		= Cst_GM_MIN_COUNTER;
	}
	
	/* ResponseDataBase -> GManager*/
	public static void dvaUpdateResGManager(JSONObject _JSONRespElement, long _screenId, String _host){
		// opt returns null for a missing key, so a response without game managers leaves the
		// database and the list untouched.
		if (_JSONRespElement.opt("gameManager")!=null){
			dvaUpdateGManagers(_JSONRespElement, _screenId,_host);
		}
	}
	
	private static void dvaUpdateGManagers(JSONObject _JSONArrayRespElement, long _screenId, String _host)
	{
		try
		{	
		Object GMdata = _JSONArrayRespElement.get("gameManager");
		// The entry may be one object or an array; any other type inserts nothing but still runs
		// the unused-link pass below.
		if (GMdata instanceof JSONArray){
			JSONArray jArrayGm = _JSONArrayRespElement.getJSONArray("gameManager");
			int length = jArrayGm.length();
			//Insert each game manager of the array
			for(int j=0; j < length; j++){
				DB_cGameManager Gm = new DB_cGameManager();
				Gm.dvaInsertGm(jArrayGm.getJSONObject(j), _host,_screenId, P_CMainClass.sApp);			
				}
			}
		else if(GMdata instanceof JSONObject){
			JSONObject jObjectGm = _JSONArrayRespElement.getJSONObject("gameManager");
		
			// A single object is used only when its name is not null; array elements are not
			// checked here, and one without a name fails in dvaInitGm.
			if (!jObjectGm.isNull("name")){
				DB_cGameManager Gm = new DB_cGameManager();
				Gm.dvaInsertGm(jObjectGm, _host,_screenId, P_CMainClass.sApp);
			}
		}
		
		// Must run after all inserts so the list holds every game manager this screen still uses.
		// Any exception earlier in this block skips this pass and the reset.
		dvaUpdateNotUseGm(_screenId);
		dvaResetArrayGm();
	   		  
		}
		catch (JSONException e) {
		}catch (Exception e) {
		}
	}
	
	/* Array Gm */
	public static void dvaInitArrayGm(){
		sDelete = false;	
		sArrayGManager = new ArrayList<DB_cGameManager>();
	}
	
	public static void dvaFreeArrayGm(){
		if (sArrayGManager != null){
			sArrayGManager.clear();
			sArrayGManager = null;
		}
	}
	
	private static void dvaResetArrayGm(){
		if (sArrayGManager != null){
			sArrayGManager.clear();
		}
	}

	/* Relation Screen -> Gm */
	private static void dvaUpdateNotUseGm(long _scrId)
	{
		// Reset to true after each screen link; cleared when that link's game manager is found in
		// sArrayGManager.
		boolean deleteGm = true;
		DB_cHmapScrGm.dvaGetHmapScrGm(_scrId);
		int sizeArrayScrGm= DB_cHmapScrGm.sArrayScrGm.size();
		int sizeArrayGm= sArrayGManager.size();
		for (int i =0 ; i<sizeArrayScrGm ; i++ ){
			int j;
			for (j = 0 ; j<sizeArrayGm ; j++ ){		
				DB_cGameManager Gm = sArrayGManager.get(j);
				if (DB_cHmapScrGm.sArrayScrGm.get(i).dvaGetGmId() == Gm.mId){
					deleteGm = false;
					break;
				}
			}
			// No match in the kept list means the screen no longer uses this game manager, so its
			// link is dropped and the counter falls by one. Example: counter 1 becomes 0 and marks
			// the row for dvaCleanUpGm; counter 3 becomes 2 and the row stays.
			if (j == sizeArrayGm && deleteGm){	
				DB_cGameManager Gmtemp = new DB_cGameManager();
				// If no row has this id, Gmtemp keeps the constructor values: id 0 and counter 1.
				Gmtemp.dvaGetGmInfo(DB_cHmapScrGm.sArrayScrGm.get(i).dvaGetGmId());
				int counter = Gmtemp.mCounter; 
				DB_cHmapScrGm.dvaDeleteHmapScrGm( DB_cHmapScrGm.sArrayScrGm.get(i).dvaGetId());
				 if (counter >= Cst_GM_MIN_COUNTER){	
					 Gmtemp.dvaUpdateGmCounter(counter - 1);
					 // sDelete stays true until dvaInitArrayGm resets it; dvaCleanUpGm does not
					 // clear it.
					 if ((counter - 1) == 0){
						 sDelete = true;
					 }
				 }
				
			}
			deleteGm = true;
		}
	}
	
	/* Clean up Gm */
	public static void dvaCleanUpGm(){
		// Skips the query when no counter has reached zero since the last dvaInitArrayGm.
		if  (sDelete) {
			Cursor _c = DB_cOpenHelper.sDb.query("GManager", T_ATTRIBUT,
					"Gm_Counter = 0", null, null, null, null);
			ArrayList<DB_cGameManager> arrayGm = dvaCursorToAllGm(_c);
			int length = arrayGm.size();
			for (int i=0 ; i < length ; i++){
				arrayGm.get(i).dvaDeleteGm();
			}
			
		}	
	}
	
	private int dvaDeleteGm(){
		int rowAffected = DB_cOpenHelper.sDb.delete("GManager", 
				"Gm_Id=" + mId, null);
				// The resource file named after the game manager is removed only when a row was
				// actually deleted.
				if(rowAffected >= 1){		
					DL_cResource.dvaDeletFile(P_CMainClass.sApp, mName);
				}
		return	rowAffected;
	}
	
	
	/* insertion our data into the table Game Manager */
	private void dvaInsertGm(JSONObject _jsonObject, String _host , long _scrid, Context _context)
	{
		// A missing or wrongly typed name or isNew field makes this false and leaves mId at the
		// error value.
		boolean succedInit = dvaInitGm(_jsonObject,_host);
		if (succedInit ){
			mId = dvaGmExist(mName);
			// Unknown name: insert it with counter 1, link it to the screen, then download its
			// file and keep it; if either insert fails nothing is downloaded or kept.
			if (mId == Cst_GM_DOESNT_EXIST ){
				ContentValues valeurs = new ContentValues();
				valeurs.put("Gm_Name", mName);
				valeurs.put("Gm_Url", mUrl);
				valeurs.put("Gm_Counter", mCounter);
				mId = DB_cOpenHelper.sDb.insert( 
										"GManager", 
										null, 
										valeurs);
				if(mId != Cst_GM_INSERT_ERROR){
					DB_cHmapScrGm hmapScrGm = new DB_cHmapScrGm();
					if (hmapScrGm.dvaInsertHmapScrGm(_scrid, mId,mExist) != -1){
						DL_cResource.dvaWriteResFile(mName,_context, DL_cResource.dvaDownloadResource(mUrl));
						dvaKeepGm();
					}
				}
			}
			else{
				// Known name with isNew set: the file is downloaded again whether or not the
				// screen link is new.
				if (mIsNew == true){
					DB_cHmapScrGm hmapScrGm = new DB_cHmapScrGm();
					if (hmapScrGm.dvaInsertHmapScrGm(_scrid, mId, mExist) != -1){
						// The screen was already linked, so the counter is left as is; otherwise
						// the new link adds one user.
						if (hmapScrGm.dvaIsExist()){
							DL_cResource.dvaWriteResFile(mName,_context, DL_cResource.dvaDownloadResource(mUrl));
							dvaKeepGm();
						}
						else{
								// Reads the stored count rather than mCounter, which dvaInitGm set
								// to 1. Example: a stored 2 becomes 3.
								dvaUpdateGmCounter(dvaGetCounter(mId) + 1);
								DL_cResource.dvaWriteResFile(mName,_context, DL_cResource.dvaDownloadResource(mUrl));
								dvaKeepGm();
						}
					}
				}
				else{
					// Known name without isNew: the same counting as above, but the existing file
					// is kept and not downloaded.
					DB_cHmapScrGm hmapScrGm = new DB_cHmapScrGm();
					if (hmapScrGm.dvaInsertHmapScrGm(_scrid, mId, mExist) != -1){
						if (hmapScrGm.dvaIsExist()){
						
							dvaKeepGm();
						}
						else {
							dvaUpdateGmCounter(dvaGetCounter(mId) + 1);
							dvaKeepGm();
						}
					}
				}
				
			}
		
		}
		else{ mId=Cst_GM_INSERT_ERROR;}
		
	}
	
	private void dvaKeepGm()
	{
		sArrayGManager.add(this);
	}
	
	private int dvaUpdateGmCounter(int _counter)
	{
		ContentValues valeurs = new ContentValues();
		valeurs.put("Gm_Counter", _counter);
		int rowsAffected = DB_cOpenHelper.sDb.update("GManager",
													valeurs, 
													"Gm_Id = " + mId, null);
		return rowsAffected;											
	}
	
	private boolean dvaInitGm(JSONObject _jObject, String _host)
	{
		boolean ret = true;
		
		try{
			mName 		= _jObject.getString("name");
			// The download url is the host prefix followed directly by the name, with no separator
			// added.
			mUrl 		= _host+mName;
			mIsNew 		= _jObject.getBoolean("isNew");
			mCounter 	= Cst_GM_MIN_COUNTER;
		}
		catch (JSONException e) {ret = false;
		}
		catch (Exception e) {ret = false;
		}
		
		
		return ret;
	}
	
	/* Search if a Game Manager is in database with this name */
	private long dvaGmExist(String _name)
	{
		Cursor c = DB_cOpenHelper.sDb.query("GManager", T_ATTRIBUT,
				"Gm_Name = ?", new String[]{_name} ,null, null, null);
		return dvaCursorToId(c);
	}
	
	private long dvaCursorToId(Cursor _c )
	{
		int _count = _c.getCount();
		//case of zero 
		if (_count == 0)
		{
			mExist = false;
			_c.close();
			return Cst_GM_DOESNT_EXIST;
		}
		else
		{ 
			//case of more than one entry 
			//normaly we don't have to be at this case if the element is
			//unique but just in case we put it here
			_c.moveToFirst();
			// Only the first matching row is used; its id is read from column 0, Gm_Id.
			int id = _c.getInt(0);
			_c.close();
			mExist = true;
			return id;
		}
	}
		
	/* Get all game manager information from the database -> give the var class the info */
	private void dvaGetGmInfo(long _id){
		Cursor c = DB_cOpenHelper.sDb.query("GManager", T_ATTRIBUT,
				"Gm_Id =" + _id,
													null ,null, null, null);
		dvaCursorToGm(c);
	}
	
	private void dvaCursorToGm(Cursor _c )
	{
		// With no matching row, the fields keep their earlier values.
		int _count = _c.getCount();
		
		//case of zero 
		if (_count == 0)
		{
			_c.close();		
		}
		else
		{ 
			//case of more than one entry 
			//normaly we don't have to be at this case if the element is
			//unique but just in case we put it here
			_c.moveToFirst();
			int _indexLength = T_INDEX.length;
			//Loop on the all index
			for (int i=0;i<_indexLength; i++ ) {
				switch (T_INDEX[i])
				{
				case 0 : 
					mId = _c.getInt(0);
				break;
				
				case 1 : 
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
	
	
	
	/* Get the number of user using Game Manager*/
	private static int dvaGetCounter(long _id)
	{
		Cursor c = DB_cOpenHelper.sDb.query("GManager", T_ATTRIBUT,
				"Gm_Id = '"+_id+"'",null ,null, null, null);
		return dvaCursorToCounter(c);
	}
	
	private static int dvaCursorToCounter(Cursor _c )
	{
		int _count = _c.getCount();
		//case of zero 
		if (_count == 0)
		{
			_c.close();
			return 0;
		}
		else
		{ 
			//case of more than one entry 
			//normaly we don't have to be at this case if the element is
			//unique but just in case we put it here
			_c.moveToFirst();
			// Column 3 is Gm_Counter; a missing row counts as 0.
			int counter = _c.getInt(3);
			_c.close();	
			return counter;
		}
	}
	
	/* Get All GameManager from dataBase */
	public ArrayList<DB_cGameManager> dvaGetAllGm(){
		Cursor c = DB_cOpenHelper.sDb.query("GManager", T_ATTRIBUT,
				null,null ,null, null, null);
		return dvaCursorToAllGm(c);
	}
	
	private static ArrayList<DB_cGameManager> dvaCursorToAllGm(Cursor _c )
	{
		// Always returns a list, empty when the cursor has no rows; each element is a new object
		// filled from one row, and the cursor is closed in both cases.
		int _count = _c.getCount();
		ArrayList<DB_cGameManager> Gms;
		if (_count != 0)
		{			
			Gms = new ArrayList<DB_cGameManager>(_count);
			// Get all Gm Info	
			_c.moveToFirst();
			int _indexLength = T_INDEX.length; 
			do
			{
				DB_cGameManager Gm = new DB_cGameManager();
				//Loop on the all index
				for (int i=0;i<_indexLength; i++ ) {
					switch (T_INDEX[i])
					{
					case 0 : 
						Gm.mId = _c.getInt(0);
					break;
					case 1 : 
						Gm.mName = _c.getString(1);
					break;
					case 2: 
						Gm.mUrl = _c.getString(2);
					break;
					case 3: 
						Gm.mCounter = _c.getInt(3);
					break;
						
					}
				}
				Gms.add(Gm);
			}while (_c.moveToNext());
			_c.close();
			return Gms;		
		}
		else
		{
			_c.close();
			Gms = new ArrayList<DB_cGameManager>(_count);
			return Gms;
		}

	}
	
}
