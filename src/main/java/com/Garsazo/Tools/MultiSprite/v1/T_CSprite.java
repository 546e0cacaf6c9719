/*
 * Abstract sprite base that keeps a sprite's position, speed, flags and game data in public fields
 * and drives one T_CAnim for drawing and frame rectangles. Positions and hotspots are fixed point
 * with 8 fractional bits, since the code shifts them right by 8 to get pixels. Each frame,
 * Tspr_UpdateMoves advances the animation and Tspr_Display draws it. The collision tests add the
 * animation's blue, green or red rectangles to playfield positions and check for overlap, with
 * touching edges counted as a hit. Subclasses supply Tspr_Init.
 */
package com.Garsazo.Tools.MultiSprite.v1;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_ISprite;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.T_IMisc;

public abstract class T_CSprite implements  T_ISprite, T_IMisc, P_IPlatform
{
  
	public T_CSprite()
	{
		// Tspr_mAnim is already built here, because field initializers run before the constructor
		// body. Only the first reset runs; Tspr_Reset2nd and Tspr_Reset3rd must be called
		// separately.
		Tspr_Reset();
	}
	
	
	/**
	 * Clears motion, life, behaviour and status and leaves only Tspr_FLAG_VISIBLE set, but keeps
	 * position and game data.
	 */
	public void Tspr_Reset()
	{
		Tspr_mSpriteDir = Tspr_ORIENTANIM_RIGHT;
		Tspr_mSpeedY = 0;
		Tspr_mSpeedX = 0;
		Tspr_mSpeed = 0;
		Tspr_mMaxSpeed = 0;
		Tspr_mAnimDir = Tspr_ORIENTANIM_DOWN;
		Tspr_mFlags = Tspr_FLAG_VISIBLE;
		Tspr_mStatus = 0;
		Tspr_mLife = 0;
		Tspr_mBehaviour = 0;
		Tspr_mTempo = 0;
		Tspr_mAnim.Tani_ResetAnimNum(Tspr_KEEPFLAGS);
	}
	
	public void Tspr_Reset2nd()
	{
		
		Tspr_mGravitySpeedY = Tspr_PARAM_NOT_USE;
		Tspr_mGravitySpeedX = Tspr_PARAM_NOT_USE;
		Tspr_mPfPosY= Tspr_PARAM_NOT_USE;
		Tspr_mPfPosX= Tspr_PARAM_NOT_USE;
		Tspr_mPreviousPfPosY= Tspr_PARAM_NOT_USE;
		Tspr_mPreviousPfPosX= Tspr_PARAM_NOT_USE;
		Tspr_mPosZ= Tspr_PARAM_NOT_USE;
		Tspr_mHotspotY= Tspr_PARAM_NOT_USE;
		Tspr_mHotspotX= Tspr_PARAM_NOT_USE;
		Tspr_mObjType=  Tspr_PARAM_NOT_USE;
		
		// Tspr_OBJSTATE_NONE (-1) marks that no object index is assigned, unlike the zeros set
		// above.
		Tspr_mObjIndex=Tspr_OBJSTATE_NONE;
		
		Tspr_mObjState = Tspr_OBJSTATE_INACTIVE;
		Tspr_mUniqueID=-1;
		Tspr_mPfIndex= Tspr_PARAM_NOT_USE;
		Tspr_mGamedata= Tspr_PARAM_NOT_USE;
		Tspr_mGamedataIndex= Tspr_PARAM_NOT_USE;
		Tspr_mEnumID= Tspr_PARAM_NOT_USE;
	}
	
	public void Tspr_Reset3rd()
	{

		Tspr_mShakingY= Tspr_PARAM_NOT_USE;
		Tspr_mShakingX= Tspr_PARAM_NOT_USE;
		Tspr_mVisualOffsetY= Tspr_PARAM_NOT_USE;
		Tspr_mVisualOffsetX= Tspr_PARAM_NOT_USE;

		Tspr_mAttack= Tspr_ATTACK_NONE;
		Tspr_mCollisionPoints= 0;
		
	}

	
	
	
	/**
	 * After this call Tspr_mAnim is null, so any later method that uses the animation, including
	 * Tspr_Reset, throws NullPointerException.
	 */
	public void  Tspr_FreeMemory() {
		Tspr_mAnim.Tani_FreeMemory();
		Tspr_mAnim = null;
	}
	
