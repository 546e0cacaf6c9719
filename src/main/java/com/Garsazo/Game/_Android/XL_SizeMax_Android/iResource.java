/*
 * Declares the integer ids and indexes that the rest of the program shares, all implicitly public
 * static final because they sit in an interface. The resource ids form one gap-free numbering from
 * 0 to 649, split by prefix into blocks (L_, then GameManager, B_, I_, S_, Layer_ and W_, Z_, C_,
 * D_, T0_ to T4_, then manifest and VERSION), and the ENUM_FIRST_/ENUM_LAST_ pairs publish the
 * bounds of most blocks. The E_ groups, the OFFSET_A_ indexes and the Tpf_ parameters are separate
 * number spaces that restart at small values, so the same int can mean different things and the
 * group must be known from context. Every value is a compile-time constant, so Java inlines it
 * into the classes that read it, and a changed number reaches them only when they are recompiled.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

/**
 * Has no methods, so implementing it adds no behaviour; it only brings every constant into the
 * implementer's scope, and a simple name that is also inherited from another type becomes
 * ambiguous and must then be qualified.
 */
public interface iResource {
	
   /* Enumerate resources */

   int B_Cloud = 46;
   /**
    * The B_ ids run from 46 to 52 in case-insensitive name order, which is why B_cloud_bg (49)
    * sits between B_Cloud_02 (48) and B_Hangar (50) although it is declared after them; the S_,
    * D_, W_, Z_ and L_ blocks follow the same name-ordered numbering, so keeping it contiguous
    * after adding a name means shifting every later value and any ENUM_ bound that names one of
    * them.
    */
   int B_Cloud_01 = 47;
   int B_Cloud_02 = 48;
   int B_Hangar = 50;
   int B_MenuMain = 51;
   int B_cloud_bg = 49;
   int B_sky = 52;
   /**
    * GameManager (45) lies one below ENUM_FIRST_IMAGE (46) and above the L_ block (0 to 44), so no
    * FIRST/LAST pair covers it, whereas the I_ id at 53 falls inside the image range.
    */
   int GameManager = 45;
   int I_Devalley = 53;
   /**
    * C_Features (263) and C_Price (264) open the raw-data range, which starts at 263, but they
    * come before ENUM_FIRST_DESCRIPTOR (265), so they count as raw data without being descriptors,
    * while every descriptor id is also a raw-data id.
    */
   int C_Features  = 263;
   int C_Price  = 264;

   /**
    * The D_ ids run from 265 to 422 (158 entries) and mostly share a suffix with an S_ id 211
    * lower, as D_b22 265 against S_b22 54; D_PopUp (406) has no S_ partner, so from D_Popup_Gift
    * (407 against S_Popup_Gift 195) onward the difference is 212, and no single fixed offset maps
    * every D_ id to its S_ id.
    */
   int D_b22 = 265;
   int D_b22p2 = 266;
   int D_baleinus = 267;
   int D_baleinusp2 = 268;
   int D_bimotor = 269;
   int D_biplace = 270;
   int D_biplan = 271;
   int D_Btn_Ama = 272;
   int D_canadada = 273;
   int D_canadadap2 = 274;
   int D_Cloud_Big = 275;
   int D_Cloud_Medium = 276;
   int D_Cloud_Small = 277;
   int D_Cloud_Storm_01 = 278;
   int D_Cloud_Storm_02 = 279;
   int D_Cloud_Storm_03 = 280;
   int D_Cloud_Storm_04 = 281;
   /**
    * Names with two spaces before the equals sign are still plain constants; the spacing has no
    * effect, and the values continue one by one from D_canadadap2 (273) onward.
    */
   int D_Coin  = 282;
   int D_Cup  = 283;
   int D_Effect_Boost  = 284;
   int D_Effect_Cloud  = 285;
   int D_Effect_Cloud_Explode  = 286;
   int D_Effect_Graze  = 287;
   int D_Effect_Magnet  = 288;
   int D_Effect_Oil  = 289;
   int D_Effect_OutofCloud  = 290;
   int D_Effect_OutofCloud_02  = 291;
   int D_Effect_Shield  = 292;
   int D_Effect_SteamPlane  = 293;
   int D_Effect_Thunder  = 294;
   int D_Effect_WAve  = 295;
   int D_Effect_Wind_01  = 296;
   int D_Effect_Wind_02  = 297;
   /**
    * The thirteen D_Font ids (298 to 310) are resource ids and unrelated to the four E_FONT_ slot
    * numbers declared further down, which restart at 0.
    */
   int D_FontBig  = 298;
   int D_FontBoutique  = 299;
   int D_FontBoutique_Coins  = 300;
   int D_FontBoutique_Title  = 301;
   int D_FontDialog  = 302;
   int D_FontDialogNoStrokes  = 303;
   int D_FontMenu  = 304;
   int D_FontMenu_2  = 305;
   int D_FontMenu_3  = 306;
   int D_FontMini  = 307;
   int D_FontScore  = 308;
   int D_FontSmall  = 309;
   int D_FontTitle  = 310;
   int D_Hangar  = 311;
   int D_Hangar_icon  = 312;
   int D_hangar_plane  = 313;
   int D_hangar_plane_lock  = 314;
   int D_helice  = 315;
   int D_Hotesse  = 316;
   int D_Hud  = 317;
   int D_Hud_Mission  = 318;
   int D_ImpactSimple_Blue  = 319;
   int D_Items  = 320;
   int D_LoadingDeValley  = 321;
   int D_lockeed  = 322;
   int D_Logo  = 323;
   int D_Menu_Btn  = 324;
   int D_Menu_Main  = 325;
   int D_miniplane  = 326;
   int D_Missile  = 327;
   /**
    * Osaka comes first although its city name sorts late, because its name uses Cloud_ rather than
    * Clouds_ and '_' (95) sorts before 's' (115); the 33 city ids run from 328 to 360, and their
    * S_ copies run from 117 to 149.
    */
   int D_Mission_Cloud_Osaka  = 328;
   int D_Mission_Clouds_Ankara  = 329;
   int D_Mission_Clouds_Athenes  = 330;
   int D_Mission_Clouds_Auckland  = 331;
   int D_Mission_Clouds_Beijing  = 332;
   int D_Mission_Clouds_Berlin  = 333;
   int D_Mission_Clouds_Buenosaires  = 334;
   int D_Mission_Clouds_Cancun  = 335;
   int D_Mission_Clouds_Dublin  = 336;
   int D_Mission_Clouds_Hawai  = 337;
   int D_Mission_Clouds_HK  = 338;
   int D_Mission_Clouds_Ibiza  = 339;
   int D_Mission_Clouds_LaHavanne  = 340;
   int D_Mission_Clouds_LasVegas  = 341;
   int D_Mission_Clouds_LeCaire  = 342;
   int D_Mission_Clouds_Lisbonne  = 343;
   int D_Mission_Clouds_Londre  = 344;
   int D_Mission_Clouds_Losangeles  = 345;
   int D_Mission_Clouds_Madrid  = 346;
   int D_Mission_Clouds_Mexico  = 347;
   int D_Mission_Clouds_Montreal  = 348;
   int D_Mission_Clouds_Moscou  = 349;
   int D_Mission_Clouds_NewDelhi  = 350;
   int D_Mission_Clouds_NY  = 351;
   int D_Mission_Clouds_Paris  = 352;
   int D_Mission_Clouds_Rio  = 353;
   int D_Mission_Clouds_Rome  = 354;
   int D_Mission_Clouds_Seoul  = 355;
   int D_Mission_Clouds_SF  = 356;
   int D_Mission_Clouds_Sydney  = 357;
   int D_Mission_Clouds_Taipei  = 358;
   int D_Mission_Clouds_Telaviv  = 359;
   int D_Mission_Clouds_Tokyo  = 360;
   int D_Mission_dest_01  = 361;
   int D_Mission_dest_02  = 362;
   int D_Mission_dest_03  = 363;
   int D_Mission_dest_04  = 364;
   int D_Mission_dest_05  = 365;
   int D_Mission_dest_06  = 366;
   int D_Mission_dest_07  = 367;
   int D_Mission_dest_08  = 368;
   int D_Mission_dest_09  = 369;
   int D_Mission_dest_10  = 370;
   /**
    * The dest suffix jumps from 10 to 12 while the values stay consecutive, so value minus
    * D_Mission_dest_01 equals suffix minus 1 only up to dest_10: dest_12 is 371, which is 361 + 10
    * and not 361 + 11. The 19 dest ids end at 379, and the S_ dest ids (150 to 168) follow the
    * same pattern.
    */
   int D_Mission_dest_12  = 371;
   int D_Mission_dest_13  = 372;
   int D_Mission_dest_14  = 373;
   int D_Mission_dest_15  = 374;
   int D_Mission_dest_16  = 375;
   int D_Mission_dest_17  = 376;
   int D_Mission_dest_18  = 377;
   int D_Mission_dest_19  = 378;
   int D_Mission_dest_20  = 379;
   /**
    * Visual_01 to Visual_21 are consecutive from 380 to 400, so D_Mission_Visual_01 + (n - 1)
    * gives mission n for n from 1 to 21; for example, n = 5 gives 384. The count of 21 matches
    * L_Mission_01 to _21, the E_ZONE_TRIGGER_BG_FRAME_MISSION_ ids and the OFFSET_A_MISSION_
    * constants.
    */
   int D_Mission_Visual_01  = 380;
   int D_Mission_Visual_02  = 381;
   int D_Mission_Visual_03  = 382;
   int D_Mission_Visual_04  = 383;
   int D_Mission_Visual_05  = 384;
   int D_Mission_Visual_06  = 385;
   int D_Mission_Visual_07  = 386;
   int D_Mission_Visual_08  = 387;
   int D_Mission_Visual_09  = 388;
   int D_Mission_Visual_10  = 389;
   int D_Mission_Visual_11  = 390;
   int D_Mission_Visual_12  = 391;
   int D_Mission_Visual_13  = 392;
   int D_Mission_Visual_14  = 393;
   int D_Mission_Visual_15  = 394;
   int D_Mission_Visual_16  = 395;
   int D_Mission_Visual_17  = 396;
   int D_Mission_Visual_18  = 397;
   int D_Mission_Visual_19  = 398;
   int D_Mission_Visual_20  = 399;
   int D_Mission_Visual_21  = 400;
   int D_MrPrivate  = 401;
   int D_MrPrivatep2  = 402;
   int D_OfferShop  = 403;
   int D_Pirate  = 404;
   int D_Plane_Explosion  = 405;
   /**
    * D_PopUp is the only D_ name here with no S_ twin, and it is the point after which the D_ to
    * S_ difference grows from 211 to 212.
    */
   int D_PopUp  = 406;
   int D_Popup_Gift  = 407;
   int D_PopUp_icon  = 408;
   int D_PopUp_Quest  = 409;
   int D_PopUpAchat  = 410;
   int D_PopUpAchatIcon  = 411;
   int D_Promotion  = 412;
   int D_Promotion_NewMission  = 413;
   int D_Promotion_NewPlane  = 414;
   int D_quest_Icon  = 415;
   int D_s16  = 416;
   int D_Sun  = 417;
   int D_TitleScreen_Btn  = 418;
   int D_Tornado  = 419;
   int D_Tutorial_Visual  = 420;
   int D_UFO  = 421;
   int D_Virus  = 422;

