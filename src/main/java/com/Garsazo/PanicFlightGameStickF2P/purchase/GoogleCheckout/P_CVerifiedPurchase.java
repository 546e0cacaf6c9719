/*
 * Keeps the fields of one verified purchase and records orders in a private preferences file,
 * keyed by order id with the product id as the value. dvaVpInitStatics must run before any other
 * static method, because each of them dereferences the shared preferences or editor, and
 * dvaVpFreeStatics drops both again. dvaVpGetLastPurchases drains the file: it returns every
 * stored product id and then clears all entries.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class P_CVerifiedPurchase
{
	/** Preferences. */
	private static final String GB_PREFERENCES_FILE = "gb_prefs";
	private static SharedPreferences sPreferences = null;
	private static SharedPreferences.Editor sPrefEditor = null;
	
	
	protected static void dvaVpInitStatics(Activity _activity) {
		sPreferences = _activity.getSharedPreferences(GB_PREFERENCES_FILE, Context.MODE_PRIVATE);
    	sPrefEditor = sPreferences.edit();
	}
	
	
	protected static void dvaVpFreeStatics() {
		sPreferences = null;
    	sPrefEditor = null;
	}
	
	
	protected Constants.ePurchaseState mPurchaseState;
	protected String mNotificationId;
	protected String mProductId;
	protected String mOrderId;
	protected long mPurchaseTime;
	protected String mDeveloperPayload;
    
    
    protected P_CVerifiedPurchase(Constants.ePurchaseState _purchaseState, String _notificationId, String _productId,
    							String _orderId, long _purchaseTime, String _developerPayload) {
        mPurchaseState = _purchaseState;
        mNotificationId = _notificationId;
        mProductId = _productId;
        mOrderId = _orderId;
        mPurchaseTime = _purchaseTime;
        mDeveloperPayload = _developerPayload;
    }
    
    
    /**
     * True while the order id is stored and not yet drained; the stored product id only marks
     * presence here.
     */
    protected static boolean dvaVpOrderIsSaved(String _orderId) {
    	String productId = sPreferences.getString(_orderId, null);
        return (productId != null);
    }
    
    
    /**
     * commit writes synchronously, so a following dvaVpOrderIsSaved sees the entry; saving the
     * same order id again replaces its product id.
     */
    public static void dvaVpSaveOrder(String _orderId, String _productId) {
    	sPrefEditor.putString(_orderId, _productId);
        sPrefEditor.commit();
    }
    
    
    /**
     * Returns null when the file is empty or on any exception, otherwise one product id per stored
     * order, so two orders for the same product yield two entries.
     */
    protected static String[] dvaVpGetLastPurchases() {
    	String[] productIds = null;
    	try {
			Map<String, String> mapProductId = (Map<String, String>)sPreferences.getAll();
			if (mapProductId.size() != 0) {					
				productIds = new String[mapProductId.size()];
				int index = 0;
				Iterator<String> iterator = mapProductId.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					productIds[index++] = mapProductId.get(key);
				}
				
				// Removes all preferences.
				sPrefEditor.clear();
				// Clearing after copying means each saved order is returned by one call only.
				sPrefEditor.commit();
			}
    	} catch (Exception e) {
    		productIds = null;
    	}
    	
    	return productIds;
    }
}
