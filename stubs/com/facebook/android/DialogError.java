// Stand-in for the old Facebook Android SDK: a dialog error (the stand-in never raises one).
package com.facebook.android;

public class DialogError extends Exception
{
	private static final long serialVersionUID = 1L;

	public DialogError(String _message)
	{
		super(_message);
	}
}
