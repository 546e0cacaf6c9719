/*
 * Keeps a grid of packed int cells and draws the part of it visible through a view window, one
 * tile image region per cell. Each cell holds a tile index in its low 16 bits, a transform in bits
 * 16 to 23 and a chipset number in bits 24 to 31. All sizes, view and buffer state live in the
 * mProperties array, addressed by the INDEX_ constants. Callers fill cells with dvaSetCellTile or
 * dvaFillCells, place the view with dvaSetViewWindow, then call dvaDraw, which walks the visible
 * cells and hands each one to dvaDrawTile to pick a source rectangle from the chipset image. The
 * static sBufferNb counter is raised by each constructor and lowered by dvaFreePlayfield.
 */
package com.Garsazo.PanicFlightGameStickF2P.Midp2.v5;

import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

public class P_CPlayfield implements P_IPlatform, P_ISprite, P_IGraphics {

    /**
     * Cell packing layout: for tile 5, transform 2, chipset 1 a cell is (1 << 24) | (2 << 16) | 5
     * = 16908293.
     */
    public static final int PF_SHIFT_TILE = 0;
    public static final int PF_SHIFT_TRANSFORM = 16;
    public static final int PF_SHIFT_CHIPSET = 24;
    public static final int PF_MASK_TILE = 65535;
    public static final int PF_MASK_TRANSFORM = 255;
    public static final int PF_MASK_CHIPSET = 255;
    public static final int PF_ALPHA_TRANSPARENT = 0;
    public static final int PF_ALPHA_OPAQUE = 255;
    public static final int PF_FLAG_NONE = 0;
    public static final int PF_FLAG_FORCE_REBUILD = 1;
    public static final int PF_FLAG_LOOP = 2;
    public static final int CAMERA_LIMIT = Integer.MAX_VALUE;
    public static final int LIMIT_NONE = 0;
    public static final int LIMIT_LEFT = 1;
    public static final int LIMIT_RIGHT = 2;
    public static final int LIMIT_UP = 8;
    public static final int LIMIT_DOWN = 4;
    public static final int BUFFERFLAG_NONE = 0;
    public static final int BUFFERFLAG_UPDATE = 1;
    /**
     * Slot numbers into mProperties; INDEX_NB is the array length, so a new slot needs a new index
     * below it and INDEX_NB raised to match.
     */
    public static final int INDEX_COLS_NB = 0;
    public static final int INDEX_ROWS_NB = 1;
    public static final int INDEX_TILE_WIDTH = 2;
    public static final int INDEX_TILE_HEIGHT = 3;
    public static final int INDEX_VIEW_X = 4;
    public static final int INDEX_VIEW_Y = 5;
    public static final int INDEX_VIEW_WIDTH = 6;
    public static final int INDEX_VIEW_HEIGHT = 7;
    public static final int INDEX_MAP_WIDTH = 8;
    public static final int INDEX_MAP_HEIGHT = 9;
    public static final int INDEX_PREV_VIEW_X = 10;
    public static final int INDEX_PREV_VIEW_Y = 11;
    public static final int INDEX_BUF_ID = 12;
    public static final int INDEX_BUF_WIDTH = 13;
    public static final int INDEX_BUF_HEIGHT = 14;
    public static final int INDEX_BUF_FLAGS = 15;
    public static final int INDEX_BUF_X = 16;
    public static final int INDEX_BUF_Y = 17;
    public static final int INDEX_BUF_W1 = 18;
    public static final int INDEX_BUF_H1 = 19;
    public static final int INDEX_BUF_W2 = 20;
    public static final int INDEX_BUF_H2 = 21;
    public static final int INDEX_PREV_X = 22;
    public static final int INDEX_PREV_Y = 23;
    public static final int INDEX_NEXT_X = 24;
    public static final int INDEX_NEXT_Y = 25;
    public static final int INDEX_LAYER_POS_X = 26;
    public static final int INDEX_LAYER_POS_Y = 27;
    public static final int INDEX_SCROLL_DX = 28;
    public static final int INDEX_SCROLL_DY = 29;
    public static final int INDEX_NB = 30;
    public static final int BUFFER_MARGIN = 2;
    /**
     * Images indexed by the chipset number taken from each cell.
     */
    protected P_CImage[] mTilesetList;
    /**
     * When not null, one entry per chipset whose high 16 bits give the tile sheet width in tiles;
     * when null that width comes from the image width instead.
     */
    protected int[] mTilesetDim;
    protected int mTilesetOffset;
    /**
     * Row-major cells, with the cell at column x and row y at index cols * y + x.
     */
    protected int[] mMap;
    protected int[] mProperties;
    protected static int sBufferNb;


