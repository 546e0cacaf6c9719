package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import java.util.Arrays;

/**
 * Static helpers that keep the on-screen cursor over a widget. MainApp.widgetMouseId is a position
 * in the id list from wm_sWidgetRects, not a widget id.
 */
public class cMenu
    implements iMenu, iPopUpManager
{

    public static int men_sCustoStatus;
    public static int men_sCustoID;
    static int men_sCustoScrollOffsetX;    
    static int men_sObj2BuyPhase = 0;
    public static int men_sCurrentScrollOffsetX;
    static int men_sCurrentScrollOffsetY;
    public static int men_sScrollOffsetX;
    public static int men_sScrollOffsetY;
    public static boolean updatePlaneHangarScreen = false;
    public static boolean updateMouseHangarUnlock = false;
    static boolean customReadyForUpdate = false;
    static boolean customAlreadyUpdated = false;
    static boolean setOnPlane = false;
    static boolean firstCloseStatus = false;
    
    // Behaviours of the customization widgets the mouse may be placed on
    public static int[] custoBhvs = {-1, 93, 94};

    /**
     * Holds a widget id rather than a position, so the same widget can be found again after the
     * list is rebuilt. -1 means none.
     */
    public static int lastCustoId = -1;
    
    /**
     * Compares the stored list MainApp.currentWidgets with the current widget list to decide
     * whether the cursor must move. By default it lands on the last entry of the list.
     */
    public static void men_setMouseOnFirstWidget()
    {
        boolean update = false;
        int[] widgetIDs = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
        if (widgetIDs.length > 0)
        {
            // True when there is no stored list, the stored list is empty, or both lists end with
            // the same id. Otherwise only their tails are compared.
            if (MainApp.currentWidgets == null || MainApp.currentWidgets.length <= 0 || MainApp.currentWidgets[(MainApp.currentWidgets.length - 1)] == widgetIDs[(widgetIDs.length - 1)])
            {
                if (MainApp.currentWidgets == null)
                    update = true;
                else
                if (P_CMainClass.sCurrentScr == 2 && MainApp.lastPressedWidgetBhv == 96 && MainApp.currentWidgets.length - 1 == widgetIDs.length && (men_sObj2BuyPhase == 0 || men_sObj2BuyPhase == 3))
                    update = true;
                else
                if (P_CMainClass.sCurrentScr == 5 && MainApp.lastPressedWidgetBhv == 72 && men_sCustoStatus == 2)
                {
                    System.out.println("men_sCustoScrollOffsetX " + men_sCustoScrollOffsetX);
                    System.out.println("men_sCustoId " + men_sCustoID);
                    if (getCustoCurrScrollOffsetX() == 0 && (getWidgetWithBhv(93) != -1 || getWidgetWithBhv(94) != -1 || getWidgetWithBhv(-1) != -1) && customReadyForUpdate && !customAlreadyUpdated)
                    {
                        men_setMouseOnWidget(getFirstWidgetWithBhv(custoBhvs));
                        lastCustoId = widgetIDs[getFirstWidgetWithBhv(custoBhvs)];
                        customAlreadyUpdated = true;
                    }
                    // Flips on every call in this branch, so the jump above fires only on
                    // alternate calls. customAlreadyUpdated then blocks it until status 0 clears
                    // both flags.
                    customReadyForUpdate = !customReadyForUpdate;
                } else
                if (men_sCustoStatus == 3 && P_CMainClass.sCurrentScr == 5)
                {
                    update = true;
                    setOnPlane = false;
                    firstCloseStatus = false;
                } else
                if (men_sCustoStatus == 0 && P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb == 0)
                {
                    customReadyForUpdate = false;
                    customAlreadyUpdated = false;
                    int no = 4;
                    // Leaves without touching the cursor, skipping every later check, unless both
                    // lists hold at least 5 ids.
                    if (widgetIDs.length < 5 || MainApp.currentWidgets.length < 5)
                        return;
                    int oldArr[] = Arrays.copyOfRange(MainApp.currentWidgets, 0, no);
                    int newArr[] = Arrays.copyOfRange(widgetIDs, 0, no);
                    // Reads as "leading four ids changed" or "firstCloseStatus && !setOnPlane".
                    // The second case fires one call after firstCloseStatus is set, and setOnPlane
                    // stops it from repeating.
                    if (!Arrays.equals(oldArr, newArr) || firstCloseStatus && !setOnPlane)
                    {
                        update = true;
                        setOnPlane = true;
                        lastCustoId = -1;
                    } else
                    if (!firstCloseStatus)
                        firstCloseStatus = true;
                }
            } else
            {
                System.out.println("firstWidget screen " + P_CMainClass.sCurrentScr);
                System.out.println("last pressed widget bhv " + MainApp.lastPressedWidgetBhv);
                // Here currentWidgets is non-null, because a null list takes the branch above. If
                // either list has 3 or fewer entries, no drops below 3 and the cursor always
                // moves.
                int no = 3;
                if (no > MainApp.currentWidgets.length - 1 || no > widgetIDs.length - 1)
                    if (MainApp.currentWidgets.length >= widgetIDs.length)
                        no = widgetIDs.length - 1;
                    else
                        no = MainApp.currentWidgets.length - 1;
                if (no < 3)
                {
                    update = true;
                } else
                {
                    // Compare the trailing widgets of the old and new lists, shifted by one
                    int oldArr[] = Arrays.copyOfRange(MainApp.currentWidgets, MainApp.currentWidgets.length - no, MainApp.currentWidgets.length - 1);
                    int newArr[] = Arrays.copyOfRange(widgetIDs, widgetIDs.length - no - 1, widgetIDs.length - 2);
                    int oldArr2[] = Arrays.copyOfRange(MainApp.currentWidgets, (MainApp.currentWidgets.length - no) - 1, MainApp.currentWidgets.length - 2);
                    int newArr2[] = Arrays.copyOfRange(widgetIDs, widgetIDs.length - no, widgetIDs.length - 1);
                    // With no = 3 and both lengths 6, this compares old[3..4] with new[2..3], and
                    // old[2..3] with new[3..4]. The cursor moves only if neither shifted pair
                    // matches and the horizontal scroll has reached its target.
                    if (!Arrays.equals(oldArr, newArr) && !Arrays.equals(oldArr2, newArr2) && men_sScrollOffsetX == men_sCurrentScrollOffsetX)
                    {
                        update = true;
                    } else
                    {
                        update = false;
                        // While a hangar unlock is pending on screen 5, the old list is kept so
                        // the length check further down still sees it.
                        if (P_CMainClass.sCurrentScr != 5 || !updateMouseHangarUnlock)
                            MainApp.currentWidgets = widgetIDs;
                    }
                }
            }
            // The flag stays set until the scroll offset reaches its target. Until then only the
            // list is adopted.
            if (!update && P_CMainClass.sCurrentScr == 5 && updatePlaneHangarScreen)
                if (men_sScrollOffsetX == men_sCurrentScrollOffsetX)
                {
                    update = true;
                    updatePlaneHangarScreen = false;
                } else
                {
                    update = false;
                    MainApp.currentWidgets = widgetIDs;
                }
            if (!update && P_CMainClass.sCurrentScr == 5 && updateMouseHangarUnlock)
                if (MainApp.currentWidgets.length == widgetIDs.length - 1 || MainApp.currentWidgets.length == widgetIDs.length - 2 || MainApp.currentWidgets.length == widgetIDs.length - 3)
                {
                    update = true;
                    updateMouseHangarUnlock = false;
                } else
                {
                    update = false;
                    MainApp.currentWidgets = widgetIDs;
                }
            // On screen 14 this overrides every earlier decision while the vertical scroll is
            // still moving.
            if (P_CMainClass.sCurrentScr == 14 && men_sScrollOffsetY - men_sCurrentScrollOffsetY != 0)
                update = false;
            // Forces a move on screen 5 when a popup leaves one entry fewer than the stored list
            // and under 3 entries in total.
            if (P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb > 0 && widgetIDs != null && MainApp.currentWidgets != null && widgetIDs.length == MainApp.currentWidgets.length - 1 && widgetIDs.length < 3)
                update = true;
            if (update)
            {
                MainApp.currentWidgets = widgetIDs;
                MainApp.widgetMouseId = widgetIDs.length - 1;
                int lastPressedWidgetBhv2 = MainApp.lastPressedWidgetBhv;
                // Screen 4 jumps straight to the mission widget and skips the generic placement
                // below.
                if (MainApp.lastPressedWidgetBhv == 10 && widgetIDs.length > 2)
                {
                    if (P_CMainClass.sCurrentScr == 4)
                    {
                        men_setMouseOnActualMission();
                        return;
                    }
                    if (P_CMainClass.sCurrentScr == 3)
                        MainApp.widgetMouseId = MainApp.widgetMouseId - men_getMissionId();
                }
                if (widgetIDs.length > 2 && MainApp.lastPressedWidgetBhv != 10 && MainApp.lastPressedWidgetBhv != 103 && (P_CMainClass.sCurrentScr == 4 || P_CMainClass.sCurrentScr == 3))
                {
                    // Counts back from the last entry by the mission id. For example, 6 widgets
                    // and mission 2 give position 3. On this path the result is clamped to 0.
                    MainApp.widgetMouseId = MainApp.widgetMouseId - men_getMissionId();
                    if (MainApp.widgetMouseId < 0)
                        MainApp.widgetMouseId = 0;
                }
                // Returns the cursor to the customization widget chosen earlier, found by its id.
                if (P_CMainClass.sCurrentScr == 5 && men_sCustoStatus == 2 && getPosWidgetWithId(lastCustoId) != -1)
                {
                    if (getWidgetWithBhv(93) != -1 || getWidgetWithBhv(94) != -1 || getWidgetWithBhv(-1) != -1)
                    {
                        men_setMouseOnWidget(getPosWidgetWithId(lastCustoId));
                        customAlreadyUpdated = true;
                        return;
                    }
                    customReadyForUpdate = !customReadyForUpdate;
                }
                // On screen 5 the cursor goes to the widget whose behaviour is lev_sPlayerEnumID +
                // 129. It is only repositioned when it is not already on a 129..139 widget, or
                // when the last key is neither 21 nor 22.
                if (P_CMainClass.sCurrentScr == 5 && men_sCustoStatus == 0 && cPopUpManager.pop_sPopupNb == 0 && men_sScrollOffsetX == men_sCurrentScrollOffsetX && getWidgetWithBhv(cLevel.lev_sPlayerEnumID + 129) != -1)
                    if (!widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
                    {
                        men_setMouseOnWidget(getWidgetWithBhv(cLevel.lev_sPlayerEnumID + 129));
                    } else
                    {
                        MainApp.widgetMouseId = getWidgetWithBhv(cLevel.lev_sPlayerEnumID + 129);
                        if (T_CMisc.Tmis_sLastKey != 21 && T_CMisc.Tmis_sLastKey != 22)
                        {
                            MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                            MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                            MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                            MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                            MainApp.repaintMouse();
                        }
                    }
                // Returns before the generic placement. widgetMouseId changes here but the cursor
                // is not repainted.
                if (P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb == 0)
                    if (widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
                    {
                        MainApp.widgetMouseId = getWidgetWithBhv(cLevel.lev_sPlayerEnumID + 129);
                        return;
                    }
                // Rect entries 1..4 are used as left, top, right and bottom. Each edge is scaled
                // and truncated on its own before subtracting. For example, left 10 and right 50
                // with ratio 1.5 give 15 and 75, so width 60.
                MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                MainApp.repaintMouse();
            }
            // After a mission unlock on screen 4, waits until the list is 1 to 3 entries shorter
            // than the stored one, then moves to the mission. If the list was stored above, the
            // lengths are equal and only the list is adopted.
            if (P_CMainClass.sCurrentScr == 4 && T_CMenu.missionUnlocked)
                if (widgetIDs.length != MainApp.currentWidgets.length - 1 && widgetIDs.length != MainApp.currentWidgets.length - 2 && widgetIDs.length != MainApp.currentWidgets.length - 3)
                {
                    MainApp.currentWidgets = widgetIDs;
                } else
                {
                    T_CMenu.missionUnlocked = false;
                    men_setMouseOnActualMission();
                }
        }
    }

    /**
     * Places the cursor mission-id entries before the last one, without clamping. The mission id
     * must be below the list length or the index is out of range.
     */
    public static void men_mouseOnFirstWidget()
    {
        int[] widgetIDs = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);

        if (widgetIDs.length > 0)
        {
            
            MainApp.widgetMouseId = widgetIDs.length -1 - men_getMissionId();
            
            MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
            MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
            MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
            MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
            MainApp.repaintMouse();

        }
    }

    /**
     * Cycles among the widgets with behaviours 103, 76 and 42, and toggles between 81 and 82. next
     * is meant to be -1 or +1.
     */
    public static void men_MissionMoveMouseOtherWidgets(int next)
    {
        int[] upItems =
        { 103, 76, 42 };
        if (widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) || widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) || widgetHasExactBhv(MainApp.widgetMouseId,
            42, 42))
        {
            int pos = 0;
            // If several behaviours match, the last match wins.
            for (int j = 0; j < upItems.length; j++)
                if (widgetHasExactBhv(MainApp.widgetMouseId, upItems[j], upItems[j]))
                    pos = j;
            pos = pos + next;
            // Wraps to the other end instead of taking a modulo. Position 0 with next -1 gives 2,
            // and anything past 2 gives 0.
            if (pos < 0)
                pos = upItems.length -1;
            else
            if (pos > upItems.length -1)
            {
                pos = 0;
            }
            // When the target behaviour is not on screen, the cursor stays where it is.
            if (getWidgetWithBhv(upItems[pos]) != -1)
                men_setMouseOnWidget(getWidgetWithBhv(upItems[pos]));
        } else
        if (widgetHasExactBhv(MainApp.widgetMouseId, 81, 82))
        {
            if (widgetHasExactBhv(MainApp.widgetMouseId, 81, 81))
            {
                if (getWidgetWithBhv(82) != -1)
                    men_setMouseOnWidget(getWidgetWithBhv(82));
            } else
            if (widgetHasExactBhv(MainApp.widgetMouseId, 82, 82) && getWidgetWithBhv(81) != -1)
            {
                men_setMouseOnWidget(getWidgetWithBhv(81));
            }
        }
    }

    /**
     * The mission widget carries behaviour mission id + 108. If several match, the last one wins.
     * If none match, the cursor is unchanged.
     */
    public static void men_setMouseOnActualMission()
    {
        int mission = men_getMissionId();
        int bhv = mission + 108;
        int[] widgetIDs = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
        for (int t = 0; t < widgetIDs.length; t++)
            if (cWidgetManager.wm_getWidget(widgetIDs[t]) != null && cWidgetManager.wm_getWidget(widgetIDs[t]).mBhv == bhv)
            {
                MainApp.widgetMouseId = t;
                MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                MainApp.repaintMouse();
            }

    }

    /**
     * Stores the position even when it is out of range, such as -1, but only repositions and
     * repaints when it is valid.
     */
    public static void men_setMouseOnWidget(int widget)
    {
        int[] widgetIDs = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
        MainApp.widgetMouseId = widget;
        if (widgetIDs.length > MainApp.widgetMouseId && MainApp.widgetMouseId >= 0)
        {
            MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
            MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
            MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
            MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
            MainApp.repaintMouse();
        }
    }


}
