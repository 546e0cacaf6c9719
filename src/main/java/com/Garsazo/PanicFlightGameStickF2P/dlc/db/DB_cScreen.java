package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screens have no counter. A row is created once per name and then linked to every update that
 * lists it.
 */
public class DB_cScreen 
{
	//Constantes relatives a la creation d'un screen.
	public static final long Cst_SCREEN_DOESNT_EXIST = 0;
	/**
	 * Matches the -1 that SQLiteDatabase.insert returns on failure. It also marks a screen whose
	 * JSON had no name, so its resources are skipped.
	 */
	public static final long Cst_SCREEN_INSERT_ERROR = -1;
	
	private long mId;
	private String mName;
	
	// Requete pour la recuperation des elements
  	private static final String[] T_ATTRIBUT = {	"Scr_Id",
  													"Scr_Name"};
  	private static final int [] T_INDEX = {0,
  										   1};

  	public DB_cScreen()
  	{
  		mId = 0;
  		mName = null;
  	}
	
	/**
	 * Insertion des screens recus et update de leurs ressources.
	 * 
	 */
	public static void dvaUpdateScreens(JSONObject _JSONAScree, long _updateId,String _host) 
	// @i= _JSONAScree - objet json recu.
	
	// @o=
	{
		DB_cScreen tScreen;
    	JSONArray tJSonArrayScreen;
    	JSONObject tJSONObjectScreen;
		
		try 
		{
			// The key may hold an array or a single object. Any other value inserts nothing.
			Object tLmRespObj = _JSONAScree.get("screen");
			
			if(tLmRespObj instanceof JSONArray)
			{
				tJSonArrayScreen = _JSONAScree.getJSONArray("screen");
				
				int tSizeArrayScreen = tJSonArrayScreen.length();
				
				// A JSONException on any element ends the loop through the outer catch, so later
				// screens are not processed.
				for(int tCptScreen = 0;tCptScreen < tSizeArrayScreen;tCptScreen++)
				{	
					tScreen = new DB_cScreen();
					
					tScreen.dvaInsertScreen(tJSonArrayScreen.getJSONObject(tCptScreen),_updateId);
				
					// Layer managers are handled one screen at a time. dvaUpdateResLayerManager
					// empties its list after each screen, so its unused pass only sees this
					// screen's layer managers. All these child updates need dvaInitArrayResScreen
					// to have run first.
					if(tScreen.mId != DB_cScreen.Cst_SCREEN_INSERT_ERROR)
					{
						//Update des layerManager.
						DB_cLayerManager.dvaUpdateResLayerManager(tJSonArrayScreen.getJSONObject(tCptScreen),tScreen.mId,_host);
						
						//Update des sfx.
						DB_cSfx.dvaUpdateResSfx(tJSonArrayScreen.getJSONObject(tCptScreen),tScreen.mId,_host);
						
						//Update des text.
						DB_cText.dvaUpdateResText(tJSonArrayScreen.getJSONObject(tCptScreen),tScreen.mId,_host);
						
						DB_cCstTable.dvaUpdateResCstTable(tJSonArrayScreen.getJSONObject(tCptScreen),tScreen.mId,_host);
						
						DB_cGameManager.dvaUpdateResGManager(tJSonArrayScreen.getJSONObject(tCptScreen),tScreen.mId,_host);
					}
				}
				
				return;
			}
			
			// Unlike layer managers, no null name check is made here. A missing name gives mId -1
			// through dvaInitScreen.
			if(tLmRespObj instanceof JSONObject)
			{
				tJSONObjectScreen = _JSONAScree.getJSONObject("screen");
			
				tScreen = new DB_cScreen();
					
				tScreen.dvaInsertScreen(tJSONObjectScreen,_updateId);
				
				if(tScreen.mId != DB_cScreen.Cst_SCREEN_INSERT_ERROR)
				{
					//Update des layerManager.
					DB_cLayerManager.dvaUpdateResLayerManager(tJSONObjectScreen,tScreen.mId,_host);
					
					//Update des sfx.
					DB_cSfx.dvaUpdateResSfx(tJSONObjectScreen,tScreen.mId,_host);
					
					//Update des text.
					DB_cText.dvaUpdateResText(tJSONObjectScreen,tScreen.mId,_host);
					
					DB_cCstTable.dvaUpdateResCstTable(tJSONObjectScreen,tScreen.mId,_host);
					
					DB_cGameManager.dvaUpdateResGManager(tJSONObjectScreen,tScreen.mId,_host);
				}
			}
			
		} catch (JSONException e) 
		{			
		}catch (Exception e) 
		{			
		}
	}
	
	/**
	 * Init la liste des elements de chaque tableau relatif au model.
	 * 
	 */
	public static void dvaInitArrayResScreen()
	{
		DB_cLayerManager.dvaInitArrayLayerManager();
		DB_cSfx.dvaInitArraySfx();
		DB_cText.dvaInitArrayText();
		DB_cCstTable.dvaInitArrayCstTable();
		DB_cGameManager.dvaInitArrayGm();
	}
	
