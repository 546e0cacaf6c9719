package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

// Customisation screen: the scrolling and purchase state machine, the plane information and
// upgrade display, and the customisation panel drawing.
public class cMenu implements iMenu, iPopUpManager
{
	public 		static       int      men_sCustoStatus;
	        	static       int      men_sCustoPosY;
	public 	    static       int    	men_sCustoID;
    static       int      men_sCustoScrollOffsetX;
    static       int      men_sCustoCurrentScrollOffsetX;
    static       int      men_sCustoFirstWidget;

	// Status: 0 closed, 1 opening, 2 opened, 3 closing
	static void men_UpdateCusto(int _clickedWidget, boolean _update)
	{
		switch(men_sCustoStatus)
		{
			case 2:
				// Keeps the target offset between 0 and -T_FEATURES[19] * 210. The id is clamped
				// again after it is derived.
				if ( men_sCustoScrollOffsetX >= 0 ) {
					men_sCustoScrollOffsetX = 0;
				}
				else if ( men_sCustoScrollOffsetX <= -cSave.T_FEATURES[19] * 210 ) {
					men_sCustoScrollOffsetX = -cSave.T_FEATURES[19] * 210;
				}
				if ( _clickedWidget != -1  && 
				 	cWidgetManager.wm_sWidgets[_clickedWidget].mBhv >= cSave.T_FEATURES[17] &&
					cWidgetManager.wm_sWidgets[_clickedWidget].mBhv <= cSave.T_FEATURES[18] ) {
					// First click scrolls to the item, a click on the centered item tries to buy it
					if ( men_sCustoScrollOffsetX == men_sCustoCurrentScrollOffsetX ) {
						men_sCustoScrollOffsetX = -( cWidgetManager.wm_sWidgets[_clickedWidget].mWidgetId - men_sCustoFirstWidget ) * 210 ;
						if ( men_sCustoCurrentScrollOffsetX== -( cWidgetManager.wm_sWidgets[_clickedWidget].mWidgetId - men_sCustoFirstWidget ) * 210 ) {
							men_CustoTryBuy(_clickedWidget);
						}
					}	
					_update = true;
				}
				
				if ( _update ) {
					// Nearest item to the target offset, since 105 is half of the 210 px pitch and
					// Java division truncates toward zero. For example, -300 gives -405/210 = -1,
					// so id 1, while -320 gives -425/210 = -2, so id 2.
					men_sCustoID = -( ( men_sCustoScrollOffsetX - 105 ) / 210 );
								
					if ( men_sCustoID < 0 ) {
						men_sCustoID = 0;
					}		
					else if ( men_sCustoID >= cSave.T_FEATURES[19] ) {
						men_sCustoID = cSave.T_FEATURES[19] -1;					
					}
				}
				else {
					// With no click or update request, the target snaps back onto the selected
					// item, so a partial scroll settles on a whole item.
					men_sCustoScrollOffsetX = -(men_sCustoID * 210 );
				}
				if( P_CMath.dvaAbs( men_sCustoScrollOffsetX - men_sCustoCurrentScrollOffsetX ) <= 1  ) {
					men_sCustoCurrentScrollOffsetX = men_sCustoScrollOffsetX;
				}
				else {
					// Eases the shown offset halfway toward the target each frame, then snaps once
					// it is within 1 px. For example, target -210 from 0 goes -105, then -158 (the
					// shift floors negatives), and so on.
					men_sCustoCurrentScrollOffsetX = ( men_sCustoScrollOffsetX + men_sCustoCurrentScrollOffsetX ) >> 1;
				}
				break;
	
			case 1:
			{
				men_sCustoID = 0;
				// Each plane owns 40 entries in T_PLANE_UPGRADE_LIST, laid out as (object index,
				// price index) pairs. That is why the offset steps by 2 per item.
				int planeoffset = cLevel.lev_sPlayerEnumID * 40;
				for (int i = 0; i < cSave.T_FEATURES[19]; i++)
				{
					cWidgetManager.wm_sWidgets[men_sCustoFirstWidget + i].mTestTouch = true;
					int tmp = cSave.T_PLANE_UPGRADE_LIST[planeoffset + 1];
					// T_PRICE holds two entries per price index: the aerocoin price at *2 and the
					// flight credit price at *2+1. An aerocoin price of -1 means the item is paid
					// in flight credit, so it gets behaviour 94 instead of 93.
					if (cSave.T_PRICE[tmp * 2] != -1)
						((cWidgetButton) cWidgetManager.wm_sWidgets[men_sCustoFirstWidget + i]).mBhv = 93;
					else
						((cWidgetButton) cWidgetManager.wm_sWidgets[men_sCustoFirstWidget + i]).mBhv = 94;
					planeoffset += 2;
				}
				// Eases the panel up toward SCENE_HEIGHT - 300 and counts as opened within 1 px.
				// With a height of 800, the y values run 800, 650, 575 and so on toward 500.
				men_sCustoPosY = (	men_sCustoPosY + (T_CMisc.Tmis_SCENE_HEIGHT - 300 ) ) >> 1;
				if(P_CMath.dvaAbs(men_sCustoPosY- (T_CMisc.Tmis_SCENE_HEIGHT - 300 ))<=1)
				{
					men_sCustoStatus=2;					
				}
				break;
			}

			case 3:
				// Slides the panel back down to the scene bottom, then marks it closed and
				// refreshes the hangar.
				men_sCustoPosY=	(men_sCustoPosY + T_CMisc.Tmis_SCENE_HEIGHT	) >>1;
				if(P_CMath.dvaAbs(men_sCustoPosY-T_CMisc.Tmis_SCENE_HEIGHT)<=1)
				{
					men_sCustoStatus=0;
					men_Update_Hangar(-1,true,false);
				}
				break;

			default:
				break;
		}
	}


	
	/**
	 * Does nothing if the bonus is already owned. Behaviour 93 pays in aerocoins (save slot value
	 * 91), and anything else pays in flight credit (value 95). If the funds are short, it offers a
	 * purchase instead of buying.
	 */
	static void men_CustoTryBuy(int _clickedWidget)
	{
		int aerocoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
		int flightCredit = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,95);

