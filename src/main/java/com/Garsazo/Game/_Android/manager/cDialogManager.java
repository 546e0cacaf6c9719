/*
 * Queues, times, starts, paints and ends in-game dialogs, and measures the panel they are drawn
 * on. dlm_SetDialog records a dialog resource id and a delay, and refuses the id if it was already
 * seen or if another dialog is pending or running. dlm_CheckEvenements counts that delay down and
 * starts the dialog through dlm_DialogCheck. dlm_DialogOnTimerTick advances the dialog and reports
 * its end, and dlm_DialogPaint draws it. dlm_sDialogRscID is -1 when nothing is queued, and bit
 * 0x01 of cLevel.lev_sLevelFlags marks a running dialog; dlm_InitPanel must run before painting
 * because drawing reads the hotspot table it fills.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.cLevel;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_IResource;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CDialogBitmap;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;

public class cDialogManager implements iGlobals, P_IResource
{		
	public static int					dlm_sDialogRscID;				// current running dialog res id
	public static int					dlm_sDialogTimerDelay;		// delay before launching a dialog

	// ************************************
	// ************ PANEL
	// ************************************
	public static int dlm_sAnimPortrait;

		/**
		 * Hotspot slot numbers; slot s keeps its x at dlm_sHotspots[s*2] and its y at
		 * dlm_sHotspots[s*2+1].
		 */
		static final int	dlm_PANEL_HOTSPOT_BORDER		= 0;
		static final int	dlm_PANEL_HOTSPOT_INNER_BORDER = 1;
		static final int	dlm_PANEL_HOTSPOT_PORTRAIT		= 2;
		static final int	dlm_PANEL_HOTSPOT_DIALOG_WIDTH= 3;		// no anchor, used only to calc the dialog width
		static final int	dlm_PANEL_HOTSPOT_PARAM_MAX	= 2;
			static final int	dlm_PANEL_HOTSPOT_PARAM_X	= 0;
			static final int	dlm_PANEL_HOTSPOT_PARAM_Y	= 1;
		static final int	dlm_PANEL_ANIM = 0x10a;				// anim for border sprite

	public static int dlm_sSpeaker;						// current animation frame (actor id)
	public static int dlm_sPanelX, dlm_sPanelY, dlm_sPanelW, dlm_sPanelH;
	public static int[] dlm_sHotspots;		// stored data
		// hotspots (x,y pairs)
			// 0-1 border
			// 2-3 inner border (dialog text position)
			// 4-5 portrait position
			// 6-7 dialog width


	// *******************************
	// *************** DIALOG
	// *******************************
	public static void dlm_Init()
	{
		// no dialog by default
		dlm_sDialogRscID = T_CLayerManager.Tpf_sDialogRscID+((T_CLayerManager.Tpf_sDialogRscID!=-1)?423:0);
		// With the id set just above, a layer-manager id other than -1 is offset by 423 (5 gives
		// 428), the same base that dlm_SetDialog subtracts for its save bit; -1 is kept, so no
		// dialog is queued.
		dlm_sDialogTimerDelay		= 0;
		dlm_sSpeaker = 0;
	}

	/**
	 * Called once per tick; it lowers the delay given to dlm_SetDialog and, once the delay reaches
	 * zero, clamps it there and starts the queued dialog, for as long as dlm_sDialogRscID is not
	 * -1.
	 */
	public static void dlm_CheckEvenements()
	{
		if(dlm_sDialogRscID != -1)
		{
			dlm_sDialogTimerDelay--;
			if(dlm_sDialogTimerDelay<=0)
			{
				dlm_sDialogTimerDelay = 0;
				dlm_DialogCheck(dlm_sDialogRscID, true);
			}
		}
	}

	/**
	 * Returns start, which is set to true here, and calls dlm_DialogInit only when _doDialog is
	 * true.
	 */
	public static boolean dlm_DialogCheck(int _dlgRscID, boolean _doDialog)			// _doDialog = false if just check if dlg is needed, do dlm_DialogInit if dialog is needed
	{
		boolean start = true;

		if(start == true)
			if(_doDialog)
				dlm_DialogInit(_dlgRscID);
		return start;
	}

	/**
	 * Returns true on the tick where the dialog library reports the end, optionally running
	 * dlm_DialogEnd first; every other tick returns false.
	 */
	public static boolean dlm_DialogOnTimerTick(boolean _dealEnd)
	{
		boolean isDlgEnding;
		if(T_CDialogBitmap.Tdlg_OnTimerTick())
		{
				// dlg ending
			if(_dealEnd)
				dlm_DialogEnd();

			dlm_sDialogRscID = -1;						// avoid to start a new dialog while exiting...
			isDlgEnding = true;
		}
		else if(T_CDialogBitmap.Tdlg_sStatus == 31)
		{
			// A status of 31 is moved on to 32 by the tick that sees it, so this step happens once
			// per dialog.
			T_CDialogBitmap.Tdlg_sStatus = 32;
			isDlgEnding = false;
		}
		else
		{
			isDlgEnding = false;
		}
		return isDlgEnding;
	}

	public static void dlm_DialogPaint(P_CGraphics _g, int _x, int _y)
	{
		dlm_DrawDialog(_g, T_CMisc.Tmis_sClock, _x, _y);
	}

	private static void dlm_DialogInit(int _dlgRscID)
	{
		T_CDialogBitmap.Tdlg_InitDialog(_dlgRscID, 0, -1,
										0, 8, 2,
						16, cObjectManager.obm_sResAnims);
		// Marks a dialog as running; dlm_SetDialog refuses new ids while this bit is set, and
		// dlm_DialogEnd clears it.
		cLevel.lev_sLevelFlags |= 1;
	}

	public static void dlm_DialogEnd()
	{
		P_CResource.dvaFreeRscFile(4);
		// 0x41 clears bits 0x01 and 0x40, ending the running mark that dlm_SetDialog tests, before
		// bit 0x08 is set.
		cLevel.lev_sLevelFlags &= ~0x41;
		cLevel.lev_sLevelFlags |= 8;
	}

	public static void dlm_ResetSaveContext()
	{
	}

	/**
	 * Returns the accepted id, or -1 when the id is refused: it was already marked in the save
	 * slot, a dialog is running, or one is still queued. Accepting an id marks it in the save at
	 * once, so it plays only once.
	 */
	public static int dlm_SetDialog(int _dlgID, int _delayBeforeDisplay)
	{
		// The save bit index is the id minus 423, so id 430 tests bit 7.
		if(_dlgID != -1 && (cSave.sav_IsDialogSaveContext(_dlgID) && T_CMisc.Tmis_Bitfield_Check(cSave.sav_sSlot, _dlgID-423, 0, 1, cSave.sav_sDialogCtxOffset) || (cLevel.lev_sLevelFlags&1)!=0 || dlm_sDialogRscID != -1))
			_dlgID = -1;		// block load if already viewed or a dialog is running
		else if(_dlgID != -1)
		{
			cSave.sav_SetDialogSaveContext(_dlgID, true);
			dlm_sDialogRscID = _dlgID;
			dlm_sDialogTimerDelay = _delayBeforeDisplay;

			// reset center face
			T_CDialogBitmap.Tdlg_sFlags &= ~0x40;
			T_CDialogBitmap.Tdlg_sFacePosX = 0;
		}
		return _dlgID;
	}

	private static int dlm_DrawDialog(P_CGraphics _g, int _timer, int _x, int _y)
	{
		// The panel height is returned whether or not anything is drawn.
		int resDlgHeight = dlm_sPanelH;
		// Nothing is drawn unless flag bits 0x01 and 0x02 are both set and the status is 34.
		if((T_CDialogBitmap.Tdlg_sFlags&1)==0 || (T_CDialogBitmap.Tdlg_sFlags&2)==0 || T_CDialogBitmap.Tdlg_sStatus != 34)
			return resDlgHeight;

		int x = _x-dlm_sPanelX;
		T_CFontBitmap.__Tfon_SetText(T_CDialogBitmap.Tdlg_sStringData);
		int curPage = T_CDialogBitmap.Tdlg_sCurPage;
			// Clamps the page to the last one, so with 3 pages a current page of 3 draws page 2.
			if(curPage >= T_CDialogBitmap.Tdlg_sNbPages)
				curPage = T_CDialogBitmap.Tdlg_sNbPages-1;

		T_CDialogBitmap.Tdlg_DrawString(null, 0, 0, curPage, true);	// first a pass without drawing
		// Inner-border x sits at index 1*2+0 = 2 and is used as the text's left margin.
		int diagMidThickness = dlm_sHotspots[dlm_PANEL_HOTSPOT_INNER_BORDER*dlm_PANEL_HOTSPOT_PARAM_MAX+dlm_PANEL_HOTSPOT_PARAM_X];

			// Draw graphic panel
		dlm_DrawPanel(_g, x, _y);

		T_CDialogBitmap.Tdlg_DrawString(_g, x+diagMidThickness, _y-12+dlm_sHotspots[dlm_PANEL_HOTSPOT_INNER_BORDER*dlm_PANEL_HOTSPOT_PARAM_MAX+dlm_PANEL_HOTSPOT_PARAM_Y], curPage, false);

		// While nonzero, the writer limit grows by 2 for each painted frame.
		if(T_CDialogBitmap.Tdlg_sDialogWriterMax != 0)
			T_CDialogBitmap.Tdlg_sDialogWriterMax +=2;

		return resDlgHeight;
	}


	// ***************************
	// ******** PANEL ********

	public static void dlm_InitPanel()
	{
		// A temporary animation is loaded only to read the panel's bounds and hotspots, and it is
		// freed at the end.
		int animListID = cObjectManager.obm_sResAnims[3];
		T_CAnim panel = new T_CAnim();
		panel.Tani_mAnimations = (byte[])T_CResource.__Tres_GetResource(animListID);		// all animations
		panel.Tani_SetAnimNum(dlm_PANEL_ANIM);
		panel.Tani_Display(null, 0, 0);

		dlm_sPanelX = panel.Tani_mX;
		dlm_sPanelY = panel.Tani_mY;
		dlm_sPanelW = panel.Tani_mW;
		dlm_sPanelH = panel.Tani_mH;
		int nbHotspots = T_CAnim.Tani_GetFrameHotspotsNb(panel);
		if(nbHotspots > 0)
		{
			P_CDebug.dvaAssert2(dlm_sHotspots, "dlm_sHotspots");
			dlm_sHotspots = new int[nbHotspots*2];
			panel.Tani_GetAllHotspots(dlm_sHotspots, 0);
			for(int i=0; i<nbHotspots; i++)
			{
				// Stored hotspot values are scaled down by 256, so 2560 becomes 10.
				dlm_sHotspots[2*i+0] >>= 8;
				dlm_sHotspots[2*i+1] >>= 8;
			}
		}

		// Text width is the dialog-width x (index 6) minus the inner-border x (index 2); for
		// example, 200 - 12 gives 188.
		T_CDialogBitmap.Tdlg_sWidth =  dlm_sHotspots[dlm_PANEL_HOTSPOT_DIALOG_WIDTH*dlm_PANEL_HOTSPOT_PARAM_MAX+dlm_PANEL_HOTSPOT_PARAM_X]-dlm_sHotspots[dlm_PANEL_HOTSPOT_INNER_BORDER*dlm_PANEL_HOTSPOT_PARAM_MAX+dlm_PANEL_HOTSPOT_PARAM_X];

		panel.Tani_FreeMemory();
	}

	public static void dlm_FreePanel()
	{
		dlm_sHotspots = null;		// GC deal
	}

	public static void dlm_DrawPanel(P_CGraphics _g, int _x, int _y)
	{
		int flip = 0;
		// Flag 0x80 mirrors the panel with flip mode 2, and dlm_sSpeaker picks the frame.
		if((T_CDialogBitmap.Tdlg_sFlags & 0x80)!=0)
			flip = 2;

		T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+_x, T_CMisc.Tmis_SCENE_POS_Y+_y, dlm_PANEL_ANIM, dlm_sSpeaker, -1, true, flip, (byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3]));
	}

	private static void dlm_LoadDialogFaces()
	{
			T_CDialogBitmap.Tdlg_sFlags &= ~0x40;
		T_CDialogBitmap.Tdlg_sFacePosX = 0;
		// Loads game data for each face named in the script: an '@' is followed by a letter, and
		// that letter selects the data slot.
		for(int i=0; i<T_CDialogBitmap.Tdlg_sStringData.length; i++)			// parse script to load the faces used
		{
			String msg = T_CDialogBitmap.Tdlg_sStringData[i];
			for(int j=0; j<msg.length(); j++)
			{
				if(msg.charAt(j) == '@')		// '@' followed by a face letter
				{
					j++;
					// ORing in 32 lowercases an ASCII letter, so "@C" gives 'c' - 'a' = 2 and
					// loads game data index 6.
					int chartIndex = (msg.charAt(j)|32)-'a';
					if(chartIndex < 10)
					{
						final int GAMEDATA_INDEX = chartIndex+4;
                            cObjectManager.obm_LoadGamedata(cObjectManager.__obm_getGamedataIndex(-1, GAMEDATA_INDEX), GAMEDATA_INDEX, -1);
					}
				}
			}
		}
	}

	private static void dlm_FreeDialogFaces()
	{
		// Loading puts faces at indices 4 to 13 (letters a to j), and these arguments cover that
		// range.
		cObjectManager.obm_FreeGamedata(4, 13);
	}

	private static void dlm_DrawDialogFaces(P_CGraphics _g, int _x, int _y)
	{
		// draw
		if(T_CDialogBitmap.Tdlg_sCurrentSpeaker < 0 || T_CDialogBitmap.Tdlg_sCurrentSpeaker >= 10)
			return;
		// compute xPos
		if((T_CDialogBitmap.Tdlg_sFlags & 0x40) != 0)
		{
			// Flag 0x40 is a one-shot request that places the face at the right scene edge when
			// 0x80 is set, and at the left edge otherwise.
			T_CDialogBitmap.Tdlg_sFacePosX = ((T_CDialogBitmap.Tdlg_sFlags&0x80)!=0)?T_CMisc.Tmis_SCENE_WIDTH:0;
			T_CDialogBitmap.Tdlg_sFlags &= ~0x40;
		}
		int flip = (T_CDialogBitmap.Tdlg_sFacePosX==0)?0:2;
		int faceX = T_CMisc.Tmis_SCENE_POS_X+_x + T_CDialogBitmap.Tdlg_sFacePosX;
		int midY = T_CMisc.Tmis_SCENE_POS_Y+_y-12;
		// Index 5 is the portrait hotspot's y (2*2+1).
		T_CMisc.Tmis_DrawSprites(_g, faceX, midY+dlm_sHotspots[5], dlm_sAnimPortrait, dlm_sSpeaker, -1, true, flip, (byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1]));
	}

	// *******************************
	// ******** DEPRECATED *********

	private static void __dlm_FreeDialogFaces()
		{dlm_FreeDialogFaces();}

	public static void __dlm_FreePanel()
	{
		dlm_FreePanel();
	}
}
