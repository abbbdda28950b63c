package com.obsatix.ane.function;

import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.nio.charset.Charset;

@SuppressWarnings("deprecation")
public class Utils {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/** Base64 of the UTF-8 bytes of text, without line breaks. */
	public static String base64Encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
	}

	public static String base64Decode(String base64) {
		// DEFAULT decoding tolerates line breaks; malformed Base64 throws
		// IllegalArgumentException.
		return new String(Base64.decode(base64, Base64.DEFAULT), UTF_8);
	}

	/** Clears the WebView cookies, those of the login pages among them. */
	public static void clearCookies(Context context) {
		// createInstance must come first; CookieSyncManager.getInstance throws
		// IllegalStateException otherwise.
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}
}
