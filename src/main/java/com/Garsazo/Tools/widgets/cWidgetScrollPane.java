package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Scroll pane with a vertical and a horizontal scroll bar, plus its own text widget when built
 * with type 8. Dragging the vertical bar scrolls that text one line for each cursor step
 * travelled.
 */
public class cWidgetScrollPane extends cWidget
{
	private cWidgetScrollBar	mScrollBarH;
	
	private int		mHeight;		// Height of the widget
	protected int	mWindowHeight;	// Height of the window (the part filled with the text content)
	
	private int			mTmpPosition;
	public boolean		mTextAssociated;
	
	/**
	 * Child ids are local to this pane: the vertical bar gets 0, the horizontal bar 1 and the text
	 * 2.
	 */
	private int				mWidgetCounter = 0;
	private int				mClickedScrollBar;
	private cWidgetScrollBar	mScrollBarV;
	private T_CRect			mScrollPaneRects;
	private cWidgetText		mText;
	
	/**
	 * Constructor
	 */
	public cWidgetScrollPane( int _widgetId, int _type)
	{
		super( _widgetId);
		
		mType = 20;
		// -1 means no reference cursor position has been saved yet; the first click on the
		// vertical bar records one.
		mTmpPosition = -1;
		mTextAssociated = false;
		mClickedScrollBar = -1;
		
		// Create the ScrollBars
		mScrollBarV = new cWidgetScrollBar( mWidgetCounter++);
		mScrollBarH = new cWidgetScrollBar( mWidgetCounter++);
		mScrollPaneRects = new T_CRect( 2);
		
		// Type 8 owns a text widget
		mText = ((_type==8) ? new cWidgetText( mWidgetCounter++) : null);
	}

	
	/**
	 * Destructor
	 */
	public void freeWidget()
	{
		// Clean Parent class
		super.freeWidget();
		
		// Free its members
		
		T_CRect.Trec_free( mScrollPaneRects);
		mScrollPaneRects = null;
		
		if(mScrollBarV!=null)
		{
			mScrollBarV.freeWidget();
			mScrollBarV = null;
		}
		if(mScrollBarH!=null)
		{
			mScrollBarH.freeWidget();
			mScrollBarH = null;
		}
		if(mText!=null)
		{
			mText.freeWidget();
			mText = null;
		}
	}
	
	
	/**
	 * Widget init
	 * 
	 * @param	_height			: Widget's height
	 * @param	_index			: TWIGSP index (0, 1, ...)
	 * @param	_imgIndex		: Array containing scroll elements images index
	 * @param	_animListIndex	: Array containing all the animations index
	 */
	public void initScrollPane( int _height, int _index, int _imgIndex[], int _animListIndex[])
	{
		int heightV;
		
		// Each pane has four entries in T_WIDGET_PARAMS: background colour, border colour, margin,
		// scroll bar index. For example, _index 2 uses entries 1827 to 1830.
		mIndex = 1819 + _index*4;
		int tmpWidgetParams[] = cWidgetManager.T_WIDGET_PARAMS;
		
		int scrBarIndex = tmpWidgetParams[mIndex+3];
		
		mScrollBarV.initScrollBar( true, scrBarIndex, 0, _imgIndex, _animListIndex);
		mScrollBarH.initScrollBar( false, scrBarIndex, 0, _imgIndex, _animListIndex);
		
		// Window height is a whole number of blocks, minus the margin on both sides
		heightV = mScrollBarH.getBlockHeight();
		// One block is reserved for the horizontal bar and the rest is truncated to whole blocks.
		// With _height 100, block 16 and margin 3: (84/16)*16 = 80, minus 6 gives 74.
		mWindowHeight = ((_height-heightV)/heightV)*heightV - (tmpWidgetParams[mIndex+2]<<1);
		
		mHeight = _height;
	}
	
	
	/**
	 * Initialize the text associated
	 * 
	 * @param	_text			: Text to display
	 * @param	_width			: Width of the text zone
	 * @param	_visibleLinesNb	: Number of visible text lines
	 * @param	_flags			: Flags to interpret the text
	 * @param	_font			: Font
	 * @param	_interLine		: Interline
	 * @param	_displayH		: Display height
	 * @param	_textLinesNb	: Number of text lines
	 */
	public void initText( int _text, int _width, int _visibleLinesNb, int _flags, int _font, int _interLine, int _displayH, int _textLinesNb)
	{
		// Only valid for a pane built with type 8; for any other type mText is null.
		mTextAssociated = true;
		mText.initText( _text, _width, _visibleLinesNb, _flags, _font, _interLine, _displayH, _textLinesNb);
	}
	
	
	/**
	 * User click the widget
	 * 
	 * @param	_x	: Horizontal touched point 
	 * @param	_y	: Vertical touched point 
	 */
	public boolean onClick( int _x, int _y)
	{
		boolean res = false;

		if( (mFlags&3) == 3 )
		{
			// -1 means nothing was hit, so it is tested before masking, which would turn it into
			// 0xffff. The low 16 bits hold the hit widget id.
			mClickedScrollBar = T_CRect.Trec_getCollisionWith( mScrollPaneRects, _x, _y, mScrollBarV.mWidgetId, -1);

			if ( mClickedScrollBar != -1 )
			{
				mClickedScrollBar &= 0xffff;
				if( mClickedScrollBar == mScrollBarV.mWidgetId )
				{
					// Set cursor position on the scrollbar...
					if(mTmpPosition==-1)			// ... according to the last saved position
						mTmpPosition = mScrollBarV.getCursorPosition();

					mScrollBarV.onClick( _x, _y);


					// At most one line scrolls per event, and the reference moves by exactly one
					// step. With step 10, reference 0 and cursor 25, the text scrolls once and the
					// reference becomes 10; the remaining 15 scrolls again on the next event.
					int tmp = mScrollBarV.getCursorPosition() - mTmpPosition;
					int step = mScrollBarV.getCursorStep();

					if( P_CMath.dvaAbs( tmp) >= step )
					{
						if(tmp>0)
						{
							if( mTextAssociated )
								mText.scroll( 1); // Scroll the text
							mTmpPosition += step;
						}
						else
						{
							if( mTextAssociated )
								mText.scroll( -1); // Scroll the text
							mTmpPosition -= step;
						}
					}
				}
				else if( mClickedScrollBar == mScrollBarH.mWidgetId )
				{
					mScrollBarH.onClick( _x, _y);
				}
				res = true;
			}
		}

		return res;
	}

	
	/**
	 * User drag the widget
	 * 
	 * @param	_x	: Horizontal touched point 
	 * @param	_y	: Vertical touched point 
	 */
	public boolean onDrag( int _x, int _y)
	{
		boolean res = false;
		
		if( (mFlags&3) == 3 )
		{
			res = true;
			
			// Uses the bar recorded by the last onClick. After a click that hit nothing neither
			// bar moves, yet the drag is still reported as handled.
			if( mClickedScrollBar == mScrollBarV.mWidgetId )
			{
				mScrollBarV.onDrag( _x, _y);
				
				int tmp = mScrollBarV.getCursorPosition() - mTmpPosition;
				int step = mScrollBarV.getCursorStep();
				
				if( P_CMath.dvaAbs( tmp) >= step )
				{
					if(tmp>0)
					{
						if( mTextAssociated )
							mText.scroll( 1); // Scroll the text
						mTmpPosition += step;
					}
					else
					{
						if( mTextAssociated )
							mText.scroll( -1); // Scroll the text
						mTmpPosition -= step;
					}
				}
			}
			else if( mClickedScrollBar == mScrollBarH.mWidgetId )
			{
				mScrollBarH.onDrag( _x, _y);
			}
		}
		
		return res;
	}
	
	
	/**
	 * Time Tick
	 */
	public void onTimerTick() 
	{
		if( (mFlags&3) == 3 )
		{
			mScrollBarV.onTimerTick();
			mScrollBarH.onTimerTick();
		}
	}
	
	
	/**
	 * Put widget at specified coordinates
	 * 
	 * @param	_g			: Root graphic class
	 * @param	_flags		: Widget's flags
	 * @param	_x			: Graphic's horizontal position at the widget's top-left corner
	 * @param	_y			: Graphic's vertical position at the widget's top-left corner
	 * @param	_width		: Width of the widget's display area
	 * @param	_marginX	: Horizontal margin
	 * @param	_marginY	: Vertical margin
	 * @param	_rectList	: Rectangles list to fill if the display is activated
	 * 
	 * @returns	Associated widget's width & height
	 */
	public int putScrollPane( P_CGraphics _g, int _flags, int _x, int _y, int _width, int _marginX, int _marginY, T_CRect _rectList)
	{
		// Hit rectangles are rebuilt on every put, so clicks are tested against the latest layout.
		T_CRect.Trec_resetList( mScrollPaneRects);
		
		int internWidth, internHeight, blocHeight, tmpWindowHeight;
		int tmpWidgetParams[] = cWidgetManager.T_WIDGET_PARAMS;
		
		// Init margin
		rU = _marginX;
		rV = _marginY;
		
		// Get ScrollBars dimensions
		internWidth = mScrollBarV.getBlockWidth();
		blocHeight = mScrollBarH.getBlockHeight();
		
		// The vertical bar spans the pane height minus one horizontal bar block.
		tmpWindowHeight = mHeight - blocHeight;
		
		// Create volatile ScrollBarV border
		mScrollBarV.putScrollBar( null, 0x1000000, 0, 0, tmpWindowHeight, 0, 0, null);
		// The null-graphics call only sizes the bar, leaving its measured size in rU/rV for the
		// checks and layout below.
		if( mScrollBarV.rV > tmpWindowHeight )
			P_CDebug.dvaDisplayText("ScrollBarV too big");
		
		// Create volatile ScrollBarH border
		mScrollBarH.putScrollBar( null, 0x1000000, 0, 0, _width-internWidth, 0, 0, null);
		if( mScrollBarH.rU > _width-internWidth )
			P_CDebug.dvaDisplayText("ScrollBarH too big");
		
		// Put ScrollPane
		if( _g != null  &&  (mFlags&2) != 0 )
		{
			// Display window's background and border
			mDx = _x + ((_width - mScrollBarH.rU)>>1);
			// Centres the window in the given area: _width 120 with a window 100 wide gives an
			// offset of 10.
			mDy = _y + ((mHeight - mScrollBarV.rV)>>1);
			
			mDx += _marginX;
			mDy += _marginY;
			
			T_CMisc.Tmis_DrawRectWithBorder( _g,
											tmpWidgetParams[mIndex + 0],	// int _bgColor
											tmpWidgetParams[mIndex + 1],	// int _borderColor
											mDx - T_CMisc.Tmis_SCENE_POS_X,	// int _dx
											mDy - T_CMisc.Tmis_SCENE_POS_Y,	// int _dy
											mScrollBarH.rU,					// int _w
											mScrollBarV.rV,					// int _h
											tmpWidgetParams[mIndex + 2]);	// int _margin
			
			
			// Display text
			if( mTextAssociated )
				mText.putText( _g, _flags, mDx, mDy, tmpWidgetParams[mIndex + 2], tmpWidgetParams[mIndex + 2]);
			
			
			// Display ScrollBar
			mScrollBarV.putScrollBar( _g, 0x1000000|_flags, mDx+mScrollBarH.rU, mDy, tmpWindowHeight, 0, 0, mScrollPaneRects);
			// Both bars are placed right of and below the window and add their rectangles to
			// mScrollPaneRects, which onClick hit-tests.
			mScrollBarH.putScrollBar( _g, 0x1000000|_flags, mDx, mDy+mScrollBarV.rV, _width-internWidth, 0, 0, mScrollPaneRects);
		}
		
		// internWidth is reused here as the total width of window plus vertical bar.
		internWidth = mScrollBarH.rU + mScrollBarV.rU;
		internHeight = mScrollBarH.rV + mScrollBarV.rV;
		
		// Update margin
		rU += internWidth + _marginX;
		// rU and rV started at the margin, so the margin ends up counted on both sides.
		rV += internHeight + _marginY;
		
		// Fill the rectangles list
		if( (mFlags & 1) != 0 )
		{
			// mDx and mDy are only updated when drawing, so a put without graphics reuses the
			// previous position.
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, mDx, mDy, internWidth, internHeight);
		}
		
