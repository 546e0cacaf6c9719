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
		int[] t = new int[2048];
		// Buttons: gamedata slot 0, idle and click anim 0, no text.
		for (int i = 0; i < 161; i++)
		{
			int o = 4 + i * 10;
			t[o + 5] = -1;
			t[o + 6] = -1;
		}
		// Toggles: frames 0/1, no text.
		for (int i = 0; i < 21; i++)
		{
			int o = 1614 + i * 9;
			t[o + 3] = 1;
			t[o + 5] = -1;
			t[o + 6] = -1;
		}
		// Text panels: no text resource.
		for (int i = 0; i < 12; i++)
		{
			t[1858 + i * 15 + 14] = -1;
		}
		return t;
	}
}
