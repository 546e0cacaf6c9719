/*
 * Parses a chunked scene resource into static per-layer tables, then answers camera, drawing,
 * coordinate, zone, path and collision queries against those tables. Tpf_LoadScene calls
 * Tpf_LoadLayerManager until it returns false. Each call handles one chunk and keeps the buffer,
 * next offset and next layer in statics; for a layer chunk, Tpf_LoadPlayfield fills a P_CPlayfield
 * grid while nested chunks fill the zone and path tables. Layer n's numbers sit in one int array
 * starting at n*Tpf_VAR_SIZE, and its playfield at n*Tpf_PF_STRIDE, so a layer must be loaded
 * before its camera, drawing or query methods run. Tpf_SetSceneSize then sizes the view windows
 * and places the scene window, and Tpf_BuildFastCollision and Tpf_LoadCollisions build collision
 * data over the same tables. Many positions are 24.8 fixed point, shifted right by 8 to reach
 * pixels, and Tpf_FlushMemory releases the tables and the layer resources.
 */
package com.Garsazo.Tools.v1;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v5.P_CPlayfield;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CRawData;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPolygons;
import com.Garsazo.Tools.T_IMisc;

/**
 * All state is static, so one scene is loaded at a time; T_RSC_NAME, used unqualified in the zone
 * dump, comes from one of the implemented interfaces.
 */
public class T_CLayerManager implements T_ILayerManager, T_IMisc, P_IPlatform, P_ISprite, P_IGraphics
{
	/**
	 * Run-time feature switches: when Tpf_USE_SEAD or Tpf_USE_PATH is false, the loader skips that
	 * chunk by its stored length instead of parsing it.
	 */
	public static boolean Tpf_USE_SEAD=false;
	public static boolean Tpf_USE_PATH=false;
	public static boolean Tpf_USE_COL_2DPOLY=false;
	/**
	 * When true, every Tpf_SetViewWindowSize call reallocates the single overlay cache from that
	 * layer's camera size.
	 */
	public static boolean Tpf_USE_OVERLAY_CACHE=false;
	/**
	 * Tpf_GetZones sets a bit in Tpf_sZoneTrigger only for trigger data above this value; data d
	 * maps to bit d-Tpf_FXG_LAST_ENUM-1.
	 */
	public static int Tpf_FXG_LAST_ENUM=0;
	
	public static boolean Tpf_PLAYFIELD_SHOW_FLAGS=false; // debug
	public static boolean Tpf_PLAYFIELD_SHOW_INDEX=false; // debug
	public static boolean Tpf_DEBUG_ZONE=false; // debug
	public static boolean Tpf_DUMP_PATH=false; // debug
	public static boolean Tpf_DUMP_SEAD=false; // debug
	public static boolean Tpf_DUMP_ZONE=false; // debug
	
// 	layer indexes used to access array Tpf_sVars
	public static final int Tpf_VAR_FLAGS=0;
	public static final int Tpf_VAR_NB_COLS=1;
	public static final int Tpf_VAR_NB_ROWS=2;
	public static final int Tpf_VAR_NB_TILES=3;
	public static final int Tpf_VAR_WIDTH=4;
	public static final int Tpf_VAR_HEIGHT=5;
	public static final int Tpf_VAR_TILE_WIDTH=6;
	public static final int Tpf_VAR_TILE_HEIGHT=7;
	public static final int Tpf_VAR_CAM_MAX_X=8;
	public static final int Tpf_VAR_CAM_MAX_Y=9;
	public static final int Tpf_VAR_CAM_X=10;
	public static final int Tpf_VAR_CAM_Y=11;
	public static final int Tpf_VAR_CAM_WIDTH=12; // camera size, not dimension
	public static final int Tpf_VAR_CAM_HEIGHT=13; // camera size, not dimension
	public static final int Tpf_VAR_CHIPSET_COLS=14; // number of tiles per chipset row
	/**
	 * No constant names slot 15 of a layer slice.
	 */
	public static final int Tpf_VAR_SHADOW=16;
	public static final int Tpf_VAR_CHIPSET_ID=17;
	public static final int Tpf_VAR_NB_LAYER_COLLISION=18;
	/**
	 * Layer offset inside the screen window, read from the layer chunk and turned into a top-left
	 * offset by Tpf_SetScreenWindow for right or bottom anchors.
	 */
	public static final int Tpf_VAR_PX=19;
	public static final int Tpf_VAR_PY=20;
	/**
	 * Anchor byte from the layer chunk; Tpf_SetScreenWindow acts on 2, 5 and 7 and leaves other
	 * values as plain top-left offsets.
	 */
	public static final int Tpf_VAR_ANCHOR=21;
	public static final int Tpf_VAR_NB_CHIPSETS=22;
	public static final int Tpf_VAR_LAYER_COLLISION_INDEX=23;
	public static final int Tpf_VAR_CHIPSET_PALETTE_ID=24;
	public static final int Tpf_VAR_PALETTE_ID=25;
	/**
	 * Number of slots in one layer slice of Tpf_sVars; for example, layer 2's CAM_X sits at
	 * 2*26+10=62.
	 */
	public static final int Tpf_VAR_SIZE=(Tpf_VAR_PALETTE_ID+1);
	
//	 layer indexes used to access array Tpf_sImgPlayfield, Tpf_sRscIndexPlayfield
	public static final int Tpf_OBJ_SPRITE=0;
	public static final int Tpf_OBJ_OVERLAY=1;
	/**
	 * Image and resource slots per layer in Tpf_sImgPlayfield and Tpf_sRscIndexPlayfield; a
	 * layer's slots begin at layerIndex*Tpf_OBJ_SIZE.
	 */
	public static final int Tpf_OBJ_SIZE=1;
//	 stride of a layer inside Tpf_sPlayfield
	public static final int Tpf_PF_STRIDE=35;
	
//	 flags
	public static final int Tpf_FLAG_HAS_ZONES=0x0001;
	/**
	 * Bits kept in a layer's Tpf_VAR_FLAGS slot: Tpf_LoadPlayfield sets overlay and transform,
	 * while the zone, SEAD, path and collision loaders each set their own bit when their data is
	 * present.
	 */
	public static final int Tpf_FLAG_HAS_OVERLAY=0x0002;
	public static final int Tpf_FLAG_HAS_TRANSFORM=0x0004;
	public static final int Tpf_FLAG_HAS_COLLISION=0x0008;
	public static final int Tpf_FLAG_HAS_SEAD=0x0010;
	public static final int Tpf_FLAG_HAS_PATH=0x0020;

//	 tile transform bits
	public static final int Tpf_TRANS_FLIP_V=0x01;
	/**
	 * Per-cell bits built in Tpf_LoadPlayfield from the flag bit stream and passed to
	 * dvaSetCellTile as the cell's trans value.
	 */
	public static final int Tpf_TRANS_FLIP_H=0x02;
	public static final int Tpf_TRANS_OVERLAY=0x08;
	
//	 magic words
	public static final int Tpf_MAGIC_LS_MAIN=1280920903;
	/**
	 * Chunk identifiers compared against the first int of each chunk; an int length follows each
	 * identifier, and the loader uses it to skip chunks it does not handle.
	 */
	public static final int Tpf_MAGIC_LS_END=1162757152;
	public static final int Tpf_MAGIC_LS_LAYER=1279351122;
	public static final int Tpf_MAGIC_LS_ZONES=1515146821;
	public static final int Tpf_MAGIC_LS_SEAD=1397047620;
	public static final int Tpf_MAGIC_LS_PATH=1346458696;
	public static final int Tpf_MAGIC_LS_COLLISION=1129329220;
	public static final int Tpf_MAGIC_PLAYFIELD=1347174745;
	
//	 debug zone color to paint
	static int T_ZONE_COLOR[]={
		0xffff0000,
		0xff00ff00,
		0xfffd29e3,
		0xffffff00,
		0xffff00ff,
		0xff00ffff,
		0xffffffff,
		0xff5010a0,
	};
	
//	 *** zone data ********************************************************************************************************
	public static final int Tpf_ZONE_STRIDE=13; // number of int by zone
	/**
	 * A zone's first int keeps type-specific data in its low 16 bits, with 0x4000 and 0x8000 as
	 * flag bits. For example, Tpf_GetZones ignores GOTO zones with 0x8000 set, and
	 * Tpf_BuildFastCollision uses 0x8000 to pick player-only collision zones and breakable
	 * objects.
	 */
	public static final int Tpf_ZONE_DATA_MASK=0xffff;
	public static final int Tpf_ZONE_DATA_START_FLAG=0x4000;
	public static final int Tpf_ZONE_DATA_TRANSFORM_FLAG=0x8000;
	
//	 zone types
	public static final int Tpf_ZONE_COLLISION_TYPE_SHIFT=16;
	/**
	 * The zone type occupies bits 16 to 18 and is compared after masking; a first int of
	 * 0x00038005 has type 3<<16 (trigger) and data 0x8005.
	 */
	public static final int Tpf_ZONE_COLLISION_TYPE_MASK=(0x7<<Tpf_ZONE_COLLISION_TYPE_SHIFT);
	public static final int Tpf_ZONE_COLLISION_IN=(0<<16);
	public static final int Tpf_ZONE_COLLISION_OUT=(1<<16);
	public static final int Tpf_ZONE_GOTO=(2<<16);
	public static final int Tpf_ZONE_TRIGGER=(3<<16);
	public static final int Tpf_ZONE_ENEMY=(4<<16);
	public static final int Tpf_ZONE_DIALOG=(5<<16);
	public static final int Tpf_ZONE_OBJECT=(6<<16);
	 
//	 fast collision flags
	public static final byte Tpf_FASTCOLLISION_EMPTY=0x00;
	/**
	 * Readers mask a fast-collision byte with &3; Tpf_BuildFastCollision stores an object type in
	 * the bits above the low two for breakable cells.
	 */
	public static final byte Tpf_FASTCOLLISION_COLLIDE=0x01;
	public static final byte Tpf_FASTCOLLISION_BREAKABLE=0x02;
	public static final byte Tpf_FASTCOLLISION_COLLIDE_ENEMY=0x03; // object colliding all enemy
	public static final byte Tpf_FASTCOLLISION_COLLIDE_PLAYER=0x04; // object colliding only player

//	 overlay cache
	public static final byte Tpf_OVERLAY_CHECK_START=1;
		
//	 manage background layer
	public static int Tpf_sBG;
	/**
	 * Set by Tpf_SetSceneSize: with one layer, BG is -1 and FG is 0; otherwise BG is 0 and FG is
	 * the last layer.
	 */
	public static int Tpf_sFG;
	
//	 current PF position
	public static int Tpf_sPlayfieldPosX;
	/**
	 * Screen-space rectangle of the scene window set by Tpf_SetScreenWindow; its origin is added
	 * to each layer's PX/PY when drawing and converting coordinates.
	 */
	public static int Tpf_sPlayfieldPosY;
	public static int Tpf_sPlayfieldWidth;
	public static int Tpf_sPlayfieldHeight;
	
	// var array that contains dimensions (width,height,type) of layers
	public static int Tpf_sVars[];
	/**
	 * Sized Tpf_sNbLayers*Tpf_PF_STRIDE, but the loader fills and the methods read only the entry
	 * at layerIndex*Tpf_PF_STRIDE.
	 */
	public static P_CPlayfield Tpf_sPlayfield[]; // an array of layers
	static int Tpf_sRscIndexPlayfield[]; // store rsc layers ids from layer preloaded
	static int Tpf_sImgPlayfieldDim[]; // array remember dims of each chipset
	static P_CImage Tpf_sImgPlayfield[]; // array to cache images chipset of each loaded layer
	/**
	 * Non-null while a load is in progress; Tpf_LoadLayerManager starts a new load when it is null
	 * and resumes at the saved offset otherwise.
	 */
	static byte Tpf_sBufferLS[]; // we keep buffer in memory during scene loading in order to be reentrent
	public static Object Tpf_sZoneList[]; // array of array of zones [nb layer][nb zones * Tpf_ZONE_STRIDE int]
	/**
	 * Spatial index of Tpf_sSeadWidth by Tpf_sSeadHeight cells. Each cell holds two shorts, an
	 * offset back into this array and an entry count; each entry names either a zone (bit 15 set)
	 * or a polygon (collision layer in bits 12 to 14).
	 */
	static short[] Tpf_sSEAD;
	static int Tpf_sSeadWidth;
	static int Tpf_sSeadHeight;
	/**
	 * Visit stamps: a polygon is handled once per query when its byte differs from
	 * Tpf_sCurPolygonCheck, and each query increments the counter instead of clearing the array.
	 */
	static byte[] Tpf_sPolygonCheck;
	static byte Tpf_sCurPolygonCheck;
	public static byte[] Tpf_sFastCollision; // an array of index of rectangle type
	public static int Tpf_sNbZones[];
	/**
	 * Results of Tpf_GetZones: the zone index in the high 16 bits and the zone data in the low 16
	 * bits, or -1 when none was found; Tpf_sZoneTrigger is a bit set of touched triggers.
	 */
	public static int Tpf_sZoneGoto;
	static int Tpf_sZoneTrigger;
	public static int Tpf_sZoneDialog;

	/**
	 * Single overlay cache covering the camera area, Tpf_sOverlayCache_Width by
	 * Tpf_sOverlayCache_Height cells; a cell's data is valid only while its check byte equals
	 * Tpf_sCurOverlayCheck.
	 */
	static byte[] Tpf_sOverlayCacheCheck;
	static short[] Tpf_sOverlayCacheData;
	static byte Tpf_sCurOverlayCheck;
	static int Tpf_sOverlayCache_Width;
	static int Tpf_sOverlayCache_Height;

	/**
	 * One short[] per path, built by Tpf_LoadPaths: a three-short header, then x,y pairs.
	 */
	static Object[] Tpf_sPathList;
	/**
	 * Per-layer int[] of visit stamps indexed by zone number, compared with Tpf_sCurPolygonCheck
	 * in the SEAD queries so that a zone listed in several cells is tested once.
	 */
	static Object[] Tpf_sZoneCache;

	static int Tpf_sMinTranslationX;
	static int Tpf_sMinTranslationY;
	static int Tpf_sLastLayerColIndex;
	/**
	 * One T_CPolygons per collision layer; polygon 0 holds the query shape that
	 * Tpf_DoSEADCollisions overwrites, and the polygons read from the file start at index 1.
	 */
	static T_CPolygons Tpf_sPolygonsList[];
	
	public static int Tpf_sNbLayers;
	static int Tpf_sNbChipsets;
	/**
	 * Loader progress saved between Tpf_LoadLayerManager calls: the byte offset of the next chunk
	 * and the number of the next layer chunk.
	 */
	private static int Tpf_sCurOffset;
	private static int Tpf_sCurPhase;
	private static int Tpf_sCurLayer;
	/**
	 * Count of chipsets used by earlier layers; a layer's cells store image index
	 * Tpf_sCurChipsetsNb+idx, so the layers share one image table.
	 */
	static int Tpf_sCurChipsetsNb;
	/**
	 * -1 when the main header flags carry no dialog or music reference.
	 */
	public static int Tpf_sDialogRscID;
	public static int Tpf_sMusicRscID;

	public static int Tpf_sPaletteFirstEntry; // palette index of background color index
	
	/**
	 * Resets references and counters to the empty state. Unlike Tpf_FlushMemory, it does not call
	 * dvaFreePlayfield or Tres_FreeResource; -1 marks "none" for the zone results and the resource
	 * IDs.
	 */
	public static void Tpf_InitStatics()
	{
		Tpf_sVars=null;
		Tpf_sPlayfield=null;
		Tpf_sImgPlayfield=null;
		Tpf_sRscIndexPlayfield=null;
		Tpf_sImgPlayfieldDim=null;
		Tpf_sBufferLS=null;
		Tpf_sZoneList=null;
		Tpf_sFastCollision=null;
		Tpf_sNbZones=null;

		// The overlay and path arrays are reset only when their feature switch is on.
		if (Tpf_USE_OVERLAY_CACHE){
			Tpf_sOverlayCacheCheck=null;
			Tpf_sOverlayCacheData=null;
		}
		if (Tpf_USE_PATH){
			Tpf_sPathList=null;
		}
		
		Tpf_sNbLayers=0;
		Tpf_sNbChipsets=0;
		Tpf_sCurOffset=0;
		Tpf_sCurPhase=0;
		Tpf_sCurLayer=0;
		Tpf_sCurChipsetsNb=0;

		Tpf_sZoneGoto=-1;
		Tpf_sZoneTrigger=-1;
		Tpf_sZoneDialog=-1;
		Tpf_sDialogRscID = -1;
		Tpf_sMusicRscID = -1;
	
		Tpf_sPaletteFirstEntry=0;
	}
	
	public static void Tpf_FreeStatics()
	{
		Tpf_FlushMemory();
	}
	
