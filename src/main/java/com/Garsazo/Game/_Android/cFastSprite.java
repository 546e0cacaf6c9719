/*
 * Keeps a fixed pool of short-lived animated sprites in static parallel arrays. Each slot has a
 * position in two short arrays and one packed int holding the frame, animation resource index,
 * animation offset, an attached-sprite index or tick counter, and type flags. A slot value of -1
 * means free, and fs_sNbFastSprites counts the used slots. fs_InitFastSpriteList must run first;
 * after it, add calls fill free slots, each animate tick advances frames and frees finished
 * one-shot animations, and the draw calls map slots through the camera to the screen.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;

class cFastSprite implements iGlobals
{
	
	private static final int fs_SPR_NB = 30;
	static short[]	fs_sFastSpriteListPosX;
	static short[]	fs_sFastSpriteListPosY;
/*
	(Frame)AnimData	:u7
	(Anim)GameData	:u6
	OffsetAnim		:u8
	SprAttachIndex	:u8 (tempo counter when fs_TYPE_USE_TEMPO is set)
	Type			:u3
	  type=0 : Normal
	  type=1 : Attached (notuse fs_sFastSpriteListPosX / fs_sFastSpriteListPosY)
	           + save Sprite index
	  type=+2: Loop
	  type=+4: use Tempo
	
	get			= (data >> shift) & mask
	set			= (data & ~(mask<<shift)) | ((val & mask)<<shift)
	*/
	private static final int fs_GAMEDATA_NB_BITS		= 6;
	/**
	 * Game data is packed above the 7 frame bits, in bits 7 to 12.
	 */
	private static final int fs_GAMEDATA_SHIFT		= 7;
	/**
	 * Each mask is the field width in ones; for 6 bits, (1<<6)-1 = 63.
	 */
	private static final int fs_GAMEDATA_MASK			= ((1<<fs_GAMEDATA_NB_BITS )-1);

	private static final int fs_FRAME_NB_BITS			= 7;
	private static final int fs_FRAME_SHIFT			= 0;
	private static final int fs_FRAME_MASK				= ((1<<fs_FRAME_NB_BITS )-1);
	
	private static final int fs_TYPE_NB_BITS			= 3;
	/**
	 * The type field sits in the top 3 bits, 29 to 31, so it is read with a shift of 29 and then
	 * masked to drop sign-extended bits.
	 */
	private static final int fs_TYPE_SHIFT			= (32-fs_TYPE_NB_BITS);
	private static final int fs_TYPE_MASK				= ((1<<fs_TYPE_NB_BITS )-1);
	
	public static final int fs_TYPE_NORMAL			= 0;
	public static final int fs_TYPE_ATTACH			= 1;
	public static final int fs_TYPE_LOOP				= 2;
	public static final int fs_TYPE_USE_TEMPO		= 4;
	
	private static final int fs_OFFSET_ANIM_NB_BITS	= 8;
	/**
	 * 7+6 gives 13, so the animation offset uses bits 13 to 20.
	 */
	private static final int fs_OFFSET_ANIM_SHIFT		= fs_GAMEDATA_SHIFT+fs_GAMEDATA_NB_BITS;
	private static final int fs_OFFSET_ANIM_MASK		= ((1<<fs_OFFSET_ANIM_NB_BITS )-1);
	
	private static final int fs_ATTACH_NB_BITS			= 8;
	/**
	 * 13+8 gives 21, so the attach index or tick counter uses bits 21 to 28.
	 */
	private static final int fs_ATTACH_SHIFT			= fs_OFFSET_ANIM_SHIFT+fs_OFFSET_ANIM_NB_BITS;
	private static final int fs_ATTACH_MASK				= ((1<<fs_ATTACH_NB_BITS )-1);
	
	
	static int fs_sNbFastSprites;
	static int[] fs_sFastSpriteListData;
	public static final int fs_PARAM_NONE			= 0;
	
	public static void fs_InitFastSpriteList(int _size)
	{
		P_CDebug.dvaAssert2(fs_sFastSpriteListPosX, "fs_sFastSpriteListPosX");
		fs_sFastSpriteListPosX	= new short[ _size ];
		fs_sFastSpriteListPosY = new short[ _size ];
		fs_sFastSpriteListData	= new int[ _size ];
		// New arrays start at zero, so the reset must run to mark every slot free with -1.
		fs_ResetFastSpriteList();
	}

	static void fs_FreeFastSpriteList()
	{
		fs_sFastSpriteListPosX = null;
		fs_sFastSpriteListPosY = null;
		fs_sFastSpriteListData = null;
	}
	
	static void fs_ResetFastSpriteList()
	{
		fs_sNbFastSprites = 0;
		int size = fs_sFastSpriteListData.length;
		for ( int i=0; i<size; i++ )
			fs_sFastSpriteListData[ i ] = -1;
	}
	
	static void fs_AddFastSprite(int _x, int _y, int _gameData, int _animOffset, int _frame, int _type, int _userParam )
	{
		// The sprite is silently dropped when the pool is full or either coordinate is negative.
		if ( fs_sNbFastSprites < fs_sFastSpriteListData.length
				&&
			!(_x<0||_y<0)
		)
		{
			int index = 0;
			// The scan starts at slot 0 and stops on the first -1. A free slot exists because the
			// count is below the length.
			for ( int i=index; i<fs_sFastSpriteListData.length && fs_sFastSpriteListData[ index ] != -1; i++ ) {
				index++;
				if ( index >= fs_sFastSpriteListData.length)
					index = 0;
			}
			// The short cast truncates coordinates above 32767.
			fs_sFastSpriteListPosX[ index ] = (short)_x;
			fs_sFastSpriteListPosY[ index ] = (short)_y;
			
			// Each field is masked before shifting, so out-of-range inputs wrap and cannot spill
			// into a neighbour; a frame of 130 is stored as 2.
			fs_sFastSpriteListData[ index ] =
				(
					((_frame		&fs_FRAME_MASK	)<< fs_FRAME_SHIFT		)	|
					((_gameData	&fs_GAMEDATA_MASK	)<< fs_GAMEDATA_SHIFT	)	|
					((_animOffset&fs_OFFSET_ANIM_MASK			)<< fs_OFFSET_ANIM_SHIFT)	|
					((_userParam&fs_ATTACH_MASK		)<< fs_ATTACH_SHIFT			)	|
					((_type			&fs_TYPE_MASK	)<< fs_TYPE_SHIFT		)
				)
			;
			
			fs_sNbFastSprites++;
		}
	}

	static void fs_AnimateFastSprite()
	{
		int size = fs_sFastSpriteListData.length;
		for ( int i=0; i<size; i++ )
		{
			if ( fs_sFastSpriteListData[ i ] != -1 )
			{
					//get
				int gameData		= (fs_sFastSpriteListData[ i ]>>fs_GAMEDATA_SHIFT	) &fs_GAMEDATA_MASK;
				int frameData		= (fs_sFastSpriteListData[ i ]>>fs_FRAME_SHIFT			) &fs_FRAME_MASK;
				int animOffset	= (fs_sFastSpriteListData[ i ]>>fs_OFFSET_ANIM_SHIFT) &fs_OFFSET_ANIM_MASK;
				int type				= (fs_sFastSpriteListData[ i ]>>fs_TYPE_SHIFT	) &fs_TYPE_MASK;
				int userParam = (fs_sFastSpriteListData[ i ]>>fs_ATTACH_SHIFT	) &fs_ATTACH_MASK;
				
				// For tempo sprites the attach field counts ticks spent on the current frame. With
				// a tempo of 2, the counter is stored as 1 and then 2 while the frame holds. On
				// the third tick it is cleared and the frame advances, so each frame shows for
				// three ticks. A tempo of -1 advances at once.
				if ( (type & fs_TYPE_USE_TEMPO) != 0 )
				{
					int tempo = T_CMisc.Tmis_GetFrameTime( frameData, animOffset, (byte[])T_CResource.Tres_sResTable[ cObjectManager.obm_sResAnims[ gameData ] ] );
					
					if ( tempo != -1 && ++userParam <= tempo )
					{
						fs_sFastSpriteListData[ i ] &= ~(fs_ATTACH_MASK << fs_ATTACH_SHIFT);
						fs_sFastSpriteListData[ i ] |= ((userParam & fs_ATTACH_MASK) << fs_ATTACH_SHIFT);
						continue;
					}
					fs_sFastSpriteListData[ i ] &= ~(fs_ATTACH_MASK << fs_ATTACH_SHIFT);
				}

				frameData++;
				// At the end of the animation, a one-shot sprite frees its slot and lowers the
				// count, while a looping sprite restarts at frame 0.
				if ( frameData >= T_CMisc.Tmis_GetFrameSize( animOffset, (byte[])T_CResource.Tres_sResTable[ cObjectManager.obm_sResAnims[ gameData ] ] ) )
				{
					if ( (type & fs_TYPE_LOOP) == 0 )
					{
						fs_sFastSpriteListData[ i ] = -1;
						fs_sNbFastSprites--;
						continue;
					}
					else
						frameData = 0;
				}
				
				// Only the frame bits are rewritten, so the other packed fields keep their values.
				fs_sFastSpriteListData[ i ] &= ~(fs_FRAME_MASK << fs_FRAME_SHIFT);
				fs_sFastSpriteListData[ i ] |= ((frameData & fs_FRAME_MASK) << fs_FRAME_SHIFT);
				
			}
		}
	}

	static void fs_DrawAllFastSprite( P_CGraphics _g )
	{
		int size = fs_sFastSpriteListData.length;
		// Every slot is visited, and fs_DrawFastSprite skips empty ones.
		for ( int i=0; i<size; i++ )
			fs_DrawFastSprite( _g, i, 0, 0 );
	}	

	static void fs_DrawFastSprite (P_CGraphics _g, int _index, int _x, int _y)
	{
		int target = fs_sFastSpriteListData[_index];
		if ( target != -1 )
		{
				//get
			int frameData		= (target>>fs_FRAME_SHIFT			) &fs_FRAME_MASK;
			int gameData		= (target>>fs_GAMEDATA_SHIFT	) &fs_GAMEDATA_MASK;
			int animOffset	= (target>>fs_OFFSET_ANIM_SHIFT) &fs_OFFSET_ANIM_MASK;
			int type				= (target>>fs_TYPE_SHIFT	) &fs_TYPE_MASK;
			int userParam = (target>>fs_ATTACH_SHIFT	) &fs_ATTACH_MASK;

			int posX = -1;
			int posY = -1;
			// An attached sprite ignores its stored position and follows the sprite at index
			// userParam. It reads that sprite's playfield position, whose >>8 drops 8 fraction
			// bits (0x1280 becomes 18), then subtracts its visual offset, and also its speed>>8 on
			// Y.
			if ( (type & fs_TYPE_ATTACH) != 0 )
			{
				int posXpf = _x + (cObjectManager.obm_sResSprites[ userParam ].Tspr_mPfPosX>>8);
				int posYpf = _y + (cObjectManager.obm_sResSprites[ userParam ].Tspr_mPfPosY>>8);
				posX = T_CLayerManager.__Tpf_Pf2ScreenX (cCamera.cam_sCameraScrollPlayfield, posXpf) - cObjectManager.obm_sResSprites[ userParam ].Tspr_mVisualOffsetX;
				posY = T_CLayerManager.__Tpf_Pf2ScreenY (cCamera.cam_sCameraScrollPlayfield, posYpf) - cObjectManager.obm_sResSprites[ userParam ].Tspr_mVisualOffsetY - (cObjectManager.obm_sResSprites[ userParam ].Tspr_mSpeed>>8);
			}
			else {
				int posXpf = _x + fs_sFastSpriteListPosX[_index];
				int posYpf = _y + fs_sFastSpriteListPosY[_index];
				posX = T_CLayerManager.__Tpf_Pf2ScreenX (cCamera.cam_sCameraScrollPlayfield, posXpf);
				posY = T_CLayerManager.__Tpf_Pf2ScreenY (cCamera.cam_sCameraScrollPlayfield, posYpf);
			}
			
			// The scene origin is added after the camera mapping, and the animation data comes
			// from the resource listed under gameData.
			T_CMisc.Tmis_DrawSprites (_g, T_CMisc.Tmis_SCENE_POS_X+posX, T_CMisc.Tmis_SCENE_POS_Y+posY, animOffset, frameData, -1, true, 0, (byte[])T_CResource.__Tres_GetResource( cObjectManager.obm_sResAnims[ gameData ]) );
		}		
	}

	static int fs_InsertFastSpriteInZList(int _curSprInList, int[] _list, int _offsetZsort)
	{
		int size=fs_sFastSpriteListData.length;
		for(int i=0;i<size;i++)
			if( fs_sFastSpriteListData[i]==-1)
			{
			}
		return _curSprInList;
	}
}
