package com.Garsazo.PanicFlightGameStickF2P.dlc.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.io.File;

/**
 * sDb is shared by every DB_c class of the package, and stays null until dvaInitDb succeeds.
 */
public class DB_cOpenHelper extends SQLiteOpenHelper implements iDlc
{
	//Instance de la db.
	protected static SQLiteDatabase sDb;
	//Variable static indiquant si la db est ouverte ou non.
	private static boolean sDbCreated;
	//fichirer de la db.
	private static File sDbFile;
	//Instance du helper.
	private static DB_cOpenHelper sDataBaseOpenHelper;
	
	
	/**
	 * Constructeur general du helper.
	 */
	public DB_cOpenHelper(Context _context, String _name,SQLiteDatabase.CursorFactory _factory,int _version)
	
	{
		super(_context, _name, _factory, _version);
	}
	
	/**
	 * Creation du helper et ouverture de la db.
	 * 
	 * @param _context : contexte de l'application.
	 * 
	 */
	public static boolean dvaInitDb(Context _context)
	
	{
		//init de la db
		sDbCreated = false;
		// Cleared first, so a failed open leaves sDb null instead of pointing to an earlier
		// database.
		sDb = null;
		
		//creation de l'instance du helper.
		sDataBaseOpenHelper = new DB_cOpenHelper(_context,"dbupdate.db",null,1);
		
		//ouverture de la base de donnee.
		sDbCreated = sDataBaseOpenHelper.dvaDbOpen();
		
		// Returns false when getWritableDatabase threw.
		return sDbCreated;
	}
	
	/**
	 * Fermeture de la db et liberation du helper.
	 */
	public static void dvaFreeDb()
	
	{		
		if (sDataBaseOpenHelper != null)
		{
			// sDb keeps its reference after closing. dvaInitDb clears it before the next open.
			sDataBaseOpenHelper.dvaDbClose();
			sDataBaseOpenHelper = null;
		}
	}
	
	public boolean dvaDbOpen()
	// @i= -
	// @o=  - Indique si la base est ouverte.
	{
		boolean bRet = false;
		
		try
		{
			//il s'agit maintenant de lancer la methode systeme de la db pour l'ouvrir.
			sDb = getWritableDatabase();
			
			bRet = true;
		}
		
		catch(Exception e)
		{
			;
		}		
		return(bRet);
	}

	public void dvaDbClose()
	{
		//fermeture de la base si cestce une instance.
		if(sDb != null)
		{
			sDb.close();
		}
	}
	
	/**
	 * @category Creation de la Db.
	 */
	public static void dvaCreateDatabase(SQLiteDatabase _db) throws SQLException 
	// @i= _db - base de donnees.
	// @o=  - 
	{
		// Tables are created in the order of the array.
		for (int tCpt1 = 0 ; tCpt1 < DB_ARRAY_REQU_CREATE_TABLE.length ; tCpt1 ++)
		{
			_db.execSQL(DB_ARRAY_REQU_CREATE_TABLE[tCpt1]);
		}
	}
	
	/**
	 * @category Creation des tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase _db) 
	// @i= _db - base de donnees.
	// @o=  - 
	{
		try
		{
			dvaCreateDatabase(_db);

		} catch (Exception e) 
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * @category Mise a jour de la Db : suppression puis recreation des tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) 
	// @i= _db - base de donnees.
	// @o=  - 
	{
		// A failed drop, such as a missing table, does not stop the others. All stored data is
		// lost before the tables are recreated.
		for (int tCpt1 = 0 ; tCpt1 < DB_ARRAY_TABLE_NAME.length ; tCpt1 ++)
		{
			try
			{
				_db.execSQL("DROP TABLE "+DB_ARRAY_TABLE_NAME[tCpt1]+";");
			} catch (Exception e) 
			{
			}
		}	
		onCreate(_db);
	}
}