	/**
	 * Drops the scene tables and releases playfields and layer resources so that
	 * Tpf_LoadLayerManager can allocate fresh arrays for the next scene; it also runs when a layer
	 * fails to load.
	 */
	public static void Tpf_FlushMemory()
	{
		int i;
	
		if (Tpf_sZoneList!=null){
			for (i=0;i<Tpf_sZoneList.length;i++){
				Tpf_sZoneList[i]=null;
			}
			Tpf_sZoneList=null;
		}
		Tpf_sNbZones=null;
	
		Tpf_sBufferLS=null;
	
		Tpf_sFastCollision=null;
		
		if (Tpf_USE_OVERLAY_CACHE){
			Tpf_sOverlayCacheCheck=null;
			Tpf_sOverlayCacheData=null;
		}
		
		if (Tpf_USE_PATH){
			if (Tpf_sPathList!=null){
				for (i=0;i<Tpf_sPathList.length;i++){
					Tpf_sPathList[i]=null;
				}
			}
			Tpf_sPathList=null;
		}
		
		Tpf_sImgPlayfieldDim=null;
		Tpf_sVars=null;
	
		Tpf_sNbLayers=0;
		Tpf_sNbChipsets=0;
	
		if (Tpf_sPlayfield!=null){
			for (i=0;i<Tpf_sPlayfield.length;i++){
				if (Tpf_sPlayfield[i]!=null) {
					P_CPlayfield.dvaFreePlayfield(Tpf_sPlayfield[i]);
				}
				Tpf_sPlayfield[i]=null;
			}
			Tpf_sPlayfield=null;
		}
	
		// Each resource slot is released through Tres_FreeResource; a non-permanent slot is set to
		// -1 before the whole array is dropped.
		if (Tpf_sRscIndexPlayfield!=null){
			for (i=0;i<Tpf_sRscIndexPlayfield.length;i++){
				int j;
				for (j=0;j<Tpf_OBJ_SIZE;j++){
					boolean isPerm;
					T_CResource.Tres_FreeResource(Tpf_sRscIndexPlayfield[i+j],0);
					isPerm = T_CResource.__Tres_IsPermanent(Tpf_sRscIndexPlayfield[i+j]);
					if (!isPerm){
						Tpf_sRscIndexPlayfield[i+j]=-1;
					}
				}
			}
			Tpf_sRscIndexPlayfield=null;
			Tpf_sImgPlayfield=null; 
		}
	}

	/**
	 * Sets one layer's camera size and derives the largest camera origin. With _clip, the size is
	 * capped by the layer size; for example, a 640 by 320 layer with a 240 by 320 window gives
	 * CAM_MAX_X=400 and CAM_MAX_Y=0.
	 */
	public static void Tpf_SetViewWindowSize(int _layerIndex,int _width,int _height,boolean _clip)
	{
		int offset;

		offset=(_layerIndex*Tpf_VAR_SIZE);
		if (_clip){
			if (_width>Tpf_sVars[offset+Tpf_VAR_WIDTH]) _width=Tpf_sVars[offset+Tpf_VAR_WIDTH];
			if (_height>Tpf_sVars[offset+Tpf_VAR_HEIGHT]) _height=Tpf_sVars[offset+Tpf_VAR_HEIGHT];
		}
	
		Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH]=_width;
		Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT]=_height;
		// Without _clip, a window larger than the layer gives a negative maximum, and
		// Tpf_SetCameraAt then clamps the camera to that negative value.
		Tpf_sVars[offset+Tpf_VAR_CAM_MAX_X]=Tpf_sVars[offset+Tpf_VAR_WIDTH]-Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH];
		Tpf_sVars[offset+Tpf_VAR_CAM_MAX_Y]=Tpf_sVars[offset+Tpf_VAR_HEIGHT]-Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT];
	
		// The cache is sized from the camera size, so it must be rebuilt whenever that size
		// changes.
		if (Tpf_USE_OVERLAY_CACHE){
			Tpf_CreateOverlayCache(_layerIndex);
		}
	}

	/**
	 * Writes the camera width and height into _params[0] and _params[1].
	 */
	public static void Tpf_GetViewWindowSize(int _layerIndex,int _params[])
	{
		int offset;
	
		offset=(_layerIndex*Tpf_VAR_SIZE);
		_params[0]=Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH];
		_params[1]=Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT];
	}

	/**
	 * Moves a layer's camera and pushes the result to its P_CPlayfield. The return value holds a
	 * bit for each limit clamped: 4 left, 8 right, 1 top, 2 bottom. Without _clip, nothing is
	 * clamped and 0 is returned.
	 */
	public static int Tpf_SetCameraAt(int _layerIndex, int _x, int _y, boolean _topLeft,boolean _clip)
	{
		int limitReached;
		int offset,offsetPf;
		
		offset=(_layerIndex*Tpf_VAR_SIZE);
		offsetPf=_layerIndex*Tpf_PF_STRIDE;
		limitReached=0;
	//	return a bit field that indicate view limit reached
		
		Tpf_sVars[offset+Tpf_VAR_CAM_X]=_x;
		Tpf_sVars[offset+Tpf_VAR_CAM_Y]=_y;
	
		// When _topLeft is false, (_x,_y) is the camera centre; centring a 240-wide window at x=50
		// gives CAM_X=50-120=-70.
		if (!_topLeft){
		 	Tpf_sVars[offset+Tpf_VAR_CAM_X]-=Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH]>>1;
		 	Tpf_sVars[offset+Tpf_VAR_CAM_Y]-=Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT]>>1;
		}
		
		// Continuing that example, -70 is clamped to 0 and bit 4 is set; a value above CAM_MAX_X
		// is set to the maximum and sets bit 8.
		if (_clip){
			if (Tpf_sVars[offset+Tpf_VAR_CAM_X]<0){
				Tpf_sVars[offset+Tpf_VAR_CAM_X]=0;
				limitReached|=4;
			}
			else if (Tpf_sVars[offset+Tpf_VAR_CAM_X]>Tpf_sVars[offset+Tpf_VAR_CAM_MAX_X]){
				Tpf_sVars[offset+Tpf_VAR_CAM_X]=Tpf_sVars[offset+Tpf_VAR_CAM_MAX_X];
				limitReached|=8;
			}
			if (Tpf_sVars[offset+Tpf_VAR_CAM_Y]<0){
				Tpf_sVars[offset+Tpf_VAR_CAM_Y]=0;
				limitReached|=1;
			}
			else if (Tpf_sVars[offset+Tpf_VAR_CAM_Y]>Tpf_sVars[offset+Tpf_VAR_CAM_MAX_Y]){
				Tpf_sVars[offset+Tpf_VAR_CAM_Y]=Tpf_sVars[offset+Tpf_VAR_CAM_MAX_Y];
				limitReached|=2;
			}
		}
	
		// The playfield receives the view only after clamping, so drawing uses the clamped camera.
		P_CPlayfield.dvaSetViewWindow(Tpf_sPlayfield[offsetPf],Tpf_sVars[offset+Tpf_VAR_CAM_X],Tpf_sVars[offset+Tpf_VAR_CAM_Y],Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH],Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT]);
	
		return limitReached;
	}

	/**
	 * Draws a layer through P_CPlayfield.dvaDraw at the scene origin plus the playfield origin
	 * plus the layer offset.
	 */
	public static void Tpf_Display(int _layerIndex,P_CGraphics _g,int _x, int _y,boolean _center)
	{
		int offset;
		
		offset=(_layerIndex*Tpf_VAR_SIZE);
		
		// With _center, _x and _y are the size of the available area and become the offset that
		// centres the camera window in it; an area of 320 with a 240 camera gives (320-240)>>1=40.
		if (_center){
		 	_x=(_x-Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH])>>1;
		 	_y=(_y-Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT])>>1;
		}		
	
		_x+=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[offset+Tpf_VAR_PX];
		_y+=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[offset+Tpf_VAR_PY];
	
		P_CPlayfield.dvaDraw(Tpf_sPlayfield[_layerIndex*Tpf_PF_STRIDE],_g,_x,_y);
	}

	/**
	 * Layer pixel to window position: playfield origin plus layer offset minus camera, without
	 * Tmis_SCENE_POS. For example, origin 10, PX 0, camera 100 and pX 150 give 60; the Screen2Pf
	 * methods invert this.
	 */
	public static int Tpf_Pf2ScreenX(int _layerIndex,int _pX)
	{
		return (Tpf_sPlayfieldPosX+Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PX]+_pX-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_X]);
	}
	
	public static int Tpf_Pf2ScreenY(int _layerIndex,int _pY)
	{
		return (Tpf_sPlayfieldPosY+Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PY]+_pY-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_Y]);
	}

	/**
	 * The 24.8 input loses its fraction before conversion and the result is shifted back;
	 * _pfX=0x1280 with origin and camera at 0 yields 0x1200.
	 */
	public static int Tpf_FixedPf2ScreenX(int _layerIndex,int _pfX)
	{
		return (Tpf_sPlayfieldPosX+Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PX]+(_pfX>>8)-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_X])<<8;
	}
	
	public static int Tpf_FixedPf2ScreenY(int _layerIndex,int _pfY)
	{
		return (Tpf_sPlayfieldPosY+Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PY]+(_pfY>>8)-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_Y])<<8;
	}

	/**
	 * Window position to layer pixel, adding the camera back; from the example above, a screen x
	 * of 60 returns 150.
	 */
	public static int Tpf_Screen2PfX(int _layerIndex,int _scrX)
	{
	//	return absolute position
		return (Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_X]+_scrX-Tpf_sPlayfieldPosX-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PX]);
	}
	
	public static int Tpf_Screen2PfY(int _layerIndex,int _scrY)
	{
	//	return absolute position
		return (Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_Y]+_scrY-Tpf_sPlayfieldPosY-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PY]);
	}

	public static int Tpf_Screen2FixedPfX(int _layerIndex,int _scrX)
	{	
	//	return absolute position
		return (Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_X]+_scrX-Tpf_sPlayfieldPosX-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PX])<<8;
	}
	
	public static int Tpf_Screen2FixedPfY(int _layerIndex,int _scrY)
	{
	//	return absolute position
		return (Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_Y]+_scrY-Tpf_sPlayfieldPosY-Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_PY])<<8;
	}

	/**
	 * Snaps a 24.8 x to the centre of its tile, still in 24.8; with 16-pixel tiles, x values of 35
	 * and 40 both give ((x/16)*16+8)=40, returned as 40<<8.
	 */
	static int Tpf_GetTileX(int _layerIndex, int _fx)
	{
		int tw,ofs;
	
		ofs=_layerIndex*Tpf_VAR_SIZE;
		tw=Tpf_sVars[ofs+Tpf_VAR_TILE_WIDTH];
		return ((((_fx>>8)/tw)*tw+(tw>>1))<<8);
	}

	static int Tpf_GetTileY(int _layerIndex, int _fy)
	{
		int th,ofs;
	
		ofs=_layerIndex*Tpf_VAR_SIZE;
		th=Tpf_sVars[ofs+Tpf_VAR_TILE_HEIGHT];
		return ((((_fy>>8)/th)*th+(th>>1))<<8);
	}

	/**
	 * Takes 24.8 positions; dividing by the tile size and then dropping the fraction gives the
	 * same column as the reverse order for non-negative values.
	 */
	static int Tpf_GetCurrentTileTrans(int _layerIndex, int _tileX, int _tileY)
	{
		int ofs;
		int i,j;
		
		ofs=_layerIndex*Tpf_VAR_SIZE;
		i=(_tileX/Tpf_sVars[ofs+Tpf_VAR_TILE_WIDTH])>>8;
		j=(_tileY/Tpf_sVars[ofs+Tpf_VAR_TILE_HEIGHT])>>8;

		// Clamping makes positions off the map read the nearest edge cell rather than index
		// outside the grid.
		if (i<0) i=0;
		else if (i>=Tpf_sVars[ofs+Tpf_VAR_NB_COLS]) i=Tpf_sVars[ofs+Tpf_VAR_NB_COLS]-1;
		if (j<0) j=0;
		else if (j>=Tpf_sVars[ofs+Tpf_VAR_NB_ROWS]) j=Tpf_sVars[ofs+Tpf_VAR_NB_ROWS]-1;

		return P_CPlayfield.dvaGetCellTrans(Tpf_sPlayfield[_layerIndex*Tpf_PF_STRIDE],i,j);
	}

	/**
	 * With _tile true, _x and _y are already a column and a row; otherwise they are 24.8
	 * positions.
	 */
	static int Tpf_CheckCurrentTile(int _layerIndex, int _x, int _y,boolean _tile)
	{
		int pw;
		int i,j,ofs;
	
		ofs=_layerIndex*Tpf_VAR_SIZE;

		if (!_tile){
			i=(_x/Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_TILE_WIDTH])>>8;
			j=(_y/Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_TILE_HEIGHT])>>8;
		}
		else{
			i=_x;
			j=_y;
		}
		// Only the upper bound is clamped, so negative indexes reach dvaGetCellTile unchanged.
		if (i>=Tpf_sVars[ofs+Tpf_VAR_NB_COLS]) i=Tpf_sVars[ofs+Tpf_VAR_NB_COLS]-1;
		if (j>=Tpf_sVars[ofs+Tpf_VAR_NB_ROWS]) j=Tpf_sVars[ofs+Tpf_VAR_NB_ROWS]-1;

		pw=P_CPlayfield.dvaGetCellTile(Tpf_sPlayfield[_layerIndex*Tpf_PF_STRIDE],i,j);
		
		return pw;
	}

	/**
	 * Tpf_LoadLayerManager returns false at the end chunk and on every load error, so this loop
	 * parses the whole scene in one call before sizing and placing it.
	 */
	public static void Tpf_LoadScene(int _pfID, int _offX, int _offY,int _transOverlayIndex,int _customPalette[],int _align,int _bgColorIndex,String _layerManagerFilename)
	{
		while (Tpf_LoadLayerManager(_pfID,_transOverlayIndex,_customPalette,_bgColorIndex,_layerManagerFilename));
		
		Tpf_SetSceneSize(_offX,_offY,_align);
	}

	/**
	 * Chooses the background and foreground layers, sets each layer's view window to the scene
	 * size, derives the scene window size from the layer sizes and places it by _align plus the
	 * offset.
	 */
	public static void Tpf_SetSceneSize(int _offX, int _offY, int _align)
	{
		int x,y,w,h,k;
	
	// set background and foreground
		if (Tpf_sNbLayers==1){
			Tpf_sBG=-1;
			Tpf_sFG=0;
		}
		else{
			Tpf_sBG=0;
			Tpf_sFG=Tpf_sNbLayers-1;
		}
	
		w=T_CMisc.Tmis_SCENE_WIDTH;
		h=T_CMisc.Tmis_SCENE_HEIGHT;
	
		// Window sizes are set first because each layer's CAM_MAX values depend on them.
		if (Tpf_sBG!=-1){
			for (k=0;k<Tpf_sNbLayers;k++){
			//	set correct size of window before calculate tile size
				Tpf_SetViewWindowSize(k,w,h,true);
			}
	
			// The width becomes the smallest, over adjacent layer pairs, of the larger width of
			// each pair, bounded by the scene width; scene 400 with widths 300, 350 and 200 gives
			// min(400,350,350)=350.
			for (k=0;k<Tpf_sNbLayers-1;k++){
				int k2;

				k2=P_CMath.dvaMax(Tpf_sVars[k*Tpf_VAR_SIZE+Tpf_VAR_WIDTH],Tpf_sVars[(k+1)*Tpf_VAR_SIZE+Tpf_VAR_WIDTH]);
				w=P_CMath.dvaMin(w,k2);
		
				k2=P_CMath.dvaMax(Tpf_sVars[k*Tpf_VAR_SIZE+Tpf_VAR_HEIGHT],Tpf_sVars[(k+1)*Tpf_VAR_SIZE+Tpf_VAR_HEIGHT]);
				h=P_CMath.dvaMin(h,k2);
			}
		}
		else{
			int k2;
			
			Tpf_SetViewWindowSize(Tpf_sFG,w,h,true);

			k2=Tpf_sVars[Tpf_sFG*Tpf_VAR_SIZE+Tpf_VAR_WIDTH];
			w=P_CMath.dvaMin(w,k2);
		
			k2=Tpf_sVars[Tpf_sFG*Tpf_VAR_SIZE+Tpf_VAR_HEIGHT];
			h=P_CMath.dvaMin(h,k2);
		}

		x=y=0;
		
	//	align: 0x01 left, 0x02 right, 0x10 top, 0x20 bottom
		if ((_align & 0x33)==0x33){
			x=(T_CMisc.Tmis_SCENE_WIDTH-w)>>1;
			y=(T_CMisc.Tmis_SCENE_HEIGHT-h)>>1;
		}
		else{
			if ((_align & 0x03)==0x03) x=(T_CMisc.Tmis_SCENE_WIDTH-w)>>1;
			else if ((_align & 0x01)!=0) x=0;
			else if ((_align & 0x02)!=0) x=T_CMisc.Tmis_SCENE_WIDTH-w;
		
			if ((_align & 0x30)==0x30) y=(T_CMisc.Tmis_SCENE_HEIGHT-h)>>1;
			else if ((_align & 0x10)!=0) y=0;
			else if ((_align & 0x20)!=0) y=T_CMisc.Tmis_SCENE_HEIGHT-h;
		}

		Tpf_SetScreenWindow(x+_offX,y+_offY,w,h);
	}

	/**
	 * Stores the window rectangle and turns each layer's anchored offset into a top-left offset
	 * inside it.
	 */
	public static void Tpf_SetScreenWindow(int _x, int _y, int _width, int _height)
	{
		int i,k;
		
		Tpf_sPlayfieldPosX=_x;
		Tpf_sPlayfieldPosY=_y;
		Tpf_sPlayfieldWidth=_width;
		Tpf_sPlayfieldHeight=_height;
	
		k=0;
		for (i=0;i<Tpf_sNbLayers;i++){
		//	resolve position according new size of screen
			int anchor;
			
			anchor=Tpf_sVars[k+Tpf_VAR_ANCHOR];
			// Anchor 5 mirrors PY from the bottom, 2 mirrors PX from the right and 7 does both;
			// height 200, PY 10 and CAM_HEIGHT 50 give PY=140. The value is rewritten in place, so
			// each call mirrors the current value again.
			if (anchor==5){ // bottom
				Tpf_sVars[k+Tpf_VAR_PY]=Tpf_sPlayfieldHeight-Tpf_sVars[k+Tpf_VAR_PY]-Tpf_sVars[k+Tpf_VAR_CAM_HEIGHT];
			}
			else if (anchor==7){ // bottom_right
				Tpf_sVars[k+Tpf_VAR_PX]=Tpf_sPlayfieldWidth-Tpf_sVars[k+Tpf_VAR_PX]-Tpf_sVars[k+Tpf_VAR_CAM_WIDTH];
				Tpf_sVars[k+Tpf_VAR_PY]=Tpf_sPlayfieldHeight-Tpf_sVars[k+Tpf_VAR_PY]-Tpf_sVars[k+Tpf_VAR_CAM_HEIGHT];
			}
			else if (anchor==2){ // right
				Tpf_sVars[k+Tpf_VAR_PX]=Tpf_sPlayfieldWidth-Tpf_sVars[k+Tpf_VAR_PX]-Tpf_sVars[k+Tpf_VAR_CAM_WIDTH];
			}
			k+=Tpf_VAR_SIZE;
		}
		
		T_CMisc.Tmis_UpdatePlayfieldDimension();
	}

