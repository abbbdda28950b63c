/*
 * Opens a Facebook feed dialog filled from five ActionScript string arguments and reports the
 * result through status events. The arguments go into a Bundle, the active Session and that Bundle
 * build the dialog, and its completion listener dispatches facebook_share_success with the post ID
 * or facebook_share_failed.
 */
package cn.com.obsatix.ane.function;

import android.os.Bundle;
import android.util.Log;

import cn.com.jalroria.FacebookException;
import cn.com.jalroria.Session;
import cn.com.jalroria.widget.WebDialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class FacebookShareFunction implements FREFunction {
	public static String TAG = "FacebookShare";

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		Bundle params = new Bundle();
		try {
			// Arguments are read by position as name, caption, description, link and picture; if
			// one is missing or fails to convert, the exception is printed and the dialog still
			// opens with an empty Bundle.
			String name = args[0].getAsString();
			String caption = args[1].getAsString();
			String description = args[2].getAsString();
			String link = args[3].getAsString();
			String picture = args[4].getAsString();

			params.putString("name", name);
			params.putString("caption", caption);
			params.putString("description", description);
			params.putString("link", link);
			params.putString("picture", picture);

			Log.e(TAG, "name=" + name);
			Log.e(TAG, "caption=" + caption);
			Log.e(TAG, "description=" + description);
			Log.e(TAG, "link=" + link);
			Log.e(TAG, "picture=" + picture);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Session session = Session.getActiveSession();
		// A missing session is only logged; the dialog is built regardless.
		if (session == null) {
			Log.e("Session.getActiveSession()",
					"FB share  Session.getActiveSession() is null");
		}
		WebDialog feedDialog = new WebDialog.FeedDialogBuilder(
				context.getActivity(), Session.getActiveSession(), params)
				.build();
		feedDialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {

			@Override
			public void onComplete(Bundle values,FacebookException error) {
				if (values == null) {
					context.dispatchStatusEventAsync(
							"facebook_share_failed",
							"facebook_share_failed");
				}else{
				    String postId = values.getString("post_id");  
				    // A result without post_id also counts as failure; only a present ID gives the
				    // success event, with the ID as its level.
				    if (postId == null) {
				    	context.dispatchStatusEventAsync(
								"facebook_share_failed",
								"facebook_share_failed");
					} else {
						context.dispatchStatusEventAsync(
								"facebook_share_success", postId);
					}
				}
			}
			
		});
		feedDialog.show();
		return null;
	}
}
