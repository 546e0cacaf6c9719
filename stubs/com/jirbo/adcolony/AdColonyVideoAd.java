// Stand-in for the AdColony SDK: shows no video. showV4VC reports a finish without a start, which
// the game treats as "no video available"; no reward is ever given.
package com.jirbo.adcolony;

public class AdColonyVideoAd
{
	public AdColonyVideoAd(String _zoneId)
	{
	}

	/**
	 * Starts nothing: the listener gets onAdColonyVideoFinished (never onAdColonyVideoStarted) on
	 * the calling thread. The V4VC listener is not called: nothing was watched.
	 */
	public void showV4VC(AdColonyVideoListener _listener)
	{
		if (_listener != null)
		{
			_listener.onAdColonyVideoFinished();
		}
	}
}
