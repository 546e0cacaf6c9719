package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CHttpClientManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cette classe représente un update du jeux. 
 */
public class DB_cUpdate {
	// *****************************************************************************************************************************************************
	// * Constantes
	// *****************************************************************************************************************************************************
	/**
	 * Cst_UPDATE_DOESNT_EXIST indique que aucune mise à jours n'existe dans la data base
	 */
	public static final long Cst_UPDATE_DOESNT_EXIST  = 0;   
	/**
	 * Cst_UPDATE_INSERT_ERROR indique que la mise à jours n'a pas pu etre inserrée dans la data base.
	 */
	public static final long Cst_UPDATE_INSERT_ERROR  = -1;   
	/**
	 * Cst_UPDATE_LIST_ERROR indique une erreur lors de la recuperation d'une liste d'update.
	 */
	public static final int  Cst_UPDATE_LIST_ERROR       = -1;   
	
	/**
	 * T_ATTRIBUT contient la liste de toutest les colonnes lies à la table Update_data
	 */
	private static final String[] T_ATTRIBUT = {"Upd_Id","Upd_Version","Upd_Url","Upd_Name","Upd_Date","Upd_LastCorrective"};

	// Index des colonnes de T_ATTRIBUT dans un curseur
	private static final int INDEX_UID             = 0;
	/**
	 * These values must equal the column positions in T_ATTRIBUT and in the cursors built from it.
	 */
	private static final int INDEX_VERSION         = 1;
	private static final int INDEX_HOST_URL        = 2;
	private static final int INDEX_NAME            = 3;
	private static final int INDEX_DATE            = 4;
	private static final int INDEX_LAST_CORRECTIVE = 5;

	/**
	 * T_INDEX contient une liste d'index prédefinis pour aider dans la lecture d'un curseur et minimiser les erreur.
	 */
	private final static int[] T_INDEX = {
		0,
		1,
		2,
		3,
		4,
		5
	};


	/**
	 * Stays at Cst_UPDATE_DOESNT_EXIST (0) when the JSON read fails, or becomes the new row id or
	 * -1 after insert.
	 */
	private long mId       = DB_cUpdate.Cst_UPDATE_DOESNT_EXIST;
	private String mName;
	public String mDate;
	private int mVersion   = -1;
	private String mHost;
	private int mLastCorrective;


	// *****************************************************************************************************************************************************
	// * Methodes
	// *****************************************************************************************************************************************************


	public static void dvaUpdateForHttpClient(JSONObject _Data,String _cmd)
	{
		JSONObject jobject = null;
		JSONObject jobjectExtInfo = null;
		long idUpd = 0;
		boolean isExtension = false;
		boolean isCorrectif = false;

		try {
			if(_cmd.equals("extCorrectedList"))
			{
				jobjectExtInfo = _Data.getJSONObject("extInfo");
				jobject = _Data.getJSONObject("update");
				isCorrectif = true;
			} else if(_cmd.equals("getExtList"))
			{
				isExtension = true;
				jobjectExtInfo = _Data.getJSONObject("extInfo");
				jobject = _Data.getJSONObject("update");
			}

			// Any other command leaves jobject null, which the insert step catches as a failed
			// read, so nothing is written.
			DB_cUpdate update = new DB_cUpdate();
			update.dvaInsertUpdate(jobject);

			idUpd = update.mId;

			// -1 is what SQLiteDatabase.insert returns on failure; screens are only stored against
			// a real row id.
			if (idUpd != -1) {
				DB_cScreen.dvaInitArrayResScreen();
				DB_cScreen.dvaUpdateScreens(jobject, idUpd, update.mHost);
				DB_cScreen.dvaFreeArrayResScreen();
			}

			// The notification goes out whether or not the insert worked, as long as no
			// JSONException was thrown.
			if(isExtension)
			{
				P_CHttpClientManager.dvaNotifyRetreiveExt(jobjectExtInfo);
			}else if(isCorrectif)
			{
				P_CHttpClientManager.dvaNotifyRetreiveCorrectedExt(jobjectExtInfo);
			}
		}
		catch (JSONException e){
		}
		finally
		{
			// Runs even when parsing fails, so the shared screen-loading state of these tables is
			// cleared after every response.
			DB_cSfx.dvaCleanUpSfx();
			DB_cText.dvaCleanUpText();
			DB_cCstTable.dvaCleanUpCstTable();
			DB_cGameManager.dvaCleanUpGm();
			DB_cLayerManager.dvaCleanUpLManager();
			DB_cAnimList.dvaCleanUpAnimList();
			DB_cLayer.dvaCleanUpLayer();
			DB_cImage.dvaCleanUpImage();
		}
	}


