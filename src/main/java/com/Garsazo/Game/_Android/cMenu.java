/*
 * Runs the game's menu screens from static state: men_UserCreateWidgets builds the widgets for the
 * current screen, and men_UserTimerTickOnWidgets runs each tick to apply pointer drags, per-screen
 * updates and eased scrolling. men_UserActionOnWidgets reacts to a pressed widget, and the paint
 * hooks draw before the widgets, after them, and for single widgets. Screens are told apart by
 * P_CMainClass.sCurrentScr and widgets by their mBhv value. Scroll targets such as
 * men_sScrollOffsetX are chased by a shown value, and many checks compare the two to tell that a
 * carousel has stopped. A key-cursor layer keeps a position in the widget-id list in
 * MainApp.widgetMouseId and turns that widget's rect into on-screen margins, while currency,
 * quests, unlocks and the offer shop read and write save-slot bytes directly.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.activity.cGMGActivity;
import com.Garsazo.Game._Android.manager.cAnalyticsManager;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.Game._Android.manager.cTwitterManager;
import com.Garsazo.Game.common.v2.cRichGMG;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CHttpClientManager;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.P_CBillingRequest;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;
import java.util.Arrays;

/**
 * Menu screens: static state, setup and teardown, key handling and helpers
 * that find, check and move between widgets on the current screen.
 */
public class cMenu implements iMenu, iPopUpManager
{
	/**
	 * Value men_UserKeyPress returns on all of its paths, since its local result starts from this
	 * constant and is never changed.
	 */
	public static final boolean men_DO_GENERIC_BEHAVIOUR = false;
	/**
	 * Phases of the quick-buy widget kept in men_sObj2BuyPhase: 0 closed, 1 sliding in, 2 shown, 3
	 * sliding out. men_InitObject2Buy starts at 1 or 0, and men_TryBuyCurrentObject moves it to 3.
	 * men_UpdateObject2Buy turns 1 into 2 and 3 into 0 once the widget reaches its target x.
	 */
	static final int men_OBJ2BUY_WINDOW_CLOSE = 0;
	static final int men_OBJ2BUY_WINDOW_CLOSING = 3;
	static final int men_OBJ2BUY_WINDOW_OPEN = 2;
	static final int men_OBJ2BUY_WINDOW_OPENING = 1;
	public static final boolean men_NO_GENERIC_BEHAVIOUR = true;
	/**
	 * Same four-step scheme for the upgrade panel in men_sCustoStatus. men_UpdateCusto completes
	 * the moves, turning 1 into 2 once the panel has risen and 3 into 0 once it is back below the
	 * scene.
	 */
	public static final int men_CUSTOSTATUS_CLOSE = 0;
	public static final int men_CUSTOSTATUS_CLOSING = 3;
	public static final int men_CUSTOSTATUS_OPEN = 2;
	public static final int men_CUSTOSTATUS_OPENING = 1;
	/**
	 * Optional animation owned by the menu. men_FreeScreenMenu frees its memory and sets it to
	 * null, so a second free call finds null and skips it.
	 */
	static T_CAnim men_sAnim;
	/**
	 * Set to true by button behaviour 55 and false by 56. When it is true, men_dvaResetNetworkData
	 * writes men_sPlayerId into the host entries of the player table. The lobby then lets the
	 * player and level buttons take touches, as it also does on screen 10.
	 */
	public static boolean men_sIsHost;
	/**
	 * Target vertical scroll in scene pixels. 0 is the top and scrolling down makes it negative:
	 * the offer shop clamps it between minus its layout height and 0. Vertical drags change it,
	 * and men_sCurrentScrollOffsetY follows it.
	 */
	public static int men_sScrollOffsetY;
	/**
	 * Shown vertical scroll. Each men_UserTimerTickOnWidgets call halves its gap to
	 * men_sScrollOffsetY and snaps once the gap is at most 1. The offer shop draws from this
	 * value, so content glides after the target jumps.
	 */
	static int men_sCurrentScrollOffsetY;
	/**
	 * Shown horizontal scroll, eased the same way. Many handlers act only while it equals
	 * men_sScrollOffsetX, which is how this code tells that a carousel has come to rest. For
	 * example, a mission or plane button scrolls to itself only when the carousel is not moving.
	 */
	public static int men_sCurrentScrollOffsetX;
	/**
	 * Pointer position from the previous men_UserTimerTickOnWidgets call, or -1 when that call had
	 * no pointer. A drag delta is applied only between two real samples, so a new touch elsewhere
	 * does not make the scroll jump.
	 */
	public static int men_sCurPreviousPosX, men_sCurPreviousPosY;
	/**
	 * Target horizontal scroll. One carousel step is 400 on the mission screens and in the lobby
	 * level list, 300 in the hangar and leaderboard, and 500 in the GMG list. The selected item is
	 * recovered by rounding division, for example -((offset - 200) / 400) on mission screens.
	 */
	public static int men_sScrollOffsetX;
	/**
	 * Tracks the language menu on screen 2. men_UserTimerTick posts the overlay move to the UI
	 * thread once when the menu opens (pressed widget 8) and once when it closes (widget 19), not
	 * on every tick.
	 */
	public static boolean langMenuOpened;
	static int[] men_sOptionData;
	static cWidget men_sWidgetImage;
	/**
	 * Language picked by the buttons with behaviours 20 to 24 and 146 to 150, taken from their
	 * alternate parameter. men_ProcessLanguage applies it, and reloads text, only when it differs
	 * from cSave.sav_sLanguage.
	 */
	static int men_sNextLanguage;
	/**
	 * Popup conditions read by widgetHasAction for behaviour 91. Entry 2 applies to widget 23 and
	 * entry 5 to the other such widgets; the entry must equal 1 for the widget to act. A failed
	 * check writes -1 into the entry.
	 */
	public static int[] popUpCond = new int[6];
	/**
	 * Values shown on the currency widgets (behaviour 42 for flight credits, 76 for aerocoins).
	 * men_UserInitBegin loads them from save offsets 95 and 91. The paint callback then steps them
	 * by a fifth of the gap per frame, so a change rolls toward the saved total.
	 */
	static int men_sFC, men_sAerocoins;
	static int men_sFacePosX;
	/**
	 * Countdown in ticks between quest notification checks in men_UpdateQuest. It is reloaded to
	 * 80 whenever it has dropped to 0 or below.
	 */
	static int men_sQuestTempo;
	/**
	 * Target and shown scroll of the upgrade strip, one item per 210 scene pixels. Drags write the
	 * target while the panel is not closed, and men_UpdateCusto eases the shown value by halves.
	 */
	static int men_sCustoScrollOffsetX, men_sCustoCurrentScrollOffsetX;
	/**
	 * Top edge of the upgrade panel. It starts at the scene height, out of view. men_UpdateCusto
	 * moves it halfway toward 300 pixels above the bottom each tick while opening, and halfway
	 * back to the scene height while closing.
	 */
	static int men_sCustoPosY;
	/**
	 * Offer-shop section to bring into view, or -1 for none. Buttons 42, 76, 90 and 140 set it, as
	 * do men_OfferGoToBuy after a failed purchase and offer options 0 and 2.
	 * men_OfferShopManageAnchor consumes it by scrolling to that section and putting -1 back.
	 */
	static int men_sOfferFocusAnchor;
	static int men_sCurLevel;
	/**
	 * Item shown by the quick-buy widget, chosen by men_getObject2Buy: price, type, id, the plane
	 * an upgrade belongs to, and money type. Types are 0 plane, 1 plane upgrade and 2 mission, as
	 * men_TryBuyCurrentObject treats them. Money type 0 means flight credits at save offset 95,
	 * any other value aerocoins at 91. Phase 0 resets all of these to -1.
	 */
	static int men_sObj2BuyPrice;
	static int men_sObj2BuyType;
	static int men_sObj2BuyId;
	static int men_sObj2BuyPhase;
	static int men_sObj2MoneyType;
	static int men_sObj2BuyPlaneId;
	static int men_sCurrentSpeaker;
	/**
	 * Widget indexes recorded as wm_sWidgetCounter + 1 just before widgets are added, so the new
	 * widgets can be reached by offset. They are the first upgrade button, and the first
	 * offer-shop button with the offer count. A clicked index minus the first gives the item
	 * number.
	 */
	static int men_sCustoFirstWidget, men_sOfferNbWidget, men_sOfferFirstWidget;
	/**
	 * men_sCustoStatus is the customisation step. The handlers here only ever move it from 0 to 1 or
	 * from 2 to 3.
	 */
	public static int men_sCustoStatus, men_sCustoID;
	// Behaviours of the customization widgets the mouse may be placed on
	public static int[] custoBhvs = { -1, 93, 94 };
	/**
	 * Bookkeeping for men_setMouseOnFirstWidget on screen 5. customReadyForUpdate flips on each
	 * call while the panel is open, and customAlreadyUpdated limits the cursor placement to once.
	 * setOnPlane and firstCloseStatus let the cursor return to the selected plane on the second
	 * pass after the panel has closed.
	 */
	static boolean customReadyForUpdate = false, customAlreadyUpdated = false, setOnPlane = false,
			firstCloseStatus = false;
	/**
	 * lastCustoId holds a widget id rather than a position, so the same widget can be found again
	 * after the list is rebuilt. -1 means none.
	 */
	public static int men_sCustomWidgetIndexStart, men_sCustomWidgetIndexMax, lastCustoId = -1;
	/**
	 * Local copies of the mute state of sound channel 1 (noise) and channel 2 (music). The sound
	 * buttons flip a copy first and call men_SwitchSoundStatus only when it disagrees with G_CSfx.
	 * That call then reads the real state back into these fields.
	 */
	public static boolean men_sNoiseIsMute, men_sMusicIsMute;
	/**
	 * Shared menu state: the selected item and item count of the GMG list and the leaderboard,
	 * which widgetHasAction also uses on screen 6, and a random player id drawn by button 1 and
	 * used as the host id. Also here are the network mode set by buttons 70 and 71 and the tick
	 * counter that drives the emulated lobby.
	 */
	static int men_sMenSelected, men_sMenSelectableNb, men_sNetworkMode, men_sPlayerId, men_sMultiTimer;
	/**
	 * Resting y of the logo widget (behaviour 12), captured when the screen is built. The screen 2
	 * tick moves the logo around it with a cosine of the clock and places widgets 90 and 96 40
	 * pixels above it, moving the opposite way.
	 */
	static int men_sLogoY;
	/**
	 * Set when a client on screen 10 has picked a player slot. While it is set, lobby clicks are
	 * ignored and the lobby draws the waiting text over a dark layer. It clears once the player's
	 * id appears in one of the table's player blocks.
	 */
	static boolean men_sIsWaiting;
	public static int widgetBtn;
	/**
	 * Behaviour lists grouped by screen area for key navigation. men_MissionMoveMouseOtherWidgets
	 * keeps its own copy of the 103, 76, 42 row instead of reading titleUpIds.
	 */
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
	/**
	 * Requests read by men_setMouseOnFirstWidget on screen 5. updatePlaneHangarScreen is set after
	 * key navigation between planes and re-places the cursor once the scroll has stopped.
	 * updateMouseHangarUnlock is set after a plane unlock and waits until the widget list has
	 * grown by one to three ids.
	 */
	public static boolean updatePlaneHangarScreen = false, updateMouseHangarUnlock = false;

	/**
	 * Sets up the menu library statics and a friends list with room for 10 entries.
	 */
	public static void men_InitStatics()
	{
		T_CMenu.Tmen_InitStatics();
		cFacebookManager.fbm_InitStaticsFriendsList(10);
	}

	/**
	 * Sets the next screen to 17 before freeing, because men_FreeScreenMenu hands sNextScr to the
	 * object manager's purge of unused game and image data.
	 */
	public static void men_FreeStatics()
	{
		P_CMainClass.sNextScr = 17;
		men_FreeScreenMenu();
		T_CMenu.Tmen_FreeStatics();
		cFacebookManager.fbm_FreeStaticsFriendsList();
	}

	/**
	 * Resets both target and shown scroll to 0, so a new screen opens unscrolled with no easing,
	 * before the menu library builds the screen from the shared animation resources.
	 */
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

	/**
	 * Drops per-screen references and frees the owned animation and the menu library's screen
	 * data, in that order, before the purge of unused data.
	 */
	public static void men_FreeScreenMenu()
	{
		men_sOptionData = null;
		men_sWidgetImage = null;
		if (men_sAnim != null)
		{
			men_sAnim.Tani_FreeMemory();
			men_sAnim = null;
		}
		T_CMenu.Tmen_FreeScreenMenu();
		// The purge of unused data, keyed on sNextScr, runs only when the current screen is
		// numbered below 16.
		if (P_CMainClass.sCurrentScr < 16)
		{
			cObjectManager.obm_FreeUnusedGamedata(P_CMainClass.sNextScr);
			cObjectManager.obm_FreeUnusedImagedata(P_CMainClass.sNextScr);
		}
	}

	public static void men_UserInitParameters(int _scrOff)
	{
	}

	/**
	 * Loads the currency counters from the save before building widgets, so the animated counters
	 * start at the saved totals instead of rolling from old values. A nonzero menu parameter 23
	 * starts the scrolling text at text index parameter 23 minus 1. The options set is returned
	 * unchanged.
	 */
	public static int men_UserInitBegin(int _optionsSet)
	{
		men_sAerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
		men_sFC = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		men_UserCreateWidgets();
		if (T_CMenu.Tmen_sMenuParameters[23] != 0)
			men_InitHorizontalScrollText(T_CMenu.Tmen_sMenuParameters[23] - 1);
		return _optionsSet;
	}

	public static void men_UserInitEnd()
	{
	}

