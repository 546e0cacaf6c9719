/*
 * Keeps the local "animlist" table in step with server responses. Each entry's name and the host
 * give a download URL, and the row is linked to a layer manager through DB_cHmapLmAL. Al_Counter
 * counts the links to each row. For each response element, dvaUpdateResAnimlist inserts or relinks
 * every listed animlist and collects it in the shared static sArrayAnimList. It then unlinks the
 * manager's animlists missing from that collection, decrementing their counters, and clears the
 * collection. A counter reaching zero sets sDelete, so a later dvaCleanUpAnimList can remove those
 * rows and their files; dvaInitArrayAnimsList must run before any update.
 */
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

public class DB_cAnimList {

	/**
	 * Row id: 0 until looked up or inserted, and -1 when JSON init or the row insert fails.
	 */
	private long mId;
	private String mUrl;
	private String mName;
	private int mCounter;
	/**
	 * Whether a row with this name was already in the table at lookup time; it is passed on to the
	 * link insert.
	 */
	private boolean mExist;
	/**
	 * Read from the entry's "isNew" flag; for a row already in the table it decides whether the
	 * resource file is downloaded again.
	 */
	private boolean mIsNew;
	/**
	 * Matches the -1 that SQLiteDatabase.insert returns on failure, and is also compared with the
	 * link insert's result.
	 */
	private final static long Cst_ANIM_LIST_INSERT_ERROR = -1;
	private final static long Cst_ANIM_LIST_DOESNT_EXIST = 0;
	/**
	 * Set when some counter drops to zero, so dvaCleanUpAnimList knows there are rows to purge;
	 * only that cleanup and dvaInitArrayAnimsList reset it.
	 */
	private static boolean sDelete;
	/**
	 * Set when reading a response's animList throws, and the unlink pass is then skipped: a partly
	 * built collection would make animlists that are still in use look unused.
	 */
	private static boolean sUpdateFailed;
	private final static int Cst_ANIM_LIST_MIN_COUNTER = 1; 

	/**
	 * Column order matters: the cursor readers fetch by position, with 0 id, 1 name, 2 url and 3
	 * counter.
	 */
	private static final String T_ATTRIBUT[] = {"Al_Id",
		                                                  "Al_Name",
		                                                  "Al_Url",
		                                                  "Al_Counter",
		                                                  };

	//to get the column index of each attribute
	private final static int T_INDEX[] = new int[T_ATTRIBUT.length];

	/**
	 * Slot 0 keeps the default int 0, so T_INDEX becomes {0,1,2,3} and the reader switches visit
	 * every column once.
	 */
	static
	{
		T_INDEX[1]=1;
		T_INDEX[2]=2;
		T_INDEX[3]=3;
	}

	/**
	 * Animlists kept while one response element is processed; dvaKeepAnimList fills it, the unlink
	 * pass compares the manager's links against it, and it is then cleared.
	 */
	private static ArrayList<DB_cAnimList> sArrayAnimList;

	//constructor
	public DB_cAnimList()
	{
		// New objects start as not in the table with counter 1, the value a freshly inserted row
		// gets.
		mId=Cst_ANIM_LIST_DOESNT_EXIST;
		mCounter = Cst_ANIM_LIST_MIN_COUNTER;
	}

	//update db resources animlist if the response has an animList
	public static void dvaUpdateResAnimlist(JSONObject _JSONArrayRespElement, long _layerManagerId,String _host)
	{
		// opt gives null when the key is absent, so a response without animList leaves rows and
		// links untouched.
		if (_JSONArrayRespElement.opt("animList")!=null)
		{
			dvaUpdateAnimLists(_JSONArrayRespElement, _layerManagerId,_host);
			if (!sUpdateFailed) dvaUpdateNotUseAnimList(_layerManagerId);
			// Cleared even after a failure, so the next element starts with an empty collection.
			dvaResetArrayAnimList();
		}
	}

