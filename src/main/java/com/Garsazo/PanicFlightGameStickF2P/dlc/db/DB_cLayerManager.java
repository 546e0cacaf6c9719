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

/**
 * Layer managers are shared between screens, so each row in layerManager is reference counted.
 * Lm_Counter holds how many screen links point at the row. Rows whose counter falls to zero are
 * removed later by dvaCleanUpLManager, along with their resource file.
 */
public class DB_cLayerManager 
{
	//Constantes relatives a la creation d'un layermanager.
	private static final long Cst_LAYER_MANAGER_DOESNT_EXIST = 0;
	/**
	 * Matches the -1 that SQLiteDatabase.insert returns on failure. It also marks a layer manager
	 * whose JSON could not be read, so callers skip its anim lists and layers.
	 */
	private static final long Cst_LAYER_MANAGER_INSERT_ERROR = -1;
	/**
	 * Step of the reference count. A new row starts at 1, and each gained or lost screen link
	 * moves the count by one.
	 */
	private static final int Cst_LAYER_MANAGER_MIN_COUNTER = 1;
	
	//Tableau contenant les layermanagers.
    private static ArrayList<DB_cLayerManager> sArrayLayerManager;
    
    /**
     * Set when a counter reaches zero, so dvaCleanUpLManager only queries the table when there may
     * be rows to delete.
     */
    private static boolean sDelete;
    
    private long mId;
    private String mName;
    private String mUrl;
    private int mCounter;
    private boolean mIsNew;
    private boolean mExist;
    
    // Requete pour la recuperation des elements
  	private static final String[] T_ATTRIBUT = {	"Lm_Id",
  													"Lm_Name",
  													"Lm_Url",
  													"Lm_Counter"};
  	/**
  	 * Each entry is the position of the matching column in T_ATTRIBUT, and the cursor readers rely
  	 * on this order. For example, index 3 is Lm_Counter.
  	 */
  	private static final int [] T_INDEX = {0,
  										   1,
  										   2,
  										   3};
  	
    public DB_cLayerManager()
    {
    	mId = 0;
    	// A new instance counts as used by one screen. This value also stays when
    	// dvaGetLManagerInfo finds no row.
    	mCounter = Cst_LAYER_MANAGER_MIN_COUNTER;
    }
    
    /**
     * Fonction d'update des ressources jeux contenues dans un model.
     * 
     */
    public static void dvaUpdateResLayerManager(JSONObject _JSONRespElement, long _modelId, String _host) 
    {
    	// opt returns null only when the key is absent, so a screen without the key keeps its
    	// existing links. An explicit JSON null passes this test, inserts nothing, and then every
    	// link of the screen is dropped as unused. The three steps must stay in this order: the
    	// insert pass fills sArrayLayerManager with what this screen received, the unused pass
    	// compares the screen's links against it, and the reset empties it before the next screen.
    	if(_JSONRespElement.opt("layerManager") != null)
    	{
    		//Creation des layermanager.
        	dvaUpdateLayerManager(_JSONRespElement, _modelId, _host);
        	
        	//Update des layer manager qui ne sont plus utilises.
        	dvaUpdateNotUseLManager(_modelId);  
        	
        	//Nettoyage tableau des LManager.
        	dvaResetArrayLayerManager();
    	}
    } 
    
