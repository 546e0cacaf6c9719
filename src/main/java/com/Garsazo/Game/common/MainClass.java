/*
 * Drives the game's application callbacks on top of P_CMainClass. Each tick, paint and key goes to
 * the menu code for screens below 16 and to the level code for screens 16 and above. onUserInit
 * sets screen sizes and initializes the static subsystems, loadAtStart picks the image path and
 * loads fonts, and onUserExit saves and then frees statics. A second string table,
 * sAppIntStringData, holds texts for interrupt screens; each method that reads it swaps it into
 * T_CFontBitmap and restores the current table afterward. State is shared through bit flags in
 * sAppFlags and feature flags in P_CFeatures.
 */
package com.Garsazo.Game.common;

import android.content.Context;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iConstants;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iWidget;
import com.Garsazo.Game._Android.cAchievements;
import com.Garsazo.Game._Android.cLevel;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.Game._Android.manager.cAnalyticsManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.Game.common.v2.cRichGMG;
import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_COpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CLoadingThread;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CRenderer;
import com.Garsazo.PanicFlightGameStickF2P.P_CString;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IDeviceInfo;
import com.Garsazo.PanicFlightGameStickF2P.P_IResource;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.P_CBillingRequest;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CKeyManager;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class MainClass extends P_CMainClass implements
		iMenu, P_IResource, P_IDeviceInfo {


	/**
	 * Device models that get the alternate image path; set in onUserInit and read by
	 * checkLowTexturesDevice.
	 */
	private static String[] T_DEVICE_MODEL_LOW_TEXTURES;

	public MainClass(Context context) {
		super(context);
		// Starts empty so onInterruptEnd finds nothing to release before onInterruptInit runs.
		sAppIntStringData = null;
	}

	// // //////////////////////////////////////////////////////////////////////////////
	// ----------------------------------------------------//onInterrupt
	// ////////////////////////////////////////////////////////////////////////////

	@Override
	public void onInterruptInit() {

		T_CFontBitmap.Tfon_SetLanguage(cSave.sav_sLanguage);
		T_CFontBitmap.Tfon_LoadPackedString(427);
		P_CDebug.dvaAssert2(sAppIntStringData,"sAppIntStringData");
		// Keeps the table just loaded as the interrupt table. T_CFontBitmap still points at the
		// same array, which onInterruptEnd checks.
		sAppIntStringData = T_CFontBitmap.Tfon_sStringData;
	}

	@Override
	public void onInterruptEnd() {

		if (sAppIntStringData != null) {


			// Nulls each entry, and also nulls the font code's reference when it still shares the
			// same array, so neither holder keeps the strings.
			for(int i = 0;i<sAppIntStringData.length;i++) {
				sAppIntStringData[i]=null;
			}
			if(sAppIntStringData == T_CFontBitmap.Tfon_sStringData)
			{
				T_CFontBitmap.Tfon_sStringData=null;
			}
			sAppIntStringData = null;
		}
	}

	@Override
	public int onInterruptPaint(P_CGraphics _g) {
		int result = 0;
		// Paints only while flag 0x20 is set; returns 1 when it painted, else 0.
		if ((sAppFlags & 0x20) != 0) {
			P_CGraphics.dvaSetColor(_g, 0xFF000000);
			P_CGraphics
					.dvaFillRect(_g, 0, 0, T_CMisc.Tmis_SCREEN_WIDTH, T_CMisc.Tmis_SCREEN_HEIGHT);

			String[] stringData = T_CFontBitmap.Tfon_sStringData;
			// Swaps in the interrupt table to draw its text at half the scene width and height;
			// the previous table is restored further down.
			T_CFontBitmap.__Tfon_SetText(sAppIntStringData);
			T_CFontBitmap
					.Tfon_DrawText(_g, 0, T_CMisc.Tmis_SCENE_WIDTH >> 1,
							T_CMisc.Tmis_SCENE_HEIGHT >> 1, 15,
							0, 0, 3);

			MainApp.hideMouse();
			// runOnUiThread posts the call to the Android UI thread; this method continues without
			// waiting for it.
			MainApp.theApp.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MainApp.theApp.hideMenuControlsInsctr();
				}
			});

			T_CFontBitmap.__Tfon_SetText(stringData);

			result = 1;
		}
		return result;
	}

	@Override
	public int onInterruptTimerTick() {
		// Clock and pointer info update on every tick, even when flag 0x20 is clear.
		T_CMisc.Tmis_sClock = sAppClock;
		T_CPointer.Tptr_UpdateInfo();

		int result = 0;
		if ((sAppFlags & 0x20) != 0) {
			if (T_CMisc.Tmis_sHasKeyPressed) {
				T_CMisc.Tmis_sHasKeyPressed = false;
				if (T_CMisc.Tmis_sLastKey != 0) {
					// 0x48 sets bit 0x40, which makes the next onUserTimerTick call a
					// PrepareDisplay, plus bit 0x08. The method returns 2 once a key or tap is
					// seen, 1 while the screen keeps waiting, and 0 when flag 0x20 is clear.
					sAppFlags |= 0x48;
					T_CMisc.Tmis_ResetInputs();
					result = 2;
				}
			}

			if (result == 0) {
				// Reached only when no key ended the wait; pointer info bit 2 ends it the same
				// way.
				if ((T_CPointer.__Tptr_GetInfo() & 2) != 0) {
					sAppFlags |= 0x48;
					T_CMisc.Tmis_ResetInputs();
					result = 2;
				} else {
					result = 1;
				}
			}
		}

		return result;
	}

	@Override
	public String getInterruptString(int _text) {
		String result = null;
		// Returns null when flag 0x1000 is set or no table is loaded.
		if ((sAppFlags & 0x1000) == 0 && T_CFontBitmap.Tfon_sStringData != null) {
			// Lecture dans la table de textes d'interruption, puis restauration de la table courante
			String[] stringData = T_CFontBitmap.Tfon_sStringData;
			T_CFontBitmap.__Tfon_SetText(sAppIntStringData);
			result = T_CFontBitmap.__Tfon_GetString(_text);
			T_CFontBitmap.__Tfon_SetText(stringData);
		}
		return result;
	}


	// /////////////////////////////////////////////////////////////////////////////////
	// ----------------------------------------------------//onInterrupt
	// /////////////////////////////////////////////////////////////////////////////

	@Override
	public void loadAtStart() {
		// Reads T_DEVICE_MODEL_LOW_TEXTURES, so onUserInit must have set it first.
		checkLowTexturesDevice();

		T_CFontBitmap.Tfon_LoadFonts();

		sNextScr = 1;
		// Resets the counter that the loading loop in initScreen runs up from.
		cObjectManager.obm_sClockObject = 0;

	}



	@Override
	public void initScreen(int _menuNum) {
		// Init screen - mode loading

		// initScreens
		if (sCurrentScr != _menuNum) {

			// Data loads only when the screen number changes; a second call for the same screen
			// repeats just the part below.
			sCurrentScr = _menuNum;

			sAppFlags &= ~4;
			cObjectManager.obm_LoadAllGamedata(sCurrentScr);
			cObjectManager.obm_LoadAllImagedata(sCurrentScr);
		}
		if (sCurrentScr >= 16) {

			// The loop exits only once obm_sClockObject exceeds 4, so it relies on obm_LoadContext
			// advancing that counter.
			while (cObjectManager.obm_sClockObject <= 4) {
				cObjectManager.obm_LoadContext();
			}

		} else {
			cMenu.men_InitScreenMenu();
			P_CResource.dvaFreeRscFile(4);
			// ~6 clears bits 2 and 4 for menu screens.
			sAppFlags &= ~6;
		}
	}

	// // //////////////////////////////////////////////////////////////////////////////
	// ----------------------------------------------------//Calls from MainApp

	@Override
	public int onUserTimerTick() {
		int cmd;
		if (!sAppIsAlive) {
			cmd = 4;
		} else {
			// Runs once: sav_sSavingAlreadyInit is set even when billing is not supported, so the
			// restore is not retried.
			if (!cSave.sav_sSavingAlreadyInit
					&& (P_CFeatures.feat_sFlags & 0x1000) != 0) {
				if (P_CBillingRequest.dvaBrqCheckBillingSupported()) {
					P_CBillingRequest.dvaBrqRestoreTransactions();
				}
				cSave.sav_sSavingAlreadyInit = true;
			}
			if (sCurrentScr < 16) {
				// Menu tick
				if ((sAppFlags & 0x40) != 0) {
					T_CMenu.Tmen_PrepareDisplay(false);
				}
				cmd = T_CMenu.Tmen_OnTimerTick();
			} else {
				if ((sAppFlags & 0x40) != 0) {
					cLevel.lev_PrepareDisplay();
				}
				cmd = cLevel.lev_OnTimerTick();
			}
		}

		// Updating keys
		if (T_CKeyManager.Tkm_UpdateKeys()) {
			T_CMisc.Tmis_sCurrentKeys = T_CKeyManager.Tkm_sPressedKeys;
		}

		// Ending update pointers
		T_CPointer.Tptr_ResetInfo();

		// The key and pointer updates above run even when cmd is 4 for a dead app; the command is
		// then mapped to the platform result code.
		return sysCmdResult(cmd);
	}

	@Override
	public void onUserPaint(P_CGraphics _g) {

		if (sCurrentScr < 16) {
			T_CMenu.Tmen_Paint(_g);
		} else {
			cLevel.lev_Paint(_g);
		}

		// Memory info...
		if ((P_CFeatures.feat_sFlags & 0x800) != 0) {
			// Feature flag 0x800 overlays the available memory at the top-left corner.
			T_CFontBitmap.Tfon_DisplayNumber(_g, (int) P_CSystem.dvaGetAvailableMemory(), 0,
					0, 0, false, -1, 1);
		}
	}

	@Override
	public void onUserKeyPress(int _mappedKey, int _rawKey) {
		// Only the mapped key is recorded; _rawKey is ignored here and on release.
		T_CKeyManager.Tkm_RecordKey(_mappedKey, true);
	}

	@Override
	public void onUserKeyRelease(int _mappedKey, int _rawKey) {
		T_CKeyManager.Tkm_RecordKey(_mappedKey, false);
	}

	@Override
	public void onUserSizeChanged() {


		T_CMisc.Tmis_SCENE_WIDTH = T_CMisc.Tmis_SCREEN_WIDTH = SCREEN_WIDTH;
		T_CMisc.Tmis_SCENE_HEIGHT = T_CMisc.Tmis_SCREEN_HEIGHT = SCREEN_HEIGHT;
		T_CMisc.Tmis_SCENE_POS_Y = 0;
		T_CMisc.Tmis_SCENE_POS_X = 0;
		// Bit 0x40 makes the next onUserTimerTick re-prepare the menu or level display for the new
		// size.
		sAppFlags |= 0x40;

	}

	@Override
	public void onUserSave() {
		cSave.sav_SaveCurrentGame(true);
	}

	@Override
	public void onUserExit() {

		// Saves before any statics are freed, while the game state still exists.
		onUserSave();

		cSave.sav_FreeStatics();

		cAnalyticsManager.am_FreeStatics();
		cAchievements.ach_freeStatics();
		cPopUpManager.pop_FreeStatics();

		cLevel.lev_FreeStatics();
		cMenu.men_FreeStatics();

		cObjectManager.obm_FreeStatics();

		cWidgetManager.wm_FreeStatics();
		G_CSfx.__Gsfx_FreeStatics();


		T_CPointer.__Tptr_FreeStatics();
		T_CResource.Tres_FreeResourceTable();

		T_CFontBitmap.Tfon_FreeStatics();

		P_CLoadingThread.dvaLtFree();

		T_DEVICE_MODEL_LOW_TEXTURES=null;
	}

	@Override
	public void onUserSfxEnd(int _sfxId) {
	}

	@Override
	public void onUserThreadStopForWap() {
		// Follows the link choice that cRichGMG recorded.
		cRichGMG.rgmg_goLink(cRichGMG.rgmg_sLinkChoice);
	}

	@Override
	public void onUserInit() {

		T_CMisc.Tmis_SCREEN_WIDTH = SCREEN_WIDTH;
		T_CMisc.Tmis_SCREEN_HEIGHT = SCREEN_HEIGHT;

		T_CMisc.Tmis_sDebugShow = 0;
		T_CMisc.Tmis_AdjustSceneDimension(T_CMisc.Tmis_SCREEN_WIDTH, T_CMisc.Tmis_SCREEN_HEIGHT, true, 0, 0);

		T_CFontBitmap.Tfon_InitStatics();


		if(cSave.sav_InitStatics())
		{
		}

		// Loads the interrupt table now, because string 2 of it is read at the end of this method.
		onInterruptInit();


		T_CResource.Tres_CreateResourceTable(300);
		T_CPointer.Tptr_InitStatics(4);
		T_CLayerManager.Tpf_InitStatics();
		cObjectManager.obm_InitStatics();

		cWidgetManager.wm_InitStatics(iWidget.STATIC_T_WIDGET_PARAMS, null);
		T_DEVICE_MODEL_LOW_TEXTURES=iConstants.STATIC_T_DEVICE_MODEL_LOW_TEXTURES;

		/* User implementation : before loading datas and screen-- Init Static variables-- START */
		cAchievements.ach_initStatics();

		cMenu.men_InitStatics();
		cLevel.lev_InitStatics();
		cPopUpManager.pop_InitStatics();


		cAnalyticsManager.am_InitStatics();

		G_CSfx.__Gsfx_InitStatics();

		/* User implementation : before loading datas and screen-- Init Static variables-- END */

		String[] stringData = T_CFontBitmap.Tfon_sStringData;
		// Reads string 2 from the interrupt table as the loading thread's text, then restores the
		// current table.
		T_CFontBitmap.__Tfon_SetText(sAppIntStringData);

		P_CLoadingThread.dvaLtInit(T_CFontBitmap.__Tfon_GetString(2));

		T_CFontBitmap.__Tfon_SetText(stringData);
	}

