package com.obsatix.ane.context;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class VTCFREExtension implements FREExtension {
	@Override
	public FREContext createContext(String contextType) {
		Log.i("test", "---------in------------");
		// Returns a new VTCContext for every context type; contextType is ignored.
		return new VTCContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}
}
