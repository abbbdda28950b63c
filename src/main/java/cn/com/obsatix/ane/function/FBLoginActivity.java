/*
 * Opens the Facebook session with the sign-in UI allowed and waits for the session callback. An
 * opened session records the sign-in time, sends facebook_login_success with the access token to
 * FacebookLoginFunction.mFreContext and finishes. An exception sends facebook_login_failed and
 * finishes. Activity results go on to the active session, through which the SDK completes a
 * sign-in that ran in another activity.
 */
package cn.com.obsatix.ane.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.jalroria.Session;
import cn.com.jalroria.SessionState;

/**
 * Opens the Facebook session with the sign-in UI and reports the result to the context that
 * FacebookLoginFunction was called on.
 */
public class FBLoginActivity extends Activity {
	private static final String TAG = "FBLoginActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				// A callback with neither an open session nor an exception dispatches nothing and
				// leaves the activity open.
				if (session.isOpened()) {
					Log.e(TAG, "facebook login success");
					FBUtil.writeSessionTime(FBLoginActivity.this);
					FacebookLoginFunction.mFreContext.dispatchStatusEventAsync(
							"facebook_login_success", session.getAccessToken());
					finish();
				} else if (exception != null) {
					Log.e(TAG, "facebook login failed: " + exception.getMessage());
					FacebookLoginFunction.mFreContext.dispatchStatusEventAsync(
							"facebook_login_failed", "facebook_login_failed");
					finish();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
}
