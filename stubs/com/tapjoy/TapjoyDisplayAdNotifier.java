// Stand-in for the Tapjoy SDK: banner answers (the stand-in never calls them: no ad is shown).
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier
{
	void getDisplayAdResponse(View _adView);

	void getDisplayAdResponse(byte[] _bufferImage, int _offset, int _dataLength);

	void getDisplayAdResponseFailed(String _error);
}
