/*
 * Fills one P_CFriend's score from a feed query. The first entry's attachment description is split
 * on a colon into an extra value and an integer score. mScoreReceived is set on every path, so a
 * thread waiting on it can continue.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import com.Garsazo.PanicFlightGameStickF2P.P_CString;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P_CScoreRequestListener implements AsyncFacebookRunner.RequestListener {

	/*
	 * Variables
	 */
	P_CFriend mFriend;
	
	/*
	 * Constructor
	 */
	public P_CScoreRequestListener(P_CFriend _friend)
	{
		mFriend = _friend;
	}
	
	/*
	 * Parses "extra:score" from the attachment description of the first feed entry
	 */
	public void onComplete(String _response, Object _state) {		
		try {			
			// Responses of three characters or fewer count as no score: the extra value is empty
			// and the score is -1.
			if ((_response.length()) > 3) {
				JSONArray feedJArray = new JSONArray(_response);
				JSONObject feedJObject = feedJArray.getJSONObject(0);
				feedJObject = feedJObject.getJSONObject("attachment");
				String description = feedJObject.getString("description");

				String[] scoreId = null;
				
				scoreId = P_CString.dvaStringSplit(description, ":");

				if (scoreId == null) {
					mFriend.mExtraParam = "";
					mFriend.mScore = -1;
				} else {
					// A description that splits into exactly two parts, such as "lvl3 " and "
					// 1200", gives extra "lvl3" and score 1200. Any other count gives -1 and an
					// empty extra value.
					if (scoreId.length != 2) {
						mFriend.mExtraParam = "";
						mFriend.mScore = -1;
					} else {
						mFriend.mExtraParam = scoreId[0].trim();
						mFriend.mScore = Integer.parseInt(scoreId[1].trim());
					}
				}
			} else {
				mFriend.mExtraParam = "";
				mFriend.mScore = -1;
			}
		} catch (JSONException e) {} catch (NumberFormatException e) {} catch(Exception e) {			
		} finally {
			// A JSON or number error leaves mScore and mExtraParam as they were, but the score is
			// still marked received.
			mFriend.mScoreReceived = true;
		}
	}
	
	/*
	 * An error leaves the score as it was, but marks it as received so the waiter goes on
	 */
	public void onFacebookError(FacebookError _e, Object _state) { mFriend.mScoreReceived = true; }
	public void onFileNotFoundException(FileNotFoundException _e, Object _state) { mFriend.mScoreReceived = true; }
	public void onIOException(IOException _e, Object _state) { mFriend.mScoreReceived = true; }
	public void onMalformedURLException(MalformedURLException _e, Object _state) { mFriend.mScoreReceived = true; }
}
