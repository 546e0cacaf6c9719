/*
 * Lays out a row of buttons, wraps to a new line when the next button would pass the given width,
 * and can draw a bordered background behind them. putButtonBar runs the layout in displayButtonBar
 * twice. The first pass uses a null graphics and only measures the height into rV, which sizes the
 * background. The second pass draws each button and adds its hit rectangle. The inherited rU and
 * rV fields hold the width and height of the latest layout. Buttons fill a fixed-size array
 * through addButton; the other methods forward calls to the slots of that array.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetButtonBar extends cWidget
{
	/**
	 * Capacity is fixed by the constructor; slots are filled in the order addButton is called.
	 */
	private cWidgetButton[] mListButtons;// Boutons de la barre.
	/**
	 * Count of filled slots, which is also the slot the next addButton writes to.
	 */
	private int mNbButtons;
	
//======================================================================================================================	

	public cWidgetButtonBar( int _widgetId, int _buttonsNb )
	{
		super( _widgetId );
		
		mType = 13;
		mListButtons = new cWidgetButton[ _buttonsNb ];
		mNbButtons = 0;
	}
	
//======================================================================================================================	
	
	@Override
	public void freeWidget()
	{
		super.freeWidget();
		
		if( mListButtons != null )
		{
			for( int i = 0; i < mListButtons.length; i++ )
			{
				if( mListButtons[ i ] != null )
				{
					mListButtons[ i ] = null;
				}
			}
										
			mListButtons = null;
		}		
	}	
	
//======================================================================================================================	
	
	// Ajoute un bouton à la zone de boutons.
	public void addButton( cWidgetButton _btn )
	{
		// There is no capacity check: adding more buttons than the constructor count throws
		// ArrayIndexOutOfBoundsException.
		mListButtons[ mNbButtons ] = _btn;
		mNbButtons++;
	}

//======================================================================================================================
	
	public int putButtonBar( P_CGraphics _g, int _flags, int _x, int _y, int _width, int _index, 
								 int _marginX, int _marginY, int _internalMarginX, int _internalMarginY, T_CRect _rectList )
	{				
		// T_WIDGET_PARAMS holds four ints per bar style, and _index picks the block; entries 0, 1
		// and 3 of it are passed to the background draw.
		int base = _index * 4;
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;
		
		// This measuring pass passes null graphics and a null rect list, so it only sets rU and
		// rV, and the background height is known before anything is drawn.
		displayButtonBar( null, _flags, _x, _y, _width, _marginX, _marginY, _internalMarginX, _internalMarginY, null );
		
		if( _g != null &&
		    ( mFlags & 2 ) != 0 )
		{
			// Fond, sauf si désactivé par les flags
			if( ( _flags & 0x10000 ) == 0 )
			{
				// The rectangle height is the measured rV less both vertical margins; with rV 60
				// and marginY 5 it is 50.
				T_CMisc.Tmis_DrawRectWithBorder( _g, t[ base + 0 ], t[ base + 1 ], 
												 _x + _marginX - T_CMisc.Tmis_SCENE_POS_X, _y + _marginY - T_CMisc.Tmis_SCENE_POS_Y, 
												 _width, rV - ( _marginY << 1 ), t[ base + 3 ] );	
			}
			
			// The second pass repeats the same layout, so buttons land exactly where the first
			// pass measured them.
			displayButtonBar( _g, _flags, _x, _y, _width, _marginX, _marginY, _internalMarginX, _internalMarginY, _rectList );
		}
		
		// Flag 8 selects the width as the return value, otherwise the height; a null graphics
		// still gives valid sizes because the first pass always runs.
		return ( ( _flags & 8 ) != 0 ? rU : rV );
	}	
	
	private void displayButtonBar( P_CGraphics _g, int _flags, int _x, int _y, int _width, int _marginX, 
			     					   int _marginY, int _internalMarginX, int _internalMarginY, T_CRect _rectList )
	{			
		int vMax = 0; // Hauteur du bouton le + haut de la ligne
		// The cursor starts inside the outer and internal margins.
		rU = _marginX + _internalMarginX;
		rV = _marginY + _internalMarginY;	
		for( int i = 0; i < mNbButtons; i++ )
		{	
			// Only buttons with bit 2 of their flags take room or get drawn; the others are
			// skipped entirely.
			if( ( mListButtons[ i ].mFlags & 2 ) != 0 )
			{
				// Calcul taille bouton courant
				mListButtons[ i ].putButton( null, _flags, 0, 0, 0, 0, null );
			
				// With flag 0x2000, each button is shifted left by half its width so the cursor
				// marks its centre; the wrap test below still uses the unshifted cursor.
				int centerOffset = ( ( _flags & 0x2000 ) != 0 ? mListButtons[ i ].rU >> 1 : 0 );
				// Saute une ligne si le bouton courant ne tient pas sur la même.
				if( rU + mListButtons[ i ].rU > _marginX + _width )
				{
					// A wrap moves down by the tallest button of the finished row plus the
					// internal gap. With width 100, marginX 0, internal gap 4 and 40-wide buttons,
					// they go at 4 and 48, and the third wraps because 92 + 40 > 100.
					rV += vMax + _internalMarginY;
					rU = _marginX + _internalMarginX;
					vMax = 0;
				}
							
				mListButtons[ i ].putButton( _g, _flags, rU + _x - centerOffset, _y + rV, 0, 0, _rectList );

				// Advances past the button and one internal gap, so the next button starts after a
				// gap.
				rU += mListButtons[ i ].rU + _internalMarginX;
			
				// Détermine la hauteur du bouton le + haut de la ligne	
				if( mListButtons[ i ].rV > vMax )
				{
					vMax = mListButtons[ i ].rV;
				}
			}
		}
		
		// Closes the last row and adds the bottom margin; rU becomes the full given width plus
		// both side margins, whatever the rows actually used (width 100, marginX 5 gives 110).
		rV += vMax + _internalMarginY + _marginY;
		rU = ( _marginX << 1 ) + _width;
	}
	
