/*
 * Gathers the integer constants shared by the animation code: result codes, the layout of the
 * packed zoom word, state and data flags, and indexes into animation records and small slot
 * arrays. Types that implement this interface, such as T_CResource, use these names unqualified.
 * The couple layout matches what T_CResource.Tres_LoadResource reads from animation data: a 2-byte
 * little-endian couple count, then 4-byte pairs of image offset and descriptor offset.
 */
package com.Garsazo.Tools.MultiSprite;

/** T_IAnim represents the animation constants.<BR>
  */

public interface T_IAnim {

  /**
   * Result codes are distinct values from 0 to 8, and only 0 means success, so a caller can
   * compare a result against Tani_RETURN_OK.
   */
  public static final int Tani_RETURN_OK = 0;
  public static final int Tani_RETURN_ANIM_NULL = 1;
  public static final int Tani_RETURN_INVALID_ANIM_NUM = 2;
  public static final int Tani_RETURN_INVALID_ANIM_FRAME = 3;
  public static final int Tani_RETURN_INVALID_IMAGE_ID = 4;
  public static final int Tani_RETURN_INVALID_DESC_ID = 5;
  public static final int Tani_RETURN_IMAGE_NULL = 6;
  public static final int Tani_RETURN_DESC_NULL = 7;
  public static final int Tani_RETURN_INVALID_DESC = 8;

  public static final int Tani_MAX_RESIZE = 255;
  /**
   * Both masks keep the low 15 bits of a 16-bit offset, leaving the top bit, 0x8000, free for
   * Tani_IMAGE_FLAG_APPLY_PALETTE; for example, 0x8005 masks to 5, and T_CResource adds
   * Tres_FIRST_IMAGE to that to get image id 51.
   */
  public static final int Tani_DESCRIPTOR_MASK_OFFSET = 0x7fff;
  public static final int Tani_IMAGE_MASK_OFFSET = 0x7fff;

  public static final int Tani_SPRITE_NB_PER_FRAME = 32;


  /************************************************************************************/

  /** Zoom bitmap. */
  public static final int Tani_ZOOM_HORIZONTAL_SHIFT = 0;
  /**
   * The zoom word holds horizontal in bit 0, vertical in bit 1 and an 8-bit resize in bits 2 to 9.
   * The masks are unshifted, so a field reads as (word >> SHIFT) & MASK; vertical zoom with resize
   * 128 is (1 << 1) | (128 << 2) = 514.
   */
  public static final int Tani_ZOOM_HORIZONTAL_MASK = 1;
  public static final int Tani_ZOOM_VERTICAL_SHIFT = 1;
  public static final int Tani_ZOOM_VERTICAL_MASK = 1;
  public static final int Tani_ZOOM_RESIZE_SHIFT = 2;
  public static final int Tani_ZOOM_RESIZE_MASK = 255;
  public static final int Tani_NO_ZOOM = 0;
  public static final int Tani_HORIZONTAL_ZOOM = 1;
  public static final int Tani_VERTICAL_ZOOM = 1;

  public static final int Tani_ZOOM_HORIZONTAL_NB_BITS = 1;
  public static final int Tani_ZOOM_VERTICAL_NB_BITS = 1;
  public static final int Tani_ZOOM_RESIZE_NB_BITS = 8;

  /**
   * Slot indexes into a three-entry zoom array, with Tani_ZOOM_NB as its length.
   */
  public static final int Tani_ZOOM_X = 0;
  public static final int Tani_ZOOM_Y = 1;
  public static final int Tani_ZOOM_TEMPO = 2;
  public static final int Tani_ZOOM_NB = 3;

  /**
   * Equals 255 << 2 = 1020, which sets the resize field to Tani_MAX_RESIZE and leaves both zoom
   * bits clear.
   */
  public static final int Tani_NO_EFFECT = (Tani_ZOOM_RESIZE_MASK << Tani_ZOOM_RESIZE_SHIFT);

  /************************************************************************************/

