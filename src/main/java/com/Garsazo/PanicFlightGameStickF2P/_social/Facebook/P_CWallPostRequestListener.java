/*
 * Handles the reply to the wall post request. Success sets flag 0x80 and, on
 * P_CFacebook.fb_sHandler, shows the loading progress dialog and starts a friend score refresh.
 * Each error posts a toast through the same handler, then clears 0x40 and sets 0x20.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class P_CWallPostRequestListener implements AsyncFacebookRunner.RequestListener {

	/*
	 * Post succeeded: refresh the friend scores
	 */
	public void onComplete(String _response, Object _state) {
		// 0x80 is set at once on the callback thread, before the posted runnable shows the dialog
		// and refreshes scores.
		P_CMainClass.sAppSocialFlags |= 0x80;
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				// Any existing progress dialog is dismissed first. The new one is then stored in
				// P_CLoginDialogListener.sDialogUserInfo, where the request listeners look for it
				// to dismiss it when loading ends.
				if (P_CLoginDialogListener.sDialogUserInfo != null) {
					P_CLoginDialogListener.sDialogUserInfo.dismiss();
					P_CLoginDialogListener.sDialogUserInfo = null;
				}
				P_CLoginDialogListener.sDialogUserInfo = new ProgressDialog(
						P_CMainClass.sApp);
				P_CLoginDialogListener.sDialogUserInfo.setMessage(P_CMainClass.sApp
						.getResources().getString(R.string.Fb_LOAD_USER_DATA));
				P_CLoginDialogListener.sDialogUserInfo.show();
				P_CFacebook.dvaFbCmdUpdateFriendScore();
			}
		});
	}

	/*
	 * Request errors
	 */
	public void onFacebookError(FacebookError _e, Object _state) {
		// Toasts are shown through fb_sHandler rather than directly from this callback. The flags
		// below change immediately, possibly before the toast appears.
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(P_CMainClass.sApp, "onFacebookError",
						Toast.LENGTH_LONG);
				toast.show();
			}
		});
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onFileNotFoundException(FileNotFoundException _e, Object _state) {
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(P_CMainClass.sApp, "onIOException",
						Toast.LENGTH_LONG);
				toast.show();
			}
		});
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onIOException(IOException _e, Object _state) {
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(P_CMainClass.sApp, "onIOException",
						Toast.LENGTH_LONG);
				toast.show();
			}
		});
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onMalformedURLException(MalformedURLException _e, Object _state) {
		P_CFacebook.fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(P_CMainClass.sApp, "onMalformedURLException",
						Toast.LENGTH_LONG);
				toast.show();
			}
		});
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}
}
