/*
 * Runs a paged text dialog drawn with the bitmap font. Tdlg_InitDialog sets the font and flags and
 * runs a first tick that loads the packed strings and counts pages. Tdlg_OnTimerTick then moves
 * the status from LOAD to USER, from USER_END to LOOP, and from LOOP to END once the last page is
 * passed. Tdlg_OnKeyPress and Tdlg_ProcessDialog turn pages, and Tdlg_Paint draws the box and the
 * current page each frame. Tdlg_DrawDialog serves two roles: with null graphics it counts pages,
 * otherwise it draws one page, wrapping words to Tdlg_sWidth at three rows a page. All state is
 * static and shared with the parent font class, and optional face images are keyed by the letter
 * after each '@' marker.
 */
package com.Garsazo.Tools.FontBitmap3;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_IMisc;

public class T_CDialogBitmap extends T_CFontBitmap implements T_IMisc
{		
	/**************************************************************************************************************************************
	 * CONSTANTES
	 **************************************************************************************************************************************/
	public final static boolean Tdlg_USE_WIDGET_IN_DIALOG			= false;
	final static int Tdlg_WIDGET_PANEL_ID							= 0;
	final static int Tdlg_WIDGET_BUTTON_ID							= 1;
	public static final int Tdlg_BUTTON_SKIP						= 8;
	public final static int Tdlg_DIALOG_MARGIN_RIGHT				= 64;
	public final static int Tdlg_TIMER_FRAME_RATE					= 40;
	// Status Query
	final static int Tdlg_QUERY_USER_RESULT_NONE					= 0;
	final static int Tdlg_QUERY_RESULT_EXIT							= 1;
	final static int Tdlg_QUERY_USER_NEXT_QUERY						= 2;	
	final static int Tdlg_QUERY_USER_OK								= 3;
	final static int Tdlg_QUERY_USER_CANCEL							= 4;	
	// Query code
	final static int Tdlg_QUERYCODE_MIN_SIZE						= 7;
	final static int Tdlg_QUERYCODE_CHAR_ID							= 1;
	// Query
	final static int Tdlg_QUERYCODE_QUESTION_NB_LINES				= 4;
	final static int  Tdlg_LINE_INDEX_QUERY_INFO					= 0;
	final static int Tdlg_LINE_INDEX_QUERY_YES						= 1;
	final static int Tdlg_QUERYCODE_ANSWER_OK_NB_LINES				= 2;
	final static int Tdlg_LINE_INDEX_QUERY_NO						= 2;
	final static int Tdlg_QUERYCODE_ANSWER_CANCEL_NB_LINES			= 3;
	final static int Tdlg_LINE_INDEX_QUERY_OK_ANSWER				= 3;
	final static int Tdlg_QUERYCODE_QUERY_NB_LINES					= 6;
	final static int Tdlg_QUERY_WAITING_SMS							= 5;
	// size
	final static int Tdlg_QUERYCODE_NB_QUERY						= 5;
	// Constante
	public final static int Tdlg_DISPLAY_ALL_LINES					= -1;
	// Status
	public final static int Tdlg_STATUS_LOAD						= 30;
	public final static int Tdlg_STATUS_USER						= 31;
	public final static int Tdlg_STATUS_USER_END					= 32;
	final static int Tdlg_STATUS_QUERY_USER							= 33;
	public final static int Tdlg_STATUS_LOOP						= 34;
	final static int Tdlg_STATUS_END								= 35;
	final static int Tdlg_STATUS_INIT_WAITING_SMS					= 36;
	final static int Tdlg_STATUS_WAITING_SMS_LOOP					= 37;
	final static int Tdlg_STATUS_ANSWER_SMS							= 38;
	final static int Tdlg_STATUS_RETRY_SMS_INIT						= 39;
	// Flags
	static final int Tdlg_DISABLE_QUERY								= 0x01000000;
	static final int Tdlg_DLGFLAG_MENU_NEXT_SCREEN					= 0x00000004;
	static final int Tdlg_DLGFLAG_MENU_PREV_SCREEN					= 0x00000008;
	static final int Tdlg_DLGFLAG_USE_SOFTKEYS						= 0x00000020;
	public static final int Tdlg_DLGFLAG_DEFAULT_CHOICE_YES			= 0x00000010;
	/**
	 * Tdlg_Paint draws only when both TEXT_LOADED and DRAW are set. The LOAD tick sets both, while
	 * Tdlg_InitDialog clears TEXT_LOADED but keeps whatever DRAW bit the caller passed.
	 */
	public static final int Tdlg_DLGFLAG_TEXT_LOADED				= 0x00000001;
	public static final int Tdlg_DLGFLAG_DRAW						= 0x00000002;
	public static final int Tdlg_DLGFLAG_SPEAKER_CHANGED			= 0x00000040;
	public final static int Tdlg_DLGFLAG_DISPLAY_RIGHT				= 0x00000080;
	// Paramètres des visages
	public static final boolean Tdlg_PROJECT_USE_FACES				= false;
	public static final boolean Tdlg_FACES_INSIDE					= false;	
	public static final int Tdlg_DIALOG_0							= 0;
	public static final int Tdlg_DIALOG_NONE						= -1;
	/**
	 * Rows per page in Tdlg_DrawDialog, and also the box height in font rows: with a 10-pixel font
	 * and zero margin, the box is 30 pixels tall.
	 */
	public static final int Tdlg_DIALOG_NB_LINES					= 3;
	public static final int Tdlg_DIALOG_HMARGIN						= 8;
	public static final int Tdlg_DIALOG_VMARGIN						= 0;
	public static final int Tdlg_DIALOG_INTERLINE					= 0;
	public static final int Tdlg_DIALOG_NB_FACES					= 0;
	public static final int Tdlg_DIALOG_FACES_OFFSET_X				= 0;
	public static final int Tdlg_DIALOG_FACES_WIDTH					= 0;
	public static final int Tdlg_DIALOG_TEXT_OFFSET_Y			 	= -12;
	public static final int Tdlg_DIALOG_RSC_FIRST_FACE				= -1;
	static final boolean Tdlg_NO_CHOICE 							= false;
	static final boolean Tdlg_YES_CHOICE 							= true;
	public static final int Tdlg_DIALOG_FACES_HEIGHT				= 0;
	public static final int Tdlg_DIALOG_WRITER_SPEED				= 2;
	/**
	 * With zero thickness, the inner gradient in Tdlg_Paint covers exactly the rectangle of the
	 * border gradient.
	 */
	public static final int Tdlg_DIALOG_GRADIENT_BORDER_THICK		= 0;
	public static final int Tdlg_DIALOG_GRADIENT_INNER_STEP			= 10;
	public static final int Tdlg_DIALOG_GRADIENT_BORDER_STEP		= Tdlg_DIALOG_GRADIENT_INNER_STEP;
	public static final int Tdlg_DIALOG_WINDOW_SQUARE_THICK			= 4;
	/**
	 * Colours are packed as alpha, red, green and blue bytes from the high byte down, with full
	 * alpha throughout.
	 */
	public static final int Tdlg_DIALOG_GRADIENT_INNER_COLOR_1		= ( 0xFF << 24 ) | ( 0x00 << 16 ) | ( 0x00 << 8 ) | ( 0x00 << 0 );
	public static final int Tdlg_DIALOG_GRADIENT_INNER_COLOR_2		= ( 0xFF << 24 ) | ( 0x8B << 16 ) | ( 0x73 << 8 ) | ( 0x5A << 0 );
	public final static int Tdlg_DIALOG_GRADIENT_BORDER_COLOR_1		= ( 0xFF << 24 ) | ( 0xFF << 16 ) | ( 0xFF << 8 ) | ( 0xFF << 0 );
	public final static int Tdlg_DIALOG_GRADIENT_BORDER_COLOR_2		= ( 0xFF << 24 ) | ( 0x80 << 16 ) | ( 0x80 << 8 ) | ( 0x80 << 0 );
	public final static int Tdlg_DIALOG_WINDOW_SQUARE_COLOR			= ( 0xFF << 24 ) | ( 0xFF << 16 ) | ( 0xFF << 8 ) | ( 0xFF << 0 );
	public static final boolean Tdlg_DIALOG_WITH_SQUARE				= false;
	
