package com.Garsazo.PanicFlightGameStickF2P.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CFont;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

/**
 * GraphicsImp for Android
 */

public class P_CGraphics implements P_IGraphics, P_ISprite, P_IPlatform {
    /**
     * Aliases of Paint.Style; SOLOID_AND_FILL maps to FILL_AND_STROKE.
     */
    public static final Paint.Style PAINT_STYLE_FILL;
    public static final Paint.Style PAINT_STYLE_STROKE;
    public static final Paint.Style PAINT_STYLE_SOLOID_AND_FILL;

    static {
        PAINT_STYLE_FILL = Paint.Style.FILL;
        PAINT_STYLE_STROKE = Paint.Style.STROKE;
        PAINT_STYLE_SOLOID_AND_FILL = Paint.Style.FILL_AND_STROKE;
    }

    /**
     * These scratch rectangles and the Paint are shared by every P_CGraphics instance, so color,
     * style and clip state are global and calls from different threads would overwrite each
     * other's values. They are null until dvaGrInitStatics runs and again after dvaGrFreeStatics,
     * and any draw, clip or color call in that state throws NullPointerException.
     */
    private static Rect sSrcRect;
    private static Rect sDstRect;
    private static Rect sClip;
    private static RectF sOval;
    private static Paint sPaint;
    /**
     * Mirrors the ARGB value last given to dvaSetColor. dvaFillRectAlpha restores the color from
     * here, so it must stay in step with sPaint.
     */
    public static int sGlCurrentColor;
    private Canvas mCanvas;

    /**
     * Constructor
     *
     * @param _g the Canvas to draw on.
     */
    protected P_CGraphics(Canvas _g) {
        mCanvas = _g;
    }

    public static P_CGraphics dvaCreateGraphics(Canvas _g) {
        return new P_CGraphics(_g);
    }

    /**
     * Does nothing for null, and only detaches the Canvas, so the object can be given a new one
     * with dvaSetCanvas.
     */
    public static void dvaFreeGraphics(P_CGraphics _g) {
        if (_g != null) {
            _g.mCanvas = null;
        }
    }

    /**
     * _g is not checked for null.
     */
    public static void dvaSetCanvas(P_CGraphics _g, Canvas _c) {
        _g.mCanvas = _c;
    }

    /**
     * Returns the Canvas wrapped by the given graphics.
     *
     * @param g the P_CGraphics to get the Canvas from.
     */
    public static Canvas dvaGetDirectGraphics(P_CGraphics g) {
        return g.mCanvas;
    }

    public static void dvaFreeGraphicCache() {
    }

    /**
     * Draws the specified string using the current color.
     *
     * @param _g      the Canvas to draw on.
     * @param _text   the string to be drawn.
     * @param _dstX   the x coordinate of the text.
     * @param _dstY   the y coordinate of the text.
     * @param _anchor the anchor that describe the text alignment.
     */
    public static void dvaDrawString(P_CGraphics _g, String _text,
                                     int _dstX, int _dstY, int _anchor) {
        // _anchor is not read. The point goes straight to Canvas.drawText, where y is the
        // baseline, and the text uses whatever color and style the shared Paint last received.
        _g.mCanvas.drawText(_text, _dstX, _dstY, sPaint);
    }

    /**
     * Draws the specified char using the current font and color. <br />
     * Note : Not implemented yet !
     *
     * @param _g      the Canvas to draw on.
     * @param _char   the char to be drawn.
     * @param _dstX   the x coordinate of the text.
     * @param _dstY   the y coordinate of the text.
     * @param _anchor the anchor that describe the text alignment.
     */
    public static void dvaDrawChar(P_CGraphics _g, char _char,
                                   int _dstX, int _dstY, int _anchor) {
    }

    /**
     * Gets blue component of the argb color.
     *
     * @param _color the color to extract the blue component.
     * @return blue component value
     */
    public static int dvaGetBlue(int _color) {
        return (_color & 0x000000FF);
    }

