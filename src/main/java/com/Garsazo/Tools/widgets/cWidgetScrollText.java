package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;

/**
 * Text widget with an up and a down arrow button, each click scrolling one line.
 */
public class cWidgetScrollText extends cWidget
{
	private cWidgetButton		mArrowUp;
	private cWidgetButton		mArrowDown;
	protected cWidgetText		mText;
	
	private int					mClickedArrow;
	
	private T_CRect				mArrowRects;
	
	private int					mWidgetCounter = 0;
	
	/**
	 * Constructor
	 */
	public cWidgetScrollText( int _widgetId)
	{
		super( _widgetId);
		
		mType = 21;
		
		// Create the arrows rectangles list
		mArrowRects = new T_CRect( 2);
		
		// Create Text
		mText = new cWidgetText( mWidgetCounter++);
		
		// The arrows are created by initScrollText; onTimerTick, onClick, enableDisplay and
		// activate use them, so that call must come first.
		mArrowUp = null;
		mArrowDown = null;
	}
	
	
	/**
	 * Destructor
	 */
	public void freeWidget()
	{
		// Clean Parent class
		super.freeWidget();
		
		// Free its members
		
		T_CRect.Trec_free( mArrowRects);
		mArrowRects = null;
		
		if( mArrowUp != null)
		{
			mArrowUp.freeWidget();
			mArrowUp = null;
		}
		if( mArrowDown!=null)
		{
			mArrowDown.freeWidget();
			mArrowDown = null;
		}
		if( mText!=null)
		{
			mText.freeWidget();
			mText = null;
		}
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
	 * @param	_btnIndex		: Button index in the T_BUTTONS array
	 * @param	_animListIndex	: Array containing all the animations index
	 */
	public void initScrollText( int _text, int _width, int _visibleLinesNb, int _flags, int _font, int _interLine, int _displayH, int _textLinesNb, int _btnIndex, int _animListIndex[])
	{
		// Create the arrow buttons
		if( mArrowUp == null)
		{
			// Created only once; a second init reuses the same buttons and ids.
			mArrowUp = new cWidgetButton( mWidgetCounter++);
			mArrowDown = new cWidgetButton( mWidgetCounter++);
		}
		
		mArrowUp.initButton( _btnIndex, _animListIndex);
		// A null-graphics put only measures; the returned value is taken as the arrow height.
		int arrowH = mArrowUp.putButton( null, 4, 0, 0, 0, 0, null);
		
		mArrowDown.initButton( _btnIndex, _animListIndex);
		mArrowDown.putButton( null, 4, 0, 0, 0, 0, null);
		
		// Leave room for both arrows
		if( _displayH != -1 )
			_displayH -= arrowH<<1;
		
		// A _displayH of -1 passes unchanged; any other value has lost two arrow heights, e.g. 200
		// with 20-pixel arrows becomes 160.
		mText.initText( _text, _width, _visibleLinesNb, _flags, _font, _interLine, _displayH, _textLinesNb);
	}
	
	
	/**
	 * Scroll the text
	 */
	public void scroll( int _dir)
	{
		mText.scroll( _dir);
	}
	
	
	/**
	 * Time Tick
	 */
	public void onTimerTick() 
	{
		mArrowUp.onTimerTick();
		mArrowDown.onTimerTick();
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
			mClickedArrow = T_CRect.Trec_getCollisionWith( mArrowRects, _x, _y, mArrowUp.mWidgetId, -1);
			
			if ( mClickedArrow != -1 )
			{
				mClickedArrow &= 0xffff;
				if( mClickedArrow == mArrowUp.mWidgetId )
				{
					// Up scrolls back one line, down forward one.
					mText.scroll( -1);
				}
				else if( mClickedArrow == mArrowDown.mWidgetId )
				{
					mText.scroll( 1);
				}
				
				// Any arrow hit counts as handled.
				res = true;
			}
		}
		
		return res;
	}
	
	
	/**
	 * Put widget at specified coordinates
	 * 
	 * @param	_g				: Root graphic class
	 * @param	_flags			: Widget's flags
	 * @param	_x				: Graphic's horizontal position at the widget's top-left corner
	 * @param	_y				: Graphic's vertical position at the widget's top-left corner
	 * @param	_font			: Font
	 * @param	_arrowMarginX	: Arrow's horizontal margin
	 * @param	_arrowMarginY	: Arrow's vertical margin
	 * @param	_marginX		: Horizontal margin
	 * @param	_marginY		: Vertical margin
	 * @param	_rectList		: Rectangles list to fill if the display is activated
	 * 
	 * @returns	Associated widget's width & height
	 */
	public int putScrollText( P_CGraphics _g, int _flags, int _x, int _y, int _font, int _arrowMarginX, int _arrowMarginY, int _marginX, int _marginY, T_CRect _rectList)
	{
		// Cleared each put so a hidden arrow leaves no clickable rectangle behind.
		T_CRect.Trec_resetList( mArrowRects);
		
		int lineNb, arrowH;
		
		// The arrows are shown only when the text can still scroll in their direction
		lineNb = mText.getCurrentLine();
		
		arrowH = mArrowUp.putButton( null, _flags|4, 0, 0, _arrowMarginX, _arrowMarginY, null);
		
		// Calculate Text's min position
		int textY = _y + _marginY;
		
		rU = mText.getTextWidth() + (_marginX<<1);
		// Height covers the text, both arrows and the vertical margin on each side, whether or not
		// the arrows are shown.
		rV = mText.getTextHeight() + (arrowH<<1) + (_marginY<<1);
		
		if( _g != null  &&  (mFlags&2) != 0 )
		{
			if( lineNb > 0)
				mArrowUp.putButton( _g, _flags|4, _x + _marginX, textY + arrowH - (_arrowMarginY<<1), _arrowMarginX, _arrowMarginY, mArrowRects);
			// Advanced even when the up arrow is hidden, so the text does not shift when the arrow
			// appears.
			textY += arrowH;
			
			// Put Text
			textY += mText.putText( _g, 4, _x + _marginX, textY, 0, 0);
			
			if( lineNb < mText.getRemainingNbLines() )
				mArrowDown.putButton( _g, 0x80000|(_flags|4), _x + _marginX, textY, _arrowMarginX, _arrowMarginY, mArrowRects);
		}
		
		if( (mFlags&1) != 0 )
		{
			// The registered area is an arrow-wide column centred on the arrow position, spanning
			// the full height without the outer margins.
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x + _marginX + _arrowMarginX - (mArrowUp.rU>>1), _y + _marginY, mArrowUp.rU, rV-(_marginY<<1));
		}
		
		return ((_flags&8) != 0 ? rU : rV);
	}

	
	/**
	 * Activate/Desactivate the display process of the widget
	 * 
	 * @param	_enable	: Enable or not
	 */
	public void enableDisplay ( boolean _enable)
	{
		super.enableDisplay( _enable);
		
		mArrowUp.enableDisplay( _enable);
		mArrowDown.enableDisplay( _enable);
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
		
		mArrowUp.activate( _activate);
		mArrowDown.activate( _activate);
		mText.activate( _activate);
	}

}
