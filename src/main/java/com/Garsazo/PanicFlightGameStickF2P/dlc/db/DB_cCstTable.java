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
 * Rows of CstTable linked to screens through DB_cHmapScrCst. Cst_Counter counts how many screens
 * reference a row: it starts at 1, rises with each new screen link and falls when a link is
 * dropped. Rows at 0 are removed, with their file, by dvaCleanUpCstTable.
 */
public class DB_cCstTable {
	/**
	 * Id 0 means "no row found". SQLiteDatabase.insert returns -1 on failure, which matches
	 * Cst_CST_TABLE_INSERT_ERROR.
	 */
	public static final long Cst_CST_TABLE_DOESNT_EXIST = 0;
	public static final long Cst_CST_TABLE_INSERT_ERROR = -1;
	/**
	 * Counter value for a row referenced by exactly one screen.
	 */
	public static final int Cst_CST_TABLE_MIN_COUNTER = 1;

	// dataBase table
	private static final String[] T_ATTRIBUT = {"Cst_Id","Cst_Name","Cst_Url","Cst_Counter"};
	//Variable utile pour recuperé les données de la DB 
	private static final int[] T_INDEX = {0,1,2,3};
	private long mId =Cst_CST_TABLE_DOESNT_EXIST;
	private String mName;
	private String mUrl;
	private boolean mIsNew;
	private int mCounter =Cst_CST_TABLE_MIN_COUNTER;
	private boolean mExist;

	/**
	 * Set when a counter reaches 0, so dvaCleanUpCstTable only runs its query when there is
	 * something to remove.
	 */
	private  static boolean sDelete;

	/**
	 * Entries kept during the current update pass. dvaInitArrayCstTable must run first, otherwise
	 * dvaKeepCstTable and dvaUpdateNotUseCstTable fail on null.
	 */
	public static ArrayList<DB_cCstTable> sArrayCstTable; 

	/**===========================================================================
	 *                                PUBLIC
	 ===========================================================================*/

