/*
 * Manages eight sound players through one packed int per player. Gsfx_SetSfx only records a
 * request in that table. A later call to Gsfx_DealSound starts, restarts or frees players through
 * P_CSound and P_CSfx. Player 0 holds the main music, player 1 a priority jingle, and players 2 to
 * 7 effects picked round robin. Mute changes are deferred too: Gsfx_SetMute and Gsfx_ToggleMute
 * set command bits in Gsfx_sFlags, which Gsfx_DealMute applies at the start of Gsfx_DealSound.
 * Gsfx_MediaEvent feeds player completion back into the same table, so Gsfx_InitStatics must run
 * before anything that indexes Gsfx_sSfxParams.
 */
package com.Garsazo.PanicFlightGameStickF2P._manager.v5;

import android.media.MediaPlayer;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.v2.P_CSound;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

//---------------------------------------------------------------------------
public class G_CSfx
//---------------------------------------------------------------------------
{
	// Policy
	// ------
	public  static final int  Gsfx_ALL_SFX   				= -3;
	public  static final int  Gsfx_ALL_MUSIC 				= -2;
	/**
	 * Gsfx_ResetSfx treats any negative sound id as all sounds, so Gsfx_StopSfx passes this value
	 * to clear every player.
	 */
	public  static final int  Gsfx_ALL_SOUND 				= -1;
						   
	// Public operations flags  
	// -----------------------
	public  static final int  Gsfx_FLAG_NONE				= 0;
	/**
	 * Bits 0 to 6 are the request flags a caller may pass to Gsfx_SetSfx; anything higher is
	 * stripped there by Gsfx_FLAG_MASK_PUBLIC (0x7F) before the request is stored.
	 */
	public  static final int  Gsfx_FLAG_NOISE				= 1<<0;
    public  static final int  Gsfx_FLAG_MUSIC				= 1<<1;
    public  static final int  Gsfx_FLAG_SFX_DONT_LOOP		= 1<<2;
    public  static final int  Gsfx_FLAG_SFX_RESTART			= 1<<3;
    public  static final int  Gsfx_FLAG_ONE_AT_A_TIME		= 1<<4;
    public  static final int  Gsfx_FLAG_N_AT_SAME_TIME		= 1<<5;
    public  static final int  Gsfx_FLAG_PRIO_2				= 1<<6;
    /**
     * A jingle is music with priority 2, which Gsfx_SetSfx routes to player 1 instead of the main
     * music player 0.
     */
    public  static final int  Gsfx_FLAG_JINGLE				= Gsfx_FLAG_PRIO_2|Gsfx_FLAG_MUSIC;
    private static final int  Gsfx_FLAG_MASK_PUBLIC			= 0x7F;
    
	// Private operations flags
	// ------------------------ 
	public  static final int  Gsfx_FLAG_IS_READY			= 1<<10;
    /**
     * All three noise aliases share bit 0 with Gsfx_FLAG_NOISE, so they cannot tell different
     * noise channels apart.
     */
    public  static final int  Gsfx_FLAG_NOISE_1				= Gsfx_FLAG_NOISE;
    /**
     * Bit 7 marks an entry already started by Gsfx_DealSound; an entry without it is a pending
     * request that the next Gsfx_DealSound loads and plays.
     */
    private static final int  Gsfx_FLAG_PLAYED				= 1<<7;
    public  static final int  Gsfx_FLAG_NOISE_2				= Gsfx_FLAG_NOISE;
    public  static final int  Gsfx_FLAG_NOISE_3				= Gsfx_FLAG_NOISE;
	/**
	 * The music loop and restart names reuse the sfx bits, so one stored flag drives both kinds in
	 * Gsfx_DealSound.
	 */
	public  static final int  Gsfx_FLAG_MUSIC_DONT_LOOP 	= Gsfx_FLAG_SFX_DONT_LOOP;
	public  static final int  Gsfx_FLAG_MUSIC_RESTART   	= Gsfx_FLAG_SFX_RESTART;
	
	// Operations code
	// --------------
	private static final int  Gsfx_FLAG_SET_MUSIC_ON		= 1<<11;	
	/**
	 * Bits 11 to 14 are pending mute commands kept only in Gsfx_sFlags, never in a player entry;
	 * Gsfx_DealMute consumes them.
	 */
	private static final int  Gsfx_FLAG_SET_MUSIC_OFF		= 1<<12;
	private static final int  Gsfx_FLAG_SET_SFX_ON			= 1<<13;
	private static final int  Gsfx_FLAG_SET_SFX_OFF			= 1<<14;
	private static final int  Gsfx_FLAG_SET_ALL_ON			= Gsfx_FLAG_SET_SFX_ON|Gsfx_FLAG_SET_MUSIC_ON;
	private static final int  Gsfx_FLAG_SET_ALL_OFF			= Gsfx_FLAG_SET_SFX_OFF|Gsfx_FLAG_SET_MUSIC_OFF;
	
	// Errors code
	// -----------
	public  static final int  Gsfx_NO_SFX            	= -1, Gsfx_NO_PLAYERID             	= -1;
	
	// Callback Media Event
	// --------------------
	public  static final int  Gsfx_MEDIA_NO_EVENT			= 0x0;
	/**
	 * Event codes passed to Gsfx_MediaEvent; only end, ready and error touch a player entry.
	 */
	public  static final int  Gsfx_MEDIA_END				= 0x1;
	public  static final int  Gsfx_MEDIA_PAUSED				= 0x2;
	public  static final int  Gsfx_MEDIA_RESUME				= 0x3;
	public  static final int  Gsfx_MEDIA_READY_2_PLAY		= 0x4;
	public  static final int  Gsfx_MEDIA_ERROR				= 0x5;
	
	// Read value
	// ----------
	private static final int  Gsfx_FLAG_HAS_ENDED         	= 1<<8;
	/**
	 * Bit 9 is passed to Gsfx_ResetSfx to stop players while keeping their entries, so
	 * Gsfx_ReplayMusic can restart looping ones later. Gsfx_FLAG_MASK_PERSIST is this value minus
	 * one, 0x1FF, the bits Gsfx_SetSfx may store.
	 */
	public  static final int  Gsfx_FLAG_STOPPED_BY_INT    	= 1<<9;
	
	// Fields
	// ------
	protected static int[]    Gsfx_sSfxParams;	
	
	// Privates constants   
	// ----------------- 
	private static final int  Gsfx_FLAG_MASK_PERSIST 		= (Gsfx_FLAG_STOPPED_BY_INT-1);	
	private static final int  Gsfx_FLAG_MASK_SET     		= Gsfx_FLAG_SET_ALL_ON|Gsfx_FLAG_SET_ALL_OFF;
	/**
	 * A request must name music or noise; Gsfx_SetSfx refuses flags with neither bit.
	 */
	private static final int  Gsfx_FLAG_MASK_SND     		= Gsfx_FLAG_MUSIC|Gsfx_FLAG_NOISE;
	
	// Private Fields
	// --------------
	protected static int   	  Gsfx_sFlags;
	/**
	 * Last player chosen for an effect; the next round-robin search starts at the player after it.
	 */
	private static int   	  Gsfx_sIndex;
	/**
	 * Committed mute states, changed only by Gsfx_DealMute; both start true, so requests are
	 * refused until an unmute command is pending or applied.
	 */
	private static boolean	  Gsfx_sMuteSfx, Gsfx_sMuteMusic;
	/**
	 * Buffer reused across calls to build a sound's file name in Gsfx_DealSound.
	 */
	private static StringBuffer Gsfx_sSfxName;
	
	// Bits definition
	// ---------------
	private final static int  Gsfx_SHIFT_FLAGS       		= 16;
	private final static int  Gsfx_SHIFT_PLAYERID    		= 8;
	private final static int  Gsfx_SHIFT_SFX         		= 0;
	private final static int  Gsfx_MASK_SFX          		= (1<<8)-1; 
	private final static int  Gsfx_MASK_PLAYERID     		= (1<<8)-1;
	private final static int  Gsfx_MASK_FLAGS        		= (1<<16)-1;
	
	/**
	 * Field widths matching the shifts above; Gsfx_DealSound uses them to rebuild entries in the
	 * same layout as the mask constants.
	 */
	private final static int  Gsfx_BITS_NB_SFX       		= 8;
	private final static int  Gsfx_BITS_NB_PLAYERID  		= 8;
	private final static int  Gsfx_BITS_NB_FLAGS     		= 16;
	
	public  static void Gsfx_InitStatics()
	//-------------------------------------- 
	{ 
		// Allocates the eight player entries, all free, clears pending mute commands, mutes both
		// kinds and resets the round-robin start; P_CSfx is initialised last.
		P_CDebug.dvaAssert2(Gsfx_sSfxParams, "Gsfx_sSfxParams");		

		// Players 0 and 1 are for musics, the others for sfx
		Gsfx_sSfxParams 			= new int[2+6];
		Gsfx_sFlags					= Gsfx_FLAG_NONE;
		
		for (int i=0, count=Gsfx_sSfxParams.length; i<Gsfx_sSfxParams.length; i++) {
			Gsfx_sSfxParams[i]  	= Gsfx_NO_SFX;
		}
					
		Gsfx_sMuteSfx 		= Gsfx_sMuteMusic= true;	// default = true (disable)
		Gsfx_sSfxName     	= new StringBuffer(3);
		Gsfx_sIndex       	= 0;
		
		P_CSfx.dvaInitStaticsSfx();
	}//--------------------
	
	//--------------------
	public  static void Gsfx_FreeStatics()
	//-------------------------------------- 
	{
		// Drops the player table and name buffer, then has P_CSfx free every loaded effect before
		// its own statics; after this, any call that indexes the table throws NullPointerException
		// until Gsfx_InitStatics runs again.
		Gsfx_sSfxParams = null;
		Gsfx_sSfxName   = null;
		P_CSfx.dvaFreeAllSfx();
		P_CSfx.dvaFreeStaticsSfx();
	}//--------------------
	
	///////////////////////////////////////////////////////////////
	//--------------------------------------------------------------
	public static boolean Gsfx_GetLoop(int _playerId)
	//--------------------------------------------------------------	
	{
		// Out-of-range ids, including Gsfx_NO_PLAYERID (-1), return false without asking P_CSound.
		return (_playerId >= 0 && _playerId < Gsfx_sSfxParams.length) ? 
				  P_CSound.dvaGetLoop(_playerId)	 		          :
				  false;	 
	}
	
	//--------------------------------------------------------------
	public static void Gsfx_SetLoop(int _playerId, boolean _loop)
	//--------------------------------------------------------------	
	{
		if (_playerId >= 0 && _playerId < Gsfx_sSfxParams.length) {
			// Only the don't-loop bit changes; the entry is rebuilt from its sound id, the player
			// index itself and the updated flags, then P_CSound gets the same loop state.
			int  flags = (Gsfx_sSfxParams[_playerId]>>Gsfx_SHIFT_FLAGS) & Gsfx_MASK_FLAGS;
			flags  	   =  (_loop) ? flags & (~Gsfx_FLAG_SFX_DONT_LOOP) : flags | Gsfx_FLAG_SFX_DONT_LOOP;
			
			Gsfx_sSfxParams[_playerId]  = (Gsfx_sSfxParams[_playerId] & Gsfx_MASK_SFX)    << Gsfx_SHIFT_SFX;
			Gsfx_sSfxParams[_playerId] |= (_playerId     			  & Gsfx_MASK_PLAYERID)<< Gsfx_SHIFT_PLAYERID;
			Gsfx_sSfxParams[_playerId] |= (flags     				  & Gsfx_MASK_FLAGS)   << Gsfx_SHIFT_FLAGS;
			
			P_CSound.dvaSetLoop(_playerId, _loop);
		} 
	}
	
	////////////////////////////////////////////////////////////////
	public static int Gsfx_SetSfx(int _sfx, int _flags)
	//--------------------------------------------------
	{
		// Starts at 1 so a priority-2 music request keeps player 1; every other path overwrites it
		// or returns early.
		int  playerId     = 1;
		
		// Each mute check asks about one kind through Gsfx_IsMute, so a pending unmute lets the
		// request through before Gsfx_DealMute applies it. A request with both bits is checked for
		// noise first, then music.
		if ((_flags & Gsfx_FLAG_NOISE_1) != 0  && __Gsfx_IsMute(Gsfx_FLAG_NOISE_1)) {
			playerId = Gsfx_NO_PLAYERID;
		} else if ((_flags & Gsfx_FLAG_MUSIC) != 0 && __Gsfx_IsMute(Gsfx_FLAG_MUSIC)) {					
			playerId = Gsfx_NO_PLAYERID;
		} else {
			// Remove unnecessary temp flags
			_flags   &= Gsfx_FLAG_MASK_PUBLIC;
						  
			// Negative ids and requests with neither music nor noise are refused; ids above 255
			// are not refused, but only their low 8 bits are stored at the end.
			if (!(_sfx >= 0 && (_flags & Gsfx_FLAG_MASK_SND) != Gsfx_FLAG_NONE)) {
				playerId = Gsfx_NO_PLAYERID;
			} else {
				if ((_flags & Gsfx_FLAG_MUSIC) != 0) {
					// Music Part
					// ----------
					// Music on player 0, priority 2 jingle on player 1
					if ((_flags & Gsfx_FLAG_PRIO_2) == 0) {
						playerId = 0;
					}
					int  curSfx   = (Gsfx_sSfxParams[playerId]>>Gsfx_SHIFT_SFX)	  & Gsfx_MASK_SFX;
					int  curFlags = (Gsfx_sSfxParams[playerId]>>Gsfx_SHIFT_FLAGS) & Gsfx_MASK_FLAGS;
					// Requesting the music already in the target player returns Gsfx_NO_PLAYERID
					// and leaves it playing. A different music simply overwrites the entry, and
					// Gsfx_DealSound starts it because the new entry lacks the played bit.
					if (curSfx == _sfx) {
						// Music already being played
						return Gsfx_NO_PLAYERID;
					}
				} else {
					// Sfx Part: look for a free or non looping player, round robin
					// ---------
					playerId = Gsfx_NO_PLAYERID;
					// With 6 effect players the formula maps the previous slot s to s+1 for s from
					// 2 to 6, and 7 back to 2. From the initial index 0, (-1 % 6) is -1, then 5,
					// giving slot 7, then 2, 3 and so on. A free player or one whose sound does
					// not loop is taken, so looping effects are never displaced.
					int cntLoop = Gsfx_sSfxParams.length - 2;
					int slot    = Gsfx_sIndex;
					for (int j=0; j<cntLoop; j++) {
						slot  	   = 2 + (((slot-1) % cntLoop) + cntLoop) % cntLoop;
						if (Gsfx_sSfxParams[slot] == Gsfx_NO_SFX) {
							playerId = slot;
							break;
						}
						int curFlags   = (Gsfx_sSfxParams[slot]>>Gsfx_SHIFT_FLAGS)          & Gsfx_MASK_FLAGS;
						if ((curFlags & Gsfx_FLAG_SFX_DONT_LOOP) != 0)  {
							playerId = slot;
							break;
						}
					}
					// All six players are busy with looping sounds, so the request is dropped.
					if (playerId < 0) return Gsfx_NO_PLAYERID;
					
					// Duplicate check over all effect players, including the one just chosen. A
					// noise request is refused if the same id is still pending, or is playing with
					// one-at-a-time set. Example: id 4 queued but not yet dealt on player 3 makes
					// a second request for id 4 return -1.
					for (int j=2; j<Gsfx_sSfxParams.length; ++j) { 
						if (Gsfx_sSfxParams[j] != Gsfx_NO_SFX) {   
							int curIdSnd = (Gsfx_sSfxParams[j]>>Gsfx_SHIFT_SFX)	         		    & Gsfx_MASK_SFX;
							int curFlags = (Gsfx_sSfxParams[j]>>Gsfx_SHIFT_FLAGS)                   & Gsfx_MASK_FLAGS;
							if (curIdSnd == _sfx && (_flags & Gsfx_FLAG_NOISE_1) != 0 && 
													((curFlags & Gsfx_FLAG_NOISE_1) != 0)
													&& ((curFlags & Gsfx_FLAG_PLAYED) == 0 ||
													   (curFlags & Gsfx_FLAG_ONE_AT_A_TIME) != 0
													)
							)  {
								// Same sound already waiting or being played
								return Gsfx_NO_PLAYERID;
							}
						}
					}
					// The index only advances when a request is accepted.
					Gsfx_sIndex = playerId;
				}
		
				// The entry is rebuilt with the played bit clear, which makes the next
				// Gsfx_DealSound start this sound; Gsfx_FLAG_MASK_PERSIST keeps bits 0 to 8, but
				// after the public mask only bits 0 to 6 can remain.
				Gsfx_sSfxParams[playerId]  = (_sfx    & Gsfx_MASK_SFX)    		<< Gsfx_SHIFT_SFX;
				Gsfx_sSfxParams[playerId] |= (_flags  & Gsfx_FLAG_MASK_PERSIST)<< Gsfx_SHIFT_FLAGS;
			    Gsfx_sSfxParams[playerId] |= (playerId  & Gsfx_MASK_PLAYERID)	<< Gsfx_SHIFT_PLAYERID;
			}
		}
		return(playerId);
	}//--------------------    	
	
	//--------------------
	public static boolean Gsfx_DealSound()
	//-------------------------------------- 
	{
		// Applies pending mute commands and drops entries of muted kinds. It then walks every
		// player: ended entries are stopped and freed, and pending or restart-flagged ones are
		// started again. Returns false only when both kinds are muted, true otherwise.
		boolean ret = false;

		// Traite le Mute Music / SFX
		Gsfx_DealMute();

		// Entries of a muted kind are freed here without any stop call to P_CSound.
		if (Gsfx_sMuteSfx || Gsfx_sMuteMusic) {
			int cnt= Gsfx_sSfxParams.length;
			for (int i=0; i<cnt; ++i) {
				if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {
					int flags = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS) & Gsfx_MASK_FLAGS;
					if ((flags & Gsfx_FLAG_MUSIC) != 0 
							&& Gsfx_sMuteMusic) {
						Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
					} if ((flags & Gsfx_FLAG_NOISE_1) != 0 
							   && Gsfx_sMuteSfx) {
						Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
					}
				}
			}
			// With everything muted nothing is started and the caller gets false.
			if (Gsfx_sMuteSfx && Gsfx_sMuteMusic) {
				return(false);
			}
		}
		
		int cnt = Gsfx_sSfxParams.length;
		for (int i=0; i<cnt; ++i) {
			if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {
				int snd     = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_SFX)	         		 & Gsfx_MASK_SFX;
				int flags   = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS)                 & Gsfx_MASK_FLAGS;
				// Set by Gsfx_MediaEvent when the player reported its end.
				if ((flags & Gsfx_FLAG_HAS_ENDED) != 0) {
					// Sound has ended
					if ((flags & Gsfx_FLAG_MUSIC) != 0) {
						P_CSound.dvaStopMelody(i);
					}
					P_CSound.dvaSetLoop(i, false);
					Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
				} else if ((flags & Gsfx_FLAG_SFX_RESTART) != 0 || (flags & Gsfx_FLAG_PLAYED) == 0) {
					// Restarting a sound that was already started stops the music first and frees
					// the entry; the code below then reloads it and rewrites the entry, so the
					// free state never survives this call.
					if ((flags & Gsfx_FLAG_PLAYED) != 0) {
						// Sound needs to be replayed
						if ((flags & Gsfx_FLAG_MUSIC) != 0) {
							P_CSound.dvaStopMelody(i);
						}
						P_CSound.dvaSetLoop(i, false);					
						Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
					}
								
					// Load Files
					Gsfx_sSfxName.delete(0, Gsfx_sSfxName.length());
					// Names are o followed by the id padded to two digits: id 7 gives o07, id 12
					// gives o12, id 150 gives o150.
					if (snd < 10) {
						Gsfx_sSfxName.append("o").append('0').append(snd);
					} else {
						Gsfx_sSfxName.append("o").append(snd);
					}
					String strName= Gsfx_sSfxName.toString();
					// Loop state is set before starting: the sound loops unless don't-loop is set.
					P_CSound.dvaSetLoop(i, (flags & Gsfx_FLAG_SFX_DONT_LOOP) == 0);	
					
					if ((flags & Gsfx_FLAG_MUSIC) != 0) {						
						// Music plays on this player by file name, while effects go through P_CSfx
						// by id; the argument 5 is passed unchanged to both.
						P_CSound.dvaPlayMelody(i, 5, strName);
					} else {
						P_CSfx.dvaLoadSfx(snd, 5, (flags & Gsfx_FLAG_SFX_DONT_LOOP) == 0);					
					}	
					// Clearing restart and end and setting played keeps the next call from
					// starting the sound again; the entry is rebuilt with the same packing as
					// Gsfx_SetSfx.
					flags &= ~ (Gsfx_FLAG_HAS_ENDED | Gsfx_FLAG_SFX_RESTART);
					flags |= Gsfx_FLAG_PLAYED;

					Gsfx_sSfxParams[i]  = snd;
					Gsfx_sSfxParams[i] |= (flags & ((1<<Gsfx_BITS_NB_FLAGS)-1))<<Gsfx_SHIFT_FLAGS;
					Gsfx_sSfxParams[i] |=  (i & ((1<<Gsfx_BITS_NB_PLAYERID)-1))<<Gsfx_SHIFT_PLAYERID;
				}
			}
		}
		// Reached whenever at least one kind is unmuted, even if no player changed.
		ret = true;
				
		return(ret);
	}//--------------------

	//--------------------
	private static void Gsfx_DealMute()
	//-----------------------------------
	{
		int oldFlags = Gsfx_sFlags;
		
		// Traite la commande Mute(On/Off)Music
		if ((Gsfx_sFlags & (Gsfx_FLAG_SET_MUSIC_OFF|Gsfx_FLAG_SET_MUSIC_ON)) != 0) {
			// Applies the music command first, then the sfx command below. For each, it sets the
			// committed state, mutes or unmutes matching occupied players through P_CSound, and
			// clears only the bit it applied. If on and off are both pending, off wins now and the
			// on bit stays set, so the kind is muted for one call, then unmuted on the next.
			Gsfx_sMuteMusic   = (Gsfx_sFlags  & Gsfx_FLAG_SET_MUSIC_OFF) != 0;
			
			int cnt = Gsfx_sSfxParams.length;
			for (int i=0; i<cnt; ++i) {
				if (Gsfx_sSfxParams[i] == Gsfx_NO_SFX) {
					continue;
				}
				int  flags = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS) & Gsfx_MASK_FLAGS;
				if ((flags & (Gsfx_FLAG_MUSIC)) != 0)  {
					P_CSound.dvaSetMute(i, Gsfx_sMuteMusic);
				}	
			}
			Gsfx_sFlags = (Gsfx_sFlags &  (Gsfx_sMuteMusic ? ~Gsfx_FLAG_SET_MUSIC_OFF : ~Gsfx_FLAG_SET_MUSIC_ON));						
		}
		
		// Traite la commande Mute(On/Off)SFX
		if ((Gsfx_sFlags & (Gsfx_FLAG_SET_SFX_OFF|Gsfx_FLAG_SET_SFX_ON)) != 0) {
			// Same rules as for music: off wins when both commands are pending, and the on command
			// waits for the next call.
			Gsfx_sMuteSfx 	  = (Gsfx_sFlags  & Gsfx_FLAG_SET_SFX_OFF) != 0;
			
			int cnt = Gsfx_sSfxParams.length;
			for (int i=0; i<cnt; ++i) {
				if (Gsfx_sSfxParams[i] == Gsfx_NO_SFX) {
					continue;
				}
				int  flags = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS) & Gsfx_MASK_FLAGS;
				if ((flags & (Gsfx_FLAG_NOISE_1)) != 0)  {
					P_CSound.dvaSetMute(i, Gsfx_sMuteSfx);
				}	
			}
			Gsfx_sFlags = (Gsfx_sFlags &  (Gsfx_sMuteSfx  ? ~Gsfx_FLAG_SET_SFX_OFF : ~Gsfx_FLAG_SET_SFX_ON));															
		}
	}
	
	////////////////////////////////////////////////////////////////////////
	public static void Gsfx_ResetSfx(int _idSnd, int _flags)
	//--------------------------------------------------------	
	{
		// A negative id stops every occupied player, a non-negative one only players holding that
		// id. Music stops through P_CSound, effects through P_CSfx, and looping is turned off on
		// each.
		if (_idSnd < 0) {
			// reset all sounds
			for (int i=0, cnt=Gsfx_sSfxParams.length; i<cnt; ++i) {				
				if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {
					int idSnd   = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_SFX)	         		 & Gsfx_MASK_SFX;
					int flags   = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS)                 & Gsfx_MASK_FLAGS;
					
					// Sounds stopped by an interruption are kept to be replayed
					if ((_flags & Gsfx_FLAG_STOPPED_BY_INT) == 0) {
						Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
					}
					
					// The player is stopped even when its entry is kept; the kept entry still has
					// the played bit, so only a restart request will start it again.
					if ((flags & Gsfx_FLAG_MUSIC) != 0) {
						P_CSound.dvaStopMelody(i);
					} else {
						P_CSfx.dvaStopSfx(idSnd);
					}
				    P_CSound.dvaSetLoop(i, false);
				}
			}
		} else {
			// reset only selected sound
			for (int i=0, cnt=Gsfx_sSfxParams.length; i<cnt; ++i) {				
				if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {
					int idSnd   = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_SFX)	         		 & Gsfx_MASK_SFX;
					int flags   = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS)                 & Gsfx_MASK_FLAGS;
					// Noise takes precedence, so an entry with both bits is stopped as an effect;
					// entries with neither bit are left untouched.
					if (idSnd == _idSnd) {		
						if ((flags & Gsfx_FLAG_NOISE_1) != 0) {
							P_CSfx.dvaStopSfx(idSnd);
						    P_CSound.dvaSetLoop(i, false);
						    Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
						} else if ((flags & Gsfx_FLAG_MUSIC) != 0) {
							P_CSound.dvaStopMelody(i);
						    P_CSound.dvaSetLoop(i, false);
					        Gsfx_sSfxParams[i] = Gsfx_NO_SFX;
						}
					}
				}
			}
		}
	}//--------------------
	
	////////////////////////////////////////////
	//	Stop All Sfx
	public static void Gsfx_StopSfx(int _flags)
	//-------------------------------------------
	{
		// Same as Gsfx_ResetSfx with -1.
		Gsfx_ResetSfx(Gsfx_ALL_SOUND, _flags);
	}//--------------------
	
	//--------------------
	public static int Gsfx_MediaEvent(MediaPlayer _mp, int _flag)
	//-------------------------------------------
	{
		// Returns the sound id only when a music player reports its end. Otherwise it returns -1,
		// including for unknown players and for paused, resume or no-event codes.
		int id= -1;
		if (_flag == Gsfx_MEDIA_END || _flag == Gsfx_MEDIA_READY_2_PLAY || _flag == Gsfx_MEDIA_ERROR) {
			// Players are matched by MediaPlayer identity among occupied entries only, so events
			// from freed players are ignored.
			int playerId = Gsfx_GetSfxPlayerIndex(_mp);
			if (playerId != -1)  {
				// An error leaves the flags unchanged; end sets the flag that the next
				// Gsfx_DealSound uses to stop and free the player.
				int flags= (Gsfx_sSfxParams[playerId]>>Gsfx_SHIFT_FLAGS) & Gsfx_MASK_FLAGS;
				if (_flag == Gsfx_MEDIA_END) {					
					flags |= Gsfx_FLAG_HAS_ENDED;
				} else if (_flag == Gsfx_MEDIA_READY_2_PLAY){
					flags |= Gsfx_FLAG_IS_READY;	
				}
				// The sound id sits in the low 8 bits because its shift is 0.
				id= Gsfx_sSfxParams[playerId] & Gsfx_MASK_SFX;
				Gsfx_sSfxParams[playerId]   = (id     							&(Gsfx_MASK_SFX))    << Gsfx_SHIFT_SFX;
				Gsfx_sSfxParams[playerId]  |= (flags  							&(Gsfx_MASK_FLAGS))  << Gsfx_SHIFT_FLAGS;
			    Gsfx_sSfxParams[playerId]  |= (playerId   						&(Gsfx_MASK_PLAYERID)) << Gsfx_SHIFT_PLAYERID;
			    
			    // Only the end of a music is reported to the caller
			    if (_flag != Gsfx_MEDIA_END || (flags & Gsfx_FLAG_MUSIC) == 0) {
			    	id = -1;
			    }
			}
		}
		return id;
	}//--------------------
	
	//--------------------
	public static void Gsfx_ReplayMusic()
	//-------------------------------------
	{
		// Acts only when bit value 8 is set in P_CMainClass.sAppFlags. Gsfx_IsMute with both bits
		// returns the music state only, so muted music clears that bit even when effects are
		// unmuted.
		if ((P_CMainClass.sAppFlags & 8) != 0) {
			if (__Gsfx_IsMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC)) {
				P_CMainClass.sAppFlags &= ~8; // remove it
			} else {
				for (int i=0, cnt=Gsfx_sSfxParams.length; i<cnt; ++i) {
					if (Gsfx_sSfxParams[i] == Gsfx_NO_SFX) {
						continue;
					}					
					int snd   = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_SFX)	         		 & Gsfx_MASK_SFX;
					int flags = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS) 			      & Gsfx_MASK_FLAGS;
					
					// Only looping entries whose kind is not muted get the restart bit; their
					// played bit is set, so Gsfx_DealSound stops and restarts them. If no entry
					// qualifies, the app bit stays set for the next call.
					if (((flags & Gsfx_FLAG_NOISE_1) == 0 || !Gsfx_IsMute(Gsfx_FLAG_NOISE_1)) &&
						((flags & Gsfx_FLAG_MUSIC) == 0  || !Gsfx_IsMute(Gsfx_FLAG_MUSIC))    &&
						(flags & Gsfx_FLAG_SFX_DONT_LOOP) == 0)	{
	
						// Request a restart of the looping sound
						flags |= Gsfx_FLAG_MUSIC_RESTART;
						Gsfx_sSfxParams[i]  = snd;
						Gsfx_sSfxParams[i] |= (flags & Gsfx_MASK_FLAGS)<< Gsfx_SHIFT_FLAGS;
						Gsfx_sSfxParams[i] |= (i  & Gsfx_MASK_PLAYERID)<< Gsfx_SHIFT_PLAYERID;
						P_CMainClass.sAppFlags &= ~8;						
					}
			    }
			}
		}
	}//----------------------------
	
	//--------------------------------------------------------------------------
	public static boolean Gsfx_ToggleMute(int _flags)
	//--------------------------------------------------------------------------	
	{
		// Requests the opposite of the committed state, not of any pending command, so two toggles
		// before Gsfx_DealSound both request the same change. The return is the requested music
		// state when music is in _flags, else the noise state, and false when neither bit is
		// given.
		boolean isMuteSfx   = false;
		boolean isMuteMusic = false;
		
		if ((_flags & Gsfx_FLAG_MUSIC) != 0) {
			isMuteMusic= Gsfx_SetMute(Gsfx_FLAG_MUSIC, (Gsfx_sMuteMusic) ? false : true);
		}	
		
		if ((_flags & Gsfx_FLAG_NOISE_1) != 0) {
			isMuteSfx  = Gsfx_SetMute(Gsfx_FLAG_NOISE_1, (Gsfx_sMuteSfx)   ? false : true);
		}
		
		return((_flags & Gsfx_FLAG_MUSIC) !=         Gsfx_FLAG_MUSIC)    		  ?
			       ((_flags & Gsfx_FLAG_NOISE_1) !=         Gsfx_FLAG_NOISE_1) ?
			           (isMuteSfx && isMuteMusic)											          :
			           isMuteSfx                                     						  :
			           isMuteMusic;
	}//----------------------------------
		
	//--------------------------------------------------------------------------
	public static boolean Gsfx_ToggleMute()
	//--------------------------------------------------------------------------
	{
		// Both kinds are passed, so the result is the music state.
		return(Gsfx_ToggleMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC));
	}//----------------------------------
	
	//--------------------------------------------------------------
	public static boolean Gsfx_SetMute(int _flags, boolean _isMute)
	//--------------------------------------------------------------	
	{
		// The request is applied later by Gsfx_DealMute
		if (_isMute) {
			// Only adds command bits; an earlier opposite command stays set, and Gsfx_DealMute
			// then applies off before on. Returns _isMute as given.
			if ((_flags & Gsfx_FLAG_NOISE_1) != 0)  Gsfx_sFlags |= Gsfx_FLAG_SET_SFX_OFF;
			if ((_flags & Gsfx_FLAG_MUSIC) != 0)    Gsfx_sFlags |= Gsfx_FLAG_SET_MUSIC_OFF;            	   
		} else {
			if ((_flags & Gsfx_FLAG_NOISE_1) != 0)  Gsfx_sFlags |= Gsfx_FLAG_SET_SFX_ON;
			if ((_flags & Gsfx_FLAG_MUSIC) != 0)    Gsfx_sFlags |= Gsfx_FLAG_SET_MUSIC_ON;
		}
 		return(_isMute);
	}//---------------------------------
	
	//--------------------------------------------------------------
	public static boolean Gsfx_SetMute(boolean _isMute)
	//--------------------------------------------------------------	
	{
		return(Gsfx_SetMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC, _isMute));
	}//----------------------------	
	
	//--------------------------------------------------------------
	public static boolean Gsfx_IsMute(int _flags)
	//--------------------------------------------------------------
	{
		// Pending mute requests take precedence over the current state
		boolean isMuteMusic = false, 
			    isMuteSfx   = false;
		
		// For each requested kind, a pending on wins over a pending off, and the committed state
		// is used only when neither is pending.
		if ((_flags & Gsfx_FLAG_NOISE_1) != 0) {
			isMuteSfx      = ((Gsfx_sFlags & Gsfx_FLAG_SET_SFX_ON)  != 0)  ?
					          false :
					              ((Gsfx_sFlags & Gsfx_FLAG_SET_SFX_OFF) != 0) ?  
			                      true 						   				   :
			                      Gsfx_sMuteSfx;					
		}
		
		if ((_flags & Gsfx_FLAG_MUSIC) != 0) {
			isMuteMusic    = ((Gsfx_sFlags & Gsfx_FLAG_SET_MUSIC_ON)  != 0) ?  
					          false :
					              ((Gsfx_sFlags & Gsfx_FLAG_SET_MUSIC_OFF) != 0) ? 
			                      true 							                  :
			                      Gsfx_sMuteMusic;
		}	
		
		// Music state whenever music is asked, noise otherwise; flags with neither bit give false.
		return((_flags & Gsfx_FLAG_MUSIC) !=         Gsfx_FLAG_MUSIC)    		    ?
				   ((_flags & Gsfx_FLAG_NOISE_1) !=         Gsfx_FLAG_NOISE_1) ?  
		                 (isMuteMusic && isMuteSfx)		                                        :
		                  isMuteSfx 									                          	: 
	 	                  isMuteMusic 									                          ;  
	}//----------------------------------
	
	//--------------------------------------------------------------
	public static boolean Gsfx_IsMute()
	//--------------------------------------------------------------
	{
		// Like the call above with both bits, this reports only the music state.
		return (Gsfx_IsMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC));
	}//----------------------------------
	
	//------------------------------------------------------------------
	public  static boolean Gsfx_IsPlayed( int[] _tabSfx, int _index, int _length)
	//------------------------------------------------------------------------------
	{
		// True when any occupied player holds one of _tabSfx[_index] to _tabSfx[_index+_length-1]
		// and has already been started; a zero length gives false.
		for (int i=0, cnt=Gsfx_sSfxParams.length; i<cnt; ++i) {
			if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {
				int id = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_SFX)	         & Gsfx_MASK_SFX;
				int flags = (Gsfx_sSfxParams[i]>>Gsfx_SHIFT_FLAGS)       & Gsfx_MASK_FLAGS;
				for (int j=_index; j<_index+_length; j++) {
					if (id == _tabSfx[j] && ((flags & Gsfx_FLAG_PLAYED) != 0)) {
						return true;
					}
				}
			}
		}
		return false;
	}//----------------------------------------	
	
	//--------------------
	// privates tests     
	// -----------------
	private static int Gsfx_GetSfxPlayerIndex(MediaPlayer _mp)
	//-----------------------------------------------------
	{
		int playerId= -1;
		for (int i=0, cnt=Gsfx_sSfxParams.length; i<Gsfx_sSfxParams.length; i++) {
			if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {					
				// Identity comparison with P_CSound.sSoundPlayer at the same index; the first
				// occupied match wins.
				if (_mp == P_CSound.sSoundPlayer[i])  {
					playerId= i;
					break;
				}
			}
		}
		return playerId;
	}//----------------------------------------

	//--------------------
	// tests     
	// -----------------		
	static String Gsfx_FlagsToString(int _flags)
	//-------------------------------------------------------	
	{
		// Per-player bits come from _flags, but the four mute command names reflect the global
		// Gsfx_sFlags whatever _flags holds.
		String strFlags = "";
		
		if ((_flags & Gsfx_FLAG_NOISE_1) != 0)  
			strFlags += " NOISE";                    		
		
		if ((_flags & Gsfx_FLAG_MUSIC) != 0)     
			strFlags += " MUSIC";                
		
		if ((_flags & Gsfx_FLAG_SFX_DONT_LOOP) != 0) 
			strFlags += " SFX_DONT_LOOP";
		
		if ((_flags & Gsfx_FLAG_SFX_RESTART) != 0) 
			strFlags += " SFX_RESTART";
		
		if ((_flags & Gsfx_FLAG_STOPPED_BY_INT) != 0) 
			strFlags += " STOPPED_BY_INT";
		
		if ((Gsfx_sFlags & Gsfx_FLAG_SET_MUSIC_ON) != 0) 
			strFlags += " SET_MUSIC_ON";	
		
		if ((Gsfx_sFlags & Gsfx_FLAG_SET_MUSIC_OFF) != 0) 
			strFlags += " SET_MUSIC_OFF";
		
		if ((Gsfx_sFlags & Gsfx_FLAG_SET_SFX_ON) != 0) 
			strFlags += " SET_SFX_ON";
		
		if ((Gsfx_sFlags & Gsfx_FLAG_SET_SFX_OFF) != 0) 
			strFlags += " SET_SFX_OFF";
		
		return(strFlags);
	}

	//--------------------
	static void Gsfx_DisplayFlags(String _fctName, int _index, int _flags)
	//-----------------------------------------------------------------------------
	{
		String strFlags = Gsfx_FlagsToString(_flags);
					
		P_CDebug.dvaDisplayMsg("G_CSfxV5", _fctName, "(sfx,flags)="+_index+","+strFlags);
	}//----------------------------------------

	
	//--------------------
	static void Gsfx_DisplaySfxNb(boolean _isMusic)
	//--------------------------------------------
	{
		int count 	     = 0;
		String strValue = "nbSfx = ";
		
		// Counts occupied players of both kinds.
		for (int i=0; i<Gsfx_sSfxParams.length; i++) {
			if (Gsfx_sSfxParams[i] != Gsfx_NO_SFX) {
				count++;
			}
		}
		P_CDebug.dvaDisplayText(strValue+count);	
	}//----------------------------------------

	//--------------------
	// entry points
	// -----------------
	public  static void __Gsfx_InitStatics() { Gsfx_InitStatics(); }
	/**
	 * Unlike Gsfx_FreeStatics, this only drops the player table; the name buffer and P_CSfx
	 * resources stay as they are.
	 */
	public  static void __Gsfx_FreeStatics() { Gsfx_sSfxParams = null; }
	
	/**
	 * These wrappers forward unchanged; __Gsfx_StopSfx and the no-argument mute wrappers inline
	 * the same default arguments as their Gsfx_ counterparts.
	 */
	public static boolean __Gsfx_GetLoop(int _playerId) { return Gsfx_GetLoop(_playerId); }
	public static void __Gsfx_SetLoop(int _playerId, boolean _loop) { Gsfx_SetLoop(_playerId, _loop); }
	
	public static int __Gsfx_SetSfx(int _sfx, int _flags) { return Gsfx_SetSfx(_sfx, _flags); }
	public static boolean __Gsfx_DealSound() { return Gsfx_DealSound(); }
	public static void __Gsfx_ResetSfx(int _idSnd, int _flags) { Gsfx_ResetSfx(_idSnd, _flags); }
	public static void __Gsfx_StopSfx(int _flags) { Gsfx_ResetSfx(Gsfx_ALL_SOUND, _flags); }
	public static int __Gsfx_MediaEvent(MediaPlayer _mp, int _flag) { return Gsfx_MediaEvent(_mp, _flag); }
	public static void __Gsfx_ReplayMusic() { Gsfx_ReplayMusic(); }
	
	public static boolean __Gsfx_ToggleMute(int _flags) { return Gsfx_ToggleMute(_flags); }
	/**
	 * Passes both kinds, so like Gsfx_ToggleMute() it returns the music result.
	 */
	public static boolean __Gsfx_ToggleMute() { return Gsfx_ToggleMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC); }
	public static boolean __Gsfx_SetMute(int _flags, boolean _isMute) { return Gsfx_SetMute(_flags, _isMute); }
	public static boolean __Gsfx_SetMute(boolean _isMute) { return Gsfx_SetMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC, _isMute); }
	public static boolean __Gsfx_IsMute(int _flags) { return Gsfx_IsMute(_flags); }
	public static boolean __Gsfx_IsMute() { return Gsfx_IsMute(Gsfx_FLAG_NOISE|Gsfx_FLAG_MUSIC); }
	
	public  static boolean __Gsfx_IsPlayed( int[] _tabSfx, int _index, int _length) { return Gsfx_IsPlayed(_tabSfx, _index, _length); }
}
