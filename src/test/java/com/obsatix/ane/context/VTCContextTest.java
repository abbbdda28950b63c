/*
 * Checks that the context the extension's initializer creates registers exactly these sixteen
 * function names, comparing sorted sets so registration order does not matter, and that
 * AndroidLibIsOnFore answers "true" with the app activity from AirHost in front.
 */
package com.obsatix.ane.context;

import static org.junit.Assert.assertEquals;

import com.obsatix.ane.AirHost;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VTCContextTest {

	@Test
	public void runtimeFindsEveryFunctionAndSeesTheAppInFront() throws Exception {
		AirHost host = new AirHost();
		assertEquals(new TreeSet<String>(Arrays.asList("VTCInit", "VTCLogin", "VTCPay", "VTCGao", "VTCCookis",
				"VTCPassword", "AFInit", "AFsendTracking", "AFsTWithEvent", "AFsetCurrencyCode", "AFRegisterConversion",
				"AndroidLibIsOnFore", "FacebookLogin", "FacebookIsLogin", "FacebookShare", "FacebookAds")),
				new TreeSet<String>(host.context.getFunctions().keySet()));
		assertEquals("true", host.call("AndroidLibIsOnFore").getAsString());
	}
}