	/**************************************************************************************************************************************
	 * Variable Static
	 **************************************************************************************************************************************/
	public static int Tdlg_sStatus 						= 0;
	public static int Tdlg_sFlags						= 0;
	/**
	 * After loading, this holds the same array as Tfon_sStringData; Tdlg_FreeMemory nulls both
	 * references when they match.
	 */
	public static String[] Tdlg_sStringData 			= null;
	/**
	 * Page count from a counting pass of Tdlg_DrawDialog; once Tdlg_sCurPage reaches it, the LOOP
	 * status ends.
	 */
	public static int Tdlg_sNbPages 					= 0;
	public static int Tdlg_sCurPage 					= 0;
	public static int Tdlg_sFacePosX 					= 0;
	/**
	 * Typewriter limit handed to the font as Tfon_sWriterMax. It is 1 at a new page and grows by 2
	 * per painted frame. It becomes 0 once the page is fully written or a validate skips the
	 * reveal.
	 */
	public static int Tdlg_sDialogWriterMax				= 0;
	public static int Tdlg_sCurrentSpeaker				= 0;
	static int Tdlg_sPreviousSpeaker					= 0;
	public static int Tdlg_sFaceWidth					= 0;
	/**
	 * Wrap limit: a row keeps growing only while its summed character widths stay strictly below
	 * this value.
	 */
	public static int Tdlg_sWidth						= 0;
	static int Tdlg_sCurDlgRscID 						= 0; 
	static int Tdlg_sDialogHeight						= 0;
	static int Tdlg_sFntType							= 0;
	static int Tdlg_sFntTypeArrow						= 0;
	static int Tdlg_sFntHeight							= 0;
	/**
	 * Number of string lines the dialog covers from Tdlg_sStartLineToDisplay, or
	 * Tdlg_DISPLAY_ALL_LINES for every line to the end.
	 */
	static int Tdlg_sNbLineToDisplay					= 0;
	/**
	 * A negative start line makes Tdlg_DrawString skip drawing and return 0, which also yields
	 * zero pages.
	 */
	static int Tdlg_sStartLineToDisplay					= 0;
	static P_CImage[] Tdlg_sFacesImages 				= null;
	/**
	 * Zero shows every line. Otherwise line n is shown only when bit n is set, and a hidden line
	 * yields no rows and adds to no page.
	 */
	static int Tdlg_sBitfieldLineToDisplay				= 0;
	static int Tdlg_sButtonQuery						= 0;
	

