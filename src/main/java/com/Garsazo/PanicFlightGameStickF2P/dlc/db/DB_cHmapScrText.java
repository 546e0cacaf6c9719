package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Class gérèrent la le lien entre les screen et les textes pour l'online update
 */
public class DB_cHmapScrText {
    //Screen
    private int mScrId;
    //Texte
    private int mTextId;
    //Id de l'hmScrText
    private long mId;
    //Existe ou pas
    private boolean mExist;
    //List des hmScrText
    public static ArrayList<DB_cHmapScrText> sArrayScrText;
    //Si on a une grosse erreur d'insert
    public static final long Cst_HMAP_SCR_TXT_INSERT_ERROR            = -1;
    //Si on cherche un ID et qu'il y en un qui existe pas
    public static final long Cst_HMAP_SCR_TXT_DOESNT_EXIST            = 0;
    //Id sql de la Table HmapScrTexT
    private static final int CDB_ID_HM_SCR_TXT                              = 0;
    /**
     * Column positions within T_ATTRIBUT. The cursor readers pass these to getInt, so the two must
     * stay in the same order.
     */
    private static final int CDB_ID_SCR                                     = 1;
    private static final int CDB_ID_TXT                                     = 2;
    //Table HmapScrTexT
    private static final String[] T_ATTRIBUT = {
            "HmSTxT_Id",
            "Scr_Id_Screen",
            "Txt_Id_Text"
    };
    //Index de la table HmapScrTexT
    private static final int[] T_INDEX = {
            CDB_ID_HM_SCR_TXT,
            CDB_ID_SCR,
            CDB_ID_TXT
    };

    /**Constructor
     */
    public DB_cHmapScrText(){
        // 0 matches Cst_HMAP_SCR_TXT_DOESNT_EXIST, meaning no row yet.
        mId = 0;
    }

    /**ajoute un hmapScrText, if _exist check if hmText doesnt already exist
     */
    public long dvaInsertHmapScrText(long _idScr, long _idTxt, boolean _exist) {
        // With _exist, a pair already stored is not inserted again: its id is returned and mExist
        // is set to true.
        if(_exist) {
            mId = dvaHmapExist(_idScr, _idTxt);
            if (mId == Cst_HMAP_SCR_TXT_DOESNT_EXIST) {
                mExist = false;
                ContentValues valeurs = new ContentValues();
                valeurs.put("Scr_Id_Screen", _idScr);
                valeurs.put("Txt_Id_Text", _idTxt);
                // The table name is "HmapScrTexT" with a capital T, and it must match the schema
                // exactly.
                mId = DB_cOpenHelper.sDb.insert("HmapScrTexT", null, valeurs);
            } else {
                mExist = true;
            }
        }
        else{
            // This branch inserts without checking, so duplicates depend on the schema. mExist is
            // left unchanged here.
            ContentValues valeurs = new ContentValues();
            valeurs.put("Scr_Id_Screen", _idScr);
            valeurs.put("Txt_Id_Text", _idTxt);
            // On failure, insert returns -1, the same as Cst_HMAP_SCR_TXT_INSERT_ERROR.
            mId = DB_cOpenHelper.sDb.insert("HmapScrTexT", null, valeurs);
        }
        return mId;
    }

    /**Verify if an hmap is already in db
     */
    public long dvaHmapExist(long _scrid, long _textid){
        // Only the first matching row's id is kept when several pairs match.
        Cursor c = DB_cOpenHelper.sDb.query("HmapScrTexT", T_ATTRIBUT, "(Scr_Id_Screen = " + _scrid + ") AND (Txt_Id_Text = " + _textid + ")", null, null, null, null);
        return dvaCursorToId(c);
    }

    /**Transform a cursor to an id
     */
    private long dvaCursorToId(Cursor _c) {
        int _count = _c.getCount();
        // Returning 0 for "not found" assumes no stored id is 0.
        if(_count == 0) {
            _c.close();
            return Cst_HMAP_SCR_TXT_DOESNT_EXIST;
        }
        else{
            int ret;
            _c.moveToFirst();
            // Index 0 is HmSTxT_Id, the first name in T_ATTRIBUT.
            ret = _c.getInt(0);
            _c.close();
            return ret;
        }
    }

    /**Get all Hmaps in the database
     */
    public void dvaGetAllHmapScrText(){
        // Fills the static sArrayScrText, even though this is called on an instance.
        Cursor c = DB_cOpenHelper.sDb.query("HmapScrTexT", T_ATTRIBUT, null, null, null, null, null);
        dvaCursorToAllhmapScrText(c);
    }

    /**return the Hmap's Id
     */
    public long dvaGetId(){
        return mId;
    }

    /**return the Text's id
     */
    public int dvaGetTextId() {
        return mTextId;
    }

    /** returns an Hmap's screen id
     */
    public int dvaGetScrId() {
        return mScrId;
    }

    /**
     * @return true if the hmap already existed on insert
     */
    public boolean dvaIsExist(){
        return mExist;
    }

    /**
     * @return number of rows deleted
     */
    public static int dvaDeleteHmapScrText(long _id){
        return DB_cOpenHelper.sDb.delete("HmapScrTexT", "HmSTxT_Id=" + _id, null);
    }

    /**Load all hmScrText of an idScr into sArrayScrText
     */
    public static void dvaGetHmapScrText(long _ScrId){
        Cursor c = DB_cOpenHelper.sDb.query("HmapScrTexT", T_ATTRIBUT, "Scr_Id_Screen=" + _ScrId, null, null, null, null);
        dvaCursorToAllhmapScrText(c);
    }

    /**transform a cursor to the sArrayScrText list
     */
    private static void dvaCursorToAllhmapScrText(Cursor _c) {
        int _count = _c.getCount();
        // No rows still gives an empty, non-null list.
        if(_c.getCount() == 0){
            _c.close();
            sArrayScrText = new ArrayList<>(_count);
        }
        else{
            // Each call swaps in a new list, and earlier holders keep the old one.
            sArrayScrText = new ArrayList<>(_count);
            _c.moveToFirst();
            int _indexLength = T_INDEX.length;
            do {
                DB_cHmapScrText hmapScrText = new DB_cHmapScrText();
                for(int i=0;i<_indexLength;i++){
                    // Adding a column means updating T_ATTRIBUT, T_INDEX and this switch together.
                    switch (T_INDEX[i]){
                        case CDB_ID_HM_SCR_TXT:
                            hmapScrText.mId = _c.getInt(CDB_ID_HM_SCR_TXT);
                            break;
                        case CDB_ID_SCR:
                            hmapScrText.mScrId = _c.getInt(CDB_ID_SCR);
                            break;
                        case CDB_ID_TXT:
                            hmapScrText.mTextId = _c.getInt(CDB_ID_TXT);
                            break;
                        default:

                    }
                }

                sArrayScrText.add(hmapScrText);
            }while(_c.moveToNext());

            _c.close();
        }
    }
}
