/*
 * Shared constants for the bitmap font code: special character codes, a chain of indices into a
 * font descriptor, and byte offsets in the header of raw font data. Each chained index is the
 * previous one plus one, so inserting an entry shifts every value after it.
 */
package com.Garsazo.Tools.FontBitmap3;

import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

public interface T_IFontBitmap extends P_IPlatform
{		
	/**************************************************************************************************************************************************************************************************************
	 * Constantes
	 **************************************************************************************************************************************************************************************************************/
	public final static char Tfon_CHAR_END_OF_STRING			= '\0';
	public final static char Tfon_CHAR_END_OF_LINE				= '\n';

	/**
	 * The space character, code 32.
	 */
	public static final int Tfon_CHAR_SPACE						= (int)' ';

	public final static int Tfon_CHAR_CARRIAGE_RETURN			= 182; // ¶
	public final static int Tfon_CHAR_INSECABLE_SPACE			= 215;
	public final static int Tfon_CHAR_PERCENT					= '%';

	public final static int Tfon_CHAR_RIGHT_ARROW				= 177;
	public final static int Tfon_CHAR_UP_ARROW					= 178;
	public final static int Tfon_CHAR_LEFT_ARROW				= 179;
	public final static int Tfon_CHAR_DOWN_ARROW				= 131;
	
	final static int Tfon_BACKUP_TXT_MAX						= 13;
	/**
	 * 4 × 1024 = 4096 letters.
	 */
	public final static int Tfon_MAX_LETTERS_NB_PER_PAGE		= 1024*4;

	
	/**************************************************************************************************************************************************************************************************************
	 * Index des images 
	 **************************************************************************************************************************************************************************************************************/
	final static int FONTDESC_IMAGE								= 0 + 0;
	/**
	 * The chain runs from 0 to 9: IMAGE 0, DESCRIPTOR 1, FONT_INDEX 2, PALETTE 3, SPACE_WIDTH 4,
	 * INTER_SPACE 5, INTER_LINE 6, ASCENDER 7, DESCENDER 8, OFFSET 9.
	 */
	final static int FONTDESC_DESCRIPTOR						= FONTDESC_IMAGE + 1;
	final static int FONTDESC_FONT_INDEX						= FONTDESC_DESCRIPTOR + 1;
	final static int FONTDESC_PALETTE							= FONTDESC_FONT_INDEX + 1;
	final static int FONTDESC_SPACE_WIDTH						= FONTDESC_PALETTE + 1;
	final static int FONTDESC_INTER_SPACE						= FONTDESC_SPACE_WIDTH + 1;
	final static int FONTDESC_INTER_LINE						= FONTDESC_INTER_SPACE + 1;
	final static int FONTDESC_ASCENDER							= FONTDESC_INTER_LINE + 1;
	final static int FONTDESC_DESCENDER							= FONTDESC_ASCENDER + 1;
	final static int FONTDESC_OFFSET							= FONTDESC_DESCENDER + 1;
		
	/**************************************************************************************************************************************************************************************************************
	 * Rawdata : header de la création de la font
	 **************************************************************************************************************************************************************************************************************/
	// Version
	final static int Tfon_RAWDATA_HEADER_VERSION_B0							= 0;
	/**
	 * The version takes bytes 0 and 1, and the sprite count bytes 2 and 3.
	 */
	final static int Tfon_RAWDATA_HEADER_VERSION_B1							= Tfon_RAWDATA_HEADER_VERSION_B0 + 1;
	// nb sprites
	final static int Tfon_RAWDATA_HEADER_SPRITES_NB_B0						= Tfon_RAWDATA_HEADER_VERSION_B1 + 1;
	final static int Tfon_RAWDATA_HEADER_SPRITES_NB_B1						= Tfon_RAWDATA_HEADER_SPRITES_NB_B0 + 1;	
	// Header taille
	final static int Tfon_RAWDATA_HEADER_SIZE								= Tfon_RAWDATA_HEADER_SPRITES_NB_B1 + 1;
	final static int Tfon_RAWDATA_SPRITE_DATA								= Tfon_RAWDATA_HEADER_SIZE;
}