    /**
     * Gets green component of the argb color.
     *
     * @param _color the color to extract the green component.
     * @return green component value
     */
    public static int dvaGetGreen(int _color) {
        // Shift binds tighter than &, so this is (_color >> 8) & 0xFF; the mask also removes the
        // sign bits the arithmetic shift copies in.
        return (_color >> 8 & 0x000000FF);
    }

    /**
     * Gets red component of the argb color.
     *
     * @param _color the color to extract the red component.
     * @return red component value
     */
    public static int dvaGetRed(int _color) {
        return (_color >> 16 & 0x000000FF);
    }

    /**
     * Gets alpha component of the argb color.
     *
     * @param _color the color to extract the alpha component.
     * @return alpha component value
     */
    public static int dvaGetAlpha(int _color) {
        // Example: 0x80FF4020 >> 24 gives 0xFFFFFF80 because the top bit is set, and masking
        // leaves 0x80 = 128.
        return (_color >> 24 & 0x000000FF);
    }

    /**
     * Converts byte color value to float.
     *
     * @param _value the value to convert.
     * @return the converted value
     */
    public static float dvaColorIntToFloat(int _value) {
        // 255 maps to 1.0 and 0 to 0.0; 128 gives about 0.502.
        return (float) (_value / 255.0);
    }

    /**
     * Converts float color value to byte.
     *
     * @param _value the value to convert.
     * @return the converted value
     */
    public static int dvaColorFloatToInt(float _value) {
        // Truncates toward zero rather than rounding: 0.5f gives 127, not 128.
        return (int) (_value * 255.0);
    }

    /**
     * Builds a 32 bit (0xaaRRggBB) color from red, green, and blue values. the
     * alpha component is filled to 255.
     *
     * @param r the red component of the color being created.
     * @param g the green component of the color being created.
     * @param b the blue component of the color being created.
     * @return 32 bits color
     */
    public static int dvaGetColor(int r, int g, int b) {
        // Each component keeps only its low 8 bits, so 256 becomes 0 instead of saturating.
        // Example: (0x12, 0x34, 0x56) gives 0xFF123456.
        return 0xff000000 | ((r & 0x000000FF) << 16)
                | ((g & 0x000000FF) << 8) | (b & 0x000000FF);
    }

    /**
     * Gets color for graphics with alpha, implementation platform dependent
     *
     * @param r the red component of the color being created.
     * @param g the green component of the color being created.
     * @param b the blue component of the color being created.
     * @param a the alpha component of the color being created.
     * @return the depandent color
     */
    public static int dvaGetColor(int r, int g, int b, int a) {
        // Same packing with the given alpha; a = 0 gives a fully transparent color.
        return ((a & 0x000000FF) << 24) | ((r & 0x000000FF) << 16)
                | ((g & 0x000000FF) << 8) | (b & 0x000000FF);
    }

    /**
     * Converts angle from 0-256 range to 0-360 range.
     *
     * @param angle the angle to be converted
     * @return the converted angle
     */
    public static int dvaAngle256to360(int angle) {
        // Integer math truncates: 64 gives 90 and 128 gives 180, but 1 gives 1 rather than 1.4.
        // The product overflows int once angle exceeds about 5.96 million.
        return ((angle) * 360) / 256;
    }

    public static int dvaAngle360to256(int angle) {
        // Inverse mapping, also truncating: 90 gives 64 and 1 gives 0, so converting 256 to 360
        // and back can lose a step.
        return ((angle) * 256) / 360;
    }

    /**
     * Convert angle from fixed point 0-256 range to 0-360 range. Input and
     * output angles are expressed in fixed point format.
     *
     * @param _fx16Angle the angle expressed in fixed point format
     * @return the output angle expressed in fixed point format
     */
    public static int dvaAngle256to360Fixed16(int _fx16Angle) {
        // Dividing before multiplying keeps the intermediate small: 64 << 16 = 4194304 gives 16384
        // * 360 = 5898240 = 90 << 16, while multiplying 128 << 16 by 360 first would overflow int.
        // The lowest 8 bits of the input are dropped as a result.
        int result = ((_fx16Angle) / 256) * 360;
        return result;
    }

