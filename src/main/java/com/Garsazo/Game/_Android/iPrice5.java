/*
 * Declares one constant int table, read as value pairs, for implementing classes that also inherit
 * the members of iLevel.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * STATIC_T_PRICE holds 130 ints, so 65 pairs, with pair k at indices 2k and 2k+1; for example,
 * pair 1 is 10000 and 3. The literal 0xFFFFFFFF is the int -1, so it compares equal to the entries
 * written as -1.
 */
public interface iPrice5 extends iLevel
{
	/* price table, two values per entry */
	static public final int[] STATIC_T_PRICE =
	{ 
			1000, 0, 10000,    3, 16000,    4, 25600,    6, 40960,    8, 65536,   10,	104858, 15, 0xFFFFFFFF, 19,				   //GULL		0
			                10000,    3, 65536,   10, -1   , -1,    1600,   -1,  1600,    2,	 3200,   3,   3200,    3,	     // DRONE		1
			 4800,    4,  6400,    5,  8000,    6, 11200,    7, 14400,    8, -1,    10, 24000,   11, 32000,   13,  40000,   16,     //GOSSE		2
			 -1,   19,      67200,   22, -1   , 26, 104000,   31,115000,   38, 14400,    8,  8000,    6, -1,     9,           //CHOUETTE 	3
			
			//0			
			 1500,   -1,
			 1700,   -1,
			 1900,   -1,
			 2100,   -1,
			 2300,   -1,
			 2500,   -1,
			 2700,   -1,
			 2900,   -1,
			 3100,   -1,
			 3300,   -1,
			 3500,   -1,
			 3700,   -1,
			 3900,   -1,
			 4100,   -1,
			 4300,   -1,
			 4500,   -1,
			 4700,   -1,
			 4900,   -1,
			 5100,   -1,
			 5300,   -1,
			 5500,   -1,
			 5700,   -1,
			 5900,   -1,
			 6000,   -1,//24
			
			//1
			-1, 2,
			-1, 3,
			-1, 4,
			-1, 5,
			-1, 6,
			-1, 7,
			-1, 8,
			-1, 9,
			-1, 10,//33	
		};
}
