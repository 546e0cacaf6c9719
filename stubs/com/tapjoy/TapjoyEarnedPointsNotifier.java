// Stand-in for the Tapjoy SDK: earned-points notice (the stand-in never calls it).
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier
{
	void earnedTapPoints(int _earnings);
}
