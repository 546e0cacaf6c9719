package com.Garsazo.Tools.MultiSprite;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.T_IMisc;

/**
 * Resources loading and structure decompression
 */

public class T_CResource
    implements T_IMisc, T_IResource, T_IAnim, P_IPlatform {

  /**
   * First image in the global resource table
   */

  public static final int Tres_FIRST_IMAGE = 46;

  /**
   * Last image
   */

  public static final int Tres_LAST_IMAGE = 210;

  /**
   * First rawdata in the binary
   */

  public static final int Tres_FIRST_RAWDATA = 263;

  /**
   * First descriptor in the binary
   */

  public static final int Tres_FIRST_DESC = 265;

  /**
   * Last descriptor in the binary
   */

  public static final int Tres_LAST_DESC = 422;


  /***************************************************************************************/
  //Resources table
  /***************************************************************************************/

  /**
   * Resource table
   */

  public static Object[] Tres_sResTable;

  /**
   * The four tables are parallel and share one slot index. A slot is free only when its id is -1
   * and its resource is null. A stored id holds the palette id from bit 16 up and the resource id
   * in the low 16 bits.
   */
  protected static int[] Tres_sIdTable;

  /**
   * Outstanding loads per slot; the slot's object is released when this reaches zero.
   */
  protected static int[] Tres_sLinkCounter;

  /**
   * Bit 0 marks a permanent slot: it is not link-counted, and Tres_FreeResource refuses it.
   */
  protected static byte[] Tres_sFlags;




  /***************************************************************************************/
  /**
   * Resources decompression, contains static function used for resources management
   */
  //Resources decompression
  /***************************************************************************************/



  /**
   * Resources table creation
   *
   * @param _maxResources  Maximum number of unpacked resources
   */

  public static void Tres_CreateResourceTable(int _maxResources) {
    P_CDebug.dvaAssert2(Tres_sIdTable, "Tres_sIdTable");
    Tres_sIdTable = new int[_maxResources];
	Tres_sResTable = new Object[_maxResources];
	Tres_sLinkCounter = new int[_maxResources];
	Tres_sFlags = new byte[_maxResources];
    // Every slot starts free, because Tres_GetAvailableIndex needs both id -1 and a null resource.
    for (int i = 0;i < _maxResources;i++) {
      Tres_sIdTable[i] = -1;
	  Tres_sResTable[i] = null;
      Tres_sLinkCounter[i] = 0;
	  Tres_sFlags[i] = 0;
	}
  }

  
  /**
   * Resources table deletion
   */

  public static void Tres_FreeResourceTable() {
	// Until Tres_CreateResourceTable runs again, every other method throws NullPointerException.
	Tres_sFlags = null;
    Tres_sIdTable = null;
	Tres_sLinkCounter = null;
	if(Tres_sResTable!=null)
	{
		for(int i=0;i<Tres_sResTable.length;i++)
		{
		 Tres_sResTable[i]=null;
		}
	}
	Tres_sResTable = null;
  }


  /**
   * Tests if a resource is already loaded
   *
   * @param _rscId  Resource Id in the global table
   * @param _palId  Palette Id in the global table
   * @param _rscType  Type of the resource
   *
   * @return  Position in the internal resource table
   */

  private static int Tres_IsAlreadyLoaded(int _rscId, int _palId, int _rscType) {
    // Lookup key; the type is not part of it. Example: palette 3 and resource 50 give (3 << 16) +
    // 50 = 196658; without a palette the key is 50.
    int newId;
    if (_palId < 0)
      newId = _rscId & 0x00ffff;
    else
      newId = (_palId << 16) + (_rscId & 0x00ffff);
    for (int i = 0;i < Tres_sIdTable.length;i++) {
      // Only slots that still hold an object can match.
      if (Tres_sIdTable[i] == newId && Tres_sResTable[i] != null) {
        	 // permanent resources are not link-counted
        	 if((Tres_sFlags[i] & 1) == 0)
        	 {
    		  // A hit counts as a new load, so each successful lookup needs one matching
    		  // Tres_FreeResource.
    		  Tres_sLinkCounter[i]++;
        	 }
        return i;
      }
    }
    return -1;
  }


  /**
   * Resource loading
   *
   * @param _rscId  Resource Id in the global data table
   * @param _palId  Palette Id in the global data table
   * @param _rscType  Resource type: IMAGE,PALETTE...
   * @param _relativePath Relative path if the file name depends on the data structure, null otherwise
   *
   * @return  Position in the internal resource table
   */

  public static int Tres_LoadResource(int _rscId, int _palId, int _rscType, String _relativePath) {
    // An already loaded resource is shared: its slot comes back with the link raised, and nothing
    // is reloaded.
    int newRscId = Tres_IsAlreadyLoaded(_rscId, _palId, _rscType);
    if (newRscId != -1)
      return newRscId;
    // Needs a free slot; this returns -1 when the table is full.
    newRscId = Tres_GetAvailableIndex();
    if (newRscId == -1)
      return -1;
    int newId;
    if (_palId < 0)
      newId = _rscId & 0x00ffff;
    else
      newId = (_palId << 16) + (_rscId & 0x00ffff);
    int i;
    switch (_rscType) {
      case 0: // image
        Tres_sResTable[newRscId] = P_CResource.dvaGetImage(_rscId, false);
        break;
      case 1: // paletted image
        P_CImage tmp1;
        tmp1 = P_CResource.dvaGetImage(_rscId, false);
        // Only the recoloured copy is kept, and the source image is released right after.
        Tres_sResTable[newRscId] = P_CImage.dvaCreateImageEx(tmp1, Tres_LoadPalette(_palId), -1);
        P_CImage.dvaFreeImage(tmp1);
        break;
      case 3: // animation
        P_CResource rsc;
        rsc = P_CResource.dvaGetAnimList(_rscId);
        byte tmp[] = P_CResource.dvaReadBytes(rsc, P_CResource.dvaGetLength(rsc));
        P_CResource.dvaFreeResource(rsc);
        // The slot is filled before the loops so the Tres_GetAvailableIndex calls below cannot
        // return it again.
        Tres_sResTable[newRscId] = tmp;
        Tres_sIdTable[newRscId] = newId;
	    if ((Tres_sFlags[newRscId] & 1) == 0)
           Tres_sLinkCounter[newRscId]++;
        // Bytes 0 and 1 hold the couple count, low byte first, and each couple takes 4 bytes from
        // byte 2 on. Example: 0x03, 0x00 means 3 couples in bytes 2 to 13.
        int value = tmp[0] & 0x00ff;
        value += (tmp[1] & 0x00ff) << 8;
        int tmp2, tmp3, tmp4;
        // image couples: replace the image offsets by their position in the internal table
        for (i = 2; i < value * 4 + 2; i += 4) {
          int index = tmp[i] & 0x00ff;
          index += (tmp[i + 1] & 0x00ff) << 8;
          // Bit 15 asks for the palette, and the low 15 bits are an offset from Tres_FIRST_IMAGE.
          // Example: bytes 0x05, 0x80 give 0x8005, which is image 46 + 5 = 51 with the palette.
          tmp2 = index & 0x7fff;
          tmp2 += Tres_FIRST_IMAGE;
          if ((index & 0x8000) != 0) {
            tmp3 = Tres_IsAlreadyLoaded(tmp2, _palId, 1);
          } else {
            tmp3 = Tres_IsAlreadyLoaded(tmp2, -1, 0);
          }
          if (tmp3 == -1) {
            tmp3 = Tres_GetAvailableIndex();
            P_CImage image;
            image = P_CResource.dvaGetImage(tmp2, false);
            // If no palette is given, the plain image is stored even when bit 15 is set.
            if (((index & 0x8000) != 0) && (_palId != -1)) {
              Tres_sResTable[tmp3] = P_CImage.dvaCreateImageEx(image, Tres_LoadPalette(_palId), -1);
              P_CImage.dvaFreeImage(image);
            } else {
              Tres_sResTable[tmp3] = image;
            }
            Tres_sIdTable[tmp3] = (((index & 0x8000) == 0) || (_palId < 0)) ? (tmp2 & 0x00ffff) : (_palId << 16) + (tmp2 & 0x00ffff);
            // The couple now holds the internal slot, low byte first, and Tres_FreeResource reads
            // it back. A slot above 65535 would not fit in two bytes.
            tmp[i] = (byte)(tmp3 & 0x00ff);
            tmp[i + 1] = (byte)((tmp3 >> 8) & 0x00ff);
            // The link is counted only on a fresh load, because on a hit Tres_IsAlreadyLoaded has
            // already counted it.
            Tres_sLinkCounter[tmp3]++;
          } else {
            tmp[i] = (byte)(tmp3 & 0x00ff);
            tmp[i + 1] = (byte)((tmp3 >> 8) & 0x00ff);
          }
        }
        // descriptor couples: replace the descriptor offsets by their position in the internal table
        for (i = 2; i < value * 4 + 2; i += 4) {
          tmp2 = (tmp[i + 2] & 0x00ff);
          tmp2 += ((tmp[i + 3] & 0x00ff) << 8);
          tmp3 = tmp2 & 0x7fff;
          // Descriptor offsets count from Tres_FIRST_RAWDATA and are never paletted, so bit 15 is
          // dropped.
          tmp3 += Tres_FIRST_RAWDATA;
          tmp4 = Tres_IsAlreadyLoaded(tmp3, -1, 2);
          if (tmp4 == -1) {
            tmp4 = Tres_GetAvailableIndex();
            Tres_sResTable[tmp4] = Tres_LoadDescriptor(tmp3);
            Tres_sIdTable[tmp4] = (tmp3 & 0x00ffff);
            tmp[i + 2] = (byte)(tmp4 & 0x00ff);
            tmp[i + 3] = (byte)((tmp4 >> 8) & 0x00ff);
            Tres_sLinkCounter[tmp4]++;
          } else {
            tmp[i + 2] = (byte)(tmp4 & 0x00ff);
            tmp[i + 3] = (byte)((tmp4 >> 8) & 0x00ff);
          }
        }
        // Returns here because the id and the link of the animation slot were already set above.
        return newRscId;
      case 4: // rawdata
        Tres_sResTable[newRscId] = P_CResource.dvaGetResource(_rscId);
        break;
      case 5: // palette
        Tres_sResTable[newRscId] = Tres_LoadPalette(_rscId);
        break;
	  case 6: // image loaded from a png file
        // The file name is the character with code _rscId - 649 followed by ".png". Example:
        // _rscId 714 gives code 65, so "A.png", with _relativePath in front when it is given.
        i = _rscId - 649;
	    
		String fullRelativePath;
		if(_relativePath!=null)
			fullRelativePath = _relativePath + (char) i + ".png";
        else
		    fullRelativePath = (char) i + ".png";
		    
        Tres_sResTable[newRscId] = P_CResource.dvaLoadRscFromBuild(fullRelativePath,4);
		
        break;
      default:
        // Unknown types return before anything is written, so the chosen slot stays free.
        return -1;
    }
    // Common tail for the single-object types: it stores the key and the first link.
    Tres_sIdTable[newRscId] = newId;
	 if ((Tres_sFlags[newRscId] & 1) == 0)
        Tres_sLinkCounter[newRscId]++;
    return newRscId;
  }


  /**
   * Resource getting
   *
   * @param _rscIndex  Ressource index in the link table
   *
   * @return  resource
   */

  public static Object Tres_GetResource(int _rscIndex) {
    // There is no bounds check, so passing -1 from a failed load throws
    // ArrayIndexOutOfBoundsException.
    return Tres_sResTable[_rscIndex];
  }


  /**
   * Resource release
   *
   * @param _rscIndex  Ressource index in the internal table
   * @param _rscType  Resource type: image, paletted image...
   *
   * @return  Success if the resource has been freed
   */

  public static boolean Tres_FreeResource(int _rscIndex, int _rscType) {
    // Refuses negative indexes, slots with no outstanding link and permanent slots.
    if ((_rscIndex < 0) || (Tres_sLinkCounter[_rscIndex] - 1) < 0 || (Tres_sFlags[_rscIndex] & 1) != 0)
      return false;
    Tres_sLinkCounter[_rscIndex]--;
    if (Tres_sLinkCounter[_rscIndex] == 0) {
      // _rscType must match the type used at load time, since it selects both the cast and the
      // release call.
      switch (_rscType) {
        case 0:
        case 1:
		case 6:
          P_CImage.dvaFreeImage((P_CImage)Tres_sResTable[_rscIndex]);
          Tres_sResTable[_rscIndex]=null;
          break;
        case 3:
          int tmp3;
		  int tmp4;
		  
          // The couples hold the internal slots written by Tres_LoadResource, so each couple drops
          // one link on the image and one on the descriptor it counted.
          byte[] tmp = (byte[])Tres_sResTable[_rscIndex];
          int max = tmp[0] & 0x00ff;
          max += (tmp[1] & 0x00ff) << 8;
          max *= 4;
          max += 2;
          
		  for (int j = 2; j < max; j += 4) {
            tmp3 = tmp[j] & 0x00ff;
            tmp3 += (tmp[j + 1] & 0x00ff) << 8;
            if ((Tres_sFlags[tmp3] & 1) == 0 && (Tres_sLinkCounter[tmp3] - 1) >= 0) {
              Tres_sLinkCounter[tmp3]--;
              if (Tres_sLinkCounter[tmp3] == 0) {
                P_CImage.dvaFreeImage((P_CImage)Tres_sResTable[tmp3]);
                Tres_sResTable[tmp3]=null;
                Tres_sIdTable[tmp3] = -1;
              }
            }
            // Descriptors are plain byte arrays, so dropping the reference is enough.
            tmp4 = tmp[j + 2] & 0x00ff;
            tmp4 += (tmp[j + 3] & 0x00ff) << 8;
            if ((Tres_sLinkCounter[tmp4] - 1) >= 0) {
              Tres_sLinkCounter[tmp4]--;
              if (Tres_sLinkCounter[tmp4] == 0) {
                Tres_sIdTable[tmp4] = -1;
                Tres_sResTable[tmp4]=null;
              }
            }
          }
          Tres_sResTable[_rscIndex] = null;
          break;
            case 4:
              P_CResource.dvaFreeResource((P_CResource)Tres_sResTable[_rscIndex]);
              Tres_sResTable[_rscIndex]=null;
              break;
        default:
           Tres_sResTable[_rscIndex]=null;
      }
      // Together with the null resource, this id returns the slot to the free pool.
      Tres_sIdTable[_rscIndex] = -1;
      return true;
    }
    return false;
  }


  /**
   * Get available index
   *
   * @return  Available index
   */

  public static int Tres_GetAvailableIndex() {
    // Linear scan that returns the lowest free slot, or -1 when the table is full.
    int l=Tres_sIdTable.length;

    int i=0;
    while(i < l) {
      if ((Tres_sIdTable[i] == -1) && (Tres_sResTable[i]==null))
        return i;
      i++;
    }
    return -1;
  }


  /**
   * Marks a linked resource as permanent (never removes it)
   *
   * @param   _rscIndex  Resource index in the internal table
   * @param   _set  Set or not
   */

  public static void Tres_SetParmanent(int _rscIndex, boolean _set) {
    // Negative indexes, as returned by a failed load, are ignored.
    if (_rscIndex >= 0) {
      if (_set)
        Tres_sFlags[_rscIndex] |= 1;
      else
        Tres_sFlags[_rscIndex] &= ( ~1);
    }
  }

  public static boolean Tres_IsPermanent(int _rscIndex) {
    return (_rscIndex >= 0 && (Tres_sFlags[_rscIndex] & 1) != 0);
  }


  /**
   * Palette loading
   *
   * @param _paletteId  Palette Id in the global data table
   *
   * @return  Palette
   */

  public static byte[] Tres_LoadPalette(int _paletteId) {
    P_CResource rsc = P_CResource.dvaGetResource(_paletteId);
    // The leading int is skipped. The next 48 bytes are 16 RGB triplets; for example, entry 5 uses
    // bytes 15, 16 and 17.
    P_CResource.dvaReadInt(rsc);
    byte[] colTable = P_CResource.dvaReadBytes(rsc, 48);

    byte[] pal = P_CImage.dvaCreatePalette(16);
    // Only entry 0 has its top byte cleared by the 0x00FFFFFF mask.
    P_CImage.dvaSetEntry(pal, 0, (P_CGraphics.dvaGetColor((int)(colTable[0] & 0x00FF), (int)(colTable[1] & 0x00FF), (int)(colTable[2] & 0x00FF)) & 0x00FFFFFF));
    for (int i = 1; i < 16; i++) {
      P_CImage.dvaSetEntry(pal,
                        i,
                        P_CGraphics.dvaGetColor((int)(colTable[i * 3] & 0x00FF),
                       		                    (int)(colTable[(i * 3) + 1] & 0x00FF),
                                                (int)(colTable[(i * 3) + 2] & 0x00FF)));
    }
    P_CResource.dvaFreeResource(rsc);
    return pal;
  }


  /**
   * Descriptor loading
   *
   * @param _descriptorId  Descriptor Id in the global data table
   *
   * @return Descriptor
   */

  public static byte[] Tres_LoadDescriptor(int _descriptorId) {
    P_CResource rsc = P_CResource.dvaGetResource(_descriptorId);
    P_CResource.dvaReadInt(rsc);
    // Reads everything after the 4-byte leading int.
    byte[] desc = P_CResource.dvaReadBytes(rsc, P_CResource.dvaGetLength(rsc) - 4);
    P_CResource.dvaFreeResource(rsc);
    return desc;
  }


  /**
   * Data unpacking (old function)
   *
   * @param _data  Packed data
   * @param _size  Buffer size
   *
   * @return  Unpacked buffer
   */

  public static char[] Tres_Unpack2(byte[] _data, int _size) {
    // Byte 0 goes to shift, and the _size - 1 bytes after it are copied. _data needs at least
    // _size bytes, and at least one. Example: _size 5 copies _data[1] to _data[4] into a 6-char
    // buffer whose chars 4 and 5 stay zero.
    int counter = (_size - 1);
    int yzero;
    byte shift;
    yzero = 0;
    shift = _data[yzero++];
    char buffer[] = new char[_size + 1];
    for (int i = 0;i < counter;i++) {
      buffer[i] = (char)(_data[yzero++] & 0x00FF);
    }
    buffer[_size] = '\0';
    return buffer;
  }


  /**
   * Displays the ressource loading / usage through the debug output
   *
   * @param _rscId  Ressource Id in the global table
   * @param _palId  Palette Id in the global table
   * @param _rscType  Ressource type: image, paletted image...
   * @param _position  Position in the table
   */

  public static void Tres_DisplayInfo(int _rscId, int _palId, int _rscType, int _position) {
    String text = "";
    if (_rscType == 0)
      text = "IMAGE";
    else if (_rscType == 1)
      text = "PALETTED_IMAGE";
    else if (_rscType == 3)
      text = "ANIMATION";
    else if (_rscType == 5)
      text = "PALETTE";
    else if (_rscType == 4)
      text = "RAWDATA";
    else
      text += _rscType;
    // A _position of -1 reports a new load; any other value reports an existing slot with its link
    // count. Names come from T_RSC_NAME only for non-negative ids, and types 2 and 6 print as
    // numbers.
    if (_position == -1) {
      if (_rscId >= 0) {
        if (_palId >= 0)
          P_CDebug.dvaDisplayText("(+) Tres_LoadResource(rscId,palId,rscType):"+P_IPlatform.T_RSC_NAME[_rscId]+","+P_IPlatform.T_RSC_NAME[_palId]+","+text+",");
        else
          P_CDebug.dvaDisplayText("(+) Tres_LoadResource(rscId,palId,rscType):"+P_IPlatform.T_RSC_NAME[_rscId]+","+_palId+","+text);
      } else
        P_CDebug.dvaDisplayText("(+) Tres_LoadResource(rscId,palId,rscType):"+_rscId+","+_palId+","+text);
    } else {
      if (_rscId >= 0) {
        if (_palId >= 0)
          P_CDebug.dvaDisplayText("(rscId,palId,rscType):"+P_IPlatform.T_RSC_NAME[_rscId]+","+P_IPlatform.T_RSC_NAME[_palId]+","+text+" already put in ["+_position+"], link="+Tres_sLinkCounter[_position]);
        else
          P_CDebug.dvaDisplayText("(rscId,palId,rscType):"+P_IPlatform.T_RSC_NAME[_rscId]+","+_palId+","+text+" already put in ["+_position+"], link="+Tres_sLinkCounter[_position]);
      } else
        P_CDebug.dvaDisplayText("(rscId,palId,rscType):"+_rscId+","+_palId+","+text+" already put in ["+_position+"], link="+Tres_sLinkCounter[_position]);
    }
  }


  /**
   * Rscid getting
   *
   * @param  _rscIndex  Ressource index in the internal table
   *
   * @return  Resource Id in the global table
   */

  public static int Tres_GetRscId(int _rscIndex) {
    // The short cast keeps the low 16 bits, signed, and drops the palette part. Example: (3 << 16)
    // + 50 gives 50, and a free slot gives -1.
    return (_rscIndex < 0) ? -1 : (int)((short)Tres_sIdTable[_rscIndex]);
  }


  /**
   * Animation set loading
   *
   * @param animSetID Animation set id
   *
   * @return Bytes of the selected animation set
   */

  public static byte[] Tres_LoadAnims(int animSetID) {
    // Returns the raw list: offsets are not rewritten, and nothing is registered in the table.
    P_CResource rsc = P_CResource.dvaGetAnimList(animSetID);
    byte[] tempVal = P_CResource.dvaReadBytes(rsc, P_CResource.dvaGetLength(rsc));
    P_CResource.dvaFreeResource(rsc);
    return tempVal;
  }
  
  
  //Same functions as above, for a fast access (macros):
  //----------------------------------------------------------------
  
  public static Object __Tres_GetResource(int _rscIndex)
  {
    return Tres_sResTable[_rscIndex];
  }
  
  public static int __Tres_GetRscId(int _rscIndex)
  {
	return (_rscIndex < 0) ? -1 : (int)((short)Tres_sIdTable[_rscIndex]);  
  }
  
  public static boolean __Tres_IsPermanent(int _rscIndex)
  {
    return (_rscIndex >= 0 && (Tres_sFlags[_rscIndex] & 1) != 0);
  }
}