		if(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv == 93)
		{
			if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,men_sCustoID)==false)
			{
				//aerocoins
				int param=( (cLevel.lev_sPlayerEnumID * 40) + (men_sCustoID*2) );
				int price=cSave.T_PLANE_UPGRADE_LIST[param +1];
				price=cSave.T_PRICE[(price*2)+0];
				if(price>aerocoins) {//money missing
					men_OfferGoToBuy(4);
				}
				else {//set bonus
					cSave.sav_SetBonus(cLevel.lev_sPlayerEnumID,men_sCustoID);
					men_Spend_AC_Money(price, 2);
					men_UserTimerTickOnWidgets(-1,-1,-1, true,false);
					G_CSfx.__Gsfx_SetSfx(32, 70);
					men_UpdateQuestProgress(15, 1, cLevel.lev_sPlayerEnumID);
				}
			}
		}
		else {
			if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,men_sCustoID)==false)
			{
				//flight credit
				int param=( (cLevel.lev_sPlayerEnumID * 40) + (men_sCustoID*2) );
				int price=cSave.T_PLANE_UPGRADE_LIST[param +1];
				price=cSave.T_PRICE[(price*2)+1];
				if(price>flightCredit) {//money missing
					men_OfferGoToBuy(1);
				}
				else {//set bonus
					cSave.sav_SetBonus(cLevel.lev_sPlayerEnumID,men_sCustoID);
					men_Spend_FC_Money(price, 2);
					men_UserTimerTickOnWidgets(-1,-1,-1, true,false);
					G_CSfx.__Gsfx_SetSfx(32, 70);	
					men_UpdateQuestProgress(15, 1, cLevel.lev_sPlayerEnumID);
				}
			}
		}
	}

	static void men_Display_PlaneInfo(P_CGraphics _g)
	{
		// Left edge of the centered half-width panel. With a width of 800 this is (800 - 400) >> 1
		// = 200, and +50 below makes 250.
		int x = (T_CMisc.Tmis_SCENE_WIDTH - (T_CMisc.Tmis_SCENE_WIDTH>>1)) >> 1;
		int y=men_sCustoPosY;

		x+=50;
		y+=50;

		int i,anim;

		
		for(i=0;i<3;i++)
		{	
			if(i==0)
				anim=2864+155;
			else if(i==1)
				anim=2864+145;
			else
				anim=2864+135;
			
			T_CMisc.Tmis_DrawSprites(_g,
			T_CMisc.Tmis_SCENE_POS_X+x+8,
			T_CMisc.Tmis_SCENE_POS_Y+y,
			anim,
			0,
			-1,
			true,
			0,
			(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
		
			T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,430,50+i,		x,y-66,0,0,0,1,0,6);

			int tmp =cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID,i);
			// The first stat is shown scaled by 10, matching the x10 on its upgrade bonus below.
			if(i==0)
				tmp*=10;
			// A null graphics call only measures the number's width. Halving it centers the number
			// on x.
			int tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,tmp,0,0,0, false,-1,6);
			tmpx >>= 1;
			T_CFontBitmap.Tfon_DisplayNumber(_g,
					tmp,
					x-tmpx,
					y-8-((T_CFontBitmap.Tfon_getFontHeight(5)-T_CFontBitmap.Tfon_getAscenderHeight(5))>>1),
					0,false,-1,6);


			//upgrades
			if(cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1))
			{
				if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,men_sCustoID)==false)
				{

					int planeoffset = cLevel.lev_sPlayerEnumID * 40 ;
					// Each upgrade object has 5 entries in T_UPGRADE_OBJECT_DATA. Indexes 0 to 2
					// are the bonuses of the three stats, and index 4 is the sprite frame.
					int objindex =cSave.T_PLANE_UPGRADE_LIST[(men_sCustoID*2)+planeoffset+0];
					objindex *=5;
					if( cSave.T_UPGRADE_OBJECT_DATA[objindex+0] > 0 && i==0)
					{
						tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,cSave.T_UPGRADE_OBJECT_DATA[objindex+0]*10,0,0,
								0, false, -1, 0) >> 1;

						T_CFontBitmap.Tfon_DrawChar(_g,'+',x-tmpx-20,
								y + P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
								0, -1, true);
						T_CFontBitmap.Tfon_DisplayNumber(_g,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+0]*10,
							x-tmpx,
							y-P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
							0, false,-1, 0);
					}
					if( cSave.T_UPGRADE_OBJECT_DATA[objindex+1] > 0 && i==1)
					{
						tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+1]
							,0,
							0,0, false, -1, 0) >> 1;

						T_CFontBitmap.Tfon_DrawChar(_g,'+',x-tmpx-20,
												y + P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
												0, -1, true);

						T_CFontBitmap.Tfon_DisplayNumber(_g,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+1],
							x-tmpx,
							y-P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
							0,
							false,-1, 0);
					}
					if( cSave.T_UPGRADE_OBJECT_DATA[objindex+2] > 0   && i==2 )
					{
						tmpx = T_CFontBitmap.Tfon_DisplayNumber(null,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+2],
							0, 0,
							0, false, -1, 0) >> 1;
						T_CFontBitmap.Tfon_DrawChar(_g,'+',x-tmpx-20,
								y + P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
								0, -1, true);

						T_CFontBitmap.Tfon_DisplayNumber(_g,
							cSave.T_UPGRADE_OBJECT_DATA[objindex+2],
							x-tmpx,
							y-P_CMath.dvaMulCos(2L, T_CMisc.Tmis_sClock * 8),
							0, false,-1, 0);
					}
				}
			}
			x+=100;
		}
	
		int thisPlaneOptionNb=cSave.sav_GetMaxLevelOfParam(cLevel.lev_sPlayerEnumID,3);
		int Availableoption=cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID,3);
		T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,
			430,
			107,
			x,y-66,
			0,
			0,0,1,0,6);
	
		for(i=0;i<=6;i++)
		{
			// The bits 0..6 of the plane's maximum level for param 3 are the options it can have,
			// each drawn 40 px apart. Options missing from the current level's bits are tinted
			// grey.
			if(((1<<i) & thisPlaneOptionNb)!=0)
			{
				int tmp=4;	
				// obm_sResParams is a shared buffer, so every entry used is rewritten before each
				// draw.
				cObjectManager.obm_sResParams[ 4]= 0xC000;	
				cObjectManager.obm_sResParams[ 5]= 0xC000;	
				if(((1<<i) & Availableoption)!=0)
				{
					cObjectManager.obm_sResParams[0]= 0xffffffff;	
					cObjectManager.obm_sResParams[1]= 0xffffffff;	
					cObjectManager.obm_sResParams[2]= 0xffffffff;	
					cObjectManager.obm_sResParams[3]= 0xffffffff;	

					T_CMisc.Tmis_DrawSprites(_g,					
						(x),
						(y) ,
						2864, 
						(i+18), 
						-1, 
						true, 
						0, 
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]), 
						cObjectManager.obm_sResParams,
						0,
						null,
						0,
						cObjectManager.obm_sResParams,
						tmp
					);
				}
				else
				{
					// Greyed out when the option is not available yet
					cObjectManager.obm_sResParams[0]= 0xFF808080;	
					cObjectManager.obm_sResParams[1]= 0xFF808080;	
					cObjectManager.obm_sResParams[2]= 0xFF808080;	
					cObjectManager.obm_sResParams[3]= 0xFF808080;	
					
					T_CMisc.Tmis_DrawSprites(_g,					
						(x),
						(y) ,
						2864, 
						(i+18), 
						-1, 
						true, 
						0, 
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]), 
						cObjectManager.obm_sResParams,
						0,
						null,
						0,
						cObjectManager.obm_sResParams,
						tmp);
				}
				x+=40;
			}

		}	
		
	}
	

	
	static void men_Display_Custo(P_CGraphics _g)
	{
		if(men_sCustoStatus==0)
			return;

		int h,w,x,y;
		
		//Aerospike Panel
		w= T_CMisc.Tmis_SCENE_WIDTH>>1;
		h=100;
		x=(T_CMisc.Tmis_SCENE_WIDTH - w)>>1;
		y=men_sCustoPosY;
		
		// Only with plane option 1 does the full upgrade carousel appear. Otherwise only the
		// information panel is drawn.
		if(cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1))
		{
			//Panel
			P_CGraphics.dvaFillRectColor(_g,x,y,w,h,
					-16777216,-16777216,-16777216,-16777216);
			
			//Panel infos
			y+=100;
			w=T_CMisc.Tmis_SCENE_WIDTH;
			h=200;
			
			P_CGraphics.dvaFillRectColor(_g,0,y,w,h,
					-16777216,-16777216,-16777216,-16777216);
			
			
			//Panel infos 2nd border
			P_CGraphics.dvaFillRectColor(_g,0,y+2,w,h,-1,
					-1,-1,-1);
			
			//Panel infos 1st border
			P_CGraphics.dvaFillRectColor(_g,0,y+4,w,h,-4275746,
					-1379845,-1379845,-4275746);
			
		
			//Aerospike Panel

			w= T_CMisc.Tmis_SCENE_WIDTH>>1;
			h=100;
			x=(T_CMisc.Tmis_SCENE_WIDTH - w)>>1;
			y=men_sCustoPosY;
				
			//Panel
			P_CGraphics.dvaFillRectColor(_g,x+2,y+2,w-4,h,-1,
					-1,-1,-1);
			
			//Panel 2nd border
			P_CGraphics.dvaFillRectColor(_g,x+4,y+4,w-8,98,-16777216,-12699811,
					-12699811,-16777216);
			
			//Aerospike Info
			men_Display_PlaneInfo(_g);
			
			
			// Items sit 210 px apart from the screen center shifted by the shown offset, so the
			// selected item lands in the middle.
			x=(T_CMisc.Tmis_SCENE_WIDTH>>1)+men_sCustoCurrentScrollOffsetX;
			int planeoffset=cLevel.lev_sPlayerEnumID*40;
			int curobj=0;
			
			y+=100;
			int ytext=y+100+26;
			
			w=200;
			h=200;
			
			P_CGraphics.dvaFillRectColor(_g,(T_CMisc.Tmis_SCENE_WIDTH-w)>>1,y+2,w,h,
					-65794,-919812,-919812,
					-65794);
			
			P_CGraphics.dvaFillRectColor(_g,((T_CMisc.Tmis_SCENE_WIDTH-280)>>1) - 4,y-12,288,30,
				-1379845,-1,-1,-1379845);
			
			P_CGraphics.dvaFillRectColor(_g,(T_CMisc.Tmis_SCENE_WIDTH-280)>>1,y-8,280,22,
					-16777216,-12699811,-12699811,-16777216);
			y+=8;

			//Aerospike Bonus Panel
			for(int i=men_sCustoFirstWidget;i<men_sCustoFirstWidget+cSave.T_FEATURES[19];i++)
			{
				// Items whose 400 px span is fully off screen are skipped. x still advances for
				// them.
				if(  x+200 >= 0  &&   x-200<=T_CMisc.Tmis_SCENE_WIDTH )
				{
					
					
					cWidgetButton btn = ((cWidgetButton) (cWidgetManager.wm_sWidgets[i]));

					planeoffset=cLevel.lev_sPlayerEnumID*40 ;	
					int objindex = cSave.T_PLANE_UPGRADE_LIST[((i-men_sCustoFirstWidget)*2)+planeoffset+0];
					int price     = cSave.T_PLANE_UPGRADE_LIST[((i-men_sCustoFirstWidget)*2)+planeoffset+1];
					int frameindex=cSave.T_UPGRADE_OBJECT_DATA[(objindex*5) +4];

					boolean fuel=false,missile=false,hplife=false;
					int tmp;
					
							tmp=(objindex*5);
							if(cSave.T_UPGRADE_OBJECT_DATA[tmp +0] > 0)
								fuel=true;
							if(cSave.T_UPGRADE_OBJECT_DATA[tmp +1] > 0)
								missile=true;	
							if(cSave.T_UPGRADE_OBJECT_DATA[tmp +2] > 0)
								hplife=true;	

								// Button look depends on which stats the upgrade improves
								if(fuel)
								{
									if(missile)
									{
										tmp=151;
									}
									else if(hplife)
									{
										tmp=153;
									}
									else
									{
										tmp=150;
									}
								}
								else if(missile)
								{
									if(hplife)
										tmp=152;
									else
										tmp=148;
								}
								else if(hplife)
									tmp=149;
								else
									tmp=136;

						//Item Bonus Panel		
						btn.initButton(tmp, T_CMenu.Tmen_sAnimList );
						// Widget rects are passed only while no popup is open.
						btn.putButton(_g, 0, x, y+12, 0, 0, (cPopUpManager.pop_sPopupNb==0 ? cWidgetManager.wm_sWidgetRects : null));
						
					T_CMisc.Tmis_DrawSprites(_g,
						T_CMisc.Tmis_SCENE_POS_X+x,
						T_CMisc.Tmis_SCENE_POS_Y+y+50+50-22 ,
						2864, 
						frameindex, 
						-1, 
						true, 
						0, 
						(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
					
					//Upgrade powerup id
					if(men_sCustoID==(i-men_sCustoFirstWidget))
					{
						curobj=objindex;
					}

					if(cSave.sav_IsBonusAvailable(cLevel.lev_sPlayerEnumID,i-men_sCustoFirstWidget)==false)
					{
						// Sets the behaviour that the click range check in men_UpdateCusto
						// compares against T_FEATURES[17] and T_FEATURES[18].
						if(cSave.T_PRICE[(price*2)+0]!=-1)
						{
							price=cSave.T_PRICE[(price*2)+0];
							frameindex=0;//aerocoin frame
							btn.mBhv=
									cSave.T_FEATURES[17];
						}
						else
						{
							price=cSave.T_PRICE[(price*2)+1];
							frameindex=1;//flight credit

							btn.mBhv=
									cSave.T_FEATURES[18];

						}

						T_CMisc.Tmis_DrawSprites(_g,
							T_CMisc.Tmis_SCENE_POS_X+x +50,
							T_CMisc.Tmis_SCENE_POS_Y+ytext+16 ,
							3029,
							frameindex, 
							-1, 
							true, 
							0, 
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));

						// Measures the price width so the number ends 4 px left of the currency
						// icon at x + 50.
						tmp=T_CFontBitmap.Tfon_DisplayNumber(null,price,0,0,0,false,-1,6);

					T_CFontBitmap.Tfon_DisplayNumber(_g,
						price,
						x+50-tmp-4,
						ytext,
						0,
						false,
						-1,
						6);
					

					}
					else
					{
						T_CMisc.Tmis_DrawSprites(_g,
							x,
							y+64 ,
							806,
							0, 
							-1, 
							true, 
							0, 
							(byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[39]));
					}
					
					
				}
				planeoffset+=2;	
				x+=210;	
			}
			
			// Names the upgrade object of the centered item, or object 0 if none was matched.
			T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,
					428,
					curobj,
					T_CMisc.Tmis_SCENE_WIDTH>>1,
					y-24,
					0,
					0,0,1,0,6);
		}
		else {//first Info
			//Panel
			P_CGraphics.dvaFillRectColor(_g,x,y,w,h,
					-16777216,-16777216,-16777216,-16777216);

			//Panel 2nd border
			P_CGraphics.dvaFillRectColor(_g,x+2,y+2,w-4,96,-1,
					-1,-1,-1);
			
			//Panel 1st border
			P_CGraphics.dvaFillRectColor(_g,x+4,y+4,w-8,92,-4275746,-1379845,
					-1379845,-4275746);
			men_Display_PlaneInfo(_g);
		}
	}

}
