/*
 * Tells the caller whether this app's process is in the foreground, returning the string "true" or
 * "false". call stores the context's activity in a field before calling isAppOnForeground, which
 * reads that field. The check therefore works only after call has set it.
 */
package com.obsatix.ane.function;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.List;

public class AndroidLibIsOnForeFunction implements FREFunction{

	
	/**
	 * Null until the first call, then replaced on every call.
	 */
	Activity mContext;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.e("androidLib", "calling AndroidLibImeiFunction");
		FREObject ret = null;
		 
		try
		{
			mContext = context.getActivity();
			
			// The boolean is returned as text, not as a boolean object; if anything throws, the
			// stack trace is printed and null is returned.
			ret = FREObject.newObject(String.valueOf(isAppOnForeground()));
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		 
		return ret;
	}

	public boolean isAppOnForeground() {

		 boolean isOnForeground = false;
	        ActivityManager activityManager = (ActivityManager) 
	                mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
	        String packageName = mContext.getApplicationContext().getPackageName();
	        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	        // getRunningAppProcesses can return null, in which case the loop is skipped and the
	        // answer stays false.
	        if (appProcesses != null) {
	            for(RunningAppProcessInfo appProcess : appProcesses) {
	                // Only a process whose name equals the package name exactly counts, and only
	                // at IMPORTANCE_FOREGROUND; the first match ends the loop.
	                if(appProcess.processName.equals(packageName) && appProcess.importance == 
	                        RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	                	isOnForeground = true;
	                    break;
	                }
	            }
	        }
	        return isOnForeground;
	    
	}
}
