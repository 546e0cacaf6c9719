/*
 * Builds the request bundles meant for the market billing service and handles purchase results
 * passed on by P_CBillingService. All state is static: dvaBrqRequestInitStatics creates it,
 * dvaBrqRequestFreeStatics clears it, and every other method assumes init has run. Each request
 * starts with dvaBrqSetMethodRequest, which strips the per-request keys from the one shared bundle
 * and writes the method name; the caller then adds its own keys. Signed purchase data is verified
 * through P_CSecurity, purchased orders are saved through P_CVerifiedPurchase, and the
 * notification ids found are turned into a CONFIRM_NOTIFICATIONS request. A reflective lookup of
 * startIntentSender on the activity decides how the checkout UI is launched.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class P_CBillingRequest
{
    /**
     * Same value as Constants.Cst_PACKAGE_NAME; it is written once into the request bundle at
     * init.
     */
    private final static String PACKAGE_NAME = "com.Garsazo.PanicFlightFreeTv";
    /**
     * Method names stored under the BILLING_REQUEST key of the bundle.
     */
    private final static String REQUEST_PURCHASE = "REQUEST_PURCHASE";
    private final static String GET_PURCHASE_INFORMATION = "GET_PURCHASE_INFORMATION";
    private final static String CONFIRM_NOTIFICATIONS = "CONFIRM_NOTIFICATIONS";
    private final static String RESTORE_TRANSACTIONS = "RESTORE_TRANSACTIONS";
    private final static String CHECK_BILLING_SUPPORTED = "CHECK_BILLING_SUPPORTED";
    /**
     * Written as API_VERSION into the bundle at init.
     */
    private final static int CURRENT_MARKET_VERSION = 1;

    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Static datas: initialize in dvaBrqRequestInitStatics()
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static Activity sActivity;
    /**
     * One bundle serves every request. The fixed keys set at init stay, and each request removes
     * and rewrites the per-request keys, so the bundle always reflects only the last request
     * built.
     */
    private static Bundle sRequestBundle;
    private static Intent sBayPageIntent;
    /**
     * Collects notification ids in dvaBrqPurchaseStateChanged; it is cleared at the start of each
     * batch.
     */
    private static ArrayList<String> sNotifyList;
    private static HashMap<Long, String> sSentRequests;
    /**
     * Activity.startIntentSender found by reflection, or null when the lookup failed; its argument
     * array is refilled on each launch.
     */
    private static Method sStartIntentSender;
    private static Object[] sStartIntentSenderArgs;
    private static Class[] sStartIntentSenderSig;


    /**
     * Sets the method to REQUEST_PURCHASE, stores the current epoch milliseconds as a decimal
     * string in DEVELOPER_PAYLOAD and the product id in ITEM_ID, then returns false.
     */
    public static boolean dvaBrqRequestPurchase(Context _context, String _productId)
    {
        dvaBrqSetMethodRequest(REQUEST_PURCHASE);

        /* Complete the request bundle */
        Date current = new Date();
        Long timeStamp = current.getTime();

        sRequestBundle.putString(Constants.Cst_BILLING_REQUEST_DEVELOPER_PAYLOAD, timeStamp.toString());
        sRequestBundle.putString(Constants.Cst_BILLING_REQUEST_ITEM_ID, _productId);

        return false;
    }


    public static String[] dvaBrqGetLastPurchased()
    {
        // Answers from P_CVerifiedPurchase, not from the market.
        return P_CVerifiedPurchase.dvaVpGetLastPurchases();
    }


    public static boolean dvaBrqCheckBillingSupported()
    {
        dvaBrqSetMethodRequest(CHECK_BILLING_SUPPORTED);

        return false;
    }


    public static void dvaBrqRestoreTransactions()
    {
        Long nonce = P_CSecurity.dvaSecurityGenerateNonce();

        dvaBrqSetMethodRequest(RESTORE_TRANSACTIONS);

        // NONCE is written after dvaBrqSetMethodRequest because that reset removes any NONCE left
        // by an earlier request.
        sRequestBundle.putLong(Constants.Cst_BILLING_REQUEST_NONCE, nonce);
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Methods called from Service
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    protected static void dvaBrqRequestInitStatics(Activity _activity)
    {
        // The activity is kept for the reflective startIntentSender call, and its runtime class is
        // what dvaBrqInitCompatibilityLayer searches.
        sActivity = _activity;

        P_CDebug.dvaAssert2(sRequestBundle, "sRequestBundle");

        sRequestBundle = new Bundle();
        // API_VERSION and PACKAGE_NAME are set only here; dvaBrqResetRequestBundle never removes
        // them, so they stay in every later request.
        sRequestBundle.putInt(Constants.Cst_BILLING_REQUEST_API_VERSION, CURRENT_MARKET_VERSION);
        sRequestBundle.putString(Constants.Cst_BILLING_REQUEST_PACKAGE_NAME, PACKAGE_NAME);

        sBayPageIntent = new Intent();

        // Initialize the Array list
        sNotifyList = new ArrayList<>();


        // Runs last because the lookup needs sActivity, set above.
        dvaBrqInitCompatibilityLayer();
    }


    /**
     * After this the bundle is null, so any request method throws NullPointerException until init
     * runs again.
     */
    protected static void dvaBrqRequestFreeStatics()
    {
        sActivity = null;
        sRequestBundle = null;
        sBayPageIntent = null;

        if (sNotifyList != null)
        {
            sNotifyList.clear();
            sNotifyList = null;
        }

        dvaBrqFreeCompatibilityLayer();
    }


    protected static void dvaBrqGetPurchaseInfo(String[] _notifyIds)
    {
        /* Create the request default sets */
        dvaBrqSetMethodRequest(GET_PURCHASE_INFORMATION);

        // A fresh nonce and the notification ids go with this request; the service passes a
        // one-element array here.
        sRequestBundle.putLong(Constants.Cst_BILLING_REQUEST_NONCE, P_CSecurity.dvaSecurityGenerateNonce());
        sRequestBundle.putStringArray(Constants.Cst_BILLING_REQUEST_NOTIFY_IDS, _notifyIds);
    }


    protected static void dvaBrqConfirmNotifications(String[] _notifyIds)
    {
        /* Create the request default sets */
        dvaBrqSetMethodRequest(CONFIRM_NOTIFICATIONS);

        sRequestBundle.putStringArray(Constants.Cst_BILLING_REQUEST_NOTIFY_IDS, _notifyIds);
    }


    protected static void dvaBrqCheckRequest(long _requestId, int _responseCodeIndex)
    {
    }


    /**
     * If P_CSecurity.dvaSecurityVerifyPurchase returns null, the whole method is skipped: nothing
     * is saved or confirmed.
     */
    protected static void dvaBrqPurchaseStateChanged(String _signedData, String _signature)
    {
        String productId = null;
        String orderId = null;
        long purchaseTime = 0;
        Constants.ePurchaseState purchaseState = null;
        String notificationId = null;

        // parse the data
        ArrayList<P_CVerifiedPurchase> verifiedPurchase = P_CSecurity.dvaSecurityVerifyPurchase(_signedData, _signature);


        if (verifiedPurchase != null)
        {
            // Cleared before gathering, so ids from the previous batch are never confirmed again.
            sNotifyList.clear();

            for (P_CVerifiedPurchase vp : verifiedPurchase)
            {
                notificationId = vp.mNotificationId;
                productId = vp.mProductId;
                purchaseState = vp.mPurchaseState;
                purchaseTime = vp.mPurchaseTime;

                //!< Enqueue all valid IDS
                if (notificationId != null)
                {
                    // Every entry that has a notification id is confirmed, whatever its state;
                    // only PURCHASED entries are also saved.
                    sNotifyList.add(notificationId);

                    //!< Save order to later restore item during RestoreTransactions()
                    if (purchaseState == Constants.ePurchaseState.PURCHASED)
                    {
                        orderId = vp.mOrderId;
                        // The saved-order check keeps one record per order id when the same order
                        // arrives in more than one notification.
                        if (!P_CVerifiedPurchase.dvaVpOrderIsSaved(orderId))
                        {
                            P_CVerifiedPurchase.dvaVpSaveOrder(orderId, productId);
                        }
                    }
                }
            }


            /* We have at least one id valid, confirm them to the API */
            if (!sNotifyList.isEmpty())
            {
                // For example, entries with ids a and b give a two-element array, and the shared
                // bundle is rewritten as a CONFIRM_NOTIFICATIONS request.
                String[] notifyIds = sNotifyList.toArray(new String[sNotifyList.size()]);

                dvaBrqConfirmNotifications(notifyIds);
            }
        }
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Private methods
     !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static void dvaBrqLaunchCheckoutUI(PendingIntent _pendingIntent, Intent _intent, Context _context)
    {
        // With the reflected method available, the intent sender is started through the activity;
        // otherwise the pending intent is sent with the given context.
        if (sStartIntentSender != null)
        {
            try
            {
                // Slots follow the looked-up signature: the IntentSender, the fill-in Intent, then
                // flagsMask, flagsValues and extraFlags, all 0.
                sStartIntentSenderArgs[0] = _pendingIntent.getIntentSender();
                sStartIntentSenderArgs[1] = _intent;
                sStartIntentSenderArgs[2] = Integer.valueOf(0);
                sStartIntentSenderArgs[3] = Integer.valueOf(0);
                sStartIntentSenderArgs[4] = Integer.valueOf(0);
                sStartIntentSender.invoke(sActivity, sStartIntentSenderArgs);
            }
            catch (Exception e)
            {

                /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
                 * Avoid an application shutdown when unable
                 * to launch the checkout UI.
                   !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
                return;
            }
        }
        else
        {
            try
            {
                // Sends with result code 0 and _intent as the fill-in intent.
                _pendingIntent.send(_context, 0, _intent);
            }
            catch (PendingIntent.CanceledException e)
            {
                /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
                 * Avoid an application shutdown when unable
                 * to launch the checkout UI.
                   !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
            }
            catch (Exception e)
            {

                /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
                 * Avoid an application shutdown when unable
                 * to launch the checkout UI.
                   !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
            }
        }
        return;
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Compatibility layer for targeted SDK lower than 6
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static void dvaBrqInitCompatibilityLayer()
    {
        try
        {
            P_CDebug.dvaAssert2(sStartIntentSenderArgs, "sStartIntentSenderArgs");
            // Five slots, one per parameter of the signature below.
            sStartIntentSenderArgs = new Object[5];
            sStartIntentSenderSig = new Class[]{IntentSender.class, Intent.class, int.class,
                    int.class, int.class};

            // getMethod also finds public methods inherited from Activity.
            sStartIntentSender = ((sActivity.getClass()).getMethod("startIntentSender", sStartIntentSenderSig));
        }
        catch (SecurityException e)
        {
            /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
             * The SDK version is lower than 6
           !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
            sStartIntentSender = null;
        }
        catch (NoSuchMethodException e)
        {
            /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
             * The SDK version is lower than 6
           !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
            sStartIntentSender = null;
        }
        catch (Exception e)
        {
            sStartIntentSender = null;
        }
    }


    private static void dvaBrqFreeCompatibilityLayer()
    {
        /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
         * The startIntentSenderArgs array
           !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
        if (sStartIntentSenderArgs != null)
        {
            int iteration = 0;
            // Nulls each slot so the array no longer holds the last intent sender and intent
            // passed.
            for (; iteration < sStartIntentSenderArgs.length; ++iteration)
            {
                sStartIntentSenderArgs[iteration] = null;
            }
            sStartIntentSenderArgs = null;
        }

        /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
         * The startIntentSender methdod
           !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
        if (sStartIntentSenderSig != null)
        {
            sStartIntentSenderSig = null;
        }
        sStartIntentSender = null;
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Request bundle abstractions
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static void dvaBrqSetMethodRequest(String _method)
    {
        /* The bundle must be initalised to avoid Exception */

        dvaBrqResetRequestBundle();
        // Every request builder passes through here first. With the bundle null, before init or
        // after free, the reset above throws NullPointerException.
        sRequestBundle.putString(Constants.Cst_BILLING_REQUEST_METHOD, _method);
    }


    private static void dvaBrqResetRequestBundle()
    {
        // Only per-request keys are removed; API_VERSION and PACKAGE_NAME stay, and the caller
        // overwrites BILLING_REQUEST.
        sRequestBundle.remove(Constants.Cst_BILLING_REQUEST_ITEM_ID);
        sRequestBundle.remove(Constants.Cst_BILLING_REQUEST_NONCE);
        sRequestBundle.remove(Constants.Cst_BILLING_REQUEST_NOTIFY_IDS);
        sRequestBundle.remove(Constants.Cst_BILLING_REQUEST_DEVELOPER_PAYLOAD);
    }
}
