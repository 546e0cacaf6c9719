/*
 * Keeps a fixed pool of ten touch records in statics: platform pointer events enter through
 * dvaAddTouchToList, and callers read them by walking the pool with dvaGetNextTouchInList, using
 * their own P_CTouch as the cursor. dvaInitTouchStatics must run before any other call because it
 * allocates the pool. dvaUpdateTouchList then returns released records to the pool, and
 * dvaResetTouchList empties all of them. The lookup in dvaIsTouchInList also notes the first free
 * slot in sTouchAvail, and dvaAddTouchToList relies on that note right after the lookup.
 */
package com.Garsazo.PanicFlightGameStickF2P.Pointer;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class P_CTouchList implements P_IPlatform
{
/******************************
 * STATICS
 ******************************/
    public static final int     TOUCH_NONE  = 0;
    public static final int     TOUCH_FOUND = 1;
    public static final int     TOUCH_UPDATED = 2;

    private static P_CTouch[]   sTouchList;
    private static int          sTouchNb;                               // Nombre de touches actuellement dans la liste
    /**
     * Only meaningful just after dvaIsTouchInList; dvaAddTouchToList sets it back to -1 after
     * every event.
     */
    private static int          sTouchAvail;                            // Première touche disponible repérée lors de la dernière recherche, permet d'ajouter la suivante sans reparcourir la liste

/******************************
 * METHODES PUBLIQUES
 ******************************/

    public static int       dvaGetNextTouchInList(P_CTouch _touch)
    {
        int result = TOUCH_NONE;
        int nb = sTouchNb;
        if (nb != 0)
        {
            int start;
            // A freshly reset cursor has mIdTouch TOUCH_ID_NONE and scans from slot 0; otherwise
            // it resumes after the slot it got last time, e.g. last slot 3 means the scan starts
            // at 4.
            if (_touch.mIdTouch == P_CTouch.TOUCH_ID_NONE)    // Première exécution
                start = 0;
            else
                start = _touch.mIndex + 1;

            // Scans to the end of the array rather than to sTouchNb, because occupied slots need
            // not be contiguous.
            for (int i = start, len = sTouchList.length; i < len; i++)
            {
                if ((sTouchList[i].mFlags & P_CTouch.TOUCH_FLAG_AVAILABLE) != 0)
                {
                    // Touche libre : on passe à la suivante
                    continue;
                }
                // PRESSED is cleared in the shared record, not only in the copy. A press and
                // release stamped with the same time keep both flags, so a tap that starts and
                // ends in one update still reads as pressed.
                if ((sTouchList[i].mFlags & (P_CTouch.TOUCH_FLAG_RELEASED | P_CTouch.TOUCH_FLAG_PRESSED)) == (P_CTouch.TOUCH_FLAG_RELEASED | P_CTouch.TOUCH_FLAG_PRESSED)
                        && sTouchList[i].mTimePressed != sTouchList[i].mTimeReleased)
                {                                   // Une touche pressée puis relâchée à un autre moment n'est plus considérée comme pressée : on retire le PRESSED
                    sTouchList[i].mFlags &= ~P_CTouch.TOUCH_FLAG_PRESSED;
                }

                P_CTouch.dvaCopyTouch(sTouchList[i], _touch);
                _touch.mIdTouch = sTouchList[i].mIdTouch;
                // Storing the slot index lets the next call resume after this slot and lets
                // dvaUpdateTouchFromList find it.
                _touch.mIndex = i;
                result = TOUCH_FOUND;
                break;
            }
        }
        return result;
    }

    /**
     * _touch.mIndex must be a slot returned by dvaGetNextTouchInList. A released record loses
     * PRESSED and DRAGGED, and a dragged one loses PRESSED, so a press is reported only once.
     */
    public static void      dvaUpdateTouchFromList(P_CTouch _touch)
    {
        int index = _touch.mIndex;
        if((sTouchList[index].mFlags & P_CTouch.TOUCH_FLAG_RELEASED)!=0)
        	sTouchList[index].mFlags &= ~(P_CTouch.TOUCH_FLAG_PRESSED|P_CTouch.TOUCH_FLAG_DRAGGED);
        else if((sTouchList[index].mFlags & P_CTouch.TOUCH_FLAG_DRAGGED)!=0)
        	sTouchList[index].mFlags &= ~P_CTouch.TOUCH_FLAG_PRESSED;
        
        P_CTouch.dvaCopyTouch(sTouchList[index], _touch);
    }

/******************************
 * STATICS PRIVATE
 ******************************/

    public static void      dvaInitTouchStatics()                                      // Crée les éléments pour utiliser la liste des touches, et initialise les statics
    {
        P_CDebug.dvaAssert2(sTouchList, "sTouchList");

        sTouchAvail = -1;                                                   // Aucune touche disponible repérée pour l'instant
        sTouchNb = 0;
        sTouchList = new P_CTouch[10];
        int len = sTouchList.length;
        for (int i = 0; i < len; i++)
            sTouchList[i] = new P_CTouch();
    }

    public static void      dvaFreeTouchStatics()
    {
        if (sTouchList != null)
        {
            int len = sTouchList.length;
            for (int i = 0; i < len; i++)
              {
                P_CTouch.dvaFreeTouch(sTouchList[i]);
                sTouchList[i] = null;
              }
            sTouchList = null;
        }
    }

    public static void      dvaResetTouchList()
    {
        int len = sTouchList.length;
        for (int i = 0; i < len; i++)
            P_CTouch.dvaResetTouch(sTouchList[i]);
        sTouchNb = 0;
    }

    public static boolean   dvaUpdateTouchList()
    {
        boolean found = false;
        int nb = 0;
        int len = sTouchList.length;
        // Every record whose RELEASED flag is set is reset, which marks it AVAILABLE with no id.
        // The count of freed records is taken off sTouchNb and clamped at zero. The method returns
        // whether any record was freed.
        for (int i = nb; i < len; i++)                  // Libère les touches relâchées
        {
            if (sTouchList[i].mIdTouch != P_CTouch.TOUCH_ID_NONE)
               {
                if ((sTouchList[i].mFlags & P_CTouch.TOUCH_FLAG_RELEASED) != 0
                        )
                {
                    P_CTouch.dvaResetTouch(sTouchList[i]);
                    nb++;
                    found = true;
                }
            }
        }
        sTouchNb -= nb;
        if (sTouchNb < 0)
            sTouchNb = 0;
        return found;
    }

    public static void      dvaAddTouchToList(int _idTouch, int _flags, int _time, int _x, int _y)
    {
        P_CTouch touch;

        int nb = sTouchNb;
        if ((touch = P_CTouchList.dvaIsTouchInList(_idTouch)) == null)    // Si le pointeur n'est pas enregistré, on l'ajoute à la première place disponible
        {
            // With ten slots, a new id is refused once sTouchNb reaches nine, and that event is
            // dropped.
            if (nb + 1 >= sTouchList.length)          // Liste pleine : on ne met pas à jour
                return;
            // Uses the first free slot noted by the failed lookup just above.
            touch = sTouchList[sTouchAvail];
            touch.mIndex = sTouchAvail;
            sTouchNb++;
        }

        // dvaUpdateTouch clears AVAILABLE, so from here the slot counts as occupied.
        P_CTouch.dvaUpdateTouch(touch, _idTouch, _flags, _time, _x, _y);
        sTouchAvail = -1;
    }

    protected static void   dvaDrawTouchList(P_CGraphics _g)
    {
        int len = sTouchList.length;
        for (int i = 0; i < len; i++)
        {
            if ((sTouchList[i].mFlags & P_CTouch.TOUCH_FLAG_AVAILABLE) == 0)
                P_CTouch.dvaDrawTouch(_g, sTouchList[i]);
        }
    }

/******************************
 * METHODES PRIVEES
 ******************************/

    private static P_CTouch dvaIsTouchInList(int _idTouch)
    {
        P_CTouch touch;
        sTouchAvail = -1;
        int len = sTouchList.length;
        for (int i = 0; i < len; i++)
        {
            touch = sTouchList[i];
            if ((touch.mFlags & P_CTouch.TOUCH_FLAG_AVAILABLE) != 0)
            {
                // Only the first free slot is kept. If the id matches before any free slot is
                // seen, sTouchAvail stays -1.
                if (sTouchAvail == -1)
                    sTouchAvail = i;
            }
            if (touch.mIdTouch == _idTouch)
            {
                touch.mIndex = i;
                return touch;
            }
        }
        return null;
    }

    public static String    dvaGetStringFlags(int _flags)
    {
        // Builds a debug label with one word per known flag and the leftover bits as unknown; for
        // example, flags 9 give "RELEASED UNKNOWN(8)".
        String result = "";
        if ((_flags & P_CTouch.TOUCH_FLAG_RELEASED) != 0)
        {
            result += "RELEASED ";
            _flags &= ~P_CTouch.TOUCH_FLAG_RELEASED;
        }
        if ((_flags & P_CTouch.TOUCH_FLAG_PRESSED) != 0)
        {
            result += "PRESSED ";
            _flags &= ~P_CTouch.TOUCH_FLAG_PRESSED;
        }
        if ((_flags & P_CTouch.TOUCH_FLAG_DRAGGED) != 0)
        {
            result += "DRAGGED ";
            _flags &= ~P_CTouch.TOUCH_FLAG_DRAGGED;
        }
        if (_flags != 0)
            result += "UNKNOWN(" + _flags + ")";
        return result;
    }

}
