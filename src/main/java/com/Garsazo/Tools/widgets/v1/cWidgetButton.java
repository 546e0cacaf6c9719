/*
 * Implements the simple animated button (type 9), the toggle (10), checkbox (11) and radio (12)
 * buttons, and an image icon button (28), all in one class switched on mType. Each init method
 * reads its kind's block of cWidgetManager.T_WIDGET_PARAMS: 10 ints from offset 4 for simple
 * buttons, 9 from 1614 for toggle, checkbox and radio, and 5 from 1803 for icons. Pressed state
 * moves from onClick to onRelease to onTimerTick. With flag 0x20000000 set, a zoom effect in
 * mZoomParam decides when mPressed clears or counts. putButton draws the button and its centred
 * label, and registers the touch area.
 */
package com.Garsazo.Tools.widgets.v1;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;

public class cWidgetButton extends cWidget {

	public T_CAnim mAnim;
	/**
	 * Passed to Tani_SetFrameVtxColors when drawing a simple button.
	 */
	public int mColor; // if don't change -> -1
	public boolean mAnimate;
	public String mTextDyn;  // if null, use mTextIndex
	public int mTextIndex;   // if -1, don't use
	/**
	 * For simple and icon buttons it marks a press in progress; for toggle, checkbox and radio it
	 * holds the checked state.
	 */
	public boolean mPressed; // get the button pressed state
	public boolean mShowText;
	public int mCustomParam; // for user use

	// specific
	private int[] mAnimListIndex;
	private int[] mRedCoords;
	private int mAnimListId;
	private int mAnimNum;
	private int mFramePosDeactivated;
	private int mAnimNumClic;
	private int mAnimNumRepos;
	private int mFramePosActivated;
	private int mTextRsc;
	private int mTextFont;
	private int mTextWidth;
	private int mTextHeight;
	private int mImgId;  // used by Icon_Button
	private int[] mImageIndex; // used by Icon_Button

	///////////////////////////////////////////////////////////////////////////

	public cWidgetButton(int _widgetId) {
		super(_widgetId);
		mType = 9;
		mPressed = false;
		// -1 marks each of these as unset until an init method fills it.
		mAnimListId = -1; // resource id
		mAnimNum = -1;
		mFramePosActivated = -1; // used by any button type
		mFramePosDeactivated = -1;
		mAnimNumClic = -1; // used by 'simple' button only
		mAnimNumRepos = -1;
		mIndex = -1;
		mTextWidth = -1;
		mTextHeight = -1;
		mTextIndex = -1;
		mTextDyn = null;
		mTextFont = -1;
		mAnim = new T_CAnim();
		mRedCoords = new int[4];
		mAnimate = true;
		mShowText = true;
		mTestTouch = true;
		mImgId = -1; // used by Icon_Button
		mCustomParam = 0;
		mImageIndex = null;
	}

	///////////////////////////////////////////////////////////////////////////

	public void freeWidget() {
		super.freeWidget();
		if (mAnim != null) {
			mAnim.Tani_FreeMemory();
			mAnim = null;
		}
		if (mImgId != -1) {
			T_CResource.Tres_FreeResource(mImgId, 0);
			mImgId = -1;
		}
		mRedCoords = null;
		mTextDyn = null;

	}

	///////////////////////////////////////////////////////////////////////////

	public void initButton(int _index, int[] _animListIndex) {
		mIndex = _index;
		int i = _index * 10 + 4;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;

		// Reset because the same object may earlier have been set up as another kind.
		mType = 9; // because we may come from Toggle/check/Radio
		mAnimListIndex = _animListIndex; // resource list
		mColor = -1;
		mShowText = true; // display the text
		mAnimListId = mAnimListIndex[t[i + 0]];
		mAnimNumRepos = t[i + 1];
		mAnimNumClic = t[i + 2];
		mAnim.Tani_mAnimations = (byte[])T_CResource.__Tres_GetResource(mAnimListId);
		mAnim.Tani_SetAnimNum(mAnimNumRepos);
		// mTextRsc must be set before initTextLine, which checks it and selects it as the text
		// source.
		mTextRsc = t[i + 6]; // if -1, no string
		initTextLine(t[i + 5], t[i + 7]);
		mPressed = false;
		mBhv = -1; // no behavior
		resetZoom();
		mAnimate = true;
		// Bits 0 and 1 are set to enable the button; onClick, onRelease and onTimerTick all
		// require both bits.
		mFlags = 3;
		mFlags |= t[i + 9];
	}

