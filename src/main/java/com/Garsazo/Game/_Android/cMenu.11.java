package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cAnalyticsManager;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.P_CBillingRequest;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cMenu implements iMenu, iPopUpManager {

	// =========================================================================
	// Attributes
	// =========================================================================

	static int men_sFC;

	static int men_sAerocoins;

	static int men_sCustoPosY;
	public static int men_sCustoStatus;
	public static int men_sCustoID;
	static int men_sCustoFirstWidget;

	static int men_sCustoScrollOffsetX;
	static int men_sCustoCurrentScrollOffsetX;

	// =========================================================================
	// Spend Flight Credit currency
	// =========================================================================
	public static void men_Spend_FC_Money(int _price, int _action) {
		int fc = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		fc -= _price;
		// Only the upper bound is clamped: a negative price credits currency, and the stored value
		// is capped at 1,999,999,999.
		if (fc >= 2000000000) // Overflow check.
		{
			fc = 1999999999;
		}
		T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 95, fc);
		// Only real spending (positive price) adds to the total spent in slot 82 and to quest 17;
		// credits do not.
		if (_price > 0) {
			int fc_acc = T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 82);
			T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 82, fc_acc + _price);
			men_UpdateQuestProgress(17, _price, 0);
		}

		if (_price != 0) {
			// Analytics always receives the magnitude, so a credit of -500 is reported as 500; an
			// unknown action reports nothing.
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
		if (_widgetId > -1 && (cWidgetManager.wm_sWidgets[_widgetId].mFlags & 2) != 0
				&& cWidgetManager.wm_sWidgets[_widgetId].mType == 9) {
			switch (cWidgetManager.wm_sWidgets[_widgetId].mBhv) {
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
					// On screen 4 the text sits 14 pixels below the widget instead of 64.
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
				int diff = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91) - men_sAerocoins;
				// Moves a fifth of the remaining gap per paint, at least one unit: a gap of 23
				// steps by 4, while a gap of 3 or -3 steps by 1 or -1.
				int incr = diff / 5;
				if (incr <= 1 && diff > 0) {
					incr = 1;
				} else if (incr >= -1 && diff < 0) {
					incr = -1;
				}
				men_sAerocoins += incr;
				// This call's returned width is used to right-align the number 16 pixels left of
				// the hotspot's upper 16 bits.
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
				P_CImage img = cFacebookManager.fbm_sFriendsList[0].mPicture;
				if (img != null) {
					// Ambient zoom is turned off only while the picture is drawn and restored
					// right after, so it keeps its normal state for other draws.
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
					// Clears bit 29 of the flags and keeps all other bits.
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
				// Bit 4 takes priority over bit 1, and bit 1 over bit 2; with none set nothing is
				// drawn.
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

			case 34:
			case 1:
			case 2:
			case 3:
			case 5: // Arrow above the button
				// The arrow appears only when the button colour is exactly 0xFF000000.
				if (((cWidgetButton) cWidgetManager.wm_sWidgets[_widgetId]).mColor == -16777216) {
					T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + cWidgetManager.wm_sWidgets[_widgetId].mX,
							T_CMisc.Tmis_SCENE_POS_Y + cWidgetManager.wm_sWidgets[_widgetId].mY - 32, 1170, 0, -1,
							true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
				}
				break;

			case 89: // Gift value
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

			case 82: { // Price from the second column, 30% more when the option is not available
				int price = 0;
				switch (P_CMainClass.sCurrentScr) {
				case 4:
					price = cSave.T_MISSION_DATA[cLevel.lev_sGameMissionId * 11 + 8];
					if (cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)) {
						price = cSave.T_PRICE[price * 2 + 1];
					} else {
						// Integer maths truncates: 100 gives 130, 15 gives 19.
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

			case 81: { // Price from the first column
				int priceIndex = 0;
				switch (P_CMainClass.sCurrentScr) {
				case 4:
					priceIndex = cSave.T_MISSION_DATA[cLevel.lev_sGameMissionId * 11 + 8];
					break;

				case 5:
					priceIndex = cSave.T_PLANE_DATA[cLevel.lev_sPlayerEnumID * 10 + 7];
					// On any other screen the index stays 0, so the first entry of T_PRICE is
					// shown.
					break;
				}
				// T_PRICE stores two prices per index; this is the first, behaviour 82 uses the
				// second.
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

		if ((P_CFeatures.feat_sFlags & 0x1000) != 0) {
			// ------------------------
			// Purchase option
			// ------------------------
			if (_packId >= 0) {
				// The product id must match the one rebuilt in men_GiveFCOrdered, or the purchase
				// is never credited.
				String item = "pf_free_item" + _packId;
				MainApp.theApp.reqProd(item);
			}
		}
	}

	// =========================================================================
	// Credits the flight credits of the last purchased paying offers
	// =========================================================================
	public static void men_GiveFCOrdered() {
		if ((P_CFeatures.feat_sFlags & 0x1000) != 0) {
			String[] arg = P_CBillingRequest.dvaBrqGetLastPurchased();

			if (arg != null) {
				// Assumes paying offers are contiguous from the first one found. With none, the
				// count is 0 and the loop never reads the -10 index.
				int first_item = men_GetIndexOf1stPayingOffer() * 10;
				int item_nb = men_GetPayingOfferNb();
				// Each purchased id is credited at most once, by the first offer whose step
				// matches.
				for (int u = 0; u < arg.length; u++) {
					int index_item = first_item;
					for (int v = 0; v < item_nb; v++, index_item += 10) {
						int step = cSave.T_OFFER[index_item + 3];
						String item = "pf_free_item" + step;

						if (arg[u].equals(item)) {
							int fc = cSave.T_OFFER[index_item + 1];
							// A negative price credits the offer's flight credits and logs
							// analytics action 1.
							men_Spend_FC_Money(-fc, 1);
							break;
						}
					}
				}
			}
		}
	}

	public static int men_GetIndexOf1stPayingOffer() {
		// T_OFFER holds rows of 10: column 0 type, 1 flight credits, 3 product step, 5 paying flag
		// (1 = paying).
		int nb_offer = cSave.T_OFFER.length / 10;

		for (int j = 0, i = j; j < nb_offer; j++, i += 10) {
			if (cSave.T_OFFER[i + 5] == 1) {
				return j;
			}
		}
		return -1;
	}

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
			// Screen 3 missions are offset by T_FEATURES[7] before the table lookup.
			id = cSave.T_MISSION_DATA[(cSave.T_FEATURES[7]
					+ _condId)
					* 11 + 9];
		}

		// -1 means no unlock condition (unknown type or none set), and nothing is drawn.
		if (id != -1) {
			// T_UNLOCK_TABLE holds pairs of condition and parameter.
			id = id << 1;

			cond = cSave.T_UNLOCK_TABLE[id + 0];
			cond_param = cSave.T_UNLOCK_TABLE[id + 1];

			T_CFontBitmap.Tfon_SetTextAndRestoreEx(T_CMenu.Tmen_sStringData);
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

				// T_QUEST holds rows of 13; if no row matches the mode, questID stays -1 and is
				// passed on as it is.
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
				// Reuses text 93 so the shared draw below shows it.
				cond = 0;
				str = T_CFontBitmap.Tfon_GetStringEx(438, cond_param);
				T_CFontBitmap.Tfon_InsertValueOrString(93, "~1", 0, str, 0, str.length(), false, 430);
				break;

			default:
				// Unknown conditions return without drawing anything.
				return;
			}

			if (cond >= 0) {
				T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, cond + 93, _x, _y, 0, 0, 0, 1, 0, 3);

				// The second line, text 108, is left out on screen 3.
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
		men_sCustoStatus = 0;
		men_sCustoID = 0;
		men_sCustoPosY = T_CMisc.Tmis_SCENE_HEIGHT; // Below the screen
		// The next button added will take this index, because each added button is read at the
		// counter right after wm_addButton.
		men_sCustoFirstWidget = cWidgetManager.wm_sWidgetCounter + 1;
		for (int i = 0; i < cSave.T_FEATURES[19]; i++) {
			cWidgetManager.wm_addButton(148, cObjectManager.obm_sResAnims);
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = 93;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
		}
	}

	public static int getCustoStatus() {
		return men_sCustoStatus;
	}

	public static int getCustoScrollOffsetX() {
		return men_sCustoScrollOffsetX;
	}

	public static void setCustoScrollOffsetX(int widgetId) {
		// Each customization item is 210 pixels wide: the third one (offset 2) gives -420.
		men_sCustoScrollOffsetX = -((cWidgetManager.wm_sWidgets[widgetId].mWidgetId - men_sCustoFirstWidget) * 210);
	}

	public static int getCustoCurrScrollOffsetX() {
		return men_sCustoCurrentScrollOffsetX;
	}
}
