package com.Garsazo.Game._Android.XL_SizeMax_Android;

/**
 * Build constants read once at start.
 */
public interface iConstants
{
	/**
	 * Build.MODEL names of devices that load the low/ images (checkLowTexturesDevice). None on the
	 * GameStick build.
	 */
	public static final String[] STATIC_T_DEVICE_MODEL_LOW_TEXTURES = {};
}
