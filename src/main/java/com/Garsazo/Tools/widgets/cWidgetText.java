package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.widgets.v1.cWidget;

/**
 * Texte
 * <br>Gere:
 * <br>-selection/deselection
 * <br>-scrolling dans le texte
 */
public class cWidgetText
  extends cWidget
{
	////////////////////////////////
	// ATTRIBUTES										//
	////////////////////////////////
	/**
	 * Gestion du texte
	 */
	protected int mCurrentLine;
	/**
	 * Highest value mCurrentLine can reach; initText sets it to total lines minus visible lines.
	 */
	protected int mRemainingNbLines;
	protected int mNbLines;
	protected int mTextW;
	protected int mTextH;
	private int mFont;
	private int mText;
	
	/**
	 * nombre de ligne à afficher au lancement.
	 */
	private int mNbLinesToDisplay;
	
	/**
	 * Valeur passee a la methode Tfon_DrawText de la classe T_CFontBitmap
	 */
	private int mDisplayW;
	
	/**
	 * Alignement
	 */
	private int mAlign;
	
////////////////////////////////
// CONSTRUCTOR								//
////////////////////////////////
		/**
		 * Construction du Widget
		 * 
		 * @param _widgetId	ID de ce widget
		 */
	public cWidgetText( int _widgetId )
	{
		super( _widgetId );
		
		mType	= 8;
		
		// curseur du texte initialement à -1.
		mCurrentLine	= -1;
		// -1 makes scroll refuse both directions until initText sets the line to 0.
		mRemainingNbLines=-1;
	}

////////////////////////////////////
// CONSTRUCTION TOOLS					//
////////////////////////////////////
	/**
	 * Initialise les paramètres
	 * @param _text	identifiant chaine de caractère
	 * @param _width	largeur initiale du texte
	 * @param _visibleLinesNb	nombre de lignes à afficher au lancement
	 * @param _flags	layout:couleur avant plan, alignement, ...
	 * @param _font		police
	 * @param _interLine	espace entre les lignes
	 * @param _displayH 
	 * @param _textLinesNb	Pour limiter le nombre de lignes à afficher au lancement.
	 */
	public void initText( int _text, int _width, int _visibleLinesNb, int _flags, int _font, int _interLine, int _displayH, int _textLinesNb )
	{
		// rajoute l'alignement au flags.
		if( (_flags & 0x2000) != 0 )
			mAlign = ( (_flags & 0x4000) != 0 ) ? 15 : 11;
		else
			mAlign = 0;

		// rajoute l'interligne
		mAlign |= (_interLine & 0xFF) << 8;			
		
		// largeur
		mTextW	= (short)_width;
		mFont	= _font;
		mText	= _text;
		mCurrentLine=0;
		
		// Si pas de nombre de lignes à afficher, je calcule le max de lignes, sinon je passe s'il est positif.
		if(_textLinesNb==0)
		{
			// Width goes in the low bits and the top byte holds a line limit, 0xff when none is
			// given. Widths up to 32767 stay in the low bits after the short cast. Called without
			// graphics, the draw returns the line count.
			mDisplayW= 0xff000000 | mTextW;
			mNbLines = T_CFontBitmap.Tfon_DrawText(null, mText, 0, 0, mAlign, mDisplayW, 0, mFont);
			
			mNbLinesToDisplay = _visibleLinesNb == 0 ? mNbLines : _visibleLinesNb;
		}
		else
		{
			mDisplayW= _textLinesNb<<24 | mTextW;
			mNbLines = _textLinesNb;
			// With a given line count, mNbLines takes it as is and the measured return becomes the
			// visible count.
			mNbLinesToDisplay = T_CFontBitmap.Tfon_DrawText(null, mText, 0, 0, mAlign, mDisplayW, 0, mFont);
			
			mNbLinesToDisplay = _visibleLinesNb == 0 ? mNbLinesToDisplay: _visibleLinesNb;
		}
		
		// Per-line height includes the interline spacing.
		int lineH	= T_CFontBitmap.Tfon_getFontHeight(mFont) + _interLine;
		
		// hauteur totale.
		mTextH	= mNbLinesToDisplay*lineH;
		
		// Clips to _displayH only when it is given (not -1), is exceeded and is taller than one
		// line. With lineH 14, _displayH 50 and 8 lines, this gives 3 lines and mTextH 42.
		if( _displayH != -1 && mTextH > _displayH && _displayH > lineH )
		{
			mNbLinesToDisplay	= _displayH / lineH;
			mTextH	= mNbLinesToDisplay*lineH;
		}
		
		// Maximum scroll offset; at zero or below, scrolling down is always refused. The final
		// mDisplayW keeps the visible count in bits 16 to 23, so more than 255 lines wraps.
		mRemainingNbLines	= mNbLines - mNbLinesToDisplay;
		
		//Assigne la valeure affectée à la methode d'affichage.
		mDisplayW 	= ((mNbLinesToDisplay & 0xFF)<<16) | mTextW;
	}

////////////////////////////////////
// EVENTS												//
////////////////////////////////////
	public boolean scroll( int _dir )
	  {
    // -1 and 1 move one line within 0..mRemainingNbLines and return false at either limit.
    boolean doScroll=true;
    
		// Scroll vers le haut
		if( _dir == -1 )
		{	
			if( mCurrentLine > 0 )
        mCurrentLine--;
			else
			  doScroll=false;
		}
		// Scroll vers le bas
		else if( _dir == 1 )
		{	
			if( mCurrentLine < mRemainingNbLines )
        mCurrentLine++;
			else
			  doScroll=false;
		}
		
    return doScroll;
	  }

////////////////////////////////////
// DRAWING FUNCTIONS					//
////////////////////////////////////

	/**
	 * Affiche le texte
	 * <br>Si on utilise pas de scroller, se sont les dimensions du texte qui sont retournees
	 * <br>Calcule les dimensions
	 * 
	 * @param _g
	 * @param _flags	bit 8: retourner la largeur
	 * @param _x		position ecran X
	 * @param _y		position ecran Y
	 * @param _marginX	Marge en X
	 * @param _marginY	Marge en Y
	 * 
	 * @return 		Largeur ou hauteur du bloc de texte en pixels
	 */
	public int putText(P_CGraphics _g, int _flags, int _x, int _y, int _marginX, int _marginY)
	{
		// Si je suis visible...
		if( _g != null && (mFlags & 2) != 0)
		{
			// Affichage du texte.
			T_CFontBitmap.Tfon_DrawText(_g, mText, _x + _marginX, _y + _marginY, mAlign, mDisplayW, mCurrentLine, mFont);
		}
		
		// The size is computed even when nothing is drawn. mTextH is the visible block, not the
		// whole text.
		rU = mTextW + ( _marginX << 1 );
		rV = mTextH + ( _marginY << 1 );

		return ( _flags & 8 ) != 0 ? rU : rV;
	}
////////////////////////////////////
// PARAMS GETTERS/SETTERS			//
////////////////////////////////////
	public int getDisplayNbLines() {
    return mNbLinesToDisplay;
  }

  public int getRemainingNbLines()
	{
		return mRemainingNbLines;
	}
	public int getNbLines()
	{
		return mNbLines;
	}
	public int getCurrentLine()
	{
		return mCurrentLine;
	}
	public int getTextWidth()
	{
		return mTextW;
	}
	
	public int getTextHeight()
	{
		return mTextH;
	}
	
	public int getTextFont()
	{
		return mFont;
	}
}
