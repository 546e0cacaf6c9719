// Stand-in for the SmartFoxServer 1.x client. It reaches only a server on this machine (a
// loopback address): any other address, or none, fires "onConnection" with success=false and
// contacts nobody. With a local server it speaks a plain form of the SmartFox protocol: JSON
// messages ended by a zero byte, {"t":"sys","b":{"a":"login","z":zone,"n":name,"p":password}}
// and {"t":"xt","b":{"x":extension,"c":command,"p":params}} out, {"t":"sys","b":{"a":"logOK"}}
// (or "logKO") and {"t":"xt","b":{"o":dataObj}} back; events are fired on the client's reader
// thread, as the real client does. With debug on, each message sent is also reported as an
// "onDebugMessage" event whose message starts "[Sending - JSON]: ".
package it.gotoandplay.smartfoxclient;

import it.gotoandplay.smartfoxclient.data.SFSObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only onConnection, onDebugMessage, onLogin, onExtensionResponse and onConnectionLost are ever
 * fired here: system messages other than logOK and logKO are dropped, whereas the real client
 * turns them into room, user and variable events.
 */
public class SmartFoxClient
{
	private final Map<String, List<ISFSEventListener>> mListeners =
			new HashMap<String, List<ISFSEventListener>>();
	private final boolean mDebug;
	private volatile Socket mSocket;

	public SmartFoxClient(boolean _debug)
	{
		mDebug = _debug;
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

	/** Connects to a server on this machine; "onConnection" tells whether it worked. */
	public void connect(String _host, int _port)
	{
		SFSObject params = new SFSObject();
		try
		{
			InetAddress address = _host == null ? null : InetAddress.getByName(_host);
			if (address == null || !address.isLoopbackAddress())
			{
				throw new IOException("no server: " + _host + " is not on this machine");
			}
			final Socket socket = new Socket(address, _port);
			mSocket = socket;
			new Thread("SmartFoxClient")
			{
				@Override
				public void run()
				{
					read(socket);
				}
			}.start();
			params.put("success", Boolean.TRUE);
		}
		catch (IOException e)
		{
			params.put("success", Boolean.FALSE);
			params.put("error", "cannot connect to " + _host + ":" + _port + ": " + e.getMessage());
		}
		fireEvent(new SFSEvent("onConnection", params));
	}

	public void disconnect()
	{
		Socket socket = mSocket;
		mSocket = null;
		if (socket != null)
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public boolean isConnected()
	{
		return mSocket != null;
	}

	public void login(String _zone, String _name, String _password)
	{
		try
		{
			JSONObject body = new JSONObject();
			body.put("a", "login");
			body.put("z", _zone);
			body.put("n", _name);
			body.put("p", _password);
			send("sys", body);
		}
		catch (JSONException e)
		{
		}
	}

	public void sendXtMessage(String _extension, String _command, JSONObject _params)
	{
		try
		{
			JSONObject body = new JSONObject();
			body.put("x", _extension);
			body.put("c", _command);
			body.put("p", _params);
			send("xt", body);
		}
		catch (JSONException e)
		{
		}
	}

	private void send(String _type, JSONObject _body) throws JSONException
	{
		Socket socket = mSocket;
		if (socket == null)
		{
			return;
		}
		String message = new JSONObject().put("t", _type).put("b", _body).toString();
		try
		{
			OutputStream out = socket.getOutputStream();
			out.write(message.getBytes(StandardCharsets.UTF_8));
			out.write(0);
			out.flush();
		}
		catch (IOException e)
		{
			disconnect();
			return;
		}
		if (mDebug)
		{
			SFSObject params = new SFSObject();
			params.put("message", "[Sending - JSON]: " + message);
			fireEvent(new SFSEvent("onDebugMessage", params));
		}
	}

	/** Reads the server's messages until the connection ends, firing one event each. */
	private void read(Socket _socket)
	{
		try
		{
			InputStream in = _socket.getInputStream();
			ByteArrayOutputStream message = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1)
			{
				if (b != 0)
				{
					message.write(b);
					continue;
				}
				JSONObject json = new JSONObject(new String(message.toByteArray(), StandardCharsets.UTF_8));
				message.reset();
				JSONObject body = json.getJSONObject("b");
				SFSObject params = new SFSObject();
				if ("xt".equals(json.getString("t")))
				{
					params.put("dataObj", body.opt("o"));
					fireEvent(new SFSEvent("onExtensionResponse", params));
				}
				else if ("logOK".equals(body.optString("a")) || "logKO".equals(body.optString("a")))
				{
					// Only success is passed here, whereas the real client's onLogin also carries
					// the user name and, on failure, the server's error text.
					params.put("success", Boolean.valueOf("logOK".equals(body.optString("a"))));
					fireEvent(new SFSEvent("onLogin", params));
				}
			}
		}
		catch (IOException | JSONException e)
		{
		}
		if (mSocket == _socket)
		{
			disconnect();
			fireEvent(new SFSEvent("onConnectionLost", new SFSObject()));
		}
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
