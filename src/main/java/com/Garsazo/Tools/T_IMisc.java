/*
 * Gathers the project-wide compile-time constants that other classes read by implementing this
 * interface: debug switches, dialog layout values, direction, alignment and clipping bit masks,
 * button masks, language indexes, resource index bounds and primitive sizes. Every field is a
 * constant expression, so code guarded by a false flag in an if test can be dropped at compile
 * time. Many values are built from earlier ones with | and &, so changing a base flag or bit
 * changes every constant derived from it. Extending P_IFixed makes its constants reachable through
 * this interface as well.
 */
package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P.P_IFixed;

/**
 * Interface fields are implicitly public, static and final, so the repeated static final modifiers
 * add nothing.
 */
public interface T_IMisc extends P_IFixed {

    //  - - - - - - - - - - - - - - - - - - - - - - - - -
    // DEBUG
    static final boolean Tmis_DEBUG_STRING = false;
    /**
     * Master debug switch. Turning it on also turns on DRAW_CHAR_BORDER (MODE & true), NO_HUD,
     * NO_MUSIC, DEBUG_TRACE, TRACE_TICK, DRAW_STRING_BORDER and a nonzero DEBUG_OBJ. Flags that
     * are ANDed with false stay off.
     */
    static final boolean Tmis_DEBUG_MODE = false;

    static final boolean Tmis_DEBUG_ASSERT = false;
    static final boolean Tmis_DEBUG_DIALOG = false;
    static final boolean Tmis_DEBUG_FONT = false;
    static final boolean Tmis_DEBUG_MENU = false;
    static final boolean Tmis_DEBUG_MEMORY = false;
    static final boolean Tmis_DEBUG_POPUP = false;
    static final boolean Tmis_DEBUG_RESOURCES = false;
    static final boolean Tmis_DEBUG_PLAYFIELD = false;
    static final boolean Tmis_DEBUG_SPRITE = false;
    static final boolean Tmis_DEBUG_SCENARIO = false;
    static final boolean Tmis_DEBUG_DRAW_CHAR_BORDER = Tmis_DEBUG_MODE & true;
    static final boolean Tmis_DEBUG_RECT = Tmis_DEBUG_MODE & false;
    /**
     * Debug display modes run from 0 to 3. SHOW_MAX equals the highest mode, 3, and STEP_BY_STEP =
     * 4 lies outside that range.
     */
    static final int Tmis_DEBUG_SHOW_NOTHING = 0;
    static final int Tmis_DEBUG_SHOW_RECTS = 1;
    static final int Tmis_DEBUG_SHOW_ZONES = 2;
    static final int Tmis_DEBUG_SHOW_COLLISIONS = 3;
    static final int Tmis_DEBUG_SHOW_MAX = 3;
    static final int Tmis_DEBUG_STEP_BY_STEP = 4;
    static final boolean Tmis_DEBUG_DRAW_DIALOG = false;

    static final boolean Tmis_DEBUG_COLLISION = Tmis_DEBUG_MODE & false;
    static final boolean Tmis_DEBUG_ZONE = Tmis_DEBUG_MODE & false;
    static final boolean Tmis_DEBUG_PATH = Tmis_DEBUG_MODE & false;
    static final boolean Tmis_DEBUG_SEAD = Tmis_DEBUG_MODE & false;
    /**
     * The && term is always false, so this flag simply equals Tmis_DEBUG_MODE whatever
     * Tmis_DEBUG_RECT is.
     */
    static final boolean Tmis_DEBUG_DRAW_STRING_BORDER = Tmis_DEBUG_MODE | (false &&Tmis_DEBUG_RECT);
    /**
     * Each dump flag needs its matching debug flag and is also ANDed with false, so both places
     * must be edited to switch one on.
     */
    static final boolean Tmis_DUMP_ZONE = Tmis_DEBUG_ZONE & false;
    static final boolean Tmis_DUMP_PATH = Tmis_DEBUG_PATH & false;
    static final boolean Tmis_DUMP_SEAD = Tmis_DEBUG_SEAD & false;
    static final boolean Tmis_DEBUG_SAVE = Tmis_DEBUG_MODE & false;
    static final int Tmis_DEBUG_TIMER_PERIOD = 200;


