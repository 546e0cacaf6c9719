/*
 * Non-cancelable progress dialog with no title that shows the connection message while Twitter is
 * activated. Its onStart records in mDlgIsShown that it has appeared.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import android.app.ProgressDialog;
import android.view.Window;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.R;

/*====================================================================================================
 * Modal dialog displayed while connecting (activating) to Twitter.
====================================================================================================*/
public class P_CTwDlgConnect extends ProgressDialog
{
// Globals
  protected boolean mDlgIsShown;


  public P_CTwDlgConnect()
  {
    super (P_CMainClass.sApp);
    requestWindowFeature (Window.FEATURE_NO_TITLE);
    setMessage (P_CMainClass.sApp.getResources().getString(R.string.Tw_CONNECTION));
    // The user cannot dismiss it with Back; it is closed from code, as in
    // P_CTwApp.dvaTwFreeConnectDlg.
    setCancelable (false);
  }


  @Override
  public void onStart() { mDlgIsShown = true; }

} //class P_CTwDlgConnect
