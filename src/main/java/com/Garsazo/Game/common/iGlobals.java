/*
 * Collects build switches, debug toggles and shared numeric codes for the game in one interface,
 * where Java makes every field public, static and final. A class that implements iGlobals can use
 * these names without qualifying them, along with everything it inherits from iLevel,
 * T_ILayerManager and iPlatform, so all of them act as one flat namespace. A name declared in two
 * of those parents is ambiguous when used unqualified and then has to be qualified. Each
 * initializer is a compile-time constant, so javac copies the value into every class that reads
 * it, and changing a value means recompiling all of those classes.
 */
package com.Garsazo.Game.common;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;
import com.Garsazo.Tools.v1.T_ILayerManager;

/**
 * Merges three parent interfaces and adds only constants of its own, so an implementing class
 * takes on no methods from this body.
 */
public interface iGlobals extends iLevel, T_ILayerManager, iPlatform
{

	/* ************************** **
	**								**
	**		BUILD SETTINGS 			**
	**								**
	** ************************** */

	static final boolean BUILD_IS_BOOSTER_PACK		= true;
	static final boolean BUILD_IS_FOR_AMAZON			= false;
	/**
	 * Shares the FC suffix with MAX_MONEY_FC below; this 300 is far under that 2,000,000,000 cap.
	 */
	static final int 		BUILD_BOOSTER_PACK_AMOUNT_FC	= 300;



	
	// /* ************************** **
	// **								**
	// **		DEBUG - DISPLAY			**
	// **								**
	// ** ************************** */
	static final boolean	Cst_DEBUG_DISPLAY_PATTERN_NAME	= false;
	static final boolean	Cst_DEBUG_FORCE_LOW_TEXTURES		= false;
	
	
	
	// /* ************************** **
	// **								**
	// **		DEBUG - PLATFORM		**
	// **								**
	// ** ************************** */	
	static final boolean 	Cst_DEBUG_MEMORY 					= false;
	static final boolean 	Cst_DEBUG_TEMP	 					= false;

	/**
	 * Unlike the boolean switches around it, this holds an int, so code compares it against
	 * numbers instead of testing it as a condition.
	 */
	static final int		Cst_DEBUG_STEP_BY_STEP					= 4;
	static final boolean	Cst_DEBUG_FREE_RESOURCES				= false;
	
	
	// /* ************************** **
	// **								**
	// **		DEBUG - GAME			**
	// **								**
	// ** ************************** */
	static final boolean 	Cst_DEBUG_LEVEL							= false;
	static final boolean 	Cst_DEBUG_LEVEL_INIT					= false;
	static final boolean 	Cst_DEBUG_LEVEL_LOGIC					= false;
	static final boolean 	Cst_DEBUG_LEVEL_DISPLAY					= false;
	static final boolean 	Cst_DEBUG_LEVEL_COLLISION				= false;
	static final boolean 	Cst_DEBUG_LEVEL_MISSION					= false;
	static final boolean 	Cst_DEBUG_LEVEL_MAIN_LOGIC				= false;
	
	static final boolean 	Cst_DEBUG_LEVEL_RULES					= false;
	static final boolean 	Cst_DEBUG_LEVEL_NOFUEL					= false; // To test level without fuel
	static final boolean 	Cst_DEBUG_LEVEL_NOCOLISION				= false; // To test level without collision

	static final boolean 	Cst_DEBUG_PARTICULE						= false;

	static final boolean 	Cst_DEBUG_SCENARIO						= false;
	static final boolean 	Cst_DEBUG_SCENARIO_SPRITE				= false;

	static final boolean 	Cst_DEBUG_CAMERA						= false;
	static final boolean 	Cst_DEBUG_CAMERA_INTERP					= false;
	static final boolean 	Cst_DEBUG_CAMERA_TICK					= false;
	
	static final boolean 	Cst_DEBUG_PLAYFIELD						= false;

	static final boolean 	Cst_DEBUG_CONTROL						= false;
	static final boolean 	Cst_DEBUG_HUD							= false;
	static final boolean 	Cst_DEBUG_HURT							= false;
	static final boolean 	Cst_DEBUG_COLLISION						= false;
	static final boolean 	Cst_DEBUG_DIALOG						= false;
	static final boolean 	Cst_DEBUG_DRAW_DIALOG					= false;

	static final boolean 	Cst_DEBUG_RESULT						= false;

	static final boolean 	Cst_DEBUG_OBJ_COLLISION_POINTS			= false;
	static final boolean 	Cst_DEBUG_OBJ_LOADING					= false;

