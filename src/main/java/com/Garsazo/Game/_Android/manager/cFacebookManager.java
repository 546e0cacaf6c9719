/*
 * Drives the Facebook side of the menus: it keeps a friend list, sets the button's look and
 * behaviour from the authorization state, publishes scores and fills the save's score table.
 * fbm_InitStaticsFriendsList must run before fbm_StoreFriendsData, which puts the player in slot 0
 * and friends from slot 1 on, then maps them onto the ten score records. Publishing and logging in
 * both grey out the button and stop it from taking touches.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iWidget;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFriend;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cFacebookManager implements iWidget, iGlobals
{
	public static int fbm_sFbId;		// facebook button id

	public static P_CFriend[] fbm_sFriendsList;
	public static int fbm_sFriendsNb; 	// number of friends in the friendlist

	/**
	 * Allocates _maxFriends empty entries, then resets them so that every score is -1 and the
	 * count is 0.
	 */
	public static void fbm_InitStaticsFriendsList(int _maxFriends)
	{
        P_CDebug.dvaAssert2(fbm_sFriendsList, "fbm_sFriendsList");
		fbm_sFriendsList = new P_CFriend[_maxFriends];
		for(int i=0; i < fbm_sFriendsList.length; i++)
		{
			fbm_sFriendsList[i] = new P_CFriend();
		}
		fmb_ResetFriendsList();
	}

	public static void fbm_FreeStaticsFriendsList()
	{
		if (fbm_sFriendsList != null)
		{
			for(int i=0; i < fbm_sFriendsList.length; i++)
			{
				if (fbm_sFriendsList[i] != null)
					fbm_sFriendsList[i].freeFriend();
				fbm_sFriendsList[i] = null;
			}
			fbm_sFriendsList = null;
		}
	}

	/**
	 * Frees each friend's picture image and clears its fields, leaving the array entries in place
	 * for reuse.
	 */
	private static void fmb_ResetFriendsList()
	{
		// check assert
		P_CDebug.dvaAssertNullVar(fbm_sFriendsList, "fbm_sFriendsList", "cMenu", "fmb_ResetFriendsList", "fbm_InitStaticsFriendsList");
		// reset
		for(int i=0; i < fbm_sFriendsList.length; i++)
		{
			P_CFriend friend = fbm_sFriendsList[i];
			if (friend != null)
			{
				friend.mScore	= -1;
				friend.mName	= null;
				friend.mExtraParam = null;
				if (friend.mPicture != null)
				{
					P_CImage.dvaFreeImage(friend.mPicture);
					friend.mPicture	= null;
				}
				friend.mPlayerId		= null;
				friend.mFriendId		= null;
			}
		}
		fbm_sFriendsNb = 0;
	}

	public static void fbm_InitFacebookBtn(int _widgetId)
	{
		cWidgetButton widget = (cWidgetButton)cWidgetManager.wm_sWidgets[_widgetId];
		// authorized ?
		if(P_CFacebook.dvaFbIsAuthorized())
			P_CFeatures.feat_sFlags |= 4;
		else
			P_CFeatures.feat_sFlags &= ~4;
		// set Fb btn status
		if((P_CFeatures.feat_sFlags & 4) != 0)
		{
			widget.initButton(105, T_CMenu.Tmen_sAnimList);
			widget.mBhv = 68;
		}
		else
		{
			widget.initButton(10, T_CMenu.Tmen_sAnimList);
			widget.mBhv = 10;		// reset button
			widget.mFlags |= 0x20000000;
		}

		widget.initTextLine(-1, 6);
		widget.mColor = -1;
		widget.mTestTouch  = true;
	}

	public static void fbm_ProcessFacebookLogin(int _widgetId)
	{
		P_CFacebook.dvaFbLogin();

		// deactivate Fb btn
		cWidgetButton widget = (cWidgetButton)cWidgetManager.wm_sWidgets[_widgetId];
		// 0xff808080 is an opaque grey tint; together with turning touch testing off, it marks the
		// button as inactive until it is initialized again.
		widget.mColor = 0xff808080;
		widget.mTestTouch  = false;
	}

	public static void fbm_ProcessFacebookLogout(int _widget)
	{
		// Logs out only when the call comes from widget 7.
		if(_widget == 7)
		{
			P_CFacebook.dvaFbLogout();
		}
	}

	public static void fbm_PublishOnFacebook(int _text, int _textIndex, String _planeName, int _score)
	{
		// insert text ~1 = score
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~1", _score, null, 0, 0, false, _text);

		// insert text ~2 = plane
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~2", 0, _planeName, 0, _planeName.length(), false, _text);

		// insert text ~3 = app name
		String tmpString = P_CSystem.dvaGetProperty("MIDlet-Name");
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~3", 0, tmpString, 0, tmpString.length(), false, _text);

		// insert text ~4 = a single space
		tmpString = " ";
		T_CFontBitmap.Tfon_InsertValueOrString(_textIndex, "~4", 0, tmpString, 0, tmpString.length(), false, _text);

		// get message
		String message = T_CFontBitmap.Tfon_GetStringEx(_text, _textIndex);
		// appli url
		String url = P_CSystem.dvaGetProperty("MIDlet-Info-URL");
		// str score
		String strScore = String.valueOf(_score);

		P_CFacebook.dvaFbPublishScore(_planeName, strScore, message, url);

		// desactivate button
		fbm_DeactivateFacebookBtn(fbm_sFbId);
	}

	public static void fbm_DeactivateFacebookBtn(int _widgetId)
	{
		cWidgetButton widget = (cWidgetButton)cWidgetManager.wm_sWidgets[_widgetId];
		widget.mColor = 0xff808080;
		widget.mTestTouch  = false;
	}

	public static void fbm_StoreFriendsData(int _text)
	{
		// Fmb reset friends
		fmb_ResetFriendsList();

		// get the player's info
		P_CFacebook.dvaFbGetPlayer(fbm_sFriendsList[0]);

		// get friends from Facebook
		int index1stFriend = 1;		// index 0 holds the player
		// Asks for at most length-1 friends, because slot 0 is taken by the player.
		fbm_sFriendsNb = P_CFacebook.dvaFbGetFriendList(fbm_sFriendsList, index1stFriend, fbm_sFriendsList.length-1);

		int iFriendList = index1stFriend;

		// create scores
		for(int kRecord = 0; kRecord < 10; kRecord++)
		{
			// Records of type -2 take the player's name and skip iFriendList++, so they use up no
			// friend. With 2 friends and the player at record 0, records 1 and 2 get friends at
			// ranks 0 and 1, and records 3 to 9 get "NoScore".
			if(cSave.__sav_GetTypeOfIndex(kRecord) == -2)		// player's own record
			{
				cSave.sav_sRecordName[kRecord] = fbm_sFriendsList[0].mName == null ? "NoScore" : fbm_sFriendsList[0].mName;
				continue;
			}
			else if(iFriendList < (index1stFriend + fbm_sFriendsNb))
			{
				 		// fillInTable
				{
					P_CFriend friend = fbm_sFriendsList[iFriendList];
					// The friend's extra parameter holds a plane name, which is turned into a
					// plane index by searching the first sav_sSlot[10] strings of _text.
					cSave.sav_StoreRecord(kRecord, iFriendList-index1stFriend, friend.mScore, fbm_GetPlaneId(friend.mExtraParam, cSave.sav_sSlot[10], _text), friend.mName);
				}
			}
			else			// no more friends: default record
			{
				cSave.sav_StoreRecord(kRecord, -1, -1, 0, "NoScore");
			}
			iFriendList++;
		}

		 // saveScore
		cSave.sav_SaveScore();
	}

	/**
	 * Linear search through the text's strings; it returns the first matching index, or 0 when
	 * none matches.
	 */
	private static int fbm_GetPlaneId(String _planeName, int _planeNb, int _text)
	{
		// select text
		T_CFontBitmap.Tfon_SetTextEx(_text);

		// check planeName = theoritical name
		for(int i=0; i<_planeNb; i++)
		{
			String tmp = T_CFontBitmap.__Tfon_GetString(i);
     		if(_planeName.equals(tmp))
     			return i;
 		}
 		return 0;
	}
}