    /**
     * Sets the color for graphics context, implementation platform dependent
     *
     * @param rgb the color specified as 32 bit (0xaaRRggBB).
     */
    public static void dvaSetColor(P_CGraphics _g, int rgb) {
        // Alpha comes from the top byte as well, so a value written as 0xRRGGBB with no alpha bits
        // draws fully transparent.
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        int a = (rgb >> 24) & 0xff;
        dvaSetColor(_g, r, g, b, a);
    }

    /**
     * Sets the color for graphics context, implementation platform dependent
     *
     * @param r the red component of the color being set.
     * @param g the green component of the color being set.
     * @param b the blue component of the color being set.
     */
    public static void dvaSetColor(P_CGraphics _g, int r, int g, int b) {
        // Alpha is always 255 in this form.
        dvaSetColor(_g, r, g, b, 255);
    }

    /**
     * Sets the color for graphics context, implementation platform dependent
     *
     * @param r the red component of the color being set.
     * @param g the green component of the color being set.
     * @param b the blue component of the color being set.
     * @param a the alpha component of the color being set.
     */
    public static void dvaSetColor(P_CGraphics _g, int r, int g, int b, int a) {
        // Masking to 0-255 makes out-of-range components wrap (256 becomes 0, -1 becomes 255)
        // instead of clamping.
        int ir = r & 0x000000FF;
        int ig = g & 0x000000FF;
        int ib = b & 0x000000FF;
        int ia = a & 0x000000FF;
        int argb = ((ia) << 24) | ((ir) << 16) | ((ig) << 8) | (ib);
        // The mirror value and the Paint are updated together; sGlCurrentColor is what
        // dvaFillRectAlpha later restores.
        sGlCurrentColor = argb;
        sPaint.setARGB(ia, ir, ig, ib);
    }

    /**
     * Fills the specified rectangle with solid color.
     *
     * @param x      the x coordinate of the rectangle to be filled.
     * @param y      the y coordinate of the rectangle to be filled.
     * @param width  the width of the rectangle to be filled.
     * @param height the height of the rectangle to be filled.
     */
    public static void dvaFillRect(P_CGraphics _g, int x, int y, int width, int height) {
        // Leaves the shared Paint in FILL style after the call.
        sPaint.setStyle(PAINT_STYLE_FILL);
        // Canvas.drawRect takes right and bottom edges, hence x + width and y + height.
        _g.mCanvas.drawRect(x, y, x + width, y + height, sPaint);
    }

    /**
     * Fills the specified rectangle with solid color with alpha.
     *
     * @param x      the x coordinate of the rectangle to be filled.
     * @param y      the y coordinate of the rectangle to be filled.
     * @param width  the width of the rectangle to be filled.
     * @param height the height of the rectangle to be filled.
     * @param color  corresponds the color to fill in the rectangle.
     * @param alpha  value of the alpha component between 0 to 255.
     */
    public static void dvaFillRectAlpha(P_CGraphics _g, int x, int y, int width, int height,
                                        int color, int alpha) {
        // Only the color is saved and restored; the Paint style stays FILL afterwards because
        // dvaFillRect sets it.
        int currentColor = sGlCurrentColor;
        // The RGB of color is kept and its alpha byte is replaced, and only the low 8 bits of
        // alpha survive the masking in dvaSetColor. Example: color 0xFF00FF00 with alpha 0x80
        // gives 0x8000FF00.
        dvaSetColor(_g, (color & 0x00FFFFFF) | (alpha << 24));
        dvaFillRect(_g, x, y, width, height);
        dvaSetColor(_g, currentColor);
    }

    /**
     * Fills the specified rectangle with vertex color.
     *
     * @param x          is the x coordinate of the rectangle to be filled.
     * @param y          is the y coordinate of the rectangle to be filled.
     * @param width      is the width of the rectangle to be filled.
     * @param height     is the height of the rectangle to be filled.
     * @param vtxColor1  is the color of the first/left-up vertex.
     * @param vtxColor2  is the color of the second/right-up vertex.
     * @param vtxColor3  is the color of the third/right-down vertex.
     * @param vtxColor4  is the color of the fourth/left-down vertex.
     */
    public static void dvaFillRectColor(P_CGraphics _g, int x, int y, int width, int height,
                                        int vtxColor1, int vtxColor2, int vtxColor3, int vtxColor4) {
        // Not supported yet !
    }

