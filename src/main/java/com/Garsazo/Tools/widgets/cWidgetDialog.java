/*
 * Builds a dialog from three child widgets and draws them stacked: an optional animated frame, a
 * text block and a button bar. initDialog sizes everything once. It takes the width from the frame
 * animation or from the caller, wraps the text to that width less side padding, and gives the bar
 * the summed button widths plus gaps. It takes the height from the frame, or from text plus
 * padding plus bar. putDialog then draws the frame or a bordered rectangle, then the text, then
 * the bar centred at the bottom. Most other methods dereference mText and mButtonBar, so
 * initDialog must come first; the style values come from an 11-int block of T_WIDGET_PARAMS.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

//======================================================================================================================

public class cWidgetDialog extends cWidget
{	
	/**
	 * Created only when the look and feel is 1.
	 */
	private cWidget mWindow;	
	protected cWidgetButtonBar mButtonBar;
	private cWidgetText mText;
	protected int mDlgHeight;
	protected int mDlgWidth;
	private int mBBarHeight;
	private int mBBarWidth;	
	
	/**
	 * Gives child ids in creation order: with look 1 the window gets 0, the text 1 and the bar 2;
	 * otherwise the text gets 0 and the bar 1.
	 */
	private int mWidgetCounter;
	
	/**
	 * Kept so putDialog can redraw the frame with the same animation table.
	 */
	private int[] mAnimListIndex;	
	
//======================================================================================================================	
	
	public cWidgetDialog( int _widgetId )
	{			
		super( _widgetId );

		mType = 16;
		mWindow = null;
		mButtonBar = null;
		mText = null;
		// Stays -1 until initDialog picks the parameter block.
		mIndex = -1;
		mDlgHeight = 0;
		mDlgWidth = 0;
		mWidgetCounter = 0;
	}
	
//======================================================================================================================	
	
	@Override
	public void freeWidget()
	{
		super.freeWidget();	
		
		// Each child is freed before its reference is dropped.
		if( mWindow != null )
		{
			mWindow.freeWidget();
			mWindow = null;
		}
	
		if( mText != null )
		{
			mText.freeWidget();
			mText = null;
		}			
		
		if( mButtonBar != null )
		{
			mButtonBar.freeWidget();
			mButtonBar = null;
		}		
	}	
	
//======================================================================================================================	
	
	public void initDialog( int _index, int[] _indexList, int _indexNb, int _text, int _wndWidth, int _visibleLinesNb, 
							int _flags, int _font, int _interLine, int _textLinesNb, int _lookNFeel, int _animListIndex[] )
	{
		// Each dialog style takes 11 ints from 1803 on, so style 2 starts at 1825. Offsets 0–2
		// drive the border rectangle, 3 the bar style, 4 the button gap, 5 the side text padding,
		// 6 the text top offset, 7 the bottom padding, and 8–10 the frame animation.
		mIndex = ( _index * 11 ) + 1803;
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;	
		
		mLookNFeel = _lookNFeel;		
		mAnimListIndex = _animListIndex;
				
		// Look & feel 1 : fenêtre animée, sinon rectangle avec bordure
		if( mLookNFeel == 1 )
		{
			P_CDebug.dvaAssert( mWindow );
			mWindow = new cWidget( mWidgetCounter++ );
			
			// A measuring call with null graphics and flag 8; its return value becomes the dialog
			// width.
			mDlgWidth = mWindow.putAnimFrame( null, 8, 0, 0, 
											  t[ mIndex + 9 ], t[ mIndex + 10 ], 
											  _animListIndex[ t[ mIndex + 8 ] ], 0, 0, null );
		}
		else
			mDlgWidth = _wndWidth;
		
		P_CDebug.dvaAssert( mText );			
		mText = new cWidgetText( mWidgetCounter++ );		
					
		// The text wraps to the dialog width less the side padding on both sides; width 200 with
		// padding 10 gives 180.
		mText.initText( _text, mDlgWidth - ( t[ mIndex + 5 ] << 1 ), _visibleLinesNb, 
			 			_flags, _font, _interLine, -1, _textLinesNb );
	
		// Boutons de la zone des boutons
		mButtonBar = new cWidgetButtonBar( mWidgetCounter++, _indexNb >> 1 );

		for( int i = 0; i < _indexNb; i += 2 )  // 1 bouton = 1 index + 1 type
		{
			// The type codes match the dispatch in cWidgetButtonBar.initButton: 10 toggle, 11
			// checkbox, 12 radio, others plain.
			if( _indexList[ i + 1 ] == 10 )
				mButtonBar.addButton( ( cWidgetButton )cWidgetManager.wm_addToggleButton( -1, _indexList[ i ], _animListIndex ) );

			else if( _indexList[ i + 1 ] == 11 )				
				mButtonBar.addButton( ( cWidgetButton )cWidgetManager.wm_addCheckBox( _indexList[ i ], _animListIndex ) );
				
			else if( _indexList[ i + 1 ] == 12 )
				mButtonBar.addButton( ( cWidgetButton )cWidgetManager.wm_addRadioButton( -1, _indexList[ i ], _animListIndex ) );
				
			else
				mButtonBar.addButton( ( cWidgetButton )cWidgetManager.wm_addButton( _indexList[ i ], _animListIndex ) );				
		}	
		
		// n buttons get n+1 gaps, one before, between and after them; buttons 50 and 60 wide with
		// gap 8 give 110 + 24 = 134.
		mBBarWidth = mButtonBar.getButtonsWidth() + ( t[ mIndex + 4 ] * ( ( _indexNb >> 1 ) + 1 ) );
		
		// Places les boutons pour qu'ils occupent une certaine largeur.
		mBBarHeight = mButtonBar.putButtonBar( null, 4, 
											   0, 0, mBBarWidth, t[ mIndex + 3 ], 
											   0, 0, t[ mIndex + 4 ], 0, null );
		
		// With look 1 the frame's measured height is used as is. Otherwise height is text + top
		// offset + twice the bottom padding + bar; text 40, offset 10, padding 6, bar 30 give 92.
		mDlgHeight = ( mLookNFeel == 1 ? mWindow.rV : mText.getTextHeight() + t[ mIndex + 6 ] + 
					   ( t[ mIndex + 7 ] << 1 ) + mBBarHeight );				 			
	}
	