	static final boolean 	Cst_DEBUG_SPRITE						= false;
	static final boolean 	Cst_DEBUG_OBJECT						= false;
	static final boolean 	Cst_DEBUG_OBJ_MANAGING					= false;
	static final boolean 	Cst_DEBUG_OBJ_MANAGER					= false;
	static final boolean 	Cst_DEBUG_OBJ_NO_OBJECT					= false;
	static final boolean 	Cst_DEBUG_OBJ_NO_ENEMY					= false;

	static final boolean 	Cst_DEBUG_PAD							= false;
	static final boolean 	Cst_DEBUG_PAD_DIRECTIONS				= false;
	
	static final boolean 	Cst_DEBUG_PLAYER						= false;
	static final boolean 	Cst_DEBUG_SEAD							= false;
	
	static final boolean 	Cst_DEBUG_POPUP							= false;	
	static final boolean 	Cst_DEBUG_RESOURCES						= false;
	static final boolean 	Cst_DEBUG_UNPACK						= false;
	static final boolean 	Cst_DEBUG_RECT							= false;
	
	static final boolean 	Cst_DEBUG_INFINITERULES					= false;
	
	/**
	 * A few flags here are declared public and others are not, but every interface field is public
	 * anyway, so the modifier changes nothing.
	 */
	public static final boolean	Cst_DEBUG_BITFIELD	= false;
	
	public static final boolean	Cst_DEBUG_TRACE			= false;
	public static final boolean	Cst_DEBUG_TRACE_TICK	= false;
	public static final boolean	Cst_DEBUG_PATH	= false;	
	public static final boolean	Cst_DEBUG_PATH_FINDING 	= false;
	public static final boolean	Cst_DEBUG_ZONE 			= false;
	
	static final boolean Cst_DEBUG_CHEAT 				= false;
	static final boolean Cst_DEBUG_CHEATQUEST			= false;
	static final boolean Cst_DEBUG_BOSS					= false;
	static final boolean Cst_DEBUG_AUTOLIKE				= false;
	static final boolean Cst_DEBUG_CUSTOMIZE			= false;
	static final boolean Cst_DEBUG_BREAKABLE			= false;
	static final boolean Cst_DEBUG_AUTOBUY  					= false;
	
	// /* ************************** **
	// **								**
	// **		DEBUG - TOOLS			**
	// **								**
	// ** ************************** */
	public static final boolean	Cst_DEBUG_DRAW_CHAR_BORDER		= false;			// Draw borders when drawing characters.		
	public static final boolean	Cst_DEBUG_DRAW_STRING_BORDER 	= false;			// Draw borders when drawing strings.
	public static final boolean	Cst_DEBUG_FONT 					= false;			// Draw borders when using text.
	public static final boolean	Cst_DEBUG_STRING 				= false;			// Draw borders when using text.
	public static final boolean	Cst_DEBUG_VISIBLE_SPRITES 		= false;			// Debug the number of visible sprites.
	public static final boolean	Cst_DEBUG_MENU_MULTI 			= false;			// To use on Multi Menu only.
	public static final boolean	Cst_DEBUG_MENU 					= false;			// To use on any Menu.
	public static final boolean	Cst_DEBUG_GAME_MANAGER			= false;			// To manage all game's states.
	public static final boolean	Cst_DEBUG_SAVE					= false;
	public static final boolean	Cst_DEBUG_MISSINGSPRITEROOM		= false;			// Sprite used in Level*.IGA but not linked

	/* ************************** **
	**								**
	**		DEBUG - RESSOURCES		**
	**								**
	** ************************** */
	static final int Cst_FIRST_RAWDATA 				= 263;
	/**
	 * Read together, the five resource bounds run FIRST_IMAGE 46, LAST_IMAGE 210, FIRST_RAWDATA
	 * 263, FIRST_DESCRIPTOR 265 and LAST_DESCRIPTOR 422. Images therefore sit below raw data, and
	 * raw data starts two indices before descriptors.
	 */
	static final int Cst_FIRST_DESCRIPTOR 				= 265;
	static final int Cst_LAST_IMAGE	 				= 210;
	static final int Cst_LAST_DESCRIPTOR 			= 422;
	static final int Cst_FIRST_IMAGE					= 46;

