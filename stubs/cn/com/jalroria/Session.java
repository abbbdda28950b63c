// Stand-in for the Facebook SDK 3 Session (a sign-in service, not rebuilt here). The token is kept
// in the preferences file that FBUtil.clearSession deletes, so a later openActiveSessionFromCache
// reopens it. Signing in shows a WebDialog whose page redirects to
// fbconnect://success?access_token=...&expires_in=... (opened) or fbconnect://cancel (failed).
package cn.com.jalroria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.com.jalroria.widget.WebDialog;

public class Session {
	private static final String TOKEN_CACHE = "com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY";
	private static final String TOKEN = "token";
	private static final String EXPIRES = "expires";
	private static Session activeSession;

	private final SharedPreferences cache;
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private Session(Context context) {
		cache = context.getSharedPreferences(TOKEN_CACHE, Context.MODE_PRIVATE);
		// An unexpired cached token opens the session at once; the SDK leaves it
		// CREATED_TOKEN_LOADED until it is opened.
		if (cache.getLong(EXPIRES, 0) > System.currentTimeMillis()) {
			accessToken = cache.getString(TOKEN, null);
			state = SessionState.OPENED;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/** Opens the cached token as the active session; null, and the active session kept, without one. */
	public static Session openActiveSessionFromCache(Context context) {
		return open(context, false, null);
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return open(activity, allowLoginUI, callback);
	}

	private static Session open(Context context, boolean allowLoginUI, final StatusCallback callback) {
		final Session session = new Session(context);
		if (!session.isOpened() && !allowLoginUI) {
			return null;
		}
		activeSession = session;
		if (session.isOpened()) {
			if (callback != null) {
				callback.call(session, session.state, null);
			}
			return session;
		}
		Bundle params = new Bundle();
		params.putString("type", "user_agent");
		params.putString("redirect_uri", WebDialog.REDIRECT_URI);
		WebDialog login = new WebDialog(context, "oauth", params);
		login.setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values, FacebookException error) {
				if (error == null) {
					session.extendTokenCompleted(values);
				} else {
					session.state = SessionState.CLOSED_LOGIN_FAILED;
				}
				callback.call(session, session.state, error);
			}
		});
		login.show();
		return session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** Sign-in here runs in a dialog, not in another activity, so no result is this session's. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		// Always false here; the SDK returns true for the result of its own login activity.
		return false;
	}

	public void closeAndClearTokenInformation() {
		cache.edit().clear().commit();
		accessToken = null;
		state = SessionState.CLOSED;
	}

	/** Opens this session with the token in bundle: access_token, and expires_in in seconds (0: never). */
	public void extendTokenCompleted(Bundle bundle) {
		long seconds = Long.parseLong(bundle.getString("expires_in", "0"));
		long expires = seconds == 0 ? Long.MAX_VALUE : System.currentTimeMillis() + seconds * 1000;
		accessToken = bundle.getString("access_token");
		state = SessionState.OPENED;
		cache.edit().putString(TOKEN, accessToken).putLong(EXPIRES, expires).commit();
	}
}
