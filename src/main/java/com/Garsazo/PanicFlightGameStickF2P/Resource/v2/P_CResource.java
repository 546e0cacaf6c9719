/*
 * Loads packed game resources from the app's assets and serves them by numeric id as images, text,
 * raw wrappers and tables. An index file, loaded once by dvaRscInitStatics, maps each id to a base
 * id and a one-character data-file name; dvaLoadRscFile uses that to load the data file into one
 * of three static slots (image, text, or the single "current" general file), and dvaGetRscData
 * copies one entry's bytes out of it. Downloaded files named in T_RSC_FILENAME take precedence
 * over the packed data. P_CResource instances hold a byte array and a read cursor for the
 * little-endian dvaRead* helpers; CRC-32 helpers share the same static lifecycle.
 */
package com.Garsazo.PanicFlightGameStickF2P.Resource.v2;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CString;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.P_IResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P.dlc.dl.DL_cResource;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Each instance wraps one resource's bytes plus a cursor; all reading goes through the static
 * dvaRead* methods, which advance mIndex.
 */
public class P_CResource implements P_IPlatform, P_IResource
{
        /**
         * Read cursor into mData; starts at 0 and is moved forward by each dvaRead* call.
         */
        protected int mIndex;

        protected byte[] mData;

        /**
         * Id the bytes were loaded for, kept so dvaGetLength can look the size up again from the
         * index.
         */
        protected int mResId;

        protected P_CResource(byte[] _data, int _resId)
        {
                mData = _data;
                mResId = _resId;
                mIndex = 0;

        }

        /**
         * Set together with sImgPath by dvaSetImagesPath.
         */
        public static boolean sUseLowTextures;
        /**
         * Base id of the general data file now held in sCurRscHeader/sCurRscData; -1 means none,
         * which forces the next general lookup to load its file.
         */
        private static int sCurRscBaseId;
        /**
         * Index file contents: sRscHeader is its offset table, used here only for its length as
         * the entry count, and sRscData holds the 3-byte entries read by dvaGetInfo.
         */
        private static int[] sRscHeader;
        private static byte[] sRscData;// raw pointer data
        /**
         * Image data file, loaded once and kept until dvaFreeRscFile clears it; its offset table
         * and payload bytes.
         */
        private static int[] sImgRscHeader;
        private static byte[] sImgRscData;
        /**
         * Slot that dvaLoadRscData always writes into; callers copy it to a dedicated slot and
         * restore the previous value when loading image or text files.
         */
        private static int[] sCurRscHeader;
        private static byte[] sCurRscData; // raw pointer data
        /**
         * Folder prefix put before the image data file name; it only takes effect the next time
         * the image file is loaded.
         */
        public static String sImgPath;
        private static int[] sTxtRscHeader;
        private static byte[] sTxtRscData; // raw pointer data
        /**
         * Index entry layout: 2-byte little-endian base id at offset 0, file-type character at
         * offset 2, 3 bytes per entry.
         */
        private static final int RSC_HEADER_OFFSET_INDEX = 0;
        private static final int RSC_HEADER_OFFSET_FILENAME = 2;
        private static final int RSC_HEADER_SIZE_ELEMENT = 3;

        /**
         * Column selector for dvaGetString2: column sLanguage + 1 of each text line is returned.
         */
        private static int sLanguage;
        /**
         * Lines of the decoded texts file, filled lazily on the first dvaGetString2 call.
         */
        private static String[] sTexts;

        private static final String RES_TEXT_LANGUAGE_SEPARATOR = ";";
        private static final String RES_TEXT_EOL = "\r\n";
        private static final String RES_TEXT_CHARSET = "UTF-16LE";

        /**
         * Choosing low sets sImgPath to "low/", otherwise "high/", then rescales all images to
         * match; an image file already loaded stays in use until dvaFreeRscFile drops it.
         */
        static public void dvaSetImagesPath(boolean _useLowRsc)
        {
        	sImgPath = null;
                if (_useLowRsc)
                {
                	sImgPath = "low/";
                	sUseLowTextures = true;
                }
                else
                {
                	sImgPath = "high/";
                	sUseLowTextures = false;
                }
                // zoom data
                P_CImage.dvaZoomAllImages(sUseLowTextures);
        }

        /**
         * Drops the wrapper's bytes so they can be collected; the cursor and id are left as they
         * are.
         */
        static public void dvaFreeResource(P_CResource _rsc)
        {
                _rsc.mData = null;
        }

