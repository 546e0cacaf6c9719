package com.Garsazo.PanicFlightGameStickF2P._social.Facebook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Garsazo.PanicFlightGameStickF2P.P_CImage;
import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;
import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;
import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.FbDialog;

import java.util.ArrayList;

/**
 * Static wrapper around the Facebook SDK. Public calls only record a command, and dvaFbOnTimerTick
 * runs it later. A new request overwrites one that is still pending.
 */
public class P_CFacebook implements P_IPlatform {

    public static final int fb_CMD_NONE                     = 0;
    public static final int fb_CMD_LOGIN                    = 1;
    public static final int fb_CMD_LOGOUT                   = 2;
    public static final int fb_CMD_PUBLISH_SCORE            = 3;
    
    protected static final String fb_APP_ID = "YOUR_FACEBOOK_APP_ID";
    protected static final String[] fb_T_PERMISSIONS = new String[] { "publish_stream", "read_stream", "offline_access", "user_groups", "user_likes"};
    protected static final String fb_GAME_ICON = "http://www.gamestudio.example/facebook/prog/PF_icon_90x90.png";
    protected static boolean fb_sMutex; // Use to only allow friends thread to use the array
    protected static int fb_sCmd;
    protected static String fb_sPlane;
    protected static String fb_sScore;
    protected static String fb_sTitle;
    protected static String fb_sDescription;
    protected static Handler fb_sHandler ;
    protected static Facebook fb_sFacebook;
    protected static AsyncFacebookRunner fb_sAsyncRunner; // Class allowing to easily set up request or load facebook data
    protected static ArrayList<P_CFriend> fb_sFriendList;
    protected static P_CFriend fb_sPlayer;
    private static P_CLoginDialogListener fb_sLoginDialogListener;
        
    /**
     * Must run once before any other call. new Handler() binds to the calling thread's Looper, and
     * the posted login and wall post dialogs run on that thread.
     */
    public static void dvaFbInitStatics(){
    	fb_sCmd = fb_CMD_NONE;
    	fb_sPlane =  fb_sScore = fb_sTitle = fb_sDescription = "";
    	P_CDebug.dvaAssert2(fb_sHandler, "fb_sHandler");
    	fb_sHandler = new Handler();
    	fb_sFriendList = new ArrayList<P_CFriend>();
    	fb_sPlayer = new P_CFriend();
    	fb_sMutex = false;
    	dvaFbInit();
    }
    
    /**
     * The friend list is emptied before the reference is dropped.
     */
    public static void dvaFbFreeStatics(){
    	fb_sHandler = null;
    	dvaFbClearFriendList(fb_sFriendList);
    	fb_sFriendList = null;
    	fb_sPlayer = null;
    	dvaFbFree();
    }
    
    public static void dvaFbLogin(){
    	fb_sCmd = fb_CMD_LOGIN;
    }
    
    public static void dvaFbLogout(){
    	fb_sCmd = fb_CMD_LOGOUT;
    }
    
    /**
     * The strings are read only when the post dialog is built. Calling again before the next tick
     * replaces them.
     */
    public static void dvaFbPublishScore(String _plane, String _score, String _title, String _description){
    	fb_sCmd = fb_CMD_PUBLISH_SCORE;
    	fb_sPlane = _plane;
    	fb_sScore = _score;
    	fb_sTitle = _title;
    	fb_sDescription = _description;
    }
    
    /**
     * Doesn't return the pointer of the player 'cause this class store the info on the 
     * player and the items in _f.mExtraParam should not be modified. 
     * @param _f Player where the data of the player will be moved
     */
    public static void dvaFbGetPlayer(P_CFriend _f){
    	P_CDebug.dvaAssertNullVar(fb_sPlayer, "fb_sPlayer", "P_CFacebook",
				"dvaFbGetPlayer", "dvaFbLogin");
    	// While the flag is held the call does nothing and _f keeps its previous contents. The
    	// other getters return null, false or -1 in that case.
    	if(!fb_sMutex){
    		fb_sMutex = true;
    		dvaFbCopy(fb_sPlayer, _f);
    		fb_sMutex = false;
    	}
    }
    
