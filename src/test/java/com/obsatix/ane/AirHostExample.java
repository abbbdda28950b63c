package com.obsatix.ane;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.adobe.fre.FREObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the calls in the file named by -Dcalls=FILE, a line each. "Name|arg|arg..." calls
 * that function ("int:N" passes an int); "redirect|URL" hands URL to the WebView on screen.
 * After each line it prints what came back, the page the WebView on screen loaded, the alert
 * shown and the status events dispatched, beside the log.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	@Test
	public void run() throws Exception {
		// Sends the Android log to stdout, so it appears among the report lines.
		ShadowLog.stream = System.out;
		AirHost host = new AirHost();
		String loaded = null;
		String alert = null;
		int launched = host.activities.size();
		int events = 0;
		// Without -Dcalls, Paths.get gets null and throws NullPointerException.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			// Limit -1 keeps trailing empty fields, so "Name|" passes one empty string.
			String[] parts = line.split("\\|", -1);
			if (parts[0].equals("redirect")) {
				// Takes all after the first '|', so a URL holding '|' stays whole.
				host.redirect(line.substring("redirect|".length()));
			} else {
				FREObject result = host.call(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
				System.out.println("  returned: " + result);
			}
			for (; launched < host.activities.size(); launched++) {
				System.out.println("  launched: " + host.activities.get(launched).getClass().getName());
			}
			WebView view = host.webViewOnScreen();
			String url = view == null ? null : shadowOf(view).getLastLoadedUrl();
			// Prints a page only when it differs from the one printed last.
			if (url != null && !url.equals(loaded)) {
				System.out.println("  loaded: " + url);
			}
			loaded = url;
			String message = AirHost.alertMessage();
			if (message != null && !message.equals(alert)) {
				System.out.println("  alert: " + message);
			}
			alert = message;
			// events counts those already printed, so each event is printed once.
			for (; events < host.context.getStatusEvents().size(); events++) {
				String[] event = host.context.getStatusEvents().get(events);
				System.out.println("  event: " + event[0] + " " + event[1]);
			}
		}
	}
}