	//update db animlist: add new animlist linked to layermanager
	public static void dvaUpdateAnimLists(JSONObject _JSONArrayRespElement,long _layerManagerId,String _host) {
		sUpdateFailed = false;
		try
		{
			// The server may send either an array of entries or a single object; any other value
			// type inserts nothing.
			Object obj = _JSONArrayRespElement.get("animList");
			if ( obj instanceof JSONArray)
			{
				JSONArray jArrayAL = _JSONArrayRespElement.getJSONArray("animList");
				for (int j = 0, _length = jArrayAL.length(); j<_length; j++) {
					DB_cAnimList animlist=new DB_cAnimList();
					animlist.dvaInsertAnimList(jArrayAL.getJSONObject(j),_host,_layerManagerId,P_CMainClass.sApp);
					if (jArrayAL.getJSONObject(j).opt("image")!=null) 
					{
						// Each entry carrying an "image" key has its images synced against this
						// animlist's id, and the image collection is reset before the next entry.
						DB_cImage.dvaSetImageFromAnimList(true);
						DB_cImage.dvaUpdateImages(jArrayAL.getJSONObject(j),animlist.mId,_host);
						DB_cImage.dvaUpdateNotUseImage(animlist.mId);
						DB_cImage.dvaResetArrayImageAL();
					}
				}
			}
			else if ( obj instanceof JSONObject) 
			{
				JSONObject jObjectAL = _JSONArrayRespElement.getJSONObject("animList");
				// isNull is also true when the key is absent, so a single object without a name is
				// skipped rather than failing.
				if (!jObjectAL.isNull("name")) 
				{
					DB_cAnimList animlist=new DB_cAnimList();
					animlist.dvaInsertAnimList(jObjectAL,_host,_layerManagerId,P_CMainClass.sApp);
					if (jObjectAL.opt("image")!=null) 
					{
						DB_cImage.dvaSetImageFromAnimList(true);
						DB_cImage.dvaUpdateImages(jObjectAL,animlist.mId,_host);
						DB_cImage.dvaUpdateNotUseImage(animlist.mId);
						DB_cImage.dvaResetArrayImageAL();
					}
				}
			}
		}
		catch (JSONException _ex)
		{
			sUpdateFailed = true;
		}

		catch (Exception _ex)
		{
			// Any other exception from the inserts or image updates also marks the update as
			// failed; rows already written stay in place.
			sUpdateFailed = true;
		}
	}

	//init class variable
	public static void dvaInitArrayAnimsList()
	{
		sDelete = false;
		sArrayAnimList = new ArrayList<DB_cAnimList>();
		DB_cImage.dvaInitArrayImageAL();
	}

	//free class variable
	public static void dvaFreeArrayAnimList()
	{
		// The null check lets this run when init was never called or after an earlier free.
		if (sArrayAnimList!=null)
		{
			sArrayAnimList.clear();
			sArrayAnimList=null;
		}
		DB_cImage.dvaFreeArrayImageAL();
	}

	private static void dvaResetArrayAnimList()
	{
		if (sArrayAnimList!=null)
		{
			sArrayAnimList.clear();
		}
	}

