/*
 * Models each in-game sprite, covering players (type 4), enemies (type 2) and bonuses (type 3) as
 * debugGetType labels them. Tspr_Init copies a level parameter row, then initGamedatas loads the
 * animation and InitPosition applies the per-type data tables. After that, UpdateBhv runs
 * behaviour and timers, Tspr_UpdateMoves moves the sprite, Tspr_TestCollision resolves a player's
 * contacts, and Tspr_Display draws it with its smoke trail and effect overlays. Positions and
 * speeds are 8.8 fixed point, and angles use 65536 units per turn, so >>8 gives the 256-step
 * angles passed to P_CMath. State is shared through static tables in cLevel, cCamera, cHud and
 * cObjectManager, mainly the smoke coordinate arrays and the autopilot path table that
 * Manage_Autopilot writes and Player_updateMove replays. Player fields can also be serialised for
 * multiplayer in the order T_MULTI_DATA gives.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.iCollisionManager;
import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_IMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_ISprite;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CFixed;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.Tools.MultiSprite.T_CAnim;
import com.Garsazo.Tools.MultiSprite.T_CResource;
import com.Garsazo.Tools.MultiSprite.v1.T_CSprite;
import com.Garsazo.Tools.T_CKeyManager;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CPointer;
import com.Garsazo.Tools.v1.T_CLayerManager;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

/**
 * Extends T_CSprite, whose Tspr_ fields (position, speed, flags, behaviour, tempo, animation) this
 * class drives; the m_ fields add flight, bonus, virus and coin state.
 */
public class cSprite extends T_CSprite implements iSave, iGlobals, iCollisionManager, P_ISprite, P_IMath {
	// --------------------------------------------------------------------
	// CONSTANTS
	// --------------------------------------------------------------------
	final static boolean	DEBUG_SPRITE							= false;
	final static boolean	DEBUG_PLAYER							= false;
	final static boolean	DEBUG_OBJECT							= false;

	/**
	 * Game flag bits kept in Tspr_mFlags above the base bits 0x1..0x200 that debugGetFlags labels,
	 * so both sets share one int. INCLOUD, SHIFTING, ROTATED and ELECTROCUTED are set during
	 * collision tests and read by the movement, fuel and smoke code.
	 */
	final static int		FLAG_SPRITE_ACTION_KEY_RELEASED_ONCE	= 0x00000400;
	final static int		FLAG_SPRITE_PLAYER						= 0x00000800;
	final static int		FLAG_SPRITE_INCLOUD						= 0x00001000;
	final static int		FLAG_SPRITE_SHIFTING					= 0x00002000;
	final static int		FLAG_SPRITE_DOAUTOPILOT					= 0x00004000;
	final static int		FLAG_SPRITE_ROTATED						= 0x00008000;
	final static int		FLAG_SPRITE_ELECTROCUTED				= 0x00010000;

	/**
	 * Screen-width column holding the sprite, set by SetScreenIndex; particle calls pass true as
	 * their last argument only when this equals the local player's column.
	 */
	public int				m_ScreenIndex							= 256;

	// --------------------------------------------------------------------
	// Sprites member variables
	// --------------------------------------------------------------------
	int						m_Properties, m_Distance, m_LastMove, m_CurFrame, m_Looping, m_LoopingTimer, m_VirusTempo, m_VirusParam, m_CurrentVirus, m_TargetId;
	int						m_FreezeTempo, m_Fuel2Add, m_Fuel, m_FuelMax, m_BoostTempo, m_ShieldTempo, m_SqueezeTempo, m_WaveTempo, m_MagnetTempo;
	/**
	 * Angles use 65536 units per turn. m_CurAngle is the heading drawn and flown, m_AngleDest the
	 * heading that Controls aims for, and m_AngleSpeed the most m_CurAngle may turn in one frame.
	 */
	int						m_AngleDest, m_CurAngle, m_AngleSpeed, m_SizeY, m_CollSize, m_CollAngle, m_Range, m_RangeProgress, m_Accel, m_ScaleX,
			m_ScaleY, m_Speed01, m_Speed02, m_ControlAccel, m_CurMaxSpeed;
	public int				m_MoveType;
	public int				m_SizeX;
	public boolean			m_NeedToShowfuel;
	public boolean			m_IsOnScreen;
	boolean					m_DoUp, m_DoDown;
	int						m_AnimRange, m_CoinsTempo, m_Coins;
	int						m_Coins2Add;
	int						m_AutoPilotTimer;

	/**
	 * 8.8 start position recorded by InitPosition for non-player sprites; move type 1 oscillates
	 * around it.
	 */
	int						m_StartPosX, m_StartPosY;
	boolean					m_MoveStart;

	// display
	int						m_DisplayedPosX, m_DisplayedPosY, mPlayerColor;

	// used to make shake the plane -> see Manage_Fuel() & ManageShake()
	int						mShakeTimeX, mShakeTimeY;

	// --------------------------------------------------------------------
	// TEMPORARY VARIABLES
	// --------------------------------------------------------------------

	boolean					m_FinishLevel;

	/**
	 * Pointer screen position from the previous Controls call, -1 when there was none;
	 * Controls_SemiAnalogic and Manage_Autopilot use the change from it to detect motion and
	 * drags.
	 */
	int						m_PreviousPointerPosX, m_PreviousPointerPosY;

	// --------------------------------------------------------------------
	// FUNCTIONS
	// --------------------------------------------------------------------
	public cSprite(int _sprType) {
		// Only Tspr_Reset2nd runs here and _sprType is not stored, so the sprite has no type or
		// data until Tspr_Init.
		Tspr_Reset2nd();
	}

	// --------------------------------------------------------------------
	@Override
	public void Tspr_Init(int[] _params) {

		// enemy 28 is not initialized in game mode 2
		if(cLevel.lev_sGameMode != 2 || Tspr_mObjType != 2 || Tspr_mEnumID != 28) {
			// Copies the 13-entry row: type, enum id, animation, flags, position in pixels, unique
			// id, move type, two speeds, range and two angles in degrees. The block is skipped
			// only when the game mode is 2 and the sprite still holds type 2 with enum 28, so that
			// sprite keeps its earlier state.
			Tspr_mObjType = _params[0];
			Tspr_mEnumID = _params[1];
			m_AnimRange = _params[2];
			Tspr_mFlags = _params[3];
			Tspr_mPfPosX = _params[4];
			Tspr_mPfPosY = _params[5];
			Tspr_mUniqueID = _params[6];
			m_MoveType = _params[7];
			m_Speed01 = _params[8] * 1;
			m_Speed02 = _params[9];
			m_Range = _params[10];
			// Degrees become 65536-per-turn units. For 90 degrees: 90*256 = 23040, <<8 = 5898240,
			// /360 = 16384, a quarter turn.
			m_RangeProgress = (_params[11] * 256 << 8) / 360;
			m_CurAngle = (_params[12] * 256 << 8) / 360;

			// minimum spawn delay for spawning sprites
			if(m_MoveType == 5 && m_Speed02 < 80) {
				// Spawners (move type 5) act every m_Speed02+1 frames in Sprite_UpdateOBS, so this
				// floor leaves at least 81 frames between spawns.
				m_Speed02 = 80;
			}

			m_SizeX = m_SizeY = P_CMath.dvaMulCos(m_Range, m_RangeProgress >> 8) + 256;
			m_AngleDest = m_RangeProgress;

			// State 1 is the active state in debugGetState; Tspr_Display and the slot scans in
			// Do_Looping and Check2DestroyClouds only handle sprites in it.
			Tspr_mObjState = 1;

			// Bits 0x1 and 0x8 (visible and activated in debugGetFlags) are forced on whatever the
			// row says; picked-up bonuses and broken obstacles clear the same pair with &~9.
			Tspr_mFlags |= 9;

			Tspr_mSpriteDir = 1;

			// initGamedatas loads the animation before InitPosition, whose SetSpriteAnimation
			// selects within it.
			initGamedatas(false);

			InitPosition();
		}
	}

	/**
	 * Finds the gamedata slot for the enum id, loads that slot's animation bytes, and optionally
	 * sets base flag 0x200, labelled force-anim in debugGetFlags.
	 */
	public void initGamedatas(boolean _forceAnim) {
		Tspr_mGamedataIndex = cObjectManager.__obm_getGamedataIndex(Tspr_mEnumID, Tspr_mGamedata);

		initAnims();

		if(_forceAnim) {
			Tspr_mFlags |= 0x200;
		}
	}

	public boolean initAnims() {
		// The resource table is indexed by the slot that initGamedatas stores, so
		// Tspr_mGamedataIndex must be set first; the result is true in every case.
		Tspr_mAnim.Tani_mAnimations = (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[Tspr_mGamedataIndex]);

		return true;
	}

	@Override
	public void Tspr_FreeMemory() {

		super.Tspr_FreeMemory();
	}

	@Override
	public void Tspr_FlushMemory() {
		super.Tspr_FlushMemory();
	}

	@Override
	public void Tspr_Reset() {
		super.Tspr_Reset();

		Tspr_Reset2nd();
	}

	/**
	 * Clears timers, bonuses, coins and fuel, resets scale to 256 (1.0) and both speed caps to
	 * 1792 (7 px per frame in 8.8), and drops the autopilot flag so a replay does not carry over.
	 */
	public void ResetValue() {
		m_Properties = 0;
		// In game mode 3 the stored distance survives the reset; GetDistance adds it to the
		// distance from the current position.
		if(cLevel.lev_sGameMode != 3) {
			m_Distance = 0;
		}
		m_LastMove = 0;
		m_CurFrame = 0;
		m_Looping = 0;
		m_VirusTempo = 0;
		m_VirusParam = 0;
		m_CurrentVirus = -1;
		m_TargetId = 0;
		m_FreezeTempo = 0;
		m_Fuel2Add = 0;
		m_FuelMax = 0;
		m_Fuel = 0;
		m_BoostTempo = 0;
		m_ShieldTempo = 0;
		m_SqueezeTempo = 0;
		m_WaveTempo = 0;
		m_MagnetTempo = 0;
		m_FinishLevel = false;
		m_CoinsTempo = 0;
		m_Coins = 0;
		m_Coins2Add = 0;
		m_SizeY = 256;
		m_SizeX = 256;
		m_AutoPilotTimer = 0;
		Tspr_mFlags &= ~FLAG_SPRITE_DOAUTOPILOT;
		m_NeedToShowfuel = false;
		Tspr_mBehaviour = 0;
		Tspr_mMaxSpeed = 1792;
		m_CurMaxSpeed = 1792;
	}

	// --------------------------------------------------------------------
	public void InitPosition() {
		// ResetValue runs first, so the per-type setup below writes over freshly cleared fields.
		// Bonuses and other sprites have their pixel positions shifted to 8.8 here, while
		// InitPlayerPosition sets the player's absolute 8.8 coordinates itself.
		Tspr_mSpriteDir = 1;
		ResetValue();

		SetSpriteAnimation();

		switch(Tspr_mObjType) {
		case 3:
			Tspr_mPosZ = 0;
			// T_BONUS_DATA has 5 ints per enum id: index 2 is a duration, index 3 an amount, and
			// index 4 the property bits.
			m_Properties = cLevel.T_BONUS_DATA[(Tspr_mEnumID * 5) + 4];
			Tspr_mPfPosX <<= 8;
			Tspr_mPfPosY <<= 8;
			if((m_Properties & 2) != 0) {
				// Coin bonuses (property 2) add their amount to the level's coin total, and any
				// worth more than one coin also counts as a medal; an amount of 5 adds 5 coins and
				// 1 medal.
				cLevel.lev_sCoinsInLevel += cLevel.T_BONUS_DATA[(Tspr_mEnumID * 5) + 3];
				if(cLevel.T_BONUS_DATA[(Tspr_mEnumID * 5) + 3] > 1)
					cLevel.lev_sMedalsInLevel++;
			}
			break;
		case 4:
			m_AngleDest = 0;
			cLevel.lev_sPlayerAutoPilotTablePos = 0;// reset autopilot
			Tspr_mPosZ = 256;
			InitPlayerPosition();
			break;
		case 5:
			break;
		default:
			// Other types read T_SPRITE_DATA rows of 4 ints: index 2 is the property bits that the
			// collision and display code test, and index 3 is Z.
			m_Properties = cLevel.T_SPRITE_DATA[Tspr_mEnumID * 4 + 2];
			Tspr_mPosZ = cLevel.T_SPRITE_DATA[Tspr_mEnumID * 4 + 3];
			// The converted position is kept as the centre that move type 1 oscillates around.
			m_StartPosX = (Tspr_mPfPosX <<= 8);
			m_StartPosY = (Tspr_mPfPosY <<= 8);
			break;
		}
		// The column is computed after the shift to 8.8, since SetScreenIndex shifts back down by
		// 8.
		SetScreenIndex();

	}

	public void SetScreenIndex() {
		// Integer division of the pixel x by the screen width; with a width of 480, x = 1000 px
		// gives column 2.
		m_ScreenIndex = (Tspr_mPfPosX >> 8) / T_CMisc.Tmis_SCREEN_WIDTH;
	}

