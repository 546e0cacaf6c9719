/*
 * Builds the menu screen tables as flat arrays: 35 shorts of screen data and 2 ints of colour and
 * flags per screen, 7 gamedata and 6 imagedata slots per screen, and 7 shorts per widget
 * behaviour. Each builder first fills every row with a default, then overwrites the screens or
 * behaviours that differ, so a later write wins over an earlier one. In buildStaticTMenuData, rows
 * 0..2 are replaced whole while two loops patch single columns of rows 3..15. setRow is the one
 * shared helper; it writes a full behaviour row at bhv * 7.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

/**
 * Menu screen tables read by T_CMenu.Tmen_InitStatics.
 */
public interface iMenu
{
	/**
	 * 35 shorts per screen 0..15 (mapping to the parameter block in T_CMenu.Tmen_InitParameters):
	 * 0 next screen, 1 previous screen, 2 key flags, 3 text, 5 lines shown, 9 options set,
	 * 13 help line, 15 title line, 16 title alignment, 19 logo, 23 countdown, 24 pattern image
	 * (always -1), 29 music, 34 scene (Z_* id, -1 none).
	 */
	public static final short[] STATIC_T_MENU_DATA = buildStaticTMenuData();

	/**
	 * 2 ints per screen: background colour, screen flag word.
	 */
	public static final int[] STATIC_T_MENU_EXTRA_DATA = buildStaticTMenuExtraData();

	/**
	 * Option sets (count, then up to 7 x {text, next screen, button}). No screen uses one.
	 */
	public static final byte[] STATIC_T_OPTIONSET = {};

	/**
	 * 7 gamedata indices per screen 0..17, -1 none. Row 17 (exit) stays empty.
	 */
	public static final byte[] STATIC_T_MENU_GAMEDATA = buildStaticTMenuGamedata();

	/**
	 * 6 imagedata indices per screen 0..17, -1 none.
	 */
	public static final byte[] STATIC_T_MENU_IMAGEDATA = buildStaticTMenuImagedata();

	/**
	 * 7 shorts per widget behaviour 0..150: target screen, popup, extra parameter, widget type,
	 * widget parameter index, toggle group, paint priority.
	 */
	public static final short[] STATIC_T_MENU_PLAYFIELD_WIDGET = buildStaticTMenuPlayfieldWidget();