        /**
         * Free pointer to current resource loaded.
         * @param _fileToKeep Mask of types of file to keep 
         */
        static public void dvaFreeRscFile(int _fileToKeep)
        {
                // The current general file is always released, and resetting the base id to -1
                // makes the next general lookup reload it.
                sCurRscHeader = null;
                sCurRscData = null;
                sCurRscBaseId = -1;
                // Bit 0x04 of the mask keeps the image file, bit 0x40 keeps the text file; with a
                // mask of -1 both bits are set, so both are kept.
                if ((_fileToKeep & 0x04) == 0)
                {
                        sImgRscHeader = null;
                        sImgRscData = null;
                }
                if ((_fileToKeep & 0x40) == 0)
                {
                        sTxtRscHeader = null;
                        sTxtRscData = null;
                }
                // Raises bit 0x10 in the application's flags after every free.
                P_CMainClass.sAppFlags |= 0x10;
        }

        /**
         * Init the resource statics and load the resource index file.
         */
        static public boolean dvaRscInitStatics()
        {
                // Must run before any id lookup, since dvaGetInfo reads sRscHeader and sRscData
                // filled here.
                sUseLowTextures = false;
                sLanguage = 0;
                sTexts = null;
                dvaInitCrcTable();

                String filename = "h";

                // Loads the index file through the shared current slot, then copies it to the
                // index slots; the current slot keeps pointing at the index arrays until a general
                // file replaces it.
                dvaLoadRscData(filename);
                sRscHeader = sCurRscHeader;
                sRscData = sCurRscData;

                // Even though the current slot holds the index arrays, -1 ensures the first
                // general id loads its real data file.
                sCurRscBaseId = -1;
                return true;
        }

        /**
         * Free all the resource statics.
         */
        static public void dvaFreeRscStatics()
        {

                // dvaFreeRscFile(-1) releases the current slot but, since -1 has every bit set,
                // leaves the image and text slots populated.
                sRscHeader = null;
                sRscData = null;
                dvaFreeRscFile(-1);
                dvaFreeCrcTable();
                sImgPath = null;
                // Each line is cleared before the array itself is dropped; the next dvaGetString2
                // reloads the texts file.
                if (sTexts != null)
                {
                        for (int i = 0; i < sTexts.length; i++)
                        {
                                sTexts[i] = null;
                        }
                        sTexts = null;
                }

        }

        /**
         * Ensures the data file holding _id is in memory: image and text files load only when
         * their slot is empty, general files reload only when the base id differs from the one
         * held.
         */
        static private void dvaLoadRscFile(int _id)
        {
                // ---------------------------------------------------------------------------
                // Get rsc info
                // ---------------------------------------------------------------------------
                int fileType;
                int baseId;
                int newBaseId;

                // The packed result carries the entry's base id in the low 16 bits and its
                // file-type character in bits 16 to 23.
                int info = dvaGetInfo(_id);

                baseId = 0xFFFF & info;
                fileType = 0xFF & (info >> 16);
                //
                String fileName = "" + ((char) fileType);
                if (fileType == 'i')
                {
                        // ---------------------------------------------------
                        // Load rsc image data file
                        // ---------------------------------------------------
                        if (sImgRscHeader == null)
                        {
                                // dvaLoadRscData writes into the current slot, so the current
                                // general file is saved here and put back afterwards, leaving
                                // sCurRscBaseId still valid.
                                int[] tmpHeader = sCurRscHeader;
                                byte[] tmpData = sCurRscData;
                                // Image files live under the resolution folder and carry a ".png"
                                // suffix, e.g. "low/i.png".
                                dvaLoadRscData(sImgPath + fileName + ".png");
                                //
                                sImgRscHeader = sCurRscHeader;
                                sImgRscData = sCurRscData;
                                sCurRscHeader = tmpHeader;
                                sCurRscData = tmpData;
                        }
                }
                else if (fileType == 't')
                {
                        // ---------------------------------------------------
                        // Load rsc text data file
                        // ---------------------------------------------------
                        if (sTxtRscHeader == null)
                        {
                                int[] tmpHeader = sCurRscHeader;
                                byte[] tmpData = sCurRscData;
                                dvaLoadRscData(fileName);
                                sTxtRscHeader = sCurRscHeader;
                                sTxtRscData = sCurRscData;
                                sCurRscHeader = tmpHeader;
                                sCurRscData = tmpData;
                        }
                }

                else
                {
                        // ---------------------------------------------------
                        // Other rsc file : check if it is loaded
                        // ---------------------------------------------------
                        newBaseId = baseId;
                        // Two ids sharing a base id share a file, so switching between them costs
                        // no reload.
                        if (sCurRscBaseId != newBaseId)
                        {
                                // ---------------------------------------------------
                                // Rsc not loaded, load rsc data file
                                // ---------------------------------------------------
                                sCurRscBaseId = newBaseId;
                                dvaLoadRscData(fileName);

                        }
                }
        }

