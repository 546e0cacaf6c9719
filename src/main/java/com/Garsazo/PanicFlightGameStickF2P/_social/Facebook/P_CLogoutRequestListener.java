/*
 * Receives the result of the logout request. Success clears flag 0x40 and sets 0x10, while each of
 * the four error callbacks clears 0x40 and sets 0x20 instead, the same flag pattern the other
 * request listeners use.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class P_CLogoutRequestListener implements AsyncFacebookRunner.RequestListener {

	/*
	* Logout succeeded
	*/
	public void onComplete(String _response, Object _state) {
		// Only the shared flags change; no dialog or friend data is touched here.
		P_CMainClass.sAppSocialFlags &= ~0x40;
		P_CMainClass.sAppSocialFlags |= 0x10;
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