    public static P_CImage dvaFbGetPlayerPicture(){
    	P_CDebug.dvaAssertNullVar(fb_sPlayer, "fb_sPlayer", "P_CFacebook", "dvaFbGetPlayerPicture", "dvaFbLogin");
    	P_CImage img = null;
    	if(!fb_sMutex){
    		fb_sMutex = true;
    		img = fb_sPlayer.mPicture;
    		fb_sMutex = false;
    	}
    	return img;
    }
    
    public static boolean dvaFbPlayerLikeGame(){
    	P_CDebug.dvaAssertNullVar(fb_sPlayer, "fb_sPlayer", "P_CFacebook", "dvaFbPlayerLikeGame", "dvaFbLogin");
    	boolean fan = false;
    	if(!fb_sMutex){
    		fb_sMutex = true;
    		fan = fb_sPlayer.mPlayerIsFan;
    		fb_sMutex = false;
    	}
    	return fan;
    }
    
    /**
     * @return -1 If the list of friends is in use, otherwise the number of friends
     * @see P_CFacebook#dvaFbGetFriend(P_CFriend, int)
     */
    public static int dvaFbGetFriendsNb(){
    	P_CDebug.dvaAssertNullVar(fb_sFriendList, "fb_sFriendList", "P_CFacebook", "dvaFbGetFriendsNb", "dvaFbLogin");
    	int r = -1;
    	if(!fb_sMutex){
    		fb_sMutex = true;
    		r = fb_sFriendList.size();
    		fb_sMutex = false;
    	}
    	return r;
    }
    
    /**
     * Doesn't return the pointer of the friends 'cause this class store the info on the 
     * friends and the items in friends[i].mExtraParam should not be modified. 
     * @param _friendList Array of friends where the data of the friends will be moved
     * @param _offset Index in _friendList of the first friend to fill
     * @param _nbMax Maximum of friends that the method should put in the list
     * @return -1 If error, otherwise the number of friend put in the list
     */
    public static int dvaFbGetFriendList(P_CFriend[] _friendList, int _offset, int _nbMax){
    	P_CDebug.dvaAssertNullVar(fb_sFriendList, "fb_sFriendList", "P_CFacebook", "dvaFbGetFriendList", "dvaFbLogin");
		// _offset + _nbMax must fit in _friendList, and those elements must be non-null. At most
		// min(size, _nbMax) friends are copied. For example, 10 friends with _nbMax 4 gives 4.
		// mPlayerIsFan is not copied here.
		P_CDebug.dvaAssertOverflow(_offset+_nbMax-1, 0, _friendList.length, "P_CFacebook", "dvaFbGetFriendList");
    	int i, r = -1;
    	if(!fb_sMutex){
    		fb_sMutex = true;
    		for(i = 0; i < fb_sFriendList.size() && i < _nbMax; i++){
    			P_CFriend f = fb_sFriendList.get(i);
    			_friendList[_offset+i].mScore = f.mScore;
    			_friendList[_offset+i].mName = f.mName;
    			_friendList[_offset+i].mExtraParam = f.mExtraParam;
    			_friendList[_offset+i].mPicture = f.mPicture;
    			_friendList[_offset+i].mPlayerId = f.mPlayerId;
    			_friendList[_offset+i].mFriendId = f.mFriendId;
    			
    		}
    		r = i;
    		fb_sMutex = false;
    	}
    	return r;
    }
    
    /**
     * Doesn't return the friend 'cause he is not necessary removed and his atrtibute could be modified
     * without that impact on the actual friend element.
     * @param _f 		Friend of the player where the data of the friend will be copied
     * @param _index 	Index of the friend in his list that we want to get
     * @return 'false' If an error occurs, 'true' Otherwise
     */
    public static boolean dvaFbGetFriend(P_CFriend _f, int _index){
    	P_CDebug.dvaAssertNullVar(fb_sFriendList, "fb_sFriendList", "P_CFacebook", "dvaFbGetFriend", "dvaFbLogin");
    	boolean r = false;
    	// The size is read before taking the flag. A busy list gives -1, which fails the range
    	// check, so the call returns false.
    	int size = dvaFbGetFriendsNb();
    	if(_index>=0 && _index<size){
    		if(!fb_sMutex){
    			fb_sMutex = true;
    			dvaFbCopy(fb_sFriendList.get(_index), _f);
    			fb_sMutex = false;
    			r = true;
    		}
    	}
    	return r;
    }
    
