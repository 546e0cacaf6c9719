/*
 * Holds the platform-level switches and fixed values shared across the game: trace toggles,
 * descriptor attribute keys, and sensor, threading, sound and volume settings. Every field is an
 * implicitly public static final compile-time constant. iGlobals extends this interface, so it and
 * any class implementing either one can use the names without qualifying them. Many debug flags
 * are written as `false && DEBUG_MODE` or depend on another flag, so switching one on takes both
 * its own literal and the flag it depends on.
 */
package com.Garsazo.Game.common;

/**
 * iPlatform contains all global definitions that have to be shared by platform
 */
public interface iPlatform
{

	/* ********************** **
	**						**
	**		TRACES	 		**
	** 						**
	** ********************** */
	static final boolean DEBUG_MODE 				= false;
	/**
	 * `false && DEBUG_MODE` is still a constant expression. Turning this flag on means changing
	 * both the leading false and DEBUG_MODE, and the same holds for every flag below that ends in
	 * `&& DEBUG_MODE`.
	 */
	static final boolean DEBUG_OPENGL 				= false && DEBUG_MODE;
	static final boolean DEBUG_PROFILING 					= false;
	/**
	 * Needs its own literal set to true plus at least one of DEBUG_MODE, DEBUG_PROFILING or
	 * DEBUG_OPENGL. DEBUG_OPENGL itself needs DEBUG_MODE, so changing only DEBUG_OPENGL's literal
	 * still leaves this off.
	 */
	static final boolean	DEBUG_FEATURES 			= false && (DEBUG_MODE||DEBUG_PROFILING||DEBUG_OPENGL);
	static final boolean DEBUG_ASSERT 				= false && DEBUG_MODE;
	static final boolean DEBUG_TEXTURE 				= false;
	static final boolean DEBUG_DL_RESOURCES 		= false;
	static final boolean DEBUG_LOAD_RSC_FILE		= false;
	static final boolean DEBUG_VIBRATION 			= false && DEBUG_MODE;
	
	static final boolean DEBUG_P_CFONT 				= false && DEBUG_MODE;
	static final boolean DEBUG_P_CIMAGE 			= false && DEBUG_MODE;
	static final boolean DEBUG_P_CSOUND		 		= false && DEBUG_MODE;
	static final boolean DEBUG_P_CGRAPHICS			= false && DEBUG_MODE;
	static final boolean DEBUG_P_CPLAYFIELD			= false && DEBUG_MODE;
	static final boolean DEBUG_P_CPALETTE			= false && DEBUG_MODE;
	static final boolean DEBUG_P_CRESOURCE			= false && DEBUG_MODE;
	static final boolean DEBUG_P_CGAMELET			= false && DEBUG_MODE;
	static final boolean DEBUG_P_CMEMORY			= false && DEBUG_MODE;	
	
	/**
	 * Gated two levels deep: it is true only when its own literal, DEBUG_P_CMEMORY's literal and
	 * DEBUG_MODE are all true.
	 */
	static final boolean DEBUG_CHIPSET_MEMORY		= false && DEBUG_P_CMEMORY;
	static final boolean DEBUG_THREAD				= false;
	static final boolean DEBUG_WAIT_THREAD			= false;
	
	static final boolean DEBUG_GMG					= false;
	/*
	 * EMUL_FILL_RECT_WITH_ALPHA
	 * Use Canvas to emulate the transparent background instead of using the real fillRect with alpha (draw a sprite instead).
	 * 
	 * true - Emulation
	 * false - Real (default)
	 */
	static final boolean EMUL_FILL_RECT_WITH_ALPHA		= false;
	static final boolean DEBUG_DRAW_POINTER				= false && DEBUG_MODE;	// Show just the colored circle
	static final boolean DEBUG_DISPLAY_POINTER_COORDS	= false && DEBUG_MODE;	// Show just pointer coords.

	static final boolean DEBUG_RSC_SHOW_FILE_LOADING	= false;
	
	/**
	 * These two are declared public static while most neighbours are only static, but in an
	 * interface both forms are public, so the difference has no effect.
	 */
	static public final boolean DEBUG_SHOW_VIRTUAL_SCREEN 					= false;
	static public final boolean DEBUG_SHOW_SCREEN_SIZE 						= false;
	static final boolean DEBUG_SHOW_DRAW_NUMBER		= false;				// Show a cumulated amount of drawing methods called.	
	static final boolean DEBUG_PF_SHOW_BUFFER_ZONES		= false;	
	static final boolean DEBUG_PF_DISPLAY_BUFFER_DATA	= false;	
	static final boolean DEBUG_PF_DISPLAY_BUFFER_ZONES	= false;	
	static final boolean DEBUG_WIDGET					= false;	
	static final boolean DEBUG_THREAD_START					= false;	

	// Touch zones debugging
	static final boolean DEBUG_TOUCH_ZONES				= false;
	static final boolean DEBUG_DRAW_TOUCH_ZONES			= false;
	static final int DEBUG_TOUCH_ZONES_COLOR			= -14474900;

	
	/*
	 * CONSOLE_SHOW_GUI
	 * Show a temporary console editing
	 */
	static final boolean CONSOLE_SHOW_GUI		= false;
	static final boolean CONSOLE_DEBUG			= false;
	/**
	 * Depends on CONSOLE_DEBUG and not on DEBUG_MODE, so the console flags switch on independently
	 * of the main debug mode.
	 */
	static final boolean CONSOLE_LOG_VARIABLES	= false && CONSOLE_DEBUG;
	
	static final boolean DEBUG_DB				= false;
	static final boolean DEBUG_ERRORS				= false  && DEBUG_MODE;
	static final boolean DEBUG_WARNING						= false && DEBUG_MODE;
	static final boolean DEBUG_GC				            = false && DEBUG_MODE;
	static final boolean DEBUG_TRACE_TIMER_PERIOD			= false;
	
