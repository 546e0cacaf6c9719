/*
 * Draws 2D primitives through an OpenGL ES 1.x GL10 handle that each instance holds: lines,
 * rectangle outlines, filled rectangles, and triangle strips filled with one color, per-vertex
 * colors or a two-color fade. It also converts packed ARGB colors and angles. Every drawing method
 * is static and takes the graphics object. Each one writes coordinates into shared static arrays,
 * copies them into the matching buffers, turns texturing off, resets the matrix with
 * dvaLoadIndentity, draws, and turns texturing back on. dvaGrInitStatics must run before any draw
 * or viewport query, and dvaGrFreeStatics releases those arrays again.
 */
package com.Garsazo.PanicFlightGameStickF2P.Midp2;

import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_COpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_IOpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.P_CFont;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class P_CGraphics implements P_IOpenGLES, P_IGraphics, P_ISprite, P_IPlatform {

	/**
	 * Current color set (use for fill rect)
	 */
	public static int sGlCurrentColor;

	public static void dvaFreeGraphicCache() {
	}

	/**
	 * Direct GL
	 */
	protected GL10 mGl;

	/**
	 * Scratch output for glGetIntegerv; the viewport queries read elements 0 and 1.
	 */
	private static int[] sGlParams;
	/**
	 * Vertecies
	 */
	private static short[] sGlVertices;
	/**
	 * Buffer built from sGlVertices, which holds 8 shorts (four x,y points); dvaDrawLine,
	 * dvaFillRect and dvaFillRectColor all refill it.
	 */
	private static ShortBuffer sGlBufferVertices;
	/**
	 * Sized for 360 x,y points (4 * 90 * 2 shorts).
	 */
	private static short[] sGlArcVertices;
	private static ShortBuffer sGlBufferArcVertices;
	/**
	 * Sixteen shorts hold eight x,y points, which dvaDrawRect uses as four two-point line
	 * segments.
	 */
	private static short[] sGlRectVertices;
	private static ShortBuffer sGlBufferRectVertices;
	/**
	 * Faces
	 */
	private static byte[] sFaces;
	private static ByteBuffer sBufferFaces;
	/**
	 * Indices 0..7 in order, so GL_LINES pairs the eight outline points into four segments.
	 */
	private static byte[] sRectFaces;
	private static ByteBuffer sBufferRectFaces;

	/**
	 * Color
	 */
	private static byte[] sGlColors;
	/**
	 * Four RGBA bytes for each of the four rectangle corners, read by a 4-component unsigned-byte
	 * color pointer.
	 */
	private static ByteBuffer sGlBufferColors;

	/**
	 * Temp Vertices
	 */
	private static short[] sGlTempVertices;
	/**
	 * 352 shorts, room for 176 x,y points; the fill-shape methods index past the array if asked
	 * for more than 176 points.
	 */
	private static ShortBuffer sGlTempBufferVertices;

	/**
	 * Temp Color
	 */
	private static byte[] sGlTempColors;
	/**
	 * 4 * 44 * 4 bytes, which is four color bytes for each of the same 176 points.
	 */
	private static ByteBuffer sGlTempBufferColors;

	/**
	 * Only wraps the handle; the shared static buffers come from dvaGrInitStatics, not from here.
	 */
	public static P_CGraphics dvaCreateGraphics(GL10 aGl) {
		return new P_CGraphics(aGl);
	}

	/**
	 * A null argument is ignored; after this, any draw through the object fails when it uses the
	 * null handle.
	 */
	public static void dvaFreeGraphics(P_CGraphics aGraphics) {
		if (aGraphics != null) {
			aGraphics.mGl = null;
		}
	}

	public static void dvaDrawString(P_CGraphics aGraphics, String aStr, int aDstX, int aDstY, int aAnchor) {
	}

	public static void dvaDrawChar(P_CGraphics aGraphics, char aChar, int aDstX, int aDstY,
		int aAnchor) {
	}

	/**
	 * Stores the packed ARGB value in sGlCurrentColor, then sends each channel to GL as 16.16
	 * fixed point, where channel value v becomes v * 256.
	 */
	public static void dvaSetColor(P_CGraphics aGraphics, int aColor) {
		sGlCurrentColor = aColor;
		GL10 gl = dvaGetDirectGraphics(aGraphics);
		// Each shift puts one channel byte into bits 8..15, and the 0xFF00 mask drops
		// sign-extended bits. For 0x80FF4020: red 0xFF00, green 0x4000, blue 0x2000, alpha 0x8000
		// (0.5).
		gl.glColor4x((aColor >> 8) & 0xFF00, (aColor >> 0) & 0xFF00,
			(aColor << 8) & 0xFF00, (aColor >> 16) & 0xFF00);
	}

	public static void dvaSetColor(P_CGraphics agraphics, int id_red, int id_green, int id_blue) {
		dvaSetColor(agraphics, id_red, id_green, id_blue, 255);
	}

	/**
	 * Channels are masked to 0..255 first, so 300 becomes 44. The packed ARGB copy and the
	 * fixed-point GL color (v << 8) are then set from the same values.
	 */
	public static void dvaSetColor(P_CGraphics agraphics, int id_red, int id_green, int id_blue, int id_alpha) {
		id_red &= 0x000000FF;
		id_green &= 0x000000FF;
		id_blue &= 0x000000FF;
		id_alpha &= 0x000000FF;
		sGlCurrentColor = (id_alpha << 24) | (id_red << 16) | (id_green << 8) | (id_blue);

		GL10 gl = dvaGetDirectGraphics(agraphics);
		gl.glColor4x((id_red << 8), (id_green << 8),
			(id_blue << 8), (id_alpha << 8));
	}

	public static void dvaSetClip(P_CGraphics aGraphics, int aX, int aY, int aWidth, int aHeight) {
	}

	public static void dvaClipRect(P_CGraphics aGraphics, int aX, int aY, int aWidth, int aHeight) {
	}

	public static void dvaSetStrokeStyle(P_CGraphics aGraphics, int aStyle) {
	}

	/**
	 * Draws the outline of a rectangle as four lines
	 */
	public static void dvaDrawRect(P_CGraphics agraphics, int a_x, int a_y, int a_v_width, int a_v_height) {
		// Outline points are written in pairs: (x,y)-(x,y+h), (x,y+h)-(x+w,y+h),
		// (x+w,y+h)-(x+w,y), (x+w,y)-(x,y). The casts to short wrap any coordinate outside
		// -32768..32767.
		GL10 gl = dvaGetDirectGraphics(agraphics);

		sGlRectVertices[0] = (short) a_x;
		sGlRectVertices[1] = (short) a_y;

		sGlRectVertices[2] = (short) a_x;
		sGlRectVertices[3] = (short) (a_y + a_v_height);

		sGlRectVertices[4] = sGlRectVertices[2];
		sGlRectVertices[5] = sGlRectVertices[3];

		sGlRectVertices[6] = (short) (a_x + a_v_width);
		sGlRectVertices[7] = (short) (a_y + a_v_height);

		sGlRectVertices[8] = sGlRectVertices[6];
		sGlRectVertices[9] = sGlRectVertices[7];

		sGlRectVertices[10] = (short) (a_x + a_v_width);
		sGlRectVertices[11] = (short) (a_y);

		sGlRectVertices[12] = sGlRectVertices[10];
		sGlRectVertices[13] = sGlRectVertices[11];

		sGlRectVertices[14] = sGlRectVertices[0];
		sGlRectVertices[15] = sGlRectVertices[1];

		// put moves the buffer position past the copied data. Resetting it to 0 lets GL read from
		// the first element and lets the next put start again at the beginning.
		sGlBufferRectVertices.put(sGlRectVertices);
		sGlBufferRectVertices.position(0);
		// Texturing is switched off so the primitive uses the current color. It is switched on
		// again at the end whatever its state was before the call.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		P_CGraphics.dvaLoadIndentity(agraphics);
		gl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlBufferRectVertices);

		sBufferRectFaces.put(sRectFaces);
		sBufferRectFaces.position(0);

		// Eight indices drawn as GL_LINES give four separate segments.
		gl.glDrawElements(GL10.GL_LINES, sRectFaces.length, GL10.GL_UNSIGNED_BYTE, sBufferRectFaces);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	public static void dvaDrawLine(P_CGraphics agraphics, int aX1, int aY1, int aX2, int aY2) {

		// Only the first two points of the shared 8-short array are rewritten; glDrawArrays reads
		// just those two.
		GL10 mGl = dvaGetDirectGraphics(agraphics);

		sGlVertices[0] = (short) aX1;
		sGlVertices[1] = (short) aY1;

		sGlVertices[2] = (short) aX2;
		sGlVertices[3] = (short) aY2;

		sGlBufferVertices.put(sGlVertices);
		sGlBufferVertices.position(0);
		mGl.glDisable(GL10.GL_TEXTURE_2D);
		mGl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		P_CGraphics.dvaLoadIndentity(agraphics);
		mGl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlBufferVertices);

		mGl.glDrawArrays(GL10.GL_LINES, 0, 2);

		mGl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		mGl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Corners are stored as (x,y), (x,y+h), (x+w,y+h), (x+w,y), in that order.
	 */
	public static void dvaFillRect(P_CGraphics agraphics, int aX, int aY, int aWidth, int aHeight) {
		GL10 gl = dvaGetDirectGraphics(agraphics);

		sGlVertices[0] = (short) aX;
		sGlVertices[1] = (short) aY;

		sGlVertices[2] = (short) aX;
		sGlVertices[3] = (short) (aY + aHeight);

		sGlVertices[4] = (short) (aX + aWidth);
		sGlVertices[5] = (short) (aY + aHeight);

		sGlVertices[6] = (short) (aX + aWidth);
		sGlVertices[7] = (short) aY;

		sGlBufferVertices.put(sGlVertices);
		sGlBufferVertices.position(0);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		P_CGraphics.dvaLoadIndentity(agraphics);
		gl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlBufferVertices);

		sBufferFaces.put(sFaces);
		sBufferFaces.position(0);

		// As a fan around index 0, the indices 0,1,2,2,3,0 give triangles (0,1,2), (0,2,2),
		// (0,2,3) and (0,3,0). The second and fourth have zero area, and the other two cover the
		// quad.
		gl.glDrawElements(GL10.GL_TRIANGLE_FAN, sFaces.length, GL10.GL_UNSIGNED_BYTE, sBufferFaces);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Expects aAlpha in 0..255: it is shifted into the top byte without masking, so higher bits
	 * are lost (300 acts as 0x2C).
	 */
	public static void dvaFillRectAlpha(P_CGraphics aGraphics, int aX, int aY, int aWidth,
		int aHeight, int color, int aAlpha) {
		int currentColor = sGlCurrentColor;

		int colorF = (aAlpha << 24) | (color & 0x00FFFFFF);
		dvaSetColor(aGraphics, colorF);

		dvaFillRect(aGraphics, aX, aY, aWidth, aHeight);

		// Restores the packed color saved at entry, and through the packed overload also resets
		// the GL color.
		dvaSetColor(aGraphics, currentColor);
	}

	/**
	 * color1..color4 go to the corners (x,y), (x,y+h), (x+w,y+h), (x+w,y), in that order.
	 */
	public static void dvaFillRectColor(P_CGraphics aGraphics, int aX, int aY, int aWidth,
		int aHeight, int color1, int color2, int color3, int color4) {
		GL10 gl = dvaGetDirectGraphics(aGraphics);

		sGlVertices[0] = (short) aX;
		sGlVertices[1] = (short) aY;

		sGlVertices[2] = (short) aX;
		sGlVertices[3] = (short) (aY + aHeight);

		sGlVertices[4] = (short) (aX + aWidth);
		sGlVertices[5] = (short) (aY + aHeight);

		sGlVertices[6] = (short) (aX + aWidth);
		sGlVertices[7] = (short) aY;

		P_CImage.dvaSetVtxColor(sGlColors, 0, color1);
		P_CImage.dvaSetVtxColor(sGlColors, 1, color2);
		P_CImage.dvaSetVtxColor(sGlColors, 2, color3);
		P_CImage.dvaSetVtxColor(sGlColors, 3, color4);

		sGlBufferVertices.put(sGlVertices);
		sGlBufferVertices.position(0);
		sGlBufferColors.put(sGlColors);
		sGlBufferColors.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		dvaLoadIndentity(aGraphics);
		gl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlBufferVertices);
		gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, sGlBufferColors);

		sBufferFaces.put(sFaces);
		sBufferFaces.position(0);

		gl.glDrawElements(GL10.GL_TRIANGLE_FAN, sFaces.length, GL10.GL_UNSIGNED_BYTE, sBufferFaces);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Turning the color array off again makes later draws use the glColor value instead of
		// these per-corner colors.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);

	}

	/**
	 * Fill arc do not work
	 */
	public static void dvaFillArc(P_CGraphics aGraphics, int aX, int aY, int aWidth, int aHeight,
		int aStartAngle, int aArcAngle, int aTrianglesNumber) {
	}

	public static void dvaDrawArc(P_CGraphics aGraphics, int aX, int aY, int aWidth, int aHeight,
		int aStartAngle, int aArcAngle, int aTrianglesNumber) {
	}

	/**
	 * Draws the whole image, from (0,0) at its full width and height, with transform 0.
	 */
	public static void dvaDrawImage(P_CGraphics aGraphics, P_CImage aImage, int aDstX, int aDstY, int aAnchor) {
		dvaDrawRegion(aGraphics, aImage, aDstX, aDstY, aAnchor, 0, 0,
			P_CImage.dvaGetImgWidth(aImage), P_CImage.dvaGetImgHeight(aImage),
			0);
	}

	/**
	 * All texture work, including anchor and transform handling, is done by
	 * P_CImage.dvaFlushTexture.
	 */
	public static void dvaDrawRegion(P_CGraphics aGraphics, P_CImage aSrc, int aDstX, int aDstY,
		int aAnchor, int aSrcX, int aSrcY, int aSrcWidth, int aSrcHeight, int aTransform) {
		P_CImage.dvaFlushTexture(aGraphics, aSrc, aDstX, aDstY, aAnchor, aSrcX, aSrcY, aSrcWidth, aSrcHeight,
			aTransform);
	}

	/**
	 * Restores the saved matrix: glPopMatrix then glPushMatrix
	 */
	public static void dvaLoadIndentity(P_CGraphics aGraphics) {
		// The stack depth stays the same, and any transform applied since the last push is thrown
		// away. Under GL rules the pop needs a depth of at least two, so a base matrix must have
		// been pushed beforehand.
		GL10 gl = dvaGetDirectGraphics(aGraphics);
		gl.glPopMatrix();
		gl.glPushMatrix();
	}

	public static void dvaDrawRGB(P_CGraphics aGraphics, int aDstX, int aDstY, int[] aARGBData,
		int aScanlength, int aSrcWidth, int aSrcHeight) {
	}

	/**
	 * Returns null after dvaFreeGraphics, so later GL calls through it throw NullPointerException.
	 */
	public static GL10 dvaGetDirectGraphics(P_CGraphics aGraphics) {
		return aGraphics.mGl;
	}

	/**
	 * The clip getters return 0 whatever the state, and the clip setters do nothing.
	 */
	public static int dvaGetClipX(P_CGraphics aGraphics) {
		return 0;
	}

	public static int dvaGetClipY(P_CGraphics aGraphics) {
		return 0;
	}

	public static int dvaGetClipWidth(P_CGraphics aGraphics) {
		return 0;
	}

	public static int dvaGetClipHeight(P_CGraphics aGraphics) {
		return 0;
	}

	/**
	 * Alpha is fixed at 0xFF; each channel is masked, so dvaGetColor(256, 0, 0) gives opaque
	 * black.
	 */
	public static int dvaGetColor(int r, int g, int b) {
		return (0xFF000000) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF));
	}

	public static int dvaGetColor(int r, int g, int b, int a) {
		return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8)
			| ((b & 0xFF));
	}

	public static void dvaSetFont(P_CGraphics aGraphics, P_CFont mFont) {
	}

	/**
	 * Masking after the shift removes sign extension, so dvaGetAlpha(0x80000000) gives 128, not
	 * -128.
	 */
	public static int dvaGetBlue(int _color) {
		return (_color >> 0) & 0xFF;
	}

	public static int dvaGetGreen(int _color) {
		return (_color >> 8) & 0xFF;
	}

	public static int dvaGetRed(int _color) {
		return (_color >> 16) & 0xFF;
	}

	public static int dvaGetAlpha(int _color) {
		return (_color >> 24) & 0xFF;
	}

	// value between 0..255 to 0.0f..1.0f

	public static float dvaColorIntToFloat(int _value) {
		// For example, 128 gives about 0.502.
		return (float) (_value / 255.0);
	}

	// value between 0.0f..1.0f to 0..255

	public static int dvaColorFloatToInt(float _value) {
		// Truncates toward zero, so 0.999f gives 254.
		return (int) (_value * 255.0);
	}

	/**
	 * Converts angle 0..360 to angle 0..256
	 */
	public static int dvaAngle360to256(int aAngle360) {
		// Integer division truncates: 90 gives 64 and 1 gives 0.
		return (aAngle360 * 256) / 360;
	}

	/**
	 * Converts angle 0..256 to angle 0..360
	 */
	public static int dvaAngle256to360(int aAngle256) {
		// 64 gives 90; 1 gives 1, since 360/256 is about 1.41 and the fraction is dropped.
		return (aAngle256 * 360) / 256;
	}

	/**
	 * Converts angle 0-256 to angle 0-360, dividing by 256 before scaling
	 */
	public static int dvaAngle256to360Fixed16(int aAngle256) {
		// The division truncates to whole turns first, so any input 0..255 gives 0, and both 256
		// and 300 give 360.
		return ((aAngle256 / 256) * 360);
	}

	/**
	 * Get max viewport width
	 */
	public static int dvaGetMaxViewportWidth(P_CGraphics aGraphics) {
		GL10 gl = dvaGetDirectGraphics(aGraphics);
		// GL_MAX_VIEWPORT_DIMS writes two ints, width then height, into the shared array that
		// dvaGrInitStatics allocates.
		gl.glGetIntegerv(GL10.GL_MAX_VIEWPORT_DIMS, sGlParams, 0);
		return sGlParams[0];
	}

	/**
	 * Get max viewport height
	 */
	public static int dvaGetMaxViewportHeight(P_CGraphics aGraphics) {
		GL10 gl = dvaGetDirectGraphics(aGraphics);
		gl.glGetIntegerv(GL10.GL_MAX_VIEWPORT_DIMS, sGlParams, 0);
		return sGlParams[1];
	}

	/**
	 * Constructor
	 */
	protected P_CGraphics(GL10 aGl) {

		// Protected; outside code obtains instances through dvaCreateGraphics.
		mGl = aGl;
	}

	/**
	 * Sets only the packed current color to opaque white. The GL color itself is not changed until
	 * a dvaSetColor call.
	 */
	public static void dvaGrInitStatics() {
		sGlCurrentColor = 0xFFFFFFFF;

		P_CDebug.dvaAssert2(sGlParams, "sGlParams");
		sGlParams = new int[4];

		// Vertices
		sGlVertices = new short[8];
		sGlBufferVertices = P_COpenGLES.dvaCreateShortBuffer(sGlVertices);
		// Fan indices over the four rectangle corners, as traced in dvaFillRect.
		sFaces = new byte[6];
		sFaces[0] = 0;
		sFaces[1] = 1;
		sFaces[2] = 2;
		sFaces[3] = 2;
		sFaces[4] = 3;
		sFaces[5] = 0;
		sBufferFaces = P_COpenGLES.dvaCreateByteBuffer(sFaces);

		// Room for 360 x,y points.
		sGlArcVertices = new short[4 * 90 * 2];
		sGlBufferArcVertices = P_COpenGLES
			.dvaCreateShortBuffer(sGlArcVertices);

		// Room for 176 x,y points; this sets the limit on aVerticesNb in the fill-shape methods.
		sGlTempVertices = new short[4 * 44 * 2];
		sGlTempBufferVertices = P_COpenGLES
			.dvaCreateShortBuffer(sGlTempVertices);

		// Colors
		sGlColors = new byte[4 * 4];
		sGlBufferColors = P_COpenGLES.dvaCreateByteBuffer(sGlColors);

		sGlTempColors = new byte[4 * 44 * 4];
		sGlTempBufferColors = P_COpenGLES.dvaCreateByteBuffer(sGlTempColors);

		// Rect
		sGlRectVertices = new short[8 * 2];
		sGlBufferRectVertices = P_COpenGLES
			.dvaCreateShortBuffer(sGlRectVertices);
		// Identity indices, one for each of the eight outline points.
		sRectFaces = new byte[8];
		sRectFaces[0] = 0;
		sRectFaces[1] = 1;
		sRectFaces[2] = 2;
		sRectFaces[3] = 3;
		sRectFaces[4] = 4;
		sRectFaces[5] = 5;
		sRectFaces[6] = 6;
		sRectFaces[7] = 7;
		sBufferRectFaces = P_COpenGLES.dvaCreateByteBuffer(sRectFaces);
	}

	/**
	 * After this, draw calls and viewport queries throw NullPointerException until
	 * dvaGrInitStatics runs again.
	 */
	public static void dvaGrFreeStatics() {
		sGlParams = null;
		sGlVertices = null;
		sGlBufferVertices = null;

		sGlArcVertices = null;
		sGlBufferArcVertices = null;

		sGlRectVertices = null;
		sGlBufferRectVertices = null;

		sFaces = null;
		sBufferFaces = null;

		sRectFaces = null;
		sBufferRectFaces = null;

		sGlColors = null;
		sGlBufferColors = null;

		sGlTempVertices = null;
		sGlTempBufferVertices = null;

		sGlTempColors = null;
		sGlTempBufferColors = null;
	}

	/**
	 * @param aVertices - array, in x and y axes
	 */
	public static void dvaFillShapeAlpha(P_CGraphics aGraphics, int aVertices[], int aOffset, int aVerticesNb, int color, int aAlpha) {
		// Reads aVerticesNb x,y pairs from aOffset and draws them as a triangle strip: each point
		// after the second forms a triangle with the two before it, so 4 points give 2 triangles.
		// Zero points draws nothing. The alpha handling and the color restore work as in
		// dvaFillRectAlpha.
		GL10 gl = dvaGetDirectGraphics(aGraphics);

		int currentColor = sGlCurrentColor;
		int colorF = (aAlpha << 24) | (color & 0x00FFFFFF);
		dvaSetColor(aGraphics, colorF);

		int bufferPosition = 0;
		int verticesOffset = aOffset;

		int bufferSize = 2 * aVerticesNb;

		while (bufferPosition < bufferSize) {

			sGlTempVertices[bufferPosition + 0] = (short) aVertices[verticesOffset + 0];
			sGlTempVertices[bufferPosition + 1] = (short) aVertices[verticesOffset + 1];

			bufferPosition += 2;
			verticesOffset += 2;
		}

		// The whole 352-short array is copied, but only the first aVerticesNb points are drawn;
		// the rest keep values from earlier calls.
		sGlTempBufferVertices.put(sGlTempVertices);
		sGlTempBufferVertices.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		P_CGraphics.dvaLoadIndentity(aGraphics);
		gl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlTempBufferVertices);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, bufferSize / 2);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		dvaSetColor(aGraphics, currentColor);
	}

	/**
	 * @param aVertices - array, in x, y axes and color
	 */
	public static void dvaFillShapeColor(P_CGraphics aGraphics, int aVertices[], int aOffset, int aVerticesNb) {
		// Each point takes three ints: x, y and a packed ARGB color. With aOffset 0, two points
		// read indices 0..5, and verticesNb selects the color slot in sGlTempColors.
		GL10 gl = dvaGetDirectGraphics(aGraphics);

		int bufferPosition = 0;
		int verticesOffset = aOffset;
		int verticesNb = 0;

		int bufferSize = 2 * aVerticesNb;

		while (bufferPosition < bufferSize) {

			sGlTempVertices[bufferPosition + 0] = (short) aVertices[verticesOffset + 0];
			sGlTempVertices[bufferPosition + 1] = (short) aVertices[verticesOffset + 1];

			P_CImage.dvaSetVtxColor(sGlTempColors, verticesNb, aVertices[verticesOffset + 2]);

			bufferPosition += 2;
			verticesOffset += 3;
			verticesNb++;
		}

		sGlTempBufferVertices.put(sGlTempVertices);
		sGlTempBufferVertices.position(0);
		sGlTempBufferColors.put(sGlTempColors);
		sGlTempBufferColors.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		dvaLoadIndentity(aGraphics);
		gl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlTempBufferVertices);
		gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, sGlTempBufferColors);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, bufferSize / 2);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * @param aVertices - array, in x and y axes
	 * @param color01 - color of the first vertex, faded towards color02
	 */
	public static void dvaFillShapeFade(P_CGraphics aGraphics, int aVertices[], int aOffset, int aVerticesNb, int color01, int color02) {
		// The color goes from color01 at the first point toward color02 by index. Point i gets
		// weight coeff = 256 * i / n, so the last point reaches 256 * (n - 1) / n, never color02
		// exactly.
		GL10 gl = dvaGetDirectGraphics(aGraphics);

		int bufferPosition = 0;
		int verticesOffset = aOffset;
		int verticesNb = 0;
		int size = 2 * aVerticesNb;
		int a1 = (color01 >> 24) & 0xFF;
		int r1 = (color01 >> 16) & 0xFF;
		int g1 = (color01 >> 8) & 0xFF;
		int b1 = (color01) & 0xFF;

		int a2 = (color02 >> 24) & 0xFF;
		int r2 = (color02 >> 16) & 0xFF;
		int g2 = (color02 >> 8) & 0xFF;
		int b2 = (color02) & 0xFF;

		while (bufferPosition < size) {

			// Multiplication binds before the shift, so this is (256 * i * 2) / (2 * n). For n = 4
			// points the coefficients are 0, 64, 128 and 192.
			int coeff = (256 * (bufferPosition >> 1) << 1) / size;

			// The two weights add up to 256, so each channel stays within 0..255. With coeff 128,
			// red 255 blending into red 0 gives (128 * 255 >> 8) + 0 = 127.
			int a = ((256 - coeff) * a1 >> 8) + (a2 * coeff >> 8);
			int r = ((256 - coeff) * r1 >> 8) + (r2 * coeff >> 8);
			int g = ((256 - coeff) * g1 >> 8) + (g2 * coeff >> 8);
			int b = ((256 - coeff) * b1 >> 8) + (b2 * coeff >> 8);
			int color = (a << 24) | (r << 16) | (g << 8) | b;

			sGlTempVertices[bufferPosition + 0] = (short) aVertices[verticesOffset + 0];
			sGlTempVertices[bufferPosition + 1] = (short) aVertices[verticesOffset + 1];

			P_CImage.dvaSetVtxColor(sGlTempColors, verticesNb, color);

			bufferPosition += 2;
			verticesOffset += 2;
			verticesNb++;
		}

		sGlTempBufferVertices.put(sGlTempVertices);
		sGlTempBufferVertices.position(0);
		sGlTempBufferColors.put(sGlTempColors);
		sGlTempBufferColors.position(0);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		dvaLoadIndentity(aGraphics);
		gl.glVertexPointer(2, GL10.GL_SHORT, 0, sGlTempBufferVertices);
		gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, sGlTempBufferColors);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, size / 2);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
