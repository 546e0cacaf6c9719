package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iMenu;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;

/**
 * This class manage all visual effect
 */
public class cGFX implements iGlobals, iMenu{

	//*****************************************************************************************************************
	//																								        N00b circle
	//*****************************************************************************************************************

	/** flags */
	static int gfx_sFlags;
	/** flag to control the circle generation: none */
	static final int gfx_FLAG_NONE = 0x00000000;
	/** flag to control the circle generation: create a new circle */
	static final int gfx_FLAG_NEW_CIRCLE = 0x00000001;
	/** timer delay between two circle pieces */
	static int gfx_sInterval;


	/** current circle: x/y position */
	static int gfx_sCircleXY;
	/** current circle: radius, step and number of steps (-1 = no circle) */
	static int gfx_sCircle;
	/** current circle: color */
	static int gfx_sCircleColor;

	/** temp circle: x/y position */
	static int gfx_sTmpXY;
	/** temp circle: interval, step and number of steps */
	static int gfx_sTmpCircle;



	/**
	 * Reset values to zero/null
	 */
	public static void gfx_reset () {
		// -1 means "no circle". A packed circle can never equal -1, because its top byte is always
		// 0.
		gfx_sCircle = -1;
		gfx_sInterval = 0;
		gfx_sFlags = gfx_FLAG_NONE;
	}

	/**
	 * Add a new circle (N00b)
	 * @param _x x position of the circle
	 * @param _y y position of the circle
	 * @param _step radius step
	 * @param _nbStep number of steps
	 * @param _intervalTime delay between each step
	 * @param _color color
	 */
	static void gfx_putCircle(int _x, int _y, int _step, int _nbStep, int _intervalTime, int _color) {
		// Only one pending circle is kept per tick; further calls before gfx_onTimertick consumes
		// it are ignored.
		if ( (gfx_sFlags & gfx_FLAG_NEW_CIRCLE) == 0) {
			gfx_sFlags = gfx_sFlags | gfx_FLAG_NEW_CIRCLE;
			// x and y are each cut to 16 bits; gfx_onPaint reads them back as signed shorts, so
			// they must stay within -32768..32767.
			gfx_sTmpXY = ( (_x & 0x0000FFFF) << 16) | (_y & 0x0000FFFF);
			// Packs interval (16 bits), step (8 bits) and step count (8 bits). For example,
			// interval 3, step 4, 10 steps gives 0x0003040A. Higher bits of each argument are
			// dropped.
			gfx_sTmpCircle = ( (_intervalTime & 0x0000FFFF) << 16) | ( (_step & 0x000000FF) << 8) | (_nbStep & 0x000000FF);
			gfx_sCircleColor = _color;
		}
	}

	/**
	 *  This function is called in onTimerTick thread. Update the circle radius.
	 */
	static void gfx_onTimertick() {
		//animate circle
		int nbStep, step, ray, delay;

		// Add a new circle ?
		if ( (gfx_sFlags & gfx_FLAG_NEW_CIRCLE) != 0) {
			gfx_sCircleXY = gfx_sTmpXY;
			// Moves the step byte up into the radius byte, so the circle starts with a radius of
			// one step. For example, 0x0003040A gives 0x0004040A: radius 4, step 4, 10 steps.
			gfx_sCircle = ( (gfx_sTmpCircle & 0x0000FF00) << 8) | (gfx_sTmpCircle & 0x0000FFFF);
			// The high half keeps the reload interval and the low half starts the countdown at
			// that interval. For example, interval 3 gives 0x00030003.
			gfx_sInterval = (gfx_sTmpCircle & 0xFFFF0000) | (gfx_sTmpCircle >> 16);
			gfx_sFlags = gfx_sFlags & ~gfx_FLAG_NEW_CIRCLE;
		}
		//is there a valid circle to draw ?
		if (gfx_sCircle != -1) {
			nbStep = (gfx_sCircle) & 0x000000FF;
			step = (gfx_sCircle >> 8) & 0x000000FF;
			ray = (gfx_sCircle >> 16) & 0x000000FF;
			delay = (gfx_sInterval) & 0x0000FFFF;
			// only if rung/step are valid.
			if (nbStep > 0) {
				// When the countdown reaches zero, it reloads from the high half and the radius
				// grows by one step. With interval 0 the radius grows on every tick.
				delay--;
				if (delay <= 0) {
					delay = gfx_sInterval >> 16;
					ray = ray + step;
					// The radius is stored in 8 bits, so it cannot grow past 255.
					if (ray > 255) {
						ray = 255;
					}
					// Once the count reaches 0, the final radius is still painted once; the next
					// tick then clears the circle to -1.
					nbStep--;
				}
				gfx_sCircle = ( ( (ray & 0x000000FF) << 16) | ( (step & 0x000000FF) << 8) | (nbStep & 0x000000FF));
				gfx_sInterval = (gfx_sInterval & 0xFFFF0000) | (delay & 0x0000FFFF);
			} else {
				// Deactivate circle "drawing"
				gfx_sCircle = -1;
			}
		}
	}

