/*
 * Builds the three fixed-point lookup tables of the math code once, when the interface is first
 * initialized. Each constant field calls its own static builder, which fills a fresh array from
 * the double-precision library functions and rounds or floors each value to int.
 */
package com.Garsazo.PanicFlightGameStickF2P.Math.v1;

/**
 * Lookup tables of P_CMath. Angles use 256 units per turn.
 */
public interface P_IMath
{
	/**
	 * cos(2 pi i / 256) in 16.16 fixed point, i = 0..255.
	 */
	public static final int[] STATIC_T_COS = buildStaticTCos();

	/**
	 * atan(i / 64) for i = 0..64, in units where a quarter turn is 368640 >> 4 = 23040 (degrees
	 * times 256), read by dvaAtan2 with the ratio of the smaller to the larger side.
	 */
	public static final int[] STATIC_T_FLDIF = buildStaticTFldif();

	/**
	 * floor(16 * sqrt(i)) for i = 0..255: the seed of dvaSqrt, which shifts it back to scale.
	 */
	public static final int[] STATIC_T_SQUARE_ROOT = buildStaticTSquareRoot();

	static int[] buildStaticTCos()
	{
		int[] t = new int[256];
		for (int i = 0; i < 256; i++)
		{
			// The argument pi*i/128 equals 2*pi*i/256. Scaling by 65536 gives 16.16 fixed point,
			// so i=0 stores 65536, and i=64 stores 0 because rounding removes the tiny residue of
			// cos(pi/2).
			t[i] = (int) Math.round(Math.cos(Math.PI * i / 128.0) * 65536.0);
		}
		return t;
	}

	static int[] buildStaticTFldif()
	{
		int[] t = new int[65];
		for (int i = 0; i <= 64; i++)
		{
			// i=64 gives atan(1), which is 45 degrees, stored as 45*256 = 11520: half of the 23040
			// quarter turn.
			t[i] = (int) Math.round(Math.toDegrees(Math.atan(i / 64.0)) * 256.0);
		}
		return t;
	}

	static int[] buildStaticTSquareRoot()
	{
		int[] t = new int[256];
		for (int i = 0; i < 256; i++)
		{
			// i=255 gives floor(16*15.968...) = 255, so every entry fits in one unsigned byte.
			t[i] = (int) Math.floor(Math.sqrt(i) * 16.0);
		}
		return t;
	}
}