	/**
	 * Permet de s'occuper des resultats de la réquette HTTP de mise a jours. 
	 * @param _Data Le résultat du serveur pour l'update.
	 * @param _cmd La comande envoyé au serveur par le mobile.
	 */
	public static void dvaUpdate(JSONObject _Data,String _cmd)
	{
		JSONObject jobject = null;
		long idUpd = 0;

		try {

			if(_cmd.equals("GetUpd"))
			{
				jobject = _Data.getJSONObject("UpData").getJSONObject("update");

			} else if(_cmd.equals("GetUpdList"))
			{
				jobject = _Data.getJSONObject("CorData").getJSONObject("update");
			}

			DB_cUpdate update = new DB_cUpdate();
			update.dvaInsertUpdate(jobject);

			idUpd = update.mId;

			// Same -1 test as Cst_UPDATE_INSERT_ERROR; an update that already existed keeps its
			// stored id and still gets its screens.
			if (update.mId != -1) {
				DB_cScreen.dvaInitArrayResScreen();
				DB_cScreen.dvaUpdateScreens(jobject, idUpd, update.mHost);
				DB_cScreen.dvaFreeArrayResScreen();
			}
		}
		catch (JSONException e){
		}
		finally
		{
			DB_cSfx.dvaCleanUpSfx();
			DB_cText.dvaCleanUpText();
			DB_cCstTable.dvaCleanUpCstTable();
			DB_cGameManager.dvaCleanUpGm();
			DB_cLayerManager.dvaCleanUpLManager();
			DB_cAnimList.dvaCleanUpAnimList();
			DB_cLayer.dvaCleanUpLayer();
			DB_cImage.dvaCleanUpImage();
		}
	}


	/**
	 * Permet de recuperer une liste d'update à partir d'un retour du serveur.
	 * Ne contient que le nom et l'id.
	 * Pour toutes informations supplementaires, il faut recuperer l'update directement.
	 * @param _data Le réulstat du serveur "de type JSON".
	 * @param _updateList Le tableau d'updates à remplir.
	 * @param _nbMax Le nombre maximum d'updates à lire.
	 * @return Un entier, qui reprsente le nombre d'update de _updateList, qui sont valides.
	 */
	public static int dvaGetSerUpdateList(JSONObject _data, DB_cUpdate[] _updateList, int _nbMax){
		int	i;
		int nbRet;
		nbRet = Cst_UPDATE_LIST_ERROR;
		try {
			i = 0;
			// A missing "UpdListData" key throws here, so the method returns Cst_UPDATE_LIST_ERROR
			// (-1).
			Object obj = _data.get("UpdListData");
			if(obj instanceof JSONObject){

				JSONObject jObject = _data.getJSONObject("UpdListData");
				DB_cUpdate update  = new DB_cUpdate();
				// optInt falls back to 0, the same value as Cst_UPDATE_DOESNT_EXIST, when "Upd_Id"
				// is missing.
				update.mId      = jObject.optInt("Upd_Id");
				update.mName    = jObject.optString("Upd_Name");
				_updateList[i] = update;
				i++;

			} else if(obj instanceof JSONArray){

				JSONArray jArray = _data.getJSONArray("UpdListData");

				int length = jArray.length();
				// Reads at most min(array length, _nbMax) entries; _updateList must have at least
				// that many slots.
				while ((i < length) && (i < _nbMax)){

					DB_cUpdate update  = new DB_cUpdate();
					update.mId      = jArray.getJSONObject(i).optInt("Upd_Id");
					update.mName    = jArray.getJSONObject(i).optString("Upd_Name");
					_updateList[i] = update;

					i++;
				}
			}
			nbRet = i;

		} catch (JSONException e) {
		}catch (Exception e) {
		}

		return (nbRet);
	}

	public static boolean dvaHasCorData(JSONObject _data)
	{
		return false;
	}


	/**
	 * Permet de recuperer la version de mise à jours courante.
	 * @return La version de mise a jours courante.
	 */
	public static JSONObject dvaGetLastVersion(){
		int UpdatVersion = 0;
		int CorrectiveVersion = 0;  
		
		JSONObject object = null;
		
		try {
			// In SQLite the bare columns of a MAX() query come from the row holding the highest
			// version. The cursor is read by position, so the table's columns must be in
			// T_ATTRIBUT order.
			Cursor c = DB_cOpenHelper.sDb.rawQuery("SELECT *,MAX(Upd_Version) FROM  Update_data", null);
			ArrayList<DB_cUpdate> updat = dvaCursorToAllUpdate(c);
			if(updat.size() > 0)
			{
				UpdatVersion         = updat.get(0).mVersion;
				CorrectiveVersion    = updat.get(0).mLastCorrective;
			}
			// Both values stay 0 when no row comes back; any exception makes the method return
			// null instead.
			object = new JSONObject();
	
			object.put("Upd_Version", UpdatVersion);
			object.put("Upd_LastCorrective", CorrectiveVersion);
		} catch (Exception e)
		{
			object=null;
		}
		
		return object;
	}

	/**
	 * Permet d'inserer ajouter une nouvelle mise à jours dans la data ba
	 * @param _jsonObject L'objet JSON a inserer.
	 */
	private void dvaInsertUpdate(JSONObject _jsonObject){
		boolean succedInit = dvaInitUpdate(_jsonObject);
		if(succedInit){
			// A version already in the table reuses its row id, so no duplicate row is inserted.
			// The existing row is left unchanged.
			mId = dvaUpdateExist(mVersion);
			if(mId == Cst_UPDATE_DOESNT_EXIST){
				ContentValues valeurs = new ContentValues();
				valeurs.put("Upd_Version",mVersion);
				valeurs.put("Upd_Url",mHost);
				valeurs.put("Upd_Name",mName);
				valeurs.put("Upd_Date",mDate);
				valeurs.put("Upd_LastCorrective",mLastCorrective);
				mId = DB_cOpenHelper.sDb.insert("Update_data", null, valeurs);
			}
		}
	}

