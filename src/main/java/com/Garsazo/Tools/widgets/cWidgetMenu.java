/*
 * A scrollable list of options that stores each option's label as a text id or a String, along
 * with a value, a button index and a frame, and draws the list in one of four looks chosen by
 * mLookNFeel. initMenu must run first: it allocates the per-option arrays, creates the child
 * widgets and reads this menu's settings from cWidgetManager.T_WIDGET_PARAMS. addOption then fills
 * the slots. Each frame putMenu clears the hit rectangles in mMenuRects and hands off to the
 * display method for the current look, which records new rectangles as it places arrows, cursors
 * and options. onClick tests a point against the rectangles recorded by the last putMenu. Called
 * with null graphics, the same path measures the menu without drawing it.
 */
package com.Garsazo.Tools.widgets;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetButton;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

public class cWidgetMenu extends cWidget {
	private int[]	mAnimListIndex;	// Index of each animations
	/**
	 * The last hit id from onClick, masked to 16 bits, or -1 after a miss; read by
	 * isArrowUpClicked and isArrowDownClicked.
	 */
	private int		mClickedElement;
	private int		mFont1;		// Index of the font for the menu element
	private int		mFont2;
	private int[]	mImgIndex;		// Index of each image
	/**
	 * Start of this menu's 7-int block in the parameter table (_index * 7); only offset 0 is read,
	 * as extra padding added to label widths in looks 1 and 2.
	 */
	private int		mIndex2;		// Second index
	/**
	 * Count of options added so far. The arrays are sized by initMenu's _nbOptions, so adding more
	 * options than that throws ArrayIndexOutOfBoundsException.
	 */
	protected int	mOptionsNb;	// Number of options

	/**
	 * Next local id for child widgets created with new. mText gets 0, then the arrows, then
	 * mOption, in that order.
	 */
	private int mWidgetCounter;

	private cWidget			mOption;
	private cWidget			mText;
	private cWidgetButton	mArrowUp, mArrowDown;
	protected cWidgetButton	mCursorLeft, mCursorRight;

	protected short[] mOptionText;		// Text for each options
	protected String[] mOptionTextStr;	// Text for each options
	protected short[] mOptionValue;		// Value for each options
	protected int[] mOptionBtnIndex;	// Button index for each option
	protected int[] mOptionFrame;		// Current button frame for each option
	/**
	 * Packed as x in the high 16 bits and y in the low 16; x 40 and y 100 give 0x00280064. Filled
	 * only by displayMenu (look 0).
	 */
	private int[] mOptionCoord;	// Coordinate of each option
	/**
	 * Packed like mOptionCoord, with width high and height low.
	 */
	private int[] mOptionDim;	// Dimension of each option

	/**
	 * Hit rectangles for options, arrows and cursors, rebuilt on every putMenu and queried by
	 * onClick.
	 */
	private T_CRect mMenuRects;

	/**
	 * Index of the option hit by the last click, or -1.
	 */
	protected int	mClickedOption;
	public int		mIsMenuScrolled;
	/**
	 * Width returned by the measuring putButton call on the left cursor, used to put that cursor's
	 * right edge a fixed gap left of the option.
	 */
	private int		mCursorWidth;

	public cWidgetMenu(int _widgetId) {
		super(_widgetId);
		mType = 22;

		mOption = null;
		mText = null;
		mArrowUp = null;
		mArrowDown = null;
		mCursorLeft = null;
		mCursorRight = null;
		mOptionText = null;
		mOptionTextStr = null;
		mOptionValue = null;
		mOptionBtnIndex = null;
		mOptionFrame = null;
		mOptionCoord = null;
		mOptionDim = null;

		mMenuRects = null;

		mClickedOption = -1;
		mIsMenuScrolled = 0;
		mCursorWidth = 0;

		// The scene width is passed as the width argument of every label line drawn through mText.
		mW = T_CMisc.Tmis_SCENE_WIDTH;
	}

	@Override
	public void freeWidget() {
		super.freeWidget();

		if (mOption != null) {
			mOption.freeWidget();
			mOption = null;
		}
		if (mText != null) {
			mText.freeWidget();
			mText = null;
		}
		if (mArrowUp != null) {
			mArrowUp.freeWidget();
			mArrowUp = null;
		}
		if (mArrowDown != null) {
			mArrowDown.freeWidget();
			mArrowDown = null;
		}
		// The cursor buttons come from cWidgetManager.wm_addToggleButton, and here they are only
		// unreferenced, unlike the child widgets above, which are freed.
		mCursorLeft = null;
		mCursorRight = null;
		mOptionText = null;
		mOptionTextStr = null;
		mOptionValue = null;
		mOptionBtnIndex = null;
		mOptionFrame = null;
		mOptionCoord = null;
		mOptionDim = null;

		T_CRect.Trec_free(mMenuRects);
		mMenuRects = null;
	}

