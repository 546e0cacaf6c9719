/*
 * Holds fixed identification strings: graphics renderer names, one family name for each group of
 * renderers, one manufacturer name and many device model identifiers. Several models have numbered
 * variants (_01, _02, ...), so a check for one device has to test every variant. The
 * dvaDeviceModelIs and dvaDeviceManufacturerIs methods in P_CSystem compare whole strings ignoring
 * case, so used with them a constant matches only the full reported value, not a prefix.
 */
package com.Garsazo.PanicFlightGameStickF2P;

public interface P_IDeviceInfo
{
	/**
	 * The bare family name sits beside the versioned names; an exact comparison with it matches
	 * none of the versioned strings, so matching a whole family needs a prefix or substring test.
	 */
	final static String		DI_RENDERER_ADRENO							= "Adreno";
	final static String		DI_RENDERER_ADRENO_205						= "Adreno 205";
	final static String		DI_RENDERER_ADRENO_200						= "Adreno 200";
	final static String		DI_RENDERER_ADRENO_220						= "Adreno 220";
	
	final static String		DI_RENDERER_TEGRA							= "NVIDIA Tegra";
	
	final static String		DI_RENDERER_MALI_400						= "Mali-400 MP";
	
	//MANUFACTURERS
	final static String		DI_MANUFACTURER_SONY_ERICSSON				= "Sony Ericsson";
	//MODELS
	final static String		DI_MODEL_HTC_DESIRE_BRAVO_01				= "HTC Desire";
	final static String		DI_MODEL_HTC_DESIRE_BRAVO_02				= "HTC HD2";
	final static String		DI_MODEL_HTC_DESIRE_BRAVO_03				= "X06HT";

	final static String		DI_MODEL_MOTOROLA_DROID_X2_01				= "DROID X2";
	final static String		DI_MODEL_MOTOROLA_DROID_X2_02				= "MB870";
	
	final static String		DI_MODEL_MOTOROLA_ATRIX_01					= "MB860";
	final static String		DI_MODEL_MOTOROLA_ATRIX_02					= "MB861";
	final static String		DI_MODEL_MOTOROLA_ATRIX_03					= "ME860";
	
	final static String		DI_MODEL_MOTOROLA_PHOTON_4G					= "ISW11M";
	
	final static String		DI_MODEL_SONY_ERICSSON_XPERIA_PLAY_01		= "R800i";
	final static String		DI_MODEL_SONY_ERICSSON_XPERIA_PLAY_02		= "R800a";
	final static String		DI_MODEL_SONY_ERICSSON_XPERIA_PLAY_03		= "R800x";
	
	final static String		DI_MODEL_SAMSUNG_GALAXY_TAB_10_1			= "GT-P7100";
	final static String		DI_MODEL_SAMSUNG_GALAXY_TAB_10_1N			= "GT-P7501";
	final static String		DI_MODEL_SAMSUNG_EXHIBIT_4G					= "SGH-T759";
	final static String		DI_MODEL_SAMSUNG_ACCLAIM					= "SCH-R880";
	final static String		DI_MODEL_SAMSUNG_DROID_CHARGE				= "SCH-I510";
	
	final static String		DI_MODEL_HTC_ONE_X							= "HTC One X";
	final static String		DI_MODEL_HTC_SENSATION_4G_01				= "HTC Pyramid";
	/**
	 * Model values can be long descriptive phrases, and an exact comparison needs every word to
	 * match.
	 */
	final static String		DI_MODEL_HTC_SENSATION_4G_02				= "HTC Sensation 4G with Beats Audio";
	final static String		DI_MODEL_HTC_SENSATION_4G_03				= "Sensation 4G";
	final static String		DI_MODEL_HTC_MYTOUCH_4G						= "HTC Glacier";
	
	final static String		DI_MODEL_LG_P990_OPTIMUS_2X_01				= "LG-P990";
	final static String		DI_MODEL_LG_P990_OPTIMUS_2X_02				= "LG-P990h";
	final static String		DI_MODEL_LG_P990_OPTIMUS_2X_03				= "LG-P990hN";
	/**
	 * The slash is part of one literal model string, not a choice between two models.
	 */
	final static String		DI_MODEL_LG_P990_OPTIMUS_2X_04				= "LG-P993/P990";
	final static String		DI_MODEL_LG_P990_OPTIMUS_2X_05				= "Optimus 2X";
	
	final static String		DI_MODEL_LG_BRYCE							= "LG-MS910";
	final static String		DI_MODEL_LG_OPTIMUS_PAD						= "LG-V900";
	
	final static String		DI_MODEL_ASUS_EEE_PAD_TRANSFORMER_TF101_01	= "Transformer TF101";
	final static String		DI_MODEL_ASUS_EEE_PAD_TRANSFORMER_TF101_02	= "Transformer TF101G";
	
	/**
	 * Values this short could turn up inside unrelated model names under a substring test; exact
	 * comparison avoids that.
	 */
	final static String		DI_MODEL_ACER_PICASSO_01					= "A200";
	final static String		DI_MODEL_ACER_PICASSO_02					= "A501";
	
	final static String		DI_MODEL_TOSHIBA_AT100						= "AT100";
}