   /**
    * Enemy types are numbered densely from 0 to 37, so they can index an array of length
    * E_ENEMY_MAX; the same values are also used by L_ ids such as L_Airlove (0), so an enemy type
    * and a resource id cannot be told apart by value alone.
    */
   int E_ENEMY_TEMPEST = 0;
   int E_ENEMY_MISSILE = 1;
   int E_ENEMY_OVNI = 2;
   int E_ENEMY_PIRATE = 3;
   int E_ENEMY_CLOUD_01 = 4;
   int E_ENEMY_CLOUD_BIG_DOWN = 5;
   int E_ENEMY_CLOUD_ROUND_MEDIUM = 6;
   int E_ENEMY_CLOUD_SIMPLE = 7;
   int E_ENEMY_CLOUD_SPIKE = 8;
   int E_ENEMY_CLOUD_SPIRAL = 9;
   int E_ENEMY_CLOUD_TORNADO = 10;
   int E_ENEMY_CLOUD_WIND = 11;
   int E_ENEMY_CLOUD_RING_C = 12;
   int E_ENEMY_CLOUD_RING = 13;
   int E_ENEMY_CLOUD_LONG = 14;
   int E_ENEMY_CLOUD_LONG2 = 15;
   int E_ENEMY_CLOUD_BLOCK1 = 16;
   int E_ENEMY_CLOUD_BLOCK2 = 17;
   int E_ENEMY_CLOUD_BIG = 18;
   int E_ENEMY_CLOUD_C = 19;
   int E_ENEMY_CLOUD_TRAVERS = 20;
   int E_ENEMY_CLOUD_HAUT = 21;
   int E_ENEMY_CLOUD_OBS = 22;
   int E_ENEMY_CLOUD_CROIX = 23;
   int E_ENEMY_CLOUD_GROS5 = 24;
   int E_ENEMY_CLOUD_GROS6 = 25;
   int E_ENEMY_CLOUD_TRAVERS2 = 26;
   /**
    * Non-cloud types (THUNDER at 27, TRIGGER_MINIMISSION at 28) sit between cloud types, and
    * TEMPEST, MISSILE, OVNI and PIRATE take 0 to 3, so the cloud types do not form one range that
    * a single comparison could test.
    */
   int E_ENEMY_THUNDER = 27;
   int E_ENEMY_TRIGGER_MINIMISSION = 28;
   int E_ENEMY_CLOUD_TRIBLOCK1 = 29;
   int E_ENEMY_CLOUD_DUBLOCK1 = 30;
   int E_ENEMY_CLOUD_TURN01 = 31;
   int E_ENEMY_CLOUD_TURN02 = 32;
   int E_ENEMY_CLOUD_TURN03 = 33;
   int E_ENEMY_CLOUD_OBSROT = 34;
   int E_ENEMY_CLOUD_AIGUILLE1 = 35;
   int E_ENEMY_CLOUD_AIGUILLE2 = 36;
   int E_ENEMY_CLOUD_AIGUILLE3 = 37;
   /**
    * Equals the number of types (0 to 37 makes 38 values), so a loop with i < E_ENEMY_MAX visits
    * each type once; a new type would take 38 and this would become 39. The value also fits the
    * 6-bit enemy type field below, which holds 0 to 63.
    */
   int E_ENEMY_MAX = 38;

   /**
    * Four font slots, 0 to 3, with E_FONT_MAX (4) as their count; they are slot numbers, separate
    * from the thirteen D_Font and S_Font resource ids.
    */
   int E_FONT_FONT_BIG = 0;
   int E_FONT_FONT_GOAL = 1;
   int E_FONT_FONT_SCORE = 2;
   int E_FONT_FONT_SMALL = 3;
   int E_FONT_MAX = 4;

   /**
    * Object kinds run from 0 to 15, and BONUS_ and VIRUS_ names are mixed (BONUS_GOLDEN at 12 sits
    * between virus kinds 11 and 13), so bonus against virus cannot be decided with one threshold.
    * Every kind fits the 5-bit Tpf_ZONE_OBJECT_TYPE_NB_BITS field, which holds 0 to 31.
    */
   int E_OBJECT_BONUS_WAVE = 0;
   int E_OBJECT_BONUS_SHIELD = 1;
   int E_OBJECT_BONUS_FUEL = 2;
   int E_OBJECT_BONUS_BOOST = 3;
   int E_OBJECT_BONUS_SQUEEZE = 4;
   int E_OBJECT_BONUS_AUTOPILOT = 5;
   int E_OBJECT_BONUS_MAGNET = 6;
   int E_OBJECT_BONUS_SILVERMEDAL = 7;
   int E_OBJECT_BONUS_GOLDMEDAL = 8;
   int E_OBJECT_VIRUS_SUPERSIZEME = 9;
   int E_OBJECT_VIRUS_INVERT = 10;
   int E_OBJECT_VIRUS_FOG = 11;
   int E_OBJECT_BONUS_GOLDEN = 12;
   int E_OBJECT_VIRUS_BOULET = 13;
   int E_OBJECT_VIRUS_INVISIBILITY = 14;
   int E_OBJECT_VIRUS_TELEPORT = 15;
   int E_OBJECT_MAX = 15;

   /**
    * Sound slots run from 0 to 44; the five MUSIC_ names take 0 to 4, and the other entries start
    * with E_SFX_INCIDENT_MISSILE at 5.
    */
   int E_SFX_MUSIC_MENU = 0;
   int E_SFX_MUSIC_MODE_MISSION = 1;
   int E_SFX_MUSIC_MODE_INFINITE = 2;
   int E_SFX_MUSIC_MODE_MULTI = 3;
   int E_SFX_MUSIC_INCIDENT = 4;
   int E_SFX_INCIDENT_MISSILE = 5;
   int E_SFX_INCIDENT_PIRATE = 6;
   int E_SFX_INCIDENT_UFO = 7;
   int E_SFX_INCIDENT_UFO_2 = 8;
   int E_SFX_BONUS_AUTOPILOT = 9;
   int E_SFX_BONUS_BOOST = 10;
   int E_SFX_BONUS_BOOST_TAKEN = 11;
   int E_SFX_BONUS_GOLD_MEDAL = 12;
   int E_SFX_BONUS_MAGNET = 13;
   int E_SFX_BONUS_SHIELD = 14;
   int E_SFX_BONUS_SILVER_MEDAL = 15;
   int E_SFX_BONUS_SQUEEZE = 16;
   int E_SFX_BONUS_WAVE = 17;
   int E_SFX_BUTTON_PRESSED = 18;
   int E_SFX_CLOUD_ENTER = 19;
   int E_SFX_CLOUD_EXIT = 20;
   int E_SFX_CLOUD_IN = 21;
   int E_SFX_COIN_LOST = 22;
   int E_SFX_COIN_TAKEN = 23;
   int E_SFX_ENGINE_CRUISER = 24;
   int E_SFX_ENGINE_ROCKET = 25;
   int E_SFX_ENGINE_ROTOR = 26;
   int E_SFX_FUEL_IS_LOW = 27;
   int E_SFX_FUEL_LEAK = 28;
   int E_SFX_MALUS_TAKEN = 29;
   int E_SFX_MISSION_CLOCK = 30;
   int E_SFX_MISSION_COMPLETE = 31;
   int E_SFX_MISSION_COMPLETE_APPLAUSE = 32;
   int E_SFX_MISSION_FAILED = 33;
   int E_SFX_PLANE_EXPLODE = 34;
   int E_SFX_PLANE_IS_CRASHING = 35;
   int E_SFX_POPUP_CLOSED = 36;
   int E_SFX_POPUP_OPENED = 37;
   int E_SFX_SCORE_INCREMENT = 38;
   int E_SFX_UNLOCKED_PLANE = 39;
   int E_SFX_WIND = 40;
   int E_SFX_STORM = 41;
   int E_SFX_ITEM_FUEL = 42;
   int E_SFX_LIGHT_THUNDER = 43;
   int E_SFX_MEGABOOST = 44;
   /**
    * One past E_SFX_MEGABOOST (44), so it works as the length of a table with one entry per sound;
    * a new sound would take 45 and this would move to 46.
    */
   int E_SFX_MAX = 45;
   