    /**
     * Starts with a 1x1 view at 0,0 and the previous view set to Integer.MAX_VALUE, meaning no
     * previous view; map pixel size is cols times tile size, so 20 columns of 16-pixel tiles give
     * 320.
     */
    public P_CPlayfield(int _cols,
            int _rows,
            P_CImage[] _tileset,
            int _tilesetOffset,
            int _tileWidth,
            int _tileHeight) {
        this.mTilesetList = _tileset;
        this.mTilesetDim = null;
        this.mTilesetOffset = _tilesetOffset;
        this.mMap = new int[_cols * _rows];
        this.mProperties = new int[INDEX_NB];
        this.mProperties[INDEX_COLS_NB] = _cols;
        this.mProperties[INDEX_ROWS_NB] = _rows;
        this.mProperties[INDEX_TILE_WIDTH] = _tileWidth;
        this.mProperties[INDEX_TILE_HEIGHT] = _tileHeight;
        this.mProperties[INDEX_VIEW_X] = this.mProperties[INDEX_VIEW_Y] = 0;
        this.mProperties[INDEX_VIEW_WIDTH] = this.mProperties[INDEX_VIEW_HEIGHT] = 1;
        this.mProperties[INDEX_MAP_WIDTH] = _cols * _tileWidth;
        this.mProperties[INDEX_MAP_HEIGHT] = _rows * _tileHeight;
        this.mProperties[INDEX_PREV_VIEW_X] = Integer.MAX_VALUE;
        this.mProperties[INDEX_PREV_VIEW_Y] = Integer.MAX_VALUE;
        this.mProperties[INDEX_BUF_ID] = sBufferNb++;
        this.mProperties[INDEX_BUF_FLAGS] = BUFFERFLAG_NONE;
        this.mProperties[INDEX_LAYER_POS_X] = this.mProperties[INDEX_LAYER_POS_Y] = 0;
    }


    /**
     * Same setup as the other constructor, but with per-chipset tile sheet dimensions, so
     * dvaDrawTile reads sheet widths from _tilesetDim rather than from image widths.
     */
    public P_CPlayfield(int _cols,
            int _rows,
            P_CImage[] _tileset,
            int[] _tilesetDim,
            int _tilesetOffset,
            int _tileWidth,
            int _tileHeight) {
        this.mTilesetList = _tileset;
        this.mTilesetDim = _tilesetDim;
        this.mTilesetOffset = _tilesetOffset;
        this.mMap = new int[_cols * _rows];
        this.mProperties = new int[INDEX_NB];
        this.mProperties[INDEX_COLS_NB] = _cols;
        this.mProperties[INDEX_ROWS_NB] = _rows;
        this.mProperties[INDEX_TILE_WIDTH] = _tileWidth;
        this.mProperties[INDEX_TILE_HEIGHT] = _tileHeight;
        this.mProperties[INDEX_VIEW_X] = this.mProperties[INDEX_VIEW_Y] = 0;
        this.mProperties[INDEX_VIEW_WIDTH] = this.mProperties[INDEX_VIEW_HEIGHT] = 1;
        this.mProperties[INDEX_MAP_WIDTH] = _cols * _tileWidth;
        this.mProperties[INDEX_MAP_HEIGHT] = _rows * _tileHeight;
        this.mProperties[INDEX_PREV_VIEW_X] = Integer.MAX_VALUE;
        this.mProperties[INDEX_PREV_VIEW_Y] = Integer.MAX_VALUE;
        this.mProperties[INDEX_BUF_ID] = sBufferNb++;
        this.mProperties[INDEX_BUF_FLAGS] = BUFFERFLAG_NONE;
        this.mProperties[INDEX_LAYER_POS_X] = this.mProperties[INDEX_LAYER_POS_Y] = 0;
    }


