/*
 * Reads a JSON configuration response and copies the feed and store addresses it carries into
 * static fields of URLs, and three social-app settings into shared preferences through Pref. Each
 * key is optional: an absent key leaves that field's current value untouched. If the response
 * cannot be parsed, all eleven URLs fields this method sets are reset to built-in defaults, while
 * preference values stored earlier stay as they are.
 */
package com.teldaza.parse;

import android.content.Context;

import com.teldaza.util.Pref;
import com.teldaza.webservice.URLs;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseDynamicUrl {

	/**
	 * Needed only to build the Pref that stores the social-app values.
	 */
	Context context;

	// Constructor
	public ParseDynamicUrl(Context con) {
		this.context = con;
	}
	public void parseDynamicJson(String respone) {

		try {
			
			// A malformed or empty response throws here, before any field is written, and sends
			// control straight to the defaults below.
			JSONObject obj = new JSONObject(respone);

			if (obj.has("news")) {
				URLs.F1_News = obj.getString("news");
			}
			
			if (obj.has("driver_standings")) {
				URLs.F1_Driver_Standings = obj
						.getString("driver_standings");
			}
			if (obj.has("driver_details")) {
				URLs.F1_Drivers = obj
						.getString("driver_details");
			}
			if (obj.has("team_standings")) {
				URLs.F1_Team_Standings = obj
						.getString("team_standings");
			}
			if (obj.has("team_details")) {
				URLs.F1_Teams = obj.getString("team_details");
			}
			if (obj.has("home_video")) {
				URLs.F1_Video = obj.getString("home_video");
			}
			if (obj.has("calendar")) {
				URLs.F1_Calendar = obj.getString("calendar");
			}
			if (obj.has("last_race")) {
				URLs.F1_Lastrace = obj.getString("last_race");
			}
			if (obj.has("alex_yoong_review")) {
				URLs.F1_AlexNews = obj.getString("alex_yoong_review");
			}
			if (obj.has("alex_yoong_video_feed")) {
				URLs.F1_AlexVideo = obj.getString("alex_yoong_video_feed");
			}
			
			if (obj.has("google_play")) {
				URLs.F1_Android_PlayURL = obj.getString("google_play");
			}
			
			// Each of the three keys is stored under its own preference name; a missing key leaves
			// any value stored earlier under that name in place.
			Pref f1SharedPref = new Pref(context);
			if (obj.has("FacebookAppID")) {
				f1SharedPref.storeIntoSharedPreference("FACEBOOK_APP_ID", obj.getString("FacebookAppID"));
			}
			
			if (obj.has("FacebookAppSecret")) {
				f1SharedPref.storeIntoSharedPreference("FACEBOOK_APP_SECRET", obj.getString("FacebookAppSecret"));
			}
			
			if (obj.has("FacebookPageID")) {
				f1SharedPref.storeIntoSharedPreference("FACEBOOK_APP_PAGE_ID", obj.getString("FacebookPageID"));
			}
			
		} catch (JSONException e) {

			// The error is only logged and the method returns normally, so callers cannot tell a
			// fallback from a successful parse.
			e.printStackTrace();

			// Assigning Default URLS in case of failure.
			URLs.F1_News = "http://www.sportsportal.example/mobi/motorsports-rss-v4";
			URLs.F1_Driver_Standings = "http://feeds.example/XML/RMLDriverStandings.xml";
			URLs.F1_Drivers = "http://feeds.example/XML/Drivers.xml";
			URLs.F1_Team_Standings = "http://feeds.example/XML/RMLTeamStandings.xml";
			URLs.F1_Teams = "http://feeds.example/XML/Teams.xml";
			URLs.F1_Video = "http://feed.theplatform.com/f/ACCOUNT_ID/RMLPlaylist";
			URLs.F1_Calendar = "http://tv.sportsportal.example/FakeRMLCalendar.xml";
			URLs.F1_Lastrace = "";
			URLs.F1_AlexNews = "http://feed.theplatform.com/f/ACCOUNT_ID/RMLalex";
			URLs.F1_AlexVideo = "http://feed.theplatform.com/f/ACCOUNT_ID/RMLalex";
			URLs.F1_Android_PlayURL = "https://play.google.com/store/apps/details?id=com.example.racing.tablet&hl=en";
		}
	}

}
