/*
 * Handles the Twitter button and posting in the same way as the Facebook manager. At init, feature
 * bit 8 follows the authorization state, and the button gets animation 105 with behaviour 69 when
 * authorized, or animation 11 with behaviour 11 otherwise. Logging in or publishing greys the
 * button out and turns touch testing off.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iWidget;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P._social.Twitter.P_CTwApp;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cTwitterManager implements iWidget, iGlobals
{
	public static int twm_sTwId;		// twitter button id

	public static void twm_InitTwitterBtn(int _widgetId)
	{
		cWidgetButton widget = (cWidgetButton)cWidgetManager.wm_sWidgets[_widgetId];
		// authorized ?
		if(P_CTwApp.dvaTwIsAuthorized() == true)
			P_CFeatures.feat_sFlags |= 8;
		else
			P_CFeatures.feat_sFlags &= ~8;
		// set Tw btn status
		if((P_CFeatures.feat_sFlags & 8) != 0)
		{
			widget.initButton(105, T_CMenu.Tmen_sAnimList);
			widget.mBhv = 69;
		}
		else
		{
			widget.initButton(11, T_CMenu.Tmen_sAnimList);
			widget.mBhv = 11;		// reset button
			widget.mFlags |= 0x20000000;
		}

		widget.initTextLine(-1, 6);
		widget.mColor = -1;
		widget.mTestTouch  = true;
	}

	public static void twm_ProcessTwitterLogin(int _widgetId)
	{
		P_CTwApp.dvaTwLogin();

		// desactivate Tw btn
		cWidgetButton widget = (cWidgetButton)cWidgetManager.wm_sWidgets[_widgetId];
		widget.mColor = 0xff808080;
		widget.mTestTouch  = false;
	}

	/**
	 * Logs out only when the call comes from widget 7.
	 */
	public static void twm_ProcessTwitterLogout(int _widget)
	{
		if(_widget == 7)
		{
			P_CTwApp.dvaTwLogout();
		}
	}

	/**
	 * Fills ~1 to ~4 with the score, the character name, the app's "MIDlet-Description" property
	 * and its "MIDlet-Info-URL" property, then posts the text as a single message.
	 */
	public static void twm_PublishOnTwitter(int _text, int _textIndex, String _characterName, int _score)
	{
		// insert text ~1 = score
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~1", _score, null, 0, 0, false, _text);

		// insert text ~2 = character name
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~2", 0, _characterName, 0, _characterName.length(), false, _text);

		// insert text ~3 = description
		String tmpString = P_CSystem.dvaGetProperty("MIDlet-Description");
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~3", 0, tmpString, 0, tmpString.length(), false, _text);

		// insert text ~4 = app url
		tmpString = P_CSystem.dvaGetProperty("MIDlet-Info-URL");
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~4", 0, tmpString, 0, tmpString.length(), false, _text);

		// get message
		String message = T_CFontBitmap.Tfon_GetStringEx(_text, _textIndex);
		P_CTwApp.dvaTwPublication(message);

		// desactivate button
		twm_DeactivateTwitterBtn(twm_sTwId);
	}

	public static void twm_DeactivateTwitterBtn(int _widgetId)
	{
		cWidgetButton widget = (cWidgetButton)cWidgetManager.wm_sWidgets[_widgetId];
		// 0xff808080 is opaque grey, and together with disabled touch it marks the button inactive
		// until twm_InitTwitterBtn runs again.
		widget.mColor = 0xff808080;
		widget.mTestTouch  = false;
	}
}
