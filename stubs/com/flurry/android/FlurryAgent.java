// Stand-in for the Flurry analytics SDK: logs each call with android.util.Log and keeps the last
// events in memory for tests to read; nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent
{
	private static final String TAG = "FlurryAgent";

	/** At most this many events are kept; the oldest go first. */
	public static final int MAX_EVENTS = 100;

	/** One logged event: its name and a copy of its parameters as they were when logged. */
	public static final class Event
	{
		public final String name;
		public final Map<String, String> parameters;

		Event(String _name, Map<String, String> _parameters)
		{
			name = _name;
			parameters = _parameters;
		}

		@Override
		public String toString()
		{
			return name + " " + parameters;
		}
	}

	private static final List<Event> sEvents = new ArrayList<Event>();

	private FlurryAgent()
	{
	}

	public static void setReportLocation(boolean _report)
	{
		Log.d(TAG, "setReportLocation " + _report);
	}

	public static void onStartSession(Context _context, String _apiKey)
	{
		// Ignores both arguments; the SDK's call starts a session for that key.
		Log.d(TAG, "onStartSession");
	}

	public static void onEndSession(Context _context)
	{
		Log.d(TAG, "onEndSession");
	}

	/** Keeps the event (parameters copied, since callers reuse their table) and logs it. */
	public static void logEvent(String _name, Map<String, String> _parameters)
	{
		Map<String, String> copy = new HashMap<String, String>();
		if (_parameters != null)
		{
			copy.putAll(_parameters);
		}
		Event event = new Event(_name, Collections.unmodifiableMap(copy));
		synchronized (sEvents)
		{
			if (sEvents.size() >= MAX_EVENTS)
			{
				// The SDK sends events off instead; here the oldest is dropped to stay at
				// MAX_EVENTS.
				sEvents.remove(0);
			}
			sEvents.add(event);
		}
		Log.d(TAG, "logEvent " + event);
	}

	/** For tests: the events kept so far, oldest first. */
	public static List<Event> getLoggedEvents()
	{
		synchronized (sEvents)
		{
			return new ArrayList<Event>(sEvents);
		}
	}

	/** For tests: forgets the events kept so far. */
	public static void clearLoggedEvents()
	{
		synchronized (sEvents)
		{
			sEvents.clear();
		}
	}
}
