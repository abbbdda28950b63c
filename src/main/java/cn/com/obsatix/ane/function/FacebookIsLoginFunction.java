/*
 * Reports whether a Facebook login is usable: a session stamped more than three days ago is
 * cleared first, then the session is reopened from the token cache and its opened state is
 * returned as an ActionScript Boolean.
 */
package cn.com.obsatix.ane.function;

import android.util.Log;

import cn.com.jalroria.Session;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class FacebookIsLoginFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("FacebookIsLoginFunction", "FacebookIsLoginFunction is called");
		boolean isTimeOut = FBUtil.isSessionTimeOutLocal(context.getActivity());
		if (isTimeOut) {
			FBUtil.clearSession(context.getActivity());
		}
		// Clearing first keeps expired cached tokens from being reopened here.
		Session.openActiveSessionFromCache(context.getActivity());
		Session session = Session.getActiveSession();
		FREObject isLogin = null;
		try {
			if (session == null) {
				Log.e("FacebookIsLoginFunction01", "没有登陆001");
				isLogin = FREObject.newObject(false);
			} else {
				if (session.isOpened()) {
					Log.e("FacebookIsLoginFunction02", "已经登录了");
					isLogin = FREObject.newObject(true);
				} else {
					Log.e("FacebookIsLoginFunction03", "没有登陆002");
					isLogin = FREObject.newObject(false);
				}
			}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// Null is returned if creating the Boolean throws FREWrongThreadException.
		return isLogin;
	}

}
