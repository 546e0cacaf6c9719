/*
 * Shared constants for sprites: bits in a sprite's flag word, animation flag bytes, orientation
 * indices, bit sets for sides, limits and directions, flip transforms, object states and indices
 * into animation data. T_CSprite implements this interface to test its flag bits. Its reset sets
 * the direction to Tspr_ORIENTANIM_RIGHT and the flags to Tspr_FLAG_VISIBLE, and passes
 * Tspr_KEEPFLAGS when it resets its animation.
 */
package com.Garsazo.Tools.MultiSprite;

public interface T_ISprite 
{
	public static final int Tspr_PARAM_NOT_USE = 0; // not used
	
//----------------------------------------------------
// Miscellaneous
//----------------------------------------------------
	public static final int Tspr_FLAG_ADAPT_SPEED =               1<<0;
	/**
	 * Has the same value as Tspr_FLAG_ADAPT_SPEED, and the next two constants share bit 1, so one
	 * flag word can't carry both meanings of a bit at once.
	 */
	public static final int Tspr_FLAG_RESET_SPEED_X =             1<<0;
	public static final int Tspr_FLAG_IGNORE_TARGET =             1<<1;
	public static final int Tspr_FLAG_RESET_EXT_SPEEDS =          1<<1;
	public static final int Tspr_FLAG_DONT_ANIMATE =              1<<2; //The object can still be moved in space and displayed but its anim frame won't be changed
	public static final int Tspr_FLAG_ACTIVATED =                 1<<3;
	public static final int Tspr_FLAG_DONT_ADJUST_DISPLAY =       1<<4;
	/**
	 * These are cast to byte, so Tspr_ANIM_FLAG_LOOP is -128 as a byte; test the bits with &
	 * rather than with ordering comparisons.
	 */
	public static final byte Tspr_ANIM_FLAG_LOOP =                (byte)0x80; // an animation ends, comes back to frame 0
	public static final byte Tspr_ANIM_FLAG_MASK =                (byte)0x40;
	public static final byte Tspr_ANIM_FLAG_BLUE_RECT =           (byte)0x20;
	
	public static final int Tspr_FLAG_NONE =                      0x0000000;
	/**
	 * Bits 0 to 9 hold the built-in states; T_CSprite sets Tspr_FLAG_SPRITE_IS_DISPLAID each time
	 * it draws, and skips animating while Tspr_FLAG_FREEZED is set.
	 */
	public static final int Tspr_FLAG_VISIBLE =                   0x0000001; // 0x00000xxx bits -> display states
	public static final int Tspr_FLAG_FREEZED =                   0x0000002;
	public static final int Tspr_FLAG_SPRITE_IS_DISPLAID =        0x0000020; // internal set by sprite
	public static final int Tspr_FLAG_SPRITE_NO_ANIM =            0x0000040;
	public static final int Tspr_FLAG_SPRITE_WAIT_DEAD =          0x0000080;
	public static final int Tspr_FLAG_SPRITE_DEAD =               0x0000100;
	public static final int Tspr_FLAG_SPRITE_FORCE_ANIM =         0x0000200;
	// first bit of the user flags
	public static final int Tspr_FLAG_USER_SHIFT = 10;
	/**
	 * Covers bits 0 to 9 (0x3FF), just below bit 10 where the user flags start, so flags &
	 * Tspr_FLAG_MASK keeps only the built-in states.
	 */
	public static final int Tspr_FLAG_MASK =                      0x00003FF;
	
	/**
	 * Upper 16 bits; T_CSprite.Tspr_Reset passes this value to the animation's reset.
	 */
	public static final int Tspr_KEEPFLAGS =                      0xFFFF0000;
	
	public static final int Tspr_MUTSPR_GENERATED = -1;
	public static final int Tspr_MUTSPR_Z_ORDER_SPR = -1;
	
	//possible values for Tspr_mSpriteDir
	public static final int Tspr_ORIENTANIM_UP =       0;
	public static final int Tspr_ORIENTANIM_RIGHT =    1;
	public static final int Tspr_ORIENTANIM_DOWN =     2;
	public static final int Tspr_ORIENTANIM_LEFT =     3;
	/**
	 * Equals the number of orientations above (0 to 3).
	 */
	public static final int Tspr_ORIENTANIM_OFFSET =   4;
	
	/**
	 * Each value is a single bit, so sides combine: Tspr_SIDE_UP | Tspr_SIDE_LEFT is 0x09. The
	 * limit and direction sets below use the same layout.
	 */
	public static final byte Tspr_SIDE_NONE =    (byte)0x00;
	public static final byte Tspr_SIDE_UP =     (byte)0x01;
	public static final byte Tspr_SIDE_RIGHT =  (byte)0x02;
	public static final byte Tspr_SIDE_DOWN =   (byte)0x04;
	public static final byte Tspr_SIDE_LEFT =   (byte)0x08;
	
	public static final byte Tspr_LIMIT_NONE =    (byte)0x00;
	public static final byte Tspr_LIMIT_UP =     (byte)0x01;
	public static final byte Tspr_LIMIT_RIGHT =  (byte)0x02;
	public static final byte Tspr_LIMIT_DOWN =   (byte)0x04;
	public static final byte Tspr_LIMIT_LEFT =   (byte)0x08;
	
	//stores directions not openings on a side !!
	public static final byte Tspr_INFINITY = (byte)0xFF;
	public static final byte Tspr_DIR_NONE =  (byte)0x00;
	public static final byte Tspr_DIR_UP =  (byte)0x01;
	public static final byte Tspr_DIR_RIGHT = (byte)0x02;
	public static final byte Tspr_DIR_DOWN =  (byte)0x04;
	public static final byte Tspr_DIR_LEFT =  (byte)0x08;
	public static final byte Tspr_DIR_CENTER = (byte)0x10;
	
/**
 * Tspr_TRANS_FLIP_VH (3) equals Tspr_TRANS_FLIP_V | Tspr_TRANS_FLIP_H; T_CSprite writes these
 * values into the animation's transform.
 */
public static final int Tspr_TRANS_NONE              = 0;
public static final int Tspr_TRANS_FLIP_V            = 1;
public static final int Tspr_TRANS_FLIP_H            = 2;
public static final int Tspr_TRANS_FLIP_VH           = 3;
//-------------------------------------------------------------------------
// Status
public static final byte Tspr_REPLACED =              (byte)0x10; 
//-------------------------------------------------------------------------

	public static final int Tspr_OBJSTATE_NONE =         -0x01;

	public static final int Tspr_OBJSTATE_INACTIVE =       0;
	public static final int Tspr_OBJSTATE_ACTIVE =         1;
	public static final int Tspr_OBJSTATE_KILLED =         2;
	public static final int Tspr_OBJSTATE_RESERVED =         3;
	
	public static final int Tspr_ATTACK_NONE =-1;							//------------------------- The sprite is not in hit proximity of its target
	
	public static final byte Tspr_INDEX_ANIM_PROPERTIES = 0;
	public static final byte Tspr_INDEX_ANIM_FRAMES_NB =  1;
	public static final byte Tspr_INDEX_ANIM_START_FRAME =  2;
	/**
	 * Tspr_FRAME_OFFSET follows from this shift: 1 << 2 gives 4, so changing the shift changes
	 * both.
	 */
	public static final int Tspr_FRAME_OFFSET_SHIFT = 2;
	public static final int Tspr_FRAME_OFFSET = 1<<Tspr_FRAME_OFFSET_SHIFT;
}
