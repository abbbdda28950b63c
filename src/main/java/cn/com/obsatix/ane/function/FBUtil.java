/*
 * Tracks a locally stored login time and wipes saved session data once it is more than three days
 * old. writeSessionTime saves the current time in a private preferences file,
 * isSessionTimeOutLocal compares it with the clock, and clearSession closes the active Session and
 * deletes the preference files holding that time and the cached tokens.
 */
package cn.com.obsatix.ane.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.com.jalroria.Session;

import java.io.File;

public class FBUtil {
	private static String FACEBOOK_SESSION_TIME_PREF = "com.facebook.session.time";
	private static String FACEBOOK_SESSION_TIME_PREF_KEY = "com.facebook.session.time.key";

	/**
	 * 写入本地系统时间到相关文件
	 * 
	 * @param context
	 */
	public static void writeSessionTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				FACEBOOK_SESSION_TIME_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		long time = System.currentTimeMillis();
		Log.e("writeSessionTime", time + "");
		editor.putString(FACEBOOK_SESSION_TIME_PREF_KEY, time + "");
		editor.commit();
	}

	/**
	 * 配置比较的本地时间
	 * 
	 * @param context
	 * @return true 需要重新登陆，false表示未超时
	 */
	public static boolean isSessionTimeOutLocal(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				FACEBOOK_SESSION_TIME_PREF, Context.MODE_PRIVATE);
		// The default "0" means no time was ever written, which the check below treats as not
		// timed out.
		String timeString = preferences.getString(FACEBOOK_SESSION_TIME_PREF_KEY, "0");
		Log.e("old TimeMillis", timeString);
		long old_time = Long.parseLong(timeString);
		boolean isOut = false;
		if (old_time != 0L) {
			long time = System.currentTimeMillis();
			long diffTime = time - old_time;
			Log.e("isSessionTimeOutLocal old_time", old_time + "");
			Log.e("isSessionTimeOutLocal time", time + "");
			Log.e("isSessionTimeOutLocal diffTime", diffTime + "");
			// One day is 86,400,000 ms, so a gap of 259,200,000 ms gives exactly 3.0, which is not
			// greater than 3 and still counts as valid.
			double daysNumber = (double) diffTime * 1.0 / (24 * 3600 * 1000);
			Log.e("daysNumber", daysNumber + "");
			if (daysNumber > 3) {
				isOut = true;
			}
		}
		return isOut;
	}

	/**
	 * 清除本地会话信息
	 * 
	 * @param context
	 */
	public static void clearSession(Context context) {
		String path = "/data/data/" + context.getPackageName()
				+ "/shared_prefs";
		Log.e("Shared_prefs path", path);
		File file_pref = new File(path);
		Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();
			}
		}
		File[] files = file_pref.listFiles();
		// listFiles returns null when the directory is missing or unreadable, and then nothing is
		// deleted.
		if (files == null || files.length == 0)
			return;
		for (File f : files) {
			// Using contains lets the timestamp file, whose name includes the preference name plus
			// an extension, match here.
			if (f.getName().contains(FACEBOOK_SESSION_TIME_PREF)
					|| f.getName()
							.equals("com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY.xml")
					|| f.getName()
							.equals("com.facebook.AuthorizationClient.WebViewAuthHandler.TOKEN_STORE_KEY.xml"))
				f.delete();
		}
	}
}