	static final int DELAY_BEFORE_DISPLAY_ON_GC			= 2000;	
		
	

	static final boolean DEBUG_ROTATION				= false;
	static final boolean DEBUG_WIFI					= false;					// Show several TRACE concerning Wifi access.
	static final boolean DEBUG_BLUETOOTH			= false;					// Show several TRACE concerning Bluetooth access.
	static final boolean DEBUG_SFS					= false;

	public static final boolean	ACTIVATE_CONSOLE					= false;
	public static final boolean	DEBUG_SENSOR				        = false;
	static final boolean DEBUG_AMAZON_BILLING				= false;
	
	static final boolean DEBUG_FACEBOOK_API				= false;
	static final boolean DEBUG_TWITTER_API				= false;
	
	// Administrative, production purpose or partnerships system.
	static public final boolean DEBUG_NO_MUSIC				= false;
	static public final boolean DEBUG_NO_VIBRATION			= false;
	static final boolean DEBUG_FLURRY_API					= false;

	static final boolean DEBUG_TAPJOY_API					= false;
	static final boolean DEBUG_PAPAYA_API					= false;

	static final boolean DEBUG_HTTP_CLIENT					= false;
	
	static final boolean DEBUG_ADCOLONY_API					= false;
	
	static final boolean DEBUG_GOOGLE_BILLING				= false;
	
	static final boolean DEBUG_SCREEN_LOCK	= false;		
	
	
	
	/* ************************* **
	**							**
	**		ENGINE SIZES		**
	**							**
	** ************************* */		
	public static final int		BUFFER_TRANSPARENCY_COLOR				= 0;

	

	/* ************************************** **
	**										**
	**		APPLICATION DESCRIPTOR STRINGS	**
	**										**
	** ************************************** */
	public static final String	MIDLET_NAME								= "MIDlet-Name";
	/**
	 * These values are the attribute names defined by the MIDP application descriptor, so they
	 * serve as lookup keys exactly as spelled, hyphens and capitals included.
	 */
	public static final String	MIDLET_VENDOR							= "MIDlet-Vendor";
	public static final String	MIDLET_VERSION							= "MIDlet-Version";
	public static final String	MIDLET_DESCRIPTION						= "MIDlet-Description";
	public static final String	MIDLET_INFO_URL							= "MIDlet-Info-URL";
	public static final String	MIDLET_ICON								= "MIDlet-Icon";
	public static final String	MIDLET_DATA_SIZE 						= "MIDlet-Data-Size";
	
	
	
	// /* ************************** **
		// **								**
		// **		EVENTS SYSTEM			**
		// **								**
		// ** ************************** */
	static final boolean 	POINTER_DETECT_SWIPE				= false;	// Default value.
	
	public static final int		POINTER_COORDS_CAPACITY					= 4;	// The capacity of Display shared screen touch points.

	/* *************************** **
	**                          **
	**          SENSORS          **
	**                           **
	** *************************** */
	public static final int	SENSOR_FREQUENCY				= 60;
	public static final int	SENSOR_SAMPLES_NB				= 1;
	/**
	 * In decimal, 0x124 is 292 and 0x024 is 36.
	 */
	public static final int	SENSOR_VALUE_MAX				= 0x124;
	public static final int	SENSOR_VALUE_ERROR				= 0x024;

	/* ************************** **
	**                          **
	**		TECHNIC                   **
	**                           **
	** ************************** */
	static final int GRAPHICS_STEP_DRAWARC				= 4;
	static final int GRAPHICS_STEP_FILLARC				= 4;

	/**
	 * All six switches here are false. As compile-time constants, a change to any of them takes
	 * effect only after every class that reads it is recompiled.
	 */
	static final boolean USE_2_THREADS						= false;
	static final boolean USE_EXTERNAL_STORAGE_MODE			= false;
	static final boolean USE_EXTRA_THREAD_FOR_MUSIC			= false;
	static final boolean USE_EXTRA_THREAD_FOR_PROGRESS_BAR	= false;
	static final boolean USE_OLD_KEY_MANAGER				= false;
	static final boolean USE_SIMPLE_CLIPPING				= false;

	// System states
	static final int SYSTEM_PAINT					= 0;
	/**
	 * The five system states take consecutive values 0 through 4, with SYSTEM_EXIT last at 4.
	 */
	static final int SYSTEM_NO_PAINT				= 1;
	static final int SYSTEM_LOAD_RESOURCES			= 2;
	static final int SYSTEM_NEXT_SCREEN				= 3;
	static final int SYSTEM_EXIT					= 4;

	
	/* ************************** **
	**                          **
	**		SOUND & TEXT      **
	**                           **
	** ************************** */
	/*
	 * USE_P_CSFX:
	 * - true:  GMA Sound the emulated sound engine.
	 * - false: Java on Android which is used
	 */
	static final boolean	USE_P_CSFX = true;	
	static final boolean 		SOUND_MUTE_BY_DEFAULT			= true;
	static final boolean 		USE_UTF_TEXT_FORMAT				= true;

	// Generic values	
	public static final int	VIBRATION_TIME		= 500;		// Millisecond.
	public static final int	VIBRATION_FREQUENCY	= 3;
	
	
	/* ************************** **
	**							**
	**		VOLUME SYSTEM		**
	** 							**
	** ************************** */
	public static final int	VOLUME_SFX				= 100;		// 0: silent to 100
	/**
	 * Both volumes start at 100, the top of the stated range.
	 */
	public static final int	VOLUME_MUSIC				= 100;		// 0: silent to 100

}
