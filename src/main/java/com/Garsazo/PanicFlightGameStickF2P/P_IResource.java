/*
 * Constants for resource loading: type flags that are distinct powers of two and so can be
 * combined and tested as a bit mask, field indices for file-info records, single-character
 * file-name codes, and a preset table of file names.
 */
package com.Garsazo.PanicFlightGameStickF2P;

public interface P_IResource extends P_IPlatform{
	
	//main
	public static final int RSC_NONE								=(int)-1;
	public static final int RSC_ANIM_LIST							=(int)1;
	public static final int RSC_GAME_MANAGER						=(int)2;
	public static final int RSC_IMAGE								=(int)4;
	public static final int RSC_LAYER								=(int)8;
	public static final int RSC_RAW_DATA							=(int)16;
	public static final int RSC_LAYER_MANAGER						=(int)32;
	public static final int RSC_TEXT								=(int)64;
	
	public static final int FILES_INFO_NAME							=0;
	public static final int FILES_INFO_ID							=1;
	public static final int FILES_INFO_OFFSET						=2;
	
	public static final String RSC_FILENAME_I_EXT					=".png";
	
	
	/**
	 * Stored as int character codes, the same form as the entries of STATIC_T_FILES_INFO.
	 */
	public static final int RSC_FILENAME_F							='f';
	public static final int RSC_FILENAME_I							='i';
	public static final int RSC_FILENAME_H							='h';
	public static final int RSC_FILENAME_T							='t';

	
	/**
	 * Built once when the interface is initialized: 16 slots, with letters in the even slots and
	 * zeros left in the odd ones.
	 */
	final static int[] STATIC_T_FILES_INFO												=createStaticTFilesInfo();
	
	static int[] createStaticTFilesInfo()
	{
		int files[]=new int[32/2];
		files[0]='a';//file name
		files[2]='g';//file name
		files[4]='i';//file name
		files[6]='l';//file name
		files[8]='r';//file name
		files[10]='s';//file name
		files[12]='t';//file name
		files[14]='h';//file name
		return files;
	}
	
}
