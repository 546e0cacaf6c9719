/*
 * Synchronizes the player's saved game with the server in three ways: it asks whether the local
 * saving version differs from the server's, downloads the server copy by url, or uploads the local
 * bytes. Version checks go out as url-encoded forms built from a static list of cmd, login and
 * device id, plus the version. Uploads go out as multipart forms carrying the same identity, the
 * version and the raw save data. Static state built by dvaInitStaticSyncSaveRequest is shared by
 * every instance, and dvaReqUploadSaving must set the client version before its prepare step reads
 * it.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;
import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class P_CSyncSaveRequest extends P_CRequest
implements iDlc
{
	private final static String SERVER_URL						= "http://server.example/syncsaving.php";

	/**
	 * Version in use until an upload stores a real one.
	 */
	private final static String Cst_DEFAULT_PLAYER_VERSION      = "-1";

	private static StringBody sCmd;
	private static StringBody sLogin;
	private static StringBody sDeviceId;

	private static JSONObject sSavingVersionResponse;

	private static MultipartEntity sMultipartEntity;

	/**
	 * Set by dvaReqUploadSaving just before it prepares the upload, then read there to build the
	 * saveVers part.
	 */
	private static String sClientSavingVersion;

	private static BasicNameValuePair sCmdChekVersionNameValuePair;
	private static BasicNameValuePair sPlayerLoginNameValuePair;
	private static BasicNameValuePair sDeviceIdNameValuePair;

	private static P_CSyncSaveRequest sSyncSaveRequest;

	private static ArrayList<NameValuePair>  sPostParameters;

	/** 
	 * Initializes the P_CSyncSaveRequest with the first post request parameters, they will be static like the player login 
	 * and the device id
	 * 
	 * @param _playerLogin
	 * @param _deviceId
	 */
	protected static void dvaInitStaticSyncSaveRequest(String _playerLogin, String _deviceId) 
	{
		try
		{
			// StringBody can throw UnsupportedEncodingException; any failure here is swallowed and
			// leaves the fields after it unset.
			sCmd = new StringBody("uploadSaving");
			sLogin = new StringBody(_playerLogin);
			sDeviceId = new StringBody(_deviceId);

			sMultipartEntity = new MultipartEntity();
			sMultipartEntity.addPart("cmd", sCmd);
			sMultipartEntity.addPart("login", sLogin);
			sMultipartEntity.addPart("id_device", sDeviceId);

			sCmdChekVersionNameValuePair = new BasicNameValuePair("cmd", "checkSavingVers");
			sPlayerLoginNameValuePair = new BasicNameValuePair("login", _playerLogin);
			sDeviceIdNameValuePair = new BasicNameValuePair("id_device", _deviceId);
			
			// The cmd pair is fixed in this list, since checkSavingVers is the only url-encoded
			// command here.
			sPostParameters = new ArrayList<NameValuePair>();
			sPostParameters.add(sCmdChekVersionNameValuePair);
			sPostParameters.add(sPlayerLoginNameValuePair);
			sPostParameters.add(sDeviceIdNameValuePair);
			
			sClientSavingVersion = Cst_DEFAULT_PLAYER_VERSION;
			sSyncSaveRequest = new P_CSyncSaveRequest();

		} 
		catch (UnsupportedEncodingException e)
		{

		} 
		catch( Exception e)
		{
			
		}

	}

	/** 
	 * frees the P_CSyncSaveRequest
	 */
	protected static void dvaFreetStaticSyncSaveRequest() 
	{
		sCmd = null;
		sLogin = null;
		sDeviceId = null;
		sMultipartEntity = null;
		
		if( sPostParameters != null )
		{
			sPostParameters.clear();
			sPostParameters = null;
		}

		sCmdChekVersionNameValuePair = null;
		sPlayerLoginNameValuePair = null;
		sDeviceIdNameValuePair =null;
		sSyncSaveRequest = null;
	}

	/**
	 * Returns P_CSyncSaveRequest establish during the call to dvaInitStaticSyncSaveRequest method
	 * @return
	 */
	protected static P_CSyncSaveRequest dvaGetSyncSaveRequestInstance() 
	{
		if( sSyncSaveRequest == null )
		{
			sSyncSaveRequest = new P_CSyncSaveRequest();
		}

		return sSyncSaveRequest;
	}

	/**
	 * Asks the server how the client saving version compares to the stored one
	 * 
	 * @param _clientVersion
	 * @return
	 */
	protected JSONObject dvaReqCheckPlayerSavingVersion( String _clientVersion )
	{
		if( !dvaPrepareRequestPost( "checkSavingVers", _clientVersion ) )
		{
			return null;
		}

		JSONObject checkSavVersionResponse = dvaExecuteRequest();

		return checkSavVersionResponse;
	}

	/**
	 * Reads the sync action from the check version response
	 * 
	 * @param _checkSavVersionResponse
	 * @return the sync action, or -1 if unavailable
	 */
	protected int dvaGetSyncAction( JSONObject _checkSavVersionResponse )
	{
		int action = -1;
		
		try
		{
			// A null response, a missing syncAction key or a non-integer value all give -1.
			if( _checkSavVersionResponse != null )
			{
				action = _checkSavVersionResponse.getInt("syncAction");
			}
		}
		catch (JSONException e)
		{
			
		}
		catch ( Exception e )
		{
			
		}
		
		return action;
	}

	/**
	 * Downloads the saving whose url is given in the check version response
	 * 
	 * @param _checkSaveVersionResponse
	 * @return
	 */
	protected byte[] dvaReqDwnloadSaving( JSONObject _checkSaveVersionResponse )
	{
		byte[] saving = null;

		try
		{
			// The url sits in a nested object under the checkSavingVers key, as in
			// {"checkSavingVers":{"url":...}}; any missing part yields null.
			String url = _checkSaveVersionResponse.getJSONObject("checkSavingVers").getString("url");

			saving = DL_cResource.dvaDownloadResource(url);
		}
		catch (JSONException e) 
		{
		
		} 
		catch( Exception e )
		{
			
		}

		return saving;
	}

	/**
	 * Uploads the client saving to the server
	 * 
	 * @param _clientSaving
	 * @param _clientVersion
	 */
	protected int dvaReqUploadSaving( byte[] _clientSaving, String _clientVersion )
	{
		int result = 0;

		try
		{
			// Stored before preparing because the upload branch of dvaPrepareRequestPost reads it
			// from this field.
			sClientSavingVersion = _clientVersion;

			if( !dvaPrepareRequestPost( "uploadSaving", _clientSaving ) )
			{
				return result;
			}

			JSONObject uploadResultObj = dvaExecuteRequest();

			// A null reply makes getInt throw, which is caught, so the method returns 0 for both
			// preparation and request failures.
			result = uploadResultObj.getInt("uploadResult");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 *  Default Private constructor
	 */
	private P_CSyncSaveRequest() 
	{
		super(SERVER_URL);
	}

	/* (non-Javadoc)
	 * @see com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CRequest#dvaPrepareRequestPost(java.lang.String, java.lang.Object)
	 */
	protected boolean dvaPrepareRequestPost(String _cmd, Object _extra)
	{
		boolean isDone = false;

		try
		{
			if( _cmd.equals("checkSavingVers") )
			{
				// Copies the shared list so the per-call savingVers pair never builds up in it;
				// e.g. version 4 posts cmd, login, id_device and savingVers=4.
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>(sPostParameters);
				// The cast requires a String extra; anything else throws and returns false.
				postParameters.add(new BasicNameValuePair("savingVers", (String) _extra));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters);
				dvaSetPostEntity(formEntity);

				isDone = true;
			}
			else if( _cmd.equals("uploadSaving") )
			{
				// The cast requires a byte array extra; the bytes are sent as a stream part named
				// dataSave.
				InputStreamBody isb = new InputStreamBody(new ByteArrayInputStream((byte[]) _extra), "dataSave");
				StringBody clientVersion = new StringBody(sClientSavingVersion);

				// A fresh multipart entity is built for every upload, so saveVers and dataSave
				// appear only once instead of piling up from earlier uploads.
				sMultipartEntity = new MultipartEntity();
				sMultipartEntity.addPart("cmd", sCmd);
				sMultipartEntity.addPart("login", sLogin);
				sMultipartEntity.addPart("id_device", sDeviceId);

				sMultipartEntity.addPart("saveVers",clientVersion);
				sMultipartEntity.addPart("dataSave",isb);

				dvaSetPostMultipartEntity(sMultipartEntity);

				isDone = true;
			}
		}
		catch (UnsupportedEncodingException e)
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
