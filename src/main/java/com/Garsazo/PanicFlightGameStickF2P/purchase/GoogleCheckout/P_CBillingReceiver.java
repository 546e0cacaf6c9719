/*
 * Relays billing broadcasts from the market app to P_CBillingService. onReceive ignores every
 * broadcast until dvaBrcReceiverInitStatics has built a static explicit intent aimed at the
 * service. After that, each of the three recognised actions copies its extras from the incoming
 * intent into that one shared intent and starts the service with it. Because the same intent
 * object is reused for every forward, old extras are stripped before new ones are added.
 * dvaBrcReceiverFreeStatics sets the intent back to null, which stops forwarding.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Garsazo.PanicFlightGameStickF2P._debug.P_CDebug;

public class P_CBillingReceiver extends BroadcastReceiver
{

    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Local DATAS
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static Intent sLocalIntent = null;    /* Intent used to communicate with the service */


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Public methods
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    @Override
    public void onReceive(Context _context, Intent _intent)
    {
        /* Class is not initalized, do nothing */
        if (sLocalIntent != null)
        {
            String action = _intent.getAction();

            /* Receive information responses */
            if (Constants.Cst_ACTION_RESPONSE_CODE.equals(action)) //!< Forward information to the service
            {
                dvaBrcCheckResponseCode(_context, _intent);
            }
            else if (Constants.Cst_ACTION_NOTIFY.equals(action))
            {
                dvaBrcReceivedNotify(_context, _intent);
            }
            else if (Constants.Cst_ACTION_PURCHASE_STATE_CHANGED.equals(action))
            {
                dvaBrcPurchaseStateChanged(_context, _intent);
            }
        }
    }

    /**
     * P_CBillingService.dvaBsInitStatics calls this with its activity; until it runs, onReceive
     * drops everything.
     */
    protected static void dvaBrcReceiverInitStatics(Context _context)
    {
        P_CDebug.dvaAssert2(sLocalIntent, "sLocalIntent");

        /* Explicit intent targeting the billing service */
        sLocalIntent = new Intent();
        // setClass makes the intent explicit, so startService is routed to P_CBillingService and
        // not resolved by action.
        sLocalIntent.setClass(_context, P_CBillingService.class);
    }


    /**
     * Once this is null, onReceive and each forward helper skip their work.
     */
    protected static void dvaBrcReceiverFreeStatics()
    {
        sLocalIntent = null;
    }


    /* !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
     * Private methods
       !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!*/
    private static void dvaBrcResetIntentExtra()
    {
        if (sLocalIntent != null)
        {
            // Removes every extra that any forward helper may have set. Without this, a
            // purchase-state forward could still carry a notification_id left over from an earlier
            // notify.
            sLocalIntent.removeExtra(Constants.Cst_EXTRA_INAPP_SIGNED_DATA);
            sLocalIntent.removeExtra(Constants.Cst_EXTRA_INAPP_SIGNATURE);
            sLocalIntent.removeExtra(Constants.Cst_EXTRA_NOTIFICATION_ID);
            sLocalIntent.removeExtra(Constants.Cst_EXTRA_INAPP_REQUEST_ID);
            sLocalIntent.removeExtra(Constants.Cst_EXTRA_INAPP_RESPONSE_CODE);
        }
    }


    private void dvaBrcPurchaseStateChanged(Context _context, Intent _intentFromMarket)
    {
        if (sLocalIntent != null)
        {
            // The values come from the market intent, not the shared one; a missing extra gives
            // null, which is forwarded unchanged.
            String signedData = _intentFromMarket.getStringExtra(Constants.Cst_EXTRA_INAPP_SIGNED_DATA);
            String signature = _intentFromMarket.getStringExtra(Constants.Cst_EXTRA_INAPP_SIGNATURE);

            dvaBrcResetIntentExtra();
            sLocalIntent.setAction(Constants.Cst_ACTION_PURCHASE_STATE_CHANGED);
            sLocalIntent.putExtra(Constants.Cst_EXTRA_INAPP_SIGNED_DATA, signedData);
            sLocalIntent.putExtra(Constants.Cst_EXTRA_INAPP_SIGNATURE, signature);
            // Delivers the shared intent to the service's onStartCommand; the next broadcast
            // rewrites the same object.
            _context.startService(sLocalIntent);
        }
    }


    private void dvaBrcReceivedNotify(Context _context, Intent _intentFromMarket)
    {
        if (sLocalIntent != null)
        {
            String notifyId = _intentFromMarket.getStringExtra(Constants.Cst_EXTRA_NOTIFICATION_ID);

            dvaBrcResetIntentExtra();
            // A notify is not handled directly: it is turned into a request for the purchase
            // details of that notification id.
            sLocalIntent.setAction(Constants.Cst_ACTION_GET_PURCHASE_INFORMATION);
            sLocalIntent.putExtra(Constants.Cst_EXTRA_NOTIFICATION_ID, notifyId);
            _context.startService(sLocalIntent);
        }
    }


    private void dvaBrcCheckResponseCode(Context _context, Intent _intentFromMarket)
    {
        if (sLocalIntent != null)
        {
            // Missing extras fall back to -1 for the request id and to RESULT_ERROR's ordinal (6)
            // for the code. A zero default would read as RESULT_OK instead.
            long requestId = _intentFromMarket.getLongExtra(Constants.Cst_EXTRA_INAPP_REQUEST_ID, -1L);
            int responseCodeIndex = _intentFromMarket.getIntExtra(Constants.Cst_EXTRA_INAPP_RESPONSE_CODE, Constants.eResponseCode.RESULT_ERROR.ordinal());

            dvaBrcResetIntentExtra();
            sLocalIntent.setAction(Constants.Cst_ACTION_RESPONSE_CODE);
            sLocalIntent.putExtra(Constants.Cst_EXTRA_INAPP_REQUEST_ID, requestId);
            sLocalIntent.putExtra(Constants.Cst_EXTRA_INAPP_RESPONSE_CODE, responseCodeIndex);
            _context.startService(sLocalIntent);
        }
    }
}
