/*
 * Manages a fixed pool of 204 sprite slots, along with the loaded animation and image resources
 * those sprites use. Zone records from the current playfield are sorted by position and then
 * walked with a persistent cursor. Each enemy or object zone becomes a sprite in the next free or
 * scrolled-off slot, through obm_LoadSpriteData, obm_InitObject and obm_InitSprite. Slots 0 to 3
 * sit outside that allocator, and obm_ManageObjects drives the per-frame freeze, behaviour, move
 * and draw passes over the pool. obm_InitStatics must run before the pool and resource methods,
 * since they index the arrays it allocates, and obm_FreeStatics releases them.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.cCamera;
import com.Garsazo.Game._Android.cLevel;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.Game._Android.cSprite;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v5.P_CPlayfield;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.MultiSprite.T_IResource;
import com.Garsazo.Tools.MultiSprite.T_ISprite;
import com.Garsazo.Tools.MultiSprite.v1.T_CSprite;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.v1.T_CMenu;

/**
 * Every member is static, so the pool, its cursors and the scratch blocks are shared by all
 * callers.
 */
public class cObjectManager implements iGlobals, T_IResource, T_ISprite
{
	static final boolean	DEBUG_OBJ_LOADING			= false;
	static final boolean	DEBUG_OBJ_COLLISION_POINTS	= false;
	static final boolean	DEBUG_OBJ_MANAGING			= false;
	static final boolean	DEBUG_OBJ_MANAGER			= false;

	/**
	 * Command codes matched by the switch in obm_ManageObjects; any other value does nothing
	 * there.
	 */
	static final byte obm_CMD_FREEZE = 1;
	public static final byte obm_CMD_STOP_FREEZE = 2;
	public static final byte obm_CMD_UPDATE = 3;
	public static final byte obm_CMD_MOVE = 4;
	static final byte obm_CMD_DISPLAY = 5;

	/**
	 * Scratch list that obm_CollectIndex fills inside obm_ResetSprite; it is sized to the pool,
	 * and each slot number is stored as a byte and read back with & 0xFF.
	 */
	static byte[]		obm_sIndexList;

	/**
	 * Offset in ints of the next zone record that obm_GetNextSprite examines; it moves in steps of
	 * 13 and obm_OrderSpriteForShootDisplay sets it back to 0.
	 */
	static int			obm_sCurZone;
	/**
	 * Round-robin cursor for obm_GetAvailableIndex; values below 4 are lifted to 4 before use.
	 */
	public static int	obm_sNextAddedSprite;

	/**
	 * Resource handle tables indexed by gamedata or imagedata number, where -1 means not loaded.
	 */
	public static int		obm_sResAnims[];
	public static int		obm_sResImages[];
	/**
	 * obm_sResParams is the parameter block handed to Tspr_Init, and both blocks serve as swap
	 * buffers in the zone sort, so either call overwrites them.
	 */
	public static int		obm_sResParams[];
	public static int		obm_sResParams2[];
	public static cSprite	obm_sResSprites[];

	/**
	 * Step counter for obm_LoadContext, advanced by one on every call.
	 */
	public static int			obm_sClockObject;

	/**
	 * Two bytes per entry; obm_LoadGamedata and obm_LoadImagedata read only the first byte,
	 * unsigned, as the resource id.
	 */
	public static byte[] T_GAMEDATA;
	public static byte[] T_IMAGEDATA;
	static final byte		SPRDATA_DEAD		= 1;
	static final byte		SPRDATA_DISPLAYED	= 2;
	static final byte		SPRDATA_VISIBLE		= 4;
	static final byte		SPRDATA_GENERATED	= 8;
	static final byte		SPRDATA_INVISIBLE	= 16;

	static final int		ZONE_TYPE_NONE		= 0;
	/**
	 * Zone kinds produced by obm_GetNextSprite and consumed by obm_LoadSpriteData.
	 */
	static final int		ZONE_TYPE_ENEMY		= 1;
	static final int		ZONE_TYPE_OBJECT	= 2;
	static int obm_sSpriteCount;

	//-----------------------------------------------------------------------------

	public static void obm_InitStatics() {
		//specific
		T_GAMEDATA = STATIC_T_GAMEDATA;
		T_IMAGEDATA = STATIC_T_IMAGEDATA;
		
		//common
		P_CDebug.dvaAssert2( obm_sResImages, "obm_sResImages" );
		// With a single image slot, imagedata index 0 is the only one loadable; the 45 animation
		// slots cover gamedata numbers 0 to 44, because the slot index equals the gamedata number.
		obm_sResImages				= new int[ 1 ];
		obm_sResParams				= new int[ 15 ];
		obm_sResParams2				= new int[ 15 ];
		obm_sResAnims				= new int[ 45 ];
		obm_sResSprites				= new cSprite[ 204 ];

		// Same length as the pool, so obm_CollectIndex has room for every slot it can find.
		obm_sIndexList				= new byte[ obm_sResSprites.length ];

		for ( int i = 0; i < 204; i++ )
		{
			// Each slot gets a live cSprite up front, so later loops read slot fields without null
			// checks until obm_FreeSprites clears them.
			obm_sResSprites[ i ] = new cSprite( 0 );
		}

		for ( int i = 0; i < obm_sResAnims.length; i++ )
		{
			// -1 marks an empty slot; obm_LoadGamedata only loads into slots that still hold it.
			obm_sResAnims[ i ] = -1;
		}

		for ( int i = 0; i < obm_sResImages.length; i++ )
		{
			obm_sResImages[ i ] = -1;
		}

		for ( int i = 0; i < obm_sResParams.length; i++ )
		{
			obm_sResParams[ i ] = 0;
			obm_sResParams2[ i ] = 0;
		}
	}