//======================================================================================================================
	
	public cWidgetButton[] getButtonsList()
	{
		return mListButtons;
	}
	
//======================================================================================================================
	
	public int getButtonsWidth()
	{
		int width = 0;
						
		// Runs over the whole array, so every slot must be filled; no spacing is added, and
		// callers add their own gaps.
		for( int i = 0; i < mListButtons.length; i++ )
		{	 
			if( ( mListButtons[ i ].mFlags & 2 ) != 0 )			
			{
				// Calls putButton with null graphics and flag 8, the flag this file's own put
				// methods use to return a width.
				width += mListButtons[ i ].putButton( null, 8, 0, 0, 0, 0, null );
			}
		}
		
		return width;
	}	
	
//======================================================================================================================
	
	public int getNbButtonsDisplayed()
	{
		int nbDisplayedButtons = 0;
						
		for( int i = 0; i < mListButtons.length; i++ )
		{	 
			// Counts the buttons that pass the same bit-2 test used by the layout.
			if( ( mListButtons[ i ].mFlags & 2 ) != 0 )			
				nbDisplayedButtons++;
		}
		
		return nbDisplayedButtons;
	}	

//======================================================================================================================	

	public boolean hasWidget( int _widgetId )
	{
		// Checks only the buttons, not this bar's own id.
		for( int i = 0; i < mListButtons.length; i++ )
		{
			if( mListButtons[ i ].mWidgetId == _widgetId )
				return true;
		}
		
		return false;
	}
	
	public int getButtonIndex( int _widgetId )
	{	
		for( int i = 0; i < mListButtons.length; i++ )
		{
			if( mListButtons[ i ].mWidgetId == _widgetId )
				return mListButtons[ i ].getButtonIndex();
		}
		
		// No button carries that id.
		return -1;
	}

//======================================================================================================================	
	
	@Override
	public void activate( boolean _active )
	{
		super.activate( _active );
		
		// Every slot must be non-null here, as in the other loops over the array.
		for( int i = 0; i < mListButtons.length; i++ )
			mListButtons[ i ].activate( _active );
	}	
				
	@Override
	public void enableDisplay( boolean _enable )
	{
		super.enableDisplay( _enable );
		
		for( int i = 0; i < mListButtons.length; i++ )
			mListButtons[ i ].enableDisplay( _enable );
	}	

//======================================================================================================================	
	//	  _animListIndex		: Tableau contenant les index des anims, parmi toutes les anims du jeu.
	public void initButton( int _button, int _groupId, int _index, int _animListIndex[] )
	{	
		// Chooses the init by button type: 10 toggle, 12 radio, 11 checkbox, anything else plain;
		// only toggle and radio take the group id.
		if( mListButtons[ _button ].mType == 10 )
		{
			mListButtons[ _button ].initToggleButton( _groupId, _index, _animListIndex );
		}
		else if( mListButtons[ _button ].mType == 12 )
		{
			mListButtons[ _button ].initRadioButton( _groupId, _index, _animListIndex );
		}
		else if( mListButtons[ _button ].mType == 11 )
		{
			mListButtons[ _button ].initCheckBox( _index, _animListIndex );
		}
		else
		{
			mListButtons[ _button ].initButton( _index, _animListIndex );
		}
	}	
	
	public void initTextButton( int _buttonType, int _index, int _font )
	{
		for( int i = 0; i < mListButtons.length; i++ )
		{
			// Matches on each button's own index rather than its slot, so every button with that
			// index gets the text.
			if( _buttonType == mListButtons[ i ].getButtonIndex() )
			{
				mListButtons[ i ].initTextLine( _index, _font );
			}
		}
	}	
	
//======================================================================================================================

	public void reset()
	{
		// Releases each button but keeps the array and its references.
		for( int i = 0; i < mListButtons.length; i++ )
			mListButtons[ i ].release();
	}
	
//======================================================================================================================
}
