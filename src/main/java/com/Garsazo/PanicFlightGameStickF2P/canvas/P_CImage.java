package com.Garsazo.PanicFlightGameStickF2P.canvas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.Garsazo.PanicFlightGameStickF2P.P_IFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

/**
 * ImageImp for Android
 */
public class P_CImage implements P_IPlatform, P_IFixed {
    /**
     * The flip values match the dvaDrawRegion transform cases: 1 is the vertical mirror, 2 the
     * horizontal mirror and 3 the 180-degree turn.
     */
    public static final int PNG_DEFAULT = 0;
    public static final int PNG_DEFAULT_PLUS_FLIP_H = 2;
    public static final int PNG_DEFAULT_PLUS_FLIP_V = 1;
    public static final int PNG_DEFAULT_PLUS_FLIP_VH = 3;
    /**
     * The PNG_FLAG_ values are distinct bits and can be combined with |.
     */
    public static final int PNG_FLAG_HAS_ROTATION = 2;
    public static final int PNG_FLAG_HAS_VERTEX_COLOR = 1;
    public static final int PNG_FLAG_HAS_ZOOM = 4;
    public static final int PNG_FLAG_NONE = 0;
    public static final int PNG_FLAG_NO_AMBIENT_ZOOM = 8;
    /**
     * Fixed-point 16.16 forms: 131072 is PNG_INT_AMBIENT_ZOOM (2) shifted left by 16, and
     * PNG_NO_ZOOM 65536 is 1.0.
     */
    public static final int PNG_FX16_AMBIENT_ZOOM = 131072;
    public static final int PNG_INT_AMBIENT_ZOOM = 2;
    public static final int PNG_NO_ROTATION = 0;
    public static final int PNG_NO_ZOOM = 65536;

    /**
     * Null before dvaInitImage and after dvaFreeImage; width, height, pixel and draw calls then
     * throw NullPointerException.
     */
    public Bitmap mImage;
    /** associated graphics */
    public P_CGraphics mGraphics;
    /** associated canvas */
    public Canvas mCanvas;
    /** is this image mutable ? */
    protected boolean mMutable;
    public int mResId = -1;

	/**
	 * Does nothing for null or an already freed image, so it may be called repeatedly.
	 */
	public static void dvaFreeImage(P_CImage _img) {
		// Image is already freed ? Then quit.
		if ((_img == null) || (_img.mImage == null)) {
			return;
		}

		// recycle releases the pixel memory, and the Canvas and graphics built on this bitmap are
		// dropped with it, since drawing into a recycled bitmap throws.
		_img.mImage.recycle();
		_img.mImage = null;
		_img.mCanvas = null;
		_img.mGraphics = null;
	}

    /**
     * _nbImages is not read; mImage stays null until dvaInitImage.
     */
    public P_CImage (int _nbImages ) {
    	
    }
    
    private static void dvaCreateTexture(P_CImage _img, int _index, Bitmap bitmap) {
    }
    
    private static void dvaFreeTexture(P_CImage _img) {
   
    }

	/**
	 * Decodes the given image data into the specified P_CImage.
	 */
	public static void dvaInitImage(P_CImage _img, int _index, byte[] _imgBuffer) {
        // _imgBuffer must be non-null and hold decodable image data, because decodeByteArray
        // returns null otherwise and the isMutable call below then throws.
        _img.mImage = BitmapFactory.decodeByteArray(_imgBuffer, 0,
                _imgBuffer.length);

        // Set mutable flag
        if (_img.mImage.isMutable()) {
            _img.mMutable = true;
            // Only a mutable bitmap can back a Canvas, so immutable images get no graphics and
            // dvaGetGraphics returns null for them.
            _img.mCanvas = new Canvas(_img.mImage);
            _img.mGraphics = P_CGraphics.dvaCreateGraphics(_img.mCanvas);
        } else {
            _img.mMutable = false;
            _img.mCanvas = null;
            _img.mGraphics = null;
        }
	}

    /**
     * Not implemented; always returns null.
     */
    public static P_CImage dvaCreateImage(int w, int h) {
        return null;
    }

    /**
     * Always returns null, so callers must handle a missing image.
     */
    public static P_CImage dvaScaleImage(P_CImage _img, int w, int h) {
        return null;
    }

    public static byte[] dvaGetPalette(P_CImage _img) {
        return null;
    }

    /**
     * Null for images decoded as immutable.
     */
    public static P_CGraphics dvaGetGraphics(P_CImage _img) {
        return (_img.mGraphics);
    }

    public static int dvaGetImgHeight(P_CImage _img) {
        return _img.mImage.getHeight();
    }

    public static int dvaGetImgWidth(P_CImage _img) {
        return _img.mImage.getWidth();
    }

    public static Bitmap dvaGetImage(P_CImage _img) {
        return _img.mImage;
    }

    public static void dvaSetPalette(P_CImage _img, byte[] _pal) {
    }

    private static final int PNG_PALETTE_HEADER = 0x504C5445; // The header for
        // palette

    private static final int PNG_PALETTE_DATA_HEADER_INDEX = 37; // Palette header

    private static final int PNG_PALETTE_DATA_INDEX = 41; // Palette data