	// _lookNFeel : 0 uses a toggle button for the options, otherwise a plain widget
	public void initMenu(int _index, int _nbOptions, int _lookNFeel, int[] _imgIndex, int[] _animListIndex) {
		P_CDebug.dvaAssert(mOptionText);

		int[] Params = cWidgetManager.T_WIDGET_PARAMS;

		// Each menu reads a 13-int block starting at 1819; _index 2 gives 1845. Offsets used: 1
		// and 2 sprite image, 3 option button, 4 and 5 fonts, 6 and 7 cursors, 8 cursor gap, 9 and
		// 10 arrows, 11 and 12 fill colours for look 3. A value of -1 means that part is absent.
		mIndex = 1819 + _index * 13;
		mIndex2 = 0 + _index * 7;
		mOptionsNb = 0;
		mOptionText = new short[_nbOptions];
		mOptionTextStr = new String[_nbOptions];
		mOptionValue = new short[_nbOptions];
		mOptionBtnIndex = new int[_nbOptions];
		mOptionFrame = new int[_nbOptions];
		mOptionCoord = new int[_nbOptions];
		mOptionDim = new int[_nbOptions];

		mImgIndex = _imgIndex;
		mAnimListIndex = _animListIndex;

		// -1 and null mark a field as unset. Display code skips a label when the text id is -1 and
		// the string is null, and it swaps the button only when the index is not -1.
		for (int i = 0; i < _nbOptions; i++) {
			mOptionText[i] = -1;
			mOptionTextStr[i] = null;
			mOptionValue[i] = -1;
			mOptionBtnIndex[i] = -1;
			mOptionFrame[i] = -1;
		}

		mWidgetCounter = 0;
		// One shared widget draws every option's label.
		mText = new cWidget(mWidgetCounter++);

		// Scroll arrows are created only when there is more than one option.
		if (_nbOptions > 1) {
			if (Params[mIndex + 9] != -1) {
				mArrowUp = new cWidgetButton(mWidgetCounter++);
				mArrowUp.initButton(Params[mIndex + 9], mAnimListIndex);
				mArrowUp.putButton(null, 4, 0, 0, 0, 0, null);
			}
			if (Params[mIndex + 10] != -1) {
				mArrowDown = new cWidgetButton(mWidgetCounter++);
				mArrowDown.initButton(Params[mIndex + 10], mAnimListIndex);
				mArrowDown.putButton(null, 4, 0, 0, 0, 0, null);
			}
		}
		if (Params[mIndex + 6] != -1) {
			mCursorLeft = (cWidgetButton)cWidgetManager.wm_addToggleButton(-1, Params[mIndex + 6], mAnimListIndex);
			mCursorWidth = mCursorLeft.putButton(null, 8, 0, 0, 0, 0, null);
		}
		if (Params[mIndex + 7] != -1) {
			mCursorRight = (cWidgetButton)cWidgetManager.wm_addToggleButton(-1, Params[mIndex + 7], mAnimListIndex);
		}

		// Look 0 uses a toggle button for each row, and if Params[mIndex + 3] is -1 mOption stays
		// null. Looks 1 to 3 use a plain widget that draws sprite lines and acts as the id base
		// for hit rectangles.
		mLookNFeel = _lookNFeel;
		if (mLookNFeel > 0) {
			mOption = new cWidget(mWidgetCounter++);
		} else if (Params[mIndex + 3] != -1) {
			mOption = new cWidgetButton(mWidgetCounter++);
			((cWidgetButton)mOption).initToggleButton(-1, Params[mIndex + 3], mAnimListIndex);
		}

		Object Env = T_CRect.Trec_sDebugText;
		// One rectangle slot per option plus one per arrow; 5 options with both arrows give 7.
		mMenuRects = new T_CRect(_nbOptions + (mArrowUp != null ? 1 : 0) + (mArrowDown != null ? 1 : 0));

		// mFont1 draws normal and selected labels; mFont2 draws unselected labels in look 2 only.
		mFont1 = Params[mIndex + 4];
		mFont2 = Params[mIndex + 5];
	}

	/**
	 * Appends at mOptionsNb. The text id and value are stored as short, so they must fit in 16
	 * bits. The button index keeps whatever it held before (-1 after initMenu).
	 */
	public void addOption(int _text, int _value) {
		mOptionText[mOptionsNb] = (short)_text;
		mOptionTextStr[mOptionsNb] = null;
		mOptionValue[mOptionsNb] = (short)_value;
		mOptionsNb++;
	}

	public void addOption(int _text, int _value, int _buttonIndex) {
		mOptionBtnIndex[mOptionsNb] = _buttonIndex;
		mOptionText[mOptionsNb] = (short)_text;
		mOptionTextStr[mOptionsNb] = null;
		mOptionValue[mOptionsNb] = (short)_value;
		mOptionsNb++;
	}

	/**
	 * The text id is set to -1 because display code checks the id first and falls back to the
	 * string only then.
	 */
	public void addOption(String _text, int _value, int _buttonIndex) {
		mOptionBtnIndex[mOptionsNb] = _buttonIndex;
		mOptionText[mOptionsNb] = -1;
		mOptionTextStr[mOptionsNb] = _text;
		mOptionValue[mOptionsNb] = (short)_value;
		mOptionsNb++;
	}

