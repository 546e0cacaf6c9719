/*
 * Detects overlaps between sprites in cObjectManager.obm_sResSprites using up to three
 * axis-aligned hit boxes per sprite. The first cm_CheckCollisions scans a range of "A" sprites and
 * unpacks, for each one, a mask of its own boxes and a mask of boxes to test on others. It passes
 * each selected A box, in playfield coordinates, to the second overload, which scans later sprites
 * for an overlapping box. That overload packs the matching sprite index and hit bits into one int,
 * and the caller unpacks them. cm_RectCollisions applies the same inclusive overlap test to two
 * explicit rectangles.
 */
package com.Garsazo.Game._Android.manager;

import com.Garsazo.Game._Android.cSprite;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.Tools.MultiSprite.T_IAnim;
import com.Garsazo.Tools.MultiSprite.T_ISprite;

public class cCollisionManager
implements
	iCollisionManager,
	iGlobals,
	T_ISprite,
	T_IAnim
{
	/**
	 * Returns the index of a sprite B hit by sprite A's box, or -1.
	 */
	static int cm_CheckCollisions(int _sprIndexA, int _collSprA, int _nbSprA, int _bhvSprB, int _flagsSprB)
	{
		// End of the A range: _nbSprA -1, or a range past 203, scans up to 202; e.g. start 10 with
		// count 5 scans 10..14.
		int max = (((_nbSprA != -1) && ((_sprIndexA + _nbSprA) <= 203)) ?
				(_sprIndexA + _nbSprA) : 203);

		for (int i = _sprIndexA; i < max; i++)
		{
			cSprite sprA = cObjectManager.obm_sResSprites[i];
			// Only sprites with flag 8 set and both 0x80 and 0x100 clear take part; B sprites are
			// filtered the same way.
			if (((sprA.Tspr_mFlags & 8) != 0) && ((sprA.Tspr_mFlags & 0x180) == 0))
			{
				// Low 5 bits: boxes tested on sprite B; next 5 bits: boxes tested on sprite A.
				// -1 means the masks are taken from the sprite's own status.
				int collSprB;
				int collSprA;
				if (_collSprA == -1)
				{
					// Example: mask 67 gives a B mask of 3 (boxes 0 and 1) and an A mask of 2 (box
					// 1 only).
					collSprB = ((sprA.Tspr_mStatus & 31) >> 0);
					collSprA = ((sprA.Tspr_mStatus & 992) >> 5);
				}
				else
				{
					collSprB = ((_collSprA & 31) >> 0);
					collSprA = ((_collSprA & 992) >> 5);
				}

				if ((collSprA & (1 << 0)) != 0)
				{
					// A's box 0 is its position plus Tani_mRect[0..3]; B is searched only from i +
					// 1, so sprites before A are never tested against it.
					int collResult = cm_CheckCollisions(i + 1, collSprB, _bhvSprB, _flagsSprB,
							sprA.Tspr_mPfPosX + sprA.Tspr_mAnim.Tani_mRect[0],
							sprA.Tspr_mPfPosY + sprA.Tspr_mAnim.Tani_mRect[1],
							sprA.Tspr_mPfPosX + sprA.Tspr_mAnim.Tani_mRect[2],
							sprA.Tspr_mPfPosY + sprA.Tspr_mAnim.Tani_mRect[3]);
					if (collResult != 0)
					{
						// A hit is returned only when this box is the only bit left in collSprA;
						// e.g. with mask 3, a hit from box 0 is dropped and only box 1 can return.
						if ((collSprA & (1 << 0)) == collSprA)
						{
							// The index of sprite B is in the upper 16 bits; e.g. (57 << 16) | 2
							// yields 57.
							return ((int) ((short) (collResult >> 16)));
						}
					}

					// x & (x ^ bit) clears just this bit, e.g. 3 becomes 2, so the next box can
					// become the last one left.
					collSprA &= (collSprA ^ (1 << 0));
				}

				if ((collSprA & (1 << 1)) != 0)
				{
					int collResult = cm_CheckCollisions(i + 1, collSprB, _bhvSprB, _flagsSprB,
							sprA.Tspr_mPfPosX + sprA.Tspr_mAnim.Tani_mRect[4],
							sprA.Tspr_mPfPosY + sprA.Tspr_mAnim.Tani_mRect[5],
							sprA.Tspr_mPfPosX + sprA.Tspr_mAnim.Tani_mRect[6],
							sprA.Tspr_mPfPosY + sprA.Tspr_mAnim.Tani_mRect[7]);
					if (collResult != 0)
					{
						if ((collSprA & (1 << 1)) == collSprA)
						{
							return ((int) ((short) (collResult >> 16)));
						}
					}

					collSprA &= (collSprA ^ (1 << 1));
				}

				if ((collSprA & (1 << 2)) != 0)
				{
					int collResult = cm_CheckCollisions(i + 1, collSprB, _bhvSprB, _flagsSprB,
							sprA.Tspr_mPfPosX + sprA.Tspr_mAnim.Tani_mRect[8],
							sprA.Tspr_mPfPosY + sprA.Tspr_mAnim.Tani_mRect[9],
							sprA.Tspr_mPfPosX + sprA.Tspr_mAnim.Tani_mRect[10],
							sprA.Tspr_mPfPosY + sprA.Tspr_mAnim.Tani_mRect[11]);
					if (collResult != 0)
					{
						if ((collSprA & (1 << 2)) == collSprA)
						{
							return ((int) ((short) (collResult >> 16)));
						}
					}

					collSprA &= (collSprA ^ (1 << 2));
				}
			}
		}

		// -1 means no scanned A sprite produced a returned hit.
		return -1;
	}

	// Returns (sprite index << 16) | hit boxes of the first sprite hit, or 0
	static int cm_CheckCollisions(int _index, int _collSprB, int _bhvSprB, int _flagsSprB,
			int _x1, int _y1, int _x2, int _y2)
	{
		// B sprites are scanned from _index through 203.
		int max = 204;

		for (int i = _index; i < max; i++)
		{
			// Hit bits are reset for each B sprite, so the low bits of a result describe one
			// sprite only.
			int collResult = 0;

			cSprite sprB = cObjectManager.obm_sResSprites[i];
			if (((sprB.Tspr_mFlags & 8) != 0) && ((sprB.Tspr_mFlags & 0x180) == 0))
			{
				// _flagsSprB 0 accepts every sprite; otherwise B must share at least one flag bit
				// with it.
				if ((_flagsSprB == 0) || ((sprB.Tspr_mFlags & _flagsSprB) != 0))
				{
					// The edge comparisons are inclusive, so boxes that only touch count as
					// overlapping.
					if (((_collSprB & (1 << 0)) != 0)
							&& ((sprB.Tspr_mPfPosX + sprB.Tspr_mAnim.Tani_mRect[0]) <= _x2)
							&& ((sprB.Tspr_mPfPosY + sprB.Tspr_mAnim.Tani_mRect[1]) <= _y2)
							&& ((sprB.Tspr_mPfPosX + sprB.Tspr_mAnim.Tani_mRect[2]) >= _x1)
							&& ((sprB.Tspr_mPfPosY + sprB.Tspr_mAnim.Tani_mRect[3]) >= _y1))
					{
						collResult |= (1 << 0);
						// Returns once the hit box is the only bit left; the low bits may also
						// hold earlier hits on the same sprite, e.g. boxes 0 and 1 give 3.
						if ((_collSprB & (1 << 0)) == _collSprB)
						{
							return (collResult & 0xFFFF) | ((i & 0xFFFF) << 16);
						}

						{
							// The cleared bit stays cleared in _collSprB for later sprites, so a
							// box already matched is not tested again.
							_collSprB &= (_collSprB ^ (1 << 0));
						}
					}

					if (((_collSprB & (1 << 1)) != 0)
							&& ((sprB.Tspr_mPfPosX + sprB.Tspr_mAnim.Tani_mRect[4]) <= _x2)
							&& ((sprB.Tspr_mPfPosY + sprB.Tspr_mAnim.Tani_mRect[5]) <= _y2)
							&& ((sprB.Tspr_mPfPosX + sprB.Tspr_mAnim.Tani_mRect[6]) >= _x1)
							&& ((sprB.Tspr_mPfPosY + sprB.Tspr_mAnim.Tani_mRect[7]) >= _y1))
					{
						collResult |= (1 << 1);
						if ((_collSprB & (1 << 1)) == _collSprB)
						{
							return (collResult & 0xFFFF) | ((i & 0xFFFF) << 16);
						}

						{
							_collSprB &= (_collSprB ^ (1 << 1));
						}
					}

					if (((_collSprB & (1 << 2)) != 0)
							&& ((sprB.Tspr_mPfPosX + sprB.Tspr_mAnim.Tani_mRect[8]) <= _x2)
							&& ((sprB.Tspr_mPfPosY + sprB.Tspr_mAnim.Tani_mRect[9]) <= _y2)
							&& ((sprB.Tspr_mPfPosX + sprB.Tspr_mAnim.Tani_mRect[10]) >= _x1)
							&& ((sprB.Tspr_mPfPosY + sprB.Tspr_mAnim.Tani_mRect[11]) >= _y1))
					{
						collResult |= (1 << 2);
						if ((_collSprB & (1 << 2)) == _collSprB)
						{
							return (collResult & 0xFFFF) | ((i & 0xFFFF) << 16);
						}

						{
							_collSprB &= (_collSprB ^ (1 << 2));
						}
					}
				}
			}
		}

		// 0 means no hit; a real result is never 0, because its low bits always hold a set box
		// bit.
		return 0;
	}

	/**
	 * Inclusive overlap of rectangles (x1,y1)-(x2,y2); e.g. (0,0,10,10) and (10,5,20,15) give true
	 * because they share the edge x = 10.
	 */
	static boolean cm_RectCollisions(int _xa1, int _ya1, int _xa2, int _ya2, int _xb1, int _yb1, int _xb2, int _yb2)
	{
		return (_xa1 <= _xb2) && (_ya1 <= _yb2) && (_xa2 >= _xb1) && (_ya2 >= _yb1);
	}
}
