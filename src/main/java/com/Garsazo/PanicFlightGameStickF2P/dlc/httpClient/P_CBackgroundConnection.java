/*
 * Sets up the downloadable-content networking layer, runs its work on a background service thread,
 * and tears it down again. dvaInitStaticBackgConnection sets things up in order: the database,
 * then P_CHttpClientManager, then the resource manager, the shared intents and the response
 * receiver. If any stage fails, sDbInitialized ends false and the static start methods do nothing.
 * Each start method sets an action on the one shared intent and starts the service, and
 * onHandleIntent dispatches on that action on the IntentService worker thread.
 * dvaFreeStaticBackgConnection releases the parts in reverse order and always frees the database.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.Garsazo.PanicFlightGameStickF2P.dlc.db.DB_cOpenHelper;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;
import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

//*****************************************************************************

public class P_CBackgroundConnection extends IntentService implements iDlc
{
	//-------------------------------------------------------------------------

	private static Intent sIntent;
	/**
	 * Reused for every "notifyUser" broadcast; it is created only when the whole init chain
	 * succeeds.
	 */
	private static Intent sBroadcastIntent;
	/**
	 * True only when both the database and the HTTP client manager initialised; it gates the start
	 * methods and the release of the dependent parts.
	 */
	private static boolean sDbInitialized;

	//-------------------------------------------------------------------------

	public static void dvaInitStaticBackgConnection(Activity _activity,
	 												   String _appName)
	{
    	// Initialise db
    	sDbInitialized = DB_cOpenHelper.dvaInitDb(_activity);
    	
    	if (sDbInitialized)
    	{
    		// The manager fails when no Google account login or device id is available; the flag
    		// is then cleared so freeing skips the receiver that was never registered.
    		if (P_CHttpClientManager.dvaInitStatic(_activity))
    		{
    			// Init resource mgr and static intents
    	        DL_cResource.dvaDlcResourceInitStatic(_activity);
    	        sIntent = new Intent(_activity, P_CBackgroundConnection.class);
    	        sBroadcastIntent = new Intent();
			    // Enregistre le receiver
			    P_CResponseServiceReceiver.dvaRegisterReceiver(_activity, _appName);
    		}
    		else
    		{
    			sDbInitialized = false;
    		}
    	}
    	else
    	{
    		sIntent = null;
    	    sBroadcastIntent = null;
    	}
	}

	//-------------------------------------------------------------------------

	public static void dvaFreeStaticBackgConnection(Activity _activity)
	{
    	// Releases only what the full init path created; the database is freed unconditionally
    	// below because its init was always attempted.
    	if (sDbInitialized)
    	{
    	    P_CResponseServiceReceiver.dvaUnRegisterReceiver(_activity);
    	    sBroadcastIntent = null;
   	        sIntent = null;
   	        DL_cResource.dvaDlcResourceFreeStatic();
    		P_CHttpClientManager.dvaFreeStatic();
    	}
        DB_cOpenHelper.dvaFreeDb();
	}

	//-------------------------------------------------------------------------

	public static void dvaStartGetExtList(Context _context)
	{
		if (sDbInitialized)
		{
    		// agit seulement si la db est initialisée
			sIntent.setAction("getExtList");
			// The intent is shared, so each call overwrites the action left by the previous one.
			_context.startService(sIntent);
		}
	}
	
	//-------------------------------------------------------------------------

	public static void dvaStartCheckSavingPlayerVersion(Context _context, String _clientVersion)
	{
		if (sDbInitialized)
		{
	    	// agit seulement si la db est initialisée
			sIntent.setAction("checkSavingVers");
			// The "version" extra is never removed, so later starts of the same intent still carry
			// it.
			sIntent.putExtra("version", _clientVersion);
			_context.startService(sIntent);
		}
	}
	
	//-------------------------------------------------------------------------
	//---------------  Gestion du service  ------------------------------------
	//-------------------------------------------------------------------------

	public P_CBackgroundConnection()
	{
		//constructeur  appelé si la premiere instanciation est provoquée par 
		//la réception d'un message
		super("P_CBackgroundConnection");
	}

	//-------------------------------------------------------------------------

	@Override
	protected void onHandleIntent(Intent _intent)
	{
		// Runs on the IntentService worker thread, so the network work below stays off the UI
		// thread.
		String action = _intent.getAction();
		
		// "getExtList" runs the full update pass: fetch the list, download resources, store the
		// descriptions and notify the server.
		if (action.equals("getExtList"))
		{
			// Check the server for fresh infos
			P_CHttpClientManager.dvaGetUpdates();
		}
		else if (!action.equals("checkSavingVers"))
		{
			// "checkSavingVers" falls through with no work here; "notifyUser" is the only other
			// action acted on.
			if (action.equals("notifyUser"))
			{
			     // "notifyUser" is started by P_CHttpClientManager.dvaNotifyPlayer after a new
			     // extension is stored; any receiver registered for this action and the default
			     // category gets it.
			     sBroadcastIntent.setAction("com.Garsazo.PanicFlightGameStickF2P.intent.action.MESSAGE_PROCESSED");
			     sBroadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
			     sendBroadcast(sBroadcastIntent);
			}
		}
	}

	//-------------------------------------------------------------------------

	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	//-------------------------------------------------------------------------

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}

//*****************************************************************************