	/**************************************************************************************************************************************
	 * FONCTIONS DIVERSES	
	 **************************************************************************************************************************************/
	//*****************************************
	public static void Tdlg_InitDialog( int _iDlgRscID, int _iLineToStart, int _iNbLineToDisplay, int _iFaceWidth, int _iFntType, int _iFntTypeArrow, int _iFlags, int[] _iAnimListIndex ) 
	{
		P_CDebug.dvaAssert2( Tdlg_sStringData, "Tdlg_sStringData" );
		
		// Reset du texte
		Tdlg_sFntType = _iFntType;		
		// The font height sets both the box height and the row step in Tdlg_DrawDialog.
		Tdlg_sFntHeight = Tfon_getFontHeight( Tdlg_sFntType );
		 
		Tdlg_sFaceWidth = _iFaceWidth;
		
		Tdlg_sDialogHeight = ( Tdlg_DIALOG_NB_LINES * Tdlg_sFntHeight ) + ( Tdlg_DIALOG_VMARGIN * 2 );
		Tdlg_sCurDlgRscID = _iDlgRscID;
		Tdlg_sStatus = Tdlg_STATUS_LOAD;
		
		// Gestion de l'interface utilisateur
		Tdlg_sFlags = _iFlags;
		// Per-text flags are cleared so the LOAD tick starts from an unloaded, unflipped state;
		// all other caller flags are kept.
		Tdlg_sFlags &= ~( Tdlg_DLGFLAG_TEXT_LOADED|Tdlg_DLGFLAG_SPEAKER_CHANGED|Tdlg_DLGFLAG_DISPLAY_RIGHT );
		Tdlg_sBitfieldLineToDisplay = 0;

		Tdlg_sFntTypeArrow = _iFntTypeArrow;
		
		// The status is already LOAD here, so Tdlg_Reset defers page counting. The tick that
		// follows runs the LOAD case at once, which loads the text and counts the pages.
		Tdlg_Reset( _iLineToStart, _iNbLineToDisplay  );
				
		// Chargement du dialogue
		Tdlg_OnTimerTick();		
	}

