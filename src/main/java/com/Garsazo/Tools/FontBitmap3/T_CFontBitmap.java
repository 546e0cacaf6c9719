package com.Garsazo.Tools.FontBitmap3;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CString;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;

/**
 * Optimized font-display library.
 */
public class T_CFontBitmap implements T_IFontBitmap {

    /**
     * Size in bytes of a coordinate value.
     */
    static final int Tfon_COORD_INFO_SIZE = 2;
    /**
     * Number of coordinate values per sprite: X, Y, width, height.
     */
    static final int Tfon_COORD_INFO_NB = 4;
    /**
     * Passed to Tfon_FreeFont to free every slot.
     */
    static final int Tfon_UNLOAD_ALL_FONTS = -1;
    public static final int Tfon_DRAW_1_LINE = 0x00010000;
    /**
     * Size in bytes of a character entry (sprite index, width).
     */
    static final int Tfon_WIDTH_INFO_SIZE = 4;
    /**
     * Code page
     */
    static final int Tfon_HEADER_CODE_PAGE = 0;
    /**
     * Font Height
     */
    static final int Tfon_HEADER_FONT_HEIGHT = 1;
    /**
     * Interletter width
     */
    static final int Tfon_HEADER_FONT_INTERLETTER_WIDTH = 2;
    /**
     * Interline height
     */
    static final int Tfon_HEADER_FONT_INTERLINE_HEIGHT = 3;
    /**
     * Descender height
     */
    static final int Tfon_HEADER_FONT_DESCENDER_HEIGHT = 4;
    /**
     * Ascender height
     */
    static final int Tfon_HEADER_FONT_ASCENDER_HEIGHT = 5;
    /**
     * Total size of header
     */
    public static final int Tfon_HEADER_FNT_SIZE = 6;
    /**
     * Maximum number of characters of a displayed number.
     */
    static final int Tfon_MAX_INTEGER_DIGIT = 10;
    /**
     * Reference to the Font table data.
     */
    static short[] T_FONT_DESC;
    /**
     * Reference to the Text String ID.
     */
    static short[] T_TXT_DATA;
    /**
     * Pointers to the fonts images.
     */
    static P_CImage[] Tfon_sImage;
    /**
     * Offset to the beginning of font information, will be automatically updated with the specified font in the function "updateOffset".
     */
    static int Tfon_sFontOffset;
    /**
     * Current Language.
     */
    public static int Tfon_sCurLanguage;
    /**
     * translated strings.
     */
    public static String[] Tfon_sStringData;
    /**
     * Per-font descriptor, a byte[] laid out as: bytes 0-1 markers, a short at byte 2 holding the
     * sprite count N, N sprite entries of four shorts (X, Y, width, height, each stored halved), a
     * 6-byte header indexed by the Tfon_HEADER_* constants, then 4 bytes per character code
     * (sprite index, advance width). Fonts made by Tfon_DuplicateFont share the same array.
     */
    public static Object[] Tfon_sDsc;
    public static final int Tfon_NB_BACKUP_STRING = 0x00000010;
    public static final int Tfon_WHOLE_STRING = 0;
    /**
     * buffer used for the numbers.
     */
    static char[] Tfon_sIntToStringBuffer;
    /**
     * Typewriter state shared by all fonts: glyphs counted by Tfon_DrawChar, the limit (0 means
     * none), and whether the last string was cut by it.
     */
    static int Tfon_sWriterCount;
    static int Tfon_sWriterMax;
    static boolean Tfon_sWriteNotFinished;
    /**
     * Up to Tfon_NB_BACKUP_STRING snapshot tables, each holding only the lines that contain '~'.
     */
    static Object[] Tfon_sStringDataBackup;
    /**
     * Text id stored in each backup entry.
     */
    public static short[] Tfon_sStringBackupStoredList;
    /**
     * Number of backup entries in use.
     */
    public static int Tfon_sStringBackupNB;
    public static final int Tfon_DRAW_1_STRING = 0x01000000;
    public static final int Tfon_DISPLAY_NUMBER_GET_NB_DIGIT = -2;
    public static final int Tfon_FNT_NO_CENTER = -1;
    /**
     * Loaded string table for each of the current screen's 13 texts.
     */
    private static Object[] Tfon_sTxtStringData;
    /**
     * Backup index for each of those texts.
     */
    private static int[] Tfon_sBackUpStringIndex;
    static final int Tfon_RETURN_CURSOR_X = 0x00010000;
    public static final int Tfon_DIALOG_ICON_FACE_WIDTH = 0;
    static short[] Tfon_sPortraits;

    public static final boolean Tfon_DEBUG_FONT = false;
    public static final boolean Tfon_DEBUG_DRAW_CHAR_BORDER = false;
    public static final boolean Tfon_DEBUG_DRAW_STRING_BORDER = false;
    public static final char Tfon_TAG_END_OF_PAGE = '$';
    public static final char Tfon_TAG_REPLACE = '~';
    /**
     * Portrait tag.
     */
    public static final char Tfon_TAG_PORTRAIT = '@';
    /**
     * Language NB.
     */
    public static final int Tfon_LANGUAGE_NB = 5;

    /**
     * Sets up 13 font slots, and selects language 0 by default.
     */
    public static void Tfon_InitStatics() {
        P_CDebug.dvaAssert2( Tfon_sImage, "Tfon_sImage" );

        Tfon_sImage = new P_CImage[ 13 ];

        // Sized from Tfon_sImage so image and descriptor share an index; it must be created after
        // Tfon_sImage.
        Tfon_sDsc = new Object[ Tfon_sImage.length ];
        Tfon_sIntToStringBuffer = new char[ Tfon_MAX_INTEGER_DIGIT ];
        Tfon_sWriterCount = 0;
        Tfon_sWriterMax = 0;
        Tfon_sWriteNotFinished = false;
        Tfon_sStringDataBackup = new Object[ Tfon_NB_BACKUP_STRING ];
        Tfon_sStringBackupStoredList = new short[ Tfon_NB_BACKUP_STRING ];
        Tfon_sStringBackupNB = 0;
        T_CFontBitmap.T_FONT_DESC = Cst_STATIC_T_FONT_DESC;
        T_CFontBitmap.T_TXT_DATA = Cst_STATIC_T_TXT_DATA;
        T_CFontBitmap.Tfon_SetLanguage( 0 );
    }

    public static char getParamCharValue(String _strSrc, String _paramName)
    {
        int position = 0;
        char value = 0;

        try {
            position = _strSrc.indexOf(_paramName);
        }catch(NullPointerException e) {
            return value;
        }

        try {
            _strSrc = _strSrc.substring(position);
            position = _strSrc.indexOf("=");
            _strSrc = _strSrc.substring(position +1);
        }catch(IndexOutOfBoundsException e) {
            return value;
        }

        char charcode = _strSrc.charAt(0);
        if(charcode == 34)
        {
            int l = _strSrc.length();
            char c2 = 0;
            // First search char end index
            for (int j=1; j<l; j++) {
                c2 = _strSrc.charAt(j);
                if(c2 == 32 || c2 == 34 || c2 == '\n') {
                    _strSrc = _strSrc.substring(1,1);
                    break;
                }
            }

            P_CDebug.dvaDisplayText( _strSrc );

        }else {
            // Parsing error: the value is not delimited by a '"'
        }

        return value;
    }

    /**
     * Returns the text between the quotes after '=', or null when the source is null, the name is
     * missing or the value is unquoted.
     */
    public static String getParamStringValue(String _strSrc, String _paramName)
    {
        int position = 0;
        String value = null;

        try {
            position = _strSrc.indexOf(_paramName);
        }catch(NullPointerException e) {
            return value;
        }

        try {
            _strSrc = _strSrc.substring(position);
            position = _strSrc.indexOf("=");
            _strSrc = _strSrc.substring(position +1);
        }catch(IndexOutOfBoundsException e) {
            return value;
        }

        char charcode = _strSrc.charAt(0);
        if(charcode == 34) // "
        {
            _strSrc = _strSrc.substring(1);
            position = _strSrc.indexOf("\"");
            value = _strSrc.substring(0, position);
        }else {
            // Parsing error: the value is not delimited by a '"'
        }

        return value;
    }

    /**
     * Returns 0 when the source is null, the name is missing (indexOf gives -1 and substring
     * throws) or the value is quoted. It takes the first occurrence of _paramName, even inside a
     * longer key. The value ends at a space or newline; any other trailing character reaches
     * parseInt, which throws NumberFormatException.
     */
    public static int getParamIntValue(String _strSrc, String _paramName)
    {
        int position = 0;
        int value = 0;

        try {
            position = _strSrc.indexOf(_paramName);
        }catch(NullPointerException e) {
            return value;
        }

        try {
            _strSrc = _strSrc.substring(position);
            position = _strSrc.indexOf("=");
            _strSrc = _strSrc.substring(position +1);
        }catch(IndexOutOfBoundsException e) {
            return value;
        }

        char charcode = _strSrc.charAt(0);
        char c2;
        if(charcode != 34)
        {
            int l = _strSrc.length();
            // First search int end index
            for (int j=0; j<l; j++) {
                c2 = _strSrc.charAt(j);
                if(c2 == 32 || c2 == '\n') {
                    _strSrc = _strSrc.substring(0,j);
                    break;
                }
            }

            value = Integer.parseInt(_strSrc);
        }
        return value;
    }