    /**
     * Fonction qui va parcourir les layermanagers du model pour les inserer dans la db.
     * 
     */
    private static void dvaUpdateLayerManager(JSONObject _JSONArrayRespElement, long _modelId, String _host)
    {
    	DB_cLayerManager tLManager;
    	JSONArray tJSonArrayLayerManager;
    	JSONObject tJSONObjectLayerManager;
		
		try 
		{
			Object tLmRespObj = _JSONArrayRespElement.get("layerManager");
			
			// The key may hold an array or a single object. Any other value inserts nothing.
			if(tLmRespObj instanceof JSONArray)
			{
				tJSonArrayLayerManager = _JSONArrayRespElement.getJSONArray("layerManager");
				
				int tSizeArrayLmager = tJSonArrayLayerManager.length();
				
				// An element that fails is skipped; the later elements are still processed.
				for(int tCpt = 0;tCpt < tSizeArrayLmager;tCpt++)
				{	
					try
					{
					tLManager = new DB_cLayerManager();
					
					tLManager.dvaInsertLayerManager(tJSonArrayLayerManager.getJSONObject(tCpt),_host,_modelId,P_CMainClass.sApp);
				
					// Anim lists and layers are only updated for a layer manager with a valid id.
					if(tLManager.mId != DB_cLayerManager.Cst_LAYER_MANAGER_INSERT_ERROR)
					{
						//Update et creation des AnimsList.
						DB_cAnimList.dvaUpdateResAnimlist(tJSonArrayLayerManager.getJSONObject(tCpt),tLManager.mId,_host);
						
						//Update et creation des layer.
						DB_cLayer.dvaUpdateResLayer(tJSonArrayLayerManager.getJSONObject(tCpt),tLManager.mId,_host);
					}
					}
					catch (Exception e)
					{
					}
				}
				
				return;
			}
			
			if(tLmRespObj instanceof JSONObject)
			{
				tJSONObjectLayerManager = _JSONArrayRespElement.getJSONObject("layerManager");
			
				// The null name check applies only to the single object form. Array elements go
				// straight to dvaInsertLayerManager.
				if (tJSONObjectLayerManager.isNull("name")==false)
				{
					tLManager = new DB_cLayerManager();
					
					tLManager.dvaInsertLayerManager(tJSONObjectLayerManager,_host,_modelId,P_CMainClass.sApp);
				
					if(tLManager.mId != DB_cLayerManager.Cst_LAYER_MANAGER_INSERT_ERROR)
					{
						//Update et creation des AnimsList.
						DB_cAnimList.dvaUpdateResAnimlist(tJSONObjectLayerManager,tLManager.mId,_host);
						
						//Update et creation des layer.
						DB_cLayer.dvaUpdateResLayer(tJSONObjectLayerManager,tLManager.mId,_host);
					}					
				}
			}
			
		} catch (JSONException e) {
		}catch (Exception e) {
		}
    }
    
    /**
     * Creation du tableau contenant les layermanagers.
     * 
     */
    public static void dvaInitArrayLayerManager()
    {
    	// Must run before any screen update, because dvaKeepLManager and dvaUpdateNotUseLManager
    	// use the list without a null check.
    	sDelete = false;
    	sArrayLayerManager = new ArrayList<DB_cLayerManager>();
    	
    	DB_cAnimList.dvaInitArrayAnimsList();
    	
    	DB_cLayer.dvaInitArrayLayer();
    }
    
    /**
     * Suppression du tableau contenant les layermanagers.
     * 
     */
    public static void dvaFreeArrayLayerManager()
    {
    	if (sArrayLayerManager != null)
    	{
    		sArrayLayerManager.clear();
			sArrayLayerManager = null;
    	}
    	
    	DB_cAnimList.dvaFreeArrayAnimList();
    	
    	DB_cLayer.dvaFreeArrayLayer();
    }
    
    /**
     * Remise a jour du tableau contenan les layermanagers.
     * 
     */
    private static void dvaResetArrayLayerManager()
    {
    	if (sArrayLayerManager != null)
    	{
    		sArrayLayerManager.clear();
    	}
    }
    
