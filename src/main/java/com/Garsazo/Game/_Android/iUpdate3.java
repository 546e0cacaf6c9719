package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Features table for update number 3. Each skipped slot keeps the Java default of 0, and index 31
 * holds the update number.
 */
public interface iUpdate3 extends iLevel
{
	/**
	 * one value per slot, the last one is the update number
	 */
	static public final int[] STATIC_T_FEATURES = buildStaticTFeatures();
	/**
	 * The iplane increments must total 32 so the update number lands at index 31. Adding or
	 * removing a step shifts every later slot.
	 */
	static private int[] buildStaticTFeatures()
	{
		int[] t = new int[32];
		int iplane = 0;
		
		t[iplane++] = 9;//Drone
		t[iplane++] = 10;// Goose
		t[iplane++] = 11;// Owl 
		t[iplane++] = 129;//Space
		iplane++;
		
		t[iplane++] = 18; //Biplane
		t[iplane++] = 19; //Flying car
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
		
		t[iplane++] = 3;
		
		return t;
	}
}