	//unlink animlists no longer used by the layer manager and decrement their counter
	public static void dvaUpdateNotUseAnimList(long _LayerManagerId)
	{
		// Loads this layer manager's link rows into DB_cHmapLmAL.sArrayLmAl, which the loops below
		// read.
		DB_cHmapLmAL.dvaGetHmapLmAl(_LayerManagerId);
		boolean deleteAl = true;
		int iSizeArrayLmAl = DB_cHmapLmAL.sArrayLmAl.size();
		int iSizeArrayAL = sArrayAnimList.size();
		int j=0,counter;
		// A link is unused when no kept animlist has its id; deleteAl becomes false only through
		// the break, so the check below fires only when the inner search ran to the end.
		for (int i=0;i<iSizeArrayLmAl;i++)
		{
			for (j=0; j<iSizeArrayAL;j++)
			{
				DB_cAnimList animList = sArrayAnimList.get(j);
				if (DB_cHmapLmAL.sArrayLmAl.get(i).dvaGetAnimListId()==animList.mId)
				{
					deleteAl = false;
					break;
				}
			}
			if ((j==iSizeArrayAL)&&(deleteAl))
			{
				DB_cAnimList animListtemp = new DB_cAnimList();
				animListtemp.dvaGetAnimListInfo(DB_cHmapLmAL.sArrayLmAl.get(i).dvaGetAnimListId());
				counter=animListtemp.mCounter;
				DB_cHmapLmAL.dvaDeleteHmapLmAl(DB_cHmapLmAL.sArrayLmAl.get(i).dvaGetId());
				// Images of the dropped animlist get their own unused pass, and the image
				// collection is reset.
				DB_cImage.dvaUpdateNotUseImageAL(animListtemp.mId);
				DB_cImage.dvaResetArrayImageAL();
				// The counter was read before the link was deleted. A counter of 2 is written as 1
				// and the row stays; a counter of 1 becomes 0 and sets sDelete; a counter already
				// at 0 is not written.
				if (counter>=Cst_ANIM_LIST_MIN_COUNTER)	
				{
					animListtemp.dvaUpdateAnimListCounter(counter-1);
					if(counter-1 == 0) sDelete = true;
				}
			}
			deleteAl = true;
		}
	}

	//clean up db after delete 
	public static void dvaCleanUpAnimList()
	{
		if (sDelete)		
		{
			// Only rows whose counter reached zero are removed, each through dvaDeleteAnimList so
			// its file goes too.
			Cursor _c = DB_cOpenHelper.sDb.query("animlist", DB_cAnimList.T_ATTRIBUT, "Al_Counter = 0", null, null, null, null);
			ArrayList<DB_cAnimList> arrayAnimList = DB_cAnimList.dvaCursorToAllAnimList(_c);
			int length = arrayAnimList.size();

			for(int i=0;i<length;i++)	arrayAnimList.get(i).dvaDeleteAnimList();
			sDelete = false;
		}
	}

	// delete animlist from db and delete resource file
	private int dvaDeleteAnimList()
	{
		int nRowAffected=DB_cOpenHelper.sDb.delete("animlist", "Al_Id=" + mId, null);
		// The file, named by the stored name, is removed only when a row was actually deleted.
		if (nRowAffected>=1) DL_cResource.dvaDeletFile(P_CMainClass.sApp,mName);
		return (nRowAffected);
	}

