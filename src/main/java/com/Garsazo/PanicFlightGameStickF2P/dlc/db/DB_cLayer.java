package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe gerant les requetes sql envoyée vers la table layer
 * 
 */
public class DB_cLayer
{
	/**
	 * 0 is returned when no row matches a name, and -1 is the failure value of
	 * SQLiteDatabase.insert.
	 */
	private final static long Cst_LAYER_DOESNT_EXIST = 0;
	private final static long Cst_LAYER_INSERT_ERROR = -1;
	/**
	 * A new layer starts with one user, and this is also the minimum counter that may be
	 * decremented.
	 */
	private final static int Cst_LAYER_MIN_COUNTER = 1;
	
	
    private long mId;
    private String mName;
    private String mUrl;
    private int mCounter;

    private static boolean sDelete;
    private boolean mIsNew;
    private boolean mExist;
    
    private static ArrayList<DB_cLayer> sArrayLayer;

    /**
     * Column order here fixes the cursor indexes: 0 id, 1 name, 2 url, 3 counter.
     */
    private static final String T_ATTRIBUT[] = new String[]{
    	"L_Id",
        "L_Name",
        "L_Url",
        "L_Counter"
    };
    
    /**
     * The values must match T_ATTRIBUT positions, since the switch cases read those cursor
     * columns.
     */
    private final static int T_INDEX[] = new int[]{
    	0,
    	1,
    	2,
    	3,
    };
    
    //Constructeur
    public DB_cLayer() 
    {
    	// Id 0 means the layer is not stored yet.
    	mId = Cst_LAYER_DOESNT_EXIST;
    	mCounter = Cst_LAYER_MIN_COUNTER;
    }
      

    /**
     * dvaUpdateResLayer : void
     * @param JSONArrayRespElement 	: Objet json contenant le resonponse body
     * @param lmId		 			: Id du layerManager
     * @param hostURL	 			: url du serveur
     */
    public static void dvaUpdateResLayer(JSONObject JSONArrayRespElement, long lmId , String hostURL)
    {
        if (JSONArrayRespElement.opt("layer") != null)
        {
        	dvaUpdateLayers(JSONArrayRespElement, lmId, hostURL);
        	// Order matters: dvaUpdateNotUseLayer compares links against sArrayLayer, which
        	// dvaUpdateLayers has just filled. The reset then empties it for the next layer
        	// manager.
        	dvaUpdateNotUseLayer(lmId);
			dvaResetArrayLayer();
        }
    }


    /**
     * dvaUpdateLayers : void
     * @param JSONResObj	: Objet json contenant le resonponse body
     * @param lmId		 	: Id du layerManager
     * @param host	 		: url du serveur
     */
    private static void dvaUpdateLayers(JSONObject JSONResObj, long lmId , String host)
    {
        try
        {
        	// Both an array of layers and a single layer object are accepted. Any other type is
        	// ignored.
        	Object obj = JSONResObj.get("layer");
            if (obj instanceof JSONArray)
            {
            	JSONArray jArrayLayer = JSONResObj.getJSONArray("layer");
                int length = jArrayLayer.length();

                for (int j = 0; j < length; j++)
                {
                	try
                	{
                	DB_cLayer layer = new DB_cLayer();
                	layer.dvaInsertLayer(jArrayLayer.getJSONObject(j), host, lmId, P_CMainClass.sApp);
                    
                    // Images are updated per layer with that layer's id, then the image list is
                    // reset before the next layer.
                    if(jArrayLayer.getJSONObject(j).opt("image") != null)
                    {
                    	DB_cImage.dvaSetImageFromLayer(true);
                    	DB_cImage.dvaUpdateImages(jArrayLayer.getJSONObject(j), layer.mId, host);	
                    	DB_cImage.dvaUpdateNotUseImage(layer.mId);
                    	DB_cImage.dvaResetArrayImageLayer();
                    }
                	}
                	catch (Exception e)
                	{
                	}
                }
            }
            else if(obj instanceof JSONObject)
            {
            	JSONObject jObjectLayer = JSONResObj.getJSONObject("layer");
            	
            	// A single object without a name is ignored entirely, including its images.
            	if (!jObjectLayer.isNull("name"))
                {
                	DB_cLayer layer = new DB_cLayer();
                	layer.dvaInsertLayer(jObjectLayer, host, lmId,P_CMainClass.sApp);
                    
                    if(jObjectLayer.opt("image") != null)
                    {
                    	DB_cImage.dvaSetImageFromLayer(true);
                    	DB_cImage.dvaUpdateImages(jObjectLayer, layer.mId, host);	
                    	DB_cImage.dvaUpdateNotUseImage(layer.mId);
                    	DB_cImage.dvaResetArrayImageLayer();
                    }
                }
            }
        }
        catch (JSONException e)
        {

        }
        catch (Exception e)
        {

        }
    }
    
