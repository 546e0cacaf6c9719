// Stand-in for the Tapjoy SDK: answer of spendTapPoints (the stand-in only calls the failure).
package com.tapjoy;

public interface TapjoySpendPointsNotifier
{
	void getSpendPointsResponse(String _currencyName, int _pointTotal);

	void getSpendPointsResponseFailed(String _error);
}