    /**
     * The | operators bind tighter than ?:, so the test is MODE | STRING | false. When that is
     * true the value is bits 4, 5 and 6, i.e. 16 + 32 + 64 = 112. With the current flags it is 0.
     */
    static final int Tmis_DEBUG_OBJ = Tmis_DEBUG_MODE | Tmis_DEBUG_STRING | false ? ((1 << 4) | (1 << 5) | (1 << 6)) : 0;


    // play without HUD
    static final boolean Tmis_NO_HUD = Tmis_DEBUG_MODE | false;

    //----------------------------------------------------------------
    // trace
    static final boolean Tmis_DEBUG_TRACE = Tmis_DEBUG_MODE | false;
    static final boolean Tmis_DEBUG_TRACE_TICK = Tmis_DEBUG_TRACE | false;
    static final boolean Tmis_DEBUG_UNPACK = false;





    // - - - - - - - - - - - - - - - - - - - - - - - - -
    static final boolean Tmis_NO_MUSIC = Tmis_DEBUG_MODE | false;

    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // Menu Flags
    static final boolean Tmis_MENU_USE_WIDGET_MENU = false;
    static final boolean Tmis_MENU_USE_WIDGET_SOFTKEYS = false;
    static final boolean Tmis_MENU_USE_WIDGET_SCROLLTEXT = false;
    static final boolean Tmis_MENU_HAS_USER_PAINT_LOGO = false;

    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // WIDGETS (flags & numbers)
    static final boolean Tmis_USE_WIDGET_IN_DIALOG = Tmis_MENU_USE_WIDGET_MENU | false;
    static final int Tmis_LINES_NB_DIALOG = 1;
    static final int Tmis_DIALOG_0 = 0;

    static final int Tmis_DIALOG_INTERLINE = 0;
    static final int Tmis_DIALOG_VMARGIN = 0;
    static final int Tmis_DIALOG_HMARGIN = 8;
    static final int Tmis_DIALOG_TEXT_OFFSET_Y = -12;


    // <GRADIENT>
    static final int Tmis_DIALOG_GRADIENT_BORDER_THICK = 0;
    /**
     * Pairs of packed 32-bit colors whose top byte is FF; each pair has a matching STEP count
     * below.
     */
    static final int Tmis_DIALOG_GRADIENT_BORDER_COLOR_1 = 0xFFFFFFFF;
    static final int Tmis_DIALOG_GRADIENT_BORDER_COLOR_2 = 0xFF808080;

    static final int Tmis_DIALOG_GRADIENT_INNER_COLOR_1 = 0xFF000000;
    static final int Tmis_DIALOG_GRADIENT_INNER_COLOR_2 = 0xFF8B735A;

    static final int Tmis_DIALOG_GRADIENT_BORDER_STEP = 10;
    static final int Tmis_DIALOG_GRADIENT_INNER_STEP  = 10;

    static final int Tmis_DIALOG_WRITER_SPEED = 2;

    static final boolean Tmis_DIALOG_WITH_SQUARE = false;
    static final int Tmis_DIALOG_WINDOW_SQUARE_THICK = 4;
    static final int Tmis_DIALOG_WINDOW_SQUARE_COLOR = 0xFFFFFFFF;

