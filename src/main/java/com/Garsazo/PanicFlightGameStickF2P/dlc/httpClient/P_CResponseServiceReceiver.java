/*
 * Shows a status bar notification for new content when a broadcast with ACTION_RESP arrives. A
 * static register call stores the context, registers one receiver for that action, and prebuilds
 * the notification with its title and a pending intent that opens MainApp. onReceive and
 * dvaShowNotification then fill in the text with the current extension name and post it under id
 * 1. All state is static and shared, so the register call must come first, and the unregister call
 * clears that state.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.Garsazo.PanicFlightGameStickF2P.MainApp;
import com.Garsazo.PanicFlightGameStickF2P.R;
import com.Garsazo.PanicFlightGameStickF2P.dlc.iDlc;

public class P_CResponseServiceReceiver extends BroadcastReceiver
implements iDlc
{
	public static final String ACTION_RESP			= "com.Garsazo.PanicFlightGameStickF2P.intent.action.MESSAGE_PROCESSED";

	public static final int NOTIFICATION_ID				= 1;

	private static int sIcon;
	private static CharSequence sTickerText;
	private static long sWhen;
	private static CharSequence sContentTitle; 
	private static Intent sNotificationIntent;
	private static PendingIntent sContentIntent;
	private static IntentFilter sFilter;
	private static P_CResponseServiceReceiver sReceiver;
	private static Notification sNotification;
	private static NotificationManager sNotifManager;
	private static Handler sHandler;

	private static Context sContext;
	private static Context mContext;;

	/**
	 * Registers the receiver and prepares the new content notification
	 * 
	 * @param _context
	 * @param _appName
	 */
	protected static void dvaRegisterReceiver(Context _context, String _appName)
	{
		sContext = _context;

		sFilter = new IntentFilter(ACTION_RESP);
		sFilter.addCategory(Intent.CATEGORY_DEFAULT);

		sReceiver = new P_CResponseServiceReceiver();
		// Created on the registering thread, so the runnable posted in onReceive runs on that
		// thread's looper.
		sHandler = new Handler();

		_context.registerReceiver(sReceiver, sFilter);

		sNotifManager = (NotificationManager ) _context.getSystemService( Context.NOTIFICATION_SERVICE );

        // Removes any notification left under id 1, the same id that later posts use.
        sNotifManager.cancel(1);

        sIcon = R.drawable.ouya_icon;
        sTickerText = "New content";
        sWhen = System.currentTimeMillis();
        sContentTitle = _appName;

        sNotificationIntent = new Intent(_context, MainApp.class );
        sContentIntent = PendingIntent.getActivity(_context, 0, sNotificationIntent, 0);
        // The time is taken once here, so every later post carries the registration time.
        sNotification = new Notification(sIcon, sTickerText, sWhen);
	}

	/**
	 * Unregisters the receiver and releases the notification data
	 * 
	 * @param _context
	 */
	protected static void dvaUnRegisterReceiver(Context _context)
	{
		if( sReceiver != null )
		{
			_context.unregisterReceiver(sReceiver);
		}

		sContext = null;
		sFilter = null;
		
		sHandler = null;
		sIcon = 0;
		sTickerText =null;
		sWhen = 0;
		sContentTitle = null;
		sNotificationIntent = null;
		sContentIntent = null;
		sNotification = null;
		sNotifManager = null;
	}

	public static void dvaShowNotification( Context _context )
	{
        // Uses the stored context rather than the argument; the extension name is read at call
        // time.
        sNotification.setLatestEventInfo(sContext, sContentTitle, " new content :" + P_CHttpClientManager.sExtensionName, sContentIntent);
        
		sNotifManager.notify(1, sNotification );
	}


	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if( intent.getAction().equals(ACTION_RESP) )
		{
			mContext = context;

			// Posting through the handler shows the notification on the registering thread rather
			// than inside the broadcast callback.
			sHandler.post(new Runnable() 
			{
				@Override
				public void run() 
				{
					sNotification.setLatestEventInfo(sContext, sContentTitle, " New content: "+ P_CHttpClientManager.sExtensionName, sContentIntent);
					
					sNotifManager.notify(1, sNotification );
				}
			});
		}
	}
}
