package com.Garsazo.Tools.widgets.v1;

import com.Garsazo.Tools.T_IMisc;

public interface T_IWidget extends T_IMisc
{
    /** Time separator
     * @ingroup Twid
     */
    char Twid_TIME_SEPARATOR			= ':';
    /** Time format
     * @ingroup Twid
     */
    int Twid_TIME_HH_MM_SS			= 1;
    /** Used meanwhile trying to use the cursor of a window
     * @ingroup Twid
     */
    int Twid_IDENTITY				= -1;
    /** Used meanwhile trying to disable a type of window
     * @ingroup Twid
     */
    int Twid_NO_TYPE				= 0x00;
    /** Window type
     * @ingroup Twid
     */
    int Twid_TYPE_WINDOW			= 0x01;
    /** Sprite line type
     * @ingroup Twid
     */
    int Twid_TYPE_SPRITELINE                    = 0x02;
    /** Sprite column Type
     * @ingroup Twid
     */
    int Twid_TYPE_SPRITECOLUMN			= 0x03;
    /** Animated frame type
     * @ingroup Twid
     */
    int Twid_TYPE_ANIMFRAME                     = 0x04;
    /** Sprite type
     * @ingroup Twid
     */
    int Twid_TYPE_SPRITE			= 0x05;
    /** Image type
     * @ingroup Twid
     */
    int Twid_TYPE_IMAGE				= 0x06;
    /** Arrow type
     * @ingroup Twid
     */
    int Twid_TYPE_ARROW				= 0x07;
    /** Text widget type
     * @ingroup Twid
     */
    int Twid_TYPE_TEXT				= 0x08;
    /** Default button type
     * @ingroup Twid
     */
    int Twid_TYPE_DEFAULT_BUTTON		= 0x09;
    /** Toggle button type
     * @ingroup Twid
     */
    int Twid_TYPE_TOGGLE_BUTTON                 = 0x0A;
    /** Checkbox type
     * @ingroup Twid
     */
    int Twid_TYPE_CHECKBOX			= 0x0B;
    /** Radio button type
     * @ingroup Twid
     */
    int Twid_TYPE_RADIO_BUTTON			= 0x0C;
    /** Button bar type
     * @ingroup Twid
     */
    int Twid_TYPE_BUTTON_BAR			= 0x0D;
    /** Progress bar type
     * @ingroup Twid
     */
    int Twid_TYPE_PROGRESS_BAR			= 0x0E;
    /** Text line type
     * @ingroup Twid
     */
    int Twid_TYPE_TEXTLINE			= 0x0F;
    /** Length of a dialog index access
     * @ingroup Twid
     */
    int Twid_DIALOG_OFFSET                      = 0x070B;
    /** Dialog type
     * @ingroup Twid
     */
    int Twid_TYPE_DIALOG			= 0x10;
    /** Editbox type
     * @ingroup Twid
     */
    int Twid_TYPE_EDITBOX			= 0x11;
    /** Scrollbar type
     * @ingroup Twid
     */
    int Twid_TYPE_SCROLLBAR			= 0x12;
    /** Keyboard type
     * @ingroup Twid
     */
    int Twid_TYPE_KEYBOARD			= 0x13;
    /** Scroll panel type
     * @ingroup Twid
     */
    int Twid_TYPE_SCROLLPANE			= 0x14;
    /** Scroll text type
     * @ingroup Twid
     */
    int Twid_TYPE_SCROLLTEXT			= 0x15;
    /** menu type
     * @ingroup Twid
     */
    int Twid_TYPE_MENU				= 0x16;
    /** Tabbed panel type
     * @ingroup Twid
     */
    int Twid_TYPE_TABBEDPANE			= 0x17;
    /** Table type
     * @ingroup Twid
     */
    int Twid_TYPE_TABLE				= 0x18;
    /** TextColumn widget type
     * @ingroup Twid
     */
    int Twid_TYPE_TEXTCOLUMN			= 0x19;
    /** TextColumn table widget type
     * @ingroup Twid
     */
    int Twid_TYPE_TEXTCOLUMN_TABLE		= 0x1A;
    /** Text panel type
     * @ingroup Twid
     */
    int Twid_TYPE_TEXTPANEL			= 0x1B;
    /** Icon + effect + text types
     * @ingroup Twid
     */
    int Twid_TYPE_ICON_BUTTON                   = 0x1C;
    /** Maximum number of widget types
     * @ingroup Twid
     */
    int Twid_TYPE_MAX				= 0x1D;


