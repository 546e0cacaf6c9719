/*
 * Holds only int constants, with no code. They fall into three kinds: slot indices into a per-menu
 * state record (MENUMNG_* offsets), bit masks for keys and menu behaviour, and field indices into
 * packed menu, option-set, scene and screen data. Each index group has a companion count or OFFSET
 * constant that equals the number of its indices. Code that builds a record and code that reads it
 * must agree on these values, so renumbering one slot means checking every group that shares its
 * range.
 */
package com.Garsazo.Tools;

public interface T_IMenu {
	// -----------------------------------------------------------------------------
    // Offsets for menu structure
    // -----------------------------------------------------------------------------
    public static final int MENUMNG_NB_MAX = 65;
    /**
     * The MENUMNG offsets use each value from 0 to 64 exactly once, although they are declared out
     * of order. MENUMNG_NB_MAX (65) is therefore one past the highest slot. A new slot must either
     * take 65 and raise NB_MAX, or it will collide with an existing one.
     */
    public static final int MENUMNG_NEXT_SCREEN = 0;
    public static final int MENUMNG_PREVIOUS_SCREEN = 1;
    public static final int MENUMNG_FLAGS = 2;
    public static final int MENUMNG_KEYS = 3;
    public static final int MENUMNG_STRINGS = 10;
    
    public static final int MENUMNG_LOGO_RSC_ID = 7;
    public static final int MENUMNG_BOTTOM_TITLE = 5;
    public static final int MENUMNG_TITLE = 6;
    
    public static final int MENUMNG_TEMPO = 8;
    public static final int MENUMNG_TMP0 = 12; 
    public static final int MENUMNG_TMP1 = 13;
    public static final int MENUMNG_TMP2 = 41;
    
    // Text
    public static final int MENUMNG_FNT_TYPE = 4;
    /**
     * Slot 64 is the highest MENUMNG offset, so it is the last index that still fits under
     * MENUMNG_NB_MAX.
     */
    public static final int MENUMNG_FNT_TITLE_TYPE = 64;
    /**
     * Slots 14 to 25 are contiguous and hold the text layout and scroll-text state. Slot 13
     * (MENUMNG_TMP1) sits just before this block and slot 26 (MENUMNG_TIMER) just after it.
     */
    public static final int MENUMNG_TEXT_LINE_START = 14;
    public static final int MENUMNG_MENU_NB_LINES = 15;
    public static final int MENUMNG_DISPLAYED_LINE_NB = 16;
    public static final int MENUMNG_CURRENT_LINE = 17;
    public static final int MENUMNG_TEXT_WIDTH = 18;
    public static final int MENUMNG_TEXT_POSX = 19;
    public static final int MENUMNG_TEXT_POSY = 20;
    public static final int MENUMNG_CURSOR_Y = 21;
    public static final int MENUMNG_INTER_LINE = 22;

    public static final int MENUMNG_SCROLLTEXT_START_LINE = 23;
    public static final int MENUMNG_SCROLLTEXT_NB_LINES = 24;
    public static final int MENUMNG_SCROLLTEXT_TYPE = 25;
    
    // Borders, softkeys and logo
    public static final int MENUMNG_BORDER_UP_HEIGHT = 32;
    public static final int MENUMNG_BORDER_DOWN_HEIGHT = 33;
    public static final int MENUMNG_SOFTKEY_OK_POSX = 34;
    public static final int MENUMNG_SOFTKEY_CANCEL_POSX = 35;
    public static final int MENUMNG_LOGO_ALIGNMENT = 36;

    public static final int MENUMNG_SOFTKEYS_POSY = 39;
    // Multi options
    public static final int MENUMNG_MENU_OPTION_VMARGIN = 38;
    public static final int MENUMNG_MENU_OPTION_SET = 40;
    public static final int MENUMNG_MENU_ALIGNMENT = 42;
    public static final int MENUMNG_TITLE_ALIGNMENT = 43;
    
    public static final int MENUMNG_OFFSET = 46;
  
    public static final int MENUMNG_BACKGROUND_COLOR = 9;
    
    public static final int MENUMNG_LOGO_POSY = 11;
    