	public static void obm_FreeStatics()
	{
		//common
		obm_FreeUnusedGamedata( 17 );
		obm_FreeUnusedImagedata( 17 );
		obm_FreeSprites();

		obm_sResParams			= null;
		obm_sResParams2			= null;
		obm_sResAnims			= null;
		obm_sResImages			= null;

		obm_sIndexList = null;

		//specific
		T_GAMEDATA				= null;
		T_IMAGEDATA				= null;
	}

	//-----------------------------------------------------------------------------

	public static int obm_LoadContext()
	{
		int		ret;

		// Runs one loading step per call, chosen by obm_sClockObject. It returns 2 while more
		// steps follow and 1 after the step that starts the level. A counter past 4 matches no
		// case, so the call only increments it and returns 2.
		ret = 2;

		switch ( obm_sClockObject )
		{
			case 0:
				cLevel.lev_InitScreenLevel();
				break;

			case 1:
				cLevel.lev_LoadPlayfield();
				break;

			case 2:
				// Zones must be sorted before step 3 walks them, because obm_GetNextSprite stops
				// at the first zone beyond its limit; sorting also rewinds the zone cursor to 0.
				obm_OrderSpriteForShootDisplay( cCamera.cam_sCameraScrollPlayfield );
				break;

			case 3:
				// Pre-generates sprites for zones starting within two screen widths.
				obm_GetNextSprite( cCamera.cam_sCameraScrollPlayfield, T_CMisc.Tmis_SCREEN_WIDTH * 2 );
				break;

			case 4:
				cLevel.lev_Start();
				ret = 1;
				break;
		}

		obm_sClockObject++;

		return ( ret );
	}

	//-----------------------------------------------------------------------------

	/**
	 * Flush toutes les sprites existantes
	 */
	public static void obm_FlushSpritesData()
	{
		// Guard for calls made after obm_FreeSprites has discarded the pool.
		if ( obm_sResSprites == null )
			return;

		for ( int i = 0; i < 204; i++ )
		{
			obm_sResSprites[ i ].Tspr_FlushMemory();
		}

		// Passing -1 clears the state of every slot: a type of -1 meets the first test and any
		// other type meets the second.
		obm_DeactivateSprites( -1 );
	}

	//-----------------------------------------------------------------------------
	public static void obm_OrderSpriteForShootDisplay( int _pf )
	{
		// Exchange sort over 13-int zone records, ascending by word 1 and, on ties, by word 2;
		// these are the bounds obm_GetNextSprite centres sprites on. For example, records with
		// word 1 of 300 and 100 swap so the 100 record comes first. Sorting n records costs
		// n(n-1)/2 comparisons.
		obm_sCurZone = 0;
		// Get bloc list
		int[] t = (int[])T_CLayerManager.Tpf_sZoneList[ _pf ];
		// Tpf_sNbZones holds a record count, so size is measured in ints.
		int size = T_CLayerManager.Tpf_sNbZones[ _pf ] * 13;

		// tri des zones par x puis par y
		for ( int i = 0; i < ( size - 13 ); i += 13 )
		{
			for ( int j = i + 13; j < size; j += 13 )
			{
				boolean		swap = false;
				// Get zone params 
				for ( int m = 0; m < 13; m++ )
				{
					// Both records are copied into the parameter scratch blocks, overwriting
					// whatever those blocks held.
					obm_sResParams[ m ] = t[ i + m ];
					obm_sResParams2[ m ] = t[ j + m ];
				}

				if ( obm_sResParams[ 1 ] == obm_sResParams2[ 1 ] )
				{
					if ( obm_sResParams[ 2 ] > obm_sResParams2[ 2 ] )
					{
						swap = true;
					}
				}
				else
				{
					if ( obm_sResParams[ 1 ] > obm_sResParams2[ 1 ] )
					{
						swap = true;
					}
				}

				if ( swap )
				{
					// intervertir
					for ( int m = 0; m < 13; m++ )
					{
						// The swap writes back from the copies, so slot i now holds the smaller
						// key and later values of j compare against it.
						t[ i + m ] = obm_sResParams2[ m ];
						t[ j + m ] = obm_sResParams[ m ];
					}
				}
			}
		}
	}

	//-----------------------------------------------------------------------------

	/**
	 * Lecture d'un sprite ou d'un objet
	 * @param _zoneType	ZONE_TYPE_ENEMY ou ZONE_TYPE_OBJECT
	 * @param _enumId
	 * @param _zoneTable : table contenant les coordonnes et flags de la generation
	 * @param _zoneIndex
	 * @return true si la sprite a ete creee
	 */
	static boolean obm_LoadSpriteData( int _zoneType, int _enumId, int _x, int _y, int[] _zoneTable, int _zoneIndex )
	{
		boolean sprAdded = true;
		int gamedata = -1;
		int spriteType = -1;

		// Enemies take gamedata from T_SPRITE_DATA (4 ints per enum) and sprite type 2; every
		// other kind takes T_BONUS_DATA (5 ints per enum) and type 3.
		if ( _zoneType == ZONE_TYPE_ENEMY )
		{
			gamedata = cLevel.T_SPRITE_DATA[ _enumId * 4 + 0 ];
			spriteType = 2;
		}
		else
		{
			gamedata = cLevel.T_BONUS_DATA[ _enumId * 5 + 0 ];
			spriteType = 3;
		}

		// No free or scrolled-off slot means false, which makes obm_GetNextSprite stop and retry
		// this zone on a later call.
		int resSprIndex = obm_GetAvailableIndex();

		if ( resSprIndex != -1 )
			obm_InitObject( resSprIndex, gamedata, _x, _y, spriteType, _enumId, _zoneTable, _zoneIndex );
		else
		{
			sprAdded = false;
		}

		return ( sprAdded );
	}