        /**
         * Reads an asset laid out as a little-endian count n, then n + 1 little-endian offsets,
         * then header[n] - header[0] payload bytes, and stores it in the current slot; it returns
         * true in every case.
         */
        static private boolean dvaLoadRscData(String _rscFile)
        {

                // The current arrays are only dropped when no dedicated slot also refers to them,
                // so a loaded image, text or index file is not lost when the current slot is
                // reused.
                if (sCurRscHeader != sImgRscHeader && sCurRscHeader != sTxtRscHeader && sCurRscHeader != sRscHeader)
                {
                        sCurRscHeader = null;
                        sCurRscData = null;

                }

                // ---------------------------------------------------------------------------
                // Load resource
                // ---------------------------------------------------------------------------
                try
                {
                        DataInputStream stream = new DataInputStream(P_CMainClass.sApp.getAssets().open(_rscFile));
                        int n;
                        int i;
                        int offset;
                        n = stream.readByte() & 0xFF;
                        n += (stream.readByte() & 0xFF) << 8;
                        n += (stream.readByte() & 0xFF) << 16;
                        n += (stream.readByte() & 0xFF) << 24;
                        //
                        sCurRscHeader = new int[n + 1];
                        for (i = 0; i < sCurRscHeader.length; i++)
                        {
                                sCurRscHeader[i] = stream.readByte() & 0xFF;
                                sCurRscHeader[i] += (stream.readByte() & 0xFF) << 8;
                                sCurRscHeader[i] += (stream.readByte() & 0xFF) << 16;
                                sCurRscHeader[i] += (stream.readByte() & 0xFF) << 24;
                        }
                        //
                        sCurRscData = new byte[sCurRscHeader[n] - sCurRscHeader[0]];
                        offset = 0;
                        //
                        do
                        {
                                // read may return fewer bytes than asked, so it loops until the
                                // buffer is full or the stream ends.
                                n = stream.read(sCurRscData, offset, sCurRscData.length - offset);
                                offset += n;
                        }
                        while ((n != -1) && (offset < sCurRscData.length));
                }
                catch (IOException e)
                {
                        /* Nothing */
                }
                P_CSystem.dvaGc();
                return true;
        }

        /**
         * Finds the index entry with the largest base id not above _id and returns that base id
         * with its type character packed as in dvaLoadRscFile.
         */
        static private int dvaGetInfo(int _id)
        {
                int i;
                int indexNb;
                int fileType;
                int prevIndex;
                int baseIndex;

                prevIndex = fileType = 0;
                indexNb = sRscHeader.length;

                // Entries are expected in ascending base-id order; e.g. with entries (0,'a'),
                // (10,'i'), (20,'t') and _id 12, the scan passes 0 and 10, meets 20, steps back to
                // entry 1 and returns base 10 with type 'i'.
                for (i = 0; i < indexNb; i++)
                {
                        baseIndex = (sRscData[i * RSC_HEADER_SIZE_ELEMENT + RSC_HEADER_OFFSET_INDEX] & 0xFF) + ((sRscData[i * RSC_HEADER_SIZE_ELEMENT + RSC_HEADER_OFFSET_INDEX + 1] & 0xFF) << 8);
                        // Ids above this base may still belong to it, so it is remembered and the
                        // scan moves on.
                        if (_id > baseIndex)
                        {
                                prevIndex = baseIndex;
                                continue;
                        }
                        if (_id < baseIndex)
                        {
                                // The id lies before this entry, so the type is taken from the
                                // previous entry, whose base is already in prevIndex.
                                i--;
                        }
                        else
                        {
                                prevIndex = baseIndex;
                        }
                        fileType = sRscData[i * RSC_HEADER_SIZE_ELEMENT + RSC_HEADER_OFFSET_FILENAME];
                        break;
                }
                // If no entry reaches the break, the type stays 0 and the last base seen is
                // returned.
                return ((0xFFFF & prevIndex) | (0xFF & fileType) << 16);
        }

