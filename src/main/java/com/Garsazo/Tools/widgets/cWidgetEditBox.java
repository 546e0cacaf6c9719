/*
 * A single-line text input keeps the full text, capped at a maximum length, and a visible tail
 * that fits the input area. setText rebuilds the tail each time, measuring strings with the font's
 * descriptor table in getStringWidth. addText and removeChar both go through setText, so the cap
 * and the tail always apply. putEditBox draws a bordered box with the tail inside and can add a
 * hit rectangle. Until initEditBox runs, the maximum is -1, so setText keeps the current text.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetEditBox extends cWidget
{
	private int mLineH;
	private int mFont;
	private int mInputWidth;
	private int mWidth;
	private int mNbCharMax;
	protected String mText;
	private String mVisibleText;
	
//======================================================================================================================	
	
	public cWidgetEditBox( int _widgetId )
	{			
		super( _widgetId );
		mType = 17;
		mText = "";
		mVisibleText = "";
		mNbCharMax = -1;
		mIndex = -1;
	}
	
//======================================================================================================================	
	
	@Override
	public void freeWidget()
	{
		super.freeWidget();
		mText = null;
		mVisibleText = null;
	}

//======================================================================================================================	
	
	public void initEditBox( int _index, int _nbChar, int _width, int _lineH, int _font )
	{
		// Each style takes 5 ints from 1814 on; offsets 0–2 drive the border rectangle, 3 is the
		// text x padding and 4 the text y padding.
		mIndex = ( _index * 5 ) + 1814;
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;			
		
		mNbCharMax = _nbChar;
		mWidth = _width;		
		mLineH = _lineH;
		mFont = _font;

		// Offsets 2 and 3 are removed on both sides; width 120 with values 2 and 4 gives 120 - 12
		// = 108.
		mInputWidth = mWidth - ( ( t[ mIndex + 3 ] + t[ mIndex + 2 ] ) << 1 );
	}
	
	public void setText( String _text )
	{	
		// Text over the maximum is dropped silently: the old text stays and is only measured
		// again.
		if( _text.length() <= mNbCharMax )
			mText = _text;
		
		// Ne garde visible que la fin du texte si elle dépasse la zone de saisie
		int stringWidth = getStringWidth( mText );
		if( stringWidth > mInputWidth )
		{
			// Finds the shortest prefix whose width reaches the overflow and drops it. With width
			// 130 against 108 the overflow is 22; if the first 3 chars measure 24, the tail starts
			// at index 3.
			int i = 1;
			int strdel = stringWidth - mInputWidth;
			
			mVisibleText = null;
			
			do
			{
				if( getStringWidth( mText.substring( 0, i ) ) >= strdel )
					mVisibleText = mText.substring( i, mText.length() );
				
				i++;
			}
			while( mVisibleText == null );	
		}
		else
			mVisibleText = mText;	
	}

//======================================================================================================================	
	
	public String getText()
	{
		return mText;
	}

//======================================================================================================================	
	
	public void addText( String _text )
	{
		// The cap applies to the result, so an append that would pass the maximum is dropped
		// whole.
		setText( mText + _text );
	}

//======================================================================================================================	
	
	public void removeChar()
	{
		// Does nothing on empty text.
		if( mText.length() > 0 )
		{
			mText = mText.substring( 0, mText.length() - 1 );
			setText( mText );
		}
	}

//======================================================================================================================	
	
	public int putEditBox( P_CGraphics _g, int _flags, int _x, int _y, int _marginX, int _marginY, T_CRect _rectList )
	{				
		int h = 0;
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;
		
		// The size is set before any drawing, so a null-graphics call still returns it.
		rU = mWidth + ( _marginX << 1 );
		rV = mLineH + ( ( t[ mIndex + 4 ] << 1 ) + ( _marginY << 1 ) );	
		
		// Flag 0x2000 centres the box on _x, and flag 0x4000 centres it on _y.
		if( ( _flags & 0x2000 ) != 0 ) _x -= rU >> 1;
		if( ( _flags & 0x4000 ) != 0 ) _y -= rV >> 1;		
		
		if( _g != null &&
		    ( mFlags & 2 ) != 0 )
		{
			_x += _marginX;
			_y += _marginY;
			// When nothing is drawn, h stays 0, so any hit rectangle added below has zero height.
			h = rV - ( _marginY << 1 );
				
			T_CMisc.Tmis_DrawRectWithBorder( _g, t[ mIndex + 0 ], t[ mIndex + 1 ], 
											 _x - T_CMisc.Tmis_SCENE_POS_X, _y - T_CMisc.Tmis_SCENE_POS_Y, 
											 mWidth, h, t[ mIndex + 2 ] );				
								
			T_CFontBitmap.__Tfon_DrawString( _g, mVisibleText, t[ mIndex + 3 ] + _x, t[ mIndex + 4 ] + _y, mFont );
		}		
		
		// With bit 1 of mFlags set, the box registers a hit rectangle under its own id.
		if( ( mFlags & 1 ) != 0 )
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x, _y, mWidth, h ); 		
		
		return ( ( _flags & 8 ) != 0 ? rU : rV );		
	}	
	
//======================================================================================================================	
				
	private int getStringWidth( String _text )
	{
		int len = _text.length();
		byte[] table = ( byte[] )T_CFontBitmap.Tfon_sDsc[ mFont ];
		int pos, charWidth;
		int interLetterWidth = T_CFontBitmap.Tfon_getInterLetterWidth( mFont );		
		int width = 0;
		
		for( int i = 0; i < len; i++ )
		{
			pos = _text.charAt(i);
			
			// Largeur du caractère dans la table de la police
			charWidth = table[ 6 + ( pos * 2 + 1 ) ];
			
			// Characters of width 0 add neither width nor the letter gap.
			if( charWidth != 0 )			
				width += charWidth + interLetterWidth;	
		}

		return width;
	}

//======================================================================================================================	
}
