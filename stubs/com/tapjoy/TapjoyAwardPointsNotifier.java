// Stand-in for the Tapjoy SDK: answer of awardTapPoints (the stand-in only calls the failure).
package com.tapjoy;

public interface TapjoyAwardPointsNotifier
{
	void getAwardPointsResponse(String _currencyName, int _pointTotal);

	void getAwardPointsResponseFailed(String _error);
}