// 	loads one chunk of the layer manager per call, returns false when done or on error
	public static boolean Tpf_LoadLayerManager(int _layerManagerRscID,int _transOverlayIndex,int _customPaletteList[],int _bgColorIndex,String _layerManagerFilename)
	{
		int offset;
		int phase;
		int curLayer;
		int magicWord;
		int lenToRead;
		boolean releaseChipset = false;
		
		// A null buffer starts a new load: the whole resource is read, the main header is parsed
		// and the per-layer arrays are allocated. Otherwise parsing resumes from the saved offset
		// and layer, and one chunk is handled per call.
		if (Tpf_sBufferLS==null){
		//	new LS
			P_CResource rsc;
			int layerFlags;

			Tpf_sDialogRscID = -1;
			Tpf_sMusicRscID = -1;
			
			if (_layerManagerFilename==null) rsc=P_CResource.dvaGetLayerManager(_layerManagerRscID);
			else rsc=P_CResource.dvaGetLayerManager(_layerManagerRscID,_layerManagerFilename);
		
			if (rsc==null) return false;
		
			Tpf_sBufferLS=P_CResource.dvaReadBytes(rsc,P_CResource.dvaGetLength(rsc));
		
			P_CResource.dvaFreeResource(rsc);
		
			Tpf_sCurLayer=0;
			Tpf_sCurPhase=0;
			Tpf_sCurOffset=0;
			phase=0;
			curLayer=0;
			offset=0;
			
		//	nb of chipsets
			Tpf_sCurChipsetsNb=0;
		
		// main header
			magicWord=T_CMisc.__Tmis_GetInt(Tpf_sBufferLS,offset);
			offset+=4;
		// chunk size is not used
			offset+=4;
				
			// A wrong magic clears the buffer before returning false, so the next call starts over
			// rather than resuming.
			if (magicWord!=Tpf_MAGIC_LS_MAIN){
				Tpf_sBufferLS=null;
				return false;
			}
			
		//	flags: bit 0 = contains dialog ref, bit 1 = contains music
			layerFlags=Tpf_sBufferLS[offset++]&0xFF;
			// The layer and chipset counts are unsigned bytes, so each is at most 255.
			Tpf_sNbLayers=Tpf_sBufferLS[offset++]&0xFF;
			Tpf_sNbZones=new int[Tpf_sNbLayers];
			Tpf_sZoneList=new Object[Tpf_sNbLayers];
				
			Tpf_sNbChipsets=Tpf_sBufferLS[offset++]&0xFF;

			if ((layerFlags&0x01)!=0){ // dialog ref ID
				Tpf_sDialogRscID=T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
				offset+=2;
			}
				
			if ((layerFlags&0x02)!=0){ // music
				Tpf_sMusicRscID=Tpf_sBufferLS[offset++]&0xFF;
			}
				
			// A scene without layers ends the load here, after the zone arrays have already been
			// sized to zero.
			if (Tpf_sNbLayers==0){
				Tpf_sBufferLS=null;
				return false;
			}
						
			P_CDebug.dvaAssert2(Tpf_sPlayfield,"Tpf_sPlayfield");
			// A layer's playfield sits at layerIndex*Tpf_PF_STRIDE in this array.
			Tpf_sPlayfield=new P_CPlayfield[Tpf_sNbLayers*Tpf_PF_STRIDE];
			Tpf_sImgPlayfield=new P_CImage[Tpf_sNbLayers*Tpf_OBJ_SIZE];
			Tpf_sRscIndexPlayfield=new int[Tpf_sNbLayers*Tpf_OBJ_SIZE];
				
			// One int per chipset: columns in the high 16 bits and rows in the low 16.
			Tpf_sImgPlayfieldDim=new int[Tpf_sNbChipsets];
			Tpf_sVars=new int[Tpf_sNbLayers*Tpf_VAR_SIZE];
		}
		else{
			offset=Tpf_sCurOffset;
			phase=Tpf_sCurPhase;
			curLayer=Tpf_sCurLayer;
		}
		
		// A chunk starts with an int magic and an int length; that length includes the 8-byte
		// header, because the skip branches add it from the chunk start and the layer branch sets
		// its limit at offset+lenToRead.
		magicWord=T_CMisc.__Tmis_GetInt(Tpf_sBufferLS,offset);
		lenToRead=T_CMisc.__Tmis_GetInt(Tpf_sBufferLS,offset+4);

		// Returning false here stops the Tpf_LoadScene loop once the load is complete.
		if (magicWord==Tpf_MAGIC_LS_END){
			Tpf_sBufferLS=null;
			P_CResource.dvaFreeRscFile(4);
			return false;
		}

		// Layer chunk: byte flags, short layer resource ID, byte chipset ID, palette data chosen
		// by the flags, short PX, short PY and byte anchor, followed by the grid load and then
		// nested chunks up to limitOffset.
		if (magicWord==Tpf_MAGIC_LS_LAYER){
			int limitOffset;
			int layerFlags;
			int pfID,chpID;
			int rscIndex;
			int palID;
			int varOffset,csVarOffset;
			byte palette[];

			limitOffset=offset+lenToRead;
			offset+=8;

			varOffset=(curLayer*Tpf_VAR_SIZE);
			csVarOffset=(curLayer*Tpf_OBJ_SIZE);
		
			layerFlags=Tpf_sBufferLS[offset++]&0xFF;
		
			pfID=T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
			offset+=2;
	
			chpID=Tpf_sBufferLS[offset++]&0xFF;

			Tpf_sVars[varOffset+Tpf_VAR_LAYER_COLLISION_INDEX]=pfID-211;

			// The chipset is loaded without a palette; when a remapped copy takes the slot, this
			// reference is freed again below.
			rscIndex = T_CResource.Tres_LoadResource(chpID, -1, 0,null);

			// Flag bit 1 brings a palette list that shares one grid size. Each palette's dimension
			// packs columns into the high 16 bits, so 8 columns by 4 rows gives 0x00080004. One
			// palette other than -1 loads a remapped chipset; otherwise the base chipset is kept
			// and Tpf_sPaletteFirstEntry is set to -1. When neither bit 0 nor a custom list is
			// present, the base chipset is used as loaded.
			if ((layerFlags&2)!=0){
				int nbPalettes,nbCols,nbRows,k;
			
				nbPalettes = Tpf_sBufferLS[offset++] & 0xFF;
				nbCols = T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
				offset+=2;
				nbRows = T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
				offset+=2;
				
				for (k=0;k<nbPalettes;k++){
				// chipset palette
					palID=T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
					offset+=2; 
					
					// A custom list must hold at least nbPalettes entries; an entry of -1 keeps
					// the palette read from the file.
					if (_customPaletteList!=null && _customPaletteList[k]!=-1){
						palID =_customPaletteList[k];
					}
					Tpf_sVars[varOffset+Tpf_VAR_PALETTE_ID+k]=palID;
					
					// The dimensions are written from the running chipset count, so the layers
					// fill consecutive slots of the shared table.
					Tpf_sImgPlayfieldDim[Tpf_sCurChipsetsNb+k] = ( (nbCols & 0xFFFF) << 16) | (nbRows & 0xFFFF);
				}
					
				palID = Tpf_sVars[varOffset+Tpf_VAR_PALETTE_ID+0];
				// The background color index is converted through the chosen palette so that it
				// matches the remapped chipset.
				if (nbPalettes == 1 && palID != -1){
					Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = T_CResource.Tres_LoadResource(chpID, palID, 1,null);
					Tpf_sImgPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = (P_CImage)(T_CResource.__Tres_GetResource(Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE]));
					releaseChipset = true;
					// convert background color with new palette
					palette = T_CResource.Tres_LoadPalette(palID);
					Tpf_sPaletteFirstEntry = P_CImage.dvaGetEntry(palette,_bgColorIndex);
				} else {
					Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = rscIndex;
					Tpf_sImgPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = (P_CImage)(T_CResource.__Tres_GetResource(rscIndex));
					Tpf_sPaletteFirstEntry = -1;
				}
			}
			else if ((layerFlags&1)==0 && _customPaletteList==null){
			// chipset without remap palette
				Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE]=rscIndex;
	 			Tpf_sImgPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = (P_CImage)(T_CResource.__Tres_GetResource(rscIndex));
			}
			else{
				// A custom palette replaces the one in the file; with bit 0 set, the file still
				// holds a palette short, which is skipped below.
				if (_customPaletteList!=null && _customPaletteList[0]!=-1){
					palID =_customPaletteList[0];
				} else {
					palID=T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset); // by rsc ID
				}
				
				// The palette short is present only when bit 0 is set, so the offset advances only
				// then.
				if ((layerFlags&1)!=0) offset+=2;
				
				Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE]=T_CResource.Tres_LoadResource(chpID, palID, 1,null);
				Tpf_sImgPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = (P_CImage)(T_CResource.__Tres_GetResource(Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE]));
				releaseChipset = true;
				
				// convert background color with new palette
				palette = T_CResource.Tres_LoadPalette(palID);
				Tpf_sPaletteFirstEntry = P_CImage.dvaGetEntry(palette,_bgColorIndex);
			}
				
			Tpf_sVars[varOffset+Tpf_VAR_PX]=T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
			offset+=2;
			Tpf_sVars[varOffset+Tpf_VAR_PY]=T_CMisc.__Tmis_GetShort(Tpf_sBufferLS,offset);
			offset+=2;
		
	// set anchor
			Tpf_sVars[varOffset+Tpf_VAR_ANCHOR]=Tpf_sBufferLS[offset++]&0xFF;

			// A failed grid load flushes the whole scene and clears the buffer, so loading stops
			// with nothing kept.
			if (!Tpf_LoadPlayfield(curLayer,pfID,chpID)){
			//	if load fail, flush all memory
				Tpf_FlushMemory();

				Tpf_sBufferLS=null;
				return false;
			}
			if ((layerFlags&2)!=0 && Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_SPRITE]!=rscIndex){
				releaseChipset = true;
			}
			// if overlay
			if ((Tpf_sVars[varOffset+Tpf_VAR_FLAGS]&Tpf_FLAG_HAS_OVERLAY)!=0){
				// Overlay tiles use a second copy of the same chipset without a palette, in the
				// layer's overlay slot.
				Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_OVERLAY]=T_CResource.Tres_LoadResource(chpID, -1, 0,null);
				Tpf_sImgPlayfield[csVarOffset+Tpf_OBJ_OVERLAY] = (P_CImage)(T_CResource.__Tres_GetResource(Tpf_sRscIndexPlayfield[csVarOffset+Tpf_OBJ_OVERLAY]));
			}
			// Frees the unremapped reference loaded first and clears the layer's sprite image
			// slot.
			if (releaseChipset){
				T_CResource.Tres_FreeResource(rscIndex,0);
				Tpf_sImgPlayfield[csVarOffset+Tpf_OBJ_SPRITE] = null;
			}

			Tpf_sVars[varOffset+Tpf_VAR_CHIPSET_ID]=chpID;
			
			// Nested chunks inside the layer: zones and paths are parsed, the end chunk stops the
			// scan and any other chunk is skipped by its length.
			while (offset<limitOffset){
				magicWord=T_CMisc.__Tmis_GetInt(Tpf_sBufferLS,offset);
				lenToRead=T_CMisc.__Tmis_GetInt(Tpf_sBufferLS,offset+4);
				if (magicWord==Tpf_MAGIC_LS_END){ 
					break;
				}
				else if(magicWord==Tpf_MAGIC_LS_ZONES){
					offset=Tpf_LoadZones(curLayer,Tpf_sBufferLS,offset);
				}
				else if(magicWord==Tpf_MAGIC_LS_PATH){
					if (Tpf_USE_PATH){
						offset=Tpf_LoadPaths(curLayer,Tpf_sBufferLS,offset);
					}else{
						offset+=lenToRead;
					}
				}
				else{ 
					offset+=lenToRead;
				}
			}
		
			// Only layer chunks advance the layer counter, so nested and following chunks attach
			// to the current value.
			curLayer++;
		}
		else if(magicWord==Tpf_MAGIC_LS_SEAD){
			if (Tpf_USE_SEAD){
				offset=Tpf_LoadSEAD(curLayer,Tpf_sBufferLS,offset);
			}else{
				offset+=lenToRead;
			}
		}
		else{ 
			offset+=lenToRead;
		}
		
		// Saves progress for the next call; returning true means more chunks remain.
		Tpf_sCurOffset=offset;
		Tpf_sCurPhase=phase;
		Tpf_sCurLayer=curLayer;
		return true;
	}

	/**
	 * Reads a layer resource: magic, then bytes for columns and rows, a signed byte for bits per
	 * cell flag, a byte of layer flags, shorts for tile width and height, and a byte of collision
	 * layer count. An optional chipset table follows, then one tile byte per cell and a bit stream
	 * of cell flags and chipset indexes. It returns false only when the magic does not match.
	 */
	private static boolean Tpf_LoadPlayfield(int _layerIndex,int _pfId, int _imgId)
	{
		int w,h;
		int tw,th;
		int x,y;
		int offset,offsetPf;
		int offsetIter;
		int idx;
		int nbLayerCollision;
		byte buffPf[];
		int layerFlags;
		int emptyMask,overlayMask;
		int nbbitsPerFlags;
		int nbbitsPerChipset;
		String debugChunk=null;
		
		if (Tpf_PLAYFIELD_SHOW_FLAGS) debugChunk="";
		offset=_layerIndex*Tpf_VAR_SIZE;
		offsetPf=_layerIndex*Tpf_PF_STRIDE;
		
		P_CResource rsc=P_CResource.dvaGetLayer(_pfId);
		buffPf=P_CResource.dvaReadBytes(rsc,P_CResource.dvaGetLength(rsc));
		P_CResource.dvaFreeResource(rsc);
		
		if (T_CMisc.__Tmis_GetInt(buffPf,0)!=Tpf_MAGIC_PLAYFIELD) return false;

		w=buffPf[8]&0xFF;
		h=buffPf[9]&0xFF;
		nbbitsPerFlags=buffPf[10];
		layerFlags=buffPf[11]&0xFF;
	//	store tile information
		tw=T_CMisc.__Tmis_GetShort(buffPf,12);
		th=T_CMisc.__Tmis_GetShort(buffPf,14);
		nbLayerCollision=buffPf[16]&0xFF;
		offsetIter=17;
		
		Tpf_sVars[offset+Tpf_VAR_NB_LAYER_COLLISION]=nbLayerCollision;
		
		// With bit 0 set, the stored sizes are exponents; stored values 4 and 3 give 16 by 8
		// tiles.
		if ((layerFlags&0x01)!=0){ // tile size given as power of 2
			tw=1<<tw;
			th=1<<th;		
		}
		
		Tpf_sVars[offset+Tpf_VAR_NB_COLS]=w;
		Tpf_sVars[offset+Tpf_VAR_NB_ROWS]=h;
		Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH]=tw;
		Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT]=th;
		Tpf_sVars[offset+Tpf_VAR_NB_TILES]=w*h;
		// The layer pixel size is the grid size times the tile size; 20 columns of 16 pixels give
		// 320.
		Tpf_sVars[offset+Tpf_VAR_WIDTH]=w*tw;
		Tpf_sVars[offset+Tpf_VAR_HEIGHT]=h*th;
		Tpf_sVars[offset+Tpf_VAR_CHIPSET_COLS]=Tpf_sVars[offset+Tpf_VAR_NB_COLS];
		// default shadow color
		Tpf_sVars[offset+Tpf_VAR_SHADOW]=0xFF000000;
		Tpf_sVars[offset+Tpf_VAR_CAM_X]=0;
		Tpf_sVars[offset+Tpf_VAR_CAM_Y]=0;
			
		P_CDebug.dvaAssert2(Tpf_sPlayfield[offsetPf],"Tpf_sPlayfield["+offsetPf+"]");
		// The playfield shares the image and dimension arrays and receives this layer's first
		// image slot.
		Tpf_sPlayfield[offsetPf]=new P_CPlayfield(w,h,Tpf_sImgPlayfield,Tpf_sImgPlayfieldDim,_layerIndex*Tpf_OBJ_SIZE,tw,th);

		nbbitsPerChipset=0;
		// Bit 4 adds a table: the chipset count, the bits per chipset index and one palette short
		// per chipset.
		if ((layerFlags&0x10)!=0){
			//	number of images
			Tpf_sVars[offset+Tpf_VAR_NB_CHIPSETS]=buffPf[offsetIter++]&0xFF; 
			// number of bits for image index
			nbbitsPerChipset=buffPf[offsetIter++]&0xFF; 
					
			for (x=0;x<Tpf_sVars[offset+Tpf_VAR_NB_CHIPSETS];x++){				
				Tpf_sVars[offset+Tpf_VAR_CHIPSET_PALETTE_ID+x]=T_CMisc.__Tmis_GetShort(buffPf,offsetIter);
				offsetIter+=2;

				// A layer palette other than -1 overrides the file's palette; otherwise a chipset
				// with its own palette is loaded remapped into the layer's slots.
				if (Tpf_sVars[offset+Tpf_VAR_PALETTE_ID+x]!=-1){
					// overwrite
					Tpf_sVars[offset+Tpf_VAR_CHIPSET_PALETTE_ID+x]=Tpf_sVars[offset+Tpf_VAR_PALETTE_ID+x];
				}
				else if (Tpf_sVars[offset+Tpf_VAR_CHIPSET_PALETTE_ID+x]!=-1){
					int palID=Tpf_sVars[offset+Tpf_VAR_CHIPSET_PALETTE_ID+x];
					Tpf_sRscIndexPlayfield[_layerIndex*Tpf_OBJ_SIZE+x]=T_CResource.Tres_LoadResource(_imgId, palID,1,null);
					Tpf_sImgPlayfield[_layerIndex*Tpf_OBJ_SIZE+x] = (P_CImage)(T_CResource.__Tres_GetResource(Tpf_sRscIndexPlayfield[_layerIndex*Tpf_OBJ_SIZE+x]));
				}
			}
		}

	// bit masks inside the tile flags
		emptyMask=overlayMask=0;

		// Bit layout of a cell's flag value: with transforms, bits 0 and 1 are the flips and the
		// overlay bit comes next, followed by the empty bit. With transform and overlay, the masks
		// are 4 and 8; with overlay alone, they are 1 and 2.
		if (nbbitsPerFlags!=0){
			if ((layerFlags&4)!=0){ // trans
				Tpf_sVars[offset+Tpf_VAR_FLAGS]|=Tpf_FLAG_HAS_TRANSFORM;
				overlayMask+=2;
				emptyMask+=2;
			}
			if ((layerFlags&2)!=0){ // overlay
				Tpf_sVars[offset+Tpf_VAR_FLAGS]|=Tpf_FLAG_HAS_OVERLAY;
				emptyMask++; 
			}
			overlayMask=1<<overlayMask;
			emptyMask=1<<emptyMask;
		}
			
		// P_CRawData keeps one shared bit position; the flag stream starts after the tile bytes,
		// so a header ending at byte 17 with a 10 by 8 grid starts at bit (17+80)*8=776.
		P_CRawData.dvaSetData(buffPf);
	// tile flags are stored as a bit stream after the tile indexes
		P_CRawData.dvaSetCurrentBit((offsetIter+(w*h))<<3);
			
		if (Tpf_PLAYFIELD_SHOW_FLAGS) P_CDebug.dvaDisplayText("\t---------flags----------");
		
		idx=0;
		for (y=0;y<h;y++){
			for (x=0;x<w;x++){
				int tile,trans;
				
				// Tile bytes are read unsigned and stored plus one.
				tile=(buffPf[offsetIter++]&0xFF)+1;
				trans=0;
				if (nbbitsPerFlags!=0){
					int val;

					val=P_CRawData.dvaReadBits(nbbitsPerFlags);
					// An empty cell reads no chipset index and is not set, so the stream carries
					// no index bits for empty cells.
					if ((layerFlags&8)!=0 && (val&emptyMask)!=0){
						if (Tpf_PLAYFIELD_SHOW_FLAGS) debugChunk+="E\t";
						continue;
					}
					if ((layerFlags&2)!=0 && (val&overlayMask)!=0){
						trans|=Tpf_TRANS_OVERLAY;
						if (Tpf_PLAYFIELD_SHOW_FLAGS) debugChunk+="O";
					}
					if ((layerFlags&4)!=0){ // rect trans
						if ((val&2)!=0){
							trans|=Tpf_TRANS_FLIP_V;
							if (Tpf_PLAYFIELD_SHOW_FLAGS) debugChunk+="V";
						}
						if ((val&1)!=0){
							trans|=Tpf_TRANS_FLIP_H;
							if (Tpf_PLAYFIELD_SHOW_FLAGS) debugChunk+="H";
						}
					}
					if (Tpf_PLAYFIELD_SHOW_FLAGS) debugChunk+="\t";
				}

				// Without a chipset table, idx stays 0 and every cell uses the layer's first
				// image, Tpf_sCurChipsetsNb.
				if (nbbitsPerChipset!=0){
					idx=P_CRawData.dvaReadBits(nbbitsPerChipset);
				}

				P_CPlayfield.dvaSetCellTile(Tpf_sPlayfield[offsetPf],x,y,tile,trans,Tpf_sCurChipsetsNb+idx,false);
			}
			if (Tpf_PLAYFIELD_SHOW_FLAGS){
				P_CDebug.dvaDisplayText("\t"+debugChunk);
				debugChunk="";
			}
		}
		// Advances the shared base so that the next layer's cells index past this layer's
		// chipsets.
		Tpf_sCurChipsetsNb+=Tpf_sVars[offset+Tpf_VAR_NB_CHIPSETS];

		if (Tpf_PLAYFIELD_SHOW_INDEX){
			debugChunk="";
			P_CDebug.dvaDisplayText("\t---------index----------");
				
			for (y=0;y<h;y++){
				for (x=0;x<w;x++){
					debugChunk+=P_CPlayfield.dvaGetCellTile(Tpf_sPlayfield[offsetPf],x,y)+"\t";
				}
				P_CDebug.dvaDisplayText("\t"+debugChunk);
				debugChunk="";
			}
		}

		P_CRawData.dvaSetData(null);
		return true;
	}

	/**
	 * Sizes the cache to the camera plus two tiles per axis so that partly visible tiles at both
	 * edges fit; a 240 by 320 camera with 16 by 16 tiles gives (240+32)/16=17 by (320+32)/16=22
	 * cells.
	 */
	static void Tpf_CreateOverlayCache(int _layerIndex)
	{
		int offset;
		int ts;
	
		offset=_layerIndex*Tpf_VAR_SIZE;
		if ((Tpf_sVars[offset+Tpf_VAR_FLAGS]&Tpf_FLAG_HAS_OVERLAY)!=0){
			int tw,th;
		
			tw=Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
			th=Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
			Tpf_sOverlayCache_Width=(Tpf_sVars[offset+Tpf_VAR_CAM_WIDTH]+tw*2)/tw;
			Tpf_sOverlayCache_Height=(Tpf_sVars[offset+Tpf_VAR_CAM_HEIGHT]+th*2)/th;
			ts=Tpf_sOverlayCache_Width*Tpf_sOverlayCache_Height;
		
			P_CDebug.dvaAssert(Tpf_sOverlayCacheCheck);
			Tpf_sOverlayCacheCheck=new byte[ts];
			Tpf_sOverlayCacheData=new short[ts];

			// Starting the stamp at 1 makes the freshly zeroed check bytes count as empty.
			Tpf_sCurOverlayCheck=Tpf_OVERLAY_CHECK_START;
		}
	}

	/**
	 * Marks the overlay cells under a screen rectangle for the next Tpf_DrawOverlayTileInCache
	 * call, keeping the first value stored for a cell during a frame.
	 */
	static void Tpf_AddOverlayTileInCache(int _layerIndex,int _x, int _y,int _width, int _height)
	{
		int i,j;
		int vx,vy,nbcol,tw,th;
		int x1,y1,x2,y2;
		int offset;
		
		offset=_layerIndex*Tpf_VAR_SIZE;
		if ((Tpf_sVars[offset+Tpf_VAR_FLAGS]&Tpf_FLAG_HAS_OVERLAY)!=0){
			P_CPlayfield pf;
			int cx,cy;

			vx=Tpf_sVars[offset+Tpf_VAR_CAM_X];
			vy=Tpf_sVars[offset+Tpf_VAR_CAM_Y];
			tw=Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
			th=Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
			nbcol=Tpf_sVars[offset+Tpf_VAR_NB_COLS];

		 	pf=Tpf_sPlayfield[_layerIndex*Tpf_PF_STRIDE];
				
		// top left tile of the camera
			cx=vx/tw;
			cy=vy/th;

			// Screen to layer pixels: add the camera and remove the window and layer offsets, then
			// round the end up to whole tiles; x=0, width 20, camera 0 and 16-pixel tiles give
			// tiles 0 to 2.
			x1=(_x+(vx-(Tpf_sPlayfieldPosX+Tpf_sVars[offset+Tpf_VAR_PX])));
			y1=(_y+(vy-(Tpf_sPlayfieldPosY+Tpf_sVars[offset+Tpf_VAR_PY])));
			x2=(x1+_width+tw-1)/tw;
			y2=(y1+_height+th-1)/th;
			x1/=tw;
			y1/=th;

			// The range is clipped to the camera's top-left tile and to the cache extent, because
			// cells are stored relative to that tile.
			if (x1<cx) x1=cx;
			if (y1<cy) y1=cy;
		
			tw=P_CMath.dvaMin(nbcol, Tpf_sOverlayCache_Width+cx);
			th=P_CMath.dvaMin(Tpf_sVars[offset+Tpf_VAR_NB_ROWS], Tpf_sOverlayCache_Height+cy);
			if (x2>=tw) x2=tw-1;
			if (y2>=th) y2=th-1;
		
			for (j=y1;j<=y2;j++){
				for (i=x1;i<=x2;i++){
					int tr;

					tr=P_CPlayfield.dvaGetCellTrans(pf,i,j);
					// Only cells flagged as overlay whose low byte holds a tile are cached.
					if ((tr&Tpf_TRANS_OVERLAY)!=0 && (tr&0xff)-1>=0){
						offset=(j-cy)*Tpf_sOverlayCache_Width+(i-cx);
						if (Tpf_sOverlayCacheCheck[offset]!=Tpf_sCurOverlayCheck){
							Tpf_sOverlayCacheCheck[offset]=Tpf_sCurOverlayCheck;
							Tpf_sOverlayCacheData[offset]=(short)tr;
						}
					}
				}
			}
		}
	}

	/**
	 * Draws each cell stamped in the current frame, shifted back by the camera's sub-tile offset
	 * so it lines up with the playfield. It then increments the stamp, so the next frame draws
	 * only the cells added again after this call.
	 */
	static void Tpf_DrawOverlayTileInCache(int _layerIndex, P_CGraphics _g, int _offsetX, int _offsetY)
	{
		int offset;
		P_CImage img;
		int rscIndex;
			
		offset=_layerIndex*Tpf_VAR_SIZE;
		rscIndex = Tpf_sRscIndexPlayfield[_layerIndex*Tpf_OBJ_SIZE+Tpf_OBJ_OVERLAY];
		img =  (P_CImage)(T_CResource.__Tres_GetResource(rscIndex));

		if ((Tpf_sVars[offset+Tpf_VAR_FLAGS]&Tpf_FLAG_HAS_OVERLAY)!=0){
			int tw,th,nbr,dx,dy;
			int i,j,x1,y1,curOffset;
		
			tw=Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
			th=Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
			nbr=Tpf_sVars[offset+Tpf_VAR_CHIPSET_COLS];
			
			dx=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[offset+Tpf_VAR_PX]+_offsetX;
			dy=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[offset+Tpf_VAR_PY]+_offsetY;
		
			// The cache starts at the camera's top-left tile, so the remainder of the camera
			// position within a tile is subtracted.
			dx-=Tpf_sVars[offset+Tpf_VAR_CAM_X]%tw;
			dy-=Tpf_sVars[offset+Tpf_VAR_CAM_Y]%th;

			curOffset=0;
			for (j=0,y1=0;j<Tpf_sOverlayCache_Height;j++,y1+=th){
				for (i=0,x1=0;i<Tpf_sOverlayCache_Width;i++,x1+=tw,curOffset++){
					if (Tpf_sOverlayCacheCheck[curOffset]==Tpf_sCurOverlayCheck){
						int tileId,cx,cy,rotate;

						// The low byte minus one is the chipset tile; with CHIPSET_COLS equal to
						// the layer's column count, for example 10, tile 13 is read from column 3,
						// row 1.
						tileId=(Tpf_sOverlayCacheData[curOffset]&0xFF)-1;
						cy=tileId/nbr;
						cx=tileId-cy*nbr;
						rotate=(Tpf_sOverlayCacheData[curOffset]>>8)&0x3;
			
						P_CGraphics.dvaDrawRegion(_g,img,dx+x1,dy+y1,20, cx*tw, cy*th, tw, th, rotate);
					} else {
						Tpf_sOverlayCacheCheck[curOffset]=Tpf_sCurOverlayCheck;
					}
				}
			}
			
			// Bumping the stamp invalidates every cell at once instead of clearing the array.
			Tpf_sCurOverlayCheck++;
		}
	}

	/**
	 * Takes 24.8 positions and returns false outside the grid.
	 */
	static boolean Tpf_IsOverlay(int _layerIndex, int _fx, int _fy)
	{
		int offset;
		int i,j;
	
		offset=_layerIndex*Tpf_VAR_SIZE;
		i=(_fx>>8)/Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
		j=(_fy>>8)/Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
	
		if (i>=0 && i<Tpf_sVars[offset+Tpf_VAR_NB_COLS] && j>=0 && j<Tpf_sVars[offset+Tpf_VAR_NB_ROWS]){
			if ((P_CPlayfield.dvaGetCellTrans(Tpf_sPlayfield[_layerIndex*Tpf_PF_STRIDE],i,j)&Tpf_TRANS_OVERLAY)!=0) return true;
		}
		return false;
	}

	/**
	 * Redraws the tiles under a screen rectangle; with _overlayMode, this happens only on layers
	 * that have overlays and only for overlay cells.
	 */
	static void Tpf_DisplayWindowTiles(int _layerIndex, P_CGraphics _g, int _x, int _y, int _width, int _height, boolean _overlayMode, int _offsetX, int _offsetY)
	{
		int offset;
		boolean overlayCheck;
	
		offset=_layerIndex*Tpf_VAR_SIZE;
	
		overlayCheck=_overlayMode;
		if (!overlayCheck || (Tpf_sVars[offset+Tpf_VAR_FLAGS]&Tpf_FLAG_HAS_OVERLAY)!=0){
			int j,i;
			int vx,vy,tw,th,nbcol,nbr;
			int x1,y1,x2,y2;
			int dx,dy;
			P_CPlayfield pf;
			int rscIndex;
			P_CImage img;
			int tr,tid,idx;
		
			vx=Tpf_sVars[offset+Tpf_VAR_CAM_X];
			vy=Tpf_sVars[offset+Tpf_VAR_CAM_Y];
			tw=Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
			th=Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
			nbcol=Tpf_sVars[offset+Tpf_VAR_NB_COLS];
			nbr=Tpf_sVars[offset+Tpf_VAR_CHIPSET_COLS];

			pf=Tpf_sPlayfield[_layerIndex*Tpf_PF_STRIDE];
			rscIndex=Tpf_sRscIndexPlayfield[_layerIndex*Tpf_OBJ_SIZE+Tpf_OBJ_OVERLAY];
			img=(P_CImage)(T_CResource.__Tres_GetResource(rscIndex));
		
			dx=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[offset+Tpf_VAR_PX]-vx+_offsetX;
			dy=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[offset+Tpf_VAR_PY]-vy+_offsetY;

			// The range starts at the tile under the rectangle's corner and ends at the rounded-up
			// tile; x=0, width 32, camera 0 and 16-pixel tiles give x2=2.
			x1=(_x+vx);
			y1=(_y+vy);
			x2=(x1+_width+tw-1)/tw;
			y2=(y1+_height+th-1)/th;
			x1/=tw;
			y1/=th;

			if (x1<0) x1=0;
			if (y1<0) y1=0;
			if (x2>=nbcol) x2=nbcol-1;
			if (y2>=Tpf_sVars[offset+Tpf_VAR_NB_ROWS]) y2=Tpf_sVars[offset+Tpf_VAR_NB_ROWS]-1;

			// The loops stop before x2 and y2, so the example above draws tiles 0 and 1.
			for (j=y1;j<y2;j++){
				for (i=x1;i<x2;i++){
					tr=P_CPlayfield.dvaGetCellTrans(pf,i,j);

					if (!overlayCheck || (tr&Tpf_TRANS_OVERLAY)!=0){
						tid=(tr&0xff)-1;
						if (tid>=0){
							idx=tid/nbr;
							tid=tid-idx*nbr;
							
							P_CGraphics.dvaDrawRegion(_g,img,dx+i*tw,dy+j*th,20, tid*tw, idx*th, tw, th, tr&0x3);
						}
					}
				}
			}
		}
	}