   /**
    * Touch-zone trigger ids, dense from 0 to 145 once E_ZONE_TRIGGER_FRAME_TITLEOFSCREEN (28),
    * declared near the end, is counted; they form their own number space, separate from resource
    * ids and from the E_SFX_ and E_ENEMY_ values.
    */
   int E_ZONE_TRIGGER_BTN_LANGUAGE = 0;               
   int  E_ZONE_TRIGGER_BTN_MUTLTIPLAYER = 1;
   int  E_ZONE_TRIGGER_BTN_TROPHY = 2;
   int  E_ZONE_TRIGGER_BTN_TUTORIAL = 3;
   int  E_ZONE_TRIGGER_BTN_PLAY = 4;  
   int  E_ZONE_TRIGGER_BTN_MISSION = 5;
   int  E_ZONE_TRIGGER_BTN_OPTION = 6;
   int  E_ZONE_TRIGGER_BTN_VALID = 7;
   int  E_ZONE_TRIGGER_BTN_CANCEL = 8;
   int  E_ZONE_TRIGGER_BTN_BACK = 9;
   int  E_ZONE_TRIGGER_BTN_FACEBOOK = 10;
   int  E_ZONE_TRIGGER_BTN_TWEETER = 11;
   int  E_ZONE_TRIGGER_G_LOGO = 12;
   int  E_ZONE_TRIGGER_BTN_ARROW_LEFT = 13;
   int  E_ZONE_TRIGGER_BTN_ARROW_RIGHT = 14;
   int  E_ZONE_TRIGGER_BTN_ARROW_UP = 15;
   int  E_ZONE_TRIGGER_BTN_DOWN = 16;
   int  E_ZONE_TRIGGER_BTN_BONUS_BAR = 17;
   int  E_ZONE_TRIGGER_BTN_PAUSE = 18;  
   int  E_ZONE_TRIGGER_BTN_RESET = 19;   
   /**
    * The five language toggles, 20 to 24, follow the same EN, FR, DE, ES, IT order as the T0_ to
    * T4_ dialog blocks, so toggle minus E_ZONE_TRIGGER_BTN_TOGGLE_LANGUAGE_EN gives the digit
    * after T; for example, DE gives 22 - 20 = 2, matching T2_DE_.
    */
   int  E_ZONE_TRIGGER_BTN_TOGGLE_LANGUAGE_EN = 20;     
   int  E_ZONE_TRIGGER_BTN_TOGGLE_LANGUAGE_FR = 21;      
   int  E_ZONE_TRIGGER_BTN_TOGGLE_LANGUAGE_DE = 22;      
   int  E_ZONE_TRIGGER_BTN_TOGGLE_LANGUAGE_ES = 23;       
   int  E_ZONE_TRIGGER_BTN_TOGGLE_LANGUAGE_IT = 24;         
   int  E_ZONE_TRIGGER_BTN_TOGGLE_MUSIC = 25;       
   int  E_ZONE_TRIGGER_BTN_POPUP_CLOSELEFT = 26;                 
   int  E_ZONE_TRIGGER_BTN_POPUP_CLOSERIGHT = 27;                      
   /**
    * The declared sequence skips from 27 to 29 here because 28 belongs to
    * E_ZONE_TRIGGER_FRAME_TITLEOFSCREEN near the end of the group, so finding a free id means
    * scanning the whole list, not just the neighbours.
    */
   int  E_ZONE_TRIGGER_BTN_CLOSE = 29;                           
   int  E_ZONE_TRIGGER_MENU_SELECTOR = 30;                      
   int  E_ZONE_TRIGGER_MENU_DIALOG = 31;                                 
   int  E_ZONE_TRIGGER_MENU_HOTESSE = 32;                                      
   int  E_ZONE_TRIGGER_MENU_INFO = 33; 
   int  E_ZONE_TRIGGER_MENU_INFINITEFLY = 34;  
   /**
    * Seven consecutive ids, 35 to 41, whose suffixes 01 to 07 match those of the
    * OFFSET_A_BTN_HANGAR_OPTION_ and OFFSET_A_BTN_HANGAR_LOCK_ offsets; bonus n is 34 + n, so 04
    * is 38.
    */
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS01 = 35; 
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS02 = 36;
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS03 = 37;
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS04 = 38;
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS05 = 39;
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS06 = 40;
   int  E_ZONE_TRIGGER_BTN_HANGAR_BONUS07 = 41;  
   int  E_ZONE_TRIGGER_BTN_HANGAR_COINS = 42; 
   int  E_ZONE_TRIGGER_BTN_HANGAR_OPTLOCK = 43;  
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANEINFO = 44;  
   int  E_ZONE_TRIGGER_BTN_HANGAR_VALID = 45;
   int  E_ZONE_TRIGGER_BTN_UNLOCK_PLANE = 46; 
   int  E_ZONE_TRIGGER_BTN_BACK_TO_MAIN_MENU = 47;
   int  E_ZONE_TRIGGER_BTN_QUIT = 48;
   int  E_ZONE_TRIGGER_BTN_PAUSE_RESTART = 49;        
   int  E_ZONE_TRIGGER_BTN_PAUSE_GO_TO_HANGAR = 50;
   int  E_ZONE_TRIGGER_BTN_PAUSE_TOGGLE_MUSIC = 51;
   int  E_ZONE_TRIGGER_BTN_PAUSE_TOGGLE_SFX = 52; 
   int  E_ZONE_TRIGGER_BTN_NEXT = 53;
   int  E_ZONE_TRIGGER_BTN_REDO = 54;     
   int  E_ZONE_TRIGGER_BTN_MUTLTIPLAYER_CREATE = 55;
   int  E_ZONE_TRIGGER_BTN_MUTLTIPLAYER_JOIN = 56;
   int  E_ZONE_TRIGGER_BTN_MUTLTIPLAYER_RESET = 57;
   int  E_ZONE_TRIGGER_LOBBY_NAME = 58;
   int  E_ZONE_TRIGGER_BTNBAR_PLAYERS = 59;
   int  E_ZONE_TRIGGER_BTNBAR_ARENAS = 60;   
   int  E_ZONE_TRIGGER_BTN_AMA = 61;
   int  E_ZONE_TRIGGER_BTN_TOGGLE_SFX = 62;
   int  E_ZONE_TRIGGER_BTN_ABOUT = 63; 
   int  E_ZONE_TRIGGER_GMG_01 = 64; 
   int  E_ZONE_TRIGGER_GMG_02 = 65;
   int  E_ZONE_TRIGGER_GMG_03 = 66;   
   int  E_ZONE_TRIGGER_GMG_04 = 67;   
   int  E_ZONE_TRIGGER_PUBLISH_FB = 68;
   int  E_ZONE_TRIGGER_PUBLISH_TW = 69;  
   int  E_ZONE_TRIGGER_WIFI = 70; 
   int  E_ZONE_TRIGGER_BLUETOOTH = 71;                
   int  E_ZONE_TRIGGER_BTN_CUSTOMIZE = 72;
   int  E_ZONE_TRIGGER_BTN_QUEST01 = 73; 
   int  E_ZONE_TRIGGER_BTN_QUEST02 = 74;   
   int  E_ZONE_TRIGGER_BTN_QUEST03 = 75;   
   int  E_ZONE_TRIGGER_BTN_AEROCOINS = 76; 
   int  E_ZONE_TRIGGER_BTN_QUEST_PARAM_01 = 77;   
   int  E_ZONE_TRIGGER_BTN_QUEST_PARAM_02 = 78;   
   int  E_ZONE_TRIGGER_BTN_QUEST_FACES  = 79;  
   int  E_ZONE_TRIGGER_BTN_GETGIFT = 80;  
   int  E_ZONE_TRIGGER_BTN_BUYCOINS = 81;  
   int  E_ZONE_TRIGGER_BTN_BUYFC = 82;        
   int  E_ZONE_TRIGGER_BTN_CLOSEGIFT = 83; 
   int  E_ZONE_TRIGGER_BTN_ARROWPOPUPACHAT_LEFT = 84; 
   int  E_ZONE_TRIGGER_BTN_ARROWPOPUPACHAT_RIGHT = 85; 
   int  E_ZONE_TRIGGER_BTN_BUYACOPTION = 86; 
   int  E_ZONE_TRIGGER_BTN_BUYFCOPTION = 87; 
   int  E_ZONE_TRIGGER_BTN_CLOSEPOPUPACHAT  = 88;   
   int  E_ZONE_TRIGGER_BTN_LIKEFB  = 89;  
   int  E_ZONE_TRIGGER_BTN_FREEOFFER  = 90;
   int  E_ZONE_TRIGGER_BTN_QUEST_COND  = 91; 
   int  E_ZONE_TRIGGER_BTN_PLANE_INFO_PILOTAGE  = 92; 
   int  E_ZONE_TRIGGER_BTN_CUSTOOBJ_AC  = 93;  
   int  E_ZONE_TRIGGER_BTN_CUSTOOBJ_FC  = 94; 
   int  E_ZONE_TRIGGER_BTN_NEWPLANE  = 95; 
   int  E_ZONE_TRIGGER_BTN_FASTBUYOBJECT  = 96;
   int  E_ZONE_TRIGGER_BTN_PAPAYA  = 97;
   int  E_ZONE_TRIGGER_BTN_FREEOFFER_FRIENDSCODE = 98;
   int  E_ZONE_TRIGGER_BTN_FREEOFFER_PAPAYA  = 99; 
   int  E_ZONE_TRIGGER_BTN_FREEOFFER_TAPJOY  = 100; 
   int  E_ZONE_TRIGGER_BTN_PROMOENTERZONE  = 101; 
   int  E_ZONE_TRIGGER_BTN_PROMOVALID  = 102; 
   int  E_ZONE_TRIGGER_BTN_SHARE  = 103; 
   int  E_ZONE_TRIGGER_BTN_MISSION_TUTO_01  = 104; 
   int  E_ZONE_TRIGGER_BTN_MISSION_TUTO_02  = 105; 
   int  E_ZONE_TRIGGER_BTN_MISSION_TUTO_03  = 106; 
   int  E_ZONE_TRIGGER_BTN_MISSION_TUTO_04  = 107;
   /**
    * Twenty-one consecutive ids from 108 to 128: frame n is 107 + n, so frame 21 is 128, the last
    * id before the hangar plane block.
    */
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_01  = 108;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_02  = 109;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_03  = 110;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_04  = 111;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_05  = 112;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_06  = 113;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_07  = 114;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_08  = 115;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_09  = 116;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_10  = 117;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_11  = 118;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_12  = 119;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_13  = 120;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_14  = 121;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_15  = 122;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_16  = 123;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_17  = 124;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_18  = 125;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_19  = 126;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_20  = 127;  
   int  E_ZONE_TRIGGER_BG_FRAME_MISSION_21  = 128;  
   /**
    * Eleven consecutive ids from 129 to 139, the same count as the OFFSET_A_HANGAR_ plane entries
    * (PLANESELECTED aside) and the OFFSET_A_PLANE_ groups; plane n is 128 + n, so PLANE11 is 139.
    */
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE01 = 129;  
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE02 = 130;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE03 = 131;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE04 = 132;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE05 = 133;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE06 = 134;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE07 = 135;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE08 = 136;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE09 = 137;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE10 = 138;
   int  E_ZONE_TRIGGER_BTN_HANGAR_PLANE11 = 139;
   int  E_ZONE_TRIGGER_BTN_GETFREE = 140;
   int  E_ZONE_TRIGGER_OFFER_AC = 141;
   int  E_ZONE_TRIGGER_OFFER_FC = 142;
   int  E_ZONE_TRIGGER_OFFER_OTHER = 143;
   int  E_ZONE_TRIGGER_OFFER_CLOSE = 144;
   int  E_ZONE_TRIGGER_BTN_NEWMISSION = 145;
   /**
    * Holds 28, filling the slot between POPUP_CLOSERIGHT (27) and BTN_CLOSE (29) although it is
    * declared out of order, which keeps 0 to 145 free of gaps.
    */
   int  E_ZONE_TRIGGER_FRAME_TITLEOFSCREEN = 28;
   /**
    * One past the highest zone id (145) and, because 0 to 145 has no gap, equal to the number of
    * zones, so it can size a table with one entry per zone; a new zone would take 146.
    */
   int  E_ZONE_TRIGGER_MAX = 146;