    /**
     * Each digit becomes its own value and other characters are skipped; e.g. "spacing=1,2" gives
     * [1, 2, -1, ...]. Unused entries stay -1, and more than 10 digits overflow the array.
     */
    public static int[] getParamIntMultipleValue(String _strSrc, String _paramName)
    {
        int position = 0;
        int arrValue[] = null;

        try {
            position = _strSrc.indexOf(_paramName);
        }catch(NullPointerException e) {
            return arrValue;
        }

        try {
            _strSrc = _strSrc.substring(position);
            position = _strSrc.indexOf("=");
            _strSrc = _strSrc.substring(position +1);
        }catch(IndexOutOfBoundsException e) {
            return arrValue;
        }

        char charcode = _strSrc.charAt(0);
        char c2;
        if(charcode != 34)
        {
            int l = _strSrc.length();
            arrValue = new int[10];
            arrValue[0] = -1;
            arrValue[1] = -1;
            arrValue[2] = -1;
            arrValue[3] = -1;
            arrValue[4] = -1;
            arrValue[5] = -1;
            arrValue[6] = -1;
            arrValue[7] = -1;
            arrValue[8] = -1;
            arrValue[9] = -1;
            int indexValue = 0;
            // Each digit up to the end of the value is a separate value
            for (int j=0; j<l; j++) {
                c2 = _strSrc.charAt(j);
                if(c2 == 32 || c2 == '\n') {
                    break;
                }
                if ((c2<48) || (c2>57))
                    continue;
                String intValue = String.valueOf(c2);
                arrValue[indexValue] = Integer.valueOf(intValue);
                indexValue++;
            }
        }
        return arrValue;
    }

    public static void Tfon_LoadFntFile(int _fontIndex, String _imgName)
    {
        // Load fnt file
        byte[] src = (byte[]) P_CResource.dvaLoadRscFromBuild(_imgName+"_0.fnt",16);
        if (src != null) {
            // Init Local variable for fnt info
            int interLineWidth[] = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
            int nbChars = 0;
            int lineHeight = 0;

            // Load texture
            String texName = _imgName + ".png";
            Tfon_sImage[_fontIndex] = (P_CImage) P_CResource.dvaLoadRscFromBuild(texName,4);

            String fntString = new String(src);
            String line[] = P_CString.dvaStringSplit( fntString, "\n" );

            // Parse Info ( line 0 )
            if (line[0].contains("info")) {
                getParamIntValue(line[0], "size");
                getParamIntValue(line[0], "strechH");
                int spacing2[] = getParamIntMultipleValue(line[0], "spacing");
                interLineWidth = spacing2;
            }

            // Parse Common ( line 1 )
            if (line[1].contains("common")) {
                lineHeight = getParamIntValue(line[1], "lineHeight");
            }

            // Parse Page ( line 2 )
            if (line[2].contains("page")) {
                getParamStringValue(line[2], "file");
            }

            // Parse Chars ( line 3 )
            if (line[3].contains("chars")) {
                nbChars = getParamIntValue(line[3], "count");
            }

            // Parse Char
            int id = 0;
            int maxCharId = 0;
            final int NB_INFO_PER_CHAR = 8;

            // Parse all char info to get the max Idx
            for (int i = 0; i < nbChars; i++) {
                    String lineChar = line[i + 4];
                    id = getParamIntValue(lineChar, "id");
                    if (id > maxCharId)
                        maxCharId = id;
            }

            maxCharId++;

            // Size is the character table (4 bytes per code up to the highest id), 8 bytes per
            // glyph, the 4-byte prefix and the 6-byte header; e.g. 3 glyphs with highest id 90
            // give 91*4+24+4+6 = 398 bytes.
            Tfon_sDsc[_fontIndex] = new byte[maxCharId * 4 + NB_INFO_PER_CHAR * nbChars + 2 * Tfon_COORD_INFO_SIZE + Tfon_HEADER_FNT_SIZE];

            byte[] dst = (byte[]) Tfon_sDsc[_fontIndex];
            int x, y, width, height, xoffset, yoffset, page;
            // Bytes 0-1 are markers; bytes 2-3 get the glyph count that Tfon_updateOffset reads.
            dst[Tfon_HEADER_CODE_PAGE] = 32;
            dst[Tfon_HEADER_CODE_PAGE + 1] = 'f';
            int idx = 2;
            T_CMisc.Tmis_SetShort(dst, idx, (short)nbChars);
            idx += Tfon_COORD_INFO_SIZE;

            // The header goes right after the sprite table, where Tfon_updateOffset looks for it;
            // the character table follows the header.
            int startStringData = idx + NB_INFO_PER_CHAR * nbChars;

            // Copying to font buffer
            // For each char in the file
            for (int i = 0; i < nbChars; i++) {
                String lineChar = line[i + 4];

                id = getParamIntValue(lineChar, "id");
                x = getParamIntValue(lineChar, "x");
                y = getParamIntValue(lineChar, "y");
                width = getParamIntValue(lineChar, "width");
                height = getParamIntValue(lineChar, "height");
                xoffset = getParamIntValue(lineChar, "xoffset");
                yoffset = getParamIntValue(lineChar, "yoffset");
                page = getParamIntValue(lineChar, "page");

                // Widen the glyph box by the spacing around it
                x -= (interLineWidth[0]/2);
                y -= (interLineWidth[0]/2);
                // With spacing 2, x and y above moved back by 1, the width grows by 2 and the
                // height by 3.
                width += interLineWidth[0]; // width offset
                height += (interLineWidth[0]+1); // height offset

                if (i == 0)
                {
                    // Font header, placed before the character table
                    dst[startStringData + 0] = (byte) page;           // Font TextureID
                    dst[startStringData + 1] = (byte) lineHeight;         // Font lineHeight
                    dst[startStringData + 2] = (byte) interLineWidth[0];         // Font interletter width
                    dst[startStringData + 3] = (byte) interLineWidth[1];         // Font interline height
                    dst[startStringData + 4] = (byte) 0;              // Font DescenderHeight
                    dst[startStringData + 5] = (byte) 0;              // Font AscenderHeight
                    startStringData += Tfon_HEADER_FNT_SIZE;
                }

                // Coordinates are halved, the readers shift them back left by one
                T_CMisc.Tmis_SetShort(dst, idx + 0, (short)(x>>1));
                T_CMisc.Tmis_SetShort(dst, idx + 2, (short)(y>>1));
                T_CMisc.Tmis_SetShort(dst, idx + 4, (short)(width>>1));
                T_CMisc.Tmis_SetShort(dst, idx + 6, (short)(height>>1));
                // Offsets land in the next sprite slot, which that glyph rewrites; the last glyph has no next slot
                if (i + 1 < nbChars) {
                    T_CMisc.Tmis_SetShort(dst, idx + 8, (short)xoffset);
                    T_CMisc.Tmis_SetShort(dst, idx + 10, (short)yoffset);
                }
                idx += NB_INFO_PER_CHAR;

                // Set idx for char
                T_CMisc.Tmis_SetShort(dst, (id*4)+startStringData, (short)(i));
                // The advance width stored here is the widened width, kept at full scale, so
                // string widths include the spacing. The sprite index is the glyph's order in the
                // file.
                T_CMisc.Tmis_SetShort(dst, (id*4)+Tfon_COORD_INFO_SIZE+startStringData, (short)width);
            }

            try {
                // Space and code 215 always get width 10 for .fnt fonts. These setters run after
                // the loop so their values replace whatever the loop left in the header bytes.
                Tfon_setCharWidth(_fontIndex, 32, 10);
                Tfon_setCharWidth(_fontIndex, 215, 10);
                Tfon_setInterLetterWidth(_fontIndex, interLineWidth[0]);
                Tfon_setInterLineHeight(_fontIndex, interLineWidth[1]);
            }catch(ArrayIndexOutOfBoundsException e) {
                P_CDebug.dvaDisplayText("Error while setting up letters info");
                P_CDebug.dvaDisplayText("FontIndex:"+_fontIndex);
            }
        }else {
            P_CDebug.dvaDisplayText("Erro while Loading:"+_imgName);
        }
    }