	// Resource file naming
	static final String Cst_RESOURCE_DIR_SEPARATOR		= "_";
	/**
	 * "gmg_l" is "gmg_" with one more character, so any name that starts with the IGA prefix also
	 * starts with this extra prefix; code that tells them apart by prefix has to test the longer
	 * one first.
	 */
	static final String Cst_RESOURCE_EXTRA_PATH			= "gmg_";
	static final String Cst_RESOURCE_IGA_PATH			= "gmg_l";
	
	public static final int 		Cst_MAX_SHARED_RESOURCES		= 300;
	
	public static final boolean	Cst_LOADCONTEXT_PROFILING			= false;

	// /* ************************** **
	// **								**
	// **		DEBUG - USE SEAD		**
	// **								**
	// ** ************************** */
	public static final boolean	Cst_USE_SEAD				= false;
	public static final boolean	Cst_DUMP_SEAD				= false;
	
	// /* ************************** **
	// **									**
	// **		DEBUG - TECHNIC USE			**
	// **									**
	// ** ************************** */
	public static final boolean	Cst_USE_OVERLAY_CACHE				= false;	
	public static final boolean	Cst_USE_DLC							= false;
	public static final boolean	Cst_ZOOM_ALL_IMAGES_BY_DEFAULT		= false;
	public static final boolean   Cst_HAS_PROMO_CODE 			= false;	

	public static final boolean 	Cst_SHOW_ALL_DIALOG 			= false;
	
	public static final boolean	Cst_MENU_USE_WIDGET_SOFTKEYS		= false;
	public static final boolean 	Cst_MENU_USE_WIDGET_SCROLLTEXT	= false;
	public static final boolean 	Cst_MENU_USE_WIDGET_MENU		= false;
	public static final boolean 	Cst_MENU_HAS_HORIZONTAL_SCROLLTEXT	= false;
	public static final boolean 	Cst_MENU_HAS_USER_PAINT_LOGO	= false;

	static final boolean HAS_RATER						= false;	
	static final int RATER_SESSIONS_NB					= 3;
	static final boolean USE_POLYGONS					= false;	
	static final boolean Cst_USE_PATH 					= false;
	public static final boolean Cst_USE_COL_2DPOLY		= false;


	static final boolean 	Cst_NO_PATH_FINDING					= false;
	static final boolean 	Cst_NO_HUD								= false;

	static final boolean 	Cst_NO_DIALOGS							= false;
	static final boolean 	Cst_NO_MENU 							= false;
	static final boolean	Cst_CHOOSE_START_SCREEN					= false;

	static final boolean 	Cst_DIALOG_WITH_SQUARE					= false;
	static final boolean 	Cst_DIALOG_FACES_INSIDE					= false;
	static final boolean	Cst_DISPLAY_DIALOG						= true;

	static final boolean 	Cst_USE_WIDGET_IN_DIALOG				= false;
	static final boolean 	Cst_USE_ANIM_ZOOM_EFECT					= false;

	static final boolean 	Cst_PLAYFIELD_SHOW_FLAGS				= false;
	static final boolean 	Cst_PLAYFIELD_SHOW_INDEX				= false;
	
	static final boolean	Cst_USE_PF_SAVE_CONTEXT					= false; 	
	static final boolean	Cst_USE_SAVING_SYNCRONIZATION			= false; 
	static final boolean	Cst_DUMP_PATH							= false;
	static final boolean	Cst_DUMP_ZONE							= false;
	
	static final boolean 	Cst_HAS_SPLITTED_RESOURCE_SCENE		= false;
 

	
	/**
	 * Declared without final, but Java makes every interface field final, so this value is as
	 * fixed as its neighbours and cannot be assigned at run time.
	 */
	static boolean Cst_STATISTIQUES								= false;

	/* ************************************************** **
	**													**
	**		CONSTANTS SHARED BETWEEN ALL SYSTEMS		**
	** 													**
	** ************************************************** */

	/*
	 * Base of the unique ID system used for objects.
	 */
	public static final int UNIQUE_ID_BASE 			= 10000;

	
	/**
	 * As bit shifts, 6 means a factor of 64 and 7 means 128, so the wave variant scales by twice
	 * as much as the plain one.
	 */
	final static int GAME_OBS_SPEED_SHIFT			= 6;
	final static int GAME_OBS_SPEED_WAVE_SHIFT		= 7;
	
