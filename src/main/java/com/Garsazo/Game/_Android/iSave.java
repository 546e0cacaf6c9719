/*
 * Fixes the layout of a save store as integer offsets and sizes, along with the bit values kept at
 * some of them. A 9-position header comes first and the common block follows it, so the slot data
 * offset is their summed size. The sav_SLOT_ and sav_PLANE_ offsets then lay out quest records,
 * counters, lock tables and one fixed-length record per plane. Most offsets are chained from the
 * one before, so widening or inserting a field shifts every later one. A few are plain literals
 * that match derived values only by hand. Implementers also get every member of iAchievements and
 * iGlobals.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game.common.iGlobals;

public interface iSave extends iAchievements, iGlobals
{
	/*****************************************************************************************************************************
	 * Offset Header
	/***************************************************************************************************************************/
	public final int sav_HEADER_COMPANY		 =	0;
	public final int sav_HEADER_GAME_ID		 =	1;
	public final int sav_HEADER_GAME_VERSION =	2;
	public final int sav_HEADER_SYSTEMFLAGS	 =	3;
	public final int sav_HEADER_LANGUAGE	 =	4;
	public final int sav_HEADER_CHECKSUM0	 =	5;
	public final int sav_HEADER_CHECKSUM1	 =	6;
	public final int sav_HEADER_CHECKSUM2	 =	7;
	public final int sav_HEADER_CHECKSUM3	 =	8;
	
	/**
	 * One past sav_HEADER_CHECKSUM3 (8), so the header covers positions 0 to 8 and anything at
	 * this offset follows it.
	 */
	public final int sav_HEADER_SIZE		 =	9;
	public final String sav_INSTALL_NAME     = "PANIC_FLIGHT_FREE";
	
	/**
	 * flags values
	 */
	public final int sav_SYSTEMFLAG_INIT		     = 0x01;
	/**
	 * The system flags are single bits 0x01 to 0x80, each used once, so all eight fit one 8-bit
	 * value, combine with | and test with &; VIBRATION_WORKS is 0x02, below VIBRATION at 0x04.
	 */
	public final int sav_SYSTEMFLAG_VIBRATION		 = 0x04;
	public final int sav_SYSTEMFLAG_VIBRATION_WORKS	 = 0x02;
	public final int sav_SYSTEMFLAG_PAD              = 0x08;
	public final int sav_SYSTEMFLAG_ACCELERATOR      = 0x10;
	public final int sav_SYSTEMFLAG_MUSIC_ON        = 0x20;
	public final int sav_SYSTEMFLAG_SFX_ON          = 0x40;
	public final int sav_SYSTEMFLAG_ACTIVATED_BT    = 0x80;
	
	/*****************************************************************************************************************************
	 * Common
	 /***************************************************************************************************************************/
	public final int sav_COMMON_LAST_SCREEN		     =	  0;
	public final int sav_COMMON_GAME_MODE		     =    1;
	/**
	 * From 241 to sav_COMMON_SIZE (263) there are 263 − 241 = 22 positions.
	 */
	public final int sav_COMMON_ACHIEVEMENTS         =   241;
	public final int sav_COMMON_SIZE                 =   263; 
	
	/*****************************************************************************************************************************
	 * Context
	/***************************************************************************************************************************/
	public final int sav_CONTEXT_OFFSET_HEADER	 =	  0;
	/**
	 * APPDATA and SCORES both resolve to 9, directly after the header, so they name the same
	 * position.
	 */
	public final int sav_CONTEXT_OFFSET_APPDATA	 =	  sav_HEADER_SIZE;
	public final int sav_CONTEXT_OFFSET_SCORES   =	  sav_HEADER_SIZE;
	/**
	 * Worked: 0 + 9 + 263 = 272, the first position after header and common block; changing either
	 * size moves it.
	 */
	public final int sav_CONTEXT_OFFSET_SLOTSDATA=	  sav_CONTEXT_OFFSET_HEADER + sav_HEADER_SIZE + sav_COMMON_SIZE;
	/**
	 * Equal to sav_HEADER_SIZE by value only; as a separate literal it does not follow a change to
	 * that constant.
	 */
	public final int sav_CONTEXT_SIZE_HEADER	 =	  9;
	
	public final String sav_STORAGE_NAME		 =    "savPF_F2P";
	public final int sav_STORAGE_SIZE_MAX		 =    4096 * 2;
	public final int sav_CONTEXT_SIZE_OF_NAME	 =		18;
	public final int sav_CONTEXT_SIZE_OF_SCORE	 =		4;
	public final int sav_CONTEXT_SIZE_OF_PLANE	 =		1;
	public final int sav_CONTEXT_SIZE_OF_TYPE	 =		1;
	/**
	 * 18 + 4 + 1 + 1 = 24 positions per score entry, so the 10 entries of sav_CONTEXT_SCORE_NB
	 * span 240.
	 */
	public final int sav_CONTEXT_SIZE_OF_1_SCORE	 =		sav_CONTEXT_SIZE_OF_NAME + sav_CONTEXT_SIZE_OF_SCORE + sav_CONTEXT_SIZE_OF_PLANE + sav_CONTEXT_SIZE_OF_TYPE;
	public final int sav_CONTEXT_SCORE_NB		 =		10;


