/*
 * Runs the game on an abstract SurfaceView. A dedicated thread locks the surface canvas on each
 * pass and, holding a fair lock that surface destruction also takes, runs one frame: game ticks,
 * then painting, then a sleep that holds the frame near 50 ms. Shared state is kept in static
 * fields, mainly the bit set sAppFlags. The surface callbacks, lifecycle methods, input handlers
 * and frame loop set and test these bits to decide when to load resources, pause, skip a frame or
 * exit. Subclasses supply the game through the abstract onUser* and onInterrupt* hooks, and
 * sMainClass must point to the instance before dvaOnInit runs. Key, touch, accelerometer and media
 * events are passed to those hooks or helper classes, with touch positions scaled from display
 * pixels to the logical screen size.
 */
package com.Garsazo.PanicFlightGameStickF2P.canvas;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.P_CPlatform;
import com.Garsazo.PanicFlightGameStickF2P.Midp2.v2.P_CSound;
import com.Garsazo.PanicFlightGameStickF2P.P_CLoadingThread;
import com.Garsazo.PanicFlightGameStickF2P.P_CSystem;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P.P_IResource;
import com.Garsazo.PanicFlightGameStickF2P.Pointer.v1.P_CPointer;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._manager.v5.G_CSfx;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.PanicFlightGameStickF2P.jsr256.P_CSensor;