    // - - - - -
    // <FACE>
    static final boolean Tmis_DIALOG_FACES_INSIDE = false;
    static final int Tmis_DIALOG_FACES_OFFSET_X = 0;
    static final int Tmis_DIALOG_RSC_FIRST_FACE = -1;
    static final int Tmis_DIALOG_ICON_FACE_WIDTH = 0;
    static final int Tmis_DIALOG_MARGIN_RIGHT = 64;
    static final int Tmis_DIALOG_FACES_WIDTH = 0;
    static final int Tmis_DIALOG_FACES_HEIGHT = 0;
    static final int Tmis_DIALOG_NB_FACES = 0;
    static final int Tmis_DIALOG_NB_LINES = 3;



    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // HUD
    static final boolean Tmis_PLAYFIELD_SHOW_INDEX = Tmis_DEBUG_PLAYFIELD & false;
    /**
     * Both playfield overlays need DEBUG_PLAYFIELD and are also ANDed with false, so they stay
     * off.
     */
    static final boolean Tmis_PLAYFIELD_SHOW_FLAGS = Tmis_DEBUG_PLAYFIELD & false;


    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // - - - - - - - - - - - - - - - - - - - - - - - - -
    static final boolean Tmis_USE_PATH = false;
    static final boolean Tmis_USE_SEAD = false;
    /**
     * Turning on Tmis_USE_SEAD also turns on 2D polygon collision through this OR.
     */
    static final boolean Tmis_USE_COL_2DPOLY = false | Tmis_USE_SEAD;


    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // QUEUE
    static final int Tmis_QUEUES_NB = 5;
    static final int Tmis_QUEUE_SIZE = 30;

    // <ZONES>
    static final int Tmis_ZONE_OBJECT_TYPE_NB_BITS = 5;
    /**
     * A field of n bits holds 2^n values. The 6-bit enemy type allows 64 types, each 10-bit id
     * allows 0..1023, and the 5-bit object type above allows 32.
     */
    static final int Tmis_ZONE_ENEMY_TYPE_NB_BITS = 6;
    static final int Tmis_ZONE_ENEMY_ID_NB_BITS = 10;
    static final int Tmis_ZONE_OBJECT_ID_NB_BITS = 10;
    static final int Tmis_ZONE_GAME_PARAMS_SIZE = 8;



    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // sub directions
    static final byte Tmis_DIR_NONE = 0;
    /**
     * Single-bit masks (1, 2, 4, 8), so any set of directions can be ORed into one byte and tested
     * with &.
     */
    static final byte Tmis_DIR_UP = (1 << 0);
    static final byte Tmis_DIR_RIGHT = (1 << 1);
    static final byte Tmis_DIR_DOWN = (1 << 2);
    static final byte Tmis_DIR_LEFT = (1 << 3);

    // simple directions
    static final byte Tmis_TOP_LEFT = (Tmis_DIR_UP | Tmis_DIR_LEFT);
    static final byte Tmis_TOP_CENTER = (Tmis_DIR_UP | Tmis_DIR_RIGHT | Tmis_DIR_LEFT);
    static final byte Tmis_TOP_RIGHT = (Tmis_DIR_UP | Tmis_DIR_RIGHT);
    static final byte Tmis_BOTTOM_LEFT = (Tmis_DIR_DOWN | Tmis_DIR_LEFT);
    static final byte Tmis_BOTTOM_CENTER = (Tmis_DIR_DOWN | Tmis_DIR_RIGHT | Tmis_DIR_LEFT);
    static final byte Tmis_BOTTOM_RIGHT = (Tmis_DIR_DOWN | Tmis_DIR_RIGHT);

    /**
     * CENTER has all four bits, giving 15. CENTER_LEFT clears RIGHT to give 13 and CENTER_RIGHT
     * clears LEFT to give 7, so the vertical axis stays centered in both.
     */
    static final byte Tmis_CENTER = (Tmis_DIR_UP | Tmis_DIR_RIGHT | Tmis_DIR_DOWN | Tmis_DIR_LEFT);
    static final byte Tmis_CENTER_LEFT = (Tmis_CENTER & ~Tmis_DIR_RIGHT);
    static final byte Tmis_CENTER_RIGHT = (Tmis_CENTER & ~Tmis_DIR_LEFT);

    // precise directions
    static final byte Tmis_COMPUTE_X = 0x01;
    static final byte Tmis_COMPUTE_Y = 0x02;
    static final byte Tmis_NORM = 0x02;

