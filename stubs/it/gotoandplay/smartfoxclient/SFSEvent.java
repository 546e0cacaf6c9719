// Stand-in for the SmartFoxServer client: an event name with its parameters.
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.SFSObject;

public class SFSEvent
{
	private final String mName;
	private final SFSObject mParams;

	public SFSEvent(String _name, SFSObject _params)
	{
		mName = _name;
		mParams = _params;
	}

	public String getName()
	{
		return mName;
	}

	public SFSObject getParams()
	{
		return mParams;
	}
}