    /**
     * dvaInitArrayLayer : Void
     * Initialise les variables a utiliser
     */
    public static void dvaInitArrayLayer()
    {
    	sDelete = false;
		sArrayLayer = new ArrayList<>();	
		DB_cImage.dvaInitArrayImageLayer();
    }
    
    /**
     * dvaFreeArrayLayer : void
     * Vide le tableau de Layer s'il existe
     */
    public static void dvaFreeArrayLayer()
    {
    	// The null check lets this be called more than once, or before any init.
    	if(sArrayLayer != null)
		{			
    		sArrayLayer.clear();
    		sArrayLayer = null;
		}
    	DB_cImage.dvaFreeArrayImageLayer();
    }
    
    /**
     * dvaResetArrayLayer : void
     * reinitialise la liste de layer 
     */
	private static void dvaResetArrayLayer()
    {
    	// Unlike dvaFreeArrayLayer, the list is kept so that later updates can add to it.
    	if(sArrayLayer != null)
		{			
    		sArrayLayer.clear();		
		}
    }
    
    /**
     * dvaUpdateNotUseLayer : Void
     * Supprime logique des layers n'etant plus utiliser par le layermanager concerne
     * @param lmId : Id du layermanager
     */
    public static void dvaUpdateNotUseLayer(long lmId)
    {
    	boolean deleteLm = true;
    	int counter;
    	
    	DB_cHmapLmL.dvaGetHmapLmL(lmId);
		int sizeArrayLmL = DB_cHmapLmL.sArrayLmL.size();
		// Requires dvaInitArrayLayer to have created sArrayLayer.
		int sizeArrayLayer = sArrayLayer.size();
		
    	for(int i = 0; i < sizeArrayLmL; i++)
    	{
    		int j;
    		deleteLm = true;
    		for(j = 0;j <sizeArrayLayer; j++)
    		{
    			DB_cLayer layer = sArrayLayer.get(j);
    			
    			if(DB_cHmapLmL.sArrayLmL.get(i).dvaGetLayerId() == layer.mId)
				{				
					deleteLm = false;		
					break;	
				}
    		}

    		// j only reaches sizeArrayLayer when the inner loop found no layer kept in this update
    		// whose id matches this link's layer, so only such a link is removed.
    		if((!(j < sizeArrayLayer)) && deleteLm)
    		{
    			DB_cLayer layertemp = new DB_cLayer();
    			
    			layertemp.dvaGetLayerInfo(DB_cHmapLmL.sArrayLmL.get(i).dvaGetLayerId());
    			counter = layertemp.mCounter;

    			// The link is removed whether or not the counter can be lowered.
    			DB_cHmapLmL.dvaDeleteHmapLmL(DB_cHmapLmL.sArrayLmL.get(i).dvaGetId());
    			
    			// A stored counter below 1 is never decremented, so L_Counter does not go below 0.
    			if(counter >= Cst_LAYER_MIN_COUNTER)
    			{
    				layertemp.dvaUpdateLayerCounter(counter-1);
    				
					// A counter that falls from 1 to 0 means no layer manager uses the layer any
					// more. Setting sDelete lets dvaCleanUpLayer delete the row and its file
					// later.
					if((counter-1) == Cst_LAYER_DOESNT_EXIST)
					{
						sDelete = true;
					}
				}
    		}
    	}
    }
    
    /**
     * dvaCleanUpLayer : Void
     * Supprime physiquement les layer n'etant plus utiliser
     */
    public static void dvaCleanUpLayer()
    {
    	// Only runs after some counter reached 0 since the last clean-up, which avoids querying
    	// every time.
    	if(sDelete)
		{
    		//L_Counter = 0
    		Cursor _c = DB_cOpenHelper.sDb.query("layer", T_ATTRIBUT, 
    				"L_Counter = " + Cst_LAYER_DOESNT_EXIST, 
    				null, null, null, null);
    		
    		ArrayList<DB_cLayer> arrayLayer = dvaCursorToAllLayer(_c);
    		
    		int length = arrayLayer.size();
    		for(int i = 0; i<length; i++)
    		{
    			arrayLayer.get(i).dvaDeleteLayer();
			}
    		
			sDelete = false;
		}
    }
    
