/*
 * Tests that VTCGao initializes the Facebook SDK and publishes an install for the app id it is
 * given, and that the five AppsFlyer calls reach the library in order. Install publishing is
 * asynchronous, so installPublished polls for its record instead of checking once.
 */
package com.obsatix.ane.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.obsatix.ane.AirHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackingFunctionsTest {

	/** Waits up to five seconds for the Facebook SDK's install ping for appId. */
	public static boolean installPublished(Context context, String appId) throws InterruptedException {
		// 50 tries with 100 ms sleeps bound the wait at about five seconds before reporting false.
		for (int i = 0; i < 50; i++) {
			if (context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0).contains(appId + "ping")) {
				return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	@Test
	public void gaoInitializesFacebookAndPublishesTheInstall() throws Exception {
		AirHost host = new AirHost();
		host.call("VTCGao", "1234567890");
		assertTrue(FacebookSdk.isInitialized());
		assertTrue(installPublished(host.context.getActivity(), "1234567890"));
	}

	@Test
	public void appsFlyerCallsPassTheirValuesOn() throws Exception {
		AirHost host = new AirHost();
		host.call("AFInit", "afkey");
		host.call("AFsetCurrencyCode", "VND");
		host.call("AFRegisterConversion");
		host.call("AFsendTracking");
		host.call("AFsTWithEvent", "purchase", "100");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppsFlyerLib");
		assertEquals(5, logs.size());
		assertTrue(logs.get(2).msg.startsWith("registerConversionListener listener=com.obsatix.ane.function."));
		// The key from AFInit and the currency from AFsetCurrencyCode appear in the last call's
		// log, so those earlier calls set state that the tracking event uses.
		assertEquals("sendTrackingWithEvent key=afkey currency=VND event=purchase value=100", logs.get(4).msg);
	}
}
