// Stand-in for the SmartFoxServer client: no server can be reached, so connect fires
// "onConnection" with success=false and the client stays disconnected; nothing connects anywhere.
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SmartFoxClient
{
	private final Map<String, List<ISFSEventListener>> mListeners =
			new HashMap<String, List<ISFSEventListener>>();

	public SmartFoxClient(boolean _debug)
	{
	}

	public synchronized void addEventListener(String _eventName, ISFSEventListener _listener)
	{
		List<ISFSEventListener> list = mListeners.get(_eventName);
		if (list == null)
		{
			list = new ArrayList<ISFSEventListener>();
			mListeners.put(_eventName, list);
		}
		list.add(_listener);
	}

	public synchronized void removeEventListener(String _eventName, ISFSEventListener _listener)
	{
		List<ISFSEventListener> list = mListeners.get(_eventName);
		if (list != null)
		{
			list.remove(_listener);
		}
	}

	/**
	 * Contacts nobody: the "onConnection" listeners get success=false and an error message, on the
	 * calling thread.
	 */
	public void connect(String _host, int _port)
	{
		SFSObject params = new SFSObject();
		params.put("success", Boolean.FALSE);
		params.put("error", "No server: cannot connect to " + _host + ":" + _port);
		fireEvent(new SFSEvent("onConnection", params));
	}

	public void disconnect()
	{
	}

	public boolean isConnected()
	{
		return false;
	}

	/** Not connected, so nobody is logged in and no event follows. */
	public void login(String _zone, String _name, String _password)
	{
	}

	/** Not connected, so nothing is sent and no answer follows. */
	public void sendXtMessage(String _extension, String _command, JSONObject _params)
	{
	}

	private void fireEvent(SFSEvent _event)
	{
		List<ISFSEventListener> listeners;
		synchronized (this)
		{
			List<ISFSEventListener> list = mListeners.get(_event.getName());
			if (list == null)
			{
				return;
			}
			listeners = new ArrayList<ISFSEventListener>(list);
		}
		for (ISFSEventListener listener : listeners)
		{
			listener.handleEvent(_event);
		}
	}
}
