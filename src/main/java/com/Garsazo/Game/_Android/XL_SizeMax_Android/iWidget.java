/*
 * Fills the single widget parameter table as one 2048-int array while the interface initialises.
 * button and toggle each write a complete block at their section's base, while text panels are
 * written in place. Each section first gets defaults for all its indices, then particular widgets
 * overwrite their blocks, so the last write wins. A few direct writes after a button call change a
 * single column of its block. The widget parameter column of iMenu's behaviour rows selects these
 * button and toggle blocks.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

/**
 * Widget parameter table handed to cWidgetManager.wm_InitStatics. One flat table whose sections
 * start at fixed bases; a widget's mIndex selects a block of its section:
 * buttons 4 + i*10, toggles 1614 + i*9, icon buttons / progress bars / dialogs 1803 + i*5 (*8, *11),
 * edit boxes 1814 + i*5, scroll bars / panes / menus 1819 + i*11 (*4, *13), text panels
 * 1858 + i*15, windows / sprite lines / button bars 0 + i*4 (*7).
 */
public interface iWidget
{
	public static final int[] STATIC_T_WIDGET_PARAMS = buildStaticTWidgetParams();

	static int[] buildStaticTWidgetParams()
	{
		// 2048 ints cover the highest block written here, since text panel 11 ends at 1858 + 11 *
		// 15 + 14 = 2037.
		int[] t = new int[2048];
		// Buttons: {anim slot (gamedata), idle anim, click anim, sfx, y offset, text line,
		// text resource, font, display filter, flags}. Default: gamedata 0 (L_Airlove) blue
		// button (anims 0/1), button sfx (18), no text, every sprite shown (filter -1).
		for (int i = 0; i < 161; i++)
		{
			// 161 default blocks of 10 ints end at 4 + 1610 = 1614, exactly the toggle base, so a
			// larger count would run into toggle 0.
			button(t, i, 0, 0, 1, -1, 6);
		}
		// Generic and popup buttons, labelled from text 430 (loaded on every menu screen).
		button(t, 0, 0, 0, 1, 22, 6);		// popup pool: OK
		button(t, 7, 0, 0, 1, 22, 6);		// right softkey: OK
		button(t, 9, 0, 0, 1, 6, 6);		// left softkey: Back
		button(t, 10, 0, 0, 1, 7, 6);		// yes
		button(t, 11, 0, 0, 1, 8, 6);		// no
		button(t, 12, 0, 0, 1, 13, 6);		// close
		button(t, 13, 0, 0, 1, 14, 6);		// about
		button(t, 22, 0, 0, 1, 12, 6);		// Twitter
		// Title menu buttons: gamedata 43 (L_Title) blue (anims 4/5), green (8/9), purple (12/13),
		// logo (0/1), counters (30/31, 33/34).
		button(t, 14, 43, 8, 9, 10, 6);		// share
		button(t, 15, 43, 4, 5, 9, 6);		// language
		button(t, 16, 43, 4, 5, 1, 6);		// options
		button(t, 17, 43, 8, 9, 11, 6);		// Facebook
		button(t, 18, 43, 4, 5, 16, 6);		// more games
		button(t, 19, 43, 0, 1, 23, 7);		// logo: press OK to play
		button(t, 20, 43, 30, 31, 30, 8);	// buy AeroCoins: its counter (gold)
		button(t, 21, 43, 33, 34, 31, 8);	// buy Flight Credits: its counter (purple)
		button(t, 146, 43, 12, 13, 115, 6);	// object to buy (Flight Credits)
		button(t, 147, 43, 12, 13, 115, 6);	// object to buy (AeroCoins)
		// Drifting planes of the title menu (76 + random 0..8) and the planes of the hangar,
		// leaderboard and lobby (76 + plane 0..9): one plane anim each, no text.
		for (int i = 0; i < 10; i++)
		{
			button(t, 76 + i, 43, 20 + i, 20 + i, -1, 6);
		}
		// Menu screens: generic buttons (blue, orange when pressed) with their word.
		int[] words = { 23, 21, 24, 20, 25, 18, 26, 17, 27, 98, 28, 114, 64, 108, 66, 53, 67, 116,
				68, 39, 69, 40, 70, 37, 71, 33, 73, 15, 75, 112, 86, 113, 87, 16 };
		for (int i = 0; i < words.length; i += 2)
		{
			button(t, words[i], 0, 0, 1, words[i + 1], 6);
		}
		// Cards (light blue, yellow when pressed; the screen draws their name): tutorials 29..32,
		// missions 33..53, lobby missions 101 (mission name, text 431), customisation items 136
		// and 148..153, shop offers 155..157.
		for (int i = 29; i <= 53; i++)
		{
			button(t, i, 0, 7, 8, -1, 6);
		}
		int[] cards = { 101, 136, 148, 149, 150, 151, 152, 153, 155, 156, 157 };
		for (int i : cards)
		{
			button(t, i, 0, 7, 8, -1, 6);
		}
		// Written after the card call, this sets only the text resource of button 101; its line
		// and font stay -1.
		t[4 + 101 * 10 + 6] = 431;
		// Unlock with AeroCoins (gold) and Flight Credits (purple): the price is drawn on them,
		// the currency's word below it. Lock (grey): the unlock condition is drawn below it.
		button(t, 61, 0, 10, 11, 62, 8);
		button(t, 62, 0, 13, 14, 63, 8);
		button(t, 63, 0, 16, 16, 44, 8);
		// Quest condition line of the quest popups: its text (436) is set by the popup.
		button(t, 65, 0, 17, 17, -1, 6);
		// Button 65 was built with no line, so its resource 436 and font 6 are set directly.
		t[4 + 65 * 10 + 6] = 436;
		t[4 + 65 * 10 + 7] = 6;
		// Toggles: {anim slot, anim, frame off, frame on, sfx, text line, text resource, font,
		// flags}: gamedata 0 anim 3 (grey off, green on), labelled from text 430.
		for (int i = 0; i < 21; i++)
		{
			// 21 toggles of 9 ints end at 1614 + 189 = 1803, the icon button base.
			toggle(t, i, -1);
		}
		for (int lang = 0; lang < 5; lang++)
		{
			toggle(t, 1 + lang, lang == 2 ? 80 : 24 + lang);		// English .. Italiano
		}
		toggle(t, 6, 3);	// music
		toggle(t, 7, 4);	// sound effects
		// Text panels: {anim slot, anim, frame, text line, font, inter-line, align, lines, scroll
		// flag, -, tempo, -, -, -, text resource}: gamedata 0 anim 5 (a 480x200 text zone).
		for (int i = 0; i < 12; i++)
		{
			int o = 1858 + i * 15;
			t[o + 1] = 5;
			t[o + 3] = 0;
			t[o + 4] = 6;
			t[o + 5] = 2;
			t[o + 14] = -1;
		}
		// Text panel 1 (leaderboard title): line 21 of the screen's text (430), a 480x60 zone.
		t[1858 + 1 * 15 + 1] = 6;
		t[1858 + 1 * 15 + 3] = 21;
		// Text panel 3 (about popup): the credits of text 439, a 360x300 zone.
		t[1858 + 3 * 15 + 1] = 18;
		t[1858 + 3 * 15 + 3] = 2;
		t[1858 + 3 * 15 + 14] = 439;
		return t;
	}

