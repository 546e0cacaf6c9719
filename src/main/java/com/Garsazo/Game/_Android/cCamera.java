/*
 * Moves the camera over the playfield layers. It either follows a sprite in
 * cObjectManager.obm_sResSprites or, when the target is -1, keeps a fixed position. Positions and
 * offsets are fixed point, with 8 fractional bits removed when drawing. cam_InitCameraPosition
 * sets the start position, direction mask and angle, then snaps through cam_UpdateCamera(true).
 * Each later cam_UpdateCamera(false) eases position, offsets and angle toward their goals, and
 * cam_SetCameraAt ends by calling cam_SetCamera, which pushes the result into T_CLayerManager with
 * parallax per layer.
 */
package com.Garsazo.Game._Android;

import com.Garsazo.Game._Android.XL_SizeMax_Android.iCamera;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.Tools.FontBitmap3.T_CDialogBitmap;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.v1.T_CLayerManager;

public class cCamera implements iCamera {
	/**GENERIC*/
	 static byte[] T_CAMERA_ANGLE;

	 public static int cam_sCameraPosX;
	 public static int cam_sCameraPosY;
	 public static int cam_sCameraTarget;
	 public static int cam_sCameraDestination;
	 public static int cam_sCameraCurrentAngle;
	 public static int cam_sCameraCustomOffsetY;
	 private static int cam_sCameraOffsetX;
	 private static int cam_sCameraOffsetY;
	 private static int cam_sCameraOldOffsetX;
	 private static int cam_sCameraOldOffsetY;
	 public static int cam_sCameraRecalSpeed;
	 public static int cam_sCameraScrollPlayfield;
	 public static boolean cam_sCameraInterpolating;
	 public static boolean cam_sFreeze;
	 public static int cam_sMinCameraPosX;
	 public static boolean cam_sCameraOnTarget;

