package com.Garsazo.PanicFlightGameStickF2P.Pointer;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

/**********************************************************************************************************************
 * TOUCH (ONE OR MULTI)
 *  Etat d'une touche : appui, relâchement et positions successives du déplacement.
 ***************************************************************************************************************************/
public class P_CTouch implements P_IPlatform
{
/******************************
 * STATICS
 ******************************/

    protected static final int    TOUCH_FLAG_NONE         = 0;
    protected static final int    TOUCH_FLAG_RELEASED     = 1;
    protected static final int    TOUCH_FLAG_PRESSED      = 2;
    protected static final int    TOUCH_FLAG_DRAGGED      = 4;
    protected static final int    TOUCH_FLAG_AVAILABLE    = 8;            // Utilisé pour gérer la liste

    public static final int TOUCH_ID_NONE = -1; // Indique qu'on doit récupérer la 1ère touche trouvée dans la liste

    /**
     * -1 also marks empty coordinates and empty mDraggedXY entries. A packed drag point equals -1
     * only when both x and y are -1.
     */
    public static final int TOUCH_NO_START_COORD = -1; // Indique que peu importe la position de départ malgré l'utilisation de la fonction qui la nécessite

    public static final int TOUCH_NO_DRAG_MAX = -1; // Indique qu'on ne cherche pas à définir de limite pour le déplacement perpendiculaire au swipe

    public static final int TOUCH_HORIZ_SWIPE_LEFT  = 0;
    public static final int TOUCH_HORIZ_SWIPE_RIGHT = 1;
    public static final int TOUCH_VERT_SWIPE_UP     = 2;
    public static final int TOUCH_VERT_SWIPE_DOWN  = 3;

/******************************
 * MEMBERS
 ******************************/

    protected int   mIndex;

    public int   mIdTouch;
    public int   mFlags;

    //--- PRESSED ---
    int   mTimePressed;
    public short mPressedX, mPressedY;

    //--- RELEASED ---
    int   mTimeReleased;
    public short mReleasedX, mReleasedY;

    //--- DRAGGED ---
    int         mTimeDragStart;
    /**
     * Newest position is at index 0 and oldest at mDragCoordNb - 1.
     */
    public int[]mDraggedXY;                 // Liste des positions successives ayant eu cet ID
    int         mDragCoordNb;               // Nombre de positions successives dans le tableau mDraggedXY

/******************************
 * CONSTRUCTEURS
 ******************************/
    public P_CTouch()
    {
        // Once all 30 entries are used, each new drag point drops the oldest.
        mDraggedXY  = new int[30];                                           // Nombre max de positions sauvées

        dvaResetTouch(this);
    }

/******************************
 * METHODES PUBLIQUES
 ******************************/

    public static void      dvaFreeTouch(P_CTouch _touch)
    {
        // After this, reset, copy and drag updates index a null array, so the touch must not be
        // used again.
        _touch.mDraggedXY = null;
    }

/******************************
 * STATICS PRIVATE
 ******************************/

    public static void      dvaResetTouch(P_CTouch _touch)
    {
        _touch.mIndex = TOUCH_ID_NONE;
        _touch.mIdTouch = TOUCH_ID_NONE;
        // AVAILABLE alone means a free slot with no event recorded.
        _touch.mFlags  = TOUCH_FLAG_AVAILABLE;
        _touch.mTimePressed = 0;
        _touch.mPressedX    = TOUCH_NO_START_COORD;
        _touch.mPressedY    = TOUCH_NO_START_COORD;

        _touch.mTimeReleased = 0;
        _touch.mReleasedX   = TOUCH_NO_START_COORD;
        _touch.mReleasedY   = TOUCH_NO_START_COORD;

        _touch.mTimeDragStart = 0;
        _touch.mDragCoordNb = 0;
        for (int i=0; i<_touch.mDraggedXY.length; i++)
            _touch.mDraggedXY[i] = TOUCH_NO_START_COORD;
    }

