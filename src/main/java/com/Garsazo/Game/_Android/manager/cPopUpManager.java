/*
 * Runs the game's stack of pop-up dialogs. It opens a pop-up by id, slides it in and out, feeds
 * input to its widgets, draws it, and runs an action once it has closed. Each pop-up id owns a
 * fixed 20-int record in pop_sPopupMng and reads its layout from a 30-short row of T_POP_UP_DATA.
 * Its widgets are lent from five pools of eight widgets built in pop_InitPopup. The expected order
 * is pop_InitStatics, then pop_InitPopup, then per frame pop_ManagePopup followed by pop_Paint;
 * pop_Paint records the top pop-up in pop_sPopupActiveIndex, and the next pop_ManagePopup uses it
 * to pick which pop-up a close request or a tap applies to. Game-specific hooks for quests, gifts,
 * social buttons, options and a scrolling list change slots and text during these steps.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.cAchievements;
import com.Garsazo.Game._Android.cLevel;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.cWidgetText;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Only static state and static methods are used; iPopUpManager supplies STATIC_T_POP_UP_DATA,
 * which becomes the layout table.
 */
public class cPopUpManager
implements iPopUpManager, iMenu
{
	// Constantes
	static final int		pop_DISPLAY_PARAM_PRIORITY		= 0;
	static final int		pop_DISPLAY_PARAM_INDEX			= 1;
	static final int		pop_DISPLAY_PARAM_TOTAL			= 2;

	/**
	 * Behaviour states stored at pop_POPUPMNG_PARAM_BHV. APPEAR slides toward the active position,
	 * ACTIVE runs input and user logic, and CLOSING slides toward the end position and then
	 * removes the pop-up.
	 */
	static final int		pop_POPUPMNG_BHV_APPEAR			= 0;
	static final int		pop_POPUPMNG_BHV_ACTIVE			= 1;
	static final int		pop_POPUPMNG_BHV_CLOSING		= 2;

	/**
	 * Field offsets inside one pop-up's 20-int record; the record for pop-up id n starts at
	 * n*pop_POPUPMNG_PARAM_MAX. PARAM_X/Y hold the current position, ACTIVE_X/Y and END_X/Y hold
	 * the resting and exit targets, and entries 9 to 16 hold, per layout slot, the widget's index
	 * inside its type pool.
	 */
	public static final int	pop_POPUPMNG_PARAM_TYPE			= 0;
	public static final int	pop_POPUPMNG_PARAM_BHV			= 1;
	public static final int	pop_POPUPMNG_PARAM_X			= 2;
	public static final int	pop_POPUPMNG_PARAM_Y			= 3;
	public static final int	pop_POPUPMNG_ACTIVE_X			= 4;
	public static final int	pop_POPUPMNG_ACTIVE_Y			= 5;
	public static final int	pop_POPUPMNG_END_X				= 6;
	public static final int	pop_POPUPMNG_END_Y				= 7;
	public static final int	pop_POPUPMNG_PARAM_PRIORITY		= 8;
	/**
	 * First of eight consecutive slot entries (9 to 16); STRING at 17 follows the last one, so the
	 * record has room for exactly eight slots.
	 */
	public static final int	pop_POPUPMNG_PARAM_WIDGET_SLOT1	= 9;
	public static final int	pop_POPUPMNG_STRING				= 17;
	public static final int	pop_POPUPMNG_PAGE				= 18;
	public static final int	pop_POPUPMNG_PARAM				= 19;
	public static final int	pop_POPUPMNG_PARAM_MAX			= 20;

	// Liens
	static T_CAnim			pop_sAnimSkin;
	/**
	 * One record per pop-up id, 43 ids of 20 ints (860 ints). TYPE equal to -1 marks a closed
	 * entry, and an open entry's TYPE equals its own id.
	 */
	public static int[]		pop_sPopupMng;
	/**
	 * Rows of {priority, pop-up id} for the pop-ups to draw this frame, filled by
	 * pop_AddPopup2DisplayList and sorted by pop_SortPopupDisplayList; only the first
	 * pop_sPopupNb2Display rows are meaningful.
	 */
	static int[][]			pop_sPopupSortList;

	/**
	 * Animation list passed to every pool button, toggle button and text panel when it is created
	 * or re-initialised.
	 */
	public static int[]		pop_sAnimList;
	/**
	 * String table that was current when pop_InitPopup ran; every pass that switches to a pop-up's
	 * own text set ends by putting this table back.
	 */
	static String[]			pop_sDefaultStringData;
    /**
     * Per-pop-up layout rows of 30 shorts: [0] skin frame; [1..24] eight slots of {widget type,
     * slot id, font}; [25..27] position flags for start, active and end; [28] display flags; [29]
     * text set id or -1.
     */
    static short[]			T_POP_UP_DATA;
	/**
	 * Widget value handed to the quit, reset and logout handlers in pop_OnEnd_Action.
	 */
	public static int		pop_sPopupEventWidget			= 0;

	// Variables
	static int				pop_sPriority					= 0;

	/**
	 * Each widget type has a pool of eight widgets. FirstIndex is the pool's first index in
	 * cWidgetManager.wm_sWidgets, and FreeIndex counts how many are in use. Allocation hands out
	 * FirstIndex+FreeIndex and increments the count, while removal only decrements it, so each
	 * pool works as a stack.
	 */
	static int				pop_sTextPanelFirstIndex		= 0;
	static int				pop_sTextPanelFreeIndex			= 0;
	static int				pop_sTextFirstIndex				= 0;
	static int				pop_sTextFreeIndex				= 0;
	static int				pop_sTextLineFirstIndex			= 0;
	static int				pop_sTextLineFreeIndex			= 0;
	static int				pop_sBtnFirstIndex				= 0;
	static int				pop_sBtnFreeIndex				= 0;
	static int				pop_sToggleBtnFirstIndex		= 0;
	static int				pop_sToggleBtnFreeIndex			= 0;

	/**
	 * Number of open pop-ups; pop_AddPopup refuses new ones once it reaches 43.
	 */
	public static int		pop_sPopupNb					= 0;
	/**
	 * Id of the pop-up drawn on top during the last pop_Paint; close requests and taps in
	 * pop_ManagePopup only close this one.
	 */
	public static int		pop_sPopupActiveIndex			= 0;
	/**
	 * Request read by pop_ManagePopup: 1 closes the top pop-up and 2 switches every record to
	 * CLOSING. Each value is cleared once it has been acted on.
	 */
	public static int		pop_sPopupOrder					= 0;
	/**
	 * Gate for pop_OnEnd_Action. It is set true by each pop_AddPopup call that passes the 43
	 * check, and by the quest reward button.
	 */
	public static boolean	pop_sDoActionOnClose			= false;
	/**
	 * Nombre de popup affiché à l'écran
	 */
	static int				pop_sPopupNb2Display			= 0;

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// debut section static
	//--------------------------------------------------------------------------
	public static void pop_InitStatics()
	{	P_CDebug.dvaAssert2(pop_sPopupMng, "pop_sPopupMng");
		// Sized 43*pop_POPUPMNG_PARAM_MAX. The arrays are left zero-filled here and are only
		// marked empty (-1) by pop_ResetPopup, which pop_InitPopup calls, so pop_InitPopup must
		// run before any pop-up is added.
		pop_sPopupMng				= new int[860];
		pop_sPopupSortList			= new int[43][2];
		pop_sPopupNb2Display		= 0;
		pop_sPopupNb				= 0;
		T_POP_UP_DATA				= iPopUpManager.STATIC_T_POP_UP_DATA;
	}// Fin pop_InitStatics()


	/**
	 * Releases the skin animation first, then drops every array; pop_InitStatics and pop_InitPopup
	 * must run again before the manager is used.
	 */
	public static void pop_FreeStatics()
	{	pop_FreePopup();

		pop_sPopupMng				= null;
		pop_sPopupSortList			= null;

		pop_sAnimList				= null;
		pop_sDefaultStringData		= null;
		T_POP_UP_DATA				= null;
	}// Fin pop_FreeStatics()
	// fin section static
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// debut section init
	//--------------------------------------------------------------------------
	public static void pop_InitPopup(int[] _animList)
	{	pop_sAnimList = _animList;

		// Clears all records to -1 and empties the pools' in-use counts. This needs
		// pop_InitStatics to have allocated the arrays already, because pop_ResetPopup silently
		// skips null arrays.
		pop_ResetPopup();
		pop_sPopupNb			= 0;
		pop_sPopupNb2Display	= 0;

		// Anim
		P_CDebug.dvaAssert2(pop_sAnimSkin, "pop_sAnimSkin");
		// The skin animation provides the pop-up frames and the red rectangles that lay out slots
		// and bounds; the frame is chosen per pop-up in pop_DisplayPopup.
		pop_sAnimSkin = new T_CAnim();
		pop_sAnimSkin.Tani_mAnimations = (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[0]);
		pop_sAnimSkin.Tani_SetAnimNum(950);

		// Texts
		pop_sDefaultStringData = T_CFontBitmap.Tfon_sStringData;
		// The table current on entry was just saved as the default; resource file 4 is then freed
		// and the saved table is applied again through the font API.
		P_CResource.dvaFreeRscFile(4);
		pop_RestoreDefaultText();

		// Widgets
		for(int i=0; i<29; i++)
		{	switch(i)
			{	case 8:// Texte
					pop_sTextFirstIndex = cWidgetManager.wm_sWidgetCounter+1;
					for(int j=0; j<8; j++)
					{	cWidgetManager.wm_addText();
					}
					break;

				case 9:// Bouton
					pop_sBtnFirstIndex = cWidgetManager.wm_sWidgetCounter+1;
					for(int j=0; j<8; j++)
					{	cWidgetManager.wm_addButton(0, pop_sAnimList);
					}
					break;

				case 10:// Bouton à bascule
					pop_sToggleBtnFirstIndex = cWidgetManager.wm_sWidgetCounter+1;
					for(int j=0; j<8; j++)
					{	cWidgetManager.wm_addToggleButton(-1, 0, pop_sAnimList);
					}
					break;

				case 15:// Ligne de texte
					pop_sTextLineFirstIndex = cWidgetManager.wm_sWidgetCounter+1;
					for(int j=0; j<8; j++)
					{	cWidgetManager.wm_addTextLine();
					}
					break;

                case 27:// Panneau de texte
					pop_sTextPanelFirstIndex = cWidgetManager.wm_sWidgetCounter+1;
					for(int j=0; j<8; j++)
					{	cWidgetManager.wm_addTextPanel(0, pop_sAnimList);
					}
                    break;

				default:
					break;
			}
		}
	}// Fin pop_InitPopup()
	// fin section init
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// debut section allocation memoire
	//--------------------------------------------------------------------------
	public static void pop_FreePopup()
	{	if(pop_sAnimSkin!=null)
		{	pop_sAnimSkin.Tani_FreeMemory();
			// Nulling the field makes a repeated call do nothing; pop_FreeStatics calls this too.
			pop_sAnimSkin = null;
		}
	}// Fin pop_FreePopup()
	// fin section allocation memoire
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// debut section gestion popup
	//--------------------------------------------------------------------------
	public static void pop_ResetPopup()
	{	pop_sPopupNb				= 0;
		pop_sPriority				= 0;
		pop_sTextLineFreeIndex		= 0;
		pop_sTextFreeIndex			= 0;
		pop_sBtnFreeIndex			= 0;
		pop_sToggleBtnFreeIndex		= 0;
		pop_sTextPanelFreeIndex		= 0;
		pop_sPopupOrder				= 0;

		// Either array may still be null before pop_InitStatics. Every record field, STRING
		// included, becomes -1.
		if(pop_sPopupMng!=null)
		{	for(int i=0; i<pop_sPopupMng.length; i++)
			{	pop_sPopupMng[i] = -1;
			}
		}
		for(int i=0; i<43; i++)
		{	if(pop_sPopupSortList!=null)
			{	for(int j=0; j<2; j++)
				{	pop_sPopupSortList[i][j] = -1;
				}
			}
		}
	}// Fin pop_ResetPopup()


	/**
	 * Opens pop-up _popupId in its own record. Because the record index is the id, an id that is
	 * already open is left as it is. _param is stored for the hooks; pop-up 38, for example, reads
	 * it as a T_GIFT row.
	 */
	public static void pop_AddPopup(int _popupId, int _param)
	{	if(pop_sPopupNb==43)
			return;

		// Set before the open check, so even a repeated request for an already open pop-up
		// re-enables the close action.
		pop_sDoActionOnClose = true;

		// offset addresses the runtime record (20 ints per id), and popupOffset the static layout
		// row (30 shorts per id).
		int offset = _popupId*pop_POPUPMNG_PARAM_MAX;
		int popupOffset = _popupId*30;

		if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_TYPE]==-1)
		{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_TYPE]	= _popupId;
			pop_sPopupMng[offset + pop_POPUPMNG_PARAM]		= _param;
			pop_sPopupMng[offset + pop_POPUPMNG_PAGE]		= 0;
			pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV]	= pop_POPUPMNG_BHV_APPEAR;
			// Sound effect 37 plays on every successful open; the close path uses 36.
			G_CSfx.__Gsfx_SetSfx(37, 5);

			// Positions de départ, active et de fin
			int posOffset = offset;
			// Three passes fill start (PARAM_X/Y), active (ACTIVE_X/Y) and end (END_X/Y).
			// posOffset steps by two ints and popupOffset by one short, so the flags come from
			// layout shorts 25, 26 and 27.
			for(int j=0; j<3; j++)
			{	int tmp = T_POP_UP_DATA[popupOffset + 25];
				int customDistX;
				int customDistY;

				// Si ce n'est pas la position active on la place à l'extérieur de l'écran
				if(j==1)
				{	customDistX = 0;
					customDistY = 0;
				}
				else
				{	customDistX = T_CMisc.Tmis_SCENE_WIDTH;
					customDistY = T_CMisc.Tmis_SCENE_HEIGHT;
				}

				// X flags: bits 8 and 2 together centre the pop-up, bit 8 alone puts it on the
				// left (negative side), and bit 2 alone puts it on the right. With neither bit,
				// the coordinate keeps its -1 from reset or removal. Example with flag 8 and a
				// 480-wide scene: start -480, active 0, end -480.
				if((tmp & 0xa)==10)
				{	pop_sPopupMng[posOffset + pop_POPUPMNG_PARAM_X] = T_CMisc.Tmis_SCENE_WIDTH>>1;
				}
				else if((tmp & 8)!=0)
				{	pop_sPopupMng[posOffset + pop_POPUPMNG_PARAM_X] = -customDistX;
				}
				else if((tmp & 2)!=0)
				{	pop_sPopupMng[posOffset + pop_POPUPMNG_PARAM_X] = T_CMisc.Tmis_SCENE_WIDTH + customDistX;
				}

				// Y flags mirror the X ones: bits 4 and 1 together centre vertically, bit 4 alone
				// places the pop-up below the scene, and bit 1 alone above it.
				if((tmp & 5)==5)
				{	pop_sPopupMng[posOffset + pop_POPUPMNG_PARAM_Y] = T_CMisc.Tmis_SCENE_HEIGHT>>1;
				}
				else if((tmp & 4)!=0)
				{	pop_sPopupMng[posOffset + pop_POPUPMNG_PARAM_Y] = T_CMisc.Tmis_SCENE_HEIGHT + customDistY;
				}
				else if((tmp & 1)!=0)
				{	pop_sPopupMng[posOffset + pop_POPUPMNG_PARAM_Y] = -customDistY;
				}
				posOffset+=2;
				popupOffset++;
			}

			// Déclarer ici les valeurs dynamique du pop-up
			pop_InitPopupWidget(_popupId);

			// Priorities grow with every successful open, so a later pop-up sorts after earlier
			// ones and is drawn over them. pop_sPopupNb only counts opens that reach this point.
			pop_sPopupMng[offset + pop_POPUPMNG_PARAM_PRIORITY] = pop_sPriority;
			pop_sPriority++;
			pop_sPopupNb++;
		}
	}// Fin pop_AddPopup()


	/**
	 * Takes one pool widget per used layout slot, in slot order, and stores its pool-relative
	 * index in that slot's WIDGET_SLOT entry; slots of type -1 keep -1 there.
	 */
	private static void pop_InitPopupWidget(int _popupId)
	{	int offset = _popupId*pop_POPUPMNG_PARAM_MAX;
		int popupOffset = _popupId*30;
        short string = T_POP_UP_DATA[popupOffset + 29];
		// Pour chaque slot
		for(int i=0; i<8; i++)
		{	int widType	= T_POP_UP_DATA[popupOffset + 1];
			if(widType==-1)
			{	popupOffset += 3;
				continue;
			}

            int slotId	= T_POP_UP_DATA[popupOffset + 2];
			switch(widType)
			{	case 8:// Texte
					cWidgetManager.wm_sWidgets[pop_sTextFirstIndex + pop_sTextFreeIndex].enableDisplay(true);
                    // pop_UserInitPopup receives the absolute widget index. The record keeps only
                    // the pool-relative one, which pop_RemovePopup and pop_DisplayPopup add back
                    // to the pool's first index.
                    pop_UserInitPopup(_popupId, i, pop_sTextFirstIndex+pop_sTextFreeIndex, widType, slotId);
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i] = pop_sTextFreeIndex;// Memorise l'id du widget
					pop_sTextFreeIndex++;
					break;

                case 9: {// Bouton
					cWidgetManager.wm_sWidgets[pop_sBtnFirstIndex + pop_sBtnFreeIndex].enableDisplay(true);

                    // T_MENU_PLAYFIELD_WIDGET rows hold 7 ints per slot id, and field 4 is the
                    // button label. mBhv remembers which slot id the button was built for, so
                    // pop_DisplayPopup can notice a remapped slot.
                    int string1 = T_CMenu.T_MENU_PLAYFIELD_WIDGET[slotId*7 + 4];
					((cWidgetButton) cWidgetManager.wm_sWidgets[pop_sBtnFirstIndex+pop_sBtnFreeIndex]).initButton(string1, pop_sAnimList);
					cWidgetManager.wm_sWidgets[pop_sBtnFirstIndex + pop_sBtnFreeIndex].mBhv = slotId;
                    pop_UserInitPopup(_popupId, i, pop_sBtnFirstIndex+pop_sBtnFreeIndex, widType, slotId);
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i] = pop_sBtnFreeIndex;// Memorise l'id du widget
					pop_sBtnFreeIndex++;
					break;
                }
                case 10: {// Bouton à bascule
                    // Toggle rows add field 5 (toggle group) and field 2 (the value
                    // pop_GetToggleStatus compares). The starting pressed state mirrors current
                    // settings; for example, a group 1 toggle starts pressed when channel 2 is not
                    // muted.
                    int stringToggle2 = slotId*7;
                    int string1 = T_CMenu.T_MENU_PLAYFIELD_WIDGET[stringToggle2 + 4];
                    int toggleGroup = T_CMenu.T_MENU_PLAYFIELD_WIDGET[stringToggle2 + 5];
                    int data = T_CMenu.T_MENU_PLAYFIELD_WIDGET[stringToggle2 + 2];

					cWidgetManager.wm_sWidgets[pop_sToggleBtnFirstIndex + pop_sToggleBtnFreeIndex].enableDisplay(true);
					((cWidgetButton) cWidgetManager.wm_sWidgets[pop_sToggleBtnFirstIndex+pop_sToggleBtnFreeIndex]).initToggleButton(toggleGroup, string1, pop_sAnimList);
					cWidgetManager.wm_sWidgets[pop_sToggleBtnFirstIndex + pop_sToggleBtnFreeIndex].mBhv = slotId;
					if(pop_GetToggleStatus(toggleGroup, data))
					{	((cWidgetButton) cWidgetManager.wm_sWidgets[pop_sToggleBtnFirstIndex+pop_sToggleBtnFreeIndex]).press();
					}
					else
					{	((cWidgetButton) cWidgetManager.wm_sWidgets[pop_sToggleBtnFirstIndex+pop_sToggleBtnFreeIndex]).release();
					}
                    pop_UserInitPopup(_popupId, i, pop_sToggleBtnFirstIndex+pop_sToggleBtnFreeIndex, widType, slotId);
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i] = pop_sToggleBtnFreeIndex;// Memorise l'id du widget
					pop_sToggleBtnFreeIndex++;
					break;
				}
                case 15:// Ligne de texte
					cWidgetManager.wm_sWidgets[pop_sTextLineFirstIndex + pop_sTextLineFreeIndex].enableDisplay(true);
                    pop_UserInitPopup(_popupId, i, pop_sTextLineFirstIndex+pop_sTextLineFreeIndex, widType, slotId);
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i] = pop_sTextLineFreeIndex;// Memorise l'id du widget
					pop_sTextLineFreeIndex++;
					break;

                case 27:// Panneau de texte
					cWidgetManager.wm_sWidgets[pop_sTextPanelFirstIndex + pop_sTextPanelFreeIndex].enableDisplay(true);
					((cWidgetTextPanel) cWidgetManager.wm_sWidgets[pop_sTextPanelFirstIndex + pop_sTextPanelFreeIndex]).initTextPanel(slotId, pop_sAnimList);
					cWidgetManager.wm_sWidgets[pop_sTextPanelFirstIndex + pop_sTextPanelFreeIndex].mBhv = -1;
                    pop_UserInitPopup(_popupId, i, pop_sTextPanelFirstIndex+pop_sTextPanelFreeIndex, widType, slotId);
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i] = pop_sTextPanelFreeIndex;// Memorise l'id du widget
					pop_sTextPanelFreeIndex++;
                    break;

				default:
					break;
			}// Fin switch

			popupOffset += 3;
		}
	}// Fin pop_InitPopupWidget()


	/**
	 * Hides each widget the pop-up owns and returns it by decrementing its pool's in-use count,
	 * then marks the record empty. STRING is skipped, so its value survives a close.
	 */
	private static void pop_RemovePopup(int _popupId)
	{	if(pop_sPopupNb==0)
			return;

		int offset = _popupId*pop_POPUPMNG_PARAM_MAX;
		int popupOffset = _popupId*30;
		// Pour chaque slot
		for(int i=0; i<8; i++)
		{	int widType	= T_POP_UP_DATA[popupOffset + 1];
			if(widType==-1)
			{	popupOffset += 3;
				continue;
			}

			switch(widType)
			{	case 8: {
                    cWidgetManager.wm_sWidgets[pop_sTextFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i]].enableDisplay(false);
                    pop_sTextFreeIndex--;
                    break;
                }
                case 9: {
                    cWidgetManager.wm_sWidgets[pop_sBtnFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i]].enableDisplay(false);
                    pop_sBtnFreeIndex--;
                    break;
                }
                case 10:
					cWidgetManager.wm_sWidgets[pop_sToggleBtnFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i]].enableDisplay(false);
					pop_sToggleBtnFreeIndex--;
					break;

                case 15:
					cWidgetManager.wm_sWidgets[pop_sTextLineFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i]].enableDisplay(false);
					pop_sTextLineFreeIndex--;
					break;

				case 27:
					cWidgetManager.wm_sWidgets[pop_sTextPanelFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i]].enableDisplay(false);
					pop_sTextPanelFreeIndex--;
                    break;

				default:
					break;
			}// Fin switch

			popupOffset += 3;
		}

		for(int j=0; j<pop_POPUPMNG_PARAM_MAX; j++)
		{	if(j == pop_POPUPMNG_STRING)
				continue;
			pop_sPopupMng[offset + j] = -1;
		}
		pop_sPopupNb--;
	}// Fin pop_RemovePopup()

	/**
	 * Selects the pop-up's own text set from layout short 29 when it is not -1, and returns that
	 * id (or -1) so callers can reuse it.
	 */
	private static int pop_SetPopupText(int _popupId)
	{	int i = T_POP_UP_DATA[_popupId*30 + 29];
		if(i!=-1)
		{	T_CFontBitmap.Tfon_SetTextEx(i);
		}
		return i;
	}// Fin pop_SetPopupText()


	/**
	 * Applies the saved default table through the font API, unlike __pop_RestoreDefaultText, which
	 * only reassigns the field.
	 */
	private static void pop_RestoreDefaultText()
	{	T_CFontBitmap.__Tfon_SetText(pop_sDefaultStringData);
	}// Fin pop_RestoreDefaultText()



	// Return : le nombre de pop-up chargés
	public static int pop_ManagePopup()
	{	// Gère le comportement de chaque popup

		boolean outOfScreen				= false;
		boolean close					= false;

		// The display list is rebuilt from scratch each frame. Pop-ups that finish closing in this
		// pass are removed before they would be added, so pop_Paint never draws them. The method
		// returns pop_sPopupNb after all updates.
		pop_sPopupNb2Display = 0;
		for(int i=0; i<43; i++)
		{	int offset = i*pop_POPUPMNG_PARAM_MAX;

			if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_TYPE]==-1)
				continue;

			switch(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV])
			{	case pop_POPUPMNG_BHV_APPEAR:// Apparition
					pop_SetPopupText(i);

					// Appearing halves the remaining distance each frame with an arithmetic shift.
					// From x -480 toward 0 it visits -240, -120, -60, -30, -15, -8, -4, -2, -1; at
					// -1, with y also within 1, the state becomes ACTIVE.
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] = (pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] + pop_sPopupMng[offset + pop_POPUPMNG_ACTIVE_X])>>1;
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] = (pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] + pop_sPopupMng[offset + pop_POPUPMNG_ACTIVE_Y])>>1;
					if(P_CMath.dvaAbs(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] - pop_sPopupMng[offset + pop_POPUPMNG_ACTIVE_X])<=1 && P_CMath.dvaAbs(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] - pop_sPopupMng[offset + pop_POPUPMNG_ACTIVE_Y])<=1)
					{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV] = pop_POPUPMNG_BHV_ACTIVE;
					}
					break;

				case pop_POPUPMNG_BHV_ACTIVE:// Actif
					pop_SetPopupText(i);
					pop_UserManagePopup(i);

					// Fermeture sur clic si le pop-up le permet
					if((T_CPointer.__Tptr_GetInfo() & 2)!=0 && cWidgetManager.__wm_getPressedWidget()==-1)
					{	if((T_POP_UP_DATA[i*30 + 28] & 4)!=0)
						{	close = true;
						}
					}
					// A tap that no widget took counts as a close only when layout flag bit 4
					// (short 28) allows it. Both that tap and an order-1 request only close the
					// pop-up that was on top at the last paint; the request and inputs are then
					// cleared so the same press is not seen again.
					if(pop_sPopupOrder==1 || close)
					{	if(pop_sPopupActiveIndex==i)
						{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV] = pop_POPUPMNG_BHV_CLOSING;
							G_CSfx.__Gsfx_SetSfx(36, 5);
							pop_sPopupOrder = 0;
							T_CMisc.Tmis_ResetInputs();
						}
					}

				break;

				case pop_POPUPMNG_BHV_CLOSING:// Fermeture
					pop_SetPopupText(i);
					// Closing moves a seventh of the remaining distance per frame, and at least
					// one pixel while not yet there. From 0 toward -480 the first steps are -68,
					// then (-480+68)/7 = -58.
					int moveX = (pop_sPopupMng[offset + pop_POPUPMNG_END_X] - pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X])/7;
					if(moveX==0)
					{	if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] > pop_sPopupMng[offset + pop_POPUPMNG_END_X])
						{	moveX = -1;
						}
						else if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] < pop_sPopupMng[offset + pop_POPUPMNG_END_X])
						{	moveX = 1;
						}
					}
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] += moveX;

					int moveY = (pop_sPopupMng[offset + pop_POPUPMNG_END_Y] - pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y])/7;
					if(moveY==0)
					{	if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] > pop_sPopupMng[offset + pop_POPUPMNG_END_Y])
						{	moveY = -1;
						}
						else if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] < pop_sPopupMng[offset + pop_POPUPMNG_END_Y])
						{	moveY = 1;
						}
					}
					pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] += moveY;

					// Red rectangle 8 of the skin's current frame, which is whichever frame
					// pop_DisplayPopup selected last, gives the pop-up's bounds relative to its
					// position (shifted right by 8). The pop-up counts as gone once those bounds
					// leave the scene, or once it is within 2 of its end point.
					pop_sAnimSkin.Tani_GetRed(8, cObjectManager.obm_sResParams, 0);
					int x1 = cObjectManager.obm_sResParams[0]>>8;
					int y1 = cObjectManager.obm_sResParams[1]>>8;
					int x2 = cObjectManager.obm_sResParams[2]>>8;
					int y2 = cObjectManager.obm_sResParams[3]>>8;

					if((pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] + x1) > T_CMisc.Tmis_SCENE_WIDTH || (pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] + y1) > T_CMisc.Tmis_SCENE_HEIGHT || (pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] + x2)<0 || (pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] + y2)<0)
					{	outOfScreen = true;
					}

					// Removal runs before pop_OnEnd_Action, so the action sees the record emptied
					// and the pool widgets released. continue then keeps the pop-up out of the
					// display list.
					if(outOfScreen || (P_CMath.dvaAbs(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X] - pop_sPopupMng[offset + pop_POPUPMNG_END_X])<=2 && P_CMath.dvaAbs(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y] - pop_sPopupMng[offset + pop_POPUPMNG_END_Y])<=2))
					{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV] = pop_POPUPMNG_BHV_ACTIVE;
						pop_RemovePopup(i);
						pop_OnEnd_Action(i);
						P_CResource.dvaFreeRscFile(4);
						continue;
					}
				break;

				default:
					break;
			}

			// Stocke un pointeur qui pointe sur le popup
			pop_AddPopup2DisplayList(i);
		}

		// An order-2 request switches every record to CLOSING. Closed records (TYPE -1) are
		// skipped by the loop above, and pop_AddPopup resets the state to APPEAR when a record is
		// reused.
		if(pop_sPopupOrder==2)
		{	for(int i=0; i<43; i++)
			{	int offset = i*pop_POPUPMNG_PARAM_MAX;
				if(pop_sPopupOrder==2)
				{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV] = pop_POPUPMNG_BHV_CLOSING;
				}
			}
			pop_sPopupOrder = 0;
		}
		// Sorting after the loop lets pop_Paint draw in priority order even though records are
		// visited by id.
		pop_SortPopupDisplayList();

		// Only reassigns the saved table, so the text set chosen by the last pop-up does not carry
		// into the rest of the frame.
		__pop_RestoreDefaultText();

		return pop_sPopupNb;
	}// Fin pop_ManagePopup()


	/**
	 * Appends {priority, id} at the next display row. Each open pop-up adds at most one row per
	 * pass, so 43 rows are enough.
	 */
	private static void pop_AddPopup2DisplayList(int _popupId)
	{	pop_sPopupSortList[pop_sPopupNb2Display][0] = pop_sPopupMng[_popupId*pop_POPUPMNG_PARAM_MAX + pop_POPUPMNG_PARAM_PRIORITY];
		pop_sPopupSortList[pop_sPopupNb2Display][1] = _popupId;
		pop_sPopupNb2Display++;
	}// Fin pop_AddPopup2DisplayList()


	// Tri par priorité, puis par ordre d'apparition
	public static void pop_SortPopupDisplayList()
	{	int l = pop_sPopupNb2Display;
		int pTemp[];

		for(int i=0; i<l-1; i++)
		{	for(int j=i+1; j<l; j++)
			{	boolean swap = false;
				int []popupSwap1 = pop_sPopupSortList[i];
				int []popupSwap2 = pop_sPopupSortList[j];
				if(popupSwap1[0] == popupSwap2[0])
				{	// Si egal comparer l'ordre d'apparition
					if(popupSwap1[1] <= popupSwap2[1])
					{	swap = true;
					}
				}
				else if(popupSwap1[0] > popupSwap2[0])
				{	swap = true;
				}
				if(swap)
				{	pTemp = pop_sPopupSortList[i];
				    pop_sPopupSortList[i] = pop_sPopupSortList[j];
					pop_sPopupSortList[j] = pTemp;
				}
			}
		}
	}// Fin pop_SortPopupDisplayList()
	// fin section gestion popup

	//--------------------------------------------------------------------------
	// debut section affichage
	//--------------------------------------------------------------------------
	public static void pop_Paint(P_CGraphics _g)
	{	if(pop_sPopupNb2Display<=0)
			return;

		// Affiche chaque popup qui nécessite un affichage
		// Dans l'ordre de priorité, le dernier ouvert au dessus
		boolean doColl;
		// Draws rows from lowest to highest priority so later pop-ups cover earlier ones; only the
		// last row is treated as the top pop-up.
		for(int i=0; i<pop_sPopupNb2Display; i++)
		{	int offset = pop_sPopupSortList[i][1]*pop_POPUPMNG_PARAM_MAX;

			doColl = false;

			// The top pop-up becomes pop_sPopupActiveIndex. Unless its layout flag bit 1 is set, a
			// filled rectangle covering the whole scene is drawn just before it, over every lower
			// pop-up.
			if(i == pop_sPopupNb2Display-1)
			{	doColl = true;
				pop_sPopupActiveIndex = pop_sPopupSortList[i][1];
				if((T_POP_UP_DATA[pop_sPopupSortList[i][1]*30 + 28] & 1)==0)
				{	P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, 0xff<<24, 172);
				}
			}
			// Collisions are wanted only for the top pop-up and only while it is ACTIVE, so only
			// that case passes the widget rectangle list to its buttons.
			if(pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV]!=1)
			{	doColl = false;
			}

			pop_SetPopupText(pop_sPopupSortList[i][1]);
			pop_DisplayPopup(_g, pop_sPopupSortList[i][1], doColl);
		}

		__pop_RestoreDefaultText();
	}// Fin pop_Paint()


	/**
	 * Draws the skin frame named by layout short 0 at the current position, then optional
	 * darkening from flags 2 or 8, then each slot inside its red rectangle of that frame. Layout
	 * slot i is drawn in red rectangle i, so a frame with fewer red rectangles than used slots
	 * leaves the extra slots undrawn.
	 */
	public static void pop_DisplayPopup(P_CGraphics _g, int _index, boolean _doColl)
	{	int offset = _index*pop_POPUPMNG_PARAM_MAX;
		int popupOffset = _index*30;

		// Affiche le fond
		int x = pop_sPopupMng[offset + pop_POPUPMNG_PARAM_X];
		int y = pop_sPopupMng[offset + pop_POPUPMNG_PARAM_Y];
		pop_sAnimSkin.Tani_SetFramePos(T_POP_UP_DATA[popupOffset + 0]);

		pop_sAnimSkin.Tani_UpdateRect(true);
		pop_sAnimSkin.Tani_Display(_g, x, y);

		// Assombrit le fond
		if((T_POP_UP_DATA[_index*30 + 28] & 2)!=0)
		{	P_CGraphics.dvaFillRectAlpha(	_g,
											0,
											y - 70,
											T_CMisc.Tmis_SCENE_WIDTH,
											T_CMisc.Tmis_SCENE_HEIGHT,
											0xff<<24,
											172);
		}
		else if((T_POP_UP_DATA[_index*30 + 28] & 8)!=0)
		{	pop_sAnimSkin.Tani_GetRed(9, cObjectManager.obm_sResParams, 0);
			int x1 = cObjectManager.obm_sResParams[0]>>8;
			int y1 = cObjectManager.obm_sResParams[1]>>8;
			int x2 = cObjectManager.obm_sResParams[2]>>8;
			int y2 = cObjectManager.obm_sResParams[3]>>8;

			x1+=x;
			x2+=x;
			y1+=y;
			y2+=y;
			P_CGraphics.dvaFillRectAlpha(	_g,
											x1,
											y1,
											x2 - x1,
											y2 - y1,
											0xff<<24,
											172);
		}

		// Affiche chaque slot
		int nbReds = T_CAnim.Tani_GetFrameRedRectsNb(pop_sAnimSkin);
		// Red rectangle coordinates are relative to the frame and shifted right by 8. Each is
		// moved by the pop-up position, and xc/yc give the slot centre used to place buttons,
		// toggles, lines and panels.
		for(int redIndex=0; redIndex<8 && redIndex<nbReds; redIndex++)
		{	pop_sAnimSkin.Tani_GetRed(redIndex, cObjectManager.obm_sResParams, 0);

			int x1 = cObjectManager.obm_sResParams[0]>>8;
			int y1 = cObjectManager.obm_sResParams[1]>>8;
			int x2 = cObjectManager.obm_sResParams[2]>>8;
			int y2 = cObjectManager.obm_sResParams[3]>>8;
			int width	= x2 - x1;
			int height	= y2 - y1;

			// Position centrée du slot
			int xc = (x1 + x2)>>1;
			int yc = (y1 + y2)>>1;

			xc += x;
			yc += y;

			x1 += x;
			y1 += y;
			x2 += x;
			y2 += y;

			int widType	= -1;
			widType = T_POP_UP_DATA[popupOffset + 1];

			// The text set is selected again for every slot, because the hooks below may switch to
			// other sets (quest slots use 436, 437 and 425).
			int string = pop_SetPopupText(_index);
			if(string>=0)
				T_CFontBitmap.Tfon_SetTextAndRestoreEx(string);
			// slotId est l'id dans le tableau T_MENU_PLAYFIELD
            int slotId	= T_POP_UP_DATA[popupOffset + 2];

			// The hook may replace the slot id. A result of -1 skips the widget drawing but still
			// runs pop_CustomDisplayAfter, and a new id is picked up by the mBhv checks below.
			slotId = pop_CustomDisplayBefore(_g, _index, redIndex, x1, y1, x2, y2, slotId);// Permet de rendre ce que l'on veut avant l'affichage

			// A result other than -1 replaces the label, but only button slots (type 9) apply it.
			int txt = pop_CustomTxtChange(_g, _index, redIndex, slotId);// Permet de changer le text par rapport à des infos de menu par exemple
			if(slotId!=-1)
			{	switch(widType)
				{	case 8: {// Texte
						// Text widgets are re-initialised every frame with the slot's width and
						// height, then centred vertically. With height 100 and text height 40 the
						// text top is y1+30.
						int font = T_POP_UP_DATA[popupOffset + 3];

						int str = pop_sTextFirstIndex+pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + redIndex];
						cWidgetManager.wm_sWidgets[str].enableDisplay(true);

						cWidgetText text = (cWidgetText) cWidgetManager.wm_sWidgets[str];
						text.initText(	slotId,
										width,
										0,
										8192,
										font,
										// ATTENTION cette valeur est differente de la hauteur de la picto
										T_CFontBitmap.Tfon_getInterLineHeight(font),
										height,
										1);
						((cWidgetText) cWidgetManager.wm_sWidgets[str]).putText(_g, 0, xc, y1 + ((height - text.getTextHeight())>>1), 0, 0);
						cWidgetManager.wm_sWidgets[str].mX = xc;
						cWidgetManager.wm_sWidgets[str].mY = ((height - text.getTextHeight())>>1) + y1;
                        pop_UserDisplayPopup(_g, _index, redIndex, str, widType, slotId);
						break;
                    }
					case 9: {// Bouton
						int str = pop_sBtnFirstIndex+pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + redIndex];
						// When pop_CustomDisplayBefore has remapped the slot, for example 10 to 68
						// in pop-up 16 once feature bit 4 is set, the mBhv check below rebuilds
						// the button with the new slot's label and stores the new id.
						cWidgetManager.wm_sWidgets[str].enableDisplay(true);
                        // The before-hook runs first, so a social button refreshed by it is drawn
                        // in its new state in this same frame.
                        pop_UserDisplayPopupBefore(_g, slotId, str);

						// On n'utilise que des bouton texte
						if(((cWidgetButton) cWidgetManager.wm_sWidgets[str]).mBhv!=slotId)
						{	int string1 = T_CMenu.T_MENU_PLAYFIELD_WIDGET[slotId*7 + 4];
							((cWidgetButton) cWidgetManager.wm_sWidgets[str]).initButton(string1, pop_sAnimList);
							cWidgetManager.wm_sWidgets[str].mBhv = slotId;
						}
						// L'utilisateur peut decider d'indiquer un texte personnalisé sur un bouton
						if(txt!=-1)
						{	((cWidgetButton) cWidgetManager.wm_sWidgets[str]).initTextLine2(txt);
						}
						((cWidgetButton) cWidgetManager.wm_sWidgets[str]).putButton(_g, 0, xc, yc, 0, 0, (_doColl)?cWidgetManager.wm_sWidgetRects:null);
						cWidgetManager.wm_sWidgets[str].mX = xc;
						cWidgetManager.wm_sWidgets[str].mY = yc;
                        pop_UserDisplayPopup(_g, _index, redIndex, str, widType, slotId);
						break;
                    }
					case 10: {// Bouton à bascule
						int str = pop_sToggleBtnFirstIndex+pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + redIndex];

                        int s0 = slotId*7;
                        int toggleGroup = T_CMenu.T_MENU_PLAYFIELD_WIDGET[s0 + 5];
                        int data = T_CMenu.T_MENU_PLAYFIELD_WIDGET[s0 + 2];
						cWidgetManager.wm_sWidgets[str].enableDisplay(true);
						if(((cWidgetButton) cWidgetManager.wm_sWidgets[str]).mBhv!=slotId)
						{	int string1 = T_CMenu.T_MENU_PLAYFIELD_WIDGET[slotId*7 + 4];
							((cWidgetButton) cWidgetManager.wm_sWidgets[str]).initToggleButton(toggleGroup, string1, pop_sAnimList);
							cWidgetManager.wm_sWidgets[str].mBhv = slotId;
						}
						((cWidgetButton) cWidgetManager.wm_sWidgets[str]).putButton(_g, 0, xc, yc, 0, 0, (_doColl)?cWidgetManager.wm_sWidgetRects:null);
						cWidgetManager.wm_sWidgets[str].mX = xc;
						cWidgetManager.wm_sWidgets[str].mY = yc;
                        pop_UserDisplayPopup(_g, _index, redIndex, str, widType, slotId);
						break;
                    }
                    case 15: {// Ligne de texte
						int font = T_POP_UP_DATA[popupOffset + 3];
						// Text lines are anchored at the slot centre, raised by the font's
						// ascender height.
						int ah = T_CFontBitmap.Tfon_getAscenderHeight(font);

						int str = pop_sTextLineFirstIndex+pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + redIndex];
						cWidgetManager.wm_sWidgets[str].enableDisplay(true);
                        cWidgetManager.wm_sWidgets[str].putTextLine(_g, 24576, xc, yc-ah, slotId, font, 0, 0, width, null);
						cWidgetManager.wm_sWidgets[str].mX = xc;
						cWidgetManager.wm_sWidgets[str].mY = yc-ah;
                        pop_UserDisplayPopup(_g, _index, redIndex, str, widType, slotId);
						break;
                    }
                    case 27: {// Panneau de texte
						int str = pop_sTextPanelFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + redIndex];
                        // Panels call the user hook before drawing themselves, unlike the other
                        // types, so the hook's output is painted first.
                        pop_UserDisplayPopup(_g, _index, redIndex, str, widType, slotId);
						cWidgetManager.wm_sWidgets[str].enableDisplay(true);
						((cWidgetTextPanel) cWidgetManager.wm_sWidgets[str]).putTextPanel(_g, 0, xc, yc, 0, 0, null);
						cWidgetManager.wm_sWidgets[str].mX = xc;
						cWidgetManager.wm_sWidgets[str].mY = yc;
                        break;
                    }
					default:
						break;
				}// Fin switch( ... )
			}

			pop_CustomDisplayAfter(_g, _index, redIndex, x1, y1, x2, y2);// Permet d'ajouter un contenu personalisé

			// Keeps the layout slot in step with the red rectangle index.
			popupOffset += 3;
		}// Fin for(int ...)
	}// Fin pop_DisplayPopup()
	// fin section affichage
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// debut section POP_UP_CUSTOMIZATION
	//--------------------------------------------------------------------------
    static void pop_UserDisplayPopupBefore(P_CGraphics _g, int _slotId, int _widgetId) {
        boolean playerHasBeatRecord	= false;
        if (cLevel.lev_Record2beat != -1) {
            playerHasBeatRecord = cSave.__sav_GetScoreOfIndex(cLevel.lev_Record2beat) <= cLevel.lev_sResultDistance;
        }

        // Refreshes social buttons after an attempt reported in P_CMainClass.sAppSocialFlags. Each
        // branch clears its own bits afterwards, so the refresh runs once per attempt.
        switch(_slotId)
		{	case 10:
			case 68:
			case 89:
				// Boutons Facebook : mise à jour après une tentative de connexion
				if((P_CMainClass.sAppSocialFlags & 0x30)!=0)
				{	int tmpFeat = P_CFeatures.feat_sFlags;
					cFacebookManager.fbm_InitFacebookBtn(_widgetId);
					if((P_CFeatures.feat_sFlags & 4)!=0)
					{	cSave.sav_sSlot[0] |= 0x10;
						if((tmpFeat & 4)==0)
						{	cFacebookManager.fbm_StoreFriendsData(435);
							if((cSave.sav_sSlot[0] & 8)==0 && P_CFacebook.dvaFbPlayerLikeGame())
							{	cSave.sav_sSlot[0] |= 8;
								cFacebookManager.fbm_InitFacebookBtn(_widgetId);
								cSave.sav_GiveGift(cSave.T_FEATURES[16], true);
							}
							String planeName = T_CFontBitmap.Tfon_GetStringEx(435, cLevel.lev_sPlayerEnumID);
							if(P_CMainClass.sCurrentScr == 16)
							{	cFacebookManager.fbm_PublishOnFacebook(429, 78, planeName, cLevel.lev_sResultDistance);
							}
						}
						else if((P_CMainClass.sAppSocialFlags & 0x20)==0)
						{	cFacebookManager.fbm_DeactivateFacebookBtn(_widgetId);
							if((P_CMainClass.sAppSocialFlags & 0x80)!=0)
							{	cAchievements.ach_unlockAchievement(20);
								P_CMainClass.sAppSocialFlags &= ~0x80;
							}
						}
					}
					P_CMainClass.sAppSocialFlags &= ~0x30;
				}
			break;

			case 11:
			case 69:
				// Twitter button: refreshed after a sign-in or sign-out attempt
				if((P_CMainClass.sAppSocialFlags & 3)!=0)
				{	cTwitterManager.twm_InitTwitterBtn(_widgetId);
					P_CMainClass.sAppSocialFlags &= ~3;
				}
			break;

			default:
				break;
        }// Fin switch( ... )
    }

	/**
	 * Per-pop-up slot filter run before each slot is drawn. It returns the slot id to draw, or -1
	 * to hide the slot, and may draw extra content itself. The red rectangle arrives in absolute
	 * coordinates.
	 */
	public static int pop_CustomDisplayBefore(P_CGraphics _g, int _popupNumber, int _slot, int _x1, int _y1, int _x2, int _y2, int _slotId)
	{	int offset = _popupNumber*pop_POPUPMNG_PARAM_MAX;
		boolean playerHasBeatRecord	= false;

		if(cLevel.lev_Record2beat!=-1)
		{	playerHasBeatRecord = cSave.__sav_GetScoreOfIndex(cLevel.lev_Record2beat)<=cLevel.lev_sResultDistance;
		}

		switch(_popupNumber)
		{	case 14:
			case 15:
				// Pop-ups 14 and 15 never show slot 140.
				if(_slotId==140)
				{	_slotId = -1;
				}
			break;

			// Pop-up 41 falls through to 16 with the record treated as not beaten, so its slot 10
			// and 62 buttons depend only on feature flags.
			case 41:
				playerHasBeatRecord = false;// Le record n'est pas pris en compte ici
			case 16:
				// Slots 10 and 11 are first swapped to 68 and 69 when feature bits 4 and 8 are
				// set; the inner switch only sees unswapped ids. An unswapped 11 is always hidden,
				// and an unswapped 10 is hidden without feature bit 1 or once the record is
				// beaten.
				if(_slotId==10 && (P_CFeatures.feat_sFlags & 4)!=0)
				{	_slotId = 68;
				}
				if(_slotId==11 && (P_CFeatures.feat_sFlags & 8)!=0)
				{	_slotId = 69;
				}
				switch(_slotId)
				{	case 10:
						if((P_CFeatures.feat_sFlags & 1)==0 || playerHasBeatRecord)
						{	_slotId = -1;
						}
					break;

					case 11:
						_slotId = -1;
					break;

					case 62:
						if((P_CFeatures.feat_sFlags & 3)==0 || playerHasBeatRecord)
						{	_slotId = -1;
						}
					break;

					case 140:
						_slotId = -1;
					break;

					default:
						break;
                }
			break;

			case 35:
			case 36:
			case 37: {
				// Quest pop-ups 35 to 37 each read an 18-entry save block starting at 12, 30 and
				// 48. Its first entry is the quest id, and T_QUEST rows are 13 entries per quest.
				int savOffset = (_popupNumber - 35) * 18 + 12;

				int questId = cSave.sav_sSlot[savOffset + 0];
				int T_offset = questId * 13;

				switch(_slot)
				{	case 0:// Titre
                    {
						T_CFontBitmap.Tfon_SetTextEx(437);
						_slotId = cSave.T_QUEST[T_offset + 0];
                        break;
					}
					// Slot 1 draws the quest character's sprite and name 72 pixels left of the
					// slot, then switches to text set 425 for the slot's own text.
					case 1: {
						int title = cSave.T_QUEST[T_offset + 0];
						_slotId = title;

						int character = cSave.T_QUEST_TITLE_DISPLAY[title];
						T_CMisc.Tmis_DrawSprites(_g, _x1 - 72, (_y1 + _y2)>>1, 0, character, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));
						int align = 1;
						T_CFontBitmap.Tfon_DrawTextEx2(_g, 423, character, _x1 - 72, ((_y1 + _y2)>>1) + 24, 13, 0, 0, align, 0, 6);

						T_CFontBitmap.Tfon_SetTextEx(425);
                        break;
                    }

					case 2:
					case 3: {
						T_CFontBitmap.Tfon_SetTextEx(436);

						// Slot 2 is the first condition and slot 3 the second. Each condition
						// spans 4 T_QUEST entries, starting at row offset 3 with the condition
						// type, which is -1 when absent.
						int titleType = _slot - 2;
						T_offset += titleType * 4;

						if(cSave.T_QUEST[T_offset + 3]==-1)
						{	_slotId = -1;
							break;
						}
						pop_DisplayIconForQuest(_g, _x1 - 72, (_y1 + _y2)>>1, _popupNumber - 35, titleType);

						int start = 0;
						if(_slot==3)
						{	start = 3;
						}
						// When the condition is unmet and sav_sSlot[12] (also pop-up 35's quest
						// id) is above 3, a sprite and the number 1 are drawn on the right. The
						// triple {slot, condition, 1} is stored in cMenu.popUpCond at 0 for slot 2
						// or at 3 for slot 3; otherwise that triple is cleared to -1.
						if(!cMenu.men_IsQuestCond(_popupNumber - 35, titleType) && cSave.sav_sSlot[12]>3)
						{	T_CMisc.Tmis_DrawSprites(_g, _x1 + 430, (_y1 + _y2 + 50)>>1, 55, 5, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[37]));
							T_CFontBitmap.Tfon_DisplayNumber(_g, 1, _x1 + 380, ((_y1 + _y2)>>1) - 64, 0, false, -1, 1);

							// Propose de valider la condition
							cMenu.popUpCond[start++] = _slot;
							cMenu.popUpCond[start++] = titleType;
							cMenu.popUpCond[start] = 1;
						}
						else
						{	// Annulation de la procedure
							for(int i=start, l=start+3; i<l; i++)
							{	cMenu.popUpCond[i] = -1;
							}
						}

						break;
					}// Fin case 2, case 3

					case 5:
						pop_GiftDisplay(_g, _x1, _y1, _x2, _y2, questId, true);
					break;

					// Slot 6 becomes slot 80 (claim reward) when bit 4 of save entry savOffset+17
					// is set, and slot 83 (close without reward) otherwise. Those entries are 29,
					// 47 and 65, the same ones pop_UserManagePopup updates.
					case 6:
						if((cSave.sav_sSlot[savOffset + 17] & 4)!=0)
						{	_slotId = 80;
						}
						else
						{	_slotId = 83;
						}
					break;

					default:
						break;
                }// Fin switch( ... )
            }
            break;

			// Pop-up 38 draws, in slot 2, the gift whose T_GIFT row is the _param given to
			// pop_AddPopup.
			case 38:
				if(_slot==2)
				{	pop_GiftDisplay(_g, _x1, _y1, _x2, _y2, pop_sPopupMng[offset + pop_POPUPMNG_PARAM], false);
				}
			break;

			default:
				break;
		}// Fin switch( ... )
		return _slotId;
	}// pop_CustomDisplayBefore()


	/**
	 * Returns a replacement label for quest condition slots 2 and 3 of pop-ups 35 to 37, or -1
	 * otherwise. The line index in text set 436 is the condition type plus 5, and its placeholders
	 * are filled before returning.
	 */
	public static int pop_CustomTxtChange(P_CGraphics _g, int _popupNumber, int _slot, int _slotId)
	{	int _txtId = -1;
		int offset = _popupNumber*pop_POPUPMNG_PARAM_MAX;

		switch(_popupNumber)
		{	case 35:
			case 36:
			case 37: {
				int savOffset = (_popupNumber - 35) * 18 + 12;

				int questId = cSave.sav_sSlot[savOffset + 0];
				int T_offset = questId * 13;

				switch(_slot)
				{	case 2:
					case 3:
						T_CFontBitmap.Tfon_SetTextEx(436);

						int titleType = _slot - 2;
						T_offset += titleType * 4;

						int QuestCond = cSave.T_QUEST[T_offset + 3];

						if(QuestCond==-1)
						{	_txtId = -1;
							break;
						}

						_txtId = QuestCond + 5;
						// Insertion text
						int param01 = cSave.T_QUEST[T_offset + 4];
						param01 = cMenu.men_GetGoalValue(QuestCond, param01);
						int param02 = cSave.T_QUEST[T_offset + 5];

						pop_QuestReplaceString(_popupNumber, QuestCond, param01, param02, _txtId);
					break;

					default:
						break;
				}// Fin switch(_slot)
			} break;

			default:
				break;
		}// Fin switch( ... )

		return _txtId;
	}// pop_CustomTxtChange()


	public static void pop_CustomDisplayAfter(P_CGraphics _g, int _popupNumber, int _slot, int _x1, int _y1, int _x2, int _y2)
	{	int offset = _popupNumber*pop_POPUPMNG_PARAM_MAX;
	}// pop_CustomDisplayAfter()


	/**
	 * Fills placeholders in line _lineIndex of text set 436. ~1 always gets the goal value, ~2
	 * gets a name from set 435 indexed by _param02, and ~3 and ~4 get names from sets 431 and 438
	 * indexed by the goal value. Each name is inserted only while its index is below the bound
	 * kept in save entries 10, 9 and 11 respectively.
	 */
	private static void pop_QuestReplaceString(int _popupNumber, int _condType, int _param01, int _param02, int _lineIndex)
	{	// Insertion text
		int offset = _popupNumber*pop_POPUPMNG_PARAM_MAX;
		int offset2 = offset + pop_POPUPMNG_STRING;
		int _txtId = pop_sPopupMng[offset2];

		T_CFontBitmap.Tfon_SetTextAndRestoreEx(436);

		// Valeur
		T_CFontBitmap.Tfon_InsertValueOrString(_lineIndex, "~1", _param01, null, 0, 0, false, 436);

		if(_param02>=0 && _param02<cSave.sav_sSlot[10])
		{	String txt2 = T_CFontBitmap.Tfon_GetStringEx(435, _param02);
			T_CFontBitmap.Tfon_InsertValueOrString(_lineIndex, "~2", 0, txt2, 0, txt2.length(), false, 436);
		}

		if(_param01>=0 && _param01<cSave.sav_sSlot[9])
		{	String txt2 = T_CFontBitmap.Tfon_GetStringEx(431, _param01);
			T_CFontBitmap.Tfon_InsertValueOrString(_lineIndex, "~3", 0, txt2, 0, txt2.length(), false, 436);
		}

		if(_param01>=0 && _param01<cSave.sav_sSlot[11])
		{	String txt2 = T_CFontBitmap.Tfon_GetStringEx(438, _param01);
			T_CFontBitmap.Tfon_InsertValueOrString(_lineIndex, "~4", 0, txt2, 0, txt2.length(), false, 436);
		}
	}// pop_QuestReplaceString()


	/**
	 * Draws the condition icon at (_x, _y) and, for condition types that track progress, the text
	 * progress/goal beside it; an extra sprite 464 pixels to the right is drawn when the condition
	 * is met.
	 */
	private static void pop_DisplayIconForQuest(P_CGraphics _g, int _x, int _y, int _questId, int _condNb)
	{	int savOffset = _questId * 18 + 12;
		int questId = cSave.sav_sSlot[savOffset + 0];
		// T_offset starts at the condition type. The following reads take the goal parameter and
		// two more entries, and the last of those picks the icon frame.
		int T_offset = questId * 13 + 3 + _condNb * 4;

		int condtype = cSave.T_QUEST[T_offset++];
		if(condtype==-1)
		{	return;
		}
		int QuestParam01 = cSave.T_QUEST[T_offset++];
		QuestParam01 = cMenu.men_GetGoalValue(condtype, QuestParam01);
		int icon = cSave.T_QUEST[T_offset++];
		icon = cSave.T_QUEST[T_offset++];

		// Progression actuelle
		int curParamProgress = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, savOffset + 1 + (_condNb * 4));

		// The progress read just above comes from the quest's save block at
		// savOffset+1+4*condition; a negative value suppresses the counter.
		T_CMisc.Tmis_DrawSprites(_g, _x, _y, 790, 0, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));
		T_CMisc.Tmis_DrawSprites(_g, _x, _y, 122, icon, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));

		if(cMenu.men_IsQuestCond(_questId, _condNb))
		{	T_CMisc.Tmis_DrawSprites(_g, _x + 464, _y, 806, 0, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));
		}

		// Ces types de condition n'affichent pas de progression
		if(curParamProgress < 0 || condtype==35 || condtype==36 ||
		condtype==8 || condtype==9 ||
		condtype==10 || condtype==11 ||
		condtype==8 || condtype==12 ||
		condtype==21)
		{	return;
		}

		int numberY = _y + 10;
		int nextX = T_CFontBitmap.Tfon_DisplayNumber(_g, curParamProgress, _x + 14, numberY, 0, false, -1, 3);

		numberY += 8;
		T_CFontBitmap.Tfon_DrawChar(_g, '/', nextX, numberY, 6, -1, true);
		T_CFontBitmap.Tfon_DisplayNumber(_g, QuestParam01, nextX+12, numberY, 0, false, -1, 6);
	}// pop_DisplayIconForQuest()


	/**
	 * Draws a reward in the given rectangle. With byQuest the T_GIFT row comes from the quest's
	 * T_QUEST entry 11; otherwise _questId is itself the gift row. Each T_GIFT row is {type,
	 * value, sprite frame, string id}, and a negative id draws nothing.
	 */
	private static void pop_GiftDisplay(P_CGraphics _g, int _x1, int _y1, int _x2, int _y2, int _questId, boolean byQuest)
	{	int recompType, recompValue, giftAnim, giftStringID, giftTxt=0, recompOffset;
		if(_questId>=0)
		{	recompOffset = (byQuest) ? cSave.T_QUEST[_questId*13 + 11] * 4 : _questId*4;
			recompType = cSave.T_GIFT[recompOffset++];
			recompValue = cSave.T_GIFT[recompOffset++];
			giftAnim = cSave.T_GIFT[recompOffset++];
			giftStringID = cSave.T_GIFT[recompOffset];
			// Types 1, 2, 3 and 5 name the reward from text sets 431, 435, 426 and 438.
			switch(recompType)
			{	case 1:
					giftTxt = 431;
					break;
				case 2:
					giftTxt = 435;
					break;
				case 3:
					giftTxt = 426;
					break;
				case 5:
					giftTxt = 438;
					break;
				default:
					break;
			}


			// The reward sprite sits on the right edge of the rectangle, vertically centred.
			T_CMisc.Tmis_DrawSprites(_g, _x2, (_y1 + _y2)>>1, 31, giftAnim, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));
			switch(recompType)
			{	case 0:
				case 4:
					// Affiche le nombre au milieu de l'icone
					int tmpx = T_CFontBitmap.Tfon_DisplayNumber(null, recompValue, 0, 0, 0, false, -1, 1);
					tmpx >>= 1;
					T_CFontBitmap.Tfon_DisplayNumber(
						_g,
						recompValue,
						((_x1 + _x2)>>1) - tmpx,
						((_y1 + _y2)>>1) - (T_CFontBitmap.Tfon_getFontHeight(1)>>1) - T_CFontBitmap.Tfon_getAscenderHeight(1),
						0,
						false,
						-1,
						1);
				break;
				case 1:
				case 2:
				case 3:
				case 5:
					T_CFontBitmap.Tfon_DrawTextCenterEx2(
							_g,
							giftTxt,
							giftStringID,
							(_x1 + _x2)>>1,
							(_y1 + _y2)>>1,
							13,
							0,
							0,
							1,
							0,
							7);
				break;

				default:
				break;
			}
		}
	}// pop_GiftDisplay()


	// Retourne une nouvelle chaine contenant le recompValue
	public static String pop_GetGiftString(int _recompType, int _recompValue)
	{	String giftString = null;
		// Builds the reward label without drawing. Types 0 and 4 give the value as decimal text
		// (250 gives "250"), types 1, 2, 3 and 5 give the string at index _recompValue of their
		// text set, and any other type returns null.
		int giftTxt;
		switch(_recompType)
		{	case 1:
				giftTxt = 431;
			break;
			case 2:
				giftTxt = 435;
			break;
			case 3:
				giftTxt = 426;
			break;
			case 5:
				giftTxt = 438;
			break;
			default:
				giftTxt = -1;
			break;
		}

		switch(_recompType)
		{	case 0:
			case 4:
				giftString = String.valueOf(_recompValue);
			break;
			case 1:
			case 2:
			case 3:
			case 5:{
					// The current string table is saved and reassigned after the lookup, so
					// callers keep the table they had selected.
					String []stringData = T_CFontBitmap.Tfon_sStringData;
					giftString = T_CFontBitmap.Tfon_GetStringEx(giftTxt, _recompValue);
					T_CFontBitmap.Tfon_sStringData = stringData;
				}
			break;
			default:
			break;
		}
		return giftString;
	}// pop_GetGiftString
	// fin section POP_UP_CUSTOMIZATION
	//--------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// debut section USER_CUSTOMIZATION
	//--------------------------------------------------------------------------
    public static void pop_UserInitPopup(int _popupId, int _slotIndex, int _widgetId, int _widgetType, int _slotId)
    {	boolean playerHasBeatRecord	= false;
		// Runs once per widget when pop_InitPopupWidget allocates it, with _widgetId already
		// absolute; the record test matches the one in pop_CustomDisplayBefore.
		if(cLevel.lev_Record2beat!=-1)
		{	playerHasBeatRecord = cSave.__sav_GetScoreOfIndex(cLevel.lev_Record2beat)<=cLevel.lev_sResultDistance;
		}

		// Button slots 10 and 11 register their widget index with the Facebook and Twitter
		// managers, but only while feature bits 1 and 2 are set.
		switch(_widgetType)
		{	case 9:
				switch(_slotId)
				{	case 10:
						if((P_CFeatures.feat_sFlags & 1)!=0)
						{	cFacebookManager.fbm_sFbId = _widgetId;
							cFacebookManager.fbm_InitFacebookBtn(_widgetId);
						}
					break;

					case 11:
						if((P_CFeatures.feat_sFlags & 2)!=0)
						{	cTwitterManager.twm_sTwId = _widgetId;
							cTwitterManager.twm_InitTwitterBtn(_widgetId);
						}
					break;

					default:
						break;
				}// Fin switch( ... )
			break;

			default:
				break;
		}// Fin switch( ... )


		switch(_popupId)
		{	case 14: {// Options : son et musique
				// Pop-up 14 starts slot 51 pressed while channel 2 is not muted, and slot 52 while
				// channel 1 is not, matching toggle groups 1 and 2 of pop_GetToggleStatus.
				cWidgetButton btn = (cWidgetButton) cWidgetManager.wm_sWidgets[_widgetId];
				switch(_slotId)
				{	case 51:
						if(G_CSfx.__Gsfx_IsMute(2))
						{	btn.release();
						}
						else
						{	btn.press();
						}
					break;
					case 52:
						if(G_CSfx.__Gsfx_IsMute(1))
						{	btn.release();
						}
						else
						{	btn.press();
						}
					break;

					default:
						break;
				}// Fin switch( ... )
            }
            break;

			// Slot 62 of pop-up 16 is hidden under the same condition that makes
			// pop_CustomDisplayBefore drop it.
			case 16:
				switch(_slotId)
				{	case 62:
						if((P_CFeatures.feat_sFlags & 3)==0 || playerHasBeatRecord)
						{	cWidgetManager.wm_sWidgets[_widgetId].enableDisplay(false);
						}
					break;

					default:
						break;
				}
			break;

			default:
				break;
		}// Fin switch( ... )
    }// Fin pop_UserInitPopup()


	/**
	 * Runs each frame for an ACTIVE pop-up, between pop_SetPopupText and the close checks. It
	 * ticks every button, toggle and panel, handles the reward, close and paid-validation buttons,
	 * and drives the scrolling list of pop-ups 31 and 32.
	 */
	public static void pop_UserManagePopup(int _popupId)
	{	int offset = _popupId*pop_POPUPMNG_PARAM_MAX;
		int popupOffset = _popupId*30;
		// Pour chaque slot
		for(int i=0; i<8; i++)
		{	int widType	= T_POP_UP_DATA[popupOffset + 1];
			if(widType==-1)
			{	popupOffset += 3;
				continue;
			}

            int slotId	= T_POP_UP_DATA[popupOffset + 2];
			// widId stays -1 for text and text-line slots. A button (type 9) counts as triggered
			// below when it is the menu's active widget or when the last key code is 109; in the
			// key case the reward is still granted but the pop-up is not switched to CLOSING here.
			int widId = -1;
			switch(widType)
			{	case 9: {
                    widId = pop_sBtnFirstIndex +
                        pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i];
					cWidgetManager.wm_sWidgets[widId].onPopupTimerTick();
					break;
                }
                case 10:
					widId = pop_sToggleBtnFirstIndex +
                            pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i];
					cWidgetManager.wm_sWidgets[widId].onPopupTimerTick();
					break;

                case 27:
					widId = pop_sTextPanelFirstIndex + pop_sPopupMng[offset + pop_POPUPMNG_PARAM_WIDGET_SLOT1 + i];
					cWidgetManager.wm_sWidgets[widId].onPopupTimerTick();
                    break;

				default:
					break;
			}// fin switch( ... )

			// Si c'est un bouton actif ou validé
			if(widType==9 && (widId==T_CMenu.Tmen_sActiveWidget || T_CMisc.Tmis_sLastKey==109))
			{	switch(cWidgetManager.wm_sWidgets[widId].mBhv)
				{	case 80: {// Récupère la récompense de la quête
						switch(_popupId)
						{	case 35:
								cSave.sav_sSlot[29] &= ~7;
								cSave.sav_sSlot[29] = 8;
							break;

							case 36:
								cSave.sav_sSlot[47] &= ~7;
								cSave.sav_sSlot[47] = 8;
							break;

							case 37:
								cSave.sav_sSlot[65] &= ~7;
								cSave.sav_sSlot[65] = 8;
							break;

							default:
								break;
						}

						// The reward uses the quest id from the same save block the display reads,
						// and pop_sDoActionOnClose is set so the close action runs.
						int savOffset = (_popupId - 35) * 18 + 12;
						int questId = cSave.sav_sSlot[savOffset + 0];
						pop_sDoActionOnClose = true;
						if(widId==T_CMenu.Tmen_sActiveWidget)
						{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV] = pop_POPUPMNG_BHV_CLOSING;
						}
						cSave.sav_GiveGift(cSave.sav_GetGiftFromQuest(questId), true);
					break;
                    }

					case 83:// Ferme sans récompense
						switch(_popupId)
						{	case 35:
								cSave.sav_sSlot[29] &= ~7;
							break;

							case 36:
								cSave.sav_sSlot[47] &= ~7;
							break;

							case 37:
								cSave.sav_sSlot[65] &= ~7;
							break;

							default:
								break;
						}
						if(widId==T_CMenu.Tmen_sActiveWidget)
						{	pop_sPopupMng[offset + pop_POPUPMNG_PARAM_BHV] = pop_POPUPMNG_BHV_CLOSING;
						}
					break;

					default:
						break;
                }// Fin switch( ... )
			}

			switch(_popupId)
			{	case 35:
				case 36:
				case 37: {
					int savOffset = (_popupId - 35) * 18 + 12;
					int questId = cSave.sav_sSlot[savOffset + 0];
					int T_offset = questId * 13;

					if(widId==T_CMenu.Tmen_sActiveWidget)
					{	switch(i)
						{	case 2:
							case 3: {
								T_CFontBitmap.Tfon_SetTextEx(436);

								int titleType = i - 2;
								T_offset += titleType * 4;

								// Paid validation: tapping unmet condition slot 2 or 3 while
								// sav_sSlot[12] is above 3 (the same test that stores the
								// cMenu.popUpCond triple) spends through cMenu and validates the
								// condition. This happens only when the int at save entry 95 is
								// positive; otherwise cMenu.men_OfferGoToBuy(1) is called instead.
								int QuestCond = cSave.T_QUEST[T_offset + 3];
								// Validation payante d'une condition de quête
								if(cSave.sav_sSlot[12]>3 && QuestCond!=-1 && !cMenu.men_IsQuestCond(_popupId - 35, titleType))
								{	if(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95)<=0)
									{	cMenu.men_OfferGoToBuy(1);
										break;
									}
									cMenu.men_Spend_FC_Money(1, 2);
									cMenu.men_ValidQuestCond(_popupId - 35, titleType);
								}
								break;
							}

							default:
								break;
						}
					}
				} break;

				default:
					break;
			}

			popupOffset += 3;
		}// Fin for(int ...)

		switch(_popupId)
		{	case 31:
			case 32:
				// Pop-ups 31 and 32 close themselves through an order-2 request as soon as player
				// table entry 13 is not 2.
				if(cLevel.lev_sPlayerTable[13]!=2)
				{	pop_sPopupOrder = 2;
					break;
				}
				// A non-host follows the page index in player table entry 0, at 400 pixels per
				// page. The host derives the index from its scroll, rounding to the nearest page
				// and clamping to 0..29 for the 30 labels. Example: scroll -999 gives -(-1199/400)
				// = 2, and scroll -1000 gives 3.
				if(!cMenu.men_sIsHost)
				{	cMenu.men_sScrollOffsetX = -cLevel.lev_sPlayerTable[0] * 400;
				}
				else
				{	cLevel.lev_sPlayerTable[0] = -((cMenu.men_sScrollOffsetX - 200) / 400);
					if(cLevel.lev_sPlayerTable[0] < 0)
					{	cLevel.lev_sPlayerTable[0] = 0;
					}
					else if(cLevel.lev_sPlayerTable[0] >= 30)
					{	cLevel.lev_sPlayerTable[0] = 29;
					}
				}
				// The displayed scroll moves halfway toward the target each frame and snaps to it
				// once within 1 pixel.
				if(P_CMath.dvaAbs(cMenu.men_sScrollOffsetX - cMenu.men_sCurrentScrollOffsetX)<=1)
				{	cMenu.men_sCurrentScrollOffsetX = cMenu.men_sScrollOffsetX;
				}
				else
				{	cMenu.men_sCurrentScrollOffsetX = (cMenu.men_sScrollOffsetX + cMenu.men_sCurrentScrollOffsetX)>>1;
				}
			break;

			default:
				break;
		}// Fin switch( ... )
	}// Fin pop_UserManagePopup()


	/**
	 * Per-slot drawing hook, called after each widget is placed (before it, for text panels). The
	 * per-pop-up cases therefore repeat for every slot of that pop-up.
	 */
	public static void pop_UserDisplayPopup(P_CGraphics _g, int _popupId, int _slotIndex, int _widgetId, int _widgetType, int _slotId)
	{	switch(_popupId)
		{	case 24: {// A propos
				String tmpString = P_CSystem.dvaGetProperty("MIDlet-Name");
				T_CFontBitmap.Tfon_InsertValueOrString(0, "~1", 0, tmpString, 0, tmpString.length(), false, 439);
				T_CFontBitmap.Tfon_InsertValueOrString(0, "~2", P_CSystem.dvaGetYear(), null, 0, 0, false, 439);
				tmpString = P_CSystem.dvaGetProperty("MIDlet-Version");
				T_CFontBitmap.Tfon_InsertValueOrString(0, "~3", 0, tmpString, 0, tmpString.length(), false, 439);
			} break;

			case 31:
			case 32: {
				// Pop-ups 31 and 32 draw a sprite, then 30 labels from text set 432 spaced 400
				// pixels apart and shifted by the displayed scroll. Only labels whose x lies
				// between one scene width left of the screen and two widths right of its origin
				// are drawn.
				int x1 = T_CMisc.Tmis_SCENE_WIDTH / 2 - 220;
				T_CMisc.Tmis_DrawSprites(_g, x1, 460, 665, 0, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[0]));
				x1 += cMenu.men_sCurrentScrollOffsetX;
				for(int i=0; i<30; i++)
				{	if(x1 > -T_CMisc.Tmis_SCENE_WIDTH && x1 < T_CMisc.Tmis_SCENE_WIDTH * 2)
					{	T_CFontBitmap.Tfon_DrawTextEx2(_g, 432, i, x1, T_CMisc.Tmis_SCENE_HEIGHT - 100, 0, 0, 0, 1, 0, 6);
					}
					x1 += 400;
				}
			} break;

			default:
				break;
		}// Fin switch( ... )

		// Buttons get extra painting from cMenu.men_UserPaintForWidget after any pop-up specific
		// drawing.
		if(_widgetType==9)
		{	cMenu.men_UserPaintForWidget(_g, _widgetId);
		}
	}// Fin pop_UserDisplayPopup()


	/**
	 * Decides a toggle's starting pressed state. Group 0 is pressed when the saved language equals
	 * _param, group 1 when channel 2 is not muted, and group 2 when channel 1 is not muted; other
	 * groups start released.
	 */
	static boolean pop_GetToggleStatus(int _toggleGroup, int _param)
	{	boolean press = false;
		switch(_toggleGroup)
		{	case 0:// Langue
				press = cSave.sav_sLanguage == _param;
			break;
			case 1:// Musique
				press = !G_CSfx.__Gsfx_IsMute(2);
			break;
			case 2:// Bruitages
				press = !G_CSfx.__Gsfx_IsMute(1);
			break;
			default:
				break;
		}
		return press;
	}// Fin pop_GetToggleStatus()


	/**
	 * Runs right after a closing pop-up has been removed, and only while pop_sDoActionOnClose is
	 * set. Cases that set pop_sPopupOrder to 2 make the same pop_ManagePopup pass switch every
	 * record to CLOSING after its loop.
	 */
	public static void pop_OnEnd_Action(int _popupId)
	{	if(pop_sDoActionOnClose)
		{	switch(_popupId)
			{	case 0:
					cMenu.men_ProcessLanguage();
				break;

				case 1:
				case 14:
					// Pop-ups 1 and 14 apply a sound change only when cMenu's remembered mute
					// state differs from the current one, passing whether the current screen is
					// 16.
					if(cMenu.men_sMusicIsMute != G_CSfx.__Gsfx_IsMute(2))
					{	cMenu.men_SwitchSoundStatus(P_CMainClass.sCurrentScr == 16, 2);
					}
					if(cMenu.men_sNoiseIsMute != G_CSfx.__Gsfx_IsMute(1))
					{	cMenu.men_SwitchSoundStatus(P_CMainClass.sCurrentScr == 16, 1);
					}
				break;

				case 21:
				case 23:
					cMenu.men_ProcessQuitApp(pop_sPopupEventWidget);
				break;

				case 22:
					cMenu.men_ProcessReset(pop_sPopupEventWidget);
					pop_sPopupOrder = 2;
				break;

				case 24:
					pop_sPopupOrder = 2;
				break;

				case 25:
					cFacebookManager.fbm_ProcessFacebookLogout(pop_sPopupEventWidget);
				break;

				case 26:
					cTwitterManager.twm_ProcessTwitterLogout(pop_sPopupEventWidget);
				break;

				case 34:
					// Pop-ups 34 and 42 set menu parameter 0 (to 5 and 4) and bit 2 of menu
					// parameter 53; 42 also selects game mode 1.
					T_CMenu.Tmen_sMenuParameters[0] = 5;
					T_CMenu.Tmen_sMenuParameters[53] |= 2;
				break;

				case 42:
					T_CMenu.Tmen_sMenuParameters[0] = 4;
					T_CMenu.Tmen_sMenuParameters[53] |= 2;
					cLevel.lev_sGameMode = 1;
				break;

				default:
					break;
			}// Fin switch( ... )
		}
	}// Fin pop_OnEnd_Action()


	/**
	 * Restores the default table by plain assignment, without the font API call that
	 * pop_RestoreDefaultText makes; pop_ManagePopup and pop_Paint both end with it.
	 */
	private static void __pop_RestoreDefaultText()
	{	T_CFontBitmap.Tfon_sStringData = pop_sDefaultStringData;
	}// Fin __pop_RestoreDefaultText()
	// fin section USER_CUSTOMIZATION
	//--------------------------------------------------------------------------
}// Fin class cPopUpManager
