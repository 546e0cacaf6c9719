/*
 * Checks the promo-code reward against the GameServices instance the host holds. A friend's
 * request posts the game's code to codepromo.php twice, then the game's start-up update claims the
 * reward. Each step reads or changes that server's per-login state, so the asserts hold only in
 * this order.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc;

import static org.junit.Assert.assertEquals;

import com.Garsazo.Game._Android.GameHost;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CBackgroundConnection;
import com.Garsazo.PanicFlightGameStickF2P.dlc.httpClient.P_CHttpClientManager;

import gameservices.GameServices;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A friend who enters the player's promo code earns the player a reward, which the game's next
 * update claims (getarcp, then notifyRc).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1024dp-h600dp-land-mdpi")
public class PromoCodeRewardTest
{
	private final GameHost mHost = new GameHost();

	@After
	public void stop()
	{
		mHost.stop();
	}

	static final String FRIEND = "friend@example.com";

	/** What the friend's device sends to codepromo.php (_form: its fields after the login). */
	static String friendSends(GameServices _services, String _form) throws Exception
	{
		// Posts straight to the services, outside the game. setDoOutput makes it a POST with the
		// form as its body, written in ISO-8859-1, which is how the server decodes it.
		HttpURLConnection c = (HttpURLConnection) new URL(_services.address() + "/codepromo.php").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream())
		{
			o.write(("login=friend%40example.com&" + _form).getBytes(StandardCharsets.ISO_8859_1));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void aFriendsUseOfTheCodeIsClaimedOnceAtTheNextUpdate() throws Exception
	{
		mHost.start();
		// the friend code screen's call
		String code = P_CHttpClientManager.dvaGetCodePromo();
		// The first use by another login credits the code's owner and answers 1. A repeat by the
		// same friend finds that owner already in its used set, so it answers 0 and adds nothing.
		assertEquals("{\"rcp\":1}", friendSends(mHost.mServices, "cmd=getrcp&cp=" + code));
		assertEquals("{\"rcp\":0}", friendSends(mHost.mServices, "cmd=getrcp&cp=" + code));
		assertEquals(1, mHost.mServices.rewards(ContentUpdateTest.LOGIN));
		// the update the game asks at start
		P_CBackgroundConnection.dvaStartGetExtList(RuntimeEnvironment.getApplication());
		// After the update has run, the game has taken one reward and the server holds none, so
		// the reward cannot be claimed twice.
		mHost.command("wait 1");
		assertEquals(1, P_CHttpClientManager.dvaGetNbUsePlayerCodePromo());
		assertEquals(0, mHost.mServices.rewards(ContentUpdateTest.LOGIN));
	}
}
