/*
 * Builds a form-encoded status update with an optional PNG image, sends it from a background task,
 * and shows a toast on the main thread saying whether the server answered 200.
 */
package com.teldaza.twitter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.teldaza.webservice.URLs;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a status update, with an image, to the Twitter API. Sign-in is left to the server: the
 * request carries no user credentials.
 */
public class TweetMethods {

	/**
	 * Posts text followed by link off the main thread and tells the user the result in a toast.
	 * A null bitmap posts the text only.
	 */
	public void postToTwitter(final Context context, final Bitmap bitmap, String text, String link, boolean tweetStatus) {
		// With an empty or null link the text goes alone; otherwise one space joins them, so "Go"
		// and "L" give "Go L".
		final String status = link == null || link.length() == 0 ? text : text + " " + link;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					StringBuilder body = new StringBuilder("status=").append(URLEncoder.encode(status, "UTF-8"));
					if (bitmap != null) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// PNG is lossless, so the quality of 100 is ignored.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						// NO_WRAP keeps the Base64 text on one line, and URL-encoding it stops its
						// plus signs from being read as spaces in the form body.
						body.append("&media_data=").append(URLEncoder.encode(
								Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(URLs.Twitter_API
							+ "statuses/update_with_media.json").openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// Only 200 counts as posted; any other code, or any exception above, makes the
					// task return false.
					return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean posted) {
				Toast.makeText(context, posted ? "Posted to Twitter" : "Posting to Twitter failed!",
						Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
