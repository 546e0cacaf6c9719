/*
 * Tests P_CSecurity.dvaSecurityVerifyPurchase on hand-built purchase JSON, using nonces from
 * dvaSecurityGenerateNonce. The statics are set up before each test and freed after it, so each
 * test starts fresh. A null result means the purchase was refused; a list, even an empty one,
 * means it was accepted.
 */
package com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Purchase verification: a signed purchase must verify against the build's public key, and the
 * nonce must be one the game generated.
 */
@RunWith(RobolectricTestRunner.class)
public class P_CSecurityTest
{
	@Before
	public void init()
	{
		P_CSecurity.dvaSecurityInitStatics();
	}

	@After
	public void free()
	{
		P_CSecurity.dvaSecurityFreeStatics();
	}

	private static String order(long _nonce, int _state)
	{
		// Only the nonce and purchaseState vary between calls; the product, package, time and
		// order id are fixed.
		return "{\"nonce\":" + _nonce + ",\"orders\":[{\"purchaseState\":" + _state
				+ ",\"productId\":\"pf_free_item1\",\"packageName\":\"p\",\"purchaseTime\":1,\"orderId\":\"o1\"}]}";
	}

	@Test
	public void aSignedPurchaseThatDoesNotVerifyIsNeverAccepted()
	{
		long nonce = P_CSecurity.dvaSecurityGenerateNonce();
		// a signature the build's key does not verify
		assertNull(P_CSecurity.dvaSecurityVerifyPurchase(order(nonce, 0), "c2lnbmF0dXJl"));
		// the nonce was not consumed by a refused purchase, so an unsigned one still finds it
		ArrayList<P_CVerifiedPurchase> unsigned = P_CSecurity.dvaSecurityVerifyPurchase(order(nonce, 0), "");
		// The data is accepted, yet no order in state 0 comes back, so the list is empty rather
		// than null.
		assertEquals(0, unsigned.size());
	}

	@Test
	public void unsignedDataPassesOnlyCancellationsWithAKnownNonce()
	{
		long nonce = P_CSecurity.dvaSecurityGenerateNonce();
		assertEquals(1, P_CSecurity.dvaSecurityVerifyPurchase(order(nonce, 1), "").size());
		// the nonce is used once
		assertNull(P_CSecurity.dvaSecurityVerifyPurchase(order(nonce, 1), ""));
		// A nonce never issued, null purchase data and a null signature are each refused.
		assertNull(P_CSecurity.dvaSecurityVerifyPurchase(order(12345L, 1), ""));
		assertNull(P_CSecurity.dvaSecurityVerifyPurchase(null, ""));
		assertNull(P_CSecurity.dvaSecurityVerifyPurchase("{}", null));
	}
}
