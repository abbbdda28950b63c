// Stand-in for the Facebook SDK 3 WebDialog (a sign-in service, not rebuilt here): a dialog
// holding a WebView that loads the dialog's page built from its params. The page completes it by
// redirecting to fbconnect://success?... (the query's values) or fbconnect://cancel (an error);
// cancelling the dialog is an error too.
package cn.com.jalroria.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.jalroria.FacebookException;
import cn.com.jalroria.Session;

public class WebDialog extends Dialog {
	public static final String REDIRECT_URI = "fbconnect://success";
	private static final String CANCEL_URI = "fbconnect://cancel";
	private static final String DIALOG_URI = "https://m.facebook.com/dialog/";

	private final String url;
	private OnCompleteListener onCompleteListener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public WebDialog(Context context, String action, Bundle params) {
		super(context);
		Uri.Builder builder = Uri.parse(DIALOG_URI + action).buildUpon();
		for (String key : params.keySet()) {
			builder.appendQueryParameter(key, params.getString(key));
		}
		url = builder.build().toString();
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		onCompleteListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(getContext());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the query string is read, and every parameter is passed on as a success;
				// the SDK's WebDialog also reads the URL fragment and reports an error parameter
				// as a failure.
				if (url.startsWith(REDIRECT_URI)) {
					Uri uri = Uri.parse(url);
					Bundle values = new Bundle();
					for (String name : uri.getQueryParameterNames()) {
						values.putString(name, uri.getQueryParameter(name));
					}
					complete(values, null);
					return true;
				}
				if (url.startsWith(CANCEL_URI)) {
					complete(null, new FacebookException("The dialog was cancelled: " + url));
					return true;
				}
				return false;
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookException("The dialog was cancelled"));
			}
		});
		setContentView(webView);
		webView.loadUrl(url);
	}

	private void complete(Bundle values, FacebookException error) {
		dismiss();
		if (onCompleteListener != null) {
			onCompleteListener.onComplete(values, error);
		}
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Bundle params;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
			// The SDK's builder throws on a session that is not open; this stub accepts one and
			// omits access_token.
			if (session != null && session.isOpened()) {
				params.putString("access_token", session.getAccessToken());
			}
			params.putString("redirect_uri", REDIRECT_URI);
		}

		public WebDialog build() {
			return new WebDialog(context, "feed", params);
		}
	}
}
