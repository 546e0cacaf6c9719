/*
 * Starts a Twitter login. run spawns a worker that fetches the authorization URL over the network,
 * then posts back to the main looper to build and show P_CTwDialog there. Tw_sDlgAuthorization
 * holds the shown dialog so that P_CTwWebViewClient can close it through
 * dvaTwCloseDlgAuthorization.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import android.os.Handler;
import android.os.Looper;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

/*====================================================================================================
 * Starts the authorization (run on the UI thread): gets a request token and shows the web dialog
 * on its authorization page. Any failure closes the connect dialog and sets the failed bit.
====================================================================================================*/
public class P_CTwThreadTwitter implements Runnable
{
// Statics
  /**
   * The dialog shown, closed by P_CTwWebViewClient when Twitter answers.
   */
  protected static P_CTwDialog Tw_sDlgAuthorization;


  public P_CTwThreadTwitter()
  {
  }


  public void run()
  {
    // The handler is bound to the main looper, so the posted dialog code runs on the UI thread
    // whichever thread calls run.
    final Handler ui = new Handler (Looper.getMainLooper());
    new Thread (new Runnable()
    {
      public void run()
      {
        String url = null;
        boolean ok = false;
        try
        {
          // The request-token call is network I/O, so it stays on this worker thread.
          url = P_CTwOAuthHelper.dvaTwGetAuthorizationURL();
          ok = true;
        } catch (Exception e)
        {
        }
        final String fUrl = url;
        final boolean fOk = ok;
        ui.post (new Runnable()
        {
          public void run()
          {
            try
            {
              // A failed fetch is thrown here so that it takes the same cleanup path as a dialog
              // that fails to show.
              if (!fOk) throw new Exception();
              Tw_sDlgAuthorization = new P_CTwDialog (fUrl);
              Tw_sDlgAuthorization.show();
            } catch (Exception e)
            {
              // No network, or the consumer key refused.
              Tw_sDlgAuthorization = null;
              // Closing the connect dialog and setting bit 2 lets the game stop waiting for this
              // login.
              P_CTwApp.dvaTwFreeConnectDlg();
              P_CMainClass.sAppSocialFlags |= 2; // Failed.
            }
          }
        });
      }
    }).start();
  } //run()


  /**
   * Closes the web dialog if it is still shown. Its onStop sets the done bit.
   */
  protected static void dvaTwCloseDlgAuthorization()
  {
    if (Tw_sDlgAuthorization != null)
    {
      // The field is cleared before dismiss, so a second call from onReceivedError or onCallback
      // finds null and does nothing.
      P_CTwDialog dialog = Tw_sDlgAuthorization;
      Tw_sDlgAuthorization = null;
      dialog.dismiss();
    }
  } //dvaTwCloseDlgAuthorization()

} //class P_CTwThreadTwitter