   /**
    * The S_ ids run from 54 to 210 (157 entries) and fill the upper part of the image range that
    * ends at ENUM_LAST_IMAGE; they share suffixes with the D_ block, with a difference of 211 up
    * to S_Plane_Explosion and 212 from S_Popup_Gift on.
    */
   int S_b22 = 54;
   int S_b22p2 = 55;
   int S_baleinus = 56;
   int S_baleinusp2 = 57;
   int S_bimotor = 58;
   int S_biplace = 59;
   int S_biplan = 60;
   int S_Btn_Ama = 61;
   int S_canadada = 62;
   int S_canadadap2 = 63;
   int S_Cloud_Big = 64;
   int S_Cloud_Medium = 65;
   int S_Cloud_Small = 66;
   int S_Cloud_Storm_01 = 67;
   int S_Cloud_Storm_02 = 68;
   int S_Cloud_Storm_03 = 69;
   int S_Cloud_Storm_04 = 70;
   int S_Coin  = 71;
   int S_Cup  = 72;
   int S_Effect_Boost  = 73;
   int S_Effect_Cloud  = 74;
   int S_Effect_Cloud_Explode  = 75;
   int S_Effect_Graze  = 76;
   int S_Effect_Magnet  = 77;
   int S_Effect_Oil  = 78;
   int S_Effect_OutofCloud  = 79;
   int S_Effect_OutofCloud_02  = 80;
   int S_Effect_Shield  = 81;
   int S_Effect_SteamPlane  = 82;
   int S_Effect_Thunder  = 83;
   int S_Effect_WAve  = 84;
   int S_Effect_Wind_01  = 85;
   int S_Effect_Wind_02  = 86;
   int S_FontBig  = 87;
   int S_FontBoutique  = 88;
   int S_FontBoutique_Coins  = 89;
   int S_FontBoutique_Title  = 90;
   int S_FontDialog  = 91;
   int S_FontDialogNoStrokes  = 92;
   int S_FontMenu  = 93;
   int S_FontMenu_2 = 94;
   int S_FontMenu_3  = 95;
   int S_FontMini  = 96;
   int S_FontScore  = 97;
   int S_FontSmall  = 98;
   int S_FontTitle  = 99;
   int S_Hangar  = 100;
   int S_Hangar_icon  = 101;
   int S_hangar_plane = 102;
   int S_hangar_plane_lock = 103;
   int S_helice  = 104;
   int S_Hotesse = 105;
   int S_Hud  = 106;
   int S_Hud_Mission = 107;
   int S_ImpactSimple_Blue  = 108;
   int S_Items  = 109;
   int S_LoadingDeValley  = 110;
   int S_lockeed  = 111;
   int S_Logo  = 112;
   int S_Menu_Btn  = 113;
   int S_Menu_Main  = 114;
   int S_miniplane  = 115;
   int S_Missile  = 116;
   int S_Mission_Cloud_Osaka  = 117;
   int S_Mission_Clouds_Ankara  = 118;
   int S_Mission_Clouds_Athenes  = 119;
   int S_Mission_Clouds_Auckland  = 120;
   int S_Mission_Clouds_Beijing  = 121;
   int S_Mission_Clouds_Berlin  = 122;
   int S_Mission_Clouds_Buenosaires  = 123;
   int S_Mission_Clouds_Cancun  = 124;
   int S_Mission_Clouds_Dublin  = 125;
   int S_Mission_Clouds_Hawai  = 126;
   int S_Mission_Clouds_HK  = 127;
   int S_Mission_Clouds_Ibiza  = 128;
   int S_Mission_Clouds_LaHavanne  = 129;
   int S_Mission_Clouds_LasVegas  = 130;
   int S_Mission_Clouds_LeCaire  = 131;
   int S_Mission_Clouds_Lisbonne  = 132;
   int S_Mission_Clouds_Londre  = 133;
   int S_Mission_Clouds_Losangeles  = 134;
   int S_Mission_Clouds_Madrid  = 135;
   int S_Mission_Clouds_Mexico  = 136;
   int S_Mission_Clouds_Montreal  = 137;
   int S_Mission_Clouds_Moscou  = 138;
   int S_Mission_Clouds_NewDelhi  = 139;
   int S_Mission_Clouds_NY  = 140;
   int S_Mission_Clouds_Paris  = 141;
   int S_Mission_Clouds_Rio  = 142;
   int S_Mission_Clouds_Rome  = 143;
   int S_Mission_Clouds_Seoul  = 144;
   int S_Mission_Clouds_SF  = 145;
   int S_Mission_Clouds_Sydney  = 146;
   int S_Mission_Clouds_Taipei  = 147;
   int S_Mission_Clouds_Telaviv  = 148;
   int S_Mission_Clouds_Tokyo  = 149;
   int S_Mission_dest_01  = 150;
   int S_Mission_dest_02  = 151;
   int S_Mission_dest_03  = 152;
   int S_Mission_dest_04  = 153;
   int S_Mission_dest_05  = 154;
   int S_Mission_dest_06  = 155;
   int S_Mission_dest_07  = 156;
   int S_Mission_dest_08  = 157;
   int S_Mission_dest_09  = 158;
   int S_Mission_dest_10  = 159;
   int S_Mission_dest_12  = 160;
   int S_Mission_dest_13  = 161;
   int S_Mission_dest_14  = 162;
   int S_Mission_dest_15  = 163;
   int S_Mission_dest_16  = 164;
   int S_Mission_dest_17  = 165;
   int S_Mission_dest_18  = 166;
   int S_Mission_dest_19  = 167;
   int S_Mission_dest_20  = 168;
   int S_Mission_Visual_01  = 169;
   int S_Mission_Visual_02  = 170;
   int S_Mission_Visual_03  = 171;
   int S_Mission_Visual_04  = 172;
   int S_Mission_Visual_05  = 173;
   int S_Mission_Visual_06  = 174;
   int S_Mission_Visual_07  = 175;
   int S_Mission_Visual_08  = 176;
   int S_Mission_Visual_09  = 177;
   int S_Mission_Visual_10  = 178;
   int S_Mission_Visual_11  = 179;
   int S_Mission_Visual_12  = 180;
   int S_Mission_Visual_13  = 181;
   int S_Mission_Visual_14  = 182;
   int S_Mission_Visual_15  = 183;
   int S_Mission_Visual_16  = 184;
   int S_Mission_Visual_17  = 185;
   int S_Mission_Visual_18  = 186;
   int S_Mission_Visual_19  = 187;
   int S_Mission_Visual_20  = 188;
   int S_Mission_Visual_21  = 189;
   int S_MrPrivate  = 190;
   int S_MrPrivatep2  = 191;
   int S_OfferShop  = 192;
   int S_Pirate  = 193;
   int S_Plane_Explosion  = 194;
   int S_Popup_Gift  = 195;
   int S_PopUp_icon  = 196;
   int S_PopUp_Quest  = 197;
   int S_PopUpAchat  = 198;
   int S_PopUpAchatIcon  = 199;
   int S_Promotion  = 200;
   int S_Promotion_NewMission  = 201;
   int S_Promotion_NewPlane  = 202;
   int S_quest_Icon  = 203;
   int S_s16  = 204;
   int S_Sun  = 205;
   int S_TitleScreen_Btn  = 206;
   int S_Tornado  = 207;
   int S_Tutorial_Visual  = 208;
   int S_UFO  = 209;
   int S_Virus  = 210;
   