    /**
     * Fills the specified shape with alpha color.
     *
     * @param vertices is a list of 2D coordinates, with two integers per vertex.
     * @param offset   the first point in the list.
     * @param nPoints  the total number of points contained in the vertices array.
     * @param color    corresponds the color to fill in the rectangle.
     * @param alpha    value of the alpha between 0 to 255.
     */
    public static void dvaFillShapeAlpha(P_CGraphics _g, final int[] vertices, int offset,
                                         int nPoints, int color, int alpha) {
        // Not supported yet !
    }

    /**
     * Fills the specified shape with vertex color.
     *
     * @param vertices is a list of 2D coordinates, with two integers per vertex. If
     *                 coloring array is present, two additional values per color.
     * @param offset   the first point in the list.
     * @param nPoints  the total number of points contained in the vertices array.
     */
    public static void dvaFillShapeColor(P_CGraphics _g, final int[] vertices, int offset, int nPoints) {
        // Not supported yet !
    }

    /**
     * Fills the specified shape with fading color.
     *
     * @param vertices is a list of 2D coordinates, with two integers per vertex.
     * @param offset   the first point in the list.
     * @param nPoints  the total number of points contained in the vertices array.
     * @param color01  corresponds the first color to fill in the rectangle.
     * @param color02  corresponds the second color to fill in the rectangle.
     */
    public static void dvaFillShapeFade(P_CGraphics _g, final int[] vertices, int offset, int nPoints,
                                        int color01, int color02) {
        // Not supported yet !
    }

    /**
     * Sets the current clip to the rectangle specified by the given coordinates.
     *
     * @param _x      the x coordinate of new clip rectangle.
     * @param _y      the y coordinate of new clip rectangle.
     * @param _width  the width of new clip rectangle.
     * @param _height the height of new clip rectangle.
     */
    public static void dvaSetClip(P_CGraphics _g,
                                  int _x, int _y, int _width, int _height) {
        // sClip keeps the requested rectangle, not the resulting clip.
        sClip.left = _x;
        sClip.top = _y;
        sClip.right = _x + _width;
        sClip.bottom = _y + _height;
        // Canvas.clipRect intersects with the current clip, so this can narrow the clip but never
        // widen it.
        _g.mCanvas.clipRect(sClip);
    }

    /**
     * Intersects the current clip with the specified rectangle. The resulting
     * clipping area is the intersection of the current clipping area and the
     * specified rectangle.
     *
     * @param _x      the x coordinate of new clip rectangle.
     * @param _y      the y coordinate of new clip rectangle.
     * @param _width  the width of new clip rectangle.
     * @param _height the height of new clip rectangle.
     */
    public static void dvaClipRect(P_CGraphics _g,
                                   int _x, int _y, int _width, int _height) {
        _g.mCanvas.clipRect(_x, _y, _x + _width, _y + _height);
        // getClipBounds returns a new Rect holding the clip after intersection, so after this call
        // the clip getters report the real bounds, while after dvaSetClip they report the
        // requested rectangle.
        sClip = _g.mCanvas.getClipBounds();
    }

    /**
     * Sets the stroke style used to draw lines, arcs, rectangles, and rounded
     * rectangles.
     *
     * @param _style the style to use in drawing operations needing an additional
     *               'pencil' tool for outlining (0 stroke, 1 filled, 3 stroke and filled).
     */
    public static void dvaSetStrokeStyle(P_CGraphics _g, int _style) {
        Paint.Style paintStyle;
        // Value 2 and any unknown value fall back to FILL. The style set here lasts only until the
        // next call that sets its own style, which includes most draw and fill methods here.
        switch (_style) {
            case 0:
                paintStyle = PAINT_STYLE_STROKE;
                break;
            case 1:
                paintStyle = PAINT_STYLE_FILL;
                break;
            case 3:
                paintStyle = PAINT_STYLE_SOLOID_AND_FILL;
                break;
            default:
                paintStyle = PAINT_STYLE_FILL;
                break;
        }
        sPaint.setStyle(paintStyle);
    }

