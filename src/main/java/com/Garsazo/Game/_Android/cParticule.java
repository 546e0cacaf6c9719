/*
 * Runs a fixed pool of particles: each one moves, animates and is drawn from a per-type row of the
 * shared config table. pcl_Init must run before any other call, because every method indexes the
 * static arrays it allocates. pcl_AddParticule claims a slot inside its type's slot range and
 * bumps that list's live counter. pcl_UpdateParticule advances and kills particles and gives the
 * slot back by decrementing the same counter. World-space particles go through the z-sort list for
 * drawing, while screen-space ones (flag 0x1000) are drawn by pcl_DrawFrontParticule.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iParticule;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cZSpriteManager;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.FontBitmap3.T_CFontBitmap;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;

import java.lang.reflect.Array;

public class cParticule implements iParticule, iGlobals
{
	static int[] T_COLOR;
	/**
	 * Config rows are 15 shorts per type: 0 first slot, 1 list id, 2 list capacity, 3 base width,
	 * 4 ring count, 5 ring shrink, 6-8 colour/animation/text data, 10 grow or spin rate, 11
	 * display type, 12 depth offset, 13 sfx, 14 flags.
	 */
	static short[] T_PCL_CONFIG;

	// Per particle slot: 0 type, 1-3 position, 4-6 speed, 7 accel, 8 zoom, 9 frame/life, 10 gravity, 11 angle
	static int[][] pcl_sList;
	/**
	 * Live-particle count for each of the six lists, indexed by config field 1.
	 */
	public static byte[] pcl_sParticleListInfos;
	protected static int[] pcl_sVtxColor;
	protected static int[] pcl_sRotation;
	protected static int[] pcl_sZoom;

	public static void pcl_Init()
	{
		T_PCL_CONFIG = STATIC_T_PCL_CONFIG;
		T_COLOR = STATIC_T_COLOR;

		P_CDebug.dvaAssert2(pcl_sList, "pcl_sList");

		int[] dimensions = {213, 12};
		// Builds 213 rows of 12 ints each, which matches the loop bounds hard-coded in the other
		// methods.
		pcl_sList = (int[][]) Array.newInstance(int.class, dimensions);

		pcl_sParticleListInfos = new byte[6];

		pcl_sVtxColor = new int[4];

		pcl_sRotation = new int[3];
		pcl_sZoom = new int[3];

		pcl_Reset();
	}

	public static void pcl_Free()
	{
		T_PCL_CONFIG = null;
		T_COLOR = null;

		pcl_sList = null;

		pcl_sParticleListInfos = null;

		pcl_sVtxColor = null;

		pcl_sRotation = null;
		pcl_sZoom = null;
	}

	/**
	 * Every field is set to -1, so slot field 0 == -1 marks a slot as free.
	 */
	static void pcl_Reset()
	{
		int i;
		if (pcl_sList != null)
		{
			for (i = 0; i < 213; i++)
			{
				for (int j = 0; j < 12; j++)
					pcl_sList[i][j] = -1;
			}
		}
		if (pcl_sList != null)
			for (i = 0; i < pcl_sParticleListInfos.length; i++)
				pcl_sParticleListInfos[i] = 0;
	}

	public static boolean pcl_AddParticule(int _posX, int _posY, int _posZ, int _type, int _speedX, int _speedY, int _speedZ, int _accel, int _size, int _life, int _gravity, int _angle, boolean _withsound)
	{
		boolean added;
		// Each type owns a 15-short config row, so type 2 reads config entries 30 to 44.
		int index = _type * 15;
		int infoIndex = index+1;
		int y = T_PCL_CONFIG[infoIndex];
		int max = T_PCL_CONFIG[index+2];

		// List 5 skips the capacity check, and any other list refuses the particle once its
		// counter reaches the capacity.
		if ((y == 5) || (pcl_sParticleListInfos[y] < max))
		{
			pcl_sParticleListInfos[y]++;
			index = T_PCL_CONFIG[index+0];
			if ((y == 5) && (pcl_sParticleListInfos[y] >= 1))
			{
				// list 5 always reuses its first slot
			}
			else
			{
				// Scans at most capacity-1 slots from the first one and stops on the first free
				// slot. If none is free, it stops on the last slot of the range and overwrites it.
				max--;
				for (int n = 0; (n < max) && (pcl_sList[index][0] != -1); index++, n++);
			}

			pcl_InitParticule(index, _type, _posX, _posY, _posZ, _speedX, _speedY, _speedZ, _accel, _size, _life, _gravity, _angle);

			if (_withsound)
				pcl_PlaySfxParticule(_type);

			added = true;
		}
		else
		{
			added = false;
		}

		return added;
	}

	static void pcl_InitParticule(int _index, int _type, int _posX, int _posY, int _posZ, int _speedX, int _speedY, int _speedZ, int _accel, int _size, int _life, int _gravity, int _angle)
	{
		pcl_sList[_index][0] = _type;
		pcl_sList[_index][1] = _posX;
		pcl_sList[_index][2] = _posY;
		pcl_sList[_index][3] = _posZ;
		pcl_sList[_index][4] = _speedX;
		pcl_sList[_index][5] = _speedY;
		pcl_sList[_index][6] = _speedZ;
		pcl_sList[_index][7] = _accel;
		// Zoom is stored in 16.16 fixed point, so 65536 means scale 1.0 and _size is added on top
		// of it.
		pcl_sList[_index][8] = 65536 + _size;
		pcl_sList[_index][9] = _life * 1;
		pcl_sList[_index][10] = _gravity;
		pcl_sList[_index][11] = _angle;
	}

	/**
	 * Shifts every world-space particle by (_x, _y), for example to follow a scroll. Screen-space
	 * ones (flag 0x1000) are left alone.
	 */
	static void pcl_MoveAllParticule(int _x, int _y)
	{
		for (int index = 0; index < 213; index++)
		{
			if (pcl_sList[index][0] != -1)
			{
				int typeOffset = pcl_sList[index][0] * 15;
				int particuleProp = T_PCL_CONFIG[typeOffset + 14];
				if ((particuleProp & 0x1000) == 0)
				{
					pcl_sList[index][1] += _x;
					pcl_sList[index][2] += _y;
				}
			}
		}
	}

	public static void pcl_UpdateParticule()
	{
		for (int index = 0; index < 213; index++)
		{
			boolean kill = false;

			if (pcl_sList[index][0] != -1)
			{
				int typeOffset = pcl_sList[index][0] * 15;
				int particuleProp = T_PCL_CONFIG[typeOffset + 14];
				if ((particuleProp & 0x800) == 0)
				{
					// Adds each speed (slots 4-6) to its axis (slots 1-3). Flag 0x200 then
					// multiplies the speed by slot 7 in 8.8 fixed point, and flag 0x400 divides by
					// it, skipped when slot 7 is zero.
					for (int i = 1; i <= 3; i++)
					{
						int tmp = i+3;
						pcl_sList[index][i] += pcl_sList[index][tmp];

						if ((particuleProp & 0x200) != 0)
							pcl_sList[index][tmp] = P_CFixed.__FX8_MUL(pcl_sList[index][tmp], pcl_sList[index][7]);
						else if ((particuleProp & 0x400) != 0)
						{
							if (pcl_sList[index][7] != 0)
								pcl_sList[index][tmp] = P_CFixed.__FX8_DIV(pcl_sList[index][tmp], pcl_sList[index][7]);
						}
					}

					// Gravity is added to the Y speed, which is capped at 25600, that is 100 in
					// 8.8 fixed point.
					pcl_sList[index][5] += pcl_sList[index][10];
					if (pcl_sList[index][5] >= 25600)
						pcl_sList[index][5] = 25600;
				}
				else
				{
					// Homing particle: speed slots hold the target position
					int Power = P_CMath.dvaAbs((pcl_sList[index][1] - pcl_sList[index][4]) >> 1);
					// Power is half the larger axis distance to the target, clamped to 1024..8192.
					// Slot 7 then moves toward it by at most 1024 per update, so the speed ramps
					// smoothly.
					int tmp = P_CMath.dvaAbs((pcl_sList[index][2] - pcl_sList[index][5]) >> 1);
					if (tmp >= Power)
						Power = tmp;
					if (Power > 8192)
						Power = 8192;
					if (Power < 1024)
						Power = 1024;

					if (pcl_sList[index][7] - 1024 > Power)
						pcl_sList[index][7] -= 1024;
					else if (pcl_sList[index][7] + 1024 < Power)
						pcl_sList[index][7] += 1024;
					else if (pcl_sList[index][7] != Power)
						pcl_sList[index][7] = Power;

					int AngleDest = P_CMath.dvaAtan2(pcl_sList[index][4] - pcl_sList[index][1], pcl_sList[index][5] - pcl_sList[index][2]);

					if (pcl_sList[index][11] != AngleDest)
					{
						// Angles run 0..255. The turn uses step slot 10 and goes the shorter way:
						// from 250 toward 5, dir1=11 and dir2=245, so the angle increases and then
						// wraps.
						if (P_CMath.dvaAbs(pcl_sList[index][11] - AngleDest) <= pcl_sList[index][10])
							pcl_sList[index][11] = AngleDest;
						else
						{
							int dir1 = AngleDest - pcl_sList[index][11];
							int dir2 = pcl_sList[index][11] - AngleDest;

							if (dir1 < 0) dir1 += 256;
							if (dir2 < 0) dir2 += 256;

							if (dir1 < dir2)
								pcl_sList[index][11] += pcl_sList[index][10];
							else
								pcl_sList[index][11] -= pcl_sList[index][10];
						}
					}

					// While the angle is below 256, the turn step grows by 2 each update, so the
					// particle turns harder the longer it homes.
					if (pcl_sList[index][11] < 256)
						pcl_sList[index][10] += 2;

					if (pcl_sList[index][11] < 0)
						pcl_sList[index][11] += 256;
					else if (pcl_sList[index][11] >= 256)
						pcl_sList[index][11] = 0;

					pcl_sList[index][1] += P_CMath.dvaMulCos(pcl_sList[index][7], pcl_sList[index][11]);
					pcl_sList[index][2] += P_CMath.dvaMulSin(pcl_sList[index][7], pcl_sList[index][11]);

					// Squared distance is measured in whole pixels (>>8). It kills the particle at
					// 256 or less, a 16-pixel radius: dx=10 and dy=12 give 244.
					int x = (pcl_sList[index][1] - pcl_sList[index][4]) >> 8;
					x *= x;
					int y = (pcl_sList[index][2] - pcl_sList[index][5]) >> 8;
					y *= y;
					if ((128 << 1) >= (x + y))
						kill = true;
				}

				// Display type 0 is a sprite, and slot 9 counts its frame up to the animation's
				// frame size. With flag 0x80 the particle dies on the last frame, otherwise it
				// holds that frame.
				if (T_PCL_CONFIG[typeOffset + 11] == 0)
				{
					int animOffset  = T_PCL_CONFIG[typeOffset + 6];
					int gameData    = T_PCL_CONFIG[typeOffset + 7];

					if (pcl_sList[index][9] >= T_CMisc.Tmis_GetFrameSize(animOffset, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[gameData])))
					{
						if ((particuleProp & 0x80) != 0)
							kill = true;
					}
					else
						pcl_sList[index][9]++;
				}
				else
				{
					// Other display types use slot 9 as a countdown life, which ends the particle
					// at 0 or below only when flag 0x80 is set.
					if ((particuleProp & 0x80) != 0)
					{
						pcl_sList[index][9]--;
						if (pcl_sList[index][9] <= 0)
							kill = true;
					}
				}

				// Flag 0x20 grows the zoom by config field 10 shifted into 16.16. Flag 0x40
				// shrinks it and kills the particle once the zoom has gone negative.
				if ((particuleProp & 0x20) != 0)
					pcl_sList[index][8] += T_PCL_CONFIG[typeOffset + 10] << 8;
				else if ((particuleProp & 0x40) != 0)
				{
					if (pcl_sList[index][8] < 0)
						kill = true;
					else
						pcl_sList[index][8] -= T_PCL_CONFIG[typeOffset + 10] << 8;
				}

				if ((particuleProp & 0x4000) != 0)
					pcl_sList[index][11] += T_PCL_CONFIG[typeOffset + 10];

				if (kill)
				{
					pcl_sList[index][0] = -1;
					// Frees the slot and returns its place in the list's counter, which keeps
					// pcl_AddParticule's capacity check accurate.
					pcl_sParticleListInfos[T_PCL_CONFIG[typeOffset + 1]]--;
				}
			}
		}
	}

	/**
	 * Appends each world-space particle to the shared z-sort list as x, y, depth (config field 12
	 * plus z) and the slot index plus 204. Returns the next free entry of that list.
	 */
	static int pcl_InsertParticuleInZList(int _curSprInList)
	{
		int listLength = pcl_sList.length;

		for (int i = 0; i < listLength; i++)
		{
			if (pcl_sList[i][0] != -1)
			{
				if ((T_PCL_CONFIG[pcl_sList[i][0] * 15 + 14] & 0x1000) == 0)
				{
					int tmp = T_PCL_CONFIG[pcl_sList[i][0] * 15 + 12];
					tmp += pcl_sList[i][3];

					cZSpriteManager.zm_sZOrderSortList[_curSprInList][0] = pcl_sList[i][1];
					cZSpriteManager.zm_sZOrderSortList[_curSprInList][1] = pcl_sList[i][2];
					cZSpriteManager.zm_sZOrderSortList[_curSprInList][2] = tmp;
					cZSpriteManager.zm_sZOrderSortList[_curSprInList][3] = i + 204;
					_curSprInList++;
				}
			}
		}

		return _curSprInList;
	}

	/**
	 * When _all is false, only screen-space particles are drawn here, because world-space ones are
	 * drawn through the z-sort list.
	 */
	public static void pcl_DrawFrontParticule(P_CGraphics _g, boolean _all)
	{
		int listLength = pcl_sList.length;

		for (int i = 0; i < listLength; i++)
		{
			if (pcl_sList[i][0] != -1)
			{
				if (((T_PCL_CONFIG[pcl_sList[i][0] * 15 + 14] & 0x1000) != 0) || _all)
					pcl_DrawParticule(_g, i);
			}
		}
	}

	public static void pcl_DrawParticule(P_CGraphics _g, int _index)
	{
		int typeOffset = pcl_sList[_index][0] * 15;
		int displayType = T_PCL_CONFIG[typeOffset + 11];
		int particuleProp = T_PCL_CONFIG[typeOffset + 14];
		int x, y;
		if ((particuleProp & 0x1000) != 0)
		{
			x = T_CMisc.Tmis_SCENE_POS_X + (pcl_sList[_index][1] >> 8);
			y = T_CMisc.Tmis_SCENE_POS_Y + (pcl_sList[_index][2] >> 8);
		}
		else
		{
			x = T_CMisc.Tmis_SCENE_POS_X + (T_CLayerManager.__Tpf_FixedPf2ScreenX(cCamera.cam_sCameraScrollPlayfield, pcl_sList[_index][1]) >> 8);
			y = T_CMisc.Tmis_SCENE_POS_Y + (T_CLayerManager.__Tpf_FixedPf2ScreenY(cCamera.cam_sCameraScrollPlayfield, pcl_sList[_index][2]) >> 8);
		}
		int tmp = 0;
		int step = T_PCL_CONFIG[typeOffset + 4];
		int stepDist = T_PCL_CONFIG[typeOffset + 5];
		// Width grows with depth by (|z|>>8 + 128)/128: z=0 keeps the base plus zoom, and z=32768
		// doubles it.
		int width = (T_PCL_CONFIG[typeOffset + 3] + pcl_sList[_index][8]) * ((P_CMath.dvaAbs(pcl_sList[_index][3]) >> 8) + 128) >> 7;

		int colorIndex = typeOffset + 6;
		// On odd clock ticks, flag 0x10 switches to the alternate colour entry, which makes the
		// particle blink.
		if ((T_CMisc.Tmis_sClock & 1) != 0)
		{
			if ((particuleProp & 0x10) != 0)
				colorIndex = typeOffset + 7;
		}

		switch (displayType)
		{
			default:
				// Draws step concentric shapes at least once, narrowing each by stepDist. Flag
				// 0x100 fades each colour toward the next entry by life*32.
				do
				{
					int color = T_COLOR[T_PCL_CONFIG[colorIndex + tmp]];
					if ((particuleProp & 0x100) != 0)
						color = T_CMisc.Tmis_Fade(T_COLOR[T_PCL_CONFIG[colorIndex + tmp + 1]], color, pcl_sList[_index][9] * 32);

					switch (displayType)
					{
						case 2:
						case 4:
						case 5:
							T_CMisc.Tmis_DrawCenterFillArc(_g, x, y, width, width, 0, 360, color);
							break;
						case 3:
							T_CMisc.Tmis_DrawCenterLineArc(_g, x, y, width, width, 0, 360, color);
							break;
						case 6:
							if (pcl_sList[_index][8] < 0) {}
							tmp = P_CMath.dvaAbs(pcl_sList[_index][8]);
							tmp = T_CFontBitmap.Tfon_DisplayNumber(null, (tmp), 0, 0, 0, false, -2, 1);
							break;
						default:
							break;
					}
					tmp++;
					width -= stepDist;
				}
				while (tmp < step);
				break;

			case 6:
				break;

			case 0:
				int animOffset  = T_PCL_CONFIG[typeOffset + 6];
				int gameData    = T_PCL_CONFIG[typeOffset + 7];
				int rotationLength = pcl_sRotation.length;
				// pcl_sRotation holds one triple, so this fills a single angle/centre entry. The
				// angle comes from slot 11 converted to 16.16.
				for (int offset = 0; offset < rotationLength; offset += 3)
				{
					pcl_sRotation[offset + 1] = x;
					pcl_sRotation[offset + 2] = y;
					pcl_sRotation[offset + 0] = P_CFixed.__FX16(pcl_sList[_index][11]);
				}
				pcl_sZoom[0] = pcl_sList[_index][8];
				pcl_sZoom[1] = pcl_sList[_index][8];
				T_CMisc.Tmis_DrawSprites(_g, x, y, animOffset, pcl_sList[_index][9], -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[gameData]), null,
										 0, pcl_sRotation, 0, pcl_sZoom, 0);
				break;

			case 7:
				T_CFontBitmap.Tfon_DrawTextEx2(_g, 429, T_PCL_CONFIG[typeOffset + 6], x, y, 15, 0, 0, 1, 0, T_PCL_CONFIG[typeOffset + 8]);
				break;
		}
	}

	/**
	 * Default sfx flags are 5. Sound 17 plays only if the level allows it and then adds 0x10, and
	 * sounds 5 to 7 use flags 70.
	 */
	static void pcl_PlaySfxParticule(int _type)
	{
		int sfx = T_PCL_CONFIG[_type * 15 + 13];
		int flags = 5;

		if (sfx == 17)
		{
			if (!cLevel.lev_isSfxShouldBePlayed(sfx))
				return;

			flags |= 0x10;
		}
		else if ((sfx == 7) || (sfx == 6) || (sfx == 5))
			flags = 70;

		G_CSfx.__Gsfx_SetSfx(sfx, flags);
	}

	public static void pcl_GenerateExplosionOnZone(int _x, int _y, int _width, int _height, int _nb, int _particule)
	{
		for (int i = 0; i < _nb; i++)
		{
			// The offsets add up from one particle to the next, so each burst position is a random
			// step from the previous one rather than from the zone centre.
			_x += T_CMisc.Tmis_GetRandomInt(0, _width) - (_width >> 1);
			_y += T_CMisc.Tmis_GetRandomInt(0, _height) - (_height >> 1);

			// Speeds are uniform in ±5120, that is ±20 in 8.8 fixed point. The result of
			// pcl_AddParticule is ignored, so fewer particles appear once the list is full.
			int speedX = T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120;
			int speedY = T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120;
			int speedZ = T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120;

			pcl_AddParticule(_x, _y, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, _particule, speedX, speedY, speedZ, 384, 0, 0, 0, 0, true);
		}
	}
}
