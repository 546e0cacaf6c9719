/*
 * Holds drawing constants shared by the canvas code: style bits, an anchor value and ARGB colours.
 */
package com.Garsazo.PanicFlightGameStickF2P.canvas;

public interface P_IGraphics {

	public static int	STYLE_DOTTED	= 0x00000002;

	public static int	STYLE_FILL		= 0x00000001;

	public static int	STYLE_SOLID		= 0x00000000;

	/**
	 * Its value 0x3 is the union of the FILL and DOTTED bits.
	 */
	public static int	STYLE_SOLOID_AND_FILL = 0x00000003;

	// ----------------------------------------------------------------------
	// *** Public Constants ***
	// ----------------------------------------------------------------------

	public static final int	TOP_LEFT		= 0x0014;

	/**
	 * Colours are 0xAARRGGBB values built by OR-ing opaque black with full channels, so YELLOW is
	 * 0xFFFF0000 | 0xFF00FF00 = 0xFFFFFF00.
	 */
	public static final int BLACK = 0xFF000000;
	public static final int RED = BLACK | 0X00FF0000;
	public static final int GREEN = BLACK | 0X0000FF00;
	public static final int BLUE = BLACK | 0X000000FF;
	public static final int YELLOW = RED | GREEN;
	public static final int MAGENTA = RED | BLUE;
	public static final int WHITE = RED | GREEN | BLUE;
        /**
         * The alpha byte alone, not a full colour.
         */
        public static final int ALPHA_OPAQUE = 0XFF;
}