        /**
         * Builds an immutable P_CImage from slot 0 of the image's PNG set; other slots are left
         * out and only trigger a debug warning.
         */
        static public P_CImage dvaGetImage(int _id, boolean _isTilesSet)
        {
                // ---------------------------------------------------------------------------
                // Create image object
                // ---------------------------------------------------------------------------

                Object[] pngs = dvaGetImageData(_id);

                // The image is sized to the slot count, which is 4 whenever the entry holds more
                // than one PNG.
                P_CImage image = new P_CImage(pngs.length);
                P_CImage.dvaSetMutable(image, false);
                if (pngs.length > 1)
                        P_CDebug.dvaDisplayMsg("P_CImage", "dvaGetImage", "WARNING : more than 1 pnd data for image of _id=" + _id);

                // ---------------------------------------------------------------------------
                // Init image with Bitmap data
                // ---------------------------------------------------------------------------
                image.mResId = _id;
                int i = 0;
                // Slot 0 may be empty when the entry's flags skip it, in which case the image is
                // returned without data.
                if (pngs[i] != null)
                {
                        byte[] png = (byte[]) pngs[i];
                        P_CImage.dvaInitImage(image, i, png);
                }
                // ---------------------------------------------------------------------------
                // End
                // ---------------------------------------------------------------------------
                pngs[i] = null;

                return image;
        }

        /**
         * 
         * @param _id
         * @return PNG data of the image, indexed by mipmap slot
         */
        static public Object[] dvaGetImageData(int _id)
        {

                // ---------------------------------------------------------------------------
                // Load rsc file
                // ---------------------------------------------------------------------------

                byte[] data = null;
                boolean toTest = true;
                // A downloaded file for this id replaces the packed entry; otherwise the image
                // file is loaded and the entry copied from it.
                if (DL_cResource.dvaFileIsPresent(P_CMainClass.sApp, T_RSC_FILENAME[_id]))
                {
                        data = DL_cResource.dvaReadResFile(P_CMainClass.sApp, T_RSC_FILENAME[_id]);
                        toTest = false;
                }
                if (toTest)
                {

                        dvaLoadRscFile(_id);
                        data = dvaGetRscData(_id, sImgRscHeader, sImgRscData);// Uniquement a partir des ressources
                }
                // ---------------------------------------------------------------------------
                // Read size of different images
                // ---------------------------------------------------------------------------

                int offset = 0;
                int nbImages;
                // Entry layout: little-endian PNG count, then count + 2 little-endian ints (a slot
                // flag mask followed by count + 1 offsets), then the PNGs back to back.
                nbImages = data[offset++] & 0xFF;
                nbImages += (data[offset++] & 0xFF) << 8;
                nbImages += (data[offset++] & 0xFF) << 16;
                nbImages += (data[offset++] & 0xFF) << 24;
                int[] header = new int[nbImages + 2];
                int i;
                for (i = 0; i < header.length; i++)
                {
                        header[i] = data[offset++] & 0xFF;
                        header[i] += (data[offset++] & 0xFF) << 8;
                        header[i] += (data[offset++] & 0xFF) << 16;
                        header[i] += (data[offset++] & 0xFF) << 24;
                }
                // --------------------------------------------------------------------------
                // Create image
                // --------------------------------------------------------------------------
                int flags;
                byte[] png;

                // Each set bit of the mask, from bit 0 up, marks a slot that receives the next PNG
                // in order.
                flags = header[0];
                int slot;
                int lastSlot = 0;

                // More than one PNG is spread across four mipmap slots; a single PNG gets a
                // one-slot array.
                Object[] pngs = new Object[(nbImages > 1) ? 4 : 1]; // 4 pour le MIP_MAP

                for (i = 0; i < nbImages; i++)
                {
                        // PNG i's length is the difference of its two bounding offsets; bytes are
                        // taken sequentially from the running offset, not from the offset values
                        // themselves.
                        png = new byte[header[i + 1 + 1] - header[i + 1]];
                        P_CSystem.dvaArraycopy(data, offset, png, 0, png.length);
                        offset += png.length;
                        // ---------------------------------------------------------------------------
                        // Search index in image array
                        // ---------------------------------------------------------------------------
                        slot = lastSlot;
                        // Skips clear bits, one slot per bit; e.g. mask 0b101 with two PNGs puts
                        // the first in slot 0 and, after skipping bit 1, the second in slot 2.
                        while ((flags & 1) == 0)
                        {
                                slot++;
                                flags >>= 1;
                        }
                        lastSlot = slot + 1;
                        // ---------------------------------------------------------------------------
                        // Init appropriate index of mipmap structure
                        // ---------------------------------------------------------------------------
                        pngs[slot] = png;
                        // Consumes the set bit just used so the next PNG starts searching at the
                        // following slot.
                        flags >>= 1;
                }
                return pngs;
        }

        /**
         * Get pointer of resource data in memory.
         * 
         * @param _id Resource id.
         * @return P_CResource 
         */
        static public P_CResource dvaGetAnimList(int _id)
        {
                return dvaGetResource(_id);
        }