	public void  Tspr_FlushMemory() {
		Tspr_mAnim.Tani_FlushMemory();
	}
	
	public boolean Tspr_SetAnimNum( int _animNum )
	{
	 	 Tspr_mAnim.Tani_SetAnimNum(_animNum);
	 	 // Returns the result of T_CAnim.Tani_IsTop, not the return value of Tani_SetAnimNum as
	 	 // the three-argument overload does.
	 	 return T_CAnim.Tani_IsTop(Tspr_mAnim);
	}
	
	public boolean Tspr_SetAnimNum( int _animNum, int _dir,int _transfo )
	{
		Tspr_mAnimDir = _dir;
		Tspr_mAnim.Tani_mTransform = _transfo;
		return Tspr_mAnim.Tani_SetAnimNum(_animNum);
	}
	
	public void Tspr_OrientTo(int _dir,int _transfo)
	{
		Tspr_mAnimDir = _dir;
		Tspr_mAnim.Tani_mTransform = _transfo;
		// Passing true refreshes the frame rectangles, so collision tests see the new transform at
		// once.
		Tspr_mAnim.Tani_UpdateRect(true);
	}

	
	public int Tspr_UpdateMoves()
	{
		//common processing
		if ( (Tspr_mFlags & (Tspr_FLAG_FREEZED | Tspr_FLAG_DONT_ANIMATE)) == 0 )
		{
			Tspr_mAnim.Tani_Animate();
		}

		return 0;
	}
	
	public void Tspr_Display(P_CGraphics _g)
	{
		if ( (Tspr_mFlags & Tspr_FLAG_VISIBLE) != 0)
		{
			// Hotspot and shake are summed in fixed point before the shift, while the camera shake
			// is added afterwards in pixels. For example, 0x1280 + 0x80 = 0x1300 gives 19, and a
			// camera shake of 2 makes it 21.
			int scrX = (Tspr_mHotspotX + Tspr_mShakingX) >> 8;
			int scrY = (Tspr_mHotspotY + Tspr_mShakingY) >> 8;
			scrX += T_CMisc.Tmis_sCameraShakeX;
			scrY += T_CMisc.Tmis_sCameraShakeY;
			Tspr_mAnim.Tani_Display(_g,scrX,scrY);
			Tspr_mFlags |= Tspr_FLAG_SPRITE_IS_DISPLAID;
		}
	}
	
