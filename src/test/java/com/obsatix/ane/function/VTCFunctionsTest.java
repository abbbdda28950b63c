/*
 * Tests the VTC login, payment, password and cookie functions through AirHost. Each test starts
 * from VTCInit's developer and media codes, billing redirect, an int 7 and login URL, then decodes
 * the Base64 data of the pages loaded, answers them by redirecting to their return URL, and
 * watches events, alerts and finishing.
 */
package com.obsatix.ane.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.webkit.CookieManager;

import com.obsatix.ane.AirHost;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VTCFunctionsTest {
	private static final String LOGIN = "http://game.example/login";
	private static final String REDIRECT = "http://game.example/charged";
	private AirHost host;

	@Before
	public void init() throws Exception {
		host = new AirHost();
		// "int:7" reaches the function as an int; it comes back as the fifth field of the payment
		// data.
		host.call("VTCInit", "dev", "devcode", "media", "mediacode", REDIRECT, "int:7", LOGIN);
	}

	private static String base64(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** The Base64 data after "data=" in the URL the WebView on screen loaded, decoded. */
	private String loadedData() {
		String url = shadowOf(host.webViewOnScreen()).getLastLoadedUrl();
		// Takes everything after the first "data=" to the end of the URL, so data must be present
		// and be the last parameter.
		return new String(Base64.decode(url.substring(url.indexOf("data=") + 5), Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	private Activity last() {
		return host.activities.get(host.activities.size() - 1);
	}

	@Test
	public void loginSignsItsRequestAndReportsTheToken() throws Exception {
		host.call("VTCLogin", "req1");
		assertTrue(shadowOf(host.webViewOnScreen()).getLastLoadedUrl().startsWith("https://"));
		String[] data = loadedData().split("\\|");
		// The first four data fields are developer code, media code, login URL and request id; the
		// fifth, data[4], is the signature.
		assertEquals("dev|media|" + LOGIN + "|req1", String.join("|", List.of(data).subList(0, 4)));
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		RSAPrivateCrtKey key = (RSAPrivateCrtKey) rsa.generatePrivate(
				new PKCS8EncodedKeySpec(Files.readAllBytes(Paths.get("src/main/res/raw/privatekey"))));
		Signature verifier = Signature.getInstance("SHA1withRSA");
		// The public key is rebuilt from the private CRT key's modulus and public exponent, so
		// verifying proves the login signed with res/raw/privatekey.
		verifier.initVerify(rsa.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
		// The signed text joins dev, media, the request id, the login URL, devcode and mediacode
		// with no separators, in an order other than the data fields.
		verifier.update("devmediareq1http://game.example/logindevcodemediacode".getBytes(StandardCharsets.UTF_8));
		assertTrue(verifier.verify(Base64.decode(data[4], Base64.DEFAULT)));

		host.redirect(LOGIN + "?Data=" + URLEncoder.encode(base64("0|refused|sig"), "UTF-8"));
		// A reply with status 0 dispatches no event but still closes the login activity.
		assertTrue(host.context.getStatusEvents().isEmpty());
		assertTrue(last().isFinishing());

		host.call("VTCLogin", "req2");
		// Base64 "MXxUT0tFTmF+fHNpZw==" holds a '+'
		host.redirect(LOGIN + "?Data=" + URLEncoder.encode(base64("1|TOKENa~|sig"), "UTF-8"));
		assertEquals(1, host.context.getStatusEvents().size());
		assertEquals("login_result", host.context.getStatusEvents().get(0)[0]);
		// The token arriving intact, tilde and all, shows the '+' in the Base64 was not read back
		// as a space.
		assertTrue(host.context.getStatusEvents().get(0)[1].contains("<asscesstoken>TOKENa~</asscesstoken>"));
		assertTrue(last().isFinishing());
	}

	@Test
	public void loginWithoutDataOrFieldsFailsAndCloses() throws Exception {
		host.call("VTCLogin", "req5");
		host.redirect(LOGIN + "?error=1");
		assertTrue(last().isFinishing());
		host.call("VTCLogin", "req6");
		host.redirect(LOGIN + "?Data=" + URLEncoder.encode(base64("1"), "UTF-8"));
		assertTrue(last().isFinishing());
		// Neither a missing Data parameter nor a one-field reply dispatches an event; both close
		// the activity.
		assertTrue(host.context.getStatusEvents().isEmpty());
	}

	@Test
	public void payShowsTheBillingReplyAndOkCloses() throws Exception {
		host.call("VTCPay", "req3", "user1", "access1", "token1", "2026-12-31", "5");
		// Payment data: dev, media, billing redirect, request id, the int 7 from VTCInit, then the
		// token argument.
		assertTrue(loadedData().startsWith("dev|media|" + REDIRECT + "|req3|7|token1|"));
		// The message is Base64 inside the reply, and the whole reply is Base64 again before URL
		// encoding.
		String reply = base64("1|req3|" + base64("Nap thanh cong") + "|100|0|sig");
		host.redirect(REDIRECT + "?data=" + URLEncoder.encode(reply, "UTF-8"));
		assertEquals("Nap thanh cong", AirHost.alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.settle();
		assertTrue(last().isFinishing());
	}

	@Test
	public void passwordLoadsTheChangePageForTheToken() throws Exception {
		host.call("VTCPassword", "token9");
		assertTrue(shadowOf(host.webViewOnScreen()).getLastLoadedUrl().startsWith(AppContext.WAP_CHANGE_PASSWORD));
		assertTrue(loadedData().startsWith("dev|media|token9|"));
	}

	@Test
	public void cookisClearsTheLoginCookies() throws Exception {
		host.call("VTCLogin", "req4");
		CookieManager.getInstance().setCookie("https://id.publisher.example", "session=1");
		host.call("VTCCookis");
		assertNull(CookieManager.getInstance().getCookie("https://id.publisher.example"));
	}

	@Test
	public void gameActivityKeepsTheLoginInfo() {
		Intent intent = new Intent().putExtra("result", "{\"Id\":1,\"Token\":\"tok\",\"AccessToken\":\"acc\","
				+ "\"RefreshToken\":3,\"Expired\":\"2027-01-01\",\"UserId\":\"u1\",\"MobileId\":2}");
		Activity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		// UserId, AccessToken, Token, Expired and RefreshToken (a JSON number, 3) land in these
		// static AppContext fields.
		assertEquals("u1|acc|tok|2027-01-01|3", AppContext.userId + "|" + AppContext.accessToken + "|"
				+ AppContext.token + "|" + AppContext.expiredTime + "|" + AppContext.refreshToken);
		assertTrue(game.isFinishing());
		// GameActivity is built directly, not through the host, and finishing it leaves the app
		// activity open.
		assertFalse(host.activities.get(0).isFinishing());
	}
}