    /**
     * dvaDeleteLayer : int
     * Supprime physiquement le layer en base de donnee et supprime le fichier associe
     * @return : le nombre d'affected_rows
     */
    private int dvaDeleteLayer()
    {
    	int rowAffected = DB_cOpenHelper.sDb.delete("layer", "L_Id=" + mId, null);
    	
    	// The file is deleted only if a row was actually removed.
    	if(rowAffected >= Cst_LAYER_MIN_COUNTER)
		{
			DL_cResource.dvaDeletFile(P_CMainClass.sApp, mName);
		}
    	
		return rowAffected;
    }
    
    /**
     * dvaInsertLayer : Void
     * Insere dans la base de donnee le layer voulu et cree sa hashmap Lm L, attrapant les changements de counter effectues
     * @param _jsonObject	: Objet json contenant le layer
     * @param _host			: url du serveur
     * @param _lmid			: id du layermanager qui l'utilise
     * @param _context		: contexte de l'application
     */
    private void dvaInsertLayer(JSONObject _jsonObject, String _host, long _lmid, Context _context)
    {
    	boolean succedInit = dvaInitLayer(_jsonObject, _host);
    	
    	if(succedInit)
    	{
			// Layers are shared by name. An existing row is reused and only a new link is added
			// for this layer manager.
			mId = dvaLayerManageExist(mName);
    		
			if(mId == Cst_LAYER_DOESNT_EXIST)
			{
				ContentValues values = new ContentValues();
				
				values.put("L_Name", mName);
				values.put("L_Url", mUrl);
				values.put("L_Counter", mCounter);
				// SQLiteDatabase.insert returns -1 on failure; in that case no link, file or kept
				// entry is created.
				mId = DB_cOpenHelper.sDb.insert("layer", null, values);

				if(mId != Cst_LAYER_INSERT_ERROR)
				{
					DB_cHmapLmL hmapLmL = new DB_cHmapLmL();
					long hmapLmId = hmapLmL.dvaInsertHmapLmL(_lmid, mId, mExist);
					
					if(hmapLmId != Cst_LAYER_INSERT_ERROR)
					{
						// A layer named "void" has no resource to download, but it is still linked
						// and kept.
						if(!mName.equals("void"))
						{
							byte [] result;
							
							result = DL_cResource.dvaDownloadResource(mUrl);
							DL_cResource.dvaWriteResFile(mName, _context, result);
						}
						
						dvaKeepLayer();
					}
				}
			}
    		else
    		{
    			// A layer flagged isNew that is already stored gets its resource file downloaded
    			// and written again, under the same name.
    			if(mIsNew)
    			{
    				DB_cHmapLmL hmapLmL = new DB_cHmapLmL();
					long hmapLmId = hmapLmL.dvaInsertHmapLmL(_lmid, mId, mExist);
					
					if(hmapLmId != Cst_LAYER_INSERT_ERROR)
					{
						// When the link already existed, the counter stays as it is. Only a new
						// link adds one user to the layer.
						if(hmapLmL.dvaIsExist())
						{
							if(!mName.equals("void"))
							{
								byte [] result;
								
								result = DL_cResource.dvaDownloadResource(mUrl);
								DL_cResource.dvaWriteResFile(mName, _context, result);
							}

							dvaKeepLayer();
						}
						else
						{
							// The stored counter plus one. A layer read at 2 becomes 3; a missing
							// row reads as 0 and becomes 1.
							dvaUpdateLayerCounter(dvaGetCounter(mId) + 1);
							
							if(!mName.equals("void"))
							{
								byte [] result;
								
								result = DL_cResource.dvaDownloadResource(mUrl);
								DL_cResource.dvaWriteResFile(mName, _context, result);
							}
							
							dvaKeepLayer();
						}
					}
    			}
    			else
    			{
    				DB_cHmapLmL hmapLmL = new DB_cHmapLmL();
					long hmapLmId = hmapLmL.dvaInsertHmapLmL(_lmid, mId, mExist);
					
					if(hmapLmId != Cst_LAYER_INSERT_ERROR)
					{
						if(hmapLmL.dvaIsExist())
						{
							dvaKeepLayer();
						}
						else
						{
							dvaUpdateLayerCounter(dvaGetCounter(mId)+1);
							dvaKeepLayer();
						}
					}
    			}
			}
    	}
    	else
		{
			// -1 marks a layer whose JSON could not be read. No row, link or file was created for
			// it.
			mId = Cst_LAYER_INSERT_ERROR;
		}
    }
    
