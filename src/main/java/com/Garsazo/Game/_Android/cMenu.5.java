package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iPopUpManager;
import com.Garsazo.Game._Android.activity.cGMGActivity;
import com.Garsazo.Game._Android.manager.cFacebookManager;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Menu state and widget handlers. Every member is static, so these fields act as one shared state
 * for the running game.
 */
public class cMenu implements iMenu, iPopUpManager
{
   /**
    * Customisation step. The handlers here only ever move it from 0 to 1 or from 2 to 3.
    */
   public static int   men_sCustoStatus;
   public static boolean men_sIsHost;
   /**
    * Local copies of the mute state. They are re-read from G_CSfx after every switch, so they
    * match it.
    */
   public static boolean men_sMusicIsMute;
   public static boolean men_sNoiseIsMute;
   //
   // offer shop management
   static int men_sOfferNbWidget;
   static int men_sOfferFirstWidget;
   public static boolean updateMouseHangarUnlock = false;
   
   /**
    * Target scroll offset. The current offset is compared with it to tell whether a carousel has
    * settled.
    */
   public static int men_sScrollOffsetX;
   public static int men_sScrollOffsetY;
   public static int men_sCurrentScrollOffsetX;
   static int men_sCurrentScrollOffsetY;
   static int men_sNextLanguage;
   static int men_sNetworkMode;
   static int men_sPlayerId;   
   //
   // offer shop management
   static int men_sOfferFocusAnchor;
    //-------------------------------------------------------------------------
    public static void men_SwitchSoundStatus(boolean _isLevel,int _flags) 
    {
       // Toggles mute for the channels in _flags: bit 2 is music and bit 1 is noise, and both may
       // be set. The branch follows __Gsfx_IsMute for the whole mask, so with both bits set both
       // channels move the same way. cSave.sav_sSystemFlags mirrors the result: 0x20 for music and
       // 0x40 for noise, set while that sound is on.
       if ( G_CSfx.__Gsfx_IsMute(_flags))
       {
          G_CSfx.__Gsfx_SetMute(_flags,false);
          //
          // restore volume
          if ( (_flags & 2) != 0)
          {
             // Unmuting music restarts a track. Outside a level it is the menu track from
             // parameter 27; inside a level it is picked from the accident and game mode state.
             cSave.sav_sSystemFlags |= 0x20;
             if ( !_isLevel )
             {
                G_CSfx.__Gsfx_SetSfx(T_CMenu.Tmen_sMenuParameters[27], 10);
             }
             else
             {
                if ( cLevel.lev_sAccident != -1 )
                {
                   G_CSfx.__Gsfx_SetSfx(4, 74);
                }
                else
                {
                   if ( cLevel.lev_sGameMode == 0 )
                   {
                      G_CSfx.__Gsfx_SetSfx(2,10);
                   }
                   else
                   {
                      if ( cLevel.lev_sGameMode == 2 )
                      {
                         G_CSfx.__Gsfx_SetSfx(3,10);
                      }
                      else
                      {
                         G_CSfx.__Gsfx_SetSfx(1,10);
                      }
                   }
                }
             }
          }
          if ( (_flags & 1) != 0)
          {
             cSave.sav_sSystemFlags |= 0x40;
          }
       }
       else
       {
          if ( (_flags & 2) != 0)
          {
             cSave.sav_sSystemFlags &= ~0x20;
          }
          if ( (_flags & 1) != 0)
          {
             cSave.sav_sSystemFlags &= ~0x40;
          }
          //
          // mute sound
          G_CSfx.__Gsfx_SetMute(_flags, true);
       }
       //
       // update local copy
       if ( (_flags & 2) != 0)
       {
          // Read back from G_CSfx, so the copy holds the state actually applied.
          men_sMusicIsMute = G_CSfx.__Gsfx_IsMute(2);
       }
       if ( (_flags & 1) != 0)
       {
          men_sNoiseIsMute = G_CSfx.__Gsfx_IsMute(1);
       }
    }
    //-------------------------------------------------------------------------
    public static boolean men_ProcessLanguage()
    {
       // Applies the language chosen by the language buttons. Returns true only when it differs
       // from the saved one; otherwise nothing is reloaded.
       boolean anOk = false;
       if ( men_sNextLanguage != cSave.sav_sLanguage )
       {
          // Saved first, because the font call right after reads it from cSave.
          cSave.sav_sLanguage = men_sNextLanguage;
          T_CFontBitmap.__Tfon_SetLanguage(cSave.sav_sLanguage);
          //
          // reload text
          P_CMainClass.sMainClass.onInterruptEnd();
          P_CMainClass.sMainClass.onInterruptInit();
          //
          T_CFontBitmap.Tfon_FreeText();
          // Old text is freed before the new language's text is loaded.
          T_CFontBitmap.Tfon_LoadText();
          anOk = true;
       }
       return(anOk);
    }
    //-------------------------------------------------------------------------
    public static void men_ProcessQuitApp(int _widget)
    {
       // Widget 7 confirms quitting. On screen 16 it sets level status 16; on screen 2 it sets bit
       // 2 of parameter 53 and moves to the screen held in parameter 0. Other screens ignore it.
       if ( _widget == 7)
       {
          if ( P_CMainClass.sCurrentScr == 16)
          {
             cLevel.setLev_sLevelStatus(16);
          }
          else
          {
             if (P_CMainClass.sCurrentScr == 2)
             {
                T_CMenu.Tmen_sMenuParameters[53] |= 2;
                P_CMainClass.sNextScr = T_CMenu.Tmen_sMenuParameters[0];
             }
          }
       }
    }
    //-------------------------------------------------------------------------
    public static void men_ProcessReset(int _widget)
    {
       // Only widget 7 resets the save; any other answer leaves it untouched.
       if ( _widget == 7)
       {
          cSave.sav_GameReset(false);
       }
    }
    