	/**
	 *  This function is called in onPaint thread. Paint the circle radius.
	 */
	static void gfx_onPaint(P_CGraphics _g) {
		// x/y position is packed as two signed 16bit values.
		final int x = (short) (gfx_sCircleXY >> 16);
		final int y = (short) gfx_sCircleXY;
		int ray;
		// a valid circle is currently in progress
		if (gfx_sCircle != -1) {
			// get ray (8 bits)
			ray = (gfx_sCircle >> 16) & 0x000000FF;

			P_CGraphics.dvaSetColor(_g, gfx_sCircleColor);
			P_CGraphics.dvaDrawArc(_g, x - (ray), y - (ray), (ray << 1), (ray << 1), 0, 256, 4);

		}

	}


	//*****************************************************************************************************************
	//													Particule effects: rain, snow, clouds, pattern, flash
	//*****************************************************************************************************************

	/** flags: global visual effect */
	static	int gfx_sEffect;
	/** priority: effect goes before playfield */
	static	final  int gfx_PRIO_BEFORE_PLAYFIELD	= 0x00000000;
	/** priority: effect goes before sprite (in few words: under) */
	static	final  int gfx_PRIO_BEFORE_SPRITES		= 0x00000001;
	/** priority: effect goes after sprite (in few words: above) */
	static	final  int gfx_PRIO_AFTER_SPRITES		= 0x00000002;
	/** flag: freeze effect */
	static	final  int gfx_FLAG_FREEZE_EFFECT		= 0x00000002;

	/** flashColor */
	static	int gfx_sFlashColor;
	/** rainParticule */
	static	int []gfx_sRainParticule;

	/**
	 	 cloud image*/
	static	P_CImage gfx_sCloud;
	/**
	 	 Pattern background*/
	static	P_CImage gfx_sPattern;
	/**
	 	 gfx_sRainParticule indexes*/
	static final int gfx_VE_INDEX_X = 0;
	static final int gfx_VE_INDEX_Y = 1;
	static final int gfx_VE_INDEX_SPEEDX = 2;
	static final int gfx_VE_INDEX_SPEEDY = 3;
	static final int gfx_VE_INDEX_WIDTH = 4;
	static final int gfx_VE_INDEX_HEIGHT = 5;
	static final int gfx_VE_INDEX_LIFE = 6;
	static final int gfx_VE_INDEX_NB = 7;

	static void gfx_loadVisualEffect () {
		// load rain particules
		P_CDebug.dvaAssert2(gfx_sRainParticule, "gfx_sRainParticule");
		// 12 particles of gfx_VE_INDEX_NB ints each. Clouds reuse the first 8 of these slots.
		gfx_sRainParticule = new int [12 * gfx_VE_INDEX_NB];

		// load cloud
		P_CDebug.dvaAssert2 (gfx_sCloud, "gfx_sCloud");
		// Reads gfx_sEffect as it stands, so the effect flags must be set before loading.
		// gfx_initVisualEffect needs this array, so it must run after this method.
		if ( (gfx_sEffect & 0x08) != 0) {
			gfx_sCloud = P_CResource.dvaGetImage (-1, false);
		}


		P_CDebug.dvaAssert2 (gfx_sPattern, "gfx_sPattern");
		if ( (gfx_sEffect & 0x10) != 0) {
			gfx_sPattern = P_CResource.dvaGetImage (-1, false);
		}

	}

	static void gfx_freeVisualEffect () {
		gfx_sRainParticule = null;
		gfx_sPattern = null;
		gfx_sCloud = null;
	}

