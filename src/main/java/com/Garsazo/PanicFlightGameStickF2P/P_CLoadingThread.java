package com.Garsazo.PanicFlightGameStickF2P;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.Window;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/**
 * Just a helper class which allows you to show a progress dialog.
 */
public class P_CLoadingThread
	{
	//******************************************************** VARIABLES ***********************************************************//
	//******************************************************************************************************************************//
	/**
	 * The handler which shows the dialog.
	 */
	protected static Handler sLtHandler;

	/**
	 * The progress dialog shown while loading.
	 */
	protected static ProgressDialog sLtDlg;

	protected static String sLtText;

	/**
	 * True until the posted dialog has been shown.
	 */
	protected static volatile boolean sLtMustWaitBeforeStop;

	//******************************************************** ROUTINES ************************************************************//
	//******************************************************************************************************************************//

	public static void dvaLtInit(String _text)
		{
		// new Handler() binds to the looper of the calling thread, so dvaLtInit must run on a
		// thread with a looper; the dialog in dvaLtStart is created and shown on that thread.
		P_CDebug.dvaAssert2 (sLtHandler, "sLtHandler");
		sLtHandler = new Handler ();
		sLtDlg = null;
		sLtText = _text;
		sLtMustWaitBeforeStop = false;
		}

	public static void dvaLtFree ()
		{
		sLtHandler = null;
		sLtText = null;
		if (sLtDlg != null)
			{
			sLtDlg.dismiss ();
			sLtDlg = null;
			}
		}

	public static void dvaLtStart()
		{
		// Set before posting, so a dvaLtStop called right after dvaLtStart waits for the dialog
		// instead of finding sLtDlg still null.
		sLtMustWaitBeforeStop = true;
		sLtHandler.post (new Runnable()
			{
			public void run()
				{
				sLtDlg = null;
				sLtDlg = new ProgressDialog (P_CMainClass.sApp);
				sLtDlg.requestWindowFeature (Window.FEATURE_NO_TITLE);
				sLtDlg.setCancelable (false);
				sLtDlg.show ();
				// Cleared only after show() returns, which is what releases the loop in dvaLtStop.
				sLtMustWaitBeforeStop = false;
				}
			});
		}

	/**
	 * Waits until the dialog has been shown, then dismisses it.
	 */
	public static void dvaLtStop()
		{
		// Must not be called on the handler's own thread while a start is pending, since the
		// posted runnable could then never run.
		while (sLtMustWaitBeforeStop)
			{
			Thread.yield ();
			}
		if (sLtDlg != null)
			sLtDlg.dismiss ();
		}
	}
