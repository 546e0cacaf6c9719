/*
 * Lays out and draws UI pieces (bordered windows, sprite strips, sprites, arrows, text, colour
 * strips, images) and reports each piece's size. Each put method reads its layout from the shared
 * cWidgetManager.T_WIDGET_PARAMS table at an offset computed from _index, stores the outer size
 * including margins on both sides in rU/rV, and returns the width when flag 8 is set, otherwise
 * the height. Drawing needs the display bit 2 of mFlags, and most methods also skip it when _g is
 * null so they can only measure; bit 1 makes them register a touch rectangle through
 * T_CRect.Trec_addRect. displaySprite keeps state between calls (mDx, mDy, mW, mH, the step fields
 * and bits 0x200–0x1000 of mFlags), so a sprite can grow one step per call after initSpriteAccel
 * sets the step.
 */
package com.Garsazo.Tools.widgets.v1;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;

public class cWidget implements T_IWidget, P_ISprite
{
	/**
	 * displaySprite also uses bits 0x200, 0x400, 0x800 and 0x1000 of this field to mark a grow
	 * animation that is still running.
	 */
	public int			mFlags;					//i bit 1: active, bit 2: displayed
	public int			mWidgetId;		//i will identify widget for the caller
	public int			mGroupId;			//i will identify a group of widget
	public int			mType;						//i type of the element
	public int			mX, mY;			    //i where to put this widget
	public int			mBhv;						//i behavior of the item
	public boolean		mTestTouch;		//i can the touch engine execute onClick() method ?
	public int			mDy;
	/**
	 * mDy is declared first and is still 0 here, so this chained assignment leaves both source
	 * offsets at 0.
	 */
	public int 			mDx = mDy = 0;		//i source position of the sprite
	public int mDz;
	/**
	 * Displayed sprite size. displaySprite rewrites it on every call, and putSprite and putImage
	 * build rU/rV from it.
	 */
	protected int 		mW = 0;		    //i taille de sortie du sprite
	protected int 		mH = 0;
	protected int 		mLookNFeel;		//i which widget look'n'feel
	/**
	 * Each put call overwrites both values with the outer size, margins counted on both sides.
	 */
	public int 			rU = 0;		//i width of the created widget (after a putwidget..())
	public int 			rV = 0;		//i height of the created widget (after a putwidget..())
	/**
	 * Three ints. resetZoom sets them to 65536, 65536 and 0, and the second putImage passes the
	 * first two to P_CImage.dvaScale.
	 */
	public int[]          mZoomParam;
	public int 	mIndex;
	/**
	 * Per-call growth steps used by displaySprite. They are set back to 0 when a grow animation
	 * finishes.
	 */
	public int 			mSprAccY = 0;
	public int 			mSprAccX = 0;

	
	public cWidget(int _widgetId)
	{
		mFlags = 2|1; //display & activate
		mType = 0;
		mWidgetId = _widgetId; 
		mGroupId = -1;
		mX = 0;
		mY = 0;
		mLookNFeel = 0;
		mBhv = -1;
		// mDz has no initializer and is still 0 here, so both source offsets start at 0.
		mDy = mDx = mDz;
		mTestTouch = true;
		mZoomParam = new int[3];
		
		mIndex = -1;
		// Must come after the array allocation above, because resetZoom writes into mZoomParam.
		resetZoom();
	}
	
	public void freeWidget()
	{
		// After this, resetZoom and the scaling putImage dereference a null array and throw
		// NullPointerException.
		mZoomParam = null;
	}
	
	/**
	 * Handlers that do nothing; the touch ones report true.
	 */
	public void onTimerTick() 	{}
	public void onPopupTimerTick()  {}
	public boolean onClick(int _x, int _y) { return true; }
	public boolean onRelease(int _x, int _y) { return true; }
	public boolean onDrag(int _x, int _y) { return true; }
	
	public void resetZoom()
	{
		mZoomParam[0] = 65536;
		mZoomParam[1] = 65536;
		mZoomParam[2] = 0;
	}
	
	public void setW(int _width)
	{
		mW = _width;
	}
	
	public void setH(int _height)
	{
		mH = _height;
	}
	
	public int getW()
	{
		return mW;
	}
	
	public int getH()
	{
		return mH;
	}
	
	public void initSpriteAccel( int _accX, int _accY ) 
	{
		// displaySprite starts a grow at width 2, so an even step keeps the width even until it is
		// clamped. For example, 3 becomes 4 and 4 stays 4.
		mSprAccX = (_accX & 1) != 0 ? _accX + 1 : _accX; //! keep the horizontal step even
		mSprAccY = _accY;
	}
	