	/**
	 * 
	 * @param _resSprIndex : index absolu de la sprite dans la liste obm_sResSprites[]
	 * @param _gamedata
	 * @param _pfX : position X dans le playfield
	 * @param _pfY : position Y dans le playfield
	 * @param _sprType : type de sprite
	 * @param _ZoneTable : table source contenant les params de la zone
	 * @param _zoneIndex : index d'origine de la zone
	 */
	public static void obm_InitObject( int _resSprIndex, int _gamedata, int _pfX, int _pfY, int _sprType, int enumId, int[] _ZoneTable, int _zoneIndex )
	{
		int animDefault;
		int flags = 0;

		// The default animation comes from word 1 of the per-enum record: planes (type 4) use 10
		// ints each, enemies (type 2) use 4 ints, and other types use 5 ints. Type 5 uses the enum
		// id itself as the animation.
		if ( _sprType == 4 )
		{
			animDefault = cSave.T_PLANE_DATA[ enumId * 10 + 1 ];
		}
		else if ( _sprType == 2 )
		{
			animDefault = cLevel.T_SPRITE_DATA[ enumId * 4 + 1 ];
		}
		else if ( _sprType == 5 )
		{
			animDefault = enumId;
		}
		else
		{
			animDefault = cLevel.T_BONUS_DATA[ enumId * 5 + 1 ];
		}

		// Parameter block layout read by Tspr_Init: type, enum id, animation, flags (always 0
		// here), x, y, then the slot number plus 10000, so slot 12 yields 10012.
		obm_sResParams[ 0 ] = _sprType;
		obm_sResParams[ 1 ] = enumId;
		obm_sResParams[ 2 ] = animDefault;
		obm_sResParams[ 3 ] = flags;
		obm_sResParams[ 4 ] = _pfX;
		obm_sResParams[ 5 ] = _pfY;
		obm_sResParams[ 6 ] = _resSprIndex + 10000;

		//recuperer les params de la zone
		if ( _ZoneTable != null )
		{
			// Words 7 to 14 take zone words 5 to 12, the last eight of the 13-int record; with a
			// zone index of 26 they come from t[31] to t[38].
			for ( int i = 7, j = 0; i < obm_sResParams.length; i++, j++ )
			{
				obm_sResParams[ i ] = _ZoneTable[ _zoneIndex + 5 + j ];
			}
		}
		else
		{
			for ( int i = 7; i < obm_sResParams.length; i++ )
			{
				obm_sResParams[ i ] = 0;
			}
		}

		// Reset and identity fields are set first, so Tspr_Init then applies the parameter block
		// to an already-reset sprite.
		obm_InitSprite( _resSprIndex, _gamedata, _sprType );
		obm_sResSprites[ _resSprIndex ].Tspr_Init( obm_sResParams );
	}

	/**
	 * La sprite obtient les datas generiques communes aux missiles, generees ou objets
	 * @param _resSprIndex : index absolu de la sprite dans la liste obm_sResSprites[]
	 * @param _gamedata
	 * @param _sprType
	 */
	public static void obm_InitSprite( int _resSprIndex, int _gamedata, int _sprType )
	{
		// The reset comes first so that no field from the slot's previous occupant survives; state
		// 0 is the value obm_GetAvailableIndex treats as free.
		obm_sResSprites[ _resSprIndex ].Tspr_Reset();

		obm_sResSprites[ _resSprIndex ].Tspr_mObjIndex = _resSprIndex;
		obm_sResSprites[ _resSprIndex ].Tspr_mObjState = 0;
		obm_sResSprites[ _resSprIndex ].Tspr_mObjType = _sprType;
		obm_sResSprites[ _resSprIndex ].Tspr_mGamedata = _gamedata;
	}

	/**
	 * Prepares slot _indexDst with _indexSrc's type, gamedata, gamedata index, enum id and
	 * animation set, giving it state 0 and its own slot number.
	 */
	static void obm_InitSpriteFromSprite(int _indexDst, int _indexSrc, int _sprInfo)
	{
		obm_sResSprites[_indexDst].Tspr_Reset();
		
		obm_sResSprites[_indexDst].Tspr_mObjIndex = _indexDst;
		obm_sResSprites[_indexDst].Tspr_mObjState = 0;
		obm_sResSprites[_indexDst].Tspr_mObjType = obm_sResSprites[_indexSrc].Tspr_mObjType;
		obm_sResSprites[_indexDst].Tspr_mGamedata = obm_sResSprites[_indexSrc].Tspr_mGamedata;
		obm_sResSprites[_indexDst].Tspr_mGamedataIndex = obm_sResSprites[_indexSrc].Tspr_mGamedataIndex;

		obm_sResSprites[_indexDst].Tspr_mEnumID = obm_sResSprites[_indexSrc].Tspr_mEnumID;
		obm_sResSprites[_indexDst].Tspr_mAnim.Tani_mAnimations = obm_sResSprites[_indexSrc].Tspr_mAnim.Tani_mAnimations;
	}

	/**
	 * Spawns a sprite without a zone, so parameter words 7 to 14 become zero, and types other than
	 * 2 and 3 get gamedata 0. Returns the slot used, or -1 when none is available and nothing is
	 * created.
	 */
	public static int obm_AddASpriteAtAnyAvailableIndex(int _enumId, int _sprType, int _pfX, int _pfY)
	{
		int gamedata = 0;
		if (_sprType == 2 )
		{
			gamedata = cLevel.T_SPRITE_DATA[ _enumId * 4 + 0 ];
		}
			else if(_sprType== 3)
			{
				gamedata = cLevel.T_BONUS_DATA[ _enumId * 5 + 0 ];
			}


		int mutaindex = obm_GetAvailableIndex();
		if (mutaindex != -1)
		{

			obm_InitObject(mutaindex, gamedata, _pfX, _pfY, _sprType, _enumId, null, -1 );
		}
		return (mutaindex);
	}