        /**
         * Get the resource data of a game manager data chunk.
         * @param _id Resource id.
         * @return The created data wrapper
         */
        static public P_CResource dvaGetGameManager(int _id)
        {
                return dvaGetResource(_id);
        }

        /**
         * Get pointer of resource data in memory.
         * 
         * @param _id Resource id.
         * @return P_CResource 
         */
        static public P_CResource dvaGetLayer(int _id)
        {
                return dvaGetResource(_id);
        }

        /**
         * Get the resource data of a layer manager data chunk.
         * @param _id Resource id.
         * @return The created data wrapper
         */
        static public P_CResource dvaGetLayerManager(int _id)
        {
                return dvaGetResource(_id);
        }

        /**
         * Get the resource data of a layer manager data chunk.
         * @param _id Resource id.
         * @param _filename filename of external mgd file (unused)
         * @return The created data wrapper
         */
        static public P_CResource dvaGetLayerManager(int _id, String _filename)
        {
                return dvaGetResource(_id);
        }

        /**
         * Get pointer of resource data in memory.
         * @param _id Resource id.
         * @return The created data wrapper
         */
        static public P_CResource dvaGetResource(int _id)
        {
                byte[] data = null;

                boolean toTest = true;
                if (DL_cResource.dvaFileIsPresent(P_CMainClass.sApp, T_RSC_FILENAME[_id]))
                {
                        data = DL_cResource.dvaReadResFile(P_CMainClass.sApp, T_RSC_FILENAME[_id]);
                        toTest = false;
                }
                if (toTest)
                {

                        dvaLoadRscFile(_id);
                        // dvaLoadRscFile has just made the current slot hold this id's file, so it
                        // can be read directly.
                        data = dvaGetRscData(_id, sCurRscHeader, sCurRscData);

                }

                return new P_CResource(data, _id);
        }

        /**
         * Read an array of char into a resource.
         * @param _id Resource id
         * @return array of char
         */
        static public char[] dvaGetChars(int _id)
        {
                int i;

                byte[] rawData = null;

                boolean toTest = true;
                if (DL_cResource.dvaFileIsPresent(P_CMainClass.sApp, T_RSC_FILENAME[_id]))
                {
                        rawData = DL_cResource.dvaReadResFile(P_CMainClass.sApp, T_RSC_FILENAME[_id]);
                        toTest = false;
                }
                if (toTest)
                {
                        dvaLoadRscFile(_id);
                        // Text ids are read from the text data file slot, loaded on demand by
                        // dvaLoadRscFile.
                        rawData = dvaGetRscData(_id, sTxtRscHeader, sTxtRscData);// Uniquement a partir des ressources
                }

                int offset = 0;
                byte first = rawData[offset++];
                // E.g. 4 raw bytes give a 5-char buffer: chars 0 to 2 come from bytes 1 to 3 and
                // chars 3 and 4 are '\0'.
                char[] charBuffer = new char[rawData.length + 1];

                for (i = 0; i < rawData.length - 1; i++)
                        charBuffer[i] = (char) (((rawData[offset++]) & 0xFF));
                charBuffer[rawData.length] = '\0';
                return charBuffer;
        }

        static public String dvaGetString(int _id)
        {
                String str = dvaGetString2(_id);
                return str;

        }

        /**
         * Looks up a translated string by id, or returns null when the texts file is missing or
         * cannot be decoded.
         */
        static public String dvaGetString2(int _id)
        {
                String str = null;
                // The texts file is decoded once and cached; after a failed load sTexts stays
                // null, so the next call tries again.
                if (sTexts == null)
                {
                        String textsName = "t";
                        byte[] rawData = dvaLoadTextsFile(textsName);
                        if (rawData != null)
                        {
                                try
                                {
                                        // Texts are UTF-16LE with one entry per CRLF-terminated
                                        // line.
                                        sTexts = P_CString.dvaStringSplit(new String(rawData, RES_TEXT_CHARSET), RES_TEXT_EOL);
                                }
                                catch (Exception e)
                                {
                                        sTexts = null;
                                }
                        }
                }
                if (sTexts != null)
                {
                        int textId = _id - 423 + 1;
                        //
                        String[] oneLine = P_CString.dvaStringSplit(sTexts[textId], RES_TEXT_LANGUAGE_SEPARATOR);
                        // Column 0 of a line is skipped; language 0 reads column 1.
                        str = oneLine[sLanguage + 1];
                }
                return str;
        }