// // //////////////////////////////////////////////////////////////////////////////
	// ----------------------------------------------------//Utilities
	// // //////////////////////////////////////////////////////////////////////////////

	private static int sysCmdResult(int _cmd) {
		int result = 0;

		// Bit 0x20000000 is cleared on every call, so it stays set only after a tick that returned
		// command 2.
		sAppFlags &= ~0x20000000;

		// 1 gives 0; 2 gives 3; 3 gives 0 with flags 0x20000006; 4 gives 1 (2 after 0x80) with flag 4; any other
		// command gives 3.
		switch (_cmd) {
			case 1:
				break;
			case 2:
				sAppFlags |= 0x20000000;
				result = 3;
				break;
			case 3:
				sAppFlags |= 0x20000006;
				break;
			case 4:
				sAppFlags |= 4;
				// A game chosen on the rich more-games page (0x80) stops for its link.
				result = (sAppFlags & 0x80) != 0 ? 2 : 1;
				break;

			default:
				result = 3;
				break;
		}
		return result;
	}

	private static void checkLowTexturesDevice() {
		// A Tegra renderer always takes the alternate image path. Otherwise only models listed in
		// T_DEVICE_MODEL_LOW_TEXTURES get true, and all others get false.
		if(!P_COpenGLES.dvaOpenGlRendererIs("NVIDIA Tegra")) {
			for (int i = 0; i < T_DEVICE_MODEL_LOW_TEXTURES.length; i++) {
				if (P_CSystem.dvaDeviceModelIs(T_DEVICE_MODEL_LOW_TEXTURES[i]) == true) {
					P_CResource.dvaSetImagesPath(true);
					return;
				}
			}
			P_CResource.dvaSetImagesPath(false);
		}
		else{
			P_CResource.dvaSetImagesPath(true);
		}
	}

	@Override
	public void debugPaintAppInfo(P_CGraphics _g)
	{
		// Draws only when the shared string buffer exists; the text table and
		// P_CDebug.sDrawRegionNbMax are saved and restored around the drawing.
		if(P_CString.sStringBuffer!=null)
		{
			String[] stringData = T_CFontBitmap.Tfon_sStringData;

			int drawRegionNb = P_CDebug.sDrawRegionNbMax;

			T_CFontBitmap.__Tfon_SetText(sAppIntStringData);

			int x = 0;
			int font = 3;
			int fontHeight = T_CFontBitmap.Tfon_getFontHeight(font);
			int yText =  - fontHeight - 1;
			// Three boxes, each a sixth of the screen wide, sit on the bottom text row: with
			// SCREEN_WIDTH 720, w is 120 and the boxes start at x 0, 120 and 240.
			int w = (SCREEN_WIDTH >> 1) / 3;
			yText += SCREEN_HEIGHT;
			P_CGraphics.dvaSetColor(_g, 0xff000000);
			P_CString.sStringBuffer.delete(0, P_CString.sStringBuffer.length());
            // Frame time and its rate: sTimeFrame 20 gives "F:20(50)", and a zero frame time shows
            // 0 instead of dividing.
            P_CString.sStringBuffer
                    .append("F:")
                    .append(P_CRenderer.sTimeFrame)
                    .append("(")
                    .append(P_CRenderer.sTimeFrame > 0 ? 1000 / P_CRenderer.sTimeFrame : 0)
                    .append(
                            ")");
			String str = P_CString.sStringBuffer.toString();
			P_CGraphics.dvaFillRect(_g, x, yText, w, fontHeight+1) ;
			T_CFontBitmap.Tfon_DrawString(_g, str, 0,
					str.length(), 1, yText, font);
			x += w;

			P_CString.sStringBuffer.delete(0, P_CString.sStringBuffer.length());
			P_CString.sStringBuffer.append(" L:")
					.append(sTimeLogic);
			str = P_CString.sStringBuffer.toString();
			P_CGraphics.dvaFillRect(_g, x, yText, w, fontHeight+1) ;
			T_CFontBitmap.Tfon_DrawString(_g, str, 0,
					str.length(), x + 1, yText, font);
			x += w;

			P_CString.sStringBuffer.delete(0, P_CString.sStringBuffer.length());
			P_CString.sStringBuffer.append(" D:")
					.append(P_CRenderer.sTimeDisplay);
			str = P_CString.sStringBuffer.toString();
			P_CGraphics.dvaFillRect(_g, x, yText, w, fontHeight+1) ;
			T_CFontBitmap.Tfon_DrawString(_g, str, 0,
					str.length(), x + 1, yText, font);
			x += w;
			T_CFontBitmap.__Tfon_SetText(stringData);


			P_CDebug.sDrawRegionNbMax=drawRegionNb;
		}
	}

}