	static short[] buildStaticTMenuData()
	{
		short[] t = new short[16 * 35];
		for (int scr = 0; scr < 16; scr++)
		{
			// In the default row, the next screen is the screen itself except for screen 1, which
			// goes to 2, and the previous screen is 1 for screens 0..2 and 2 otherwise. Key flags
			// are 0x06 and the title alignment is 11. Text, lines shown, options, help line, title
			// line, logo, pattern image, music (column 29) and scene are all -1.
			short[] row = { (short) (scr == 1 ? 2 : scr), (short) (scr <= 2 ? 1 : 2), 0x06, -1,
					0, -1, 0, 0, 0, -1,
					0, 0, 0, -1, 0, -1, 11, 0, 0, -1,
					0, 0, 0, 0, -1, 0, 0, 0, 0, -1,
					0, 0, 0, 0, -1 };
			System.arraycopy(row, 0, t, scr * 35, 35);
		}
		// Screen 0 (unused): goes on to the boot screen.
		short[] boot0 = { 1, 17, 0x01, 430,
				0, -1, 0, 0, 0, -1,
				0, 0, 0, -1, 0, 110, 15, 0, 0, -1,
				0, 0, 0, 1, -1, 0, 0, 0, 0, -1,
				0, 0, 0, 0, -1 };
		// Unlike screen 1, screen 0 counts down from 1 in column 23, has no help line and keeps
		// music -1.
		System.arraycopy(boot0, 0, t, 0 * 35, 35);
		// Screen 1 (boot): text 430 line 110 (game name) centred, line 111 (press OK) as help
		// line; OK or a countdown of 2 (80 ticks) goes on to the title menu, Back quits (17);
		// menu music.
		short[] boot = { 2, 17, 0x01, 430,
				0, -1, 0, 0, 0, -1,
				0, 0, 0, 111, -40, 110, 15, 0, -40, -1,
				0, 0, 0, 2, -1, 0, 0, 0, 0, 0,
				0, 0, 0, 0, -1 };
		System.arraycopy(boot, 0, t, 1 * 35, 35);
		// Screen 2 (title menu): scene Z_Title (261), text 430; no key flag (Back opens the quit
		// popup through men_UserKeyPress, OK taps the widget under the pointer); confirming the
		// quit popup goes on to 17 (exit); menu music.
		short[] title = { 17, 1, 0x00, 430,
				0, -1, 0, 0, 0, -1,
				0, 0, 0, -1, 0, -1, 11, 0, 0, -1,
				0, 0, 0, 0, -1, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 261 };
		System.arraycopy(title, 0, t, 2 * 35, 35);
		// Screens 3..15: {screen, next, previous, scene}; Back (key flags 2|4) goes to the
		// previous screen, no title line (the screens draw their own), text 430, menu music.
		// 3 tutorial list, 4 mission list (both go on to the level, 16), 5 hangar, 6 leaderboard,
		// 7 credits, 8 how to play, 9..11 multiplayer lobby (host, client, joined), 12 multiplayer
		// (host or join), 13 more games, 14 offer shop, 15 friend code (from the shop).
		short[] menus = { 3, 16, 5, 260, 4, 16, 5, 255, 5, 4, 2, 254, 6, 2, 5, 259,
				7, 2, 2, 258, 8, 2, 2, -1, 9, 16, 5, 257, 10, 16, 5, 257, 11, 16, 5, 257,
				12, 5, 5, 256, 13, 2, 2, -1, 14, 5, 5, 253, 15, 14, 14, 253 };
		// Each quadruple {screen, next, previous, scene} patches only columns 0..3, 29 and 34 of
		// its screen's default row. For example, {5, 4, 2, 254} sends the hangar on to 4 and back
		// to 2 with scene 254. menus must hold whole quadruples, or the last read runs past its
		// end.
		for (int i = 0; i < menus.length; i += 4)
		{
			int o = menus[i] * 35;
			t[o + 0] = menus[i + 1];
			t[o + 1] = menus[i + 2];
			t[o + 2] = 0x06;
			t[o + 3] = 430;
			t[o + 29] = 0;
			t[o + 34] = menus[i + 3];
		}
		// Text screens 7, 8, 13 and the multiplayer screen 12: title line (430: 112 credits, 113
		// how to play, 16 more games, 33 multiplayer) near the top, help line 109 (keys) at the
		// bottom.
		short[] texts = { 7, 112, 8, 113, 12, 33, 13, 16 };
		for (int i = 0; i < texts.length; i += 2)
		{
			int o = texts[i] * 35;
			t[o + 13] = 109;
			t[o + 14] = -24;
			t[o + 15] = texts[i + 1];
			t[o + 18] = 40;
		}
		return t;
	}

	static int[] buildStaticTMenuExtraData()
	{
		int[] t = new int[16 * 2];
		for (int scr = 0; scr < 16; scr++)
		{
			t[scr * 2] = 0xFF000000;
			t[scr * 2 + 1] = 0x38020;
		}
		// Screens 0 and 1: sky blue; redraw every frame (0x20), user init (0x2000), user keys
		// (0x8000), countdown (0x800) going on to the next screen (0x1000).
		t[0 * 2] = 0xFF2F6FC8;
		// Both countdown screens end up with the flag word 0xB820.
		t[0 * 2 + 1] = 0x20 | 0x800 | 0x1000 | 0x2000 | 0x8000;
		t[1 * 2] = 0xFF2F6FC8;
		t[1 * 2 + 1] = 0x20 | 0x800 | 0x1000 | 0x2000 | 0x8000;
		// Screen 2: redraw every frame (animated scene), user init, user keys, no title.
		t[2 * 2] = 0xFF2F6FC8;
		// 0x4000 is the only bit screen 2 has beyond screens 3..15: 0xE020 against their 0xA020.
		t[2 * 2 + 1] = 0x20 | 0x2000 | 0x4000 | 0x8000;
		// Screens 3..15: the same, the text screens with their title.
		for (int scr = 3; scr <= 15; scr++)
		{
			t[scr * 2] = 0xFF2F6FC8;
			t[scr * 2 + 1] = 0x20 | 0x2000 | 0x8000;
		}
		return t;
	}