    /**
     * Only one event is applied per call; when several bits are set, PRESSED wins over RELEASED,
     * which wins over DRAGGED.
     */
    protected static void   dvaUpdateTouch(P_CTouch _touch, int _idTouch, int _flags, int _time, int _x, int _y)
    {
        _touch.mIdTouch  = _idTouch;
        // Any update claims the slot, whatever the event.
        _touch.mFlags   &= ~TOUCH_FLAG_AVAILABLE;

        if ((_flags & TOUCH_FLAG_PRESSED) != 0)
        {
            _touch.mFlags     &= ~(TOUCH_FLAG_RELEASED | TOUCH_FLAG_DRAGGED);
            _touch.mFlags     |= TOUCH_FLAG_PRESSED;
            _touch.mTimePressed  = _time;
            _touch.mPressedX      = (short)_x;
            _touch.mPressedY      = (short)_y;
        }
        else if ((_flags & TOUCH_FLAG_RELEASED) != 0)
        {
            // PRESSED and DRAGGED are left set on release; P_CTouchList clears them when the touch
            // is read.
            _touch.mFlags       |= TOUCH_FLAG_RELEASED;
            _touch.mTimeReleased  = _time;
            _touch.mReleasedX   = (short)_x;
            _touch.mReleasedY   = (short)_y;
        }
        else if ((_flags & TOUCH_FLAG_DRAGGED) != 0)
        {
            _touch.mFlags       |= TOUCH_FLAG_DRAGGED;

            // The drag start time is taken only from the first stored point.
            if (_touch.mDragCoordNb == 0)
                _touch.mTimeDragStart = _time;

            // Example: x 10, y -3 packs to 0x000AFFFD; (short)(v >> 16) and (short)v restore 10
            // and -3 with their signs.
            int coord = ((_x & 0xffff) << 16) | (_y & 0xffff);          // X sur les 16 bits de poids fort, Y sur les 16 bits de poids faible

            // The count grows up to the array length, then stays there; the shift over
            // mDragCoordNb entries then discards the last, oldest value.
            if (_touch.mDragCoordNb + 1 <= _touch.mDraggedXY.length)       // Pas encore rempli
            {
                _touch.mDragCoordNb++;
                P_CTouch.dvaShiftRightIntList(_touch.mDraggedXY, _touch.mDragCoordNb, coord);
            }
            else
                P_CTouch.dvaShiftRightIntList(_touch.mDraggedXY, _touch.mDragCoordNb, coord);  // Si déjà rempli, la plus ancienne position est perdue
        }
    }

    /**
     * Copies the full destination length, so the source array must be at least as long; the
     * constructor makes both 30.
     */
    public static void      dvaCopyTouch(P_CTouch _touchSrc, P_CTouch _touchDst)            // _touchDst doit etre déjà alloué par le caller
    {
        _touchDst.mIndex = _touchSrc.mIndex;
        _touchDst.mIdTouch  = _touchSrc.mIdTouch;
        _touchDst.mFlags    = _touchSrc.mFlags;

        _touchDst.mTimePressed  = _touchSrc.mTimePressed;
        _touchDst.mPressedX     = _touchSrc.mPressedX;
        _touchDst.mPressedY     = _touchSrc.mPressedY;

        _touchDst.mTimeReleased  = _touchSrc.mTimeReleased;
        _touchDst.mReleasedX     = _touchSrc.mReleasedX;
        _touchDst.mReleasedY     = _touchSrc.mReleasedY;

        _touchDst.mTimeDragStart = _touchSrc.mTimeDragStart;
        _touchDst.mDragCoordNb = _touchSrc.mDragCoordNb;

        // Recopie de mDraggedXY dans le tableau déjà alloué de la destination
        P_CSystem.dvaArraycopy(_touchSrc.mDraggedXY, 0, _touchDst.mDraggedXY, 0, _touchDst.mDraggedXY.length);
    }

    /**
     * Debug overlay: release point, press point, every stored drag point, and lines joining
     * consecutive drag points from newest to oldest.
     */
    public static void      dvaDrawTouch(P_CGraphics _g, P_CTouch _touch)
    {
        if ((_touch.mFlags & TOUCH_FLAG_RELEASED) != 0)
        {
            P_CGraphics.dvaSetColor(_g, 0xFF00FFFF);
            P_CGraphics.dvaDrawRect(_g, _touch.mReleasedX, _touch.mReleasedY, 2, 2);
        }

        if ((_touch.mFlags & TOUCH_FLAG_PRESSED) != 0)
        {
            P_CGraphics.dvaSetColor(_g, 0xFFFFCC00);
            P_CGraphics.dvaDrawRect(_g, _touch.mPressedX, _touch.mPressedY, 2, 2);
        }

        if ((_touch.mFlags & TOUCH_FLAG_DRAGGED) != 0)
        {
            P_CGraphics.dvaSetColor(_g, 0xFFFF0000);

            int i;
            for (i = 0; i < _touch.mDragCoordNb; i++)
                if (_touch.mDraggedXY[i] != TOUCH_NO_START_COORD)
                    P_CGraphics.dvaDrawRect(_g, (short)(_touch.mDraggedXY[i] >> 16), (short)_touch.mDraggedXY[i], 2, 2);

            for (i = 0; i < _touch.mDragCoordNb - 1; i++)
            {
                if (_touch.mDraggedXY[i] != TOUCH_NO_START_COORD && _touch.mDraggedXY[i + 1] != TOUCH_NO_START_COORD)
                {
                    int x1 = (short)(_touch.mDraggedXY[i] >> 16);
                    int y1 = (short)_touch.mDraggedXY[i];
                    int x2 = (short)(_touch.mDraggedXY[i + 1] >> 16);
                    int y2 = (short)_touch.mDraggedXY[i + 1];
                    P_CGraphics.dvaSetColor(_g, 0xFF00FFBB);
                    P_CGraphics.dvaDrawLine(_g, x1, y1, x2, y2);
                }
            }
        }
    }

