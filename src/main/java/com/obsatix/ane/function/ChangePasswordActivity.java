/*
 * Shows the password-change web page full screen. onCreate builds a spinner and a WebView, then
 * changePassword signs values from AppContext with a private key read from a raw resource. It
 * joins the developer id, media id, token and signature with pipes, Base64-encodes them and
 * appends the result to the change-password URL before loading it. The spinner shows when each
 * page starts and is dismissed when it finishes. Resources come through
 * VTCPasswordFunction.fcontext; if that is null, the exception is caught and sign stays null.
 */
package com.obsatix.ane.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.DataInputStream;
import java.io.InputStream;

public class ChangePasswordActivity extends Activity {
	final String TAG = "test";
	private WebView webview;
	private ProgressDialog mSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mSpinner.setMessage("Loading...");
		webview = new WebView(this);

		changePassword();

	}



	/**
	 * ChangePassword function
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void changePassword() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVisibility(View.VISIBLE);
		setContentView(webview);

		// The five values are joined with no separators, and a null value becomes the text null.
		// Any change in this order changes the signature.
		String planTextRSA = "" + AppContext.DEV_ID + AppContext.MEDIA_ID + AppContext.token + AppContext.DEV_CODE + AppContext.MEDIA_CODE ;
		String sign = null;
		try			
		{
			// sign with the private key bundled as a raw resource
			InputStream is = VTCPasswordFunction.fcontext.getActivity().getResources().openRawResource(VTCPasswordFunction.fcontext.getResourceId("raw.privatekey"));
			DataInputStream dis = new DataInputStream(is);
			// The buffer is sized from is.available(), which is taken as the whole resource length
			// before readFully fills it.
			byte[] keyBytes = new byte[is.available()];
			dis.readFully(keyBytes);
			dis.close();

			sign = RSAUtils.createSign(planTextRSA, keyBytes);

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, "sign: " + sign);
		// Only three of the signed values go into the parameter, alongside the signature; if
		// signing failed, the text null takes the signature's place.
		String urlParameter =  "" + AppContext.DEV_ID + "|" + AppContext.MEDIA_ID + "|" + AppContext.token + "|" + sign;
		String urlParameterBase64 = Utils.base64Encode(urlParameter);
		String urlChangePassword = AppContext.WAP_CHANGE_PASSWORD + urlParameterBase64;

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.i(TAG, "onPageStarted : " + url);
				mSpinner.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "url: " + url);

				try {
					// The null and isShowing checks, plus the catch, keep page completion from
					// throwing when the dialog was never shown or is already gone.
					if (mSpinner != null && mSpinner.isShowing()) {
						mSpinner.dismiss();
					}} catch (Exception ex) {
						Log.w(TAG, "wtf exception onPageFinished! " + ex.toString());
					}
			}
		});
		webview.loadUrl(urlChangePassword);
	}
}
