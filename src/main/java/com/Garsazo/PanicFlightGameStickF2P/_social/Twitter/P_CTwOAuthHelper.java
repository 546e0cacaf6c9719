/*
 * Keeps the Twitter OAuth state in statics and moves the access token between the preferences file
 * and P_CTwApp.Tw_sTwitter. dvaTwInitOAuthHelper must run first so that the preferences exist;
 * dvaTwConfigureOAuth then sets up the client from any stored token. A new login calls
 * dvaTwGetAuthorizationURL, waits for the user's answer in the web dialog, then calls
 * dvaTwStoreAccessToken with the verifier, which saves the token and screen name. The user name
 * and picture are published in P_CTwApp with Tw_sMutex raised around each write, and
 * dvaTwClearAccessToken undoes all of it.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import android.content.Context;
import android.content.SharedPreferences;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * OAuth state of the Twitter account. The access token lives in the "tw_prefs" preferences, so an
 * authorization survives restarts until dvaTwClearAccessToken.
 */
public class P_CTwOAuthHelper
{
// Constants
  private static final String Tw_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
  private static final String Tw_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
  /**
   * Twitter redirects the dialog's WebView here once the user answers. P_CTwWebViewClient catches
   * it, so it is never loaded. Must match the callback registered for the consumer key.
   */
  protected static final String Tw_CALLBACK_URL = "panicflight-twitter://callback";
  private static final String Tw_PREFERENCES_FILE = "tw_prefs";
  /**
   * Keys of the three stored values. dvaTwHasAccessToken needs both the token and the secret,
   * while the screen name is optional and may restore as null.
   */
  private static final String Tw_KEY_TOKEN = "oauth_token";
  private static final String Tw_KEY_SECRET = "oauth_token_secret";
  private static final String Tw_KEY_SCREEN_NAME = "screen_name";
// Statics
  private static SharedPreferences Tw_sPreferences;
  /**
   * Cached access token. It stays null until dvaTwCreateAccessToken finds a stored one or a login
   * stores one, and init, free and clear reset it.
   */
  private static AccessToken       Tw_sAccessToken;
  /**
   * Set by dvaTwGetAuthorizationURL, used once by dvaTwStoreAccessToken.
   */
  private static RequestToken      Tw_sRequestToken;


  public static void dvaTwInitOAuthHelper()
  {
    // Private mode keeps the stored token readable only by this application. Dropping both cached
    // tokens makes the next dvaTwConfigureOAuth read the stored pair again.
    Tw_sPreferences = P_CMainClass.sApp.getSharedPreferences (Tw_PREFERENCES_FILE, Context.MODE_PRIVATE);
    Tw_sAccessToken = null;
    Tw_sRequestToken = null;
  } //dvaTwInitOAuthHelper()


  public static void dvaTwFreeOAuthHelper()
  {
    // After this, dvaTwHasAccessToken returns false and the store and clear methods skip the
    // preferences, so nothing is persisted until init runs again.
    Tw_sPreferences = null;
    Tw_sAccessToken = null;
    Tw_sRequestToken = null;
  } //dvaTwFreeOAuthHelper()


  /**
   * True when a token and its secret are stored.
   */
  public static boolean dvaTwHasAccessToken()
  {
    // Null preferences, before init or after free, count as no token instead of throwing.
    return (Tw_sPreferences != null)
        && (Tw_sPreferences.getString (Tw_KEY_TOKEN, null) != null)
        && (Tw_sPreferences.getString (Tw_KEY_SECRET, null) != null);
  } //dvaTwHasAccessToken()


  /**
   * Builds the access token from the stored one (null when none is stored) and restores the
   * user name.
   */
  public static void dvaTwCreateAccessToken()
  {
    // The cache is reset first, so when nothing is stored the method leaves it null.
    Tw_sAccessToken = null;
    if (dvaTwHasAccessToken())
    {
      Tw_sAccessToken = new AccessToken (Tw_sPreferences.getString (Tw_KEY_TOKEN, null),
          Tw_sPreferences.getString (Tw_KEY_SECRET, null));
      // An absent screen name sets the shown user name to null.
      dvaTwSetUserName (Tw_sPreferences.getString (Tw_KEY_SCREEN_NAME, null));
    }
  } //dvaTwCreateAccessToken()


  /**
   * Sets the consumer pair, and the access token when one exists, on a new P_CTwApp.Tw_sTwitter.
   */
  public static void dvaTwConfigureOAuth()
  {
    // The consumer pair is always set, even when no token is stored, because the request-token
    // call of a new login needs it.
    P_CTwApp.Tw_sTwitter.setOAuthConsumer (Tw_CONSUMER_KEY, Tw_CONSUMER_SECRET);
    if (Tw_sAccessToken == null)
    {
      dvaTwCreateAccessToken();
    }
    if (Tw_sAccessToken != null)
    {
      P_CTwApp.Tw_sTwitter.setOAuthAccessToken (Tw_sAccessToken);
    }
  } //dvaTwConfigureOAuth()


