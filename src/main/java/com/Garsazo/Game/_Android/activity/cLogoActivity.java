/*
 * Plays the bundled intro video full screen and then opens MainApp; a touch, the back key or the
 * end of playback all skip straight there. mState moves from INIT to PAUSED when the activity
 * pauses during the video and back on resume, and reaches END once goHome runs. Reaching END makes
 * goHome act only once, however many triggers fire.
 */
package com.Garsazo.Game._Android.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.R;

public class cLogoActivity extends Activity implements MediaPlayer.OnCompletionListener {

	VideoView mVideoView;
	
	static final int la_STATUS_INIT = 0;
	static final int la_STATUS_PAUSED = 1;
	static final int la_STATUS_END = 2;
	
	int mState;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        
        mState = la_STATUS_INIT;
        
        setContentView(R.layout.main);
        
        // Force fullscreen
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Video initialisation
        mVideoView = (VideoView) findViewById(R.id.videoView);

        MediaController mediaController = new MediaController(this);
        // The controller is hidden and not passed to the VideoView here, so the video shows no
        // playback controls.
        mediaController.hide();
        mediaController.setAnchorView(mVideoView);  
        // The android.resource URI addresses the video by a numeric resource id within this
        // package.
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131034112"));
        mVideoView.start();

        // Set listener to detect end of video 
        mVideoView.setOnCompletionListener(this);
   }
    
    @Override
    public void onPause() {
        super.onPause();
    
        // The video is paused only while it is still the intro in progress; after goHome has set
        // END, pausing does nothing.
        if (mState == la_STATUS_INIT) {
        	mState = la_STATUS_PAUSED;
        	mVideoView.pause();
        }
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	if (mState == la_STATUS_PAUSED) {
    		mState = la_STATUS_INIT;
			mVideoView.resume();
			// If the video is not playing after resume, the activity moves on to MainApp instead
			// of staying on a stopped frame.
			if (!mVideoView.isPlaying())
				goHome();
    	}
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCompletion(MediaPlayer _mp) {
		goHome();
	}

	@Override
    public boolean onKeyDown(int _keyCode, KeyEvent _event) {
		// The back key is always consumed here and leads to goHome; all other keys get the default
		// handling.
		boolean consumed = true;
		
    	if (KeyEvent.KEYCODE_BACK == _keyCode) {
    		goHome();
        } else
        	consumed = super.onKeyDown(_keyCode, _event);
		
		return consumed;
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    boolean consumed = true;
		// Only ACTION_DOWN triggers goHome, so one tap makes one call and the following move and
		// up events go to the default handler.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			goHome();
	    else 
	    	consumed = super.onTouchEvent(event);
	    return consumed;
	}
	
	public void goHome() {
		if (mState != la_STATUS_END) {
			mState = la_STATUS_END;
			// With the listener detached, onCompletion cannot call goHome again once playback has
			// been stopped here.
			mVideoView.setOnCompletionListener(null);
			mVideoView.stopPlayback();
			Intent intent = new Intent(cLogoActivity.this, MainApp.class);
			// CLEAR_TOP brings back an existing MainApp and clears any activities above it,
			// instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
