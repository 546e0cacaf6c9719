package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.Game.common.v2.cRichGMG;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cMenu implements iMenu, iPopUpManager
{
	static int men_sOfferNbWidget;
	static int men_sOfferFirstWidget;
	static int men_sOfferFocusAnchor;
	public static int men_sScrollOffsetX;
	public static int men_sScrollOffsetY;
	public static int men_sCurrentScrollOffsetX;
	static int men_sCurrentScrollOffsetY;
	public static int men_sCustomWidgetIndexStart;
	public static int men_sCustomWidgetIndexMax;
	static int men_sMenSelectableNb;
	static int men_sMenSelected;
	
	/**
	 * Handles a click in the offer shop and clamps the vertical scroll.
	 * @param _clickedwidget clicked widget index, or -1
	 */
	public static void men_ManageOfferShop(int _clickedwidget)
	{
	 		int price;int option ; int packId;

			//-----------
			//manage anchor	
			men_OfferShopManageAnchor();
			
			// Offer records are 10 ints each and widget men_sOfferFirstWidget + n belongs to
			// record n, so the widget index minus the first offer widget is the record index.
			// Clicks outside the offer widgets give an out-of-range value and are ignored.
			_clickedwidget = _clickedwidget - men_sOfferFirstWidget;
			if(_clickedwidget >=0 && _clickedwidget < men_sOfferNbWidget)
			{
				price= cSave.T_OFFER[_clickedwidget * 10 + 2];
				option= cSave.T_OFFER[_clickedwidget * 10 + 5];
				packId = cSave.T_OFFER[_clickedwidget * 10 + 3];
	
				
				switch (option)
				{
				//------------------------------
				//____ aerocoins according to flight credit price
				case 0:
					
					// The price is checked against the value at slot int 95, the same value the
					// header draws as its second counter. If it is too low, nothing is spent and
					// the view jumps to section 1.
					if(price > T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95))
					{
						men_sOfferFocusAnchor = 1;
						break;//no enough money
					}
	
					men_Spend_FC_Money(price, 2);
					// Field 1 (the amount) is passed negated.
					men_Spend_AC_Money(-cSave.T_OFFER[_clickedwidget * 10 + 1], 1);
					break;
					
				//_________________________________________
				case 1 :
						
					men_LaunchBuyOption(packId);
					break;
					
				
				//------------------------------------
				case 2 :
					
					men_sOfferFocusAnchor = 2;
					break;

				
				//---------------------------------------------
				case 3:
					
					T_CMenu.Tmen_sMenuParameters[0] = 15;
					T_CMenu.Tmen_sMenuParameters[53]	|=	2;
					break;
					
				case 4:

					T_CMenu.Tmen_sMenuParameters[0] = 15;
					T_CMenu.Tmen_sMenuParameters[53]	|=	2;
					break;
					
				
				default : break;
				}//end of switch (option)
			}//end of if(_clickedwidget >=0 && _clickedwidget < men_sOfferNbWidget)

		// A null-graphics pass only computes the layout. It returns the y of the last section
		// start, so the vertical scroll stays within [-screenHeight, 0].
		int screenHeight = men_DisplayOfferShop(null, -1);
		if(men_sScrollOffsetY >= 0) 					men_sScrollOffsetY = 0;
	 	else if(men_sScrollOffsetY < -screenHeight)	men_sScrollOffsetY= -screenHeight;

	}//-----------------men_ManageOfferShop---------------------------------
	
	
	
	/**
	 * Scrolls to the pending anchor section, if any.
	 */
	public static void men_OfferShopManageAnchor()
	{
		if(men_sOfferFocusAnchor!=-1)
		{
			// Section positions come from the null-graphics layout, which starts at y = 0 with no
			// scroll and no 96 px header offset. Their negation is therefore a scroll offset.
			men_sScrollOffsetY = -men_DisplayOfferShop(null, men_sOfferFocusAnchor);
			men_sOfferFocusAnchor = -1;
		}
	}//----------------men_OfferShopManageAnchor------------------------------------
	
	
	/**
	 * @param _anchor section to scroll to once the offer shop is open
	 */
	public static void men_OfferGoToBuy(int _anchor)
	{
		men_sOfferFocusAnchor = _anchor;
		T_CMenu.Tmen_sMenuParameters[0] = 14;
		T_CMenu.Tmen_sMenuParameters[53]|=2;
	}//---------------------men_OfferGoToBuy---------------------------------
	
	
	/**
	 * Lays out (and draws when _g is not null) the offer shop.
	 * @param _g graphics, or null to only compute the layout
	 * @param _option2Search section to look for, or -1
	 * @return the y position of the searched section, otherwise of the last section
	 */
	public static int men_DisplayOfferShop(P_CGraphics _g, int _option2Search)
	{
		//+++++++++++ init
		int offset 	= 0, 
				x 		= 0, 
				y 		= 0, 
				option 	= 0, 
				icon 	= 0, 
				option2 = 0, 
				preview = 0,
				yMaxScroll = 0;
				
		int offerNbInLine = 0;
		
		int previousTab = -1;
		if(_g != null)
		{

			//Background
			P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT, -16777216, 172);

			// Only the drawing pass follows the current scroll. The layout pass keeps y at 0 so
			// its results are absolute.
			y = men_sCurrentScrollOffsetY + 96;
		}
		
		// This sets button before the loop because a section break (rV + 16 below) may need a row
		// height before any offer has been handled.
		cWidgetButton button = (cWidgetButton) cWidgetManager.wm_sWidgets[men_sOfferFirstWidget];

		
		//+++++++++++ loop on offers
		for(int i=0;i<(cSave.T_OFFER.length / 10);++i)
		{
			
			//+++++++++ Add section if needed
			option= cSave.T_OFFER[offset + 0];
			// Only a section that has offers gets a title. previousTab is updated either way, so
			// repeated records of the same section add no second title.
			if(option != previousTab && men_GetOfferNbPerSection(option)>0)  //new tab with some offer to draw
			{
				//reloc X & Y
			 	x = (T_CMisc.Tmis_SCENE_WIDTH >> 1) - 300 ;

				// A partly filled row is closed before the section title, so a section always
				// starts on a fresh row.
				if(offerNbInLine != 0)
				{
					offerNbInLine = 0;
					x = (T_CMisc.Tmis_SCENE_WIDTH >> 1) - 300 ;
					y += (button.rV + 16);
				}
				yMaxScroll = y;
			 	//anchor
			 	if(_option2Search==option){
			 		// The search returns before the header is drawn, which is harmless only
			 		// because searches are made with a null graphics.
			 		return yMaxScroll;
			 	}
			 	
			 	//Draw tab title here
			 	option2= y + 16;
			 	
				preview = 0;
				icon= 0;
				switch(option)
				{
				case 1 :
					preview = 5;
					icon= 2;
					break;
				case 2 :
					
					preview = 6;
					icon= 4;
					break;
				case 4 :
					
					preview = 3;
					icon= 3;
					break;
				default: break;
				}
				if(_g != null)
				{
					T_CMisc.Tmis_DrawSprites(_g, (T_CMisc.Tmis_SCENE_WIDTH >> 1) + T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y + option2 - 50, 60, icon, -1, true, 0,
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
					T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 433, preview, T_CMisc.Tmis_SCENE_WIDTH >> 1, option2 - 16, 0, 0, 0, 1, 0, 10);
				}
				option2+= T_CFontBitmap.Tfon_getFontHeight(10) * 3; 
				option2 += 64;//tab margin
				//+++++ end tab
			 	
			 	y=option2;

			}//end of "new section"
			previousTab = option;
			//--+++++----

			//------------------------------------------
			//Skip offers that must not be shown
			option= cSave.T_OFFER[offset + 5];
			// A skipped offer still uses up index i, which keeps widget men_sOfferFirstWidget + i
			// aligned with its record. It takes no grid cell.
			if(men_IsOfferToSkip(option))
			{
				offset += 10;
				continue;
			}

			
			button = (cWidgetButton) cWidgetManager.wm_sWidgets[men_sOfferFirstWidget + i];
			if(_g != null){
				// Widget rects are passed only while no popup is open.
				button.putButton( _g,0, x, y, 0, 0, (cPopUpManager.pop_sPopupNb==0)?cWidgetManager.wm_sWidgetRects:null);
			}
			button.putButton(null, 0, 0, 0, 0, 0, null);
			
			//+++++++++++++++
			//DRAW OFFER FIELD
			if(y >= -100 && y < T_CMisc.Tmis_SCENE_HEIGHT + 200)//auto culling
			{
				if(_g != null)
				{								
					//draw icon
					icon = cSave.T_OFFER[offset + 7];
					
					if(icon > 0)
					{
						T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + x, T_CMisc.Tmis_SCENE_POS_Y + y + 4, 55, icon, -1, true, 0,
								(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[37]));

					}

					//draw caption: amount or text
					if (cSave.T_OFFER[offset + 5] == 0 || cSave.T_OFFER[offset + 5] == 1)
					{
						option = cSave.T_OFFER[offset + 1];
						preview = T_CFontBitmap.Tfon_DisplayNumber(null, option ,0, 0, 0, false, -1,0);
						// Half the measured width, so the number is centred on x.
						preview = preview >> 1;
						T_CFontBitmap.Tfon_DisplayNumber(_g, option , x - preview , y - T_CFontBitmap.Tfon_getFontHeight(0),0, false, -1, 0);
					}
					else
					{

						option = cSave.T_OFFER[offset + 8];
						if(option != -1)
						{
							T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 433, option, x, y - T_CFontBitmap.Tfon_getFontHeight(0), 0, 0, 16777216, 1, 0, 0);
						}
					}
										
					
					// draw price--------------------------
					option = cSave.T_OFFER[offset + 2];
					if(option != -1)
					{

						//price with an icon, or as a price string
						if(cSave.T_OFFER[offset + 4] == 1)
						{
								//- price--------------------------------------
								icon = 8;
								T_CMisc.Tmis_DrawSprites(_g, x + 32, y - (button.rV>>1) - 10, 60, icon, -1, true, 0,
										(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
								preview = T_CFontBitmap.Tfon_DisplayNumber(null, option ,0, 0, 0, false, -1,5);
								preview = preview >> 1;
								T_CFontBitmap.Tfon_DisplayNumber(_g, option , x - preview , (y - (button.rV>>1) - T_CFontBitmap.Tfon_getFontHeight(5)+14),0, false, -1,5);

						}
						else if(cSave.T_OFFER[offset + 4]  == 0)
						{
							String pricepreview = cSave.sav_sListFCPrice[option];
							if(pricepreview !=null)
							{
								preview = T_CFontBitmap.Tfon_getWidth(5, pricepreview);
								preview = preview >> 1;
								T_CFontBitmap.Tfon_DrawString(_g,pricepreview, 0,pricepreview.length() , x - preview , (y - (button.rV>>1)- T_CFontBitmap.Tfon_getFontHeight(5)+14), 5);
							}
						}
					}//end if draw price
					
					//_____________________________
					//Description
					option = cSave.T_OFFER[offset + 9];
					if(option != -1)
					{
						// For descriptions 10, 11 and 14, "~1" in the text is replaced with the
						// offer amount (field 1).
						if(
								option == 11||option == 10||option == 14
								)
						{
							option2 = cSave.T_OFFER[offset + 1];
							T_CFontBitmap.Tfon_SetTextAndRestoreEx(433);
							T_CFontBitmap.Tfon_InsertValueOrString(option, "~1", option2, null, 0, 0, false,433);
						}
						
						T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 433, option, x, (button.rV>>1) + y - 72, 0, 0, 0, 1, 0, 8);
					}

				}//...end _g != null
				
				//~+++++++++++++++
			}//end 

			// Update X/Y positionning
			offerNbInLine++;
			// Three offers per row, 300 px apart. Columns sit at centre - 300, centre and centre +
			// 300.
			if(offerNbInLine>=3)
			{
				
				offerNbInLine = 0;
				x = (T_CMisc.Tmis_SCENE_WIDTH >> 1) - 300 ;
				y += (button.rV + 16);
				
			}
			else
			{
				x += 300;
			}

			
			offset +=  10;//field nb
		}//end loop to draw offers
		
	    //draw Header
		men_DisplayOfferShopHeader(_g);
		
		return yMaxScroll;
	}//end men_DisplayOfferShop
	
	
	
	public static void men_DisplayOfferShopHeader(P_CGraphics _g)
	{
		int tmpInt1, tmpInt2, tmpInt3, tmpPosX;
		
		if(_g != null)
		{

			tmpInt1 = T_CMisc.Tmis_SCENE_WIDTH >> 1;
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt1, T_CMisc.Tmis_SCENE_POS_Y, 46, 0, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			
			tmpInt1 = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
			tmpInt2 = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
			
			tmpInt3 = 80;
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3, T_CMisc.Tmis_SCENE_POS_Y + 14, 60, 0, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			T_CFontBitmap.Tfon_DrawTextEx2(_g, 433, 0, tmpInt3, 16, 0, 0, 0, 1, 0, 11);
			// The width of text 0 puts the second sprite just after the label.
			tmpPosX = T_CFontBitmap.__Tfon_getStringWidth(11, 0);
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3 + tmpPosX, T_CMisc.Tmis_SCENE_POS_Y + 14, 60, 1, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));


			T_CFontBitmap.Tfon_DrawTextRighAlignEx2(_g, 433, 1, T_CMisc.Tmis_SCENE_WIDTH >> 1, 32, 0, 0, 0, 1, 0, 8);

			
			// A null-graphics call only measures the number, so the icon can be placed after it
			// before the number is drawn.
			tmpPosX = T_CFontBitmap.Tfon_DisplayNumber(null, tmpInt1, 0,0,0, false, -1,12);
			
			tmpInt3 = ((T_CMisc.Tmis_SCENE_WIDTH >> 1) +16);
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3 + tmpPosX + 24, T_CMisc.Tmis_SCENE_POS_Y + 20, 60, 7, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			T_CFontBitmap.Tfon_DisplayNumber(_g, tmpInt1, tmpInt3, 16, 0,false, -1,12);
			
			tmpInt3 += tmpPosX + 60;
			
			tmpPosX = T_CFontBitmap.Tfon_DisplayNumber(null, tmpInt2, 0, 0, 0,false, -1, 12);
			T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + tmpInt3 + tmpPosX + 20, T_CMisc.Tmis_SCENE_POS_Y + 20, 60, 6, -1, true, 0,
					(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[44]));
			T_CFontBitmap.Tfon_DisplayNumber(_g, tmpInt2, tmpInt3, 16, 0, false, -1, 12);
		}
		
	}//end de men_DisplayOfferShopHeader
	
	
	public static void men_InitGMG()
	{
		cRichGMG.__rgmg_resetChoice();
		men_sMenSelected = 0;
		// Each page is 500 px of horizontal scroll. Page n sits at offset -n * 500.
		men_sScrollOffsetX = -(men_sMenSelected * 500);
		men_sCurrentScrollOffsetX = men_sScrollOffsetX = -(men_sMenSelected * 500);
		men_sMenSelectableNb = cRichGMG.rgmg_sLinkNb;

		for(int i = 0; i< men_sMenSelectableNb; ++i)
		{
			cWidgetManager.wm_addImage();
			// Behaviours run from 64 upward, one per link. Only 64 to 67 are handled on tap in
			// men_UpdateGMG.
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv =	i + 64;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch =	true;
		}
		
		cRichGMG.rgmg_initScreen();
	}//-------------men_InitGMG----------------------------------------
	
	
	
	
	/**
	 * @param _clickedWidget clicked widget index, or -1
	 * @param _update force the selection update
	 */
	public static void men_UpdateGMG(int _clickedWidget, boolean _update)
	{
		boolean go = false;
		//Check Max
		if(men_sScrollOffsetX>=0) 									men_sScrollOffsetX= 0;
		else if(men_sScrollOffsetX<-men_sMenSelectableNb * 500)	men_sScrollOffsetX= -men_sMenSelectableNb * 500;
		
		//Touch management
		if(_clickedWidget !=-1)
		{
			switch(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv)
			{
			case 13:
				
				--men_sMenSelected;
				// The target moves only when scrolling is at rest (target equals current). The
				// selection is recomputed from the offset below anyway, so an unmatched step is
				// undone.
				if(men_sScrollOffsetX == men_sCurrentScrollOffsetX) men_sScrollOffsetX = -(men_sMenSelected * 500);
				_update= true;
				break;
			case 14:

				++men_sMenSelected;
				if(men_sScrollOffsetX == men_sCurrentScrollOffsetX) men_sScrollOffsetX = -(men_sMenSelected * 500);
				_update= true;
				break;
			case 64:
			case 65:
			case 66:
			case 67:

				if(men_sScrollOffsetX == men_sCurrentScrollOffsetX)
				{
					men_sScrollOffsetX = -(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv - 64) * 500;
					// A tap on the already-centred picture sets go. Any other tap only scrolls to
					// it.
					if(men_sMenSelected == -((men_sScrollOffsetX - 250) / 500))
						go = true;
				}
				_update= true;
				break;

			default: break;
			}
		}
		if(_update)
		{
			// This rounds the offset to the nearest page, using Java truncation. Offset -300 gives
			// -(-550 / 500) = 1, and offset -200 gives -(-450 / 500) = 0.
			men_sMenSelected= -((men_sScrollOffsetX - 250) / 500);
			if( men_sMenSelected < 0) men_sMenSelected = 0;
			else if( men_sMenSelected >= men_sMenSelectableNb) men_sMenSelected = men_sMenSelectableNb - 1;
			
			cRichGMG.rgmg_sLinkChoice = men_sMenSelected;
			if (go && cRichGMG.rgmg_sWapBHV == 2)
			{
				cRichGMG.rgmg_processScreen(true, false, false, false);//go
			}
		}
		else
		{
			// With no update, the scroll snaps back to the selected page.
			men_sScrollOffsetX = -(men_sMenSelected * 500);
		}
	}//---------------men_UpdateGMG---------------------------------
	

	/**
	 * @param _g graphics
	 */
	public static void men_DisplayGMG(P_CGraphics _g)
	{
		int 	x 	= (T_CMisc.Tmis_SCENE_WIDTH >>1) +men_sCurrentScrollOffsetX,
				y 	= T_CMisc.Tmis_SCENE_HEIGHT>>1,
				index 	= 0, 
				width 	= 0, 
				height 	= 0, 
				tmpScaleZoom;

		//print
		P_CImage pic;
		cWidget widget;
		for(int i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;++i)
		{
			// The loop covers the whole custom widget range, but only the first
			// men_sMenSelectableNb widgets are drawn.
			if(i< men_sCustomWidgetIndexStart + men_sMenSelectableNb)
			{
		

				//X zoom from the distance to the screen centre
				tmpScaleZoom = P_CMath.dvaAbs(P_CMath.dvaMulCos(65536L,((T_CMisc.Tmis_SCENE_WIDTH >>1)-x)>>4));
				//	
				index = i-men_sCustomWidgetIndexStart;
				widget		= cWidgetManager.wm_sWidgets[i];
				pic 			= cRichGMG.rgmg_getPicture(index);
				
				width = P_CImage.dvaGetImgWidth(pic);
				height = P_CImage.dvaGetImgHeight(pic);
				
				
				//=======
				widget.mZoomParam[0] =	tmpScaleZoom;
				widget.mZoomParam[1] = widget.mZoomParam[0];
				widget.putImage(_g, 0, pic, x-(width>>1), y-(height>>1),width,height, 0,0,cWidgetManager.wm_sWidgetRects);
				
				x+=400;
			}
		}//end for widget gmg
		
		//_________________
		cRichGMG.rgmg_displayScreen(_g);
	}//------------------men_DisplayGMG------------------------------------------
	
	
	
	public static void men_InitHangar()
	{
			//one button per plane
			for(int i=0;i<cSave.sav_sSlot[10];++i)
			{
				cWidgetManager.wm_addButton(i + 76,cObjectManager.obm_sResAnims);
				// Behaviours start at T_FEATURES[3], one per plane.
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv =	cSave.T_FEATURES[3]+i;
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch =	true;
			}
			
			// Each plane is 300 px of scroll, so plane n sits at offset -n * 300.
			men_sCurrentScrollOffsetX = men_sScrollOffsetX = -cLevel.lev_sPlayerEnumID * 300;
			//check
						if(cSave.sav_sSlot[90] < cSave.T_FEATURES[0])
						{
							// A saved plane below T_FEATURES[0] is raised to that minimum and
							// written back as a byte.
							cLevel.lev_sPlayerEnumID= cSave.T_FEATURES[0];
							cSave.sav_sSlot[90] = (byte)cLevel.lev_sPlayerEnumID;


							// Only the target offset is reset here. The current offset keeps the
							// value set above.
							men_sScrollOffsetX = -cLevel.lev_sPlayerEnumID * 300;
						}
			
						
			
			men_Update_Hangar(-1, true, true);
	}//
	
}//end class
