/*
 * Keeps pointer state for the game loop. Tptr_sCoords packs x into the high 16 bits and y into the
 * low 16 bits of each int, with slot 0 for release, slot 1 for press and slot 2 for the last drag,
 * and Tptr_sInfo holds flag bits. Tptr_UpdateInfo pulls new coordinates and flags from P_CPointer
 * and adjusts them. Tptr_ResetInfo clears flags after P_CPointer updates. Tptr_InitStatics must
 * run first, with a size of at least 3, because the getters index slots 0 to 2 directly.
 */
package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.v1.P_CPointer;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class T_CPointer implements T_IMisc, P_IPlatform
{
	// *** protected ***************************************************************************************************

	/** Pointer release/press coordinates. */
	static int[] Tptr_sCoords						= null;

	/** Pointer info. */
	static int Tptr_sInfo							= 0;

	/** Tick at which the pointer has been pressed. */
	static int Tptr_sPressedTick					= 0;
	
	
	
	// *** publics *****************************************************************************************************
	
	/** Reset T-Pointer. */
	public static void Tptr_Reset() {
		P_CPointer.dvaResetPointerCoords();
		for (int i=0; i<Tptr_sCoords.length; i++) {
			Tptr_sCoords[i] = -1;
		}
		Tptr_sInfo = 0;
		Tptr_sPressedTick = 0;
	}
	
	
	/** Return T-Pointer info. */
	public static int Tptr_GetInfo() {
		return Tptr_sInfo;
	}
	
	
	/** Update T-Pointer info. */
	public static void Tptr_UpdateInfo() {
		// A zero return means no new event, so Tptr_sInfo and the press tick keep their previous
		// values.
		int flags = P_CPointer.dvaGetPointerCoords(Tptr_sCoords);
		
		if (flags == 0) {
			// No event
			return ;
		}
		Tptr_sInfo = flags;
		
		if ((Tptr_sInfo&2) != 0) {
			Tptr_sPressedTick = T_CMisc.Tmis_sClock;
		}
		
		// Example: flags 5 become 1, and flags 4 become 12.
		if ((Tptr_sInfo&5) == 5) {
			// Resets bit 4 and keeps bit 1.
			Tptr_sInfo &= ~4;
		}
		else
		if ((Tptr_sInfo&4) != 0) {
			// Sets bit 8 and keeps bit 4.
			Tptr_sInfo |= 8;
		}

		if ((Tptr_sInfo&1) != 0) {
			// A release within one clock tick of the press is treated as a single point at the
			// averaged position, e.g. press (10,20) and release (14,24) give (12,22).
			if (T_CMisc.Tmis_sClock - Tptr_sPressedTick <= 1) {
				int xp = __Tptr_GetPressedX();
				int yp = __Tptr_GetPressedY();
				int xr = __Tptr_GetReleasedX();
				int yr = __Tptr_GetReleasedY();
				xp += xr;	xp >>= 1;
				yp += yr;	yp >>= 1;
				// Masking each half to 16 bits keeps a negative y from overwriting the x half.
				Tptr_sCoords[1] = ((xp&0xFFFF) << 16) | (yp&0xFFFF);
				// Uses the midpoint as both pressed and released position.
				Tptr_sCoords[0] = Tptr_sCoords[1];
			}
		}
	}
	
	
	/** Reset T-Pointer info. */
	public static void Tptr_ResetInfo() {
		// Only when dvaUpdatePointerCoords returns true: a state with bit 1 becomes 0; otherwise a
		// state with bit 2 is replaced by 8 alone.
		if (P_CPointer.dvaUpdatePointerCoords()) {
			if ((Tptr_sInfo&1) != 0) {
				Tptr_sInfo = 0;
			}
			else
			if ((Tptr_sInfo&2) != 0) {
				Tptr_sInfo = 8;
			}
		}
	}
	
	
	
	public static int Tptr_GetPressedX () {
		// The short cast sign-extends each 16-bit half, so coordinates range from -32768 to 32767.
		return ((short)(Tptr_sCoords[1] >> 16));
	}

	public static int Tptr_GetPressedY () {
		return ((short)(Tptr_sCoords[1]));
	}

	public static int Tptr_GetReleasedX () {
		return ((short)(Tptr_sCoords[0] >> 16));
	}

	public static int Tptr_GetReleasedY () {
		return ((short)(Tptr_sCoords[0]));
	}

	public static int Tptr_GetLastDraggedX () {
		return ((short)(Tptr_sCoords[2] >> 16));
	}
	
	public static int Tptr_GetLastDraggedY () {
		return ((short)(Tptr_sCoords[2] ));
	}
	
	
	/**
	 * Tptr_Reset fills every slot with -1, which the getters read as x = -1 and y = -1.
	 */
	public static void Tptr_InitStatics(int _size) {
		P_CDebug.dvaAssert2(Tptr_sCoords, "Tptr_sCoords");
		Tptr_sCoords = new int[_size];
		Tptr_Reset();
	}

	
	public static void Tptr_FreeStatics() {
		Tptr_sCoords = null;
	}

	
	
	
	/**
	 * The double-underscore accessors read the same fields as the public ones above.
	 */
	public static int __Tptr_GetInfo() {
		return Tptr_sInfo;
	}
	
	
	public static int __Tptr_GetPressedX () {
		return ((short)(Tptr_sCoords[1] >> 16));
	}

	public static int __Tptr_GetPressedY () {
		return ((short)(Tptr_sCoords[1]));
	}

	public static int __Tptr_GetReleasedX () {
		return ((short)(Tptr_sCoords[0] >> 16));
	}

	public static int __Tptr_GetReleasedY () {
		return ((short)(Tptr_sCoords[0]));
	}

	public static int __Tptr_GetLastDraggedX () {
		return ((short)(Tptr_sCoords[2] >> 16));
	}
	
	public static int __Tptr_GetLastDraggedY () {
		return ((short)(Tptr_sCoords[2] ));
	}
	

	
	public static void __Tptr_FreeStatics() {
		Tptr_sCoords = null;
	}

	
}