    public static void Tfon_LoadFonts() {
        // T_FONT_DESC holds 9 shorts per font: [0] image id, [1] descriptor id, [2] source font or
        // -1, [3] palette, [4] space width, [5] interletter, [6] interline, [7] ascender, [8]
        // descender. For example, font 3 starts at entry 27.
        for (int curFont = 0,
                     fontIdx = 0;
             curFont < Tfon_sImage.length;
             curFont++,
                     fontIdx += 9) {

            // -1 loads the font itself. Any other value copies an earlier font, so the source must
            // be below curFont to be loaded already.
            if (-1 == T_FONT_DESC[ 2 + fontIdx ]) {
                // Descriptor ids from 650 up select an external .fnt file; only 650 to 653 are
                // valid, one for each name below. Such fonts ignore entries [4] to [6].
                if (T_FONT_DESC[ 1 + fontIdx ]>=650) {
                    //Loading external FNT file
                    int fntIdx = (T_FONT_DESC[ 1 + fontIdx ])-650;
                    String[] fileNames = {
                            "jp_font_big",
                            "jp_font_menu",
                            "jp_font_menu_2",
                            "jp_font_small"
                    };
                    P_CDebug.dvaDisplayText("Loading:"+fileNames[fntIdx]);
                    String nameFile = fileNames[fntIdx];
                    Tfon_LoadFntFile(curFont, nameFile);
                }else {
                    Tfon_LoadFont( curFont,
                            T_FONT_DESC[ 0 + fontIdx ],
                            T_FONT_DESC[ 1 + fontIdx ],
                            T_FONT_DESC[ 4 + fontIdx ],
                            T_FONT_DESC[ 5 + fontIdx ],
                            T_FONT_DESC[ 6 + fontIdx ] );
                }

                Tfon_setAscenderHeight( curFont, T_FONT_DESC[ 7 + fontIdx ] );
                Tfon_setDescenderHeight( curFont, T_FONT_DESC[ 8 + fontIdx ] );
            } else if ( T_FONT_DESC[ 2 + fontIdx ] >= curFont ) {
                P_CDebug.dvaDisplayErr( "T_CFontBitmap3", "Tfon_LoadFonts", "font=" + curFont + ", invalid font index=" + T_FONT_DESC[ 2 + fontIdx ] );
            } else if ( T_FONT_DESC[ 3 + fontIdx ] < 0 ) {
                P_CDebug.dvaDisplayErr( "T_CFontBitmap3", "Tfon_LoadFonts", "font=" + curFont + ", invalid palette=" + T_FONT_DESC[ 3 + fontIdx ] );
            } else {
                // The copy shares the source's descriptor array, so the ascender and descender set
                // next also change the source font.
                Tfon_DuplicateFont( curFont,
                        T_FONT_DESC[ 2 + fontIdx ],
                        T_FONT_DESC[ 3 + fontIdx ] );

                Tfon_setAscenderHeight( curFont, T_FONT_DESC[ 7 + fontIdx ] );
                Tfon_setDescenderHeight( curFont, T_FONT_DESC[ 8 + fontIdx ] );
            }
        }
    }

    /**
     * Frees the font library memory.
     */
    public static void Tfon_FreeStatics() {
        // Must run before the arrays are nulled, because Tfon_FreeFont walks Tfon_sImage.length.
        T_CFontBitmap.Tfon_FreeFont( T_CFontBitmap.Tfon_UNLOAD_ALL_FONTS );

        T_CFontBitmap.Tfon_sImage = null;
        T_CFontBitmap.Tfon_sDsc = null;
        T_CFontBitmap.Tfon_sIntToStringBuffer = null;
        T_CFontBitmap.Tfon_sStringDataBackup = null;
        T_CFontBitmap.Tfon_sStringBackupStoredList = null;

        T_CFontBitmap.T_FONT_DESC = null;
        T_CFontBitmap.T_TXT_DATA = null;
    }

    /**
     * Load a font from a file descriptor.
     * @param _fontIndex Font index
     * @param _imgRscID Image ID.
     * @param _dscRscID Descriptor ID.
     * @param _spaceWidth Space character size.
     * @param _interLetter Interletter size
     * @param _interLine Interline height.
     */
    public static void Tfon_LoadFont( int _fontIndex, int _imgRscID, int _dscRscID, int _spaceWidth, int _interLetter, int _interLine ) {
        Tfon_sImage[ _fontIndex ] = P_CResource.dvaGetImage(_imgRscID, false);

        P_CResource rsc = P_CResource.dvaGetResource(_dscRscID);
        P_CResource.dvaReadInt( rsc );
        // The leading int of the resource is skipped; the remaining length minus those 4 bytes is
        // the descriptor.
        Tfon_sDsc[ _fontIndex ] = P_CResource.dvaReadBytes( rsc, P_CResource.dvaGetLength(rsc) - 4 );
        P_CResource.dvaFreeResource( rsc );

        // Space and code 215 share the given space width.
        Tfon_setCharWidth( _fontIndex, ' ', _spaceWidth );
        Tfon_setCharWidth( _fontIndex, 215, _spaceWidth );

        Tfon_setInterLetterWidth( _fontIndex, _interLetter );
        Tfon_setInterLineHeight( _fontIndex, _interLine );
    }

    /**
     * Frees a font library font.
     * @param _fontIndex Font index
     */
    private static void Tfon_FreeFont( int _fontIndex ) {
        for ( int i = 0; i < Tfon_sImage.length; ++i ) {
            if ( ( Tfon_UNLOAD_ALL_FONTS == _fontIndex ) || ( _fontIndex == i ) ) {
                if ( Tfon_sImage[ i ] != null ) {
                    P_CImage.dvaFreeImage( Tfon_sImage[ i ] );
                    Tfon_sImage[ i ] = null;
                }

                if ( Tfon_sDsc[ i ] != null ) {
                    Tfon_sDsc[ i ] = null;
                }
            }
        }
    }

    /**
     * Duplicates a font reference.
     * @param _fontIndex Font index.
     * @param _fontSrcIndex Source font index.
     * @param _paletteRscID Resource color palette ID to apply in the duplication.
     */
    public static void Tfon_DuplicateFont( int _fontIndex, int _fontSrcIndex, int _paletteRscID ) {
        P_CDebug.dvaAssert2( Tfon_sImage[ _fontIndex ], "Tfon_sImage[" + _fontIndex + "]" );

        Tfon_sImage[ _fontIndex ] = P_CImage.dvaCreateImageEx( Tfon_sImage[ _fontSrcIndex ], T_CResource.Tres_LoadPalette( _paletteRscID ), -1 );
        // The array is shared, not copied: header or width setters on either index affect both
        // fonts.
        Tfon_sDsc[ _fontIndex ] = Tfon_sDsc[ _fontSrcIndex ];
    }

    /**
     * Duplicates a font and scales it.
     * @param _fontIndex Font index.
     * @param _fontSrcIndex Source font index.
     * @param _resize Scale factor.
     */
    public static void Tfon_DuplicateFontWithResize( int _fontIndex, int _fontSrcIndex, int _resize ) {
        // Scales the image by an integer factor and builds a separate copy of the descriptor, so
        // changes to it leave the source alone.
        Tfon_sImage[ _fontIndex ] = P_CImage.dvaScaleImage( Tfon_sImage[ _fontSrcIndex ], P_CImage.dvaGetImgWidth( Tfon_sImage[ _fontSrcIndex ] )*_resize, P_CImage.dvaGetImgHeight( Tfon_sImage[ _fontSrcIndex ] )*_resize );
        byte[] origsc = (byte[])Tfon_sDsc[ _fontSrcIndex ];
        byte[] table = new byte[ origsc.length ];
        P_CSystem.dvaArraycopy( origsc, 0, table, 0, origsc.length );

        int spriteSize = Tfon_COORD_INFO_SIZE*Tfon_COORD_INFO_NB;
        // nb is the byte length of the sprite table: the sprite count times 8.
        int nb = T_CMisc.__Tmis_GetShort( origsc, Tfon_COORD_INFO_SIZE )*spriteSize;

        for ( int i = 0; i < nb; i += spriteSize )
        {
            int offset = 2 * Tfon_COORD_INFO_SIZE + i;
            // resize values:
            T_CMisc.Tmis_SetShort( table, offset, (short)(T_CMisc.__Tmis_GetShort( origsc, offset )*_resize) ); // X
            T_CMisc.Tmis_SetShort( table, offset + Tfon_COORD_INFO_SIZE, (short)(T_CMisc.__Tmis_GetShort( origsc, offset + Tfon_COORD_INFO_SIZE )*_resize) ); // Y
            T_CMisc.Tmis_SetShort( table, offset + (Tfon_COORD_INFO_SIZE*2), (short)(T_CMisc.__Tmis_GetShort( origsc, offset + (Tfon_COORD_INFO_SIZE*2) )*_resize) ); // Width
            // Width and height are multiplied as stored (halved), so the read-back value is scaled
            // too: a stored 6 times 2 is 12, read back as 24.
            T_CMisc.Tmis_SetShort( table, offset + (Tfon_COORD_INFO_SIZE*3), (short)(T_CMisc.__Tmis_GetShort( origsc, offset + (Tfon_COORD_INFO_SIZE*3) )*_resize) ); // Height
        }

        int offset = 2 * Tfon_COORD_INFO_SIZE + nb;
        // Results above 127 wrap when cast to byte; the readers mask height, descender and
        // ascender with 0xFF, so values up to 255 read back correctly.
        table[ offset + Tfon_HEADER_FONT_HEIGHT ] = (byte)(origsc[ offset + Tfon_HEADER_FONT_HEIGHT ]*_resize);
        table[ offset + Tfon_HEADER_FONT_DESCENDER_HEIGHT ] = (byte)(origsc[ offset + Tfon_HEADER_FONT_DESCENDER_HEIGHT ]*_resize);
        table[ offset + Tfon_HEADER_FONT_ASCENDER_HEIGHT ] = (byte)(origsc[ offset + Tfon_HEADER_FONT_ASCENDER_HEIGHT ]*_resize);
        offset += Tfon_HEADER_FNT_SIZE;

        {
            // Two-bytes for widths
            nb = (0x100*0x40);
            // 0x100*0x40 = 16384 bytes, which is 4096 character entries of 4 bytes; the source
            // descriptor must hold all of them. Only the width short of each entry is scaled.
            for ( int i = 0; i < nb; i += Tfon_WIDTH_INFO_SIZE )
            {
                T_CMisc.Tmis_SetShort( table, offset + i + Tfon_COORD_INFO_SIZE, (short)(T_CMisc.__Tmis_GetShort( origsc, offset + i + Tfon_COORD_INFO_SIZE )*_resize) );
            }
        }

        Tfon_sDsc[ _fontIndex ] = table;
    }

