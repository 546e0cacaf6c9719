// Stand-in for the SmartFoxServer client: the named parameters of an event.
package it.gotoandplay.smartfoxclient.data;

import java.util.HashMap;
import java.util.Map;

public class SFSObject
{
	private final Map<String, Object> mValues = new HashMap<String, Object>();

	public void put(String _key, Object _value)
	{
		mValues.put(_key, _value);
	}

	public Object get(String _key)
	{
		return mValues.get(_key);
	}

	/** false when the key is missing or not a Boolean. */
	public boolean getBool(String _key)
	{
		Object value = mValues.get(_key);
		return value instanceof Boolean && ((Boolean) value).booleanValue();
	}

	/** null when the key is missing; other values as their text. */
	public String getString(String _key)
	{
		Object value = mValues.get(_key);
		return value == null ? null : value.toString();
	}
}
