/*
 * Stores in STATIC_T_PRICE, at interface initialization, a 130-int table of 65 pairs (pair k at 2k
 * and 2k + 1), with -1 in the same slots as the other price tables. From 2 to 16, each first value
 * is the previous one times 1.6, rounded. From 64 to 110, the first values climb in steps of 200
 * and then one of 100.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iLevel;

/**
 * Table des prix, deux entr&eacute;es par objet.
 */
public interface iPrice4 extends iLevel 
{
	public static final int STATIC_T_PRICE[] = buildStaticTPrice();
	
	public static int[] buildStaticTPrice()
	{
		int tab[] = new int[130];
		
		tab[0] = 1000;

		// Worked chain: 10000 × 1.6 = 16000, × 1.6 = 25600, then 40960, 65536 and 104857.6 stored
		// as 104858; slot 14 holds -1 where 167772 would fall, and slot 16 takes 10000 × 1.6^7 ≈
		// 268435.
		tab[2] = 10000;
		tab[3] = 3;
		
		tab[4] = 16000;
		tab[5] = 4;
		
		tab[6] = 25600;
		tab[7] = 6;
		
		tab[8] = 40960;
		tab[9] = 8;
		
		tab[10] = 65536;
		tab[11] = 10;
		
		tab[12] = 104858;
		tab[13] = 15;
		
		tab[14] = -1;
		tab[15] = 19;
		
		tab[16] = 268435;
		tab[17] = 25;
		
		tab[18] = 268435;
		tab[19] = 25;
		
		tab[20] = -1;
		tab[21] = -1;
		
		tab[22] = 1600;
		tab[23] = -1;
		
		tab[24] = 8000;
		tab[25] = 2;
		
		tab[26] = 12000;
		tab[27] = 3;
		
		// Pairs 13 and 14 share the second value 3, and pairs 28 to 31 share 38, so second values
		// here do not rise strictly.
		tab[28] = 14000;
		tab[29] = 3;
		
		tab[30] = 16000;
		tab[31] = 4;
		
		tab[32] = 19200;
		tab[33] = 5;
		
		tab[34] = 22400;
		tab[35] = 6;
		
		tab[36] = 25600;
		tab[37] = 7;
		
		tab[38] = 30400;
		tab[39] = 8;
		
		tab[40] = -1;
		tab[41] = 10;
		
		tab[42] = 43200;
		tab[43] = 11;
		
		tab[44] = 51200;
		tab[45] = 13;
		
		tab[46] = 60800;
		tab[47] = 16;
		
		tab[48] = -1;
		tab[49] = 19;
		
		tab[50] = 84800;
		tab[51] = 22;
		
		tab[52] = -1;
		tab[53] = 26;
		
		tab[54] = 118400;
		tab[55] = 31;
		
		tab[56] = 228000;
		tab[57] = 38;
		
		tab[58] = 236000;
		tab[59] = 38;
		
		tab[60] = 250400;
		tab[61] = 38;
		
		tab[62] = -1;
		tab[63] = 38;
		
		// The first values run from 1500 up by 200 to 5900 at 108, then reach 6000 at 110, a step
		// of 100.
		tab[64] = 1500;
		tab[65] = -1;
		
		tab[66] = 1700;
		tab[67] = -1;
		
		tab[68] = 1900;
		tab[69] = -1;
		
		tab[70] = 2100;
		tab[71] = -1;

		tab[72] = 2300;
		tab[73] = -1;

		tab[74] = 2500;
		tab[75] = -1;
		
		tab[76] = 2700;
		tab[77] = -1;
		
		tab[78] = 2900;
		tab[79] = -1;
		
		tab[80] = 3100;
		tab[81] = -1;
		
		tab[82] = 3300;
		tab[83] = -1;
		
		tab[84] = 3500;
		tab[85] = -1;
		
		tab[86] = 3700;
		tab[87] = -1;
		
		tab[88] = 3900;
		tab[89] = -1;
		
		tab[90] = 4100;
		tab[91] = -1;
		
		tab[92] = 4300;
		tab[93] = -1;
		
		tab[94] = 4500;
		tab[95] = -1;
		
		tab[96] = 4700;
		tab[97] = -1;
		
		tab[98] = 4900;
		tab[99] = -1;
		
		tab[100] = 5100;
		tab[101] = -1;
		
		tab[102] = 5300;
		tab[103] = -1;
		
		tab[104] = 5500;
		tab[105] = -1;
		
		tab[106] = 5700;
		tab[107] = -1;
		
		tab[108] = 5900;
		tab[109] = -1;
		
		tab[110] = 6000;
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