	public int getOptionText(int _optionIndex) {
		return mOptionText[_optionIndex];
	}

	public String getOptionTextString(int _optionIndex) {
		return mOptionTextStr[_optionIndex];
	}

	public void setOptionText(int _optionIndex, int _text) {
		mOptionText[_optionIndex] = (short)_text;
	}

	public void setOptionTextString(int _optionIndex, String _text) {
		mOptionTextStr[_optionIndex] = null;
		mOptionTextStr[_optionIndex] = _text;
	}

	public int getOptionValue(int _optionIndex) {
		return mOptionValue[_optionIndex];
	}

	public void setOptionValue(int _optionIndex, int _value) {
		mOptionValue[_optionIndex] = (short)_value;
	}

	public void setOptionFrame(int _optionIndex, int _framePos) {
		mOptionFrame[_optionIndex] = _framePos;
	}

	public void setOptionBtnIndex(int _optionIndex, int _buttonIndex) {
		mOptionBtnIndex[_optionIndex] = _buttonIndex;
	}

	@Override
	public void onTimerTick() {
		// Only the arrows are ticked; the option button and the cursors are not.
		if (mArrowUp != null) {
			mArrowUp.onTimerTick();
		}
		if (mArrowDown != null) {
			mArrowDown.onTimerTick();
		}
	}

	@Override
	public boolean onClick(int _x, int _y) {
		// Clicks count only when both low flag bits are set. The same bits decide in putMenu
		// whether the menu's outer rectangle (bit 1) and the option rectangles (bit 2) are
		// recorded.
		if ((mFlags & 3) != 3) {
			return false;
		}

		// Only rectangles recorded by the most recent putMenu can be hit.
		mClickedElement = T_CRect.Trec_getCollisionWith(mMenuRects, _x, _y, mText.mWidgetId, -1);
		if (mClickedElement != -1) {
			mClickedElement &= 0xFFFF;
			if ((mArrowUp != null) && (mClickedElement == mArrowUp.mWidgetId)) {
				// An arrow hit does not scroll here; it posts key code 19 (up) or 20 (down) into
				// T_CMisc's shared key state and clears the clicked option.
				T_CMisc.Tmis_sLastKey = 19;
				T_CMisc.Tmis_sHasKeyPressed = true;
				mClickedOption = -1;
				return true;
			}
			if ((mArrowDown != null) && (mClickedElement == mArrowDown.mWidgetId)) {
				T_CMisc.Tmis_sLastKey = 20;
				T_CMisc.Tmis_sHasKeyPressed = true;
				mClickedOption = -1;
				return true;
			}

			// Option rectangles carry the id mOption.mWidgetId + option index, so subtraction
			// recovers the index. With mOption id 3, hit id 5 gives option 2. The cast is done
			// only for types 9 and 10.
			if ((mOption != null) && (mClickedElement >= mOption.mWidgetId)) {
				mClickedOption = mClickedElement - mOption.mWidgetId;
				if ((mOption.mType == 9) || (mOption.mType == 10)) {
					((cWidgetButton)mOption).playSfx();
				}
			}
			// Any other hit, such as a cursor rectangle, is still reported as handled.
			return true;
		}
		return false;
	}

	public int getClickedOption() {
		return mClickedOption;
	}

	public void resetClickedOption() {
		mClickedOption = -1;
	}

	/**
	 * Only the text ids are rotated. Values, strings and button indices stay in place. -1 rotates
	 * right, 1 rotates left, and any other value does nothing.
	 */
	public void shiftTextList(int _dir) {
		if (_dir == -1) {
			T_CMisc.Tmis_RotateRightShortList(mOptionText);
		} else if (_dir == 1) {
			T_CMisc.Tmis_RotateLeftShortList(mOptionText);
		}
	}

