/*
 * Hosts a full-screen WebView page configured from the bundled asset gmg/config.xml and routes the
 * user among that page, the AdColony reward screen, the game and the logo screen. onCreate first
 * parses the config through cGMGSaxHandler. If the config is not active it leaves at once through
 * goBack. Otherwise it builds a URL from the endpoint, screen size, OS and device, chooses between
 * network, cache-only or a bundled HTML fallback, and loads the page. The page calls back into
 * Java through cGMGJsInterface, named "GmgBridge", to leave, mark or clear the cache, and log
 * Flurry events. mIsOver, shared by goBack and the back key, makes leaving happen only once.
 */
package com.Garsazo.Game._Android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class cGMGActivity extends Activity implements P_IPlatform {
	
	/**
	 * Both statics are assigned in onCreate only when the config is active. myGMG serves as the
	 * Context for the AdColony intent in shouldOverrideUrlLoading, and myAdColony holds an
	 * instance created with new rather than started through an intent.
	 */
	public static cAdColonyActivity myAdColony = null;
	public static cGMGActivity myGMG = null;
	/**
	 * goBack reads this flag: when true it returns to MainApp and resets the flag to false, and
	 * otherwise it goes to cLogoActivity.
	 */
	public static boolean sGmgStartedFromGame = false;
	public static boolean sGmgEnabled = false;
	cGMGJsInterface mJsInterface;
	cGMGSaxHandler mSaxHandler;
	/**
	 * Set to false in onCreate and to true by the first goBack call, which makes later calls from
	 * the back key or the page do nothing.
	 */
	boolean mIsOver;
	
	/**
	 * Reads only the "gmg" element's attributes: "active" equal to "1" enables the page and any
	 * other value disables it, "build" is optional and "endpoint" is the URL base. Other elements
	 * leave the fields unchanged.
	 */
	private class cGMGSaxHandler extends DefaultHandler {		
		public boolean mGmgEnabled;
		public String mGmgBuildId;
		public String mGmgEndpoint;

		@Override
		public void startDocument() throws SAXException {
		}
		@Override
		public void endDocument() throws SAXException {
		}
		@Override
		public void startElement (String _namespaceURI, String _localName, String _qName, Attributes _atts) throws SAXException {
			if (_qName.equals("gmg")) {
				String gmgEnabledStr = _atts.getValue("active");
				if (gmgEnabledStr.compareTo("1") == 0)
					mGmgEnabled = true;
				else
					mGmgEnabled = false;
				mGmgBuildId = _atts.getValue("build");
				mGmgEndpoint = _atts.getValue("endpoint");
			}
			
			// Publish GMG state
	    	cGMGActivity.sGmgEnabled = mGmgEnabled ;
		}
		@Override
		public void endElement (String _namespaceURI, String _localName, String _qName) throws SAXException {

		}
		@Override
		public void characters(char[] _ch, int _start, int _length) {
		}
	}

	public class cGMGJsInterface {
		Hashtable<String, String> mParameters = new Hashtable<String, String>();
		
		@JavascriptInterface
		public void goBack() {
			if (!mIsOver) {
				Intent intent;
				mIsOver = true;
				if (sGmgStartedFromGame) {
					// Start MainApp
					intent = new Intent(getApplicationContext(), MainApp.class);
					sGmgStartedFromGame = false;
				} else {
					intent = new Intent(getApplicationContext(), cLogoActivity.class);
					// CLEAR_TOP removes any activities above an existing cLogoActivity in the
					// task, so it is brought back instead of a second copy stacking up.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				startActivity(intent);
				if (mParameters != null) {
					mParameters.clear();
					mParameters = null;
				}
				finish();		    	
			}
		}

		@JavascriptInterface
		public boolean isLowerThan2_2() {
			// FROYO is API level 8 (Android 2.2); the page can query this to adapt to older
			// devices.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				return true;
			} 
			
			return false;
		}

		@JavascriptInterface
		public void cached() {
			// Creates an empty marker file in the app's cache directory. onCreate checks whether
			// it exists to decide if an offline launch may use cached pages.
			File dummy = new File("/data/data/" + getPackageName() + "/cache/cachepresent.dummy");
			try {
				FileWriter out = new FileWriter(dummy);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Deletes depth-first, children before their directory, because File.delete does not
		 * remove a directory that still has entries.
		 */
		private void DeleteRecursive(File _f) {
		    if (_f.isDirectory())
		        for (File child : _f.listFiles())
		        	DeleteRecursive(child);

		    _f.delete();
		}

		@JavascriptInterface
		public void clearCache() {
			// Removes the whole cache directory, marker file included, so the next offline launch
			// falls back to the bundled HTML page.
			File cache = new File("/data/data/" + getPackageName() + "/cache");
			DeleteRecursive(cache);
		}
		
		@JavascriptInterface
		public void track(String _gameName) {
			// Each call overwrites the single key, so the logged "STAT" event carries only the
			// game name from this call.
			mParameters.put("CLICK_ON_GMG_BANNER", _gameName);
			FlurryAgent.logEvent("STAT", mParameters);
		}
	}
	
	@Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);  
        // Created before readConfiguration so the disabled branch below can call goBack. The
        // enabled branch replaces it with a fresh instance.
        mJsInterface = new cGMGJsInterface();
        mIsOver = false;
        readConfiguration();
        
        // If the config has no active gmg element, or parsing stopped before reaching one,
        // mGmgEnabled keeps its default false and the activity leaves at once.
        if (mSaxHandler.mGmgEnabled == false)
        	mJsInterface.goBack();
        else {

        	// Initiate html container as content
        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
        			ViewGroup.LayoutParams.FILL_PARENT);
        	WebView myWebView = new WebView(this);
        	myWebView.setLayoutParams(lp);

        	// requestWindowFeature must come before setContentView, which is called at the end of
        	// this branch.
        	requestWindowFeature(Window.FEATURE_NO_TITLE);

        	myGMG = this;
        	myAdColony = new cAdColonyActivity();

        	// Lock screen to portrait
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        	// Check screen resolution of the device
        	DisplayMetrics metrics = new DisplayMetrics();
        	getWindowManager().getDefaultDisplay().getMetrics(metrics);

        	// Check xlarge support (width in density-independent pixels)
        	boolean xlarge = (metrics.widthPixels / (metrics.densityDpi / 160.0f) >= 720.0f) ? true : false;  
        	
        	// Created JavaScript/Java Bridge for GMG communication
        	mJsInterface = new cGMGJsInterface();
        	// Page scripts reach the @JavascriptInterface methods through the global name
        	// "GmgBridge".
        	myWebView.addJavascriptInterface(mJsInterface, "GmgBridge");

        	// Create url to load
        	myWebView.getSettings().setJavaScriptEnabled(true);
        	myWebView.setVerticalScrollBarEnabled(false);
        	myWebView.setHorizontalScrollBarEnabled(false);
        	
			// Set a cache file path
			String filepath = "/data/data/" + getPackageName() + "/cache";
			myWebView.getSettings().setAppCachePath(filepath);
        	// Max size to 4 Mo
			myWebView.getSettings().setAppCacheMaxSize(4 * 1024 * 1024);
            myWebView.getSettings().setAllowFileAccess(true);

            // Enable HTML5 Cache
			myWebView.getSettings().setAppCacheEnabled(true);
            myWebView.getSettings().setDomStorageEnabled(true);
            
            myWebView.setWebChromeClient(new WebChromeClient() {
            	@Override
            	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            		// Grants twice the requested space; for example, a 1 MB need raises the quota
            		// to 2 MB.
            		quotaUpdater.updateQuota(spaceNeeded * 2);
            	}
            });
            
            // Setup gmg url according to GMG conf
			String os = "Android " + android.os.Build.VERSION.RELEASE;
            String device = android.os.Build.MODEL;
            // Encoding keeps spaces and slashes in the release or model string from breaking the
            // URL path segments; for example, "Android 4.4" becomes "Android%204.4".
            os = android.net.Uri.encode(os);
            device = android.net.Uri.encode(device);
            			
            // Build the URL
            String url = mSaxHandler.mGmgEndpoint + "/mobile/index/xlarge/" +
            	(xlarge ? '1' : '0') + "/os/" + os + "/device/" + device;
            if (mSaxHandler.mGmgBuildId != null)
            	url += "/bid/" + mSaxHandler.mGmgBuildId; 
           
            // Define fallback url from local asset resources
            final String fallbackUrl = xlarge ? "file:///android_asset/gmg/gmg_tablet.html" : "file:///android_asset/gmg/gmg_phone.html";
            
            // Check that the GmgPhone page is cached to decide when we fallback to cached pages 
            File cached = new File(filepath + "/cachepresent.dummy");
            boolean isCached = cached.exists();
            
            // Check if the device is connected to the internet
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfos = conMgr.getActiveNetworkInfo();
            boolean connectedToNet = ((netInfos != null) && netInfos.isConnected()) ? true : false;
            
            // There are three outcomes. Online, pages always come fresh from the network. Offline
            // with the marker file present, pages come only from the cache. Offline without the
            // marker, the bundled local page is loaded instead.
            if (connectedToNet)
            	myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            else
            {
            	// If running on no connexion mode, retrieve any cached pages or display fallback url
            	if (isCached)
            		myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            	else
            		url = fallbackUrl;
            }
            
			myWebView.setWebViewClient(new WebViewClient() {
            	@Override
            	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            		// Handle the error
            		view.loadUrl(fallbackUrl);
            		super.onReceivedError(view, errorCode, description, failingUrl);
            	}
            	
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            	boolean isStarted = true;
	            	// Returning true tells the WebView the URL was handled here. When no activity
	            	// can be started, false is returned and the WebView loads the URL itself.
	            	if (url.contains("adcolony")) {
	                    Intent intent = new Intent(cGMGActivity.myGMG, cAdColonyActivity.class);
	            		try {
	                    	startActivity(intent);
	            		} catch (ActivityNotFoundException e) {
	            			e.printStackTrace();
	            			isStarted = false;
	            		}
	            	} else {
	            		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	            		try {
	            			startActivity(intent);
	            		} catch (ActivityNotFoundException e) {
	            			isStarted = false;
	            		}
	            	}
	            	return isStarted;
            	}
			});

            // Run the stuff
            myWebView.loadUrl(url);

            // Add webview as content
        	setContentView(myWebView, lp);
        }
    }
    
    /**
     * Reads the GMG configuration
     */
    private void readConfiguration() {
    	// Initialise SAX-based XML parser to read configurations
        try {
        	// We get a parser instance
        	SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
        	SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
        	XMLReader myXMLReader = mySAXParser.getXMLReader();

        	// We create our own handler to parse the GMG configuration
        	mSaxHandler = new cGMGSaxHandler();
        	myXMLReader.setContentHandler(mSaxHandler);
        	// Do not resolve external entities
        	try {
        		// Turns off external entity resolution; a parser that lacks these features throws,
        		// and the catch below ignores that.
        		myXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        		myXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	} catch (SAXException e) {
        		// Parser does not support these features
        	}
        	InputStream is = getAssets().open("gmg/config.xml");
        	// Any exception in opening or parsing is printed and swallowed, which leaves the
        	// handler fields as they were when parsing stopped.
        	myXMLReader.parse(new InputSource(is));
        	is.close();
        } catch (Exception e) {
        	// If there is any error to parse we print stack trace
        	e.printStackTrace();
        } 
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Enable Flurry session with user's location
        FlurryAgent.setReportLocation(true);
		// A session opens on every resume and is closed in onPause, so each foreground period is
		// reported separately.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    
    @Override
    public void onPause() {
    	super.onPause();
        	try {
                // Any exception from ending the session is swallowed, so it cannot disrupt
                // pausing.
                FlurryAgent.onEndSession(this);
        	} catch (Exception e) {}
    }
    
	@Override
    public boolean onKeyDown(int _keyCode, KeyEvent _event) {
    	if (KeyEvent.KEYCODE_BACK == _keyCode) {
        	// goBack starts the next activity and finishes this one; the key event still goes on
        	// to the default handling afterwards.
        	mJsInterface.goBack();
        }
		return super.onKeyDown(_keyCode, _event);
    }
}