    /**
     * After this call mProperties and mMap are null, so any further accessor or draw call on the
     * playfield throws a NullPointerException.
     */
    public static void dvaFreePlayfield(P_CPlayfield _pf) {
        _pf.mMap = null;
        _pf.mProperties = null;
        _pf.mTilesetList = null;
        sBufferNb--;
    }


    public static void dvaPfCreateBuffer(int _bufID,
            int _sceneWidth,
            int _sceneHeight,
            int _tileWidth,
            int _tileHeight) {
    }


    public static int dvaGetGridWidth(P_CPlayfield _pf) {
        return _pf.mProperties[INDEX_COLS_NB];
    }


    public static int dvaGetGridHeight(P_CPlayfield _pf) {
        return _pf.mProperties[INDEX_ROWS_NB];
    }


    /**
     * Precondition: 0 <= _x < cols and 0 <= _y < rows; an _x past the last column silently reads a
     * cell in the next row, since only the flat index is range-checked.
     */
    public static int dvaGetCellTile(P_CPlayfield _pf, int _x, int _y) {
        return (_pf.mMap[_pf.mProperties[INDEX_COLS_NB] * _y + _x] >> PF_SHIFT_TILE) & PF_MASK_TILE;
    }


    public static int dvaGetCellTrans(P_CPlayfield _pf, int _x, int _y) {
        return (_pf.mMap[_pf.mProperties[INDEX_COLS_NB] * _y + _x] >> PF_SHIFT_TRANSFORM) & PF_MASK_TRANSFORM;
    }


    /**
     * The final mask matters here because the chipset sits in the sign bit: a cell with chipset
     * 200 is negative, and the arithmetic shift alone would give -56 before masking back to 200.
     */
    public static int dvaGetCellChipset(P_CPlayfield _pf, int _x, int _y) {
        return (_pf.mMap[_pf.mProperties[INDEX_COLS_NB] * _y + _x] >> PF_SHIFT_CHIPSET) & PF_MASK_CHIPSET;
    }


    public static void dvaSetCellTile(P_CPlayfield _pf, int _x, int _y, int _c, int _transform, int _chipset, boolean _flushTile) {
        // Each field is masked before packing, so out-of-range values wrap instead of spilling
        // into neighbours: tile 65537 is stored as 1 and transform 258 as 2.
        _pf.mMap[_pf.mProperties[INDEX_COLS_NB] * _y + _x] = ((_chipset & PF_MASK_CHIPSET) << PF_SHIFT_CHIPSET) | ((_transform & PF_MASK_TRANSFORM) << PF_SHIFT_TRANSFORM) | (_c & PF_MASK_TILE);
    }


    /**
     * Only the tileset and tile size change; INDEX_MAP_WIDTH and INDEX_MAP_HEIGHT keep the values
     * computed at construction, and dvaDraw uses those for its visibility test.
     */
    public static void dvaSetStaticTileSet(P_CPlayfield _pf, P_CImage[] _image, int _imageOffset, int _tileWidth, int _tileHeight) {
        _pf.mTilesetList = _image;
        _pf.mTilesetOffset = _imageOffset;
        _pf.mProperties[INDEX_TILE_WIDTH] = _tileWidth;
        _pf.mProperties[INDEX_TILE_HEIGHT] = _tileHeight;
    }


    public static void dvaSetTilesetDim(P_CPlayfield _pf, int[] _tilessetDim) {
        _pf.mTilesetDim = _tilessetDim;
    }


