package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CHttpClientManager;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cMenu implements iMenu, iPopUpManager
{
	// ========================================================
	// Attributs
	// ========================================================

	static int men_sObj2BuyId;
	static int men_sObj2BuyPrice;
	static int men_sObj2BuyType;
	static int men_sObj2MoneyType;
	static int men_sObj2BuyPlaneId;
	
	/**
	 * Slide state: 0 idle, 1 sliding in, 2 resting on screen (not updated), 3 sliding out after a
	 * purchase attempt, which ends back at 0.
	 */
	static int men_sObj2BuyPhase;
		
	static void men_InitObject2Buy()
	{
		if(cSave.sav_sSlot[12] > 0x03)
		{
			men_getObject2Buy();
		}
		else
		{
			men_sObj2BuyId = -1;
			men_sObj2BuyPhase = 0; 
		}
		
		// Loading gamedata here lets the display fetch obm_sResAnims for the same entries.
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
		for(int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
		{
			if(cWidgetManager.wm_sWidgets[i].mBhv == 96)
			{
				switch(men_sObj2BuyPhase)
				{
					case 0:
						
						// In phase 0 the offer is cleared on every update, so
						// men_TryBuyCurrentObject does nothing until men_InitObject2Buy finds a
						// new one.
						men_sObj2BuyPrice = -1;
						men_sObj2BuyType = -1;
						men_sObj2BuyId = -1;
						men_sObj2BuyPlaneId = -1;
						men_sObj2MoneyType = -1;
						
						break;
					case 1:
						
						// The shared phase drives every widget with behaviour 96 the same way.
						cWidgetManager.wm_sWidgets[i].mX += ((T_CMisc.Tmis_SCENE_WIDTH - 180) - cWidgetManager.wm_sWidgets[i].mX) >> 1;
						
						// Each frame moves half the remaining gap, rounded down by the arithmetic
						// shift; the window only admits the exact target. From the right a gap of
						// -100 goes -50, -25, -12, -6, -3, -1, 0.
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
			
			// Too little money opens the offer to buy currency instead; either way the widget
			// slides out.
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
				
				// The item is granted before the currency is spent.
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
	
	static void men_getObject2Buy()
	{
		//=== find something to buy in order to display it in the main menu
		
		int price;
		boolean succed = false; 
		
		// Resetting men_sObj2BuyPlaneId here keeps it -1 for plane and mission offers, which the
		// display uses to decide whether to draw the plane overlay.
		men_sObj2BuyPrice = -1;
		men_sObj2BuyType = -1;
		men_sObj2BuyId = -1;
		men_sObj2BuyPlaneId = -1;
		men_sObj2MoneyType = -1;
		price = -1;
		

		// Currency 0 checks the balance at offset 95 and currency 1 the one at 91, matching
		// men_TryBuyCurrentObject's choice for men_sObj2MoneyType 0 and non-zero.
		int peanut = 	T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
		int money = 	T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
		int i;
		
		i=-1;
		
		// The first affordable item wins: currency 0 before 1, then planes, upgrades and missions
		// in that order.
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
									
									// A negative price index means the item is not for sale; a
									// mapped price of 0 is also skipped.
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
										
										// The upgrade list has 40 entries per plane and 2 per
										// upgrade: [+0] object index, [+1] price index. Plane 1,
										// upgrade 3 reads offsets 46 and 47.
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
								
								// Leaving the plane loop here keeps i and men_sObj2BuyPlaneId
								// pointing at the same upgrade.
								if(succed)
								{
									break;
								}
							}
						}
						
						break;
					case 2:
						
						// Missions are only offered once bit value 2 of the int at offset 66 is
						// set.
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
				
				// i is only read on success, when the break left it at the matching index.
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

					// obm_sResParams is shared, so each case writes its own values before drawing.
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
					
					// Mission rows in T_WIDGET_PARAMS start at row 33, 10 values each; gamedata is
					// at +4 and anim at +5. Mission 2 reads 354 and 355.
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
			 
			 // Measured with no graphics first, then shifted by half the width to centre it: width
			 // 40 is drawn 20 left of the widget.
			 int currwidth = T_CFontBitmap.Tfon_DisplayNumber(null, men_sObj2BuyPrice, 0, 0, 0, false, -1, font);
			 
			 currwidth >>= 1; 
			 
			 T_CFontBitmap.Tfon_DisplayNumber(_g,  men_sObj2BuyPrice, cWidgetManager.wm_sWidgets[_widgetId].mX - currwidth, cWidgetManager.wm_sWidgets[_widgetId].mY + 56, 0, false, -1, font);
			 
			 T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, txtrsc, txtindex, cWidgetManager.wm_sWidgets[_widgetId].mX , cWidgetManager.wm_sWidgets[_widgetId].mY - 176, 0, 0, 0, 1, 0, 6);
			 
		}
	}

	/**
	 * T_PRICE holds pairs; currency 0 reads [+1], others [+0]. Index 3 with currency 0 reads
	 * T_PRICE[7].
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

	static void men_Display_FriendCode(P_CGraphics _g)
	{
		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 100, T_CMisc.Tmis_SCENE_WIDTH >> 1, 100, 0, 0, 0, 1, 0, 4);

		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 103, T_CMisc.Tmis_SCENE_WIDTH >> 1, 200, 0, 0, 0, 1, 0, 7);

		String strCode = P_CHttpClientManager.dvaGetCodePromo();

		int size = T_CFontBitmap.Tfon_getWidth(0, strCode);

		// Centred by hand: half the measured width left of the scene middle.
		T_CFontBitmap.Tfon_DrawString(_g, strCode, 0, strCode.length(), (T_CMisc.Tmis_SCENE_WIDTH >> 1) - (size >> 1), 240, 0);

		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 104, T_CMisc.Tmis_SCENE_WIDTH >> 1, 360, 0, 0, 0, 1, 0, 6);

	}

}