	public boolean Tspr_TestBlueBlue(T_CSprite _sprite)
	{
		T_CAnim sprAnim = _sprite.Tspr_mAnim;
		// A zero-width blue rectangle (x0 == x1) on the other sprite counts as no box; this
		// sprite's own box isn't checked this way.
		if ( sprAnim.Tani_mRect[0] == sprAnim.Tani_mRect[2]) return false;
		
		if (Tspr_mAnim.Tani_mRect[0] +Tspr_mPfPosX <= sprAnim.Tani_mRect[2]+_sprite.Tspr_mPfPosX
		&& Tspr_mAnim.Tani_mRect[1]+Tspr_mPfPosY <= sprAnim.Tani_mRect[3]+_sprite.Tspr_mPfPosY
		&& Tspr_mAnim.Tani_mRect[2]+Tspr_mPfPosX >= sprAnim.Tani_mRect[0]+_sprite.Tspr_mPfPosX
		&& Tspr_mAnim.Tani_mRect[3]+Tspr_mPfPosY >= sprAnim.Tani_mRect[1]+_sprite.Tspr_mPfPosY)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean Tspr_TestBlueOrGreen(int _rectA ,T_CSprite _spriteB ,int _rectB)
	{
		// _rectA and _rectB are start indices into Tani_mRect, each reading four entries x0, y0,
		// x1, y1; a zero width on either side means no hit.
		if ( (Tspr_mAnim.Tani_mRect[_rectA] == Tspr_mAnim.Tani_mRect[_rectA + 2])
		|| (_spriteB.Tspr_mAnim.Tani_mRect[_rectB] == _spriteB.Tspr_mAnim.Tani_mRect[_rectB + 2])) return false;
		
		if (Tspr_mAnim.Tani_mRect[_rectA]   +Tspr_mPfPosX <= _spriteB.Tspr_mAnim.Tani_mRect[_rectB+2]+_spriteB.Tspr_mPfPosX
		&& Tspr_mAnim.Tani_mRect[_rectA+1] +Tspr_mPfPosY <= _spriteB.Tspr_mAnim.Tani_mRect[_rectB+3]+_spriteB.Tspr_mPfPosY
		&& Tspr_mAnim.Tani_mRect[_rectA+2] +Tspr_mPfPosX >= _spriteB.Tspr_mAnim.Tani_mRect[_rectB]+_spriteB.Tspr_mPfPosX
		&& Tspr_mAnim.Tani_mRect[_rectA+3] +Tspr_mPfPosY >= _spriteB.Tspr_mAnim.Tani_mRect[_rectB+1]+_spriteB.Tspr_mPfPosY) return true;
		else return false;
		
	}
	
	/**
	 * Tests this frame's red rectangles, placed at _redPfX/_redPfY instead of this sprite's
	 * position, against the blue box. Returns the index of the first red that overlaps, or -1.
	 * _coordTable needs at least 4 entries.
	 */
	public int Tspr_TestRedsBlue(T_CSprite _spriteBlue, int _redPfX, int _redPfY, int[] _coordTable)
	{
		int nbReds = T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);
		if (nbReds == 0) return -1;
		else if (_spriteBlue.Tspr_mAnim.Tani_mRect[0] != _spriteBlue.Tspr_mAnim.Tani_mRect[2])
		{
			for (int nb = 0; nb < nbReds; nb++)
			{
				Tspr_mAnim.Tani_GetRed(nb,_coordTable,0);
				int r1x = _coordTable[0];
				int r1y = _coordTable[1];
				int r2x = _coordTable[2];
				int r2y = _coordTable[3];
				
				if (r1x +_redPfX <= _spriteBlue.Tspr_mAnim.Tani_mRect[2]+_spriteBlue.Tspr_mPfPosX
				&& r1y +_redPfY <= _spriteBlue.Tspr_mAnim.Tani_mRect[3]+_spriteBlue.Tspr_mPfPosY
				&& r2x +_redPfX >= _spriteBlue.Tspr_mAnim.Tani_mRect[0]+_spriteBlue.Tspr_mPfPosX
				&& r2y +_redPfY >= _spriteBlue.Tspr_mAnim.Tani_mRect[1]+_spriteBlue.Tspr_mPfPosY)
				{
					return nb;
				}
			}
		}
		
		return -1;
	}
					
	/**
	 * Returns the index of the other sprite's red rectangle that overlaps, not this sprite's.
	 * _coordTable needs 8 entries: this sprite's rectangle goes in 0-3 and the other's in 4-7.
	 */
	public int Tspr_TestRedsReds(T_CSprite _sprite01, int[] _coordTable, boolean _forceRect)
	{
		int nbReds0 = T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);
		int nbReds1 = T_CAnim.Tani_GetFrameRedRectsNb(_sprite01.Tspr_mAnim);

