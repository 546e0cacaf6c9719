/*
 * Declares the shared constants of a particle system, inherited by any class that implements this
 * interface: field offsets for configuration records and per-particle data, slot ranges for six
 * particle groups, display-type and damage codes, property bit flags, an ARGB palette, and the
 * configuration table itself. The table is a flat short array of 49 records, each
 * PCL_CONFIG_OFFSET (15) shorts long, so field f of record r sits at r * 15 + f. It is built once,
 * when the interface is initialized, by initStaticTPclConfig, which leaves every field it does not
 * write at Java's default of 0. The int and byte constants are compile-time constants that javac
 * copies into the classes that read them, so changing one means recompiling those readers as well.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

import com.Garsazo.Game.common.iGlobals;

public interface iParticule extends iGlobals {

    /**
     * Written as multiples of 64: the base acceleration is 16 * 64 = 1024.
     */
    int PARTICULE_ONSCREEN_ACCEL = 16 * 64;
    int PARTICULE_ONSCREEN_ANGLESPEED = 2;

    /**
     * The cap is 128 * 64 = 8192, eight times PARTICULE_ONSCREEN_ACCEL.
     */
    int PARTICULE_ONSCREEN_ACCEL_MAX = 128 * 64;

    int PCL_CAMERA_FOCALE = 7;

    /**
     * Offsets of the fields inside one configuration record, 0 to 14. No record in the table
     * writes STEP, STEP_DIST or COLOR_04, so those fields are 0 in all 49 records.
     */
    int PCL_CONFIG_FIRST_INDEX = 0;
    int PCL_CONFIG_COUNT_INDEX = 1;
    int PCL_CONFIG_INFO = 2;
    int PCL_CONFIG_SIZE = 3;
    int PCL_CONFIG_STEP = 4;
    int PCL_CONFIG_STEP_DIST = 5;
    int PCL_CONFIG_COLOR_01 = 6;
    int PCL_CONFIG_COLOR_02 = 7;
    int PCL_CONFIG_COLOR_03 = 8;
    int PCL_CONFIG_COLOR_04 = 9;
    int PCL_CONFIG_RESIZE = 10;
    int PCL_CONFIG_DISPLAY_TYPE = 11;
    int PCL_CONFIG_DISPLAY_PRIORITY = 12;
    int PCL_CONFIG_SFX = 13;
    int PCL_CONFIG_PROPERTIES = 14;
    /**
     * Record stride, one past the last field offset. For example, record 3 starts at 3 * 15 = 45,
     * and its PROPERTIES field is at 45 + 14 = 59.
     */
    int PCL_CONFIG_OFFSET = 15;

    /**
     * Four vertex colour slots, 0 to 3. The count of 4 matches the four COLOR fields of a
     * configuration record.
     */
    int PCL_VTX_COLOR_1 = 0;
    int PCL_VTX_COLOR_2 = 1;
    int PCL_VTX_COLOR_3 = 2;
    int PCL_VTX_COLOR_4 = 3;
    int PCL_VTX_COLOR_NB = 4;

    /**
     * Coordinates are shifted up by one, so X, Y and Z sit at 1, 2 and 3, and slot 0 is not a
     * coordinate in this layout.
     */
    int PCL_POS_PARAM_X = 0 + 1;
    int PCL_POS_PARAM_Y = 1 + 1;
    int PCL_POS_PARAM_Z = 2 + 1;

    int PCL_SPRITE_NB_PER_FRAME = 1;
    /**
     * Rotation uses slots 0 to 2, so PCL_ROTATION_NB is 2 + 1 = 3.
     */
    int PCL_ROTATION_ANGLE = 0;
    int PCL_ROTATION_CENTER_X = 1;
    int PCL_ROTATION_CENTER_Y = 2;
    int PCL_ROTATION_NB = PCL_ROTATION_CENTER_Y + 1;

    /**
     * Zoom takes the slot right after the three rotation slots, which makes a resize block 3 + 1 =
     * 4 slots long.
     */
    int PCL_ZOOM_PARAM = 3;
    int PCL_RESIZE_SIZE = PCL_ZOOM_PARAM + 1;

    /**
     * Slot offsets inside one particle's data block. PCL_DATA_MAX below is one past the highest
     * named slot, 11 + 1 = 12.
     */
    int PCL_DATA_TYPE = 0;
    int PCL_DATA_SPEED_OFFSET = 3;
    int PCL_DATA_SPEED_X = 4;
    int PCL_DATA_SPEED_Y = 5;
    int PCL_DATA_SPEED_Z = 6;
    int PCL_DATA_ACCELERATION = 7;
    int PCL_DATA_SIZE = 8;
    int PCL_DATA_LIFE = 9;
    int PCL_DATA_GRAVITY_FORCE = 10;
    int PCL_DATA_ANGLE = 11;

    int PCL_DATA_MAX = PCL_DATA_ANGLE + 1;

    /**
     * Capacity of each particle group. Together with the PCL_INDEX_* starts below, these give the
     * slot ranges of the groups.
     */
    int PCL_MAX_SCORE = 1;
    int PCL_MAX_COINS = 50;
    int PCL_MAX_IMPACT = 8;
    int PCL_MAX_MESSAGE = 15;
    int PCL_MAX_EFFECT = 50;
    int PCL_MAX_AUTOPILOT = 89;

    /**
     * Group ids cover 0 to 5 with no duplicates. Their numeric order differs from the order they
     * are declared in, because MESSAGE is 4 and SCORE is 5. PCL_INDEX_ID_OFFSET (6) is one past
     * the highest id.
     */
    byte PCL_INDEX_ID_COINS = 1;
    byte PCL_INDEX_ID_IMPACT = 2;
    byte PCL_INDEX_ID_AUTOPILOT = 3;
    byte PCL_INDEX_ID_SCORE = 5;
    byte PCL_INDEX_ID_MESSAGE = 4;
    byte PCL_INDEX_ID_EFFECT = 0;
    byte PCL_INDEX_ID_OFFSET = 6;

    byte PCL_INFO_COUNT_INDEX = 0;

    /**
     * Six entries, the same number as there are group ids.
     */
    int PCL_INFO_SIZE = 6;

    byte PCL_INFO_OFFSET = 1;

    /**
     * Effects take slots 0 to 49. Coins start right after them, at PCL_MAX_EFFECT = 50, and take
     * 50 to 99. Impact's start of 100 is written as a literal and equals 50 + 50.
     */
    int PCL_INDEX_EFFECT = 0;
    int PCL_INDEX_COINS = PCL_MAX_EFFECT;
    int PCL_INDEX_IMPACT = 100;

    /**
     * Written as the literal 197, which equals PCL_INDEX_AUTOPILOT + PCL_MAX_AUTOPILOT (108 + 89).
     * The autopilot and message ranges stay adjacent only while that sum is still 197.
     */
    int PCL_INDEX_MESSAGE = 197;
    /**
     * Score starts at 197 + 15 = 212, and autopilot starts at 100 + 8 = 108.
     */
    int PCL_INDEX_SCORE = PCL_INDEX_MESSAGE + PCL_MAX_MESSAGE;
    int PCL_INDEX_AUTOPILOT =  PCL_INDEX_IMPACT + PCL_MAX_IMPACT;

    /**
     * 212 + 1 = 213 slots in total. The ranges are effect 0-49, coins 50-99, impact 100-107,
     * autopilot 108-196, message 197-211 and score 212, which fit end to end without overlap.
     */
    int PCL_NUMBER_MAX = PCL_INDEX_SCORE + PCL_MAX_SCORE;

    /**
     * Values for the DISPLAY_TYPE field. A record that never writes that field keeps 0, which is
     * SPRITE. Every record in the table that does write it uses 7, which is TEXT.
     */
    int PCL_DISPLAY_TYPE_SPRITE = 0;
    int PCL_DISPLAY_TYPE_ORIENTED_SPRITE = 1;
    int PCL_DISPLAY_TYPE_ARC = 2;
    int PCL_DISPLAY_TYPE_LINE_ARC = 3;
    int PCL_DISPLAY_TYPE_SQUARE = 4;
    int PCL_DISPLAY_TYPE_LINE_SQUARE = 5;
    int PCL_DISPLAY_TYPE_NUMBER = 6;
    int PCL_DISPLAY_TYPE_TEXT = 7;



    /**
     * These are plain codes, not bit flags: CRITICAL | GOLD gives 3, which is REGENERATE. Compare
     * them with == and do not test them with a mask.
     */
    int PCL_DAMAGE_NORMAL      = 0x00;
    int PCL_DAMAGE_CRITICAL    = 0x01;
    int PCL_DAMAGE_GOLD        = 0x02;
    int PCL_DAMAGE_REGENERATE  = 0x03;

    /**
     * One bit per property, stored in the short PROPERTIES field. All fifteen bits together make
     * 0x7FFF = 32767, the largest value a signed short holds, so a flag at 1 << 15 would not fit
     * in that field.
     */
    int         PCL_PROP_COLLIDES_PLAYER= 1 << 0;// 0x0001
    int         PCL_PROP_COLLIDES_ENEMY = 1 << 1;// 0x0002
    int         PCL_PROP_COLLIDES_WALL  = 1 << 2;// 0x0004
    int         PCL_PROP_BOUNCE         = 1 << 3;// 0x0008
    int         PCL_PROP_FLASH          = 1 << 4;// 0x0010
    int         PCL_PROP_GROW           = 1 << 5;// 0x0020
    int         PCL_PROP_REDUCE         = 1 << 6;// 0x0040

    int         PCL_PROP_HAVE_LIFE      = 1 << 7;// 0x0080
    int         PCL_PROP_FADE           = 1 << 8;// 0x0100
    int         PCL_PROP_ACCELERATE     = 1 << 9;// 0x0200
    int         PCL_PROP_DECELERATE     = 1 << 10;// 0x0400

    int         PCL_PROP_TARGET         = 1 << 11;// 0x0800
    int         PCL_PROP_ONSCREEN       = 1 << 12;// 0x1000
    int         PCL_PROP_SFX_LOOP       = 1 << 13;// 0x2000
    int         PCL_PROP_ROTATE         = 1 << 14;// 0x4000

    /**
     * Built once, during interface initialization. The reference is final, but the array's
     * elements are not, so any class that writes into it changes the table for every reader.
     */
    short[] STATIC_T_PCL_CONFIG = initStaticTPclConfig();

    /**
     * Packed ARGB ints with 23 entries, indices 0 to 22. For example, RED, -65536, is 0xFFFF0000:
     * full alpha and full red.
     */
    int[] STATIC_T_COLOR = new int[]{

            -16777216, // BLACK = 0
            -1, // WHITE = 1
            -256, // YELLOW = 2
            -65536, // RED = 3
            -4521984,
            -13312,
            -16711846,
            -16776961, // BLUE = 7
            -16711681,
            -7638182,
            -3300229,
            -4473925, // GREY = 11
            -8355712,
            -6515532,
            -35,
            -8960,
            -13312,
            -14083511,
            -12572032,
            -12310144,

            -16520325,
            -8912963,
            -1441852

    };


    // One record of PCL_CONFIG_OFFSET shorts per particle configuration
    static short[] initStaticTPclConfig() {

        // 735 shorts = 49 records * 15. Every block except the last advances j by 15, so the last
        // record occupies 720 to 734 and fills the array exactly. Adding a record without
        // enlarging the array throws ArrayIndexOutOfBoundsException.
        short[] TAB = new short[735];

        // j is the start offset of the record being written, always a multiple of
        // PCL_CONFIG_OFFSET.
        int j = 0;

        // Record 0 leaves FIRST_INDEX and COUNT_INDEX at 0, matching PCL_INDEX_EFFECT and
        // PCL_INDEX_ID_EFFECT. Its INFO of 50 equals PCL_MAX_EFFECT. Every record in the table
        // writes SIZE = 2.
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 11;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 17;
        // 160 = HAVE_LIFE 128 | GROW 32.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 160;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 2704;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 160;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 55;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 768;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        // 128 is HAVE_LIFE alone.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 341;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 41;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        // 17600 = ROTATE 16384 | DECELERATE 1024 | HAVE_LIFE 128 | REDUCE 64.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 17600;
        j += PCL_CONFIG_OFFSET;

        // Coin record. 50, 1 and 50 are written as literals equal to PCL_INDEX_COINS,
        // PCL_INDEX_ID_COINS and PCL_MAX_COINS. Changing those constants does not update the
        // table. COLOR_01 is left 0 here. Properties 6144 = TARGET 2048 | ONSCREEN 4096.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 50;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 1;
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 41;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 23;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 6144;
        j += PCL_CONFIG_OFFSET;

        // Record 5 starts at j = 75. The literals 197, 4 and 15 equal PCL_INDEX_MESSAGE,
        // PCL_INDEX_ID_MESSAGE and PCL_MAX_MESSAGE, and DISPLAY_TYPE 7 is TEXT.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        // 1152 = DECELERATE 1024 | HAVE_LIFE 128.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        // Records 6 to 22 repeat record 5's message layout and differ mainly in COLOR_01, COLOR_03
        // and SFX.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 3;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 4;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 5;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 11;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 6;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 44;
        // 1184 is 1152 plus GROW 32, the only message record here that grows.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1184;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 7;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 16;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 8;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 9;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 9;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 10;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 15;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 11;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 12;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 12;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 13;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 14;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 15;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 16;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 17;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 18;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 29;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 1;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 40;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        // Record 23 starts at j = 345 and uses the effect range, with its FIRST_INDEX and
        // COUNT_INDEX left at 0.
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 1334;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 20;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        // Record 24 starts at j = 360. The literals 100, 2 and 8 equal PCL_INDEX_IMPACT,
        // PCL_INDEX_ID_IMPACT and PCL_MAX_IMPACT.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 100;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 2;
        TAB[j + PCL_CONFIG_INFO         ]   = 8;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 381;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 265;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 23;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        // 4224 = ONSCREEN 4096 | HAVE_LIFE 128.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 4224;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 92;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 33;
        // 5248 = ONSCREEN 4096 | DECELERATE 1024 | HAVE_LIFE 128.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 93;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 3;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 32;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        // Record 29 starts at j = 435. The literals 108, 3 and 89 equal PCL_INDEX_AUTOPILOT,
        // PCL_INDEX_ID_AUTOPILOT and PCL_MAX_AUTOPILOT.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 108;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 3;
        TAB[j + PCL_CONFIG_INFO         ]   = 89;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 2200;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 9;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 445;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 341;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 41;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        // 21696 = ROTATE 16384 | ONSCREEN 4096 | DECELERATE 1024 | HAVE_LIFE 128 | REDUCE 64.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 21696;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 812;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 28;
        // 8384 = SFX_LOOP 8192 | HAVE_LIFE 128 | REDUCE 64.
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 8384;
        j += PCL_CONFIG_OFFSET;

        // Record 33 uses the coin range, like record 4. Its properties of 192 = HAVE_LIFE | REDUCE
        // carry neither TARGET nor ONSCREEN, and its RESIZE is 8.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 50;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 1;
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 41;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 8;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 22;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 192;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 731;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 10;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 192;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 1426;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        // The only negative DISPLAY_PRIORITY in the table. Its properties, 1216, are DECELERATE
        // 1024 | HAVE_LIFE 128 | REDUCE 64.
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = -256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1216;
        j += PCL_CONFIG_OFFSET;

        // Records 36 to 40 share the same message layout and properties, 5248, and differ in
        // COLOR_01 (31 to 35) and SFX.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 31;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 32;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 33;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 7;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 34;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 6;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 35;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = 5;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 5248;
        j += PCL_CONFIG_OFFSET;

        // Record 41 leaves COLOR_03 at 0, unlike the message records around it.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 30;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 4224;
        j += PCL_CONFIG_OFFSET;

        // Record 42 is the third record in the coin range. 6176 = TARGET 2048 | ONSCREEN 4096 |
        // GROW 32, and its RESIZE is 24.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 50;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 1;
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 41;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 24;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 23;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 6176;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 2063;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = 34;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        // RESIZE 12 appears only in this record.
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 2524;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 1;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 12;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 128;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 75;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_COLOR_03     ]   = 8;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        // Records 46 and 47 write no COLOR_03, so it stays 0 for both.
        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 55;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        TAB[j + PCL_CONFIG_FIRST_INDEX  ]   = 197;
        TAB[j + PCL_CONFIG_COUNT_INDEX  ]   = 4;
        TAB[j + PCL_CONFIG_INFO         ]   = 15;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 429;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 2;
        TAB[j + PCL_CONFIG_DISPLAY_TYPE ]   = 7;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 1024;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 1152;
        j += PCL_CONFIG_OFFSET;

        // Record 48 starts at j = 720. It is field for field the same as record 31. No j +=
        // follows, because this is the last record.
        TAB[j + PCL_CONFIG_INFO         ]   = 50;
        TAB[j + PCL_CONFIG_SIZE         ]   = 2;
        TAB[j + PCL_CONFIG_COLOR_01     ]   = 341;
        TAB[j + PCL_CONFIG_COLOR_02     ]   = 41;
        TAB[j + PCL_CONFIG_RESIZE       ]   = 16;
        TAB[j + PCL_CONFIG_DISPLAY_PRIORITY ] = 256;
        TAB[j + PCL_CONFIG_SFX          ]   = -1;
        TAB[j + PCL_CONFIG_PROPERTIES   ]   = 21696;

        // The filled array becomes STATIC_T_PCL_CONFIG.
        return TAB;
    }

}
