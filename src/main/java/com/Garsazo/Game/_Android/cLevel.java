/*
 * Runs one play session as static state driven by a level status code. lev_InitStatics binds the
 * data tables, lev_InitScreenLevel sets up managers and HUD option buttons, and lev_LoadPlayfield
 * then lev_Start load the scene and the settings of game modes 0 to 3. After that the host calls
 * lev_OnTimerTick each tick and lev_Paint each frame. lev_OnTimerTick dispatches on the status:
 * while running it handles input, dialogs, popups and lev_MainLogic, whose last step lev_DoRules
 * launches accidents, mini missions, pattern changes and results. Nearly all data is shared
 * through static fields here and in the manager classes, so the order of the init, load, start,
 * tick and free calls matters.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iCamera;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;
import com.Garsazo.Game._Android.manager.cAnalyticsManager;
import com.Garsazo.Game._Android.manager.cDialogManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.Game._Android.manager.cZSpriteManager;
import com.Garsazo.Game._Android.manager.iCollisionManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v5.P_CPlayfield;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.v1.P_CPointer;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CDialogBitmap;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CKeyManager;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.T_CView;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cLevel implements iCollisionManager, iAchievements, iCamera, P_ISprite, P_IPlatform
{
	/**
	 * Bit flags combined in lev_sLevelFlags, set with |= and cleared with &= ~flag, so several can
	 * hold at once. For example, lev_InitScreenLevel starts with LEVELFLAG_INIT |
	 * LEVELFLAG_ERASE_BKG, which is 4 | 8 = 12.
	 */
	public static final int	LEVELFLAG_DIALOG					= 1 << 0;
	public static final int	LEVELFLAG_PAUSE						= 1 << 1;
	public static final int	LEVELFLAG_INIT						= 1 << 2;
	public static final int	LEVELFLAG_ERASE_BKG					= 1 << 3;
	public static final int	LEVELFLAG_DISPLAY_LOADING_BAR		= 1 << 4;
	public static final int	LEVELFLAG_WAIT						= 1 << 5;
	public static final int	LEVELFLAG_PAINT_AGAIN				= 1 << 6;
	public static final int	LEVELFLAG_INTERFACE_CONTROL			= 1 << 7;
	public static final int	LEVELFLAG_BONUS_PRESSED				= 1 << 8;

	static final boolean	DEBUG_LEVEL							= false;
	static final boolean	DEBUG_LEVEL_INIT					= false;
	static final boolean	DEBUG_LEVEL_LOGIC					= false;
	static final boolean	DEBUG_LEVEL_MAIN_LOGIC				= false;
	static final boolean	DEBUG_LEVEL_RULES					= false;
	static final boolean	DEBUG_LEVEL_DISPLAY					= false;
	static final boolean	DEBUG_LEVEL_COLLISION				= false;
	static final boolean	DEBUG_CHEAT							= false;

	/**
	 * Indices shared by lev_sWidgets and lev_sTouchZones. Each constant chains from the one
	 * before, so inserting an entry shifts every later index. LEVEL_WIDGET_NB works out to 8
	 * (softkeys 0 and 1, bar 2, bonus buttons 3 to 7) and is the length of both arrays.
	 */
	static final int		LEVEL_WIDGET_SK_LEFT				= 0;
	static final int		LEVEL_WIDGET_SK_RIGHT				= 1;
	static final int		LEVEL_WIDGET_BTN_BAR				= LEVEL_WIDGET_SK_RIGHT + 1;
	static final int		LEVEL_WIDGET_BTN_BONUS_1			= LEVEL_WIDGET_BTN_BAR + 1;
	static final int		LEVEL_WIDGET_BTN_BONUS_2			= LEVEL_WIDGET_BTN_BONUS_1 + 1;
	static final int		LEVEL_WIDGET_BTN_BONUS_3			= LEVEL_WIDGET_BTN_BONUS_2 + 1;
	static final int		LEVEL_WIDGET_BTN_BONUS_4			= LEVEL_WIDGET_BTN_BONUS_3 + 1;
	static final int		LEVEL_WIDGET_BTN_BONUS_5			= LEVEL_WIDGET_BTN_BONUS_4 + 1;
	static final int		LEVEL_WIDGET_NB						= LEVEL_WIDGET_BTN_BONUS_5 + 1;

	/**
	 * Slot offsets inside one autopilot record; AUTOPILOT_PARAM_MAX is the number of slots per
	 * record.
	 */
	static final int		AUTOPILOT_PARAM_POSX				= 0;
	static final int		AUTOPILOT_PARAM_POSY				= 1;
	static final int		AUTOPILOT_PARAM_ANGLE				= 2;
	static final int		AUTOPILOT_PARAM_MAX					= 3;

	/**
	 * Bits stored in lev_sDialogFlags and lev_sNextDialogFlags. In lev_Paint, MISSION and PANIK
	 * pick which objective value replaces "~1" in the dialog text. DONTSTOP keeps objects moving
	 * while a dialog is shown, because lev_OnTimerTick sets action_pause only when this bit is
	 * clear. Bit 3 is not assigned.
	 */
	static final int		DIALOG_FLAGS_MISSION				= 1 << 0;
	static final int		DIALOG_FLAGS_PANIK					= 1 << 1;
	static final int		DIALOG_FLAGS_TUTORIAL				= 1 << 2;
	static final int		DIALOG_FLAGS_DONTSTOP				= 1 << 4;

	static final boolean	DISPLAY_DIALOG						= true;

	/**
	 * Steps of the reward count-up in lev_ResultProgress, walked in this order. lev_sResultStep
	 * starts at -1 and is incremented before each step is set up, so the first step run is COINS.
	 * The step after END, UNLOCK, falls into the default branch that looks for unlock events and
	 * ends the count-up.
	 */
	static final int		RESULT_STEP_COINS					= 0;
	static final int		RESULT_STEP_DISTANCE				= 1;
	static final int		RESULT_STEP_TIMES					= 2;
	static final int		RESULT_STEP_NOTES					= 3;
	static final int		RESULT_STEP_NOTES_COINS				= 4;
	static final int		RESULT_STEP_NOTES_CLOUDS			= 5;
	static final int		RESULT_STEP_END						= 6;
	static final int		RESULT_STEP_UNLOCK					= 7;

	/**
	 * Values of lev_sLevelStatus, dispatched by lev_OnTimerTick. The range GAME_MIN to GAME_MAX (4
	 * to 8) is where lev_PrepareDisplay rebuilds playfields and lev_Paint draws the scene, HUD and
	 * popups. Outside that range lev_Paint draws nothing but the background clear and the loading
	 * bar.
	 */
	static final int		LEVELSTATUS_NONE					= 0;
	static final int		LEVELSTATUS_INIT					= 1;
	static final int		LEVELSTATUS_GOTO_MISSION			= 2;
	static final int		LEVELSTATUS_REDO					= 3;
	static final int		LEVELSTATUS_RUNNING					= 4;
	static final int		LEVELSTATUS_WAITFORRUNNING			= 5;
	static final int		LEVELSTATUS_FREEZED					= 6;
	static final int		LEVELSTATUS_LOST					= 7;
	static final int		LEVELSTATUS_RESULTS					= 8;
	static final int		LEVELSTATUS_LEVEL_WON				= 9;
	static final int		LEVELSTATUS_NEXT_LEVEL				= 10;
	static final int		LEVELSTATUS_GAME_WON				= 11;
	static final int		LEVELSTATUS_PAUSE_INIT				= 12;
	static final int		LEVELSTATUS_PAUSE_RUNNING			= 13;
	static final int		LEVELSTATUS_GOTO_MAIN				= 14;
	static final int		LEVELSTATUS_GOTO_FREE				= 15;
	static final int		LEVELSTATUS_EXIT					= 16;
	static final int		LEVELSTATUS_NEXTLEVEL				= 17;
	static final int		LEVELSTATUS_WINRESULTS				= 18;
	static final int		LEVELSTATUS_GAME_MIN				= LEVELSTATUS_RUNNING;
	static final int		LEVELSTATUS_GAME_MAX				= LEVELSTATUS_RESULTS;

	/**
	 * Data tables bound in lev_InitStatics and released in lev_FreeStatics. They are read with
	 * fixed record widths: T_ACCIDENT_TABLE 3 entries per accident, T_MINIMISSION_DATA 6 per mini
	 * mission, T_MISSION_PATTERN_LIST 13 per pattern and T_TUTORIAL_TABLE 5 per tutorial phase.
	 */
	public static short[]	T_ACCIDENT_TABLE;
	public static short[]	T_BONUS_DATA;
	public static short[]	T_MINIMISSION_DATA;
	public static int[]		T_MISSION_PATTERN_LIST;
	static byte[]			T_MULTI_DATA;
	public static short[]	T_PHYSICS_DATA;
	public static short[]	T_SPRITE_DATA;
	public static short[]	T_TUTORIAL_TABLE;

	/**
	 * Current status, read and written only through getLev_sLevelStatus and setLev_sLevelStatus.
	 */
	private static int		lev_sLevelStatus;
	static int				lev_sPrevLevelStatus;
	static int				lev_sNextLevelStatus;

	public static int		lev_sLevelId;
	public static int		lev_sLevelFlags;
	/**
	 * Game mode that selects each mode switch in this class: 0 uses lev_ModeInfiniteSetNewPattern,
	 * 1 lev_Do_MissionModeRules, 2 lev_Do_MultiModeRules and 3 lev_DoTutorialRules.
	 */
	public static int		lev_sGameMode;
	static int				lev_sGameMissionId;
	static int				lev_sGameMissionDistance;
	/**
	 * Pattern count of the current mission, computed as last pattern index minus first plus one.
	 * lev_sDifficulty is compared against it to find the last pattern.
	 */
	static int				lev_sGamePattenNb;
	public static int		lev_sTutoPhase;
	public static int		lev_sTutoState;
	public static boolean	lev_sTutoEnd;

	public static int		lev_sMissionGamedata;
	public static int		lev_sMissionAnim;

	public static int		lev_sPlayerEnumID;
	public static int		lev_sPlayerNb;
	public static int		lev_sPlayerBonusMax;
	static int				lev_sPlayerControlType;
	public static int		lev_sPlayerIndex;
	static int				lev_sMultiplayerId;

	/**
	 * Ticks left in the FREEZED status; lev_OnTimerTick counts it down and returns to RUNNING at
	 * zero.
	 */
	static int				lev_sFreezeTimer;
	static int				lev_sDisplayTimer;
	/**
	 * Alternates between 0 and 1 on each running logic tick, so lev_OnTimerTick can return 1 on
	 * every other tick.
	 */
	static int				lev_sDisplayFrame;
	public static boolean	lev_sSortSprite;
	static boolean			lev_sUpdateAnim;
	static int				lev_sDebugVisibleSpritesNb;

	/**
	 * lev_sPlayerTable is allocated as 86 ints, which is 14 plus four player records of 18. Each
	 * record starts at 14 + index * 18, with the player id at +0 and the plane id at +1 (-1 means
	 * an empty slot). Entry 0 is read as the multiplayer mission id and entry 13 as the phase code
	 * handled by lev_Do_MultiModeRules.
	 */
	public static int[]		lev_sPlayerTable;
	public static int[]		lev_sPlayerSmokeScreenCoord;
	public static int[]		lev_sPlayerSmokeCoord;
	static int[]			lev_sPlayerAutoPilotTable;
	static int				lev_sPlayerAutoPilotTablePos;
	static boolean			lev_AutopilotStartRecord;

	/**
	 * lev_sTouchZones holds hit rectangles indexed like lev_sWidgets. lev_OnClick maps a touch
	 * point to one of those indices, and lev_OnTimerTickWidget turns clicks on the two softkeys
	 * into key codes.
	 */
	public static cWidget[]	lev_sWidgets;
	public static T_CRect	lev_sTouchZones;
	public static int		lev_sClickedWidget;
	static cWidgetButton	lev_sSoftkeyLeft;
	static cWidgetButton	lev_sSoftkeyRight;
	static cWidgetButton	lev_sWidgetToWait;

	/**
	 * lev_sGameColor01 and lev_sGameColor02 are the two ends of the current colour fade.
	 * lev_sGameColorProgress counts logic ticks since the last pattern change, and
	 * lev_ManageVertexColor divides it by 3 to get the fade amount.
	 */
	static int				lev_sGameCurColor;
	static int				lev_sGameColor01;
	static int				lev_sGameColor02;
	static int				lev_sGameColorProgress;
	static int				lev_sGameMissionTimer;
	static int				lev_sCoinsInLevel;
	static int				lev_sMissionTimer;
	static int				lev_sMedalsCollected;
	public static int		lev_Record2beat;
	static int				lev_sMedalsInLevel;

	static int				lev_sDialogTimer;
	static int				lev_sDialogFlags;
	static int				lev_sResult;
	public static int		lev_sResultDistance;
	static int				lev_sResultTimer;
	static int				lev_sResultType;
	static int				lev_sResultStep;
	/**
	 * Amount still to count up in the current result step. Each tick moves part of it into
	 * lev_sResultCoins, lev_sResultDistance or lev_sResultTime and into lev_sResult1Credit, which
	 * is turned into whole credits in lev_sResultCreditToGain.
	 */
	static int				lev_sResult2Add;
	static int				lev_sResultCoins;
	static int				lev_sResultTime;
	static int				lev_sResult1Credit;
	static int				lev_sDifficulty;
	static int				lev_sResultCreditToGain;

	/**
	 * State of the random walk in lev_ModeInfiniteSetNewPattern: the last step size and the
	 * difficulty level, which is clamped to 0..29.
	 */
	static int				lev_sPreviousDiffOfset;
	static int				lev_sPatternDifficulty;
	static int				lev_sPreviousscreen;
	/**
	 * Dialog queued by lev_InitNewDialog. A running or results tick copies it into the dialog
	 * manager only when no dialog is shown, then resets lev_sNextDialogRscID to -1 so it starts
	 * once.
	 */
	static int				lev_sNextDialogRscID;
	static int				lev_sNextFacesRscID;
	static int				lev_sNextDialogFlags;
	static int				lev_sNextDialogTimer;
	/**
	 * Accident state; -1 means no accident. Progress counts matching events toward the objective,
	 * and the end action is the event code that lev_CheckAccidentProgress counts.
	 */
	static int				lev_sAccident;
	static int				lev_sAccidentProgress;
	static int				lev_sAccidentObjective;
	static int				lev_sAccidentEndAction;
	static boolean			lev_sFinishAccident;
	static boolean			lev_sNoCloudTouch;
	/**
	 * Mini mission state; -1 means none running. ProgressReal is a smoothed copy of Progress
	 * scaled by 64, which is used for both display and completion.
	 */
	static int				lev_sMiniMission;
	static int				lev_sNoMiniMissionTimer;
	static int				lev_sMiniMissionObjective;
	static int				lev_sMiniMissionTimer;
	static int				lev_sMiniMissionProgress;
	static int				lev_sMiniMissionProgressReal;
	static int				lev_sMiniMissionBonus;
	static int				lev_sMiniMissionBonusNB;

	/**
	 * Start position handed to obm_InitObject for each player plane.
	 */
	static int				lev_sStartX;
	static int				lev_sStartY;

	public static boolean	doResultsFast = false;

	/**
	 * Binds the data tables and allocates the per-session arrays. It must run before
	 * lev_LoadPlayfield, which indexes lev_sPlayerTable. It also resets the mission, plane and
	 * multiplayer ids to 0 and initialises the camera statics.
	 */
	public static void lev_InitStatics()
	{
		T_SPRITE_DATA = iLevel.STATIC_T_SPRITE_DATA;
		T_BONUS_DATA = iLevel.STATIC_T_BONUS_DATA;
		T_PHYSICS_DATA = iLevel.STATIC_T_PHYSICS_DATA;

		T_MINIMISSION_DATA = iLevel.STATIC_T_MINIMISSION_DATA;
		T_ACCIDENT_TABLE = iLevel.STATIC_T_ACCIDENT_DATA;
		T_MISSION_PATTERN_LIST = iLevel.STATIC_T_MISSION_PATTERN_LIST;
		T_MULTI_DATA = iLevel.STATIC_T_MULTI_DATA;
		T_TUTORIAL_TABLE = iLevel.STATIC_T_TUTORIAL_TABLE;

		P_CDebug.dvaAssert2(lev_sPlayerTable, "lev_sPlayerTable");
		// 86 = 14 + 4 * 18, the record layout read by lev_InitForMultiPlayer. lev_FlushLevel
		// zeroes both smoke arrays with the length of lev_sPlayerSmokeCoord, so
		// lev_sPlayerSmokeScreenCoord must be at least as long; both are 512 here.
		lev_sPlayerTable = new int[86];
		lev_sPlayerAutoPilotTable = new int[264];
		lev_sPlayerSmokeCoord = new int[512];
		lev_sPlayerSmokeScreenCoord = new int[512];
		lev_sGameMissionId = 0;
		lev_sPlayerEnumID = 0;
		lev_sMultiplayerId = 0;
		cCamera.cam_InitStatics();
	}

	/**
	 * Sets the next screen to 17 before freeing, because lev_FreePermanentData passes
	 * P_CMainClass.sNextScr to the object manager's unused-data release calls. It then drops the
	 * table references and per-session arrays and frees the camera statics.
	 */
	public static void lev_FreeStatics()
	{
		P_CMainClass.sNextScr = 17;
		lev_FreeScreenLevel();

		T_SPRITE_DATA = null;
		T_BONUS_DATA = null;
		T_PHYSICS_DATA = null;

		T_MINIMISSION_DATA = null;
		T_ACCIDENT_TABLE = null;

		T_MISSION_PATTERN_LIST = null;
		T_MULTI_DATA = null;
		T_TUTORIAL_TABLE = null;

		lev_sPlayerTable = null;
		lev_sPlayerAutoPilotTable = null;
		lev_sPlayerSmokeCoord = null;
		lev_sPlayerSmokeScreenCoord = null;

		cCamera.__cam_FreeStatics();
	}

	/**
	 * Prepares the level screen in order: sound reset, view reset, text load, INIT flags and
	 * status, a reset of the dialog save context, permanent data, a fresh random seed, then the
	 * particle, z-sprite, fast-sprite, dialog, widget and popup managers. It ends by building the
	 * HUD option buttons.
	 */
	public static void lev_InitScreenLevel()
	{
		G_CSfx.__Gsfx_ResetSfx(-1, 0);

		// reset current view to all views
		T_CView.Tvie_reset();
		T_CView.Tvie_updateScene(0);

		// load text from font resource
		T_CFontBitmap.Tfon_LoadText();

		// init level
		lev_sLevelFlags = LEVELFLAG_INIT | LEVELFLAG_ERASE_BKG;
		setLev_sLevelStatus(LEVELSTATUS_INIT);

		cDialogManager.dlm_ResetSaveContext();

		lev_sDisplayFrame = 0;
		lev_LoadPermanentData();

		P_CMath.dvaSetRandSeed(P_CMath.dvaRandom());
		lev_sFreezeTimer = 0;

		cParticule.pcl_Init();

		// init zsprite manager
		cZSpriteManager.zm_Init();

		cFastSprite.fs_InitFastSpriteList(30);

		cDialogManager.dlm_InitPanel();
		cWidgetManager.wm_initWidgetManager(128);
		cPopUpManager.pop_InitPopup(cObjectManager.obm_sResAnims);

		int i = (T_CMisc.Tmis_SCENE_HEIGHT >> 1) - 64;
		// The menu's scene widget range starts right after the widgets registered so far, so the
		// option buttons added below come after it.
		T_CMenu.Tmen_sSceneWidgetIndexStart = cWidgetManager.wm_sWidgetCounter + 1;
		T_CMenu.Tmen_sSceneWidgetIndexMax = cWidgetManager.wm_sWidgetCounter + 1;

		cHud.hud_reset();
		// reset bonus
		lev_sPlayerBonusMax = 0;
		// populate the option bar for hud
		int Availableoption = cSave.sav_GetLevelOfParam(lev_sPlayerEnumID, 3);
		for(int i1 = 0; i1 <= 6; i1++)
		{
			if((1 << i1 & Availableoption) != 0)
			{
				cWidgetManager.wm_addButton(i1 + 54, cObjectManager.obm_sResAnims);
				// for recall in hud
				cHud.hud_sOptionBonus[lev_sPlayerBonusMax] = (byte) cWidgetManager.wm_sWidgetCounter;
				lev_sPlayerBonusMax++;
			}
		}
	}

	/**
	 * Undoes lev_InitScreenLevel. The lev_FlushLevel call puts the status back to INIT with object
	 * clock 0. lev_FreePermanentData reads P_CMainClass.sNextScr as it stands when this runs.
	 */
	static void lev_FreeScreenLevel()
	{
		cPopUpManager.pop_FreePopup();
		T_CFontBitmap.Tfon_FreeText();
		cWidgetManager.wm_freeWidgetManager();
		lev_FlushLevel(LEVELSTATUS_INIT, 0);
		lev_FreePermanentData();
		cDialogManager.dlm_DialogEnd();
		cZSpriteManager.__zm_Free();
		cParticule.pcl_Free();
		cFastSprite.fs_FreeFastSpriteList();
		cDialogManager.__dlm_FreePanel();
		G_CSfx.__Gsfx_ResetSfx(-1, 0);
	}

	/**
	 * Frees per-level memory (layers, dialog bitmaps, sprite data), resets particles, then sets
	 * the given status and object clock tick. The clock is what lev_Paint's loading bar displays
	 * (0 to 4). Restart paths pass INIT and 1, and a full free passes INIT and 0. The smoke arrays
	 * are zeroed and a garbage collection is requested last.
	 */
	static void lev_FlushLevel(int _nextLevelStatus, int _nextClockTick)
	{
		T_CLayerManager.Tpf_FlushMemory();
		T_CDialogBitmap.Tdlg_FreeMemory();
		cDialogManager.dlm_DialogEnd();
		cObjectManager.obm_FlushSpritesData();
		cParticule.pcl_Reset();

		setLev_sLevelStatus(_nextLevelStatus);
		cObjectManager.obm_sClockObject = _nextClockTick;

		for(int i = 0; i < lev_sPlayerSmokeCoord.length; i++)
		{
			lev_sPlayerSmokeCoord[i] = 0;
			lev_sPlayerSmokeScreenCoord[i] = 0;
		}
		P_CSystem.dvaRequestGc();
	}

	/**
	 * Loads gamedata 1 to 3, taking each size argument from the odd entries of T_GAMEDATA at (i <<
	 * 1) + 1, which are 3, 5 and 7. It then marks them permanent; lev_FreePermanentData clears
	 * that mark before freeing them. HUD init runs last.
	 */
	static void lev_LoadPermanentData()
	{
		int i;
		for (i = 1; i <= 3; i++)
		{
			cObjectManager.obm_LoadGamedata(cObjectManager.__obm_getGamedataIndex(-1, i), i, cObjectManager.T_GAMEDATA[(i << 1) + 1]);
		}

		cObjectManager.obm_SetPermanentGamedata(1, 3, true);
		for (i = -1; i <= -2; i++)
		{
			cObjectManager.obm_LoadImagedata(cObjectManager.__obm_getImagedataIndex(-1, i), i, cObjectManager.T_IMAGEDATA[(i << 1) + 1]);
		}

		cObjectManager.obm_SetPermanentImagedata(-1, -2, true);

		cHud.hud_init();
	}

	/**
	 * Mirror of lev_LoadPermanentData: it clears the permanent mark before each free, then
	 * releases unused data based on the screen in P_CMainClass.sNextScr, and finally frees the
	 * HUD.
	 */
	static void lev_FreePermanentData()
	{
		cObjectManager.obm_SetPermanentGamedata(1, 3, false);
		cObjectManager.obm_FreeGamedata(1, 3);
		cObjectManager.obm_FreeUnusedGamedata(P_CMainClass.sNextScr);

		cObjectManager.obm_SetPermanentImagedata(-1, -2, false);
		cObjectManager.obm_FreeImagedata(-1, -2);
		cObjectManager.obm_FreeUnusedImagedata(P_CMainClass.sNextScr);
		cHud.hud_free();
	}

	/**
	 * Puts per-level rule state back to its idle values. -1 means none for dialogs, accidents and
	 * mini missions. lev_sResultStep is set to -1 so the first increment in lev_ResultProgress
	 * lands on RESULT_STEP_COINS.
	 */
	public static void lev_ResetLevelData()
	{
		lev_sPreviousDiffOfset = 0;
		lev_sPatternDifficulty = 0;
		lev_sNextDialogRscID = -1;
		lev_sNextFacesRscID = 0;
		lev_sNextDialogFlags = 0;
		lev_sNextDialogTimer = 0;
		lev_sAccident = -1;
		lev_sAccidentProgress = -1;
		lev_sAccidentObjective = -1;
		lev_sAccidentEndAction = -1;
		lev_sMiniMission = -1;
		lev_sMiniMissionProgress = -1;
		lev_sMiniMissionTimer = -1;
		lev_sMiniMissionObjective = -1;

		lev_sMedalsInLevel = 0;
		lev_sMedalsCollected = 0;
		lev_sResultType = -1;
		lev_sResultStep = -1;
		lev_sResult2Add = -1;
		lev_sDifficulty = 0;
		lev_sDialogTimer = 0;
		lev_sDialogFlags = 0;
		lev_sCoinsInLevel = 0;

		lev_sResultCreditToGain = 0;
		cHud.hud_BonusPriceFactor = 0;
	}

	/**
	 * Loads scene lev_sLevelId, starts the dialog manager and logs analytics event 16 with the
	 * mode name. It then picks each mode's first layer, colours and music, and finally creates the
	 * player plane or planes. lev_sGameMode and, for missions, lev_sGameMissionId must be set
	 * before the call.
	 */
	public static void lev_LoadPlayfield()
	{
		lev_ResetLevelData();
		lev_sTutoEnd = false;

		T_CLayerManager.Tpf_LoadScene(lev_sLevelId, 0, 0, -1, null, 51, 0, null);

		cDialogManager.dlm_Init();
		cDialogManager.dlm_sDialogTimerDelay = 0;
		lev_sLevelFlags |= LEVELFLAG_PAINT_AGAIN;
		cAnalyticsManager.am_RegisterEvent(16, -1, cSave.sav_sListPlayModes[lev_sGameMode], null);

		switch (lev_sGameMode)
		{
			case 0:
			{
				// Pattern layers are numbered from 3, matching lev_sPatternDifficulty + 3 in
				// lev_ModeInfiniteSetNewPattern, so a random offset is added to 3.
				cCamera.cam_sCameraScrollPlayfield = T_CMisc.Tmis_GetRandomInt(0, 3) + 3;
				G_CSfx.__Gsfx_SetSfx(2, 2);
				break;
			}
			case 1:
			{
				// A mission row in T_MISSION_DATA is 11 entries long, and entry 0 is the first
				// pattern index. A pattern row is 13 entries long: entry 0 is the layer, 3 and 4
				// are the colour ends. For example, first pattern 7 reads the layer at 91 and the
				// colours at 94 and 95.
				int tmp = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0];
				cCamera.cam_sCameraScrollPlayfield = T_MISSION_PATTERN_LIST[(tmp * 13) + 0];

				lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[(tmp * 13) + 3];
				lev_sGameColor02 = T_MISSION_PATTERN_LIST[(tmp * 13) + 4];

				G_CSfx.__Gsfx_SetSfx(1, 2);
				break;
			}
			case 2:
			{
				// In multiplayer, the mission id comes from entry 0 of lev_sPlayerTable, and its
				// layer is that id + 3.
				lev_sGameMissionId = lev_sPlayerTable[0];
				cCamera.cam_sCameraScrollPlayfield = lev_sGameMissionId + 3;
				G_CSfx.__Gsfx_SetSfx(3, 2);
				break;
			}
			case 3:
			{
				// Tutorial missions sit after the first T_FEATURES[7] rows of T_MISSION_DATA. The
				// phase is the layer minus 3, so lev_DoTutorialRules can step layer and phase
				// together.
				int tmp = cSave.T_MISSION_DATA[(cSave.T_FEATURES[7] + lev_sGameMissionId) * 11 + 0];
				tmp *= 13;
				cCamera.cam_sCameraScrollPlayfield = T_MISSION_PATTERN_LIST[tmp + 0];

				lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[tmp + 3];
				lev_sGameColor02 = T_MISSION_PATTERN_LIST[tmp + 4];

				lev_sTutoPhase = cCamera.cam_sCameraScrollPlayfield - 3;
				G_CSfx.__Gsfx_SetSfx(1, 2);
				break;
			}
			default:
				break;
		}
		// Every mode except 2 clears entry +1 at each 18-entry stride and then creates a single
		// plane; mode 2 creates one plane per occupied slot.
		if(lev_sGameMode != 2)
		{
			for(int i = 0; i < lev_sPlayerTable.length; i += 18)
			{
				lev_sPlayerTable[i + 1] = -1;
			}
			lev_InitForSoloPlayer();
			return;
		}
		lev_InitForMultiPlayer();
	}

	/**
	 * Starts play after lev_LoadPlayfield. It resets effects, rebuilds the display and inputs,
	 * zeroes the result counters, clears pause, then sets each mode's status and objects. Resource
	 * file 4 is freed only when no dialog resource is pending.
	 */
	public static void lev_Start()
	{
		cParticule.pcl_Reset();
		cGFX.gfx_initCameraShake();
		lev_PrepareDisplay();
		T_CMisc.Tmis_ResetInputs();

		if(cDialogManager.dlm_sDialogRscID == -1)
			P_CResource.dvaFreeRscFile(4);
		lev_sResultCoins = 0;
		lev_sResultDistance = 0;
		lev_sResultTime = 0;
		lev_sResult1Credit = 0;
		lev_sMissionTimer = 0;
		lev_sResult = 0;
		lev_sGameColorProgress = 0;
		lev_sNoCloudTouch = true;

		lev_sPreviousscreen = 0;
		lev_sPreviousscreen = 0;
		lev_sLevelFlags &= ~LEVELFLAG_PAUSE;

		switch (lev_sGameMode)
		{
			case 0:
			{
				// Mode 0 puts this plane's best distance into the score list, sorts it, and takes
				// the first entry above 0 as the next record to beat. The colour row is
				// T_FEATURES[7] + T_FEATURES[11].
				cSave.sav_SetPlayerScore(cSave.sav_GetPlaneInfiniteScore(lev_sPlayerEnumID));
				cSave.sav_OrderScore();
				lev_Record2beat = cSave.sav_GetNextScoreIndex(0);
				int tmp = cSave.T_FEATURES[7] + cSave.T_FEATURES[11];
				setLev_sLevelStatus(LEVELSTATUS_RUNNING);
				lev_sGameMissionId = 0;
				lev_sGameColorProgress = 0;
				lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[(tmp * 13) + 3];
				lev_sGameColor02 = T_MISSION_PATTERN_LIST[(tmp * 13) + 4];
				break;
			}
			case 1:
			{
				setLev_sLevelStatus(LEVELSTATUS_RUNNING);
				cSave.sav_RemoveMissionOption(lev_sGameMissionId, 4);
				short s = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0];
				lev_sMissionAnim = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 2];
				lev_sMissionGamedata = lev_sGameMissionId + 16;
				lev_sGameMissionDistance = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 7];
				// Pattern count is last minus first plus one. Patterns 7 to 10 give 4, so the
				// mission timer is 4 * 90 * 40 = 14400 ticks.
				lev_sGamePattenNb = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 1] - cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0] + 1;
				lev_sGameMissionTimer = lev_sGamePattenNb * 90 * 40;

				// Queues dialog 441 for the next tick, loads the mission gamedata (mission id +
				// 16) and places object 2 at the scene centre. Positions use 8 fractional bits,
				// hence the << 8.
				lev_InitNewDialog(441, 0, 1);
				cObjectManager.obm_LoadGamedata(lev_sMissionGamedata, lev_sMissionGamedata, 0);
				cObjectManager.obm_InitObject(2, lev_sMissionGamedata, T_CMisc.Tmis_SCENE_WIDTH >> 1 << 8, T_CMisc.Tmis_SCENE_HEIGHT >> 1 << 8, 5, cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 3], null, 0);

				int offset = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0];

				int tmp0 = T_MISSION_PATTERN_LIST[(offset * 13) + 11];
				cObjectManager.obm_sResSprites[2].Tspr_mAnim.Tani_SetFrameVtxColors(tmp0);
				// Set to 1200 ticks; lev_Do_MissionModeRules decrements it once per tick.
				lev_sNoMiniMissionTimer = 1200;
				// With a one-pattern mission, the ending object is created right away, since
				// lev_sDifficulty + 1 already reaches the pattern count.
				lev_TestToCreateEndingSprite();
				break;
			}
			case 2:
			{
				int tmp = cSave.T_FEATURES[7] + cSave.T_FEATURES[11];
				lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[(tmp * 13) + 3];
				lev_sGameColor02 = T_MISSION_PATTERN_LIST[(tmp * 13) + 4];
				// Mode 2 starts in WAITFORRUNNING, a status that lev_OnTimerTick leaves alone and
				// returns 0 for.
				setLev_sLevelStatus(LEVELSTATUS_WAITFORRUNNING);
				break;
			}
			case 3:
			{
				setLev_sLevelStatus(LEVELSTATUS_RUNNING);
				cSave.sav_RemoveMissionOption(lev_sGameMissionId, 4);
				short s = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0];
				// Tutorial rows are read at T_FEATURES[7] + mission id, the same offset
				// lev_LoadPlayfield uses.
				int tmp = (cSave.T_FEATURES[7] + lev_sGameMissionId) * 11;

				lev_sGamePattenNb = cSave.T_MISSION_DATA[tmp + 1] - cSave.T_MISSION_DATA[tmp + 0] + 1;
				break;
			}
			default:
				break;
		}

		cZSpriteManager.__zm_Reset();

		// Android views may only be changed on the UI thread, so showing the game controls is
		// posted there rather than done from the game tick.
		MainApp.theApp.runOnUiThread(new Runnable() {

			@Override
			public void run()
			{
				MainApp.theApp.showGameControlsInsctr();
			}
		});
	}

	/**
	 * Walks the four 18-int records starting at offset 14. The record whose player id equals
	 * cMenu.men_sPlayerId sets lev_sPlayerIndex; if none matches, the index keeps its previous
	 * value. Each slot with a plane id other than -1 loads that plane's gamedata (T_PLANE_DATA row
	 * of 10, entry 0) into object slot i at the start position.
	 */
	static void lev_InitForMultiPlayer()
	{
		int offset = 14;

		for(int i = 0; i < 4; ++i)
		{
			int playerId = lev_sPlayerTable[offset + 0];

			if(cMenu.men_sPlayerId == playerId)
			{
				lev_sPlayerIndex = i;
			}

			int enumId = lev_sPlayerTable[offset + 1];
			if(enumId != -1)
			{
				int gamedata = cSave.T_PLANE_DATA[enumId * 10 + 0];
				cObjectManager.obm_LoadGamedata(gamedata, gamedata, 0);
				cObjectManager.obm_InitObject(i, gamedata, lev_sStartX, lev_sStartY, 4, enumId, null, 0);
			}
			offset += 18;
		}
	}

	/**
	 * Single player always uses object slot 0. It writes the plane id into record 0 so later code
	 * can read it like a multiplayer slot. The tutorial mode resets the banked distance to 0.
	 */
	static void lev_InitForSoloPlayer()
	{
		lev_sPlayerIndex = 0;

		int i = lev_sPlayerIndex;
		int enumId = lev_sPlayerEnumID;
		int gamedata = cSave.T_PLANE_DATA[enumId * 10 + 0];
		cObjectManager.obm_LoadGamedata(gamedata, gamedata, 0);
		cObjectManager.obm_InitObject(i, gamedata, lev_sStartX, lev_sStartY, 4, enumId, null, 0);
		lev_sPlayerTable[lev_sPlayerIndex * 18 + 14 + 1] = (byte) lev_sPlayerEnumID;

		if(lev_sGameMode == 3)
		{
			cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Distance = 0;
		}
	}

	/**
	 * Runs only in the game statuses. It forces playfields 0 to 3 and the current layer to rebuild
	 * (playfield entries are 35 apart), places the camera and refreshes sprite visibility. The
	 * menu display is also prepared when the current screen number is above 16.
	 */
	public static void lev_PrepareDisplay()
	{
		if(getLev_sLevelStatus() >= LEVELSTATUS_GAME_MIN && getLev_sLevelStatus() <= LEVELSTATUS_GAME_MAX)
		{
			T_CLayerManager.Tpf_SetSceneSize(0, 0, 51);
			for(int i = 0; i <= 3; i++)
				P_CPlayfield.dvaForceRebuild(T_CLayerManager.Tpf_sPlayfield[i * 35]);

			P_CPlayfield.dvaForceRebuild(T_CLayerManager.Tpf_sPlayfield[cCamera.cam_sCameraScrollPlayfield * 35]);

			cCamera.__cam_SetCamera();
			lev_ShowSpriteInVisibleZone();

			if(P_CMainClass.sCurrentScr > 16)
				T_CMenu.Tmen_PrepareDisplay(false);
		}
	}

	/**
	 * Returns true only when the back key (109) was handled outside multiplayer by opening or
	 * closing the pause or result popups; the running and results ticks then skip their logic. The
	 * mouse is hidden during play and moved onto the first widget while paused or while a popup
	 * shows.
	 */
	static boolean lev_CheckKey()
	{
		boolean ret = false;

		if((P_CFeatures.feat_sFlags & 0x20) != 0 && T_CKeyManager.Tkm_sHasKeyReleased)
			T_CMisc.Tmis_sCurrentKeysReleased = T_CKeyManager.Tkm_sReleasedKeys;

		if((lev_sLevelFlags & LEVELFLAG_PAUSE) == 0 && cPopUpManager.pop_sPopupNb <= 0)
		{
			MainApp.hideMouse();
		}
		else
		{
			cMenu.men_setMouseOnFirstWidget();
		}
		if(T_CMisc.Tmis_sHasKeyPressed)
		{
			T_CMisc.Tmis_sHasKeyPressed = false;
			T_CMisc.Tmis_sPreviousKeys = T_CMisc.Tmis_sCurrentKeys;
			T_CMisc.Tmis_sCurrentKeys = T_CKeyManager.Tkm_sPressedKeys;
			int event = T_CMisc.Tmis_sLastKey;

			// A shown dialog gets every key; back is passed on as event 0, so it never opens the
			// pause popup.
			if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0)
			{
				if(event == 109)
				{
					event = 0;
				}
				T_CDialogBitmap.Tdlg_OnKeyPress(event);
			}
			else
			{
				// Back acts only while running or showing results; other statuses ignore it.
				if(event == 109 && (getLev_sLevelStatus() == LEVELSTATUS_RUNNING || getLev_sLevelStatus() == LEVELSTATUS_RESULTS))
				{
					if((lev_sLevelFlags & LEVELFLAG_PAUSE) != 0)
					{
						// When already paused, back sets popup event widget 8 and order 1 with
						// pop_sDoActionOnClose cleared.
						if(cPopUpManager.pop_sPopupNb > 0)
						{
							cPopUpManager.pop_sPopupEventWidget = 8;
							cPopUpManager.pop_sPopupOrder = 1;
							cPopUpManager.pop_sDoActionOnClose = false;
						}
					}
					else if(lev_sGameMode == 2)
					{
						if(cPopUpManager.pop_sPopupNb > 0)
						{
							switch (cPopUpManager.pop_sPopupActiveIndex)
							{
								// Popups 31 and 32 are the ones lev_MultiManageNextMission opens.
								// Back on them sets phase 4, which lev_Do_MultiModeRules turns
								// into GOTO_MAIN.
								case 31:
								case 32:
								{
									lev_sPlayerTable[13] = 4;
									break;
								}
								default:
									break;
							}
						}
					}
					else
					{
						if(cPopUpManager.pop_sPopupNb > 0)
						{
							switch (cPopUpManager.pop_sPopupActiveIndex)
							{
								// Popups 15, 16 and 33 are the result popups opened in the RESULTS
								// tick, so back on them also leaves for the main screen.
								case 15:
								case 16:
								case 33:
									setLev_sLevelStatus(LEVELSTATUS_GOTO_MAIN);
									cPopUpManager.pop_sPopupEventWidget = 8;
									cPopUpManager.pop_sPopupOrder = 1;
									cPopUpManager.pop_sDoActionOnClose = false;
									break;
								default:
									cPopUpManager.pop_sPopupEventWidget = 8;
									cPopUpManager.pop_sPopupOrder = 1;
									break;
							}
						}
						else
						{
							// With no popup open, back opens popup 14 and sets the pause flag;
							// lev_ManageWidgets clears that flag once the popup count drops to 0.
							cPopUpManager.pop_AddPopup(14, 0);
							lev_sLevelFlags |= LEVELFLAG_PAUSE;
						}
						ret = true;
						return ret;
					}
				}
			}
			// While paused or a popup is open, keys 19 and 21 move focus forward, 20 and 22 move
			// it back, and 23 clicks the focused widget.
			if((lev_sLevelFlags & LEVELFLAG_PAUSE) != 0 || cPopUpManager.pop_sPopupNb > 0)
			{
				switch (event)
				{
					case 19:
					case 21:
						cMenu.men_moveOnWidget(1);
						break;
					case 20:
					case 22:
						cMenu.men_moveOnWidget(-1);
						break;
					case 23:
						// press then release at the virtual mouse position
						P_CPointer.dvaPointer((int) (MainApp.mouseLayoutParam.leftMargin / P_CMainClass.sScreenRatioX) + MainApp.widgetW / 2, (int) (MainApp.mouseLayoutParam.topMargin / P_CMainClass.sScreenRatioY) + MainApp.widgetH / 2, 1);
						P_CPointer.dvaPointer((int) (MainApp.mouseLayoutParam.leftMargin / P_CMainClass.sScreenRatioX) + MainApp.widgetW / 2, (int) (MainApp.mouseLayoutParam.topMargin / P_CMainClass.sScreenRatioY) + MainApp.widgetH / 2, 0);
						break;
					default:
						break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns 0 normally; 1 on the first of each pair of running logic ticks; 2 after INIT, REDO
	 * or NEXT_LEVEL; 3 when the screen was freed to switch screens; 4 on exit. Text bank 429 is
	 * selected first so result and popup text uses it.
	 */
	public static int lev_OnTimerTick()
	{
		int ret = 0;
		T_CFontBitmap.Tfon_SetTextEx(429);

		switch (getLev_sLevelStatus())
		{
			case LEVELSTATUS_INIT :
			{
				ret = 2;
				break;
			}
			case LEVELSTATUS_GOTO_MISSION :
			{
				// The game is saved before freeing. The mission id is incremented after freeing
				// and before screen 4 is requested, so that screen sees the next mission.
				cSave.sav_SaveCurrentGame(false);
				lev_FreeScreenLevel();
				lev_sGameMissionId++;
				P_CMainClass.sNextScr = 4;
				P_CMainClass.sAppFlags |= 0x8000000;
				ret = 3;
				break;
			}
			case LEVELSTATUS_REDO :
			{
				cSave.sav_SaveCurrentGame(false);
				G_CSfx.__Gsfx_ResetSfx(-3, 1);
				// A restart keeps the screen and flushes only the level; clock tick 1 is shown by
				// the loading bar.
				lev_FlushLevel(LEVELSTATUS_INIT, 1);
				P_CMainClass.sAppFlags |= 0x8000000;
				MainApp.hideMouse();
				ret = 2;
				break;
			}
			case LEVELSTATUS_RUNNING :
			{
				// Colours fade every running tick, even when input or a popup ends the tick early.
				lev_ManageVertexColor();
				if(lev_CheckKey() == false)
				{
					if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0)
					{
						if(lev_sGameMode == 1)
							lev_MissionMode_ReplaceDlgString();
						// dlm_DialogOnTimerTick returning true resets the page timer to 0.
						if(cDialogManager.dlm_DialogOnTimerTick(true))
						{
							lev_sDialogTimer = 0;
						}
						else if(cPopUpManager.pop_sPopupNb == 0)
						{
							// With no popup open, the first tap finishes the typewriter text by
							// zeroing Tdlg_sDialogWriterMax. A tap when the text is complete
							// zeroes the timer so the next page comes at once.
							if((T_CPointer.__Tptr_GetInfo() & 2) != 0)
							{
								if(T_CDialogBitmap.Tdlg_sDialogWriterMax == 0)
									lev_sDialogTimer = 0;
								else
									T_CDialogBitmap.Tdlg_sDialogWriterMax = 0;
							}

							if(T_CDialogBitmap.Tdlg_sDialogWriterMax == 0)
							{
								// In the tutorial (mode 3) the timer never counts down, so each
								// page waits for a tap. In other modes a page stays 120 ticks
								// after being shown.
								if(lev_sGameMode != 3 && lev_sDialogTimer > 0)
									lev_sDialogTimer--;
								if(lev_sDialogTimer <= 0 && T_CDialogBitmap.Tdlg_ProcessDialog(true, false))
								{
									lev_sDialogTimer = 120;
								}
							}
						}
					}
					else
					{
						// A queued dialog starts only when none is shown, so dialogs queued during
						// another dialog wait their turn.
						if(lev_sNextDialogRscID != -1)
						{
							cDialogManager.dlm_sDialogRscID = lev_sNextDialogRscID;
							cDialogManager.dlm_sSpeaker = lev_sNextFacesRscID;
							lev_sDialogFlags = lev_sNextDialogFlags;
							lev_sDialogTimer = lev_sNextDialogTimer;

							lev_sNextDialogRscID = -1;
							lev_sNextFacesRscID = 0;
							lev_sNextDialogFlags = 0;
							lev_sNextDialogTimer = 0;
						}
						cDialogManager.dlm_CheckEvenements();
					}

					// While a popup consumes the tick, only the z order is rebuilt and the game
					// logic stays frozen.
					if(lev_ManageWidgets())
					{
						cZSpriteManager.zm_GiveZToSprite();
						cZSpriteManager.zm_sZListCount = cParticule.pcl_InsertParticuleInZList(cZSpriteManager.zm_sZListCount);
					}
					else
					{
						// A dialog without DONTSTOP pauses objects, camera, collisions and rules.
						// Player controls, HUD and particles keep running inside lev_MainLogic.
						boolean action_pause = false;
						if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0 && (lev_sDialogFlags & DIALOG_FLAGS_DONTSTOP) == 0)
						{
							action_pause = true;
						}
						lev_MainLogic(action_pause);
						cWidgetManager.wm_resetWidgetEvents();
						// The counter goes 0 to 1, giving return 1, then 1 to 2 and back to 0,
						// giving return 0, so 1 is returned on alternate ticks.
						lev_sDisplayFrame++;
						if(lev_sDisplayFrame >= 2)
							lev_sDisplayFrame = 0;
						else
							ret = 1;
					}
				}
				break;
			}
			case LEVELSTATUS_FREEZED :
			{
				// When the freeze ends, objects get one pass with mode 2 and particles are
				// re-added to the z list before play resumes.
				lev_sFreezeTimer--;
				if(lev_sFreezeTimer <= 0)
				{
					lev_sFreezeTimer = 0;
					cObjectManager.obm_ManageObjects(null, 2);
					cZSpriteManager.zm_sZListCount = cParticule.pcl_InsertParticuleInZList(cZSpriteManager.zm_sZListCount);
					setLev_sLevelStatus(LEVELSTATUS_RUNNING);
				}
				break;
			}
			case LEVELSTATUS_LOST :
			{
				// Fast sprites animate once, then the screen is freed and screen 2 is requested.
				cFastSprite.fs_AnimateFastSprite();
				lev_FreeScreenLevel();
				P_CMainClass.sNextScr = 2;
				P_CMainClass.sAppFlags |= 0x8000000;
				MainApp.hideMouse();
				ret = 3;
				break;
			}
			case LEVELSTATUS_RESULTS :
			{
				// The switch from game controls to menu controls is posted to the UI thread on
				// every results tick.
				MainApp.theApp.runOnUiThread(new Runnable() {

					@Override
					public void run()
					{
						MainApp.theApp.hideGameControlsInsctr();
						MainApp.theApp.showMenuControlsInsctr();
					}
				});

				if(lev_CheckKey() == false)
				{
					lev_ManageVertexColor();
					boolean action_pause;
					if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0)
					{
						if(lev_sGameMode == 1)
							lev_MissionMode_ReplaceDlgString();
						if(cDialogManager.dlm_DialogOnTimerTick(true))
						{
							lev_sDialogTimer = 0;
						}
						else if(cPopUpManager.pop_sPopupNb == 0)
						{
							// Results pages stay 200 ticks, and a tap advances them at once
							// whether or not the text is complete.
							if(lev_sGameMode != 3 && lev_sDialogTimer > 0)
								lev_sDialogTimer--;
							if((lev_sDialogTimer <= 0 || (T_CPointer.__Tptr_GetInfo() & 2) != 0) && T_CDialogBitmap.Tdlg_ProcessDialog(true, false))
							{
								lev_sDialogTimer = 200;
							}
						}
						// While a dialog shows, the reward count-up is held back by action_pause.
						action_pause = true;
					}
					else
					{
						if(lev_sNextDialogRscID != -1)
						{
							cDialogManager.dlm_sDialogRscID = lev_sNextDialogRscID;
							cDialogManager.dlm_sSpeaker = lev_sNextFacesRscID;
							lev_sDialogFlags = lev_sNextDialogFlags;
							lev_sDialogTimer = lev_sNextDialogTimer;

							lev_sNextDialogRscID = -1;
							lev_sNextFacesRscID = 0;
						}
						cDialogManager.dlm_CheckEvenements();
						action_pause = false;
					}
					if(lev_ManageWidgets())
					{
						cZSpriteManager.zm_GiveZToSprite();
						cZSpriteManager.zm_sZListCount = cParticule.pcl_InsertParticuleInZList(cZSpriteManager.zm_sZListCount);
					}
					else
					{
						// When the count-up ends, mode 0 opens popup 16 and mode 1 opens 15 for
						// result type 3 or 33 otherwise, with the distance replacing "~2". The
						// tutorial goes straight to the main screen.
						if(action_pause == false && lev_ResultProgress())
						{
							T_CFontBitmap.Tfon_SetTextEx(429);

							if(lev_sGameMode == 0)
							{
								T_CFontBitmap.Tfon_InsertValueOrString(0, "~2", cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance(), null, 0, 0, false, 429);
								cPopUpManager.pop_AddPopup(16, 0);
							}
							else if(lev_sGameMode == 1)
							{
								T_CFontBitmap.Tfon_InsertValueOrString(0, "~2", cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance(), null, 0, 0, false, 429);

								if(lev_sResultType == 3)
									cPopUpManager.pop_AddPopup(15, 0);
								else
									cPopUpManager.pop_AddPopup(33, 0);
							}
							else if(lev_sGameMode == 3)
							{
								setLev_sLevelStatus(LEVELSTATUS_GOTO_MAIN);
							}
						}
						cParticule.pcl_UpdateParticule();
						cZSpriteManager.zm_GiveZToSprite();
						cZSpriteManager.zm_sZListCount = cParticule.pcl_InsertParticuleInZList(cZSpriteManager.zm_sZListCount);
						cWidgetManager.wm_resetWidgetEvents();
					}
				}
				break;
			}
			case LEVELSTATUS_LEVEL_WON :
			{
				// All sprites are deactivated (-1). If no goto zone is found on the current layer,
				// app flag 1 is set and the status becomes GAME_WON.
				cObjectManager.obm_DeactivateSprites(-1);
				int nextLevel = T_CLayerManager.Tpf_GetZoneGotoData(0x00020000, 0x00004000, cCamera.cam_sCameraScrollPlayfield);
				if(nextLevel == -1)
				{
					P_CMainClass.sAppFlags |= 1;
					setLev_sLevelStatus(LEVELSTATUS_GAME_WON);
				}
				break;
			}
			case LEVELSTATUS_NEXT_LEVEL :
			{
				lev_FlushLevel(LEVELSTATUS_INIT, 1);
				ret = 2;
				break;
			}
			case LEVELSTATUS_GAME_WON :
			{
				lev_FreeScreenLevel();
				ret = 3;
				break;
			}
			case LEVELSTATUS_GOTO_MAIN :
			{
				cSave.sav_SaveCurrentGame(false);
				lev_FreeScreenLevel();
				P_CMainClass.sNextScr = 5;
				P_CMainClass.sAppFlags |= 0x8000000;
				MainApp.hideMouse();
				ret = 3;
				break;
			}
			case LEVELSTATUS_GOTO_FREE :
			{
				cSave.sav_SaveCurrentGame(false);
				lev_FreeScreenLevel();
				P_CMainClass.sNextScr = 14;
				P_CMainClass.sAppFlags |= 0x8000000;
				ret = 3;
				break;
			}
			case LEVELSTATUS_EXIT :
			{
				lev_FreeScreenLevel();
				ret = 4;
				break;
			}
			default:
				break;
		}
		return ret;
	}

	/**
	 * Returns true when an open popup consumed the tick. When no popup is left, the pause flag is
	 * cleared, which is how closing the pause popup resumes play.
	 */
	public static boolean lev_ManageWidgets()
	{
		T_CMenu.Tmen_OnTimerTickWidget();
		if(cPopUpManager.pop_sPopupNb != 0)
		{
			if(cPopUpManager.pop_ManagePopup() != 0)
				return true;
		}
		else if((lev_sLevelFlags & LEVELFLAG_PAUSE) != 0)
		{
			lev_sLevelFlags &= ~LEVELFLAG_PAUSE;
		}
		return false;
	}

	/**
	 * Picks the pattern row for the layer colours. Modes 0 and 2 cycle through 5 rows starting at
	 * T_FEATURES[7] + T_FEATURES[11], so difficulty 7 uses row start + 2. Missions use their first
	 * pattern plus the difficulty, capped at the last pattern.
	 */
	static void lev_ManageVertexColor()
	{
		int offset;
		if(lev_sGameMode != 1 && lev_sGameMode != 3)
		{
			int k = lev_sDifficulty % 5;
			offset = cSave.T_FEATURES[7] + cSave.T_FEATURES[11] + k;
		}
		else
		{
			int k;
			if(lev_sDifficulty >= lev_sGamePattenNb)
				k = lev_sGamePattenNb - 1;
			else
				k = lev_sDifficulty;
			if(lev_sGameMode == 3)
			{
				offset = cSave.T_MISSION_DATA[(lev_sGameMissionId + cSave.T_FEATURES[7]) * 11 + 0] + k;
			}
			else
			{
				offset = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0] + k;
			}
		}
		// The fade amount is progress / 3, so 90 ticks after a pattern change it is 30. Each of
		// the three layers fades between entries 5 and 6, 7 and 8, or 9 and 10 of the row.
		int tmp = lev_sGameColorProgress / 3;
		lev_sGameCurColor = T_CMisc.Tmis_Fade(lev_sGameColor01, lev_sGameColor02, tmp);
		for (int j = 0; j < 3; j++)
		{
			int color = T_CMisc.Tmis_Fade(T_MISSION_PATTERN_LIST[(offset * 13) + 5 + (j * 2)], T_MISSION_PATTERN_LIST[(offset * 13) + 6 + (j * 2)], tmp);
			T_CLayerManager.Tpf_SetVtxColors(j, color, color, color, color);
		}
	}

	/**
	 * Fills the dialog placeholders ~3 to ~8 with the mission name, mission distance, other text
	 * entries and entry 10 of the mission row. Before each insert, the font text is pointed back
	 * at the dialog's string data so every insert edits that buffer.
	 */
	static void lev_MissionMode_ReplaceDlgString()
	{
		String str = T_CFontBitmap.Tfon_GetStringEx(431, lev_sGameMissionId);

		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		T_CFontBitmap.Tfon_InsertValueOrString(0, "~3", 0, str, 0, str.length(), true, -1);
		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		T_CFontBitmap.Tfon_InsertValueOrString(0, "~4", lev_sGameMissionDistance, null, 0, 0, false, -1);

		str = T_CFontBitmap.Tfon_GetStringEx(429, 20);
		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		T_CFontBitmap.Tfon_InsertValueOrString(0, "~5", 0, str, 0, str.length(), false, -1);

		str = T_CFontBitmap.Tfon_GetStringEx(424, lev_sGameMissionId);
		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		T_CFontBitmap.Tfon_InsertValueOrString(0, "~6", 0, str, 0, str.length(), false, -1);

		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		T_CFontBitmap.Tfon_InsertValueOrString(0, "~7", cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 10], null, 0, 0, false, -1);

		str = T_CFontBitmap.Tfon_GetStringEx(429, 66);
		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		T_CFontBitmap.Tfon_InsertValueOrString(0, "~8", 0, str, 0, str.length(), false, -1);
	}

	/**
	 * Order of one logic tick: clear the interface flag, HUD option rotation, player controls and
	 * colour progress. Particles update on even clock ticks only. Unless paused, objects, camera,
	 * visibility and collisions run, then the z list is built. The rules run last, so they see
	 * this tick's collisions.
	 */
	static void lev_MainLogic(boolean _action_pause)
	{
		if(getLev_sLevelStatus() == LEVELSTATUS_RUNNING) {}

		lev_sLevelFlags &= ~LEVELFLAG_INTERFACE_CONTROL;

		// rotate option bonus
		cHud.hud_OptionCircleMng();
		cObjectManager.obm_sResSprites[lev_sPlayerIndex].Controls();
		lev_sGameColorProgress++;

		if((T_CMisc.Tmis_sClock % 2) == 0)
		{
			lev_sUpdateAnim = true;
		}
		else
		{
			lev_sUpdateAnim = false;
		}

		if(lev_sUpdateAnim)
			cParticule.pcl_UpdateParticule();

		if(_action_pause == false)
		{
			// Object pass 3 always runs; pass 4 runs only while the player's autopilot timer is 0.
			cObjectManager.obm_ManageObjects(null, 3);
			if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_AutoPilotTimer == 0)
				cObjectManager.obm_ManageObjects(null, 4);
			if(lev_sUpdateAnim)
			{
				lev_sDisplayTimer++;
				cGFX.gfx_manageCameraShake();
			}
			// The camera follows only when the player's behaviour is 0 and no autopilot is active.
			if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour == 0 && cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_AutoPilotTimer == 0)
				cCamera.cam_UpdateCamera(false);
			lev_ShowSpriteInVisibleZone();
			lev_TestCollisions();
		}
		cZSpriteManager.zm_GiveZToSprite();
		cZSpriteManager.zm_sZListCount = cParticule.pcl_InsertParticuleInZList(cZSpriteManager.zm_sZListCount);

		if(_action_pause == false)
			lev_DoRules();
	}

	/**
	 * Moves the player slots 0 to 3 back by the camera X (in 8-bit fixed point) when a new layer
	 * starts, so the planes keep their place on screen. Non-player sprites from slot 4 are
	 * deactivated, and particles move too unless onlyplayer is set.
	 */
	static void lev_ResetPosOfSprites(boolean onlyplayer)
	{
		int offsetx = T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) << 8;

		for (int i = 0; i < 4; i++)
		{
			if(cObjectManager.obm_sResSprites[i].Tspr_mObjState == 1)
			{
				cObjectManager.obm_sResSprites[i].MoveSmoke(-offsetx, 0);
				cObjectManager.obm_sResSprites[i].Tspr_mPfPosX = cObjectManager.obm_sResSprites[i].Tspr_mPfPosX - offsetx;
				cObjectManager.obm_sResSprites[i].SetScreenIndex();
			}
		}
		cObjectManager.obm_DeactivateSprites(4);
		if(!onlyplayer)
		{
			cParticule.pcl_MoveAllParticule(-offsetx, 0);
		}
	}

	static void lev_ChangeGameplayLayer()
	{
		cObjectManager.obm_OrderSpriteForShootDisplay(cCamera.cam_sCameraScrollPlayfield);
		cCamera.cam_SetCameraAt(true);
	}

	/**
	 * Random walk over difficulty: step = random - previous step, then it is clamped to 0..29. At
	 * the top the step is forced to 8 and decremented to 7, so the next step tends downward; at
	 * the bottom it becomes -1, so the next tends upward. Layer = difficulty + 3, and if that is
	 * the current layer the next layer is used. From difficulty 29 on layer 32 that gives 33, and
	 * the loop draws again.
	 */
	static void lev_ModeInfiniteSetNewPattern()
	{
		do
		{
			lev_sPreviousDiffOfset = T_CMisc.Tmis_GetRandomInt(0, 8) - lev_sPreviousDiffOfset;
			lev_sPatternDifficulty += lev_sPreviousDiffOfset;
			if(lev_sPatternDifficulty >= 30)
			{
				lev_sPatternDifficulty = 29;
				lev_sPreviousDiffOfset = 8;
			}
			if(lev_sPatternDifficulty <= 0)
			{
				lev_sPatternDifficulty = 0;
				lev_sPreviousDiffOfset = 0;
			}
			lev_sPreviousDiffOfset--;
			int tmp = lev_sPatternDifficulty + 3;

			if(cCamera.cam_sCameraScrollPlayfield == tmp)
			{
				cCamera.cam_sCameraScrollPlayfield++;
			}
			else
			{
				cCamera.cam_sCameraScrollPlayfield = tmp;
			}
		}
		while (cCamera.cam_sCameraScrollPlayfield >= 33);
	}

	/**
	 * Mini missions and accidents run only when the player has no autopilot and flag 0x4000 is
	 * clear.
	 */
	static void lev_DoRules()
	{
		boolean doMiniMission;

		if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_AutoPilotTimer == 0 && (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mFlags & 0x4000) == 0)
		{
			doMiniMission = true;
		}
		else
			doMiniMission = false;

		switch (lev_sGameMode)
		{
			case 0:
				// the record to beat has been reached
				if(lev_Record2beat != -1 && cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance() >= cSave.__sav_GetScoreOfIndex(lev_Record2beat))
				{
					G_CSfx.__Gsfx_ResetSfx(4, 66);
					G_CSfx.__Gsfx_ResetSfx(2, 2);

					G_CSfx.__Gsfx_SetSfx(3, 2);
					G_CSfx.__Gsfx_SetSfx(32, 70);
					// Fuel to add is the missing fuel as a percentage of the maximum: max 1000 and
					// fuel 250 give 75.
					cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Fuel2Add = ((cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FuelMax - cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Fuel) * 100) / cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FuelMax;
					// Particle 46 marks beating this plane's own best distance, 47 any other
					// record. lev_GetNextScoreIndex then picks the next record above the current
					// distance.
					if(cSave.__sav_GetScoreOfIndex(lev_Record2beat) == cSave.sav_GetPlaneInfiniteScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID))
						cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + 51200, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024, 46, 10, -256, 0, 0, 0, 40, 0, 0, true);
					else
						cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + 51200, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024, 47, 10, -256, 0, 0, 0, 40, 0, 0, true);
					lev_GetNextScoreIndex();
				}

				// Behaviour 2 ends the run with result type 2, which enters RESULTS.
				if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour == 2)
				{
					lev_DoResult(2);
				}
				else
				{
					// check for patterns completed
					if(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) >= T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield))
					{
						// A pattern ends when the camera's right edge reaches the layer width.
						// Distance is banked, sprites shift, a new random layer is chosen and the
						// colours restart from the next of the five rows.
						lev_sDifficulty++;
						cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Distance = cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance();
						lev_ResetPosOfSprites(false);
						lev_ModeInfiniteSetNewPattern();
						lev_ChangeGameplayLayer();

						int tmp = cSave.T_FEATURES[7] + cSave.T_FEATURES[11] + lev_sDifficulty % 5;
						lev_sGameColorProgress = 0;
						lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[(tmp * 13) + 3];
						lev_sGameColor02 = T_MISSION_PATTERN_LIST[(tmp * 13) + 4];
						cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetBonusEffect(3);

						P_CSystem.dvaRequestGc();
					}

					if(doMiniMission)
					{
						// The chance of an accident falls with difficulty. Difficulty 10 gives
						// (240 - 20) * 40 = 8800, and a draw from 0 to that bound must be 0. Above
						// 120 the base is replaced by 6 (bound 240); exactly 120 gives a bound of
						// 0.
						int tmp = 240 - (lev_sDifficulty << 1);
						if(tmp < 0) tmp = 6;
						tmp *= 40;
						if(T_CMisc.Tmis_GetRandomInt(0, tmp) == 0)
						{
							lev_InitAccident(T_CMisc.Tmis_GetRandomInt(0, 5));
						}
						lev_ManageAccident();
						lev_ManageMiniMission();
					}
				}
				break;
			case 1:
			{
				lev_Do_MissionModeRules(doMiniMission);
				break;
			}
			case 2:
			{
				lev_Do_MultiModeRules();
				break;
			}
			case 3:
			{
				lev_DoTutorialRules();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Counts the slots whose menu data entry 0 is not -1, and copies 18 values from each such
	 * slot's object into the menu's multiplayer data.
	 */
	static void lev_dvaReadNetworkData(int[] _t)
	{
		lev_sPlayerNb = 0;
		for(int i = 0; i < 4; i++)
		{
			if(cMenu.men_GetMultiPlayerData(i, 0) != -1)
			{
				lev_sPlayerNb++;
				for(int j = 0; j < 18; j++)
					cMenu.men_SetMultiPlayerData(i, j, cObjectManager.obm_sResSprites[i].getValue(j));
			}
		}
	}

	static void lev_dvaSendNetworkData(int[] _t)
	{

	}

	/**
	 * On the host, each active player (field 5 == 0) gets rank 0 plus one for each active player
	 * with a larger field 3. A rank at or below a player in state 3 becomes that player's rank +
	 * 1. State 2 gets rank 3. When no one is active, phase 3 starts and field 17 = 5 - 2 * rank,
	 * giving 5, 3, 1 and -1 for ranks 0 to 3.
	 */
	static void lev_Do_MultiModeRules()
	{
		// check who's first
		if(cMenu.men_sIsHost)
		{
			boolean oneplayerisactive = false;
			int i;
			for(i = 0; i < 4; i++)
			{
				int currentpos = 0;
				if(cMenu.men_GetMultiPlayerData(i, 5) == 0)
				{
					for(int j = 0; j < 4; j++)
					{
						if(j != i)
						{
							if(cMenu.men_GetMultiPlayerData(i, 3) < cMenu.men_GetMultiPlayerData(j, 3) && cMenu.men_GetMultiPlayerData(j, 5) == 0)
							{
								currentpos++;
							}
							else if(cMenu.men_GetMultiPlayerData(j, 5) == 3 && currentpos < cMenu.men_GetMultiPlayerData(j, 16))
							{
								currentpos = cMenu.men_GetMultiPlayerData(j, 16) + 1;
							}
						}
					}
					cMenu.men_SetMultiPlayerData(i, 16, currentpos);
					oneplayerisactive = true;
				}
				else if(cMenu.men_GetMultiPlayerData(i, 5) == 2)
				{
					cMenu.men_SetMultiPlayerData(i, 16, 3);
				}
			}
			if(!oneplayerisactive && lev_sPlayerTable[13] != 3)
			{
				lev_sPlayerTable[13] = 3;
				for(i = 0; i < 4; i++)
				{
					cObjectManager.obm_sResSprites[i].m_FinishLevel = true;
					cMenu.men_SetMultiPlayerData(i, 17, 5 - cMenu.men_GetMultiPlayerData(i, 16) * 2);
				}
			}
		}
		// Every device then acts on the shared phase: 1 restarts, 2 watches the end of the layer,
		// 3 counts results and then offers the next mission, 4 goes to the main screen.
		switch (lev_sPlayerTable[13])
		{
			case 1:
			{
				setLev_sLevelStatus(LEVELSTATUS_REDO);
				break;
			}
			case 2:
			{
				// Phase 2 reaches the end one tick early, because the player's speed (shifted to
				// pixels) is added to the camera's right edge.
				if(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) + (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mSpeedX >> 8) >= T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield))
				{
					if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel == false)
					{
						cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel = true;
					}
					// Until the plane has flown past the layer width plus its collision size, an
					// end particle is drawn each tick. After that, results of type 9 are set up
					// once and counted.
					if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CollSize < T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) << 8)
					{
						if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour != 3)
						{
							cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + 51200, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024, 5, 10, -256, 0, 0, 0, 40, 0, 0, true);
						}
						break;
					}
					if(lev_sResultType != 9)
					{
						lev_DoResult(9);
					}
					lev_ResultProgress();
				}
				break;
			}
			case 3:
			{
				if(lev_sResultType != 9)
				{
					lev_DoResult(9);
				}
				if(lev_ResultProgress())
				{
					lev_MultiManageNextMission();
				}
				break;
			}
			case 4:
			{
				setLev_sLevelStatus(LEVELSTATUS_GOTO_MAIN);
				break;
			}
			default:
				break;
		}
	}

	static void lev_MultiManageNextMission()
	{
		if(cMenu.men_sIsHost)
		{
			cPopUpManager.pop_AddPopup(31, 0);
		}
		else
		{
			cPopUpManager.pop_AddPopup(32, 0);
		}
	}

	public static void doTutorialRules()
	{
		lev_DoTutorialRules();
	}

	/**
	 * The tutorial runs through T_TUTORIAL_TABLE rows of 5 per phase. State 0 reads a dialog at +0
	 * and its trigger screen at +1; state 2 reads the mini mission at +2 and its trigger screen at
	 * +3. Entry +4 equal to 0 means the phase ends at the end of the layer with no mini mission.
	 */
	static void lev_DoTutorialRules()
	{
		boolean doend = false;
		if(lev_sDifficulty < lev_sGamePattenNb)
		{
			// Triggers are checked only when the player enters a further screen, so each one fires
			// once per phase.
			if(lev_sPreviousscreen < cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex)
			{
				lev_sPreviousscreen = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex;
				int tmp = lev_sTutoPhase * 5;
				tmp = T_TUTORIAL_TABLE[lev_sTutoState + tmp + 1 + 0];
				if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex == tmp)
				{
					tmp = lev_sTutoPhase * 5;
					tmp = T_TUTORIAL_TABLE[lev_sTutoState + tmp + 0];
					if(lev_sTutoState == 2)
					{
						if(lev_sMiniMission == -1 && tmp != -1)
						{
							tmp = lev_sTutoPhase * 5;
							lev_InitMiniMission(T_TUTORIAL_TABLE[tmp + 2], true, false);
						}
					}
					else if(tmp != -1)
					{
						lev_InitNewDialog(tmp, DIALOG_FLAGS_TUTORIAL, 1);
					}
					lev_sTutoState = 2;
				}
			}

			int result = 0;
			if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour == 2)
			{
				result = 1;
				doend = true;
			}
			int tmp = lev_sTutoPhase * 5;
			if(T_TUTORIAL_TABLE[tmp + 4] == 0)
			{
				// check patterns completed
				if(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) >= T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield))
				{
					doend = true;
					lev_sTutoEnd = true;
				}
			}
			else
			{
				// lev_ManageMiniMission returns 2 on success, which ends the phase, and 1 on
				// failure, which replays it. Reaching the layer end counts as success only for
				// type 3.
				result = lev_ManageMiniMission();
				// check patterns completed
				if(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) >= T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield))
				{
					doend = true;
					if(lev_sMiniMission == 3)
						lev_sTutoEnd = true;
					else
						result = 1;
				}
			}
			if(result == 2)
			{
				lev_sTutoEnd = true;
			}
			else if(result == 1)
			{
				doend = true;
			}
			// Missions below T_FEATURES[14] hide the HUD window. Those up to T_FEATURES[15] also
			// refill fuel every tick during the first two patterns.
			if(lev_sGameMissionId < cSave.T_FEATURES[14])
			{
				if(lev_sGameMissionId <= cSave.T_FEATURES[15] && lev_sDifficulty < 2)
				{
					cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Fuel = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FuelMax;
				}
				cHud.hud_sWindowStatus = -1;
			}
		}
		else
		{
			doend = true;
			lev_sTutoEnd = true;
		}

		// A successful phase advances the layer, phase and colours. Any other ending fails the
		// mini mission, moves only the player back and replays the same layer.
		if(doend)
		{
			lev_sPreviousscreen = 0;
			if(lev_sTutoEnd)
			{
				lev_sDifficulty++;
				if(lev_sDifficulty >= lev_sGamePattenNb)
				{
					lev_sDifficulty = lev_sGamePattenNb;
					if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel == false)
					{
						lev_InitNewDialog(467, 0, 1);
						cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel = true;
					}
					// This is the same end-of-level sequence as in missions, but the plane must
					// pass four times its collision size beyond the layer width before the results
					// of type 29 count up.
					if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - (cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CollSize << 2) < T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) << 8)
					{
						if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour != 3)
							cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + 51200, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024, 5, 10, -256, 0, 0, 0, 40, 0, 0, true);
					}
					else
					{
						lev_DoResult(29);
						lev_ResultProgress();
					}
				}
				else
				{
					cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Distance = cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance();
					lev_sTutoPhase++;
					lev_sTutoEnd = false;
					lev_sMiniMission = -1;
					lev_sTutoState = 0;
					lev_ResetPosOfSprites(false);
					cCamera.cam_sCameraScrollPlayfield++;
					lev_ChangeGameplayLayer();
					int tmp = cSave.T_FEATURES[7] * 13;

					lev_sGameColorProgress = 0;
					lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[tmp + 3];
					lev_sGameColor02 = T_MISSION_PATTERN_LIST[tmp + 4];
				}
			}
			else
			{
				lev_MiniMissionFail();
				lev_ResetPosOfSprites(true);

				cObjectManager.obm_sResSprites[lev_sPlayerIndex].InitPosition();
				lev_ChangeGameplayLayer();
			}
		}
	}

	/**
	 * Mission rules: behaviour 2 ends the run with result type 2. Otherwise pattern events are
	 * checked on screen changes, patterns advance at the layer end, and accidents and mini
	 * missions run in between.
	 */
	static void lev_Do_MissionModeRules(boolean _doMiniMission)
	{
		if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour == 2)
		{
			lev_DoResult(2);
		}
		else
		{
			lev_sNoMiniMissionTimer--;
			// The pattern event is looked up only on the tick the screen index changes.
			if(lev_sPreviousscreen != cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex)
			{
				int i = lev_sGameMissionId * 11;
				int tmp = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0] + lev_sDifficulty;
				lev_CheckMissionPatternEvent(tmp, cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex);
			}

			lev_sPreviousscreen = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex;
			// check for patterns completed
			if(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) >= T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield))
			{
				if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel == false)
				{
					if(lev_sAccident != -1)
						lev_CheckAccidentProgress(2);
					lev_sDifficulty++;
				}
				if(lev_sDifficulty < lev_sGamePattenNb)
				{
					int tmp = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0];
					// Each finished pattern adds an equal share of the mission distance; 2000 over
					// 4 patterns adds 500, and integer division drops any remainder.
					cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Distance += lev_sGameMissionDistance / lev_sGamePattenNb;
					lev_ResetPosOfSprites(false);
					cCamera.cam_sCameraScrollPlayfield = T_MISSION_PATTERN_LIST[((lev_sDifficulty + tmp) * 13) + 0];
					lev_sGameColorProgress = 0;
					lev_sGameCurColor = lev_sGameColor01 = T_MISSION_PATTERN_LIST[((lev_sDifficulty + tmp) * 13) + 3];
					lev_sGameColor02 = T_MISSION_PATTERN_LIST[((lev_sDifficulty + tmp) * 13) + 4];

					lev_ChangeGameplayLayer();
					lev_TestToCreateEndingSprite();
					cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetBonusEffect(3);

					P_CSystem.dvaRequestGc();
				}
				else
				{
					if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel == false)
					{
						cDialogManager.dlm_sSpeaker = 1;
						lev_InitNewDialog(446, 0, 1);
						cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_FinishLevel = true;
					}
					// On the last pattern, lev_DoResult(-1) is called each tick until the plane
					// passes the layer width plus its collision size; it resets counters without
					// changing the status. After that, result type 3 enters RESULTS.
					if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CollSize < T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) << 8)
					{
						if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour != 3)
						{
							cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + 51200, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024, 5, 10, -256, 0, 0, 0, 40, 0, 0, true);
							lev_DoResult(-1);
						}
					}
					else
					{
						lev_DoResult(3);
					}
				}
			}
			else if(_doMiniMission)
			{
				lev_sMissionTimer++;
				lev_ManageAccident();
				lev_ManageMiniMission();
			}
		}
	}

	/**
	 * The pattern row holds an accident id at +1 (-1 for none) and the screen that launches it at
	 * +2.
	 */
	static void lev_CheckMissionPatternEvent(int _pattern, int _screen)
	{
		int i = _pattern * 13;
		int eventscreen = T_MISSION_PATTERN_LIST[i + 2];
		int event = T_MISSION_PATTERN_LIST[i + 1];
		if(event != -1 && eventscreen == _screen)
		{
			lev_InitAccident(event);
		}
	}

	static void lev_GetNextScoreIndex()
	{
		int tmp = cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance();
		lev_Record2beat = cSave.sav_GetNextScoreIndex(tmp);
	}

	/**
	 * On the last pattern, creates object 3 half a scene before the layer end, at mid height, and
	 * colours it with entry 12 of the last pattern's row.
	 */
	static void lev_TestToCreateEndingSprite()
	{
		int i = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0] + lev_sDifficulty;
		if(lev_sDifficulty + 1 >= lev_sGamePattenNb)
		{
			cObjectManager.obm_InitObject(3, lev_sMissionGamedata, T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) - (T_CMisc.Tmis_SCENE_WIDTH >> 1) << 8, T_CLayerManager.__Tpf_GetHeight(cCamera.cam_sCameraScrollPlayfield) >> 1 << 8, 5, cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 4], null, 0);

			int tmp = cSave.T_MISSION_DATA[lev_sGameMissionId * 11 + 0];
			tmp = T_MISSION_PATTERN_LIST[((lev_sGamePattenNb + tmp - 1) * 13) + 12];

			cObjectManager.obm_sResSprites[3].Tspr_mAnim.Tani_SetFrameVtxColors(tmp);
		}
	}

	/**
	 * Does nothing while an accident runs. A T_ACCIDENT_TABLE row holds the objective, the end
	 * action and a dialog id. Music switches, the PANIK dialog is queued, the screen shakes and
	 * two banner particles are added. Accidents 1 to 4 also create object 1 with their own kind,
	 * position and turn speed.
	 */
	static void lev_InitAccident(int _Accident2launch)
	{
		if(lev_sAccident == -1)
		{
			G_CSfx.__Gsfx_ResetSfx(3, 2);
			G_CSfx.__Gsfx_ResetSfx(2, 2);
			G_CSfx.__Gsfx_ResetSfx(1, 2);
			G_CSfx.__Gsfx_SetSfx(4, 66);
			lev_sAccident = _Accident2launch;
			lev_sFinishAccident = false;
			lev_sAccidentProgress = 0;
			lev_sAccidentObjective = T_ACCIDENT_TABLE[(_Accident2launch * 3) + 0];
			lev_sAccidentEndAction = T_ACCIDENT_TABLE[(_Accident2launch * 3) + 1];

			cDialogManager.dlm_sSpeaker = 2;
			lev_InitNewDialog(T_ACCIDENT_TABLE[(_Accident2launch * 3) + 2], DIALOG_FLAGS_PANIK, 2);
			T_CMisc.Tmis_sShakeTimeY = 4;
			cParticule.pcl_AddParticule(0, (T_CMisc.Tmis_SCREEN_HEIGHT >> 1) + 10 << 8, 1024000, lev_sAccident + 36, 45056, 0, 0, 384, 0, 40, 0, 0, true);
			cParticule.pcl_AddParticule(T_CMisc.Tmis_SCREEN_WIDTH >> 1 << 8, (T_CMisc.Tmis_SCREEN_HEIGHT >> 1) - 24 << 8, 1024000, 41, 0, 0, 0, 384, 0, 40, 0, 0, true);

			switch (lev_sAccident)
			{
				case 1:
				{
					cObjectManager.obm_InitObject(1, 1, 0, 0, 2, 0, null, 0);
					cObjectManager.obm_sResSprites[1].ResetSmoke();
					cObjectManager.obm_sResSprites[1].m_MoveType = 6;
					cObjectManager.obm_sResSprites[1].m_AngleSpeed = 768;
					break;
				}
				case 2:
				{
					cObjectManager.obm_InitObject(1, 1, 0, -300, 2, 2, null, 0);
					cObjectManager.obm_sResSprites[1].ResetSmoke();
					cObjectManager.obm_sResSprites[1].m_MoveType = 6;
					cObjectManager.obm_sResSprites[1].m_AngleSpeed = 768;
					cObjectManager.obm_sResSprites[1].Tspr_mSpeed = 0;
					break;
				}
				case 3:
				{
					cObjectManager.obm_InitObject(1, 1, 0, 0, 2, 3, null, 0);
					cObjectManager.obm_sResSprites[1].ResetSmoke();
					cObjectManager.obm_sResSprites[1].Tspr_mPfPosX = cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - (64 << 8);
					cObjectManager.obm_sResSprites[1].Tspr_mPfPosY = -(64 << 8);
					cObjectManager.obm_sResSprites[1].m_MoveType = 6;
					cObjectManager.obm_sResSprites[1].m_AngleSpeed = 768;
					break;
				}
				case 4:
				{
					cObjectManager.obm_InitObject(1, 1, 0, 512, 2, 1, null, 0);
					cObjectManager.obm_sResSprites[1].ResetSmoke();
					cObjectManager.obm_sResSprites[1].Tspr_mPfPosX = cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - (32 << 8);
					cObjectManager.obm_sResSprites[1].Tspr_mPfPosY = cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY + (350 << 8);
					cObjectManager.obm_sResSprites[1].m_MoveType = 6;
					cObjectManager.obm_sResSprites[1].m_AngleSpeed = 1536;
					break;
				}
				default:
					break;
			}
		}
	}

	static void lev_SpriteAccidentEnd(boolean _force)
	{
		// The accident object ends when forced, when it falls more than 1024 pixels behind the
		// player, or when it goes above the top. Clearing bits 1 and 8 removes it from the
		// visibility and collision tests.
		if(_force || (cObjectManager.obm_sResSprites[1].Tspr_mPfPosX < (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - (1024 << 8))) || cObjectManager.obm_sResSprites[1].Tspr_mPfPosY < 0)
		{
			G_CSfx.__Gsfx_ResetSfx(41, 66);
			G_CSfx.__Gsfx_ResetSfx(6, 66);
			G_CSfx.__Gsfx_ResetSfx(8, 66);
			cObjectManager.obm_sResSprites[1].generateParticuleOnZoneRed(25, 0, 0);
			lev_EndAccident();
			cObjectManager.obm_sResSprites[1].Tspr_mFlags &= ~9;
		}
	}

	static void lev_ManageAccident()
	{
		if(lev_sAccident != -1)
		{
			// Object 1 takes the player's screen index so lev_TestCollisions, which skips pairs
			// more than one screen apart, still tests it against the player.
			cObjectManager.obm_sResSprites[1].m_ScreenIndex = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_ScreenIndex;

			// An accident finishes by itself when the camera is within one screen width of the
			// layer end, that is when camX + 2 * camWidth reaches the width.
			if(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) * 2 >= T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) && lev_sFinishAccident == false)
			{
				lev_FinishAccident();
			}
			if(lev_sFinishAccident)
			{
				switch (lev_sAccident)
				{
					case 0:
					{
						lev_EndAccident();
						break;
					}
					case 1:
					{
						cObjectManager.obm_sResSprites[1].Tspr_mSpeed = 0;
						lev_SpriteAccidentEnd(false);
						break;
					}
					case 2:
					{
						cObjectManager.obm_sResSprites[1].Tspr_mPfPosY -= 1024;
						cObjectManager.obm_sResSprites[1].Tspr_mSpeed += 1280;
						lev_SpriteAccidentEnd(false);
						break;
					}
					case 3:
					{
						cObjectManager.obm_sResSprites[1].m_AngleDest = 32768;
						cObjectManager.obm_sResSprites[1].Manage_PlaneRotation();
						cObjectManager.obm_sResSprites[1].Tspr_mSpeed = 1536;
						lev_SpriteAccidentEnd(false);
						break;
					}
					case 4:
					{
						cObjectManager.obm_sResSprites[1].GenerateSmoke();
						cObjectManager.obm_sResSprites[1].m_AngleDest = 16384;
						cObjectManager.obm_sResSprites[1].Manage_PlaneRotation();
						cObjectManager.obm_sResSprites[1].Tspr_mSpeed = 1536;
						lev_SpriteAccidentEnd(false);
						break;
					}
					default:
						break;
				}
			}
			else
			{
				switch (lev_sAccident)
				{
					case 0:
					{
						// Accident 0 drains 5 fuel per tick and adds a particle every 8 clock
						// ticks.
						cObjectManager.obm_sResSprites[lev_sPlayerIndex].ModifyFuel(-5);

						if((T_CMisc.Tmis_sClock & 7) == 0)
						{
							cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024000, 32, (T_CMisc.Tmis_GetRandomInt(0, 2000) - 1000) * 1, -1024, 0, 0, 0, 0, 64, 0, true);
						}
						break;
					}
					case 1:
					{
						G_CSfx.__Gsfx_SetSfx(41, 66);
						// Accident 1's speed grows with progress through the layer: camX * 512 /
						// width + 1280, so halfway through it is 1536.
						cObjectManager.obm_sResSprites[1].Tspr_mSpeed = T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) * 512 / T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) + 1280;
						cSprite sprite = cObjectManager.obm_sResSprites[1];
						cObjectManager.obm_sResSprites[1].m_AngleDest = 0;
						sprite.m_CurAngle = 0;
						cObjectManager.obm_sResSprites[1].Tspr_mPfPosY = T_CLayerManager.__Tpf_GetCamY(cCamera.cam_sCameraScrollPlayfield) + 256 << 8;
						// While m_FreezeTempo >= 0, the object closes 1/14 of its gap to a point
						// 200 pixels (51200) behind the player each tick. Once within 240 pixels
						// (61440), it switches to the chase state -1.
						if(cObjectManager.obm_sResSprites[1].m_FreezeTempo >= 0)
						{
							int tmp = (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - 51200 - cObjectManager.obm_sResSprites[1].Tspr_mPfPosX) / 14;
							tmp += 256;
							if(cObjectManager.obm_sResSprites[1].Tspr_mPfPosX <= cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - 61440)
							{
								cObjectManager.obm_sResSprites[1].Tspr_mPfPosX += tmp;
							}
							else
							{
								cObjectManager.obm_sResSprites[1].m_FreezeTempo = -1;
							}
						}
						else
						{
							if(cObjectManager.obm_sResSprites[1].TestRedsCircleBlue(cObjectManager.obm_sResSprites[lev_sPlayerIndex], cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CollSize, -1, -1, -1) && (T_CMisc.Tmis_sClock & 3) == 0)
							{
								cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024256, 2, 0, 0, 0, 384, 0, 0, 0, cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CurAngle >> 8, true);
							}
							// If the object drops more than 600 pixels (153600) behind the
							// camera's minimum X, it goes back to the approach state.
							if(cObjectManager.obm_sResSprites[1].Tspr_mPfPosX + 153600 < cCamera.cam_sMinCameraPosX)
							{
								cObjectManager.obm_sResSprites[1].m_FreezeTempo = 0;
							}
						}

						// If the player falls more than 300 pixels (76800) behind the object, the
						// run ends with result type 6.
						if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + 76800 < cObjectManager.obm_sResSprites[1].Tspr_mPfPosX)
						{
							lev_DoResult(6);
						}
						break;
					}
					case 2:
					{
						G_CSfx.__Gsfx_SetSfx(8, 66);
						// Accident 2 eases a quarter of the way per tick toward half the player's
						// Y minus 16 pixels. Its X sits midway between the player and 512 pixels
						// past the camera.
						int tmp = cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY / 2 - 4096;
						cObjectManager.obm_sResSprites[1].Tspr_mPfPosY += (tmp - cObjectManager.obm_sResSprites[1].Tspr_mPfPosY) >> 2;
						cObjectManager.obm_sResSprites[1].Tspr_mPfPosX = (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX + (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) + 512 << 8)) >> 1;
						cObjectManager.obm_sResSprites[1].m_FreezeTempo--;
						// m_FreezeTempo cycles: set to 40, it gives 39 pushing ticks, then counts
						// from 0 down to -201 before being set to 40 again, a 241-tick cycle.
						if(cObjectManager.obm_sResSprites[1].m_FreezeTempo > 0)
						{
							// push the player up
							tmp = (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY - cObjectManager.obm_sResSprites[1].Tspr_mPfPosY) >> 8;
							// The push is 1024 minus the vertical gap in pixels, capped at 512. A
							// gap of 0 pushes 1024 and a gap of 300 pushes 724.
							if(tmp > 512) tmp = 512;
							cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY -= 1024 - tmp;

							if((T_CMisc.Tmis_sClock & 7) == 0)
							{
								G_CSfx.__Gsfx_SetSfx(7, 70);
								cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[1].Tspr_mPfPosX, cObjectManager.obm_sResSprites[1].Tspr_mPfPosY + 65536, -2048, 44, 0, -10240, 0, 0, 0, 0, 0, 0, true);
							}
						}
						else
						{
							if(cObjectManager.obm_sResSprites[1].m_FreezeTempo < -200)
							{
								cObjectManager.obm_sResSprites[1].m_FreezeTempo = 40;
							}
						}
						break;
					}
					case 3:
					{
						G_CSfx.__Gsfx_SetSfx(6, 66);
						// Accident 3 finishes once the object holds 50 coins. Each touch moves up
						// to 10 coins from the player and then freezes it for 120 ticks.
						if(cObjectManager.obm_sResSprites[1].m_Coins >= 50)
						{
							lev_FinishAccident();
						}
						else
						{
							if(cObjectManager.obm_sResSprites[1].Tspr_mPfPosX + 153600 < cCamera.cam_sMinCameraPosX)
							{
								cObjectManager.obm_sResSprites[1].m_FreezeTempo = 0;
							}
							// track the player
							if(cObjectManager.obm_sResSprites[1].m_FreezeTempo < 0)
							{
								// In chase state the speed grows with layer progress, from 1536 at
								// the start to 1792 at the end.
								cObjectManager.obm_sResSprites[1].Tspr_mSpeed = T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) * 256 / T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) + 1536;
							}
							else if(cObjectManager.obm_sResSprites[1].m_FreezeTempo == 0)
							{
								int tmp = (cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - 51200 - cObjectManager.obm_sResSprites[1].Tspr_mPfPosX) / 14;
								tmp += 256;
								if(cObjectManager.obm_sResSprites[1].Tspr_mPfPosX <= cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - 61440)
								{
									cObjectManager.obm_sResSprites[1].Tspr_mPfPosX += tmp;
								}
								else
								{
									cObjectManager.obm_sResSprites[1].m_FreezeTempo = -1;
								}
							}
							else
							{
								cObjectManager.obm_sResSprites[1].Tspr_mSpeed = 0;
								cObjectManager.obm_sResSprites[1].m_FreezeTempo--;
							}
							cObjectManager.obm_sResSprites[1].m_AngleDest = P_CMath.dvaAtan2(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - cObjectManager.obm_sResSprites[1].Tspr_mPfPosX, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY - cObjectManager.obm_sResSprites[1].Tspr_mPfPosY) << 8;
							cObjectManager.obm_sResSprites[1].Manage_PlaneRotation();

							if(cObjectManager.obm_sResSprites[1].TestRedsCircleBlue(cObjectManager.obm_sResSprites[lev_sPlayerIndex], cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CollSize, -1, -1, -1))
							{
								T_CMisc.Tmis_sShakeTimeY = 5;
								if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Coins > 0)
								{
									// steal up to 10 coins
									for(int i = 0; i < 10; i++)
									{
										cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Coins--;
										cObjectManager.obm_sResSprites[1].m_Coins++;
										cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, 1024000, 33, (T_CMisc.Tmis_GetRandomInt(0, 2000) - 500) * 1, -T_CMisc.Tmis_GetRandomInt(0, 2000) * 1, 0, 0, 0, 0, 64, 0, true);
										if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Coins == 0) break;
									}
									cObjectManager.obm_sResSprites[1].Tspr_mSpeed = 0;
									cObjectManager.obm_sResSprites[1].m_FreezeTempo = 120;
								}
							}
						}
						break;
					}
					case 4:
					{
						// Accident 4's object is kept no more than half a scene behind the
						// camera's minimum X.
						if(cObjectManager.obm_sResSprites[1].Tspr_mPfPosX < cCamera.cam_sMinCameraPosX - (T_CMisc.Tmis_SCENE_WIDTH >> 1 << 8))
						{
							cObjectManager.obm_sResSprites[1].Tspr_mPfPosX = cCamera.cam_sMinCameraPosX - (T_CMisc.Tmis_SCENE_WIDTH >> 1 << 8);
						}
						// The beep fires when the clock is a multiple of the distance in pixels
						// plus one, so it quickens as the object nears. At 50 pixels it fires
						// every 51 ticks.
						int tmp = P_CMath.dvaNorm(0, 0, (cObjectManager.obm_sResSprites[1].Tspr_mPfPosX - cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX) >> 8, (cObjectManager.obm_sResSprites[1].Tspr_mPfPosY - cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY) >> 8) + 1;
						if((T_CMisc.Tmis_sClock % tmp) == 0)
						{
							G_CSfx.__Gsfx_SetSfx(5, 70);
						}
						cObjectManager.obm_sResSprites[1].Tspr_mSpeed = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Accel + 1792 - 256 + T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) * 256 / T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield);
						cObjectManager.obm_sResSprites[1].m_AngleDest = P_CMath.dvaAtan2(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX - cObjectManager.obm_sResSprites[1].Tspr_mPfPosX, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY - cObjectManager.obm_sResSprites[1].Tspr_mPfPosY) << 8;
						cObjectManager.obm_sResSprites[1].Manage_PlaneRotation();
						cObjectManager.obm_sResSprites[1].GenerateSmoke();
						// Contact kills the player and destroys the object.
						if(cObjectManager.obm_sResSprites[1].TestRedsCircleBlue(cObjectManager.obm_sResSprites[lev_sPlayerIndex], cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CollSize, -1, -1, -1))
						{
							cObjectManager.obm_sResSprites[lev_sPlayerIndex].MakeDie();
							cObjectManager.obm_sResSprites[1].DestroyAccident(false);
							cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosX, cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mPfPosY, -1024000, 43, 0, 0, 0, 0, 0, 0, 0, 0, true);
						}
						break;
					}
					default:
						break;
				}
			}
		}
	}

	/**
	 * Counts events matching the accident's end action; with objective 3, the third such event
	 * finishes it. Events after the finish are ignored.
	 */
	static void lev_CheckAccidentProgress(int _event)
	{
		if(lev_sAccident != -1 && _event == lev_sAccidentEndAction && lev_sFinishAccident == false)
		{
			lev_sAccidentProgress++;
			if(lev_sAccidentProgress >= lev_sAccidentObjective)
			{
				lev_FinishAccident();
			}
		}
	}

	/**
	 * Marks the accident finished and queues dialog 447 with DONTSTOP so play continues. It
	 * updates quest progress at accident id + 24 and records the accident as bit id in save slot
	 * int 86. The previous music returns: track 1 outside mode 0, track 2 in mode 0.
	 */
	static void lev_FinishAccident()
	{
		lev_sFinishAccident = true;
		cDialogManager.dlm_sSpeaker = 0;
		lev_InitNewDialog(447, DIALOG_FLAGS_DONTSTOP, 0);
		cMenu.men_UpdateQuestProgress(lev_sAccident + 24, 1, 0);
		// remember which accidents have been survived
		int tmp = T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 86);
		tmp |= (1 << lev_sAccident);
		T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 86, tmp);
		G_CSfx.__Gsfx_ResetSfx(3, 2);
		G_CSfx.__Gsfx_ResetSfx(4, 66);
		if(lev_sGameMode != 0)
			G_CSfx.__Gsfx_SetSfx(1, 2);
		else
			G_CSfx.__Gsfx_SetSfx(2, 2);
	}

	/**
	 * Only the rule state is cleared; callers handle the accident object.
	 */
	static void lev_EndAccident()
	{
		lev_sAccident = -1;
		lev_sFinishAccident = false;
	}

	/**
	 * A T_MINIMISSION_DATA row holds type, objective, timer, bonus, bonus count and dialog. A
	 * mission starts only if none runs and no dialog timer is pending, unless _force is set. The
	 * banner particle is added only for real mini missions.
	 */
	static void lev_InitMiniMission(int _mission2launch, boolean _force, boolean _isminimission)
	{
		if(_mission2launch != -1)
		{
			if((lev_sMiniMission == -1 && lev_sDialogTimer == 0) || _force)
			{
				lev_sMiniMission = T_MINIMISSION_DATA[(_mission2launch * 6) + 0];
				lev_sMiniMissionObjective = T_MINIMISSION_DATA[(_mission2launch * 6) + 1];
				lev_sMiniMissionTimer = T_MINIMISSION_DATA[(_mission2launch * 6) + 2];
				lev_sMiniMissionBonus = T_MINIMISSION_DATA[(_mission2launch * 6) + 3];
				lev_sMiniMissionBonusNB = T_MINIMISSION_DATA[(_mission2launch * 6) + 4];
				lev_sMiniMissionProgress = 0;
				lev_sMiniMissionProgressReal = 0;
				if(_isminimission)
					cParticule.pcl_AddParticule(T_CMisc.Tmis_SCREEN_WIDTH >> 1 << 8, T_CMisc.Tmis_SCREEN_HEIGHT >> 1 << 8, 1024, 26, 0, -256, 0, 0, 0, 80, 0, 0, true);
				cDialogManager.dlm_sSpeaker = 0;
				lev_InitNewDialog(T_MINIMISSION_DATA[(_mission2launch * 6) + 5], DIALOG_FLAGS_MISSION, 0);
			}
		}
	}

	// returns 0 while nothing happened, 1 on failure, 2 on success
	static int lev_ManageMiniMission()
	{
		// The timer counts only when no dialog shows and only while it is not negative. When it
		// hits 0, type 3 succeeds and every other type fails.
		int ret_mission = 0;
		boolean missionfail = false;
		boolean missioncomplete = false;

		if(lev_sMiniMission != -1)
		{
			// the mission timer doesn't run while a dialog is displayed
			if((lev_sLevelFlags & LEVELFLAG_DIALOG) == 0 && lev_sMiniMissionTimer >= 0)
			{
				lev_sMiniMissionTimer--;
				if(lev_sMiniMissionTimer <= 0)
				{
					if(lev_sMiniMission == 3)
						missioncomplete = true;
					else
						missionfail = true;
				}
			}

			if((T_CMisc.Tmis_sClock % 40) == 0)
			{
				G_CSfx.__Gsfx_SetSfx(30, 70);
			}
			// ProgressReal moves halfway toward Progress * 64 each tick. For target 128 from 64 it
			// goes 96, 112, 120, 124, 126, 127, and then snaps to 128 because halving would never
			// get there.
			int tmp = lev_sMiniMissionProgress * 64;
			if(lev_sMiniMissionProgressReal + 1 == lev_sMiniMissionProgress * 64)
			{
				lev_sMiniMissionProgressReal = tmp;
			}
			else if(lev_sMiniMissionProgressReal != tmp) lev_sMiniMissionProgressReal = (lev_sMiniMissionProgressReal + tmp) >> 1;
			switch (lev_sMiniMission)
			{
				case 3 :
				{
					// Type 3 counts every tick and fails when the player gets flag 0x1000, the
					// flag lev_TestCollisions tracks as being in a cloud.
					lev_sMiniMissionProgress++;
					if((cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mFlags & 0x1000) != 0)
					{
						missionfail = true;
					}
					break;
				}
				default :
				{
					if(lev_sMiniMissionProgressReal / 64 >= lev_sMiniMissionObjective)
						missioncomplete = true;
					break;
				}
			}

			if(missioncomplete)
			{
				lev_MiniMissionWin();
				ret_mission = 2;
			}
			else if(missionfail)
			{
				lev_MiniMissionFail();
				ret_mission = 1;
			}
		}
		return ret_mission;
	}

	/**
	 * Applies the bonus effect the configured number of times (skipped when the bonus is -1), ends
	 * the mission and adds a banner plus 48 scattered particles.
	 */
	static void lev_MiniMissionWin()
	{
		int i;
		if(lev_sMiniMissionBonus != -1)
		{
			for(i = 0; i < lev_sMiniMissionBonusNB; i++)
				cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetBonusEffect(lev_sMiniMissionBonus);
		}
		lev_sMiniMission = -1;
		cParticule.pcl_AddParticule(12288, T_CMisc.Tmis_SCENE_HEIGHT >> 1 << 8, 1024, 28, 11520, 0, 0, 384, 0, 80, 0, 0, true);
		for(i = 0; i < 48; i++)
		{
			cParticule.pcl_AddParticule(0, T_CMisc.Tmis_SCENE_HEIGHT >> 1 << 8, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, 31, (T_CMisc.Tmis_GetRandomInt(1, 200) << 8) * 1, (T_CMisc.Tmis_GetRandomInt(0, 8) - 4 << 8) * 1, 0, 384, 0, 0, 0, 0, true);
		}
	}

	static void lev_MiniMissionFail()
	{
		lev_sMiniMission = -1;
		cParticule.pcl_AddParticule(12288, T_CMisc.Tmis_SCENE_HEIGHT / 2 - 32 << 8, 1024, 27, 8192, 0, 0, 384, 0, 80, 0, 0, true);
	}

	/**
	 * The mission advances only for events whose code equals the running mission type.
	 */
	static void lev_CheckMiniMissionProgress(int _event)
	{
		if(_event == lev_sMiniMission)
		{
			lev_sMiniMissionProgress++;
		}
	}

	/**
	 * Only queues the dialog. A later running or results tick starts it when no dialog shows, with
	 * an 80-tick first page.
	 */
	static void lev_InitNewDialog(int _dlgrsc, int _flags, int _speakers)
	{
		lev_sNextDialogFlags = _flags;
		lev_sNextDialogTimer = 80;
		lev_sNextDialogRscID = _dlgrsc;
		lev_sNextFacesRscID = _speakers;
	}

	/**
	 * Resets the result counters for a new count-up. Type 9 keeps the status and, in multiplayer,
	 * takes this player's rank as the grade. Type -1 only resets, and every other type enters
	 * RESULTS.
	 */
	static void lev_DoResult(int _resultType)
	{
		lev_sMiniMission = -1;
		lev_sResultTimer = 40;
		lev_sResultType = _resultType;
		lev_sResultStep = -1;
		lev_sResult2Add = 0;
		lev_sResultCoins = 0;
		lev_sResultDistance = 0;
		lev_sResultTime = 0;
		lev_sResult1Credit = 0;
		if(_resultType == 9)
		{
			lev_sResultType = 9;
			if(lev_sGameMode == 2)
			{
				lev_sResult = cMenu.men_GetMultiPlayerData(lev_sPlayerIndex, 16);
			}
		}
		else if(_resultType != -1)
			setLev_sLevelStatus(LEVELSTATUS_RESULTS);
	}

	/**
	 * Threshold for the top mission grade: coins in the level plus the distance flown.
	 */
	static int lev_GetScore2ReachInMission()
	{
		return lev_sCoinsInLevel / 1 + cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance() / 1;
	}

	// return true if finished
	static boolean lev_ResultProgress()
	{
		// A tap or a released key raises speed from 1 to 17. The divisors then drop to 1, for
		// example (16 / 17) + 1, so the whole remaining amount moves in one tick.
		boolean Resultend = false;
		if(T_CMisc.Tmis_sHasKeyPressed)
		{
			System.out.println("-------------------TMIS KEY PRESSED == true");
		}
		System.out.println("-------------------------Tmis_sLastKey " + T_CMisc.Tmis_sLastKey);
		int speed;

		// a press or a released key speeds the count up
		if((T_CPointer.__Tptr_GetInfo() & 2) == 0 && T_CMisc.Tmis_sCurrentKeysReleased == 0)
			speed = 1;
		else
			speed = 17;

		switch(lev_sGameMode)
		{
			case 0:
			case 1:
			case 3:
			{
				// A new step is set up only when the current amount has run out. Steps before END
				// wait 20 ticks before counting.
				if(lev_sResult2Add <= 0 && lev_sResultStep <= RESULT_STEP_END)
				{
					lev_sResult1Credit = 0;
					lev_sResultStep++;

					if(lev_sResultStep < RESULT_STEP_END)
					{
						lev_sResultTimer = 20;
					}
					else lev_sResultTimer = 0;

					switch (lev_sResultStep)
					{
						case RESULT_STEP_COINS:
						{
							if(lev_sGameMode == 3)
							{
								lev_sResult2Add = 0;
							}
							else lev_sResult2Add = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_Coins;
							break;
						}
						case RESULT_STEP_DISTANCE:
						{
							lev_sResult2Add = cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance();
							break;
						}
						case RESULT_STEP_TIMES:
						{
							// The time step counts the mission time left, capped at 1200.
							lev_sResult2Add = lev_sGameMissionTimer - lev_sMissionTimer;
							if(lev_sResult2Add >= 1200)
								lev_sResult2Add = 1200;
							break;
						}
						case RESULT_STEP_NOTES:
						{
							lev_sResultTimer = 0;
							// Grade 0 if credits reach the threshold, grade 1 if they reach 172 /
							// 256 of it, grade 2 otherwise. With a threshold of 300, grade 1 needs
							// 201.
							if(lev_sResultType == 3)
							{
								int tmp = lev_GetScore2ReachInMission();
								if(lev_sResultCreditToGain >= tmp)
								{
									lev_sResult = 0;
									G_CSfx.__Gsfx_SetSfx(12, 5);
								}
								else if(lev_sResultCreditToGain >= ((tmp * 172) >> 8))
								{
									lev_sResult = 1;
									G_CSfx.__Gsfx_SetSfx(15, 5);
								}
								else
								{
									lev_sResult = 2;
									G_CSfx.__Gsfx_SetSfx(15, 5);
								}
								lev_sResult2Add = 350;
							}
							break;
						}
						case RESULT_STEP_NOTES_COINS:
						{
							if(lev_sResultType == 3)
							{
								lev_sResultTimer = 0;
								if(lev_sMedalsCollected >= lev_sMedalsInLevel)
								{
									G_CSfx.__Gsfx_SetSfx(12, 5);
								}
								lev_sResult2Add = 350;
							}
							break;
						}
						case RESULT_STEP_NOTES_CLOUDS:
						{
							if(lev_sResultType == 3)
							{
								lev_sResultTimer = 0;
								if(lev_sNoCloudTouch)
								{
									G_CSfx.__Gsfx_SetSfx(12, 5);
								}
								lev_sResult2Add = 350;
							}
							break;
						}
						default:
							break;
					}
					if(lev_sResult2Add < 0)
					{
						lev_sResult2Add = 0;
					}
				}

				if(lev_sResultTimer > 0)
				{
					lev_sResultTimer--;
					Resultend = false;
				}
				else
				{
					switch (lev_sResultStep)
					{
						case RESULT_STEP_COINS:
						{
							// At speed 1, coins 170 move 10 the first tick (170 / 17), then 9, and
							// so on; at least 1 moves while any remain.
							int tmp = lev_sResult2Add / ((16 / speed) + 1);
							if(tmp <= 1 && lev_sResult2Add > 0) tmp = 1;
							lev_sResultCoins += tmp;
							lev_sResult2Add -= tmp;
							lev_sResult1Credit += tmp;
							int x2;
							if(lev_sResultType == 3) x2 = 200;
							else x2 = 100;
							// Each counted coin or distance unit becomes one credit, shown as one
							// particle flying to the counter.
							while (lev_sResult1Credit >= 1)
							{
								cParticule.pcl_AddParticule((T_CMisc.Tmis_SCENE_WIDTH >> 1) - x2 << 8, T_CMisc.Tmis_SCENE_HEIGHT >> 1 << 8, 1024, 42, (T_CMisc.Tmis_SCENE_WIDTH >> 1) + 180 << 8, (T_CMisc.Tmis_SCENE_HEIGHT >> 1) + 64 + 50 << 8, 0, 0, -65536, 0, 0, 64, true);
								lev_sResultCreditToGain++;
								lev_sResult1Credit--;
							}
							break;
						}
						case RESULT_STEP_DISTANCE:
						{
							int tmp = lev_sResult2Add / ((12 / speed) + 1);
							if(tmp <= 1 && lev_sResult2Add > 0) tmp = 1;
							lev_sResultDistance += tmp;
							lev_sResult2Add -= tmp;
							lev_sResult1Credit += tmp;
							int x2;
							if(lev_sResultType == 3) x2 = 200;
							else x2 = 100;
							while (lev_sResult1Credit >= 1)
							{
								cParticule.pcl_AddParticule((T_CMisc.Tmis_SCENE_WIDTH >> 1) + x2 << 8, T_CMisc.Tmis_SCENE_HEIGHT >> 1 << 8, 1024, 42, (T_CMisc.Tmis_SCENE_WIDTH >> 1) + 180 << 8, (T_CMisc.Tmis_SCENE_HEIGHT >> 1) + 64 + 50 << 8, 0, 0, -65536, 0, 0, 64, true);
								lev_sResultCreditToGain++;
								lev_sResult1Credit--;
							}
							break;
						}
						case RESULT_STEP_TIMES :
						{
							if(lev_sGameMode != 0 && lev_sResultType == 3)
							{
								int tmp = lev_sResult2Add / ((20 / speed) + 1);
								if(tmp <= 1 && lev_sResult2Add > 0) tmp = 1;
								lev_sResultTime += tmp;
								lev_sResult2Add -= tmp;
								lev_sResult1Credit += tmp;
								// one credit every 10 time units
								while (lev_sResult1Credit >= 10)
								{
									cParticule.pcl_AddParticule(T_CMisc.Tmis_SCENE_WIDTH >> 1 << 8, T_CMisc.Tmis_SCENE_HEIGHT >> 1 << 8, 1024, 42, (T_CMisc.Tmis_SCENE_WIDTH >> 1) + 180 << 8, (T_CMisc.Tmis_SCENE_HEIGHT >> 1) + 64 + 50 << 8, 0, 0, -65536, 0, 0, 64, true);
									lev_sResultCreditToGain++;
									lev_sResult1Credit -= 10;
								}
							}
							else
							{
								lev_sResult2Add = 0;
							}
							break;
						}
						case RESULT_STEP_NOTES:
						case RESULT_STEP_NOTES_COINS:
						case RESULT_STEP_NOTES_CLOUDS:
						{
							// The grade steps only run 350 down for display timing. In mode 0,
							// steps after NOTES are cleared at once.
							int tmp = lev_sResult2Add / ((5 / speed) + 1);
							if(tmp <= 1 && lev_sResult2Add > 0) tmp = 1;
							lev_sResult2Add -= tmp;
							if(lev_sGameMode == 0)
							{
								if(lev_sResultStep > RESULT_STEP_NOTES) lev_sResult2Add = 0;
							}
							else if(lev_sGameMode == 1) {}
							break;
						}
						case RESULT_STEP_END:
						{
							// Saves grade bit 1 << lev_sResult (1, 2 or 4), bit 8 for all medals
							// and bit 16 for no cloud touch. Credits are added as a negative
							// spend. Best scores and the plane's total flight distance are
							// updated.
							if(lev_sResultType == 3)
							{
								G_CSfx.__Gsfx_SetSfx(32, 70);
								cSave.sav_SetMissionOptionByPlane(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, lev_sGameMissionId, 1 << lev_sResult);
							}
							if(lev_sGameMode == 3)
							{
								cMenu.men_Spend_AC_Money(-(lev_sResultCreditToGain * 1), 3);
								cSave.sav_SetTutoOption(lev_sGameMissionId, 8);
							}
							else if(lev_sGameMode == 1)
							{
								cMenu.men_Spend_AC_Money(-(lev_sResultCreditToGain * 1), 3);
								if(lev_sResultType == 3)
								{
									if(lev_sMedalsCollected >= lev_sMedalsInLevel)
										cSave.sav_SetMissionOptionByPlane(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, lev_sGameMissionId, 8);
									if(lev_sNoCloudTouch)
										cSave.sav_SetMissionOptionByPlane(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, lev_sGameMissionId, 16);
								}
								if(lev_sResultCreditToGain * 1 > cSave.sav_GetMissionScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, lev_sGameMissionId))
									cSave.sav_SetMissionScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, lev_sGameMissionId, lev_sResultCreditToGain * 1);
							}
							else if(lev_sGameMode == 0)
							{
								cMenu.men_Spend_AC_Money(-(lev_sResultCreditToGain * 1), 3);
								if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance() > cSave.sav_GetPlaneInfiniteScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID))
								{
									G_CSfx.__Gsfx_SetSfx(32, 70);
									cSave.sav_SetPlaneInfiniteScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance());
									cSave.sav_SetPlayerPlane(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID);
									cSave.sav_SetPlayerScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance());
								}
								if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance() > cSave.sav_GetPlaneInfiniteScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID))
								{
									G_CSfx.__Gsfx_SetSfx(32, 70);
									cSave.sav_SetPlaneInfiniteScore(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance());
								}
							}
							int tmp = cSave.sav_GetPlaneTotalFlight(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID) + cObjectManager.obm_sResSprites[lev_sPlayerIndex].GetDistance();
							cSave.sav_SetPlaneTotalFlight(cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mEnumID, tmp);
							break;
						}
						default:
						{
							// Unlock lookup category: 0 for a completed mission, 1 for mode 0, 4
							// for the tutorial, -1 otherwise. The count-up ends once no unlock
							// event is pending.
							int tmp = -1;
							if(lev_sResultType == 3)
							{
								tmp = 0;
							}
							else if(lev_sGameMode == 0)
							{
								tmp = 1;
							}
							else if(lev_sGameMode == 3)
							{
								tmp = 4;
							}
							if(cSave.sav_SeekForUnlockEvent(tmp, lev_sResultDistance, lev_sGameMissionId) == false)
							{
								Resultend = true;
							}
							break;
						}
					}
				}
				break;
			}
			case 2:
			{
				// Multiplayer jumps straight to NOTES, with 350 to run down, and then to END.
				if(lev_sResult2Add <= 0 && lev_sResultStep < RESULT_STEP_END)
				{
					lev_sResultStep++;
					if(lev_sResultStep < RESULT_STEP_NOTES)
					{
						lev_sResultStep = RESULT_STEP_NOTES;
					}
					else if(lev_sResultStep > RESULT_STEP_NOTES)
					{
						lev_sResultStep = RESULT_STEP_END;
					}
					if(lev_sResultStep == RESULT_STEP_NOTES)
					{
						lev_sResult2Add = 350;
						lev_sResultTimer = 0;
					}
				}
				switch (lev_sResultStep)
				{
					case RESULT_STEP_COINS:
					case RESULT_STEP_DISTANCE:
					case RESULT_STEP_TIMES:
					case RESULT_STEP_NOTES_COINS:
					case RESULT_STEP_NOTES_CLOUDS:
						break;
					case RESULT_STEP_NOTES:
					{
						int tmp = lev_sResult2Add / ((5 / speed) + 1);
						if(tmp <= 1 && lev_sResult2Add > 0) tmp = 1;
						lev_sResult2Add -= tmp;
						if(lev_sResult2Add <= 0) G_CSfx.__Gsfx_SetSfx(12, 5);

						if(lev_sResultStep > RESULT_STEP_NOTES)
						{
							lev_sResult2Add = 0;
						}
						break;
					}
					case RESULT_STEP_END:
					{
						G_CSfx.__Gsfx_SetSfx(32, 70);
						Resultend = true;
						break;
					}
					default:
						Resultend = true;
						break;
				}
				break;
			}
			default:
				break;
		}

		return Resultend;
	}

	/**
	 * Creates the two softkey buttons in the widget array. It must run before
	 * lev_OnTimerTickWidget, lev_ManageSoftkeys and lev_PaintSoftkeys use them.
	 */
	static void lev_CreateWidgets()
	{
		P_CDebug.dvaAssert2(lev_sTouchZones, "lev_sTouchZones");
		lev_sTouchZones = new T_CRect(LEVEL_WIDGET_NB);
		lev_sWidgets = new cWidget[LEVEL_WIDGET_NB];

		lev_sSoftkeyLeft = new cWidgetButton(LEVEL_WIDGET_SK_LEFT);
		lev_sSoftkeyLeft.initButton(8, cObjectManager.obm_sResAnims);
		lev_sWidgets[LEVEL_WIDGET_SK_LEFT] = lev_sSoftkeyLeft;
		lev_sSoftkeyRight = new cWidgetButton(LEVEL_WIDGET_SK_RIGHT);
		lev_sSoftkeyRight.initButton(7, cObjectManager.obm_sResAnims);
		lev_sWidgets[LEVEL_WIDGET_SK_RIGHT] = lev_sSoftkeyRight;
		lev_sWidgetToWait = null;
		lev_sLevelFlags &= ~LEVELFLAG_WAIT;
		lev_sClickedWidget = -1;
	}

	static void lev_ReInitWidgets()
	{
		lev_sSoftkeyLeft = (cWidgetButton) lev_sWidgets[LEVEL_WIDGET_SK_LEFT];
		lev_sSoftkeyRight = (cWidgetButton) lev_sWidgets[LEVEL_WIDGET_SK_RIGHT];
	}

	static void lev_DestroyWidgets()
	{
		if(lev_sWidgets != null)
		{
			for(int i = 0; i < lev_sWidgets.length; i++)
			{
				if(lev_sWidgets[i] != null)
				{
					lev_sWidgets[i].freeWidget();
					lev_sWidgets[i] = null;
				}
			}
			lev_sWidgets = null;
		}
		T_CRect.Trec_free(lev_sTouchZones);
		lev_sTouchZones = null;
		lev_sSoftkeyLeft = null;
		lev_sSoftkeyRight = null;
	}

	/**
	 * Returns true only while waiting for a pressed softkey to be released, so one press produces
	 * one key. A left softkey click injects key 109 and a right one key 108, then resets the
	 * pointer so the click is not handled twice.
	 */
	static boolean lev_OnTimerTickWidget(boolean _ctrlsEnable)
	{
		boolean ret = true;
		for(int i = 0; i < lev_sWidgets.length; i++)
			lev_sWidgets[i].onTimerTick();

		if((lev_sLevelFlags & LEVELFLAG_WAIT) != 0)
		{
			if(lev_sWidgetToWait.isPressed() == false)
			{
				lev_sWidgetToWait = null;
				lev_sLevelFlags &= ~LEVELFLAG_WAIT;
				ret = false;
			}
		}
		else
		{
			int flags = T_CPointer.__Tptr_GetInfo();
			if((flags & 2) != 0)
			{
				int x = T_CPointer.__Tptr_GetPressedX();
				int y = T_CPointer.__Tptr_GetPressedY();
				lev_OnClick(x, y);
			}
			int idW = lev_sClickedWidget;
			if(idW != -1)
			{
				boolean keyPressed = false;
				if(idW == lev_sSoftkeyLeft.mWidgetId)
				{
					T_CMisc.Tmis_sLastKey = 109;
					lev_sWidgetToWait = lev_sSoftkeyLeft;
					keyPressed = true;
				}
				else if(idW == lev_sSoftkeyRight.mWidgetId)
				{
					T_CMisc.Tmis_sLastKey = 108;
					lev_sWidgetToWait = lev_sSoftkeyRight;
					keyPressed = true;
				}

				if(keyPressed)
				{
					lev_sLevelFlags |= LEVELFLAG_WAIT;
					T_CMisc.Tmis_sHasKeyPressed = true;
					lev_sClickedWidget = -1;
					T_CPointer.Tptr_Reset();
				}
			}

			ret = false;
		}
		return ret;
	}

	/**
	 * Trec_getCollisionWith gives -1 or a value whose low 16 bits are the widget index; a widget
	 * may still reject the click.
	 */
	private static boolean lev_OnClick(int _x, int _y)
	{
		// find which widget has been clicked on
		lev_sClickedWidget = T_CRect.Trec_getCollisionWith(lev_sTouchZones, _x, _y, 0, -1);
		if(lev_sClickedWidget != -1)
		{
			lev_sClickedWidget &= 0xffff;
			if(lev_sWidgets[lev_sClickedWidget].onClick(_x, _y) == false)
			{
				lev_sClickedWidget = -1;
			}
		}
		return lev_sClickedWidget != -1;
	}

	/**
	 * A softkey is re-initialised only when the wanted button differs from the one it already
	 * shows.
	 */
	static void lev_InitSoftkeys()
	{
		if(T_CMisc.Tmis_sRightSoftkey != -1)
		{
			if(T_CMisc.Tmis_sRightSoftkey != lev_sSoftkeyRight.getButtonIndex())
			{
				P_CDebug.dvaAssertCond(lev_sSoftkeyRight != null, "lev_sSoftkeyRight is null !");

				lev_sSoftkeyRight.initButton(T_CMisc.Tmis_sRightSoftkey, cObjectManager.obm_sResAnims);

				lev_sSoftkeyRight.putButton(null, 4, 0, 0, 0, 0, null);
			}
		}
		if(T_CMisc.Tmis_sLeftSoftkey != -1)
		{
			if(T_CMisc.Tmis_sLeftSoftkey != lev_sSoftkeyLeft.getButtonIndex())
			{
				P_CDebug.dvaAssertCond(lev_sSoftkeyLeft != null, "lev_sSoftkeyLeft is null !");

				lev_sSoftkeyLeft.initButton(T_CMisc.Tmis_sLeftSoftkey, cObjectManager.obm_sResAnims);

				lev_sSoftkeyLeft.putButton(null, 4, 0, 0, 0, 0, null);
			}
		}
	}

	/**
	 * The right softkey is button 7 only while a dialog shows; the left is always button 18.
	 */
	public static void lev_ManageSoftkeys()
	{
		T_CMisc.Tmis_sRightSoftkey = -1;
		T_CMisc.Tmis_sLeftSoftkey = -1;

		if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0)
		{
			T_CMisc.Tmis_sRightSoftkey = 7;
		}

		T_CMisc.Tmis_sLeftSoftkey = 18;

		lev_sSoftkeyLeft.activate(T_CMisc.Tmis_sLeftSoftkey != -1);
		lev_sSoftkeyRight.activate(T_CMisc.Tmis_sRightSoftkey != -1);

		lev_InitSoftkeys();
	}

	/**
	 * The right softkey is drawn at the view's bottom-right corner and the left at the top centre.
	 */
	static void lev_PaintSoftkeys(P_CGraphics _g, T_CRect _rectList)
	{
		int posX;
		int posY;
		if(T_CMisc.Tmis_sRightSoftkey != -1)
		{
			P_CDebug.dvaAssertCond(lev_sSoftkeyRight != null, "lev_sSoftkeyRight is null !");

			posY = T_CView.__Tvie_getViewH(T_CView.Tvie_sCurView);
			posX = T_CView.__Tvie_getViewW(T_CView.Tvie_sCurView);

			lev_sSoftkeyRight.putButton(_g, 0, posX, posY, 0, 0, _rectList);
		}
		if(T_CMisc.Tmis_sLeftSoftkey != -1)
		{
			P_CDebug.dvaAssertCond(lev_sSoftkeyLeft != null, "lev_sSoftkeyLeft is null !");

			posY = 0;
			posX = T_CView.__Tvie_getViewW(T_CView.Tvie_sCurView) >> 1;

			lev_sSoftkeyLeft.putButton(_g, 0, posX, posY, 0, 0, _rectList);
		}
	}

	/**
	 * Clears visibility bit 1 on slots 4 to 203, then sets it on sprites with bit 8 whose X lies
	 * from one scene width behind to two ahead of the camera. With a scene width of 800 that is
	 * camX - 800 to camX + 1600.
	 */
	static void lev_ShowSpriteInVisibleZone()
	{
		int k = cCamera.cam_sCameraScrollPlayfield * 26;
		int vpx1 = T_CLayerManager.Tpf_sVars[k + 10] - 100;
		int vpy1 = T_CLayerManager.Tpf_sVars[k + 11] - 100;
		int vpx2 = T_CLayerManager.Tpf_sVars[k + 12] + vpx1 + 200;
		int vpy2 = T_CLayerManager.Tpf_sVars[k + 13] + vpy1 + 200;

		int i;
		for(i = 4; i < 204; i++)
			cObjectManager.obm_sResSprites[i].Tspr_mFlags &= ~1;

		for(i = 4; i < cObjectManager.obm_sResSprites.length; i++)
		{
			cSprite spr = cObjectManager.obm_sResSprites[i];
			// only sprites close to the camera on x are shown
			if((spr.Tspr_mFlags & 8) != 0 && (spr.Tspr_mPfPosX >> 8) - T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) <= T_CMisc.Tmis_SCENE_WIDTH * 2 && (spr.Tspr_mPfPosX >> 8) - T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) >= -T_CMisc.Tmis_SCENE_WIDTH)
			{
				spr.Tspr_mFlags |= 1;
			}
		}
	}

	/**
	 * For each active player slot 0 to 3, clears bits 0x1000, 0x8000 and 0x10000. It then tests
	 * later active sprites within one screen index, stopping when Tspr_TestCollision returns
	 * false. Changes to the cloud bit 0x1000 and the 0x10000 bit then trigger sounds, particles or
	 * animation changes. It always returns false.
	 */
	static boolean lev_TestCollisions()
	{
		for(int i = 0; i < 4; i++)
		{
			if(cObjectManager.obm_sResSprites[i].Tspr_mObjState != 1 || (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 8) == 0) continue;
			boolean wasIncloud = (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 0x1000) != 0;
			boolean wasElectrocuted = (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 0x10000) != 0;

			// clear test flags, the collision tests set them again
			cObjectManager.obm_sResSprites[i].Tspr_mFlags &= ~0x19000;

			for(int j = i + 1; j < cObjectManager.obm_sResSprites.length; j++)
			{
				if(cObjectManager.obm_sResSprites[j].Tspr_mObjState != 1) continue;
				if((cObjectManager.obm_sResSprites[j].Tspr_mFlags & 8) == 0) continue;
				if(cObjectManager.obm_sResSprites[j].m_ScreenIndex + 1 < cObjectManager.obm_sResSprites[i].m_ScreenIndex || cObjectManager.obm_sResSprites[j].m_ScreenIndex - 1 > cObjectManager.obm_sResSprites[i].m_ScreenIndex) continue;
				if(cObjectManager.obm_sResSprites[i].Tspr_TestCollision(cObjectManager.obm_sResSprites[j]) == false) break;
			}
			if(wasIncloud && (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 0x1000) == 0)
			{
				if(lev_sPlayerIndex == i)
					G_CSfx.__Gsfx_ResetSfx(21, 1);
				cParticule.pcl_AddParticule(cObjectManager.obm_sResSprites[i].Tspr_mPfPosX, cObjectManager.obm_sResSprites[i].Tspr_mPfPosY, 1024, 23, 0, 0, 0, 0, 0, 0, 0, cObjectManager.obm_sResSprites[i].m_CurAngle >> 8, lev_sPlayerIndex == i);
			}
			else if(!wasIncloud && (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 0x1000) != 0 && lev_sPlayerIndex == i && cObjectManager.obm_sResSprites[i].m_FinishLevel == false)
			{
				G_CSfx.__Gsfx_SetSfx(19, 5);
			}
			if(wasElectrocuted && (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 0x10000) == 0)
			{
				// no more collision, the animation has to be stopped
				cObjectManager.obm_sResSprites[i].SetSpriteAnimation();
			}
			else if(!wasElectrocuted && (cObjectManager.obm_sResSprites[i].Tspr_mFlags & 0x10000) != 0)
			{
				// The animation for the 0x10000 state is entry 9 of the plane's T_PLANE_DATA row,
				// set only if it is not already playing.
				int anim = cSave.T_PLANE_DATA[cObjectManager.obm_sResSprites[i].Tspr_mEnumID * 10 + 9];
				if(T_CAnim.Tani_GetAnimNum(cObjectManager.obm_sResSprites[i].Tspr_mAnim) != anim)
					cObjectManager.obm_sResSprites[i].Tspr_mAnim.Tani_SetAnimNum(anim);
			}
		}
		return false;
	}

	/**
	 * Draw order: optional background clear or loading bar, then three layers, z-sorted sprites,
	 * clipping, the special player window, results, front particles, HUD, dialog, result hint,
	 * pause dimming and popups. A later item covers an earlier one.
	 */
	public static void lev_Paint(P_CGraphics _g)
	{
		if((P_CMainClass.sAppFlags & 0x40) != 0)
		{
			lev_sLevelFlags |= LEVELFLAG_PAINT_AGAIN | LEVELFLAG_ERASE_BKG;
			T_CView.Tvie_updateScene(0);
		}
		T_CView.Tvie_updateScene(0);
		if((lev_sLevelFlags & LEVELFLAG_ERASE_BKG) != 0)
		{
			lev_sLevelFlags &= ~LEVELFLAG_ERASE_BKG;

			P_CGraphics.dvaSetColor(_g, 0xff000000);
			P_CGraphics.dvaFillRect(_g, 0, 0, T_CMisc.Tmis_SCREEN_WIDTH, T_CMisc.Tmis_SCREEN_HEIGHT);
		}
		if((lev_sLevelFlags & LEVELFLAG_DISPLAY_LOADING_BAR) != 0)
		{
			cMenu.men_PaintProgressBar(_g, cObjectManager.obm_sClockObject, 0, 4);
			// The loading bar stays until the object clock reaches 4.
			if(cObjectManager.obm_sClockObject >= 4) lev_sLevelFlags &= ~LEVELFLAG_DISPLAY_LOADING_BAR;
		}
		else
		{
			T_CFontBitmap.Tfon_SetTextEx(429);
			if(getLev_sLevelStatus() >= LEVELSTATUS_GAME_MIN && getLev_sLevelStatus() <= LEVELSTATUS_GAME_MAX)
			{
				if(cPopUpManager.pop_sPopupNb > 0) {}
				T_CRect.Trec_resetList(cWidgetManager.wm_sWidgetRects);
				for(int i = 0; i < 3; i++)
					T_CLayerManager.Tpf_Display(i, _g, T_CMisc.Tmis_sCameraShakeX, T_CMisc.Tmis_sCameraShakeY, false);
				cZSpriteManager.zm_DrawZSprite(_g, cZSpriteManager.zm_sZListCount, true);
				T_CMisc.Tmis_DrawPlayfieldClipping(_g, 0xff000000);
				// Dark rectangles cover everything outside a 780-pixel square (390 each way)
				// around the player's displayed position.
				if(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_CurrentVirus == 11)
				{
					// only a window around the player stays visible
					cObjectManager.obm_sResParams[0] = P_CFixed.__FX16(cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_VirusTempo);
					cObjectManager.obm_sResParams[1] = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosX + T_CMisc.Tmis_SCENE_WIDTH / 8;
					cObjectManager.obm_sResParams[2] = cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosY;
					cObjectManager.obm_sResParams[3] = 163840;
					cObjectManager.obm_sResParams[4] = 163840;

					P_CGraphics.dvaSetColor(_g, 0xff051863);

					P_CGraphics.dvaFillRect(_g, 0, 0, cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosX - 390 + T_CMisc.Tmis_SCENE_WIDTH / 8, 600);
					P_CGraphics.dvaFillRect(_g, cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosX + 390 + T_CMisc.Tmis_SCENE_WIDTH / 8, 0, 1024, 600);

					P_CGraphics.dvaFillRect(_g, 0, 0, 1024, cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosY - 390);
					P_CGraphics.dvaFillRect(_g, 0, cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosY + 390, 1024, 600);
					int tmp_x = T_CMisc.Tmis_SCENE_POS_X + cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosX;
					T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_WIDTH / 8 + tmp_x, T_CMisc.Tmis_SCENE_POS_Y + cObjectManager.obm_sResSprites[lev_sPlayerIndex].m_DisplayedPosY, 2057, 0, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1]), null, 0, cObjectManager.obm_sResParams, 0, cObjectManager.obm_sResParams, 3);
				}

				if(lev_sGameMode == 2)
				{
					if(lev_sPlayerTable[13] == 3 || cObjectManager.obm_sResSprites[lev_sPlayerIndex].Tspr_mBehaviour == 3)
					{
						cHud.hud_displayMultiResult(_g);
					}
				}
				else if(getLev_sLevelStatus() == LEVELSTATUS_RESULTS)
				{
					cHud.hud_displayResult(_g);
				}

				// particule
				cParticule.pcl_DrawFrontParticule(_g, false);
				cHud.hud_onPaint(_g);

				if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0)
				{
					if(lev_sMiniMission != -1)
					{
						if(lev_sDialogTimer != 0 && (lev_sDialogFlags & DIALOG_FLAGS_MISSION) != 0)
						{
							int tmp;
							// Mini mission types 2 and 3 show their objective divided by 40;
							// others show it as is.
							if(lev_sMiniMission != 2 && lev_sMiniMission != 3) tmp = lev_sMiniMissionObjective;
							else tmp = lev_sMiniMissionObjective / 40;
							T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
							T_CFontBitmap.Tfon_InsertValueOrString(0, "~1", tmp, null, 0, 0, false, -1);
							cDialogManager.dlm_DialogPaint(_g, 0, T_CMisc.Tmis_SCENE_HEIGHT);
							cHud.hud_displayMissionInfo(_g);
						}
					}
					else if(lev_sAccident != -1)
					{
						if(lev_sDialogTimer != 0 && (lev_sDialogFlags & DIALOG_FLAGS_PANIK) != 0)
						{
							T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
							T_CFontBitmap.Tfon_InsertValueOrString(0, "~1", lev_sAccidentObjective, null, 0, 0, false, -1);
							cDialogManager.dlm_DialogPaint(_g, 0, T_CMisc.Tmis_SCENE_HEIGHT);
						}
						else cDialogManager.dlm_DialogPaint(_g, 0, T_CMisc.Tmis_SCENE_HEIGHT);
					}
					else cDialogManager.dlm_DialogPaint(_g, 0, T_CMisc.Tmis_SCENE_HEIGHT);
				}
				else if(lev_sMiniMission != -1 && lev_sDialogTimer <= 0)
				{
					cHud.hud_displayMissionIcon(_g);
				}

				// result display information
				if(getLev_sLevelStatus() == LEVELSTATUS_RESULTS && (lev_sGameMode == 0 || (lev_sGameMode == 1 && lev_sResultType == 2)))
				{
					if(lev_sResultStep == RESULT_STEP_COINS || lev_sResultStep == RESULT_STEP_DISTANCE || lev_sResultStep == RESULT_STEP_TIMES)
					{
						int h = T_CFontBitmap.Tfon_getFontHeight(2) + 10;
						T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, 94, T_CMisc.Tmis_SCENE_WIDTH >> 1, T_CMisc.Tmis_SCENE_HEIGHT - h, 11, 0, 0, 1, 0, 2);
					}
				}

				if((lev_sLevelFlags & LEVELFLAG_PAUSE) != 0)
				{
					P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, 0xff000000, 80);
					T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, 56, T_CMisc.Tmis_SCENE_WIDTH >> 1, T_CMisc.Tmis_SCENE_HEIGHT >> 1, 15, 0, 0, 1, 0, 4);
				}

				cPopUpManager.pop_Paint(_g);
			}
		}
	}

	/**
	 * Sounds 13, 14 and 17 exclude each other: each returns false while either of the other two is
	 * playing.
	 */
	static boolean lev_isSfxShouldBePlayed(int _sfx)
	{
		if(_sfx == 17)
		{
			cObjectManager.obm_sResParams[0] = 13;
			cObjectManager.obm_sResParams[1] = 14;
			if(G_CSfx.Gsfx_IsPlayed(cObjectManager.obm_sResParams, 0, 2)) return false;
		}
		else if(_sfx == 13)
		{
			cObjectManager.obm_sResParams[0] = 17;
			cObjectManager.obm_sResParams[1] = 14;
			if(G_CSfx.Gsfx_IsPlayed(cObjectManager.obm_sResParams, 0, 2)) return false;
		}
		else if(_sfx == 14)
		{
			cObjectManager.obm_sResParams[0] = 13;
			cObjectManager.obm_sResParams[1] = 17;
			if(G_CSfx.Gsfx_IsPlayed(cObjectManager.obm_sResParams, 0, 2)) return false;
		}
		return true;
	}

	/**
	 * Builds a space-separated list of the set level flags for debug output.
	 */
	static String lev_debugGetLevelFlags()
	{
		String text = "";
		if((lev_sLevelFlags & LEVELFLAG_DIALOG) != 0) text = text + "LEVELFLAG_DIALOG ";
		if((lev_sLevelFlags & LEVELFLAG_PAUSE) != 0) text = text + "LEVELFLAG_PAUSE ";
		if((lev_sLevelFlags & LEVELFLAG_INIT) != 0) text = text + "LEVELFLAG_INIT ";
		if((lev_sLevelFlags & LEVELFLAG_ERASE_BKG) != 0) text = text + "LEVELFLAG_ERASE_BKG ";
		if((lev_sLevelFlags & LEVELFLAG_DISPLAY_LOADING_BAR) != 0) text = text + "LEVELFLAG_DISPLAY_LOADING_BAR ";
		if((lev_sLevelFlags & LEVELFLAG_WAIT) != 0) text = text + "LEVELFLAG_WAIT ";
		if((lev_sLevelFlags & LEVELFLAG_PAINT_AGAIN) != 0) text = text + "LEVELFLAG_PAINT_AGAIN ";
		if((lev_sLevelFlags & LEVELFLAG_INTERFACE_CONTROL) != 0) text = text + "LEVELFLAG_INTERFACE_CONTROL ";
		if((lev_sLevelFlags & LEVELFLAG_BONUS_PRESSED) != 0) text = text + "LEVELFLAG_BONUS_PRESSED ";
		return text;
	}

	static String lev_debugGetLevelStatus(int _levelStatus)
	{
		String text;

		switch (_levelStatus)
		{
			case LEVELSTATUS_NONE :
				text = "LEVELSTATUS_NONE";
				break;
			case LEVELSTATUS_INIT :
				text = "LEVELSTATUS_INIT";
				break;
			case LEVELSTATUS_GOTO_MISSION :
				text = "LEVELSTATUS_GOTO_MISSION";
				break;
			case LEVELSTATUS_REDO :
				text = "LEVELSTATUS_REDO";
				break;
			case LEVELSTATUS_RUNNING :
				text = "LEVELSTATUS_RUNNING";
				break;
			case LEVELSTATUS_WAITFORRUNNING :
				text = "LEVELSTATUS_WAITFORRUNNING";
				break;
			case LEVELSTATUS_FREEZED :
				text = "LEVELSTATUS_FREEZED";
				break;
			case LEVELSTATUS_LOST :
				text = "LEVELSTATUS_LOST";
				break;
			case LEVELSTATUS_RESULTS :
				text = "LEVELSTATUS_RESULTS";
				break;
			case LEVELSTATUS_LEVEL_WON :
				text = "LEVELSTATUS_LEVEL_WON";
				break;
			case LEVELSTATUS_NEXT_LEVEL :
				text = "LEVELSTATUS_NEXT_LEVEL";
				break;
			case LEVELSTATUS_GAME_WON :
				text = "LEVELSTATUS_GAME_WON";
				break;
			case LEVELSTATUS_PAUSE_INIT :
				text = "LEVELSTATUS_PAUSE_INIT";
				break;
			case LEVELSTATUS_PAUSE_RUNNING :
				text = "LEVELSTATUS_PAUSE_RUNNING";
				break;
			case LEVELSTATUS_GOTO_MAIN :
				text = "LEVELSTATUS_GOTO_MAIN";
				break;
			case LEVELSTATUS_GOTO_FREE :
				text = "LEVELSTATUS_GOTO_FREE";
				break;
			case LEVELSTATUS_EXIT :
				text = "LEVELSTATUS_EXIT";
				break;
			case LEVELSTATUS_NEXTLEVEL :
				text = "LEVELSTATUS_NEXTLEVEL";
				break;
			case LEVELSTATUS_WINRESULTS :
				text = "LEVELSTATUS_WINRESULTS";
				break;
			default :
				text = "INVALID levelStatus=" + _levelStatus;
				break;
		}
		return text;
	}

	/**
	 * Builds a debug name for the current layer. Layers 0 to 2 and 3 have fixed names; from layer
	 * 4 on, v = layer - 4 gives group v / 3 + 1 and letter A to C. Layer 8 shows "W_2_B".
	 */
	static void lev_debugDisplayLevelName(P_CGraphics _g)
	{
		String str = "";
		switch (cCamera.cam_sCameraScrollPlayfield)
		{
			case 0 :
			case 1 :
			case 2 :
				str += "W_Bg_0" + (cCamera.cam_sCameraScrollPlayfield + 1);
				break;
			case 3 :
				str += "W_0";
				break;

			default :
			{
				int v = cCamera.cam_sCameraScrollPlayfield - 4;
				int l = v / 3;
				int s = v % 3;
				str += "W_" + (l + 1) + "_" + ((char) (s + 'A'));
				break;
			}
		}

		int font = 3;
		int fh = T_CFontBitmap.Tfon_getFontHeight(font);
		int dh = T_CFontBitmap.Tfon_getDescenderHeight(font);
		int w = T_CMisc.Tmis_SCREEN_WIDTH >> 3;

		int x = 0;
		int y = 0;
		P_CGraphics.dvaSetColor(_g, 0xff000000);
		P_CGraphics.dvaFillRect(_g, x, y, w, fh + dh);
		T_CFontBitmap.Tfon_DrawString(_g, str, 0, str.length(), 1, y, font);
	}

	public static int getLev_sLevelStatus() {
		return lev_sLevelStatus;
	}

	public static void setLev_sLevelStatus(int lev_sLevelStatus) {
		cLevel.lev_sLevelStatus = lev_sLevelStatus;
	}
}
