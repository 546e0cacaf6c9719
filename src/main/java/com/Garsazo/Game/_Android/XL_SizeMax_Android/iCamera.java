/*
 * Camera tuning constants and a table that maps a direction mask to an angle. Every implementer of
 * this interface shares them, along with the constants it inherits from iGlobals and P_IMath.
 */
package com.Garsazo.Game._Android.XL_SizeMax_Android;

import com.Garsazo.Game.common.iGlobals;
import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_IMath;

public interface iCamera  extends iGlobals, P_IMath
{

	public static final int CAMERA_OFFSET_POS_Y = -300;
	    
	/**
	 * The shifts give plain values. 1<<4 is 16, 3<<8 is 768 (the same as CAMERA_MIN_SCROLL_SPEED),
	 * and 18<<8 is 4608 (the same as CAMERA_MAX_SPEED).
	 */
	public static final int CAMERA_MIN_SPEED  = 1 << 4;
	public static final int CAMERA_ACCELERATION = 3 << 8;
	public static final int CAMERA_MAX_SPEED = 4608 ;
	public static final int CAMERA_MINIMUM_INTERPOLATION_SPEED = 1 << 5;
	public static final int CAMERA_MAXIMUM_INTERPOLATION_SPEED = 18 << 8;
	public static final int CAMERA_LAUNCH_RECAL_DIST = 0 ;
	    
	public static final int CAMERA_MIN_SCROLL_SPEED = 768 ;

	public static final int CAMERA_OFF_VIEW_HEIGHT  = 100;
	public static final int CAMERA_OFF_VIEW_WIDTH   = 100;
    
	public static final int CAMERA_ANGLE            = 256;
    
	public static final int CAMERA_ANGLE_SPEED      = 2;
    
	/**
	 * The eight directions are spaced 0x20 (32) apart, and 8 times 32 equals 256, the value of
	 * CAMERA_ANGLE. Going right, down, left, then up, the angle rises by 0x40 per quarter turn.
	 */
	public static final int CAMERA_ANGLE_RIGHT      = 0x00;
	public static final int CAMERA_ANGLE_DOWNRIGHT  = 0x20;
	public static final int CAMERA_ANGLE_DOWN       = 0x40;
	public static final int CAMERA_ANGLE_DOWNLEFT   = 0x60;
	public static final int CAMERA_ANGLE_LEFT       = 0x80;
	public static final int CAMERA_ANGLE_UPLEFT     = 0xA0;
	public static final int CAMERA_ANGLE_UP         = 0xC0;
	public static final int CAMERA_ANGLE_UPRIGHT    = 0xE0;
	public static final int CAMERA_NO_TARGET        = -1;
	public static final int CAMERA_ROUND            = 0;
    
  
	public final static byte[] STATIC_T_CAMERA_ANGLE = createStaticCameraAngle(); 
		// Indexed by a direction mask: 1 up, 2 right, 4 down, 8 left
		private static byte[] createStaticCameraAngle()
    { 
    	byte[] angle = new byte[16];
    	// The values 0x80 through 0xE0 do not fit in a signed byte, so the casts store them as
    	// negative numbers; 0xC0, for example, is stored as -64. A reader gets 192 back only by
    	// masking with 0xFF. Masks with no entry, such as 0 or 5, stay 0, which equals
    	// CAMERA_ANGLE_RIGHT.
    	angle[1]  = (byte) CAMERA_ANGLE_UP; 
    	angle[2]  = CAMERA_ANGLE_RIGHT; 
    	angle[3]  = (byte) CAMERA_ANGLE_UPRIGHT; 
    	angle[4]  = CAMERA_ANGLE_DOWN; 
    	angle[6]  = CAMERA_ANGLE_DOWNRIGHT; 
    	angle[8]  = (byte) CAMERA_ANGLE_LEFT; 
    	angle[9]  = (byte) CAMERA_ANGLE_UPLEFT; 
    	angle[12] = CAMERA_ANGLE_DOWNLEFT; 
    	return angle; 
    }
}