    /**
     * A pending BUFFERFLAG_UPDATE from dvaForceRebuild is used up here: it restores the
     * no-previous-view marker and clears only bit 1, leaving PF_FLAG_LOOP (bit 2) set. The current
     * view is copied into the previous slots only while that marker is absent.
     */
    public static void dvaSetViewWindow(P_CPlayfield _pf,
            int _viewX,
            int _viewY,
            int _viewW,
            int _viewH) {
        if ((_pf.mProperties[INDEX_BUF_FLAGS] & BUFFERFLAG_UPDATE) != 0) {
            _pf.mProperties[INDEX_PREV_VIEW_X] = Integer.MAX_VALUE;
            _pf.mProperties[INDEX_PREV_VIEW_Y] = Integer.MAX_VALUE;
            _pf.mProperties[INDEX_BUF_FLAGS] = _pf.mProperties[INDEX_BUF_FLAGS] & ~BUFFERFLAG_UPDATE;
        }

        // Width and height are only capped from above, at the scene size: asking for 400 on a
        // 240-wide scene stores 240, while negative sizes are stored as given.
        if (_viewW > P_CPlatform.sSceneWidth) {
            _viewW = P_CPlatform.sSceneWidth;
        }

        if (_viewH > P_CPlatform.sSceneHeight) {
            _viewH = P_CPlatform.sSceneHeight;
        }

        if (_pf.mProperties[INDEX_PREV_VIEW_X] != Integer.MAX_VALUE) {
            _pf.mProperties[INDEX_PREV_VIEW_X] = _pf.mProperties[INDEX_VIEW_X];
            _pf.mProperties[INDEX_PREV_VIEW_Y] = _pf.mProperties[INDEX_VIEW_Y];
        }

        _pf.mProperties[INDEX_VIEW_X] = _viewX;
        _pf.mProperties[INDEX_VIEW_Y] = _viewY;
        _pf.mProperties[INDEX_VIEW_WIDTH] = _viewW;
        _pf.mProperties[INDEX_VIEW_HEIGHT] = _viewH;
    }


    /**
     * Draws the view window's part of the map with its top-left at _dstX,_dstY, clipping the view
     * to the map and stepping whole tiles from the tile that holds the view's top-left pixel.
     */
    public static void dvaDraw(P_CPlayfield _pf,
            P_CGraphics _g,
            int _dstX,
            int _dstY) {
        int x;
        int y;
        int i;
        int j;
        int tileW;
        int tileH;
        int nbCols;
        int nbRows;
        int offset;
        int info;
        int dx;
        int dy;
        int viewX;
        int viewY;
        int viewW;
        int viewH;
        int bds0;


        // Nothing to draw when the view lies entirely outside the map
        if (!(_pf.mProperties[INDEX_VIEW_X] + _pf.mProperties[INDEX_VIEW_WIDTH] > 0
                && _pf.mProperties[INDEX_VIEW_X] < _pf.mProperties[INDEX_MAP_WIDTH]
                && _pf.mProperties[INDEX_VIEW_Y] + _pf.mProperties[INDEX_VIEW_HEIGHT] > 0
                && _pf.mProperties[INDEX_VIEW_Y] < _pf.mProperties[INDEX_MAP_HEIGHT])) {
            return;
        }

        // v >> 31 is -1 for a negative int and 0 otherwise. A view starting left of the map pushes
        // the destination right by the gap: view X -10 moves the destination 10 pixels right.
        bds0 = _pf.mProperties[INDEX_VIEW_X] >> 31;

        if (bds0 != 0) {
            _dstX -= _pf.mProperties[INDEX_VIEW_X];
        }

        bds0 = _pf.mProperties[INDEX_VIEW_Y] >> 31;

        if (bds0 != 0) {
            _dstY -= _pf.mProperties[INDEX_VIEW_Y];
        }

        tileW = _pf.mProperties[INDEX_TILE_WIDTH];
        tileH = _pf.mProperties[INDEX_TILE_HEIGHT];
        viewX = _pf.mProperties[INDEX_VIEW_X];
        viewY = _pf.mProperties[INDEX_VIEW_Y];
        viewW = _pf.mProperties[INDEX_VIEW_WIDTH];
        viewH = _pf.mProperties[INDEX_VIEW_HEIGHT];

        bds0 = viewX >> 31;

        // Clip the view to the map's left and top edges; with view X -10 and width 100, drawing
        // covers map pixels 0 to 89.
        if (bds0 != 0) {
            viewW += viewX;
            viewX = 0;
        }

        bds0 = viewY >> 31;

        if (bds0 != 0) {
            viewH += viewY;
            viewY = 0;
        }

        // Start on a tile boundary: view X 37 with 16-pixel tiles gives dx 5, so drawing starts 5
        // pixels left at column 2 and the width grows by 5. With width 100 that is 105, rounded up
        // to 7 columns, then cut to 6 if the map has only 8 columns.
        dx = viewX % tileW;
        dy = viewY % tileH;
        _dstX -= dx;
        _dstY -= dy;
        viewW += dx;
        viewH += dy;
        x = viewX / tileW;
        y = viewY / tileH;
        nbCols = (viewW + tileW - 1) / tileW;
        nbRows = (viewH + tileH - 1) / tileH;
        if (x + nbCols > _pf.mProperties[INDEX_COLS_NB]) {
            nbCols = _pf.mProperties[INDEX_COLS_NB] - x;
        }
        if (y + nbRows > _pf.mProperties[INDEX_ROWS_NB]) {
            nbRows = _pf.mProperties[INDEX_ROWS_NB] - y;
        }
        // offset is the flat index of the first visible row; it advances by one row per pass of
        // the outer loop.
        offset = y * _pf.mProperties[INDEX_COLS_NB];
        // x and y are moved to the exclusive end column and row, so x - nbCols and y - nbRows
        // recover the first visible cell for the screen position.
        for (j = y, i = x, y += nbRows, x += nbCols; j < y; j++) {
            for (i = x - nbCols; i < x; i++) {
                info = _pf.mMap[offset + i];
                // The shifted fields are passed unmasked; dvaDrawTile masks each one to its own
                // width.
                dvaDrawTile(_pf, _g,
                        _dstX + (i - (x - nbCols)) * tileW,
                        _dstY +
                        (j -
                        (y - nbRows)) *
                        tileH,
                        info >> PF_SHIFT_TILE,
                        info >>
                        PF_SHIFT_TRANSFORM,
                        info >>
                        PF_SHIFT_CHIPSET);
            }

            offset += _pf.mProperties[INDEX_COLS_NB];
        }
    }


