package com.Garsazo.Tools;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

/**
 * This class is a general class to manage the equivalent of a J2ME Viewport. The
 * only difference is that it doesn't handle any drawing.<br>
 * 
 * Several views can be stored; when you want to paint with the correct view you
 * only need to call Tvie_updateScene and then you have the correct context to
 * display into/on your buffer/screen.
 */
public class T_CView implements T_IView, T_IMisc
{
	/**
	 * Index of the current view.
	 */
	public static int Tvie_sCurView;

	/**
	 * Packed x (high 16 bits) and y (low 16 bits) of each view
	 */
	static int[] Tvie_sViewsXY;

	/**
	 * Packed width (high 16 bits) and height (low 16 bits) of each view
	 */
	static int[] Tvie_sViewsWH;

	/**
	 * Tvie_initStatics<br>
	 * Pour réinitialiser tous les variables statiques de la classe T_CView!
	 * @param _maxViews : number of view we will store in the class
	 */
	public static void Tvie_initStatics(int _maxViews)
	{
		P_CDebug.dvaAssert2(T_CView.Tvie_sViewsXY, "Tvie_sViewsXY"); // Can be deleted if everything is ok !

		// Any earlier arrays are replaced, so every stored view is lost.
		T_CView.Tvie_sViewsXY = new int[_maxViews];
		T_CView.Tvie_sViewsWH = new int[_maxViews];

		// Makes view 0 the full screen and zeroes every other view.
		T_CView.Tvie_reset();
	}

	/**
	 * Tvie_freeStatics<br>
	 * Frees the static arrays of the T_CView class
	 */
	public static void Tvie_freeStatics()
	{
		// Clean datas
		T_CView.Tvie_sViewsXY = null;
		// Every other method indexes these arrays, so Tvie_initStatics must run again before any
		// of them is used.
		T_CView.Tvie_sViewsWH = null;
	}

	/**
	 * Sets view 0 to the whole screen and clears the other views
	 */
	public static void Tvie_reset()
	{
		P_CDebug.dvaAssertNullVar(T_CView.Tvie_sViewsXY, "Tvie_sViewsXY", "T_CView", "Tvie_reset", "Tvie_initStatics"); // Can be deleted if everything is ok !

		int ii = 0;
		// Sets x and y to 0, so view 0 starts at the top-left corner.
		T_CView.Tvie_sViewsXY[ii] = (0 << 16);
		T_CView.Tvie_sViewsWH[ii] = ((T_CMisc.Tmis_SCREEN_WIDTH & 0xFFFF) << 16)
				| (T_CMisc.Tmis_SCREEN_HEIGHT & 0xFFFF);

		// The other views are cleared
		for (ii++; ii < T_CView.Tvie_sViewsXY.length; ii++)
		{
			T_CView.Tvie_sViewsXY[ii] = 0;
			T_CView.Tvie_sViewsWH[ii] = 0;
		}
	}

	/**
	 * Tvie_updateView<br>
	 * Stores the position and size of a view and makes it the current one
	 * 
	 * @param _viewId	The view id to update
	 * @param _x,
	 * 			  _y	View absolute coordinate
	 * @param _width
	 *            ,_height	View size
	 */
	public static void Tvie_updateView(int _viewId, int _x, int _y, int _width, int _height)
	{
		// Can be deleted if everything is ok !
		P_CDebug.dvaAssertNullVar(T_CView.Tvie_sViewsXY, "Tvie_sViewsXY", "T_CView", "Tvie_updateView", "Tvie_initStatics");
		// Can be deleted if everything is ok !
		P_CDebug.dvaAssertOverflow(_viewId, 1, T_CView.Tvie_sViewsXY.length, "T_CView", "Tvie_updateView");

		//Save Values
		T_CView.Tvie_sViewsXY[_viewId] = ((_x & 0xFFFF) << 16) | (_y & 0xFFFF);
		// Each value keeps only its low 16 bits and is read back as a signed short, so it must
		// stay within -32768..32767. For example, x -5 and y 10 pack to 0xFFFB000A and read back
		// as -5 and 10.
		T_CView.Tvie_sViewsWH[_viewId] = ((_width & 0xFFFF) << 16) | (_height & 0xFFFF);

		// Update the currents view variables
		T_CView.Tvie_updateScene(_viewId);

	}