	//*****************************************
	static void Tdlg_Reset( int _iLineToStart, int _iNbLineToDisplay )
	{
		// Raz compteur
		Tfon_sWriterCount = 0;
		// 1 restarts the typewriter reveal of the first page.
		Tdlg_sDialogWriterMax = 1;
		Tfon_sWriteNotFinished = true;

		Tdlg_sStartLineToDisplay = _iLineToStart;
		Tdlg_sNbLineToDisplay = _iNbLineToDisplay;
		Tdlg_sCurPage = 0;		
		// Outside LOAD and END the text is already present, so pages are recounted at once for the
		// new line range.
		if ( Tdlg_sStatus != Tdlg_STATUS_LOAD && Tdlg_sStatus != Tdlg_STATUS_END ) // En mode STATUS_LOAD, le nombre de pages est compté au chargement.
			Tdlg_sNbPages = Tdlg_DrawString( null, 0, 0, 0, Tdlg_NO_CHOICE );	
	}

	//*****************************************
	public static void Tdlg_FreeMemory()
	{
		Tdlg_sBitfieldLineToDisplay = 0;
		
		if ( Tdlg_sStringData != null )
		{
			for( int i=0; i < Tdlg_sStringData.length; i++ )
				Tdlg_sStringData[i] = null;

			// The entries were nulled in place, so the font class must drop its reference too, or
			// it would keep pointing at the emptied array.
			if ( Tdlg_sStringData == Tfon_sStringData )
			{
				Tfon_sStringData = null;	
			}
			Tdlg_sStringData = null;	
		}
	}
	/*******************************************************************************************************************************
	 * Gestion des inputs
	 *******************************************************************************************************************************/
	//****************************************
	public static boolean Tdlg_OnKeyPress( int _iKey )
	{
		// Input counts only in LOOP. Codes 66, 108, 23 and 10 validate and 109 stops; any other
		// key does nothing and returns false.
		if ( Tdlg_sStatus == Tdlg_STATUS_LOOP )
			return Tdlg_ProcessDialog( _iKey == 66 || _iKey == 108 || _iKey == 23 || _iKey == 10, _iKey == 109 );

		return false;
	}

	//****************************************
	public static boolean Tdlg_ProcessDialog( boolean _bValidate, boolean _bStop )
	{		
		boolean bEnd = false;

		// Validate works in two steps. While the page is still being revealed (limit not 0), a
		// press sets the limit to 0 to finish it. Once the limit is 0, a press restarts the reveal
		// at 1, turns the page and returns true.
		if ( _bValidate )
		{
			if ( Tdlg_sDialogWriterMax == 0 )
			{
				Tdlg_sDialogWriterMax = 1;
				Tdlg_sCurPage++;
				bEnd = true;
			}
			else				
				Tdlg_sDialogWriterMax = 0;
				
		}
		else if ( _bStop )
		{
			// Setting the page to the page count matches the LOOP end test. The status goes
			// straight to END, and 108 is stored as the last key.
			Tdlg_sCurPage = Tdlg_sNbPages; // Fin de la boucle de dialogue
			Tdlg_sStatus = Tdlg_STATUS_END;				
			T_CMisc.Tmis_sLastKey = 108;
		}
		
		return bEnd;
	}
	
