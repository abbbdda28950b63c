/*
 * Stores six positional arguments as payment state, then starts ChargingActivity from the caller's
 * activity. The request ID goes into this class's static field; the user ID, access token, token,
 * expiry time and refresh token go into AppContext. Any exception is printed and swallowed, and
 * the result is always null.
 */
package com.obsatix.ane.function;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class VTCPayFunction implements FREFunction {
    public static FREContext fcontext;
    public static String requestID;


    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;

        fcontext = context;
        Log.i("test", "---------Pay------------");
        try {
            requestID = args[0].getAsString();
            AppContext.userId = args[1].getAsString();
            AppContext.accessToken = args[2].getAsString();
            AppContext.token = args[3].getAsString();
            AppContext.expiredTime = args[4].getAsString();
            // Read as a string and parsed, e.g. "3600" becomes 3600. A non-numeric value throws
            // NumberFormatException, which is caught, so ChargingActivity is not started although
            // the earlier fields stay set.
            AppContext.refreshToken = Integer.valueOf(args[5].getAsString());


            Log.i("test", "-----Pay--requestID = " + requestID + "/nuserId = " + AppContext.userId
                    + "/nexpiredTime = " + AppContext.expiredTime
                    + "/nrefreshToken = " + AppContext.refreshToken);
            Intent intent = new Intent(context.getActivity(), ChargingActivity.class);
            context.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("test", "---------Pay over ------------");
        return result;
    }

}