  /** Animation state flags. */
  public static final int Tani_FLAG_NONE = 0;
  /**
   * State flags are bit values that can be combined with | and tested with &.
   */
  public static final int Tani_FLAG_IS_ENDED = 1;
  public static final int Tani_FLAG_HAS_BLUE_RECT = 2;
  public static final int Tani_FLAG_HAS_GREEN_RECT = 4;
  public static final int Tani_FLAG_APPLY_MOVE_H = 4;
  public static final int Tani_FLAG_APPLY_MOVE_V = 8;

  /** Time and tempo info. */
  public static final int Tani_DEFAULT_TEMPO_INFO = 0x1000000;
  public static final int Tani_DEFAULT_FRAMERATE_RATIO = 1;

  /** Rotations. */
  public static final int Tani_ROTATION_ANGLE = 0;
  /**
   * Slot indexes into a three-entry rotation array: the angle, then the center x and y.
   */
  public static final int Tani_ROTATION_CENTER_X = 1;
  public static final int Tani_ROTATION_CENTER_Y = 2;
  public static final int Tani_ROTATION_NB = 3;

  /** Rectangles. */
  public static final int Tani_RECT_BLUE_X1 = 0;
  public static final int Tani_RECT_BLUE_Y1 = 1;
  public static final int Tani_RECT_BLUE_X2 = 2;
  public static final int Tani_RECT_BLUE_Y2 = 3;
  public static final int Tani_RECT_GREEN_X1 = 4;
  public static final int Tani_RECT_GREEN_Y1 = 5;
  public static final int Tani_RECT_GREEN_X2 = 6;
  public static final int Tani_RECT_GREEN_Y2 = 7;
  public static final int Tani_RECT_RED_X1 = 8;
  public static final int Tani_RECT_RED_Y1 = 9;
  public static final int Tani_RECT_RED_X2 = 10;
  public static final int Tani_RECT_RED_Y2 = 11;
  public static final int Tani_RECT_HOTSPOT_X = 12;
  public static final int Tani_RECT_HOTSPOT_Y = 13;
  /**
   * Fourteen slots in all: x1, y1, x2 and y2 for each of the blue, green and red rectangles, then
   * the hotspot x and y.
   */
  public static final int Tani_RECT_SIZE = 14;

  /** Gradations. */
  public static final int Tani_VTX_COLOR_1 = 0;
  public static final int Tani_VTX_COLOR_2 = 1;
  public static final int Tani_VTX_COLOR_3 = 2;
  public static final int Tani_VTX_COLOR_4 = 3;
  /**
   * Four vertex colour slots, indexes 0 to 3.
   */
  public static final int Tani_VTX_COLOR_NB = 4;

  /** Data indexes. */
  public static final int Tani_INDEX_COUPLES_NB = 0;
  /**
   * Several names share an index because each one applies to a different record; for example,
   * index 0 is the couple count at the start of the animation data and also the animation flags
   * byte.
   */
  public static final int Tani_INDEX_ANIM_FLAGS = 0;
  public static final int Tani_INDEX_ANIM_FRAMES_NB = 1;
  public static final int Tani_INDEX_ANIM_TABLE = 2;
  public static final int Tani_INDEX_HOTSPOTS_NB = 3;
  public static final int Tani_INDEX_RED_RECTS_NB = 2;
  public static final int Tani_INDEX_IMAGE_INFO = 2;
  public static final int Tani_INDEX_SPRITES_NB = 1;

  /**
   * Four tempo slots, for time, top, horizontal move and vertical move, counted by
   * Tani_INDEX_TEMPO_SIZE.
   */
  public static final int Tani_INDEX_TEMPO_TIME = 0;
  public static final int Tani_INDEX_TEMPO_TOP = 1;
  public static final int Tani_INDEX_TEMPO_MOVE_H = 2;
  public static final int Tani_INDEX_TEMPO_MOVE_V = 3;
  public static final int Tani_INDEX_TEMPO_SIZE = 4;

  public static final int Tani_INDEX_FRAME_INFO_SIZE = 4;
  public static final int Tani_INDEX_FRAME_FLAGS = 0;

  /**
   * A hotspot record is 5 bytes long: a flags byte, then a 2-byte dx at offset 1 and a 2-byte dy
   * at offset 3.
   */
  public static final int Tani_INDEX_HOTSPOT_FLAGS = 0;
  public static final int Tani_INDEX_HOTSPOT_DX = 1;
  public static final int Tani_INDEX_HOTSPOT_DY = 3;
  public static final int Tani_INDEX_HOTSPOT_SIZE = 5;