	//****************************************
	public static boolean Tdlg_OnTimerTick()
	{
		boolean bEnd = false;
		// The dialog's table is handed to the font code on every tick, before any case reads font
		// state.
		__Tfon_SetText( Tdlg_sStringData );
		
		switch( Tdlg_sStatus )
		{
			case Tdlg_STATUS_LOAD:
				// Loading du dialogue
				Tfon_LoadPackedString( Tdlg_sCurDlgRscID );
				P_CDebug.dvaAssert2( Tdlg_sStringData, "Tdlg_sStringData" );
				Tdlg_sStringData = Tfon_sStringData;
 
				// Reset du texte			
				Tdlg_sCurPage = 0;		
				Tdlg_sNbPages = Tdlg_DrawString( null, 0, 0, 0, Tdlg_NO_CHOICE  );

				// Gestion interface
				Tdlg_sFlags |= Tdlg_DLGFLAG_TEXT_LOADED|Tdlg_DLGFLAG_DRAW;
				
				// USER has no case in this switch, so later ticks leave it unchanged until
				// Tdlg_sStatus is set to USER_END.
				Tdlg_sStatus = Tdlg_STATUS_USER;
				break;
				
			case Tdlg_STATUS_USER_END:				
				Tdlg_sStatus = Tdlg_STATUS_LOOP;
				break;
				
			case Tdlg_STATUS_LOOP:
				// Reached once the last validate turns past the final page; for example, 3 pages
				// end when Tdlg_sCurPage becomes 3.
				if ( Tdlg_sCurPage >= Tdlg_sNbPages  )
					Tdlg_sStatus = Tdlg_STATUS_END;
				break;
					
			case Tdlg_STATUS_END:
				// END frees the text, resets inputs and returns true on every tick that sees it.
				Tdlg_FreeMemory();
				T_CMisc.Tmis_ResetInputs();
				bEnd = true;
				break;
		}
		
		return bEnd;
	}
	
	//****************************************
	public static int Tdlg_Paint( P_CGraphics _g, int _iTimer, int _iX, int _iY )
	{  
		// The box height is returned whether or not anything is drawn.
		int iDrawHeight = Tdlg_sDialogHeight;
		
		if ( ( Tdlg_sFlags & Tdlg_DLGFLAG_TEXT_LOADED ) != 0 && Tdlg_sStatus == Tdlg_STATUS_LOOP && ( Tdlg_sFlags & Tdlg_DLGFLAG_DRAW ) != 0 )
		{
			__Tfon_SetText( Tdlg_sStringData );
								
			// Draw le fond du dialogue
			T_CMisc.Tmis_DrawVerticalGradient( _g, T_CMisc.Tmis_SCENE_POS_X + _iX, T_CMisc.Tmis_SCENE_POS_Y + _iY, T_CMisc.Tmis_SCENE_WIDTH, Tdlg_sDialogHeight, Tdlg_DIALOG_GRADIENT_BORDER_COLOR_1, Tdlg_DIALOG_GRADIENT_BORDER_COLOR_2, Tdlg_DIALOG_GRADIENT_BORDER_STEP );
			T_CMisc.Tmis_DrawVerticalGradient( _g, T_CMisc.Tmis_SCENE_POS_X + _iX + Tdlg_DIALOG_GRADIENT_BORDER_THICK, T_CMisc.Tmis_SCENE_POS_Y + _iY + Tdlg_DIALOG_GRADIENT_BORDER_THICK, T_CMisc.Tmis_SCENE_WIDTH + Tdlg_DIALOG_GRADIENT_BORDER_THICK, Tdlg_sDialogHeight + Tdlg_DIALOG_GRADIENT_BORDER_THICK, Tdlg_DIALOG_GRADIENT_INNER_COLOR_1, Tdlg_DIALOG_GRADIENT_INNER_COLOR_2, Tdlg_DIALOG_GRADIENT_INNER_STEP );

			// Ecriture
			int iDisplayPage = Tdlg_sCurPage;
			// Between passing the last page and the END tick, the last page stays on screen rather
			// than an out-of-range page.
			if ( Tdlg_sCurPage >= Tdlg_sNbPages )
				iDisplayPage = Tdlg_sNbPages - 1; // On ecrit la dernière page en attendant

			// Draw le texte
			Tdlg_DrawString( null, 0, 0, iDisplayPage, Tdlg_YES_CHOICE );
			Tdlg_DrawString( _g, _iX, _iY, iDisplayPage, Tdlg_NO_CHOICE );
			
			// Fleche Next page
			if ( Tdlg_sNbPages > 1 && Tdlg_sCurPage < Tdlg_sNbPages-1 && ( T_CMisc.Tmis_sClock % 20 ) != 0 )
			{
				int iChar = 95;
				// Character 95 is drawn against the right and bottom edges of the box, using its
				// own width and height.
				__Tfon_DrawChar( _g, (char)iChar, _iX + T_CMisc.Tmis_SCENE_WIDTH - Tfon_getCharWidth( Tdlg_sFntType, iChar ), _iY + Tdlg_sDialogHeight - Tfon_getCharHeight( Tdlg_sFntType, iChar ), Tdlg_sFntType, -1 ); 
			}
			
			// WriterBar
			if ( Tdlg_sDialogWriterMax != 0 )
				Tdlg_sDialogWriterMax += 2;
		}
		
		return iDrawHeight;
	}
	
