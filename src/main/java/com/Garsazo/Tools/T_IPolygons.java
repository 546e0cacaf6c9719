/*
 * Defines index and value constants for 2D polygon collision work. These cover 16.16 fixed-point
 * units, result and shape type codes, and slot layouts for an oriented bounding box array and a
 * collision parameter array. Two -1 sentinels are also defined.
 */
package com.Garsazo.Tools;

public interface T_IPolygons {

    // - - - - - - - - - - - - - - - - -

    static final int Tpol_FIXED_POINT_SHIFT = 16;
    /**
     * With a shift of 16, one unit is 1 << 16 = 65536, so 1.5 is stored as 98304.
     */
    static final int Tpol_FIXED_POINT_ONE = 1 << Tpol_FIXED_POINT_SHIFT;
    /**
     * 0x40000000 is 2^30, which in 16.16 units reads as 16384.0.
     */
    static final int Tpol_POSITIVE_INFINITY = 0x40000000;
    static final int Tpol_SMALL_NUM = 0;


    // result
    static final int Tpol_COLSEAD_RESULT_NONE = 0;
    static final int Tpol_COLSEAD_RESULT_COL2D = 1;
    static final int Tpol_COLSEAD_RESULT_ZONE = 2;

    // ------------------
    static final int Tpol_COL2D_TYPE_POLYGON = 0;
    static final int Tpol_COL2D_TYPE_LINE = 1;


    // oriented bounding box
    static final int Tpol_COL2D_OBB_X0 = 0; // top left
    /**
     * Slots 0..7 hold four corners as x, y pairs, starting from the top-left corner at slots 0 and
     * 1.
     */
    static final int Tpol_COL2D_OBB_Y0 = 1;
    static final int Tpol_COL2D_OBB_X1 = 2;
    static final int Tpol_COL2D_OBB_Y1 = 3;

    static final int Tpol_COL2D_OBB_X2 = 4;
    static final int Tpol_COL2D_OBB_Y2 = 5;
    static final int Tpol_COL2D_OBB_X3 = 6;
    static final int Tpol_COL2D_OBB_Y3 = 7;

    /**
     * Each edge entry sits 8 slots after its corner, giving indexes 8..15. OBB_MAX = 8 << 1 = 16
     * is the total slot count.
     */
    static final int Tpol_COL2D_OBB_EDGE_X0 = Tpol_COL2D_OBB_X0 + 8;
    static final int Tpol_COL2D_OBB_EDGE_Y0 = Tpol_COL2D_OBB_Y0 + 8; // 9
    static final int Tpol_COL2D_OBB_EDGE_X1 = Tpol_COL2D_OBB_X1 + 8;
    static final int Tpol_COL2D_OBB_EDGE_Y1 = Tpol_COL2D_OBB_Y1 + 8; // 11

    static final int Tpol_COL2D_OBB_EDGE_X2 = Tpol_COL2D_OBB_X2 + 8; // 12
    static final int Tpol_COL2D_OBB_EDGE_Y2 = Tpol_COL2D_OBB_Y2 + 8;
    static final int Tpol_COL2D_OBB_EDGE_X3 = Tpol_COL2D_OBB_X3 + 8; // 14
    static final int Tpol_COL2D_OBB_EDGE_Y3 = Tpol_COL2D_OBB_Y3 + 8; // 15

    static final int Tpol_COL2D_OBB_MAX = Tpol_COL2D_OBB_EDGE_X0 << 1;

    // - - - -
    static final int Tpol_COL2D_PARAM_COLLISION_DX = 0;
    /**
     * Parameter slots: collision DX at 0, DY at 1, four player corners at 2..9 and the zone list
     * at 10.
     */
    static final int Tpol_COL2D_PARAM_COLLISION_DY = Tpol_COL2D_PARAM_COLLISION_DX + 1;

    static final int Tpol_COL2D_PARAM_PLAYER_X1 = Tpol_COL2D_PARAM_COLLISION_DY + 1;
    static final int Tpol_COL2D_PARAM_PLAYER_Y1 = Tpol_COL2D_PARAM_PLAYER_X1 + 1;
    static final int Tpol_COL2D_PARAM_PLAYER_X2 = Tpol_COL2D_PARAM_PLAYER_Y1 + 1;
    static final int Tpol_COL2D_PARAM_PLAYER_Y2 = Tpol_COL2D_PARAM_PLAYER_X2 + 1;

    static final int Tpol_COL2D_PARAM_PLAYER_X3 = Tpol_COL2D_PARAM_PLAYER_Y2 + 1;
    static final int Tpol_COL2D_PARAM_PLAYER_Y3 = Tpol_COL2D_PARAM_PLAYER_X3 + 1;
    static final int Tpol_COL2D_PARAM_PLAYER_X4 = Tpol_COL2D_PARAM_PLAYER_Y3 + 1;
    static final int Tpol_COL2D_PARAM_PLAYER_Y4 = Tpol_COL2D_PARAM_PLAYER_X4 + 1;

    static final int Tpol_COL2D_PARAM_ZONELIST= Tpol_COL2D_PARAM_PLAYER_Y4 + 1;

    // - - - -
    // all
    static final int Tpol_COL2D_ALL_POLYGONS = -1;
    static final int Tpol_COL2D_NO_COLLISION = -1;


}
