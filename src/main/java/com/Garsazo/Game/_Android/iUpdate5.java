package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Features table for update number 5. Skipped slots keep the default 0, and index 31 holds the
 * update number.
 */
public interface iUpdate5 extends iLevel
{
	/**
	 * one value per slot, the last one is the update number
	 */
	static public final int[] STATIC_T_FEATURES = buildStaticTFeatures();
	/**
	 * Slot positions depend only on the count of preceding increments. Removing a bare iplane++
	 * would shift every later value, including the update number.
	 */
	static private int[] buildStaticTFeatures()
	{
		int[] t = new int[32];
		int iplane = 0;
		
		t[iplane++] = 10;//Drone
		t[iplane++] = 11;//Goose
		t[iplane++] = 11;// Owl 
		t[iplane++] = 129;//Space
		iplane++;

		t[iplane++] = 19; //Biplane
		t[iplane++] = 20; //Flying car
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
		
		t[iplane++] = 5;
		
		return t;
	}
}
