/*
 * Plays the part of the Android system and of GLSurfaceView for game tests in a Robolectric
 * sandbox. start fakes Wi-Fi, a Google account and the local GameServices, lets the logo activity
 * finish, builds MainApp from the intent it started, and starts a render thread that draws only as
 * many frames as frames() has asked for. command and frames advance the game frame by frame while
 * the main thread idles its looper, and between steps they run the services and activities the
 * game started. start must come first and stop last. pause stops the render thread until resume
 * restarts it without a new onSurfaceChanged.
 */
package com.Garsazo.Game._Android;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.Garsazo.Game._Android.activity.cLogoActivity;
import com.Garsazo.Game._Android.manager.cObjectManager;
import com.Garsazo.Game._Android.manager.cPopUpManager;
import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.Tools.T_CMisc;
import com.Garsazo.Tools.T_CRect;
import com.Garsazo.Tools.widgets.v1.cWidget;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;

import gameservices.GameServices;
import gles.standin.GLStandIn;

import java.time.Duration;
import java.util.ArrayDeque;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, as a device plays it: starts the launcher activity, lets its logo video end,
 * goes on to MainApp as the launcher does, then runs the renderer on a render thread (the part of
 * GLSurfaceView's thread) with the GL stand-in while the main thread idles its looper, and hands
 * typed commands to the game's view as key and touch events.
 * Runs inside a Robolectric sandbox (see GameStart).
 */
public class GameHost
{
	public ActivityController<MainApp> mApp;
	public final GL10 mGl = GLStandIn.create();
	/** the game's web services, on this machine */
	public GameServices mServices;
	/** the game's other activities that it started over itself (more games, its video), last on top */
	public final ArrayDeque<Activity> mOver = new ArrayDeque<>();
	/** The last intent the game sent to another application (a browser, a store), if any. */
	public Intent mOutside;
	/**
	 * True when start set the Server property itself, so stop clears only a value it set.
	 */
	private boolean mServerSet;
	private Thread mRender;
	/**
	 * Shared with the render thread. Only frames() raises mFramesAsked, and only the render thread
	 * raises mFramesDone. Both only grow, so a render thread started by resume simply goes on from
	 * the old counts.
	 */
	private volatile int mFramesAsked, mFramesDone;
	/**
	 * mStop ends the render loop. mPaused records that pause already stopped the thread, so stop
	 * does not join it again and resume knows to restart it.
	 */
	private volatile boolean mStop, mPaused;
	/**
	 * What the render thread threw. frames and stop rethrow it on the main thread.
	 */
	private volatile Throwable mRenderError;

	/** Plays the logo, goes on to MainApp and starts the render thread. */
	public void start()
	{
		// A new process starts without the pointer state of a game run before in this JVM.
		MainApp.currentWidgets = null;
		MainApp.widgetMouseId = 0;
		MainApp.lastPressedWidgetBhv = -1;
		// The console is on Wi-Fi.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Sets the type name field directly, so code that reads getTypeName sees WIFI.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// The player's Google account, and the game's web services on this machine, which the
		// Server setting points at
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("player@example.com", "com.google"));
		try
		{
			// The catalogue comes from the test classpath. An IOException from it fails start with
			// an IllegalStateException.
			mServices = new GameServices(getClass().getResourceAsStream("/gameservices/catalogue.txt"), 0);
		}
		catch (java.io.IOException e)
		{
			throw new IllegalStateException(e);
		}
		// (unless the run names another)
		mServerSet = System.getProperty("Server") == null;
		if (mServerSet)
			System.setProperty("Server", mServices.address());
		cLogoActivity logo = Robolectric.buildActivity(cLogoActivity.class).setup().get();
		// The logo video plays to its end.
		VideoView video = logo.findViewById(R.id.videoView);
		// Firing the completion listener by hand ends the video at once, and the logo activity
		// then starts its next activity, which is read back here.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		Intent next = shadowOf(logo).getNextStartedActivity();
		// MainApp is built from the logo's own intent, so the extras it carries reach MainApp as
		// on a device.
		mApp = Robolectric.buildActivity(MainApp.class, next).setup();
		// Window focus is given here by hand, and pause takes it away again.
		mApp.windowFocusChanged(true);
		startRenderThread(true);
		// The first frame loads the game and shows its first screen.
		frames(1);
	}

	private void startRenderThread(final boolean _changed)
	{
		mStop = false;
		mRender = new Thread("GLThread")
		{
			@Override
			public void run()
			{
				try
				{
					// Called inside the thread, so all GL callbacks run on the render thread, as
					// with GLSurfaceView. resume passes false because the surface keeps its
					// 1024x600 size.
					P_CMainClass.sRenderer.onSurfaceCreated(mGl, null);
					if (_changed)
						P_CMainClass.sRenderer.onSurfaceChanged(mGl, 1024, 600);
					while (!mStop)
					{
						// sRenderer is checked on every pass: while it is null, the thread sleeps
						// instead of drawing.
						if (mFramesDone < mFramesAsked && P_CMainClass.sRenderer != null)
						{
							P_CMainClass.sRenderer.onDrawFrame(mGl);
							mFramesDone++;
						}
						else
							Thread.sleep(1);
					}
				}
				catch (Throwable e)
				{
					// Any throwable ends the thread. frames() sees it stop through isAlive and
					// then rethrows mRenderError.
					mRenderError = e;
				}
			}
		};
		mRender.start();
	}

	private void stopRenderThread()
	{
		mStop = true;
		try
		{
			// join waits for the frame in progress to end, so no draw overlaps the pause or
			// destroy that follows.
			mRender.join();
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag for the caller.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs the services the game started, as the system does: each created, handed its intent,
	 * left to end its work on its own worker thread, then destroyed.
	 */
	@SuppressWarnings("unchecked")
	private void services() throws ClassNotFoundException
	{
		Intent i;
		// Loops until no started service is left, which also covers a service that starts another.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
		{
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			// startCommand gets flags 0 and start id 1, as for a single start.
			ServiceController<? extends Service> s = Robolectric.buildService(c, i).create().startCommand(0, 1);
			if (s.get() instanceof IntentService)
				shadowOf((Looper) ReflectionHelpers.getField(s.get(), "mServiceLooper")).idle();
			s.destroy();
			// Runs what the service posted to the main thread before the next service starts.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Starts the game's own activities it asked for, as the system does (MainApp, which runs
	 * already, only comes back to the top), and drops those that finished.
	 */
	@SuppressWarnings("unchecked")
	private void activities() throws ClassNotFoundException
	{
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if (i.getComponent() == null)
				mOutside = i;
			else if (!i.getComponent().getClassName().equals(MainApp.class.getName()))
				mOver.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get());
		// Finished activities are dropped, so mOver.peek() is always a live top.
		mOver.removeIf(Activity::isFinishing);
	}

	/** The system's part: the services and activities the game started. */
	private void system()
	{
		try
		{
			services();
			activities();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Runs _n frames on the render thread while the main thread idles its looper. */
	public void frames(int _n)
	{
		mFramesAsked += _n;
		// system runs before the wait, so whatever the last input started exists during the
		// frames, and again after it, so whatever the frames started runs too.
		system();
		// For example, frames(3) after 5 drawn frames raises mFramesAsked to 8, and the main
		// looper idles 10 ms at a time until mFramesDone reaches 8. The isAlive check ends the
		// wait if the render thread died.
		while (mFramesDone < mFramesAsked && mRender.isAlive())
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		// A last idle runs what the final frame posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		system();
		if (mRenderError != null)
			throw new IllegalStateException("render thread failed", mRenderError);
	}

	/** Whether the game has ended its activity. */
	public boolean ended()
	{
		return mApp.get().isFinishing();
	}

	/** Presses and releases a key on the game's view, which has the focus; whether it took it. */
	private boolean key(int _code)
	{
		long t = SystemClock.uptimeMillis();
		P_CMainClass view = P_CMainClass.sMainClass;
		// The down and the up each get their own frame, so the game sees the press in one frame
		// and the release in the next. Only the down's result is returned.
		boolean taken = view.onKeyDown(_code, new KeyEvent(t, t, KeyEvent.ACTION_DOWN, _code, 0));
		frames(1);
		view.onKeyUp(_code, new KeyEvent(t, t, KeyEvent.ACTION_UP, _code, 0));
		frames(1);
		return taken;
	}

	private void touch(int _x, int _y)
	{
		P_CMainClass view = P_CMainClass.sMainClass;
		long t = SystemClock.uptimeMillis();
		// Coordinates are in the view's pixels, 1024x600 as given to onSurfaceChanged. The up
		// comes 50 ms after the down.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, _x, _y, 0);
		view.onTouchEvent(down);
		frames(1);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, _x, _y, 0);
		view.onTouchEvent(up);
		frames(1);
		// Recycled only after the view has handled both events.
		down.recycle();
		up.recycle();
	}

	/**
	 * Hands one typed command to the game: up, down, left, right, ok, a, back, menu, touch X Y,
	 * wait N, pause, resume, quit. Returns false on quit.
	 */
	public boolean command(String _line)
	{
		// trim and split on whitespace runs accept extra spaces. A blank line gives w[0] as an
		// empty string, which the empty case matches.
		String[] w = _line.trim().split("\\s+");
		switch (w[0])
		{
			case "up": key(KeyEvent.KEYCODE_DPAD_UP); break;
			case "down": key(KeyEvent.KEYCODE_DPAD_DOWN); break;
			case "left": key(KeyEvent.KEYCODE_DPAD_LEFT); break;
			case "right": key(KeyEvent.KEYCODE_DPAD_RIGHT); break;
			case "ok": key(KeyEvent.KEYCODE_DPAD_CENTER); break;
			// the pad's A button, which presses at the pointer also in flight (where OK is key 1)
			case "a": key(KeyEvent.KEYCODE_BUTTON_A); break;
			case "menu":
				key(KeyEvent.KEYCODE_MENU);
				// The game opens its options menu; the user picks its one item (quit), as
				// Robolectric shows no menu.
				Menu m = new RoboMenu(mApp.get());
				// A false result means the game shows no menu now, so no item is selected.
				if (mApp.get().onPrepareOptionsMenu(m))
				{
					mApp.get().onOptionsItemSelected(m.getItem(0));
					frames(1);
				}
				break;
			case "back":
				// The system hands BACK to the focused game view, and to MainApp's back only if the
				// view leaves it; over the game, to the activity on top.
				mOver.removeIf(Activity::isFinishing);
				if (mOver.isEmpty())
				{
					// key returns the view's onKeyDown result. Only a BACK the view did not take
					// goes on to MainApp.onBackPressed.
					if (!key(KeyEvent.KEYCODE_BACK))
						mApp.get().onBackPressed();
				}
				else
				{
					// the key first, which the activity may act on, then the system's back
					Activity top = mOver.peek();
					top.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					// onBackPressed is skipped when the key already finished the activity.
					if (!top.isFinishing())
						top.onBackPressed();
				}
				frames(1);
				break;
			// Missing or non-numeric coordinates throw.
			case "touch": touch(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			// wait with no count runs one frame.
			case "wait": frames(w.length > 1 ? Integer.parseInt(w[1]) : 1); break;
			case "pause":
				// The render thread is stopped before onPause, so no frame is drawing while the
				// activity pauses, and none runs until resume.
				stopRenderThread();
				mApp.pause();
				// as on a device, the paused activity's window loses its focus
				mApp.windowFocusChanged(false);
				mPaused = true;
				break;
			case "resume":
				// resume without a prior pause does nothing.
				if (mPaused)
				{
					mApp.resume();
					mApp.windowFocusChanged(true);
					// false: the surface keeps its size, so only onSurfaceCreated is called again.
					startRenderThread(false);
					mPaused = false;
					frames(1);
				}
				break;
			case "quit":
				return false;
			case "":
				break;
			default:
				// An unknown command is printed and ignored, and command still returns true.
				System.out.println("unknown command: " + w[0]);
		}
		return true;
	}

	/** Stops the render thread and destroys the activity. */
	public void stop()
	{
		// A paused host has no render thread to stop.
		if (!mPaused)
			stopRenderThread();
		mServices.stop();
		// A Server property the run set itself is left in place.
		if (mServerSet)
			System.clearProperty("Server");
		// A frame that failed leaves its "frame in progress" flag set, on which onPause would wait.
		if (mRenderError != null)
			throw new IllegalStateException("render thread failed", mRenderError);
		// An activity the game already destroyed is not destroyed again.
		if (!mApp.get().isDestroyed())
			mApp.pause().stop().destroy();
	}

	/** What the game shows, read from its own state. */
	public String status()
	{
		StringBuilder s = new StringBuilder();
		s.append("screen=").append(P_CMainClass.sCurrentScr);
		int focus = -1, bhv = -1;
		// the pointer's index runs over the widgets of the last painted frame, as the game's moves
		// do, once the game has placed the pointer (currentWidgets)
		int[] ids = cWidgetManager.wm_sWidgetRects == null || MainApp.currentWidgets == null ? null : T_CRect.Trec_getWidgetIds(cWidgetManager.wm_sWidgetRects);
		// widgetMouseId indexes the ids of the last painted frame. An index out of range leaves
		// focus and focusBhv at -1.
		if (ids != null && MainApp.widgetMouseId >= 0 && MainApp.widgetMouseId < ids.length)
		{
			focus = ids[MainApp.widgetMouseId];
			cWidget w = cWidgetManager.wm_sWidgets == null ? null : cWidgetManager.wm_getWidget(focus);
			if (w != null)
				bhv = w.mBhv;
		}
		s.append(" focus=").append(focus).append(" focusBhv=").append(bhv);
		// popup is -1 when there is no popup manager or no popup is open.
		s.append(" popup=").append(cPopUpManager.pop_sPopupMng == null || cPopUpManager.pop_sPopupNb == 0 ? -1 : cMenu.getActivePopUpId());
		if (cSave.sav_sSlot != null)
		{
			s.append(" aerocoins=").append(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 91));
			s.append(" flightcredits=").append(T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95));
		}
		s.append(" plane=").append(cLevel.lev_sPlayerEnumID);
		s.append(" mission=").append(cLevel.lev_sGameMissionId);
		s.append(" distance=").append(cLevel.lev_sResultDistance);
		// in flight, what the HUD counts (cHud.hud_onPaint): distance flown, coins, fuel of the tank
		if (P_CMainClass.sCurrentScr >= 16 && cLevel.getLev_sLevelStatus() >= cLevel.LEVELSTATUS_GAME_MIN
				&& cLevel.getLev_sLevelStatus() <= cLevel.LEVELSTATUS_GAME_MAX)
		{
			cSprite p = cObjectManager.obm_sResSprites[cLevel.lev_sPlayerIndex];
			// Both differences are measured against the level's stored result values.
			s.append(" flown=").append(p.GetDistance() - cLevel.lev_sResultDistance);
			s.append(" coins=").append(p.m_Coins - cLevel.lev_sResultCoins);
			s.append(" fuel=").append(p.m_Fuel).append('/').append(p.m_FuelMax);
		}
		// the interruption screen and its text
		if ((P_CMainClass.sAppFlags & 0x20) != 0 && P_CMainClass.sAppIntStringData != null)
			s.append(" interruption=\"").append(P_CMainClass.sAppIntStringData[0]).append('"');
		if (!mOver.isEmpty())
			s.append(" over=").append(mOver.peek().getClass().getSimpleName());
		if (ended())
			s.append(" ended");
		return s.toString();
	}
}
