/*
 * Draws the in-game heads-up display, the single-player and multiplayer result screens, and a ring
 * of purchasable bonuses around the player's ship, and handles input for that ring. Everything is
 * static. hud_init loads the animation set and reads the fuel and mission bar rectangles, and it
 * must run before any paint method because they use hud_sAnim, hud_sZoomMatrix and
 * hud_sOptionBonus. hud_onPaint is the per-frame entry during play: it reads player and level
 * state from cObjectManager and cLevel and ends by drawing the bonus ring. The ring's lifecycle is
 * held in hud_sWindowStatus and hud_sWindowTimer; hud_DisplayBonusBuyable animates opening and
 * closing, and hud_OptionCircleMng reads input only while the ring is fully open, closing it on a
 * purchase or when its countdown ends. obm_sResParams and hud_sZoomMatrix are shared scratch
 * arrays, rewritten before each sprite draw that uses them.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * All members are static, so one HUD state is shared by the whole game.
 */
public class cHud implements iMenu, iGlobals {

    /**
     * Animation player bound to the resource at obm_sResAnims[3]. hud_init uses it to measure
     * frame rectangles, and the paint methods use it to draw the fuel frame and mission icons. It
     * is null between hud_free and the next hud_init.
     */
    static T_CAnim hud_sAnim;
    
	public static final int hud_FLAG_NONE			= 0;
    public static final int hud_FLAG_DELAY_IN_TICK	= 0x01000000;
    private static final int hud_FLAG_DISPLAY_GAME_OVER          = 0x200000;
    public static final int hud_FLAG_MSG_BLINK			= 0x800000;
    private static final int hud_FLAGS_TO_RESET_WHEN_DIALOG		= 0;

    
    static int				hud_sFlags;
    /**
     * Ring state. hud_WINDOW_OFF (-1) hides it, INIT (0) grows it open, ACTIVE (1) accepts input
     * and CLOSE (2) shrinks it. hud_DisplayBonusBuyable moves INIT to ACTIVE and CLOSE to OFF;
     * hud_OptionCircleMng moves ACTIVE to CLOSE. Nothing in this class sets INIT, so opening is
     * started by writing this public field.
     */
    public static int		hud_sWindowStatus;
    /**
     * Doubles as the ring radius, in the same units as the ship's displayed position. It grows
     * from 0 to 96 in steps of 16 while opening and shrinks back while closing.
     */
    static int				hud_sWindowTimer;
    static final int hud_WINDOW_OFF			= -1,
    						hud_WINDOW_INIT			= 0,
    						hud_WINDOW_CLOSE		= 2;
    public static final int hud_WINDOW_ACTIVE		= 1;
    /**
     * Multiplier applied to every bonus base price, both in the ring labels and at purchase. This
     * class sets it in neither hud_init nor hud_reset; it only increments it, up to 8, after each
     * purchase outside game mode 3.
     */
    static int hud_BonusPriceFactor;
    /**
     * Four slots that map a ring position, and the matching key, to an index into
     * cWidgetManager.wm_sWidgets. hud_reset fills them with -1, which means empty.
     */
    public static byte[]   hud_sOptionBonus;
    /**
     * When true, hud_onPaint draws a pulsing marker sprite on the player's ship every frame.
     */
    public static boolean hud_sPlayerControlTheship=  false;
    /**
     * Ring countdown. It is set to 120 on every INIT frame, decremented once per
     * hud_OptionCircleMng call while ACTIVE, and forced to 0 by a purchase. At 0 or below the ring
     * switches to CLOSE.
     */
    static int hud_sTimer;

    /**
     * Scratch scale values passed to Tmis_DrawSprites. The first two entries are always set to the
     * same value, with 32768 drawing at normal size.
     */
    static int[] hud_sZoomMatrix;

    // ----------------------------------- messages management  -----------------------------------
    private static final  int hud_MSG_NB = 23;
    public static final int hud_MSG_WHEN_DIALOG = 23;
    
    // --- message timer ---  
    static int[]         hud_sMsgTimer;
    
    static int hud_sScore;
    /**
     * Fuel gauge rectangle in whole pixels, taken by hud_init from frame 1 of animation 27.
     */
    static int hud_sGasW,hud_sGasH,hud_sGasX,hud_sGasY;
    /**
     * Mission progress bar rectangle, taken by hud_init from frame 7. hud_displayMissionIcon fills
     * it black and draws the progress into it, offset by the icon's drawing position.
     */
    static int hud_sMissionW,hud_sMissionH,hud_sMissionX,hud_sMissionY;

    // ------------------------------------------------------------------------
    static void hud_init() {
        // --- animations ---
        int animFileId=cObjectManager.obm_sResAnims[3];
        // The ring starts hidden with radius 0, so no bonus buttons appear until something sets
        // hud_WINDOW_INIT.
        hud_sWindowStatus = hud_WINDOW_OFF;
        hud_sWindowTimer = 0;
        {P_CDebug.dvaAssert2(hud_sAnim, "hud_sAnim"); hud_sAnim=new T_CAnim();hud_sAnim.Tani_mAnimations=(byte[])(T_CResource.__Tres_GetResource(animFileId));}
        // One widget slot per possible bonus. The contents stay 0 until hud_reset writes -1.
        hud_sOptionBonus = new byte[4];
        hud_sZoomMatrix = new int[3];
        
        // Selects animation 27, frame 1, and refreshes its rectangle. Tani_mRect[8..11] give left,
        // top, right and bottom in fixed point with 8 fractional bits, so >>8 yields pixels. For
        // example, a left of 2560 gives x 10, and with a right of 10240 the width is
        // (10240-2560)>>8 = 30.
        hud_sAnim.Tani_SetAnimNum(27);
        hud_sAnim.Tani_SetFramePos(1);
        hud_sAnim.Tani_UpdateRect(true);
        hud_sGasX=hud_sAnim.Tani_mRect[8]>>8;
        hud_sGasY=hud_sAnim.Tani_mRect[9]>>8;
        hud_sGasW=(hud_sAnim.Tani_mRect[10]-hud_sAnim.Tani_mRect[8])>>8;
        hud_sGasH=(hud_sAnim.Tani_mRect[11]-hud_sAnim.Tani_mRect[9])>>8;
        // Same measurement on frame 7, which is also the frame drawn as the mini-mission icon for
        // mission 0 (frame lev_sMiniMission+7).
        hud_sAnim.Tani_SetFramePos(7);
        hud_sAnim.Tani_UpdateRect(true);
        hud_sMissionX=hud_sAnim.Tani_mRect[8]>>8;
        hud_sMissionY=hud_sAnim.Tani_mRect[9]>>8;
        hud_sMissionW=(hud_sAnim.Tani_mRect[10]-hud_sAnim.Tani_mRect[8])>>8;
        hud_sMissionH=(hud_sAnim.Tani_mRect[11]-hud_sAnim.Tani_mRect[9])>>8;
    	
        // One timer per message, hud_MSG_NB (23) entries.
        hud_sMsgTimer = new int[hud_MSG_NB];
    }
    
    // ------------------------------------------------------------------------
    static void hud_free() {        
        // Frees the animation data before dropping the reference. After this, any paint method or
        // hud_reset hits a null reference until hud_init runs again.
        if(hud_sAnim!=null) { hud_sAnim.Tani_FreeMemory(); hud_sAnim=null; }
        if(hud_sOptionBonus!=null) { hud_sOptionBonus=null; }
        hud_sZoomMatrix=null;
        hud_sMsgTimer=null;        
        
    }
    