	/**
	 * Update/set the T_CMisc scene variables with the current viewport information
	 * @param _viewId
	 */
	public static void Tvie_updateScene(int _viewId)
	{
		// Trec_addRect reads Tmis_SCENE_POS_X/Y, so rects added after this call are offset by this
		// view. The getters used here skip the checks, so _viewId must be in range.
		T_CMisc.Tmis_SCENE_POS_X = T_CView.__Tvie_getViewX(_viewId);
		T_CMisc.Tmis_SCENE_POS_Y = T_CView.__Tvie_getViewY(_viewId);
		T_CMisc.Tmis_SCENE_WIDTH = T_CView.__Tvie_getViewW(_viewId);
		T_CMisc.Tmis_SCENE_HEIGHT = T_CView.__Tvie_getViewH(_viewId);
		Tvie_sCurView = _viewId;
	}

	/**
	 * Get/Read view x information
	 * 
	 * @param _viewId
	 * @return x position of this view
	 */
	public static int Tvie_getViewX(int _viewId)
	{
		P_CDebug.dvaAssertNullVar2(T_CView.Tvie_sViewsXY, "Tvie_sViewsXY", "T_CView", "Tvie_getViewX", "Tvie_initStatics", 0);
		P_CDebug.dvaAssertOverflow2(_viewId, 0, T_CView.Tvie_sViewsXY.length, "T_CView", "Tvie_getViewX", 0);

		// The arithmetic shift keeps the sign of x, and the short cast drops any extra bits.
		return (short) (T_CView.Tvie_sViewsXY[_viewId] >> 16);
	}

	/**
	 * Get/Read view y information
	 * 
	 * @param _viewId
	 * @return y position of this view
	 */
	public static int Tvie_getViewY(int _viewId)
	{
		P_CDebug.dvaAssertNullVar2(T_CView.Tvie_sViewsXY, "Tvie_sViewsXY", "T_CView", "Tvie_getViewY", "Tvie_initStatics", 0);
		P_CDebug.dvaAssertOverflow2(_viewId, 0, T_CView.Tvie_sViewsXY.length, "T_CView", "Tvie_getViewY", 0);

		// The short cast reads the low 16 bits as a signed y.
		return (short) T_CView.Tvie_sViewsXY[_viewId];
	}

	/**
	 * Get/Read view width information
	 * 
	 * @param _viewId
	 * @return width of this view
	 */
	public static int Tvie_getViewW(int _viewId)
	{
		P_CDebug.dvaAssertNullVar2(T_CView.Tvie_sViewsWH, "Tvie_sViewsWH", "T_CView", "Tvie_getViewW", "Tvie_initStatics", 0);
		P_CDebug.dvaAssertOverflow2(_viewId, 0, T_CView.Tvie_sViewsWH.length, "T_CView", "Tvie_getViewW", 0);

		return (short) (T_CView.Tvie_sViewsWH[_viewId] >> 16);
	}

	/**
	 * Get/Read view height information
	 * 
	 * @param _viewId
	 * @return height of this view
	 */
	public static int Tvie_getViewH(int _viewId)
	{
		P_CDebug.dvaAssertNullVar2(T_CView.Tvie_sViewsWH, "Tvie_sViewsWH", "T_CView", "Tvie_getViewH", "Tvie_initStatics", 0);
		P_CDebug.dvaAssertOverflow2(_viewId, 0, T_CView.Tvie_sViewsWH.length, "T_CView", "Tvie_getViewH", 0);

		return (short) T_CView.Tvie_sViewsWH[_viewId];
	}

	/* *************************************************************************** */
	// -> Same getters without the debug checks, used by Tvie_updateScene
	/* *************************************************************************** */
	/**
	 * Get/Read view x information
	 * 
	 * @param _viewId
	 * @return x position of this view
	 */
	public static int __Tvie_getViewX(int _viewId)
	{
		// With no checks, an out-of-range _viewId or unallocated arrays throw at once.
		return (short) (T_CView.Tvie_sViewsXY[_viewId] >> 16);
	}

	/**
	 * Get/Read view y information
	 * 
	 * @param _viewId
	 * @return y position of this view
	 */
	public static int __Tvie_getViewY(int _viewId)
	{
		return (short) T_CView.Tvie_sViewsXY[_viewId];
	}

	/**
	 * Get/Read view width information
	 * 
	 * @param _viewId
	 * @return width of this view
	 */
	public static int __Tvie_getViewW(int _viewId)
	{
		return (short) (T_CView.Tvie_sViewsWH[_viewId] >> 16);
	}

	/**
	 * Get/Read view height information
	 * 
	 * @param _viewId
	 * @return height of this view
	 */
	public static int __Tvie_getViewH(int _viewId)
	{
		return (short) T_CView.Tvie_sViewsWH[_viewId];
	}
}