	//-----------------------------------------------------------------------------

	public static void obm_LoadAllGamedata( int _screen )
	{
		// T_MENU_GAMEDATA lists 7 entries per screen, with -1 meaning none, so screen 2 loads
		// entries 14 to 20.
		int offset = _screen * 7;

		for ( int j = 0; j < 7; j++ )
		{
			int i = j + offset;
			// charger l'index necessaire
			if ( T_CMenu.T_MENU_GAMEDATA[ i ] != -1 )
			{
				// Slot index and gamedata number are the same value, because
				// __obm_getGamedataIndex returns its second argument.
				obm_LoadGamedata
				(
					__obm_getGamedataIndex( -1, T_CMenu.T_MENU_GAMEDATA[ i ] ),
					T_CMenu.T_MENU_GAMEDATA[ i ],
					-1
				);
			}
		}
	}

	public static void obm_LoadGamedata( int _gamedataIndex, int _gamedata, int _paletteId )
	{
		// Loading is skipped when the slot already holds a handle, so repeated calls load each
		// resource once. For example, gamedata 5 uses the unsigned byte T_GAMEDATA[10] as the
		// resource id and loads it as resource type 3.
		if ( obm_sResAnims[ _gamedataIndex ] == -1 )
		{
			int offset = _gamedata * 2;
			obm_sResAnims[ _gamedataIndex ] = T_CResource.Tres_LoadResource( (int)( T_GAMEDATA[ offset + 0 ] & 0xFF ), _paletteId, 3, null );
		}
	}

	public static boolean obm_FreeUnusedGamedata( int _screen )
	{
		boolean freed;

		if ( obm_sResAnims == null )
			return ( false );

		freed = false;

		int offset = _screen * 7;

		// The loop is bounded by both tables; slot i is kept only if its number appears among the
		// 7 entries for _screen, which relies on slot index equalling gamedata number.
		for ( int i = 0; i < obm_sResAnims.length && i < T_GAMEDATA.length; i++ )
		{
			if ( obm_sResAnims[ i ] != -1 )
			{

				boolean		free = true;

				for ( int j = 0; j < 7; j++ )
				{
					if ( i == T_CMenu.T_MENU_GAMEDATA[ j + offset ] )
					{
						free = false;
						break;
					}
				}

				if ( free )
				{
					T_CResource.Tres_FreeResource( obm_sResAnims[ i ], 3 );
					obm_sResAnims[ i ] = -1;
					freed = true;
				}
			}
		}

		// True when at least one resource was released.
		return ( freed );
	}

	public static void obm_FreeGamedata( int _start, int _end )
	{
		if ( obm_sResAnims == null ) return;
		int end;

		// _end is inclusive and -1 means through the last slot, so (2, 4) touches slots 2, 3 and
		// 4.
		if ( _end == -1 )
			end = obm_sResAnims.length;
		else
			end = _end + 1;

		for ( int index = _start; index < end; index++ )
		{
			T_CResource.Tres_FreeResource( obm_sResAnims[ index ], 3 );

			// Permanent resources keep their handle in the slot, so a later obm_LoadGamedata sees
			// them as loaded and does not reload them.
			if ( !T_CResource.Tres_IsPermanent( obm_sResAnims[ index ] ) )
				obm_sResAnims[ index ] = -1;
		}
	}

	public static void obm_SetPermanentGamedata( int _start, int _end, boolean _set )
	{
		if ( obm_sResAnims == null ) return;
		int end;

		if ( _end == -1 )
			end = obm_sResAnims.length;
		else
			end = _end + 1;

		for ( int index = _start; index < end; index++ )
		{
			// Uses the same inclusive range convention as obm_FreeGamedata.
			T_CResource.Tres_SetParmanent( obm_sResAnims[ index ], _set );
		}
	}

	//-----------------------------------------------------------------------------

	public static void obm_LoadAllImagedata( int _screen )
	{
		// Image lists have 6 entries per screen, so screen 3 reads entries 18 to 23.
		int offset = _screen * 6;

		for ( int j = 0; j < 6; j++ )
		{
			int i = j + offset;
			// charger l'index necessaire
			if ( T_CMenu.T_MENU_IMAGEDATA[ i ] != -1 )
			{
				obm_LoadImagedata
				(
					__obm_getImagedataIndex( -1, T_CMenu.T_MENU_IMAGEDATA[ i ] ),
					T_CMenu.T_MENU_IMAGEDATA[ i ],
					-1
				);
			}
		}
	}

	public static void obm_LoadImagedata( int _imagedataIndex, int _imagedata, int _paletteId )
	{
		if ( obm_sResImages[ _imagedataIndex ] == -1 )
		{
			int offset = _imagedata * 2;
			// Image resources use resource type 0 and the unsigned first of the two bytes per
			// T_IMAGEDATA entry.
			obm_sResImages[ _imagedataIndex ] = T_CResource.Tres_LoadResource( (int)( T_IMAGEDATA[ offset + 0 ] & 0xFF ), _paletteId, 0, null );
		}
	}