    public static final int MENUMNG_MUSIC = 27;
    /**
     * The timer (26) and music (27) slots fill the gap between MENUMNG_SCROLLTEXT_TYPE (25) and
     * the four scroll-text slots 28 to 31.
     */
    public static final int MENUMNG_TIMER = 26;
    public static final int MENUMNG_SCROLLTEXT1 = 28;
    public static final int MENUMNG_SCROLLTEXT2 = 29;
    public static final int MENUMNG_SCROLLTEXT3 = 30;
    public static final int MENUMNG_SCROLLTEXT4 = 31;
    
    // Key flags
    public static final int MENUMNG_KEY_VALID = 0x01;
    /**
     * Each key flag is a distinct single bit from 0x01 to 0x20, so several can be ORed into one
     * value and tested separately with a bitwise AND.
     */
    public static final int MENUMNG_KEY_BACK = 0x02;
    public static final int MENUMNG_KEY_CANCEL_PREVIOUS = 0x04;
    public static final int MENUMNG_KEY_CANCEL_NEXT = 0x08;
    public static final int MENUMNG_KEY_SKIP_NEXT = 0x10;
    public static final int MENUMNG_KEY_PAUSE = 0x20;
    
    public static final int MENUMNG_BOTTOM_TITLE_OFFSET_Y = 61;
    
    public static final int MENUMNG_HMARGIN = 37;
    public static final int MENUMNG_ARROW_VMARGIN = 45;
    public static final int MENUMNG_ARROW_HMARGIN = 44;
    
    public static final int MENUMNG_LOGO_WIDTH = 47;
    public static final int MENUMNG_LOGO_HEIGHT = 48;
    
    // Dialog, title, widget and pattern
    public static final int MENUMNG_DIALOG_TEXT = 49;
    public static final int MENUMNG_TITLE_OFFSET_X = 50;
    public static final int MENUMNG_TITLE_OFFSET_Y = 51;
    public static final int MENUMNG_DIALOG_WIDGET = 52;
    public static final int MENUMNG_PRIVATE_FLAGS = 53;
    public static final int MENUMNG_WIDGET_HEIGHT = 54;
    public static final int MENUMNG_MENU_TEXT_VMARGIN = 55;
    public static final int MENUMNG_TEXT_PARAMETERS = 56;
    public static final int MENUMNG_PATTERN_ID = 57;
    public static final int MENUMNG_PATTERN_WIDTH = 58;
    public static final int MENUMNG_PATTERN_HEIGHT = 59;
    public static final int MENUMNG_MENU_WIDGET = 60;
    public static final int MENUMNG_MENU_LOOK_N_FEEL = 62;
    public static final int MENUMNG_MENU_SCENE = 63;
    
    // Menu flags
    public static final int MENUMNG_FLAG_DARKEN_SCREEN = 0x01;
    
    /**
     * Across this interface the menu flags use bits 0 to 29 each exactly once, from 0x01 to
     * 0x20000000, so any combination can be ORed without overlap. Bits 30 and 31 are unused.
     */
    public static final int MENUMNG_FLAG_LOGO_FLIP_H = 0x02;
    public static final int MENUMNG_FLAG_LOGO_FLIP_V = 0x04;
    public static final int MENUMNG_FLAG_LOGO_OUT_OFF_DATA = 0x08;
    
    public static final int MENUMNG_FLAG_CONTINUE_REFRESH = 0x20;
    // Don't clear the screen
    public static final int MENUMNG_FLAG_DONT_CLEAR_SCREEN = 0x10;
    
    //Menu Flags: Text
    public static final int MENUMNG_FLAG_TEXT = 0x0200;

    public static final int MENUMNG_FLAG_MENU = 0x0100;

    public static final int MENUMNG_FLAG_USE_DIALOG = 0x40;

    public static final int MENUMNG_FLAG_USE_BORDER = 0x80;

    /**
     * This flag and every flag after it in value order lies above 0xFFFF. A variable holding the
     * menu flags therefore needs the full 32 bits of an int, because narrowing to short or char
     * would drop these bits.
     */
    public static final int MENUMNG_FLAG_USE_SOFKEYS = 0x040000;
    public static final int MENUMNG_FLAG_DISPLAY_SOFKEYS = 0x080000;

    public static final int MENUMNG_FLAG_NO_SPRITELINE_TITLE = 0x4000;
  