	static void button(int[] _t, int _index, int _slot, int _idle, int _click, int _line, int _font)
	{
		// Each button block has 10 ints at 4 + index * 10, so index 19 fills 194..203. The sfx
		// (18), y offset (0), filter (-1) and flags (0) are fixed for every button.
		int o = 4 + _index * 10;
		_t[o + 0] = _slot;
		_t[o + 1] = _idle;
		_t[o + 2] = _click;
		_t[o + 3] = 18;
		_t[o + 4] = 0;
		_t[o + 5] = _line;
		// A negative line drops both the text resource and the font, so _font is ignored for
		// unlabelled buttons.
		_t[o + 6] = _line < 0 ? -1 : 430;
		_t[o + 7] = _line < 0 ? -1 : _font;
		_t[o + 8] = -1;
		_t[o + 9] = 0;
	}

	static void toggle(int[] _t, int _index, int _line)
	{
		// Each toggle block has 9 ints at 1614 + index * 9, so index 6 fills 1668..1676. It uses
		// gamedata 0, anim 3, frame 0 for off, frame 1 for on, sfx 18 and flags 0, and a negative
		// line clears resource and font as in button.
		int o = 1614 + _index * 9;
		_t[o + 0] = 0;
		_t[o + 1] = 3;
		_t[o + 2] = 0;
		_t[o + 3] = 1;
		_t[o + 4] = 18;
		_t[o + 5] = _line;
		_t[o + 6] = _line < 0 ? -1 : 430;
		_t[o + 7] = _line < 0 ? -1 : 6;
		_t[o + 8] = 0;
	}
}