	/**
	 * Handles key 109 before the per-screen code. It closes an open popup if there is one;
	 * otherwise it starts closing the upgrade panel if that is not closed; and on screen 14 it
	 * records where to return. The first two cases clear Tmis_sLastKey and return at once, so the
	 * key is not handled again.
	 */
	public static boolean men_UserKeyPress(int _key, boolean _validate, boolean _cancel)
	{
		boolean _doGenericBhvr = men_DO_GENERIC_BEHAVIOUR;

		if (_key == 109)
		{
			// Asks the popup manager to close, with event widget 8 and order 1.
			// pop_sDoActionOnClose is set to false so the popup's action does not run.
			if (cPopUpManager.pop_sPopupNb > 0)
			{
				cPopUpManager.pop_sPopupEventWidget = 8;
				cPopUpManager.pop_sPopupOrder = 1;
				cPopUpManager.pop_sDoActionOnClose = false;
				T_CMisc.Tmis_sLastKey = 0;
				return men_DO_GENERIC_BEHAVIOUR;
			}
			// The panel is open or opening: switch to closing and let men_UpdateCusto slide it
			// down.
			if (men_sCustoStatus != men_CUSTOSTATUS_CLOSE)
			{
				men_sCustoStatus = men_CUSTOSTATUS_CLOSING;
				T_CMisc.Tmis_sLastKey = 0;
				return men_DO_GENERIC_BEHAVIOUR;
			}
			// Return target kept in menu parameter 1: the previous screen, or 5 when the previous
			// screen was 16. Behaviours 9, 29 and 144 in men_UserActionOnWidgets apply the same
			// rule.
			if (P_CMainClass.sCurrentScr == 14)
			{
				if (P_CMainClass.sPreviousScr != 16)
					T_CMenu.Tmen_sMenuParameters[1] = P_CMainClass.sPreviousScr;
				else
					T_CMenu.Tmen_sMenuParameters[1] = 5;
			}
		}

		// Per-screen follow-up of key 109. Screens 0, 1, 8 and 13 set bit 4 of menu parameter 53,
		// the same bit the return buttons set, and screen 2 opens popup 21.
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
		// Target behaviour: the current item plus the step, offset by startIdx into the behaviour
		// range. Mission screens take the current item from the mission id and screen 5 from the
		// selected plane. On any other screen mission stays 0 and is then wrapped by the range
		// check.
		if (P_CMainClass.sCurrentScr == 4
				|| P_CMainClass.sCurrentScr == 3)
		{
			mission = men_getMissionId() + startIdx + next;
		} else if (P_CMainClass.sCurrentScr == 5)
			mission = cLevel.lev_sPlayerEnumID + startIdx + next;
		// Wraps around the range. With startIdx 108 and endIdx 111, mission id 3 and next 1 give
		// 112, which wraps to 108. Mission id 0 and next -1 give 107, which wraps to 111.
		if (mission > endIdx)
			mission = startIdx;
		else if (mission < startIdx)
			mission = endIdx;
		int actualWidget = -1;
		int nextWidgetID;
		// Finds the widget id whose behaviour equals the target; if several match, the last one in
		// the id list wins. It stays -1 when none matches, which stops the update below.
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		for (int j = 0; j < widgetIDs.length; j++)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
				if (cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv == mission)
					actualWidget = widgetIDs[j];
			}
		}
		// From the target widget, steps the id one place the other way: next -1 adds 1 and next 1
		// subtracts 1. If that id is not in the list, it jumps by endIdx - startIdx to the other
		// end. For example, target id 20 with next 1 tries 19, and if 19 is absent it uses 19 + 3
		// = 22 for range 108 to 111.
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

		// Runs only when both ids are valid. Mission screens pass the target widget as the click,
		// with the neighbour's top-left corner scaled to pixels as x and y, so
		// men_Update_MissionScreen treats it like a tap. Screen 5 runs the same updates as a tick
		// and asks men_setMouseOnFirstWidget to re-place the cursor once scrolling stops.
		if (actualWidget >= 0 && nextWidgetID >= 0)
		{
			if (P_CMainClass.sCurrentScr == 4
					|| P_CMainClass.sCurrentScr == 3)
			{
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
		// The position is checked against the list bounds before lookup, so -1 from the finder
		// helpers gives false instead of an index error. The range is inclusive at both ends, so a
		// call such as (pos, 81, 81) tests a single behaviour.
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
		// Positions whose widget lookup returns null are skipped. The result is a position in the
		// id list, the kind men_setMouseOnWidget and MainApp.widgetMouseId use, not a widget id.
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
		// Scans from the end, so the result is the highest position whose behaviour is in bhvs;
		// the order inside bhvs gives no priority. With custoBhvs {-1, 93, 94} it returns the last
		// plain or upgrade entry.
		for (int j = widgetIDs.length - 1; j >= 0; j--)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
				for (int i = 0; i < bhvs.length; i++)
				{
					if (cWidgetManager.wm_getWidget(widgetIDs[j]).mBhv == bhvs[i])
						return j;
				}
			}
		}
		return -1;
	}

	/**
	 * Maps a widget id back to its position. The loop does not stop at the first match, so with
	 * duplicate ids the last position wins. An id not in the list, such as lastCustoId at -1,
	 * gives -1.
	 */
	public static int getPosWidgetWithId(int id)
	{
		int pos = -1;
		int widgetIDs[] = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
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
		// Returns the first position whose behaviour lies outside the inclusive range, skipping
		// null widgets. It returns -1 when every widget is inside the range or the list is empty.
		for (j = 0; j < widgetIDs.length; j++)
		{
			if (cWidgetManager.wm_getWidget(widgetIDs[j]) != null)
			{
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
		// Tells whether a widget, given by its widget index, should react to the cursor or a
		// press, based on its behaviour and the screen state. Behaviours not listed fall to the
		// default and do not react.
		boolean hasAction = true;
		switch (cWidgetManager.wm_getWidget(widgetId).mBhv)
		{
		case -1:
			// Behaviour -1 marks plain list entries. On screen 5 with the panel open, indexes from
			// the first upgrade button up to 19 past it react. On screen 6 the leaderboard entries
			// react, counted from men_sCustomWidgetIndexStart. Elsewhere these entries do not
			// react.
			if (P_CMainClass.sCurrentScr == 5 && men_sCustoStatus == men_CUSTOSTATUS_OPEN)
			{
				if (widgetId < men_sCustoFirstWidget || widgetId > men_sCustoFirstWidget + 19)
					hasAction = false;
			} else if (P_CMainClass.sCurrentScr == 6)
			{
				if (!(widgetId >= men_sCustomWidgetIndexStart
						&& widgetId < men_sCustomWidgetIndexStart + men_sMenSelectableNb))
					hasAction = false;
			} else
				hasAction = false;
			break;

		// Widget 23 checks popup condition 2, and any other behaviour-91 widget checks condition
		// 5. A failed check also writes -1 into that condition.
		case 91:
			if (widgetId == 23)
			{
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

		// The quick-buy widget reacts only while it is shown or sliding in.
		case 96:
			if (men_sObj2BuyPhase == men_OBJ2BUY_WINDOW_CLOSE || men_sObj2BuyPhase == men_OBJ2BUY_WINDOW_CLOSING)
				hasAction = false;
			break;
		// These behaviours react on every screen and in every state.
		case 0:
		case 2:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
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
		case 69:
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

		// Plane behaviours 129 to 139 react only on screen 5. The flying planes on screen 2, which
		// are given these behaviours when they respawn, therefore do not react.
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
		// On screen 14, behaviour 141 reacts only while the list is at the top (offset not below
		// 0), and 142 only once the list is scrolled down, so just one of the pair is active at a
		// time.
		case 141:
			if (P_CMainClass.sCurrentScr == 14 && men_sScrollOffsetY < 0)
				hasAction = false;
			break;
		case 142:
			if (P_CMainClass.sCurrentScr == 14 && men_sScrollOffsetY >= 0)
				hasAction = false;
			break;

		default:
			hasAction = false;
		}
		return hasAction;
	}


    
    public static void men_setMouseOnFirstWidget()
    {
        // Decides, after the widget list may have changed, whether to put the key cursor back on a
        // default widget, by comparing the fresh id list with the snapshot in
        // MainApp.currentWidgets. The default is the last position, moved back by the mission id
        // on mission screens, or onto the selected plane or remembered upgrade on screen 5. When
        // the list counts as unchanged, the cursor stays and often only the snapshot is refreshed.
        boolean update = false;
        int[] widgetIDs = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
        if (widgetIDs.length > 0)
        {
            // First branch: there is no snapshot yet, it is empty, or its last id equals the new
            // last id. In that case only specific state changes count as a new layout.
            if (MainApp.currentWidgets == null || MainApp.currentWidgets.length <= 0 || MainApp.currentWidgets[(MainApp.currentWidgets.length - 1)] == widgetIDs[(widgetIDs.length - 1)])
            {
                // A null snapshot means nothing has been placed yet. Otherwise, on screen 2 after
                // pressing the quick-buy widget (behaviour 96), a list exactly one shorter with
                // the widget closed or closing also counts as new.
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
                    // Screen 5 with the panel open after pressing behaviour 72. Once the strip
                    // rests at its first item and a plain or upgrade button exists, the cursor
                    // goes to the highest such position, and that widget's id is saved in
                    // lastCustoId. This happens only on a call where the flip flag is set and only
                    // once per opening.
                    if (getCustoCurrScrollOffsetX() == 0 && (getWidgetWithBhv(93) != -1 || getWidgetWithBhv(94) != -1 || getWidgetWithBhv(-1) != -1) && customReadyForUpdate && !customAlreadyUpdated)
                    {
                        men_setMouseOnWidget(getFirstWidgetWithBhv(custoBhvs));
                        lastCustoId = widgetIDs[getFirstWidgetWithBhv(custoBhvs)];
                        customAlreadyUpdated = true;
                    }
                    // Flips on every call in this state, so the placement above can happen only on
                    // alternate calls.
                    customReadyForUpdate = !customReadyForUpdate;
                } else
                if (men_sCustoStatus == 3 && P_CMainClass.sCurrentScr == 5)
                {
                    // A closing panel forces a placement and re-arms the two flags that send the
                    // cursor back to the plane after closing.
                    update = true;
                    setOnPlane = false;
                    firstCloseStatus = false;
                } else
                if (men_sCustoStatus == 0 && P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb == 0)
                {
                    // Panel closed with no popup: the first four ids of the old and new lists are
                    // compared. A difference, or a second pass after closing that has not yet
                    // reached the plane, counts as a new layout. The first equal pass only sets
                    // firstCloseStatus, so placement waits one call.
                    customReadyForUpdate = false;
                    customAlreadyUpdated = false;
                    int no = 4;
                    // Lists shorter than five ids in either snapshot are left alone before the
                    // four-id comparison.
                    if (widgetIDs.length < 5 || MainApp.currentWidgets.length < 5)
                        return;
                    int oldArr[] = Arrays.copyOfRange(MainApp.currentWidgets, 0, no);
                    int newArr[] = Arrays.copyOfRange(widgetIDs, 0, no);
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
                // Second branch: the last ids differ. no starts at 3 and shrinks to fit the
                // shorter list. For example, an old list of 3 ids and a new list of 6 give no = 2,
                // which counts as a new layout at once.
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
                    // Windows of no - 1 ids near the end, with the new one shifted one position
                    // back in the first pair and one forward in the second. A list whose tail only
                    // moved by one place matches one of the pairs. For example, no 3 and lengths
                    // 10 and 11 compare old [7, 8] with new [7, 8], and old [6, 7] with new [8,
                    // 9].
                    int newArr[] = Arrays.copyOfRange(widgetIDs, widgetIDs.length - no - 1, widgetIDs.length - 2);
                    int oldArr2[] = Arrays.copyOfRange(MainApp.currentWidgets, (MainApp.currentWidgets.length - no) - 1, MainApp.currentWidgets.length - 2);
                    int newArr2[] = Arrays.copyOfRange(widgetIDs, widgetIDs.length - no, widgetIDs.length - 1);
                    // A new layout is assumed only when neither shifted pair matches and the
                    // horizontal scroll has settled. Otherwise the snapshot is refreshed.
                    if (!Arrays.equals(oldArr, newArr) && !Arrays.equals(oldArr2, newArr2) && men_sScrollOffsetX == men_sCurrentScrollOffsetX)
                    {
                        update = true;
                    } else
                    {
                        update = false;
                        // While a hangar unlock is pending, the snapshot keeps its old length, so
                        // the later length check can see the list grow.
                        if (P_CMainClass.sCurrentScr != 5 || !updateMouseHangarUnlock)
                            MainApp.currentWidgets = widgetIDs;
                    }
                }
            }
            // Deferred re-placement after key navigation between planes: it fires once the
            // carousel is at rest. Until then the snapshot follows the list.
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
            // Pending unlock: it fires when the new list has one, two or three more ids than the
            // snapshot; otherwise the snapshot follows the list.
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
            // Screen 14 never re-places the cursor while its vertical scroll is still easing.
            if (P_CMainClass.sCurrentScr == 14 && men_sScrollOffsetY - men_sCurrentScrollOffsetY != 0)
                update = false;
            // Screen 5 with a popup: a list exactly one shorter than the snapshot and under three
            // ids forces placement.
            if (P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb > 0 && widgetIDs != null && MainApp.currentWidgets != null && widgetIDs.length == MainApp.currentWidgets.length - 1 && widgetIDs.length < 3)
                update = true;
            if (update)
            {
                // Takes the new snapshot and starts from the last position, which the following
                // rules may move.
                MainApp.currentWidgets = widgetIDs;
                MainApp.widgetMouseId = widgetIDs.length - 1;
                int lastPressedWidgetBhv2 = MainApp.lastPressedWidgetBhv;
                // After pressing behaviour 10, screen 4 focuses the mission button directly, and
                // screen 3 counts back by the mission id. With 12 ids and mission 3 the cursor
                // lands on position 8.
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
                // Other presses on mission screens, except 10 and 103, also count back by the
                // mission id, clamped at position 0.
                if (widgetIDs.length > 2 && MainApp.lastPressedWidgetBhv != 10 && MainApp.lastPressedWidgetBhv != 103 && (P_CMainClass.sCurrentScr == 4 || P_CMainClass.sCurrentScr == 3))
                {
                    MainApp.widgetMouseId = MainApp.widgetMouseId - men_getMissionId();
                    if (MainApp.widgetMouseId < 0)
                        MainApp.widgetMouseId = 0;
                }
                // With the upgrade panel open, the remembered upgrade is focused again if it is
                // still in the list and upgrade buttons are present. Otherwise the flip flag turns
                // over and the generic placement goes on.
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
                // Closed hangar at rest with no popup: if the cursor is not on a plane button it
                // moves to the selected plane (behaviour 129 plus the plane id). If it is on a
                // plane button, only the position is corrected; the cursor is redrawn there unless
                // the last key was 21 or 22.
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
                // While the cursor is on a plane button with no popup, the position is pinned to
                // the selected plane and the method returns before the generic placement.
                if (P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb == 0)
                    if (widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
                    {
                        MainApp.widgetMouseId = getWidgetWithBhv(cLevel.lev_sPlayerEnumID + 129);
                        return;
                    }
                // Generic placement: the rect's entries 1 and 2 are left and top, and 3 and 4 are
                // right and bottom, in scene units scaled by the screen ratios. For example, rect
                // left 100, top 50, right 300, bottom 120 with ratio 1.5 gives margins 150 and 75
                // and size 300 by 105.
                MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
                MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
                MainApp.repaintMouse();
            }
            // After a mission unlock on screen 4: a list one to three shorter than the snapshot
            // clears the flag and focuses the mission button; any other length just refreshes the
            // snapshot.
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

    public static void men_mouseOnFirstWidget()
    {
        int[] widgetIDs = T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);

        if (widgetIDs.length > 0)
        {
            
            // Places the cursor at the last position minus the mission id, for example position 8
            // for 12 ids and mission 3, then copies that widget's rect into the cursor.
            MainApp.widgetMouseId = widgetIDs.length -1 - men_getMissionId();
            
            MainApp.mouseLayoutParam.topMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
            MainApp.mouseLayoutParam.leftMargin = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
            MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
            MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects, widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
            MainApp.repaintMouse();

        }
    }

    public static void men_MissionMoveMouseOtherWidgets(int next)
    {
        // Key movement on the mission screen outside the mission carousel. On the 103, 76, 42 row
        // the cursor steps by next with wraparound and does not move if the target is absent.
        // Between 81 and 82 it switches to the other button when that one is present. Other
        // positions are left unchanged.
        int[] upItems =
        { 103, 76, 42 };
        if (widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) || widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) || widgetHasExactBhv(MainApp.widgetMouseId,
            42, 42))
        {
            int pos = 0;
            for (int j = 0; j < upItems.length; j++)
                if (widgetHasExactBhv(MainApp.widgetMouseId, upItems[j], upItems[j]))
                    pos = j;
            pos = pos + next;
            if (pos < 0)
                pos = upItems.length -1;
            else
            if (pos > upItems.length -1)
            {
                pos = 0;
            }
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

    public static void men_setMouseOnActualMission()
    {
        // Puts the cursor on the mission button, whose behaviour is the mission id plus 108
        // (mission 2 gives 110). The loop does not break, so with several matches the last one
        // ends up holding the cursor.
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

    public static void men_setMouseOnWidget(int widget)
    {
        // Stores the position even when it is out of range, but reads the rect and redraws only
        // for a position inside the list. A -1 from a finder helper therefore leaves the cursor
        // image where it was.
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

	
	public static void men_moveOnWidget(int next)
	{
		int [] widgetIDs = T_CRect.Trec_getWidgetIds (cWidgetManager.wm_sWidgetRects);
		// Debug listing of each widget's behaviour on standard output.
		for(int t=0;t<widgetIDs.length;t++)
		{
			if(cWidgetManager.wm_getWidget(widgetIDs[t])!= null)
				System.out.println("widget "+t+" behaviour "+cWidgetManager.wm_getWidget(widgetIDs[t]).mBhv);
		}
		// With a non-empty list, steps the cursor one position with wraparound: back from 0 goes
		// to the last position, and forward from the last goes to 0. A stored position beyond the
		// list length is first reset to 0.
		if(widgetIDs.length>0)
		{
			//we ensure that the current position of the MainApp.widgetMouseId var is inside of the array
			if(MainApp.widgetMouseId>widgetIDs.length)MainApp.widgetMouseId = 0;
			
			
			if(next<0)
			{
				if(MainApp.widgetMouseId ==0)
				{
					MainApp.widgetMouseId =widgetIDs.length-1;
				}
				else
				{
					MainApp.widgetMouseId --;
				}	
			}
			else
			{
				if(MainApp.widgetMouseId >= widgetIDs.length-1)MainApp.widgetMouseId = 0;else MainApp.widgetMouseId ++;
			}
		
			cWidget widget = cWidgetManager.wm_getWidget(widgetIDs[MainApp.widgetMouseId]);
			
			// The cursor is drawn only on widgets of type 9 or 10. On other types the position
			// still moves, so the next step continues from there.
			if(widget.mType==9 || widget.mType==10)
			{
				MainApp.mouseLayoutParam.topMargin =  (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects,widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
				MainApp.mouseLayoutParam.leftMargin =  (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects,widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
			
				MainApp.widgetW = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects,widgetIDs[MainApp.widgetMouseId])[3] * P_CMainClass.sScreenRatioX) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects,widgetIDs[MainApp.widgetMouseId])[1] * P_CMainClass.sScreenRatioX);
				MainApp.widgetH = (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects,widgetIDs[MainApp.widgetMouseId])[4] * P_CMainClass.sScreenRatioY) - (int)(T_CRect.Trec_getRect(cWidgetManager.wm_sWidgetRects,widgetIDs[MainApp.widgetMouseId])[2] * P_CMainClass.sScreenRatioY);
				
    			MainApp.repaintMouse();  
			}
		}
	}

	
	public static void moveOnCustomHangarScr(int next, int [] bhvs)
	{
		// Moves the upgrade cursor among widgets whose behaviour is in bhvs, in list order.
		// lastCustoId sets the start, which is the first match when that id is not found, and a
		// step past either end does nothing. For matches [40, 41, 42], last id 41 and next 1, the
		// strip scrolls to 42, 42 is remembered and men_UpdateCusto refreshes the panel.
		int [] widgetIDs = T_CRect.Trec_getWidgetIds (cWidgetManager.wm_sWidgetRects);
		// Sized for the case where every widget matches every behaviour. Only the first no entries
		// are filled, and those are copied into goodArr.
		int [] custoIds = new int[widgetIDs.length * bhvs.length];
		int pos = 0;
		int no = 0;
		for(int i = 0;i<widgetIDs.length;i++)
		{
			for(int j = 0;j<bhvs.length;j++)
			{
				if(cWidgetManager.wm_getWidget(widgetIDs[i]).mBhv == bhvs[j])
				{
					if(widgetIDs[i] == lastCustoId)
					{
						pos = no;
					}
					custoIds[no] = widgetIDs[i];
					no++;
				}
				
			}
		}
	    int [] goodArr = new int[no];
		for(int t=0;t<goodArr.length;t++)
		{
			goodArr[t] = custoIds[t];
		}
		pos += next;
		if(pos >= 0 && pos <= goodArr.length-1)
		{
			
			setCustoScrollOffsetX(goodArr[pos]);
			lastCustoId = goodArr[pos];
			men_UpdateCusto(-1, true);
		}
		
	}

	
	public static int getActivePopUpId()
	{
	    // Returns the first of 43 popup slots, 20 values each in pop_sPopupMng, whose first value
	    // is not -1, or -1 when every slot is free. For example, slot 2 is read at index 40.
	    int idx = -1;
	    for(int i=0; i<43; i++)
	    {
	        int index = i * 20;
	        if(cPopUpManager.pop_sPopupMng[index+0] != -1)
	        {
	            idx = i;
	            break;
	        }
	    }
	    return idx;
	}

	
	public static boolean checkAndSetMouseOnWidget(int [] bhv)
	{
		// Tries the behaviours in the order given and puts the cursor on the first one present. It
		// returns false when none is on screen, leaving the cursor untouched.
		for(int i=0;i<bhv.length;i++)if(getWidgetWithBhv(bhv[i])!=-1)
		{
			men_setMouseOnWidget(getWidgetWithBhv(bhv[i]));
			return true;
		}
		return false;
	}

	
	public static void setMouseOnPlane()
	{
		// Presets the cursor to the second-to-last position without redrawing. Then, on screen 5
		// with no popup and the carousel at rest, it moves the cursor onto the selected plane's
		// button (behaviour 129 plus the plane id).
		int [] widgetIDs = T_CRect.Trec_getWidgetIds (cWidgetManager.wm_sWidgetRects);
		MainApp.widgetMouseId =widgetIDs.length-2;
		if(P_CMainClass.sCurrentScr==5 && cPopUpManager.pop_sPopupNb == 0)
		{
			//ensure that we are on the first page of the hangar
			if(men_sScrollOffsetX == men_sCurrentScrollOffsetX)
			{
				//set a cursor on the SELECTED plane
				if(getWidgetWithBhv(cLevel.lev_sPlayerEnumID+129)!=-1)
				{
					men_setMouseOnWidget(getWidgetWithBhv(cLevel.lev_sPlayerEnumID+129)); 
				}
			}
		
		}
	}

	
	public static void moveBetweenHangarOpt(int [] options, int next)
	{	
		// Starts from the option the cursor is on, or the first one if it is on none. It steps
		// through options with wraparound, skipping behaviours that are not on screen, and the
		// do-while repeats until a present option is reached.
		int pos = 0;
		for(int j=0;j<options.length;j++)if(widgetHasExactBhv(MainApp.widgetMouseId, options[j],options[j]))pos = j;

		do
		{
			pos+=next;
			if(pos<0)pos = options.length-1; else if(pos>options.length-1)pos = 0;
			if(getWidgetWithBhv(options[pos])!=-1)
				men_setMouseOnWidget(getWidgetWithBhv(options[pos]));
		}while(getWidgetWithBhv(options[pos])==-1);
		
	}

	
	public static int men_UserTimerTick()
	{
		// Per-tick screen housekeeping. App flag 0x40 triggers crediting of store purchases; then
		// come the language overlay toggle, hiding one widget per screen, choosing the control
		// overlay, the screen 13 launch, and clearing events when the scene has no widgets. It
		// always returns 0.
		if((P_CMainClass.sAppFlags & 0x40) != 0)
		{	
			men_GiveFCOrdered(); 
		}
		
		// widgetBtn is the pressed widget, taken by T_CMenu before the popups' close resets it.
		int flags = T_CPointer.__Tptr_GetInfo();
		
		// On screen 2 the instructions layout moves when widget 8 opens the language menu and
		// moves back when widget 19 closes it. The flag makes each change post only one runnable.
		if (P_CMainClass.sCurrentScr == 2 && widgetBtn == 8 && langMenuOpened == false)
		{
			langMenuOpened = true;
		
			MainApp.theApp.runOnUiThread(new Runnable() {
		        public void run() {    
		        	MainApp.theApp.toggleInsctrPos(langMenuOpened);
		        }
			});		
		}
		else if (P_CMainClass.sCurrentScr == 2 && widgetBtn == 19 && langMenuOpened == true)
		{
			langMenuOpened = false;
		
			MainApp.theApp.runOnUiThread(new Runnable() {
		        public void run() {    
		        	MainApp.theApp.toggleInsctrPos(langMenuOpened);
		        }
			});
		}
		
		// Hides and deactivates one widget by index each tick on screens 5, 2, 3 and 4 (indexes
		// 11, 7, 1 and 2), undoing any re-enable made since the last tick.
		if(P_CMainClass.sCurrentScr == 5)
		{
			cWidgetManager.wm_getWidget(11).activate(false);
			cWidgetManager.wm_getWidget(11).enableDisplay(false);
		}
		else if(P_CMainClass.sCurrentScr == 2)
		{
			cWidgetManager.wm_getWidget(7).activate(false);
			cWidgetManager.wm_getWidget(7).enableDisplay(false);
		}
		else if(P_CMainClass.sCurrentScr == 3)
		{
			cWidgetManager.wm_getWidget(1).activate(false);
			cWidgetManager.wm_getWidget(1).enableDisplay(false);
		}
		else if(P_CMainClass.sCurrentScr == 4)
		{
			cWidgetManager.wm_getWidget(2).activate(false);
			cWidgetManager.wm_getWidget(2).enableDisplay(false);
		}

		// Queued to the UI thread each tick, since Android views may only change there. Screens 2
		// to 6 show the menu controls and hide the game and shop controls. Screen 14 shows the
		// shop controls. Other screens hide the menu and shop controls and leave the game controls
		// as they are.
		MainApp.theApp.runOnUiThread(new Runnable() {
	        public void run() {    
	        	if(P_CMainClass.sCurrentScr == 5 || P_CMainClass.sCurrentScr == 4 || P_CMainClass.sCurrentScr == 3 || P_CMainClass.sCurrentScr == 6 || P_CMainClass.sCurrentScr == 2)
	        	{
	        		// A screen change or the exit on the game's thread may have freed the widgets
	        		// before this runs.
	        		if(cWidgetManager.wm_sWidgets != null && cWidgetManager.wm_sWidgets[11] != null)
	        		{
	        		cWidgetManager.wm_getWidget(11).activate(false);
	    			cWidgetManager.wm_getWidget(11).enableDisplay(false);
	        		}
	        		MainApp.theApp.showMenuControlsInsctr();
	        		MainApp.theApp.hideGameControlsInsctr();
	        		MainApp.theApp.hideShopControlsInsctr();
	        	}else if (P_CMainClass.sCurrentScr == 14)
	        	{
	        		MainApp.theApp.showShopControlsInsctr();
	        		MainApp.theApp.hideMenuControlsInsctr();
	        		MainApp.theApp.hideGameControlsInsctr();
	        	}else
	        	{
	        		MainApp.theApp.hideMenuControlsInsctr();
	        		MainApp.theApp.hideShopControlsInsctr();
	        	}
	        }
		});
		
		// On screen 13, pointer flag 2 sets bit 2 of menu parameter 53 and starts the GMG
		// activity, marked as started from the game.
		switch (P_CMainClass.sCurrentScr)
		{
		case 13:
			if ((flags & 2) != 0)
			{
				T_CMenu.Tmen_sMenuParameters[53] |= 2;
				cGMGActivity.sGmgStartedFromGame = true;
				P_CSystem.dvaStartActivity(cGMGActivity.class);
			}
			break;
		}
		
		// When the scene has no widgets (its first index equals its end), pending widget events
		// are discarded on every tick.
		if (T_CMenu.Tmen_sSceneWidgetIndexStart == T_CMenu.Tmen_sSceneWidgetIndexMax)
			cWidgetManager.wm_resetWidgetEvents();
		
		return 0;
	}

	
	public static void men_UserPaint(P_CGraphics _g, int _scrIndex, boolean _paintBefore)
	{
		// Before the widgets, draws the scrolling text band, 100 pixels high, when menu parameter
		// 23 is set. The after-widgets switch has no cases.
		if(_paintBefore) {
			//Scroll text
			if(T_CMenu.Tmen_sMenuParameters[23] != 0)
				men_HorizontalScrollText(_g,100);
		}else {
			switch(P_CMainClass.sCurrentScr) {
			}
		}
	}

	
	public static void men_UserPaintLogo(P_CGraphics _g, int _scrIndex)
	{
		
	}

	
	
	static void men_InitHorizontalScrollText(int _text)
	{
		// Sets up the scrolling text. Parameter 31 packs a text count of 1 in its high 16 bits and
		// the first text index in its low 16 bits, and parameter 30 is the current text.
		// Parameters 28 and 29 hold the start x (the scene's right edge) and the end x (minus the
		// text width), both with 8 fraction bits.
		T_CMenu.Tmen_sMenuParameters[31] = 0x10000 | (0xFFFF & _text);
		T_CMenu.Tmen_sMenuParameters[30] = 0;
		T_CMenu.Tmen_sMenuParameters[28] = T_CMisc.Tmis_SCENE_WIDTH << 8;
		T_CMenu.Tmen_sMenuParameters[29] = - (T_CFontBitmap.__Tfon_getStringWidth(T_CMenu.Tmen_sMenuParameters[4],
			        													   T_CMenu.Tmen_sMenuParameters[30] + _text) << 8);
	}

	static boolean men_HorizontalScrollText(P_CGraphics _g, int _height)
	{
		// Scrolls one text right to left and returns true when the next text takes over. The
		// current text advances modulo the packed count and restarts at the right edge. For
		// example, scene width 800 and text width 300 give a start of 204800 and an end of -76800
		// in 1/256 units, so one pass takes 275 calls.
		boolean newText = false;
		int fnt = T_CMenu.Tmen_sMenuParameters[4];
		int fH = T_CFontBitmap.Tfon_getFontHeight(fnt);
		int lineHeight = (fH + T_CFontBitmap.Tfon_getInterLineHeight(fnt));
		int n = T_CMenu.Tmen_sMenuParameters[31] >> 16;
		
		//compute text position
		int y = T_CMisc.Tmis_SCENE_HEIGHT - _height   + (_height - fH>>1);
		// Moves 1024/256 = 4 pixels per call. The y above centres the font in a band of _height at
		// the bottom: scene height 480, band 100 and font height 20 give 380 + 40 = 420.
		T_CMenu.Tmen_sMenuParameters[28] -= 1024;
		
		// The text has passed its end x, meaning it has left the scene on the left. Move to the
		// next text and reset both ends for that text's width.
		if(T_CMenu.Tmen_sMenuParameters[28] < T_CMenu.Tmen_sMenuParameters[29]) {
			newText = true;
			T_CMenu.Tmen_sMenuParameters[30]++;
			if(T_CMenu.Tmen_sMenuParameters[30] >= n)	T_CMenu.Tmen_sMenuParameters[30] = 0;
			
			T_CMenu.Tmen_sMenuParameters[28] = T_CMisc.Tmis_SCENE_WIDTH << 8;
			T_CMenu.Tmen_sMenuParameters[29] = - (T_CFontBitmap.__Tfon_getStringWidth(fnt,
				        													   (T_CMenu.Tmen_sMenuParameters[31] & 0xFFFF) + T_CMenu.Tmen_sMenuParameters[30]) << 8);
		}
		//paint text
		int x = T_CMenu.Tmen_sMenuParameters[28] >> 8;
		int textIndex = T_CMenu.Tmen_sMenuParameters[30];  
		T_CFontBitmap.Tfon_DrawText(_g,(T_CMenu.Tmen_sMenuParameters[31] & 0xFFFF) + textIndex,x , y, 0, 0, 0, fnt);
		
		
		//draw boxes
		y = T_CMisc.Tmis_SCENE_POS_Y + T_CMisc.Tmis_SCENE_HEIGHT - _height + 2;
		// Side boxes are drawn after the text, each as wide as the left soft-key widget's rU plus
		// 2, so they cover the text at both edges. They are skipped when that widget is null.
		P_CGraphics.dvaSetColor(_g,0xff403000);
		if(T_CMenu.Tmen_sWidgetSKLeft != null)	{
			int  w = T_CMenu.Tmen_sWidgetSKLeft.rU + 2;
			P_CGraphics.dvaFillRect(_g,T_CMisc.Tmis_SCENE_POS_X, y, w, _height - 4);
			P_CGraphics.dvaFillRect(_g,T_CMisc.Tmis_SCENE_POS_X + T_CMisc.Tmis_SCENE_WIDTH - w, y, w, _height - 4);
		}
		return newText;
	}

	
	//progress bar
	public static void men_PaintProgressBar(P_CGraphics _g, int _curTime, int _startTime, int _endTime )
	{
		//display the progress bar
		T_CFontBitmap.__Tfon_SetText(P_CMainClass.sAppIntStringData);
		// w is first the inter-letter width used to centre text 2, then reused as the bar width.
		// The bar is inset 10 pixels, 10 high and near the bottom. The fill is (w - 2) * min(k, j)
		// / j with inclusive tick counts: start 100, end 199 and now 149 give k 50 and j 100, half
		// the bar. Times past the end keep it full.
		int w = T_CFontBitmap.Tfon_getInterLetterWidth(0);
		T_CFontBitmap.Tfon_DrawText(_g,2,(T_CMisc.Tmis_SCENE_WIDTH + w) >> 1,
				T_CMisc.Tmis_SCENE_HEIGHT>>1,
				15, 0, 0, 0
		);
		
		int x = T_CMisc.Tmis_SCENE_POS_X + 10;
		int y = T_CMisc.Tmis_SCENE_POS_Y + T_CMisc.Tmis_SCENE_HEIGHT - 3 - 10;
		w = T_CMisc.Tmis_SCENE_WIDTH - 20;
		P_CGraphics.dvaSetColor(_g,0xffffffff);
		P_CGraphics.dvaDrawRect(_g,x,y,w,10);
		P_CGraphics.dvaSetColor(_g,0xff3BCBD8);
		int k = 1 + _curTime  - _startTime;
		int j = 1 + _endTime - _startTime;
		P_CGraphics.dvaFillRect(_g,x+1,y+1,(w-2) * P_CMath.dvaMin(k,j) / j,8);
	}

	
	
	private static int men_SelectOption(int _clickedOption)
	{
		// Returns -1 when the click picked a different option: it stores the option in menu
		// parameter 21, clears the widget's click and moves the highlight. Otherwise the click
		// comes back unchanged, which covers -1 and a click on the current option.
		if(_clickedOption!=-1 && _clickedOption != T_CMenu.Tmen_sMenuParameters[21])	{
			T_CMenu.Tmen_sMenuParameters[21] = _clickedOption;
			T_CMenu.Tmen_sWidgetMenu.resetClickedOption();
			men_PlaceCursor(T_CMenu.Tmen_sMenuParameters[21]);
			_clickedOption = -1;
		}
		return _clickedOption;
	}

	
	private static void men_PlaceCursor(int _clickedOption)
	{
		// Frame 0 on every option, then frame 1 on the chosen one, so exactly one option shows as
		// highlighted.
		for(int i=0; i<T_CMenu.Tmen_sWidgetMenu.getOptionsNb(); i++)	
			T_CMenu.Tmen_sWidgetMenu.setOptionFrame(i,0);
		
		T_CMenu.Tmen_sWidgetMenu.setOptionFrame(_clickedOption,1);
	}

	
	
	public static void men_UserCreateWidgets()
	{
		// Clamps the selected mission to the count in save byte 9 minus 1, so a count of 10 caps
		// it at 9.
		if(cLevel.lev_sGameMissionId >= cSave.sav_sSlot[9])
			cLevel.lev_sGameMissionId = cSave.sav_sSlot[9] - 1;
		
		// Every screen opens with the upgrade panel closed. men_sCustomWidgetIndexStart marks
		// where this screen's own widgets begin; the early-returning screens (0, 12, 1, 13 and 8)
		// skip the end mark, the scene pass and the starting tick.
		men_sCustoStatus = 0;
		men_sCustomWidgetIndexStart = cWidgetManager.wm_sWidgetCounter + 1;
		
		switch (P_CMainClass.sCurrentScr)
		{
			case 0:
			case 12:
				return;
			// Screen 1 turns save flags 0x20 and 0x40 into channel bits 2 (music) and 1 (noise).
			// It passes them to men_SwitchSoundStatus, which toggles the mute state of each
			// selected channel.
			case 1:
				int f = 0;		
				if((cSave.sav_sSystemFlags & 0x20) != 0)
					f |= 0x02;
				if((cSave.sav_sSystemFlags & 0x40) != 0)
					f |= 0x01;
				
				men_SwitchSoundStatus(false, f);
				return;	
			// Screen 2 credits purchases and picks a quick-buy item. Screen 5 builds quests, plane
			// buttons and then upgrade buttons in that order, so men_sCustoFirstWidget comes after
			// the plane buttons.
			case 2:				
				men_GiveFCOrdered();
				men_InitObject2Buy();
				break;
			case 13:
				T_CMenu.Tmen_sMenuParameters[64] = 3;
				return; 
			case 3:
			case 4:
				men_Init_MissionScreen(P_CMainClass.sCurrentScr);
				break;	
			case 5:
				men_InitQuest();
			    men_InitHangar();	
				men_InitCusto();
				break;	
			case 6:	
				men_Init_LeaderBoard();
				break;	
			case 8:
				T_CMenu.Tmen_sMenuParameters[64] = 0;
				return;
			case 9:
			case 10:
			case 11:	
				men_dvaResetNetworkData(cLevel.lev_sPlayerTable);
				men_InitMultiLobby();
				break;	
			case 14:
				men_InitOfferShop();
				break;
		}
				
		men_sCustomWidgetIndexMax = cWidgetManager.wm_sWidgetCounter + 1;
		
		// Clears the remembered social-share widget before the scene pass.
		cFacebookManager.fbm_sFbId = -1;
		// Adjusts scene widgets by behaviour. Behaviour 1 is hidden, and 12 records the logo y.
		// For 34, feature bits 1 and 2 pick the image and it is left as is when both are set.
		// Behaviour 61 is hidden while GMG is off. Text panels (28) get text by game mode on
		// screen 5: 17 for mode 0, the mission id for mode 1, 20 for mode 2. Elsewhere they get
		// the screen number plus 22, for example 26 on screen 4.
		for(int j=T_CMenu.Tmen_sSceneWidgetIndexStart; j<T_CMenu.Tmen_sSceneWidgetIndexMax; j++)	
		{
			switch(cWidgetManager.wm_sWidgets[j].mBhv)	
			{
				case 1:
					cWidgetManager.wm_sWidgets[j].enableDisplay(false);
					break;
				case 12:
					men_sLogoY = cWidgetManager.wm_sWidgets[j].mY;
					break;
				case 34:
					if((P_CFeatures.feat_sFlags & 1) != 0 && (P_CFeatures.feat_sFlags & 2) == 0)
						cWidgetManager.wm_sWidgets[j].mIndex = 109;
					else if((P_CFeatures.feat_sFlags & 1) == 0 && (P_CFeatures.feat_sFlags & 2) != 0)
						cWidgetManager.wm_sWidgets[j].mIndex = 108;
					else if((P_CFeatures.feat_sFlags & 1) == 0 && (P_CFeatures.feat_sFlags & 2) == 0)
						cWidgetManager.wm_sWidgets[j].mIndex = 110;
					break;
				case 61:
					if(cGMGActivity.sGmgEnabled == false)cWidgetManager.wm_sWidgets[j].enableDisplay(false);
					break;
				case 28: //text
					cWidgetTextPanel tp = (cWidgetTextPanel)cWidgetManager.wm_sWidgets[j];
					if(P_CMainClass.sCurrentScr == 5)
					{
						switch(cLevel.lev_sGameMode)
						{
						case 0:
							tp.changeText(17, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb());
							break;
						case 1:
							tp.changeText(0 + cLevel.lev_sGameMissionId, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb());
							break;
						case 2:
							tp.changeText(20, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb());
							break;
						}
					}else
					{
						tp.changeText(P_CMainClass.sCurrentScr + 22, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb());
					}
					break;
				default:
					break;				
			}
		}		
		
		// A reset tick with no pointer puts widgets in their starting state, for example
		// respawning the flying planes on screen 2.
		men_UserTimerTickOnWidgets(-1,-1,-1,false,true);
	}

	
	public static int men_UserSceneInitForWidget(int _widIndex, int _widType)
	{
		// Returns -1 instead of the given type for widgets 9, 97, 90 and 140 on every screen. It
		// does the same for 76 and 42 when feature bit 0x1000 is off, the bit that also gates
		// store purchases, and on screen 2 while save byte 12 is at most 3. Other widgets keep
		// their type.
		int type = _widType;
		
		if(_widIndex == 9) 	type = -1;
		
		if(	cSave.sav_sSlot[12] <= 3 && 
		 (P_CMainClass.sCurrentScr == 2 && ((_widIndex == 76 || _widIndex == 42))))
			type = -1;
		
		if((P_CFeatures.feat_sFlags & 0x1000) == 0 && (_widIndex == 76 || _widIndex == 42))
			type = -1;
		
		if(cSave.sav_sSlot[12] <= 3 && _widIndex == 90)
			type = -1;
		
		if( _widIndex == 97)
			type = -1;
		
		if(_widIndex == 90 || _widIndex == 140)
			type = -1;
		
		return type;
	}

	
    /********************************************************************************
    /* Execute actions for an intersection 
	/* Can test key or pointer datas  
	/*******************************************************************************/
	public static void men_UserTimerTickOnWidgets(int _clickedWidget,int _x, int _y,boolean _update,boolean _reset)
	{		
		// Per-tick widget logic: applies pointer drags to the scroll targets, runs the current
		// screen's update with the click and flags, then eases both shown scrolls toward their
		// targets. _update makes screens recompute their selection from the scroll, and _reset
		// puts per-screen state back to its start.
		int tLocalVar_T;
		
		// A pointer between y 64 and 300 while the panel is not closed switches it to closing,
		// even during opening.
		if(_x != -1 && men_sCustoStatus != 0)
			if( _y>=64 &&_y<=300) men_sCustoStatus = 3;
		
		// A drag counts only with no popup open and pointer flag bit 2 set, and it forces _update.
		// The target moves by the pointer delta: previous x 300 and current x 280 lower the offset
		// by 20. While the panel is not closed, the horizontal delta goes to the upgrade strip
		// instead of the carousel.
		if(_reset == false)
		{
			tLocalVar_T = T_CPointer.__Tptr_GetInfo();			
			if(cPopUpManager.pop_sPopupNb == 0 && (tLocalVar_T&(1<<2)) != 0)
			{			
		    	_update = true;
				if(_y!= -1 && men_sCurPreviousPosY !=-1)men_sScrollOffsetY -= (men_sCurPreviousPosY -_y);
				if(_x!= -1 && men_sCurPreviousPosX !=-1)            
		    	{
		    		if( men_sCustoStatus == 0)men_sScrollOffsetX -= (men_sCurPreviousPosX -_x);
		    		else men_sCustoScrollOffsetX -= (men_sCurPreviousPosX -_x);
		    	}
			}			
		}
		
		// Stores this call's pointer position, or -1 on calls without one, so a later drag does
		// not start from a stale position.
		men_sCurPreviousPosX = _x;
     	men_sCurPreviousPosY = _y;
		
		
		switch ( P_CMainClass.sCurrentScr)
		{			
			case 2 : 
			{
				men_UpdateObject2Buy();
				int i;
				// Save short 150 is compared with T_FEATURES[31]. Until they match, popup 34 opens
				// while save byte 90 is below T_FEATURES[0], otherwise popup 42 while byte 149 is
				// below T_FEATURES[5]. When neither applies, the value is stored so the check
				// stops.
				tLocalVar_T = T_CMisc.__Tmis_GetShort(cSave.sav_sSlot,150); 
				if(tLocalVar_T != cSave.T_FEATURES[31])				
				{
					if(cSave.sav_sSlot[90] < cSave.T_FEATURES[0])
					{						
						cPopUpManager.pop_AddPopup(34,0);
					} else if(cSave.sav_sSlot[149] < cSave.T_FEATURES[5])
					{
						cPopUpManager.pop_AddPopup(42,0);
					} 
					else T_CMisc.Tmis_SetShort(cSave.sav_sSlot,150, (short) cSave.T_FEATURES[31] );
					
				}
				
				// Flying planes are widgets whose behaviour lies in [T_FEATURES[3], T_FEATURES[3]
				// + T_FEATURES[2]). They move right by 13 times their zoom and vertically by zoom
				// times mCustomParam, both with 16 fraction bits. For example, zoom 0x10000 and
				// parameter -3 give 13 pixels right and 3 up.
				for(i= T_CMenu.Tmen_sSceneWidgetIndexStart;i< T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
				{
					if((cWidgetManager.wm_sWidgets[i].mBhv >= cSave.T_FEATURES[3] )&&(cWidgetManager.wm_sWidgets[i].mBhv < (cSave.T_FEATURES[3]+cSave.T_FEATURES[2])))
					{
						 ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mFlags &= 0xdfffffff;
						 ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mAnimate = true;
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mX +=  (13*((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[0] >>16);
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mY += (((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[0]*((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mCustomParam >>16);
						// Past 300 beyond the right edge, or on reset, the plane is reborn. A
						// random r picks image 76 + r and behaviour 129 + r, x goes 200 to 1200
						// left of the scene and y to 250 to 400. Zoom is drawn between i*24 and
						// i*24 + 24 and shifted left by 8, so planes at later indexes fly bigger.
						if(((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mX>=  T_CMisc.Tmis_SCENE_WIDTH+300 || _reset)
						{
							
							tLocalVar_T = T_CMisc.Tmis_GetRandomInt(0,9);
							((cWidgetButton)cWidgetManager.wm_sWidgets[i]).initButton(tLocalVar_T +76,T_CMenu.Tmen_sAnimList);
							 cWidgetManager.wm_sWidgets[i].mBhv = tLocalVar_T + 129;
							((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mX = -T_CMisc.Tmis_GetRandomInt(200,1200);
							((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mY =  T_CMisc.Tmis_GetRandomInt(250,400);
							((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[0] =  T_CMisc.Tmis_GetRandomInt(i*3*8,(i*3+3)*8 )  <<8;
							((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[1] =  ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[0];
							((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mCustomParam = T_CMisc.Tmis_GetRandomInt(0,8) -5;
						}
					}
					// The logo moves around its resting y with a cosine of the clock and bursts
					// particles on ticks where clock & 7 is 0, one tick in eight. Widgets 90 and
					// 96 move the opposite way, 40 pixels above it.
					switch ( cWidgetManager.wm_sWidgets[i].mBhv)
					{
						case 12:
							cWidgetManager.wm_sWidgets[i].mY = men_sLogoY +P_CMath.dvaMulCos(2L,T_CMisc.Tmis_sClock<<3);
							
							if((T_CMisc.Tmis_sClock&0x7)==0)
							cParticule.pcl_GenerateExplosionOnZone(((cWidgetButton) cWidgetManager.wm_sWidgets[i]).mX<<8, ((cWidgetButton) cWidgetManager.wm_sWidgets[i]).mY<<8,300<<8, 200<<8,1,48);
						break;
						case 90:case 96:
							cWidgetManager.wm_sWidgets[i].mY =  men_sLogoY - 40 -P_CMath.dvaMulCos(2L,T_CMisc.Tmis_sClock<<3);
						break;
					}		
				}
			}
			break;
			
			case 3  :
			case 4      :
			{					
				// Mission screens rescan the carousel and selection, then refresh achievements.
				men_Update_MissionScreen(_clickedWidget,_x, _y,_update,_reset, P_CMainClass.sCurrentScr);
				cAchievements.ach_updateAchievment();
			}
			break;	
			
			case 5 :
			{
				// Hangar order: quests first, then the upgrade panel, then the hangar, whose
				// selection depends on the panel being closed.
				men_UpdateQuest();
				men_UpdateCusto(_clickedWidget ,_update);
				men_Update_Hangar(_clickedWidget,_update,_reset);
				cAchievements.ach_updateAchievment();
			}
			break;	
			
			case 6 :
			{
				men_Update_LeaderBoard(_clickedWidget,_x, _y,_update,_reset);
			}
			break;	
			
			case 9 :
			case 10 			      :
			case 11 :
			{					
				// The lobby reads the emulated network, updates, then sends, so the update sees
				// this tick's players.
				men_dvaReadNetworkData(cLevel.lev_sPlayerTable);
				men_Update_MultiLobby(_clickedWidget,_x, _y,_update,_reset);				
				men_dvaSendNetworkData(cLevel.lev_sPlayerTable);
			}
			break;	
			
			case 7 :
			{
				// Screen 7 sets text 76 on its behaviour-31 panels on every tick.
				for(int i = T_CMenu.Tmen_sSceneWidgetIndexStart;i< T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
				{
					switch ( cWidgetManager.wm_sWidgets[i].mBhv)
					{
						case 31:
						{
							((cWidgetTextPanel) cWidgetManager.wm_sWidgets[i])
							.changeText
							(
								76,
								((cWidgetTextPanel) cWidgetManager.wm_sWidgets[i]).getFont(),
								((cWidgetTextPanel) cWidgetManager.wm_sWidgets[i]).getInterLine(), 
								((cWidgetTextPanel) cWidgetManager.wm_sWidgets[i]).getAlign(), 
								((cWidgetTextPanel) cWidgetManager.wm_sWidgets[i]).getLinesNb()
							);
						}break;
					}
				}
  			}
			break;
			
			case  14  :
			{
				men_ManageOfferShop(_clickedWidget);
			}
			break;
			default : 
		}
		// -----------------------------------------------------------------------------			
		if(P_CMath.dvaAbs(men_sScrollOffsetY - men_sCurrentScrollOffsetY)<=1) men_sCurrentScrollOffsetY =men_sScrollOffsetY;
		else  men_sCurrentScrollOffsetY = (men_sScrollOffsetY + men_sCurrentScrollOffsetY)>>1;
		
		// Halves the gap to the target each tick and snaps at 1. From 0 toward -400, the shown
		// value goes -200, -300, -350, -375, -388, -394, -397, -399, then -400, since the shift
		// rounds toward minus infinity.
		if(P_CMath.dvaAbs(men_sScrollOffsetX - men_sCurrentScrollOffsetX)<=1) men_sCurrentScrollOffsetX =men_sScrollOffsetX;
		else  men_sCurrentScrollOffsetX = (men_sScrollOffsetX + men_sCurrentScrollOffsetX)>>1;
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------------
//			RENDRE LES WIDGETS
//----------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void men_UserPaintBeforeWidgets(P_CGraphics _g) {
		
		// Draws the screen-specific content that lies under the widgets, picked by the current
		// screen.
		switch ( P_CMainClass.sCurrentScr)
		{
			case 4      :
			case 3      :
			{
				men_Display_MissionScreen(_g,P_CMainClass.sCurrentScr);
			}
			break;
			
			case 5        	:
			{					
				men_Display_Hangar(_g);
			}
			break;
			
			case 6	:
			{
				men_Display_LeaderBoard(_g);
			}
			break;		
			
			case 10 			      :
			case 9      :
			case 11  :
			{
				men_Display_MultiLobby(_g);				
			}
			break;
			case 14 :
			{
				men_DisplayOfferShop(_g, -1);
			}
			break;
			case 15 :
			{
				men_Display_FriendCode(_g);
			}
			break;
			
			default :
		}
	}

//----------------------------------------------------------------------------------------------------------------------------------------------------------
//			RENDRE PAR DESSUS LES WIDGETS
//----------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void men_UserPaintAfterWidgets(P_CGraphics _g) {
		// After the widgets, screen 5 draws the upgrade panel over them. Screen 6 draws string 109
		// centred at the bottom, its top one font-2 height plus 10 above the scene's lower edge.
		switch ( P_CMainClass.sCurrentScr)
		{
			case 5    : 
			{
					men_Display_Custo(_g);
			}
			break;	
			case 6   : 
			{
				 int tLocalVar_sFontHeight  = T_CFontBitmap.Tfon_getFontHeight(2)+10;
				 
				T_CFontBitmap.Tfon_DrawTextEx2(_g,430 ,109 ,T_CMisc.Tmis_SCENE_WIDTH>>1,T_CMisc.Tmis_SCENE_HEIGHT-tLocalVar_sFontHeight,11,0,0,1,0,2);
			}
			break;
			default :
		}		
	}

    //-------------------------------------------------------------------------
    public static void men_SwitchSoundStatus(boolean _isLevel,int _flags) 
    {
       // Toggles mute for the selected channels (bit 1 noise, bit 2 music). Unmuting music sets
       // save flag 0x20 and restarts a track: the menu track from parameter 27 outside a level,
       // sound 4 in a level when lev_sAccident is set, or by game mode (2 for mode 0, 3 for mode
       // 2, else 1). Unmuting noise sets 0x40, and muting clears both flags.
       if ( G_CSfx.__Gsfx_IsMute(_flags))
       {
          G_CSfx.__Gsfx_SetMute(_flags,false);
          //
          // restore volume
          if ( (_flags & 2) != 0)
          {
             cSave.sav_sSystemFlags |= 0x20;
             if ( !_isLevel )
             {
                G_CSfx.__Gsfx_SetSfx(T_CMenu.Tmen_sMenuParameters[27], 10);
             }
             else
             {
                if ( cLevel.lev_sAccident != -1 )
                {
                   G_CSfx.__Gsfx_SetSfx(4, 74);
                }
                else
                {
                   if ( cLevel.lev_sGameMode == 0 )
                   {
                      G_CSfx.__Gsfx_SetSfx(2,10);
                   }
                   else
                   {
                      if ( cLevel.lev_sGameMode == 2 )
                      {
                         G_CSfx.__Gsfx_SetSfx(3,10);
                      }
                      else
                      {
                         G_CSfx.__Gsfx_SetSfx(1,10);
                      }
                   }
                }
             }
          }
          if ( (_flags & 1) != 0)
          {
             cSave.sav_sSystemFlags |= 0x40;
          }
       }
       else
       {
          if ( (_flags & 2) != 0)
          {
             cSave.sav_sSystemFlags &= ~0x20;
          }
          if ( (_flags & 1) != 0)
          {
             cSave.sav_sSystemFlags &= ~0x40;
          }
          //
          // mute sound
          G_CSfx.__Gsfx_SetMute(_flags, true);
       }
       //
       // update local copy
       if ( (_flags & 2) != 0)
       {
          // Local copies are read back from G_CSfx, not flipped, so they match the real state
          // after the toggle.
          men_sMusicIsMute = G_CSfx.__Gsfx_IsMute(2);
       }
       if ( (_flags & 1) != 0)
       {
          men_sNoiseIsMute = G_CSfx.__Gsfx_IsMute(1);
       }
    }

    //-------------------------------------------------------------------------
    public static boolean men_ProcessLanguage()
    {
       // Applies men_sNextLanguage only when it differs from the saved language. The interrupt end
       // and init pair, then freeing and reloading the text, make drawn strings use the new
       // language. Returns whether a change was made.
       boolean anOk = false;
       if ( men_sNextLanguage != cSave.sav_sLanguage )
       {
          cSave.sav_sLanguage = men_sNextLanguage;
          T_CFontBitmap.__Tfon_SetLanguage(cSave.sav_sLanguage);
          //
          // reload text
          P_CMainClass.sMainClass.onInterruptEnd();
          P_CMainClass.sMainClass.onInterruptInit();
          //
          T_CFontBitmap.Tfon_FreeText();
          T_CFontBitmap.Tfon_LoadText();
          anOk = true;
       }
       return(anOk);
    }

    //-------------------------------------------------------------------------
    public static void men_ProcessQuitApp(int _widget)
    {
       // Acts only for widget 7. On screen 16 it sets level status 16. On screen 2 it sets bit 2
       // of menu parameter 53 and moves straight to the screen stored in parameter 0.
       if ( _widget == 7)
       {
          if ( P_CMainClass.sCurrentScr == 16)
          {
             cLevel.setLev_sLevelStatus(16);
          }
          else
          {
             if (P_CMainClass.sCurrentScr == 2)
             {
                T_CMenu.Tmen_sMenuParameters[53] |= 2;
                P_CMainClass.sNextScr = T_CMenu.Tmen_sMenuParameters[0];
             }
          }
       }
    }

    //-------------------------------------------------------------------------
    public static void men_ProcessReset(int _widget)
    {
       // Widget 7 resets the game save.
       if ( _widget == 7)
       {
          cSave.sav_GameReset(false);
       }
    }

    
    //-------------------------------------------------------------------------
    public static boolean men_UserActionOnWidgets(int _widgetId)
    {
       // Handles a pressed widget by behaviour after recording it in MainApp.lastPressedWidgetBhv;
       // negative behaviours record -1 and do nothing else. The tutorial, mission and plane range
       // checks run before the switch, so one behaviour can trigger both. It returns true only for
       // the return buttons and the multiplayer start on screen 5.
       int anAltParam;
       boolean resolved = false;
       if ( cWidgetManager.wm_sWidgets[_widgetId].mBhv < 0)
       {
         MainApp.lastPressedWidgetBhv = -1;
       }
      else
      {
         MainApp.lastPressedWidgetBhv = cWidgetManager.wm_sWidgets[_widgetId].mBhv;

       // Alternate parameter: entry 2 of the 7 values per behaviour in T_MENU_PLAYFIELD_WIDGET.
       // men_Init_MissionScreen reads entry 4 of the same row as the button resource.
       anAltParam = T_CMenu.T_MENU_PLAYFIELD_WIDGET[7 * cWidgetManager.wm_sWidgets[_widgetId].mBhv + 2];
       //
       // remember widget pressed while a popup is open
       if ( cPopUpManager.pop_sPopupNb > 0)
       {
          // While a popup is open, the pressed behaviour is passed to the popup manager as its
          // event widget.
          cPopUpManager.pop_sPopupEventWidget = cWidgetManager.wm_sWidgets[_widgetId].mBhv;
       }

       // Balances read before the switch; the unlock buttons compare their prices with these
       // values.
       int anAeroCoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
       int aFlightCredits = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
       

       //
       // tutorial buttons
       if ( ( cWidgetManager.wm_sWidgets[_widgetId].mBhv >= cSave.T_FEATURES[12] )
             && ( cWidgetManager.wm_sWidgets[_widgetId].mBhv < (cSave.T_FEATURES[12] + cSave.T_FEATURES[10] ) ) )
       {
          // A playable tutorial starts only if the carousel is within 20 of rest and the button is
          // the centred one. -((offset - 200) / 400) rounds to the nearest item: offset -800 gives
          // 2 and -500 gives 1. It then sets level 262 and asks for screen 16 through parameters 0
          // and 53.
          if ( cSave.sav_IsTutoOptionAvailable(anAltParam,2) )
          {
             if ( ( men_sScrollOffsetX >= (men_sCurrentScrollOffsetX - 20) ) && ( men_sScrollOffsetX <= (men_sCurrentScrollOffsetX + 20) ) )
             {
                if ( anAltParam == (-( men_sScrollOffsetX - 200 ) / 400) )
                {
                   //
                   // update mission id and mode
                   cLevel.lev_sGameMissionId = anAltParam;
                   cLevel.lev_sLevelId = 262;

                   T_CMenu.Tmen_sMenuParameters[0] = 16;
                   T_CMenu.Tmen_sMenuParameters[53] |= 2;
                }
             }
          }
       }


       //
       // mission buttons
      if ( (cWidgetManager.wm_sWidgets[_widgetId].mBhv >= cSave.T_FEATURES[8]) && (cWidgetManager.wm_sWidgets[_widgetId].mBhv < cSave.T_FEATURES[8] + cSave.T_FEATURES[6]))
      {
         // Missions follow the same rule with level 252. Pressing a mission not yet completed
         // instead calls onRelease on the 81 and 82 buttons of the scene.
         if (cSave.sav_IsMissionOptionAvailable(anAltParam, 1))
         {
            if ((men_sScrollOffsetX >= (men_sCurrentScrollOffsetX - 20)) && (men_sScrollOffsetX <= (men_sCurrentScrollOffsetX + 20)))
            {
               if (anAltParam == (-(men_sScrollOffsetX - 200) / 400))
               {
                  //
                  // update mission id and mode
                  cLevel.lev_sGameMissionId = anAltParam;
                  cLevel.lev_sLevelId = 252;

                  T_CMenu.Tmen_sMenuParameters[0] = 16;
                  T_CMenu.Tmen_sMenuParameters[53] |= 2;
               }
            }
         }
         else
         {
            for (int at = T_CMenu.Tmen_sSceneWidgetIndexStart; at < T_CMenu.Tmen_sSceneWidgetIndexMax; at++) {
               switch (cWidgetManager.wm_sWidgets[at].mBhv) {
                  case 81:
                  case 82:
                     cWidgetManager.wm_sWidgets[at].onRelease(0, 0);
                     break;
               }
            }
         }
      }

      //
      // plane buttons
      if ( ( cWidgetManager.wm_sWidgets[_widgetId].mBhv >= cSave.T_FEATURES[3] )
            && ( cWidgetManager.wm_sWidgets[_widgetId].mBhv < (cSave.T_FEATURES[3] + cSave.sav_sSlot[10]  ) ) )
      {
         // Plane buttons act only on screen 5. The pressed plane must be the selected one and the
         // carousel must be at rest, and the plane must be playable (option 2).
         if ( P_CMainClass.sCurrentScr == 5 )
         {
            if ( ( men_sScrollOffsetX == men_sCurrentScrollOffsetX ) && ( (cWidgetManager.wm_sWidgets[_widgetId].mBhv - cSave.T_FEATURES[3]) == cLevel.lev_sPlayerEnumID ) )
            {
               if ( cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID , 2) )
               {
                  if ( cSave.sav_IsPlaneOptionAvailable( cLevel.lev_sPlayerEnumID , 1) )
                  {
                     // With option 1 also set, the plane leads to screen 4 (level 252, mode 1)
                     // when save int 66 and the quest features both have bit 2. Otherwise it leads
                     // to screen 3 (level 262, mode 3) when both have bit 1, and does nothing
                     // else.
                     if ( ( ( (T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)) & 2 ) != 0 )
                           && ( ( cSave.sav_GetQuestFeatures() & 2 ) != 0 ) )
                     {
                        cLevel.lev_sLevelId = 252;
                        cLevel.lev_sGameMode = 1;
                        T_CMenu.Tmen_sMenuParameters[0] = 4;
                        T_CMenu.Tmen_sMenuParameters[53] |= 2;
                     }
                     else
                     {
                        if ( ( ( (T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)) & 1 ) != 0 )
                              && ( ( cSave.sav_GetQuestFeatures() & 1 ) != 0 ) )
                        {
                           cLevel.lev_sLevelId = 262;
                           cLevel.lev_sGameMode = 3;
                           T_CMenu.Tmen_sMenuParameters[0] = 3;
                           T_CMenu.Tmen_sMenuParameters[53] |= 2;
                        }
                     }
                  }
                  else
                  {
                     // Without option 1, the plane toggles the upgrade panel: closed becomes
                     // opening and open becomes closing. A panel that is already moving is left
                     // alone.
                     if ( men_sCustoStatus == 0 )
                     {
                        men_sCustoStatus = 1;
                     }
                     else
                     {
                        if ( men_sCustoStatus == 2 )
                        {
                           men_sCustoStatus = 3;
                        }
                     }
                  }
               }
            }
            else
            {
               // Pressing another plane, or the selected one while the carousel moves, closes an
               // open panel.
               if ( men_sCustoStatus == 2 )
               {
                  men_sCustoStatus = 3;
               }
            }
         }
      }
       
       switch ( cWidgetManager.wm_sWidgets[_widgetId].mBhv )
       {
          // Behaviour 1 draws a random player id from 0 to 9999999 and takes the game mode from
          // the alternate parameter.
          case    1:
                      //
                      // random user id
                      men_sPlayerId = T_CMisc.Tmis_GetRandomInt(0,9999999);
                      cLevel.lev_sGameMode = anAltParam;
                      break;
                      
          case    3:
                      cLevel.lev_sLevelId = 262;
                      cLevel.lev_sGameMode = anAltParam;
                      break;

          case    7:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;

          // Return buttons: on screen 14 they store the return screen with the same rule as key
          // 109, and on screen 5 they store screen 2. They then set the popup order and bit 4 of
          // parameter 53 and report the press as handled.
          case    9:
          case   29:
          case  144:
                      if (P_CMainClass.sCurrentScr == 14 )
                      {
                         if  ( P_CMainClass.sPreviousScr != 16 )
                         {
                            T_CMenu.Tmen_sMenuParameters[1] = P_CMainClass.sPreviousScr;
                         }
                         else
                         {
                            T_CMenu.Tmen_sMenuParameters[1] = 5;
                         }
                      }
                      else
                      {
                         if ( P_CMainClass.sCurrentScr == 5 )
                         {                  
                            T_CMenu.Tmen_sMenuParameters[1] = 2;
                         }
                         else
                         {
                            if ( P_CMainClass.sCurrentScr == 12 )
                            {
                            }
                        }
                      }
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      T_CMenu.Tmen_sMenuParameters[53] |= 4;
                      return(true);

          // Behaviour 5 sets app flag 0x8000000 and falls through to 34. 34 swaps to the game
          // controls on the UI thread and sets level 252 with the game mode from the alternate
          // parameter.
          case    5:
                      P_CMainClass.sAppFlags |= 0x8000000;
                      // falls through
          case   34:
                        MainApp.theApp.runOnUiThread(new Runnable() {
                           public void run() {
                              MainApp.theApp.hideMenuControlsInsctr();
                              MainApp.theApp.showGameControlsInsctr();
                           }
                        });
                        cLevel.lev_sLevelId = 252;
                        cLevel.lev_sGameMode = anAltParam;
                        break;

          // In game mode 2, behaviour 45 on screen 5 goes to screen 9 for a host or 10 for a
          // client. On screen 9 it sets entry 13 of the player table to 1, the value the client
          // lobby reads as the signal to go to screen 16.
          case   45:
          {
             if ( cLevel.lev_sGameMode == 2 )
             {
                if ( P_CMainClass.sCurrentScr == 5 )
                {
                   if ( men_sIsHost )
                   {
                      T_CMenu.Tmen_sMenuParameters[0] = 9;
                   }
                   else
                   {
                      T_CMenu.Tmen_sMenuParameters[0] = 10;
                   }
                   T_CMenu.Tmen_sMenuParameters[53] |= 2;
                   return(true);
                }
                else
                {
                   if ( P_CMainClass.sCurrentScr == 9 )
                   {
                      cLevel.lev_sPlayerTable[13] = 1;
                   }
                }
             }
          }
          break;

          // In game mode 2 these buttons set entry 13 of the player table to 1 (behaviour 53) or 4
          // (behaviour 50). In other modes both set level status 14 and the popup order.
          case   53:
                      if ( cLevel.lev_sGameMode == 2 )
                      {
                         cLevel.lev_sPlayerTable[13] = 1;
                         break;
                      }
                      cLevel.setLev_sLevelStatus(14);
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;

          case   50:
                      if ( cLevel.lev_sGameMode == 2 )
                      {
                         cLevel.lev_sPlayerTable[13] = 4;
                         break;
                      }
                      cLevel.setLev_sLevelStatus(14);
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;

          case   68:
          case  10:
          case  89:
          {
             // Social share: the widget is remembered first. On screen 16, feature bit 4 publishes
             // the plane name and result distance, and otherwise the login runs. Elsewhere bit 4
             // opens popup 25 instead of logging in.
             cFacebookManager.fbm_sFbId = _widgetId;

             if ( P_CMainClass.sCurrentScr == 16 )
             {
                if ( ( P_CFeatures.feat_sFlags & 4) != 0 )
                {
                   String planeName = T_CFontBitmap.Tfon_GetStringEx(435,cLevel.lev_sPlayerEnumID);
                   cFacebookManager.fbm_PublishOnFacebook(429,78,planeName,cLevel.lev_sResultDistance);
                }
                else
                {
                   cFacebookManager.fbm_ProcessFacebookLogin(_widgetId);
                }
             }
             else
             {
                if ( ( P_CFeatures.feat_sFlags & 4) != 0 )
                {
                   cPopUpManager.pop_AddPopup(25,0);
                }
                else
                {
                   cFacebookManager.fbm_ProcessFacebookLogin(_widgetId);
                }
             }
          }
          break;

          case  11:
          case  69:
             // Same pattern for the second social service, with feature bit 8 and popup 26.
             cTwitterManager.twm_sTwId = _widgetId;
             if ( ( P_CFeatures.feat_sFlags & 8) != 0 )
                cPopUpManager.pop_AddPopup(26,0);
             else
                cTwitterManager.twm_ProcessTwitterLogin(_widgetId);
             break;

          case    8:
          case   88:
                      // Closes popups without running their close action.
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      cPopUpManager.pop_sDoActionOnClose = false;
                      break;

          case   27:
          case   26:
          case   49:
          case   95:
          case  145:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;
                      
          case   42:
          case   76:
          case   90:
          case  140:
                      if ( P_CMainClass.sCurrentScr == 16 )
                      {
                         cLevel.setLev_sLevelStatus(15);
                      }
                      // Sets the shop section to focus, and on screen 16 sets level status 15.
                      men_sOfferFocusAnchor = anAltParam;
                      break;

          case   62:
          case   52:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      // Flips the local copy first and calls men_SwitchSoundStatus only if the
                      // copy now differs from G_CSfx, so the real state is not toggled twice.
                      // Being on screen 16 is passed as the level flag, which picks the track when
                      // music is involved.
                      men_sNoiseIsMute = !men_sNoiseIsMute;
                      if ( men_sNoiseIsMute != G_CSfx.__Gsfx_IsMute(1) )
                      {
                         men_SwitchSoundStatus(( P_CMainClass.sCurrentScr == 16 ),1);
                      }
                      break;

          case   51:
          case   25:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      // Music follows the same pattern on channel 2.
                      men_sMusicIsMute = !men_sMusicIsMute;
                      if ( men_sMusicIsMute != G_CSfx.__Gsfx_IsMute(2) )
                      {
                         men_SwitchSoundStatus( ( P_CMainClass.sCurrentScr == 16 ),2);
                      }
                      break;

          case   54:
                      // Sets level status 3 and the popup order.
                      cLevel.setLev_sLevelStatus(3);
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;
                      
          case   55:
                      //
                      // set host
                      men_sIsHost = true;
                      // Choosing host or client both open popup 30.
                      cPopUpManager.pop_AddPopup(30,0);
                      break;
                      
          case   56:
                      //
                      // set client
                      men_sIsHost = false;
                      cPopUpManager.pop_AddPopup(30,0);
                      break;

          case   70:
                      //
                      // set network mode
                      men_sNetworkMode = 0;
                      //
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      cLevel.lev_sLevelId = 252;
                      T_CMenu.Tmen_sMenuParameters[0] = 5;
                      T_CMenu.Tmen_sMenuParameters[53] |= 2;
                      break;
          case   71:
                      //
                      // set network mode
                      men_sNetworkMode = 1;
                      //
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      cLevel.lev_sLevelId = 252;
                      T_CMenu.Tmen_sMenuParameters[0] = 5;
                      T_CMenu.Tmen_sMenuParameters[53] |= 2;
                      break;
          case   61:
                            // Starts the GMG activity, marked as started from the game.
                            cGMGActivity.sGmgStartedFromGame = true;
                            P_CSystem.dvaStartActivity(cGMGActivity.class);
                      break;

          case   72:
                      // Toggles the upgrade panel: closed becomes opening and open becomes
                      // closing.
                      if ( men_sCustoStatus == 0 )
                      {
                         men_sCustoStatus = 1;
                      }
                      else
                      {
                         if ( men_sCustoStatus == 2 )
                         {
                           men_sCustoStatus = 3;
                         }
                      }
                      break;

          case   96:
          	 // Buys the quick-buy item or goes to the shop.
          	 men_TryBuyCurrentObject();
             break;

          case   82:
             {

                // Flight-credit unlock. The price index comes from a mission row (11 values, entry
                // 8) or a plane row (10 values, entry 7), and T_PRICE holds two columns per index,
                // column 1 being flight credits. Without option 2 a 30% markup applies, so 200
                // becomes 260. When the price exceeds the balance, the shop opens at section 1 and
                // nothing is bought.
                int aPrice = 0;
                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      aPrice = cSave.T_MISSION_DATA[((cLevel.lev_sGameMissionId) * 11) + 8];
                      if (cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2))
                      {
                         // use base price
                         aPrice = cSave.T_PRICE[(aPrice * 2) + 1];
                      } else {
                         // use markup price
                         aPrice = (cSave.T_PRICE[(aPrice * 2) + 1] * 130) / 100;
                      }
                      break;

                   case 5:
                      aPrice = cSave.T_PLANE_DATA[((cLevel.lev_sPlayerEnumID) * 10) + 7];
                      if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2))
                      {
                         // use base price
                         aPrice = cSave.T_PRICE[(aPrice * 2) + 1];
                      } else {
                         // use markup price
                         aPrice = (cSave.T_PRICE[(aPrice * 2) + 1] * 130) / 100;
                      }
                      break;
                }

                if (aPrice > aFlightCredits) {
                   men_OfferGoToBuy(1);
                   return (false);
                }

                // unlock mission or plane

                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      cSave.sav_SetMissionOption(cLevel.lev_sGameMissionId, 3, true);
                      T_CMenu.missionUnlocked = true;
                      break;

                   case 5:
                      cSave.sav_SetPlaneOption(cLevel.lev_sPlayerEnumID, 3, true);
                      updateMouseHangarUnlock = true;
                      break;
                }


                //
                // spend FC
                men_Spend_FC_Money(aPrice, 2);
                //
                // reflect change in widget states
                men_UserTimerTickOnWidgets(-1, -1, -1, true, false);

                G_CSfx.__Gsfx_SetSfx(39, 5);
                G_CSfx.__Gsfx_SetSfx(32, 70);

                return (false);
             }

          case   81:
             {

                // Aerocoin unlock: column 0 of T_PRICE with no markup. When the price exceeds the
                // balance, the shop opens at section 4.
                int aPrice = 0;
                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      aPrice = cSave.T_MISSION_DATA[((cLevel.lev_sGameMissionId) * 11) + 8];
                      break;

                   case 5:
                      aPrice = cSave.T_PLANE_DATA[((cLevel.lev_sPlayerEnumID) * 10) + 7];
                      break;
                }

                aPrice = cSave.T_PRICE[(aPrice * 2) + 0];

                if (aPrice > anAeroCoins) {
                   men_OfferGoToBuy(4);
                   return (false);
                }

                // unlock mission or plane

                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      cSave.sav_SetMissionOption(cLevel.lev_sGameMissionId, 3, true);
                      T_CMenu.missionUnlocked = true;
                      break;

                   case 5:
                      cSave.sav_SetPlaneOption(cLevel.lev_sPlayerEnumID, 3, true);
                      updateMouseHangarUnlock = true;
                      break;
                }

                //
                // spend AC
                men_Spend_AC_Money(aPrice, 2);
                //
                // reflect change in widget states
                men_UserTimerTickOnWidgets(-1, -1, -1, true, false);

                G_CSfx.__Gsfx_SetSfx(39, 5);
                G_CSfx.__Gsfx_SetSfx(32, 70);

                return (false);
             }

		case   20:
		case   21:
		case   22:
		case   23:
		case   24:
		case  146:
		case  147:
		case  148:
		case  149:
		case  150:
		   //
		   // set new language
		   men_sNextLanguage = anAltParam;
		   break;

          default:
                   break;
                    }
              }
       return(resolved);
    }

    //-------------------------------------------------------------------------
    public static void men_InitOfferShop()
    {
       // Adds one button per T_OFFER entry of 10 values. The behaviour at entry 6 picks button
       // resource 155, 156 or 157 for 141, 142 or 143; any other value keeps the previous entry's
       // resource, 0 for the first. It then applies a pending anchor and copies the target scroll
       // to the shown scroll, so the shop opens at that section without gliding.
       int anOffset = 0;
       int aWidgetId = 0;
       men_sOfferNbWidget = 0;
       men_sOfferFirstWidget = cWidgetManager.wm_sWidgetCounter + 1;
       //
       // one button per offer entry, 10 values per entry
       for ( int anIndex = 0; anIndex < cSave.T_OFFER.length / 10; anIndex++ )
       {
          men_sOfferNbWidget++;
          int aBhv = cSave.T_OFFER[anOffset + 6];
          switch ( aBhv )
          {
             case 141:
                aWidgetId = 155;
                break;
             case 142:
                aWidgetId = 156;
                break;
             case 143:
                aWidgetId = 157;
                break;
             default:
                break;
          }
          cWidgetManager.wm_addButton(aWidgetId, cObjectManager.obm_sResAnims);
          cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = aBhv;
          cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
          anOffset += 10;
       }
       men_OfferShopManageAnchor();
       men_sCurrentScrollOffsetY = men_sScrollOffsetY;
    }

   
   //---------------------------------------------------------------------------
   public static boolean men_IsOfferToSkip(int _offerEffect)
   {
       // Offers are hidden for effect 6 when save byte 0 has bit 8, for effect 3 when feature bit
       // 0x40 is off, for effect 5 when feature bit 0x4000 is off, and for effect 2 when section 2
       // has no visible offers.
       boolean skipCondition = false ;
       if ( ( (_offerEffect == 6) && ( (cSave.sav_sSlot[0] & 8) != 0 ) )
             || ( (_offerEffect == 3) && ( (P_CFeatures.feat_sFlags & 0x40) == 0) )
             || ( (_offerEffect == 5) && ( (P_CFeatures.feat_sFlags & 0x4000) == 0) )
             || ( (_offerEffect == 2) && ( men_GetOfferNbPerSection(2) == 0 ) ) )
       {
          skipCondition = true;
       }
       return(skipCondition);
   }

	
	/**
	 * Handles a click in the offer shop and clamps the vertical scroll.
	 * @param _clickedwidget clicked widget index, or -1
	 */
	public static void men_ManageOfferShop(int _clickedwidget)
	{
	 		// Handles a tap on an offer and then clamps the vertical scroll. The anchor pass runs
	 		// first, so a section chosen on the previous tick is scrolled to before new clicks are
	 		// handled.
	 		int price;int option ; int packId;

			//-----------
			//manage anchor	
			men_OfferShopManageAnchor();
			
			// Turns the clicked widget index into an offer number; a value outside 0 to count - 1,
			// including -1, is not an offer.
			_clickedwidget = _clickedwidget - men_sOfferFirstWidget;
			if(_clickedwidget >=0 && _clickedwidget < men_sOfferNbWidget)
			{
				// Offer fields used here: entry 2 price, entry 5 option, entry 3 store pack id.
				price= cSave.T_OFFER[_clickedwidget * 10 + 2];
				option= cSave.T_OFFER[_clickedwidget * 10 + 5];
				packId = cSave.T_OFFER[_clickedwidget * 10 + 3];
	
				
				switch (option)
				{
				//------------------------------
				//____ aerocoins according to flight credit price
				case 0:
					
					// Option 0 trades flight credits for aerocoins. Price 50 with amount 500 takes
					// 50 flight credits, then credits 500 aerocoins through a negative spend
					// logged as action 1. With too few credits it jumps to section 1 instead.
					if(price > T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95))
					{
						men_sOfferFocusAnchor = 1;
						break;//no enough money
					}
	
					men_Spend_FC_Money(price, 2);
					men_Spend_AC_Money(-cSave.T_OFFER[_clickedwidget * 10 + 1], 1);
					break;
					
				//_________________________________________
				case 1 :
						
					// Option 1 starts a store purchase for the pack id; crediting happens later in
					// men_GiveFCOrdered.
					men_LaunchBuyOption(packId);
					break;
					
				
				//------------------------------------
				case 2 :
					
					// Option 2 scrolls to section 2, and options 3 and 4 request screen 15.
					men_sOfferFocusAnchor = 2;
					break;

				
				//---------------------------------------------
				case 3:
					
					T_CMenu.Tmen_sMenuParameters[0] = 15;
					T_CMenu.Tmen_sMenuParameters[53]	|=	2;
					break;
					
				case 4:

					T_CMenu.Tmen_sMenuParameters[0] = 15;
					T_CMenu.Tmen_sMenuParameters[53]	|=	2;
					break;
					
				
				default : break;
				}//end of switch (option)
			}//end of if(_clickedwidget >=0 && _clickedwidget < men_sOfferNbWidget)

		// A layout-only pass gives the y of the last section, which bounds the scroll to between
		// minus that value and 0.
		int screenHeight = men_DisplayOfferShop(null, -1);
		if(men_sScrollOffsetY >= 0) 					men_sScrollOffsetY = 0;
	 	else if(men_sScrollOffsetY < -screenHeight)	men_sScrollOffsetY= -screenHeight;

	}//-----------------men_ManageOfferShop---------------------------------

	
	
	
	/**
	 * Scrolls to the pending anchor section, if any.
	 */
	public static void men_OfferShopManageAnchor()
	{
		// Runs the layout without drawing, stops at the pending section and scrolls so its top
		// sits at the top of the view.
		if(men_sOfferFocusAnchor!=-1)
		{
			men_sScrollOffsetY = -men_DisplayOfferShop(null, men_sOfferFocusAnchor);
			men_sOfferFocusAnchor = -1;
		}
	}//----------------men_OfferShopManageAnchor------------------------------------

	
	
	/**
	 * @param _anchor section to scroll to once the offer shop is open
	 */
	public static void men_OfferGoToBuy(int _anchor)
	{
		// Stores the section and asks for screen 14, so men_InitOfferShop scrolls there on
		// opening.
		men_sOfferFocusAnchor = _anchor;
		T_CMenu.Tmen_sMenuParameters[0] = 14;
		T_CMenu.Tmen_sMenuParameters[53]|=2;
	}//---------------------men_OfferGoToBuy---------------------------------

	
	
	/**
	 * Lays out (and draws when _g is not null) the offer shop.
	 * @param _g graphics, or null to only compute the layout
	 * @param _option2Search section to look for, or -1
	 * @return the y position of the searched section, otherwise of the last section
	 */
	public static int men_DisplayOfferShop(P_CGraphics _g, int _option2Search)
	{
		//+++++++++++ init
		int offset 	= 0, 
				x 		= 0, 
				y 		= 0, 
				option 	= 0, 
				icon 	= 0, 
				option2 = 0, 
				preview = 0,
				yMaxScroll = 0;
				
		// Counts offers in the current row, three per row.
		int offerNbInLine = 0;
		
		// Starts at -1 so the first offer begins a section when its section has visible offers.
		int previousTab = -1;
		// Drawing starts 96 below the shown scroll. A layout-only pass (null graphics) starts at
		// 0, so the returned y is a distance from the top, which callers negate into a scroll
		// target.
		if(_g != null)
		{

			//Background
			P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, -16777216, 172);

			y = men_sCurrentScrollOffsetY + 96;
		}
		
		// Holds the first offer button until the loop reassigns it, so its rV can size rows before
		// the first offer is placed.
		cWidgetButton button = (cWidgetButton) cWidgetManager.wm_sWidgets[men_sOfferFirstWidget];

		
		//+++++++++++ loop on offers
		for(int i=0;i<(cSave.T_OFFER.length / 10);++i)
		{
			
			//+++++++++ Add section if needed
			option= cSave.T_OFFER[offset + 0];
			// A new section with visible offers: the column resets, and a part-filled row is
			// closed by moving down rV + 16. The row y is then recorded and returned at once if
			// this is the searched section.
			if(option != previousTab && men_GetOfferNbPerSection(option)>0)  //new tab with some offer to draw
			{
				//reloc X & Y
			 	x = (T_CMisc.Tmis_SCENE_WIDTH >> 1) - 300 ;

				if(offerNbInLine != 0)
				{
					offerNbInLine = 0;
					x = (T_CMisc.Tmis_SCENE_WIDTH >> 1) - 300 ;
					y += (button.rV + 16);
				}
				yMaxScroll = y;
			 	//anchor
			 	if(_option2Search==option){
			 		return yMaxScroll;
			 	}
			 	
			 	//Draw tab title here
			 	option2= y + 16;
			 	
				// Title icon and text per section: 5 and 2 for section 1, 6 and 4 for section 2, 3
				// and 3 for section 4, and 0 for others.
				preview = 0;
				icon= 0;
				switch(option)
				{
				case 1 :
					preview = 5;
					icon= 2;
					break;
				case 2 :
					
					preview = 6;
					icon= 4;
					break;
				case 4 :
					
					preview = 3;
					icon= 3;
					break;
				default: break;
				}
				if(_g != null)
				{
					T_CMisc.Tmis_DrawSprites(_g, (T_CMisc.Tmis_SCENE_WIDTH >> 1) + T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y + option2 - 50, 60, icon, -1, true, 0,
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
					T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 433, preview, T_CMisc.Tmis_SCENE_WIDTH >> 1, option2 - 16, 0, 0, 0, 1, 0, 10);
				}
				// Header height: 16 plus three lines of font 10 plus a 64 margin. With font height
				// 20, the offers start 16 + 60 + 64 = 140 below the section y.
				option2+= T_CFontBitmap.Tfon_getFontHeight(10) * 3; 
				option2 += 64;//tab margin
				//+++++ end tab
			 	
			 	y=option2;

			}//end of "new section"
			previousTab = option;
			//--+++++----

			//------------------------------------------
			//Skip offers that must not be shown
			option= cSave.T_OFFER[offset + 5];
			// Skipped offers take no grid cell, so the next one fills the same spot.
			if(men_IsOfferToSkip(option))
			{
				offset += 10;
				continue;
			}

			
			// Button chosen by offer index, matching the order men_InitOfferShop created them in.
			// Touch rects are registered only while no popup is open.
			button = (cWidgetButton) cWidgetManager.wm_sWidgets[men_sOfferFirstWidget + i];
			if(_g != null){
				button.putButton( _g,0, x, y, 0, 0, (cPopUpManager.pop_sPopupNb==0)?cWidgetManager.wm_sWidgetRects:null);
			}
			button.putButton(null, 0, 0, 0, 0, 0, null);
			
			//+++++++++++++++
			//DRAW OFFER FIELD
			if(y >= -100 && y < T_CMisc.Tmis_SCENE_HEIGHT + 200)//auto culling
			{
				// Only offers between y -100 and 200 below the scene are drawn; the others still
				// advance the layout.
				if(_g != null)
				{								
					//draw icon
					icon = cSave.T_OFFER[offset + 7];
					
					if(icon > 0)
					{
						T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + x, T_CMisc.Tmis_SCENE_POS_Y + y + 4, 55, icon, -1, true, 0,
								(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[37]));

					}

					//draw caption: amount or text
					if (cSave.T_OFFER[offset + 5] == 0 || cSave.T_OFFER[offset + 5] == 1)
					{
						// Amount for options 0 and 1, centred on x: a null-graphics call measures
						// the width, which is halved.
						option = cSave.T_OFFER[offset + 1];
						preview = T_CFontBitmap.Tfon_DisplayNumber(null, option ,0, 0, 0, false, -1,0);
						preview = preview >> 1;
						T_CFontBitmap.Tfon_DisplayNumber(_g, option , x - preview , y - T_CFontBitmap.Tfon_getFontHeight(0),0, false, -1, 0);
					}
					else
					{

						option = cSave.T_OFFER[offset + 8];
						if(option != -1)
						{
							T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 433, option, x, y - T_CFontBitmap.Tfon_getFontHeight(0), 0, 0, 16777216, 1, 0, 0);
						}
					}
										
					
					// draw price--------------------------
					option = cSave.T_OFFER[offset + 2];
					// Price: entry 4 equal to 1 draws a number with icon 8, and 0 draws the store
					// price string from sav_sListFCPrice. Price -1 draws nothing.
					if(option != -1)
					{

						//price with an icon, or as a price string
						if(cSave.T_OFFER[offset + 4] == 1)
						{
								//- price--------------------------------------
								icon = 8;
								T_CMisc.Tmis_DrawSprites(_g, x + 32, y - (button.rV>>1) - 10, 60, icon, -1, true, 0,
										(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
								preview = T_CFontBitmap.Tfon_DisplayNumber(null, option ,0, 0, 0, false, -1,5);
								preview = preview >> 1;
								T_CFontBitmap.Tfon_DisplayNumber(_g, option , x - preview , (y - (button.rV>>1) - T_CFontBitmap.Tfon_getFontHeight(5)+14),0, false, -1,5);

						}
						else if(cSave.T_OFFER[offset + 4]  == 0)
						{
							String pricepreview = cSave.sav_sListFCPrice[option];
							if(pricepreview !=null)
							{
								preview = T_CFontBitmap.Tfon_getWidth(5, pricepreview);
								preview = preview >> 1;
								T_CFontBitmap.Tfon_DrawString(_g,pricepreview, 0,pricepreview.length() , x - preview , (y - (button.rV>>1)- T_CFontBitmap.Tfon_getFontHeight(5)+14), 5);
							}
						}
					}//end if draw price
					
					//_____________________________
					//Description
					option = cSave.T_OFFER[offset + 9];
					if(option != -1)
					{
						// Descriptions 10, 11 and 14 get the offer amount inserted where the
						// string has ~1.
						if(
								option == 11||option == 10||option == 14
								)
						{
							option2 = cSave.T_OFFER[offset + 1];
							T_CFontBitmap.Tfon_SetTextAndRestoreEx(433);
							T_CFontBitmap.Tfon_InsertValueOrString(option, "~1", option2, null, 0, 0, false,433);
						}
						
						T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 433, option, x, (button.rV>>1) + y - 72, 0, 0, 0, 1, 0, 8);
					}

				}//...end _g != null
				
				//~+++++++++++++++
			}//end 

			// Update X/Y positionning
			offerNbInLine++;
			// Three offers per row at the centre minus 300, the centre and the centre plus 300; a
			// full row moves down rV + 16. With a scene width of 1280 the columns are at 340, 640
			// and 940.
			if(offerNbInLine>=3)
			{
				
				offerNbInLine = 0;
				x = (T_CMisc.Tmis_SCENE_WIDTH >> 1) - 300 ;
				y += (button.rV + 16);
				
			}
			else
			{
				x += 300;
			}

			
			offset +=  10;//field nb
		}//end loop to draw offers
		
	    //draw Header
		men_DisplayOfferShopHeader(_g);
		
		// When the searched section is not found, or none was searched, returns the y of the last
		// section started.
		return yMaxScroll;
	}//end men_DisplayOfferShop

	
	
	
	public static void men_DisplayOfferShopHeader(P_CGraphics _g)
	{
		int tmpInt1, tmpInt2, tmpInt3, tmpPosX;
		
		if(_g != null)
		{

			// Draws the header banner, then two counters: aerocoins from save offset 91 and flight
			// credits from offset 95. Each icon is placed after its number's measured width, and
			// the second counter starts 60 past the first.
			tmpInt1 = T_CMisc.Tmis_SCENE_WIDTH >> 1;
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt1, T_CMisc.Tmis_SCENE_POS_Y, 46, 0, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			
			tmpInt1 = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
			tmpInt2 = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
			
			tmpInt3 = 80;
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3, T_CMisc.Tmis_SCENE_POS_Y + 14, 60, 0, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			T_CFontBitmap.Tfon_DrawTextEx2(_g, 433, 0, tmpInt3, 16, 0, 0, 0, 1, 0, 11);
			tmpPosX = T_CFontBitmap.__Tfon_getStringWidth(11, 0);
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3 + tmpPosX, T_CMisc.Tmis_SCENE_POS_Y + 14, 60, 1, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));


			T_CFontBitmap.Tfon_DrawTextRighAlignEx2(_g, 433, 1, T_CMisc.Tmis_SCENE_WIDTH >> 1, 32, 0, 0, 0, 1, 0, 8);

			
			tmpPosX = T_CFontBitmap.Tfon_DisplayNumber(null, tmpInt1, 0,0,0, false, -1,12);
			
			tmpInt3 = ((T_CMisc.Tmis_SCENE_WIDTH >> 1) +16);
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3 + tmpPosX + 24, T_CMisc.Tmis_SCENE_POS_Y + 20, 60, 7, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			T_CFontBitmap.Tfon_DisplayNumber(_g, tmpInt1, tmpInt3, 16, 0,false, -1,12);
			
			tmpInt3 += tmpPosX + 60;
			
			tmpPosX = T_CFontBitmap.Tfon_DisplayNumber(null, tmpInt2, 0, 0, 0,false, -1, 12);
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3 + tmpPosX + 20, T_CMisc.Tmis_SCENE_POS_Y + 20, 60, 6, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			T_CFontBitmap.Tfon_DisplayNumber(_g, tmpInt2, tmpInt3, 16, 0, false, -1, 12);
		}
		
	}//end de men_DisplayOfferShopHeader

	
	
	public static void men_InitGMG()
	{
		// Adds one touchable image per GMG link with behaviours 64 onward, starting at the first
		// item. The widget range bracketed by men_UserCreateWidgets lets men_DisplayGMG reach them
		// by offset.
		cRichGMG.__rgmg_resetChoice();
		men_sMenSelected = 0;
		men_sScrollOffsetX = -(men_sMenSelected * 500);
		men_sCurrentScrollOffsetX = men_sScrollOffsetX = -(men_sMenSelected * 500);
		men_sMenSelectableNb = cRichGMG.rgmg_sLinkNb;

		for(int i = 0; i< men_sMenSelectableNb; ++i)
		{
			cWidgetManager.wm_addImage();
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv =	i + 64;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch =	true;
		}
		
		cRichGMG.rgmg_initScreen();
	}//-------------men_InitGMG----------------------------------------

	
	
	
	
	/**
	 * @param _clickedWidget clicked widget index, or -1
	 * @param _update force the selection update
	 */
	public static void men_UpdateGMG(int _clickedWidget, boolean _update)
	{
		// Clamps the scroll. Behaviours 13 and 14 step the selection, and 64 to 67 scroll to their
		// image; the scroll target moves only when the list is at rest. Clicking an image that is
		// already selected sets go, since the rounding formula then gives its own index.
		boolean go = false;
		//Check Max
		if(men_sScrollOffsetX>=0) 									men_sScrollOffsetX= 0;
		else if(men_sScrollOffsetX<-men_sMenSelectableNb * 500)	men_sScrollOffsetX= -men_sMenSelectableNb * 500;
		
		//Touch management
		if(_clickedWidget !=-1)
		{
			switch(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv)
			{
			case 13:
				
				--men_sMenSelected;
				if(men_sScrollOffsetX == men_sCurrentScrollOffsetX) men_sScrollOffsetX = -(men_sMenSelected * 500);
				_update= true;
				break;
			case 14:

				++men_sMenSelected;
				if(men_sScrollOffsetX == men_sCurrentScrollOffsetX) men_sScrollOffsetX = -(men_sMenSelected * 500);
				_update= true;
				break;
			case 64:
			case 65:
			case 66:
			case 67:

				if(men_sScrollOffsetX == men_sCurrentScrollOffsetX)
				{
					men_sScrollOffsetX = -(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv - 64) * 500;
					if(men_sMenSelected == -((men_sScrollOffsetX - 250) / 500))
						go = true;
				}
				_update= true;
				break;

			default: break;
			}
		}
		if(_update)
		{
			// Nearest item from the scroll: -((offset - 250) / 500), so -750 gives 2 and -749
			// gives 1. It is clamped to the list, passed to the GMG choice, and go processes the
			// choice when rgmg_sWapBHV is 2. Without _update the scroll snaps back to the
			// selection.
			men_sMenSelected= -((men_sScrollOffsetX - 250) / 500);
			if( men_sMenSelected < 0) men_sMenSelected = 0;
			else if( men_sMenSelected >= men_sMenSelectableNb) men_sMenSelected = men_sMenSelectableNb - 1;
			
			cRichGMG.rgmg_sLinkChoice = men_sMenSelected;
			if (go && cRichGMG.rgmg_sWapBHV == 2)
			{
				cRichGMG.rgmg_processScreen(true, false, false, false);//go
			}
		}
		else
		{
			men_sScrollOffsetX = -(men_sMenSelected * 500);
		}
	}//---------------men_UpdateGMG---------------------------------

	

	/**
	 * @param _g graphics
	 */
	public static void men_DisplayGMG(P_CGraphics _g)
	{
		// Items are drawn 400 apart from the centre plus the shown scroll. The zoom for both axes
		// is the absolute cosine-based value of the distance to the centre divided by 16.
		int 	x 	= (T_CMisc.Tmis_SCENE_WIDTH >>1) +men_sCurrentScrollOffsetX,
				y 	= T_CMisc.Tmis_SCENE_HEIGHT>>1,
				index 	= 0, 
				width 	= 0, 
				height 	= 0, 
				tmpScaleZoom;

		//print
		P_CImage pic;
		cWidget widget;
		for(int i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;++i)
		{
			if(i< men_sCustomWidgetIndexStart + men_sMenSelectableNb)
			{
		

				//X zoom from the distance to the screen centre
				tmpScaleZoom = P_CMath.dvaAbs(P_CMath.dvaMulCos(65536L,((T_CMisc.Tmis_SCENE_WIDTH >>1)-x)>>4));
				//	
				index = i-men_sCustomWidgetIndexStart;
				widget		= cWidgetManager.wm_sWidgets[i];
				pic 			= cRichGMG.rgmg_getPicture(index);
				
				width = P_CImage.dvaGetImgWidth(pic);
				height = P_CImage.dvaGetImgHeight(pic);
				
				
				//=======
				widget.mZoomParam[0] =	tmpScaleZoom;
				widget.mZoomParam[1] = widget.mZoomParam[0];
				widget.putImage(_g, 0, pic, x-(width>>1), y-(height>>1),width,height, 0,0,cWidgetManager.wm_sWidgetRects);
				
				x+=400;
			}
		}//end for widget gmg
		
		//_________________
		cRichGMG.rgmg_displayScreen(_g);
	}//------------------men_DisplayGMG------------------------------------------

	
	
	
	public static void men_InitHangar()
	{
			//one button per plane
			for(int i=0;i<cSave.sav_sSlot[10];++i)
			{
				cWidgetManager.wm_addButton(i + 76,cObjectManager.obm_sResAnims);
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv =	cSave.T_FEATURES[3]+i;
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch =	true;
			}
			
			men_sCurrentScrollOffsetX = men_sScrollOffsetX = -cLevel.lev_sPlayerEnumID * 300;
			//check
						if(cSave.sav_sSlot[90] < cSave.T_FEATURES[0])
						{
							cLevel.lev_sPlayerEnumID= cSave.T_FEATURES[0];
							cSave.sav_sSlot[90] = (byte)cLevel.lev_sPlayerEnumID;


							men_sScrollOffsetX = -cLevel.lev_sPlayerEnumID * 300;
						}
			
						
			
			men_Update_Hangar(-1, true, true);
	}//

    public static void men_Update_Hangar(int _clickedWidget, boolean _update, boolean _reset)
    {
        // The hangar's own controls show only while the upgrade panel is closed.
        boolean goodScreen=(men_sCustoStatus==0?true:false);
        final int max=cSave.T_FEATURES[1];
        final int min=cSave.T_FEATURES[3];

        // Clamps the scroll between -(count - 1) * 300 and 0; four planes give -900.
        if (men_sScrollOffsetX>=0)
            men_sScrollOffsetX=0;
        else
        {
            if (men_sScrollOffsetX<=-(cSave.sav_sSlot[10]-1)*300)
            {
                men_sScrollOffsetX=-(cSave.sav_sSlot[10]-1)*300;
            }
        }

        // A clicked plane scrolls to itself when the carousel is at rest, and forces the selection
        // to be recomputed.
        if (_clickedWidget!=-1 && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv>=min && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv<max+min)
        {
            // Scroll to the clicked plane
            if (men_sScrollOffsetX==men_sCurrentScrollOffsetX)
            {
                men_sScrollOffsetX=-(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv-129)*300;
            }
            _update=true;
        }

        // Mode buttons: behaviours 1, 2, 3, 5 and 34 are tied to save flags 8, 16, 1, 2 and 4
        // through men_ManageOptionDisplayStatus.
        for (int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
        {
            switch (cWidgetManager.wm_sWidgets[i].mBhv)
            {
                case 1:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,8);
                    break;
                }
                case 2:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,16);
                    break;
                }
                case 3:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,1);
                    break;
                }
                case 5:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,2);
                    break;
                }
                case 9:
                {
                    if (goodScreen)
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }
                    break;
                }
                case 31:
                {
                    cWidgetTextPanel tp=(cWidgetTextPanel)cWidgetManager.wm_sWidgets[i];
                    tp.changeText(cLevel.lev_sPlayerEnumID+0,tp.getFont(),tp.getInterLine(),tp.getAlign(),tp.getLinesNb());
                    break;
                }
                case 33:
                {
                    cWidgetTextPanel tp=(cWidgetTextPanel)cWidgetManager.wm_sWidgets[i];
                    tp.changeText(cLevel.lev_sPlayerEnumID+0,tp.getFont(),tp.getInterLine(),tp.getAlign(),tp.getLinesNb());
                    break;
                }
                case 34:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,4);
                    break;
                }
                case 46:
                {
                    // Behaviour 46 shows only for a plane that is not yet playable (option 2 not
                    // set).
                    if (!cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2))
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }
                    break;
                }
                case 72:
                {
                    // Behaviour 72 shows in white only for a plane with options 1 and 2 set.
                    if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1)==true && cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2)==true)
                    {
                        ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor=-1;
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }
                    break;
                }
                // Unlock buttons. 81 (aerocoins) applies when column 0 is positive and the plane
                // is playable, and turns grey when the balance is short. 82 (flight credits)
                // applies when column 1 is positive. Both sit 64 below the centre for playable
                // planes and 148 below for others, and show only while option 1 is not set.
                case 81:
                case 82:
                {
                    boolean next;
                    int index;

                    if (cWidgetManager.wm_sWidgets[i].mBhv==81)
                    {
                        index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                        final int price=cSave.T_PRICE[(index*2)+0];
                        if (price>0 && cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2)==true)
                        {
                            next=true;
                        }
                        else
                        {
                            next=false;
                        }

                        if (next==true)
                        {
                            // Grey out the button when the player can't afford it
                            final int value=T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
                            if (price>value)
                                ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor=(int)0xFF808080;
                            else
                                ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor=-1;
                        }
                    }
                    else
                    {
                        index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                        next=(cSave.T_PRICE[(index*2)+1]>0 ? true:false);
                    }

                    if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2))
                    {
                        cWidgetManager.wm_sWidgets[i].mY=(T_CMisc.Tmis_SCENE_HEIGHT>>1)+64;
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].mY=(T_CMisc.Tmis_SCENE_HEIGHT>>1)+148;
                    }

                    // If the other currency's button also applies, the two sit 150 either side of
                    // the centre, 81 on the left and 82 on the right. Otherwise the shown button
                    // is centred.
                    if ((!cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 1)) && (next==true))
                    {
                        next=false;
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                        if (cWidgetManager.wm_sWidgets[i].mBhv==82)
                        {
                            if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2)==true)
                            {
                                index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                                next=(cSave.T_PRICE[(index*2)+0]>0 ? true:false);
                            }
                        }
                        else
                        {
                            if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2)==true)
                            {
                                index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                                next=(cSave.T_PRICE[(index*2)+1]>0 ? true:false);
                            }
                        }
                        // Center the button when the other price button is not shown
                        if (next==false)
                        {
                            cWidgetManager.wm_sWidgets[i].mX=T_CMisc.Tmis_SCENE_WIDTH>>1;
                        }
                        else
                        {
                            if (cWidgetManager.wm_sWidgets[i].mBhv==82)
                            {
                                cWidgetManager.wm_sWidgets[i].mX=(T_CMisc.Tmis_SCENE_WIDTH>>1)+150;
                            }
                            else
                            {
                                cWidgetManager.wm_sWidgets[i].mX=(T_CMisc.Tmis_SCENE_WIDTH>>1)-150;
                            }
                        }
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }

                    break;
                }
            }
        }

        // Without _update or _reset the scroll snaps to the selected plane. Otherwise the plane is
        // picked by -((offset - 150) / 300): -450 gives 2 and -449 gives 1, clamped to the plane
        // count.
        if ((_update==false) && (_reset==false))
        {
            men_sScrollOffsetX=-(cLevel.lev_sPlayerEnumID * 300);
        }
        else
        {
            cLevel.lev_sPlayerEnumID = -(((men_sScrollOffsetX - 150) / 300));
            if (cLevel.lev_sPlayerEnumID < 0)
                cLevel.lev_sPlayerEnumID = 0;
            else
            {
                if (cLevel.lev_sPlayerEnumID >= cSave.sav_sSlot[10])
                    cLevel.lev_sPlayerEnumID = cSave.sav_sSlot[10] - 1;
            }
        }

        cWidgetManager.__wm_getPressedWidget();
    }

    public static void men_ManageOptionDisplayStatus(int _widindex, boolean _customizeOff, int _Flags)
    {
        // Shows or hides a mode button. With the panel closed, it is active when save int 66 has
        // the flag, the plane has option 1 and quests allow it. A quest-features value of -1
        // allows any flag; otherwise it must equal _Flags exactly. Inactive buttons are black when
        // the flag is not set and grey when it is set but blocked.
        boolean bof;
        boolean questfeaturesok=false;

        final int questfeatures=cSave.sav_GetQuestFeatures();
        if (questfeatures != -1)
        {
            if (questfeatures==_Flags)
                questfeaturesok=true;
        }
        else
            questfeaturesok=true;

        if (_customizeOff==true)
        {
            cWidgetManager.wm_sWidgets[_widindex].enableDisplay(true);
            bof=((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)&_Flags)==0?false:true)
                    && cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1);
            bof&=questfeaturesok;
            if (bof==true)
            {
                men_BtnMenuStatus(_widindex,true);
            }
            else
            {
                if ((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)&_Flags)==0)
                    ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor=-16777216;
                else
                    ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor=0xFF808080;
                men_BtnMenuStatus(_widindex,false);
            }
        }
        else
        {
            cWidgetManager.wm_sWidgets[_widindex].enableDisplay(false);
        }
    }

    public static void men_BtnMenuStatus(int _widindex, boolean _activate)
    {
        // Deactivation turns off touch and text. Activation of a black button, one whose flag was
        // not set, first bursts particles above it; it then turns on touch and text and sets the
        // colour to white, so the burst happens once.
        if (_activate==false)
        {
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mTestTouch=false;
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mShowText=false;
        }
        else
        {
            if (((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor==-16777216)
            {
                cParticule.pcl_GenerateExplosionOnZone(((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mX<<8,(((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mY-64)<<8,10240,10240,16,48);
            }

            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mTestTouch=true;
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mShowText=true;
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor=-1;
        }
    }

    public static void men_Display_Hangar(P_CGraphics _g)
    {
        // Draws the plane carousel: two gradient bands meeting at the centre, then each plane 300
        // apart from the centre plus the shown scroll, drawn only inside the scene.
        int po1=0;
        int po2=po1;
        int pox=(T_CMisc.Tmis_SCENE_WIDTH>>1)+men_sCurrentScrollOffsetX;
        int x1 = T_CMisc.Tmis_SCENE_WIDTH>>1;
        int y1 = (T_CMisc.Tmis_SCENE_HEIGHT>>1)-50;

        P_CGraphics.dvaFillRectColor(_g, x1-400, y1-48, 400, 96, 0, 0, 0xFF000000, 0xFF000000);
        P_CGraphics.dvaFillRectColor(_g, x1, y1-48, 400, 96, 0xFF000000, 0xFF000000, 0, 0);

        for (int j = 0; j <= 1; j++) {

            for (int i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;i++)
            {
                if (i<(men_sCustomWidgetIndexStart+cSave.sav_sSlot[10]))
                {
                    if (pox>0&&pox<T_CMisc.Tmis_SCENE_WIDTH)
                    {
                        final int wid=i-men_sCustomWidgetIndexStart;
                        if (j==0)
                        {
                            cWidgetButton wbtn;

                            wbtn=((cWidgetButton)cWidgetManager.wm_sWidgets[i]);

                            // Only the selected plane animates; the others rest on frame 0.
                            wbtn.mAnimate=false;
                            if (wid==cLevel.lev_sPlayerEnumID)
                            {
                                wbtn.mAnimate=true;
                            }
                            else
                            {
                                wbtn.mAnim.Tani_SetFramePos(0);
                            }

                            // Zoom shrinks with the distance from the screen center
                            wbtn.mZoomParam[0] = P_CMath.dvaAbs(P_CMath.dvaMulCos(131072L, ((((T_CMisc.Tmis_SCENE_WIDTH>>1)) - pox)/7)));
                            wbtn.mZoomParam[1] = wbtn.mZoomParam[0];

                            wbtn.mAnim.Tani_SetFrameZoom(wbtn.mZoomParam[0], wbtn.mZoomParam[1],false);

                            wbtn.putButton(_g, 0, pox, y1, 0, 0, (cPopUpManager.pop_sPopupNb==0?cWidgetManager.wm_sWidgetRects:null));

                            // Plane touch rects are registered only while no popup is open. Planes
                            // not playable are tinted grey.
                            if (cSave.sav_IsPlaneOptionAvailable(wid, 2))
                            {
                                wbtn.mColor=-1;
                            }
                            else
                                wbtn.mColor=0xFF808080;

                            // Planes missing option 1 or 2 show text 65 when option 4 is set. A
                            // plane that is not playable also gets a lock sprite when it is not
                            // the selected one.
                            if (cSave.sav_IsPlaneOptionAvailable(wid, 2)==false || cSave.sav_IsPlaneOptionAvailable(wid, 1)==false)
                            {
                                if (cSave.sav_IsPlaneOptionAvailable(wid, 4)==true)
                                {
                                    T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 65, pox, y1-50-50, 0, 0, 0, 1,0,0);
                                }

                                if (cSave.sav_IsPlaneOptionAvailable(wid, 2)==false)
                                {
                                    if (cLevel.lev_sPlayerEnumID!=i-men_sCustomWidgetIndexStart)
                                    {
                                        wbtn.mColor=0xFF808080;
                                        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+pox, T_CMisc.Tmis_SCENE_POS_Y+y1, 1170, 0, -1, true, 0, (byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
                                    }
                                }
                            }
                        }
                    }
                    pox+=300;
                }
            }
            po2+=55;
        }
        x1 = T_CMisc.Tmis_SCENE_WIDTH>>1;
        y1 = (T_CMisc.Tmis_SCENE_HEIGHT>>1)+40+20;

        // Name of the selected plane centred at y 100.
        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 435, cLevel.lev_sPlayerEnumID, T_CMisc.Tmis_SCENE_WIDTH>>1, 100, 0, 0, 0, 1, 0, 7);
    }

    public static void men_Init_LeaderBoard()
    {
        cWidgetButton wbtn;

        // Stores the player's infinite score and plane, sorts the scores, then adds one button for
        // each of the first 10 ranks that has an entry. mCustomParam keeps the rank for the
        // display, and behaviour -1 lets widgetHasAction treat them as list entries.
        men_sMenSelected=0;
        men_sMenSelectableNb=0;

        men_sCurrentScrollOffsetX=men_sScrollOffsetX=-(men_sMenSelected*300);

        cSave.sav_SetPlayerScore(cSave.sav_GetPlaneInfiniteScore(cLevel.lev_sPlayerEnumID));
        cSave.sav_SetPlayerPlane(cLevel.lev_sPlayerEnumID);

        cSave.sav_OrderScore();

        for (int i=0;i<10;i++)
        {
            if (cSave.__sav_GetTypeOfIndex(i)!=-1)
            {
                final int type=cSave.__sav_GetPlaneOfIndex(i);
                wbtn=(cWidgetButton)cWidgetManager.wm_addButton(type+76,cObjectManager.obm_sResAnims);
                men_sMenSelectableNb++;
                wbtn.mBhv=-1;
                wbtn.mTestTouch=true;
                wbtn.mCustomParam=i;
            }
        }
    }

    public static void men_Update_LeaderBoard(int _clickedWidget, int _x, int _y, boolean _update, boolean _reset)
    {
        // Clamps to the entry count, then picks the entry nearest the scroll with -((offset - 150)
        // / 300), or snaps the scroll to the selection when not updating.
        if (men_sScrollOffsetX>=0)
            men_sScrollOffsetX=0;
        else
        {
            if (men_sScrollOffsetX<-(men_sMenSelectableNb-1)*300)
                men_sScrollOffsetX=-(men_sMenSelectableNb-1)*300;
        }

        if (_update==true)
        {
            men_sMenSelected=-(((men_sScrollOffsetX-150)/300));
            if (men_sMenSelected<0)
                men_sMenSelected=0;
            else
            {
                if (men_sMenSelected>=men_sMenSelectableNb)
                    men_sMenSelected=men_sMenSelectableNb-1;
            }
        }
        else
            men_sScrollOffsetX=-(men_sMenSelected*300);
    }

    public static int getOptNoScoreScreen() {
        // Number of leaderboard entries on screen.
        return men_sMenSelectableNb;
    }

    public static int getSelScoreScreen() {
        // Selected leaderboard entry.
        return men_sMenSelected;
    }

	public static void men_Display_LeaderBoard(P_CGraphics _g){
		// Draws entries 300 apart from the centre plus the shown scroll, each with its plane
		// button, name, label 97 and score.
		int x = (T_CMisc.Tmis_SCENE_WIDTH/2)  + men_sCurrentScrollOffsetX;
		final int y = (T_CMisc.Tmis_SCENE_HEIGHT/2) - 100;
		
		String str;
		P_CImage img;
		int fx = 0, fy = 0, row = 0;
		int index = cSave.sav_GetIndexOfPlayer();
		int slot;
		
		for(int i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;i++){
			  
		      if(i<(men_sCustomWidgetIndexStart+men_sMenSelectableNb)){
		    	  cWidgetButton w = (cWidgetButton)cWidgetManager.wm_sWidgets[i];
		              
		          w.putButton(_g,0,x,y,0,0,cPopUpManager.pop_sPopupNb==0?cWidgetManager.wm_sWidgetRects:null);
		          
		          str = cSave.sav_GetNameOfIndex(w.mCustomParam);
		          
		          // With feature bit 1, an avatar is shown: type -2 uses friend list slot 0 and a
		          // type t of 0 or more uses slot t + 1, when friends are loaded. Ambient zoom is
		          // turned off around the draw and back on afterwards.
		          if((P_CFeatures.feat_sFlags & 1) != 0){
		        	  img = null;
		        	  //// Facebook avatar
		        	  slot = cSave.__sav_GetTypeOfIndex(w.mCustomParam);	
		        	  if(slot==-2)	img = cFacebookManager.fbm_sFriendsList[0].mPicture;
		        	  else if(slot>=0 && cFacebookManager.fbm_sFriendsNb>0) img = cFacebookManager.fbm_sFriendsList[slot+1].mPicture;
		        	  if(img!=null){
		        		  if(P_CImage.dvaAllImagesAreZoomed()) P_CImage.dvaEnableAmbientZoom(img, false);
		        		  final int w1 = P_CImage.dvaGetImgWidth(img);
		        		  final int h1 = P_CImage.dvaGetImgHeight(img);
		        		  P_CGraphics.dvaDrawRegion(_g, img, x - (w1>>1), 100, 20, 0, 0, w1,h1, 0);	
		        		  if(P_CImage.dvaAllImagesAreZoomed()) P_CImage.dvaEnableAmbientZoom(img, true);
		        	  }
		          }
		          /* ------------------------------------------------------------------------------------*/
		          //// Player name
		          if(str!=null){
		        	  slot = T_CFontBitmap.Tfon_getWidth(7, str);
					  row = slot>>1;
					  T_CFontBitmap.Tfon_DrawString(_g,str, 0,str.length(), x-row,y-148, 7);		
		          }
		          T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,430,97, T_CMisc.Tmis_SCENE_WIDTH>>1,y+30,0,0,0, 1,0, 6);
		          row = T_CFontBitmap.Tfon_DisplayNumber(null, cSave.__sav_GetScoreOfIndex(w.mCustomParam), 0,0, 0, false, -1, 6);
				  row>>=1;
				  T_CFontBitmap.Tfon_DisplayNumber(_g, cSave.__sav_GetScoreOfIndex(w.mCustomParam), x-row, y + 60, 0, false, -1, 7);
				          

		          /*------------------------------------------------------------------------------------*/
				  /* STATS ON SELECTED SAVE 														    */
				  /*------------------------------------------------------------------------------------*/
				  x+=300;
				  
				  // Statistics are drawn only when the player's own rank is the selected entry:
				  // success counts for flags 1, 8 and 16 against the level count, then the total
				  // number of flights.
				  if(index==men_sMenSelected){
				  final int GAP_X = 100; int nb;
				  
				  fx = (T_CMisc.Tmis_SCENE_WIDTH>>1)-GAP_X; fy = (T_CMisc.Tmis_SCENE_HEIGHT>>1)+8;
				  fx+=15;
				  cObjectManager.obm_sResParams[4] = 21845;
				  cObjectManager.obm_sResParams[5] = 21845;
				  
				  //// Number of successes per plane type
				  for(int z = 0; z < 5 ; z++){
					  // Skips bits 1 and 2, so three icons are drawn for flag values 1, 8 and 16,
					  // each 100 pixels apart.
					  if (z == 1 || z == 2) continue;
					  nb = cSave.sav_GetPlaneNbOfSuccess(cLevel.lev_sPlayerEnumID, 1<<z);
					  T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + fx-30, T_CMisc.Tmis_SCENE_POS_Y + fy + 40, 0, z, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3]), null, 0, null, 0, cObjectManager.obm_sResParams, 4);
					  row = T_CFontBitmap.Tfon_DisplayNumber(null, nb, 0,0, 0, false, -1, 3);
					  T_CFontBitmap.Tfon_DisplayNumber(_g, nb, fx-row, fy, 0, false, -1, 3);
					  T_CFontBitmap.Tfon_DrawChar(_g, '/', fx, fy+16, 3, -1, true);
					  T_CFontBitmap.Tfon_DisplayNumber (null, cSave.sav_sSlot[9], 0,0, 0, false, -1, 6);
					  T_CFontBitmap.Tfon_DisplayNumber(_g, cSave.sav_sSlot[9], fx + 12, fy + 26, 0, false, -1, 6);
					  fx += GAP_X;
				  }
				  
				  //// Affichage du nombre total de vol
				  fx = (T_CMisc.Tmis_SCENE_WIDTH>>1);
				  fy += 100;
				  T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 98, fx, fy-30, 0,0,0, 1,0, 6);
				  nb = cSave.sav_GetPlaneTotalFlight(cLevel.lev_sPlayerEnumID);
				  row = T_CFontBitmap.Tfon_DisplayNumber(null, nb, 0,0, 0, false, -1, 6);
				  row >>= 1;
				  T_CFontBitmap.Tfon_DisplayNumber(_g, nb, fx-row, fy, 0, false, -1, 6);
				  }              	
		      }
		}
	}

	
	//////////////////////////////////////////////////////
	/// MISSION PICKER
	//////////////////////////////////////////////////////
	/**
	 * -Creates the mission screen as a list of widgets.
	 * -sets lev_sGameMissionId and the scroll offsets from the
	 *  unlocked missions
	 */
	
	public static void men_Init_MissionScreen(int _screen){
		// Adds one button per mission or tutorial and greys out those not completed.
		// lev_sGameMissionId starts at -1 and counts the leading run of completed ones. With 0, 1
		// and 2 completed and 3 not, it ends at 2 and the scroll opens on mission 2.
		boolean NextMission = true; //// stays true while every mission so far is unlocked
		boolean unlock;
		final int max;
		final int firstBhv;
		cWidgetButton w;
		
		//// Init parsing params
		if(_screen == 3){
			// Screen 3 reads the tutorial count from save byte 11 and behaviours from
			// T_FEATURES[12]; other screens use save byte 9 and T_FEATURES[8].
			max = cSave.sav_sSlot[11];	// Max tuto's number
			firstBhv = cSave.T_FEATURES[12]; //tutorial's firstbehavior
		}
		else{
			max = cSave.sav_sSlot[9]; // Max levels number
			firstBhv = cSave.T_FEATURES[8]; // levels firstbehavior
		}		
		
		//// Set init params
		cLevel.lev_sGameMissionId = -1;
			
		for(int i=0;i<max;i++){
			int targetData = firstBhv + i;
			//// Add/Load the button
			if(_screen == 3){
				unlock = cSave.sav_IsTutoOptionAvailable(i, 2);
			}
			else unlock = cSave.sav_IsMissionOptionAvailable(i , 1);
			// Button resource: entry 4 of the behaviour's row in T_MENU_PLAYFIELD_WIDGET.
			int _indexMission = T_CMenu.T_MENU_PLAYFIELD_WIDGET[(targetData)*7+4]; //// Init
			cWidgetManager.wm_addButton(_indexMission, cObjectManager.obm_sResAnims); //// Add the widget in manager
			
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = targetData;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
			if (!unlock){
				NextMission = false;
				w = (cWidgetButton)cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter];
				w.mColor = 0xFF808080;
			}
			else{
				w = (cWidgetButton)cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter];
				w.mColor = 0xFFFFFFFF;
			}
			//// Count the leading run of unlocked missions
			if (NextMission) cLevel.lev_sGameMissionId++;
		}
		
		// With no completed entry the id is -1 and the target is +400. The update call below
		// clamps the scroll to 0 and the selection to 0.
		men_sScrollOffsetX = -(cLevel.lev_sGameMissionId*400);
		men_sCurrentScrollOffsetX = men_sScrollOffsetX;
		
		//// Force the mission from T_FEATURES[5] while the saved slot is below it
		if( cSave.sav_sSlot[149]<cSave.T_FEATURES[5] ){
			cLevel.lev_sGameMissionId = cSave.T_FEATURES[5];
			cSave.sav_sSlot[149] = (byte)cLevel.lev_sGameMissionId;
			
			men_sScrollOffsetX = -cLevel.lev_sGameMissionId*400;
		}
		
		men_Update_MissionScreen(-1, 0,0, true, true, _screen);
	}

	
	/**
	 * Selected mission, shared with the lobby and the tutorial navigation.
	 */
	public  static int men_getMissionId()        { return cLevel.lev_sGameMissionId;  }

	public  static void men_setMissionId(int index)  { 
		// Overrides the selected mission.
		cLevel.lev_sGameMissionId = index;
	}

	
	public static void men_Update_MissionScreen(int _clickedWidget, int _x, int _y, boolean _update, boolean _reset, int _screen){
		// Recomputes the carousel. It clamps the scroll to the list, scrolls to a clicked entry
		// when at rest, picks the nearest entry with -((offset - 200) / 400) and refreshes the
		// PLAY and unlock buttons for it. Without _update it snaps the scroll to the selection.
		int max; int firstBhv;
		
		//// Init parsing params
		if(_screen == 3){
			max = cSave.sav_sSlot[11];			//// Max tuto number
			firstBhv = cSave.T_FEATURES[12]; //tutorial's firstbehavior
		}
		else{
			max = cSave.sav_sSlot[9];			//// Max level number
			firstBhv = cSave.T_FEATURES[8]; // levels firstbehavior
		}
		
		// Clamps to [-(max - 1) * 400, 0]; 10 entries give -3600.
		if(men_sScrollOffsetX >= 0) 		   men_sScrollOffsetX = 0;
		else if(men_sScrollOffsetX < -(( max-1)*400))	men_sScrollOffsetX = -((max-1)*400);
		
		//// Scroll
		if(_clickedWidget!=-1 && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv>=firstBhv && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv<firstBhv+max){
			if(men_sScrollOffsetX==men_sCurrentScrollOffsetX) men_sScrollOffsetX = -(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv-firstBhv)*400;
			_update = true;
		}
		
		if(_update){
			cLevel.lev_sGameMissionId = -((men_sScrollOffsetX-200)/400);
			if(cLevel.lev_sGameMissionId<0)cLevel.lev_sGameMissionId = 0;
			else if(cLevel.lev_sGameMissionId>=max) cLevel.lev_sGameMissionId= max-1;
			//// Update status for scene buttons
			for(int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
			switch(cWidgetManager.wm_sWidgets[i].mBhv){
			// PLAY shows while the selected entry is not playable (option 2 not set).
			case 46: //// PLAY button
				boolean value;
				if(_screen == 3){
					if(cSave.sav_IsTutoOptionAvailable(cLevel.lev_sGameMissionId, 2)) value=false;
					else value=true;
				}
				else	if(cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)) value = false;
						else value = true;
				if(value)		cWidgetManager.wm_sWidgets[i].enableDisplay(true);
				else			cWidgetManager.wm_sWidgets[i].enableDisplay(false);
			break;
			// Unlock buttons for missions not yet completed. 81 uses column 0, applies only for
			// playable missions and turns grey when aerocoins fall short; 82 uses column 1. A
			// button with a positive price shows, and sits 150 to the side if the other column is
			// also priced for a playable mission, otherwise centred.
			case 81:
			case 82:
				int payIndex = cSave.T_MISSION_DATA[(cLevel.lev_sGameMissionId*11)+8];
				boolean havePrice = false;
				if(cWidgetManager.wm_sWidgets[i].mBhv==81){
					if(payIndex>=0 && cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)){
						payIndex = cSave.T_PRICE[payIndex*2+0];
						havePrice = payIndex>0?true:false;
						if(havePrice) {
							int aerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
							if(payIndex > aerocoins) ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor = 0xFF808080; 
							else 					((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor = 0xFFFFFFFF;
						}
					}
					else havePrice = false;
				}
				else{
					if(payIndex>=0){
						payIndex = cSave.T_PRICE[payIndex*2+1];
						havePrice = payIndex>0?true:false;
					}
					else havePrice = false;
				}
				//// If mission was not COMPLETED we can display buy button
				if(!cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 1)){
					////  levels, type of price
					if(havePrice){
						cWidgetManager.wm_sWidgets[i].enableDisplay(true);
						payIndex = cSave.T_MISSION_DATA[(cLevel.lev_sGameMissionId*11)+8];
						havePrice = false;
						if(cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)){
							if(cWidgetManager.wm_sWidgets[i].mBhv==82){ 
								payIndex = cSave.T_PRICE[payIndex*2+0];
								havePrice = payIndex>0?true:false;
							}
							else{
								payIndex = cSave.T_PRICE[payIndex*2+1];
								havePrice = payIndex>0?true:false;
							}
						}
						if(!havePrice) 	 cWidgetManager.wm_sWidgets[i].mX = T_CMisc.Tmis_SCENE_WIDTH>>1;
						else{
							if(cWidgetManager.wm_sWidgets[i].mBhv==82) cWidgetManager.wm_sWidgets[i].mX = (T_CMisc.Tmis_SCENE_WIDTH>>1) + 150;
							else									   cWidgetManager.wm_sWidgets[i].mX = (T_CMisc.Tmis_SCENE_WIDTH>>1) - 150;
						}
					}
					else cWidgetManager.wm_sWidgets[i].enableDisplay(false);
				}else{
					cWidgetManager.wm_sWidgets[i].enableDisplay(false);
				}
			break;
			}
		}
		else{	men_sScrollOffsetX = -(cLevel.lev_sGameMissionId*400);
		}
		
		// ITEM COLOR DEPENDING ON SLOT VALUE
		if(_screen != 3){
			// Playable missions are re-tinted white; the others keep the grey set at creation.
			for(int i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;i++){
				  
			      if(i<(men_sCustomWidgetIndexStart+cSave.sav_sSlot[9])){
			    	  //// Restore the color of missions whose option 2 is set
			    	  if((cWidgetManager.wm_sWidgets[i].mBhv >= firstBhv && cWidgetManager.wm_sWidgets[i].mBhv<(max+firstBhv)) && (cSave.sav_IsMissionOptionAvailable(cWidgetManager.wm_sWidgets[i].mBhv-firstBhv, 2))){
			    		  ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor = 0xFFFFFFFF;
			    	  }
			      }
			}
		}
	}

    public static void men_Display_MissionScreen( P_CGraphics _g, int _screen )
    {
        int texttitle;
        int widgettext;
        boolean displayInfo;
    	// Screen 3 uses tutorial strings and hides rewards and scores; other screens show them.
    	if ( _screen == 3 )
    	{
    		widgettext = 19;
    		texttitle = 438;
    		displayInfo = false;
    	}
    	else
    	{
    		widgettext = 26;
    		texttitle = 431;
    		displayInfo = true;
    	}
    	
    	int x;
    	int y = T_CMisc.Tmis_SCENE_HEIGHT / 2;
    	int offset;
    	int i;
    	int tmp;
    	
    	
    	// Mission label
    	x = T_CMisc.Tmis_SCENE_WIDTH / 2 + men_sCurrentScrollOffsetX;
    	// Label plus the selected number shown from 1, so mission id 0 reads as 1.
    	T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, 430, widgettext, T_CMisc.Tmis_SCENE_WIDTH / 2, y - 110 * 2, 0, 0, 0, 1, 0, 7 );
    	offset = T_CFontBitmap.__Tfon_getStringWidth( 7, widgettext ) >> 1;
    	T_CFontBitmap.Tfon_DisplayNumber( _g, cLevel.lev_sGameMissionId + 1, T_CMisc.Tmis_SCENE_WIDTH / 2 + 8 + offset, y - 110 * 2, 0, false, -1, 7 );
    	
    	// All missions list
    	int texwidth;
		for ( i = men_sCustomWidgetIndexStart; i < men_sCustomWidgetIndexMax; i++ )
		{
			// Entries are 400 apart and drawn while within one scene width beyond either edge. The
			// zoom comes from the distance to the centre, and the name sits 180 * zoom >> 16
			// above, so 180 pixels at zoom 65536.
			if ( x > -T_CMisc.Tmis_SCENE_WIDTH && x < T_CMisc.Tmis_SCENE_WIDTH * 2 && i < men_sCustomWidgetIndexStart + cSave.sav_sSlot[9] )
            {
				tmp = i - men_sCustomWidgetIndexStart;
				texwidth = P_CMath.dvaAbs( P_CMath.dvaMulCos( 65536L, ( T_CMisc.Tmis_SCENE_WIDTH / 2 - x ) >> 4 ) );
				
				final cWidgetButton btn = ((cWidgetButton)cWidgetManager.wm_sWidgets[i]);
				
				btn.mZoomParam[0] = texwidth;
				btn.mZoomParam[1] = btn.mZoomParam[0];
				btn.mAnim.Tani_SetFrameZoom( btn.mZoomParam[0], btn.mZoomParam[1], false );
	        	btn.putButton( _g, 0, x, y, 0, 0, ( cPopUpManager.pop_sPopupNb == 0 ) ? cWidgetManager.wm_sWidgetRects : null );
	        	
	        	// Mission name
	        	int textX = x;
	        	int textY = y - ( ( 180 * texwidth ) >> 16 );
	        	T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, texttitle, tmp, textX, textY, 0, 0, 0, 1, 0, 0x0003 );
	        	
	        	if ( displayInfo )
	            {
	                // Reward from entry 7 of the mission row, right-aligned to x with label 63
	                // after it; -1 means no reward.
	                final int recompens = cSave.T_MISSION_DATA[tmp * 11 + 7];
	                if ( recompens != -1 )
	                {
	                	int len = T_CFontBitmap.Tfon_DisplayNumber( null, recompens, 0,0,0,false,-1,7 );
	                	textX -= len;
	                	T_CFontBitmap.Tfon_DisplayNumber( _g, recompens, textX, textY + 32, 0,false,-1,7 );	
	                	T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 63, textX + len + 8, textY + 32 + 8, 0, 0, 0, 1, 0, 0x0006 );
	                }
	            }
	        	
	            if ( _screen == 4 )
	            {
		            // On screen 4, a playable mission that the selected plane has not scored on
		            // shows text 65 when that plane has option 4 set for it.
		            if ( cSave.sav_IsMissionOptionAvailable( tmp, 2 ) )
		            {
		            	if ( cSave.sav_GetMissionScore( cLevel.lev_sPlayerEnumID, tmp ) == 0 )
		            	{
			        		if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, tmp, 4 ) )
				            {
			        			T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 65, x, textY - 100, 0, 0, 0, 1, 0, 0 );
				            }
		            	}	            	
		            }
	            }
            }
            x += 400;
        }
	
    	if ( displayInfo )
        {      	
	    	// For a completed and playable mission: two score bars, then medal icons for plane
	    	// options 8 and 16, and one icon picked by options 1, 2 and 4, drawn with the shared
	    	// parameters when not earned.
	    	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sGameMissionId, 1 )
	    			&& cSave.sav_IsMissionOptionAvailable( cLevel.lev_sGameMissionId, 2 ) )
	        {
    			int mX = T_CMisc.Tmis_SCENE_WIDTH / 2;
    			int mY = T_CMisc.Tmis_SCENE_HEIGHT / 2 + 168;
    			final int drawMethod = 4;
    			cObjectManager.obm_sResParams[4] = 0x5555;
    			cObjectManager.obm_sResParams[5] = 0x5555;
    			
    			cObjectManager.obm_sResParams[0] = 0xFF000000;
    			cObjectManager.obm_sResParams[1] = 0xFF000000;
    			cObjectManager.obm_sResParams[2] = 0xFF000000;
    			cObjectManager.obm_sResParams[3] = 0xFF000000;
    			
				int widthRect = 432;
				int heightRect = 32;
				int mXRect = mX - widthRect / 2;
				
				int mYRect1 = mY;
				int mYRect2 = mY + 48;
				P_CGraphics.dvaFillRectAlpha( _g, (T_CMisc.Tmis_SCENE_POS_X + mXRect), (T_CMisc.Tmis_SCENE_POS_Y + mYRect1), widthRect, heightRect, 0xFF000000, 0x30 );
				P_CGraphics.dvaFillRectAlpha( _g, (T_CMisc.Tmis_SCENE_POS_X + mXRect), (T_CMisc.Tmis_SCENE_POS_Y + mYRect2), widthRect, heightRect, 0xFF000000, 0x30 );
				
				T_CFontBitmap.__Tfon_getStringWidth( 0x0003, 62 );
				offset = T_CFontBitmap.Tfon_DisplayNumber( null,cSave.sav_GetMissionScore( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId ), 0 , 0, 0, false,-1, 7 );
				int offsetY = 16 - 4;
				T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 64, mXRect + 4,mYRect1 + offsetY, 13 , 0, 0, 1, 0, 0x0003 );
				T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 62, mXRect + 4,mYRect2 + offsetY, 13 , 0, 0, 1, 0, 0x0003 );
				T_CFontBitmap.Tfon_DisplayNumber( _g,cSave.sav_GetMissionScore( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId ), mX + widthRect / 2 - offset - 32 , mY + 40, 0, false,-1, 7 );

				x = T_CMisc.Tmis_SCENE_POS_X + mX + 100;
				y = T_CMisc.Tmis_SCENE_POS_Y + mY + 10;

            	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 8 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			3,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams, 
            			drawMethod );
            	}
            	else
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			3,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			cObjectManager.obm_sResParams,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	x += 44;
            	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 16 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			4,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			4,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			cObjectManager.obm_sResParams,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	x += 44;
            	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 1 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			0,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 2 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			1,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 4 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			2,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			0,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			cObjectManager.obm_sResParams,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
				
		 	}
        	else if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sGameMissionId, 2 ) )
        	{
        		// Playable but not yet completed: text 106 near the centre.
        		y = T_CMisc.Tmis_SCENE_HEIGHT / 2 - 20 - 5;
        		T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, 430, 106, T_CMisc.Tmis_SCENE_WIDTH >> 1, y, 0, 0, 0, 1, 0, 0x0003 );
        	}
    	}
    }

	
	public static	void	men_dvaResetNetworkData( final int[] _t )
	{
		// Clears the timer and the whole table to -1. A host writes its id into entries 1 and 5. A
		// client gets a random id in entry 5 and a random plane from 0 to 9 in entry 6. Entry 13,
		// the start flag, is set to 0.
		men_sMultiTimer = 0;
		for ( int i = 0; i < _t.length; i++ )
			_t[i] = -1;
		
		if ( men_sIsHost )
		{
			_t[1] = men_sPlayerId;
			_t[5] = men_sPlayerId;
		}
		else
		{
			_t[5] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
			_t[6] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
		}
		
		cLevel.lev_sPlayerTable[13] = 0;
	}

	// Emulated network: random players show up as the timer advances
	public static	void	men_dvaReadNetworkData( final int[] _t )
	{
		// Emulated network. On screens 9 and 11, fake players join slots 1, 2 and 3 at ticks 80,
		// 160 and 240 if the slots are free. On screen 10, host-side players appear in entries 7
		// to 12 at ticks 200, 400 and 600. While waiting, the pick is confirmed at tick 200 by
		// copying entries 2 to 4 into the player blocks.
		men_sMultiTimer++;
		switch ( P_CMainClass.sCurrentScr )
		{
			case 9:
			case 11:
			{
				if ( men_sMultiTimer == 80 && men_GetMultiPlayerData( 1, 0 ) == -1 )
				{
					men_SetMultiPlayerData( 1, 0, T_CMisc.Tmis_GetRandomInt( 0, 9999999 ) );
					men_SetMultiPlayerData( 1, 1, T_CMisc.Tmis_GetRandomInt( 0, 9 ) );
				}
				if ( men_sMultiTimer == 80 * 2 && men_GetMultiPlayerData( 2, 0 ) == -1 )
				{
					men_SetMultiPlayerData( 2, 0, T_CMisc.Tmis_GetRandomInt( 0, 9999999 ) );
					men_SetMultiPlayerData( 2, 1, T_CMisc.Tmis_GetRandomInt( 0, 9 ) );
				}
				if ( men_sMultiTimer == 80 * 3 && men_GetMultiPlayerData( 3, 0 ) == -1 )
				{
					men_SetMultiPlayerData( 3, 0, T_CMisc.Tmis_GetRandomInt( 0, 9999999 ) );
					men_SetMultiPlayerData( 3, 1, T_CMisc.Tmis_GetRandomInt( 0, 9 ) );
				}
				break;
			} 
			
			case 10:
			{
				if ( men_sIsWaiting == false )
				{
					if ( men_sMultiTimer == 80 * 2 + 40 )
					{
						//simule un joueur du host
						_t[7] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
						_t[8] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
					}
					if ( men_sMultiTimer == 80 * 5 )
					{
						_t[9] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
						_t[10] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
					}
					if ( men_sMultiTimer == 80 * 7 + 40 )
					{
						_t[11] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
						_t[12] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
					}
				}
				else
				{
					if ( men_sMultiTimer == 80 * 2 + 40 )
					{
						men_SetMultiPlayerData( 0, 0, _t[2] );
						men_SetMultiPlayerData( 0, 1, 0 );
						men_SetMultiPlayerData( 1, 0, cLevel.lev_sPlayerTable[3] );
						men_SetMultiPlayerData( 1, 1, cLevel.lev_sPlayerTable[4] );
					}
				}
				break;
			} 
			
			default:
			{
				break;
			}
		}
	}

	/**
	 * Sending is a no-op for the emulated network.
	 */
	public static	void	men_dvaSendNetworkData( final int[] _t )
	{
	}

    
	/////////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Multiplayer level selection
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static	void	men_InitMultiLobby( )
	{
		// Four player buttons are placed from the centre minus 440, 130 apart at y 250. They take
		// touches for the host or on screen 10. Thirty level buttons with behaviour 58, each with
		// a text line index, are added 200 lower. This order makes the first four custom widgets
		// the players and the next 30 the levels.
		final int playersNb = 4;
		
		if ( men_sIsHost )
		{	
			men_SetMultiPlayerData( 0, 0, men_sPlayerId );
			men_SetMultiPlayerData( 0, 1, cLevel.lev_sPlayerEnumID );
		}
		
		int posX = ( T_CMisc.Tmis_SCENE_WIDTH / 2 ) - 260 - 180;
		int posY = 250;
		int i;
	
		for ( i = 0; i < playersNb; i++ )
		{
			cWidgetManager.wm_addButton( 76 + i, cObjectManager.obm_sResAnims );
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = 129 + i;
			if ( men_sIsHost || P_CMainClass.sCurrentScr == 10 )
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
			else
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mX = posX + i * 130;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mY = posY;
		}
		
		for ( i = 0; i < 30; i++ )
		{
			cWidgetManager.wm_addButton( 101, cObjectManager.obm_sResAnims );
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = 70 - 12;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
			((cWidgetButton)cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter]).initTextLine(i,6);
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mY = posY + 200;
		}
	}

	
	
	public static	void	men_Update_MultiLobby( int _clickedWidget, int _x, int _y, boolean _update, boolean _reset )
	{
		boolean newEvent = false;
		
		// The host, or any player on screen 10, can click. Behaviour 58 scrolls to its level index
		// times 400. A plane button on screen 10 picks that slot and starts waiting; on the host
		// it removes that player.
		if ( men_sIsHost || P_CMainClass.sCurrentScr == 10)
		{
			if ( _clickedWidget != -1 && men_sIsWaiting == false )
			{
				switch ( cWidgetManager.wm_sWidgets[_clickedWidget].mBhv )
				{
					case 58:
					{
						if ( men_sScrollOffsetX == men_sCurrentScrollOffsetX )
						{
							men_sScrollOffsetX = -((cWidgetButton)cWidgetManager.wm_sWidgets[_clickedWidget]).mTextIndex * 400;
						}
						_update = true;
						break;
					}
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
					{
						if ( P_CMainClass.sCurrentScr == 10 )
						{
							cLevel.lev_sPlayerTable[2] = _clickedWidget - men_sCustomWidgetIndexStart;
							cLevel.lev_sPlayerTable[3] = men_sPlayerId;
							cLevel.lev_sPlayerTable[4] = cLevel.lev_sPlayerEnumID;
							
							men_sIsWaiting = true;
							newEvent = true;
						}
						else
						{
							men_KillPlayerConnection( _clickedWidget - men_sCustomWidgetIndexStart );
							newEvent = true;
						}
						_update = true;
						break;
					}		
					default:
						break;
				}
			}
			
			// The wait ends once the player's id appears in one of player blocks 1 to 3, and the
			// lobby then moves to screen 11.
			if ( men_sIsWaiting && P_CMainClass.sCurrentScr == 10 )
			{
				for ( int j = 1; j < 4; j++ )
				{
					if ( men_GetMultiPlayerData( j, 0 ) == men_sPlayerId )
					{
						newEvent = true;
						men_sIsWaiting = false;
						
						P_CMainClass.sCurrentScr = 11;
						break;
					}
				}
			}
		}
		else
		{
			// A client that no longer finds its id in blocks 1 to 3 gets popup 0 and stops.
			// Otherwise it records its index, publishes its plane and follows the host's level
			// from table entry 0. Entry 13 at 1 starts the game on screen 16.
			boolean StillConnected = false;
			int j;
			for ( j = 1; j < 4; j++ )
			{
				if ( men_GetMultiPlayerData( j, 0 ) == men_sPlayerId )
				{
					StillConnected = true;
					break;
				}
			}
			
			if ( StillConnected == false )
			{
				cPopUpManager.pop_AddPopup( 0, 0 );
				return;
			}
			else
			{
				cLevel.lev_sPlayerIndex = j;
				
				men_SetMultiPlayerData( j, 1, cLevel.lev_sPlayerEnumID );
				
				men_sScrollOffsetX = -cLevel.lev_sPlayerTable[0] * 400;
				
				_update = true;
			}
			
			if ( cLevel.lev_sPlayerTable[13] == 1 )
			{
				T_CMenu.Tmen_sMenuParameters[0] = 16;
				T_CMenu.Tmen_sMenuParameters[53] |= 2;
			}
		}
		    
		// The level is picked from the scroll with the mission formula and clamped to the 30
		// levels; a change is noted in newEvent.
		if ( _update || _reset )
		{			
			final int tmp = cLevel.lev_sGameMissionId;
			cLevel.lev_sGameMissionId = -( ( men_sScrollOffsetX - 200 ) / 400 );
			
			if ( tmp != cLevel.lev_sGameMissionId )
			{
				newEvent = true;
				
			}
			if ( cLevel.lev_sGameMissionId < 0 )
				cLevel.lev_sGameMissionId = 0;
			else if ( cLevel.lev_sGameMissionId >= 30 )
				cLevel.lev_sGameMissionId = 29;
		}
		else
		{
			men_sScrollOffsetX = -( cLevel.lev_sGameMissionId * 400 );
		}
		
		// The four slot buttons show the plane of each player. Screen 10 reads plane entries 6, 8,
		// 10 and 12; other screens read info 1 of each block. Empty slots get behaviour -1.
		for ( int j = men_sCustomWidgetIndexStart; j < men_sCustomWidgetIndexStart + 4; j++ )
		{
			int playerId;
			final int playerIndex = j - men_sCustomWidgetIndexStart;
			
			if ( P_CMainClass.sCurrentScr == 10 )
				playerId =  cLevel.lev_sPlayerTable[6 + playerIndex * 2 + 0];
			else
				playerId = men_GetMultiPlayerData( playerIndex, 1 );
			final cWidgetButton btn = ((cWidgetButton)cWidgetManager.wm_sWidgets[j]);
			if ( playerId != -1 )
			{
				btn.initButton( 76 + playerId, T_CMenu.Tmen_sAnimList );
				
				if ( men_sIsHost || P_CMainClass.sCurrentScr == 10 )
					btn.mTestTouch = true;
				else
					btn.mTestTouch = false;
				btn.mBhv =  129 + playerId;
			}
			else
			{
				btn.mBhv = -1;
			}
		}
		
		// Text panels (31) take text 77, 79 or 78 on screens 10, 9 and 11. The start button (45)
		// shows and takes touches only for the host.
		for ( int j = T_CMenu.Tmen_sSceneWidgetIndexStart; j < T_CMenu.Tmen_sSceneWidgetIndexMax; j++ )
		{
			switch ( cWidgetManager.wm_sWidgets[j].mBhv )
			{
			//infopanel text
				case 31:
				{
					final cWidgetTextPanel tp = (cWidgetTextPanel)cWidgetManager.wm_sWidgets[j];
					if ( P_CMainClass.sCurrentScr == 10 )
					{
						tp.changeText( 77, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb() ); 
					}
					else if ( P_CMainClass.sCurrentScr == 9 )
					{
						tp.changeText( 79, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb() ); 
						
					}
					else if ( P_CMainClass.sCurrentScr == 11 )
					{
						tp.changeText( 78, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb() ); 
						
					}
					break;
				}
			
				case 45:
				{
					if ( men_sIsHost )
					{
						cWidgetManager.wm_sWidgets[j].enableDisplay( true );
						 cWidgetManager.wm_sWidgets[j].mTestTouch = true;
					}
					else
					{
						cWidgetManager.wm_sWidgets[j].enableDisplay( false );
						cWidgetManager.wm_sWidgets[j].mTestTouch = false;			
					}
					break;
				}
				default:
					break;
			}
		}
		

	}

	// each player owns 18 entries of the player table, its synchronised data starts at entry 14
	public static void  men_KillPlayerConnection			( int _playerindex)
	{
		//unActive the slot
		cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + 0] = -1;
		
		cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + 1] = -1;
		
	}

	/**
	 * Reads one value of a player's block: player 2, info 1 is entry 2 * 18 + 14 + 1 = 51.
	 */
	public static int  men_GetMultiPlayerData				( int _playerindex, int Infoid)
	{
		return cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + Infoid];
	}

	
	public static void  men_SetMultiPlayerData				( int _playerindex , int _infoId ,int _value)
	{
		// Writes one value of a player's block, with the same layout as the read.
		cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + _infoId] = _value;
	}

	public static void  men_Display_MultiLobby( P_CGraphics _g)
	{
	 	// Draws a dark band and a sprite, then the four slots labelled "Player" with plane button
	 	// and id, then the level buttons 400 apart following the shown scroll. While waiting, text
	 	// 84 and a dark layer cover the scene.
	 	P_CGraphics.dvaFillRectAlpha( _g, T_CMisc.Tmis_SCENE_POS_X,T_CMisc.Tmis_SCENE_POS_Y+410
												  ,T_CMisc.Tmis_SCENE_WIDTH,80
												  ,-16777216,48);
		int x1 = T_CMisc.Tmis_SCENE_WIDTH/2-220;
		T_CMisc.Tmis_DrawSprites( _g, x1,460
										,665,0,-1,true,0
										,(byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[0]));
		int i;
		x1+=men_sCurrentScrollOffsetX;
		for( i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;i++)
		{
			// the first 4 widgets are the player slots, the next 30 the scrolling level buttons
			if(i<4+men_sCustomWidgetIndexStart)
			{
				int playerindex = i-men_sCustomWidgetIndexStart;
				int playerid;
				if(P_CMainClass.sCurrentScr == 10)
				{
					if( cLevel.lev_sPlayerTable[playerindex*2+5] != -1)
					{
						playerid = cLevel.lev_sPlayerTable[playerindex*2+6];
					}
					else
						playerid = -1;
					
				}
				else
					playerid = men_GetMultiPlayerData( playerindex, 1);
			
				cWidgetButton btn = (cWidgetButton) cWidgetManager.wm_sWidgets[i];
				T_CFontBitmap.Tfon_DrawString(_g,"Player",0,"Player".length(),btn.mX, btn.mY-100,7);
					
				if( playerid != -1)
				{
					btn.putButton( _g, 0, btn.mX,btn.mY,0,0,(!men_sIsHost && (P_CMainClass.sCurrentScr != 10))?null:cWidgetManager.wm_sWidgetRects);
					int playerid1;
					if( P_CMainClass.sCurrentScr == 10)
					{
						playerid1 = cLevel.lev_sPlayerTable[playerindex*2+5];
					}
					else
					playerid1 = men_GetMultiPlayerData( playerindex, 0);
					
					int j = T_CFontBitmap.Tfon_DisplayNumber( null, playerid1, 0,0,0,false,-1,6);
					j>>=1;
					T_CFontBitmap.Tfon_DisplayNumber( _g, playerid1, btn.mX-j,btn.mY+50,0,false,-1,6);
				}
			}
			else 
				if( i<4+men_sCustomWidgetIndexStart + 30)
				{
					if( x1>-T_CMisc.Tmis_SCENE_WIDTH&&x1<(T_CMisc.Tmis_SCENE_WIDTH<<1))
					{
						cWidgetButton btn = (cWidgetButton) cWidgetManager.wm_sWidgets[i];
						btn.putButton( _g, 0, x1,btn.mY,0,0,men_sIsHost?cWidgetManager.wm_sWidgetRects:null);
					}
					x1+=400;
				}
		}
			
		if(men_sIsWaiting)
		{
			T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, 430, 84, T_CMisc.Tmis_SCENE_WIDTH>>1, T_CMisc.Tmis_SCENE_HEIGHT>>1,0
				, 0,0, 1, 0,6);
			P_CGraphics.dvaFillRectAlpha( _g, T_CMisc.Tmis_SCENE_POS_X,T_CMisc.Tmis_SCENE_POS_Y
													  ,T_CMisc.Tmis_SCENE_WIDTH,T_CMisc.Tmis_SCENE_HEIGHT
													  ,-16777216,128);
		}	
	}

	
	// ===============================================================================
	// men_InitQuest
	// => verifie l'avvancement des quests
	// => active les quests
	// =============================================================================== 
	public static void men_InitQuest()
	{
		// Quest groups 0 to 2 each own 18 save bytes from 12 + 18 * group. Byte 0 is the quest
		// index, ints at +1 and +5 are condition values, and byte +17 holds flags: 1 started, 2
		// progress changed, 4 goals met, 8 to advance, 0x10 waiting. A group is active when save
		// int 66 has bit group + 5.
		int tableSize = cSave.T_QUEST.length;
		int j;
        for( int i=0;i<3;i++)
        {
        	int savOffset = (18*i)+12;
                // is slot activated
        	if( ( T_CMisc.Tmis_GetInt( cSave.sav_sSlot, 66)&(1<<(i+5)))!=0)
          	{
	        	// is quest ended or not started ?
        		if(((cSave.sav_sSlot[savOffset+17]&8)!=0)||cSave.sav_sSlot[savOffset]==-1
        				|| ( cSave.sav_sSlot[savOffset+17]&0x10)!=0)
        		{
        			// end the quest 
        			if((cSave.sav_sSlot[savOffset+17]&8)!=0)
        			{
        				cSave.sav_sSlot[savOffset]++;
        				cSave.sav_sSlot[savOffset+17]= 16;
	        		 }
        			
	        		if( cSave.sav_sSlot[savOffset]<0)
		        		 cSave.sav_sSlot[savOffset] = 0;
		        	
	        		// last quest of the group ?
		        	if( cSave.sav_sSlot[savOffset] == tableSize/13 && i==2 )
		        		cSave.sav_sSlot[savOffset] = 0;
		        	
		        	int start = (int)cSave.sav_sSlot[savOffset]* 13;

		        	// Takes the first quest of this group from the start onward whose gift can
		        	// still be given: it stores its index, resets both values and both extra ints,
		        	// sets flag 1 and bursts particles on widget 73 + group. In groups 0 and 1 an
		        	// ungivable gift stops the search with flag 0x10, so the group waits; group 2
		        	// keeps searching.
		        	for( j = start;j<tableSize;j+=13)
		        	{
		        		if( cSave.T_QUEST[j+1]==i)
		        		{
		        			if(cSave.sav_DoesGiftCanBeGiven(cSave.T_QUEST[j+11]))
		        			{
		        				cSave.sav_sSlot[savOffset] =(byte)(j/13);
		        				// init quest 
		        				T_CMisc.Tmis_SetInt(cSave.sav_sSlot,savOffset+1,-1);
		        				T_CMisc.Tmis_SetInt(cSave.sav_sSlot,savOffset+5,-1);
		        				T_CMisc.Tmis_SetInt(cSave.sav_sSlot,savOffset+9,0);
		        				T_CMisc.Tmis_SetInt(cSave.sav_sSlot,savOffset+13,0);
		        				cSave.sav_sSlot[savOffset+17] = 1; 
					        	for( int widIndex =T_CMenu.Tmen_sSceneWidgetIndexStart;widIndex<T_CMenu.Tmen_sSceneWidgetIndexMax;widIndex++)
					        	{
					        		if( cWidgetManager.wm_sWidgets[widIndex].mBhv ==73+i)
					        		{
					        			//active la quest
					        			cParticule.pcl_GenerateExplosionOnZone(((cWidgetButton) cWidgetManager.wm_sWidgets[widIndex]).mX<<8,((cWidgetButton) cWidgetManager.wm_sWidgets[widIndex]).mY<<8,10240,10240,16,48);
					        			break;
					        		}
					        	}
			        			break;
		        			}
		        			else
		        			{
		        				if( i!=2)
		        				{
		        					cSave.sav_sSlot[savOffset+17] = 16;
		        					break;
		        				}
		        			}
	        			} 

		        	}
		        }
        	}
        }

        // Quest widgets 73, 74 and 75 show while their group is active and its flag byte (29, 47
        // or 65, that is 12 + 18 * group + 17) has neither 0x10 nor 8.
        for( j = T_CMenu.Tmen_sSceneWidgetIndexStart;j<T_CMenu.Tmen_sSceneWidgetIndexMax;j++)
        {
        	switch( cWidgetManager.wm_sWidgets[j].mBhv)
        	{   
        	case 73:
        		if( ( T_CMisc.Tmis_GetInt( cSave.sav_sSlot,66)&0x20)!=0&&(cSave.sav_sSlot[29]&0x10)==0
        				&&(cSave.sav_sSlot[29]&8)==0)
        		{
        			cWidgetManager.wm_sWidgets[j].enableDisplay(true);
        		}
        		else 
        			cWidgetManager.wm_sWidgets[j].enableDisplay(false);
        		break;
        	case 74:
        		if( ( T_CMisc.Tmis_GetInt( cSave.sav_sSlot,66)&0x40)!=0&&(cSave.sav_sSlot[47]&0x10)==0
        				&&(cSave.sav_sSlot[47]&8)==0)
        		{
        			cWidgetManager.wm_sWidgets[j].enableDisplay(true);
        		}
        		else 
        			cWidgetManager.wm_sWidgets[j].enableDisplay(false);
        		break;
        	case 75:
        		if( ( T_CMisc.Tmis_GetInt( cSave.sav_sSlot,66)&0x80)!=0&&(cSave.sav_sSlot[65]&0x10)==0
        				&&(cSave.sav_sSlot[65]&8)==0)
        		{
        			cWidgetManager.wm_sWidgets[j].enableDisplay(true);
        		}
        		else 
        			cWidgetManager.wm_sWidgets[j].enableDisplay(false);
        		break;
        	}
        }  

	}

	public static void  men_UpdateQuest()
	{
		
		// Does nothing under a popup. Every 80 ticks it shows a notification, then each tick
		// re-runs quest setup and recomputes every event kind from 0 to 36 with value 0. Counters
		// are left unchanged by this, except that a -1 start becomes 0. It then checks for
		// finished quests.
		if( cPopUpManager.pop_sPopupNb>0)
			return;
		if( men_sQuestTempo<=0)
		{
			men_sQuestTempo=80;
			men_QuestNotify();
		}
		men_sQuestTempo--;
		men_InitQuest();
		for( int i = 0;i< 37;i++)
		{
			men_UpdateQuestProgress(i,0,-1);
		}
		men_CheckForQuestEnding();
	}

	
	static void men_QuestNotify()
	{
		// Opens popup 35 + group for the first group with a quest whose flags include 1, 2 or 4,
		// and only that one.
		for( int i=0;i<3;i++)
        {
			int savOffset = (18*i)+12;
            if( cSave.sav_sSlot[savOffset]!=-1)
            {
            	if( (cSave.sav_sSlot[savOffset+17]&7)!=0)
            	{
            		cPopUpManager.pop_AddPopup(i+35,0);
            		break;
            	}
            }
        }
	}

	public static void  men_UpdateQuestProgress( int _event,int _value, int _plane)
	{
		// Updates the two conditions of each running quest, skipping groups with flags 4, 8 or
		// 0x10. Each condition reads its event kind, goal and plane from T_QUEST, with the second
		// 4 entries further, and stores its value in the save int at +1 or +5.
		int length = cSave.T_QUEST.length;
		int i,j,k;
        for( i=0;i<3;i++)
		{	int savOffset = (18*i)+12;
			if(cSave.sav_sSlot[savOffset]!=-1&&(cSave.sav_sSlot[savOffset+17]&8)==0&&(cSave.sav_sSlot[savOffset+17]&4)==0&&(cSave.sav_sSlot[savOffset+17]&0x10)==0)
			{
				int quest = cSave.sav_sSlot[savOffset];
				int savQuestParamOffset = 0;
				int tOffset = quest*13;
				// each quest has two conditions
				for( j = 0;j<2;j++)
				{
					boolean eventUpdated = false;
					int wantedEvent = cSave.T_QUEST[tOffset+3];
					int goalValue = cSave.T_QUEST[tOffset+4];
					int planeValue = cSave.T_QUEST[tOffset+5];
					if( wantedEvent==_event)
					{
						int eventCurrentValue= T_CMisc.Tmis_GetInt( cSave.sav_sSlot,savOffset+1+savQuestParamOffset);
						int oldValue = eventCurrentValue;
						// A condition already at its scaled goal is left as it is.
						if( eventCurrentValue>=men_GetGoalValue( wantedEvent,goalValue))
						{
							eventUpdated = true;
						}
					if(!eventUpdated)
					{	switch( wantedEvent)
						{
							
						//missions completed
						case 0:	eventCurrentValue = cSave.sav_GetPlaneNbOfSuccess(planeValue,1);break;
						case 1:	eventCurrentValue = cSave.sav_GetPlaneNbOfSuccess(planeValue,8);break;
						case 2:	eventCurrentValue = cSave.sav_GetPlaneNbOfSuccess(planeValue,16);break;
						case 3:	eventCurrentValue = cSave.sav_NbOfSuccess(1);break;
						case 4:	eventCurrentValue = cSave.sav_NbOfSuccess(8);break;
						case 5:	eventCurrentValue = cSave.sav_NbOfSuccess(16);break;
						
						case 6: if(cSave.sav_IsPlaneOptionAvailable( planeValue,2))
														   eventCurrentValue = planeValue;break;
						
						case 7: if(cSave.sav_IsMissionOptionAvailable( goalValue,2))
							eventCurrentValue = goalValue;break;
						case 8:
							for( k=0;k<cSave.sav_sSlot[10];k++)
							{
								if(cSave.sav_IsMissionOptionAvailable( k,goalValue, 7))
								{
									eventCurrentValue = goalValue;
									break;
								}
								
							}
							break;
							case 9: if(cSave.sav_IsMissionOptionAvailable( planeValue,goalValue, 7))
							eventCurrentValue = goalValue;break;
						case 10: 
							for( k=0;k<cSave.sav_sSlot[10];k++)
							{
								if(cSave.sav_IsMissionOptionAvailable( k,goalValue, 1)) 
								{
									eventCurrentValue = goalValue;
									break;
								}
								
							}
								break;
						case 11: 
							for( k=0;k<cSave.sav_sSlot[10];k++)
								{
									if(cSave.sav_IsMissionOptionAvailable( k,goalValue, 8) ) 
									{
										eventCurrentValue = goalValue;
										break;
									}
									
								}
								break;
						case 12:
							for( k=0;k<cSave.sav_sSlot[10];k++)
							{
								if(cSave.sav_IsMissionOptionAvailable( k,goalValue, 16) ) 
								{
									eventCurrentValue = goalValue;
									break;
								}
								
							}break;

						// statisitiques
						case 13: 
						case 14: 
						case 17: 
						case 23: 
						case 24: 
						case 25: 
						case 26: 
						case 27: 
						case 28: 
						case 30: 
						case 32:
							// Counter kinds add the event value, and a stored -1 is treated as 0,
							// so a purchase of 50 on a fresh counter stores 50.
							if(eventCurrentValue<0)
								eventCurrentValue = 0;
							eventCurrentValue += _value;break;
							
						// Bonus kinds recount owned upgrades on every call, over all planes or for
						// one plane.
						case 15:
							eventCurrentValue = 0;
							for( k=0;k<cSave.sav_sSlot[10];k++)
							{
								for( j=0;j<cSave.T_FEATURES[19];j++)
								{
									if( cSave.sav_IsBonusAvailable( k,j)) 
									{
										eventCurrentValue++;
									}
								}
							}
									break;
						case 16:
							eventCurrentValue = 0;
							for( k=0;k<cSave.T_FEATURES[19];k++)
								{
									if( cSave.sav_IsBonusAvailable( planeValue,k)) 
									{
										eventCurrentValue++;
									}
								}break;
						case 18:
							eventCurrentValue = 0;
							for( k=0;k<cSave.sav_sSlot[10];k++)
							{
								eventCurrentValue += cSave.sav_GetPlaneTotalFlight( k);
								
							}
									break;
						case 19: 
							eventCurrentValue = cSave.sav_GetPlaneInfiniteScore(planeValue);
							break;
						case 20: 
							eventCurrentValue = 0;
							for( k=0;k<cSave.sav_sSlot[10];k++)
							{
								if( cSave.sav_GetPlaneInfiniteScore(k)>eventCurrentValue)
									eventCurrentValue = cSave.sav_GetPlaneInfiniteScore(k);
								
							}
							break;
						case 21: 
							if(cSave.sav_IsTutoOptionAvailable( goalValue,8))
									eventCurrentValue = goalValue;
							break;
						// statistics counted for one plane only
						case 22:
						// These counters advance only for events from the plane named in the
						// quest.
						case 29:
						case 31:
								if( _plane!=planeValue)
									break;
								
								if( eventCurrentValue<0)
									eventCurrentValue = 0;
									eventCurrentValue += _value;
							break;
						case 35:
							if(cSave.sav_IsPlaneOptionAvailable( planeValue,1))
								eventCurrentValue = planeValue;
							break;
						case 36:
							if(cSave.sav_IsMissionOptionAvailable( goalValue,1))
								eventCurrentValue = goalValue;
							break;
					
						default: 
								break;
						}
					// Stores the new value and sets flag 2 when it changed, which men_QuestNotify
					// turns into a popup.
					T_CMisc.Tmis_SetInt( cSave.sav_sSlot,savQuestParamOffset+1+savOffset,eventCurrentValue);
					if( oldValue!=eventCurrentValue)
						cSave.sav_sSlot[savOffset+17]|= 2;
				}	
				}
				savQuestParamOffset+=4;
				tOffset+=4;
		    }
		
		}
	}
	}

	//verify if the goal value is reached
	//if it's the case this mean the quest is finished
	static void  men_CheckForQuestEnding()
	{
		// Marks a running quest as done (flags set to exactly 4) when each condition with a goal
		// has reached its scaled goal; a goal of -1 counts as met.
		int tableSize = cSave.T_QUEST.length;
		for(int i=0;i<3;i++)
		{	boolean GOAL_REACH = true;
			int savOffset = (18*i)+12;
			if(cSave.sav_sSlot[savOffset]!=-1&&(cSave.sav_sSlot[savOffset+17]&8)==0&&(cSave.sav_sSlot[savOffset+17]&4)==0&&(cSave.sav_sSlot[savOffset+17]&0x10)==0)
			{
				int quest = cSave.sav_sSlot[savOffset]*13;
				int savQuestParamOffset = 0;
				
				for( int j=0;j<2;j++)
				{
					int goalValue = cSave.T_QUEST[quest+4];
					if( goalValue !=-1)
					{
						goalValue = men_GetGoalValue( cSave.T_QUEST[quest+3],goalValue);
						if(T_CMisc.Tmis_GetInt( cSave.sav_sSlot,savOffset+1+savQuestParamOffset)<goalValue)
						{	GOAL_REACH = false;
							break;
						}
					}
					savQuestParamOffset+=4;
					quest+=4;
				}
				if( GOAL_REACH)
				{
					cSave.sav_sSlot[savOffset+17] = 4;
				}
			}
		}
	}

	public static boolean men_IsQuestCond( int _questId,int _condValue)
	{	
		// Tells whether condition _condValue of the group's current quest has reached its scaled
		// goal; a goal of -1 gives false. The group's state is not checked.
		int savOffset = (18*_questId)+12;
		int quest = cSave.sav_sSlot[savOffset]*13;
		int savQuestParamOffset = _condValue*4;
		quest+=_condValue*4;
		int goalValue = cSave.T_QUEST[quest+4];

		if( goalValue !=-1)
		{
			goalValue = men_GetGoalValue( cSave.T_QUEST[quest+3],goalValue);
			int currentvalue = T_CMisc.Tmis_GetInt( cSave.sav_sSlot,savOffset+1+savQuestParamOffset);
			if(goalValue <=currentvalue)
				return true;
		}
		return false;
	}

	public static void men_ValidQuestCond( int _questId,int _condValue)
	{
		// Forces the condition's stored value up to its scaled goal for a running quest, so the
		// next ending check can finish the quest.
		int savOffset = (18*_questId)+12;
		if(cSave.sav_sSlot[savOffset]!=-1&&(cSave.sav_sSlot[savOffset + 17]&8)==0
				&&(cSave.sav_sSlot[savOffset + 17]&4)==0
				&&(cSave.sav_sSlot[savOffset + 17]&0x10)==0)
		{
			int quest = cSave.sav_sSlot[savOffset]*13;
			quest+=_condValue*4;
			
			int goalValue = cSave.T_QUEST[quest+4];

			if( goalValue !=-1)
			{
				goalValue = men_GetGoalValue( cSave.T_QUEST[quest+3],goalValue);
				int savQuestParamOffset = _condValue*4;
				
				T_CMisc.Tmis_SetInt( cSave.sav_sSlot,savOffset+1+savQuestParamOffset,goalValue);
			}
		}
	}

	public static int  men_GetGoalValue( int _condtype, int _QuestParam)
	{
		// Goals for kinds 18 to 20 are stored divided by 100: a goal of 5 becomes 500.
		switch(_condtype)
		{
			case 18:
			case 19:
			case 20:
					_QuestParam*=100;
					break;
			default: break;
		}
		return _QuestParam;
	}

	public static void  men_Spend_AC_Money( int _price,int _action)
	{
		// Subtracts the price from the aerocoin balance at save offset 91; a negative price
		// credits. The result is capped at 1999999999. A positive price also adds to the total
		// spent at offset 78 and feeds quest kind 14. Analytics logs the absolute amount as event
		// 0 for action 2 and 2 for action 1.
		int aerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
		aerocoins-=_price;
		if( aerocoins>=2000000000)
		{
			aerocoins = 1999999999;
		}
		T_CMisc.Tmis_SetInt(cSave.sav_sSlot,91,aerocoins);
		if( _price>0)
		{
			int tmp = T_CMisc.Tmis_GetInt(cSave.sav_sSlot,78);
			T_CMisc.Tmis_SetInt(cSave.sav_sSlot,78,tmp+_price);
			men_UpdateQuestProgress(14,_price,0);
		}
		if( _price!=0)
		{
			int price = P_CMath.dvaAbs(_price);
			switch( _action)
			{
			case 2:
				cAnalyticsManager.am_RegisterEvent( 0, price, cAnalyticsManager.am_NO_STRING_VALUE, null);
				break;
			case 1:
				cAnalyticsManager.am_RegisterEvent( 2, price, cAnalyticsManager.am_NO_STRING_VALUE, null);
				break;
			default: break;
			}	
		}
	}

	// =========================================================================
	// Spend Flight Credit currency
	// =========================================================================
	public static void men_Spend_FC_Money(int _price, int _action) {
		// Same for flight credits at offset 95. The total spent is at offset 82 and the quest kind
		// is 17. Analytics events are 3 for action 1, 1 for action 2 and 15 for action 3.
		int fc = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		fc -= _price;
		if (fc >= 2000000000) // Overflow check.
		{
			fc = 1999999999;
		}
		T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 95, fc);
		if (_price > 0) {
			int fc_acc = T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 82);
			T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 82, fc_acc + _price);
			men_UpdateQuestProgress(17, _price, 0);
		}

		if (_price != 0) {
			int value = P_CMath.dvaAbs(_price);
			switch (_action) {
			case 1:
				cAnalyticsManager.am_RegisterEvent(3, value, cAnalyticsManager.am_NO_STRING_VALUE, null);
				break;

			case 2:
				cAnalyticsManager.am_RegisterEvent(1, value, cAnalyticsManager.am_NO_STRING_VALUE, null);
				break;

			case 3:
				cAnalyticsManager.am_RegisterEvent(15, value, cAnalyticsManager.am_NO_STRING_VALUE, null);

				break;
			}
		}
	}

	// =========================================================================
	// Callback
	// =========================================================================
	public static void men_UserPaintForWidget(P_CGraphics _g, int _widgetId) {
		// Extra drawing for visible (flag 2) widgets of type 9, chosen by behaviour.
		if (_widgetId > -1 && (cWidgetManager.wm_sWidgets[_widgetId].mFlags & 2) != 0
				&& cWidgetManager.wm_sWidgets[_widgetId].mType == 9) {
			switch (cWidgetManager.wm_sWidgets[_widgetId].mBhv) {
			// Unlock condition under the PLAY button: tutorials use type 5, missions type 1 drawn
			// 50 higher, planes type 2.
			case 46: {
				int r_x, r_y;

				int cond_type, id;
				r_x = cWidgetManager.wm_sWidgets[_widgetId].mX;
				r_y = cWidgetManager.wm_sWidgets[_widgetId].mY;
				r_y += 64;
				cond_type = id = 0;
				switch (P_CMainClass.sCurrentScr) {
				case 3:
					cond_type = 5;
					id = cLevel.lev_sGameMissionId;
					break;

				case 4:
					cond_type = 1;
					id = cLevel.lev_sGameMissionId;
					r_y -= 50;
					break;

				case 5:
					cond_type = 2;
					id = cLevel.lev_sPlayerEnumID;
					break;
				}
				men_DisplayUnlockCondition(_g, r_x, r_y, cond_type, id);
				break;
			}

			case 76: { // Aerocoins counter, moving toward the saved value
				// Moves the shown count a fifth of the way to the saved total, with a step of at
				// least 1: 0 to 1000 goes 200, 360, 488, and a gap of 3 still moves 1. The number
				// is right-aligned 16 pixels left of the hotspot.
				int diff = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91) - men_sAerocoins;
				int incr = diff / 5;
				if (incr <= 1 && diff > 0) {
					incr = 1;
				} else if (incr >= -1 && diff < 0) {
					incr = -1;
				}
				men_sAerocoins += incr;
				int width = T_CFontBitmap.Tfon_DisplayNumber(null, men_sAerocoins, 0, 0, 0, false, -1, 7);
				T_CFontBitmap.Tfon_DisplayNumber(_g, men_sAerocoins,
						(((cWidgetButton) cWidgetManager.wm_sWidgets[_widgetId]).mAnim.Tani_GetHotspot(0) >> 16)
								+ cWidgetManager.wm_sWidgets[_widgetId].mX - width - 16,
						cWidgetManager.wm_sWidgets[_widgetId].mY - (T_CFontBitmap.Tfon_getFontHeight(7) >> 1) - 8,
						0, false, -1, 7);
				break;
			}

			case 42: { // Flight credit counter, moving toward the saved value
				int diff = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95) - men_sFC;
				int incr = diff / 5;
				if (incr <= 1 && diff > 0) {
					incr = 1;
				} else if (incr >= -1 && diff < 0) {
					incr = -1;
				}
				men_sFC += incr;
				int width = T_CFontBitmap.Tfon_DisplayNumber(null, men_sFC, 0, 0, 0, false, -1, 7);
				T_CFontBitmap.Tfon_DisplayNumber(_g, men_sFC,
						(((cWidgetButton) cWidgetManager.wm_sWidgets[_widgetId]).mAnim.Tani_GetHotspot(0) >> 16)
								+ cWidgetManager.wm_sWidgets[_widgetId].mX - width - 16,
						cWidgetManager.wm_sWidgets[_widgetId].mY - (T_CFontBitmap.Tfon_getFontHeight(7) >> 1) - 8,
						0, false, -1, 7);
				break;
			}

			case 68: { // Display profile
				cWidgetButton btn = (cWidgetButton) cWidgetManager.wm_sWidgets[_widgetId];
				// Profile picture above the button, with ambient zoom off for the draw. Clearing
				// bit 29 of mFlags follows a drawn picture. The player's name is shown except on
				// screen 16.
				P_CImage img = cFacebookManager.fbm_sFriendsList[0].mPicture;
				if (img != null) {
					if (P_CImage.dvaAllImagesAreZoomed()) {
						P_CImage.dvaEnableAmbientZoom(img, false);
					}
					int w = P_CImage.dvaGetImgWidth(img);
					int h = P_CImage.dvaGetImgHeight(img);
					P_CGraphics.dvaDrawRegion(_g, img, T_CMisc.Tmis_SCENE_POS_X + btn.mX - (btn.rU >> 1),
							T_CMisc.Tmis_SCENE_POS_Y + btn.mY - btn.rV - 2, 20, 0, 0, w, h, 0);
					if (P_CImage.dvaAllImagesAreZoomed()) {
						P_CImage.dvaEnableAmbientZoom(img, true);
					}
					btn.mFlags &= 0xdfffffff;
				}
				if (P_CMainClass.sCurrentScr != 16) {
					String name = cSave.sav_GetNameOfIndex(cSave.sav_GetIndexOfPlayer());
					if (name != null) {
						T_CFontBitmap.Tfon_getWidth(6, name);
						int h = T_CFontBitmap.Tfon_getFontHeight(6);
						T_CFontBitmap.Tfon_DrawString(_g, name, 0, name.length(), btn.mX - (btn.rU >> 1),
								btn.mY - btn.rV - h, 6);
					}
				}
				T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + cWidgetManager.wm_sWidgets[_widgetId].mX,
						T_CMisc.Tmis_SCENE_POS_Y + cWidgetManager.wm_sWidgets[_widgetId].mY, 617, 0, -1, true, 0,
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[0]));
				btn.activate(btn.mTestTouch);
				break;
			}

			// Notification text by the flag byte of groups 0 to 2: 88 for goals met, 86 for
			// started, 87 for progress, in that priority. It moves side to side with the clock,
			// and no flag means no text.
			case 73: // Display notification
			case 74:
			case 75: {
				int notif = 0;
				if (cWidgetManager.wm_sWidgets[_widgetId].mBhv == 73) {
					notif = cSave.sav_sSlot[29];
				} else if (cWidgetManager.wm_sWidgets[_widgetId].mBhv == 74) {
					notif = cSave.sav_sSlot[47];
				} else if (cWidgetManager.wm_sWidgets[_widgetId].mBhv == 75) {
					notif = cSave.sav_sSlot[65];
				}
				int txt;
				if ((notif & 4) != 0) {
					txt = 88;
				} else if ((notif & 1) != 0) {
					txt = 86;
				} else if ((notif & 2) != 0) {
					txt = 87;
				} else {
					break;
				}
				T_CFontBitmap.Tfon_DrawTextEx2(_g, 430, txt,
						cWidgetManager.wm_sWidgets[_widgetId].mX + 50
								+ P_CMath.dvaMulCos(12L, T_CMisc.Tmis_sClock << 3),
						cWidgetManager.wm_sWidgets[_widgetId].mY, 13, 0, 0, 1, 0, 6);
				break;
			}

			// A black button, one whose flag is not yet set, gets an arrow 32 pixels above it.
			case 34:
			case 1:
			case 2:
			case 3:
			case 5: // Arrow above the button
				if (((cWidgetButton) cWidgetManager.wm_sWidgets[_widgetId]).mColor == -16777216) {
					T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + cWidgetManager.wm_sWidgets[_widgetId].mX,
							T_CMisc.Tmis_SCENE_POS_Y + cWidgetManager.wm_sWidgets[_widgetId].mY - 32, 1170, 0, -1,
							true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
				}
				break;

			case 89: // Gift value
				// Gift value and icon move up and down with the clock, except on screen 16.
				if (P_CMainClass.sCurrentScr != 16) {
					int y = cWidgetManager.wm_sWidgets[_widgetId].mY
							+ P_CMath.dvaMulCos(3L, T_CMisc.Tmis_sClock << 3);
					T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + cWidgetManager.wm_sWidgets[_widgetId].mX,
							T_CMisc.Tmis_SCENE_POS_Y + y, 777, 0, -1, true, 0,
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[0]));
					int gift = cSave.sav_GetGiftValue(cSave.T_FEATURES[16]);
					int width = T_CFontBitmap.Tfon_DisplayNumber(null, gift, 0, 0, 0, false, -1, 6);
					T_CFontBitmap.Tfon_DisplayNumber(_g, gift, cWidgetManager.wm_sWidgets[_widgetId].mX - width, y,
							0, false, -1, 6);
				}
				break;

			// Shows the same flight-credit price the 82 button charges, including the 30% markup
			// for entries that are not playable.
			case 82: { // Price from the second column, 30% more when the option is not available
				int price = 0;
				switch (P_CMainClass.sCurrentScr) {
				case 4:
					price = cSave.T_MISSION_DATA[cLevel.lev_sGameMissionId * 11 + 8];
					if (cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)) {
						price = cSave.T_PRICE[price * 2 + 1];
					} else {
						price = cSave.T_PRICE[price * 2 + 1] * 130 / 100;
					}
					break;

				case 5:
					price = cSave.T_PLANE_DATA[cLevel.lev_sPlayerEnumID * 10 + 7];
					if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2)) {
						price = cSave.T_PRICE[price * 2 + 1];
					} else {
						price = cSave.T_PRICE[price * 2 + 1] * 130 / 100;
					}
					break;
				}
				int half = T_CFontBitmap.Tfon_DisplayNumber(null, price, 0, 0, 0, false, -1, 7) >> 1;
				T_CFontBitmap.Tfon_DisplayNumber(_g, price, cWidgetManager.wm_sWidgets[_widgetId].mX - half,
						cWidgetManager.wm_sWidgets[_widgetId].mY - (T_CFontBitmap.Tfon_getFontHeight(7) >> 1), 0,
						false, -1, 7);
				break;
			}

			// Shows the aerocoin price from column 0, with no markup.
			case 81: { // Price from the first column
				int priceIndex = 0;
				switch (P_CMainClass.sCurrentScr) {
				case 4:
					priceIndex = cSave.T_MISSION_DATA[cLevel.lev_sGameMissionId * 11 + 8];
					break;

				case 5:
					priceIndex = cSave.T_PLANE_DATA[cLevel.lev_sPlayerEnumID * 10 + 7];
					break;
				}
				int price = cSave.T_PRICE[priceIndex * 2 + 0];
				int half = T_CFontBitmap.Tfon_DisplayNumber(null, price, 0, 0, 0, false, -1, 7) >> 1;
				T_CFontBitmap.Tfon_DisplayNumber(_g, price, cWidgetManager.wm_sWidgets[_widgetId].mX - half,
						cWidgetManager.wm_sWidgets[_widgetId].mY - (T_CFontBitmap.Tfon_getFontHeight(7) >> 1), 0,
						false, -1, 7);
				break;
			}

			case 96: // FastObjectToBuy
				cMenu.men_DisplayFastObject2Buy(_g, _widgetId);
				break;

			default:
				break;
			}
		}
	}

	// =========================================================================
	// Utils
	// =========================================================================

	public static void men_LaunchBuyOption(int _packId) {

		// With purchases enabled (feature bit 0x1000) and a pack id of 0 or more, requests the
		// product named by the fixed prefix plus the pack id.
		if ((P_CFeatures.feat_sFlags & 0x1000) != 0) {
			// ------------------------
			// Purchase option
			// ------------------------
			if (_packId >= 0) {
				String item = "pf_free_item" + _packId;
				MainApp.theApp.reqProd(item);
			}
		}
	}

	// =========================================================================
	// Credits the flight credits of the last purchased paying offers
	// =========================================================================
	public static void men_GiveFCOrdered() {
		// For each product id from the last purchases, finds the paying offer with that product
		// name and credits its amount in flight credits through a negative spend, action 1. It
		// scans the paying-offer count of entries from the first paying offer, so paying offers
		// are read as one consecutive block.
		if ((P_CFeatures.feat_sFlags & 0x1000) != 0) {
			String[] arg = P_CBillingRequest.dvaBrqGetLastPurchased();

			if (arg != null) {
				int first_item = men_GetIndexOf1stPayingOffer() * 10;
				int item_nb = men_GetPayingOfferNb();
				for (int u = 0; u < arg.length; u++) {
					int index_item = first_item;
					for (int v = 0; v < item_nb; v++, index_item += 10) {
						int step = cSave.T_OFFER[index_item + 3];
						String item = "pf_free_item" + step;

						if (arg[u].equals(item)) {
							int fc = cSave.T_OFFER[index_item + 1];
							men_Spend_FC_Money(-fc, 1);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Index of the first offer whose entry 5 is 1, or -1.
	 */
	public static int men_GetIndexOf1stPayingOffer() {
		int nb_offer = cSave.T_OFFER.length / 10;

		for (int j = 0, i = j; j < nb_offer; j++, i += 10) {
			if (cSave.T_OFFER[i + 5] == 1) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Number of offers whose entry 5 is 1.
	 */
	public static int men_GetPayingOfferNb() {
		int nb = 0;
		int nb_offer = cSave.T_OFFER.length / 10;
		for (int j = 0, i = j; j < nb_offer; j++, i += 10) {
			if (cSave.T_OFFER[i + 5] == 1) {
				nb++;
			}
		}
		return nb;
	}

	/**
	 * Counts the offers in one section (entry 0) that men_IsOfferToSkip does not hide; a section
	 * count of 0 hides the section header.
	 */
	public static int men_GetOfferNbPerSection(int _offerType) {
		int nb = 0;
		int nb_offer = cSave.T_OFFER.length / 10;
		for (int j = 0, i = j; j < nb_offer; j++, i += 10) {
			if (cSave.T_OFFER[i + 0] == _offerType) {
				if (!men_IsOfferToSkip(cSave.T_OFFER[i + 5])) {
					nb++;
				}
			}
		}
		return nb;
	}

	/**
	 * Draws why an entry is locked. The row's entry 9 (missions) or 8 (planes) points at a pair in
	 * T_UNLOCK_TABLE: a condition and its parameter. Tutorials use the mission row shifted by
	 * T_FEATURES[7]. An id of -1 draws nothing.
	 */
	public static void men_DisplayUnlockCondition(P_CGraphics _g, int _x, int _y, int _condType, int _condId) {
		int cond, cond_param;

		cond = -1;
		int id = cond;

		if (_condType == 1) // Mission
		{
			id = cSave.T_MISSION_DATA[_condId * 11 + 9];
		}

		else if (_condType == 2) // Plane
		{
			id = cSave.T_PLANE_DATA[_condId * 10 + 8];
		}

		else if (_condType == 5) // Mission shifted by T_FEATURES[7]
		{
			id = cSave.T_MISSION_DATA[(cSave.T_FEATURES[7]
					+ _condId)
					* 11 + 9];
		}

		if (id != -1) {
			id = id << 1;

			cond = cSave.T_UNLOCK_TABLE[id + 0];
			cond_param = cSave.T_UNLOCK_TABLE[id + 1];

			T_CFontBitmap.Tfon_SetTextAndRestoreEx(T_CMenu.Tmen_sStringData);
			// Condition 1 inserts a number into string 94, and condition 0 a mission name.
			// Condition 2 inserts the name of the quest whose gift matches the event. Condition 4
			// inserts a tutorial name into string 93 and is then drawn as condition 0. Other
			// conditions draw nothing.
			switch (cond) {
			case 1:
				T_CFontBitmap.Tfon_InsertValueOrString(cond + 93, "~1", cond_param, null, 0, 0, false, 430);
				break;

			case 0:
				String str;
				str = T_CFontBitmap.Tfon_GetStringEx(431, cond_param);
				T_CFontBitmap.Tfon_InsertValueOrString(cond + 93, "~1", 0, str, 0, str.length(), false, 430);
				break;

			case 2:
				int mode = cSave.sav_GetGiftForEvent(_condType, _condId);
				int questID = -1;

				int questSize = cSave.T_QUEST.length / 13;
				for (int i = 0; i < questSize; i++) {
					int offset = i * 13;
					if (cSave.T_QUEST[offset + 11] == mode) {
						questID = cSave.T_QUEST[offset + 0];
						break;
					}
				}
				str = T_CFontBitmap.Tfon_GetStringEx(437, questID);
				T_CFontBitmap.Tfon_InsertValueOrString(cond + 93, "~1", 0, str, 0, str.length(), false, 430);
				break;

			case 4:
				cond = 0;
				str = T_CFontBitmap.Tfon_GetStringEx(438, cond_param);
				T_CFontBitmap.Tfon_InsertValueOrString(93, "~1", 0, str, 0, str.length(), false, 430);
				break;

			default:
				return;
			}

			// Text 93 plus the condition, then text 108 below it except on screen 3.
			if (cond >= 0) {
				T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, cond + 93, _x, _y, 0, 0, 0, 1, 0, 3);

				if (P_CMainClass.sCurrentScr != 3) {

					T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 108, _x, _y + 32, 0, 0, 0, 1, 0, 6);
				}
			}
		}
	}

	// ------------------------------------------------------------------------
	// Initialize Custo
	// ------------------------------------------------------------------------
	static void men_InitCusto() {
		// Closed panel below the scene, with its first item selected, and one hidden upgrade
		// button per T_FEATURES[19] item. Touch stays off until the panel opens.
		men_sCustoStatus = 0;
		men_sCustoID = 0;
		men_sCustoPosY = T_CMisc.Tmis_SCENE_HEIGHT; // Below the screen
		men_sCustoFirstWidget = cWidgetManager.wm_sWidgetCounter + 1;
		for (int i = 0; i < cSave.T_FEATURES[19]; i++) {
			cWidgetManager.wm_addButton(148, cObjectManager.obm_sResAnims);
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = 93;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
		}
	}

	public static int getCustoStatus() {
		// Current upgrade panel step.
		return men_sCustoStatus;
	}

	public static int getCustoScrollOffsetX() {
		// Target scroll of the upgrade strip.
		return men_sCustoScrollOffsetX;
	}

	public static void setCustoScrollOffsetX(int widgetId) {
		// Scrolls the strip to a widget: index 3 past the first upgrade button gives -630.
		men_sCustoScrollOffsetX = -((cWidgetManager.wm_sWidgets[widgetId].mWidgetId - men_sCustoFirstWidget) * 210);
	}

	public static int getCustoCurrScrollOffsetX() {
		// Shown scroll of the upgrade strip; 0 means it rests on the first item.
		return men_sCustoCurrentScrollOffsetX;
	}

	// Status: 0 closed, 1 opening, 2 opened, 3 closing
	static void men_UpdateCusto(int _clickedWidget, boolean _update)
	{
		// Open panel: clamps the strip scroll. A click on an item scrolls to it, and a click on
		// the item already centred tries to buy it. The item is picked by -((offset - 105) / 210),
		// for example -315 gives 2 and -314 gives 1. The shown scroll is eased by halves.
		switch(men_sCustoStatus)
		{
			case 2:
				if ( men_sCustoScrollOffsetX >= 0 ) {
					men_sCustoScrollOffsetX = 0;
				}
				else if ( men_sCustoScrollOffsetX <= -cSave.T_FEATURES[19] * 210 ) {
					men_sCustoScrollOffsetX = -cSave.T_FEATURES[19] * 210;
				}
				if ( _clickedWidget != -1  && 
				 	cWidgetManager.wm_sWidgets[_clickedWidget].mBhv >= cSave.T_FEATURES[17] &&
					cWidgetManager.wm_sWidgets[_clickedWidget].mBhv <= cSave.T_FEATURES[18] ) {
					// First click scrolls to the item, a click on the centered item tries to buy it
					if ( men_sCustoScrollOffsetX == men_sCustoCurrentScrollOffsetX ) {
						men_sCustoScrollOffsetX = -( cWidgetManager.wm_sWidgets[_clickedWidget].mWidgetId - men_sCustoFirstWidget ) * 210 ;
						if ( men_sCustoCurrentScrollOffsetX== -( cWidgetManager.wm_sWidgets[_clickedWidget].mWidgetId - men_sCustoFirstWidget ) * 210 ) {
							men_CustoTryBuy(_clickedWidget);
						}
					}	
					_update = true;
				}
				
				if ( _update ) {
					men_sCustoID = -( ( men_sCustoScrollOffsetX - 105 ) / 210 );
								
					if ( men_sCustoID < 0 ) {
						men_sCustoID = 0;
					}		
					else if ( men_sCustoID >= cSave.T_FEATURES[19] ) {
						men_sCustoID = cSave.T_FEATURES[19] -1;					
					}
				}
				else {
					men_sCustoScrollOffsetX = -(men_sCustoID * 210 );
				}
				if( P_CMath.dvaAbs( men_sCustoScrollOffsetX - men_sCustoCurrentScrollOffsetX ) <= 1  ) {
					men_sCustoCurrentScrollOffsetX = men_sCustoScrollOffsetX;
				}
				else {
					men_sCustoCurrentScrollOffsetX = ( men_sCustoScrollOffsetX + men_sCustoCurrentScrollOffsetX ) >> 1;
				}
				break;
	
			// Opening: every item takes touches and gets behaviour 93 if it has an aerocoin price,
			// otherwise 94. The panel rises halfway each tick toward 300 above the bottom. From
			// scene height 480 it reaches 181 after eight ticks, and the step then opens it.
			case 1:
			{
				men_sCustoID = 0;
				int planeoffset = cLevel.lev_sPlayerEnumID * 40;
				for (int i = 0; i < cSave.T_FEATURES[19]; i++)
				{
					cWidgetManager.wm_sWidgets[men_sCustoFirstWidget + i].mTestTouch = true;
					int tmp = cSave.T_PLANE_UPGRADE_LIST[planeoffset + 1];
					if (cSave.T_PRICE[tmp * 2] != -1)
						((cWidgetButton) cWidgetManager.wm_sWidgets[men_sCustoFirstWidget + i]).mBhv = 93;
					else
						((cWidgetButton) cWidgetManager.wm_sWidgets[men_sCustoFirstWidget + i]).mBhv = 94;
					planeoffset += 2;
				}
				men_sCustoPosY = (	men_sCustoPosY + (T_CMisc.Tmis_SCENE_HEIGHT - 300 ) ) >> 1;
				if(P_CMath.dvaAbs(men_sCustoPosY- (T_CMisc.Tmis_SCENE_HEIGHT - 300 ))<=1)
				{
					men_sCustoStatus=2;					
				}
				break;
			}

			// Closing: the panel drops halfway each tick toward the scene height, then closes and
			// refreshes the hangar buttons it was hiding.
			case 3:
				men_sCustoPosY=	(men_sCustoPosY + T_CMisc.Tmis_SCENE_HEIGHT	) >>1;
				if(P_CMath.dvaAbs(men_sCustoPosY-T_CMisc.Tmis_SCENE_HEIGHT)<=1)
				{
					men_sCustoStatus=0;
					men_Update_Hangar(-1,true,false);
				}
				break;

			default:
				break;
		}
	}

	
	/**
	 * Buys the selected upgrade if not owned. Behaviour 93 pays in aerocoins from column 0 and 94
	 * in flight credits from column 1. The price index is at entry 1 of the pair at plane * 40 +
	 * item * 2. A short balance opens the shop at section 4 or 1; otherwise the bonus is set, paid
	 * and counted for quests.
	 */
	static void men_CustoTryBuy(int _clickedWidget)
	{
		int aerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
		int flightCredit = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,95);

		if(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv == 93)
		{
			if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,men_sCustoID)==false)
			{
				//aerocoins
				int param=( (cLevel.lev_sPlayerEnumID * 40) + (men_sCustoID*2) );
				int price=cSave.T_PLANE_UPGRADE_LIST[param +1];
				price=cSave.T_PRICE[(price*2)+0];
				if(price>aerocoins) {//money missing
					men_OfferGoToBuy(4);
				}
				else {//set bonus
					cSave.sav_SetBonus(cLevel.lev_sPlayerEnumID,men_sCustoID);
					men_Spend_AC_Money(price, 2);
					men_UserTimerTickOnWidgets(-1,-1,-1, true,false);
					G_CSfx.__Gsfx_SetSfx(32, 70);
					men_UpdateQuestProgress(15, 1, cLevel.lev_sPlayerEnumID);
				}
			}
		}
		else {
			if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,men_sCustoID)==false)
			{
				//flight credit
				int param=( (cLevel.lev_sPlayerEnumID * 40) + (men_sCustoID*2) );
				int price=cSave.T_PLANE_UPGRADE_LIST[param +1];
				price=cSave.T_PRICE[(price*2)+1];
				if(price>flightCredit) {//money missing
					men_OfferGoToBuy(1);
				}
				else {//set bonus
					cSave.sav_SetBonus(cLevel.lev_sPlayerEnumID,men_sCustoID);
					men_Spend_FC_Money(price, 2);
					men_UserTimerTickOnWidgets(-1,-1,-1, true,false);
					G_CSfx.__Gsfx_SetSfx(32, 70);	
					men_UpdateQuestProgress(15, 1, cLevel.lev_sPlayerEnumID);
				}
			}
		}
	}

	/**
	 * Three stats with their icons and labels, stat 0 scaled by 10. For a plane with option 1 and
	 * an unowned selected upgrade, the upgrade's gains move beside the stats. Then one icon per
	 * bit of the plane's option mask from 0 to 6, white when that option is set and grey when not,
	 * 40 apart.
	 */
	static void men_Display_PlaneInfo(P_CGraphics _g)
	{
		int x = (T_CMisc.Tmis_SCENE_WIDTH - (T_CMisc.Tmis_SCENE_WIDTH>>1)) >> 1;
		int y=men_sCustoPosY;

		x+=50;
		y+=50;

		int i,anim;

		
		for(i=0;i<3;i++)
		{	
			if(i==0)
				anim=2864+155;
			else if(i==1)
				anim=2864+145;
			else
				anim=2864+135;
			
			T_CMisc.Tmis_DrawSprites(_g,
			T_CMisc.Tmis_SCENE_POS_X+x+8,
			T_CMisc.Tmis_SCENE_POS_Y+y,
			anim,
			0,
			-1,
			true,
			0,
			(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
		
			T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,430,50+i,		x,y-66,0,0,0,1,0,6);

			int tmp =cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID,i);
			if(i==0)
				tmp*=10;
			int tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,tmp,0,0,0, false,-1,6);
			tmpx >>= 1;
			T_CFontBitmap.Tfon_DisplayNumber(_g,
					tmp,
					x-tmpx,
					y-8-((T_CFontBitmap.Tfon_getFontHeight(5)-T_CFontBitmap.Tfon_getAscenderHeight(5))>>1),
					0,false,-1,6);


			//upgrades
			if(cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1))
			{
				if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,men_sCustoID)==false)
				{

					int planeoffset = cLevel.lev_sPlayerEnumID * 40 ;
					int objindex =cSave.T_PLANE_UPGRADE_LIST[(men_sCustoID*2)+planeoffset+0];
					objindex *=5;
					if( cSave.T_UPGRADE_OBJECT_DATA[objindex+0] > 0 && i==0)
					{
						tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,cSave.T_UPGRADE_OBJECT_DATA[objindex+0]*10,0,0,
								0, false, -1, 0) >> 1;

						T_CFontBitmap.Tfon_DrawChar(_g,'+',x-tmpx-20,
								y + P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
								0, -1, true);
						T_CFontBitmap.Tfon_DisplayNumber(_g,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+0]*10,
							x-tmpx,
							y-P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
							0, false,-1, 0);
					}
					if( cSave.T_UPGRADE_OBJECT_DATA[objindex+1] > 0 && i==1)
					{
						tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+1]
							,0,
							0,0, false, -1, 0) >> 1;

						T_CFontBitmap.Tfon_DrawChar(_g,'+',x-tmpx-20,
												y + P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
												0, -1, true);

						T_CFontBitmap.Tfon_DisplayNumber(_g,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+1],
							x-tmpx,
							y-P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
							0,
							false,-1, 0);
					}
					if( cSave.T_UPGRADE_OBJECT_DATA[objindex+2] > 0   && i==2 )
					{
						tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+2],
							0, 0,
							0, false, -1, 0) >> 1;
						T_CFontBitmap.Tfon_DrawChar(_g,'+',x-tmpx-20,
								y + P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
								0, -1, true);

						T_CFontBitmap.Tfon_DisplayNumber(_g,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+2],
							x-tmpx,
							y-P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
							0, false,-1, 0);
					}
				}
			}
			x+=100;
		}
	
		int thisPlaneOptionNb=cSave.sav_GetMaxLevelOfParam(cLevel.lev_sPlayerEnumID,3);
		int Availableoption=cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID,3);
		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,
			430,
			107,
			x,y-66,
			0,
			0,0,1,0,6);
	
		for(i=0;i<=6;i++)
		{
			if(((1<<i) & thisPlaneOptionNb)!=0)
			{
				int tmp=4;	
				cObjectManager.obm_sResParams[ 4]= 0xC000;	
				cObjectManager.obm_sResParams[ 5]= 0xC000;	
				if(((1<<i) & Availableoption)!=0)
				{
					cObjectManager.obm_sResParams[0]= 0xffffffff;	
					cObjectManager.obm_sResParams[1]= 0xffffffff;	
					cObjectManager.obm_sResParams[2]= 0xffffffff;	
					cObjectManager.obm_sResParams[3]= 0xffffffff;	

					T_CMisc.Tmis_DrawSprites(_g,					
						(x),
						(y) ,
						2864, 
						(i+18), 
						-1, 
						true, 
						0, 
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]), 
						cObjectManager.obm_sResParams,
						0,
						null,
						0,
						cObjectManager.obm_sResParams,
						tmp
					);
				}
				else
				{
					// Greyed out when the option is not available yet
					cObjectManager.obm_sResParams[0]= 0xFF808080;	
					cObjectManager.obm_sResParams[1]= 0xFF808080;	
					cObjectManager.obm_sResParams[2]= 0xFF808080;	
					cObjectManager.obm_sResParams[3]= 0xFF808080;	
					
					T_CMisc.Tmis_DrawSprites(_g,					
						(x),
						(y) ,
						2864, 
						(i+18), 
						-1, 
						true, 
						0, 
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]), 
						cObjectManager.obm_sResParams,
						0,
						null,
						0,
						cObjectManager.obm_sResParams,
						tmp);
				}
				x+=40;
			}

		}	
		
	}

	

	
	/**
	 * Nothing while closed. A plane without option 1 gets only the info panel. Otherwise the
	 * framed panels, plane info and upgrade strip are drawn, items 210 apart from the centre plus
	 * the shown scroll and culled outside the scene.
	 */
	static void men_Display_Custo(P_CGraphics _g)
	{
		if(men_sCustoStatus==0)
			return;

		int h,w,x,y;
		
		//Aerospike Panel
		w= T_CMisc.Tmis_SCENE_WIDTH>>1;
		h=100;
		x=(T_CMisc.Tmis_SCENE_WIDTH - w)>>1;
		y=men_sCustoPosY;
		
		if(cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1))
		{
			//Panel
			P_CGraphics.dvaFillRectColor(_g,x,y,w,h,
					-16777216,-16777216,-16777216,-16777216);
			
			//Panel infos
			y+=100;
			w=T_CMisc.Tmis_SCENE_WIDTH;
			h=200;
			
			P_CGraphics.dvaFillRectColor(_g,0,y,w,h,
					-16777216,-16777216,-16777216,-16777216);
			
			
			//Panel infos 2nd border
			P_CGraphics.dvaFillRectColor(_g,0,y+2,w,h,-1,
					-1,-1,-1);
			
			//Panel infos 1st border
			P_CGraphics.dvaFillRectColor(_g,0,y+4,w,h,-4275746,
					-1379845,-1379845,-4275746);
			
		
			//Aerospike Panel

			w= T_CMisc.Tmis_SCENE_WIDTH>>1;
			h=100;
			x=(T_CMisc.Tmis_SCENE_WIDTH - w)>>1;
			y=men_sCustoPosY;
				
			//Panel
			P_CGraphics.dvaFillRectColor(_g,x+2,y+2,w-4,h,-1,
					-1,-1,-1);
			
			//Panel 2nd border
			P_CGraphics.dvaFillRectColor(_g,x+4,y+4,w-8,98,-16777216,-12699811,
					-12699811,-16777216);
			
			//Aerospike Info
			men_Display_PlaneInfo(_g);
			
			
			x=(T_CMisc.Tmis_SCENE_WIDTH>>1)+men_sCustoCurrentScrollOffsetX;
			int planeoffset=cLevel.lev_sPlayerEnumID*40;
			int curobj=0;
			
			y+=100;
			int ytext=y+100+26;
			
			w=200;
			h=200;
			
			P_CGraphics.dvaFillRectColor(_g,(T_CMisc.Tmis_SCENE_WIDTH-w)>>1,y+2,w,h,
					-65794,-919812,-919812,
					-65794);
			
			P_CGraphics.dvaFillRectColor(_g,((T_CMisc.Tmis_SCENE_WIDTH-280)>>1) - 4,y-12,288,30,
				-1379845,-1,-1,-1379845);
			
			P_CGraphics.dvaFillRectColor(_g,(T_CMisc.Tmis_SCENE_WIDTH-280)>>1,y-8,280,22,
					-16777216,-12699811,-12699811,-16777216);
			y+=8;

			//Aerospike Bonus Panel
			for(int i=men_sCustoFirstWidget;i<men_sCustoFirstWidget+cSave.T_FEATURES[19];i++)
			{
				if(  x+200 >= 0  &&   x-200<=T_CMisc.Tmis_SCENE_WIDTH )
				{
					
					
					cWidgetButton btn = ((cWidgetButton) (cWidgetManager.wm_sWidgets[i]));

					planeoffset=cLevel.lev_sPlayerEnumID*40 ;	
					int objindex = cSave.T_PLANE_UPGRADE_LIST[((i-men_sCustoFirstWidget)*2)+planeoffset+0];
					int price     = cSave.T_PLANE_UPGRADE_LIST[((i-men_sCustoFirstWidget)*2)+planeoffset+1];
					int frameindex=cSave.T_UPGRADE_OBJECT_DATA[(objindex*5) +4];

					boolean fuel=false,missile=false,hplife=false;
					int tmp;
					
							// Button look comes from which stats the upgrade raises: fuel, missile
							// and life pick one of 136 and 148 to 153.
							tmp=(objindex*5);
							if(cSave.T_UPGRADE_OBJECT_DATA[tmp +0] > 0)
								fuel=true;
							if(cSave.T_UPGRADE_OBJECT_DATA[tmp +1] > 0)
								missile=true;	
							if(cSave.T_UPGRADE_OBJECT_DATA[tmp +2] > 0)
								hplife=true;	

								// Button look depends on which stats the upgrade improves
								if(fuel)
								{
									if(missile)
									{
										tmp=151;
									}
									else if(hplife)
									{
										tmp=153;
									}
									else
									{
										tmp=150;
									}
								}
								else if(missile)
								{
									if(hplife)
										tmp=152;
									else
										tmp=148;
								}
								else if(hplife)
									tmp=149;
								else
									tmp=136;

						//Item Bonus Panel		
						btn.initButton(tmp, T_CMenu.Tmen_sAnimList );
						btn.putButton(_g, 0, x, y+12, 0, 0, (cPopUpManager.pop_sPopupNb==0 ? cWidgetManager.wm_sWidgetRects : null));
						
					T_CMisc.Tmis_DrawSprites(_g,
						T_CMisc.Tmis_SCENE_POS_X+x,
						T_CMisc.Tmis_SCENE_POS_Y+y+50+50-22 ,
						2864, 
						frameindex, 
						-1, 
						true, 
						0, 
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
					
					//Upgrade powerup id
					if(men_sCustoID==(i-men_sCustoFirstWidget))
					{
						curobj=objindex;
					}

					// An unowned item shows its price with the currency that defines its
					// behaviour: aerocoins when column 0 is not -1, otherwise flight credits. An
					// owned item shows a mark instead.
					if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,i-men_sCustoFirstWidget)==false)
					{
						if(cSave.T_PRICE[(price*2)+0]!=-1)
						{
							price=cSave.T_PRICE[(price*2)+0];
							frameindex=0;//aerocoin frame
							btn.mBhv=
									cSave.T_FEATURES[17];
						}
						else
						{
							price=cSave.T_PRICE[(price*2)+1];
							frameindex=1;//flight credit

							btn.mBhv=
									cSave.T_FEATURES[18];

						}

						T_CMisc.Tmis_DrawSprites(_g,
							T_CMisc.Tmis_SCENE_POS_X+x +50,
							T_CMisc.Tmis_SCENE_POS_Y+ytext+16 ,
							3029,
							frameindex, 
							-1, 
							true, 
							0, 
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));

						tmp=T_CFontBitmap.Tfon_DisplayNumber(null,price,0,0,0,false,-1,6);

					T_CFontBitmap.Tfon_DisplayNumber(_g,
						price,
						x+50-tmp-4,
						ytext,
						0,
						false,
						-1,
						6);
					

					}
					else
					{
						T_CMisc.Tmis_DrawSprites(_g,
							x,
							y+64 ,
							806,
							0, 
							-1, 
							true, 
							0, 
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));
					}
					
					
				}
				planeoffset+=2;	
				x+=210;	
			}
			
			T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,
					428,
					curobj,
					T_CMisc.Tmis_SCENE_WIDTH>>1,
					y-24,
					0,
					0,0,1,0,6);
		}
		else {//first Info
			//Panel
			P_CGraphics.dvaFillRectColor(_g,x,y,w,h,
					-16777216,-16777216,-16777216,-16777216);

			//Panel 2nd border
			P_CGraphics.dvaFillRectColor(_g,x+2,y+2,w-4,96,-1,
					-1,-1,-1);
			
			//Panel 1st border
			P_CGraphics.dvaFillRectColor(_g,x+4,y+4,w-8,92,-4275746,-1379845,
					-1379845,-4275746);
			men_Display_PlaneInfo(_g);
		}
	}

		
	static void men_InitObject2Buy()
	{
		// Picks an item only once save byte 12 is above 3, then loads the data its picture needs.
		// The widget starts off-screen and gets the art for its money type, then the phase is 1 to
		// slide in. With no item the widget is hidden and the phase is 0.
		if(cSave.sav_sSlot[12] > 0x03)
		{
			men_getObject2Buy();
		}
		else
		{
			men_sObj2BuyId = -1;
			men_sObj2BuyPhase = 0; 
		}
		
		if(men_sObj2BuyId != -1)
		{
			switch(men_sObj2BuyType)
			{
				case 0:
						
					int gamedata = cSave.T_PLANE_DATA[(men_sObj2BuyId*10)+0]; 
					cObjectManager.obm_LoadGamedata(gamedata, gamedata, 0);
					break;
				case 1:
					
					gamedata = cSave.T_PLANE_DATA[(men_sObj2BuyPlaneId*10)+0]; 
					cObjectManager.obm_LoadGamedata(gamedata, gamedata, 0);
					cObjectManager.obm_LoadGamedata(14, 14, 0);
					
					break;
				case 2:
					cObjectManager.obm_LoadGamedata(15, 15, 0);
					break;
			}
			
			for(int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
			{
				if(cWidgetManager.wm_sWidgets[i].mBhv == 96)
				{
					cWidgetManager.wm_sWidgets[i].mX = T_CMisc.Tmis_SCENE_HEIGHT + 300;
					if(men_sObj2MoneyType != 0)
					{
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).initButton(146, T_CMenu.Tmen_sAnimList);
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mBhv = 96;
					}
					else
					{
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).initButton(147, T_CMenu.Tmen_sAnimList);
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mBhv = 96;
					}
				}
			}
			
			men_sObj2BuyPhase = 1; 
		}
		else
		{
			for(int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
			{
				if(cWidgetManager.wm_sWidgets[i].mBhv == 96)
				{
					cWidgetManager.wm_sWidgets[i].enableDisplay(false);
				}
			}
			
			men_sObj2BuyPhase = 0;
		}
	}

	
	static void men_UpdateObject2Buy()
	{
		// Phase 1 moves x halfway toward 180 left of the right edge and becomes 2 within a pixel
		// of it. Phase 3 moves halfway toward 216 past the edge and becomes 0 there. Phase 0
		// clears the item.
		for(int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
		{
			if(cWidgetManager.wm_sWidgets[i].mBhv == 96)
			{
				switch(men_sObj2BuyPhase)
				{
					case 0:
						
						men_sObj2BuyPrice = -1;
						men_sObj2BuyType = -1;
						men_sObj2BuyId = -1;
						men_sObj2BuyPlaneId = -1;
						men_sObj2MoneyType = -1;
						
						break;
					case 1:
						
						cWidgetManager.wm_sWidgets[i].mX += ((T_CMisc.Tmis_SCENE_WIDTH - 180) - cWidgetManager.wm_sWidgets[i].mX) >> 1;
						
						if(cWidgetManager.wm_sWidgets[i].mX > T_CMisc.Tmis_SCENE_WIDTH-181 && cWidgetManager.wm_sWidgets[i].mX < T_CMisc.Tmis_SCENE_WIDTH-179)
						{
							cWidgetManager.wm_sWidgets[i].mX = T_CMisc.Tmis_SCENE_WIDTH - 180;
							men_sObj2BuyPhase = 2;
						}
						break;
					
					case 3:

						cWidgetManager.wm_sWidgets[i].mX += ((T_CMisc.Tmis_SCENE_WIDTH + 216) - cWidgetManager.wm_sWidgets[i].mX) >> 1;
						
						if(cWidgetManager.wm_sWidgets[i].mX > T_CMisc.Tmis_SCENE_WIDTH+215 && cWidgetManager.wm_sWidgets[i].mX < T_CMisc.Tmis_SCENE_WIDTH+217)
						{
							cWidgetManager.wm_sWidgets[i].mX = T_CMisc.Tmis_SCENE_WIDTH + 216;
							men_sObj2BuyPhase = 0;
						}
						break;
						
				}
			}
		}
	}

	
	
	static void men_TryBuyCurrentObject()
	{
		// Buys the item if the matching balance covers it: type 0 sets plane option 1, type 1 sets
		// an upgrade, type 2 sets mission option 1. A short balance opens the shop at section 1 or
		// 4. In both cases the widget slides out.
		if(men_sObj2BuyId != -1)
		{
			//------ Try buy it
			
			int peanut = 	T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
			int money = 	T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
			
			int menfrom; 
			
			if(men_sObj2MoneyType == 0)
			{
				peanut = money;
				menfrom = 1;
			}
			else
			{
				menfrom = 4;
			}
			
			if(men_sObj2BuyPrice > peanut)
			{
				men_OfferGoToBuy(menfrom);
			}
			else
			{
				switch(men_sObj2BuyType)
				{
					case 0:
						cSave.sav_SetPlaneOption(men_sObj2BuyId, 1, true);
						break;
					case 1:
						// 1 eme argument id plane : second , le upgrade object 
						cSave.sav_SetBonus(men_sObj2BuyPlaneId, men_sObj2BuyId);
						men_UpdateQuestProgress(15, 1, men_sObj2BuyPlaneId);
						break;
					case 2:
						cSave.sav_SetMissionOption(men_sObj2BuyId, 1, true);
						break;
					default:
						break;
				}
				
				if(men_sObj2MoneyType == 0)
				{
					men_Spend_FC_Money(men_sObj2BuyPrice, 2);
				}
				else
				{
					men_Spend_AC_Money(men_sObj2BuyPrice, 2);
				}
				
				G_CSfx.__Gsfx_SetSfx(32, 70);
			}
			
			men_sObj2BuyPhase = 3;
		}
	}

	
	/**
	 * Looks first in flight credits, then in aerocoins, for the first affordable item with a
	 * positive price. It checks playable planes without option 1, then unowned upgrades of ready
	 * planes, then, when save int 66 has bit 2, playable missions not yet completed. Each field
	 * stays -1 when nothing is found.
	 */
	static void men_getObject2Buy()
	{
		//=== find something to buy in order to display it in the main menu
		
		int price;
		boolean succed = false; 
		
		men_sObj2BuyPrice = -1;
		men_sObj2BuyType = -1;
		men_sObj2BuyId = -1;
		men_sObj2BuyPlaneId = -1;
		men_sObj2MoneyType = -1;
		price = -1;
		

		int peanut = 	T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		int money = 	T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
		int i;
		
		i=-1;
		
		for(int moneyloop=0;moneyloop<2;moneyloop++)
		{
			//------ Check if we are able to buy something in order to display the item in the shop 
			int peanutloop;
			
			if(moneyloop == 0)
			{
				 peanutloop = peanut;
			}
			else
			{
				peanutloop = money;
			}
			
			for(int looptogether =0;looptogether < 3;looptogether++)
			{
				switch(looptogether)
				{
					case 0:
						//--- plane loops
						
						for(i=0;i<cSave.sav_sSlot[10];i++)
						{
							if(!cSave.sav_IsPlaneOptionAvailable(i, 1))
							{
								if(cSave.sav_IsPlaneOptionAvailable(i, 2))
								{
									price = cSave.T_PLANE_DATA[i*10+7];
									
									if(price >= 0)
									{
										price = men_GetPrice(price, moneyloop);
										
										if(price >0 && price <= peanutloop)
										{
											succed = true;
											break;
										}
									}
									
								}
							}
							
							
						}
						break;
					case 1:

						for(int j=0;j<cSave.sav_sSlot[10];j++)
						{
							if(cSave.sav_IsPlaneOptionAvailable(j, 1) && cSave.sav_IsPlaneOptionAvailable(j, 2))
							{
								//--- so we are able to find something to buy 
								
								for(i=0;i<cSave.T_FEATURES[19];i++)
								{
									if(!cSave.sav_IsBonusAvailable(j, i))
									{
										
										int offset = (j*40)+(i*2);
										price = cSave.T_PLANE_UPGRADE_LIST[offset+1];
										
										if(price >= 0)
										{
											price = men_GetPrice(price, moneyloop);
											
											if(price >0 && price <= peanutloop)
											{
												men_sObj2BuyPlaneId = j;
												succed = true;
												break;
											}
										}
										
									}
									
								}
								
								if(succed)
								{
									break;
								}
							}
						}
						
						break;
					case 2:
						
						if((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66) & 2) == 0) 
						{
							break;
						}
						
						//-------- mission
						for(i=0;i<cSave.T_FEATURES[6];i++)
						{
							if(!cSave.sav_IsMissionOptionAvailable(i, 1))
							{
								if(cSave.sav_IsMissionOptionAvailable(i, 2))
								{
									price = cSave.T_MISSION_DATA[i*11+8];
									
									if(price >= 0)
									{
										price = men_GetPrice(price, moneyloop);
										
										if(price >0 && price <= peanutloop)
										{
											succed = true;
											break;
										}
									}
								}
							}
						}
						break;
				}
				
				if(succed)
				{
					men_sObj2BuyId = i;
					men_sObj2BuyType = looptogether;
					men_sObj2BuyPrice = price;
					men_sObj2MoneyType = moneyloop;
					return;
				}
			}
		}
	}

	
	/**
	 * Draws the item's picture (the plane, the upgrade icon, or the mission art from
	 * T_WIDGET_PARAMS), a small plane for upgrades, then the price centred 56 below and the name
	 * 176 above. Font 1 is used for flight credits and 0 for aerocoins.
	 */
	static void men_DisplayFastObject2Buy(P_CGraphics _g, int _widgetId)
	{
		int offsetFx = 4;
		int txtrsc = 0;
		
		if(men_sObj2BuyId != -1)
		{
			int x =  cWidgetManager.wm_sWidgets[_widgetId].mX ;
			int y =  cWidgetManager.wm_sWidgets[_widgetId].mY ;
			int anim = 0;
			int frame = 0 ;
			int gamedata = 0;
			int txtindex = 0;
			
			int font = 0;
			
			
			if(men_sObj2MoneyType != 0)
			{
				font = 0;
			}
			else
			{
				font = 1;
			}
			
			switch(men_sObj2BuyType)
			{
				case 0:

					cObjectManager.obm_sResParams[4] = 65536;
					cObjectManager.obm_sResParams[5] = 65536;
					
					int offsetanim = men_sObj2BuyId*10; 
					
					anim = cSave.T_PLANE_DATA[offsetanim+1]; 
					
					gamedata = cSave.T_PLANE_DATA[offsetanim+0];
					frame = 0;
					txtrsc = 435;
					
					txtindex = men_sObj2BuyId;
					
					break;
				case 1:
					cObjectManager.obm_sResParams[4] = 0x14000;
					cObjectManager.obm_sResParams[5] = 0x14000;
					
					x += 0;
					y += 0;
					
					offsetanim = (men_sObj2BuyPlaneId*40)+men_sObj2BuyId*2;
					
					txtindex = cSave.T_PLANE_UPGRADE_LIST[offsetanim+0];
					
					frame = cSave.T_UPGRADE_OBJECT_DATA[txtindex*5+4];
					anim = 2864;
					gamedata = 14;
					txtrsc = 428;
					
					break;
				case 2:
					
					cObjectManager.obm_sResParams[4] = 0x04000;
					cObjectManager.obm_sResParams[5] = 0x04000;
					
					offsetanim = (men_sObj2BuyId + 33) * 10 + 4;

					anim =    cWidgetManager.T_WIDGET_PARAMS[offsetanim+1];
					gamedata = cWidgetManager.T_WIDGET_PARAMS[offsetanim+0];
					
					frame = 0;
					txtrsc = 431;
					
					txtindex = men_sObj2BuyId;
					
					break;
			}
			
			 T_CMisc.Tmis_DrawSprites(_g, x, y, 
					  				  anim, frame, -1, true, 0,  
					  				  (byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[gamedata]), 
					 				  null, 0, null, 0,
					  				  cObjectManager.obm_sResParams,
					  				  offsetFx);
			 
			 if(men_sObj2BuyPlaneId != -1)
			 {
				cObjectManager.obm_sResParams[4] = 65536;
				cObjectManager.obm_sResParams[5] = 65536;
				 
				 int offsetanim = men_sObj2BuyPlaneId*10; 
				 
				 cObjectManager.obm_sResParams[4] = 0x0b333;
				 cObjectManager.obm_sResParams[5] = 0x0b333;
				 
				 T_CMisc.Tmis_DrawSprites(_g, x + 64, y + 48, 
						 cSave.T_PLANE_DATA[offsetanim+1], 0, -1, true, 0,  
						 			(byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[cSave.T_PLANE_DATA[offsetanim+0]]), 
						 			null, 0, null, 0,
						 			cObjectManager.obm_sResParams,
						 			offsetFx);
				 
			 } 
			 
			 int currwidth = T_CFontBitmap.Tfon_DisplayNumber(null, men_sObj2BuyPrice, 0, 0, 0, false, -1, font);
			 
			 currwidth >>= 1; 
			 
			 T_CFontBitmap.Tfon_DisplayNumber(_g,  men_sObj2BuyPrice, cWidgetManager.wm_sWidgets[_widgetId].mX - currwidth, cWidgetManager.wm_sWidgets[_widgetId].mY + 56, 0, false, -1, font);
			 
			 T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, txtrsc, txtindex, cWidgetManager.wm_sWidgets[_widgetId].mX , cWidgetManager.wm_sWidgets[_widgetId].mY - 176, 0, 0, 0, 1, 0, 6);
			 
		}
	}

	/**
	 * Money type 0 reads column 1 (flight credits), any other value column 0 (aerocoins): price
	 * index 4 reads T_PRICE[9] or T_PRICE[8].
	 */
	static int men_GetPrice(int _price, int _moneytype)
	{
		if(_moneytype == 0)
		{
			return cSave.T_PRICE[_price*2+1];
		}
		else
		{
			return cSave.T_PRICE[_price*2+0];
		}
	}

	/**
	 * Shows texts 100 and 103, the promo code centred at y 240, then text 104.
	 */
	static void men_Display_FriendCode(P_CGraphics _g)
	{
		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 100, T_CMisc.Tmis_SCENE_WIDTH >> 1, 100, 0, 0, 0, 1, 0, 4);

		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 103, T_CMisc.Tmis_SCENE_WIDTH >> 1, 200, 0, 0, 0, 1, 0, 7);

		String strCode = P_CHttpClientManager.dvaGetCodePromo();
		// No code shows until the server gives one; it is asked again at the next paint.
		if (strCode == null) strCode = "";

		int size = T_CFontBitmap.Tfon_getWidth(0, strCode);

		T_CFontBitmap.Tfon_DrawString(_g, strCode, 0, strCode.length(), (T_CMisc.Tmis_SCENE_WIDTH >> 1) - (size >> 1), 240, 0);

		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 104, T_CMisc.Tmis_SCENE_WIDTH >> 1, 360, 0, 0, 0, 1, 0, 6);

	}
}
