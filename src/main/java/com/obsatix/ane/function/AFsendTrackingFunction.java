/*
 * Asks the AppsFlyer library to send tracking for the activity's application context and returns
 * null. It reads no arguments.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerLib;

public class AFsendTrackingFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("test", " ----AFsendTrackingFunction----  in-----.\n");
		
		FREObject ret = null;
		// This call is not inside a try block, so any exception it raises propagates to the
		// caller.
		AppsFlyerLib.sendTracking(context.getActivity().getApplicationContext());
		
		Log.e("test", " ----AFsendTrackingFunction----  over-----.");
		return ret;	
	}



}
