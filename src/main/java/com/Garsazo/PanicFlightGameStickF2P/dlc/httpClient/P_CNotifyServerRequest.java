/*
 * Sends notification commands to the server as url-encoded POST forms and returns the parsed JSON
 * reply. A static init call builds one shared parameter list holding the login and device id,
 * along with prebuilt "cmd" pairs for each supported command. Each request trims that list back to
 * the shared pairs, appends the pairs for its own command, and hands the form to the inherited
 * request code. All instances share this static state, so dvaInitStaticNotifyServerRequest must
 * run before any request, and dvaFreeStaticNotifyServerRequest ends that use.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class P_CNotifyServerRequest extends P_CRequest 
implements iDlc 
{
	private final static String SERVER_URL						= "http://server.example/notification.php";

	private static P_CNotifyServerRequest sNotifyServerRequest;

	/**
	 * Shared by all instances: the first sInitialSize entries are the fixed login and device
	 * pairs, and anything after them belongs to the last prepared command.
	 */
	private static ArrayList<NameValuePair>  sPostParameters;

	/** number of parameters shared by every request (login and device id) */
	private static int sInitialSize;

	private static BasicNameValuePair sPlayerLoginNameValuePair;
	private static BasicNameValuePair sDeviceIdNameValuePair;
	private static BasicNameValuePair sCmdNotifyRetriveExtension;
	private static BasicNameValuePair sCmdNotifyRetriveCorrectifExtension;
	private static BasicNameValuePair sCmdNotifyRetriveCorrectifApp;
	private static BasicNameValuePair sCmdNotifyRetriveStrategyPrice;
	private static BasicNameValuePair sCmdNotifyRetriveRecompense;

	/**
	 * Sends a notification command to the server
	 * 
	 * @param _cmd
	 * @param _extra
	 * @return the server response, or null on failure
	 */
	protected JSONObject dvaReqNotifyServer( String _cmd, Object _extra )
	{
		// A false result means the command was unknown, or its extra data could not be parsed or
		// encoded, so nothing is sent.
		if( !dvaPrepareRequestPost( _cmd, _extra ) )
		{
			return null;
		}

		// Null here covers both a failed send and a reply that is not a JSON object.
		JSONObject jsonResponse = dvaExecuteRequest();

		return jsonResponse;
	}

	/** 
	 * Initializes the P_CNotifyServerRequest with the post request parameters that stay the same for every request, 
	 * the player login and the device id
	 * 
	 * @param               playerLogin
	 * @param               _deviceId
	 */
	protected static void dvaInitStaticNotifyServerRequest(String playerLogin, String _deviceId) 
	{

		// Rebuilding the list on every init drops any pairs left from an earlier session.
		sPostParameters = new ArrayList<NameValuePair>();

		sNotifyServerRequest = new P_CNotifyServerRequest();

		sPlayerLoginNameValuePair = new BasicNameValuePair("login", playerLogin);
		sDeviceIdNameValuePair = new BasicNameValuePair("id_device", _deviceId);

		sCmdNotifyRetriveExtension = new BasicNameValuePair("cmd", "notify");
		sCmdNotifyRetriveCorrectifExtension = new BasicNameValuePair("cmd", "notifyRetCorExt");
		sCmdNotifyRetriveCorrectifApp = new BasicNameValuePair("cmd", "notifyRetCorApp");
		sCmdNotifyRetriveStrategyPrice = new BasicNameValuePair("cmd", "notifyRetStraPrice");
		sCmdNotifyRetriveRecompense = new BasicNameValuePair("cmd", "notifyRc");

		sPostParameters.add(sPlayerLoginNameValuePair);
		sPostParameters.add(sDeviceIdNameValuePair);
		// Read after the two shared pairs are added, so it is 2, and dvaResetPostParameters trims
		// back to this length.
		sInitialSize = sPostParameters.size();
	}

	/** 
	 * frees the P_CNotifyServerRequest
	 */
	protected static void dvaFreeStaticNotifyServerRequest() 
	{
		sNotifyServerRequest = null;

		if( sPostParameters != null )
		{
			sPostParameters.clear();
			sPostParameters = null;
		}

		sPlayerLoginNameValuePair = null;
		sDeviceIdNameValuePair =null;
		sCmdNotifyRetriveExtension = null;
		sCmdNotifyRetriveCorrectifExtension = null;
		sCmdNotifyRetriveCorrectifApp = null;
		sCmdNotifyRetriveStrategyPrice = null;
		sCmdNotifyRetriveRecompense = null;
		sInitialSize = 0;
	}

	/**
	 * Returns P_CNotifyServerRequest establish during the call to dvaInitStaticNotifyServerRequest method
	 * @return
	 */
	public static P_CNotifyServerRequest dvaGetNotifyServerRequestInstance() 
	{
		// An instance created here does not build the static parameter list, so requests still
		// need the init call first.
		if( sNotifyServerRequest == null )
		{
			sNotifyServerRequest = new P_CNotifyServerRequest();
		}

		return sNotifyServerRequest;
	}


	/* (non-Javadoc)
	 * @see com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CRequest#dvaPrepareRequestPost(java.lang.String, java.lang.Object)
	 *  builds the POST parameters for the given notification command
	 */
	protected boolean dvaPrepareRequestPost(String _cmd, Object _extra) 
	{
		boolean isDone = false;
		try
		{		
			// equals is called on _cmd itself, so a null command throws, the exception is
			// swallowed below, and the method returns false.
			if( _cmd.equals("notify") )
			{
				// The extra is turned into text and parsed as JSON, e.g. {"id":"7","version":"2"}
				// adds id=7 and version=2 after cmd=notify; a missing key throws JSONException and
				// leaves isDone false.
				JSONObject jsonExtraInfo = new JSONObject(_extra.toString());
				
				dvaResetPostParameters();
				sPostParameters.add(sCmdNotifyRetriveExtension);
				sPostParameters.add(new BasicNameValuePair("id", jsonExtraInfo.getString("id")));
				sPostParameters.add( new BasicNameValuePair("version", jsonExtraInfo.getString("version")));
				// The form is encoded from the list as it stands now, so later trimming of the
				// shared list does not alter this body.
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
				dvaSetPostEntity(formEntity);

				isDone = true;
			}
			else if( _cmd.equals("notifyRetCorExt") )
			{
				JSONObject jsonExtraInfo = new JSONObject(_extra.toString());
				dvaResetPostParameters();
				sPostParameters.add(sCmdNotifyRetriveCorrectifExtension);
				sPostParameters.add(new BasicNameValuePair("id", jsonExtraInfo.getString("id")));
				sPostParameters.add( new BasicNameValuePair("version", jsonExtraInfo.getString("version")));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
				dvaSetPostEntity(formEntity);

				isDone = true;
			}
			else if( _cmd.equals("notifyRetCorApp") )
			{
				JSONObject jsonExtraInfo = new JSONObject(_extra.toString());
				dvaResetPostParameters();
				// This command and the strategy-price command send only the id, with no version.
				sPostParameters.add(sCmdNotifyRetriveCorrectifApp);
				sPostParameters.add(new BasicNameValuePair("id", jsonExtraInfo.getString("id")));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
				dvaSetPostEntity(formEntity);

				isDone = true;
			}
			else if( _cmd.equals("notifyRetStraPrice") )
			{
				JSONObject jsonExtraInfo = new JSONObject(_extra.toString());
				dvaResetPostParameters();
				sPostParameters.add(sCmdNotifyRetriveStrategyPrice);
				sPostParameters.add(new BasicNameValuePair("id", jsonExtraInfo.getString("id")));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
				dvaSetPostEntity(formEntity);

				isDone = true;
			}
			else if ( _cmd.equals("notifyRc") )
			{
				dvaResetPostParameters();
				sPostParameters.add(sCmdNotifyRetriveRecompense);
				// Unlike the other commands, the extra is used as plain text rather than JSON,
				// e.g. an extra of 3 posts rcpnb=3.
				sPostParameters.add(new BasicNameValuePair("rcpnb", _extra.toString()));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
				dvaSetPostEntity(formEntity);

				isDone = true;
			}

		}
		catch( JSONException e )
		{
		}
		catch (UnsupportedEncodingException e ) 
		{
		}
		catch( Exception e )
		{
		}

		// An unknown command falls through every branch and returns false without touching the
		// post body.
		return isDone;
	}

	/**
	 *  Default Private constructor
	 */
	private P_CNotifyServerRequest() 
	{
		// The constructor is private, so instances come only from the static init and instance
		// methods.
		super(SERVER_URL);
	}

	/**
	 * Removes the command specific parameters, keeping only the shared ones
	 */
	private void dvaResetPostParameters()
	{
		// Walks from the end so that removals never shift entries still to be visited; with
		// sInitialSize 2 and a list of 5, it removes indexes 4, 3 and 2.
		for( int i = sPostParameters.size() - 1; i >= sInitialSize; i-- )
		{
			sPostParameters.remove(i);
		}
	}
}
