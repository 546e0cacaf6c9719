/*
 * Checks P_CMath's table-based fixed-point functions and P_CFixed's 16.16 product and quotient
 * against known values. The tables are built once in @BeforeClass, because every lookup depends on
 * them.
 */
package com.Garsazo.PanicFlightGameStickF2P.Math.v1;

import static org.junit.Assert.assertEquals;

import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fixed-point trigonometry and roots of P_CMath on its lookup tables (256 angle units a turn,
 * 16.16 values).
 */
public class P_CMathTest
{
	@BeforeClass
	public static void initTables()
	{
		P_CMath.dvaMathInitStatics();
	}

	@Test
	public void cosineAndSineFollowTheQuarterTurns()
	{
		assertEquals(65536, P_CMath.dvaCos(0));
		assertEquals(0, P_CMath.dvaCos(64));
		assertEquals(-65536, P_CMath.dvaCos(128));
		assertEquals(P_CMath.dvaCos(32), P_CMath.dvaCos(-32));
		assertEquals(65536, P_CMath.dvaSin(64));
		assertEquals(-65536, P_CMath.dvaSin(192));
		// 65536 / √2 is 46340.95, so the table holds 46341 for an eighth of a turn.
		assertEquals(46341, P_CMath.dvaSin(32));
		assertEquals(10 << 8, P_CMath.dvaMulCos(10 << 8, 0));
		// The multiply helpers scale a fixed value: cos 0 keeps 10<<8, and sin at 192, three
		// quarters of a turn, negates it.
		assertEquals(-(10 << 8), P_CMath.dvaMulSin(10 << 8, 192));
	}

	@Test
	public void atan2GivesTheAngleInEachQuadrant()
	{
		// The first argument works as x and the second as y: (10,0) gives 0 and (0,10) gives 64;
		// (0,0) returns 0 instead of failing.
		assertEquals(0, P_CMath.dvaAtan2(10, 0));
		assertEquals(32, P_CMath.dvaAtan2(10, 10));
		assertEquals(64, P_CMath.dvaAtan2(0, 10));
		assertEquals(128, P_CMath.dvaAtan2(-10, 0));
		assertEquals(160, P_CMath.dvaAtan2(-10, -10));
		assertEquals(192, P_CMath.dvaAtan2(0, -10));
		assertEquals(0, P_CMath.dvaAtan2(0, 0));
	}

	@Test
	public void squareRootsAreExactOrNearest()
	{
		assertEquals(0, P_CMath.dvaSqrt(0));
		// dvaSqrt floors, since √99 is 9.95 and it returns 9, while dvaAccurateSqrt rounds to the
		// nearest, 10; a negative input gives -1.
		assertEquals(9, P_CMath.dvaSqrt(99));
		assertEquals(10, P_CMath.dvaAccurateSqrt(99));
		assertEquals(1000, P_CMath.dvaSqrt(1000000));
		assertEquals(32768, P_CMath.dvaSqrt(1 << 30));
		assertEquals(-1, P_CMath.dvaSqrt(-4));
		// Every seventh value below 70000 must equal the floored Math.sqrt.
		for (int x = 0; x < 70000; x += 7)
		{
			int r = P_CMath.dvaSqrt(x);
			assertEquals("sqrt " + x, (int) Math.sqrt(x), r);
		}
		// a distance whose squared length is past the int range
		assertEquals(56568, P_CMath.dvaNorm(0, 0, 40000, 40000));
	}

	@Test
	public void fixedPointProductAndQuotientOfOneAreOne()
	{
		// 1.0 * 1.0 and 1.0 / 1.0 in 16.16, whose intermediate values do not fit an int
		assertEquals(65536, P_CFixed.__FX16_MUL(65536, 65536));
		// 65536 · 65536 is 2^32, which overflows an int, so both helpers must work in a wider
		// type.
		assertEquals(65536, P_CFixed.__FX16_DIV(65536, 65536));
	}
}
