/*
 * Starts up and shuts down the game's static subsystems on Android, and holds the platform key
 * codes, the scene size and access to the save file. dvaInitPlatform calls the subsystem
 * initialisers in a fixed order and records the scene size. dvaFreePlatform releases the
 * subsystems again in its own order. On both sides the billing service is handled only when the
 * same feature flag bit is set. dvaLoadCtx and dvaSaveCtx move a whole byte buffer to and from one
 * private file, and the vibration methods report no vibrator and do nothing.
 */
package com.Garsazo.PanicFlightGameStickF2P.Midp2;

import android.content.Context;
import android.view.KeyEvent;

import com.Garsazo.PanicFlightGameStickF2P.Math.v1.P_CMath;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v2.P_CSound;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v5.P_CPlayfield;
import com.Garsazo.PanicFlightGameStickF2P.P_CFeatures;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_CRawData;
import com.Garsazo.PanicFlightGameStickF2P.P_CString;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.v1.P_CPointer;
import com.Garsazo.PanicFlightGameStickF2P.Resource.v2.P_CResource;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.PanicFlightGameStickF2P._social.Twitter.P_CTwApp;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CBackgroundConnection;
import com.Garsazo.PanicFlightGameStickF2P.jsr307.P_CWifi;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.P_CBillingService;

import java.io.FileInputStream;
import java.io.FileOutputStream;

//-----------------------------------------------------------------------------
//	CLASS
//-----------------------------------------------------------------------------

public class P_CPlatform
{
//-----------------------------------------------------------------------------
//	CONSTANTS: KEY EVENTS
//-----------------------------------------------------------------------------
	
	//Softkeys
	public static final int	KEY_STAR		= KeyEvent.KEYCODE_STAR;
	public static final int	KEY_POUND		= KeyEvent.KEYCODE_POUND;
	
	//Numeric Keypad
	public static final int	KEY_NUM0		= KeyEvent.KEYCODE_0;
	public static final int	KEY_NUM1		= KeyEvent.KEYCODE_1;
	public static final int	KEY_NUM2		= KeyEvent.KEYCODE_2;
	public static final int	KEY_NUM3		= KeyEvent.KEYCODE_3;
	public static final int	KEY_NUM4		= KeyEvent.KEYCODE_4;
	public static final int	KEY_NUM5		= KeyEvent.KEYCODE_5;
	public static final int	KEY_NUM6		= KeyEvent.KEYCODE_6;
	public static final int	KEY_NUM7		= KeyEvent.KEYCODE_7;
	public static final int	KEY_NUM8		= KeyEvent.KEYCODE_8;
	public static final int	KEY_NUM9		= KeyEvent.KEYCODE_9;
	
	//Android
	public static final int	KEY_SEND		= -10;
	public static final int	KEY_SELECT		= -5;
	public static final int	KEY_CLEAR		= 109;

	//Game Keys
	public static final int	GAME_A			= 8;
	public static final int	GAME_B			= 9;
	public static final int	GAME_C			= 10;
	public static final int	GAME_D			= 11;

	//Trackball - others
	public static final int	TRACKBALL_UP	= -19;
	public static final int	TRACKBALL_DOWN	= -20;
	public static final int	TRACKBALL_LEFT	= -21;
	public static final int	TRACKBALL_RIGHT	= -22;
	
	//Game Keys - Android
	public static final int	KEY_TRIANGLE	= 8;
	public static final int	KEY_CIRCLE		= 9;
	public static final int	KEY_SQUARE		= 10;
	public static final int	KEY_CROSS		= 11;
	
	//Diagonals
	public static final int	UP_LEFT			= -28;
	public static final int	UP_RIGHT		= -27;
	public static final int	DOWN_LEFT		= 14;
	public static final int	DOWN_RIGHT		= 16;
    
	//Game Keys - others
	public static final int	LEFT 			= 21;
	public static final int	RIGHT 			= 22;
	public static final int	UP 				= 19;
	public static final int	DOWN 			= 20;
	public static final int	FIRE 			= 23;
	
	//Back
	public static final int	KEY_BACK		= KeyEvent.KEYCODE_BACK;
	public static final int	KEY_ENTER		= KeyEvent.KEYCODE_ENTER;
	public static final int	KEY_MENU		= KeyEvent.KEYCODE_MENU;
	
	//Other values
	public static final int	KEY_VAL			= 108;
    
//-----------------------------------------------------------------------------
//	VIBRATION / POWER
//-----------------------------------------------------------------------------
	public static final boolean	VIBRATION_ON	= false;
	public static final boolean	VIBRATION_OFF	= true;

//-----------------------------------------------------------------------------
//	STORAGE
//-----------------------------------------------------------------------------
	public static final String STORAGE_NAME = "savPF_F2P";

//-----------------------------------------------------------------------------
//	LOCALS
//-----------------------------------------------------------------------------

	public static int			sSceneWidth;
	public static int			sSceneHeight;
	static long					sLastLoop;

//-----------------------------------------------------------------------------
//	FUNCTIONS
//-----------------------------------------------------------------------------