    /**
     * Decremente le compteur des layermanagers du screen qui n'ont pas ete recus.
     * 
     */
    private static void dvaUpdateNotUseLManager(long _scrId)
    {
    	DB_cLayerManager tLayerManagerTemp;
    	boolean tDelete = true;
    	long tArrayScrLmId;
    	int tSizeArrayScrLm;
    	int tSizeArrayLm;
    	
    	//Set le Tableau Layer Manager model.
		DB_cHmapScrLm.dvaGetHmapScrLm(_scrId);
    	
		//recuperation de la taille du tableau layer menager.
		tSizeArrayScrLm = DB_cHmapScrLm.sArrayScrLm.size();
		tSizeArrayLm = sArrayLayerManager.size();
		
		// A link of this screen whose layer manager was not kept during this update is no longer
		// used. Example: the links point to ids 4 and 7 and the list holds only 4. The link to 7
		// is deleted and the counter of 7 goes from 2 to 1.
		for(int i = 0 ; i < tSizeArrayScrLm ;i++)
		{
			int j = 0;
			
			for(j = 0 ; j < tSizeArrayLm ; j++)
			{
				DB_cLayerManager tLManager = sArrayLayerManager.get(j);
    			tArrayScrLmId =  DB_cHmapScrLm.sArrayScrLm.get(i).dvaGetLManagerId();
				if(tArrayScrLmId == tLManager.mId)
    			{
					tDelete = false;
					break;
    			}
			}
			
			// j reaches the size only when the inner loop found no match. tDelete is reset at the
			// end of each outer pass.
			if(j==tSizeArrayLm && tDelete)
			{
				tLayerManagerTemp = new DB_cLayerManager();
				tLayerManagerTemp.dvaGetLManagerInfo(DB_cHmapScrLm.sArrayScrLm.get(i).dvaGetLManagerId());
				// The counter is read before the link and the dependent anim lists and layers are
				// removed.
				int tTempCounter = tLayerManagerTemp.mCounter;
				
				//Supression du layer menager model.
				DB_cHmapScrLm.dvaDeleteHmapScrLm(DB_cHmapScrLm.sArrayScrLm.get(i).dvaGetId());
				
				//Supression des animlist en fonction du nouveau layermanager.
				DB_cAnimList.dvaUpdateNotUseAnimList(tLayerManagerTemp.mId);
				
				//Supression des layer en fonction du nouveau layermanager.
				DB_cLayer.dvaUpdateNotUseLayer(tLayerManagerTemp.mId);
				
				// The counter never goes below zero. Reaching exactly zero only flags the row; the
				// deletion happens in dvaCleanUpLManager.
				if(tTempCounter >= DB_cLayerManager.Cst_LAYER_MANAGER_MIN_COUNTER)
				{
					tLayerManagerTemp.dvaUpdateLManagerCounter(tTempCounter - DB_cLayerManager.Cst_LAYER_MANAGER_MIN_COUNTER);
					if((tTempCounter-DB_cLayerManager.Cst_LAYER_MANAGER_MIN_COUNTER)==0)
					{
						sDelete = true;
					}
				}
			}
			tDelete = true;
		}
    }
    
    /**
     * Suppression des layermanagers dont le compteur est tombe a zero.
     * 
     */
    public static void dvaCleanUpLManager()
    {
    	ArrayList<DB_cLayerManager> tArrayLManager;
    	int tLength;
    	Cursor _c;
    	if(sDelete)
    	{
    		// Deletes every row whose counter is zero, including rows left over from earlier
    		// updates.
    		_c = DB_cOpenHelper.sDb.query("layerManager",
					T_ATTRIBUT,
				    "Lm_Counter = 0",
				    null,
				    null,
				    null,
				    null);
    		tArrayLManager = dvaCursorToAllLManager(_c);
    		tLength = tArrayLManager.size();
    		for (int i = 0 ; i < tLength ; i++)
    		{
    			tArrayLManager.get(i).dvaDeleteLManager();
    		}
    		sDelete = false;
    	}
    }
    
    private int dvaDeleteLManager()
    {
    	int tRet =  DB_cOpenHelper.sDb.delete("layerManager"	    		
    						  ,"Lm_Id=" + mId
    						  ,null);
    	// The file is removed only when a row was actually deleted. mName is also the file name
    	// passed to dvaWriteResFile.
    	if (tRet >= 1)
    	{
    		//Supression du fichier de la ressource.
    		DL_cResource.dvaDeletFile(P_CMainClass.sApp,mName);
    	}
    	return tRet;
    }
    
