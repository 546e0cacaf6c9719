package com.Garsazo.Tools.MultiSprite;

public interface T_IResource 
// <T> Resource file format ...
//
// A resource file is made of a list of Resources
//
// each Resource in the file contains this :
//
// |--------[Resource ID]-------------|
// | Resource type  (1 byte)          |
// |----------------------------------|
// | Resource data size (in bytes)    |
// |----------------------------------|
// | Resource data                    |
// |----------------------------------|

{
	/**
	 * Byte offsets inside a raw data resource: two version bytes, then the sprite count. The
	 * header is 3 bytes long.
	 */
	public static final int Tres_RAWDATA_HEADER_VERSION_B0 =      0;
	public static final int Tres_RAWDATA_HEADER_VERSION_B1 =      1;
	public static final int Tres_RAWDATA_HEADER_SPRITES_NB =      2;
	public static final int Tres_RAWDATA_HEADER_SIZE =            3;
	// bit 3 indicates whether the head is masked or not
	public static final int Tres_RAWDATA_MASK_BIT =               1<<3;
	// bit 1 indicates whether the font is fullwitdh or halfwidth
	public static final int Tres_RAWDATA_FONT_BIT =               1<<1;
	// bit 2 indicates whether the data is in short (16bits) or long format (32 bits)
	public static final int Tres_RAWDATA_SHORT_DATA_BIT =         1<<2;
	/**
	 * Sprite data starts right after the header, so this must stay equal to
	 * Tres_RAWDATA_HEADER_SIZE.
	 */
	public static final int Tres_RAWDATA_SPRITE_DATA =            3;					
	
	public static final int Tres_TYPE_IMAGE =               0x00;
	public static final int Tres_TYPE_PALETTED_IMAGE =      0x01;
	public static final int Tres_TYPE_DESCRIPTOR =          0x02;
	public static final int Tres_TYPE_ANIMATION =           0x03;
	public static final int Tres_TYPE_RAWDATA =             0x04;
	public static final int Tres_TYPE_PALETTE =             0x05;
	public static final int Tres_TYPE_IMAGE_FROM_BUILD =    0x06;
	/**
	 * Valid type IDs run from 0 to Tres_TYPE_MAX - 1.
	 */
	public static final int Tres_TYPE_MAX =                 0x07; // keep this one after the last type ID
	public static final int Tres_TYPE_NONE =               -0x01; // no resource have this type
	
	public static final int Tres_FLAG_NONE =              0x00;
	public static final int Tres_FLAG_PERMANENT =         0x01;
	
	// type + ID are coded in a short (16 bits) :
	// [high byte] 8 bits : Type
	// [low byte] 8 bits : ID
	
	// no resource index
	public static final int Tres_INDEX_NONE =             -0x01;
	
	/**
	 * Example: the key 0x0312 gives type (0x0312 & 0xFF00) >> 8 = 3, an animation, and ID 0x0312 &
	 * 0x00FF = 0x12.
	 */
	public static final int Tres_MASK_TYPE =              0xFF00;
	public static final int Tres_MASK_TYPE_SHIFT =        8;
	public static final int Tres_MASK_RSC_ID =            0x00FF;
	public static final int Tres_MASK_RSC_ID_SHIFT =      0;
	
	// ID used for images built in game
	public static final int Tres_BUILT_RSC_ID =           0x00FF;
}
