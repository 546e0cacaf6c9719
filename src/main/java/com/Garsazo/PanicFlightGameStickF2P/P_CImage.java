/*
 * Turns PNG bytes into OpenGL ES textures and draws rectangles from them as textured quads, with
 * per-vertex colour, rotation, zoom and a global 2x "ambient zoom". dvaInitImage decodes the bytes
 * with BitmapFactory and pads the result to power-of-two sides. It uploads the texture through
 * dvaCreateTexture, registers the image in the static sTexturesList and keeps the raw bytes, so
 * dvaOnResumeLoadTextures can rebuild every texture that dvaOnPauseFreeTextures deleted.
 * dvaInitImageStatics must run before any init, free or pause/resume call, and
 * dvaInitTexturesContext must supply the shared GL handle before textures can be created. The
 * colour, scale and rotation setters only store state on the instance; dvaFlushTexture reads that
 * state when it draws.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_COpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_IOpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class P_CImage implements P_IOpenGLES, P_IPlatform, P_IFixed, P_IGraphics {
	public static final int PNG_DEFAULT = 0;
	public static final int PNG_DEFAULT_PLUS_FLIP_V = 1;
	public static final int PNG_DEFAULT_PLUS_FLIP_H = 2;
	public static final int PNG_DEFAULT_PLUS_FLIP_VH = 3;
	
	public static final int PNG_PALETTE_DATA_SIZE_INDEX = 33;

	/**
	 * Zoom values are 16.16 fixed point, as glScalex expects: 65536 is 1.0 and 131072 is 2.0, the
	 * same doubling the size getters apply with << 1.
	 */
	public static final int PNG_INT_AMBIENT_ZOOM = 2;
	public static final int PNG_FX16_AMBIENT_ZOOM = 131072;
	public static final int PNG_NO_ZOOM = 65536;
	public static final int PNG_NO_ROTATION = 0;

	public static final int PNG_FLAG_NONE = 0;
	/**
	 * Bits combined in mFlags; of these, only HAS_VERTEX_COLOR and NO_AMBIENT_ZOOM are read in
	 * this class.
	 */
	public static final int PNG_FLAG_HAS_VERTEX_COLOR = 1;
	public static final int PNG_FLAG_HAS_ROTATION = 2;
	public static final int PNG_FLAG_HAS_ZOOM = 4;
	public static final int PNG_FLAG_NO_AMBIENT_ZOOM = 8;

	// -------------------------------MEMBRES--------------------------------//

	public int mResId = -1;
	/**
	 * Decoded bitmap size in pixels; mTexWidth and mTexHeight hold the power-of-two texture size,
	 * which is never smaller than this.
	 */
	protected int mWidth;
	protected int mHeight;
	protected int mTexWidth;
	protected int mTexHeight;
	protected boolean mMutable = false;
	/**
	 * One-slot array handed to glGenTextures and glDeleteTextures; mTextureId holds the name bound
	 * when drawing.
	 */
	protected int[] mTexturesID = new int[1];
	protected int mTextureId = 0;
	/**
	 * Exact PNG bytes of the image, trimmed to the decoded range, kept so the texture can be
	 * rebuilt on resume.
	 */
	protected byte[] mData;

	protected int mFlags;

	/**
	 * Four corners as x,y shorts, an index list, u,v floats and RGBA bytes; they are copied into
	 * the matching direct buffers before each draw.
	 */
	protected short[] mVertices;
	protected byte[] mFaces;
	protected float[] mTexCoords;
	protected byte[] mColors;

	protected ShortBuffer mBufferVertices;
	protected ByteBuffer mBufferFaces;
	protected FloatBuffer mBufferTexCoords;
	protected ByteBuffer mBufferColors;

	/**
	 * Zoom in 16.16 fixed point (65536 means no zoom); the rotation angle goes to glRotatex about
	 * the pivot (mRotX, mRotY).
	 */
	protected int mZoomY;
	protected int mZoomX;
	protected int mRotAngle;
	protected int mRotY;
	protected int mRotX;

	// --------------------------CONSTRUCTEURS-----------------------------//

	public P_CImage(int _nbImages) {
		// Starts with no texture, 1.0 zoom and no rotation.
		mWidth = 0;
		mHeight = 0;

		mTexWidth = 0;
		mTexHeight = 0;

		mZoomY = 65536;
		mZoomX = 65536;

		mRotAngle = 0;
		mRotX = 0;
		mRotY = 0;

		mVertices = new short[8];
		mFaces = new byte[9];
		mTexCoords = new float[8];
		// Buffers are created once per image and refilled on every draw instead of being
		// reallocated.
		mBufferVertices = P_COpenGLES.dvaCreateShortBuffer(P_CImage.this.mVertices);

		mBufferFaces = P_COpenGLES.dvaCreateByteBuffer(P_CImage.this.mFaces);
		mBufferTexCoords = P_COpenGLES.dvaCreateFloatBuffer(P_CImage.this.mTexCoords);

		// on se sert de deux triangles pour dessiner un rectangle
		mFaces[0] = 0;
		mFaces[1] = 1;
		mFaces[2] = 2;
		mFaces[3] = 2;
		mFaces[4] = 3;
		mFaces[5] = 0;
		// 16 bytes hold RGBA for the four vertices.
		mColors = new byte[16];
		mBufferColors = P_COpenGLES.dvaCreateByteBuffer(P_CImage.this.mColors);

		mFlags = PNG_FLAG_NONE;

		// All-white colours leave HAS_VERTEX_COLOR cleared, so a fresh image draws with plain
		// texture replace.
		P_CImage.this.dvaSetVtxColors(this, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff);
	}

	// ------------------------IMAGE UTILS-----------------------------//
	public static void dvaFreeImage(P_CImage _img) {
		// A null image, or one already freed (mVertices is null), is ignored, so a second call
		// does nothing.
		if (_img != null) {
			if (_img.mVertices != null) {
				// The texture is deleted before mTexturesID is nulled, because deletion reads that
				// array.
				dvaFreeTexture(_img);
				// on libére l'image pour le GC
				_img.mVertices = null;
				_img.mFaces = null;
				_img.mTexCoords = null;
				_img.mColors = null;

				_img.mBufferVertices = null;
				_img.mBufferFaces = null;
				_img.mBufferTexCoords = null;
				_img.mBufferColors = null;

				_img.mTexturesID = null;
				_img.mData = null;
				P_CDebug.dvaAssertNullVar(sTexturesList, "sTexturesList", "P_CImage", "dvaFreeImage",
						"dvaInitImageStatics");
				// Removing the image from the pool stops dvaOnResumeLoadTextures from reloading
				// it.
				sTexturesList.remove(_img);
			}
		}
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static P_CImage dvaCreateImage(int _w, int _h) {
		return null;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static P_CImage dvaScaleImage(P_CImage _img, int dstW, int dstH) {
		return null;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static byte[] dvaGetPalette(P_CImage _img) {
		return null;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static P_CGraphics dvaGetGraphics(P_CImage _img) {
		return null;
	}

	// Largeur doublée si le zoom ambiant est actif et non désactivé pour l'image
	public static int dvaGetImgWidth(P_CImage _img) {
		// Example: with ambient zoom on and a 40-pixel-wide image, this returns 80, or 40 if the
		// image has PNG_FLAG_NO_AMBIENT_ZOOM.
		return sDoubleTexturesDim ? ((_img.mFlags & PNG_FLAG_NO_AMBIENT_ZOOM) != 0 ? _img.mWidth : _img.mWidth << 1) : _img.mWidth;
	}

	// Hauteur doublée si le zoom ambiant est actif et non désactivé pour l'image
	public static int dvaGetImgHeight(P_CImage _img) {
		return sDoubleTexturesDim ? ((_img.mFlags & PNG_FLAG_NO_AMBIENT_ZOOM) != 0 ? _img.mHeight : _img.mHeight << 1) : _img.mHeight;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static void dvaSetPalette(P_CImage _img, byte[] _pal) {}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static void dvaSetTransparentColor(P_CImage _img, int _index) {}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static void dvaRemoveTransparentColor(P_CImage _img) {}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static P_CImage dvaCreateImageEx(P_CImage _img, byte[] _pal, int _transIndex) {
		return null;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static byte[] dvaCreatePalette(int _size) {
		return null;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static void dvaSetEntry(byte[] _pal, int _index, int _color) {}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static int dvaGetEntry(byte[] _pal, int _index) {
		return 0;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static int dvaGetPalSize(byte[] _pal) {
		return 0;
	}

	//!\\ NON IMPLÉMENTÉ //!\\
	public static void dvaGetRGB(P_CImage _img, int[] _argbData, int _offset, int _scanlength, int _srcX, int _srcY,
			int _srcW, int _srcH) {}

	public static void dvaInitImage(P_CImage _img, int _index, byte[] _data, int _offset, int _dataLength) {
		// The shared options object is reconfigured on every decode; inTempStorage lends the
		// decoder the 16 KB scratch buffer from dvaInitImageStatics.
		sOptions.inDither = false;
		sOptions.inPurgeable = true;
		sOptions.inInputShareable = true;
		sOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		sOptions.inTempStorage = sBitmapBuffer;

		// If the bytes cannot be decoded, this returns null and the getConfig call throws.
		Bitmap bitmap = BitmapFactory.decodeByteArray(_data, _offset, _dataLength, sOptions);
		Bitmap.Config config = bitmap.getConfig();

		_img.mWidth = bitmap.getWidth();
		_img.mHeight = bitmap.getHeight();
		// Example: a 100×60 PNG gets a 128×64 texture.
		_img.mTexWidth = dvaComputeTextureSize(_img, _img.mWidth);
		_img.mTexHeight = dvaComputeTextureSize(_img, _img.mHeight);
		if (_img.mWidth != _img.mTexWidth || _img.mHeight != _img.mTexHeight) {
			Bitmap newBitmap;
			// getConfig may return null, so ARGB_8888 is used as the fallback.
			if (config != null) {
				newBitmap = Bitmap.createBitmap(_img.mTexWidth, _img.mTexHeight, config);
			} else {
				newBitmap = Bitmap.createBitmap(_img.mTexWidth, _img.mTexHeight, Bitmap.Config.ARGB_8888);
			}

			// l'image est copiée dans le coin supérieur gauche de la texture
			for (int j = 0, lh = _img.mHeight, lw = _img.mWidth; j < lh; ++j) {
				for (int i = 0; i < lw; ++i) {
					newBitmap.setPixel(i, j, bitmap.getPixel(i, j));
				}
			}
			dvaCreateTexture(_img, _index, newBitmap);
			// The padded copy can be recycled once texImage2D has copied its pixels into GL.
			newBitmap.recycle();
		} else {
			dvaCreateTexture(_img, _index, bitmap);
		}

		P_CDebug.dvaAssertNullVar(sTexturesList,"sTexturesList","P_CImage","dvaInitImage","dvaInitImageStatics");
		// On resume this method runs again for images already in the pool; the contains check
		// keeps them from being listed twice.
		if (!sTexturesList.contains(_img)) {
			// on ajoute la texture au pool de la classe P_CImage
			sTexturesList.add(_img);
		}
		bitmap.recycle();

		// Example: offset 10 and length 500 in a 2000-byte array store a new 500-byte array, so
		// the resume call can pass the whole mData.
		if (_offset != 0 || _dataLength != _data.length) {
			byte[] data = new byte[_dataLength];
			System.arraycopy(_data, _offset, data, 0, _dataLength);
			_data = data;
		}
		_img.mData = _data;
	}

	/**
	 * Decodes the whole array.
	 */
	public static void dvaInitImage(P_CImage _img, int _index, byte[] _data) {
		dvaInitImage(_img, _index, _data, 0, _data.length);
	}

	private static byte[] dvaBuildImage(byte[] _png, byte[] _pal, int _transIndex) {
		return null;
	}

	/**
	 * Passe un objet image en mode mutable ou non mutable.
	 */
	
	public static void dvaSetMutable(P_CImage _image, boolean _isMutable) {
		_image.mMutable = _isMutable;
	}
	
	// ---------------RENDERING--------------------//

	public static void dvaFlushTexture(P_CGraphics _g, P_CImage _src, int _dstX, int _dstY, int _anchor, int _srcX, int _srcY, int _srcWidth, int _srcHeight, int _transform) {
		// Draws the source rectangle (_srcX, _srcY, _srcWidth, _srcHeight) of the image's texture
		// with its top-left at (_dstX, _dstY), using the GL context held by _g. Transform 0 draws
		// it as is, 1 flips it vertically, 2 flips it horizontally, 3 does both, and 4 to 7 swap
		// the axes.
		GL10 g = P_CGraphics.dvaGetDirectGraphics(_g);
		float u, v, uw, vh;
		float f1, f2;

		 // UVs are divided by the padded texture size, not the image size, because the image
		 // occupies the top-left corner of the texture. Example: srcX 0, width 32 in a 64-wide
		 // texture gives x1 = 0.5/64 and x2 = 31.5/64, which keeps linear filtering from sampling
		 // the texels next to the rectangle.
		 float imgWidth = (float)P_CImage.dvaGetTexWidth(_src);
		 float imgHeight = (float)P_CImage.dvaGetTexHeight(_src);
		 u = (float)_srcX;
		 v = (float)_srcY;
		 uw = (float)_srcWidth;
		 vh = (float)_srcHeight;
		
		 // coordonnées de texture décalées d'un demi-texel vers l'intérieur
		 float x1 = (u + .5f) / imgWidth;
		 float y1 = (v + .5f) / imgHeight;
		 float x2 = (u + uw - .5f) / imgWidth;
		 float y2 = (v + vh - .5f) / imgHeight;

		// position des sommets selon la transformation
		switch (_transform) {
		case 0:
			_src.mVertices[0] = 0;
			_src.mVertices[1] = 0;
			_src.mVertices[2] = 0;
			_src.mVertices[3] = (short)_srcHeight;
			_src.mVertices[4] = (short)_srcWidth;
			_src.mVertices[5] = (short)_srcHeight;
			_src.mVertices[6] = (short)_srcWidth;
			_src.mVertices[7] = 0;
			// o------> x
			// | 0-o-3
			// | | |
			// | 1-o-2
			// V Y
			break;
		case 1:
			_src.mVertices[0] = 0;
			_src.mVertices[1] = (short)_srcHeight;
			_src.mVertices[2] = 0;
			_src.mVertices[3] = 0;
			_src.mVertices[4] = (short)_srcWidth;
			_src.mVertices[5] = 0;
			_src.mVertices[6] = (short)_srcWidth;
			_src.mVertices[7] = (short)_srcHeight;
			break;
		case 2:
			_src.mVertices[0] = (short)_srcWidth;
			_src.mVertices[1] = 0;
			_src.mVertices[2] = (short)_srcWidth;
			_src.mVertices[3] = (short)_srcHeight;
			_src.mVertices[4] = 0;
			_src.mVertices[5] = (short)_srcHeight;
			_src.mVertices[6] = 0;
			_src.mVertices[7] = 0;
			break;
		case 3:
			_src.mVertices[0] = (short)_srcWidth;
			_src.mVertices[1] = (short)_srcHeight;
			_src.mVertices[2] = (short)_srcWidth;
			_src.mVertices[3] = 0;
			_src.mVertices[4] = 0;
			_src.mVertices[5] = 0;
			_src.mVertices[6] = 0;
			_src.mVertices[7] = (short)_srcHeight;
			break;
		case 4:
			_src.mVertices[0] = 0;
			_src.mVertices[1] = 0;
			_src.mVertices[2] = (short)_srcWidth;
			_src.mVertices[3] = 0;
			_src.mVertices[4] = (short)_srcWidth;
			_src.mVertices[5] = (short)_srcHeight;
			_src.mVertices[6] = 0;
			_src.mVertices[7] = (short)_srcHeight;
			break;
		case 5:
			_src.mVertices[0] = (short)_srcWidth;
			_src.mVertices[1] = 0;
			_src.mVertices[2] = 0;
			_src.mVertices[3] = 0;
			_src.mVertices[4] = 0;
			_src.mVertices[5] = (short)_srcHeight;
			_src.mVertices[6] = (short)_srcWidth;
			_src.mVertices[7] = (short)_srcHeight;
			break;
		case 6:
			_src.mVertices[0] = 0;
			_src.mVertices[1] = (short)_srcHeight;
			_src.mVertices[2] = (short)_srcWidth;
			_src.mVertices[3] = (short)_srcHeight;
			_src.mVertices[4] = (short)_srcWidth;
			_src.mVertices[5] = 0;
			_src.mVertices[6] = 0;
			_src.mVertices[7] = 0;
			// o------> x
			// | 3-'-'-2
			// | | |
			// | 0-.-.-1
			// V Y
			break;
		case 7:
			_src.mVertices[0] = (short)_srcWidth;
			_src.mVertices[1] = (short)_srcHeight;
			_src.mVertices[2] = 0;
			_src.mVertices[3] = (short)_srcHeight;
			_src.mVertices[4] = 0;
			_src.mVertices[5] = 0;
			_src.mVertices[6] = (short)_srcWidth;
			_src.mVertices[7] = 0;
			break;
		default:
			break;
		}

		// put advances the buffer position, so it is reset to 0 for GL to read from the start; the
		// same applies to each buffer below.
		_src.mBufferVertices.put(_src.mVertices);
		_src.mBufferVertices.position(0);

		//compute UVcoords

		 _src.mTexCoords[0] = x1;
		 _src.mTexCoords[1] = y1;
		 _src.mTexCoords[2] = x1;
		 _src.mTexCoords[3] = y2;
		 _src.mTexCoords[4] = x2;
		 _src.mTexCoords[5] = y2;
		 _src.mTexCoords[6] = x2;
		 _src.mTexCoords[7] = y1;

		 _src.mBufferTexCoords.put(_src.mTexCoords);
		 _src.mBufferTexCoords.position(0);

		 // Colours are recopied on every draw, so changes made by dvaSetVtxColors show up on the
		 // next draw.
		 _src.mBufferColors.put(_src.mColors);
		 _src.mBufferColors.position(0);
		
		// The matrix is reset so that transforms from earlier draws do not build up.
		P_CGraphics.dvaLoadIndentity(_g);

		g.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		g.glEnableClientState(GL10.GL_COLOR_ARRAY);

		if ((_src.mFlags & PNG_FLAG_HAS_VERTEX_COLOR) != 0) {
			// teinte : RGB modulé par la couleur des sommets, alpha remplacé
			g.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, 34160);
			g.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_RGB, GL10.GL_MODULATE);
			g.glTexEnvf(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_ALPHA, GL10.GL_REPLACE);
		} else {
			// Without a tint the texel replaces the fragment colour, so the colour array has no
			// effect.
			g.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE);
		}
		g.glBindTexture(GL10.GL_TEXTURE_2D, _src.mTextureId);

		g.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, _src.mBufferColors);
		g.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _src.mBufferTexCoords);

		g.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		g.glVertexPointer(2, GL10.GL_SHORT, 0, _src.mBufferVertices);

		//ROTATION
		
		 f1 = (float)_src.mRotX;
		 f2 = (float)_src.mRotY;
		 
		// GL applies the last-issued transform to the vertices first, so the rotation acts last,
		// about (mRotX, mRotY) in destination coordinates; 65536 on z is the 1.0 axis in fixed
		// point.
		g.glTranslatef(f1, f2, 0);
		g.glRotatex(_src.mRotAngle, 0, 0, 65536);
		g.glTranslatef(-f1, -f2, 0);

		//SCALE
		
		 if (_src.mZoomX != 65536 || _src.mZoomY != 65536) {
		 // The zoom pivot is the centre of the quad as drawn. Example: _dstX 10 and width 40 give
		 // pivot 30, but with ambient zoom the quad spans 10 to 90, so the pivot becomes 10 + 40 =
		 // 50.
		 if((sDoubleTexturesDim)) {
			if((_src.mFlags & P_CImage.PNG_FLAG_NO_AMBIENT_ZOOM) != 0) {
				f1 = _dstX + (_srcWidth >> 1);
				f2 = _dstY + (_srcHeight >> 1); 
			} else {
				f1 = _dstX + _srcWidth;
				f2 = _dstY + _srcHeight;
			}
		} else {
			f1 = _dstX + (_srcWidth >> 1);
			f2 = _dstY + (_srcHeight >> 1); 
		 }													// ZOOM EN FIXED 16
		 g.glTranslatef(f1, f2, 0);
		 g.glScalex(_src.mZoomX, _src.mZoomY, PNG_NO_ZOOM);
		 g.glTranslatef(-f1, -f2, 0);
		 }
		
		// Ambient zoom doubles the quad about its top-left corner (_dstX, _dstY), so it grows
		// right and down, matching the doubled sizes that dvaGetImgWidth and dvaGetImgHeight
		// report.
		if((sDoubleTexturesDim) 
				&& (_src.mFlags & P_CImage.PNG_FLAG_NO_AMBIENT_ZOOM) == 0) {
			f1 = _dstX;
			f2 = _dstY; 
			g.glTranslatef(f1, f2, 0);
			g.glScalex(P_CImage.PNG_FX16_AMBIENT_ZOOM, P_CImage.PNG_FX16_AMBIENT_ZOOM, PNG_NO_ZOOM);
			g.glTranslatef(-f1, -f2, 0);
		}

		//TRANSLATE
		
		g.glTranslatef(_dstX, _dstY, 0);

		_src.mBufferFaces.put(_src.mFaces);
		_src.mBufferFaces.position(0);

		g.glDrawElements(GL10.GL_TRIANGLE_STRIP, _src.mFaces.length, GL10.GL_UNSIGNED_BYTE, _src.mBufferFaces);
		

		// Array states are switched off again, so later GL calls start with them disabled.
		g.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		g.glDisableClientState(GL10.GL_COLOR_ARRAY);
		g.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	}
	
	// -----------------------GETTERS---------------------------------//

	public static int dvaGetTextureId(P_CImage _img) {
		return _img.mTextureId;
	}

	public static int dvaGetTexWidth(P_CImage _img) {
		return _img.mTexWidth;
	}

	public static int dvaGetTexHeight(P_CImage _img) {
		return _img.mTexHeight;
	}

	// -----------COLOR (not RENDERERS)-----------------------//
	public static void dvaSetVtxColors(P_CImage _img, int _color1, int _color2, int _color3, int _color4) {
		// Only four opaque whites (0xffffffff) select the plain replace path; any other colour
		// turns on the tint.
		if (_color1 == 0xffffffff && _color2 == 0xffffffff && _color3 == 0xffffffff && _color4 == 0xffffffff) {
			_img.mFlags &= ~PNG_FLAG_HAS_VERTEX_COLOR;
		} else {
			_img.mFlags |= PNG_FLAG_HAS_VERTEX_COLOR;
		}
		// Colours are stored even when all are white, so a reset really makes the buffer white
		// again.
		dvaSetVtxColor(_img.mColors, 0, _color1);
		dvaSetVtxColor(_img.mColors, 1, _color2);
		dvaSetVtxColor(_img.mColors, 2, _color3);
		dvaSetVtxColor(_img.mColors, 3, _color4);
	}

	/**
	 * Converts ARGB to the RGBA byte order used by glColorPointer. Example: 0x80FF0000 becomes
	 * FF,00,00,80. _index must be 0 to 3 for mColors, or the array index is out of bounds.
	 */
	public static void dvaSetVtxColor(byte[] _colors, int _index, int _color) {
		int offset = _index * 4;
		_colors[offset] = (byte)((_color >> 16) & 0x000000ff);
		_colors[offset + 1] = (byte)((_color >> 8) & 0x000000ff);
		_colors[offset + 2] = (byte)(_color & 0x000000ff);
		_colors[offset + 3] = (byte)((_color >> 24) & 0x000000ff);
	}

	/**
	 * Reverses dvaSetVtxColor; masking with 0xff stops the sign-extended bytes from spilling into
	 * the other channels.
	 */
	public static int dvaGetVtxColor(P_CImage _img, int _index) {
		int offset = _index * 4;
		int r = _img.mColors[offset] & 0x000000ff;
		int g = _img.mColors[offset + 1] & 0x000000ff;
		int b = _img.mColors[offset + 2] & 0x000000ff;
		int a = _img.mColors[offset + 3] & 0x000000ff;
		int c = (a << 24) | (r << 16) | (g << 8) | b;
		return c;
	}

	public static void dvaResetVtxColor(P_CImage _img) {
		dvaSetVtxColors(_img, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff);
		_img.mFlags &= ~PNG_FLAG_HAS_VERTEX_COLOR;
	}

	// -------------TRANSFORMATIONS (not RENDERERS)----------------//

	public static void dvaScale(P_CImage _img, int _fx16ZoomX, int _fx16ZoomY) {
		// Both values are 16.16 fixed point, so 98304 means 1.5x; they are only applied in
		// dvaFlushTexture.
		_img.mZoomX = _fx16ZoomX;
		_img.mZoomY = _fx16ZoomY;
	}

	public static void dvaRotate(P_CImage _img, int _fx16Angle, int _x, int _y) {
		// The angle is converted by P_CGraphics.dvaAngle256to360Fixed16 and passed unchanged to
		// glRotatex when drawing; the pivot is in destination coordinates.
		_img.mRotAngle = P_CGraphics.dvaAngle256to360Fixed16(_fx16Angle);
		_img.mRotX = _x;
		_img.mRotY = _y;
	}

	public static void dvaIdentity(P_CImage _img) {
		dvaResetScale(_img);
		dvaResetRotation(_img);
	}

	public static void dvaResetScale(P_CImage _img) {
		_img.mZoomX = 65536;
		_img.mZoomY = 65536;
	}

	public static void dvaResetRotation(P_CImage _img) {
		_img.mRotAngle = 0;
		_img.mRotX = 0;
		_img.mRotY = 0;
	}

	// ---------------STATICS----------------------------------------//

	public static void dvaInitImageStatics() {
		P_CDebug.dvaAssert2(sTexturesList, "sTexturesList");
		// A new empty pool replaces any old one, and images listed there are no longer tracked.
		sTexturesList = new ArrayList<P_CImage>();
		sBitmapBuffer = new byte[16384];
		sOptions = new BitmapFactory.Options();
		// Ambient zoom starts off.
		sDoubleTexturesDim = false;
	}

	/**
	 * Empties the pool without deleting any GL texture; init, free and pause/resume calls need
	 * dvaInitImageStatics again before they run.
	 */
	public static void dvaFreeImageStatics() {
		if (sTexturesList != null) {
			sTexturesList.clear();
			sTexturesList = null;
		}

		sBitmapBuffer = null;
		sOptions = null;
	}

	/**
	 * Deletes each pooled image's GL texture but keeps the image and its mData in the pool for
	 * dvaOnResumeLoadTextures.
	 */
	public static void dvaOnPauseFreeTextures() {
		P_CDebug.dvaAssertNullVar(sTexturesList, "sTexturesList", "P_CImage","dvaOnPauseFreeTextures","dvaInitImageStatics");
		P_CImage img;
		for (int i = 0, l = sTexturesList.size(); i < l; i++) {
			img = sTexturesList.get(i);
			dvaFreeTexture(img);
		}
	}

	/**
	 * Re-decodes each pooled image's mData, which generates new texture names; the pool size is
	 * read once before the loop. An exception from any image ends the loop silently, and the
	 * images after it stay without a texture.
	 */
	public static void dvaOnResumeLoadTextures() {
		P_CDebug.dvaAssertNullVar(sTexturesList, "sTexturesList", "P_CImage","dvaOnPauseFreeTextures","dvaInitImageStatics");
		P_CImage img;
		try {
			for (int i = 0, l = sTexturesList.size(); i < l; i++) {
				img = sTexturesList.get(i);
				dvaInitImage(img, 0, img.mData);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing until dvaInitTexturesContext has set P_COpenGLES.sGl, and mTextureId keeps its
	 * old value in that case. Clamp-to-edge stops sampling at the border from wrapping to the
	 * opposite side of the texture.
	 */
	private static void dvaCreateTexture(P_CImage _img, int _index, Bitmap _bitmap) {
		if (P_COpenGLES.sGl != null) {
			P_COpenGLES.sGl.glGenTextures(_img.mTexturesID.length, _img.mTexturesID, 0);
			_img.mTextureId = _img.mTexturesID[0];
			P_COpenGLES.sGl.glBindTexture(GL10.GL_TEXTURE_2D, _img.mTextureId);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, _bitmap, 0);

			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		}
	}

	/**
	 * Uploads by turning each ARGB pixel into RGBA bytes in a direct buffer of 4*w*h bytes (16384
	 * for 64×64), then calling glTexImage2D with the same filtering and clamping.
	 */
	private static void dvaCreateTexture2(P_CImage _img, int _index, Bitmap _bitmap) {
		if (P_COpenGLES.sGl != null) {
			P_COpenGLES.sGl.glGenTextures(_img.mTexturesID.length, _img.mTexturesID, 0);
			_img.mTextureId = _img.mTexturesID[0];
			P_COpenGLES.sGl.glBindTexture(GL10.GL_TEXTURE_2D, _img.mTextureId);
			byte[] buffer = new byte[4];
			int w = _bitmap.getWidth(), h = _bitmap.getHeight();
			ByteBuffer imageBuffer = ByteBuffer.allocateDirect(4 * w * h);
			imageBuffer.order(ByteOrder.nativeOrder());
			for (int j = 0; j < h; j++) {
				for (int i = 0; i < w; i++) {
					int color = _bitmap.getPixel(i, j);
					buffer[0] = (byte)((color >> 16) & 0x000000ff);
					buffer[1] = (byte)((color >> 8) & 0x000000ff);
					buffer[2] = (byte)(color & 0x000000ff);
					buffer[3] = (byte)((color >> 24) & 0x000000ff);
					imageBuffer.put(buffer);
				}
			}
			imageBuffer.position(0);
			P_COpenGLES.sGl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, imageBuffer);

			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			P_COpenGLES.sGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		}
	}
	
	/**
	 * mTextureId is copied back into the array because glDeleteTextures reads the names from
	 * there. Any exception, such as a null sGl, is ignored and nothing is deleted.
	 */
	private static void dvaFreeTexture(P_CImage _img) {
		// deleting texture
		try {
			_img.mTexturesID[0] = _img.mTextureId;
			P_COpenGLES.sGl.glDeleteTextures(_img.mTexturesID.length, _img.mTexturesID, 0);
		} catch (Exception e) {}
	}

	/**
	 * A null graphics object clears the shared handle, so texture creation is skipped until a
	 * context is set again.
	 */
	public static void dvaInitTexturesContext(P_CGraphics _g) {
		if (_g != null) {
			P_COpenGLES.sGl = P_CGraphics.dvaGetDirectGraphics(_g);
		} else {
			P_COpenGLES.sGl = null;
		}
	}

	/**
	 * Enabling clears the opt-out bit, and disabling sets it.
	 */
	public static void dvaEnableAmbientZoom(P_CImage _img, boolean _enable) {
		if(_enable) {
			_img.mFlags &= ~P_CImage.PNG_FLAG_NO_AMBIENT_ZOOM; 
		} else {
			_img.mFlags |= P_CImage.PNG_FLAG_NO_AMBIENT_ZOOM;
		}
	}
	
	public static boolean dvaAllImagesAreZoomed() {
		return sDoubleTexturesDim;
	}
	
	/**
	 * Global switch read by the size getters and by dvaFlushTexture on each call; existing
	 * textures are not rebuilt.
	 */
	public static void dvaZoomAllImages(boolean _zoom) {
		sDoubleTexturesDim = _zoom;
	}
	
	// --------------CELLS--------------//

	private static void dvaSwapByteOrder(int[] _argb) {
		for (int i = 0, l = _argb.length; i < l; i++) {
			_argb[i] = _argb[i] & 0xff000000 | (_argb[i] & 0x00ff0000) >> 16 | _argb[i] & 0x0000ff00 | (_argb[i] & 0x000000ff)  << 16;
		}
	}

	/**
	 * Returns the smallest power of two that is at least _size, but never less than 2. Examples: 1
	 * gives 2, 100 gives 128 and 1500 gives 2048.
	 */
	private static int dvaComputeTextureSize(P_CImage _img, int _size) {
		int k;
			// openGL prend uniquement des textures en puissance de 2
			for (int j = 1; j <= 10; ++j) {
				k = 1 << j;
				if (_size <= k) {
					return k;
				}
			}
			// Sizes above 1024 also get the next power of two.
			k = 1024;
			while (k < _size) {
				k <<= 1;
			}
			return k;
	}

	// -------------TOOLS--------------//

	private static byte[] sBitmapBuffer;
	/**
	 * Pool of images whose textures are rebuilt on resume, in order of first load.
	 */
	private static ArrayList<P_CImage> sTexturesList;
	private static BitmapFactory.Options sOptions;
	/**
	 * When true, every image without PNG_FLAG_NO_AMBIENT_ZOOM is drawn at twice its size and
	 * reports doubled dimensions.
	 */
	private static boolean sDoubleTexturesDim;
	private static final int PNG_TRANSPARENCY_HEADER_INDEX = 97;
	private static final int PNG_TRANSPARENCY_SIZE_INDEX = 93;
	private static final int PNG_TRANSPARENCY_DATA_INDEX = 101;
	private static final int PNG_PALETTE_DATA_INDEX = 41;
	private static final int PNG_PALETTE_HEADER = 1347179589;
	private static final int PNG_PALETTE_DATA_HEADER_INDEX = 37;
}