        /**
        	 * @param _rscId Resource id
        	 * @return Table containing data
        	 */
        static public byte[] dvaGetByteTable(int _rscId)
        {
                P_CResource rsc = dvaGetResource(_rscId);
                dvaReadInt(rsc);
                int size = dvaReadByte(rsc) & 0x00FF;
                size += (dvaReadByte(rsc) & 0x00FF) << 8;
                size += (dvaReadByte(rsc) & 0x00FF) << 16;
                size += (dvaReadByte(rsc) & 0x00FF) << 24;
                // Count 0 gives an empty array.
                byte[] table = dvaReadBytes(rsc, size);
                dvaFreeResource(rsc);
                return table;
        }

        /**
        	 * @param _rscId Resource id
        	 * @return Table containing data
        	 */
        static public short[] dvaGetShortTable(int _rscId)
        {
                P_CResource rsc = dvaGetResource(_rscId);
                dvaReadInt(rsc);
                int size = dvaReadByte(rsc) & 0x00FF;
                size += (dvaReadByte(rsc) & 0x00FF) << 8;
                size += (dvaReadByte(rsc) & 0x00FF) << 16;
                size += (dvaReadByte(rsc) & 0x00FF) << 24;
                short[] table = new short[size];
                for (int i = 0; i < size; i++)
                {
                        // Each short is two little-endian bytes.
                        table[i] = (short) (dvaReadByte(rsc) & 0x00FF);
                        {
                                table[i] += (short) ((dvaReadByte(rsc) & 0x00FF) << 8);
                        }
                }
                dvaFreeResource(rsc);
                return table;
        }

        /**
        	 * @param _rscId Resource id
        	 * @return Table containing data
        	 */
        static public int[] dvaGetIntTable(int _rscId)
        {
                P_CResource rsc = dvaGetResource(_rscId);
                dvaReadInt(rsc);
                int size = dvaReadByte(rsc) & 0x00FF;
                size += (dvaReadByte(rsc) & 0x00FF) << 8;
                size += (dvaReadByte(rsc) & 0x00FF) << 16;
                size += (dvaReadByte(rsc) & 0x00FF) << 24;
                int[] table = new int[size];
                for (int i = 0; i < size; i++)
                {
                        // Each int is four little-endian bytes.
                        table[i] = dvaReadByte(rsc) & 0x00FF;
                        {
                                table[i] += (dvaReadByte(rsc) & 0x00FF) << 8;
                                table[i] += (dvaReadByte(rsc) & 0x00FF) << 16;
                                table[i] += (dvaReadByte(rsc) & 0x00FF) << 24;
                        }
                }
                dvaFreeResource(rsc);
                return table;
        }

        /**
         * The size comes from the index or downloaded file for the wrapper's id, not from the
         * length of its current byte array.
         */
        static public int dvaGetLength(P_CResource _rsc)
        {
                return dvaGetRscSize(_rsc.mResId);
        }

        /**
         * Byte reads advance the cursor; reading past the end throws
         * ArrayIndexOutOfBoundsException.
         */
        static public byte dvaReadByte(P_CResource _rsc)
        {
                return _rsc.mData[_rsc.mIndex++];
        }

        static public int dvaReadInt(P_CResource _rsc)
        {
                // Little-endian: bytes 01 00 00 00 read as 1.
                return (_rsc.mData[_rsc.mIndex++] & 0xFF) + ((_rsc.mData[_rsc.mIndex++] & 0xFF) << 8) + ((_rsc.mData[_rsc.mIndex++] & 0xFF) << 16) + ((_rsc.mData[_rsc.mIndex++] & 0xFF) << 24);
        }

        static public byte[] dvaReadBytes(P_CResource _rsc, int _n)
        {
                byte[] data = new byte[_n];
                P_CSystem.dvaArraycopy(_rsc.mData, _rsc.mIndex, data, 0, data.length);
                _rsc.mIndex += _n;
                return data;
        }

        /**
         * Reads _n little-endian 16-bit values, advancing the cursor by 2 * _n.
         */
        static public short[] dvaReadShorts(P_CResource _rsc, int _n)
        {
                int i;
                short[] data = new short[_n];
                for (i = 0; i < data.length; i++)
                {
                        data[i] = (short) ((_rsc.mData[_rsc.mIndex++] & 0xFF) + ((_rsc.mData[_rsc.mIndex++] & 0xFF) << 8));
                }
                return data;
        }

        /**
         * Set language to _languageId value
         * @param _languageId Index of the language column in the texts file
         */
        public static void dvaSetLanguage(int _languageId)
        {
                sLanguage = _languageId;
        }

        /**
        	 * 
        	 * @return The language code used for the ressources file
        	 */
        public static int dvaGetLanguage()
        {
                return sLanguage;
        }