	//*****************************************
	static public int Tdlg_DrawString( P_CGraphics _g, int _iX, int _iY, int _iDisplayPage, boolean _bTestSpeaker  )
	{
		int iReturn = 0;
		// Margins shift the text 8 pixels right and 12 pixels up.
		if ( Tdlg_sStartLineToDisplay >= 0 )
			iReturn = Tdlg_DrawDialog( _g, _iX + Tdlg_DIALOG_HMARGIN, _iY + Tdlg_DIALOG_TEXT_OFFSET_Y, _iDisplayPage, Tdlg_sStartLineToDisplay, Tdlg_sNbLineToDisplay, _bTestSpeaker );

		return iReturn;
	}
	
	//*****************************************
	static public int Tdlg_DrawDialog( P_CGraphics _g, int _iX, final int _iY, int _iDisplayPage, int _iLineToStart, int _iLineToDraw, boolean _bTestSpeaker )
	{
		// Raz du compteur
		Tfon_sWriterCount = 0;
		Tfon_sWriterMax = Tdlg_sDialogWriterMax;
		int iY = _iY;
		
		byte[] cDscFont  = (byte[])Tfon_sDsc[Tdlg_sFntType];
		Tfon_updateOffset( cDscFont, Tdlg_sFntType );
		// Byte 2 past the font's offset in its descriptor is extra spacing, added to every
		// character width during wrapping.
		int iExtraSpace = cDscFont[Tfon_sFontOffset + 2];

		// Draw le texte
		int iLineToStart = _iLineToStart;
		int iStopLine;
		if ( _iLineToDraw == Tdlg_DISPLAY_ALL_LINES )
			iStopLine = Tdlg_DISPLAY_ALL_LINES;
		else
			iStopLine = _iLineToStart + _iLineToDraw - 1;
		boolean bWriteNotFinished = false;
		boolean bPageClosed = false;
		int iPage = 0;
		int iNbLinesInPage = 0;
		boolean bPageFeed = false; // Un visage en cours de page force une nouvelle page
		do
		{
			int iDisplayLineLength = Tfon_sStringData[ iLineToStart ].length();
			int iCurletter = 0;
			int iEndOfWord = 0;
			
			// A line whose bit is clear starts with its cursor at the end, so it yields no rows.
			if ( Tdlg_sBitfieldLineToDisplay != 0 )
			{
				if ( ( Tdlg_sBitfieldLineToDisplay & ( 1 << iLineToStart ) ) == 0 )
					iCurletter = iDisplayLineLength; // On masque la ligne
			}
			
			while( iCurletter < iDisplayLineLength )
			{
				bPageClosed = false;
				int iWidth = 0;
				int iCur;
				// Ici on regarde jusqu'où on peut draw le texte
				for( iCur = iCurletter; iCur < iDisplayLineLength; iCur++ )
				{
					// The '@' and the character after it add no width. If the page already has
					// rows, the row ends and a new page is forced, so each marker starts a page.
					if ( Tfon_sStringData[ iLineToStart ].charAt( iCur ) == '@' ) // Gestion des visages
					{
						iCur++;
						if ( iNbLinesInPage > 0 )
						{
							bPageFeed = true;
							break;
						}
						Tdlg_sPreviousSpeaker = Tdlg_sCurrentSpeaker;
						if ( Tdlg_sPreviousSpeaker != -1 && Tdlg_sCurrentSpeaker != Tdlg_sPreviousSpeaker )
						{
							Tdlg_sFlags |= Tdlg_DLGFLAG_SPEAKER_CHANGED;
							Tdlg_sFlags ^= Tdlg_DLGFLAG_DISPLAY_RIGHT;
						}
					}
					else
					{
						// On gere les mots
						if ( ( Tfon_sCurLanguage == 5 ) || ( Tfon_sStringData[ iLineToStart ].charAt( iCur ) == ' ' ) )
							iEndOfWord = iCur - 1;
						
						int iCharWidth = Tfon_getCharWidth( Tdlg_sFntType, Tfon_sStringData[ iLineToStart ].charAt( iCur ) ) + iExtraSpace;
						// The scan stops before the first character that would reach the width
						// limit.
						if ( iWidth + iCharWidth >= Tdlg_sWidth )
							break;
						iWidth += iCharWidth;
					}
				}

				// When the scan reaches the end of the line, the rest of the line becomes one row
				// regardless of word breaks.
				if ( iCur >= iDisplayLineLength ) // Fin de la ligne
					iEndOfWord = iDisplayLineLength - 1;
				
				if ( !bPageFeed )
				{
					if ( _g != null && iPage == _iDisplayPage )
					{
						// Example: in "ab cd" where only "ab c" fits, the space at index 2 sets
						// the end to 1 and "d" stops the scan. "ab" (length 2) is drawn, and the
						// next row starts at 3, past the space.
						int iLength = iEndOfWord - iCurletter + 1;
						Tfon_DrawString( _g, Tfon_sStringData[ iLineToStart ], iCurletter, iLength, _iX, iY, Tdlg_sFntType );
						if ( Tfon_sWriteNotFinished )
						{
							bWriteNotFinished = true;
						}
							
						// Saut de ligne
						iY += Tdlg_sFntHeight;
					}
					// +2 skips the break space, while language 5 breaks between characters and
					// uses +1. On a forced page feed iCurletter is left unchanged, so the '@' row
					// is scanned again at the top of the next page.
					iCurletter = iEndOfWord + ( Tfon_sCurLanguage == 5 ? 1 : 2 );
				}
				
				// Every row counts toward the page even when it is not drawn; a third row or a
				// forced feed closes the page.
				iNbLinesInPage++;
				if ( iNbLinesInPage < Tdlg_DIALOG_NB_LINES && !bPageFeed )
					continue;
				
				// Page suivante
				iNbLinesInPage = 0;
				bPageFeed = false;
				bPageClosed = true;
				iPage++;
				// When drawing or testing speakers, work stops after the wanted page; a plain
				// counting pass runs to the end.
				if ( ( _g != null || _bTestSpeaker ) && iPage > _iDisplayPage )
					break;
			}
			if ( ( _g != null || _bTestSpeaker ) && iPage > _iDisplayPage )
				break; // On sort des deux boucles
			iLineToStart++;
			
		}
		while( ( iStopLine == -1 && iLineToStart < Tfon_sStringData.length ) || ( iStopLine != -1 && iLineToStart <= iStopLine ) );

		// Si le texte a bien été draw completement, on s'assure que Tdlg_sDialogWriterMax ne bloque pas...
		if(  _g != null && !bWriteNotFinished )
		{
			Tdlg_sDialogWriterMax = 0;
		}
		
		// Page entamée mais non terminée
		if ( !bPageClosed )
		{
			iPage++;
		}

		Tfon_sWriterCount = 0;
		Tfon_sWriterMax = 0;
		
		// Retourne la hauteur si le draw est demandé, sinon le nombre de pages
		int iReturn = iPage;
		if ( _g != null )
			iReturn = iY;
		return iReturn;
	}
		