    /**
     * Draws a line, using the current color, between the points (x1, y1) and (x2,
     * y2).
     *
     * @param _x1 the x coordinate of the start point.
     * @param _y1 the y coordinate of the start point.
     * @param _x2 the x coordinate of the end point.
     * @param _y2 the y coordinate of the end point.
     */
    public static void dvaDrawLine(P_CGraphics _g, int _x1, int _y1, int _x2, int _y2) {
        // Canvas.drawLine strokes the segment whatever the style; FILL stays on the shared Paint
        // afterwards.
        sPaint.setStyle(PAINT_STYLE_FILL);
        _g.mCanvas.drawLine(_x1, _y1, _x2, _y2, sPaint);
    }

    /**
     * Draws the outline of the specified rectangle, using the current color and
     * stroke style.
     *
     * @param x      the x coordinate of the rectangle to be drawn.
     * @param y      the y coordinate of the rectangle to be drawn.
     * @param width  the width of the rectangle to be drawn.
     * @param height the height of the rectangle to be drawn.
     */
    public static void dvaDrawRect(P_CGraphics _g, int x, int y, int width, int height) {
        // Always STROKE, overriding dvaSetStrokeStyle.
        sPaint.setStyle(PAINT_STYLE_STROKE);
        _g.mCanvas.drawRect(x, y, x + width, y + height, sPaint);
    }

    /**
     * Get the current clip rect
     */
    public static int dvaGetClipX(P_CGraphics _g) {
        // The clip getters read the shared sClip and ignore _g, so they reflect the last
        // dvaSetClip or dvaClipRect on any instance.
        return sClip.left;
    }

    public static int dvaGetClipY(P_CGraphics _g) {
        return sClip.top;
    }

    public static int dvaGetClipWidth(P_CGraphics _g) {
        return sClip.right - sClip.left;
    }

    public static int dvaGetClipHeight(P_CGraphics _g) {
        return sClip.bottom - sClip.top;
    }

    public static void dvaSetFont(P_CGraphics _g, P_CFont font) {
    }

    /**
     * Draws the outline of a circular or elliptical arc covering the specified
     * rectangle, using the current color and stroke style.
     *
     * @param _x          the x coordinate of the upper-left corner of the arc to
     *                    be drawn.
     * @param _y          the y coordinate of the upper-left corner of the arc to
     *                    be drawn.
     * @param _width      the width of the arc to be drawn.
     * @param _height     the height of the arc to be drawn.
     * @param _startAngle the beginning angle for the arc to be drawn.
     * @param _arcAngle   the angular extent of the arc to be drawn.
     * @param _type       unused on this platform.
     */
    public static void dvaDrawArc(P_CGraphics _g, int _x, int _y, int _width, int _height,
                                  int _startAngle, int _arcAngle, int _type) {
        // Angles arrive in 0-256 units and are converted to degrees, which Canvas.drawArc measures
        // clockwise from 3 o'clock. Example: start 0 with arc 64 draws a 90-degree quarter.
        sOval.set(_x, _y, _x + _width, _y + _height);
        sPaint.setStyle(PAINT_STYLE_STROKE);
        // useCenter is true, so the outline includes both radii and forms a wedge; _type is not
        // read.
        _g.mCanvas.drawArc(sOval, dvaAngle256to360(_startAngle),
                dvaAngle256to360(_arcAngle), true, sPaint);
    }

    /**
     * Same as above, but the caller chooses whether the radii are drawn.
     */
    public static void dvaDrawArc(P_CGraphics _g, int _x, int _y, int _width, int _height,
                                  int _startAngle, int _arcAngle, int _type, boolean _useCenter) {
        sOval.set(_x, _y, _x + _width, _y + _height);
        sPaint.setStyle(PAINT_STYLE_STROKE);
        _g.mCanvas.drawArc(sOval, dvaAngle256to360(_startAngle),
                dvaAngle256to360(_arcAngle), _useCenter, sPaint);
    }

