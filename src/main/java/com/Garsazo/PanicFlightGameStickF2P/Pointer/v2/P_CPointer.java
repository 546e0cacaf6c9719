package com.Garsazo.PanicFlightGameStickF2P.Pointer.v2;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.P_CTouch;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.P_CTouchList;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/* This class handles the low-level interactions from the player with
 * the screen. Uses multi-touch paradigm.
 */
public class P_CPointer implements P_IPlatform
{
	// ------------------------------ CONSTANTS ------------------------------
	
	// --- Multi touch ---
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
	
	public static final int POINTER_FLAG_NEW_COORD = 1 << 4;   // New touches have been added to the touch list.
	private static final int POINTER_FLAG_LOCK = 1 << 5;		// Signals a lock on the access to the flags.
	private static final int POINTER_FLAG_STATE_MASK = 0x0F;

	private static P_CTouch sAtouch;
	protected static int sPointerFlags;

	public static int dvaGetPointerCoords(int[] _coords)
	{
		int state = POINTER_FLAG_NONE;

		if ((sPointerFlags & POINTER_FLAG_NEW_COORD) != 0 && (sPointerFlags & POINTER_FLAG_LOCK) == 0)
		{
			int res;

			// Resets the shared touch before it is refilled, so data from the previous read cannot
			// carry over.
			P_CTouch.dvaResetTouch(sAtouch);
			sPointerFlags |= POINTER_FLAG_LOCK;
			res = P_CTouchList.dvaGetNextTouchInList(sAtouch);
			// Clears NEW_COORD and the lock whether or not a touch was returned, so one read takes
			// at most one touch.
			sPointerFlags &= ~(POINTER_FLAG_NEW_COORD | POINTER_FLAG_LOCK);
			// When no touch is returned, _coords is left untouched and 0 is returned.
			if (res != 0)
			{
				// Update the coordinates.
				_coords[POINTER_COORD_PRESSED] = ((sAtouch.mPressedX & 0x0000FFFF) << 16) | 
							(sAtouch.mPressedY & 0x0000FFFF);
				_coords[POINTER_COORD_RELEASED] = ((sAtouch.mReleasedX & 0x0000FFFF) << 16) | 
							(sAtouch.mReleasedY & 0x0000FFFF);
				// The drag slot is copied as stored, not re-packed like the press and release
				// slots.
				_coords[POINTER_COORD_DRAGGED] = sAtouch.mDraggedXY[0];
				state = sAtouch.mFlags & POINTER_FLAG_STATE_MASK;  // No lock flag in returned state.
			}
  		}
		
		return state;
	}

	/**
	 * Reset the pointer reference coordinates, needs to call it before
	 * calling another pointer test method (example: press, hold, drag states)!
	 */
	public static void dvaResetPointerCoords()
	{
		P_CTouchList.dvaResetTouchList();	
	}

	public static boolean dvaUpdatePointerCoords()
	{
		// Returns false while a read is still pending. Otherwise it defers to the touch list.
		return ((sPointerFlags & POINTER_FLAG_NEW_COORD) != 0) ? false : P_CTouchList.dvaUpdateTouchList();
	}
	
	public static void dvaInitPointerStatics()
	{
		P_CDebug.dvaAssert2(sAtouch, "sAtouch");
		
		sAtouch = new P_CTouch();
	}

	public static void dvaFreePointerStatics()
	{
		// Frees the shared touch. It must be reallocated by dvaInitPointerStatics before the next
		// read.
		P_CTouch.dvaFreeTouch(sAtouch);
		sAtouch = null;
	}
	
	/**
	 * Sets the POINTER_FLAG_NEW_COORD flag in this method.
	 * 'dvaGetPointerCoords' will return the pointer coordinates
	 * if this flag is set. Note that the touch list may be changed only
	 * if POINTER_FLAG_LOCK is not set.
	 */
	public static void dvaPointer(int _idTouch, int _x, int _y, int _state)
	{
		if ((sPointerFlags & POINTER_FLAG_LOCK) == 0)
		{
			sPointerFlags |= POINTER_FLAG_LOCK;

			// The state becomes a single flag bit, and each touch is stamped with the application
			// clock. An event that arrives while the lock bit is set is dropped.
			P_CTouchList.dvaAddTouchToList(_idTouch, 1 << _state, P_CMainClass.sAppClock, _x, _y);
			
			sPointerFlags |= POINTER_FLAG_NEW_COORD;
			sPointerFlags &= ~POINTER_FLAG_LOCK;
		}
	}

	public static void dvaDrawPointer(P_CGraphics _g)
	{
	}

	/** 
	 * Swipe detection is not supported here; always returns false.
	 */
	public static boolean dvaIsSwipe(int _x, int _y, int _minHDiff, int _minVDiff, int _minSwipe, int _maxSwipe, int dir)
	{
	    return false;
	}
}
