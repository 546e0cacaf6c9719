package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Vertical list of text ids, each with a short value, drawn over an animated frame background.
 * Only mLinesNb rows show at once, chosen from the cursor passed to putTable.
 */
public class cWidgetTable
  extends cWidget
{
	////////////////////////
	// CONSTS //
	////////////////////////
	private static final int WDG_TABLE_ANIM_INDEX = 0;

	private static final int WDG_TABLE_WND_W = 1;

	private static final int WDG_TABLE_WND_H = 2;

	private static final int WDG_TABLE_TEXT_FONT = 3;

	private static final int WDG_TABLE_SELECT_FONT = 4;

//Taille memoire
	private static final int WDG_TABLE_MODEL_SIZE = 5;

	////////////////////////
	// ATTRIBUTES //
	////////////////////////
	protected int mClickedElement;

	// Liste des textes
	private cWidget mWidgetText;

	/**
	 *  Animations du fond
	 */
	private int[] mAnimListIndex;

	/**
	 * Liste des rectangles de collisions
	 */
	private T_CRect mTouchRects;

	/**
	 * Liste des textes
	 */
	protected short[] mTexts;

	/**
	 * Liste des valeurs associees
	 */
	protected short[] mValues;

	/**
	 * Texte maximum present
	 */
	protected int mTextsNb;

	/**
	 * Largeur de la fenetre contenant la table
	 */
	private int mWndWidth;

	/**
	 * Hauteur de la fenetre contenant la table
	 */
	private int mWndHeight;

	/**
	 * Nombre de textes lignes affichables en meme temps
	 */
	private int mLinesNb;

	/**
	 * Marge Y pour les textes
	 */
	private int mTextMarginY;

	/**
	 * Compte des elements presents dans la table des widgets
	 */
	private int mWidgetCounter;

	/**
	 * Fond de la table
	 */
	private cWidget mWindow;

	////////////////////////
	// CONSTRUCTOR //
	////////////////////////
	/**
	 * Constructeur
	 */
	public cWidgetTable(int _widgetId)
	{
		super( _widgetId );

		mType = 24;

		mWidgetText = null;
		mTouchRects = null;
		mTexts = null;
		mValues = null;

		mWindow = null;
		mWndHeight = 0;
		mWndWidth = 0;

		// Largeur de l'ecran par defaut
		mW = T_CMisc.Tmis_SCENE_WIDTH;
	}

	////////////////////////
	// DESTRUCTORS //
	////////////////////////
	public void freeWidget()
	{
		super.freeWidget();

		if (mWidgetText != null)
		{
			mWidgetText.freeWidget();
			mWidgetText = null;
		}

		mTexts = null;
		mValues = null;

		T_CRect.Trec_free( mTouchRects );
		mTouchRects = null;

		if (mWindow != null)
		{
			mWindow.freeWidget();
			mWindow = null;
		}
	}

	////////////////////////
	// CONSTRUCTION TOOLS //
	////////////////////////
	/**
	 * Initialisation de la table
	 * 	Initialisation de l'entree du tableau d'animation 
	 *  Allocation des textes, des valeurs et de la liste de rectangles
	 *  Calcul de la taille du fond et du nombre de lignes affichables
	 */
	public void initTable( int _index, int _nbTexts, int _textMarginY, int[] _animListIndex )
	{
		P_CDebug.dvaAssert( mTexts );

		// Entree dans la table des animations 
		int[] t = cWidgetManager.T_WIDGET_PARAMS;
		// Each table model takes WDG_TABLE_MODEL_SIZE ints from 1858, so _index 1 reads entries
		// 1863 to 1867.
		mIndex = 1858 + _index * WDG_TABLE_MODEL_SIZE;

		mTextsNb = 0;
		mTexts = new short[_nbTexts];
		mValues = new short[_nbTexts];
		mAnimListIndex = _animListIndex;

		for( int i1 = 0; i1 < _nbTexts; i1++ )
		{
			// -1 marks an empty slot.
			mTexts[i1] = -1;
			mValues[i1] = -1;
		}
		mTouchRects = new T_CRect( _nbTexts );

		//Dessin du fond
		mWindow = new cWidget( mWidgetCounter++ );
		// Measured without drawing; the return value is kept as the width and rV as the height.
		mWndWidth = mWindow.putAnimFrame( null, 8, 0, 0, t[mIndex + WDG_TABLE_WND_W], t[mIndex + WDG_TABLE_WND_H], mAnimListIndex[t[mIndex + WDG_TABLE_ANIM_INDEX]], 0, 0, null );
		mWndHeight = mWindow.rV;

		// Hauteur du texte le + gros
		int hMostText = T_CFontBitmap.Tfon_getFontHeight( t[mIndex + WDG_TABLE_TEXT_FONT] ) + ( _textMarginY << 1 );
		int hCursorText = T_CFontBitmap.Tfon_getFontHeight( t[mIndex + WDG_TABLE_SELECT_FONT] ) + ( _textMarginY << 1 );
		// Fits one row in the selection font, plus as many text-font rows as fit in the rest. A
		// 100 px window with 14 px text rows and an 18 px selected row gives (100 - 18) / 14 + 1 =
		// 6.
		mLinesNb = ( mWndHeight - hCursorText ) / hMostText + 1;

		// Textes
		mWidgetText = new cWidget( mWidgetCounter++ );

		mTextMarginY = _textMarginY;
	}

	/**
	 * Ajout d'un texte
	 */
	public void addText( int _text, int _value )
	{
		// There is no capacity check: the call after _nbTexts additions since initTable or
		// resetTexts throws ArrayIndexOutOfBoundsException. Text and value keep only their low 16
		// bits, so 70000 is stored as 4464.
		mTexts[mTextsNb] = (short) _text;
		mValues[mTextsNb] = (short) _value;
		mTextsNb++;
	}

	/**
	 * @return le texte
	 */
	public int getText( int _index )
	{
		return mTexts[_index];
	}

	/**
	 * Modification du texte d'une ligne
	 */
	public void setText( int _index, int _text )
	{
		mTexts[_index] = (short) _text;
	}

	/**
	 * RAZ des textes
	 */
	public void resetTexts()
	{
		for( int i1 = 0; i1 < mTexts.length; i1++ )
		{
			mTexts[i1] = -1;
			mValues[i1] = -1;
		}
		mTextsNb = 0;
	}

	/**
	 * @return le nombre de textes
	 */
	public int getTextsNb()
	{
		return mTextsNb;
	}

	public int getValue( int _index )
	{
		return mValues[_index];
	}

	public void setValue( int _index, int _value )
	{
		mValues[_index] = (short) _value;
	}

	/**
	 * Gestion du clic sur l'ecran
	 * <br>2 possibilités: on clique le fond ou un texte
	 */
	public boolean onClick( int _x, int _y )
	{
		// Clicks count only when both low flag bits are set.
		if( ( mFlags & 3 ) != 3 )
			return false;

		// C'est le cas ou l'on a clique sur un des textes...
		mClickedElement = T_CRect.Trec_getCollisionWith( mTouchRects, _x, _y, mWidgetText.mWidgetId, -1 );
		if( mClickedElement != -1 )
		{
			// Entry rects are registered as mWidgetText.mWidgetId + pos, so the subtraction gives
			// the index into mTexts, not the visible row. A hit on the window itself gives -1 but
			// still consumes the click.
			mClickedElement = mClickedElement & 0xFFFF;

			// Est-ce une entree du menu
			if( mClickedElement >= mWidgetText.mWidgetId )
				mClickedElement = mClickedElement - mWidgetText.mWidgetId;
			else
			{
				// Non, on a clique sur le menu
				mClickedElement = -1;
			}

			//Cet element a ete clique
			return true;
		}

		return false;
	}

	/**
	 * Dernier element clique (texte)
	 * <br>0 à n-1
	 */
	public int getClickedWidget()
	{
		// Returns -1 when the last click hit no entry.
		return mClickedElement;
	}

	public void resetClickedWidget()
	{
		mClickedElement = -1;
	}

	/**
	 * Déplacement circulaire de la liste
	 * <br>Décale vers le haut ou le bas
	 * <br>1=Vers le bas: voit les textes d'apres les valeurs de la table
	 * <br>-1: vers le haut
	 */
	public void shiftTextList( int _dir )
	{
		// Rotates all mTexts.length slots, empty ones included. mValues is not rotated, so after a
		// shift getValue(i) no longer pairs with getText(i). Other _dir values do nothing.
		if( _dir == -1 )
			T_CMisc.Tmis_RotateRightShortList( mTexts );
		else if( _dir == 1 )
			T_CMisc.Tmis_RotateLeftShortList( mTexts );
	}

	// //////////////////////////////////////////////////////////////////////////
	// DRAWING FUNCTIONS //
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * Dessine la table
	 * 
	 * @param _g Graphique
	 * @param _flags Flags d'affichage
	 * @param _x Position X
	 * @param _y Position Y
	 * @param _cursorPos Position du curseur dans la liste de textes
	 * @param _marginX Marge en X
	 * @param _marginY Marge en Y
	 * 
	 * @return Largeur (bit 8 de _flags) ou hauteur du widget
	 */
	public int putTable( P_CGraphics _g, int _flags, int _x, int _y, int _cursorPos, int _marginX, int _marginY, T_CRect _rectList )
	{
		int[] t = cWidgetManager.T_WIDGET_PARAMS;

		//Vide les rectangles de collision
		T_CRect.Trec_resetList( mTouchRects );

		//Dessine le fond
		mWindow.putAnimFrame( _g, 0, _x + _marginX, _y + _marginY, t[mIndex + WDG_TABLE_WND_W], t[mIndex + WDG_TABLE_WND_H], mAnimListIndex[t[mIndex + WDG_TABLE_ANIM_INDEX]], 0, 0, null );

		rU = mWndWidth + ( _marginX << 1 );
		rV = mWndHeight + ( _marginY << 1 );

		// Texts are laid out inside the margin.
		displayTable( _g, _flags, _x + _marginX, _y + _marginY, _cursorPos, _rectList );

     // The window rect goes into the caller's list, with a height of mWndHeight.
     if((mFlags & 1) != 0)
	      T_CRect.Trec_addRect( _rectList, _g, mWidgetId, _x + _marginX, _y + _marginY, mWndWidth, rV - ( _marginY << 1 ) );

		return ( _flags & 8 ) != 0 ? rU : rV;
	}

	/**
	 * Dessin des textes de la table
	 */
	private int displayTable( P_CGraphics _g, int _flags, int _x, int _y, int _cursorPos, T_CRect _rectList )
	{
		int[] t = cWidgetManager.T_WIDGET_PARAMS;
		int f;
		int h;
		int i = _flags & ~0x205c;

		int ft;
		// The visible window starts at the cursor but is pulled back so it ends at the last added text.
		// With 10 texts, 6 lines and the cursor at 7, rows 4 to 9 show.
		if( mLinesNb + _cursorPos >= mTextsNb )
			ft = mTextsNb - mLinesNb;
		else
			ft = _cursorPos;

		// Moins de textes que de lignes affichables
		if( ft < 0 )
			ft = 0;

		// Stops after mLinesNb rows or at the last added text, whichever comes first.
		for( int n = 0, pos = ft; n < mLinesNb && pos < mTextsNb; pos++, n++ )
		{
			_y += mTextMarginY;

			f = i | 4 | 0x2000;
			// Centred on the window's horizontal midpoint; the cursor row uses the selection font.
			mWidgetText.putTextLine( _g, f, _x + ( mWndWidth >> 1 ), _y, mTexts[pos], pos == _cursorPos ? t[mIndex + WDG_TABLE_SELECT_FONT] : t[mIndex + WDG_TABLE_TEXT_FONT], 0, 0, mW, null );
			h = T_CFontBitmap.Tfon_getFontHeight( pos == _cursorPos ? t[mIndex + WDG_TABLE_SELECT_FONT] : t[mIndex + WDG_TABLE_TEXT_FONT] );

          // Touch rects here depend on flag bit 2, not on bit 1 as the window rect does.
          if((mFlags & 2) != 0)
            T_CRect.Trec_addRect( mTouchRects, _g, mWidgetText.mWidgetId + pos, _x, _y, mWndWidth, h );

			// Each row takes a margin above and below plus its font height.
			_y += mTextMarginY + h;

		}

		// putTable ignores this value.
		return _y;
	}

	
public void enableDisplay(boolean _enable)
{
	super.enableDisplay(_enable);
	
	// mWidgetText exists only after initTable, so both this method and activate need initTable to
	// have run.
	mWidgetText.enableDisplay(_enable);

	if(mWindow!=null)
	  mWindow.enableDisplay(_enable);
}

public void activate(boolean _active)
{
  super.activate(_active);
  
	mWidgetText.activate(_active);

	if(mWindow!=null)
	  mWindow.activate(_active);
}
}
