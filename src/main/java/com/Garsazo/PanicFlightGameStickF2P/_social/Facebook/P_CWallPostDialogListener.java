/*
 * Handles the wall post dialog. When the dialog returns a post_id, a request carrying it goes to
 * the Graph API root and P_CWallPostRequestListener handles the reply. A missing post_id, an error
 * or a cancel clears flag 0x40 and sets 0x20.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import android.os.Bundle;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class P_CWallPostDialogListener implements Facebook.DialogListener {
	
	public void onComplete(Bundle _values) {
		Bundle parameters = new Bundle();
		String postId = _values.getString("post_id");
		parameters.putString("post_id", postId);
		// A null post_id is treated as a failure.
		if (postId != null) {
			P_CFacebook.fb_sAsyncRunner.request("https://graph.facebook.com/", parameters,
					new P_CWallPostRequestListener());
		} else {
			P_CMainClass.sAppSocialFlags &= ~0x40;
			P_CMainClass.sAppSocialFlags |= 0x20;
		}
	}

	public void onFacebookError(FacebookError _error) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onError(DialogError _error) {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}

	public void onCancel() {
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x20;
	}
}