    // draw string flags
    //-----------------------
    static final byte Tmis_ALIGN_CENTER_X = ((1 << 0) | (1 << 1));
    /**
     * Horizontal alignment uses bits 0-1 (LEFT 1, RIGHT 2, both 3 for centered) and vertical
     * alignment uses bits 4-5 (TOP 16, BOTTOM 32, both 48). One of each can be ORed without
     * clashing, and ALIGN_CENTER is 48 | 3 = 51.
     */
    static final byte Tmis_ALIGN_LEFT = (1 << 0);

    static final byte Tmis_ALIGN_RIGHT = (1 << 1);
    static final byte Tmis_ALIGN_CENTER_Y = ((1 << 4) | (1 << 5));

    static final byte Tmis_ALIGN_TOP = (1 << 4);
    static final byte Tmis_ALIGN_BOTTOM = (1 << 5);
    static final byte Tmis_ALIGN_CENTER = (Tmis_ALIGN_CENTER_Y | Tmis_ALIGN_CENTER_X);
    //-----------------------


    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // flags to the get/setSpeed functions
    static final byte Tmis_COMPUTE_SPEED_X = Tmis_COMPUTE_X;
    static final byte Tmis_COMPUTE_SPEED_Y = Tmis_COMPUTE_Y;

    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // queue
    static final byte Tmis_COORDINATE = 1;

    // Clipping planes CLIP_ALL
    static final int Tmis_CLIP_SCREEN_UP = (short) (1 << 0);
    /**
     * Screen planes take bits 0-3 and scene planes take bits 4-7, so both sets fit in one mask.
     * CLIP_SCREEN_ALL is 15 and CLIP_SCENE_ALL is 16 + 32 + 64 + 128 = 240, both within short
     * range, so the casts leave the values unchanged.
     */
    static final int Tmis_CLIP_SCREEN_RIGHT = (short) (1 << 1);
    static final int Tmis_CLIP_SCREEN_DOWN = (short) (1 << 2);
    static final int Tmis_CLIP_SCREEN_LEFT = (short) (1 << 3);

    static final int Tmis_CLIP_SCREEN_ALL = (short) (Tmis_CLIP_SCREEN_UP | Tmis_CLIP_SCREEN_RIGHT | Tmis_CLIP_SCREEN_DOWN | Tmis_CLIP_SCREEN_LEFT);

    //- - - - - - - - - - - - -
    // Clipping planes CLIP_ALL
    static final int Tmis_CLIP_SCENE_UP = (short) (1 << 4);
    static final int Tmis_CLIP_SCENE_RIGHT = (short) (1 << 5);
    static final int Tmis_CLIP_SCENE_DOWN = (short) (1 << 6);
    static final int Tmis_CLIP_SCENE_LEFT = (short) (1 << 7);

    static final int Tmis_CLIP_SCENE_ALL = (short) (Tmis_CLIP_SCENE_UP | Tmis_CLIP_SCENE_RIGHT | Tmis_CLIP_SCENE_DOWN | Tmis_CLIP_SCENE_LEFT);


    /**
     * Bit widths of common storage types, from 1 for a bit up to 64 for a long. The SIZEOF values
     * below give byte counts instead, e.g. SIZEOF_INT 4 = TYPE_INT 32 / 8.
     */
    static final int Tmis_TYPE_BIT = 1;
    static final int Tmis_TYPE_HALF_BYTE = 4;
    static final int Tmis_TYPE_BYTE = 8;
    static final int Tmis_TYPE_SHORT = 16;
    static final int Tmis_TYPE_INT = 32;
    static final int Tmis_TYPE_LONG = 64;

    //-----------------------
    static final int Tmis_COLOR_SHIFT = 8;
    static final int Tmis_SHIFT = 8;
    //-----------------------

    static final int Tmis_SIZEOF_CHAR = 2;
    /**
     * Java char and short are both 16 bits, hence the same 2-byte size; int and long are 4 and 8
     * bytes as the language defines them.
     */
    static final int Tmis_SIZEOF_SHORT = 2;
    static final int Tmis_SIZEOF_INT = 4;
    static final int Tmis_SIZEOF_LONG = 8;
    static final int Tmis_SIZEOF_BOOLEAN = 1;
    static final int Tmis_SIZEOF_BYTE = 1;


