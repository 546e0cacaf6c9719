package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Menu screens: static state, setup and teardown, key handling and helpers
 * that find, check and move between widgets on the current screen.
 */
public class cMenu implements iMenu, iPopUpManager
{
	/**
	 * The DO flag is false and the NO flag is true.
	 */
	public static final boolean men_DO_GENERIC_BEHAVIOUR = false;
	/**
	 * The values do not follow the phase order: close is 0, opening 1, open 2 and closing 3.
	 */
	static final int men_OBJ2BUY_WINDOW_CLOSE = 0;
	static final int men_OBJ2BUY_WINDOW_CLOSING = 3;
	static final int men_OBJ2BUY_WINDOW_OPEN = 2;
	static final int men_OBJ2BUY_WINDOW_OPENING = 1;
	public static final boolean men_NO_GENERIC_BEHAVIOUR = true;
	public static final int men_CUSTOSTATUS_CLOSE = 0;
	public static final int men_CUSTOSTATUS_CLOSING = 3;
	public static final int men_CUSTOSTATUS_OPEN = 2;
	public static final int men_CUSTOSTATUS_OPENING = 1;
	static T_CAnim men_sAnim;
	public static boolean men_sIsHost;
	public static int men_sScrollOffsetY;
	static int men_sCurrentScrollOffsetY;
	public static int men_sCurrentScrollOffsetX;
	public static int men_sCurPreviousPosX, men_sCurPreviousPosY;
	public static int men_sScrollOffsetX;
	public static boolean langMenuOpened;
	static int[] men_sOptionData;
	static cWidget men_sWidgetImage;
	static int men_sNextLanguage;
	/**
	 * Only entries 2 and 5 are read in this file; 1 enables the action and any other value is
	 * reset to -1.
	 */
	public static int[] popUpCond = new int[6];
	static int men_sFC, men_sAerocoins;
	static int men_sFacePosX;
	static int men_sQuestTempo;
	static int men_sCustoScrollOffsetX, men_sCustoCurrentScrollOffsetX;
	static int men_sCustoPosY;
	static int men_sOfferFocusAnchor;
	static int men_sCurLevel;
	static int men_sObj2BuyPrice;
	static int men_sObj2BuyType;
	static int men_sObj2BuyId;
	static int men_sObj2BuyPhase;
	static int men_sObj2MoneyType;
	static int men_sObj2BuyPlaneId;
	static int men_sCurrentSpeaker;
	static int men_sCustoFirstWidget, men_sOfferNbWidget, men_sOfferFirstWidget;
	public static int men_sCustoStatus, men_sCustoID;
	public static int[] custoBhvs = { -1, 93, 94 };
	static boolean customReadyForUpdate = false, customAlreadyUpdated = false, setOnPlane = false,
			firstCloseStatus = false;
	public static int men_sCustomWidgetIndexStart, men_sCustomWidgetIndexMax, lastCustoId = -1;
	public static boolean men_sNoiseIsMute, men_sMusicIsMute;
	static int men_sMenSelected, men_sMenSelectableNb, men_sNetworkMode, men_sPlayerId, men_sMultiTimer;
	static int men_sLogoY;
	static boolean men_sIsWaiting;
	public static int widgetBtn;
	public static int[] titleUpIds = { 103, 76, 42 };
	public static int[] titleMiddleIds = { 12, 96 };
	public static int[] titleDownIds = { 0, 6 };
	public static int[] hangarMsgIds = { 73, 74, 75 };
	public static int[] hangarMissionIds =
	{ 3, 5, 34, 2 };
	public static int[] hangarOptIds = { 103, 76,
			42 };
	public static int[] hangarUnlockUpdate = { 72, 81,
			82 };
	public static boolean updatePlaneHangarScreen = false, updateMouseHangarUnlock = false;

	public static void men_InitStatics()
	{
		T_CMenu.Tmen_InitStatics();
		cFacebookManager.fbm_InitStaticsFriendsList(10);
	}

	public static void men_FreeStatics()
	{
		// This must be set before men_FreeScreenMenu, which reads it.
		P_CMainClass.sNextScr = 17;
		men_FreeScreenMenu();
		T_CMenu.Tmen_FreeStatics();
		cFacebookManager.fbm_FreeStaticsFriendsList();
	}