	//*****************************************
	public static void Tdlg_LoadDialogFaces()
	{
		// Positioning restarts at x 0 with no pending speaker change.
		Tdlg_sFlags &= ~Tdlg_DLGFLAG_SPEAKER_CHANGED;
		Tdlg_sFacePosX = 0;
		
		P_CDebug.dvaAssert2( Tdlg_sFacesImages, "Tdlg_sFacesImages" );
		
		// Chargement des visages
		Tdlg_sFacesImages = new P_CImage[Tdlg_DIALOG_NB_FACES];
		
		for( int i=0; i < Tdlg_sStringData.length; i++ )
		{
			String txt = Tdlg_sStringData[i];
			
			for( int k=0; k < txt.length(); k++ )
			{
				if ( txt.charAt(k) == '@' )
				{
					k++;
					// The character after '@' is forced to lower case and made zero-based, so "a"
					// or "A" is face 0 and "c" is face 2.
					int iFaceID = (txt.charAt(k) | 0x20) - (int)'a';
					// Each face is loaded once, from its id plus Tdlg_DIALOG_RSC_FIRST_FACE; ids
					// beyond the array size are skipped.
					if ( iFaceID < Tdlg_sFacesImages.length && Tdlg_sFacesImages[ iFaceID ] == null )
						Tdlg_sFacesImages[ iFaceID ] = P_CResource.dvaGetImage( iFaceID + Tdlg_DIALOG_RSC_FIRST_FACE, false );
				}
			}

		}
	}
	