    /**
     * @param _index Index of the friend in his list
     * @return NULL If an error occurs
     */
    public static P_CImage dvaFbGetFriendPicture(int _index){
    	P_CDebug.dvaAssertNullVar(fb_sFriendList, "fb_sFriends", "P_CFacebook", "dvaFbGetFriendPicture", "dvaFbLogin");
    	P_CImage img = null;
    	int size = dvaFbGetFriendsNb();
    	if(_index>=0 && _index<size){
    		if(!fb_sMutex){
    			fb_sMutex = true;
    			P_CFriend f = fb_sFriendList.get(_index);
    			img = f.mPicture;
    			fb_sMutex = false;
    		}
    	}
    	return img;
    }
    
    /**
     * Entries are removed without freeing their pictures.
     */
    public static void dvaFbClearFriendList(ArrayList<P_CFriend> _friendsList){
    	while(_friendsList.size()>0){
    		_friendsList.remove(0);
    	}
    }

    public static boolean dvaFbIsAuthorized(){
    	P_CDebug.dvaAssertNullVar(fb_sFacebook, "fb_sFacebook", "P_CFacebook", "dvaFbOnActivityResult", "dvaFbInit");
    	return fb_sFacebook.isSessionValid();
    }
    
    /**
     * Forwards the activity result to the SDK so a pending authorize call can finish.
     */
    public static void dvaFbOnActivityResult(int _requestCode, int _resultCode, Intent _data){
    	P_CDebug.dvaAssertNullVar(fb_sFacebook, "fb_sFacebook", "P_CFacebook", "dvaFbOnActivityResult", "dvaFbInit");
    	fb_sFacebook.authorizeCallback(_requestCode, _resultCode, _data);
    }
    
    private static void dvaFbInit(){
    	P_CDebug.dvaAssert2(fb_sFacebook, "fb_sFacebook");
    	fb_sFacebook = new Facebook(fb_APP_ID); // To say the application only anuthorized to manage the application "fb_APP_ID".
    	fb_sAsyncRunner = new AsyncFacebookRunner(fb_sFacebook);
    	fb_sCmd = fb_CMD_NONE;
    }
    
    private static void dvaFbFree(){
    	fb_sFacebook = null;
    	fb_sAsyncRunner = null;
    }
    
    /**
     * The command is cleared before it runs, so a command set while it runs is kept for the next
     * tick.
     */
    public static void dvaFbOnTimerTick(){
    	if(fb_sCmd!=fb_CMD_NONE){
	    	switch (fb_sCmd){
	    		case fb_CMD_LOGIN:
	    			fb_sCmd = fb_CMD_NONE;
	    			dvaFbCmdLogin();
	    			break;
	    		case fb_CMD_LOGOUT:
	    			fb_sCmd = fb_CMD_NONE;
	    			dvaFbCmdLogout();
	    			break;
	    		case fb_CMD_PUBLISH_SCORE:
	    			fb_sCmd = fb_CMD_NONE;
	    			dvaFbCmdPublishScore();
	    			break;
	    		default:
	    			break;
	    	}
    	}
    }
    
    private static void dvaFbCmdLogin(){
    	// Nothing happens when a session is already valid.
    	if(!fb_sFacebook.isSessionValid()){
			P_CMainClass.sAppSocialFlags = P_CMainClass.sAppSocialFlags &~0x30;
			// The login dialog is launched from the handler's thread.
	    	fb_sHandler.post(new Runnable() {
				@Override
				public void run() {
					// A still-pending listener is cancelled before a new dialog opens, so only one
					// login listener is live.
					if(fb_sLoginDialogListener!=null){
						fb_sLoginDialogListener.onCancel();
						fb_sLoginDialogListener = null;
					}
					fb_sLoginDialogListener = new P_CLoginDialogListener(); 
					fb_sFacebook.authorize(P_CMainClass.sApp, fb_T_PERMISSIONS, -1, fb_sLoginDialogListener);
				}
			});
    	}
	}
    