	/*
	 * LOAD_LEVEL_CLOCK_*** 
	 * Load Level is very long but we need to show
	 * Loading Bar without showing white screens.
	 * 
	 * Each clock watch one sub stage from loadLevel
	 * and show it on the loading bar.
	 */
	public static final int LOAD_LEVEL_CLOCK_OBJECT0			= 0;
	/**
	 * Each clock index is OBJECT0 plus an offset, giving 0 through 4; changing OBJECT0 moves all
	 * five together.
	 */
	public static final int LOAD_LEVEL_CLOCK_OBJECT1			= LOAD_LEVEL_CLOCK_OBJECT0+1;
	public static final int LOAD_LEVEL_CLOCK_OBJECT2			= LOAD_LEVEL_CLOCK_OBJECT0+2;
	public static final int LOAD_LEVEL_CLOCK_OBJECT3			= LOAD_LEVEL_CLOCK_OBJECT0+3;
	public static final int LOAD_LEVEL_CLOCK_OBJECT4			= LOAD_LEVEL_CLOCK_OBJECT0+4;
	

	// Game rules
	public static final int GAMERULE_INFINITE			= 0;
	/**
	 * The four rules are distinct consecutive codes, 0 through 3, so each one can serve as its own
	 * switch case.
	 */
	public static final int GAMERULE_MISSION			= 1;
	public static final int GAMERULE_MULTI				= 2;
	public static final int GAMERULE_TUTORIAL			= 3;

	// Block types
	public static final int BLOCK_TYPE_NONE				= 0;
	public static final int BLOCK_TYPE_SOLID			= 1;

	public static final int EVENTS_LIST_SIZE			= 20;

	// General important Index used to manage "application returns".
	public static final int E_OBJECT_GENERATED 		= -1;
	/**
	 * All three generated markers equal -1, so the value -1 by itself does not tell which of the
	 * three produced it.
	 */
	public static final int E_ENEMY_GENERATED 			= -1;
	public static final int SPRITE_ID_GENERATED 		= -1;

	// Screen Flags Values
	public static final int SCREEN_FLAG_GAME_WINNING	= 1<<0;


	/**
	 * SPRITE_INDEX_ALL shares 0 with RES_SPRITE_INDEX_PLAYER_01 below, and
	 * RES_SPRITE_INDEX_MUTABLE_1 shares 4 with SPRITE_INDEX_MUTABLE_START, so these indices cannot
	 * be told apart by value.
	 */
	public static final int SPRITE_INDEX_ALL 							= 0;
	public static final int RES_SPRITE_INDEX_MUTABLE_1 				= 4;
	public static final int RES_SPRITE_INDEX_NONE 						= -1;

	public static final int RES_SPRITE_SIZE 							= 204;
	public static final int RES_ANIMS_SIZE 							= 45;
	
	/**
	 * The four fixed sprite slots take 0 to 3, so the first mutable slot, 4, follows directly
	 * after the last fixed one; RES_SPRITE_INDEX_PLAYER_NB holds the same 4.
	 */
	public static final int RES_SPRITE_INDEX_PLAYER_01 					= 0;
	public static final int RES_SPRITE_INDEX_ACCIDENT 					= 1;
	public static final int RES_SPRITE_INDEX_STARTCITY 				= 2;
	public static final int RES_SPRITE_INDEX_ENDCITY 					= 3;
	public static final int SPRITE_INDEX_MUTABLE_START 				= 4;
	public static final int RES_SPRITE_INDEX_PLAYER_NB 				= 4;

	/**
	 * Named offsets cover slots 0 through 7 inside a record width of 15.
	 */
	public static final int RES_PARAMS_SIZE = 15;
	public static final int RES_PARAMS_SPRTYPE = 0;
	public static final int RES_PARAMS_ENUMID = 1;
	public static final int RES_PARAMS_ANIM = 2;
	public static final int RES_PARAMS_FLAGS = 3;
	public static final int RES_PARAMS_X = 4;
	public static final int RES_PARAMS_Y = 5;
	public static final int RES_PARAMS_ID = 6;
	public static final int RES_PARAMS_CUSTOM = 7;

	/**
	 * Shares -1 with RES_SPRITE_INDEX_NONE, so the two are equal when compared.
	 */
	public static final int	SPRITE_SIZE_ALL					= -1;
	
	/* ************************************************* **
	**													**
	**					BILLING SYSTEM					**
	** 													**
	** ************************************************* */	
	static final int MAX_MONEY_FC						= 2000000000;
	/**
	 * Both caps of 2,000,000,000 stay below the int maximum of 2,147,483,647, leaving 147,483,647
	 * of headroom before an int sum overflows.
	 */
	static final int MAX_MONEY_AC						= 2000000000;

