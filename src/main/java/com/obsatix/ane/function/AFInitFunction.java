/*
 * Passes the first string argument to the AppsFlyer library as its dev key and returns null.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerLib;

public class AFInitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("test", " ----AFInitFunction-- onStart--  in-----.\n");
		
		FREObject ret = null;
		
		try {
			// A missing or non-string argument throws here; the exception is swallowed and the
			// caller still receives null.
			AppsFlyerLib.setAppsFlyerKey(args[0].getAsString());
		}
		catch(Exception e) {
			
		}

		
		Log.e("test", " ----AFInitFunction-- onStart--  over-----.");
		return ret;	
	}

}