    /**
     * Insertion du layermanager en db (ou mise a jour de son compteur) et de son lien avec le screen.
     * 
     */
    private void dvaInsertLayerManager(JSONObject _jsonObject,String _host,long _scrid,Context _context)
    {
    	DB_cHmapScrLm tHmapScrLm;
    	// On return, mId holds the row id, or -1 when the JSON was unusable or the insert failed.
    	// Only instances added through dvaKeepLManager count as used by this screen in
    	// dvaUpdateNotUseLManager.
    	boolean tInitSuccedeed = dvaInitLManager(_jsonObject,_host);
    	
    	if(tInitSuccedeed)
		{
    		// Also sets mExist, which is passed on to the link insert.
    		mId = dvaLayerManageExist(mName);
    		
    		if(mId == Cst_LAYER_MANAGER_DOESNT_EXIST)
        	{
    			ContentValues tValeurs = new ContentValues();
        		
    			tValeurs.put("Lm_Name",mName);
        	   
    			tValeurs.put("Lm_Url",mUrl);
        		
        		tValeurs.put("Lm_Counter",mCounter);
        		
        		// The new row is stored with a counter of 1 for its first link.
        		mId =  DB_cOpenHelper.sDb.insert("layerManager",null,tValeurs); 
        		
        		if (mId != Cst_LAYER_MANAGER_INSERT_ERROR)
        		{
        			tHmapScrLm = new DB_cHmapScrLm();
            		
            		// When the link insert fails the instance is not kept, so the screen does not
            		// count as using it.
            		if(tHmapScrLm.dvaInsertHmapScrLm(_scrid,mId,mExist)!=-1L)
            		{	
            			//Recuperation du fichier de la ressource.
	            		if(!mName.equals("void"))
	            		{
	            			// A name of "void" has no file to download.
	            			DL_cResource.dvaWriteResFile(mName,
	            										 _context,
	            										 DL_cResource.dvaDownloadResource(mUrl));
	            		}
        			
	        			//Remplissage du tableau de Layer manager RAM.
	        			dvaKeepLManager();
            		}
        		}
        	}
        	else
        	{
        		// isNew makes the file download again even though the row exists. Both branches
        		// below rewrite the file.
        		if (mIsNew)
        		{
        			tHmapScrLm = new DB_cHmapScrLm();
            		
            		if(tHmapScrLm.dvaInsertHmapScrLm(_scrid,mId,mExist)!=-1L)
            		{
            			// When dvaIsExist reports true the counter stays as it is. Otherwise this
            			// screen is one more user and the counter rises by one.
            			if(tHmapScrLm.dvaIsExist())
            			{
            				//Recuperation du fichier de la ressource.
            				if(!mName.equals("void"))
            				{
            					DL_cResource.dvaWriteResFile(mName,
            												 _context,
            												 DL_cResource.dvaDownloadResource(mUrl));
            				}
            			
		        			//Remplissage du tableau de Layer manager RAM.
		        			dvaKeepLManager();
            			}
            			else
            			{
            				// Example: a counter of 2 becomes 3.
            				dvaUpdateLManagerCounter(dvaGetCounter(mId) +DB_cLayerManager.Cst_LAYER_MANAGER_MIN_COUNTER);
            				
            				//Recuperation du fichier de la ressource.
            				if(!mName.equals("void"))
    	            		{
    	            			DL_cResource.dvaWriteResFile(mName,
			            										 _context,
			            										 DL_cResource.dvaDownloadResource(mUrl));
    	            		}
            			
		        			//Remplissage du tableau de Layer manager RAM.
		        			dvaKeepLManager();
            			}
            		}
        		}
        		else
        		{
        			// Without isNew the existing file is kept, and only the link and the counter
        			// are handled.
        			tHmapScrLm = new DB_cHmapScrLm();
            		
            		if(tHmapScrLm.dvaInsertHmapScrLm(_scrid,mId,mExist)!=-1L)
            		{
            			if(tHmapScrLm.dvaIsExist())
            			{
	        			//Remplissage du tableau de Layer manager RAM.
	            				dvaKeepLManager();
            			}
	            		else
	            		{
	            			dvaUpdateLManagerCounter(dvaGetCounter(mId) +DB_cLayerManager.Cst_LAYER_MANAGER_MIN_COUNTER);
	    	        		
	            			//Remplissage du tableau de Layer manager RAM.
	        				dvaKeepLManager();
	            		}
            		}
        		}
        	}
		}
    	else
    	{
    		mId = DB_cLayerManager.Cst_LAYER_MANAGER_INSERT_ERROR;
    	}
    }    

