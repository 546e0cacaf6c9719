/*
 * Keeps the game's persistent state in one byte buffer and gives typed access to it.
 * sav_InitStatics sizes the buffer and loads it from the platform store. It then binds the static
 * data tables and either loads the save or rebuilds defaults when the identity bytes or checksum
 * do not match. The buffer holds a 272-byte header area (identity bytes, flags, language, a 32-bit
 * checksum and ten score records) followed by one slot. That slot is copied into sav_sSlot for
 * play and copied back by sav_SaveCurrentGame. Most accessors read or write fixed byte offsets
 * inside sav_sSlot per plane, mission or tutorial, and some also post analytics events or popups.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.manager.cAnalyticsManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CPlatform;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CRawData;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IDeviceInfo;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_IGameManager;

/**
 * All members are static, so the buffers and tables are shared state that only exists between
 * sav_InitStatics and sav_FreeStatics.
 */
public class cSave implements iSave, iMenu, T_IGameManager, P_IDeviceInfo {

	/**
	 * Display names of the ten score records, kept parallel to sav_sRecordTable row by row;
	 * sav_OrderScore swaps both together.
	 */
	public		static String[]			sav_sRecordName;
	/**
	 * Ten rows of {type, score, plane}, where type -1 marks an empty row and -2 marks the local
	 * player's row.
	 */
	public		static int[][]			sav_sRecordTable;
	public		static int[]			T_FEATURES;
	public		static int[]			T_PRICE;
	public		static short[]			T_MISSION_DATA;
	public		static short[]			T_UNLOCK_TABLE;
	public		static short[]			T_GIFT;
	public		static short[]			T_QUEST;
	public		static short[]			T_QUEST_TITLE_DISPLAY;
	public		static short[]			T_UPGRADE_OBJECT_DATA;
	public		static short[]			T_PLANE_UPGRADE_LIST;
	public		static int[]			T_OFFER;
	public		static int[]			T_AEROCOINS_OFFER;
	static short[]			T_PAYBONUS_DATA;
	public      static short[]         T_PLANE_DATA;

	public	static final String		sav_STRING_NO_SCORE			= "NoScore";

	public	static int 				sav_sLanguage;
	/**
	 * Header byte 3; sav_SaveCompleteData always sets bit 1 before writing it, and a fresh save
	 * additionally gets 0x60 in memory.
	 */
	public	static int 				sav_sSystemFlags;
	public	static boolean			sav_sIsActive				= false;	

	static	int						sav_sEnemyCtxOffset;
	static	int						sav_sSlotsDataSize;
	static	int						sav_sNbEnemies;
	public	static int				sav_sDialogCtxOffset;
	static	int						sav_sNbDialogs;
	static	int						sav_sObjectCtxOffset;
	static	int						sav_sNbObjects;
	static	int						sav_sPfCtxOffset;
	static	int						sav_sNbPF;
	/**
	 * Whole persisted image: 272 header bytes then sav_sSlotsDataSize slot bytes, loaded and saved
	 * through P_CPlatform.
	 */
	public	static byte[]			sav_sStorage;
	/**
	 * Allocated with the same length as sav_sStorage.
	 */
	public	static byte[]			sav_sServerStorage;
	/**
	 * Version returned by the last sav_SaveCompleteData call.
	 */
	public	static long				sav_sVersion;
	/**
	 * Byte size of one slot; with every context count at zero it is 4513.
	 */
	static	int						sav_s1SlotSize;

	public	static String[]			sav_sListMissions;
	public	static String[]			sav_sListPlanes;
	public	static String[]			sav_sListUpgrades;
	public	static String[]			sav_sListPlayModes;
	public	static String[]			sav_sListTutorials;
	public	static String[]			sav_sListFCPrice;
	public	static String[]			sav_sListGameplayFeatures;

	static	int						sav_sKeyCtxOffset;

	// Game's management datas
	static	byte[]					sav_sGameManagerData;
	/**
	 * Always 0 here, so slot data starts right after the 272-byte header.
	 */
	static	int						sav_sCurrentSlot;
	/**
	 * Working copy of the current slot; game code edits this array and it only reaches
	 * sav_sStorage when saved.
	 */
	public static byte[]			sav_sSlot;
	public	static boolean			sav_sSavingAlreadyInit;


	/**
	 * Command values for sav_LoadSaveData: LOAD copies storage into sav_sSlot, anything else
	 * copies sav_sSlot into storage.
	 */
	static final byte			sav_CMD_LOAD					= 0;
	static final byte			sav_CMD_SAVE					= 1;
	/**
	 * These three identity bytes lead the header; sav_IsSaveValid rejects a save if any one
	 * differs.
	 */
	static final byte			sav_GAME_VERSION				= 1;
	static final byte			sav_GAME_ID						= 16;
	static final byte			sav_COMPANY_ID					= 6;

