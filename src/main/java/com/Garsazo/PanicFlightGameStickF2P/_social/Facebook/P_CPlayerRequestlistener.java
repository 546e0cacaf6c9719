/*
 * Builds the player's own record from the first row of the response. It waits for the score and
 * fan status, then starts the picture download. The result is copied into P_CFacebook.fb_sPlayer
 * while P_CFacebook.fb_sMutex is held.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P_CPlayerRequestlistener implements AsyncFacebookRunner.RequestListener, P_IPlatform {

	/*
	 * Loads the player's own data
	 */
	public void onComplete(String _response, Object _state) {
		try {
			JSONArray jsonArray = new JSONArray(_response);
			// Only row 0 is read. An empty array throws JSONException, which is swallowed, so the
			// method goes straight to endOnComplete.
			JSONObject jsonObject = jsonArray.getJSONObject(0);

			P_CFriend friend = new P_CFriend();

			friend.mPlayerId = jsonObject.getString("me");
			// An empty friend id marks this record as the player; the score, fan and picture
			// requests use mPlayerId.
			friend.mFriendId = "";
			friend.mName = jsonObject.getString("name");
			friend.downloadScore(friend.mPlayerId);
			// Is the player Fan ?
			friend.isFan(friend.mPlayerId);
			// Both waits spin until P_CScoreRequestListener and P_CPlayerIsFanRequestListener set
			// their flags, which they do on success and on each error.
			do {
			} while (friend.mScoreReceived == false);
			do {
			} while (friend.mIsFanReceived == false);
			friend.downloadPicture(friend.mPlayerId);

			// If the mutex is already held, the method returns before endOnComplete, so the
			// progress dialog stays up and the flags are not updated.
			if (P_CFacebook.fb_sMutex) {
				return;
			}
			P_CFacebook.fb_sMutex = true;
			P_CFacebook.dvaFbCopy(friend, P_CFacebook.fb_sPlayer);
			P_CFacebook.fb_sMutex = false;
		} catch (JSONException e) {}
		endOnComplete();
	}

	/*
	 * Release stuffs
	 */
	private void endOnComplete() {
		if (P_CLoginDialogListener.sDialogUserInfo != null) {
			P_CLoginDialogListener.sDialogUserInfo.dismiss();
			P_CLoginDialogListener.sDialogUserInfo = null;
		}
		P_CMainClass.sAppSocialFlags |= 0x10;
		P_CMainClass.sAppSocialFlags &= ~0x40;
	}

	/*
	 * Request errors
	 */
	public void onIOException(IOException _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onFileNotFoundException(FileNotFoundException _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onMalformedURLException(MalformedURLException _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onFacebookError(FacebookError _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

}
