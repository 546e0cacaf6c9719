/*
 * Turns the friends query result into the shared friend list. Each row's score is fetched and
 * waited for. Rows with a positive score and a non-empty extra value are kept, along with the
 * player's own row. The player's row is copied into P_CFacebook.fb_sPlayer, and the rest, sorted
 * by descending score, replace P_CFacebook.fb_sFriendList. Both copies happen only while
 * P_CFacebook.fb_sMutex is clear, with the flag held around each.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P_CFriendsRequestListener implements AsyncFacebookRunner.RequestListener, P_IPlatform {

	/*
	 * Variables
	 */
	protected ArrayList<P_CFriend> mFriendList;

	/*
	 * Constructor
	 */
	public P_CFriendsRequestListener() {
		super();

		mFriendList = new ArrayList<P_CFriend>();
	}

	/*
	 * Release the friend list
	 */
	public void freeFriendsRequestListener() {
		// After release mFriendList is null, so onComplete must not run on this listener again.
		if (mFriendList != null) {
			P_CFacebook.dvaFbClearFriendList(mFriendList);
			mFriendList = null;
		}
	}

	/*
	 * Builds the friend list from the query result, extracts the player
	 * and sorts the friends by score
	 */
	public void onComplete(String _response, Object _state) {
		try {
			JSONArray jsonArray = new JSONArray(_response);
			int size = jsonArray.length();

			// No rows means no friends use the app, so the player's data is requested instead and
			// endOnComplete is not called here.
			if (size != 0) {
				// Temporary flag
				boolean playerFound = false;
				// Temporary Friend extracted
				P_CFriend player = null;

				for (int i = 0; i < size; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					P_CFriend friend = new P_CFriend();

					friend.mPlayerId = jsonObject.getString("me");
					friend.mFriendId = jsonObject.getString("uid");
					friend.mName = jsonObject.getString("name");

					friend.downloadScore(friend.mFriendId);

					if (i == 0) {
						friend.isFan(friend.mPlayerId);
						// The empty loops spin until the flags flip. P_CScoreRequestListener and
						// P_CPlayerIsFanRequestListener set these flags on success and in each
						// error callback, so a finished request ends the wait.
						do {
						} while (friend.mIsFanReceived == false);
					}

					do {
					} while (friend.mScoreReceived == false);

					// A row whose description yields no usable score gets -1 and an empty extra
					// value, so it is dropped. The player's own row, where uid equals me, is kept
					// regardless.
					if ((0 < friend.mScore
							&& 0 < friend.mExtraParam.length())
							|| (friend.mFriendId.equals(friend.mPlayerId))) {
						friend.downloadPicture(friend.mFriendId);
						mFriendList.add(friend);
					}
				}

				// size is taken before the player's row is removed, so the sort's inner loop also
				// checks mFriendList.size().
				size = mFriendList.size();

				// Take the player out of the friend list
				for (int j = 0; j < size; j++) {
					player = mFriendList.get(j);

					if (player.mFriendId.equals(player.mPlayerId)) {
						mFriendList.remove(j);

						playerFound = true;

						break;
					}
				}

				if (playerFound) {
					if (P_CFacebook.fb_sMutex) {
						endOnComplete();
						return;
					}
					P_CFacebook.fb_sMutex = true;
					P_CFacebook.dvaFbCopy(player, P_CFacebook.fb_sPlayer);
					P_CFacebook.fb_sMutex = false;
				}

				// Sort by descending score
				for (int i = 0; i < size - 1; i++) {
					// Each pass pulls the highest remaining score into slot i by swapping: scores
					// [10, 30, 20] become [30, 10, 20] after pass 0 and [30, 20, 10] after pass 1.
					P_CFriend maxFriend = mFriendList.get(i);
					for (int j = i + 1; (j < size && j < mFriendList.size()); j++) {
						P_CFriend nextFriend = mFriendList.get(j);

						if (maxFriend.mScore < nextFriend.mScore) {
							maxFriend = mFriendList.get(j);
							P_CFriend minFriend = mFriendList.get(i);
							mFriendList.remove(i);
							mFriendList.add(i, maxFriend);
							mFriendList.remove(j);
							mFriendList.add(j, minFriend);
						}
					}
				}

				// If fb_sMutex is already set, the shared list is left untouched and the request
				// just ends.
				if (P_CFacebook.fb_sMutex) {
					endOnComplete();
					return;
				}
				P_CFacebook.fb_sMutex = true;
				P_CFacebook.dvaFbClearFriendList(P_CFacebook.fb_sFriendList);
				for (int i = 0; i < mFriendList.size(); i++) {
					P_CFacebook.fb_sFriendList.add(mFriendList.get(i));
				}
				P_CFacebook.fb_sMutex = false;

				mFriendList.clear();

				endOnComplete();
			} else {
				// Download player data since he has no friends
				P_CFacebook.dvaFbCmdGetPlayerInfo();
			}
		} catch (JSONException e) {
			// A malformed response still reports completion (0x10), not error (0x20).
			endOnComplete();
		}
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
	public void onFacebookError(FacebookError _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onFileNotFoundException(FileNotFoundException _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onIOException(IOException _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onMalformedURLException(MalformedURLException _e, Object _state) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}
}
