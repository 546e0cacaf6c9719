/*
 * Sound file extensions, negative player status codes and format ids; the format ids don't follow
 * extension order, with TONE at 3 between MP3 (2) and MMF (4).
 */
package com.Garsazo.PanicFlightGameStickF2P;

public interface P_ISound
{
	String	SOUND_EXT_MIDI								=".mid";
	String	SOUND_EXT_WAV								=".wav";
	String	SOUND_EXT_MP3								=".mp3";
	String	SOUND_EXT_OGG								=".ogg";
	String	SOUND_EXT_RAW							=".raw";
	
	int		SOUND_PLAYER_NOT_AVAILABLE=(int)-1;
	int		SOUND_PLAYER_EXCEPTION=(int)-2;
	int		SOUND_PLAYER_ALL=(int)-255;
	
	int		TYPE_FORMAT_MIDI							=(int)0;		//midp
	int		TYPE_FORMAT_WAV								=(int)1;		
	int		TYPE_FORMAT_MP3								=2;			
	int		TYPE_FORMAT_MMF								=4;			//midp: wma, mmf
	int		TYPE_FORMAT_OGG								=5;			
	int		TYPE_FORMAT_TONE							=3;			//midp
	int		TYPE_FORMAT_RAW							=6;			

}
