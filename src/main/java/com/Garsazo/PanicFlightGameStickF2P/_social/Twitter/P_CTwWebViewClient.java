/*
 * Intercepts the OAuth callback in the authorization WebView and turns it into the connect result
 * bits of P_CMainClass.sAppSocialFlags: 1 for done, 2 for failed. shouldOverrideUrlLoading and
 * onPageStarted both route the callback URL to onCallback, and mIsStopped lets that run only once.
 * The token exchange and picture download then run on a worker thread, which closes the dialog. A
 * progress dialog covers each page load and is dismissed when the page finishes, on an error, or
 * on free.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.R;

import twitter4j.User;

/*====================================================================================================
 * Watches the authorization dialog's WebView for the OAuth callback URL. The verifier it carries
 * gives the access token; no verifier (access denied) or a load error sets the failed bit.
====================================================================================================*/
public class P_CTwWebViewClient extends WebViewClient
{
// Globals
  /**
   * Set by the dialog when it stops, and here once the callback is handled: later events are
   * ignored.
   */
  public boolean mIsStopped;
  private ProgressDialog mDlgLoading;


  public P_CTwWebViewClient()
  {
    mIsStopped = false;
    mDlgLoading = null;
  }


  public void freeWebViewClient()
  {
    mIsStopped = true;
    freeDlgLoading();
  }


  @Override
  public boolean shouldOverrideUrlLoading (WebView _view, String _url)
  {
    // Returning true keeps the WebView from loading the callback URL itself.
    if (isCallbackUrl (_url))
    {
      onCallback (_url);
      return true;
    }
    return false;
  } //shouldOverrideUrlLoading()


  @Override
  public void onPageStarted (WebView _view, String _url, Bitmap _favicon)
  {
    // Some WebViews report a redirect only here.
    if (isCallbackUrl (_url))
    {
      // Stopping the load keeps the WebView from trying the callback scheme, which it cannot open.
      _view.stopLoading();
      onCallback (_url);
      return;
    }
    super.onPageStarted (_view, _url, _favicon);
    // Only one progress dialog at a time: a redirect can start a page before the previous one
    // finishes, and the existing dialog is kept.
    if (!mIsStopped && (mDlgLoading == null))
    {
      mDlgLoading = new ProgressDialog (_view.getContext());
      mDlgLoading.requestWindowFeature (Window.FEATURE_NO_TITLE);
      mDlgLoading.setMessage (P_CMainClass.sApp.getResources().getString(R.string.Tw_LOADING));
      mDlgLoading.show();
    }
  } //onPageStarted()


  @Override
  public void onPageFinished (WebView _view, String _url)
  {
    super.onPageFinished (_view, _url);
    freeDlgLoading();
  } //onPageFinished()


  @Override
  public void onReceivedError (WebView _view, int _errorCode, String _description, String _failingUrl)
  {
    super.onReceivedError (_view, _errorCode, _description, _failingUrl);
    // An error on the callback URL itself is left to onCallback. Errors that arrive after the
    // dialog stopped are ignored.
    if (!mIsStopped && !isCallbackUrl (_failingUrl))
    {
      mIsStopped = true;
      freeDlgLoading();
      P_CMainClass.sAppSocialFlags |= 2; // Failed.
      P_CTwThreadTwitter.dvaTwCloseDlgAuthorization();
    }
  } //onReceivedError()


  private static boolean isCallbackUrl (String _url)
  {
    // A prefix match, so the callback still matches with its query string appended.
    return (_url != null) && _url.startsWith (P_CTwOAuthHelper.Tw_CALLBACK_URL);
  }


  /**
   * Runs once per dialog. The picture is optional: a failed download is retried on the next
   * login.
   */
  private void onCallback (String _url)
  {
    if (mIsStopped)
    {
      return;
    }
    // Set before the worker starts, so a callback reported by both hooks is handled only once.
    mIsStopped = true;
    freeDlgLoading();
    // A denied login comes back without oauth_verifier. verifier is then null, nothing is
    // exchanged, and bit 2 is set.
    final String verifier = Uri.parse (_url).getQueryParameter ("oauth_verifier");
    new Thread (new Runnable() { public void run()
    {
    boolean authorized = false;
    if (verifier != null)
    {
      try
      {
        P_CTwOAuthHelper.dvaTwStoreAccessToken (verifier);
        authorized = true;
        // showUser relies on the access token just set on Tw_sTwitter. A failure here or in the
        // download still leaves authorized true.
        User user = P_CTwApp.Tw_sTwitter.showUser (P_CTwApp.Tw_sTwitter.getId());
        P_CTwOAuthHelper.dvaTwDownloadPicture (user.getProfileImageURL(), false);
      } catch (Exception e)
      {
        // authorized tells whether the token was stored.
      }
    }
    // For example, a stored token with a failed picture download gives bit 1, while a null
    // verifier or a failed exchange gives bit 2.
    P_CMainClass.sAppSocialFlags |= authorized ? 1 : 2; // Connect done or failed.
    P_CTwThreadTwitter.dvaTwCloseDlgAuthorization();
    } }).start();
  } //onCallback()


  private void freeDlgLoading()
  {
    if (mDlgLoading != null)
    {
      mDlgLoading.dismiss();
      mDlgLoading = null;
    }
  }

} //class P_CTwWebViewClient