    /**
     * Writes transform 0 and chipset 0 to every cell in the rectangle, with no clipping, so the
     * whole rectangle must lie inside the grid.
     */
    public static void dvaFillCells(P_CPlayfield _pf, int _col, int _row, int _numCols, int _numRows, int _tileIndex) {
        for (int j = _row; j < _row + _numRows; j++) {
            for (int i = _col; i < _col + _numCols; i++) {
                dvaSetCellTile(_pf, i, j, _tileIndex, 0, 0, true);
            }
        }
    }


    /**
     * Only sets a flag; it takes effect on the next dvaSetViewWindow call.
     */
    public static void dvaForceRebuild(P_CPlayfield _pf) {
        _pf.mProperties[INDEX_BUF_FLAGS] |= BUFFERFLAG_UPDATE;
    }


    public static void dvaSetPosition(P_CPlayfield pf, int x, int y) {
        pf.mProperties[INDEX_LAYER_POS_X] = x;
        pf.mProperties[INDEX_LAYER_POS_Y] = y;
    }


    /**
     * The loop flag shares the INDEX_BUF_FLAGS word with BUFFERFLAG_UPDATE but uses a separate
     * bit, so clearing one leaves the other unchanged.
     */
    public static void dvaPfSetLoop(P_CPlayfield _pf, int _dx, int _dy) {
        _pf.mProperties[INDEX_BUF_FLAGS] |= PF_FLAG_LOOP;
        _pf.mProperties[INDEX_SCROLL_DX] = _dx;
        _pf.mProperties[INDEX_SCROLL_DY] = _dy;
    }


    /**
     * Copies a _srcWidth by _srcHeight rectangle of ints between two scanline arrays, optionally
     * flipped, with no clipping; both rectangles must fit their arrays.
     */
    public static void dvaPixelCopy(int[] _dst, int _dstScanlength,
            int _dstX, int _dstY,
            int[] _src, int _srcScanlength,
            int _srcX, int _srcY, int _srcWidth, int _srcHeight,
            int _transform) {
        int dstOffset;
        int srcOffset;

        dstOffset = _dstX + _dstY * _dstScanlength;

        switch (_transform) {

            case 1:
                // Vertical flip: rows copied from bottom to top
                srcOffset = _srcX + (_srcY + _srcHeight - 1) * _srcScanlength;

                for (int y = 0; y < _srcHeight; y++) {
                    for (int x = 0; x < _srcWidth; x++) {
                        _dst[dstOffset + x] = _src[srcOffset + x];
                    }

                    dstOffset += _dstScanlength;
                    srcOffset -= _srcScanlength;
                }
                break;

            case 2:
                // Horizontal flip: each row copied right to left
                srcOffset = _srcX + _srcWidth - 1 + _srcY * _srcScanlength;
                for (int y = 0; y < _srcHeight; y++) {
                    for (int x = 0; x < _srcWidth; x++) {
                        _dst[dstOffset + x] = _src[srcOffset - x];
                    }

                    dstOffset += _dstScanlength;
                    srcOffset += _srcScanlength;
                }
                break;

            case 3:
                // Both flips: bottom to top, right to left
                srcOffset = _srcX + _srcWidth - 1 + (_srcY + _srcHeight - 1) * _srcScanlength;
                for (int y = 0; y < _srcHeight; y++) {
                    for (int x = 0; x < _srcWidth; x++) {
                        _dst[dstOffset + x] = _src[srcOffset - x];
                    }

                    dstOffset += _dstScanlength;
                    srcOffset -= _srcScanlength;
                }
                break;

            default:

                // Transform 0 and any value other than 1, 2 or 3 take this unflipped, row-by-row
                // copy.
                srcOffset = _srcX + _srcY * _srcScanlength;
                for (int y = 0; y < _srcHeight; y++) {
                    P_CSystem.dvaArraycopy(_src, srcOffset, _dst,
                            dstOffset, _srcWidth);

                    dstOffset += _dstScanlength;
                    srcOffset += _srcScanlength;
                }
                break;

        }

    }