   /**
    * Layer_ (211 to 213) and W_ (214 to 251) together make up the layer range, 41 ids, which is
    * more than Tpf_NB_MAX_LAYERS_PER_PLAYFIELD (35).
    */
   int Layer_Hangar = 211;
   int Layer_MainMenu = 212;
   int Layer_Menu = 213;
   int W_0 = 214;
   int W_1 = 215;
   /**
    * W_ names are ordered as strings, not by their numbers: W_10 (216) comes right after W_1 (215)
    * and W_2 is 222, so W_0 + n gives W_n only for n = 0 and 1. Each W_n from 1 to 10 also has _B
    * and _C entries, while W_0 and W_11 have none.
    */
   int W_10 = 216;
   int W_10_B = 217;
   int W_10_C = 218;
   int W_11 = 219;
   int W_1_B = 220;
   int W_1_C = 221;
   int W_2 = 222;
   int W_2_B = 223;
   int W_2_C = 224;
   int W_3 = 225;
   int W_3_B = 226;
   int W_3_C = 227;
   int W_4 = 228;
   int W_4_B = 229;
   int W_4_C = 230;
   int W_5 = 231;
   int W_5_B = 232;
   int W_5_C = 233;
   int W_6 = 234;
   int W_6_B = 235;
   int W_6_C = 236;
   int W_7 = 237;
   int W_7_B = 238;
   int W_7_C = 239;
   int W_8 = 240;
   int W_8_B = 241;
   int W_8_C = 242;
   int W_9 = 243;
   int W_9_B = 244;
   int W_9_C = 245;
   int W_Bg_01 = 246;
   int W_Bg_02 = 247;
   int W_Bg_03 = 248;
   /**
    * W_BG_04 (249) follows W_Bg_03 (248) although 'G' sorts before 'g' in ASCII, which shows that
    * the order ignores case; a case-sensitive re-sort would move it ahead of W_Bg_01.
    */
   int W_BG_04 = 249;
   int W_Tuto = 250;
   int W_Tuto_Small = 251;
   /**
    * The Z_ ids run from 252 to 262, the eleven entries between ENUM_FIRST_PLAYFIELD and
    * ENUM_LAST_PLAYFIELD; Z_Menu_Tutorial (260) and Z_Tutorial (262) are distinct entries despite
    * their similar names.
    */
   int Z_Level = 252;
   int Z_Menu_Free = 253;
   int Z_Menu_Hangar = 254;
   int Z_Menu_Mission = 255;
   int Z_Menu_Multiplayer = 256;
   int Z_Menu_Multiplayer_Lobby = 257;
   int Z_Menu_Promo = 258;
   int Z_Menu_Trophy = 259;
   int Z_Menu_Tutorial = 260;
   int Z_Title = 261;
   int Z_Tutorial = 262;
   
      
   /**
    * The L_ ids run from 0 to 44 and sit below every ENUM_ range, so no FIRST/LAST pair covers
    * them; they are the lowest block of the shared numbering, directly followed by GameManager at
    * 45.
    */
   int L_Airlove = 0;
   /**
    * Declared before L_Baleinus but valued 2 against its 1, because the values follow
    * case-insensitive name order, where 'baleinus' comes before 'bb_22', and not declaration
    * order.
    */
   int L_BB_22 = 2;
   int L_Baleinus = 1;
   int L_Bimatador = 3;
   int L_Canadada = 4;
   int L_Cloud = 5;
   int L_Ez01 = 6;
   int L_Game = 7;
   int L_Hangar = 8;
   int L_Hud = 9;
   int L_Menu = 10;
   int L_Mission = 11;
   /**
    * L_Mission_01 to _21 take 12 to 32, so mission n is L_Mission_01 + n - 1; for example, n = 21
    * gives 32, the id just below L_MrPivate (33).
    */
   int L_Mission_01 = 12;
   int L_Mission_02 = 13;
   int L_Mission_03 = 14;
   int L_Mission_04 = 15;
   int L_Mission_05 = 16;
   int L_Mission_06 = 17;
   int L_Mission_07 = 18;
   int L_Mission_08 = 19;
   int L_Mission_09 = 20;
   int L_Mission_10 = 21;
   int L_Mission_11 = 22;
   int L_Mission_12 = 23;
   int L_Mission_13 = 24;
   int L_Mission_14 = 25;
   int L_Mission_15 = 26;
   int L_Mission_16 = 27;
   int L_Mission_17 = 28;
   int L_Mission_18 = 29;
   int L_Mission_19 = 30;
   int L_Mission_20 = 31;
   int L_Mission_21 = 32;
   int L_MrPivate = 33;
   int L_OfferShop = 34;
   int L_Particule = 35;
   int L_Plane_SpaceLock = 36;
   int L_PopupAchat = 37;
   int L_Promotion = 38;
   int L_Quest = 39;
   int L_Seafriendly = 40;
   int L_Shark_16 = 41;
   int L_TestaPorco = 42;
   int L_Title = 43;
   int L_Tutorial = 44;
   
   
   /**
    * Dialog ids run from 423 to 647 in five language blocks of 45 entries (T0 EN, T1 FR, T2 DE, T3
    * ES, T4 IT), each listing the same names in the same order, so id = 423 + 45 * language +
    * entry. For example, Dlg_Intro is entry 18 (441 - 423), so T2_DE_Dlg_Intro is 423 + 90 + 18 =
    * 531.
    */
   int T0_EN_Da_Chara = 423;
   int T0_EN_Da_City = 424;
   int T0_EN_Da_Dialog = 425;
   int T0_EN_Da_Features = 426;
   int T0_EN_Da_Interrupt = 427;
   int T0_EN_Da_Item = 428;
   int T0_EN_Da_Level = 429;
   int T0_EN_Da_MainMenu = 430;
   int T0_EN_Da_Mission = 431;
   int T0_EN_Da_Multiplayer = 432;
   int T0_EN_Da_Offer = 433;
   int T0_EN_Da_Plane = 434;
   int T0_EN_Da_Plane_Title = 435;
   int T0_EN_Da_Quest = 436;
   int T0_EN_Da_Title = 437;
   int T0_EN_Da_Tuto = 438;
   int T0_EN_Dap_Credits = 439;
   int T0_EN_Dlg_Gameover = 440;
   int T0_EN_Dlg_Intro = 441;
   int T0_EN_Dlg_Mission_Coins = 442;
   int T0_EN_Dlg_Mission_Looping = 443;
   int T0_EN_Dlg_Mission_Nocontact = 444;
   int T0_EN_Dlg_Mission_Shifting = 445;
   int T0_EN_Dlg_Outro = 446;
   int T0_EN_Dlg_Panik_End = 447;
   int T0_EN_Dlg_Panik_Escape = 448;
   int T0_EN_Dlg_Panik_Fuel = 449;
   int T0_EN_Dlg_Panik_Looping = 450;
   /**
    * The tutorial dialogs mostly come in A/B pairs, but Tuto01 has no suffix and Tuto03 and Tuto04
    * have only an A entry, giving 17 entries (451 to 467) and no simple formula from tutorial
    * number to id.
    */
   int T0_EN_Dlg_Tuto01 = 451;
   int T0_EN_Dlg_Tuto02_A = 452;
   int T0_EN_Dlg_Tuto02_B = 453;
   int T0_EN_Dlg_Tuto03_A = 454;
   int T0_EN_Dlg_Tuto04_A = 455;
   int T0_EN_Dlg_Tuto05_A = 456;
   int T0_EN_Dlg_Tuto05_B = 457;
   int T0_EN_Dlg_Tuto06_A = 458;
   int T0_EN_Dlg_Tuto06_B = 459;
   int T0_EN_Dlg_Tuto07_A = 460;
   int T0_EN_Dlg_Tuto07_B = 461;
   int T0_EN_Dlg_Tuto08_A = 462;
   int T0_EN_Dlg_Tuto08_B = 463;
   int T0_EN_Dlg_Tuto09_A = 464;
   int T0_EN_Dlg_Tuto09_B = 465;
   int T0_EN_Dlg_Tuto10_A = 466;
   int T0_EN_Dlg_Tuto10_B = 467;
   /**
    * Repeats the T0_ names shifted by 45 (T1_FR_Da_Chara is 423 + 45 = 468); the 45-entry stride
    * holds only while every language has the same names in the same order, so a new dialog name
    * must go into all five blocks and shift every later id.
    */
   int T1_FR_Da_Chara = 468;
   int T1_FR_Da_City = 469;
   int T1_FR_Da_Dialog = 470;
   int T1_FR_Da_Features = 471;
   int T1_FR_Da_Interrupt = 472;
   int T1_FR_Da_Item = 473;
   int T1_FR_Da_Level = 474;
   int T1_FR_Da_MainMenu = 475;
   int T1_FR_Da_Mission = 476;
   int T1_FR_Da_Multiplayer = 477;
   int T1_FR_Da_Offer = 478;
   int T1_FR_Da_Plane = 479;
   int T1_FR_Da_Plane_Title = 480;
   int T1_FR_Da_Quest = 481;
   int T1_FR_Da_Title = 482;
   int T1_FR_Da_Tuto = 483;
   int T1_FR_Dap_Credits = 484;
   int T1_FR_Dlg_Gameover = 485;
   int T1_FR_Dlg_Intro = 486;
   int T1_FR_Dlg_Mission_Coins = 487;
   int T1_FR_Dlg_Mission_Looping = 488;
   int T1_FR_Dlg_Mission_Nocontact = 489;
   int T1_FR_Dlg_Mission_Shifting = 490;
   int T1_FR_Dlg_Outro = 491;
   int T1_FR_Dlg_Panik_End = 492;
   int T1_FR_Dlg_Panik_Escape = 493;
   int T1_FR_Dlg_Panik_Fuel = 494;
   int T1_FR_Dlg_Panik_Looping = 495;
   int T1_FR_Dlg_Tuto01 = 496;
   int T1_FR_Dlg_Tuto02_A = 497;
   int T1_FR_Dlg_Tuto02_B = 498;
   int T1_FR_Dlg_Tuto03_A = 499;
   int T1_FR_Dlg_Tuto04_A = 500;
   int T1_FR_Dlg_Tuto05_A = 501;
   int T1_FR_Dlg_Tuto05_B = 502;
   int T1_FR_Dlg_Tuto06_A = 503;
   int T1_FR_Dlg_Tuto06_B = 504;
   int T1_FR_Dlg_Tuto07_A = 505;
   int T1_FR_Dlg_Tuto07_B = 506;
   int T1_FR_Dlg_Tuto08_A = 507;
   int T1_FR_Dlg_Tuto08_B = 508;
   int T1_FR_Dlg_Tuto09_A = 509;
   int T1_FR_Dlg_Tuto09_B = 510;
   int T1_FR_Dlg_Tuto10_A = 511;
   int T1_FR_Dlg_Tuto10_B = 512;
   int T2_DE_Da_Chara = 513;
   int T2_DE_Da_City = 514;
   int T2_DE_Da_Dialog = 515;
   int T2_DE_Da_Features = 516;
   int T2_DE_Da_Interrupt = 517;
   int T2_DE_Da_Item = 518;
   int T2_DE_Da_Level = 519;
   int T2_DE_Da_MainMenu = 520;
   int T2_DE_Da_Mission = 521;
   int T2_DE_Da_Multiplayer = 522;
   int T2_DE_Da_Offer = 523;
   int T2_DE_Da_Plane = 524;
   int T2_DE_Da_Plane_Title = 525;
   int T2_DE_Da_Quest = 526;
   int T2_DE_Da_Title = 527;
   int T2_DE_Da_Tuto = 528;
   int T2_DE_Dap_Credits = 529;
   int T2_DE_Dlg_Gameover = 530;
   int T2_DE_Dlg_Intro = 531;
   int T2_DE_Dlg_Mission_Coins = 532;
   int T2_DE_Dlg_Mission_Looping = 533;
   int T2_DE_Dlg_Mission_Nocontact = 534;
   int T2_DE_Dlg_Mission_Shifting = 535;
   int T2_DE_Dlg_Outro = 536;
   int T2_DE_Dlg_Panik_End = 537;
   int T2_DE_Dlg_Panik_Escape = 538;
   int T2_DE_Dlg_Panik_Fuel = 539;
   int T2_DE_Dlg_Panik_Looping = 540;
   int T2_DE_Dlg_Tuto01 = 541;
   int T2_DE_Dlg_Tuto02_A = 542;
   int T2_DE_Dlg_Tuto02_B = 543;
   int T2_DE_Dlg_Tuto03_A = 544;
   int T2_DE_Dlg_Tuto04_A = 545;
   int T2_DE_Dlg_Tuto05_A = 546;
   int T2_DE_Dlg_Tuto05_B = 547;
   int T2_DE_Dlg_Tuto06_A = 548;
   int T2_DE_Dlg_Tuto06_B = 549;
   int T2_DE_Dlg_Tuto07_A = 550;
   int T2_DE_Dlg_Tuto07_B = 551;
   int T2_DE_Dlg_Tuto08_A = 552;
   int T2_DE_Dlg_Tuto08_B = 553;
   int T2_DE_Dlg_Tuto09_A = 554;
   int T2_DE_Dlg_Tuto09_B = 555;
   int T2_DE_Dlg_Tuto10_A = 556;
   int T2_DE_Dlg_Tuto10_B = 557;
   int T3_ES_Da_Chara = 558;
   int T3_ES_Da_City = 559;
   int T3_ES_Da_Dialog = 560;
   int T3_ES_Da_Features = 561;
   int T3_ES_Da_Interrupt = 562;
   int T3_ES_Da_Item = 563;
   int T3_ES_Da_Level = 564;
   int T3_ES_Da_MainMenu = 565;
   int T3_ES_Da_Mission = 566;
   int T3_ES_Da_Multiplayer = 567;
   int T3_ES_Da_Offer = 568;
   int T3_ES_Da_Plane = 569;
   int T3_ES_Da_Plane_Title = 570;
   int T3_ES_Da_Quest = 571;
   int T3_ES_Da_Title = 572;
   int T3_ES_Da_Tuto = 573;
   int T3_ES_Dap_Credits = 574;
   int T3_ES_Dlg_Gameover = 575;
   int T3_ES_Dlg_Intro = 576;
   int T3_ES_Dlg_Mission_Coins = 577;
   int T3_ES_Dlg_Mission_Looping = 578;
   int T3_ES_Dlg_Mission_Nocontact = 579;
   int T3_ES_Dlg_Mission_Shifting = 580;
   int T3_ES_Dlg_Outro = 581;
   int T3_ES_Dlg_Panik_End = 582;
   int T3_ES_Dlg_Panik_Escape = 583;
   int T3_ES_Dlg_Panik_Fuel = 584;
   int T3_ES_Dlg_Panik_Looping = 585;
   int T3_ES_Dlg_Tuto01 = 586;
   int T3_ES_Dlg_Tuto02_A = 587;
   int T3_ES_Dlg_Tuto02_B = 588;
   int T3_ES_Dlg_Tuto03_A = 589;
   int T3_ES_Dlg_Tuto04_A = 590;
   int T3_ES_Dlg_Tuto05_A = 591;
   int T3_ES_Dlg_Tuto05_B = 592;
   int T3_ES_Dlg_Tuto06_A = 593;
   int T3_ES_Dlg_Tuto06_B = 594;
   int T3_ES_Dlg_Tuto07_A = 595;
   int T3_ES_Dlg_Tuto07_B = 596;
   int T3_ES_Dlg_Tuto08_A = 597;
   int T3_ES_Dlg_Tuto08_B = 598;
   int T3_ES_Dlg_Tuto09_A = 599;
   int T3_ES_Dlg_Tuto09_B = 600;
   int T3_ES_Dlg_Tuto10_A = 601;
   int T3_ES_Dlg_Tuto10_B = 602;
   int T4_IT_Da_Chara = 603;
   int T4_IT_Da_City = 604;
   int T4_IT_Da_Dialog = 605;
   int T4_IT_Da_Features = 606;
   int T4_IT_Da_Interrupt = 607;
   int T4_IT_Da_Item = 608;
   int T4_IT_Da_Level = 609;
   int T4_IT_Da_MainMenu = 610;
   int T4_IT_Da_Mission = 611;
   int T4_IT_Da_Multiplayer = 612;
   int T4_IT_Da_Offer = 613;
   int T4_IT_Da_Plane = 614;
   int T4_IT_Da_Plane_Title = 615;
   int T4_IT_Da_Quest = 616;
   int T4_IT_Da_Title = 617;
   int T4_IT_Da_Tuto = 618;
   int T4_IT_Dap_Credits = 619;
   int T4_IT_Dlg_Gameover = 620;
   int T4_IT_Dlg_Intro = 621;
   int T4_IT_Dlg_Mission_Coins = 622;
   int T4_IT_Dlg_Mission_Looping = 623;
   int T4_IT_Dlg_Mission_Nocontact = 624;
   int T4_IT_Dlg_Mission_Shifting = 625;
   int T4_IT_Dlg_Outro = 626;
   int T4_IT_Dlg_Panik_End = 627;
   int T4_IT_Dlg_Panik_Escape = 628;
   int T4_IT_Dlg_Panik_Fuel = 629;
   int T4_IT_Dlg_Panik_Looping = 630;
   int T4_IT_Dlg_Tuto01 = 631;
   int T4_IT_Dlg_Tuto02_A = 632;
   int T4_IT_Dlg_Tuto02_B = 633;
   int T4_IT_Dlg_Tuto03_A = 634;
   int T4_IT_Dlg_Tuto04_A = 635;
   int T4_IT_Dlg_Tuto05_A = 636;
   int T4_IT_Dlg_Tuto05_B = 637;
   int T4_IT_Dlg_Tuto06_A = 638;
   int T4_IT_Dlg_Tuto06_B = 639;
   int T4_IT_Dlg_Tuto07_A = 640;
   int T4_IT_Dlg_Tuto07_B = 641;
   int T4_IT_Dlg_Tuto08_A = 642;
   int T4_IT_Dlg_Tuto08_B = 643;
   int T4_IT_Dlg_Tuto09_A = 644;
   int T4_IT_Dlg_Tuto09_B = 645;
   int T4_IT_Dlg_Tuto10_A = 646;
   int T4_IT_Dlg_Tuto10_B = 647;
   /**
    * manifest (648) and VERSION (649) close the numbering after the last dialog and lie outside
    * every ENUM_ range, so walking the published ranges never reaches them.
    */
   int manifest = 648;
   int VERSION = 649;
   
   
   /* First and last resources */
   int ENUM_FIRST_IMAGE = B_Cloud;
   /**
    * The image range runs from 46 to 210 and covers the B_, I_ and S_ ids, 165 in all; it leaves
    * out GameManager at 45 and the L_ block.
    */
   int ENUM_LAST_IMAGE = S_Virus;
   /**
    * Spans Layer_Hangar (211) to W_Tuto_Small (251), 41 ids, and the playfield range starts right
    * after it at 252.
    */
   int ENUM_FIRST_LAYER = Layer_Hangar;
   int ENUM_LAST_LAYER = W_Tuto_Small;
   int ENUM_FIRST_PLAYFIELD = Z_Level;
   int ENUM_LAST_PLAYFIELD = Z_Tutorial;
   /**
    * Raw data runs from C_Features (263) to D_Virus (422), 160 ids, and contains the whole
    * descriptor range (265 to 422) declared next, so both ranges end on the same id.
    */
   int ENUM_FIRST_RAWDATA = C_Features;
   int ENUM_LAST_RAWDATA = D_Virus;
   int ENUM_FIRST_DESCRIPTOR = D_b22;
   int ENUM_LAST_DESCRIPTOR = D_Virus;
   /**
    * 225 ids, that is, 5 languages times 45 entries, from T0_EN_Da_Chara (423) to
    * T4_IT_Dlg_Tuto10_B (647).
    */
   int ENUM_FIRST_DIALOG = T0_EN_Da_Chara;
   int ENUM_LAST_DIALOG = T4_IT_Dlg_Tuto10_B;
   /**
    * -1 lies below the numbering, which starts at 0, so no declared resource constant has this
    * value.
    */
   int ENUM_FIRST_PALETTE = -1;
   int ENUM_LAST_PALETTE = -1;

   
   /** Indexes of offsets **/   
   // Background
   int OFFSET_A_LOGO                                       = 0;
     
