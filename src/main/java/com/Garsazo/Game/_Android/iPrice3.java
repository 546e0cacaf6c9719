/*
 * Keeps in STATIC_T_PRICE a 130-int table filled once at interface initialization. It is laid out
 * as 65 pairs, with pair k at 2k and 2k + 1 and -1 in the same slots as the other price tables.
 * Its values are at least as high as iPrice2's in every set slot except 22, 90 and 102; pair 12 at
 * 24–25, for example, holds 6400 and 4 against 4000 and 3 there.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Table des prix, deux entr&eacute;es par objet.
 */
public interface iPrice3 extends iLevel 
{
	/**
	 * The field is set during interface initialization by calling buildStaticTPrice, so an
	 * exception thrown inside the builder, such as an index past 129, reaches the first user of
	 * the interface as an ExceptionInInitializerError.
	 */
	public static final int STATIC_T_PRICE[] = buildStaticTPrice();
	
	public static int[] buildStaticTPrice()
	{
		// Length 130 allows indices 0 to 129; tab[1] is left at 0.
		int tab[] = new int[130];
		
		tab[0] = 1000;

		tab[2] = 8000;
		tab[3] = 5;
		
		tab[4] = 16000;
		tab[5] = 9;
		
		tab[6] = 20800;
		tab[7] = 13;
		
		tab[8] = 30400;
		tab[9] = 19;
		
		tab[10] = 41600;
		tab[11] = 26;
		
		tab[12] = 56000;
		tab[13] = 35;
		
		tab[14] = -1;
		tab[15] = 48;
		
		tab[16] = 97600;
		tab[17] = 61;
		
		tab[18] = 97600;
		tab[19] = 61;
		
		tab[20] = -1;
		tab[21] = -1;
		
		tab[22] = 1600;
		tab[23] = -1;
		
		tab[24] = 6400;
		tab[25] = 4;
		
		tab[26] = 9600;
		tab[27] = 6;
		
		tab[28] = 12800;
		tab[29] = 8;
		
		tab[30] = 16000;
		tab[31] = 10;
		
		tab[32] = 19200;
		tab[33] = 12;
		
		tab[34] = 22400;
		tab[35] = 14;
		
		tab[36] = 25600;
		tab[37] = 16;
		
		tab[38] = 30400;
		tab[39] = 19;
		
		tab[40] = -1;
		tab[41] = 23;
		
		tab[42] = 43200;
		tab[43] = 27;
		
		tab[44] = 51200;
		tab[45] = 32;
		
		tab[46] = 60800;
		tab[47] = 38;
		
		tab[48] = -1;
		tab[49] = 45;
		
		tab[50] = 84800;
		tab[51] = 53;
		
		tab[52] = -1;
		tab[53] = 62;
		
		tab[54] = 118400;
		tab[55] = 74;
		
		tab[56] = 128000;
		tab[57] = 80;
		
		tab[58] = 136000;
		tab[59] = 85;
		
		tab[60] = 150400;
		tab[61] = 94;
		
		tab[62] = -1;
		tab[63] = 100;
		
		// In pairs 64 to 111, the first values range from 120 to 980 in no sorted order.
		tab[64] = 360;
		tab[65] = -1;
		
		tab[66] = 480;
		tab[67] = -1;
		
		tab[68] = 540;
		tab[69] = -1;
		
		tab[70] = 600;
		tab[71] = -1;

		tab[72] = 640;
		tab[73] = -1;

		tab[74] = 700;
		tab[75] = -1;
		
		tab[76] = 740;
		tab[77] = -1;
		
		tab[78] = 760;
		tab[79] = -1;
		
		tab[80] = 680;
		tab[81] = -1;
		
		tab[82] = 510;
		tab[83] = -1;
		
		tab[84] = 300;
		tab[85] = -1;
		
		tab[86] = 780;
		tab[87] = -1;
		
		tab[88] = 220;
		tab[89] = -1;
		
		tab[90] = 960;
		tab[91] = -1;
		
		tab[92] = 920;
		tab[93] = -1;
		
		tab[94] = 840;
		tab[95] = -1;
		
		tab[96] = 420;
		tab[97] = -1;
		
		tab[98] = 860;
		tab[99] = -1;
		
		tab[100] = 900;
		tab[101] = -1;
		
		tab[102] = 980;
		tab[103] = -1;
		
		tab[104] = 880;
		tab[105] = -1;
		
		tab[106] = 820;
		tab[107] = -1;
		
		tab[108] = 800;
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
