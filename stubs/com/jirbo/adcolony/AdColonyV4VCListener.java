// Stand-in for the AdColony SDK: video-for-currency result (the stand-in never calls it).
package com.jirbo.adcolony;

public interface AdColonyV4VCListener
{
	void onV4VCResult(boolean _success, String _name, int _amount);
}
