/*
 * Draws a scroll bar made of two step buttons around a track and a cursor, and moves the cursor
 * offset in response to clicks, drags and button presses. initScrollBar has to run before
 * putScrollBar, because it sets mIndex into the shared T_WIDGET_PARAMS table and configures the
 * child widgets. Each putScrollBar call lays the parts out, records the track origin (mDx, mDy),
 * the track length and the cursor size, and rebuilds the hit rectangles in mSBRects. onClick,
 * onDrag and moveCursor clamp mCursorDelta against those values, so input always follows the most
 * recent layout.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetScrollBar extends cWidget
{
	private boolean						mScrollBarVertical;
	private int							mCursorType;
	private int							mVisiblePercent;
	private int[]						mImgIndex, mAnimListIndex;
	private cWidgetButton				mBtn1, mBtn2;
	private cWidget						mCurs, mBkg;
	/**
	 * mCursorDelta is the cursor offset in pixels from the track start (mDx or mDy); mCursorStep
	 * is how far one button press or track click moves it.
	 */
	protected int						mCursorDelta, mCursorStep;
	/**
	 * mCursorMaxDelta is the track length measured by the last putScrollBar; mClickCursorDelta and
	 * mPointerX/Y store the state at click time so onDrag can apply the pointer movement relative
	 * to it.
	 */
	private int							mWidgetsCounter, mPointerX, mPointerY, mCursorMaxDelta, mClickCursorDelta;
	private int							mCursorSize, mClickedElement;
	private T_CRect						mSBRects;

	public cWidgetScrollBar(final int _widgetId)
	{
		super(_widgetId);
		mType = 18;
		mScrollBarVertical = false;
		mVisiblePercent = 0;
		mCursorDelta = 0;
		mCursorMaxDelta = 0;
		mWidgetsCounter = 0;

		mSBRects = null;

		mBtn1 = null;
		mBtn2 = null;

		mCurs = null;
		mBkg = null;

		// Child ids 0 to 3 come from mWidgetsCounter and are local to this bar; they only tell the
		// parts apart in the mSBRects hit tests.
		mBtn1 = new cWidgetButton(mWidgetsCounter++);
		mBtn2 = new cWidgetButton(mWidgetsCounter++);

		mCurs = new cWidget(mWidgetsCounter++);
		mBkg = new cWidget(mWidgetsCounter++);

		mSBRects = new T_CRect(3);
	}

	@Override
	public void freeWidget()
	{
		super.freeWidget();

		T_CRect.Trec_free(mSBRects);
		mSBRects = null;

		if (mBtn1 != null)
		{
			mBtn1.freeWidget();
			mBtn1 = null;
		}
		if (mBtn2 != null)
		{
			mBtn2.freeWidget();
			mBtn2 = null;
		}

		if (mCurs != null)
		{
			mCurs.freeWidget();
			mCurs = null;
		}

		if (mBkg != null)
		{
			mBkg.freeWidget();
			mBkg = null;
		}
	}

	/**
	 * Initialisation de la ScrolBar
	 * 
	 * @param _vertical : ScrollBar est verticale
	 * @param _index : Index de la structure de parametre de la ScrollBar
	 * @param _type : Type de la ScrollBar
	 * @param _imgIndex : Images de la ScrollBar
	 * @param _animListIndex : Animations de la ScrollBar
	 */
	public void initScrollBar(final boolean _vertical, final int _index, final int _type, final int[] _imgIndex, final int[] _animListIndex)
	{
		final int[] wgParams = cWidgetManager.T_WIDGET_PARAMS;
		// Each scroll bar owns an 11-entry block of the shared table starting at 1819: entries 0
		// to 2 describe the background, 3 to 5 the sprite cursor, 6 to 8 the animated cursor, 9
		// the step and 10 the buttons.
		mIndex = _index * 11 + 1819;

		// Select the cursor type
		if (_vertical)
		{
			// Type 4 selects an animated cursor; any other type uses a sprite cursor oriented like
			// the bar.
			mCurs.mType = (_type == 4 ? 4 : 3);
			mBkg.mType = 3;
		}
		else
		{
			mCurs.mType = (_type == 4 ? 4 : 2);
			mBkg.mType = 2;
		}

		mScrollBarVertical = _vertical;
		mCursorType = _type;
		mCursorStep = wgParams[mIndex + 9];

		// Init both buttons
		mBtn1.initButton(wgParams[mIndex + 10], _animListIndex);
		mBtn2.initButton(wgParams[mIndex + 10], _animListIndex);

		// Keep the indexes for drawing
		mImgIndex = _imgIndex;
		mAnimListIndex = _animListIndex;
	}

	/**
	 * Définition de la taille visible du curseur
	 * 
	 * @param _percent : Pourcentage de la taille définie du curseur
	 */
	public void setVisibleSize(final int _percent)
	{
		// Values outside 0 to 100 are ignored. At 100 the cursor is not drawn and clicks and drags
		// are refused.
		if (_percent >= 0 && _percent <= 100)
			mVisiblePercent = _percent;
	}

	/**
	 * Position du curseur
	 * 
	 * @param _position : Position du curseur
	 */
	public void setCursorPosition(final int _position)
	{
		// mCursorMaxDelta stays 0 until the first drawn put, so before that only position 0 is
		// accepted.
		if (_position >= 0 && _position <= mCursorMaxDelta)
			mCursorDelta = _position;
	}

	/**
	 * @return _cursorPosition : Position actuelle du curseur
	 */
	public int getCursorPosition()
	{
		return mCursorDelta;
	}

	@Override
	public boolean onClick(final int _x, final int _y)
	{
		// Both low flag bits must be set, the same test used before drawing (bit 2) and before
		// registering a touch rect (bit 1).
		if ((mFlags & 3) != 3 || mVisiblePercent == 100)
			return false;

		boolean ret = false;

		mClickCursorDelta = mCursorDelta;
		mPointerX = _x;
		mPointerY = _y;

		mClickedElement = T_CRect.Trec_getCollisionWith(mSBRects, _x, _y, mBtn1.mWidgetId, -1);

		// The cursor has no rectangle of its own, so a click on it hits the background and moves
		// nothing.
		if (mClickedElement == -1) return ret;
		else
			mClickedElement &= 0xFFFF;

		// Vertical example: mDy=20, mCursorDelta=30, mCursorSize=40, step 10. A click at y=45
		// (above 50) gives 20; a click at y=95 (below 90) gives 40; a click at y=70 leaves the
		// cursor where it is.
		if (mClickedElement == mBkg.mWidgetId)
		{
			// Click background -> step mode. It adds +- mCursorStep
			if (mScrollBarVertical)
			{
				if (_y < mDy + mCursorDelta)
					mCursorDelta -= mCursorStep;

				else if (_y > mDy + mCursorDelta + mCursorSize)
					mCursorDelta += mCursorStep;
			}

			else
			{
				if (_x < mDx + mCursorDelta)
					mCursorDelta -= mCursorStep;

				else if (_x > mDx + mCursorDelta + mCursorSize)
					mCursorDelta += mCursorStep;
			}

			// Min
			if (mCursorDelta < 0)
				mCursorDelta = 0;

			// Max
			if ((mCursorDelta + mCursorSize) > mCursorMaxDelta)
				mCursorDelta = mCursorMaxDelta - mCursorSize;
		}
		else if (mClickedElement == mBtn1.mWidgetId)
		// Button << or ^
		{
			mBtn1.onClick(_x, _y);
			moveCursor(-1);
		}
		else if (mClickedElement == mBtn2.mWidgetId)
		// Button >> or v
		{
			mBtn2.onClick(_x, _y);
			moveCursor(1);
		}

		return true;

	}

	@Override
	public boolean onRelease(final int _x, final int _y)
	{
		// -1 marks that no press is in progress.
		mPointerX = mPointerY = -1;
		return true;
	}

	@Override
	public boolean onDrag(final int _x, final int _y)
	{
		if ((mFlags & 3) != 3 || mVisiblePercent == 100)
			return false;

		if (mScrollBarVertical)
		{
			// The drag applies only while the pointer stays over the cursor. Example: a click at
			// y=60 with delta 30 and mDy=20, then a drag to y=75 (inside 50 to 90), gives 30 - 60
			// + 75 = 45.
			if (_y > mDy + mCursorDelta && _y < mDy + mCursorDelta + mCursorSize)
				mCursorDelta = mClickCursorDelta - mPointerY + _y;
		}
		else
		{
			if (_x > mDx + mCursorDelta && _x < mDx + mCursorDelta + mCursorSize)
				mCursorDelta = mClickCursorDelta - mPointerX + _x;
		}

		if (mCursorDelta < 0)
			mCursorDelta = 0;

		if ((mCursorDelta + mCursorSize) > mCursorMaxDelta)
			mCursorDelta = mCursorMaxDelta - mCursorSize;

		return true;
	}

	@Override
	public void onTimerTick()
	{
		// pour vérifier que le bouton n'est pas prompt a enjendrer un OnClick de mbtn
		mBtn1.onTimerTick();
		mBtn2.onTimerTick();
	}

	/**
	 * Définition du pas du Curseur
	 * 
	 * @param _step : pas du Curseur
	 */
	public void setCursorStep(final int _step)
	{
		mCursorStep = _step;
	}

	/**
	 * @return mCursorStep : Pas du Curseur
	 */
	public int getCursorStep()
	{
		return mCursorStep;
	}

	/**
	 * Display a scroll bar
	 * 
	 * @param _g :			Drawing context
	 * @param _flags :		Flags definitions
	 * @param _x :			X Coordinate
	 * @param _y :			Y Coordinate
	 * @param _size :		Height or Width
	 * @param _marginX :	Marge on X Axis
	 * @param _marginY :	Marge on Y Axis
	 * @param _rectList :	List of tactile rectangles
	 * @return Size of the widget
	 */
	public int putScrollBar(final P_CGraphics _g, final int _flags, final int _x, final int _y, final int _size, final int _marginX, final int _marginY, final T_CRect _rectList)
	{
		int dim1;

		// Rectangles are rebuilt on each put so hit tests match the current layout; if the bar is
		// not drawn, the list stays empty and clicks hit nothing.
		T_CRect.Trec_resetList(mSBRects);

		final int[] wgParams = cWidgetManager.T_WIDGET_PARAMS;

		rU = _marginX;
		rV = _marginY;

		if ((_g != null) && (mFlags & 2) != 0)
		{
			// VERTICAL
			if (mScrollBarVertical)
			{
				dim1 = mBtn1.putButton(_g, 4, _x + rU, _y + rV, 0, 0, mSBRects);
				mDx = _x + rU;
				// The track origin starts after the first button, so mCursorDelta is measured from
				// there.
				mDy = rV + _y + dim1;

				// Flag 0x10000 passes null graphics so the background is only measured, not
				// painted. The track length is the size minus both buttons.
				dim1 = mBkg.putSpriteColumn(((_flags & 0x10000) == 0 ? _g : null), _flags | 4, _x + rU, _y + rV + dim1, _size - (dim1 << 1),
											mImgIndex[wgParams[mIndex + 0]], wgParams[mIndex + 2], 0, 0, mSBRects);

				mCursorMaxDelta = dim1;

				if (mVisiblePercent != 100)
				{
					if ((_flags & 0x800000) == 0)
					{
						if (mCursorType == 4)
						{
							// This first pass with null graphics only measures the cursor, so the
							// second pass can centre it across the background width.
							mCurs.putAnimFrame(null, 8, 0, 0,
												wgParams[mIndex + 7], wgParams[mIndex + 8],
												mAnimListIndex[wgParams[mIndex + 6]], 0, 0, null);

							mCursorSize = mCurs.putAnimFrame(	_g, 4, mDx + ((mBkg.rU - mCurs.rU) >> 1), mDy + mCursorDelta,
																wgParams[mIndex + 7], wgParams[mIndex + 8],
																mAnimListIndex[wgParams[mIndex + 6]], 0, 0, null);
						}
						else
						{
							// Example: _size 200 with 20-pixel buttons and 25% visible gives (200
							// - 40) * 25 / 100 = 40 pixels.
							mCursorSize = ((_size - (mBtn1.rV << 1)) * mVisiblePercent) / 100;

							mCurs.putSpriteColumn(	null, _flags | 8, 0, 0, mCursorSize, mImgIndex[wgParams[mIndex + 3]],
													wgParams[mIndex + 5], 0, 0, null);
							mCursorSize = mCurs.putSpriteColumn(_g, _flags | 4, mDx + ((mBkg.rU - mCurs.rU) >> 1), mDy + mCursorDelta, mCursorSize,
																mImgIndex[wgParams[mIndex + 3]],
																wgParams[mIndex + 5], 0, 0, null);
						}
					}
				}

				// The second button is placed right after the track end.
				mBtn2.putButton(_g, 4, mDx, mDy + dim1, 0, 0, mSBRects);
			}

			else
			// !VERTICAL
			{
				dim1 = mBtn1.putButton(_g, 8, _x + rU, _y + rV, 0, 0, mSBRects);
				mDx = _x + rU + dim1;
				mDy = _y + rV;

				dim1 = mBkg.putSpriteLine(	((_flags & 0x10000) == 0 ? _g : null), _flags | 8, _x + rU + dim1, _y + rV, _size - (dim1 << 1),
											mImgIndex[wgParams[mIndex + 0]], wgParams[mIndex + 1], 0, 0, mSBRects);

				mCursorMaxDelta = dim1;

				if (mVisiblePercent != 100)
				{
					if ((_flags & 0x800000) == 0)
					{
						if (mCursorType == 4)
						{
							mCurs.putAnimFrame(	null, 8, 0, 0,
												wgParams[mIndex + 7], wgParams[mIndex + 8],
												mAnimListIndex[wgParams[mIndex + 6]], 0, 0, null);
							mCursorSize = mCurs.putAnimFrame(	_g, 8, mDx + mCursorDelta, mDy + ((mBkg.rV - mCurs.rV) >> 1),
																wgParams[mIndex + 7], wgParams[mIndex + 8],
																mAnimListIndex[wgParams[mIndex + 6]], 0, 0, null);
						}

						else
						{
							mCursorSize = ((_size - (mBtn1.rU << 1)) * mVisiblePercent) / 100;

							mCurs.putSpriteLine(null, _flags | 4, 0, 0, mCursorSize, mImgIndex[wgParams[mIndex + 3]],
												wgParams[mIndex + 4], 0, 0, null);
							mCursorSize = mCurs.putSpriteLine(	_g, _flags | 8, mDx + mCursorDelta, mDy + ((mBkg.rV - mCurs.rV) >> 1), mCursorSize,
																mImgIndex[wgParams[mIndex + 3]],
																wgParams[mIndex + 4], 0, 0, null);
						}
					}
				}

				mBtn2.putButton(_g, 8, mDx + dim1, mDy, 0, 0, mSBRects);
			}
		}

		// This measuring pass runs even when nothing was drawn, so the returned size and touch
		// rect are always computed.
		mBtn1.putButton(null, 4, 0, 0, 0, 0, null);

		if (mScrollBarVertical)
		{
			rV += (mBtn1.rV << 1); // : 2 boutons
			mBkg.putSpriteColumn(null, _flags | 4, 0, 0, _size - (mBtn1.rV << 1), mImgIndex[wgParams[mIndex + 0]], wgParams[mIndex + 2], 0, 0, null);
			rV += mBkg.rV + _marginY;
			rU += mBtn1.rU + _marginX;
		}
		else
		{
			rU += (mBtn1.rU << 1);
			mBkg.putSpriteLine(	null, _flags | 8, 0, 0, _size - (mBtn1.rU << 1), mImgIndex[wgParams[mIndex + 0]],
								wgParams[mIndex + 1], 0, 0, null);
			rU += mBkg.rU + _marginX;
			rV += mBtn1.rV + _marginY;
		}

		if ((mFlags & 1) != 0)
			if (mScrollBarVertical)
			{
				// rU and rV each include the margin twice (start value plus the added margin), so
				// subtracting both leaves the content size.
				T_CRect.Trec_addRect(_rectList, _g, mWidgetId, _x, _y, rU - (_marginX << 1), rV - (_marginY << 1));
			}
			else
			{
				T_CRect.Trec_addRect(_rectList, _g, mWidgetId, _x, _y, rU - (_marginX << 1), rV - (_marginY << 1));
			}

		// Flag 8 picks the horizontal extent as the result, independent of the bar's orientation.
		return ((_flags & 8) != 0 ? rU : rV);
	}

	/**
	 * Deplacement du curseur
	 * 
	 * @param _direction : Direction du curseur
	 */
	private void moveCursor(final int _direction)
	{
		if (mVisiblePercent == 100)
			return;

		// Directions other than -1 and 1 only re-clamp the current offset.
		switch (_direction)
		{
			case -1:
				mCursorDelta -= mCursorStep;
				break;

			case 1:
				mCursorDelta += mCursorStep;
				break;

			default:
				break;
		}

		if (mCursorDelta < 0)
			mCursorDelta = 0;

		// The cursor end is kept within the track, so the largest offset is mCursorMaxDelta -
		// mCursorSize.
		if ((mCursorDelta + mCursorSize) > mCursorMaxDelta)
			mCursorDelta = mCursorMaxDelta - mCursorSize;
	}

	/**
	 * Largeur de la scrollbar
	 * 
	 * @return Largeur de la scrollbar
	 */
	public int getBlockWidth()
	{
		final int[] wgParams = cWidgetManager.T_WIDGET_PARAMS;
		// The index expression reduces to 0, so this reads the table's first entry whatever mIndex
		// is; getBlockHeight reads entry 1 the same way.
		final int w = wgParams[wgParams[mIndex + 2] * 0 + 0 + 0];
		return w;
	}

	/**
	 * Hauteur de la scrollbar
	 * 
	 * @return Hauteur de la scrollbar
	 */
	public int getBlockHeight()
	{
		final int[] wgParams = cWidgetManager.T_WIDGET_PARAMS;
		final int h = wgParams[wgParams[mIndex + 1] * 0 + 0 + 1];
		return h;
	}

	@Override
	public void enableDisplay(final boolean _val)
	{
		super.enableDisplay(_val);

		mBtn1.enableDisplay(_val);
		mBtn2.enableDisplay(_val);

		mCurs.enableDisplay(_val);
		mBkg.enableDisplay(_val);
	}

	@Override
	public void activate(final boolean _val)
	{
		super.activate(_val);

		mBtn1.activate(_val);
		mBtn2.activate(_val);

		mCurs.activate(_val);
		mBkg.activate(_val);
	}

}