  /**
   * Asks Twitter for a request token and returns the page where the user authorizes it.
   */
  protected static String dvaTwGetAuthorizationURL() throws TwitterException
  {
    // The callback URL is sent with the request so that Twitter redirects to it once the user
    // answers. The request token is kept for the exchange in dvaTwStoreAccessToken.
    Tw_sRequestToken = P_CTwApp.Tw_sTwitter.getOAuthRequestToken (Tw_CALLBACK_URL);
    return Tw_sRequestToken.getAuthorizationURL();
  } //dvaTwGetAuthorizationURL()


  /**
   * Trades the request token and the verifier for the access token (also set on Tw_sTwitter by
   * twitter4j) and stores it.
   */
  protected static void dvaTwStoreAccessToken (String _verifier) throws TwitterException
  {
    // Needs the request token from dvaTwGetAuthorizationURL. If the exchange throws, no line below
    // runs, so the request token and the stored token stay as they were.
    AccessToken accessToken = P_CTwApp.Tw_sTwitter.getOAuthAccessToken (Tw_sRequestToken, _verifier);
    // Cleared so that the request token is used for one exchange only.
    Tw_sRequestToken = null;
    Tw_sAccessToken = accessToken;
    if (Tw_sPreferences != null)
    {
      SharedPreferences.Editor editor = Tw_sPreferences.edit();
      editor.putString (Tw_KEY_TOKEN, accessToken.getToken());
      editor.putString (Tw_KEY_SECRET, accessToken.getTokenSecret());
      editor.putString (Tw_KEY_SCREEN_NAME, accessToken.getScreenName());
      // commit writes synchronously, so the token is in the file before onCallback's worker goes
      // on to set the connect bits.
      editor.commit();
    }
    dvaTwSetUserName (accessToken.getScreenName());
  } //dvaTwStoreAccessToken()


  /**
   * Downloads the picture into P_CTwApp.Tw_sUserImage, replacing the old one. With _setDone the
   * done bit is set once it is in place. Failures throw and leave the old picture.
   */
  public static void dvaTwDownloadPicture (String _url, boolean _setDone) throws IOException
  {
    byte[] data;
    // Blocking network I/O. onCallback calls this method from its own worker thread.
    HttpURLConnection connection = (HttpURLConnection)new URL (_url).openConnection();
    try
    {
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream ba = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int n;
      // Reads 1 KB chunks until end of stream, so the whole picture is in memory before it is
      // decoded.
      while ((n = in.read (buffer)) != -1)
      {
        ba.write (buffer, 0, n);
      }
      in.close();
      data = ba.toByteArray();
    } finally
    {
      // The connection is released even when reading throws; the stream itself is closed only on
      // success.
      connection.disconnect();
    }

    // The new image is fully built before the swap below, so Tw_sUserImage only ever refers to a
    // complete picture.
    P_CImage img = new P_CImage (1);
    P_CImage.dvaSetMutable (img, false);
    P_CImage.dvaInitImage (img, 0, data);

    P_CImage old;
    // Only the reference exchange sits between the flag writes. The old image is freed after the
    // flag is cleared.
    P_CTwApp.Tw_sMutex = true;
    old = P_CTwApp.Tw_sUserImage;
    P_CTwApp.Tw_sUserImage = img;
    P_CTwApp.Tw_sMutex = false;
    if (old != null)
    {
      P_CImage.dvaFreeImage (old);
    }
    // onCallback passes false and sets bit 1 or 2 itself after the download.
    if (_setDone)
    {
      P_CMainClass.sAppSocialFlags |= 1; // Connect done.
    }
  } //dvaTwDownloadPicture()


  /**
   * Forgets the stored token and the user's name and picture.
   */
  public static void dvaTwClearAccessToken()
  {
    // Clearing the request token as well abandons a login in progress: a later
    // dvaTwStoreAccessToken would have no request token to trade.
    Tw_sAccessToken = null;
    Tw_sRequestToken = null;
    if (Tw_sPreferences != null)
    {
      SharedPreferences.Editor editor = Tw_sPreferences.edit();
      editor.remove (Tw_KEY_TOKEN);
      editor.remove (Tw_KEY_SECRET);
      editor.remove (Tw_KEY_SCREEN_NAME);
      editor.commit();
    }
    P_CImage old;
    P_CTwApp.Tw_sMutex = true;
    // The name and the picture are dropped together under the flag, so no reader sees one without
    // the other being cleared.
    P_CTwApp.Tw_sUsername = null;
    old = P_CTwApp.Tw_sUserImage;
    P_CTwApp.Tw_sUserImage = null;
    P_CTwApp.Tw_sMutex = false;
    if (old != null)
    {
      P_CImage.dvaFreeImage (old);
    }
  } //dvaTwClearAccessToken()


  private static void dvaTwSetUserName (String _name)
  {
    P_CTwApp.Tw_sMutex = true;
    P_CTwApp.Tw_sUsername = _name;
    P_CTwApp.Tw_sMutex = false;
  } //dvaTwSetUserName()

} //class P_CTwOAuthHelper
