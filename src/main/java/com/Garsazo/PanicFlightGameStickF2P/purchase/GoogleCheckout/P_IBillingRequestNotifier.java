/*
 * Callback told which product a billing request id has purchased.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

public interface P_IBillingRequestNotifier
{
	void itemPurchased(long _requestId, String _productId);
}