    /**
     * Needs both DEBUG_MODE and DEBUG_TRACE, and the final & false keeps it off even when both are
     * on.
     */
    static final boolean Tmis_STATISTIQUES = Tmis_DEBUG_MODE & Tmis_DEBUG_TRACE & false;

    // - - - - - - - - - - - - - - - - - - - - - - - - -
    static final int Tmis_DISPLAY_ALL_SPRITES = -1;
    /**
     * -1 is used as a sentinel in both constants and is never a valid array index.
     */
    static final int Tmis_SOFTKEY_INDEX_NONE = -1;

    //-----------------------
    // TIMER
    static final int Tmis_TIMER_FRAME_RATE = 40;

    //-----------------------

    static final int Tmis_BTN_NONE = 0x00;

    static final int Tmis_BTN_STAR =     (1 << 5);
    static final int Tmis_BTN_POUND =    (1 << 6);

    static final int Tmis_BTN_ZOOM_TEMPO = (1 << 8);


    // -----------------------------------------------------
    // common buttons
    static final int Tmis_BTN_UP = (1 << 0);
    /**
     * Direction buttons take bits 0-3. The combined masks below are DIR_H = 4 | 8 = 12, DIR_V = 1
     * | 2 = 3 and DIR = 15, so (keys & Tmis_BTN_DIR) != 0 detects any direction.
     */
    static final int Tmis_BTN_DOWN = (1 << 1);
    static final int Tmis_BTN_LEFT = (1 << 2);
    static final int Tmis_BTN_RIGHT = (1 << 3);

    static final int Tmis_BTN_DIR_H = (Tmis_BTN_LEFT | Tmis_BTN_RIGHT);
    static final int Tmis_BTN_DIR_V = (Tmis_BTN_UP | Tmis_BTN_DOWN);
    static final int Tmis_BTN_DIR = (Tmis_BTN_DIR_H | Tmis_BTN_DIR_V);



    // -----------------------------------------------------
    // Special Game Btn (depends on the machine)
    static final int Tmis_BTN_GAME_A = (1 << 8);
    static final int Tmis_BTN_GAME_B = (1 << 9);
    static final int Tmis_BTN_GAME_C = (1 << 10);
    static final int Tmis_BTN_GAME_D = (1 << 11);
    static final int Tmis_BTN_KEY0 = (1 << 7);
    /**
     * The Triangle, Circle, Square and Cross masks use the same bits 8-11 as GAME_A to GAME_D, one
     * for one.
     */
    static final int Tmis_BTN_Triangle = (1 << 8);
    static final int Tmis_BTN_Circle = (1 << 9);
    static final int Tmis_BTN_Square = (1 << 10);
    static final int Tmis_BTN_Cross = (1 << 11);


    // -----------------------------------------------------
    // aliases
    static final int Tmis_BTN_FIRE_1 = (1 << 4);


    static final int Tmis_BUTTON_SKIP = (1 << 3);



    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // Lines & FXG
    static final int Tmis_LINES_NB_OTHER_BUTTONS = 21;
    static final int Tmis_LINES_NB_ICON_BUTTON = 0;
    static final int Tmis_LINES_NB_BUTTON = 161;




    static final int Tmis_LAYER_USE_OVERLAY = 0;
    static final int Tmis_PALETTE_SIZE = 0x10;


    static final int Tmis_NB_MAX_LAYERS_PER_PLAYFIELD = 35;
    static final int Tmis_NB_MAX_PALETTES_PER_LAYER = 1;


    // - - - - - - - - - - - - - - - - - - - - - - - - -
    static final boolean Tmis_PROJECT_USE_FACES = false;

    // LANGUAGE - - - - - - - - - - - - - - - - - - - - - - - - -

    static final int Tmis_LANGUAGE_NB = 5;


