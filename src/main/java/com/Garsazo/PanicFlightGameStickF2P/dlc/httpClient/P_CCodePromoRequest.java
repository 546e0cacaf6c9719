/*
 * Builds and sends form-encoded POST requests about promo codes to one fixed server URL through
 * the P_CRequest base class. dvaInitStaticCodePromoRequest must run first. It builds the shared
 * parameter list holding only the login pair and records that size as the baseline. Each
 * dvaPrepareRequestPost cuts the list back to the baseline, appends one "cmd" pair (plus the code
 * for "getrcp") and sets the encoded form as the request body. dvaGetRecompense and
 * dvaGetCodepromo each pair a prepare with dvaExecuteRequest and read one field from the JSON
 * reply. The instance is a lazy singleton; the free method drops the list, the pairs and the
 * instance.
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

public class P_CCodePromoRequest extends P_CRequest implements iDlc
{
    //-------------------------------------------------------------------------
	
	private static final String SERVER_URL = "http://server.example/codepromo.php";
	/**
	 * Shared by every request; its first sInitialSize entries (the login) persist, and the entries
	 * after them change on each call.
	 */
	private static ArrayList<NameValuePair> sPostParameters;
	private static BasicNameValuePair sPlayerLoginNameValuePair;
	private static BasicNameValuePair sCmdGetRecompenseValuePair;
	private static BasicNameValuePair sCmdGetAvailableRecompenseValuePair;
	private static BasicNameValuePair sCmdGetCodePromoValuePair;
	private static int  sInitialSize;
	private static P_CCodePromoRequest sCodePromoRequest = null;
	
	//---------------------------------------------------------------
	
	protected int dvaGetRecompense(String _codePromo)
	{
		// Stays -2 when the request or the parsing fails; otherwise it is the server's "rcp"
		// value, and the caller counts 1 as a valid reward.
		int recompense = -2;
		
		try
		{
			dvaPrepareRequestPost("getrcp", _codePromo);
			JSONObject baseJsonResponse = dvaExecuteRequest();
			// If the response is null, the resulting exception is caught by the generic handler
			// and -2 is returned.
			recompense = baseJsonResponse.getInt("rcp");
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	    catch (Exception e)
	    {
			e.printStackTrace();
		}
		return(recompense);
	}
	
	//---------------------------------------------------------------
	
	protected String dvaGetCodepromo()
	{
        // Stays null when the request fails or the reply has no "cp" field.
        String code = null;
		
		try
		{
			// "getcp" needs no extra value, so only the login and the command are sent.
			dvaPrepareRequestPost("getcp", null);
			JSONObject baseJsonResponse = dvaExecuteRequest();
			code = baseJsonResponse.getString("cp");
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	    catch (Exception e)
	    {
			e.printStackTrace();
		}
		return(code);
	}
	
	//-------------------------------------------------------------------------
	
	protected static P_CCodePromoRequest dvaGetCodePromoRequestInstance()
	{
		// Built on first use; the free method resets it to null, so the next call builds a fresh
		// one.
		if (sCodePromoRequest == null)
		{
			sCodePromoRequest = new P_CCodePromoRequest();
		}
		return(sCodePromoRequest);
	}
	
	 //-------------------------------------------------------------------------
	protected static void dvaInitStaticCodePromoRequest(String _playerLogin)
    {
	    sPostParameters = new ArrayList<NameValuePair>();
		sPlayerLoginNameValuePair = new BasicNameValuePair("login", _playerLogin);
		sCmdGetRecompenseValuePair = new BasicNameValuePair("cmd", "getrcp");
		sCmdGetAvailableRecompenseValuePair = new BasicNameValuePair("cmd", "getarcp");
		sCmdGetCodePromoValuePair = new BasicNameValuePair("cmd", "getcp");
		// The login goes first so that dvaResetPostParameters keeps it across requests.
		sPostParameters.add(sPlayerLoginNameValuePair);
	    // With only the login added, this is 1, so each reset removes every entry from index 1 up.
	    sInitialSize = sPostParameters.size();
    }
	
	//-------------------------------------------------------------------------

	protected static void dvaFreeStaticCodePromoRequest()
	{
    	// The null check lets the free method run even when init never did.
    	if (sPostParameters != null)
    	{
	        sPostParameters.clear();
	        sPostParameters = null;
	    }
		sPlayerLoginNameValuePair = null;
		sCmdGetRecompenseValuePair = null;
		sCmdGetAvailableRecompenseValuePair = null;
		sCmdGetCodePromoValuePair = null;
		sCodePromoRequest = null;
	}
    
    //---------------------------------------------------------------

	private P_CCodePromoRequest()
	{
		super(SERVER_URL);
	}
	
	//---------------------------------------------------------------
    @Override
	protected boolean dvaPrepareRequestPost(String _cmd, Object _extra)
	{
	    try
	    {
			// An unknown command changes nothing and still returns true.
			if (_cmd.equals("getrcp"))
			{
				dvaResetPostParameters();
				sPostParameters.add(sCmdGetRecompenseValuePair);
				// A null _extra throws here; the handler below swallows it, so no new entity is
				// set for this call.
				sPostParameters.add(new BasicNameValuePair("cp", _extra.toString()));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
		        dvaSetPostEntity(formEntity);
			}
			else if (_cmd.equals("getcp"))
			{
				dvaResetPostParameters();
				sPostParameters.add(sCmdGetCodePromoValuePair);
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
		        dvaSetPostEntity(formEntity);
			}
			else if (_cmd.equals("getarcp"))
			{
				dvaResetPostParameters();
				sPostParameters.add(sCmdGetAvailableRecompenseValuePair);
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(sPostParameters);
		        dvaSetPostEntity(formEntity);
			}
	    }
	    catch (UnsupportedEncodingException e)
	    {
		}
	    catch (Exception e)
	    {
		}
		// Always true, even when the encoding or the parameter building failed.
		return(true);
	}
    //---------------------------------------------------------------
    private void dvaResetPostParameters()
    {
    	// Drop the parameters added after the login
    	int i;
    	// Removes from the end backwards so indices not yet visited don't shift; for example, with
    	// size 3 and baseline 1 it removes index 2, then index 1.
    	for(i=sPostParameters.size()-1; i>=sInitialSize; i--)
    	{
    		sPostParameters.remove(i);
    	}
    }
    
}