    public static final int PNG_PALETTE_DATA_SIZE_INDEX = 33; // Palette size

    private static final int PNG_TRANSPARENCY_HEADER_INDEX = 97; // Transparency
    // header

    private static final int PNG_TRANSPARENCY_SIZE_INDEX = 93; // Transparency
    // size

    private static final int PNG_TRANSPARENCY_DATA_INDEX = 101; // Transparency
    // data

    public static void dvaSetTransparentColor(P_CImage _img, int _index) {
    }

    public static void dvaRemoveTransparentColor(P_CImage _img) {
    }

    public static P_CImage dvaCreateImageEx(P_CImage _img, byte[] _pal, int _transIndex) {
        return null;
    }

    public static byte[] dvaCreatePalette(int _size) {
        return null;
    }

    public static void dvaSetEntry(byte[] _pal, int _index, int _color) {
    }

    public static int dvaGetEntry(byte[] _pal, int _index) {
        return 0;
    }

    public static int dvaGetPalSize(byte[] _colors) {
        return 0;
    }

    public static void dvaGetRGB(P_CImage _img, int rgbData[], int offset, int scanlength, int x,
                            int y, int width, int height) {
        // Bitmap.getPixels needs rgbData to hold offset + (height - 1) * scanlength + width
        // entries and the region to lie inside the bitmap; it throws otherwise.
        _img.mImage.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }


    private static byte[] dvaBuildImage(byte[] _png, byte[] _pal, int _transIndex) {
		return null;
	}

    /**
     * Changes only the flag; no Canvas or graphics is created or dropped.
     */
    public static void dvaSetMutable(P_CImage _image, boolean _isMutable) {
        _image.mMutable = _isMutable;
    }

	
	/**
	 * Flushes Texture in OpenGL if loaded. Does nothing on this platform.
	 * @param g graphics to flush texture from opengl.
	 */
	public static void dvaFlushTexture( P_CGraphics g, P_CImage _source,
			int _dstX, int _dstY, int _anchor, int _srcX, int _srcY,
			int _srcWidth, int _srcHeight, int _transform) {
		
	}


    /**
     * Gets the texture identifier for OpenGL
     * @param _img the image to get the texture identifier of.
     * @return always 0 on this platform
     */
    public static int dvaGetTextureId(P_CImage _img) {
        
    	return 0;
    }

    public static int dvaGetTexWidth(P_CImage _img) {


    	return 0;
    }

    public static int dvaGetTexHeight(P_CImage _img) {
    	
    	return 0;
    }

    /**
     * Set the vertex color for the image.
     * @param _img the image to set the vertex colors.
     * @param _color1 the first vertex (a->c1 b->c2 c->c3 d->c4)
     * @param _color2 the second vertex
     * @param _color3 the third vertex
     * @param _color4 the fourth vertex
     */
    public static void dvaSetVtxColors(P_CImage _img,
            int _color1, int _color2, int _color3, int _color4) {
        
    }

    /**
     * Set vtx color in the _vtxColor array
     */
    public static void dvaSetVtxColor(byte[] _vtxColor, int _index, int _color) {
    	
    	
    }

    /**
     *  Get vtx color of the image
     */
    public static int dvaGetVtxColor(P_CImage _img, int _index) {
        
        return 0;
    }

    public static void dvaResetVtxColor(P_CImage _img) {
        
        
    }

    /**
     * Scale image.
     * @param _img in the image to scale.
     * @param _scaleX the x scale factor.
     * @param _scaleY the y scale factor.
     */
    public static void dvaScale(P_CImage _img, int _scaleX, int _scaleY) {
    	
    }

    /**
     * Rotate image.
     * @param _img the image to rotate.
     * @param _angle the new angle.
     */
    public static void dvaRotate(P_CImage _img, int _angle, int _cx, int _cy) {
    	
    }

    /**
     * Reset image's transformation matrix.
     * @param _img the image to reset to identity.
     */
    public static void dvaIdentity(P_CImage _img) {
    	
    }

    /**
     * Reset scale to 1, 1
     * @param _img
     */
    public static void dvaResetScale(P_CImage _img) {
    	
    	
    }

    /**
     * Reset angle to 0
     * @param _img
     */
    public static void dvaResetRotation(P_CImage _img) {
        
    }

    public static void dvaInitImageStatics() {
        
    }

    public static void dvaFreeImageStatics() {
        
    }

    /**
     * Frees all textures
     *
     */
    public static void dvaOnPauseFreeTextures() {
    	
    	
    }

    /**
     * Loads all textures that were freed
     *
     */
    public static void dvaOnResumeLoadTextures(){
    	
    }

    /**
     * Called once at initialization to handle OpenGL 
     * @param g graphics as getGraphics().
     */
    public static void dvaInitTexturesContext(P_CGraphics g) {
        
    	
    }


    private static int dvaComputeTextureSize(P_CImage _img, int _number) {
        return 0;
    }


	/**
	 * Enables the ambient zoom for this texture
	 * @param _enable if true enables the ambient zoom for this texture
	 */
	public static void dvaEnableAmbientZoom(P_CImage _img, boolean _enable) {
	}

	private static void dvaSwapByteOrder(int[] argb) {
	}
}