	public static boolean obm_FreeUnusedImagedata( int _screen )
	{
		boolean freed;

		if ( obm_sResImages == null )
			return ( false );

		freed = false;

		int offset = _screen * 6;

		// Applies the same keep-if-listed rule as obm_FreeUnusedGamedata, over 6 entries per
		// screen.
		for ( int i = 0; i < obm_sResImages.length && i < T_IMAGEDATA.length; i++ )
		{
			if ( obm_sResImages[ i ] != -1 )
			{

				boolean		free = true;

				for ( int j = 0; j < 6; j++ )
				{
					if ( i == T_CMenu.T_MENU_IMAGEDATA[ j + offset ] )
					{
						free = false;
						break;
					}
				}

				if ( free )
				{
					T_CResource.Tres_FreeResource( obm_sResImages[ i ], 0 );
					obm_sResImages[ i ] = -1;
					freed = true;
				}
			}
		}

		return ( freed );
	}

	public static void obm_FreeImagedata( int _start, int _end )
	{
		if ( obm_sResImages == null ) return;
		int end;

		if ( _end == -1 )
			end = obm_sResImages.length;
		else
			end = _end + 1;

		for ( int index = _start; index < end; index++ )
		{
			T_CResource.Tres_FreeResource( obm_sResImages[ index ], 0 );

			// As with gamedata, only non-permanent entries are marked empty.
			if ( !T_CResource.Tres_IsPermanent( obm_sResImages[ index ] ) )
				obm_sResImages[ index ] = -1;
		}
	}

	public static void obm_SetPermanentImagedata( int _start, int _end, boolean _set )
	{
		if ( obm_sResImages == null ) return;
		int end;

		if ( _end == -1 )
			end = obm_sResImages.length;
		else
			end = _end + 1;

		for ( int index = _start; index < end; index++ )
		{
			T_CResource.Tres_SetParmanent( obm_sResImages[ index ], _set );
		}
	}

	//-----------------------------------------------------------------------------

	static void obm_FreeSprites()
	{
		// Nulls every slot and then the pool itself; until obm_InitStatics runs again, only
		// methods that check obm_sResSprites for null can be used.
		if ( obm_sResSprites == null )
			return;

		for ( int i = 0; i < obm_sResSprites.length; i++ )
		{
			if ( obm_sResSprites[ i ] != null )
			{
				obm_sResSprites[ i ].Tspr_FreeMemory();
				obm_sResSprites[ i ] = null;
			}
		}

		obm_sResSprites = null;
	}

	/**
	 * Flush toutes les sprites existantes
	 */
	static void obm_FlushSprites()
	{
		// Unlike obm_FlushSpritesData, this leaves slot states unchanged and skips null slots.
		if ( obm_sResSprites == null )
			return;

		for ( int i = 0; i < obm_sResSprites.length; i++ )
		{
			if ( obm_sResSprites[ i ] != null )
				obm_sResSprites[ i ].Tspr_FlushMemory();
		}
	}

	//-----------------------------------------------------------------------------

	/**
	 * Retourne un index de sprite libre ou sortie de l'ecran, -1 sinon
	 * @return
	 */
	static int obm_GetAvailableIndex()
	{
		// Slots 0 to 3 lie outside the allocator, so the cursor never points below 4.
		if ( obm_sNextAddedSprite < 4 )
			obm_sNextAddedSprite = 4;

		int nextIndex = obm_sNextAddedSprite;
		int playerX = obm_sResSprites[ cLevel.lev_sPlayerIndex ].Tspr_mPfPosX;

		// At most 200 probes, which is exactly one lap of slots 4 to 203. A slot qualifies if its
		// state is 0, or if its x plus half its scaled width (Tani_mW times m_SizeX) is at or left
		// of cam_sMinCameraPosX. An off-camera slot is returned still active, and the caller's
		// init resets it.
		for ( int i = 0; i < 200; i++ )
		{
			if ( obm_sResSprites[ obm_sNextAddedSprite ].Tspr_mObjState == 0 )
				return ( obm_sNextAddedSprite );

			if ( ( obm_sResSprites[ obm_sNextAddedSprite ].Tspr_mPfPosX + ( ( obm_sResSprites[ obm_sNextAddedSprite ].Tspr_mAnim.Tani_mW * obm_sResSprites[ obm_sNextAddedSprite ].m_SizeX ) >> 1 ) ) <= cCamera.cam_sMinCameraPosX )
			{
				return ( obm_sNextAddedSprite );
			}

			// The cursor stays on a returned slot and only advances past rejected ones, wrapping
			// from 203 back to 4.
			obm_sNextAddedSprite ++;

			if ( obm_sNextAddedSprite >= 204 )
				obm_sNextAddedSprite = 4;
		}

		// -1 after a full lap in which every slot is busy and still reaches past
		// cam_sMinCameraPosX.
		return ( -1 );
	}

	static int obm_GetNbAvailableIndex()
	{
		// Counts state-0 slots among 4 to 203; off-camera slots that obm_GetAvailableIndex would
		// also reuse are not counted.
		int count = 0;

		for ( int i = 4; i < 204; i++ )
		{
			if ( obm_sResSprites[ i ].Tspr_mObjState == 0 )
				count++;
		}

		return ( count );
	}

	/**
	 * Retourne l'index de la premiere sprite utilisee
	 * @param _sprType
	 * @return
	 */
	static int obm_LookforIndex( int _sprType )
	{
		// Matches only state 1, the state obm_ManageObjects processes, and never searches slots 0
		// to 3.
		for ( int i = 4; i < 204; i++ )
		{
			if ( obm_sResSprites[ i ].Tspr_mObjType == _sprType && obm_sResSprites[ i ].Tspr_mObjState == 1 )
			{
				return ( i );
			}
		}

		return ( -1 );
	}

