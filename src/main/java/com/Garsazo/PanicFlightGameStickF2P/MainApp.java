/*
 * Runs the game as an Android activity. It puts P_CMainClass.sMainClass in the layout, lays a
 * pointer image and the control instruction images over it, and passes lifecycle events to
 * P_CMainClass, P_CRenderer, billing and analytics. Each lifecycle callback records a status from
 * 1 (onCreate) to 7 (onDestroy) through setAppStatus. onResume and onWindowFocusChanged read that
 * status and sFocusStatus, so the game view restarts only once both the resume and window focus
 * have arrived, in either order. Pointer changes go through mouseHandler messages, so the views
 * change on the thread that created the activity. Purchases start in reqProd and finish in
 * InAppPurchase_PurchaseItem_Response.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game._Android.iDictionnary;
import com.Garsazo.Game.common.MainClass;
import com.Garsazo.PanicFlightGameStickF2P._analytics.P_CFlurry;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P._social.Facebook.P_CFacebook;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.P_CBillingService;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.P_CVerifiedPurchase;
import com.Garsazo.Tools.widgets.v1.cWidgetManager;
import com.playjam.gamestick.databaseinterfaceservice.Achievements;
import com.playjam.gamestick.databaseinterfaceservice.AppItems;
import com.playjam.gamestick.databaseinterfaceservice.DatabaseInterfaceService;
import com.playjam.gamestick.databaseinterfaceservice.LeaderboardData;

import java.io.InputStream;

/*
 * MAIN APP
 */

public class MainApp extends Activity implements DatabaseInterfaceService.IJavaDatabaseInterfaceResponse, iDictionnary
{

    /**
     * Running activity, set near the end of onCreate; repaintMouse and hideMouse reach the handler
     * through it, so they must not be called before then.
     */
    public static MainApp theApp;
    /**
     * Pointer layer. mouseLayout is added as a second content view over the game, and the margins
     * of mouseLayoutParam place mouseImgView inside it.
     */
    public static RelativeLayout mouseLayout;
    public static RelativeLayout.LayoutParams mouseLayoutParam;
    public static android.widget.ImageView mouseImgView;
    /**
     * hideMouse resets this to null.
     */
    public static int[] currentWidgets;
    public static int widgetMouseId = 0;  //the current active widget
    public static int widgetH = 0, widgetW = 0;
    public static int lastPressedWidgetBhv = -1;
    public static final int PREVIOUS_WIDGET = -1, NEXT_WIDGET = 1;
    /**
     * Last window focus state. onResume restarts the game only when this is true, and onPause
     * destroys the surface at once only when it is false.
     */
    public static boolean sFocusStatus;
    public static ImageView controlsMenuInstrc, controlsGameInstrc, controlsShopInstrc;

    AppItems panicItems;
    /**
     * Built in onCreate with this activity as both context and listener, so its answers come back
     * through the *_Response methods below.
     */
    DatabaseInterfaceService m_database_service;
    /** the item of the last purchase asked */
    String mItemRequested;
    
    /**
     * Each flag stops the matching show or hide method from repeating its work until the opposite
     * call clears or sets it.
     */
    public boolean menuControlsInstrcShown = false;
    public boolean gameControlsInstrcShown = false;
    public boolean shopControlsInstrcShown = false;

