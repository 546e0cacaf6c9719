/*
 * Dialog that shows a web page for Twitter inside a WebView, under a bold title built from the
 * MIDlet-Description property. onCreate builds a vertical layout holding the title and sizes it
 * from fixed dp dimensions that depend on the orientation. onStart closes the connect progress
 * dialog and adds a WebView with JavaScript enabled and a P_CTwWebViewClient, then loads mUrl.
 * onStop tears the views down and sets bit 1 of sAppSocialFlags.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Twitter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/*====================================================================================================
 * Web-based dialog for Android.
====================================================================================================*/
public class P_CTwDialog extends Dialog implements P_IPlatform
{
// Constants
  public static final int Tw_BLUE = 0x202020;
  public static final int Tw_MARGIN = 4;
  public static final int Tw_PADDING = 2;
  /**
   * Width and height in dp; onCreate multiplies them by the display density to get pixels.
   */
  public static final float[] Tw_DIMENSIONS_LANDSCAPE = {460, 260};
  public static final float[] Tw_DIMENSIONS_PORTRAIT = {280, 420};
// Globals
  public    LinearLayout mContent;
  public    TextView     mTitle;
  public    WebView      mWebView;
  public    String       mUrl;
  private   P_CTwWebViewClient mWebViewClient;


  public P_CTwDialog (String _url)
  {
    super (P_CMainClass.sApp);
    mUrl = _url;
  }


  public void freeDialog()
  {
    freeViews();
    mContent = null;
    mTitle = null;
    mUrl = null;
  }


  @Override
  protected void onCreate (Bundle _savedInstanceState)
  {
    super.onCreate (_savedInstanceState);
    P_CDebug.dvaAssert2 (mContent, "mContent");
    mContent = new LinearLayout (getContext());
    mContent.setOrientation (LinearLayout.VERTICAL);
    // mContent must exist before this, because the title is added to it, and the no-title feature
    // must be requested before addContentView below.
    setUpTitle();
    // Calculate the dialog's dimensions in pixels, according dpi.
    Display display = getWindow().getWindowManager().getDefaultDisplay();
    float scale = getContext().getResources().getDisplayMetrics().density;
    // Width less than height picks portrait, so a square screen counts as landscape. Adding .5f
    // rounds to the nearest pixel: 460 dp at density 1.33 gives 611.8 + .5 = 612.3, which becomes
    // 612.
    float[] dimensions = (float[])(display.getWidth() < display.getHeight()
    		? Tw_DIMENSIONS_PORTRAIT : Tw_DIMENSIONS_LANDSCAPE);
    addContentView (mContent, new FrameLayout.LayoutParams ((int)(dimensions[0] * scale + .5f),
    		(int)(dimensions[1] * scale + .5f)));
  } //onCreate()


  @Override
  protected void onStart()
  {
    super.onStart();
    // The web page has replaced the connect step, so the progress dialog from P_CTwApp is closed
    // here.
    P_CTwApp.dvaTwFreeConnectDlg();
    initViews();
  }


  @Override
  protected void onStop()
  {
    super.onStop();
    freeDialog();
    // Done is reported whenever the dialog stops, whatever the page did.
    P_CMainClass.sAppSocialFlags |= 1; // Connect done.
  } //onStop()


  private void setUpTitle()
  {
    requestWindowFeature (Window.FEATURE_NO_TITLE);
    P_CDebug.dvaAssert (mTitle);
    mTitle = new TextView (getContext());
    mTitle.setText (P_CSystem.dvaGetProperty ("MIDlet-Description") + " Twitter");
    mTitle.setTextColor (Color.WHITE);
    mTitle.setTypeface (Typeface.DEFAULT_BOLD);
    mTitle.setBackgroundColor (Tw_BLUE);
    mTitle.setPadding (Tw_MARGIN + Tw_PADDING, Tw_MARGIN, Tw_MARGIN, Tw_MARGIN);
    mTitle.setCompoundDrawablePadding (Tw_MARGIN + Tw_PADDING);
    mContent.addView (mTitle);
  }


  private void initViews()
  {
    P_CDebug.dvaAssert (mWebViewClient);
    mWebViewClient = new P_CTwWebViewClient();
    mWebView = new WebView (getContext());
    mWebView.setVerticalScrollBarEnabled (false);
    mWebView.setHorizontalScrollBarEnabled (false);
    mWebView.setWebViewClient (mWebViewClient);
	mWebView.getSettings().setJavaScriptEnabled (true);
    mWebView.setLayoutParams (new FrameLayout.LayoutParams (FrameLayout.LayoutParams.FILL_PARENT,
    		FrameLayout.LayoutParams.FILL_PARENT));
    mContent.addView (mWebView);
    mWebView.loadUrl (mUrl);
  } //initViews()


  private void freeViews()
  {
    // A non-null client marks that initViews has run, so a second call does nothing.
    if (mWebViewClient != null)
    {
      mWebView.stopLoading();
      // The client is marked stopped before it is removed and freed.
      mWebViewClient.mIsStopped = true;
      mContent.removeView (mWebView);
      mWebViewClient.freeWebViewClient();
      mWebViewClient = null;
      mWebView = null;
    }
  } //freeViews()

} //class P_CTwDialog