	public int putMenu(P_CGraphics _g, int _flags, int _x, int _y, int _displayHeight, int _nbDisplayed, int _cursorPos, int _arrowMarginY, int _optionMarginY, int _textMarginY, int _marginX, int _marginY, T_CRect _rectList) {
		// Clearing first means only what this call places can be clicked.
		T_CRect.Trec_resetList(mMenuRects);
		if ((mArrowUp == null) && (mArrowDown == null)) {
			_arrowMarginY = 0;
		}

		int x = _x + _marginX;
		int y = _y + _marginY;

		// rU accumulates the widest row, and rV first holds the start y, then becomes the height.
		rU = 0;
		rV = y;
		int EXY;
		if (mLookNFeel == 0) {
			EXY = displayMenu(_g, x, y, _flags, _cursorPos, _displayHeight, _nbDisplayed, _arrowMarginY, _optionMarginY, _textMarginY, _rectList);
			// When measuring overflowed, rV is set to 0 so the raw overflow code (0xFFFF0000 |
			// rows) passes through as the height. Overflow after row 3 yields 0xFFFF0003.
			if ((_g == null) && ((short)(EXY >> 16) == -1)) {
				rV = 0;
			}
			rV = EXY - rV;

			if ((mFlags & 1) != 0) {
				T_CRect.Trec_addRect(_rectList, _g, (int)mWidgetId, x, EXY - rV, rU - (_marginX << 1), rV - (_marginY << 1));
			}
		} else {
			if (mLookNFeel == 1) {
				EXY = displayMenuLNF1(_g, x, y, _flags, _cursorPos, _nbDisplayed, _arrowMarginY, _optionMarginY);
			} else if (mLookNFeel == 2) {
				EXY = y;
				for (int i = 0; i < mOptionsNb; i++) {
					EXY += displayOptionLNF2(_g, x, EXY, _flags, _cursorPos, i, _arrowMarginY, _optionMarginY);
				}
			} else {
				EXY = displayMenuLNF3(_g, x, y, _flags, _cursorPos, _nbDisplayed, _optionMarginY, _textMarginY, _rectList);
			}
			rV = EXY - rV;
			if ((mFlags & 1) != 0) {
				// In looks 1 and 2, rows are centred on x, as cursor placement at x minus half the
				// width shows, so the outer rectangle is moved left by half the width.
				T_CRect.Trec_addRect(_rectList, _g, (int)mWidgetId, (mLookNFeel == 1 || mLookNFeel == 2) ? x - (rU >> 1) : x, y, rU, rV);
			}
		}
		// Flag 8 asks for the width; otherwise the height is returned.
		return ((_flags & 8) != 0) ? rU : rV;
	}

	private int displayMenu(P_CGraphics _g, int _x, int _y, int _flags, int _cursorPos, int _displayHeight, int _nbDisplayed, int _arrowMarginY, int _optionMarginY, int _textMarginY, T_CRect _rectList) {
		int TextPosY = 0, OptionHalfWidth = 0, OptionMarginY2 = 0;
		final int[] Params = cWidgetManager.T_WIDGET_PARAMS;
		// Bits 0x205c of the caller's flags are cleared before each call adds its own.
		int Flags = _flags & ~0x205c;

		// The window starts at the page holding the cursor, clamped so the last page is full. With
		// cursor 7, 3 rows and 8 slots, the page start 6 becomes 5. _nbDisplayed must be non-zero.
		// The clamp uses array capacity, not mOptionsNb.
		int i, ft = ((_cursorPos / _nbDisplayed) * _nbDisplayed);
		if ((ft + _nbDisplayed) >= mOptionText.length) {
			ft = (mOptionText.length - _nbDisplayed);
		}

		cWidgetButton Btn = (cWidgetButton)mOption;
		// The default button is measured once for the column width rU. The label is placed so the
		// font ascender is centred in the button height plus margins.
		if (Params[mIndex + 3] != -1) {
			Btn.putButton(null, 8, 0, 0, 0, 0, null);

			rU = Btn.rU;
			OptionHalfWidth = rU >> 1;
			TextPosY = _optionMarginY + _textMarginY + (Btn.rV >> 1) - T_CFontBitmap.Tfon_getAscenderHeight(mFont1);
			OptionMarginY2 = _optionMarginY << 1;
		}

		if (mArrowUp != null) {
			// The up arrow is drawn only past the first option and when not all options fit, but
			// its height is reserved in every case.
			if ((_cursorPos > 0) && (_nbDisplayed < mOptionsNb)) {
				mArrowUp.putButton(null, (Flags | 4), 0, 0, 0, _arrowMarginY, null);
				if (_g != null) {
					mArrowUp.putButton(_g, (Flags | 4), _x + OptionHalfWidth, _y + mArrowUp.rV, 0, _arrowMarginY, mMenuRects);
				}
			}
			_y += mArrowUp.rV;

			// When measuring with both arrows, the up arrow's height is reserved twice. The second
			// reservation stands in for the down arrow, whose height is then skipped below.
			if ((_g == null) && (mArrowDown != null)) {
				_y += mArrowUp.rV;
			}
		}

		for (i = 0; i < _nbDisplayed && ft < mOptionText.length; ft++, i++) {
			if (Params[mIndex + 3] != -1) {
				// The shared button is pressed only on the row of the clicked option.
				if (mClickedOption == ft) {
					Btn.press();
				} else {
					Btn.release();
				}
				// A per-option button index or frame reconfigures the shared button for this row.
				// setDefaultBtnParam restores it after the row is drawn, so the next row starts
				// from the defaults.
				if (mOptionBtnIndex[ft] != -1) {
					Btn.initToggleButton(-1, mOptionBtnIndex[ft], mAnimListIndex);
					Btn.putButton(null, 8, 0, 0, 0, 0, null);
				}
				if (mOptionFrame[ft] != -1) {
					setFramePos(-1, mOptionFrame[ft]);
					Btn.putButton(null, 8, 0, 0, 0, 0, null);
				}

				// The row is centred in the column: x 20, rU 100 and a button width of 80 give 30.
				mOptionCoord[ft] = (((_x + ((rU - Btn.rU) >> 1)) & 0xFFFF) << 16);
				mOptionCoord[ft] |= ((_y + _optionMarginY) & 0xFFFF);
				Btn.putButton(_g, Flags | 8, _x + ((rU - Btn.rU) >> 1), _y, 0, _optionMarginY, null);
				mOptionDim[ft] = ((Btn.rU & 0xFFFF) << 16);
				mOptionDim[ft] |= (Btn.rV & 0xFFFF);

				setDefaultBtnParam();

				if ((mFlags & 2) != 0) {
					// The id base plus option index is what onClick decodes back to an index.
					T_CRect.Trec_addRect(mMenuRects, _g, (int)(Btn.mWidgetId + ft), _x + ((rU - Btn.rU) >> 1), _y + _optionMarginY, Btn.rU, Btn.rV - OptionMarginY2);
				}
			}

			// Cursors sit on the cursor row, one gap left of x minus the cursor width, and one gap
			// right of the column's right edge.
			if (_cursorPos == ft) {
				if ((Params[mIndex + 6]) != -1) {
					mCursorLeft.putButton(_g, 0, (_x - Params[mIndex + 8] - mCursorWidth), _y, 0, _optionMarginY, _rectList);
				}
				if ((Params[mIndex + 7]) != -1) {
					mCursorRight.putButton(_g, 0, (rU + _x + Params[mIndex + 8]), _y, 0, _optionMarginY, _rectList);
				}
			}
			if (mOptionText[ft] != -1) {
				mText.putTextLine(_g, Flags | 4 | 0x2000 | 0x4000, _x + OptionHalfWidth, _y + TextPosY, mOptionText[ft], mFont1, 0, 0, mW, null);
			} else if (mOptionTextStr[ft] != null) {
				mText.putStringLine(_g, Flags | 4 | 0x2000 | 0x4000, _x + OptionHalfWidth, _y + TextPosY, mOptionTextStr[ft], mFont1, 0, 0, mW, null);
			}

			// Row height comes from the button, or from the label when there is no option button.
			if (Params[mIndex + 3] != -1) {
				_y += Btn.rV;
			} else {
				_y += mText.rV;
			}
			if ((_g == null) && (_y > _displayHeight)) {
				// Too high while measuring: error flag in the high word, displayed line count in the low word
				return 0xFFFF0000 | (i & 0xFFFF);
			}
		}

		if (mArrowDown != null) {
			// The down arrow is hidden when the cursor is on the last slot or when all options
			// fit.
			if ((_cursorPos < (mOptionText.length - 1)) && (_nbDisplayed < mOptionsNb)) {
				mArrowDown.putButton(_g, (Flags | 4 | 0x80000), _x + OptionHalfWidth, _y, 0, _arrowMarginY, mMenuRects);
			}
			if ((_g != null) || (mArrowUp == null)) {
				_y += mArrowDown.rV;
			}
		}

		return _y;
	}

