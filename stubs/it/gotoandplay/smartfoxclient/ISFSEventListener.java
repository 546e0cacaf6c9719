// Stand-in for the SmartFoxServer client: receiver of client events.
package it.gotoandplay.smartfoxclient;

public interface ISFSEventListener
{
	void handleEvent(SFSEvent _event);
}
