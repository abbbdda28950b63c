/*
 * ActionScript-callable function that initialises the Facebook SDK with the application context.
 * It then publishes an install event and turns on app-event logging, both for the application ID
 * passed as the first argument. Any failure, including a missing argument, is printed and
 * swallowed, and the result is always null.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class VTCGuanggaoFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;


        Log.i("test", "---------Login  it------------");
        try {
            FacebookSdk.sdkInitialize(context.getActivity().getApplicationContext());
            FacebookSdk.publishInstallAsync(context.getActivity().getApplicationContext(), args[0].getAsString());
            AppEventsLogger.activateApp(context.getActivity(), args[0].getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("test", "---------Login  over------------");
        return result;
    }

}
