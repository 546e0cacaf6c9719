// Stand-in for the old Facebook Android SDK: no request is sent; every request fails at once
// because nobody is signed in; nothing connects anywhere.
package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner
{
	/**
	 * Answers of a request. Every listener is answered exactly once, on the calling thread.
	 */
	public interface RequestListener
	{
		void onComplete(String _response, Object _state);

		void onIOException(IOException _e, Object _state);

		void onFileNotFoundException(FileNotFoundException _e, Object _state);

		void onMalformedURLException(MalformedURLException _e, Object _state);

		void onFacebookError(FacebookError _e, Object _state);
	}

	/**
	 * The Facebook object is ignored; the SDK's runner keeps it and runs each request and logout
	 * through it on a new thread.
	 */
	public AsyncFacebookRunner(Facebook _facebook)
	{
	}

	/** Sends nothing: the listener gets onFacebookError (not signed in) on the calling thread. */
	public void request(String _graphPath, Bundle _parameters, RequestListener _listener)
	{
		if (_listener != null)
		{
			_listener.onFacebookError(new FacebookError(Facebook.NOT_SIGNED_IN), null);
		}
	}

	/** There is never a session, so logging out always succeeds at once with an empty answer. */
	public void logout(Context _context, RequestListener _listener)
	{
		if (_listener != null)
		{
			_listener.onComplete("", null);
		}
	}
}