	private int displayMenuLNF1(P_CGraphics _g, int _x, int _y, int _flags, int _cursorPos, int _nbDisplayed, int _arrowMarginY, int _optionMarginY) {
		int				TextWidth, MenuWidth, i, ft;
		final int[]		Params = cWidgetManager.T_WIDGET_PARAMS;
		final int		Flags = _flags & ~0x205c;

		// The window starts one option above the cursor, clamped at 0; cursor 4 starts at 3.
		if ((_cursorPos - 1) < 0) {
			ft = 0;
		} else {
			ft = (_cursorPos - 1);
		}

		// The width is the label width plus the padding from Params[mIndex2] minus 1. MenuWidth is
		// taken from the first shown option and used to centre the arrows and cursors on every
		// row.
		if (mOptionText[ft] != -1) {
			TextWidth = T_CFontBitmap.__Tfon_getStringWidth(mFont1, mOptionText[ft]) + Params[mIndex2 + 0] - 1;
		} else if (mOptionTextStr[ft] != null) {
			TextWidth = T_CFontBitmap.Tfon_getWidth(mFont1, mOptionTextStr[ft]) + Params[mIndex2 + 0] - 1;
		} else {
			TextWidth = 0;
		}
		MenuWidth = mOption.putSpriteLine(null, 8, 0, 0, TextWidth, mImgIndex[Params[mIndex + 1]], Params[mIndex + 2], 0, 0, null);

		final int TxtTextY = (mOption.rV >> 1) + _optionMarginY - T_CFontBitmap.Tfon_getAscenderHeight(mFont1);
		if ((mArrowUp != null) && (ft > 0)) {
			_y += mArrowUp.putButton(_g, Flags | 4, _x + (MenuWidth >> 1), _y, 0, _arrowMarginY, mMenuRects);
		}

		int pos = ft;
		for (i = 0; i < _nbDisplayed && pos < mOptionText.length; pos++, i++) {
			if (mOptionText[ft] != -1) {
				TextWidth = T_CFontBitmap.__Tfon_getStringWidth(mFont1, mOptionText[pos]) + Params[mIndex2 + 0] - 1;
			} else if (mOptionTextStr[ft] != null) {
				TextWidth = T_CFontBitmap.Tfon_getWidth(mFont1, mOptionTextStr[pos]) + Params[mIndex2 + 0] - 1;
			} else {
				TextWidth = 0;
			}
			mOption.putSpriteLine(_g, Flags | 4 | 0x2000, _x, _y, TextWidth, mImgIndex[Params[mIndex + 1]], Params[mIndex + 2], 0, _optionMarginY, null);

			// rU keeps the widest row drawn.
			if (rU < mOption.rU) {
				rU = mOption.rU;
			}

			// With no click, the cursors go on the first shown row.
			if ((getClickedOption() == pos) || ((getClickedOption() == -1) && (pos == ft))) {
				if ((mFlags & 0x20) != 0) {
					mCursorLeft.putButton(_g, 0, _x - (MenuWidth >> 1) - Params[mIndex + 8] - mCursorWidth, _y, 0, _optionMarginY, mMenuRects);
				}
				if ((mFlags & 0x80) != 0) {
					mCursorRight.putButton(_g, 0, (MenuWidth >> 1) + _x + Params[mIndex + 8], _y, 0, _optionMarginY, mMenuRects);
				}
			}
			if (mOptionText[pos] != -1) {
				mText.putTextLine(_g, Flags | 4 | 0x2000 | 0x4000, _x, _y + TxtTextY, mOptionText[pos], mFont1, 0, 0, mW, null);
			} else if (mOptionTextStr[pos] != null) {
				mText.putStringLine(_g, Flags | 4 | 0x2000 | 0x4000, _x, _y + TxtTextY, mOptionTextStr[pos], mFont1, 0, 0, mW, null);
			}

			_y += mOption.rV;
		}

		// The down arrow appears only while options remain below the window: with 6 slots and 3
		// rows, for ft from 0 to 2.
		if ((mArrowDown != null) && (ft < mOptionText.length - _nbDisplayed)) {
			return _y + mArrowDown.putButton(_g, Flags | 4 | 0x80000, _x + (MenuWidth >> 1), _y, 0, _arrowMarginY, mMenuRects);
		}

		return _y;
	}