	static void gfx_initVisualEffect (int _effect, int _layer) {
		int part;
		gfx_sEffect = _effect;

		// rain (0x01) / snow (0x02) particules
		if ( (gfx_sEffect & 0x01) != 0 || (gfx_sEffect & 0x02) != 0) {
			for (part = 0; part < (12 * gfx_VE_INDEX_NB); part += gfx_VE_INDEX_NB) {
				int speedX, speedY, size;
				// layer playfield bounds in Tpf_sVars: x (10), y (11), width (12), height (13)
				int c = _layer * 26;

				// The spawn range reaches 48 units past each side of the layer playfield, so
				// slanted drops also enter from the sides.
				gfx_sRainParticule[part + gfx_VE_INDEX_X] = T_CMisc.Tmis_GetRandomInt(T_CLayerManager.Tpf_sVars[c + 10] - 48,
					T_CLayerManager.Tpf_sVars[c + 10] + T_CLayerManager.Tpf_sVars[c + 12] + 48);
				gfx_sRainParticule[part + gfx_VE_INDEX_Y] = T_CMisc.Tmis_GetRandomInt(T_CLayerManager.Tpf_sVars[c + 11],
					T_CLayerManager.Tpf_sVars[c + 11] + T_CLayerManager.Tpf_sVars[c + 13]);
				gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] = T_CMisc.Tmis_GetRandomInt(4, 5);
				// snow: slower particules
				if ( (gfx_sEffect & 0x02) != 0) {
					speedX = T_CMisc.Tmis_GetRandomInt(1, 3);
					gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] = speedX;
					// Snow falls at 3..5 units per frame, slower than rain at 32..40.
					speedY = speedX + 2;
					gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDY] = speedY;
				} else {
					speedX = T_CMisc.Tmis_GetRandomInt(4, 5);
					gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] = speedX;
					speedY = T_CMisc.Tmis_GetRandomInt(32, 40);
					gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDY] = speedY;
				}
				size = T_CMisc.Tmis_GetRandomInt(80, 200);
				// Streak size scales with speed. For example, size 128 with speeds 4 and 36 gives
				// width 2 and height 18.
				gfx_sRainParticule[part + gfx_VE_INDEX_WIDTH] = (size * speedX) >> 8;
				gfx_sRainParticule[part + gfx_VE_INDEX_HEIGHT] = (size * speedY) >> 8;
				// Each drop lives 32 paint calls before its streak collapses and it respawns.
				gfx_sRainParticule[part + gfx_VE_INDEX_LIFE] = 32;
			}
		}

		// cloud particules
		if ( (gfx_sEffect & 0x08) != 0) {
			for (part = 0; part < (8 * gfx_VE_INDEX_NB); part += gfx_VE_INDEX_NB) {
				gfx_updateOneParticule(part, true);
				// Clouds reuse the rain slots, so rain and clouds at once would overwrite each
				// other's particles.
				gfx_sRainParticule[part + gfx_VE_INDEX_LIFE] = T_CMisc.Tmis_GetRandomInt(0, 18);

			}
		}
	}

	/**
	 * Paint the effect (should be call in onPaint overwrite function)
	 * @param _g  graphics (used for drawing)
	 * @param _prio priority (before sprite/after sprite)
	 * @param _layer layer id
	 * */
	static void gfx_paintVisualEffect(P_CGraphics _g, int _prio, int _layer) {
		int part;
		// freeze, no effect
		if ((gfx_sEffect & 0) != 0 || (gfx_sFlags & gfx_FLAG_FREEZE_EFFECT) != 0) {
			// While frozen, nothing is drawn or moved, including the flash, the pattern and the
			// camera shake.
			return;
		}

		// DRAW flash color effect
		if (_prio == gfx_PRIO_BEFORE_SPRITES) {
			if ( (gfx_sEffect & 0x20) != 0) {
				// The flash is one-shot: the bit is cleared so only a single frame is filled.
				gfx_sEffect &= ~0x20;

				P_CGraphics.dvaSetColor(_g, gfx_sFlashColor);
				P_CGraphics.dvaFillRect(_g, T_CMisc.Tmis_SCENE_POS_X, T_CMisc.Tmis_SCENE_POS_Y, T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT);
			}

			// DRAW clouds
			if ((gfx_sEffect & 0x08) != 0) {
				int x2, y2;
				for (part = 0; part < (8 * gfx_VE_INDEX_NB); part += gfx_VE_INDEX_NB) {

					// get screen position
					x2 = (T_CLayerManager.__Tpf_FixedPf2ScreenX(_layer, gfx_sRainParticule[part + gfx_VE_INDEX_X]) >> 8);
					y2 = (T_CLayerManager.__Tpf_FixedPf2ScreenY(_layer, gfx_sRainParticule[part + gfx_VE_INDEX_Y]) >> 8);

					x2 += T_CLayerManager.Tpf_sPlayfieldPosX;
					y2 += T_CLayerManager.Tpf_sPlayfieldPosY;

					P_CGraphics.dvaDrawRegion(_g, gfx_sCloud, x2, y2, 20, 0, 0, 35, 35, 0);

					// reset cloud?
					if (x2 > T_CMisc.Tmis_SCENE_WIDTH || y2 > T_CMisc.Tmis_SCENE_HEIGHT) {
						gfx_updateOneParticule(part, false);

					}

					// freeze the effect?
					if ( (gfx_sFlags & gfx_FLAG_FREEZE_EFFECT) == 0) {
						gfx_sRainParticule[part + gfx_VE_INDEX_X] += gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX];
						gfx_sRainParticule[part + gfx_VE_INDEX_Y] += gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDY];
					}
				}
			}




		} else {
			// DRAW "RAIN" / snow effect
			if (((gfx_sEffect & 0x01) != 0 || (gfx_sEffect & 0x02) != 0)  ) {
				int x1, y1, x2, y2;

				if ((gfx_sEffect & 0x01) != 0) {
					P_CGraphics.dvaSetColor(_g, 0xFFBBBBBB);
				} else {
					P_CGraphics.dvaSetColor(_g, 0xFFEEEEEE);
				}



				for (part = 0; part < (12 * gfx_VE_INDEX_NB); part += gfx_VE_INDEX_NB) {
					// Rain positions are whole units; they are shifted into fixed point only for
					// the conversion.
					x1 = T_CMisc.Tmis_SCENE_POS_X + (T_CLayerManager.__Tpf_FixedPf2ScreenX(_layer, gfx_sRainParticule[part + gfx_VE_INDEX_X] << 8) >> 8);
					y1 = T_CMisc.Tmis_SCENE_POS_Y + (T_CLayerManager.__Tpf_FixedPf2ScreenY(_layer, gfx_sRainParticule[part + gfx_VE_INDEX_Y] << 8) >> 8);

					// When life runs out the line collapses to a point (x2 == x1), which triggers
					// the respawn below.
					gfx_sRainParticule[part + gfx_VE_INDEX_LIFE]--;

					if (gfx_sRainParticule[part + gfx_VE_INDEX_LIFE] > 0) {
						x2 = (x1 + gfx_sRainParticule[part + gfx_VE_INDEX_WIDTH]);
						y2 = (y1 + gfx_sRainParticule[part + gfx_VE_INDEX_HEIGHT]);
					} else {
						x2 = x1;
						y2 = y1;
					}

					if ((gfx_sEffect & 0x02) != 0) {

						// The flake is speedX + speedX/2 wide and speedX - speedX/2 high. For
						// example, speedX 3 gives 4 by 2.
						P_CGraphics.dvaFillRect(_g,
												x1 - (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] >> 1) + T_CLayerManager.Tpf_sPlayfieldPosX,
												T_CLayerManager.Tpf_sPlayfieldPosY + (y1),
												(gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] + (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] >> 1)),
												(gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] - (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] >> 1)));

						// second rectangle to draw a small cross
						if (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] > 1) {
							P_CGraphics.dvaFillRect(_g,
													T_CLayerManager.Tpf_sPlayfieldPosX + (x1),
													y1 - (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] >> 1) + T_CLayerManager.Tpf_sPlayfieldPosY,
													gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] - (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] >> 1),
													gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] + (gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX] >> 1));

						}

						// horizontal drift following a sine
						x2 = (P_CMath.dvaSin((part << 1) + y1 / gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDY] * 28) >> 16)
								* gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX];
						gfx_sRainParticule[part + gfx_VE_INDEX_X] += x2;
						gfx_sRainParticule[part + gfx_VE_INDEX_Y] += gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDY];



					} else {
						P_CGraphics.dvaDrawLine(_g, T_CLayerManager.Tpf_sPlayfieldPosX + x1, T_CLayerManager.Tpf_sPlayfieldPosY + y1, T_CLayerManager.Tpf_sPlayfieldPosX + x2, T_CLayerManager.Tpf_sPlayfieldPosY + y2);
						gfx_sRainParticule[part + gfx_VE_INDEX_X] += gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDX];
						gfx_sRainParticule[part + gfx_VE_INDEX_Y] += gfx_sRainParticule[part + gfx_VE_INDEX_SPEEDY];
					}
					//  reset position
					int c = _layer * 26;
					if (gfx_sRainParticule[part + gfx_VE_INDEX_X] < T_CLayerManager.Tpf_sVars[c + 10] - 48
						||
						gfx_sRainParticule[part + gfx_VE_INDEX_X]
						> T_CLayerManager.Tpf_sVars[c + 10] + T_CLayerManager.Tpf_sVars[c + 12] + 48
						||
						x2 == x1
						||
						gfx_sRainParticule[part + gfx_VE_INDEX_Y]
						> T_CLayerManager.Tpf_sVars[c + 11] + T_CLayerManager.Tpf_sVars[c + 13]) {
						// Respawn at the top of the layer with a fresh life and a random x in the
						// widened range.
						gfx_sRainParticule[part + gfx_VE_INDEX_LIFE] = 32;
						gfx_sRainParticule[part + gfx_VE_INDEX_X] = T_CMisc.Tmis_GetRandomInt(T_CLayerManager.Tpf_sVars[c + 10] - 48,
							T_CLayerManager.Tpf_sVars[c + 10] + 48 + T_CLayerManager.Tpf_sVars[c + 12]);
						gfx_sRainParticule[part + gfx_VE_INDEX_Y] = T_CLayerManager.Tpf_sVars[c + 11];
					}

				}
			}

			// DRAW a pattern around the playfield

			if ( (gfx_sEffect & 0x10) != 0) {
				// The top and bottom bands span the full scene width and overlap the left and
				// right bands.
				int right = T_CLayerManager.Tpf_sPlayfieldPosX + T_CLayerManager.Tpf_sPlayfieldWidth;
				int bottom = T_CLayerManager.Tpf_sPlayfieldPosY + T_CLayerManager.Tpf_sPlayfieldHeight;
				// fill the four borders around the playfield
				T_CMisc.Tmis_FillWithPattern (_g, 0, 0,
							T_CLayerManager.Tpf_sPlayfieldPosX, T_CMisc.Tmis_SCENE_HEIGHT, gfx_sPattern, 0, 64, 64);

				T_CMisc.Tmis_FillWithPattern (_g, right, 0,
							T_CMisc.Tmis_SCENE_WIDTH - right, T_CMisc.Tmis_SCENE_HEIGHT, gfx_sPattern, 0, 64, 64);

				T_CMisc.Tmis_FillWithPattern (_g, 0, 0,
							T_CMisc.Tmis_SCENE_WIDTH, T_CLayerManager.Tpf_sPlayfieldPosY, gfx_sPattern, 0, 64, 64);

				T_CMisc.Tmis_FillWithPattern (_g, 0, bottom,
							T_CMisc.Tmis_SCENE_WIDTH, T_CMisc.Tmis_SCENE_HEIGHT - bottom, gfx_sPattern, 0, 64, 64);
				//border
				P_CGraphics.dvaSetColor(_g, 0xFF000000);
				// Two nested rectangles form a 2-pixel black frame just outside the playfield.
				P_CGraphics.dvaDrawRect (_g, T_CMisc.Tmis_SCENE_POS_X + T_CLayerManager.Tpf_sPlayfieldPosX - 2,
					T_CMisc.Tmis_SCENE_POS_Y + T_CLayerManager.Tpf_sPlayfieldPosY - 2,
					T_CLayerManager.Tpf_sPlayfieldWidth + 3, T_CLayerManager.Tpf_sPlayfieldHeight + 3);
				P_CGraphics.dvaDrawRect (_g, T_CMisc.Tmis_SCENE_POS_X + T_CLayerManager.Tpf_sPlayfieldPosX - 1,
					T_CMisc.Tmis_SCENE_POS_Y + T_CLayerManager.Tpf_sPlayfieldPosY - 1,
					T_CLayerManager.Tpf_sPlayfieldWidth + 1, T_CLayerManager.Tpf_sPlayfieldHeight + 1);
			}
		}

		// shake the camera
		if ( (gfx_sEffect & 0x04) != 0) {
			// Shakes by 1 pixel on each paint while bit 0x04 is set. The sign follows the clock
			// parity.
			gfx_manageCameraShake(true, true, 1);
		}
	}



	/**
	 *  Update one particule. Tiny function.
	 * @param _part gfx_sRainParticule particule id
	 * @param _initialize true = set the initial value, false = reset it
	 */
	private static void gfx_updateOneParticule(int _part, boolean _initialize) {
		// set x/y and global size
		int x, y;
		if (_initialize) {
			x = T_CMisc.Tmis_GetRandomInt(0, T_CMisc.Tmis_SCENE_WIDTH << 8);
			y = T_CMisc.Tmis_GetRandomInt(0, T_CMisc.Tmis_SCENE_HEIGHT << 8);
			gfx_sRainParticule[_part + gfx_VE_INDEX_X] = x;
		} else {
			// A reset cloud starts left of the screen, with y anywhere from one screen height
			// above to one screen height below.
			x = -T_CMisc.Tmis_GetRandomInt(0, (T_CMisc.Tmis_SCENE_WIDTH << 8) / 2);
			y = T_CMisc.Tmis_GetRandomInt(0, T_CMisc.Tmis_SCENE_HEIGHT << 8) * 2 - (T_CMisc.Tmis_SCENE_HEIGHT << 8);
			// start off screen by the cloud width (35 pixels, fixed point)
			gfx_sRainParticule[_part + gfx_VE_INDEX_X] = x - 8960;
		}
		gfx_sRainParticule[_part + gfx_VE_INDEX_Y] = y;


		// set speed
		int speed = T_CMisc.Tmis_GetRandomInt(0, 8);
		speed *= 2;
		speed += -8;// -8 to 8
		int speed2 = T_CMisc.Tmis_GetRandomInt(0, 8);
		speed2 *= 2;
		speed2 += -8;// -8 to 8
		gfx_sRainParticule[_part + gfx_VE_INDEX_SPEEDX] = speed + 0x00000100;  // +1.00
		gfx_sRainParticule[_part + gfx_VE_INDEX_SPEEDY] = speed2 * 4 + 5;
	}











	//*****************************************************************************************************************
	//													Camera shake
	//*****************************************************************************************************************
	/** Initialize & reset camera shake*/
	public static void gfx_initCameraShake () {
		// Zeroing both timers stops gfx_manageCameraShake() from changing the offsets.
		T_CMisc.Tmis_sShakeTimeX = 0;
		T_CMisc.Tmis_sShakeTimeY = 0;
		gfx_resetCameraShake();
	}

	/** Set the camera position to zero */
	static void gfx_resetCameraShake () {
		T_CMisc.Tmis_sCameraShakeX = 0;
		T_CMisc.Tmis_sCameraShakeY = 0;
	}


	/** Handle shake */
	static void gfx_manageCameraShake() {
		// The amplitude equals the remaining time and the sign flips on each call. For example,
		// time 3 from offset 0 gives -3, 2, -1. The last offset stays until gfx_resetCameraShake
		// is called.
		if (T_CMisc.Tmis_sShakeTimeX > 0) {
			T_CMisc.Tmis_sCameraShakeX = -T_CMisc.Tmis_sCameraShakeX;
			if (T_CMisc.Tmis_sCameraShakeX > 0) {
				T_CMisc.Tmis_sCameraShakeX = T_CMisc.Tmis_sShakeTimeX;
			} else {
				T_CMisc.Tmis_sCameraShakeX = -T_CMisc.Tmis_sShakeTimeX;
			}
			T_CMisc.Tmis_sShakeTimeX--;
		}
		if (T_CMisc.Tmis_sShakeTimeY > 0) {
			T_CMisc.Tmis_sCameraShakeY = -T_CMisc.Tmis_sCameraShakeY;
			if (T_CMisc.Tmis_sCameraShakeY > 0) {
				T_CMisc.Tmis_sCameraShakeY = T_CMisc.Tmis_sShakeTimeY;
			} else {
				T_CMisc.Tmis_sCameraShakeY = -T_CMisc.Tmis_sShakeTimeY;
			}
			T_CMisc.Tmis_sShakeTimeY--;
		}
	}

	/** Simple camera shake */
	static	void gfx_manageCameraShake(boolean _x, boolean _y, int _shake) {
		if (_x) {
			// An odd clock gives a positive offset and an even one a negative offset, so the
			// camera alternates between frames.
			if ((T_CMisc.Tmis_sClock & 1) != 0) {
				T_CMisc.Tmis_sCameraShakeX = _shake;
			} else {
				T_CMisc.Tmis_sCameraShakeX = -_shake;
			}
		}
		if (_y) {
			if ((T_CMisc.Tmis_sClock & 1) != 0) {
				T_CMisc.Tmis_sCameraShakeY = _shake;
			} else {
				T_CMisc.Tmis_sCameraShakeY = -_shake;
			}
		}

	}



}