// ==============================================================================================================================

	static int Tpf_LoadPaths(int _layerIndex, byte _buffer[], int _offset)
	{
		// Path chunk: a byte path count, then for each path a short point count, a flag byte, one
		// more byte and the point shorts. Each call replaces Tpf_sPathList, so only the paths of
		// the last layer parsed remain.
		int nbPaths,i,j,k;

		if (T_CMisc.__Tmis_GetInt(_buffer,_offset)==Tpf_MAGIC_LS_PATH){
		// skip chunk header (magic word and size)
			_offset+=8;
			
			nbPaths=(_buffer[_offset++])&0xFF;
		
			Tpf_sPathList=null;

			if (Tpf_DUMP_PATH) P_CDebug.dvaDisplayText("Tpf_LoadPaths : nb paths ="+nbPaths+" offset="+_offset);

			if (nbPaths!=0){
				Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_FLAGS]|=Tpf_FLAG_HAS_PATH;

				P_CDebug.dvaAssert(Tpf_sPathList);
				Tpf_sPathList=new Object[nbPaths];
				
			//	foreach path
				for (k=0;k<nbPaths;k++){
					int nbPoints;
					int flags,nbInterpolation,sizeTab,stride;
					int i1,j1;
					int minVal,maxVal;
					int p1x,p1y,p2x,p2y,p3x,p3y,p4x,p4y;
					int tm1,tm2,tm3;
					int t,tsquare,tcube;
					short pathId[];

					nbPoints=T_CMisc.__Tmis_GetShort(_buffer,_offset);_offset+=2;
				
					flags=(_buffer[_offset]&0xFF);
					
					// Flag bit 0 makes a curve with 8 samples between control points; for 5
					// points, sizeTab=4*8+1=33, the start is 8 and the end is 33-8-1=24, which are
					// the sample positions of control points 1 and 3.
					if ((flags&1)!=0){ // closed: interpolated curve
						nbInterpolation=8;
						sizeTab=(nbPoints-1)*nbInterpolation+1;
						minVal=nbInterpolation;
						maxVal=sizeTab-nbInterpolation-1;
					} 
					else{ // open
						nbInterpolation=0;
						sizeTab=nbPoints;
						minVal=0;
						maxVal=nbPoints-1;
					}

					// Layout: [0] flags<<8 | samples, [1] first usable point, [2] last usable
					// point, then x,y pairs.
					pathId=new short[sizeTab*2+3];

					pathId[0]=(short)(flags<<8|nbInterpolation);
					pathId[1]=(short)minVal;
					pathId[2]=(short)maxVal;
				
					// Skips the flag byte and the byte after it.
					_offset+=2;
					
					if (Tpf_DUMP_PATH){
						P_CDebug.dvaDisplayText( "path["+k+"] nbPoints="+(maxVal-minVal)+" interpol="+(pathId[0]&0xFF)+" flags="+((pathId[0]>>8)&0xFF));
					}					

				// 	foreach control point
					stride=(nbInterpolation!=0) ? 2*nbInterpolation : 2;
					// On a curve, the control points are spread 8 samples apart, at points 0, 8,
					// 16 and so on; the gaps are filled below.
					for (j=0,i=3;j<nbPoints;j++,i+=stride){
						pathId[i]=T_CMisc.__Tmis_GetShort(_buffer,_offset);_offset+=2;
						pathId[i+1]=T_CMisc.__Tmis_GetShort(_buffer,_offset);_offset+=2;
						if (Tpf_DUMP_PATH && nbInterpolation==0){
							P_CDebug.dvaDisplayText( "pt["+((i-3)>>1)+"] offset="+i+" x="+pathId[i]+" y="+pathId[i+1]);
						}
					}

				// 	interpolation between control points
					if ((flags&1)!=0){
						// Each pass takes four consecutive control points and fills the 8 samples
						// that start at the second one, overwriting that sample with the same
						// value at t=0. The first and last control points only shape the curve.
						i1=minVal*2+3;
						for (j=1;j<(nbPoints-2);j++){
							int idxPt;

							idxPt=(j-1)*nbInterpolation*2+3;
							p1x=pathId[idxPt];
							p1y=pathId[idxPt+1];
							idxPt+=nbInterpolation*2;
							p2x=pathId[idxPt];
							p2y=pathId[idxPt+1];
							idxPt+=nbInterpolation*2;
							p3x=pathId[idxPt];
							p3y=pathId[idxPt+1];
							idxPt+=nbInterpolation*2;
							p4x=pathId[idxPt];
							p4y=pathId[idxPt+1];
							for (j1=0;j1<nbInterpolation;j1++){
								// Catmull-Rom in 8.8 fixed point: t runs 0, 32, ... 224, which is
								// 0 to 7/8. The sum is 512 times the point, so >>9 both halves it
								// and removes the scale.
								t=(256/nbInterpolation)*j1;
								tsquare=(t*t)>>8;
								tcube=(tsquare*t)>>8;
								tm3=-p1x+3*p2x-3*p3x+p4x;
								tm2=2*p1x-5*p2x+4*p3x-p4x;
								tm1=-p1x+p3x;
								pathId[i1++]=(short)((p2x<<9)+tm1*t+tm2*tsquare+tm3*tcube>>9);
								tm3=-p1y+3*p2y-3*p3y+p4y;
								tm2=2*p1y-5*p2y+4*p3y-p4y;
								tm1=-p1y+p3y;
								pathId[i1++]=(short)((p2y<<9)+tm1*t+tm2*tsquare+tm3*tcube>>9);
								if (Tpf_DUMP_PATH){
									P_CDebug.dvaDisplayText("pt["+((i1-3-minVal*2-2)>>1)+"] offset="+(i1-2)+" x="+(int)pathId[i1-2]+" y="+(int)pathId[i1-2+1]);
								}
							}
						}
					}
				
					P_CDebug.dvaAssert(Tpf_sPathList[k]);
					Tpf_sPathList[k]=pathId;
				}
			}
		}
		return _offset;
	}
	
	/**
	 * Debug drawing of a path: it steps from its first usable point and draws a line to each next
	 * point inside the camera, plus square markers.
	 */
	static void Tpf_drawPath(int _layerIndex,P_CGraphics _g,int _color,int _pathIndex,int _params[],int _selpt1,int _selpt2)
	{
		int i;
		int cp,x1,y1,x2,y2;
		boolean end;
		int vx,vy,w,h,ox,oy;
		int xmin,ymin,xmax,ymax;
	
		end=false;
	
		i=_layerIndex*Tpf_VAR_SIZE;
		vx=Tpf_sVars[i+Tpf_VAR_CAM_X];
		vy=Tpf_sVars[i+Tpf_VAR_CAM_Y];
		w=Tpf_sVars[i+Tpf_VAR_CAM_WIDTH];
		h=Tpf_sVars[i+Tpf_VAR_CAM_HEIGHT];
		ox=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[i+Tpf_VAR_PX];
		oy=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[i+Tpf_VAR_PY];
	
		_params[0]=0;
	// 	get first point (move type 0 = none, 1 = forward)
		Tpf_getPathPoint(_pathIndex,_params,0,false);
		// Reads the point at cp while stepping forward, then reads the new position without
		// moving; the loop ends once the step reaches the path end.
		while (!end){
			cp=_params[0];
			end=Tpf_getPathPoint(_pathIndex,_params,1,false);
			x1=_params[1]-vx;
			y1=_params[2]-vy;
			Tpf_getPathPoint(_pathIndex,_params,0,false);
			x2=_params[1]-vx;
			y2=_params[2]-vy;
	
			if (x2>x1){
				xmin=x1; xmax=x2;
			}
			else{
				xmin=x2; xmax=x1;
			}
		
			if (y2>y1){
				ymin=y1; ymax=y2;
			}
			else{
				ymin=y2; ymax=y1;
			}
		
			// Segments whose box lies outside the camera area are skipped; samples at multiples of
			// 8 and the final point get green markers, and the other samples use _color.
			if (xmin<=w && ymin<=h && xmax>=0 && ymax>=0){
				x1+=ox; y1+=oy;
				x2+=ox; y2+=oy;
				if (!end){
					P_CGraphics.dvaSetColor(_g,_color);
					P_CGraphics.dvaDrawLine(_g,x1,y1,x2,y2);
				}
	
		//	point on curve
				if ((cp%8)!=0 && !end){
					P_CGraphics.dvaSetColor(_g,_color);
					P_CGraphics.dvaFillRect(_g,x1-2,y1-2,4,4);
				}
				else{
					P_CGraphics.dvaSetColor(_g,0xff00ff00);
					P_CGraphics.dvaFillRect(_g,x1-2,y1-2,4,4);
				}
	
				if (cp==_selpt1){
					P_CGraphics.dvaSetColor(_g,0xffff0000);
					P_CGraphics.dvaDrawRect(_g,x1-3,y1-3,6,6);
				}
				if (cp==_selpt2){
					P_CGraphics.dvaSetColor(_g,0xffffff00);
					P_CGraphics.dvaDrawRect(_g,x1-4,y1-4,8,8);
				}			
			}
		}
	}

	/**
	 * Writes the stored point count, the sample count and the flags; with 33 stored points, the
	 * length is 69, so (69>>1)-1=33.
	 */
	static void Tpf_getPathInfo(int _pathIndex,int _param[])
	{
		short pathId[];
	
		pathId=(short[])Tpf_sPathList[_pathIndex];
	
		_param[0]=(pathId.length>>1)-1;
		_param[1]=pathId[0]&0xFF;
		_param[2]=pathId[0]>>8;
	}

	/**
	 * _param[0] is relative to the first usable point; a positive _moveType steps forward, a
	 * negative one steps back and 0 does nothing. It returns true when the step reaches an end.
	 */
	static boolean Tpf_CalculateNextPoint(int _pathIndex, int _param[], int _moveType, boolean _loop)
	{
		int cp;
		boolean loop;
		int pathBorderMin,pathBorderMax;
		short pathId[];
		
		loop=false;
		if (_moveType==0) return loop;
	
		pathId=(short[])Tpf_sPathList[_pathIndex];
	
		pathBorderMin=pathId[1];
		pathBorderMax=pathId[2];
	
		cp=_param[0]+pathBorderMin;
		// With start 8, end 24 and _param[0]=15, cp becomes 24 and true is returned; _param[0]
		// becomes 0 when _loop is set and 16 otherwise.
		if (_moveType>=1){
			cp++;
			if (cp>=pathBorderMax){
				loop=true;
				if (_loop) cp=pathBorderMin;
				else cp=pathBorderMax;
			}
		}
		else{
			cp--;
			if (cp<=pathBorderMin){
				loop=true;
				if (_loop) cp=pathBorderMax;
				else cp=pathBorderMin;
			}			
		}
	
		_param[0]=cp-pathBorderMin;
		return loop;
	}

	/**
	 * Writes the point at relative index _param[0] into _param[1] and _param[2], then optionally
	 * steps and returns the end flag from Tpf_CalculateNextPoint.
	 */
	static boolean Tpf_getPathPoint(int _pathIndex, int _param[], int _moveType, boolean _loop)
	{
		int cp;
		int offset;
		int pathBorderMin,pathBorderMax;
		short pathId[];
	
		pathId=(short[])Tpf_sPathList[_pathIndex];
		pathBorderMin=pathId[1];
		pathBorderMax=pathId[2];
		cp=_param[0]+pathBorderMin;
		
		// An index outside the usable range is clamped, and the clamped value is written back to
		// _param[0].
		if (cp<pathBorderMin){
			cp=pathBorderMin;
			_param[0]=cp-pathBorderMin;
		}
		else if (cp>pathBorderMax){
			cp=pathBorderMax;
			_param[0]=cp-pathBorderMin;
		}
	
		offset=3+(cp<<1);
		_param[1]=pathId[offset];
		_param[2]=pathId[offset+1];
		if (_moveType!=0) return Tpf_CalculateNextPoint(_pathIndex,_param,_moveType,_loop);
	
		return false;
	}

	/**
	 * Sums the squared lengths of the segments between two relative indexes, which is not the
	 * square of the total length; segments (3,4) and (6,8) give 25+100=125. The result is negated
	 * when _start is after _end.
	 */
	static int Tpf_getPathSquaredDistance(int _pathIndex, int _start, int _end)
	{
		int x1,y1,x2,y2;
		int cp;
		int cps,cpe;
		int pathBorderMin,pathBorderMax;
		boolean neg;
		short pathId[];
		int length;
		
		neg=false;
		
		pathId=(short[])Tpf_sPathList[_pathIndex];
		pathBorderMin=pathId[1];
		pathBorderMax=pathId[2];
	
		if (_start==_end) return 0;

		if (_start>_end){
			neg=true;
			cps=_end;
			cpe=_start;
		}
		else{
			cps=_start;
			cpe=_end;
		}
		cps+=pathBorderMin;
		if (cps<pathBorderMin){
			cps=pathBorderMin;
		}
		else if (cps>pathBorderMax){
			cps=pathBorderMax;
		}
	
		cpe+=pathBorderMin;
		if (cpe<pathBorderMin){
			cpe=pathBorderMin;
		}
		else if (cpe>pathBorderMax){
			cpe=pathBorderMax;
		}
		
		// Both ends are clamped to the usable range before the walk.
		length=0;
		x1=y1=0;
	// 	calculate distance
		for (cp=cps;cp<=cpe;cp++){
			int xd,yd;
			int offset;

			offset=3+(cp<<1);
			if (cp==cps){
				x1=pathId[offset];
				y1=pathId[offset+1];
			}
			else{
				x2=pathId[offset];
				y2=pathId[offset+1];

				xd=x2-x1;
				yd=y2-y1;
	
				length+=xd*xd+yd*yd;
				
				x1=x2;
				y1=y2;
			}
		}
		if (neg) length=-length;
		return length;
	}

	/**
	 * Finds the path point closest, by squared distance, to (_params[1],_params[2]); with _limit,
	 * the search runs from _params[3] to _params[4]. The index and position are written to
	 * _params[0..2].
	 */
	static void Tpf_getPathNearestPoint(int _pathIndex, int _params[], boolean _limit)
	{
		int px,py,x,y;
		int cp,foundCP,foundX,foundY;
		int len,minlen;
			
		px=_params[1];
		py=_params[2];
	
		_params[0]=_limit ? _params[3] : 0;
	// get first point
		Tpf_getPathPoint(_pathIndex,_params,0,false);
	
		foundX=_params[1];
		foundY=_params[2];
		foundCP=_params[0];
		minlen=Integer.MAX_VALUE;

		while (true){
			cp=_params[0];
			// The scan stops as soon as a step reaches the path end or passes the limit.
			if ((_limit && cp>=_params[4]) || Tpf_getPathPoint(_pathIndex,_params,1,false)) break;
			x=_params[1]-px;
			y=_params[2]-py;
			len=x*x+y*y;
			if (len<minlen){
				foundX=_params[1];
				foundY=_params[2];
				foundCP=cp;
				minlen=len;
			}
		}
	
		_params[0]=foundCP;
		_params[1]=foundX;
		_params[2]=foundY;
	}

	/**
	 * Direction of the segment from a point to the next one, from P_CMath.dvaAtan2 with dx and dy;
	 * the last point uses the segment before it.
	 */
	static int Tpf_getAngleFromPath(int _pathIndex, int _point)
	{
		int offset,cps;
		int x1,y1,x2,y2;
		int pathBorderMin,pathBorderMax;
		short pathId[];
		
		pathId=(short[])Tpf_sPathList[_pathIndex];
		pathBorderMin=pathId[1];
		pathBorderMax=pathId[2];
		
		cps=_point+pathBorderMin;
		if (cps<pathBorderMin){
			cps=pathBorderMin;
		}
		else if (cps+1>pathBorderMax){
			// When the path has a single usable point, no segment exists and 0 is returned.
			cps--;
			if (cps<pathBorderMin){
				return 0;
			}
		}
		
		offset=3+(cps<<1);
	
		x1=pathId[offset++];
		y1=pathId[offset++];
		x2=pathId[offset++];
		y2=pathId[offset];
	
		return P_CMath.dvaAtan2(x2-x1,y2-y1);
	}

	/**
	 * Finds the position reached after _nbTicks at a 24.8 _speed, measured along the path from its
	 * first usable point.
	 */
	static void Tpf_getPathPosFromTime(int _pathIndex, int _nbTicks, int _speed, int _params[])
	{
		int lenMax,len;
		int cp;
		int offset;
		int x1,y1,x2,y2,xd,yd;
		int pathBorderMin,pathBorderMax;
		short pathId[];
		
		// The travel distance is whole pixels per tick times the ticks; 3 ticks at 5<<8 give 15.
		lenMax=_nbTicks*(_speed>>8);
		
		pathId=(short[])Tpf_sPathList[_pathIndex];
		pathBorderMin=pathId[1];
		pathBorderMax=pathId[2];
		xd=0;
		yd=0;
		len=0;
		offset=3+(pathBorderMin<<1);
		x1=pathId[offset];
		x2=x1;
		y1=pathId[offset+1];
		y2=y1;
		for (cp=pathBorderMin+1;cp<=pathBorderMax;cp++){
			offset=3+(cp<<1);
			x2=pathId[offset];
			y2=pathId[offset+1];
	
			xd=x2-x1;
			yd=y2-y1;
			len+=P_CMath.dvaAccurateSqrt(xd*xd+yd*yd);
			if (len>lenMax) break;

			x1=x2;
			y1=y2;
		}
	
		// The walk passed the target, so it steps back along the last segment by the overshoot
		// using an 8.8 unit vector. Segments of 10 and 10 with a target of 15 overshoot by 5 and
		// land mid-way along the second segment. _params[0] is that segment's start index.
		if (len>lenMax){ 
			int d,over;

		// step back on the last segment
			d=P_CMath.dvaAccurateSqrt(xd*xd+yd*yd);
			if (d==0) d=1;
			xd=(xd<<8)/d;
			yd=(yd<<8)/d;
			over=len-lenMax;
			x2-=over*xd>>8;
			y2-=over*yd>>8;
		}

		_params[0]=cp-pathBorderMin-1;
		_params[1]=x2;
		_params[2]=y2;
	}

	/**
	 * Sum of the segment lengths between the first and last usable points, using
	 * P_CMath.dvaAccurateSqrt.
	 */
	static int Tpf_getPathLength(int _pathIndex)
	{
		int dist;
		int cp;
		int offset;
		int pathBorderMin,pathBorderMax;
		short pathId[];
		int x1,y1,x2,y2,xd,yd;
		
		pathId=(short[])Tpf_sPathList[_pathIndex];
		pathBorderMin=pathId[1];
		pathBorderMax=pathId[2];
	
		dist=0;
		offset=3+(pathBorderMin<<1);
		x1=pathId[offset];
		y1=pathId[offset+1];
		for (cp=pathBorderMin+1;cp<=pathBorderMax;cp++){
			offset=3+(cp<<1);
			x2=pathId[offset];
			y2=pathId[offset+1];

			xd=x2-x1;
			yd=y2-y1;
	
			dist+=P_CMath.dvaAccurateSqrt(xd*xd+yd*yd);
				
			x1=x2;
			y1=y2;
		}
	
		return dist;
	}

	/**
	 * Zone chunk: a short count, then 13 ints per zone, read from a type int, four shorts (x, y,
	 * width, height) and 8 extra ints. Sets the layer's zone flag when the count is not 0.
	 */
	static int Tpf_LoadZones(int _layerIndex, byte _buffer[], int _offset)
	{
		int x,j,k,c;
		int t[];
		
		if (T_CMisc.__Tmis_GetInt(_buffer,_offset)==Tpf_MAGIC_LS_ZONES){
		// jump header of block
			_offset+=8;
			
			Tpf_sNbZones[_layerIndex]=T_CMisc.__Tmis_GetShort(_buffer,_offset);_offset+=2;
			
			if (Tpf_DEBUG_ZONE){
				P_CDebug.dvaDisplayText("Tpf_LoadZones : nb zones="+Tpf_sNbZones[_layerIndex]+" offset="+_offset +" of layer="+_layerIndex);
			}
			
			if (Tpf_sNbZones[_layerIndex]!=0){
				Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_FLAGS]|=Tpf_FLAG_HAS_ZONES;
				
				P_CDebug.dvaAssert(Tpf_sZoneList[_layerIndex]);
				Tpf_sZoneList[_layerIndex]=new int[Tpf_sNbZones[_layerIndex]*Tpf_ZONE_STRIDE];
				t=(int[])Tpf_sZoneList[_layerIndex];

				for (x=0,j=0;x<Tpf_sNbZones[_layerIndex];x++,j+=Tpf_ZONE_STRIDE){
					t[j+0]=T_CMisc.__Tmis_GetInt(_buffer,_offset);_offset+=4;
					// The file stores half-scale values; x=50 with width 20 becomes x1=100 and
					// x2=140, and the (short) cast keeps each coordinate within signed 16 bits.
					t[j+1]=(short)(T_CMisc.__Tmis_GetShort(_buffer,_offset)<<1);_offset+=2; // x1
					t[j+2]=(short)(T_CMisc.__Tmis_GetShort(_buffer,_offset)<<1);_offset+=2; // y1
					t[j+3]=(short)(t[j+1]+(T_CMisc.__Tmis_GetShort(_buffer,_offset)<<1));_offset+=2; // x2
					t[j+4]=(short)(t[j+2]+(T_CMisc.__Tmis_GetShort(_buffer,_offset)<<1));_offset+=2; // y2
					// Slots 5 to 12 hold the extra ints as read.
					for (k=5;k<Tpf_ZONE_STRIDE;k++){
						t[j+k]=T_CMisc.__Tmis_GetInt(_buffer,_offset);
						_offset+=4;
					}
						
					if (Tpf_DUMP_ZONE){
						c=t[j+0];
						if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_GOTO){ 
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] GOTO : rsc="+(c&0xfff)+" "+T_RSC_NAME[c&0xfff]+" start="+((c&Tpf_ZONE_DATA_TRANSFORM_FLAG)!=0)+" trigger="+((c&Tpf_ZONE_DATA_START_FLAG)!=0)+" side="+((c>>12)&3));
						}
						else if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_COLLISION_IN){
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] COLLISION IN excludeEnemy="+(c&Tpf_ZONE_DATA_TRANSFORM_FLAG));
						}
						else if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_COLLISION_OUT){
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] COLLISION OUT excludeOnlyEnemy="+(c&1));
						}
						else if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_ENEMY){
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] SPRITE : enemy="+((c&0xfc00)>>10)+" id="+(c&0x3ff));
						}
						else if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_OBJECT){
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] OBJECT : object="+((c&0x7c00)>>10)+" id="+(c&0x3ff));
						}
						else if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_TRIGGER){
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] TRIGGER : value="+(c&Tpf_ZONE_DATA_MASK));
						}
						else if ((c&Tpf_ZONE_COLLISION_TYPE_MASK)==Tpf_ZONE_DIALOG){
							P_CDebug.dvaDisplayText("Found ZONE["+x+"] DIALOG : dlgID="+(c&0x7fff)+" "+T_RSC_NAME[(c&0x7fff)+423]+" Trigger="+((c&Tpf_ZONE_DATA_TRANSFORM_FLAG)!=0));
						}
					}
				}
			}
		}		
		return _offset;
	}

	/**
	 * Finds the first zone of _zoneType whose (data&_maskData)>>_shiftData equals _zoneData. It
	 * copies the rectangle to _param[0..3] and the type int to _param[4].
	 */
	static boolean Tpf_GetZoneInfos(int _zoneType, int _shiftData, int _maskData, int _zoneData, int _param[], int _layerIndex)
	{
		int k;
		int i,j;
		int t[];
	
		k=0;
		for (i=0;i<Tpf_sNbZones[_layerIndex];i++,k+=Tpf_ZONE_STRIDE){
			t=(int[])Tpf_sZoneList[_layerIndex];
			if (((t[k+0]&Tpf_ZONE_COLLISION_TYPE_MASK)==_zoneType) && (((t[k+0]&_maskData)>>_shiftData)==_zoneData)){
				_param[0]=t[k+1];
				_param[1]=t[k+2];
				_param[2]=t[k+3];
				_param[3]=t[k+4];
				_param[4]=t[k+0];
				// The extra ints land at _param[13..20], leaving 5 to 12 as they were, so _param
				// needs at least 21 entries.
				for (j=5;j<13;j++){
					_param[j+Tpf_ZONE_STRIDE-5]=t[k+j]; 
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects the GOTO, trigger and dialog zones that a 24.8 box touches, and returns how many
	 * results it recorded.
	 */
	public static int Tpf_GetZones(int _fx1, int _fy1, int _fx2, int _fy2, boolean _allZones, int _layerIndex)
	{
		int i,k,data,nbZones;
		int type;
		int x1,y1,x2,y2;
		int t[];
	
		x1=_fx1>>8;
		x2=_fx2>>8;
		y1=_fy1>>8;
		y2=_fy2>>8;
	
		k=0;
		Tpf_sZoneTrigger=0;
		
		if (_allZones){
			Tpf_sZoneGoto=-1;
			Tpf_sZoneDialog=-1;
		}
		
		nbZones=0;
		t=(int[])Tpf_sZoneList[_layerIndex];
		for (i=0;i<Tpf_sNbZones[_layerIndex];i++,k+=Tpf_ZONE_STRIDE){
			type=t[k+0]&Tpf_ZONE_COLLISION_TYPE_MASK;
			
			// Collision, enemy and type-7 zones are not reported here.
			if (type==Tpf_ZONE_COLLISION_IN || type==Tpf_ZONE_COLLISION_OUT || type==0x70000 || type==Tpf_ZONE_ENEMY){
				continue;
			}
			
			data=t[k+0]&Tpf_ZONE_DATA_MASK;
	
			// A zone's left and top edges are inclusive and its right and bottom edges exclusive.
			if (x2>=t[k+1] && y2>=t[k+2] && x1<t[k+3] && y1<t[k+4]){
				switch(type){
					case Tpf_ZONE_GOTO:
						if (_allZones && Tpf_sZoneGoto==-1 && (data&Tpf_ZONE_DATA_TRANSFORM_FLAG)==0){
							Tpf_sZoneGoto=(i<<16)|data;
							nbZones++;
						}
					break;
		
					case Tpf_ZONE_TRIGGER:
						// Triggers add up across zones; with Tpf_FXG_LAST_ENUM=10, data 13 sets
						// bit 2. Tpf_sZoneTrigger is reset on every call, while the GOTO and
						// dialog results are reset only when _allZones is set.
						if (data>Tpf_FXG_LAST_ENUM){ 
							Tpf_sZoneTrigger|=1<<(data-Tpf_FXG_LAST_ENUM-1);
							nbZones++;
						}
					break;
					
					case Tpf_ZONE_DIALOG:
						if (_allZones && Tpf_sZoneDialog==-1){
							Tpf_sZoneDialog=(i<<16)|data;
							nbZones++;
						}
					break;
				}
			}
		}
		return nbZones;
	}

	/**
	 * True when the 24.8 box overlaps the zone with all edges inclusive.
	 */
	public static boolean Tpf_IsInZone(int _zoneIndex, int _fx1, int _fy1, int _fx2, int _fy2, int _layerIndex)
	{
		int t[]=(int[])Tpf_sZoneList[_layerIndex];
		int z=(_zoneIndex*Tpf_ZONE_STRIDE);
		return ((_fx1>>8)<=t[z+3] && (_fy1>>8)<=t[z+4]
			&& (_fx2>>8)>=t[z+1] && (_fy2>>8)>=t[z+2]);
	}

	/**
	 * Returns the first zone of _type whose type-specific flag bits equal _flags, as index<<16 |
	 * data, or -1 when none matches. A GOTO zone at index 3 with 0x4123 matches _flags 0x4000 and
	 * returns 0x30123.
	 */
	public static int Tpf_GetZoneGotoData(int _type, int _flags, int _layerIndex)
	{
		int i,data,z,curData,curFlags;
		int l;
		int o=0;
		int t[]=(int[])Tpf_sZoneList[_layerIndex];
	
		l=t.length/Tpf_ZONE_STRIDE;
		i=0;
		data=-1;
		while (i<l){
			z=t[o+0];
			if ((z&Tpf_ZONE_COLLISION_TYPE_MASK)==_type){
				switch (z&Tpf_ZONE_COLLISION_TYPE_MASK){
					case Tpf_ZONE_COLLISION_IN:
						curFlags=z&0x8000;
						curData=t[o+0]&0x7fff;
					break;
				
					case Tpf_ZONE_COLLISION_OUT:
						curFlags=z&1;
						curData=t[o+0]&0xfffe;
					break;

					case Tpf_ZONE_GOTO:
						curFlags=z&0xc000;
						curData=t[o+0]&0xfff;
					break;

					case Tpf_ZONE_TRIGGER:
						curFlags=0;
						curData=t[o+0]&0xffff;
					break;

					case Tpf_ZONE_ENEMY:
						curFlags=0;
						curData=t[o+0]&0x3ff;
					break;

					case Tpf_ZONE_DIALOG:
						curFlags=z&0x8000;
						curData=t[o+0]&0x7fff;
					break;

					case Tpf_ZONE_OBJECT:
						curFlags=z&0x8000;
						curData=t[o+0]&0x3ff;
					break;
			
					default:
						curFlags=0;
						curData=t[o+0]&0xffff;
					break;
				}
			
				// The zone index is recovered from the running int offset.
				if (curFlags==_flags){
					data=((o/Tpf_ZONE_STRIDE)<<16)|curData;
					return data;
				}
			}
			i++;
			o+=Tpf_ZONE_STRIDE;
		}
		return data;
	}

	/**
	 * Debug outline of each zone of a layer in camera space.
	 */
	public static void Tpf_ShowZones(int _layerIndex, P_CGraphics _g)
	{
		int k,i,type,ox,oy,x1,x2,y1,y2;
		int t[];
	
		if (Tpf_sZoneList[_layerIndex]!=null && Tpf_sNbZones[_layerIndex]>0){
			k=_layerIndex*Tpf_VAR_SIZE;
	
			ox=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[k+Tpf_VAR_PX]-Tpf_sVars[k+Tpf_VAR_CAM_X];
			oy=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[k+Tpf_VAR_PY]-Tpf_sVars[k+Tpf_VAR_CAM_Y];
	
			k=0;
			t=(int[])Tpf_sZoneList[_layerIndex];
			for (i=0;i<Tpf_sNbZones[_layerIndex];i++,k+=Tpf_ZONE_STRIDE){
				type=t[k+0]&Tpf_ZONE_COLLISION_TYPE_MASK;
				x1=t[k+1];
				y1=t[k+2];
				x2=t[k+3];
				y2=t[k+4];
				// The color comes from the zone type number, wrapped over the 8 entries of
				// T_ZONE_COLOR.
				P_CGraphics.dvaSetColor(_g,T_ZONE_COLOR[(type>>Tpf_ZONE_COLLISION_TYPE_SHIFT)%(T_ZONE_COLOR.length)]);
				P_CGraphics.dvaDrawRect(_g,x1+ox,y1+oy,x2-x1,y2-y1);
			}
		}
	}
	
	/**
	 * Builds one collision byte per tile, starting with every tile colliding, then paints zones
	 * over it in four passes so that later passes win. A layer without zones stays fully
	 * colliding.
	 */
	public static boolean Tpf_BuildFastCollision(int _layerIndex)
	{
		int i;
		int v0,v1;
		int px,py,x1,x2,y1,y2;
		int k;
		int t[];
		int phase;
		int offset;
		
		offset=_layerIndex*Tpf_VAR_SIZE;
		P_CDebug.dvaAssert(Tpf_sFastCollision);
		Tpf_sFastCollision=new byte[Tpf_sVars[offset+Tpf_VAR_NB_TILES]];
	
		for (i=0;i<Tpf_sFastCollision.length;i++){
			Tpf_sFastCollision[i]=Tpf_FASTCOLLISION_COLLIDE;
		}

		v0=v1=0;
		t=(int[])Tpf_sZoneList[_layerIndex];

		// Pass order: collision-in zones clear tiles, collision-out zones set them, collision-in
		// zones with 0x8000 become player-only, and objects with 0x8000 become breakable.
		for (phase=0;phase<4;phase++){
			switch (phase){
		// collision in zones are empty
				case 0: v0=Tpf_ZONE_COLLISION_IN; v1=Tpf_FASTCOLLISION_EMPTY; break;
		// collision out zones collide, for all or for enemy only
				case 1: v0=Tpf_ZONE_COLLISION_OUT; v1=Tpf_FASTCOLLISION_COLLIDE; break;
		// flagged collision in zones collide with player only
				case 2: v0=Tpf_ZONE_COLLISION_IN; v1=Tpf_FASTCOLLISION_COLLIDE_PLAYER; break;
		// flagged objects are breakable
				case 3: v0=Tpf_ZONE_OBJECT; v1=Tpf_FASTCOLLISION_BREAKABLE; break;
			}

			k=0;
			for (i=0;i<Tpf_sNbZones[_layerIndex];i++,k+=Tpf_ZONE_STRIDE){
				if ((t[k+0]&Tpf_ZONE_COLLISION_TYPE_MASK)==v0){
					int data;

					if (phase==2 && (t[k+0]&Tpf_ZONE_DATA_TRANSFORM_FLAG)==0) continue;
					if (phase==3 && (t[k+0]&Tpf_ZONE_DATA_TRANSFORM_FLAG)==0) continue;
			
					// Bit 0 of a collision-out zone limits it to enemies.
					if (phase==1){
						if ((t[k+0]&1)==0) v1=Tpf_FASTCOLLISION_COLLIDE;
						else v1=Tpf_FASTCOLLISION_COLLIDE_ENEMY;
					}
					data=t[k+0]&Tpf_ZONE_DATA_MASK;
					// Bits 10 to 14 carry the object type, which is stored above the two collision
					// bits; data 0x0C00 gives type 3 and byte 2|12=14.
					if (phase==3){
					// object type stored above the collision bits
						data=(data&0x7c00)>>10;
						v1&=3;
						v1|=data<<2;
					}
			
					// The start uses floor and the end rounds at half a tile; with 16-pixel tiles,
					// a zone from 40 to 100 covers tiles 2 to (100+8)/16-1=5.
					x1=t[k+1]/Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
					y1=t[k+2]/Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
					x2=(t[k+3]+(Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH]>>1))/Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
					y2=(t[k+4]+(Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT]>>1))/Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];

					if (x1>Tpf_sVars[offset+Tpf_VAR_NB_COLS]) x1=Tpf_sVars[offset+Tpf_VAR_NB_COLS];
					if (x2>Tpf_sVars[offset+Tpf_VAR_NB_COLS]) x2=Tpf_sVars[offset+Tpf_VAR_NB_COLS];
					if (y1>Tpf_sVars[offset+Tpf_VAR_NB_ROWS]) y1=Tpf_sVars[offset+Tpf_VAR_NB_ROWS];
					if (y2>Tpf_sVars[offset+Tpf_VAR_NB_ROWS]) y2=Tpf_sVars[offset+Tpf_VAR_NB_ROWS];
				
					for (py=y1;py<y2;py++){
						int nbc;
						
						nbc=py*Tpf_sVars[offset+Tpf_VAR_NB_COLS];
						for (px=x1;px<x2;px++){
							Tpf_sFastCollision[nbc+px]=(byte)v1;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Sets every tile touched by a 24.8 rectangle, using floor at the start and ceiling at the
	 * end; with 16-pixel tiles, pixels 20 to 40 cover tiles 1 and 2.
	 */
	static void Tpf_SetFastCollisionRect(int _layerIndex, int _fx1, int _fy1, int _fx2, int _fy2, byte _value)
	{
		int x1,y1,x2,y2;
		int i,j;
		int tw,th;
		int nbc,offset;
		
		offset=_layerIndex*Tpf_VAR_SIZE;
		tw=Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
		th=Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
	
		// Both ends are clamped to 0..grid size, so the loops stay inside the grid.
		x1=((_fx1>>8)/tw);
		y1=((_fy1>>8)/th);
	
		x2=((_fx2>>8)+tw-1)/tw;
		y2=((_fy2>>8)+th-1)/th;
		
		if (x1<0) x1=0;
		else if (x1>Tpf_sVars[offset+Tpf_VAR_NB_COLS]) x1=Tpf_sVars[offset+Tpf_VAR_NB_COLS];
		if (x2<0) x2=0;
		else if (x2>Tpf_sVars[offset+Tpf_VAR_NB_COLS]) x2=Tpf_sVars[offset+Tpf_VAR_NB_COLS];
		if (y1<0) y1=0;
		else if (y1>Tpf_sVars[offset+Tpf_VAR_NB_ROWS]) y1=Tpf_sVars[offset+Tpf_VAR_NB_ROWS];
		if (y2<0) y2=0;
		else if (y2>Tpf_sVars[offset+Tpf_VAR_NB_ROWS]) y2=Tpf_sVars[offset+Tpf_VAR_NB_ROWS];

		for (j=y1;j<y2;j++){
			nbc=j*Tpf_sVars[offset+Tpf_VAR_NB_COLS];
			for (i=x1;i<x2;i++){
				Tpf_sFastCollision[nbc+i]=_value;
			}
		}
	}

	/**
	 * Sets the tile under a 24.8 point; points outside the grid are ignored.
	 */
	static void Tpf_SetFastCollisionTile(int _layerIndex, int _fx, int _fy, byte _value)
	{
		int x,y,offset;
	
		offset=_layerIndex*Tpf_VAR_SIZE;
		x=(_fx>>8)/Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
		y=(_fy>>8)/Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
	
		if (x>=0 && x<Tpf_sVars[offset+Tpf_VAR_NB_COLS] && y>=0 && y<Tpf_sVars[offset+Tpf_VAR_NB_ROWS]){
			Tpf_sFastCollision[Tpf_sVars[offset+Tpf_VAR_NB_COLS]*y+x]=_value;
		}	
	}

	/**
	 * Returns the low two bits of the tile under a 24.8 point.
	 */
	public static int Tpf_GetFastCollision(int _layerIndex, int _fx, int _fy)
	{
		int x,y,offset;
		int val;
	
		offset=_layerIndex*Tpf_VAR_SIZE;
		x=(_fx>>8)/Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
		y=(_fy>>8)/Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
		val=Tpf_FASTCOLLISION_COLLIDE;
	
		// A point outside the grid reads as colliding.
		if (x>=0 && x<Tpf_sVars[offset+Tpf_VAR_NB_COLS] && y>=0 && y<Tpf_sVars[offset+Tpf_VAR_NB_ROWS]){
			val=(Tpf_sFastCollision[Tpf_sVars[offset+Tpf_VAR_NB_COLS]*y+x])&3;
		}	
		return val;
	}

// 	returns a bit field where a cleared bit means free: 0x10 center, 1 above, 4 below, 2 right, 8 left
	static int Tpf_CheckFastCollision(int _layerIndex, int _fx, int _fy, boolean _bypassExcludeEnemy)
	{
		// Cell bits: 0x10 for the tile under the point and 1, 4, 2, 8 for its four neighbours.
		int i,j;
		int c,o;
		int mx,my;
	
	 	o=_layerIndex*Tpf_VAR_SIZE;
		mx=Tpf_sVars[o+Tpf_VAR_NB_COLS];
		my=Tpf_sVars[o+Tpf_VAR_NB_ROWS];
		
		i=(_fx>>8)/Tpf_sVars[o+Tpf_VAR_TILE_WIDTH];
		j=(_fy>>8)/Tpf_sVars[o+Tpf_VAR_TILE_HEIGHT];

		// c starts at -1 with all bits set, so a neighbour outside the grid stays blocked; a free
		// centre and a free left give -1&~0x18. Enemy-only tiles count as free when
		// _bypassExcludeEnemy is set.
		c=-1;
	// center
		if (j>=0 && j<my && i>=0 && i<mx){
			o=Tpf_sFastCollision[j*mx+i]&3;
			if (o==Tpf_FASTCOLLISION_EMPTY || (o==Tpf_FASTCOLLISION_COLLIDE_ENEMY && _bypassExcludeEnemy)){
				c&=~0x10;
			}
		}
	// above
		if (j-1>=0 && j-1<my && i>=0 && i<mx){
			o=Tpf_sFastCollision[(j-1)*mx+i]&3;
			if (o==Tpf_FASTCOLLISION_EMPTY || (o==Tpf_FASTCOLLISION_COLLIDE_ENEMY && _bypassExcludeEnemy)){
				c&=~1;
			}
		}
	// below
		if (j+1>=0 && j+1<my && i>=0 && i<mx){
			o=Tpf_sFastCollision[(j+1)*mx+i]&3;
			if (o==Tpf_FASTCOLLISION_EMPTY || (o==Tpf_FASTCOLLISION_COLLIDE_ENEMY && _bypassExcludeEnemy)){
				c&=~4;
			}
		}
	// right
		if (j>=0 && j<my && i+1>=0 && i+1<mx){
			o=Tpf_sFastCollision[j*mx+i+1]&3;
			if (o==Tpf_FASTCOLLISION_EMPTY || (o==Tpf_FASTCOLLISION_COLLIDE_ENEMY && _bypassExcludeEnemy)){
				c&=~2;
			}
		}
	// left
		if (j>=0 && j<my && i-1>=0 && i-1<mx){
			o=Tpf_sFastCollision[j*mx+i-1]&3;
			if (o==Tpf_FASTCOLLISION_EMPTY || (o==Tpf_FASTCOLLISION_COLLIDE_ENEMY && _bypassExcludeEnemy)){
				c&=~8;
			}
		}
		return c;
	}
	
	/**
	 * Debug paint of the fast-collision grid: filled for colliding tiles and outlined in a
	 * distinct color for each other kind.
	 */
	public static void Tpf_ShowFastCollision(int _layerIndex, P_CGraphics _g)
	{
		int i,j;
		int px,py,ox,oy,w,h;
		int offset;
		int k;
	
		if (Tpf_sFastCollision!=null){
			offset=_layerIndex*Tpf_VAR_SIZE;
			ox=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[offset+Tpf_VAR_PX]-Tpf_sVars[offset+Tpf_VAR_CAM_X];
			oy=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[offset+Tpf_VAR_PY]-Tpf_sVars[offset+Tpf_VAR_CAM_Y];

			w=Tpf_sVars[offset+Tpf_VAR_TILE_WIDTH];
			h=Tpf_sVars[offset+Tpf_VAR_TILE_HEIGHT];
		
			k=0;
			for (j=0,py=oy;j<Tpf_sVars[offset+Tpf_VAR_NB_ROWS];j++,py+=h){
				for (i=0,px=ox;i<Tpf_sVars[offset+Tpf_VAR_NB_COLS];i++,px+=w){
					int t;

				 	t=Tpf_sFastCollision[k++]&3;
					if (t==Tpf_FASTCOLLISION_COLLIDE){
						P_CGraphics.dvaSetColor(_g,0xFF435BFB);
						P_CGraphics.dvaFillRect(_g,px,py,w,h);
					}
					else if (t==Tpf_FASTCOLLISION_BREAKABLE){
						P_CGraphics.dvaSetColor(_g,0xFF00FF00);
						P_CGraphics.dvaDrawRect(_g,px+1,py+1,w-2,h-2);
					}
					else if (t==Tpf_FASTCOLLISION_COLLIDE_ENEMY){
						P_CGraphics.dvaSetColor(_g,0xFF0000FF);
						P_CGraphics.dvaDrawRect(_g,px+1,py+1,w-2,h-2);
					}
					else if (t==Tpf_FASTCOLLISION_COLLIDE_PLAYER){
						P_CGraphics.dvaSetColor(_g,0xFFFFFF00);
						P_CGraphics.dvaDrawRect(_g,px+1,py+1,w-2,h-2);
					}
				}
			}
		}
	}

	/**
	 * Lists the breakable tiles in an inclusive tile range taken from a 24.8 box, clamped to the
	 * grid, and returns the count.
	 */
	public static int Tpf_CheckBreakableTiles(int _layerIndex, int[] _bufferOut, int _fx1, int _fy1, int _fx2, int _fy2)
	{
		int x,x2;
		int y,y2;
		int k;
		int i,j;
		int u;
		int currentIndex;
		int o;
		
		o=_layerIndex*Tpf_VAR_SIZE;
	
		x=(_fx1>>8)/Tpf_sVars[o+Tpf_VAR_TILE_WIDTH];
		y=(_fy1>>8)/Tpf_sVars[o+Tpf_VAR_TILE_HEIGHT];
	
		x2=(_fx2>>8)/Tpf_sVars[o+Tpf_VAR_TILE_WIDTH];
		y2=(_fy2>>8)/Tpf_sVars[o+Tpf_VAR_TILE_HEIGHT];
	
		if (x<0) x=0;
		else if (x>=Tpf_sVars[o+Tpf_VAR_NB_COLS]) x=Tpf_sVars[o+Tpf_VAR_NB_COLS]-1;
		if (x2<0) x2=0;
		else if (x2>=Tpf_sVars[o+Tpf_VAR_NB_COLS]) x2=Tpf_sVars[o+Tpf_VAR_NB_COLS]-1;
		if (y<0) y=0;
		else if (y>=Tpf_sVars[o+Tpf_VAR_NB_ROWS]) y=Tpf_sVars[o+Tpf_VAR_NB_ROWS]-1;
		if (y2<0) y2=0;
		else if (y2>=Tpf_sVars[o+Tpf_VAR_NB_ROWS]) y2=Tpf_sVars[o+Tpf_VAR_NB_ROWS]-1;
	
		currentIndex=0;
	
		for (j=y;j<=y2;j++){
			for (i=x;i<=x2;i++){
				k=Tpf_sVars[o+Tpf_VAR_NB_COLS]*j+i;
				u=Tpf_sFastCollision[k]&0xff;

				if ((u&3)==Tpf_FASTCOLLISION_BREAKABLE){
					// With no buffer, the method only counts; the break leaves the row at its
					// first breakable tile.
					if (_bufferOut==null){
						currentIndex++;
						break;
					}

					// When the buffer is full, the break ends only the current row, and the count
					// stops growing.
					if (currentIndex>=_bufferOut.length) break;
				// tile index in high bits, object type in low bits
					_bufferOut[currentIndex++]=(k<<8)|(u>>2);
				}
			}
		}
	
		return currentIndex;
	}

// ==============================================================================================================================
// SEAD TOOL
// ------------------------------------------------------------------------------------------------------------------------------
	static int Tpf_LoadSEAD(int _layerIndex, byte _buffer[], int _offset)
	{
		// SEAD chunk: byte width, byte height, int short count, then the shorts. The cell table
		// fills the first 2*width*height shorts and the entry lists follow. One index exists at a
		// time.
		int o,j;

		if (T_CMisc.__Tmis_GetInt(_buffer,_offset)==Tpf_MAGIC_LS_SEAD){
			int size;
			
		// skip chunk header
			_offset+=8;
			
			// Cell offsets point into this same array, so an offset of 0 can only mean an empty
			// cell.
			Tpf_sSeadWidth=(_buffer[_offset++]&0xFF);
			Tpf_sSeadHeight=(_buffer[_offset++]&0xFF);
			size=T_CMisc.__Tmis_GetInt(_buffer,_offset);
			_offset+=4;

			P_CDebug.dvaAssert(Tpf_sSEAD);
			Tpf_sSEAD=new short[size];

			for (o=0;o<size;o++,_offset+=2){
				Tpf_sSEAD[o]=T_CMisc.__Tmis_GetShort(_buffer,_offset);
			}

			Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_FLAGS]|=Tpf_FLAG_HAS_SEAD;
			
			if (Tpf_DUMP_SEAD){
				size=(Tpf_sSeadWidth*Tpf_sSeadHeight)*2;
				for (o=0;o<size;o+=2){
					if (Tpf_sSEAD[o]!=0){
						int offset;

						offset=Tpf_sSEAD[o]&0xFFFF;
						P_CDebug.dvaPrint("sead["+(o>>1)+"]  offset="+offset+" nb="+(int)Tpf_sSEAD[o+1]+" ");
						for (j=0;j<Tpf_sSEAD[o+1];j++){
							if(j!=0) P_CDebug.dvaPrint(", ");
							P_CDebug.dvaPrintInt(Tpf_sSEAD[offset+j]);
						}
						P_CDebug.dvaDisplayText("");
					}
				}
			}
		}
		return _offset;
	}

	/**
	 * Appends to _list, starting at _current, the zones of _zoneType listed in the SEAD cells
	 * under a pixel box that also overlap it with inclusive edges. It returns the new count, which
	 * is capped at _list.length.
	 */
	static int Tpf_GetZoneListFromSEAD(int _layerIndex, int _x, int _y, int _w, int _h, int _zoneType, int _list[], int _current, boolean _screenCoordinate)
	{
		int m,x1,y1,x2,y2,tile,w,h;
		int right,bottom;
		int i,j,k,z,ofs;
		int cl;
		int zc[],t[];

		// With _screenCoordinate, the box is shifted by the camera; the playfield and layer
		// offsets are not removed.
		if (_screenCoordinate){
			_x+=Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_X];
			_y+=Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_CAM_Y];
		}
	
	// size of a sead cell
		w=Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_WIDTH]/Tpf_sSeadWidth;
		// Cell size is the layer size divided by the grid size; a 640-wide layer over 20 cells
		// gives 32.
		h=Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_HEIGHT]/Tpf_sSeadHeight;
		
		x1=_x/w;
		y1=_y/h;
	
		x2=(_x+_w+w-1)/w;
		y2=(_y+_h+h-1)/h;
	
		right=_w+_x;
		bottom=_h+_y;
		
		if (x1<0) x1=0;
		if (y1<0) y1=0;
		
		if (x2>Tpf_sSeadWidth) x2=Tpf_sSeadWidth;
		if (y2>Tpf_sSeadHeight) y2=Tpf_sSeadHeight;
	
		cl=_current;
		
		Tpf_sCurPolygonCheck++;

		zc=(int[])Tpf_sZoneCache[_layerIndex];
		t=(int[])Tpf_sZoneList[_layerIndex];
		for (j=y1;j<y2;j++){
			for (i=x1;i<x2;i++){
				// Each cell takes two shorts; out-of-range cells are skipped.
				k=(Tpf_sSeadWidth*j+i)<<1;
				if (k<0 || k>=Tpf_sSEAD.length) continue;
	
				ofs=Tpf_sSEAD[k]&0xFFFF;
				if (ofs==0) continue;
				for (m=0;m<Tpf_sSEAD[k+1];m++){
					tile=Tpf_sSEAD[ofs+m];
		// type is zone
					if (((tile>>15)&1)==1){
						int zi;

						// The low 12 bits give the zone number, and its stamp keeps a zone listed
						// in several cells from being added twice.
						zi=tile&0xFFF;
						if (zc[zi]==Tpf_sCurPolygonCheck) continue;
						zc[zi]=Tpf_sCurPolygonCheck;
						z=zi*Tpf_ZONE_STRIDE;
						if ((t[z+0]&Tpf_ZONE_COLLISION_TYPE_MASK)==_zoneType && right>=t[z+1] && bottom>=t[z+2]
							&& _x<=t[z+3] && _y<=t[z+4] && cl<_list.length){
							_list[cl++]=zi;
						}
					}
				}
			}
		}

		return cl;
	}

// ==============================================================================================================================
	static int Tpf_LoadCollisions(int _layerIndex, int _layerColIndex, byte _buffer[], int _offset)
	{
		// Collision chunk: a short polygon count, an int offset table relative to its own start,
		// and for each polygon a short point count and x,y shorts. Returns the chunk end, or the
		// input offset when the magic differs.
		if (T_CMisc.__Tmis_GetInt(_buffer,_offset)==Tpf_MAGIC_LS_COLLISION){
			T_CPolygons poly;
			int i;
			int coffter,coffterEnd;
			int nbPolygons;
			
			coffterEnd=_offset+T_CMisc.__Tmis_GetInt(_buffer,_offset+4);
			coffter=_offset+8;
			
			Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_FLAGS]|=Tpf_FLAG_HAS_COLLISION;

		// nb of polygons
			nbPolygons=T_CMisc.__Tmis_GetShort(_buffer,coffter);
		
			P_CDebug.dvaAssert(Tpf_sPolygonsList[_layerColIndex]);
			// One extra polygon: slot 0 holds a 10 by 10 square that Tpf_DoSEADCollisions
			// overwrites with the query box.
			poly=new T_CPolygons(nbPolygons+1);
			Tpf_sPolygonsList[_layerColIndex]=poly;

		// static collision at 0,0	
			poly.Tpol_addPolygon(0,4);
		
			poly.Tpol_addPoint(0,0,0,0);
			poly.Tpol_addPoint(0,1,10,0);
			poly.Tpol_addPoint(0,2,10,10);
			poly.Tpol_addPoint(0,3,0,10);
			poly.Tpol_offset(0,0,0);
		
			coffter+=2;
			// File polygons take slots 1 and up, matching SEAD entries, which store the polygon
			// number minus one.
			for (i=0;i<nbPolygons;i++){
		 		int nbPoints;
				int x,y;
				int j;
				int poffter;

			// offsets table of polygons, relative to its start
				poffter=coffter+T_CMisc.__Tmis_GetInt(_buffer,(i<<2)+coffter);
				nbPoints=T_CMisc.__Tmis_GetShort(_buffer,poffter);poffter+=2;
				poly.Tpol_addPolygon(i+1,nbPoints);
				
				for (j=0;j<nbPoints;j++,poffter+=4){
					x=T_CMisc.__Tmis_GetShort(_buffer, (poffter+0) );
					y=T_CMisc.__Tmis_GetShort(_buffer, (poffter+2) );
					poly.Tpol_addPoint(i+1,j,x,y);
				}				
			
				poly.Tpol_offset(i+1,0,0);
			}
			
			poly.Tpol_buildAllEdges();
			
			return coffterEnd;
		}
		return _offset;
	}

	static int Tpf_GetNbCollisionLayer()
	{
		// Zero when no collision polygons were loaded.
		return (Tpf_sPolygonsList==null) ?0 :Tpf_sPolygonsList.length;
	}
	
// 	compute max nb polygons/zones and allocate check array
	static void Tpf_InitPolygonCheck(int _layerIndex)
	{
		// Takes the larger of the layer's zone count and the biggest polygon count over all
		// collision layers, then resets the stamp to 0.
		int max,i;
		
		max=Tpf_sNbZones[_layerIndex];
		for (i=0;i<Tpf_sPolygonsList.length;i++){
			if (Tpf_sPolygonsList[i].Tpol_mNbPolygons>max) max=Tpf_sPolygonsList[i].Tpol_mNbPolygons;
		}

		P_CDebug.dvaAssert(Tpf_sPolygonCheck);
		Tpf_sPolygonCheck=new byte[max];
		Tpf_sCurPolygonCheck=0;		
	}
	
	/**
	 * Tests a query shape against the SEAD-listed polygons of collision layer _layerColIndex and
	 * the zones allowed by _zoneFilter. It returns bit 1 for a polygon hit and bit 2 for a zone
	 * hit, and writes the result point or translation to _paramList[0..1].
	 */
	static int Tpf_DoSEADCollisions(int _layerIndex, int _algo, int _layerColIndex, int _paramList[], int _velocityX, int _velocityY, int _zoneFilter, boolean _debugDisplay)
	{
		int i,j,m,k,ofs;
		int px,py;
		int x1,y1,x2,y2;
		int sx1,sy1,sx2,sy2;
		int w,h,tile,zi;
		int minDist;
		int collision;
		int t[],zc[];
		T_CPolygons poly;

		collision=0;
		minDist=Integer.MAX_VALUE;

		// A collision layer index beyond the list returns 0 and leaves _paramList untouched.
		if (_layerColIndex<Tpf_sPolygonsList.length){
			Tpf_sLastLayerColIndex=_layerColIndex;
			poly=Tpf_sPolygonsList[_layerColIndex];
			
			// A box query takes four corners from _paramList[2..9], copies them into polygon 0 and
			// computes their bounding box; the velocity is 24.8.
			if (_algo!=1){  
				int ptList[];

				_velocityX>>=8;
				_velocityY>>=8;
			// axis aligned bounding box of the new position
				ptList=(int[])poly.Tpol_mPointList[0];
				x1=y1=Integer.MAX_VALUE;
				x2=y2=Integer.MIN_VALUE;
				for (i=0;i<8;i+=2){
					px=_paramList[i+2];
					py=_paramList[i+3];
					ptList[i]=px;
					ptList[i+1]=py;

					if (x1>px) x1=px;
					if (y1>py) y1=py;
					if (x2<px) x2=px;
					if (y2<py) y2=py;
				}
				poly.Tpol_offset(0,0,0);
			}
			else{
			// segment
				x1=_paramList[2];
				y1=_paramList[3];
				x2=_paramList[6];
				y2=_paramList[7];
		
				// A segment query uses _paramList[2..3] and [6..7] as its ends, stored on the
				// polygon set for the intersection test before the box is sorted.
				poly.Tpol_mX0=x1;
				poly.Tpol_mY0=y1;
				poly.Tpol_mX1=x2;
				poly.Tpol_mY1=y2;
	
				if (x1>x2){
					i=x1;
					x1=x2;
					x2=i;
				}
				if (y1>y2){
					i=y1;
					y1=y2;
					y2=i;
				}
			}
		
			// The bounding box is converted to SEAD cells, rounding the end up and clamping to the
			// grid.
			w=Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_WIDTH]/Tpf_sSeadWidth;
			h=Tpf_sVars[_layerIndex*Tpf_VAR_SIZE+Tpf_VAR_HEIGHT]/Tpf_sSeadHeight;
			
			sx1=x1/w;
			sy1=y1/h;
			sx2=(x2+w-1)/w;
			sy2=(y2+h-1)/h;
			
			if (sx1<0) sx1=0;
			if (sy1<0) sy1=0;
			if (sx2>Tpf_sSeadWidth) sx2=Tpf_sSeadWidth;
			if (sy2>Tpf_sSeadHeight) sy2=Tpf_sSeadHeight;

			zi=0;
			px=py=0;
			
			Tpf_sCurPolygonCheck++;

			// Zone hits are written from _paramList[10] as zone offsets, zone*13, each followed by
			// -1 as a terminator; the list starts empty only when a filter is given.
			if (_zoneFilter!=0) _paramList[10]=-1;
			t=(int[])Tpf_sZoneList[_layerIndex];
			zc=(int[])Tpf_sZoneCache[_layerIndex];
			for (j=sy1;j<sy2;j++){
				for (i=sx1;i<sx2;i++){
					k=(Tpf_sSeadWidth*j+i)<<1;
					ofs=Tpf_sSEAD[k]&0xFFFF;
					if (ofs==0) continue;

					for (m=0;m<Tpf_sSEAD[k+1];m++){
						int data;

						tile=Tpf_sSEAD[ofs+m];
		// type is zone
						if (((tile>>15)&1)==1){
							int z;

							// The stamp in the zone cache makes each zone tested once per query.
							data=tile&0xFFF;
							if (zc[data]==Tpf_sCurPolygonCheck) continue;
							zc[data]=Tpf_sCurPolygonCheck;
							z=data*Tpf_ZONE_STRIDE;
					
							// The filter holds one bit per type number, so 0x10 selects enemy
							// zones (type 4); edges are inclusive.
							if (((1<<((t[z+0]&Tpf_ZONE_COLLISION_TYPE_MASK)>>Tpf_ZONE_COLLISION_TYPE_SHIFT))&_zoneFilter)!=0 
							&& x2>=t[z+1] && y2>=t[z+2] && x1<=t[z+3] && y1<=t[z+4]){ 
								collision|=2;
								// Keeps one slot free for the -1 terminator.
								if (zi+10+1<_paramList.length){
									_paramList[zi+10]=z;
									_paramList[zi+1+10]=-1;
									zi++;
								}
							}
						}
						else if (((tile>>12)&0x7)==_layerColIndex){
							// Polygon stamps keep a polygon listed in several cells from being
							// tested twice.
							data=tile&0xFFF;
							if (Tpf_sPolygonCheck[data]==Tpf_sCurPolygonCheck) continue;
							Tpf_sPolygonCheck[data]=Tpf_sCurPolygonCheck;

							// For a box query, the largest absolute translation per axis is kept,
							// each axis chosen on its own.
							if (_algo==0){
								if (poly.Tpol_polygonCollision(0,data+1,_velocityX,_velocityY,poly)){
									collision|=1;
								// keep the biggest translation
									if (P_CMath.dvaAbs(poly.Tpol_mMinTranslationX)>P_CMath.dvaAbs(px)) px=poly.Tpol_mMinTranslationX;
									if (P_CMath.dvaAbs(poly.Tpol_mMinTranslationY)>P_CMath.dvaAbs(py)) py=poly.Tpol_mMinTranslationY;
								}
							}
							else if (poly.Tpol_polygonSegmentIntersect(data+1)){
								int dx,dy,dist;

								collision|=1;
							// keep the closest intersection
								dx=poly.Tpol_mMinTranslationX-poly.Tpol_mX0;
								dy=poly.Tpol_mMinTranslationY-poly.Tpol_mY0;
								dist=dx*dx+dy*dy;
								if (dist<minDist){
									minDist=dist;
									px=poly.Tpol_mMinTranslationX;
									py=poly.Tpol_mMinTranslationY;
								}
							}
						}
					}
				}
			}

			// Both values stay 0 when no polygon was hit.
			_paramList[0]=px;
			_paramList[1]=py;
		}
		return collision;
	}

	/**
	 * Debug outline of the collision polygons listed in the SEAD cells under the camera.
	 */
	static void Tpf_CollisionPaint(int _layerIndex, P_CGraphics _g, int _color)
	{
		if (Tpf_sPolygonsList!=null){
			int k,k1,i1,j1,u,ofs;
			int xoffset,yoffset,w,h;
			int minx1,maxx,miny1,maxy;
			int o;

			o=_layerIndex*Tpf_VAR_SIZE;
	
			xoffset=T_CMisc.Tmis_SCENE_POS_X+Tpf_sPlayfieldPosX+Tpf_sVars[o+Tpf_VAR_PX]-Tpf_sVars[o+Tpf_VAR_CAM_X];
			yoffset=T_CMisc.Tmis_SCENE_POS_Y+Tpf_sPlayfieldPosY+Tpf_sVars[o+Tpf_VAR_PY]-Tpf_sVars[o+Tpf_VAR_CAM_Y];
	
			// Visible cells come from the camera rectangle, divided by the cell size and clamped
			// to the grid.
			w=Tpf_sVars[o+Tpf_VAR_WIDTH]/Tpf_sSeadWidth;
			h=Tpf_sVars[o+Tpf_VAR_HEIGHT]/Tpf_sSeadHeight;
	
		// visible sead cells
			minx1=Tpf_sVars[o+Tpf_VAR_CAM_X]/w;
			miny1=Tpf_sVars[o+Tpf_VAR_CAM_Y]/h;
		
			maxx=(Tpf_sVars[o+Tpf_VAR_CAM_X]+Tpf_sVars[o+Tpf_VAR_CAM_WIDTH]+w-1)/w;
			maxy=(Tpf_sVars[o+Tpf_VAR_CAM_Y]+Tpf_sVars[o+Tpf_VAR_CAM_HEIGHT]+h-1)/h;
			
			if (minx1<0) minx1=0;
			if (miny1<0) miny1=0;
			if (maxx>Tpf_sSeadWidth) maxx=Tpf_sSeadWidth;
			if (maxy>Tpf_sSeadHeight) maxy=Tpf_sSeadHeight;

			P_CGraphics.dvaSetColor(_g,_color);
			Tpf_sCurPolygonCheck++;
			
			for (i1=miny1;i1<maxy;i1++){
				for (j1=minx1;j1<maxx;j1++){
					k=(Tpf_sSeadWidth*i1+j1)<<1;
					if (k<0 || k>=Tpf_sSEAD.length) continue;
					ofs=Tpf_sSEAD[k]&0xFFFF;
					if (ofs==0) continue;

					for (k1=0;k1<Tpf_sSEAD[k+1];k1++){
						u=Tpf_sSEAD[ofs+k1];
			// polygon only
						if (((u>>15)&1)==0){
							int layer,data,nbp,pi;
							int ptList[];

							layer=(u>>12)&0x7;
							data=u&0xFFF;
							// Only layer-0 entries use stamps, so polygons of other layers are
							// redrawn in every cell that lists them.
							if (layer==0){
								if (Tpf_sPolygonCheck[data]==Tpf_sCurPolygonCheck) continue;
								Tpf_sPolygonCheck[data]=Tpf_sCurPolygonCheck;
							}

							ptList=(int[])Tpf_sPolygonsList[layer].Tpol_mPointList[data+1];
							nbp=ptList.length>>1;
							for (pi=0;pi<nbp;pi++){
								int mx1,my1,mx2,my2;

								mx1=ptList[pi*2+0];
								my1=ptList[pi*2+1];
								// The last point joins the first, closing the outline.
								if (pi+1>=nbp){
									mx2=ptList[0];
									my2=ptList[1];
								}
								else{
									mx2=ptList[(pi+1)*2+0];
									my2=ptList[(pi+1)*2+1];
								}
								P_CGraphics.dvaDrawLine(_g,mx1+xoffset,my1+yoffset,mx2+xoffset,my2+yoffset);
							}
						}
					}
				}
			}
		}	
	}
	
	/**
	 * These accessors read the layer's slice of Tpf_sVars directly, so they are valid only after
	 * that layer is loaded; the camera values change with Tpf_SetCameraAt.
	 */
	public static int Tpf_GetCamX(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_X];
	}
	
	public static int Tpf_GetCamY(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_Y];
	}
	
	public static int Tpf_GetCamWidth(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_WIDTH];
	}
	
	public static int Tpf_GetCamHeight(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_HEIGHT];
	}
	
	public static int Tpf_GetCamMaxX(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_MAX_X];
	}
	
	public static int Tpf_GetCamMaxY(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_MAX_Y];
	}
	
	public static int Tpf_GetWidth(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_WIDTH];
	}
	
	public static int Tpf_GetHeight(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_HEIGHT];
	}
	
	public static int Tpf_GetTileWidth(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_TILE_WIDTH];
	}
	
	public static int Tpf_GetTileHeight(int _layerIndex)
	{
		return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_TILE_HEIGHT];
	}
	
	/**
	 * Applies the four vertex colors to the image of each resource slot of the layer.
	 */
	public static void Tpf_SetVtxColors(int _layerIndex, int _vtxColor1, int _vtxColor2, int _vtxColor3, int _vtxColor4)
	{
		int i,offset;
	
		offset=_layerIndex*Tpf_OBJ_SIZE;
	
		for (i=0;i<Tpf_OBJ_SIZE;i++){
			P_CImage.dvaSetVtxColors((P_CImage)(T_CResource.__Tres_GetResource(Tpf_sRscIndexPlayfield[offset+i])),_vtxColor1,_vtxColor2,_vtxColor3,_vtxColor4);
		}
	}

	/**
	 * Debug name of a fast-collision kind; other values give an "INVALID" string.
	 */
	static String Tpf_debugGetCollisionType(int _colType)
	{
		String name = null;
		switch(_colType){
		case Tpf_FASTCOLLISION_EMPTY: name = "Tpf_FASTCOLLISION_EMPTY"; break;
		case Tpf_FASTCOLLISION_COLLIDE: name = "Tpf_FASTCOLLISION_COLLIDE"; break;
		case Tpf_FASTCOLLISION_BREAKABLE: name = "Tpf_FASTCOLLISION_BREAKABLE"; break;
		case Tpf_FASTCOLLISION_COLLIDE_ENEMY: name = "Tpf_FASTCOLLISION_COLLIDE_ENEMY"; break;
		case Tpf_FASTCOLLISION_COLLIDE_PLAYER: name = "Tpf_FASTCOLLISION_COLLIDE_PLAYER"; break;
		default: name = ("INVALID _colType="+_colType); break;
		}

		return name;
	}

