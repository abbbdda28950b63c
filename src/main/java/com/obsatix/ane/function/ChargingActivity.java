/*
 * Runs a payment page in a WebView and shows its result. onCreate prepares a spinner and the
 * WebView, then charging signs values from AppContext and VTCPayFunction.requestID with a private
 * key from a raw resource. It Base64-encodes the pipe-joined parameters and loads the billing URL.
 * When a finished page's URL starts with REDIRECT_URI, the text after the first '=' is
 * URL-decoded, Base64-decoded and split into a ChargingResponse, whose message is shown in a
 * dialog; OK closes the activity. Back steps through web history, and closes the activity when
 * there is none.
 */
package com.obsatix.ane.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

public class ChargingActivity extends Activity {
	final String TAG = "test";
	private WebView webview;

	private ProgressDialog mSpinner;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i(TAG, "Starting task to retrieve request token.");
		
		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");
		
		webview = new WebView(this);

		charging();

	}



	/**
	 * Charging function
	 */
	private void charging() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVisibility(View.VISIBLE);
		setContentView(webview);
		String requestID = VTCPayFunction.requestID;
		// Eight values are joined with no separators; a null becomes the text null and KEYCODE
		// appears as decimal digits, so the default 0 adds the character 0. Any change in this
		// order changes the signature.
		String planTextRSA = "" + AppContext.DEV_ID + AppContext.MEDIA_ID + AppContext.REDIRECT_URI + requestID + AppContext.KEYCODE + AppContext.DEV_CODE + AppContext.MEDIA_CODE + AppContext.token;
		String sign = null;
		try			
		{
			// sign with the private key bundled as a raw resource
			InputStream is = VTCPayFunction.fcontext.getActivity().getResources().openRawResource(VTCPayFunction.fcontext.getResourceId("raw.privatekey"));
			DataInputStream dis = new DataInputStream(is);
			byte[] keyBytes = new byte[is.available()];
			dis.readFully(keyBytes);
			dis.close();

			sign = RSAUtils.createSign(planTextRSA, keyBytes);

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "sign: " + sign);
		// The sent parameter uses a different order from the signed text and leaves out DEV_CODE
		// and MEDIA_CODE, so the two strings must be kept in step separately.
		String urlParameter = "" + AppContext.DEV_ID + "|" + AppContext.MEDIA_ID + "|" + AppContext.REDIRECT_URI + "|" + requestID + "|" + AppContext.KEYCODE + "|" + AppContext.token + "|" + sign;
		String urlParameterBase64 = Utils.base64Encode(urlParameter);
		String urlCharging = AppContext.WAP_BILLING_URI + urlParameterBase64;

		webview.setWebViewClient(new WebViewClient() {
			// Cleared by the first redirect page, so later page finishes on a redirect URL do not
			// build a second response or dialog.
			boolean flag=true;
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG, "onPageStarted : " + url);
				Log.i(TAG, "点击充值" + "0 ");
				mSpinner.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "url: " + url);
				
				try {
				if (mSpinner != null && mSpinner.isShowing()) {
					mSpinner.dismiss();
				}} catch (Exception ex) {
					Log.w(TAG, "wtf exception onPageFinished! " + ex.toString());
				}

				// startsWith throws if REDIRECT_URI is null, so it must be set before any page
				// finishes loading.
				if (url.startsWith(AppContext.REDIRECT_URI)) {
					
					Log.i(TAG, "点击充值" + "2 ");
					
					
					// handle the redirect only once
					if(flag)
					{flag=false;
					view.setVisibility(View.INVISIBLE);
					Log.i(TAG, "onPageFinished : " + url);
					String dataURL = getDataURL(url);
					Log.i(TAG, "DATA URL: " + dataURL); //return data encoded with URL;
					// The data is URL-decoded before Base64 decoding because Base64 characters
					// such as '+', '/' and '=' can arrive percent-encoded in a query string.
					dataURL = Utils.base64Decode(URLDecoder.decode(dataURL));
					// Parsing errors here are not caught, so malformed redirect data throws out of
					// onPageFinished.
					ChargingResponse chargingResponse = getResponse(dataURL); 

					Log.i(TAG, "DATA URL ENCODE BASE64: " + dataURL);
					chargingResponse.getStatus();
					view.setVisibility(View.INVISIBLE);
					AlertDialog.Builder builder = new AlertDialog.Builder(ChargingActivity.this);
					// The dialog cannot be cancelled, so only OK dismisses it, and OK also
					// finishes the activity.
					builder.setMessage(chargingResponse.getMessage())
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							Log.i(TAG, "点击充值" + "1 ");
							
							ChargingActivity.this.finish();
							return;
						}
					});
					AlertDialog alert = builder.create();
					alert.show();}
				}



			}
		});
		webview.loadUrl(urlCharging);
	}
	
	
	
	/**
	 * Get url data with redirect_uri
	 */
	private String getDataURL(final String url) {
		// Only the first '=' counts, so for redirect?data=ab== the result is ab== with its padding
		// intact; with no '=' indexOf gives -1 and the whole URL comes back.
		int index = url.indexOf("=");
		String dataURL = url.substring(index + 1);
		return dataURL;
	}

	/**
	 * Mapping data to ChargingResponse
	 */
	private ChargingResponse getResponse(final String dataUrl) {
		// Needs at least six pipe-separated fields: status, request id, Base64 message, amount, a
		// field at index 4 that is skipped, and the signature. For 1|R9|msg64|100|x|sig the status
		// is 1 and the amount 100. Fewer fields throw ArrayIndexOutOfBoundsException, and a
		// non-numeric status or amount throws NumberFormatException.
		String[] data = dataUrl.split("\\|");
		ChargingResponse response = new ChargingResponse();
		response.setStatus(Integer.parseInt(data[0]));
		response.setRequestId(data[1]);
		response.setMessage(Utils.base64Decode(data[2]));
		response.setAmountMcoin(Integer.parseInt(data[3]));
		response.setSignResult(data[5]);

		return response;
	}

	/**
	 * Parses the text before the first pipe, so 1|R9 gives 1; with no pipe, substring(0, -1)
	 * throws.
	 */
	private int getStatus(final String dataUrl) {
		int index = dataUrl.indexOf('|');
		String data = dataUrl.substring(0, index);
		return Integer.parseInt(data);
	}

	/**
	 * Drops the last pipe and everything after it, so a|b|sig gives a|b; with no pipe,
	 * substring(0, -1) throws.
	 */
	private String getData(final String dataUrl) {
		int lastIndex = dataUrl.lastIndexOf('|');
		return dataUrl.substring(0, lastIndex);
	}

	/**
	 * Returns the second field: for 1|tok|x the remainder after the first pipe is tok|x, and the
	 * text before its pipe is tok. A string with fewer than two pipes throws.
	 */
	private String getAccessToken(final String dataUrl) {
		int index = dataUrl.indexOf('|');
		String data = dataUrl.substring(index + 1);
		int index2 = data.indexOf('|');
		String accessToken = data.substring(0, index2);
		return accessToken;
	}

	/**
	 * Returns the text after the last pipe; with no pipe, lastIndexOf gives -1 and the whole
	 * string is returned.
	 */
	private String getSign(final String dataUrl) {
		int lastIndex = dataUrl.lastIndexOf('|');
		return dataUrl.substring(lastIndex + 1);
	}


	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is consumed on key down by returning true, so the activity handles it itself; other
		// keys fall through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}
				return true;
			default:
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