	static int obm_LookforIndex( int _sprType, int _sprState )
	{
		// General form of the search above for any state, for example 3 for reserved slots.
		for ( int i = 4; i < 204; i++ )
		{
			if ( obm_sResSprites[ i ].Tspr_mObjType == _sprType && obm_sResSprites[ i ].Tspr_mObjState == _sprState )
			{
				return ( i );
			}
		}

		return ( -1 );
	}

	/**
	 * Remplit la table _table avec la liste des index de sprites actives pour le type _sprType
	 * @param _table
	 * @param _sprType
	 * @return : nombre d'index collectes
	 */
	static int obm_CollectIndex( byte[] _table, int _sprType )
	{
		int index = 0;

		// Stops early once _table is full. Slot numbers above 127 wrap negative as bytes, so
		// readers mask with 0xFF: slot 200 is stored as -56 and read back as 200.
		for ( int i = 4; i < 204 && index < _table.length; i++ )
		{
			if ( obm_sResSprites[ i ].Tspr_mObjState == 1 )
			{
				if ( obm_sResSprites[ i ].Tspr_mObjType == _sprType )
				{
					_table[ index++ ] = (byte)i;
				}
			}
		}
		return ( index );
	}

	/**
	 * Remplit la table _table avec les index des sprites libres et reserve les _requiredNb premieres
	 * s'il y en a assez
	 * @param _table
	 * @param _requiredNb
	 * @return : nombre total de sprites disponibles
	 */
	static int obm_ReservedNSprites( byte[] _table, int _requiredNb )
	{
		int availableNb = 0;

		// Every free slot up to the table's capacity is listed, but states change only when at
		// least _requiredNb were found. Otherwise nothing is reserved, and the caller must compare
		// the return value with _requiredNb.
		for ( int i = 4; i < 204 && availableNb < _table.length; i++ )
		{
			if ( obm_sResSprites[ i ].Tspr_mObjState == 0 )
			{
				_table[ availableNb++ ] = (byte)i;
			}
		}

		if ( availableNb >= _requiredNb )
		{
			for ( int i = 0; i < _requiredNb; i++ )
			{
				int resSprIndex = _table[ i ] & 0xFF;
				// State 3 keeps the slot out of the state-0 tests here and in
				// obm_GetNbAvailableIndex, and lets obm_GetReservedSprite find it.
				obm_sResSprites[ resSprIndex ].Tspr_mObjState = 3;
			}
		}

		return ( availableNb );
	}

	/**
	 * Retourne l'index de la premiere sprite reservee
	 * @return
	 */
	static int obm_GetReservedSprite()
	{
		// Finds reserved slots lowest first, the order obm_ReservedNSprites listed them in; it
		// keeps returning the same slot until the caller changes that slot's state.
		for ( int i = 4; i < 204; i++ )
		{
			if ( obm_sResSprites[ i ].Tspr_mObjState == 3 )
			{
				return ( i );
			}
		}

		return ( -1 );
	}

	static void obm_ResetSprite( int _sprType )
	{
		//Collecter les index a detruire
		int indexNb = obm_CollectIndex( obm_sIndexList, _sprType );

		//detruire
		for ( int i = 0; i < indexNb; i++ )
		{
			int resSprIndex = obm_sIndexList[ i ] & 0xFF;
			obm_sResSprites[ resSprIndex ].Tspr_Reset();
		}
	}

	public static void obm_DeactivateSprites( int _exceptSprType )
	{
		for ( int i = 0; i < 204; i++ )
		{
			// Covers slots 0 to 3 as well; only the state is cleared, and every other field keeps
			// its value.
			if ( ( obm_sResSprites[ i ].Tspr_mObjType == -1 ) || ( obm_sResSprites[ i ].Tspr_mObjType != _exceptSprType ) )
			{
				obm_sResSprites[ i ].Tspr_mObjState = 0;
			}
		}
	}

	//-----------------------------------------------------------------------------

