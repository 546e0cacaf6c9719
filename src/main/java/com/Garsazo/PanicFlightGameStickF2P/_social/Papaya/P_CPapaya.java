/*
 * Wraps the Papaya social SDK in static state that the game drives from its timer. Login and page
 * requests only record one pending command, and dvaPpyaOnTimerTick later runs it, so a newer
 * request replaces one that has not run yet. Login checks for an active network on the handler's
 * thread and then starts the SDK, passing the single instance of this class as its config. When
 * the session is updated, bits 0x100 (connecting) and 0x200 (connected) of sAppSocialFlags are
 * switched, achievements are listed and the main page is queued. The listed achievements are
 * cached for dvaPpyaUnlockAchievement to use by index.
 */
package com.Garsazo.PanicFlightGameStickF2P._social.Papaya;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.Garsazo.PanicFlightGameStickF2P.jsr307.P_CWifi;
import com.papaya.achievement.PPYAchievement;
import com.papaya.achievement.PPYAchievementDelegate;
import com.papaya.social.PPYSNSRegion;
import com.papaya.social.PPYSession;
import com.papaya.social.PPYSocial;

import java.util.List;

public class P_CPapaya extends PPYSocial.Config
{
// Constants
	public static final int ppya_CMD_NONE = 0;
	public static final int ppya_CMD_LOGIN = 1;
	public static final int ppya_CMD_SHOW_MAIN_PAGE = 2;
	public static final int ppya_CMD_SHOW_REGISTER_PAGE = 3;
// Statics
	private static Application ppya_sApp;
	private static Handler ppya_sHandler;
	private static P_CPapaya ppya_sPapaya;
	private static int ppya_sCmd;
	private static PPYAchievement[] ppya_sAchievements;
	private static PPYAchievementDelegate sAchievementDelegate;

  public static void dvaPpyaInitStatics (Application _app)
  {
	  P_CDebug.dvaAssert2 (ppya_sPapaya, "ppya_sPapaya");
	  ppya_sPapaya = new P_CPapaya();
	  // A Handler built with no arguments binds to the calling thread's Looper, so this must run
	  // on a thread that has one, and the login work posted later runs on that thread.
	  ppya_sHandler = new Handler();
	  ppya_sApp = _app;
	  ppya_sCmd = ppya_CMD_NONE;
	  // Clears bits 0x100 and 0x200, the connecting and connected bits that dvaPpyaSessionUpdated
	  // switches.
	  P_CMainClass.sAppSocialFlags &= ~0x300; // Clear all Papaya flags.
	  ppya_sAchievements = null;
  } //dvaPpyaInitStatics()


  public static void dvaPpyaFreeStatics()
  {
	  ppya_sPapaya = null;
	  ppya_sHandler = null;
	  ppya_sAchievements = null;
  } //dvaPpyaFreeStatics()


  public static void dvaPpyaAddDelegate (PPYSocial.Delegate _delegate) { PPYSocial.addDelegate(_delegate); }
  public static void dvaPpyaRemoveDelegate (PPYSocial.Delegate _delegate) { PPYSocial.removeDelegate(_delegate); }

  /**
   * Keeps the delegate so later unlocks report to the same object that receives the achievement
   * list.
   */
  public static void dvaPpyaSetAchievementDelegate(PPYAchievementDelegate _delegate)
  {
	sAchievementDelegate = _delegate;
    PPYSocial.listAchievements (_delegate);
  } //dvaPpyaSetAchievementDelegate()


  /**
   * Only records the request; it takes effect on the next timer tick and replaces any other
   * pending Papaya command.
   */
  public static void dvaPpyaLogin() { ppya_sCmd = ppya_CMD_LOGIN; }
  public static void dvaPpyaShowMainUI() { ppya_sCmd = ppya_CMD_SHOW_MAIN_PAGE; }
  public static void dvaPpyaShowRegisterPage() { ppya_sCmd = ppya_CMD_SHOW_REGISTER_PAGE; }

  public static void dvaPpyaSendScore (int _score, String _leaderboard) { PPYSocial.setScore(_score, _leaderboard); }


  public static void dvaPpyaUnlockAchievement (int _index)
  {
	  // Before a list has arrived the array is null and this does nothing, and indexes past the
	  // list are ignored; the index must not be negative. An already unlocked achievement is not
	  // sent again.
	  if (ppya_sAchievements != null && _index < ppya_sAchievements.length
		  && !ppya_sAchievements[_index].isUnlocked())
	  {
		  ppya_sAchievements[_index].unlock(sAchievementDelegate);
	  }
  } //dvaPpyaUnlockAchievement()


