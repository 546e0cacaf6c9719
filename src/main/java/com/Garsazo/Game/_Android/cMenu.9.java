package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cMenu implements iMenu, iPopUpManager
{
	//****************************** NETWORK MANAGEMENT ************************************
	static int	men_sPlayerId;
	public static boolean men_sIsHost;
	static boolean men_sIsWaiting;
	//**************************************************************************************

	
	// Mission screens
	public static int men_sScrollOffsetX;
	public static int men_sCurrentScrollOffsetX;

    public static void men_Display_MissionScreen( P_CGraphics _g, int _screen )
    {
        int texttitle;
        int widgettext;
        boolean displayInfo;
    	if ( _screen == 3 )
    	{
    		widgettext = 19;
    		texttitle = 438;
    		displayInfo = false;
    	}
    	else
    	{
    		widgettext = 26;
    		texttitle = 431;
    		displayInfo = true;
    	}
    	
    	int x;
    	int y = T_CMisc.Tmis_SCENE_HEIGHT / 2;
    	int offset;
    	int i;
    	int tmp;
    	
    	
    	// Mission label
    	x = T_CMisc.Tmis_SCENE_WIDTH / 2 + men_sCurrentScrollOffsetX;
    	T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, 430, widgettext, T_CMisc.Tmis_SCENE_WIDTH / 2, y - 110 * 2, 0, 0, 0, 1, 0, 7 );
    	// Half the label width, so the mission number is placed 8 px right of the centred label.
    	offset = T_CFontBitmap.__Tfon_getStringWidth( 7, widgettext ) >> 1;
    	T_CFontBitmap.Tfon_DisplayNumber( _g, cLevel.lev_sGameMissionId + 1, T_CMisc.Tmis_SCENE_WIDTH / 2 + 8 + offset, y - 110 * 2, 0, false, -1, 7 );
    	
    	// All missions list
    	int texwidth;
		for ( i = men_sCustomWidgetIndexStart; i < men_sCustomWidgetIndexMax; i++ )
		{
			// Only buttons within one screen width of either edge are drawn, and only the first
			// cSave.sav_sSlot[9] entries.
			if ( x > -T_CMisc.Tmis_SCENE_WIDTH && x < T_CMisc.Tmis_SCENE_WIDTH * 2 && i < men_sCustomWidgetIndexStart + cSave.sav_sSlot[9] )
            {
				tmp = i - men_sCustomWidgetIndexStart;
				// Zoom in 16.16 fixed point, where 65536 is full size. It depends on the distance
				// from the screen centre, and the absolute value keeps it non-negative.
				texwidth = P_CMath.dvaAbs( P_CMath.dvaMulCos( 65536L, ( T_CMisc.Tmis_SCENE_WIDTH / 2 - x ) >> 4 ) );
				
				final cWidgetButton btn = ((cWidgetButton)cWidgetManager.wm_sWidgets[i]);
				
				btn.mZoomParam[0] = texwidth;
				btn.mZoomParam[1] = btn.mZoomParam[0];
				btn.mAnim.Tani_SetFrameZoom( btn.mZoomParam[0], btn.mZoomParam[1], false );
	        	// Rectangles are passed only when no popup is open.
	        	btn.putButton( _g, 0, x, y, 0, 0, ( cPopUpManager.pop_sPopupNb == 0 ) ? cWidgetManager.wm_sWidgetRects : null );
	        	
	        	// Mission name
	        	int textX = x;
	        	// The title rises with the zoom: at 65536 it sits 180 px above the button, at
	        	// 32768 only 90 px.
	        	int textY = y - ( ( 180 * texwidth ) >> 16 );
	        	T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, texttitle, tmp, textX, textY, 0, 0, 0, 1, 0, 0x0003 );
	        	
	        	if ( displayInfo )
	            {
	                // Mission data holds 11 values per mission. A value of -1 at index 7 means
	                // nothing is drawn.
	                final int recompens = cSave.T_MISSION_DATA[tmp * 11 + 7];
	                if ( recompens != -1 )
	                {
	                	// This call gets a null graphics and is used only for its returned width,
	                	// so the number can be right-aligned to the title's x.
	                	int len = T_CFontBitmap.Tfon_DisplayNumber( null, recompens, 0,0,0,false,-1,7 );
	                	textX -= len;
	                	T_CFontBitmap.Tfon_DisplayNumber( _g, recompens, textX, textY + 32, 0,false,-1,7 );	
	                	T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 63, textX + len + 8, textY + 32 + 8, 0, 0, 0, 1, 0, 0x0006 );
	                }
	            }
	        	
	            if ( _screen == 4 )
	            {
		            if ( cSave.sav_IsMissionOptionAvailable( tmp, 2 ) )
		            {
		            	if ( cSave.sav_GetMissionScore( cLevel.lev_sPlayerEnumID, tmp ) == 0 )
		            	{
			        		if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, tmp, 4 ) )
				            {
			        			T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 65, x, textY - 100, 0, 0, 0, 1, 0, 0 );
				            }
		            	}	            	
		            }
	            }
            }
            // x advances even for skipped buttons, so mission n always sits 400 * n px right of
            // the first one.
            x += 400;
        }
	
    	if ( displayInfo )
        {      	
	    	// The score panel needs both options 1 and 2. Option 2 alone shows a single line of
	    	// text instead.
	    	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sGameMissionId, 1 )
	    			&& cSave.sav_IsMissionOptionAvailable( cLevel.lev_sGameMissionId, 2 ) )
	        {
    			int mX = T_CMisc.Tmis_SCENE_WIDTH / 2;
    			int mY = T_CMisc.Tmis_SCENE_HEIGHT / 2 + 168;
    			final int drawMethod = 4;
    			// obm_sResParams is a shared static array. These values stay in it for any later
    			// user.
    			cObjectManager.obm_sResParams[4] = 0x5555;
    			cObjectManager.obm_sResParams[5] = 0x5555;
    			
    			cObjectManager.obm_sResParams[0] = 0xFF000000;
    			cObjectManager.obm_sResParams[1] = 0xFF000000;
    			cObjectManager.obm_sResParams[2] = 0xFF000000;
    			cObjectManager.obm_sResParams[3] = 0xFF000000;
    			
				int widthRect = 432;
				int heightRect = 32;
				int mXRect = mX - widthRect / 2;
				
				int mYRect1 = mY;
				int mYRect2 = mY + 48;
				P_CGraphics.dvaFillRectAlpha( _g, (T_CMisc.Tmis_SCENE_POS_X + mXRect), (T_CMisc.Tmis_SCENE_POS_Y + mYRect1), widthRect, heightRect, 0xFF000000, 0x30 );
				P_CGraphics.dvaFillRectAlpha( _g, (T_CMisc.Tmis_SCENE_POS_X + mXRect), (T_CMisc.Tmis_SCENE_POS_Y + mYRect2), widthRect, heightRect, 0xFF000000, 0x30 );
				
				T_CFontBitmap.__Tfon_getStringWidth( 0x0003, 62 );
				offset = T_CFontBitmap.Tfon_DisplayNumber( null,cSave.sav_GetMissionScore( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId ), 0 , 0, 0, false,-1, 7 );
				int offsetY = 16 - 4;
				T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 64, mXRect + 4,mYRect1 + offsetY, 13 , 0, 0, 1, 0, 0x0003 );
				T_CFontBitmap.Tfon_DrawTextEx2( _g, 430, 62, mXRect + 4,mYRect2 + offsetY, 13 , 0, 0, 1, 0, 0x0003 );
				T_CFontBitmap.Tfon_DisplayNumber( _g,cSave.sav_GetMissionScore( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId ), mX + widthRect / 2 - offset - 32 , mY + 40, 0, false,-1, 7 );

				// x and y are reused here as absolute positions including the scene origin. Each
				// icon is 44 px right of the previous one.
				x = T_CMisc.Tmis_SCENE_POS_X + mX + 100;
				y = T_CMisc.Tmis_SCENE_POS_Y + mY + 10;

            	// The set state draws without extra parameters. The unset state also passes
            	// obm_sResParams as the colour argument.
            	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 8 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			3,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams, 
            			drawMethod );
            	}
            	else
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			3,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			cObjectManager.obm_sResParams,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	x += 44;
            	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 16 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			4,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			4,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			cObjectManager.obm_sResParams,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	x += 44;
            	// The first set flag among 1, 2 and 4 picks frame 0, 1 or 2. With none set, frame
            	// 0 is drawn with the parameters.
            	if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 1 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			0,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 2 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			1,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sPlayerEnumID, cLevel.lev_sGameMissionId, 4 ) )
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			2,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			null,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
            	else
            	{
            		
            		T_CMisc.Tmis_DrawSprites( _g, x, y,
            			0,
            			0,
            			-1,
            			true,
            			0,
            			(byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[3] ),
            			cObjectManager.obm_sResParams,
            			0,
            			null,
            			0,
            			cObjectManager.obm_sResParams,
            			drawMethod);
            	}
				
		 	}
        	else if ( cSave.sav_IsMissionOptionAvailable( cLevel.lev_sGameMissionId, 2 ) )
        	{
        		y = T_CMisc.Tmis_SCENE_HEIGHT / 2 - 20 - 5;
        		T_CFontBitmap.Tfon_DrawTextCenterEx2( _g, 430, 106, T_CMisc.Tmis_SCENE_WIDTH >> 1, y, 0, 0, 0, 1, 0, 0x0003 );
        	}
    	}
    }
	
	/**
	 * Resets the emulated join timer, then marks every slot empty with -1 before filling the local
	 * player's entries.
	 */
	public static	void	men_dvaResetNetworkData( final int[] _t )
	{
		men_sMultiTimer = 0;
		for ( int i = 0; i < _t.length; i++ )
			_t[i] = -1;
		
		if ( men_sIsHost )
		{
			_t[1] = men_sPlayerId;
			_t[5] = men_sPlayerId;
		}
		else
		{
			_t[5] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
			_t[6] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
		}
		
		cLevel.lev_sPlayerTable[13] = 0;
	}
	
	static int	men_sMultiTimer;

	// Emulated network: random players show up as the timer advances
	public static	void	men_dvaReadNetworkData( final int[] _t )
	{
		men_sMultiTimer++;
		switch ( P_CMainClass.sCurrentScr )
		{
			case 9:
			case 11:
			{
				// Each slot is filled once, at 80, 160 or 240 ticks, and only if it is still
				// empty. The equality test means a slot missed at its tick is never filled.
				if ( men_sMultiTimer == 80 && men_GetMultiPlayerData( 1, 0 ) == -1 )
				{
					men_SetMultiPlayerData( 1, 0, T_CMisc.Tmis_GetRandomInt( 0, 9999999 ) );
					men_SetMultiPlayerData( 1, 1, T_CMisc.Tmis_GetRandomInt( 0, 9 ) );
				}
				if ( men_sMultiTimer == 80 * 2 && men_GetMultiPlayerData( 2, 0 ) == -1 )
				{
					men_SetMultiPlayerData( 2, 0, T_CMisc.Tmis_GetRandomInt( 0, 9999999 ) );
					men_SetMultiPlayerData( 2, 1, T_CMisc.Tmis_GetRandomInt( 0, 9 ) );
				}
				if ( men_sMultiTimer == 80 * 3 && men_GetMultiPlayerData( 3, 0 ) == -1 )
				{
					men_SetMultiPlayerData( 3, 0, T_CMisc.Tmis_GetRandomInt( 0, 9999999 ) );
					men_SetMultiPlayerData( 3, 1, T_CMisc.Tmis_GetRandomInt( 0, 9 ) );
				}
				break;
			} 
			
			case 10:
			{
				if ( men_sIsWaiting == false )
				{
					// Fills the pairs 7/8, 9/10 and 11/12 at 200, 400 and 600 ticks.
					if ( men_sMultiTimer == 80 * 2 + 40 )
					{
						//simule un joueur du host
						_t[7] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
						_t[8] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
					}
					if ( men_sMultiTimer == 80 * 5 )
					{
						_t[9] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
						_t[10] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
					}
					if ( men_sMultiTimer == 80 * 7 + 40 )
					{
						_t[11] = T_CMisc.Tmis_GetRandomInt( 0, 9999999 );
						_t[12] = T_CMisc.Tmis_GetRandomInt( 0, 9 );
					}
				}
				else
				{
					// Copies the id stored at lev_sPlayerTable[3] into slot 1.
					// men_Update_MultiLobby then finds its own id there and switches to screen 11.
					if ( men_sMultiTimer == 80 * 2 + 40 )
					{
						men_SetMultiPlayerData( 0, 0, _t[2] );
						men_SetMultiPlayerData( 0, 1, 0 );
						men_SetMultiPlayerData( 1, 0, cLevel.lev_sPlayerTable[3] );
						men_SetMultiPlayerData( 1, 1, cLevel.lev_sPlayerTable[4] );
					}
				}
				break;
			} 
			
			default:
			{
				break;
			}
		}
	}

	public static	void	men_dvaSendNetworkData( final int[] _t )
	{
	}

	public static int	men_sCustomWidgetIndexStart;
	public static int	men_sCustomWidgetIndexMax;

    
	/////////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Multiplayer level selection
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	public static	void	men_InitMultiLobby( )
	{
		// Four player buttons 130 px apart, starting 440 px left of centre.
		final int playersNb = 4;
		
		if ( men_sIsHost )
		{	
			men_SetMultiPlayerData( 0, 0, men_sPlayerId );
			men_SetMultiPlayerData( 0, 1, cLevel.lev_sPlayerEnumID );
		}
		
		int posX = ( T_CMisc.Tmis_SCENE_WIDTH / 2 ) - 260 - 180;
		int posY = 250;
		int i;
	
		for ( i = 0; i < playersNb; i++ )
		{
			// Each new button is reached through wm_sWidgetCounter right after wm_addButton.
			cWidgetManager.wm_addButton( 76 + i, cObjectManager.obm_sResAnims );
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = 129 + i;
			if ( men_sIsHost || P_CMainClass.sCurrentScr == 10 )
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
			else
				cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mX = posX + i * 130;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mY = posY;
		}
		
		// Thirty mission buttons using behaviour 58, handled in men_Update_MultiLobby. Their x is
		// set while drawing.
		for ( i = 0; i < 30; i++ )
		{
			cWidgetManager.wm_addButton( 101, cObjectManager.obm_sResAnims );
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = 70 - 12;
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = false;
			((cWidgetButton)cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter]).initTextLine(i,6);
			cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mY = posY + 200;
		}
	}
	
	
	public static	void	men_Update_MultiLobby( int _clickedWidget, int _x, int _y, boolean _update, boolean _reset )
	{
		boolean newEvent = false;
		
		if ( men_sIsHost || P_CMainClass.sCurrentScr == 10)
		{
			if ( _clickedWidget != -1 && men_sIsWaiting == false )
			{
				switch ( cWidgetManager.wm_sWidgets[_clickedWidget].mBhv )
				{
					case 58:
					{
						if ( men_sScrollOffsetX == men_sCurrentScrollOffsetX )
						{
							// A new target is taken only once the displayed offset has caught up
							// with the previous one, so a click during a scroll does not retarget
							// it. The 400 step matches the button spacing in
							// men_Display_MissionScreen.
							men_sScrollOffsetX = -((cWidgetButton)cWidgetManager.wm_sWidgets[_clickedWidget]).mTextIndex * 400;
						}
						_update = true;
						break;
					}
					case 129:
					case 130:
					case 131:
					case 132:
					case 133:
					case 134:
					case 135:
					case 136:
					case 137:
					case 138:
					{
						if ( P_CMainClass.sCurrentScr == 10 )
						{
							cLevel.lev_sPlayerTable[2] = _clickedWidget - ( men_sCustomWidgetIndexStart + 1 );
							// This id is what the waiting loop below looks for in slots 1 to 3.
							cLevel.lev_sPlayerTable[3] = men_sPlayerId;
							cLevel.lev_sPlayerTable[4] = cLevel.lev_sPlayerEnumID;
							
							men_sIsWaiting = true;
							newEvent = true;
						}
						else
						{
							men_KillPlayerConnection( _clickedWidget - T_CMenu.Tmen_sSceneWidgetIndexStart - 1 );
							newEvent = true;
						}
						_update = true;
						break;
					}		
					default:
						break;
				}
			}
			
			// While waiting on screen 10, the first of slots 1 to 3 holding our id ends the wait
			// and moves to screen 11.
			if ( men_sIsWaiting && P_CMainClass.sCurrentScr == 10 )
			{
				for ( int j = 1; j < 4; j++ )
				{
					if ( men_GetMultiPlayerData( j, 0 ) == men_sPlayerId )
					{
						newEvent = true;
						men_sIsWaiting = false;
						
						P_CMainClass.sCurrentScr = 11;
						break;
					}
				}
			}
		}
		else
		{
			// A client not found in slots 1 to 3 gets popup 0 and returns before any widget is
			// refreshed.
			boolean StillConnected = false;
			int j;
			for ( j = 1; j < 4; j++ )
			{
				if ( men_GetMultiPlayerData( j, 0 ) == men_sPlayerId )
				{
					StillConnected = true;
					break;
				}
			}
			
			if ( StillConnected == false )
			{
				cPopUpManager.pop_AddPopup( 0, 0 );
				return;
			}
			else
			{
				// j is the slot where our id was found.
				cLevel.lev_sPlayerIndex = j;
				
				men_SetMultiPlayerData( j, 1, cLevel.lev_sPlayerEnumID );
				
				men_sScrollOffsetX = cLevel.lev_sPlayerTable[0] * 400;
				
				// This path always sets _update, so the reset branch below runs only for the host
				// or on screen 10.
				_update = true;
			}
			
			if ( cLevel.lev_sPlayerTable[13] == 1 )
			{
				T_CMenu.Tmen_sMenuParameters[0] = 16;
				T_CMenu.Tmen_sMenuParameters[53] |= 2;
			}
		}
		    
		if ( _update || _reset )
		{			
			final int tmp = cLevel.lev_sGameMissionId;
			// Maps the scroll offset back to a mission index, rounding to the nearest 400 px slot.
			// Java division truncates toward zero, so offset -800 gives -(-1000/400) = 2, -599
			// gives 1, -600 gives 2, and any offset above -200 gives 0 before the clamp.
			cLevel.lev_sGameMissionId = -( ( men_sScrollOffsetX - 200 ) / 400 );
			
			if ( tmp != cLevel.lev_sGameMissionId )
			{
				newEvent = true;
				
			}
			// Keeps the index inside the 30 mission buttons created in men_InitMultiLobby.
			if ( cLevel.lev_sGameMissionId < 0 )
				cLevel.lev_sGameMissionId = 0;
			else if ( cLevel.lev_sGameMissionId >= 30 )
				cLevel.lev_sGameMissionId = 29;
		}
		else
		{
			// Inverse of the mapping above: mission 3 gives offset -1200, so the list stays on the
			// current mission when nothing triggered an update.
			men_sScrollOffsetX = -( cLevel.lev_sGameMissionId * 400 );
		}
		
		// Refreshes the four player buttons. Screen 10 reads ids from lev_sPlayerTable at 6, 8, 10
		// and 12; other screens read column 1 of the slot data.
		for ( int j = men_sCustomWidgetIndexStart; j < men_sCustomWidgetIndexStart + 4; j++ )
		{
			int playerId;
			final int playerIndex = j - men_sCustomWidgetIndexStart;
			
			if ( P_CMainClass.sCurrentScr == 10 )
				playerId =  cLevel.lev_sPlayerTable[6 + playerIndex * 2 + 0];
			else
				playerId = men_GetMultiPlayerData( playerIndex, 1 );
			final cWidgetButton btn = ((cWidgetButton)cWidgetManager.wm_sWidgets[j]);
			if ( playerId != -1 )
			{
				btn.initButton( 76 + playerId, T_CMenu.Tmen_sAnimList );
				
				if ( men_sIsHost || P_CMainClass.sCurrentScr == 10 )
					btn.mTestTouch = true;
				else
					btn.mTestTouch = false;
				btn.mBhv =  129 + playerId;
			}
			else
			{
				// Empty slots keep their last image but lose their behaviour.
				btn.mBhv = -1;
			}
		}
		
		// Text panel 31 follows the current screen. Widget 45 is shown and touchable only for the
		// host.
		for ( int j = T_CMenu.Tmen_sSceneWidgetIndexStart; j < T_CMenu.Tmen_sSceneWidgetIndexMax; j++ )
		{
			switch ( cWidgetManager.wm_sWidgets[j].mBhv )
			{
			//infopanel text
				case 31:
				{
					final cWidgetTextPanel tp = (cWidgetTextPanel)cWidgetManager.wm_sWidgets[j];
					if ( P_CMainClass.sCurrentScr == 10 )
					{
						tp.changeText( 77, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb() ); 
					}
					else if ( P_CMainClass.sCurrentScr == 9 )
					{
						tp.changeText( 79, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb() ); 
						
					}
					else if ( P_CMainClass.sCurrentScr == 11 )
					{
						tp.changeText( 78, tp.getFont(), tp.getInterLine(), tp.getAlign(), tp.getLinesNb() ); 
						
					}
					break;
				}
			
				case 45:
				{
					if ( men_sIsHost )
					{
						cWidgetManager.wm_sWidgets[j].enableDisplay( true );
						 cWidgetManager.wm_sWidgets[j].mTestTouch = true;
					}
					else
					{
						cWidgetManager.wm_sWidgets[j].enableDisplay( false );
						cWidgetManager.wm_sWidgets[j].mTestTouch = false;			
					}
					break;
				}
				default:
					break;
			}
		}
		

	}
}
