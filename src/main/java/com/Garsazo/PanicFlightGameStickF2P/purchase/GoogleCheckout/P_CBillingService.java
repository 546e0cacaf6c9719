/*
 * Runs an Android service that receives the intents forwarded by P_CBillingReceiver and hands
 * their data to P_CBillingRequest. dvaBsInitStatics sets up the statics of every billing class and
 * dvaBsFreeStatics tears them down. The start and bind intents are built during init, so starting
 * the service needs init first. On creation the service binds to the market billing service with
 * itself as the connection callback, and onStartCommand dispatches on the intent action.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class P_CBillingService extends Service implements ServiceConnection
{

    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Local DATAS
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static P_CBillingService sBillingService = null;
    /**
     * One-slot array reused to pass a single notification id to dvaBrqGetPurchaseInfo.
     */
    private static String[] sNotifyIds = null;
    private static Intent sIntentService = null;
    private static Intent sIntentBindService = null;


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Public methods
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    public static void dvaBsInitStatics(Activity _activity)
    {
        // Verified purchases are set up first and freed last in dvaBsFreeStatics; the request init
        // needs the activity for its reflective lookup.
        P_CVerifiedPurchase.dvaVpInitStatics(_activity);
        dvaBsServiceInitStatics(_activity);
        P_CBillingRequest.dvaBrqRequestInitStatics(_activity);
        P_CBillingReceiver.dvaBrcReceiverInitStatics(_activity);
        P_CSecurity.dvaSecurityInitStatics();
    }


    /**
     * _activity is not read; request building and receiver forwarding are shut off before the rest
     * is freed.
     */
    public static void dvaBsFreeStatics(Activity _activity)
    {
        P_CBillingRequest.dvaBrqRequestFreeStatics();
        P_CBillingReceiver.dvaBrcReceiverFreeStatics();
        P_CSecurity.dvaSecurityFreeStatics();
        dvaBsServiceFreeStatics();
        P_CVerifiedPurchase.dvaVpFreeStatics();
    }


    protected static void dvaBsServiceInitStatics(Context _context)
    {
        P_CDebug.dvaAssert2(sNotifyIds, "sNotifyIds");

        sNotifyIds = new String[1];
        // The bind intent is implicit, matched by the market's action, while sIntentService names
        // this class explicitly for start and stop.
        sIntentBindService = new Intent(Constants.Cst_SERVICE_BIND_ACTION);
        sIntentService = new Intent(_context, P_CBillingService.class);

        return;
    }


    protected static void dvaBsServiceFreeStatics()
    {
        /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
         * The sNotifyIds array
           !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
        if (sNotifyIds != null)
        {
            int iteration = 0;
            for (; iteration < sNotifyIds.length; ++iteration)
            {
                sNotifyIds[iteration] = null;
            }
            sNotifyIds = null;
        }

        sIntentBindService = null;
        sIntentService = null;
    }


    /**
     * Needs dvaBsInitStatics first, since sIntentService is built there.
     */
    public static void dvaBsStartService(Context _activityContext)
    {
        /* Running the service instance */
        _activityContext.startService(sIntentService);
    }


    public static void dvaBsStopService(Context _activityContext)
    {
        /* Stopping the service instance */
        _activityContext.stopService(sIntentService);
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Call when the service is started
     * Do not use class constructor!!
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    @Override
    public void onCreate()
    {
        super.onCreate();

        /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
         * Bind the service, On succes, onServiceConnected is called
           !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
        try
        {
            // The instance is stored and passed as the ServiceConnection, so the connect and
            // disconnect callbacks arrive on this service.
            sBillingService = this;

            // Binds through the application context; BIND_AUTO_CREATE lets the system create the
            // market service if needed. Any exception is only logged, and the service keeps
            // running unbound.
            getApplicationContext().bindService(sIntentBindService, sBillingService, Context.BIND_AUTO_CREATE);
        }
        catch (SecurityException e)
        {
            P_CDebug.dvaDisplayErr("P_CBillingService", "onCreate", "Security exception: " + e);

        }
        catch (Exception e)
        {
            P_CDebug.dvaDisplayErr("P_CBillingService", "onCreate", "Exception: " + e.getMessage());
        }
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Call when the service is stopped
     * Do not use class destructor!!
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Replacement for onStart()
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    @Override // android.app.Service
    public int onStartCommand(Intent _intent, int _flags, int _startId)
    {
        // A sticky restart can deliver a null intent; it is answered without dispatching.
        if (_intent == null)
        {
            return (-1);
        }

        String action = _intent.getAction();

        if (Constants.Cst_ACTION_CONFIRM_NOTIFICATION.equals(action))
        {
            // Reads a string array here, unlike the notify path, which carries a single string
            // under the same key.
            String[] notifyIds = _intent.getStringArrayExtra(Constants.Cst_EXTRA_NOTIFICATION_ID);
            P_CBillingRequest.dvaBrqConfirmNotifications(notifyIds);
        }
        else if (Constants.Cst_ACTION_GET_PURCHASE_INFORMATION.equals(action))
        {
            String notifyId = _intent.getStringExtra(Constants.Cst_EXTRA_NOTIFICATION_ID);
            // The shared slot is overwritten on each call, so each request carries only the latest
            // notification id.
            sNotifyIds[0] = notifyId;
            P_CBillingRequest.dvaBrqGetPurchaseInfo(sNotifyIds);
        }
        else if (Constants.Cst_ACTION_PURCHASE_STATE_CHANGED.equals(action))
        {
            String signedData = _intent.getStringExtra(Constants.Cst_EXTRA_INAPP_SIGNED_DATA);
            String signature = _intent.getStringExtra(Constants.Cst_EXTRA_INAPP_SIGNATURE);
            P_CBillingRequest.dvaBrqPurchaseStateChanged(signedData, signature);
        }
        else if (Constants.Cst_ACTION_RESPONSE_CODE.equals(action))
        {
            long requestId = _intent.getLongExtra(Constants.Cst_EXTRA_INAPP_REQUEST_ID, -1L);
            int responseCodeIndex = _intent.getIntExtra(Constants.Cst_EXTRA_INAPP_RESPONSE_CODE, Constants.eResponseCode.RESULT_ERROR.ordinal());
            Constants.eResponseCode responseCode = Constants.eResponseCode.valueOf(responseCodeIndex);

            P_CBillingRequest.dvaBrqCheckRequest(requestId, responseCodeIndex);
        }

        // 1 is START_STICKY: the system recreates the service after it is killed, without
        // redelivering the intent, hence the null check above.
        return (1); //START_STICKY
    }


    @Override
    public IBinder onBind(Intent _intent)
    {
        // Returning null means clients cannot bind to this service; it is only started.
        return (null);
    }


    @Override
    public void onServiceConnected(ComponentName _name, IBinder _service)
    {
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * When we killed the service (Android home)
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    @Override
    public void onServiceDisconnected(ComponentName _name)
    {
    }
}
