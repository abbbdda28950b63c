/*
 * Sends one AppsFlyer tracking event for the activity's application context, using the first two
 * string arguments, and returns null.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.appsflyer.AppsFlyerLib;

//sendTrackingWithEvent
public class AFsTWithEventFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("test", " ----AFsTWithEventFunction----  in-----.\n");
		
		FREObject ret = null;
		// Fewer than two arguments or a non-string argument throws inside this block; the
		// exception is dropped and null is still returned.
		try {

			// args: event name, event value
			AppsFlyerLib.sendTrackingWithEvent(context.getActivity().getApplicationContext(), args[0].getAsString(),args[1].getAsString());
		}
		catch(Exception e) {
			
		}
		
		Log.e("test", " ----AFsTWithEventFunction----  over-----.");
		return ret;	
	}



}