    /**
     * Fills the specified circular or elliptical arc covering the specified
     * rectangle with solid color.
     *
     * @param _x          the x coordinate of the upper-left corner of the arc to
     *                    be filled.
     * @param _y          the y coordinate of the upper-left corner of the arc to
     *                    be filled.
     * @param _width      the width of the arc to be filled.
     * @param _height     the height of the arc to be filled.
     * @param _startAngle the beginning angle for the arc to be filled.
     * @param _arcAngle   the angular extent of the arc to be filled.
     * @param _type       unused on this platform.
     */
    public static void dvaFillArc(P_CGraphics _g, int _x, int _y, int _width, int _height,
                                  int _startAngle, int _arcAngle, int _type) {
        // Filled with useCenter true this gives a pie slice; the angle conversion truncates, so an
        // arc of 1 unit becomes 1 degree.
        sOval.set(_x, _y, _x + _width, _y + _height);
        sPaint.setStyle(PAINT_STYLE_FILL);
        _g.mCanvas.drawArc(sOval, dvaAngle256to360(_startAngle),
                dvaAngle256to360(_arcAngle), true, sPaint);
    }

    /**
     * The caller chooses useCenter; false fills only the segment between the chord and the arc.
     */
    public static void dvaFillArc(P_CGraphics _g, int _x, int _y, int _width, int _height,
                                  int _startAngle, int _arcAngle, int _type, boolean _useCenter) {
        sOval.set(_x, _y, _x + _width, _y + _height);
        sPaint.setStyle(PAINT_STYLE_FILL);
        _g.mCanvas.drawArc(sOval, dvaAngle256to360(_startAngle),
                dvaAngle256to360(_arcAngle), _useCenter, sPaint);
    }

    /**
     * Draws the specified image by using the anchor point.
     *
     * @param _img the specified image to be drawn.
     * @param _dstX the x coordinate of the anchor point.
     * @param _dstY the y coordinate of the anchor point.
     * @param _anchor the anchor point for positioning the region within the image.
     */
    public static void dvaDrawImage(P_CGraphics _g, P_CImage _img,
                                    int _dstX, int _dstY, int _anchor) {
        // Draws the whole bitmap with transform 0; the anchor is passed to dvaDrawRegion, which
        // does not read it.
        dvaDrawRegion(_g, _img, _dstX, _dstY, _anchor, 0, 0,
                P_CImage.dvaGetImgWidth(_img), P_CImage.dvaGetImgHeight(_img), 0);
    }

