/*
 * Gets a friend's promo code from the host's services, then redeems it and a set of bad codes
 * through P_CHttpClientManager. Only the first redemption of the friend's code may count and
 * reward its owner.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc;

import static org.junit.Assert.assertEquals;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CHttpClientManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Library part: the player enters a friend's promo code (P_CHttpClientManager.dvaValidateCodePromo,
 * codepromo.php getrcp); nothing in the game offers it yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class PromoCodeRedemptionTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	@Test
	public void aFriendsCodeCountsOnceForThePlayerAndRewardsItsOwner() throws Exception
	{
		mHost.start();
		// PromoCodeRewardTest.friendSends sends "cmd=getcp" as the friend and returns the JSON
		// answer; its "cp" field is the code.
		String friends = new JSONObject(PromoCodeRewardTest.friendSends(mHost.mServices, "cmd=getcp")).getString("cp");
		// The first use returns 1, sets the valid count to 1 and gives the friend one reward.
		assertEquals(1, P_CHttpClientManager.dvaValidateCodePromo(friends));
		assertEquals(1, P_CHttpClientManager.dvaGetNbCodePromoValide());
		assertEquals(1, mHost.mServices.rewards(PromoCodeRewardTest.FRIEND));
		// used, own, unknown and malformed codes count for nothing
		assertEquals(0, P_CHttpClientManager.dvaValidateCodePromo(friends));
		assertEquals(-1, P_CHttpClientManager.dvaValidateCodePromo(P_CHttpClientManager.dvaGetCodePromo()));
		assertEquals(-1, P_CHttpClientManager.dvaValidateCodePromo("PF99999"));
		assertEquals(-2, P_CHttpClientManager.dvaValidateCodePromo("PF 1"));
		// After these calls the valid count reads 0 and the friend's rewards stay at 1.
		assertEquals(0, P_CHttpClientManager.dvaGetNbCodePromoValide());
		assertEquals(1, mHost.mServices.rewards(PromoCodeRewardTest.FRIEND));
	}
}
