/*
 * Static fixed-point arithmetic on plain ints, in two formats with 8 fractional bits (scale 256)
 * and 16 fractional bits (scale 65536). Values come in from float or int by scaling, are split
 * into integer and fractional parts by shift and mask, and are added, subtracted, multiplied and
 * divided in the same format. The Fixed* and __FX* groups give the same results for int inputs.
 */
package com.Garsazo.PanicFlightGameStickF2P;

public class P_CFixed implements P_IFixed, P_IPlatform {

	public static int Fixed8f(float _float) {
		// The cast truncates toward zero, so 1.999f gives 511 (about 1.996), not 512.
		return (int)(256.0f * _float);
	}

	public static int Fixed16f(float _float) {
		return (int)(65536.0f * _float);
	}

	public static int Fixed8(int _int) {
		return (int)_int << 8;
	}

	public static int Fixed16(int _int) {
		return _int << 16;
	}

	public static int Fixed8Dec(int _fx) {
		// The mask keeps a fraction of 0..255 even for negatives: -1.5 is -384, giving 128 (0.5),
		// while Fixed8Int gives -2, so the two parts rebuild a floor split.
		return (int)_fx & 0xff;
	}

	public static int Fixed16Dec(int _fx) {
		return (int)_fx & 0xffff;
	}

	public static int Fixed8Int(long _fx) {
		return (int)(_fx >> 8);
	}

	public static int Fixed16Int(long _fx) {
		return (int)(_fx >> 16);
	}

	public static int Fixed8Add(int _fx1, int _fx2) {
		return (int)_fx1 + (int)_fx2;
	}

	public static int Fixed16Add(long _fx1, long _fx2) {
		return (int)_fx1 + (int)_fx2;
	}

	public static int Fixed8Sub(int _fx1, int _fx2) {
		return (int)_fx1 - (int)_fx2;
	}

	public static int Fixed16Sub(long _fx1, long _fx2) {
		return (int)_fx1 - (int)_fx2;
	}

	public static int Fixed8Mul(int _fx1, int _fx2) {
		// The raw product is formed in int before the shift, so it must fit in 32 bits; 256.0
		// times 256.0 (65536 each) does not.
		return ((int)_fx1 * (int)_fx2) >> 8;
	}

	public static int Fixed16Mul(long _fx1, long _fx2) {
		return (int)((_fx1 * _fx2) >> 16);
	}

	public static int Fixed8Div(int _fx1, int _fx2) {
		// A zero divisor yields 0 instead of throwing; 3.0/2.0 is (768<<8)/512 = 384, i.e. 1.5.
		return (_fx2 == 0)? 0 : ( ((int)_fx1 << 8) / (int)_fx2);
	}

	public static int Fixed16Div(long _fx1, long _fx2) {
		// The dividend is shifted as a long, so a full 16.16 value can be scaled up without losing
		// its high bits.
		return (int)((_fx2 != 0)? (_fx1 << 16) / _fx2 : 0L);
	}


	//////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	//
	// IO
	/**
	 * float -> FX8
	 */
	public static int __FX8F(float _float) {
		return (int)(256.0f * _float);
	}


	/**
	 * int -> FX8
	 */
	public static int __FX8(int _int) {
		return (int)_int << 8;
	}


	/**
	 * FX8 -> FX0.8
	 */
	public static int __FX8_DEC(int _fx) {
		return (int)_fx & 0xff;
	}


	/**
	 * FX8 -> FX8.0
	 */
	public static int __FX8_INT(int _fx) {
		return (int)_fx >> 8;
	}


	//////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	//
	// ARITHMETIC8
	/**
	 * FX8 + FX8
	 */
	public static int __FX8_ADD(int _fx1, int _fx2) {
		return (int)_fx1 + (int)_fx2;
	}

	/**
	 * FX8 - FX8
	 */
	public static int __FX8_SUB(int _fx1, int _fx2) {
		return (int)_fx1 - (int)_fx2;
	}


	/**
	 * FX8 * FX8
	 */
	public static int __FX8_MUL(int _fx1, int _fx2) {
		return ((int)_fx1 * (int)_fx2) >> 8;
	}

	/**
	 * FX8 / FX8
	 */
	public static int __FX8_DIV(int _fx1, int _fx2) {
		return (_fx2 == 0)? 0 : ( ((int)_fx1 << 8) / (int)_fx2);
	}


	//////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	//
	// IO
	/**
	 * float -> FX16
	 */
	public static int __FX16F(float _float) {
		return (int)(65536.0f * _float);
	}


	/**
	 * int -> FX16
	 */
	public static int __FX16(int _int) {
		return (int)_int << 16;
	}


	/**
	 * FX16 -> FX0.16
	 */
	public static int __FX16_DEC(int _fx) {
		return (int)_fx & 0xffff;
	}


	/**
	 * FX16 -> FX16.0
	 */
	public static int __FX16_INT(int _fx) {
		return (int)_fx >> 16;
	}


	//////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////
	//
	// ARITHMETIC16
	/**
	 * FX16 + FX16
	 */
	public static int __FX16_ADD(int _fx1, int _fx2) {
		return (int)_fx1 + (int)_fx2;
	}

	/**
	 * FX16 - FX16
	 */
	public static int __FX16_SUB(int _fx1, int _fx2) {
		return (int)_fx1 - (int)_fx2;
	}


	/**
	 * FX16 * FX16
	 */
	public static int __FX16_MUL(int _fx1, int _fx2) {
		// Widening to long keeps the 32-fractional-bit intermediate: 2.0*3.0 is 131072*196608 =
		// 25769803776, shifted down to 393216 = 6.0.
		return (int)(((long)_fx1 * (long)_fx2) >> 16);
	}

	/**
	 * FX16 / FX16
	 */
	public static int __FX16_DIV(int _fx1, int _fx2) {
		return (_fx2 == 0)? 0 : (int)(((long)_fx1 << 16) / (long)_fx2);
	}


}
