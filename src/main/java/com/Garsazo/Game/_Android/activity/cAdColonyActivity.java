/*
 * Shows one rewarded AdColony video full screen and keeps a running reward total in shared
 * preferences. onCreate zeroes the stored total, configures AdColony, registers this activity as
 * the V4VC listener and schedules showAdColonyVideo for 2.5 seconds later. From then on the SDK
 * callbacks drive everything: onAdColonyVideoStarted records that playback began, onV4VCResult
 * adds the reward and shows a toast, and onAdColonyVideoFinished closes the activity. The static
 * load and reset methods read or clear the same "Earnings" key in the "PFAdColony" file, so other
 * code can use them without an instance.
 */
package com.Garsazo.Game._Android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.Garsazo.PanicFlightGameStickF2P.R;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.jirbo.adcolony.AdColonyVideoListener;

public class cAdColonyActivity extends Activity implements AdColonyV4VCListener, AdColonyVideoListener {

	private Handler mHandler;
	private Handler mFinishHandler;
	private static String ADCOLONY_VIDEO_ZONE1 = "YOUR_ADCOLONY_ZONE_ID";
	private static String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
	private AdColonyVideoAd mVideo;
	/**
	 * Set only by onAdColonyVideoStarted. onAdColonyVideoFinished reads it to tell a video that
	 * actually played from one that never started, then clears it for the next video.
	 */
	private boolean mVideoStarted;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      
      // Init Earnings
      initEarnings();
   
      // The zone passed here must be the same string showAdColonyVideo uses later when it builds
      // the AdColonyVideoAd.
      AdColony.configure(this, "1", ADCOLONY_APP_ID, ADCOLONY_VIDEO_ZONE1);

      AdColony.addV4VCListener(this);
      mHandler = new Handler();
      
      // The runnable runs after this method returns, so configure, addV4VCListener and
      // enable(true) have all been called by the time the video is requested.
      mHandler.postDelayed(new Runnable() { 
    	   public void run() {
    		showAdColonyVideo();
		   }  
    	}, 2500);
      
      AdColony.enable(true);
    }

   @Override
   public void onV4VCResult(boolean _success, String _name, int _amount) {
      // On success the reward is added to the stored total, and every "%" in the message is
      // replaced by the amount. For example, with _amount 5 and a stored total of 10, the total
      // becomes 15 and the toast shows 5.
      if (_success) {
    	  saveAdColonyEarnings(_amount);
    	  String message = getResources().getString(R.string.adcolony_Award);
    	  message = message.replace("%", Integer.toString(_amount));
    	  Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    	  toast.show();	    
      } 
      else {
    	  // Any unsuccessful result shows the day-limit message, whatever caused the failure.
    	  String message = getResources().getString(R.string.adcolony_DayLimitReached);
    	  Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    	  toast.show();	    
      }
   }
   
   @Override
   public void onAdColonyVideoFinished() {
	   // The finish callback can arrive without a start callback when no video was shown; the
	   // activity then shows a "no video" toast and closes at once.
	   if (!mVideoStarted) {
		   String message = getResources().getString(R.string.adcolony_NoVideo);
		   Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		   toast.show();
		   // Don't forget to clear out the video!
		   mVideo = null;
		   finish();
	   } else {
		   mVideoStarted = false;
		   // Don't forget to clear out the video!
		   mVideo = null;
		   // Finish with a delay
		   mFinishHandler = new Handler();
		   // After a video has played, the activity stays open two more seconds before finish
		   // runs.
		   mFinishHandler.postDelayed(new Runnable() { 
			   public void run() {
			   		finish();
			   }  
		   }, 2000);
	   }
   }
	 
   /**
    * Called when the video has started.
    */
   @Override
   public void onAdColonyVideoStarted() {
	   mVideoStarted = true;
   }
   
   
   @Override
   protected void onDestroy() {
      // Removes the pending showAdColonyVideo runnable, so it cannot run on a destroyed activity.
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
      mFinishHandler = null;
      super.onDestroy();
   }
   
   /**
    * Build an AdColonyVideoAd object and explicitly show it.
    */
   public void showAdColonyVideo() {
      mVideo = new AdColonyVideoAd(ADCOLONY_VIDEO_ZONE1);
      mVideo.showV4VC(this);
   }

   /**
    * Intializes earnings per run
    */
   public void initEarnings() {
	   // Runs on every onCreate, so the total only counts rewards earned since this activity was
	   // last created. Mode 0 is MODE_PRIVATE.
	   SharedPreferences settings = getSharedPreferences("PFAdColony", 0/*MODE_PRIVATE*/);
	   SharedPreferences.Editor editor = settings.edit();
	   if (editor != null) {
		  editor.putInt("Earnings", 0);
		  editor.commit();
	   }	   
   }
   
   /**
    *	Updates the earnings count.
    */
   public void saveAdColonyEarnings(int _earnings) {
	   SharedPreferences settings = getSharedPreferences("PFAdColony", 0/*MODE_PRIVATE*/);
	   // This is a read-add-write on the stored int. A missing key counts as 0, so the first
	   // reward of 5 stores 5.
	   int earnings = settings.getInt("Earnings", 0);
	   earnings += _earnings;
	   SharedPreferences.Editor editor = settings.edit();
	   if (editor != null) {
		  editor.putInt("Earnings", earnings);
		  editor.commit();
	   }	   
   }
   
   /**
    *	Loads the earnings count.
    */
   static public int loadAdColonyEarnings(Context _ct) {
	   // Returns 0 when no total has been stored yet.
	   SharedPreferences settings = _ct.getSharedPreferences("PFAdColony", 0/*MODE_PRIVATE*/);
	   int earnings = settings.getInt("Earnings", 0);
	   return earnings;
   }
   
   /**
    *	Reset the earnings to 0.
    */
   static public void resetAdColonyEarnings(Context _ct) {
	   SharedPreferences settings = _ct.getSharedPreferences("PFAdColony", 0/*MODE_PRIVATE*/);
	   SharedPreferences.Editor editor = settings.edit();
	   if (editor != null) {
		  editor.putInt("Earnings", 0);
		  editor.commit();
	   }	   	   
   }
    
}
