/*
 * Base class for the server requests: each instance owns one HTTP client and one POST request
 * aimed at a fixed url. Subclasses implement dvaPrepareRequestPost to fill the POST body through
 * dvaSetPostEntity or dvaSetPostMultipartEntity, then call dvaExecuteRequest. That method sends
 * the request and parses the whole reply body into a JSON object. Every failure along the way is
 * absorbed and reported only as a null result.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class P_CRequest
implements iDlc
{
	private HttpClient			mHttpClient;

	private HttpPost			mRequestPost;

	public P_CRequest(String _url)
	{
		mHttpClient = new DefaultHttpClient();
		
		// Without a url, the POST has no target until dvaSetUrl is called.
		if( _url == null )
		{
			mRequestPost = new HttpPost();
		}
		else
		{
			// The Server setting, if any, takes the place of the built-in server's address.
			mRequestPost = new HttpPost(P_CFeatures.feat_sServer == null ? _url
					: _url.replace("http://server.example", P_CFeatures.feat_sServer));
		}		
	}

	/**
	 * Sets a url encoded form as the POST body
	 * 
	 * @param _formEntity
	 */
	public void dvaSetPostEntity(UrlEncodedFormEntity _formEntity)
	{
		// Replaces any body set before, so each prepare call fully defines what the next execute
		// sends.
		mRequestPost.setEntity(_formEntity);
	}

	/**
	 * Sets a multipart form as the POST body
	 * 
	 * @param _formEntity
	 */
	public void dvaSetPostMultipartEntity(MultipartEntity _formEntity)
	{
		mRequestPost.setEntity(_formEntity);
	}
	/**
	 * Sets the request target
	 * 
	 * @param _uri
	 */
	public void dvaSetUrl(URI _uri)
	{
		mRequestPost.setURI(_uri);
	}

	/**
	 * Executes the POST request
	 * 
	 * @return the response parsed as JSON, or null on failure
	 */
	public  JSONObject dvaExecuteRequest() 
	{
		JSONObject jsonResponse = null;

		try
		{
			// The same HttpPost is reused, so it sends whatever entity and url were set last.
			HttpResponse response = mHttpClient.execute(mRequestPost);
			jsonResponse = dvaHttpResponseToJson(response);
		}
		catch (ClientProtocolException e)
		{ 
			
		} 
		catch (IOException e)
		{ 
			
		}
		catch( Exception e )
		{
			
		}
		
		// Null if sending failed, reading failed, or the body was not a JSON object.
		return jsonResponse;
	}

	/**
	 * Reads the response body and parses it as JSON
	 * 
	 * @param _response
	 * @return
	 */
	private JSONObject dvaHttpResponseToJson( HttpResponse _response )
	{	
		JSONObject jsonObjectResponse = null;
		InputStream is = null;
		InputStreamReader rederIn = null;
		BufferedReader reader = null;

		try
		{
			HttpEntity entity = _response.getEntity();
			is = entity.getContent();
			// The body is always decoded as ISO-8859-1, whatever charset the reply declares.
			rederIn = new InputStreamReader(is, "iso-8859-1" );
			reader = new BufferedReader(rederIn, 8);

			String line = null;
			StringBuilder sb = new StringBuilder();

			while ((line = reader.readLine()) != null) 
			{
				// readLine strips line ends, so each line gets a newline back, which JSON parsing
				// treats as whitespace.
				sb.append(line + "\n");
			}

			String result = sb.toString();

			// Only a top-level object is accepted; an array or an empty body throws JSONException
			// and yields null.
			jsonObjectResponse = new JSONObject(result); 

		} 
		catch (IllegalStateException e) 
		{
			
		}
		catch( IOException  e )
		{
			
		}
		catch (JSONException e) 
		{
			
		}
		finally
		{
			// A failed close is only printed, so the parsed result is still returned.
			if( is != null )
			{
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if( is != null )
			{
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if( is != null )
			{
				try {
					rederIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonObjectResponse;
	}
	
	
	/**
	 * Builds the POST body for the given command
	 * 
	 * @param _cmd
	 * @param _param
	 * @return
	 */
	protected abstract boolean dvaPrepareRequestPost(String _cmd, Object _param);
	
}
