package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.activity.cGMGActivity;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cMenu 
implements iMenu, iPopUpManager
{
	public static int widgetBtn;
	public static boolean langMenuOpened;
	
	static int men_sLogoY;

	public static int men_sCustomWidgetIndexStart;
	public static int men_sCustomWidgetIndexMax;
	
	public static int men_sCustoStatus;
	
	//used for customisation store
	public static int men_sCurrentScrollOffsetX;
	public static int men_sScrollOffsetX;
	
	public static int lastCustoId = -1;

	
	public static void men_moveOnWidget(int next)
	{
		int [] widgetIDs = T_CRect.Trec_getWidgetIds (cWidgetManager.wm_sWidgetRects);
		for(int t=0;t<widgetIDs.length;t++)
		{
			if(cWidgetManager.wm_getWidget(widgetIDs[t])!= null)
				System.out.println("widget "+t+" behaviour "+cWidgetManager.wm_getWidget(widgetIDs[t]).mBhv);
		}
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
				// Moving forward wraps from the last widget to 0; moving back wraps from 0 to the
				// last.
				if(MainApp.widgetMouseId >= widgetIDs.length-1)MainApp.widgetMouseId = 0;else MainApp.widgetMouseId ++;
			}
		
			cWidget widget = cWidgetManager.wm_getWidget(widgetIDs[MainApp.widgetMouseId]);
			
			// Only types 9 and 10 move the on-screen cursor. Rect entries 1 to 4 are read as left,
			// top, right and bottom, each scaled before subtracting.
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
		int [] widgetIDs = T_CRect.Trec_getWidgetIds (cWidgetManager.wm_sWidgetRects);
		int [] custoIds = new int[19];
		int pos = 0;
		int no = 0;
		for(int i = 0;i<widgetIDs.length;i++)
		{
			// A widget whose behaviour appears twice in bhvs is added twice.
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
		// pos is the index of lastCustoId among the matching widgets, or 0 if it is not found.
		// Stepping past either end does nothing; it does not wrap.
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
	    int idx = -1;
	    // The popup table has 43 slots of 20 ints each. A slot is in use when its first int is not
	    // -1. Returns the first slot in use, or -1 if none is.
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
		for(int i=0;i<bhv.length;i++)if(getWidgetWithBhv(bhv[i])!=-1)
		{
			men_setMouseOnWidget(getWidgetWithBhv(bhv[i]));
			return true;
		}
		return false;
	}
	
	public static void setMouseOnPlane()
	{
		int [] widgetIDs = T_CRect.Trec_getWidgetIds (cWidgetManager.wm_sWidgetRects);
		// Defaults to the second-to-last widget. It is replaced only when the selected plane's
		// widget (player enum id + 129) exists.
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
		int pos = 0;
		// Starts from the last option the cursor widget matches, or from 0 if it matches none.
		for(int j=0;j<options.length;j++)if(widgetHasExactBhv(MainApp.widgetMouseId, options[j],options[j]))pos = j;

		// Steps with wrap-around until an option with an existing widget is found. At least one
		// option must have a widget, and next must not be 0, or this never ends.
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
		if((P_CMainClass.sAppFlags & 0x40) != 0)
		{	
			men_GiveFCOrdered(); 
		}
		
		if(widgetBtn != cWidgetManager.__wm_getPressedWidget())
		{
			widgetBtn = cWidgetManager.__wm_getPressedWidget();
		}
		
		int flags = T_CPointer.__Tptr_GetInfo();
		
		// The flag lets each open or close reach the UI once. The runnables read langMenuOpened
		// when they run, not when they are posted.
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

		// Posted every tick because Android views may only be changed on the UI thread.
		MainApp.theApp.runOnUiThread(new Runnable() {
	        public void run() {    
	        	if(P_CMainClass.sCurrentScr == 5 || P_CMainClass.sCurrentScr == 4 || P_CMainClass.sCurrentScr == 3 || P_CMainClass.sCurrentScr == 6 || P_CMainClass.sCurrentScr == 2)
	        	{
	        		cWidgetManager.wm_getWidget(11).activate(false);
	    			cWidgetManager.wm_getWidget(11).enableDisplay(false);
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
		
		// Events are reset only when the scene has no widgets of its own.
		if (T_CMenu.Tmen_sSceneWidgetIndexStart == T_CMenu.Tmen_sSceneWidgetIndexMax)
			cWidgetManager.wm_resetWidgetEvents();
		
		return 0;
	}
	
	public static void men_UserPaint(P_CGraphics _g, int _scrIndex, boolean _paintBefore)
	{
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
		// The high 16 bits hold the number of texts (1 here) and the low 16 bits the first text
		// id. Index 30 cycles from 0 to that count minus 1.
		T_CMenu.Tmen_sMenuParameters[31] = 0x10000 | (0xFFFF & _text);
		T_CMenu.Tmen_sMenuParameters[30] = 0;
		// X is kept in 24.8 fixed point and starts at the right edge of the scene.
		T_CMenu.Tmen_sMenuParameters[28] = T_CMisc.Tmis_SCENE_WIDTH << 8;
		// Index 30 is zeroed just above, so this measures _text itself. Index 29 is the negative
		// text width, the x at which the text has fully left the screen.
		T_CMenu.Tmen_sMenuParameters[29] = - (T_CFontBitmap.__Tfon_getStringWidth(T_CMenu.Tmen_sMenuParameters[4],
			        													   T_CMenu.Tmen_sMenuParameters[30] + _text) << 8);
	}

	static boolean men_HorizontalScrollText(P_CGraphics _g, int _height)
	{
		boolean newText = false;
		int fnt = T_CMenu.Tmen_sMenuParameters[4];
		int fH = T_CFontBitmap.Tfon_getFontHeight(fnt);
		int lineHeight = (fH + T_CFontBitmap.Tfon_getInterLineHeight(fnt));
		int n = T_CMenu.Tmen_sMenuParameters[31] >> 16;
		
		//compute text position
		int y = T_CMisc.Tmis_SCENE_HEIGHT - _height   + (_height - fH>>1);
		// 1024 in 24.8 fixed point is 4 pixels to the left per paint.
		T_CMenu.Tmen_sMenuParameters[28] -= 1024;
		
		// Once the text is fully off the left edge, step to the next text (wrapping to 0) and
		// restart from the right edge with that text's width.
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
		// The +1 keeps the divisor above zero when start equals end. Min stops the fill at full
		// width. With start 0, end 99 and cur 49: 50/100 fills half of w-2.
		int k = 1 + _curTime  - _startTime;
		int j = 1 + _endTime - _startTime;
		P_CGraphics.dvaFillRect(_g,x+1,y+1,(w-2) * P_CMath.dvaMin(k,j) / j,8);
	}
	
	
	private static int men_SelectOption(int _clickedOption)
	{
		// A new option resets the clicked state and returns -1. Re-clicking the current option, or
		// passing -1, returns the input unchanged.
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
		for(int i=0; i<T_CMenu.Tmen_sWidgetMenu.getOptionsNb(); i++)	
			T_CMenu.Tmen_sWidgetMenu.setOptionFrame(i,0);
		
		T_CMenu.Tmen_sWidgetMenu.setOptionFrame(_clickedOption,1);
	}
	
	
	public static void men_UserCreateWidgets()
	{
		// Keeps the mission id below the count in slot 9.
		if(cLevel.lev_sGameMissionId >= cSave.sav_sSlot[9])
			cLevel.lev_sGameMissionId = cSave.sav_sSlot[9] - 1;
		
		men_sCustoStatus = 0;
		// The start is taken before the screen init creates widgets and the max after it. Screens
		// that return early update neither the max nor the widget pass below.
		men_sCustomWidgetIndexStart = cWidgetManager.wm_sWidgetCounter + 1;
		
		switch (P_CMainClass.sCurrentScr)
		{
			case 0:
			case 12:
				return;
			case 1:
				int f = 0;		
				// System flag 0x20 maps to sound bit 0x02, and 0x40 to 0x01.
				if((cSave.sav_sSystemFlags & 0x20) != 0)
					f |= 0x02;
				if((cSave.sav_sSystemFlags & 0x40) != 0)
					f |= 0x01;
				
				men_SwitchSoundStatus(false, f);
				return;	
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
				men_InitMultiLobby();
				break;	
			case 14:
				men_InitOfferShop();
				break;
		}
				
		men_sCustomWidgetIndexMax = cWidgetManager.wm_sWidgetCounter + 1;
		
		cFacebookManager.fbm_sFbId = -1;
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
					// When both feature bits 1 and 2 are set, mIndex keeps its value.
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
						// On every screen except 5, the text id is the screen number + 22.
						tp.changeText(P_CMainClass.sCurrentScr + 22, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb());
					}
					break;
				default:
					break;				
			}
		}		
		
		men_UserTimerTickOnWidgets(-1,-1,-1,false,true);
	}
	
	public static int men_UserSceneInitForWidget(int _widIndex, int _widType)
	{
		int type = _widType;
		
		// Each of these widget indices gets type -1 in place of its own type.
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

}
