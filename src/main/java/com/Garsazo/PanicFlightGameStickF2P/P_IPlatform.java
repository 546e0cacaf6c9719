/*
 * Fills the platform's resource tables from fixed ranges at interface initialization. Resource
 * names are cut from the debug strings, each font row points at consecutive image and descriptor
 * ids, and each screen gets one row of text ids. Callers index these arrays by the ids themselves:
 * resource 0..649, font times 9 and screen times 13. The ranges built into the builders must
 * therefore match the resource numbering.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iDebug;
import com.Garsazo.Game._Android.XL_SizeMax_Android.iRscFilename;

/**
 * Tables shared by the platform layer and the tools. T_RSC_FILENAME (file name per resource id)
 * comes from iRscFilename; T_RSC_NAME (name per resource id, for debug text) is read off
 * iDebug.T_DEBUG, whose first entries name the resource ids in order.
 */
public interface P_IPlatform extends iRscFilename
{
	/**
	 * Name of each resource id 0..649: the part of "name=id" before '='.
	 */
	public static final String[] T_RSC_NAME = buildStaticTRscName();

	/**
	 * 9 shorts per font, 13 fonts: image resource id, descriptor resource id, font to duplicate
	 * (-1 load), palette of a duplicate, space width, inter-letter, inter-line, ascender, descender.
	 * Font n uses the S_Font image 87+n and the D_Font descriptor 298+n (both in name order).
	 */
	public static final short[] Cst_STATIC_T_FONT_DESC = buildStaticTFontDesc();

	/**
	 * 13 text resource ids per screen, screens 0..16 (Tfon_LoadText loads the row of the current
	 * screen; Tfon_SetTextEx picks a text of the row by its id).
	 */
	public static final short[] Cst_STATIC_T_TXT_DATA = buildStaticTTxtData();

	static String[] buildStaticTRscName()
	{
		String[] t = new String[650];
		for (int i = 0; i < t.length; i++)
		{
			String s = iDebug.T_DEBUG[i];
			// indexOf returns -1 for an entry without '=', and substring then throws, which fails
			// the interface's initialization. The loop also needs T_DEBUG to hold at least 650
			// entries.
			t[i] = s.substring(0, s.indexOf('='));
		}
		return t;
	}

	static short[] buildStaticTFontDesc()
	{
		// Space widths of the packed fonts (glyph atlases rendered from DejaVu by tools/Packer):
		// Big, Boutique, Boutique_Coins, Boutique_Title, Dialog, DialogNoStrokes, Menu, Menu_2,
		// Menu_3, Mini, Score, Small, Title.
		short[] space = { 10, 6, 8, 10, 8, 6, 8, 8, 6, 4, 10, 4, 14 };
		short[] t = new short[13 * 9];
		for (int f = 0; f < 13; f++)
		{
			// Each font's row starts at f*9. For example, font 2 starts at 18, so t[18] = 89 (its
			// image) and t[19] = 300 (its descriptor).
			int o = f * 9;
			t[o] = (short) (87 + f);	// S_Font* image
			t[o + 1] = (short) (298 + f);	// D_Font* descriptor
			t[o + 2] = -1;			// loaded, not duplicated
			t[o + 3] = -1;			// no palette
			t[o + 4] = space[f];		// space width
			t[o + 5] = 0;			// inter-letter (glyph cells include their outline)
			t[o + 6] = 2;			// inter-line
			t[o + 7] = 0;			// ascender
			t[o + 8] = 0;			// descender
		}
		return t;
	}

	static short[] buildStaticTTxtData()
	{
		// Menus: main menu, mission, multiplayer, offer, plane, plane title, quest, title, tuto,
		// item, credits, features, interrupt
		short[] menu = { 430, 431, 432, 433, 434, 435, 436, 437, 438, 428, 439, 426, 427 };
		// Level: level, city, dialog, characters, item, plane, plane title, quest, main menu (the
		// popup and bonus bar labels), mission (names in the mission dialogs), game over, tuto,
		// interrupt; the dialogs load their own texts
		short[] level = { 429, 424, 425, 423, 428, 434, 435, 436, 430, 431, 440, 438, 427 };
		short[] t = new short[17 * 13];
		for (int scr = 0; scr < 17; scr++)
		{
			// Screens 0..15 all share the menu row. Only screen 16 gets the level row, which
			// occupies t[208..220] (16*13 = 208, plus 12).
			System.arraycopy(scr == 16 ? level : menu, 0, t, scr * 13, 13);
		}
		return t;
	}
}