    private void dvaKeepLManager()
    {
    	//Remplissage du tableau de Layer manager RAM.
		sArrayLayerManager.add(this);
    }
    
    private int dvaUpdateLManagerCounter(int _counter)
    {
    	ContentValues tValeurs = new ContentValues();
    	
		tValeurs.put("Lm_Counter",_counter);
		
		int tNbUpdatedRows = DB_cOpenHelper.sDb.update(	"layerManager", 
														tValeurs,
														"Lm_Id = "+mId,
														null);
		return tNbUpdatedRows;
    }
    
    /**
     * Init du layermanager depuis l'objet json recu.
     * 
     */
    private boolean dvaInitLManager(JSONObject _jObject,String _host)
    {
    	boolean tRet = true;
    	
    	try 
		{
    		mName = _jObject.getString("name");
    		
    		// A name that climbs above the base folder is rejected, and mId then becomes -1.
    		if (!dvaIsRelativeInside(mName))
    		{
    			return false;
    		}
    		
    		// Host and name are joined directly, with no separator added.
    		mUrl = _host + mName;
    		
    		// getBoolean throws when isNew is missing, which also rejects the entry.
    		mIsNew = _jObject.getBoolean("isNew");
    		
    		mCounter = DB_cLayerManager.Cst_LAYER_MANAGER_MIN_COUNTER;
		} catch (JSONException e) {

			tRet = false;
		} catch (Exception e) {

			tRet = false;
		}
		
    	return tRet;
    }
    
    /**
     * Verifie que le nom de ressource ne remonte pas au-dessus du dossier de base.
     * 
     */
    private static boolean dvaIsRelativeInside(String _name)
    {
    	// Both slash and backslash separate parts. Empty parts and "." leave the depth unchanged.
    	// Example: "a/../b" goes 1, 0, 1 and is accepted, while "a/../../b" goes 1, 0, -1 and is
    	// rejected.
    	int tDepth = 0;
    	for (String tPart : _name.split("[/\\\\]"))
    	{
    		if (tPart.length() == 0 || tPart.equals("."))
    		{
    			continue;
    		}
    		if (tPart.equals(".."))
    		{
    			tDepth--;
    			if (tDepth < 0)
    			{
    				return false;
    			}
    		}
    		else
    		{
    			tDepth++;
    		}
    	}
    	return true;
    }
    
    /**
     * Recuperation de l'id du layermanager portant ce nom, 0 s'il n'existe pas.
     * 
     */
    private long dvaLayerManageExist(String _name)
    {
    	long tRet = Cst_LAYER_MANAGER_DOESNT_EXIST;
    	
    	Cursor _c = DB_cOpenHelper.sDb.query("layerManager",
    										 T_ATTRIBUT,
    						           	     "Lm_Name = ?",
    						           	     new String[] {_name},
    						           	     null,
    						           	     null,
    						           	     null);

    	tRet = dvaCursorToId(_c);
    	
    	return tRet;
    }
    
    /**
     * Sets mExist as a side effect: false when no row has this name, true otherwise.
     */
    private long dvaCursorToId(Cursor _c)
    {
    	long tRetId = Cst_LAYER_MANAGER_DOESNT_EXIST;
    	
    	int tcursorSize = _c.getCount();
    	
    	if (tcursorSize == 0) {
    		mExist = false;
    		 _c.close();
    		 return tRetId;
    	}
    	
    	_c.moveToFirst();

    	tRetId = _c.getInt(0);
    	
    	_c.close();
    	
    	mExist = true;
    	
    	return tRetId;
    }
    
