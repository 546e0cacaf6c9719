/*
 * Fetches the extension list from the update endpoint. A static init call builds a fixed
 * url-encoded parameter list: cmd=getExtList, login, device id and, when the launch flag is 0,
 * appfl=1. Every request posts that same list unchanged. The static state must be initialized
 * before dvaReqGetUpdateList and is shared across instances.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class P_CUpdateRequest extends P_CRequest
implements iDlc
{
	private final static String SERVER_URL						= "http://server.example/update.php";

	private static P_CUpdateRequest sUpdateRequest;

	private static ArrayList<NameValuePair>  sPostParameters;

	private static BasicNameValuePair sCmdNameValuePair;
	private static BasicNameValuePair sFirstlaunchNameValuePair;
	private static BasicNameValuePair sPlayerLoginNameValuePair;
	private static BasicNameValuePair sDeviceIdNameValuePair;

	
	protected JSONObject dvaReqGetUpdateList( String _cmd )
	{
		// Whatever _cmd holds, the body comes from the static list built at init.
		dvaPrepareRequestPost( _cmd, null );

		JSONObject jsonResponse = dvaExecuteRequest();

		return jsonResponse;
	}

	/**
	 * Returns P_CUpdateRequest establish during the call to dvaInitStaticUpdateRequest method
	 * @return
	 */
	protected static P_CUpdateRequest dvaGetUpdateRequestInstance() 
	{
		if( sUpdateRequest == null )
		{
			sUpdateRequest = new P_CUpdateRequest();
		}

		return sUpdateRequest;
	}


	/** 
	 * Initializes the P_CUpdateRequest with the first post request parameters, they will be static like the player login 
	 * and the device id
	 * 
	 * @param _isAppFirstLaunch POST key:appfl
	 * @param playerLogin 		POST key:login
	 * @param _deviceId 	    POST key:id_device
	 * 
	 */
	protected static void dvaInitStaticUpdateRequest(int _isAppFirstLaunch, String playerLogin, String _deviceId) 
	{	
		sUpdateRequest = new P_CUpdateRequest();
		sPostParameters = new ArrayList<NameValuePair>();

		sCmdNameValuePair = new BasicNameValuePair("cmd", "getExtList");
		sPlayerLoginNameValuePair = new BasicNameValuePair("login", playerLogin);
		sDeviceIdNameValuePair = new BasicNameValuePair("id_device", _deviceId);

		// Zero marks first launch here, so 0 puts appfl=1 ahead of the other pairs, and any other
		// value leaves it out.
		if( _isAppFirstLaunch == 0 )
		{
			sFirstlaunchNameValuePair = new BasicNameValuePair("appfl", "1");
			sPostParameters.add(sFirstlaunchNameValuePair);
		}

		sPostParameters.add(sCmdNameValuePair);
		sPostParameters.add(sPlayerLoginNameValuePair);
		sPostParameters.add(sDeviceIdNameValuePair);
	}

	/** 
	 * frees the P_CUpdateRequest
	 */
	protected static void dvaFreeStaticUpdateRequest() 
	{
		sUpdateRequest = null;
		
		if( sPostParameters != null )
		{
			sPostParameters.clear();
			sPostParameters = null;
		}

		sCmdNameValuePair = null;
		sPlayerLoginNameValuePair = null;
		sDeviceIdNameValuePair =null;
	}

	/**
	 *  Default Private constructor
	 */
	private P_CUpdateRequest() 
	{
		super(SERVER_URL);
	}

	/* (non-Javadoc)
	 * @see com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CRequest#dvaPrepareRequestPost(java.lang.String, java.lang.Object)
	 */
	@Override
	protected boolean dvaPrepareRequestPost(String _cmd, Object _extra) 
	{
		boolean isDone = false;

		try
		{
			// Encodes the full static list each time; _cmd and _extra are not used, and an
			// encoding failure returns false.
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
			dvaSetPostEntity(formEntity);

			isDone = true;
		} 
		catch( UnsupportedEncodingException e )
		{
			isDone = false;
		}
		catch( Exception e )
		{
			isDone = false;
		}

		return isDone;
	}
}
