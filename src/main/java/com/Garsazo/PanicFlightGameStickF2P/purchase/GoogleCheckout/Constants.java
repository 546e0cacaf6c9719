/*
 * Holds the shared vocabulary of the in-app billing code. Two enums turn integers received from
 * the market into response codes and purchase states. String constants name the intent actions,
 * intent extras and request and response bundle keys. The receiver, the service and the request
 * builder read these keys on both sides of each hand-off, so an action or extra name has to be the
 * same wherever it is written and read. The class holds no instance state and only adds the
 * P_IPlatform interface.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

import com.Garsazo.PanicFlightGameStickF2P.P_IPlatform;

public class Constants implements P_IPlatform {


    /* Response codes, indexed by ordinal */
    public static enum eResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR;

        /* Out of range indexes map to RESULT_ERROR */
        public static eResponseCode valueOf(int _ordinal) {
            eResponseCode[] values = values();

            if (_ordinal >= 0 && _ordinal < values.length) {
                return(values[_ordinal]);
            }

            return(RESULT_ERROR);
        }
    }


    /* Purchase states, indexed by ordinal */
    public static enum ePurchaseState {
        PURCHASED,
        CANCELED,
        REFUNDED;

        /**
         * Same positional lookup as eResponseCode.valueOf: 0 gives PURCHASED and 2 gives REFUNDED.
         * Any index outside 0..2 yields CANCELED, so an unknown state never comes back as
         * PURCHASED.
         */
        public static ePurchaseState valueOf(int _ordinal) {
            ePurchaseState value = PURCHASED;
            ePurchaseState[] values = values();

            if (_ordinal >= 0 && _ordinal < values.length) {
                value = values[_ordinal];
            } else {
                value = CANCELED;
            }

            return(value);
        }
    }

    /**
     * Same value as the -1L default used when a response intent carries no request id extra.
     */
    public static long Cst_BILLING_RESPONSE_INVALID_REQUEST_ID = -1;

    /* The generated key */
    public static final String Cst_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoXk5O1US6zn3/xy2sHhtQSZmKGygvh4lzuAhn3Iiink7fl6AYU2LLaqdmFkSXvQ9zJ9t3K7fBcZvgeFHMnxHyR5W8ew8lSMuclSAGmTxgPoSA2iToNHJusAAb7wRRoV9SzsaRRIxZ5B3iSFVRw0oy+tPd1m2fXbNWtTlUeux3iuyj/WFxpeLvYpF6FQJI6UnxBEJxcG4sevrgOMVaNbSklNUHGigwVt35Grh/h8P1bz+oPj3vTuXxviyPek7uAY0KH4KqGYthQYqcZcLMQVkCXjmHElohKU6uKCyQyaEyzIUluCv6sPP9qILrSh+BEt45qYYN+zmVzTierbBd6171wIDAQAB";

    /* Turn off it if you are using real product ids */
    public static final boolean Cst_DEBUG_PURCHASE_BILLING = false;


    /**
     * Action of the implicit intent that the service binds to in onCreate.
     */
    public static final String Cst_SERVICE_BIND_ACTION = "com.android.vending.billing.MarketBillingService.BIND";


    /* Intent actions */
    public static final String Cst_ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
    /**
     * The market sends these three to the receiver; RESPONSE_CODE and PURCHASE_STATE_CHANGED are
     * forwarded to the service under the same action.
     */
    public static final String Cst_ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
    public static final String Cst_ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
    /**
     * Actions handled by the service's onStartCommand; a market notify is forwarded under
     * GET_PURCHASE_INFORMATION.
     */
    public static final String Cst_ACTION_GET_PURCHASE_INFORMATION = "com.Garsazo.PanicFlightFreeTv.GET_PURCHASE_INFORMATION";
    public static final String Cst_ACTION_CONFIRM_NOTIFICATION = "com.Garsazo.PanicFlightFreeTv.CONFIRM_NOTIFICATION";
    public static final String Cst_ACTION_RESTORE_TRANSACTIONS = "com.Garsazo.PanicFlightFreeTv.RESTORE_TRANSACTIONS";


    /* extras for Cst_ACTION_PURCHASE_STATE_CHANGED */
    public static final String Cst_EXTRA_INAPP_SIGNED_DATA = "inapp_signed_data";
    public static final String Cst_EXTRA_INAPP_SIGNATURE = "inapp_signature";

    /* extras for Cst_ACTION_NOTIFY */
    public static final String Cst_EXTRA_NOTIFICATION_ID = "notification_id";

    /* extras for Cst_ACTION_RESPONSE_CODE */
    public static final String Cst_EXTRA_INAPP_REQUEST_ID = "request_id";
    public static final String Cst_EXTRA_INAPP_RESPONSE_CODE = "response_code";


    /* Keys of the billing response */
    public static final String Cst_BILLING_RESPONSE_REQUEST_ID = "REQUEST_ID";
    public static final String Cst_BILLING_RESPONSE_PURCHASE_INTENT = "PURCHASE_INTENT";
    public static final String Cst_BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";


    /* Is the given key extra for _BILLING_REQUEST_ AIDL request */
    public static final String Cst_BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
    /**
     * Keys of the shared request bundle in P_CBillingRequest. BILLING_REQUEST is rewritten on
     * every request, while API_VERSION and PACKAGE_NAME are set once at init and never removed.
     */
    public static final String Cst_BILLING_REQUEST_METHOD = "BILLING_REQUEST";
    public static final String Cst_BILLING_REQUEST_API_VERSION = "API_VERSION";
    public static final String Cst_BILLING_REQUEST_NOTIFY_IDS = "NOTIFY_IDS";
    public static final String Cst_BILLING_REQUEST_ITEM_ID = "ITEM_ID";
    public static final String Cst_BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
    public static final String Cst_BILLING_REQUEST_NONCE = "NONCE";

    /**
     * Same value as the PACKAGE_NAME constant that P_CBillingRequest writes into its request
     * bundle.
     */
    public static final String Cst_PACKAGE_NAME = "com.Garsazo.PanicFlightFreeTv";
}