	/**
	 * Lays out one option and returns the height it used. The selected option gets arrows above
	 * and below, a sprite background, cursors and mFont1. The others are plain mFont2 text with
	 * the margin given to the text call.
	 */
	private int displayOptionLNF2(P_CGraphics _g, int _x, int _y, int _flags, int _cursorPos, int _pos, int _arrowMarginY, int _optionMarginY) {
		int y = _y, MenuWidth, TxtTextY;
		boolean SelectedOption = (_pos == _cursorPos);
		final int[] Params = cWidgetManager.T_WIDGET_PARAMS;
		final int Flags = _flags & ~0x205c;

		if (mOptionText[_pos] != -1) {
			MenuWidth = T_CFontBitmap.__Tfon_getStringWidth(mFont1, mOptionText[_pos]) + Params[mIndex2 + 0] - 1;
		} else if (mOptionTextStr[_pos] != null) {
			MenuWidth = T_CFontBitmap.Tfon_getWidth(mFont1, mOptionTextStr[_pos]) + Params[mIndex2 + 0] - 1;
		} else {
			MenuWidth = 0;
		}
		mOption.putSpriteLine(null, 8, 0, 0, MenuWidth, mImgIndex[Params[mIndex + 1]], Params[mIndex + 2], 0, 0, null);
		if (rU < mOption.rU) {
			rU = mOption.rU;
		}
		// This offset centres the mFont1 ascender in the sprite height plus the margin.
		TxtTextY = (mOption.rV >> 1) + _optionMarginY - T_CFontBitmap.Tfon_getAscenderHeight(mFont1);

		if (SelectedOption) {
			if (mArrowUp != null) {
				y += mArrowUp.putButton(_g, Flags | 4, _x + (mOption.rU >> 1), y, 0, _arrowMarginY, mMenuRects);
			}
			mOption.putSpriteLine(_g, Flags | 4 | 0x2000, _x, y, MenuWidth, mImgIndex[Params[mIndex + 1]], Params[mIndex + 2], 0, _optionMarginY, null);
			if ((mFlags & 0x20) != 0) {
				mCursorLeft.putButton(_g, 0, _x - (rU >> 1) - Params[mIndex + 8] - mCursorWidth, y, 0, _optionMarginY, mMenuRects);
			}
			if ((mFlags & 0x80) != 0) {
				mCursorRight.putButton(_g, 0, (rU >> 1) + _x + Params[mIndex + 8], y, 0, _optionMarginY, mMenuRects);
			}
			if (mOptionText[_pos] != -1) {
				mText.putTextLine(_g, Flags | 4 | 0x2000 | 0x4000, _x, y + TxtTextY, mOptionText[_pos], mFont1, 0, 0, mW, null);
			} else if (mOptionTextStr[_pos] != null) {
				mText.putStringLine(_g, Flags | 4 | 0x2000 | 0x4000, _x, y + TxtTextY, mOptionTextStr[_pos], mFont1, 0, 0, mW, null);
			}
			y += mOption.rV;
			if (mArrowDown != null) {
				y += mArrowDown.putButton(_g, Flags | 4 | 0x80000, _x + (mOption.rU >> 1), y, 0, _arrowMarginY, mMenuRects);
			}
		} else {
			// For unselected rows, the mFont2 ascender is centred in half the font height.
			TxtTextY = (T_CFontBitmap.Tfon_getFontHeight(mFont2) >> 1) - T_CFontBitmap.Tfon_getAscenderHeight(mFont2);
			if (mOptionText[_pos] != -1) {
				y += mText.putTextLine(_g, Flags | 4 | 0x2000 | 0x4000, _x, y + TxtTextY, mOptionText[_pos], mFont2, 0, _optionMarginY, mW, null);
			} else if (mOptionTextStr[_pos] != null) {
				y += mText.putStringLine(_g, Flags | 4 | 0x2000 | 0x4000, _x, y + TxtTextY, mOptionTextStr[_pos], mFont2, 0, _optionMarginY, mW, null);
			}
		}

		return (y - _y);
	}

