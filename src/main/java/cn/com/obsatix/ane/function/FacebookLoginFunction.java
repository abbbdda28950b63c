/*
 * Starts FBLoginActivity from the caller's activity and keeps the calling context in a static
 * field, returning nothing to ActionScript.
 */
package cn.com.obsatix.ane.function;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * 登陆 
 */
public class FacebookLoginFunction implements FREFunction {
	
	static FREContext mFreContext = null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("FacebookLoginFunction", "FacebookLoginFunction is called");
		// Set before startActivity, so the field is already filled when the activity runs.
		mFreContext = context;
		Intent intent = new Intent(context.getActivity(),FBLoginActivity.class); 
		context.getActivity().startActivity(intent);
		return null;
	}
}