	public static void obm_ManageObjects( P_CGraphics _g, int action )
	{
		switch ( action )
		{
			// 1 : freeze all
			case obm_CMD_FREEZE:
				// Both freeze commands reset the z-list count kept by cZSpriteManager before
				// touching sprites.
				cZSpriteManager.zm_sZListCount = 0;

				// Because of the pre-decrement, indices 202 down to 0 are visited.
				for ( int i = 203; --i >= 0; )
				{
					cSprite	sprite = obm_sResSprites[ i ];

					if ( sprite.Tspr_mObjState == 1 )
					{
						T_CSprite.Tspr_Freeze( sprite );
					}
				}

				break;

			// 2 : unfreeze all
			case obm_CMD_STOP_FREEZE:
				cZSpriteManager.zm_sZListCount = 0;

				for ( int i = 203; --i >= 0; )
				{
					cSprite	sprite = obm_sResSprites[ i ];

					if ( sprite.Tspr_mObjState == 1 )
					{
						T_CSprite.Tspr_StopFreeze( sprite );
					}
				}

				break;

			// 3: update ( behaviors )
			case obm_CMD_UPDATE:

				//plane behaviors
				for ( int i = 0; i < 4; i++ )
				{
					// Slots 0 to 3 update first, and only when state 1 and flag bit 8 are both
					// set.
					cSprite	sprite = obm_sResSprites[ i ];

					if ( ( sprite.Tspr_mObjState == 1 ) && ( sprite.Tspr_mFlags & 8 ) != 0 )
					{
						sprite.UpdateBhv();
					}
				}

				//generation des objets
				//par ecran virtuel
				int max = ( obm_sResSprites[ cLevel.lev_sPlayerIndex ].m_ScreenIndex + 3 ) * 1024;
				obm_GetNextSprite( cCamera.cam_sCameraScrollPlayfield, max );

				//update other behavior
				int min = 255;
				max = -1;

				//get min and max specials sprites indexes
				for ( int i = 0; i < 4; i++ )
				{
					cSprite	sprite = obm_sResSprites[ i ];

					if ( sprite.Tspr_mObjState == 1 && ( sprite.Tspr_mFlags & 8 ) != 0 )
					{
						// In mode 2 the window spans every qualifying slot among 0 to 3; otherwise
						// only the player slot sets it.
						if ( cLevel.lev_sGameMode == 2 )
						{
							if ( sprite.m_ScreenIndex < min )
								min = sprite.m_ScreenIndex;

							if ( sprite.m_ScreenIndex > max )
								max = sprite.m_ScreenIndex;
						}
						else
						{
							if ( i == cLevel.lev_sPlayerIndex )
								min = max = sprite.m_ScreenIndex;
						}
					}
				}

				//define priority
				min -= 1;
				// The window runs from one screen before to three screens after, so screens 5 to 6
				// give 4 to 9.
				max += 3;

				// Sprites outside the window skip their behaviour this frame, but the move and
				// display passes still process them.
				for ( int i = 4; i < obm_sResSprites.length; i++ )
				{
					if ( ( obm_sResSprites[ i ].m_ScreenIndex >= min ) && ( obm_sResSprites[ i ].m_ScreenIndex <= max ) )
					{
						cSprite	sprite = obm_sResSprites[ i ];

						if ( sprite.Tspr_mObjState == 1 && ( sprite.Tspr_mFlags & 8 ) != 0 )
						{
							sprite.UpdateBhv();
						}
					}
				}

				break;

			// 4: move
			case obm_CMD_MOVE:
				// Move and display cover every slot, 0 to 3 included, with the same test on state
				// 1 and bit 8.
				for ( int i = 0; i < obm_sResSprites.length; i++ )
				{
					cSprite	sprite = obm_sResSprites[ i ];

					if ( sprite.Tspr_mObjState == 1 && ( sprite.Tspr_mFlags & 8 ) != 0 )
					{
						sprite.Tspr_UpdateMoves();
					}
				}

				break;

			// 5: display
			case obm_CMD_DISPLAY:
				for ( int i = 0; i < 204; i++ )
				{
					cSprite sprite = obm_sResSprites[ i ];

					if ( sprite.Tspr_mObjState == 1 && ( sprite.Tspr_mFlags & 8 ) != 0 )
					{
						sprite.Tspr_Display( _g );
					}
				}

				break;
		}
	}

	//-----------------------------------------------------------------------------

	/**
	 * Parcours de la table de zones afin de generer les objets
	 * @param _pf		: index du playfield
	 * @param _screenMax	: position X maximale des zones a generer
	 * @return toujours true
	 */
	public static boolean obm_GetNextSprite( int _pf, int _screenMax )
	{
		// Word 0 holds kind and enum bits, words 1 to 4 are the bounds whose midpoint places the
		// sprite, and words 5 to 12 are extra parameters that obm_InitObject copies.
		int[]	t = (int[])T_CLayerManager.Tpf_sZoneList[ _pf ];
		int		size = T_CLayerManager.Tpf_sNbZones[ _pf ] * 13;

		// Resumes from obm_sCurZone, so each zone is handled once across calls until the cursor is
		// rewound.
		while ( obm_sCurZone < size )
		{
			// Bits 16 to 18 pick the kind: 0x40000 is an enemy, and 0x60000 is an object only when
			// bit 15 is clear; any other kind is stepped over.
			int	zn = t[ obm_sCurZone + 0 ] & 0x70000;

			if ( zn == 0x40000 || ( zn == 0x60000 && ( ( t[ obm_sCurZone + 0 ] & 0x8000 ) == 0 ) ) )
			{
				boolean skip = false;
				int zoneType, posX, posY,enumId;

				if ( zn == 0x40000 )
				{
					// Enemy enum ids use bits 10 to 15 (0 to 63) and object ids use bits 10 to 14
					// (0 to 31), so word 0x41400 gives enemy 5.
					enumId = ( t[ obm_sCurZone + 0 ] & 0xFC00 ) >> 10;
					zoneType = ZONE_TYPE_ENEMY;
				}
				else
				{
					enumId = ( t[ obm_sCurZone + 0 ] & 0x7C00 ) >> 10;
					zoneType = ZONE_TYPE_OBJECT;
				}

				if ( !skip )
				{
					//calcul du centre de la zone
					posX = t[ obm_sCurZone + 1 ];
					posY = t[ obm_sCurZone + 2 ];
					//++ "centrer" le sprite dans la zone correspondante
					posX = ( posX + t[ obm_sCurZone + 3 ] ) >> 1;
					posY = ( posY + t[ obm_sCurZone + 4 ] ) >> 1;

					// Returning without advancing leaves the cursor on this zone, so a zone past
					// _screenMax, or one that found no slot, is retried on the next call. Because
					// zones are sorted by word 1, no later zone can start earlier.
					if ( ( t[ obm_sCurZone + 1 ] > _screenMax ) || !obm_LoadSpriteData( zoneType, enumId, posX, posY, t, obm_sCurZone ) )
					{
						return ( true );
					}
				}
			}

			obm_sCurZone += 13;
		}

		return ( true );
	}

	//----------------------------------------------------------------------

	public static int obm_getGamedataIndex( int _enumId, int _gamedata )
	{
		// Returns _gamedata unchanged whatever _enumId is, so slot index and gamedata number
		// coincide.
		return ( _gamedata );
	}

	public static int obm_getImagedataIndex( int _enumId, int _imagedata )
	{
		return ( _imagedata );
	}

