/*
 * Shows a panel animation with a block of text laid out inside one of its zones, and can scroll
 * that text upward line by line. Its settings come from a block of 15 ints in
 * cWidgetManager.T_WIDGET_PARAMS, starting at offset 1858. initTextPanel loads the animation and
 * calls changeAnim, which measures the text zone and calls changeText to lay out the text.
 * onPopupTimerTick advances the scroll, and putTextPanel draws the panel, the text and any masking
 * bands, and reports the panel size.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetTextPanel extends cWidget {

	/**
	 * Text id currently laid out; -1 means putTextPanel draws no text.
	 */
	private int mTextIndex;
	private T_CAnim mPanel;
	private int[] mAnimListIndex;
	/**
	 * Pixel offset of the scroll within the current line, always below mFontH after each tick.
	 */
	private int mDeltaY;
	private int mDeltaLine;
	private int mTempo;
	/**
	 * Text zone as x1, y1, x2, y2; shifted down to whole units by changeAnim, and all zero when
	 * the frame has no zone.
	 */
	private int[] mRedCoords;
	private int mFontH;          // font height
	private int mZoneW;
	private int mZoneH;
	private int mTextH;
	private cWidgetText mText;
	private int mWidgetCounter;
	private int mAlign;
	private int mInterLine;
	private int mLinesNb;

	///////////////////////////////////////////////////////////////////////////

	public cWidgetTextPanel(int _widgetId) {
		super(_widgetId);
		mType = 27;
		mWidgetCounter = 0;
		mPanel = new T_CAnim();
		mRedCoords = new int[4];
		mText = new cWidgetText(mWidgetCounter++);
		mTextIndex = -1;
		mIndex = -1;
		mAnimListIndex = null;
	}

	///////////////////////////////////////////////////////////////////////////

	public void freeWidget() {
		super.freeWidget();
		if (mPanel != null) {
			mPanel.Tani_FreeMemory();
			mPanel = null;
		}
		mRedCoords = null;
		if (mText != null) {
			mText.freeWidget();
			mText = null;
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void initTextPanel(int _index, int[] _animListIndex) {
		// mIndex must be set before changeAnim, which reads the text settings from the same
		// parameter block.
		mIndex = _index;
		int i = _index * 15 + 1858;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		T_CFontBitmap.Tfon_SetTextEx(t[i + 14]);
		mAnimListIndex = _animListIndex; // resource list
		mFlags |= (t[i + 8] & 0x40000000);
		mDeltaLine = 0;
		mDeltaY = 0;
		mTempo = t[i + 10];
		int animListId = mAnimListIndex[t[i + 0]];
		mPanel.Tani_mAnimations = (byte[])T_CResource.__Tres_GetResource(animListId);
		changeAnim(t[i + 1], t[i + 2], true);
		mBhv = -1;
	}

	///////////////////////////////////////////////////////////////////////////

	public void changeAnim(int _animNum, int _framePos, boolean _updateTextZone) {
		mPanel.Tani_SetAnimNum(_animNum);
		mPanel.Tani_SetFramePos(_framePos);
		if (_updateTextZone) {
			mPanel.Tani_UpdateRect(true);
			mPanel.Tani_GetRed(0, mRedCoords, 0);
			// A zero zone means the frame defines none, so the whole sprite is used. Otherwise a
			// zone from 0x1000 to 0x5000 gives a width of (0x5000-0x1000)>>8 = 64.
			if (mRedCoords[0] == mRedCoords[2] && mRedCoords[0] == 0) {
				mZoneW = T_CAnim.Tani_GetSpriteSrcWidth(mPanel, 0);
				mZoneH = T_CAnim.Tani_GetSpriteSrcHeight(mPanel, 0);
			} else {
				mZoneW = (mRedCoords[2] - mRedCoords[0]) >> 8;
				mZoneH = ((mRedCoords[3] - mRedCoords[1]) >> 8);
				mRedCoords[0] >>= 8;
				mRedCoords[1] >>= 8;
				mRedCoords[2] >>= 8;
				mRedCoords[3] >>= 8;
			}
			// Cleared so the grow-only height rule in changeText starts again for the new zone.
			mTextH = 0;
			int index = mIndex * 15 + 1858;
			final int[] t = cWidgetManager.T_WIDGET_PARAMS;
			changeText(t[index + 3],
				t[index + 4],
				t[index + 5],
				t[index + 6],
				t[index + 7]);
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void changeText(int _text, int _font, int _interLine, int _align, int _linesNb) {
		mInterLine = _interLine;
		mAlign = _align;
		mTextIndex = _text;
		mFontH = T_CFontBitmap.Tfon_getFontHeight(_font)
		 + T_CFontBitmap.Tfon_getInterLineHeight(_font);
		if (mTextIndex != -1) {
			mText.initText(_text, mZoneW, 0, _align, _font, _interLine, mZoneH, _linesNb);
			mLinesNb = mText.getNbLines();
			// In scrolling mode the height only grows, so the vertical centring stays put while
			// lines scroll in and out.
			if ((mFlags & 0x40000000) != 0) {
				if (mText.getTextHeight() > mTextH) {
					mTextH = mText.getTextHeight();
				}
			} else {
				mTextH = mText.getTextHeight();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void onPopupTimerTick() {
		if ((mFlags & 3) == 3) {
			int index = mIndex * 15 + 1858;
			final int[] t = cWidgetManager.T_WIDGET_PARAMS;
			if ((mFlags & 0x40000000) != 0) {
				// Example: a step of 2 and an mFontH of 12 advance one line every 6 expiries of
				// mTempo.
				mTempo--;
				if (mTempo <= 0) {
					mTempo = t[index + 10];
					mDeltaY += t[index + 9];
					if (mDeltaY >= mFontH) {
						mDeltaY = 0;
						mDeltaLine++;
						int i = t[index + 3];
						// Re-lays out the text starting one line later. When at most one line is
						// left, the next advance starts again from the first line.
						changeText(mDeltaLine + i, t[index + 4], t[index + 5],
						 t[index + 6], t[index + 7]);
						if (mLinesNb <= 1) {
							mDeltaLine = 0;
						}
					}
				}
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public int putTextPanel(P_CGraphics _g, int _flags, int _x, int _y, int _marginX,
	 int _marginY, T_CRect _rectList) {
		int index = mIndex * 15 + 1858;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		if ((_g != null) && (mFlags & 2) != 0) {
			mPanel.Tani_Display(_g, _x + _marginX, _y + _marginY);
		} else {
			mPanel.Tani_Display(null, 0, 0);
		}
		rU = mPanel.Tani_mW;
		rV = mPanel.Tani_mH;
		if (_g != null) {
			if (mTextIndex >= 0) {
				int x1 = mRedCoords[0];
				int y1 = mRedCoords[1];
				// With no zone, the text sits at the panel's drawn position. The margin is taken
				// off here because it is already included in Tani_mX.
				if (mRedCoords[0] == mRedCoords[2] && mRedCoords[0] == 0) {
					x1 = mPanel.Tani_mX - _marginX;
					y1 = mPanel.Tani_mY - _marginY;
				} else {
					x1 += (_x + _marginX);
					y1 += (_y + _marginY);
				}
				if ((mFlags & 0x40000000) != 0) {
					// Background fill behind the text area in scrolling mode.
					P_CGraphics.dvaSetColor(_g, t[index + 11]);
					P_CGraphics.dvaFillRect(_g, x1 - t[index + 12],
					 y1 - mFontH, mZoneW + (t[index + 12] << 1),
					 mZoneH);
				}
				// Centred horizontally on the zone and vertically by the spare height, then lifted
				// by the scroll offset.
				mText.putText(_g, _flags, x1 + (mZoneW >> 1), ((mZoneH - mTextH) >> 1) + y1
				 - mDeltaY, 0, 0);

				if ((mFlags & 0x40000000) != 0) {
					P_CGraphics.dvaSetColor(_g, t[index + 11]);
					// These two bands are painted after the text to hide the lines scrolling out
					// at the top and coming in at the bottom.
					P_CGraphics.dvaFillRect(_g, x1 - t[index + 12],
					 (y1 - mFontH), mZoneW + (t[index + 12] << 1),
					 mFontH + t[index + 13]);

					P_CGraphics.dvaFillRect(_g, x1 - t[index + 12],
					 (mZoneH + y1 - mFontH),
					 mZoneW + (t[index + 12] << 1), mFontH
					  + t[index + 13]);
				}
			}
		}
		if ((mFlags & 1) != 0) {
			T_CRect.Trec_addRect(_rectList, _g, mWidgetId, _x + _marginX, _y + _marginY,
			 rU, rV);
		}
		rU += (_marginX << 1);
		rV += (_marginY << 1);
		// Flag 8 asks for the width, otherwise the height, each including both margins.
		return ((_flags & 8) != 0) ? rU : rV;
	}

	///////////////////////////////////////////////////////////////////////////

	public int getPanelIndex() {
		return mIndex;
	}

	public int getFont() {
		return mText.getTextFont();
	}

	public int getInterLine() {
		return mInterLine;
	}

	public int getAlign() {
		return mAlign;
	}

	public int getLinesNb() {
		return mLinesNb;
	}
}
