/*
 * Builds a timeline request for one page and reads the reply as text, then turns its JSON array
 * into Tweet objects with their authors; the output of getTwitterStream is the input of
 * jsonToTwitter.
 */
package com.teldaza.twitter;

import com.teldaza.util.CommonMethods;
import com.teldaza.webservice.URLs;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a user's timeline from the Twitter API, one page at a time.
 */
public class TweetFeed {

	/**
	 * Returns the JSON array of the given page (from 1) of the user's timeline, count tweets a
	 * page, newest first.
	 */
	public String getTwitterStream(String screenName, int count, int page) throws IOException {
		// The screen name is URL-encoded so spaces and symbols survive; for example "a b", 20 and
		// 2 give "screen_name=a+b&count=20&page=2".
		String url = URLs.Twitter_API + "statuses/user_timeline.json?screen_name="
				+ URLEncoder.encode(screenName, "UTF-8") + "&count=" + count + "&page=" + page;
		return CommonMethods.getStringFromInputStream(CommonMethods.getInputStream(url));
	}

	public ArrayList<Tweet> jsonToTwitter(String json) throws JSONException {
		ArrayList<Tweet> tweets = new ArrayList<Tweet>();
		// Throws JSONException when the text is a JSON object or anything other than an array, so
		// such a reply fails here rather than giving an empty list.
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			Tweet tweet = new Tweet();
			// created_at keeps Twitter's form, e.g. "Mon Dec 14 10:00:00 +0000 2026", which
			// TweetListAdapter parses.
			tweet.setDateCreated(value(object, "created_at"));
			tweet.setText(value(object, "text"));
			tweet.setInReplyToScreenName(value(object, "in_reply_to_screen_name"));
			tweet.setRetweet_count(value(object, "retweet_count"));
			tweet.setRetweeted(value(object, "retweeted"));
			tweet.setFavorited(value(object, "favorited"));
			// A tweet without a user object throws JSONException, which aborts the whole list, not
			// just that tweet.
			JSONObject userObject = object.getJSONObject("user");
			TwitterUser user = new TwitterUser();
			user.setName(value(userObject, "name"));
			user.setScreenName(value(userObject, "screen_name"));
			user.setProfileImageUrl(value(userObject, "profile_image_url"));
			user.setTweetUrl(value(userObject, "url"));
			tweet.setUser(user);
			tweets.add(tweet);
		}
		return tweets;
	}

	// A JSON null or a missing key gives null, not the text "null".
	private String value(JSONObject object, String name) {
		// optString turns numbers and booleans into text, so a retweet_count of 5 becomes "5".
		return object.isNull(name) ? null : object.optString(name);
	}
}