    /** List of type name
     * @warning Please fill this array if you add something to Twid_TYPE... list !
     * @ingroup Twid
     */
    String[]STATIC_T_WIDGET_TYPE_NAME =
    {
	"Twid_NO_TYPE",
	"Twid_TYPE_WINDOW",
	"Twid_TYPE_SPRITELINE",
	"Twid_TYPE_SPRITECOLUMN",
	"Twid_TYPE_ANIMFRAME",
	"Twid_TYPE_SPRITE",
	"Twid_TYPE_IMAGE",
	"Twid_TYPE_ARROW",
	"Twid_TYPE_TEXT",
	"Twid_TYPE_DEFAULT_BUTTON",
	"Twid_TYPE_TOGGLE_BUTTON",
	"Twid_TYPE_CHECKBOX",
	"Twid_TYPE_RADIO_BUTTON",
	"Twid_TYPE_BUTTON_BAR",
	"Twid_TYPE_PROGRESS_BAR",
	"Twid_TYPE_TEXTLINE",
	"Twid_TYPE_DIALOG",
	"Twid_TYPE_EDITBOX",
	"Twid_TYPE_SCROLLBAR",
	"Twid_TYPE_KEYBOARD",
	"Twid_TYPE_SCROLLPANE",
	"Twid_TYPE_SCROLLTEXT",
	"Twid_TYPE_MENU",
	"Twid_TYPE_TABBEDPANE",
	"Twid_TYPE_TABLE",
	"Twid_TYPE_TEXTCOLUMN",
	"Twid_TYPE_TEXTCOLUMN_TABLE",
	"Twid_TYPE_TEXTPANEL",
	"Twid_TYPE_ICON_BUTTON",
    };
    /** Button display filter
     * @ingroup Twid
     */
    int Twid_BUTTON_DISPLAY_FILTER = 0x08;
    /** Vertical scrolling direction
     * @ingroup Twid
     */
    boolean Twid_VERTICAL                       = true;
    /** Horizontal scrolling direction
     * @ingroup Twid
     */
    boolean Twid_HORIZONTAL			= !Twid_VERTICAL;
    /** Look and feel #1
     * @ingroup Twid
     */
    int Twid_LOOK_N_FEEL_1			= 0x01;
    /** Look and feel #2
     * @ingroup Twid
     */
    int Twid_LOOK_N_FEEL_2			= 0x02;
    /** Look and feel #3
     * @ingroup Twid
     */
    int Twid_LOOK_N_FEEL_3			= 0x03;
    /** Look and feel #4
     * @ingroup Twid
     */
    int Twid_LOOK_N_FEEL_4			= 0x04;
    /** Default look and feel
     * @ingroup Twid
     */
    int Twid_LOOK_N_FEEL_DEFAULT                = 0x00;
    /** Text identifier that means to display all text lines
     * @ingroup Twid
     */
    int Twid_TEXT_ALL_LINES                     = 0;
    /** No text
     * @ingroup Twid
     */
    int Twid_TEXT_NONE                          = -1;
    /** key event
     * @ingroup Twid
     */
    int Twid_KEY_NB				= 1;
    /**
     * Special keys get negative codes counting down from -1, so they cannot collide with a
     * non-negative key value held in the same int. Twid_KEY_ALPHABETICAL is derived as
     * Twid_KEY_NUMERICAL+1 = -4, filling the gap between Twid_KEY_SEARCH -3 and Twid_KEY_NUMERICAL
     * -5. Moving Twid_KEY_NUMERICAL moves it too and can make it clash with another key code.
     */
    int Twid_KEY_DELETE                         = -1;
    /** Shift key code
     * @ingroup Twid
     */
    int Twid_KEY_SHIFT                          = -2;
    /** Search key
     * @ingroup Twid
     */
    int Twid_KEY_SEARCH                         = -3;
    /** Numerical keyboard layout
     * @ingroup Twid
     */
    int Twid_KEY_NUMERICAL                      = -5;
    /** mathematical Keyboard Layout
     * @ingroup Twid
     */
    int Twid_KEY_MATHEMATICAL                   = -6;
    /** alphabetical Keyboard Layout
     * @ingroup Twid
     */
    int Twid_KEY_ALPHABETICAL                   = Twid_KEY_NUMERICAL+1;
    /** Value that indicates there's no saving
     * @ingroup Twid
     */
    int Twid_SAVEVALUE_NONE			= -1;
    /** Identifier that forces a drag reset
     * @ingroup Twid
     */
    int Twid_ID_FORCE_DRAG_RESET                = -2;
    /** A Widget Index has not been found;
     * @ingroup Twid
     */
    int Twid_ID_NONE				= -1;
    /** An index has not been found
     * @ingroup Twid
     */
    int Twid_INDEX_NONE                         = -1;
    /** Default id group
     * @ingroup Twid
     */
    int Twid_GROUP_NONE                         = -1;
    /** All groups
     * @ingroup Twid
     */
    int Twid_GROUP_ALL                          = -2;
    /** A value hasn't been found
     * @ingroup Twid
     */
    int Twid_VALUE_NONE				= -1;
    /** The value is dynamic
     * @ingroup Twid
     */
    int Twid_VALUE_DYNAMIC			= -2;
    /** The value is a separator
     * @ingroup Twid
     */
    int Twid_VALUE_SEPARATOR			= -3;
    /** The option is set to default
     * @ingroup Twid
     */
    int Twid_OPTION_NONE			= -1;
    /** A window index has not been found;
     * @ingroup Twid
     */
    int Twid_WND_NONE                           = -1;
    /** No flag
     * @ingroup Twid
     */
    int Twid_FLAG_NONE				= 0x0000;
    /** Direction down
     * @ingroup Twid
     */
    int Twid_FLAG_DIR_DOWN			= 0x0040;
    /** Direction up
     * @ingroup Twid
     */
    int Twid_FLAG_DIR_UP                        = 0x0010;
    /** Cursor pos
     * @ingroup Twid
     */
    int Twid_CURSOR_DOWN                        = 1;
    /** Cursor pos
     * @ingroup Twid
     */
    int Twid_CURSOR_UP                          = -1;
    /** Cursor pos
     * @ingroup Twid
     */
    int Twid_CURSOR_LEFT                        = -1;
    /** Cursor pos
     * @ingroup Twid
     */
    int Twid_CURSOR_RIGHT                       = 1;
    /** Used for the high line calculation
     * @ingroup Twid
     */
    int Twid_SCROLL_NONE                        = 0;
    /** Used for the high line calculation
     * @ingroup Twid
     */
    int Twid_SCROLL_DOWN                        = 1;
    /** Used for the high line calculation
     * @ingroup Twid
     */
    int Twid_SCROLL_UP                          = -1;
    /** Lenght of a table index access
     * @ingroup Twid
     */
    int Twid_TABLE_OFFSET                       = 0x742;
    /** Index of the reference of the GameData
     * @ingroup Twid
     */
    int Twid_TABLE_INDEX_GAMEDATA		= 0x0000;
    /** Index of the animation number
     * @ingroup Twid
     */
    int Twid_TABLE_INDEX_ANIMNUM                = 0x0001;
    /** Index of the animation index
     * @ingroup Twid
     */
    int Twid_TABLE_INDEX_FRAMEPOS		= 0x0002;
    /** Index of the main font
     * @ingroup Twid
     */
    int Twid_TABLE_INDEX_MAINFONT               = 0x0003;
    /** Index of the cursor font
     * @ingroup Twid
     */
    int Twid_TABLE_INDEX_CURSORFONT		= 0x0004;
    /**
     * One past the last table slot, Twid_TABLE_INDEX_CURSORFONT 4, so it equals the slot count, 5.
     * It has to grow with any slot added after the cursor font.
     */
    int Twid_TABLE_INDEX_MAX                    = 0x0005;
    /** Lenght of a text column index access
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_OFFSET                  = 0x742;
    /** Index of the text string index
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_TEXT_INDEX		= 0x0000;
    /** align
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_ALIGNMENT		= 0x0001;
    /** Index of the font to use
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_FONT                    = 0x0002;
    /**
     * Slot 3 of a text column block. The three Twid_TEXTCOLUMN_SAVE_ entries take consecutive
     * slots 3, 4 and 5, between the font at 2 and the vertical margin at 6.
     */
    int Twid_TEXTCOLUMN_SAVE_INDEX		= 0x0003;
    int Twid_TEXTCOLUMN_SAVE_VALUE_FORMAT	= 0x0004;
    /**
     * Slot 5. The next slot, 6, is Twid_TEXTCOLUMN_MARGIN_V, so a slot added here shifts every
     * later text column slot.
     */
    int Twid_TEXTCOLUMN_SAVE_PADDING_ZERO       = 0x0005;
    /** Index of the vertical margin between each cell
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_MARGIN_V                = 0x0006;
    /** Index of the extra char at the end if necessary
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_EXTRA_CHAR		= 0x0007;
    /** Index of the flag showing how to display the field
     * @ingroup Twid
     */
    int Twid_TEXTCOLUMN_DISPLAY_FORMAT          = 0x0008;
    /**
     * One past Twid_TEXTCOLUMN_DISPLAY_FORMAT 8, so a text column uses 9 slots, 0 to 8, the same
     * count as TEXTCOL_0 to TEXTCOL_8.
     */
    int Twid_TEXTCOLUMN_INDEX_MAX               = 0x0009;
    /** Lenght of a text panel index access
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_OFFSET                   = 0x742;
    /** Index of the gamedata reference animation number
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_GAMEDATA           = 0x0000;
    /** Index of the animation number
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_ANIMNUM            = 0x0001;
    /** Index of the animation frame index
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_FRAMEPOS           = 0x0002;
    /** Index of the text to display reference
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_TEXT_INDEX         = 0x0003;
    /** Index of the font
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_FONT               = 0x0004;
    /**
     * Slot 5 of a text panel block, between the font at 4 and the align flag at 6.
     */
    int Twid_TEXTPANEL_INDEX_INTERLINE          = 0x0005;
    /** Index of the flag ALIGN
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_ALIGN		= 0x0006;
    /** Index of the string number
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_STRING_NB          = 0x0007;
    /**
     * Slot 8 holds the flags. The five flag parameter slots follow directly at 9 to 13.
     */
    int Twid_TEXTPANEL_INDEX_FLAGS		= 0x0008;
    /** Index of the flag extra param
     * @ingroup Twid
     */
    int Twid_TEXTPANEL_INDEX_FLAG_PARAM1        = 0x0009;
    /**
     * Slot 10. The flag parameters keep consecutive numbers, PARAM1 at 9 through PARAM5 at 13, one
     * slot per name.
     */
    int Twid_TEXTPANEL_INDEX_FLAG_PARAM2        = 0x000A;
    int Twid_TEXTPANEL_INDEX_FLAG_PARAM3        = 0x000B;
    int Twid_TEXTPANEL_INDEX_FLAG_PARAM4        = 0x000C;
    int Twid_TEXTPANEL_INDEX_FLAG_PARAM5        = 0x000D;
    /**
     * Slot 14 (0x0E), the last slot in use, right after Twid_TEXTPANEL_INDEX_FLAG_PARAM5 at 13.
     */
    int Twid_TEXTPANEL_INDEX_TXTRSC		= 0x000E;
    /**
     * One past Twid_TEXTPANEL_INDEX_TXTRSC, so a text panel uses 15 slots, 0 to 14, the same count
     * as TEXTPANEL_0 to TEXTPANEL_14.
     */
    int Twid_TEXTPANEL_INDEX_MAX		= 0x000F;
    /** Lenght of a widget
     * @ingroup Twid
     */
    int Twid_WIDGET_PARAMS_SIZE                 = 0x77E;
    /** Size of the array containing scene layers
     * @ingroup Twid
     */
    int Twid_SCENE_SIZE				= 0x0000;
    /** Remaining size of the array containing scene layers
     * @ingroup Twid
     */
    int Twid_SCENE_REMAINING_SIZE               = -1;
    /** The width has to be computed
     * @ingroup Twid
     */
    int Twid_COMPUTE_WIDTH			= -1;
    /** Lenght of a sprite index access
     * @ingroup Twid
     */
    int Twid_SPRITE_OFFSET                      = 0;
    /** Index of the X position of the sprite
     * @ingroup Twid
     */
    int Twid_SPRITE_INDEX_SRC_X                 = 0;
    /** Index of the Y position of the sprite
     * @ingroup Twid
     */
    int Twid_SPRITE_INDEX_SRC_Y                 = Twid_SPRITE_INDEX_SRC_X+1;
    /** Index of the sprite width
     * @ingroup Twid
     */
    int Twid_SPRITE_INDEX_SRC_WIDTH		= Twid_SPRITE_INDEX_SRC_Y+1;
    /**
     * The sprite slots are chained, each one the previous plus one: X 0, Y 1, width 2, height 3,
     * so Twid_SPRITE_INDEX_MAX works out to 4. A slot inserted in the chain shifts every later
     * slot and the maximum with it.
     */
    int Twid_SPRITE_INDEX_SRC_HEIGHT            = Twid_SPRITE_INDEX_SRC_WIDTH+1;
    /** sprite index max
     * @ingroup Twid
     */
    int Twid_SPRITE_INDEX_MAX			= Twid_SPRITE_INDEX_SRC_HEIGHT+1;
    /** Lenght of a spriteline index access
     * @ingroup Twid
     */
    int Twid_SPRITELINE_OFFSET                  = 0;
    /**
     * The sprite line slots are chained from 0: block width 0, block height 1, left corner X 2 and
     * Y 3, horizontal X 4 and Y 5, horizontal tile count 6. Twid_SPRITELINE_INDEX_MAX therefore
     * comes out as 7, the same count as SL_0 to SL_6. A slot added in the middle moves all the
     * ones after it.
     */
    int Twid_SPRITELINE_INDEX_BLOCK_WIDTH       = 0;
    int Twid_SPRITELINE_INDEX_BLOCK_HEIGHT	= Twid_SPRITELINE_INDEX_BLOCK_WIDTH+1;
    int Twid_SPRITELINE_INDEX_LEFT_CORNER_SRC_X	= Twid_SPRITELINE_INDEX_BLOCK_HEIGHT+1;
    int Twid_SPRITELINE_INDEX_LEFT_CORNER_SRC_Y	= Twid_SPRITELINE_INDEX_LEFT_CORNER_SRC_X+1;
    int Twid_SPRITELINE_INDEX_HORIZONTAL_SRC_X	= Twid_SPRITELINE_INDEX_LEFT_CORNER_SRC_Y+1;
    int Twid_SPRITELINE_INDEX_HORIZONTAL_SRC_Y	= Twid_SPRITELINE_INDEX_HORIZONTAL_SRC_X+1;
    int Twid_SPRITELINE_INDEX_HORIZONTAL_NB_TILES= Twid_SPRITELINE_INDEX_HORIZONTAL_SRC_Y+1;
    int Twid_SPRITELINE_INDEX_MAX		= Twid_SPRITELINE_INDEX_HORIZONTAL_NB_TILES+1;
    /** Lenght of a color strip index access
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_OFFSET                  = 0x742;
    /** Index of the color
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_INDEX_COLOR		= 0;
    /** Index of the width (or extra space)
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_INDEX_WIDTH		= Twid_COLORSTRIP_INDEX_COLOR+1;
    /** Index of the height
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_INDEX_HEIGHT		= Twid_COLORSTRIP_INDEX_WIDTH+1;
    /** Index of horizontal margin inside the window
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_INDEX_MARGIN_H          = Twid_COLORSTRIP_INDEX_HEIGHT+1;;
    /** Index of vertical margin inside the window
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_INDEX_MARGIN_V          = Twid_COLORSTRIP_INDEX_MARGIN_H+1;
    /**
     * Chained after Twid_COLORSTRIP_INDEX_MARGIN_V 4, so it is 5. Twid_COLORSTRIP_INDEX_MAX
     * becomes 6, the count of COLORSTRIP_0 to COLORSTRIP_5.
     */
    int Twid_COLORSTRIP_INDEX_ORIENTATION       = Twid_COLORSTRIP_INDEX_MARGIN_V+1;
    /** color strip index max
     * @ingroup Twid
     */
    int Twid_COLORSTRIP_INDEX_MAX		= Twid_COLORSTRIP_INDEX_ORIENTATION+1;
    /** Lenght of a colored window index access
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_OFFSET               = 0x04;
    /** The color of the window border
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_BORDER_COLOR   = 0x0000;
    /** The color inside the window
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_INNER_COLOR    = 0x0001;
    /** the window height
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_HEIGHT         = 0x0002;
    /** The border thickness
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_THICKNESS      = 0x0003;
    /** First color
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_COLOR_1        = 0x0004;
    /** Second color
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_COLOR_2        = 0x0005;
    /** colored window index max
     * @ingroup Twid
     */
    int Twid_COLOREDWINDOW_INDEX_MAX            = 0x0006;
    /** Index of the reference of the GameData
     * @ingroup Twid
     */
    int Twid_ANIMFRAME_INDEX_GAMEDATA           = 0x0000;
    /** Index of the animNum
     * @ingroup Twid
     */
    int Twid_ANIMFRAME_INDEX_ANIMNUM		= 0x0001;
    /** Index of the text
     * @ingroup Twid
     */
    int Twid_ANIMFRAME_INDEX_TEXT_INDEX         = 0x0002;
    /** Index of the font
     * @ingroup Twid
     */
    int Twid_ANIMFRAME_INDEX_FONT		= 0x0003;
    /**
     * One past the font slot 3, so an anim frame uses 4 slots, 0 to 3.
     */
    int Twid_ANIMFRAME_INDEX_MAX                = 0x0004;
    /** Lenght of an Window
     * @ingroup Twid
     */
    int Twid_WINDOW_OFFSET                      = 0x0000;
    /** The color of the window border
     * @ingroup Twid
     */
    int Twid_WINDOW_INDEX_BORDER_COLOR		= 0x0000;
    /** The color inside the window
     * @ingroup Twid
     */
    int Twid_WINDOW_INDEX_INNER_COLOR           = 0x0001;
    /** the window height
     * @ingroup Twid
     */
    int Twid_WINDOW_INDEX_HEIGHT                = 0x0002;
    /** The border thickness
     * @ingroup Twid
     */
    int Twid_WINDOW_INDEX_THICKNESS		= 0x0003;
    /** The maximum index for a window
     * @ingroup Twid
     */
    int Twid_WINDOW_INDEX_MAX                   = 0x0004;
    /** Lenght of a arrow index access
     * @ingroup Twid
     */
    int Twid_ARROW_OFFSET                       = 0x0000;
    /** Index of the font used by the arrow
     * @ingroup Twid
     */
    int Twid_ARROW_INDEX_FONT                   = 0x0000;
    /** Index of the arrow unit (font) width
     * @ingroup Twid
     */
    int Twid_ARROW_INDEX_WIDTH                  = 0x0001;
    /** Index of the arrow unit (font) height
     * @ingroup Twid
     */
    int Twid_ARROW_INDEX_HEIGHT                 = 0x0002;
    /** Index of the BLINK_PERIOD
     * @ingroup Twid
     */
    int Twid_ARROW_INDEX_BLINK_PERIOD           = 0x0003;
    /** Maximum index of the arrow index table
     * @ingroup Twid
     */
    int Twid_ARROW_INDEX_MAX                    = 0x0004;
    /** Buttons action
     * @ingroup Twid
     */
    int Twid_BUTTON_OFFSET                      = 0x04;
    /** A sfx to play when the cursor is on the button
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_SFX                   = 0x03;
    /** the gamedata reference
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_GAMEDATA               = 0x00;
    /** The animation number
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_ANIMNUMREPOS          = 0x01;
    /** A animation number to play if cursor is on or button is clicked (depends of flags)
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_ANIMNUMCLIC           = 0x02;
    /** the margin for the windows
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_MARGIN_Y              = 0x04;
    /** A text index
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_TEXT_INDEX            = 0x05;
    /** A text RSC
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_TEXT_RSC              = 0x06;
    /** A font
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_FONT                  = 0x07;
    /**
     * Slot 9. Twid_BUTTON_INDEX_MAX 0x0A is one past it, matching the 10 values BTN_0 to BTN_9.
     * The button slots are not declared in numeric order (the sfx slot 3 comes before the game
     * data slot 0), so go by the values rather than the order of declaration.
     */
    int Twid_BUTTON_INDEX_FLAGS                 = 0x09;
    /** The maximum index for a button
     * @ingroup Twid
     */
    int Twid_BUTTON_INDEX_MAX                   = 0x0A;
    /** Progress Bar Action
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_OFFSET                 = 0x70B;
    /** The color of the window border
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_BORDER_COLOR     = 0x0000;
    /** The color inside the window
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_INNER_COLOR      = 0x0001;
    /** the window height
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_HEIGHT           = 0x0002;
    /** The border thickness
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_THICKNESS        = 0x0003;
    /** The filling color
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_FILLING_COLOR	= 0x0004;
    /** the gamedata reference
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_PGRBAR_GAMEDATA	= 0x0005;
    /** The animation number
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_PGRBAR_ANIMNUM	= 0x0006;
    /** The number of frames
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_PGRBAR_NBFRAMES	= 0x0007;
    /** The maximum index for a progress bar
     * @ingroup Twid
     */
    int Twid_PROGRESSBAR_INDEX_MAX              = 0x0008;
    /** Icon button action
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_OFFSET                 = 0x70B;
    /** A sfx to play when the cursor is on the button
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_INDEX_SFX              = 0x01;
    /** the background image data
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_INDEX_IMAGEDATA        = 0x00;
    /** the text to display
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_INDEX_TEXT_INDEX       = 0x02;
    /** A font
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_INDEX_FONT             = 0x03;
    /** flags
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_INDEX_FLAGS            = 0x04;
    /** The maximum index for an icon button
     * @ingroup Twid
     */
    int Twid_ICON_BUTTON_INDEX_MAX              = 0x05;
    /** The color of the window border
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_BORDER_COLOR		= 0x0000;
    /** The color inside the window
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_INNER_COLOR           = 0x0001;
    /** The border thickness
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_THICKNESS		= 0x0002;
    /** The button bar index
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_BBAR_INDEX            = 0x0003;
    /** the margin between the buttons
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_INTERBUTTON_MARGIN	= 0x0004;
    /** the margin for the windows
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_TEXT_MARGINX          = 0x0005;
    /** the margin for the windows
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_TEXT_MARGINY          = 0x0006;
    /** the margin for the windows
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_BBAR_MARGINY          = 0x0007;
    /** the gamedata reference of the window
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_WINDOW_GAMEDATA	= 0x0008;
    /** the animation number of the window
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_WINDOW_ANIMNUM        = 0x0009;
    /** the animation frame position of the window
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_WINDOW_FRAMEPOS	= 0x000A;
    /** The maximum index for a dialog
     * @ingroup Twid
     */
    int Twid_DIALOG_INDEX_MAX                   = 0x000B;
    /** Other buttons action
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_OFFSET                  = 0x64E;
    /** the gamedata reference
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_GAMEDATA          = 0x00;
    /** The animation number
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_ANIMNUM           = 0x01;
    /** The animation frame position when unselected
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_ANIMFRAMEPOS_UNSELECTED = 0x02;
    /** The animation frame position when selected
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_ANIMFRAMEPOS_SELECTED   = 0x03;
    /** A sfx to play when the cursor is on the button
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_SFX               = 0x04;
    /** A text index
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_TEXT_INDEX        = 0x05;
    /** A text RSC
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_TEXT_RSC          = 0x06;
    /** A font
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_FONT              = 0x07;
    /** Flags
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_FLAGS             = 0x08;
    /** The maximum index for other buttons
     * @ingroup Twid
     */
    int Twid_OTHER_BUTTONS_INDEX_MAX               = 0x09;
    /** Lenght of an editbox index access
     * @ingroup Twid
     */
    int Twid_EDITBOX_OFFSET                     = 0x716;
    /** The color of the window border
     * @ingroup Twid
     */
    int Twid_EDITBOX_INDEX_BORDER_COLOR		= 0x0000;
    /** The color inside the window
     * @ingroup Twid
     */
    int Twid_EDITBOX_INDEX_INNER_COLOR          = 0x0001;
    /** The border thickness
     * @ingroup Twid
     */
    int Twid_EDITBOX_INDEX_THICKNESS		= 0x0002;
    /** the margin for the editbox
     * @ingroup Twid
     */
    int Twid_EDITBOX_INDEX_INTERNAL_MARGINX	= 0x0003;
    /** the margin for the editbox
     * @ingroup Twid
     */
    int Twid_EDITBOX_INDEX_INTERNAL_MARGINY	= 0x0004;
    /** The maximum index for an editbox
     * @ingroup Twid
     */
    int Twid_EDITBOX_INDEX_MAX                  = 0x0005;
    /** Scroll bar action
     * @ingroup Twid
     */
    int Twid_SCROLLBAR_OFFSET                   = 0x71B;
    /**
     * Scroll bar slots take 0 to 10 in declaration order, so Twid_SCROLLBAR_INDEX_MAX is 11
     * (0x0B), as many as SCRBAR_0 to SCRBAR_10.
     */
    int Twid_SCROLLBAR_INDEX_BGD_IMG_ID         = 0x00;
    int Twid_SCROLLBAR_INDEX_BGD_INDEX          = 0x01;
    int Twid_SCROLLBAR_INDEX_VERTICAL_BGD_INDEX	= 0x02;
    int Twid_SCROLLBAR_INDEX_CURSOR_IMG_ID      = 0x03;
    int Twid_SCROLLBAR_INDEX_CURSOR_INDEX       = 0x04;
    int Twid_SCROLLBAR_INDEX_VERTICAL_CURSOR_INDEX= 0x05;
    int Twid_SCROLLBAR_INDEX_CURSOR_GAMEDATA    = 0x06;
    int Twid_SCROLLBAR_INDEX_CURSOR_ANIMNUM     = 0x07;
    int Twid_SCROLLBAR_INDEX_CURSOR_ANIMFRAMEPOS= 0x08;
    int Twid_SCROLLBAR_INDEX_CURSOR_STEP	= 0x09;
    int Twid_SCROLLBAR_INDEX_BUTTON_INDEX       = 0x0A;
    /** The maximum index for a scrollbar
     * @ingroup Twid
     */
    int Twid_SCROLLBAR_INDEX_MAX                = 0x0B;
    /** ScrollPane action
     * @ingroup Twid
     */
    int Twid_SCROLLPANE_OFFSET                  = 0x71B;
    /** The color of the window border
     * @ingroup Twid
     */
    int Twid_SCROLLPANE_INDEX_BORDER_COLOR	= 0x0000;
    /** The color inside the window
     * @ingroup Twid
     */
    int Twid_SCROLLPANE_INDEX_INNER_COLOR       = 0x0001;
    /** the width of the scrollbar
     * @ingroup Twid
     */
    int Twid_SCROLLPANE_INDEX_THICKNESS         = 0x0002;
    /** The scrollbar index
     * @ingroup Twid
     */
    int Twid_SCROLLPANE_INDEX_SCRBAR_INDEX	= 0x0003;
    /** The maximum index for a scrollpane
     * @ingroup Twid
     */
    int Twid_SCROLLPANE_INDEX_MAX               = 0x0004;
    /** Menu action
     * @ingroup Twid
     */
    int Twid_MENU_OFFSET                        = 0x71B;
    /**
     * Menu slots take 0 to 12 in declaration order. Twid_MENU_INDEX_MAX 13 (0x0D) counts them, as
     * MEN_0 to MEN_12 do.
     */
    int Twid_MENU_INDEX_ARROW_INDEX             = 0x00;
    int Twid_MENU_INDEX_BGD_IMG_ID              = 0x01;
    int Twid_MENU_INDEX_SPRITELINE_INDEX        = 0x02;
    int Twid_MENU_INDEX_BUTTON_INDEX		= 0x03;
    int Twid_MENU_INDEX_MAIN_FONT               = 0x04;
    int Twid_MENU_INDEX_SECOND_FONT             = 0x05;
    int Twid_MENU_INDEX_LEFT_BTN_INDEX          = 0x06;
    int Twid_MENU_INDEX_RIGHT_BTN_INDEX         = 0x07;
    int Twid_MENU_INDEX_HORIZ_ARROW_OFFSET	= 0x08;
    int Twid_MENU_INDEX_UP_BTN_INDEX            = 0x09;
    int Twid_MENU_INDEX_DOWN_BTN_INDEX          = 0x0A;
    int Twid_MENU_INDEX_WINDOW_COLOR            = 0x0B;
    int Twid_MENU_INDEX_CURSOR_COLOR            = 0x0C;
    /** The maximum index for a menu
     * @ingroup Twid
     */
    int Twid_MENU_INDEX_MAX                     = 0x0D;
    /** Keyboard action
     * @ingroup Twid
     */
    int Twid_KEYBOARD_OFFSET                    = 0x71B;
    /** the gamedata reference
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_GAMEDATA            = 0x00;
    /** The animation number
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_ANIMNUM             = 0x01;
    /** The editbox index
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_INPUT_INDEX         = 0x02;
    /** How many zones
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_NB_ZONES            = 0x03;
    /** The animation frame position, where all the numbers are animated
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_ANIMFRAMEPOS        = 0x04;
    /** Offset index of the text that this keyboard is describing
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_TEXT_OFFET          = 0x05;
    /** The maximum index for a keyboard
     * @ingroup Twid
     */
    int Twid_KEYBOARD_INDEX_MAX                 = 0x06;
    /** Tabbed pane action
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_OFFSET                  = 0x71B;
    /**
     * Tabbed pane slots are written in decimal, 0 to 7, unlike the hex used by the other families.
     * Twid_TABBEDPANE_INDEX_MAX 0x08 is one past the last.
     */
    int Twid_TABBEDPANE_INDEX_BORDER_COLOR      = 0;
    int Twid_TABBEDPANE_INDEX_INNER_COLOR	= 1;
    int Twid_TABBEDPANE_INDEX_THICKNESS		= 2;
    /** space between the textMargin of each tab
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_INDEX_TEXT_MARGINX	= 3;
    /** space between the textMargin of each tab
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_INDEX_TEXT_MARGINY	= 4;
    /** horizontal margin of the arrows
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_INDEX_ARROW_MARGINX	= 5;
    /** The color inside the selected tab
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_INDEX_INNER_COLOR_SELECTED	= 6;
    /** The thickness under the tabs
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_INDEX_UNDER_TAB_THICKNESS	= 7;
    /** Max Index
     * @ingroup Twid
     */
    int Twid_TABBEDPANE_INDEX_MAX               = 0x08;
    /** Vertical progress bar
     * @ingroup Twid
     */
    int Twid_FLAG_PGRBAR_VERTICAL               = (0x01<<26);
    /** Only one option is highlighted
     * @ingroup Twid
     */
    int Twid_FLAG_ONE_OPT_HIGHLIGHTED		= (0x01<<25);
    /** Inferior round
     * @ingroup Twid
     */
    int Twid_FLAG_INFERIOR_ROUND		= (0x01<<24);
    /** Use a hotspot
     * @ingroup Twid
     */
    int Twid_FLAG_USE_HOTSPOT                   = (0x01<<27);
    /** Animate with zoom
     * @ingroup Twid
     */
    int Twid_FLAG_ANIMATE_WITH_ZOOM             = (0x01<<29);
    /** the indicator of the writing position is blinking
     * @ingroup Twid
     */
    int Twid_FLAG_BLINK				= (0x01<<15);
    /** the arrow is blinking
     * @ingroup Twid
     */
    int Twid_FLAG_BLINK_ARROW                   = (0x01<<8);
    /** center the widget inside the windows
     * @ingroup Twid
     */
    int Twid_FLAG_CENTER_IN_X                   = (0x01<<13);
    /** center the widget inside the windows
     * @ingroup Twid
     */
    int Twid_FLAG_CENTER_IN_Y                   = (0x01<<14);
    /** center the widget inside the windows
     * @ingroup Twid
     */
    int Twid_FLAG_CENTER			= Twid_FLAG_CENTER_IN_X | Twid_FLAG_CENTER_IN_Y;
    /** Flag that indicates that the widget only deletes
     * @ingroup Twid
     */
    int Twid_FLAG_DELETE_ONLY                   = 0x00020000;
    /** Flag that indicates that the widget won't take care of previously printed background text
     * @ingroup Twid
     */
    int Twid_FLAG_NO_BG				= 0x00010000;
    /** Flag that indicates that the widget has no corner
     * @ingroup Twid
     */
    int Twid_FLAG_NO_CORNER			= 0x00400000;
    /** Flag that indicates that the widget has no cursor
     * @ingroup Twid
     */
    int Twid_FLAG_NO_CURSOR			= 0x00800000;
    /** Flag that indicates that the widget is active
     * @ingroup Twid
     */
    int Twid_FLAG_ACTIVE                        = (0x01<<0);
    /** Flag that indicates that the widget is ready to display
     * @ingroup Twid
     */
    int Twid_FLAG_DISPLAY                       = (0x01<<1);
    /** Flag that indicates that the width of the widget is equal to the dim size
     * @ingroup Twid
     */
    int Twid_FLAG_ALIGN_VERTICAL                = (0x01<<2);
    /** Flag that indicates that the width of the widget is equal to the dim size
     * @ingroup Twid
     */
    int Twid_FLAG_ALIGN_HORIZONTAL              = (0x01<<3);
    /** Up arrow
     * @ingroup Twid
     */
    int Twid_FLAG_ARROW_UP			= (0x01<<4);
    /** Down arrow
     * @ingroup Twid
     */
    int Twid_FLAG_ARROW_DOWN                    = (0x01<<6);
    /** Left arrow
     * @ingroup Twid
     */
    int Twid_FLAG_ARROW_LEFT                    = (0x01<<5);
    /** Right arrow
     * @ingroup Twid
     */
    int Twid_FLAG_ARROW_RIGHT                   = (0x01<<7);
    /** Flag that indicates that the widget is aligned to the right
     * @ingroup Twid
     */
    int Twid_FLAG_RIGHT_IN_X			= (0x01<<28);
    /** Flag that indicates that the widget's content has to be scroll to the right
     * @ingroup Twid
     */
    int Twid_FLAG_SCROLL_TO_RIGHT               = 0x00000200;
    /** Flag that indicates that the widget's content has to be scroll to the left
     * @ingroup Twid
     */
    int Twid_FLAG_SCROLL_TO_LEFT                = 0x00000400;
    /** Flag that indicates that the widget's content has to be scroll to the up
     * @ingroup Twid
     */
    int Twid_FLAG_SCROLL_TO_UP                  = 0x00001000;
    /** Flag that indicates that the widget's content has to be scroll to the down
     * @ingroup Twid
     */
    int Twid_FLAG_SCROLL_TO_DOWN                = 0x00000800;
    /** Flag that indicates that the widget's content scrolls automatically
     * @ingroup Twid
     */
    int Twid_FLAG_AUTOSCROLL			= (0x01<<30);
    /** Flag that indicates that the widget has to be flip horizontally
     * @ingroup Twid
     */
    int Twid_FLAG_FLIP_H                        = 0x00040000;
    /** Flag that indicates that the widget has to be flip vertically
     * @ingroup Twid
     */
    int Twid_FLAG_FLIP_V                        = 0x00080000;
    /** Flag that indicates that the widget has to be rotated by 90 degrees
     * @ingroup Twid
     */
    int Twid_FLAG_ROT90                         = 0x00100000;
    /** Flag that indicates that the widget has to be rotated by 270 degrees
     * @ingroup Twid
     */
    int Twid_FLAG_ROT270                        = 0x00200000;
    /** Flag that indicates that the widget is involved in a drag and drop
     * @ingroup Twid
     */
    int Twid_FLAG_NOACTIONONDRAGGER		= 0x80000000;

