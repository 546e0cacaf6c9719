// Stand-in for the old Facebook Android SDK: the error handed to listeners when sign-in is refused.
package com.facebook.android;

public class FacebookError extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public FacebookError(String _message)
	{
		super(_message);
	}
}
