/*
 * Stand-in for the Facebook SDK's Facebook class (outside code, and a sign-in service that is not
 * rebuilt). authorize signs in at once with a stand-in token and reports onComplete; request
 * sends the Graph call to URLs.Graph_API with that token and returns the answer's body.
 */
package com.teldaza.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;

import com.teldaza.util.CommonMethods;
import com.teldaza.webservice.URLs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = "stand-in-token-" + appId;
		accessExpires = 0;
		listener.onComplete(new Bundle());
	}

	/** A token with expiry 0 never expires. */
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * String parameters are form-encoded; byte arrays, such as a picture, go as Base64 text.
	 */
	public String request(String graphPath, Bundle params, String method) throws IOException {
		StringBuilder query = new StringBuilder("access_token=").append(URLEncoder.encode(String.valueOf(accessToken), "UTF-8"));
		for (String key : params.keySet()) {
			Object value = params.get(key);
			String text = value instanceof byte[] ? Base64.encodeToString((byte[]) value, Base64.NO_WRAP) : String.valueOf(value);
			query.append('&').append(key).append('=').append(URLEncoder.encode(text, "UTF-8"));
		}
		boolean post = "POST".equals(method);
		HttpURLConnection connection = (HttpURLConnection) new URL(URLs.Graph_API + graphPath
				+ (post ? "" : "?" + query)).openConnection();
		connection.setRequestMethod(method);
		if (post) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(query.toString().getBytes("UTF-8"));
			out.close();
		}
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		return CommonMethods.getStringFromInputStream(in);
	}
}