    // ------------------------------------------------------------------------
    static void hud_reset() {        
        // Marks all four ring slots empty. hud_init must run first because it creates the array
        // written here.
        for(int i=0;i<4;i++) { hud_sOptionBonus[i]=-1; }        
    }
    
    
    // ****************************************
    // PAINT
    // ****************************************
    static void hud_onPaint(P_CGraphics _g)
    {
        // Draws in this order: autopilot overlay, ship marker, translucent panel with the distance
        // readout, saved currency, run coins, mode-specific mission or record info, fuel gauge,
        // then the bonus ring. Later items cover earlier ones.
        int x,y,w,h;

        // Makes text bank 429 current. The numeric text ids drawn below (79, 80, 19, 20) come from
        // it until the mission title switches to bank 424.
        T_CFontBitmap.Tfon_SetTextEx(429);
        
        // --- autopilot ---
        if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_AutoPilotTimer>0)
        {
            // --- backgrounds ---
            P_CGraphics.dvaFillRectAlpha(_g, 0, 0, T_CMisc.Tmis_SCENE_WIDTH, 70, 0xff000000, 172);
            // While the autopilot timer runs, two translucent black bands 70 pixels high cover the
            // top and bottom of the scene.
            P_CGraphics.dvaFillRectAlpha(_g, 0, T_CMisc.Tmis_SCENE_HEIGHT-70, T_CMisc.Tmis_SCENE_WIDTH, 70, 0xff000000, 172);
            // Half the width of text 79 in font 7, used further down to centre that text
            // horizontally.
            w=T_CFontBitmap.__Tfon_getStringWidth(7, 79);w>>=1;
            // The autopilot table stores three ints per waypoint, with x at offset 0 and y at
            // offset 1. The current waypoint's playfield position is converted to fixed-point
            // screen coordinates and shifted down by 8 to pixels, then marked with sprite 2462.
            x=T_CLayerManager.__Tpf_FixedPf2ScreenX(cCamera.cam_sCameraScrollPlayfield,
                    cLevel.lev_sPlayerAutoPilotTable[(cLevel.lev_sPlayerAutoPilotTablePos*3)+0])>>8;
            y=T_CLayerManager.__Tpf_FixedPf2ScreenY(cCamera.cam_sCameraScrollPlayfield,
                    cLevel.lev_sPlayerAutoPilotTable[(cLevel.lev_sPlayerAutoPilotTablePos*3)+1])>>8;
            T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x,T_CMisc.Tmis_SCENE_POS_Y+y,2462,0,-1,true,0,
                        (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1])));
            x=T_CMisc.Tmis_SCENE_WIDTH/2-w; y=0;
            T_CFontBitmap.Tfon_DrawTextEx2(_g,429,79,x,100,0,0,0,1,y,7);
            T_CFontBitmap.Tfon_DrawTextEx2(_g,429,80,T_CMisc.Tmis_SCENE_WIDTH>>1,T_CMisc.Tmis_SCENE_HEIGHT-70,11,
                     T_CMisc.Tmis_SCENE_WIDTH*2/3,1,0,0,6);                    
        }
        // ----------------------------------
        
        if(hud_sPlayerControlTheship==true) {
        // --- player auto depolyment ----
        cObjectManager.obm_sResParams[0]=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_AngleDest<<8;
        cObjectManager.obm_sResParams[1]=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_DisplayedPosX;
        cObjectManager.obm_sResParams[2]=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_DisplayedPosY;        
        // Marker parameters: [0] carries the ship's target angle shifted by 8, and [1] and [2] its
        // displayed position. [3] and [4] move in opposite directions around 256<<8 by the same
        // cosine term divided by 8, so one grows while the other shrinks as the global clock
        // advances.
        cObjectManager.obm_sResParams[3]=(256+(P_CMath.dvaMulCos(256L,T_CMisc.Tmis_sClock*5)>>3))<<8;
        cObjectManager.obm_sResParams[4]=(256-(P_CMath.dvaMulCos(256L,T_CMisc.Tmis_sClock*5)>>3))<<8;
        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_DisplayedPosX,
                T_CMisc.Tmis_SCENE_POS_Y+cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_DisplayedPosY,
                27,18,-1,true,0,
                        (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                        null,0,cObjectManager.obm_sResParams,0,cObjectManager.obm_sResParams,3);
        }
        
        
        // Fixed panel origin in scene pixels. The translucent 512x48 strip at (256, 32) sits
        // behind the distance and coin readouts.
        final int x_Reward=256;
        final int y_Reward=32;
        w=512;h=48;
        // --- display distance ---
        P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X+x_Reward, T_CMisc.Tmis_SCENE_POS_Y+y_Reward,w,h, 0xff000000, 48);
        // Modes 3 and 0 show the distance for this run: the player's total distance minus
        // lev_sResultDistance.
        if(cLevel.lev_sGameMode==3||cLevel.lev_sGameMode==0)
        {
            x=692;
            w=T_CFontBitmap.__Tfon_getStringWidth(0, 19);
            T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 19,x,10,0,0,0,1,0,0);
            
            y=46;
            // Text 20 is right-aligned so it ends 4 pixels before x 768. The number is then
            // right-aligned so it ends where that text begins.
            x=768-(T_CFontBitmap.__Tfon_getStringWidth(6, 20)+4);
            T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, 20,x,y+6,0,0,0,1,0,6);
            int dist=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].GetDistance()-cLevel.lev_sResultDistance;
            // Measure-then-draw pattern used throughout. Tfon_DisplayNumber is first called with
            // null graphics at x 0, and its return serves as the number's width. The second call
            // draws the number at x-w.
            w=T_CFontBitmap.Tfon_DisplayNumber(null, dist, 0,0,0,false,-1,3);
            T_CFontBitmap.Tfon_DisplayNumber(_g, dist, x-w,y,0,false,-1,3);                
        }
        // ------------------------
        
        // --- display aero coins ---
        final int x_Score=x_Reward;
        y=10;
        // Saved integer 91 of the current save slot. hud_OptionCircleMng treats the same value as
        // cash that can pay for bonuses, so this readout shows what the ring can also spend.
        int scoredz=T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);        
        
        // While particle list 1 has entries, the coin icon pulses. params[0] and [1] move in
        // opposite directions around 256<<8 by a cosine term divided by 6, at 12 angle units per
        // clock tick; otherwise both stay at 256<<8.
        if(cParticule.pcl_sParticleListInfos[1]>0)
        {
         final int rate = 6;
         cObjectManager.obm_sResParams[0]=((P_CMath.dvaMulCos(256L,(T_CMisc.Tmis_sClock*12)))/rate+256)<<8;
         cObjectManager.obm_sResParams[1]=(256-(P_CMath.dvaMulCos(256L,(T_CMisc.Tmis_sClock*12)))/rate)<<8;
        } else {
         cObjectManager.obm_sResParams[0]=256<<8; // don't move!
         cObjectManager.obm_sResParams[1]=256<<8;         
        }
        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x_Score,T_CMisc.Tmis_SCENE_POS_Y+y,
                27,2,-1,
                true,0,
                (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                null,0,null,0,cObjectManager.obm_sResParams,0);
        
        // The saved total is right-aligned so it ends 64 pixels right of x_Score, at y 46.
        w=T_CFontBitmap.Tfon_DisplayNumber(null, scoredz, 0,0,4,false,-1,3);
        y=46;
        T_CFontBitmap.Tfon_DisplayNumber(_g, scoredz, x_Score-w+64,y,4,false,-1,3);
        // ---------------------
        
        
        // --- display coins ---
        final int x_Coins=x_Score;
        // y is 46 here, so the run's coins sit 20 pixels higher, at y 26.
        y-=20;
        x=T_CFontBitmap.Tfon_DisplayNumber(null, cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_Coins-cLevel.lev_sResultCoins,0,0,4,false,-1,6);
        // Centres the '+' and the number together on x_Coins. Half of (the number's width plus the
        // width of glyph 43 in font 6) is the left offset; the '+' is drawn there and the number
        // follows right after that glyph.
        w=(x+T_CFontBitmap.Tfon_getCharWidth(6,43))>>1;
        
        T_CFontBitmap.Tfon_DrawChar(_g, '+', x_Coins-w,y,6,-1, true);
        T_CFontBitmap.Tfon_DisplayNumber(_g, cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_Coins-cLevel.lev_sResultCoins,
                x_Coins-w+T_CFontBitmap.Tfon_getCharWidth(6,43),y,4,false,-1,6);
        
        
        
        // --- display missions info ---
        if(cLevel.lev_sGameMode==1)
        {
            // A first call with null graphics precedes reading Tmis_ANIM_W, which then centres the
            // timer icon on x 768.
            T_CMisc.Tmis_DrawSprites(null, 0, 0,27, 17, -1, true, 0,
                               (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));
            w=T_CMisc.Tmis_ANIM_W;x=768-(w>>1);y=4;            
            T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x,T_CMisc.Tmis_SCENE_POS_Y+y,27,
                                17,-1,true,0,
                            (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));
            // The mission timer, divided by 40, is centred under the icon. The drawing call's
            // return is used as the x for the '"' glyph, which places it right after the digits.
            w=T_CFontBitmap.Tfon_DisplayNumber(null, (cLevel.lev_sMissionTimer/40),0,0,0,false,-1,6);
            x=T_CFontBitmap.Tfon_DisplayNumber(_g, (cLevel.lev_sMissionTimer/40), x-(w>>1),44, 0,false,-1,0);
            T_CFontBitmap.Tfon_DrawChar(_g, '"',x,44, 2,-1,true);
            
            // --- distance info ----
            x=T_CMisc.Tmis_SCENE_WIDTH-5;
            // The mission target sprite hugs the right edge and bobs vertically around y 50 by
            // dvaMulCos(3, clock*4).
            y=50+(P_CMath.dvaMulCos(3L,T_CMisc.Tmis_sClock*4));
            
            T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x,T_CMisc.Tmis_SCENE_POS_Y+y,
                            cLevel.lev_sMissionAnim, 0,-1,true,0,
                    (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[cLevel.lev_sMissionGamedata])));
            
            // Remaining distance to the mission goal, clamped at 0 once the player passes it. It
            // is centred 64 pixels left of the sprite's x.
            int dist=cLevel.lev_sGameMissionDistance-cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].GetDistance();
            if(dist<0) { dist=0; }            
            x-=64;
            w=T_CFontBitmap.Tfon_DisplayNumber(null, dist,0,0,0,false,-1,3)>>1;
            T_CFontBitmap.Tfon_DisplayNumber(_g, dist, x-w,y+14,0,false,-1,3);
            
            
            y+=32;
            T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, 20,
                                        x-w,y+16, 0,0,0,1,
                                        0, 6);
            T_CFontBitmap.__Tfon_getStringWidth(4, 48);
            // ---- mission title ---
            T_CFontBitmap.Tfon_SetTextEx(424);
            // Mission title from bank 424, chosen by the mission id. It is right-aligned to end 32
            // pixels right of the distance column, 80 pixels above the text row.
            w=T_CFontBitmap.__Tfon_getStringWidth(6, cLevel.lev_sGameMissionId);
            T_CFontBitmap.Tfon_DrawTextEx2(_g, 424, cLevel.lev_sGameMissionId,
                                            x+32-w,y-80,0,0,0,1,0,6);
        }
        else if(cLevel.lev_sGameMode==0)
        {
            // lev_Record2beat indexes a saved score entry to race against; -1 hides this whole
            // block.
            if(cLevel.lev_Record2beat != -1)
            {
                x=0;y=30+(P_CMath.dvaMulCos(3L,T_CMisc.Tmis_sClock*4));                
                int lev_xNum= cSave.__sav_GetScoreOfIndex(cLevel.lev_Record2beat);
                // Converts the saved score to playfield fixed point ((score*100)<<8) relative to
                // the camera, then adds the camera back before converting to screen space. The net
                // input is therefore the score position itself; for example, a score of 50 puts
                // the marker at playfield x 5000.
                int friendx=(lev_xNum*100<<8)-(T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield)<<8);
                friendx=T_CLayerManager.__Tpf_FixedPf2ScreenX(cCamera.cam_sCameraScrollPlayfield, (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield)<<8)+friendx)>>8;
                // Past the right edge, the x is pinned to the scene width and no line is drawn.
                // Otherwise a vertical column of sprite 2200 marks the record's position.
                if(friendx>=T_CMisc.Tmis_SCENE_WIDTH) { friendx=T_CMisc.Tmis_SCENE_WIDTH; }
                else // arrival
                {
                // Places one sprite every 48 pixels (16*3), from the top down to the scene height,
                // shifted 44 pixels left of the marker x.
                for(int i2=0;i2<T_CMisc.Tmis_SCENE_HEIGHT;i2+=16*3) {
                    T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+friendx-44,T_CMisc.Tmis_SCENE_POS_Y+y+i2+64,
                                    2200,0,-1,true,0,
                                    (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1])));
                }
                }
                
                // --- display score friend --
                x+=friendx;
                {
                P_CImage img=null;
                
                
                // Profile pictures are fetched only when bit 0 of P_CFeatures.feat_sFlags is set.
                // Otherwise img stays null and the default sprite is drawn.
                if((P_CFeatures.feat_sFlags&1)!=0)
                {
                // An entry type of -2 selects the local player's own picture. A type of 0 or more
                // is used as a friend index, but only once fbm_sFriendsNb is above 0.
                final int ID=cSave.__sav_GetTypeOfIndex(cLevel.lev_Record2beat);
                
                if(ID==-2) {
                    img = P_CFacebook.dvaFbGetPlayerPicture();
                } else if(ID>=0 && cFacebookManager.fbm_sFriendsNb>0) {
                    img= P_CFacebook.dvaFbGetFriendPicture(ID);                  
                }
                }                
                
                if(img!=null)
                {
                	// When every image is zoomed, ambient zoom is disabled for this picture just
                	// for the draw and re-enabled right after.
                	if(P_CImage.dvaAllImagesAreZoomed() == true) { P_CImage.dvaEnableAmbientZoom(img, false); }
                    final int imgW=P_CImage.dvaGetImgWidth(img);
                    final int imgH=P_CImage.dvaGetImgHeight(img);
                    
                    P_CGraphics.dvaDrawRegion(_g, img, T_CMisc.Tmis_SCENE_POS_X+x-80,T_CMisc.Tmis_SCENE_POS_Y+y,
                   												20, 
                                                                0, 0, imgW, imgH, 0);                    
                	if(P_CImage.dvaAllImagesAreZoomed() == true) { P_CImage.dvaEnableAmbientZoom(img, true); }
                } else {
                    // Fallback sprite (frame 20 of animation 27) for when no picture is available.
                    T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x-80,T_CMisc.Tmis_SCENE_POS_Y+y,27,
                                20,
                                -1,true,0,
                                (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));
                }
                }
                // This paint pass also writes lev_sGameMissionDistance: the record's score minus
                // the player's distance, clamped at 0. Any reader of that field sees the value
                // from the last frame drawn.
                cLevel.lev_sGameMissionDistance= cSave.__sav_GetScoreOfIndex(cLevel.lev_Record2beat)
                		-cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].GetDistance();                
                if(cLevel.lev_sGameMissionDistance<0) { cLevel.lev_sGameMissionDistance=0; }
                int dz= T_CFontBitmap.Tfon_DisplayNumber(null, cLevel.lev_sGameMissionDistance,
                		0,0,0,false,-1,3);
                x-=64;
                T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sGameMissionDistance,
                		x+32-dz,y+20,0,
                		false,-1,3);
                
                y+=48;
                T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 20,
                        x,y+8, 0,0,0,
                        1,
                        0, 6);               
                // Name of the record entry. A null name draws nothing; otherwise it is
                // right-aligned to end 32 pixels right of the column, 80 pixels above the text
                // row.
                final String picname=cSave.sav_GetNameOfIndex(cLevel.lev_Record2beat);
                if(picname != null)
                {
                    dz=T_CFontBitmap.Tfon_getWidth(6, picname);                                         
                    T_CFontBitmap.Tfon_DrawString(_g, picname, 0,
                    		picname.length(),x+32-dz,y-80, 6);
                }
            }
            
        }
        // ----------------------------
        
        T_CFontBitmap.Tfon_DisplayNumber(null, 0, 0,0,4,false,-1,3);
        
        // Fuel gauge anchor. y is 60, and the gauge is centred on x 512.
        final int x_Energy=256, y_Energy=80-20;
        // --- energy max ---
        w=(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_FuelMax*250)/22000;
        x=x_Energy+256-(w>>1); y=y_Energy;
        P_CGraphics.dvaSetColor(_g, 0xffffffff);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X+x,T_CMisc.Tmis_SCENE_POS_Y+y, w,20);
        int tmp=0;
        // While m_NeedToShowfuel is false, the gauge interior is plain black; otherwise it can
        // flash red.
        if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_NeedToShowfuel == false) {
        	P_CGraphics.dvaSetColor(_g, 0xff000000);
        }
        else
        {
            tmp=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_Fuel>>8;
            if(tmp<0) { tmp=0; }
        	// --- alert ---
        	if((cLevel.lev_sDisplayTimer%(tmp+2))==0) {
        		P_CGraphics.dvaSetColor(_g, 0xffff0000);
        		// --- play alert sfx ---
        		if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].Tspr_mBehaviour!=2) {
        		if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_FinishLevel==false)
        		{
        			G_CSfx.__Gsfx_SetSfx(27, 5);
        		}
        		}
        	} else { P_CGraphics.dvaSetColor(_g, 0xff000000); }		
        }
        // Inset by 2 pixels on each side so the white fill behind it shows as a border. The green
        // fill is then drawn 4 pixels in by hud_DisplayBar with the same fuel values.
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X+x+2,T_CMisc.Tmis_SCENE_POS_Y+y+2, w-4,17);
        // ------------------
        
        hud_DisplayBar(_g, cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_Fuel, 
                            cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_FuelMax,
                            x+4,y+4,w-2-5,13, 0xff00ff5a);

        // Frame 1, the frame whose rectangle hud_init stored as the gas area, is placed Tani_mH
        // above the gauge's top. Tani_mH is read after a first display call with null graphics.
        hud_sAnim.Tani_SetFramePos(1);
        hud_sAnim.Tani_Display(null, 0, 0);
        hud_sAnim.Tani_Display(_g,x,y-hud_sAnim.Tani_mH);
        // ----------------------
        
        hud_DisplayBonusBuyable(_g);
    }
    /**
     * Per-tick input handler for the bonus ring; it does nothing unless the ring is ACTIVE and the
     * player's behaviour is 0. A selection comes from keys first, then a pressed widget, then a
     * released one. The chosen bonus is paid from run coins if they suffice, else from saved cash;
     * then its effect is applied and the ring is set to close.
     */
    static void hud_OptionCircleMng()
    {
    	if(hud_sWindowStatus==hud_WINDOW_ACTIVE
    	&& cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].Tspr_mBehaviour==0)
    	{
    		// Runs once per call while ACTIVE, so 120 calls without a purchase close the ring.
    		hud_sTimer--;
        	int widgetid=-1;
    		
    		// Feature bit 0x20 maps keys 0x100, 0x200, 0x400 and 0x800 to ring slots 0 to 3. They
    		// are checked in that order, so the lowest set bit wins.
    		if((P_CFeatures.feat_sFlags&0x20)!=0) {
        if((T_CMisc.Tmis_sCurrentKeys&0x100)!=0)	{
           widgetid=hud_sOptionBonus[0];
        }else if((T_CMisc.Tmis_sCurrentKeys&0x200)!=0) {
            widgetid=hud_sOptionBonus[1];
        }else if((T_CMisc.Tmis_sCurrentKeys&0x400)!=0)	{
            widgetid=hud_sOptionBonus[2];
        }else if((T_CMisc.Tmis_sCurrentKeys&0x800)!=0) {
            widgetid=hud_sOptionBonus[3];
        }
    		}
        
        // A key on an empty slot yields -1 and falls through to the touch widgets, as does
        // pressing no key at all.
        final boolean pressed_bonus = (widgetid==-1) ? false : true;
        if(pressed_bonus==false) {
		widgetid = cWidgetManager.__wm_getPressedWidget();
		if(widgetid==-1) {
		widgetid = cWidgetManager.__wm_getReleasedWidget();
		}
		}
    		
    		if(widgetid!=-1)
    		{
    			// Converts the widget index to a bonus id, the button's mIndex minus 54, which is
    			// the form the price table stores.
    			widgetid=((cWidgetButton)cWidgetManager.wm_sWidgets[widgetid]).mIndex-54;
    			
                // Each player type owns 12 ints in T_PAYBONUS_DATA: four entries of three ints,
                // with the bonus id at offset 0 and the base price at offset 1.
                final int table = (cLevel.lev_sPlayerEnumID*4*3);                
                // --- buy bonus ---               
                int cash=T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
                boolean DobuyIngame=false,DobuyCash=false; int bonuscost=0;
                for(int i=0;i<4;i++)
                {
                  // Only the first entry whose id matches is used. An id not found in the table
                  // buys nothing, and the countdown keeps running.
                  if(cSave.T_PAYBONUS_DATA[table+(i*3)+0]==widgetid)
                  { 
                     bonuscost= cSave.T_PAYBONUS_DATA[table+(i*3)+1];
                     // The price is the base times the factor. For example, base 5 with factor 3
                     // costs 15, and after a purchase the next one costs 20.
                     bonuscost*=hud_BonusPriceFactor;                    
                     if(bonuscost<=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_Coins) { DobuyIngame=true; }
                     if(bonuscost<=cash) { DobuyCash = true; }
                    
                     // Either currency is enough. Mini-mission check 7 is recorded for every
                     // successful purchase.
                     if(DobuyIngame==true || DobuyCash==true)
                     {   
                         cLevel.lev_CheckMiniMissionProgress(7); // buy Bonus
                     // Run coins take priority over saved cash even when both are enough. The
                     // quest progress update happens only on the coin path.
                     if(DobuyIngame==true)
                     {
                         cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].MakeLooseCoins(bonuscost);
                         cMenu.men_UpdateQuestProgress(14, bonuscost,
                                    cObjectManager.obm_sResSprites[(cLevel.lev_sPlayerIndex)].Tspr_mEnumID);
                     } else { cMenu.men_Spend_AC_Money(bonuscost, 2); }
                     // Prices rise after each purchase, up to a factor of 8, except in game mode
                     // 3, where they stay fixed.
                     if(cLevel.lev_sGameMode!=3) {
                     if(hud_BonusPriceFactor<8) { hud_BonusPriceFactor++; }
                     }
                     cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].GetBonusEffect(widgetid);
                     // Zeroing the timer makes the check below switch the ring to CLOSE in this
                     // same call.
                     hud_sTimer=0;
                     } // spend effect
                    break;
                  }
                }
               // ----------------
               
    		}
    		
    		if(hud_sTimer<=0) { hud_sWindowStatus=hud_WINDOW_CLOSE; }
    	}
    }
    /**
     * Fills a bar whose length is _value/_maxValue of _width, and returns that length; for
     * example, 50 of 200 over 100 pixels fills 25. _maxValue must be non-zero, and values outside
     * 0.._maxValue are not clamped.
     */
    static int hud_DisplayBar(P_CGraphics _g,int _value,int _maxValue,int _x,int _y,int _width,int _height,int _color)
    {
        final int w=(_value*_width)/_maxValue;       
        P_CGraphics.dvaSetColor(_g, _color);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X+_x,T_CMisc.Tmis_SCENE_POS_Y+_y, w,_height);
        return w;
    }
    
   /**
    * Animates and draws the bonus ring; it is called at the end of every hud_onPaint. Buttons sit
    * on a circle around the ship whose radius is hud_sWindowTimer, and each shows its price. A
    * button is white when either currency covers its price and grey otherwise. Hit rectangles are
    * passed only while ACTIVE, so buttons on an opening or closing ring cannot be pressed.
    */
   static void hud_DisplayBonusBuyable(P_CGraphics _g)
    {
        int i,x,y,angle,widid,id,bonusprice;
        final int radian = 96;
        final int offsetangle=192;
        
        // Nothing is drawn when the player has no bonus slots or the ring is off.
        if(cLevel.lev_sPlayerBonusMax==0 || hud_sWindowStatus==hud_WINDOW_OFF) { return;  }
        
        // Opening takes six frames (16 per frame up to 96) and refills the countdown to 120 on
        // each of them, until the ring becomes ACTIVE.
        if(hud_sWindowStatus==hud_WINDOW_INIT)
        {
            hud_sTimer=120;
            hud_sWindowTimer+=16;
            if(hud_sWindowTimer>=radian) { hud_sWindowTimer=radian; hud_sWindowStatus=hud_WINDOW_ACTIVE; }
        } else if(hud_sWindowStatus==hud_WINDOW_CLOSE)
        {
            // Closing shrinks the radius by 16 per frame down to 0, then hides the ring.
            hud_sWindowTimer-=16;
            if(hud_sWindowTimer<=0) { hud_sWindowTimer=0; hud_sWindowStatus=hud_WINDOW_OFF; }
        }
        
        final int bonusnbmax=cLevel.lev_sPlayerBonusMax;
        // Buttons are spread evenly over a turn of 256 angle units, starting from 192. For
        // example, four bonuses give angles 192, 0, 64 and 128, because 256 wraps to 0 at the
        // start of the next pass.
        int angledist=256/bonusnbmax;
        
            angle= offsetangle;
            bonusprice=0;
            for(i=0;i<bonusnbmax;i++) {
            angle = T_CMisc.Tmis_Mod_Fx8Angle(angle);
            // Position is the ship's displayed position plus the radius projected along the angle
            // with dvaMulCos and dvaMulSin.
            x = (cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_DisplayedPosX+P_CMath.dvaMulCos(hud_sWindowTimer,angle));
            y = (cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_DisplayedPosY+P_CMath.dvaMulSin(hud_sWindowTimer,angle));
            
            
            //--- get price to pay ---
            widid=((cWidgetButton)cWidgetManager.wm_sWidgets[hud_sOptionBonus[i]]).mIndex-54;
            
            // Same price lookup as the purchase code, so the label matches what a press would
            // charge.
            final int table = (cLevel.lev_sPlayerEnumID*4*3);
            for(int i2=0;i2<4;i2++)
            { 
              id=cSave.T_PAYBONUS_DATA[table+(i2*3)+0];
              if(id==widid) { 
                  bonusprice= cSave.T_PAYBONUS_DATA[table+(i2*3)+1];
                  bonusprice*=hud_BonusPriceFactor;
                  break;
              }
            }
            
            
            // Affordability follows the same rule as buying: run coins, or the saved value at
            // index 91.
            if(bonusprice<=cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_Coins || bonusprice<=T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91))
            {
                ((cWidgetButton)cWidgetManager.wm_sWidgets[hud_sOptionBonus[i]]).mColor= 0xffffffff;
            } else {
                ((cWidgetButton)cWidgetManager.wm_sWidgets[hud_sOptionBonus[i]]).mColor= 0xff808080;
            }
            
            ((cWidgetButton)cWidgetManager.wm_sWidgets[hud_sOptionBonus[i]]).putButton(_g, 
                    0, x, y, 0, 0,
                    hud_sWindowStatus==hud_WINDOW_ACTIVE ? cWidgetManager.wm_sWidgetRects : null);
            
            
                    // The coin icon sits 12 pixels left of and 28 pixels below the button
                    // position; the price number is drawn at the position itself.
                    T_CMisc.Tmis_DrawSprites(_g,T_CMisc.Tmis_SCENE_POS_X+x-12,T_CMisc.Tmis_SCENE_POS_Y+y+28,
                               27, 
                               15,-1, true, 0, (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));
                   
            
            
            T_CFontBitmap.Tfon_DisplayNumber(_g, bonusprice, x,y,0,false,-1,6);
            angle+=angledist;
            }        
    }
    
    /**
     * Shows the mini-mission reward near the bottom of the scene, when one is set: its icon and
     * its count.
     */
    static void hud_displayMissionInfo(P_CGraphics _g)
    {
    	 T_CFontBitmap.Tfon_SetTextEx(429);
    	 int x=268;
    	 int y=T_CMisc.Tmis_SCENE_HEIGHT-114;
    	 
    	 // x ends at 522, and the icon is drawn 32 pixels further right, at 554.
    	 x+=254;
    	 
         // -1 means no reward. T_BONUS_DATA holds five ints per bonus, with the icon animation at
         // offset 1.
         if(cLevel.lev_sMiniMissionBonus != -1)
    	 {
            T_CMisc.Tmis_DrawSprites(_g,T_CMisc.Tmis_SCENE_POS_X+522+32 ,T_CMisc.Tmis_SCENE_POS_Y+y,
            					cLevel.T_BONUS_DATA[(cLevel.lev_sMiniMissionBonus*5)+1], 0,
            					-1, true, 0, (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1])));
            T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sMiniMissionBonusNB, x,y,0,false,-1,3);              	
    	 }
    }

   /**
    * Draws the mini-mission panel on the left at mid-height: a yellow progress bar in the
    * rectangle stored by hud_init, the mission icon, a progress/objective count and the mission
    * timer.
    */
   static void hud_displayMissionIcon(P_CGraphics _g)
    {
    	int w;
    	int x=0;
    	int y=T_CMisc.Tmis_SCENE_HEIGHT/2;
    	int progress = cLevel.lev_sMiniMissionProgressReal;

    	// Progress is stored scaled by 64, so the objective is scaled the same way for the bar.
    	// For example, objective 10 with progress 320 fills half the bar.
    	int objective=cLevel.lev_sMiniMissionObjective*64;
    	
    	// --- bar max
    	P_CGraphics.dvaSetColor(_g, 0xff000000);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X+x+hud_sMissionX,T_CMisc.Tmis_SCENE_POS_Y+y+hud_sMissionY, hud_sMissionW,hud_sMissionH);
        // --- bar progression
        hud_DisplayBar(_g, progress,objective,
                              x+hud_sMissionX,y+hud_sMissionY, hud_sMissionW,hud_sMissionH, 0xffffff00);
    	
    	// The icon frame is 7 plus the mini-mission number.
    	hud_sAnim.Tani_SetFramePos(cLevel.lev_sMiniMission+7);
        hud_sAnim.Tani_Display(_g, x, y);

    	// --- show progression  ---
        int dz=(cLevel.lev_sMiniMissionProgressReal/64);
    	// Counts are shown in whole units (progress/64). Missions 2 and 3 are further divided by
    	// 40 for display, and the objective gets the same division below.
    	if(cLevel.lev_sMiniMission==2
    	 ||cLevel.lev_sMiniMission==3) {
    		dz/=40; 
         }
    	 w=T_CFontBitmap.Tfon_DisplayNumber(null, dz,0,0, 0,false,-1,2);
    	 T_CFontBitmap.Tfon_DisplayNumber(_g, dz,72-w-8,y-32, 0,false,-1,2);
    	 // --- seperator ---
    	 T_CFontBitmap.Tfon_DrawChar(_g, '/',64,y-25, 2, -1, true);
    	 dz=cLevel.lev_sMiniMissionObjective;
    	 if(cLevel.lev_sMiniMission==2
    	  ||cLevel.lev_sMiniMission==3) {
    		 dz/=40;
    	 }
    	 T_CFontBitmap.Tfon_DisplayNumber(_g, dz,72,y-32, 0,false,-1,2);
    	 
    	 T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, 23,x,y,
                 0,0,0,
                 1,
                 0, 2);               
    	 
    	 // Mini-mission timer divided by 40, drawn at x 160, 64 pixels above mid-height.
    	 T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sMiniMissionTimer/40,160,y-64, 0, false, -1, 3);    	 
    	 
    }

   /**
    * Shows the accident text: heading text 30 and, 24 pixels below it, the line chosen by
    * lev_sAccident (text 31 plus that value).
    */
   static void hud_displayPanikInfo(P_CGraphics _g)
   {
	   T_CFontBitmap.Tfon_SetTextEx(429);

	   int x=268;
	   int y=T_CMisc.Tmis_SCENE_HEIGHT-124;

	   T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, 30,x,y,0,0,0,1,0,2);

	   x=268;
	   y+=24;
	   
	   T_CFontBitmap.Tfon_DrawTextEx2(_g,429,cLevel.lev_sAccident+31,
			   x,y,0,0,0,1,0,5);
   }
   
    /**
     * Draws the end-of-run summary. It dims the scene, draws a banded strip and a title, then up
     * to three columns (coins, time, distance); the column matching lev_sResultStep bobs, and the
     * credits subtotal appears below. From step 3 on, mode 1 adds a rating text and, for result
     * type 3, animated medals. At steps 4 and 5, lev_sResult2Add is zeroed when the matching medal
     * was not earned, so this paint also changes level state.
     */
    static void hud_displayResult(P_CGraphics _g)
    {
    	int w;
    	T_CFontBitmap.Tfon_SetTextEx(429);

    	final int y2=(T_CMisc.Tmis_SCENE_HEIGHT>>1);
    	int y=y2;    	
        final int x=T_CMisc.Tmis_SCENE_WIDTH>>1;
        
        // Full-scene dim, then a 66-pixel white band with a 64-pixel black band inside it, leaving
        // a one-pixel white outline 80 pixels above mid-height.
        P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X,T_CMisc.Tmis_SCENE_POS_Y,T_CMisc.Tmis_SCENE_WIDTH,T_CMisc.Tmis_SCENE_HEIGHT,0xff000000, 172);           
        P_CGraphics.dvaSetColor(_g, 0xffffffff);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X-1,T_CMisc.Tmis_SCENE_POS_Y+y-32-48-1, T_CMisc.Tmis_SCENE_WIDTH+2,66);
        P_CGraphics.dvaSetColor(_g, 0xff000000);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X,T_CMisc.Tmis_SCENE_POS_Y+y-32-48, T_CMisc.Tmis_SCENE_WIDTH,64);

        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 48,x,100,0,0,0,1,0,4);        
      
        
        
        int x2=x,y3;
        y=y2-48; y3=y;
        // Column layout, with C the scene centre. Outside mode 3, result type 3 puts coins at
        // C-200, time at C and distance at C+200; other types put coins at C-100 and distance at
        // C+100. Mode 3 skips coins, leaving time at C and distance at C+200 for type 3, or
        // distance alone at C.
        if(cLevel.lev_sGameMode!=3)
        {       
        if(cLevel.lev_sResultType==3) { x2-=200; } else { x2-=100; }        
        // Step 0 bobs the coins column, step 1 the distance column and step 2 the time column.
        if(cLevel.lev_sResultStep==0) {
        	y3+=(P_CMath.dvaMulCos(3L, (T_CMisc.Tmis_sClock*8)));
        }
        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x2,T_CMisc.Tmis_SCENE_POS_Y+y3-40,
                27,2,-1, true, 0,
                (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));            
        w=T_CFontBitmap.Tfon_DisplayNumber(null, cLevel.lev_sResultCoins,0,0,0,false,-1,3);
        T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sResultCoins, x2-w,y, 0,false,-1,3);
        
        // In mode 1, coins are shown over the level's total coins.
        if(cLevel.lev_sGameMode==1)
        {
            T_CFontBitmap.Tfon_DrawChar(_g, '/',x2,y+16,3,-1,true);
            w=T_CFontBitmap.Tfon_DisplayNumber(null, cLevel.lev_sCoinsInLevel, 0,0,0,false,-1,6);
            T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sCoinsInLevel, x2+12,y+26,0,false,-1,6);
            
        }
        } else { x2-=200; }
        
        if(cLevel.lev_sResultType==3)
        {
        x2+=200;
        y=y2-48;   y3=y;      
        if(cLevel.lev_sResultStep==2) {
        	y3+=(P_CMath.dvaMulCos(3L, (T_CMisc.Tmis_sClock*8)));
        }
        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x2,T_CMisc.Tmis_SCENE_POS_Y+y3-40,
                         27,17,-1,true,0,
                    (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));            
        w=T_CFontBitmap.Tfon_DisplayNumber(null, (cLevel.lev_sResultTime/40),0,0,0,false,-1,3);
        T_CFontBitmap.Tfon_DisplayNumber(_g, (cLevel.lev_sResultTime/40), x2-w,y, 0,false,-1,3);
        {
            T_CFontBitmap.Tfon_DrawChar(_g, '/',x2,y+16, 3,-1,true);
            // Time is always shown over a fixed 30, and the cup score targets appear near the
            // bottom.
            w=T_CFontBitmap.Tfon_DisplayNumber(null, 30, 0,0, 0,false,-1,6);
            T_CFontBitmap.Tfon_DisplayNumber(_g, 30, x2+12,y+26, 0,false,-1,6);
        }
        
        hud_Display_CupScore(_g, T_CMisc.Tmis_SCENE_WIDTH>>1, T_CMisc.Tmis_SCENE_HEIGHT-100);
        }
        
        x2+=200;
        y=y2-48;   y3=y;      
        if(cLevel.lev_sResultStep==1) {
        	y3+=(P_CMath.dvaMulCos(3L, (T_CMisc.Tmis_sClock*8)));
        }       
        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429,20, x2,y3-40,
                0,0,0,1,0,0);
        w=T_CFontBitmap.Tfon_DisplayNumber(null, cLevel.lev_sResultDistance, 0,0,0,false,-1,3);
        T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sResultDistance, x2-w,y, 0,false,-1,3);
        if(cLevel.lev_sGameMode==1)
        {
        T_CFontBitmap.Tfon_DrawChar(_g, '/',x2,y+16, 3,-1,true);
        T_CFontBitmap.Tfon_DisplayNumber(null, cLevel.lev_sGameMissionDistance, 0,0, 0,false,-1,6);
        T_CFontBitmap.Tfon_DisplayNumber(_g, cLevel.lev_sGameMissionDistance, x2+12,y+26, 0,false,-1,6);
        }

        // --- special results info ----- 
        
        
        if(cLevel.lev_sResult2Add>0 && cLevel.lev_sResultStep<3)
        {
        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 49+cLevel.lev_sResultStep,
        						x,y2,0,
        						0,0,1,0,6);                       
        }
        // sub total
        w=T_CFontBitmap.Tfon_DisplayNumber(null, (cLevel.lev_sResultCreditToGain*1), 0,0, 0,false,-1,1)>>1;
        // Credits to gain are centred on the scene middle, with the coin icon 180 pixels to its
        // right.
        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+200-20,T_CMisc.Tmis_SCENE_POS_Y+y2+64,
                        27,2,-1, true, 0,
                        (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])));
        T_CFontBitmap.Tfon_DisplayNumber(_g, (cLevel.lev_sResultCreditToGain*1), x-w,y2+64, 0,false,-1,1);
        
        if(cLevel.lev_sResultStep>=3)
        {
        // Inside this block the step test always holds, so only game mode 1 selects the rating
        // display.
        if(cLevel.lev_sGameMode==1 &&
        		   (cLevel.lev_sResultTimer==0 || cLevel.lev_sResultStep>=3))
        {

                    if(cLevel.lev_sResultType==3)
                    {
                                                                // --- medals --- 
                                                                cObjectManager.obm_sResParams[0]=-16777216;
                                                                // -16777216 equals 0xff000000, the value this file
                                                                // uses for opaque black. These parameters go with
                                                                // the first draw of each pair (the shadow), while
                                                                // the second draw passes null.
                                                                cObjectManager.obm_sResParams[1]=-16777216;
                                                                cObjectManager.obm_sResParams[2]=-16777216;
                                                                cObjectManager.obm_sResParams[3]=-16777216;
                                                                
                                                                int value2move=0;                                                                
                                                                // During step 3, the rating text wobbles
                                                                // horizontally by up to lev_sResult2Add, and the
                                                                // result sprite grows by 512 scale units per unit of
                                                                // it; for example, 4 gives 32768+2048.
                                                                if(cLevel.lev_sResultStep==3) { value2move=cLevel.lev_sResult2Add; }
                                                                x2 = x+(P_CMath.dvaMulCos(value2move, (T_CMisc.Tmis_sClock*8))); 
                                                                T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429,25,
                                                                		x2,140,0,0,0,1,
                                                                		0,3);
                                                                
                                                                // shadow
                                                                w=T_CFontBitmap.__Tfon_getStringWidth(4, 48);
                                                                
                                                                // The shadow is drawn at normal size and the live
                                                                // copy at the value2move scale, both at the same
                                                                // spot, offset right of centre by the width of text
                                                                // 48 in font 4.
                                                                hud_sZoomMatrix[0]=32768;
                                                                hud_sZoomMatrix[1]=32768;
                                                                T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+w,T_CMisc.Tmis_SCENE_POS_Y+150,
                                                                                0,cLevel.lev_sResult,-1, true, 0,
                                                                                (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                                                                                cObjectManager.obm_sResParams,0,null,0,hud_sZoomMatrix,0);
                                                                
                                                                hud_sZoomMatrix[0]=32768+(value2move*512);
                                                                hud_sZoomMatrix[1]=32768+(value2move*512);
                                                                T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+w,T_CMisc.Tmis_SCENE_POS_Y+150,
                    												0, cLevel.lev_sResult,-1,
                    												true,0,
                    												(byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                                                                    null,0,null, 0,
                                                                    hud_sZoomMatrix,0);

                                                                // Medals are laid out 64 pixels apart to the right
                                                                // of the result sprite. Each always shows its
                                                                // shadow, and its bright copy only once earned.
                                                                w+=64;
                                                                //--- medal 1
                                                                hud_sZoomMatrix[0]=32768; // normal 32768
                                                                hud_sZoomMatrix[1]=32768;
                                                                T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+w,T_CMisc.Tmis_SCENE_POS_Y+150,
                                                                            0, 3,-1, true, 0,
                                                                            (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                                                                            cObjectManager.obm_sResParams,0,null, 0,
                                                                            hud_sZoomMatrix,0);                                                                
                                                                
                                                                // Medal 1 requires every medal in the level to be
                                                                // collected. At step 4 it shows text 72 while
                                                                // lev_sResult2Add is positive and scales with that
                                                                // value; if the medal was not earned, step 4 zeroes
                                                                // lev_sResult2Add instead.
                                                                if(cLevel.lev_sResultStep>=4 && cLevel.lev_sMedalsCollected>=cLevel.lev_sMedalsInLevel)
                                                                {
                                                                    // --- description
                                                                    if(cLevel.lev_sResultStep==4)
                                                                    {
                                                                        y=200;
                                                                        if(cLevel.lev_sResult2Add>0)
                                                                        {
                                                                        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 72,
                                                                        					x,y,
                                                                        					0,0,0,1,0,6);
                                                                        }
                                                                        value2move=cLevel.lev_sResult2Add;
                                                                    }
                                                                    hud_sZoomMatrix[0]=32768+(value2move*512); // normal 32768
                                                                    hud_sZoomMatrix[1]=32768+(value2move*512);
                                                                    T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+w,T_CMisc.Tmis_SCENE_POS_Y+150,
                                                                                                0, 3,-1, true, 0,
                                                                                                (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                                                                                                null,0,null, 0,
                                                                                                hud_sZoomMatrix,0);
                                                                } else if(cLevel.lev_sResultStep==4) { cLevel.lev_sResult2Add=0; }
                                                                //-- end medal 1
                                                                
                                                                w+=64;
                                                                //--- medal 2
                                                                hud_sZoomMatrix[0]=32768; // normal 32768
                                                                hud_sZoomMatrix[1]=32768;
                                                                T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+w,T_CMisc.Tmis_SCENE_POS_Y+150,
                                                                                    0, 4,-1, true, 0,
                                                                                    (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                                                                                    cObjectManager.obm_sResParams,0,null, 0,
                                                                                    hud_sZoomMatrix,0);
                                                                // Medal 2 requires finishing without touching a
                                                                // cloud (lev_sNoCloudTouch), with the same behaviour
                                                                // at step 5 and text 71.
                                                                if(cLevel.lev_sResultStep>=5 && cLevel.lev_sNoCloudTouch==true)
                                                                {
                                                                    // --- description
                                                                    if(cLevel.lev_sResultStep==5)
                                                                    {
                                                                        y=200;
                                                                        if(cLevel.lev_sResult2Add>0)
                                                                        {
                                                                        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 53+1+17,x,
                                                                        							y,0,0,0,1,0,6);
                                                                        }
                                                                        value2move=cLevel.lev_sResult2Add;
                                                                    }
                                                                    hud_sZoomMatrix[0]=32768+(value2move*512); // normal 32768
                                                                    hud_sZoomMatrix[1]=32768+(value2move*512);
                                                                    T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x+w,T_CMisc.Tmis_SCENE_POS_Y+150,
            												0, 4,-1, true, 0,
            												(byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
            												null,0,null, 0,
            												hud_sZoomMatrix,0);
                                                                } else if(cLevel.lev_sResultStep==5) { cLevel.lev_sResult2Add=0; }
                                                                //-- end medal 2
                    }
                    else
                    {
                    	// Other result types show text 24, with the same step-3 wobble.
                    	int value2move=0;
                    	if(cLevel.lev_sResultStep==3) { value2move=cLevel.lev_sResult2Add; }
                    	T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429, 24,
                    			x+(P_CMath.dvaMulCos(value2move, (T_CMisc.Tmis_sClock*8)))-w,
                    			140,0,0,0,1,0,3);                       
                    }

        }
        else                        
        {
        	switch(cLevel.lev_sResultType)
            {
        	default:
            	break;
            }
        }
        }
       
    }    

    /**
     * Draws the multiplayer standings: this player's rank title, then one column per rank, 80
     * pixels apart, with player number, data field 0 and a cup. Data field 17 is shown only when
     * lev_sPlayerTable[13] is 3, which also dims the scene.
     */
    static void hud_displayMultiResult(P_CGraphics _g)
    {
        int w,x,y,i,i2;
        T_CFontBitmap.Tfon_SetTextEx(429);

        final int y2_=(T_CMisc.Tmis_SCENE_HEIGHT>>1);
        y=y2_;    x=T_CMisc.Tmis_SCENE_WIDTH>>1;
        
        
        
        if(cLevel.lev_sPlayerTable[13]==3)
        {
            P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X,T_CMisc.Tmis_SCENE_POS_Y,T_CMisc.Tmis_SCENE_WIDTH,T_CMisc.Tmis_SCENE_HEIGHT,0xff000000, 172);
        }
        
        P_CGraphics.dvaSetColor(_g, 0xffffffff);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X-1,T_CMisc.Tmis_SCENE_POS_Y+y-32-48-1, T_CMisc.Tmis_SCENE_WIDTH+2,66);
        P_CGraphics.dvaSetColor(_g, 0xff000000);
        P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X,T_CMisc.Tmis_SCENE_POS_Y+y-32-48, T_CMisc.Tmis_SCENE_WIDTH,64);
        

        // --- display players ---
                
        // --- you player
        int value2move=0;
        // Title text 87 plus this player's rank (data field 16); it wobbles by lev_sResult2Add
        // during step 3.
        if(cLevel.lev_sResultStep==3) { value2move=cLevel.lev_sResult2Add; }
        int x2=x+(P_CMath.dvaMulCos(value2move, (T_CMisc.Tmis_sClock*8)));
        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429,87+(cMenu.men_GetMultiPlayerData(cLevel.lev_sPlayerIndex, 16)),
        										    x2,140,0,0,0,1,0,3);
        
        
        // Column i shows the player slot whose field 16 equals i, searched among four slots.
        for(i=0;i<cLevel.lev_sPlayerNb;i++)
        {
        for(i2=0;i2<4;i2++)
        {
        if(i==cMenu.men_GetMultiPlayerData(i2, 16)) 
        {            
        	T_CFontBitmap.Tfon_DrawTextCenterEx2(_g,429,84,
											        	x2,y-20,0,0,0,1,0,6);
        	// --- draw ---
            T_CFontBitmap.Tfon_DisplayNumber(_g, i2, x2,y-20,0,false,-1,6);
            T_CFontBitmap.Tfon_DisplayNumber(_g, cMenu.men_GetMultiPlayerData(i2, 0), x2,y,0,false,-1,6);
			// --- display trophy ---
			hud_Display_Cup(_g, cMenu.men_GetMultiPlayerData(i2, 16),
									x2,y+40);
			if(cLevel.lev_sPlayerTable[13]==3)
			{
			w=T_CFontBitmap.Tfon_DisplayNumber(null, cMenu.men_GetMultiPlayerData(i2, 17), 0,0, 0,false,-1,1)>>1;
	        T_CFontBitmap.Tfon_DisplayNumber(_g, cMenu.men_GetMultiPlayerData(i2, 17),x2-w,y+120, 0,false,-1,1);
			}
			break;
        }
        }

        // If no slot has rank i, this loop stops, and the next loop draws the remaining columns.
        if(i2==4) { break; }
        x2+=80;
        }
        
        // The remaining columns each draw a slot whose field 16 is 3, without a cup and with field
        // 0 placed lower, at y+40.
        for(;i<cLevel.lev_sPlayerNb;i++)
        {
        for(i2=0;i2<4;i2++)
        {
        if(3==cMenu.men_GetMultiPlayerData(i2, 16))
        {
        	T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429,84,
											        	x2,y-20,0,0,0,1,0,6);
        	// --- draw ---
            T_CFontBitmap.Tfon_DisplayNumber(_g, i2, x2,y-20,0,false,-1,6);
            T_CFontBitmap.Tfon_DisplayNumber(_g, cMenu.men_GetMultiPlayerData(i2, 0), x2,y+40,0,false,-1,6);

			if(cLevel.lev_sPlayerTable[13]==3)
			{
			w=T_CFontBitmap.Tfon_DisplayNumber(null, cMenu.men_GetMultiPlayerData(i2, 17), 0,0, 0,false,-1,1)>>1;
	        T_CFontBitmap.Tfon_DisplayNumber(_g, cMenu.men_GetMultiPlayerData(i2, 17),x2-w,y+120, 0,false,-1,1);
			}
			break;
        }
        }

        x2+=80;
        }
                        
                
         T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 429,48,
        		 								x,100,0,0,0,
        		 								1,0,4);        
    }
        
   /**
    * Shows two score targets for the mission on a translucent 220-pixel strip starting 110 pixels
    * left of _x. Cup sprites from frames 0 and 1 are drawn at 27852/32768 (about 85%) scale, 100
    * pixels apart, each with its score.
    */
   static void hud_Display_CupScore(P_CGraphics _g,int _x,int _y)
   {
        // --- bg ---
        P_CGraphics.dvaFillRectAlpha(_g, T_CMisc.Tmis_SCENE_POS_X+_x-110,T_CMisc.Tmis_SCENE_POS_Y+_y-2 ,11*20,28,0xff000000, 172);
        // -----
        
	   	int x=_x-50;
	   	int y=_y+10;
	   	
        int i;     
        
        hud_sZoomMatrix[0]=27852;
        hud_sZoomMatrix[1]=27852;        
        
        // 0 anim gold, 1 anim = silver score
        int result=cLevel.lev_GetScore2ReachInMission();
        
        for(i=0;i<2;i++)
        {        
                // The second target is 172/256 of the first; for example, 1000 becomes 671.
                if(i!=0) { result=(result*172)>>8; }
                T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+x,T_CMisc.Tmis_SCENE_POS_Y+y,
                		0,
                		i,-1,true,0, (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                		null,0,null,0,
                		hud_sZoomMatrix,0);
                
                T_CFontBitmap.Tfon_DisplayNumber(_g, result,x+12,y-16, 0, false, -1,3);
                x+=100;
        }
   }

    /**
     * Draws a cup for _type below 3 once the result has reached step 3: a shadow pass with the
     * shared dark parameters, then the normal sprite, both at normal size at the same position. A
     * _type of 3 or more draws nothing.
     */
    static void hud_Display_Cup(P_CGraphics _g,int _type,int _x,int _y)
    {
        if(
         cLevel.lev_sResultStep>=3
         && cLevel.lev_sResultStep>=3
         ) {
        
        cObjectManager.obm_sResParams[0]=-16777216;
        cObjectManager.obm_sResParams[1]=-16777216;
        cObjectManager.obm_sResParams[2]=-16777216;
        cObjectManager.obm_sResParams[3]=-16777216;
        
        
        if(_type<3)
        {
           hud_sZoomMatrix[0]=32768;
           hud_sZoomMatrix[1]=32768;           
           T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+_x,T_CMisc.Tmis_SCENE_POS_Y+_y,
                            0,_type,
                            -1,
                            true,
                            0,
                            (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                            cObjectManager.obm_sResParams,0,null,0,
                            hud_sZoomMatrix,0);

           hud_sZoomMatrix[0]=32768;
           hud_sZoomMatrix[1]=32768;           
           T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+_x,T_CMisc.Tmis_SCENE_POS_Y+_y,
                       0,
                       _type,-1,
                       true,0,
                       (byte[])(T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[3])),
                       null,0,null,0,
                       hud_sZoomMatrix,0);
          
        } 
        
        }
    }
    
}
