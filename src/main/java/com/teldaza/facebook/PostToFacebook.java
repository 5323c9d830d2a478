/*
 * Shares a message, optionally with a bitmap, to the signed-in user's Facebook wall. share()
 * builds a client from an app id held in Pref and restores a saved token from private
 * SharedPreferences. If the session is not valid it authorizes first, and LoginDialogListener
 * saves the new token on success. With status true the user edits the message in a dialog before
 * posting; otherwise posting starts at once. Postingfbwall posts off the UI thread and leaves the
 * raw response and an exception flag in fields that onPostExecute reads to decide on the success
 * toast.
 */
package com.teldaza.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.util.Pref;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class PostToFacebook {
	Context context;
	String message;
	Pref pref;
	private ProgressDialog pdialog;
	private Facebook mFacebook;
	/**
	 * status picks whether showDilaogForPostNow runs before posting or the post starts directly.
	 */
	String postingId, appName, imageUrl, appUrl;
	boolean status;
	Bitmap bitmapImage;
	/**
	 * Permission requested from Facebook during authorization in loginAndPostToWall.
	 */
	private static final String[] PERMISSIONS = { "publish_stream" };
	/**
	 * Name of the private SharedPreferences file that holds the token and its expiry under TOKEN
	 * and EXPIRES.
	 */
	private static final String KEY = "facebook-credentials";

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	/**
	 * Set on the background thread by postToWall when a request or JSON parse throws, then read on
	 * the UI thread in onPostExecute.
	 */
	private boolean isexception = false;
	private String response = "";
	String error = "";

	public PostToFacebook(Context context, String message, String appName,
			String imageUrl, String appUrl, String postingId, boolean status) {
		this.context = context;
		this.message = message;
		this.postingId = postingId;
		this.appName = appName;
		this.imageUrl = imageUrl;
		this.appUrl = appUrl;
		this.status = status;
		pref = new Pref(context);

	}

	/**
	 * Entry point: the bitmap is kept in a field so postToWall can choose a photo upload or a
	 * plain feed post.
	 */
	public void share(Bitmap bitmapImage) {
		this.bitmapImage = bitmapImage;

		// A new client is built on each call, so the session comes only from what
		// restoreCredentials loads next.
		mFacebook = new Facebook(pref.getPreferenceVal("FACEBOOK_APP_ID"));
		restoreCredentials(mFacebook);
		if (!mFacebook.isSessionValid()) {
			loginAndPostToWall();
		} else {
			if (status) {
				showDilaogForPostNow();
			} else {
				Postingfbwall connect = new Postingfbwall();
				connect.execute();
			}
		}
	}

	// ///////////////////////////////////////////////// SAVING FACEBOOK
	// CREDENTIALS/////////////////

	public boolean restoreCredentials(Facebook facebook) {
		// With nothing saved yet, the token restores as null and the expiry as 0.
		SharedPreferences sharedPreferences = context
				.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}

	// ///////////////////////////////////////////////LOGING IN TO FACEBOOK//////////////////////

	public void loginAndPostToWall() {
		// The cast means the context passed to the constructor must be an Activity for the login
		// path to work.
		mFacebook.authorize((Activity) context, PERMISSIONS, -1,
				new LoginDialogListener());
	}

	private void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	// //////////////////////////////////////////SAVING THE TOKEN TO
	// SAHREDPREFERENCES/////////////////

	public boolean saveCredentials(Facebook facebook) {
		// The same preferences file and keys that restoreCredentials reads, so a saved token
		// survives restarts.
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	/*
	 * //////////////////////////POST TO WALL////fb post functions
	 * /////////////////////////////
	 */

	public void postToWall(String myList) {

		String targetId = "me";

		try {
			mFacebook.request(targetId);
			Bundle params = new Bundle();
			// The posted text is the message followed by the app link on its own line.
			params.putString("message", message + "\n" + appUrl);
			if (bitmapImage != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 has no effect on the bytes; an
				// image switches the target to me/photos, else the text goes to me/feed.
				bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				params.putByteArray("picture", byteArray);
				targetId = "me/photos";
				response = mFacebook.request(targetId, params, "POST");
			} else {
				targetId = "me/feed";
				response = mFacebook.request(targetId, params, "POST");
			}
			// optString yields an empty string when the response JSON has no error key.
			error = new JSONObject(response).optString("error");

		} catch (Exception e) {
			isexception = true;
			e.printStackTrace();
		}

	}

	// Posts to the wall in the background
	private class Postingfbwall extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			postToWall(message);
			return null;
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = ProgressDialog.show(context, "", "Please wait...", true);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pdialog.dismiss();
			// A success toast appears only for a non-empty response other than "false" with no
			// exception; every other outcome shows nothing.
			if (response == null || response.equals("")
					|| response.equals("false") || isexception == true) {
			} else {
				Toast.makeText(context,
						context.getString(R.string.text_post_success_fb),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			// Persisting the token lets the next share() call skip the login dialog while the
			// session stays valid.
			saveCredentials(mFacebook);
			if (status) {
				showDilaogForPostNow();
			} else {
				Postingfbwall connect = new Postingfbwall();
				connect.execute();
			}
		}

		@Override
		public void onFacebookError(FacebookError error) {
			showToast("Authentication with Facebook failed!");
		}

		@Override
		public void onError(DialogError error) {
			showToast("Authentication with Facebook failed!");
		}

		@Override
		public void onCancel() {
			showToast("Authentication with Facebook cancelled!");
		}
	}

	// Dialog for editing the message before posting
	private void showDilaogForPostNow() {
		final Dialog mDialog;
		Button btn_Cancel, btn_Post;
		final EditText edt_post_msg;
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		mDialog.setCancelable(true);
		mDialog.setContentView(R.layout.inflater_dialog_postnow);

		edt_post_msg = (EditText) mDialog.findViewById(R.id.edt_post_msg);
		btn_Cancel = (Button) mDialog.findViewById(R.id.btn_Cancel);
		btn_Post = (Button) mDialog.findViewById(R.id.btn_Post);

		btn_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		btn_Post.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Whitespace-only input is rejected; accepted text is trimmed and replaces the
				// message field before the task starts.
				if (edt_post_msg.getText().toString().trim().length() > 0) {
					message = edt_post_msg.getText().toString().trim();
					Postingfbwall connect = new Postingfbwall();
					connect.execute();
					mDialog.dismiss();
				} else {
					Toast.makeText(context, "Please enter a valid Post",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		mDialog.show();
	}

}
