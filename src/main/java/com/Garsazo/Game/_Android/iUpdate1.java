package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Features table for update number 1. Slots the builder skips stay at Java's default of 0.
 */
public interface iUpdate1 extends iLevel
{
	/**
	 * one value per slot, the last one is the update number
	 */
	static public final int[] STATIC_T_FEATURES = buildStaticTFeatures();
	/**
	 * Writes slots 0 to 30 in order and the update number at index 31. One more write would hit
	 * index 32 and make interface initialisation fail.
	 */
	static private int[] buildStaticTFeatures()
	{
		int[] t = new int[32];
		int iplane = 0;
		
		t[iplane++] = 8;//Drone
		t[iplane++] = 9;//Goose
		t[iplane++] = 11;//Owl 
		t[iplane++] = 129;//Space
		iplane++;
		
		iplane++; //Biplane
		t[iplane++] = 18; //Flying car
		t[iplane++] = 21; //Flapping 
		t[iplane++] = 108; //Ostrich
		iplane++;
		
		t[iplane++] = 4; //Naughty Pig
		t[iplane++] = 4; //letter
		t[iplane++] = 104;
		iplane++;
		
		t[iplane++] = 3; //  Rainbow
		iplane++;
		t[iplane++] = 44;//Heavy Shooter
		
		t[iplane++] = 93;//Star Plane
		t[iplane++] = 94;//Star Plane Plus
		t[iplane++] = 20; //Strawberry
		t[iplane++] = 20; //Grape 
		iplane++;
		iplane++;
		
		iplane++;//TRICT
		iplane++;//Turak
		
		t[iplane++] = 67;
		t[iplane++] = 68;
		t[iplane++] = 69;
		t[iplane++] = 56;
		t[iplane++] = 57;
		t[iplane++] = 58;
		
		t[iplane++] = 1;
		
		return t;
	}
}