	public static void dvaInitPlatform(final int _sceneWidth
									 , final int _sceneHeight
									 , final int _tileWidth
									 , final int _tileHeight
									 , final int _bufferNb)
	{
		// Wi-Fi statics are set up first and are the last thing freed in dvaFreePlatform, so every
		// other subsystem is initialised and released while they exist.
		P_CWifi.dvaWifiInitStatics();

		//init feature values (the background connection reads the server setting)
		P_CFeatures.dvaFeaturesInit();

		// The background connection gets the application context and the MIDlet-Name property. It
		// is then asked for the external list straight away, before resources, sound or strings
		// are initialised.
		P_CBackgroundConnection.dvaInitStaticBackgConnection(P_CMainClass.sApp, P_CSystem.dvaGetProperty("MIDlet-Name"));

		P_CBackgroundConnection.dvaStartGetExtList(P_CMainClass.sApp);

		//init static class for resources
		P_CResource.dvaRscInitStatics();
		
		P_CMath.dvaMathInitStatics();
		
		//screen width/height define
		sSceneWidth  = _sceneWidth ;
		sSceneHeight = _sceneHeight;
		
		// The playfield takes the buffer count and tile size directly from the caller; unlike the
		// scene size, these are not kept in this class.
		P_CPlayfield.dvaPfInitStatics(_bufferNb, _tileWidth, _tileHeight);
		
		//init sound
		P_CSound.dvaInitSound();
				
		//init static class for pointer
		P_CPointer.dvaInitPointerStatics();
		
		//init static class for gettext
		P_CString.dvaStringInitStatics();

		P_CFacebook.dvaFbInitStatics();
		P_CTwApp.dvaTwInitStatics();
		
		// Billing is set up only when bit 0x1000 of P_CFeatures.feat_sFlags is set, and
		// dvaFreePlatform tests the same bit before freeing it.
		if((P_CFeatures.feat_sFlags & 0x1000) != 0)
		{
			P_CBillingService.dvaBsInitStatics(P_CMainClass.sApp);
		}
		
		// Registering the action screen is the last init step, and unregistering it is among the
		// last steps of dvaFreePlatform.
		P_CSystem.dvaRegisterActionsScreen();
	}

	//--------------------------------------------------------------------------

	public static void dvaFreePlatform()
	{
		//stop connection on background
		P_CBackgroundConnection.dvaFreeStaticBackgConnection(P_CMainClass.sApp);

		//free features
		P_CFeatures.dvaFeaturesFree();
		
		//free all sound players
		P_CSound.dvaFreeSound(-255);

		P_CMath.dvaMathFreeStatics();
		
		// P_CRawData is freed here even though dvaInitPlatform does not initialise it.
		P_CRawData.dvaFreeRawData();
		
		P_CPlayfield.dvaPfFreeStatics();

		//free pointer
		P_CPointer.dvaFreePointerStatics();
		
		//free gettext class
		P_CString.dvaStringFreeStatics();
		
		P_CFacebook.dvaFbFreeStatics();
		P_CTwApp.dvaTwFreeStatics();
		
		if((P_CFeatures.feat_sFlags & 0x1000) != 0)
		{
			P_CBillingService.dvaBsFreeStatics(P_CMainClass.sApp);
		}
		
		P_CSystem.dvaUnregisterActionsScreen();
		
		// Resource statics are released after most other subsystems, although dvaInitPlatform
		// initialises them before math, playfield, sound, pointer and strings.
		P_CResource.dvaFreeRscStatics();

		P_CWifi.dvaWifiFreeStatics();
    }

	//--------------------------------------------------------------------------

    // Reads the saved context into _data
	public static void dvaLoadCtx(byte[] _data)
	{
		try 
		{
			// openFileInput opens STORAGE_NAME in the app's private storage. One read call fills
			// at most _data.length bytes. Any exception is swallowed, including a missing file
			// before the first save, and the unfilled part of _data keeps its earlier contents.
			FileInputStream fis = P_CMainClass.sApp.openFileInput(STORAGE_NAME);
			fis.read(_data, 0, _data.length);
			fis.close();
		} 
		catch (Exception e) {}
    }

	//--------------------------------------------------------------------------

	// Writes _data as the saved context
	public static void dvaSaveCtx(byte[] _data)
	{
		try 
		{
			// MODE_PRIVATE without append replaces any earlier save, so after a successful write
			// the file holds only this buffer. Write errors are ignored and the caller is not
			// told.
			FileOutputStream fous = P_CMainClass.sApp.openFileOutput(STORAGE_NAME, Context.MODE_PRIVATE);
			fous.write(_data);
			fous.close();
		} 
		catch (Exception localException) {}
    }

    //--------------------------------------------------------------------------

    public static boolean dvaHasVibration()
    {
    	// No vibrator is reported, the vibrator methods below have empty bodies, and
    	// dvaIsVibratorMute always answers true.
    	return false;
    }

    //--------------------------------------------------------------------------
    
    public static void dvaPlayVibrator()
    {
    }
    
    //--------------------------------------------------------------------------
    
    public static void dvaPlayVibrator(final int _time, final int _strength)
    {
    }
    
    //--------------------------------------------------------------------------

	public static void dvaSetVibratorState(boolean _mute)
    {
    }
    
	//--------------------------------------------------------------------------
    
    public static boolean dvaIsVibratorMute()
    {
    	return true;
    }
}
