package com.teldaza;

import static org.junit.Assert.assertEquals;

import com.teldaza.constant.AppData;
import com.teldaza.facebook.FacebookFeedDataClass;
import com.teldaza.facebook.FacebookNetworkCalls;
import com.teldaza.parse.ParseDynamicUrl;
import com.teldaza.util.CommonMethods;
import com.teldaza.util.Pref;
import com.teldaza.webservice.URLs;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the feeds rest on: the config, the Facebook page and the race dates. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void theConfigSetsWhatItNamesAndFallsBackWhenBroken() {
		ParseDynamicUrl parser = new ParseDynamicUrl(RuntimeEnvironment.getApplication());
		URLs.F1_Calendar = "http://kept/calendar.xml";
		parser.parseDynamicJson("{\"news\":\"http://h/news.xml\",\"FacebookPageID\":\"page\"}");
		assertEquals("http://h/news.xml", URLs.F1_News);
		assertEquals("http://kept/calendar.xml", URLs.F1_Calendar);
		assertEquals("page", new Pref(RuntimeEnvironment.getApplication()).getPreferenceVal("FACEBOOK_APP_PAGE_ID"));

		URLs.F1_Lastrace = "http://h/last.xml";
		parser.parseDynamicJson("{\"news\":");
		assertEquals("http://www.sportsportal.example/mobi/motorsports-rss-v4", URLs.F1_News);
		assertEquals("", URLs.F1_Lastrace);
		assertEquals("page", new Pref(RuntimeEnvironment.getApplication()).getPreferenceVal("FACEBOOK_APP_PAGE_ID"));
	}

	@Test
	public void onlyTaggedPostsAreKeptAndThePagingLinksAreRemembered() {
		AppData.FACEBOOK_NEXT = "";
		String json = "{\"data\":["
				+ "{\"message\":\"one #foxsportsf1\",\"created_time\":\"2026-12-14T20:00:00+0000\",\"from\":{\"id\":\"p\",\"name\":\"Page\"}},"
				+ "{\"message\":\"untagged\",\"from\":{\"id\":\"p\",\"name\":\"Page\"}},"
				+ "{\"created_time\":\"2026-12-14T19:00:00+0000\"},"
				+ "{\"message\":\"two #FOXSportsF1\",\"created_time\":\"2026-12-14T18:00:00+0000\",\"from\":{\"id\":\"q\",\"name\":\"Q\"}}],"
				+ "\"paging\":{\"previous\":\"http://h/prev\",\"next\":\"http://h/next\"}}";
		ArrayList<FacebookFeedDataClass> posts = new FacebookNetworkCalls().parseJson(json).getArrayList();
		assertEquals(2, posts.size());
		assertEquals("two #FOXSportsF1", posts.get(1).getPost());
		assertEquals("Q", posts.get(1).getUserName());
		assertEquals("http://h/prev", AppData.FACEBOOK_PREVIOUS);
		assertEquals("http://h/next", AppData.FACEBOOK_NEXT);

		// A broken answer keeps the links and gives no posts.
		assertEquals(0, new FacebookNetworkCalls().parseJson("<html>").getArrayList().size());
		assertEquals("http://h/next", AppData.FACEBOOK_NEXT);
	}

	@Test
	public void raceDatesAreReadInGmtAndShownWithTheirSuffix() {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
			assertEquals("2026-12-21 22:00:00", CommonMethods.ChangeTimeFormat("2026-12-21 14:00:00"));
			// The event starts half an hour before the race (the milliseconds are the clock's).
			assertEquals(30 * 60, (CommonMethods.SetEndTime("2026-12-21 22:00:00") - CommonMethods.SetStartTime("2026-12-21 22:00:00") + 500) / 1000);
		} finally {
			TimeZone.setDefault(zone);
		}
		assertEquals("21st December 2026", CommonMethods.convertDateForCalender("2026-12-21 14:00"));
		assertEquals("12th December 2026", CommonMethods.convertDateForCalender("2026-12-12 14:00"));
		assertEquals("23rd December 2026", CommonMethods.convertDateForCalender("2026-12-23 14:00"));
	}
}