        /**
         * Get the size of a resource.
         * 
         * @param _id Resource id
         * @return Size of the desired resource
         */
        static protected int dvaGetRscSize(int _id)
        {
                int info;
                int index;
                int fileType;

                int size = -1;

                boolean toTest = true;

                if (DL_cResource.dvaFileIsPresent(P_CMainClass.sApp, T_RSC_FILENAME[_id]))
                {
                        size = DL_cResource.dvaGetFileSize(P_CMainClass.sApp, T_RSC_FILENAME[_id]);
                        toTest = false;
                }
                if (toTest)
                {

                        info = dvaGetInfo(_id);
                        index = _id - (0xFFFF & info);
                        fileType = 0xFF & (info >> 16);
                        // The slot chosen must already hold the id's file, since this method does
                        // not load it.
                        int[] tmpHeader;
                        if (fileType == 'i')
                        {
                                tmpHeader = sImgRscHeader;
                        }
                        else if (fileType == 't')
                        {
                                tmpHeader = sTxtRscHeader;
                        }
                        else
                        {
                                tmpHeader = sCurRscHeader;
                        }

                        // A next offset of 0 is skipped in favour of the one after; e.g. offsets
                        // 100, 0, 180 at positions 0 to 2 give entry 0 a size of 80.
                        size = ((tmpHeader[index + 1] == 0) ? (tmpHeader[index + 2]) : (tmpHeader[index + 1]));
                        size -= tmpHeader[index];
                }
                return size;
        }

        /**
         * The caller passes the slot that holds the id's file; the entry's offset minus header[0]
         * locates its bytes in that slot's payload.
         */
        static protected byte[] dvaGetRscData(int _id, int[] _rscHeader, byte[] _rscData)
        {
                byte[] data;
                // ---------------------------------------------------------------------------
                // Get size of data
                // ---------------------------------------------------------------------------
                data = new byte[dvaGetRscSize(_id)];
                // ---------------------------------------------------------------------------
                // Copy data from rsc file to ram
                // ---------------------------------------------------------------------------
                P_CSystem.dvaArraycopy(_rscData, _rscHeader[_id - (dvaGetInfo(_id) & 0xFFFF)] - _rscHeader[0], data, 0, data.length);
                // ---------------------------------------------------------------------------
                // End
                // ---------------------------------------------------------------------------
                return data;
        }

        /**
         * Returns the data of the first PNG chunk after IHDR in the first PNG of an image entry;
         * the image file must already be loaded, as this method does not load it.
         */
        static protected byte[] dvaGetRscPaletteData(int _id)
        {
                byte[] pal = null;
                int n;
                boolean toTest = true;
                if (DL_cResource.dvaFileIsPresent(P_CMainClass.sApp, T_RSC_FILENAME[_id]))
                {
                        pal = DL_cResource.dvaReadResFile(P_CMainClass.sApp, T_RSC_FILENAME[_id]);
                        toTest = false;
                }
                if (toTest)
                {

                        n = sImgRscHeader[_id - (dvaGetInfo(_id) & 0xFFFF)] - sImgRscHeader[0];
                        // Go to palette info
                        int nbImages;
                        nbImages = (sImgRscData[n++] & 0xFF);
                        nbImages += (sImgRscData[n++] & 0xFF) << 8;
                        nbImages += (sImgRscData[n++] & 0xFF) << 16;
                        nbImages += (sImgRscData[n++] & 0xFF) << 24;
                        // Skip the image header, the PNG signature and the IHDR chunk
                        n += (nbImages + 1 + 1) * 4 + 8 * 4 + 1;
                        //
                        int size;
                        // PNG chunk lengths are big-endian, unlike the rest of this format.
                        size = (sImgRscData[n++] & 0xFF) << 24;
                        size += (sImgRscData[n++] & 0xFF) << 16;
                        size += (sImgRscData[n++] & 0xFF) << 8;
                        size += (sImgRscData[n++] & 0xFF);

                        // Skip the chunk type
                        n += 4;
                        //
                        pal = new byte[size];
                        P_CSystem.dvaArraycopy(sImgRscData, n, pal, 0, pal.length);
                }
                return pal;
        }

        /**
         * Probes the classpath under /res/raw/ and closes the stream if found; false on absence or
         * an IOException.
         */
        static public boolean dvaIsRscInBuild(String _rscFilename)
        {
        		boolean found = false;
        		
    			InputStream in;
				try
				{
					in = P_CMainClass.sApp.getClass().getResourceAsStream("/res/raw/" + _rscFilename);
    			
					if (in != null) 
					{
						found = true;
						in.close();
					}
				}
				catch (IOException e)
				{
				}
				
				return found;
        }
        
