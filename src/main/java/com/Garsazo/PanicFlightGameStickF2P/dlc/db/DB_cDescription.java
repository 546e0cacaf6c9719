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
 * Rows of the "description" table tied to an image by I_Id_Images. The counter is written as 1 on
 * insert and never changed here. Rows are removed per image by dvaDeleteDescription.
 */
public class DB_cDescription {
	public static final long Cst_DESCRIPTION_DOESNT_EXIST = 0;
	public static final long Cst_DESCRIPTION_INSERT_ERROR = -1;
	public static final int Cst_DESCRIPTION_MIN_COUNTER = 1;

	// dataBase table
	private static final String[] T_ATTRIBUT = {"D_Id","I_Id_Images","D_Name","D_Url","D_Counter"};
	//Variable utile pour recuperé les données de la DB 
	private static final int[] T_INDEX = {0,1,2,3,4};
	public long mId =Cst_DESCRIPTION_DOESNT_EXIST;
	public long mImageId;
	public boolean mExtract;
	public String mName;
	public String mUrl;
	public boolean mIsNew;
	public int mCounter =Cst_DESCRIPTION_MIN_COUNTER;
	public boolean mExist;


	/**===========================================================================
	 *                                PUBLIC
	 ===========================================================================*/

	/** 	<br>------------------------------------------------
	 *       <br>dvaUpdateDescriptions
	 *       <br>------------------------------------------------
	 * 		 <br> Met à jour la table Description
	 *
	 * @param	 _JSONArrayRespElement
	 * 		 <br>Représente la réponse du serveur
	 * @param	 _imageId
	 * 		 <br>Index de l'image
	 * @param	 _host
	 * 		 <br> String de L'host
	 *
	 * </P>
	 */
	public static void dvaUpdateDescriptions(JSONObject _JSONArrayRespElement, long _imageId, String _host){
		JSONArray jArrayDescription;
		JSONObject jObjectDescription;
		Object obj;
		try {

			// get throws when "descriptor" is missing; the exception is swallowed and nothing is
			// inserted.
			obj = _JSONArrayRespElement.get("descriptor");
			if(obj instanceof JSONArray) {

				jArrayDescription = _JSONArrayRespElement.getJSONArray("descriptor");

				int length = jArrayDescription.length();

				for (int j = 0; (j < length); ++j)
				{
					DB_cDescription description = new DB_cDescription();
					description.dvaInsertDescription(jArrayDescription.getJSONObject(j),_host, _imageId, P_CMainClass.sApp);
				}
			}else if(obj instanceof JSONObject) {
				jObjectDescription = _JSONArrayRespElement.getJSONObject("descriptor");

				// A single object without a name is skipped. Array elements rely on
				// dvaInitDescription rejecting them instead.
				if(!jObjectDescription.isNull("name")){
					DB_cDescription description = new DB_cDescription();
					description.dvaInsertDescription(jObjectDescription, _host, _imageId, P_CMainClass.sApp);
				}
			}
		} 
		catch (org.json.JSONException e) 
		{

		}
		catch (Exception e) 
		{

		}
	}


	/** 	<br>------------------------------------------------
	 *       <br>dvaInitArrayDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Sans effet
	 *
	 * 
	 * </P>
	 */
	public static void dvaInitArrayDescription(){
	}


	/** 	<br>------------------------------------------------
	 *       <br>dvaFreeArrayDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Sans effet
	 *
	 * 
	 * </P>
	 */
	public static void dvaFreeArrayDescription(){
	}

	/**===========================================================================
	 *                                PRIVATE
	 ===========================================================================*/

	/** 	<br>------------------------------------------------
	 *       <br>dvaResetArrayDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Sans effet
	 *
	 * 
	 * </P>
	 */
	public static void dvaResetArrayDescription(){
	}