	///////////////////////////////////////////////////////////////////////////

	public void initToggleButton(int _groupId, int _index, int[] _animListIndex) {
		mGroupId = _groupId; // to create several group list (useful for radio)
		mType = 10;
		initAnyButton(_index, _animListIndex);
	}

	///////////////////////////////////////////////////////////////////////////

	public void initCheckBox(int _index, int[] _animListIndex) {
		mType = 11;
		initAnyButton(_index, _animListIndex);
	}

	///////////////////////////////////////////////////////////////////////////

	public void initRadioButton(int _groupId, int _index, int[] _animListIndex) {
		mGroupId = _groupId; // to create several group list (useful for radio)
		mType = 12;
		initAnyButton(_index, _animListIndex);
	}

	///////////////////////////////////////////////////////////////////////////

	public void initIconButton(int _index, int[] _imageIndex) {
		mIndex = _index;
		int i = _index * 5 + 1803;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;

		mType = 28;
		mImageIndex = _imageIndex; // image list
		mColor = -1;
		mImgId = mImageIndex[t[i + 0]];
		initTextLine(t[i + 2], t[i + 3]); // if -1, no string
		mPressed = false;
		mBhv = -1; // no behavior
		resetZoom();
		// Unlike the other init methods, this keeps only the low two bits of the previous flags
		// rather than forcing them on.
		mFlags &= 3;
		mFlags |= t[i + 4];
	}

	///////////////////////////////////////////////////////////////////////////

	private void initAnyButton(int _index, int[] _animListIndex) {
		mIndex = _index;
		int i = _index * 9 + 1614;
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;

		mAnimListIndex = _animListIndex;
		mColor = -1;
		mAnimListId = mAnimListIndex[t[i + 0]];
		mAnimNum = t[i + 1];
		mFramePosDeactivated = t[i + 2];
		mFramePosActivated = t[i + 3];
		resetZoom();
		mAnim.Tani_mAnimations = (byte[])T_CResource.__Tres_GetResource(mAnimListId);
		mAnim.Tani_SetAnimNum(mAnimNum);
		mTextRsc = t[i + 6]; // if -1, no string
		initTextLine(t[i + 5], t[i + 7]);
		mFlags = 3;
		mFlags |= t[i + 8];
	}

	///////////////////////////////////////////////////////////////////////////