    /**
     * Closes the progress dialog, cancels the login listener and frees the dialog user info. Each
     * of the first two steps is skipped when absent.
     */
    public static void dvaFbCancelLoginDialog(){
    	ProgressDialog d = FbDialog.dvaFbGetPgDialog();
    	if(d!=null)
    		d.dismiss();
    	if(fb_sLoginDialogListener!=null)
    		fb_sLoginDialogListener.onCancel();
    	P_CLoginDialogListener.dvaFbFreeDlgUserInfo();
    }
    
    private static void dvaFbCmdLogout(){
    	// Logout is requested only for a valid session.
    	if(fb_sFacebook.isSessionValid()){
    		P_CMainClass.sAppSocialFlags = P_CMainClass.sAppSocialFlags &~0x30;
    		fb_sAsyncRunner.logout(P_CMainClass.sApp.getBaseContext(), new P_CLogoutRequestListener());
		}
    }
    
    private static void dvaFbCmdPublishScore(){
    	P_CMainClass.sAppSocialFlags |= 0x40;
    	P_CMainClass.sAppSocialFlags = P_CMainClass.sAppSocialFlags &~0x30;
    	// The wall post dialog is launched from the handler's thread.
    	fb_sHandler.post(new Runnable() {
			@Override
			public void run() {
		    	// To post a dialog box to the user requesting him to post his score
				Bundle parameters = new Bundle();
		    	parameters.putString("attachment", "{\"name\":\"" + fb_sTitle + "\"," + "\"caption\":\"" + fb_sDescription + "\"," +
		    			"\"description\":\"" + fb_sPlane + " : " + fb_sScore + "\"," + 
		    			"\"href\":\"" + fb_sDescription + "\"," + 
		    			"\"media\":[{\"type\":\"image\",\"src\":\"" + fb_GAME_ICON + "\"," +
		    			"\"href\":\"http://www.facebook.com/apps/application.php?id=" + fb_APP_ID + "\"}]}");
		    	fb_sFacebook.dialog(P_CMainClass.sApp, "stream.publish", parameters, new P_CWallPostDialogListener());
			}
		});
    }
    
    /**
     * Shallow copy: the strings and the picture are shared references, so freeing the picture
     * through one object affects the other.
     */
    protected static void dvaFbCopy(P_CFriend _src, P_CFriend _dst){
    	_dst.mScore = _src.mScore;
    	_dst.mName = _src.mName;
    	_dst.mExtraParam = _src.mExtraParam;
    	_dst.mPicture = _src.mPicture;
    	_dst.mPlayerId = _src.mPlayerId;
    	_dst.mFriendId = _src.mFriendId;
    	_dst.mPlayerIsFan = _src.mPlayerIsFan;
    }
    
    /**
     * Asks for the friends who use the app. The result arrives asynchronously in
     * P_CFriendsRequestListener.
     */
    protected static void dvaFbCmdUpdateFriendScore(){
    	Bundle parameters = new Bundle();
    	parameters.putString("query", "SELECT name,uid,me() FROM user WHERE uid IN " +
    			"(SELECT uid2,me() FROM friend WHERE uid1 = me())AND is_app_user=1");	
    	fb_sAsyncRunner.request("https://api.facebook.com/method/fql.query", parameters, new P_CFriendsRequestListener());
	}
    
    /**
     * Asks for the player's own name. The result arrives asynchronously in
     * P_CPlayerRequestlistener.
     */
    protected static void dvaFbCmdGetPlayerInfo(){
    	Bundle parameters = new Bundle();
    	parameters.putString("query", "SELECT name,me() FROM user WHERE uid = me()");	
    	fb_sAsyncRunner.request("https://api.facebook.com/method/fql.query", parameters, new P_CPlayerRequestlistener());
    }
    
}