    /**
     * QUESTION is bit 27. It is combined with MENUMNG_FLAG_MENU (bit 8) in the constant declared
     * on the next lines.
     */
    public static final int MENUMNG_FLAG_QUESTION = 0x08000000;
    /** MENUMNG_FLAG_MENU | MENUMNG_FLAG_QUESTION */
    public static final int MENUMNG_FLAG_MENU_OR_QUESTION = 0x08000100;
    
    public static final int MENUMNG_FLAG_NO_WAIT = 0x0400;
    
    public static final int MENUMNG_FLAG_SHOW_PROGRESS_DIALOG = 0x20000000;
    
    public static final int MENUMNG_FLAG_TITLE_PAINT_AFTER = 0x10000000;
    
    // Fade out / fade in
    public static final int MENUMNG_FLAG_FADE_OUT	= 0x200000;
    public static final int MENUMNG_FLAG_FADE_IN	= 0x100000;
	  
    public static final int MENUMNG_FLAG_USE_STATIC_DIMENSION = 0x400000;
    public static final int MENUMNG_FLAG_ADJUST_SCENE = 0x1000000;
    public static final int MENUMNG_FLAG_BACKUP_STRING=0x2000000;
    public static final int MENUMNG_FLAG_USE_BORDER_UP = 0x04000000;
    // Inner box display
    public static final int MENUMNG_FLAG_DISPLAY_INNER_BOX = 0x800000;
    //flagTempo	Flag tempo du menu
    public static final int  	MENUMNG_FLAG_USE_TEMPO = 0x0800;
    public static final int 	MENUMNG_FLAG_USER_INIT = 0x2000;
    
    //flagTempoNext		Flag tempo changement menu
    public static final int  	MENUMNG_FLAG_TEMPO_NEXT = 0x1000;
    
