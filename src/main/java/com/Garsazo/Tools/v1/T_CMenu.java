/*
 * Runs a table-driven menu screen. Tmen_InitStatics binds the static tables and allocates one
 * 65-int parameter block per screen. Tmen_InitScreenMenu then fills that block from the current
 * screen's table record, loads its images and optional tiled scene, creates widgets from the scene
 * zones and ends in Tmen_Start. Each frame, Tmen_OnTimerTick handles pointer and key input and
 * Tmen_Paint redraws whenever entry 53 holds the refresh flag. A transition is requested by
 * setting the NEXT or PREVIOUS bit in entry 53; the tick acts on it only after a paint has set app
 * flag 0x1000000, then frees the screen and returns a popup close command. cMenu hooks add
 * screen-specific behaviour at init, tick, key and paint points.
 */
package com.Garsazo.Tools.v1;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.cCamera;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game._Android.cParticule;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v5.P_CPlayfield;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.v1.P_CPointer;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CDialogBitmap;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.MultiSprite.T_IResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.T_CView;
import com.Garsazo.Tools.T_IMenu;
import com.Garsazo.Tools.T_IMisc;
import com.Garsazo.Tools.widgets.cWidgetEditBox;
import com.Garsazo.Tools.widgets.cWidgetMenu;
import com.Garsazo.Tools.widgets.cWidgetScrollText;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.T_IWidget;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class T_CMenu implements T_IWidget, T_IMisc, T_IMenu, T_IResource {
	/**
	 * Tables bound in Tmen_InitStatics and nulled in Tmen_FreeStatics. As this file reads them,
	 * T_MENU_DATA holds 35 shorts per screen, T_MENU_EXTRA_DATA 2 ints per screen, T_OPTIONSET
	 * 22-byte option sets and T_MENU_PLAYFIELD_WIDGET 7 shorts per widget behaviour.
	 */
	public static short[] T_MENU_DATA = null;
	public static int[] T_MENU_EXTRA_DATA = null;
	public static byte[] T_OPTIONSET = null;
	public static short[] T_MENU_TXT_DATA = null;
	public static byte[] T_MENU_GAMEDATA = null;
	public static byte[] T_MENU_IMAGEDATA = null;
	public static short[] T_MENU_PLAYFIELD_WIDGET = null;

	// DON'T FORGET TO ALSO UPDATE CLEAN FUNCTIONS !!!

	private static final int Tmen_CMD_BACKUP_STRING = 0;
	private static final int Tmen_CMD_BACKUP_STRING_ONLY = 1;
	private static final int Tmen_CMD_RESTORE_STRING = 2;
	private static final int Tmen_CMD_RESTORE_STRING_ONLY = 3;

	public static final int Tmen_DEFAULT_BEHAVIOUR_NOK = 1;
	public static final int Tmen_DEFAULT_BEHAVIOUR_OK = 0;

	/**
	 * The combined values are ORs of the single bits: SV 3 = 1|2, SL 5 = 1|4, VL 6 = 2|4 and SVL 7
	 * = 1|2|4.
	 */
	private static final int Tmen_FLAG_OPTION_SOUND = 1;
	private static final int Tmen_FLAG_OPTION_VIBRATION = 2;
	private static final int Tmen_FLAG_OPTION_SV = 3;
	private static final int Tmen_FLAG_OPTION_LANGUAGE = 4;
	private static final int Tmen_FLAG_OPTION_SL = 5;
	private static final int Tmen_FLAG_OPTION_VL = 6;
	private static final int Tmen_FLAG_OPTION_SVL = 7;

	/**
	 * Bits of parameter entry 53, the screen's state word. ACTIVE gates tick and paint,
	 * REFRESH_SCREEN asks for a full redraw, and NEXT/PREVIOUS request a transition. WAIT holds a
	 * transition back while a softkey is pressed, and DIALOG_ACTIVE sends keys to the dialog
	 * instead of the menu.
	 */
	public static final int Tmen_MENUMNG_FLAGP_PREVIOUS_SCREEN = 0x04;
	public static final int Tmen_MENUMNG_FLAGP_NEXT_SCREEN = 0x02;
	static final int Tmen_MENUMNG_FLAGP_ACTIVE = 0x01;
	static final int Tmen_MENUMNG_FLAGP_DIALOG_CLOSE = 0x20;
	static final int Tmen_MENUMNG_FLAGP_DIALOG_ACTIVE = 0x10;
	static final int Tmen_MENUMNG_FLAGP_REFRESH_SCREEN = 0x08;
	static final int Tmen_MENUMNG_FLAGP_WAIT = 0x40;

	/**
	 * Passed to men_UserPaint so the hook knows whether it runs before the logo and titles are
	 * drawn or after them.
	 */
	static final boolean Tmen_PAINTED_AFTER = false;
	static final boolean Tmen_PAINTED_BEFORE = true;

	/**
	 * Offsets of the current screen's record in T_MENU_EXTRA_DATA (2 per screen) and T_MENU_DATA
	 * (35 per screen), set in Tmen_InitScreenMenu; screen 3 gives 6 and 105.
	 */
	static int Tmen_sExDataOff;
	static int Tmen_sDataOff;
	// 65 parameters per screen
	public static int[] Tmen_sMenuParameters = null;
	/**
	 * Resource handles indexed by Tmen_WIDGET_LOGO (slot 0) and Tmen_WIDGET_EXTRA (slot 1, the
	 * background pattern); -1 marks an empty slot that the loaders test before loading.
	 */
	public static int[] Tmen_sImages;
	/**
	 * Animation list from the caller of Tmen_InitScreenMenu, handed to every button, menu and text
	 * panel created here.
	 */
	public static int[] Tmen_sAnimList;
	/**
	 * One packed int per option of the current option set, built in Tmen_Start and unpacked in
	 * Tmen_ProcessMenu.
	 */
	static int[] Tmen_sMenuData;

	private static final int Tmen_IMG_INDEX_START_FREE = 0;

	/**
	 * Tmen_sCurrentWidget holds a released widget until Tmen_OnTimerTickWidget decides whether to
	 * deliver it, Tmen_sActiveWidget is that tick's delivered widget or -1, and
	 * Tmen_sCustomCurrentDragged is the pressed widget when it carries flag bit 31.
	 */
	public static int Tmen_sLastPressedWidget;
	public static int Tmen_sCurrentWidget;
	public static int Tmen_sActiveWidget;
	public static int Tmen_sCustomCurrentDragged;

	/**
	 * Select the branch that Tmen_ProcessText and Tmen_ProcessMenu run.
	 */
	private static final int Tmen_PHASE_ON_INIT = 0;
	private static final int Tmen_PHASE_ON_TIMER = 1;
	private static final int Tmen_PHASE_ON_PAINT = 2;
	private static final int Tmen_PHASE_ON_KEY_PRESS = 3;
	private static final int Tmen_PHASE_ON_REINIT = 4;

	/**
	 * Tmen_InitStatics sets the count to 1, so SCREEN_SUB and SCREEN_MAIN both address block 0.
	 * SCREEN_ALL (1) passed to Tmen_Refresh means every block.
	 */
	static int Tmen_sScreenNb;
	static final int Tmen_SCREEN_ALL = 1;
	static final int Tmen_SCREEN_SUB = 0;
	static final int Tmen_SCREEN_MAIN = 0;
	static int Tmen_sMenuSceneW, Tmen_sMenuSceneH;

	/**
	 * Slot indexes into Tmen_sImages and the widget list. Tmen_CreateWidgets adds
	 * Tmen_WIDGET_GENERIC_NB plain widgets first, and Tmen_PaintLogo draws through
	 * wm_sWidgets[Tmen_WIDGET_LOGO].
	 */
	static final int Tmen_WIDGET_LOGO = 0;
	static final int Tmen_WIDGET_EXTRA = 1;
	static final int Tmen_WIDGET_GENERIC_NB = 1;

	/**
	 * While Tmen_sLoading is nonzero, Tmen_PaintSub draws a progress bar at step MAX minus
	 * Tmen_sLoading instead of the menu, and user key handling is skipped.
	 */
	static final int Tmen_MAIN_MENU_LOADING_MAX = 4;

	static int Tmen_sLoading;
	/**
	 * Text set id copied from parameter 10; it is reselected with Tfon_SetTextEx at the start of
	 * each tick and paint so that string ids resolve against this screen's texts.
	 */
	public static int Tmen_sStringData;

	/**
	 * Must run once before any screen is opened: it binds the tables, sizes the parameter array at
	 * 65 ints per screen (65 for the one screen) and creates three views.
	 */
	static public void Tmen_InitStatics() {
		T_MENU_GAMEDATA = iMenu.STATIC_T_MENU_GAMEDATA;
		T_MENU_IMAGEDATA = iMenu.STATIC_T_MENU_IMAGEDATA;
		T_MENU_DATA = iMenu.STATIC_T_MENU_DATA;
		T_OPTIONSET = iMenu.STATIC_T_OPTIONSET;

		T_MENU_EXTRA_DATA = iMenu.STATIC_T_MENU_EXTRA_DATA;
		T_MENU_PLAYFIELD_WIDGET = iMenu.STATIC_T_MENU_PLAYFIELD_WIDGET;
		
		Tmen_sScreenNb = 1;

		P_CDebug.dvaAssert2(Tmen_sMenuParameters, "Tmen_sMenuParameters");

		Tmen_sMenuParameters = new int[Tmen_sScreenNb * 65];

		Tmen_sImages = new int[2];

		// The -1 fill marks both image slots as empty, which Tmen_ComputeBordersHeight and
		// Tmen_InitParameters test before loading a resource.
		for (int i = 0; i < Tmen_sImages.length; i++) {
			Tmen_sImages[i] = -1;
		}
		T_CView.Tvie_initStatics(3);
		T_CView.Tvie_updateScene(0);
	}

	/**
	 * Drops table and array references and view state. Tmen_FreeImages does nothing once
	 * Tmen_sImages is null, so Tmen_FreeScreenMenu has to run before this to release the loaded
	 * images.
	 */
	static public void Tmen_FreeStatics() {
		
		Tmen_sMenuParameters = null;
		Tmen_sImages = null;
		
		T_MENU_GAMEDATA = null;
		T_MENU_IMAGEDATA = null;
		T_MENU_DATA = null;
		T_OPTIONSET = null;
		T_MENU_EXTRA_DATA = null;
		T_MENU_PLAYFIELD_WIDGET = null;
		
		T_CView.Tvie_freeStatics();
	}

	/**
	 * Opens the current screen (P_CMainClass.sCurrentScr). Parameters are filled first, because
	 * text loading, widget creation and popups all read them, and Tmen_Start runs last to build
	 * options and reset input.
	 */
	static public void Tmen_InitScreenMenu(int[] _animList) {

		Tmen_sAnimList = _animList;

		Tmen_sLoading = 0;

		Tmen_sLastPressedWidget = -1;
		Tmen_sCurrentWidget = -1;
		Tmen_sCustomCurrentDragged = -1;

		// Zeroing is needed because Tmen_InitParameters writes only some entries and
		// Tmen_ComputeBordersHeight sets the border heights 32 and 33 only under certain flags;
		// entries left unset must read 0.
		for (int i = 0; i < Tmen_sMenuParameters.length; i++) {
			Tmen_sMenuParameters[i] = 0;
		}

		Tmen_sDataOff = P_CMainClass.sCurrentScr * 35;
		Tmen_sExDataOff = P_CMainClass.sCurrentScr * 2;

		// With one screen this runs only for index 0.
		for (int i = 0; i < Tmen_sScreenNb; i++) {
			Tmen_InitParameters(i);
		}

		T_CFontBitmap.Tfon_LoadText();

		T_CView.Tvie_updateScene(0);

		// Runs after the parameters are set because it reads entries 2, 3, 33 and 63 and, for
		// scene screens, the zone list that Tmen_InitParameters loaded through
		// Tmen_LoadWidgetsScene.
		Tmen_CreateWidgets(Tmen_WIDGET_NB);
		
		// Popups exist only on scene screens (entry 63 not -1). Tmen_FreeScreenMenu frees them
		// under the same test, so entry 63 must not change while the screen is open.
		if( Tmen_sMenuParameters[63]!=-1 ){
			cPopUpManager.pop_InitPopup(cObjectManager.obm_sResAnims);
		}
		cParticule.pcl_Init();
		
		Tmen_Start();
	}

	/**
	 * Tears down in roughly reverse order of Tmen_InitScreenMenu: option data, particles, popups
	 * and layer memory, widgets, texts, images, then a collection request.
	 */
	static public void Tmen_FreeScreenMenu() {
		
		// Cleared so the next Tmen_Start can build a fresh option list for its own screen.
		Tmen_sMenuData = null;
		
		cParticule.pcl_Free();

		if( Tmen_sMenuParameters[63]!=-1){
			cPopUpManager.pop_FreePopup();
			T_CLayerManager.Tpf_FlushMemory();
		}
		
		Tmen_DestroyWidgets();

		T_CFontBitmap.Tfon_FreeText();
		Tmen_FreeImages();

		P_CSystem.dvaRequestGc();
	}

	/**************************************************************************/

	// Copies the screen description (35 entries) and its extra data (2 entries) into the parameter block
	private static void Tmen_InitParameters(final int _scrIndex) {

		// Copies the table record into block _scrIndex, reordering fields. With one screen and
		// _scrIndex 0, screen 3 reads T_MENU_DATA from 105 and T_MENU_EXTRA_DATA from 6 into
		// entries 0 to 64. Entry 0 is the next screen, 1 the previous screen, 2 the style bits, 3
		// the softkey bits, 5 and 6 the help and title texts, 7 the logo, 57 the pattern, and 63
		// the scene or -1.
		final int offset = (P_CMainClass.sCurrentScr - _scrIndex) * 35;
		final int extraOffset = (P_CMainClass.sCurrentScr - _scrIndex) * 2;

		final int scrOff = _scrIndex * 65;

		Tmen_sMenuParameters[scrOff + 0] = T_MENU_DATA[offset + 0];
		Tmen_sMenuParameters[scrOff + 1] = T_MENU_DATA[offset + 1];
		Tmen_sMenuParameters[scrOff + 3] = T_MENU_DATA[offset + 2];
		Tmen_sMenuParameters[scrOff + 10] = T_MENU_DATA[offset + 3];
		Tmen_sMenuParameters[scrOff + 14] = T_MENU_DATA[offset + 4];
		Tmen_sMenuParameters[scrOff + 16] = T_MENU_DATA[offset + 5];
		Tmen_sMenuParameters[scrOff + 60] = T_MENU_DATA[offset + 6];
		Tmen_sMenuParameters[scrOff + 62] = T_MENU_DATA[offset + 7];
		Tmen_sMenuParameters[scrOff + 42] = T_MENU_DATA[offset + 8];
		Tmen_sMenuParameters[scrOff + 40] = T_MENU_DATA[offset + 9];
		Tmen_sMenuParameters[scrOff + 55] = T_MENU_DATA[offset + 10];
		Tmen_sMenuParameters[scrOff + 38] = T_MENU_DATA[offset + 11];
		Tmen_sMenuParameters[scrOff + 37] = T_MENU_DATA[offset + 12];
		Tmen_sMenuParameters[scrOff + 5] = T_MENU_DATA[offset + 13];
		Tmen_sMenuParameters[scrOff + 6] = T_MENU_DATA[offset + 15];
		Tmen_sMenuParameters[scrOff + 43] = T_MENU_DATA[offset + 16];
		Tmen_sMenuParameters[scrOff + 50] = T_MENU_DATA[offset + 17];
		Tmen_sMenuParameters[scrOff + 51] = T_MENU_DATA[offset + 18];
		Tmen_sMenuParameters[scrOff + 7] = T_MENU_DATA[offset + 19];
		Tmen_sMenuParameters[scrOff + 47] = T_MENU_DATA[offset + 20];
		Tmen_sMenuParameters[scrOff + 48] = T_MENU_DATA[offset + 21];
		Tmen_sMenuParameters[scrOff + 36] = T_MENU_DATA[offset + 22];
		// Entry 8 is a countdown that Tmen_OnTimerTick decrements under style bit 0x800, so the
		// table counts in units of 40 ticks; a stored 3 gives 120 ticks.
		Tmen_sMenuParameters[scrOff + 8] = T_MENU_DATA[offset + 23] * 40;
		Tmen_sMenuParameters[scrOff + 57] = T_MENU_DATA[offset + 24];
		Tmen_sMenuParameters[scrOff + 58] = T_MENU_DATA[offset + 25];
		Tmen_sMenuParameters[scrOff + 59] = T_MENU_DATA[offset + 26];
		Tmen_sMenuParameters[scrOff + 49] = T_MENU_DATA[offset + 28];
		Tmen_sMenuParameters[scrOff + 52] = T_MENU_DATA[offset + 27];
		Tmen_sMenuParameters[scrOff + 27] = T_MENU_DATA[offset + 29];
		Tmen_sMenuParameters[scrOff + 44] = T_MENU_DATA[offset + 30];
		Tmen_sMenuParameters[scrOff + 45] = T_MENU_DATA[offset + 31];
		Tmen_sMenuParameters[scrOff + 61] = T_MENU_DATA[offset + 14];
		Tmen_sMenuParameters[scrOff + 63] = T_MENU_DATA[offset + 34];
		
		// Entry 9 is the background colour filled in Tmen_PaintSub, and entry 2 is the style bit
		// word tested throughout this file.
		Tmen_sMenuParameters[scrOff + 9] = T_MENU_EXTRA_DATA[extraOffset + 0];
		Tmen_sMenuParameters[scrOff + 2] = T_MENU_EXTRA_DATA[extraOffset + 1];
		
		// Fixed values. Entry 64 is the font index passed to every text call here, and entry 53 is
		// cleared so that only the flags set at the end of this method are present.
		Tmen_sMenuParameters[scrOff + 4] = 7;
		Tmen_sMenuParameters[scrOff + 64] = 4;
		Tmen_sMenuParameters[scrOff + 53] = 0;
		
		Tmen_sStringData = Tmen_sMenuParameters[scrOff + 10];
		
		// The hook receives the block offset and may rewrite entries before the border heights and
		// images are derived from them below.
		cMenu.men_UserInitParameters(scrOff);
		
		// Reads entries 2, 6, 7, 36 and 48, so it must follow the hook.
		Tmen_ComputeBordersHeight(_scrIndex);
		
		// A pattern id in entry 57 loads the background pattern into slot Tmen_WIDGET_EXTRA;
		// Tmen_PaintSub and Tmen_PaintMain tile it over the scene.
		if( Tmen_sMenuParameters[scrOff+57]!=-1){
			P_CDebug.dvaAssertCond( Tmen_sImages[ _scrIndex + Tmen_WIDGET_EXTRA ] == -1, "Tmen_sImages["+(_scrIndex + Tmen_WIDGET_EXTRA)+"]==-1");
			Tmen_sImages[ _scrIndex + Tmen_WIDGET_EXTRA ] = T_CResource.Tres_LoadResource(Tmen_sMenuParameters[scrOff+57], -1, 0, null);
		}
		
		// Loads the tiled scene now so that its zone list exists when Tmen_CreateWidgetsScene runs
		// later in Tmen_InitScreenMenu.
		if( Tmen_sMenuParameters[scrOff + 63]!=-1 ){
			Tmen_LoadWidgetsScene(scrOff);
		}
		
		// Set last so that tick and paint start processing this block and the first paint does a
		// full redraw.
		Tmen_sMenuParameters[scrOff + 53] |= Tmen_MENUMNG_FLAGP_REFRESH_SCREEN | Tmen_MENUMNG_FLAGP_ACTIVE; 
	}
	
	/**
	 * Resetting each slot to -1 lets Tmen_ComputeBordersHeight and Tmen_InitParameters load again
	 * when the next screen opens.
	 */
	static void Tmen_FreeImages(){
		if( Tmen_sImages!=null ){
			for(int i=0;i<Tmen_sImages.length;i++){
				T_CResource.Tres_FreeResource(Tmen_sImages[i], 0);
				Tmen_sImages[i] = -1;
			}
		}
	}

	/**************************************************************************/
	
	public static void Tmen_Start() {
		
		// Finishes opening the screen: it selects the sound set from entry 27, builds the option
		// list when entry 40 names an option set, and clears app flag 0x1000000 so that no
		// transition happens before the first full paint.
		P_CDebug.dvaAssertCond(Tmen_sMenuParameters != null, "Tmen_sMenuParameters!=null");
		
		G_CSfx.__Gsfx_SetSfx( Tmen_sMenuParameters[27], 2 );

		final int optionsSet = Tmen_sMenuParameters[40];
		if (optionsSet != -1) {
			// The hook may remap the option set id. Each set is 22 bytes, a count byte followed by
			// 3 bytes per option, so it holds at most 7 options (1 + 7 × 3 = 22).
			final int offset = cMenu.men_UserInitBegin(optionsSet) * 22;

			final int nb = T_OPTIONSET[offset + 0];
			P_CDebug.dvaAssert2(Tmen_sMenuData, "Tmen_sMenuData");
			Tmen_sMenuData = new int[nb];
			int idx = 0;
			int pos = offset + 1;
			while (idx < Tmen_sMenuData.length) {
				// Packs the three bytes as byte1 into bits 16-23, byte0 into bits 8-15 and byte2
				// into bits 0-7; bytes 5, 2, 9 give 0x020509. Tmen_ProcessMenu unpacks them back
				// into addOption's order.
				Tmen_sMenuData[idx] = ((T_OPTIONSET[pos + 1] & 0xFF) << 16) | ((T_OPTIONSET[pos + 0] & 0xFF) << 8) | (T_OPTIONSET[pos + 2] & 0xFF);
				idx++;
				pos += 3;
			}

			// Entry 16 is the number of visible options: -1 means all of them, and larger values
			// are clamped to the set size. Entry 41 keeps the value so that Tmen_PHASE_ON_REINIT
			// can restore it.
			if (Tmen_sMenuParameters[16] == -1) {
				Tmen_sMenuParameters[16] = nb;
			}
			if (Tmen_sMenuParameters[16] > nb) {
				Tmen_sMenuParameters[16] = nb;
			}

			Tmen_sMenuParameters[41] = Tmen_sMenuParameters[16];
		} else if ((Tmen_sMenuParameters[2] & 0x32000) != 0) {
			// Without an option set, the init hook still runs, with -1, when any of style bits
			// 0x2000, 0x10000 or 0x20000 is set; the last two also enable the user paint hooks.
			cMenu.men_UserInitBegin(-1);
		}

		Tmen_PrepareDisplay(true);

		// Tmen_PaintSub sets this flag after it paints, and Tmen_OnTimerTick acts on NEXT or
		// PREVIOUS only while the flag is set, so a transition waits for one paint.
		P_CMainClass.sAppFlags &= ~0x1000000;

		T_CMisc.Tmis_ResetInputs();
	}

	/**************************************************************************/
	
	public static void Tmen_PrepareDisplay( boolean _start ){

		if( !_start && (Tmen_sMenuParameters[53]& Tmen_MENUMNG_FLAGP_ACTIVE)==0 ){
		}
	}
	
	/**************************************************************************/
	
	public static void Tmen_ComputeBordersHeight( final int _scrIndex ){
		// Entries 32 and 33 hold the header and footer heights. Style bit 0x80 gives 34 to both
		// (the header only when a title exists); bit 0x4000000 gives the header 34 and the footer
		// 0. For example, bit 0x80 with a title leaves Tmen_ProcessMenu a band of SCENE_HEIGHT -
		// 68.
		final int scrOff = _scrIndex * 65;
		// Compute title and footer height
		if( (Tmen_sMenuParameters[scrOff+2]&0x80)!=0 ){
			if( Tmen_sMenuParameters[scrOff+6]!=-1 ){
				Tmen_sMenuParameters[scrOff+32] = 34;
			}
			Tmen_sMenuParameters[scrOff+33] = 34;
		}else if( (Tmen_sMenuParameters[scrOff+2]&0x4000000)!=0 ){
			if( Tmen_sMenuParameters[scrOff+6]!=-1 ){
				Tmen_sMenuParameters[scrOff+32] = 34;
			}
			Tmen_sMenuParameters[scrOff+33] = 0;
		}
		if( Tmen_sMenuParameters[scrOff+7]!=-1 ){
			// The logo loads only while its slot is empty, so calling this again reuses the loaded
			// resource.
			if( Tmen_sImages[_scrIndex + Tmen_WIDGET_LOGO]==-1 ){
				int tmp;
				int rscId;
	
				// Style bit 8 loads the logo id plus 649 with load mode 6 instead of the plain id
				// with mode 0.
				if( (Tmen_sMenuParameters[scrOff+2]&8)!=0 ){
					tmp = 6;
					rscId = Tmen_sMenuParameters[scrOff+7] + 649;
				}else{
					tmp = 0;
					rscId = Tmen_sMenuParameters[scrOff+7];
				}
				
				Tmen_sImages[_scrIndex + Tmen_WIDGET_LOGO] = T_CResource.Tres_LoadResource(rscId, -1, tmp, "");
			}
			// With bit 1 of entry 36 set and bit 4 clear, the header height comes from entry 48.
			// Entry 36 is also the anchor that Tmen_PaintLogo uses for the logo.
			if( (Tmen_sMenuParameters[scrOff+36]&1)!=0 ){
				if( (Tmen_sMenuParameters[scrOff+36]&4)==0 ){
					Tmen_sMenuParameters[scrOff+32] = Tmen_sMenuParameters[scrOff+48];
				}
			}
		}
	}
	
	/**************************************************************************/

	public static int Tmen_OnTimerTick() {
		
		// Returns 0 while the screen stays open. When it is left, it returns 3, or 4 when the next
		// screen is 17; the caller receives the command and this block stops ticking.
		int closePopUpCmd = 0;
		
		// ACTIVE is cleared when a transition begins, so tick and paint stop together.
		if (Tmen_sMenuParameters == null || (Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_ACTIVE) == 0) {
			return closePopUpCmd;
		}
		
		T_CFontBitmap.Tfon_SetTextEx(Tmen_sStringData);

		T_CView.Tvie_updateScene(0);
		
		cParticule.pcl_UpdateParticule();

		// The transition branch needs a completed paint (app flag 0x1000000) and a NEXT or
		// PREVIOUS request. In every other case the widget tick runs, and the rest of the frame's
		// work runs only when the widget tick returns false, which it does unless a scene widget
		// click started a screen change.
		if ((P_CMainClass.sAppFlags & 0x1000000) != 0 && (Tmen_sMenuParameters[53] & (Tmen_MENUMNG_FLAGP_NEXT_SCREEN | Tmen_MENUMNG_FLAGP_PREVIOUS_SCREEN)) != 0) {
			// While WAIT is set, the widget manager keeps ticking and the flag is cleared once a
			// softkey widget exists and is not pressed, so the transition happens on a later tick.
			if ((Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_WAIT) != 0) { 
				Tmen_sMenuParameters[13] = cWidgetManager.wm_onTimerTick();
				if( (Tmen_sWidgetSKLeft!=null&&!Tmen_sWidgetSKLeft.isPressed()) || (Tmen_sWidgetSKRight!=null&&!Tmen_sWidgetSKRight.isPressed()) ){
					Tmen_sMenuParameters[53] &= ~Tmen_MENUMNG_FLAGP_WAIT;
				}
			} else {
				Tmen_sMenuParameters[53] &= ~Tmen_MENUMNG_FLAGP_ACTIVE;
				// Leaving the offer shop (14) or its friend code screen (15) keeps the screen the
				// shop was entered from, where the shop's return goes.
				if (P_CMainClass.sCurrentScr < 14) {
					P_CMainClass.sPreviousScr = P_CMainClass.sCurrentScr;
				}
				// NEXT takes precedence when both bits are set; entry 0 is the next screen and
				// entry 1 the previous one.
				if ((Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_NEXT_SCREEN) != 0) {
					P_CMainClass.sNextScr = Tmen_sMenuParameters[0];
				} else {
					P_CMainClass.sNextScr = Tmen_sMenuParameters[1];
				}

				// Going to screen 16 sets app flag 0x8000000 and hides the mouse cursor before the
				// screen is freed.
				if (P_CMainClass.sNextScr == 16) {
					P_CMainClass.sAppFlags |= 0x8000000;
					MainApp.hideMouse();
				}
				
				// Frees the screen before the command is returned, so the caller must not touch
				// this screen's widgets afterwards.
				cMenu.men_FreeScreenMenu();
				switch (P_CMainClass.sNextScr) {
				case 17:
					closePopUpCmd = 4;
					break;
				default:
					closePopUpCmd = 3;
					break;
				}
			}
		} else if( !Tmen_OnTimerTickWidget() ){
			// On scene screens the camera scrolls right by 3 pixels a tick, in units of 1/256
			// (3<<8 = 768). Once the view's right edge comes within 3 pixels of the playfield
			// width, it jumps back to SCENE_WIDTH × 3/8; a width of 480 gives 180, stored as
			// 46080.
			if( Tmen_sMenuParameters[63]!=-1 ){
				if( T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield)+
					T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield)+3>=
					T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) ){
					cCamera.cam_sCameraPosX = (T_CMisc.Tmis_SCENE_WIDTH / 2 - T_CMisc.Tmis_SCENE_WIDTH / 8) << 8;
				}else{
					cCamera.cam_sCameraPosX += (3<<8);
				}
				T_CLayerManager.Tpf_SetVtxColors(0, 0x0000F0FF, 0x0000F0FF, 0x0000F0FF, 0x0000F0FF);
				cCamera.cam_UpdateCamera(true);
				// Read before a popup's close resets it: the pad's OK presses and releases in one tick.
				cMenu.widgetBtn = cWidgetManager.__wm_getPressedWidget();
				cPopUpManager.pop_ManagePopup();
			}
			if( cMenu.men_UserTimerTick()==0 ){}
					
			// Handles any key stored since the last tick, including softkey releases that
			// Tmen_OnTimerTickWidget has just turned into keys 108 and 109.
			if( Tmen_CheckKey() ){}
					
			// Under style bit 0x40000 the softkey labels are recomputed from entry 3 on every
			// tick; Tmen_InitSoftkeys rebuilds a button only when its label index has changed.
			if( (Tmen_sMenuParameters[2]&0x40000) !=0 ){
				Tmen_SetSoftkeys();
				Tmen_InitSoftkeys();
			}
					
			/* keep at end of function ! */
			
			if( (Tmen_sMenuParameters[2]&0x800)!=0 ){
				// Auto-advance: under style bit 0x800, entry 8 counts down to 0 and stays there,
				// and style bit 0x1000 then requests the next screen on each tick. A table value
				// of 3 therefore advances after 120 ticks.
				Tmen_sMenuParameters[8]--;
				if( Tmen_sMenuParameters[8]<=0 ){
					Tmen_sMenuParameters[8] = 0;
					if( (Tmen_sMenuParameters[2]&0x1000)!=0 )
						Tmen_sMenuParameters[53] |= Tmen_MENUMNG_FLAGP_NEXT_SCREEN;
				}
			}
		}
		return closePopUpCmd;
	}

	/**************************************************************************/

	public static void Tmen_Paint(P_CGraphics _g) {
		// App flag 0x40 forces a full redraw of every block. Tmen_OnTimerTickWidget also tests
		// this flag, and resets the widget manager when it is set.
		if (Tmen_sMenuParameters == null || (Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_ACTIVE) == 0) {
			return;
		}
		
		final P_CGraphics gSub = _g;
		
		if ((P_CMainClass.sAppFlags & 0x40) != 0) {
			Tmen_Refresh(Tmen_SCREEN_ALL, 0, 0);
		}

		Tmen_PaintSub(gSub);
		
		// Style bit 0x400 makes the screen last one frame: after painting, it requests NEXT and
		// marks the frame as painted, so the next tick leaves.
		if ((Tmen_sMenuParameters[2] & 0x400) != 0) {
			Tmen_sMenuParameters[53] |= Tmen_MENUMNG_FLAGP_NEXT_SCREEN;
			P_CMainClass.sAppFlags |= 0x1000000;
		}
	}
	
	/**************************************************************************/

	public static void Tmen_PaintMain(P_CGraphics _g) {
		// A full redraw of the main block in a fixed order: scene, pattern, user hook, logo,
		// dimming, title, help text, user hook. Unlike Tmen_PaintSub it does no colour fill, and
		// it draws the titles inline with the same rules as Tmen_PaintTitles, so changes to title
		// layout must be made in both places.
		final int scrIndex = Tmen_SCREEN_MAIN;
		final int scrOff = scrIndex * 65;
		
		T_CFontBitmap.Tfon_SetTextEx(Tmen_sStringData);
		
		if ((Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_REFRESH_SCREEN) != 0) {
			// The touch rectangle list is rebuilt on each full redraw, since widgets register
			// their rectangles while they are drawn.
			T_CRect.Trec_resetList(cWidgetManager.wm_sWidgetRects);
			
			if( Tmen_sMenuParameters[63]!=-1 ){
				Tmen_PaintWidgetsScene(_g);
			}
			
			if( Tmen_sMenuParameters[57]!=-1 ){
				T_CMisc.Tmis_FillWithPattern(_g, 0, 0, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, 
						(P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[scrIndex + Tmen_WIDGET_EXTRA]), 
						0, Tmen_sMenuParameters[58], Tmen_sMenuParameters[59]);
			}
			
			if( (Tmen_sMenuParameters[2]&0x10000)!=0 )
				cMenu.men_UserPaint(_g, scrIndex, Tmen_PAINTED_BEFORE);
			
			if( Tmen_sMenuParameters[7]!=-1 ){
				Tmen_PaintLogo(_g, scrIndex);
			}

			if ((Tmen_sMenuParameters[2] & 1) != 0) {
				P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, 0xFF000000, 80);
			}

			// Style bit 0x4000 suppresses the title here.
			if( Tmen_sMenuParameters[6]!=-1&&(Tmen_sMenuParameters[2]&0x4000)==0 ){
				int w,h,x,y;
				int sf;
				w = T_CFontBitmap.__Tfon_getStringWidth(Tmen_sMenuParameters[64], Tmen_sMenuParameters[6]);
				sf=0;
				
				x = Tmen_sMenuParameters[50];
				y = Tmen_sMenuParameters[51];
				// Entry 43 sets the title layout, and x and y start from entries 50 and 51. A
				// value of 11 centres it horizontally (width 480, text 200 gives x + 140), 3 adds
				// the scene width, and 15 centres a wrapped block in both axes with anchor 11.
				if( Tmen_sMenuParameters[43]==11 ) {
					x += (T_CMisc.Tmis_SCENE_WIDTH-w)>>1;
				}else if( Tmen_sMenuParameters[43]==3 ){
					x += T_CMisc.Tmis_SCENE_WIDTH;
				}else if( Tmen_sMenuParameters[43]==15 ){
					// The null-graphics call's result is multiplied by the line pitch, so it
					// serves as a line count. Two lines with font 20 and spacing 4 give 2 × 24 - 4
					// = 44, and on a 320 height y grows by 138.
					h = T_CFontBitmap.Tfon_DrawText(null, Tmen_sMenuParameters[6], 0, 0, 0, 
							0x1000000|T_CMisc.Tmis_SCENE_WIDTH , 0, Tmen_sMenuParameters[64]);
					h *= T_CFontBitmap.Tfon_getFontHeight(Tmen_sMenuParameters[64]) + T_CFontBitmap.Tfon_getInterLineHeight(Tmen_sMenuParameters[64]);
					h -= T_CFontBitmap.Tfon_getInterLineHeight(Tmen_sMenuParameters[64]);
					x += T_CMisc.Tmis_SCENE_WIDTH>>1;
					y += ((T_CMisc.Tmis_SCENE_HEIGHT-h)>>1);
					sf = 11;
				}
				T_CFontBitmap.Tfon_DrawText(_g, Tmen_sMenuParameters[6], x, y, sf, 
						T_CMisc.Tmis_SCENE_WIDTH|0x1000000 , 0, Tmen_sMenuParameters[64]);
			}

			// The help text is centred horizontally, and its top is entry 61 above or below
			// SCENE_HEIGHT minus one font height: height 320, font 20 and offset -10 give 290.
			if( Tmen_sMenuParameters[5]>=0 ){
			// Help text
				int w = T_CFontBitmap.__Tfon_getStringWidth(Tmen_sMenuParameters[64], Tmen_sMenuParameters[5]);
				int x = ((T_CMisc.Tmis_SCENE_WIDTH-w))>>1;
				int y = T_CMisc.Tmis_SCENE_HEIGHT;
				
				T_CFontBitmap.Tfon_DrawText(_g, Tmen_sMenuParameters[5], x, Tmen_sMenuParameters[61] + y - T_CFontBitmap.Tfon_getFontHeight(Tmen_sMenuParameters[64]), 
						0, 0x1000000|T_CMisc.Tmis_SCENE_WIDTH, 0, Tmen_sMenuParameters[64]);
			}
			
			if( (Tmen_sMenuParameters[2]&0x20000)!=0 )
				cMenu.men_UserPaint(_g, scrIndex, Tmen_PAINTED_AFTER);
			
			// Unless style bit 0x20 asks for a redraw every frame, the refresh flag is cleared,
			// and style bit 0x10 is set so that later redraws in Tmen_PaintSub skip the colour
			// fill.
			if( (Tmen_sMenuParameters[2]&0x20)==0 ){
				Tmen_sMenuParameters[53] &= ~Tmen_MENUMNG_FLAGP_REFRESH_SCREEN;
				Tmen_sMenuParameters[2] |= 0x10;
			}
		}
	}
	
	/**************************************************************************/

	public static void Tmen_PaintSub(P_CGraphics _g) {
		// The normal screen painter, called from Tmen_Paint. While loading, it only blanks the
		// current view and draws the progress bar.
		if (Tmen_sLoading != 0) {
			P_CGraphics.dvaSetColor(_g, 0xFF000000);
			P_CGraphics.dvaFillRect( _g, T_CView.__Tvie_getViewX(T_CView.Tvie_sCurView), T_CView.__Tvie_getViewY(T_CView.Tvie_sCurView), T_CView.__Tvie_getViewW(T_CView.Tvie_sCurView), T_CView.__Tvie_getViewH(T_CView.Tvie_sCurView));
			cMenu.men_PaintProgressBar(_g, Tmen_MAIN_MENU_LOADING_MAX - Tmen_sLoading, 0, 3);
		} else {
			T_CFontBitmap.Tfon_SetTextEx(Tmen_sStringData);
			
			// With nothing to redraw, the frame still counts as painted, which lets a pending
			// transition go ahead on the next tick.
			if ((Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_REFRESH_SCREEN) == 0) {
				P_CMainClass.sAppFlags |= 0x1000000;
			} else {
				
				// The colour from entry 9 fills the scene only until the first full paint sets
				// style bit 0x10; later refreshes draw over the previous frame.
				if( (Tmen_sMenuParameters[2]&0x10)==0 ){
					P_CGraphics.dvaSetColor(_g,  Tmen_sMenuParameters[9] );
					P_CGraphics.dvaFillRect(  _g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT);
				}
				
				// Cleared before drawing because the scene widgets, menu and softkeys append their
				// touch rectangles during this pass.
				T_CRect.Trec_resetList(cWidgetManager.wm_sWidgetRects);
				
				if( Tmen_sMenuParameters[57]!=-1 ){
					T_CMisc.Tmis_FillWithPattern(_g, 0, 0, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, 
							(P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[Tmen_SCREEN_SUB + Tmen_WIDGET_EXTRA]), 
							0, Tmen_sMenuParameters[58], Tmen_sMenuParameters[59]);
				}
				
				if( Tmen_sMenuParameters[63]!=-1 ){
					Tmen_PaintWidgetsScene(_g);
				}
				
				if( (Tmen_sMenuParameters[2]&0x10000)!=0 )
					cMenu.men_UserPaint(_g, 0, Tmen_PAINTED_BEFORE);
				
				if( Tmen_sMenuParameters[7]!=-1 ){
					Tmen_PaintLogo(_g, 0);
				}
				
				if ((Tmen_sMenuParameters[2] & 1) != 0) {
					P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, 0xFF000000, 80);
				}
				
				if ((Tmen_sMenuParameters[2] & 0x10000000) == 0) {
					Tmen_PaintTitles(_g);
				}
								
				if ((Tmen_sMenuParameters[2] & 0x10000000) != 0) {
					Tmen_PaintTitles(_g);
				}

				if( (Tmen_sMenuParameters[2]&0x20000)!=0 )
					cMenu.men_UserPaint(_g, 0, Tmen_PAINTED_AFTER);
				
				// Softkeys are drawn only when both 0x40000 and 0x80000 are set, at the view's
				// width and height as anchor points.
				if ((Tmen_sMenuParameters[2] & 0xC0000) == 0xC0000) {
					Tmen_PaintSoftkeys(_g, 0, T_CView.__Tvie_getViewW(T_CView.Tvie_sCurView), T_CView.__Tvie_getViewH(T_CView.Tvie_sCurView), cWidgetManager.wm_sWidgetRects);
				}

				// Same rule as in Tmen_PaintMain: style bit 0x20 keeps the refresh flag set so
				// that this branch runs every frame.
				if( (Tmen_sMenuParameters[2]&0x20)==0 ){
					Tmen_sMenuParameters[53] &= ~Tmen_MENUMNG_FLAGP_REFRESH_SCREEN;
					Tmen_sMenuParameters[2] |= 0x10;  
				}
				
				// Particles and popups are drawn after everything else so that they sit on top of
				// the menu.
				cParticule.pcl_DrawFrontParticule( _g , true);
				
				if (Tmen_sMenuParameters[63] != -1) {
					cPopUpManager.pop_Paint(_g);
				}
				
				// Marks the frame as painted, which Tmen_OnTimerTick needs before it acts on a
				// transition request.
				P_CMainClass.sAppFlags |= 0x1000000;
			}
		}
	}
	
	public static void Tmen_PaintLogo( P_CGraphics _g, final int _scrIndex ){
		int w,h;
		
		final int scrOff = _scrIndex * 65;
		
		// Draws the logo image through the generic widget slot with anchor entry 36. Style bit 2
		// or 4 then draws a second copy with flag 0x40000 and anchor 3, or flag 0x80000 and anchor
		// 12.
		w = P_CImage.dvaGetImgWidth( (P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[ _scrIndex + Tmen_WIDGET_LOGO ]) );
		h = P_CImage.dvaGetImgHeight( (P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[ _scrIndex + Tmen_WIDGET_LOGO ]) );
		
		cWidgetManager.wm_sWidgets[Tmen_WIDGET_LOGO].putImage(_g, 0, (P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[_scrIndex + Tmen_WIDGET_LOGO]), 
				w, h, Tmen_sMenuParameters[scrOff+36], 0, 0);
		
		int flags=0;
		int align=0;
		
		if( (Tmen_sMenuParameters[scrOff+2]&2)!=0 ){
			flags = 0x40000;
			align = 3;
		}else if( (Tmen_sMenuParameters[scrOff+2]&4)!=0 ){
			flags = 0x80000;
			align = 12;
		}
		if( flags!=0 ){
			w = P_CImage.dvaGetImgWidth( (P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[ _scrIndex + Tmen_WIDGET_LOGO ]) );
			h = P_CImage.dvaGetImgHeight( (P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[ _scrIndex + Tmen_WIDGET_LOGO ]) );
			
			cWidgetManager.wm_sWidgets[Tmen_WIDGET_LOGO].putImage(_g, flags, (P_CImage)T_CResource.__Tres_GetResource(Tmen_sImages[_scrIndex + Tmen_WIDGET_LOGO]), 
					w, h, align, 0, 0);
		}
	}
	
	public static void Tmen_PaintTitles( P_CGraphics _g ){
		int w,h,x,y;
		int sf;
		
		// Same title and help layout as in Tmen_PaintMain: entry 43 chooses the alignment (11, 3
		// or 15), and the help text sits entry 61 off the scene bottom minus one font height.
		if( Tmen_sMenuParameters[6]!=-1 ){
			w = T_CFontBitmap.__Tfon_getStringWidth(Tmen_sMenuParameters[64], Tmen_sMenuParameters[6]);
			sf=0;
			x = Tmen_sMenuParameters[50];
			y = Tmen_sMenuParameters[51];
			if( Tmen_sMenuParameters[43]==11 ) {
				x += (T_CMisc.Tmis_SCENE_WIDTH-w)>>1;
			}else if( Tmen_sMenuParameters[43]==3 ){
				x += T_CMisc.Tmis_SCENE_WIDTH;
			}else if( Tmen_sMenuParameters[43]==15 ){
				// In mode 15 the null-graphics draw measures the wrapped title, and the text block
				// is then centred in the whole scene.
				h = T_CFontBitmap.Tfon_DrawText(null, Tmen_sMenuParameters[6], 0, 0, 0, 
						0x1000000|T_CMisc.Tmis_SCENE_WIDTH , 0, Tmen_sMenuParameters[64]);
				h *= T_CFontBitmap.Tfon_getFontHeight(Tmen_sMenuParameters[64]) + T_CFontBitmap.Tfon_getInterLineHeight(Tmen_sMenuParameters[64]);
				h -= T_CFontBitmap.Tfon_getInterLineHeight(Tmen_sMenuParameters[64]);
				x += T_CMisc.Tmis_SCENE_WIDTH>>1;
				y += ((T_CMisc.Tmis_SCENE_HEIGHT-h)>>1);
				sf = 11;
			}
			T_CFontBitmap.Tfon_DrawText(_g, Tmen_sMenuParameters[6], x, y, sf, 
					T_CMisc.Tmis_SCENE_WIDTH|0x1000000 , 0, Tmen_sMenuParameters[64]);
		}
		if( Tmen_sMenuParameters[5]>=0 ){
			// Help text
			w = T_CFontBitmap.__Tfon_getStringWidth(Tmen_sMenuParameters[64], Tmen_sMenuParameters[5]);
			x = ((T_CMisc.Tmis_SCENE_WIDTH-w))>>1;
			y = T_CMisc.Tmis_SCENE_HEIGHT;
			
			T_CFontBitmap.Tfon_DrawText(_g, Tmen_sMenuParameters[5], x, Tmen_sMenuParameters[61] + y - T_CFontBitmap.Tfon_getFontHeight(Tmen_sMenuParameters[64]), 
					0, 0x1000000|T_CMisc.Tmis_SCENE_WIDTH, 0, Tmen_sMenuParameters[64]);
		}
			
	}

	/**************************************************************************/
	
	static boolean Tmen_CheckKey() {
		// Handles the last stored key once. It returns true only when the user key hook took the
		// key and the next screen is 17; the caller ignores the result. Keys reach, in order: the
		// open dialog, the user hook under style bit 0x8000, or the built-in per-screen focus
		// navigation, which ends with a refresh.
		boolean returnVal = false;
		// Runs on every tick, before the check for a pending key.
		cMenu.men_setMouseOnFirstWidget();
		
		if (Tmen_sMenuParameters == null || !T_CMisc.Tmis_sHasKeyPressed) {
			return returnVal;
		}

		// Clearing the flag consumes the key, so the same key is never handled twice.
		T_CMisc.Tmis_sHasKeyPressed = false;

		// With a dialog open the key goes only to the dialog and no menu refresh follows. Under
		// style bit 0x8000 with loading done, a key the user hook accepts is finished there as
		// well.
		if ((Tmen_sMenuParameters[53] & Tmen_MENUMNG_FLAGP_DIALOG_ACTIVE) != 0) {
			T_CDialogBitmap.Tdlg_OnKeyPress(0);
		} else if ((Tmen_sMenuParameters[2] & 0x8000) != 0 && Tmen_sLoading == 0 && cMenu.men_UserKeyPress(T_CMisc.Tmis_sLastKey, false, false)) {
			if (P_CMainClass.sNextScr == 17) {
				returnVal = true;
			}
		} else {
			boolean bRet = false;

			if (!bRet) {
				
				// On screen 5 with no popup, keys are dropped while the scroll offset is still
				// moving towards its target.
				if (P_CMainClass.sCurrentScr == 5 && cPopUpManager.pop_sPopupNb == 0 && 
						cMenu.men_sScrollOffsetX != cMenu.men_sCurrentScrollOffsetX)
					return returnVal;
				
				// Popups 21 and 25 block the vertical keys below; 25 also maps both horizontal
				// keys to the next widget.
				int popId = cMenu.getActivePopUpId();
				
				// In the per-screen branches, widgetHasExactBhv tests the behaviour range of the
				// widget under the mouse, and checkAndSetMouseOnWidget moves focus to a listed
				// group. A false result drops the key without a refresh.
				switch (T_CMisc.Tmis_sLastKey) {
				case 19:
					// With any other popup open, key 19 steps to the next widget and key 20 to the
					// previous one.
					if (cPopUpManager.pop_sPopupNb > 0 && popId != 21 && popId != 25)
						cMenu.men_moveOnWidget(1);
					else
					{
						if (popId == 21 || popId == 25)
							return returnVal;
					
						switch (P_CMainClass.sCurrentScr)
						{
							// Screen 2 has three widget groups. Key 19 moves from {103,76,42} to
							// titleDownIds, from {12,96} to titleUpIds and from {0,6} to
							// titleMiddleIds, and key 20 goes the other way round.
							case 2:
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
								{
									if (!cMenu.checkAndSetMouseOnWidget(cMenu.titleDownIds))
										return returnVal;
								}
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 12, 12) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 96, 96))
								{
									if (!cMenu.checkAndSetMouseOnWidget(cMenu.titleUpIds))
										return returnVal;
								}
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 0, 0) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 6, 6))
								{
									if (!cMenu.checkAndSetMouseOnWidget(cMenu.titleMiddleIds))
										return returnVal;
								}
								break;
							// Both vertical keys behave the same on screen 3: from a widget in
							// 104-107 they move to the first widget outside that range, or drop
							// the key if it is already there; from any other widget they go to the
							// first widget.
							case 3:
							{
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 104, 107))
								{
									int op = cMenu.getFirstWidgetWithoutBhv(104, 107);
									if (MainApp.widgetMouseId != op)
										cMenu.men_setMouseOnWidget(op);
									else
										return returnVal;
								}
								else
									cMenu.men_mouseOnFirstWidget();
								
								break;
							}
							// On screen 4, key 19 moves from the mission range 108-128 to the
							// first of behaviours 103, 76 and 42 that exists, and key 20 moves to
							// 81 or 82. From those widgets the key is dropped; from any other
							// widget focus returns to the current mission.
							case 4:
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 108, 128))
								{
									if (cMenu.getWidgetWithBhv(103) != -1)
										cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(103));
									else if (cMenu.getWidgetWithBhv(76) != -1)
										cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(76));
									else if (cMenu.getWidgetWithBhv(42) != -1)
										cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(42));
								}
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
											cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
												cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
									return returnVal;
								else
									cMenu.men_setMouseOnActualMission();
								
								break;
							case 5:
								// In customisation status 2, vertical keys are ignored on widgets
								// 93-94 or on widgets without a behaviour (-1); the horizontal
								// keys cycle through custoBhvs instead.
								if (cMenu.getCustoStatus() == 2 &&
										(cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 93, 94) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, -1, -1)))
									return returnVal;
								
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
								{
									if (!cMenu.checkAndSetMouseOnWidget(cMenu.hangarOptIds))
										return returnVal;
								}
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
											cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
								{
									if (!cMenu.checkAndSetMouseOnWidget(cMenu.hangarMissionIds) && !cMenu.checkAndSetMouseOnWidget(cMenu.hangarMsgIds))
										return returnVal;
								}
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 3, 3) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 5, 5) ||
											cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 34, 34) ||
												cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 2, 2))
								{
									// When none of behaviours 75, 74 and 73 can take focus, it
									// falls back to the plane widget.
									if (!cMenu.checkAndSetMouseOnWidget(new int[] {75, 74, 73}))
										cMenu.setMouseOnPlane();
								}
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 73, 75))
								{
									if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 75, 75) && cMenu.getWidgetWithBhv(74) != -1)
										cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(74));
									else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 74, 74) && cMenu.getWidgetWithBhv(73) != -1)
										cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(73));
									else if (!cMenu.checkAndSetMouseOnWidget(cMenu.hangarUnlockUpdate))
										cMenu.setMouseOnPlane();
								}
								else
									cMenu.setMouseOnPlane();
								
								break;
							// The vertical keys do nothing on screen 6.
							case 6:
								return returnVal;
							default:
								cMenu.men_moveOnWidget(1);
								break;
							}
						}
					break;
				// Mirror of key 19 on each screen, with the group order reversed and the step
				// reversed.
				case 20:
					if (cPopUpManager.pop_sPopupNb > 0 && popId != 21 && popId != 25)
						cMenu.men_moveOnWidget(-1);
					else
					{
						if (popId == 21 || popId == 25)
							return returnVal;
					
						switch (P_CMainClass.sCurrentScr)
						{
						case 2:
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
								cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
							{
								if (!cMenu.checkAndSetMouseOnWidget(cMenu.titleMiddleIds))
									return returnVal;
							}
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 12, 12) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 96, 96))
							{
								if (!cMenu.checkAndSetMouseOnWidget(cMenu.titleDownIds))
									return returnVal;
							}
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 0, 0) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 6, 6))
							{
								if (!cMenu.checkAndSetMouseOnWidget(cMenu.titleUpIds))
									return returnVal;
							}
							break;
						case 3: {
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 104, 107))
								{
									int op = cMenu.getFirstWidgetWithoutBhv(104, 107);
									if (MainApp.widgetMouseId != op)
										cMenu.men_setMouseOnWidget(op);
									else
										return returnVal;
								}
								else
									cMenu.men_mouseOnFirstWidget();
								break;
						}
						case 4:
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 108, 128))
							{
								if (cMenu.getWidgetWithBhv(81) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(81));
								else if (cMenu.getWidgetWithBhv(82) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(82));
							}
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 81, 82))
								return returnVal;
							else
								cMenu.men_setMouseOnActualMission();
							break;
						case 5:
							if (cMenu.getCustoStatus() == 2 &&
									(cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 93, 94) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, -1, -1)))
								return returnVal;
							
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
							{
								if (cMenu.getWidgetWithBhv(72) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(72));
								else if (cMenu.getWidgetWithBhv(81) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(81));
								else if (cMenu.getWidgetWithBhv(82) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(82));
							}
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 81, 82) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 72, 72))
							{
								if (!cMenu.checkAndSetMouseOnWidget(cMenu.hangarMsgIds))
									return returnVal;
							}
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 3, 3) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 5, 5) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 34, 34) ||
											cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 2, 2))
							{
								if (!cMenu.checkAndSetMouseOnWidget(cMenu.hangarOptIds))
									return returnVal;
							}
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 73, 75))
							{
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 73, 73) && cMenu.getWidgetWithBhv(74) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(74));
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 74, 74) && cMenu.getWidgetWithBhv(75) != -1)
									cMenu.men_setMouseOnWidget(cMenu.getWidgetWithBhv(75));
								else if (!cMenu.checkAndSetMouseOnWidget(cMenu.hangarMissionIds) && !cMenu.checkAndSetMouseOnWidget(cMenu.hangarOptIds))
									return returnVal;
							}
							else
								cMenu.setMouseOnPlane();
							break;
						case 6:
							return returnVal;
						default:
							cMenu.men_moveOnWidget(-1);
							break;
						}
						
					}
					break;
				// Key 21 moves within the current group on screens 2, 3, 4 and 5, and pages the
				// leaderboard on screen 6. On other screens it steps to the next widget, while key
				// 22 steps to the previous one.
				case 21:
					if (popId == 25)
						cMenu.men_moveOnWidget(1);
					else
					{
						switch (P_CMainClass.sCurrentScr)
						{
						case 2:
							if (popId != 21 && popId != 25)
							{
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
									cMenu.moveBetweenHangarOpt(cMenu.titleUpIds, -1);
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 12, 12) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 96, 96))
									cMenu.moveBetweenHangarOpt(cMenu.titleMiddleIds, -1);
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 0, 0) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 6, 6))
									cMenu.moveBetweenHangarOpt(cMenu.titleDownIds, -1);
							}
							else
								cMenu.men_moveOnWidget(1);
							break;
						case 3:
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 104, 107))
								cMenu.moveOnWidgetTutorialScreen(-1, 104, 107);
							break;
						case 4:
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 108, 128))
								cMenu.moveOnWidgetTutorialScreen(-1, 108, 128);
							else
								cMenu.men_MissionMoveMouseOtherWidgets(-1);
							break;
						case 5:
							if (cMenu.getCustoStatus() == 2 &&
									(cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 93, 94) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, -1, -1)))
								cMenu.moveOnCustomHangarScr(1, cMenu.custoBhvs);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
								cMenu.moveOnWidgetTutorialScreen(-1, 129, 139);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 81, 82) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 72, 72))
								cMenu.moveBetweenHangarOpt(cMenu.hangarUnlockUpdate, -1);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 3, 3) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 5, 5) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 34, 34) ||
											cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 2, 2))
								cMenu.moveBetweenHangarOpt(cMenu.hangarMissionIds, -1);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
								cMenu.moveBetweenHangarOpt(cMenu.hangarOptIds, -1);
							break;
						case 6:
						{
							int pos = cMenu.getSelScoreScreen();
							// Paging left from the first page wraps to getOptNoScoreScreen().
							if (--pos < 0)
								pos = cMenu.getOptNoScoreScreen();
							// Each page is 300 pixels wide, so page 2 scrolls to -600; the
							// leaderboard is then rebuilt for the new offset.
							cMenu.men_sScrollOffsetX = -(pos * 300);
							cMenu.men_Update_LeaderBoard(-1, -1, -1, true, false);
							break;
						}
						default:
							cMenu.men_moveOnWidget(1);
							break;
						}
					}
					break;
				case 22:
					if (popId == 25)
						cMenu.men_moveOnWidget(1);
					else
					{
						switch (P_CMainClass.sCurrentScr)
						{
						case 2:
							if (popId != 21 && popId != 25)
							{
								if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
									cMenu.moveBetweenHangarOpt(cMenu.titleUpIds, 1);
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 12, 12) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 96, 96))
									cMenu.moveBetweenHangarOpt(cMenu.titleMiddleIds, 1);
								else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 0, 0) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 6, 6))
									cMenu.moveBetweenHangarOpt(cMenu.titleDownIds, 1);
							}
							else
								cMenu.men_moveOnWidget(1);
							break;
						case 3:
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 104, 107))
								cMenu.moveOnWidgetTutorialScreen(1, 104, 107);
							break;
						case 4:
							if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 108, 128))
								cMenu.moveOnWidgetTutorialScreen(1, 108, 128);
							else
								cMenu.men_MissionMoveMouseOtherWidgets(1);
							break;
						case 5:
							if (cMenu.getCustoStatus() == 2 &&
									(cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 93, 94) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, -1, -1)))
								cMenu.moveOnCustomHangarScr(-1, cMenu.custoBhvs);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 129, 139))
								cMenu.moveOnWidgetTutorialScreen(1, 129, 139);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 81, 82) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 72, 72))
								cMenu.moveBetweenHangarOpt(cMenu.hangarUnlockUpdate, 1);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 3, 3) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 5, 5) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 34, 34) ||
											cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 2, 2))
								cMenu.moveBetweenHangarOpt(cMenu.hangarMissionIds, 1);
							else if (cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 103, 103) ||
									cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 76, 76) ||
										cMenu.widgetHasExactBhv(MainApp.widgetMouseId, 42, 42))
								cMenu.moveBetweenHangarOpt(cMenu.hangarOptIds, 1);
							break;
						case 6:
						{
							int pos = cMenu.getSelScoreScreen();
							pos++;
							// Paging right past the last page wraps to page 0.
							if (pos >= cMenu.getOptNoScoreScreen())
								pos = 0;
							cMenu.men_sScrollOffsetX = -(pos * 300);
							cMenu.men_Update_LeaderBoard(-1, -1, -1, true, false);
							break;
						}
						default:
							cMenu.men_moveOnWidget(-1);
							break;
						}
					}
					break;
				// Keys 23 and 66 turn into a tap on the widget under the cursor; they also act as
				// confirm keys further below.
				case 23:
				case 66:
					// Simulate a tap at the centre of the widget under the mouse cursor
					P_CPointer.dvaPointer(	(int)(MainApp.mouseLayoutParam.leftMargin / P_CMainClass.sScreenRatioX) + (int)(MainApp.widgetW / P_CMainClass.sScreenRatioX / 2.0f), 
											(int)(MainApp.mouseLayoutParam.topMargin / P_CMainClass.sScreenRatioY ) + (int)(MainApp.widgetH / P_CMainClass.sScreenRatioY) / 2, 1);
					// Converts the cursor's screen margins into scene coordinates and adds half
					// the widget size. For example, margin 300, ratio 1.5 and width 90 give 200 +
					// 30 = 230. A press (1) and a release (0) at that point form a full click for
					// the widget manager.
					P_CPointer.dvaPointer(	(int)(MainApp.mouseLayoutParam.leftMargin / P_CMainClass.sScreenRatioX) + (int)(MainApp.widgetW / P_CMainClass.sScreenRatioX / 2.0f), 
											(int)(MainApp.mouseLayoutParam.topMargin / P_CMainClass.sScreenRatioY) + (int)(MainApp.widgetH / P_CMainClass.sScreenRatioY) / 2, 0);
					break;
				default:break;
				}

				// Key 109 is what a released left softkey produces. With entry 3 bits 2 or 4 set,
				// it closes the top popup without running its action, or requests PREVIOUS when no
				// popup is open; with bits 0x08 or 0x10 it requests NEXT instead.
				if (T_CMisc.Tmis_sLastKey == 109) {
					if ((Tmen_sMenuParameters[3] & 6) != 0) {
						// Closing a popup consumes the key and returns before the refresh below.
						if (cPopUpManager.pop_sPopupNb > 0) {
							cPopUpManager.pop_sPopupEventWidget = 8;
							cPopUpManager.pop_sPopupOrder = 1;
							cPopUpManager.pop_sDoActionOnClose = false;
							T_CMisc.Tmis_sLastKey = 0;
							MainApp.lastPressedWidgetBhv = 10;
							return returnVal;
						}
						Tmen_sMenuParameters[53] |= Tmen_MENUMNG_FLAGP_PREVIOUS_SCREEN;
					} else if ((Tmen_sMenuParameters[3] & 0x18) != 0) {
						Tmen_sMenuParameters[53] |= Tmen_MENUMNG_FLAGP_NEXT_SCREEN;
					}
				} else if (T_CMisc.Tmis_sLastKey == 108 || T_CMisc.Tmis_sLastKey == 23 || T_CMisc.Tmis_sLastKey == 66) {
					// Key 108 (a released right softkey), 23 or 66 requests NEXT when bit 1 of
					// entry 3 is set; SetSoftkeys and Tmen_CreateWidgets tie the right softkey to
					// the same bit.
					if ((Tmen_sMenuParameters[3] & 1) != 0) {
						Tmen_sMenuParameters[53] |= Tmen_MENUMNG_FLAGP_NEXT_SCREEN;
					}
				}
			}
			// Any key that reaches navigation marks block 0 for a full redraw.
			Tmen_Refresh(Tmen_SCREEN_SUB, 0, 0);
		}
		return returnVal;
	}

	/**
	 * Scroll-text phases. Init sizes the text to the scene minus the side margins and the header
	 * and footer band, paint centres it in that band, and keys 19 and 20 scroll it. It returns
	 * false in every phase.
	 */
	static boolean Tmen_ProcessText(int _phase, P_CGraphics _g) {
		if (_phase == Tmen_PHASE_ON_INIT) {
			
			// Entry 37 is a side margin used on both sides: width 480 with margin 20 leaves 440.
			int texteWidth = T_CMisc.Tmis_SCENE_WIDTH - (Tmen_sMenuParameters[37] << 1);
			int texteHeight = T_CMisc.Tmis_SCENE_HEIGHT;

			// Any of style bits 0x4000000, 0x40000 or 0x80 subtracts the header and footer
			// heights.
			if ((Tmen_sMenuParameters[2] & 0x4040080) != 0) {
				texteHeight -= Tmen_sMenuParameters[32] + Tmen_sMenuParameters[33];
			}
			
			Tmen_sWidgetScrollText.initScrollText(Tmen_sMenuParameters[14], texteWidth, Tmen_sMenuParameters[16], 8192, 3,
					Tmen_sMenuParameters[22], texteHeight, 0, 15, Tmen_sAnimList);
			
			// Entry 54 stores the text's laid-out height, which the paint phase uses to centre it
			// vertically.
			Tmen_sMenuParameters[54] = Tmen_sWidgetScrollText.putScrollText(null, 0, 0, 0, 3, 
					Tmen_sMenuParameters[44], Tmen_sMenuParameters[45], 0, 0, null);

			cMenu.men_UserInitEnd();
			
		} else if (_phase == Tmen_PHASE_ON_PAINT) {
			int x = T_CMisc.Tmis_SCENE_WIDTH >> 1;
			int y = 0;
			int h = T_CMisc.Tmis_SCENE_HEIGHT;

			if ((Tmen_sMenuParameters[2] & 0x4040080) != 0) {
				h -= (Tmen_sMenuParameters[32] + Tmen_sMenuParameters[33]);
				y += Tmen_sMenuParameters[32];
			}

			// Centres within the band below the header. Height 320 with borders of 34 and 34 gives
			// a band of 252, and a text of 200 then starts at 34 + 26 = 60.
			y += (h - Tmen_sMenuParameters[54]) >> 1;

			Tmen_sWidgetScrollText.putScrollText(_g, 8196, x, y, 3, Tmen_sMenuParameters[44], Tmen_sMenuParameters[45], 0, 0,
					cWidgetManager.wm_sWidgetRects);

		} else if (_phase == Tmen_PHASE_ON_KEY_PRESS) {
			if (T_CMisc.Tmis_sLastKey == 19) {
				Tmen_sWidgetScrollText.scroll(-1);
			} else if (T_CMisc.Tmis_sLastKey == 20) {
				Tmen_sWidgetScrollText.scroll(1);
			}
		}
		return false;
	}

	static boolean Tmen_ProcessMenu(int _phase, P_CGraphics _g) {
		boolean returnVal = false;

		// Init builds the option list from Tmen_sMenuData, and reinit only restores the visible
		// count from entry 41. Both then measure the menu and store its height in entry 54.
		if (_phase == Tmen_PHASE_ON_INIT || _phase == Tmen_PHASE_ON_REINIT) {
			if (_phase == Tmen_PHASE_ON_INIT) {
				P_CDebug.dvaAssertCond(Tmen_sMenuData != null, "Tmen_sMenuData!=null");
				Tmen_sWidgetMenu.initMenu(Tmen_sMenuParameters[60], Tmen_sMenuData.length, Tmen_sMenuParameters[62], Tmen_sImages, Tmen_sAnimList);
				for (int i = 0; i < Tmen_sMenuData.length; i++) {
					// Unpacks bits 8-15, 16-23 and 0-7 back into the three bytes in their table
					// order.
					Tmen_sWidgetMenu.addOption((byte) (Tmen_sMenuData[i] >> 8 & 0xFF), (byte) ((Tmen_sMenuData[i] >> 16) & 0xFF), (byte) (Tmen_sMenuData[i] & 0xFF));
				}
				cMenu.men_UserInitEnd();
			} else {
				Tmen_sMenuParameters[16] = Tmen_sMenuParameters[41];
				cMenu.men_UserInitEnd();
			}
			
			final int h = Tmen_sMenuParameters[32] + Tmen_sMenuParameters[33];
			int size = Tmen_sWidgetMenu.putMenu(null, 4, 0, 0, T_CMisc.Tmis_SCENE_HEIGHT - h, Tmen_sMenuParameters[16], Tmen_sMenuParameters[21]
					, Tmen_sMenuParameters[45], Tmen_sMenuParameters[38], Tmen_sMenuParameters[55], 0, 0, null);
			// A measuring pass whose upper half is -1 means the requested count does not fit; its
			// low half gives the count that does. For example, asking for 7 and getting 0xFFFF0005
			// sets entry 16 to 5 and measures again.
			if ((short) (size >> 16) == -1) {
				Tmen_sMenuParameters[16] = size & 0x0000FFFF;
				size = Tmen_sWidgetMenu.putMenu(null, 4, 0, 0, T_CMisc.Tmis_SCENE_HEIGHT - h, Tmen_sMenuParameters[16], Tmen_sMenuParameters[21]
						, Tmen_sMenuParameters[45], Tmen_sMenuParameters[38], Tmen_sMenuParameters[55], 0, 0, null);
			}
			Tmen_sMenuParameters[54] = size;
		} else if (_phase == Tmen_PHASE_ON_PAINT) {
			// Subtraction binds tighter than the shift, so x is (SCENE_WIDTH - menu width) / 2;
			// 480 and 200 give 140.
			final int x = T_CMisc.Tmis_SCENE_WIDTH - Tmen_sWidgetMenu.rU >> 1;
			int y = 0;

			int h = T_CMisc.Tmis_SCENE_HEIGHT;

			// Entry 42 places the menu: bits 1 and 4 together centre it in the band between header
			// and footer, bit 1 alone puts it right under the header, and bit 4 alone puts it
			// against the bottom, above the footer.
			if ((Tmen_sMenuParameters[42] & 5) == 5) {
				if ((Tmen_sMenuParameters[2] & 0x4040080) != 0) {
					h -= (Tmen_sMenuParameters[32] + Tmen_sMenuParameters[33]);
					y += Tmen_sMenuParameters[32];
				}
				y += (h - Tmen_sMenuParameters[54]) >> 1;
			} else if ((Tmen_sMenuParameters[42] & 1) == 1) {
				if ((Tmen_sMenuParameters[2] & 0x4040080) != 0) {
					y += Tmen_sMenuParameters[32];
				}
			} else if ((Tmen_sMenuParameters[42] & 4) == 4) {
				y += (h - Tmen_sMenuParameters[54]);
				// The footer is subtracted only under 0x40000 or 0x80; bit 0x4000000 already sets
				// the footer height to 0.
				if ((Tmen_sMenuParameters[2] & 0x40080) != 0) {
					y -= Tmen_sMenuParameters[33];
				}
			}

			// Touch rectangles for the options are registered only under style bit 0x100, so that
			// without it options cannot be tapped.
			Tmen_sWidgetMenu.putMenu(_g, 0, x, y, h, Tmen_sMenuParameters[16], Tmen_sMenuParameters[21]
					, Tmen_sMenuParameters[45], Tmen_sMenuParameters[38], Tmen_sMenuParameters[55], 0, 0,
					(Tmen_sMenuParameters[2] & 0x100) != 0 ? cWidgetManager.wm_sWidgetRects : null);
		} else if (_phase == Tmen_PHASE_ON_KEY_PRESS) {
			if ((Tmen_sMenuParameters[2] & 0x8000) == 0) {
				// Without style bit 0x8000 the hook gets only confirm (108, 23 or 66) or back
				// (109) flags; with the bit set, Tmen_CheckKey has already passed it the raw key.
				if (Tmen_sLoading == 0 && cMenu.men_UserKeyPress(0, T_CMisc.Tmis_sLastKey == 108 || T_CMisc.Tmis_sLastKey == 23 || T_CMisc.Tmis_sLastKey == 66,
						T_CMisc.Tmis_sLastKey == 109)) {
					returnVal = true;
				} else {
					returnVal = false;
				}
			}
		}
		return returnVal;
	}

	// if 1 refresh all screens
	public static void Tmen_Refresh(int _scrIndex, int _setFlags, int _resetFlags) {
		// The refresh flag is always set, then _resetFlags are cleared, so a bit in both arguments
		// ends up clear. For example, Tmen_Refresh(0, NEXT, 0) asks block 0 to redraw and move on.
		int scrNb = 1;
		int scrOff = 0;
		if (_scrIndex == 1) {
			scrNb = Tmen_sScreenNb;
		}
		for (int i = 0; i < scrNb; i++, scrOff += 65) {
			Tmen_sMenuParameters[scrOff + 53] |= (_setFlags | Tmen_MENUMNG_FLAGP_REFRESH_SCREEN);
			Tmen_sMenuParameters[scrOff + 53] &= ~_resetFlags;
		}
	}

	/**
	 * Derives the label indexes from entry 3. The right softkey gets 7 under bit 1. The left takes
	 * the first match: bits 0xC give 8, bit 2 gives 9, 0x10 gives 8 and 0x20 gives 28, so entry 3
	 * = 0x06 yields 8, not 9.
	 */
	static void Tmen_SetSoftkeys() {
		T_CMisc.Tmis_sLeftSoftkey = -1;
		T_CMisc.Tmis_sRightSoftkey = -1;

		if ((Tmen_sMenuParameters[3] & 1) != 0) {
			T_CMisc.Tmis_sRightSoftkey = 7;
		}

		if ((Tmen_sMenuParameters[3] & 0xC) != 0) {
			T_CMisc.Tmis_sLeftSoftkey = 8;
		} else if ((Tmen_sMenuParameters[3] & 2) != 0) {
			T_CMisc.Tmis_sLeftSoftkey = 9;
		} else if ((Tmen_sMenuParameters[3] & 0x10) != 0) {
			T_CMisc.Tmis_sLeftSoftkey = 8;
		} else if ((Tmen_sMenuParameters[3] & 0x20) != 0) {
			T_CMisc.Tmis_sLeftSoftkey = 28;
		}
	}

	static void Tmen_InitSoftkeys() {
		// A button is rebuilt only when its label changes, which keeps the per-tick call in
		// Tmen_OnTimerTick cheap. The null-graphics putButton lays the button out without drawing,
		// as in Tmen_CreateWidgets.
		if (T_CMisc.Tmis_sRightSoftkey != -1 && T_CMisc.Tmis_sRightSoftkey != Tmen_sWidgetSKRight.getButtonIndex() ) {
			P_CDebug.dvaAssertCond(Tmen_sWidgetSKRight != null, "Tmen_sWidgetSKRight is null !");
			Tmen_sWidgetSKRight.initButton(T_CMisc.Tmis_sRightSoftkey, Tmen_sAnimList);
			Tmen_sWidgetSKRight.putButton(null, 4, 0, 0, 0, 0, null);
		}

		if (T_CMisc.Tmis_sLeftSoftkey != -1 && T_CMisc.Tmis_sLeftSoftkey != Tmen_sWidgetSKLeft.getButtonIndex() ) {
			P_CDebug.dvaAssertCond(Tmen_sWidgetSKLeft != null, "Tmen_sWidgetSKLeft is null !");
			Tmen_sWidgetSKLeft.initButton(T_CMisc.Tmis_sLeftSoftkey, Tmen_sAnimList);
			Tmen_sWidgetSKLeft.putButton(null, 4, 0, 0, 0, 0, null);
		}
	}

	/**
	 * The offsets are anchor points that the buttons place themselves from; passing _rectList
	 * registers their touch areas so that releases reach Tmen_OnTimerTickWidget.
	 */
	static void Tmen_PaintSoftkeys(P_CGraphics _g, int _leftOffX, int _rightOffX, int _offY, T_CRect _rectList) {
		if (T_CMisc.Tmis_sRightSoftkey != -1) {
			P_CDebug.dvaAssertCond(Tmen_sWidgetSKRight != null, "Tmen_sWidgetSKRight is null !");
			int posX = _rightOffX;
			int posY = _offY;
			Tmen_sWidgetSKRight.putButton(_g, 0, posX, posY, 0, 0, _rectList);
		}

		if (T_CMisc.Tmis_sLeftSoftkey != -1) {
			P_CDebug.dvaAssertCond(Tmen_sWidgetSKLeft != null, "Tmen_sWidgetSKLeft is null !");
			int posX = _leftOffX;
			int posY = _offY;
			Tmen_sWidgetSKLeft.putButton(_g, 0, posX, posY, 0, 0, _rectList);
		}
	}

	/**************** widget ********************/

	static final int Tmen_WIDGET_NB = 128;

	/**
	 * Half-open range [start, max) of widget ids built from scene zones, walked by
	 * Tmen_PaintWidgetsManager.
	 */
	public static int Tmen_sSceneWidgetIndexStart;
	public static int Tmen_sSceneWidgetIndexMax;
	
	public static cWidgetMenu Tmen_sWidgetMenu;
	/**
	 * Created in Tmen_CreateWidgets only under the matching entry 3 bits; otherwise they stay as
	 * they were, and the code tests them for null before use.
	 */
	public static cWidgetButton Tmen_sWidgetSKLeft;
	static cWidgetButton Tmen_sWidgetSKRight;
	static cWidgetScrollText Tmen_sWidgetScrollText;

	static void Tmen_CreateWidgets( final int _widgetsNb ){
		// h tracks the tallest softkey so that the footer can grow to hold it.
		int h=0;

		cWidgetManager.wm_initWidgetManager(_widgetsNb);

		// Adds the generic widgets first, so that they take the lowest ids and the logo slot
		// exists.
		for(int i=Tmen_WIDGET_GENERIC_NB;i>0;i--){
			cWidgetManager.wm_addWidget();
		}

		if( (Tmen_sMenuParameters[2]&0x40000)!=0 ){
			// Any of entry 3 bits 0x3E creates the left softkey, starting with label 9 until
			// Tmen_InitSoftkeys applies the computed one.
			if( (Tmen_sMenuParameters[3]&0x3E)!=0 ){
				P_CDebug.dvaAssert2(Tmen_sWidgetSKLeft, "Tmen_sWidgetSKLeft");
				Tmen_sWidgetSKLeft = (cWidgetButton) cWidgetManager.wm_addButton(9, Tmen_sAnimList);
				Tmen_sWidgetSKLeft.putButton(null, 4, 0, 0, 0, 0, null);
				// rV is read after the null-graphics layout pass has set it.
				h= Tmen_sWidgetSKLeft.rV;
			}
			if( (Tmen_sMenuParameters[3]&1)!=0 ){
				P_CDebug.dvaAssert2(Tmen_sWidgetSKRight,"Tmen_sWidgetSKRight");
				Tmen_sWidgetSKRight = (cWidgetButton) cWidgetManager.wm_addButton(7, Tmen_sAnimList);
				Tmen_sWidgetSKRight.putButton(null, 4, 0, 0, 0, 0, null);
				if( h<Tmen_sWidgetSKRight.rV ){
					h=Tmen_sWidgetSKRight.rV;
				}
			}
			// Under footer style 0x80 the footer grows to the tallest softkey: a footer of 34 and
			// a button of 40 give 40.
			if( Tmen_sMenuParameters[33]<h && (Tmen_sMenuParameters[2]&0x80)!=0 )
				Tmen_sMenuParameters[33] = h;
		}
		
		// Scene widgets come last, so their ids follow the generic and softkey widgets.
		if( Tmen_sMenuParameters[63]!=-1 ){
			Tmen_CreateWidgetsScene();
		}
	}
	
	static void Tmen_DestroyWidgets(){
		cWidgetManager.wm_freeWidgetManager();
	}

	/**
	 * Pointer positions of the last press and release on a widget; Tmen_sTickDragDist accumulates
	 * drag distance from the press point.
	 */
	public static int Tmen_sTickPressedDistX;
	public static int Tmen_sTickPressedDistY;
	public static int Tmen_sTickReleasedDistX;
	public static int Tmen_sTickReleasedDistY;
	
	public static int Tmen_sTickDragDist;
	
	/**
	 * A custom-flagged widget counts as clicked only if the accumulated drag stays at or below
	 * this.
	 */
	static final int Tmen_MIN_DRAG_DISTANCE = 10; // 10 pixels
	
	public static boolean missionUnlocked = false;
	
	/* Tiled scene */
	
	static void Tmen_LoadWidgetsScene( final int _scrOff ){
		// Loads scene entry 63 and sets its size. Each layer's playfield (35 entries apart in
		// Tpf_sPlayfield) is forced to rebuild and its camera placed at the origin, and the scroll
		// camera then starts at SCENE_WIDTH × 3/8, the same point Tmen_OnTimerTick wraps back to.
		T_CLayerManager.Tpf_LoadScene( Tmen_sMenuParameters[_scrOff+63], 0, 0, -1, null, 51, 0, null );
		T_CLayerManager.Tpf_SetSceneSize(0, 0, 51);

		for( int i = 0; i<T_CLayerManager.Tpf_sNbLayers;i++ ){
			P_CPlayfield.dvaForceRebuild(T_CLayerManager.Tpf_sPlayfield[ i*35 ]);
			T_CLayerManager.Tpf_SetCameraAt(i, 0, 0, true,true);
		}
	
		cCamera.cam_InitCameraPosition(2, -1, 0, 0, 0);
		cCamera.cam_Reset();
		cCamera.__cam_SetCamera();
		
		cCamera.cam_sCameraPosX = (T_CMisc.Tmis_SCENE_WIDTH / 2 - T_CMisc.Tmis_SCENE_WIDTH / 8) << 8;
	}
	
	static void Tmen_CreateWidgetsScene(){
		int pos;
		int data;
		int curX1,curY1,curX2,curY2;

		int widType, index;
		
		// wm_sWidgetCounter is read as the id of the last widget added, so counter + 1 is the id
		// the first scene widget will get.
		Tmen_sSceneWidgetIndexStart = cWidgetManager.wm_sWidgetCounter + 1;
		
		pos=0;
		{
			final int[] zones = (int[])T_CLayerManager.Tpf_sZoneList[T_CLayerManager.Tpf_sFG];
			
			// each zone takes 13 entries
			for (int i = 0; i < T_CLayerManager.Tpf_sNbZones[T_CLayerManager.Tpf_sFG]; i++, pos += 13) {
				
				// Only zones whose bits 16-18 equal 3 become widgets; other zones are skipped.
				if ((zones[pos + 0] & 0x70000) != 0x30000) {
					continue;
				}

				data = zones[pos + 0];
				curX1 = zones[pos + 1];
				curY1 = zones[pos + 2];
				curX2 = zones[pos + 3];
				curY2 = zones[pos + 4];

				// The low 16 bits are the behaviour index. Its 7-entry record holds, at 0, the
				// target screen; 1, the popup; 3, the widget type; 4, the resource index; 5, the
				// toggle parameter; and 6, the paint priority.
				data = data & 0xFFFF;

				final int offset = data * 7;

				widType = T_MENU_PLAYFIELD_WIDGET[offset+3];
				index = T_MENU_PLAYFIELD_WIDGET[offset+4];
				
				// The hook may change the type, or return -1 to create no widget for this zone.
				widType = cMenu.men_UserSceneInitForWidget(data, widType);

				if (widType != -1) {
				
					switch (widType) {
					// Types 4 and 9 are both buttons, but only type 9 is touch-tested; 10 is a
					// touch toggle, 17 an edit box, 27 a text panel, 5 and 6 are sprite and image,
					// and anything else is a plain widget.
					case 4:
						cWidgetManager.wm_addButton(index, Tmen_sAnimList);
						cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
						break;
					case 5: {
						cWidget widget = cWidgetManager.wm_addSprite();
						widget.mIndex = index;
						break;
					}
					case 6: {
						cWidget widget = cWidgetManager.wm_addImage();
						widget.mIndex = index;
						break;
					}
					case 9:// pressed button
						cWidgetManager.wm_addButton(index, Tmen_sAnimList);
						cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
						break;
					case 10:
						cWidgetManager.wm_addToggleButton( T_MENU_PLAYFIELD_WIDGET[offset + 5], index, Tmen_sAnimList);
						cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
						break;
					case 17:
						cWidgetManager.wm_addEditBox();
						((cWidgetEditBox)cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter]).initEditBox( index, 16, T_CMisc.Tmis_SCENE_WIDTH>>1, 50, 0x07 );
						cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
						break;
					case 27:
						cWidgetManager.wm_addTextPanel( index, Tmen_sAnimList );
						break;
					default: {
						cWidget widget = cWidgetManager.wm_addWidget();
						widget.mIndex = index;
						break;
					}
					}
					
					// Stores the behaviour index for click handling and paint priority, and places
					// the widget at the zone's centre: a zone from 100,40 to 180,80 gives 140,60.
					cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = data;
					cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mX = (curX1 + curX2) >> 1;
					cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mY = (curY1 + curY2) >> 1;
					
				}
			}
		}
		// One past the id of the last widget added, closing the range.
		Tmen_sSceneWidgetIndexMax = cWidgetManager.wm_sWidgetCounter+1;
	}

	/**
	 * Resolves a released scene widget. It returns true only when the widget names a target screen
	 * and the user hook did not consume the click; the target is then left in wm_sWidgetScreenId
	 * for the caller.
	 */
	public static boolean Tmen_OnTimerTickWidgetsScene( final int _idW ){
		
		boolean result = false;
		
		if( _idW!=-1 ){
			int clickedWidgetScreenId;
			int clickedWidgetPopUpId;
			
			if (cWidgetManager.wm_sWidgets[_idW].mBhv != -1) {

				clickedWidgetScreenId = T_MENU_PLAYFIELD_WIDGET[cWidgetManager.wm_sWidgets[_idW].mBhv * 7 + 0];
				clickedWidgetPopUpId = T_MENU_PLAYFIELD_WIDGET[cWidgetManager.wm_sWidgets[_idW].mBhv * 7 + 1];

				// A consumed click cancels the screen change but still opens the zone's popup if
				// one is set.
				if (cMenu.men_UserActionOnWidgets(_idW)) {
					cWidgetManager.__wm_resetPressedWidget();
					clickedWidgetScreenId = -1;
				}

				if (clickedWidgetScreenId != -1) {
					cWidgetManager.wm_sWidgetScreenId = clickedWidgetScreenId;
					cWidgetManager.__wm_resetPressedWidget();
					
					result = true;
					
				} else if (clickedWidgetPopUpId != -1) {
					cPopUpManager.pop_AddPopup(clickedWidgetPopUpId, 0 );
				}
			}
			
		}
		return result;
	}
	
	/**
	 * Layers are drawn in order, then widgets over them, with touch rectangles suppressed while a
	 * popup is open.
	 */
	public static void Tmen_PaintWidgetsScene( P_CGraphics _g ){

		for( int i=0;i<T_CLayerManager.Tpf_sNbLayers ; i++ ){
			T_CLayerManager.Tpf_Display( i, _g, 0,0, false);
		}
		
		Tmen_PaintWidgetsManager(_g, true);
	}
	
	public static void Tmen_PaintWidgetsManager( P_CGraphics _g, boolean _popUpBypass ){

		boolean b = true;
		
		// When _popUpBypass is set and a popup is open, no touch rectangles are registered, so
		// widgets under the popup cannot be hit; with it false they always register.
		if( _popUpBypass ){
			if( cPopUpManager.pop_sPopupNb==0 ){
				b = true;
			}else{
				b = false;
			}
		}
		
		// Five passes draw priorities 0 to 4, each scanning the whole range. The before-widgets
		// hook runs ahead of pass 3, so its drawing falls between priorities 2 and 3.
		for( int prio=0; prio<5;prio++ ){
			if( prio == 3 ){
				cMenu.men_UserPaintBeforeWidgets(_g);
			}
			for ( int i = Tmen_sSceneWidgetIndexStart; i < Tmen_sSceneWidgetIndexMax ; i++) {
				// Priority comes from entry 6 of the widget's behaviour record.
				if (T_MENU_PLAYFIELD_WIDGET[cWidgetManager.wm_sWidgets[i].mBhv * 7 + 6] != prio) {
					continue;
				}
				
				switch (cWidgetManager.wm_sWidgets[i].mType) {
				case 9:
				case 10: {
					cWidgetButton btn = (cWidgetButton) cWidgetManager.wm_sWidgets[i];
					// Only touch-tested widgets register rectangles; type 4 buttons draw without
					// one.
					if (cWidgetManager.wm_sWidgets[i].mTestTouch) {
						btn.putButton(_g, 0, cWidgetManager.wm_sWidgets[i].mX, cWidgetManager.wm_sWidgets[i].mY, 0, 0,
								b ? cWidgetManager.wm_sWidgetRects : null);
					} else {
						btn.putButton(_g, 0, cWidgetManager.wm_sWidgets[i].mX, cWidgetManager.wm_sWidgets[i].mY, 0, 0,
								null);
					}
					break;
				}
				case 17: {
					cWidgetEditBox editBox = ((cWidgetEditBox) cWidgetManager.wm_sWidgets[i]);
					int f = 0x6000;

					if (cWidgetManager.wm_sWidgets[i].mTestTouch) {
						editBox.putEditBox(_g, f, cWidgetManager.wm_sWidgets[i].mX, cWidgetManager.wm_sWidgets[i].mY, 0, 0,
								b ? cWidgetManager.wm_sWidgetRects : null);
					} else {
						editBox.putEditBox(_g, f, cWidgetManager.wm_sWidgets[i].mX, cWidgetManager.wm_sWidgets[i].mY, 0, 0, null);
					}
					break;
				}
				case 27: {
					cWidgetTextPanel tp = (cWidgetTextPanel) cWidgetManager.wm_sWidgets[i];
					tp.putTextPanel(_g, 0, cWidgetManager.wm_sWidgets[i].mX, cWidgetManager.wm_sWidgets[i].mY, 0, 0, null);
					break;
				}
				default:
					break;
				}
				
				// Called for every widget, including types drawn nothing here, so the hook can
				// draw those itself.
				cMenu.men_UserPaintForWidget(_g,i);	
			}
		}
		
		cMenu.men_UserPaintAfterWidgets(_g);
	}

	/**
	 * Turns this tick's pointer events into at most one delivered widget. It returns true only
	 * when a scene widget started a screen change, which makes Tmen_OnTimerTick skip the rest of
	 * its tick.
	 */
	public static boolean Tmen_OnTimerTickWidget(){
		boolean okWidget = false;
		int cox=-1,coy=-1;
		int pointerInfo;

		// Entry 13 keeps the widget manager's tick result.
		Tmen_sMenuParameters[13] = cWidgetManager.wm_onTimerTick();

		// App flag 0x40, the same full-refresh flag that Tmen_Paint tests, clears all pending
		// widget and drag state.
		if ((P_CMainClass.sAppFlags & 0x40) != 0) {
			cWidgetManager.wm_resetWidgetManager();
			Tmen_sCurrentWidget = -1;
			Tmen_sCustomCurrentDragged = -1;
			
			Tmen_sTickPressedDistY = 0;
			Tmen_sTickPressedDistX = 0;
			Tmen_sTickReleasedDistY = 0;
			Tmen_sTickReleasedDistX = 0;
		}

		// Bit 2 is a press, bit 4 a drag and bit 1 a release; a drag takes precedence over a
		// release in the same tick.
		pointerInfo = T_CPointer.__Tptr_GetInfo();

		int widgetReleased = -1;
		int widgetPressed = -1;

		if ((pointerInfo & 2) != 0) {
			widgetPressed = cWidgetManager.__wm_getPressedWidget();
			cox = T_CPointer.__Tptr_GetPressedX();
			coy = T_CPointer.__Tptr_GetPressedY();
			
			if (widgetPressed != -1) {
				Tmen_sTickPressedDistX = cox;
				Tmen_sTickPressedDistY = coy;
				Tmen_sTickDragDist = 0;
			}
		}

		if ((pointerInfo & 4) != 0) {
			cWidgetManager.__wm_getDraggedWidget();
			cox = T_CPointer.__Tptr_GetLastDraggedX();
			coy = T_CPointer.__Tptr_GetLastDraggedY();
			
			// Adds the distance from the press point to the latest drag point on every drag tick.
			// Pressing at 100,100 and dragging to 103,104 adds 5 per tick, so the third such tick
			// reaches 15 and exceeds the limit of 10.
			Tmen_sTickDragDist += P_CMath.dvaNorm(Tmen_sTickPressedDistX, Tmen_sTickPressedDistY, cox, coy);
			
		} else if ((pointerInfo & 1) != 0) {
			
			widgetReleased = cWidgetManager.__wm_getReleasedWidget();
			cox = T_CPointer.__Tptr_GetReleasedX();
			coy = T_CPointer.__Tptr_GetReleasedY();
			
			if (widgetReleased != -1) {
				Tmen_sTickReleasedDistX = cox;
				Tmen_sTickReleasedDistY = coy;
				Tmen_sCurrentWidget = widgetReleased;
			}
			// The release is reset after reading, so it is handled only once.
			cWidgetManager.__wm_resetReleasedWidget();
		}

		if (widgetPressed != -1) {
			if ((cWidgetManager.wm_sWidgets[widgetPressed].mFlags & 0x80000000) != 0 ) {
				Tmen_sCustomCurrentDragged = widgetPressed;
			} else {
				Tmen_sCustomCurrentDragged = -1;
			}
		}

		// For a plain widget the release is delivered at once. A zoom-flagged widget (bit 29)
		// stays pending across ticks until mZoomParam[2] reaches 256, and a custom widget (bit 31)
		// is delivered only if the drag stayed within Tmen_MIN_DRAG_DISTANCE.
		if (Tmen_sCurrentWidget != -1) {
			if ((cWidgetManager.wm_sWidgets[Tmen_sCurrentWidget].mFlags & 0x80000000) == 0 ) {
				if ((cWidgetManager.wm_sWidgets[Tmen_sCurrentWidget].mFlags & 0x20000000) != 0) {
					if (cWidgetManager.wm_sWidgets[Tmen_sCurrentWidget].mZoomParam[2] >= 256) {
						widgetReleased = Tmen_sCurrentWidget;
						Tmen_sCurrentWidget = -1;
					} else {
						widgetReleased = -1;
					}
				} else {
					Tmen_sCurrentWidget = -1;
				}
			} else {
				if (Tmen_sTickDragDist > Tmen_MIN_DRAG_DISTANCE) {
					widgetReleased = -1;
				} else {
					widgetReleased = Tmen_sCurrentWidget;
				}
				Tmen_sCurrentWidget = -1;
				Tmen_sCustomCurrentDragged = -1;
			}
		}

		if (widgetReleased != -1) {
			okWidget = true;
			
			// A scene click with a target screen becomes entry 0 plus a NEXT request, and the tick
			// ends here.
			if (Tmen_sMenuParameters[63] != -1 && Tmen_OnTimerTickWidgetsScene(widgetReleased)) {
				Tmen_sMenuParameters[0] = cWidgetManager.wm_sWidgetScreenId;
				Tmen_sMenuParameters[53] |= Tmen_MENUMNG_FLAGP_NEXT_SCREEN;
				return true; // not continue
			}
			
			// A softkey release becomes key 109 (left) or 108 (right) for Tmen_CheckKey, which
			// runs later in the same Tmen_OnTimerTick. okWidget is cleared so that the hook does
			// not treat it as a widget click.
			if ((Tmen_sMenuParameters[2] & 0x40000) != 0) {
				boolean isSoftkey = true;
				if (Tmen_sWidgetSKLeft != null && widgetReleased == Tmen_sWidgetSKLeft.mWidgetId) {
					T_CMisc.Tmis_sLastKey = 109;
				} else if (Tmen_sWidgetSKRight != null && widgetReleased == Tmen_sWidgetSKRight.mWidgetId) {
					T_CMisc.Tmis_sLastKey = 108;
				} else {
					isSoftkey = false;
				}
				if (isSoftkey) {
					T_CMisc.Tmis_sHasKeyPressed = true;
					okWidget = false;
				}
			}
		}

		Tmen_sActiveWidget = widgetReleased;
		
		// The hook gets the delivered widget or -1, the last pointer coordinates (-1 when no
		// event) and whether a real widget click happened.
		cMenu.men_UserTimerTickOnWidgets(widgetReleased, cox, coy, okWidget, false );
		
		return false;
	}
	
}
