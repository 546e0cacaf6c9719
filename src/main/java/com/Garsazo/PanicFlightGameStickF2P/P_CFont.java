/*
 * Static font lookup and text-metric helpers whose bodies do no work: lookup returns null, every
 * width, height and baseline query returns 0, and freeing does nothing, so callers get a null font
 * and zero sizes.
 */
package com.Garsazo.PanicFlightGameStickF2P;

public class P_CFont implements P_IFont {

	/**
	 * フォント情報を解放します
	 */
	public static void dvaFreeFont(P_CFont _font) {
	}


	/**
	 * フォントを取得します。
	 */
	public static P_CFont dvaGetFont(int _face, int _style, int _size) {

		P_CFont font = null;

		return font;
	}


	/**
	 * 文字の描画幅を取得します
	 */
	public static int dvaCharWidth(P_CFont _font, char _ch) {
			return 0;
	}


	/**
	 * フォント高さを取得します
	 */
	public static int dvaGetFontHeight(P_CFont _font) {
		return 0;
	}


	/**
	 * 文字列の描画幅を取得します
	 */
	public static int dvaStringWidth(P_CFont _font, String _str) {

		int width = 0;

		return width;
	}


	/**
	 * 文字群の描画幅を取得します
	 */
	public static int dvaCharsWidth(P_CFont _font, char[] _ch, int _offset, int _length) {

		int width = 0;

		return width;
	}


	/**
	 * 英字ベースラインの位置を取得します
	 */
	public static int dvaGetBaselinePosition(P_CFont _font) {

		int yh = 0;

		return yh;
	}
}