	/**
	 * Uses 4 table entries per index: two values passed to the border drawer, the inner height,
	 * and a last drawer argument. Example: width 100, margins 4/2 and t[i+2]=20 give rU=108 and
	 * rV=24; with 0x2000, _x moves left by 54.
	 */
	public int putWindow(P_CGraphics _g, int _flags, int _x, int _y, int _width, int _index, int _marginX, int _marginY)
	{
		final int i = 0 + _index * 4;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int borderW, borderH;
		
		borderW = _marginX << 1;
		borderH = _marginY << 1;
		
		rU = _width + borderW;
		rV = t[i+2] + borderH;
		
		// 0x2000: center horizontally
		if (( _flags & 0x2000) != 0) _x -= (rU >> 1);
		
		if (_g != null && ( mFlags & 2 ) != 0 )
			T_CMisc.Tmis_DrawRectWithBorder( _g, t[i+0], t[i+1], _x + _marginX - T_CMisc.Tmis_SCENE_POS_X, _y + _marginY - T_CMisc.Tmis_SCENE_POS_Y, _width, t[i+2], t[i+3] );
				
		// 8: return the width instead of the height
		return (_flags & 8) != 0 ? rU : rV;
	}
	
	/**
	 * Uses 6 entries per index, starting at entry 4. t[i+3] is a border thickness counted twice in
	 * each dimension, and t[i+4]/t[i+5] are the two row colours. Example: width 100, marginX 4,
	 * border 2 and 5 lines of 12 give rU=112 and an inner height of 64.
	 */
	public int putColoredWindow(P_CGraphics _g, int _flags, int _x, int _y, int _width, int _index, int _marginX, int _marginY, int _linesNb, int _lineH)
	{
		final int i = 4 + _index * 6;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int borderW;
		
		borderW = _marginX << 1;
		
		rU = _width + borderW + (t[i+3] << 1 );
		rV = (_linesNb * _lineH) + (t[i+3] << 1 ) + (_marginY << 1 );
		
		if (( _flags & 0x2000 ) != 0) _x -= (rU >> 1);
		
		if (_g != null && (mFlags & 2) != 0)
		{			
			T_CMisc.Tmis_DrawRectWithBorder( _g, t[i+0], t[i+1], _x+_marginX-T_CMisc.Tmis_SCENE_POS_X, _y+_marginY-T_CMisc.Tmis_SCENE_POS_Y, _width + (t[i+3] << 1 ), (t[i+3] << 1 )+(_linesNb*_lineH), t[i+3] );
			// Rows start inside both the margin and the border. alternateColors adds the scene
			// offset itself, so scene-relative coordinates are passed here.
			alternateColors( _g, _x+_marginX+t[i+3], _y+_marginY+t[i+3], _width, _linesNb, _lineH, t[i+4], t[i+5] );
		}
		
		return (_flags & 8) != 0 ? rU : rV;
	}
		
	
	/**
	 * Uses 7 entries per index: block width and height, corner source x/y, middle-block source
	 * x/y, and how many middle variants lie side by side in the image. The middle blocks cycle
	 * through those variants from left to right.
	 */
	public int putSpriteLine(P_CGraphics _g, int _flags, int _x, int _y, int _width, int _imgIndex, int _index, int _marginX, int _marginY, T_CRect _rectList)
	{
		final int i = 0 + _index * 7;	
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		// 0x400000: no corner pieces
		final int nbCorners = ( _flags &  0x400000 ) != 0 ? 0 : 2;
		int nbBlocks;
		int tmpU = _marginX;
		
		// 0x1000000: only whole blocks fitting in the width
		if (( _flags & 0x1000000 ) != 0)
		{
			// Truncating variant. Example: width 100 with 16-pixel blocks gives 6 blocks minus 2
			// corners, so 4 middle blocks.
			nbBlocks = (_width / t[i+0]) - nbCorners;
		}
		else
		{
			// Rounding-up variant. The same 100/16 gives 7 blocks minus 2 corners, so 5 middle
			// blocks and a drawn width of 112.
			nbBlocks = ((_width+t[i+0]-1) / t[i+0]) - nbCorners;
		}
		
		int k;
		
		// Check nbBlocks
		if (nbBlocks <= 0) nbBlocks = 1;
		
		// At least one middle block is always counted. Width 20 with 16-pixel blocks and corners
		// gives 3 blocks, so 48 plus margins, wider than asked.
		rU = (nbBlocks + nbCorners) * t[i+0] + (_marginX << 1 ); 
		rV = t[i+1] + (_marginY << 1 );
		
		if (( _flags & 0x2000) != 0) _x -= (rU >> 1);
		
		if (_g != null && (mFlags & 2) != 0)		
		{
			if ((_flags & 0x400000) == 0)
			{
				P_CGraphics.dvaDrawRegion(
						_g,
						(P_CImage) T_CResource.__Tres_GetResource(_imgIndex),
						T_CMisc.Tmis_SCENE_POS_X+_x+tmpU,
						T_CMisc.Tmis_SCENE_POS_Y+_y+_marginY,
						20,
						t[i+2] /* scrX */,
						t[i+3] /* scrY */,
						t[i+0] /* scrW */,
						t[i+1] /* scrH */,
						0
						);
				
				// Moves past the left corner so the middle blocks follow it.
				tmpU += t[i+0];
			}
			
			for (k=0; k<nbBlocks; ++k)
			{
				P_CGraphics.dvaDrawRegion(
						_g,
						(P_CImage) T_CResource.__Tres_GetResource(_imgIndex),
						T_CMisc.Tmis_SCENE_POS_X+_x+tmpU,
						T_CMisc.Tmis_SCENE_POS_Y+_y+_marginY,
						20,
						t[i+4] + ((k % t[i+6]) * t[i+0]) /* scrX */,
						t[i+5] /* scrY */,
						t[i+0] /* scrW */,
						t[i+1] /* scrH */,
						0
						);
				tmpU += t[i+0];
			}
			
			if ((_flags & 0x400000) == 0)
			{
				// The right corner uses the same source region as the left one, drawn with
				// transform value 2 instead of 0.
				P_CGraphics.dvaDrawRegion(
						_g,
						(P_CImage) T_CResource.__Tres_GetResource(_imgIndex),
						T_CMisc.Tmis_SCENE_POS_X + _x + tmpU,	T_CMisc.Tmis_SCENE_POS_Y + _y + _marginY,
						20,
						t[i+2] /* scrX*/, t[i+3] /* scrY*/, t[i+0] /* scrW*/, t[i+1] /* scrH */,
						2
						);
			}
			// The touch rectangle leaves out the margins and uses _x after centering.
			if ((mFlags & 1) != 0)   T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x + _marginX, _y + _marginY, rU-(_marginX << 1 ), rV - ( _marginY << 1 ) );
		}
		
