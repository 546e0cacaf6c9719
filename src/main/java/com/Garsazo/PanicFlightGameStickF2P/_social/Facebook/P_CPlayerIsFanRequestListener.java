package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stores the fan result in mFriend. Errors leave the fan status as it was and only mark it as
 * received.
 */
public class P_CPlayerIsFanRequestListener implements AsyncFacebookRunner.RequestListener {

	/*
	 * Variables
	 */
	P_CFriend mFriend;
	
	/*
	 * Constructor
	 */
	public P_CPlayerIsFanRequestListener(P_CFriend _friend)
	{
		mFriend = _friend;
	}
	
	/*
	 * Is the player a fan?
	 */
	public void onComplete(String _response, Object _state) {
		if (_response != null) {
			// Only the exact body "true" sets mPlayerIsFan. Null or any other text leaves it as it
			// was.
			if ((_response.equals("true")) == true) {
				mFriend.mPlayerIsFan = true;
			}	
		}
		// This is set for any completed response, including a null body.
		mFriend.mIsFanReceived = true;
	}
	
	/*
	 * An error leaves the fan status as it was, but marks it as received so the waiter goes on
	 */
	public void onFacebookError(FacebookError _e, Object _state) { mFriend.mIsFanReceived = true; }
	public void onFileNotFoundException(FileNotFoundException _e, Object _state) { mFriend.mIsFanReceived = true; }
	public void onIOException(IOException _e, Object _state) { mFriend.mIsFanReceived = true; }
	public void onMalformedURLException(MalformedURLException _e, Object _state) { mFriend.mIsFanReceived = true; }
}