    /**
     * dvaKeepLayer : Void
     * Sauvegarde l'obket dans l'arralist
     */
    private void dvaKeepLayer()
    {
    	// Adding the layer here marks it as still used by this layer manager. Without it,
    	// dvaUpdateNotUseLayer would drop the link again. sArrayLayer must first be created by
    	// dvaInitArrayLayer.
    	sArrayLayer.add(this); 
    	
    	for(int i = 0; i< sArrayLayer.size(); i++)
    	{    		
    	}
    }
    
    /**
     * dvaUpdateLayerCounter : int
     * Modifie la colone L_Counter pour un id donne
     * @param _counter : Valeur du nouveau counter
     * @return : le nombre d'affected_rows
     */
    private int dvaUpdateLayerCounter(int _counter)
    {
    	ContentValues values = new ContentValues();
    	values.put("L_Counter", _counter);
    	
    	int rowsAffected = DB_cOpenHelper.sDb.update("layer", 
    			values, "L_Id = " + mId, null);
		
		return rowsAffected;
    }
    
    /**
     * dvaInitLayer : boolean
     * Initialise les objects json en parametre par rapport au DB_cLayer
     * @param _jObject : objet json contenant le layer
     * @param _host    : url du serveur
     * @return : boolean symbolisant l'état de l'initialisation
     */
    private boolean dvaInitLayer(JSONObject _jObject,String _host)
	{
    	boolean succeeded = true;
    	
		try
		{
			mName = _jObject.getString("name");
			// The host is prefixed with no separator added, so it must already end where the name
			// can follow.
			mUrl = _host + mName;
			mIsNew = _jObject.getBoolean("isNew");
			mCounter = Cst_LAYER_MIN_COUNTER;
			
			// The name is used as a file name for writing and deleting resources. Any path
			// component makes initialisation fail, so the layer is not stored.
			if(!dvaIsPlainFileName(mName))
			{
				succeeded = false;
			}
		}
		catch (JSONException e) 
		{
			succeeded = false;
		}
		catch (Exception e)
		{
		   succeeded = false;
		}
		
		return succeeded;
	}
    
    /**
     * dvaIsPlainFileName : boolean
     * Verifie que le nom designe un simple fichier, sans repertoire
     * @param _name : nom du layer
     * @return : true si le nom ne contient aucun chemin
     */
    private static boolean dvaIsPlainFileName(String _name)
    {
    	return _name != null
    			&& !_name.isEmpty()
    			&& !_name.equals(".")
    			&& !_name.equals("..")
    			&& _name.indexOf('/') < 0
    			&& _name.indexOf('\\') < 0
    			&& new File(_name).getName().equals(_name);
    }
    
    /**
     * dvaLayerManageExist : long
     * verifie l'existance du layer dans la base de donnee par rapport a son nom
     * @param _name : nom du layer a verifier
     * @return : le L_Id du layer
     */
    private long dvaLayerManageExist(String _name)
    {
    	// The name is bound as an argument, so its characters do not alter the query.
    	Cursor c = DB_cOpenHelper.sDb.query("layer", T_ATTRIBUT, 
    			"L_Name = ?", 
    			new String[]{ _name }, null, null, null);
    	return dvaCursorToId(c);
    }
    
    /**
     * dvaCursorToId : long
     * Recupere et renvoie le L_Id si l'attribut existe
     * @param _c : curseur correspondant au layer
     * @return : Le L_Id du layer
     */
    private long dvaCursorToId(Cursor _c)
    {
        //Si aucun element n'a ete retourne dans la requete, on renvoie 0
    	long layerId;
    	// Also sets mExist, which is passed to dvaInsertHmapLmL, so this must run before the link
    	// is inserted.
    	int _count = _c.getCount();
    	
        if (_count == 0)
        {
        	mExist = false;
        	_c.close();
        	layerId = Cst_LAYER_DOESNT_EXIST;
        }
        else
        {
	        //Sinon on se place sur le premier element
	        _c.moveToFirst();
	        //On attribut la valeur retourne par la requete au layer
	        layerId = _c.getInt(0);
	        
	        _c.close();
	        mExist = true;
        }
        
        //on retourne l'id du layer
        return layerId;
    }
    
