/*
 * Plays short sound effects through one shared SoundPool, keyed by a resource index from 0 to 44.
 * Three parallel static arrays map each index to its loaded sound id, its current stream id and
 * its loop flag. dvaInitStaticsSfx must run before any other call, since it creates the pool and
 * the arrays, and dvaFreeStaticsSfx drops them again. A first dvaLoadSfx for an index only starts
 * an asynchronous load, and the load-complete listener then starts playback; later calls replay
 * the sound already loaded.
 */
package com.Garsazo.PanicFlightGameStickF2P._manager.v5;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_ISound;

public class P_CSfx implements P_ISound {

	static final int SFX_RSC_ID_NONE 							= -1;
	/**
	 * SoundPool sound and stream ids are positive, so 0 marks an empty slot in both maps.
	 */
	static final int SFX_SOUND_ID_NONE 							= 0;
	static final int SFX_STREAM_ID_NONE 						= 0;
	
	static final int SFX_DEFAULT_PRIORITY 						= 1;
	static final int SFX_SOUND_LOADED							= 0;	// Load status reported by SoundPool on success.
	static final float SFX_PLAYBACK_RATE 						= 1.0F;	// 1.0 means playback is done at the same rate as the recording.  2.0 means double frequency speed and 0.5 means half speed.
	private static SoundPool sfx_sSoundPool;
	private static AudioManager sfx_AudioManager;
	private static AssetManager sfx_sAM;
	static int sfx_sMapRscIdSndId[];
	static int sfx_sMapRscIdStreamId[];
	static boolean sfx_sMapRscIdLoop[];
	
	public static void dvaInitStaticsSfx(){
		//-----------
		// pool
		//-----------
		sfx_sSoundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		
		//
		sfx_sMapRscIdSndId = new int[45];
		// Both companion arrays take their length from the sound id map, so every index is valid
		// in all three.
		sfx_sMapRscIdStreamId = new int[sfx_sMapRscIdSndId.length];
		sfx_sMapRscIdLoop = new boolean[sfx_sMapRscIdSndId.length];
		
		// On a failed load the slot holding that sound id is cleared, so the next dvaLoadSfx for
		// it asks for the load again; on success the sound plays right away.
		sfx_sSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

			@Override
			public void onLoadComplete(SoundPool _soundPool, int _sndId, int _status) {
				// status == 0 : Load success.
				if (_status!=SFX_SOUND_LOADED){
					for (int i = 0; i < sfx_sMapRscIdSndId.length; ++i){
						if(sfx_sMapRscIdSndId[i]==_sndId){
							sfx_sMapRscIdSndId[i] = P_CSfx.SFX_SOUND_ID_NONE;
							sfx_sMapRscIdLoop[i] = false;
							break;
						}
					}
				} else {
					dvaPlaySfx(_sndId);
				}
			}
		});
		//
		sfx_AudioManager = (AudioManager) P_CMainClass.sApp.getSystemService(Context.AUDIO_SERVICE);
		//
		sfx_sAM = P_CMainClass.sApp.getAssets();
	}
	
	/**
	 * Releasing the pool frees all its sounds at once, so the maps are dropped without unloading
	 * each slot; dvaInitStaticsSfx must run again before further use.
	 */
	public static void dvaFreeStaticsSfx(){
		if(sfx_sSoundPool!=null){
			sfx_sSoundPool.release();
			sfx_sSoundPool = null;
		}
		sfx_sMapRscIdSndId = null;
		sfx_sMapRscIdStreamId = null;
		sfx_sMapRscIdLoop = null;
		//
		sfx_AudioManager = null;
		//
		sfx_sAM = null;
	}
	
	/**
	 * Stops and unloads every slot but keeps the pool and arrays, so sounds can be loaded again;
	 * it does nothing when the maps are null.
	 */
	public static void dvaFreeAllSfx(){
		int i;
		if(sfx_sMapRscIdSndId!=null){
			for(i = 0; i < sfx_sMapRscIdSndId.length; i++){
				dvaFreeSfx(i);
			}
		}
	}
	
	/**
	 * _rscId must be below the map length of 45, and _sfxId is not read. Example: if slot 3 holds
	 * sound id 7, its stream is stopped, the loop flag updated and id 7 played again; if it holds
	 * 0, a load is requested and playback waits for the listener.
	 */
	public static void dvaLoadSfx(int _rscId, int _sfxId, boolean _loop) {
		int sndId = sfx_sMapRscIdSndId[_rscId];
		if( sndId > SFX_SOUND_ID_NONE ){
			dvaStopSfx(_rscId);
			sfx_sMapRscIdLoop[_rscId] = _loop;
			dvaPlaySfx(sndId);
		} else {
			// Raw resources of the sounds follow each other from the first one.
			int ref = sfx_sSoundPool.load(P_CMainClass.sApp, 2131034124 + _rscId, SFX_DEFAULT_PRIORITY);
			// load returns 0 on failure, which leaves the slot empty for a later retry.
			if(ref > SFX_SOUND_ID_NONE ){
				sfx_sMapRscIdSndId[_rscId] = ref;
				sfx_sMapRscIdLoop[_rscId] = _loop;
			}
		}
	}
	
	/**
	 * Finds the slot of the sound id by linear search, plays at full volume on both channels and
	 * stores the stream id so dvaStopSfx can stop it. A loop count of -1 repeats until stopped, 0
	 * plays once; an id found in no slot is ignored.
	 */
	private static void dvaPlaySfx(int _sndId) {
	    float leftVolume = 1.0F;
	    float rightVolume = leftVolume;
	    // Determination of the number of times the sound will be repeated.
	    int snd = SFX_RSC_ID_NONE;
	    boolean loop = false;
	    //
	    for(int i = 0; i < sfx_sMapRscIdSndId.length; ++i){
			if(sfx_sMapRscIdSndId[i]==_sndId){
				loop = sfx_sMapRscIdLoop[i];
				snd = i;
				break;
			}
		}
		// To have sound
	    if(snd!=SFX_RSC_ID_NONE){
	    	int ref = sfx_sSoundPool.play(_sndId, leftVolume ,rightVolume ,SFX_DEFAULT_PRIORITY ,(!loop) ? 0 : -1 ,SFX_PLAYBACK_RATE);
	    	if(ref != SFX_STREAM_ID_NONE)
	    		sfx_sMapRscIdStreamId[snd] = ref;
	    }
	}
	
	/**
	 * Only a slot with a live stream is touched, and its loop flag is reset, so dvaLoadSfx sets
	 * the flag after stopping.
	 */
	public static void dvaStopSfx(int _rscId) {
		int streamId = sfx_sMapRscIdStreamId[_rscId];
		if(streamId>SFX_STREAM_ID_NONE){
			sfx_sSoundPool.stop(streamId);
			sfx_sMapRscIdStreamId[_rscId] = SFX_STREAM_ID_NONE;
			sfx_sMapRscIdLoop[_rscId] = false;
		}
	}
	
	/**
	 * Stops first so no stream of the sound keeps playing before it is unloaded; empty slots are
	 * skipped.
	 */
	private static void dvaFreeSfx(int _rscId) {
		dvaStopSfx(_rscId);
		int sndId = sfx_sMapRscIdSndId[_rscId];
		if (sndId > SFX_SOUND_ID_NONE){
			sfx_sSoundPool.unload(sndId);
			sfx_sMapRscIdSndId[_rscId] = SFX_SOUND_ID_NONE;
		}
	}
	
}
