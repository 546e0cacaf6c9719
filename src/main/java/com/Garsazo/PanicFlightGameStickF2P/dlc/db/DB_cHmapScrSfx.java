package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Class gérèrent la le lien entre les screen et les sfx pour l'online update
 */
public class DB_cHmapScrSfx {
    //Screen
    private int mScrId;
    //Sfx
    private int mSfxId;
    //Id de l'hmScrSfx
    private long mId;
    //Existe ou pas
    private boolean mExist;
    //List des hmScrSfx
    public static ArrayList<DB_cHmapScrSfx> sArrayScrSfx;
    //Si on a une grosse erreur d'insert
    public static final long Cst_HMAP_SCR_SFX_INSERT_ERROR              = -1;
    //Si on cherche un ID et qu'il y en un qui existe pas
    public static final long Cst_HMAP_SCR_SFX_DOESNT_EXIST              = 0;
    //Id sql de la Table HmapScrSfx
    private static final int CDB_ID_HM_SCR_SFX                              = 0;
    /**
     * Column positions within T_ATTRIBUT. The cursor readers below pass these values straight to
     * getInt, so T_ATTRIBUT must keep the same order.
     */
    private static final int CDB_ID_SCR                                     = 1;
    private static final int CDB_ID_SFX                                     = 2;
    //Table HmapScrSfx
    private static final String[] T_ATTRIBUT = {
            "HmSSfx_Id",
            "Scr_Id_Screen",
            "Sfx_Id_Sfx"
    };
    //Index de la table HmapScrSfx
    private static final int[] T_INDEX = {
            CDB_ID_HM_SCR_SFX,
            CDB_ID_SCR,
            CDB_ID_SFX
    };

    /**Constructor
     */
    public DB_cHmapScrSfx(){
        // 0 is also Cst_HMAP_SCR_SFX_DOESNT_EXIST, so a fresh object reads as "no row".
        mId = 0;
    }

    /**ajoute un hmapScrSfx, si _exist on verifie d'abord qu'il n'existe pas deja
     */
    public long dvaInsertHmapScrSfx(long _idScr, long _idSfx, boolean _exist) {
        // With _exist, an existing pair is reused: its id is returned, mExist becomes true and
        // nothing is inserted.
        if(_exist) {
            mId = dvaHmapExist(_idScr, _idSfx);
            if (mId == Cst_HMAP_SCR_SFX_DOESNT_EXIST) {
                mExist = false;
                ContentValues valeurs = new ContentValues();
                valeurs.put("Scr_Id_Screen", _idScr);
                valeurs.put("Sfx_Id_Sfx", _idSfx);
                // insert returns -1 on failure, which equals Cst_HMAP_SCR_SFX_INSERT_ERROR.
                mId = DB_cOpenHelper.sDb.insert("HmapScrSfx", null, valeurs);
            }
            else{
                mExist = true;
            }
        }
        else{
            // Without _exist the pair is inserted with no lookup, and mExist keeps its previous
            // value.
            ContentValues valeurs = new ContentValues();
            valeurs.put("Scr_Id_Screen", _idScr);
            valeurs.put("Sfx_Id_Sfx", _idSfx);
            mId = DB_cOpenHelper.sDb.insert("HmapScrSfx", null, valeurs);
        }
        return mId;
    }

    /**Verify if an hmapScrSfx is already in the database
     */
    public long dvaHmapExist(long _scrid, long _sfxid){
        // Matching rows come back in query order, and only the first one's id is used.
        Cursor c = DB_cOpenHelper.sDb.query("HmapScrSfx", T_ATTRIBUT, "(Scr_Id_Screen = " + _scrid + ") AND (Sfx_Id_Sfx = " + _sfxid + ")", null, null, null, null);
        return dvaCursorToId(c);
    }

    /**Transform a cursor to an id
     */
    private long dvaCursorToId(Cursor _c) {
        int _count = _c.getCount();
        // An id of 0 stands for "absent", so this relies on no row having id 0.
        if(_count == 0) {
            _c.close();
            return Cst_HMAP_SCR_SFX_DOESNT_EXIST;
        }
        else{
            int ret;
            _c.moveToFirst();
            // Column 0 is HmSSfx_Id because it is first in T_ATTRIBUT.
            ret = _c.getInt(0);
            _c.close();
            return ret;
        }
    }

    /**Get all Hmaps in the database
     */
    public void dvaGetAllHmapScrSfx(){
        // This instance method still replaces the static sArrayScrSfx.
        Cursor c = DB_cOpenHelper.sDb.query("HmapScrSfx", T_ATTRIBUT, null, null, null, null, null);
        dvaCursorToAllhmapScrSfx(c);
    }

    /**return the Hmap's Id
     */
    public long dvaGetId(){
        return mId;
    }

    /**return the Sfx's id
     */
    public int dvaGetSfxId() {
        return mSfxId;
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
    public static int dvaDeleteHmapScrSfx(long _id){
        return DB_cOpenHelper.sDb.delete("HmapScrSfx", "HmSSfx_Id=" + _id, null);
    }

    /**Load all hmScrSfx of an idScr into sArrayScrSfx
     */
    public static void dvaGetHmapScrSfx(long _ScrId){
        Cursor c = DB_cOpenHelper.sDb.query("HmapScrSfx", T_ATTRIBUT, "Scr_Id_Screen=" + _ScrId, null, null, null, null);
        dvaCursorToAllhmapScrSfx(c);
    }

    /**transform a cursor to the sArrayScrSfx list
     */
    private static void dvaCursorToAllhmapScrSfx(Cursor _c) {
        int _count = _c.getCount();
        // An empty result still yields an empty list, never null.
        if(_c.getCount() == 0){
            _c.close();
            sArrayScrSfx = new ArrayList<>(_count);
        }
        else{
            // The list is replaced, not appended to. Earlier references keep the old list.
            sArrayScrSfx = new ArrayList<>(_count);
            _c.moveToFirst();
            int _indexLength = T_INDEX.length;
            do {
                DB_cHmapScrSfx hmapScrSfx = new DB_cHmapScrSfx();
                for(int i=0;i<_indexLength;i++){
                    // A new column needs an entry in T_ATTRIBUT, in T_INDEX and a case here.
                    switch (T_INDEX[i]){
                        case CDB_ID_HM_SCR_SFX:
                            hmapScrSfx.mId = _c.getInt(CDB_ID_HM_SCR_SFX);
                            break;
                        case CDB_ID_SCR:
                            hmapScrSfx.mScrId = _c.getInt(CDB_ID_SCR);
                            break;
                        case CDB_ID_SFX:
                            hmapScrSfx.mSfxId = _c.getInt(CDB_ID_SFX);
                            break;
                        default:

                    }
                }

                sArrayScrSfx.add(hmapScrSfx);
            }while(_c.moveToNext());

            _c.close();
        }
    }
}
