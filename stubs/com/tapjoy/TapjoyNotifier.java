// Stand-in for the Tapjoy SDK: answer of getTapPoints (the stand-in only calls the failure).
package com.tapjoy;

public interface TapjoyNotifier
{
	void getUpdatePoints(String _currencyName, int _pointTotal);

	void getUpdatePointsFailed(String _error);
}
