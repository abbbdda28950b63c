/*
 * Reads the application ID from the app's string resource named facebook_applicationId and passes
 * it to Settings.publishInstallAsync, returning null to ActionScript.
 */
package cn.com.obsatix.ane.function;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import cn.com.jalroria.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class FacebookAdsFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("FacebookAdsFunction", "FacebookAdsFunction");
		Activity activity = context.getActivity();  //你的主Activity
		String packageId = activity.getPackageName();
		Log.e("packageId", packageId);
		Resources resources = activity.getResources();
		// getIdentifier returns 0 when no such resource exists, and getString below then throws
		// Resources.NotFoundException.
		int id = resources.getIdentifier("facebook_applicationId", "string", packageId);
		Log.e("id", "id = " + id);
		String facebookID = activity.getString(id);
		Log.e("facebookID", facebookID+"");
        Settings.publishInstallAsync(activity, activity.getString(id));
		return null;
	}
}
