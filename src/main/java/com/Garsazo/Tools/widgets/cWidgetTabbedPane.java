package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Tab strip drawn above a scroll pane, with two arrow buttons that scroll the strip sideways. The
 * strip's colours, border, font and margin come from cWidgetManager.T_WIDGET_PARAMS, read through
 * mIndex.
 */
public class cWidgetTabbedPane extends cWidget
{
////////////////////////////////////////////////////////////////////////////////
// CONSTS                                                                     //
////////////////////////////////////////////////////////////////////////////////
// Index des parametres de gestion de l'onglet
/**
 * front des tabs
 */
private static final int			WDG_TAB_BG				=	0;

/**
 * front tab non selectionne
 */
private static final int			WDG_TAB_TEXT_BG			=	1;

/**
 * bordure
 */
private static final int			WDG_TAB_BORDER			=	2;

/**
 * police du texte
 */
private static final int			WDG_TAB_FONT			=	3;

/**
 * marge verticale du texte
 */
private static final int			WDG_TAB_FONT_MARGIN_Y	=	4;

/**
 * front de la fleche
 */
private static final int			WDG_TAB_ARROW_BG		=	5;

/**
 * front tab selectionne
 */
private static final int			WDG_TAB_TEXT_SELECTED_BG=	6;



//Taille memoire d'un onglet dans les parametres
private static final int			WDG_TAB_MODEL_SIZE			=	8;


////////////////////////////////////////////////////////////////////////////////
// ATTRIBUTES                                                                 //
////////////////////////////////////////////////////////////////////////////////
// Index du tab clique
private int				mClickedTab;

// index du curseur
protected int			mCursorFocus;

/**
 * scroll du texte avec les flèches ( curseur en cours )
 */
private int				mScrollCursor;

/**
 * hauteur des onglets
 */
private int				mTabHeight;

/**
 * hauteur du widget total
 */
private int				mHeight;

// Liste des rectangles de collision pour les onglets
private T_CRect			mTabRects;

// Liste des textes
private cWidget[]		mTextList;

/**
 * Liste des onglets ( text )
 */
private int[]			mTabList;

/**
 * metier scroll pane
 */
public cWidgetScrollPane	mScrollPane;

/**
 * Flèche de gauche si l'on dépasse la taille du Widget principal.
 */
private cWidget			mArrowLeft;

/**
 * Flèche de droite si l'on dépasse la taille du Widget principal.
 */
private cWidget			mArrowRight;


/**
 * Nombre d'onglets ajoutes
 */
private int				mNbTabs;

/**
 * Type de scroll pane
 */
private int				mScrPanType;

/**
 * style de texte
 */
private int				mTabFont;

/**
 * Compte des elements presents dans la table des widgets
 */
private int mElementsCounter;

private int				mScrPanIndex;

/**
 * Dernier onglet affiche -> fleche de droite inoperante
 */
private boolean mLastTabDisplayed;

////////////////////////////////////////////////////////////////////////////////
// CONSTRUCTOR                                                                //
////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructeur
	 * 
	 * @param _widgetId 	ID du widget
	 * @param _scrPanType	type de scroll pane utilise
	 * @param _nbtab		nombre d'onglet max
	 */
	public cWidgetTabbedPane(int _widgetId, int _scrPanType, int _nbtab)
	{
		super( _widgetId );
		mType			= 23;
		mCursorFocus	= 0;
		mElementsCounter=0;
		mScrollCursor	= 0;
		mNbTabs			= 0;
		mScrPanIndex	= -1;
		mLastTabDisplayed=false;
		mScrPanType		= _scrPanType;
		// Child ids come from mElementsCounter in this order: scroll pane 0, left arrow 1, right
		// arrow 2, then one id per tab slot from 3 on. onClick tells the children apart only by
		// these ids, so they must stay distinct.
		mScrollPane		= new cWidgetScrollPane(mElementsCounter++,_scrPanType);
		mArrowLeft		= new cWidget(mElementsCounter++);
		mArrowRight		= new cWidget(mElementsCounter++);
		mTextList		= new cWidget[_nbtab];
		mTabList		= new int[_nbtab];
		
		// Every slot gets a text widget up front. Drawing and activation walk all _nbtab slots,
		// not only those filled by addTab.
		for(int i1=0; i1 < _nbtab; i1++)
		  mTextList[i1] = new cWidget(mElementsCounter++);
		
		// Room for one rect per tab plus the scroll pane and both arrows.
		mTabRects		= new T_CRect( _nbtab + 3 );
		
		// Largeur de l'ecran par defaut
		mW					= T_CMisc.Tmis_SCENE_WIDTH;
	}
	
////////////////////////////////////////////////////////////////////////////////
// DESTRUCTORS                                                                //
////////////////////////////////////////////////////////////////////////////////
	public void freeWidget()
	{
		super.freeWidget();
		
		T_CRect.Trec_free(mTabRects);
		mTabRects	= null;
		
		if(mScrollPane != null)
		{
			// Each child is nulled after it is freed, so a second call skips it.
			mScrollPane.freeWidget();
			mScrollPane = null;
		}
		
		if(mArrowLeft != null)
		{
			mArrowLeft.freeWidget();
			mArrowLeft	= null;
		}
		if(mArrowRight != null)
		{
			mArrowRight.freeWidget();
			mArrowRight	= null;
		}
		
		if(mTextList != null)
		{
			for(int i1=0; i1 < mTextList.length; i1++)
			{
				if(mTextList[i1] != null)
				{
					mTextList[i1].freeWidget();
					mTextList[i1] = null;
				}
			}
			mTextList = null;
		}	
		
		mTabList	= null;
	}
	
////////////////////////////////////////////////////////////////////////////////
// CONSTRUCTION TOOLS                                                         //
////////////////////////////////////////////////////////////////////////////////
/**
 * Initialisation de la table des onglets
 * 
 * @param _index		Index de la gestion de cet element de menu (0 par defaut)
 * @param _height		hauteur du widget total
 * @param _font			Police du texte des onglets
 * @param _scrPanIndex	Entree dans les tables d'animations et de paramètres (HUD)
 * @param _imgIndex		Images (HUD)
 * @param _animListIndex	Animations ( HUD )
 */
public void initTabbedPane( int _index, int _height, int _font, int _scrPanIndex, int[] _imgIndex, int[] _animListIndex )
{
	mTabFont	= _font;
	mHeight		= _height;
	// 1819: debut des parametres des onglets
	mIndex		= WDG_TAB_MODEL_SIZE * _index + 1819;
	
	// Each pane model takes WDG_TAB_MODEL_SIZE ints starting at 1819, and the WDG_TAB_* offsets
	// are added to mIndex. For example, _index 2 gives mIndex 1835.
	int[] t		= cWidgetManager.T_WIDGET_PARAMS;
	
	// scroll pane anime
	if(mScrPanType==8)
		mScrollPane.initScrollPane(_height,_scrPanIndex,_imgIndex, _animListIndex);
	
	// Measures the first slot without drawing. mTabList[0] is 0 until addTab has run once, so the
	// height comes from whatever that slot holds now.
	mTextList[0].putTextLine(null, 0, 0, 0, mTabList[0], mTabFont, 0, 0, mW, null);
	
	// Strip height is the text height plus the vertical margin above and below: 12 px of text with
	// a margin of 3 gives 18.
	mTabHeight	= mTextList[0].rV + (t[ mIndex + WDG_TAB_FONT_MARGIN_Y ] << 1);
}

/**
 * Ajout d'un onglet
 * 
 * @param _tabList	entree table des onglets modele
 */
public void addTab( int _tabList )
{
	// Calls beyond the capacity given to the constructor are ignored.
	if(mNbTabs < mTabList.length)
	{
		mTabList[mNbTabs]	= _tabList;
		mNbTabs++;
	}
}

/**
 * Initialisation de la zone de texte du scrollpane
 * 
 * @param _text				Texte
 * @param _width			Largeur de la zone de texte
 * @param _visibleLinesNb	Nombre de ligne affichées
 * @param _flags			Flags métier
 * @param _textFont			Style de texte
 * @param _interLine		Interligne
 * @param _displayH
 * @param _textLinesNb
 */
public void initScrollPane(int _text, int _width, int _visibleLinesNb, int _flags, int _textFont, int _interLine, int _displayH, int _textLinesNb)
{
	mScrollPane.initText( _text, _width, _visibleLinesNb, _flags, _textFont, _interLine, _displayH, _textLinesNb);
}

///////////////////////////////////////////////////////////////////////////////
// EVENTS                                                                    //
///////////////////////////////////////////////////////////////////////////////
public boolean onClick(int _x, int _y)
{
	// Clicks count only when both low flag bits are set.
	if((mFlags & 3) != 3)
		return false;
	
	mClickedTab = T_CRect.Trec_getCollisionWith( mTabRects, _x, _y, mScrollPane.mWidgetId, -1 );
	if(mClickedTab != -1)
	{
		// Only the low 16 bits of a hit hold the child id compared below.
		mClickedTab	= mClickedTab & 0xFFFF;
		
		if(mClickedTab == mScrollPane.mWidgetId)
		  mScrollPane.onClick(_x,_y);
		else if(mClickedTab == mArrowLeft.mWidgetId)
		{
			// The left arrow stops at the first slot.
			if(mScrollCursor!=0)
				mScrollCursor--;
		}
		else if(mClickedTab == mArrowRight.mWidgetId)
		{
			// mLastTabDisplayed comes from the previous draw. Once the last slot has fit, the
			// right arrow no longer moves the strip.
			if(mScrollCursor < mTextList.length - 1 && !mLastTabDisplayed )
				mScrollCursor++;
		}
		else
		{
			// C'est le cas ou l'on a clique sur un des onglets...
			for(int i1=0; i1 < mTextList.length; i1++)
			{
				// A tab hit moves the focus to that slot's index. Any hit, including one on the
				// scroll pane or an arrow, reports the click as consumed.
				if(mClickedTab==mTextList[i1].mWidgetId)
					mCursorFocus	= i1;
			}
		}
		
		//Cet element a ete clique
		return true;
	}
	
	return false;
}


public boolean onDrag(int _x, int _y)
{
	if((mFlags & 3) != 3)
		return false;
	
	// Every drag is forwarded and reported as handled, wherever it lands.
	mScrollPane.onDrag(_x, _y);
	
	return true;
}

public void onTimerTick()
{
	if((mFlags & 3)==3)
	{
		if(mScrollPane != null)
		  mScrollPane.onTimerTick();
	}
}

////////////////////////////////////////////////////////////////////////////////
// DRAWING FUNCTIONS                                                          //
////////////////////////////////////////////////////////////////////////////////
/**
 * Dessin
 * 
 * @param _g		contexte graphique
 * @param _flags	Flags métier 
 * @param _x		position X (écran)
 * @param _y		position Y (écran)
 * @param _width	largeur du tabbedpane
 * @param _marginX	Marge en X
 * @param _marginY	Marge en Y
 * @param _rectList	Liste des rectangles de collision
 * 
 * @return 			Largeur (bit 8 de _flags) ou hauteur du widget
 */
public int putTabbedPane( P_CGraphics _g, int _flags, int _x, int _y, int _width, int _marginX, int _marginY, T_CRect _rectList )
  {
  // Collision rects are rebuilt on every draw, so tabs scrolled out of view can no longer be hit.
  T_CRect.Trec_resetList(mTabRects);
  
  int rU1 = 0;
  int rV1 = 0;
  int x1	= 0;
  
  //Charge la configuration
  int[] t	= cWidgetManager.T_WIDGET_PARAMS;
  
  if(_g != null && (mFlags & 2) != 0)
  {
    // The scroll pane is placed first. Its resulting mDx/mDy decide where the strip goes,
    // mTabHeight above it, so this call must come before any tab is drawn.
    mScrollPane.putScrollPane( _g, 0, _x + _marginX, _y + _marginY + mTabHeight, _width, 0, 0, mTabRects );
	  rU1	= mScrollPane.rU;
	  // The reported height includes the strip.
	  rV1	= mScrollPane.rV + mTabHeight;
	  
	  //Position
	  mDx		= mScrollPane.mDx;
	  mDy		= mScrollPane.mDy - mTabHeight;
	  
	  if((mFlags & 1) != 0)
		  T_CRect.Trec_addRect(_rectList, _g, mWidgetId, mDx + _marginX, mDy + _marginY, rU1, rV1);

	  //Dessin des onglets
	  mLastTabDisplayed=false;
	  
	  for(int i1 = mScrollCursor; i1 < mTextList.length; i1++)
	  {
		// Each tab is measured without drawing so its width is known before the fit test.
		mTextList[i1].putTextLine(null, 0, 0, 0, mTabList[i1], mTabFont, t[mIndex + WDG_TAB_FONT], 0, mW, null);
		
		// Tabs may use the width minus two arrow widths: with rU1 at 200 and 16 px arrows, that
		// leaves 168 px. The first tab that would cross this limit ends the loop. mArrowLeft.rU
		// holds the width measured during the previous call.
		int tabWidth=mTextList[i1].rU;
		
		// Plus de place pour afficher l'onglet suivant
		if( x1+ tabWidth > rU1-(mArrowLeft.rU<<1) )
		  break;
		
		// Set only when the last slot fits; otherwise it stays false and the right arrow keeps
		// working.
		if( i1 == mTextList.length - 1 )
		  mLastTabDisplayed=true;
		
		//Arrière plan
		T_CMisc.Tmis_DrawRectWithBorder(_g, t[ mIndex + WDG_TAB_BG ], mCursorFocus == i1 ? t[ mIndex + WDG_TAB_TEXT_SELECTED_BG ] :  t[ mIndex + WDG_TAB_TEXT_BG ], mDx + _marginX + x1 - T_CMisc.Tmis_SCENE_POS_X, 
	                            mDy + _marginY - T_CMisc.Tmis_SCENE_POS_Y, tabWidth, mTabHeight, mCursorFocus == i1 ? 0 : t[mIndex + WDG_TAB_BORDER] );
		
      // Collision rects are added only with flag bit 1. The background rectangles subtract
      // Tmis_SCENE_POS_X/Y, while text, arrows and collision rects get unshifted positions.
      if((mFlags & 1) != 0)
        T_CRect.Trec_addRect(mTabRects, _g, mTextList[ i1 ].mWidgetId, mDx + _marginX + x1, mDy + _marginY, tabWidth, mTabHeight);
		
	    mTextList[i1].putTextLine(_g, 0, mDx + _marginX + x1, mDy + _marginY + t[mIndex + WDG_TAB_FONT_MARGIN_Y], mTabList[i1], 
		                           mTabFont, t[mIndex + WDG_TAB_FONT], 0, mW, null);
      x1	+= tabWidth;
	  }
	  
	  //Fond du reste de l'emplacement des tabs
	  T_CMisc.Tmis_DrawRectWithBorder(_g, t[ mIndex + WDG_TAB_BG ], t[ mIndex + WDG_TAB_TEXT_BG ] , mDx + _marginX + x1 - T_CMisc.Tmis_SCENE_POS_X, 
                          mDy + _marginY - T_CMisc.Tmis_SCENE_POS_Y, rU1 - x1, mTabHeight, 1);
	  
		  //Fleche de gauche
    mArrowLeft.putArrow(null, 36, 0, 0, 0, 0, t[ mIndex + WDG_TAB_ARROW_BG ], 0, null);
    
	  //Fond de la fleche de gauche
	  T_CMisc.Tmis_DrawRectWithBorder(_g, t[ mIndex + WDG_TAB_BG ], t[ mIndex + WDG_TAB_TEXT_BG ] , mDx + _marginX + rU1 - (mArrowLeft.rU << 1) - T_CMisc.Tmis_SCENE_POS_X, 
                          mDy + _marginY - T_CMisc.Tmis_SCENE_POS_Y, mArrowLeft.rU, mTabHeight, t[mIndex + WDG_TAB_BORDER]);
	  
      // Both arrows sit at the right end: the left arrow at rU1 minus two arrow widths, the right
      // arrow at rU1 minus one. Both use the left arrow's measured size.
      if((mFlags & 1) != 0)
        T_CRect.Trec_addRect(mTabRects, _g, mArrowLeft.mWidgetId, mDx + _marginX + rU1 - (mArrowLeft.rU << 1), mDy + _marginY, mArrowLeft.rU, mTabHeight);
      
	    // Centres the arrow vertically: an 18 px strip and a 10 px arrow give an offset of 4.
	    mArrowLeft.putArrow(_g, 36, mDx + _marginX + rU1 - (mArrowLeft.rU << 1), mDy + _marginY + ((mTabHeight - mArrowLeft.rV)>>1), 0, 0, t[ mIndex + WDG_TAB_ARROW_BG ], 0, null);
		  
	  //Fond de la fleche de droite
      T_CMisc.Tmis_DrawRectWithBorder(_g, t[ mIndex + WDG_TAB_BG ], t[ mIndex + WDG_TAB_TEXT_BG ] , 
                          mDx + _marginX + rU1 - mArrowLeft.rU   - T_CMisc.Tmis_SCENE_POS_X, 
                          mDy + _marginY - T_CMisc.Tmis_SCENE_POS_Y, mArrowLeft.rU, mTabHeight, t[mIndex + WDG_TAB_BORDER]);
      
      if((mFlags & 1) != 0)
        T_CRect.Trec_addRect(mTabRects, _g, mArrowRight.mWidgetId, mDx + _marginX + rU1 - mArrowLeft.rU , mDy + _marginY, mArrowLeft.rU, mTabHeight);
     
      mArrowRight.putArrow(_g, 132, mDx + _marginX + rU1 - mArrowLeft.rU , mDy + _marginY + ((mTabHeight - mArrowLeft.rV)>>1), 0, 0, t[ mIndex + WDG_TAB_ARROW_BG ], 0, null);
	}
	else
	{		
	   // With no graphics, or when hidden, only the size is computed. The strip height is still
	   // added so the layout matches the drawn size.
	   mScrollPane.putScrollPane(null, 0, 0, 0, _width, 0, 0, null);
		  rU1	= mScrollPane.rU;
		  rV1	= mScrollPane.rV + mTabHeight;
	}
	
  // Margins apply on both sides: rU1 of 200 with _marginX 4 gives 208.
  rU	= rU1 + (_marginX << 1);
  rV	= rV1 + (_marginY << 1);

  return (_flags & 8) != 0 ? rU : rV;
  }

public int getCursorFocus() {
  return mCursorFocus;
}

public void activate(boolean _active)
{
  // Activation and display state pass to every child, including unused tab slots.
  super.activate(_active);
  
	for(int i1=0; i1 < mTextList.length ; i1++)
		mTextList[i1].activate(_active);
	
	mScrollPane.activate(_active);
	mArrowLeft.activate(_active);
	mArrowRight.activate(_active);
}

/**
 * @param _enable
 * @see com.Garsazo.Tools.widgets.v1.cWidget#enableDisplay(boolean)
 */
@Override
public void enableDisplay(boolean _enable)
{
	super.enableDisplay(_enable);
	
	for(int i1=0; i1 < mTextList.length ; i1++)
		mTextList[i1].enableDisplay(_enable);
	
	mScrollPane.enableDisplay(_enable);
	mArrowLeft.enableDisplay(_enable);
	mArrowRight.enableDisplay(_enable);
}


}
