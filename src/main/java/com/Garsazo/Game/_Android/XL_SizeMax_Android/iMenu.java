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
			short[] row = { (short) (scr == 1 ? 2 : scr), (short) (scr <= 2 ? 1 : 2), 0x06, -1,
					0, -1, 0, 0, 0, -1,
					0, 0, 0, -1, 0, -1, 11, 0, 0, -1,
					0, 0, 0, 0, -1, 0, 0, 0, 0, -1,
					0, 0, 0, 0, -1 };
			System.arraycopy(row, 0, t, scr * 35, 35);
		}
		t[1 * 35 + 2] = 0x01;	// screen 1: OK goes on to the title menu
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
		return t;
	}

	static byte[] buildStaticTMenuGamedata()
	{
		byte[] t = new byte[18 * 7];
		java.util.Arrays.fill(t, (byte) -1);
		return t;
	}

	static byte[] buildStaticTMenuImagedata()
	{
		byte[] t = new byte[18 * 6];
		java.util.Arrays.fill(t, (byte) -1);
		return t;
	}

	static short[] buildStaticTMenuPlayfieldWidget()
	{
		short[] t = new short[151 * 7];
		for (int bhv = 0; bhv < 151; bhv++)
		{
			short[] row = { -1, -1, 0, 4, 0, -1, 0 };
			System.arraycopy(row, 0, t, bhv * 7, 7);
		}
		return t;
	}
}