	public void initTextLine(int _text, int _font) {
		mTextIndex = _text;
		mTextDyn = null;
		mTextFont = _font;
		if (_text != -1 && _font != -1 && mTextRsc != -1) {
			if (T_CFontBitmap.Tfon_SetTextEx(mTextRsc)) {
				// putTextLine overwrites rU and rV, so the widget's size is saved here and
				// restored after measuring.
				int tmpU = rU, tmpV = rV;
				mAnim.Tani_GetRed(1, mRedCoords, 0);
				int x1 = mRedCoords[0] >> 8;
				int x2 = mRedCoords[2] >> 8;
				int w;
				// The label width is limited to text zone 1 of the animation, or to the full scene
				// width when that zone is all zero.
				if (x1 == x2 && x1 == 0) {
					w = T_CMisc.Tmis_SCENE_WIDTH;
				} else {
					w = x2 - x1;
				}
				// A null graphics with flag 8 measures the line without drawing it.
				putTextLine(null, 8, 0, 0, _text, _font,
				 0, 0, w, null);
				mTextWidth = rU;
				mTextHeight = rV;
				rU = tmpU;
				rV = tmpV;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void initTextLine2(int _text) { // we don't change font/textRsc -> call this method
		mTextIndex = _text;
		mTextDyn = null;
		if (_text != -1 && mTextFont != -1 && mTextRsc != -1) {
			if (T_CFontBitmap.Tfon_SetTextEx(mTextRsc)) {
				int tmpU = rU, tmpV = rV;
				mAnim.Tani_GetRed(1, mRedCoords, 0);
				int x1 = mRedCoords[0] >> 8;
				int x2 = mRedCoords[2] >> 8;
				int w;
				if (x1 == x2 && x1 == 0) {
					w = T_CMisc.Tmis_SCENE_WIDTH;
				} else {
					w = x2 - x1;
				}
				putTextLine(null, 8, 0, 0, _text, mTextFont,
				 0, 0, w, null);
				mTextWidth = rU;
				mTextHeight = rV;
				rU = tmpU;
				rV = tmpV;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void initTextLine(String _text, int _font) {
		mTextIndex = -1;
		mTextDyn = _text;
		mTextFont = _font;
		if (_text != null && _font != -1) {
			int tmpU = rU, tmpV = rV;
			// A dynamic string needs no text resource, and its width is limited only by the scene
			// width.
			putStringLine(null, 8, 0, 0, _text, _font,
			 0, 0, T_CMisc.Tmis_SCENE_WIDTH, null);
			mTextWidth = rU;
			mTextHeight = rV;
			rU = tmpU;
			rV = tmpV;
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void onTimerTick() {
		if ((mFlags & 3) == 3) {
			if (mType == 9) {
				if (mAnimate) {
					mAnim.Tani_Animate();
				}
				// In zoom mode the press ends when the zoom effect reports it is done. Otherwise
				// it ends when the click animation finishes, which restores the rest animation.
				if ((mFlags & 0x20000000) != 0) {
					if (mPressed) {
						if (T_CMisc.Tmis_ZoomFxAnimate(mZoomParam, 0)) {
							mPressed = false;
						}
					}
				} else {
					if (mPressed) {
						if (T_CAnim.Tani_IsAnimEnded(mAnim)) {
							mAnim.Tani_SetAnimNum(mAnimNumRepos);
							mPressed = false;
						}
					}
				}
			} else if (mType == 28) {
				if ((mFlags & 0x20000000) != 0) {
					if (mPressed) {
						if (T_CMisc.Tmis_ZoomFxAnimate(mZoomParam, 0)) {
							mPressed = false;
						}
					}
				}
			}
			// Applied for every kind of button, so toggle, checkbox and radio buttons also take
			// the current zoom.
			mAnim.Tani_SetFrameZoom(mZoomParam[0], mZoomParam[1], false);
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public boolean onClick(int _x, int _y) {
		if ((mFlags & 3) != 3) {
			return false;
		}
		if (mType == 9) {
			// Switching only when not already pressed keeps a repeated click from restarting the
			// click animation.
			if (!mPressed) {
				mAnim.Tani_SetAnimNum(mAnimNumClic);
			}
			// In zoom mode, click only starts the animation; mPressed is set later in onRelease.
			if ((mFlags & 0x20000000) == 0) {
				mPressed = true;
			}
		} else if (mType == 28) {
			if ((mFlags & 0x20000000) == 0) {
				mPressed = true;
			}
		}
		return true;
	}

	///////////////////////////////////////////////////////////////////////////

	public boolean onRelease(int _x, int _y) {
		if ((mFlags & 3) == 3) {
			if ((mFlags & 0x20000000) != 0) {
				// A release while mZoomParam[2] is nonzero does not start a new effect or change
				// state, but the sound still plays.
				if (mZoomParam[2] == 0) {
					T_CMisc.Tmis_ZoomFxInit(mZoomParam, 0);
					if (mType == 9 || mType == 28) {
						mPressed = true;
						// reset in onTimerTick once the zoom effect ends
					} else {
						mPressed = !mPressed;
					}
				}
			} else {
				// Without zoom, toggle, checkbox and radio buttons flip state on release; simple
				// and icon buttons were already marked pressed in onClick.
				if (!(mType == 9 || mType == 28)) {
					mPressed = !mPressed;
				}
			}
			playSfx();
			return true;
		}
		return false;
	}

	///////////////////////////////////////////////////////////////////////////

	public int putButton(P_CGraphics _g, int _flags, int _x, int _y, int _marginX,
	 int _marginY, T_CRect _rectList) {
		int mx, my;
		if (mType == 9) {
			int index = mIndex * 10 + 4;
			final int[] t = cWidgetManager.T_WIDGET_PARAMS;
			// Slot 4 of the simple-button block adds a vertical offset.
			_y += t[index + 4];
			int trans = 0;
			// Draw flag 0x40000 sets transform bit 2 and 0x80000 sets bit 1.
			if ((0xc0000 & _flags) != 0) {
				if ((0x40000 & _flags) != 0) {
					trans |= 2;
				}
				if ((0x80000 & _flags) != 0) {
					trans |= 1;
				}
			}
			mAnim.Tani_mTransform = trans;
			mAnim.Tani_UpdateRect(true);
			mAnim.Tani_SetFrameVtxColors(mColor);
			mAnim.Tani_mDisplayFilter = t[index + 8];
			if ((_g != null) && (mFlags & 2) != 0) {
				mAnim.Tani_Display(_g, _x + _marginX, _y + _marginY);
			} else {
				// Called even when nothing is drawn, so the animation still computes its position
				// and rectangle for sizing and touch.
				mAnim.Tani_Display(null, _x + _marginX, _y + _marginY);
			}

			// An all-zero rectangle falls back to the frame size; otherwise the rectangle is
			// shifted right by 8 to whole units.
			if (mAnim.Tani_mRect[0] == mAnim.Tani_mRect[2] && mAnim.Tani_mRect[0] == 0) {
				rU = mAnim.Tani_mW;
				rV = mAnim.Tani_mH;
			} else {
				rU = (mAnim.Tani_mRect[2] - mAnim.Tani_mRect[0]) >> 8;
				rV = ((mAnim.Tani_mRect[3] - mAnim.Tani_mRect[1]) >> 8);
			}
			mx = mAnim.Tani_mX;
			my = mAnim.Tani_mY;
		} else if (mType == 28) {
			P_CImage img = (P_CImage)T_CResource.__Tres_GetResource(mImgId);
			int w = P_CImage.dvaGetImgWidth(img);
			int h = P_CImage.dvaGetImgHeight(img);
			putImage(_g, _flags, img, _x + _marginX, _y + _marginY, w, h, 0, 0, _rectList);
			mx = _x + _marginX;
			my = _y + _marginY;
		} else { // put radio / check / toggle
			putAnimFrame(_g, _flags, _x + _marginX, _y + _marginY, mAnimNum,
			 mPressed ? (mFramePosActivated) : (mFramePosDeactivated), mAnimListId, 0, 0, null);
			mx = T_CMisc.Tmis_ANIM_X;
			my = T_CMisc.Tmis_ANIM_Y;
		}

		if (mShowText && (mTextIndex >= 0 || mTextDyn != null)) {
			mAnim.Tani_GetRed(1, mRedCoords, 0);
			int x1 = (mRedCoords[0] >> 8);
			int y1 = (mRedCoords[1] >> 8);
			int x2 = (mRedCoords[2] >> 8);
			int y2 = (mRedCoords[3] >> 8);
			int w, h;
			// With no text zone, the label box is the whole button at its drawn position.
			if (x1 == x2 && x1 == 0) {
				w = rU;
				h = rV;
				x1 = mx - _marginX;
				y1 = my - _marginY;
			} else {
				w = x2 - x1;
				h = y2 - y1;
				x1 += _x;
				y1 += _y;
			}
			int tmpU = rU, tmpV = rV;
			int ah = T_CFontBitmap.Tfon_getAscenderHeight(mTextFont);
			// Spare space is split in half to centre the label and clamped at zero, so oversized
			// text starts at the box edge. Example: a box width of 80 and text width of 50 give
			// offW 30, so the label starts 15 in.
			int offW = w - mTextWidth;
			if (offW < 0) {
				offW = 0;
			}
			int offH = h - ah - mTextHeight;
			if (offH < 0) {
				offH = 0;
			}
			if (mTextDyn != null) {
				putStringLine(_g, 0, x1 + (offW >> 1), y1 + (offH >> 1),
				 mTextDyn, mTextFont, 0, 0, w, null);
			} else if (mTextIndex != -1) {
				if (T_CFontBitmap.Tfon_SetTextEx(mTextRsc)) {
					putTextLine(_g, 0, x1 + (offW >> 1), y1 + (offH >> 1),
					 mTextIndex, mTextFont, 0, 0, w, null);
				}
			}
			rU = tmpU;
			rV = tmpV;
		}

		// Zone 0 gives the touch area, falling back to the whole button when it is all zero.
		mAnim.Tani_GetRed(0, mRedCoords, 0);
		int x1 = (mRedCoords[0] >> 8);
		int y1 = (mRedCoords[1] >> 8);
		int x2 = (mRedCoords[2] >> 8);
		int y2 = (mRedCoords[3] >> 8);
		int w, h;
		if (x1 == x2 && x1 == 0) {
			w = rU;
			h = rV;
			x1 = mx - _marginX;
			y1 = my - _marginY;
		} else {
			w = x2 - x1;
			h = y2 - y1;
			x1 += _x;
			y1 += _y;
		}

		if ((mFlags & 1) != 0 && mTestTouch) {
			T_CRect.Trec_addRect(_rectList, _g, mWidgetId, x1 + _marginX, y1 + _marginY, w,
			 h);
		}
		rU += (_marginX << 1);
		rV += (_marginY << 1);
		return ((_flags & 8) != 0) ? rU : rV;
	}

	///////////////////////////////////////////////////////////////////////////

	public void release() {
		if ((mFlags & 3) == 3) {
			if ((mFlags & 0x20000000) != 0) {
				// In zoom mode the state is cleared only once mZoomParam[2] has reached 256.
				if (mZoomParam[2] >= 256) {
					mPressed = false;
				}
			} else {
				mPressed = false;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void press() {
		if ((mFlags & 3) == 3) {
			mPressed = true;
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public boolean isPressed() {
		if ((mFlags & 0x20000000) != 0) {
			// In zoom mode a press counts only once mZoomParam[2] reaches 256.
			return mPressed && mZoomParam[2] >= 256;
		}
		return mPressed;
	}

	///////////////////////////////////////////////////////////////////////////

	public int getButtonIndex() {
		return mIndex;
	}

	///////////////////////////////////////////////////////////////////////////

	public void setFramePos(int _animNum, int _framePos) {
		if (_animNum != -1) {
			mAnimNum = _animNum;
			mAnim.Tani_SetAnimNum(mAnimNum);
		}
		// A simple button jumps its live animation to the frame. Toggle, checkbox and radio
		// buttons use the frame for both states, so checking no longer changes the image. Icon
		// buttons ignore the frame.
		if (mType == 9) {
			mAnim.Tani_SetFramePos(_framePos);
		} else if (mType != 28) {
			mFramePosDeactivated = _framePos;
			mFramePosActivated = _framePos;
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void setFramePos(int _animNum, int _uncheckedFramepos, int _checkedFramepos) {
		if (_animNum != -1) {
			mAnimNum = _animNum;
			mAnim.Tani_SetAnimNum(mAnimNum);
		}
		if (!(mType == 9 || mType == 28)) {
			mFramePosDeactivated = _uncheckedFramepos;
			// A checked frame of -1 keeps the previous one.
			if (_checkedFramepos != -1) {
				mFramePosActivated = _checkedFramepos;
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public void playSfx() {
		final int[] t = cWidgetManager.T_WIDGET_PARAMS;
		if (mType == 9) {
			int index = mIndex * 10 + 4;
			// The sound id is slot 3 of a simple button's block and slot 4 of the other block;
			// icon buttons play none.
			G_CSfx.__Gsfx_SetSfx(t[index + 3], 5);
		} else if (mType != 28) {
			int index = mIndex * 9 + 1614;
			G_CSfx.__Gsfx_SetSfx(t[index + 4], 5);
		}
	}

	///////////////////////////////////////////////////////////////////////////

	public int getHotspotX(int _index) {
		// The hotspot packs x in the high 16 bits and y in the low 16 bits, each signed. For
		// example, 0xFFFE0003 gives x = -2 and y = 3.
		return (short)(mAnim.Tani_GetHotspot(_index) >> 16);
	}

	///////////////////////////////////////////////////////////////////////////

	public int getHotspotY(int _index) {
		return (short)mAnim.Tani_GetHotspot(_index);
	}

	///////////////////////////////////////////////////////////////////////////

	public int getFont() {
		return mTextFont;
	}
}
