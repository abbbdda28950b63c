// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): publishing the install
// hands on to the served Facebook SDK 4.
package cn.com.jalroria;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class Settings {
	public static void publishInstallAsync(Context context, String applicationId) {
		FacebookSdk.sdkInitialize(context.getApplicationContext());
		FacebookSdk.publishInstallAsync(context.getApplicationContext(), applicationId);
	}
}