  /**
   * A rectangle record is 9 bytes long: a flags byte, then four 2-byte fields for dx, dy, width
   * and height.
   */
  public static final int Tani_INDEX_RECT_FLAGS = 0;
  public static final int Tani_INDEX_RECT_DX = 1;
  public static final int Tani_INDEX_RECT_DY = 3;
  public static final int Tani_INDEX_RECT_WIDTH = 5;
  public static final int Tani_INDEX_RECT_HEIGHT = 7;
  public static final int Tani_INDEX_RECT_SIZE = 9;

  /**
   * Shifting a sprite number left by 2 multiplies it by 4, the size of one image/descriptor
   * couple, so sprite 3 gives offset 12.
   */
  public static final int Tani_SPRITE_INFO_SIZE_SHIFT = 2;
  /**
   * After the 4-byte couple (image offset at 0, descriptor offset at 2), a sprite record holds a
   * flags byte, a 2-byte dx, a 2-byte dy, a position byte and a game-id byte, 11 bytes in all.
   */
  public static final int Tani_INDEX_SPRITE_FLAGS = 4;
  public static final int Tani_INDEX_SPRITE_DESCRIPTOR_OFFSET = 2;
  public static final int Tani_INDEX_SPRITE_IMAGE_OFFSET = 0;
  public static final int Tani_INDEX_SPRITE_DX = 5;
  public static final int Tani_INDEX_SPRITE_DY = 7;
  public static final int Tani_INDEX_SPRITE_POS = 9;
  public static final int Tani_INDEX_SPRITE_GAMEID = 10;
  public static final int Tani_INDEX_SPRITE_SIZE = 11;

  public static final int Tani_SPRITE_INFO_SIZE = 4;

  /**
   * In T_CResource, an image offset with this bit set is loaded as a paletted image using the
   * animation's palette, when one is given. The offset is masked with Tani_IMAGE_MASK_OFFSET
   * before the lookup.
   */
  public static final int Tani_IMAGE_FLAG_APPLY_PALETTE = 0x8000;
  public static final int Tani_IMAGE_INFO_SIZE = 4;

  /** Animation flags. */
  public static final int Tani_ANIM_FLAG_LOOP = 1;
  public static final int Tani_ANIM_FLAG_HAS_BLUE_RECT = 2;
  public static final int Tani_ANIM_FLAG_HAS_GREEN_RECT = 4;

  /** Frame flags. */
  public static final int Tani_FRAME_FLAG_BLANK = 1;
  /**
   * Frame flags are the single bits 1 to 16, each tested on its own with &.
   */
  public static final int Tani_FRAME_FLAG_HAS_TEMPO = 2;
  public static final int Tani_FRAME_FLAG_HAS_RED_RECT = 4;
  public static final int Tani_FRAME_FLAG_HAS_HOTSPOT = 8;
  public static final int Tani_FRAME_FLAG_HAS_VECTOR = 16;

  /** Sprite flags. */
  public static final int Tani_SPRITE_FLAG_FLIP_H = 16;
  public static final int Tani_SPRITE_FLAG_FLIP_V = 32;
  public static final int Tani_SPRITE_FLAG_DUAL_H = 64;
  public static final int Tani_SPRITE_FLAG_DUAL_V = 128;

  public static final int Tani_SPRITE_FLAG_APPLY_MOVE_H = 4;
  public static final int Tani_SPRITE_FLAG_APPLY_MOVE_V = 8;

  /** Rectangle shift flags. */
  public static final int Tani_FLAG_SHIFT_BLUE_RECT = 8;
  /**
   * Rectangle shift flags are single bits from 8 to 1024 that can be combined with |.
   */
  public static final int Tani_FLAG_SHIFT_GREEN_RECT = 16;
  public static final int Tani_FLAG_SHIFT_BLUE_RECT_H = 128;
  public static final int Tani_FLAG_SHIFT_BLUE_RECT_V = 256;
  public static final int Tani_FLAG_SHIFT_GREEN_RECT_H = 512;
  public static final int Tani_FLAG_SHIFT_GREEN_RECT_V = 1024;
}