	static byte[] buildStaticTMenuGamedata()
	{
		byte[] t = new byte[18 * 7];
		// 18 rows of 7 bytes, all -1, so an unset slot loads nothing. Rows 16 (the level) and 17
		// (exit) lie beyond the 16 screens of STATIC_T_MENU_DATA.
		java.util.Arrays.fill(t, (byte) -1);
		// Gamedata 0 (generic buttons, toggles, popup skin: anim 950) on every screen from the
		// title menu to the level (16); the title menu also loads its own anims (gamedata 43) and the particles (41).
		// Screens 0 and 1 have no scene and row 17 (exit) stays empty.
		for (int scr = 2; scr <= 16; scr++)
		{
			// Slot 0 of screens 2..16 gets gamedata 0. Every later write starts at slot 1, so
			// nothing displaces it.
			t[scr * 7] = 0;
		}
		t[2 * 7 + 1] = 43;
		t[2 * 7 + 2] = 41;	// particles: the logo's puffs (type 48, anim 341)
		// The multiplayer lobbies (9 to 11) show each player's plane (buttons 76 to 84, gamedata 43).
		for (int scr = 9; scr <= 11; scr++)
		{
			t[scr * 7 + 1] = 43;
		}
		t[16 * 7 + 1] = 41;	// the level's particles (gamedata 1..3 and the planes load with it)
		t[16 * 7 + 2] = 43;	// the title buttons its popups share (Facebook, share)
		t[16 * 7 + 3] = 39;	// the quest and gift popups of the results
		t[16 * 7 + 4] = 37;
		// Share and Facebook buttons of screens 3..6 are the title's (43). Mission list: medals
		// (3). Hangar: planes (43), its icons (14), quest and gift popups (39, 37), particles (41).
		// Leaderboard: planes, medals. Lobby: planes. Shop: its header and icons (44), offer icons
		// (37).
		byte[][] more = { { 3, 43 }, { 4, 43, 3 }, { 5, 43, 14, 39, 37, 41 }, { 6, 43, 3 }, { 9, 43 },
				{ 10, 43 }, { 11, 43 }, { 14, 44, 37 } };
		for (byte[] m : more)
		{
			// Each entry is {screen, indices...}, and its indices fill slots 1 onward. For
			// example, {14, 44, 37} gives the shop 0, 44 and 37, with -1 in slots 3..6. An entry
			// with more than six indices would run into the next screen's row. Screens 9..11
			// receive 43 again, which leaves their slot 1 unchanged.
			System.arraycopy(m, 1, t, m[0] * 7 + 1, m.length - 1);
		}
		return t;
	}

	static byte[] buildStaticTMenuImagedata()
	{
		byte[] t = new byte[18 * 6];
		// No screen loads imagedata: all 18 rows keep -1 in every slot.
		java.util.Arrays.fill(t, (byte) -1);
		return t;
	}