	//insert animlist in db
	private void dvaInsertAnimList(JSONObject _jsonObject,String _host,long _LmanagerId,Context _context)
	{
		// A rejected or malformed entry ends with mId at -1 and nothing written.
		boolean succedInit=dvaInitAnimList(_jsonObject,_host);
		if (succedInit)
		{
			// The lookup by name also sets mExist.
			mId=dvaAnimListExist(mName);
			if(mId==Cst_ANIM_LIST_DOESNT_EXIST)
			{
				ContentValues valeurs = new ContentValues();
				valeurs.put("Al_Name",mName);
				valeurs.put("Al_Url",mUrl);
				// A new row starts at counter 1, which counts this first link.
				valeurs.put("Al_Counter",mCounter);
				mId=DB_cOpenHelper.sDb.insert("animlist", null, valeurs);
				if (mId!=Cst_ANIM_LIST_INSERT_ERROR)
				{
					DB_cHmapLmAL hmapLmAL=new DB_cHmapLmAL();
					if (hmapLmAL.dvaInsertHmapLmAL(_LmanagerId,mId,mExist)!=Cst_ANIM_LIST_INSERT_ERROR)
					{
						//download and write the resource file
						if (!mName.equals("void"))
						{
							DL_cResource.dvaWriteResFile(mName,_context,DL_cResource.dvaDownloadResource(mUrl));
						}
						dvaKeepAnimList();
					}
				}
			}
			else
			{
				// For a row already in the table, isNew forces a fresh download; otherwise only
				// the link and the counter are handled.
				if (mIsNew)
				{
					DB_cHmapLmAL hmapLmAL=new DB_cHmapLmAL();
					if (hmapLmAL.dvaInsertHmapLmAL(_LmanagerId,mId,mExist)!=Cst_ANIM_LIST_INSERT_ERROR)
					{
						// If this manager was already linked, the counter is left alone. A new
						// link adds one: a row counted at 1 becomes 2 when a second manager links
						// to it.
						if(hmapLmAL.dvaIsExist())
						{
							//download and write the resource file
							if (!mName.equals("void"))
							{
								DL_cResource.dvaWriteResFile(mName,_context,DL_cResource.dvaDownloadResource(mUrl));
							}
							dvaKeepAnimList();
						}
						else
						{
							dvaUpdateAnimListCounter(dvaGetCounter(mId)+1);
							//download and write the resource file
							if (!mName.equals("void")) 
							{
								DL_cResource.dvaWriteResFile(mName,_context,DL_cResource.dvaDownloadResource(mUrl));
							}
							dvaKeepAnimList();
						}
					}
				}
				else 
				{
					DB_cHmapLmAL hmapLmAL=new DB_cHmapLmAL();
					if (hmapLmAL.dvaInsertHmapLmAL(_LmanagerId,mId,mExist)!=Cst_ANIM_LIST_INSERT_ERROR)
					{
						// Same counter rule as above, without any download.
						if(hmapLmAL.dvaIsExist()) dvaKeepAnimList();
						else
						{
							dvaUpdateAnimListCounter(dvaGetCounter(mId)+1);
							dvaKeepAnimList();
						}
					}

				}
			}
		}
		else mId=Cst_ANIM_LIST_INSERT_ERROR;
	}

	//keep animlist in the array
	private void dvaKeepAnimList()
	{
		// dvaUpdateNotUseAnimList treats the kept animlists as still in use.
		sArrayAnimList.add(this);
		for (int i=0;i<sArrayAnimList.size();i++)
		{
		}
	}

	//update counter column animlist db
	private int dvaUpdateAnimListCounter(int _counter)
	{
		ContentValues valeurs = new ContentValues();
		valeurs.put("Al_Counter",_counter);
		int rowsAffected=DB_cOpenHelper.sDb.update("animlist", valeurs, "Al_Id = " + mId, null);
		return (rowsAffected);
	}

	//init animlist from json data
	private boolean dvaInitAnimList(JSONObject _jObject,String _host)
	{
		try
		{
			mName=_jObject.getString("name");
			// The name becomes both the URL suffix and the local file name that is written and
			// later deleted, so it must not point into other folders.
			if (!dvaIsPlainFileName(mName))
			{
				return (false);
			}
			// This is plain concatenation: host "h/" and name "a.png" give "h/a.png".
			mUrl=_host+mName;
			// getBoolean throws when isNew is missing or not a boolean, and that makes init fail.
			mIsNew=_jObject.getBoolean("isNew");
			mCounter=Cst_ANIM_LIST_MIN_COUNTER;
			return (true);
		}
		catch (JSONException _ex)
		{

			return (false);
		}
		catch (Exception _ex)
		{

			return (false);
		}
	}

	//checks that the name denotes a single file without any folder part
	private static boolean dvaIsPlainFileName(String _name)
	{
		// "." and ".." would name directories, not files.
		if (_name == null || _name.length() == 0 || _name.equals(".") || _name.equals("..")) return (false);
		if (_name.indexOf('/') >= 0 || _name.indexOf(File.separatorChar) >= 0) return (false);
		// File.getName keeps only the part after the last separator, so any name it would shorten
		// is rejected; "a.png" passes.
		return (new File(_name).getName().equals(_name));
	}

	//checks if animlist exist in db
	private long dvaAnimListExist(String _name)
	{
		Cursor c;
		c=DB_cOpenHelper.sDb.query("animlist", T_ATTRIBUT, "Al_Name = ?", new String[]{_name}, null, null, null);
		return (dvaCursorToId(c));
	}

