// Stand-in for the GameStick database/billing service: nothing is bought unless a test's own call
// (payNextPurchase) says so; a purchase request is answered "unpaid" at once; nothing connects
// anywhere.
package com.playjam.gamestick.databaseinterfaceservice;

import android.content.Context;

import java.io.InputStream;

public class DatabaseInterfaceService
{
	/** Answers of the service. The stand-in only calls InAppPurchase_PurchaseItem_Response(false). */
	public interface IJavaDatabaseInterfaceResponse
	{
		void InAppPurchase_GetPurchasedItemURL_Response(String _url);

		void InAppPurchase_PurchaseItem_Response(boolean _didPurchase);

		void InAppPurchase_GetPurchasedItems_Response(AppItems _items);

		void InAppPurchase_GetItemsForPurchase_Response(AppItems _items);

		void Game_SaveState_Response();

		void Game_LoadState_Response(InputStream _saveData);

		void LeaderBoard_SaveScore_Response();

		void LeaderBoard_GetTop50_Response(LeaderboardData _data);

		void LeaderBoard_GetNearest_Response(LeaderboardData _data);

		void LeaderBoard_GetRange_Response(LeaderboardData _data);

		void DatabaseRequestFailed(Request _request, String _message);

		void Analytics_GameEvent_Response();

		void Achievement_SetAchievementComplete_Response();

		void Achievement_GetAllAchievements_Response(Achievements _achievements);
	}

	/** Kind of a failed request (the stand-in reports no failure, so it names none yet). */
	public enum Request
	{
	}

	private final IJavaDatabaseInterfaceResponse mResponse;
	private boolean mPayNext;

	public DatabaseInterfaceService(Context _context, IJavaDatabaseInterfaceResponse _response)
	{
		mResponse = _response;
	}

	/** For tests only: the next purchase request is answered as paid. */
	public void payNextPurchase()
	{
		mPayNext = true;
	}

	/**
	 * Charges nothing: answers InAppPurchase_PurchaseItem_Response(false) on the calling thread,
	 * or true once after payNextPurchase.
	 */
	public void InAppPurchase_PurchaseItem(String _itemId)
	{
		boolean paid = mPayNext;
		mPayNext = false;
		if (mResponse != null)
		{
			mResponse.InAppPurchase_PurchaseItem_Response(paid);
		}
	}
}
