/*
 * Shared drawing constants: opaque ARGB colours with 0xFF in the alpha byte, angle settings,
 * effect codes, alpha limits from 0 to 255, line styles, an anchor and sprite flip cache codes.
 */
package com.Garsazo.PanicFlightGameStickF2P.Midp2;

public interface P_IGraphics 
{
//-----------------------------------------------------------------------------
//	CONSTANTS: COLORS
//-----------------------------------------------------------------------------
	
	public static final int RED				= 0xFFFF0000;
	public static final int GREEN			= 0xFF00FF00;
	public static final int BLUE			= 0xFF0000FF;
	public static final int WHITE			= 0xFFFFFFFF;
	public static final int BLACK			= 0xFF000000;
	public static final int YELLOW			= 0xFFFFFF00;
	public static final int MAGENTA			= 0xFFFF00FF;

//-----------------------------------------------------------------------------
//	CONSTANTS: 3D
//-----------------------------------------------------------------------------

	//Angle
	public static int	MAX_ANGLE_NB	= 360;
	
	/**
	 * These two are declared without final, but interface fields are implicitly public static
	 * final, so MAX_ANGLE_NB and ARC_ANGLE_STEP are constants too.
	 */
	public static int	ARC_ANGLE_STEP	= 2;
	
	// 3D Effects
	public static final int	FX_NONE			= 0;
	public static final int	FX_ROTATE		= 2;
	/**
	 * FX_SCALE is 1 and FX_ROTATE is 2, so each effect has its own bit.
	 */
	public static final int	FX_SCALE		= 1;
	
	//Alpha
	public static final int ALPHA_OPAQUE = 255;
	public static final int ALPHA_TRANSPARENT = 0;
	
	//Line styles
	public static final int STYLE_SOLID		= 0;
	public static final int STYLE_DOTTED	= 1;
	
	//Anchors
	public static final int TOP_LEFT = 20;
	
	//Line width
	public static final float GRAPHICS_LINE_WIDTH = 1.0f;
	
//-----------------------------------------------------------------------------
//	CONSTANTS: DRAW
//-----------------------------------------------------------------------------
	
	//Sprite
	public static final int CACHE_V_FLIP			= 0;
	public static final int CACHE_H_FLIP			= 1;
	
	/**
	 * 1 << 1 is 2, so the three flip cache codes run 0, 1, 2.
	 */
	public static final int CACHE_VH_FLIP			= 1 << 1;
}