	public void InitPlayerPosition() {

		// T_PLANE_DATA has 10 ints per plane: index 2 is a size class, 3 an acceleration class, 4
		// a turn class and 5 a fuel class. Other planes map these classes through T_PHYSICS_DATA
		// rows of 4 (0 size, 1 accel, 2 turn, 3 fuel). The local player takes turn, accel and fuel
		// from its saved parameter levels instead.
		int offset = Tspr_mEnumID * 10;

		Tspr_mPfPosX = 300 * 256;
		// Planes start at x = 300 px and y = 400 px, with each later object index placed 100 px
		// lower.
		Tspr_mPfPosY = 400 * 256 + Tspr_mObjIndex * 256 * 100;

		ResetSmoke();

		m_AngleSpeed = cSave.T_PLANE_DATA[offset + 4];
		m_CollSize = cSave.T_PLANE_DATA[offset + 2];
		m_Accel = cSave.T_PLANE_DATA[offset + 3];

		// Only the plane in the local player's slot sets the engine sound: 26, 25 or 24 for size
		// class 0, 1 or 2.
		if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
			switch(m_CollSize) {
			case 0:
				G_CSfx.__Gsfx_SetSfx(26, 17);
				break;
			case 1:
				G_CSfx.__Gsfx_SetSfx(25, 17);
				break;
			case 2:
				G_CSfx.__Gsfx_SetSfx(24, 17);
				break;
			}
			m_AngleSpeed = cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID, 1);
			m_Accel = cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID, 0);
			m_FuelMax = cSave.sav_GetLevelOfParam(cLevel.lev_sPlayerEnumID, 2);
			m_Fuel = m_FuelMax;
		} else {
			// The table turn rate is shifted into 65536 units. Fuel is looked up twice, first the
			// class and then its value, so m_Fuel starts full.
			m_AngleSpeed = cLevel.T_PHYSICS_DATA[(m_AngleSpeed * 4) + 2] << 8;
			m_Accel = cLevel.T_PHYSICS_DATA[(m_Accel * 4) + 1];
			m_FuelMax = cSave.T_PLANE_DATA[offset + 5];
			m_Fuel = m_FuelMax = cLevel.T_PHYSICS_DATA[(m_FuelMax * 4) + 3];
		}
		// Every plane maps its size class to a radius and stores it in 8.8, because the collision
		// and clamping code compares it with 8.8 positions.
		m_CollSize = cLevel.T_PHYSICS_DATA[(m_CollSize * 4) + 0] << 8;

		// The camera is centred on the plane only when this object is in the local player's slot.
		if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
			cCamera.cam_InitCameraPosition(cCamera.cam_sCameraScrollPlayfield, cLevel.lev_sPlayerIndex, Tspr_mPfPosX, Tspr_mPfPosY, Tspr_mSpriteDir);
		}
	}

	public void SetSpriteAnimation() {
		// An animation number of -1 leaves the current animation; the call is also skipped when
		// the number already matches.
		if(m_AnimRange != -1 && T_CAnim.Tani_GetAnimNum(Tspr_mAnim) != m_AnimRange) {
			Tspr_mAnim.Tani_SetAnimNum(m_AnimRange);
		}
	}

	// --------------------------------------------------------------------

	public void UpdateAnimation() {
		// m_FreezeTempo counts frozen frames. While it is positive it decrements and sets base bit
		// 0x4 (don't-animate) instead of animating. At exactly 0 the animation runs when the level
		// allows and horizontal shaking is cleared; a negative value animates without touching the
		// shake.
		if(m_FreezeTempo <= 0) {
			if(cLevel.lev_sUpdateAnim) {
				Tspr_mAnim.Tani_Animate();
			}
			if(m_FreezeTempo == 0) {
				Tspr_mShakingX = 0;
			}
		} else if(m_FreezeTempo > 0) {
			m_FreezeTempo--;
			Tspr_mFlags |= 4;
		}
	}

	void ManageShake() {
		// shaking on X
		if(mShakeTimeX > 0) {
			// Each frame the offset changes sign and its size is the remaining count in pixels. A
			// count of 2 from rest gives -512, then +256, then stops; a zero offset negates to
			// zero and so takes the negative branch.
			Tspr_mShakingX = -Tspr_mShakingX;
			if(Tspr_mShakingX > 0) {
				Tspr_mShakingX = mShakeTimeX << 8;
			} else {
				Tspr_mShakingX = -mShakeTimeX << 8;
			}
			mShakeTimeX--;
		}

		// shaking on Y
		if(mShakeTimeY > 0) {
			Tspr_mShakingY = -Tspr_mShakingY;
			if(Tspr_mShakingY > 0) {
				Tspr_mShakingY = mShakeTimeY << 8;
			} else {
				Tspr_mShakingY = -mShakeTimeY << 8;
			}
			mShakeTimeY--;
		}
	}

	public void Controls() {
		// Turns input into m_AngleDest. In behaviour 1 (set by MakeDie) only the HUD window moves
		// from state 1 to 2. Once the level is finished, the plane aims one scene width beyond the
		// playfield's right edge at its full height, and autopilot is cancelled. Otherwise
		// pointer, keys and autopilot are read.
		int flags = T_CPointer.__Tptr_GetInfo();
		int pointerX = -1;
		int pointerY = -1;

		cHud.hud_sPlayerControlTheship = false;

		boolean BtnControl = false;
		boolean DoControl = false;
		boolean hudControl = false;

		if(Tspr_mBehaviour == 1) {
			if(cHud.hud_sWindowStatus == 1) {
				cHud.hud_sWindowStatus = 2;
			}
		} else {
			// fly to the end of the playfield when the level is finished
			if(m_FinishLevel) {
				// The finish sound is requested only on the first such call, before behaviour
				// becomes 3.
				if(Tspr_mBehaviour != 3) {
					if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
						G_CSfx.__Gsfx_ResetSfx(-3, 1);
						G_CSfx.__Gsfx_SetSfx(31, 70);
					}
				}
				Tspr_mBehaviour = 3;
				m_AngleDest = (P_CMath.dvaAtan2(((T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) + T_CMisc.Tmis_SCENE_WIDTH) << 8) - Tspr_mPfPosX,
						(T_CLayerManager.__Tpf_GetHeight(cCamera.cam_sCameraScrollPlayfield) << 8) - Tspr_mPfPosY) << 8);
				Remove_autopilot();
			} else {
				// Pointer info bits: 0x2 takes the press position, 0x4 the last drag, and 0x8 the
				// press with the last drag as fallback. A later bit overrides an earlier one, and
				// pointerX stays -1 when no bit is set.
				if((flags & 2) != 0) {
					pointerX = T_CPointer.__Tptr_GetPressedX();
					pointerY = T_CPointer.__Tptr_GetPressedY();
				}

				if((flags & 4) != 0) {
					pointerX = T_CPointer.__Tptr_GetLastDraggedX();
					pointerY = T_CPointer.__Tptr_GetLastDraggedY();
				} else if((flags & 8) != 0) {
					pointerX = T_CPointer.__Tptr_GetPressedX();
					pointerY = T_CPointer.__Tptr_GetPressedY();

					if(pointerX == -1) {
						pointerX = T_CPointer.__Tptr_GetLastDraggedX();
						pointerY = T_CPointer.__Tptr_GetLastDraggedY();
					}
				}

				// key controls
				if((P_CFeatures.feat_sFlags & 0x20) != 0) {
					// Key handling runs only when feature bit 0x20 is on, and a key can toggle the
					// HUD window only when saved int 66 has bit 0x100.
					if((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66) & 0x100) != 0) {
						if(T_CKeyManager.Tkm_sHasKeyReleased && (T_CMisc.Tmis_sCurrentKeysReleased & 0xF00) != 0) {
							hudControl = true;
						}
					}

					// Key masks 0xA and 5 become a pointer Y at the bottom or top of the screen.
					// The half-screen test below turns that into a turn down or up of m_AngleSpeed
					// per frame.
					if((T_CMisc.Tmis_sCurrentKeys & 0xA) != 0) {
						BtnControl = true;
						DoControl = true;
						pointerY = T_CMisc.Tmis_SCREEN_HEIGHT;
					} else if((T_CMisc.Tmis_sCurrentKeys & 5) != 0) {
						BtnControl = true;
						DoControl = true;
						pointerY = 0;
					}

					// Hud control
					if(hudControl) {
						if(cHud.hud_sWindowStatus == -1) {
							cLevel.lev_CheckMiniMissionProgress(6);
							cHud.hud_sWindowStatus = 0;
						} else if(cHud.hud_sWindowStatus == 1) {
							if(cWidgetManager.__wm_getPressedWidget() == -1 && cWidgetManager.wm_getReleasedWidget() == -1) {
								cHud.hud_sWindowStatus = 2;
							}
						}
					}

					// Player control
					if(DoControl) {
						cHud.hud_sPlayerControlTheship = true;

						if(BtnControl) {
							if(pointerY < (T_CMisc.Tmis_SCREEN_HEIGHT >> 1)) { // UP
								m_AngleDest -= m_AngleSpeed;
							} else { // DOWN
								m_AngleDest += m_AngleSpeed;
							}
						} else { // touch control
							m_AngleDest = (P_CMath.dvaAtan2((T_CLayerManager.Tpf_Screen2PfX(cCamera.cam_sCameraScrollPlayfield, pointerX) << 8)
									- Tspr_mPfPosX, (T_CLayerManager.Tpf_Screen2PfY(cCamera.cam_sCameraScrollPlayfield, pointerY) << 8) - Tspr_mPfPosY) << 8);
						}
					} else {
						// With key control on and no key held, the target resets to the current
						// heading each frame so the plane holds course; the pointer code below may
						// still replace it.
						m_AngleDest = m_CurAngle;
					}
				}

				// While the autopilot timer runs, the pointer feeds Manage_Autopilot instead of
				// steering; key steering skips the pointer path entirely.
				if(m_AutoPilotTimer > 0) {
					Manage_Autopilot(pointerX, pointerY);
				} else if(!BtnControl) {
					// ANALOGUE CONTROL
					if(pointerX != -1) {
						// A touch within 128 px of the plane (compared squared, in pixels) toggles
						// the HUD window instead of steering. This happens only on a fresh press
						// (bit 0x2) with saved bit 0x100; a touch farther away aims the plane
						// straight at that point.
						if(P_CMath.dvaSquareNorm(T_CLayerManager.__Tpf_Screen2PfX(cCamera.cam_sCameraScrollPlayfield, pointerX),
								T_CLayerManager.__Tpf_Screen2PfY(cCamera.cam_sCameraScrollPlayfield, pointerY), Tspr_mPfPosX >> 8,
								Tspr_mPfPosY >> 8) <= 128 * 128) { // pressed on the plane -> hud window
							if((T_CMisc.Tmis_GetInt(cSave.sav_sSlot, 66) & 0x100) != 0) {
								if((flags & 2) != 0) {
									if(cHud.hud_sWindowStatus == -1) {
										cLevel.lev_CheckMiniMissionProgress(6);
										cHud.hud_sWindowStatus = 0;
									} else if(cHud.hud_sWindowStatus == 1) {
										if(cWidgetManager.__wm_getPressedWidget() == -1 && cWidgetManager.__wm_getReleasedWidget() == -1) {
											cHud.hud_sWindowStatus = 2;
										}
									}
								}
							}
						} else {
							cHud.hud_sPlayerControlTheship = true;
							Controls_PointerDest(pointerX, pointerY);
						}
					} else {
						// With no pointer the turn state clears and the heading holds; m_DoUp and
						// m_DoDown are set only by Controls_2Buttons and Controls_SemiAnalogic,
						// and their m_ControlAccel is applied just below.
						m_ControlAccel = 0;
						m_DoUp = false;
						m_DoDown = false;
						m_AngleDest = m_CurAngle;
					}

					// Turn !
					if(m_DoUp) {
						m_AngleDest -= m_ControlAccel;
					} else if(m_DoDown) {
						m_AngleDest += m_ControlAccel;
					}
				}
			}

			// Wrapping into one turn keeps Manage_PlaneRotation's shortest-way test valid; the
			// pointer is then stored for the next frame's comparisons.
			m_AngleDest = T_CMisc.Tmis_Mod_Fx8Angle(m_AngleDest);
			m_PreviousPointerPosX = pointerX;
			m_PreviousPointerPosY = pointerY;
		}
	}

	// --------------------------------------------------------------------

	public void Controls_2Buttons(int _pointerX, int _pointerY) {
		// Fixed split at screen Y 320: a touch above it turns up and a touch below turns down,
		// each by m_AngleSpeed per frame.
		if(_pointerY < 320) {
			m_ControlAccel = m_AngleSpeed;
			m_DoUp = true;
			m_DoDown = false;
		} else {
			m_ControlAccel = m_AngleSpeed;
			m_DoDown = true;
			m_DoUp = false;
		}
	}

	// --------------------------------------------------------------------

	public void Controls_SemiAnalogic(int _pointerX, int _pointerY) {
		// Compares with last frame's Y in 16-pixel steps using an arithmetic shift. Moving up 20
		// px gives 20>>4 = 1 (up), but moving down by even 1 px gives -1>>4 = -1 (down). The final
		// clamp keeps m_ControlAccel at or below m_AngleSpeed.
		if(m_PreviousPointerPosY != -1) {
			if((m_PreviousPointerPosY - _pointerY) >> 4 > 0) {
				m_ControlAccel = m_AngleSpeed;
				m_DoUp = true;
				m_DoDown = false;
			} else if((m_PreviousPointerPosY - _pointerY) >> 4 < 0) {
				m_ControlAccel = m_AngleSpeed;
				m_DoDown = true;
				m_DoUp = false;
			} else {
				m_DoUp = false;
				m_DoDown = false;
			}

			if(m_ControlAccel >= m_AngleSpeed) {
				m_ControlAccel = m_AngleSpeed;
			}
		}
	}

	public void Controls_PointerDest(int _x, int _y) {
		// Converts the screen point to playfield pixels and then to 8.8, takes the 256-step angle
		// from the plane to it, and shifts that into 65536 units.
		m_AngleDest = (P_CMath.dvaAtan2((T_CLayerManager.__Tpf_Screen2PfX(cCamera.cam_sCameraScrollPlayfield, _x) << 8) - Tspr_mPfPosX,
				(T_CLayerManager.__Tpf_Screen2PfY(cCamera.cam_sCameraScrollPlayfield, _y) << 8) - Tspr_mPfPosY) << 8);
	}

	public void Manage_Autopilot(int _x, int _y) {

		// autopilot
		m_AutoPilotTimer--;

		// Records a path while the timer runs. Once recording has started, a held pointer pans the
		// camera by its movement and extends the table toward the touched point. A frame with no
		// pointer starts recording, and if points already exist it stops recording at once.
		if(_x != -1 && _y != -1 && cLevel.lev_AutopilotStartRecord) {
			int index = cLevel.lev_sPlayerAutoPilotTablePos * 3;
			int i = T_CLayerManager.__Tpf_Screen2PfX(cCamera.cam_sCameraScrollPlayfield, _x);
			int i1 = T_CLayerManager.__Tpf_Screen2PfY(cCamera.cam_sCameraScrollPlayfield, _y);
			int x2, y2;
			if(m_PreviousPointerPosX != -1) {

				x2 = T_CLayerManager.__Tpf_Screen2PfX(cCamera.cam_sCameraScrollPlayfield, m_PreviousPointerPosX);
				y2 = T_CLayerManager.__Tpf_Screen2PfY(cCamera.cam_sCameraScrollPlayfield, m_PreviousPointerPosY);

				// The camera moves by the pointer's change since last frame, in playfield pixels
				// shifted to 8.8.
				cCamera.cam_sCameraPosX += ((i - x2) << 8);
				cCamera.cam_sCameraPosY += ((i1 - y2) << 8);
				cCamera.cam_UpdateCamera(true);

			}
			// The last stored point, in pixels, is where the next run of points begins.
			x2 = cLevel.lev_sPlayerAutoPilotTable[0 + index] >> 8;
			y2 = cLevel.lev_sPlayerAutoPilotTable[1 + index] >> 8;

			// record path points every 44 pixels
			if(P_CMath.dvaSquareNorm(i, i1, x2, y2) > 44 * 44) {
				// Points are laid every 44 px along the line to the pointer. A pointer 100 px away
				// adds 100/44 = 2 points and leaves the remaining 12 px for later frames.
				int dist = P_CMath.dvaNorm(i, i1, x2, y2);
				int offset = dist / 44;
				int angle = P_CMath.dvaAtan2((i - x2), (i1 - y2));
				x2 <<= 8;
				y2 <<= 8;

				for(int i2 = 0; i2 < offset; i2++) {

					// The table holds 88 points of 3 ints (8.8 x, 8.8 y, 65536-unit angle);
					// reaching the end stops recording by zeroing the timer.
					if(cLevel.lev_sPlayerAutoPilotTablePos + 1 >= 88) {
						m_AutoPilotTimer = 0;
						break;
					}
					cLevel.lev_sPlayerAutoPilotTablePos++;
					x2 += P_CMath.dvaMulCos(44 << 8, angle);
					y2 += P_CMath.dvaMulSin(44 << 8, angle);
					index = cLevel.lev_sPlayerAutoPilotTablePos * 3;
					cLevel.lev_sPlayerAutoPilotTable[0 + index] = x2;
					cLevel.lev_sPlayerAutoPilotTable[1 + index] = y2;
					// Each stored point also gets a type 29 particle at its position.
					cLevel.lev_sPlayerAutoPilotTable[2 + index] = angle << 8;

					cParticule.pcl_AddParticule(x2, y2, 4 * 256, 29, 0, 0, 0, 0, 0, 0, 0, 0,
							m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);

				}
			}

		} else if(_x == -1 && _y == -1) {
			cLevel.lev_AutopilotStartRecord = true;
			if(cLevel.lev_sPlayerAutoPilotTablePos != 0)
				m_AutoPilotTimer = 0;
		}

		// When the timer reaches zero, through expiry or either stop above, the camera recentres
		// on the plane and DOAUTOPILOT is set. Player_updateMove then replays the table from
		// position 0.
		if(m_AutoPilotTimer == 0) {
			cCamera.cam_InitCameraPosition(cCamera.cam_sCameraScrollPlayfield, cLevel.lev_sPlayerIndex, Tspr_mPfPosX, Tspr_mPfPosY, Tspr_mSpriteDir);
			Tspr_mFlags |= FLAG_SPRITE_DOAUTOPILOT;
			cLevel.lev_sPlayerAutoPilotTablePos = 0;
		}
	}

	public void Remove_autopilot() {
		// Cancels both recording and replay: the timer, flag and table position are cleared and
		// the camera recentres on the plane.
		cCamera.cam_InitCameraPosition(cCamera.cam_sCameraScrollPlayfield, cLevel.lev_sPlayerIndex, Tspr_mPfPosX, Tspr_mPfPosY, Tspr_mSpriteDir);
		m_AutoPilotTimer = 0;
		Tspr_mFlags &= ~FLAG_SPRITE_DOAUTOPILOT;
		cLevel.lev_sPlayerAutoPilotTablePos = 0;
	}

	public void UpdateBhv() {
		// Frozen sprites (base bit 0x2) skip all behaviour. Players run Sprite_UpdateBhv, while
		// enemies and bonuses advance their animation before their own behaviour; other types do
		// nothing.
		if((Tspr_mFlags & 2) != 0) {
			return;
		}

		switch(Tspr_mObjType) {
		case 4:
			Sprite_UpdateBhv();
			break;
		case 2:
			UpdateAnimation();
			Sprite_UpdateOBS();
			break;
		case 3:
			UpdateAnimation();
			Object_UpdateBhv();
			break;
		default:
			break;
		}
	}

	public void ResetSmoke() {
		// Sets the trail colour for object index 0..3, and other indices keep their previous
		// colour. All 32 trail entries are then collapsed onto two points 2 px (512) either side
		// of the plane, perpendicular to its heading.
		switch(Tspr_mObjIndex) {
		case 0:
			mPlayerColor = 0xFFFFFFFF;
			break;
		case 1:
			mPlayerColor = 0xFFFFFF00;
			break;
		case 2:
			mPlayerColor = 0xFFFF80BB;
			break;
		case 3:
			mPlayerColor = 0xFFFFCC00;
			break;

		}

		// Each object index owns 32 entries of 4 ints (left x, left y, right x, right y) in
		// lev_sPlayerSmokeCoord, 128 ints starting at index*128.
		int offset = Tspr_mObjIndex * 32 * 4;
		// Adding 64 and 192 steps, a quarter and three quarters of the 256-step turn, gives the
		// two sides perpendicular to the heading.
		int x = Tspr_mPfPosX + P_CMath.dvaMulCos(512, (m_CurAngle >> 8) + 64);
		int y = Tspr_mPfPosY + P_CMath.dvaMulSin(512, (m_CurAngle >> 8) + 64);

		int x2 = Tspr_mPfPosX + P_CMath.dvaMulCos(512, (m_CurAngle >> 8) + 192);
		int y2 = Tspr_mPfPosY + P_CMath.dvaMulSin(512, (m_CurAngle >> 8) + 192);

		int l = (Tspr_mObjIndex + 1) * 32 * 4;
		for(int i = offset; i < l; i += 4) {
			cLevel.lev_sPlayerSmokeCoord[(i + 0)] = x;
			cLevel.lev_sPlayerSmokeCoord[(i + 1)] = y;
			cLevel.lev_sPlayerSmokeCoord[(i + 2)] = x2;
			cLevel.lev_sPlayerSmokeCoord[(i + 3)] = y2;
		}
	}

	// --------------------------------------------------------------------
	// Move the smoke trail of the player
	//
	public void MoveSmoke(int _x, int _y) {
		// Adds the same 8.8 delta to both points of all 32 entries of this index's trail.
		int offset = Tspr_mObjIndex * 32 * 4;
		int l = (Tspr_mObjIndex + 1) * 32 * 4;
		for(int i = offset; i < l; i += 4) {
			cLevel.lev_sPlayerSmokeCoord[(i + 0)] += _x;
			cLevel.lev_sPlayerSmokeCoord[(i + 1)] += _y;
			cLevel.lev_sPlayerSmokeCoord[(i + 2)] += _x;
			cLevel.lev_sPlayerSmokeCoord[(i + 3)] += _y;
		}

	}

	public void GenerateSmoke() {
		// Trail half-width is (radius/2 + 512) scaled by m_SizeX. A 2560 (10 px) radius at scale
		// 256 gives 1280 + 512 = 1792, or 7 px.
		int smokesize = (((m_CollSize >> 1) + 512) * m_SizeX) >> 8;

		int offset = Tspr_mObjIndex * 32 * 4;
		// Midpoint of entry 1, the first entry behind the head, used to measure how far the plane
		// has moved from it.
		int x = (cLevel.lev_sPlayerSmokeCoord[offset + 4] + cLevel.lev_sPlayerSmokeCoord[offset + 6]) >> 1;
		int y = (cLevel.lev_sPlayerSmokeCoord[offset + 5] + cLevel.lev_sPlayerSmokeCoord[offset + 7]) >> 1;

		// Fix offset position with sprite anim touch points
		int hotspotx = (Tspr_mAnim.Tani_GetHotspot(0) >> 16) * m_SizeX;
		// The hotspot packs x in the upper 16 bits and signed y in the lower 16. Both are scaled
		// by size and rotated by the heading, so the trail attaches at the rotated anchor.
		int hotspoty = ((short) (Tspr_mAnim.Tani_GetHotspot(0))) * m_SizeY;

		// convert angle
		int angle = P_CMath.dvaAtan2(hotspotx, hotspoty) + (m_CurAngle >> 8);
		int dist = P_CMath.dvaNorm(0, 0, hotspotx >> 8, hotspoty >> 8);
		dist <<= 8;

		hotspotx = P_CMath.dvaMulCos(dist, angle);
		hotspoty = P_CMath.dvaMulSin(dist, angle);
		// end fix pos anim

		int i;
		// Once the plane is more than 32 px from entry 1, the head is written and
		// Tmis_ShiftRightIntList runs four times over this index's block before the head is
		// rewritten below. Shorter moves only update the head.
		if(P_CMath.dvaSquareNorm(0, 0, (Tspr_mPfPosX + hotspotx - x) >> 8, (Tspr_mPfPosY + hotspoty - y) >> 8) > 32 * 32) {

			x = Tspr_mPfPosX + P_CMath.dvaMulCos(smokesize, (m_CurAngle >> 8) + 64);
			y = Tspr_mPfPosY + P_CMath.dvaMulSin(smokesize, (m_CurAngle >> 8) + 64);
			cLevel.lev_sPlayerSmokeCoord[offset + 0] = x + hotspotx;
			cLevel.lev_sPlayerSmokeCoord[offset + 1] = y + hotspoty;

			x = Tspr_mPfPosX + P_CMath.dvaMulCos(smokesize, (m_CurAngle >> 8) + 192);
			y = Tspr_mPfPosY + P_CMath.dvaMulSin(smokesize, (m_CurAngle >> 8) + 192);
			cLevel.lev_sPlayerSmokeCoord[offset + 2] = x + hotspotx;
			cLevel.lev_sPlayerSmokeCoord[offset + 3] = y + hotspoty;

			// shift table if too wide
			for(i = 0; i < 4; i++) {
				T_CMisc.Tmis_ShiftRightIntList(cLevel.lev_sPlayerSmokeCoord, (Tspr_mObjIndex + 1) * 32 * 4, 0, offset);
			}
		}

		x = Tspr_mPfPosX + P_CMath.dvaMulCos(smokesize, (m_CurAngle >> 8) + 64) + hotspotx;
		y = Tspr_mPfPosY + P_CMath.dvaMulSin(smokesize, (m_CurAngle >> 8) + 64) + hotspoty;
		cLevel.lev_sPlayerSmokeCoord[offset + 0] = x;
		cLevel.lev_sPlayerSmokeCoord[offset + 1] = y;

		x = Tspr_mPfPosX + P_CMath.dvaMulCos(smokesize, (m_CurAngle >> 8) + 192) + hotspotx;
		y = Tspr_mPfPosY + P_CMath.dvaMulSin(smokesize, (m_CurAngle >> 8) + 192) + hotspoty;
		cLevel.lev_sPlayerSmokeCoord[offset + 2] = x;
		cLevel.lev_sPlayerSmokeCoord[offset + 3] = y;

		// narrow the trail
		int l = (Tspr_mObjIndex + 1) * 32 * 4;
		for(i = offset; i < l; i += 4) {
			// Per entry, the left point gets +d and the right point -d, where d is their gap
			// divided by (6 × gap in whole pixels + 1). A 1024 (4 px) gap gives 1024/25 = 40,
			// wider gaps give close to 42, and a gap under one pixel divides by 1.
			x = cLevel.lev_sPlayerSmokeCoord[(i + 0)] - cLevel.lev_sPlayerSmokeCoord[(i + 2)];
			y = cLevel.lev_sPlayerSmokeCoord[(i + 1)] - cLevel.lev_sPlayerSmokeCoord[(i + 3)];

			x /= P_CMath.dvaAbs((x >> 8) * 6) + 1;
			y /= P_CMath.dvaAbs((y >> 8) * 6) + 1;

			cLevel.lev_sPlayerSmokeCoord[(i + 0)] += x;
			cLevel.lev_sPlayerSmokeCoord[(i + 1)] += y;

			cLevel.lev_sPlayerSmokeCoord[(i + 2)] -= x;
			cLevel.lev_sPlayerSmokeCoord[(i + 3)] -= y;
		}

		// Inside a cloud the local player gets the cloud sound, Tmis_sShakeTimeX is set to 2, and
		// a type 2 particle is added every eighth clock tick.
		if((Tspr_mFlags & FLAG_SPRITE_INCLOUD) != 0) {
			if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
				G_CSfx.__Gsfx_SetSfx(21, 21);
			}
			T_CMisc.Tmis_sShakeTimeX = 2;

			// Generate smoke
			if((T_CMisc.Tmis_sClock & 0x07) == 0)
				cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, 4096, 2, 0, 0, 0, 384, 0, 0, 0, m_CurAngle >> 8,
						cLevel.lev_sPlayerIndex == Tspr_mObjIndex);
		}
	}

	public void Sprite_UpdateBhv() {
		// Trail, bonus, virus and fuel updates pause while the autopilot timer runs. Behaviour 0
		// is normal flight, and behaviour 1 (from MakeDie) forces the target heading to 8192, an
		// eighth of a turn, every frame.
		if(m_AutoPilotTimer == 0) {
			GenerateSmoke();
		}

		switch(Tspr_mBehaviour) {
			case 0:
				if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
					// The local player's engine sound is requested every frame from its size
					// class, using the same choice as InitPlayerPosition.
					switch(cSave.T_PLANE_DATA[Tspr_mEnumID * 10 + 2]) {
						case 0:
							G_CSfx.__Gsfx_SetSfx(26, 17);
							break;
						case 1:
							G_CSfx.__Gsfx_SetSfx(25, 17);
							break;
						case 2:
							G_CSfx.__Gsfx_SetSfx(24, 17);
							break;
					}
				}

				if(m_AutoPilotTimer == 0) {
					Manage_CurrentBonus();
					if(!m_FinishLevel) {
						Manage_CurrentVirus();
						Manage_Fuel();
					}
				}
				break;

			case 1:
				m_AngleDest = 8192;
				cHud.hud_sPlayerControlTheship = false;
				break;
		}

		// An electrocuted plane neither turns nor banks; only its animation advances.
		if((Tspr_mFlags & FLAG_SPRITE_ELECTROCUTED) != 0)
			UpdateAnimation();
		else {
			Manage_PlaneRotation();
			if(cLevel.lev_sUpdateAnim) {
				Manage_PlaneAnimation();
			}
		}
	}

	public void Sprite_UpdateOBS() {
		boolean doAction = false;

		// A non-zero m_Speed02 is a period: Tspr_mTempo counts down, the action fires when it
		// drops below 0, and the tempo reloads, so the action repeats every m_Speed02+1 frames.
		if(m_Speed02 != 0) {
			Tspr_mTempo--;

			if(Tspr_mTempo < 0) {
				Tspr_mTempo = m_Speed02;
				doAction = true;
			}
		}

		// Cloud sprites (property 1) take the level's current colour every frame.
		if((m_Properties & 1) != 0) {
			Tspr_mAnim.Tani_SetFrameVtxColors(cLevel.lev_sGameCurColor);

		}

		// periodic action
		if(doAction) {
			if(Tspr_mEnumID == 27) {
				Tspr_mAnim.Tani_SetFramePos(0);
			}

			// spawn a moving sprite
			if(m_MoveType == 5) {

				int tmp;
				// Adds a sprite at the spawner's pixel position; -1 means no slot was free and
				// nothing is spawned.
				tmp = cObjectManager.obm_AddASpriteAtAnyAvailableIndex(6, 2, Tspr_mPfPosX >> 8, Tspr_mPfPosY >> 8);

				if(tmp != -1) {
					// The child inherits speed, range and heading with move type 0 and zero
					// progress. It flies straight for m_Range pixels and then breaks up through
					// DestroyClouds.
					cObjectManager.obm_sResSprites[tmp].m_MoveType = 0;
					cObjectManager.obm_sResSprites[tmp].m_Speed01 = m_Speed01;
					cObjectManager.obm_sResSprites[tmp].m_Range = m_Range;
					cObjectManager.obm_sResSprites[tmp].m_RangeProgress = 0;
					cObjectManager.obm_sResSprites[tmp].m_CurAngle = m_CurAngle;
				}

			}

		}

		// Play SFX
		if(Tspr_mEnumID == 27 && cLevel.lev_sUpdateAnim && m_IsOnScreen) {
			// Enum 27 restarts its animation at frame 0 each time its action fires, and its sound
			// plays only on frame 22 while it is on screen.
			if(T_CAnim.Tani_GetFramePos(Tspr_mAnim) == 22) {
				G_CSfx.__Gsfx_SetSfx(43, 21);
			}
		}

		// --------------------------------------
		// Behaviour "impacted" OBS
		// --------------------------------------
		switch(Tspr_mBehaviour) {
		case 1:
			// Behaviour 1, set with tempo 30 by DestroyClouds and DestroyAccident, counts down to
			// behaviour 2 while the visible and activated bits stay cleared.
			Tspr_mTempo--;
			if(Tspr_mTempo <= 0) {
				Tspr_mBehaviour = 2;
			}

			Tspr_mFlags &= ~9;
			break;
		}

	}

	public void Object_UpdateBhv() {
		if(Tspr_mEnumID != 12) {
			// Bonuses other than enum 12 pulse, with X growing while Y shrinks by up to an eighth
			// (±32). One cycle takes about 51 clock ticks, since the clock is multiplied by 5 in
			// 256-step angles.
			m_SizeX = (P_CMath.dvaMulCos(256, T_CMisc.Tmis_sClock * 5) >> 3) + 256;
			m_SizeY = 256 - (P_CMath.dvaMulCos(256, T_CMisc.Tmis_sClock * 5) >> 3);
		}
		// Behaviour "follow player" Object
		if(Tspr_mBehaviour == 4) {

			// Follow behaviour (4): the radius shrinks by m_Accel, which grows by 210 each frame,
			// so the pull speeds up; the radius stops at 0.
			m_Range -= m_Accel;
			m_Accel += 210;
			if(m_Range < 0)
				m_Range = 0;

			// The angle points from the target to this object, so the object keeps its bearing
			// while the radius closes in.
			m_AngleDest = P_CMath.dvaAtan2((Tspr_mPfPosX - cObjectManager.obm_sResSprites[m_TargetId].Tspr_mPfPosX),
					(Tspr_mPfPosY - cObjectManager.obm_sResSprites[m_TargetId].Tspr_mPfPosY)) << 8;

			Tspr_mPfPosX = cObjectManager.obm_sResSprites[m_TargetId].Tspr_mPfPosX + P_CMath.dvaMulCos(m_Range, m_AngleDest >> 8);

			Tspr_mPfPosY = cObjectManager.obm_sResSprites[m_TargetId].Tspr_mPfPosY + P_CMath.dvaMulSin(m_Range, m_AngleDest >> 8);
		}
	}

	public void Object_SetGoToPlayerBhv(int _target) {
		// Starts follow behaviour toward the sprite in slot _target, turning the current distance
		// in whole pixels into an 8.8 radius.
		m_TargetId = _target;
		Tspr_mBehaviour = 4;

		m_Range = P_CMath.dvaNorm(0, 0, (cObjectManager.obm_sResSprites[m_TargetId].Tspr_mPfPosX - Tspr_mPfPosX) >> 8,
				(cObjectManager.obm_sResSprites[m_TargetId].Tspr_mPfPosY - Tspr_mPfPosY) >> 8) << 8;

	}

	public void Manage_CurrentVirus() {
		switch(m_CurrentVirus) {
		case 9:
			// Virus 9 grows the plane toward 768, three times its normal size, halving the gap
			// each frame: 256, 512, 640, 704 and so on.
			m_SizeX = (m_SizeX + 768) >> 1;
			m_SizeY = m_SizeX;
			break;

		case 13:
			// Virus 13 pushes the plane down each frame by 800 minus ten per pixel of radius; a 10
			// px radius gives 700, about 2.7 px.
			Tspr_mPfPosY += 800 - (m_CollSize >> 8) * 10;
			break;

		case 14:
			// Virus 14 flips the visible bit on every eighth tick when a draw from 0..3 returns 0,
			// so the plane flickers at random.
			if(((T_CMisc.Tmis_sClock & 0x07) == 0) && (T_CMisc.Tmis_GetRandomInt(0, 3) == 0))
				Tspr_mFlags ^= 1;
			break;

		case 15: {
			// Virus 15 places the plane at the left camera limit plus its radius and lowers the
			// limit by how far ahead the plane was. Outside mode 2, when an accident is set, slot
			// 1 moves by the same amount. The tempo is zeroed, so the virus ends in this same
			// call.
			int tmp = Tspr_mPfPosX - (cCamera.cam_sMinCameraPosX + m_CollSize);
			Tspr_mPfPosX = cCamera.cam_sMinCameraPosX + m_CollSize;
			cCamera.cam_sMinCameraPosX -= tmp;
			if(cLevel.lev_sGameMode != 2 && cLevel.lev_sAccident != -1)
				cObjectManager.obm_sResSprites[1].Tspr_mPfPosX -= tmp;

			m_VirusTempo = 0;
			break;
		}
		}

		// only virus 14 makes the sprite blink
		if(m_CurrentVirus != 14)
			Tspr_mFlags |= 1;

		// When the tempo runs out, the tint and parameters are cleared, a virus-9 enlargement is
		// undone, and no virus remains.
		if(m_VirusTempo <= 0) {
			Tspr_mAnim.Tani_SetFrameVtxColors(-1);
			m_VirusTempo = 0;
			m_VirusParam = 0;

			if(m_CurrentVirus == 9) {
				m_SizeY = 256;
				m_SizeX = 256;
			}
			m_CurrentVirus = -1;
		} else {
			// While a virus lasts, the tint fades between 0xFFFFFFFF and 0xFF8B00FF by a cosine of
			// the clock, and a visible plane adds a type 35 particle every other tick.
			Tspr_mAnim.Tani_SetFrameVtxColors(T_CMisc.Tmis_Fade(0xFFFFFFFF, 0xFF8B00FF, P_CMath.dvaMulCos(256, T_CMisc.Tmis_sClock << 5)));
			if((Tspr_mFlags & 1) != 0) {
				// Generate smoke
				if((T_CMisc.Tmis_sClock & 0x01) == 0)
					cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, 35,
							T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120, -T_CMisc.Tmis_GetRandomInt(5120, 20480), 0, 384,
							0, 0, 0, 0, m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
			}
			m_VirusTempo--;

		}

	}

	// --------------------------------------------------------------------

	public boolean MakeLooseCoins(int _nbCoins) {

		// Drops up to _nbCoins coins, each as a type 33 particle with random velocity. It returns
		// false as soon as the plane has none left, even if some were already dropped.
		for(int i = 0; i < _nbCoins; i++) {
			if(m_Coins == 0) {
				return false;
			}
			m_Coins--;
			cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, 1024000, 33, (T_CMisc.Tmis_GetRandomInt(0, 2000) - 500) * 1,
					-T_CMisc.Tmis_GetRandomInt(0, 2000) * 1, 0, 0, 0, 0, 64, 0,
					m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}
		return true;
	}

	public void Manage_CurrentBonus() {
		// Counts each bonus timer down one frame; the magnet and boost end sounds play only for
		// the local player, and the shield end sound plays for any plane.
		if(m_MagnetTempo > 0) {
			m_MagnetTempo--;
			if(m_MagnetTempo == 0 && cLevel.lev_sPlayerIndex == Tspr_mObjIndex)
				G_CSfx.__Gsfx_ResetSfx(13, 1);

		}

		if(m_BoostTempo > 0) {
			m_BoostTempo--;

			if(m_BoostTempo <= 0 && cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
				G_CSfx.__Gsfx_ResetSfx(10, 1);
			}
		}

		if(m_ShieldTempo > 0) {
			m_ShieldTempo--;

			if(m_ShieldTempo <= 0) {
				G_CSfx.__Gsfx_ResetSfx(14, 1);
			}
		}

		if(m_SqueezeTempo > 0) {
			// Squeeze halves the gap toward 128 (half size) each frame: 256, 192, 160 and so on.
			// The scale snaps back to 256 when the timer ends.
			m_SizeX = (m_SizeX + 128) >> 1;
			m_SizeY = m_SizeX;
			m_SqueezeTempo--;
			if(m_SqueezeTempo == 0) {
				m_SizeX = 256;
				m_SizeY = 256;
			}
		}

		if(m_WaveTempo > 0) {
			m_WaveTempo--;
			// Wave particles generations
			if((T_CMisc.Tmis_sClock & 0x03) == 0)
				cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, 0, 0, 0, 0, 384, 0,
						0, 0, 0, m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}

		if(m_FinishLevel) {
			// AddCoins() consumes one pending coin per call
			while(m_Coins2Add > 0) {
				AddCoins();
			}
		} else {
			m_CoinsTempo--;
			if(m_CoinsTempo <= 0) {
				// Pending coins are credited gradually. With 10 or more pending and at most 100
				// live particles, 10 are added and the next batch waits 8 frames; with fewer than
				// 10, one is added every 2 frames.
				if(m_Coins2Add >= 10) {
					if((cParticule.pcl_sParticleListInfos[1] <= 100)) {
						int x = T_CLayerManager.__Tpf_Pf2ScreenX(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosX >> 8);
						int y = T_CLayerManager.__Tpf_Pf2ScreenY(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosY >> 8);

						m_CoinsTempo = 8;
						for(int i = 0; i < 10; i++) {
							boolean particuleleft = true;
							if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex)
								particuleleft = cParticule.pcl_AddParticule(x << 8, y << 8, 1024, 4, 256 * 332, 256 * 10, 0, 2048, 0,
										0, 0, i * 26, true);
							// If the particle cannot be added, the method returns and the coin
							// stays pending for a later frame. Only the local player adds
							// particles, so other planes are never held back here.
							if(!particuleleft)
								return;
							AddCoins();
						}
					}
				} else if(m_Coins2Add > 0) {
					m_CoinsTempo = 2;
					boolean particuleleft = true;
					if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex)
						particuleleft = cParticule.pcl_AddParticule(T_CLayerManager.__Tpf_Pf2ScreenX(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosX >> 8) << 8,
								T_CLayerManager.__Tpf_Pf2ScreenY(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosY >> 8) << 8, 1024, 4, 256 * 332,
								10 * 256, 0, 0, 0, 0, 0, 0, true);
					if(!particuleleft)
						return;
					AddCoins();
				}
			}
		}
	}

	public void AddCoins() {
		// Moves one coin from pending to owned; only the plane in the local player's slot reports
		// mini-mission progress 1.
		m_Coins2Add--;
		m_Coins++;
		if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this)
			cLevel.lev_CheckMiniMissionProgress(1);
	}

	public void Manage_Fuel() {

		// Normal flight burns 2 fuel a frame, a cloud burns 50 (skipped while refuelling), and
		// electrocution burns 120 in place of the 2. Game mode 0 adds 3 always, plus 5 in a cloud
		// and 5 when electrocuted. Mode 0 in a cloud, not electrocuted, burns 50+5+2+3 = 60 a
		// frame. While m_Fuel2Add is positive, each frame adds 1% of the tank instead of the cloud
		// cost.
		if(m_Fuel2Add > 0) {
			m_Fuel2Add--;
			m_Fuel += (m_FuelMax / 100);
		} else if((Tspr_mFlags & FLAG_SPRITE_INCLOUD) != 0) {
			m_Fuel -= 50;
			if(cLevel.lev_sGameMode == 0) {
				m_Fuel -= 5;
			}
		}

		if((Tspr_mFlags & FLAG_SPRITE_ELECTROCUTED) != 0) {
			m_Fuel -= 120;
			if(cLevel.lev_sGameMode == 0) {
				m_Fuel -= 5;
			}
		} else {
			m_Fuel -= 2;
		}
		if(cLevel.lev_sGameMode == 0) {
			m_Fuel -= 3;
		}

		// Limit fuel
		if(m_Fuel >= m_FuelMax) {
			m_Fuel = m_FuelMax;
		}

		// Shaking plane's fuel < 1/4
		if(m_Fuel <= m_FuelMax / 4) {
			// At a quarter of the tank or less, horizontal shake is re-armed every frame, so
			// ManageShake never runs down.
			mShakeTimeX = 2;

		}

		if(cLevel.lev_sUpdateAnim)
			ManageShake();

		// PLANE IS DESTROYED
		if(m_Fuel <= 0) {
			// An empty tank calls MakeDie; that sets behaviour 1, and Sprite_UpdateBhv calls this
			// method only in behaviour 0, so it fires once.
			m_Fuel = 0;
			MakeDie();
		}

		// DISPLAY FUEL INFO
		m_NeedToShowfuel = false;
		// The fuel gauge is flagged in a cloud, at half fuel or less, or when lev_sAccident is 0.
		// At half fuel or less, a type 45 particle also appears every 32 ticks.
		if((Tspr_mFlags & FLAG_SPRITE_INCLOUD) != 0 || m_Fuel <= m_FuelMax >> 1 || cLevel.lev_sAccident == 0) {

			if(m_Fuel <= m_FuelMax >> 1 && (T_CMisc.Tmis_sClock & 0x1F) == 0) {

				cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, 1024, 45, 0, 0, 0, 384, 0, 40, 0, m_CurAngle >> 8,
						cLevel.lev_sPlayerIndex == Tspr_mObjIndex);
			}

			m_NeedToShowfuel = true;
		}

	}

	public void ModifyFuel(int value) {
		// Adds a signed amount and clamps the result to 0..m_FuelMax; reaching 0 here does not
		// call MakeDie.
		m_Fuel += value;
		if(m_Fuel <= 0) {
			m_Fuel = 0;
		} else if(m_Fuel >= m_FuelMax) {
			m_Fuel = m_FuelMax;
		}

	}

	// --------------------------------------------------------------------
	public void Manage_PlaneRotation() {

		// With feature bit 0x20 the turn rate drops to 95%, so 1024 becomes 972.
		int as = m_AngleSpeed;
		if((P_CFeatures.feat_sFlags & 0x20) != 0) {
			as = (95 * m_AngleSpeed) / 100;
		}
		if((Tspr_mFlags & FLAG_SPRITE_INCLOUD) != 0)
			m_Looping = 0;

		if(m_CurAngle != m_AngleDest) {
			// Turning holds the loop timer at 6. After the heading stays put for 8 frames, the
			// accumulated m_Looping is dropped, so only continuous turning counts toward a loop.
			m_LoopingTimer = 6;

			// dir1 and dir2 are the two ways round, wrapped into 0..65535, and the shorter one
			// wins. With current 1000 and target 64000, dir1 = 63000 and dir2 = 2536, so the angle
			// decreases by up to the rate. m_LastMove records ±4 frames of banking for
			// Manage_PlaneAnimation.
			int dir1 = (m_AngleDest - m_CurAngle), dir2 = (m_CurAngle - m_AngleDest);
			if(dir1 < 0)
				dir1 += 65536;
			if(dir2 < 0)
				dir2 += 65536;

			if(dir1 < dir2) {
				if(dir1 < as) {
					m_Looping += dir1;
					m_CurAngle = m_AngleDest;
				} else {
					m_CurAngle += as;
					m_Looping += as;
				}
				m_LastMove = 4;
			} else {
				if(dir2 < as) {
					m_Looping -= dir2;
					m_CurAngle = m_AngleDest;
				} else {
					m_CurAngle -= as;
					m_Looping -= as;
				}
				m_LastMove = -4;
			}

			// Test looping
			if(m_Looping > 61696 || m_Looping < -61696) {

				// A loop counts once |m_Looping| passes 61696, 241 of 256 steps, just short of a
				// full turn in one direction; only the plane in the local player's slot updates
				// quest progress.
				Do_Looping();
				if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
					// Update loop progress
					cMenu.men_UpdateQuestProgress(22, 1, Tspr_mEnumID);
					cMenu.men_UpdateQuestProgress(23, 1, Tspr_mEnumID);
				}
				m_Looping = 0;
			}
		} else {
			if(m_LoopingTimer < 0) {
				m_Looping = 0;

			} else
				m_LoopingTimer--;
		}

		m_CurAngle = T_CMisc.Tmis_Mod_Fx8Angle(m_CurAngle);
	}

	public void Manage_PlaneAnimation() {
		int dir1, dir2, dest;

		// m_LastMove steps the frame once per frame for up to 4 frames after a turn; a negative
		// turn advances the frame and a positive one rewinds it.
		if(m_LastMove < 0) {
			m_LastMove++;
			m_CurFrame++;
		} else if(m_LastMove > 0) {
			m_LastMove--;
			m_CurFrame--;
		} else {
			// With no recent turn, the frame eases one step per frame toward the middle frame when
			// the heading is in steps 64..191, otherwise toward frame 0. Frames are compared as
			// index*5 on a 256 wrap. With 16 frames the target is 40; frame 3 (15) gives dir1 = 25
			// and dir2 = 231, so it advances.
			if((m_CurAngle >> 8 >= 64) && (m_CurAngle >> 8 < 192))
				dest = T_CAnim.Tani_GetFramesNb(Tspr_mAnim) / 2 * 5;
			else
				dest = 0;

			int tmp = m_CurFrame * 5;

			if(tmp != dest) {
				dir1 = (dest - tmp);
				dir2 = (tmp - dest);
				if(dir1 < 0)
					dir1 += 256;
				if(dir2 < 0)
					dir2 += 256;

				if(dir1 < dir2)
					m_CurFrame++;
				else
					m_CurFrame--;
			}
		}

		// The frame index wraps at both ends.
		if(m_CurFrame < 0)
			m_CurFrame = T_CAnim.Tani_GetFramesNb(Tspr_mAnim) - 1;

		else if(m_CurFrame >= T_CAnim.Tani_GetFramesNb(Tspr_mAnim))
			m_CurFrame = 0;

		Tspr_mAnim.Tani_SetFramePos(m_CurFrame);
	}

	void Do_Looping() {
		// Adds one to the saved loop count of the local player's plane type, whichever plane made
		// the loop.
		int tmp = cSave.sav_GetPlaneNbLoop(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].Tspr_mEnumID);
		tmp++;
		cSave.sav_SetPlaneNbLoop(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].Tspr_mEnumID, tmp);
		// tmp1 comes from the turn rate and current cap. With m_AngleSpeed 1024 and m_CurMaxSpeed
		// 1792: 65536/1024 = 64, ×1792 = 114688, /804 = 142, <<8 = 36352 (142 px).
		int tmp1 = 65536 / m_AngleSpeed * m_CurMaxSpeed / 804 << 8;
		int angle;

		// The particle goes a quarter turn (16384) from the heading, toward the side the plane was
		// turning, at tmp1 from the plane.
		if(m_Looping < 0)
			angle = m_CurAngle - 16384;
		else
			angle = m_CurAngle + 16384;

		angle = T_CMisc.Tmis_Mod_Fx8Angle(angle);

		if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
			cLevel.lev_CheckMiniMissionProgress(0);

			cLevel.lev_CheckAccidentProgress(0);
		}

		// This point is also the centre of the bonus pull below.
		int x = Tspr_mPfPosX + P_CMath.dvaMulCos(tmp1, angle >> 8);
		int y = Tspr_mPfPosY + P_CMath.dvaMulSin(tmp1, angle >> 8);
		cParticule.pcl_AddParticule(x, y, 4 * 256, 22, 0, 0, 0, 0, 0, 40, 0, 0,
				m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);

		// pull bonuses inside the loop toward the player
		int tmp2 = (tmp1 * 125) / 100;
		// Active, visible type 3 bonuses from slot 4 up that are not viruses (property 1) are
		// pulled toward this plane when they lie within 125% of tmp1 of that point. Each pull
		// reports mini-mission progress 4; tmp1 = 36352 gives 45440, about 177 px.
		for(int j = 4; j < cObjectManager.obm_sResSprites.length; j++) {
			if((cObjectManager.obm_sResSprites[j].Tspr_mObjState == 1) && ((cObjectManager.obm_sResSprites[j].Tspr_mFlags & 1) != 0) && ((cObjectManager.obm_sResSprites[j].m_Properties & 1) == 0)) {
				if(cObjectManager.obm_sResSprites[j].Tspr_mObjType == 3) {
					if(cObjectManager.obm_sResSprites[j].TestRedsCircleBlue(null, tmp2, -1, x, y)) {
						cObjectManager.obm_sResSprites[j].Object_SetGoToPlayerBhv(Tspr_mObjIndex);
						cLevel.lev_CheckMiniMissionProgress(4);
					}
				}
			}
		}
	}

	int GetDistance() {
		// Modes 0, 2 and 3 count one unit per 100 px of x plus the stored distance, so x = 25600
		// px gives 256 + m_Distance. Mode 1 maps the camera x over the playfield width minus one
		// scene onto one pattern's share of the mission distance. It then adds the remainder that
		// integer division lost; with a distance of 1000 over 3 patterns, that is 1000 - 999 = 1.
		// Other modes return 0.
		int dist = 0;
		switch(cLevel.lev_sGameMode) {
			case 0:
			case 2:
			case 3:
				dist = (Tspr_mPfPosX >> 8) / 100 + m_Distance;
				break;
			case 1:
				int pfSize = T_CLayerManager.__Tpf_GetWidth(cCamera.cam_sCameraScrollPlayfield) - T_CMisc.Tmis_SCENE_WIDTH;
				int patternSize = cLevel.lev_sGameMissionDistance / cLevel.lev_sGamePattenNb;

				dist = (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) * patternSize) / pfSize + m_Distance + (cLevel.lev_sGameMissionDistance - (cLevel.lev_sGamePattenNb * patternSize));
				break;
		}

		return dist;
	}

	// --------------------------------------------------------------------
	// Destroy functions
	// --------------------------------------------------------------------
	void AddCircleParticlesImpact(int _x, int _y, int _nb) {
		// Emits 2 × _nb type 3 particles at the point, with random offsets around ±512 and
		// velocities around ±5120 on each axis.
		for(int j = 0; j <= 1; j++) {
			for(int i = 0; i < _nb; i++) {
				cParticule.pcl_AddParticule(_x, _y, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, 3, T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120,
						T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120, 0, 384, 0, 0, 0, 0,
						m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
			}
		}
	}

	void AddCircleParticles(int _x, int _y, int _nb, int _type) {
		// Same burst once per count, with a chosen particle type and 32768 as the ninth argument.
		for(int i = 0; i < _nb; i++) {
			cParticule.pcl_AddParticule(_x, _y, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, _type, T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120,
					T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120, 0, 384, 32768, 0, 0, 0,
					m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}
	}

	void generateParticuleOnZoneRed(int _particule, int _speedX, int _speedY) {
		// Adds one particle at the centre of each red rectangle of the current frame; the offsets
		// are added to the 8.8 position without the scaling or rotation the collision tests apply.
		int nbReds = T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);
		for(int i = 0; i < nbReds; i++) {
			Tspr_mAnim.Tani_GetRed(i, cObjectManager.obm_sResParams, 0);

			int x1 = cObjectManager.obm_sResParams[0];
			int y1 = cObjectManager.obm_sResParams[1];
			int x2 = cObjectManager.obm_sResParams[2];
			int y2 = cObjectManager.obm_sResParams[3];

			x1 = x1 + Tspr_mPfPosX;
			x2 = x2 + Tspr_mPfPosX;
			y1 = y1 + Tspr_mPfPosY;
			y2 = y2 + Tspr_mPfPosY;

			x1 = (x1 + x2) >> 1;
			y1 = (y1 + y2) >> 1;
			cParticule.pcl_AddParticule(x1, y1, -2 * 256, _particule, _speedX, _speedY, 0, 384, 0, 0, 0, 0,
					m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}
	}

	void gfx_GenerateParticuleOnZone(int _nb, int _x1, int _x2, int _y1, int _y2, int _particule) {
		for(int i = 0; i < _nb; i++) {
			// Random points inside the given bounds, in the same 8.8 units as positions.
			int x = T_CMisc.Tmis_GetRandomInt(_x1, _x2);
			int y = T_CMisc.Tmis_GetRandomInt(_y1, _y2);
			cParticule.pcl_AddParticule(x, y, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, _particule, 0, 0, 0, 384, 0, 0, 0, 0,
					m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}
	}

	void GenerateExplosion(int _nb, int _particule) {
		for(int i = 0; i < _nb; i++) {
			// Points are spread over the animation bounds Tani_mRect around the sprite, each with
			// random x, y and z speeds around ±5120.
			int x = Tspr_mPfPosX + T_CMisc.Tmis_GetRandomInt(Tspr_mAnim.Tani_mRect[0], Tspr_mAnim.Tani_mRect[2]);
			int y = Tspr_mPfPosY + T_CMisc.Tmis_GetRandomInt(Tspr_mAnim.Tani_mRect[1], Tspr_mAnim.Tani_mRect[3]);
			int speedX = T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120;
			int speedY = T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120;
			int speedZ = T_CMisc.Tmis_GetRandomInt(0, 10240) - 5120;
			cParticule.pcl_AddParticule(x, y, T_CMisc.Tmis_GetRandomInt(0, 1024) - 512, _particule, speedX, speedY, speedZ, 384, 0, 0, 0,
					0, m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}
	}

	// --------------------------------------------------------------------
	// Sprite moves
	// --------------------------------------------------------------------
	@Override
	public int Tspr_UpdateMoves() {
		// Frozen sprites (bit 0x2) do not move. The player moves through Player_updateMove, while
		// type 2 sprites follow m_MoveType only in behaviour 0, so broken ones stop. Other types
		// stay put, and the result is 0 in every case.
		if((Tspr_mFlags & 2) != 0) {
			return 0;
		}

		switch(Tspr_mObjType) {
		case 4:
			Player_updateMove();
			SetScreenIndex();
			break;
		case 2:
			if(Tspr_mBehaviour == 0) {
				switch(m_MoveType) {

				case 0:
					if(m_Speed01 != 0) {
						// Type 0 flies straight at m_Speed01 (8.8 px per frame) along its heading
						// and counts the pixels travelled; past m_Range it breaks up through
						// DestroyClouds.
						Tspr_mSpeedX = P_CMath.dvaMulCos(m_Speed01, m_CurAngle >> 8);
						Tspr_mSpeedY = P_CMath.dvaMulSin(m_Speed01, m_CurAngle >> 8);
						Tspr_mPfPosX += Tspr_mSpeedX;
						Tspr_mPfPosY += Tspr_mSpeedY;

						m_RangeProgress += (m_Speed01) >> 8;
						if(m_RangeProgress > m_Range) {
							DestroyClouds();
						}
					} else { // Fun animation that wobble the size of the  sprites
						// A stationary type 0 pulses its scale: progress steps 1024 a frame, one
						// cycle takes 64 frames, and the two axes swing around 277 by about ±10 in
						// opposite phase.
						m_RangeProgress += (128 << 3);
						if(m_RangeProgress >= (256 << 8))
							m_RangeProgress -= (256 << 8);

						m_SizeX = (P_CMath.dvaMulCos(21, m_RangeProgress >> 8) >> 1) + 277;
						m_SizeY = 277 - (P_CMath.dvaMulCos(21, m_RangeProgress >> 8) >> 1);
					}

					break;
				case 1: // oscillate back and forth along the sprite angle
					// Type 1 moves back and forth along its heading around the start point.
					// Progress steps Speed01<<7 a frame and wraps at 65536, and the offset is sine
					// × range/2, so range 100 swings 50 px each way.
					m_RangeProgress += m_Speed01 << 7;
					if(m_RangeProgress >= (256 << 8))
						m_RangeProgress -= 256 << 8;

					int curPos = P_CMath.dvaMulSin(m_Range << 8, m_RangeProgress >> 8) >> 1;

					Tspr_mPfPosX = m_StartPosX + P_CMath.dvaMulCos(curPos, m_CurAngle >> 8);
					Tspr_mPfPosY = m_StartPosY + P_CMath.dvaMulSin(curPos, m_CurAngle >> 8);
					break;

				case 2: // rotate
					// Type 2 spins by Speed01<<6 a frame and keeps both angles equal; speed 4
					// turns 256 units a frame, one turn in 256 frames.
					m_AngleDest += m_Speed01 << 6;
					if(m_AngleDest >= (256 << 8))
						m_AngleDest -= 256 << 8;
					else if(m_AngleDest < 0)
						m_AngleDest += 256 << 8;

					m_CurAngle = m_AngleDest;
					break;

				case 3: // Fun animation that wobble the size of the  sprites
					// Type 3 scales both axes to 256 + range + half of range × cos, so range 64
					// pulses between 288 and 352.
					m_RangeProgress += (m_Speed01 << 6);
					if(m_RangeProgress >= (256 << 8))
						m_RangeProgress -= (256 << 8);
					m_SizeX = (m_SizeY) = m_Range + 256 + (P_CMath.dvaMulCos(m_Range, m_RangeProgress >> 8) >> 1);
					break;
				case 4: // Fun animation that wobble the size of the  sprites
					m_RangeProgress += (m_Speed01);
					if(m_RangeProgress >= (256 << 8))
						m_RangeProgress -= (256 << 8);
					// Type 4 squashes: with range 256, X runs 256..512 while Y runs 256..0.
					m_SizeX = ((P_CMath.dvaMulCos(m_Range, m_RangeProgress >> 8) + 256) >> 1) + 256;
					m_SizeY = 256 - ((P_CMath.dvaMulCos(m_Range, m_RangeProgress >> 8) + 256) >> 1);
					break;
				case 6:
					// Type 6 flies straight at the base Tspr_mSpeed with no range limit; type 5
					// spawners do not move.
					Tspr_mSpeedX = P_CMath.dvaMulCos(Tspr_mSpeed, m_CurAngle >> 8);
					Tspr_mSpeedY = P_CMath.dvaMulSin(Tspr_mSpeed, m_CurAngle >> 8);
					Tspr_mPfPosX += Tspr_mSpeedX;
					Tspr_mPfPosY += Tspr_mSpeedY;

					break;

				default:
					break;
				}

				SetScreenIndex();
			}
			break;

		default:
			break;
		}
		return 0;
	}

	// --------------------------------------------------------------------

	public void Player_updateMove() {
		// Replay applies only to the local player's slot and not while electrocuted: each frame
		// the plane is placed on the next recorded point with that point's heading. Replay ends at
		// position 88 or at the first unused entry (x = -1, as GetBonusEffect fills the table).
		// Speed is then set to 420 and normal flight resumes in the same frame.
		boolean defaultMove = true;
		boolean doAutopilot = true;

		// Autopilot ON
		if(m_AutoPilotTimer != 0 && cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
			// While recording, the local player does not fly and stays where the bonus was taken.
			defaultMove = false;
		}

		Tspr_mMaxSpeed = 1792;

		// Autopilot activated
		if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this && (Tspr_mFlags & FLAG_SPRITE_ELECTROCUTED) == 0) {
			if((Tspr_mFlags & FLAG_SPRITE_DOAUTOPILOT) != 0) {
				defaultMove = false;
				if(cLevel.lev_sPlayerAutoPilotTablePos == 88)
					doAutopilot = false;
				if(doAutopilot) {
					int index = cLevel.lev_sPlayerAutoPilotTablePos * 3;
					int x = cLevel.lev_sPlayerAutoPilotTable[index + 0];
					int y = cLevel.lev_sPlayerAutoPilotTable[index + 1];
					if(x == -1) {
						doAutopilot = false;
					} else {
						m_AngleDest = m_CurAngle = cLevel.lev_sPlayerAutoPilotTable[index + 2];
						Tspr_mPfPosX = x;
						Tspr_mPfPosY = y;
						cLevel.lev_sPlayerAutoPilotTablePos++;
					}
				}
				if(!doAutopilot) {
					cCamera.cam_UpdateCamera(true);

					defaultMove = true;
					cLevel.lev_sPlayerAutoPilotTablePos = 0;
					Tspr_mFlags &= ~FLAG_SPRITE_DOAUTOPILOT;
					Tspr_mSpeed = 420;
				}
			}
		}

		if((Tspr_mFlags & FLAG_SPRITE_ELECTROCUTED) == 0 && defaultMove)
			DefaultMoveWithInertia();

		switch(Tspr_mBehaviour) {
		case 2:
			if(cLevel.lev_sGameMode == 2) {
				// Behaviour 2 in game mode 2 with 50 or more coins calls obm_InitObject with slot
				// 1 at the plane's position on every such frame, then goes on to the behaviour 0
				// clamping.
				if(m_Coins >= 50) {
					cObjectManager.obm_InitObject(1, 1, Tspr_mPfPosX, Tspr_mPfPosY, 2, 3, null, 0);
				}

			}
			// falls through
		case 0:
			// keep the player inside the camera view and the playfield height
			if(defaultMove && cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
				// The local player's collision circle is kept inside the camera's horizontal span
				// and the playfield height, all in 8.8. With the camera at x = 1000 px and a 10 px
				// radius, x cannot go below 1010 px.
				if(Tspr_mPfPosX - m_CollSize < (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) << 8)) {
					Tspr_mPfPosX = m_CollSize + (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) << 8);
				}
				if(Tspr_mPfPosX + m_CollSize > (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) << 8)
						+ (T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) << 8)) {
					Tspr_mPfPosX = (T_CLayerManager.__Tpf_GetCamX(cCamera.cam_sCameraScrollPlayfield) << 8)
							+ (T_CLayerManager.__Tpf_GetCamWidth(cCamera.cam_sCameraScrollPlayfield) << 8) - m_CollSize;
				}

				if(Tspr_mPfPosY - m_CollSize < 0) {
					Tspr_mPfPosY = m_CollSize;
				} else if(Tspr_mPfPosY + m_CollSize > (T_CLayerManager.__Tpf_GetHeight(cCamera.cam_sCameraScrollPlayfield) << 8)) {
					Tspr_mPfPosY = (T_CLayerManager.__Tpf_GetHeight(cCamera.cam_sCameraScrollPlayfield) << 8) - m_CollSize;
				}
			}
			break;
		case 1:
			// hit the ground
			if(Tspr_mPfPosY + m_CollSize > (T_CLayerManager.__Tpf_GetHeight(cCamera.cam_sCameraScrollPlayfield) << 8)) {
				// Behaviour 1 lasts until the collision circle reaches the bottom of the
				// playfield, then becomes 2. In game mode 2 the plane also loses its coins, and
				// obm_InitObject is called for its own slot.
				if(cLevel.lev_sGameMode == 2) {
					m_Coins = 0;
					cObjectManager.obm_InitObject(Tspr_mObjIndex, 1, Tspr_mPfPosX >> 8, Tspr_mPfPosY >> 8, 2, 3, null, 0);
					Tspr_mObjType = 4;
				}
				Tspr_mBehaviour = 2;
			}
			break;
		}
	}

	public void MakeDie() {
		// Outside game modes 2 and 3, dialog 440 opens and the local player's sounds are reset.
		// Behaviour 1 then makes Controls ignore input and Sprite_UpdateBhv steer at 8192 until
		// the plane reaches the bottom, and autopilot is cancelled.
		if(cLevel.lev_sGameMode != 2 && cLevel.lev_sGameMode != 3) {
			cLevel.lev_InitNewDialog(440, 16, 3);
			if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
				G_CSfx.__Gsfx_ResetSfx(-3, 1);
			}
		}

		if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
			G_CSfx.__Gsfx_SetSfx(33, 70);
		}

		// Play SFX
		G_CSfx.__Gsfx_SetSfx(35, 5);

		Tspr_mBehaviour = 1;

		Remove_autopilot();

	}

	// --------------------------------------------------------------------
	// Default mechanic of frictions for the player
	// --------------------------------------------------------------------
	public void DefaultMoveWithInertia() {
		// Thrust adds m_Accel to Tspr_mSpeed every frame, bounded by m_CurMaxSpeed, and that cap
		// eases toward a target built here. The target is 1792, or 768 in a cloud unless in
		// behaviour 1, with +1920 for boost, +1280 on the frame a surf shift completes, and +
		// m_Accel, capped at 4352 (17 px per frame).
		Tspr_mSpeed += m_Accel; // inertia
		int deccel = 320;
		int accelDeccel = 80;

		Tspr_mMaxSpeed = 1792;

		// slowed down inside a cloud
		if((Tspr_mFlags & FLAG_SPRITE_INCLOUD) != 0 && Tspr_mBehaviour != 1) {
			// Touching a cloud clears lev_sNoCloudTouch and raises the cap's easing-down step from
			// 80 to 400 and the velocity divisor term from 320 to 768.
			cLevel.lev_sNoCloudTouch = false;
			accelDeccel = 400;
			deccel = 768;
			Tspr_mMaxSpeed = 768;
		}

		if(m_BoostTempo > 0) {
			Tspr_mMaxSpeed += 1920;
		}

		if((Tspr_mFlags & FLAG_SPRITE_SHIFTING) != 0) {
			if(m_IsOnScreen) {
				G_CSfx.__Gsfx_SetSfx(10, 21);
			}
			// SHIFTING, set by TestCloudOrSurf near a cloud edge, raises the target only once
			// speed reaches 420 and then clears itself; until then its sound is requested every
			// frame while on screen.
			if(Tspr_mSpeed >= 420) {
				if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
					cLevel.lev_CheckMiniMissionProgress(2);
				}
				Tspr_mFlags &= ~(FLAG_SPRITE_SHIFTING);
				Tspr_mMaxSpeed += 1280;
			}
		}
		// Recalculate max speed !
		Tspr_mMaxSpeed += m_Accel;

		if(Tspr_mMaxSpeed > 4352)
			Tspr_mMaxSpeed = 4352;

		// Limit
		if(Tspr_mSpeed > m_CurMaxSpeed)
			Tspr_mSpeed = m_CurMaxSpeed;

		// Virus 10 sets speed, cap and target to a random value in 768..4352 whenever a draw from
		// 0..8 returns 0.
		if(m_CurrentVirus == 10) {

			if(T_CMisc.Tmis_GetRandomInt(0, 8) == 0) {
				int i = T_CMisc.Tmis_GetRandomInt(768, 4352);
				m_CurMaxSpeed = i;
				Tspr_mMaxSpeed = i;
				Tspr_mSpeed = i;
			}
		} else {
			// Otherwise the cap rises by m_Accel or falls by accelDeccel each frame and stops at
			// the target without overshooting.
			if(m_CurMaxSpeed < Tspr_mMaxSpeed) {
				m_CurMaxSpeed += m_Accel;
				if(m_CurMaxSpeed > Tspr_mMaxSpeed)
					m_CurMaxSpeed = Tspr_mMaxSpeed;

			} else if(m_CurMaxSpeed > Tspr_mMaxSpeed) {
				m_CurMaxSpeed -= accelDeccel;
				if(m_CurMaxSpeed < Tspr_mMaxSpeed)
					m_CurMaxSpeed = Tspr_mMaxSpeed;
			}
		}

		if((Tspr_mFlags & FLAG_SPRITE_ROTATED) == 0) {

			// The old velocity goes through __FX8_DIV with the radius in pixels plus deccel, then
			// thrust along the heading is added.
			Tspr_mSpeedX = P_CFixed.__FX8_DIV(Tspr_mSpeedX, (m_CollSize >> 8) + deccel);
			Tspr_mSpeedY = P_CFixed.__FX8_DIV(Tspr_mSpeedY, (m_CollSize >> 8) + deccel);
			Tspr_mSpeedX += P_CMath.dvaMulCos(Tspr_mSpeed, m_CurAngle >> 8);
			Tspr_mSpeedY += P_CMath.dvaMulSin(Tspr_mSpeed, m_CurAngle >> 8);
		} else {
			// A ROTATED plane gets a random heading every frame with no thrust or damping; this
			// method does not clear the flag.
			G_CSfx.__Gsfx_SetSfx(21, 21);
			m_CurAngle = T_CMisc.Tmis_GetRandomInt(0, 65536);
		}

		// The speed magnitude, measured in whole pixels and shifted back to 8.8, is clipped to the
		// cap, and the velocity is rebuilt along the heading when it is too long.
		int tmpspeed = P_CMath.dvaNorm(0, 0, Tspr_mSpeedX >> 8, Tspr_mSpeedY >> 8) << 8;
		if(tmpspeed > m_CurMaxSpeed) {
			tmpspeed = m_CurMaxSpeed;
			Tspr_mSpeedX = P_CMath.dvaMulCos(tmpspeed, m_CurAngle >> 8);
			Tspr_mSpeedY = P_CMath.dvaMulSin(tmpspeed, m_CurAngle >> 8);

		}

		Tspr_mPfPosX += Tspr_mSpeedX;
		Tspr_mPfPosY += Tspr_mSpeedY;
	}

	// --------------------------------------------------------------------
	public void Check2DestroyClouds() {
		// destroy the clouds touching this one (chain reaction)

		for(int j = 4; j < cObjectManager.obm_sResSprites.length; j++) {
			// Breaks active type 2 clouds (property 1) from slot 4 up whose red areas overlap this
			// one and that are not already in behaviour 1. DestroyClouds does not call this method
			// again, so only direct neighbours break.
			if(cObjectManager.obm_sResSprites[j].Tspr_mObjState == 1
					&& ((cObjectManager.obm_sResSprites[j].m_Properties & 1) != 0) && cObjectManager.obm_sResSprites[j].Tspr_mObjType == 2
					&& cObjectManager.obm_sResSprites[j] != this
					&& cObjectManager.obm_sResSprites[j].Tspr_mBehaviour != 1) {

				if(Tspr_TestRedsReds(cObjectManager.obm_sResSprites[j], cObjectManager.obm_sResParams, true) != -1)
					cObjectManager.obm_sResSprites[j].DestroyClouds();
			}
		}
	}

	public void DestroyAccident(boolean _finihacciedent) {
		int tmp = 0;
		// Breaks the accident sprite with type 25 particles when lev_sAccident is 1 and type 43
		// otherwise, a 4-frame shake, and behaviour 1 with tempo 30. lev_FinishAccident runs only
		// when the argument is true, while lev_SpriteAccidentEnd runs in both cases.
		if(cLevel.lev_sAccident == 1) {
			tmp = 25;
		} else {
			tmp = 43;
		}

		// Anim
		T_CMisc.Tmis_sShakeTimeX = 4;

		Tspr_mTempo = 30;

		generateParticuleOnZoneRed(tmp, 0, 0);
		GenerateExplosion(6, tmp);
		Tspr_mBehaviour = 1;

		if(_finihacciedent) {
			cLevel.lev_FinishAccident();
		}
		cLevel.lev_SpriteAccidentEnd(true);

	}

	public void DestroyClouds() {
		// Breaks a cloud or obstacle: a shake, type 25 particles from each red area and six more
		// across its bounds, then behaviour 1 with a 30-frame tempo that Sprite_UpdateOBS counts
		// down.
		T_CMisc.Tmis_sShakeTimeX = 4;

		Tspr_mTempo = 30;

		generateParticuleOnZoneRed(25, 0, 0);
		// spawn debris
		GenerateExplosion(6, 25);
		Tspr_mBehaviour = 1;

	}

	public void CancelCurrentVirus() {
		// Of the viruses, only 9 leaves a changed scale that needs undoing before another virus
		// takes over.
		if(m_CurrentVirus == 9) {
			m_SizeY = 256;
			m_SizeX = 256;
		}
	}

	public void GetBonusEffect(int _enumId) {
		// Applies a bonus row by its property bits, and every set bit takes effect. A shield
		// blocks only the virus and the pickup statistics; every other effect still applies. Saved
		// counters 74 (virus pickups) and 70 (other pickups) stop rising at 100000.
		int bonusProp = cLevel.T_BONUS_DATA[_enumId * 5 + 4];

		AddCircleParticles(Tspr_mPfPosX, Tspr_mPfPosY, 1, 3);

		if(m_ShieldTempo <= 0) {
			// Virus
			if((bonusProp & 1) != 0) {
				CancelCurrentVirus();
				m_CurrentVirus = _enumId;
				m_VirusTempo = cLevel.T_BONUS_DATA[_enumId * 5 + 2];
				m_VirusParam = cLevel.T_BONUS_DATA[_enumId * 5 + 3];

				if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
					// Stats collected bonus
					int tmp = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 74);
					if(tmp < 100000)
						T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 74, tmp + 1);

					// Update bonus progress
					cMenu.men_UpdateQuestProgress(29, 1, Tspr_mEnumID);
					cMenu.men_UpdateQuestProgress(30, 1, Tspr_mEnumID);
				}
			} else if((bonusProp & 2) == 0) {

				if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this) {
					int tmp = T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 70);
					if(tmp < 100000)
						T_CMisc.Tmis_SetInt(cSave.sav_sSlot, 70, tmp + 1);

					// UpdateQuestProgress
					cMenu.men_UpdateQuestProgress(32, 1, Tspr_mEnumID);
					cMenu.men_UpdateQuestProgress(31, 1, Tspr_mEnumID);
				}
			}
		}

		// Coins
		if((bonusProp & 2) != 0) {
			// Coins are queued in m_Coins2Add and credited gradually by Manage_CurrentBonus.
			int i = cLevel.T_BONUS_DATA[_enumId * 5 + 3];
			m_Coins2Add += i;
			if(cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex] == this && cLevel.lev_sGameMode != 3)
				cMenu.men_UpdateQuestProgress(13, i, Tspr_mEnumID);
		}

		// Auto pilot
		if((bonusProp & 0x40) != 0) {

			// Recording waits for a pointer release in Manage_Autopilot. The camera is detached
			// (target -1) and placed on the plane, the table is refilled with -1, and the current
			// position and heading become point 0. The row's duration sets the recording timer.
			cLevel.lev_AutopilotStartRecord = false;

			// INIT CAMERA
			cCamera.cam_sCameraTarget = -1;
			cCamera.cam_sCameraPosX = Tspr_mPfPosX;
			cCamera.cam_sCameraPosY = Tspr_mPfPosY;
			cCamera.cam_UpdateCamera(true);

			cLevel.lev_sPlayerAutoPilotTablePos = 0;

			for(int i = 0; i < cLevel.lev_sPlayerAutoPilotTable.length; i++)
				cLevel.lev_sPlayerAutoPilotTable[i] = -1;

			int index = cLevel.lev_sPlayerAutoPilotTablePos * 3;

			cLevel.lev_sPlayerAutoPilotTable[0 + index] = Tspr_mPfPosX;
			cLevel.lev_sPlayerAutoPilotTable[1 + index] = Tspr_mPfPosY;
			cLevel.lev_sPlayerAutoPilotTable[2 + index] = m_CurAngle;

			m_AutoPilotTimer = cLevel.T_BONUS_DATA[_enumId * 5 + 2];

		}

		// Fuel
		if((bonusProp & 4) != 0) {
			// Queues m_Fuel2Add frames of +1% each for Manage_Fuel; an amount of 30 restores 30%
			// of the tank over 30 frames, less what is burned.
			m_Fuel2Add += cLevel.T_BONUS_DATA[_enumId * 5 + 3];
			cLevel.lev_CheckAccidentProgress(3);
		}

		// Waves destroy clouds and bonuses
		if((bonusProp & 8) != 0) {
			m_WaveTempo = cLevel.T_BONUS_DATA[_enumId * 5 + 2];
		}

		// Shield
		if((bonusProp & 0x10) != 0) {
			// Shield, squeeze, boost and magnet set their timers to the row's duration, so a
			// repeat pickup restarts the timer rather than adding to it.
			m_ShieldTempo = cLevel.T_BONUS_DATA[_enumId * 5 + 2];

			if(cLevel.lev_isSfxShouldBePlayed(14))
				G_CSfx.__Gsfx_SetSfx(14, 17);

		}

		// Squeeze
		if((bonusProp & 0x80) != 0) {
			m_SqueezeTempo = cLevel.T_BONUS_DATA[_enumId * 5 + 2];
		}

		// Boost
		if((bonusProp & 0x20) != 0) {
			T_CMisc.Tmis_sShakeTimeY = 8;
			m_BoostTempo = cLevel.T_BONUS_DATA[_enumId * 5 + 2];
			cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, -200, 34, 0, 0, 0, 384, 65536, 0, 0, m_CurAngle >> 8,
					m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}

		// Magnet
		if((bonusProp & 0x200) != 0) {
			m_MagnetTempo = cLevel.T_BONUS_DATA[_enumId * 5 + 2];

			if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
				if(cLevel.lev_isSfxShouldBePlayed(13))
					G_CSfx.__Gsfx_SetSfx(13, 17);
			}
		}

		// Bonuses without property 0x100 show a pickup particle of type enum id + 6.
		if((bonusProp & 0x100) == 0) {
			cParticule.pcl_AddParticule(Tspr_mPfPosX, Tspr_mPfPosY, 1024000, _enumId + 6, 0, 0, 0, 0, 0, 40, 0, 0,
					m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);
		}
	}

	public boolean Tspr_TestCollision(cSprite _spr) {
		// The radius is scaled by the plane's size. Only type 4 sprites test, so the result is
		// false for any other sprite and true for every player call, whatever was hit.
		int size = (m_CollSize * m_SizeX) >> 8;

		if(Tspr_mObjType != 4) {
			return false;
		}

		switch(_spr.Tspr_mObjType) {

		case 4:

			// Plane against plane: a plane in behaviour 2 takes bonus 12, and otherwise hitting a
			// plane in behaviour 2 costs one coin.
			if(_spr.TestRedsCircleBlue(this, size, -1, -1, -1) == true) {
				if(Tspr_mBehaviour == 2) {
					GetBonusEffect(12);
				} else if(_spr.Tspr_mBehaviour == 2) {
					MakeLooseCoins(1);
				}

				// The other plane's virus is applied as if picked up, then its remaining time
				// replaces the row's duration.
				if(_spr.m_CurrentVirus != -1) {
					GetBonusEffect(_spr.m_CurrentVirus);
					m_VirusTempo = _spr.m_VirusTempo;
				}
			}

			break;

		case 3:
			// A magnet pulls coin bonuses (property 2) within 350 px that are not already
			// following.
			if(m_MagnetTempo > 0) {
				if(((_spr.m_Properties & 2) != 0) && _spr.Tspr_mBehaviour != 4) {
					if(_spr.TestRedsCircleBlue(this, 350 * 256, -1, -1, -1)) {
						_spr.Object_SetGoToPlayerBhv(Tspr_mObjIndex);
					}
				}
			}

			int size2 = size;

			// Virus 9 triples the pickup radius.
			if(m_CurrentVirus == 9) {
				size2 *= 3;
			}
			if(_spr.TestRedsCircleBlue(this, size2, -1, -1, -1)) {

				GetBonusEffect(_spr.Tspr_mEnumID);

				if(_spr.Tspr_mEnumID == 8 || _spr.Tspr_mEnumID == 7) {
					cLevel.lev_sMedalsCollected++;
				}

				// Clearing the visible and activated bits makes Tspr_Display skip the bonus.
				_spr.Tspr_mFlags &= ~9;
			}
			break;

		case 2:
			boolean ObsColl;
			// Clouds use the two-radius test, whose outer radius (radius + 15360, 60 px wider)
			// only marks the plane as SHIFTING; other obstacles use the plain circle test.
			if((_spr.m_Properties & 1) != 0) {
				ObsColl = _spr.TestCloudOrSurf(this, size, m_CollSize + 15360, 24);
			} else {
				ObsColl = _spr.TestRedsCircleBlue(this, size, -1, -1, -1);
			}

			if(ObsColl) {
				// Mini missions
				if(_spr.Tspr_mEnumID == 28) {
					// Enum 28 passes its m_Speed02 to lev_InitMiniMission and enters behaviour 1
					// with zero tempo.
					cLevel.lev_InitMiniMission(_spr.m_Speed02, true, true);
					_spr.Tspr_mBehaviour = 1;
					_spr.Tspr_mTempo = 0;
				} else {

					if(m_ShieldTempo <= 0) {

						// Without a shield, obstacle property bits set the plane's flags: 8
						// electrocuted, 1 in cloud unless a wave is active, 2 rotated. Bit 4
						// pushes the plane along the obstacle's heading by twice its m_Speed02 in
						// pixels per frame of contact.
						if((_spr.m_Properties & 8) != 0) {
							Tspr_mFlags |= FLAG_SPRITE_ELECTROCUTED;
						}

						if((_spr.m_Properties & 1) != 0 && m_WaveTempo == 0) {
							Tspr_mFlags |= FLAG_SPRITE_INCLOUD;
						}
						if((_spr.m_Properties & 2) != 0) {
							Tspr_mFlags |= FLAG_SPRITE_ROTATED;
						}

						if((_spr.m_Properties & 4) != 0) {
							if(cLevel.lev_sPlayerIndex == Tspr_mObjIndex) {
								G_CSfx.__Gsfx_SetSfx(40, 21);
							}
							Tspr_mPfPosX += (P_CMath.dvaMulCos(_spr.m_Speed02 << 8, _spr.m_CurAngle >> 8) << 1);
							Tspr_mPfPosY += (P_CMath.dvaMulSin(_spr.m_Speed02 << 8, _spr.m_CurAngle >> 8) << 1);
						}

					} else // No sparks just shaking
					{
						mShakeTimeY = 2;
					}

					// Waves destroy clouds and bonuses
					if(m_WaveTempo != 0) {
						if(m_IsOnScreen)
							G_CSfx.__Gsfx_SetSfx(34, 5);

						// A wave breaks what it touches, with or without a shield: slot 1 ends the
						// accident, and anything else breaks along with its direct cloud
						// neighbours.
						cLevel.lev_CheckMiniMissionProgress(5);
						if(_spr.Tspr_mObjIndex == 1) {
							_spr.DestroyAccident(true);
						} else {

							_spr.DestroyClouds();
							_spr.Check2DestroyClouds();
						}
					}
				}
			}
			break;

		default:
			break;
		}

		return true;
	}

	// --------------------------------------------------------------------

	public boolean TestCloudOrSurf(cSprite _Target, int _BlueCircleWidth, int _BlueSurfCircleWidth, int _particule) {
		// Returns true at the first red area within the inner radius. A hit only within the outer
		// radius sets the target's SHIFTING flag and adds edge particles, but the result stays
		// false.
		int redWidth;
		int widthColl;
		int WidthSurf;
		boolean coll = false;

		int nbReds = T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);

		if(nbReds == 0)
			return false;

		int x1, y1, x2, y2, x3, y3;
		for(int i = 0; i < nbReds; i++) {
			Tspr_mAnim.Tani_GetRed(i, cObjectManager.obm_sResParams, 0);

			x1 = cObjectManager.obm_sResParams[0];
			y1 = cObjectManager.obm_sResParams[1];
			x2 = cObjectManager.obm_sResParams[2];
			y2 = cObjectManager.obm_sResParams[3];

			// Each red rectangle gives a circle from its centre and half-width, scaled by m_SizeX
			// on both axes, all in 8.8.
			redWidth = (x2 - x1) >> 1;

			x1 = (x1 + x2) >> 1;
			y1 = (y1 + y2) >> 1;

			x1 *= m_SizeX;
			y1 *= m_SizeX;
			redWidth *= m_SizeX;
			x1 >>= 8;
			y1 >>= 8;

			redWidth >>= 8;

			widthColl = redWidth;

			// If we've got a sprite rotated
			if(m_CurAngle != 0) {
				// For rotated sprites the centre is turned by the heading around the sprite's
				// origin; its distance is rounded to whole pixels first.
				int colAngle = P_CMath.dvaAtan2(x1, y1) + (m_CurAngle >> 8);
				int dist = P_CMath.dvaNorm(0, 0, x1 >> 8, y1 >> 8);
				dist <<= 8;

				x1 = P_CMath.dvaMulCos(dist, colAngle);
				y1 = P_CMath.dvaMulSin(dist, colAngle);
			}

			x1 += Tspr_mPfPosX;
			y1 += Tspr_mPfPosY;

			// Distances are compared as whole pixels squared. A 2560 red radius plus a 1792 plane
			// radius gives 17 px, so a hit means 289 px² or less.
			x3 = (x1 - _Target.Tspr_mPfPosX) >> 8;
			y3 = (y1 - _Target.Tspr_mPfPosY) >> 8;

			x2 = x3 * x3;
			y2 = y3 * y3;

			WidthSurf = widthColl;

			widthColl = (widthColl + _BlueCircleWidth) >> 8;

			int dist = y2 + x2;
			// Collision!
			if(widthColl * widthColl >= dist) {
				return true;
			}

			// Collision with surf
			WidthSurf = (WidthSurf + _BlueSurfCircleWidth) >> 8;
			// Every eighth tick a particle appears three quarters of the red radius out from the
			// centre, toward the target.
			if(WidthSurf * WidthSurf >= dist) {
				int colAngle = P_CMath.dvaAtan2(-x3, -y3);

				// Add a particle sprite
				if((T_CMisc.Tmis_sClock & 0x07) == 0)
					cParticule.pcl_AddParticule(P_CMath.dvaMulCos(redWidth * 3 / 4, colAngle) + x1,
							P_CMath.dvaMulSin(redWidth * 3 / 4, colAngle) + y1, -1024, 24, 0, 0, 0, 0, 0, 0, 0, _Target.m_CurAngle >> 8,
							m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);

				_Target.Tspr_mFlags |= FLAG_SPRITE_SHIFTING;
			}
		}
		return coll;
	}

	public boolean TestRedsCircleBlue(cSprite _Target, int _BlueCircleWidth, int _particule, int _x, int _y) {
		// Same circle test as TestCloudOrSurf with a single radius, against either a target sprite
		// or a fixed point.
		int x1, x2, x3;
		int y1, y2, y3;
		int redWidth;
		int BlueCircleWidth;
		boolean coll = false;

		int nbReds = T_CAnim.Tani_GetFrameRedRectsNb(Tspr_mAnim);

		if(nbReds == 0) {
			return false;
		}

		for(int i = 0; i < nbReds; i++) {
			Tspr_mAnim.Tani_GetRed(i, cObjectManager.obm_sResParams, 0);

			x1 = cObjectManager.obm_sResParams[0];
			y1 = cObjectManager.obm_sResParams[1];
			x2 = cObjectManager.obm_sResParams[2];
			y2 = cObjectManager.obm_sResParams[3];

			redWidth = (x2 - x1) >> 1;

			x1 = (x1 + x2) >> 1;
			y1 = (y1 + y2) >> 1;

			x1 *= m_SizeX;
			y1 *= m_SizeX;
			redWidth *= m_SizeX;
			x1 >>= 8;
			y1 >>= 8;

			redWidth >>= 8;

			BlueCircleWidth = redWidth;

			// If we've got a sprite rotated
			if(m_CurAngle != 0) {
				int colAngle = P_CMath.dvaAtan2(x1, y1) + (m_CurAngle >> 8);
				int dist = P_CMath.dvaNorm(0, 0, x1 >> 8, y1 >> 8);
				dist <<= 8;

				x1 = P_CMath.dvaMulCos(dist, colAngle);
				y1 = P_CMath.dvaMulSin(dist, colAngle);
			}

			x1 += Tspr_mPfPosX;
			y1 += Tspr_mPfPosY;
			// With no target, the 8.8 point (_x, _y) is tested instead, as Do_Looping does.
			if(_Target != null) {
				x3 = (x1 - _Target.Tspr_mPfPosX) >> 8;
				y3 = (y1 - _Target.Tspr_mPfPosY) >> 8;
			} else {
				x3 = (x1 - _x) >> 8;
				y3 = (y1 - _y) >> 8;
			}

			x2 = x3 * x3;
			y2 = y3 * y3;
			BlueCircleWidth = (BlueCircleWidth + _BlueCircleWidth) >> 8;

			// Collision ?
			if(BlueCircleWidth * BlueCircleWidth >= y2 + x2) {
				// Unless _particule is 24, the first overlap returns true. With 24, every
				// overlapping area is checked and may add a particle, and true is returned after
				// the loop.
				if(_particule != 24)
					return true;

				// Add a particle sprite
				if((T_CMisc.Tmis_sClock & 0x07) == 0) {

					int colAngle = P_CMath.dvaAtan2(-x3, -y3);
					cParticule.pcl_AddParticule(P_CMath.dvaMulCos(redWidth * 3 / 4, colAngle) + x1, P_CMath.dvaMulSin(redWidth * 3 / 4, colAngle) + y1,
							-1024, 24, 0, 0, 0, 0, 0, 0, 0, _Target.m_CurAngle >> 8, m_ScreenIndex == cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex].m_ScreenIndex);

				}
				coll = true;
			}
		}
		return coll;
	}

	// --------------------------------------------------------------------
	// Sprite display
	// --------------------------------------------------------------------
	@Override
	public void Tspr_Display(P_CGraphics _g) {

		// Invisible sprites are skipped only when a graphics context is given; a null context
		// still runs the position, trail and flag updates. Sprites not in state 1 return in both
		// cases.
		if(_g != null && (Tspr_mFlags & 1) == 0) {
			return;
		}

		if(Tspr_mObjState != 1) {
			return;
		}
		// ---
		Tspr_mHotspotX = T_CLayerManager.__Tpf_FixedPf2ScreenX(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosX);
		Tspr_mHotspotY = T_CLayerManager.__Tpf_FixedPf2ScreenY(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosY);

		// The 8.8 shake offset is added before converting to pixels, then the visual offset and
		// the global camera shake.
		m_DisplayedPosX = ((Tspr_mHotspotX + Tspr_mShakingX) >> 8) + Tspr_mVisualOffsetX + T_CMisc.Tmis_sCameraShakeX;
		m_DisplayedPosY = ((Tspr_mHotspotY + Tspr_mShakingY) >> 8) + Tspr_mVisualOffsetY + T_CMisc.Tmis_sCameraShakeY;

		// Sprite doesn't rotate !
		if(((m_Properties & 2) != 0) || m_MoveType == 1 || m_FinishLevel || (Tspr_mObjIndex == 1 && cLevel.lev_sAccident == 3)) {
			// Drawn unrotated: property-2 sprites, move type 1, any sprite once m_FinishLevel is
			// set, and slot 1 during accident stage 3.
			Tspr_mAnim.Tani_SetFrameRotation(0, m_DisplayedPosX, m_DisplayedPosY);
		} else {
			Tspr_mAnim.Tani_SetFrameRotation(m_CurAngle << 8, m_DisplayedPosX, m_DisplayedPosY);
		}

		// PLAYER
		if(Tspr_mObjType == 4) {
			// Planes are drawn at half scale, except in behaviour 2 where they appear at full
			// scale.
			if(Tspr_mBehaviour == 2) {
				Tspr_mAnim.Tani_SetFrameZoom(m_SizeX << 8, m_SizeY << 8, false);
			} else {
				Tspr_mAnim.Tani_SetFrameZoom((m_SizeX >> 1) << 8, (m_SizeY >> 1) << 8, false);
			}

			// Fix offset position with sprite anim touch points
			int offset = Tspr_mObjIndex * 32 * 4;
			// Builds the trail's 64 screen points. The first two are the rotated hotspot, and the
			// remaining 62 come from entries 1..31 of the playfield trail, filling this index's
			// 128-int block.
			int hotspotx = (Tspr_mAnim.Tani_GetHotspot(0) >> 16) * m_SizeX;
			int hotspoty = ((short) (Tspr_mAnim.Tani_GetHotspot(0))) * m_SizeY;

			// convert angle
			int angle = P_CMath.dvaAtan2(hotspotx, hotspoty) + (m_CurAngle >> 8);
			int dist = P_CMath.dvaNorm(0, 0, hotspotx >> 8, hotspoty >> 8);
			dist <<= 8;

			hotspotx = P_CMath.dvaMulCos(dist, angle);
			hotspoty = P_CMath.dvaMulSin(dist, angle);

			hotspotx >>= 8;
			hotspoty >>= 8;

			cLevel.lev_sPlayerSmokeScreenCoord[offset + 0] = m_DisplayedPosX + hotspotx;
			cLevel.lev_sPlayerSmokeScreenCoord[(offset + 1)] = m_DisplayedPosY + hotspoty;
			offset += 2;

			cLevel.lev_sPlayerSmokeScreenCoord[offset + 0] = m_DisplayedPosX + hotspotx;
			cLevel.lev_sPlayerSmokeScreenCoord[(offset + 1)] = m_DisplayedPosY + hotspoty;
			offset += 2;

			for(int i = 2; i < 64; i++) {

				cLevel.lev_sPlayerSmokeScreenCoord[(offset + 0)] = T_CLayerManager.__Tpf_FixedPf2ScreenX(cCamera.cam_sCameraScrollPlayfield,cLevel.lev_sPlayerSmokeCoord[(offset + 0)]) >> 8;
				cLevel.lev_sPlayerSmokeScreenCoord[offset + 1] = T_CLayerManager.__Tpf_FixedPf2ScreenY(cCamera.cam_sCameraScrollPlayfield,cLevel.lev_sPlayerSmokeCoord[offset + 1]) >> 8;
				offset += 2;
			}

			Display_PlaneSmoke(_g);

			// Display magnet
			if(m_MagnetTempo > 0) {
				// The magnet overlay swings ±26 steps around the heading and is drawn in two
				// Tmis_DrawSprites calls, the first cycling its fifth argument through 0..8 every
				// two ticks.
				cObjectManager.obm_sResParams[0] = (m_CurAngle + P_CMath.dvaMulCos(26, T_CMisc.Tmis_sClock * 4)) << 8;
				cObjectManager.obm_sResParams[1] = m_DisplayedPosX;
				cObjectManager.obm_sResParams[2] = m_DisplayedPosY;
				T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + m_DisplayedPosX, T_CMisc.Tmis_SCENE_POS_Y + m_DisplayedPosY, 1975, ((T_CMisc.Tmis_sClock >> 1) % 9), -1,
						true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1]), null, 0, cObjectManager.obm_sResParams, 0, null, 0);

				T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + m_DisplayedPosX, T_CMisc.Tmis_SCENE_POS_Y + m_DisplayedPosY, 2194, 0, -1,
						true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1]), null, 0, cObjectManager.obm_sResParams, 0, null, 0);
			}

			// Overlays drawn before this call sit under the plane; the virus-13 and shield
			// overlays after it are drawn on top.
			Tspr_mAnim.Tani_Display(_g, m_DisplayedPosX, m_DisplayedPosY, m_SizeX, m_SizeY);

			// Display plane vfx
			if(m_CurrentVirus == 13) {
				cObjectManager.obm_sResParams[0] = P_CFixed.__FX16(P_CMath.dvaMulCos(26, T_CMisc.Tmis_sClock * 4));
				cObjectManager.obm_sResParams[1] = m_DisplayedPosX;
				cObjectManager.obm_sResParams[2] = m_DisplayedPosY;
				T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + m_DisplayedPosX, T_CMisc.Tmis_SCENE_POS_Y + m_DisplayedPosY, 1942, 0, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1]), null, 0, cObjectManager.obm_sResParams, 0, null, 0);
			}

			// Display shield
			if(m_ShieldTempo > 0) {
				// The shield's X and Y scales wobble by ±1/8, one on a cosine and the other on a
				// sine of the clock.
				cObjectManager.obm_sResParams[0] = (256 + (P_CMath.dvaMulCos(256, T_CMisc.Tmis_sClock * 5) >> 3)) << 8;
				cObjectManager.obm_sResParams[1] = (256 + (P_CMath.dvaMulSin(256, T_CMisc.Tmis_sClock * 5) >> 3)) << 8;
				T_CMisc.Tmis_DrawSprites(_g, T_CMisc.Tmis_SCENE_POS_X + m_DisplayedPosX, T_CMisc.Tmis_SCENE_POS_Y + m_DisplayedPosY, 1914, 0, -1, true, 0, (byte[]) T_CResource.__Tres_GetResource(cObjectManager.obm_sResAnims[1]), null, 0, null, 0, cObjectManager.obm_sResParams, 0);
			}

		} else {

			Tspr_mAnim.Tani_SetFrameZoom(m_SizeX << 8, m_SizeY << 8, false);

			if(Tspr_mObjIndex == 1) {
				// In accident stage 1 the area left of the slot-1 sprite is filled with a solid
				// colour, 600 px tall; stage 4 gives that sprite a trail built the same way as a
				// plane's.
				if(cLevel.lev_sAccident == 1) {
					P_CGraphics.dvaSetColor(_g, 0xFF082164);
					if(m_DisplayedPosX > 0)
						P_CGraphics.dvaFillRect(_g, 0, 0, m_DisplayedPosX + 1, 600);
				} else if(cLevel.lev_sAccident == 4) {

					// Fix offset position with sprite anim touch points
					int hotspotx = (Tspr_mAnim.Tani_GetHotspot(0) >> 16) * m_SizeX;
					int hotspoty = (short) (Tspr_mAnim.Tani_GetHotspot(0)) * m_SizeY;

					// convert angle
					int angle = P_CMath.dvaAtan2(hotspotx, hotspoty) + (m_CurAngle >> 8);
					int dist = P_CMath.dvaNorm(0, 0, hotspotx >> 8, hotspoty >> 8);
					dist <<= 8;
					hotspotx = P_CMath.dvaMulCos(dist, angle);
					hotspoty = P_CMath.dvaMulSin(dist, angle);

					hotspotx >>= 8;
					hotspoty >>= 8;

					int offset = Tspr_mObjIndex * 32 * 4;
					cLevel.lev_sPlayerSmokeScreenCoord[offset + 0] = m_DisplayedPosX + hotspotx;
					cLevel.lev_sPlayerSmokeScreenCoord[(offset + 1)] = m_DisplayedPosY + hotspoty;
					offset += 2;

					cLevel.lev_sPlayerSmokeScreenCoord[offset + 0] = m_DisplayedPosX + hotspotx;
					cLevel.lev_sPlayerSmokeScreenCoord[(offset + 1)] = m_DisplayedPosY + hotspoty;
					offset += 2;

					for(int i = 2; i < 64; i++) {

						cLevel.lev_sPlayerSmokeScreenCoord[(offset + 0)] = T_CLayerManager.__Tpf_FixedPf2ScreenX(cCamera.cam_sCameraScrollPlayfield,cLevel.lev_sPlayerSmokeCoord[(offset + 0)]) >> 8;
						cLevel.lev_sPlayerSmokeScreenCoord[offset + 1] = T_CLayerManager.__Tpf_FixedPf2ScreenY(cCamera.cam_sCameraScrollPlayfield,cLevel.lev_sPlayerSmokeCoord[offset + 1]) >> 8;
						offset += 2;

					}

					Display_PlaneSmoke(_g);

				}

			}
			Tspr_mAnim.Tani_Display(_g, m_DisplayedPosX, m_DisplayedPosY, m_SizeX, m_SizeY);
		}

		// Bit 0x20 (labelled displayed in debugGetFlags) is set each time this point is reached.
		Tspr_mFlags |= 0x20;
	}

	void Display_PlaneSmoke(P_CGraphics _g) {

		// Display player smoke
		P_CGraphics.dvaSetColor(_g, mPlayerColor);
		// Fills the 64 screen points of this index's block with a fade from the plane's colour to
		// 0.
		P_CGraphics.dvaFillShapeFade(_g, cLevel.lev_sPlayerSmokeScreenCoord, Tspr_mObjIndex * 32 * 4, 64, mPlayerColor, 0);

	}

	void sendMultiPlayerData(byte[] _table, int _offset) {
		// T_MULTI_DATA lists (variable index, byte size) pairs. Size 1 writes a byte, 4 an int and
		// any other size a short, and the offset advances by the listed size. Pairs {3,4, 7,1}
		// write x as 4 bytes at _offset and the virus as 1 byte at _offset+4.
		int l = cLevel.T_MULTI_DATA.length;
		for(int i = _offset, i1 = 0; i1 < l; i1 += 2) {
			int varIndex = cLevel.T_MULTI_DATA[i1 + 0];
			int size = cLevel.T_MULTI_DATA[i1 + 1];

			switch(size) {
			case 1:
				_table[i] = (byte) getValue(varIndex);
				break;
			case 4:
				T_CMisc.Tmis_SetInt(_table, i, getValue(varIndex));
				break;
			default:
				T_CMisc.Tmis_SetShort(_table, i, (short) getValue(varIndex));
				break;
			}
			i += size;
		}
	}

	public void readMultiPlayerData(byte[] _table, int _offset) {
		// Reads the same layout back. Only indices 3..15 have cases in setValue, so indices 0, 1,
		// 2, 16 and 17 are read and then dropped; a 1-byte value is sign-extended, so a virus of
		// -1 survives.
		int l = cLevel.T_MULTI_DATA.length;
		for(int i = _offset, i1 = 0; i1 < l; i1 += 2) {
			int varIndex = cLevel.T_MULTI_DATA[i1 + 0];
			int varSize = cLevel.T_MULTI_DATA[i1 + 1];
			switch(varSize) {
			case 1:
				setValue(varIndex, _table[i]);
				break;
			case 4:
				setValue(varIndex, T_CMisc.__Tmis_GetInt(_table, i));
				break;
			default:
				setValue(varIndex, T_CMisc.__Tmis_GetShort(_table, i));
				break;
			}
			i += varSize;
		}
	}

	int getValue(int _varIndex) {
		// Indices 0, 16 and 17 come from the menu's multiplayer data for this slot, 1 is the enum
		// id and 2 the global clock; any other unlisted index gives 0.
		int i = 0;
		switch(_varIndex) {
		case 0:
			i = cMenu.men_GetMultiPlayerData(Tspr_mObjIndex, 0);
			break;
		case 1:
			i = Tspr_mEnumID;
			break;
		case 2:
			i = T_CMisc.Tmis_sClock;
			break;
		case 3:
			i = Tspr_mPfPosX;
			break;
		case 4:
			i = Tspr_mPfPosY;
			break;
		case 5:
			i = Tspr_mBehaviour;
			break;
		case 6:
			i = Tspr_mFlags;
			break;
		case 7:
			i = m_CurrentVirus;
			break;
		case 8:
			i = m_Coins;
			break;
		case 9:
			i = m_BoostTempo;
			break;
		case 10:
			i = m_ShieldTempo;
			break;
		case 11:
			i = m_SqueezeTempo;
			break;
		case 12:
			i = m_WaveTempo;
			break;
		case 13:
			i = m_MagnetTempo;
			break;
		case 14:
			i = m_AngleDest;
			break;
		case 15:
			i = m_CurAngle;
			break;
		case 16:
			i = cMenu.men_GetMultiPlayerData(Tspr_mObjIndex, 16);
			break;
		case 17:
			i = cMenu.men_GetMultiPlayerData(Tspr_mObjIndex, 17);
			break;

		default:
			break;
		}

		return i;

	}

	private void setValue(int _varIndex, int _value) {
		switch(_varIndex) {
		case 3:
			Tspr_mPfPosX = _value;
			break;
		case 4:
			Tspr_mPfPosY = _value;
			break;
		case 5:
			Tspr_mBehaviour = _value;
			break;
		case 6:
			Tspr_mFlags = _value;
			break;
		case 7:
			m_CurrentVirus = _value;
			break;
		case 8:
			m_Coins = _value;
			break;
		case 9:
			m_BoostTempo = _value;
			break;
		case 10:
			m_ShieldTempo = _value;
			break;
		case 11:
			m_SqueezeTempo = _value;
			break;
		case 12:
			m_WaveTempo = _value;
			break;
		case 13:
			m_MagnetTempo = _value;
			break;
		case 14:
			m_AngleDest = _value;
			break;
		case 15:
			m_CurAngle = _value;
			break;
		default:
			break;
		}

	}

	public void debugDisplaySpriteInfo() {

		String text;
		// Prints the slot, screen position, speeds and gravity speeds in pixels, type, state and
		// flags; behaviour and status print empty because their helpers return empty strings.
		text = "sResSpritesIndex    = " + Tspr_mObjIndex;
		P_CDebug.dvaDisplayText(text);

		int posX = T_CLayerManager.__Tpf_Pf2ScreenX(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosX >> 8);
		int posY = T_CLayerManager.__Tpf_Pf2ScreenY(cCamera.cam_sCameraScrollPlayfield, Tspr_mPfPosY >> 8);

		text = "(x,y,speedX,speedY,extSpeedX,extSpeedY) = " + posX + "," + posY + "," + (Tspr_mSpeedX >> 8) + "," + (Tspr_mSpeedY >> 8) + "," +
				(Tspr_mGravitySpeedX >> 8) + "," + (Tspr_mGravitySpeedY >> 8);
		P_CDebug.dvaDisplayText(text);

		text = "sprType\t            = " + debugGetType(Tspr_mObjType);
		P_CDebug.dvaDisplayText(text);

		text = "sprState            = " + debugGetState(Tspr_mObjState);
		P_CDebug.dvaDisplayText(text);

		text = "Flags               = " + debugGetFlags(Tspr_mFlags);
		P_CDebug.dvaDisplayText(text);

		text = "Behaviour           = " + debugGetBehaviour(Tspr_mBehaviour, Tspr_mObjType);
		P_CDebug.dvaDisplayText(text);

		text = "Status              = " + debugGetStatus(Tspr_mStatus, Tspr_mObjType);
		P_CDebug.dvaDisplayText(text);

		text = "--------------------";
		P_CDebug.dvaDisplayText(text);

	}

	public static String debugGetGamedata(int _gamedata) {
		String text;
		// A negative value gives an INVALID label; otherwise T_GAMEDATA is read in pairs, and the
		// first int of the pair picks the name.
		if(_gamedata >= 0) {
			text = T_RSC_NAME[cObjectManager.T_GAMEDATA[_gamedata * 2]];
		} else {
			text = "INVALID gamedata=" + _gamedata;
		}
		return text;
	}

	static String debugGetBehaviour(int _behaviour, int _objType) {
		String text = "";
		return text;
	}

	static String debugGetStatus(int _status, int _objType) {
		String text = "";
		return text;
	}

	static String debugGetFlags(int _flags) {
		// Builds a " | "-joined list of labelled flag names; ROTATED and ELECTROCUTED have no
		// label. When no labelled bit is set, the raw number is printed instead.
		String text = "";

		if((_flags & 0x1) != 0) {
			text += "Tspr_FLAG_VISIBLE ";
		}

		if((_flags & 0x2) != 0) {
			text += "| Tspr_FLAG_FREZEED ";
		}

		if((_flags & 0x4) != 0) {
			text += "| Tspr_FLAG_DONT_ANIMATE ";
		}

		if((_flags & 0x8) != 0) {
			text += "| Tspr_FLAG_ACTIVATED ";
		}
		if((_flags & 0x10) != 0) {
			text += "| Tspr_FLAG_DONT_ADJUST_DISPLAY ";
		}
		if((_flags & 0x20) != 0) {
			text += "| Tspr_FLAG_SPRITE_IS_DISPLAID ";
		}
		if((_flags & 0x40) != 0) {
			text += "| Tspr_FLAG_SPRITE_NO_ANIM ";
		}
		if((_flags & 0x80) != 0) {
			text += "| Tspr_FLAG_SPRITE_WAIT_DEAD ";
		}
		if((_flags & 0x100) != 0) {
			text += "| Tspr_FLAG_SPRITE_DEAD ";
		}
		if((_flags & 0x200) != 0) {
			text += "| Tspr_FLAG_SPRITE_FORCE_ANIM ";
		}
		if((_flags & FLAG_SPRITE_ACTION_KEY_RELEASED_ONCE) != 0) {
			text += "| FLAG_SPRITE_ACTION_KEY_RELEASED_ONCE ";
		}
		if((_flags & FLAG_SPRITE_PLAYER) != 0) {
			text += "| FLAG_SPRITE_PLAYER ";
		}
		if((_flags & FLAG_SPRITE_INCLOUD) != 0) {
			text += "| FLAG_SPRITE_INCLOUD ";
		}
		if((_flags & FLAG_SPRITE_SHIFTING) != 0) {
			text += "| FLAG_SPRITE_SHIFTING ";
		}
		if((_flags & FLAG_SPRITE_DOAUTOPILOT) != 0) {
			text += "| FLAG_SPRITE_DOAUTOPILOT ";
		}
		if(text.length() == 0) {
			text += _flags;
		}
		return text;
	}

	static String debugGetState(int _objState) {
		String text;
		// Maps object state codes -1..3 to names, and anything else to an INVALID label with the
		// value.
		switch(_objState) {
		case -1:
			text = "Tspr_OBJSTATE_NONE";
			break;
		case 0:
			text = "Tspr_OBJSTATE_INACTIVE";
			break;
		case 1:
			text = "Tspr_OBJSTATE_ACTIVE";
			break;
		case 2:
			text = "Tspr_OBJSTATE_KILLED";
			break;
		case 3:
			text = "Tspr_OBJSTATE_RESERVED";
			break;
		default:
			text = "INVALID objState=" + _objState;
		}
		return text;
	}

	static String debugGetType(int _objType) {
		String text;
		// Maps type codes 0..4 to names, matching the type 2, 3 and 4 branches used throughout,
		// and anything else to an INVALID label.
		switch(_objType) {
		case 0:
			text = "SPRITE_TYPE_NONE";
			break;
		case 1:
			text = "SPRITE_TYPE_BOSS";
			break;
		case 2:
			text = "SPRITE_TYPE_ENEMY";
			break;
		case 3:
			text = "SPRITE_TYPE_BONUS";
			break;
		case 4:
			text = "SPRITE_TYPE_PLAYER";
			break;
		default:
			text = "INVALID objType=" + _objType;
		}
		return text;
	}
}
