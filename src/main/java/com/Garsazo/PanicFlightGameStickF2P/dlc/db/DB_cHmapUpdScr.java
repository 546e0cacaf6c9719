package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class gérèrent la le lien entre les update et les screen pour les online update
 */
public class DB_cHmapUpdScr {
    //Id de l'update
    public int mUpdId;
    //Id du screen
    public int mScrId;
    //Id de l'hmapUpd
    public long mId;
    //check if the object is new
    public boolean mIsNew;

    //Si on a une grosse erreur d'insert
    public static final long Cst_HMAP_UPD_SCR_INSERT_ERROR            = -1;
    //Si on cherche un ID et qu'il y en un qui existe pas
    public static final long Cst_HMAP_UPD_SCR_DOESNT_EXIST            = 0;
    //Id sql de la Table HmapUpdScr
    private static final int CDB_ID_HM_UPD_SCR                              = 0;
    /**
     * These positions must follow the order of T_ATTRIBUT, because the readers use them as cursor
     * column indexes.
     */
    private static final int CDB_ID_UPD                                     = 1;
    private static final int CDB_ID_SCR                                     = 2;
    //Table HmapUpdScr
    private static final String[] T_ATTRIBUT = {
            "HmUpdScr_Id",
            "Upd_Id_Update",
            "Scr_Id_Screen"
    };
    //Index de la table HmapUpdScr
    private static final int[] T_INDEX = {
            CDB_ID_HM_UPD_SCR,
            CDB_ID_UPD,
            CDB_ID_SCR
    };

    /**Constructor
     */
    public DB_cHmapUpdScr(){
        // 0 equals Cst_HMAP_UPD_SCR_DOESNT_EXIST.
        mId = 0;
    }

    /**ajoute un hmapUpdScr s'il n'existe pas deja
     */
    public long dvaInsertHmapUpdScr(long _idUpdate, long _idScr) {
        ContentValues valeurs = new ContentValues();
        // The lookup always comes first, so an existing pair returns its id and nothing is
        // inserted.
        mId = dvaHmapExist(_idUpdate, _idScr);
        if(mId == Cst_HMAP_UPD_SCR_DOESNT_EXIST) {
            valeurs.put("Upd_Id_Update", _idUpdate);
            valeurs.put("Scr_Id_Screen", _idScr);

            // -1 here is Cst_HMAP_UPD_SCR_INSERT_ERROR.
            mId = DB_cOpenHelper.sDb.insert("HmapUpdScr", null, valeurs);
        }
        return mId;
    }

    /**return an hmap's Id
     */
    public long dvaHmapExist(long _updid, long _scrid){
        Cursor c = DB_cOpenHelper.sDb.query("HmapUpdScr", T_ATTRIBUT, "Upd_Id_Update=" + _updid + " AND Scr_Id_Screen=" + _scrid, null, null, null, null);
        return dvaCursorToId(c);
    }

    /**Transform a cursor to an id
     */
    private long dvaCursorToId(Cursor _c) {
        int _count = _c.getCount();
        // Not found maps to 0, which assumes no row has id 0.
        if(_count == 0) {
            _c.close();
            return Cst_HMAP_UPD_SCR_DOESNT_EXIST;
        }
        else{
            int ret;
            _c.moveToFirst();
            // Column 0 is HmUpdScr_Id.
            ret = _c.getInt(0);
            _c.close();
            return ret;
        }
    }

    /**parse a JSONObject and extract the JSON Data to be added to the SQL database
     * @param _jObject
     */
    public boolean dvaExtratctHmUpdScr(JSONObject _jObject) {
        boolean ret = false;
        try {
            // If the second read fails, mUpdId already holds the new value while mScrId keeps the
            // old one.
            mUpdId = _jObject.getInt("Upd_Id_Update");
            mScrId = _jObject.getInt("Scr_Id_Screen");
            // Only reached when both keys were read. Any exception leaves ret false.
            ret = true;
        }
        catch (JSONException e) {
        }
        catch (Exception e) {
        }
        return ret;
    }

    /**return all hmapUpdScr in the database
     */
    public ArrayList<DB_cHmapUpdScr> dvaGetAllUpdate(){
        // Unlike the other two hmap classes, this returns a new list instead of filling a static
        // field.
        Cursor c = DB_cOpenHelper.sDb.query("HmapUpdScr", T_ATTRIBUT, null, null, null, null, null);
        return dvaCursorToAllhmapUpdScr(c);
    }

    /**transform a cursor to a list of hmapUpdScr
     */
    private ArrayList<DB_cHmapUpdScr> dvaCursorToAllhmapUpdScr(Cursor _c) {
        int _count = _c.getCount();
        ArrayList<DB_cHmapUpdScr> ret;
        // An empty table gives an empty list, never null.
        if(_c.getCount() == 0){
            _c.close();
            ret = new ArrayList<>(_count);
        }
        else{
            ret = new ArrayList<>(_count);
            _c.moveToFirst();
            int _indexLength = T_INDEX.length;
            do {
                DB_cHmapUpdScr hmapUpdScr = new DB_cHmapUpdScr();
                for(int i=0;i<_indexLength;i++){
                    switch (T_INDEX[i]){
                        case CDB_ID_HM_UPD_SCR:
                            hmapUpdScr.mId = _c.getInt(CDB_ID_HM_UPD_SCR);
                            break;
                        case CDB_ID_UPD:
                            hmapUpdScr.mUpdId = _c.getInt(CDB_ID_UPD);
                            break;
                        case CDB_ID_SCR:
                            hmapUpdScr.mScrId = _c.getInt(CDB_ID_SCR);
                            break;
                        default:

                    }
                }
                ret.add(hmapUpdScr);
            }while(_c.moveToNext());

            _c.close();
        }
        return ret;
    }
}
