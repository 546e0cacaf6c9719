/*
 * Buys the first paying offer through the game's buy option several times, and reads the
 * flight-credit int of the save slot each time. Credits must not change after an unpaid purchase,
 * nor after a Market broadcast whose signature does not verify. Once the database service is told
 * to pay the next purchase, they must rise by the offer's amount exactly once.
 */
package com.Garsazo.PanicFlightGameStickF2P;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.Game._Android.cMenu;
import com.Garsazo.Game._Android.cSave;
import com.Garsazo.PanicFlightGameStickF2P.purchase.GoogleCheckout.Constants;
import com.Garsazo.Tools.T_CMisc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Purchases with the build's own switches (features.txt "GB: ON", no extra setting): a paying offer
 * reaches the GameStick service, which answers unpaid,
 * a signed Market broadcast does not verify, and only a purchase the test has the stand-in pay
 * is credited, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class PurchaseTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	private static int flightCredits()
	{
		// Reads the int at offset 95 of the live save slot.
		return T_CMisc.__Tmis_GetInt(cSave.sav_sSlot, 95);
	}

	/** The offer shop's buy option (cMenu.men_ManageOfferShop, option 1), then the store's screen comes and goes. */
	private void buy(int _row)
	{
		// Column 3 of the offer row is passed to the buy option; pause and resume then act as the
		// store's screen opening and closing, and ok plus 5 frames let the game handle the result.
		cMenu.men_LaunchBuyOption(cSave.T_OFFER[_row + 3]);
		mHost.command("pause");
		mHost.command("resume");
		mHost.command("ok");
		mHost.command("wait 5");
	}

	@Test
	public void onlyAPaidPurchaseGivesFlightCreditsAndOnlyOnce()
	{
		mHost.start();
		mHost.command("ok");
		mHost.command("wait 20");
		int fc = flightCredits();
		// Offer rows are 10 ints wide, so the first paying offer's index times 10 is its row
		// start.
		int row = cMenu.men_GetIndexOf1stPayingOffer() * 10;
		buy(row);
		assertEquals(fc, flightCredits());
		// the Market's broadcast of a purchase whose signature the build's key does not verify
		Intent market = new Intent(Constants.Cst_ACTION_PURCHASE_STATE_CHANGED)
				.putExtra(Constants.Cst_EXTRA_INAPP_SIGNED_DATA, "{\"nonce\":1,\"orders\":[{\"purchaseState\":0,"
						+ "\"productId\":\"pf_free_item" + cSave.T_OFFER[row + 3] + "\",\"packageName\":\"p\","
						+ "\"purchaseTime\":1,\"orderId\":\"o1\",\"notificationId\":\"n1\"}]}")
				.putExtra(Constants.Cst_EXTRA_INAPP_SIGNATURE, "c2lnbmF0dXJl");
		RuntimeEnvironment.getApplication().sendBroadcast(market);
		mHost.command("wait 5");
		buy(row);
		assertEquals(fc, flightCredits());
		// Only the next purchase is paid; the following buy must credit T_OFFER[row+1] once, and
		// the buy after it must add nothing.
		MainApp.theApp.m_database_service.payNextPurchase();
		buy(row);
		assertEquals(fc + cSave.T_OFFER[row + 1], flightCredits());
		buy(row);
		assertEquals(fc + cSave.T_OFFER[row + 1], flightCredits());
	}
}