		// Flag 8 selects the width as the return value; otherwise the height is returned.
		return ((_flags&8) != 0 ? rU : rV);
	}
	
	
	/**
	 * Set the association between the ScrollBar cursor position and the visible part size of the filled rectangle
	 * 
	 * @param	_vertical		: True to select the 'V' ScrollBar, False to select the 'H' one
	 * @param	_percent		: Percent of showed area
	 */
	public void setVisibleSize( boolean _vertical, int _percent)
	{
		if ( _vertical )
			mScrollBarV.setVisibleSize( _percent);
		else
			mScrollBarH.setVisibleSize( _percent);
	}
	
	
	/**
	 * Set the cursor step
	 * 
	 * @param	_vertical		: True to select the 'V' ScrollBar, False to select the 'H' one
	 * @param	_step			: Cursor's step
	 */
	public void setCursorStep( boolean _vertical, int _step)
	{
		if( _vertical )
			mScrollBarV.setCursorStep( _step);
		else
			mScrollBarH.setCursorStep( _step);
	}
	
	
	/**
	 * Return window's height
	 */
	public int getWindowHeight()
	{
		return mWindowHeight;
	}
	
	
	/**
	 * Activate/Desactivate the display process of the widget
	 * 
	 * @param	_enable	: Enable or not
	 */
	public void enableDisplay ( boolean _enable)
	{
		super.enableDisplay( _enable);
		mScrollBarV.enableDisplay( _enable);
		mScrollBarH.enableDisplay( _enable);
		// mText exists only for type 8 panes.
		if( mText!=null )
			mText.enableDisplay( _enable);
	}
	
	
	/**
	 * Activate/Desactivate the user control of the widget
	 * 
	 * @param	_activate	: Activate or not
	 */
	public void activate ( boolean _activate)
	{
		super.activate( _activate);
		mScrollBarV.activate( _activate);
		mScrollBarH.activate( _activate);
		if( mText!=null )
			mText.activate( _activate);
		
	}

}
