/*
 * Builds a promotional link screen whose state is held in static fields. rgmg_initStatics reads a
 * mode setting from an application property or, failing that, from the first line of a bundled
 * settings text, stores up to four URLs and two background colors, and picks the behavior value;
 * it also allocates the arrays that rgmg_initScreen later fills, so it must run first.
 * rgmg_initScreen loads per-language logos, promo text and two arrow widgets; rgmg_processScreen
 * changes the selection or raises menu and application flags; rgmg_displayScreen draws the arrows
 * and the current choice's text. rgmg_freeScreen releases per-screen data, rgmg_freeStatics
 * everything.
 */
package com.Garsazo.Game.common.v2;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CString;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CMenu;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import java.io.UnsupportedEncodingException;

/**
 * rich GMG menu, handles both WAP & no WAP version
 */

public class cRichGMG { // Start "cRichGMG" class

	// pictures
	static final String			rgmg_EXT_IMG				= ".png";
	// text
	static final String			rgmg_EXT_PROMO				= ".txt";
	/**
	 * Each letter sits between a prefix and an extension to name a resource, e.g. 'o' with "gmg_"
	 * and ".png" gives "gmg_o.png".
	 */
	static final char			rgmg_FILE_IGA_1				= 'a';
	static final char			rgmg_FILE_IGA_2				= 'b';
	static final char			rgmg_FILE_IGA_3				= 'c';
	static final char			rgmg_FILE_OPERATOR			= 'o';
	static final char			rgmg_FILE_ARROW_LEFT		= 'l';
	static final char			rgmg_FILE_ARROW_RIGHT		= 'r';
	static final char			rgmg_FILE_PROMO				= 't';
	/**
	 * Sizes both rgmg_sNLink and rgmg_sGmgLogo, and stops the URL loop in rgmg_setWapLink.
	 */
	static final int			rgmg_LINK_NB_MAX			= 4;
	// custom text
	static final String			rgmg_EOL					= "\n";
	// "gmg" file definition
	static final String			rgmg_SETTINGS_FILE			= "gmg.txt";
	static final String			rgmg_MODE					= "GMG-Modes";
	static final String			rgmg_MODE_ON				= "On";
	static final String			rgmg_MODE_OFF				= "Off";
	static final String			rgmg_BG_COLOR_DEFAULT		= "GMG-BGCOLOR_DEFAULT";
	static final String			rgmg_BG_COLOR_OPERATOR		= "GMG-BGCOLOR_OPERATOR";
	static final String			rgmg_URL					= "GMG-URL";
	/**
	 * Equals 0xFF000000; used when a color key is absent.
	 */
	static final int			rgmg_COLOR_BG_DEFAULT		= 0xFF<<24;
	static final int			rgmg_GMGFLAG_NONE			= 0;
	/**
	 * Set once in rgmg_initStatics when the operator image is in the build; the show flag below is
	 * cleared and set again on each rgmg_initScreen.
	 */
	static final int			rgmg_GMGFLAG_HAS_OPERATOR	= 1<<1;
	static final int			rgmg_GMGFLAG_SHOW_OPERATOR	= 1<<2;
	/**
	 * Possible values of rgmg_sWapBHV, chosen at the end of rgmg_setWapLink.
	 */
	public static final int		rgmg_JAD_BHV_NO_GMG			= 0;
	public static final int		rgmg_JAD_BHV_GMG_NO_WAP		= 1;
	public static final int		rgmg_JAD_BHV_GMG_WAP		= 2;
	static final int			rgmg_ARROW_INDEX_LEFT		= 0;
	static final int			rgmg_ARROW_INDEX_RIGHT		= 1;
	static final int			rgmg_ARROW_INDEX_NB			= 2;
	static int					rgmg_sGmgFlags;
	/**
	 * Logo slot holding the operator image, or -1 when there is none; it gets no promo text.
	 */
	static int					rgmg_sOperatorIndex;
	public static int			rgmg_sWapBHV;
	private static P_CImage[]	rgmg_sGmgLogo;
	public static P_CImage[]	rgmg_sGmgArrows;
	static String[]				rgmg_sText;
	static String[]				rgmg_sNLink;
	public static int			rgmg_sLinkNb;
	public static int			rgmg_sLinkChoice;
	public static cWidget		rgmg_sBtnLeft;
	public static cWidget		rgmg_sBtnRight;
	static int					rgmg_sBgColorDefault;
	static int					rgmg_sBgColorOperator;
	

public static void rgmg_initStatics() {
	P_CDebug.dvaAssert2(rgmg_sNLink, "rgmg_sNLink");
	rgmg_sNLink = new String[rgmg_LINK_NB_MAX];

	rgmg_sText = null;
	rgmg_sGmgLogo = new P_CImage[rgmg_sNLink.length];

	rgmg_sGmgArrows = new P_CImage[rgmg_ARROW_INDEX_NB];
	// Needs rgmg_sNLink allocated just above, since URLs are written into it; it also resets the
	// link count and choice.
	rgmg_setWapLink();

	rgmg_sGmgFlags = rgmg_GMGFLAG_NONE;
	rgmg_sOperatorIndex = -1;
	
	// check for files
	if(P_CResource.dvaIsRscInBuild("gmg_" + rgmg_FILE_OPERATOR + rgmg_EXT_IMG)) {
		rgmg_sGmgFlags |= rgmg_GMGFLAG_HAS_OPERATOR;
	}
	
	__rgmg_resetChoice();
}

public static void rgmg_freeStatics() {
	if(rgmg_sNLink != null) {
		for(int i = 0; i < rgmg_sNLink.length; i++) {
			rgmg_sNLink[i] = null;
		}
		rgmg_sNLink = null;
	}
	// Must run before the logo array is dropped, because it walks that array to free each image.
	rgmg_freeScreen();
	rgmg_sGmgLogo = null;

	rgmg_sGmgArrows = null;
}

public static void rgmg_resetChoice() {
	rgmg_sLinkChoice = 0;
}

public static void rgmg_initScreen() {
	T_CMenu.Tmen_sMenuParameters[12] = rgmg_sLinkChoice;

	// Cleared first so a value left from an earlier screen does not survive when the operator
	// image is missing.
	rgmg_sGmgFlags &= ~rgmg_GMGFLAG_SHOW_OPERATOR;
	T_CMenu.Tmen_sMenuParameters[9] = rgmg_sBgColorDefault;
	int startIndex = 0;
	if((rgmg_sGmgFlags & rgmg_GMGFLAG_HAS_OPERATOR) != 0) {
		rgmg_sOperatorIndex = 0;
		// The operator logo takes slot 0, so IGA logos start at slot 1.
		rgmg_sGmgLogo[startIndex++] = (P_CImage) rgmg_loadRsc(rgmg_FILE_OPERATOR, "gmg_", rgmg_EXT_IMG);
		rgmg_sGmgFlags |= rgmg_GMGFLAG_SHOW_OPERATOR;
		T_CMenu.Tmen_sMenuParameters[9] = rgmg_sBgColorOperator;
	}
	String sPrefixe = "gmg_" + "l" + (T_CFontBitmap.Tfon_sCurLanguage + 1) + "_";
	// Shifts the letter so slot i loads the right file: with an operator, slots 1, 2, 3 load 'a',
	// 'b', 'c'; without one, slot 0 loads 'a'. For language 0 the prefix is "gmg_l1_", giving
	// "gmg_l1_a.png".
	int fileIndex = rgmg_FILE_IGA_1 - ((rgmg_sGmgFlags & rgmg_GMGFLAG_HAS_OPERATOR) == 0 ? 0 : 1);
	for(int i = startIndex; i < rgmg_sLinkNb; i++) {
		rgmg_sGmgLogo[i] = (P_CImage) rgmg_loadRsc((char) (fileIndex + i), sPrefixe, rgmg_EXT_IMG);
	}
	byte[] sPicText = (byte[]) rgmg_loadRsc(rgmg_FILE_PROMO, sPrefixe, rgmg_EXT_PROMO);
	// decomposition of the strings in pieces of text splitted by rgmg_EOL
	if(sPicText != null) {
		String s;
		try {
			// Bytes are decoded as ISO-8859-1, falling back to the platform default charset if
			// that encoding is unsupported.
			s = new String(sPicText, "ISO-8859-1");
		}
		catch(UnsupportedEncodingException e) {
			s = new String(sPicText);
		}
		P_CDebug.dvaAssert2(rgmg_sText, "rgmg_sText");
		// One string per line; rgmg_displayScreen picks a line by the current choice.
		rgmg_sText = P_CString.dvaStringSplit(s, rgmg_EOL);
	}
	else {
		rgmg_sText = null;
	}
	rgmg_initButtons();
	if(rgmg_sWapBHV == rgmg_JAD_BHV_GMG_WAP) {
		T_CMenu.Tmen_sMenuParameters[0] = 17;
		T_CMenu.Tmen_sMenuParameters[1] = 2;
		T_CMenu.Tmen_sMenuParameters[3] = 5;
	}
	else {
		T_CMenu.Tmen_sMenuParameters[1] = 2;
		T_CMenu.Tmen_sMenuParameters[3] = 2;
	}
}

public static void rgmg_freeScreen() {
	if(rgmg_sText != null) {
		for(int i = 0; i < rgmg_sText.length; i++) {
			rgmg_sText[i] = null;
		}

		rgmg_sText = null;
	}
	// empty picture slot
	if(rgmg_sGmgLogo != null) {
		for(int i = 0; i < rgmg_sGmgLogo.length; i++) {
			// Images are freed and slots cleared, but the array itself is kept so the next
			// rgmg_initScreen can refill it.
			P_CImage.dvaFreeImage(rgmg_sGmgLogo[i]);
			rgmg_sGmgLogo[i] = null;
		}
	}
	// rgmg_initButtons creates fresh widgets on each rgmg_initScreen.
	rgmg_sBtnLeft = null;
	rgmg_sBtnRight = null;
}

/**
 * Cancel wins over validate, which wins over left/right. Arrows wrap: with 3 links, left at 0
 * gives 2 and right at 2 gives 0. Always returns false.
 */
public static boolean rgmg_processScreen(boolean _validate, boolean _cancel, boolean _left, boolean _right) {
	if(_cancel) {
		P_CMainClass.sAppFlags |= 0x8000000;
		T_CMenu.Tmen_sMenuParameters[53] |= 4;
	}
	else if(rgmg_sWapBHV == rgmg_JAD_BHV_GMG_WAP && _validate) {
		T_CMenu.Tmen_sMenuParameters[53] |= 2;
		P_CMainClass.sNextScr = 17;
		P_CMainClass.sAppFlags |= 0x80;
	}
	else if(rgmg_sLinkNb > 1 && (_left || _right)) {
		if(_left) {
			rgmg_sLinkChoice--;
			if(rgmg_sLinkChoice < 0) {
				rgmg_sLinkChoice = rgmg_sLinkNb - 1;
			}
		}
		else {
			rgmg_sLinkChoice++;
			if(rgmg_sLinkChoice > rgmg_sLinkNb - 1) {
				rgmg_sLinkChoice = 0;
			}
		}
	}
	return false;
}

/**
 * Passes the stored entry, which may be null, to the browser; returns true only when a URL was
 * stored for that slot.
 */
public static boolean rgmg_goLink(int _number) {
	P_CSystem.dvaStartBrowser(rgmg_sNLink[_number]);
	return rgmg_sNLink[_number] != null;
}

public static void rgmg_displayScreen(P_CGraphics _g) {
	// Arrows are drawn first; their height is the bottom band the text is placed in.
	int bg_hauteur = rgmg_displayButtons(_g);

	// no text under the operator logo
	if(rgmg_sText != null && rgmg_sLinkChoice != rgmg_sOperatorIndex) {
		int choice;
		if((rgmg_sGmgFlags & rgmg_GMGFLAG_HAS_OPERATOR) != 0) {
			choice = rgmg_sLinkChoice - 1;
		}
		else {
			choice = rgmg_sLinkChoice;
		}

		//Draw Text
		T_CFontBitmap.__Tfon_SetText(rgmg_sText);
		// Leaves room on each side, using twice the left button's rU value.
		int textWidth = T_CMisc.Tmis_SCENE_WIDTH - (rgmg_sBtnLeft.rU << 1);
		// This call, with null graphics, measures the text; its result is multiplied by line pitch
		// below, e.g. 3 with font 10 and gap 2 gives 3*12-2 = 34 pixels.
		int height = T_CFontBitmap.Tfon_DrawText(null, choice, 0, 0, 0, 0x1000000 | textWidth, 0, 3);
		height = height * (T_CFontBitmap.Tfon_getFontHeight(3)+T_CFontBitmap.Tfon_getInterLineHeight(3));
		height -=  T_CFontBitmap.Tfon_getInterLineHeight(3);		
		int y;
		
		// Taller text is bottom-aligned to the scene; otherwise it is centered in the band, e.g.
		// scene 320, band 40, text 34 gives y = 280 + 3 = 283.
		if(height > bg_hauteur) {
			y = (T_CMisc.Tmis_SCENE_HEIGHT - height);
		}
		else {
			y = (T_CMisc.Tmis_SCENE_HEIGHT - bg_hauteur) +((bg_hauteur - height)>>1);
		}
		T_CFontBitmap.Tfon_DrawText(_g, choice, T_CMisc.Tmis_SCENE_WIDTH >>1, y, 11, 0x1000000 | textWidth, 0, 3);
		
		// Restores the menu strings as the font's text source after the promo text was swapped in.
		T_CFontBitmap.Tfon_SetTextEx(T_CMenu.Tmen_sStringData);
	}
}


private static void rgmg_initButtons() {
	P_CDebug.dvaAssert2(rgmg_sBtnLeft, "rgmg_sBtnLeft");
	rgmg_sBtnLeft = cWidgetManager.wm_addImage();
	rgmg_sBtnRight = cWidgetManager.wm_addImage();

	rgmg_sBtnLeft.mBhv = 13;
	rgmg_sBtnRight.mBhv = 14;

	rgmg_sBtnLeft.mTestTouch = true;
	rgmg_sBtnRight.mTestTouch = true;

	// Loads "gmg_l.png" and "gmg_r.png", shared by every language.
	rgmg_sGmgArrows[rgmg_ARROW_INDEX_LEFT] = (P_CImage) rgmg_loadRsc(rgmg_FILE_ARROW_LEFT, "gmg_", rgmg_EXT_IMG);
	rgmg_sGmgArrows[rgmg_ARROW_INDEX_RIGHT] = (P_CImage) rgmg_loadRsc(rgmg_FILE_ARROW_RIGHT, "gmg_", rgmg_EXT_IMG);
}

/**
 * Draws nothing and returns 0 with fewer than two links; otherwise both arrows sit in the bottom
 * corners, sized from the left arrow image.
 */
private static int rgmg_displayButtons(P_CGraphics _g) {
	int bg_hauteur = 0; 
	if(rgmg_sLinkNb < 2) {
		return bg_hauteur;
	}

	int index = rgmg_ARROW_INDEX_LEFT;
	int imgW  = P_CImage.dvaGetImgWidth(rgmg_sGmgArrows[index]);
	int imgH  = bg_hauteur = P_CImage.dvaGetImgHeight(rgmg_sGmgArrows[index]);
	int arrowX = 0;
	int arrowY = T_CMisc.Tmis_SCENE_HEIGHT - imgH;
	rgmg_sBtnLeft.putImage(_g, 8,rgmg_sGmgArrows[index], arrowX, arrowY
			,imgW, imgH,0,0 ,cWidgetManager.wm_sWidgetRects
	); 
	arrowX = T_CMisc.Tmis_SCENE_WIDTH - imgW;
	rgmg_sBtnRight.putImage(_g, 8,rgmg_sGmgArrows[rgmg_ARROW_INDEX_RIGHT], arrowX, arrowY
			,imgW, imgH,0,0,cWidgetManager.wm_sWidgetRects
	);
	
	return bg_hauteur;
 
}


public static P_CImage rgmg_getPicture(int _index) {
	return rgmg_sGmgLogo[_index];
}

static private void rgmg_setWapLink() {
	boolean foundInLines = false;
	boolean hasURL = false;
	boolean wapON = false;
	String urlBhvFileLines[] = null;
	rgmg_sLinkNb = 0;
	rgmg_sLinkChoice = 0;
	// CHECK COMMANDS OF JAD TEXT
	String state = P_CSystem.dvaGetPropertyEx(null, rgmg_MODE);
	// CHECK COMMANDS OF "GMG.TXT"
	if(state == null) {
		// Only consulted when the application property is absent; the mode key is then read from
		// the file's first line.
		byte[] dataFile = (byte[]) P_CResource.dvaLoadRscFromBuild("gmg_" + rgmg_SETTINGS_FILE, 16);
		if(dataFile != null) {
			urlBhvFileLines = P_CString.dvaStringSplit(new String(dataFile), rgmg_EOL);
			if(urlBhvFileLines != null && urlBhvFileLines.length > 0) {
				state = P_CSystem.dvaGetPropertyEx(urlBhvFileLines[0], rgmg_MODE);
				if(state != null) {
					foundInLines = true;
				}
			}
		}
	}
	if(state != null || foundInLines) {
		int i = 0;
		if(state.equalsIgnoreCase(rgmg_MODE_ON)) {
			wapON = true;
			String s = rgmg_getLineProperty(foundInLines, urlBhvFileLines, i + 1, rgmg_URL);
			while(s != null) {
				if(s.length() > 0) {
					hasURL = true;
					if(s.startsWith("http://") == false) {
						s = "http://" + s;
					}
					rgmg_sNLink[i] = s;
				}
				else {
					rgmg_sNLink[i] = null;
				}
				rgmg_sLinkNb++;
				i++;
				s = rgmg_getLineProperty(foundInLines, urlBhvFileLines, i + 1, rgmg_URL + (i));
				if(i >= rgmg_sNLink.length) {
					break;
				}
			}
		}
		// get the bg color
		String strColor = rgmg_getLineProperty(foundInLines, urlBhvFileLines, i + 1, rgmg_BG_COLOR_DEFAULT);
		if(strColor != null) {
			try {
				//Warning this method allow the string to have a +/- at the begining!
				rgmg_sBgColorDefault = (int) Long.parseLong(strColor.toUpperCase(), 0x10) ;
			}
			catch(Exception e) {
			}
		}
		else {
			rgmg_sBgColorDefault = rgmg_COLOR_BG_DEFAULT;
		}
		strColor = rgmg_getLineProperty(foundInLines, urlBhvFileLines, i + 1, rgmg_BG_COLOR_OPERATOR);
		if(strColor != null) {
			try {
				//Warning this method allow the string to have a +/- at the begining!
				rgmg_sBgColorOperator = (int) Long.parseLong(strColor.toUpperCase(), 0x10) ;
			}
			catch(Exception e) {
			}
		}
		else {
			rgmg_sBgColorOperator = rgmg_COLOR_BG_DEFAULT;
		}
		if(urlBhvFileLines != null) {
			for(i = 0; i < urlBhvFileLines.length; i++) {
				urlBhvFileLines[i] = null;
			}
		}
	}
	if(!wapON) {
		rgmg_sWapBHV = rgmg_JAD_BHV_NO_GMG;
	}
	else {
		rgmg_sWapBHV = hasURL ? rgmg_JAD_BHV_GMG_WAP : rgmg_JAD_BHV_GMG_NO_WAP;
	}
}

/**
 * In file mode, indexes past the last line yield null; otherwise the key is looked up in
 * application properties.
 */
static private String rgmg_getLineProperty(boolean _inLines, String[] _lines, int _index, String _key) {
	if(_inLines && _index >= _lines.length) {
		return null;
	}
	return P_CSystem.dvaGetPropertyEx((_inLines ? _lines[_index] : null), _key);
}

static private Object rgmg_loadRsc(char _filename, String _prefixe, String _ext) {
	String fn = (_prefixe + _filename + _ext);
	// 4: image, 16: text buffer
	Object loadedRsc = P_CResource.dvaLoadRscFromBuild(fn, _ext.equalsIgnoreCase(rgmg_EXT_IMG) ? 4 : 16);
	return loadedRsc;
}

/**
 * Same effect as rgmg_resetChoice; this is the one rgmg_initStatics calls.
 */
public static void __rgmg_resetChoice() {
	rgmg_sLinkChoice = 0;
}

/**
 * Slots not filled by rgmg_initScreen are null.
 */
public static P_CImage __rgmg_getPicture(int _index) {
	return rgmg_sGmgLogo[_index];
}



} // End "cRichGMG" class
