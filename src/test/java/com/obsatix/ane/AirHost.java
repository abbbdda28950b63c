package com.obsatix.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the AIR runtime's part under Robolectric: creates the initializer that extension.xml names,
 * asks it for a context on a plain app activity, calls the context's functions by name, and
 * launches each activity that a call starts.
 */
public class AirHost {
	public final FREContext context;
	/** The app activity, then each activity launched, in order. */
	public final List<Activity> activities = new ArrayList<Activity>();

	public AirHost() throws Exception {
		// The path is relative, so tests must run from the project root; the first initializer
		// element is used.
		String initializer = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/extension.xml"))
				.getElementsByTagName("initializer").item(0).getTextContent().trim();
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		extension.initialize();
		context = extension.createContext("");
		// setup() runs create, start and resume, so the app activity is in front.
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(app);
		activities.add(app);
	}

	/** Calls a function as ActionScript does; an argument "int:N" is passed as an int, any other as a string. */
	public FREObject call(String name, String... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			// A non-number after "int:" throws NumberFormatException.
			objects[i] = args[i].startsWith("int:") ? FREObject.newObject(Integer.parseInt(args[i].substring(4)))
					: FREObject.newObject(args[i]);
		}
		// A name the context doesn't map gives null here, so the call throws NullPointerException.
		FREObject result = context.getFunctions().get(name).call(context, objects);
		settle();
		return result;
	}

	/** Hands url to the WebView on screen as its page would when it goes there. */
	public void redirect(String url) throws Exception {
		WebView view = webViewOnScreen();
		WebViewClient client = shadowOf(view).getWebViewClient();
		// A URL the client doesn't take over loads, so it also gets the page start and finish
		// events.
		if (!client.shouldOverrideUrlLoading(view, url)) {
			client.onPageStarted(view, url, null);
			client.onPageFinished(view, url);
		}
		settle();
	}

	/** Runs what is posted to the main thread and launches each activity started. */
	public void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		// Loops because an activity launched here may start another as it comes up.
		while ((intent = shadowOf(activities.get(0)).getNextStartedActivity()) != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			activities.add(Robolectric.buildActivity(type, intent).setup().get());
			// Runs what the new activity posted before the next start is looked for.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The WebView of the newest dialog showing one, else of the newest activity not finishing. */
	public WebView webViewOnScreen() {
		List<View> screens = new ArrayList<View>();
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				screens.add(activity.getWindow().getDecorView());
			}
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				screens.add(dialog.getWindow().getDecorView());
			}
		}
		// Newest first; dialogs follow activities in the list, so a showing dialog's WebView wins.
		for (int i = screens.size() - 1; i >= 0; i--) {
			WebView view = find(screens.get(i));
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	/** The message of the alert dialog showing, or null. */
	public static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert != null && alert.isShowing() ? shadowOf(alert).getMessage().toString() : null;
	}

	private static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// Depth first; the first WebView met is returned.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
