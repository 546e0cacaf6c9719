package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_IMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.MultiSprite.T_IAnim;
import com.Garsazo.Tools.MultiSprite.T_IResource;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.T_IWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Every member here is static, so all state lives in the class fields and is shared by every
 * caller; there is no per-instance data.
 */
public class T_CMisc implements
        T_IResource,
        T_IMisc,
        T_IWidget,
        T_IAnim,
        P_IPlatform,
        P_ISprite,
		P_IMath
{

    //-Extern-Def----------------------------------------------------------+

    public static  int     Tmis_sClipFlags;
    /**
     * Accumulated clip offsets moved by Tmis_FillScreen: each call that returns true adds
     * Tmis_sFillOffset times scene height over scene width to both, so the two grow at the same
     * rate.
     */
    public static  int     Tmis_sClipOffsetX;
    public static  int     Tmis_sClipOffsetY;
    /**
     * Step used by Tmis_FillScreen; it is lowered by 2 on each active call while above 3 and set
     * to 0 once the left edge passes half the scene width.
     */
    public static  int     Tmis_sFillOffset;

    /**
     * Current pattern scroll position in pixels. Tmis_ScrollPattern sends X back to -_patternWidth
     * once it reaches 0 or more, and sends Y back to 0 once it falls to -_patternHeight or below,
     * so each stays within about one pattern cell.
     */
    public static  int     Tmis_sScrollX;
    public static  int     Tmis_sScrollY;
    /**
     * Amounts added to the scroll position on each Tmis_ScrollPattern call; Tmis_InitScrollPattern
     * stores the Y speed negated, so a positive argument makes Tmis_sScrollY decrease.
     */
    public static  int     Tmis_sScrollSpeedX;
    public static  int     Tmis_sScrollSpeedY;

    public static  int     Tmis_sShakeTimeX;
    public static  int     Tmis_sShakeTimeY;
    public static  int     Tmis_sCameraShakeX;
    public static  int     Tmis_sCameraShakeY;

    /**
     * Clock read by Tmis_DrawSinusoidalImage; multiplied by that method's speed argument it gives
     * the wave phase, so the wave only moves as this value changes between calls.
     */
    public static  int     Tmis_sClock;

    /**
     * Bit mask of held keys built by Tmis_CheckPressed. Bits 1, 2, 4 and 8 are the directions,
     * where a new press clears the opposite one; 16, 32, 64 and 128 are other keys.
     * Tmis_CheckPointer can replace the whole mask with a single direction bit.
     */
    public static  int     Tmis_sCurrentKeys;
    public static  int     Tmis_sPreviousKeys;
    /**
     * These masks only gain bits inside this class: each press in Tmis_CheckPressed ORs its bits
     * into the pressed mask and each release ORs into the released mask, and no method here clears
     * them.
     */
    public static  int     Tmis_sModifiedKeyPressed;
    public static  int     Tmis_sModifiedKeyReleased;
    /**
     * Raw event code of the latest press, or 109 and 108 for a pointer hit on the left or right
     * softkey zone and 19 to 22 for the direction zones; Tmis_sHasKeyPressed becomes true together
     * with it.
     */
    public static  int     Tmis_sLastKey;
    public static  boolean Tmis_sHasKeyPressed;

    public static  int     Tmis_sLastKeysPressed;
    public static  int     Tmis_sCurrentKeysReleased;

    /**
     * Zone ids of the softkeys, or -1 when unassigned. Tmis_CheckPointer compares hit zone ids
     * with them, Tmis_CheckSoftkeysZones skips the pointer when both are -1, and
     * Tmis_InitSoftkeysZones counts each one that is not -1.
     */
    public static  int     Tmis_sLeftSoftkey;
    public static  int     Tmis_sRightSoftkey;
    public static  int     Tmis_sDebugShow;

    /**
     * Full screen size. Tmis_AdjustSceneDimension positions against it when its anchor is 0 and
     * falls back to it for a scene size of 0 or less; Tmis_FillWithPattern resets the clip to it.
     */
    public static  int     Tmis_SCREEN_WIDTH;
    public static  int     Tmis_SCREEN_HEIGHT;

    // scene's dim. function of resolution & touchscr
    public static  int     Tmis_SCENE_POS_X;
    /**
     * Scene origin on screen and scene size. Helpers such as Tmis_Copy, Tmis_DrawRect,
     * Tmis_DrawLine and Tmis_DisplayNumber add the origin to scene-relative coordinates, and
     * Tmis_ComputePosition aligns images against the size.
     */
    public static  int     Tmis_SCENE_POS_Y;
    public static  int     Tmis_SCENE_WIDTH;
    public static  int     Tmis_SCENE_HEIGHT;

    // bounding box of the last drawn animation frame
    public static  int     Tmis_ANIM_X;
    /**
     * Written only by Tmis_DrawSprites when the frame has sprites: X and Y are the top-left corner
     * and W and H the size of the box around every masked-in sprite, mirror copies included. A
     * frame with no sprites leaves the values from the previous call.
     */
    public static  int     Tmis_ANIM_Y;
    public static  int     Tmis_ANIM_W;
    public static  int     Tmis_ANIM_H;

    //----------------------------------------------------------------------+

    //-Tmis_Copy-----------------------------------------------------------+

    static int Tmis_Copy
    (
        P_CGraphics  _g,
        P_CImage     _src,
        byte     _anchor,
        int      _offsetY
    )
    {
        // Anchors the whole image inside the scene and draws it at the scene origin plus that
        // position, with _offsetY added to Y only. A null graphics skips drawing but still returns
        // the packed position, so the call can be used to measure placement; the returned word
        // never includes _offsetY.
        int wordState = 0;
        int srcW      = P_CImage.dvaGetImgWidth(_src);
        int srcH      = P_CImage.dvaGetImgHeight(_src);


        // ----------------------------------------------------------------
        // 1 - computes position
        // ----------------------------------------------------------------
        wordState = Tmis_ComputePosition(srcW, srcH, _anchor);
        // The (short) casts restore the signed 16-bit halves, so negative positions survive the
        // packing: a 40-pixel wide scene with an 80-pixel image centered gives X = (40 - 80) >> 1
        // = -20, stored as 0xFFEC and read back as -20.
        int dstX = (int) ((short) wordState);
        int dstY = (int) ((short) (wordState >> 16)) + _offsetY;

        // ----------------------------------------------------------------
        // 2 - draws
        // ----------------------------------------------------------------
        if (_g != null)
            {
                // The scene origin is added here, not in Tmis_ComputePosition, so the packed
                // result stays relative to the scene.
                P_CGraphics.dvaDrawImage(_g,
                                    _src,
                                    (Tmis_SCENE_POS_X + dstX),
                                    (Tmis_SCENE_POS_Y + dstY),
                                    20 );
            }


        // ----------------------------------------------------------------
        // 3 - returns position
        // ----------------------------------------------------------------
        return (wordState);
    }

    //---------------------------------------------------------------------|

    //-Tmis_Copy2-----------------------------------------------------------+

    static int Tmis_Copy2
    (
        P_CGraphics  _g,
        P_CImage     _src,
        int      _srcW,
        int      _srcH,
        byte     _anchor,
        int      _offsetY
    )
    {
        // Same as Tmis_Copy, except the size used for anchoring comes from the caller instead of
        // the image, which lets a region of a different size be positioned; the full image is
        // still drawn at that position.
        int wordState = 0;
        int srcW      = _srcW;
        int srcH      = _srcH;


        // ----------------------------------------------------------------
        // 1 - computes position
        // ----------------------------------------------------------------
        wordState = Tmis_ComputePosition(srcW, srcH, _anchor);
        // Same sign-restoring unpack as in Tmis_Copy; _offsetY again shifts only the drawn Y.
        int dstX = (int) ((short) wordState);
        int dstY = (int) ((short) (wordState >> 16)) + _offsetY;

        // ----------------------------------------------------------------
        // 2 - draws
        // ----------------------------------------------------------------
        if (_g != null)
            {
                P_CGraphics.dvaDrawImage( _g,
                                     _src,
                                     (Tmis_SCENE_POS_X + dstX),
                                     (Tmis_SCENE_POS_Y + dstY),
                                     20 );
            }


        // ----------------------------------------------------------------
        // 3 - returns position
        // ----------------------------------------------------------------
        return (wordState);
    }

    //---------------------------------------------------------------------|

    //-Tmis_ComputePosition------------------------------------------------+

    // returns position packed as (y << 16) | x
    public static int Tmis_ComputePosition
    (
        int         _srcW,
        int         _srcH,
        int         _anchor
    )
    {
        // An axis whose anchor bits are both clear stays at 0, the same as left or top. Example:
        // with a 240x320 scene, a 40x20 image and anchor 0xE, X is centered at (240 - 40) >> 1 =
        // 100 and Y is bottom-aligned at 320 - 20 = 300, returned as (300 << 16) | 100.
        int dstX = 0;
        int dstY = 0;

        // horizontal: 0x8 = left, 0x2 = right, both = centered
        if ((_anchor & 0xA) == 0xA)
            dstX = (Tmis_SCENE_WIDTH - _srcW) >> 1;
        else if ((_anchor & 0x8) != 0)
            dstX = 0;
        else if ((_anchor & 0x2) != 0)
            dstX = (Tmis_SCENE_WIDTH - _srcW);

        // vertical: 0x1 = top, 0x4 = bottom, both = centered
        if ((_anchor & 0x5) == 0x5)
            dstY = (Tmis_SCENE_HEIGHT - _srcH) >> 1;
        else if ((_anchor & 0x1) != 0)
            dstY = 0;
        else if ((_anchor & 0x4) != 0)
            dstY = (Tmis_SCENE_HEIGHT - _srcH);

        // Each half is masked to 16 bits so a negative X cannot spill sign bits into Y; readers
        // must sign-extend each half with a (short) cast, as Tmis_Copy and Tmis_Copy2 do.
        return (((dstY & 0xFFFF) << 16) | (dstX & 0xFFFF));
    }

    //---------------------------------------------------------------------|

    //-Tmis_esingInOut|----------------------------------------------------+

    public static int Tmis_esingInOut
    (
        int _x
    ) {
        // Maps an 8.8 fixed-point input to an 8.8 output. Inputs of 0 or less give 0 and inputs of
        // 0x100 or more give 0x100; in between the value is x times x, then times (0x300 - 2x),
        // both products taken with P_CFixed.__FX8_MUL.
        int r = 0x100;

        if (_x <= 0)
            r = 0x0;
        else
        if (_x < 0x100)
        {
            r = P_CFixed.__FX8_MUL(_x, _x);
            r = P_CFixed.__FX8_MUL(r, 3 * 0x100 - 2 * _x);
        }

        return r;


    }

    //---------------------------------------------------------------------|

    //-Tmis_FillWithPattern------------------------------------------------+

    public static void Tmis_FillWithPattern
    (
        P_CGraphics    _g,
        int       _x,
        int       _y,
        int       _width,
        int       _height,
        P_CImage       _pattern,
        int       _patternIndex,
        int       _patternWidth,
        int       _patternHeight
    )
    {
        // Tiles one pattern cell over a scene-relative rectangle. The cell is column _patternIndex
        // of a horizontal strip, so its source X is _patternIndex * _patternWidth and its source Y
        // is 0. The clip is narrowed to the rectangle first and afterwards reset to the full
        // screen, not to any clip the caller had set.
        int h = 0;
        int v = 0;
        int startX = _x + Tmis_SCENE_POS_X;
        int startY = _y + Tmis_SCENE_POS_Y;
        int patternOffset = (_patternIndex * _patternWidth);

        // ----------------------------------------------------------------
        // 1 - clips to area and tiles pattern
        // ----------------------------------------------------------------
        P_CGraphics.dvaClipRect(_g, startX, startY, _width, _height);

        // Tiles start at the top-left corner and step by whole cells until the rectangle edge is
        // passed, and the clip trims the last row and column. Example: width 100 with 32-pixel
        // cells draws columns at 0, 32, 64 and 96, the last one showing 4 pixels. Both cell sizes
        // must be positive, otherwise the loops never advance.
        for (v = startY; v < (startY + _height); v += _patternHeight)
            {
                for (h = startX; h < (startX + _width); h += _patternWidth)
                {
                    P_CGraphics.dvaDrawRegion(_g,
                                         _pattern,
                                         h,
                                         v,
                                         20,
                                         patternOffset,
                                         0,
                                         _patternWidth,
                                         _patternHeight,
                                         0);
                }
            }


        // ----------------------------------------------------------------
        // 2 - finalizes
        // ----------------------------------------------------------------
        P_CGraphics.dvaSetClip(_g, 0, 0, Tmis_SCREEN_WIDTH, Tmis_SCREEN_HEIGHT);


    }

    //---------------------------------------------------------------------|

    /*----------------------------------------------------------------------+
    |   INPUT SERVER                                                        |
    +----------------------------------------------------------------------*/


    //-Tmis_ResetInputs----------------------------------------------------+

    public static void Tmis_ResetInputs() {
        // Returns every input source to idle: held keys through T_CKeyManager, both softkey ids to
        // -1, the pointer, the menu's current widget and custom drag markers (-1 meaning none),
        // the per-tick press and release drag distances, and pending widget events. Key masks
        // stored in this class beyond what the reset helpers clear are not touched here.
        T_CKeyManager.Tkm_ResetKeys();
        __Tmis_ResetSoftkeys();
        T_CPointer.Tptr_Reset();
        T_CMenu.Tmen_sCurrentWidget = -1;
        T_CMenu.Tmen_sCustomCurrentDragged = -1;
        T_CMenu.Tmen_sTickPressedDistY = 0;
        T_CMenu.Tmen_sTickPressedDistX = 0;
        T_CMenu.Tmen_sTickReleasedDistY = 0;
        T_CMenu.Tmen_sTickReleasedDistX = 0;


        cWidgetManager.wm_resetWidgetEvents();
    }

    //---------------------------------------------------------------------|

    // ---------------------------------------------------------------------
    // Resets all key states to released (internal use only)
    // ---------------------------------------------------------------------

    //-Tmis_ResetKey-------------------------------------------------------+

    public static void Tmis_ResetKey() {
        // Clears only the held-key mask, the last key, the press flag and the softkey ids; the
        // previous-key mask and the accumulated pressed and released masks keep their values.
        Tmis_sCurrentKeys  = 0;
        Tmis_sLastKey      = 0;
        Tmis_sHasKeyPressed = false;

        __Tmis_ResetSoftkeys();
    }

    //---------------------------------------------------------------------|

    // ---------------------------------------------------------------------
    // manages each key's state
    // ---------------------------------------------------------------------

    //-Tmis_CheckPressed---------------------------------------------------+

    static void Tmis_CheckPressed
    (
        int        _event,
        boolean    _pressed
    )
    {
        // Folds one key event into the static key state. A press starts from the held-key mask; a
        // release starts from the accumulated released mask, so releases pile up in
        // Tmis_sModifiedKeyReleased while the held mask loses just the released key's bits.
        int     oldKey        = 0;
        int     curKey        = 0;
        int     newKey        = 0;


        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        if (_pressed)
            {
                oldKey = Tmis_sCurrentKeys;
            }
        else
            {
                oldKey = Tmis_sModifiedKeyReleased;
            }

        // ----------------------------------------------------------------
        // 2 - maps key code to key bits
        // ----------------------------------------------------------------
        switch(_event)
        {
            // Some codes set two direction bits at once (5 = 1|4, 9 = 1|8, 6 = 2|4, 10 = 2|8), so
            // a single event can hold two directions.
            case -28:
                curKey = 5;
                break;

            case -27:
                curKey = 9;
                break;

            case 7:
                curKey = 128;
                break;

            // Three different codes share bit 16, so in the mask they act as one key.
            case 12:
            case 23:
            case 66:
                curKey = 16;
                break;

            case 14:
                curKey = 6;
                break;

            case 16:
                curKey = 10;
                break;

            case 17:
                curKey = 32;
                break;

            case 18:
                curKey = 64;
                break;

            case 19:
                curKey = 1;
                break;

            case 20:
                curKey = 2;
                break;

            case 21:
                curKey = 4;
                break;

            case 22:
                curKey = 8;
                break;

            // These two codes never change any mask: a press only records the code as the last key
            // and sets the press flag, and a release returns with no effect.
            case 108:
            case 109:
                // softkeys: only record the event
                if (_pressed)
                {
                    Tmis_sHasKeyPressed = true;
                    Tmis_sLastKey       = _event;
                }
                return;

            // Codes not listed leave curKey at 0: a press still sets the press flag and last key
            // but adds no bit, and a release leaves both masks unchanged.
            default:
                break;
        }
        newKey = oldKey;

        // Both press and release keep newKey seeded from oldKey, so one event only adds or removes
        // its own bits.
        if (_pressed)
            {
                Tmis_sHasKeyPressed = true;
                Tmis_sLastKey       = _event;
                newKey            |= curKey;


                // a newly pressed direction cancels its opposite
                if ((newKey & 0xF) != 0)
                    {
                        if (((oldKey & 4)    != 0)
                            && ((curKey & 8)  != 0))
                            {
                                newKey &= ~4;
                            }
                        else if (((oldKey & 8)  != 0)
                            && ((curKey & 4)    != 0))
                            {
                                newKey &= ~8;
                            }


                        if (((oldKey & 1)  != 0)
                            && ((curKey & 2) != 0))
                            {
                                newKey &= ~1;
                            }
                        else if (((oldKey & 2)  != 0)
                            && ((curKey & 1)    != 0))
                            {
                                newKey &= ~2;
                            }

                    }

                // The pressed mask records every bit pressed through this path, including a bit
                // just cancelled from the held mask.
                Tmis_sModifiedKeyPressed |= curKey;

                Tmis_sCurrentKeys = newKey;

            }
        else
            {
                // On release newKey is the released mask plus this key's bits, so
                // Tmis_sModifiedKeyReleased grows by one key per release.
                newKey  |= curKey;

                // Only the released key's bits leave the held mask, so a second key held at the
                // same time stays set.
                Tmis_sCurrentKeys       &= ~curKey;
                Tmis_sModifiedKeyReleased = newKey;
            }


    }

    //---------------------------------------------------------------------|

    /*----------------------------------------------------------------------+
    |   SOFTKEYS                                                            |
    +----------------------------------------------------------------------*/


    // ---------------------------------------------------------------------
    // softkeys functions
    // ---------------------------------------------------------------------
    public static void Tmis_ResetSoftkeys() {
        // Same effect as __Tmis_ResetSoftkeys: -1 marks both zone ids unassigned, which makes
        // Tmis_CheckSoftkeysZones skip the pointer and Tmis_InitSoftkeysZones add no zones.
        Tmis_sRightSoftkey = -1;
        Tmis_sLeftSoftkey  = -1;
    }

    //---------------------------------------------------------------------|

    //-Tmis_InitSoftkeysZones
    //---------------------------------------------------------------+

    static int Tmis_InitSoftkeysZones
    (
        T_CRect     _rectList,
        int       _zonesNb
    )
    {
        // Returns the caller's zone count plus one for each assigned softkey. Example: 3 zones
        // with both softkeys set give 5; with neither set the result stays 3.
        if (Tmis_sRightSoftkey != -1)
            {
                ++_zonesNb;

            }

        if (Tmis_sLeftSoftkey != -1)
            {
                ++_zonesNb;

            }


        return (_zonesNb);


    }

    //---------------------------------------------------------------------|

    //-Tmis_FreeSoftkeysZones----------------------------------------------+

    static void Tmis_FreeSoftkeysZones
    (
        T_CRect _rectList
    )
    {
        // Hands the list to T_CRect.Trec_free; __Tmis_FreeSoftkeysZones does exactly the same.
        T_CRect.Trec_free(_rectList);

    }

    //---------------------------------------------------------------------|

    //-Tmis_CheckSoftkeysZones---------------------------------------------+

    static int Tmis_CheckSoftkeysZones
    (
        T_CRect      _rectList
    )
    {
        // Returns the zone id found by Tmis_CheckPointer, or -1 when the list is null or both
        // softkey ids are -1; in those cases the pointer is not read and no key state changes.
        int         softkeyCol = -1;
        boolean     softkeys   = false;

        // ----------------------------------------------------------------
        // 1 - inits
        // ----------------------------------------------------------------
        if (_rectList != null)
            {
                // One assigned softkey is enough to enable the pointer test; the list itself may
                // hold other zones too.
                if ((Tmis_sRightSoftkey != -1)
                    || (Tmis_sLeftSoftkey != -1))
                    {
                        softkeys = true;

                    }
                else
                    {
                        softkeys = false;
                    }
            }
        else
            {
                softkeys = false;
            }

        // ----------------------------------------------------------------
        // 2 - gets pointer info
        // ----------------------------------------------------------------
        if (softkeys)
        {
            softkeyCol = Tmis_CheckPointer(_rectList);

        }

        return (softkeyCol);
    }

    //---------------------------------------------------------------------|

    // ---------------------------------------------------------------------
    // maps a pointer press on a zone to the matching key
    // ---------------------------------------------------------------------

    //-Tmis_CheckPointer
    //-------------------------------------------------------+



    static int Tmis_CheckPointer
    (
        T_CRect     _rectList
    )
    {

        // pointer pressed?
        if ((T_CPointer.__Tptr_GetInfo() & 2) != 0)
            {
                // Runs only while bit 2 of the pointer info is set, and tests the coordinates from
                // __Tptr_GetPressedX and __Tptr_GetPressedY against the zone list.
                int    x = 0;
                int    y = 0;
                int    id_Zone;
                int     softkeyCol = -1;

                x = T_CPointer.__Tptr_GetPressedX();
                y = T_CPointer.__Tptr_GetPressedY();

                if ((id_Zone = T_CRect.Trec_getCollisionWith(_rectList, x, y, 0, -1)) != -1)
                {
                    // Only the low 16 bits of the collision result are the zone id. Any hit sets
                    // the press flag and returns that id, even when it matches none of the cases
                    // below.
                    softkeyCol = (int)(id_Zone & 0xFFFF);
                    Tmis_sHasKeyPressed = true;
                    // The left softkey is tested first, so if both ids are equal a hit reports
                    // 109. The four fixed ids below replace the whole held-key mask with one
                    // direction bit and set the same code and bit pairs Tmis_CheckPressed uses: 20
                    // with bit 2, 19 with bit 1, 22 with bit 8 and 21 with bit 4.
                    if (softkeyCol == Tmis_sLeftSoftkey)
                    {
                        Tmis_sLastKey = 109;
					    return (softkeyCol);
                    }
                    else if (softkeyCol == Tmis_sRightSoftkey)
                    {
                        Tmis_sLastKey = 108;
					    return (softkeyCol);
                    }
                    else if (softkeyCol == 131)
                    {
                        // Assigning instead of OR-ing drops every other held key, so a pointer
                        // direction hit leaves exactly one bit set.
                        Tmis_sCurrentKeys = 2;
                        Tmis_sLastKey = 20;
					    return (softkeyCol);
                    }
                    else if (softkeyCol == 178)
                    {
                        Tmis_sCurrentKeys = 1;
                        Tmis_sLastKey = 19;
					    return (softkeyCol);
                    }
                    else if (softkeyCol == 177)
                    {
                        Tmis_sCurrentKeys = 8;
                        Tmis_sLastKey = 22;
					    return (softkeyCol);
                    }
                    else if (softkeyCol == 179)
                    {
                        Tmis_sCurrentKeys = 4;
                        Tmis_sLastKey = 21;
                    }
                    return (softkeyCol);
                }
        }

        // With no press or no zone hit the key state is left untouched and -1 tells the caller
        // nothing matched.
        return (-1);
    }

    //---------------------------------------------------------------------|

    /*----------------------------------------------------------------------+
    |   BASICS                                                              |
    +----------------------------------------------------------------------*/


    // --------------------------------------------------------------------------
    // Modulo arithmetic
    // --------------------------------------------------------------------------

    //-Tmis_Mod_Angle------------------------------------------------------+

    public static int Tmis_Mod_Angle
    (
        int      _angle
    )
    {
        // Brings a negative angle on the 256-step circle back by one turn: -10 becomes 246. Only
        // one turn is added, so a value below -256 is still negative afterwards.
        if (_angle < 0)
            _angle += 256;
        else if (_angle >= 256)
            _angle = 0;
        return (_angle);
    }

    //---------------------------------------------------------------------|

    //-Tmis_Mod_Fx8Angle---------------------------------------------------+

    public static int Tmis_Mod_Fx8Angle
    (
        int      _fx8Angle
    )
    {
        // The 8.8 counterpart of Tmis_Mod_Angle, since 65536 is 256 << 8: -0x100 becomes 0xFF00.
        // One addition only, so values below -65536 stay negative.
        if (_fx8Angle < 0)
            _fx8Angle += 65536;
        else if (_fx8Angle >= 65536)
            _fx8Angle = 0;
        return (_fx8Angle);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Range function
    // ensures a value to be contained in range [min..max]
    // --------------------------------------------------------------------------

    //-Tmis_Range----------------------------------------------------------+

    public static int Tmis_Range
    (
        int _value,
        int _min,
        int _max
    )
    {
        // Clamps to [_min, _max], testing the low bound first: 300 with 0..255 gives 255 and -5
        // gives 0. If _min exceeds _max, values below _min return _min and every other value
        // returns _max.
        if (_value < _min)
            _value = _min;
        else if (_value > _max)
            _value = _max;

        return (_value);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Calculate the intersection coordinates of two 2D segments
    // 0 : no intersection, 1 : normal intersection, 2 : aligned segments
    // coordinates are written to _p only if it is not null
    // --------------------------------------------------------------------------

    //-Tmis_Intersection2DSegment------------------------------------------+

    public static int Tmis_Intersection2DSegment
    (
        int x1, int y1,  // segment 1 point 1
        int x2, int y2,  // segment 1 point 2
        int x3, int y3,  // segment 2 point 1
        int x4, int y4,  // segment 2 point 2
        int []_p,        // intersection output
        int _indexX,     // output 'x' array index
        int _indexY      // output 'y' array index
    )
    {
        // Rejects early with per-axis span tests, then classifies the crossing with three cross
        // products: f is the shared denominator, d / f is the position of the crossing along
        // segment 1 and e / f along segment 2, and both must lie in [0, 1]. It is integer only, so
        // deltas must be small enough for their products, and d times a delta, to fit in an int.
        int Ax, Bx, x1lo, x1hi;
        Ax = x2 - x1;
        Bx = x3 - x4;
        if (Ax < 0)
            {
                x1lo = x2; x1hi = x1;
            }
        else
            {
                x1hi = x2; x1lo = x1;
            }
        // Bx is x3 - x4, so its sign tells which end of segment 2 has the lower X; X spans that do
        // not overlap return 0 before any multiplication.
        if (Bx > 0)
            {
                if (x1hi < x4 || x3 < x1lo) return 0;
            }
        else
            {
                if (x1hi < x3 || x4 < x1lo) return 0;
            }
        // Same span rejection on Y, with By = y3 - y4 deciding which end of segment 2 is lower.
        int Ay, By, y1lo, y1hi;
        Ay = y2 - y1;
        By = y3 - y4;
        if (Ay < 0)
            {
                y1lo = y2; y1hi = y1;
            }
        else
            {
                y1hi = y2; y1lo = y1;
            }
        if (By > 0)
            {
                if (y1hi < y4 || y3 < y1lo) return 0;
            }
        else
            {
                if (y1hi < y3 || y4 < y1lo) return 0;
            }
        // Cx, Cy is the vector from point 3 to point 1. Each fraction is tested without dividing:
        // for f > 0 its numerator must lie in [0, f], for f < 0 in [f, 0].
        int Cx = x1-x3;
        int Cy = y1-y3;
        int d = By*Cx - Bx*Cy;     // parm*(b.dx*ab.dy - b.dy*ab.dx)
        int f = Ay*Bx - Ax*By;     // parm*(b.dx*a.dy - b.dy*a.dx)
        if (f > 0)
            {
                if (d < 0 || d > f) return 0;
            }
        else
            {
                if (d > 0 || d < f) return 0;
            }
        // Once e passes as well, f = 0 can only remain with d = e = 0, meaning the segments lie on
        // one line and their spans overlap; that case returns 2 and leaves _p unwritten.
        int e = Ax*Cy - Ay*Cx;     // parm*(a.dx*ab.dy - a.dy*ab.dx)
        if (f > 0)
            {
                if (e < 0 || e > f) return 0;
            }
        else
            {
                if (e > 0 || e < f) return 0;
            }
        // compute intersection coordinates
        if (f == 0) return 2;
        if (_p != null)
            {
                // The crossing is point 1 plus (d / f) times segment 1's delta, rounded to nearest
                // by adding half of f with the quotient's sign before the truncating division.
                // Example: (0,0)-(4,4) against (0,4)-(4,0) gives d = -16, f = -32, num = -64 and
                // offset = -16, so X = -80 / -32 = 2.
                int num = d*Ax;         // numerator
                int offset;             // rounding offset (half of f)
                if (num < 0 && f < 0 || num >= 0 && f >= 0)
                    offset = f >> 1;
                else
                    offset = -f >> 1;
                _p[_indexX] = (num + offset) / f + x1;

                // Y uses the same rounding with Ay; in the example above it is also 2, so the
                // result is (2, 2).
                num = d*Ay;
                if (num < 0 && f < 0 || num >= 0 && f >= 0)
                    offset = f >> 1;
                else
                    offset = -f >> 1;
                _p[_indexY] = (num + offset) / f + y1;
            }
        return 1;
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Generates a random number between 2 limits
    // --------------------------------------------------------------------------

    //-Tmis_GetRandomInt---------------------------------------------------+

    public static int Tmis_GetRandomInt
    (
        int     _low,           // low limit
        int     _high           // high limit
    )
    {
        // Returns a value in [_low, _high) when _high is above _low; equal limits return _low
        // without calling P_CMath.dvaRandom.
        int        r;

        // ----------------------------------------------------------------
        // 1 - checks limit values
        // ----------------------------------------------------------------
        if (_high == _low)
            return (_low);                            // return low value if 2 limits equal

        // ----------------------------------------------------------------
        // 2 - computes random value
        // ----------------------------------------------------------------
        r = P_CMath.dvaRandom();                                // gets random value

        // ----------------------------------------------------------------
        // 3 - maps value into [_low.._high[
        // ----------------------------------------------------------------
        r = P_CMath.dvaAbs(r) % (_high - _low);
        // Example: limits 10 and 15 take |r| % 5, which is 0 to 4, and return 10 to 14.
        return (r + _low);                        // returns value in range
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Walks the line defined by two points up to the specified parameter
    // and returns the coordinate reached
    // --------------------------------------------------------------------------

    //-Tmis_Equation-------------------------------------------------------+

    public static int Tmis_Equation
    (
        int _xA,                        // coord. of point A
        int _yA,
        int _xB,                        // coord. of point B
        int _yB,
        int _val,                       // parameter specified
        int _type                       // 1 : get y
    )                                 // otherwise : get |y - yA|
    {
        // Steps a Bresenham-style line from A to B along its longer axis and returns the other
        // coordinate reached. Steep lines swap X and Y first and the points are then ordered so X
        // grows, so _val is measured on the longer axis and A may end up being the original B.
        int yincr;                                // y increment value
        int Aincr, Bincr;                         // increments
        int dx, dy;                               // deltas
        int x, y;                                 // current point
        int d;                                    // value of the test function
        int tmp;                                  // temporary value

        // simplify half of cases
        if (P_CMath.dvaAbs(_yB - _yA) > P_CMath.dvaAbs(_xB - _xA))
            {
                // Swapping both points' axes turns a steep line into a shallow one, so one loop
                // handles every slope.
                tmp  = _xA;
                _xA  = _yA;
                _yA  = tmp;
                tmp  = _xB;
                _xB  = _yB;
                _yB  = tmp;
            }

        // symmetric cases
        if (_xA > _xB)
            {
                // Ordering the points by X lets the loop always count upward; yincr carries the
                // direction of the minor axis instead.
                tmp  = _xA;
                _xA  = _xB;
                _xB  = tmp;
                tmp  = _yA;
                _yA  = _yB;
                _yB  = tmp;
            }

        // horizontal && vertical cases
        if (_yB > _yA)
            yincr = 1;
        else
            yincr = -1;

        // initialisations
        dx = (_xB - _xA);
        // dy is kept positive and the sign of the minor step sits in yincr, so the error term
        // works the same for rising and falling lines.
        dy = P_CMath.dvaAbs(_yB - _yA);

        // d is the integer error term: when it is 0 or more the minor coordinate steps by yincr
        // and d gains 2*(dy - dx), otherwise d gains 2*dy. Example: A(0,0), B(4,2) starts with d =
        // 0, so x = 1 moves y to 1 and d to -4; x = 2 keeps y and d returns to 0; x = 3 moves y to
        // 2.
        d = (dy << 1) - dx;
        Aincr = (dy - dx) << 1;
        Bincr = dy << 1;
        y = _yA;

        // algo
        for (x = _xA + 1; x <= _xB; x++)
            {
                // The stop test follows this update, so even a stop value at or before the first
                // step lets one step happen. Type 1 stops at absolute position _val, type 2 after
                // _val steps from the start, and any other type runs to B.
                if (d >= 0)
                    {
                        y += yincr;
                        d += Aincr;
                    }
                else
                    d += Bincr;

                // stop when reaching the specified parameter
                if (((_type == 1) && (x >= _val))
                    || ((_type == 2) && (x >= _xA + _val)))
                    break;
            }

        // the result
        if (_type != 1)
            y = P_CMath.dvaAbs(y - _yA);

        // Any type other than 1 returns the distance |y - yA| rather than y, where yA is the start
        // after the swaps above.
        return (y);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Computes the points of a quarter of an ellipse
    // --------------------------------------------------------------------------

    //-Tmis_Ellipse--------------------------------------------------------+

    static int Tmis_Ellipse
    (
        short []_bufferX,    // result buffer x
        short []_bufferY,    // result buffer y
        int     _xC,            // ellipse center
        int     _yC,            // ellipse center
        int     _rayX,          // x-ray
        int     _rayY           // y-ray
    )
    {
        // Midpoint ellipse walk over one quadrant starting at (0, _rayX) with radii a = _rayY and
        // b = _rayX. The first loop steps X every time and Y only when d > 0 while the slope is
        // shallow (dx < dy); the second loop steps Y down to 0 and X only when d < 0. The return
        // value is the number of points produced.
        int x  =  0;
        int y  =  _rayX;
        int a  =  _rayY;
        int b  =  _rayX;
        int n  =  0;

        // The squares and their doubles are computed once so each step needs only additions; large
        // radii can overflow these ints.
        int Asquared = a * a;
        int TwoAsquared = 2 * Asquared;
        int Bsquared = b * b;
        int TwoBsquared = 2 * Bsquared;
        int d = Bsquared - Asquared * b + (Asquared / 4);
        int dx = 0;
        int dy = TwoAsquared * b;

        // dx and dy are the running gradient terms; the first region ends when the X-driven term
        // catches up with the Y-driven one.
        while (dx < dy)
            {
                // With a null X buffer only the count is produced, so a first call with null can
                // size the arrays before a second call fills them. A non-null X buffer requires a
                // non-null Y buffer, and both must hold at least the returned count.
                if (_bufferX != null)
                    {
                        _bufferX[n] = (short) x;
                        _bufferY[n] = (short) y;
                    }
                n++;
                if (d > 0)
                    {
                        y--;
                        dy -= TwoAsquared;
                        d -= dy;
                    }
                x++;
                dx += TwoBsquared;
                d = d + Bsquared + dx;
            }

        // Converts the error term to the second region's midpoint before switching from X-major to
        // Y-major steps.
        d += (((Asquared - Bsquared) * 3) / 2 - (dx + dy)) / 2;

        // Runs until Y has passed 0, so the last stored point lies on the X axis.
        while (y >= 0)
            {
                if (_bufferX != null)
                    {
                        _bufferX[n] = (short) x;
                        _bufferY[n] = (short) y;
                    }
                n++;
                if (d < 0)
                    {
                        x++;
                        dx += TwoBsquared;
                        d = d + dx;
                    }
                y--;
                dy -= TwoAsquared;
                d = d + Asquared - dy;
            }

        // returns number of points of the computed portion
        return (n);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Ensures that a value is not out of range
    // --------------------------------------------------------------------------

    //-Tmis_SetRange-------------------------------------------------------+

    static int Tmis_SetRange
    (
        int         _value,             // corresponding value
        int         _low,               // low bound
        int         _high               // high bound
    )
    {
        // Same clamp as Tmis_Range with the low bound tested first; if _low exceeds _high the low
        // test wins for values below _low.
        int         res = _value;

        if (res < _low)
            res = _low;
        else
            {
                if (res > _high)
                    res = _high;
            }

        return (res);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Creates a uniform color palette
    // also used to change animation's color
    // --------------------------------------------------------------------------

    //-Tmis_SetUniformPalette----------------------------------------------+

    static byte [] Tmis_SetUniformPalette
    (
        int              _color
    )
    {
        // Fills all 16 entries of a new palette with one color, so every palette index maps to
        // that same color.
        byte []pal = P_CImage.dvaCreatePalette(16);

        for(int i = 0; i < 16; i++)
            P_CImage.dvaSetEntry(pal, i, _color);

        return (pal);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Fades linearly between two ARGB colors
    // --------------------------------------------------------------------------

    //-Tmis_Fade-----------------------------------------------------------+

    public static int Tmis_Fade
    (
        int _colorSrc,					// source color
        int _colorDst,					// destination color
        int _coef						// fading coeff : 0..256
    )
    {
        // Works on 0xAARRGGBB ints; alpha is faded exactly like the three color channels.
        int		a;
        int		r;
        int		g;
        int		b;

        int		as;
        int		rs;
        int		gs;
        int		bs;

        int		ad;
        int		rd;
        int		gd;
        int		bd;

        // ----------------------------------------------------------------
        // 1 - checks parameters
        // ----------------------------------------------------------------
        if (_coef < 0)
            _coef = 0;
        else
            if (_coef > 256)
                _coef = 256;

        // ----------------------------------------------------------------
        // 2 - computes fading coeffs
        // ----------------------------------------------------------------
        as = ((_colorSrc >> 24) & 0xFF);
        rs = ((_colorSrc >> 16) & 0xFF);
        gs = ((_colorSrc >> 8) & 0xFF);
        bs = ((_colorSrc) & 0xFF);

        ad = ((_colorDst >> 24) & 0xFF);
        rd = ((_colorDst >> 16) & 0xFF);
        gd = ((_colorDst >> 8) & 0xFF);
        bd = ((_colorDst ) & 0xFF);

        // Each channel is a weighted sum with weights 256 - coef and coef, each product shifted
        // down separately; the two floors keep every channel at 255 or below, so no carry reaches
        // the next channel. Example: red 0xFF fading to 0x00 at coef 128 gives (128 * 255) >> 8 =
        // 127. Coef 0 returns the source and 256 the destination exactly.
        a = (((256 - _coef) * as) >> 8)
        + ((  ad     * _coef) >> 8);
        r = (((256 - _coef) * rs) >> 8)
        + ((  rd     * _coef) >> 8);
        g = (((256 - _coef) * gs) >> 8)
        + ((  gd     * _coef) >> 8);
        b = (((256 - _coef) * bs) >> 8)
        + ((  bd     * _coef) >> 8);

        // Channels are recombined in ARGB order; an alpha of 128 or more makes the int negative,
        // which still encodes the right color.
        return ((a << 24) | (r << 16) | (g << 8) | (b));
    }

    //---------------------------------------------------------------------|

    /*----------------------------------------------------------------------+
    |   GRAPHICS TOOLS                                                      |
    +----------------------------------------------------------------------*/


    // --------------------------------------------------------------------
    // Sets scene dimension
    // modifies scene's drawing position, and anchor to center
    // --------------------------------------------------------------------

    //-Tmis_AdjustSceneDimension-------------------------------------------+

    public static void Tmis_AdjustSceneDimension
    (
        int  _width,             // scene width
        int  _height,            // scene height
        boolean  _clip,              // set up clip or not ?
        int  _anchor,            // anchor
        int  _offset             // offset from anchor
    )
    {
        // Anchor 0 places the scene inside the full screen and replaces the origin; any other
        // anchor places it inside the current scene and adds to the origin, so successive calls
        // nest. With _clip set, the low four clip flag bits are cleared while the border bits set
        // by Tmis_UpdatePlayfieldDimension stay.
        int  x, y;
        int  w, h;

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        if (_anchor != 0)
            {
                // The outer size is read before it is overwritten below, so a nested scene is
                // aligned against its parent's size.
                w = Tmis_SCENE_WIDTH;
                h = Tmis_SCENE_HEIGHT;


        }
        else
            {
                // With anchor 0 no axis bit is set, so both axes fall through to the centered
                // branches below.
                w = Tmis_SCREEN_WIDTH;
                h = Tmis_SCREEN_HEIGHT;


        }

        // ----------------------------------------------------------------
        // 2 - computes top left corner position
        // ----------------------------------------------------------------

        // -> vertical
        if ((_anchor & 0x1) != 0)
            {
                // The bits match Tmis_ComputePosition (1 top, 4 bottom, 8 left, 2 right), but each
                // axis tests one bit before the other, so setting both bits of an axis gives top
                // or left, and only a clear pair centers. The offset pushes away from an anchored
                // edge and is added when centered.
                y = 0;
                y += _offset;
            }
        else if ((_anchor & 0x4) != 0)
            {
                y = h - _height;
                y -= _offset;
            }
        else
            {
                y = (h - _height) >> 1;
                y += _offset;
            }

        // -> horizontal
        if ((_anchor & 0x8) != 0)
            {
                // Horizontal placement mirrors the vertical one with 8 for the left edge and 2 for
                // the right edge, using the same _offset.
                x = 0;
                x += _offset;
            }
        else if ((_anchor & 0x2) != 0)
            {
                x = w - _width;
                x -= _offset;
            }
        else
            {
                x = (w - _width) >> 1;
                x += _offset;
            }

        // ----------------------------------------------------------------
        // 3 - modifies scene position & dimension
        // ----------------------------------------------------------------
        if (_anchor != 0)
            {
                // Adding makes the new origin relative to the previous scene, which is why a
                // nested call passes a non-zero anchor.
                Tmis_SCENE_POS_X += x;
                Tmis_SCENE_POS_Y += y;
            }
        else
            {
                // Example: on a 240x320 screen with anchor 0, a 176x208 scene and offset 0 gets
                // origin ((240 - 176) >> 1, (320 - 208) >> 1) = (32, 56).
                Tmis_SCENE_POS_X = x;
                Tmis_SCENE_POS_Y = y;
            }


        // A size of 0 or less stores the screen size instead of the given value.
        Tmis_SCENE_WIDTH  = (_width  <= 0)? Tmis_SCREEN_WIDTH  : _width;
        Tmis_SCENE_HEIGHT = (_height <= 0)? Tmis_SCREEN_HEIGHT : _height;



        // ----------------------------------------------------------------
        // 4 - reset clip?
        // ----------------------------------------------------------------
        if (_clip)
            Tmis_sClipFlags &= (~0xF);


    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Updates playfield clip flags from playfield position & dimension
    // always use after adjusting dimensions & positions of playfield
    // --------------------------------------------------------------------------

    //-Tmis_UpdatePlayfieldDimension---------------------------------------+

    public static void Tmis_UpdatePlayfieldDimension()
    {
        // 0x80 = left, 0x20 = right, 0x10 = top, 0x40 = bottom
        Tmis_sClipFlags &= ( ~0xF0);
        // Recomputes the four border bits from scratch: a side gets its bit only when the
        // playfield is narrower, or shorter, than the scene and a gap remains on that side.
        // Example: scene width 240 with a 200-pixel playfield at X 10 sets left (10 > 0) and right
        // (240 - 200 - 10 = 30 > 0).
        if (T_CLayerManager.Tpf_sPlayfieldWidth < Tmis_SCENE_WIDTH)
            {
                if (T_CLayerManager.Tpf_sPlayfieldPosX > 0) Tmis_sClipFlags |= 0x80;
                if (Tmis_SCENE_WIDTH - T_CLayerManager.Tpf_sPlayfieldWidth - T_CLayerManager.Tpf_sPlayfieldPosX > 0) Tmis_sClipFlags |= 0x20;
            }
        if (T_CLayerManager.Tpf_sPlayfieldHeight < Tmis_SCENE_HEIGHT)
            {
                if (T_CLayerManager.Tpf_sPlayfieldPosY > 0) Tmis_sClipFlags |= 0x10;
                if (Tmis_SCENE_HEIGHT - T_CLayerManager.Tpf_sPlayfieldHeight - T_CLayerManager.Tpf_sPlayfieldPosY > 0) Tmis_sClipFlags |= 0x40;
            }


    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Draws enough rectangles to clip screen
    // --------------------------------------------------------------------------

    //-Tmis_DrawPlayfieldClipping------------------------------------------+

    public static void Tmis_DrawPlayfieldClipping
    (
        P_CGraphics   _g,
        int      _bgColor
    )
    {
        // ----------------------------------------------------------------
        // 1 - draws clipping
        // ----------------------------------------------------------------
        if ((Tmis_sClipFlags & 0xF0) != 0)
            {
                // Paints the gaps around the playfield in _bgColor from the flags of
                // Tmis_UpdatePlayfieldDimension, so that method must run after any change to scene
                // or playfield geometry. Left and right bars span the full scene height and top
                // and bottom bars the full width, so they overlap at the corners.
                P_CGraphics.dvaSetColor(_g, _bgColor);

                // left border
                if ((Tmis_sClipFlags & 0x80) != 0)
                    P_CGraphics.dvaFillRect(_g, Tmis_SCENE_POS_X, Tmis_SCENE_POS_Y,
                                       T_CLayerManager.Tpf_sPlayfieldPosX, Tmis_SCENE_HEIGHT);

                // right border
                if ((Tmis_sClipFlags & 0x20) != 0)
                    P_CGraphics.dvaFillRect(_g, (Tmis_SCENE_POS_X + (T_CLayerManager.Tpf_sPlayfieldPosX + T_CLayerManager.Tpf_sPlayfieldWidth)),
                                       Tmis_SCENE_POS_Y,
                                       (Tmis_SCENE_WIDTH - T_CLayerManager.Tpf_sPlayfieldWidth - T_CLayerManager.Tpf_sPlayfieldPosX),
                                       Tmis_SCENE_HEIGHT);

                // top border
                if ((Tmis_sClipFlags & 0x10) != 0)
                    P_CGraphics.dvaFillRect(_g,
                                       Tmis_SCENE_POS_X, Tmis_SCENE_POS_Y,
                                       Tmis_SCENE_WIDTH, T_CLayerManager.Tpf_sPlayfieldPosY);

                // bottom border
                if ((Tmis_sClipFlags & 0x40) != 0)
                    P_CGraphics.dvaFillRect(_g,
                                       Tmis_SCENE_POS_X,
                                       (Tmis_SCENE_POS_Y + (T_CLayerManager.Tpf_sPlayfieldPosY + T_CLayerManager.Tpf_sPlayfieldHeight)),
                                       Tmis_SCENE_WIDTH,
                                       (Tmis_SCENE_HEIGHT - T_CLayerManager.Tpf_sPlayfieldHeight - T_CLayerManager.Tpf_sPlayfieldPosY));
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_Draw2DCircle---------------------------------------------------+

    static void Tmis_Draw2DCircle
    (
        P_CGraphics       _g,
        int          _x,
        int          _y,
        int          _radius,
        int          _color,
        int          _nbseg


    )
    {

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        P_CGraphics.dvaSetColor(_g, _color);

        // ----------------------------------------------------------------
        // 2 - draws circle
        // ----------------------------------------------------------------
        {
            // Draws a full arc in the square of side 2 * _radius centered on (_x, _y); the
            // coordinates are used as given, without the scene origin the rectangle helpers add.
            P_CGraphics.dvaDrawArc(_g,
                        _x - _radius,
                        _y - _radius,
                        _radius * 2,
                        _radius * 2,
                        0,
                        256, 4 );
        }


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawRect-------------------------------------------------------+

    public static void Tmis_DrawRect(
        P_CGraphics      _g, int _color, // rect's color
        int     _x, int _y,     // position
        int     _width,         // rect's width
        int     _height         // rect's height
    )
    {
        // Takes scene-relative coordinates and accepts negative sizes by moving the corner back.
        int         posX = _x + Tmis_SCENE_POS_X;
        int         posY = _y + Tmis_SCENE_POS_Y;

        // ----------------------------------------------------------------
        // 1 - corrects width & height & position
        // ----------------------------------------------------------------
        if (_width < 0)
            {
                // Example: x 50 with width -20 fills from 30 to 50, plus the scene origin, with
                // width 20.
                posX   += _width;
                _width = -_width;
            }
        if (_height < 0)
            {
                posY    += _height;
                _height = -_height;
            }

        // ----------------------------------------------------------------
        // 2 - draws rect
        // ----------------------------------------------------------------
        P_CGraphics.dvaSetColor(_g, _color);
        P_CGraphics.dvaFillRect(_g, posX, posY, _width, _height);


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawLineRect---------------------------------------------------+

    public static void Tmis_DrawLineRect(
        P_CGraphics      _g, int _color, // rect's color
        int     _x, int _y,     // position
        int     _width,         // rect's width
        int     _height         // rect's height
    )
    {
        // Outline counterpart of Tmis_DrawRect with the same scene offset and the same
        // negative-size handling.
        int         posX = _x + Tmis_SCENE_POS_X;
        int         posY = _y + Tmis_SCENE_POS_Y;

        // ----------------------------------------------------------------
        // 1 - corrects width & height & position
        // ----------------------------------------------------------------
        if (_width < 0)
            {
                posX   += _width;
                _width = -_width;
            }
        if (_height < 0)
            {
                posY    += _height;
                _height = -_height;
            }

        // ----------------------------------------------------------------
        // 2 - draws rect
        // ----------------------------------------------------------------
        P_CGraphics.dvaSetColor(_g, _color);
        P_CGraphics.dvaDrawRect(_g, posX, posY, _width, _height);


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawRectWithBorder---------------------------------------------+

    public static void Tmis_DrawRectWithBorder(P_CGraphics _g,
                                        int borderColor,
                                        int innerColor,
                                        int x, int y, int width, int height,
                                        int border)
    {
        // ----------------------------------------------------------------
        // 1 - corrects width & height & position
        // ----------------------------------------------------------------
        if (width < 0)
            {
                // Sizes are made positive here because the inner rectangle's inset depends on
                // them: with width -100 passed straight through, the inner rectangle would be
                // flipped separately and end up wider than the outer one.
                x   += width;
                width = -width;
            }
        if (height < 0)
            {
                y    += height;
                height = -height;
            }

        // ----------------------------------------------------------------
        // 2 - draws rect with a border
        // ----------------------------------------------------------------
        Tmis_DrawRect(_g, borderColor, x, y,
                      width, height);
        // The inner rectangle is painted over the outer one, inset by border on every side: width
        // 100 with border 2 gives 96 inner pixels starting 2 in. A border over half the size makes
        // the inner size negative, which Tmis_DrawRect then flips.
        Tmis_DrawRect(_g, innerColor,
                      x + border, y + border,
                      width - 2 * border, height - 2 * border);
    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawLine-------------------------------------------------------+

    public static void Tmis_DrawLine(
        P_CGraphics    _g, int _x1, int _y1,     // 1st point x-y
        int   _x2, int _y2,     // 2nd point x-y
        int   _thickness,       // line thickness
        int   _color01,         // first line color
        int   _color02          // second line color
    )
    {
        // Thickness 1 draws one line in _color01. Thicker lines are drawn as _thickness parallel
        // passes that start at a side offset and step along the line's normal; a thickness below 1
        // draws nothing.
        int    i = 0;
        int    dx, dy, sx, sy, x1, y1, x2, y2;
        int    k;

        // ----------------------------------------------------------------
        // 1 - computes coordinates of segment
        // ----------------------------------------------------------------
        if (_thickness == 1)
            dx = dy = k = sx = sy = 0;

        else
            {
                // sx and sy first hold the line's delta, then are reused as the running side
                // offset for the passes.
                sx = (_x2 - _x1);
                sy = (_y2 - _y1);

                k = P_CMath.dvaAccurateSqrt((sx * sx) + (sy * sy));
                // A zero-length segment with thickness above 1 returns without drawing, which also
                // avoids dividing by k.
                if (k == 0)
                    return;

                // dx, dy is the perpendicular (delta Y, -delta X) scaled to 256 over the length k,
                // an 8.8 step of one pixel across the line.
                dx = (sy << 8) / k;
                dy = -((sx << 8) / k);
                k  = -(_thickness >> 1);
                sx = (k * dx) >> 8;
                sy = (k * dy) >> 8;
            }

        x1 = (Tmis_SCENE_POS_X + _x1) + sx;
        y1 = (Tmis_SCENE_POS_Y + _y1) + sy;
        x2 = (Tmis_SCENE_POS_X + _x2) + sx;
        y2 = (Tmis_SCENE_POS_Y + _y2) + sy;

        // step through adjacent lines until thickness in pixels is achieved
        for (i = 0; i < _thickness; i++)
            {
                // The first and last passes use _color01 and the inner ones _color02: thickness 4
                // draws colors 1, 2, 2, 1.
                P_CGraphics.dvaSetColor(_g, ((i != 0) && (i != (_thickness - 1))) ? _color02 : _color01);
                P_CGraphics.dvaDrawLine(_g, x1 + (sx >> 8), y1 + (sy >> 8), x2 + (sx >> 8), y2 + (sy >> 8));
                sx += dx;
                sy += dy;
                k++;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawCross------------------------------------------------------+

    static void Tmis_DrawCross
    (
        P_CGraphics   _g,
        int      _x,
        int      _y,
        int      _color,
        int      _ray,
        int      _thickness
    )
    {
        // Takes scene-relative coordinates; the cross is centered on the point with arms _ray long
        // on each side.
        int         posX = _x + Tmis_SCENE_POS_X;
        int         posY = _y + Tmis_SCENE_POS_Y;

        P_CGraphics.dvaSetColor(_g, _color);
        // Thickness 1 draws two 1-pixel lines of length 2 * _ray crossing at the point, from -_ray
        // to _ray - 1 on each axis.
        if (_thickness == 1)
            {
                P_CGraphics.dvaDrawLine(_g, posX - _ray, posY, posX + _ray - 1, posY);
                P_CGraphics.dvaDrawLine(_g, posX, posY - _ray, posX, posY + _ray - 1);
            }
        else
            {
                // Thicker crosses are two filled bars 2 * _ray long, placed so their last column
                // and last row pass through the point.
                P_CGraphics.dvaFillRect(_g, posX - _thickness + 1, posY - _ray + 1,
                                   _thickness, (_ray << 1));
                P_CGraphics.dvaFillRect(_g, posX - _ray + 1, posY - _thickness + 1,
                                   (_ray << 1), _thickness);
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_FillScreen-----------------------------------------------------+

    static boolean Tmis_FillScreen
    (
        int _clipFlags
    )
    {
        // ORs _clipFlags into the clip flags and measures the playfield's left edge on screen plus
        // the accumulated X clip offset. At half the scene width or beyond it zeroes the fill
        // offset and returns false; before that it advances both clip offsets and returns true.
        int x;
        boolean rc = false;

        // ----------------------------------------------------------------
        // 1 - clip screen
        // ----------------------------------------------------------------
        Tmis_sClipFlags |= _clipFlags;
        // The edge combines the scene origin, the playfield X position and Tmis_sClipOffsetX, so
        // the offsets grown below move it toward the midpoint on later calls.
        x  = ((Tmis_SCENE_POS_X + T_CLayerManager.Tpf_sPlayfieldPosX) + Tmis_sClipOffsetX);

        if (x >= Tmis_SCENE_WIDTH >> 1)
            Tmis_sFillOffset = 0;
        else
            {
                // Both offsets grow by the fill offset times scene height over width;
                // Tmis_SCENE_WIDTH must be non-zero for this division.
                Tmis_sClipOffsetX += (Tmis_sFillOffset * Tmis_SCENE_HEIGHT / Tmis_SCENE_WIDTH);
                Tmis_sClipOffsetY += (Tmis_sFillOffset * Tmis_SCENE_HEIGHT / Tmis_SCENE_WIDTH);
                if (Tmis_sFillOffset > 3)
                    Tmis_sFillOffset -= 2;
                rc = true;
            }

        return (rc);
    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawSinusoidalImage--------------------------------------------+

    static void Tmis_DrawSinusoidalImage(
        P_CGraphics _g,                 // graphics
        int _x, int _y,         // drawing position
        P_CImage _image,                    // image
        int _precision,         // height of each drawn line
        int _range,             // wave amplitude
        int _speed,             // speed
        int _sinusoidnb         // sinusoid number
    )
    {
        // Draws the image in horizontal strips _precision rows tall, each shifted sideways by a
        // sine of its relative height plus a clock phase. _x and _y are used as screen coordinates
        // without the scene origin, and _precision must be positive or the loop does not advance.
        int     i;
        int     k;
        int     nbLines;
        int     offsetX;
        int     phase;

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        phase   = _speed * Tmis_sClock;
        // The phase is fixed for the whole call, so every strip in one frame shares the same clock
        // value.
        offsetX = 0;
        nbLines = 0;

        int size   = P_CImage.dvaGetImgWidth(_image);
        int height = P_CImage.dvaGetImgHeight(_image);

        // ----------------------------------------------------------------
        // 2 - draws pattern lines
        // ----------------------------------------------------------------
        for (k = 0; k < height; k += _precision)
            {
                // (k << 8) / height maps the strip's row to 0..255 across the image, and adding
                // the phase slides the wave over time.
                i = (((k << 8) / height) + phase);
                // _sinusoidnb scales the angle before the >> 8, setting how many waves fit in the
                // image height; the sine times _range is shifted down 16 bits to give the pixel
                // offset.
                offsetX = (P_CMath.dvaSin(i * _sinusoidnb >> 8) * _range >> 16);
                P_CGraphics.dvaDrawRegion(_g, _image,
                                     _x + offsetX, _y + k,
                                     20, 0, k, size, _precision, 0);
                nbLines++;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawHorizontalGradient-----------------------------------------+




    public static void Tmis_DrawHorizontalGradient(
        P_CGraphics _g,                 // graphics
        int _x, int _y,         // position
        int _width, int _height,        // width & height
        int _color1, int _color2,       // color 1 & 2
        int _step                       // number of steps
    )
    {
        // _step must be non-zero. Bands _width / _step pixels wide go left to right while the fade
        // coefficient grows by 255 / _step. Example: width 100 and 8 steps give 12-pixel bands
        // with coefficients 0, 31, 62 and so on.
        int     rInc1, rInc2;
        int     k;
        int     l;
        int     i;

        // ----------------------------------------------------------------
        // 1 - computes color increments
        // ----------------------------------------------------------------
        rInc1 = _width / _step;
        rInc2 = 255 / _step;

        // ----------------------------------------------------------------
        // 2 - draws color steps
        // ----------------------------------------------------------------
        k = l = 0;

        // The whole area is filled with _color2 first, so pixels left over by the integer division
        // still get a color.
        P_CGraphics.dvaSetColor(_g, _color2);
        P_CGraphics.dvaFillRect(_g, _x, _y, _width, _height);
        for (i = 0; i <= _step; i++)
            {
                P_CGraphics.dvaSetColor(_g, Tmis_Fade(_color1, _color2, l));
                P_CGraphics.dvaFillRect(_g, _x + k, _y, rInc1, _height);
                k += rInc1;
                l += rInc2;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_GetSegmentSegmentPos-------------------------------------------+

    static int Tmis_GetSegmentSegmentPos
    (
        int _x1, int _y1, int _x2, int _y2,
        int _x3, int _y3, int _x4, int _y4
    )
    {
        // Intersects the infinite lines through both segments with the determinant form; the point
        // is not checked against either segment's ends, which Tmis_IsSegmentSegmentTrue does.
        int d;

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        int x1_x2 = _x1 - _x2;
        int x3_x4 = _x3 - _x4;
        int y1_y2 = _y1 - _y2;
        int y3_y4 = _y3 - _y4;

        d = x1_x2 * y3_y4 - y1_y2 * x3_x4;
        // Parallel lines (d = 0) return point 1 packed. The packing puts X in the high half and Y
        // in the low half, the reverse of Tmis_ComputePosition.
        if (d == 0)
            return (((0xFFFF & _x1) << 16) | (0xFFFF & _y1));

        // Example: (0,0)-(4,4) and (0,4)-(4,0) give d = -32, p = -16 and p2 = 0, so sx = (0 -
        // (-4)(-16)) / -32 = 2 and sy = 2 the same way. Division truncates toward zero.
        int p  = _x3 * _y4 - (_y3 * _x4);
        int p2 = _x1 * _y2 - (_y1 * _x2);

        // ----------------------------------------------------------------
        // 2 - finds sx & sy
        // ----------------------------------------------------------------
        int sx = (x3_x4 * p2 - (x1_x2 * p)) / d;
        int sy = (y3_y4 * p2 - (y1_y2 * p)) / d;

        // ----------------------------------------------------------------
        // 3 - returns position
        // ----------------------------------------------------------------
        return (((0xFFFF & sx) << 16) | (0xFFFF & sy));
    }

    //---------------------------------------------------------------------|

    //-Tmis_IsSegmentSegmentTrue-------------------------------------------+

    static boolean Tmis_IsSegmentSegmentTrue
    (
        int _x1, int _y1, int _x2, int _y2,
        int _x3, int _y3, int _x4, int _y4
    )
    {
        // Computes the same line crossing as Tmis_GetSegmentSegmentPos, then accepts it only if it
        // lies inside both segments' bounding boxes, bounds included.
        int d;
        boolean rc = false;

        // ----------------------------------------------------------------
        // 1 - checks if both segments are parallel
        // ----------------------------------------------------------------
        int x1_x2 = _x1 - _x2;
        int x3_x4 = _x3 - _x4;
        int y1_y2 = _y1 - _y2;
        int y3_y4 = _y3 - _y4;

        // Parallel segments return false here even when they overlap on one line, unlike
        // Tmis_Intersection2DSegment, which reports that case as 2.
        d = x1_x2 * y3_y4 - y1_y2 * x3_x4;
        if (d == 0)
            return (rc);

        // ----------------------------------------------------------------
        // 2 - finds point of segments
        // ----------------------------------------------------------------
        int p  = _x3 * _y4 - (_y3 * _x4);
        int p2 = _x1 * _y2 - (_y1 * _x2);

        // ----------------------------------------------------------------
        // 3 - finds sx & sy
        // ----------------------------------------------------------------
        int sx = (x3_x4 * p2 - (x1_x2 * p)) / d;
        int sy = (y3_y4 * p2 - (y1_y2 * p)) / d;

        // ----------------------------------------------------------------
        // 4 - determines if segments intersect
        // ----------------------------------------------------------------
        rc = (sx >= P_CMath.dvaMin(_x1, _x2) && sx <= P_CMath.dvaMax(_x1, _x2)
                && sx >= P_CMath.dvaMin(_x3, _x4) && sx <= P_CMath.dvaMax(_x3, _x4)
                && sy >= P_CMath.dvaMin(_y1, _y2) && sy <= P_CMath.dvaMax(_y1, _y2)
                && sy >= P_CMath.dvaMin(_y3, _y4) && sy <= P_CMath.dvaMax(_y3, _y4));

        // The bounding-box test uses the truncated crossing, so a crossing just past an end can
        // round inside and count as a hit.
        return (rc);
	}

    //---------------------------------------------------------------------|

    //-Tmis_DrawVerticalGradient-------------------------------------------+

    public static void Tmis_DrawVerticalGradient(
        P_CGraphics _g,                 // graphics
        int _x, int _y,         // position
        int _width, int _height,        // width & height
        int _color1, int _color2,       // color 1 & 2
        int _step                       // number of steps
    )
    {
        // Top-to-bottom counterpart of the horizontal gradient. _step must be non-zero; bands are
        // _height / _step rows tall, and exactly _step bands are drawn.
        int     rInc1, rInc2;
        int     k;
        int     l;
        int     i;

        // ----------------------------------------------------------------
        // 1 - computes color increments
        // ----------------------------------------------------------------
        rInc1 = _height / _step;
        // The coefficient step is kept in 8.8 fixed point, (256 << 8) / _step, and shifted back
        // per band to limit rounding. Example: height 100 and 8 steps give 12-row bands with
        // coefficients 0, 32, ..., 224.
        rInc2 = (256 << 8) / _step;

        // ----------------------------------------------------------------
        // 2 - draws color steps
        // ----------------------------------------------------------------
        k = l = 0;

        // The base fill in _color2 covers the rows left over by the division; in the example above
        // the last 4 rows keep it.
        P_CGraphics.dvaSetColor(_g, _color2);
        P_CGraphics.dvaFillRect(_g, _x, _y, _width, _height);
        for (i = 0; i < _step; i++)
            {
                P_CGraphics.dvaSetColor(_g, Tmis_Fade(_color1, _color2, (l >> 8)));
                P_CGraphics.dvaFillRect(_g, _x, _y + k, _width, rInc1);
                k += rInc1;
                l += rInc2;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawCenterFillArc----------------------------------------------+

    // --------------------------------------------------------------------------
    // Fills an arc centered on position
    // --------------------------------------------------------------------------
    public static void Tmis_DrawCenterFillArc(
        P_CGraphics   _g,                      // graphics
        int      _x, int      _y,       // center
        int      _width, int  _height,  // arc parameters
        int      _startAngle, // starting angle
        int      _endAngle,   // ending angle
        int      _color       // color
    )
    {
        // Centers the arc's bounding box on (_x, _y) by subtracting half the size; the scene
        // origin is not added and the angles are passed unchanged.
        P_CGraphics.dvaSetColor(_g, _color);

        P_CGraphics.dvaFillArc(_g, _x - (_width >> 1),
                        _y - (_height >> 1),
                        _width, _height,
                        _startAngle,
                        _endAngle, 4 );


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawCenterLineArc----------------------------------------------+

    // --------------------------------------------------------------------------
    // Draws an arc outline centered on position
    // --------------------------------------------------------------------------
    public static void Tmis_DrawCenterLineArc(
        P_CGraphics   _g,                      // graphics
        int      _x, int      _y,       // center
        int      _width, int  _height,  // arc parameters
        int      _startAngle, // starting angle
        int      _endAngle,   // ending angle
        int      _color       // color
    )
    {
        // Outline version of Tmis_DrawCenterFillArc with the same centering and no scene origin.
        P_CGraphics.dvaSetColor(_g, _color);

        P_CGraphics.dvaDrawArc(_g, _x - (_width >> 1),
                        _y - (_height >> 1),
                        _width, _height,
                        _startAngle,
                        _endAngle, 4 );


    }

    //---------------------------------------------------------------------|

    //-Tmis_DrawSeparator--------------------------------------------------+

    static void Tmis_DrawSeparator
    (
        P_CGraphics   _g,
        int      _x,
        int      _y,
        int      _text,
        int      _font,
        int      _color,
        int      _marginH,
        int      _height
    )
    {
        // Draws a horizontal rule on both sides of a gap sized for text _text in font _font,
        // centered on scene X _x. The gap's half-width is half the text width plus _marginH, and
        // the rule is centered vertically on the font's full line height.
        int     ox;
        int     oy;

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        int textWidth  = T_CFontBitmap.__Tfon_getStringWidth(_font, _text);
        int textHeight = T_CFontBitmap.Tfon_getFontHeight(_font)
                         + T_CFontBitmap.Tfon_getDescenderHeight(_font);

        // oy centers a rule of _height rows inside the text line: a 16-row line with a 2-row rule
        // gives oy = 7.
        ox = (textWidth >> 1) + _marginH;
        oy = (textHeight - _height) >> 1;

        // ----------------------------------------------------------------
        // 2 - draws separators
        // ----------------------------------------------------------------
        P_CGraphics.dvaSetColor(_g, _color);
        // Example: text width 60, margin 4 and _x 120 give ox = 34, so the left bar runs 86 pixels
        // from the scene's left edge and the right bar starts at 154 and runs to the scene's right
        // edge.
        P_CGraphics.dvaFillRect(_g, Tmis_SCENE_POS_X, Tmis_SCENE_POS_Y + _y + oy, _x - ox, _height);
        P_CGraphics.dvaFillRect(_g, Tmis_SCENE_POS_X + _x + ox, Tmis_SCENE_POS_Y + _y + oy, Tmis_SCENE_WIDTH - (_x + ox), _height);


    }

    //---------------------------------------------------------------------|

    /*----------------------------------------------------------------------+
    |   SCROLL FUNCTIONS                                                    |
    +----------------------------------------------------------------------*/


    //-Tmis_InitScrollStaticVars-------------------------------------------+

    static void Tmis_InitScrollStaticVars()
    {
        // Zeroes scroll position and speeds; with Tmis_sScrollX at 0 the next
        // Tmis_InitScrollPattern call takes effect.
        Tmis_sScrollX      = 0;
        Tmis_sScrollY      = 0;
        Tmis_sScrollSpeedX = 0;
        Tmis_sScrollSpeedY = 0;


    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Inits scroll background
    // --------------------------------------------------------------------------

    //-Tmis_InitScrollPattern----------------------------------------------+

    static void Tmis_InitScrollPattern(
        int       _patternWidth,
        int   _scrollSpeedX,
        int   _scrollSpeedY
    )
    {
        // Acts only while Tmis_sScrollX is 0, so repeated calls keep a running scroll. X starts
        // one pattern width to the left so the tiling begins off-scene.
        if (Tmis_sScrollX == 0)
            {
                // init static variables
                Tmis_sScrollX      = -_patternWidth;
                Tmis_sScrollY      = 0;
                Tmis_sScrollSpeedX = _scrollSpeedX;
                Tmis_sScrollSpeedY = -_scrollSpeedY;
            }
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Scrolls background
    // --------------------------------------------------------------------------

    //-Tmis_ScrollPattern--------------------------------------------------+

    static void Tmis_ScrollPattern(
        int           _patternWidth,
        int           _patternHeight

    )
    {
        // movement..
        Tmis_sScrollX += Tmis_sScrollSpeedX;
        // Both axes advance by their stored speeds before the wrap checks.
        Tmis_sScrollY += Tmis_sScrollSpeedY;

        // With a positive speed X moves toward 0 and jumps back one pattern width on reaching it;
        // since the tiling repeats every cell, the jump shows the same image. Example: width 32,
        // speed 2: X -2 becomes 0 and is reset to -32.
        if (Tmis_sScrollX >= 0)
            Tmis_sScrollX = -_patternWidth;

        // Y moves toward -_patternHeight under the negated speed and returns to 0 once it gets
        // there.
        if (Tmis_sScrollY <= -_patternHeight)
            Tmis_sScrollY = 0;


    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Displays background
    // --------------------------------------------------------------------------

    //-Tmis_DisplayPattern-------------------------------------------------+

    static void Tmis_DisplayPattern(
        P_CGraphics    _g,
        P_CImage            _pattern,
        int            _patternWidth,
        int            _patternHeight,
        boolean            _scroll
    )
    {
        // Without scrolling it tiles exactly the scene from the top-left corner, always using
        // pattern column 0.
        int x, y, w, h;

        // image..
        x = 0;
        y = 0;
        w = Tmis_SCENE_WIDTH;
        h = Tmis_SCENE_HEIGHT;

        // scrolling offset..
        if (_scroll)
            {
                // With scrolling it starts at the negative scroll offset and widens the area by
                // one cell on each axis, so the shifted tiling still reaches the scene's right and
                // bottom edges.
                x = Tmis_sScrollX;
                y = Tmis_sScrollY;
                w += _patternWidth;
                h += _patternHeight;
            }

        // draw..
        Tmis_FillWithPattern(_g, x, y, w, h,
        _pattern, 0, _patternWidth, _patternHeight);


    }

    //---------------------------------------------------------------------|

     /*----------------------------------------------------------------------+
    |   ANIMATIONS FUNCTIONS                                                |
    +----------------------------------------------------------------------*/


    // --------------------------------------------------------------------------
    // Returns the number of frames of an animation
    // --------------------------------------------------------------------------

    //-Tmis_GetFrameSize---------------------------------------------------+

    public static int Tmis_GetFrameSize
    (
        int                      _animNum,
        byte []                  _animList
	)
    {

        // The header is a signed little-endian count of couples at offset 0, then 4 bytes per
        // couple after those 2 bytes, then one 4-byte entry per animation whose second byte is its
        // frame count. Example: 3 couples put the animation table at 14, so animation 2's count is
        // byte 23. Tmis_GetFramesNb returns the same value with the arguments swapped.
        int nbCouples = Tmis_GetShort(_animList, 0);
        int indexAnim = nbCouples * 4 + 2;            //couple listing size + anim listing size
        int indexAnimCur = indexAnim + (_animNum << 2);
        int frameSize = (int) _animList[indexAnimCur + 1 /* NumFrameAnim */] & 0xFF;
        return frameSize;
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Returns the top y coordinate of an animation frame
    // --------------------------------------------------------------------------

    //-Tmis_IsFrameHasTop--------------------------------------------------+

    public static int Tmis_IsFrameHasTop
    (
        int                      _framePos,
        int                      _animNum,
        byte []                  _animList
	)
    {
        // Finds frame _framePos through the 16-bit offset at entry + 2 + 2 * frame, taken relative
        // to the animation entry. If frame flag 0x2 is set, the result is the byte just after the
        // frame time read by Tmis_GetFrameTime; otherwise it is 0.
        int nbCouples = Tmis_GetShort(_animList, 0);
        int indexAnim = nbCouples * 4 + 2;            //couple listing size + anim listing size
        int indexAnimCur = indexAnim + (_animNum << 2);
        int offsetDatas = indexAnimCur + 2 /*NumAnimCouple*/+ (_framePos << 1);
        int curDatas = indexAnimCur + Tmis_GetShort(_animList, offsetDatas);

        int frameTopCoord = 0;
        int i = _animList[curDatas + 0 /* FrameFlag */] & 0x2;
        if (i != 0)
            {
                // The skipped blocks are the 4 header bytes (flags and the sprite, rect and vector
                // counts), 11 bytes per sprite, 9 per rect and 5 per vector.
                offsetDatas = curDatas + 4 /* spriteNum rectNum vectNum FrameFlag */;
                offsetDatas += ((int) _animList[curDatas + 1 /* spriteNum */] & 0xFF) * 11 /* Sprite datas */;
                offsetDatas += ((int) _animList[curDatas + 2 /* rectNum */] & 0xFF) * 9 /* Rect datas */;
                offsetDatas += ((int) _animList[curDatas + 3 /* vectNum */] & 0xFF) * 5 /* Vect datas */;
                offsetDatas += 1 /* numFrameClipYTop */;
                frameTopCoord = (int) _animList[offsetDatas] & 0xFF;
            }
        return frameTopCoord;
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Returns the time of an animation frame
    // --------------------------------------------------------------------------

    //-Tmis_GetFrameTime---------------------------------------------------+

    public static int Tmis_GetFrameTime
    (
        int _framePos,
        int _animNum,
        byte [] _animList
    )
    {
        // Uses the same frame lookup as Tmis_IsFrameHasTop; frames without flag 0x2 store no time
        // and last 1.
        int nbCouples = Tmis_GetShort(_animList, 0);
        int indexAnim = nbCouples * 4 + 2;            //couple listing size + anim listing size
        int indexAnimCur = indexAnim + (_animNum << 2);
        int offsetDatas = indexAnimCur + 2 /*NumAnimCouple*/+ (_framePos << 1);
        int curDatas = indexAnimCur + Tmis_GetShort(_animList, offsetDatas);

        int frameTime;

        // Only flag 0x2 decides whether the time and top bytes exist after the data blocks.
        int i = _animList[curDatas + 0 /* FrameFlag */] & 0x2;
        if (i != 0)
            {
                offsetDatas = curDatas + 4 /* spriteNum rectNum vectNum FrameFlag */;
                offsetDatas += ((int) _animList[curDatas + 1 /* spriteNum */] & 0xFF) * 11 /* Sprite datas */;
                offsetDatas += ((int) _animList[curDatas + 2 /* rectNum */] & 0xFF) * 9 /* Rect datas */;
                offsetDatas += ((int) _animList[curDatas + 3 /* vectNum */] & 0xFF) * 5 /* Vect datas */;

                // Example: 2 sprites, 1 rect and 0 vectors put the time byte at frame start + 4 +
                // 22 + 9 = 35.
                frameTime = (int)_animList[offsetDatas] & 0xFF;
            }
        else
            frameTime = 1;
        return (frameTime);
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Returns a hotspot of an animation frame, packed as (x << 16) | y
    // --------------------------------------------------------------------------

    //-Tmis_GetHotspot-----------------------------------------------------+

    public static int Tmis_GetHotspot
   (
       int _index,
       int _animNum,
       int _framePos,
       int _transfo,
       byte [] _animList
   )

    {
        // Returns hotspot _index of the frame with X in the high half and Y in the low half, or 0
        // when flag 0x8 is clear or the index is not below the count in frame byte 3; a real
        // hotspot at (0, 0) looks the same as a missing one.
        int nbCouples = Tmis_GetShort(_animList, 0);
        int lIndexAnim = nbCouples * 4 + 2;                    //couple listing size + anim listing size
        int lIndexAnimCur = lIndexAnim + (_animNum << 2);
        int lOffsetDatas = lIndexAnimCur + 2 /*NumAnimCouple*/+ (_framePos << 1);
        int lCurDatas = lIndexAnimCur + Tmis_GetShort(_animList, lOffsetDatas);

        int lHotspot = 0;
        int lHotspotX = 0;
        int lHotspotY = 0;

        int lFrameFlag = _animList[lCurDatas + 0];
        int lNumFrameHotSpotNum =   _animList[lCurDatas + 3] & 0xFF;

        // lFrameFlag is read without masking, so it is sign-extended; only its 0x8 bit is tested,
        // which is unaffected.
        if ((0 != (lFrameFlag & 0x8)) && (_index < lNumFrameHotSpotNum))
            {
                int lSpriteNum =                _animList[lCurDatas + 1] & 0xFF;
                int lRectNum =                _animList[lCurDatas + 2] & 0xFF;

                // Hotspot records are 5 bytes (one leading byte, then signed 16-bit X and Y) and
                // follow the sprite and rect blocks; no vector block is skipped here because byte
                // 3 is read as the hotspot count.
                lOffsetDatas  = lCurDatas + 4;
                lOffsetDatas += lSpriteNum * 11 /*SPRITE_INFO_SIZE*/;
                lOffsetDatas += lRectNum   *  9 /*RECT_INFO_SIZE*/;

                lOffsetDatas += (_index * 5 /*HOTSPOT_INFO_SIZE*/);
                lOffsetDatas += 1; // FrameHotSpotNumber
                lHotspotX     = (int)Tmis_GetShort(_animList, lOffsetDatas);
                lOffsetDatas += 2; // hx
                lHotspotY     = (int)Tmis_GetShort(_animList, lOffsetDatas);
                lOffsetDatas += 2; // hy

                // Transform 0x2 mirrors X and 0x1 mirrors Y around the frame origin, the same axes
                // Tmis_DrawSprites mirrors sprite offsets on.
                if ((_transfo & 0x2) != 0)
                    lHotspotX = -lHotspotX;
                if ((_transfo & 0x1) != 0)
                    lHotspotY = -lHotspotY;
                // Each half is masked to 16 bits; callers sign-extend with (short) to get negative
                // coordinates back.
                lHotspot = ((lHotspotX & 0xFFFF) << 16) | (lHotspotY & 0xFFFF);
            }
        return (lHotspot);
    }

    // --------------------------------------------------------------------------
    // displays an animation frame using sprite offsets
    // returns true if the last frame has been reached
    // fills the Tmis_ANIM_* bounding box variables
    // --------------------------------------------------------------------------

    //-Tmis_DrawSprites----------------------------------------------------+

    public static boolean Tmis_DrawSprites
    (
        P_CGraphics          _g,
        int             _x,
        int             _y,
        int             _animNum,
        int             _framePos,
        int             _spriteNum,        // sprite mask to display
        boolean             _useSpriteOffsets, // use offsets to draw?
        int             _transfo,
        byte []            _animList
    )
    {
        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        int nbCouples = Tmis_GetShort(_animList, 0);
        // Draws the masked sprites of one frame at (_x, _y) without adding the scene origin, and
        // returns true when _framePos is at or past the last frame, after clamping it there. A
        // null graphics draws nothing but still fills Tmis_ANIM_*.
        int indexAnim = nbCouples * 4 + 2;            //couple listing size + anim listing size
        int indexAnimCur = indexAnim + (_animNum << 2);
        boolean rc;

        int nb = (int) _animList[indexAnimCur + 1 /*NumFrameAnim*/] & 0xFF;
        // Example: with 5 frames, positions 4 and 7 both draw frame 4 and return true; position 3
        // returns false.
        if (_framePos >= (nb - 1))
            {
                _framePos = nb - 1;
                rc = true;
            }
        else
            rc = false;

        // The frame's data offset is relative to the animation entry, not to the start of the
        // list.
        int offsetDatas = indexAnimCur + 2 /*NumAnimCouple*/+ (_framePos << 1);
        int curDatas = indexAnimCur + Tmis_GetShort(_animList, offsetDatas);

        int imgIndex, rectIndex, imgNum, rectNum;
        P_CImage bufferImage;
        byte []buffer;
        int sx, sy, sw, sh;
        int tx, ty;
        int tw, th;
        int offsetRect;
        int iSprite;
        int transform;

        // The frame header's second byte is the sprite count; the records start right after the
        // 4-byte header.
        nb = (int) _animList[curDatas + 1 /* SpritenumFrameAnim */] & 0xFF;
        curDatas += 4 /* spriteNum rectNum vectNum FrameFlag */;

        // ----------------------------------------------------------------
        // 2 - displays sprites linked to frame
        // ----------------------------------------------------------------
        if (nb != 0)
            {
                // The box starts inverted, origin at the largest int and edges at -1, so the first
                // drawn sprite sets all four values.
                Tmis_ANIM_X = Integer.MAX_VALUE;
                Tmis_ANIM_Y = Integer.MAX_VALUE;
                Tmis_ANIM_W = -1;
                Tmis_ANIM_H = -1;

                for (iSprite = 0; iSprite < nb; iSprite++)
                    {
                        // Byte 10 of the 11-byte record is a bit number tested against _spriteNum,
                        // so -1 shows every sprite and 1 << n shows only code n.
                        int spriteCode = (int) _animList[curDatas + 10] & 0xFF;

                        if ((((1 << spriteCode) & _spriteNum) != 0))
                            {
                                // gets resource data
                                imgIndex   = Tmis_GetShort(_animList, curDatas + 0);
                                rectIndex  = Tmis_GetShort(_animList, curDatas + 2);
                                imgNum     = Tmis_GetShort(_animList, imgIndex  + 2);
                                rectNum    = Tmis_GetShort(_animList, rectIndex + 2);

                                // The resource table holds images and rect byte tables side by
                                // side, so both casts rely on the data naming the right kind of
                                // entry.
                                bufferImage = (P_CImage) T_CResource.Tres_sResTable[imgNum];
                                buffer      = (byte [])      T_CResource.Tres_sResTable[rectNum];

                                // Flags 0x10 and 0x20 are the sprite's own flips and 0x40 and 0x80
                                // ask for mirror copies. The images are shared with the colored
                                // overload below, which sets vertex colors, rotation and scale on
                                // them, so this path puts all three back to neutral before
                                // drawing, 65536 being a scale of 1.
                                int sprite_flags = _animList[curDatas + 4 /* Flags */] & 0xFF;

                                // reset vertex colors
                                P_CImage.dvaSetVtxColors(bufferImage, (-1), (-1), (-1), (-1));

                                // reset rotation
                                P_CImage.dvaRotate(bufferImage, 0, 0, 0);

                                // reset scaling
                                P_CImage.dvaScale(bufferImage, 65536, 65536);

                                // gets source rect (stored at half size)
                                if ((buffer[1] & 0x04) != 0)
                                    {
                                        // Rect tables with 0x04 in byte 1 store 8-byte entries of
                                        // little-endian shorts; others store 4 single bytes.
                                        // Entries start at byte 3 either way and are doubled on
                                        // read. Example: a stored X of 10 reads as 20, and with
                                        // low textures it is halved back to 10.
                                        offsetRect = 3 + ((((int)_animList[curDatas + 9 /* RectIndex */]) & 0xFF) << 3);
                                        sx = Tmis_GetShort(buffer, offsetRect + 0) << 1;
                                        sy = Tmis_GetShort(buffer, offsetRect + 2) << 1;
                                        sw = Tmis_GetShort(buffer, offsetRect + 4) << 1;
                                        sh = Tmis_GetShort(buffer, offsetRect + 6) << 1;
                                    }
                                else
                                    {
                                        // In the byte form each value is masked to 0..255 before
                                        // doubling, so a rect in this form reaches at most 510
                                        // pixels.
                                        offsetRect = 3 + ((((int) _animList[curDatas + 9 /* RectIndex */]) & 0xFF) << 2);
                                        sx = ((int) buffer[offsetRect + 0] & 0xFF) << 1;
                                        sy = ((int) buffer[offsetRect + 1] & 0xFF) << 1;
                                        sw = ((int) buffer[offsetRect + 2] & 0xFF) << 1;
                                        sh = ((int) buffer[offsetRect + 3] & 0xFF) << 1;
                                    }

                                // Low textures undo the doubling, so the source rect matches the
                                // stored values.
                                if (P_CResource.sUseLowTextures)
                                    {
                                        sx >>= 1;
                                        sy >>= 1;
                                        sw >>= 1;
                                        sh >>= 1;
                                    }

                                // flip rectangle
                                transform = 0;
                                // Flag 0x10 sets transform bit 2 and 0x20 sets bit 1, then the
                                // caller's _transfo flips them by XOR, so a sprite flipped in the
                                // data and mirrored by the caller draws unflipped.
                                if ((sprite_flags & 0x10) != 0)
                                    transform |= 2;
                                if ((sprite_flags & 0x20) != 0)
                                    transform |= 1;
                                transform ^= _transfo;

                                // draw rectangle
                                int posX, posY;


                                posX = _x;
                                posY = _y;
                                // With offsets on, a mirrored axis puts the sprite's far edge at
                                // the mirrored offset. Example: offset X 5, width 20 and _x 100
                                // cover 105..125 normally and 75..95 with _transfo 2, the mirror
                                // image around 100.
                                if (_useSpriteOffsets)
                                    {
                                        int x = Tmis_GetShort(_animList, curDatas + 5 /* * SpritesX */);
                                        int y = Tmis_GetShort(_animList, curDatas + 7 /* * SpritesY */);

                                        if ((_transfo & 2) != 0)
                                            posX -= (x + sw);
                                        else
                                            posX += x;
                                        if ((_transfo & 1) != 0)
                                            posY -= (y + sh);
                                        else
                                            posY += y;

                                    }

                                // A null graphics skips every draw in this loop but not the box
                                // updates that follow.
                                if (_g != null)
                                    P_CGraphics.dvaDrawRegion(_g, bufferImage, posX, posY,
                                                   20, sx, sy, sw, sh, transform);

                                // symmetry offsets & bounding size
                                tx = ty = 0;
                                tw = sw;
                                th = sh;

                                // Horizontal symmetry
                                if ((sprite_flags & 0x40) != 0)
                                    {
                                        // Flag 0x40 draws a second copy flipped by XOR 2 one width
                                        // to the side; the side follows the combined flip, so the
                                        // copy stays adjacent, and the box width doubles.
                                        if ((_transfo & 2) != 0)
                                        {
                                            if ((sprite_flags & 0x10) != 0)
                                                tx = sw;
                                            else
                                                tx = -sw;
                                        }
                                        else
                                        {
                                            if ((sprite_flags & 0x10) != 0)
                                                tx = -sw;
                                            else
                                                tx = sw;
                                        }
                                        // The doubled width counts both copies; a copy placed to
                                        // the left moves the box origin further down.
                                        tw <<= 1;

                                        if (_g != null)
                                            P_CGraphics.dvaDrawRegion(_g,
                                                    bufferImage,
                                                    posX + tx, posY,
                                                    20,
                                                    sx,
                                                    sy,
                                                    sw,
                                                    sh,
                                                    transform ^ 2);

                                    }

                                // Vertical symmetry
                                if ((sprite_flags & 0x80) != 0)
                                    {
                                        // Flag 0x80 does the same vertically with XOR 1 and one
                                        // height above or below, and the box height doubles.
                                        if ((_transfo & 1) != 0)
                                        {
                                            if ((sprite_flags & 0x20) != 0)
                                                ty = sh;
                                            else
                                                ty = -sh;
                                        }
                                        else
                                        {
                                            if ((sprite_flags & 0x20) != 0)
                                                ty = -sh;
                                            else
                                                ty = sh;
                                        }
                                        th <<= 1;

                                        if (_g != null)
                                            P_CGraphics.dvaDrawRegion(_g,
                                                    bufferImage,
                                                    posX, posY + ty,
                                                    20,
                                                    sx,
                                                    sy,
                                                    sw,
                                                    sh,
                                                    transform ^ 1);

                                    }

                                // draws pivoted rect
                                if (_g != null)
                                    {
                                        // With both mirror flags a fourth copy flipped both ways
                                        // fills the diagonal corner, at the combined X and Y
                                        // offsets.
                                        if ((sprite_flags & 0xC0) == 0xC0)
                                            {
                                                P_CGraphics.dvaDrawRegion(_g,
                                                        bufferImage,
                                                        posX + tx, posY + ty,
                                                        20,
                                                        sx,
                                                        sy,
                                                        sw,
                                                        sh,
                                                        transform ^ 3);
                                            }
                                    }

                                // When every image is zoomed the box size doubles while its
                                // position stays.
                                if (P_CImage.dvaAllImagesAreZoomed())
                                    {
                                        tw <<= 1;
                                        th <<= 1;
                                    }

                                // A copy placed left of or above the sprite moves the box origin.
                                // W and H hold right and bottom edges during the loop and become
                                // sizes after it.
                                if (tx < 0)
                                    posX += tx;
                                if (ty < 0)
                                    posY += ty;
                                if (posX < Tmis_ANIM_X)
                                    Tmis_ANIM_X = posX;
                                if (posY < Tmis_ANIM_Y)
                                    Tmis_ANIM_Y = posY;
                                if ((posX + tw) > Tmis_ANIM_W)
                                    Tmis_ANIM_W = (posX + tw);
                                if ((posY + th) > Tmis_ANIM_H)
                                    Tmis_ANIM_H = (posY + th);
                            }
                        // The record pointer advances even for sprites the mask excludes, keeping
                        // it on record boundaries.
                        curDatas += 11 /* Sprite datas */;
                    } // for sprites

                // Turns edges into sizes: one sprite at X 75 with width 20 leaves W at 95 - 75 =
                // 20.
                Tmis_ANIM_W -= Tmis_ANIM_X;
                Tmis_ANIM_H -= Tmis_ANIM_Y;


            } // if sprites number not null


        // ----------------------------------------------------------------
        // 3 - returns end-of-animation state
        // ----------------------------------------------------------------
        return (rc);
    }


    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // displays an animation frame using sprite offsets,
    // with vertex colors, rotation and zoom
    // returns true if the last frame has been reached
    // fills the Tmis_ANIM_* bounding box variables
    // --------------------------------------------------------------------------

    //-Tmis_DrawSprites----------------------------------------------------+

    public static boolean Tmis_DrawSprites
    (
        P_CGraphics          _g,
        int             _x,
        int             _y,
        int             _animNum,
        int             _framePos,
        int             _spriteNum,        // sprite mask to display
        boolean             _useSpriteOffsets, // use offsets to draw?
        int             _transfo,
        byte []            _animList,
        int []             _vtxColor,     // 32 bits 0xAARRGGBB vertex colors
        int   _vtxOffset,     // offset in vertex colors table
        int []             _rotation,     // angle, center x, center y
        int   _rotOffset,     // offset in rotation table
        int []             _zoom,         // zoom x, zoom y
        int   _zoomOffset     // offset in zoom table
    )
    {

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        int nbCouples = Tmis_GetShort(_animList, 0);
        // Same frame lookup, clamping, drawing, mirroring and box updates as the overload above,
        // except that vertex colors, rotation and zoom come from the tables at the given offsets
        // instead of being reset to neutral.
        int indexAnim = nbCouples * 4 + 2;            //couple listing size + anim listing size
        int indexAnimCur = indexAnim + (_animNum << 2);
        boolean rc;

        int nb = (int) _animList[indexAnimCur + 1 /*NumFrameAnim*/] & 0xFF;
        if (_framePos >= (nb - 1))
            {
                _framePos = nb - 1;
                rc = true;
            }
        else
            rc = false;

        int offsetDatas = indexAnimCur + 2 /*NumAnimCouple*/+ (_framePos << 1);
        int curDatas = indexAnimCur + Tmis_GetShort(_animList, offsetDatas);

        int imgIndex, rectIndex, imgNum, rectNum;
        P_CImage bufferImage;
        byte []buffer;
        int sx, sy, sw, sh;
        int tx, ty;
        int tw, th;
        int offsetRect;
        int iSprite;
        int transform;

        nb = (int) _animList[curDatas + 1 /* SpritenumFrameAnim */] & 0xFF;
        curDatas += 4 /* spriteNum rectNum vectNum FrameFlag */;

        // ----------------------------------------------------------------
        // 2 - displays sprites linked to frame
        // ----------------------------------------------------------------
        if (nb != 0)
            {
                Tmis_ANIM_X = Integer.MAX_VALUE;
                Tmis_ANIM_Y = Integer.MAX_VALUE;
                Tmis_ANIM_W = -1;
                Tmis_ANIM_H = -1;

                for (iSprite = 0; iSprite < nb; iSprite++)
                    {
                        int spriteCode = (int) _animList[curDatas + 10] & 0xFF;

                        if ((((1 << spriteCode) & _spriteNum) != 0))
                            {
                                // gets resource data
                                imgIndex   = Tmis_GetShort(_animList, curDatas + 0);
                                rectIndex  = Tmis_GetShort(_animList, curDatas + 2);
                                imgNum     = Tmis_GetShort(_animList, imgIndex  + 2);
                                rectNum    = Tmis_GetShort(_animList, rectIndex + 2);

                                bufferImage = (P_CImage) T_CResource.Tres_sResTable[imgNum];
                                buffer      = (byte [])      T_CResource.Tres_sResTable[rectNum];

                                int sprite_flags = _animList[curDatas + 4 /* Flags */] & 0xFF;


                                // A null table resets that setting on the shared image. A table
                                // too short for its offset leaves whatever the image kept from an
                                // earlier draw. Vertex colors need 4 entries from _vtxOffset.
                                if (null != _vtxColor)
                                {
                                    if (_vtxColor.length >=  _vtxOffset + 4)
                                            P_CImage.dvaSetVtxColors(bufferImage,
                                                            _vtxColor[_vtxOffset + 0],
                                                            _vtxColor[_vtxOffset + 1],
                                                            _vtxColor[_vtxOffset + 2],
                                                            _vtxColor[_vtxOffset + 3]);
                                }
                                else
                                    P_CImage.dvaResetVtxColor(bufferImage);

                                if (null != _rotation)
                                {
                                    // Rotation needs 3 entries from _rotOffset: angle, center X
                                    // and center Y, as written by Tmis_InitRotationTable.
                                    if (_rotation.length >=  _rotOffset + 3)
                                        P_CImage.dvaRotate(bufferImage,
                                                    _rotation[_rotOffset + 0],
                                                    _rotation[_rotOffset + 1],
                                                    _rotation[_rotOffset + 2]);
                                }
                                else
                                    P_CImage.dvaResetRotation(bufferImage);

                                if (null != _zoom)
                                {
                                    // Zoom needs 3 entries even though only the first two are
                                    // scales, matching the layout of Tmis_ZoomFxInit whose third
                                    // slot is its counter; a table filled only by
                                    // Tmis_InitZoomTable must still be that long.
                                    if (_zoom.length >= _zoomOffset + 3)
                                        P_CImage.dvaScale(bufferImage, _zoom[_zoomOffset + 0], _zoom[_zoomOffset + 1]);
                                }
                                else
                                    P_CImage.dvaResetScale(bufferImage);

                                // gets source rect (stored at half size)
                                if ((buffer[1] & 0x04) != 0)
                                    {
                                        offsetRect = 3 + ((((int)_animList[curDatas + 9 /* RectIndex */]) & 0xFF) << 3);
                                        sx = Tmis_GetShort(buffer, offsetRect + 0) << 1;
                                        sy = Tmis_GetShort(buffer, offsetRect + 2) << 1;
                                        sw = Tmis_GetShort(buffer, offsetRect + 4) << 1;
                                        sh = Tmis_GetShort(buffer, offsetRect + 6) << 1;
                                    }
                                else
                                    {
                                        offsetRect = 3 + ((((int) _animList[curDatas + 9 /* RectIndex */]) & 0xFF) << 2);
                                        sx = ((int) buffer[offsetRect + 0] & 0xFF) << 1;
                                        sy = ((int) buffer[offsetRect + 1] & 0xFF) << 1;
                                        sw = ((int) buffer[offsetRect + 2] & 0xFF) << 1;
                                        sh = ((int) buffer[offsetRect + 3] & 0xFF) << 1;
                                    }

                                if (P_CResource.sUseLowTextures)
                                    {
                                        sx >>= 1;
                                        sy >>= 1;
                                        sw >>= 1;
                                        sh >>= 1;
                                    }

                                // flip rectangle
                                transform = 0;
                                // Flip, mirror copies and the box follow the same rules as the
                                // overload above.
                                if ((sprite_flags & 0x10) != 0)
                                    transform |= 2;
                                if ((sprite_flags & 0x20) != 0)
                                    transform |= 1;
                                transform ^= _transfo;

                                // draw rectangle
                                int posX, posY;


                                posX = _x;
                                posY = _y;
                                if (_useSpriteOffsets)
                                    {
                                        int x = Tmis_GetShort(_animList, curDatas + 5 /* * SpritesX */);
                                        int y = Tmis_GetShort(_animList, curDatas + 7 /* * SpritesY */);

                                        if ((_transfo & 2) != 0)
                                            posX -= (x + sw);
                                        else
                                            posX += x;
                                        if ((_transfo & 1) != 0)
                                            posY -= (y + sh);
                                        else
                                            posY += y;

                                    }

                                // A null graphics still applies the color, rotation and zoom
                                // settings to the images, then skips only the draw calls.
                                if (_g != null)
                                    P_CGraphics.dvaDrawRegion(_g, bufferImage, posX, posY,
                                                   20, sx, sy, sw, sh, transform);

                                // symmetry offsets & bounding size
                                tx = ty = 0;
                                tw = sw;
                                th = sh;

                                // Horizontal symmetry
                                if ((sprite_flags & 0x40) != 0)
                                    {
                                        if ((_transfo & 2) != 0)
                                        {
                                            if ((sprite_flags & 0x10) != 0)
                                                tx = sw;
                                            else
                                                tx = -sw;
                                        }
                                        else
                                        {
                                            if ((sprite_flags & 0x10) != 0)
                                                tx = -sw;
                                            else
                                                tx = sw;
                                        }
                                        tw <<= 1;

                                        if (_g != null)
                                            P_CGraphics.dvaDrawRegion(_g,
                                                    bufferImage,
                                                    posX + tx, posY,
                                                    20,
                                                    sx,
                                                    sy,
                                                    sw,
                                                    sh,
                                                    transform ^ 2);

                                    }

                                // Vertical symmetry
                                if ((sprite_flags & 0x80) != 0)
                                    {
                                        if ((_transfo & 1) != 0)
                                        {
                                            if ((sprite_flags & 0x20) != 0)
                                                ty = sh;
                                            else
                                                ty = -sh;
                                        }
                                        else
                                        {
                                            if ((sprite_flags & 0x20) != 0)
                                                ty = -sh;
                                            else
                                                ty = sh;
                                        }
                                        th <<= 1;

                                        if (_g != null)
                                            P_CGraphics.dvaDrawRegion(_g,
                                                    bufferImage,
                                                    posX, posY + ty,
                                                    20,
                                                    sx,
                                                    sy,
                                                    sw,
                                                    sh,
                                                    transform ^ 1);

                                    }

                                // draws pivoted rect
                                if (_g != null)
                                    {
                                        if ((sprite_flags & 0xC0) == 0xC0)
                                            {
                                                P_CGraphics.dvaDrawRegion(_g,
                                                        bufferImage,
                                                        posX + tx, posY + ty,
                                                        20,
                                                        sx,
                                                        sy,
                                                        sw,
                                                        sh,
                                                        transform ^ 3);
                                            }
                                    }

                                // The box ignores rotation and the zoom table; only the global
                                // zoom state doubles it.
                                if (P_CImage.dvaAllImagesAreZoomed())
                                    {
                                        tw <<= 1;
                                        th <<= 1;
                                    }

                                if (tx < 0)
                                    posX += tx;
                                if (ty < 0)
                                    posY += ty;
                                if (posX < Tmis_ANIM_X)
                                    Tmis_ANIM_X = posX;
                                if (posY < Tmis_ANIM_Y)
                                    Tmis_ANIM_Y = posY;
                                if ((posX + tw) > Tmis_ANIM_W)
                                    Tmis_ANIM_W = (posX + tw);
                                if ((posY + th) > Tmis_ANIM_H)
                                    Tmis_ANIM_H = (posY + th);
                            }
                        curDatas += 11 /* Sprite datas */;
                    } // for sprites

                // As above, the box edges become sizes once every sprite is processed.
                Tmis_ANIM_W -= Tmis_ANIM_X;
                Tmis_ANIM_H -= Tmis_ANIM_Y;


            } // if sprites number not null


        // ----------------------------------------------------------------
        // 3 - returns end-of-animation state
        // ----------------------------------------------------------------
        return (rc);
    }

    //---------------------------------------------------------------------|

    //-Tmis_GetFramesNb----------------------------------------------------+

    public static int Tmis_GetFramesNb
    (
        byte []                  _animList,
        int                      _animNum
	)
    {
        // Same read as Tmis_GetFrameSize with the arguments in the other order.
        int nbCouples = Tmis_GetShort(_animList, 0);
        int indexAnim = nbCouples * 4 + 2;              //couple listing size + anim listing size
        int indexAnimCur = indexAnim + (_animNum << 2);
        int nbFrames = (int) _animList[indexAnimCur + 1 /* NumFrameAnim */] & 0xFF;
        return nbFrames;
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Displays the digits of a number, right aligned, one frame per digit
    // --------------------------------------------------------------------------

    //-Tmis_DisplayNumber--------------------------------------------------+

    public static void Tmis_DisplayNumber
    (
        P_CGraphics        _g,
        T_CAnim               _anim,
        int              _animNum,      // animation index
        int              _x, int _y,    // right position
        int              _framePos,     // frame of digit 0
        int              _frameWidth,   // width of a digit frame
        int              _number        // number to display
    )
    {
        // Draws the digits right to left, one frame per digit, using frame _framePos + d for digit
        // d, each _frameWidth left of the previous; _x is the number's right edge in scene
        // coordinates. Example: 305 with width 10 at X 100 draws 5 at 90, 0 at 80 and 3 at 70.
        int        posX  = _x + Tmis_SCENE_POS_X;
        int        posY  = _y + Tmis_SCENE_POS_Y;

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        int pos = 1;

        // Zero gets its own branch because the digit loop would draw nothing for it; a negative
        // number does not enter the loop either and draws nothing.
        if (_number != 0)
            {
                // ....................................................
                // case of positive values
                // ....................................................
                for ( ; _number > 0; pos++)
                    {
                        // Every sprite is shown (mask -1), without sprite offsets or transform,
                        // from the anim's Tani_mAnimations data; the end-of-animation result is
                        // ignored.
                        Tmis_DrawSprites(_g, (int) (posX - ((pos * _frameWidth))), (int) posY,
                                                _animNum, (_framePos + (int) (_number % 10)),
                                                (int) -1, false, 0, _anim.Tani_mAnimations);
                        _number /= 10;
                    }
            }
        else
            {
                // ....................................................
                // case of zero
                // ....................................................
                Tmis_DrawSprites(_g, (int) (posX - (_frameWidth)), (int) (posY),
                                        _animNum, (int) _framePos,
                                        (int) -1, false, 0, _anim.Tani_mAnimations);
            }


    }

    //---------------------------------------------------------------------|

     /*----------------------------------------------------------------------+
    |   ROTATE, ZOOM & COLOR FUNCTIONS                                      |
    +----------------------------------------------------------------------*/


     //-Tmis_InitVtxColorsTable---------------------------------------------+




    // initialization of vertices color table
    public static void Tmis_InitVtxColorsTable(
        int   []_vtxColor,
        int   _vtxOffset,
        int           _vtxColor1, int _vtxColor2,
        int           _vtxColor3, int _vtxColor4)
    {
        // Writes 4 colors at _vtxOffset in the order Tmis_DrawSprites passes them to
        // dvaSetVtxColors; the array must hold _vtxOffset + 4 entries.
        _vtxColor[_vtxOffset + 0] = (int) _vtxColor1;
        _vtxColor[_vtxOffset + 1] = (int) _vtxColor2;
        _vtxColor[_vtxOffset + 2] = (int) _vtxColor3;
        _vtxColor[_vtxOffset + 3] = (int) _vtxColor4;

    }

    //---------------------------------------------------------------------|

    //-Tmis_InitRotationTable----------------------------------------------+

    // init rotation
    public static void Tmis_InitRotationTable(
        int   []_rotation,
        int   _rotOffset,


        int _fx16Angle,                       // fixed point 16 bit angle

        int _centerX,                           // x-screen center

        int _centerY                            // y-screen center
    )

    {
        // Writes angle, center X and center Y, the 3-entry layout the colored Tmis_DrawSprites
        // reads.
        _rotation[_rotOffset + 0] = (int) _fx16Angle;
        _rotation[_rotOffset + 1] = (int) _centerX;
        _rotation[_rotOffset + 2] = (int) _centerY;

    }

    //---------------------------------------------------------------------|

    //-Tmis_InitZoomTable--------------------------------------------------+


    // init zoom
    public static void Tmis_InitZoomTable(
        int   []_zoom,
        int   _zoomOffset,


        int _fx16ZoomX,                     // multiplication factor
        int _fx16ZoomY                      // multiplication factor
    )

    {
        // Writes only the two scale factors; the third slot, which Tmis_DrawSprites requires to
        // exist, is left unchanged.
        _zoom[_zoomOffset + 0] = (int) _fx16ZoomX;              // set abscissa zoom factor
        _zoom[_zoomOffset + 1] = (int) _fx16ZoomY;              // set ordinate zoom factor
    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // Zoom sinusoidial effect
    // --------------------------------------------------------------------------

    //-Tmis_ZoomFxInit-----------------------------------------------------+

    // init zoom fx
    public static void Tmis_ZoomFxInit(
        int   []_zoom,
        int   _zoomOffset
    )

    {
        // Starts the effect at scale 1 on both axes (256 << 8 = 65536) with the step counter in
        // the third slot at 0.
        _zoom[_zoomOffset + 0] = (int) (256 << 8);          // set abscissa zoom factor
        _zoom[_zoomOffset + 1] = (int) (256 << 8);          // set ordinate zoom factor
        _zoom[_zoomOffset + 2] = (int) 0;                   // init reset counter
    }

    //---------------------------------------------------------------------|

    //-Tmis_ZoomFxAnimate--------------------------------------------------+

    // zoom fx animation
    public static boolean Tmis_ZoomFxAnimate
    (
        int   []_zoom,
        int   _zoomOffset
    )
    {
        boolean     rc = false;

        // ----------------------------------------------------------------
        // 1 - initializes
        // ----------------------------------------------------------------
        int tempo = _zoom[_zoomOffset + 2];


        // The counter grows by 16 per call, so counts 0 to 240 give 16 animated calls, and the
        // 17th call, at 256, restores scale 1, clears the counter and returns true.
        if (tempo < 256)
            {
                // c comes from P_CMath.dvaMulCos with 256 - tempo and tempo << 1 as arguments,
                // shifted right by 2.
                int c = P_CMath.dvaMulCos((256 - tempo), (tempo << 1)) >> 2;

                // ----------------------------------------------------------------
                // 2 - updates zoom table's data
                // ----------------------------------------------------------------
                tempo += 16;

                // The same c is added to the X scale and subtracted from the Y scale, so one axis
                // stretches while the other shrinks, and << 8 brings the 256-based value to the
                // 65536 scale.
                _zoom[_zoomOffset + 0] = ((((256 + c)) << 8));                            // set abscissa zoom factor
                _zoom[_zoomOffset + 1] = ((((256 - c)) << 8));                            // set ordinate zoom factor
                _zoom[_zoomOffset + 2] = tempo;                                     // set reset counter
            }
        else
            {
                _zoom[_zoomOffset + 0] = (256 << 8);                             // init zoom factor to 1
                _zoom[_zoomOffset + 1] = (256 << 8);                             // init zoom factor to 1
                _zoom[_zoomOffset + 2] = 0;                                     // reset zoom fx

                rc = true;
            }

        return (rc);
    }

     /*----------------------------------------------------------------------+
     |   CIRCULAR BUFFER functions                                           |
     +----------------------------------------------------------------------*/


     //-Tmis_RotateLeftShortList--------------------------------------------+

    // rotation left for shorts
    public static void Tmis_RotateLeftShortList(
        short []_list
    )
    {

        // Moves the first element to the end by swapping it forward one slot at a time: [a, b, c]
        // becomes [b, c, a]. Empty and one-element arrays stay as they are.
        int    max = _list.length - 1;
        int     i;
        short temp;
        for (i = 0; i < _list.length - 1; i++)
            {
                temp = _list[i];
                _list[i] = _list[i+1];
                _list[i+1] = temp;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_RotateRightShortList-------------------------------------------+

    public static void Tmis_RotateRightShortList(
        short []_list
    )
    {
        // Moves the last element to the front by swapping it back one slot at a time: [a, b, c]
        // becomes [c, a, b].
        int    i;
        short temp;
        for (i = _list.length - 1; i > 0; i--)
            {
                temp = _list[i];
                _list[i] = _list[i-1];
                _list[i-1] = temp;
            }


    }

    //---------------------------------------------------------------------|

    // --------------------------------------------------------------------------
    // rotates or shifts a buffer, from a given value
    // --------------------------------------------------------------------------

    //-Tmis_RotateLeftIntList----------------------------------------------+

    public static void Tmis_RotateLeftIntList(
        int []_list,
        int  _max
    )
    {

        // Rotates only the first _max elements left and leaves the rest in place. Example: [a, b,
        // c, d] with _max 3 becomes [b, c, a, d].
        int i, temp;
        int max = _max - 1;
        for (i =0; i < max; i++)
            {
                temp = _list[i];
                _list[i] = _list[i+1];
                _list[i+1] = temp;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_RotateRightIntList---------------------------------------------+

    // rotation right for ints
    public static void Tmis_RotateRightIntList(
        int []_list,
        int    _max
    )
    {
        // Right rotation over the first _max elements: [a, b, c, d] with _max 3 becomes [c, a, b,
        // d].
        int     i;
        int     temp;

        for (i = _max - 1; i > 0; i--)
            {
                temp = _list[i];
                _list[i] = _list[i - 1];
                _list[i - 1] = temp;
            }


    }

    //---------------------------------------------------------------------|

    //-Tmis_ShiftLeftIntList-----------------------------------------------+

    // shift left for ints
    static void Tmis_ShiftLeftIntList(
        int []_list,
        int _max,
        int _emptyValue
    )
    {
        // Drops the first element and writes _emptyValue into slot _max - 1: [a, b, c] becomes [b,
        // c, e]. With _max 0 or 1 the loop does not run and only slot 0 is overwritten.
        int i;
        // left shift
        for (i =1; i < _max; i++)
            {
                _list[i-1] = _list[i];
            }
        // fill last element
        _list[i-1] = _emptyValue;


    }

    //---------------------------------------------------------------------|

    //-Tmis_ShiftRightIntList----------------------------------------------+

    // shift right for ints
    static void Tmis_ShiftRightIntList(
        int []_list,
        int _max,
        int _emptyValue
    )
    {
        // Drops element _max - 1 and writes _emptyValue at 0: [a, b, c] becomes [e, a, b].
        int i;
        for (i = _max - 1; i > 0; i--)
            {
                _list[i] = _list[i-1];
            }
        _list[0] = _emptyValue;


    }

    //---------------------------------------------------------------------|

    //-Tmis_ShiftRightIntList----------------------------------------------+

    // shift right for ints from given start index
    public static void Tmis_ShiftRightIntList(
        int []_list,
        int _max,
        int _emptyValue,
        int _start
    )
    {
        // Shifts only the part from _start on, inserting _emptyValue at _start: [a, b, c, d] with
        // _start 1 and _max 4 becomes [a, e, b, c].
        int i;
        for (i = _max - 1; i > _start; i--)
            {
                _list[i] = _list[i-1];
            }
        _list[_start] = _emptyValue;


    }

    //---------------------------------------------------------------------|

    /*----------------------------------------------------------------------+
    |   Binary to basic types functions (little endian)                     |
    |                                                                       |
    |   	Tmis_GetLong(byte [] buffer, int offset)                        |
    |   	Tmis_GetInt(byte [] buffer, int offset)                         |
    |   	Tmis_GetShort(byte [] buffer, int offset)                       |
    +----------------------------------------------------------------------*/
    public static long Tmis_GetLong(byte [] _buffer, int _offset)
    {
        // Assembles 8 bytes low byte first; each byte is masked with 0xFF before widening, so its
        // sign cannot leak into the higher bytes.
        return (   (((long) (_buffer[_offset+7] & 0xFF)) << 56)
                   + (((long) (_buffer[_offset+6] & 0xFF)) << 48)
                   + (((long) (_buffer[_offset+5] & 0xFF)) << 40) +
                   (((long) (
                         _buffer[_offset+4] & 0xFF
                     )) << 32) +
                   (((long) (
                         _buffer[_offset+3] & 0xFF
                     )) << 24) +
                   (((long) (
                         _buffer[_offset+2] & 0xFF
                     )) << 16) +
                   (((long) (
                         _buffer[_offset+1] & 0xFF
                     )) << 8) +
                   (((long) (
                         _buffer[_offset] & 0xFF
                     )))
               );

    }
    /**
     * Little-endian 32-bit read; adding the shifted bytes equals OR-ing them because they do not
     * overlap. Bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678.
     */
    public static int Tmis_GetInt(byte [] _buffer, int _offset)
    {
        return
            (
                (((
                      _buffer[_offset+3] & 0xFF
                  )) << 24) +
                (((
                      _buffer[_offset+2] & 0xFF
                  )) << 16) +
                (((
                      _buffer[_offset+1] & 0xFF
                  )) << 8) +
                (((
                      _buffer[_offset ] & 0xFF
                  )))
            );
    }
    /**
     * The (short) cast sign-extends, so bytes 0xFF, 0xFF read as -1 and 0x34, 0x12 as 0x1234; the
     * animation offsets and counts read through it are signed too.
     */
    public static short Tmis_GetShort(byte [] _buffer, int _offset)
    {

        return (
                   (short)
                   (
                       (((
                             _buffer[_offset + 1] & 0xFF
                         )) << 8) +
                       (((
                             _buffer[_offset ] & 0xFF
                         )))
                   )
               );
    }

    /*----------------------------------------------------------------------+
    |   Basic types to Binary Functions (little endian)                     |
    |                                                                       |
    |   	Tmis_SetLong(byte [] buffer, int offset, long value)            |
    |   	Tmis_SetInt(byte [] buffer, int offset, int value)              |
    |   	Tmis_SetShort(byte [] buffer, int offset, short value)          |
    +----------------------------------------------------------------------*/



    //---------------------------------------------------------------------|

    public static void Tmis_SetLong(byte [] _buffer, int _offset, long _value)
    {
        // Inverse of Tmis_GetLong: byte i receives bits 8*i to 8*i + 7 of the value.
        _buffer[_offset + 7] = (byte)((_value >> 56) & 0xFF );
        _buffer[_offset + 6] = (byte)((_value >> 48) & 0xFF);
        _buffer[_offset + 5] = (byte)((_value >> 40) & 0xFF);
        _buffer[_offset + 4] = (byte)((_value >> 32) & 0xFF);
        _buffer[_offset + 3] = (byte)((_value >> 24) & 0xFF);
        _buffer[_offset + 2] = (byte)((_value >> 16) & 0xFF);
        _buffer[_offset + 1] = (byte)((_value >> 8 ) & 0xFF);
        _buffer[_offset + 0] = (byte)(_value & 0xFF);
    }
    /**
     * Inverse of Tmis_GetInt, low byte first.
     */
    public static void Tmis_SetInt(byte [] _buffer, int _offset, int _value)
    {
        _buffer[_offset + 3] = (byte)((_value >> 24) & 0xFF);
        _buffer[_offset + 2] = (byte)((_value >> 16) & 0xFF);
        _buffer[_offset + 1] = (byte)((_value >> 8) & 0xFF);
        _buffer[_offset + 0] = (byte)(_value & 0xFF);
    }
    /**
     * Inverse of Tmis_GetShort; writing -1 stores 0xFF, 0xFF.
     */
    public static void Tmis_SetShort(byte [] _buffer, int _offset, short _value)
    {
        _buffer[_offset + 1] = (byte)((_value >> 8) & 0xFF);
        _buffer[_offset + 0] = (byte)(_value & 0xFF);
    }

    /*----------------------------------------------------------------------+
    |   bitfield functions                                                  |
    |                                                                       |
    |   Tmis_Bitfield_Check                                                 |
    |   Tmis_Bitfield_Set                                                   |
    |   Tmis_Bitfield_Unset                                                 |
    +----------------------------------------------------------------------*/

    public static boolean Tmis_Bitfield_Check
    (
        byte []        _buffer,
        int       _index,
        int       _flag,
        int       _nbbits,
        int       _offset
    )
    {
        // Bit fields pack _nbbits flags per index, most significant bit first within each byte,
        // from byte _offset. Example: index 3, 5 bits per index and flag 2 give bit number 17, so
        // byte _offset + 2 with mask 0x40.
        int k = _index * _nbbits + _flag;
        return ((_buffer[(k >> 3) + _offset] & (1 << (7 - (k % 8)))) != 0);
    }
    public static void Tmis_Bitfield_Set
    (
        byte []        _buffer,
        int       _index,
        int       _flag,
        int       _nbbits,
        int       _offset
    )
    {
        // Sets the bit located as in Tmis_Bitfield_Check; the other bits of that byte keep their
        // values.
        int k = _index * _nbbits + _flag;
        _buffer[(k >> 3) + _offset] |= 1 << (7 - (k % 8));
    }
    public static void Tmis_Bitfield_Unset
    (
        byte []        _buffer,
        int       _index,
        int       _flag,
        int       _nbbits,
        int       _offset
    )
    {
        // Clears the same bit with an inverted mask, leaving the rest of the byte as it was.
        int k = _index * _nbbits + _flag;
        _buffer[(k >> 3) + _offset] &= ~(1 << (7 - (k % 8)));
    }


	 /*----------------------------------------------------------------------+
	 |   CONVERTER FUNCTIONS                                    |
	 +----------------------------------------------------------------------*/




	// score is in ticks (40 per second), returned as m'ss"
	static String Tmis_ConvertScoreToString(int _score) {



			// Splits ticks at 40 per second and 2400 per minute, pads seconds to two digits and
			// drops leftover ticks. Example: 5000 ticks give 2 minutes and (5000 - 4800) / 40 = 5
			// seconds, built as 2'05".
			StringBuffer buffer = new StringBuffer(16);

			int min = (_score / 2400);
			int sec = (_score - (min*60*40)) / 40;

			buffer.append(min);
			buffer.append("'");

			if (sec < 10) buffer.append("0");

			buffer.append(sec);
			buffer.append("\"");
			return buffer.toString();
	}

    /**
     * Same as Tmis_ResetSoftkeys; Tmis_ResetInputs and Tmis_ResetKey call this one.
     */
    public static void __Tmis_ResetSoftkeys() {
        Tmis_sRightSoftkey = -1;
        Tmis_sLeftSoftkey = -1;


    }

    /**
     * Same as Tmis_FreeSoftkeysZones, passing the list to T_CRect.Trec_free.
     */
    public static void __Tmis_FreeSoftkeysZones(T_CRect _rectList) {
        T_CRect.Trec_free(_rectList);
    }

    /**
     * Same little-endian 32-bit read as Tmis_GetInt.
     */
    public static int __Tmis_GetInt(byte [] _buffer, int _offset)
    {
        return
          (
            (((
             _buffer[_offset+3] & 0xFF
        )) << 24) +
            (((
             _buffer[_offset+2] & 0xFF
        )) << 16) +
            (((
             _buffer[_offset+1] & 0xFF
        )) << 8) +
            (((
             _buffer[_offset ] & 0xFF
        )))
          );
    }

        /**
         * Same signed little-endian 16-bit read as Tmis_GetShort.
         */
        public static short __Tmis_GetShort(byte [] _buffer, int _offset)
    {

    return (
        (short)
        (
        (((
        _buffer[_offset + 1] & 0xFF
        )) << 8) +
        (((
        _buffer[_offset ] & 0xFF
        )))
        )
        );
    }
}