	public static void men_InitScreenMenu()
	{
		men_sScrollOffsetY = 0;
		men_sScrollOffsetX = 0;
		men_sCurrentScrollOffsetX = 0;
		men_sCurrentScrollOffsetY = 0;
		T_CMenu.Tmen_InitScreenMenu(cObjectManager.obm_sResAnims);
		men_sFacePosX = 0;
		men_sCurrentSpeaker = -1;
	}

	public static void men_FreeScreenMenu()
	{
		men_sOptionData = null;
		men_sWidgetImage = null;
		// The null check lets teardown run more than once.
		if (men_sAnim != null)
		{
			men_sAnim.Tani_FreeMemory();
			men_sAnim = null;
		}
		T_CMenu.Tmen_FreeScreenMenu();
		// Freeing depends on sNextScr, so sNextScr must be set before this call.
		if (P_CMainClass.sCurrentScr < 16)
		{
			cObjectManager.obm_FreeUnusedGamedata(P_CMainClass.sNextScr);
			cObjectManager.obm_FreeUnusedImagedata(P_CMainClass.sNextScr);
		}
	}

	public static void men_UserInitParameters(int _scrOff)
	{
	}

	public static int men_UserInitBegin(int _optionsSet)
	{
		men_sAerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
		men_sFC = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		men_UserCreateWidgets();
		// The parameter is stored as one more than the value passed on, so 0 means none.
		if (T_CMenu.Tmen_sMenuParameters[23] != 0)
			men_InitHorizontalScrollText(T_CMenu.Tmen_sMenuParameters[23] - 1);
		return _optionsSet;
	}

	public static void men_UserInitEnd()
	{
	}

	public static boolean men_UserKeyPress(int _key, boolean _validate, boolean _cancel)
	{
		// The method returns false unless a branch below changes that.
		boolean _doGenericBhvr = men_DO_GENERIC_BEHAVIOUR;

		// An open popup is closed first, then the customisation window. Each consumes the key by
		// clearing Tmis_sLastKey and returns before the screen handling below runs.
		if (_key == 109)
		{
			if (cPopUpManager.pop_sPopupNb > 0)
			{
				cPopUpManager.pop_sPopupEventWidget = 8;
				cPopUpManager.pop_sPopupOrder = 1;
				cPopUpManager.pop_sDoActionOnClose = false;
				T_CMisc.Tmis_sLastKey = 0;
				return men_DO_GENERIC_BEHAVIOUR;
			}
			if (men_sCustoStatus != men_CUSTOSTATUS_CLOSE)
			{
				// The status is set to closing, not closed.
				men_sCustoStatus = men_CUSTOSTATUS_CLOSING;
				T_CMisc.Tmis_sLastKey = 0;
				return men_DO_GENERIC_BEHAVIOUR;
			}
			if (P_CMainClass.sCurrentScr == 14)
			{
				// A previous screen of 16 is replaced by 5 as the value stored here.
				if (P_CMainClass.sPreviousScr != 16)
					T_CMenu.Tmen_sMenuParameters[1] = P_CMainClass.sPreviousScr;
				else
					T_CMenu.Tmen_sMenuParameters[1] = 5;
			}
		}

		switch (P_CMainClass.sCurrentScr)
		{
		case 0:
		case 1:
		case 8:
		case 13:
			if (_key == 109)
			{
				T_CMenu.Tmen_sMenuParameters[53] |= 4;
			}
			break;
		case 2:
			if (_key == 109)
			cPopUpManager.pop_AddPopup(21,0);
			break;
		}

		return _doGenericBhvr;
	}