   // Impact Wave Blue
   int OFFSET_A_IMPACTWAVE_BLUE                            = 11;
   /**
    * OFFSET_A_ values are indexes within whatever they are applied to, so unrelated groups reuse
    * the same numbers (0 appears for the logo, a cloud, the coin, the malus, the cup and several
    * planes); two equal OFFSET_ values do not mean they refer to the same thing.
    */
   int OFFSET_A_IMPACTSIMPLE_BLUE                          = 2704;
   int OFFSET_A_PARTICULE_BLUE                             = 341;

   // Cloud
   int OFFSET_A_CLOUD_OBS                           	         = 0;
   /**
    * Values in this group do not follow declaration order (CLOUD_CROIX at 206 is declared after
    * CLOUD_TRAVERS2 at 226), and they cannot be derived from the matching E_ENEMY_CLOUD_ types;
    * for example, type RING is 13 while its offset is 19.
    */
   int OFFSET_A_CLOUD_RING                           	        = 19;
   int OFFSET_A_CLOUD_BIG                           	        = 66;
   int OFFSET_A_CLOUD_TRAVERS                       	       = 189;
   int OFFSET_A_CLOUD_TRAVERS2                               = 226;
	int OFFSET_A_CLOUD_CROIX                                 = 206;
   int OFFSET_A_CLOUD_LONG                                  = 47;
   int OFFSET_A_CLOUD_LONG2                                 = 149;
   int OFFSET_A_CLOUD_RING_C                                = 161;
   int OFFSET_A_CLOUD_BIG_C					    = 315;
   int OFFSET_A_CLOUD_BIG_DOWN                              = 357;
   int OFFSET_A_CLOUD_SPIRAL                                = 300;
   int OFFSET_A_CLOUD_GROS5                                 = 321;
   int OFFSET_A_CLOUD_GROS6                                 = 333;
   int OFFSET_A_CLOUD_AIGUILLE1                             = 519;
   int OFFSET_A_CLOUD_AIGUILLE2                             = 534;
   int OFFSET_A_CLOUD_AIGUILLE3                             = 551;
   int OFFSET_A_CLOUD_OBSROT                                = 571;

	// Cloud for dungeon
   int OFFSET_A_CLOUD_BLOCK1                         	        = 85;
   int OFFSET_A_CLOUD_BLOCK2                            	       = 97;
   int OFFSET_A_CLOUD_C                            		      = 109;
   int OFFSET_A_CLOUD_HAUT                         		      = 130;
	int OFFSET_A_CLOUD_ROUND_MEDIUM                         = 381;
	int OFFSET_A_CLOUD_SIMPLE                               = 391;
	int OFFSET_A_CLOUD_SPIKE                                = 403;
	int OFFSET_A_CLOUD_TURN01                               = 420;
	int OFFSET_A_CLOUD_TURN02                               = 443;
	int OFFSET_A_CLOUD_TURN03                               = 506;
	int OFFSET_A_CLOUD_DUBLOCK1										 = 765;    
	int OFFSET_A_CLOUD_TRIBLOCK1										 = 778;    
    
   // Cloud Storm
   int OFFSET_A_CLOUD_STORM                                = 1568;

   // Tornado and fog
   int OFFSET_A_TORNADO                                    = 243;
   int OFFSET_A_FOG                                        = 2057;

   // item
   int OFFSET_A_ITEM_COIN                                   = 0;
   /**
    * Coin and malus share 0. Autopilot 188, boost 199, fuel 210, gold medal 221, shield 232,
    * silver medal 243 and squeeze 254 step by 11 in alphabetical order of suffix, although they
    * are declared in another order, while wave (1903) and magnet (1931) lie far above.
    */
   int OFFSET_A_ITEM_MALUS                                  = 0;
   int OFFSET_A_ITEM_AUTOPILOT                              = 188;
   int OFFSET_A_ITEM_BOOST                                  = 199;
   int OFFSET_A_ITEM_SHIELD                                 = 232;
   int OFFSET_A_ITEM_FUEL                                   = 210;
   int OFFSET_A_ITEM_GOLD_MEDAL                             = 221;
   int OFFSET_A_ITEM_SILVER_MEDAL                           = 243;
   int OFFSET_A_ITEM_SQUEEZE                                = 254;
   int OFFSET_A_ITEM_WAVE                               	  = 1903;
	int OFFSET_A_ITEM_MAGNET                           		  = 1931;
   int OFFSET_A_WEIGHT                                      = 1942;

	// Health bar
   int OFFSET_A_HUD                                         = 27;
   int OFFSET_A_HUD_DIALOG                                  = 266;
   
   /**
    * Selector 196, dialog 207, hotesse 215 and info 221 share their suffixes with
    * E_ZONE_TRIGGER_MENU_SELECTOR to _INFO (30 to 33); the gaps between them differ, so each must
    * be read from its own constant.
    */
   int OFFSET_A_MENU_SELECTOR                               = 196;
   int OFFSET_A_MENU_DIALOG                                 = 207;
   int OFFSET_A_MENU_HOTESSE                                = 215;
   int OFFSET_A_MENU_INFO                                   = 221;
   int OFFSET_A_MENU_CUSTOMDISPLAY                          = 617;
   // Plane Air Matador
   int OFFSET_A_PLANE_AIRMATADOR                            = 35;
	/**
	 * AirMatador and BB22 have nonzero main offsets (35 and 41) with a hit-thunder of 0, while
	 * every other plane has a main offset of 0 and a hit-thunder of 276, so a new plane's pair is
	 * copied from one pattern or the other.
	 */
	int OFFSET_A_PLANE_AIRMATADOR_HIT_THUNDER                = 0;
   // Plane B22
   int OFFSET_A_PLANE_BB22                                  = 41;
   int OFFSET_A_PLANE_BB22_HIT_THUNDER                      = 0;
   // Plane Baleinus
   int OFFSET_A_PLANE_BALEINUS                              = 0;
	int OFFSET_A_PLANE_BALEINUS_HIT_THUNDER                  = 276;
   // Plane Canadada
   int OFFSET_A_PLANE_CANADADA                          	  = 0;
	int OFFSET_A_PLANE_CANADADA_HIT_THUNDER                  = 276;
   // Plane EZ 01
   int OFFSET_A_PLANE_EZ_01                             	  = 0;
	int OFFSET_A_PLANE_EZ_01_HIT_THUNDER                     = 276;
    // Plane MiniLovePlane
   int OFFSET_A_PLANE_MINILOVEPLANE                      	  = 0;
	int OFFSET_A_PLANE_MINILOVEPLANE_01_HIT_THUNDER          = 276;
    // Plane Sealove
   int OFFSET_A_PLANE_SEALOVE                               = 0;
	int OFFSET_A_PLANE_SEALOVE_01_HIT_THUNDER                = 276;
   // Plane Shark16
   int OFFSET_A_PLANE_SHARK16                               = 0;
	int OFFSET_A_PLANE_SHARK16_01_HIT_THUNDER                = 276;   
   // Plane Testaporco
   int OFFSET_A_PLANE_TESTAPORCO                            = 0;
	int OFFSET_A_PLANE_TESTAPORCO_HIT_THUNDER                = 276;   
   // Plane MrPrivate
   int OFFSET_A_PLANE_MRPRIVATE                             = 0;
	int OFFSET_A_PLANE_MRPRIVATE_HIT_THUNDER                 = 276;   
   // Plane Lockeed
   int OFFSET_A_PLANE_LOCKEED                               = 0;
	int OFFSET_A_PLANE_LOCKEED_HIT_THUNDER                   = 276;   
   // Plane Explosion
   int OFFSET_A_PLANE_EXPLOSION                             = 2063;
   
   int OFFSET_A_EFFECT_WAVE                                 = 2019;
   int OFFSET_A_EFFECT_UFO                             		  = 2524;
   int OFFSET_A_EFFECT_SHIELD                               = 1914;
   int OFFSET_A_EFFECT_THUNDER                              = 796;
   int OFFSET_A_EFFECT_STEAMPLANE                           = 445;
   int OFFSET_A_EFFECT_CLOUD          		                = 55;
   int OFFSET_A_EFFECT_CLOUD_EXPLODE                        = 265;
   int OFFSET_A_EFFECT_WIND                                 = 579;
   int OFFSET_A_EFFECT_OUTOFCLOUD                           = 1334;
   int OFFSET_A_EFFECT_VIRUS                                = 1426;
   int OFFSET_A_EFFECT_MAGNET                               = 1975;
   int OFFSET_A_EFFECT_MAGNETLIGHT                          = 1948;
   int OFFSET_A_EFFECT_BOOST                          		 = 731;   
   int OFFSET_A_EFFECT_OIL                          		    = 812;   
   int OFFSET_A_EFFECT_GRAZE                          		 = 381;
   