    public static final int MENUMNG_FLAG_USER_KEYPRESS = 0x8000;
    public static final int MENUMNG_FLAG_USER_PAINT_BEFORE = 0x10000;
    public static final int MENUMNG_FLAG_USER_PAINT_AFTER = 0x20000;
    
// -----------------------------------------------------------------------------
// Offsets in the menu data
// -----------------------------------------------------------------------------

public static final int MENU_DATA_OFFSET = 35;

/**
 * The MENU_DATA indices cover each value from 0 to 34 exactly once, so MENU_DATA_OFFSET (35)
 * equals the number of fields per menu. Adding a field means using 35 and raising MENU_DATA_OFFSET
 * to match.
 */
public static final int MENU_DATA_TITLE_INDEX = 15;
public static final int MENU_DATA_TITLE_ALIGN = 16;
public static final int MENU_DATA_TITLE_OFFSET_X = 17;
public static final int MENU_DATA_TITLE_OFFSET_Y = 18;

public static final int MENU_DATA_MENU_ALIGNMENT = 8;
public static final int MENU_DATA_MENU_LOOK_N_FEEL = 7;
public static final int MENU_DATA_MENU_OPTIONS_SET = 9;
public static final int MENU_DATA_MARGIN_H = 12;
public static final int MENU_DATA_OPTION_TEXT_MARGIN_V = 10;
public static final int MENU_DATA_OPTION_MARGIN_V = 11;

public static final int MENU_DATA_BOTTOM_TITLE_INDEX = 13;
public static final int MENU_DATA_BOTTOM_TITLE_OFFSET_Y = 14;

public static final int MENU_DATA_ARROW_MARGIN_H = 30;
public static final int MENU_DATA_ARROW_MARGIN_V = 31;

// keys info
public static final int MENU_DATA_KEYS = 2;
/**
 * The navigation fields sit at the start of the MENU_DATA range: next screen (0), previous screen
 * (1) and keys (2). The string fields follow at 3 to 5.
 */
public static final int MENU_DATA_NEXT_SCREEN = 0;
public static final int MENU_DATA_PREV_SCREEN = 1;
public static final int MENU_DATA_MENU_WIDGET = 6;
public static final int MENU_DATA_STRING_ID = 3;
public static final int MENU_DATA_STRING_START_LINE = 4;
public static final int MENU_DATA_DISPLAY_LINES_NB = 5;

public static final int MENU_DATA_TEMPO = 23;
public static final int MENU_DATA_PATTERN_ID = 24;
public static final int MENU_DATA_PATTERN_WIDTH = 25;
public static final int MENU_DATA_PATTERN_HEIGHT = 26;

public static final int MENU_DATA_DIALOG_WIDGET = 27;
public static final int MENU_DATA_DIALOG_TEXT = 28;
public static final int MENU_DATA_SFX = 29;

public static final int MENU_DATA_LOGO_ID = 19;
public static final int MENU_DATA_LOGO_WIDTH = 20;
public static final int MENU_DATA_LOGO_HEIGHT = 21;
public static final int MENU_DATA_LOGO_ALIGNMENT = 22;

//cutscene info
public static final int MENU_DATA_CUTSCENE_START = 32;
/**
 * The cutscene start, cutscene end and scene fields (32 to 34) are the three highest MENU_DATA
 * indices.
 */
public static final int MENU_DATA_CUTSCENE_END = 33;
public static final int MENU_DATA_SCENE = 34;
// extra informations about the CUTSCENE
public static final int MENU_EXTRA_DATA_BG_COLOR = 0;
/**
 * The extra cutscene data uses indices 0 and 1, and MENU_EXTRA_DATA_OFFSET (2) is the count of
 * those fields.
 */
public static final int MENU_EXTRA_DATA_FLAGS = 1;
public static final int MENU_EXTRA_DATA_OFFSET = 2;

// Option set info
public static final int OPTIONSET_INFO_PER_OPTION = 3;
/**
 * Text, next screen and button index (0 to 2) are the three per-option fields that
 * OPTIONSET_INFO_PER_OPTION counts.
 */
public static final int OPTIONSET_INFO_TEXT = 0;
public static final int OPTIONSET_INFO_NEXT_SCREEN = 1;
public static final int OPTIONSET_INFO_BUTTON_INDEX = 2;

// Scene menu data
public static final int SCENE_MENU_DATA_ANIMATION = 0;
/**
 * The scene menu fields take indices 0 to 5, and SCENE_MENU_DATA_OFFSET (6) is the count of those
 * fields.
 */
public static final int SCENE_MENU_DATA_ANIMATION_CLICKED = 1;
public static final int SCENE_MENU_DATA_GAMEDATA = 2;
public static final int SCENE_MENU_DATA_NEXT_SCREEN = 3;
public static final int SCENE_MENU_DATA_POPUP = 4;
public static final int SCENE_MENU_DATA_SFX_ON_CLICK = 5;
public static final int SCENE_MENU_DATA_OFFSET = 6;

public static final int OPTIONSET_OPTION_NB = 0;
/**
 * OPTIONSET_OPTION_NB and OPTIONSET_OPTION_DATA are indices 0 and 1 and belong to a separate group
 * from the per-option OPTIONSET_INFO indices above.
 */
public static final int OPTIONSET_OPTION_DATA = 1;

public static final int OPTIONSET_OPTION_OFFSET = 22;

// Screen game data
	public static final int SCR_GAMEDATA_01 = 0;
	/**
	 * The screen game-data indices run from 0 to 6, and SCR_GAMEDATA_MAX (7) equals their count.
	 * An array of that length gives each index one slot, and index 7 would be out of bounds.
	 */
	public static final int SCR_GAMEDATA_02 = 1;
	public static final int SCR_GAMEDATA_03 = 2;  
	public static final int SCR_GAMEDATA_04 = 3; 
	public static final int SCR_GAMEDATA_05 = 4; 
	public static final int SCR_GAMEDATA_06 = 5;
	public static final int SCR_GAMEDATA_07 = 6;
	public static final int SCR_GAMEDATA_MAX = 7;
// Screen image data

	public static final int SCR_IMAGEDATA_01 = 0;
	/**
	 * The screen image-data indices run from 0 to 5, and SCR_IMAGEDATA_MAX (6) equals their count.
	 * This is one fewer than the game-data group, so the two kinds of index cannot be swapped.
	 */
	public static final int SCR_IMAGEDATA_02 = 1;
	public static final int SCR_IMAGEDATA_03 = 2;
	public static final int SCR_IMAGEDATA_04 = 3;
	public static final int SCR_IMAGEDATA_05 = 4;
	public static final int SCR_IMAGEDATA_06 = 5;
	public static final int SCR_IMAGEDATA_MAX = 6;
	
	
}