		return ( _flags & 8 ) != 0 ? rU : rV;
	}	
	
	/**
	 * Vertical counterpart of putSpriteLine with the same 7-entry layout. Blocks stack by t[i+1],
	 * centering uses flag 0x4000 on y, and middle variants are still offset horizontally by
	 * t[i+0].
	 */
	public int putSpriteColumn(P_CGraphics _g, int _flags, int _x, int _y, int _height, int _imgIndex, int _index, int _marginX, int _marginY, T_CRect _rectList)
	{
		final int i = 0+ _index * 7;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int nbCorners;
		int nbBlocks;
		int tmpV ;
		
		if (( _flags & 0x400000 ) != 0)	nbCorners = 0;
		else									nbCorners = 2;
		
		//! Must be int !!!
		if (( _flags & 0x1000000 ) != 0) 
			nbBlocks = _height / t[i+1] - nbCorners;
		else
			nbBlocks = ((_height+t[i+1]-1) / t[i+1]) - nbCorners;

		int k;
		// At least one middle block is counted, exactly as in putSpriteLine.
		if (nbBlocks <= 0) nbBlocks = 1;
		
		tmpV = _marginY;
		
		rU = t[i+0] + (_marginX << 1 );
		// Example: height 100 with 16-pixel blocks, rounding up, gives 7 blocks, so rV=112 plus
		// both margins.
		rV = (nbBlocks + nbCorners) * t[i+1] + (_marginY << 1 );
		
		// 0x4000: center vertically
		if (( _flags & 0x4000  ) != 0) _y -= (rV >> 1);
				
		if (_g != null && (mFlags & 2) != 0)
		{			
			if (( _flags & 0x400000 ) == 0)
			{
				P_CGraphics.dvaDrawRegion(
						_g,
						(P_CImage) T_CResource.__Tres_GetResource(_imgIndex),
						T_CMisc.Tmis_SCENE_POS_X + _x + _marginX,	T_CMisc.Tmis_SCENE_POS_Y + _y + tmpV,
						20,
						t[i+2] /* scrX*/, t[i+3] /* scrY*/, t[i+0] /* scrW*/, t[i+1] /* scrH */,
						0
						);
				
				tmpV += t[i+1];
			}
			for (k=0; k<nbBlocks; ++k)
			{
				P_CGraphics.dvaDrawRegion(
						_g,
						(P_CImage) T_CResource.__Tres_GetResource(_imgIndex),
						T_CMisc.Tmis_SCENE_POS_X+_x+_marginX,
						T_CMisc.Tmis_SCENE_POS_Y+_y+tmpV,
						20,
						t[i+4] + ((k % t[i+6]) * t[i+0]) /* scrX*/,
						t[i+5] /* scrY*/,
						t[i+0] /* scrW*/,
						t[i+1] /* scrH */,
						0
						);
				tmpV += t[i+1];
			}
			
			if (( _flags & 0x400000 ) == 0)
			{
				// The bottom corner reuses the top corner's source region, drawn with transform
				// value 1.
				P_CGraphics.dvaDrawRegion(
						_g,
						(P_CImage) T_CResource.__Tres_GetResource(_imgIndex),
						T_CMisc.Tmis_SCENE_POS_X + _x + _marginX,
						T_CMisc.Tmis_SCENE_POS_Y + _y + tmpV,
						20,
						t[i+2] /* scrX*/,
						t[i+3] /* scrY*/,
						t[i+0] /* scrW*/,
						t[i+1] /* scrH */,
						1
						);
			}
			
			if ((mFlags & 1) != 0)
				T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x + _marginX, _y + _marginY, rU - (_marginX << 1), rV - (_marginY << 1) );
		}
		
		return (_flags & 8) != 0 ? rU : rV;
	}	
	
	/**
	 * Flags 0x40000 and 0x80000 map to transform bits 2 and 1, the same mapping displaySprite
	 * uses. The draw call runs without checking _g or the display bit.
	 */
	public int putAnimFrame(P_CGraphics _g, int _flags, int _x, int _y, int _animNum, int _framePos, int _animListIndex, int _marginX, int _marginY, T_CRect _rectList)
	{
		int l_transformState = 0;
		
		if (( _flags & 0xc0000) != 0)
		{
			if (( _flags & 0x40000 ) != 0) l_transformState |= 2;
			if (( _flags & 0x80000 ) != 0) l_transformState |= 1;
		}
		T_CMisc.Tmis_DrawSprites( _g, T_CMisc.Tmis_SCENE_POS_X+_x + _marginX, T_CMisc.Tmis_SCENE_POS_Y+_y + _marginY, _animNum, _framePos, -1, true, l_transformState, (byte[]) T_CResource.__Tres_GetResource(_animListIndex));
				
		// The touch rectangle and size come from the Tmis_ANIM_* statics, read after the
		// Tmis_DrawSprites call above.
		if ((mFlags & 1) != 0)
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, T_CMisc.Tmis_ANIM_X, T_CMisc.Tmis_ANIM_Y, T_CMisc.Tmis_ANIM_W, T_CMisc.Tmis_ANIM_H);
		
		rU = T_CMisc.Tmis_ANIM_W + (_marginX << 1 ); 
		rV = T_CMisc.Tmis_ANIM_H + (_marginY << 1 );
		
		return (_flags & 8) != 0 ? rU : rV;
	}	
	
	/**
	 * Uses 4 entries per index: source x, y, width and height.
	 */
	public int putSprite(P_CGraphics _g, int _flags, int _x, int _y, int _imgIndex, int _index, int _marginX, int _marginY, T_CRect _rectList)
	{
		final int i = 0 + _index * 4;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int scrX, scrY, scrW, scrH;
		
		scrX = t[i+0];
		scrY = t[i+1];
		scrW = t[i+2];
		scrH = t[i+3];
		
		if (( _flags & 0x2000 ) != 0)
		{
			// Measuring pass with no graphics, so mW holds the sprite width before the centered
			// position is computed.
			displaySprite( null, _flags, 0, 0, (P_CImage) T_CResource.__Tres_GetResource(_imgIndex), scrX, scrY, scrW, scrH, null);
			// The margin is subtracted here and added back in the next call, so the sprite's
			// middle lands on the given x.
			_x = _x - ( mW >> 1 ) -_marginX;
		}
		
		displaySprite( _g, _flags, _x + _marginX, _y + _marginY, (P_CImage) T_CResource.__Tres_GetResource(_imgIndex), scrX, scrY, scrW, scrH, _rectList);
		
		rU = mW + (_marginX << 1 ); 
		rV = mH + (_marginY << 1 );
		
		return (_flags & 8) != 0 ? rU : rV;
	}	
	
	public int putImage(P_CGraphics _g, int _flags, P_CImage _src, int _srcW, int _srcH, int _anchor, int _marginX, int _marginY)
	{
		short 	l_sx;
		short 	l_sy;
		// Tmis_ComputePosition's result is read as packed: x in the low 16 bits and y in the high
		// 16 bits, each sign-extended by the short casts.
		int 	l_res = T_CMisc.Tmis_ComputePosition((_marginX << 1) + _srcW, (_marginY << 1) + _srcH, _anchor);
		
		l_sx = (short) (l_res);
		l_sy = (short) (l_res >> 16);
		
		displaySprite( _g, _flags, l_sx, l_sy, _src, 0, 0, _srcW, _srcH, null);
		
		rU = mW + (_marginX << 1 );
		rV = mH + (_marginY << 1 );
		
		return (_flags & 8) != 0 ? rU : rV;
	}
	
	public int putImage(P_CGraphics _g, int _flags, P_CImage _src, int _x, int _y, int _srcW, int _srcH, int _marginX, int _marginY, T_CRect _rectList)
	{
		// Scales the source by the zoom factors before drawing.
		P_CImage.dvaScale(_src,mZoomParam[0],mZoomParam[1]);		
		
		displaySprite( _g, _flags, _x, _y, _src, 0, 0, _srcW, _srcH, null);
				
		rU = mW + (_marginX << 1 );
		rV = mH + (_marginY << 1 );
		
		if ((mFlags & 1) != 0) T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x + _marginX, _y + _marginY, mW, mH);
		
		return (_flags & 8) != 0 ? rU : rV;
	}	
	
	/**
	 * Uses 4 entries per index: font, two sizes, and a blink period.
	 */
	public int putArrow(P_CGraphics _g, int _flags, int _x, int _y, int _width, int _index, int _marginX, int _marginY, T_CRect _rectList)
	{
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		final int i = 0 + _index * 4;
		int character, arrowWidth;
		boolean isDisplay;
		
		// 0x100: blink, hidden on every t[i+3]-th clock tick
		if ((_flags & 0x100) != 0)
			isDisplay = !(T_CMisc.Tmis_sClock != 0 && (T_CMisc.Tmis_sClock % t[i + 3] == 0));
		else
			isDisplay = true;
		
		// Flags 0x10, 0x20 and 0x40 are tested in that order, so the first one set picks the
		// glyph. 0x10 and 0x40 take t[i+1] as height; 0x20 and the default take t[i+2].
		if ((_flags & 0x10) != 0)
		{
			character = 178;
			rV = t[i+1];
		}
		else if ((_flags & 0x20) != 0)
		{
			character = 179;
			rV = t[i+2];
		}
		else if ((_flags & 0x40) != 0)
		{
			character = 131;
			rV = t[i+1];
		}
		else
		{
			character = 177;
			rV = t[i+2];
		}
		
		// Measuring call with no graphics; its return value is used as the glyph width.
		arrowWidth = T_CFontBitmap.__Tfon_DrawChar(null, (char) character, 0, 0, t[i+0], -1);
		
		if (_g != null && (mFlags & 2) != 0 && isDisplay)
		{
			int arrowType = -1;
			
			if ((_flags & 0x2000) != 0) 
			{
				// When centered, the total width with margins is passed as the last DrawChar
				// argument; otherwise -1 is passed.
				arrowType = _width + (_marginX << 1);
				_x -= (arrowType >> 1);
			}
			// _x is replaced by DrawChar's return value, and the touch rectangle below starts
			// arrowWidth before it. When nothing is drawn, _x keeps the caller's value.
			_x = T_CFontBitmap.__Tfon_DrawChar(_g, (char) character, _x + _marginX, _y + _marginY, t[i+0], arrowType);
		}
		
		//-----
		if ((mFlags & 1) != 0)    
		{
			// 0x50 covers the two flags that took t[i+1] as height, and for them the rectangle's
			// two sizes are swapped.
			if ((_flags & 0x50) != 0)
				T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x - arrowWidth, _y + _marginY, t[i+2], t[i+1]);
			else
				T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x - arrowWidth, _y + _marginY, t[i+1], t[i+2]);
		}
		
		rU = arrowWidth + (_marginX << 1 );
		// rV already holds the glyph height from the branch above, so only the margins are added.
		rV   += (_marginY << 1 );
						
		return (_flags & 8)  != 0 ? rU : rV;
	}	
	
	/**
	 * _text is a text id, not a string. type 15, 11 or 0 is passed to the drawer, and the width
	 * goes with 0x1000000 ORed in.
	 */
	public int putTextLine(P_CGraphics _g, int _flags, int _x, int _y, int _text, int _font, int _marginX, int _marginY, int _width, T_CRect _rectList)
	{		
		int textY, textX, type;
		final int h;
		
		// 0x2000 alone: centered on x, with 0x4000: centered on both axes
		if ((_flags & 0x2000) != 0)
		{
			if ((_flags & 0x4000) != 0)
				type = 15;
			else 
				type = 11;
		}
		else
			type = 0;
		
		if (_g != null && (mFlags & 2) != 0)
			T_CFontBitmap.Tfon_DrawText( _g, _text, _x + _marginX, _y + _marginY, type, 0x1000000 | _width, 0, _font );
		
		rU = T_CFontBitmap.__Tfon_getStringWidth( _font, _text ) + (_marginX << 1 );
		h = T_CFontBitmap.Tfon_DrawText( null, _text, 0, 0, type, 0x1000000 | _width, 0, _font );
		
		rV = (h * (T_CFontBitmap.Tfon_getFontHeight(_font) + T_CFontBitmap.Tfon_getInterLineHeight(_font))) - T_CFontBitmap.Tfon_getInterLineHeight(_font);
		
		rV += _marginY << 1 ;
			
		if ((mFlags & 1) != 0)    
		{
			// Centered rectangles are moved back by half the size, each size plus one margin.
			if (type == 15)
			{
				textX = _x - ((rU + _marginX) >> 1 );
				textY = _y - ((rV + _marginY) >> 1 );
			}
			else if (type == 11)
			{
				textX = _x - ((rU + _marginX) >> 1 );
				textY = _y + _marginY;
			}
			else
			{
				textX = _x + _marginX;
				textY = _y + _marginY;
			}
			
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, textX, textY, rU-(_marginX << 1 ), rV-(_marginY << 1 ) );
		}
				
		return (_flags & 8) != 0 ? rU : rV;
	}
	
	/**
	 * Single-line string. Centering is done here, so the drawer always gets the top-left corner.
	 */
	public int putStringLine(P_CGraphics _g, int _flags, int _x, int _y, String _text, int _font, int _marginX, int _marginY, int _width, T_CRect _rectList)
	{
		int textY, textX, type;

		if ((_flags & 0x2000) != 0)
		{
			if ((_flags & 0x4000) != 0)
				type = 15;
			else 
				type = 11;
		}
		else
			type = 0;
		
			
		final int w = T_CFontBitmap.Tfon_getWidth( _font, _text );
		final int h = T_CFontBitmap.Tfon_getFontHeight( _font );
		
		if (type == 15)
		{
			// Example: width 60 and height 10 at (100,50) start at (70,45).
			textX = _x - (w >> 1 );
			textY = _y - (h >> 1 );
		}
		else if (type == 11)
		{
			textX = _x - (w >> 1 );
			textY = _y + _marginY;
		}
		else
		{
			textX = _x + _marginX;
			textY = _y + _marginY;
		}
		
		if (_g != null && (mFlags & 2) != 0)
			T_CFontBitmap.Tfon_DrawString( _g, _text, 0, _text.length(), textX, textY, _font );
		
		rU = w + (_marginX << 1 );
		rV = h + (_marginY << 1 );
		
		if ((mFlags & 1) != 0)    
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, textX, textY, w, h );
		
		return (_flags & 8) != 0 ? rU : rV;
	}
	
	public int putTextColumn(P_CGraphics _g, int _flags, int _x, int _y, int _width, int _index, int _nbIndex, int _marginX, int _marginY, T_CRect _rectList, byte[] storage, int _storageOffset)
	{
		int k;
		
		//-- Compute width in a first step
		k = displayTextColumn(null, 0,0, -1 , _index, _nbIndex, storage, _storageOffset);
		
		// The short casts sign-extend each 16-bit half.
		rU = (short) (k >> 16) + (_marginX << 1 );
		rV = (short) (k) + (_marginY << 1 );
		
		if (_g != null && (mFlags & 2) != 0)
		{	
			// Alignment in this drawing pass reads the rU field set above, so rU must be computed
			// before this call.
			displayTextColumn( _g, _x, _y, rU , _index, _nbIndex, storage, _storageOffset);
		}
		
		if ((mFlags & 1) != 0) 
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x, _y, rU - (_marginX << 1 ), rV - (_marginY << 1 ) );
		
		return (_flags & 8) != 0 ? rU : rV;
	}
	
	/**
	 * Rows of 6 entries start at entry 1858: colour, width, height, x offset, y offset and advance
	 * flags.
	 */
	public int putColorStrip(P_CGraphics _g, int _flags, int _x, int _y, int _index, int _nbIndex, int _marginX, int _marginY, T_CRect _rectList)
	{
		int i = 1858 + _index * 6;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int xx = _x, yy = _y;
		int w, h, maxW = -1, maxH = -1;
		
		for (int n=0; n<_nbIndex; ++n)
		{
			// 0: full scene size, -1: up to the scene border
			if (t[i+1] == 0) w = T_CMisc.Tmis_SCENE_WIDTH;
			else if (t[i+1] == -1) w = T_CMisc.Tmis_SCENE_WIDTH - _x;
			else w = t[i+1];
			
			if (w > maxW) maxW = w;
			
			if (t[i+2] == 0) h = T_CMisc.Tmis_SCENE_HEIGHT;
			else if (t[i+2] == -1) h = T_CMisc.Tmis_SCENE_HEIGHT - _y;
			else h = t[i+2];
			
			if (h > maxH) maxH = h;
						
			if (_g != null && (mFlags & 2) != 0)
			{
				P_CGraphics.dvaSetColor( _g, t[i+0] );
				
				P_CGraphics.dvaFillRect( _g, T_CMisc.Tmis_SCENE_POS_X+_x+t[i+3], T_CMisc.Tmis_SCENE_POS_Y+_y+t[i+4], w, h );
			}
			
			// Flags 8 and 4 advance x or y by the size plus twice the offset. Example: two strips
			// of width 50 with offset 2 give rU=108 plus margins.
			if ((t[i+5] & 8) != 0) _x += (t[i+3] << 1 ) + w;
			if ((t[i+5] & 4) != 0) _y += (t[i+4] << 1 ) + h;
			i += 6;
		}
		
		rU = _x - xx + (_marginX << 1 );
		rV = _y - yy + (_marginY << 1 );
		
		if ((mFlags & 1) != 0)   T_CRect.Trec_addRect( _rectList, _g, mWidgetId, xx, yy, rU - (_marginX << 1 ), rV - (_marginY << 1 ) );
		
		return (_flags & 8) != 0 ? rU : rV;
	}
	
	/**
	 * Rows of 9 entries start at entry 1858. The fields are: text id (-1 blank, -2 stored number),
	 * alignment (15 center, 7 right), font, storage offset, value bits (32, 16 or byte), digit
	 * parameter, padding, suffix char, and time format.
	 */
	private int displayTextColumn(P_CGraphics _g, int _x, int _y, int _width, int _index, int _nbIndex, byte[] _storage, int _storageOffset)
	{
		final int startY = _y;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int retVal = 0, xi, ox, l_value, ws, wh, wc, wm;
		
		for (int i = 1858 + _index * 9, k = 0; k < _nbIndex; ++k, i += 9)
		{
			// Padding is added once before the row and twice after it.
			_y += t[i + 6];
			//-- Measuring pass: the width is collected from the lines
			if (_width == -1)
			{
				// Measuring mode: _width grows to the widest row. After the first row it is no
				// longer -1, so later rows take the alignment branches.
				xi = _x; _width = 0;
			}
			else if (t[i + 1] == 15) xi = _x + (rU >> 1);
			else if (t[i + 1] == 7 ) xi = _x + rU;
			else xi = _x;
			
			int w;
			switch (t[i + 0])
			{
			case -1: break;
			case -2:
				w = ws = wh = wc = wm = 0;
				if ( t[i + 4] == 32 )
				{
					l_value = (int) T_CMisc.__Tmis_GetInt(_storage, _storageOffset + t[i + 3]);
				}
				else if ( t[i + 4] == 16 )
				{
					l_value = (int) T_CMisc.__Tmis_GetShort(_storage, _storageOffset + t[i + 3]);
				}
				else 
				{
					l_value = (int) _storage[_storageOffset + t[i + 3]];
				}
				
				// t[i + 8] == 1: value is a duration in seconds, shown as [h:]mm:ss
				int ss = 0, mm = 0, hh = 0;
				// Example: 3725 gives hh=1, mm=2 and ss=5. The hour and its colon appear only when
				// hh is above 0.
				if (t[i + 8] == 1) 
				{
					hh = l_value / 3600; 
					l_value -= (hh * 3600);
					mm = l_value / 60;
					ss = l_value - (mm * 60);
					wc = T_CFontBitmap.Tfon_getCharWidth( t[i + 2], ':');
					if (hh > 0)
					{
						// When t[i+5] is positive, the width is measured with 0 instead of the
						// value, so it does not depend on the value.
						wh = T_CFontBitmap.Tfon_DisplayNumber(null, (t[i + 5] > 0) ? 0 : hh, 0, 0, t[i + 5], false, -1, t[i + 2]);
						w += wh + wc;
					}
					wm = T_CFontBitmap.Tfon_DisplayNumber(null, (t[i + 5] > 0) ? 0 : mm, 0, 0, t[i + 5], false, -1, t[i + 2]);
					w += wm + wc;
					ws = T_CFontBitmap.Tfon_DisplayNumber(null, (t[i + 5] > 0) ? 0 : ss, 0, 0, t[i + 5], false, -1, t[i + 2]);
					w += ws;
				}
				else w = T_CFontBitmap.Tfon_DisplayNumber(null, (t[i + 5] > 0) ? 0 : l_value, 0, 0, t[i + 5], false, -1, t[i + 2]);
				if (t[i + 1] == 15 ) ox = -(w >> 1);
				else if (t[i + 1] == 7) ox = -(w);
				else ox = 0;
				if (t[i + 8] == 1)
				{
					if (hh > 0)
					{
						T_CFontBitmap.Tfon_DisplayNumber(_g, hh, xi + ox, _y, t[i + 5], false, -1, t[i + 2]);
						T_CFontBitmap.__Tfon_DrawChar(_g, ':', xi + ox + wh, _y, t[i + 2], -1);
						// Adding the colon width makes the minutes start after the hour and its
						// colon. When hh is 0, wh stays 0 and the minutes start at the row origin.
						wh += wc;
					}
					T_CFontBitmap.Tfon_DisplayNumber(_g, mm, xi + ox + wh, _y, t[i + 5], false, -1, t[i + 2]);
					T_CFontBitmap.__Tfon_DrawChar(_g, ':', xi + ox + wh + wm, _y, t[i + 2], -1);
					T_CFontBitmap.Tfon_DisplayNumber(_g, ss, xi + ox + wh + wm + wc, _y, t[i + 5], false, -1, t[i + 2]);
				}
				else T_CFontBitmap.Tfon_DisplayNumber(_g, l_value, xi + ox, _y, t[i + 5], false, -1, t[i + 2]);
				// The suffix is drawn only for chars above 32, and it is not counted in w.
				if (t[i + 7] > 32) T_CFontBitmap.__Tfon_DrawChar(_g, (char) t[i + 7], xi + ox + w, _y, t[i + 2], -1);
				if (_g == null && w > _width) _width = w;
				
				break;
				
			default:
				w = T_CFontBitmap.__Tfon_getStringWidth( t[i + 2], t[i + 0]);
				if (t[i + 1] == 15 ) ox = -(w >> 1);
				else if (t[i + 1] == 7) ox = -(w);
				else ox = 0;
				
				T_CFontBitmap.Tfon_DrawText( _g, t[i + 0], xi + ox, _y, 0, 0x1000000, 0, t[i + 2] );
				if (_g == null && w > _width) _width = w;
				
				break;
			}
			
			_y += T_CFontBitmap.Tfon_getFontHeight(t[i + 2]) + (t[i + 6] << 1);
		}
		
		// width in the high 16 bits, height in the low 16 bits
		retVal = ((_width & 0x0000FFFF) << 16) | (((_y - startY) & 0x0000FFFF));
		return retVal;
	}
	
	private void displaySprite(P_CGraphics _g, int _flags, int _dstX, int _dstY, P_CImage _src, int _srcX, int _srcY, int _srcW, int _srcH, T_CRect _rectList)
	{
		int l_transformState = 0;
		
		//-- Extrapole internal data
		if ((_flags & 0x600) == 0)
		{
			mDx = _srcX;
			mW = _srcW;
		}		
		if ((_flags & 0x1800) == 0)
		{
			mDy = _srcY;
			mH = _srcH;
		}
		
		// 0x200 / 0x400 / 0x800 / 0x1000: sprite grows step by step from one side
		if (( _flags & 0x200 ) != 0)
		{
			if (( mFlags & 0x200 ) != 0)
			{
				mW += mSprAccX;
				//- Finished
				if (mW >= _srcW)
				{
					mW = _srcW;
					mSprAccX = 0;
					mFlags &= ~0x200;
				}
			}
			else if ( mSprAccX > 0 )
			{
				mW = 2;
				mFlags |= 0x200;
				_flags &= ~(0x400);
			}
			// 0x200 keeps the destination fixed and shows the right end of the source.
			mDx = _srcX + _srcW - mW;
		}
		else if (( _flags & 0x400 ) != 0)
		{
			if (( mFlags & 0x400 ) != 0)
			{
				mW += mSprAccX;
				//- Finished
				if (mW >= _srcW)
				{
					mW = _srcW;
					mSprAccX = 0;
					mFlags &= ~0x400;
				}
			}
			else if ( mSprAccX > 0 )
			{
				mDx = _srcX;
				mW = 2;
				mFlags |= 0x400;
				_flags &= ~(0x200);
			}
			// 0x400 shows the left end of the source and shifts the destination so its right edge
			// stays put.
			_dstX += _srcW - mW;
		}
		
		if (( _flags & 0x800 ) != 0)
		{
			if (( mFlags & 0x800 ) != 0)
			{
				mH += mSprAccY;
				//- Finished
				if (mH >= _srcH)
				{
					mH = _srcH;
					mSprAccY = 0;
					mFlags &= ~0x800;
				}
			}
			else if ( mSprAccY > 0 )
			{
				mH = 2;
				mFlags |= 0x800;
				_flags &= ~(0x1000);
			}
			mDy = _srcY + _srcH - mH;
		}
		else if (( _flags & 0x1000 ) != 0)
		{
			if (( mFlags & 0x1000 ) != 0)
			{
				mH += mSprAccY;
				//- Finished
				if (mH >= _srcH)
				{
					mH = _srcH;
					mSprAccY = 0;
					mFlags &= ~0x1000;
				}
			}
			else if ( mSprAccY > 0 )
			{
				mDy = _srcY;
				mH = 2;
				mFlags |= 0x1000;
				_flags &= ~(0x800);
			}
			_dstY += _srcH - mH;
		}
		
		if ( _g != null && (mFlags & 2) != 0)
		{
			if ((_flags & (0x80000 | 0x40000)) != 0)
			{
				if (( _flags & 0x40000 ) != 0) l_transformState |= 2;
				if (( _flags & 0x80000 ) != 0) l_transformState |= 1;
			}
			// These flags OR 5 and 6 into the transform value passed to dvaDrawRegion.
			if ((_flags & 0x100000) != 0) l_transformState |= 5;
			if ((_flags & 0x200000) != 0) l_transformState |= 6;
			
			P_CGraphics.dvaDrawRegion( _g, _src, T_CMisc.Tmis_SCENE_POS_X + _dstX, T_CMisc.Tmis_SCENE_POS_Y + _dstY, 20, mDx, mDy, mW, mH, l_transformState );
		}
		
		if ((mFlags & 1) != 0)   T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _dstX, _dstY, mW, mH);
	}	
	
	public void alternateColors( P_CGraphics _g, int _x, int _y, int _width, int _linesNb, int _lineH, int _color1, int _color2 )
	{
		int color;
		int stX = _x + T_CMisc.Tmis_SCENE_POS_X;
		int stY = _y + T_CMisc.Tmis_SCENE_POS_Y;
						
		for (int i=0; i<_linesNb; i++)
		{
			// Even rows use _color1 and odd rows _color2.
			color = ((i & 0x00000001) == 0) ? _color1 : _color2;
			P_CGraphics.dvaSetColor(_g, color);
			P_CGraphics.dvaFillRect( _g, stX, stY, _width, _lineH );
			stY += _lineH;
		}
	}
	
	public void activate(boolean _active)
	{
		if (_active) 	mFlags |= 1;
		else			mFlags &= ~1;
	}
	
	public void enableDisplay(boolean _enable)
	{
		// Display and touch are switched together, so hiding a widget also deactivates it.
		if (_enable)	mFlags |= (2 | 1);
		else			mFlags &= ~(2 | 1);
	}
	
	public String getDebugInfo()
	{
		// mType must be a valid index into T_WIDGET_TYPE_NAME.
		String text = "WIDGET(mWidgetId,mGroupId,mType,mIndex,mBhv)=" + mWidgetId + "," + mGroupId + "," + cWidgetManager.T_WIDGET_TYPE_NAME[mType] + "," + mIndex + "," + mBhv;
		
		return text;
	}
}
