package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cAnalyticsManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Static-only menu logic for the multiplayer lobby, quest slots and coin spending; every state
 * lives in the static fields, cSave.sav_sSlot and cLevel.lev_sPlayerTable.
 */
public class cMenu implements 
	iMenu
,	iPopUpManager
{

	public static int 		men_sCurrentScrollOffsetX;

	public static int  men_sCustomWidgetIndexMax;
	public static int  men_sCustomWidgetIndexStart;
	static boolean 	   men_sIsWaiting;

	// each player owns 18 entries of the player table, its synchronised data starts at entry 14
	public static void  men_KillPlayerConnection			( int _playerindex)
	{
		//unActive the slot
		cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + 0] = -1;
		
		cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + 1] = -1;
		
	}

	public static int  men_GetMultiPlayerData				( int _playerindex, int Infoid)
	{
		// Infoid 0 is the number shown under the slot and Infoid 1 is the player id; -1 in the id
		// marks the slot as empty.
		return cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + Infoid];
	}
	
	public static void  men_SetMultiPlayerData				( int _playerindex , int _infoId ,int _value)
	{
		cLevel.lev_sPlayerTable[( _playerindex*18 + 14) + _infoId] = _value;
	}

	public static boolean men_sIsHost;
	static int men_sQuestTempo;

	public static void  men_Display_MultiLobby( P_CGraphics _g)
	{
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
					// Screen 10 reads the player table as pairs starting at entry 5 instead of the
					// 18-entry blocks, with entry 5+2k as the number and 6+2k as the id.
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
					// Passing null instead of the hit rectangles draws the button without making
					// it clickable, so only the host can press slot buttons outside screen 10.
					btn.putButton( _g, 0, btn.mX,btn.mY,0,0,(!men_sIsHost && (P_CMainClass.sCurrentScr != 10))?null:cWidgetManager.wm_sWidgetRects);
					int playerid1;
					if( P_CMainClass.sCurrentScr == 10)
					{
						playerid1 = cLevel.lev_sPlayerTable[playerindex*2+5];
					}
					else
					playerid1 = men_GetMultiPlayerData( playerindex, 0);
					
					// A null graphics only measures the number's width; half of it is subtracted
					// so the number is centred under the button.
					int j = T_CFontBitmap.Tfon_DisplayNumber( null, playerid1, 0,0,0,false,-1,6);
					j>>=1;
					T_CFontBitmap.Tfon_DisplayNumber( _g, playerid1, btn.mX-j,btn.mY+50,0,false,-1,6);
				}
			}
			else 
				if( i<4+men_sCustomWidgetIndexStart + 30)
				{
					// Only buttons between one screen width to the left and two to the right are
					// drawn, but x1 still advances 400 per button so later positions stay correct.
					if( x1>-T_CMisc.Tmis_SCENE_WIDTH&&x1<(T_CMisc.Tmis_SCENE_WIDTH<<1))
					{
						cWidgetButton btn = (cWidgetButton) cWidgetManager.wm_sWidgets[i];
						// Level buttons are clickable for the host only.
						btn.putButton( _g, 0, x1,btn.mY,0,0,men_sIsHost?cWidgetManager.wm_sWidgetRects:null);
					}
					x1+=400;
				}
		}
			
		if(men_sIsWaiting)
		{
			T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, 430, i+84, T_CMisc.Tmis_SCENE_WIDTH>>1, T_CMisc.Tmis_SCENE_HEIGHT>>1,0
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
		int tableSize = cSave.T_QUEST.length;
		int j;
        for( int i=0;i<3;i++)
        {
        	// Each of the 3 quest groups owns 18 save bytes from 12+18*i: byte 0 is the quest
        	// index (-1 for none), ints at +1 and +5 hold the progress of the two conditions, and
        	// byte +17 holds state flags. Group 0 covers bytes 12 to 29, group 1 30 to 47, group 2
        	// 48 to 65.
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
        				// Flag 8 means the current quest is finished, so the index moves past it
        				// and flag 16 parks the slot until a new quest is found below.
        				cSave.sav_sSlot[savOffset]++;
        				cSave.sav_sSlot[savOffset+17]= 16;
	        		 }
        			
	        		if( cSave.sav_sSlot[savOffset]<0)
		        		 cSave.sav_sSlot[savOffset] = 0;
		        	
	        		// last quest of the group ?
		        	if( cSave.sav_sSlot[savOffset] == tableSize/13 && i==2 )
		        		cSave.sav_sSlot[savOffset] = 0;
		        	
		        	int start = (int)cSave.sav_sSlot[savOffset]* 13;

		        	// T_QUEST rows are 13 entries each: entry 1 is the group, entries 3 to 5 and 7
		        	// to 9 are event, goal and plane of the two conditions, and entry 11 is the
		        	// gift.
		        	for( j = start;j<tableSize;j+=13)
		        	{
		        		if( cSave.T_QUEST[j+1]==i)
		        		{
		        			if(cSave.sav_DoesGiftCanBeGiven(cSave.T_QUEST[j+11]))
		        			{
		        				// The quest index is stored in one signed byte, so it must stay
		        				// below 128.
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
		        				// When the gift cannot be given, groups 0 and 1 stop and stay
		        				// parked with flag 16, while group 2 keeps searching for a later
		        				// quest.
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

        for( j = T_CMenu.Tmen_sSceneWidgetIndexStart;j<T_CMenu.Tmen_sSceneWidgetIndexMax;j++)
        {
        	switch( cWidgetManager.wm_sWidgets[j].mBhv)
        	{   
        	case 73:
        		// A quest button is shown only when its group is enabled by bit 5, 6 or 7 of the
        		// int at 66 and its flag byte (29, 47 or 65) has neither 8 nor 16 set.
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
		
		// Quest progress is frozen while any popup is open.
		if( cPopUpManager.pop_sPopupNb>0)
			return;
		if( men_sQuestTempo<=0)
		{
			// The notification popup is raised once every 80 calls.
			men_sQuestTempo=80;
			men_QuestNotify();
		}
		men_sQuestTempo--;
		men_InitQuest();
		// Every event 0 to 36 is replayed with value 0, so derived counters are recomputed while
		// accumulated statistics stay unchanged.
		for( int i = 0;i< 37;i++)
		{
			men_UpdateQuestProgress(i,0,-1);
		}
		men_CheckForQuestEnding();
	}
	
	static void men_QuestNotify()
	{
		for( int i=0;i<3;i++)
        {
			int savOffset = (18*i)+12;
            if( cSave.sav_sSlot[savOffset]!=-1)
            {
            	// Flags 1, 2 or 4 (new, progressed, reached) trigger the notification; only the
            	// first matching group gets a popup.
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
		int length = cSave.T_QUEST.length;
		int i,j,k;
        for( i=0;i<3;i++)
		{	int savOffset = (18*i)+12;
			// Only quests that are set and not reached, finished or parked are updated.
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
						// A condition already at its goal is left untouched.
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
							// Accumulated statistics treat the -1 left by quest init as zero
							// before adding.
							if(eventCurrentValue<0)
								eventCurrentValue = 0;
							eventCurrentValue += _value;break;
							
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
						case 29:
						case 31:
								// These statistics count only when the event comes from the
								// quest's own plane.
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
					T_CMisc.Tmis_SetInt( cSave.sav_sSlot,savQuestParamOffset+1+savOffset,eventCurrentValue);
					// Flag 2 marks changed progress so men_QuestNotify can announce it.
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
					// A goal of -1 means the condition is unused and counts as met here, so a
					// quest with only one real condition can still end.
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
					// Replacing the whole flag byte with 4 drops flags 1 and 2 and stops further
					// progress updates.
					cSave.sav_sSlot[savOffset+17] = 4;
				}
			}
		}
	}

	public static boolean men_IsQuestCond( int _questId,int _condValue)
	{	
		int savOffset = (18*_questId)+12;
		int quest = cSave.sav_sSlot[savOffset]*13;
		int savQuestParamOffset = _condValue*4;
		quest+=_condValue*4;
		int goalValue = cSave.T_QUEST[quest+4];

		// Unlike men_CheckForQuestEnding, an unused condition (goal -1) reports false here.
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
				
				// Forces the condition to exactly its goal; men_CheckForQuestEnding then decides
				// whether the quest is reached.
				T_CMisc.Tmis_SetInt( cSave.sav_sSlot,savOffset+1+savQuestParamOffset,goalValue);
			}
		}
	}

	public static int  men_GetGoalValue( int _condtype, int _QuestParam)
	{
		switch(_condtype)
		{
			case 18:
			case 19:
			case 20:
					// These conditions are stored in hundreds, so a table goal of 25 requires
					// 2500.
					_QuestParam*=100;
					break;
			default: break;
		}
		return _QuestParam;
	}

	public static void  men_Spend_AC_Money( int _price,int _action)
	{
		int aerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
		// A negative price credits coins; the result is capped at 1999999999 but has no lower
		// bound here.
		aerocoins-=_price;
		if( aerocoins>=2000000000)
		{
			aerocoins = 1999999999;
		}
		T_CMisc.Tmis_SetInt(cSave.sav_sSlot,91,aerocoins);
		if( _price>0)
		{
			// Only real spending (positive price) adds to the total spent kept at 78 and counts as
			// event 14.
			int tmp = T_CMisc.Tmis_GetInt(cSave.sav_sSlot,78);
			T_CMisc.Tmis_SetInt(cSave.sav_sSlot,78,tmp+_price);
			men_UpdateQuestProgress(14,_price,0);
		}
		if( _price!=0)
		{
			// Analytics always receive the absolute amount; _action 2 and 1 map to event ids 0 and
			// 2, and any other action is not reported.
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

}
