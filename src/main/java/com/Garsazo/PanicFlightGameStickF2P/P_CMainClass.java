/*
 * Abstract GLSurfaceView base that keeps the game's shared state in static fields and drives its
 * logic through abstract hooks that a subclass implements. dvaOnInit builds the renderer and
 * platform, registers this instance as the sound listener, calls onUserInit and marks the timer
 * alive. After that, logic() is called repeatedly; it runs onTimerTick, which checks the activity
 * status and the interruption hook before calling onUserTimerTick. Key, touch, sensor, MediaPlayer
 * and ad or social SDK callbacks are translated and forwarded to onUser* hooks or to helper
 * classes. The bitmask sAppFlags is shared by all these paths and decides which events are still
 * handled; sMainClass must be non-null before dvaOnInit reaches the sound listeners.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.Garsazo.Game._Android.cHud;
import com.Garsazo.Game._Android.cLevel;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.PanicFlightGameStickF2P.Jsr239.P_COpenGLES;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CGraphics;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v2.P_CSound;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.v1.P_CPointer;
import com.Garsazo.PanicFlightGameStickF2P._ads.P_CAdColony;
import com.Garsazo.PanicFlightGameStickF2P._ads.P_CTapjoy;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P._social.Papaya.P_CPapaya;
import com.Garsazo.PanicFlightGameStickF2P.jsr256.P_CSensor;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyVideoListener;
import com.papaya.achievement.PPYAchievement;
import com.papaya.achievement.PPYAchievementDelegate;
import com.papaya.social.PPYSocial;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.List;

/**
 * Implements every listener interface itself, so the single instance held in sMainClass can be
 * registered as the callback target for sensors, media players and the ad and social SDKs.
 */