	/**
	 * The move button moves the focus from button to button on the current
	 * screen. Depending on the argument (-1 or 1) the focus moves sequentially
	 * over the widgets related to the screen/bhv.
	 *
	 * @param next
	 *            : -1 or 1, the direction of the move
	 * @param startIdx
	 *            , endIdx : define where the array is and where its end is
	 */
	public static void moveOnWidgetTutorialScreen(int next, int startIdx, int endIdx)
	{
		// the mission index depends on the current screen
		int mission = 0;
		if (P_CMainClass.sCurrentScr == 4
				|| P_CMainClass.sCurrentScr == 3)
		{
			// startIdx shifts the current id into the bhv range of the widgets. On screens other
			// than 3, 4 and 5 the mission stays 0.
			mission = men_getMissionId() + startIdx + next;
		} else if (P_CMainClass.sCurrentScr == 5)
			mission = cLevel.lev_sPlayerEnumID + startIdx + next;
		// The mission wraps around the inclusive range. With startIdx 2 and endIdx 5, a mission of
		// 6 becomes 2 and a mission of 1 becomes 5.
		if (mission > endIdx)
			mission = startIdx;
		else if (mission < startIdx)
			mission = endIdx;
		int actualWidget = -1;
		int nextWidgetID;
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		// There is no break here, so if several widgets carry the bhv the last one wins.
		// actualWidget stays -1 if none does.
		for (int j = 0; j < widgetIDs.length; j++)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
				if (cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv == mission)
					actualWidget = widgetIDs[j];
			}
		}
		nextWidgetID = actualWidget;
		switch (next)
		{
		case -1:
			nextWidgetID++;
			// we have to find a widget id that correspond to an existing
			// widget
			boolean correct = false;
			for (int p = 0; p < widgetIDs.length; p++)
			{
				if (widgetIDs[p] == nextWidgetID)
					correct = true;
			}
			if (!correct)
				nextWidgetID -= endIdx - startIdx;
			break;

		case 1:
			nextWidgetID--;
			// we have to find a widget id that correspond to an existing
			// widget
			correct = false;
			for (int p = 0; p < widgetIDs.length; p++)
			{
				if (widgetIDs[p] == nextWidgetID)
					correct = true;
			}
			if (!correct)
				nextWidgetID += endIdx - startIdx;
			break;
		}

		// Nothing is updated unless a widget with the mission bhv was found.
		if (actualWidget >= 0 && nextWidgetID >= 0)
		{
			if (P_CMainClass.sCurrentScr == 4
					|| P_CMainClass.sCurrentScr == 3)
			{
				// Entries 1 and 2 of the target rect are scaled by the X and Y screen ratios.
				men_Update_MissionScreen(actualWidget,
						(int) (T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, nextWidgetID)[1]
								* P_CMainClass.sScreenRatioX),
						(int) (T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, nextWidgetID)[2]
								* P_CMainClass.sScreenRatioY),
						false, false, P_CMainClass.sCurrentScr);

				cAchievements.ach_updateAchievment();

			}

			else if (P_CMainClass.sCurrentScr == 5)
			{
				men_UpdateQuest();
				men_UpdateCusto(actualWidget, true);
				men_Update_Hangar(actualWidget, true, false);
				cAchievements.ach_updateAchievment();
				updatePlaneHangarScreen = true;
			}
		}

	}

	/**
	 * Checks if the widget at position "id" has a bhv between bhvStart and
	 * bhvEnd.
	 *
	 * @param id
	 * @param bhvStart
	 * @param bhvEnd
	 * @return
	 */
	public static boolean widgetHasExactBhv(int id, int bhvStart, int bhvEnd)
	{
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		// id is a position in the widget id array, not a widget id. A position out of range
		// returns false, and both range ends are inclusive.
		if (id >= 0 && id <= (widgetIDs.length - 1) && cWidgetManager.wm_getWidget(widgetIDs[id]) != null)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[id]).mBhv >= bhvStart
					&& cWidgetManager.wm_getWidget(widgetIDs[id]).mBhv <= bhvEnd)
				return true;
		}
		return false;
	}

	/**
	 * Returns the position of the first widget with the given behavior, or -1.
	 * Widget IDs are in an offset array to have different id per widgets.
	 *
	 * @param bhv
	 * @return
	 */
	public static int getWidgetWithBhv(int bhv)
	{
		int j = -1;
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		// This returns the array position, not the widget id; use the id array to reach the
		// widget.
		for (j = 0; j < widgetIDs.length; j++)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
				if (cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv == bhv)
					return j;
			}
		}
		j = -1;
		return j;
	}

	/**
	 * Here, the bhvs are the array associated to the Ids that we need. It
	 * begins with the last id and tries to match one behavior
	 *
	 * @param bhvs
	 * @return
	 */
	public static int getFirstWidgetWithBhv(int[] bhvs)
	{
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		// The scan runs from the last position backwards, so the highest matching position is
		// returned.
		for (int j = widgetIDs.length - 1; j >= 0; j--)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
				for (int i = 0; i < bhvs.length - 1; i++)
				{
					if (cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv == bhvs[i])
						return j;
				}
			}
		}
		return -1;
	}

	public static int getPosWidgetWithId(int id)
	{
		int pos = -1;
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		// There is no break here, so a duplicate id yields its last position. An absent id yields
		// -1.
		for (int i = 0; i < widgetIDs.length; i++)
		{
			if (widgetIDs[i] == id)
				pos = i;
		}
		return pos;
	}

	public static int getFirstWidgetWithoutBhv(int bhvStart, int bhvEnd)
	{
		int j = -1;
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		for (j = 0; j < widgetIDs.length; j++)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
				// This returns the first position whose bhv lies outside the inclusive range.
				if (cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv < bhvStart
						|| cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv > bhvEnd)
					return j;
			}
		}
		j = -1;
		return j;
	}

	public static boolean widgetHasAction(int widgetId)
	{
		boolean hasAction = true;
		switch (cWidgetManager.wm_getWidget(widgetId).mBhv)
		{
		case -1:
			if (P_CMainClass.sCurrentScr == 5 && men_sCustoStatus == men_CUSTOSTATUS_OPEN)
			{
				// While the customisation window is open on screen 5, widgets without a bhv act
				// only in the 20 ids starting at men_sCustoFirstWidget.
				if (widgetId < men_sCustoFirstWidget || widgetId > men_sCustoFirstWidget + 19)
					hasAction = false;
			} else if (P_CMainClass.sCurrentScr == 6)
			{
				// On screen 6 the range is half open and holds men_sMenSelectableNb ids.
				if (!(widgetId >= men_sCustomWidgetIndexStart
						&& widgetId < men_sCustomWidgetIndexStart + men_sMenSelectableNb))
					hasAction = false;
			} else
				hasAction = false;
			break;

		case 91:
			if (widgetId == 23)
			{
				// This query also writes state: any value other than 1 is reset to -1.
				if (popUpCond[2] != 1)
				{
					popUpCond[2] = -1;
					hasAction = false;
				}
				break;
			}
			if (popUpCond[5] != 1)
			{
				popUpCond[5] = -1;
				hasAction = false;
			}
			break;

		case 96:
			// bhv 96 acts only while the buy window is opening or open.
			if (men_sObj2BuyPhase == men_OBJ2BUY_WINDOW_CLOSE || men_sObj2BuyPhase == men_OBJ2BUY_WINDOW_CLOSING)
				hasAction = false;
			break;
		case 0:
		case 2:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 12:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 29:
		case 34:
		case 42:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 62:
		case 63:
		case 68:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 80:
		case 81:
		case 82:
		case 83:
		case 93:
		case 94:
		case 103:
		case 104:
		case 105:
		case 106:
		case 107:
		case 108:
		case 109:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 115:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 124:
		case 125:
		case 126:
		case 127:
		case 128:
		case 144:
		case 146:
		case 147:
		case 148:
		case 149:
		case 150:

			break;

		case 129:
		case 130:
		case 131:
		case 132:
		case 133:
		case 134:
		case 135:
		case 136:
		case 137:
		case 138:
		case 139:

			if (!(P_CMainClass.sCurrentScr == 5))
				hasAction = false;
			break;
		case 141:
			if (P_CMainClass.sCurrentScr == 14 && men_sScrollOffsetY < 0)
				hasAction = false;
			break;
		case 142:
			if (P_CMainClass.sCurrentScr == 14 && men_sScrollOffsetY >= 0)
				hasAction = false;
			break;

		// Any bhv not listed above has no action, so a new bhv must be added to this switch.
		default:
			hasAction = false;
		}
		return hasAction;
	}

}