  public static void dvaPpyaSessionUpdated()
  {
	  // Sets 0x200 and clears 0x100, then asks for the achievement list and queues the main page
	  // for the next tick.
	  P_CMainClass.sAppSocialFlags |= 0x200;  // Connect done.
	  P_CMainClass.sAppSocialFlags &= ~0x100; // No longer connecting.
	  dvaPpyaSetAchievementDelegate(P_CMainClass.sMainClass);
	  dvaPpyaShowMainUI();
  } //dvaPpyaSessionUpdated()


   public static void dvaPpyaScoreUpdated() { }
  public static void dvaPpyaOnUnlockSuccess (Boolean _newUnlock) { }
  public static void dvaPpyaOnListSuccess (List<PPYAchievement> _list)
  {
	  if (_list != null)
	  {
		if (_list.size() == 0)
		{
		  return;
		}
		// Only the first non-empty list is cached, so its size fixes the valid indexes. An empty
		// list returns early and leaves the array null, so a later list can still fill it.
		if (ppya_sAchievements == null)
		{
		  ppya_sAchievements = new PPYAchievement[_list.size()];
		  for (int i = 0;  i < ppya_sAchievements.length;  ++i)
		  {
			ppya_sAchievements[i] = _list.get(i);
		  }
		}
	  }
  } //dvaPpyaOnListSuccess()


  public static void dvaPpyaOnLoadSuccess (PPYAchievement _a) { }
  public static void dvaPpyaOnDownloadIconSuccess (Bitmap _icon) { }


  protected P_CPapaya()
  {
    super();
  }
  
  private static void dvaPpyaToastSession()
  {
    PPYSession session = PPYSession.getInstance();
    // The session toast string resource is formatted with three arguments in order: UID, nickname,
    // scores.
    String msg = String.format(
    		P_CMainClass.sApp.getResources().getString(R.string.text_session_toast), session.getUID(), session.getNickname(),
    		session.getScores());
  	Toast.makeText (P_CMainClass.sApp, msg, Toast.LENGTH_SHORT).show();
    P_CDebug.dvaDisplayMsg ("P_CPapaya", "dvaPpyaSessionUpdated", "begin");
  } //dvaPpyaToastSession()


  public static void dvaPpyaOnTimerTick()
  {
	  // Each branch resets the command before running it, so each request runs once; unknown
	  // values are ignored like NONE.
	  switch (ppya_sCmd)
	  {
	    default:  case ppya_CMD_NONE: break;
	    case ppya_CMD_LOGIN:
	      ppya_sCmd = ppya_CMD_NONE;
	      dvaPpyaCmdLogin();
	      break;
	    case ppya_CMD_SHOW_MAIN_PAGE:
	      ppya_sCmd = ppya_CMD_NONE;
	      dvaPpyaCmdShowMainUI();
	      break;
	    case ppya_CMD_SHOW_REGISTER_PAGE:
	      ppya_sCmd = ppya_CMD_NONE;
	      dvaPpyaCmdShowRegisterPage();
	      break;
	  } //switch (ppya_sCmd)
  } //dvaPpyaOnTimerTick()


  protected static void dvaPpyaCmdLogin()
  {
	  // If the active network value is -1 a failure toast is shown and the SDK is not started; the
	  // command is not queued again, so login has to be requested once more.
	  ppya_sHandler.post (new Runnable() { public void run()
	  {
        if (P_CWifi.dvaWifiGetActiveNetwork() == -1)
        {
          Toast toast = Toast.makeText (P_CMainClass.sApp,
          		P_CMainClass.sApp.getResources().getString(R.string.Tw_FAILED_CONNECTION), Toast.LENGTH_SHORT);
          toast.show();
        } else
        {
	      PPYSocial.initWithConfig (ppya_sApp, ppya_sPapaya);
        }
	  } });
  } //dvaPpyaCmdLogin()


  protected static void dvaPpyaCmdShowMainUI()
  {
    PPYSocial.showSocial (P_CMainClass.sApp, 14);
  } //dvaPpyaCmdShowMainUI()


  protected static void dvaPpyaCmdShowRegisterPage()
  {
    PPYSocial.showSocial (P_CMainClass.sApp, 13);
  } //dvaPpyaCmdShowRegisterPage()


// Papaya API keys.
 public String getApiKey() { return "YOUR_PAPAYA_API_KEY"; }
 public String getChinaApiKey() { return "YOUR_PAPAYA_API_KEY"; }
  public PPYSNSRegion getSNSRegion() { return PPYSNSRegion.GLOBAL; }
  public String getPreferredLanguage() { return "auto"; }
  public String getAndroidMapsAPIKey() { return "YOUR_ANDROID_MAPS_API_KEY"; }

} //class P_CPapaya
