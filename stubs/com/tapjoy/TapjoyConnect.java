// Stand-in for the Tapjoy SDK: shows no offer wall and no ad; every points call fails at once
// through the notifier's failure callback; nothing connects anywhere.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect
{
	private static final String NOT_AVAILABLE = "Tapjoy is not available";

	private static TapjoyConnect sInstance;

	private TapjoyConnect()
	{
	}

	/** Contacts nobody. */
	public static void requestTapjoyConnect(Context _context, String _appId, String _secretKey)
	{
	}

	/** The single instance, created on first use, so callers never get null. */
	public static synchronized TapjoyConnect getTapjoyConnectInstance()
	{
		// Unlike the SDK, which makes its instance in requestTapjoyConnect, this works without
		// that call first.
		if (sInstance == null)
		{
			sInstance = new TapjoyConnect();
		}
		return sInstance;
	}

	public void setUserID(String _userId)
	{
	}

	/** Answers getUpdatePointsFailed on the calling thread. */
	public void getTapPoints(TapjoyNotifier _notifier)
	{
		if (_notifier != null)
		{
			_notifier.getUpdatePointsFailed(NOT_AVAILABLE);
		}
	}

	/** Spends nothing: answers getSpendPointsResponseFailed on the calling thread. */
	public void spendTapPoints(int _amount, TapjoySpendPointsNotifier _notifier)
	{
		if (_notifier != null)
		{
			_notifier.getSpendPointsResponseFailed(NOT_AVAILABLE);
		}
	}

	/** Awards nothing: answers getAwardPointsResponseFailed on the calling thread. */
	public void awardTapPoints(int _amount, TapjoyAwardPointsNotifier _notifier)
	{
		if (_notifier != null)
		{
			_notifier.getAwardPointsResponseFailed(NOT_AVAILABLE);
		}
	}

	/** Nothing is ever earned, so the notifier is never called. */
	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier _notifier)
	{
	}

	/** Shows nothing. */
	public void showOffers()
	{
	}
}