	private int displayMenuLNF3(P_CGraphics _g, int _x, int _y, int _flags, int _cursorPos, int _nbDisplayed, int _optionMarginY, int _textMarginY, T_CRect _rectList) {
		int i, ft;
		final int[] Params = cWidgetManager.T_WIDGET_PARAMS;
		final int Flags = _flags & ~0x205c;

		// Rows span the full scene width, with labels centred at half of it.
		rU = T_CMisc.Tmis_SCENE_WIDTH;
		final int HalfWidth = rU >> 1;
		final int DisplayMarginY = _optionMarginY + _textMarginY;
		// The background height comes from a measuring pass that uses the same window rule, so
		// both must stay in sync.
		final int TotalTextHeight = sumTextHeightLNF3(_cursorPos, _nbDisplayed, DisplayMarginY);

		// The window starts at the cursor unless it would run past the end. With 8 slots, 3 rows
		// and cursor 6, it starts at 5.
		if ((_cursorPos + _nbDisplayed) >= mOptionText.length) {
			ft = (mOptionText.length - _nbDisplayed);
		} else {
			ft = _cursorPos;
		}

		if (_g != null) {
			P_CGraphics.dvaSetColor(_g, Params[mIndex + 11]);
			// Graphics coordinates are offset by the scene position; the fill uses colour
			// Params[mIndex + 11].
			P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X + _x, T_CMisc.Tmis_SCENE_POS_Y + _y, rU, TotalTextHeight);
		}

