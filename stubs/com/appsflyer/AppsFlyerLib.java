// Stand-in for the AppsFlyer SDK's static API (an ad service, not rebuilt here; no served version
// has these static calls): it keeps the key, currency and listener it is given, logs each call
// with its values and sends nothing.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
	private static final String TAG = "AppsFlyerLib";
	private static String appsFlyerKey;
	private static String currencyCode;
	private static AppsFlyerConversionListener conversionListener;

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
		Log.i(TAG, "setAppsFlyerKey key=" + key);
	}

	public static void setCurrencyCode(String code) {
		currencyCode = code;
		Log.i(TAG, "setCurrencyCode currency=" + code);
	}

	public static void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
		// The listener is only stored and logged, never called, unlike the SDK, which reports
		// conversion data to it.
		conversionListener = listener;
		Log.i(TAG, "registerConversionListener listener=" + listener + " package=" + context.getPackageName());
	}

	public static void sendTracking(Context context) {
		Log.i(TAG, "sendTracking key=" + appsFlyerKey + " currency=" + currencyCode
				+ " listener=" + conversionListener + " package=" + context.getPackageName());
	}

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		Log.i(TAG, "sendTrackingWithEvent key=" + appsFlyerKey + " currency=" + currencyCode
				+ " event=" + eventName + " value=" + eventValue);
	}
}