		if (nbReds0 == 0 ) return -1;
		else
		{
			for (int red0 = 0; red0 < nbReds0 ; red0++)
			{
				Tspr_mAnim.Tani_GetRed(red0,_coordTable,0);
				int r0x0 = _coordTable[0];
				int r0y0 = _coordTable[1];
				int r0x1 = _coordTable[2];
				int r0y1 = _coordTable[3];
					
				// When _forceRect is false and the other sprite has no reds, the inner loop runs
				// zero times and nothing can match.
				if (!_forceRect || nbReds1 != 0)
				{
					for (int red1 = 0; red1 < nbReds1; red1++)
					{
					
					_sprite01.Tspr_mAnim.Tani_GetRed(red1,_coordTable,4);
					int r1x0 = _coordTable[4];
					int r1y0 = _coordTable[5];
					int r1x1 = _coordTable[6];
					int r1y1 = _coordTable[7];
					if (Tspr_mPfPosX +r0x0 <= _sprite01.Tspr_mPfPosX +r1x1  
								&& Tspr_mPfPosY +r0y0 <= _sprite01.Tspr_mPfPosY +r1y1
									&& Tspr_mPfPosX +r0x1 >= _sprite01.Tspr_mPfPosX +r1x0
										&& Tspr_mPfPosY +r0y1 >= _sprite01.Tspr_mPfPosY +r1y0)
					{
						return red1;
					}										
				}
			}
			else
			{
				// no red rect on the other sprite: test against its position
				if (Tspr_mPfPosX +r0x0 <= _sprite01.Tspr_mPfPosX  
				&& Tspr_mPfPosY +r0y0 <= _sprite01.Tspr_mPfPosY
				&& Tspr_mPfPosX +r0x1 >= _sprite01.Tspr_mPfPosX
				&& Tspr_mPfPosY +r0y1 >= _sprite01.Tspr_mPfPosY)
				{
					return 0;
				}
			}
		}
	}
	return -1;
	}
	
	public boolean Tspr_TestRedBlue(int _index, T_CSprite _spriteBlue, int _redPfX, int _redPfY, int[] _coordTable)
	{
		int nbReds = T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);
		if (nbReds == 0) return false;
		else if (_spriteBlue.Tspr_mAnim.Tani_mRect[0] == _spriteBlue.Tspr_mAnim.Tani_mRect[2]) return false;
		// _index isn't checked against nbReds; the caller must pass a valid red index.
		Tspr_mAnim.Tani_GetRed(_index,_coordTable,0);
		int r1x = _coordTable[0];
		int r1y = _coordTable[1];
		int r2x = _coordTable[2];
		int r2y = _coordTable[3];
		if (r1x +_redPfX <= _spriteBlue.Tspr_mAnim.Tani_mRect[2]+_spriteBlue.Tspr_mPfPosX
		&& r1y +_redPfY <= _spriteBlue.Tspr_mAnim.Tani_mRect[3]+_spriteBlue.Tspr_mPfPosY
		&& r2x +_redPfX >= _spriteBlue.Tspr_mAnim.Tani_mRect[0]+_spriteBlue.Tspr_mPfPosX
		&& r2y +_redPfY >= _spriteBlue.Tspr_mAnim.Tani_mRect[1]+_spriteBlue.Tspr_mPfPosY)
		{
			return true;
		}
		return false;
	}
	
	// tests whether the position of _Target lies within a circle centred on one of the red rects,
	// of radius half the red rect width plus _blueCircleWidth (fixed point values)
	public boolean Tspr_TestRedsCircleBlue(T_CSprite _Target, int _blueCircleWidth, int[] _coordTable)
	{
		
		int nbReds =T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);
		if (nbReds == 0 ) return false;
		else
		{
			for (int red0 = 0; red0 < nbReds ; red0++)
			{
				Tspr_mAnim.Tani_GetRed(red0,_coordTable,0);
				int r0x0 = _coordTable[0];
				int r0y0 = _coordTable[1];
				int r0x1 = _coordTable[2];
				int r0y1 = _coordTable[3];
				// Example: a red rectangle spanning x 0 to 0x1000 gives a half width of 0x800;
				// with _blueCircleWidth 0x400 this becomes 0xC00, which is 12 pixels, so a hit
				// needs a squared pixel distance of at most 144.
				int r0Width = (r0x1-r0x0) >> 1;
				
				int r0mx = (r0x0+Tspr_mPfPosX + r0x1+Tspr_mPfPosX) >> 1;
				int r0my = (r0y0+Tspr_mPfPosY + r0y1+Tspr_mPfPosY) >> 1;

				// The centre and the target are shifted to pixels first, so the distance and the
				// radius are compared in the same unit.
				int dmagSquare = P_CMath.dvaSquareNorm(r0mx >> 8,r0my >> 8,
				_Target.Tspr_mPfPosX >> 8, _Target.Tspr_mPfPosY >> 8);
				
				r0Width += _blueCircleWidth;
				r0Width >>= 8;
				if ( (r0Width*r0Width) >= dmagSquare ) return true;
			}
		}
		return false; 
	}

	public static boolean Tspr_IsFreezed( T_CSprite _sprite)
	{
	return ( (_sprite.Tspr_mFlags & Tspr_FLAG_FREEZED) != 0);

	}
	public static void Tspr_Freeze( T_CSprite _sprite) {
		_sprite.Tspr_mFlags |= Tspr_FLAG_FREEZED;
	}
	
	public static void Tspr_StopFreeze( T_CSprite _sprite) {
		_sprite.Tspr_mFlags &= ~Tspr_FLAG_FREEZED;
	}
	
	public static boolean Tspr_IsNotAnimated( T_CSprite _sprite)
	{
	return ( (_sprite.Tspr_mFlags & Tspr_FLAG_DONT_ANIMATE) != 0);
	}
	
	
	public static void Tspr_DontAnimate( T_CSprite _sprite) {
		_sprite.Tspr_mFlags |= Tspr_FLAG_DONT_ANIMATE;
	}
	
	public static void Tspr_Animate( T_CSprite _sprite) {
		_sprite.Tspr_mFlags &= ~Tspr_FLAG_DONT_ANIMATE;
	}
	
	public static void Tspr_SetVisible( T_CSprite _sprite, boolean _state)
	{
		_sprite.Tspr_mFlags = (_state == true)? _sprite.Tspr_mFlags | Tspr_FLAG_VISIBLE : _sprite.Tspr_mFlags & ~Tspr_FLAG_VISIBLE;
	}
	
	public static void Tspr_Blink( T_CSprite _sprite) {
		_sprite.Tspr_mFlags ^= Tspr_FLAG_VISIBLE;
	}
	
	public static void Tspr_SetMaskStatus( T_CSprite _sprite, int _mask, int _bits) {
		// Clears the _mask bits, then ORs in _bits, so bits of _bits outside _mask are also set.
		// For example, status 0x13 with mask 0x10 and bits 0 gives 0x03.
		_sprite.Tspr_mStatus = (_sprite.Tspr_mStatus & ~_mask) | _bits;
	}

	public boolean Tspr_IsSpriteTouched()
	{
		// pointer pressed
		if (( T_CPointer.__Tptr_GetInfo() & 2) != 0)
		{

			int posX = T_CPointer.__Tptr_GetPressedX();
			int posY = T_CPointer.__Tptr_GetPressedY();
			if (posX >= Tspr_mAnim.Tani_mX
			&& posX <= Tspr_mAnim.Tani_mX + Tspr_mAnim.Tani_mW
			&& posY >= Tspr_mAnim.Tani_mY
			&& posY <= Tspr_mAnim.Tani_mY + Tspr_mAnim.Tani_mH)
			{
				return true;
			}
			
		} return false;
	}
	
	public boolean Tspr_IsSpriteDragged()
	{
		// pointer dragged
		if (( T_CPointer.__Tptr_GetInfo() & 4) != 0)
		{
			int posX = T_CPointer.__Tptr_GetLastDraggedX();
			int posY = T_CPointer.__Tptr_GetLastDraggedY();
			if (posX >= Tspr_mAnim.Tani_mX
			&& posX <= Tspr_mAnim.Tani_mX + Tspr_mAnim.Tani_mW
			&& posY >= Tspr_mAnim.Tani_mY
			&& posY <= Tspr_mAnim.Tani_mY + Tspr_mAnim.Tani_mH)
			{
				return true;
			}
		} return false;
	}

	public void Tspr_Target(T_CSprite _projectile, int _targetX,int _targetY,int _speedX,int _speedY
	,int _flags)
	{
		int dx,dy,d;

		// Positions are converted to pixels, and _targetX/_targetY are compared against them in
		// pixels; the speeds stay in fixed point.
		dx = Tspr_mPfPosX >> 8;
		dy = Tspr_mPfPosY >> 8;
		
		d = P_CMath.dvaAbs(_speedX);
		int ox = P_CMath.dvaAbs(_speedY);
		
		if((_flags & Tspr_FLAG_ADAPT_SPEED) != 0)
		{
			// calcSpeed is computed in pixels and shifted back to fixed point. It goes to the axis
			// with the shorter distance, while d, the X speed, keeps the |_speedX| magnitude: it
			// moves to Y when the vertical gap is larger.
			int calcSpeed = T_CMisc.Tmis_Equation(dx,dy,_targetX,_targetY,d >> 8,2);
			calcSpeed <<= 8;
			if (P_CMath.dvaAbs(_targetY - dy) > P_CMath.dvaAbs(_targetX - dx))
			{
				ox = d;
				d = calcSpeed;
			}
			else ox = calcSpeed;
		}
		
		if((_flags & Tspr_FLAG_IGNORE_TARGET) == 0)
		{
			// Signs point each axis toward the target; Tspr_FLAG_IGNORE_TARGET keeps both speeds
			// positive.
			if (_targetX < dx)
			{
				d = -d;
			}
			if (_targetY < dy)
			{
				ox = -ox;
			}
		}
		
		if(d < 0)
		{
			// This sprite, not the projectile, is turned to face along the final X speed.
			Tspr_OrientTo(Tspr_DIR_LEFT,Tspr_TRANS_FLIP_H);
		}
		else
		{
			Tspr_OrientTo(Tspr_DIR_RIGHT,Tspr_TRANS_NONE);
		}
		_projectile.Tspr_mSpeedX = d;
		_projectile.Tspr_mSpeedY = ox;
	}

	/**
	 * Subclasses set themselves up from _params; nothing in this class calls it.
	 */
	public abstract void Tspr_Init(int[] _params);