		final int FontHeight = T_CFontBitmap.Tfon_getFontHeight(mFont1);
		for (i = 0; i < _nbDisplayed && ft < mOptionText.length; ft++, i++) {
			if (_cursorPos == ft) {
				if (_g != null) {
					P_CGraphics.dvaSetColor(_g, Params[mIndex + 12]);
					// The cursor row is filled again with colour Params[mIndex + 12], one row
					// tall.
					P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X + _x, T_CMisc.Tmis_SCENE_POS_Y + _y, rU, (DisplayMarginY << 1) + FontHeight);
				}
			}
			if (mOptionText[ft] != -1) {
				mText.putTextLine(_g, Flags | 4 | 0x2000, _x + HalfWidth, _y + DisplayMarginY, mOptionText[ft], mFont1, 0, 0, mW, null);
				if ((mFlags & 2) != 0) {
					// Each row is twice the combined margin plus the font height, and that same
					// box is registered for clicks under the id base plus the index.
					T_CRect.Trec_addRect(mMenuRects, _g, (int)(mOption.mWidgetId + ft), _x, _y, rU, (DisplayMarginY << 1) + FontHeight);
				}
				_y += (DisplayMarginY << 1) + FontHeight;
			} else if (mOptionTextStr[ft] != null) {
				mText.putStringLine(_g, Flags | 4 | 0x2000, _x + HalfWidth, _y + DisplayMarginY, mOptionTextStr[ft], mFont1, 0, 0, mW, null);
				if ((mFlags & 2) != 0) {
					T_CRect.Trec_addRect(mMenuRects, _g, (int)(mOption.mWidgetId + ft), _x, _y, rU, (DisplayMarginY << 1) + FontHeight);
				}
				_y += (DisplayMarginY << 1) + FontHeight;
			}
		}

		return _y;
	}

	/**
	 * Measures, without drawing, the total height of the rows displayMenuLNF3 will show: each line
	 * height plus twice the margin.
	 */
	private int sumTextHeightLNF3(int _cursorPos, int _nbDisplayed, int _marginY) {
		int ft, i, y;

		if ((_cursorPos + _nbDisplayed) >= mOptionText.length) {
			ft = (mOptionText.length - _nbDisplayed);
		} else {
			ft = _cursorPos;
		}

		y = 0;
		for (i = 0; i < _nbDisplayed && ft < mOptionText.length; ft++, i++) {
			if (mOptionText[ft] != -1) {
				y += mText.putTextLine(null, 4, 0, y, mOptionText[ft], mFont1, 0, 0, mW, null);
				y += (_marginY << 1);
			} else if (mOptionTextStr[ft] != null) {
				y += mText.putStringLine(null, 4, 0, y, mOptionTextStr[ft], mFont1, 0, 0, mW, null);
				y += (_marginY << 1);
			}
		}

		return y;
	}

	@Override
	public void enableDisplay(boolean _enable) {
		super.enableDisplay(_enable);

		// Requires mOption, which initMenu leaves null in look 0 when Params[mIndex + 3] is -1;
		// activate has the same need.
		mOption.enableDisplay(_enable);
		mText.enableDisplay(_enable);
		if (mArrowUp != null) {
			mArrowUp.enableDisplay(_enable);
		}
		if (mArrowDown != null) {
			mArrowDown.enableDisplay(_enable);
		}
	}

	@Override
	public void activate(boolean _active) {
		super.activate(_active);

		mOption.activate(_active);
		mText.activate(_active);
		if (mArrowUp != null) {
			mArrowUp.activate(_active);
		}
		if (mArrowDown != null) {
			mArrowDown.activate(_active);
		}
	}

	///////////////////////////
	// Button

	private void setFramePos(int _animNum, int _framePos) {
		((cWidgetButton)mOption).setFramePos(_animNum, _framePos);
	}

	private void setFramePos(int _animNum, int _uncheckedFramepos, int _checkedFramepos) {
		((cWidgetButton)mOption).setFramePos(_animNum, _uncheckedFramepos, _checkedFramepos);
	}

	private void setDefaultBtnParam() {
		final int[] Params = cWidgetManager.T_WIDGET_PARAMS;
		// Button descriptors are 9-int blocks starting at 1614; button 2 starts at 1632. Offsets 1
		// to 3 supply the animation and the unchecked and checked frames.
		int index = 1614 + Params[mIndex + 3] * 9;

		((cWidgetButton)mOption).initToggleButton(-1, Params[mIndex + 3], mAnimListIndex);
		((cWidgetButton)mOption).setFramePos(Params[index + 1], Params[index + 2], Params[index + 3]);
	}

	/**
	 * Requires the left cursor to exist, that is, Params[mIndex + 6] not -1; isRightCursor
	 * likewise needs offset 7.
	 */
	public boolean isLeftCursor(int _clickedId) {
		return (mCursorLeft.mWidgetId == _clickedId) ? true : false;
	}

	public boolean isRightCursor(int _clickedId) {
		return (mCursorRight.mWidgetId == _clickedId) ? true : false;
	}

	/**
	 * Reflects only the most recent onClick.
	 */
	public boolean isArrowUpClicked() {
		return ((mArrowUp != null) && (mArrowUp.mWidgetId == mClickedElement)) ? true : false;
	}

	public boolean isArrowDownClicked() {
		return ((mArrowDown != null) && (mArrowDown.mWidgetId == mClickedElement)) ? true : false;
	}

	/**
	 * The short cast restores the sign: a stored 0xFFFB reads back as -5. Valid only after
	 * displayMenu has placed that option.
	 */
	public int getOptionCoordX(int _optNumber) {
		return (short)(mOptionCoord[_optNumber] >> 16);
	}

	public int getOptionCoordY(int _optNumber) {
		return ((short)mOptionCoord[_optNumber]);
	}

	public int getOptionWidth(int _optNumber) {
		return (short)(mOptionDim[_optNumber] >> 16);
	}

	public int getOptionHeight(int _optNumber) {
		return ((short)mOptionDim[_optNumber]);
	}

	/**
	 * Briefly switches the shared button to the option's own button to read the hotspot, then
	 * restores the defaults, so the option must have a button index set.
	 */
	public int getOptionHotspotX(int _optNumber, int _hotspotNumber) {
		((cWidgetButton)mOption).initToggleButton(-1, mOptionBtnIndex[_optNumber], mAnimListIndex);
		int value = ((cWidgetButton)mOption).getHotspotX(_hotspotNumber);
		setDefaultBtnParam();

		return value;
	}

	public int getOptionHotspotY(int _optNumber, int _hotspotNumber) {
		((cWidgetButton)mOption).initToggleButton(-1, mOptionBtnIndex[_optNumber], mAnimListIndex);
		int value = ((cWidgetButton)mOption).getHotspotY(_hotspotNumber);
		setDefaultBtnParam();

		return value;
	}

	public int getOptionsNb() {
		return mOptionsNb;
	}
}