// ---------------------------------------------------	
	public static void __Tpf_FreeStatics() { Tpf_FlushMemory();}

	/**
	 * These double-underscore entry points forward to the methods above; the camera and size ones
	 * repeat the same Tpf_sVars indexing.
	 */
	public static int __Tpf_Pf2ScreenX(int _layerIndex,int _x) { return Tpf_Pf2ScreenX(_layerIndex,_x);}
	
	public static int __Tpf_Pf2ScreenY(int _layerIndex,int _y) { return Tpf_Pf2ScreenY(_layerIndex,_y);}

	public static int __Tpf_FixedPf2ScreenX(int _layerIndex,int _x) { return Tpf_FixedPf2ScreenX(_layerIndex,_x);}
	
	public static int __Tpf_FixedPf2ScreenY(int _layerIndex,int _y) { return Tpf_FixedPf2ScreenY(_layerIndex,_y);}

	public static int __Tpf_Screen2PfX(int _layerIndex,int _x) { return Tpf_Screen2PfX(_layerIndex,_x);}
	
	public static int __Tpf_Screen2PfY(int _layerIndex,int _y) { return Tpf_Screen2PfY(_layerIndex,_y);}

	public static int __Tpf_Screen2FixedPfX(int _layerIndex,int _x) { return Tpf_Screen2FixedPfX(_layerIndex,_x);}
	
	public static int __Tpf_Screen2FixedPfY(int _layerIndex,int _y) { return Tpf_Screen2FixedPfY(_layerIndex,_y);}

	public static int __Tpf_GetNbCollisionLayer() { return Tpf_GetNbCollisionLayer(); }

	public static int __Tpf_GetCamX(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_X]; }
	
	public static int __Tpf_GetCamY(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_Y]; }
	
	public static int __Tpf_GetCamWidth(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_WIDTH]; }
	
	public static int __Tpf_GetCamHeight(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_HEIGHT]; }
	
	public static int __Tpf_GetCamMaxX(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_MAX_X]; }
	
	public static int __Tpf_GetCamMaxY(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_CAM_MAX_Y]; }
	
	public static int __Tpf_GetWidth(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_WIDTH]; }
	
	public static int __Tpf_GetHeight(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_HEIGHT]; }
	
	public static int __Tpf_GetTileWidth(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_TILE_WIDTH]; }
	
	public static int __Tpf_GetTileHeight(int _layerIndex) { return Tpf_sVars[(_layerIndex*Tpf_VAR_SIZE)+Tpf_VAR_TILE_HEIGHT]; }
}