	/**MANDATORY*/
	 public static void cam_InitStatics() {
		// Must run before any update with a target, since cam_UpdateCamera indexes this table by
		// the direction bit mask.
		T_CAMERA_ANGLE = STATIC_T_CAMERA_ANGLE;
	}
	 public static void cam_FreeStatics() {
		T_CAMERA_ANGLE = null;
	}
	 /**
	  * Clears only the offsets; position, target and angle keep their values.
	  */
	 public static void cam_Reset() {
		cam_sCameraOffsetX = 0;
		cam_sCameraOldOffsetX = 0;
		cam_sCameraOffsetY = 0;
		cam_sCameraOldOffsetY = 0;
	}
	/**CUSTOM*/
	 public static void cam_InitCameraPosition(int _layerIndex, int _target, int _posX, int _posY, int _dir) {
		cam_sMinCameraPosX = 0;
		cam_sCameraScrollPlayfield = _layerIndex;
		cam_sCameraTarget = _target;
		cam_sFreeze = false;
		// This value is in pixels and is added after the >>8 conversion in cam_SetCamera, which
		// shifts the view 300 pixels up.
		cam_sCameraCustomOffsetY = -300;
		if (cam_sCameraTarget != -1) {
			cam_sCameraPosX = cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mPfPosX + cam_sCameraOffsetX;
			cam_sCameraPosY = cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mPfPosY + cam_sCameraOffsetY;
			// The direction becomes a one-bit mask. Bit 8 gives angle 128, bit 2 gives 0, bit 1
			// gives 192 and any other bit gives 64, on a 256-step circle.
			cam_sCameraDestination = 1 << cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mSpriteDir;
			if ((cam_sCameraDestination & 8) != 0) {
				cam_sCameraCurrentAngle = 128;
				cam_sCameraOffsetX = 0;
				cam_sCameraOldOffsetX = 0;
				cam_sCameraOffsetY = 0;
				cam_sCameraOldOffsetY = 0;
			} else if ((cam_sCameraDestination & 2) != 0) {
				cam_sCameraCurrentAngle = 0;
				cam_sCameraOffsetX = 0;
				cam_sCameraOldOffsetX = 0;
				cam_sCameraOffsetY = 0;
				cam_sCameraOldOffsetY = 0;
			} else if ((cam_sCameraDestination & 1) != 0) {
				cam_sCameraCurrentAngle = 192;
				cam_sCameraOffsetX = 0;
				cam_sCameraOldOffsetX = 0;
				cam_sCameraOffsetY = 0;
				cam_sCameraOldOffsetY = 0;
			} else {
				cam_sCameraCurrentAngle = 64;
				cam_sCameraOffsetX = 0;
				cam_sCameraOldOffsetX = 0;
				cam_sCameraOffsetY = 0;
				cam_sCameraOldOffsetY = 0;
			}
		} else {
			cam_sCameraPosX = _posX;
			cam_sCameraPosY = _posY;
			cam_sCameraDestination = 1 << _dir;
		}
		// Passing true snaps offsets and angle, then draws at once.
		cam_UpdateCamera(true);
	}
	 /**
	  * Only switches the target; the position then eases toward the new sprite on later
	  * non-instant updates. Passing -1 leaves the position where it is.
	  */
	 public static void cam_MoveTo(int _spriteIndex) {
		cam_sCameraTarget = _spriteIndex;
	}
	 /**
	  * While frozen, cam_UpdateCamera skips its whole body, so position, offsets and angle all
	  * hold.
	  */
	 public static void cam_Freeze(boolean _freeze) {
		cam_sFreeze = _freeze;
	}
	 public static void cam_UpdateCamera(boolean _instantInterpolation) {
		int x, y, dx, dy, destAngle, speed;
		cam_sCameraOnTarget = false;
			destAngle = 0;
		// Non-instant updates are skipped while the dialog status is 30; an instant update still
		// runs.
		if (T_CDialogBitmap.Tdlg_sStatus != 30 || _instantInterpolation) {
			if (!cam_sFreeze) {
				if (cam_sCameraTarget != -1) {
					// check for dir changes
					dx = cam_sCameraPosX - cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mPfPosX;
					dy = cam_sCameraPosY - cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mPfPosY;
					dx >>= 8;
					dx *= dx;
					dy >>= 8;
					dy *= dy;
					dx += dy;
					if (1 << cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mSpriteDir != cam_sCameraDestination) {
						cam_sCameraRecalSpeed = 0;
						// When the direction changes while the camera sits on the target pixel,
						// the update stops here with the old mask. The change is picked up by a
						// later call, and the speed has already been reset to 0.
						if (dx <= 0)
							return;
						cam_sCameraDestination = 1 << cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mSpriteDir;
					}
					// The lookup uses the direction mask as its index, so the table needs an entry
					// at 1 << the highest sprite direction.
					destAngle = T_CAMERA_ANGLE[cam_sCameraDestination] &0xff;
					// In non-instant mode the position moves and the frame is drawn before the
					// offsets change below.
					if (!_instantInterpolation)
						cam_SetCameraAt(_instantInterpolation);
					// center as far as possible
					if (destAngle < 0)
						destAngle += 256;
					if (destAngle > 256)
						destAngle -= 256;
					// Here the easing starts from the previous eased value. The frame drawn in
					// this call used the offsets as they stood before this copy.
					cam_sCameraOffsetX = cam_sCameraOldOffsetX;
					cam_sCameraOffsetY = cam_sCameraOldOffsetY;
					x = P_CMath.dvaMulCos(0, destAngle);
					y = P_CMath.dvaMulSin(0, destAngle);
				} else {
					if (!_instantInterpolation)
						cam_SetCameraAt(_instantInterpolation);
					cam_sCameraOffsetX = cam_sCameraOldOffsetX;
					cam_sCameraOffsetY = cam_sCameraOldOffsetY;
					y = 0;
					x = 0;
				}
				// go for target position
				speed = 0;
				if (_instantInterpolation) {
					cam_sCameraOldOffsetX = x;
					cam_sCameraOnTarget = true;
					destAngle = 0;
				} else {
					// limit camera speed
					speed = P_CMath.dvaAbs(cam_sCameraOldOffsetX - x >> 1);
					if (speed > 4608)
						speed = 4608;
					if ((cam_sCameraRecalSpeed - 750) > speed)
						cam_sCameraRecalSpeed -= 750;
					else if ((cam_sCameraRecalSpeed + 750) < speed)
						cam_sCameraRecalSpeed += 750;
					else if (cam_sCameraRecalSpeed != speed)
						cam_sCameraRecalSpeed = speed;
					// The offset advances by the current speed until it is within one step of x,
					// then snaps and marks the camera on target.
					if (cam_sCameraOffsetX + cam_sCameraRecalSpeed < x)
						cam_sCameraOldOffsetX += cam_sCameraRecalSpeed;
					else if (cam_sCameraOffsetX - cam_sCameraRecalSpeed > x)
						cam_sCameraOldOffsetX -= cam_sCameraRecalSpeed;
					else {
						cam_sCameraOldOffsetX = x;
						cam_sCameraOnTarget = true;
					}
				}
				if (_instantInterpolation) {
					cam_sCameraOldOffsetY = y;
				}else {
					// The Y offset closes a quarter of the gap per call, capped at 4608. Any Y
					// movement clears the on-target flag set by the X branch.
					speed = P_CMath.dvaAbs(cam_sCameraOldOffsetY - y >> 2);
					if (speed > 4608)
						speed = 4608;
					if (cam_sCameraOffsetY < y) {
						cam_sCameraOldOffsetY += speed;
						cam_sCameraOnTarget = false;
					} else if (cam_sCameraOffsetY > y) {
						cam_sCameraOldOffsetY -= speed;
						cam_sCameraOnTarget = false;
					}
				}
				// speed is 0 in instant mode, so Y always snaps there; in other updates it snaps
				// once the quarter step drops below 16.
				if (speed < 16)
					cam_sCameraOldOffsetY = y;
				// fix camera angle
					speed = 128;
				// The angle snaps when within 128 of its goal, otherwise it steps 128 the shorter
				// way around. Example: from 0 toward 192, dx is 192 and dy is 64, so it steps to
				// -128, wraps to 128, and snaps to 192 on the next call.
				if ((cam_sCameraCurrentAngle <= destAngle + speed) && (cam_sCameraCurrentAngle >= destAngle - speed)) {
					cam_sCameraCurrentAngle = destAngle;
				} else {
					dx = destAngle - cam_sCameraCurrentAngle;
					dy = cam_sCameraCurrentAngle - destAngle;
					if (dx < 0)
						dx += 256;
					if (dy < 0)
						dy += 256;
					if (dx < dy)
						cam_sCameraCurrentAngle += speed;
					else
						cam_sCameraCurrentAngle -= speed;
				}
				// fix angle
				if (cam_sCameraCurrentAngle < 0)
					cam_sCameraCurrentAngle += 256;
				if (cam_sCameraCurrentAngle > 256)
					cam_sCameraCurrentAngle -= 256;
				// Instant mode draws only here, after the offsets have been copied, so the snapped
				// values appear in the same call.
				if (_instantInterpolation) {
					cam_sCameraOffsetX = cam_sCameraOldOffsetX;
					cam_sCameraOffsetY = cam_sCameraOldOffsetY;
					cam_SetCameraAt(_instantInterpolation);
				}
			}
		}
	}
	 /**
	  * With no target, nothing moves and the current state is just drawn again.
	  */
	 public static void cam_SetCameraAt(boolean _instant) {
		int posX, posY, distance;
		cam_sCameraInterpolating = false;
		if (cam_sCameraTarget != -1) {
			posX = cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mPfPosX;
			posY = cObjectManager.obm_sResSprites[cam_sCameraTarget].Tspr_mPfPosY;
			if (!_instant) {
				distance = P_CMath.dvaAbs(cam_sCameraPosX - posX);
				// A gap under 32 units, which is 1/8 pixel, snaps; otherwise X moves by the gap
				// capped at 4608 units, which is 18 pixels per call.
				if (distance < 32)
					cam_sCameraPosX = posX;
				else {
					if (distance > 4608) // LIMIT SPEED
						distance = 4608;
					if (posX > cam_sCameraPosX)
						cam_sCameraPosX += distance;
					else
						cam_sCameraPosX -= distance;
				}
				// limitation of the camera movment
				distance = posX - (T_CMisc.Tmis_SCENE_WIDTH << 8);
				if (cam_sMinCameraPosX < distance)
					cam_sMinCameraPosX = distance;
				else {
					// flattening of the movment
					cam_sMinCameraPosX += 768;
				}
				if (cam_sCameraPosX < cam_sMinCameraPosX)
					cam_sCameraPosX = cam_sMinCameraPosX;
			} else {
				// An instant move recomputes the limit from the target, clamps it at 0 and snaps X
				// onto the target.
				cam_sMinCameraPosX = posX - T_CMisc.Tmis_SCENE_WIDTH >> 1;
				if (cam_sMinCameraPosX < 0)
					cam_sMinCameraPosX = 0;
				cam_sCameraPosX = posX;
			}
			distance = P_CMath.dvaAbs(cam_sCameraPosY - posY);
			if (distance < 32 || _instant)
				cam_sCameraPosY = posY;
			else {
				if (distance > 4608) // LIMIT SPEED
					distance = 4608;
				if (posY > cam_sCameraPosY)
					cam_sCameraPosY += distance;
				else
					cam_sCameraPosY -= distance;
			}
			// cam_sCameraInterpolating stays true while either axis still differs from the target
			// position.
			if ((cam_sCameraPosX == posX) && (cam_sCameraPosY == posY))
				cam_sCameraInterpolating = false;
			else
				cam_sCameraInterpolating = true;
		}
		cam_SetCamera();
	}
	 public static void cam_SetCamera() {
		int x,x2;
		int y,y2;
		int i;
		int layerIndex;

		// Shifting by 8 turns fixed-point units into pixels. Only Y gets the custom pixel offset.
		x = (cam_sCameraPosX + cam_sCameraOffsetX) >> 8;
		y = ((cam_sCameraPosY + cam_sCameraOffsetY) >> 8) + cam_sCameraCustomOffsetY;
		layerIndex= cam_sCameraScrollPlayfield;
		// fix of the playfield to the screen
		for (i = 0; i < 4; i++) {
			// The left edge is x minus W/2 plus W/8, so the target sits 3W/8 from the left. For
			// W=480 the edge is x-180.
			x2=x - T_CMisc.Tmis_SCENE_WIDTH / 2 + T_CMisc.Tmis_SCENE_WIDTH/8;
			y2=y;
			if (i < 3) {				
				// different depth on each layers
				x2 = ((T_CLayerManager.__Tpf_GetWidth(i)-T_CMisc.Tmis_SCENE_WIDTH) * x2) / (T_CLayerManager.__Tpf_GetWidth(cam_sCameraScrollPlayfield)-T_CMisc.Tmis_SCENE_WIDTH);
				y2 = ((T_CLayerManager.__Tpf_GetHeight(i)-T_CMisc.Tmis_SCENE_HEIGHT) * y2) / (T_CLayerManager.__Tpf_GetHeight(cam_sCameraScrollPlayfield));
				T_CLayerManager.Tpf_SetCameraAt(i, x2, y2, true, true);
			} else
				T_CLayerManager.Tpf_SetCameraAt(cam_sCameraScrollPlayfield, x2, y2, true, true);
		}
	}

	/**CUSTOM*/
	 public static void __cam_MoveTo(int _spriteIndex) {
		// This does the same as cam_MoveTo; the new target takes effect on the next update.
		cam_sCameraTarget = _spriteIndex;
	}
	 public static void __cam_Freeze(boolean _freeze) {
		cam_sFreeze = _freeze;
	}
	 public static void __cam_SetCamera() {
		cam_SetCamera();
	}
	 public static void __cam_FreeStatics() {
		// This does the same as cam_FreeStatics; updates that follow a target need cam_InitStatics
		// again afterwards.
		T_CAMERA_ANGLE = null;
	}
}