   // Buttons
   int OFFSET_A_BTN_PLAY_P                                = 529;
   /**
    * Offsets with _P and _R suffixes form pairs whose _R value is a small step above _P: 8 for
    * play, language and option, 9 for back, validate and cancel, 7 for each arrow, and 13 for the
    * popup option sides; because the step varies, _R cannot be computed from _P with one constant.
    */
   int OFFSET_A_BTN_PLAY_R                                = 537;
   int OFFSET_A_BTN_PLAY                                  = 106;
   int OFFSET_A_BTN_TUTORIAL                              = 113;
   int OFFSET_A_BTN_MULTIPLAYER                           = 93;
   int OFFSET_A_BTN_MULTIPLAYER_JOIN		  	  = 459;
   int OFFSET_A_BTN_MULTIPLAYER_RESET		  	  = 486;
   int OFFSET_A_BTN_INFINITEFLY                           = 234;
   
   int OFFSET_A_BTN_TWEETER                               = 126;
   int OFFSET_A_BTN_FACEBOOK                              = 70;
   /**
    * The seven hangar option offsets are declared in a different order from their 01 to 07
    * suffixes, and MAGNET_07 (1302) alone lies outside 26 to 116; OFFSET_A_BTN_GETFREECOINS below
    * reuses 42, the BOOST_04 value.
    */
   int OFFSET_A_BTN_HANGAR_OPTION_SHIELD_02               = 84;
   int OFFSET_A_BTN_HANGAR_OPTION_FUEL_03                 = 58;
   int OFFSET_A_BTN_HANGAR_OPTION_SQUEEZE_05              = 100;
   int OFFSET_A_BTN_HANGAR_OPTION_BOOST_04                = 42;
   int OFFSET_A_BTN_HANGAR_OPTION_AUTOPILOT_06            = 26;
   int OFFSET_A_BTN_HANGAR_OPTION_WAVE_01                 = 116;
   int OFFSET_A_BTN_HANGAR_OPTION_MAGNET_07               = 1302;
   int OFFSET_A_BTN_HANGAR_OPTION_LOCK                    = 74;
   int OFFSET_A_BTN_HANGAR_COINS                      = 12;
   int OFFSET_A_BTN_HANGAR_PLANEINFO                      = 132;
   int OFFSET_A_BTN_HANGAR_VALID                          = 136;
   int OFFSET_A_BTN_GETFREECOINS                          = 42;
   int OFFSET_A_BTN_MUSIC                                 = 561;
   int OFFSET_A_BTN_SFX                                   = 584;
   int OFFSET_A_BTN_WIFI                                  = 513;
   int OFFSET_A_BTN_TROPHY                                = 376;
   int OFFSET_A_BTN_REDO                                  = 400;
   int OFFSET_A_BTN_NEXT                                  = 389;
   int OFFSET_A_BTN_PUBLISH                               = 607;
   int OFFSET_A_BTN_MISSION                               = 80;
   /**
    * Visual n for n from 1 to 20 is 10 * (n - 1), so 14 gives 130; visual 21 leaves that step at
    * 206 instead of 200, and OFFSET_A_MISSION_VERROU holds 200, so past 20 the listed value must
    * be used instead of the formula.
    */
   int OFFSET_A_BTN_MISSION_VISUAL_01                     = 0;
   int OFFSET_A_BTN_MISSION_VISUAL_02                     = 10;
   int OFFSET_A_BTN_MISSION_VISUAL_03                     = 20;
   int OFFSET_A_BTN_MISSION_VISUAL_04                     = 30;
   int OFFSET_A_BTN_MISSION_VISUAL_05                     = 40;
   int OFFSET_A_BTN_MISSION_VISUAL_06                     = 50;
   int OFFSET_A_BTN_MISSION_VISUAL_07                     = 60;
   int OFFSET_A_BTN_MISSION_VISUAL_08                     = 70;
   int OFFSET_A_BTN_MISSION_VISUAL_09                     = 80;
   int OFFSET_A_BTN_MISSION_VISUAL_10                     = 90;
   int OFFSET_A_BTN_MISSION_VISUAL_11                     = 100;
   int OFFSET_A_BTN_MISSION_VISUAL_12                     = 110;
   int OFFSET_A_BTN_MISSION_VISUAL_13                     = 120;
   int OFFSET_A_BTN_MISSION_VISUAL_14                     = 130;
   int OFFSET_A_BTN_MISSION_VISUAL_15                     = 140;
   int OFFSET_A_BTN_MISSION_VISUAL_16                     = 150;
   int OFFSET_A_BTN_MISSION_VISUAL_17                     = 160;
   int OFFSET_A_BTN_MISSION_VISUAL_18                     = 170;
   int OFFSET_A_BTN_MISSION_VISUAL_19                     = 180;
   int OFFSET_A_BTN_MISSION_VISUAL_20                     = 190;
   int OFFSET_A_BTN_MISSION_VISUAL_21                     = 206;
   int OFFSET_A_BTN_PAUSE                                 = 673;
   int OFFSET_A_BTN_LIKEFB                             	  = 769;
   int OFFSET_A_BTN_PLANE_CUTOMIZE                        = 937;
   
   // Pop up
   int OFFSET_A_POPUP_SKIN                                = 950;
   int OFFSET_A_POPUP_ACHAT_ICON                          = 55;
   int OFFSET_A_BTN_ACHATAC                               = 0;
   int OFFSET_A_BTN_ACHATFC                               = 6;
   int OFFSET_A_BTN_OPTIONMENUHIDE                        = 783;
   int OFFSET_A_BTN_FREEFRIENDS                           = 803;
   int OFFSET_A_BTN_FREEPAPAYA                            = 827;
   int OFFSET_A_BTN_PAPAYA                                = 789;
   int OFFSET_A_BTN_FREETAPJOY                            = 851;   
   int OFFSET_A_BTN_BLUETOOTH                       	    = 521;
   /**
    * Four multi visuals step by 12 from 411 to 447 (visual n is 411 + 12 * (n - 1)), and the
    * multiplayer join and reset offsets (459 and 486) lie above them.
    */
   int OFFSET_A_BTN_MULTI_VISUAL_01                       = 411;
   int OFFSET_A_BTN_MULTI_VISUAL_02                       = 423;
   int OFFSET_A_BTN_MULTI_VISUAL_03                       = 435;
   int OFFSET_A_BTN_MULTI_VISUAL_04                       = 447;
   int OFFSET_A_BTN_LANGUAGE_P		                  = 899;
   int OFFSET_A_BTN_LANGUAGE_R		                  = 907;
   int OFFSET_A_BTN_AMA             	                  = 554;
   int OFFSET_A_BTN_BACK_P                    		      = 30;
   int OFFSET_A_BTN_BACK_R                    		      = 39;   
   int OFFSET_A_BTN_CLOSE_RIGHT                           = 184;   
   int OFFSET_A_BTN_CLOSE_LEFT                            = 190; 
   int OFFSET_A_BTN_CLOSE_POPACHAT                      = 12; 
   int OFFSET_A_BTN_OPTION_P                       		   = 918;
   int OFFSET_A_BTN_OPTION_R                      		   = 926;
   int OFFSET_A_BTN_ARROW_RIGHT_P                         = 0;
   int OFFSET_A_BTN_ARROW_RIGHT_R                         = 7;
   int OFFSET_A_BTN_ARROW_UP_P                            = 15;
   int OFFSET_A_BTN_ARROW_UP_R                            = 22;
   int OFFSET_A_BTN_ARROW_LEFT_P                          = 156;
   int OFFSET_A_BTN_ARROW_LEFT_R                          = 163;
   int OFFSET_A_BTN_ARROW_DOWN_P                          = 252;
   int OFFSET_A_BTN_ARROW_DOWN_R                          = 259;
   int OFFSET_A_BTN_VALIDATE_P                            = 136;
   int OFFSET_A_BTN_VALIDATE_R                            = 145; 
   int OFFSET_A_BTN_CANCEL_P                              = 50;
   int OFFSET_A_BTN_CANCEL_R                              = 59; 
   
   int OFFSET_A_BTN_POPACHAT_ARROW_LEFT                   = 20;
   int OFFSET_A_BTN_POPACHAT_ARROW_RIGHT                  = 31;
   /**
    * The four popup option P/R offsets step by 13 from 267 to 306, and the two toggles follow at
    * 319 and 346, 27 apart.
    */
   int OFFSET_A_BTN_POPUPOPTION_LEFT_P                    = 267;
   int OFFSET_A_BTN_POPUPOPTION_LEFT_R                    = 280;
   int OFFSET_A_BTN_POPUPOPTION_RIGHT_P                   = 293;
   int OFFSET_A_BTN_POPUPOPTION_RIGHT_R                   = 306;
   int OFFSET_A_BTN_POPUPOPTION_TOGGLE_LEFT               = 319;
   int OFFSET_A_BTN_POPUPOPTION_TOGGLE_RIGHT              = 346;
   
   /**
    * Enter-code, valid-code and share step by 8 (875, 883, 891), and OFFSET_A_BTN_LANGUAGE_P (899)
    * continues the same step.
    */
   int OFFSET_A_BTN_ENTERPROMOCODE                        = 875;
   int OFFSET_A_BTN_VALIDPROMOCODE                        = 883;
   int OFFSET_A_BTN_SHARE                        			   = 891;
   
   
   int OFFSET_A_BTN_BUYAEROCOINS                          = 753;
   int OFFSET_A_BTN_BUYFLIGHTCREDIT                       = 761;
   int OFFSET_A_BTN_HANGAR_BONUSBAR                       = 0;   
   int OFFSET_A_BTN_HANGAR_CUSTOCHOICE                    = 2864;
   int OFFSET_A_BTN_HANGAR_AEROCOINS                    = 709; 
   int OFFSET_A_BTN_UPDATE                    			   = 723;
   
   // incidents
   int OFFSET_A_MISSILE                                   = 1138;
   int OFFSET_A_PIRATE                                    = 1148;
   int OFFSET_A_UFO                                       = 1179;
   
   /**
    * Seven buy-item offsets, declared in another order, step by 8 in alphabetical order of suffix:
    * autopilot 2468, boost 2476, fuel 2484, magnet 2492, shield 2500, squeeze 2508, wave 2516; the
    * item at position k, counted from 0, is 2468 + 8 * k.
    */
   int OFFSET_A_BUYITEM_WAVE                              = 2516;
   int OFFSET_A_BUYITEM_SHIELD                            = 2500;
   int OFFSET_A_BUYITEM_BOOST                             = 2476;
   int OFFSET_A_BUYITEM_SQUEEZE                           = 2508;
   int OFFSET_A_BUYITEM_MAGNET                            = 2492;
   int OFFSET_A_BUYITEM_AUTOPILOT                         = 2468;
   int OFFSET_A_BUYITEM_FUEL                              = 2484;
   
   
	// cup trophy
   int OFFSET_A_CUP                                       = 0;

    // menu promotion
   int OFFSET_A_PROMOTION_NEWPLANE                        = 6;
   /**
    * PROMOTION 0, NEWPLANE 6 and NEWMISSION 12 step by 6, and they are indexes separate from the
    * resource ids D_Promotion to D_Promotion_NewPlane (412 to 414).
    */
   int OFFSET_A_PROMOTION_NEWMISSION                      = 12;
   int OFFSET_A_PROMOTION                                 = 0;

