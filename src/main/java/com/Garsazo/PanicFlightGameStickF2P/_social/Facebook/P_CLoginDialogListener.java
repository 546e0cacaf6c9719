/*
 * Handles the Facebook login dialog. On success it posts two runnables through
 * P_CFacebook.fb_sHandler: first an FQL request for the player's friends who use the app, answered
 * by P_CFriendsRequestListener, then a progress dialog kept in sDialogUserInfo that the request
 * listeners dismiss when loading ends. Errors show a toast, and cancel dismisses the web dialog.
 * Each failure clears flag 0x40 and sets 0x20.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.FbDialog;

public class P_CLoginDialogListener implements Facebook.DialogListener, P_IPlatform {

	/*
	 * Variables
	 */
	private Dialog mDialog;
	private ProgressDialog mProgressDialog;
	/**
	 * Shared with the request listeners, which dismiss and null it; replace it only after
	 * dismissing the old one.
	 */
	public static ProgressDialog sDialogUserInfo = null;

	/*
	 * Login succeeded: query the friends using the app
	 */
	public void onComplete(Bundle _values) {
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				Bundle parameters = new Bundle();

				// me() is selected with each row so the result carries the player's id next to
				// each friend's uid, which P_CFriendsRequestListener compares to spot the player's
				// own row.
				parameters.putString(
						"query",
						"SELECT name,uid,me() FROM user WHERE uid IN "
								+ "(SELECT uid2,me() FROM friend WHERE uid1=me()) "
								+ "AND is_app_user=1");

				P_CFacebook.fb_sAsyncRunner.request(
						"https://api.facebook.com/method/fql.query",
						parameters, new P_CFriendsRequestListener());
			}
		});

		// Show a progress dialog while the user data loads
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				// A dialog left from an earlier login or wall post is dismissed first, so only one
				// is shown.
				if (sDialogUserInfo != null) {
					sDialogUserInfo.dismiss();
					sDialogUserInfo = null;
				}
				sDialogUserInfo = new ProgressDialog(P_CMainClass.sApp);
				sDialogUserInfo.setMessage(P_CMainClass.sApp.getResources().getString(
						R.string.Fb_LOAD_USER_DATA));
				sDialogUserInfo.show();
			}
		});
	}

	/*
	 * Login errors
	 */
	public void onFacebookError(FacebookError _error) {
		Toast toast = Toast.makeText(P_CMainClass.sApp, _error.getMessage(),
				Toast.LENGTH_LONG);
		toast.show();
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onError(DialogError _error) {
		Toast toast = Toast.makeText(P_CMainClass.sApp, _error.getMessage(),
				Toast.LENGTH_LONG);
		toast.show();
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	/*
	 * Cancelled
	 */
	public void onCancel() {
		mDialog = FbDialog.dvaFbGetDialog();
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	/*
	 * Release stuffs
	 */
	public static void dvaFbFreeDlgUserInfo() {
		if (sDialogUserInfo != null) {
			sDialogUserInfo.dismiss();
			sDialogUserInfo = null;
		}
	}
}
