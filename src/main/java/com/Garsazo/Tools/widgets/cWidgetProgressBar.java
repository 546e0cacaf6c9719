package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetProgressBar extends cWidget
{
	protected cWidget	mProgressAnim;
	private int			mCurrentValue, mCurrentPercent, mMaxValue, mProgressBegin, mProgressWidth, mNbFrames, mPercentFrame;
	private boolean		mVertical;
	private int[]		mAnimListIndex;

	public cWidgetProgressBar(final int _widgetId)
	{
		super(_widgetId);
		mType = 14;

		// Value :	Actual value / 100%, 0 - mMaxValue
		// Percent :Value in percent
		mCurrentValue = 0;
		mCurrentPercent = 0;
		mMaxValue = 100;
		mProgressBegin = 0;
		mProgressWidth = 0;
		mPercentFrame = 0;
		mVertical = false;
	}

	@Override
	public void freeWidget()
	{
		super.freeWidget();

		if (mProgressAnim != null)
		{
			mProgressAnim.freeWidget();
			mProgressAnim = null;
		}
	}

	/**
	 * Initialise la barre de progression
	 * 
	 * @param _maxValue : Valeur maximum de votre barre de progression
	 * @param _isAnimFrame : Utilise t'il une image pour la barre de progression ?
	 * @param _frameIndex : Index de la barre de progession
	 * @param _animListIndex : Liste des Index des Animations (uniquement pour les images de ProgressBar)
	 */
	public void initProgressBar(final int _maxValue, final boolean _isAnimFrame, final int _frameIndex, final int[] _animListIndex)
	{
		// Each frame index selects a block of eight entries in T_WIDGET_PARAMS, read as off+0 to
		// off+7. For example, index 2 reads entries 1819 to 1826.
		final int off = _frameIndex * 8 + 1803;
		final int[] wgParams = cWidgetManager.T_WIDGET_PARAMS;
		
		mMaxValue = _maxValue;

		// Is the progressbar an image ?
		if (_isAnimFrame)
		{
			// The frame count is only loaded in image mode. Values set before this call do not
			// update mPercentFrame until the next setPercent.
			mNbFrames = wgParams[off + 7];

			P_CDebug.dvaAssert(mProgressAnim);
			mProgressAnim = new cWidget(-1);

			// Look-and-feel 1 switches both setPercent and putProgressBar to frame mode.
			mLookNFeel = 1;
		}

		mAnimListIndex = _animListIndex;
	}

	/**
	 * Définition de la valeur actuelle. Ceci influera la valeur en pourcentage (cf setPercent).
	 * <br>
	 * Si la valeur est superieure à la valeur maximum, il est placée à celle-ci.
	 * 
	 * @param _value : Valeur de la ProgressionBar
	 */
	public void setValue(final int _value)
	{
		mCurrentValue = _value;

		if (mCurrentValue > mMaxValue)
			mCurrentValue = mMaxValue;
		else if (mCurrentValue < 0)
			mCurrentValue = 0;

		// Integer division truncates. For example, with a max of 200, a value of 50 gives 25% and
		// a value of 3 gives 1%.
		setPercent(mCurrentValue * 100 / mMaxValue);
	}

	/**
	 * Ajoute une valeur définie à la valeur actuelle
	 * 
	 * @param _value : Ajout de cette valeur à la valeur actuelle de la ProgressionBar
	 */
	public void addValue(final int _value)
	{
		setValue(mCurrentValue + _value);
	}

	/**
	 * Définie la valeur en pourcenage de la barre de progression, pour evoluer entre 0 et 100%
	 * 
	 * @param _percent : Définition de la valeur de la ProgressionBar
	 */
	public void setPercent(final int _percent)
	{
		mCurrentPercent = _percent;

		// On set le pourcentage en toute validité
		if (mCurrentPercent > 100)
			mCurrentPercent = 100;
		else if (mCurrentPercent < 0)
			mCurrentPercent = 0;

		// Si c'est une animation : ajustement de la frame de progression
		if (mLookNFeel == 1)
		{
			// Frame 0 is kept for exactly 0% and the last frame for exactly 100%. The middle
			// frames share 1-99%. With 12 frames each one covers 100/10 = 10 points, so 1-10%
			// gives frame 1 and 99% gives frame 10.
			if (mCurrentPercent == 0)
				mPercentFrame = 0;
			else if (mCurrentPercent == 100)
				mPercentFrame = mNbFrames - 1;
			else
				mPercentFrame = ((mCurrentPercent - 1) / (100 / (mNbFrames - 2))) + 1;
		}
	}

	/**
	 * Ajout d'une valeur en pursentage à une ProgressionBar. La valeur doit être comprise entre 0 et 100
	 * 
	 * @param _percent : Ajout d'un pourcentage à la valeur actuelle
	 */
	public void addPercent(final int _percent)
	{
		setPercent(mCurrentPercent + _percent);
	}

	@Override
	public boolean onClick(final int _x, final int _y)
	{
		// Input needs both low flag bits. Bit 2 gates drawing and bit 1 gates touch-rectangle
		// registration in putProgressBar.
		if ((mFlags & 3) != 3)
			return false;

		// Set the percent of the progressbar
		int tmpPercent = ((mVertical ? _y : _x) - mProgressBegin) * 100 / mProgressWidth;
		setPercent(tmpPercent);

		return true;
	}

	@Override
	public boolean onDrag(final int _x, final int _y)
	{
		if ((mFlags & 3) != 3)
			return false;

		return onClick(_x, _y);
	}

	/**
	 * Displays a progress bar
	 * 
	 * @param _g :					Drawing Context
	 * @param _flags :				Flags definitions
	 * @param _x :					X Coordinate
	 * @param _y :					Y Coordinate
	 * @param _width :				Height or Width of the progress bar
	 * @param _index :				Index of the progress bar
	 * @param _marginX :			Marge on X axis
	 * @param _marginY :			Marge on Y axis
	 * @param _font :				Font for the text and the percentage bar
	 * @param _rectList :			List of tactile rectangles
	 * @return Size of the widget
	 */
	public int putProgressBar(final P_CGraphics _g, final int _flags, final int _x, final int _y, final int _width, final int _index, final int _marginX, final int _marginY, final int _font, final T_CRect _rectList)
	{
		int tmpDim1 = 0;
		int tmpDim2 = 0;

		final int off = _index * 8 + 1803;
		final int[] wgParams = cWidgetManager.T_WIDGET_PARAMS;

		rU = _marginX;
		rV = _marginY;

		final int epX2 = T_CFontBitmap.Tfon_getFontHeight(_font) >> 1;
		mVertical = (_flags & 0x4000000) != 0;

		// Case of an animation
		if (mLookNFeel == 1)
		{
			// This measures the last frame without drawing, so rU/rV take the full bar size
			// whatever the current percent.
			mProgressAnim.putAnimFrame(	null, 0, 0, 0, wgParams[off + 6], mNbFrames - 1,
												mAnimListIndex[wgParams[off + 5]], 0, 0, null);

			// The margin is added on both sides: once in the initial rU/rV and once here.
			rU += mProgressAnim.rU + _marginX;
			rV += mProgressAnim.rV + _marginY;
		}

		else
		{
			tmpDim1 = (mVertical ? wgParams[off + 2] : _width);
			tmpDim2 = (mVertical ? _width : wgParams[off + 2]);

			rU += tmpDim1 + _marginX;
			rV += tmpDim2 + _marginY;
		}

		// Check if we can display it
		if ((_g != null) && (mFlags & 2) != 0)
		{
			mDx = _x;
			mDy = _y;
			mProgressBegin = mVertical ? rV + _y : rU + _x;

			// Case if we use an animation
			if (mLookNFeel == 1)
			{
				mProgressAnim.putAnimFrame(	_g, 0, _x + rU, _y + rV,
													wgParams[off + 6], mPercentFrame,
													mAnimListIndex[wgParams[off + 5]], 0, 0, null);

				// Recorded so onClick can map a touch position to a percent.
				mProgressWidth = mVertical ? mProgressAnim.rV : mProgressAnim.rU;
			}

			// Or not
			else
			{
				/* RECTANGLES */
				mProgressWidth = _width;

				T_CMisc.Tmis_DrawRectWithBorder(_g, wgParams[off + 0], wgParams[off + 1],
														rU + _x - T_CMisc.Tmis_SCENE_POS_X, rV + _y - T_CMisc.Tmis_SCENE_POS_Y, tmpDim1, tmpDim2,
														wgParams[off + 3]);

				T_CMisc.Tmis_DrawRect(	_g, wgParams[off + 4],
										rU + _x + wgParams[off + 3], rV + _y + wgParams[off + 3],
										((tmpDim1 - wgParams[off + 3]) * mCurrentPercent) / 100,
										tmpDim2 - (wgParams[off + 3] * 2));

				/* Drawing the text */
				final int yText = (_y + ((tmpDim2 >> 1) - epX2));

				// Text width is measured with a null graphics first so the label can be centred.
				// For example, a width of 30 in a 100-wide bar starts at _x + 35.
				final int x_tmp = (T_CFontBitmap.Tfon_DisplayNumber(null, mCurrentPercent, 0, 0, 0, false, -1, _font) + T_CFontBitmap.__Tfon_DrawChar(null, ' ', 0, 0, _font, -1)
									+ T_CFontBitmap.__Tfon_DrawChar(null, '%', 0, 0, _font, -1));
				final int x_print = (_x + (tmpDim1 >> 1) - (x_tmp >> 1));

				int x = T_CFontBitmap.Tfon_DisplayNumber(_g, mCurrentPercent, x_print + rU, yText + rV, 0, false, -1, _font);
				x = T_CFontBitmap.__Tfon_DrawChar(_g, ' ', x, yText + rV, _font, -1);
				T_CFontBitmap.__Tfon_DrawChar(_g, '%', x, yText + rV, _font, -1);
			}
		}

		if ((mFlags & 1) != 0)
		{
			// Uses mDx/mDy from the last frame that was actually drawn.
			T_CRect.Trec_addRect(	_rectList, _g, mWidgetId, mDx + rU, mDy + rV, mProgressWidth,
									(mLookNFeel == 1 ? mProgressAnim.rV : wgParams[off + 2]));
		}

		// Flag 8 selects the horizontal extent as the returned size.
		return (_flags & 8) != 0 ? rU : rV;
	}

	@Override
	public void enableDisplay(final boolean _val)
	{
		// Display and activation state are mirrored onto the child animation widget.
		super.enableDisplay(_val);
		if (mProgressAnim != null)
			mProgressAnim.enableDisplay(_val);
	}

	@Override
	public void activate(final boolean _val)
	{
		super.activate(_val);
		if (mProgressAnim != null)
			mProgressAnim.activate(_val);
	}
}
