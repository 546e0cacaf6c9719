package com.Garsazo.Tools.MultiSprite;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_IGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_IMisc;
import com.Garsazo.Tools.v1.T_ILayerManager;

/**
 * Plays animations packed in a byte array. It steps through frames, accumulates per-tick moves,
 * draws frame sprites from resource-table images, and keeps the current blue, green, red and
 * hotspot data in Tani_mRect.
 */
public class T_CAnim implements T_IAnim, T_IMisc, T_IResource, T_ILayerManager, P_IPlatform, P_ISprite, P_IGraphics
	{
	/**
	 * Tani_mAnimNum, Tani_mCurFrame and the index fields are byte offsets into this array, not
	 * numbers.
	 */
	public byte[] Tani_mAnimations = null;
	/**
	 * 0x01 ended, 0x02 blue present, 0x04 green present, 0x08 blue moves, 0x10 green moves.
	 */
	protected int Tani_mAnimFlags;
	protected int Tani_mAnimNum;
	protected int Tani_mCurFrame;
	protected int Tani_mFrameFlags;
	protected int Tani_mFramePos;
	protected int Tani_mFrameCounter;
	protected int Tani_mTempoInfo;
	protected int Tani_mMoveV;
	protected int Tani_mMoveH;
	protected int Tani_mGlobalMoveV;
	protected int Tani_mGlobalMoveH;
	protected int Tani_mRedRectsIndex;
	protected int Tani_mHotspotsIndex;
	protected int Tani_mSpritesIndex;
	protected int Tani_mGreenRectIndex;
	protected int Tani_mBlueRectIndex;
	protected int Tani_mFrameRateRatio;
	/**
	 * Slots 0-3 blue, 4-7 green, 8-11 red 0, 12-13 hotspot 0.
	 */
	public int Tani_mRect[]	= new int[14];
	protected int Tani_mVtxColor[] = new int[128];
	protected int Tani_mRotation[] = new int[96];
	protected int Tani_mZoom[] = new int[96];
	/**
	 * 0x02 mirrors horizontally and 0x01 vertically, both about the hotspot.
	 */
	public int Tani_mTransform;
	/**
	 * Bit n enables sprites whose image number is n.
	 */
	public int Tani_mDisplayFilter;
	/**
	 * Bounds of the last display call in screen pixels, scene offset included.
	 */
	public int Tani_mX;
	public int Tani_mY;
	public int Tani_mW;
	public int Tani_mH;

  /* === CONSTRUCTOR : =================================================== */

	public T_CAnim()
		{
		Tani_ResetAnimNum(0);
		}

  /* === PUBLIC METHODS : ================================================ */

	public void	Tani_ResetAnimNum( int _flagsMask ) 
		{
		// Keeps only the flag bits set in _flagsMask; the constructor passes 0 to clear them all.
		// The null checks let this run after Tani_FreeMemory.
		int i, l;
		Tani_mAnimFlags    &= _flagsMask;
		Tani_mTransform 		= 0x00;
		// -1 means no animation is set.
		Tani_mAnimNum   		= -1;
		Tani_mCurFrame  		= 0x00;
		Tani_mFrameFlags 		= 0x00;
		Tani_mFramePos   		= 0x00;
		Tani_mFrameCounter 	= 0x01;
		// Same default as a frame without tempo bytes: time 1, priority 0, no move.
		Tani_mTempoInfo    	= 256*256*256;
		Tani_mMoveV				= 0x00;
		Tani_mMoveH        	= 0x00;
		Tani_mGlobalMoveV		= 0x00;
		Tani_mGlobalMoveH 	= 0x00;
		Tani_mRedRectsIndex 	= 0x00;
		Tani_mHotspotsIndex	= 0x00;
		Tani_mSpritesIndex	= 0x00;
		Tani_mGreenRectIndex = 0x00;
		Tani_mBlueRectIndex	= 0x00;
		// -1 sets every bit, so no sprite is filtered out.
		Tani_mDisplayFilter 	= -1;
		Tani_mFrameRateRatio	= 1;
		if( Tani_mVtxColor != null ) { for(i = 0x00, l = Tani_mVtxColor.length; i < l; i++ ) { Tani_mVtxColor[i] = 0xFFFFFFFF; } }
		if( Tani_mRotation != null ) { for(i = 0x00, l = Tani_mRotation.length; i < l; i++ ) { Tani_mRotation[i] = 0x00000000; } }		
		// 0x00010000 is 1.0 in 16.16 fixed point.
		if( Tani_mZoom != null ) { for(i = 0x00, l = Tani_mZoom.length; i < l; i++ ) { Tani_mZoom[i] = 0x00010000; } }
		}

	public void Tani_FreeMemory()
		{
		// The reset runs while the arrays still exist.
		Tani_FlushMemory();
		Tani_mRect = null;
		Tani_mVtxColor = null;
		Tani_mRotation = null;
		Tani_mZoom = null;
		}	
  
	public void	Tani_FlushMemory()
		{
		Tani_ResetAnimNum(0);
		}
	
	/**
	 * Get the number of frames for the current animation
	 */
	public static int	Tani_GetFramesNb( T_CAnim _anim )
		{
		// Byte 1 of the animation header, read unsigned.
		return ((int)_anim.Tani_mAnimations[_anim.Tani_mAnimNum + 1]) & 0x00FF;
		}
	
	/**
	 * Check whether current frame is the blank one in the middle of the animation
	 */
	public static boolean Tani_IsBlankFrame( T_CAnim _anim )
		{
		// Frame flags: 0x01 blank, 0x02 tempo, 0x04 red rectangles, 0x08 hotspots.
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+0]) & 0x01) != 0x00);
		}
	
	/**
	 * Check whether current frame has temporisation informations
	 */
	public static boolean Tani_HasTempo( T_CAnim _anim )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+0]) & 0x02) != 0x00);
		}
	
	/**
	 * Check whether current frame has red rectangles
	 */
	public static boolean Tani_FrameHasRedRects( T_CAnim _anim )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+0]) & 0x04) != 0x00);
		}
	
	/**
	 * Check whether current frame has hotspots
	 */
	public static boolean Tani_HasHotspots( T_CAnim _anim )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+0]) & 0x08) != 0x00);
		}
	
	/**
	 * Get the number of sprites for the current frame
	 */
	public static int	Tani_GetFrameSpritesNb( T_CAnim _anim )
		{
		return (int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+1]&0x00FF;
		}
	
	/**
	 * Get the number of red rectangles for the current frame
	 */
	public static  int	Tani_GetFrameRedRectsNb( T_CAnim _anim )
		{
		return (int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+2]&0x00FF;
		}
	
	/**
	 * Get the number of hotspots for the current frame
	 */
	public static int	Tani_GetFrameHotspotsNb( T_CAnim _anim )
		{
		return (int)_anim.Tani_mAnimations[_anim.Tani_mCurFrame+3]&0x00FF;
		}
	
	/**
	 * Get the time for the current frame
	 */
	public static int	Tani_GetOptionTime( T_CAnim _anim )
		{
		// Example: time 3 with ratio 2 holds the frame for 6 ticks.
		return ((_anim.Tani_mTempoInfo>>24)&(0x000000FF)) * _anim.Tani_mFrameRateRatio;
		}
	
	/**
	 * Get the priority for the current frame
	 */
	public static int	Tani_GetOptionTop( T_CAnim _anim )
		{
		return (_anim.Tani_mTempoInfo>>16)&(0x000000FF);
		}
	
	/**
	 * Get the X-extra-move for the current frame
	 */
	public static int	Tani_GetOptionMoveH( T_CAnim _anim )
		{
		// The byte cast sign-extends, so 0xFE gives -2.
		return (byte)((_anim.Tani_mTempoInfo>>8)&(0x000000FF));
		}
	
	/**
	 * Get the Y-extra-move for the current frame
	 */
	public static int	Tani_GetOptionMoveV( T_CAnim _anim )
		{
		return (byte)((_anim.Tani_mTempoInfo)&(0x000000FF));
		}
	
	/**
	 * Check whether sprite with a given index has an extra move in X
	 */
	public static boolean Tani_SpriteHasMoveH( T_CAnim _anim, int _index )
		{
		// Sprite entries are 11 bytes: image ref short, descriptor ref short, flags, dx short, dy
		// short, descriptor position, image number. Flag 0x04/0x08 follows the move, 0x10/0x20
		// flips, 0x40/0x80 duplicates.
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+4]) & 0x04) != 0x00);
		}
	
	/**
	 * Check whether sprite with a given index has an extra move in Y
	 */
	public static boolean Tani_SpriteHasMoveV( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+4]) & 0x08) != 0x00);
		}
	
	/**
	 * Check whether sprite with a given index has a flip in X
	 */
	public static boolean Tani_SpriteHasFlipH( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+4]) & 0x10) != 0x00);
		}
	
	/**
	 * Check whether sprite with a given index has a flip in Y
	 */
	public static boolean Tani_SpriteHasFlipV( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+4]) & 0x20) != 0x00);
		}
	
	/**
	 * Check whether sprite with a given index has a duplication in X
	 */
	public static boolean Tani_SpriteHasDualH( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+4]) & 0x40) != 0x00);
		}
	
	/**
	 * Check whether sprite with a given index has a duplication in Y
	 */
	public static boolean Tani_SpriteHasDualV( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+4]) & 0x80) != 0x00);
		}
	
	/**
	 * Get the X-position for a sprite with a given index
	 */
	public static int	Tani_GetSpriteDx( T_CAnim _anim, int _index )
		{
		return T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mSpritesIndex + (_index * 11) + 5 );
		}
	
	/**
	 * Get the Y-position for a sprite with a given index
	 */
	public static int	Tani_GetSpriteDy( T_CAnim _anim, int _index )
		{
		return T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mSpritesIndex + (_index * 11) + 7 );
		}
	
	/**
	 * Get the image position for a sprite with a given index
	 */
	public static int	Tani_GetSpritePos( T_CAnim _anim, int _index )
		{
		return ((int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+9])&0x00FF;
		}
	
	/**
	 * Get the image number for a sprite with a given index
	 */
	public static int	Tani_GetSpriteNum( T_CAnim _anim, int _index )
		{
		return (int)_anim.Tani_mAnimations[_anim.Tani_mSpritesIndex+(_index*11)+10];
		}
	
	/**
	 * Check whether a red with a given index has an extra move in X
	 */
	public static boolean Tani_RedHasMoveH( T_CAnim _anim, int _index )
		{
		// Red entries are 9 bytes: flags, then x, y, half width and half height as shorts.
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mRedRectsIndex+(_index*9)]) & 0x04) != 0x00);
		}
	
	/**
	 * Check whether a red with a given index has an extra move in Y
	 */
	public static boolean Tani_RedHasMoveV( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mRedRectsIndex+(_index*9)]) & 0x08) != 0x00);
		}
	
	/**
	 * Get the X-position for a red rectangle with a given index
	 */
	public static int	Tani_GetRedDx( T_CAnim _anim, int _index )
		{
		return T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mRedRectsIndex + (_index * 9) + 1 );
		}
	
	/**
	 * Get the Y-position for a red rectangle with a given index
	 */
	public static int	Tani_GetRedDy( T_CAnim _anim, int _index )
		{
		return T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mRedRectsIndex + (_index * 9) + 3 );
		}
	
	/**
	 * Get the width for a red rectangle with a given index
	 */
	public static int	Tani_GetRedWidth( T_CAnim _anim, int _index ) 
		{
		// Stored halved: a stored 7 gives 14.
		return (T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mRedRectsIndex + (_index * 9) + 5 ) << 1);
		}
	
	/**
	 * Get the height for a red rectangle with a given index
	 */
	public static int	Tani_GetRedHeight( T_CAnim _anim, int _index )
		{
		return (T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mRedRectsIndex + (_index * 9) + 7 ) << 1);
		}
	
	/**
	 * Check whether a hotspot with a given index has an extra move in X
	 */
	public static boolean Tani_HotspotHasMoveH( T_CAnim _anim, int _index )
		{
		// Hotspot entries are 5 bytes: flags, then x and y as shorts.
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mHotspotsIndex+(_index*5)]) & 0x04) != 0x00);
		}
	
	/**
	 * Check whether a hotspot with a given index has an extra move in Y
	 */
	public static boolean Tani_HotspotHasMoveV( T_CAnim _anim, int _index )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mHotspotsIndex+(_index*5)]) & 0x08) != 0x00);
		}
	
	/**
	 * Get the X-position for a hotspot with a given index
	 */
	public static int	Tani_GetHotspotDx( T_CAnim _anim, int _index )
		{
		return T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mHotspotsIndex + (_index * 5) + 1 );
		}
	
	/**
	 * Get the Y-position for a hotspot with a given index
	 */
	public static int	Tani_GetHotspotDy( T_CAnim _anim, int _index )
		{
		return T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, _anim.Tani_mHotspotsIndex + (_index * 5) + 3 );
		}
	
	/**
	 * Check whether the current animation has looping-enabled
	 */
	public static boolean Tani_AnimLoops( T_CAnim _anim )
		{
		// Header byte 0: 0x01 loops, 0x02 has a blue rectangle, 0x04 has a green one.
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mAnimNum+0]) & 0x01) != 0x00);
		}
	
	/**
	 * Check whether the current animation has a blue rectangle
	 */
	public static boolean Tani_HasBlueRect( T_CAnim _anim )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mAnimNum+0]) & 0x02) != 0x00);
		}
	
	/**
	 * Check whether the current animation has a green rectangle
	 */
	public static boolean Tani_HasGreenRect( T_CAnim _anim )
		{
		return ((((int)_anim.Tani_mAnimations[_anim.Tani_mAnimNum+0]) & 0x04) != 0x00);
		}
	
	/**
	 * Check whether priority for current frame is equal to frame counter
	 */
	public static boolean Tani_IsTop( T_CAnim _anim )
		{
		return ((_anim.Tani_mTempoInfo>>16)&0x000000FF) == _anim.Tani_mFrameCounter;
		}
	
	/**
	 * Get the current animation number
	 */
	public static int	Tani_GetAnimNum( T_CAnim _anim )
		{
		// This inverts the offset from Tani_SetAnimNum: with a table count of 3, (22 - 14) >> 2 =
		// 2. With Tani_mAnimNum at -1 the result is negative.
		return ( (_anim.Tani_mAnimNum - ((T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, 0 )*4)+2)) >> 2 );
		}
	
	/**
	 * Check whether current animation has ended
	 */
	public static boolean Tani_IsAnimEnded( T_CAnim _anim )
		{
		// Set by Tani_Animate when a non-looping animation passes its last frame, and cleared by
		// Tani_SetFramePos.
		return ((_anim.Tani_mAnimFlags & 0x01) != 0x00);
		}
	
	/**
	 * Get the position of current frame in the being-refreshed animation
	 */
	public static int	Tani_GetFramePos( T_CAnim _anim )
		{
		return _anim.Tani_mFramePos;
		}

	/**
	 * Reset the frame rate ratio used by the anim
	 */
	public static void Tani_ResetFramerateRatio( T_CAnim _anim, int _ratio )
		{
		_anim.Tani_mFrameRateRatio = 1;
		}
	
	/**
	 * Set the frame rate ratio used by the anim
	 */
	public static void Tani_SetFramerateRatio( T_CAnim _anim, int _ratio )
		{
		_anim.Tani_mFrameRateRatio = _ratio;
		}
	
	/**
	 * Get the frame rate ratio used by the anim
	 */
	public static int	Tani_GetFramerateRatio( T_CAnim _anim )
		{
		return _anim.Tani_mFrameRateRatio;
		}
	
	/**
	 * Get the image for a sprite with a given index
	 */
	public static P_CImage Tani_GetImage( T_CAnim _anim, int _index )
		{
		int offset = _anim.Tani_mSpritesIndex+(_index*11);
		offset = T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, offset + 0 );
		// The image ref points at a record whose short at +2 indexes Tres_sResTable.
		return (P_CImage) T_CResource.Tres_sResTable[ T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, offset + 2 ) ];
		}
	
	/**
	 * Get the descriptor for a sprite with a given index
	 */
	public static byte[] Tani_GetDescriptor( T_CAnim _anim, int _index )
		{
		int offset = _anim.Tani_mSpritesIndex+(_index*11);
		// Both reads use +2: first the sprite's descriptor ref, then the resource index in the
		// record it points to.
		offset = T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, offset + 2 );
		return (byte[]) T_CResource.Tres_sResTable[ T_CMisc.__Tmis_GetShort( _anim.Tani_mAnimations, offset + 2 ) ];
		}
	
	/**
	 * Get the X-position of rectangle's top-left corner for a sprite with a given index
	 */
	public static int	Tani_GetSpriteSrcX( T_CAnim _anim, int _index )
		{
		byte[] descriptor = Tani_GetDescriptor( _anim, _index );
		int sprInfo = Tani_GetSpritePos( _anim, _index ) << 2;
		int sprX;
		// Same descriptor layouts as in Tani_Display. The result is doubled from the stored value
		// and halved back for low textures.
		if( (descriptor[1]&0x04) != 0x00 )
			{
			sprInfo = (sprInfo<<1) + 3;
			sprX = ( T_CMisc.__Tmis_GetShort( descriptor, sprInfo ) << 1 );
			}
		else
			{
			sprInfo+=3;
			sprX = ( descriptor[sprInfo] & 0x00FF ) << 1;
			}
		return P_CResource.sUseLowTextures?(sprX>>1):sprX;
		}
	
	/**
	 * Get the Y-position of rectangle's top-left corner for a sprite with a given index
	 */
	public static int	Tani_GetSpriteSrcY( T_CAnim _anim, int _index )
		{
		byte[] descriptor = Tani_GetDescriptor( _anim, _index );
		int sprInfo = Tani_GetSpritePos( _anim, _index ) << 2;
		int sprY;
		if( (descriptor[1]&0x04) != 0x00 )
			{
			sprInfo = (sprInfo<<1) + 3;
			sprY = ( T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 2 ) << 1 );
			}
		else 
			{
			sprInfo+=3;
			sprY = ( descriptor[sprInfo+1] & 0x00FF ) << 1;
			}
		return P_CResource.sUseLowTextures?(sprY>>1):sprY;
		}
	
	/**
	 * Get the width of rectangle for a sprite with a given index
	 */
	public static int	Tani_GetSpriteSrcWidth( T_CAnim _anim, int _index )
		{
		byte[] descriptor = Tani_GetDescriptor( _anim, _index );
		int sprInfo = Tani_GetSpritePos( _anim, _index ) << 2;
		int sprW;
		if( (descriptor[1]&0x04) != 0x00 )
			{
			sprInfo = (sprInfo<<1) + 3;			
			sprW = ( T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 4 ) << 1 );
			}
		else 
			{
			sprInfo+=3;
			sprW = ( descriptor[sprInfo+2] & 0x00FF ) << 1;
			}
		return P_CResource.sUseLowTextures?(sprW>>1):sprW;
		}
	
	/**
	 * Get the height of rectangle for a sprite with a given index
	 */
	public static int	Tani_GetSpriteSrcHeight( T_CAnim _anim, int _index )
		{
		byte[] descriptor = Tani_GetDescriptor( _anim, _index );
		int sprInfo = Tani_GetSpritePos( _anim, _index ) << 2;
		int sprH;
		if( (descriptor[1]&0x04) != 0x00 )
			{
			sprInfo = (sprInfo<<1) + 3;			
			sprH = ( T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 6 ) << 1 );
			}
		else 
			{
			sprInfo+=3;
			sprH = ( descriptor[sprInfo+3] & 0x00FF ) << 1;
			}
		return P_CResource.sUseLowTextures?(sprH>>1):sprH;
		}

	/**
	 * Set the frame's position according to its position in animation
	 */
	public void	Tani_SetFramePos( int _framePos )
		{
		// This walks one frame record. Byte 0 holds the flags, and bytes 1-3 hold the sprite, red
		// and hotspot counts. Then come 11-byte sprite entries, 9-byte red entries and 5-byte
		// hotspot entries. When flag 0x02 is set, 4 tempo bytes follow. Example: 2 sprites, 1 red
		// and 1 hotspot at frame offset 100 put the sprites at 104, the reds at 126, the hotspots
		// at 135 and the tempo at 140.
		int i, j, k, l, framesNb = (int)Tani_mAnimations[(Tani_mAnimNum+1)]&0x00FF;
		// The frame table starts two bytes into the animation header, with one short per frame.
		// Each short is an offset from the animation start, not from the start of the array.
		j = Tani_mAnimNum + 2 + ( _framePos << 1 );
		Tani_mCurFrame = Tani_mAnimNum + T_CMisc.__Tmis_GetShort( Tani_mAnimations, j );
		Tani_mFrameFlags = (int)Tani_mAnimations[Tani_mCurFrame+0];
		i = (int)Tani_mAnimations[Tani_mCurFrame+1]&0x00FF;
		j = (int)Tani_mAnimations[Tani_mCurFrame+2]&0x00FF;
		k = (int)Tani_mAnimations[Tani_mCurFrame+3]&0x00FF;
		l = (Tani_mSpritesIndex=Tani_mCurFrame+4) + ( i * 11 );
		l = (Tani_mRedRectsIndex=l) + ( j * 9 );
		j = (Tani_mHotspotsIndex=l) + ( k * 5 );
		if( (Tani_mFrameFlags&0x02) != 0x00 )
			{
			// The tempo word holds, from high byte to low: frame time, priority (top), signed
			// per-tick horizontal move, signed per-tick vertical move.
			Tani_mTempoInfo = (Tani_mAnimations[j]<<24     ) +
								(Tani_mAnimations[ j + 1]<<16) +
								((Tani_mAnimations[ j + 2]&0xFF)<<8 ) + (Tani_mAnimations[ j + 3]&0xFF);
			j+=4;
			}
		else
			{
			Tani_mTempoInfo = 256*256*256;				
			}
		Tani_mFramePos = _framePos;
		Tani_mFrameCounter = 0x01;
		Tani_mMoveV = 0x00;
		Tani_mMoveH = 0x00;
		Tani_mGlobalMoveV = 0x00;
		Tani_mGlobalMoveH = 0x00;
		// A set end flag would make Tani_IsAnimEnded report an ended animation right after a
		// restart.
		Tani_mAnimFlags &= ~0x01;
		// Past the frame table, a short gives the size of the data that follows it. Skipping that
		// size plus the short itself reaches the optional blue rectangle, then the optional green
		// one, 9 bytes each.
		j = Tani_mAnimNum + 2 + ( framesNb << 1 );
		j += T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) + 2;
		if( (Tani_mAnimations[Tani_mAnimNum+0]&0x02) != 0x00 )
			{
			Tani_mBlueRectIndex = j;
			// Anim flag 0x08 marks a blue rectangle that follows the global move, and 0x10 does
			// the same for green. Tani_Animate tests 0x18 to decide whether these rectangles need
			// refreshing every tick.
			Tani_mAnimFlags |= 0x02;
			if( (Tani_mAnimations[j]&0x04) != 0x00 || (Tani_mAnimations[j]&0x08) != 0x00 ) { Tani_mAnimFlags |= 0x08; }
			j+=9;
			}
		else { Tani_mAnimFlags&=~0x0A; }
		if( (Tani_mAnimations[Tani_mAnimNum+0]&0x04) != 0x00 )
			{
			Tani_mGreenRectIndex = j;
			Tani_mAnimFlags |= 0x04;
			if( (Tani_mAnimations[j]&0x04) != 0x00 || (Tani_mAnimations[j]&0x08) != 0x00 ) { Tani_mAnimFlags |= 0x10; }
			j+=9;
			}
		else { Tani_mAnimFlags&=~0x14; }
		}

	/**
	 * Set the animation number
	 */
	public boolean Tani_SetAnimNum( int _animNum )
		{
		boolean result = true;
		// The short at offset 0 counts the four-byte entries of a leading table. Animation n sits
		// at n*4 + count*4 + 2. Example: with a count of 3, animation 2 is at offset 22.
		int nbCouples = T_CMisc.__Tmis_GetShort( Tani_mAnimations, 0 );
		int animsOffset = ( nbCouples * 4 ) + 2;
		// Asking for the current animation again restarts it only if it doesn't loop. A looping
		// animation keeps running from its current frame.
		if( Tani_mAnimNum == ( _animNum << 2) + animsOffset )
			{
			if( (Tani_mAnimations[Tani_mAnimNum+0]&0x01) == 0x00 ) { Tani_SetFramePos(0x00); }			
			}
		else
			{
			Tani_mAnimNum =  (_animNum << 2) + animsOffset;
			Tani_SetFramePos(0x00);
			}
		Tani_UpdateRect( true );
		// This returns false when the frame's priority differs from the frame counter, the same
		// test as Tani_IsTop.
		if( ((Tani_mTempoInfo>>16)&0x000000FF) != Tani_mFrameCounter ) { result = false; }
		return result;
		}

	/**
	 * Display anim
	 * @param _g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of _g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of _g
	 * @return 0x00
	 */
	public int Tani_Display( P_CGraphics _g, int _hx, int _hy )
		{
		// Draws every sprite of the current frame whose image number passes Tani_mDisplayFilter
		// and records their union in Tani_mX, Tani_mY, Tani_mW and Tani_mH. The bounds are
		// recorded even when _g is null, so a null _g only measures. A frame with no sprites
		// leaves the previous bounds untouched.
		int offset, offVtx, offRot, offZoom, k;
		int nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
		if( nb != 0x00 )
		 {
		 	int i;
			int sprInfo, sprX = 0, sprY = 0, sprW = 0, sprH = 0, w, h, j;
			int posX, posY;
		 	
			int  dx, dy;
			int  transform;
			byte descriptor[];
			P_CImage image;
			int imgIndex, descIndex;
			int rscImgIndex, rscDescIndex;
			 		
			// These are min/max sentinels. The loop keeps right and bottom edges in Tani_mW and
			// Tani_mH and turns them into sizes afterwards.
			Tani_mX = Integer.MAX_VALUE;
			Tani_mY = Integer.MAX_VALUE;
			Tani_mW = -1;
			Tani_mH = -1;
			_hx += T_CMisc.Tmis_SCENE_POS_X;
			_hy += T_CMisc.Tmis_SCENE_POS_Y;
			offVtx = offRot = offZoom  = 0; offset = Tani_mSpritesIndex;
			
			for( i = 0x00; i < nb; i++ )
				{
				/* display sprite unless excluded by the display filter */
				k = ((int)Tani_mAnimations[offset+10]&0x00FF);
				// Bit k of the filter enables image number k, and the default -1 enables all of
				// them. Java uses only the low five bits of an int shift count, so k = 32 tests
				// bit 0 again.
				if( ( Tani_mDisplayFilter & (0x0001 << k ) ) != 0x0000 )
					{
					imgIndex  = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 0 );
					descIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 2 );
					rscImgIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, imgIndex + 2 );
					rscDescIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, descIndex + 2 );
					image =  (P_CImage) T_CResource.Tres_sResTable[rscImgIndex];
					descriptor = (byte[]) T_CResource.Tres_sResTable[rscDescIndex];
					// With flag 0x04 in descriptor[1], each entry is four shorts (8 bytes);
					// otherwise it is four bytes, in both cases after a 3-byte header. Values are
					// stored halved, doubled here, and halved back for low textures. Example:
					// position 5 starts at byte 43 in the wide form and at byte 23 in the narrow
					// one.
					sprInfo = ((int)Tani_mAnimations[offset + 9]&0x00FF) << 2;
 				  if( (descriptor[1]&0x04) != 0x00 )
		  			{
 				    sprInfo = (sprInfo<<1) + 3;
						sprX = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 0 ) << 1;
						sprY = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 2 ) << 1;							
						sprW = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 4 ) << 1;
						sprH = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 6 ) << 1;
		 			  }
		 			else
		 			  {
		 			  sprInfo += 3;
						sprX = ( descriptor[sprInfo] & 0x00FF ) << 1;
						sprY = ( descriptor[sprInfo+1] & 0x00FF ) << 1;
						sprW = ( descriptor[sprInfo+2] & 0x00FF ) << 1;
						sprH = ( descriptor[sprInfo+3] & 0x00FF ) << 1;
		 			  }
				  	if(P_CResource.sUseLowTextures) { sprX>>=1; sprY>>=1; sprW>>=1; sprH>>=1; }
					// Colour and rotation slots advance by 4 and 3 per sprite. The 128 and 96
					// entries cover 32 sprites.
					P_CImage.dvaSetVtxColors(image, Tani_mVtxColor[offVtx+0],Tani_mVtxColor[offVtx+1],Tani_mVtxColor[offVtx+2],Tani_mVtxColor[offVtx+3]);
 				  P_CImage.dvaRotate( image, Tani_mRotation[offRot+0], Tani_mRotation[offRot+1], Tani_mRotation[offRot+2] );
 				  P_CImage.dvaScale( image, Tani_mZoom[offRot+0], Tani_mZoom[offRot+1] );
					transform  = 0x00;
					// Sprite flips 0x10 and 0x20 become transform bits 0x02 (horizontal) and 0x01
					// (vertical). XOR with Tani_mTransform makes a flip in the data and a mirrored
					// animation cancel each other.
					if( (Tani_mAnimations[offset+4]&0x10) != 0x00 ) { transform |= 0x02; }
					if( (Tani_mAnimations[offset+4]&0x20) != 0x00 ) { transform |= 0x01; }
					transform ^= Tani_mTransform;					
					dx = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 5 );
					dy = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 7 );
					if( (Tani_mAnimations[offset+4]&0x04) != 0x00 ) { dx+=Tani_mMoveH; }
					if( (Tani_mAnimations[offset+4]&0x08) != 0x00 ) { dy+=Tani_mMoveV; }				
					posX = _hx;
					posY = _hy;					
					// When mirrored, the sprite's right edge lands at -dx, reflecting it about the
					// hotspot. Example: dx 4 with width 10 spans -14 to -4 instead of 4 to 14.
					if( (Tani_mTransform&0x02) != 0x00 ) { posX-=(dx+sprW);	} else { posX+=dx;}
					if( (Tani_mTransform&0x01) != 0x00 ) { posY-=(dy+sprH);	} else { posY+=dy;}
					w = sprW;
					h = sprH;
					k = j = 0x00;
					if( _g != null )
						{
						if( sprW > 0 && sprH > 0 )
							{
							// Anchor 20 is MIDP's TOP|LEFT, so posX and posY are the top-left
							// corner.
							P_CGraphics.dvaDrawRegion( _g, image, posX, posY, 20, sprX,sprY,sprW, sprH, transform );
							// Dual flags draw a flipped copy right beside the sprite, to the right
							// or to the left when mirrored, and double the bound in that
							// direction. Setting both flags adds a fourth copy flipped both ways.
							if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
								{
								j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
								w <<= 0x01;
								P_CGraphics.dvaDrawRegion( _g, image, posX+j, posY, 20, sprX,sprY,sprW,sprH,	transform^0x02 );
								}
							if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
								{
								k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
								h <<= 0x01;
								P_CGraphics.dvaDrawRegion( _g, image, posX, posY+k, 20, sprX,sprY,sprW,sprH,	transform^0x01 );						
								}
							if( (Tani_mAnimations[offset+4]&0xC0) == 0xC0)
								{
								P_CGraphics.dvaDrawRegion( _g, image, posX+j, posY+k, 20, sprX,sprY,sprW,sprH,	transform^0x03 );
								}
							}
						}
						else
						{
						// Without a Graphics, the same extents are computed so the bounds match a
						// real draw.
						if( sprW > 0 && sprH > 0 )
							{
							if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
								{
								j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
								w <<= 0x01;
								}
							if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
								{
								k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
								h <<= 0x01;								
								}							
							}
						}
					// When every image is drawn zoomed, the bounds double as well.
					if( P_CImage.dvaAllImagesAreZoomed() )
						{
						w <<= 0x01;
						h <<= 0x01;
						}
					// A copy placed to the left or above moves the bound's start, not just its
					// size.
					if( j < 0x00 ) { posX += j; }
					if( k < 0x00 ) { posY += k; }					
					if( posX < Tani_mX ) { Tani_mX = posX; }
					if( posY < Tani_mY ) { Tani_mY = posY; }
					if( posX+w > Tani_mW ) { Tani_mW = posX+w; }
					if( posY+h > Tani_mH ) { Tani_mH = posY+h; }
					}					
				offset  += 11;	
				offVtx  += 4;
				offRot	+= 3;
				}
			Tani_mW -= Tani_mX;
			Tani_mH -= Tani_mY;			
		 }
		return 0;
		}
	
	/**
	 * Display anim with integer zoom or rotation
	 * @param _g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of _g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of _g
	 * @param _zoomX Horizontal centered zoom value (256 means no zoom)
	 * @param _zoomY Vertical centered zoom value (256 means no zoom)
	 * @param _rot rotation angle, 0 for no rotation
	 * @return 0x00
	 */
	public int Tani_Display( P_CGraphics _g, int _hx, int _hy, int _zoomX, int _zoomY, int _rot )
	{
		// Moves each sprite about the hotspot by rotation or zoom, but always draws it at stored
		// size and unflipped. The display filter, vertex colours and Tani_mTransform are not
		// applied. Rotation takes precedence when both are given.
		int i, offset, offVtx, offRot, offZoom;
		int nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
		if( nb != 0x00 )
		 {
			int sprInfo, sprX = 0, sprY = 0, sprW = 0, sprH = 0, w, h;
			int posX, posY;
			int  dx;
			int  dy;
			byte descriptor[];
			P_CImage image;
			int imgIndex, descIndex;
			int rscImgIndex, rscDescIndex;
			 		
			Tani_mX = Integer.MAX_VALUE;
			Tani_mY = Integer.MAX_VALUE;
			Tani_mW = -1;
			Tani_mH = -1;
			_hx += T_CMisc.Tmis_SCENE_POS_X;
			_hy += T_CMisc.Tmis_SCENE_POS_Y;
			offVtx = offRot = offZoom  = 0; offset = Tani_mSpritesIndex;
			
			for( i = 0x00; i < nb; i++ )
				{
				int tmpangle, tmpdist;							
				imgIndex  = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 0 );
				descIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 2 );
				rscImgIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, imgIndex + 2 );
				rscDescIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, descIndex + 2 );
				image =  (P_CImage) T_CResource.Tres_sResTable[rscImgIndex];
				descriptor = (byte[]) T_CResource.Tres_sResTable[rscDescIndex];
				sprInfo = ((int)Tani_mAnimations[offset + 9]&0x00FF) << 2;
	 		  if( (descriptor[1]&0x04) != 0x00 )
		 			{
	 		    sprInfo = (sprInfo<<1) + 3;
					sprX = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 0 ) << 1;
					sprY = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 2 ) << 1;							
					sprW = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 4 ) << 1;
					sprH = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 6 ) << 1;
			 		}
			 	  else
			 		  {
			 		  sprInfo += 3;
					sprX = ( descriptor[sprInfo] & 0x00FF ) << 1;
					sprY = ( descriptor[sprInfo+1] & 0x00FF ) << 1;
					sprW = ( descriptor[sprInfo+2] & 0x00FF ) << 1;
					sprH = ( descriptor[sprInfo+3] & 0x00FF ) << 1;
			 		  }
		 		  if(P_CResource.sUseLowTextures) { sprX>>=1; sprY>>=1; sprW>>=1; sprH>>=1; }
		 		  dx = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 5 );
		 		  dy = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 7 );				
				  posX = _hx;
				  posY = _hy;
				  w = sprW;
				  h = sprH;
				if( _rot != 0x00 )
					{	
			
						// The sprite centre is used so the sprite turns about the hotspot rather
						// than about its corner. The half size is taken off again afterwards.
						dx = dx + ( w >> 0x01 );
						dy = dy + ( h >> 0x01 );
		// calculating the composite vector
						tmpangle = P_CMath.dvaAtan2(dx, dy);
						// Only _rot >> 8 is added, so a nonzero _rot below 256 takes this path but
						// adds no angle.
						tmpangle = tmpangle + (_rot>>0x08);
						tmpdist = P_CMath.dvaNorm(0, 0, dx, dy);
						dx = P_CMath.dvaMulCos(tmpdist, tmpangle);
						dy = P_CMath.dvaMulSin(tmpdist, tmpangle);
						dx = dx - ( w >> 0x01 );
						dy = dy - ( h >> 0x01 );
					}
				else if( _zoomX != 256 || _zoomY != 256 )
					{
						dx = dx + ( w >> 0x01 );
						dy = dy + ( h >> 0x01 );
						// Example: dx 10 with width 20 puts the centre at 20. Zoom 512 moves it to
						// 40, so dx becomes 30.
						dx = (dx*_zoomX)>>8;
						dy = (dy*_zoomY)>>8;
						dx = dx - ( w >> 0x01 );
						dy = dy - ( h >> 0x01 );
					}
				posX = posX + dx;
				posY = posY + dy;
				if( _g != null && sprW > 0 && sprH > 0 )
					{
					P_CGraphics.dvaDrawRegion( _g, image, posX, posY, 20, sprX,sprY,sprW, sprH, 0 );
					}
				if( posX < Tani_mX ) { Tani_mX = posX; }
				if( posY < Tani_mY ) { Tani_mY = posY; }
				if( posX+w > Tani_mW ) { Tani_mW = posX+w; }
				if( posY+h > Tani_mH ) { Tani_mH = posY+h; }
				offset  += 11;	
				offVtx  += 4;
				offRot	+= 3;
				}
			Tani_mW -= Tani_mX;
			Tani_mH -= Tani_mY;			
		 }
		return 0;
		}
	
	/**
	 * Display anim with integer zoom
	 * @param _g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of _g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of _g
	 * @param _zoomX Horizontal centered zoom value (256 means no zoom)
	 * @param _zoomY Vertical centered zoom value (256 means no zoom)
	 * @return 0x00
	 */
	public int Tani_Display( P_CGraphics _g, int _hx, int _hy, int _zoomX, int _zoomY )
		{
		// Like the first overload, but sprite offsets are scaled by zoom/256 about the hotspot.
		// Sprites are still drawn at stored size, and vertex colours are reset after each sprite.
		int i, offset, offVtx, offRot, offZoom, k;
		int nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
		if( nb != 0x00 )
		 {
			int sprInfo, sprX = 0, sprY = 0, sprW = 0, sprH = 0, w, h, j;
			int posX, posY;
		 	
			int  dx, dy;
			int  transform;
			byte descriptor[];
			P_CImage image;
			int imgIndex, descIndex;
			int rscImgIndex, rscDescIndex;
			 		
			Tani_mX = Integer.MAX_VALUE;
			Tani_mY = Integer.MAX_VALUE;
			Tani_mW = -1;
			Tani_mH = -1;
			_hx += T_CMisc.Tmis_SCENE_POS_X;
			_hy += T_CMisc.Tmis_SCENE_POS_Y;
			offVtx = offRot = offZoom  = 0; offset = Tani_mSpritesIndex;
			
			for( i = 0x00; i < nb; i++ )
				{
				/* display sprite unless excluded by the display filter */
				k = ((int)Tani_mAnimations[offset+10]&0x00FF);
				if( ( Tani_mDisplayFilter & (0x0001 << k ) ) != 0x0000 )
					{
					imgIndex  = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 0 );
					descIndex = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 2 );
					rscImgIndex = T_CMisc.Tmis_GetShort( Tani_mAnimations, imgIndex + 2 );
					rscDescIndex = T_CMisc.Tmis_GetShort( Tani_mAnimations, descIndex + 2 );
					image =  (P_CImage) T_CResource.Tres_sResTable[rscImgIndex];
					descriptor = (byte[]) T_CResource.Tres_sResTable[rscDescIndex];
					sprInfo = ((int)Tani_mAnimations[offset + 9]&0x00FF) << 2;
 				  if( (descriptor[1]&0x04) != 0x00 )
		  			{
 				    sprInfo = (sprInfo<<1) + 3;
						sprX = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 0 ) << 1;
						sprY = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 2 ) << 1;							
						sprW = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 4 ) << 1;
						sprH = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 6 ) << 1;
		 			  }
		 			else
		 			  {
		 			  sprInfo += 3;
						sprX = ( descriptor[sprInfo] & 0x00FF ) << 1;
						sprY = ( descriptor[sprInfo+1] & 0x00FF ) << 1;
						sprW = ( descriptor[sprInfo+2] & 0x00FF ) << 1;
						sprH = ( descriptor[sprInfo+3] & 0x00FF ) << 1;
		 			  }
				  	if(P_CResource.sUseLowTextures) { sprX>>=1; sprY>>=1; sprW>>=1; sprH>>=1; }
 					P_CImage.dvaSetVtxColors(image, Tani_mVtxColor[offVtx+0],Tani_mVtxColor[offVtx+1],Tani_mVtxColor[offVtx+2],Tani_mVtxColor[offVtx+3]);
 					P_CImage.dvaRotate( image, Tani_mRotation[offRot+0], Tani_mRotation[offRot+1], Tani_mRotation[offRot+2] );
 					P_CImage.dvaScale( image, Tani_mZoom[offRot+0], Tani_mZoom[offRot+1] );
					transform  = 0x00;
					if( (Tani_mAnimations[offset+4]&0x10) != 0x00 ) { transform |= 0x02; }
					if( (Tani_mAnimations[offset+4]&0x20) != 0x00 ) { transform |= 0x01; }
					transform ^= Tani_mTransform;					
					dx = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 5 );
					dy = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 7 );
					if( (Tani_mAnimations[offset+4]&0x04) != 0x00 ) { dx+=Tani_mMoveH; }
					if( (Tani_mAnimations[offset+4]&0x08) != 0x00 ) { dy+=Tani_mMoveV; }
					posX = _hx;
					posY = _hy;
					// Example: dx 20 at zoom 128 gives 10. When mirrored, the scaled width is
					// subtracted too, so the sprite reflects about the hotspot.
					if( (Tani_mTransform&0x02) != 0x00 ) { posX-=((dx*_zoomX)>>8)+((sprW*_zoomX)>>8); } else { posX+=(dx*_zoomX)>>8; }
					if( (Tani_mTransform&0x01) != 0x00 ) { posY-=((dy*_zoomY)>>8)+((sprH*_zoomY)>>8); } else { posY+=(dy*_zoomY)>>8; }
					// keep the zoomed sprite centered on its unzoomed area
					posX -= (sprW-((sprW*_zoomX)>>8))>>1;
					// Example for the centring: width 40 at zoom 128 scales to 20, so the corner
					// moves 10 pixels right.
					posY -= (sprH-((sprH*_zoomY)>>8))>>1;
					w = sprW;
					h = sprH;
					k = j = 0x00;
					if( _g != null )
						{
						if( sprW > 0 && sprH > 0 )
							{
							P_CGraphics.dvaDrawRegion( _g, image, posX, posY, 20, sprX,sprY,sprW, sprH, transform );
							if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
								{
								j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
								w <<= 0x01;
								P_CGraphics.dvaDrawRegion( _g, image, posX+j, posY, 20, sprX,sprY,sprW,sprH,	transform^0x02 );
								}
							if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
								{
								k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
								h <<= 0x01;
								P_CGraphics.dvaDrawRegion( _g, image, posX, posY+k, 20, sprX,sprY,sprW,sprH,	transform^0x01 );						
								}
							if( (Tani_mAnimations[offset+4]&0xC0) == 0xC0)
								{
								P_CGraphics.dvaDrawRegion( _g, image, posX+j, posY+k, 20, sprX,sprY,sprW,sprH,	transform^0x03 );
								}
							}
						}
						else
						{
						if( sprW > 0 && sprH > 0 )
							{
							if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
								{
								j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
								w <<= 0x01;
								}
							if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
								{
								k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
								h <<= 0x01;								
								}							
							}
						}
					if( j < 0x00 ) { posX += j; }
					if( k < 0x00 ) { posY += k; }					
					if( posX < Tani_mX ) { Tani_mX = posX; }
					if( posY < Tani_mY ) { Tani_mY = posY; }
					if( posX+w > Tani_mW ) { Tani_mW = posX+w; }
					if( posY+h > Tani_mH ) { Tani_mH = posY+h; }
					P_CImage.dvaResetVtxColor(image);
					}					
				offset  += 11;	
				offVtx  += 4;
				offRot	+= 3;
				}
			Tani_mW -= Tani_mX;
			Tani_mH -= Tani_mY;			
		 }
		return 0;
		}
	
	/**
	 * Display anim with packed zoom informations
	 * @param _g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of _g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of _g
	 * @param _zoomInfos bit 0 and bit 1: split flags, bits 2 to 9: zoom value (255 or more means no zoom)
	 * @return 0x00
	 */
	public int Tani_Display( P_CGraphics _g, int _hx, int _hy, int _zoomInfos )
		{
			int i, offset, k;
			int nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
			// Bits 0 and 1 are split flags, and bits 2-9 hold the zoom in 256ths. A zoom of 255
			// turns off zoom and both splits, and a zoom of 0 is raised to 1.
			int _zoomX = ((_zoomInfos>>0)&0x00000001);
			int _zoomY = ((_zoomInfos>>1)&0x00000001);
			int  _zoom = ((_zoomInfos>>2)&0x000000FF);
			if(_zoom >= 0xFF)
				{
				_zoom	= 0xFF;
				_zoomY=_zoomX=0x00;
				}
			else if( _zoom == 0x00 ) { _zoom = 0x01; }
			if( nb != 0x00 )
			{
				int sprInfo, sprX = 0, sprY = 0, sprW = 0, sprH = 0, w, h, j, z;
				int posX, posY;
				int x1, y1, cx, cy, tmpSprX, tmpSprY;
			 	
				int  dx, dy;
				int  transform;
				byte descriptor[];
				P_CImage image;
				int imgIndex, descIndex;
				int rscImgIndex, rscDescIndex;
				 		
				Tani_mX = Integer.MAX_VALUE;
				Tani_mY = Integer.MAX_VALUE;
				Tani_mW = -1;
				Tani_mH = -1;
				_hx += T_CMisc.Tmis_SCENE_POS_X;
				_hy += T_CMisc.Tmis_SCENE_POS_Y;
				offset = Tani_mSpritesIndex;
				
				for( i = 0x00; i < nb; i++ )
					{
					/* display sprite unless excluded by the display filter */
					k = ((int)Tani_mAnimations[offset+10]&0x00FF);
					if( ( Tani_mDisplayFilter & (0x0001 << k ) ) != 0x0000 )
						{
						imgIndex  = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 0 );
						descIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 2 );
						rscImgIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, imgIndex + 2 );
						rscDescIndex = T_CMisc.__Tmis_GetShort( Tani_mAnimations, descIndex + 2 );
						image =  (P_CImage) T_CResource.Tres_sResTable[rscImgIndex];
						descriptor = (byte[]) T_CResource.Tres_sResTable[rscDescIndex];
						sprInfo = ((int)Tani_mAnimations[offset + 9]&0x00FF) << 2;
	 				  if( (descriptor[1]&0x04) != 0x00 )
			  			{
	 				    sprInfo = (sprInfo<<1) + 3;
							sprX = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 0 ) << 1;
							sprY = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 2 ) << 1;							
							sprW = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 4 ) << 1;
							sprH = T_CMisc.__Tmis_GetShort( descriptor, sprInfo + 6 ) << 1;
			 			  }
			 			else
			 			  {
			 			  sprInfo += 3;
							sprX = ( descriptor[sprInfo] & 0x00FF ) << 1;
							sprY = ( descriptor[sprInfo+1] & 0x00FF ) << 1;
							sprW = ( descriptor[sprInfo+2] & 0x00FF ) << 1;
							sprH = ( descriptor[sprInfo+3] & 0x00FF ) << 1;
			 			  }
					  	if(P_CResource.sUseLowTextures) { sprX>>=1; sprY>>=1; sprW>>=1; sprH>>=1; }
						transform  = 0x00;
						if( (Tani_mAnimations[offset+4]&0x10) != 0x00 ) { transform |= 0x02; }
						if( (Tani_mAnimations[offset+4]&0x20) != 0x00 ) { transform |= 0x01; }
						transform ^= Tani_mTransform;					
						dx = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 5 );
						dy = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset + 7 );
						if( (Tani_mAnimations[offset+4]&0x04) != 0x00 ) { dx+=Tani_mMoveH; }
						if( (Tani_mAnimations[offset+4]&0x08) != 0x00 ) { dy+=Tani_mMoveV; }
						// Offsets and sizes are scaled by zoom/256. w and h keep the unscaled size
						// for source corners and bounds.
						if( _zoom < 0xFF ) { dx = (dx*_zoom)>>8; dy = (dy*_zoom)>>8; }							
						posX = _hx;
						posY = _hy;
						w = sprW;
						h = sprH;
						if( _zoom < 0xFF ) { sprW = (sprW*_zoom)>>8; sprH = (sprH*_zoom)>>8; }
						if( (Tani_mTransform&0x02) != 0x00 ) { posX-=(dx+sprW);	} else { posX+=dx;}
						if( (Tani_mTransform&0x01) != 0x00 ) { posY-=(dy+sprH);	} else { posY+=dy;}
						// Bit 0 halves the width and bit 1 the height. The sprite is then drawn as
						// 1, 2 or 4 pieces around (cx, cy).
						sprW >>= _zoomX;
						sprH >>= _zoomY;
						cx = posX + sprW;
						cy = posY + sprH;
						k = j = 0x00;
						// draw each split part around the center point
						for( z = 0x00; z < (1<<(_zoomX+_zoomY)); z++)
							{
							// Piece 0 lies top-left of the centre, 1 top-right, 2 bottom-left and
							// 3 bottom-right. Each piece takes the matching corner of the source
							// region, picked through the transform so a flipped sprite still shows
							// the right corner. Pieces crop the source rather than scale it.
							switch( _zoomX == 0 ? z << 1 : z )
								{
								case 0x01:
									x1 = cx;
									y1 = cy-sprH;
									if( transform == 0x00) { tmpSprX = sprX+w-sprW; tmpSprY = sprY;  }
									else if( transform == 0x02 ) { tmpSprX = sprX; tmpSprY = sprY;  }
									else if( transform == 0x01 ) { tmpSprX = sprX+w-sprW; tmpSprY = sprY+h-sprH;  }
									else { tmpSprX = sprX; tmpSprY = sprY+h-sprH; }									
									break;
								case 0x02:
									x1 = cx-sprW;
									y1 = cy;
									if( transform == 0x00) { tmpSprX = sprX; tmpSprY = sprY+h-sprH; }
									else if( transform == 0x02 ) { tmpSprX = sprX+w-sprW; tmpSprY = sprY+h-sprH; }
									else if( transform == 0x01 ) { tmpSprX = sprX; tmpSprY = sprY; }
									else { tmpSprX = sprX+w-sprW; tmpSprY = sprY; }									
									break;
								case 0x03:
									x1 = cx;
									y1 = cy;
									if( transform == 0x00) { tmpSprX = sprX+w-sprW; tmpSprY = sprY+h-sprH;  }
									else if( transform == 0x02 ) { tmpSprX = sprX; tmpSprY = sprY+h-sprH;  }
									else if( transform == 0x01 ) { tmpSprX = sprX+w-sprW; tmpSprY = sprY;   }
									else { tmpSprX = sprX; tmpSprY = sprY; }
									break;
								default:
									x1 = cx-sprW;
									y1 = cy-sprH;
									if( transform == 0x00) { tmpSprX = sprX; tmpSprY = sprY; }
									else if( transform == 0x02 ) { tmpSprX = sprX+w-sprW; tmpSprY = sprY; }
									else if( transform == 0x01 ) { tmpSprX = sprX; tmpSprY = sprY+h-sprH; }
									else { tmpSprX = sprX+w-sprW; tmpSprY = sprY+h-sprH; }									
									break;
								}
							k = j = 0x00;
							if( _g != null )
								{
								if( sprW > 0 && sprH > 0 )
									{
									P_CGraphics.dvaDrawRegion( _g, image, x1, y1, 20, tmpSprX,tmpSprY,sprW, sprH, transform );
									if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
										{
										j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
										w <<= 0x01;
										P_CGraphics.dvaDrawRegion( _g, image, x1+j, y1, 20, tmpSprX,tmpSprY,sprW,sprH,	transform^0x02 );
										}
									if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
										{
										k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
										h <<= 0x01;
										P_CGraphics.dvaDrawRegion( _g, image, x1, y1+k, 20, tmpSprX,tmpSprY,sprW,sprH,	transform^0x01 );						
										}
									if( (Tani_mAnimations[offset+4]&0xC0) == 0xC0)
										{
										P_CGraphics.dvaDrawRegion( _g, image, x1+j, y1+k, 20, tmpSprX,tmpSprY,sprW,sprH,	transform^0x03 );
										}
									}
								}
								else
								{
								if( sprW > 0 && sprH > 0 )
									{
									if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
										{
										j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
										w <<= 0x01;
										}
									if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
										{
										k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
										h <<= 0x01;								
										}							
									}
								}
							}
						if( j < 0x00 ) { posX += j; }
						if( k < 0x00 ) { posY += k; }					
						if( posX < Tani_mX ) { Tani_mX = posX; }
						if( posY < Tani_mY ) { Tani_mY = posY; }
						if( posX+w > Tani_mW ) { Tani_mW = posX+w; }
						if( posY+h > Tani_mH ) { Tani_mH = posY+h; }
						}				
					offset	+= 11;	
					}
				Tani_mW -= Tani_mX;
				Tani_mH -= Tani_mY;			
			}
			return 0;
		}

	
	/**
	 * Display anim at a fixed point position (8 fractional bits) with zoom
	 * @param _g Graphics instance
	 * @param _fx Abscissa of hotspot (8 fractional bits) that coincides with the clip of _g
	 * @param _fy Ordinate of hotspot (8 fractional bits) that coincides with the clip of _g
	 * @param _zoomX Horizontal centered zoom value (256 means no zoom)
	 * @param _zoomY Vertical centered zoom value (256 means no zoom)
	 * @return 0x00
	 */
	public int Tani_FixedDisplay( P_CGraphics _g, int _fx, int _fy, int _zoomX, int _zoomY )
		{
		// Same as the zoom overload, but positions, offsets and sizes carry 8 fractional bits
		// until the final shift. Example: _fx 25728 is 100.5 pixels.
		int i, offset, offVtx, offRot, offZoom, k;
		int nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
		if( nb != 0x00 )
		 {
			int sprInfo, sprX = 0, sprY = 0, sprW = 0, sprH = 0, w, h, j;
			int posX, posY;
		 	
			int  dx, dy;
			int  transform;
			byte descriptor[];
			P_CImage image;
			int imgIndex, descIndex;
			int rscImgIndex, rscDescIndex;
			 		
			Tani_mX = Integer.MAX_VALUE;
			Tani_mY = Integer.MAX_VALUE;
			Tani_mW = -1;
			Tani_mH = -1;
			// The scene offset is shifted to match the 8 fractional bits of _fx and _fy.
			_fx += T_CMisc.Tmis_SCENE_POS_X<<8;
			_fy += T_CMisc.Tmis_SCENE_POS_Y<<8;
			offVtx = offRot = offZoom  = 0; offset = Tani_mSpritesIndex;
			
			for( i = 0x00; i < nb; i++ )
				{
				/* display sprite unless excluded by the display filter */
				k = ((int)Tani_mAnimations[offset+10]&0x00FF);
				if( ( Tani_mDisplayFilter & (0x0001 << k ) ) != 0x0000 )
					{
					imgIndex  = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 0 );
					descIndex = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 2 );
					rscImgIndex = T_CMisc.Tmis_GetShort( Tani_mAnimations, imgIndex + 2 );
					rscDescIndex = T_CMisc.Tmis_GetShort( Tani_mAnimations, descIndex + 2 );
					image =  (P_CImage) T_CResource.Tres_sResTable[rscImgIndex];
					descriptor = (byte[]) T_CResource.Tres_sResTable[rscDescIndex];
					sprInfo = ((int)Tani_mAnimations[offset + 9]&0x00FF) << 2;
 				  if( (descriptor[1]&0x04) != 0x00 )
		  			{
 				    sprInfo = (sprInfo<<1) + 3;
						sprX = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 0 ) << 1;
						sprY = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 2 ) << 1;							
						sprW = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 4 ) << 1;
						sprH = T_CMisc.Tmis_GetShort( descriptor, sprInfo + 6 ) << 1;
		 			  }
		 			else
		 			  {
		 			  sprInfo += 3;
						sprX = ( descriptor[sprInfo] & 0x00FF ) << 1;
						sprY = ( descriptor[sprInfo+1] & 0x00FF ) << 1;
						sprW = ( descriptor[sprInfo+2] & 0x00FF ) << 1;
						sprH = ( descriptor[sprInfo+3] & 0x00FF ) << 1;
		 			  }
				  	if(P_CResource.sUseLowTextures) { sprX>>=1; sprY>>=1; sprW>>=1; sprH>>=1; }
					P_CImage.dvaSetVtxColors(image, Tani_mVtxColor[offVtx+0],Tani_mVtxColor[offVtx+1],Tani_mVtxColor[offVtx+2],Tani_mVtxColor[offVtx+3]);
 				  P_CImage.dvaRotate( image, Tani_mRotation[offRot+0], Tani_mRotation[offRot+1], Tani_mRotation[offRot+2] );
 				  P_CImage.dvaScale( image, Tani_mZoom[offRot+0], Tani_mZoom[offRot+1] );
					transform  = 0x00;
					if( (Tani_mAnimations[offset+4]&0x10) != 0x00 ) { transform |= 0x02; }
					if( (Tani_mAnimations[offset+4]&0x20) != 0x00 ) { transform |= 0x01; }
					transform ^= Tani_mTransform;					
					dx = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 5 ) << 8;
					dy = T_CMisc.Tmis_GetShort( Tani_mAnimations, offset + 7 ) << 8;
					if( (Tani_mAnimations[offset+4]&0x04) != 0x00 ) { dx+=(Tani_mMoveH<<8); }
					if( (Tani_mAnimations[offset+4]&0x08) != 0x00 ) { dy+=(Tani_mMoveV<<8); }				
					posX = _fx;
					posY = _fy;
					// Sizes go to 8 fractional bits so the zoom and centring terms below keep
					// their fractions.
					sprH <<= 8;
					sprW <<= 8;
					if( (Tani_mTransform&0x02) != 0x00 ) { posX-=((dx*_zoomX)>>8)+((sprW*_zoomX)>>8); } else { posX+=(dx*_zoomX)>>8; }
					if( (Tani_mTransform&0x01) != 0x00 ) { posY-=((dy*_zoomY)>>8)+((sprH*_zoomY)>>8); } else { posY+=(dy*_zoomY)>>8; }
					// keep the zoomed sprite centered on its unzoomed area
					posX -= (sprW-((sprW*_zoomX)>>8))>>1;
					posY -= (sprH-((sprH*_zoomY)>>8))>>1;
					w = sprW;
					h = sprH;
					k = j = 0x00;
					// Positions and sizes return to whole pixels before drawing. w and h stay
					// fractional until after the dual doubling.
					posX >>= 8;
					posY >>= 8;
					sprW >>= 8;
					sprH >>= 8;					
					if( _g != null )
						{
						if( sprW > 0 && sprH > 0 )
							{
							P_CGraphics.dvaDrawRegion( _g, image, posX, posY, 20, sprX,sprY,sprW, sprH, transform );
							if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
								{
								j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
								w <<= 0x01;
								P_CGraphics.dvaDrawRegion( _g, image, posX+j, posY, 20, sprX,sprY,sprW,sprH,	transform^0x02 );
								}
							if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
								{
								k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
								h <<= 0x01;
								P_CGraphics.dvaDrawRegion( _g, image, posX, posY+k, 20, sprX,sprY,sprW,sprH,	transform^0x01 );						
								}
							if( (Tani_mAnimations[offset+4]&0xC0) == 0xC0)
								{
								P_CGraphics.dvaDrawRegion( _g, image, posX+j, posY+k, 20, sprX,sprY,sprW,sprH,	transform^0x03 );
								}
							}
						}
						else
						{
						if( sprW > 0 && sprH > 0 )
							{
							if( (Tani_mAnimations[offset+4]&0x40) != 0x00 )
								{
								j = (Tani_mTransform&0x02) != 0x00 ? -sprW : sprW;								
								w <<= 0x01;
								}
							if( (Tani_mAnimations[offset+4]&0x80) != 0x00 )
								{
								k = (Tani_mTransform&0x01) != 0x00 ? -sprH : sprH;							
								h <<= 0x01;								
								}							
							}
						}
					w >>= 8;
					h >>= 8;					
					if( j < 0x00 ) { posX += j; }
					if( k < 0x00 ) { posY += k; }					
					if( posX < Tani_mX ) { Tani_mX = posX; }
					if( posY < Tani_mY ) { Tani_mY = posY; }
					if( posX+w > Tani_mW ) { Tani_mW = posX+w; }
					if( posY+h > Tani_mH ) { Tani_mH = posY+h; }
					P_CImage.dvaResetVtxColor(image);
					}					
				offset  += 11;	
				offVtx  += 4;
				offRot	+= 3;
				}
			Tani_mW -= Tani_mX;
			Tani_mH -= Tani_mY;			
		 }
		return 0;
		}
			
	/**
	 * Animate anim
	 * @return <code>TRUE</code> if a non-looping animation has just ended
	 */
	public boolean Tani_Animate()
		{
		// The counter starts at 1 on each frame, and the frame changes once the counter exceeds
		// time * ratio. Example: with time 3 and ratio 1, the counter goes 2, 3, then 4 > 3, so
		// the frame changes on the third call. Time 0 or 1 changes the frame on every call.
		boolean result = true;
		int t, dH, dV, framesNb, delay;
		framesNb = ((int)Tani_mAnimations[Tani_mAnimNum+1])&0x00FF;
		delay = ((Tani_mTempoInfo>>24)&0x000000FF) * Tani_mFrameRateRatio;
		Tani_mFrameCounter++;
		if( Tani_mFrameCounter > delay )
			{
			if( Tani_mFramePos == framesNb - 1 )
				{
				// Global moves are cleared only when the last frame is passed, so blue and green
				// keep accumulating across frame changes within one pass.
				Tani_mGlobalMoveH = 0; Tani_mGlobalMoveV = 0;
				if((Tani_mAnimations[Tani_mAnimNum+0]&0x01)==0x00) 
					{
					// A non-looping animation holds its last frame. The end flag is set and the
					// counter is left at the delay, so every later call passes the test after its
					// increment and returns here without changing frame.
					Tani_mAnimFlags |= 0x01;
					Tani_mFrameCounter = delay;
					return result;
					}
				Tani_mFramePos = 0;
				t = Tani_mAnimNum + 2;
				Tani_mCurFrame = Tani_mAnimNum + T_CMisc.__Tmis_GetShort( Tani_mAnimations, t );
				Tani_mFrameFlags = (int)Tani_mAnimations[Tani_mCurFrame+0];
				Tani_mSpritesIndex = Tani_mCurFrame + 4;
				Tani_mRedRectsIndex = Tani_mSpritesIndex + ( ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF ) * 11;
				Tani_mHotspotsIndex= Tani_mRedRectsIndex + ( ((int)Tani_mAnimations[Tani_mCurFrame+2])&0x00FF ) * 9;
				// Tani_mTempoInfo briefly holds the byte offset of the tempo bytes before being
				// replaced by their value.
				Tani_mTempoInfo= Tani_mHotspotsIndex + ( ((int)Tani_mAnimations[Tani_mCurFrame+3])&0x00FF ) * 5;
				if( (Tani_mFrameFlags&0x02) != 0x00 )
					{
					Tani_mTempoInfo = (Tani_mAnimations[Tani_mTempoInfo]<<24     ) +
							(Tani_mAnimations[ Tani_mTempoInfo + 1]<<16) +
							((Tani_mAnimations[ Tani_mTempoInfo + 2]&0xFF)<<8 ) + (Tani_mAnimations[ Tani_mTempoInfo + 3]&0xFF);					
					}
				else	{ Tani_mTempoInfo = 256*256*256; }				
				}
			else 
				{
				Tani_mFramePos++;				
				t = Tani_mAnimNum + 2 + ( Tani_mFramePos << 1 );
				Tani_mCurFrame = Tani_mAnimNum + T_CMisc.__Tmis_GetShort( Tani_mAnimations, t );
				Tani_mFrameFlags = (int)Tani_mAnimations[Tani_mCurFrame+0];
				Tani_mSpritesIndex = Tani_mCurFrame + 4;
				Tani_mRedRectsIndex = Tani_mSpritesIndex + ( ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF ) * 11;
				Tani_mHotspotsIndex = Tani_mRedRectsIndex + ( ((int)Tani_mAnimations[Tani_mCurFrame+2])&0x00FF ) * 9;
				Tani_mTempoInfo = Tani_mHotspotsIndex + ( ((int)Tani_mAnimations[Tani_mCurFrame+3])&0x00FF ) * 5;
				if( (Tani_mFrameFlags&0x02)!=0x00 )
					{
					Tani_mTempoInfo = (Tani_mAnimations[Tani_mTempoInfo]<<24     ) +
							(Tani_mAnimations[ Tani_mTempoInfo + 1]<<16) +
							((Tani_mAnimations[ Tani_mTempoInfo + 2]&0xFF)<<8 ) + (Tani_mAnimations[ Tani_mTempoInfo + 3]&0xFF);
					}
				else	{ Tani_mTempoInfo = 256*256*256; }
				}
			Tani_mFrameCounter = 1;
			// Per-frame moves restart with every frame. Red rectangles and hotspots use these,
			// while blue and green use the global sums.
			Tani_mMoveV = 0;
			Tani_mMoveH = 0;
			Tani_UpdateRect( true );					
			}
		else
			{
			if( (Tani_mFrameFlags&0x02)!=0x00 )
				{
				// The byte casts sign-extend each move, so 0xFE gives -2.
				dH = (int)((byte)(Tani_mTempoInfo >> 8));
				dV = (int)((byte)Tani_mTempoInfo);
				Tani_mMoveH+=dH;
				Tani_mMoveV+=dV;
				// Global sums follow the mirror, so a horizontally mirrored animation drifts left
				// for a positive dH.
				Tani_mGlobalMoveH += ((Tani_mTransform&0x02)!=0)?(-dH):(dH);
				Tani_mGlobalMoveV += ((Tani_mTransform&0x01)!=0)?(-dV):(dV);				
				}
			// Blue and green are recomputed on each tick only when one of them follows the global
			// move. Red and hotspot are refreshed every time.
			result = (Tani_mAnimFlags & 0x18) == 0x00;
			Tani_UpdateRect( !result );
			}
		return false;
		}
	
	/**
	 * Update red, blue, green rectangles and hotspot
	 */
	public void Tani_UpdateRect( boolean _all )
		{
		// This fills Tani_mRect as x0, y0, x1, y1 with 8 fractional bits: slots 0-3 blue, 4-7
		// green, 8-11 red 0, and 12-13 hotspot 0. With _all false, blue and green are left as they
		// are. Nothing happens while no animation is set.
		int i, j, x, y, w, h, offset, exOffset, moveH, moveV, tmp;
		boolean valid;
		if( Tani_mAnimNum != -1 )
			{
			if( _all )
				{
				for(i = 0x00; i < 2; i++ )
					{
					moveH = moveV = 0x00;
					if( i == 0x00 ) 
						{
						valid = (Tani_mAnimFlags & 0x02) != 0x00;
					    exOffset = 0;
					    offset = Tani_mBlueRectIndex;
						if( valid )
							{
							if( (Tani_mAnimations[offset+0]&0x04) != 0x00 ) { moveH = Tani_mGlobalMoveH; }
							if( (Tani_mAnimations[offset+0]&0x08) != 0x00 ) { moveV = Tani_mGlobalMoveV; }
							}
						}
					else	
						{
						valid = (Tani_mAnimFlags & 0x04) != 0x00;
						exOffset = 4;
						offset = Tani_mGreenRectIndex;
						if( valid )
							{
							if( (Tani_mAnimations[offset+0]&0x04) != 0x00 ) { moveH = Tani_mGlobalMoveH; }
							if( (Tani_mAnimations[offset+0]&0x08) != 0x00 ) { moveV = Tani_mGlobalMoveV; }
							}
						}
					if( valid )
						{
						j = offset + 1;
						x = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) + moveH; j+=2;
						y = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) + moveV; j+=2;
						// Widths and heights are stored halved.
						w = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) << 1; j+=2;
						h = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) << 1;
						}
					else { x = y = w = h = 0; }
					Tani_mRect[exOffset] = x << 8;
					Tani_mRect[exOffset+1] = y << 8;
					Tani_mRect[exOffset+2] = (x+w)<<8;
					Tani_mRect[exOffset+3] = (y+h)<<8;
					// Mirroring negates and swaps the edges so x0 stays the smaller one: [2, 10]
					// becomes [-10, -2].
					if( (Tani_mTransform&0x02) != 0x00 )
						{
						tmp = Tani_mRect[exOffset+2];
						Tani_mRect[exOffset+2] = -Tani_mRect[exOffset];
						Tani_mRect[exOffset  ] = -tmp;
						}
					if( (Tani_mTransform&0x01) != 0x00 )
						{
						tmp = Tani_mRect[exOffset+3];
						Tani_mRect[exOffset+3] = -Tani_mRect[exOffset+1];
						Tani_mRect[exOffset+1] = -tmp;
						}
					}				
				}		
			Tani_GetRed( 0x00, Tani_mRect, 8 );
			x = Tani_GetHotspot(0x00);
			// This unpacks Tani_GetHotspot: x from the high halfword, y from the low one. The
			// short cast sign-extends each value before the shift.
			Tani_mRect[12] = (short) (x >> 16) << 8;
			Tani_mRect[13] = (short) x << 8;
			}
		}

	/**
	 * Get red rectangle with a given index
	 * @param _index Index of red rect to get from frame 
	 * @param _rect Array of 4 element that will be filled with fixed point coordinates (8 fractional bits)
	 * @param _offset Offset from which the values should be written in the array 
	 * @return TRUE if red rectangle exists
	 */
	public boolean Tani_GetRed( int _index, int _rect[], int _offset )
		{
		int i, off, f, moveH, moveV;
		boolean result = false;
		moveH = moveV = 0x00;
		// This returns false and zeroes the four slots when the frame lacks the red flag or has no
		// more than _index reds.
		if( (Tani_mAnimations[Tani_mCurFrame+0]&0x04) != 0x00 && _index < ((int)Tani_mAnimations[Tani_mCurFrame+2]&0x0FF) )
			{
			result = true;
			off = Tani_mRedRectsIndex + ( _index * 9 );
			f = (int)Tani_mAnimations[off];
			// Entry flags 0x04 and 0x08 make the rectangle follow the frame's accumulated move.
			if( (f&0x04) != 0x00 ) { moveH = Tani_mMoveH; }
			if( (f&0x08) != 0x00 ) { moveV = Tani_mMoveV; }
			_rect[_offset  ] = T_CMisc.__Tmis_GetShort( Tani_mAnimations, 1+off )   + moveH;
			_rect[_offset+1] = T_CMisc.__Tmis_GetShort( Tani_mAnimations, 3+off )   + moveV;
			// The shift binds after the addition, so this is (x + 2*w) << 8 on the still unshifted
			// x. x0 and y0 are shifted only in the next two lines. Shifting them first would shift
			// the right and bottom edges twice.
			_rect[_offset+2] = _rect[_offset  ] + ( T_CMisc.__Tmis_GetShort( Tani_mAnimations, 5+off )<<1 ) << 8;
			_rect[_offset+3] = _rect[_offset+1] + ( T_CMisc.__Tmis_GetShort( Tani_mAnimations, 7+off )<<1 ) << 8;
			_rect[_offset  ] = _rect[_offset  ] << 8;
			_rect[_offset+1] = _rect[_offset+1] << 8; 
			if( (Tani_mTransform&0x02) != 0x00 )
				{
				i = _rect[_offset+2];
				_rect[_offset+2] = -_rect[_offset];
				_rect[_offset  ] = -i;
				}
			if( (Tani_mTransform&0x01) != 0x00 )
				{
				i = _rect[_offset+3];
				_rect[_offset+3] = -_rect[_offset+1];
				_rect[_offset+1] = -i;
				}
			}
		else { for( i = _offset; i < _offset + 4; i++ ) { _rect[i] = 0x00; } }
		return result;
		}
	
	/**
	 * Get hotspot with a given index
	 * @param _index Index of hotspot to get from frame 
	 * @return the hotspot position in two 16.0 fixed point halfwords.
	 */
	public int /* unsigned long */ Tani_GetHotspot( int _index )
		{
		// A missing hotspot gives 0, which can't be told apart from a hotspot at (0, 0).
		int /* unsigned long */ result = 0x00000000, f, off, moveH, moveV;
		short hx, hy;
		moveH = moveV = 0x00;
		if( (Tani_mAnimations[Tani_mCurFrame+0]&0x08) != 0x00 && _index < ((int)Tani_mAnimations[Tani_mCurFrame+3]&0x0FF) )
			{
			off = Tani_mHotspotsIndex + ( _index * 5 );
			f = (int)Tani_mAnimations[off];
			if( (f&0x04) != 0x00 ) { moveH = Tani_mMoveH; }
			if( (f&0x08) != 0x00 ) { moveV = Tani_mMoveV; }
			hx = (short)(T_CMisc.__Tmis_GetShort( Tani_mAnimations, 1+off ) + moveH);
			hy = (short)(T_CMisc.__Tmis_GetShort( Tani_mAnimations, 3+off ) + moveV);			
			if( (Tani_mTransform&0x02) != 0x00 ) { hx = (short)(-hx); }
			if( (Tani_mTransform&0x01) != 0x00 ) { hy = (short)(-hy); }
			// Packs x into bits 16-31 and y into bits 0-15 as 16-bit two's complement, so (-3, 5)
			// gives 0xFFFD0005.
			result =  ((((int)hx)&0x0000FFFF)<<16) | (((int)hy)&0x0000FFFF);
			}
		return result;
		}

	/**
	 * Get a given hotspot
	 * @param _index Index of hotspot to get from frame 
	 * @param _hotspot array with at least _offset+2 elements filled with the hotspot coordinates
	 * @return TRUE if hotspot exists
	 */
	public boolean Tani_GetHotspot( int _index, int _hotspot[], int _offset )
		{
		boolean result = false;
		int off, f, moveH, moveV;
		moveH = moveV = 0x00;
		if( (Tani_mAnimations[Tani_mCurFrame+0]&0x08) != 0x00 && _index < ((int)Tani_mAnimations[Tani_mCurFrame+3]&0x0FF) )
			{
			off = Tani_mHotspotsIndex + ( _index * 5 );
			f = (int)Tani_mAnimations[off];
			if( (f&0x04) != 0x00 ) { moveH = Tani_mMoveH; }
			if( (f&0x08) != 0x00 ) { moveV = Tani_mMoveV; }
			// This writes plain pixels, unlike Tani_GetAllHotspots, which writes 8 fractional
			// bits.
			_hotspot[_offset  ] = (int)(short)(T_CMisc.__Tmis_GetShort( Tani_mAnimations, 1+off ) + moveH);
			_hotspot[_offset+1] = (int)(short)(T_CMisc.__Tmis_GetShort( Tani_mAnimations, 3+off ) + moveV);
			if( (Tani_mTransform&0x02) != 0x00 ) { _hotspot[_offset  ] = -_hotspot[_offset  ]; }
			if( (Tani_mTransform&0x01) != 0x00 ) { _hotspot[_offset+1] = -_hotspot[_offset+1]; }
			result = true;
			}
		return result;
		}

	/**
	 * Get all hotspots
	 * @param _hotspot array with at least _offset+2*nb elements filled with fixed point coords (8 fractional bits)
	 * @return TRUE if the current frame has hotspots
	 */
	public boolean Tani_GetAllHotspots( int _hotspot[], int _offset )
		{
		boolean result = false;
		int moveH, moveV, off, nb, i, f;		
		// Only the count byte is checked, not the frame's hotspot flag.
		off = Tani_mHotspotsIndex;
		nb = ((int)Tani_mAnimations[Tani_mCurFrame+3])&0x00FF;
		i = _offset + nb * 2;
		// With no hotspots, nothing in _hotspot is written and false is returned.
		if( nb == 0 ) { for(; _offset < i; _offset++ ) { _hotspot[_offset] = 0x00; } return result; }
		else result = true;
		for( i = 0x00; i < nb; i++ )
			{
			f = (int)Tani_mAnimations[off++];
			moveH = ((f&0x04)!=0x00)?Tani_mMoveH:0x00;
			moveV = ((f&0x08)!=0x00)?Tani_mMoveV:0x00;
			_hotspot[_offset  ] = ( T_CMisc.__Tmis_GetShort( Tani_mAnimations, off ) + moveH ) << 8;
			off+=2;
			_hotspot[_offset+1] = ( T_CMisc.__Tmis_GetShort( Tani_mAnimations, off ) + moveV ) << 8;
			off+=2;
			if( (Tani_mTransform&0x02) != 0x00 ) { _hotspot[_offset  ] = -_hotspot[_offset  ]; }
			if( (Tani_mTransform&0x01) != 0x00 ) { _hotspot[_offset+1] = -_hotspot[_offset+1]; }
			_offset+=2;
			}
		return result;
		}
	
	/**
	 * Set the vertices colors associated with all frame sprite.
	 * @param _vtxColor1	color value for top-left vertex.
	 * @param _vtxColor2	color value for top-right vertex.	
	 * @param _vtxColor3	color value for bottom-right vertex.	
	 * @param _vtxColor4	color value for bottom-left vertex.	
	 */
    public void Tani_SetFrameVtxColors(int _vtxColor1, int _vtxColor2, int _vtxColor3, int _vtxColor4)
		{
       // Slots are indexed by sprite position in the frame, so they apply to whichever frame is
       // current at draw time.
       int i, nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
	   int offset = 0;
       for( i = 0x00; i < nb; i++, offset+=4 )
	   	{
		Tani_mVtxColor[offset+0] = _vtxColor1;
		Tani_mVtxColor[offset+1] = _vtxColor2;
		Tani_mVtxColor[offset+2] = _vtxColor3;
		Tani_mVtxColor[offset+3] = _vtxColor4;
        }
    }

	/**
	 * Set the same vertices color associated with all frame sprite.
	 * @param _vtxColor  color value for sprite vertices.
	 */
    public void Tani_SetFrameVtxColors(int _vtxColor)
		{
       int i, nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
	   int offset = 0;
       for (i = 0x00; i < nb; i++,offset+=4) {
		Tani_mVtxColor[offset+0] = _vtxColor;
		Tani_mVtxColor[offset+1] = _vtxColor;
		Tani_mVtxColor[offset+2] = _vtxColor;
		Tani_mVtxColor[offset+3] = _vtxColor;
        }
    }

	/**
	 * Set the vertices colors associated with one frame sprite.
	 * @param _sprIndex	index of the sprite to change	
	 * @param _vtxColor1 color value for top-left vertex.
	 * @param _vtxColor2 color value for top-right vertex.	
	 * @param _vtxColor3 color value for bottom-right vertex.	
	 * @param _vtxColor4 color value for bottom-left vertex.	
	 */
    public void Tani_SetSpriteVtxColors(int _sprIndex, int _vtxColor1, int _vtxColor2, int _vtxColor3, int _vtxColor4)
		{
       int i = _sprIndex * 4;
		Tani_mVtxColor[i + 0] = _vtxColor1;
		Tani_mVtxColor[i + 1] = _vtxColor2;
		Tani_mVtxColor[i + 2] = _vtxColor3;
		Tani_mVtxColor[i + 3] = _vtxColor4;
	}
	
	/**
	 * Set the rotation associated with all frame sprites.
	 * @param _fx16Angle 16.16 rotation angle.
	 * @param _centerX horizontal center of the rotation.
	 * @param _centerY vertical center of the rotation.
	 */
    public void Tani_SetFrameRotation(int _fx16Angle, int _centerX, int _centerY)
		{
       int i, nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
	   int offset = 0;
       for (i = 0x00; i < nb; i++,offset+=3) {
		Tani_mRotation[offset+0] = _fx16Angle;
		Tani_mRotation[offset+1] = _centerX;
		Tani_mRotation[offset+2] = _centerY;
        }
    }

	/**
	 * Set the rotation associated with one frame sprite.
	 * @param _sprIndex	index of the sprite to change
	 * @param _fx16Angle 16.16 rotation angle.
	 * @param _centerX horizontal center of the rotation.
	 * @param _centerY vertical center of the rotation.
	 */
    public void Tani_SetSpriteRotation(int _sprIndex, int _fx16Angle, int _centerX, int _centerY)
		{
    int i = _sprIndex * 3;
		Tani_mRotation[i + 0] = _fx16Angle;
		Tani_mRotation[i + 1] = _centerX;
		Tani_mRotation[i + 2] = _centerY;
	}
		
	/**
	 * Set the zoom associated with all frame sprites.
	 * @param _fx16ZoomX 16.16 zoom value on the X axis.
	 * @param _fx16ZoomY 16.16 zoom value on the Y axis.
	 * @param _zoomRects flag indicating if rects has to be transformed as well
	 */
    public void Tani_SetFrameZoom(int _fx16ZoomX, int _fx16ZoomY, boolean _zoomRects)
		{
       int i, nb = ((int)Tani_mAnimations[Tani_mCurFrame+1])&0x00FF;
	   int offset = 0;
       for (i = 0x00; i < nb; i++,offset+=3) {
		Tani_mZoom[offset+0] = _fx16ZoomX;
		Tani_mZoom[offset+1] = _fx16ZoomY;
        }
	   
       // Rectangles are rewritten only on request and only while an animation is set. The values
       // overwrite the slots from Tani_UpdateRect, so the next Tani_UpdateRect restores red and
       // hotspot, and blue and green too when _all is true.
       if(_zoomRects == false || Tani_mAnimNum == -1 ) { return; }
	   int j, x, y, w, h, x2, y2, tmp, exOffset, moveH, moveV;
		boolean valid;

		for(i = 0x00; i < 2; i++ )
			{
			moveH = moveV = 0x00;
			if( i == 0x00 ) 
				{
				valid = (Tani_mAnimFlags & 0x02) != 0x00;
			    exOffset = 0;
			    offset =  Tani_mBlueRectIndex;
				if( valid )
					{
					if( (Tani_mAnimations[offset+0]&0x04) != 0x00 ) { moveH = Tani_mGlobalMoveH; }
					if( (Tani_mAnimations[offset+0]&0x08) != 0x00 ) { moveV = Tani_mGlobalMoveV; }
					}
				}
			else	
				{
				valid = (Tani_mAnimFlags & 0x04) != 0x00;
				exOffset = 4;
				offset = Tani_mGreenRectIndex;
				if( valid )
					{
					if( (Tani_mAnimations[offset+0]&0x04) != 0x00 ) { moveH = Tani_mGlobalMoveH; }
					if( (Tani_mAnimations[offset+0]&0x08) != 0x00 ) { moveV = Tani_mGlobalMoveV; }
					}
				}
			if( valid )
				{
				j = offset + 1;
				x = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) + moveH; j+=2;
				y = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) + moveV; j+=2;
				w = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) << 1; j+=2;
				h = T_CMisc.__Tmis_GetShort( Tani_mAnimations, j ) << 1;
				x2 = (P_CFixed.__FX16( x+w )>>8);
				y2 = (P_CFixed.__FX16( y+h )>>8);				
				x = (P_CFixed.__FX16( x )>>8);
				y = (P_CFixed.__FX16( y )>>8);					
				x = P_CFixed.__FX16_MUL( x, _fx16ZoomX );
				y = P_CFixed.__FX16_MUL( y, _fx16ZoomY );
				x2 = P_CFixed.__FX16_MUL( x2, _fx16ZoomX );
				y2 = P_CFixed.__FX16_MUL( y2, _fx16ZoomY );
				}
			else { x2=y2=x = y = 0; }
			Tani_mRect[exOffset] = x;
			Tani_mRect[exOffset+1] = y;
			Tani_mRect[exOffset+2] = x2;
			Tani_mRect[exOffset+3] = y2;
			if( (Tani_mTransform&0x02) != 0x00 )
				{
				tmp = Tani_mRect[exOffset+2];
				Tani_mRect[exOffset+2] = -Tani_mRect[exOffset];
				Tani_mRect[exOffset  ] = -tmp;
				}
			if( (Tani_mTransform&0x01) != 0x00 )
				{
				tmp = Tani_mRect[exOffset+3];
				Tani_mRect[exOffset+3] = -Tani_mRect[exOffset+1];
				Tani_mRect[exOffset+1] = -tmp;
				}
			}				
		
			i = 0x08;
			if( Tani_GetRed( 0x00, Tani_mRect, i )) {
				Tani_mRect[i] = P_CFixed.__FX16_MUL(Tani_mRect[i],_fx16ZoomX);
				Tani_mRect[i+1] = P_CFixed.__FX16_MUL(Tani_mRect[i+1],_fx16ZoomY);
				Tani_mRect[i+2] = P_CFixed.__FX16_MUL(Tani_mRect[i+2],_fx16ZoomX);
				Tani_mRect[i+3] = P_CFixed.__FX16_MUL(Tani_mRect[i+3],_fx16ZoomY);
			}
			i = 12;
			if(Tani_GetHotspot( 0x00, Tani_mRect, i)){
				Tani_mRect[i] = P_CFixed.__FX16_MUL(Tani_mRect[i]<<8,_fx16ZoomX);
				Tani_mRect[i+1] = P_CFixed.__FX16_MUL(Tani_mRect[i+1]<<8,_fx16ZoomY);
			}
    }

	/**
	 * Set the zoom associated with one frame sprite.
	 * @param _sprIndex index of the sprite to change.
	 * @param _fx16ZoomX 16.16 zoom value on the X axis.
	 * @param _fx16ZoomY 16.16 zoom value on the Y axis.
	 */
    public void Tani_SetSpriteZoom(int _sprIndex, int _fx16ZoomX, int _fx16ZoomY)
		{
       int i = _sprIndex * 3;
		Tani_mZoom[i + 0] = _fx16ZoomX;
		Tani_mZoom[i + 1] = _fx16ZoomY;
	}
	
	/**
	 * Display current animation global bounding rect.
	 * @param g Graphics instance
	 */
	public void Tani_DisplayBoundingRect( P_CGraphics g ) 
		{
		P_CGraphics.dvaSetColor(g, 128, 128, 128 );
		P_CGraphics.dvaDrawRect(g, Tani_mX, Tani_mY, Tani_mW, Tani_mH );
		}
	
	/**
	 * Display current animation blue rectangle if it exists
	 * @param g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of g
	 */
	public void Tani_DisplayBlueRect( P_CGraphics g, int _hx, int _hy )
		{
		if( (Tani_mAnimations[Tani_mAnimNum+0]&0x02) != 0x00 ) 
			{
			P_CGraphics.dvaSetColor(g, 0, 0, 255 );
			// Tani_mRect has 8 fractional bits, so >> 8 gives pixels relative to the hotspot.
			P_CGraphics.dvaDrawRect( g, T_CMisc.Tmis_SCENE_POS_X+_hx+(Tani_mRect[0]>>8), T_CMisc.Tmis_SCENE_POS_Y+_hy+(Tani_mRect[1]>>8), ( Tani_mRect[2] - Tani_mRect[0] )>>8, (Tani_mRect[3]-Tani_mRect[1])>>8 );
			}
		}
	
	/**
	 * Display current animation green rectangle if it exists
	 * @param g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of g
	 */
	public void Tani_DisplayGreenRect( P_CGraphics g, int _hx, int _hy )
		{
		if( (Tani_mAnimations[Tani_mAnimNum+0]&0x04) != 0x00 ) 
			{
			P_CGraphics.dvaSetColor(g, 0, 255, 0 );
			P_CGraphics.dvaDrawRect( g, T_CMisc.Tmis_SCENE_POS_X+_hx+(Tani_mRect[4]>>8), T_CMisc.Tmis_SCENE_POS_Y+_hy+(Tani_mRect[5]>>8), ( Tani_mRect[6] - Tani_mRect[4] )>>8, (Tani_mRect[7]-Tani_mRect[5])>>8 );
			}
		}
	
	/**
	 * Display current frame red rectangle(s) if they exist
	 * @param g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of g
	 */
	public void Tani_DisplayRedRect( P_CGraphics g, int _hx, int _hy )
		{
		P_CGraphics.dvaSetColor(g, 255, 0, 0 );		
		Tani_DisplayTheReds( g, _hx, _hy );			
		}
	
	/**
	 * Display current frame red rectangle(s) if they exist, with custom color
	 * @param g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of g
	 * @param _color Custom color used to draw red rectangles.
	 */
	public void Tani_DisplayRedRectEx( P_CGraphics g, int _hx, int _hy, int _color  )
		{
		P_CGraphics.dvaSetColor(g, _color );	
		Tani_DisplayTheReds( g, _hx, _hy );
		}	

	/**
	 * Display all reds of the current frame
	 * @param g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of g
	 */
	public void Tani_DisplayTheReds( P_CGraphics g, int _hx, int _hy )
		{
		if( (Tani_mAnimations[Tani_mCurFrame+0]&0x04) != 0x00 )
			{ 
			int offset = Tani_mRedRectsIndex;
			int fl, x0, y0, x1, y1, moveH, moveV;
			int i, nb = ((int)Tani_mAnimations[Tani_mCurFrame+2])&0x00FF;
			for( i = 0x00; i < nb; i++ )
				{
				fl = (int)Tani_mAnimations[offset++];
				moveH = ((fl&0x04)!=0x00)?Tani_mMoveH:0x00;
				moveV = ((fl&0x08)!=0x00)?Tani_mMoveV:0x00;
				x0 = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset ) + moveH; offset+=2;
				y0 = T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset ) + moveV; offset+=2;
				x1 = x0 + (T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset )<<1); offset+=2;
				y1 = y0 + (T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset )<<1); offset+=2;
				x0<<=8;
				y0<<=8;				
				x1<<=8;
				y1<<=8;				
				// Same edge swap as in Tani_GetRed, so x0 stays the smaller value.
				if( (Tani_mTransform&0x02) != 0x00 )
					{
					int tmp = x1;
					x1 = -x0;
					x0 = -tmp;
					}
				if( (Tani_mTransform&0x01) != 0x00 )
					{
					int tmp = y1;
					y1 = -y0;
					y0 = -tmp;
					}
				P_CGraphics.dvaDrawRect( g, T_CMisc.Tmis_SCENE_POS_X+_hx+(x0>>8),
						T_CMisc.Tmis_SCENE_POS_Y+_hy+(y0>>8),
						(x1-x0)>>8,
						(y1-y0)>>8);				
				}
			}
		}
	
	/**
	 * Display current frame hotspots if any
	 * @param g Graphics instance
	 * @param _hx Abscissa of hotspot that will coincide with the clip of g
	 * @param _hy Ordinate of hotspot that will coincide with the clip of g
	 */
	public void	Tani_DisplayHotspots( P_CGraphics g, int _hx, int _hy )
		{
		int hx, hy;
		P_CGraphics.dvaSetColor(g, 255, 255, 255 );
		// The 5-pixel cross marks the anchor itself, even in a frame without hotspots.
		P_CGraphics.dvaDrawLine(g, T_CMisc.Tmis_SCENE_POS_X+_hx-2, T_CMisc.Tmis_SCENE_POS_Y+_hy, T_CMisc.Tmis_SCENE_POS_X+_hx+2, T_CMisc.Tmis_SCENE_POS_Y+_hy );
		P_CGraphics.dvaDrawLine(g, T_CMisc.Tmis_SCENE_POS_X+_hx, T_CMisc.Tmis_SCENE_POS_Y+_hy-2, T_CMisc.Tmis_SCENE_POS_X+_hx, T_CMisc.Tmis_SCENE_POS_Y+_hy+2 );
		if( (Tani_mAnimations[Tani_mCurFrame+0]&0x08) != 0x00 )
			{
			P_CGraphics.dvaSetColor(g, 128, 128, 128 );
			int offset = Tani_mHotspotsIndex;
			int fl, x0, y0, moveH, moveV;
			int i, nb = ((int)Tani_mAnimations[Tani_mCurFrame+3])&0x00FF;
			for( i = 0x00; i < nb; i++ )
				{
				fl = (int)Tani_mAnimations[offset++];
				moveH = ((fl&0x04)!=0x00)?Tani_mMoveH:0x00;
				moveV = ((fl&0x08)!=0x00)?Tani_mMoveV:0x00;
				// The short cast keeps each coordinate in 16-bit range after the move, as in
				// Tani_GetHotspot.
				x0 = (short)( T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset ) + moveH ); offset+=2;
				y0 = (short)( T_CMisc.__Tmis_GetShort( Tani_mAnimations, offset ) + moveV ); offset+=2;
				hx = T_CMisc.Tmis_SCENE_POS_X+_hx+x0;
				hy = T_CMisc.Tmis_SCENE_POS_Y+_hy+y0;
				P_CGraphics.dvaDrawLine(g, hx-2,hy,hx+2,hy);
				P_CGraphics.dvaDrawLine(g, hx,hy-2,hx,hy+2);				
				}
			}
		}	
	}