	public long dvaGetId(){
		return this.mId;
	}

	public String dvaGetName(){
		return this.mName;
	}

	public int dvaGetVersion(){
		return this.mVersion;
	}


	public String dvaGetHostUrl(){
		return this.mHost;
	}



	/**
	 * Permet de recuperer toutes les informations nécéssaires a cette classe à partir d'un JSONObject
	 * @param _jObject L'objet JSON a partir de ou il faut recuperer l'information.
	 * @return True si la récuperation des informations nécéssaire c'est bien passé. 
	 */	
	private boolean dvaInitUpdate(JSONObject _jObject)
	{
		boolean success = false;
		try{
			// "version" and "url" are required and throw when missing. The other keys default to
			// "" or 0. A throw can leave fields set before it.
			mVersion         = _jObject.getInt("version");
			mName       = _jObject.optString("name");
			mHost         = _jObject.getString("url");
			mDate       = _jObject.optString("date");
			mLastCorrective= _jObject.optInt("corrective");
			success = true;
		}catch (JSONException e){

		}catch (Exception e){

		}	

		return success;
	}


	/**
	 * Permet de savoir si une version de mise à jours existe deja ou pas.
	 * @param _version La version de mise à jours a tester.
	 * @return L'id de l'update ou Cst_UPDATE_DOESNT_EXIST si aucune version n'est trouve.
	 */
	private long dvaUpdateExist(int _version)
	{
		// The version is an int, so the concatenated WHERE clause holds only digits.
		Cursor c = DB_cOpenHelper.sDb.query("Update_data",T_ATTRIBUT, "Upd_Version = " + _version, null, null, null, null);
		return dvaCursorToId(c);
	}

	/**
	 * Permet de recuperer a partir d'un curseur l'id de la meilleur mise à jours trouve.
	 * @param _c Le curseur retourné par la query sql.
	 * @return L'id de l'update ou Cst_UPDATE_DOESNT_EXIST si aucune version n'est trouve.
	 */
	private long dvaCursorToId(Cursor _c)
	{
		// The cursor is closed on both paths. Only the first matching row's id is used.
		long result;
		int _count = _c.getCount();

		if (_count == 0){ 
			result = Cst_UPDATE_DOESNT_EXIST;
			_c.close();
		}else{
			_c.moveToFirst();
			int id =_c.getInt(INDEX_UID);
			result = (long)id;
			_c.close();
		}
		return result;
	}

	/**
	 * Permet de recuperer toutes les updates de la data base.
	 * @return ArrayList<DB_cUpdate> Une liste de toutes les updates.  
	 */
	public ArrayList<DB_cUpdate> dvaGetAllUpdate(){
		Cursor c = DB_cOpenHelper.sDb.query("Update_data", T_ATTRIBUT, null, null, null, null, null);
		return dvaCursorToAllUpdate(c);
	}

	/**
	 * Permet de recuperer à partir d'un curseur la liste de toutes les updates. 
	 * @param _c Le curseur retourné par la query sql.
	 * @return ArrayList<DB_cUpdate> Une liste de toutes les updates.  
	 */
	private static ArrayList<DB_cUpdate> dvaCursorToAllUpdate(Cursor _c)
	{
		ArrayList<DB_cUpdate> updates;
		int _count = _c.getCount();
		// Zero rows give an empty list. The cursor is closed either way.
		if (_count == 0){
			_c.close();
			updates = new ArrayList<DB_cUpdate>(_count);
		} else {
			updates = new ArrayList<DB_cUpdate>(_count);
			_c.moveToFirst();
			final int _indexLength = T_INDEX.length;
			do{
				DB_cUpdate update = new DB_cUpdate();
				for(int i = 0; i < _indexLength; i++){
					// T_INDEX decides which columns are copied and in what order. Each case reads
					// the fixed position, not the loop counter.
					switch (T_INDEX[i]) {
					case INDEX_UID:
						update.mId = _c.getInt(INDEX_UID);
						break;

					case INDEX_VERSION:
						update.mVersion = _c.getInt(INDEX_VERSION);
						break;

					case INDEX_HOST_URL:
						update.mHost = _c.getString(INDEX_HOST_URL);
						break;

					case INDEX_NAME:
						update.mName = _c.getString(INDEX_NAME);
						break;

					case INDEX_DATE:
						update.mDate = _c.getString(INDEX_DATE);
						break;

					case INDEX_LAST_CORRECTIVE:
						update.mLastCorrective = _c.getInt(INDEX_LAST_CORRECTIVE);
						break;

					default:

						break;
					}
				}
				updates.add(update);
			}while(_c.moveToNext());
			_c.close();
		}
		return updates;
	}


}