/*****************************************************************************************************************************
 * Slots
/***************************************************************************************************************************/
	public final int sav_SLOT_OFFSET_SAVECTX		 =	4513;
	public final int sav_SLOT_0		 =			    0;
	/**
	 * With sav_SLOT_NB at 1, sav_SLOT_0 is the only index below it.
	 */
	public final int sav_SLOT_NB										 =			1;
	
	public final int sav_PLANE_NB	 =			    20;
	public final int sav_GAME_PLANE_NB	 =			10;

	public final int sav_MISSION_MAX = 40;
	public final int sav_GAME_MISSION_NB	 =			9;


	public final int sav_SLOT_VERSION	 =			    1;
	
	public final int sav_SLOT_FLAGS		 =			    0;	
	/**
	 * flags values
	 */
	public final int sav_SLOTFLAG_INITIALIZED  = 0x01;
	/**
	 * Slot flags are the distinct bits 0x01 to 0x20, combinable in one value.
	 */
	public final int sav_SLOTFLAG_CONTINUE	= 0x02;
	public final int sav_SLOTFLAG_GAME_WON  = 0x04;
	public final int sav_SLOTFLAG_LIKEDFB	= 0x08;
	public final int sav_SLOTFLAG_CONNECTFB	= 0x10;
	public final int sav_SLOTFLAG_CONNECTTW	= 0x20;
	

	
		
	/**
	 * microgame
	 */
	public final int sav_GAME_TUTO_NB	 =			11;
	public final int sav_TUTORIAL_STEP	 =			10;
	/**
	 * 66 is one past sav_GAME_QUEST03_FLAGS (65), so it follows the third quest record directly.
	 */
	public final int sav_GAME_FEATURES			 =	66;

	

	public final int sav_QUEST_ID	 			= 0;
	public final int sav_QUEST_PARAM01	 		= sav_QUEST_ID					+		1;
	public final int sav_QUEST_PARAM02			= sav_QUEST_PARAM01					+		4;
	public final int sav_QUEST_AEROCOINS_GET	=		sav_QUEST_PARAM02					+		4;
	public final int sav_QUEST_AEROCOINS_SPENT	=		sav_QUEST_AEROCOINS_GET				+		4;
	/**
	 * A quest record is a 1-position ID followed by four 4-position fields, so FLAGS lands at 1 +
	 * 4 × 4 = 17.
	 */
	public final int sav_QUEST_FLAGS	 		= 		sav_QUEST_AEROCOINS_SPENT			+		4;
	
	/**
	 * 17 + 1 = 18, the length of one quest record, so quest n starts 18 × (n − 1) after quest 1.
	 */
	public final int sav_NEXT_QUEST_OFFSET					=	17 + 1;
	/**
	 * Quest 1 repeats the record layout from 12: ID 12, PARAM01 13, PARAM02 17, GET 21, SPENT 25,
	 * FLAGS 29.
	 */
	public final int sav_GAME_QUEST01_ID	 				= 12;
	public final int sav_GAME_QUEST01_PARAM01	 		= sav_GAME_QUEST01_ID					+		1;
	public final int sav_GAME_QUEST01_PARAM02			= sav_GAME_QUEST01_PARAM01					+		4;
	public final int sav_GAME_QUEST01_AEROCOINS_GET	=		sav_GAME_QUEST01_PARAM02					+		4;
	public final int sav_GAME_QUEST01_AEROCOINS_SPENT	=		sav_GAME_QUEST01_AEROCOINS_GET				+		4;
	public final int sav_GAME_QUEST01_FLAGS	 		= 		sav_GAME_QUEST01_AEROCOINS_SPENT			+		4;	

	/**
	 * 12 + 18 = 30, directly after quest 1's FLAGS at 29.
	 */
	public final int sav_GAME_QUEST02_ID	 = sav_GAME_QUEST01_ID					+sav_NEXT_QUEST_OFFSET;
	public final int sav_GAME_QUEST02_PARAM01	 		= sav_GAME_QUEST02_ID					+		1;
	public final int sav_GAME_QUEST02_PARAM02			= sav_GAME_QUEST02_PARAM01					+		4;
	public final int sav_GAME_QUEST02_AEROCOINS_GET	=		sav_GAME_QUEST02_PARAM02					+		4;
	public final int sav_GAME_QUEST02_AEROCOINS_SPENT	=		sav_GAME_QUEST02_AEROCOINS_GET				+		4;
	public final int sav_GAME_QUEST02_FLAGS	 		= 		sav_GAME_QUEST02_AEROCOINS_SPENT			+		4;
		
	/**
	 * 12 + 36 = 48; this record's FLAGS sits at 65.
	 */
	public final int sav_GAME_QUEST03_ID				= sav_GAME_QUEST01_ID					+sav_NEXT_QUEST_OFFSET * 2;
	public final int sav_GAME_QUEST03_PARAM01	 		= sav_GAME_QUEST03_ID					+		1;
	public final int sav_GAME_QUEST03_PARAM02			= sav_GAME_QUEST03_PARAM01					+		4;
	public final int sav_GAME_QUEST03_AEROCOINS_GET		=		sav_GAME_QUEST03_PARAM02				+		4;
	public final int sav_GAME_QUEST03_AEROCOINS_SPENT	=		sav_GAME_QUEST03_AEROCOINS_GET				+		4;
	public final int sav_GAME_QUEST03_FLAGS	 		= 		sav_GAME_QUEST03_AEROCOINS_SPENT			+		4;

	/**
	 * Game Features
	 */
	public final int GAME_FEATURES_DEFAULT		= 32;
	public final int sav_PLANE_FLIGHT_MILES			= 1;
	/**
	 * Both are negative, so neither can equal a non-negative index.
	 */
	public final int sav_RECORD_PLAYER		= -2;
	public final int sav_RECORD_NONE		= -1;
		
	public final int sav_RECORD_NB				= 10;
	public final int sav_RECORD_PARAM_TYPE		= 0;
	public final int sav_RECORD_PARAM_SCORE		= sav_RECORD_PARAM_TYPE	+	1;
	public final int sav_RECORD_PARAM_PLANE		= sav_RECORD_PARAM_SCORE	+	1;
	/**
	 * 3 counts the per-record parameters TYPE, SCORE and PLANE at 0, 1 and 2.
	 */
	public final int sav_RECORD_PARAM_MAX		= sav_RECORD_PARAM_PLANE	+	1;
	
	/**
	 * Plane record offsets: flag at 0, FLIGHT_MILES at 1, INFINITE_RECORD at 5, and the first
	 * mission score at 9.
	 */
	public final int sav_PLANE_INFINITE_RECORD			 	=	sav_PLANE_FLIGHT_MILES		+	4;
	public final int sav_PLANE_NB_LOOPING					=	209;
	
	public final int sav_PLANE_INFO_FLAG					=	0;
	

	// mission
	public final int sav_PLANE_MISSION_01_SCORE			= sav_PLANE_INFINITE_RECORD	+		4;
	/**
	 * A literal: 169 − 9 = 160 positions separate it from the first mission score, room for
	 * sav_MISSION_MAX (40) scores of 4; 40 more, one per mission, reach sav_PLANE_NB_LOOPING at
	 * 209.
	 */
	public final int sav_PLANE_MISSION_01_FLAGS			= 169;

	/**
	 * general
	 */
	public final int sav_PLANE_PARAM_01					=	sav_PLANE_NB_LOOPING		+	4;
	public final int sav_PLANE_CUSTO					=	sav_PLANE_PARAM_01		+	1;
	/**
	 * 209 + 4 = 213, then 214, then 214 + 4 = 218, the length of one plane record.
	 */
	public final int sav_PLANE_INFO_NB						=	sav_PLANE_CUSTO		+	4;
	
	
	/**
	 * Starts 4 after sav_GAME_FEATURES (66); the counters run 70, 74, 78, 82, 86, then LASTPLANE
	 * at 90 takes 1, COINS 91, FC 95.
	 */
	public final int sav_SLOT_BONUSGET		=	70;
	public final int sav_SLOT_MALUSGET		=	sav_SLOT_BONUSGET		+	4;
	public final int sav_SLOT_SPEND_COINS		=	sav_SLOT_MALUSGET		+	4;
	public final int sav_SLOT_SPENDFC		=	sav_SLOT_SPEND_COINS		+	4;
	public final int sav_SLOT_ACCIDENT		=	sav_SLOT_SPENDFC		+	4;
	public final int sav_SLOT_LASTPLANE		=	sav_SLOT_ACCIDENT 	+	4;
	public final int sav_SLOT_COINS			=	sav_SLOT_LASTPLANE 		+	1;
	public final int sav_SLOT_FC			=	sav_SLOT_COINS 				+	4;
	/**
	 * 95 + 4 = 99; the mission lock table takes 40 positions and the tutorial one 10, putting
	 * LASTMISSION at 149 and UPDATE_NUMBER at 150.
	 */
	public final int sav_SLOT_MISSION_LOCK_STATUS	=	sav_SLOT_FC 		+	4;
	public final int sav_SLOT_TUTOMISSION_LOCK_STATUS	=	sav_SLOT_MISSION_LOCK_STATUS 	+	40;
	public final int sav_SLOT_LASTMISSION	=	sav_SLOT_TUTOMISSION_LOCK_STATUS 	+	10;

	public final int sav_SLOT_UPDATE_NUMBER = sav_SLOT_LASTMISSION 	+	1;

	/**
	 * UPDATE_NUMBER gets 3 positions, so the first plane record starts at 153.
	 */
	public final int sav_SLOT_PLANE_FLAG_01	=	sav_SLOT_UPDATE_NUMBER 				+	3;
	
	/**
	 * 152 is the last of the three positions from 150 to 152 between UPDATE_NUMBER and
	 * PLANE_FLAG_01.
	 */
	public final int sav_SLOT_DUMMY							=	152;
	
	/**
	 * 153 + 20 × 218 = 4513, the same value as the literal sav_SLOT_OFFSET_SAVECTX, which does not
	 * follow this sum when it changes; adding sav_CONTEXT_OFFSET_SLOTSDATA (272) gives 4785, below
	 * sav_STORAGE_SIZE_MAX (8192).
	 */
	public final int sav_SLOT_STATIC_SIZE					=	sav_SLOT_PLANE_FLAG_01 		+	sav_PLANE_NB * sav_PLANE_INFO_NB;
	
	

	/**
	 * flags values
	 */		
	public final int MISSION_FLAG_BOUGHT  = 0x01;
	/**
	 * Seven distinct bits, 0x01 to 0x40.
	 */
	public final int MISSION_FLAG_UNLOCK = 0x02;
	public final int MISSION_FLAG_IS_NEW     = 0x04;
	public final int MISSION_FLAG_IS_DONE    = 0x08;
	public final int MISSION_FLAG_SCORE_GOLD = 0x10;
	public final int MISSION_FLAG_COINS_PERFECT = 0x20;
	public final int MISSION_FLAG_CLOUDS_PERFECT = 0x40;
	
	
	public final int PLANE_FLAG_BOUGHT  = 0x01;
	public final int PLANE_FLAG_UNLOCK = 0x02;
	public final int PLANE_FLAG_NEW     = 0x04;
	
	/**
	 * These reuse 0x01 to 0x10 under other names than the MISSION_FLAG_ values of the same number,
	 * so a stored value reads only against the set it was written with.
	 */
	public final int PLANE_MISSION_SCORE_GOLD = 0x01;
	public final int PLANE_MISSION_SCORE_SILVER = 0x02;
	public final int PLANE_MISSION_SCORE_BRONZE = 0x04;
	public final int PLANE_MISSION_COINS_PERFECT = 0x08;
	public final int PLANE_MISSION_CLOUDS_PERFECT = 0x10;
	
	/**
	 * quest values
	 */
	public final int QUEST_FLAGS_NEW = 0x01;
	/**
	 * Five distinct bits, 0x01 to 0x10.
	 */
	public final int QUEST_FLAGS_UPDATE = 0x02;
	public final int QUEST_FLAGS_SUCCESS = 0x04;
	public final int QUEST_FLAGS_DONE = 0x08;
	public final int QUEST_FLAGS_NONE = 0x10;

	/**
	 * customization values
	 */
	public final int PLANCE_CUSTO_01				= 0x01;
	/**
	 * _n is 1 << (n − 1), e.g. _10 = 1 << 9 = 0x200; from _17 (0x10000) on they need more than 16
	 * bits.
	 */
	public final int PLANCE_CUSTO_02				= 0x02;
	public final int PLANCE_CUSTO_03				= 0x04;
	public final int PLANCE_CUSTO_04				= 0x08;
	public final int PLANCE_CUSTO_05				= 0x10;
	public final int PLANCE_CUSTO_06				= 0x20;
	public final int PLANCE_CUSTO_07				= 0x40;
	public final int PLANCE_CUSTO_08				= 0x80;
	public final int PLANCE_CUSTO_09				= 0x100;
	public final int PLANCE_CUSTO_10				= 0x200;
	public final int PLANCE_CUSTO_11				= 0x400;
	public final int PLANCE_CUSTO_12				= 0x800;
	public final int PLANCE_CUSTO_13				= 0x1000;
	public final int PLANCE_CUSTO_14				= 0x2000;
	public final int PLANCE_CUSTO_15				= 0x4000;
	public final int PLANCE_CUSTO_16				= 0x8000;
	public final int PLANCE_CUSTO_17				= 0x10000;
	public final int PLANCE_CUSTO_18				= 0x20000;
	public final int PLANCE_CUSTO_19				= 0x40000;
	public final int PLANCE_CUSTO_20				= 0x80000;
 

	/**
	 * Two bits per entry; TAKEN and USED are bit indices 0 and 1 within that group, not masks.
	 */
	public final int sav_KEYCTX_NB_BITS 						=		2;
	public final int sav_KEYCTX_TAKEN							=		0; 
	public final int sav_KEYCTX_USED		    				=		1;
	
	public final int sav_DLGCTX_NB_BITS 						=		1;
	/**
	 * The dialog, enemy and object groups each have one bit, so their only index is 0.
	 */
	public final int sav_DLGCTX_DISPLAYED		    			=		0;

	public final int sav_ENEMYCTX_NB_BITS 						=		1;
	public final int sav_ENEMYCTX_DESTROYED		    			=		0;

	public final int sav_OBJECTCTX_NB_BITS 						=		1;
	public final int sav_OBJECTCTX_TAKEN		    			=		0;

	/**
	 * Two bits per entry, as for keys, but here index 0 is VISITED and index 1
	 * BREAKABLE_DESTROYED.
	 */
	public final int sav_PFCTX_NB_BITS 						=		2;
	public final int sav_PFCTX_BREAKABLE_DESTROYED		    	=		1;
	public final int sav_PFCTX_VISITED		    				=		0;

	public final int sav_ALL_ACCIDENT	 = 31;

}