        /**
         * Reads a whole classpath file under /res/raw/; type 4 wraps the bytes in an immutable
         * P_CImage, any other type returns the bytes, and null covers absence or a read failure.
         */
        static public Object dvaLoadRscFromBuild(String _rscFilename, int _rscType)
        {
        	Object result;
        	InputStream in;
        	
			in = P_CMainClass.sApp.getClass().getResourceAsStream("/res/raw/" + _rscFilename);
			
			if (in != null) 
			{
				try
				{
					ByteArrayOutputStream ba = new ByteArrayOutputStream();
					int value;
					
					while(true)
					{
						// Reads one byte at a time until end of stream.
						value = in.read();
						
						if (value == -1)
							break;
						
						ba.write(value);
					}

					in.close();				
					ba.close();
					
					byte[] data = ba.toByteArray();
					
					if(_rscType==4)
			        {
						P_CImage image = new P_CImage(1);
						P_CImage.dvaSetMutable(image, false);
						P_CImage.dvaInitImage(image, 0, data);
						result = image;
			        }
			        else
			        	result = data;

					return result;
				}
				catch (IOException e)
				{
					// failed to read file
				}
			}
			
        	return null;
        }
        
        
        /**
         * True only when the asset opens; any exception, not just a missing file, gives false.
         */
        static public boolean dvaFileExists(String _rscFile)
        {
                boolean exists = false;
                InputStream stream;
 
                try
                {
                        stream = P_CMainClass.sApp.getAssets().open(_rscFile);
                        stream.close();
                        exists = true;
                }
                catch (Exception e)
                {
                }
                return exists;
        }
        

        /**
         * Returns the full bytes of an asset, or null when it cannot be opened or read.
         */
        static public byte[] dvaLoadTextsFile(String _rscFilename)
        {
            	InputStream in;
            	try
				{
					in = new DataInputStream(P_CMainClass.sApp.getAssets().open(_rscFilename));
				}
				catch (IOException e)
				{
					return null;
				}

            	if (in == null) 
            		return null;
            	
                try
                {
                        ByteArrayOutputStream ba = new ByteArrayOutputStream();
                        int value;
                        
                        while(true)
                        {
                        	value = in.read();
                        	
                        	if (value == -1)
                        		break;
                        	
                        	ba.write(value);
                        }

                        in.close();
                        ba.close();
                        
                        return ba.toByteArray();
                }
                catch (IOException e)
                {
                	/* Nothing */
                }

                return null;
        }

        /**
         * CRC calculation.
         */
        private static int sCRCTable[];

        /**
         * Initialise the CRC table.
         */
        static public void dvaInitCrcTable()
        {
                int crc;
                int i;
                int j;
                //

                P_CDebug.dvaAssert2(sCRCTable, "sCRCTable");
                //
                sCRCTable = new int[256];
                // Builds the standard reflected CRC-32 table: each byte value is shifted right
                // eight times, XORing in the polynomial whenever the low bit drops out.
                for (i = 0; i < 256; i++)
                {
                        crc = i;
                        for (j = 8; j > 0; j--)
                        {
                                if ((crc & 1) == 1)
                                {
                                        // The unsigned shift keeps the top bit clear, which the
                                        // reflected algorithm needs.
                                        crc = (crc >>> 1) ^ CRC32_POLYNOMIAL;
                                }
                                else
                                {
                                        crc >>>= 1;
                                }
                        }
                        sCRCTable[i] = crc;
                }
                return;
        }

        /**
         * Free the CRC table if its not null.
         */
        static public void dvaFreeCrcTable()
        {
                sCRCTable = null;
        }

        /**
         * Calculate the CRC based on buffer.
         * 
         * @param _buffer
         *                Buffer from where we use data to calculate the CRC.
         * @param _start
         *                Index of the first byte to use.
         * @param _count
         *                Number of bytes to use.
         * @return CRC Value.
         */
        static public int dvaCrc32(byte[] _buffer, int _start, int _count)
        {
                int crc = 0xffffffff;
                //
                while ((_count--) != 0)
                {
                        // The low byte of the running CRC XOR the input byte picks the table
                        // entry; the rest of the CRC moves down 8 bits.
                        crc = ((crc >>> 8) ^ sCRCTable[((_buffer[_start++] ^ crc) & 0xFF)]);
                }

                return ~crc;
        }

        // ---------------------------------------------------------------------------
        // Data
        // ---------------------------------------------------------------------------
        private static final int CRC32_POLYNOMIAL = 0xEDB88320;
        private static final int RES_HEADER_ID = 0x20415644;
        public static boolean sDebugImage = false;

}
