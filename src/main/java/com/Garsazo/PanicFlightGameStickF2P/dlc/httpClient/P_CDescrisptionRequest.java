/*
 * Fetches a JSON description from a URL supplied on each call, using P_CRequest with no fixed URL.
 * dvaReqGetDscription first points the base request at the given URL through
 * dvaPrepareRequestPost, then executes it and returns the JSON. A single instance is created by
 * the init method or lazily on first use.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

public class P_CDescrisptionRequest extends P_CRequest implements iDlc
{
	private static P_CDescrisptionRequest sDescriptionRequest;

	 //-------------------------------------------------------------------------
	
	protected static void dvaInitStaticDescriptionRequest()
    {
		// Init always replaces any existing instance.
		sDescriptionRequest = new P_CDescrisptionRequest();
    }

	//-------------------------------------------------------------------------

	protected static void dvaFreeStaticDescriptionRequest()
	{
		sDescriptionRequest = null;
	}
	
	//-------------------------------------------------------------------------
	
	protected JSONObject dvaReqGetDscription(String _url)
	{
		JSONObject jSonResponse;
		// Must come before the execute, because it sets the URL the base request targets; its
		// boolean result is not checked.
		dvaPrepareRequestPost(_url, null);
		jSonResponse =  dvaExecuteRequest();
		
		return(jSonResponse);
	}
	
	//-------------------------------------------------------------------------

	protected static P_CDescrisptionRequest dvaGetDescrisptionRequestInstance()
	{
		if (sDescriptionRequest == null)
		{
			sDescriptionRequest = new P_CDescrisptionRequest();
		}
		return(sDescriptionRequest);
	}
	
	//---------------------------------------------------------------

	private P_CDescrisptionRequest()
	{
		// There is no base URL; every call supplies its own through dvaSetUrl.
		super(null);
	}
	
	//---------------------------------------------------------------

    @Override
	protected boolean dvaPrepareRequestPost(String _url, Object _extra)
	{
    	boolean isDone = false;
	    
    	try
	    {
    		// A malformed string throws URISyntaxException; the URL is then left unset for this
    		// call and false is returned.
    		URI myUri = new  URI (_url);
	        dvaSetUrl(myUri);
	        isDone = true;
	    }
	    catch (URISyntaxException e)
	    {
	    }
	    catch(Exception e)
	    {
	    }
		return(isDone);
	}
}
