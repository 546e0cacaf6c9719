/*
 * An on-screen keyboard is drawn as one animation, whose red rectangles mark the keys.
 * initKeyboard loads the animation and turns its rectangles into offsets and sizes. putKeyboard
 * draws the animation and rebuilds the list of key hit rectangles at the current position. onClick
 * tests a point against that list, then deletes the last character or appends the key's string to
 * mText. Clicks therefore resolve against the position of the latest putKeyboard call.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetKeyboard extends cWidget
{
	private int mClickedKey;
	private int mNbRects;
	protected String mText;
	private int[] mAnimListIndex;
	/**
	 * Hit rectangles for each key, cleared and refilled on every putKeyboard call.
	 */
	private T_CRect mKeyboardRects;
	
	protected T_CAnim mAnim;
	/**
	 * For each key: x and y offsets from the animation origin, then width and height.
	 */
	int[][] mRedRects;
	
//	======================================================================================================================	
	
	public cWidgetKeyboard( int _widgetId )
	{			
		super( _widgetId );
		mType = 19;
		mText = "";
		mKeyboardRects = null;
		mAnim = null;
		mRedRects = null;
	}	
	
// =======================================================================================================================	

	@Override
	public void freeWidget()
	{
		super.freeWidget();
		
		mText = null;
		mRedRects = null;
		
		if( mAnim != null )
		{
			mAnim.Tani_FreeMemory();
			mAnim = null;				
		}
		
		T_CRect.Trec_free( mKeyboardRects );
		mKeyboardRects = null;
	}
	
// =======================================================================================================================	

	public void initKeyboard( int _index, int _animListIndex[] )
	{			
		// Each keyboard style takes 6 ints from 1819 on: offset 0 picks the animation resource
		// through _animListIndex, 1 the animation number, and 3 the key count.
		int i = ( _index * 6 ) + 1819;		
		final int t[] = cWidgetManager.T_WIDGET_PARAMS;		
		mNbRects = t[ i + 3 ];
		
		P_CDebug.dvaAssert( mRedRects );
		mRedRects = new int[ mNbRects ][ 4 ];
		
		mAnimListIndex = _animListIndex;	
		mAnim = new T_CAnim();
		mAnim.Tani_mAnimations = ( byte[] )T_CResource.__Tres_GetResource( mAnimListIndex[ t[ i + 0 ] ] );
		mAnim.Tani_SetAnimNum( t[ i + 1 ] );
		
		// Récupère les rectangles ( x, y, w, h )
		for( i = 0; i < mNbRects; i++ )
		{	
			mAnim.Tani_GetRed( i, mRedRects[ i ], 0 );
			// Values are shifted right by 8, and entries 2 and 3 turn from the far corner into a
			// size; raw 2560 and 7680 give x 10 and width 30 - 10 = 20.
			mRedRects[ i ][ 0 ] >>= 8; 
			mRedRects[ i ][ 1 ] >>= 8;
			mRedRects[ i ][ 2 ] = ( mRedRects[ i ][ 2 ] >> 8 ) - mRedRects[ i ][ 0 ];
			mRedRects[ i ][ 3 ] = ( mRedRects[ i ][ 3 ] >> 8 ) - mRedRects[ i ][ 1 ];
		}
		
		mKeyboardRects = new T_CRect( mNbRects );
	}
	
// =======================================================================================================================	

	public String getText()
	{
		return mText;
	}
	
// =======================================================================================================================	

	@Override
	public boolean onClick( int _x, int _y )
	{
		boolean handled = false;
	
		// Entrées actives et widget affiché
		if( ( mFlags & 3 ) == 3 ) 
		{
			// A miss gives -1; for a hit, the low 16 bits of the result are the key index
			// registered in putKeyboard.
			mClickedKey = T_CRect.Trec_getCollisionWith( mKeyboardRects, _x, _y, 0, -1 );
		
			if( mClickedKey != -1 )
			{
				mClickedKey &= 0xffff;
			
				// T_WIDGET_KEYBOARD maps each key index to a string id, and -1 marks the delete
				// key.
				if( cWidgetManager.T_WIDGET_KEYBOARD[ mClickedKey ] == -1 ) // Effacer
				{
					if( mText.length() > 0 )
						mText = mText.substring( 0, mText.length() - 1 );
						
					handled = true;
				} 
				else // Valider ou saisir.
				{	
					// Flag 0x20000 blocks text entry, but the click is still reported as handled.
					if( ( mFlags & 0x20000 ) == 0 )
					{
						String letter = T_CFontBitmap.__Tfon_GetString( cWidgetManager.T_WIDGET_KEYBOARD[ mClickedKey ] );
						mText += letter;
					}				
					
					handled = true;
				}
			}
		}
		
		return handled;
	}	

// =======================================================================================================================	

	public int putKeyboard( P_CGraphics _g, int _flags, int _x, int _y, int _marginX, int _marginY, T_CRect _rectList )
	{
		// Clearing first means that when bit 1 is off, the list stays empty and onClick finds no
		// key.
		T_CRect.Trec_resetList( mKeyboardRects );
		
		if( _g != null && 
		    ( mFlags & 2 ) != 0 )
		{
			_x += _marginX;
			_y += _marginY;		
			
			mAnim.Tani_Display( _g, _x, _y );		
		}	
		
		if( ( mFlags & 1 ) != 0 )
		{
			// Registers the whole keyboard in the caller's list under its own id, and each key in
			// mKeyboardRects under its index.
			T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x, _y, mAnim.Tani_mW, mAnim.Tani_mH );
			
			for( int i = 0; i < mNbRects; i++ )
				T_CRect.Trec_addRect( mKeyboardRects, _g, i, _x + mRedRects[ i ][ 0 ], _y + mRedRects[ i ][ 1 ], mRedRects[ i ][ 2 ], mRedRects[ i ][ 3 ] );
		}
			
		// The size is the animation size plus both margins on each axis.
		rU = mAnim.Tani_mW + ( _marginX << 1 );
		rV = mAnim.Tani_mH + ( _marginY << 1 );
		
		return ( ( _flags & 8 ) != 0 ? rU : rV );
	}		
	
// =======================================================================================================================	
}
