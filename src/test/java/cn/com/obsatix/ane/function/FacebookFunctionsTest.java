package cn.com.obsatix.ane.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import cn.com.jalroria.LegacyHelper;
import cn.com.jalroria.Session;

import com.obsatix.ane.AirHost;
import com.obsatix.ane.function.TrackingFunctionsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookFunctionsTest {
	private AirHost host;

	@Before
	public void init() throws Exception {
		host = new AirHost();
		FBUtil.clearSession(host.context.getActivity());
	}

	private String[] lastEvent() {
		// Gives the last dispatched event as { code, level }; with no events the index is -1 and
		// get throws.
		return host.context.getStatusEvents().get(host.context.getStatusEvents().size() - 1);
	}

	private void login(String redirect) throws Exception {
		host.call("FacebookLogin");
		host.redirect(redirect);
		// FacebookLogin launches FBLoginActivity, which finishes only after its callback saw an
		// opened session or an exception, so an unfinished last activity means no outcome arrived.
		assertTrue(host.activities.get(host.activities.size() - 1).isFinishing());
	}

	@Test
	public void loginOpensTheSessionForThreeDays() throws Exception {
		assertFalse(host.call("FacebookIsLogin").getAsBool());
		// expires_in 5184000 s is 60 days, so the token itself stays valid and the false result at
		// the end can only come from the session time rewritten below.
		login("fbconnect://success?access_token=FBTOKEN&expires_in=5184000");
		assertEquals("facebook_login_success|FBTOKEN", String.join("|", lastEvent()));
		assertTrue(host.call("FacebookIsLogin").getAsBool());

		Activity app = host.context.getActivity();
		// 4L keeps the product in long: 4 × 24 × 3600 × 1000 = 345,600,000 ms back from now.
		long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 3600 * 1000;
		app.getSharedPreferences("com.facebook.session.time", 0).edit()
				.putString("com.facebook.session.time.key", fourDaysAgo + "").commit();
		assertFalse(host.call("FacebookIsLogin").getAsBool());
	}

	@Test
	public void cancelledLoginFails() throws Exception {
		login("fbconnect://cancel");
		assertEquals("facebook_login_failed", lastEvent()[0]);
		assertFalse(host.call("FacebookIsLogin").getAsBool());
	}

	@Test
	public void shareReportsThePostOrTheFailure() throws Exception {
		String[] post = { "Game", "Caption", "Description", "http://game.example", "http://game.example/p.png" };
		host.call("FacebookShare", post);
		assertTrue(shadowOf(host.webViewOnScreen()).getLastLoadedUrl().contains("caption=Caption"));
		// The post_id from the success redirect becomes the event's level.
		host.redirect("fbconnect://success?post_id=10_20");
		assertEquals("facebook_share_success|10_20", String.join("|", lastEvent()));

		host.call("FacebookShare", post);
		host.redirect("fbconnect://cancel");
		assertEquals("facebook_share_failed", lastEvent()[0]);
	}

	@Test
	public void adsPublishTheInstallForTheAppId() throws Exception {
		host.call("FacebookAds");
		String appId = host.context.getActivity().getString(host.context.getResourceId("string.facebook_applicationId"));
		assertTrue(TrackingFunctionsTest.installPublished(host.context.getActivity(), appId));
	}

	@Test
	public void extendTokenCompletedRefreshesTheSession() throws Exception {
		login("fbconnect://success?access_token=OLD&expires_in=60");
		Bundle refreshed = new Bundle();
		refreshed.putString("access_token", "NEW");
		refreshed.putString("expires_in", "5184000");
		LegacyHelper.extendTokenCompleted(Session.getActiveSession(), refreshed);
		assertEquals("NEW", Session.getActiveSession().getAccessToken());
		// Reopening from the cache shows the refreshed token was also written to preferences, not
		// only kept on the active session.
		assertEquals("NEW", Session.openActiveSessionFromCache(host.context.getActivity()).getAccessToken());
	}
}
