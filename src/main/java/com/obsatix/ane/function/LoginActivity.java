/*
 * Runs a web login: on creation it builds a signed, Base64-encoded request from the AppContext
 * values and the request ID left by VTCLoginFunction, then loads it in a full-screen WebView. The
 * WebView client shows a spinner while pages load. When a finished page URL starts with
 * AppContext.LOGIN, it decodes that page's Data parameter, pulls out the access token, and sends
 * it with the current time to ActionScript as a "login_result" status event. VTCInitFunction must
 * have filled AppContext, and VTCLoginFunction must have set fcontext and requestID, before this
 * activity starts.
 */
package com.obsatix.ane.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

@SuppressWarnings("deprecation")
public class LoginActivity extends Activity {
	private WebView webview;
	final String TAG = "test";
	private ProgressDialog mSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i(TAG, "Starting task to retrieve request token.");

		// The spinner is built before loginVTC because the page callbacks show and dismiss it.
		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");
		webview = new WebView(this);
		loginVTC();
		// VTCCookisFunction later passes this context to Utils.clearCookies.
		AppContext.loginContext = getApplicationContext();
	}

	private void loginVTC() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVisibility(View.VISIBLE);
		setContentView(webview);
		String requestID = VTCLoginFunction.requestID;
		// The signed text joins the fields with no separators and in this exact order; the URL
		// payload below orders them differently.
		String dataRSA = AppContext.DEV_ID + AppContext.MEDIA_ID + requestID + AppContext.LOGIN + AppContext.DEV_CODE + AppContext.MEDIA_CODE;
		Log.i(TAG, "dataRSA: " + dataRSA);
		String sign = "";
		try {
			// Load the raw private key bundled with the extension and sign the request data
			InputStream is = VTCLoginFunction.fcontext.getActivity().getResources().openRawResource(VTCLoginFunction.fcontext.getResourceId("raw.privatekey"));
			DataInputStream dis = new DataInputStream(is);
			// The buffer is sized from available() and then filled with readFully.
			byte[] keyBytes = new byte[is.available()];
			dis.readFully(keyBytes);
			dis.close();

			AppContext.rsaPrivateKey = keyBytes;
			sign = RSAUtils.createSign(dataRSA, AppContext.rsaPrivateKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "sign: " + sign);

		// For example, DEV_ID "d", MEDIA_ID "m", LOGIN "L", requestID "r" and sign "s" give
		// "d|m|L|r|s", which is then Base64-encoded.
		String dataURL = AppContext.DEV_ID + "|" + AppContext.MEDIA_ID + "|" + AppContext.LOGIN + "|" + requestID + "|" + sign;
		Log.i(TAG, "dataURL: " + dataURL);

		String dataBase64 = Utils.base64Encode(dataURL);
		String authRequestRedirect = "https://id.publisher.example/LoginUser.aspx?data=" + dataBase64;
		webview.setWebViewClient(new WebViewClient() {
			// Makes the result handling run once, even if the login URL finishes loading more than
			// once.
			boolean flag = true;

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG, "onPageStarted : " + url);
				mSpinner.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "url: " + url);
				try {
					if (mSpinner != null && mSpinner.isShowing()) {
						mSpinner.dismiss();
					}
				} catch (Exception ex) {
					Log.w(TAG, "wtf exception onPageFinished! " + ex.toString());
				}
				if (url.startsWith(AppContext.LOGIN) && flag) {
					flag = false;
					view.setVisibility(View.INVISIBLE);
					Log.i(TAG, "onPageFinished : " + url);
					String dataURL = getDataURL(url);
					Log.i(TAG, "DATA URL: " + dataURL);
					// A missing parameter becomes "", which has no '|' and so fails the check
					// below; the activity then just finishes.
					dataURL = dataURL == null ? "" : Utils.base64Decode(dataURL);
					Log.i(TAG, "DATA URL ENCODE BASE64: " + dataURL);
					// any result but a failure holds at least status|accessToken|sign
					if (!dataURL.startsWith("0") && dataURL.indexOf('|') < dataURL.lastIndexOf('|')) {
						getData(dataURL);
						Log.i(TAG, "dataReturn: " + dataURL);

						// For "1|abc|xyz" this yields "abc".
						String asscessToken = getAccessToken(dataURL);
						Log.i(TAG, "login_result asscessToken received");
						// Milliseconds since the epoch, sent in the data element.
						String time = System.currentTimeMillis() + "";
						XmlSerializer serializer = Xml.newSerializer();
						StringWriter writer = new StringWriter();
						try {
							serializer.setOutput(writer);
							serializer.startDocument("utf-8", null);
							serializer.startTag("", "root");
							serializer.startTag("", "asscesstoken");
							serializer.text(asscessToken);
							serializer.endTag("", "asscesstoken");
							serializer.startTag("", "data");
							serializer.text(time);
							serializer.endTag("", "data");
							serializer.endTag("", "root");
							serializer.endDocument();
							VTCLoginFunction.fcontext.dispatchStatusEventAsync("login_result", writer.toString());
						} catch (Exception e) {
							Log.e(TAG, "---------IOException---  in ---------");
							e.printStackTrace();

						}
					}
					// Reached whether or not the result passed the check, so a failed login closes
					// the activity without dispatching any event.
					LoginActivity.this.finish();
				}
			}
		});
		webview.loadUrl(authRequestRedirect);
	}

	/**
	 * The lookup uses the name "Data" with that exact case and returns null when it is absent.
	 */
	private String getDataURL(String url) {
		Uri uri = Uri.parse(url);
		String dataParam = uri.getQueryParameter("Data");
		return dataParam;
	}

	/**
	 * Returns everything before the last '|', e.g. "1|abc|xyz" gives "1|abc".
	 */
	private String getData(String dataUrl) {
		int lastIndex = dataUrl.lastIndexOf('|');
		return dataUrl.substring(0, lastIndex);
	}

	/**
	 * Returns the text between the first and second '|'. With fewer than two '|' the substring
	 * call throws, which the check in onPageFinished rules out.
	 */
	private String getAccessToken(String dataUrl) {
		int index = dataUrl.indexOf('|');
		String data = dataUrl.substring(index + 1);
		int index2 = data.indexOf('|');
		String accessToken = data.substring(0, index2);
		return accessToken;
	}

	/**
	 * Returns the text after the last '|', e.g. "1|abc|xyz" gives "xyz".
	 */
	private String getSign(String dataUrl) {
		int lastIndex = dataUrl.lastIndexOf('|');
		return dataUrl.substring(lastIndex + 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first and closes the activity only when there is
		// nothing left to go back to; returning true consumes the key.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