    /**
     * Loads a packed array of text.
     * @param _rscID Resource ID.
     * @return Number of lines
     */
    public static int Tfon_LoadPackedString( int _rscID ) {
        // Load text resource
        int rscIDLocalized = _rscID;
        String lines = P_CResource.dvaGetString( rscIDLocalized );

        // Lines of the text resource are separated by U+00B6, the pilcrow.
        char t = 0xB6;//Pilcrow separator to split the lines
        String str = String.valueOf(t);

        Tfon_sStringData = P_CString.dvaStringSplit( lines, str );

        return Tfon_sStringData.length;
    }

    /**
     * Retrieves the number of raw resources related to the text data.
     * @return Number of text resources
     */
    public static int Tfon_GetTextRscNb() {
        return 225;
    }

    // =========================================================================
    // STRING MANAGEMENT.
    // =========================================================================

    /**
     * Assigns a language to load the data.
     * @param _language Language - as defined in the properties of the build service.
     */
    public static void Tfon_SetLanguage( int _language ) {
        Tfon_sCurLanguage = _language;
        P_CResource.dvaSetLanguage( Tfon_sCurLanguage );
    }

    /**
     * Assigns the current table of strings.
     * @param _text
     */
    public static void Tfon_SetText( String[] _text ) {
        Tfon_sStringData = _text;
    }

    /**
     * Retrieves a string.
     * @param _lineIndex String index. Shall be within the range of loaded strings.
     * @return
     */
    public static String Tfon_GetString( int _lineIndex ) {
        return Tfon_sStringData[ _lineIndex ];
    }

    public static String Tfon_GetStringEx( int _textIndex, int _lineIndex ) {
        Tfon_SetTextEx( _textIndex );
        return Tfon_sStringData[ _lineIndex ];
    }

    /**
     * Retrieves the length of a string.
     * @param _lineIndex String index.
     * @return length of the string.
     */
    public static int Tfon_getStringLength( int _lineIndex ) {
        return Tfon_sStringData[ _lineIndex ].length();
    }

    /**
     * Retrieves the length of a string.
     * @param _fontIndex
     * @param _lineIndex String index.
     * @return Length of the string in pixels.
     */
    public static int Tfon_getStringWidth( int _fontIndex, int _lineIndex ) {
        return Tfon_getWidth( _fontIndex, Tfon_sStringData[ _lineIndex ] );
    }

    /**
     * Retrieves the length of a string content.
     * @param _fontIndex
     * @param _str String to analyze.
     * @return Length of the string in pixels.
     */
    public static int Tfon_getWidth( int _fontIndex, final String _str ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        int i = Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE;

        int width = 0;
        int interWidth = table[ Tfon_sFontOffset + 2 ];
        final int l = _str.length();

        // Unlike Tfon_DrawString, '$' and '~' are measured here like other characters. Zero-width
        // characters add no gap; e.g. widths 5 and 6 with gap 1 give 13.
        for ( int str_idx = 0; str_idx < l; ++str_idx ) {
            int c = _str.charAt( str_idx );

            // A lone '@' at the end of the string is measured as a normal character.
            if ( ( c == Tfon_TAG_PORTRAIT ) && ( ( str_idx + 1 ) < l ) ) {
                // Portrait tag: "@@" stands for the '@' character itself
                c = _str.charAt( ++str_idx );
                if ( c != Tfon_TAG_PORTRAIT ) {
                    // any other tagged character has no width
                    continue;
                }
            }

            int w = Tfon_getCharWidth( _fontIndex, c );
            width += w + (w != 0? interWidth: 0);
        }

        return width;
    }

    public static int Tfon_getFontHeight( int _fontIndex ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        final int h = table[ Tfon_sFontOffset + Tfon_HEADER_FONT_HEIGHT ] & 0xFF;

        // Height without the descender, both read as unsigned bytes; e.g. 20 and 4 give 16.
        return h - (table[ Tfon_sFontOffset + Tfon_HEADER_FONT_DESCENDER_HEIGHT ] & 0xFF);
    }

    public static int Tfon_getInterLetterWidth( int _fontIndex ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        // Interletter and interline are stored and read as signed bytes, so gaps from -128 to 127
        // are kept.
        final int w = table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
        return w;
    }