	/** 	<br>------------------------------------------------
	 *       <br>dvaDeleteDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Supprime les Descriptions associées à _ImageId dans la base
	 * 		 <br> ainsi que les ressources associées dans la mémoire interne
	 *
	 * @param	 _ImageId
	 * 		 <br>Index de l'image
	 * 		 <br> 
	 * 
	 * 
	 * @return le nombre de lignes supprimées lors de la dernière suppression
	 * </P>
	 */
	public static int dvaDeleteDescription(long _ImageId){
		int rowAffected = 0;
		// The image id is a long concatenated as a number into the selection.
		Cursor _c = DB_cOpenHelper.sDb.query("description", T_ATTRIBUT, "I_Id_Images" + " = " + _ImageId, null, null, null, null);
		ArrayList <DB_cDescription> arrayDescription = dvaCursorToAllDescription(_c);
		int length = arrayDescription.size();
		for (int i = 0; i < length; i++){
			// Overwritten on each row, so the result is the count of the last delete. It is 0 when
			// the image has no descriptions.
			rowAffected = DB_cOpenHelper.sDb.delete("description", "D_Id=" + arrayDescription.get(i).mId, null);
			// The file is deleted only when its row was removed.
			if(rowAffected>=1) DL_cResource.dvaDeletFile(P_CMainClass.sApp, arrayDescription.get(i).mName);
		}
		return rowAffected;
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaInsertDescription
	 *       <br>------------------------------------------------
	 *		 <br> Insert Les élements de Description dans la base de donnee
	 * 		 <br> Télécharge les ressources associées aux descriptions
	 * 
	 * @param	 JSONObject _jsonObject
	 * 		 <br>Représente la réponse du serveur
	 * @param	 long _imageId
	 * 		 <br>Index de l'image à laquelle l'objet
	 * 		 <br> descripteur est associé.
	 * 
	 * </P>
	 */
	private void dvaInsertDescription(JSONObject _jsonObject, String _host, long _imageId, Context _context) {
		// A new name inserts a row and downloads its file. An existing name leaves the row
		// untouched, including its image id, and downloads again only when isNew is true.
		boolean succedInit = dvaInitDescription(_jsonObject,_imageId, _host);
		if (succedInit){
			mId = dvaDescriptionExist(mName);
			if (mId == Cst_DESCRIPTION_DOESNT_EXIST){
				ContentValues valeurs = new ContentValues();

				valeurs.put("D_Name", mName);
				valeurs.put("I_Id_Images", mImageId);
				valeurs.put("D_Url", mUrl);
				valeurs.put("D_Counter", mCounter);
				mId = DB_cOpenHelper.sDb.insert("description", null, valeurs);
				// The name "void" is stored as a row but has no file to download.
				if (!mName.equals("void")) DL_cResource.dvaWriteResFile(mName, _context,DL_cResource.dvaDownloadResource(mUrl));
			}else{
				if (mIsNew){
					if (!mName.equals("void")) DL_cResource.dvaWriteResFile(mName, _context, DL_cResource.dvaDownloadResource(mUrl));
				}
			}
		}else{
			// Failed parsing marks the object as an insert error; nothing is written to the
			// database or to storage.
			mId = Cst_DESCRIPTION_INSERT_ERROR;
		}

	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaKeepDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Sans effet
	 *
	 * </P>
	 */
	private void dvaKeepDescription() {
	}


	/** 	<br>------------------------------------------------
	 *       <br>dvaInitDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Initialise les elements de la table Description
	 *
	 * @param     JSONObject _jObject
	 * 		  <br>reponse du serveur au format JSon
	 * @param	 long _imageId
	 * 		 <br>Index de l'image à laquelle l'objet
	 * 		 <br> descripteur est associé.
	 * @param	 String _host
	 * 		 <br>host du fichier.
	 *     
	 * @return TRUE si l'initialisation réussie, FALSE sinon
	 * </P>
	 */
	private boolean dvaInitDescription(JSONObject _jObject, long _imageId, String _host){
		boolean succeed = true;
		try{
			// "name" and "isNew" are both required; a missing key throws and returns false.
			mName = _jObject.getString("name");
			// The name becomes a local file name, so absolute paths and ".." segments are refused.
			if (!dvaIsLocalFileName(mName)) return false;
			mImageId = _imageId;
			// _host is a plain prefix, so it must carry its own trailing separator.
			mUrl =  _host + mName;
			mIsNew = _jObject.getBoolean("isNew");
			mCounter = Cst_DESCRIPTION_MIN_COUNTER;
		}catch (JSONException eJSON){
			succeed = false;
		}catch (Exception e){
			succeed = false;
		}
		return succeed;
	}

	/**
	 * Rejects null, absolute paths and any ".." segment, splitting on both / and \. Example:
	 * "d/a.txt" passes, "../a.txt" fails.
	 */
	private static boolean dvaIsLocalFileName(String _name){
		if (_name == null || new File(_name).isAbsolute()) return false;
		for (String part : _name.split("[/\\\\]")) {
			if (part.equals("..")) return false;
		}
		return true;
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaDescriptionExist
	 *       <br>------------------------------------------------
	 * 		 <br> Determine si la description existe
	 * 		 <br> grâce au nom du fichier qui lui est associé
	 *
	 * @param     _name 
	 * 		  <br> le nom du fichier
	 *
	 *       <br>
	 *     
	 * @return ID de la description si elle existe, 0 sinon
	 * </P>
	 */
	private long dvaDescriptionExist(String _name) {
		// The name is bound as an argument rather than concatenated into the SQL.
		Cursor c = DB_cOpenHelper.sDb.query("description", T_ATTRIBUT, "D_Name = ?", new String[]{_name}, null, null, null);
		return dvaCursorToId(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToId
	 *       <br>------------------------------------------------
	 * 		 <br> Renvoie l'id de la description extraîte de _c
	 *       <br> et met à jour la variable mExist
	 *
	 * @param     _c 
	 * 		  <br>elements recu de la base
	 *       <br>
	 *     
	 * @return ID de la description si elle existe dans la table, 0 sinon
	 * </P>
	 */
	private long dvaCursorToId(Cursor _c){
		// Only the first matching row is used. mExist is set on both paths, and the cursor is
		// closed on both.
		int _count = _c.getCount();
		if (_count == 0) {
			mExist = false;
			_c.close();
			return Cst_DESCRIPTION_DOESNT_EXIST;
		}else{
			_c.moveToFirst();
			int id = _c.getInt(0);
			_c.close();
			mExist = true;
			return id;
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaClearDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Sans effet
	 *
	 * </P>
	 */
	public static void dvaClearDescription(){
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaGetCounter
	 *       <br>------------------------------------------------
	 * 		 <br> Appelle la fonction dvaCursorToCounter 
	 * 		 <br> pour la description d'id _id
	 *
	 * @param     long _id 
	 * 		  <br>id de la description 
	 *
	 *       <br>
	 *     
	 * @return la valeur renvoyée par dvaCursorToCounter
	 * </P>
	 */
	private static int dvaGetCounter(long _id){
		Cursor c = DB_cOpenHelper.sDb.query("description", T_ATTRIBUT, "D_Id = '" + _id + "'", null, null, null, null);
		return dvaCursorToCounter(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToCounter
	 *       <br>------------------------------------------------
	 * 		 <br> lit la première colonne (D_Id) de la description extraîte de la base
	 *       <br>
	 *
	 * @param     Cursor _c 
	 * 		  <br>donnée extraîte de la base de donnée Description
	 *     
	 * @return la première colonne de la ligne trouvée, 0 sinon
	 * </P>
	 */
	private static int dvaCursorToCounter(Cursor _c){
		int _count = _c.getCount();
		if (_count == 0) {
			_c.close();
			return 0;
		}else{
			_c.moveToFirst();
			int counter = _c.getInt(0);
			_c.close();
			return counter;
		}
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaGetAllDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Appelle la fonction dvaCursorToAllDescription 
	 * 		 <br> pour initialiser la arraylist des Descriptions
	 *
	 * <br>
	 *     
	 * @return ArrayList<DB_cDescription> de toutes les Descriptions de la base
	 * </P>
	 */
	public ArrayList<DB_cDescription> dvaGetAllDescription(){
		Cursor c = DB_cOpenHelper.sDb.query("description", T_ATTRIBUT, null, null, null, null, null);
		return dvaCursorToAllDescription(c);
	}

	/** 	<br>------------------------------------------------
	 *       <br>dvaCursorToAllDescription
	 *       <br>------------------------------------------------
	 * 		 <br> Place l'intégralité des Descriptions extraîte de la base 
	 * 		 <br> dans un ArrayList
	 *       <br>
	 *
	 * @param     Cursor _c 
	 * 		  <br>donnée extraîte de la base de donnée Description
	 *     
	 * @return ArrayList<DB_cDescription> des données de _c
	 *       <br> liste vide sinon
	 * </P>
	 */
	private static ArrayList<DB_cDescription> dvaCursorToAllDescription(Cursor _c){
		ArrayList<DB_cDescription> Descriptions;
		int _count = _c.getCount();
		if (_count == 0) {
			_c.close();
			// An empty cursor gives an empty list, never null.
			Descriptions = new ArrayList<DB_cDescription>(_count);
		}else{

			Descriptions = new ArrayList<DB_cDescription>(_count);

			_c.moveToFirst();
			int _indexLength = T_INDEX.length;
			do{
				DB_cDescription Description = new DB_cDescription();
				for (int i = 0; i < _indexLength; i++)
				{
					// Column positions are fixed by the order of T_ATTRIBUT, so that order must
					// not change.
					switch (T_INDEX[i])
					{
					case 0:
						Description.mId = _c.getInt(0);
						break;
					case 1:
						Description.mImageId = _c.getInt(1);
						break;
					case 2:
						Description.mName = _c.getString(2);
						break;
					case 3:
						Description.mUrl = _c.getString(3);
						break;
					case 4:
						Description.mCounter = _c.getInt(4);
						break;
					default:
						break;
					}
				}
				Descriptions.add(Description);
			}while(_c.moveToNext());
			_c.close();
		}
		return Descriptions;
	}    



}
