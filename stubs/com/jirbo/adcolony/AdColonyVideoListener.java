// Stand-in for the AdColony SDK: video start/finish notices (the stand-in only reports finishes).
package com.jirbo.adcolony;

public interface AdColonyVideoListener
{
	void onAdColonyVideoStarted();

	void onAdColonyVideoFinished();
}
