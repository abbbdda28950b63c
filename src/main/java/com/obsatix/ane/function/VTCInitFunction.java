/*
 * Copies seven ActionScript arguments, by position, into static AppContext fields that
 * LoginActivity later uses to build and sign its request, so this must run before login. Index 5
 * is read as an int and the others as strings. A missing or mistyped argument throws at its index;
 * fields copied before it stay set and later ones are left unchanged.
 */
package com.obsatix.ane.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class VTCInitFunction implements FREFunction {
    public static FREContext fcontext;


    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;

        fcontext = context;
        Log.i("test", "---------init------------");
        try {
            AppContext.DEV_ID = args[0].getAsString();
            AppContext.DEV_CODE = args[1].getAsString();
            AppContext.MEDIA_ID = args[2].getAsString();
            AppContext.MEDIA_CODE = args[3].getAsString();
            AppContext.REDIRECT_URI = args[4].getAsString();
            AppContext.KEYCODE = args[5].getAsInt();
            AppContext.LOGIN = args[6].getAsString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("test", "---------init over------------");
        return result;
    }

}