	public static final int MONEY_NONE								= 0;
	/**
	 * The money events are offsets from MONEY_NONE and come out as 0, 1, 2 and 3.
	 */
	public static final int MONEY_BOUGHT							= MONEY_NONE 	+1;
	public static final int MONEY_SPENT							= MONEY_NONE 	+2;
	public static final int MONEY_EARNED							= MONEY_NONE 	+3;
	

	/* **************************** **
	**								**
	**		UI SYSTEM				**
	** 								**
	** **************************** */
	/* 
	 * Optimization of touched circle visual effect, performances problems. 
	 */
	static final int TOUCHCIRCLE_STEP_NB				= 4;	
	/**
	 * Step count times step, 4 × 8, equals the 32 of TOUCHCIRCLE_RAY_SIZE_MAX.
	 */
	static final int TOUCHCIRCLE_STEP					= 8;	
	static final int TOUCHCIRCLE_RAY_SIZE_MAX			= 32;
	static final int TOUCHCIRCLE_INTERVAL				= 1;	
	static final int TOUCHCIRCLE_COLOR					= -269832; 	
	
	
	/* **************************** **
	** 								**
	**  			TECHNICS 		**
	** 								**
	** **************************** */
	static final int LOAD_CONTEXT_CLOCK_BEGIN		= 0;
	/**
	 * Works out to 0 + 4 = 4, so the load-context clocks span 0 through 4.
	 */
	static final int LOAD_CONTEXT_CLOCK_END			= LOAD_CONTEXT_CLOCK_BEGIN+4;

	static final int 	Cst_LANGUAGE_NB 			= 5;
	
	static final int Cst_FXG_LAST_ENUM					= 0;
	static final int FXG_LAST_ENUM						= 31;

	/* ************************** **
	**								**
	**		NETWORK SYSTEM			**
	**								**
	** ************************** */	
	static final int NETWORK_MODE_NONE					= -1;
	/**
	 * With NONE at -1, WIFI works out to 0 and BLUETOOTH to 1, so a mode of 0 means Wi-Fi and not
	 * the absence of a network.
	 */
	static final int NETWORK_MODE_WIFI					= NETWORK_MODE_NONE +1;
	static final int NETWORK_MODE_BLUETOOTH				= NETWORK_MODE_NONE +2;
	
	
	// /* ************************** **
	// **								**
	// **		OBJECT SYSTEM			**
	// **								**
	// ** ************************** */	
	static final int 	Cst_QUEUES_NB 				= 5;
	/**
	 * QUEUE_INDEX_ACHIEVEMENT picks index 0, inside the 0 to 4 range that Cst_QUEUES_NB of 5
	 * allows.
	 */
	static final int		Cst_QUEUE_SIZE					= 30;
	public static final int 	QUEUE_INDEX_ACHIEVEMENT		= 0;
	
	

	/* ************************** **
	**								**
	**		DEBUG - ZONES 			**
	**								**
	** ************************** */	
	public final static int		Cst_DEBUG_SHOW_NOTHING			= 0; 	
	/**
	 * The show modes are offsets from NOTHING, giving 0, 1, 2 and 3, and Cst_DEBUG_SHOW_MAX below
	 * is an alias of COLLISIONS, so it is 3.
	 */
	public final static int		Cst_DEBUG_SHOW_RECTS				= Cst_DEBUG_SHOW_NOTHING+1; 	
	public final static int		Cst_DEBUG_SHOW_ZONES				= Cst_DEBUG_SHOW_NOTHING+2; 	
	public final static int		Cst_DEBUG_SHOW_COLLISIONS			= Cst_DEBUG_SHOW_NOTHING+3;
	public final static int		Cst_DEBUG_SHOW_MAX				= Cst_DEBUG_SHOW_COLLISIONS;
	

	
	/**
	 * Holds the same 204 as RES_SPRITE_SIZE, though nothing in this file ties the two together.
	 */
	public final static int	Cst_DEBUG_OBJ_NB						= 204;
	public final static int	Cst_DEBUG_OBJ							= 0;
	/**
	 * Set to NOTHING, which is 0; because it is a compile-time constant, picking another mode
	 * means editing it here and rebuilding every class that reads it.
	 */
	public final static int	Cst_DEBUG_SHOW						= Cst_DEBUG_SHOW_NOTHING;	// Show rectangles depending on this value. See Cst_DEBUG_SHOW_MAX to find index of the higher item.
	
	
}
