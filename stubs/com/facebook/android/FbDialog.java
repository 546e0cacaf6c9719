// Stand-in for the project's patched Facebook dialog: no sign-in dialog is ever shown, so both
// getters return null.
package com.facebook.android;

import android.app.Dialog;
import android.app.ProgressDialog;

public class FbDialog
{
	private FbDialog()
	{
	}

	/** The sign-in dialog on screen, or null: the stand-in never shows one. */
	public static Dialog dvaFbGetDialog()
	{
		return null;
	}

	/** The sign-in progress dialog on screen, or null: the stand-in never shows one. */
	public static ProgressDialog dvaFbGetPgDialog()
	{
		return null;
	}
}