	//get id of animlist from db
	private long dvaCursorToId(Cursor _c)
	{
		int _count=_c.getCount();
		long resultat;
		if (_count==0)
		{
			mExist=false;		
			resultat=Cst_ANIM_LIST_DOESNT_EXIST;
			_c.close();
		}
		else
		{
			// Only the first matching row is read, and column 0 holds Al_Id.
			_c.moveToFirst();
			int ind=0;
			resultat=_c.getInt(ind);
			_c.close();
			mExist=true;
		}
		return (resultat);
	}

	//get animlist from db
	private void dvaGetAnimListInfo(long _id)
	{
		Cursor c=DB_cOpenHelper.sDb.query("animlist", T_ATTRIBUT, "Al_Id =" + _id, null, null, null, null);
		dvaCursorToAnimList(c);
	}

	//set db data in animlist class
	private void dvaCursorToAnimList(Cursor _c)
	{
		int _count=_c.getCount();
		// With no row the fields keep their values, which for a fresh object means mId 0 and
		// counter 1.
		if (_count!=0)
		{
			_c.moveToFirst();
			int _indexLength=T_INDEX.length;
			for (int i=0;i<_indexLength;i++)
			{
				switch (T_INDEX[i])
				{
				case 0: mId=_c.getInt(0);
				break;
				case 1: mName=_c.getString(1);
				break;
				case 2: mUrl=_c.getString(2);
				break;
				case 3: mCounter=_c.getInt(3);
				break;
				}
			}
			_c.close();
		}
		else
		{
			_c.close();
		}
	}


	//get animlist counter from db
	private static int dvaGetCounter(long _id)
	{
		// Returns 0 when no row has that id, so a caller's increment then writes 1.
		Cursor c=DB_cOpenHelper.sDb.query("animlist", T_ATTRIBUT, "Al_Id = '" + _id + "'", null, null, null, null);
		return(dvaCursorToCounter(c));
	}

	//get animlist counter from db
	private static int dvaCursorToCounter(Cursor _c)
	{   
		int _count=_c.getCount();
		int resultat=0;
		if (_count==0)
		{
			_c.close();
		}
		else 
		{   
			_c.moveToFirst();
			// Column 3 holds Al_Counter.
			int ind=3;
			resultat=_c.getInt(ind);
			_c.close();	   
		}	
		return (resultat);
	}

	//get all animlist from db
	public ArrayList<DB_cAnimList> dvaGetAllAnimList()
	{
		// Reads every row whatever its counter, and uses no field of this instance.
		Cursor c=DB_cOpenHelper.sDb.query("animlist", T_ATTRIBUT, null, null, null, null, null);
		return(dvaCursorToAllAnimList(c));
	}

	//get all animlist from db
	private static ArrayList<DB_cAnimList> dvaCursorToAllAnimList(Cursor _c)
	{
		int _count=_c.getCount();
		ArrayList<DB_cAnimList> AnimLists;
		// An empty cursor gives an empty list rather than null; the cursor is closed in both
		// branches.
		if (_count!=0)
		{
			AnimLists = new ArrayList<DB_cAnimList>(_count);
			_c.moveToFirst();
			DB_cAnimList AnimList;
			int _indexLength=T_INDEX.length;
			do
			{
				AnimList=new DB_cAnimList ();
				for (int i=0;i<_indexLength;i++)
				{
					switch (T_INDEX[i])
					{
					case 0: AnimList.mId=_c.getInt(0);
					break;
					case 1: AnimList.mName=_c.getString(1);
					break;
					case 2: AnimList.mUrl=_c.getString(2);
					break;
					case 3: AnimList.mCounter=_c.getInt(3);
					break;
					}
				}
				AnimLists.add(AnimList);
			}
			while(_c.moveToNext());
			_c.close();
			return(AnimLists);
		}
		else
		{
			_c.close();
			AnimLists = new ArrayList<DB_cAnimList>(_count);
			return(AnimLists);
		}	
	}
}