	/** 	<br>------------------------------------------------
	 *       <br>dvaUpdateResCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Met à jour la table CstTable si la réponse contient "table"
	 *
	 * @param	 _JSONRespElement
	 * 		 <br>Représente la réponse du serveur
	 * @param	 _screenId
	 * 		 <br>Index de l'écran
	 * @param	 _host
	 * 		 <br> String de L'host
	 *
	 * </P>
	 */
	public static void dvaUpdateResCstTable(JSONObject _JSONRespElement, long _screenId, String _host){
		// opt returns null only for a missing key, and then no link is touched. A key mapped to
		// JSON null passes this test; get then yields neither array nor object, so only the
		// unlinking step runs.
		if (_JSONRespElement.opt("table")!=null){
			dvaUpdateCstTables(_JSONRespElement, _screenId, _host);
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaUpdateCstTables
	 *       <br>------------------------------------------------
	 * 		 <br> Insert Les élements de Cst dans la base de donnée
	 * 		 <br> Telecharge les ressources depuis le serveur
	 *
	 * @param	 JSONArrayRespElement
	 * 		 <br>Représente la réponse du serveur
	 * @param	 screenId
	 * 		 <br>Index de l'écran
	 * @param	 host
	 * 		 <br> String de L'host
	 *
	 * 
	 * </P>
	 */
	private static void dvaUpdateCstTables(
			JSONObject JSONArrayRespElement, long screenId, String host) {
		JSONArray jArrayCstTable;
		JSONObject jObjectCstTable;
		Object obj;
		try {

			// "table" may hold an array of entries or a single entry object.
			obj = JSONArrayRespElement.get("table");
			if(obj instanceof JSONArray) {

				jArrayCstTable = JSONArrayRespElement.getJSONArray("table");

				int length = jArrayCstTable.length();

				for (int j = 0; (j < length); ++j)
				{
					DB_cCstTable cst = new DB_cCstTable();
					cst.dvaInsertCstTable(jArrayCstTable.getJSONObject(j), host, screenId, P_CMainClass.sApp);
				}
			}else if(obj instanceof JSONObject) {
				jObjectCstTable = JSONArrayRespElement.getJSONObject("table");

				// A single object without a name is skipped. Array elements are not checked here,
				// but dvaInitCstTable rejects them when "name" is missing.
				if (!jObjectCstTable.isNull("name")){
					DB_cCstTable cst = new DB_cCstTable();
					cst.dvaInsertCstTable(jObjectCstTable, host, screenId, P_CMainClass.sApp);
				}
			}
			// Must run after every insert: links of this screen not kept in this pass are treated
			// as unused. The reset comes after so the next screen starts empty. An exception above
			// skips both steps and leaves the list filled.
			dvaUpdateNotUseCstTable(screenId);
			dvaResetArrayCstTable();
		} 
		catch (org.json.JSONException e) 
		{
		}
		catch (Exception e) 
		{
		}
	}


	/** 	<br>------------------------------------------------
	 *       <br>dvaInitArrayCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Init de la arraylist sArrayCstTable
	 *		 <br> Init la variable delete 
	 *
	 * 
	 * </P>
	 */
	public static void dvaInitArrayCstTable(){
		sDelete = false;
		sArrayCstTable = new ArrayList<DB_cCstTable>();
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaFreeArrayCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Libere la mémoire de la arraylist sArrayCstTable
	 *		 <br> Appeler à la fin de cycle
	 *
	 * 
	 * </P>
	 */
	public static void dvaFreeArrayCstTable(){
		if(sArrayCstTable != null)
		{
			sArrayCstTable.clear();
			sArrayCstTable = null;
		}
	}

	/**===========================================================================
	 *                                PRIVATE
	 ===========================================================================*/

	/** 	<br>------------------------------------------------
	 *       <br>dvaResetArrayCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Vide la arraylist sArrayCstTable
	 *		 <br> même chose que dvaFreeArrayCstTable à la seule difference
	 *		 <br> que la variable n'est pas mise à null
	 *
	 * 
	 * </P>
	 */
	private static void dvaResetArrayCstTable(){
		if(sArrayCstTable != null)
		{
			sArrayCstTable.clear();
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaUpdateNotUseCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Supprime le lien écran/cst et decremente le compteur
	 *		 <br> d'une cstTable si elle n'est plus utilisée par l'écran
	 *
	 * @param	 _scrId
	 * 		 	 <br>Index de l'écran
	 * 		 
	 * </P>
	 */
	private static void dvaUpdateNotUseCstTable(long _scrId) {
		// For each link of the screen whose cst id is not among the entries kept in this pass, the
		// link is deleted and the row counter lowered. Example: screen linked to ids 3, 5 and 7,
		// response kept 3 and 7; the link to 5 goes and its counter drops 2→1, or 1→0, which sets
		// sDelete.
		boolean deleteCstTable = true;
		DB_cHmapScrCst.dvaGetHmapScrCst(_scrId);
		int sizeArrayScrText = DB_cHmapScrCst.sArrayScrCst.size();
		int sizeArrayText = sArrayCstTable.size();

		for (int i = 0 ; i < sizeArrayScrText ; i++) {
			int j = 0;
			for (j = 0 ; j < sizeArrayText ;j++) {
				DB_cCstTable cst = sArrayCstTable.get(j);
				if (DB_cHmapScrCst.sArrayScrCst.get(i).dvaGetCstId() == cst.mId){
					deleteCstTable = false;
					break;
				}
			}
			// j equals the size only when the inner loop ran to the end without a match.
			if ((j == sizeArrayText) && (deleteCstTable == true)) {
				DB_cCstTable csttemp = new DB_cCstTable();
				csttemp.dvaGetCstTableInfo(DB_cHmapScrCst.sArrayScrCst.get(i).dvaGetCstId());		
				int counter =csttemp.mCounter;
				DB_cHmapScrCst.dvaDeleteHmapScrCst(DB_cHmapScrCst.sArrayScrCst.get(i).dvaGetId());
				// Counters below 1 are not decremented, so the stored value never goes negative.
				if (counter >= Cst_CST_TABLE_MIN_COUNTER){
					csttemp.dvaUpdateCstTableCounter(counter-1) ;
					// Reaching 0 only flags the row; the row and its file are removed later by
					// dvaCleanUpCstTable.
					if ((counter-1)==0) sDelete = true;
				}

			}
			// Reset for the next link; a match on one link must not protect the following ones.
			deleteCstTable = true;		
		}
	}



	/** 	<br>------------------------------------------------
	 *       <br>dvaCleanUpCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Supprime toutes les cstTable qui ont un counter de 0
	 *		 <br> Reinitialise la variable sDelete à false
	 *
	 * 
	 * </P>
	 */
	public static void dvaCleanUpCstTable() {
		// sDelete is cleared only after all zero-counter rows have been deleted.
		if (sDelete){
			Cursor _c = DB_cOpenHelper.sDb.query("CstTable", T_ATTRIBUT, "Cst_Counter" + " = 0", null, null, null, null);
			ArrayList <DB_cCstTable> arrayCstTable = dvaCursorToAllCstTable(_c);
			int length = arrayCstTable.size();
			for (int i = 0; i < length; i++){
				arrayCstTable.get(i).dvaDeleteCstTable();
			}
			sDelete = false;
		}else{
			return;
		}



	}
	/** 	<br>------------------------------------------------
	 *       <br>dvaDeleteCstTable
	 *       <br>------------------------------------------------
	 *		 <br> Supprime dans la table CstTable l'élément pointé par ID 
	 * 		 <br> Supprime également la ressource de la mémoire interne
	 * 
	 * </P>
	 */
	private int dvaDeleteCstTable(){
		int rowAffected = DB_cOpenHelper.sDb.delete("CstTable", "Cst_Id=" + mId, null);
		// The file named mName is deleted only when a row was actually removed.
		if(rowAffected>=1) DL_cResource.dvaDeletFile(P_CMainClass.sApp, mName);
		return rowAffected;
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaInsertCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Insert Les élements de Cst dans la base de donnée
	 * 		 <br> Telecharge les ressources depuis le serveur
	 *
	 * @param	 JSONObject _jsonObject
	 * 		 <br>Représente la réponse du serveur
	 * @param	 String _host
	 * 		 <br> String de L'host
	 * @param	 long _scrid
	 * 		 <br>Index de l'écran
	 * @param	 Context _context
	 * 		 <br>contexte pour l'écriture du fichier
	 * 
	 * </P>
	 */
	private void dvaInsertCstTable(JSONObject _jsonObject, String _host, long _scrid, Context _context) {
		// Three paths on success. A new name inserts a row with counter 1, links it and downloads
		// the file. An existing name with isNew links it and downloads again. An existing name
		// without isNew only links it. An existing name gets its counter raised only for a link
		// that is new. An entry that is not kept here counts as unused for
		// dvaUpdateNotUseCstTable.
		boolean succedInit = dvaInitCstTable(_jsonObject, _host);
		if (succedInit){
			// Also sets mExist, which is passed to the link insert below, so this call must come
			// first.
			mId = dvaCstTableExist(mName);
			if (mId == Cst_CST_TABLE_DOESNT_EXIST){
				ContentValues valeurs = new ContentValues();
				valeurs.put("Cst_Name", mName);
				valeurs.put("Cst_Url", mUrl);
				valeurs.put("Cst_Counter", mCounter);
				mId = DB_cOpenHelper.sDb.insert("CstTable", null, valeurs);
				// On insert failure nothing is linked, downloaded or kept.
				if (mId!=Cst_CST_TABLE_INSERT_ERROR){
					DB_cHmapScrCst hmapScrCst = new DB_cHmapScrCst();
					if (hmapScrCst.dvaInsertHmapScrCst(_scrid, mId, mExist) != -1L)
					{
						DL_cResource.dvaWriteResFile(mName, _context,DL_cResource.dvaDownloadResource(mUrl));
						dvaKeepCstTable();

					}
				}
			}else{
				if (mIsNew){
					DB_cHmapScrCst hmapScrCst = new DB_cHmapScrCst();
					if (hmapScrCst.dvaInsertHmapScrCst(_scrid, mId, mExist) != -1L){
						if(hmapScrCst.dvaIsExist()){
							DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
							dvaKeepCstTable();

						}else{
							// Reads the stored counter because mCounter was reset to 1 by
							// dvaInitCstTable. Example: stored 2, written 3.
							dvaUpdateCstTableCounter(dvaGetCounter(mId)+1);
							DL_cResource.dvaWriteResFile(mName, _context,DL_cResource.dvaDownloadResource(mUrl));
							dvaKeepCstTable();
						}
					}
				}else{
					DB_cHmapScrCst hmapScrCst = new DB_cHmapScrCst();
					if (hmapScrCst.dvaInsertHmapScrCst(_scrid, mId, mExist) != -1L)
					{
						if(hmapScrCst.dvaIsExist()){
							dvaKeepCstTable();
						}else{
							dvaUpdateCstTableCounter(dvaGetCounter(mId)+1);
							dvaKeepCstTable();

						}
					}
				}
			}
		}else{
			// Failed parsing marks the object as an insert error; nothing is written to the
			// database or to storage.
			mId = Cst_CST_TABLE_INSERT_ERROR;
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaKeepCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> stock la cstTable dans la arraylist sArrayCstTable
	 *
	 * </P>
	 */
	private void dvaKeepCstTable() {
		sArrayCstTable.add(this);
		for ( int i = 0 ; i <sArrayCstTable.size() ; i++) {
		}
	}


	/** 	<br>------------------------------------------------
	 *       <br>dvaUpdateCstTableCounter
	 *       <br>------------------------------------------------
	 * 		 <br> Met à jour le compteur dans la base de donnée
	 * 
	 *       <br>
	 *
	 * @param     int _counter
	 * 		  <br>le nouveau compteur
	 *     
	 * @return le nombre de lignes modifiées
	 * </P>
	 */
	private int dvaUpdateCstTableCounter(int _counter){
		ContentValues valeurs = new ContentValues();
		valeurs.put("Cst_Counter", _counter);
		int rowsAffected = DB_cOpenHelper.sDb.update("CstTable", valeurs,"Cst_Id = " + mId, null);
		return rowsAffected;
	}


	/** 	<br>------------------------------------------------
	 *       <br>dvaInitCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Initialise les elements de la table Cst
	 *
	 * @param     JSONObject _jObject
	 * 		  <br>reponse du serveur au format JSon
	 * @param     String _host
	 * 		  <br>host du fichier
	 *     
	 * @return TRUE si l'initialisation réussie, FALSE sinon
	 * </P>
	 */
	private boolean dvaInitCstTable(JSONObject _jObject, String _host){
		// "name" and "isNew" are both required; a missing key throws and returns false. The name
		// must also pass dvaIsLocalFileName, since it becomes a local file name.
		boolean succeed = true;
		try{
			mName = _jObject.getString("name");
			if (!dvaIsLocalFileName(mName)) return false;
			// _host is a plain prefix, so it must carry its own trailing separator.
			mUrl = _host + mName;
			mIsNew = _jObject.getBoolean("isNew");
			// Always 1 here; the stored counter is read separately when a row already exists.
			mCounter = Cst_CST_TABLE_MIN_COUNTER;
		}catch (JSONException eJSON){
			succeed = false;
		}catch (Exception e){
			succeed = false;
		}
		return succeed;
	}

	/**
	 * Rejects null, absolute paths and any ".." segment, splitting on both / and \. Example:
	 * "img/x.png" passes, "img/../x.png" fails.
	 */
	private static boolean dvaIsLocalFileName(String _name){
		if (_name == null || new File(_name).isAbsolute()) return false;
		for (String part : _name.split("[/\\\\]")) {
			if (part.equals("..")) return false;
		}
		return true;
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCstTableExist
	 *       <br>------------------------------------------------
	 * 		 <br> Determine si la cstTable existe grâce
	 * 		 <br> au nom du fichier qui lui est associé
	 *
	 * @param     _name 
	 * 		  <br>le nom du fichier 
	 *
	 *       <br>
	 *     
	 * @return L'id de la cstTable si elle existe, DB_cCstTable.Cst_CST_TABLE_DOESNT_EXIST sinon
	 * </P>
	 */
	private long dvaCstTableExist(String _name) {
		// The name is bound as an argument rather than concatenated into the SQL.
		Cursor c = DB_cOpenHelper.sDb.query("CstTable", T_ATTRIBUT, "Cst_Name = ?", new String[]{_name}, null, null, null);
		return dvaCursorToId(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToId
	 *       <br>------------------------------------------------
	 * 		 <br> Renvoie l'id de la cstTable extraîte de _c
	 *       <br> cette fonction doit être appelé après un query de la cstTable par name
	 *
	 * @param     Cursor _c 
	 * 		  <br>donnée extraîte de la base de donnée CstTable
	 * 	   
	 * @return L'id de la table si elle existe, DB_cCstTable.Cst_CST_TABLE_DOESNT_EXIST sinon
	 * <br> et place le résultat dans la variable mExist
	 * </P>
	 */
	private long dvaCursorToId(Cursor _c){
		// Only the first matching row is used. mExist is updated as a side effect on both paths,
		// and the cursor is closed on both.
		int _count = _c.getCount();
		if (_count == 0) {
			mExist = false;
			_c.close();
			return Cst_CST_TABLE_DOESNT_EXIST;
		}else{
			_c.moveToFirst();
			int id = _c.getInt(0);
			_c.close();
			mExist = true;
			return id;
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaGetCstTableInfo
	 *       <br>------------------------------------------------
	 * 		 <br> Appelle la fonction dvaCursorToCstTable 
	 * 		 <br> pour initialiser la cstTable
	 *
	 * @param     long _id 
	 * 		  <br>id de la cstTable 
	 *
	 * </P>
	 */
	private void dvaGetCstTableInfo(long _id) {
		Cursor c = DB_cOpenHelper.sDb.query("CstTable", T_ATTRIBUT, "Cst_Id = '" + _id + "'", null, null, null, null);
		dvaCursorToCstTable(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Place les attributs de la cstTable extraîte
	 * 		 <br> de la base de donnée dans cet objet
	 *       <br> 
	 *
	 * @param     Cursor _c 
	 * 		  <br>donnée extraîte de la base de donnée CstTable
	 *
	 * </P>
	 */
	private void dvaCursorToCstTable(Cursor _c){
		// With no row the fields keep their defaults: mId 0 and mCounter 1.
		int _count = _c.getCount();
		if (_count == 0) {
			_c.close();
			return;
		}else{
			_c.moveToFirst();
			int _indexLength = T_INDEX.length;
			for (int i = 0; i < _indexLength; i++)
			{
				// Column positions are fixed by the order of T_ATTRIBUT, so that order must not
				// change.
				switch (T_INDEX[i])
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
			_c.close();
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaGetCounter
	 *       <br>------------------------------------------------
	 * 		 <br> Appelle la fonction dvaCursorToCounter 
	 * 		 <br> pour initialiser le counter
	 *
	 * @param     long _id 
	 * 		  <br>id de la cst 
	 *
	 *       <br>
	 *     
	 * @return le counter de la cstTable pour _id
	 * </P>
	 */
	private static int dvaGetCounter(long _id){
		Cursor c = DB_cOpenHelper.sDb.query("CstTable", T_ATTRIBUT, "Cst_Id = '" + _id + "'", null, null, null, null);
		return dvaCursorToCounter(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToCounter
	 *       <br>------------------------------------------------
	 * 		 <br> renvoie le counter de la cstTable extraîte de la base
	 *       <br>
	 *
	 * @param     Cursor _c 
	 * 		  <br>donnée extraîte de la base de donnée CstTable
	 *     
	 * @return le counter de la cstTable, 0 si elle n'existe pas
	 * </P>
	 */
	private static int dvaCursorToCounter(Cursor _c){
		int _count = _c.getCount();
		if (_count == 0) {
			_c.close();
			// 0 when the id has no row; a caller adding one then writes 1.
			return 0;
		}else{
			_c.moveToFirst();
			// Column 3 is Cst_Counter in T_ATTRIBUT.
			int counter = _c.getInt(3);
			_c.close();
			return counter;
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaGetAllCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Appelle la fonction dvaCursorToAllCstTable 
	 * 		 <br> pour initialiser la arraylist des CstTable
	 *
	 * <br>
	 *     
	 * @return ArrayList<DB_cCstTable> de toutes les cstTable de la base
	 * </P>
	 */
	public ArrayList<DB_cCstTable> dvaGetAllCstTable(){
		Cursor c = DB_cOpenHelper.sDb.query("CstTable", T_ATTRIBUT, null, null, null, null, null);
		return dvaCursorToAllCstTable(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToAllCstTable
	 *       <br>------------------------------------------------
	 * 		 <br> Place l'intégralité des cstTable extraîte de la base 
	 * 		 <br> dans un ArrayList
	 *       <br>
	 *
	 * @param     Cursor _c 
	 * 		  <br>donnée extraîte de la base de donnée CstTable
	 *     
	 * @return ArrayList<DB_cCstTable> des données de _c
	 *       <br> liste vide sinon
	 * </P>
	 */
	private static ArrayList<DB_cCstTable> dvaCursorToAllCstTable(Cursor _c){
		ArrayList<DB_cCstTable> Csts;
		int _count = _c.getCount();
		// An empty cursor gives an empty list, never null. The cursor is closed on both paths.
		if (_count == 0) {
			_c.close();
			Csts = new ArrayList<DB_cCstTable>(_count);
		}else{
			Csts = new ArrayList<DB_cCstTable>(_count);
			_c.moveToFirst();
			int _indexLength = T_INDEX.length;
			do{
				DB_cCstTable Cst = new DB_cCstTable();
				for (int i = 0; i < _indexLength; i++)
				{
					switch (T_INDEX[i])
					{
					case 0:
						Cst.mId = _c.getInt(0);
						break;
					case 1:
						Cst.mName = _c.getString(1);
						break;
					case 2:
						Cst.mUrl = _c.getString(2);
						break;
					case 3:
						Cst.mCounter = _c.getInt(3);
						break;
					default:
						break;
					}
				}
				Csts.add(Cst);
			}while(_c.moveToNext());
			_c.close();
		}
		return Csts;
	}    



}
