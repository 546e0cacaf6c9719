/*
 * Fills a 130-int table once, when the interface is initialized, and keeps it in STATIC_T_PRICE,
 * where pair k occupies slots 2k and 2k + 1. Slots 64 to 111 set only the first value of each
 * pair, with -1 beside it. Slots 112 to 129 put -1 first and a second value rising from 2 to 10.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Table des prix, deux entr&eacute;es par objet.
 */
public interface iPrice1 extends iLevel 
{
	/**
	 * final fixes only the reference, so a write like STATIC_T_PRICE[3] = 6 alters the one array
	 * that all readers share; a class implementing two of the iPriceN interfaces must qualify the
	 * name to use it.
	 */
	public static final int STATIC_T_PRICE[] = buildStaticTPrice();
	
	public static int[] buildStaticTPrice()
	{
		int tab[] = new int[130];
		
		// tab[1] is never assigned and keeps the 0 that new int[] gives every element.
		tab[0] = 1000;

		tab[2] = 8000;
		tab[3] = 5;
		
		tab[4] = 16000;
		tab[5] = 8;
		
		tab[6] = 17600;
		tab[7] = 11;
		
		tab[8] = 24000;
		tab[9] = 15;
		
		// Here and in most fully set pairs up to 61, the first value is 1600 times the second
		// (35200 = 22 × 1600); 4–5 (16000, 8) and 56–57 (115000, 72) are exceptions.
		tab[10] = 35200;
		tab[11] = 22;
		
		tab[12] = 48000;
		tab[13] = 30;
		
		tab[14] = -1;
		tab[15] = 43;
		
		tab[16] = 96000;
		tab[17] = 60;
		
		tab[18] = 96000;
		tab[19] = 60;
		
		tab[20] = -1;
		tab[21] = -1;
		
		tab[22] = 1600;
		tab[23] = -1;
		
		tab[24] = 1600;
		tab[25] = 1;
		
		tab[26] = 3200;
		tab[27] = 2;
		
		tab[28] = 3200;
		tab[29] = 2;
		
		tab[30] = 4800;
		tab[31] = 3;
		
		tab[32] = 6400;
		tab[33] = 4;
		
		tab[34] = 8000;
		tab[35] = 5;
		
		tab[36] = 11200;
		tab[37] = 7;
		
		tab[38] = 14400;
		tab[39] = 9;
		
		tab[40] = -1;
		tab[41] = 12;
		
		tab[42] = 24000;
		tab[43] = 15;
		
		tab[44] = 32000;
		tab[45] = 20;
		
		tab[46] = 40000;
		tab[47] = 25;
		
		tab[48] = -1;
		tab[49] = 33;
		
		tab[50] = 67200;
		tab[51] = 42;
		
		tab[52] = -1;
		tab[53] = 54;
		
		tab[54] = 104000;
		tab[55] = 65;
		
		tab[56] = 115000;
		tab[57] = 72;
		
		tab[58] = 128000;
		tab[59] = 80;
		
		tab[60] = 144000;
		tab[61] = 90;
		
		tab[62] = -1;
		tab[63] = 100;
		
		tab[64] = 120;
		tab[65] = -1;
		
		tab[66] = 150;
		tab[67] = -1;
		
		tab[68] = 190;
		tab[69] = -1;
		
		tab[70] = 210;
		tab[71] = -1;

		tab[72] = 230;
		tab[73] = -1;

		tab[74] = 270;
		tab[75] = -1;
		
		tab[76] = 290;
		tab[77] = -1;
		
		tab[78] = 310;
		tab[79] = -1;
		
		tab[80] = 250;
		tab[81] = -1;
		
		tab[82] = 170;
		tab[83] = -1;
		
		tab[84] = 90;
		tab[85] = -1;
		
		tab[86] = 330;
		tab[87] = -1;
		
		tab[88] = 78;
		tab[89] = -1;
		
		tab[90] = 480;
		tab[91] = -1;
		
		tab[92] = 460;
		tab[93] = -1;
		
		tab[94] = 360;
		tab[95] = -1;
		
		tab[96] = 140;
		tab[97] = -1;
		
		tab[98] = 380;
		tab[99] = -1;
		
		tab[100] = 420;
		tab[101] = -1;
		
		tab[102] = 500;
		tab[103] = -1;
		
		tab[104] = 400;
		tab[105] = -1;
		
		tab[106] = 440;
		tab[107] = -1;
		
		tab[108] = 340;
		tab[109] = -1;
		
		tab[110] = 60;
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