//======================================================================================================================	

	public void reInitText( int _newText, int _visibleLinesNb, int _font, int _textFlags, int _interLine, int _textLinesNb )
	{
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;	
				
		// The width is not recomputed, so the text wraps to the same width as at init.
		mText.initText( _newText, mDlgWidth - ( t[ mIndex + 5 ] << 1 ), _visibleLinesNb, 
				 _textFlags, _font, _interLine, -1, _textLinesNb );
		
		// La hauteur ne dépend du texte que hors fenêtre animée
		if( mLookNFeel != 1 )
			mDlgHeight = mText.getTextHeight() + t[ mIndex + 6 ] + 
						 ( t[ mIndex + 7 ] << 1 ) + mBBarHeight;
	}	

//======================================================================================================================	

	public void initTextButton( int _buttonType, int _index, int _font )
	{
		mButtonBar.initTextButton( _buttonType, _index, _font );
	}
	
//======================================================================================================================	
	
	public int putDialog( P_CGraphics _g, int _flags, int _x, int _y, int _marginX, int _marginY, T_CRect _rectList )
	{				
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;
		
		// Nothing is drawn without graphics or with display bit 2 cleared, but rU and rV are still
		// set below, so a null call works as a size query.
		if( _g != null && ( mFlags & 2 ) != 0 )
		{
			_x += _marginX;
			_y += _marginY;
			
			if( mLookNFeel == 1 )
			{
				mWindow.putAnimFrame( _g, 0, _x, _y, t[ mIndex + 9 ], 
									  t[ mIndex + 10 ], mAnimListIndex[ t[ mIndex + 8 ] ], 0, 0, null );
			}
			else
				T_CMisc.Tmis_DrawRectWithBorder( _g, t[ mIndex + 0 ], t[ mIndex + 1 ], 
												 _x - T_CMisc.Tmis_SCENE_POS_X, _y - T_CMisc.Tmis_SCENE_POS_Y, mDlgWidth, mDlgHeight, 
												 t[ mIndex + 2 ] );	
											
			// With flag 0x2000 the text x is the dialog's centre; otherwise it is the left
			// padding.
			mText.putText( _g, _flags, _x + ( ( ( _flags & 0x2000 ) != 0 )
											  ? mDlgWidth >> 1 
											  : t[ mIndex + 5 ] ), 
											  _y + t[ mIndex + 6 ], 0, 0 );
			
			// Centres the bar: (200 - 134) >> 1 = 33.
			int w = ( mDlgWidth - mBBarWidth ) >> 1;
			// Places the bar so the bottom padding stays below it: 92 - (30 + 6) = 56.
			int h = ( mDlgHeight - ( mBBarHeight + t[ mIndex + 7 ] ) );
											
			// Flag 0x10000 turns off the bar's own background because the dialog has already drawn
			// one.
			mButtonBar.putButtonBar( _g, 0x10000, 
								  _x + w, _y + h, mBBarWidth, t[ mIndex + 3 ], 
								  0, 0, t[ mIndex + 4 ], 
								  0, _rectList );								  
		}	
		
		// The returned size includes both margins on each axis.
		rU = mDlgWidth + ( _marginX << 1 );
		rV = mDlgHeight + ( _marginY << 1 );
		
		return ( ( _flags & 8 ) != 0 ? rU : rV );
	}		
	
//======================================================================================================================	
	
	public int getDialogWidth()
	{
		return mDlgWidth;
	}
	
	public int getDialogHeight()
	{
		return mDlgHeight;
	}	

//======================================================================================================================
	
	public boolean hasWidget( int _widgetId )
	{
		// Matches the children, the bar and its buttons, but not the dialog's own id.
		return ( mText.mWidgetId == _widgetId ||
				 ( mWindow != null && mWindow.mWidgetId == _widgetId ) ||
				 mButtonBar.mWidgetId == _widgetId ||
				 mButtonBar.hasWidget( _widgetId ) );
	}
	
	public int getButtonIndex( int _widgetId )
	{	
		return mButtonBar.getButtonIndex( _widgetId );
	}

//======================================================================================================================
	
	@Override
	public void enableDisplay( boolean _enable )
	{
		super.enableDisplay( _enable );
		
		mButtonBar.enableDisplay( _enable );
		mText.enableDisplay( _enable );
		if( mWindow != null ) mWindow.enableDisplay( _enable );
	}		
	
	@Override
	public void activate( boolean _active )
	{
		super.activate( _active );
		
		mButtonBar.activate( _active );
		mText.activate( _active );
		if( mWindow != null ) mWindow.activate( _active );
	}	

//======================================================================================================================	
	
	public void reset()
	{
		// Only the bar's buttons are released; the text and the sizes are kept.
		mButtonBar.reset();		
	}	
	
//======================================================================================================================
}
