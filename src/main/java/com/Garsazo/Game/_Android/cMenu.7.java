package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.cWidgetTextPanel;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

// Menu logic for the hangar and leaderboard screens: scrolling, plane selection,
// display and the status of the option buttons.
public class cMenu implements iMenu, iPopUpManager
{
    //--------------------------------------------------------------------
    //--------------------------------------------------------------------
    //--------------------------------------------------------------------
    //              HANGAR MENU
    //--------------------------------------------------------------------
    //--------------------------------------------------------------------
    //--------------------------------------------------------------------

    public static int men_sCustoStatus;
    public static int men_sScrollOffsetX;
    public static int men_sCurrentScrollOffsetX;

    public static int men_sCustomWidgetIndexStart;
    public static int men_sCustomWidgetIndexMax;

    static int men_sMenSelected;

    /**
     * Runs once per update of the hangar screen. It clamps and retargets the scroll, refreshes
     * every scene widget from the selected plane's options and prices, then either snaps the
     * scroll to the plane or picks the plane from the scroll.
     */
    public static void men_Update_Hangar(int _clickedWidget, boolean _update, boolean _reset)
    {
        boolean goodScreen=(men_sCustoStatus==0?true:false);
        final int max=cSave.T_FEATURES[1];
        final int min=cSave.T_FEATURES[3];

        // Keeps the target between the last plane, at -(count-1)*300, and the first, at 0. Planes
        // are 300 px apart.
        if (men_sScrollOffsetX>=0)
            men_sScrollOffsetX=0;
        else
        {
            if (men_sScrollOffsetX<=-(cSave.sav_sSlot[10]-1)*300)
            {
                men_sScrollOffsetX=-(cSave.sav_sSlot[10]-1)*300;
            }
        }

        if (_clickedWidget!=-1 && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv>=min && cWidgetManager.wm_sWidgets[_clickedWidget].mBhv<max+min)
        {
            // Scroll to the clicked plane
            if (men_sScrollOffsetX==men_sCurrentScrollOffsetX)
            {
                men_sScrollOffsetX=-(cWidgetManager.wm_sWidgets[_clickedWidget].mBhv-129)*300;
            }
            // Forces the selected plane to be recomputed from the new offset below.
            _update=true;
        }

        for (int i=T_CMenu.Tmen_sSceneWidgetIndexStart;i<T_CMenu.Tmen_sSceneWidgetIndexMax;i++)
        {
            switch (cWidgetManager.wm_sWidgets[i].mBhv)
            {
                case 1:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,8);
                    break;
                }
                case 2:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,16);
                    break;
                }
                case 3:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,1);
                    break;
                }
                case 5:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,2);
                    break;
                }
                case 9:
                {
                    if (goodScreen)
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }
                    break;
                }
                case 31:
                {
                    cWidgetTextPanel tp=(cWidgetTextPanel)cWidgetManager.wm_sWidgets[i];
                    tp.changeText(cLevel.lev_sPlayerEnumID+0,tp.getFont(),tp.getInterLine(),tp.getAlign(),tp.getLinesNb());
                    break;
                }
                case 33:
                {
                    cWidgetTextPanel tp=(cWidgetTextPanel)cWidgetManager.wm_sWidgets[i];
                    tp.changeText(cLevel.lev_sPlayerEnumID+0,tp.getFont(),tp.getInterLine(),tp.getAlign(),tp.getLinesNb());
                    break;
                }
                case 34:
                {
                    men_ManageOptionDisplayStatus(i,goodScreen,4);
                    break;
                }
                case 46:
                {
                    // Shown only while plane option 2 is unavailable.
                    if (!cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2))
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }
                    break;
                }
                case 72:
                {
                    // Shown only when both options 1 and 2 are available.
                    if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1)==true && cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2)==true)
                    {
                        ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor=-1;
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }
                    break;
                }
                case 81:
                case 82:
                {
                    boolean next;
                    int index;

                    if (cWidgetManager.wm_sWidgets[i].mBhv==81)
                    {
                        // Each plane has 10 entries in T_PLANE_DATA, and entry 7 is its price
                        // index. T_PRICE holds two prices per index: slot 0 for button 81 and slot
                        // 1 for button 82.
                        index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                        final int price=cSave.T_PRICE[(index*2)+0];
                        if (price>0 && cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2)==true)
                        {
                            next=true;
                        }
                        else
                        {
                            next=false;
                        }

                        if (next==true)
                        {
                            // Grey out the button when the player can't afford it
                            final int value=T_CMisc.__Tmis_GetInt(cSave.sav_sSlot,91);
                            // The balance is the int at offset 91 in the save slot.
                            if (price>value)
                                ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor=(int)0xFF808080;
                            else
                                ((cWidgetButton)cWidgetManager.wm_sWidgets[i]).mColor=-1;
                        }
                    }
                    else
                    {
                        index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                        next=(cSave.T_PRICE[(index*2)+1]>0 ? true:false);
                    }

                    // Price buttons sit lower when option 2 is not available: centre +148 instead
                    // of +64.
                    if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2))
                    {
                        cWidgetManager.wm_sWidgets[i].mY=(T_CMisc.Tmis_SCENE_HEIGHT>>1)+64;
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].mY=(T_CMisc.Tmis_SCENE_HEIGHT>>1)+148;
                    }

                    // Price buttons show only while option 1 is missing and their own price is
                    // positive. From here on, next means the partner price button will also be
                    // shown.
                    if ((!cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 1)) && (next==true))
                    {
                        next=false;
                        cWidgetManager.wm_sWidgets[i].enableDisplay(true);
                        if (cWidgetManager.wm_sWidgets[i].mBhv==82)
                        {
                            if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2)==true)
                            {
                                index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                                next=(cSave.T_PRICE[(index*2)+0]>0 ? true:false);
                            }
                        }
                        else
                        {
                            if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,2)==true)
                            {
                                index=cSave.T_PLANE_DATA[(cLevel.lev_sPlayerEnumID*10)+7];
                                next=(cSave.T_PRICE[(index*2)+1]>0 ? true:false);
                            }
                        }
                        // Center the button when the other price button is not shown
                        if (next==false)
                        {
                            cWidgetManager.wm_sWidgets[i].mX=T_CMisc.Tmis_SCENE_WIDTH>>1;
                        }
                        else
                        {
                            if (cWidgetManager.wm_sWidgets[i].mBhv==82)
                            {
                                cWidgetManager.wm_sWidgets[i].mX=(T_CMisc.Tmis_SCENE_WIDTH>>1)+150;
                            }
                            else
                            {
                                cWidgetManager.wm_sWidgets[i].mX=(T_CMisc.Tmis_SCENE_WIDTH>>1)-150;
                            }
                        }
                    }
                    else
                    {
                        cWidgetManager.wm_sWidgets[i].enableDisplay(false);
                    }

                    break;
                }
            }
        }

        if ((_update==false) && (_reset==false))
        {
            // Without update or reset, the offset snaps to the selected plane: plane 3 gives -900.
            men_sScrollOffsetX=-(cLevel.lev_sPlayerEnumID * 300);
        }
        else
        {
            // Rounds to the nearest plane: subtracting half a step before the truncating division
            // makes offset -449 give -599/300 = -1, so plane 1, and -450 give -600/300 = -2, so
            // plane 2.
            cLevel.lev_sPlayerEnumID = -(((men_sScrollOffsetX - 150) / 300));
            if (cLevel.lev_sPlayerEnumID < 0)
                cLevel.lev_sPlayerEnumID = 0;
            else
            {
                if (cLevel.lev_sPlayerEnumID >= cSave.sav_sSlot[10])
                    cLevel.lev_sPlayerEnumID = cSave.sav_sSlot[10] - 1;
            }
        }

        cWidgetManager.__wm_getPressedWidget();
    }

    /**
     * Shows an option button only when _customizeOff is true (customisation status 0). It is
     * active only if its flag bit is set in the save int at offset 66, plane option 1 is available
     * and the quest allows it.
     */
    public static void men_ManageOptionDisplayStatus(int _widindex, boolean _customizeOff, int _Flags)
    {
        boolean bof;
        boolean questfeaturesok=false;

        final int questfeatures=cSave.sav_GetQuestFeatures();
        // A quest feature of -1 allows every option; otherwise only the option whose flag equals
        // it exactly stays usable.
        if (questfeatures != -1)
        {
            if (questfeatures==_Flags)
                questfeaturesok=true;
        }
        else
            questfeaturesok=true;

        if (_customizeOff==true)
        {
            cWidgetManager.wm_sWidgets[_widindex].enableDisplay(true);
            bof=((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)&_Flags)==0?false:true)
                    && cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID,1);
            bof&=questfeaturesok;
            if (bof==true)
            {
                men_BtnMenuStatus(_widindex,true);
            }
            else
            {
                // Black (0xFF000000) marks an option whose bit is not set; grey marks one that is
                // set but blocked by the plane or the quest.
                if ((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)&_Flags)==0)
                    ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor=-16777216;
                else
                    ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor=0xFF808080;
                men_BtnMenuStatus(_widindex,false);
            }
        }
        else
        {
            cWidgetManager.wm_sWidgets[_widindex].enableDisplay(false);
        }
    }

    /**
     * Inactive buttons ignore touches and hide their text. Activating one restores both and resets
     * its colour to -1.
     */
    public static void men_BtnMenuStatus(int _widindex, boolean _activate)
    {
        if (_activate==false)
        {
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mTestTouch=false;
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mShowText=false;
        }
        else
        {
            // A black button is one whose bit was still clear, so the explosion fires once, when
            // it first becomes active. The colour is reset to -1 below, which stops it repeating,
            // so this check must come first.
            if (((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor==-16777216)
            {
                // Coordinates are shifted into 8-bit fixed point. The zone 10240 equals 40 << 8,
                // and it is placed 64 px above the button.
                cParticule.pcl_GenerateExplosionOnZone(((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mX<<8,(((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mY-64)<<8,10240,10240,16,48);
            }

            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mTestTouch=true;
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mShowText=true;
            ((cWidgetButton)cWidgetManager.wm_sWidgets[_widindex]).mColor=-1;
        }
    }

    /**
     * Draws the planes as a horizontal strip, 300 px apart and centred on
     * men_sCurrentScrollOffsetX. It draws only those whose centre lies strictly inside the scene.
     */
    public static void men_Display_Hangar(P_CGraphics _g)
    {
        int po1=0;
        int po2=po1;
        int pox=(T_CMisc.Tmis_SCENE_WIDTH>>1)+men_sCurrentScrollOffsetX;
        int x1 = T_CMisc.Tmis_SCENE_WIDTH>>1;
        int y1 = (T_CMisc.Tmis_SCENE_HEIGHT>>1)-50;

        P_CGraphics.dvaFillRectColor(_g, x1-400, y1-48, 400, 96, 0, 0, 0xFF000000, 0xFF000000);
        P_CGraphics.dvaFillRectColor(_g, x1, y1-48, 400, 96, 0xFF000000, 0xFF000000, 0, 0);

        for (int j = 0; j <= 1; j++) {

            for (int i=men_sCustomWidgetIndexStart;i<men_sCustomWidgetIndexMax;i++)
            {
                // Widgets past the plane count are skipped and do not move pox.
                if (i<(men_sCustomWidgetIndexStart+cSave.sav_sSlot[10]))
                {
                    if (pox>0&&pox<T_CMisc.Tmis_SCENE_WIDTH)
                    {
                        final int wid=i-men_sCustomWidgetIndexStart;
                        if (j==0)
                        {
                            cWidgetButton wbtn;

                            wbtn=((cWidgetButton)cWidgetManager.wm_sWidgets[i]);

                            wbtn.mAnimate=false;
                            if (wid==cLevel.lev_sPlayerEnumID)
                            {
                                wbtn.mAnimate=true;
                            }
                            else
                            {
                                wbtn.mAnim.Tani_SetFramePos(0);
                            }

                            // Zoom shrinks with the distance from the screen center
                            wbtn.mZoomParam[0] = P_CMath.dvaAbs(P_CMath.dvaMulCos(131072L, ((((T_CMisc.Tmis_SCENE_WIDTH>>1)) - pox)/7)));
                            wbtn.mZoomParam[1] = wbtn.mZoomParam[0];

                            wbtn.mAnim.Tani_SetFrameZoom(wbtn.mZoomParam[0], wbtn.mZoomParam[1],false);

                            // Hit rectangles are passed only when pop_sPopupNb is 0.
                            wbtn.putButton(_g, 0, pox, y1, 0, 0, (cPopUpManager.pop_sPopupNb==0?cWidgetManager.wm_sWidgetRects:null));

                            // Colours set after putButton take effect on the next frame's draw.
                            if (cSave.sav_IsPlaneOptionAvailable(wid, 2))
                            {
                                wbtn.mColor=-1;
                            }
                            else
                                wbtn.mColor=0xFF808080;

                            if (cSave.sav_IsPlaneOptionAvailable(wid, 2)==false || cSave.sav_IsPlaneOptionAvailable(wid, 1)==false)
                            {
                                if (cSave.sav_IsPlaneOptionAvailable(wid, 4)==true)
                                {
                                    T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 430, 65, pox, y1-50-50, 0, 0, 0, 1,0,0);
                                }

                                if (cSave.sav_IsPlaneOptionAvailable(wid, 2)==false)
                                {
                                    if (cLevel.lev_sPlayerEnumID!=i-men_sCustomWidgetIndexStart)
                                    {
                                        wbtn.mColor=0xFF808080;
                                        T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X+pox, T_CMisc.Tmis_SCENE_POS_Y+y1, 1170, 0, -1, true, 0, (byte[])T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[14]));
                                    }
                                }
                            }
                        }
                    }
                    pox+=300;
                }
            }
            po2+=55;
        }
        x1 = T_CMisc.Tmis_SCENE_WIDTH>>1;
        y1 = (T_CMisc.Tmis_SCENE_HEIGHT>>1)+40+20;

        T_CFontBitmap.Tfon_DrawTextCenterEx2(_g, 435, cLevel.lev_sPlayerEnumID, T_CMisc.Tmis_SCENE_WIDTH>>1, 100, 0, 0, 0, 1, 0, 7);
    }

    /**
     * Builds one button per filled score slot. The player's current plane score is stored before
     * ordering so it takes part in the ranking.
     */
    public static void men_Init_LeaderBoard()
    {
        cWidgetButton wbtn;

        men_sMenSelected=0;
        men_sMenSelectableNb=0;

        men_sCurrentScrollOffsetX=men_sScrollOffsetX=-(men_sMenSelected*300);

        cSave.sav_SetPlayerScore(cSave.sav_GetPlaneInfiniteScore(cLevel.lev_sPlayerEnumID));
        cSave.sav_SetPlayerPlane(cLevel.lev_sPlayerEnumID);

        cSave.sav_OrderScore();

        for (int i=0;i<10;i++)
        {
            // Slots of type -1 are empty and get no button, so button positions can differ from
            // slot numbers.
            if (cSave.__sav_GetTypeOfIndex(i)!=-1)
            {
                final int type=cSave.__sav_GetPlaneOfIndex(i);
                wbtn=(cWidgetButton)cWidgetManager.wm_addButton(type+76,cObjectManager.obm_sResAnims);
                men_sMenSelectableNb++;
                wbtn.mBhv=-1;
                wbtn.mTestTouch=true;
                // Keeps the score slot number, since empty slots make it differ from the button
                // position.
                wbtn.mCustomParam=i;
            }
        }
    }

    static int men_sMenSelectableNb;

    /**
     * Clamps the leaderboard scroll to the created entries. With _update it picks the entry
     * nearest the offset; otherwise it snaps the offset to the selected entry.
     */
    public static void men_Update_LeaderBoard(int _clickedWidget, int _x, int _y, boolean _update, boolean _reset)
    {
        if (men_sScrollOffsetX>=0)
            men_sScrollOffsetX=0;
        else
        {
            if (men_sScrollOffsetX<-(men_sMenSelectableNb-1)*300)
                men_sScrollOffsetX=-(men_sMenSelectableNb-1)*300;
        }

        if (_update==true)
        {
            // Same nearest-entry rounding as the hangar: offset -150 gives -300/300 = -1, so entry
            // 1, while -149 gives entry 0.
            men_sMenSelected=-(((men_sScrollOffsetX-150)/300));
            if (men_sMenSelected<0)
                men_sMenSelected=0;
            else
            {
                if (men_sMenSelected>=men_sMenSelectableNb)
                    men_sMenSelected=men_sMenSelectableNb-1;
            }
        }
        else
            men_sScrollOffsetX=-(men_sMenSelected*300);
    }

    public static int getOptNoScoreScreen() {
        return men_sMenSelectableNb;
    }

    public static int getSelScoreScreen() {
        return men_sMenSelected;
    }
}
