/*
 * Checks the rules the feeds rest on, each on its own. The config JSON sets only the URLs it names
 * and resets them when it cannot be parsed. Graph posts are filtered by a hashtag, and their
 * paging links are kept in AppData. Race times are converted from GMT and shown with day suffixes,
 * and the flip timer counts down in the device's zone. All eight feed tasks report a failed
 * download through their listener, and a pipe in a query reaches the server encoded. Several tests
 * change JVM-wide state (the default time zone, AppData statics), so they restore or reset it
 * themselves.
 */
package com.teldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ProgressBar;

import com.teldaza.asynctask.AsyncTaskCalendar;
import com.teldaza.asynctask.AsyncTaskDriverStanding;
import com.teldaza.asynctask.AsyncTaskDrivers;
import com.teldaza.asynctask.AsyncTaskLastRace;
import com.teldaza.asynctask.AsyncTaskNews;
import com.teldaza.asynctask.AsyncTaskTeamStanding;
import com.teldaza.asynctask.AsyncTaskTeams;
import com.teldaza.asynctask.AsyncTaskVideoFeed;
import com.teldaza.constant.AppData;
import com.teldaza.facebook.FacebookFeedDataClass;
import com.teldaza.facebook.FacebookNetworkCalls;
import com.teldaza.flipclockwidget.FlipTimer;
import com.teldaza.interfaces.InterfaceCalendar;
import com.teldaza.interfaces.InterfaceDriverStanding;
import com.teldaza.interfaces.InterfaceDrivers;
import com.teldaza.interfaces.InterfaceLastRace;
import com.teldaza.interfaces.InterfaceNews;
import com.teldaza.interfaces.InterfaceTeamStanding;
import com.teldaza.interfaces.InterfaceTeams;
import com.teldaza.interfaces.InterfaceVideoFeed;
import com.teldaza.parse.ParseDynamicUrl;
import com.teldaza.util.CommonMethods;
import com.teldaza.util.Pref;
import com.teldaza.webservice.URLs;
import com.valroto.rolex.f1.tablet.R;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the feeds rest on: the config, the Facebook page, the race dates and a failed download. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void theConfigSetsWhatItNamesAndFallsBackWhenBroken() {
		ParseDynamicUrl parser = new ParseDynamicUrl(RuntimeEnvironment.getApplication());
		// F1_Calendar is absent from the JSON, so the value set before parsing must survive.
		URLs.F1_Calendar = "http://kept/calendar.xml";
		// news sets URLs.F1_News, while FacebookPageID is written to preferences under
		// FACEBOOK_APP_PAGE_ID.
		parser.parseDynamicJson("{\"news\":\"http://h/news.xml\",\"FacebookPageID\":\"page\"}");
		assertEquals("http://h/news.xml", URLs.F1_News);
		assertEquals("http://kept/calendar.xml", URLs.F1_Calendar);
		assertEquals("page", new Pref(RuntimeEnvironment.getApplication()).getPreferenceVal("FACEBOOK_APP_PAGE_ID"));

		URLs.F1_Lastrace = "http://h/last.xml";
		// Truncated JSON: F1_News falls back to a built-in address and F1_Lastrace is emptied. The
		// page id saved by the first parse is kept.
		parser.parseDynamicJson("{\"news\":");
		assertEquals("http://www.sportsportal.example/mobi/motorsports-rss-v4", URLs.F1_News);
		assertEquals("", URLs.F1_Lastrace);
		assertEquals("page", new Pref(RuntimeEnvironment.getApplication()).getPreferenceVal("FACEBOOK_APP_PAGE_ID"));
	}

	@Test
	public void onlyTaggedPostsAreKeptAndThePagingLinksAreRemembered() {
		// FACEBOOK_NEXT is static, so it is cleared first; the later assertion then proves that
		// parseJson set it.
		AppData.FACEBOOK_NEXT = "";
		// Four posts: tagged, untagged, one with no message, and one tagged in different letter
		// case. Only two are kept, so the tag match ignores case and a message is required.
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
		// The default zone is JVM-wide, so it is saved here and restored in finally, where other
		// tests cannot see GMT+8.
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
			// 14:00 read as GMT is shown as 22:00 in a GMT+8 zone.
			assertEquals("2026-12-21 22:00:00", CommonMethods.ChangeTimeFormat("2026-12-21 14:00:00"));
			// The event starts half an hour before the race.
			assertEquals(30 * 60, (CommonMethods.SetEndTime("2026-12-21 22:00:00") - CommonMethods.SetStartTime("2026-12-21 22:00:00") + 500) / 1000);
		} finally {
			TimeZone.setDefault(zone);
		}
		// Suffixes by day: 21 gives st, 12 takes th as a teen, and 23 gives rd.
		assertEquals("21st December 2026", CommonMethods.convertDateForCalender("2026-12-21 14:00"));
		assertEquals("12th December 2026", CommonMethods.convertDateForCalender("2026-12-12 14:00"));
		assertEquals("23rd December 2026", CommonMethods.convertDateForCalender("2026-12-23 14:00"));
	}

	@Test
	public void theCountdownReadsTheRaceTimeInTheDevicesZone() {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
			FlipTimer timer = new FlipTimer(RuntimeEnvironment.getApplication());
			// The stop time is 150 minutes ahead, formatted in the GMT+8 default. When it is read
			// back in the same zone, 2 h 30 min remain.
			timer.getStoptime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 150 * 60000L)));
			timer.startinit(timer);
			// Idling runs the work that startinit posted, so the digit backgrounds are set before
			// they are read.
			shadowOf(Looper.getMainLooper()).idle();
			// Two hours and some minutes to go: the hours' ones digit rolls to 2.
			assertEquals(FlipTimer.mod10DigitToDrawable.get(2).intValue(),
					shadowOf(timer.findViewById(R.id.WigFour).getBackground()).getCreatedFromResId());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** A listener of the given type that writes down the name of each callback it gets. */
	private static <T> T listener(Class<T> type, final List<String> calls) {
		// Every call on the proxy records the method name and returns null. This suits only
		// listener methods that return void or an object; a primitive return type would throw.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			calls.add(method.getName());
			return null;
		}));
	}

	@Test
	public void aFeedThatFailsToDownloadIsReportedAsFailed() throws Exception {
		HomeRun run = new HomeRun("stubs/data");
		// All eight tasks get the same url under /feeds/, which must give a failed download.
		String url = run.server.base() + "/feeds/missing.xml";
		Context context = RuntimeEnvironment.getApplication();
		ProgressBar bar = new ProgressBar(context);
		List<String> calls = new ArrayList<String>();
		new AsyncTaskNews(context, false, bar, url, listener(InterfaceNews.class, calls)).execute();
		new AsyncTaskDrivers(context, bar, url, listener(InterfaceDrivers.class, calls)).execute();
		new AsyncTaskDriverStanding(context, bar, url, listener(InterfaceDriverStanding.class, calls)).execute();
		new AsyncTaskTeams(context, bar, url, listener(InterfaceTeams.class, calls)).execute();
		new AsyncTaskTeamStanding(context, bar, url, listener(InterfaceTeamStanding.class, calls)).execute();
		new AsyncTaskLastRace(context, bar, url, listener(InterfaceLastRace.class, calls)).execute();
		new AsyncTaskCalendar(context, bar, url, listener(InterfaceCalendar.class, calls)).execute();
		new AsyncTaskVideoFeed(context, bar, url, listener(InterfaceVideoFeed.class, calls)).execute();
		// The server is stopped only after all eight callbacks arrive, so each failure comes from
		// the server's answer and not from a closed port.
		HomeRun.waitFor(() -> calls.size() == 8);
		run.server.stop();
		// Every task must call isFailed exactly once; any other callback name breaks the equality.
		assertEquals(Collections.nCopies(8, "isFailed"), calls);
	}

	@Test
	public void aLinkWithAPipeIsSentWithThePipeEncoded() throws Exception {
		HomeRun run = new HomeRun("stubs/data");
		// The query ends in a scope with a pipe, and the request must go out with that pipe
		// encoded. The expected token echoes the client_id value 4242.
		String token = new FacebookNetworkCalls().downloadJesonFromUrl(URLs.Graph_API
				+ "oauth/access_token?client_id=4242&client_secret=sample-secret&grant_type=client_credentials&scope=a|b");
		run.server.stop();
		// The token is passed as the assertion message, so a failure shows what actually came
		// back.
		assertTrue(token, token.startsWith("page-token-4242"));
	}
}