    //Handler shows or hides the mouse pointer
    private Handler mouseHandler = new Handler()
    {
        // A caller sets mouseLayoutParam margins and then sends 1 to draw the pointer there, or
        // sends 2 to hide it; any other what value does nothing.
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    //set the new mouse position
                    mouseImgView.setImageBitmap((android.graphics.Bitmap) android.graphics.BitmapFactory.decodeResource(MainApp.this.getResources(), R.raw.pointer));
                    mouseImgView.setVisibility(android.view.View.VISIBLE);
                    mouseLayout.setVisibility(android.view.View.VISIBLE);
                    // Reapplying the same params object is what moves the pointer to margins
                    // changed since the last repaint.
                    mouseImgView.setLayoutParams(mouseLayoutParam);
                    mouseLayout.requestLayout();
                    mouseImgView.invalidate();
                    mouseLayout.invalidate();
                    break;
                case 2:
                    //hide the mouse
                    mouseImgView.setVisibility(android.view.View.INVISIBLE);
                    mouseLayout.setVisibility(android.view.View.INVISIBLE);
                    mouseImgView.invalidate();
                    mouseLayout.invalidate();
                    break;

            }
        }
    };

    /**
     * The one entry built by onPrepareOptionsMenu; onOptionsItemSelected matches it by identity.
     */
    static MenuItem sItemQuit;
	
	/**
	 * Bundle key written by onSaveInstanceState and read back in onCreate.
	 */
	static final String KEY_SCREEN_LOCKED = "screenLocked";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		/*
		 * ALLOC VARS
		 */
		super.onCreate(savedInstanceState);
		setAppStatus(1);
		// A recreation saved while the screen was locked clears the bundle, sets flag bits and
		// finishes, returning before any view or renderer is built.
		if (savedInstanceState != null)
		{
			boolean screenLocked = savedInstanceState.getBoolean(KEY_SCREEN_LOCKED);
			if (screenLocked)
			{
				savedInstanceState.clear();
				P_CMainClass.sAppFlags |= 0x21000;
				finish();
				return;
			}
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/*
		 * PATCH FRAMEWORK
		 */
		P_CDebug.dvaAssert2(P_CMainClass.sMainClass, "sMainClass");
		P_CMainClass.sMainClass = new MainClass(this);
		// The game view is created with this activity before the framework is initialised with a
		// 1024 by 600 size.
		P_CMainClass.dvaOnInit(
				this,
				1024,
				600);
		/*
		 * START
		 */
		if (P_CFeatures.feat_sEglParams != null)
			P_CMainClass.sMainClass.setEGLConfigChooser(
					P_CFeatures.feat_sEglParams[0], P_CFeatures.feat_sEglParams[1], P_CFeatures.feat_sEglParams[2],
					P_CFeatures.feat_sEglParams[3], P_CFeatures.feat_sEglParams[4], P_CFeatures.feat_sEglParams[5]);
		else
			P_CMainClass.sMainClass.setEGLConfigChooser(false);
		// The config chooser above takes the six EGL sizes only when dvaFeaturesInit read all six;
		// otherwise it uses the false variant.
		P_CMainClass.sMainClass.setRenderer(P_CMainClass.sRenderer);
		P_CMainClass.sMainClass.requestFocus();
		P_CMainClass.sMainClass.setFocusableInTouchMode(true);
		setContentView(R.layout.activity_main);
		RelativeLayout lLayout = (RelativeLayout) findViewById(R.id.game);
		// The game view goes inside the R.id.game layout from activity_main, which setContentView
		// has to inflate first.
		lLayout.addView(P_CMainClass.sMainClass);
		
		mouseLayout 				= new RelativeLayout(this);
		mouseLayoutParam    = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		//Set the mouse starting position
		mouseLayoutParam.leftMargin = 0;
		mouseLayoutParam.topMargin  = 0;
		mouseImgView = new ImageView(this);
		//set the mouse
		mouseImgView.setImageBitmap((android.graphics.Bitmap) android.graphics.BitmapFactory.decodeResource(getResources(), R.raw.pointer));
		//set the mouse params
		mouseImgView.setLayoutParams(mouseLayoutParam);
		mouseLayout.addView(mouseImgView);
		// addContentView adds the pointer layer on top of the existing content instead of
		// replacing it.
		addContentView(mouseLayout, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

		// controlsShopInstrc is not looked up here. It stays null until showShopControlsInsctr,
		// which is why onPause and hideShopControlsInsctr test it for null.
		controlsMenuInstrc		= (ImageView)findViewById(R.id.menucontrolsinstructions);
		controlsGameInstrc    = (ImageView)findViewById(R.id.gameplaycontrolsinstructions);
		
		theApp = this;
		m_database_service = new DatabaseInterfaceService(this, this);
		
		// The pointer starts hidden; theApp has to be set before this call.
		hideMouse();
		hideMenuControlsInsctr();
	}

	@Override
	public void onRestart()
	{
		/*
		 * RESTART
		 */
		super.onRestart();
		setAppStatus(2);
		// A restart records status 2 and raises a flag bit for the game to read.
		P_CMainClass.sAppFlags |= 0x10000000;
	}

	@Override
	public void onStart()
	{
		/*
		 * TELL IT
		 */
		super.onStart();
		setAppStatus(3);
	}

	@Override
	public void onResume()
	{
		/*
		 * RESUME FOCUS
		 */
		super.onResume();
		setAppStatus(4);
		P_CFlurry.dvaStartFlurry(P_CMainClass.sApp);
		// The billing service runs only between resume and pause, and only when the features file
		// turned on that billing bit.
		if ((P_CFeatures.feat_sFlags & P_CFeatures.feat_BILLING_IS_GOOGLE) != 0)
			P_CBillingService.dvaBsStartService(P_CMainClass.sApp);
		// Only a resume that comes straight after onPause has previous status 5. For example,
		// pause then resume gives 5, but pause, stop, restart, start, resume gives 3.
		if (P_CMainClass.sAppPrevStatus == 5)
		{
			if ((P_CMainClass.sAppFlags & 0x8000) != 0)
				P_CMainClass.sAppFlags |= 0x10000000;
			//check for dev focus
            if(sFocusStatus)
            {
                //if lock screen
                if ((P_CMainClass.sAppFlags & 0x20000) != 0)
                    P_CRenderer.dvaOnSurfaceDestroyed();
                //otherwise
                else
                {
                    //re-run
                    P_CMainClass.showNotify();
                    //re-load
                    P_CMainClass.sMainClass.onResume();
                }
            }
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		setAppStatus(5);
		// All pause work is skipped while sThreadCmd is 2. The same test guards
		// onWindowFocusChanged and onSaveInstanceState.
		if(	P_CMainClass.sThreadCmd != 2)
		{
			P_CMainClass.sMainClass.onPause();
			// Spins on this thread until another thread clears bit 0x4000000 of sAppFlags, so
			// dvaOnSave runs only after that.
			while ((P_CMainClass.sAppFlags & 0x4000000) != 0) {}
			P_CMainClass.dvaOnSave();
			// Without focus the surface goes now; otherwise onWindowFocusChanged(false) destroys
			// it later, once the status is 5.
			if(!sFocusStatus) P_CRenderer.dvaOnSurfaceDestroyed();
			if ((P_CFeatures.feat_sFlags & P_CFeatures.feat_BILLING_IS_GOOGLE) != 0) P_CBillingService.dvaBsStopService(P_CMainClass.sApp);
			P_CFlurry.dvaStopFlurry(P_CMainClass.sApp);
			
			if (controlsMenuInstrc != null)
				controlsMenuInstrc.setVisibility(View.GONE);
			if (controlsShopInstrc != null)
				controlsShopInstrc.setVisibility(View.GONE);
			if (controlsGameInstrc != null)
				controlsGameInstrc.setVisibility(View.GONE);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
      if(P_CMainClass.sThreadCmd != 2)
      {
          // Whichever of resume and focus gain comes second restarts the game. Focus gained with
          // status 4 restarts it here; focus gained earlier lets onResume do it.
          sFocusStatus = hasFocus;
          //if focus has been received
          if(sFocusStatus)
          {
              //if already resumed
              if(P_CMainClass.sAppCurStatus == 4)
              {
                  //re-run
                  P_CMainClass.showNotify();
                  //re-load
                  P_CMainClass.sMainClass.onResume();
              }
          }
          //if focus has been lost
          else
          {
              //if already paused
              if(P_CMainClass.sAppCurStatus == 5)
              {
                  //kill renderer
                  P_CRenderer.dvaOnSurfaceDestroyed();
              }
          }
      }
	}

	@Override
	public void onStop()
	{
		super.onStop();
		setAppStatus(6);
	}

	@Override
	public void onDestroy()
	{
		/*
		 * KILL LIB
		 */
		super.onDestroy();
		setAppStatus(7);
		P_CMainClass.dvaOnDestroy();
	}

	//the activity saves its state; each activity is associated with its state
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// Stores the lock bit (0x20000) that onCreate reads to finish a recreated activity at
		// once.
		super.onSaveInstanceState(savedInstanceState);
		//saves whether the screen is locked
		if(P_CMainClass.sThreadCmd != 2)
			savedInstanceState.putBoolean(KEY_SCREEN_LOCKED,(P_CMainClass.sAppFlags & 0x20000) != 0);
	}
	

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
      //Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results from other activities are passed on to the social helper after the superclass
		// handles them.
		super.onActivityResult(requestCode, resultCode, data);
		/*
		 * BACK FROM SOCIAL
		 */
		P_CFacebook.dvaFbOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// While the language menu is open, Back activates widget 8; otherwise the game view gets
		// KEYCODE_BACK with a null event.
		if(cMenu.langMenuOpened)
			 cWidgetManager.wm_getWidget(8).activate(true);
		else if (P_CMainClass.sMainClass != null)
			P_CMainClass.sMainClass.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	/*
	 * MENU
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu pMenu)
	{
		/*
		 * UPDATE MENU
		 */
		String lMenuEntry;
		// The menu is shown only when the game gives a label for the Back key. It is rebuilt with
		// that single entry, and returning false hides it.
		if ((lMenuEntry = P_CMainClass.sMainClass.getInterruptString(KeyEvent.KEYCODE_BACK)) != null)
		{
			pMenu.clear();
			sItemQuit = null;
			sItemQuit = pMenu.add(lMenuEntry);
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem pItem)
	{
		/*
		 * MENU ITEM
		 */
		if (pItem == sItemQuit)
		{
			// Choosing quit sets the top bit of sAppFlags and consumes the selection.
			P_CMainClass.sAppFlags |= 0x80000000;
			return true;
		}
		return super.onOptionsItemSelected(pItem);
	}
	
	/*
	 * UTIL
	 */
	private void setAppStatus(int pStatus)
	{
		// Only a change of status moves the current one into sAppPrevStatus. For example, status 4
		// followed by setAppStatus(5) gives previous 4 and current 5, and a repeated 5 leaves
		// previous at 4.
		if (P_CMainClass.sAppCurStatus != pStatus)
		{
			P_CMainClass.sAppPrevStatus = P_CMainClass.sAppCurStatus;
			P_CMainClass.sAppCurStatus = pStatus;
		}
	}
	
	
	/**
	 * The database service responses other than a purchase's are accepted and ignored.
	 */
	@Override
  public void InAppPurchase_GetPurchasedItemURL_Response(String url) { }

	/**
	 * The order id is "gamestick." plus the current time in milliseconds, saved with the item from
	 * the latest reqProd.
	 */
	@Override
  public void InAppPurchase_PurchaseItem_Response(boolean didPurchase) {
		// A paid item is kept with the verified purchases, which men_GiveFCOrdered credits once.
		if (didPurchase)
			P_CVerifiedPurchase.dvaVpSaveOrder("gamestick." + System.currentTimeMillis(), mItemRequested);
	}

	@Override
  public void InAppPurchase_GetPurchasedItems_Response(AppItems pItems) {
		
	}

	@Override
  public void InAppPurchase_GetItemsForPurchase_Response(AppItems pItems)  { }

	@Override
  public void Game_SaveState_Response()  { }

	@Override
  public void Game_LoadState_Response(InputStream pSaveData)  { }

	@Override
  public void LeaderBoard_SaveScore_Response()  { }

	@Override
  public void LeaderBoard_GetTop50_Response(LeaderboardData pData)  { }

	@Override
  public void LeaderBoard_GetNearest_Response(LeaderboardData pData)  { }

	@Override
  public void LeaderBoard_GetRange_Response(LeaderboardData pData) { }

	@Override
  public void DatabaseRequestFailed(DatabaseInterfaceService.Request pRequest, String pMsg) { }

	@Override
  public void Analytics_GameEvent_Response()  { }

	@Override
  public void Achievement_SetAchievementComplete_Response() { }

	@Override
  public void Achievement_GetAllAchievements_Response(Achievements pAchievements) { }

	
	public static void repaintMouse()
	{
		// Message 1 is handled on the handler's thread, so any thread may call this.
		theApp.mouseHandler.sendEmptyMessage(1);
	} //end repaintMouse function

	public static void hideMouse()
	{
		// Clears the widget list along with hiding the pointer.
		currentWidgets = null;
		theApp.mouseHandler.sendEmptyMessage(2);
	} //end hideMouse function

	public void reqProd(String ID)
	{
		// The id is kept before the request, so the purchase response can record which item was
		// bought.
		mItemRequested = ID;
		m_database_service.InAppPurchase_PurchaseItem(ID);
		} //end reqProd function
  boolean toggleInsctr = true;  
  /**
   * Carries the delayed runs posted by showMenuControlsInsctr.
   */
  private final Handler menuInstrcHandler = new Handler();

  /**
   * These params are reused on every toggleInsctrPos call; adding a rule again for the same verb
   * replaces it.
   */
  RelativeLayout.LayoutParams langMenu = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  RelativeLayout.LayoutParams mainMenu = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  
  public void hideMenuControlsInsctr()
  {
      if(menuControlsInstrcShown)
      {
          // Drops runs that are still pending, so a delayed run cannot show the image again after
          // it was hidden.
          menuInstrcHandler.removeCallbacksAndMessages(null);
          controlsMenuInstrc.setVisibility(View.INVISIBLE);
          menuControlsInstrcShown = false;
      }
  }

  public void showMenuControlsInsctr()
  {
      // The menu and game instructions both use the menucontrolsinstructions view, so each show
      // method first hides the other's state.
      hideGameControlsInsctr();
      final Runnable r;
      r = new Runnable() {
          @Override
          public void run() {
              controlsMenuInstrc = (ImageView)findViewById(R.id.menucontrolsinstructions);
              controlsMenuInstrc.setImageBitmap((android.graphics.Bitmap) android.graphics.BitmapFactory.decodeResource(MainApp.this.getResources(),R.drawable.menucontrolsinstructionimage));
              controlsMenuInstrc.bringToFront();
              controlsMenuInstrc.setVisibility(View.VISIBLE);
              controlsMenuInstrc.invalidate();
          }
      };
      if(!menuControlsInstrcShown)
      {
          // Posted twice, at once and after 1000 ms, so the image is set, raised and shown again a
          // second later.
          menuInstrcHandler.postDelayed(r, 0);
          menuInstrcHandler.postDelayed(r, 1000);
          menuControlsInstrcShown = true;
      }

  }

  public void showShopControlsInsctr()
  {
      hideGameControlsInsctr();
      if(!shopControlsInstrcShown)
      {
          controlsShopInstrc = (ImageView)findViewById(R.id.shopcontrolsinstructions);
          controlsShopInstrc.setImageBitmap((android.graphics.Bitmap) android.graphics.BitmapFactory.decodeResource(MainApp.this.getResources(),R.drawable.menucontrolsinstructionimage));
          controlsShopInstrc.bringToFront();
          controlsShopInstrc.setVisibility(View.VISIBLE);
          controlsShopInstrc.invalidate();
          shopControlsInstrcShown = true;
      }
  }

  public void hideShopControlsInsctr()
  {
      // Skipped until the first showShopControlsInsctr has looked up the view.
      if(shopControlsInstrcShown && controlsShopInstrc != null)
      {
          controlsShopInstrc.setVisibility(View.INVISIBLE);
          shopControlsInstrcShown = false;
      }
  }

  public void hideGameControlsInsctr()
  {
      if(gameControlsInstrcShown)
      {
          controlsGameInstrc.setVisibility(View.INVISIBLE);
          gameControlsInstrcShown = false;
      }
  }

  public void showGameControlsInsctr()
  {
      hideMenuControlsInsctr();
      if(!gameControlsInstrcShown)
      {
          controlsGameInstrc = (ImageView)findViewById(R.id.menucontrolsinstructions);
          controlsGameInstrc.setImageBitmap((android.graphics.Bitmap) android.graphics.BitmapFactory.decodeResource(MainApp.this.getResources(),R.drawable.gameinstrunctions));
          controlsGameInstrc.setVisibility(View.VISIBLE);
          controlsGameInstrc.invalidate();
          gameControlsInstrcShown = true;
      }
  }

  public void toggleInsctrPos(boolean langmenu)
  {
      langMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      langMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP);

      mainMenu.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      mainMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP);

      // The language menu puts the menu instructions at the top right; any other menu puts them at
      // the top left.
      if(langmenu)
      {
        controlsMenuInstrc.setLayoutParams(langMenu);
      }else {

        controlsMenuInstrc.setLayoutParams(mainMenu);
      }
  }

}
