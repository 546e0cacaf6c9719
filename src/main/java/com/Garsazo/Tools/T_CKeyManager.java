/*
 * Turns raw key codes into bit masks of pressed and released buttons and folds releases into the
 * current key state once per update. Tkm_RecordKey sets bits in Tkm_sPressedKeys or
 * Tkm_sReleasedKeys and updates the last-key fields in T_CMisc. Tkm_DealTrackBall holds the four
 * direction bits pressed until per-direction counters run out, and Tkm_UpdateKeys then removes
 * released bits from the pressed set. Tkm_InitStatics must run before Tkm_DealTrackBall, which
 * indexes the counter array.
 */
package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class T_CKeyManager implements T_IMisc, P_IPlatform
{
	// *** statics *****************************************************************************************************

	/** Trackball enum. */
	static final int Tkm_TRACKBALL_NB_UP			= 0;
	static final int Tkm_TRACKBALL_NB_DOWN		= 1;
	static final int Tkm_TRACKBALL_NB_LEFT		= 2;
	static final int Tkm_TRACKBALL_NB_RIGHT		= 3;
	/**
	 * Tkm_DealTrackBall pairs index i with bit 1 << i, so these indices match the masks 1, 2, 4
	 * and 8 that Tkm_RecordKey gives codes 19 to 22.
	 */
	static final int Tkm_TRACKBALL_NB_MAX			= 4;

	
	
	// *** publics *****************************************************************************************************
	
	/** Flags "has a key been released" and "has a trackball event". */
	public static boolean Tkm_sHasKeyReleased				= false;
	/**
	 * Tkm_DealTrackBall does nothing unless this is true, and sets it again while any direction
	 * counter is still running.
	 */
	public static boolean Tkm_sHasTrackballEvent			= false;

	
	
	// *** protected ***************************************************************************************************
	
	/** Keys tracked. */
	public static int		Tkm_sPressedKeys				= 0;
	/**
	 * A key can sit in both masks at once until Tkm_UpdateKeys reconciles them.
	 */
	public static int 		Tkm_sReleasedKeys				= 0;
	
	
	/** Trackball stuff. */
	protected static int[]	Tkm_sTrackballCounter			= null;
	
	
	
	// *** publics ******************************************************************************************************
	
	/** Reset keys. */
	public static void Tkm_ResetKeys() {
		// Trackball counters are left untouched.
		T_CMisc.Tmis_sLastKey			= 0;
		T_CMisc.Tmis_sCurrentKeys		= 0;
		Tkm_sPressedKeys		= 0;
		Tkm_sReleasedKeys		= 0;
		T_CMisc.Tmis_sHasKeyPressed		= false;
		Tkm_sHasKeyReleased		= false;
	}


	/** Record key event. */
	public static void Tkm_RecordKey(int _event, boolean _pressed) {
		// Some codes set two direction bits at once: 5 is the up and left bits, 9 up and right, 6
		// down and left, 10 down and right. Unhandled codes return with no state change.
		int curKey = 0;
		switch (_event) {
			case -28:
				curKey = 5;
				break;
			case -27:
				curKey = 9;
				break;
			// Negative direction codes are recorded as their positive counterparts.
			case -22:
				curKey = 8;
				_event = 22;
				break;
			case -21:
				curKey = 4;
				_event = 21;
				break;
			case -20:
				curKey = 2;
				_event = 20;
				break;
			case -19:
				curKey = 1;
				_event = 19;
				break;
			case 7:
				curKey = 128;
				break;
			case 8:
				curKey = 256;
				break;
			case 9:
				curKey = 512;
				break;
			case 10:
				curKey = 1024;
				break;
			case 11:
				curKey = 2048;
				break;
			case 12:
			case 23:	// D-pad center
			case 66:	// enter
				// Codes 12, 23 and 66 all map to the same bit 16.
				curKey = 16;
				break;
			case 14:
				curKey = 6;
				break;
			case 16:
				curKey = 10;
				break;
			case 17:
				curKey = 32;
				break;
			case 18:
				curKey = 64;
				break;
			case 19:	// D-pad up
				curKey = 1;
				break;
			case 20:	// D-pad down
				curKey = 2;
				break;
			case 21:	// D-pad left
				curKey = 4;
				break;
			case 22:	// D-pad right
				curKey = 8;
				break;
			case 82:
			case 108:
			case 109:
				// Only recorded as last key, not tracked as a key bit.
				if (_pressed) {
					T_CMisc.Tmis_sHasKeyPressed = true;
					T_CMisc.Tmis_sLastKey = _event;
				}
				return;
			default:
				return;
		}
		
		// A press followed by a release before Tkm_UpdateKeys clears the bit but leaves
		// Tmis_sLastKey and Tmis_sHasKeyPressed set.
		if (_pressed) {
			T_CMisc.Tmis_sHasKeyPressed = true;
			T_CMisc.Tmis_sLastKey = _event;
			Tkm_sPressedKeys |= curKey;
		}
		else {
			Tkm_sHasKeyReleased = true;
			Tkm_sReleasedKeys |= curKey;
		}
	}
	
	
	/** Deal with trackball. */
	public static void Tkm_DealTrackBall() {
		if (Tkm_sHasTrackballEvent == false) {
			return;
		}
		
		Tkm_sHasTrackballEvent = false;
		
		for (int i=0; i<Tkm_TRACKBALL_NB_MAX; i++) {
			int btn = 1 << i;
			if ((Tkm_sPressedKeys & btn) != 0) {
				// Example: a counter of 3 keeps the bit pressed on two calls (2, then 1) and
				// reports the release on the third call, when it reaches 0.
				if (--Tkm_sTrackballCounter[i] > 0) {
					Tkm_sReleasedKeys &= ~btn;
					Tkm_sHasKeyReleased = false;
					Tkm_sHasTrackballEvent = true;
				}
				else {
					// A counter that started at 0 drops to -1 here, so it is clamped back to 0
					// before the release is reported.
					Tkm_sTrackballCounter[i] = 0;
					Tkm_sReleasedKeys |= btn;
					Tkm_sHasKeyReleased = true;
				}
			}
		}
	}
	
	
	/** Update current key pressed, according to keys released. */
	public static boolean Tkm_UpdateKeys() {
		boolean update = false;
		if (Tkm_sHasKeyReleased) {
			update = true;
			Tkm_sHasKeyReleased = false;
			// Example: pressed 0101 and released 0110 give pressed 0001 and released 0010; release
			// bits that matched a pressed key are consumed, and the rest remain.
			int keys = Tkm_sPressedKeys;
			Tkm_sPressedKeys &= ~Tkm_sReleasedKeys;
			Tkm_sReleasedKeys &= ~keys;
			T_CMisc.Tmis_sCurrentKeysReleased = Tkm_sReleasedKeys;
		}
		return update;
	}

	
	public static void Tkm_InitStatics() {
		P_CDebug.dvaAssert2(Tkm_sTrackballCounter, "Tkm_sTrackballCounter");
		// Four zeroed counters.
		Tkm_sTrackballCounter = new int[Tkm_TRACKBALL_NB_MAX];
	}
	
	
	public static void Tkm_FreeStatics() {
		Tkm_sTrackballCounter = null;
	}
	
	
	public static void __Tkm_InitStatics() {
		// Same allocation, without the debug assertion.
		Tkm_sTrackballCounter = new int[Tkm_TRACKBALL_NB_MAX];
	}
	
	
	public static void __Tkm_FreeStatics() {
		Tkm_sTrackballCounter = null;
	}
	
}
