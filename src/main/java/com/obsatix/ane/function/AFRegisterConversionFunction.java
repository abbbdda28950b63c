/*
 * Registers an AppsFlyer conversion listener with the context's activity and returns null. It
 * takes no arguments and returns nothing from the listener.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AFRegisterConversionFunction implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		Log.e("test", " ----AFInitFunction-- onStart--  in-----.\n");
		
		FREObject ret = null;
		
		try {

			// All four callbacks have empty bodies, so conversion data, attribution data and both
			// failure messages reach the listener but go no further. An exception during
			// registration is caught, and null is still returned.
			AppsFlyerLib.registerConversionListener(context.getActivity(), new AppsFlyerConversionListener() {
			    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
			    }
			    public void onInstallConversionFailure(String errorMessage) {
			    }
			    public void onAppOpenAttribution(Map<String, String> conversionData) {
			    }
			    public void onAttributionFailure(String errorMessage) {
			    }
			});
		}
		catch(Exception e) {
			
		}

		
		Log.e("test", " ----AFInitFunction-- onStart--  over-----.");
		return ret;	
	}

}
