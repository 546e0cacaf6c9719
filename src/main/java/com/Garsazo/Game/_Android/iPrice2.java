/*
 * Builds the same 130-int pair layout as the other price tables, with pair k at 2k and 2k + 1, and
 * stores it in STATIC_T_PRICE the first time the interface is initialized. The slots holding -1
 * are the same as in iPrice1, and only the numbers around them change: pair 6, for example, reads
 * 52000 and 33 here against 48000 and 30 there.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Table des prix, deux entr&eacute;es par objet.
 */
public interface iPrice2 extends iLevel 
{
	public static final int STATIC_T_PRICE[] = buildStaticTPrice();
	
	/**
	 * buildStaticTPrice is a static interface method, so it is not inherited and is called as
	 * iPrice2.buildStaticTPrice(); each call returns a new array, separate from STATIC_T_PRICE.
	 */
	public static int[] buildStaticTPrice()
	{
		// Every slot except tab[1], which stays 0, is assigned below.
		int tab[] = new int[130];
		
		tab[0] = 1000;

		tab[2] = 8000;
		tab[3] = 5;
		
		tab[4] = 16000;
		tab[5] = 8;
		
		tab[6] = 19200;
		tab[7] = 12;
		
		tab[8] = 27200;
		tab[9] = 17;
		
		tab[10] = 38400;
		tab[11] = 24;
		
		tab[12] = 52000;
		tab[13] = 33;
		
		tab[14] = -1;
		tab[15] = 46;
		
		// Pairs 16–17 and 18–19 repeat each other here, as in the other three tables, and a change
		// to one is not carried to the other.
		tab[16] = 96800;
		tab[17] = 61;
		
		tab[18] = 96800;
		tab[19] = 61;
		
		tab[20] = -1;
		tab[21] = -1;
		
		tab[22] = 4000;
		tab[23] = -1;
		
		tab[24] = 4000;
		tab[25] = 3;
		
		tab[26] = 6400;
		tab[27] = 4;
		
		tab[28] = 8000;
		tab[29] = 5;
		
		tab[30] = 10400;
		tab[31] = 7;
		
		tab[32] = 12800;
		tab[33] = 8;
		
		tab[34] = 15200;
		tab[35] = 10;
		
		tab[36] = 18400;
		tab[37] = 12;
		
		tab[38] = 22400;
		tab[39] = 14;
		
		tab[40] = -1;
		tab[41] = 18;
		
		tab[42] = 33600;
		tab[43] = 21;
		
		tab[44] = 41600;
		tab[45] = 26;
		
		tab[46] = 50400;
		tab[47] = 32;
		
		tab[48] = -1;
		tab[49] = 39;
		
		tab[50] = 76000;
		tab[51] = 48;
		
		tab[52] = -1;
		tab[53] = 58;
		
		tab[54] = 112000;
		tab[55] = 70;
		
		tab[56] = 120000;
		tab[57] = 75;
		
		tab[58] = 131000;
		tab[59] = 82;
		
		tab[60] = 147200;
		tab[61] = 92;
		
		tab[62] = -1;
		tab[63] = 100;
		
		tab[64] = 140;
		tab[65] = -1;
		
		tab[66] = 180;
		tab[67] = -1;
		
		tab[68] = 220;
		tab[69] = -1;
		
		tab[70] = 240;
		tab[71] = -1;

		tab[72] = 280;
		tab[73] = -1;

		tab[74] = 340;
		tab[75] = -1;
		
		tab[76] = 360;
		tab[77] = -1;
		
		tab[78] = 400;
		tab[79] = -1;
		
		tab[80] = 300;
		tab[81] = -1;
		
		tab[82] = 200;
		tab[83] = -1;
		
		tab[84] = 140;
		tab[85] = -1;
		
		tab[86] = 440;
		tab[87] = -1;
		
		tab[88] = 120;
		tab[89] = -1;
		
		tab[90] = 1000;
		tab[91] = -1;
		
		tab[92] = 900;
		tab[93] = -1;
		
		tab[94] = 540;
		tab[95] = -1;
		
		tab[96] = 160;
		tab[97] = -1;
		
		tab[98] = 600;
		tab[99] = -1;
		
		tab[100] = 740;
		tab[101] = -1;
		
		tab[102] = 1100;
		tab[103] = -1;
		
		tab[104] = 660;
		tab[105] = -1;
		
		tab[106] = 820;
		tab[107] = -1;
		
		tab[108] = 520;
		tab[109] = -1;
		
		tab[110] = 120;
		tab[111] = -1;
		
		tab[112] = -1;
		tab[113] = 2;
		
		tab[114] = -1;
		tab[115] = 3;
		
		tab[116] = -1;
		tab[117] = 4;
		
		tab[118] = -1;
		tab[119] = 5;
		
		tab[120] = -1;
		tab[121] = 6;
		
		tab[122] = -1;
		tab[123] = 7;
		
		tab[124] = -1;
		tab[125] = 8;
		
		tab[126] = -1;
		tab[127] = 9;
		
		tab[128] = -1;
		tab[129] = 10;
		
		return tab;
	}
}