    /**
     * EN 0 through IT 4 are consecutive, and Tmis_LANGUAGE_NB = 5 covers exactly those indexes. JP
     * is set to 5 and BR to 6, and CN 7, KR 8 and RU 9 follow on from BR.
     */
    static final int Tmis_LANG_EN = 0;
    static final int Tmis_LANG_FR = Tmis_LANG_EN + 1;
    static final int Tmis_LANG_DE = Tmis_LANG_FR + 1;
    static final int Tmis_LANG_ES = Tmis_LANG_DE + 1;
    static final int Tmis_LANG_IT = Tmis_LANG_ES + 1;
    static final int Tmis_LANG_BR = 6;

    static final int Tmis_LANG_JP = 5;
    static final int Tmis_LANG_CN = Tmis_LANG_BR + 1;
    static final int Tmis_LANG_KR = Tmis_LANG_CN + 1;
    static final int Tmis_LANG_RU = Tmis_LANG_KR + 1;


    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // for collisions

    static final int Tmis_COLLINEAR = 2;

    //-----------------------
    static final int Tmis_DO_INTERSECT = 1;
    /**
     * DONT_INTERSECT 0, DO_INTERSECT 1 and COLLINEAR 2 are distinct codes, so a result can be
     * compared against each one.
     */
    static final int Tmis_DONT_INTERSECT = 0;



    // - - - - - - - - - - - - - - - - - - - - - - - - -

    static final int Tmis_FXG_LAST_ENUM = 0;



    // - - - - - - - - - - - - - - - - - - - - - - - - -
    static final boolean Tmis_NO_VIBRATION = false;


    /* - GLYPH DESIGNER BEGIN - */
    static final int Tmis_LINES_NB_ARROW = 0;
    static final int Tmis_LINES_NB_WINDOW = 0;
    static final int Tmis_LINES_NB_COLOREDWINDOW = 0;
    static final int Tmis_LINES_NB_PROGRESSBAR = 0;
    static final int Tmis_LINES_NB_COLORSTRIP = 0;
    static final int Tmis_LINES_NB_MENU = 3;
    static final int Tmis_LINES_NB_SPRITE = 1;
    static final int Tmis_LINES_NB_SPRITELINE = 0;
    static final int Tmis_LINES_NB_TEXTPANEL = 4;
    static final int Tmis_LINES_NB_EDITBOX = 1;
    static final int Tmis_LINES_NB_TEXTCOLUMN = 0;
    static final int Tmis_LINES_NB_SCROLLBAR = 0;
    static final int Tmis_LINES_NB_TABLE = 0;
    static final int Tmis_LINES_NB_KEYBOARD = 0;
    static final int Tmis_LINES_NB_TABBEDPANE = 0;
    static final int Tmis_LINES_NB_SCROLLPANE = 0;
    /**
     * Resource index bounds in ascending order: images from 46 to 210, raw data from 263,
     * descriptors from 265 to 422, and fonts from 650.
     */
    static final int Tmis_FIRST_IMAGE = 46;
    static final int Tmis_LAST_IMAGE =          210;
    static final int Tmis_FIRST_RAWDATA = 263;
    static final int Tmis_FIRST_DESCRIPTOR = 265;
    static final int Tmis_LAST_DESCRIPTOR = 422;
    static final int Tmis_FIRST_GLYPH_DESIGNER_FONT_DESC = 650;
    /* - GLYPH DESIGNER END - */

    // - - - - - - - - - - - - - - - - - - - - - - - - -
    // SEAD
    static final boolean Tmis_LIMIT_SCENE_SIZE = false;

    static final int Tmis_SCENE_FULLSCREEN = 0;
    static final int Tmis_SCENE_LIMITED_SIZE = 1;


    // @flagref M_BUGS
    //----- HEADER BEGIN -----
    /* gf_flagref BUGS */
    static final boolean Tmis_USE_OVERLAY_CACHE = false;

    /* gf_flagref BUGS END */
//----- HEADER END -----
// @flagref M_BUGS END
// @flagref MISC
    //----- HEADER BEGIN -----
    /* gf_flagref BOOLEANS */
    static final boolean Tmis_USE_GLYPH_DESIGNER_FONT = false;
    /* gf_flagref BOOLEANS END */
//----- HEADER END -----
// @flagref MISC END

}