    /**
     * True only while PRESSED is set. The press must lie within the margins of the requested
     * start, and some stored drag point must lie at least _swipeSize away along the swipe axis.
     * Example: LEFT, press x 200, drag x 120, _swipeSize 60 gives compare 80, which is >= 60 and >
     * 0, so true.
     */
    public static boolean       dvaIsSwipeTouch(P_CTouch _touch, int _xStart, int _yStart, int _hMargin, int _vMargin, int _swipeSize, int _perpDragMax, int _dir)
    {
        if ((_touch.mFlags & TOUCH_FLAG_PRESSED) != 0)
        {
            int     dragX, dragY;

            int     pressedX = _touch.mPressedX;
            int     pressedY = _touch.mPressedY;

            // - On verifie qu'on est au départ du swipe -----
            if (_xStart != TOUCH_NO_START_COORD || _yStart != TOUCH_NO_START_COORD)
            {
                if (_xStart != TOUCH_NO_START_COORD)
                    if (P_CMath.dvaAbs(pressedX - _xStart) > _hMargin)
                        return false;
                if (_yStart != TOUCH_NO_START_COORD)
                    if (P_CMath.dvaAbs(pressedY - _yStart) > _vMargin)
                        return false;
            }

            // - On parcourt les deplacements dans la queue de dragged, on s'arrete dès qu'on trouve un déplacement suffisant dans le bon sens -----
            int compare;
            int perpDrag;

            int i;
            for (i = 0; i < _touch.mDragCoordNb; i++)
            {
                if (_touch.mDraggedXY[i] != TOUCH_NO_START_COORD)
                {
                    dragX = (short)(_touch.mDraggedXY[i] >> 16);
                    dragY = (short)_touch.mDraggedXY[i];

                    // A _dir that is none of the four constants never returns true.
                    if (_dir == TOUCH_HORIZ_SWIPE_LEFT || _dir == TOUCH_HORIZ_SWIPE_RIGHT)
                    {
                        compare = pressedX - dragX;
                        perpDrag = pressedY - dragY;
                    }
                    else
                    {
                        compare = pressedY - dragY;
                        perpDrag = pressedX - dragX;
                    }
                    if (P_CMath.dvaAbs(compare) >= _swipeSize && (_perpDragMax == TOUCH_NO_DRAG_MAX || P_CMath.dvaAbs(perpDrag) <= _perpDragMax))
                    {
                        if (_dir == TOUCH_HORIZ_SWIPE_LEFT || _dir == TOUCH_VERT_SWIPE_UP)
                        {                                           // vers la gauche (ou le haut) la position de départ est plus grande
                            if (compare > 0)
                                return true;
                        }
                        else if (_dir == TOUCH_HORIZ_SWIPE_RIGHT || _dir == TOUCH_VERT_SWIPE_DOWN)
                        {                                           // vers la droite (ou le bas) la position de départ est plus petite
                            if (compare < 0)
                                return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * _list[0] is always written, so with _max 0 or 1 only the first element changes.
     */
    public static void      dvaShiftLeftIntList(int[] _list, int _max, int _emptyValue)   // Décale les _max premiers éléments d'un cran vers la gauche et place _emptyValue en dernier
    {
        int i;
        for (i = 1; i < _max; i++)
        {
            _list[i - 1]    = _list[i];
        }
        _list[i - 1]        = _emptyValue;
    }

    /**
     * Used to push a new value at the front; with _max 0 or 1 only _list[0] is set.
     */
    public static void      dvaShiftRightIntList(int[] _list, int _max, int _emptyValue)     // Décale les _max premiers éléments d'un cran vers la droite et place _emptyValue en tête
    {
        int i = _max - 1;
        while (i > 0)
        {
            _list[i]        = _list[i - 1];
            i--;
        }
        _list[0]            = _emptyValue;
    }

}