	public static boolean sav_InitStatics() {

		// Counts are zeroed first because the slot layout below is derived from them.
		sav_sNbPF											= 0;
		sav_sNbDialogs										= 0;
		sav_sNbObjects										= 0;
		sav_sNbEnemies										= 0;
		sav_sRecordTable		 							= new int[10][3];
		sav_sRecordName								        = new String[10];

		// Slot Context size Computation
		// playfields : 2 bits per pf * nbpf
		// dialogs : 1 bit per dialog * nbdialogs
		// objects : 1 bit per object * nbobjects
		// enemies : 1 bit per enemy * nbenemies

		sav_s1SlotSize = ((((sav_sNbObjects*1)+7)>>3)+4513);
		sav_sPfCtxOffset = sav_s1SlotSize;

		sav_s1SlotSize += (((sav_sNbPF*2)+7)>>3);
		sav_sDialogCtxOffset = sav_s1SlotSize;

		sav_s1SlotSize += (((sav_sNbDialogs*1)+7)>>3);
		sav_sObjectCtxOffset = sav_s1SlotSize;

		sav_s1SlotSize += (((sav_sNbObjects*1)+7)>>3);
		sav_sEnemyCtxOffset = sav_s1SlotSize;

		sav_s1SlotSize += (((sav_sNbEnemies*1)+7)>>3);
		sav_sSlotsDataSize = sav_s1SlotSize*1;
		sav_sCurrentSlot = 0;

		P_CDebug.dvaAssert2(sav_sStorage, "sav_sStorage" ) ;

		// 272 extra bytes hold the header area placed before the slot, giving 4785 bytes with the
		// current counts.
		sav_sStorage		= new byte[sav_sSlotsDataSize + 272];
		sav_sServerStorage	= new byte[sav_sStorage.length];
		sav_sSlot			= new byte[sav_s1SlotSize]; 
		// The buffer is filled from the platform store before validation reads its header.
		P_CPlatform.dvaLoadCtx(sav_sStorage);

		// Tables are bound before loading or resetting, because both paths index T_FEATURES,
		// T_MISSION_DATA, T_PRICE and T_PLANE_DATA.
		T_FEATURES                    						= iUpdate6.STATIC_T_FEATURES;
		T_PRICE                    							= iPrice5.STATIC_T_PRICE;
		T_PAYBONUS_DATA    									= iLevel.STATIC_T_PAYBONUS_DATA;
		T_PLANE_DATA     									= iLevel.STATIC_T_PLANE_DATA; 
		T_MISSION_DATA 										= iLevel.STATIC_T_MISSION_DATA;
		T_UNLOCK_TABLE 										= iLevel.STATIC_T_UNLOCK_TABLE;
		T_GIFT 												= iLevel.STATIC_T_GIFT;
		T_QUEST								            	= iLevel.STATIC_T_QUEST;
		T_QUEST_TITLE_DISPLAY								= iLevel.STATIC_T_QUEST_TITLE_DISPLAY;
		T_AEROCOINS_OFFER 									= iLevel.STATIC_T_AEROCOINS_OFFER;
		T_UPGRADE_OBJECT_DATA								= iLevel.STATIC_T_UPGRADE_OBJECT_DATA;
		T_PLANE_UPGRADE_LIST								= iLevel.STATIC_T_PLANE_UPGRADE_LIST;		
		T_OFFER							            		= iLevel.STATIC_T_OFFER;

		sav_LoadEventsForAnalytics();

		// An invalid or absent save is wiped and rebuilt; sav_InitializeSaveGame also writes it
		// back through sav_GameReset.
		boolean loaded = sav_IsSaveValid();
		if (loaded) 		sav_LoadCurrentGame();
		else sav_InitializeSaveGame(true);

		// Applied after the reset, which zeroed the flags, so the 0x60 bits exist only in memory
		// until the next save.
		if (!loaded)        sav_sSystemFlags|= 0x60 ;

		return loaded ; 
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_FreeStatics() {

		sav_sGameManagerData	= null;
		sav_sSlot				= null;
		sav_sStorage			= null;
		sav_sServerStorage		= null;
		T_PAYBONUS_DATA			= null;
		T_PLANE_DATA			= null;
		T_MISSION_DATA			= null;
		T_UNLOCK_TABLE			= null;
		T_FEATURES				= null;
		T_OFFER					= null;
		T_AEROCOINS_OFFER   	= null;
		T_PRICE                 = null;
		T_GIFT 					= null;
		T_QUEST					= null;
		T_QUEST_TITLE_DISPLAY	= null;
		T_UPGRADE_OBJECT_DATA	= null;
		T_PLANE_UPGRADE_LIST	= null;
		sav_sRecordTable		= null;

		// Entries are cleared one by one before the array itself is released.
		for(int i = 0; i  < 10; i ++)
		{
			sav_sRecordName[i] = null;
		}

		sav_sRecordName		= null;

		sav_FreeEventsForAnalytics();

	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_LoadCurrentGame() {

		// GameSave
		P_CPlatform.dvaLoadCtx(sav_sStorage);
		sav_LoadSaveData(sav_sCurrentSlot, sav_CMD_LOAD);
		sav_LoadScore() ;
		// missions unlocked
		if (sav_sSlot[9] < T_FEATURES[6] )
		{
			// Only the difference is initialised, so progress on missions already stored is kept.
			int to_add = T_FEATURES[6] - sav_sSlot[9];

			for (int i = 0; i < to_add; i++)
			{
				sav_SetMissionDefaultNewStatus( sav_sSlot[9] + i, true );
			}
			sav_sSlot[9] = (byte)T_FEATURES[6]; 
		}

		// planes unlocked
		if (T_FEATURES[1] > sav_sSlot[10]) 
		{
			int to_unlock = T_FEATURES[1] - sav_sSlot[10];

			for (int i = 0; i < to_unlock; i++)
			{
				sav_SetPlaneDefaultStatus		( sav_sSlot[10] + i, true);
			}
			sav_sSlot[10] = (byte)T_FEATURES[1];
		}
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_SaveCurrentGame(boolean _appQuit) {

		sav_SaveScore() ;
		sav_LoadSaveData(sav_sCurrentSlot, sav_CMD_SAVE);
		long version = sav_SaveCompleteData();
		sav_sVersion = version;
		// Marks that a save has happened during this run.
		sav_sIsActive = true;

	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_Load(final int _slot, final int _offset, final int _type) {

		P_CRawData.dvaSetData(sav_sStorage);
		P_CRawData.dvaSetCurrentBit((((sav_s1SlotSize*_slot)+272+_offset)<<3));
		return P_CRawData.dvaReadBits(_type);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_Save(final int _slot, final int _offset, final int _value, final int _type) {

		P_CRawData.dvaSetData(sav_sStorage);
		P_CRawData.dvaSetCurrentBit((((sav_s1SlotSize*_slot)+272+_offset)<<3));
		P_CRawData.dvaWriteBits(_value, _type);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_LoadBuffer(int _offset, byte[] _bufferOut, int _bufferOffset, int _bufferLength) {

		P_CSystem.dvaArraycopy(sav_sStorage, _offset, _bufferOut, _bufferOffset, _bufferLength);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SaveBuffer(int _offset, byte[] _bufferIn, int _bufferOffset, int _bufferLength) {

		P_CSystem.dvaArraycopy(_bufferIn, _bufferOffset, sav_sStorage, _offset, _bufferLength);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static String sav_LoadString(int _index) {

		int p_nIndex= _index;
		final int len = (sav_sStorage[p_nIndex++] & 0xff);
		final byte tBytes[] = new byte[len];
		for (int i=0; i<tBytes.length; i++) tBytes[i]=sav_sStorage[p_nIndex++];
		return new String(tBytes);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SaveString(String _s, int _index, int _nbChars) {

		int p_nIndex= _index;
		byte tBytes[] = _s.getBytes();
		int len = tBytes.length;
		if (len > _nbChars)
			len = _nbChars;

		sav_sStorage[p_nIndex++] = (byte) len;
		for (int i=0; i<len; i++) 		
			sav_sStorage[p_nIndex++] = tBytes[i];
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static boolean sav_IsSaveValid() {

		boolean ret = true;
		P_CRawData.dvaSetData(sav_sStorage);
		P_CRawData.dvaSetCurrentBit(0);
		byte companyid = (byte)P_CRawData.dvaReadBits(8);
		byte gameid = (byte)P_CRawData.dvaReadBits(8);
		byte gameversion = (byte)P_CRawData.dvaReadBits(8);
		sav_sSystemFlags = (byte)P_CRawData.dvaReadBits(8);
		sav_sLanguage = (byte)P_CRawData.dvaReadBits(8);
		int checksum = P_CRawData.dvaReadBits(16) << 16;
		checksum += P_CRawData.dvaReadBits(16);

		if ((companyid != sav_COMPANY_ID) || (gameid != sav_GAME_ID) || (gameversion != sav_GAME_VERSION)) 		
			ret = false;
		else  {
			// Sums every byte from offset 9 to the end of the buffer (9 + size + 263 = size +
			// 272), so the checksum bytes 5 to 8 are themselves excluded.
			final int sum = sav_ComputeCheckSum(9, sav_sSlotsDataSize + 263);
			if (sum != checksum) ret = false;
		}
		return ret;
	}

	/**
	 * Checks one bit in sav_sGameManagerData. Dialog resource ids start at 423, and their bits
	 * follow ((nbPF*4)+7) bytes. With nbPF 0, dialog 423 maps to bit 56.
	 */
	public static boolean sav_IsDialogSaveContext(final int _dlgRscID) {

		P_CRawData.dvaSetData(sav_sGameManagerData);
		P_CRawData.dvaSetCurrentBit(((((sav_sNbPF*4)+7)<<3))+(_dlgRscID-423));
		return (P_CRawData.dvaReadBits(1) != 0);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_SetDialogSaveContext(final int _dlgRscID, boolean _set) {

		P_CRawData.dvaSetData(sav_sGameManagerData);
		P_CRawData.dvaSetCurrentBit(((((sav_sNbPF*4)+7)<<3))+(_dlgRscID-423)); 
		P_CRawData.dvaWriteBits(_set?1:0,1);	

	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static boolean sav_IsDialogAlreadyPlayed(int _dlgRscID) {

		boolean ret = false;
		if (sav_IsDialogSaveContext(_dlgRscID)) {
			ret = T_CMisc.Tmis_Bitfield_Check(sav_sSlot, _dlgRscID-423, 0/*_mode*/, 1, (sav_sDialogCtxOffset));
		}
		return ret;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetObjectUniqueID(final int _curPlayfield, final int _idObject) { 

		P_CRawData.dvaSetData(sav_sGameManagerData);
		P_CRawData.dvaSetCurrentBit(((_curPlayfield*2)+7)<<3); 
		return P_CRawData.dvaReadBits(16) + _idObject;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetEnemyUniqueID(final int _curPlayfield, final int _idEnemy) {

		P_CRawData.dvaSetData(sav_sGameManagerData);
		P_CRawData.dvaSetCurrentBit((((sav_sNbPF*2)+7)+(_curPlayfield*2))<<3);	
		return P_CRawData.dvaReadBits(16) + _idEnemy;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_LoadSaveData(final int _slot,  final int _cmd ) {

		P_CRawData.dvaSetData(sav_sStorage);
		P_CRawData.dvaSetCurrentBit(((sav_s1SlotSize * _slot) + 272)<<3);	

		if (_cmd == sav_CMD_LOAD) {
			for (int i = 0; i < sav_s1SlotSize; i++) 	sav_sSlot[i] = (byte)P_CRawData.dvaReadBits(8);
		}
		else {
			for (int i = 0; i < sav_s1SlotSize; i++) 	P_CRawData.dvaWriteBits(sav_sSlot[i]&0xff, 8) ;	
		}

	}


	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static long sav_SaveCompleteData() {

		P_CRawData.dvaSetData(sav_sStorage);
		P_CRawData.dvaSetCurrentBit(0);

		P_CRawData.dvaWriteBits(sav_COMPANY_ID, 8);
		P_CRawData.dvaWriteBits(sav_GAME_ID, 8);
		P_CRawData.dvaWriteBits(sav_GAME_VERSION, 8);

		// Bytes 1 to 8 of sav_sSlot hold a long save counter that grows by one on every save.
		long version = T_CMisc.Tmis_GetLong(sav_sSlot, 1);	
		version++; // new save, version++
		T_CMisc.Tmis_SetLong(sav_sSlot, 1, version);
		sav_sSystemFlags |=1;

		P_CRawData.dvaWriteBits(sav_sSystemFlags, 8);
		P_CRawData.dvaWriteBits(sav_sLanguage, 8);
		int checksum = sav_ComputeCheckSum(9, sav_sSlotsDataSize + 263);
		P_CRawData.dvaWriteBits(checksum>>16, 16);
		P_CRawData.dvaWriteBits(checksum&0xffff, 16);
		P_CPlatform.dvaSaveCtx(sav_sStorage);

		return version;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_ComputeCheckSum(final int _from, final int _size) {

		int sum = 0;
		int curmem = _from;
		for (int i = 0; i < _size; i++) {
			sum += (sav_sStorage[curmem++]&0xff);
		}
		return sum;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_InitializeSaveGame(boolean _first) {

		for (int i = 0; i < sav_sStorage.length; i++) {
			sav_sStorage[i] = 0;
		}

		sav_sLanguage = sav_GetCloserLanguage();
		sav_sSystemFlags = 0 ;
		sav_GameReset(_first);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetCloserLanguage() {

		final String sysLocale = P_CSystem.dvaGetLocale();
		int ret = 0;
		if (sysLocale.equals("fr")||sysLocale.equals("fr_FR")||sysLocale.equals("fr_CA")) ret = 1;
		else if (sysLocale.equals("de")||sysLocale.equals("de_DE")) ret = 2;
		else if (sysLocale.equals("it")||sysLocale.equals("it_IT")) ret = 4;
		else if (sysLocale.equals("es")||sysLocale.equals("es_ES")) ret = 3;
		return ret;
	}


	/**
	 * T_PLANE_DATA has 10 shorts per plane, and field 7 is a price code. T_PRICE stores pairs per
	 * code: index 0 is read here, index 1 by sav_GetPlanePriceFC.
	 */
	public static int sav_GetPlanePriceAC(int _planeIndex) {
		int index = T_PLANE_DATA[_planeIndex * 10 + 7];
		return T_PRICE[ 2 * index + 0]  ;	
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static int sav_GetPlanePriceFC(int _planeIndex) {
		int index = T_PLANE_DATA[_planeIndex * 10 + 7];
		return T_PRICE[ 2 * index + 1 ]  ;
	}


	/**
	 * T_PAYBONUS_DATA has 12 shorts per plane: 4 options of {id, price, unlock price}. Example:
	 * plane 1, option 2 reads index 12+6 = 18, and the price and unlock price are at 19 and 20.
	 */
	public static int sav_GetOptionID(int _planeIndex, int _option) {

		return  T_PAYBONUS_DATA[_planeIndex*3*4 + _option*3 + 0 ] ; 
	}


	public static int sav_GetOptionPrice(int _planeIndex, int _option) {

		return  T_PAYBONUS_DATA[_planeIndex*3*4 + _option*3 + 1] ; 
	}


	public static int sav_GetOptionUnlockPrice(int _planeIndex, int _option) {

		// The stored unlock price is scaled by 100.
		return  T_PAYBONUS_DATA[_planeIndex*3*4 + _option*3 + 2] * 100 ; 
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static boolean sav_IsPlaneOptionAvailable(int _planeIndex, int _option) {

		final int	savHudOffset = (_planeIndex*218) + 153;
		return ((sav_sSlot[savHudOffset+0] & _option) != 0);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_SetPlaneOption(int _planeIndex, int _option,boolean _track) {

		final int	savHudOffset = (_planeIndex*218) + 153;
		sav_sSlot[savHudOffset+0] |= _option;
		if(_track && _planeIndex < sav_sListPlanes.length)
		{
			if((_option & 1) != 0 )
				cAnalyticsManager.am_RegisterEvent(5,-1,sav_sListPlanes[_planeIndex],null);
			else if((_option & 2) != 0 )
				cAnalyticsManager.am_RegisterEvent(11,-1,sav_sListPlanes[_planeIndex],null);
		}
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_RemoveMissionOption(int _planeIndex, int _missionIndex, int _option) {

		int savHudOffset = _planeIndex*218 + 153;
		savHudOffset += _missionIndex + 169;	
		sav_sSlot[savHudOffset] &= ~_option;
	}

	/**
	 * Global mission status bytes start at slot byte 99, one per mission, with the same 1/2/4 bit
	 * meanings as planes.
	 */
	public static void sav_SetMissionOption(int _missionIndex, int _option,boolean _track) {


		int savHudOffset =_missionIndex+99;
		sav_sSlot[savHudOffset] |= _option;
		if(_track&& _missionIndex < sav_sListMissions.length )
		{
			if((_option & 1) != 0 )
				cAnalyticsManager.am_RegisterEvent(6,-1,sav_sListMissions[_missionIndex],null);
			else if((_option & 2) != 0 )
				cAnalyticsManager.am_RegisterEvent(12,-1,sav_sListMissions[_missionIndex],null);
		}
	}

	public static void sav_RemoveMissionOption(int _missionIndex, int _option) {

		int savHudOffset = _missionIndex+99;
		sav_sSlot[savHudOffset] &= ~_option;
	}

	public static boolean sav_IsMissionOptionAvailable(int _missionIndex, int _option) {

		int savHudOffset =_missionIndex+99;
		return (sav_sSlot[savHudOffset] & _option) != 0;
	}


	public static void sav_SetMissionOptionByPlane(int _planeIndex, int _missionIndex, int _option) {

		int savHudOffset = _planeIndex*218 + 153;
		savHudOffset += _missionIndex + 169;
		sav_sSlot[savHudOffset] |= _option;
	}

	public static boolean sav_IsMissionOptionAvailable(int _planeIndex, int _missionIndex, int _option) {

		int savHudOffset = _planeIndex*218 + 153;
		savHudOffset += _missionIndex + 169;
		return (sav_sSlot[savHudOffset] & _option) != 0;
	}

	/**
	 * Mission scores are 4-byte ints at plane record +9 + 4*mission. Example: plane 2, mission 3
	 * gives 589 + 9 + 12 = 610.
	 */
	public static int sav_GetMissionScore(int _planeIndex, int _missionIndex) {

		int    savHudOffset = _planeIndex*218;
		savHudOffset       += 153 ;
		savHudOffset 	   +=9+_missionIndex*4;
		return T_CMisc.__Tmis_GetInt(sav_sSlot, savHudOffset) ;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_SetMissionScore(int _planeIndex, int _missionIndex, int _score) {


		int savHudOffset = _planeIndex*218;
		savHudOffset 	+= 153;
		savHudOffset 	+= 9 + _missionIndex*4;
		T_CMisc.Tmis_SetInt(sav_sSlot, savHudOffset, _score);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void sav_SetTutoOption(int _missionIndex, int _option) {

		int	savHudOffset = _missionIndex+139;

		sav_sSlot[savHudOffset] |= _option;

	}

	public static void sav_RemoveTutoOption(int _missionIndex, int _option) {

		int	savHudOffset = _missionIndex+139;

		sav_sSlot[savHudOffset] &= ~_option;

	}
	public static boolean sav_IsTutoOptionAvailable(int _missionIndex, int _option) {

		int savHudOffset = _missionIndex+139;
		return (sav_sSlot[savHudOffset] & _option) != 0;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_GameReset(boolean _first) {

		long version = 0;
		if (!_first)  version  = T_CMisc.Tmis_GetLong(sav_sSlot, 1);
		for (int i = 0; i < sav_sSlot.length; i++) {

			sav_sSlot[i] = 0;
		}

		if (!_first) T_CMisc.Tmis_SetLong(sav_sSlot, 1, version);

		// sav_GameContinue later ORs bit 0x02 into this same byte.
		sav_sSlot[0] = 1;

		sav_ResetAllScore();

		final int init =32;

		// Slot int at 66 is the gameplay feature bitmask that type-3 gifts OR into; it starts at
		// 32.
		T_CMisc.Tmis_SetInt(sav_sSlot, 66, init);

		sav_sSlot[90]			= (byte)T_FEATURES[0]; 
		sav_sSlot[149]			= (byte)T_FEATURES[5];

		sav_sSlot[9]				= (byte)T_FEATURES[6];
		sav_sSlot[10]				= (byte)T_FEATURES[1];
		sav_sSlot[11]				= (byte)T_FEATURES[10]; 
		T_CMisc.Tmis_SetInt(sav_sSlot, 91, 1000);
		T_CMisc.Tmis_SetInt(sav_sSlot, 95, 300);

		// These loops depend on slot bytes 9, 10 and 11 being set just above.
		for (int i = 0; i < sav_sSlot[9]; i++) {

			sav_SetMissionDefaultNewStatus(i, false);
		}
		for (int j = 0; j < sav_sSlot[11]; j++) {

			sav_SetTutorialDefaultNewStatus(j, false);
		}		

		for (int j = 0; j < sav_sSlot[10]; j++) {

			sav_SetPlaneDefaultStatus(j, false);
		}
		// Byte 12 is read by sav_GetQuestFeatures as a quest index, so its reset value is -1.
		for (int j = 12; j <= 65 ; j++) {

			sav_sSlot[j] = -1;
		}
		sav_SaveCurrentGame(false);
	}	
	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SetMissionDefaultNewStatus(int _missionIndex,boolean _new) {

		int savHudOffset =_missionIndex +99;
		int TableOffset = _missionIndex*11; // Table Size


		sav_sSlot[savHudOffset] = 0;
		if (T_MISSION_DATA[TableOffset+9] == -1)
		{
			sav_sSlot[savHudOffset]  =2;
		}

		final int Price_offset = (T_MISSION_DATA[TableOffset+8]*2);


		// A negative price code counts as free; otherwise both prices in the pair must be at most
		// 0.
		if( Price_offset>=0)
		{
			if (( T_PRICE[Price_offset + 0]<=0 ) && ( T_PRICE[Price_offset + 1]<=0 ))
				sav_sSlot[savHudOffset] |=  1;
		}
		else sav_sSlot[savHudOffset] |=  1;

		if (_new)             sav_sSlot[savHudOffset]|=  4;
	}
	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SetTutorialDefaultNewStatus(int _missionIndex,boolean _new) {

		int savOffset =_missionIndex +139;
		int TableOffset = (_missionIndex +T_FEATURES[7]); // First tuto index in leveltable

		TableOffset *=11;
		// init tuto level
		sav_sSlot[savOffset] = 0;

		if (T_MISSION_DATA[TableOffset+9] == -1)
		{
			sav_sSlot[savOffset]  =2;
		}

		if (_new)             sav_sSlot[savOffset]|=  4;

	}


	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SetPlaneDefaultStatus(int _planeIndex,boolean _new) {

		int savOffset =_planeIndex * 218 + 153;int i=0;	//SAV
		int planeOffset = _planeIndex*10;
		int bonusOffset     =  _planeIndex*(4*3);  // 4 bonus * 3 cell
		int      price           =0;
		int      price2          =0;
		final   int PlaneCode    =T_PLANE_DATA[planeOffset+7]; //Price Planecode 
		price 			=T_PRICE[PlaneCode*2+0];
		price2            =T_PRICE[PlaneCode*2+1];

		sav_sSlot[savOffset + i] = 0;
		if (( price<=0 ) && ( price2<=0 ))    sav_sSlot[savOffset+i] |= ( 1 );	// 0x0001 : free
		if ( T_PLANE_DATA [ planeOffset+8 ] ==-1 )                   sav_sSlot[savOffset+i] |= ( 2 );	// 0x0002 : no unlock needed
		if (_new)           sav_sSlot[savOffset+i] |= ( 4 );	// 0x0004 : new
		// On a device whose manufacturer string is "Sony Ericsson", plane 4 is always marked free
		// and unlocked.
		if (P_CSystem.dvaDeviceManufacturerIs("Sony Ericsson") &&_planeIndex == 4) sav_sSlot[savOffset+i]  |= (2|1);


		T_CMisc.Tmis_SetInt(sav_sSlot,savOffset + 5  , 0);// init infinite score
		for (int j = 0; j < 40 ; j++)
		{
			sav_SetMissionScore(_planeIndex, j, 0);
			// init all mission options for this plane
			sav_sSlot[savOffset  + 169 +j]= 0;
		}
		T_CMisc.Tmis_SetInt(sav_sSlot,savOffset  + 209, 0); // init Plane Nb Loop

		T_CMisc.Tmis_SetInt(sav_sSlot,savOffset  + 214, 0); // init Plane upgrade flags

	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetPlaneNbOfSuccess(int _planeIndex,int _Option)
	{
		int Cupnb=0;
		for(int i=0;i<sav_sSlot[9];i++)
		{
			if(sav_IsMissionOptionAvailable(_planeIndex,i,_Option))
			{
				Cupnb ++;
			}
		}
		return Cupnb;
	}
	/**
	 * Sums that count over every stored plane.
	 */
	static int sav_NbOfSuccess(int _Option)
	{
		int     successNb=0;
		for(int k=0;k<sav_sSlot[10];k++)
		{
			successNb += sav_GetPlaneNbOfSuccess(k,_Option);
		}
		return successNb;
	}
	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetPlaneInfiniteScore(int _planeIndex) {

		final int	savOffset = (_planeIndex*218) + 153;

		return T_CMisc.Tmis_GetInt(sav_sSlot, savOffset  + 5);         
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SetPlaneInfiniteScore(int _planeIndex, int _Dist) {

		final int	savOffset = (_planeIndex*218) + 153;

		T_CMisc.Tmis_SetInt(sav_sSlot, savOffset  + 5, _Dist);

	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetPlaneTotalFlight(int _planeIndex) {

		final int	savOffset = (_planeIndex*218) + 153;

		return T_CMisc.Tmis_GetInt(sav_sSlot, savOffset  + 1);       
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SetPlaneTotalFlight(int _planeIndex, int _Dist) {

		final int	savOffset = (_planeIndex *218) + 153;

		T_CMisc.Tmis_SetInt(sav_sSlot, savOffset  + 1, _Dist);

	}

	//---------------------------------------------------------------------------------------------------------------------------------------------------//

	public static int sav_GetLevelOfParam( int _plane,  int _param ) 
	{
		int value =0;
		if ( _param != 3 ) 
		{ 
			value = T_PLANE_DATA[_plane*10+_param+3];			
			value = cLevel.T_PHYSICS_DATA[(value)*4+1+_param];	
			if ( _param == 1 ) value <<= 8;
		} 
		else 
		{
			if ( T_PLANE_DATA [_plane *10+6] != -1 )
				value |= 1 << T_PLANE_DATA[_plane*10+6];
		}
		int savOffset = (_plane*218) + 153+214;		// upgrade flags
		int custoflag = T_CMisc.Tmis_GetInt( sav_sSlot, savOffset );	
		// T_PLANE_UPGRADE_LIST has 40 shorts per plane: 20 upgrades of two fields, the first being
		// a row of T_UPGRADE_OBJECT_DATA, which has 5 shorts per row.
		int planeoffset = _plane*40+0;

		for ( int i = 0; i < 20; i ++ ) 
		{
			int boost = T_PLANE_UPGRADE_LIST[planeoffset+i*2] * 5;
			boost = T_UPGRADE_OBJECT_DATA [ boost + 0 + _param ];

			if (((1<<i) & custoflag) != 0 )			
			{
				if ( _param == 3 ) 
				{ 
					if ( boost >= 0 )			value |= 1 << boost;
				}
			} 
			else 
			{
				if ( _param != 3 ) 
				{ 
					if ( boost > 0 ) value-=boost;	
					if ( value <= 1 ) value = 1;
				}
			}
		} 
		return value;
	}

	/**
	 * Same base as sav_GetLevelOfParam but ignores the bought flags. Every positive boost is
	 * added, and every non-negative ability bit is ORed. With base 10 and boosts 2 and 3 the
	 * result is 15.
	 */
	public static int sav_GetMaxLevelOfParam( int _plane,  int _param ) 
	{
		int value =0;
		if ( _param != 3 ) 
		{ 
			value = T_PLANE_DATA[_plane*10+_param+3];			
			value = cLevel.T_PHYSICS_DATA[(value)*4+1+_param];	
			if ( _param == 1 ) value <<= 8;
		} 
		else 
		{
			int boost;
			if ( ( boost = T_PLANE_DATA [_plane *10+6] ) != -1 )	value |= 1 << boost;
		}
		int savOffset = (_plane*218) + 153+214;		// upgrade flags
		int custoflag = T_CMisc.Tmis_GetInt( sav_sSlot, savOffset );	
		int planeoffset = _plane*40+0;

		for ( int i = 0; i < 20; i ++ ) 
		{
			int boost = T_PLANE_UPGRADE_LIST[planeoffset+i*2] * 5;
			boost = T_UPGRADE_OBJECT_DATA [ boost + 0 + _param ];
			if ( _param != 3 ) 
			{ 
				if ( boost > 0 )									value += boost;	
			}
			else														
			{
				if ( boost >= 0 )		    	                        value |= 1 << boost;
			}
		} 
		return value;
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//
	public static void sav_SetBonus(int _plane, int _param) {

		int savOffset = (_plane*218) + 153+214;		// upgrade flags

		int custoflag = T_CMisc.Tmis_GetInt( sav_sSlot, savOffset );

		custoflag |= 1<<_param;

		T_CMisc.Tmis_SetInt(sav_sSlot, savOffset, custoflag);	

		int tmp=_plane*40+_param*2;
		int txtIndex =T_PLANE_UPGRADE_LIST[tmp+0];
		if(txtIndex<sav_sListUpgrades.length)
		{
			cAnalyticsManager.am_RegisterEvent(7,-1,sav_sListUpgrades[txtIndex],null);

			if(_plane <sav_sListPlanes.length  )
				cAnalyticsManager.am_RegisterEvent(8,-1,sav_sListUpgrades[txtIndex],sav_sListPlanes[_plane]);
		}




	}	

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static boolean sav_IsBonusAvailable(int _plane, int _param) {

		int savOffset = (_plane*218) + 153+214;		// upgrade flags

		return ( ( T_CMisc.Tmis_GetInt( sav_sSlot, savOffset ) & (1<<_param) ) !=0);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static int sav_GetPlaneNbLoop(int _planeIndex) {

		final int	savOffset = (_planeIndex*218) + 153;

		return T_CMisc.Tmis_GetInt(sav_sSlot, savOffset  + 209);    		
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	static void sav_SetPlaneNbLoop(int _planeIndex, int NbLoop) {

		final int	savOffset = (_planeIndex*218) + 153;

		T_CMisc.Tmis_SetInt(sav_sSlot, savOffset  + 209, NbLoop);  
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	// MANDATORY TO MAKE THE GAME AWARE HE IS A CONTINUE GAME
	static void sav_GameContinue() {
		sav_sSlot[0]=(byte)(0x02|sav_sSlot[0]);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//	

	private static void sav_LoadScore()
	{
		int k=9;
		for(int i=0;i<10;i++)
		{	
			// The type is read signed so that -1 and -2 survive the round trip.
			sav_sRecordTable[i][0]=sav_sStorage[k];k++;
			sav_sRecordTable[i][2]=sav_sStorage[k]&0xFF;k++;
			sav_sRecordTable[i][1]=T_CMisc.__Tmis_GetInt(sav_sStorage, k); k+=4;
			sav_sRecordName[i]=sav_LoadString(k); k+=  18;
		}  

	}
	/**
	 * Mirror of sav_LoadScore, writing the same fields at the same offsets; it must run before the
	 * checksum in sav_SaveCurrentGame.
	 */
	public static void sav_SaveScore()
	{
		int k=9;
		for(int i=0;i<10;i++)
		{
			sav_sStorage[k]= (byte)sav_sRecordTable[i][0] ;k++;
			sav_sStorage[k]= (byte)sav_sRecordTable[i][2] ;k++;
			T_CMisc.Tmis_SetInt(sav_sStorage, k, sav_sRecordTable[i][1]); k+=4;
			sav_SaveString(sav_sRecordName[i],k, 18); k+=18;
		} 
	}


	// Reset all score records with the default name, the player record first
	public static void sav_ResetAllScore(){
		int i;

		for(i=0;i<10;i++){
			sav_sRecordTable[i][0]=-1;// Index;
			sav_sRecordTable[i][1]=0; //score
			sav_sRecordTable[i][2]=0;//planecode
			sav_sRecordName[i]=sav_STRING_NO_SCORE;
		}

		sav_sRecordTable[0][0]=-2;// player ready for name setting
	}

	public static void sav_GetFriendsScore(){
		int i;
		for(i=0;i<10;i++){
			if(sav_sRecordTable[i][0]==-2)i=10;
		}
	}

	/**
	 * Updates only the first row typed -2; with no player row nothing changes.
	 */
	public static void sav_SetPlayerScore(int _score)
	{
		for(int i=0;i<10;i++)
		{
			if(sav_sRecordTable[i][0]==-2)
			{
				sav_sRecordTable[i][1]=_score;
				break;
			}
		}
	}

	public static void sav_SetPlayerPlane(int _plane)
	{
		for(int i=0;i<10;i++)
		{
			if(sav_sRecordTable[i][0]==-2)
			{
				sav_sRecordTable[i][2]=_plane;
				break;
			}
		}
	}

	public static int sav_GetPlayerScore()
	{
		for(int i=0;i<10;i++)
		{
			if(sav_sRecordTable[i][0]==-2) return sav_sRecordTable[i][1];
		}
		return 0;
	}

	// Sort the records by descending score, names follow their records
	public static void sav_OrderScore()
	{
		for(int i=0;i<9;i++)
		{
			for(int j=i+1;j<10;j++)
			{
				int[] player01=sav_sRecordTable[i];
				String strPlayer1=sav_sRecordName[i];
				int[] player02=sav_sRecordTable[j];
				String strPlayer2=sav_sRecordName[j];
				if(player01[1]<player02[1])
				{
					sav_sRecordTable[i]=player02;
					sav_sRecordName[i]=strPlayer2;
					sav_sRecordTable[j]=player01;
					sav_sRecordName[j]=strPlayer1;
				}
			}
		}
	}

	/**
	 * Returns the first non-empty row, in table order, whose score is strictly greater; -1 if
	 * none.
	 */
	public static int sav_GetNextScoreIndex(int _currentscore)
	{
		for(int i=0;i<10;i++)
		{
			if(sav_sRecordTable[i][0]!=-1 && sav_sRecordTable[i][1]>_currentscore) return i;
		}
		return -1;
	}

	public static int sav_GetScoreOfIndex(int _index)
	{
		return sav_sRecordTable[_index][1];
	} 
	public static int sav_GetTypeOfIndex(int _index)
	{
		return sav_sRecordTable[_index][0];
	}
	public static int sav_GetPlaneOfIndex(int _index)
	{
		return sav_sRecordTable[_index][2];
	}
	/**
	 * A player row still holding the default name shows localised text instead: string 91 when the
	 * current screen is 16, else string 85.
	 */
	public static String sav_GetNameOfIndex(int _index)
	{
		String TextToReturn;
		if(__sav_GetTypeOfIndex(_index)==-2 && 	sav_sRecordName[_index].equals(sav_STRING_NO_SCORE))
		{if(P_CMainClass.sCurrentScr==16) TextToReturn=T_CFontBitmap.__Tfon_GetString(91);
		else TextToReturn=T_CFontBitmap.__Tfon_GetString(85);
		}
		else TextToReturn=sav_sRecordName[_index];
		return TextToReturn;
	}
	public static int sav_GetIndexOfPlayer()
	{
		for(int i=0;i<10;i++)
		{
			if(sav_sRecordTable[i][0]==-2) return i;
		}
		return -1;
	}
	public static  String sav_GetNextScorePseudo(int _currentScore)
	{
		for(int i=0;i<10;i++)
		{
			if(sav_sRecordTable[i][0]!=-1 && sav_sRecordTable[i][1]>_currentScore) return sav_GetNameOfIndex(i);
		}
		return null;
	}
	
	/**
	 * A score of 0 or less empties the row by type and name, leaving its old score and plane
	 * values in place.
	 */
	public static void sav_StoreRecord(int _index,int _type,int _score,int _plane,String _name)
	{
		if(_score >0)
		{
			sav_sRecordTable[_index][0]=_type;// Index;
			sav_sRecordTable[_index][1]=_score; //score
			sav_sRecordTable[_index][2]=_plane;//planecode
			sav_sRecordName[_index]=_name;
		}else
		{
			sav_sRecordTable[_index][0]=-1;// Index;
			sav_sRecordName[_index]=sav_STRING_NO_SCORE;
		}
	}
	/**
	 * T_UNLOCK_TABLE holds 30 pairs of {event, value}. Event 1 matches when its distance threshold
	 * is at most dist; other events need value equal to missionid. For a matching entry, the first
	 * locked plane, then mission, then tutorial carrying that unlock id gets a notification text
	 * and its gift. The method then returns true. A match with no locked target lets the scan
	 * continue.
	 */
	static boolean sav_SeekForUnlockEvent( int event , int dist , int missionid)
	{
		boolean found = false;

		if ( event != -1)
		{
			for ( int i = 0; i < 30; i++)
			{
				int unlockId = -1;

				if ( T_UNLOCK_TABLE[i*2+0] == event ) 
				{
					if(event == 1) {if (T_UNLOCK_TABLE[i*2+1]<=dist)	unlockId = i;}
					else if ( T_UNLOCK_TABLE[i*2+1] == missionid )	unlockId = i;
				}

				if ( unlockId != -1 )
				{
					for ( int id = 0; id < sav_sSlot[10]; id ++ )
					{
						if ( (sav_IsPlaneOptionAvailable(id,2 )==false ) && ( T_PLANE_DATA[id * 10 + 8] == unlockId ) )
						{
							String text = T_CFontBitmap.Tfon_GetStringEx( 437, id );
							T_CFontBitmap.Tfon_SetTextAndRestoreEx( 429 );
							// Fills placeholder "~9" in text buffer 429 with the plane's name; the
							// mission and tutorial branches use "~3" and "~10".
							T_CFontBitmap.Tfon_InsertValueOrString( T_FEATURES[ 25 ] , "~9" , 0 ,text , 0, text.length() , false, 429 );
							sav_GiveGift(sav_GetGiftForEvent( 2, id),true);
							return true;
						}
					}

					for ( int id = 0; id < sav_sSlot[9]; id ++ )
					{
						if ( (sav_IsMissionOptionAvailable(id,2 )==false) && ( T_MISSION_DATA[id * 11 + 9] == unlockId ) )
						{	
							String text = T_CFontBitmap.Tfon_GetStringEx( 431, id );
							T_CFontBitmap.Tfon_SetTextAndRestoreEx( 429 );
							T_CFontBitmap.Tfon_InsertValueOrString( T_FEATURES[ 26 ] , "~3" , 0 ,text , 0, text.length() , false, 429 );
							sav_GiveGift(sav_GetGiftForEvent( 1, id),true);
							return true;
						}
					}

					for ( int id = 0; id < sav_sSlot[11]; id ++ )
					{
						if ( (sav_IsTutoOptionAvailable(id,2) ==false) && ( T_MISSION_DATA[(T_FEATURES[7]+id) * 11 + 9] == unlockId ) )
						{		
							String text = T_CFontBitmap.Tfon_GetStringEx( 438, id );
							T_CFontBitmap.Tfon_SetTextAndRestoreEx( 429 );
							T_CFontBitmap.Tfon_InsertValueOrString( T_FEATURES[ 27 ] , "~10" , 0 ,text , 0, text.length() , false, 429 );
							sav_GiveGift(sav_GetGiftForEvent( 5, id),true);
							return true;
						}
					}
				}
			}
		}

		return found;
	}

	/**
	 * T_GIFT rows are 4 shorts: type, value, an unread field, text index. Returns the first row
	 * whose type and value match, as a row index, or -1 when none match.
	 */
	static int sav_GetGiftForEvent( int _EventType, int _EventId )
	{
		int i = 0;    
		for ( ; i < T_GIFT.length; i+=4 )
		{
			if ( T_GIFT[i+0] == _EventType )
			{
				if ( T_GIFT[i+1] == _EventId ) break;
			}
		}

		return (i>=T_GIFT.length?-1:i/4);
	}
	/**
	 * Applies a gift by type: 0 and 4 add currency through a negative spend, 2 unlocks a plane, 1
	 * a mission, and 5 a tutorial. Type 3 ORs feature bits into slot int 66. _notify both raises
	 * popup 38 and enables analytics tracking.
	 */
	public static void sav_GiveGift( int _GiftIndex, boolean _notify )
	{
		if ( _notify == true ) 		cPopUpManager.pop_AddPopup( 38, _GiftIndex );	
		int recompOffset = _GiftIndex * 4;
		int recompType = T_GIFT[recompOffset + 0];
		int recompValue = T_GIFT[recompOffset + 1];
		int recompTxt = T_GIFT[recompOffset + 3];
		int tmp;	
		switch ( recompType )
		{
		case 0:
			// Spending the negated value credits it; 3 is passed only when notifying.
			cMenu.men_Spend_AC_Money((-recompValue),(_notify?3:0));
			break;
		case 4:
			cMenu.men_Spend_FC_Money(-recompValue,(_notify?3:0));
			break;
		case 2:
			sav_SetPlaneOption( recompValue, 2,_notify );

			break;
		case 1:
			sav_SetMissionOption( recompValue, 2,_notify );
			break;
		case 3:
			tmp = T_CMisc.__Tmis_GetInt( sav_sSlot, 66 );
			tmp |= recompValue;

			T_CMisc.Tmis_SetInt( sav_sSlot, 66, tmp );
			if(_notify && recompTxt<sav_sListGameplayFeatures.length && recompTxt>=0)
			{
				cAnalyticsManager.am_RegisterEvent(13,-1,sav_sListGameplayFeatures[recompTxt],null);
			}
			break;
		case 5:
			sav_SetTutoOption( recompValue, 2 );
			if(_notify&& recompTxt<sav_sListTutorials.length)
				cAnalyticsManager.am_RegisterEvent(10,-1,sav_sListTutorials[recompTxt],null);

			break;
		default:
			break;
		}
	}

	/**
	 * T_QUEST rows are 13 shorts; field 11 is the gift index and field 12 the feature value.
	 */
	public static int sav_GetGiftFromQuest( int _questId )
	{
		return T_QUEST[ _questId * 13 + 11 ];
	}

	public static int sav_GetGiftValue( int _GiftIndex )
	{
		int recompOffset = _GiftIndex * 4;

		int recompValue = T_GIFT[recompOffset + 1];

		return recompValue;
	}
	public static int sav_GetQuestFeatures()
	{
		// Uses slot byte 12 as the current quest index.
		return  T_QUEST[ sav_sSlot[12] * 13 + 12];
	}

	public static int sav_GetGiftType( int _GiftIndex )
	{
		int recompOffset = _GiftIndex * 4;

		int recompType = T_GIFT[recompOffset + 0];

		return recompType;
	}
	/**
	 * Rejects plane, mission and tutorial gifts whose target index is beyond the known count.
	 * Planes check the stored count; missions and tutorials check T_FEATURES. Other types always
	 * pass.
	 */
	public static boolean sav_DoesGiftCanBeGiven( int _GiftIndex )
	{
		boolean canBeGiven = false;
		int recompType = sav_GetGiftType( _GiftIndex );
		int recompValue = sav_GetGiftValue( _GiftIndex );

		switch ( recompType )
		{
		case 2:

			if(recompValue>=sav_sSlot[10]) return canBeGiven;

			break;
		case 1:
			if(recompValue>=T_FEATURES[6]) return canBeGiven;

			break;
		case 5:
			if(recompValue>=T_FEATURES[10]) return canBeGiven;

			break;
		default:
			break;
		}
		return true;
	}
	/**
	 * Loads the name arrays used as analytics labels; gift, upgrade and option code bounds-check
	 * indexes against these arrays.
	 */
	static void sav_LoadEventsForAnalytics()
	{
		sav_sListMissions=P_CSystem.dvaGetKeyValues(R.array.MissionList);
		sav_sListPlanes = P_CSystem.dvaGetKeyValues(R.array.PlaneList);
		sav_sListTutorials = P_CSystem.dvaGetKeyValues(R.array.tutorialList);
		sav_sListUpgrades=P_CSystem.dvaGetKeyValues(R.array.UpgradeList);
		sav_sListPlayModes=P_CSystem.dvaGetKeyValues(R.array.PlayModeList);
		sav_sListFCPrice=P_CSystem.dvaGetKeyValues(R.array.priceList);
		sav_sListGameplayFeatures=P_CSystem.dvaGetKeyValues(R.array.GameplayFeaturesList);
	}
	/**
	 * Each array is null-checked, so this is harmless if loading never happened.
	 */
	static void sav_FreeEventsForAnalytics()
	{
		if(sav_sListGameplayFeatures!=null)
		{
			for(int i=0;i<sav_sListGameplayFeatures.length;i++)sav_sListGameplayFeatures[i]=null;
			sav_sListGameplayFeatures = null;
		}

		if(sav_sListMissions!=null)
		{
			for(int i=0;i<sav_sListMissions.length;i++)sav_sListMissions[i]=null;
			sav_sListMissions = null;
		}
		if(sav_sListPlanes!=null)
		{
			for(int i=0;i<sav_sListPlanes.length;i++)sav_sListPlanes[i]=null;
			sav_sListPlanes = null;
		}
		if(sav_sListPlayModes!=null)
		{
			for(int i=0;i<sav_sListPlayModes.length;i++)sav_sListPlayModes[i]=null;
			sav_sListPlayModes = null;
		}

		if(sav_sListFCPrice!=null)
		{
			for(int i=0;i<sav_sListFCPrice.length;i++)sav_sListFCPrice[i]=null;
			sav_sListFCPrice = null;
		}
		if(sav_sListTutorials!=null)
		{
			for(int i=0;i<sav_sListTutorials.length;i++)sav_sListTutorials[i]=null;
			sav_sListTutorials = null;
		}
		if(sav_sListUpgrades!=null)
		{
			for(int i=0;i<sav_sListUpgrades.length;i++)sav_sListUpgrades[i]=null;
			sav_sListUpgrades = null;
		}


	}
	/**
	 * Same copy as sav_LoadBuffer, but public.
	 */
	public static void __sav_LoadBuffer(int _offset, byte[] _bufferOut, int _bufferOffset, int _bufferLength) {

		P_CSystem.dvaArraycopy(sav_sStorage, _offset, _bufferOut, _bufferOffset, _bufferLength);
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static void __sav_SaveBuffer(int _offset, byte[] _bufferIn, int _bufferOffset, int _bufferLength) {

		P_CSystem.dvaArraycopy(_bufferIn, _bufferOffset, sav_sStorage, _offset, _bufferLength);
	}





	/**
	 * Public copies of the option table lookups, using the same 12-shorts-per-plane layout.
	 */
	public static int __sav_GetOptionID(int _planeIndex, int _option) {

		return  T_PAYBONUS_DATA[_planeIndex*3*4 + _option*3 + 0 ] ; 
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static int __sav_GetOptionPrice(int _planeIndex, int _option) {

		return  T_PAYBONUS_DATA[_planeIndex*3*4 + _option*3 + 1] ; 
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------//

	public static int __sav_GetOptionUnlockPrice(int _planeIndex, int _option) {

		return  T_PAYBONUS_DATA[_planeIndex*3*4 + _option*3 + 2] * 100 ; 
	}


	// MANDATORY TO MAKE THE GAME AWARE HE IS A CONTINUE GAME
	public static void __sav_GameContinue() {
		sav_sSlot[0]=(byte)(0x02|sav_sSlot[0]);
	}
	public static int __sav_GetScoreOfIndex(int _index)
	{
		return sav_sRecordTable[_index][1];
	} 
	/**
	 * sav_GetNameOfIndex uses this accessor to detect the player row.
	 */
	public static int __sav_GetTypeOfIndex(int _index)
	{
		return sav_sRecordTable[_index][0];
	}
	public static int __sav_GetPlaneOfIndex(int _index)
	{
		return sav_sRecordTable[_index][2];
	}
}
