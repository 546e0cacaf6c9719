/*
 * Turns an integer event id into an event name and category, stores one parameter in that
 * category's shared table, and passes the category and table to P_CFlurry.dvaTrackEventFlurry. The
 * name and category come from STATIC_T_ANALYTIC_EVENT, a flat array with one pair of entries per
 * id. am_InitStatics must run before am_RegisterEvent; otherwise the tables are null and the put
 * throws NullPointerException. am_FreeStatics clears the tables and drops them. Each table keeps
 * its keys between calls, so later events carry the earlier parameters of their category.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P._analytics.P_CFlurry;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.util.Hashtable;

public class cAnalyticsManager
implements
	iGlobals
{
	/**
	 * Each category string is the event name sent to Flurry, and am_RegisterEvent also uses it to
	 * pick which parameter table to fill.
	 */
	public static final String am_CATEGORY_1 = "A_SPENT";
	public static final String am_CATEGORY_2 = "A_BOUGHT";
	public static final String am_CATEGORY_3 = "A_BOUGHT_FEATURE";
	public static final String am_CATEGORY_4 = "A_UNLOCK_FEATURE";
	public static final String am_CATEGORY_5 = "A_REWARD";
	public static final String am_CATEGORY_6 = "A_PLAY";
	public static final String am_CATEGORY_7 = "A_STAT";
	
	/**
	 * Offsets inside each two-entry record of STATIC_T_ANALYTIC_EVENT: the name is at id *
	 * am_INDEX_OFFSET + am_INDEX_EVENT and the category at id * am_INDEX_OFFSET +
	 * am_INDEX_CATEGORY.
	 */
	public static final int am_INDEX_EVENT = 0;
	public static final int am_INDEX_CATEGORY = 1;
	public static final int am_INDEX_OFFSET = 2;
	
	/**
	 * Ids index the table's pairs in order, so they must run from 0 with no gaps and follow the
	 * row order; 42 is the last valid id, and any id outside 0..42 throws
	 * ArrayIndexOutOfBoundsException in am_RegisterEvent.
	 */
	public static final int am_EVENT_AC_SPEND = 0;
	public static final int am_EVENT_FC_SPEND = 1;
	public static final int am_EVENT_AC_BUY = 2;
	public static final int am_EVENT_FC_BUY = 3;
	public static final int am_EVENT_BUY_FEATURE = 4;
	public static final int am_EVENT_BUY_PLANE = 5;
	public static final int am_EVENT_BUY_MISSION = 6;
	public static final int am_EVENT_BUY_UPGRADE = 7;
	public static final int am_EVENT_BUY_UPGRADE_FOR_PLANE = 8;
	public static final int am_EVENT_UNLOCK_FEATURE = 9;
	public static final int am_EVENT_UNLOCK_TUTO = 10;
	public static final int am_EVENT_UNLOCK_PLANE = 11;
	public static final int am_EVENT_UNLOCK_MISSION = 12;
	public static final int am_EVENT_UNLOCK_GAMEPLAYFEATURE = 13;
	public static final int am_EVENT_AC_REWARD = 14;
	public static final int am_EVENT_FC_REWARD = 15;
	public static final int am_EVENT_PLAY_MODE = 16;
	public static final int am_EVENT_PROGRESS_QUEST_01 = 17;
	public static final int am_EVENT_PROGRESS_QUEST_02 = 18;
	public static final int am_EVENT_PROGRESS_QUEST_03 = 19;
	public static final int am_EVENT_QUEST_ACHIEVED = 20;
	public static final int am_EVENT_QUEST_ACHIEVED_WITH_PLANE = 21;
	public static final int am_EVENT_GMG_CLICK = 22;
	public static final int am_EVENT_CLICK_ON_GMG_BUTTON = 23;
	public static final int am_EVENT_CLICK_ON_ADCOLONY_FROM_OW = 24;
	public static final int am_EVENT_CLICK_ON_TAPJOY_FROM_OW = 25;
	public static final int am_EVENT_CLICK_ON_TAPJOY_FROM_TITLE = 26;
	public static final int am_EVENT_CLICK_ON_TAPJOY_FROM_HANGAR = 27;
	public static final int am_EVENT_CLICK_ON_TAPJOY_FROM_MISSIONS = 28;
	public static final int am_EVENT_CLICK_ON_TAPJOY_FROM_RESULTS = 29;
	public static final int am_EVENT_CLICK_ON_AC_FROM_TITLE = 30;
	public static final int am_EVENT_CLICK_ON_AC_FROM_HANGAR = 31;
	public static final int am_EVENT_CLICK_ON_AC_FROM_MISSIONS = 32;
	public static final int am_EVENT_CLICK_ON_FC_FROM_TITLE = 33;
	public static final int am_EVENT_CLICK_ON_FC_FROM_HANGAR = 34;
	public static final int am_EVENT_CLICK_ON_FC_FROM_MISSIONS = 35;
	public static final int am_EVENT_CLICK_ON_PROMOTED_ITEM = 36;
	public static final int am_EVENT_CLICK_ON_FACEBOOK_BUTTON = 37;
	public static final int am_EVENT_CLICK_ON_TWITTER_BUTTON = 38;
	public static final int am_EVENT_CONNECT_ON_FACEBOOK = 39;
	public static final int am_EVENT_CONNECT_ON_TWITTER = 40;
	public static final int am_EVENT_PUBLISH_ON_FACEBOOK = 41;
	public static final int am_EVENT_PUBLISH_ON_TWITTER = 42;
	
	/**
	 * Passing am_NO_STRING_VALUE as _stringValue makes am_RegisterEvent send the int value, and
	 * am_NO_INT_VALUE sent that way arrives as the text "-1".
	 */
	public static final String am_NO_STRING_VALUE = null;
	public static final int am_NO_INT_VALUE = -1;
	
	// Pairs of (event name, category), indexed by event id
	private static final String[] STATIC_T_ANALYTIC_EVENT =
	{
		"SPENT_AC", am_CATEGORY_1,
		"SPENT_FC", am_CATEGORY_1,
		"BOUGHT_AC", am_CATEGORY_2,
		"BOUGHT_FC", am_CATEGORY_2,
		"BOUGHT_FEATURE", am_CATEGORY_3,
		"BOUGHT_PLANE", am_CATEGORY_3,
		"BOUGHT_MISSION", am_CATEGORY_3,
		"BOUGHT_UPGRADE", am_CATEGORY_3,
		"BOUGHT_UPGRADE_FOR_PLANE", am_CATEGORY_3,
		"UNLOCK_FEATURE", am_CATEGORY_4,
		"UNLOCK_TUTO", am_CATEGORY_4,
		"UNLOCK_PLANE", am_CATEGORY_4,
		"UNLOCK_MISSION", am_CATEGORY_4,
		"UNLOCK_GAME_FEATURE", am_CATEGORY_4,
		"REWARD_AEROCOINS", am_CATEGORY_5,
		"REWARD_FLIGHTCREDITS", am_CATEGORY_5,
		"PLAY_MODE", am_CATEGORY_6,
		"PROGRESS_PRIMARY_QUESTS", am_CATEGORY_6,
		"PROGRESS_SECONDARY_QUESTS", am_CATEGORY_6,
		"PROGRESS_OPTIONAL_QUESTS", am_CATEGORY_6,
		"QUESTS_ACHIEVED_BY", am_CATEGORY_6,
		"QUESTS_ACHIEVED_WITH_PLANE", am_CATEGORY_6,
		"CLICK_ON_GMG_BANNER", am_CATEGORY_7,
		"CLICK_ON_GMG_BUTTON", am_CATEGORY_7,
		"CLICK_ON_ADCOLONY_FROM_OW", am_CATEGORY_7,
		"CLICK_ON_TAPJOY_FROM_OW", am_CATEGORY_7,
		"CLICK_ON_TAPJOY_FROM_TITLE", am_CATEGORY_7,
		"CLICK_ON_TAPJOY_FROM_HANGAR", am_CATEGORY_7,
		"CLICK_ON_TAPJOY_FROM_MISSIONS", am_CATEGORY_7,
		"CLICK_ON_TAPJOY_FROM_RESULTS", am_CATEGORY_7,
		"CLICK_ON_AEROCOINS_FROM_TITLE", am_CATEGORY_7,
		"CLICK_ON_AEROCOINS_FROM_HANGAR", am_CATEGORY_7,
		"CLICK_ON_AEROCOINS_FROM_MISSIONS", am_CATEGORY_7,
		"CLICK_ON_FLIGHTCREDITS_FROM_TITLE", am_CATEGORY_7,
		"CLICK_ON_FLIGHTCREDITS_FROM_HANGAR", am_CATEGORY_7,
		"CLICK_ON_FLIGHTCREDITS_FROM_MISSIONS", am_CATEGORY_7,
		"CLICK_ON_PROMOTED_ITEM", am_CATEGORY_7,
		"CLICK_ON_FACEBOOK_BUTTON", am_CATEGORY_7,
		"CLICK_ON_TWITTER_BUTTON", am_CATEGORY_7,
		"CONNECT_ON_FACEBOOK", am_CATEGORY_7,
		"CONNECT_ON_TWITTER", am_CATEGORY_7,
		"PUBLISH_ON_FACEBOOK", am_CATEGORY_7,
		"PUBLISH_ON_TWITTER", am_CATEGORY_7
	};
	
	/**
	 * One parameter table per category, shared by every event in that category; all are null until
	 * am_InitStatics runs and again after am_FreeStatics.
	 */
	static Hashtable<String, String> am_sSpent;
	static Hashtable<String, String> am_sBought;
	static Hashtable<String, String> am_sBoughtFeature;
	static Hashtable<String, String> am_sUnlockFeature;
	static Hashtable<String, String> am_sReward;
	static Hashtable<String, String> am_sPlay;
	static Hashtable<String, String> am_sStat;
	
	/**
	 * Must run before any am_RegisterEvent call; it replaces all seven tables, so any parameters
	 * gathered earlier are dropped.
	 */
	public static void am_InitStatics()
	{
		P_CDebug.dvaAssert2(am_sSpent, "am_sSpent");
		am_sSpent = new Hashtable<String, String>();
		am_sBought = new Hashtable<String, String>();
		am_sBoughtFeature = new Hashtable<String, String>();
		am_sUnlockFeature = new Hashtable<String, String>();
		am_sReward = new Hashtable<String, String>();
		am_sPlay = new Hashtable<String, String>();
		am_sStat = new Hashtable<String, String>();
	}
	
	public static void am_FreeStatics()
	{
		// All seven tables are created and released together, so checking am_sSpent alone decides
		// for every table; a second call, or a call before init, does nothing.
		if(am_sSpent != null)
		{
			am_sSpent.clear();
			am_sSpent = null;
			am_sBought.clear();
			am_sBought = null;
			am_sBoughtFeature.clear();
			am_sBoughtFeature = null;
			am_sUnlockFeature.clear();
			am_sUnlockFeature = null;
			am_sReward.clear();
			am_sReward = null;
			am_sPlay.clear();
			am_sPlay = null;
			am_sStat.clear();
			am_sStat = null;
		}
	}
	
	public static void am_RegisterEvent(int _evtId, int _intValue, String _stringValue, String _evtSuffix)
	{
		Hashtable<String, String> _params = null;
		// Example: _evtId 5 reads indices 10 and 11, giving the name "BOUGHT_PLANE" and the
		// category "A_BOUGHT_FEATURE".
		String cat = STATIC_T_ANALYTIC_EVENT[(_evtId * 2) + 1];
		String evt = STATIC_T_ANALYTIC_EVENT[(_evtId * 2) + am_INDEX_EVENT];
		// equals compares content, so a category string equal to one of the seven constants is
		// matched even if it is a different object.
		if(cat.equals(am_CATEGORY_1))
		{
			_params = am_sSpent;
		}
		else if(cat.equals(am_CATEGORY_2))
		{
			_params = am_sBought;
		}
		else if(cat.equals(am_CATEGORY_3))
		{
			_params = am_sBoughtFeature;
		}
		else if(cat.equals(am_CATEGORY_4))
		{
			_params = am_sUnlockFeature;
		}
		else if(cat.equals(am_CATEGORY_5))
		{
			_params = am_sReward;
		}
		else if(cat.equals(am_CATEGORY_6))
		{
			_params = am_sPlay;
		}
		else if(cat.equals(am_CATEGORY_7))
		{
			_params = am_sStat;
		}
		else
		{
			// Reached only for a category outside the seven; then nothing is stored or tracked.
			return;
		}
		
		if(_evtSuffix != null)
		{
			// A char plus a String concatenates, so the suffix "2" turns "PLAY_MODE" into the key
			// "PLAY_MODE_2".
			evt += '_' + _evtSuffix;
		}
		
		// A null string value selects the int path, so the int is ignored whenever a string is
		// given.
		if(_stringValue == null)
		{
			// Decimal text of the int, e.g. 250 becomes "250".
			String val = String.valueOf(_intValue);
			// put replaces only this key; keys from earlier events of the same category stay, so
			// each send carries every parameter recorded for that category so far.
			_params.put(evt, val);
			P_CFlurry.dvaTrackEventFlurry(cat, _params);
		}
		else
		{
			// The value is non-null here, which Hashtable requires for both key and value.
			_params.put(evt, _stringValue);
			P_CFlurry.dvaTrackEventFlurry(cat, _params);
		}
		
	}
	
	
}