    /** Index constants for each widget family
     * @ingroup Twid
     */
    int ARR_0                                   = 0;
    /**
     * ARR_0 to ARR_3 are four values, the same as Twid_ARROW_INDEX_MAX 4. Each run below restarts
     * at 0 and has as many values as the count noted for it, so one added slot means one added
     * constant at the end of its run.
     */
    int ARR_1                                   = 1;
    int ARR_2                                   = 2;
    int ARR_3                                   = 3;
    /**
     * BTN_0 to BTN_9 are 10 values, the same as Twid_BUTTON_INDEX_MAX.
     */
    int BTN_0                                   = 0;
    int BTN_1                                   = 1;
    int BTN_2                                   = 2;
    int BTN_3                                   = 3;
    int BTN_4                                   = 4;
    int BTN_5                                   = 5;
    int BTN_6                                   = 6;
    int BTN_7                                   = 7;
    int BTN_8                                   = 8;
    int BTN_9                                   = 9;
    /**
     * COLORSTRIP_0 to COLORSTRIP_5 are 6 values, the same as Twid_COLORSTRIP_INDEX_MAX.
     */
    int COLORSTRIP_0                            = 0;
    int COLORSTRIP_1                            = 1;
    int COLORSTRIP_2                            = 2;
    int COLORSTRIP_3                            = 3;
    int COLORSTRIP_4                            = 4;
    int COLORSTRIP_5                            = 5;
    /**
     * COLWND_0 to COLWND_5 are 6 values, the same as Twid_COLOREDWINDOW_INDEX_MAX.
     */
    int COLWND_0                                = 0;
    int COLWND_1                                = 1;
    int COLWND_2                                = 2;
    int COLWND_3                                = 3;
    int COLWND_4                                = 4;
    int COLWND_5                                = 5;
    /**
     * DLG_0 to DLG_10 are 11 values, the same as Twid_DIALOG_INDEX_MAX 0x0B.
     */
    int DLG_0                                   = 0;
    int DLG_1                                   = 1;
    int DLG_2                                   = 2;
    int DLG_3                                   = 3;
    int DLG_4                                   = 4;
    int DLG_5                                   = 5;
    int DLG_6                                   = 6;
    int DLG_7                                   = 7;
    int DLG_8                                   = 8;
    int DLG_9                                   = 9;
    int DLG_10                                  = 10;
    /**
     * EBOX_0 to EBOX_4 are 5 values, the same as Twid_EDITBOX_INDEX_MAX.
     */
    int EBOX_0                                  = 0;
    int EBOX_1                                  = 1;
    int EBOX_2                                  = 2;
    int EBOX_3                                  = 3;
    int EBOX_4                                  = 4;
    /**
     * ICONBTN_0 to ICONBTN_4 are 5 values, the same as Twid_ICON_BUTTON_INDEX_MAX.
     */
    int ICONBTN_0                               = 0;
    int ICONBTN_1                               = 1;
    int ICONBTN_2                               = 2;
    int ICONBTN_3                               = 3;
    int ICONBTN_4                               = 4;
    /**
     * KBD_0 to KBD_5 are 6 values, the same as Twid_KEYBOARD_INDEX_MAX.
     */
    int KBD_0                                   = 0;
    int KBD_1                                   = 1;
    int KBD_2                                   = 2;
    int KBD_3                                   = 3;
    int KBD_4                                   = 4;
    int KBD_5                                   = 5;
    /**
     * MEN_0 to MEN_12 are 13 values, the same as Twid_MENU_INDEX_MAX.
     */
    int MEN_0                                   = 0;
    int MEN_1                                   = 1;
    int MEN_2                                   = 2;
    int MEN_3                                   = 3;
    int MEN_4                                   = 4;
    int MEN_5                                   = 5;
    int MEN_6                                   = 6;
    int MEN_7                                   = 7;
    int MEN_8                                   = 8;
    int MEN_9                                   = 9;
    int MEN_10                                  = 10;
    int MEN_11                                  = 11;
    int MEN_12                                  = 12;
    /**
     * OTHBTN_0 to OTHBTN_8 are 9 values, the same as Twid_OTHER_BUTTONS_INDEX_MAX.
     */
    int OTHBTN_0                                = 0;
    int OTHBTN_1                                = 1;
    int OTHBTN_2                                = 2;
    int OTHBTN_3                                = 3;
    int OTHBTN_4                                = 4;
    int OTHBTN_5                                = 5;
    int OTHBTN_6                                = 6;
    int OTHBTN_7                                = 7;
    int OTHBTN_8                                = 8;
    /**
     * PRGBAR_0 to PRGBAR_7 are 8 values, the same as Twid_PROGRESSBAR_INDEX_MAX.
     */
    int PRGBAR_0                                = 0;
    int PRGBAR_1                                = 1;
    int PRGBAR_2                                = 2;
    int PRGBAR_3                                = 3;
    int PRGBAR_4                                = 4;
    int PRGBAR_5                                = 5;
    int PRGBAR_6                                = 6;
    int PRGBAR_7                                = 7;
    /**
     * SCRBAR_0 to SCRBAR_10 are 11 values, the same as Twid_SCROLLBAR_INDEX_MAX.
     */
    int SCRBAR_0                                = 0;
    int SCRBAR_1                                = 1;
    int SCRBAR_2                                = 2;
    int SCRBAR_3                                = 3;
    int SCRBAR_4                                = 4;
    int SCRBAR_5                                = 5;
    int SCRBAR_6                                = 6;
    int SCRBAR_7                                = 7;
    int SCRBAR_8                                = 8;
    int SCRBAR_9                                = 9;
    int SCRBAR_10                               = 10;
    /**
     * SCRPAN_0 to SCRPAN_3 are 4 values, the same as Twid_SCROLLPANE_INDEX_MAX.
     */
    int SCRPAN_0                                = 0;
    int SCRPAN_1                                = 1;
    int SCRPAN_2                                = 2;
    int SCRPAN_3                                = 3;
    /**
     * SL_0 to SL_6 are 7 values, the same as Twid_SPRITELINE_INDEX_MAX.
     */
    int SL_0                                    = 0;
    int SL_1                                    = 1;
    int SL_2                                    = 2;
    int SL_3                                    = 3;
    int SL_4                                    = 4;
    int SL_5                                    = 5;
    int SL_6                                    = 6;
    /**
     * SPR_0 to SPR_3 are 4 values, the same as Twid_SPRITE_INDEX_MAX.
     */
    int SPR_0                                   = 0;
    int SPR_1                                   = 1;
    int SPR_2                                   = 2;
    int SPR_3                                   = 3;
    /**
     * TABPAN_0 to TABPAN_7 are 8 values, the same as Twid_TABBEDPANE_INDEX_MAX.
     */
    int TABPAN_0                                = 0;
    int TABPAN_1                                = 1;
    int TABPAN_2                                = 2;
    int TABPAN_3                                = 3;
    int TABPAN_4                                = 4;
    int TABPAN_5                                = 5;
    int TABPAN_6                                = 6;
    int TABPAN_7                                = 7;
    /**
     * TAB_0 to TAB_4 are 5 values, the same as Twid_TABLE_INDEX_MAX.
     */
    int TAB_0                                   = 0;
    int TAB_1                                   = 1;
    int TAB_2                                   = 2;
    int TAB_3                                   = 3;
    int TAB_4                                   = 4;
    /**
     * TEXTCOL_0 to TEXTCOL_8 are 9 values, the same as Twid_TEXTCOLUMN_INDEX_MAX.
     */
    int TEXTCOL_0                               = 0;
    int TEXTCOL_1                               = 1;
    int TEXTCOL_2                               = 2;
    int TEXTCOL_3                               = 3;
    int TEXTCOL_4                               = 4;
    int TEXTCOL_5                               = 5;
    int TEXTCOL_6                               = 6;
    int TEXTCOL_7                               = 7;
    int TEXTCOL_8                               = 8;
    /**
     * TEXTPANEL_0 to TEXTPANEL_14 are 15 values, the same as Twid_TEXTPANEL_INDEX_MAX.
     */
    int TEXTPANEL_0                             = 0;
    int TEXTPANEL_1                             = 1;
    int TEXTPANEL_2                             = 2;
    int TEXTPANEL_3                             = 3;
    int TEXTPANEL_4                             = 4;
    int TEXTPANEL_5                             = 5;
    int TEXTPANEL_6                             = 6;
    int TEXTPANEL_7                             = 7;
    int TEXTPANEL_8                             = 8;
    int TEXTPANEL_9                             = 9;
    int TEXTPANEL_10                            = 10;
    int TEXTPANEL_11                            = 11;
    int TEXTPANEL_12                            = 12;
    int TEXTPANEL_13                            = 13;
    int TEXTPANEL_14                            = 14;
    /**
     * WND_0 to WND_3 are 4 values, the same as Twid_WINDOW_INDEX_MAX.
     */
    int WND_0                                   = 0;
    int WND_1                                   = 1;
    int WND_2                                   = 2;
    int WND_3                                   = 3;
}
