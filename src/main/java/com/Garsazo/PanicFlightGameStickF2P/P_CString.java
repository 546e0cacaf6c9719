/*
 * String helpers. The replace helper builds its result in one shared static buffer, so
 * dvaStringInitStatics must run before the first replace, and each call reuses that buffer. The
 * split and case-insensitive compare helpers do not use the buffer.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class P_CString implements P_IPlatform
{
  protected static final int STRING_REPLACE_BUFFER_SIZE = 512;
  public static StringBuffer sStringBuffer;

public static void dvaStringInitStatics()
{
  P_CDebug.dvaAssert2( sStringBuffer, "sStringBuffer" );
  sStringBuffer = new StringBuffer( STRING_REPLACE_BUFFER_SIZE );
}

public static void dvaStringFreeStatics()
{
  sStringBuffer = null;
}

// Returns null when _search is not found in _source
public static String dvaStringReplace( String _source, String _search, String _replace )
{
  int index = 0;
  int offset;
  int diff;
  int i, srcIndex;

  // The buffer is emptied on each call; toString copies the text out, so results stay valid after
  // the next call.
  sStringBuffer.delete( 0, sStringBuffer.length() );
  srcIndex = _source.length();
  offset = 0;

  index = _source.indexOf( _search, offset );
  do
  {
    if ( index == -1 )
    {
      // Offset stays zero only if no match was ever found, so an unmatched search returns null
      // instead of a copy. Otherwise the tail after the last match is appended.
      if ( offset == 0 )
        return null;
      diff = srcIndex - offset;
      for ( i = 0 ; i < diff ; i++ )
        sStringBuffer.append( _source.charAt( offset + i ) );
      break; // Sortie de la boucle
    }
    diff = index - offset;
    for ( i = 0 ; i < diff ; i++ )
       sStringBuffer.append( _source.charAt( offset + i ) );
    sStringBuffer.append( _replace );
    // The offset moves past the match, so inserted text is never searched again. Replacing "-"
    // with "+" in "a-b-c" gives "a+b+c".
    offset += diff + _search.length();
    index = _source.indexOf( _search, offset );
  }
  while ( true );

  return sStringBuffer.toString();
}

public static String[] dvaStringSplit( String _string, String _separator )
{
  String[] finalString;
  int nbLines = 0;

  int index = -1;
  // Counts separators plus one. "a,,b" yields 3 pieces with an empty middle, and a trailing
  // separator yields an empty last piece.
  do
  {
    nbLines++;
    index = _string.indexOf( _separator, index + 1 );
  }
  while ( index != -1 );
  finalString = new String[nbLines];

  int indexOfSeparator;
  int index2 = 0;
  for ( int i = 0 ; i < nbLines ; i++ )
  {
    indexOfSeparator = _string.indexOf( _separator, index2 );
    // When no separator is left, the last piece takes the rest of the string.
    if ( indexOfSeparator == -1 )
      finalString[i] = _string.substring( index2 );
    else
    {
      try
      {
        finalString[i] = _string.substring( index2, indexOfSeparator );
      }
      catch ( Exception e )
      {
        return null;
      }
      index2 = indexOfSeparator + _separator.length();
    }
  }

  return finalString;
}

public static boolean dvaStringEquals( String _string1, String _string2 )
{
  // Both strings are lowercased with the default locale before the exact compare, and a null
  // argument throws NullPointerException.
  String lowStr1 = _string1.toLowerCase();
  String lowStr2 = _string2.toLowerCase();
  return lowStr1.equals( lowStr2 );
}

}