    //-------------------------------------------------------------------------
    public static boolean men_UserActionOnWidgets(int _widgetId)
    {
       // Handles a press on widget _widgetId by its behaviour mBhv. A negative behaviour only
       // clears MainApp.lastPressedWidgetBhv and returns false. Returns true only for the popup
       // behaviours 9, 29 and 144 and for the host or client step of behaviour 45; purchases
       // return false.
       int anAltParam;
       boolean resolved = false;
       if ( cWidgetManager.wm_sWidgets[_widgetId].mBhv < 0)
       {
         MainApp.lastPressedWidgetBhv = -1;
       }
      else
      {
         MainApp.lastPressedWidgetBhv = cWidgetManager.wm_sWidgets[_widgetId].mBhv;

       // The widget table holds 7 ints per behaviour, and the third is the extra parameter;
       // behaviour 5 reads index 37.
       anAltParam = T_CMenu.T_MENU_PLAYFIELD_WIDGET[7 * cWidgetManager.wm_sWidgets[_widgetId].mBhv + 2];
       //
       // remember widget pressed while a popup is open
       if ( cPopUpManager.pop_sPopupNb > 0)
       {
          cPopUpManager.pop_sPopupEventWidget = cWidgetManager.wm_sWidgets[_widgetId].mBhv;
       }

       // Both balances are read once, before any spending below.
       int anAeroCoins = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91);
       int aFlightCredits = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
       

       //
       // tutorial buttons
       if ( ( cWidgetManager.wm_sWidgets[_widgetId].mBhv >= cSave.T_FEATURES[12] )
             && ( cWidgetManager.wm_sWidgets[_widgetId].mBhv < (cSave.T_FEATURES[12] + cSave.T_FEATURES[10] ) ) )
       {
          // Tutorial buttons cover behaviours from T_FEATURES[12] up to, but not including,
          // T_FEATURES[12] + T_FEATURES[10].
          if ( cSave.sav_IsTutoOptionAvailable(anAltParam,2) )
          {
             // The press counts only when the carousel is within 20 of its target, and only for
             // the page in view. -(offset - 200) / 400 gives the page index with pages 400 wide:
             // offset -600 gives page 2, and with truncation any offset from 599 down to -199
             // gives page 0.
             if ( ( men_sScrollOffsetX >= (men_sCurrentScrollOffsetX - 20) ) && ( men_sScrollOffsetX <= (men_sCurrentScrollOffsetX + 20) ) )
             {
                if ( anAltParam == (-( men_sScrollOffsetX - 200 ) / 400) )
                {
                   //
                   // update mission id and mode
                   cLevel.lev_sGameMissionId = anAltParam;
                   cLevel.lev_sLevelId = 262;

                   // Parameter 0 selects the next screen, and bit 2 of parameter 53 is set with it
                   // each time.
                   T_CMenu.Tmen_sMenuParameters[0] = 16;
                   T_CMenu.Tmen_sMenuParameters[53] |= 2;
                }
             }
          }
       }


       //
       // mission buttons
      if ( (cWidgetManager.wm_sWidgets[_widgetId].mBhv >= cSave.T_FEATURES[8]) && (cWidgetManager.wm_sWidgets[_widgetId].mBhv < cSave.T_FEATURES[8] + cSave.T_FEATURES[6]))
      {
         // Same page test as the tutorial buttons, but it checks option 1 and uses level 252.
         if (cSave.sav_IsMissionOptionAvailable(anAltParam, 1))
         {
            if ((men_sScrollOffsetX >= (men_sCurrentScrollOffsetX - 20)) && (men_sScrollOffsetX <= (men_sCurrentScrollOffsetX + 20)))
            {
               if (anAltParam == (-(men_sScrollOffsetX - 200) / 400))
               {
                  //
                  // update mission id and mode
                  cLevel.lev_sGameMissionId = anAltParam;
                  cLevel.lev_sLevelId = 252;

                  T_CMenu.Tmen_sMenuParameters[0] = 16;
                  T_CMenu.Tmen_sMenuParameters[53] |= 2;
               }
            }
         }
         else
         {
            // A mission without option 1 instead fires onRelease on the scene widgets with
            // behaviour 81 or 82, the two unlock purchases handled in the switch below.
            for (int at = T_CMenu.Tmen_sSceneWidgetIndexStart; at < T_CMenu.Tmen_sSceneWidgetIndexMax; at++) {
               switch (cWidgetManager.wm_sWidgets[at].mBhv) {
                  case 81:
                  case 82:
                     cWidgetManager.wm_sWidgets[at].onRelease(0, 0);
                     break;
               }
            }
         }
      }

      //
      // plane buttons
      if ( ( cWidgetManager.wm_sWidgets[_widgetId].mBhv >= cSave.T_FEATURES[3] )
            && ( cWidgetManager.wm_sWidgets[_widgetId].mBhv < (cSave.T_FEATURES[3] + cSave.sav_sSlot[10]  ) ) )
      {
         // Plane buttons span sav_sSlot[10] behaviours from T_FEATURES[3] and act only on screen
         // 5.
         if ( P_CMainClass.sCurrentScr == 5 )
         {
            // Unlike missions, this needs the scroll to have stopped exactly, and the button must
            // be the plane currently selected.
            if ( ( men_sScrollOffsetX == men_sCurrentScrollOffsetX ) && ( (cWidgetManager.wm_sWidgets[_widgetId].mBhv - cSave.T_FEATURES[3]) == cLevel.lev_sPlayerEnumID ) )
            {
               if ( cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID , 2) )
               {
                  if ( cSave.sav_IsPlaneOptionAvailable( cLevel.lev_sPlayerEnumID , 1) )
                  {
                     // Bit 2 in both slot value 66 and the quest features leads to level 252, mode
                     // 1, screen 4. Otherwise bit 1 in both leads to level 262, mode 3, screen 3.
                     // With neither, the press does nothing.
                     if ( ( ( (T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)) & 2 ) != 0 )
                           && ( ( cSave.sav_GetQuestFeatures() & 2 ) != 0 ) )
                     {
                        cLevel.lev_sLevelId = 252;
                        cLevel.lev_sGameMode = 1;
                        T_CMenu.Tmen_sMenuParameters[0] = 4;
                        T_CMenu.Tmen_sMenuParameters[53] |= 2;
                     }
                     else
                     {
                        if ( ( ( (T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66)) & 1 ) != 0 )
                              && ( ( cSave.sav_GetQuestFeatures() & 1 ) != 0 ) )
                        {
                           cLevel.lev_sLevelId = 262;
                           cLevel.lev_sGameMode = 3;
                           T_CMenu.Tmen_sMenuParameters[0] = 3;
                           T_CMenu.Tmen_sMenuParameters[53] |= 2;
                        }
                     }
                  }
                  else
                  {
                     // Without option 1, the press advances customisation from 0 to 1 or from 2 to
                     // 3.
                     if ( men_sCustoStatus == 0 )
                     {
                        men_sCustoStatus = 1;
                     }
                     else
                     {
                        if ( men_sCustoStatus == 2 )
                        {
                           men_sCustoStatus = 3;
                        }
                     }
                  }
               }
            }
            else
            {
               // A press on any other plane only moves customisation from 2 to 3.
               if ( men_sCustoStatus == 2 )
               {
                  men_sCustoStatus = 3;
               }
            }
         }
      }
       
       // The range checks above do not return, so a behaviour inside one of those ranges still
       // reaches this switch.
       switch ( cWidgetManager.wm_sWidgets[_widgetId].mBhv )
       {
          case    1:
                      //
                      // random user id
                      men_sPlayerId = T_CMisc.Tmis_GetRandomInt(0,9999999);
                      cLevel.lev_sGameMode = anAltParam;
                      break;
                      
          case    3:
                      cLevel.lev_sLevelId = 262;
                      cLevel.lev_sGameMode = anAltParam;
                      break;

          case    7:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;

          case    9:
          case   29:
          case  144:
                      // Sets the screen to return to after the popup. From screen 14 it is the
                      // previous screen, or 5 when that was 16; from screen 5 it is screen 2;
                      // otherwise parameter 1 is kept.
                      if (P_CMainClass.sCurrentScr == 14 )
                      {
                         if  ( P_CMainClass.sPreviousScr != 16 )
                         {
                            T_CMenu.Tmen_sMenuParameters[1] = P_CMainClass.sPreviousScr;
                         }
                         else
                         {
                            T_CMenu.Tmen_sMenuParameters[1] = 5;
                         }
                      }
                      else
                      {
                         if ( P_CMainClass.sCurrentScr == 5 )
                         {                  
                            T_CMenu.Tmen_sMenuParameters[1] = 2;
                         }
                         else
                         {
                            if ( P_CMainClass.sCurrentScr == 12 )
                            {
                            }
                        }
                      }
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      T_CMenu.Tmen_sMenuParameters[53] |= 4;
                      return(true);

          case    5:
                      // Sets the app flag, then falls through to behaviour 34.
                      P_CMainClass.sAppFlags |= 0x8000000;
                      // falls through
          case   34:
                        // View changes are posted to the Android UI thread. The level fields below
                        // are set at once, before the Runnable runs.
                        MainApp.theApp.runOnUiThread(new Runnable() {
                           public void run() {
                              MainApp.theApp.hideMenuControlsInsctr();
                              MainApp.theApp.showGameControlsInsctr();
                           }
                        });
                        cLevel.lev_sLevelId = 252;
                        cLevel.lev_sGameMode = anAltParam;
                        break;

          case   45:
          {
             // In game mode 2, screen 5 picks screen 9 for the host and 10 for a client and
             // returns true. Screen 9 sets player table entry 13 to 1.
             if ( cLevel.lev_sGameMode == 2 )
             {
                if ( P_CMainClass.sCurrentScr == 5 )
                {
                   if ( men_sIsHost )
                   {
                      T_CMenu.Tmen_sMenuParameters[0] = 9;
                   }
                   else
                   {
                      T_CMenu.Tmen_sMenuParameters[0] = 10;
                   }
                   T_CMenu.Tmen_sMenuParameters[53] |= 2;
                   return(true);
                }
                else
                {
                   if ( P_CMainClass.sCurrentScr == 9 )
                   {
                      cLevel.lev_sPlayerTable[13] = 1;
                   }
                }
             }
          }
          break;

          case   53:
                      // In game mode 2 only player table entry 13 is set, to 1 here and to 4 for
                      // behaviour 50; level status and popup order stay as they are.
                      if ( cLevel.lev_sGameMode == 2 )
                      {
                         cLevel.lev_sPlayerTable[13] = 1;
                         break;
                      }
                      cLevel.setLev_sLevelStatus(14);
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;

          case   50:
                      if ( cLevel.lev_sGameMode == 2 )
                      {
                         cLevel.lev_sPlayerTable[13] = 4;
                         break;
                      }
                      cLevel.setLev_sLevelStatus(14);
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;

          case   68:
          case  10:
          case  89:
          {
             // Stores the widget index, not its behaviour.
             cFacebookManager.fbm_sFbId = _widgetId;

             if ( P_CMainClass.sCurrentScr == 16 )
             {
                // With bit 4 of the feature flags set, the result is published or popup 25 opens.
                // With it clear, the login flow is called with the widget.
                if ( ( P_CFeatures.feat_sFlags & 4) != 0 )
                {
                   String planeName = T_CFontBitmap.Tfon_GetStringEx(435,cLevel.lev_sPlayerEnumID);
                   cFacebookManager.fbm_PublishOnFacebook(429,78,planeName,cLevel.lev_sResultDistance);
                }
                else
                {
                   cFacebookManager.fbm_ProcessFacebookLogin(_widgetId);
                }
             }
             else
             {
                if ( ( P_CFeatures.feat_sFlags & 4) != 0 )
                {
                   cPopUpManager.pop_AddPopup(25,0);
                }
                else
                {
                   cFacebookManager.fbm_ProcessFacebookLogin(_widgetId);
                }
             }
          }
          break;

          case    8:
          case   88:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      // Closing this popup skips its close action.
                      cPopUpManager.pop_sDoActionOnClose = false;
                      break;

          case   27:
          case   26:
          case   49:
          case   95:
          case  145:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;
                      
          case   42:
          case   76:
          case   90:
          case  140:
                      // On screen 16 it also sets level status 15 before storing the offer anchor.
                      if ( P_CMainClass.sCurrentScr == 16 )
                      {
                         cLevel.setLev_sLevelStatus(15);
                      }
                      men_sOfferFocusAnchor = anAltParam;
                      break;

          case   62:
          case   52:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      // The copy is flipped first, and sound is switched only when the copy
                      // disagrees with G_CSfx; men_SwitchSoundStatus then re-reads it. Screen 16
                      // is passed as the in-level case.
                      men_sNoiseIsMute = !men_sNoiseIsMute;
                      if ( men_sNoiseIsMute != G_CSfx.__Gsfx_IsMute(1) )
                      {
                         men_SwitchSoundStatus(( P_CMainClass.sCurrentScr == 16 ),1);
                      }
                      break;

          case   51:
          case   25:
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      men_sMusicIsMute = !men_sMusicIsMute;
                      if ( men_sMusicIsMute != G_CSfx.__Gsfx_IsMute(2) )
                      {
                         men_SwitchSoundStatus( ( P_CMainClass.sCurrentScr == 16 ),2);
                      }
                      break;

          case   54:
                      cLevel.setLev_sLevelStatus(3);
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      break;
                      
          case   55:
                      //
                      // set host
                      men_sIsHost = true;
                      cPopUpManager.pop_AddPopup(30,0);
                      break;
                      
          case   56:
                      //
                      // set client
                      men_sIsHost = false;
                      cPopUpManager.pop_AddPopup(30,0);
                      break;

          case   70:
                      //
                      // set network mode
                      men_sNetworkMode = 0;
                      //
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      cLevel.lev_sLevelId = 252;
                      T_CMenu.Tmen_sMenuParameters[0] = 5;
                      T_CMenu.Tmen_sMenuParameters[53] |= 2;
                      break;
          case   71:
                      //
                      // set network mode
                      men_sNetworkMode = 1;
                      //
                      cPopUpManager.pop_sPopupOrder = anAltParam;
                      cLevel.lev_sLevelId = 252;
                      T_CMenu.Tmen_sMenuParameters[0] = 5;
                      T_CMenu.Tmen_sMenuParameters[53] |= 2;
                      break;
          case   61:
                            cGMGActivity.sGmgStartedFromGame = true;
                            P_CSystem.dvaStartActivity(cGMGActivity.class);
                      break;

          case   72:
                      if ( men_sCustoStatus == 0 )
                      {
                         men_sCustoStatus = 1;
                      }
                      else
                      {
                         if ( men_sCustoStatus == 2 )
                         {
                           men_sCustoStatus = 3;
                         }
                      }
                      break;

          case   96:
          	 men_TryBuyCurrentObject();
             break;

          case   82:
             {

                int aPrice = 0;
                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      // Mission data holds 11 ints per mission, and entry 8 is an index into
                      // T_PRICE. T_PRICE holds pairs, aero coin price first and flight credit
                      // price second. Mission 3 reads index 41; price index 5 reads T_PRICE[11].
                      aPrice = cSave.T_MISSION_DATA[((cLevel.lev_sGameMissionId) * 11) + 8];
                      if (cSave.sav_IsMissionOptionAvailable(cLevel.lev_sGameMissionId, 2))
                      {
                         // use base price
                         aPrice = cSave.T_PRICE[(aPrice * 2) + 1];
                      } else {
                         // use markup price
                         aPrice = (cSave.T_PRICE[(aPrice * 2) + 1] * 130) / 100;
                      }
                      break;

                   case 5:
                      // Plane data holds 10 ints per plane, and entry 7 is the price index.
                      aPrice = cSave.T_PLANE_DATA[((cLevel.lev_sPlayerEnumID) * 10) + 7];
                      if (cSave.sav_IsPlaneOptionAvailable(cLevel.lev_sPlayerEnumID, 2))
                      {
                         // use base price
                         aPrice = cSave.T_PRICE[(aPrice * 2) + 1];
                      } else {
                         // use markup price
                         aPrice = (cSave.T_PRICE[(aPrice * 2) + 1] * 130) / 100;
                      }
                      break;
                }

                // A balance equal to the price is enough. A shortfall opens buy offer 1 and
                // unlocks nothing.
                if (aPrice > aFlightCredits) {
                   men_OfferGoToBuy(1);
                   return (false);
                }

                // unlock mission or plane

                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      // Option 3 is set before spending, and the widgets are refreshed only after
                      // the balance has changed.
                      cSave.sav_SetMissionOption(cLevel.lev_sGameMissionId, 3, true);
                      T_CMenu.missionUnlocked = true;
                      break;

                   case 5:
                      cSave.sav_SetPlaneOption(cLevel.lev_sPlayerEnumID, 3, true);
                      updateMouseHangarUnlock = true;
                      break;
                }


                //
                // spend FC
                men_Spend_FC_Money(aPrice, 2);
                //
                // reflect change in widget states
                men_UserTimerTickOnWidgets(-1, -1, -1, true, false);

                G_CSfx.__Gsfx_SetSfx(39, 5);
                G_CSfx.__Gsfx_SetSfx(32, 70);

                return (false);
             }

          case   81:
             {

                int aPrice = 0;
                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      aPrice = cSave.T_MISSION_DATA[((cLevel.lev_sGameMissionId) * 11) + 8];
                      break;

                   case 5:
                      aPrice = cSave.T_PLANE_DATA[((cLevel.lev_sPlayerEnumID) * 10) + 7];
                      break;
                }

                // The aero coin price gets no markup, whatever option 2 says.
                aPrice = cSave.T_PRICE[(aPrice * 2) + 0];

                // A shortfall opens buy offer 4 and unlocks nothing.
                if (aPrice > anAeroCoins) {
                   men_OfferGoToBuy(4);
                   return (false);
                }

                // unlock mission or plane

                switch (P_CMainClass.sCurrentScr) {
                   case 4:
                      cSave.sav_SetMissionOption(cLevel.lev_sGameMissionId, 3, true);
                      break;

                   case 5:
                      cSave.sav_SetPlaneOption(cLevel.lev_sPlayerEnumID, 3, true);
                      break;
                }

                //
                // spend AC
                men_Spend_AC_Money(aPrice, 2);
                //
                // reflect change in widget states
                men_UserTimerTickOnWidgets(-1, -1, -1, true, false);

                G_CSfx.__Gsfx_SetSfx(39, 5);
                G_CSfx.__Gsfx_SetSfx(32, 70);

                return (false);
             }

		// Language buttons only record the choice; men_ProcessLanguage applies it.
		case   20:
		case   21:
		case   22:
		case   23:
		case   24:
		case  146:
		case  147:
		case  148:
		case  149:
		case  150:
		   //
		   // set new language
		   men_sNextLanguage = anAltParam;
		   break;

          default:
                   break;
                    }
              }
       return(resolved);
    }

    //-------------------------------------------------------------------------
    public static void men_InitOfferShop()
    {
       // Builds one button per full 10-int entry in T_OFFER; a trailing partial entry is ignored.
       int anOffset = 0;
       int aWidgetId = 0;
       men_sOfferNbWidget = 0;
       // Index of the first button. wm_addButton leaves each new button at wm_sWidgetCounter after
       // the call, as the lines below rely on.
       men_sOfferFirstWidget = cWidgetManager.wm_sWidgetCounter + 1;
       //
       // one button per offer entry, 10 values per entry
       for ( int anIndex = 0; anIndex < cSave.T_OFFER.length / 10; anIndex++ )
       {
          men_sOfferNbWidget++;
          // Entry 6 is the button behaviour, and 141 to 143 choose widgets 155 to 157. Any other
          // value reuses the previous entry's widget id, or 0 for the first entry.
          int aBhv = cSave.T_OFFER[anOffset + 6];
          switch ( aBhv )
          {
             case 141:
                aWidgetId = 155;
                break;
             case 142:
                aWidgetId = 156;
                break;
             case 143:
                aWidgetId = 157;
                break;
             default:
                break;
          }
          cWidgetManager.wm_addButton(aWidgetId, cObjectManager.obm_sResAnims);
          cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mBhv = aBhv;
          cWidgetManager.wm_sWidgets[cWidgetManager.wm_sWidgetCounter].mTestTouch = true;
          anOffset += 10;
       }
       men_OfferShopManageAnchor();
       // The current offset starts equal to the target.
       men_sCurrentScrollOffsetY = men_sScrollOffsetY;
    }
   
   //---------------------------------------------------------------------------
   public static boolean men_IsOfferToSkip(int _offerEffect)
   {
       // An offer is skipped for effect 6 when bit 8 of slot value 0 is set, effect 3 without
       // feature bit 0x40, effect 5 without feature bit 0x4000, and effect 2 when section 2 has no
       // offers.
       boolean skipCondition = false ;
       if ( ( (_offerEffect == 6) && ( (cSave.sav_sSlot[0] & 8) != 0 ) )
             || ( (_offerEffect == 3) && ( (P_CFeatures.feat_sFlags & 0x40) == 0) )
             || ( (_offerEffect == 5) && ( (P_CFeatures.feat_sFlags & 0x4000) == 0) )
             || ( (_offerEffect == 2) && ( men_GetOfferNbPerSection(2) == 0 ) ) )
       {
          skipCondition = true;
       }
       return(skipCondition);
   }

}