	/**
	 * Enleve la liste des elements de chaque tableau relatif au model.
	 * 
	 */
	public static void dvaFreeArrayResScreen()
	{
		DB_cLayerManager.dvaFreeArrayLayerManager();
		DB_cSfx.dvaFreeArraySfx();
		DB_cText.dvaFreeArrayText();
		DB_cCstTable.dvaFreeArrayCstTable();
		DB_cGameManager.dvaFreeArrayGm();
	}
	
	public static void dvaResetArrayScreen()
	{
	}
	
	/**
	 * Insertion du screen en db s'il n'existe pas et de son lien avec l'update.
	 * 
	 */
	private void dvaInsertScreen(JSONObject _jsonObject,long _idUpdate)
	{
		DB_cHmapUpdScr tHmapUpdScreen;
    	boolean tInitSuccedeed = dvaInitScreen(_jsonObject);
    	
    	if(tInitSuccedeed)
		{
    		// 0 means no row has this name, since SQLite row ids start at 1.
    		mId = dvaScrExist(mName);
    		
    		if(mId == Cst_SCREEN_DOESNT_EXIST)
        	{
    			ContentValues tValeurs = new ContentValues();
        		
    			tValeurs.put("Scr_Name",mName);
        		
        		mId =  DB_cOpenHelper.sDb.insert("Screen",null,tValeurs); 
        		
        		if (mId != Cst_SCREEN_INSERT_ERROR)
        		{
        			tHmapUpdScreen = new DB_cHmapUpdScr();
            		
            		// The result of the link insert is not checked, so mId stays the new screen id
            		// either way.
            		tHmapUpdScreen.dvaInsertHmapUpdScr(_idUpdate,mId);
        		}
        	}
        	else
        	{
        		// An existing screen is linked again to this update.
        		tHmapUpdScreen = new DB_cHmapUpdScr();
        		
        		tHmapUpdScreen.dvaInsertHmapUpdScr(_idUpdate,mId);
        	}
		}
    	else
    	{
    		mId = DB_cScreen.Cst_SCREEN_INSERT_ERROR;
    	}
	}
	
	private boolean dvaInitScreen(JSONObject _jObject)
	{
		boolean tRet = false;
    	
    	try 
		{
    		mName = _jObject.getString("name");
    	
    		tRet = true;
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		
    	return tRet;
	}
	
	/**
	 * Recuperation de l'id du screen portant ce nom, 0 s'il n'existe pas.
	 * 
	 */
	private long dvaScrExist(String _name)
	{
		long tRet = Cst_SCREEN_DOESNT_EXIST;
    	
    	Cursor _c = DB_cOpenHelper.sDb.query("Screen",
    										 T_ATTRIBUT,
    						           	     "Scr_Name = ?",
    						           	     new String[] {_name},
    						           	     null,
    						           	     null,
    						           	     null);

    	tRet = dvaCursorToId(_c);
    	
    	return tRet;
	}
	
	/**
	 * Returns 0 when no row matches.
	 */
	private long dvaCursorToId(Cursor _c)
    {
    	long tRetId = Cst_SCREEN_DOESNT_EXIST;
    	
    	int tcursorSize = _c.getCount();
    	
    	if (tcursorSize == 0) {
    		 _c.close();
    		 return tRetId;
    	}
    	
    	_c.moveToFirst();

    	tRetId = _c.getInt(0);
    	
    	_c.close();
    	
    	return tRetId;
    }
	
	/**
     * Recuperation d'un tableau avec tout les screens de la DB.
     */
    public  ArrayList<DB_cScreen> dvaGetAllScreen()
    {
    	Cursor _c = DB_cOpenHelper.sDb.query("Screen",
    										 T_ATTRIBUT,
    	            	                     null,
    	            	                     null,
    	            	                     null,
    	            	                     null,
    	            	                     null);
    	
    	return dvaCursorToAllScreen(_c);
    }
    
    /**
	 * @category Transformation des elements recuperes de la DB en tableau.
	 */
	private ArrayList<DB_cScreen> dvaCursorToAllScreen(Cursor _c)
	// @i=  - curseur contenant les screens.
	// @o=  - tableau avec les screens recuperes dans la DB.
	{
		ArrayList<DB_cScreen> tAllScrId;
		DB_cScreen tScreen;
		int tcursorSize = _c.getCount();
		
		// An empty cursor gives an empty list, never null.
		if (_c.getCount() == 0) 
		{
			tAllScrId = new ArrayList<DB_cScreen>(tcursorSize);
			
			 _c.close();
			 return tAllScrId;
		}
		
		tAllScrId = new ArrayList<DB_cScreen>(tcursorSize);
		
		_c.moveToFirst();
		
		// Recuperation des indexes de chaque attributs.
		int _indexLength = T_INDEX.length;

		do
		{
			tScreen = new DB_cScreen();

			for (int i=0;i<_indexLength;i++)
			{
        		switch (T_INDEX[i]) {
        			case 0: tScreen.mId=_c.getInt(0); break;
        			case 1: tScreen.mName=_c.getString(1); break;
        			default: break;
        		}
			}
			
			// Insertion du screen.
			tAllScrId.add(tScreen);
			
		} while (_c.moveToNext());
		
		_c.close();
 		
		return tAllScrId;
	}
}
