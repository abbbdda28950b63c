// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre), which no registry serves:
// the extension context. The host hands it its activity with setActivity and reads the status
// events dispatched to ActionScript with getStatusEvents.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Resolves "type.name" (such as "raw.privatekey") in the app's resources; 0 when missing. */
	public int getResourceId(String resourceName) {
		int dot = resourceName.indexOf('.');
		return activity.getResources().getIdentifier(resourceName.substring(dot + 1),
				resourceName.substring(0, dot), activity.getPackageName());
	}

	/**
	 * Only records the event; the AIR runtime delivers it to ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] { code, level });
	}

	/** Each event as { code, level }, in the order dispatched. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