/**
 * Each sprite owns its own animation, created with the instance and released by Tspr_FreeMemory.
 */
public T_CAnim Tspr_mAnim = new T_CAnim();

public int Tspr_mTempo;
public int Tspr_mSpeedY;
public int Tspr_mSpeedX;
public int Tspr_mShakingY;
public int Tspr_mShakingX;
public int Tspr_mSpriteDir;
public int Tspr_mSpeed;
public int Tspr_mPreviousPfPosY;
public int Tspr_mPreviousPfPosX;
public int Tspr_mPosZ;
public int Tspr_mPfPosY;
/**
 * Playfield position in fixed point (value >> 8 gives pixels), added directly to the rectangle
 * coordinates in every collision test.
 */
public int Tspr_mPfPosX;
public int Tspr_mMaxSpeed;
public int Tspr_mLife;
public int Tspr_mHotspotY;
public int Tspr_mHotspotX;
public int Tspr_mGravitySpeedY;
public int Tspr_mGravitySpeedX;
public int Tspr_mGamedataIndex;
public int Tspr_mGamedata;
public int Tspr_mFlags;
public int Tspr_mEnumID;
public int Tspr_mAttack;
public int Tspr_mCollisionPoints;
public int Tspr_mBehaviour;
public int Tspr_mAnimDir;
public int Tspr_mUniqueID;
public int Tspr_mStatus;
public int Tspr_mPfIndex;
public int Tspr_mVisualOffsetY;
public int Tspr_mVisualOffsetX;
public int Tspr_mObjType;
public int Tspr_mObjIndex;
public int Tspr_mObjState;

}
