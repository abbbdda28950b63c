/*
 * Receives a login result as a JSON string in the launching intent's "result" extra. It copies the
 * user id, tokens and expiry into AppContext's static fields, logs a summary and finishes straight
 * away. It finishes whether or not the JSON parses, but stays open when the extra is absent.
 */
package com.obsatix.ane.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends Activity {
	final String TAG = "GameActivity";
	private ProgressDialog mSpinner;
	TextView textviewResult;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");
		
		// Example get result
		Bundle extras = getIntent().getExtras();
		// If the intent carries no extras, getExtras returns null and this line throws.
		String result = extras.getString("result");
		if (result != null) {
			parseJson(result);
		}
	}



	/**
	 * Parse JSON String to get info
	 * @param json
	 */

	public void parseJson(String json) {
		try {
			JSONObject jObj = new JSONObject(json);
			// Every key is required, because getLong, getString and getInt throw JSONException on
			// a missing key. AppContext is changed only when all seven keys are present.
			long id = jObj.getLong("Id");
			String token = jObj.getString("Token");
			String accessToken = jObj.getString("AccessToken");
			int refreshToken = jObj.getInt("RefreshToken");
			String expired = jObj.getString("Expired");
			String userId = jObj.getString("UserId");
			long mobileId = jObj.getLong("MobileId");
			// info login to Game
			AppContext.userId 				= userId;
			AppContext.accessToken 			= accessToken;
			AppContext.token 				= token;
			AppContext.expiredTime 			= expired;
			AppContext.refreshToken 		= refreshToken;

			// show data
			String s = "UserID and more information" + "\n\nId: "+id + "\n\nExpired: "  +expired + "\n\nUserId:" +userId+ "\n\nMobileId:" +mobileId;
			Log.i("test", "Info login: " + s );
			
			this.finish();

		} catch (JSONException e) {
			e.printStackTrace();
			this.finish();
		}
	}
}
