/*
 * Defines two fixed-point formats packed into an int: 16.16 with 16 fractional bits and 24.8 with
 * 8. A value is stored as its real value times 2 to the power SHIFT, so 1.0 is 0x10000 in 16.16
 * and 0x100 in 24.8, and converting between the formats means shifting by 8.
 */
package com.Garsazo.PanicFlightGameStickF2P;

public interface P_IFixed {

	public static final int FX16_ONE		=0x00010000;
	public static final int FX16_TWO		=0x00020000;
	public static final int FX16_HALF		=0x00008000;
	
	/**
	 * Pi scaled by 65536 and rounded down: 3.14159 × 65536 ≈ 205887.4.
	 */
	public static final int FX16_PI		=205887;
	
	public static final int FX16_INT_SIZE				=16;	//Int component = 16 bits.
	public static final int FX16_DEC_SIZE				=16;	//Dec component = 16 bits.
	public static final int FX16_SIGN_MASK				=        0x80000000;		//-2^31
	public static final int FX16_INT_SIZE_MASK			=        0x00007FFF; 	//32767
	public static final int FX16_DEC_SIZE_MASK			=        0x0000FFFF;	//0.9999847412109375
	
	/**
	 * ANDing with this mask drops the fraction, rounding negatives downward: -1.5 (0xFFFE8000)
	 * becomes -2.0 (0xFFFE0000).
	 */
	public static final int FX16_INT_MASK =0xFFFF0000; 	//-65536
	public static final int FX16_DEC_MASK					= 0x0000FFFF;		//0.9999847412109375
	
	public static final int FX16_INT_MAX				=        0x00007FFF;		//32767
	public static final int FX16_INT_MIN				=        0xFFFF8000;		//-32768
	public static final int FX16_DEC_MAX				=        0x0000FFFF;		//0.9999847412109375
	public static final int FX16_SHIFT					=0x00000010;
	
	
	public static final int FX8_ONE		=0x00000100;
	public static final int FX8_TWO		=0x00000200;
	public static final int FX8_HALF	=0x00000080;
	
	/**
	 * 3.14159 × 256 ≈ 804.2, so pi in 24.8 is only accurate to about 1/256.
	 */
	public static final int FX8_PI		=804;
	
	public static final int FX8_INT_SIZE				=24;	//Int component = 24 bits.
	public static final int FX8_DEC_SIZE				=8;		//Dec component = 8 bits.
	public static final int FX8_SIGN_MASK				=        0x80000000;		//-2^31
	public static final int FX8_INT_SIZE_MASK			=        0x007FFFFF; 	//8388607
	public static final int FX8_DEC_SIZE_MASK			=        0x000000FF;	//0.99609375
	
	public static final int FX8_INT_MASK =0xFFFFFF00; 	//-256
	public static final int FX8_DEC_MASK					= 0x000000FF;		//0.99609375
	
	public static final int FX8_INT_MAX				=        0x007FFFFF;		//8388607
	public static final int FX8_INT_MIN				=        0xFF800000;		//-8388608
	public static final int FX8_DEC_MAX				=        0x000000FF;		//0.99609375
	public static final int FX8_SHIFT				=0x00000008;
	
	
	
}
