package com.Garsazo.PanicFlightGameStickF2P.Pointer.v1;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/* This class handles the low-level interactions from the player with
 * the screen. Uses direct pointer coordinate.
 */
public class P_CPointer implements P_IPlatform
{
	// ------------------------------ CONSTANTS ------------------------------
	
	/**
	 * Pointer coordinates holds 'x' and 'y' value.
	 * Pointer coordinates array indexes for 'x' and 'y' screen coordinates.
	 * No start coordinates are '-1' for both x & y.
	 */
	public static final int POINTER_COORD_RELEASED = 0;
	public static final int POINTER_COORD_PRESSED = 1;
	public static final int POINTER_COORD_DRAGGED = 2;
	public static final int POINTER_COORD_MIN_NB = 3;
	
	public static final int POINTER_NO_START_COORD = -1;
	
	// Swipe directions.
	public static final int POINTER_HORIZ_SWIPE_LEFT = 0;
	public static final int POINTER_HORIZ_SWIPE_RIGHT = 1;
	public static final int POINTER_VERT_SWIPE_UP = 2;
	public static final int POINTER_VERT_SWIPE_DOWN = 3;

	public static final int POINTER_NO_DRAG_MAX = -1;  // Signals unlimited drag perpendicular.

	/**
	 * Pointer flags holds the current state of the key.
	 */
	public static final int POINTER_STATE_RELEASED = 0;
	public static final int POINTER_STATE_PRESSED = 1;
	public static final int POINTER_STATE_DRAGGED = 2;
	public static final int POINTER_STATE_PRESSED_HELD = 3;
	public static final int POINTER_STATE_UNAVAILABLE = -1;

	// Flag mask to apply to POINTER_STATE_XXX value (POINTER_STATE_UNAVAILABLE excepted).
	public static final int POINTER_FLAG_NONE = 0;
	public static final int POINTER_FLAG_RELEASED = 1 << POINTER_STATE_RELEASED;
	public static final int POINTER_FLAG_PRESSED = 1 << POINTER_STATE_PRESSED;
	public static final int POINTER_FLAG_DRAGGED = 1 << POINTER_STATE_DRAGGED;
	public static final int POINTER_FLAG_PRESSED_HELD = 1 << POINTER_STATE_PRESSED_HELD;
	
	public static final int POINTER_FLAG_NEW_COORD = 1 << 4;   // New coordinates have been added.
	private static final int POINTER_FLAG_LOCK = 1 << 5;		// Signals a lock on the access to the flags.
	private static final int POINTER_FLAG_STATE_MASK = 0x0F;

	private static int[] sPointerCoords;
	protected static int sPointerFlags;

	public static int dvaGetPointerCoords(int[] _coords)
	{
		int beforeFlag, length, i;
		
		if ((sPointerFlags & POINTER_FLAG_LOCK) != 0)
		{
			P_CDebug.dvaDisplayMsg("P_CPointer", "dvaGetPointerCoords", "WARNING, T(" + P_CMainClass.sAppClock + ") : access locked, cant' retrieve coordinates");
			return POINTER_FLAG_NONE;  // Access is locked.
		}
		else
		{
			sPointerFlags |= POINTER_FLAG_LOCK;
			if ((sPointerFlags & POINTER_FLAG_NEW_COORD) != 0)
			{
				beforeFlag = sPointerFlags;  // Keep the flags before they are cleared.
				
				// Update the coordinates.
				for (i = 0, length = sPointerCoords.length; i < length; i++)
				{
					 // _coords must hold at least sPointerCoords.length (4) entries, or this
					 // throws.
					 _coords[i] = sPointerCoords[i];
				}

				// Clearing every flag also releases the lock and discards the state bits of this
				// read.
				sPointerFlags = POINTER_FLAG_NONE;	// Remove all flags.
				// Returns only the four state bits. It is zero when locked or when nothing new
				// arrived, the same as POINTER_FLAG_NONE.
				return beforeFlag & POINTER_FLAG_STATE_MASK;  // No lock flag in returned state.
			}
			else
			{
				sPointerFlags &= ~POINTER_FLAG_LOCK;
				return POINTER_FLAG_NONE;
			}
  		}
	}

	/**
	 * Always reports success; this variant has no pending queue to update.
	 */
	public static boolean dvaUpdatePointerCoords()
	{
		return true;
	}

	public static void dvaResetPointerCoords()
	{
		int i;
		
		for (i = 0; i < sPointerCoords.length; i++)
			sPointerCoords[i] = POINTER_NO_START_COORD;
	}
	
	public static void dvaInitPointerStatics()
	{
		P_CDebug.dvaAssert2(sPointerCoords, "sPointerCoords");
		// Slot index equals the state value 0..3, so _state passed to dvaPointer must stay in that
		// range.
		sPointerCoords = new int[4];  // One slot per pointer state.

		sPointerFlags = POINTER_FLAG_NONE;
		dvaResetPointerCoords();
	}

	public static void dvaFreePointerStatics()
	{
		// After this, dvaPointer, dvaResetPointerCoords and dvaGetPointerCoords throw until
		// dvaInitPointerStatics runs again.
		sPointerCoords = null;
	}
	
	/**
	 * Sets the POINTER_FLAG_NEW_COORD flag in this method.
	 * 'dvaGetPointerCoords' will return the pointer coordinates
	 * if this flag is set. Note that pointer coordinates may be changed only
	 * if POINTER_FLAG_LOCK is not set.
	 */
	public static void dvaPointer(int _x, int _y, int _state)
	{
		// An event that arrives while the lock bit is set is dropped, not queued.
		if ((sPointerFlags & POINTER_FLAG_LOCK) == 0)
		{
			sPointerFlags |= POINTER_FLAG_LOCK;

			// Both branches pack the point the same way: x in the high 16 bits, y in the low 16
			// bits, so x=100, y=50 gives (100 << 16) | 50 = 6553650.
			if (_state == POINTER_COORD_PRESSED)
				sPointerCoords[_state] = ((_x & 0x0000FFFF) << 16) | (_y & 0x0000FFFF);
			else
				sPointerCoords[_state] = (_x & 0x0000FFFF) << 16 | (_y & 0x0000FFFF);
			// State bits accumulate until the next read, so a press then a drag yields 0b0110.
			sPointerFlags |= 1 << _state | POINTER_FLAG_NEW_COORD;
			sPointerFlags &= ~POINTER_FLAG_LOCK;
		}
	}

	public static void dvaDrawPointer(P_CGraphics _g)
	{
	}

	public static boolean dvaIsSwipe(int _x, int _y, int _minHDiff, int _minVDiff, int _minSwipe, int _maxSwipe, int dir)
	{
	    return false;
	}
}
