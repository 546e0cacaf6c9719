/*
 * Build-time configuration for one Android build variant. Nearly every member is a static final
 * boolean or int with a constant initializer, so a branch that tests one can be folded away by the
 * compiler. Some flags are derived from others with !, && and ||. The few non-final fields are set
 * when the class is initialized and read at run time; they include the resource paths that the
 * static block finishes.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;


public class Constants 
{
	/**
	 * These are the single-language switches, and all of them are false here, while
	 * FEAT_MULTI_LANGUAGE below is true.
	 */
	public static final boolean LANGUAGE_EN = false;
	public static final boolean LANGUAGE_FR = false;
	public static final boolean LANGUAGE_IT = false;
	public static final boolean LANGUAGE_DE = false;
	public static final boolean LANGUAGE_ES = false;
	public static final boolean LANGUAGE_BR = false;
	public static final boolean LANGUAGE_CN = false;
	public static final boolean LANGUAGE_JP = false;
	public static final boolean LANGUAGE_RU = false;

	public static final boolean LANGUAGE_KR = false;

	public static final boolean FEAT_MULTI_LANGUAGE                             = true;

	/**
	 * This field is not final and starts as null, so it is no compile-time constant. Each read
	 * happens at run time and sees the last value assigned, or null if nothing was assigned.
	 */
	public static       String LANG              					    				= null;
	
		
	public static final boolean CHEAT										    = false;
	public static final boolean NO_GAME_ACTION                                  = false;
	
	
	public static final boolean FEAT_USE_EGL_SETTINGS       				    = true;



	public static final boolean FEAT_CAN_CHANGE_SCREEN_SIZE                 	= true;
	/**
	 * This is always the negation of FEAT_CAN_CHANGE_SCREEN_SIZE, so the two can never both be
	 * true. With the value above, it is false.
	 */
	public static final boolean FEAT_FIXED_SCREEN_SIZE   	     	        	= !FEAT_CAN_CHANGE_SCREEN_SIZE;
	public static final boolean FEAT_ZOOM_ALL_IMAGES_BY_DEFAULT 			    = false;
	public static final boolean FEAT_ZOOM_ALSO_FONT_BY_DEFAULT =  false;


	/**
	 * These are the project variant flags. In this group and the groups down to
	 * FEAT_PROJECT_SMALL_SIZEMIN, only FEAT_PROJECT_XL_SIZEMAX_ANDROID is true. That matches the
	 * XL_SizeMax_Android suffix that the static block adds to the project and logo paths.
	 */
	public static final boolean FEAT_PROJECT_LARGE_SIZEMAX                  	= false;
	public static final boolean FEAT_PROJECT_MEDIUM_SIZEMAX              		= false;
	public static final boolean FEAT_PROJECT_SMALL_SIZEMAX                		= false;


	public static final boolean FEAT_PROJECT_LARGE_SIZEMIN                		= false;
	public static final boolean FEAT_PROJECT_MEDIUM_SIZEMIN                   = false;
	public static final boolean FEAT_PROJECT_MEDIUM_SIZEMIN_V500   = false;
	
	
	public static final boolean FEAT_PROJECT_XL_SIZEMAX	                = false;
	public static final boolean FEAT_PROJECT_XL_SIZEMIN	                = false;


	public static final boolean FEAT_PROJECT_XL_SIZEMAX_IPHONE	            = false;
	public static final boolean FEAT_PROJECT_XL_SIZEMIN_IPHONE	            = false;
	public static final boolean FEAT_PROJECT_XL_SIZEMAX_ANDROID	            = true;
	public static final boolean FEAT_PROJECT_XL_SIZEMIN_ANDROID	            = false;


	public static final boolean FEAT_PROJECT_SMALL_SIZEMIN        		      = false;


	public static final boolean FEAT_BUILD_IS_BOOSTER_PACK                      = true;
	public static final int FEAT_BUILD_BOOSTER_PACK_AMOUNT_FC                   = 300;
	public static final boolean FEAT_BUILD_IS_FOR_AMAZON                        = false;


	public static final boolean BUG_DETECT_PAUSE_WITH_TIMER      			 	= false;
	/**
	 * The literal false makes this flag false whatever BUG_DETECT_PAUSE_WITH_TIMER holds. Even
	 * with that literal changed, the && keeps it off unless the parent flag is on.
	 * FEAT_ROTATE_KEY_WHEN_LANDSCAPE, FEAT_USE_TRANSPARENT_PLAYFIELD and FEAT_HAS_FACEBOOK_LIKE
	 * use the same form.
	 */
	public static final boolean BUG_DETECT_PAUSE_WITH_TIMER_ON_TICK 		    = false && BUG_DETECT_PAUSE_WITH_TIMER;
	public static final boolean BUG_DETECT_PAUSE_WITH_TIMER_ON_PAINT 		    = false && BUG_DETECT_PAUSE_WITH_TIMER;
	public static final int BUG_PAUSE_TIME_VALUE                 				= 1;
	public static final boolean BUG_DISABLE_PAINT_ON_SOME_TICKS                 = false;
	public static final boolean BUG_DONT_WAIT_END_OF_THREAD                     = true;
	public static final boolean BUG_LANDSCAPE_SCREEN_SIZE_DIFFERS = false;
	
	/**
	 * An || with false just copies the other operand. This flag therefore turns on whenever
	 * BUG_LANDSCAPE_SCREEN_SIZE_DIFFERS does, or when the literal is changed to true.
	 */
	public static final boolean BUG_FORCE_KEY_RELEASE = false || BUG_LANDSCAPE_SCREEN_SIZE_DIFFERS;
	public static final boolean BUG_HAS_FLIPS_PROBLEM = false;
	public static final boolean BUG_NO_GC_AFTER_PLAY_SOUND = false;
	/**
	 * These derived flags form a chain. Setting BUG_NO_GC_AFTER_PLAY_SOUND to true makes
	 * BUG_REDUCE_DISPLAY_NB and BUG_NEED_NO_GC true, and BUG_NEED_NO_GC then makes
	 * BUG_NEED_DELAY_BEFORE_DISPLAY_ON_GC true. Each flag must stay below the flags it reads,
	 * because Java rejects a forward reference by simple name in a static field initializer.
	 */
	public static final boolean BUG_REDUCE_DISPLAY_NB  							= false || BUG_NO_GC_AFTER_PLAY_SOUND;
	public static final boolean BUG_NEED_NO_GC			  					    = false || BUG_NO_GC_AFTER_PLAY_SOUND;
	public static final boolean BUG_NEED_DELAY_BEFORE_DISPLAY_ON_GC  			= false || BUG_NEED_NO_GC;
	public static final boolean BUG_NO_FIRST_INTERRUPTION      				    = false;
	public static final boolean BUG_NEED_SLEEP_IN_WAP = false;
	public static final boolean BUG_FILLRECT_SAMSUNG_E950 = false;
	
	
	public static final boolean FEAT_DISPLAY_IN_LANDSCAPE                       = true;
	public static final boolean FEAT_FORCE_LOW_TEXTURES                         = false;


	
	public static final boolean FEAT_LIMIT_PLAYFIELD_SIZE                       = false;
	public static final int FEAT_PLAYFIELD_ROWS_NB                        		= 0;
	public static final int FEAT_PLAYFIELD_COLS_NB                        		= 0;
	
	public static final boolean FEAT_DISPLAY_PATTERN_IN_BG                      = false;
	public static final boolean FEAT_DISPLAY_MSG_IN_LANDSCAPE                   = false;
	public static final boolean FEAT_IS_NOKIA_SERIES_60                         = false;
	public static final boolean FEAT_IS_MIDP2_DEVICE     						= false;
	public static final boolean FEAT_ROTATE_KEY_WHEN_LANDSCAPE                  = false && FEAT_DISPLAY_IN_LANDSCAPE;
	
	public static final boolean FEAT_USE_SINGLE_PLAYFIELD                       = false;
	public static final boolean FEAT_USE_OLD_PLAYFIELD                          = false;
	/**
	 * This is derived as the negation of FEAT_USE_OLD_PLAYFIELD, so exactly one of the two is
	 * true. With the value above, the multi-playfield flag is the one that is on.
	 */
	public static final boolean FEAT_USE_MULTI_PLAYFIELD                        = !FEAT_USE_OLD_PLAYFIELD;
	public static final boolean FEAT_USE_MULTI_PALETTE_PER_CHIPSET              = true;
	/**
	 * As written, this is always false. Even with the literal changed, it stays off unless
	 * FEAT_USE_MULTI_PLAYFIELD is true.
	 */
	public static final boolean FEAT_USE_TRANSPARENT_PLAYFIELD                  = false && FEAT_USE_MULTI_PLAYFIELD;
	public static final boolean FEAT_LOGO_IS_OUT_OF_DATA = false;
	public static final boolean BUG_SAMSUNG_REFRESH_ALL_SCREEN = false;	
	public static final boolean FEAT_NEED_SYSTEM_SOFTKEYS_INVERSION = false;
	public static final boolean FEAT_NEED_SOFTKEYS_INVERSION = false;
	
	
	public static final boolean BUG_NO_HIDE_NOTIFY_IN_PAUSE_APP             	= false;
	public static final boolean BUG_NEED_CALL_HIDE_NOTIFY_IN_SHOW_NOTIFY 		= false;
	/**
	 * Both of these follow BUG_HAS_FLIPS_PROBLEM through ||, so turning that one flag on turns
	 * both of them on together.
	 */
	public static final boolean BUG_FILLRECT_SAMSUNG_D980                       = false || BUG_HAS_FLIPS_PROBLEM;
	public static final boolean BUG_FILLRECT_SAMSUNG_I320                       = false || BUG_HAS_FLIPS_PROBLEM;
	
		 
	public static final boolean FEAT_HAS_TAPJOY                                 = false;
	public static final boolean FEAT_HAS_ADCOLONY                               = false;
	
	/**
	 * These int constants are inlined into every class that reads them. After changing a value
	 * here, those readers must be recompiled too, or they keep the old number; the same holds for
	 * every static final constant in this class.
	 */
	public static final int FEAT_REAL_SCREEN_HEIGHT 							= 0;
	public static final int FEAT_REAL_SCREEN_WIDTH  							= 0;
	
	public static final int FEAT_LANDSCAPE_SCREEN_WIDTH  						= 0;
	public static final int FEAT_LANDSCAPE_SCREEN_HEIGHT 						= 0;
	
	public static final int LOGO_DISPLAY_HEIGHT                                 = 138;
	
	
	public static final boolean FEAT_USE_SET_VOLUME                             = false;
		
	public static final boolean FEAT_QWERTY_KEYBOARD                            = false;
	public static final int FEAT_VOLUME_VALUE                    				= 100;
    public static final boolean FEAT_USE_BLUETOOTH                              = false;
    public static final boolean FEAT_HAS_VIRTUAL_KEYPAD                         = false;
	public static final boolean FEAT_USE_ACCELEROMETER                          = false;
	public static final boolean FEAT_USE_SOFTKEYS                               = false;
	public static final boolean FEAT_HAS_SIMULTANEOUS_KEYPRESSED                = true;
	
	public static final boolean FEAT_SAMSUNG_QWERTY										= false;
	public static final boolean SHOW_KEY_INPUT                                  = false;
	
	public static final boolean SHOW_MEMORY_USAGE                               = false;
	public static final boolean SHOW_REMAINING_MEMORY							= false;
	    
	
	public static final boolean FEAT_HAS_MUSIC                                  = true;
	public static final boolean FEAT_HAS_INGAME_MUSIC                           = true;
	public static final boolean FEAT_HAS_VIBRATION                              = false;
	public static final boolean FEAT_HAS_SPLITTED_RESOURCE_SCENE                = false;
    public static final boolean FEAT_USE_SAVING_SYNCRONIZATION                  = false;
    public static final boolean FEAT_HAS_MULTI_TOUCH                            = false ; 
    public static final boolean FEAT_HAS_MULTIPLAYER                            = false;
    public static final boolean FEAT_HAS_PLATFORM_REQUEST                       = false;
    public static final boolean FEAT_USE_TRACKBALL                              = false;
    public static final boolean BUG_MEMORY_IS_BIG_BUT_PROBLEMATIC               = false;
    public static final boolean FEAT_HAS_RATER            				        = false;
    public static final int FEAT_RATER_SESSIONS_NB                              = 3;
	public static final boolean FEAT_USE_MENU_LOOK_N_FEEL_1                     = false;
	public static final boolean FEAT_USE_MENU_LOOK_N_FEEL_2                     = false;
	public static final boolean FEAT_USE_MENU_LOOK_N_FEEL_3                     = false;
	public static final boolean FEAT_USE_GLYPH_DESIGNER_FONT                    = false;
	public static final boolean FEAT_USE_DLC                                    = false;
	public static final boolean FEAT_HAS_FACEBOOK                               = true;
	public static final boolean FEAT_HAS_FACEBOOK_LIKE                          = false && FEAT_HAS_FACEBOOK;
	public static final boolean FEAT_USE_FLURRY_ANALYTICS						= true;
	public static final boolean FEAT_USE_FLURRY_ANALYTICS_FINE_LOCATION								= true;
	public static final boolean FEAT_HAS_TWITTER                                = false;
	public static final boolean FEAT_HAS_PAPAYA                                 = false;
	public static final int FEAT_TRACKBALL_HOLD_KEY_DELAY                       = 5;
	public static final boolean FEAT_SET_FULLSCREEN_MODE_ON_INIT                = true;
	public static final boolean FEAT_SET_FULLSCREEN_MODE_ON_PAINT               = false;
	public static final boolean FEAT_USE_GOOGLE_IN_APP_BILLING                = true;
	public static final boolean FEAT_USE_AMAZON_IN_APP_BILLING                = false;
	public static final boolean FEAT_USE_DATA_SERVER                            = true;
	public static final boolean FEAT_SET_FULLSCREEN_MODE_ON_SHOW_NOTIFY         = false;
	public static final boolean FEAT_HAS_PROMO_CODE            				    = false;
	public static final boolean FEAT_USE_AMA_GMG                                = true;
	public static final boolean FEAT_USE_PNG_WITHOUT_PALETTE                    = false;
	public static final boolean FEAT_USE_DYNAMIC_TABLES                         = false;
	public static final boolean FEAT_USE_ONE_RESOURCE_FILE                      = false;
	public static final boolean FEAT_USE_POINTER_CALLBACK							= true;
	public static final boolean FEAT_USE_WIDGET                                 = true;

	/**
	 * Unlike the flags above, these are plain static fields and not constants. Code that tests
	 * them is not folded away; it reads them at run time and sees any assignment made after class
	 * initialization.
	 */
	public static boolean FEAT_BLACKBERRY_KEYBOARD                              = false;
	public static boolean JAD_PROPERTY_NOKIA_GAME                               = false;
	public static boolean JAD_PROPERTY_NOKIA_ON_SCREEN_KEYPAD                   = false;
	public static boolean JAD_PROPERTY_NOKIA_APP_ORIENTATION                    = false;
	public static boolean JAD_PROPERTY_SAMSUNG_TOUCH_SUPPORT                    = false;

	/**
	 * These are the base resource folders, and each ends in a slash. They are not final, so the
	 * static block below can append the variant suffix to them.
	 */
	public static String RES_GMG_PATH                                           = "resources/operator/";
	public static String RES_PROJECT_PATH                                       = "resources/project/";
	public static String RES_ICON_PATH                                          = "resources/Icons/";
	public static String RES_LOGO_PATH                                          = "resources/logos/";

	/**
	 * This block runs once at class initialization, after the field initializers above, so each +=
	 * extends the base string. RES_GMG_PATH becomes resources/operator/XL/multi, and
	 * RES_PROJECT_PATH becomes resources/project/XL_SizeMax_Android, with no trailing slash added.
	 * RES_LOGO_PATH gets the same suffix, and RES_ICON_PATH is left unchanged.
	 */
	static
	{
		RES_GMG_PATH     += "XL/multi";
		RES_PROJECT_PATH += "XL_SizeMax_Android";
		RES_LOGO_PATH    += "XL_SizeMax_Android";
	}
}
