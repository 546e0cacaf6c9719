/*
 * Bit flags for sprite transforms. 0x01 is the vertical flip and 0x02 the horizontal flip, 0x04
 * appears only inside the rotated forms, and 0x08 marks overlay.
 */
package com.Garsazo.PanicFlightGameStickF2P.Midp2;

//-----------------------------------------------------------------------------
//	INTERFACE
//-----------------------------------------------------------------------------

public interface P_ISprite
{
//-----------------------------------------------------------------------------
//	CONSTANTS
//-----------------------------------------------------------------------------

	/**
	 * DO NOT MODIFY VALUE
	 */
	public static final int TRANSFORM_H_FLIP		= 0x02;	
	public static final int TRANSFORM_V_FLIP		= 0x01;
	
	public static final int TRANSFORM_VH_FLIP		= TRANSFORM_H_FLIP | TRANSFORM_V_FLIP;	

	public static final int TRANSFORM_MIRROR_ROT180	= TRANSFORM_V_FLIP;
	public static final int TRANSFORM_MIRROR		= TRANSFORM_H_FLIP;
	/**
	 * MIRROR | V_FLIP is 0x02 | 0x01 = 0x03, the same value as TRANSFORM_VH_FLIP.
	 */
	public static final int TRANSFORM_ROT180		= TRANSFORM_MIRROR | TRANSFORM_V_FLIP;
	public static final int TRANSFORM_ROT270		= 0x06;
	public static final int TRANSFORM_MIRROR_ROT270	= 0x04;
	public static final int TRANSFORM_ROT90			= 0x05;
	public static final int TRANSFORM_MIRROR_ROT90	= 0x07;
	public static final int TRANSFORM_NONE			= 0x00;
	/**
	 * TRANSFORM_MASK_2 keeps all three low bits, so it keeps every rotation and mirror code from
	 * 0x00 to 0x07.
	 */
	public static final int TRANSFORM_MASK_2		= 0x07;
	
	/**
	 * This mask keeps only the two flip bits, 0x03, and TRANSFORM_OVERLAY at 0x08 lies outside
	 * both masks.
	 */
	public static final int TRANSFORM_MASK			= TRANSFORM_H_FLIP | TRANSFORM_V_FLIP;	
	public static final int TRANSFORM_OVERLAY		= 0x08;
}

//-----------------------------------------------------------------------------
//	EOF
//-----------------------------------------------------------------------------