    // hangar
   int OFFSET_A_HANGAR_AIRMATADOR                        = 144;
   /**
    * The eleven plane offsets share no single stride; sorted, they are 144, 400, 656, 908, 1318,
    * 1574, 1826, 2104, 2360, 2612 and 3087, so each plane needs its own constant.
    */
   int OFFSET_A_HANGAR_BB22                               = 1574;
   int OFFSET_A_HANGAR_BALEINUS                           = 1318;
   int OFFSET_A_HANGAR_CANADADA                           = 2612;
   int OFFSET_A_HANGAR_EZ_01                           	   = 400;
   int OFFSET_A_HANGAR_MINILOVEPLANE                      = 656;
   int OFFSET_A_HANGAR_MRPRIVATE            				     = 1826;
   int OFFSET_A_HANGAR_LOCKEED           				        = 3087;
   int OFFSET_A_HANGAR_SEALOVE                          = 908;
   int OFFSET_A_HANGAR_SHARK16   				                 = 2104;
   int OFFSET_A_HANGAR_TESTAPORCO           				     = 2360;
   int OFFSET_A_HANGAR_PLANESELECTED                   = 665;
   
   
   // loading devalley
   int OFFSET_A_LOADINGDEVALLEY                            = 681;
    
     // Title Screen
   int OFFSET_A_BTN_TITLE_BUY_PF                          = 21; 
   /**
    * AC 10, PF 21 and GETFREE 32 step by 11; PF is declared first although AC holds the lower
    * value.
    */
   int OFFSET_A_BTN_TITLE_BUY_AC                          = 10; 
   int OFFSET_A_BTN_TITLE_GETFREE                         = 32; 
   int OFFSET_A_FRAME_TITLESCREEN                         = 171; 
   
    // QUEST BTN
   int OFFSET_A_QUEST_CHARACTER                           = 0; 
   int OFFSET_A_QUEST_SYMBOL						  = 122; 
   int OFFSET_A_QUEST_SYMBOL_BG					 = 790;
   int OFFSET_A_QUEST_GIFT                            = 31; 
   int OFFSET_A_QUEST_VALID                        = 806; 
   int OFFSET_A_BTN_QUEST01                        = 812; 
   
       
   //FC ICON
   int OFFSET_A_ICON_FUEL                                 = 2999; 
   /**
    * Fuel 2999, pilotage 3009, speed 3019 and currency 3029 step by 10 in that value order, which
    * differs from their declaration order.
    */
   int OFFSET_A_ICON_CURRENCY                             = 3029; 
   int OFFSET_A_ICON_PILOTAGE                             = 3009; 
   int OFFSET_A_ICON_SPEED                                = 3019;    
   int OFFSET_A_ICON_VALIDATE                             = 548;  
   int OFFSET_A_ICON_PFGAIN                          = 777; 
   int OFFSET_A_ICON_PAPAYA                             = 797;  
   
   //FC CUSTOMIZE BTN
   int OFFSET_A_BTN_CUSTO_SPEED                           = 3079;
   /**
    * FC sits at 2991, and the six combinations step by 8 from 3039 to 3079 in alphabetical order
    * of suffix (fuel, fuel_rotate, fuel_speed, rotate, rotate_speed, speed), between the icon run
    * that ends at 3029 and OFFSET_A_HANGAR_LOCKEED (3087).
    */
   int OFFSET_A_BTN_CUSTO_FUEL_SPEED                      = 3055;
   int OFFSET_A_BTN_CUSTO_ROTATE_SPEED                    = 3071;
   int OFFSET_A_BTN_CUSTO_ROTATE                          = 3063;
   int OFFSET_A_BTN_CUSTO_FUEL_ROTATE                     = 3047;
   int OFFSET_A_BTN_CUSTO_FUEL                            = 3039;   
   int OFFSET_A_BTN_CUSTO_FC                              = 2991;  
   
   // VERROU 
   
   int OFFSET_A_BTN_VERROU                            		  = 1164;
   /**
    * The button at 1164 and the icon at 1170 are 6 apart, and the first hangar lock offset follows
    * at 1176.
    */
   int OFFSET_A_ICON_VERROU                             	  = 1170;
   
    /**
     * Seven lock offsets step by 18 from 1176 to 1284 in alphabetical order of suffix (autopilot,
     * boost, fuel, magnet, shield, squeeze, wave); item k from 0 is 1176 + 18 * k, so shield at k
     * = 4 is 1248. OFFSET_A_BTN_HANGAR_OPTION_MAGNET_07 (1302) is one further step of 18 past
     * wave.
     */
    int OFFSET_A_BTN_HANGAR_LOCK_AUTOPILOT_06                 = 1176;
    int OFFSET_A_BTN_HANGAR_LOCK_BOOST_04                     = 1194;
    int OFFSET_A_BTN_HANGAR_LOCK_FUEL_03                      = 1212;
    int OFFSET_A_BTN_HANGAR_LOCK_MAGNET_07                  = 1230;
    int OFFSET_A_BTN_HANGAR_LOCK_SHIELD_02                    = 1248;
    int OFFSET_A_BTN_HANGAR_LOCK_SQUEEZE_05                    = 1266;    
    int OFFSET_A_BTN_HANGAR_LOCK_WAVE_01                      = 1284; 
    int OFFSET_A_MISSION_VERROU                               = 200;
    
    // icon shop
    int OFFSET_A_PEN                                            = 2462;
    int OFFSET_A_FLIGHTMONNEY_SYMBOL                            = 2456;
    
    // PopUp Achat
    int OFFSET_A_DOT_AUTOPILOTE                                  =2200;
    int OFFSET_A_MAGNET                                          =2194;  
     
    int OFFSET_A_ITEM_MINIMISSION                           = 1920;     
    
    // quest
    int OFFSET_A_BTN_QUESTVALID                         			  = 820;
    /**
     * OFFSET_A_QUEST_VALID (806) and OFFSET_A_BTN_QUESTVALID (820) have similar names but
     * different values, and OFFSET_A_BTN_QUEST01 (812) lies between them, so these three must not
     * be swapped for one another.
     */
    int OFFSET_A_BTN_QUEST_COND                                   = 830;     
    
    // Plane info
    int OFFSET_A_TEXTPANEL_ABOUT                         	  = 627;
    
    // Mission
    int OFFSET_A_MISSION_01_DEST                   			  = 12;
    /**
     * Missions 01 to 21 use DEST 12, CLOUD_START 6 and CLOUD_END 0, except mission 04; in every
     * mission DEST minus CLOUD_START is 6.
     */
    int OFFSET_A_MISSION_01_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_01_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_02_DEST                   			  = 12;
    int OFFSET_A_MISSION_02_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_02_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_03_DEST                                = 12;
    int OFFSET_A_MISSION_03_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_03_CLOUD_END                     = 0;
    /**
     * Mission 04 alone moves DEST and CLOUD_START up by 2 (14 and 8), keeping the gap of 6 and
     * CLOUD_END at 0.
     */
    int OFFSET_A_MISSION_04_DEST                                = 14;
    int OFFSET_A_MISSION_04_CLOUD_START                         = 8;
    int OFFSET_A_MISSION_04_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_05_DEST                                = 12;
    int OFFSET_A_MISSION_05_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_05_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_06_DEST                                = 12;
    int OFFSET_A_MISSION_06_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_06_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_07_DEST                                = 12;
    int OFFSET_A_MISSION_07_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_07_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_08_DEST                                = 12;
    int OFFSET_A_MISSION_08_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_08_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_09_DEST                                = 12;
    int OFFSET_A_MISSION_09_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_09_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_10_DEST                                = 12;
    int OFFSET_A_MISSION_10_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_10_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_11_DEST                                = 12;
    int OFFSET_A_MISSION_11_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_11_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_12_DEST                                = 12;
    int OFFSET_A_MISSION_12_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_12_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_13_DEST                                = 12;
    int OFFSET_A_MISSION_13_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_13_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_14_DEST                                = 12;
    int OFFSET_A_MISSION_14_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_14_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_15_DEST                                = 12;
    int OFFSET_A_MISSION_15_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_15_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_16_DEST                                = 12;
    int OFFSET_A_MISSION_16_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_16_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_17_DEST                                = 12;
    int OFFSET_A_MISSION_17_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_17_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_18_DEST                                = 12;
    int OFFSET_A_MISSION_18_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_18_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_19_DEST                                = 12;
    int OFFSET_A_MISSION_19_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_19_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_20_DEST                                = 12;
    int OFFSET_A_MISSION_20_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_20_CLOUD_END                     = 0;
    int OFFSET_A_MISSION_21_DEST                                = 12;
    int OFFSET_A_MISSION_21_CLOUD_START                         = 6;
    int OFFSET_A_MISSION_21_CLOUD_END                     = 0;  
    
    /**
     * Tutorial n is 6 * (n - 1), so 3 gives 12; the suffixes 01 to 04 match
     * E_ZONE_TRIGGER_BTN_MISSION_TUTO_01 to _04 (104 to 107).
     */
    int OFFSET_A_MISSION_TUTO_01                       = 0;
	int OFFSET_A_MISSION_TUTO_02                       = 6;
	int OFFSET_A_MISSION_TUTO_03                       = 12;
	int OFFSET_A_MISSION_TUTO_04                       = 18;
	
	//shop
	int OFFSET_A_SHOP_BTN_AEROCOINS                     = 0;
	/**
	 * Shop offsets step by 8 from 0 to 40 in alphabetical order of suffix (aerocoins, close,
	 * flightcredit, freeoffer, scrollbarbg, scrollbarslider), and then HEADERBAR (46) and ICONS
	 * (60) leave that step.
	 */
	int OFFSET_A_SHOP_BTN_CLOSE                     = 8;
	int OFFSET_A_SHOP_BTN_FLIGHTCREDIT                     = 16;
	int OFFSET_A_SHOP_BTN_FREEOFFER                     = 24;
	int OFFSET_A_SHOP_BTN_SCROLLBARBG                     = 32;
	int OFFSET_A_SHOP_BTN_SCROLLBARSLIDER                     = 40;
	int OFFSET_A_SHOP_HEADERBAR                     = 46;
	int OFFSET_A_SHOP_ICONS                     = 60;

   // Playfield zone parameters
   int Tpf_ZONE_GAME_PARAMS_SIZE = 8;
   /**
    * Ten bits hold 0 to 1023 and five bits hold 0 to 31, so an object id plus its type take 15
    * bits, and every E_OBJECT_ kind (0 to 15) fits the type width.
    */
   int Tpf_ZONE_OBJECT_ID_NB_BITS = 10;
   int Tpf_ZONE_OBJECT_TYPE_NB_BITS = 5;
   int Tpf_ZONE_ENEMY_ID_NB_BITS = 10;
   /**
    * Six bits hold 0 to 63, enough for E_ENEMY_MAX (38); a 10-bit enemy id plus a 6-bit type take
    * 16 bits, and more than 64 enemy types would no longer fit this width.
    */
   int Tpf_ZONE_ENEMY_TYPE_NB_BITS = 6;   
   /**
    * 35 is fewer than the 41 ids in the ENUM_ layer range.
    */
   int Tpf_NB_MAX_LAYERS_PER_PLAYFIELD  = 35;
   /**
    * The one palette allowed per layer sits beside palette range bounds of -1.
    */
   int Tpf_NB_MAX_PALETTES_PER_LAYER = 1;
   int Tpf_LAYER_USE_OVERLAY = 0;
}
