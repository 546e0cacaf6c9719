/*
 * Treats a shared static byte array as a bit stream with one cursor, counted in bits from the
 * start of the array. dvaSetData installs a buffer and resets the cursor to zero. Each read or
 * write moves the cursor one bit at a time, taking bits from the most significant end of each
 * byte, and writes change the installed array in place. Nothing checks the bounds, so going past
 * the end throws ArrayIndexOutOfBoundsException.
 */
package com.Garsazo.PanicFlightGameStickF2P;

public class P_CRawData implements P_IPlatform
{
  protected static byte[] sData;
  protected static int sCurrentBit;

public static void dvaSetData( byte[] _data )
{
  sData = _data;
  sCurrentBit = 0;
}

public static byte[] dvaGetData()
{
  return sData;
}

public static void dvaSetCurrentBit( int _offset )
{
  sCurrentBit = _offset;
}

public static int dvaGetCurrentBit()
{
  return sCurrentBit;
}

// Reads _nbBits bits, most significant bit first
public static int dvaReadBits( int _nbBits )
{
  int bi;
  int byteIndex;
  int result = 0;

  for ( int i = 1; i <= _nbBits; i++ )
  {
    byteIndex = sCurrentBit >> 3;
    // The offset inside the byte is counted from the most significant bit. For example, cursor 10
    // gives byte 1, offset 2, and a shift of 5.
    bi = ( sData[byteIndex] >> ( 7 - ( sCurrentBit - ( byteIndex << 3 ) ) ) ) & 1;
    // Each bit is placed from the top of the result down. Reading 3 bits 1,0,1 gives 4 + 0 + 1 =
    // 5.
    result += bi << ( _nbBits - i );
    sCurrentBit++;
  }
  
  return result;
}

// Writes the _nbBits low bits of _value, most significant bit first
public static void dvaWriteBits( int _value, int _nbBits )
{
  int i;
  byte mask;
  int byteIndex;

  for ( i = 1; i <= _nbBits; i++ )
  {
    byteIndex = sCurrentBit >> 3;
    mask = (byte) ( 1 << ( 7 - ( sCurrentBit - ( byteIndex << 3 ) ) ) );
    if ( ( _value & ( 1 << ( _nbBits - i ) ) ) != 0 )
      sData[byteIndex] |= mask;
    else
      sData[byteIndex] &= mask ^ 0xFF;
    sCurrentBit++;
  }
}

public static void dvaFreeRawData()
{
  sData = null;
}

}