	//*****************************************
	public static void Tdlg_FreeDialogFaces()
	{
		if ( Tdlg_sFacesImages != null )
		{
			for( int i=0; i < Tdlg_sFacesImages.length; i++ )
			{
				// Each slot is freed and cleared before the array itself is dropped.
				P_CImage.dvaFreeImage( Tdlg_sFacesImages[i] );
				Tdlg_sFacesImages[i] = null;
			}
			Tdlg_sFacesImages = null;	
		}
	}
	
	//*****************************************
	public static void Tdlg_DrawDialogFaces( P_CGraphics _g )
	{
		if ( Tdlg_sCurrentSpeaker < 0 )
			return;
		
		int iFaceHeight = Tdlg_DIALOG_FACES_HEIGHT;

		// The face is centred vertically in the box.
		int iFacePosY = ( Tdlg_sDialogHeight - iFaceHeight ) >> 1;
		
		if ( Tdlg_sFacesImages != null && Tdlg_sCurrentSpeaker < Tdlg_sFacesImages.length )
		{
			if ( ( Tdlg_sFlags & Tdlg_DLGFLAG_SPEAKER_CHANGED ) != 0 )
			{
				// Each speaker change flips the face between the left offset and one scene width
				// to the right of it.
				Tdlg_sFacePosX = Tdlg_sFacePosX == 0 ? Tdlg_DIALOG_FACES_OFFSET_X + T_CMisc.Tmis_SCENE_WIDTH : Tdlg_DIALOG_FACES_OFFSET_X;
				
				Tdlg_sFlags &= ~Tdlg_DLGFLAG_SPEAKER_CHANGED;
			}

			// Visage en miroir lorsqu'il est affiché à droite
			int transform = Tdlg_sFacePosX == 0 ? 0 : 2;
			P_CGraphics.dvaDrawRegion( _g, Tdlg_sFacesImages[ Tdlg_sCurrentSpeaker ], Tdlg_sFacePosX + T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y + iFacePosY, 20, 0, 0, Tdlg_DIALOG_FACES_WIDTH, iFaceHeight, transform );
		}
	}
}