	//----------------------------------------------------------------------
	/**
	 * @return le tiletype de la cellule, 1 hors du playfield
	 */
	static int obm_CheckCurrentTileType( int _x, int _y, int _tileSize )
	{
		// Positions are scaled by 256: dividing by the tile size and shifting right by 8 gives the
		// cell, so x 25600 with size 16 lands in column 6.
		int x = ( ( _x / _tileSize ) >> 8 );
		int y = ( ( _y / _tileSize ) >> 8 );

		// Playfield width and height in cells are words 1 and 2 of its 26-int Tpf_sVars record;
		// cells outside them report tile type 1.
		if ( x < T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] && ( x >= 0 ) && ( y >= 0 ) && ( y < T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 2 ] ) )
		{
			return ( P_CPlayfield.dvaGetCellTile( T_CLayerManager.Tpf_sPlayfield[ cCamera.cam_sCameraScrollPlayfield * 35 ], x, y ) );
		}

		return ( 1 );
	}

	/**
	 * @return le tiletrans correspondant ou -1 en cas d'erreur
	 */
	static int obm_Get_CurrentTileTrans( int _x, int _y, int _tileSize )
	{
		int offset;

		int x = ( ( _x / _tileSize ) >> 8 );
		int y = ( ( _y / _tileSize ) >> 8 );

		if ( x < T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] && ( x >= 0 ) && ( y >= 0 ) && ( y < T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 2 ] ) )
		{
			// Row-major offset, computed the same way as in obm_IndexTileCheck.
			offset = y * T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] + x;

			if ( offset < 0 ) return ( 0 );

			return ( P_CPlayfield.dvaGetCellTrans( T_CLayerManager.Tpf_sPlayfield[ cCamera.cam_sCameraScrollPlayfield * 35 ], x, y ) );
		}

		// -1 signals a position outside the playfield.
		return ( -1 );
	}

	static int obm_IndexTileCheck( int _x, int _y, int _tileSize )
	{
		int x = ( ( _x / _tileSize ) >> 8 );
		int y = ( ( _y / _tileSize ) >> 8 );

		if ( x < T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] && ( x >= 0 ) && ( y >= 0 ) && ( y < T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 2 ] ) )
		{
			// Row-major index: width 40, column 3 and row 2 give 83; positions outside the
			// playfield give -1.
			return ( y * T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] + x );
		}

		return ( -1 );
	}

	//----------------------------------------------------------------------

	static int obm_GetTileX( int _tileIndex )
	{
		// Column from a row-major index, found by subtracting whole rows: 83 with width 40 gives
		// 3.
		return ( _tileIndex - ( ( _tileIndex / T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] ) * T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] ) );
	}

	static int obm_GetTileY( int _tileIndex )
	{
		// Row from a row-major index: 83 / 40 gives 2.
		return ( ( _tileIndex ) / T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] );
	}

	static int obm_GetCenterOfTile( int _pos )
	{
		// Drops the 8 scale bits, snaps down to a multiple of 100, adds 50 and rescales, so 130 <<
		// 8 becomes 150 << 8.
		return ( ( ( ( ( _pos >> 8 ) / 100 ) * 100 ) + 50 ) << 8 );
	}

	//----------------------------------------------------------------------

	static void obm_DisplaySpriteTables()
	{
		// Prints three aligned rows for slots 4 to 203: slot number, state and type.
		String line1 = "";
		String line2 = "";
		String line3 = "";

		for ( int i = 4; i < 204; i++ )
		{
			line1 += i + " ";
			line2 += obm_sResSprites[ i ].Tspr_mObjState + " ";
			line3 += obm_sResSprites[ i ].Tspr_mObjType + " ";
		}

		P_CDebug.dvaDisplayText( line1 );
		P_CDebug.dvaDisplayText( line2 );
		P_CDebug.dvaDisplayText( line3 );
	}

	static String debugGetZoneType( int _zoneType )
	{
		// Readable name of a zone kind for debug output; unknown kinds include their value.
		String s = "";

		if ( _zoneType == ZONE_TYPE_ENEMY )
		{
			s = "ZONE_TYPE_ENEMY";
		}
		else if ( _zoneType == ZONE_TYPE_OBJECT )
		{
			s = "ZONE_TYPE_OBJECT";
		}
		else
		{
			s = "INVALID zoneType=" + _zoneType;
		}

		return ( s );
	}

	static String debugGetEnumEnemy( int _enum )
	{
		// Every enemy value is reported as invalid, followed by the number.
		String s = "";

		return ( s + "INVALID enemy=" + _enum );
	}

	static String debugGetEnumObject( int _enum )
	{
		// Every object value is reported as invalid, followed by the number.
		String s = "";

		return ( s + "INVALID object=" + _enum );
	}

	//----------------------------------------------------------------------

	public static int __obm_getGamedataIndex( int _enumId, int _gamedata )
	{
		// These give the same results as obm_getGamedataIndex, obm_getImagedataIndex, obm_GetTileY
		// and obm_GetCenterOfTile, under public names.
		return ( _gamedata );
	}

	public static int __obm_getImagedataIndex( int _enumId, int _imagedata )
	{
		return ( _imagedata );
	}

	public static int __obm_GetTileY( int _tileIndex )
	{
		return ( ( _tileIndex ) / T_CLayerManager.Tpf_sVars[ cCamera.cam_sCameraScrollPlayfield * 26 + 1 ] );
	}

	public static int __obm_GetCenterOfTile( int _pos )
	{
		return ( ( ( ( ( _pos >> 8 ) / 100 ) * 100 ) + 50 ) << 8 );
	}

}
