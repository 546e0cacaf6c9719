// Stand-in for the old Facebook Android SDK: sign-in is always refused; nothing connects anywhere.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook
{
	/** Message given with every refusal. */
	static final String NOT_SIGNED_IN = "Facebook is not available: not signed in";

	/**
	 * Answers of the sign-in and post dialogs. The stand-in only ever calls onFacebookError.
	 */
	public interface DialogListener
	{
		void onComplete(Bundle _values);

		void onFacebookError(FacebookError _error);

		void onError(DialogError _error);

		void onCancel();
	}

	/** The app id is not used: nothing connects anywhere. */
	public Facebook(String _appId)
	{
	}

	/** There is never a session. */
	public boolean isSessionValid()
	{
		// The SDK's answer is true while it holds an access token that has not expired.
		return false;
	}

	/** Refuses at once: the listener gets onFacebookError on the calling thread. */
	public void authorize(Activity _activity, String[] _permissions, int _activityCode,
			DialogListener _listener)
	{
		if (_listener != null)
		{
			// The SDK opens a sign-in screen instead.
			_listener.onFacebookError(new FacebookError(NOT_SIGNED_IN));
		}
	}

	/** No sign-in activity is ever started, so there is nothing to finish. */
	public void authorizeCallback(int _requestCode, int _resultCode, Intent _data)
	{
	}

	/** Shows no dialog: the listener gets onFacebookError on the calling thread. */
	public void dialog(Context _context, String _action, Bundle _parameters, DialogListener _listener)
	{
		if (_listener != null)
		{
			_listener.onFacebookError(new FacebookError(NOT_SIGNED_IN));
		}
	}
}
