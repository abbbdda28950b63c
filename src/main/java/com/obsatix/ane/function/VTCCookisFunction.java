/*
 * ActionScript-callable function that stores the caller's context and clears web cookies through
 * Utils.clearCookies, using the context LoginActivity saved in AppContext.loginContext. A failure
 * is printed and swallowed, and the result is always null.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class VTCCookisFunction implements FREFunction {
    public static FREContext fcontext;
    public static String requestID;


    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;

        fcontext = context;
        Log.i("test", "---------Login  it------------");
        try {
            Utils.clearCookies(AppContext.loginContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("test", "---------Login  over------------");
        return result;
    }

}