public abstract class P_CMainClass extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener, MediaPlayer.OnCompletionListener, 
        MediaPlayer.OnPreparedListener , Runnable, P_IPlatform, P_IResource {
	/**
	 * The single instance that every static method calls hooks through; dvaOnDestroy sets it to
	 * null.
	 */
	public static P_CMainClass sMainClass;

	public static Activity				sApp;
	public static long sTop;
	/**
	 * Display size divided by logical size, set in dvaSetScreenSize; touch positions are divided
	 * by these, so a 1920-pixel-wide display with logical width 480 gives 4.0 and a touch at x 960
	 * maps to 240.
	 */
	public static float sScreenRatioX, sScreenRatioY;
	public static float sRealScreenWidth, sRealScreenHeight;
	
	/**
	 * Code thread
	 */
	protected static  long				sFrameRate;
	/**
	 * Results of onInterruptTimerTick and onInterruptPaint: with WAIT the user tick is skipped and
	 * THREAD_DO_REPAINT is returned, RESUME runs the user tick and restores the controls help, and
	 * the user paint runs only on NONE.
	 */
	protected static final int			INT_NONE		= 0x0000;
	protected static final int			INT_WAIT		= 0x0001;
	protected static final int			INT_RESUME		= 0x0002;
	
	public static int					sCurrentScr;
	public static  int					sNextScr;
	public static  int					sPreviousScr;
	protected static int					sLastKeysP,sLastKeysR;

	/**
	 * sTime2 is the tick count at the start of the current frame and sTime1 the count when the
	 * last paint ended; onDrawFrame adds the gap between them to the frame's own time.
	 */
	protected static long				sTime1,sTime1LogicLoop;
	protected static long				sTime2;
        public static long					sTimeTreated, sTimeFrame, sTimeDisplay;
	protected static long				sTimeLogic;
	protected static long				sTimeStart;

        
	/**
	 * timer
	 */
	public static int					sAppClock;
	protected static long					sMemory=0;

	/**
	 * Variable for social network
	 */
	public static int					sAppSocialFlags = 0;

	/**
	 * flags
	 */
	public static int					sAppFlags = 0;

/**
	 * Status
	 */
	public static final int				ACTIVITY_UNDEFINED	= 0;
	public static final int				ACTIVITY_CREATED	= 1;
	public static final int				ACTIVITY_RESTARTED	= 2;
	public static final int				ACTIVITY_STARTED	= 3;
	public static final int				ACTIVITY_RESUMED	= 4;
	public static final int				ACTIVITY_PAUSED		= 5;
	public static final int				ACTIVITY_STOPPED	= 6;
	public static final int				ACTIVITY_DESTROYED	= 7;

	public static int					sAppPrevStatus;
	public static int					sAppCurStatus		= ACTIVITY_UNDEFINED;

        public SurfaceHolder                                    mSurfaceHolder;
    
	/**
	 * Results of onTimerTick: logic keeps ticking only on CONTINUE, STOP and STOP_FOR_WAP end the
	 * application, and any other value ends the ticks for this frame.
	 */
	public static final int				THREAD_CONTINUE = 0;
	public static final int				THREAD_STOP = 1;
	public static final int				THREAD_STOP_FOR_WAP = 2;
	public static final int				THREAD_DO_REPAINT = 3;
	public static final int				THREAD_MUST_PAUSE = 4;
        
        
        public static P_CGraphics	SCREEN_GRAPH;

	public static  int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static   int SCREEN_X, SCREEN_Y;
	
        protected static P_CImage					sAppSplashScreen;
	/**
	 * Loop condition of run(); startTimer sets it and stopTimer clears it, so the thread finishes
	 * its current pass before it exits.
	 */
	protected static   boolean				sAppIsAlive;
        
        
	public static int sThreadCmd = THREAD_CONTINUE;
	/**
	 * Fair lock held by the game thread for a whole frame and by surfaceDestroyed, so graphics are
	 * never freed while a frame is drawing.
	 */
	private static final java.util.concurrent.locks.ReentrantLock sFrameLock = new java.util.concurrent.locks.ReentrantLock(true);
	protected static int sTmisCurrentKeysP;
	protected static int sTmisCurrentKeysR;

	/**
	 * Registers as the callback of its own holder and takes focus so key events reach onKeyDown
	 * and onKeyUp.
	 */
	public P_CMainClass(Context context){
            super(context);
            mSurfaceHolder = this.getHolder();
            mSurfaceHolder.addCallback(this);
            setFocusable(true);
	}

	@Override
        public void surfaceCreated(SurfaceHolder _holder){
		P_CDebug.dvaAssert2(SCREEN_GRAPH, "SCREEN_GRAPH");
                // A new graphics wrapper is made on every surface creation, because
                // dvaOnSurfaceDestroyed frees and nulls the old one.
                SCREEN_GRAPH = P_CGraphics.dvaCreateGraphics(null);

                // first creation starts the game thread, later ones only resume
                if((sAppFlags & 0x10000000) == 0){
			// Sets 0x20000000 and 0x800000, the bits dvaLoadResources tests so that the next tick
			// runs loadAtStart and initScreen; the thread starts only after they are set.
			sAppFlags |= 0x20800000;
			startTimer(50);
		}else{
			sAppFlags &= ~0x10000000;
			// Clearing 0x44 lets onDrawFrame run logic again, since either of these social bits
			// makes it skip the frame.
			sAppSocialFlags &= ~0x44;
		}

        }
        
        @Override
	public void surfaceDestroyed(SurfaceHolder _holder){
                // Saves first, then frees graphics. dvaOnSave does nothing once dvaExit has run,
                // and dvaOnSurfaceDestroyed does nothing while a resource load is pending.
                sFrameLock.lock();
                try {
                /*make sure not having paint in progress*/
                while ((sAppFlags & 0x4000000) != 0)
                    Thread.yield();
                
		dvaOnSave();
		dvaOnSurfaceDestroyed();
                } finally {
                    sFrameLock.unlock();
                }
	}
        
	@Override
        public void surfaceChanged(SurfaceHolder _holder, int _format, int _w, int _h ){
		if ((sAppFlags & 0x1004) != 0)   return;
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// INITIALIZATION
	// //////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Called from dvaOnInit once the platform and graphics statics are set up.
	 */
	public abstract void onUserInit();

	/**
	 * The clock starts at -1 so the first tick's increment makes it 0, and sTime1 0 keeps the
	 * first frame from counting a gap to an earlier paint. The platform, graphics statics and
	 * sound listener are set up before onUserInit, and bit 0x1 is set last.
	 */
	public static void dvaOnInit(MainApp _app, int _w, int _h) {
		P_CSystem.dvaGc();

		sAppClock = -1;
		sAppFlags = 0;
		sCurrentScr = -1;
		sTime1 = 0;
		initPlatform(_app, _w, _h);

		P_CGraphics.dvaGrInitStatics();
		P_CSound.dvaSetListener(sMainClass);

		sMainClass.onUserInit();
		sAppFlags |= 0x1;
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// ON DESTROY
	// //////////////////////////////////////////////////////////////////////////////////////

	public static void dvaOnDestroy() {

		// remove watchdog timer
		stopTimer();

		// stopTimer lets the game thread's loop end; dvaExit does the cleanup here, and the later
		// dvaExit call on the thread is skipped by the 0x1000 check.
		dvaExit();

		sMainClass = null;
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// SAVE GAME
	// //////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Called when the game is stopped so that its data can be saved.
	 */
	public abstract void onUserSave();
	/**
	 * Calls onUserSave only until dvaExit sets 0x1000.
	 */
	public static void dvaOnSave(){

		if ((sAppFlags & 0x1000) == 0)
			sMainClass.onUserSave();

	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// ON EXIT
	// //////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Called when the application exits.
	 */
	public abstract void onUserExit();

	public abstract void onInterruptInit();

	public abstract void onInterruptEnd();

	/**
	 * Runs once, guarded by 0x1000. Setting 0x1004 makes the key, touch and frame code ignore
	 * events, and clearing 0x60 drops the pause and paint bits. Hooks run before the platform and
	 * graphics statics are freed.
	 */
	protected static void dvaExit() {

		// if already exited then ignore
		if ((sAppFlags & 0x1000) == 0) {

			// notify application is exitting
			sAppFlags |= 0x1004;

			// stop sound playing
			sAppFlags &= ~0x60;

			// stop sounds
			G_CSfx.__Gsfx_ResetSfx(-1, 0);

			// game exit
			sMainClass.onUserExit();

			// free interrupt specific data
			sMainClass.onInterruptEnd();

			P_CPlatform.dvaFreePlatform();

			P_CGraphics.dvaGrFreeStatics();
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// PLATFORM
	// //////////////////////////////////////////////////////////////////////////////////////
	private static void initPlatform(MainApp _front, int _w, int _h) {
		sApp = _front;
		dvaSetScreenSize(_w, _h);
		P_CPlatform.dvaInitPlatform(SCREEN_WIDTH, SCREEN_HEIGHT, 100, 100, 1);
	}

	/**
	 * _w and _h are the logical screen size the game draws in; the display's real size is read
	 * from the activity's window manager to work out the touch ratios.
	 */
	public static void dvaSetScreenSize(int _w, int _h){
		Display d = sApp.getWindowManager().getDefaultDisplay();
		sRealScreenWidth = (float)d.getWidth();
		sRealScreenHeight = (float)d.getHeight();
		
		sScreenRatioX = sRealScreenWidth/_w;
		sScreenRatioY = sRealScreenHeight/_h;
		SCREEN_WIDTH = _w;		
		SCREEN_HEIGHT = _h;
	}

	/**
	 * Called on every tick, it acts only while 0x20000000 is set. When 0x8000000 is also set, a
	 * loading thread runs around the work. loadAtStart runs only when 0x800000 is set,
	 * initScreen(sNextScr) always runs, and clearing both bits then makes later calls do nothing.
	 */
	public static void dvaLoadResources() {
		if ((sAppFlags & 0x20000000) != 0) {
			if ((sAppFlags & 0x8000000) != 0) {
				P_CLoadingThread.dvaLtStart();
			}
			if ((sAppFlags & 0x800000) != 0) {
				sMainClass.loadAtStart();
			}
			sMainClass.initScreen(sNextScr);
			if ((sAppFlags & 0x8000000) != 0) {
				sAppFlags &= ~0x8000000;
				P_CLoadingThread.dvaLtStop();
			}
			P_CSystem.dvaGc();
			sAppFlags &= ~0x20800000;
			sAppFlags |= 0x8000;
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// RESUME
	// //////////////////////////////////////////////////////////////////////////////////////

	public static void showNotify() {
		// Clears the pause bit that hideNotify sets, so run() draws frames again; does nothing
		// after exit.
		if ((sAppFlags & 0x1000) == 0) {
			sAppFlags &= ~0x2000;
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	// INTERRUPT
	// //////////////////////////////////////////////////////////////////////////////////////

	public abstract int onInterruptTimerTick();

	public abstract int onInterruptPaint(P_CGraphics g);

	public abstract void debugPaintAppInfo(P_CGraphics g);

	public abstract String getInterruptString(int _ID);

	public abstract void initScreen(int _screen);

	public abstract void loadAtStart();

	/**
	 * One frame on the game thread: logic, then paint, then a sleep to hold a 50 ms frame. Bit
	 * 0x4000000 marks painting and is cleared on every path before the sleep.
	 */
	public static void onDrawFrame(Canvas _c ) {
		long time;
		long elapsed = 0;
                
                // Draw mouse image and layout
                if ((MainApp.mouseImgView != null) && (MainApp.mouseLayout != null)){
                    MainApp.mouseLayout.draw(_c);
                    MainApp.mouseImgView.draw(_c);
                }

                // notify : painting in progress
                sAppFlags |= 0x4000000;
                // The canvas comes from lockCanvas on each pass, so it is attached to the graphics
                // wrapper again every frame.
                P_CGraphics.dvaSetCanvas(SCREEN_GRAPH, _c);

                // After exit, or while social bit 0x04 or 0x40 is set, only the mouse overlay is
                // drawn and the paint bit is cleared at once.
                if ((sAppFlags & 0x1000) != 0) {
			sAppFlags &= ~0x4000000;
                }else if ((sAppSocialFlags & 0x44) != 0) {
			sAppFlags &= ~0x4000000;
                }else{
                    time = P_CSystem.dvaGetTimerTickCount();

                    sTime2 = time;
                    logic();
                    if ((sAppFlags & 0x1000) != 0) {
                            // notify : painting over 
			sAppFlags &= ~0x4000000;
		} else {

                            P_CFacebook.dvaFbOnTimerTick();
                            if ((sAppSocialFlags & 0x40) != 0) {
                                    // notify : painting over 
				sAppFlags &= ~0x4000000;
			} else {
                                paint(SCREEN_GRAPH);
                                // elapsed adds the gap from the last paint's end to this frame's
                                // start to this frame's logic and paint time: last end 1000, start
                                // 1010 and end 1040 give 10 + 30 = 40, so the thread sleeps 10; a
                                // total over 50 sets 0x100, which logic clears at its start.
                                if (sTime1 > 0 && sTime2 > sTime1) {
                                        elapsed = sTime2 - sTime1;
                                }
                                sTime1 = P_CSystem.dvaGetTimerTickCount();
                                elapsed += sTime1 - time;
                                
                                // notify : painting over
				sAppFlags &= ~0x4000000;

				try {
					if (elapsed < 50)
						Thread.sleep(50-elapsed);
					else if (elapsed > 50)
                                                sAppFlags |=  0x100;
				}
				catch(InterruptedException e){}
                            }
                        }
                    }
                }
		

	/**
	 * Clears to white, then lets the interrupt paint; the user paint runs and 0x40 is cleared only
	 * when the interrupt reports INT_NONE.
	 */
	public static void paint(P_CGraphics _g){
            if(SCREEN_GRAPH != null){
                P_CGraphics.dvaGetDirectGraphics(_g).drawColor(Color.WHITE);
                
		int res = sMainClass.onInterruptPaint(_g);

		if (res ==  INT_NONE) {
                    sMainClass.onUserPaint(_g);
                    sAppFlags &= ~0x40;
                }

            }
        }


	public abstract void onUserPaint(P_CGraphics _g);

	public static void dvaOnSurfaceDestroyed() {
		// Frees graphics only when they exist and no resource load is pending; it pauses the game
		// and cancels the Facebook login dialog first.
		if (SCREEN_GRAPH != null && (sAppFlags & 0x20000000) == 0) {
			hideNotify();
			P_CFacebook.dvaFbCancelLoginDialog();
			P_CGraphics.dvaFreeGraphics(SCREEN_GRAPH);
			SCREEN_GRAPH = null;
		}
	}

	public static void hideNotify() {

		// Acts only when neither exit (0x1000) nor pause (0x2000) is set, so repeated calls reset
		// sound once; 0x2000 makes run() skip frames until showNotify.
		if ((sAppFlags & 0x3000) == 0) {
			// inform game is paused
			sAppFlags |= 0x2020;
			// sound off, not necessarily an exit at this level
			G_CSfx.__Gsfx_ResetSfx(-1, 512);
		}

	}

	//////////////////////////////////////////////////////////////////////////////////////
	// THREAD
	//////////////////////////////////////////////////////////////////////////////////////
        @Override
	public void run(){
            // Each pass takes the frame lock and then the canvas; while paused the canvas is still
            // locked and posted, but nothing is drawn. The canvas is posted only if lockCanvas
            // returned one, and the lock is always released.
            while(sAppIsAlive){
                Canvas c = null;
                sFrameLock.lock();
                try{
                    c = mSurfaceHolder.lockCanvas(null);
                    if((sAppFlags & 0x2000) == 0){
                        onDrawFrame(c);
                    }else{
                        Thread.yield();
                    }
                    
                }finally{
                    if(c != null)
                        mSurfaceHolder.unlockCanvasAndPost(c);
                    sFrameLock.unlock();
                }
                   
            }

		// exit game
		stopTimer();
		dvaExit();
		sApp.finish();


	}


	public static void logic() {

		// Clears the overrun bit that the previous frame may have set.
		sAppFlags &= ~0x100;

		P_CSystem.dvaGetTimerTickCount();

		// Ticks repeat within one frame while CONTINUE is returned, and sound is handled after
		// each tick that neither stops nor pauses.
		do {

			// the game user update
			sThreadCmd = onTimerTick();

			if ((sThreadCmd != THREAD_STOP) && (sThreadCmd != THREAD_STOP_FOR_WAP)
					&& (sThreadCmd !=  THREAD_MUST_PAUSE)) {

				// after each tick treat sound
				dvaDealMusicAndGc();
			}
		} while (sThreadCmd ==  THREAD_CONTINUE);

		// if flag STOP then exit
		if ((sThreadCmd == THREAD_STOP) || (sThreadCmd == THREAD_STOP_FOR_WAP)
				|| ((sAppFlags &  0x80000000) != 0)) {

			// 0x80000000 is set before the hook, so this branch exits even if a later frame's
			// command is no longer STOP_FOR_WAP.
			if (sThreadCmd == THREAD_STOP_FOR_WAP) {
				sAppFlags |= 0x80000000;
				sMainClass.onUserThreadStopForWap();
			}
			// end game
			stopTimer();
			dvaExit();
			sApp.finish();
		}
	}

        
	/**
	 * Runs one game tick.
	 *
	 * @return one of the THREAD_xxx commands
	 */
	private static int onTimerTick() {

		int res;
		int intRes;
		// Counts every tick, including paused and waiting ones.
		sAppClock++;

		// A pending size change (bit 0x200) is handled before resources load or the game ticks.
		if ((sAppFlags & 0x200) != 0) {
			sMainClass.onUserSizeChanged();
			sAppFlags &= ~0x200;
		}

		dvaLoadResources();

		// The ACTIVITY_ values rise in lifecycle order, so paused, stopped and destroyed all go
		// past RESUMED and skip the game tick.
		if (sAppCurStatus > ACTIVITY_RESUMED) {
			// for example roaming
			res = THREAD_MUST_PAUSE;
		}else {

			// check if interrupt
			intRes = sMainClass.onInterruptTimerTick();

			if (intRes != INT_WAIT) {

				G_CSfx.__Gsfx_ReplayMusic(); // deal sounds

				// user tick
				res = sMainClass.onUserTimerTick();

				// interrupt is over: restore the on-screen controls help
				if (intRes == INT_RESUME) {
					sAppFlags &= ~0x20;
					MainApp.repaintMouse();
					// The help views are UI widgets, so they are shown on the UI thread; only the
					// first flagged help is shown again, and its flag is cleared before the show
					// call.
					MainApp.theApp.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (MainApp.theApp.gameControlsInstrcShown) {
								MainApp.theApp.gameControlsInstrcShown = false;
								MainApp.theApp.showGameControlsInsctr();
							} else if (MainApp.theApp.menuControlsInstrcShown) {
								MainApp.theApp.menuControlsInstrcShown = false;
								MainApp.theApp.showMenuControlsInsctr();
							} else if (MainApp.theApp.shopControlsInstrcShown) {
								MainApp.theApp.shopControlsInstrcShown = false;
								MainApp.theApp.showShopControlsInsctr();
							}
						}
					});
				}

				// Clears bit 0x4, which with 0x1000 makes the input handlers ignore events, unless
				// the tick asked to stop.
				if ((res != THREAD_STOP) && (res != THREAD_STOP_FOR_WAP)) {
					sAppFlags &= ~0x4;
				}
			}

			// interrupt waiting
			else {
				res =  THREAD_DO_REPAINT;
			}

		}

		return res;
	}

	/**
	 * Garbage collection runs only when bit 0x10 requests it, and the request is cleared on every
	 * call.
	 */
	private static void dvaDealMusicAndGc() {

		G_CSfx.__Gsfx_DealSound();
		if ((sAppFlags &  0x10) != 0) {
			P_CSystem.dvaGc();
		}
		sAppFlags &= ~0x10;


	}

	public abstract void onUserSizeChanged();


	private static void startTimer(int msec) {
		// Set before the thread starts so run() does not find it false and exit at once.
		sAppIsAlive=true;
		sAppFlags |= 0x400000;
		Thread threadCode = new Thread(sMainClass);
		threadCode.start();
	}

	private static void stopTimer() {
		sAppIsAlive=false;
	}

	public abstract void onUserThreadStopForWap();

	public abstract int onUserTimerTick();

	public abstract void onUserKeyPress(int _mappedKey, int _rawKey);

	public abstract void onUserKeyRelease(int _mappedKey, int _rawKey);

	public abstract void onUserSfxEnd(int _id);

        
// // Key event code
        @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
            
            // Arrow keys only log whether they came from a d-pad or a joystick.
            if (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT )
            {

                if ((event.getSource() & InputDevice.SOURCE_DPAD) != 0)
                    Log.d("event onKeyDown canvas", "dpad");
                if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) != 0)
                    Log.d("event onKeyDown canvas", "joystick");
            }
            int mappedKey;
            boolean processed=true;

            // Once 0x1000 or 0x4 is set the key is consumed without reaching the game. Otherwise
            // MENU opens the options menu, and only keys P_CSystem reports as unprocessed go to
            // the default handler.
            if((sAppFlags & 0x1004) == 0){
                    if (event!=null)
                            mappedKey = P_CSystem.dvaGetMappedKey(keyCode, event.isAltPressed(), true);
                    else
                            mappedKey = P_CSystem.dvaGetMappedKey(keyCode, false, true);
                    sMainClass.onUserKeyPress(mappedKey, keyCode);
                    if(keyCode == KeyEvent.KEYCODE_MENU)
                        sApp.openOptionsMenu();
                    else if (!P_CSystem.dvaIsKeyProcessed(keyCode))
                        processed=super.onKeyDown(keyCode, event);
            }
            return processed;

            
	}
        
        @Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
            boolean processed=true;
            if((sAppFlags & 0x1004)  == 0){
                // Release mapping always passes alt as false and the flag false where onKeyDown
                // passes true.
                int mappedKey = P_CSystem.dvaGetMappedKey(keyCode, false, false);
                sMainClass.onUserKeyRelease(mappedKey,keyCode);
                if (!P_CSystem.dvaIsKeyProcessed(keyCode))
                    processed=super.onKeyUp(keyCode, event);
            }
            return processed;
        }
        
        @Override
        public boolean onTrackballEvent(MotionEvent event){
            return super.onTrackballEvent(event);

        }
        
// // Media Event
        @Override
	public void onCompletion(MediaPlayer mp) {
		// Media callbacks are passed to the sound manager with their own event codes until exit.
		if ((sAppFlags & 0x1000) == 0){
                        G_CSfx.__Gsfx_MediaEvent(mp, 1);
                }
	}
        
        @Override
	public void onPrepared(MediaPlayer mp) {
            if ((sAppFlags & 0x1000) == 0)
                        G_CSfx.__Gsfx_MediaEvent(mp, 4);
	}

	// Sensor
        @Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// DO NOTHING
	}

  
        @Override
	public void onSensorChanged(SensorEvent evt) {
            // Only accelerometer readings are stored; other sensor types are ignored.
            if (evt.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                    P_CSensor.dvaSaveSensorValues(evt);
	}

        @Override
        public boolean onTouchEvent(MotionEvent me) {
            boolean ret = true;
            // During exit, touches go to the default handler instead of the game.
            if ((sAppFlags &  0x1004) != 0) {
                    ret = super.onTouchEvent(me);
                    return ret;
            }

            int x = (int )(me.getX()/sScreenRatioX);
            int y = (int )(me.getY()/sScreenRatioY);

            int action = me.getAction();
               // Down, up and move become pointer states 1, 0 and 2. Any other action value,
               // including multi-touch values that carry a pointer index, matches no case, yet the
               // event is still reported as handled.
               switch (action)
                {
                case MotionEvent.ACTION_DOWN:
                        P_CPointer.dvaPointer(x, y, 1);
                     break;
                   case MotionEvent.ACTION_UP:
                        P_CPointer.dvaPointer(x, y, 0);
                     break;
                   case MotionEvent.ACTION_MOVE:
                        P_CPointer.dvaPointer(x, y, 2);
                  break;
                }


            return ret;
        }  
}
