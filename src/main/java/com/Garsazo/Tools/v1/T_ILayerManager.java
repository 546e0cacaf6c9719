/*
 * Holds integer constants for a tile-layer map system and declares no methods, so classes that
 * implement the interface or refer to it read the same values. The constants work in groups. Some
 * are -1 sentinels meaning none. Some are single-bit flags that are ORed together and tested with
 * AND. Some are slot indices into fixed-size int records. The rest are mask and shift pairs that
 * pack several fields into one int, such as a zone word that holds a 3-bit type above 16 bits of
 * data.
 */
package com.Garsazo.Tools.v1;

import com.Garsazo.Tools.T_IMisc;

public interface T_ILayerManager 
        extends T_IMisc
{
    // Header
    /////////////////////////////////////////////////////////////
    public static final int Tpf_DEFAULT_PALETTE = 0xFFFFFFFF;
    public static final int Tpf_NO_PALETTE = 0xFFFFFFFF;

    /**
     * These are index slots in a layer header record. The layer header constants further down name
     * slots 3, 4, 6 and 8 of the same 9-entry record.
     */
    public static final int Tpf_LAYER_HEADER_NB_COLUMNS = 0;
    public static final int Tpf_LAYER_HEADER_NB_ROWS = 1;

    /**
     * These are eight anchor codes, 0 to 7, that run left to right through the top, middle and
     * bottom rows of positions. The middle row has no centre value.
     */
    public static final int Tpf_LAYER_ANCHOR_LEFT_TOP = 0;
    public static final int Tpf_LAYER_ANCHOR_TOP = 1;
    public static final int Tpf_LAYER_ANCHOR_RIGHT_TOP = 2;
    public static final int Tpf_LAYER_ANCHOR_LEFT = 3;
    public static final int Tpf_LAYER_ANCHOR_RIGHT = 4;
    public static final int Tpf_LAYER_ANCHOR_LEFT_BOTTOM = 5;
    public static final int Tpf_LAYER_ANCHOR_BOTTOM = 6;
    public static final int Tpf_LAYER_ANCHOR_RIGHT_BOTTOM = 7;

    /**
     * Each limit is its own bit, so the sides combine freely; for example, UP|LEFT is 0x05.
     */
    public static final int Tpf_LIMIT_UP = 0x01;
    public static final int Tpf_LIMIT_DOWN = 0x02;
    public static final int Tpf_LIMIT_LEFT = 0x04;
    public static final int Tpf_LIMIT_RIGHT = 0x08;

    /**
     * VERTICAL_LIMITS is 0x03 and HORIZONTAL_LIMITS is 0x0C. A test such as (limits &
     * Tpf_VERTICAL_LIMITS) != 0 is true when either vertical side is set.
     */
    public static final int Tpf_VERTICAL_LIMITS = Tpf_LIMIT_UP | Tpf_LIMIT_DOWN;
    public static final int Tpf_HORIZONTAL_LIMITS = Tpf_LIMIT_LEFT | Tpf_LIMIT_RIGHT;

    /**
     * These layer flags are distinct bits from 0x01 to 0x10, so any subset fits in the low 5 bits.
     */
    public static final int Tpf_LAYER_FLAGS_TILE_POW2 = 0x01;
    public static final int Tpf_LAYER_FLAGS_HAS_OVERLAY = 0x02;
    public static final int Tpf_LAYER_FLAGS_HAS_FLIPS = 0x04;
    public static final int Tpf_LAYER_FLAGS_HAS_EMPTY_TILE = 0x08;
    public static final int Tpf_LAYER_FLAGS_HAS_MULTI_CHIPSET = 0x10;
    
    public static final int Tpf_LAYER_HEADER_NB_BITS_FLAGS = 2;
    /**
     * The header record holds 9 entries, so the highest valid slot is 8, which
     * Tpf_LAYER_HEADER_NB_COLLISION_LAYER uses.
     */
    public static final int Tpf_LAYER_HEADER_SIZE = 9;
    public static final int Tpf_LAYER_HEADER_FLAGS = 3;
    public static final int Tpf_LAYER_HEADER_TILE_WIDTH_POW2 = 4;
    public static final int Tpf_LAYER_HEADER_TILE_HEIGHT_POW2 = 6;
    public static final int Tpf_LAYER_HEADER_NB_COLLISION_LAYER = 8;

    /**
     * Each collision rectangle takes Tpf_LAYER_COLLISIONS_SIZE (4) ints in the order x1, y1, x2,
     * y2. Rectangle n starts at n * 4.
     */
    public static final int Tpf_LAYER_COLLISIONS_X1 = 0;
    public static final int Tpf_LAYER_COLLISIONS_Y1 = 1;
    public static final int Tpf_LAYER_COLLISIONS_X2 = 2;
    public static final int Tpf_LAYER_COLLISIONS_Y2 = 3;
    public static final int Tpf_LAYER_COLLISIONS_SIZE = 4;
    public static final int Tpf_LAYER_COLLISIONS_DATA_OFFSET = 8;
    public static final int Tpf_LAYER_ZONES_DATA_OFFSET = 42;

    /**
     * This is also -1, so a real colour index must be non-negative to stay distinct from it.
     */
    public static final int Tpf_LAYER_TRANSPARENCY_COLOR_INDEX = 0xFFFFFFFF;

    // Layer array
    /////////////////////////////////////////////////////////////
    public static final int Tpf_IMG_NB_PER_LAYER = 1;

    // Layer_Manager
    /////////////////////////////////////////////////////////////
    public static final int Tpf_LM_FLAGS_HAS_DIALOG = 1;
    /**
     * The two manager flags are bits 0 and 1 and can be set together as 0x03.
     */
    public static final int Tpf_LM_FLAGS_HAS_MUSIC = 1 << 1;

    public static final int Tpf_LM_LAYER_FLAGS_HAS_PALETTE = 1;
    public static final int Tpf_LM_LAYER_FLAG_HAS_MULTI_PALETTE = 1 << 1;

    /**
     * All of these sentinels are -1, so any valid playfield, dialog, music, goto or trigger id is
     * non-negative.
     */
    public static final int Tpf_NO_PLAYFIELD = 0xFFFFFFFF;
    public static final int Tpf_NO_DIALOG = 0xFFFFFFFF;
    public static final int Tpf_NO_MUSIC = 0xFFFFFFFF;
    public static final int Tpf_NO_GOTO = 0xFFFFFFFF;
    public static final int Tpf_NO_TRIGGER = 0xFFFFFFFF;
    
    public static final int Tpf_PF_NB_PER_LAYER = 35;

    public static final int Tpf_DEFAULT_BACKGROUND_COLOR = 0xFF000000;

    // Zones
    /////////////////////////////////////////////////////////////
    public static final int Tpf_ZONETYPE_COLLISION_IN = 0x00000000;         // Collision inside zone
    /**
     * The type sits in bits 16 to 18 and leaves the low 16 bits for data. The eight types run from
     * 0x00000 to 0x70000 in steps of 0x10000.
     */
    public static final int Tpf_ZONETYPE_COLLISION_OUT = 0x00010000;        // Collision outside zones
    public static final int Tpf_ZONETYPE_GOTO = 0x00020000;
    public static final int Tpf_ZONETYPE_TRIGGER = 0x00030000;
    public static final int Tpf_ZONETYPE_ENEMY = 0x00040000;
    public static final int Tpf_ZONETYPE_DIALOG = 0x00050000;
    public static final int Tpf_ZONETYPE_OBJECT = 0x00060000;
    public static final int Tpf_ZONETYPE_TEXT = 0x00070000;
    
    /**
     * Use (word & Tpf_ZONE_TYPE_MASK) to compare a zone word with a Tpf_ZONETYPE_ value. The data
     * is word & Tpf_ZONE_DATA_MASK.
     */
    public static final int Tpf_ZONE_TYPE_MASK = 0x00070000;

    /**
     * Each filter bit equals 1 << (type >> 16). For example, GOTO is type 0x20000, which shifts
     * down to 2 and gives filter 0x04, so a filter set can be tested as (filter & (1 << ((word &
     * Tpf_ZONE_TYPE_MASK) >> 16))) != 0.
     */
    public static final int Tpf_ZONEFILTER_COLLISION_IN = 0x01;
    public static final int Tpf_ZONEFILTER_COLLISION_OUT = 0x02;
    public static final int Tpf_ZONEFILTER_GOTO = 0x04;
    public static final int Tpf_ZONEFILTER_TRIGGER = 0x08;
    public static final int Tpf_ZONEFILTER_ENEMY = 0x10;
    public static final int Tpf_ZONEFILTER_DIALOG = 0x20;
    public static final int Tpf_ZONEFILTER_OBJECT = 0x40;
    public static final int Tpf_ZONEFILTER_TEXT = 0x80;

    public static final int Tpf_ZONE_DATA_MASK = 0x0000FFFF;
    public static final int Tpf_ZONE_NB_BITS_DATA = 16;
    public static final int Tpf_ZONE_NB_BITS_TYPE = 3;
    /**
     * The total is 16 + 3 = 19 bits: 16 of data and 3 of type.
     */
    public static final int Tpf_ZONE_NB_BITS = (Tpf_ZONE_NB_BITS_DATA + Tpf_ZONE_NB_BITS_TYPE);

    /**
     * The two collision types split their 16 data bits differently. Collision-out keeps its flag
     * in bit 0 and its count in bits 1 to 15. Collision-in keeps its count in bits 0 to 14 and its
     * flag in bit 15.
     */
    public static final int Tpf_ZONE_COLOUT_NB_ZONES_MASK = 0xFFFE;
    public static final int Tpf_ZONE_COLOUT_EXCLUDE_ONLY_ENEMY_FLAG = 1;
    public static final int Tpf_ZONE_COLIN_NB_ZONES_MASK = 0x7FFF;
    public static final int Tpf_ZONE_COLIN_EXCLUDE_ENEMY_FLAG = 0x8000;
    
    /**
     * The goto data holds a 12-bit playfield id in bits 0 to 11, a 2-bit side in bits 12 and 13,
     * and flags in bits 14 and 15. For example, playfield 5 on side west (3) with the start flag
     * packs to 0x8000 | (3 << 12) | 5 = 0xB005, and (0xB005 >> 12) & 3 gives the side 3 back.
     */
    public static final int Tpf_ZONE_GOTO_PFID_MASK = 0x0FFF;
    public static final int Tpf_ZONE_GOTO_SIDE_MASK = 0x3;
    public static final int Tpf_ZONE_GOTO_SIDE_SHIFT = 12;
    public static final int Tpf_ZONE_GOTO_FLAGS_MASK = 0xC000;
    public static final int Tpf_ZONE_GOTO_START_FLAG = 0x8000;
    public static final int Tpf_ZONE_GOTO_TRIGGER_FLAG = 0x4000;

    /**
     * A flags mask of 0 reserves no bits, so all 16 data bits hold the trigger id. The same
     * applies to text zones below.
     */
    public static final int Tpf_ZONE_TRIGGER_ID_MASK = 0xFFFF;
    public static final int Tpf_ZONE_TRIGGER_FLAGS_MASK = 0;

    public static final int Tpf_ZONE_TEXT_ID_MASK = 0xFFFF;
    public static final int Tpf_ZONE_TEXT_FLAGS_MASK = 0;
    
    public static final int Tpf_ZONE_ENEMY_ID_SHIFT = 0;
    public static final int Tpf_ZONE_ENEMY_TYPE_SHIFT = 10;
    /**
     * The enemy data holds a 10-bit id in bits 0 to 9 and a 6-bit type in bits 10 to 15. For
     * example, type 5 and id 3 give (5 << 10) | 3 = 0x1403, and the full zone word is 0x00041403.
     */
    public static final int Tpf_ZONE_ENEMY_ID_MASK = 0x3FF;
    public static final int Tpf_ZONE_ENEMY_TYPE_MASK = 0xFC00;
    public static final int Tpf_ZONE_ENEMY_FLAGS_MASK = 0;
    /**
     * ID_MAX is 0x3FF + 1 = 1024. TYPE_MAX is (0xFC00 >> 10) + 1 = 63 + 1 = 64. Both are exclusive
     * upper bounds.
     */
    public static final int Tpf_ZONE_ENEMY_ID_MAX = Tpf_ZONE_ENEMY_ID_MASK + 1;
    public static final int Tpf_ZONE_ENEMY_TYPE_MAX = (Tpf_ZONE_ENEMY_TYPE_MASK >> Tpf_ZONE_ENEMY_TYPE_SHIFT) + 1;

    /**
     * Bit 15 is the trigger flag and the lower 15 bits hold the resource id, so ids range from 0
     * to 32767.
     */
    public static final int Tpf_ZONE_DIALOG_TRIGGER_FLAG = 0x8000;
    public static final int Tpf_ZONE_DIALOG_RSCID_MASK = 0x7FFF;

    public static final int Tpf_DIALOG_DATA_MASK = 0xFFFF;
    public static final int Tpf_DIALOG_DATA_SHIFT = 0;
    /**
     * This packs 16 bits of data low and a zone index high. For example, zone index 2 with data
     * 0x0010 gives (2 << 16) | 0x0010 = 0x00020010.
     */
    public static final int Tpf_DIALOG_ZONE_INDEX_MASK = 0xFFFF0000;
    public static final int Tpf_DIALOG_ZONE_INDEX_SHIFT = 16;

    public static final int Tpf_ZONE_OBJECT_ID_SHIFT = 0;
    public static final int Tpf_ZONE_OBJECT_TYPE_SHIFT = 10;
    public static final int Tpf_ZONE_OBJECT_ID_MASK = 0x3FF;
    /**
     * Object data uses 10 bits for the id, 5 bits (10 to 14) for the type and bit 15 for
     * breakable. That gives ID_MAX 1024 and TYPE_MAX (0x7C00 >> 10) + 1 = 32.
     */
    public static final int Tpf_ZONE_OBJECT_TYPE_MASK = 0x7C00;
    public static final int Tpf_ZONE_OBJECT_BREAKABLE_FLAG = 0x8000;
    public static final int Tpf_ZONE_OBJECT_ID_MAX = Tpf_ZONE_OBJECT_ID_MASK + 1;
    public static final int Tpf_ZONE_OBJECT_TYPE_MAX = (Tpf_ZONE_OBJECT_TYPE_MASK >> Tpf_ZONE_OBJECT_TYPE_SHIFT) + 1;

    /**
     * This record lists the coordinates first and the data at slot 4. Slots 5 to 12 hold game
     * parameters, which is 8 entries within the size of 13.
     */
    public static final int Tpf_GETZONEINFO_X1 = 0;
    public static final int Tpf_GETZONEINFO_Y1 = 1;
    public static final int Tpf_GETZONEINFO_X2 = 2;
    public static final int Tpf_GETZONEINFO_Y2 = 3;
    public static final int Tpf_GETZONEINFO_DATA = 4;
    public static final int Tpf_GETZONEINFO_GAME_PARAMS = 5;
    public static final int Tpf_GETZONEINFO_SIZE = 13;

    // Zone - GOTO
    public static final int Tpf_ZONE_SIDE_NORTH = 0;
    public static final int Tpf_ZONE_SIDE_EAST = 1;
    public static final int Tpf_ZONE_SIDE_SOUTH = 2;
    public static final int Tpf_ZONE_SIDE_WEST = 3;

    public static final int Tpf_GETZONE_GOTO_DATA_MASK = 0xFFFF;
    public static final int Tpf_GETZONE_GOTO_DATA_SHIFT = 0;
    public static final int Tpf_GETZONE_GOTO_ZONE_INDEX_MASK = 0xFFFFFFFF;
    public static final int Tpf_GETZONE_GOTO_ZONE_INDEX_SHIFT = 16;

    /**
     * This record has the same size of 13 as the GETZONEINFO layout, but it puts the packed
     * type-and-data word first and the coordinates in slots 1 to 4. Reading one layout with the
     * other's indices would mix up the fields.
     */
    public static final int Tpf_ZONE_INDEX_TYPE_AND_DATA = 0;
    public static final int Tpf_ZONE_INDEX_POS_X1 = 1;
    public static final int Tpf_ZONE_INDEX_POS_Y1 = 2;
    public static final int Tpf_ZONE_INDEX_POS_X2 = 3;
    public static final int Tpf_ZONE_INDEX_POS_Y2 = 4;
    public static final int Tpf_ZONE_INDEX_GAME_PARAMS = 5;
    public static final int Tpf_ZONE_INDEX_SIZE = 13;

    // Playfields
    /////////////////////////////////////////////////////////////
    public static final int Tpf_PF_FLAGS_TILE_POW2 = 0x01;
    /**
     * The playfield flags are separate bits from 0x01 to 0x10. Their order differs from the layer
     * flags, so the two sets cannot be swapped.
     */
    public static final int Tpf_PF_FLAGS_HAS_PALETTE = 0x02;
    public static final int Tpf_PF_FLAGS_HAS_DIALOG = 0x04;
    public static final int Tpf_PF_FLAGS_HAS_OVERLAY = 0x08;
    public static final int Tpf_PF_FLAGS_HAS_MUSIC = 0x10;

    // Sprites_Manager
    /////////////////////////////////////////////////////////////
    public static final int Tpf_VAR_FLAGS = 0;
    public static final int Tpf_VAR_NB_COLUMNS = 1;
    public static final int Tpf_VAR_NB_ROWS = 2;
    public static final int Tpf_VAR_WIDTH = 4;
    public static final int Tpf_VAR_HEIGHT = 5;
    public static final int Tpf_VAR_TILE_WIDTH = 6;
    public static final int Tpf_VAR_TILE_HEIGHT = 7;
    public static final int Tpf_VAR_MAXX = 8;
    public static final int Tpf_VAR_MAXY = 9;
    public static final int Tpf_VAR_VIEW_X = 10;
    public static final int Tpf_VAR_VIEW_Y = 11;
    public static final int Tpf_VAR_VIEW_WIDTH = 12;
    public static final int Tpf_VAR_VIEW_HEIGHT = 13;
    public static final int Tpf_VAR_IMG0NBCOLUMNS = 14;
    public static final int Tpf_VAR_PALETTE = 15;
    public static final int Tpf_VAR_COLOR_BACKGROUND = 16;
    public static final int Tpf_VAR_RSCID_CHIPSET = 17;
    public static final int Tpf_VAR_NB_COLLISION_LAYER = 18;
    public static final int Tpf_VAR_POS_DX = 19;
    public static final int Tpf_VAR_POS_DY = 20;
    public static final int Tpf_VAR_POS_ANCHOR = 21;
    public static final int Tpf_VAR_NB_CHIPSETS = 22;
    public static final int Tpf_VAR_CUR_W = 23;
    public static final int Tpf_VAR_PALETTE_CHIPSET_LIST = 24;
    public static final int Tpf_VAR_USER_PALETTE_LIST = 25;
    public static final int Tpf_VARS_SIZE = 26;

    public static final int Tpf_VAR_SIZE = 3;

    /**
     * The variable flags are single bits from 0x01 to 0x20 and are stored in slot Tpf_VAR_FLAGS.
     */
    public static final int Tpf_VAR_FLAGS_HAS_ZONES = 0x01;
    public static final int Tpf_VAR_FLAGS_HAS_OVERLAY = 0x02;
    public static final int Tpf_VAR_FLAGS_HAS_FLIPS = 0x04;
    public static final int Tpf_VAR_FLAGS_HAS_COLLISION = 0x08;
    public static final int Tpf_VAR_FLAGS_HAS_SEAD = 0x10;
    public static final int Tpf_VAR_FLAGS_HAS_PATHS = 0x20;

    /**
     * The tile flags fit in 4 bits. For example, a tile flipped both ways is 0x03.
     */
    public static final int Tpf_TILEFLAG_HORIZONTAL_FLIP = 0x01;
    public static final int Tpf_TILEFLAG_VERTICAL_FLIP = 0x02;
    public static final int Tpf_TILEFLAG_OVERLAY = 0x04;
    public static final int Tpf_TILEFLAG_EMPTY = 0x08;

    // Collisions
    /////////////////////////////////////////////////////////////
    public static final int Tpf_COLPOINT_TYPE_MASK = 0x07;
    public static final int Tpf_COLPOINT_TYPE_SHIFT = 3;
    public static final int Tpf_COLPOINT_DATA_SHIFT_POSITION = 8;
    public static final int Tpf_COLPOINT_DATA_MASK = 0xFF;

    public static final byte Tpf_COLPOINT_TYPE_EMPTY = 0;
    public static final byte Tpf_COLPOINT_TYPE_COLLIDE = 1;
    public static final byte Tpf_COLPOINT_TYPE_BREAKABLE = 2;
    public static final byte Tpf_COLPOINT_TYPE_COLLIDE_ENEMY = 4;
    /**
     * BLOCKING is 1|2 = 3 and ALL is 7, which equals the type mask. (type & BLOCKING) != 0 is true
     * for collide or breakable but false for collide-enemy (4).
     */
    public static final int Tpf_COLPOINT_TYPE_BLOCKING = Tpf_COLPOINT_TYPE_COLLIDE | Tpf_COLPOINT_TYPE_BREAKABLE;
    public static final int Tpf_COLPOINT_TYPE_ALL = Tpf_COLPOINT_TYPE_COLLIDE | Tpf_COLPOINT_TYPE_BREAKABLE | Tpf_COLPOINT_TYPE_COLLIDE_ENEMY;
    /**
     * At 8, this value lies above every bit of Tpf_COLPOINT_TYPE_ALL, so it never matches a type
     * bit test.
     */
    public static final byte Tpf_COLPOINT_TYPE_OUTSIDE = 8;

    /**
     * These are slot indices for the eight probe points around a sprite.
     * Tpf_COLPOINT_POINTS_NUMBER is the array length.
     */
    public static final int Tpf_COLPOINT_TOP = 0;
    public static final int Tpf_COLPOINT_FEET = 1;
    public static final int Tpf_COLPOINT_FEETLEFT = 2;
    public static final int Tpf_COLPOINT_FEETRIGHT = 3;
    public static final int Tpf_COLPOINT_TOPLEFT = 4;
    public static final int Tpf_COLPOINT_TOPRIGHT = 5;
    public static final int Tpf_COLPOINT_LEFT = 6;
    public static final int Tpf_COLPOINT_RIGHT = 7;
    public static final int Tpf_COLPOINT_POINTS_NUMBER = 8;

    /**
     * Fast collision types are plain values rather than bits, so compare them with == after
     * masking.
     */
    public static final byte Tpf_FASTCOLLISION_EMPTY = 0;
    public static final byte Tpf_FASTCOLLISION_COLLIDE = 1;
    public static final byte Tpf_FASTCOLLISION_BREAKABLE = 2;
    public static final byte Tpf_FASTCOLLISION_COLLIDE_ENEMY = 3;
    public static final byte Tpf_FASTCOLLISION_COLLIDE_PLAYER = 4;
    public static final int Tpf_FASTCOLLISION_TYPE_MASK = 0x03;
    public static final int Tpf_FASTCOLLISION_DATA_SHIFT = 2;

    /**
     * The directions are single bits and combine, so UP|LEFT is 9. CENTER uses bit 4.
     */
    public static final int Tpf_FASTCOLLISION_UP = 1;
    public static final int Tpf_FASTCOLLISION_RIGHT = 2;
    public static final int Tpf_FASTCOLLISION_DOWN = 4;
    public static final int Tpf_FASTCOLLISION_LEFT = 8;
    public static final int Tpf_FASTCOLLISION_CENTER = 16;
    /**
     * A breakable position is read as an 8-bit field starting at bit 8: (v >> 8) & 0xFF.
     */
    public static final int Tpf_FASTCOLLISION_BREAKABLE_POS_SHIFT = 8;
    public static final int Tpf_FASTCOLLISION_BREAKABLE_MASK = 0xFF;
    public static final int Tpf_FASTCOLLISION_MAX_OBJECTS = 64;

    // SEAD
    /////////////////////////////////////////////////////////////
    public static final int Tpf_SEAD_TYPE_SHIFT = 15;
    public static final int Tpf_SEAD_TYPE_NB_BITS = 1;
    public static final int Tpf_SEAD_TYPE_MASK = 0x0001;
    public static final int Tpf_SEAD_TYPE_COLLISION = 0;
    public static final int Tpf_SEAD_TYPE_ZONE = 1;

    public static final int Tpf_SEAD_LAYERINDEX_SHIFT = 12;
    public static final int Tpf_SEAD_LAYERINDEX_NB_BITS = 3;
    public static final int Tpf_SEAD_LAYERINDEX_MASK = 0x0007;

    public static final int Tpf_SEAD_POLYINDEX_SHIFT = 0;
    public static final int Tpf_SEAD_POLYINDEX_NB_BITS = 12;
    public static final int Tpf_SEAD_POLYINDEX_MASK = 0x0FFF;

    // Playfield management
    /////////////////////////////////////////////////////////////
    public static final int Tpf_MAX_Z_SPRITES = 20;
    public static final int Tpf_ZSPR_IN_FRONT = 1024;             // Bit 10

    /**
     * These sprite types are plain values from 0 to 2.
     */
    public static final int Tpf_ZSPR_TYPE_PLAYER = 0;
    public static final int Tpf_ZSPR_TYPE_ENEMY = 1;
    public static final int Tpf_ZSPR_TYPE_OVERLAY = 2;

    // Map header
    /////////////////////////////////////////////////////////////
    // Chunk names are four ASCII characters packed big-endian
    public static final int Tpf_CHUNKNAME_LAYER_MANAGER = 0x4C594D47;   // "LYMG"
    public static final int Tpf_CHUNKNAME_COL_POLY_2D = 0x43503244;     // "CP2D"
    public static final int Tpf_CHUNKNAME_LAYER = 0x4C415952;           // "LAYR"
    public static final int Tpf_CHUNKNAME_ZONE = 0x5A4F4E45;            // "ZONE"
    public static final int Tpf_CHUNKNAME_END = 0x454E4420;             // "END "
    public static final int Tpf_CHUNKNAME_PLAYFIELD = 0x504C4159;       // "PLAY"
    public static final int Tpf_CHUNKNAME_SEAD = 0x53454144;            // "SEAD"
    public static final int Tpf_CHUNKNAME_PATH = 0x50415448;            // "PATH"

    public static final int Tpf_CHUNK_HEADER_SIZE = 8;

    // Path
    /////////////////////////////////////////////////////////////
    public static final int Tpf_PATH_HEADER_FLAGS = 0;
    public static final int Tpf_PATH_HEADER_START = 1;
    public static final int Tpf_PATH_HEADER_END = 2;
    public static final int Tpf_PATH_HEADER_SIZE = 3;

    public static final int Tpf_PATH_INFO_NB_POINTS = 0;
    public static final int Tpf_PATH_INFO_NB_INTERPOLS = 1;
    public static final int Tpf_PATH_INFO_FLAGS = 2;

    /**
     * This is a bit flag, tested against the value in slot Tpf_PATH_INFO_FLAGS.
     */
    public static final int Tpf_PATH_FLAGS_CATMULL = 1;

    public static final int Tpf_PATH_PARAM_CTRL_POINT = 0;
    public static final int Tpf_PATH_PARAM_DST_X = 1;
    public static final int Tpf_PATH_PARAM_DST_Y = 2;
    public static final int Tpf_PATH_PARAM_BEGIN_CTRL_POINT = 3;
    public static final int Tpf_PATH_PARAM_END_CTRL_POINT = 4;

    /**
     * BACKWARD is the negation of FORWARD, so flipping direction means negating the value, and
     * NO_MOVE is zero.
     */
    public static final int Tpf_PATH_MOVE_FORWARD = 1;
    public static final int Tpf_PATH_MOVE_BACKWARD = -1;
    public static final int Tpf_PATH_NO_MOVE = 0;
}
