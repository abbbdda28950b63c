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
	
	/**
	 * Static, so the calling context stays reachable after this call returns; each call replaces
	 * it.
	 */
	static FREContext mFreContext = null;
	
	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1) {
		Log.e("FacebookLoginFunction", "FacebookLoginFunction is called");
		mFreContext = arg0;
		Intent intent = new Intent(arg0.getActivity(),FBLoginActivity.class); 
		arg0.getActivity().startActivity(intent);
		return null;
	}
}
