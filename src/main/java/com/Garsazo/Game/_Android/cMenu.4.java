package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cMenu implements iMenu,iPopUpManager{


	public static int				men_sCurPreviousPosY;
	public static int				men_sCurPreviousPosX;
	public static int				men_sScrollOffsetX;
	public static int				men_sScrollOffsetY;	
	public static int 				men_sCurrentScrollOffsetX;
	static int 						men_sCurrentScrollOffsetY;
	public static int				men_sCustoStatus; 
	static int 						men_sCustoScrollOffsetX; 
	static int 						men_sLogoY;	
	
    /********************************************************************************
    /* Execute actions for an intersection 
	/* Can test key or pointer datas  
	/*******************************************************************************/
	public static void men_UserTimerTickOnWidgets(int _clickedWidget,int _x, int _y,boolean _update,boolean _reset)
	{		
		int tLocalVar_T;
		
		// A pointer press inside the vertical band from 64 to 300 sets customisation status 3, but
		// only while customisation is already active (status not 0).
		if(_x != -1 && men_sCustoStatus != 0)
			if( _y>=64 &&_y<=300) men_sCustoStatus = 3;
		
		if(_reset == false)
		{
			tLocalVar_T = T_CPointer.__Tptr_GetInfo();			
			// Drag scrolling runs only while no popup is open and bit 2 of the pointer info is
			// set. A coordinate of -1 means no pointer, so no delta is applied for that axis.
			if(cPopUpManager.pop_sPopupNb == 0 && (tLocalVar_T&(1<<2)) != 0)
			{			
		    	_update = true;
				if(_y!= -1 && men_sCurPreviousPosY !=-1)men_sScrollOffsetY -= (men_sCurPreviousPosY -_y);
				if(_x!= -1 && men_sCurPreviousPosX !=-1)            
		    	{
		    		// While customisation is active, a horizontal drag moves the customisation
		    		// offset instead of the main menu offset.
		    		if( men_sCustoStatus == 0)men_sScrollOffsetX -= (men_sCurPreviousPosX -_x);
		    		else men_sCustoScrollOffsetX -= (men_sCurPreviousPosX -_x);
		    	}
			}			
		}
		
		// The current position is stored even when it is -1, so the next drag restarts from a
		// fresh point and never jumps.
		men_sCurPreviousPosX = _x;
     	men_sCurPreviousPosY = _y;
		
		
		switch ( P_CMainClass.sCurrentScr)
		{			
			case 2 : 
			{
				men_UpdateObject2Buy();
				int i;
				// The short at slot offset 150 is written only when neither popup condition holds.
				// Until then, this check runs again on every tick.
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
				
				for(i= T_CMenu.Tmen_sSceneWidgetIndexStart;i< T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
				{
					// Only widgets whose mBhv lies in [T_FEATURES[3], T_FEATURES[3]+T_FEATURES[2])
					// drift. Each tick x grows by (13*zoom)>>16, so a zoom of 128<<8 moves about 6
					// pixels. y grows by (zoom*mCustomParam)>>16.
					if((cWidgetManager.wm_sWidgets[i].mBhv >= cSave.T_FEATURES[3] )&&(cWidgetManager.wm_sWidgets[i].mBhv < (cSave.T_FEATURES[3]+cSave.T_FEATURES[2])))
					{
						 ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mFlags &= 0xdfffffff;
						 ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mAnimate = true;
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mX +=  (13*((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[0] >>16);
						((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mY += (((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mZoomParam[0]*((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mCustomParam >>16);
						// A widget is respawned once it passes 300 pixels beyond the scene width,
						// or on reset. It restarts off-screen to the left at a random height.
						if(((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mX>=  T_CMisc.Tmis_SCENE_WIDTH+300 || _reset)
						{
							
							// The same random value picks the animation (76+) and the behaviour
							// (129+), so the two stay paired.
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
					switch ( cWidgetManager.wm_sWidgets[i].mBhv)
					{
						case 12:
							cWidgetManager.wm_sWidgets[i].mY = men_sLogoY +P_CMath.dvaMulCos(2L,T_CMisc.Tmis_sClock<<3);
							
							// Explosions are spawned only every 8th clock tick.
							if((T_CMisc.Tmis_sClock&0x7)==0)
							cParticule.pcl_GenerateExplosionOnZone(((cWidgetButton) cWidgetManager.wm_sWidgets[i]).mX<<8, ((cWidgetButton) cWidgetManager.wm_sWidgets[i]).mY<<8,300<<8, 200<<8,1,48);
						break;
						case 90:case 96:
							// These widgets sit 40 above the logo and bob with the opposite sign
							// of the logo's own offset.
							cWidgetManager.wm_sWidgets[i].mY =  men_sLogoY - 40 -P_CMath.dvaMulCos(2L,T_CMisc.Tmis_sClock<<3);
						break;
					}		
				}
			}
			break;
			
			case 3  :
			case 4      :
			{					
				// Screens 3 and 4 share one handler, which receives the screen id to tell them
				// apart.
				men_Update_MissionScreen(_clickedWidget,_x, _y,_update,_reset, P_CMainClass.sCurrentScr);
				cAchievements.ach_updateAchievment();
			}
			break;	
			
			case 5 :
			{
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
				men_Update_MultiLobby(_clickedWidget,_x, _y,_update,_reset);				
			}
			break;	
			
			case 7 :
			{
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
		
		// The displayed offset moves halfway toward its target each tick (0 toward 100 gives 50,
		// 75, 87...). It snaps once within 1, because otherwise (100+99)>>1 would stay at 99
		// forever.
		if(P_CMath.dvaAbs(men_sScrollOffsetX - men_sCurrentScrollOffsetX)<=1) men_sCurrentScrollOffsetX =men_sScrollOffsetX;
		else  men_sCurrentScrollOffsetX = (men_sScrollOffsetX + men_sCurrentScrollOffsetX)>>1;
	}
//----------------------------------------------------------------------------------------------------------------------------------------------------------
//			RENDRE LES WIDGETS
//----------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void men_UserPaintBeforeWidgets(P_CGraphics _g) {
		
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
				 
				// Text is centred horizontally and placed one font height plus 10 above the scene
				// bottom.
				T_CFontBitmap.Tfon_DrawTextEx2(_g,430 ,109 ,T_CMisc.Tmis_SCENE_WIDTH>>1,T_CMisc.Tmis_SCENE_HEIGHT-tLocalVar_sFontHeight,11,0,0,1,0,2);
			}
			break;
			default :
		}		
	}
}
