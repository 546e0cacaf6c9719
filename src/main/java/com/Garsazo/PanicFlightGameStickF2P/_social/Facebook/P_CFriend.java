/*
 * Holds one player's or friend's data (name, ids, score, picture and fan flag) and fetches parts
 * of it from Facebook. Score and fan requests go through the shared async runner of P_CFacebook
 * with listeners that receive this object, while downloadPicture queues a P_CFbThreadPicture on
 * the main class and waits for it.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import android.os.Bundle;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

public class P_CFriend implements P_IPlatform {
	
	public int mScore;
	public String mName;
	public String mExtraParam;
	public P_CImage mPicture;
	public String mPlayerId;
	public String mFriendId;
	public boolean mPlayerIsFan;
	/**
	 * Volatile so values written on another thread are seen here; downloadScore resets
	 * mScoreReceived to false before each request.
	 */
	protected volatile boolean mScoreReceived;
	protected volatile boolean mIsFanReceived;
	
	protected void downloadScore(String _id){
		mScoreReceived = false;
		// To ask with the FQL protocol the friend's score
		// Bundle: Object allowing to include a packet of data in an Intent.
		Bundle parameters = new Bundle();
		parameters.putString("query", "SELECT attachment FROM stream WHERE app_id = " + P_CFacebook.fb_APP_ID + " AND source_id = " + _id + " limit 1");	
		P_CFacebook.fb_sAsyncRunner.request("https://api.facebook.com/method/fql.query", parameters, new P_CScoreRequestListener(this));
	}
	
	protected void downloadPicture(String _id){
		P_CFbThreadPicture thread = new P_CFbThreadPicture(_id);
		P_CMainClass.sMainClass.queueEvent(thread);
		// Spins until run() finishes on the queued thread, whether or not the download worked, so
		// mPicture may end up null.
		while(!thread.mDataReceived){}
		mPicture = thread.mPicture;
	}
	
	protected void freePicture(){
		if(mPicture!=null){
			P_CImage.dvaFreeImage(mPicture);
			mPicture = null;
		}
	}
	
	/**
	 * Drops the strings and frees the picture, but leaves mScore and mPlayerIsFan unchanged.
	 */
	public void freeFriend(){
		mName = null;
		mExtraParam = null;
		mPlayerId = null;
		mFriendId = null;
		freePicture();
	}

    /**
     * mPlayerIsFan is set to false first, so it reads false from the moment the request is sent.
     */
    public void isFan(String _playerId){
    	mPlayerIsFan = false;
    	Bundle parameters = new Bundle();
    	parameters.putString("uid", _playerId);
    	parameters.putString("page_id", P_CFacebook.fb_APP_ID);
    	P_CFacebook.fb_sAsyncRunner.request("https://api.facebook.com/method/pages.isFan", parameters, new P_CPlayerIsFanRequestListener(this));
    }
    
}