    public static void dvaPfInitStatics(int _bufferNb, int _tileWidth, int _tileHeight) {
    }


    public static void dvaPfFreeStatics() {
    }


    /**
     * Draws one cell at _x,_y. The tile number is 1-based, because 0 means empty; it is turned
     * into a row and column of the chipset's tile sheet.
     */
    private static void dvaDrawTile(P_CPlayfield _pf,
            P_CGraphics _g,
            int _x,
            int _y,
            int _tileIndex,
            int _transform,
            int _chipset) {
        int i;
        int chipsetIndex;
        int tileW;
        int tileH;
        int tileSheetW;
        int sx;
        int sy;

        i = _tileIndex & PF_MASK_TILE;
        _transform &= PF_MASK_TRANSFORM;
        // Only the two low transform bits reach dvaDrawRegion.
        _transform &= 3;
        _chipset &= PF_MASK_CHIPSET;
        chipsetIndex = _chipset & PF_MASK_CHIPSET;

        // Tile index 0 is an empty cell
        if ((i - 1) < 0) {
            return;
        }

        // Shift to a 0-based position in the tile sheet: tile 1 is the sheet's first tile.
        i--;


        tileW = _pf.mProperties[INDEX_TILE_WIDTH];
        tileH = _pf.mProperties[INDEX_TILE_HEIGHT];


        // Sheet width in tiles: a 128-pixel image with 16-pixel tiles holds 8 per row. The dims
        // entry is cast to short, so its high 16 bits are read as a signed value.
        if (_pf.mTilesetDim == null) {
            tileSheetW = P_CImage.dvaGetImgWidth(_pf.mTilesetList[chipsetIndex]) / tileW;
        } else {
            tileSheetW = (short) (_pf.mTilesetDim[chipsetIndex] >> 16);
        }

        // When images are zoomed, the source region is half the tile size, so 16 becomes 8. The
        // sheet width above is computed before this halving, and dvaDraw still steps destinations
        // by the full tile size.
        if (P_CImage.dvaAllImagesAreZoomed()) {
            tileW >>= 1;
            tileH >>= 1;
        }

        // Example: 0-based tile 10 on an 8-wide sheet of 16-pixel tiles sits at column 2, row 1,
        // giving source 32,16.
        sx = (i % tileSheetW) * tileW;
        sy = (i / tileSheetW) * tileH;

        // 20 = TOP | LEFT anchor
        P_CGraphics.dvaDrawRegion(_g,
                _pf.mTilesetList[chipsetIndex],
                _x,
                _y,
                20,
                sx,
                sy,
                tileW,
                tileH,
                _transform);
    }


    /**
     * Estimated bytes held by the map and property arrays at 4 per int: a 20x15 map gives 300 * 4
     * + 30 * 4 = 1320. Arrays nulled by dvaFreePlayfield add nothing.
     */
    public static int debugGetPfSize(P_CPlayfield _pf) {
        int result = 0;
        if (_pf.mMap != null) {
            result += _pf.mMap.length * 4;
        }
        if (_pf.mProperties != null) {
            result += _pf.mProperties.length * 4;
        }
        return result;
    }
}
