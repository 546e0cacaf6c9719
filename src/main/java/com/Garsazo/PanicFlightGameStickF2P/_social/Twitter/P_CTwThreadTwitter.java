package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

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
    try
    {
      String url = P_CTwOAuthHelper.dvaTwGetAuthorizationURL();
      Tw_sDlgAuthorization = new P_CTwDialog (url);
      Tw_sDlgAuthorization.show();
    } catch (Exception e)
    {
      // No network, or the consumer key refused.
      Tw_sDlgAuthorization = null;
      P_CTwApp.dvaTwFreeConnectDlg();
      P_CMainClass.sAppSocialFlags |= 2; // Failed.
    }
  } //run()


  /**
   * Closes the web dialog if it is still shown. Its onStop sets the done bit.
   */
  protected static void dvaTwCloseDlgAuthorization()
  {
    if (Tw_sDlgAuthorization != null)
    {
      P_CTwDialog dialog = Tw_sDlgAuthorization;
      Tw_sDlgAuthorization = null;
      dialog.dismiss();
    }
  } //dvaTwCloseDlgAuthorization()

} //class P_CTwThreadTwitter