    private void dvaGetLManagerInfo(long _id)
    {
    	Cursor _c = DB_cOpenHelper.sDb.query("layerManager",
 					 T_ATTRIBUT,
 	           	     "Lm_Id = '"+ _id+"'",
 	           	     null,
 	           	     null,
 	           	     null,
 	           	     null);

    	dvaCursorToLManager(_c);
    }
    
    /**
     * With no matching row, all fields keep their previous values.
     */
    private void dvaCursorToLManager(Cursor _c)
    {
    	int tcursorSize = _c.getCount();
    	
    	if (tcursorSize == 0) {
    		
    		_c.close();
    		
    		return;
    	}
    	
    	_c.moveToFirst();

    	//Recuperation des labelles.
    	int _indexLength = T_INDEX.length;
        for (int i=0;i<_indexLength;i++)
        {
                switch (T_INDEX[i]) {
                        case 0: mId=_c.getInt(0); break;
                        case 1: mName=_c.getString(1); break;
                        case 2: mUrl=_c.getString(2); break;
                        case 3: mCounter = _c.getInt(3); break;
                        default: break;
                }
        }
    	
    	_c.close();
    }
    
    private static int dvaGetCounter(long _id)
    {
    	Cursor _c = DB_cOpenHelper.sDb.query("layerManager",
    			 T_ATTRIBUT,
    	           	     "Lm_Id = '"+ _id+"'",
    	           	     null,
    	           	     null,
    	           	     null,
    	           	     null);

    	return dvaCursorToCounter(_c);
    }
    
    /**
     * Returns 0 when no row matches. Column 3 is Lm_Counter in T_ATTRIBUT.
     */
    private static int dvaCursorToCounter(Cursor _c)
    {
    	int tRetId = 0;
    	
    	int tcursorSize = _c.getCount();
    	
    	if (tcursorSize == 0) {
    		 _c.close();
    		 return tRetId;
    	}
    	
    	_c.moveToFirst();

    	//Colonne Lm_Counter.
    	tRetId = _c.getInt(3);
    	
    	_c.close();

    	return tRetId;
    }
    
    /**
     * Recuperation d'un tableau avec tout les layermanagers de la DB.
     */
    public  ArrayList<DB_cLayerManager> dvaGetAllLManager()
    {
    	Cursor _c = DB_cOpenHelper.sDb.query("layerManager",
    										 T_ATTRIBUT,
    	            	                     null,
    	            	                     null,
    	            	                     null,
    	            	                     null,
    	            	                     null);
    	return dvaCursorToAllLManager(_c);
    }
	
	/**
	 * @category Transformation des elements recuperes de la DB en tableau.
	 */
	private static ArrayList<DB_cLayerManager> dvaCursorToAllLManager(Cursor _c)
	// @i=  - curseur contenant les layermanagers.
	// @o=  - tableau avec les layermanagers recuperes dans la DB.
	{
		ArrayList<DB_cLayerManager> tAllLManagers;
		DB_cLayerManager tLManager;
		// An empty cursor gives an empty list, never null, and the cursor is closed on both paths.
		int tcursorSize = _c.getCount();
		
		if (tcursorSize == 0) 
		{
			tAllLManagers = new ArrayList<DB_cLayerManager>(tcursorSize);
			 _c.close();
			 return tAllLManagers;
		}
		
		tAllLManagers = new ArrayList<DB_cLayerManager>(tcursorSize);
		
		_c.moveToFirst();
		
		// Recuperation des indexes de chaque attributs.
		int _indexLength = T_INDEX.length;

		do
		{
			tLManager = new DB_cLayerManager();

			for (int i=0;i<_indexLength;i++)
			{
        		switch (T_INDEX[i]) {
        			case 0: tLManager.mId=_c.getInt(0); break;
        			case 1: tLManager.mName=_c.getString(1); break;
        			case 2: tLManager.mUrl=_c.getString(2); break;
        			case 3: tLManager.mCounter=_c.getInt(3); break;
        			default: break;
        		}
			}
			
			// Insertion du layermanager.
			tAllLManagers.add(tLManager);
			
		} while (_c.moveToNext());
 		
		_c.close();

		return tAllLManagers;
	}
}
