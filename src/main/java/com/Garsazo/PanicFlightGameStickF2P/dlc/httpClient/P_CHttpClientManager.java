/*
 * Static coordinator for the DLC network layer. dvaInitStatic caches the context, system services,
 * preferences and counters, reads the first-launch flag and the cached promo code. It initialises
 * the request singletons only when both a Google login and a device id exist, and dvaFreeStatic
 * undoes this. dvaGetUpdates, run from the background service, fetches one update list and handles
 * its parts in a fixed order: reward notice, price files, app corrections, extension corrections,
 * then new extensions. Each stored item is reported back to the server. The game-facing methods
 * sync saves, validate or fetch promo codes, and read-and-reset the counters.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.dlc.db.DB_cUpdate;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;
import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//*****************************************************************************

public class P_CHttpClientManager implements iDlc
{
	//-------------------------------------------------------------------------

	private static String sGoogleCheckoutUser;
	/**
	 * Name of the last extension announced by dvaNotifyPlayer; it is protected so other classes in
	 * the package can read it.
	 */
	protected static String sExtensionName;
	private static final String HCM_PREFERENCES_FILE = "tw_prefs";
	private static TelephonyManager sTelephonyManager;
	private static AccountManager sAccountManager;
	private static Context sContext;
	private static SharedPreferences sPreferences;
	private static SharedPreferences.Editor sPrefEditor;

	/**
	 * Both counters are read and reset to zero by their getters, so each count is reported once.
	 */
	private static int sNbUsePlayerCodePromo;
	private static int sNbCodePromoValide;

	private static final String Cst_CODE_PROMO_PREF = "cp";

	/**
	 * Targets the background service; dvaNotifyPlayer reuses it with the "notifyUser" action.
	 */
	private static Intent sIntentNotifyPlayer;

	/**
	 * Loaded from preferences at init, and fetched from the server only when absent.
	 */
	private static String sCodePromo;

	/**
	 * 0 on the first launch and 1 afterwards, as set by dvaCheckFirstLaunch, and passed to
	 * P_CUpdateRequest.
	 */
	private static int sfirstLaunch;

	//-------------------------------------------------------------------------

	public static int dvaSynchronizeSaving(String _clientVersion,
			                               byte[] _clientSaving)
	{
		final int  SYNCHRONIZED_VERSION = 1;  // _clientSaving will contain the server version, no other operation needed
		final int  SYNCHRONIZED_SAVE = 2;     // _clientSaving has been uploaded to the server succefully
		final int  FAILED_TO_SYNCHRONIZE = 0; // Troubles in accessing server and/or DB

		// Returned for every path that doesn't reach a success, including any action other than 1
		// or 2.
		int res = FAILED_TO_SYNCHRONIZE;
		JSONObject checkSavVersionResponse = 
		   P_CSyncSaveRequest.dvaGetSyncSaveRequestInstance().dvaReqCheckPlayerSavingVersion(_clientVersion);
		int action = P_CSyncSaveRequest.dvaGetSyncSaveRequestInstance().dvaGetSyncAction(checkSavVersionResponse);
		if (action == 1)
		{
			// Download server saving
			byte[] serverSaving = P_CSyncSaveRequest.dvaGetSyncSaveRequestInstance().dvaReqDwnloadSaving(checkSavVersionResponse);
			// The server save is accepted only when its length matches exactly, and it is copied
			// into the caller's array because that array is the output; for example, 510 bytes
			// against 512 copies nothing and returns 0.
			if ((serverSaving != null) &&
				(serverSaving.length == _clientSaving.length))
			{
				// Recopie les bytes retournées dans la variable prévue à cet effet
				for (int i = 0; i <  _clientSaving.length; i++)
				{
					_clientSaving[i] = serverSaving[i];
				}
				res = SYNCHRONIZED_VERSION;
		    }
		}
		else if (action == 2)
		{
			// Upload client saving
			int result = P_CSyncSaveRequest.dvaGetSyncSaveRequestInstance(). dvaReqUploadSaving(_clientSaving, _clientVersion);
			// Only a result of 1 counts as a successful upload.
			if(result == 1)
			{
				res = SYNCHRONIZED_SAVE;
			}
		}
		return (res);
	}

	//-------------------------------------------------------------------------

	public static int dvaGetNbUsePlayerCodePromo()
	{
		// Read then reset; for example, 2 rewards give 2 on the first call and 0 on the next.
		int nb = sNbUsePlayerCodePromo;
		sNbUsePlayerCodePromo = 0;
		return (nb);
	}

	//-------------------------------------------------------------------------

	public static int dvaGetNbCodePromoValide()
	{
		int nb = sNbCodePromoValide;
		sNbCodePromoValide = 0;
		return (nb);
	}

	//-------------------------------------------------------------------------

	public static int dvaValidateCodePromo(String _codePromo)
	{
		// -2 means the request failed, and 1 means a reward the game should credit.
		int result = P_CCodePromoRequest.dvaGetCodePromoRequestInstance()
				.dvaGetRecompense(_codePromo);
		if (result == 1)
		{
			// recompense à débiter
			sNbCodePromoValide++;
		}
		
		return (result);
	}

	//-------------------------------------------------------------------------

	public static String dvaGetCodePromo()
	{
		String codePromo = null;
		
		// The server is asked only when nothing is cached, and the result is stored in preferences
		// for later launches.
		if (sCodePromo == null)
		{
			sCodePromo = P_CCodePromoRequest.dvaGetCodePromoRequestInstance().dvaGetCodepromo();
			dvaSetCodePromoToPreference();
			codePromo = sCodePromo;
		}
		else
		{
			codePromo = sCodePromo;
		}
		return (codePromo);
	}

	//-------------------------------------------------------------------------

	protected static boolean dvaInitStatic(Activity _activity)
	{
		boolean isInitOk = false;
		
		// The application context is kept so these static fields don't hold on to the activity.
		sContext = _activity.getApplicationContext();
		sAccountManager = AccountManager.get(sContext);
		sIntentNotifyPlayer = new Intent(sContext, P_CBackgroundConnection.class);

		sGoogleCheckoutUser = null;
		sExtensionName = null;
		
		sTelephonyManager = (TelephonyManager) _activity.getSystemService(Context.TELEPHONY_SERVICE);
		sfirstLaunch = 1;
		sPreferences = _activity.getSharedPreferences(HCM_PREFERENCES_FILE, Context.MODE_PRIVATE);
		// The editor must exist before dvaCheckFirstLaunch and dvaSetCodePromoToPreference use it.
		sPrefEditor = sPreferences.edit();
		sNbCodePromoValide = 0;
		sNbUsePlayerCodePromo = 0;
		// Must follow the preferences setup because it reads and writes "fl".
		sfirstLaunch = dvaCheckFirstLaunch(_activity);

		sCodePromo = dvaGetCodePromoFromPreference();

		String playerLogin = dvaGetPlayerLogin(); // get the google login
		String deviceId = P_CSystem.dvaGetDeviceId();
		// Without a login or a device id no request class is set up and false is returned, which
		// makes the background connection clear its flag.
		if ((playerLogin != null) &&
  		    (deviceId != null))
		{
			P_CUpdateRequest.dvaInitStaticUpdateRequest(sfirstLaunch, playerLogin, deviceId);
		    P_CDescrisptionRequest.dvaInitStaticDescriptionRequest();
			P_CNotifyServerRequest.dvaInitStaticNotifyServerRequest(playerLogin, deviceId);
			P_CSyncSaveRequest.dvaInitStaticSyncSaveRequest(playerLogin, deviceId);
			P_CCodePromoRequest.dvaInitStaticCodePromoRequest(playerLogin);
			isInitOk = true;
		}
		return(isInitOk);
	}

	//-------------------------------------------------------------------------

	protected static void dvaFreeStatic()
	{
		// Read before sAccountManager is nulled, because dvaGetPlayerLogin needs it when no login
		// is cached.
		String playerLogin = dvaGetPlayerLogin(); // get the google login
		String deviceId = P_CSystem.dvaGetDeviceId();

		sContext = null;
		sAccountManager = null;

		sGoogleCheckoutUser = null;
		sExtensionName = null;
        sPreferences = null;
        sPrefEditor = null;
		sTelephonyManager = null;
		sCodePromo = null;

		// Mirrors the condition in dvaInitStatic, so only request classes that were initialised
		// are freed.
		if ((playerLogin != null) &&
  		    (deviceId != null))
		{
			P_CUpdateRequest.dvaFreeStaticUpdateRequest();
		    P_CDescrisptionRequest.dvaFreeStaticDescriptionRequest();
			P_CNotifyServerRequest.dvaFreeStaticNotifyServerRequest();
			P_CSyncSaveRequest.dvaFreetStaticSyncSaveRequest();
			P_CCodePromoRequest.dvaFreeStaticCodePromoRequest();
		}
	}

	//-------------------------------------------------------------------------

	protected static void dvaGetUpdates()
	{
		JSONObject updatesList;
		try
		{
			// Do one call for all updates:
			// - Recompense retreive
			// - new extension/updates/correctif ...
			updatesList = P_CUpdateRequest.dvaGetUpdateRequestInstance().dvaReqGetUpdateList("getExtList");
			// The reply is used only if it echoes "getExtList". A missing key throws and skips all
			// later steps; for example, without "strategyPrice" no corrections or extensions are
			// processed.
			if ((updatesList != null) &&
				(updatesList.getString("cmd").equals("getExtList")))
			{
				// Process Jsonobject for each info we want to update
				// - code promo (free retreive)
				// - new extensions (free retreive)
				// - correctif app (frre retreive)
				// - correctif extension (free retreive)
				// - strtegy price (free retreive)
				sNbUsePlayerCodePromo = dvaNotifyRetrieveRecompense(updatesList.getString("getarcp"));
				// Price files come before the corrections and extensions, as the order of these
				// calls fixes.
				dvaGetPriceUpdate(updatesList.getJSONArray("strategyPrice"));
				dvaGetCorrectifAppUpdate(updatesList.getJSONArray("appCorrectedList"));
				dvaGetCorrectifExtUpdate(updatesList.getJSONArray("extCorrectedList"));
				// Get new extensions at the end, when we have all the info for the corrections 

				dvaGetExtensionUpdate(updatesList.getJSONArray("extList"));
			}
		}
		catch (JSONException e)
		{
		}
		catch (Exception e)
		{
		}
	}

	//-------------------------------------------------------------------------

	private static JSONObject dvaGetExtDescription(JSONObject _extensionInfo)
	{
		// Null on any failure; callers still pass it on to DB_cUpdate.
		JSONObject description = null;
		
		try
		{
    		// Get each description
    		description = 
		  	  P_CDescrisptionRequest.dvaGetDescrisptionRequestInstance().dvaReqGetDscription(_extensionInfo.getString("url"));
			// Add to the object an extra node with info retreived from the list of extensions
			// This way, update info will be stored in the same record as description (single db insert).
                if (description != null)
                {
        			// Merges the list entry under "extInfo" so that a single database record holds
        			// both.
        			description.put("extInfo", _extensionInfo);
                }
		}
		catch (JSONException e)
		{	
		}
	    catch (Exception e)
	    {
	    }
	    return(description);		
	}

	//-------------------------------------------------------------------------

	private static void dvaNotifyPlayer(JSONObject _extensionInfo)
	{
		try
		{
			// The static intent is reused, and sExtensionName is set before the service starts.
			sIntentNotifyPlayer.setAction("notifyUser");
			sExtensionName = _extensionInfo.getString("name");
			sContext.startService(sIntentNotifyPlayer);
		}
		catch (JSONException e)
	    {
		}
	    catch (Exception e)
	    {
		}
	}
	
	//-------------------------------------------------------------------------
	
	private static String dvaGetCodePromoFromPreference()
	{
		String codePromo =  sPreferences.getString(Cst_CODE_PROMO_PREF, null);
		return(codePromo);
	}
	
	//-------------------------------------------------------------------------
	
	private static void dvaSetCodePromoToPreference()
	{
		sPrefEditor.putString(Cst_CODE_PROMO_PREF, sCodePromo);
		sPrefEditor.commit();
	}
	
	//-------------------------------------------------------------------------
	
	private static int dvaCheckFirstLaunch(Activity _activity)
	{
		int result = 0;
		// A missing "fl" or a value of 0 means a first launch; 1 is written at once, so the first
		// run returns 0 and every later run returns 1.
		int i = sPreferences.getInt("fl", 0);
		if(i == 0)
		{
			// first time launch
			sPrefEditor.putInt("fl", 1);
			sPrefEditor.commit();
		}
		else
		{
			result = 1;
		}
		return(result);
	}
	
	//-------------------------------------------------------------------------

	private static String dvaGetPlayerLogin()
	{
		// Cached after the first lookup; only the first Google account is used, with its name
		// trimmed.
		if (sGoogleCheckoutUser == null)
		{
			// Login not found, retreive from system
			Account[] allAccounts = sAccountManager.getAccountsByType("com.google");
			if (allAccounts.length > 0)
			{
				sGoogleCheckoutUser = allAccounts[0].name.trim();
				for (int i = 0; i < allAccounts.length; i++)
				{
					allAccounts[i] = null;
				}
			}
		}
		return (sGoogleCheckoutUser);
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------
	protected static int dvaNotifyRetrieveRecompense(String _recompenseNb)
	{
		int nb = 0;
		try
		{
			// "0" skips the network call; otherwise the server's "notifyRc" value becomes the
			// count, and any failure or null input gives 0.
			if(_recompenseNb.equals("0") == false)
			{
				nb = P_CNotifyServerRequest.dvaGetNotifyServerRequestInstance().dvaReqNotifyServer("notifyRc", _recompenseNb).getInt("notifyRc");
			}
		}
		catch(JSONException e)
		{
		}
	    catch (Exception e)
	    {
		}
		return (nb);
	}

	//-------------------------------------------------------------------------

	protected static void dvaNotifyRetreiveStrtegyPrice(JSONObject _extension)
	{
		// The server's reply is ignored.
		P_CNotifyServerRequest.dvaGetNotifyServerRequestInstance().dvaReqNotifyServer("notifyRetStraPrice", _extension);
	}

	//-------------------------------------------------------------------------

	protected static void dvaNotifyRetreiveCorrectedApp(JSONObject _extension)
	{
		P_CNotifyServerRequest.dvaGetNotifyServerRequestInstance().dvaReqNotifyServer("notifyRetCorApp", _extension);
	}

	//-------------------------------------------------------------------------

	public static void dvaNotifyRetreiveCorrectedExt(JSONObject _extension)
	{
		P_CNotifyServerRequest.dvaGetNotifyServerRequestInstance().dvaReqNotifyServer("notifyRetCorExt", _extension);
	}

	//-------------------------------------------------------------------------

	public static void dvaNotifyRetreiveExt(JSONObject _extension)
	{
		// The server is notified first, then the player through the background service.
		P_CNotifyServerRequest.dvaGetNotifyServerRequestInstance().dvaReqNotifyServer("notify", _extension);
		// Notify player that new content is available
		dvaNotifyPlayer(_extension);
	}

	//-------------------------------------------------------------------------
	
	protected P_CHttpClientManager()
	{
		// on ne peut l'instancier
	}
	
	//-------------------------------------------------------------------------

	private static void dvaGetPriceUpdate(JSONArray _priceInfo)
	{
		try
		{
			int length;
			int i;
			
			JSONObject strategyPriceInfo = null;
			length = _priceInfo.length();
			for (i=0; i < length; i++)
			{
				// Each entry needs "url" and "name"; because the try wraps the whole loop, one bad
				// entry stops all the entries after it.
				strategyPriceInfo = _priceInfo.getJSONObject(i);
				String url = strategyPriceInfo.getString("url");	
				byte[] price = DL_cResource.dvaDownloadResource(url);
				// The server is notified only when the file was written.
				if (DL_cResource.dvaWriteResFile(strategyPriceInfo.getString("name"), sContext, price))
				{
					// Resource is written to storage, notify server (don't mind for the result)
					dvaNotifyRetreiveStrtegyPrice(strategyPriceInfo);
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

	//-------------------------------------------------------------------------

	private static void dvaGetCorrectifAppUpdate(JSONArray _correctifAppInfo)
	{
		try
		{
			int lengthCorrectifAppList;
			int i;
			JSONObject correctifApp = null;
			lengthCorrectifAppList = _correctifAppInfo.length();
			for (i=0; i < lengthCorrectifAppList; i++)
			{
				correctifApp = _correctifAppInfo.getJSONObject(i);
				String url = correctifApp.getString("url");
				byte[] correctif = DL_cResource.dvaDownloadResource(url);
				// As with the prices, the correction is reported only when the file was written,
				// and an exception ends the loop.
				if (DL_cResource.dvaWriteResFile(correctifApp.getString("name"), sContext, correctif))
				{
					// Resource is written to storage, notify server (don't mind for the result)
					dvaNotifyRetreiveCorrectedApp(correctifApp);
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

	//-------------------------------------------------------------------------

	private static void dvaGetCorrectifExtUpdate(JSONArray _correctifExtList)
	{
		try
		{
			int lengthCorrectifList;
			int i;
			
			lengthCorrectifList = _correctifExtList.length();
			JSONObject extensionInfo;
			for (i=0; i < lengthCorrectifList; i++)
			{
				extensionInfo = _correctifExtList.getJSONObject(i);
				// The description may be null; the list name is passed as the second argument to
				// DB_cUpdate.
				DB_cUpdate.dvaUpdateForHttpClient(dvaGetExtDescription(extensionInfo), "extCorrectedList");
			}
		}
		catch (JSONException e)
		{
		}
	    catch (Exception e)
	    {
		}
	}

	//-------------------------------------------------------------------------

	private static void dvaGetExtensionUpdate(JSONArray _extsionList)
	{
		try
		{
			int lengthExt;
			int i;
			
			lengthExt = _extsionList.length();
			JSONObject extensionInfo;
			for (i=0; i < lengthExt; i++)
			{
				extensionInfo = _extsionList.getJSONObject(i);
    	    	// Runs last, after the corrections are stored; the same null description case
    	    	// applies.
    	    	DB_cUpdate.dvaUpdateForHttpClient(dvaGetExtDescription(extensionInfo), "getExtList");
			}
		}
		catch (JSONException e)
		{
		}
	    catch (Exception e)
	    {
		}
	}

	//-------------------------------------------------------------------------
}

//*****************************************************************************