public abstract class P_CMainClass extends GLSurfaceView implements SensorEventListener, MediaPlayer.OnCompletionListener,
	MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, P_IPlatform, P_IResource, TapjoyDisplayAdNotifier, TapjoyFeaturedAppNotifier,
	TapjoyEarnedPointsNotifier, TapjoyNotifier, TapjoySpendPointsNotifier, TapjoyAwardPointsNotifier, PPYSocial.Delegate, PPYAchievementDelegate,
	AdColonyV4VCListener, AdColonyVideoListener {
	//******************************************************************************************************************************//
	//                                          IMPORTANT                                                                           //
	//                                          ---------                                                                           //
	//   This class manage ONLY the logic of the thread                                                                             //
	//   ====================================================                                                                       //
	//                                                                                                                              //
	//   You must manage the paint of the game in your own thread and view.                                                         //
	//   ==================================================================                                                         //
	//                                                                                                                              //
	//******************************************************************************************************************************//

	//******************************************************** VARIABLES ***********************************************************//
	//******************************************************************************************************************************//
	// For the thread :
	public static int                               sThreadCmd;
	/**
	 * Commands returned by onTimerTick. logic() keeps ticking while it gets THREAD_CONTINUE, and
	 * it stops the thread on THREAD_STOP or THREAD_STOP_FOR_WAP. THREAD_DO_REPAINT and
	 * THREAD_MUST_PAUSE end the loop but make logic() return false, unless 0x80000000 is already
	 * set in sAppFlags.
	 */
	protected static final int                      THREAD_CONTINUE = 0;
	protected static final int                      THREAD_STOP = 1;
	protected static final int                      THREAD_STOP_FOR_WAP = 2;
	protected static final int                      THREAD_DO_REPAINT = 3;
	protected static final int                      THREAD_MUST_PAUSE = 4;
	// For the app :
	protected static boolean                        sAppIsAlive;
	/**
	 * Incremented at the start of each onTimerTick. dvaOnInit sets it to -1, so the first tick
	 * sees 0.
	 */
	public static int                               sAppClock;
	/**
	 * Bitmask read and written by every path in this class. 0x1 is set after init and 0x1000 once
	 * the app has ended. dvaExit sets 0x4, and a later tick that does not stop clears it. Hiding
	 * sets 0x2000 and 0x20. 0x10 asks for one gc, 0x200 asks for one size-change call, and
	 * 0x80000000 is set by a stop-for-WAP. Any touch or key input is ignored while 0x1004 has a
	 * bit set.
	 */
	public static int                               sAppFlags;
	/**
	 * Only reset to 0 in dvaOnInit within this class.
	 */
	public static int                               sAppSocialFlags;
	/**
	 * Values returned by onInterruptTimerTick. INT_WAIT makes the tick ask only for a repaint,
	 * skipping the user tick. INT_RESUME runs the user tick and then clears 0x20.
	 */
	protected static final int                      INT_NONE = 0;
	protected static final int                      INT_WAIT = 1;
	protected static final int                      INT_RESUME = 2;
	/**
	 * The status values are ordered, and onTimerTick relies on that: its check sAppCurStatus >=
	 * ACTIVITY_PAUSED treats paused, stopped and destroyed alike. Reordering these values would
	 * change which states pause the logic.
	 */
	protected static final int                      ACTIVITY_UNDEFINED = 0;
	/** Constant for status Activity Created */
	protected static final int                      ACTIVITY_CREATED = 1;
	/** Constant for status Activity Restarted */
	protected static final int                      ACTIVITY_RESTARTED = 2;
	/** Constant for status Activity Started */
	protected static final int                      ACTIVITY_STARTED = 3;
	/** Constant for status Activity Resumed */
	protected static final int                      ACTIVITY_RESUMED = 4;
	/** Constant for status Activity Paused */
	protected static final int                      ACTIVITY_PAUSED = 5;
	/** Constant for status Activity Stopped */
	protected static final int                      ACTIVITY_STOPPED = 6;
	/** Constant for status Activity Destroyed */
	protected static final int                      ACTIVITY_DESTROYED = 7;
	/** Current status of the application Activity */
	public static int                               sAppCurStatus;
	/** Previous status of the application Activity */
	public static int                               sAppPrevStatus;
	/** Screen X */
	public static int                               SCREEN_X;
	/** Screen Y */
	public static int                               SCREEN_Y;
	/** Screen width */
	public static int                               SCREEN_WIDTH;
	/** Screen height */
	public static int                               SCREEN_HEIGHT;
	/** Screen width - Before any transformations */
	public static float                             sRealScreenWidth;
	/** Screen height - Before any transformations */
	public static float                             sRealScreenHeight;
	protected static int                            sAppTouchId = 1;
	protected static int                            sLastKeysR, sLastKeysP, sTmisCurrentKeysR, sTmisCurrentKeysP;
	/** The ratio between input screen size and output buffer screen size (Needed because of touch) */
	public static float                             sScreenRatioX;
	/** The ratio between input screen size and output buffer screen size (Needed because of touch) */
	public static float                             sScreenRatioY;

	public static String[]                          sAppIntStringData;

	protected static P_CImage                       sAppSplashScreen;

	/**
	 * dvaOnInit sets sCurrentScr to -1.
	 */
	public static int                               sCurrentScr, sNextScr, sPreviousScr;

	protected static long                           sMemory;

	public static long                              sTop, sTimeLogic, sTime1LogicLoop, sFrameRate, sTimeStart, sTimeTreated;

	/**
	 * Set in initPlatform. onKeyDown uses it to open the options menu, and P_CLoadingThread uses
	 * it as the dialog context.
	 */
	public static Activity                          sApp;                                                                          // The application
	/**
	 * Created in dvaOnInit and set to null in dvaOnDestroy.
	 */
	public static P_CRenderer                       sRenderer;
	// The renderer which create a windows and paint inside it.
	public static P_CMainClass                      sMainClass;                                                                    // The MainClass

	/**
	 * Replaced by a new Handler each time onKeyUp sees pop-up 21. The delayed posts read this
	 * field when they run.
	 */
	Handler                                         handler;
	Runnable                                        reshowControlsInstrc;
	/** The key each raw key became on its press, so that its release becomes the same key. */
	private final SparseIntArray                     mPressedKeys = new SparseIntArray ();
	boolean                                         showGameInst = true;

	//******************************************************************************************************************************//
	//******************************************************** PUBLIC ROUTINES *****************************************************//
	//******************************************************************************************************************************//

	/**
	 * Creates the renderer, initializes the platform, OpenGL and the sound listeners, calls the user init and starts the timer.
	 * 
	 * @param _app
	 * @param _screen_width
	 * @param _screen_height
	 */
	public static void dvaOnInit(MainApp _app, int _screen_width, int _screen_height) {
		// Runs a gc before the renderer and platform allocate their objects.
		P_CSystem.dvaGc ();
		P_CDebug.dvaAssert2 (sRenderer, "sRenderer");
		sRenderer = new P_CRenderer ();
		// Starts at -1, so the first increment in onTimerTick yields clock 0.
		sAppClock = -1;
		sAppFlags = 0;

		sAppSocialFlags = 0;
		sCurrentScr = -1;

		// Stores sApp and the screen size before the OpenGL statics and listeners, which come
		// after it.
		initPlatform (_app, _screen_width, _screen_height);

		P_COpenGLES.dvaOpenGlInitStatics ();

		// sMainClass is passed as all three MediaPlayer listeners, so onCompletion, onPrepared and
		// onError below receive every sound event.
		P_CSound.dvaSetListener (sMainClass);
		P_CSound.dvaSetPrepareListener (sMainClass);
		P_CSound.dvaSetErrorListener (sMainClass);

		// The user init runs after the platform, OpenGL and sound are ready. Flag 0x1 is set only
		// once it has returned.
		sMainClass.onUserInit (); // ------------------------------------------------------>
		sAppFlags |= 0x1;
		// startTimer ignores its period: it only marks the app alive and sets 0x400000. The ticks
		// themselves come from calls to logic().
		startTimer (50);
		}

	/**
	 * Frees the platform and OpenGL statics, then drops the static references. Any later call that
	 * goes through sMainClass, such as dvaOnSave, would dereference null.
	 */
	public static void dvaOnDestroy() {
		P_CPlatform.dvaFreePlatform ();

		P_COpenGLES.dvaOpenGlFreeStatics ();

		sRenderer = null;
		sMainClass = null;
		}

	/**
	 * Skipped once 0x1000 marks the app as ended, so nothing is saved after dvaExit.
	 */
	public static void dvaOnSave() {
		if ((sAppFlags & 0x1000) == 0) {
			sMainClass.onUserSave (); // ------------------------------------------------------>
			}
		}

	protected static void dvaExit() {
		// Runs only once: the flag 0x1000 marks the application as ended, then the sounds are reset
		// and the user code is notified.
		if ((sAppFlags & 0x1000) == 0) {
			// Sets 0x1000 and 0x4, which block later key and touch input. It then clears 0x20 and
			// 0x40.
			sAppFlags |= 0x1004;
			sAppFlags &= ~0x60;
			G_CSfx.__Gsfx_ResetSfx (-1, 0);
			sMainClass.onUserExit (); // ------------------------------------------------------>
			// The interruption end hook runs after onUserExit, as the last step of the exit.
			sMainClass.onInterruptEnd (); // ------------------------------------------------------>
			}
		}

	/**
	 * Does nothing once the app has ended; otherwise it clears the hidden bit 0x2000. Example:
	 * flags 0x82020 become 0x80020. Because 0x80000 is set, that bit and 0x20 are then cleared,
	 * and 0x48 is set, giving 0x48.
	 */
	public static void showNotify() {
		if ((sAppFlags & 0x1000) == 0) {
			sAppFlags &= ~0x2000;
			if ((sAppFlags & 0x80000) != 0) {
				sAppFlags &= ~0x80020;
				sAppFlags |= 0x48;
				}
			}
		}

	/**
	 * Runs only if neither 0x1000 nor 0x2000 is set, so a second hide without a show in between
	 * does nothing. It marks the app hidden with 0x2000 and 0x20 and resets the sound effects.
	 */
	public static void hideNotify() {
		if ((sAppFlags & 0x3000) == 0) {
			sAppFlags |= 0x2000;
			sAppFlags |= 0x20;
			G_CSfx.__Gsfx_ResetSfx (-1, 512);
			}
		}

	/**
	 * Runs the timer ticks while they ask to continue.
	 * 
	 * @return true when the thread must stop, false otherwise
	 */
	public static boolean logic() {
		// Stays true only when the thread must stop; every other outcome sets it to false.
		boolean ret = true;
		sAppFlags &= ~0x100;
		P_CSystem.dvaGetTimerTickCount ();
		// Runs at least one tick, and keeps ticking while the user code returns THREAD_CONTINUE.
		// Sound and gc handling follow every tick that neither stops nor pauses, including one
		// that asks for a repaint.
		do {
			sThreadCmd = onTimerTick ();
			if (sThreadCmd != THREAD_STOP && sThreadCmd != THREAD_STOP_FOR_WAP && sThreadCmd != THREAD_MUST_PAUSE) {
				dvaDealMusicAndGc ();
				}
			}
		while (sThreadCmd == THREAD_CONTINUE);

		// Once 0x80000000 has been set by an earlier stop-for-WAP, even a pause or repaint result
		// stops the timer and exits, so logic() keeps returning true from then on.
		if (sThreadCmd == THREAD_STOP || sThreadCmd == THREAD_STOP_FOR_WAP
			|| (sAppFlags & 0x80000000) != 0) {
			if (sThreadCmd == THREAD_STOP_FOR_WAP) {
				sAppFlags |= 0x80000000;
				sMainClass.onUserThreadStopForWap (); // ------------------------------------------------------>
				}
			// stopTimer clears sAppIsAlive. dvaExit then runs its body only the first time.
			stopTimer ();
			dvaExit ();
			}
		else ret = false;

		return ret;
		}

	//******************************************************************************************************************************//
	//******************************************************** PRIVATE ROUTINES ****************************************************//
	//******************************************************************************************************************************//

	private static int onTimerTick() {
		int retCode;

		// The clock advances before any early exit, so it also counts ticks spent paused or
		// waiting.
		sAppClock++;
		// A pending size change is handled once per request: the hook runs, then bit 0x200 is
		// cleared.
		if ((sAppFlags & 0x200) != 0) {
			sMainClass.onUserSizeChanged (); // ------------------------------------------------------>
			sAppFlags &= ~0x200;
			}

		// Resources are loaded on every tick, even when the activity is paused.
		P_CRenderer.dvaLoadResources ();

		// Every path through this loop ends in a break, so its body runs exactly once; the breaks
		// act as early exits.
		while (true) {
			// Paused, stopped or destroyed activities skip both the interruption hook and the user
			// tick.
			if (sAppCurStatus >= ACTIVITY_PAUSED) {
				retCode = THREAD_MUST_PAUSE;
				break;
				}
			int intCmd = sMainClass.onInterruptTimerTick (); // ------------------------------------------------------>

			// While an interruption waits, only a repaint is asked.
			if (intCmd == INT_WAIT) {
				retCode = THREAD_DO_REPAINT;
				break;
				}

			// Music is replayed before the user tick, and only when no interruption is waiting.
			G_CSfx.__Gsfx_ReplayMusic ();
			retCode = sMainClass.onUserTimerTick (); // ------------------------------------------------------>
			// After a resume, bit 0x20, set by hideNotify, is cleared.
			if (intCmd == INT_RESUME) {
				sAppFlags &= ~0x20;
				}

			// A tick that does not stop clears 0x4, which lets key and touch input through again.
			if (retCode != THREAD_STOP && retCode != THREAD_STOP_FOR_WAP) {
				sAppFlags &= ~0x4;
				}
			break;
			}
		return retCode;
		}

	/**
	 * Sound handling runs on every call. The gc runs only when 0x10 was set, and 0x10 is cleared
	 * either way, so one request gives at most one gc.
	 */
	private static void dvaDealMusicAndGc() {
		G_CSfx.__Gsfx_DealSound ();

		if ((sAppFlags & 0x10) != 0) {
			P_CSystem.dvaGc ();
			}
		sAppFlags &= ~0x10;
		}

	/**
	 * 
	 * @param _period
	 */
	private static void startTimer(int _period) {
		// Sets the alive flag read elsewhere, plus bit 0x400000.
		sAppIsAlive = true;
		sAppFlags |= 0x400000;
		}

	private static void stopTimer() {
		sAppIsAlive = false;
		}

	/**
	 * Initializes the platform.
	 * 
	 * @param _app
	 * @param _screenSizeX
	 * @param _screenSizeY
	 */
	private static void initPlatform(MainApp _app, int _screenSizeX, int _screenSizeY) {
		sApp = _app;

		// Sets the screen size used below:
		P_CRenderer.dvaSetScreenSize (_screenSizeX, _screenSizeY);

		P_CPlatform.dvaInitPlatform (SCREEN_WIDTH, SCREEN_HEIGHT, 100, 100, 1);
		}

	//******************************************************************************************************************************//
	//******************************************************** CONSTRUCTOR AND LISTENERS *******************************************//
	//******************************************************************************************************************************//
	/**
	 * @param _context
	 */
	public P_CMainClass(Context _context) {
		super (_context);
		}

	/**
	 * @see android.view.KeyEvent.Callback#onKeyDown(int,
	 *      android.view.KeyEvent)
	 */

	public boolean onKeyDown(int _rawKey, KeyEvent _event) {
		// true marks the key as consumed unless it is handed to the superclass below.
		boolean res = true;
		int mappedKey = 0;

		// With the language menu open, Back only closes it through widget action 19 and updates
		// the instructions on the UI thread. No key press reaches the user code.
		if (cMenu.langMenuOpened && _rawKey == KeyEvent.KEYCODE_BACK) {
			cMenu.men_UserActionOnWidgets (19);
			cMenu.langMenuOpened = false;
			MainApp.theApp.runOnUiThread (new Runnable() {
				public void run() {
					MainApp.theApp.toggleInsctrPos (cMenu.langMenuOpened);
					}
				});
			}
		else {
			// Keeps the original code so mPressedKeys is indexed by the raw key that onKeyUp will
			// receive.
			final int pressedKey = _rawKey;
			// Gamepad keys during game play:
			if (cLevel.getLev_sLevelStatus () == 4) {
				// During level status 4, START acts as Back and DPAD_CENTER as KEYCODE_1.
				if (_rawKey == KeyEvent.KEYCODE_BUTTON_START)
					_rawKey = KeyEvent.KEYCODE_BACK;
				if (_rawKey == KeyEvent.KEYCODE_DPAD_CENTER)
					_rawKey = KeyEvent.KEYCODE_1;

				// With the HUD window status at 1, the D-pad arrows become number keys at this
				// point. The later D-pad source remap then no longer matches them.
				if (cHud.hud_sWindowStatus == 1) {
					if (_rawKey == KeyEvent.KEYCODE_DPAD_UP)
						_rawKey = KeyEvent.KEYCODE_1;
					else if (_rawKey == KeyEvent.KEYCODE_DPAD_LEFT)
						_rawKey = KeyEvent.KEYCODE_4;
					else if (_rawKey == KeyEvent.KEYCODE_DPAD_RIGHT)
						_rawKey = KeyEvent.KEYCODE_2;
					else if (_rawKey == KeyEvent.KEYCODE_DPAD_DOWN)
						_rawKey = KeyEvent.KEYCODE_3;
					}

				//show instructions
				if (_rawKey == KeyEvent.KEYCODE_BACK) {

					// Bit 2 of the level flags chooses which instructions panel Back shows. The
					// view changes are posted through runOnUiThread, and the Back key is still
					// forwarded to the user code below.
					if ((cLevel.lev_sLevelFlags & 2) != 0) {
						MainApp.theApp.runOnUiThread (new Runnable() {
							public void run() {
								MainApp.theApp.hideMenuControlsInsctr ();
								MainApp.theApp.showGameControlsInsctr ();
								}
							});

						}
					else {
						MainApp.theApp.runOnUiThread (new Runnable() {
							public void run() {
								MainApp.theApp.hideGameControlsInsctr ();
								MainApp.theApp.showMenuControlsInsctr ();
								}
							});
						}

					}
				}
			else {
				// Outside level status 4, START is passed on as CAPS_LOCK.
				if (_rawKey == KeyEvent.KEYCODE_BUTTON_START)
					_rawKey = KeyEvent.KEYCODE_CAPS_LOCK;

				}
			// Records what this raw key became. Example: START pressed in a level is stored as
			// BACK; if the level ends before the release, onKeyUp still releases BACK, not
			// CAPS_LOCK.
			mPressedKeys.put (pressedKey, _rawKey);

			// The gamepad button A acts as the centre key :
		if (_rawKey == KeyEvent.KEYCODE_BUTTON_A) {

			// Button A reaches the user code as DPAD_CENTER for both arguments. It skips key
			// mapping, the 0x1004 check and the superclass.
			_rawKey = KeyEvent.KEYCODE_DPAD_CENTER;

			sMainClass.onUserKeyPress (_rawKey, _rawKey);
			}
		else {
			// Directional keys coming from a D-pad source are remapped to the number keys :
			if (_rawKey >= KeyEvent.KEYCODE_DPAD_UP && _rawKey <= KeyEvent.KEYCODE_DPAD_RIGHT
				&& _event != null && (_event.getSource () & InputDevice.SOURCE_DPAD) != 0) {
				// The range DPAD_UP..DPAD_RIGHT covers up, down, left and right; the final else
				// therefore handles down. This runs only for events whose source includes the
				// D-pad.
				if (_rawKey == KeyEvent.KEYCODE_DPAD_UP) _rawKey = KeyEvent.KEYCODE_1;
				else if (_rawKey == KeyEvent.KEYCODE_DPAD_RIGHT) _rawKey = KeyEvent.KEYCODE_2;
				else if (_rawKey == KeyEvent.KEYCODE_DPAD_LEFT) _rawKey = KeyEvent.KEYCODE_4;
				else _rawKey = KeyEvent.KEYCODE_3;
				}

			// Key events are dropped while 0x1000 or 0x4 is set, that is, after exit until a later
			// tick clears 0x4.
			if ((sAppFlags & 0x1004) == 0) {
				// The last argument is true for a press; onKeyUp passes false.
				mappedKey = P_CSystem.dvaGetMappedKey (_rawKey, _event != null && _event.isAltPressed (), true);

				// Here we call the routine which will be exploited by the user; so we give the mappedKey too :
				sMainClass.onUserKeyPress (mappedKey, _rawKey); // ------------------------------------------------------>

				// The menu key opens the options menu; keys not processed are passed to the view :
				if (_rawKey == KeyEvent.KEYCODE_MENU) sApp.openOptionsMenu ();
				else if (!P_CSystem.dvaIsKeyProcessed (_rawKey)) res = super.onKeyDown (_rawKey, _event);
				}
			}
		}
		// Stays true when input is blocked, so the key is consumed without reaching the view.
		return res;
		}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onKeyUp(int, android.view.KeyEvent)
	 */

	public boolean onKeyUp(int _rawKey, KeyEvent _event) {
		boolean res = true;
		int mappedKey;

		// Releasing Back while the language menu is open does nothing; the press already closed
		// the menu.
		if (cMenu.langMenuOpened && _rawKey == KeyEvent.KEYCODE_BACK) {
			}
		else {
			// For pop-up 21, the same runnable is posted twice, at 200 ms and 1000 ms. Each run
			// clears the first of the game, menu or shop instruction flags it finds set, then
			// shows that panel.
			int popId = cMenu.getActivePopUpId ();
			Log.d ("FixLastBug", "getActivePopUpId() = " + cMenu.getActivePopUpId ());
			if (popId == 21)
				{
				// new Handler() binds to the looper of the calling thread.
				handler = new Handler ();
				reshowControlsInstrc = new Runnable() {
					public void run() {
						Log.d ("FixLastBug", "It Should be Fixed!!!!!!!!!!");
						if (MainApp.theApp.gameControlsInstrcShown) {
							MainApp.theApp.gameControlsInstrcShown = false;
							MainApp.theApp.showGameControlsInsctr (); //show again as default
							}
						else if (MainApp.theApp.menuControlsInstrcShown) {
							MainApp.theApp.menuControlsInstrcShown = false;
							MainApp.theApp.showMenuControlsInsctr ();
							}
						else if (MainApp.theApp.shopControlsInstrcShown) {
							MainApp.theApp.shopControlsInstrcShown = false;
							MainApp.theApp.showShopControlsInsctr ();
							}
						}
					};
				MainApp.theApp.runOnUiThread (new Runnable() {
					public void run() {
						handler.postDelayed (reshowControlsInstrc, 200);
						handler.postDelayed (reshowControlsInstrc, 1000);
						}
					});
				}

			// The gamepad button A acts as the centre key :
			if (_rawKey == KeyEvent.KEYCODE_BUTTON_A) {
				// Mirrors the press: button A is released as DPAD_CENTER without mapping.
				_rawKey = KeyEvent.KEYCODE_DPAD_CENTER;
				sMainClass.onUserKeyRelease (_rawKey, _rawKey); // ------------------------------------------------------>
				}
			else {
				// Released as the key its press became in onKeyDown, whatever the state is now
				_rawKey = mPressedKeys.get (_rawKey, _rawKey);

				// Directional keys coming from a D-pad source are remapped to the number keys :
				if (_rawKey >= KeyEvent.KEYCODE_DPAD_UP && _rawKey <= KeyEvent.KEYCODE_DPAD_RIGHT
					&& (_event.getSource () & InputDevice.SOURCE_DPAD) != 0) {
					// The same direction to number mapping as in onKeyDown, applied after the
					// stored mapping is looked up.
					if (_rawKey == KeyEvent.KEYCODE_DPAD_UP) _rawKey = KeyEvent.KEYCODE_1;
					else if (_rawKey == KeyEvent.KEYCODE_DPAD_RIGHT) _rawKey = KeyEvent.KEYCODE_2;
					else if (_rawKey == KeyEvent.KEYCODE_DPAD_LEFT) _rawKey = KeyEvent.KEYCODE_4;
					else _rawKey = KeyEvent.KEYCODE_3;
					}

				// The same input gate as for presses.
				if ((sAppFlags & 0x1004) == 0) {
					mappedKey = P_CSystem.dvaGetMappedKey (_rawKey, _event.isAltPressed (), false);

					// Here we call the routine which will be exploited by the user; so we give the mappedKey too :
					sMainClass.onUserKeyRelease (mappedKey, _rawKey); // ------------------------------------------------------>

					// Keys the system helper does not mark as processed go on to the view.
					if (!P_CSystem.dvaIsKeyProcessed (_rawKey)) res = super.onKeyUp (_rawKey, _event);
					}
				}
			}
		return res;
		}

	/**
	 * @see android.view.View#onTrackballEvent(android.view.MotionEvent)
	 */
	public boolean onTrackballEvent(MotionEvent _event) {
		// Trackball events pass through unchanged.
		return super.onTrackballEvent (_event);
		}

	/**
	 * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
	 */
	public void onCompletion(MediaPlayer _player) {
		// No sound event is treated once the application has ended :
		if ((sAppFlags & 0x1000) == 0) {
			// The media helper turns the player into a sound id. Only ids of 0 or more are
			// reported to the user code as ended.
			int sfx = G_CSfx.__Gsfx_MediaEvent (_player, 1);

			// Here we call the routine which will be exploited by the user... :
			if (sfx > -1) sMainClass.onUserSfxEnd (sfx); // ------------------------------------------------------>
			}
		}

	/**
	 * Called when a sensor accuracy changes; unused.
	 */
	public void onAccuracyChanged(Sensor _arg0, int _arg1) {}

	/**
	 * Called when a sensor has changed; only the accelerometer values are saved
	 */
	public void onSensorChanged(SensorEvent _event) {
		// Events from any other sensor type are ignored.
		if (_event.sensor.getType () == Sensor.TYPE_ACCELEROMETER) {
			P_CSensor.dvaSaveSensorValues (_event);
			}
		}

	/**
	 * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
	 */
	public void onPrepared(MediaPlayer _player) {
		if ((sAppFlags & 0x1000) == 0) G_CSfx.__Gsfx_MediaEvent (_player, 4);
		}

	/**
	 * @see android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer, int, int)
	 */
	public boolean onError(MediaPlayer _player, int _what, int _extra) {
		// Returning false tells MediaPlayer the error was not handled, so it then calls
		// onCompletion, which reaches the sound helper as well.
		if ((sAppFlags & 0x1000) == 0) G_CSfx.__Gsfx_MediaEvent (_player, 5);
		return false;
		}

	// --------------------------------------------------------------------------------REDROID------------------------------------------------///

	/**
	 * On touch event
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = true;
		// While 0x1000 or 0x4 is set, touches go to the superclass and the pointer state is not
		// updated.
		if ((sAppFlags & 0x1004) != 0) res = super.onTouchEvent (event);
		else {
			// Converts view pixels into buffer coordinates. Example: with sScreenRatioX 2.0, a
			// touch at x 400 becomes 200.
			int x = (int) (event.getX () / sScreenRatioX);
			int y = (int) (event.getY () / sScreenRatioY);
			// getAction() keeps the pointer index bits, so only these three single-pointer actions
			// match. Cancel and multi-pointer actions are ignored, yet still return true.
			switch (event.getAction ()) {
				case MotionEvent.ACTION_DOWN:
					Log.d ("P_CMainClass", "MotionEvent ACTION_DOWN " + "event source: " + event.getSource ());
					P_CPointer.dvaPointer (x, y, 1);
					break;
				case MotionEvent.ACTION_UP:
					Log.d ("P_CMainClass", "MotionEvent ACTION_UP " + "event source: " + event.getSource ());
					P_CPointer.dvaPointer (x, y, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					Log.d ("P_CMainClass", "MotionEvent ACTION_MOVE " + "event source: " + event.getSource ());
					P_CPointer.dvaPointer (x, y, 2);
					break;
				}
			}
		return res;
		}

	// --------------------------------------------------------------------------------Tapjoy------------------------------------------------///
	public void getDisplayAdResponse(View _adView) {
		}

	/**
	 * The banner bytes go to the Tapjoy helper as received, together with their offset and length.
	 */
	public void getDisplayAdResponse(byte[] _bufferImage, int _offset, int _dataLength) {
		P_CTapjoy.dvaTjSetBannerData (_bufferImage, _offset, _dataLength);
		}

	public void getDisplayAdResponseFailed(String _error) {
		}

	/**
	 * The featured app object itself is not passed on; the helper is only told that a new ad
	 * exists.
	 */
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject _featuredAppObject) {
		P_CTapjoy.dvaTjNewFeaturedAd ();
		}

	public void getFeaturedAppResponseFailed(String _error) {
		}

	/**
	 * Passes the points just earned.
	 */
	public void earnedTapPoints(int _earnings) {
		P_CTapjoy.dvaTjUpdateEarnings (_earnings);
		}

	/**
	 * Point totals from update, spend and award responses all go to the same amount setter.
	 */
	public void getUpdatePoints(String _currencyName, int _pointTotal) {
		P_CTapjoy.dvaTjUpdateAmount (_pointTotal);
		}

	public void getUpdatePointsFailed(String _error) {
		}

	public void getSpendPointsResponse(String _currencyName, int _pointTotal) {
		P_CTapjoy.dvaTjUpdateAmount (_pointTotal);
		}

	public void getSpendPointsResponseFailed(String _error) {
		}

	public void getAwardPointsResponse(String _currencyName, int _pointTotal) {
		P_CTapjoy.dvaTjUpdateAmount (_pointTotal);
		}

	public void getAwardPointsResponseFailed(String _error) {
		}

	// --------------------------------------------------------------------------------PAPAYA------------------------------------------------///
	public void onSessionUpdated() { P_CPapaya.dvaPpyaSessionUpdated (); }
	public void onScoreUpdated() {}
	public void onAccountChanged(int _oldUID, int _newUID) {}
	public void onUnlockSuccess(Boolean _newUnlock) {}
	public void onLoadSuccess(PPYAchievement _achievement) {}
	public void onListSuccess(List<PPYAchievement> _list) { P_CPapaya.dvaPpyaOnListSuccess (_list); }
	public void onListFailed() {}
	public void onDownloadIconSuccess(Bitmap _icon) {}

	// --------------------------------------------------------------------------------AMAZON------------------------------------------------///
	public void itemPurchased(long _purchaseTime, String _productId) {}

	// --------------------------------------------------------------------------------CLASSES------------------------------------------------//

	public abstract String getInterruptString(int _id);

	/**
	 * Draws the interruption screen when one is active.
	 */
	public abstract int onInterruptPaint(P_CGraphics _gp);

	/**
	 * Must return one of the INT_* values, which onTimerTick checks.
	 */
	public abstract int onInterruptTimerTick();

	public abstract void onInterruptInit();

	public abstract void onInterruptEnd();

	/**
	 * Called once from dvaOnInit, after platform and sound setup.
	 */
	public abstract void onUserInit();

	public abstract void loadAtStart();

	public abstract void onUserPaint(P_CGraphics _gp);

	/**
	 * Receives the mapped key first and the raw key second; for button A both are DPAD_CENTER.
	 */
	public abstract void onUserKeyPress(int _keyValue, int _number);

	public abstract void onUserKeyRelease(int _keyValue, int _number);

	/**
	 * Not called once the app has ended.
	 */
	public abstract void onUserSave();

	public abstract void onUserExit();

	/**
	 * Called from logic() before the timer stops and dvaExit runs.
	 */
	public abstract void onUserThreadStopForWap();

	/**
	 * Must return a THREAD_* command, which decides whether logic() keeps looping.
	 */
	public abstract int onUserTimerTick();

	/**
	 * Receives the id returned by the media helper when a sound completes.
	 */
	public abstract void onUserSfxEnd(int _id);

	/**
	 * Called on the next tick after bit 0x200 is set.
	 */
	public abstract void onUserSizeChanged();

	public abstract void debugPaintAppInfo(P_CGraphics _gp);

	//adcolony
	public void onV4VCResult(boolean _success, String _name, int _amount) {
		// Failed video rewards are not credited.
		if (_success) P_CAdColony.dvaAdColonyUpdateEarnings (_amount);
		}

	public void onAdColonyVideoStarted() {
		P_CAdColony.dvaAdColonyVideoStarted ();
		}

	public void onAdColonyVideoFinished() {
		P_CAdColony.dvaAdColonyVideoFinished ();
		}

	public abstract void initScreen(int _screenId);
	}