    /**
     * Draws the specified region of the specified image by using the anchor point.
     *
     * @param _src the source image to copy from.
     * @param _srcX the x coordinate of the region to copy.
     * @param _srcY the y coordinate of the region to copy.
     * @param _srcWidth the width of the region to copy.
     * @param _srcHeight the height of the region to copy.
     * @param _transform the transform to apply to the region before copying.
     * @param _dstX the destination x coordinate where to place the region.
     * @param _dstY the destination y coordinate where to place the region.
     * @param _anchor the anchor point for positioning the region within the image.
     */
    public static void dvaDrawRegion(P_CGraphics _g, P_CImage _src,
                                     int _dstX, int _dstY, int _anchor, int _srcX, int _srcY, int _srcWidth,
                                     int _srcHeight, int _transform) {
        // save and restore bracket the mirror or rotation so it does not carry over into later
        // draws on this canvas.
        Canvas canvas = _g.mCanvas;
        canvas.save();
        // Apply the mirror/rotation of the transform to the canvas
        switch (_transform) {
            case 1:
                // Case 1 composes to y -> _srcHeight - y with x unchanged, a vertical mirror.
                canvas.translate(_srcWidth, 0);
                canvas.scale(-1, 1);
                canvas.translate(_srcWidth, _srcHeight);
                canvas.rotate(180);
                _dstY = -_dstY;
                break;
            case 2:
                // Case 2 maps x to _srcWidth - x, and negating _dstX puts the region back in
                // place. Example: _dstX 10, _srcWidth 32 is drawn over -10..22 and shown mirrored
                // over 10..42.
                canvas.translate(_srcWidth, 0);
                canvas.scale(-1, 1);
                _dstX = -_dstX;
                break;
            case 3:
                // Case 3 maps (x, y) to (_srcWidth - x, _srcHeight - y), a 180-degree turn; both
                // destination coordinates are negated for the same reason as in case 2.
                canvas.translate(_srcWidth, _srcHeight);
                canvas.rotate(180);
                _dstX = -_dstX;
                _dstY = -_dstY;
                break;
            case 4:
                canvas.rotate(270);
                canvas.scale(-1, 1);
                break;
            case 5:
                canvas.translate(_srcHeight, 0);
                canvas.rotate(90);
                _dstY = -_dstY;
                break;
            case 6:
                canvas.translate(0, _srcWidth);
                canvas.rotate(270);
                _dstX = -_dstX;
                break;
            case 7:
                canvas.translate(_srcHeight, 0);
                canvas.rotate(90);
                canvas.translate(_srcWidth, 0);
                canvas.scale(-1, 1);
                _dstY = -_dstY;
                _dstX = -_dstX;
                break;
            default:
                break;
        }
        // Source and destination rectangles are the same size, so the region is drawn unscaled.
        sSrcRect.set(_srcX, _srcY, _srcX + _srcWidth, _srcY + _srcHeight);
        sDstRect.set(_dstX, _dstY, _dstX + _srcWidth, _dstY + _srcHeight);
        // With a null Paint the current color and alpha do not affect the bitmap; _src.mImage must
        // not be null.
        canvas.drawBitmap(_src.mImage, sSrcRect, sDstRect, null);
        canvas.restore();
    }

    /**
     * Renders a series of device-independent ARGB pixels into a designated region.
     *
     * @param _dstX the destination x destination coordinate in the canvas.
     * @param _dstY the destination y destination coordinate in the canvas.
     * @param _argbData the source array of ARGB pixel data (in the default sRGB color
     *                 space), stored in default order.
     * @param _scanlength the length of a row within rgbData, in array elements not
     *                    bytes.
     * @param _srcWidth the width of the region to render, in pixels.
     * @param _srcHeight the height of the region to render, in pixels.
     */
    public static void dvaDrawRGB(P_CGraphics _g, int _dstX, int _dstY,
                                  int[] _argbData, int _scanlength, int _srcWidth, int _srcHeight) {
        // Pixels are read from index 0, with each row _scanlength entries after the previous one;
        // hasAlpha true keeps per-pixel alpha.
        _g.mCanvas.drawBitmap(_argbData, 0, _scanlength,
                _dstX, _dstY, _srcWidth, _srcHeight, true, sPaint);
    }

    public static void dvaLoadIndentity(P_CGraphics _g) {
    }

    public static void dvaGrInitStatics() {
        // Must run before any method here that touches the shared Paint or rectangles.
        sSrcRect = new Rect();
        sDstRect = new Rect();
        sClip = new Rect();
        sOval = new RectF();
        sPaint = new Paint();
        // sGlCurrentColor starts as opaque white while a new Paint draws opaque black; the two
        // agree only after the first dvaSetColor.
        sGlCurrentColor = 0xffffffff;
    }

    public static void dvaGrFreeStatics() {
        // Every draw, clip or color call then throws NullPointerException until dvaGrInitStatics
        // runs again.
        sSrcRect = null;
        sDstRect = null;
        sClip = null;
        sOval = null;
        sPaint = null;
    }

    //-----------------------------------------------------------------------
    // OpenGl special functions
    //-----------------------------------------------------------------------

    /**
     * Returns max width of a viewport<br/>
     * @return max viewport width
     */
    public static int dvaGetMaxViewportWidth(P_CGraphics _g) {
        // Always 0 on this Canvas-based path.
        return 0;
    }

    /**
     * Returns max height of a viewport<br/>
     * @return max viewport height
     */
    public static int dvaGetMaxViewportHeight(P_CGraphics _g) {
        return 0;
    }
}
