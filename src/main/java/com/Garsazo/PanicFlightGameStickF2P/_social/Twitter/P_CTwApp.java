/*
 * Drives Twitter through twitter4j with static state and one pending command. Login, logout and
 * publish only set that command (publish also stores the text), and dvaTwOnTimerTick runs it on a
 * later tick. Results are reported in the low bits of sAppSocialFlags: 1 for done, 2 for failed
 * and 8 for published, so a successful publish sets 9. Login goes through repeated steps. A first
 * call creates the client and, with no access token, shows the connect dialog and runs
 * P_CTwThreadTwitter. An authorized call without a picture fetches it on a background thread. Only
 * a call that finds the picture already loaded sets done. dvaTwInitStatics must run before any
 * command.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import android.app.ProgressDialog;
import android.view.Window;
import android.widget.Toast;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.User;

public class P_CTwApp implements P_IPlatform
{
	static final int  Tw_CMD_NONE = 0;
  static final int  Tw_CMD_LOGIN = 1;
  static final int  Tw_CMD_LOGOUT = 2;
  static final int  Tw_CMD_PUBLISH = 3;
// Statics
	// Main:
	protected static Twitter Tw_sTwitter;
	/**
	 * The getters return null instead of waiting while this is set.
	 */
	protected static boolean  Tw_sMutex;
	private static   int      Tw_sCmd;
	private static   String   Tw_sTweet;
	protected static String   Tw_sUsername;
	protected static P_CImage Tw_sUserImage;
	// Thread:
	private static   P_CTwDlgConnect Tw_sDlgConnect;
	protected static ProgressDialog  Tw_sDlgPublish;


  public static void dvaTwInitStatics()
  {
    Tw_sCmd = Tw_CMD_NONE;
    Tw_sTweet = "";
    Tw_sUsername = null;
    P_CTwOAuthHelper.dvaTwInitOAuthHelper();
  } //dvaTwInitStatics()


  public static void dvaTwFreeStatics()
  {
    P_CTwOAuthHelper.dvaTwFreeOAuthHelper();
    Tw_sTwitter = null;
    Tw_sTweet = null;
    Tw_sUsername = null;
    if (Tw_sUserImage != null)
    {
      P_CImage.dvaFreeImage(Tw_sUserImage);
      Tw_sUserImage = null;
    }
    Tw_sDlgPublish = null;
  } //dvaTwFreeStatics()


  public static void dvaTwLogin()
  {
	  Tw_sCmd = Tw_CMD_LOGIN;
  } //dvaTwLogin()


  public static void dvaTwLogout()
  {
	  Tw_sCmd = Tw_CMD_LOGOUT;
  } //dvaTwLogout()


  /**
   * A later call before the next tick replaces both the pending command and the stored text.
   */
  public static void dvaTwPublication (String _text)
  {
	  Tw_sCmd = Tw_CMD_PUBLISH;
	  Tw_sTweet = _text;
  } //dvaTwPublication()


  public static boolean dvaTwIsAuthorized()
  {
    return P_CTwOAuthHelper.dvaTwHasAccessToken();
  } //dvaTwIsAuthorized()


  public static String dvaTwGetUserName()
  {
  	String result;
  	// A null result can mean the value is busy or simply not known yet.
  	if (Tw_sMutex)
  	{
  	  result = null;
  	} else
  	{
  	  Tw_sMutex = true;
  	  result = Tw_sUsername;
  	  Tw_sMutex = false;
  	}
    return result;
  } //dvaTwGetUserName()


  public static P_CImage dvaTwGetUserPicture()
  {
  	P_CImage result;
  	if (Tw_sMutex)
  	{
  	  result = null;
  	} else
  	{
  	  Tw_sMutex = true;
  	  result = Tw_sUserImage;
  	  Tw_sMutex = false;
  	}
    return result;
  } //dvaTwGetUserPicture()


  public static void dvaTwOnTimerTick()
  {
    // Each branch resets the command before running it, so one request runs once.
    switch (Tw_sCmd)
    {
      default:
      case Tw_CMD_NONE:
        break;
      case Tw_CMD_LOGIN:
        Tw_sCmd = Tw_CMD_NONE;
        dvaTwCmdLogin();
        break;
      case Tw_CMD_LOGOUT:
        Tw_sCmd = Tw_CMD_NONE;
        dvaTwCmdLogout();
        break;
      case Tw_CMD_PUBLISH:
        Tw_sCmd = Tw_CMD_NONE;
        dvaTwCmdPublication();
        break;
    } //switch (Tw_sCmd)
  } //dvaTwOnTimerTick()


  private static void dvaTwCmdLogin()
  {
	// ~3 clears bit 1 (done) and bit 2 (failed) so a stale result from an earlier command is not
	// read as this one's.
	P_CMainClass.sAppSocialFlags &= ~3; // Extra protection: clears the Twitter done/failed flags.
    if (Tw_sTwitter == null) // Activation part one.
    {
      // The access token is created before the client exists, and OAuth is configured on the new
      // client right after; the client is created once and reused until logout.
      P_CTwOAuthHelper.dvaTwCreateAccessToken();
  	  Tw_sTwitter = new TwitterFactory().getInstance();
      P_CTwOAuthHelper.dvaTwConfigureOAuth();
    }
    if (!dvaTwIsAuthorized())
    {
      dvaTwInitConnectDlg(); // No access token, so start the activation sequence.
      P_CMainClass.sApp.runOnUiThread(new P_CTwThreadTwitter());
    } else // Activation part two.
    {
        if (Tw_sUserImage == null) // Part of activation for picture.
        {
          // The connect dialog is shown and then freed by two runnables queued on the UI thread in
          // that order. The profile lookup and download run on a new thread so the network calls
          // stay off the UI thread.
          dvaTwInitConnectDlg();
          P_CMainClass.sApp.runOnUiThread (new Runnable() { public void run()
          {
            dvaTwFreeConnectDlg();
            new Thread (new Runnable() { public void run()
            {
            try
            {
              User user = Tw_sTwitter.showUser (Tw_sTwitter.getId());
              P_CTwOAuthHelper.dvaTwDownloadPicture (user.getProfileImageURL(), true);
            } catch (Exception e)
            {
              // Any exception only sets the failure bit; no message is shown.
              P_CMainClass.sAppSocialFlags |= 2; // Failed.
            }
            } }).start();
          } });
        } else // Done: Activated for publication and picture.
        {
          P_CMainClass.sAppSocialFlags |= 1; // Connect done.
        }
    }
  } //dvaTwCmdLogin()


  private static void dvaTwCmdLogout()
  {
	  // Logout makes no network call: it drops the token and the client and reports done through
	  // bit 1.
	  P_CMainClass.sAppSocialFlags &= ~3; // Extra protection.
	  P_CTwOAuthHelper.dvaTwClearAccessToken(); // Part of revocation.
	  Tw_sTwitter = null;
	  P_CMainClass.sAppSocialFlags |= 1;
  } //dvaTwCmdLogout()


  private static void dvaTwCmdPublication()
  {
    P_CMainClass.sAppSocialFlags &= ~3; // Extra protection.
    if (Tw_sTwitter == null)
    {
  	  Tw_sTwitter = new TwitterFactory().getInstance();
  	  P_CTwOAuthHelper.dvaTwConfigureOAuth();
    }

  	// The progress dialog is queued on the UI thread while the status update continues on the
  	// current thread.
  	P_CMainClass.sApp.runOnUiThread (new Runnable() { public void run()
  	{
  	  P_CDebug.dvaAssert (Tw_sDlgPublish);
      Tw_sDlgPublish = new ProgressDialog (P_CMainClass.sApp);
      Tw_sDlgPublish.requestWindowFeature (Window.FEATURE_NO_TITLE);
      Tw_sDlgPublish.setMessage (P_CMainClass.sApp.getResources().getString(R.string.Tw_PUBLISHING));
      Tw_sDlgPublish.show();
  	} });

  	try
    {
  	  // Without an access token nothing is sent, and only the failure bit is set, with no toast.
  	  if (dvaTwIsAuthorized())
  	  {
        Tw_sTwitter.updateStatus (Tw_sTweet);
        if (Tw_sDlgPublish != null)
        {
          Tw_sDlgPublish.dismiss();
          Tw_sDlgPublish = null;
        }
        P_CMainClass.sApp.runOnUiThread (new Runnable() { public void run()
        {
      	  Toast toast = Toast.makeText (P_CMainClass.sApp, P_CMainClass.sApp.getResources().getString(R.string.Tw_PUBLISH_DONE)
          + ":" + Tw_sTweet, Toast.LENGTH_SHORT);
          toast.show();
          // 9 is 1 | 8, connect done plus publish done, set on the UI thread after the toast.
          P_CMainClass.sAppSocialFlags |= 9; // Connect done and publish done.
        } });
  	  } else
  	  {
        if (Tw_sDlgPublish != null)
        {
          Tw_sDlgPublish.dismiss();
          Tw_sDlgPublish = null;
        }
        P_CMainClass.sAppSocialFlags |= 2;
  	  }
    } catch (Exception e)
  	{
      // On any exception the dialog is closed and a failure toast and bit 2 are queued on the UI
      // thread.
      if (Tw_sDlgPublish != null)
      {
        Tw_sDlgPublish.dismiss();
        Tw_sDlgPublish = null;
      }
  	  P_CMainClass.sApp.runOnUiThread (new Runnable() { public void run()
  	  {
        Toast toast = Toast.makeText(P_CMainClass.sApp, P_CMainClass.sApp.getResources().getString(R.string.Tw_FAILED_PUBLICATION),
        		Toast.LENGTH_SHORT);
        toast.show();
        P_CMainClass.sAppSocialFlags |= 2;
  	  } });
  	}
  } //dvaTwCmdPublication()


  protected static void dvaTwInitConnectDlg()
  {
  	// Creating and showing the dialog is queued on the UI thread; dvaTwFreeConnectDlg closes it,
  	// either from here or from P_CTwDialog.onStart.
  	P_CMainClass.sApp.runOnUiThread (new Runnable() { public void run()
  	{
  	  P_CDebug.dvaAssert (Tw_sDlgConnect);
  	  Tw_sDlgConnect = new P_CTwDlgConnect();
  	  Tw_sDlgConnect.show();
  	} });
  } //dvaTwInitConnectDlg()


  public static void dvaTwFreeConnectDlg()
  {
    if (Tw_sDlgConnect != null)
    {
      Tw_sDlgConnect.dismiss();
      Tw_sDlgConnect = null;
    }
  } //dvaTwFreeConnectDlg()

} //class P_CTwApp