    /**
     * dvaGetLayerInfo : void
     * Recupere les informations du layer en fonction de son Id puis les enregistrent
     * @param _id : L_Id du layer voulu
     */
    private void dvaGetLayerInfo(long _id)
    {
    	Cursor c = DB_cOpenHelper.sDb.query("layer", T_ATTRIBUT, 
    			"L_Id = '" + _id + "'", 
    			null, null, null, null);
    	dvaCursorToLayer(c);
    }
    
    /**
     * dvaCursorToLayer : void
     * Enregistre les informations des layer presents dans le curseur _c 
     * @param _c : Curseur resultant d'une requete
     */
    private void dvaCursorToLayer(Cursor _c)
    {
        //Si aucun element n'a ete retourne dans la requete, on ne modifie rien
    	
    	int _count = _c.getCount();
        if (_count == 0)
        {
        	_c.close();
        }
        else
        {
	        //Sinon on se place sur le premier element
	        _c.moveToFirst();
	        
	        int indexLength = T_INDEX.length; 
	        
	        for (int i = 0;i <indexLength; i++)
			{
				switch(T_INDEX[i])
				{
				case 0:
					mId = _c.getInt(0);
					break;
				case 1:
					mName = _c.getString(1);
					break;
				case 2:
					mUrl = _c.getString(2);
					break;
				case 3:
					mCounter = _c.getInt(3);
					break;
				default:
					break;
				}
			}
	        //On ferme le cursor
	        _c.close();				
        }
    }
    
    /**
     * dvaGetCounter :  int
     * Recupere le L_Counter du layer en fonction de son Id
     * @param _id : L_Id du layer voulu
     * @return : Le L_Counter du layer
     */
    private static int dvaGetCounter(long _id)
    {
    	Cursor c = DB_cOpenHelper.sDb.query("layer", T_ATTRIBUT, 
    			"L_Id = '" + _id + "'", 
    			null, null, null, null);
    	return dvaCursorToCounter(c);
    }
    
    /**
     * dvaCursorToCounter : int 
     * Recupere et renvoie le L_Counter si l'attribut existe
     * @param _c : curseur correspondant au layer
     * @return : Le L_Counter du layer
     */
    private static int dvaCursorToCounter(Cursor _c)
    {
        //Si aucun element n'a ete retourne dans la requete, on renvoie 0
    	int counter;
    	
    	int _count = _c.getCount();
    	
        if (_count == 0)
        {
        	_c.close();
        	// No row gives a counter of 0.
        	counter = (int) Cst_LAYER_DOESNT_EXIST;
        }
        else
        {
        	//Sinon on se place sur le premier element
	        _c.moveToFirst();
	         //On attribut la valeur retourne par la requete au layer
	        counter =_c.getInt(3) ;
	        
	        _c.close();
        }
        
        //on retourne le counter du layer
        return counter;
    }
    
    //permet de recuperer tous les layers en base de donnee
    public ArrayList<DB_cLayer> dvaGetAllLayer()
    {
    	Cursor c = DB_cOpenHelper.sDb.query("layer", T_ATTRIBUT, 
    			null, 
    			null, null, null, null);
    	
    	return dvaCursorToAllLayer(c);
    }
    
    private static ArrayList<DB_cLayer> dvaCursorToAllLayer(Cursor _c)
    {
        //Si aucun element n'a ete retourne dans la requete, on renvoie une liste vide
    	ArrayList<DB_cLayer> Layers;
    	int _count = _c.getCount();
    	
        if (_count == 0)
        {
        	_c.close();
        	// An empty result gives an empty list, never null.
        	Layers = new ArrayList<>(_count);
        }
        else
        {
        	Layers = new ArrayList<>(_count);
        	
        	//Sinon on se place sur le premier element
	        _c.moveToFirst();
	        //On attribut les valeurs retournees par la requete aux layers
	        
	        int _indexLength = T_INDEX.length; 
	        
	        do
	        {
	        	DB_cLayer layer = new DB_cLayer();
	        	
	        	for (int i = 0; i < _indexLength; i++)
				{
					switch(T_INDEX[i])
					{
					case 0:
						layer.mId = _c.getInt(0);
						break;
					case 1:
						layer.mName = _c.getString(1);
						break;
					case 2:
						layer.mUrl = _c.getString(2);
						break;
					case 3:
						layer.mCounter = _c.getInt(3);
						break;
					default:
						break;
					}
				}
	        	Layers.add(layer);
	        }
	        while (_c.moveToNext());
	        
	        //On ferme le cursor
	        _c.close();
        }

        return Layers;
    }
    
}