	static short[] buildStaticTMenuPlayfieldWidget()
	{
		// 151 rows of 7, each starting as {-1, -1, 0, 4, 0, -1, 0}: no target screen, no popup,
		// type 4, widget parameter 0, no toggle group and priority 0. The setRow calls below
		// replace whole rows, so if two calls name the same behaviour the later one wins.
		short[] t = new short[151 * 7];
		for (int bhv = 0; bhv < 151; bhv++)
		{
			short[] row = { -1, -1, 0, 4, 0, -1, 0 };
			System.arraycopy(row, 0, t, bhv * 7, 7);
		}
		// Title menu (screen 2) widgets: {screen, popup, extra, type, widget param, toggle group,
		// paint priority}. Buttons are type 9 (touchable); button params are in iWidget.
		setRow(t, 0, -1, 0, 0, 9, 15, -1, 3);		// language -> popup 0
		setRow(t, 6, -1, 1, 0, 9, 16, -1, 3);		// options -> popup 1
		setRow(t, 10, -1, -1, 0, 9, 17, -1, 3);		// Facebook
		setRow(t, 12, 5, -1, 0, 9, 19, -1, 2);		// logo: play -> hangar
		setRow(t, 42, 14, -1, 1, 9, 21, -1, 3);		// buy Flight Credits -> shop, its packs (section 1)
		setRow(t, 61, -1, -1, 0, 9, 18, -1, 3);		// more games
		setRow(t, 76, 14, -1, 4, 9, 20, -1, 3);		// buy AeroCoins -> shop, its AeroCoins offers (section 4)
		setRow(t, 96, -1, -1, 0, 9, 146, -1, 3);	// object to buy
		setRow(t, 103, -1, 41, 0, 9, 14, -1, 3);	// share -> popup 41
		// Drifting planes 129..139 (type 4, not touchable), button params 76..84.
		for (int bhv = 129; bhv <= 139; bhv++)
		{
			// Eleven behaviours share nine parameters through % 9: 129..137 take 76..84, and 138
			// and 139 wrap to 76 and 77.
			setRow(t, bhv, -1, -1, 0, 4, 76 + (bhv - 129) % 9, -1, 1);
		}
		// Popup buttons and toggles (popup slots name these rows).
		setRow(t, 7, -1, -1, 1, 9, 10, -1, 0);		// yes (closes, the popup acts on widget 7)
		setRow(t, 8, -1, -1, 1, 9, 11, -1, 0);		// no
		setRow(t, 11, -1, -1, 0, 9, 22, -1, 0);		// Twitter
		setRow(t, 26, -1, -1, 1, 9, 12, -1, 0);		// close (language popup)
		setRow(t, 27, -1, -1, 1, 9, 12, -1, 0);		// close (options popup)
		setRow(t, 63, -1, 24, 0, 9, 13, -1, 0);		// about -> popup 24
		for (int lang = 0; lang < 5; lang++)
		{
			// Behaviours 20..24 carry their language index as the extra parameter, use toggle
			// parameters 1..5 and share toggle group 0.
			setRow(t, 20 + lang, -1, -1, lang, 10, 1 + lang, 0, 0);		// languages, group 0
		}
		setRow(t, 25, -1, -1, 0, 10, 6, 1, 0);		// music, group 1
		setRow(t, 62, -1, -1, 0, 10, 7, 2, 0);		// sound effects, group 2
		setRow(t, 51, -1, -1, 0, 10, 6, 1, 0);		// music (pause popup)
		setRow(t, 52, -1, -1, 0, 10, 7, 2, 0);		// sound effects (pause popup)
		// Level popups (pause 14, results 15 and 16): each button closes its popup (order 1) as it
		// acts.
		setRow(t, 49, -1, -1, 1, 9, 12, -1, 0);		// continue
		// Leaving to the hangar, leaving the results, flying again and both OK buttons below all
		// use widget parameter 0, the button iWidget labels OK.
		setRow(t, 50, -1, -1, 1, 9, 0, -1, 0);		// back to the hangar
		setRow(t, 53, -1, -1, 1, 9, 0, -1, 0);		// leave the results
		setRow(t, 54, -1, -1, 1, 9, 0, -1, 0);		// fly again
		// Menu screens 3..14: shop close (to the previous screen), hangar modes {screen, game
		// mode}, quests (popups 35..37), unlocks, customisation.
		setRow(t, 144, -1, -1, 0, 9, 12, -1, 3);	// shop: close
		setRow(t, 2, 6, -1, 0, 9, 23, -1, 3);		// leaderboard
		setRow(t, 3, 3, -1, 3, 9, 24, -1, 3);		// tutorials, game mode 3
		setRow(t, 5, 4, -1, 1, 9, 25, -1, 3);		// missions, game mode 1
		setRow(t, 34, 16, -1, 0, 9, 26, -1, 3);		// infinite flight, game mode 0
		setRow(t, 72, -1, -1, 0, 9, 27, -1, 3);		// customise
		for (int q = 0; q < 3; q++)
		{
			setRow(t, 73 + q, -1, 35 + q, 0, 9, 28, -1, 3);	// quest q
		}
		setRow(t, 81, -1, -1, 0, 9, 61, -1, 3);		// unlock with AeroCoins
		setRow(t, 82, -1, -1, 0, 9, 62, -1, 3);		// unlock with Flight Credits
		setRow(t, 46, -1, -1, 0, 4, 63, -1, 2);		// lock and unlock condition (not touchable)
		setRow(t, 19, -1, 22, 0, 9, 73, -1, 3);		// reset progress -> popup 22
		setRow(t, 31, -1, -1, 0, 27, 0, -1, 2);		// text panel (credits, lobby)
		setRow(t, 33, -1, -1, 0, 27, 1, -1, 2);		// title panel (leaderboard)
		// Text screens: credits (7), how to play (8), more games (13).
		setRow(t, 44, 7, -1, 0, 9, 75, -1, 3);		// credits
		setRow(t, 92, 8, -1, 0, 9, 86, -1, 3);		// how to play
		setRow(t, 64, 13, -1, 0, 9, 87, -1, 3);		// more games
		// Multiplayer: host / join (popup 30), Wi-Fi / Bluetooth, go.
		setRow(t, 1, 12, -1, 2, 9, 71, -1, 3);		// multiplayer, game mode 2
		setRow(t, 55, -1, -1, 0, 9, 66, -1, 3);		// host a game
		setRow(t, 56, -1, -1, 0, 9, 67, -1, 3);		// join a game
		setRow(t, 70, -1, -1, 1, 9, 68, -1, 0);		// Wi-Fi
		setRow(t, 71, -1, -1, 1, 9, 69, -1, 0);		// Bluetooth
		setRow(t, 45, -1, -1, 0, 9, 70, -1, 3);		// go
		// Popup buttons: quest reward / close, quest condition, new plane / mission.
		setRow(t, 80, -1, -1, 0, 9, 64, -1, 0);		// take the reward
		setRow(t, 83, -1, -1, 0, 9, 12, -1, 0);		// close
		setRow(t, 91, -1, -1, 0, 9, 65, -1, 0);		// quest condition (validated for 1 FC)
		setRow(t, 95, -1, -1, 1, 9, 0, -1, 0);		// OK (new plane)
		setRow(t, 145, -1, -1, 1, 9, 0, -1, 0);		// OK (new mission)
		// Tutorial (104..107) and mission (108..128) cards: extra parameter = their index.
		for (int i = 0; i < 25; i++)
		{
			// Cards 104..128 map to widget parameters 29..53, and the extra parameter restarts at
			// 0 for missions. For example, i = 10 gives behaviour 114, mission 6 and parameter 39.
			setRow(t, 104 + i, -1, -1, i < 4 ? i : i - 4, 9, 29 + i, -1, 3);
		}
		return t;
	}

	static void setRow(short[] _t, int _bhv, int _screen, int _popup, int _extra, int _type, int _param, int _group, int _priority)
	{
		// Writes all seven fields at _bhv * 7, narrowing each int to short. With the 151-row
		// table, any _bhv of 151 or more throws ArrayIndexOutOfBoundsException.
		short[] row = { (short) _screen, (short) _popup, (short) _extra, (short) _type, (short) _param, (short) _group, (short) _priority };
		System.arraycopy(row, 0, _t, _bhv * 7, 7);
	}
}
