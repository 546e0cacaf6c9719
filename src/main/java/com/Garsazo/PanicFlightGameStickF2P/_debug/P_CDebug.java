/*
 * Static helpers for logging and checks. Assertion methods do nothing, and the variants that
 * return a value hand back the caller's fallback unchanged. Text and number output goes to the
 * Android log under tag DVA, at error level for the error methods and at debug level for all
 * others. The overloads that take a P_CGraphics draw nothing. The table accessors ignore the name
 * arguments and index the arrays directly.
 */
package com.Garsazo.PanicFlightGameStickF2P._debug;

import android.util.Log;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

public class P_CDebug implements P_IPlatform, P_IGraphics
{			
	/** compteur interne d'apples drawRegion()*/
	public static int sDrawRegionCounter;
	
	/** nombre max d'apples drawRegion() */
	public static int sDrawRegionNbMax;
	
	/** Object used to get some statistics on some objects*/
	public static int[] sRscCounter;
	
	// ========================================
	public static void dvaAssert(Object _object)
	{
		return;
	}
	
	public static void dvaAssert2(Object _object, String _name)
	{
		return;
	}
	
	public static void dvaAssertCond(boolean _cond, String _text)
	{
		return;
	}

	public static void dvaAssertNullVar(Object _var, String _strVar, String _class, String _function, String _initFunction)
	{
		return;
	}
	
	/**
	 * No check is made. The caller's _retVal is returned as given, so this can sit inside an
	 * expression or a return statement.
	 */
	public static int dvaAssertNullVar2(Object _var, String _strVar, String _class, String _function, String _initFunction, int _retVal)
	{
		return _retVal;
	}

	public static Object dvaAssertNullVar3(Object   _var,
			String _strVar, String _class, String _function, String _initFunction, Object _retVal)
	{
		return _retVal;
	}

	public static void dvaAssertOverflow(int _index, int _min, int _max, String _class, String _function)
	{
		return;
	}
	
	public static int dvaAssertOverflow2(int _index, int _min, int _max, String _class, String _function, int _retVal)
	{
		return _retVal;
	}

	public static Object dvaAssertOverflow3(int _index, int _min, int _max, String _class, String _function, Object _retVal)
	{
		return _retVal;
	}
	
	// ========================================
	public static void dvaDisplayInt(int _value)
	{
		// Writes the value in decimal to the debug log.
		Log.d("DVA", String.valueOf(_value));
		return;
	}
	
	public static void dvaDisplayInt(P_CGraphics _g, int _x, int _y, int _color, int _value)
	{
		// Draws nothing and ignores every argument.
		return;
	}
	
	// ========================================
	public static void dvaPrint(String _str)
	{
		Log.d("DVA", _str);
		return;
	}
	
	public static void dvaPrintInt(int _v)
	{
		Log.d("DVA", String.valueOf(_v));
		return;
	}

	public static String dvaGetHex(int _v)
	{
		String hex = Integer.toHexString(_v);
		
		// negative values keep only the low byte
		if(_v < 0)
        {
            // For a negative value, toHexString yields eight two's-complement digits, and the last
            // two are the low byte. For example, -1 gives "ffffffff" and returns "ff".
            return hex.substring(hex.length()-2);
        }
        else if (_v < 16)
        {
            // Values from 0 to 15 are padded to two digits, so 10 gives "0a". Values of 16 and
            // above come back unpadded, so 300 gives "12c".
            return "0"+hex;
        }
        else return hex;        
	}
	
	public static void dvaDisplayText(String _str)
	{
		Log.d("DVA",_str);
		return;
	}
	
	public static void dvaDisplayText(P_CGraphics _g, int _x, int _y, int _color, String _text)
	{
		return;
	}	

	public static void dvaDisplayMsg(String _class, String _function, String _text)
	{
		// The message joins its parts as class, function() and text. For example, "Game", "run"
		// and "ready" log "Game, run(), ready".
		Log.d("DVA",_class + ", " + _function + "(), " + _text);
		return;
	}

	public static void dvaDisplayInfo(String _class, String _function, String _text)
	{
		Log.d("DVA",_class + ", " + _function + "(), " + _text);
		return;
	}

	public static void dvaDisplayWarn(String _class, String _function, String _text)
	{
		// Warnings still use the debug level and are set apart only by the "WARNING : " prefix.
		Log.d("DVA","WARNING : " + _class + ", " + _function + "(), " + _text);
		return;
	}
	
	public static void dvaDisplayErr(String _class, String _function, String _text)
	{
		Log.e("DVA","ERROR in " + _class + ", " + _function + "(), " + _text);
		
		return;
	}
	
//=================================================
	
	public static byte dvaGetByte(String _tableName, byte[] _table, int _index)
	{
		// The table name plays no part in the lookup. A bad index throws
		// ArrayIndexOutOfBoundsException, as plain indexing would.
		return _table[_index];
	}
	
	public static void dvaSetByte(String _tableName, byte[] _table, int _index, byte _val)
	{
		_table[_index] = _val;
		return;
	}
	
	public static void dvaSetByte(String   _tableName,   byte[] _table, int _index,
                                  String _tableName2, byte[] _table2, int _index2)
	{
		// Copies one element from _table2 into _table. Both name arguments are ignored.
		_table[_index] = _table2[_index2];
		return;
	}
	
	public static short dvaGetShort(String _tableName, short[] _table, int _index)
	{
		return _table[_index];
	}
	
	public static void dvaSetShort(String _tableName, short[] _table, int _index, short _val)
	{
		_table[_index] = _val;
		return;
	}
	
	public static void dvaSetShort(String  _tableName,    short[] _table, int _index,
			                       String _tableName2,    short[] _table2, int _index2)
	{
		// Same element copy as the byte form, for short arrays.
		_table[_index] = _table2[_index2];
		return;
	}
	
	
	public static int dvaGetInt(String _tableName, int[] _table, int _index)
	{
		return _table[_index];
	}
	
	public static void dvaSetInt(String _tableName, int[] _table, int _index, int _val)
	{
		_table[_index] = _val;
		return;
	}

	public static void dvaSetInt(String   _tableName,     int[] _table, int _index,
                                 String _tableName2,      int[] _table2, int _index2)
	{
		// Same element copy for int arrays. If the same array and index are passed for both sides,
		// nothing changes.
		_table[_index] = _table2[_index2];
		return;
	}	
	
	// ========================================
	
	public static void dvaDisplayInfo(String _str)
	{
		// Unlike the three-argument form, logs the string alone without a class or function
		// prefix.
		Log.d("DVA",_str);
		return;
	}

	public static void dvaDisplayWarn(String _str)
	{
		Log.d("DVA",_str);
		return;
	}

	public static void dvaDisplayErr(String _str)
	{
		// Logs at error level with no "ERROR in" prefix, unlike the three-argument overload.
		Log.e("DVA",_str);
		return;
	}

//=====================================================================	
}
