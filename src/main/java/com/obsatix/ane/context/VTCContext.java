/*
 * Exposes the extension's native calls to ActionScript by mapping each callable name to an
 * FREFunction instance. getFunctions builds a new HashMap on every call, registering the VTC and
 * AF handlers, a foreground check, and four Facebook handlers for login, login status, sharing and
 * install publishing. dispose does nothing, and the context has no fields of its own.
 */
package com.obsatix.ane.context;

import android.util.Log;

import cn.com.obsatix.ane.function.FacebookAdsFunction;
import cn.com.obsatix.ane.function.FacebookIsLoginFunction;
import cn.com.obsatix.ane.function.FacebookLoginFunction;
import cn.com.obsatix.ane.function.FacebookShareFunction;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.obsatix.ane.function.AFInitFunction;
import com.obsatix.ane.function.AFRegisterConversionFunction;
import com.obsatix.ane.function.AFsTWithEventFunction;
import com.obsatix.ane.function.AFsendTrackingFunction;
import com.obsatix.ane.function.AFsetCurrencyCodeFunction;
import com.obsatix.ane.function.AndroidLibIsOnForeFunction;
import com.obsatix.ane.function.VTCCookisFunction;
import com.obsatix.ane.function.VTCGuanggaoFunction;
import com.obsatix.ane.function.VTCInitFunction;
import com.obsatix.ane.function.VTCLoginFunction;
import com.obsatix.ane.function.VTCPasswordFunction;
import com.obsatix.ane.function.VTCPayFunction;

import java.util.HashMap;
import java.util.Map;

public class VTCContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {

		// Keys are the names ActionScript passes when calling into the extension, so each must
		// match exactly; a repeated key would replace the earlier entry.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		Log.i("test", "---------vtc in------------");
		functionMap.put("VTCInit", new VTCInitFunction());
		functionMap.put("VTCLogin", new VTCLoginFunction());
		functionMap.put("VTCPay", new VTCPayFunction());
		functionMap.put("VTCGao", new VTCGuanggaoFunction());
		functionMap.put("VTCCookis", new VTCCookisFunction());
		functionMap.put("VTCPassword", new VTCPasswordFunction());
		
		functionMap.put("AFInit", new AFInitFunction());
		functionMap.put("AFsendTracking", new AFsendTrackingFunction());
		functionMap.put("AFsTWithEvent", new AFsTWithEventFunction());
		functionMap.put("AFsetCurrencyCode", new AFsetCurrencyCodeFunction());
		functionMap.put("AFRegisterConversion", new AFRegisterConversionFunction());
		functionMap.put("AndroidLibIsOnFore", new AndroidLibIsOnForeFunction());
		// FacebookLogin and FacebookIsLogin rely on the same cached tokens and Session state that
		// FBUtil clears, while FacebookShare uses whichever session is active when it is called.
		functionMap.put("FacebookLogin", new FacebookLoginFunction());
		functionMap.put("FacebookIsLogin", new FacebookIsLoginFunction());
		functionMap.put("FacebookShare", new FacebookShareFunction());
		functionMap.put("FacebookAds", new FacebookAdsFunction());
		Log.i("test", "--------- vtc over------------");
		return functionMap;
	}

}
