// Stand-in for the Tapjoy SDK: featured-app answers (the stand-in never calls them).
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier
{
	void getFeaturedAppResponse(TapjoyFeaturedAppObject _featuredApp);

	void getFeaturedAppResponseFailed(String _error);
}
