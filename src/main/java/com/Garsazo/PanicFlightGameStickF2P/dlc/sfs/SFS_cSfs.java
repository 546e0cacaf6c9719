/*
 * Drives a SmartFox server session that fetches game update data, turning asynchronous server
 * events into static flags that other code polls. dvaInitInstanceSfs must run first to create the
 * two Handlers, the update list and the corrective-data holder. initSFSClient then registers this
 * object for six events, and connectToServer posts the connect call. handleEvent reposts every
 * event onto the event Handler. There a successful connection triggers login, a login sets the
 * ready flag, and extension responses either fill the update list or are applied through
 * DB_cUpdate. A failed connection or a response without data sets the over flag instead.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.sfs;

import android.os.Handler;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.dlc.db.DB_cUpdate;
import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import it.gotoandplay.smartfoxclient.ISFSEventListener;
import it.gotoandplay.smartfoxclient.SFSEvent;
import it.gotoandplay.smartfoxclient.SmartFoxClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SFS_cSfs implements ISFSEventListener, iDlc, P_IPlatform
{

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Attributes
	// --------------------------------------------------
	// --------------------------------------------------------------------------------------------------------------
	private static final int UPDATE_NB_MAX = 2;
	
	/**
	 * Count returned by the last list parse; only a positive count marks the list ready.
	 */
	public static int sNbUpdate;
	
	private SmartFoxClient mSFSClient;

	private static SFS_cSfs sInstance = null;
	
	private static Handler sHandlerEvent = null;
	private static Handler sHandlerConnexion = null;
	
	/**
	 * Holds the whole last list response that yielded entries, read back through
	 * dvaGetCorrectiveData.
	 */
	private static JSONObject sCorrevitveData;
	/**
	 * Polled flags. Ready-to-update turns on at login and off once the client logs a sent JSON
	 * message. Over signals a failed connection, a lost connection or a response with no data.
	 * List-ready turns on when a parsed list has entries. Each flag has a reset method for the
	 * poller.
	 */
	private static boolean sReadyToUpdate;
	private static boolean sUpdateOver;
	private static boolean sUpdateListReady;
	
	private static DB_cUpdate[] sUpdateList;

	private SFS_cSfs()
	{
	}

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Statics functions
	// --------------------------------------------------
	// --------------------------------------------------------------------------------------------------------------
	public static void dvaInitInstanceSfs()
	{
		// Resets all shared state, so calling this again discards any list, corrective data and
		// flags left from an earlier session.
		sInstance = new SFS_cSfs();
		
		// A Handler built with no Looper argument binds to the calling thread's Looper, so this
		// must run on a thread that has one; posted connects and events then run on that thread.
		sHandlerEvent = new Handler();
		sHandlerConnexion = new Handler();
		
		sUpdateList = new DB_cUpdate[UPDATE_NB_MAX];
		sCorrevitveData = new JSONObject();
		
		sReadyToUpdate = false;
		sUpdateOver = false;
		sUpdateListReady = false;
		sNbUpdate = 0;
	}

	public static void dvaFreeInstanceSfs()
	{
		// Only references are dropped; the flags and sNbUpdate keep their values.
		sInstance = null;
		
		sHandlerEvent = null;
		sHandlerConnexion = null;
		sUpdateList = null;
		sCorrevitveData = null;
	}

	public static SFS_cSfs dvaGetInstanceSfs()
	{
		if (sInstance == null)
		{
			// An instance created here comes without the Handlers or the list, so connectToServer
			// and handleEvent still need dvaInitInstanceSfs to have run.
			sInstance = new SFS_cSfs();
		}

		return sInstance;
	}

	public static JSONObject dvaGetCorrectiveData()
	{
		return sCorrevitveData;
	}

	public static DB_cUpdate[] dvaGetUpdateList()
	{
		return sUpdateList;
	}

	public static boolean dvaUpdatListIsReady()
	{
		return sUpdateListReady;
	}

	public static void dvaResetUseUpdateList()
	{
		sUpdateListReady = false;
	}

	public static boolean dvaIsReadyToUpdate()
	{
		return sReadyToUpdate;
	}

	public static void dvaResetGetUpdate()
	{
		sReadyToUpdate = false;
	}

	public static boolean dvaUpdateIsOver()
	{
		return sUpdateOver;
	}

	public static void dvaResetUpdateOver()
	{
		sUpdateOver = false;
	}

	public static void dvaSetUpdateOver(boolean _isOver)
	{
		sUpdateOver = _isOver;
	}

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- SFS Client
	// --------------------------------------------------
	// --------------------------------------------------------------------------------------------------------------

	public void initSFSClient()
	{
		// handleEvent relies on onDebugMessage events from this client to clear the ready flag
		// once a request has gone out.
		mSFSClient = new SmartFoxClient(true); // debug = true

		mSFSClient.addEventListener("onExtensionResponse",this);
		mSFSClient.addEventListener("onLogout",this);
		mSFSClient.addEventListener("onLogin",this);
		mSFSClient.addEventListener("onJoinRoom",this);
		mSFSClient.addEventListener("onConnection",this);
		mSFSClient.addEventListener("onDebugMessage",this);
	}

	public void freeSFSClient()
	{
		// A second call does nothing because the client reference is cleared at the end.
		if (mSFSClient != null)
		{
			mSFSClient.removeEventListener("onExtensionResponse",this);
			mSFSClient.removeEventListener("onLogout", this);
			mSFSClient.removeEventListener("onLogin", this);
			mSFSClient.removeEventListener("onJoinRoom", this);
			mSFSClient.removeEventListener("onConnection", this);
			mSFSClient.removeEventListener("onDebugMessage", this);
			
			mSFSClient.disconnect();
			mSFSClient = null;
		}
	}

	public void connectToServer()
	{
		sHandlerConnexion.post( new Runnable()
		{
			public void run()
			{
				// The outcome is not returned here; it arrives later as an onConnection event,
				// whose success value decides between login and the over flag.
				mSFSClient.connect(P_CFeatures.feat_sSmartFox, 9339);
			}}
				);
	}

	public void login()
	{
		// Logs into a fixed zone with an empty password; success is reported through onLogin,
		// which sets the ready flag.
		mSFSClient.login("PanicFlightZone", "player", "");
	}

	/**
	 * Sends the last stored version with the request. If the connection dropped in the meantime,
	 * nothing is sent and the over flag is set instead.
	 */
	public void getUpdateList()
	{
		// The send runs on the main activity's UI thread, not the caller's thread; the reply is an
		// onExtensionResponse whose cmd is GetUpdList.
		P_CMainClass.sApp.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						JSONObject params;

						params = DB_cUpdate.dvaGetLastVersion();

						if(mSFSClient.isConnected())
						{
							mSFSClient.sendXtMessage("updatePanicFlight", "GetUpdList", params);
						}
						else// if user have change connection during update
						{
							SFS_cSfs.dvaSetUpdateOver(true);
						}
					}
				});
	}

	/**
	 * The reply comes back as an onExtensionResponse whose cmd is "GetUpd"; a lost connection
	 * sets the over flag as in getUpdateList.
	 */
	public void getUpdate(final long _id)
	{
		P_CMainClass.sApp.runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						JSONObject params;

						params = new JSONObject();
						try
						{
							// If putting the id fails, the exception is only printed and the
							// request is still sent, without Upd_Id.
							params.put("Upd_Id", _id);
						}
						catch(JSONException e)
						{
							e.printStackTrace();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}

						if(mSFSClient.isConnected())
						{
							mSFSClient.sendXtMessage("updatePanicFlight", "GetUpd", params);
						}
						else// if user have change connection during update
						{
							SFS_cSfs.dvaSetUpdateOver(true);
						}
					}
				});
	}

	public boolean isSFSClientConnected()
	{
		// Requires initSFSClient to have created the client.
		return mSFSClient.isConnected();
	}

	/**
	 * Applies the corrective block of a list response, for example the object returned by
	 * dvaGetCorrectiveData. Any other cmd, or a NewCorrective of false, leaves the database
	 * untouched. A missing key is caught and only printed.
	 */
	public void dvaCorrectiveUpdate(JSONObject _json)
	{
		String cmdName;
		JSONObject corrective;

		try
		{
			cmdName = _json.getString("cmd");
		
			if(cmdName.equals("GetUpdList"))
			{
				corrective = _json.getJSONObject("corrective");

				if(corrective.getBoolean("NewCorrective"))
				{
					DB_cUpdate.dvaUpdate(corrective, cmdName);
					
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// --------------------------------------------------------------------------------------------------------------
	// -------------------------------------------------- Handler functions
	// --------------------------------------------------
	// --------------------------------------------------------------------------------------------------------------

	@Override
	public void handleEvent(final SFSEvent event)
	{
		// Reposting moves all processing onto the event Handler's thread, so the flags and the
		// list are written there rather than on whichever thread the client delivers events from.
		sHandlerEvent.post( new Runnable()
		{
			public void run()
			{
				if (event.getName().equals("onConnection"))
				{
					if (event.getParams().getBool("success"))// Connection
					{
						// Login is chained here, so a successful connect proceeds to login without
						// any action from the caller.
						login();
					}
					else// no connection
					{
						sUpdateOver = true;// error update list and update
					}
				}
				else if (event.getName().equals("onLogin"))
				{
					sReadyToUpdate = true;
				}
				else if (event.getName().equals("onExtensionResponse"))
				{
					JSONObject data;
					String cmdName;

					try
					{
						data = (JSONObject) event.getParams().get("dataObj");
						if(data != null)
						{
							cmdName = data.getString("cmd");

							if(cmdName.equals("GetUpdList"))
							{
								// A count of zero leaves list-ready false and keeps the previous
								// corrective data.
								sNbUpdate = DB_cUpdate.dvaGetSerUpdateList(data, sUpdateList, UPDATE_NB_MAX);
								
								if(sNbUpdate > 0)
								{
									sUpdateListReady = true;
									sCorrevitveData = data;
								}
								
							}
							else if(cmdName.equals("GetUpd"))
							{
								DB_cUpdate.dvaUpdate(data, cmdName);
							}
						}
						else
						{
							// A response without dataObj ends the whole update process, both for
							// the list and for single updates.
							sUpdateOver = true;// error update list and update
						}
					}
					catch(JSONException e)
					{
					}
					catch(Exception e)
					{
					}
				}
				else if (event.getName().equals("onDebugMessage"))
				{
					// Any outgoing JSON message clears the ready flag, whether it is a list
					// request or a single-update request; only another onLogin sets the flag
					// again.
					if(event.getParams().getString("message").startsWith("[Sending - JSON]")) 
					{
						dvaResetGetUpdate();// data is sended
					}
				}

			} });
	}

}
