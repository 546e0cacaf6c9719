/*
 * Plays raw sound resources through a fixed pool of eight MediaPlayer objects, each addressed by
 * index. Parallel arrays track each player's loop setting and a state that goes idle, initialised,
 * then prepared. dvaInitSound has to run before the play, stop, loop and mute calls. dvaPlayMelody
 * points an idle player at a raw resource URI, attaches any registered listeners, prepares it and
 * starts it; dvaStopMelody stops a prepared player and resets it to idle. Mute is one flag shared
 * by all players, and dvaFreeSound releases either one player or the whole pool.
 */
package com.Garsazo.PanicFlightGameStickF2P.Midp2.v2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_ISound;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class P_CSound implements P_ISound
{
	
//-----------------------------------------------------------------------------
//	CONSTANTS
//-----------------------------------------------------------------------------

	public static final int snd_FLAG_WAS_INITIALIZED 	= 1;
	public static final int snd_FLAG_WAS_PREPARED 		= 2;
	
	public static final int snd_FLAG_IDLE 				= 0;
	
//-----------------------------------------------------------------------------
//	MEMBERS
//-----------------------------------------------------------------------------
	
	public static MediaPlayer[] sSoundPlayer;
	
	private static String sPath;
	
	private static MediaPlayer.OnCompletionListener sListener;
	private static MediaPlayer.OnPreparedListener sPrepareListener;
	private static MediaPlayer.OnErrorListener sErrorListener;
	
	private static boolean[] sSoundLoop;
	private static int[] sSoundState;
		
	public static boolean sMute;
	
//-----------------------------------------------------------------------------
//	METHODS
//-----------------------------------------------------------------------------
	
    public static void dvaSetListener(final MediaPlayer.OnCompletionListener _listener)
    {
        // A listener stored here is attached only when dvaPlayMelody later gives a player its
        // source; players already playing keep what they had.
        sListener = _listener;
    }
    
    public static void dvaSetPrepareListener(final MediaPlayer.OnPreparedListener _listener)
    {
        sPrepareListener = _listener;
    }
    
    public static void dvaSetErrorListener(final MediaPlayer.OnErrorListener _listener)
    {
        sErrorListener = _listener;
    }
	
	public static void dvaInitSound()
	{
		P_CDebug.dvaAssert2(sSoundPlayer, "sSoundPlayer");
		
		sSoundPlayer = new MediaPlayer[8];
		sSoundLoop = new boolean[sSoundPlayer.length];
		sSoundState = new int[sSoundPlayer.length];
		
		for(int i = 0; i < sSoundPlayer.length; i++)
		{
			sSoundPlayer[i] = new MediaPlayer();
			sSoundState[i] = snd_FLAG_IDLE;
		}
				
		// The shared mute flag starts set, and only dvaSetMute changes it.
		sMute = true;
		
		sPath = "android.resource://" + P_CMainClass.sApp.getPackageName() + "/raw/";
	}
	
	public static void dvaFreeSound(final int _sndPlayer)
	{
		// Nothing allocated, or already freed
		if( null == sSoundPlayer )
			return;
		
		final int length;
		// -255 frees every player
		if( -255 == _sndPlayer )
		{
			// For the whole pool, each player is stopped, released and dropped, and then all three
			// arrays are set to null.
			length = sSoundPlayer.length;

			for(int i = 0; i < length; i++)
		    {
				dvaStopMelody(i);
				
				sSoundPlayer[i].release();
				
				if( null != sListener )
				{
					sSoundPlayer[i].setOnCompletionListener(null);
				}
				
				if( null != sPrepareListener )
				{
					sSoundPlayer[i].setOnPreparedListener(null);
				}
				
				if( null != sErrorListener )
				{
					sSoundPlayer[i].setOnErrorListener(null);
				}
		    	
		    	sSoundPlayer[i] = null;
		    }
			
			sSoundPlayer = null;
			sSoundLoop = null;
			sSoundState = null;
		}
		else
		{
			// A single index frees only that slot. The arrays and the other players stay, and the
			// freed slot holds null afterwards.
			dvaStopMelody(_sndPlayer);
			
			sSoundPlayer[_sndPlayer].release();
			
			if( null != sListener )
			{
				sSoundPlayer[_sndPlayer].setOnCompletionListener(null);
			}
			
			if( null != sPrepareListener )
			{
				sSoundPlayer[_sndPlayer].setOnPreparedListener(null);
			}
			
			if( null != sErrorListener )
			{
				sSoundPlayer[_sndPlayer].setOnErrorListener(null);
			}
	    	
			sSoundPlayer[_sndPlayer] = null;
		}
		
		// sPath is cleared only after the whole pool is freed; freeing one slot keeps it.
		if( null == sSoundPlayer )
			sPath = null;
	}
	
	public static void dvaSetLoop(final int _sndPlayer, boolean _loop)
	{
		sSoundLoop[_sndPlayer] = _loop;
	}
	
	public static boolean dvaGetLoop(final int _sndPlayer)
	{
		return sSoundLoop[_sndPlayer];
	}
	
	public static boolean dvaSetMute(final int _sndPlayer, final boolean _state)
	{
		try
		{
			// The mute flag is global, but the stop or restart acts on one player. Muting a
			// non-looping sound stops it and resets it to idle, so unmuting will not resume it.
			// Muting a looping sound only stops it and leaves its state at WAS_PREPARED.
			if(_state)
			{
				sMute = true;
				
				if( sSoundLoop[_sndPlayer] == false )
				{
					dvaStopMelody(_sndPlayer);
				}
				else if( snd_FLAG_WAS_PREPARED == sSoundState[_sndPlayer] )
				{// Only if it was prepared
					sSoundPlayer[_sndPlayer].stop();
				}
			}
			else
			{
				sMute = false;
				
				// A looping player that has a source is prepared again and restarted, because a
				// stopped MediaPlayer must be prepared before start. For example, a looping track
				// that is muted and then unmuted plays again from the beginning.
				if( sSoundLoop[_sndPlayer] && sSoundState[_sndPlayer] > snd_FLAG_IDLE )
				{
		    		sSoundPlayer[_sndPlayer].setAudioStreamType(AudioManager.STREAM_MUSIC);
					sSoundPlayer[_sndPlayer].prepare();
					sSoundState[_sndPlayer] = snd_FLAG_WAS_PREPARED;
					sSoundPlayer[_sndPlayer].start();
				}
			}
			
		}catch(final Exception _exception){}
		
		// Returns the shared flag, which already holds the requested state even if prepare or
		// start threw.
		return sMute;
	}
	
	public static void dvaPlayMelody(final int _sndPlayer, final int _sfxType, final String _rscName)
	{
		//Auto stop
		dvaStopMelody(_sndPlayer);
		
		try
		{
			// Only an idle slot takes a new source. The stop above returns a prepared slot to
			// idle, so replaying a slot starts over with the new resource.
			if (snd_FLAG_IDLE == sSoundState[_sndPlayer])
			{				
				String fullname = sPath + _rscName;
				
				sSoundPlayer[_sndPlayer].setDataSource(P_CMainClass.sApp, Uri.parse(fullname));
				sSoundState[_sndPlayer] = snd_FLAG_WAS_INITIALIZED;
	    		sSoundPlayer[_sndPlayer].setAudioStreamType(AudioManager.STREAM_MUSIC);
	    		
	            if( null != sListener )
	    		{
	    			sSoundPlayer[_sndPlayer].setOnCompletionListener(sListener);
	    		}
	    		
	    		if( null != sPrepareListener )
	    		{
	    			sSoundPlayer[_sndPlayer].setOnPreparedListener(sPrepareListener);
	    		}
	    		
	    		if( null != sErrorListener )
	    		{
	    			sSoundPlayer[_sndPlayer].setOnErrorListener(sErrorListener);
	    		}
	    		
	    		// Looping is read from sSoundLoop here, so dvaSetLoop must be called before this
	    		// method to affect this playback.
	    		sSoundPlayer[_sndPlayer].setLooping(sSoundLoop[_sndPlayer]);
	    		sSoundPlayer[_sndPlayer].prepare();
	    		sSoundState[_sndPlayer] = snd_FLAG_WAS_PREPARED;
	    		
				sSoundPlayer[_sndPlayer].start();
			}
			
		}catch(final Exception _exception){}
	}
	
	public static void dvaStopMelody(final int _sndPlayer)
	{
		try
		{
			// Only a prepared player is stopped and reset. Idle or initialised players are left as
			// they are, and exceptions are swallowed.
			if(snd_FLAG_WAS_PREPARED == sSoundState[_sndPlayer])
			{
				sSoundPlayer[_sndPlayer].stop();
				sSoundPlayer[_sndPlayer].reset();
				sSoundState[_sndPlayer] = snd_FLAG_IDLE;
			}
			
		}catch(final Exception _exception){}
	}
	
	//--------------------------------------------------------------------------
	
	public static int dvaGetMelodyPosition(final int _sndPlayer)
	{
		// Returns the player's position in milliseconds, as MediaPlayer reports it.
		return sSoundPlayer[_sndPlayer].getCurrentPosition();
	}
	
	//--------------------------------------------------------------------------
	
	public static void dvaSetMelodyPosition(final int _sndPlayer,
			                                final int _position)
	{
		try
		{
			// seekTo takes milliseconds; any exception it throws is swallowed.
			sSoundPlayer[_sndPlayer].seekTo(_position);
			
		}catch(final Exception _exception){}
	}
}
