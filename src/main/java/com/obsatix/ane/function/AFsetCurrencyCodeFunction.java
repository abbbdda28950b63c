/*
 * Sets the AppsFlyer currency code from the first string argument and returns null.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerLib;

public class AFsetCurrencyCodeFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("test", " ----AFsetCurrencyCodeFunction----  in-----.\n");
		
		FREObject ret = null;
		
		try {

			// ISO 4217 currency code
			AppsFlyerLib.setCurrencyCode(args[0].getAsString());
		}
		catch(Exception e) {
			// A missing or non-string argument lands here; the stack trace is printed and null is
			// still returned.
			e.printStackTrace();
		}


		Log.e("test", " ----AFsetCurrencyCodeFunction----  over-----.");
		return ret;	
	}



}