    public static void Tfon_setInterLetterWidth( int _fontIndex, int _width ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ] = (byte)_width;
    }

    public static int Tfon_getInterLineHeight( int _fontIndex ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        final int h = table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLINE_HEIGHT ];
        return h;
    }

    public static void Tfon_setInterLineHeight( int _fontIndex, int _height ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLINE_HEIGHT ] = (byte)_height;
    }

    public static int Tfon_getDescenderHeight( int _fontIndex ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        final int h = table[ Tfon_sFontOffset + Tfon_HEADER_FONT_DESCENDER_HEIGHT ] & 0xFF;
        return h;
    }

    public static void Tfon_setDescenderHeight( int _fontIndex, int _height ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        table[ Tfon_sFontOffset + Tfon_HEADER_FONT_DESCENDER_HEIGHT ] = (byte)_height;
    }

    public static int Tfon_getAscenderHeight( int _fontIndex ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        final int h = table[ Tfon_sFontOffset + Tfon_HEADER_FONT_ASCENDER_HEIGHT ] & 0xFF;
        return h;
    }

    public static void Tfon_setAscenderHeight( int _fontIndex, int _height ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        table[ Tfon_sFontOffset + Tfon_HEADER_FONT_ASCENDER_HEIGHT ] = (byte)_height;
    }

    /**
     * Retrieves the width of a character.
     * @param _fontIndex Font index
     * @param _char Character
     * @return Width of the character.
     */
    public static int Tfon_getCharWidth( int _fontIndex, int _char ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];

        Tfon_updateOffset( table, _fontIndex );

        // Swap the '`' and 0xBF glyph slots
        if ( 191 == _char )
            _char = 96;
        else if ( 96 == _char )
            _char = 191;

        // The 0x1000 limit matches the 4096 entries walked by Tfon_DuplicateFontWithResize
        // (0x100*0x40 bytes, 4 bytes each).
        if ( _char >= 0x1000) _char = 95;// characters beyond the table use '_'
        int w;
        try {
            // Each character entry sits at offset+6+code*4, with the width in its second short;
            // e.g. with offset 804, 'A' (65) reads its width at bytes 1072-1073. A descriptor
            // built from a .fnt file only has entries up to its highest id, so larger codes run
            // past the array end and come back as width 0.
            w = T_CMisc.__Tmis_GetShort( table, Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + _char * Tfon_COORD_INFO_SIZE * 2 + Tfon_COORD_INFO_SIZE );
        } catch (ArrayIndexOutOfBoundsException e) {
            P_CDebug.dvaDisplayText("Can't find this character: "+_char);
            w = 0;
        }
        return w;
    }

    /**
     * Modifies the width of a character in the specified font.
     * @param _fontIndex Font index
     * @param _char Character
     * @param _width New width of the character.
     */
    public static void Tfon_setCharWidth( int _fontIndex, int _char, int _width ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];

        Tfon_updateOffset( table, _fontIndex );

        // Swap the '`' and 0xBF glyph slots
        if ( 191 == _char )
            _char = 96;
        else if ( 96 == _char )
            _char = 191;

        int i = _char;
        // characters beyond the table use '_'
        if ( _char >= 0x1000) i = 95;

        T_CMisc.Tmis_SetShort( table, Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + (i * Tfon_COORD_INFO_SIZE * 2) + Tfon_COORD_INFO_SIZE, (short)_width );
    }

    /**
     * Retrieves the height of a character.
     * @param _fontIndex Font index
     * @param _char Character
     * @return Height of the character.
     */
    public static int Tfon_getCharHeight( int _fontIndex, int _char ) {
        byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];

        Tfon_updateOffset( table, _fontIndex );
        int h = 0;

        // Swap the '`' and 0xBF glyph slots
        if ( 191 == _char )
            _char = 96;
        else if ( 96 == _char )
            _char = 191;

        final int i = _char >= 0x1000? 95: _char;// characters beyond the table use '_'
          final int offset = Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + (i * Tfon_COORD_INFO_SIZE * 2);
          final boolean inTable = offset + Tfon_COORD_INFO_SIZE * 2 <= table.length;
          final int sprIndex = inTable ? T_CMisc.__Tmis_GetShort( table, offset ) : 0;
          final int w = inTable ? T_CMisc.__Tmis_GetShort( table, offset + Tfon_COORD_INFO_SIZE ) : 0;

        if ( w != 0 ) {
              // Reads the sprite's stored height (its fourth short, at sprIndex*8+4+6) and doubles
              // it. Characters with zero width report height 0.
              h = T_CMisc.__Tmis_GetShort( table, (sprIndex * Tfon_COORD_INFO_NB * Tfon_COORD_INFO_SIZE) + 2 * Tfon_COORD_INFO_SIZE + Tfon_COORD_INFO_SIZE*3 ) << 1;
        }

        return h;
    }

    /**
     * Automatically updates the byte offset of the font to access width/descender/height information, etc.
     * @param _table Font conversion table.
     * @param _fontIndex Font index
     */
    protected static void Tfon_updateOffset( byte[] _table, int _fontIndex ) {
          final int spritesNb = T_CMisc.__Tmis_GetShort( _table, Tfon_COORD_INFO_SIZE );
        // The header starts after the 4-byte prefix and the sprite table, at N*8+4; e.g. 100
        // sprites give offset 804. The result lives in a shared static, so each accessor calls
        // this right before reading Tfon_sFontOffset; a call for another font in between moves it.
        Tfon_sFontOffset = ( spritesNb * Tfon_COORD_INFO_NB * Tfon_COORD_INFO_SIZE ) + 2 * Tfon_COORD_INFO_SIZE;
    }

    /**
     * With _backup true, this snapshots the current table once per _stringid. It returns the
     * stored index if the id is already present, otherwise it keeps the lines containing '~'
     * (other entries null) in the next of the 16 backup entries. With _backup false, it copies
     * backup _index back into the current table, which must have the same length, and returns the
     * last used index.
     */
    public static int Tfon_BackupString( boolean _backup, int _index, int _stringid )
    {
        if ( _backup )
        {
            // search if already present
            for ( int i = 0; i < Tfon_sStringBackupNB; ++i )
            {
                if ( Tfon_sStringBackupStoredList[ i ] == _stringid ) return i;
            }

            P_CDebug.dvaAssert2( (String[])Tfon_sStringDataBackup[ Tfon_sStringBackupNB ], "s" ); // Not already assigned
            String[] s;
            s = new String[ Tfon_sStringData.length ];

            for ( int i = 0; i < Tfon_sStringData.length; i++ )
            {
                if ( Tfon_sStringData[ i ].indexOf( Tfon_TAG_REPLACE ) != -1 )
                {
                    P_CDebug.dvaAssert2( s[ i ], "s[" + i + "]" );
                    // Keeps the original text, since lines in Tfon_sStringData are replaced later
                    // and the snapshot must still hold the unreplaced version.
                    s[ i ] = new String( Tfon_sStringData[ i ] );
                }
            }

            Tfon_sStringDataBackup[ Tfon_sStringBackupNB ] = s;
            Tfon_sStringBackupStoredList[ Tfon_sStringBackupNB ] = (short)_stringid;
            return Tfon_sStringBackupNB++;
        } else
        {
            String[] s;
            s = (String[])Tfon_sStringDataBackup[ _index ];

            for ( int i = 0; i < s.length; i++ )
            {
                // This is a reference comparison, so only lines replaced since the backup are put
                // back.
                if ( ( s[ i ] != null ) && ( Tfon_sStringData[ i ] != s[ i ] ) )
                {
                    Tfon_sStringData[ i ] = null;
                    Tfon_sStringData[ i ] = s[ i ];
                }
            }
        }

        return Tfon_sStringBackupNB - 1;
    }

    public static void Tfon_FreeBackupString()
    {
        for ( int i = 0; i < Tfon_NB_BACKUP_STRING; ++i )
        {
            String[] s = (String[])Tfon_sStringDataBackup[ i ];

            if ( s != null )
            {
                for ( int j = 0; j < s.length; j++ )
                {
                    s[ j ] = null;
                }

                Tfon_sStringDataBackup[ i ] = null;
            }

            Tfon_sStringBackupStoredList[ i ] = -1;
        }

        // The count drops to 0, so the next backup starts at entry 0.
        Tfon_sStringBackupNB = 0;
    }

    /**
     * Replaces a tag in the first string containing it, starting from a given line.
     * @param _startStringIndex First line to search.
     * @param _search String to search (NOT OPTIMAL).
     * @param _value value to integrate in the string.
     * @param _strBuf Data buffer
     * @param _strOffset Offset in the buffer
     * @param _strLength
     * @param _isValueAchar
     * @param _stringBackUpIndex
     * @return Index of the replaced string, -1: no string replaced.
     */
    public static int Tfon_InsertValueOrString( int _startStringIndex, final String _search, int _value, final String _strBuf, int _strOffset, int _strLength, boolean _isValueAchar, int _stringBackUpIndex ) {
        // Only the first line at or after _startStringIndex that contains _search is changed;
        // later lines need further calls with a higher start index. The replacement is the buffer
        // substring if _strBuf is given, otherwise the value as a char or in decimal.
        int index = -1;
        String replace;
        if ( _strBuf != null )
            replace = _strBuf.substring( _strOffset, _strOffset + _strLength );
        else if ( _isValueAchar )
        {
            // character value.
            replace = String.valueOf( ( char )_value );
        } else
        {
            replace = String.valueOf( _value );
        }

        String[] s;

        // A backup index other than -1 first selects that text as the current table, so the search
        // runs on it.
        if ( _stringBackUpIndex != -1 )
        {
            Tfon_SetTextEx( _stringBackUpIndex );

            int i;

            for ( i = 0; i < Tfon_sStringBackupNB; ++i )
            {
                if ( Tfon_sStringBackupStoredList[ i ] == _stringBackUpIndex )
                {
                    // found!
                    _stringBackUpIndex = i;
                }
            }

            if ( i == Tfon_sStringBackupNB )
            {
                s = null;
            } else
            {
                s = (String[])Tfon_sStringDataBackup[ _stringBackUpIndex ];
            }
        } else
        {
            s = null;
        }

        int l = Tfon_sStringData.length;

        for ( int i = _startStringIndex; i < l; ++i ) {
            String newString = P_CString.dvaStringReplace( Tfon_sStringData[ i ], _search, replace );
              if ( newString == null ) continue; // current string doesn't have a the wanted field, skip the rest and proceed the next line

              if ( s == null )
                {
                    Tfon_sStringData[i] = null;
                } else
                {
                    if ( Tfon_sStringData[ i ] != s[ i ] )
                    {
                        Tfon_sStringData[ i ] = null;
                    }
                }

              Tfon_sStringData[ i ] = newString;
              index= i;

              break;
        }

        return index;
    }

    /**
     * Displays a character.
     * @param _g Graphic context that is used and to display the character.
     * @param _char Character
     * @param _x X
     * @param _y Y
     * @param _fontIndex Font index
     * @param _width Window width.
     * @param _reset Indicates whether to keep the information related to the typewriter or reset the values.
     */
    public static int Tfon_DrawChar( P_CGraphics _g, char _char, int _x, int _y, int _fontIndex, int _width, boolean _reset ) {
        final byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        int i = _char;

        // Swap the '`' and 0xBF glyph slots
        if ( 191 == i )
            i=96;
        else if ( 96 == i )
            i=191;
        if ( i >= 0x1000) i = 95;// characters beyond the table use '_'

        Tfon_updateOffset( table, _fontIndex );

        int offset = Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + (i * Tfon_COORD_INFO_SIZE * 2);
        // Codes past the end of a .fnt descriptor's character table have no entry and draw nothing.
        final boolean inTable = offset + Tfon_COORD_INFO_SIZE * 2 <= table.length;
        final int sprIndex = inTable ? T_CMisc.__Tmis_GetShort( table, offset ) : 0;
        int w = inTable ? T_CMisc.__Tmis_GetShort( table, offset + Tfon_COORD_INFO_SIZE ) : 0;

          if ( _reset )
        {
            Tfon_sWriterCount = 0;
            Tfon_sWriterMax = 0;
        }

        if ( w > 0)
        {
            // Variable sized letter ? Center the letter
            if ( _width != -1 )
            {
                // For example, a cell of 20 and a glyph of 12 move the glyph right by 4; the
                // returned X then starts from that shifted position.
                _x += ( _width - w ) >> 1;
            }
            // Spaces, 0xD7 and the pilcrow are not drawn
            if ( i > 32 && i != 215 && i != 182 ) {
                if  ( !( _g == null ) )
                {
                    // Typewriter limit: once Tfon_sWriterMax glyphs have been counted, further
                    // glyphs are not drawn but the cursor still advances, so the layout stays the
                    // same; 0 means no limit. The count only runs while a graphics context is
                    // given.
                    if ( ( Tfon_sWriterMax != 0 ) && ( Tfon_sWriterCount >= Tfon_sWriterMax ) )
                    {
                        Tfon_sWriteNotFinished = true;
                    } else
                    {
                        offset = sprIndex * Tfon_COORD_INFO_NB * Tfon_COORD_INFO_SIZE + 2 * Tfon_COORD_INFO_SIZE;

                          final int px = T_CMisc.__Tmis_GetShort(table, offset) << 1;
                          final int py = T_CMisc.__Tmis_GetShort(table, offset + Tfon_COORD_INFO_SIZE) << 1;
                          final int cw = T_CMisc.__Tmis_GetShort(table, offset + Tfon_COORD_INFO_SIZE*2) << 1;
                          final int ch = T_CMisc.__Tmis_GetShort(table, offset + Tfon_COORD_INFO_SIZE*3) << 1;

                        // Ambient zoom is turned off only for this draw and turned back on right
                        // after.
                        P_CImage.dvaEnableAmbientZoom(Tfon_sImage[_fontIndex],false);
                        P_CGraphics.dvaDrawRegion( _g, Tfon_sImage[ _fontIndex ], _x + T_CMisc.Tmis_SCENE_POS_X, _y + T_CMisc.Tmis_SCENE_POS_Y, 20, px, py, w, ch, 0 );
                        P_CImage.dvaEnableAmbientZoom(Tfon_sImage[_fontIndex],true);
                    }

                    Tfon_sWriterCount++;
                }
            }

            // The gap is a signed byte from the header. Zero-width characters skip this block and
            // do not move the cursor.
            w += table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
            _x += w;
        }

        return _x;
    }

    /**
     * Draws a string.
     * @param _g        Graphic context used for the rendering.
     * @param _str      String to display.
     * @param _strOffset   Index of the first character to display.
     * @param _size Number of characters to display.
     * @param _x      X position of the display.
     * @param _y      Y position of the display.
     * @param _fontIndex      Font index
     * @return          cursor X position after the string.
     */
    public static int Tfon_DrawString(P_CGraphics _g, String _str, int _strOffset, int _size, int _x, int _y, int _fontIndex) {
        // Uses letters preloaded from a font.
        int end = _size + _strOffset;

        // Cleared for each string; Tfon_DrawChar sets it when the typewriter limit stops drawing.
        // The writer count is not reset here (_reset is false), so the limit spans several
        // strings.
        Tfon_sWriteNotFinished = false;

        final byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];

        for ( int index = _strOffset; index < end; ++index ) {
            char c = _str.charAt( index );

            // '$' and '~' take no space and are never drawn.
            if ( c == Tfon_TAG_END_OF_PAGE ) {
                continue;
            } else if ( c == Tfon_TAG_REPLACE ) {
                continue;
            } else if ( ( c == Tfon_TAG_PORTRAIT ) && ( ( index + 1 ) < end ) )
            {
                // Portrait tag: "@@" draws the '@' character itself
                c = _str.charAt( ++index );
                if ( c != Tfon_TAG_PORTRAIT )
                {
                    // any other tagged character is not drawn
                    continue;
                }
            }

            // A '@' in the last position skips the tag check above and is drawn as itself.
            _x = Tfon_DrawChar( _g, c, _x, _y, _fontIndex, -1,  false );
        }

        return _x;                   // Returns final a x+ string length for centering, alignment...
    }

    public static int Tfon_DrawTextEx( P_CGraphics _g, int _lineIndex, int _x, int _y, int _align, int _width, int _nbString, int _nbLinesToDraw, int _lineOffset, int _fontIndex) {
        // Packs the string count in bits 24-31, the line count in 16-23 and the width in 0-15;
        // e.g. 2 strings, 3 lines and width 200 give 0x020300C8. Counts from 128 up make the int
        // negative, and Tfon_DrawText then reads the string count as below 0, which means all
        // remaining strings.
        final int mergedJustified = ( ( _nbString&0xFF) << 24 ) | ( ( _nbLinesToDraw&0xFF) << 16 ) | (_width&0xFFFF);

        return Tfon_DrawText( _g, _lineIndex, _x, _y, _align, mergedJustified, _lineOffset, _fontIndex );
    }

    public static int Tfon_DrawTextEx2( P_CGraphics _g, int _stringId, int _lineIndex, int _x, int _y, int _align, int _width, int _nbString, int _nbLinesToDraw, int _lineOffset, int _fontIndex )
    {
        // Returns 0 and draws nothing when _stringId is not among the current screen's texts.
        return ( Tfon_SetTextEx( _stringId )  )
            ? Tfon_DrawText( _g, _lineIndex, _x, _y, _align, ( ( _nbString&0xFF) << 24 ) | ( ( _nbLinesToDraw&0xFF) << 16 ) | (_width&0xFFFF), _lineOffset, _fontIndex )
            : 0;
    }

    public static int Tfon_DrawTextCenterEx2( P_CGraphics _g, int _stringId, int _lineIndex, int _x, int _y, int _align, int _width, int _nbString, int _nbLinesToDraw, int _lineOffset, int _fontIndex )
    {
        // Centres on _x using the width of the first line only, measured in the newly selected
        // table.
        return ( Tfon_SetTextEx( _stringId )  )
            ? Tfon_DrawText( _g, _lineIndex, _x-(Tfon_getWidth( _fontIndex, __Tfon_GetString( _lineIndex ) ) >> 1), _y, _align, ( ( _nbString&0xFF) << 24 ) | ( ( _nbLinesToDraw&0xFF) << 16 ) | (_width&0xFFFF), _lineOffset, _fontIndex )
            : 0;
    }

    public static int Tfon_DrawTextRighAlignEx2( P_CGraphics _g, int _stringId, int _lineIndex, int _x, int _y, int _align, int _width, int _nbString, int _nbLinesToDraw, int _lineOffset, int _fontIndex )
    {
        // Right-aligns the first line on _x.
        return ( Tfon_SetTextEx( _stringId )  )
            ? Tfon_DrawText(  _g, _lineIndex, _x-Tfon_getWidth( _fontIndex, __Tfon_GetString( _lineIndex ) ), _y, _align, ( ( _nbString&0xFF) << 24 ) | ( ( _nbLinesToDraw&0xFF) << 16 ) | (_width&0xFFFF), _lineOffset, _fontIndex )
            : 0;
    }

    /**
     * Displays a text line.
     * using the justified text algorithm, font size and alignment.
     * @param _g Graphic context that is used and to display the string.
     * @param _lineIndex Number of the line to start the display.
     * @param _x X
     * @param _y Y
     * @param _align Text alignment (left/right/centered justified)
     * @param _width Window width, number of lines to draw (bits 16-23) and number of strings (bits 24-31).
     * @param _lineOffset Initial line offset when drawing a multi-line text
     * @param _fontIndex Font index
     * @return If _g is null, the number of lines. Otherwise the next Y position when the alignment's bits 16-23 are 0,
     *  or the cursor X position after the last drawn line.
     */
    public static int Tfon_DrawText(P_CGraphics _g, int _lineIndex, int _x, int _y, int _align, int _width, int _lineOffset, int _fontIndex)
    {
        int countLine = 0;
        final int numEndString = _width >> 24;// number of strings to draw, all remaining strings if 0
        int nbLinesToDraw = ( _width >> 16 ) & 0xFF;// stops the drawing once this many lines are drawn, no limit if 0
        // A width of 0 takes the unwrapped branch below, which draws only _lineIndex on a single
        // line.
        final int maxWidth = _width & 0xFFFF;

        final byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
        Tfon_updateOffset( table, _fontIndex );
        final int fh = Tfon_getFontHeight( _fontIndex );
        int endString = 0;
        int cursorWidth;
        // A string count that runs past the table falls back to every remaining string.
        if ( numEndString > 0 && _lineIndex + numEndString <= Tfon_sStringData.length)
        {
            endString = _lineIndex + numEndString;
        } else {
            endString = Tfon_sStringData.length;
        }

        // Each line advances Y by the font height plus this signed interline gap.
        int il = table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLINE_HEIGHT ];

        int length = 0;
        try {
            length = Tfon_sStringData[_lineIndex].length();
        } catch (ArrayIndexOutOfBoundsException e) {
            P_CDebug.dvaDisplayText("Index("+_lineIndex+"): "+Tfon_sStringData[0]);
            return 0;
        }

        if ( maxWidth != 0)
        {
            while ( true )
            {
                int ptr = 0;
                cursorWidth = _x;

                // An empty line still advances Y and counts toward _lineOffset and the line limit.
                if ( length == 0 )
                {
                    // Empty string: only moves to the next line.
                    if  ( !( _g == null ) && ( endString == 0 || countLine >= _lineOffset ) )
                    {
                        _y += fh + il;

                        if ( endString != 0 && nbLinesToDraw != 0 && --nbLinesToDraw <= 0 )
                        {
                            // if "manual" aligned
                            if ( (_align>>16&0xFF) == 0 )
                            {
                                cursorWidth = _y;
                            }
                            return cursorWidth;
                        }
                    }

                    countLine++;
                }

                //Loop to extract the most words in this line
                while ( ptr < length )
                {
                    int py = _y;
                    int x = 0;
                    int width = 0;
                    cursorWidth = 0;
                    int lastSpace = ptr;
                    int m;

                    for ( m = ptr; m < length; m++)
                    {
                        char c = Tfon_sStringData[_lineIndex].charAt( m );

                        if ( c == Tfon_TAG_END_OF_PAGE || c == Tfon_TAG_REPLACE )
                        {
                            continue;
                        }

                        if ( ( c == Tfon_TAG_PORTRAIT) && ( ( m + 1 ) < length) )
                        {
                            // Portrait tag: only "@@" has a width
                            m++;
                            c = Tfon_sStringData[_lineIndex].charAt( m );
                            if ( c == Tfon_TAG_PORTRAIT )
                            {
                                x += Tfon_getCharWidth( _fontIndex, c ) + table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
                            }
                        } else
                        {
                            // U+00B6 forces a break here, and the line ends before it.
                            if ( c == '\u00B6' )
                            {
                                // end of line
                                lastSpace = m - 1;
                                width = x;
                                break;
                            }

                            // Each space records a candidate break: the width up to the previous
                            // character, and lastSpace = m - 1 as the last character kept on this
                            // line.
                            if ( c == ' ')
                            {
                                // Width of the line up to the character before the space
                                width = x;
                                lastSpace = m - 1;
                            }

                            x += Tfon_getCharWidth( _fontIndex, c ) + table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
                        }

                        // On overflow, the line breaks at the last recorded space.
                        if ( x >= maxWidth )
                        {
                            if ( lastSpace == ptr )
                            {
                                // Word too long for the line: keeps the rest of the string
                                for ( m++; m < length; m++ )
                                {
                                    x += Tfon_getCharWidth( _fontIndex, Tfon_sStringData[_lineIndex].charAt( m ) );
                                }
                            }

                            break;
                        }
                    }

                    // The end of the string was reached, so the whole remainder is one line.
                    if ( m >= length )
                    {
                        lastSpace = length - 1;
                        width = x;
                    } else if ( lastSpace == ptr )
                    {
                        lastSpace = m + 1;
                        width = x;
                    }

                    // Lines before _lineOffset are only counted, not drawn, so scrolling keeps the
                    // same wrapping.
                    if  ( !( _g == null ) && ( endString == 0 || countLine >= _lineOffset ) )
                    {
                        // Characters from ptr through lastSpace inclusive.
                        int couter = ( lastSpace - ptr ) + 1;

                        // Display with alignment.
                        int px = _x;
                        // 3 right-aligns inside maxWidth using the measured line width; 11 centres
                        // each line on _x; 13 centres the line vertically on _y; 15 does both.
                        switch( _align & 0xFF )
                        {
                            case 3:
                            {
                                px = _x + ( maxWidth - width );
                                break;
                            }
                            case 11:
                            {
                                px = _x - ( width >> 1 );
                                break;
                            }
                            case 13:
                            {
                                py = _y - ( ( fh + il ) >> 1 );
                                break;
                            }
                            case 15:
                            {
                                px = _x - ( width >> 1 );
                                py = _y - ( ( fh + il ) >> 1 );
                                break;
                            }
                            default:
                                break;
                        }

                        cursorWidth = Tfon_DrawString( _g, Tfon_sStringData[_lineIndex], ptr, couter, px, py, _fontIndex );

                        // Update Y
                        _y += fh + il;

                        // Stops once nbLinesToDraw lines are drawn. The return is the next Y when
                        // bits 16-23 of _align are 0, otherwise the cursor X after the last line.
                        if ( endString != 0 && nbLinesToDraw != 0 && --nbLinesToDraw <= 0 )
                        {
                            // if "manual" aligned
                            if ( (_align>>16&0xFF) == 0 )
                            {
                                cursorWidth = _y;
                            }
                            return cursorWidth;
                        }
                    }
                    // Skips the space after the last word
                    ptr = lastSpace + 2;
                    // For example, breaking "ab cd" after "ab" gives lastSpace 1, so the next line
                    // starts at index 3.
                    countLine++;
                }

                _lineIndex++;

                if ( _lineIndex >= endString )
                {
                    break;
                }

                // Null entries count as empty lines.
                if ( Tfon_sStringData[_lineIndex] == null )
                {
                    length = 0;
                } else
                {
                    length = Tfon_sStringData[_lineIndex].length();
                }
            }
        } else
        {
            // Prints the string directly without checking its width
            cursorWidth = _x;

            // Unwrapped branch: only _lineIndex is drawn, and vertical centring here uses the font
            // height without the interline gap.
            int width = __Tfon_getStringWidth( _fontIndex, _lineIndex );
            switch( _align & 0xFF ) {
                case 11: {
                    _x -= width >> 1;
                    break;
                }
                case 13: {
                    _y -= fh >> 1;
                    break;
                }
                case 15: {
                    _x -= width >> 1;
                    _y -= fh >> 1;
                    break;
                }
                default:
                    break;
            }

            if  ( !( _g == null ) )
            {
                cursorWidth = Tfon_DrawString( _g, Tfon_sStringData[ _lineIndex ], 0, length, _x, _y, _fontIndex );
            }

            // Update Y
            _y += fh + il;
        }

        if  ( !( _g == null ) )
        {
            if ( (_align>>16&0xFF) == 0 ) {
                cursorWidth = _y; // new cursor position
            }
        }else {
            // Without a context the return is the wrapped line count; in the unwrapped branch it
            // stays 0.
            cursorWidth = countLine;
        }

        return cursorWidth;
    }

    /**
     * Displays an integer value.
     * @param _g Graphic context where the number will be displayed
     * @param _value Value to display.
     * @param _x X
     * @param _y Y
     * @param _paddingZero Number of digit to fill by adding '0' at the head of the number.
     * 0: No effect.
     * @param _shadow Indicates wether the number must be shadowed or not. No effect.
     * @param _width Width of the area where the number is centered. -1: no centering, -2: only counts the characters.
     * @param _fontIndex Font index
     * @return Final position X after the last displayed digit, or the number of characters if _width is -2.
     */
    public static int Tfon_DisplayNumber( P_CGraphics _g, int _value, int _x, int _y, int _paddingZero, boolean _shadow, int _width, int _fontIndex) {
        int length = 0;
        boolean neg = false;
        int r = 0;
        int positionX = _x + T_CMisc.Tmis_SCENE_POS_X;
        final int positionY = _y + T_CMisc.Tmis_SCENE_POS_Y;

        // convert
        if ( _value < 0 ) {
            neg = true;
            _value = -_value;
        }

        // get digit list to display in the buffer, lowest digit first
        if ( _value != 0 ) {
            // Digits go in lowest first and are read back from the end, so padding zeros appended
            // later come out in front; e.g. 42 with padding 5 fills '2','4','0','0','0' and draws
            // 00042.
            while ( _value > 0) {
                Tfon_sIntToStringBuffer[ length++ ] = ( char )( ( _value % 10 ) +'0' );
                _value = _value / 10;
            }

            if ( neg)
                Tfon_sIntToStringBuffer[ length++ ] = '-';
        } else {
            Tfon_sIntToStringBuffer[ length++ ] = '0';
        }

        // Apply padding
        if ( _paddingZero > 0 && (_paddingZero - length - (neg? 1: 0)) > 0 ) {
            // Padding is capped so the buffer never goes past Tfon_MAX_INTEGER_DIGIT characters.
            int nbZero = P_CMath.dvaMin( _paddingZero - length - (neg? 1: 0), Tfon_MAX_INTEGER_DIGIT - length );
            for ( int i = 0; i < nbZero; i++ ) {
                Tfon_sIntToStringBuffer[ length++ ] = '0';
            }
        }

        r = length;

        // -2 only counts characters: r stays the length and the font is never touched.
        boolean centering = _width != Tfon_DISPLAY_NUMBER_GET_NB_DIGIT;

          if ( centering ) {
            final byte[] table = (byte[])Tfon_sDsc[ _fontIndex ];
              Tfon_updateOffset( table, _fontIndex );

            if ( _width != Tfon_FNT_NO_CENTER )
            {
                int w = 0;
                int k = length;
                while ( --k >= 0) {
                    int i = Tfon_sIntToStringBuffer[ k ];
                    // Digits index the character table by their code directly ('0' is 48), without
                    // the swap and range mapping used by the other lookups.
                    int offset = Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + (i * Tfon_COORD_INFO_SIZE * 2);
                    final int w2 = T_CMisc.__Tmis_GetShort( table, offset + Tfon_COORD_INFO_SIZE );

                    if ( w2 != 0) {
                        w += w2 +table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
                    }
                }

                // For example, an area of 40 and digits 30 wide move the number right by 5.
                positionX += ( _width - w ) >> 1;
            }

            int j = length;

            if ( !(  _g == null ) ) {
                while ( --j >= 0) {
                    int i = Tfon_sIntToStringBuffer[ j ];

                    int offset = Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + (i * Tfon_COORD_INFO_SIZE * 2);
                    final int sprIndex = T_CMisc.__Tmis_GetShort( table, offset );
                    int w = T_CMisc.__Tmis_GetShort( table, offset + Tfon_COORD_INFO_SIZE );

                    if ( w != 0) {
                        offset = sprIndex * Tfon_COORD_INFO_NB*Tfon_COORD_INFO_SIZE + 2 * Tfon_COORD_INFO_SIZE;

                          final int px = T_CMisc.__Tmis_GetShort(table, offset) << 1;
                          final int py = T_CMisc.__Tmis_GetShort(table, offset + Tfon_COORD_INFO_SIZE) << 1;
                          final int cw = T_CMisc.__Tmis_GetShort(table, offset + Tfon_COORD_INFO_SIZE*2) << 1;
                          final int ch = T_CMisc.__Tmis_GetShort(table, offset + Tfon_COORD_INFO_SIZE*3) << 1;

                        P_CImage.dvaEnableAmbientZoom(Tfon_sImage[_fontIndex],false);
                        P_CGraphics.dvaDrawRegion( _g, Tfon_sImage[ _fontIndex ], positionX, positionY, 20, px, py, cw, ch, 0 );
                        P_CImage.dvaEnableAmbientZoom(Tfon_sImage[_fontIndex],true);

                        w += table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
                        positionX += w;
                    }
                }
            } else {
                // Without a context, only the cursor advance is computed, so the return is still
                // the end X.
                while ( --j >= 0) {
                    int i = Tfon_sIntToStringBuffer[ j ];

                    int offset = Tfon_sFontOffset + Tfon_HEADER_FNT_SIZE + (i * Tfon_COORD_INFO_SIZE * 2);
                    T_CMisc.__Tmis_GetShort( table, offset );
                    int w = T_CMisc.__Tmis_GetShort( table, offset + Tfon_COORD_INFO_SIZE );

                    if ( w != 0) {
                        w += table[ Tfon_sFontOffset + Tfon_HEADER_FONT_INTERLETTER_WIDTH ];
                        positionX += w;
                    }
                }
            }

            // New final position X
            r = positionX - T_CMisc.Tmis_SCENE_POS_X;
        }

        // The scene offset added at the start is removed, so the end X is in the caller's
        // coordinates.
        return r;
    }

    /**
     * Loads the character strings.
     */
    public static void Tfon_LoadText() {
        P_CDebug.dvaAssert2( Tfon_sBackUpStringIndex, "Tfon_sBackUpStringIndex" );
        Tfon_sBackUpStringIndex = new int[13];
        Tfon_sTxtStringData = new Object[13];

        // Each screen owns 13 consecutive entries of T_TXT_DATA; e.g. screen 2 uses entries 26 to
        // 38.
        int offset = P_CMainClass.sCurrentScr * 13;
        for ( int i = 0; i < 13; ++i ) {
            Tfon_LoadPackedString(T_TXT_DATA[i + offset]);
            // Tfon_LoadPackedString replaces Tfon_sStringData, so each table is kept here and
            // snapshotted at once, before any '~' tag is replaced. After the loop, the last text
            // stays current.
            Tfon_sTxtStringData[ i ] = Tfon_sStringData;
            // Backup ids are de-duplicated, and there are only 16 backup entries.
            Tfon_sBackUpStringIndex[ i ] = Tfon_BackupString( true, 0, T_TXT_DATA[ i + offset ] );
        }
    }

    /**
     * Frees character strings.
     */
    public static void Tfon_FreeText() {
        Tfon_sBackUpStringIndex = null;

        if ( Tfon_sTxtStringData != null )
        {
            for ( int j = 0; j < 13; ++j )
            {
                String[] s = (String[])Tfon_sTxtStringData[ j ];
                if ( s != null )
                {
                    for ( int i = 0; i < s.length; i++ )
                    {
                        // Tfon_sStringData may still point at one of these arrays, whose entries
                        // become null here.
                        s[ i ] = null;
                    }

                    Tfon_sTxtStringData[ j ] = null;
                }
            }
        }

        Tfon_sTxtStringData = null;

        Tfon_FreeBackupString();
    }

    /**
     * Sets the current string table to the given text of the current screen.
     * @param _txtIndex Text index to display in the current screen.
     */
    public static boolean Tfon_SetTextEx( int _txtIndex ) {
        boolean r = false;

        // Negative ids select nothing and return false; otherwise the first matching entry of the
        // current screen wins. Only the table reference changes, so replaced '~' lines stay
        // replaced.
        if ( _txtIndex >= 0 ) {
            int offset = P_CMainClass.sCurrentScr * 13;
            for ( int i = 0; i < 13; ++i ) {
                if ( T_TXT_DATA[ i + offset ] != _txtIndex ) continue;

                __Tfon_SetText( (String[])Tfon_sTxtStringData[ i ] );
                r = true;
                break;
            }
        }

        return r;
    }

    /**
     * Selects the text like Tfon_SetTextEx, then puts back every '~' line from its backup, undoing
     * earlier Tfon_InsertValueOrString changes.
     */
    public static boolean Tfon_SetTextAndRestoreEx( int _txtIndex ) {
        int offset = P_CMainClass.sCurrentScr * 13;

        for ( int i = 0; i < 13; i++ ) {
            if ( T_TXT_DATA[ i + offset ] != _txtIndex ) continue;

            __Tfon_SetText( (String[])Tfon_sTxtStringData[ i ] );
            Tfon_BackupString( false, Tfon_sBackUpStringIndex[ i ], _txtIndex );

            return true;
        }
        return false;
    }

    public static void Tfon_debugString() {
        if (Tfon_sStringData != null) {
            for ( int i = 0; i < Tfon_sStringData.length; ++i ) {
                P_CDebug.dvaDisplayText( "line[" + i + "] size=" + Tfon_sStringData[ i ].length() + " " + Tfon_sStringData[ i ] );
            }
        }
    }

    public static void Tfon_debugFontInfos( int _fontIndex ) {
        P_CDebug.dvaDisplayText( "----" );

        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Height=" + Tfon_getFontHeight( _fontIndex ) );
        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Ascender height=" + Tfon_getAscenderHeight( _fontIndex ) );
        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Descender height=" + Tfon_getDescenderHeight( _fontIndex ) );

        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Arrow UP : (w,h)=" + Tfon_getCharWidth( _fontIndex, 178 ) + "," + Tfon_getCharHeight( _fontIndex, 178 ) );
        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Arrow DOWN : (w,h)=" + Tfon_getCharWidth( _fontIndex, 131 ) + "," + Tfon_getCharHeight( _fontIndex, 131 ) );
        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Arrow LEFT : (w,h)=" + Tfon_getCharWidth( _fontIndex, 179 ) + "," + Tfon_getCharHeight( _fontIndex, 179 ) );
        P_CDebug.dvaDisplayText( "Font(" + _fontIndex + "), Arrow RIGHT : (w,h)=" + Tfon_getCharWidth( _fontIndex, 177 ) + "," + Tfon_getCharHeight( _fontIndex, 177 ) );
    }

    // Redirections for normalized calls.
    public static void __Tfon_SetLanguage( int _language )
    {
        T_CFontBitmap.Tfon_SetLanguage(_language);
    }

    public static void __Tfon_SetText( String[] _text ) { T_CFontBitmap.Tfon_SetText( _text ); }
    public static String __Tfon_GetString( int _lineIndex ) { return T_CFontBitmap.Tfon_GetString( _lineIndex ); }
    public static int __Tfon_getStringLength( int _lineIndex ) { return T_CFontBitmap.Tfon_getStringLength( _lineIndex ); }
    public static int __Tfon_getStringWidth( int _fontIndex, int _lineIndex ) { return T_CFontBitmap.Tfon_getStringWidth( _fontIndex, _lineIndex ); }
    public static int __Tfon_DrawString(P_CGraphics _g, String _str, int _x, int _y, int _fontIndex)
    {
        return T_CFontBitmap.Tfon_DrawString(_g,_str,0,_str.length(),_x,_y,_fontIndex);
    }
    /**
     * Resets the typewriter counters on every call.
     */
    public static int __Tfon_DrawChar( P_CGraphics _g, char _char, int _x, int _y, int _fontIndex, int _width ) { return T_CFontBitmap.Tfon_DrawChar( _g, _char, _x, _y, _fontIndex, _width, true ); }
    public static int __Tfon_DrawTextEx( P_CGraphics _g, int _lineIndex, int _x, int _y, int _align, int _width, int _nbString, int _nbLinesToDraw, int _lineOffset, int _fontIndex ) { return T_CFontBitmap.Tfon_DrawText( _g, _lineIndex, _x, _y, _align, ( ( _nbString&0xFF) << 24 ) | ( ( _nbLinesToDraw&0xFF) << 16 ) | (_width&0xFFFF), _lineOffset, _fontIndex ); }
    public static int __Tfon_GetTextRscNb() { return 45; }
}
