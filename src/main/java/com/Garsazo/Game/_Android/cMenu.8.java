package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

///////////////////////////////////////////////////////////////////////////
/// ANDROID MENU                                                        ///
/// --> Implements iMenu + iPopUpManager                                ///
///////////////////////////////////////////////////////////////////////////
public class cMenu implements iMenu, iPopUpManager{
	
	////////////////////////////////////
	/// LEADERBOARD
	////////////////////////////////////
	public static  int men_sCurrentScrollOffsetX = 0;
	public static  int men_sScrollOffsetX        = 0;
	static         int men_sMenSelectableNb      = 0;
	static         int men_sMenSelected          = 0;
	public static  int men_sCustomWidgetIndexStart = 0;
	public static  int men_sCustomWidgetIndexMax = 0;

	public static void men_Display_LeaderBoard(P_CGraphics _g){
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
		          
		          if((P_CFeatures.feat_sFlags & 1) != 0){
		        	  img = null;
		        	  //// Facebook avatar
		        	  slot = cSave.__sav_GetTypeOfIndex(w.mCustomParam);	
		        	  // Slot -2 takes friend entry 0, and a non-negative slot is shifted by one,
		        	  // so slot 0 reads entry 1. Any other negative slot, or an empty friends
		        	  // list, leaves no avatar.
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
		          // A call with null graphics only measures the number's width. Half of it centers
		          // the number on x; a width of 80 starts it at x-40.
		          row = T_CFontBitmap.Tfon_DisplayNumber(null, cSave.__sav_GetScoreOfIndex(w.mCustomParam), 0,0, 0, false, -1, 6);
				  row>>=1;
				  T_CFontBitmap.Tfon_DisplayNumber(_g, cSave.__sav_GetScoreOfIndex(w.mCustomParam), x-row, y + 60, 0, false, -1, 7);
				          

		          /*------------------------------------------------------------------------------------*/
				  /* STATS ON SELECTED SAVE 														    */
				  /*------------------------------------------------------------------------------------*/
				  x+=300;
				  
				  // Index is the player's own save index, so the stats block is drawn only while
				  // the player's entry is the selected one.
				  if(index==men_sMenSelected){
				  final int GAP_X = 100; int nb;
				  
				  fx = (T_CMisc.Tmis_SCENE_WIDTH>>1)-GAP_X; fy = (T_CMisc.Tmis_SCENE_HEIGHT>>1)+8;
				  fx+=15;
				  // Both values must be set before the sprite call, which reads obm_sResParams
				  // starting at index 4.
				  cObjectManager.obm_sResParams[4] = 21845;
				  cObjectManager.obm_sResParams[5] = 21845;
				  
				  //// Number of successes per plane type
				  for(int z = 0; z < 5 ; z++){
					  // Plane types 1 and 2 are skipped, so only the masks 1, 8 and 16 are shown,
					  // and fx advances only for those.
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
		// lev_sGameMissionId starts at -1 and counts the leading run of unlocked missions. If
		// missions 0-2 are unlocked and 3 is locked, it ends at 2. If mission 0 is locked, it
		// stays -1, and the update at the end clamps the scroll and the id back to 0.
		boolean NextMission = true; //// stays true while every mission so far is unlocked
		boolean unlock;
		final int max;
		final int firstBhv;
		cWidgetButton w;
		
		//// Init parsing params
		if(_screen == 3){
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
			// Rows of T_MENU_PLAYFIELD_WIDGET are 7 wide, and column 4 is the widget index.
			int _indexMission = T_CMenu.T_MENU_PLAYFIELD_WIDGET[(targetData)*7+4]; //// Init
			cWidgetManager.wm_addButton(_indexMission, cObjectManager.obm_sResAnims); //// Add the widget in manager
			
			// wm_sWidgetCounter is used as the slot of the button just added.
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
		
		// Each mission takes 400 px of scroll, so mission n sits at offset -n*400.
		men_sScrollOffsetX = -(cLevel.lev_sGameMissionId*400);
		men_sCurrentScrollOffsetX = men_sScrollOffsetX;
		
		//// Force the mission from T_FEATURES[5] while the saved slot is below it
		if( cSave.sav_sSlot[149]<cSave.T_FEATURES[5] ){
			cLevel.lev_sGameMissionId = cSave.T_FEATURES[5];
			// The byte cast keeps only the low 8 bits of the mission id.
			cSave.sav_sSlot[149] = (byte)cLevel.lev_sGameMissionId;
			
			men_sScrollOffsetX = -cLevel.lev_sGameMissionId*400;
		}
		
		men_Update_MissionScreen(-1, 0,0, true, true, _screen);
	}
	
	public  static int men_getMissionId()        { return cLevel.lev_sGameMissionId;  }
	public  static void men_setMissionId(int index)  { 
		cLevel.lev_sGameMissionId = index;
	}
	
	public static void men_Update_MissionScreen(int _clickedWidget, int _x, int _y, boolean _update, boolean _reset, int _screen){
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
		
		// Keeps the offset between -(max-1)*400 and 0.
		if(men_sScrollOffsetX >= 0) 		   men_sScrollOffsetX = 0;
		else if(men_sScrollOffsetX < -(( max-1)*400))	men_sScrollOffsetX = -((max-1)*400);
		
		//// Scroll
		if(_clickedWidget!=-1 && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv>=firstBhv && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv<firstBhv+max){
			// A new target is taken only once the scroll has settled, when the target equals the
			// current offset.
			if(men_sScrollOffsetX==men_sCurrentScrollOffsetX) men_sScrollOffsetX = -(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv-firstBhv)*400;
			_update = true;
		}
		
		if(_update){
			// This rounds to the nearest mission, since Java division truncates toward zero. An
			// offset of -500 gives -(-700/400) = 1, and -600 gives 2.
			cLevel.lev_sGameMissionId = -((men_sScrollOffsetX-200)/400);
			if(cLevel.lev_sGameMissionId<0)cLevel.lev_sGameMissionId = 0;
			else if(cLevel.lev_sGameMissionId>=max) cLevel.lev_sGameMissionId= max-1;
			//// Update status for scene buttons
			for(int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
			switch(cWidgetManager.wm_sWidgets[i].mBhv){
			case 46: //// PLAY button
				boolean value;
				if(_screen == 3){
					// PLAY is shown only while option 2 of the mission is not yet set.
					if(cSave.sav_IsTutoOptionAvailable(cLevel.lev_sGameMissionId, 2)) value=false;
					else value=true;
				}
				else	if(cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)) value = false;
						else value = true;
				if(value)		cWidgetManager.wm_sWidgets[i].enableDisplay(true);
				else			cWidgetManager.wm_sWidgets[i].enableDisplay(false);
			break;
			case 81:
			case 82:
				// Rows of T_MISSION_DATA are 11 wide, and column 8 is the price row. A negative
				// value means no price. Button 81 reads column 0 of T_PRICE and button 82 reads
				// column 1.
				int payIndex = cSave.T_MISSION_DATA[(cLevel.lev_sGameMissionId*11)+8];
				boolean havePrice = false;
				if(cWidgetManager.wm_sWidgets[i].mBhv==81){
					if(payIndex>=0 && cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2)){
						payIndex = cSave.T_PRICE[payIndex*2+0];
						havePrice = payIndex>0?true:false;
						if(havePrice) {
							// The coin count is read as an int from sav_sSlot at offset 91. Button
							// 81 is grayed when the price is more than the player has.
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
						// This checks the other button's price. When the other button has none,
						// this one is centered; otherwise 82 goes 150 px right of center and 81
						// goes 150 px left.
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
	
}
