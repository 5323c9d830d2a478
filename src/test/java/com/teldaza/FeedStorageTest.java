/*
 * Round-trips feed data through storage. Each parser reads a sample from stubs/data, or an inline
 * XML string, and the result is inserted through the matching DB class on the application context.
 * The rows read back are then compared field by field with what was parsed. Other tests check that
 * parsers find the channel image whatever the order of its children, that ParseVideoURL keeps only
 * contents with a url, and that a failing video insert leaves the shared database outside a
 * transaction.
 */
package com.teldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.teldaza.db.DriverDB;
import com.teldaza.db.TeamsDB;
import com.teldaza.db.TwitterDB;
import com.teldaza.db.VideoDB;
import com.teldaza.parse.ParseDrivers;
import com.teldaza.parse.ParseLastRace;
import com.teldaza.parse.ParseNews;
import com.teldaza.parse.ParseTeams;
import com.teldaza.parse.ParseVideo;
import com.teldaza.parse.ParseVideoURL;
import com.teldaza.setget.SetgetDriversItem;
import com.teldaza.setget.SetgetTeamsItem;
import com.teldaza.setget.SetgetTeamsMain;
import com.teldaza.setget.SetgetVideoItem;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.twitter.Tweet;
import com.teldaza.twitter.TweetFeed;
import com.valroto.rolex.f1.tablet.ApplicationClass;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each parser's objects go through their DB class and come back unchanged. */
@RunWith(RobolectricTestRunner.class)
public class FeedStorageTest {

	/**
	 * This is the app's ApplicationClass, which the transaction test casts to reach mDbHelper.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The path is relative, so tests must run with the project root as the working directory.
	 */
	private static InputStream feed(String name) throws Exception {
		return new FileInputStream("stubs/data/feeds/" + name);
	}

	/**
	 * Inline XML is given to the parsers as a UTF-8 byte stream, the same kind of input as a
	 * downloaded feed.
	 */
	private static InputStream xml(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	@Test
	public void feedsReadTheirImageAndEntriesWhateverTheOrderOfTheirChildren() throws Exception {
		// The image lists its url first, as feeds usually do.
		String image = "<image><url>http://h/img/logo.png</url><title>Logo</title><link>http://h/img/</link></image>";
		assertEquals("http://h/img/p.png", new ParseNews().parseXmlforMainFeed(xml("<channel><title>News</title><link>http://h/news</link>" + image
				+ "<item><title>One</title><thumbnail_src>p.png</thumbnail_src></item></channel>"), false).getmSetgetNewsItems().get(0).getThumbnail_src());
		// The image's link is the last child here, after url and title, and it must still be kept.
		assertEquals("http://h/img/", new ParseDrivers().parseXmlforMainFeed(xml("<channel>" + image + "<item><title>Max Arden</title></item></channel>"))
				.getmSetgetImages().getLink());
		// A result entry with children of its own is still one row.
		assertEquals(2, new ParseLastRace().parseXmlforDriverStanding(xml("<results><details><driver rank=\"1\"><lap n=\"1\"/></driver>"
				+ "<driver rank=\"2\"/></details></results>")).getmSetgetLastRaceDetails().size());
	}

	@Test
	public void aFailedInsertLeavesNoTransactionOpen() throws Exception {
		// The item has a title but no media group, so the insert is expected to throw
		// NullPointerException part way through the list.
		SetgetVideoItem noMedia = new SetgetVideoItem();
		noMedia.setTitle("No media");
		SetgetVideoMain videos = new SetgetVideoMain();
		videos.setmSetgetVideoItems(new ArrayList<SetgetVideoItem>(Arrays.asList(noMedia)));
		try {
			new VideoDB(context).insert_toDB_VideoDetails(videos);
			// Reached only if the insert does not throw.
			fail();
		} catch (NullPointerException expected) {
		}
		// The check runs after the exception, so the insert must end its transaction even on the
		// failing path.
		assertFalse(((ApplicationClass) context).mDbHelper.getDB().inTransaction());
	}

	@Test
	public void teamsAreStoredAndFoundByTitleOrTeam() throws Exception {
		// The links keep the {BASE} token as it is written in teams.xml; the parser does not
		// replace it.
		SetgetTeamsMain teams = new ParseTeams().parseXmlforMainFeed(feed("teams.xml"));
		assertEquals("{BASE}/teams", teams.getLink());
		assertEquals(4, teams.getmArrTeamsItems().size());
		TeamsDB teamsDB = new TeamsDB(context);
		teamsDB.insert_toDBForTEAM_Details(teams);

		// Index 1 is the parsed entry that the lookup by its full title must return.
		SetgetTeamsItem parsed = teams.getmArrTeamsItems().get(1);
		SetgetTeamsItem stored = teamsDB.getTeamDetails("Scuderia Rossa");
		// Each pair holds a parsed field and its stored counterpart, so one loop compares all ten
		// columns; a null on both sides also passes.
		for (String[] pair : new String[][] { { parsed.getTitle(), stored.getTitle() }, { parsed.getNation(), stored.getNation() },
				{ parsed.getPrincipal(), stored.getPrincipal() }, { parsed.getDrivers(), stored.getDrivers() },
				{ parsed.getTestdriver(), stored.getTestdriver() }, { parsed.getChassis(), stored.getChassis() },
				{ parsed.getEngine(), stored.getEngine() }, { parsed.getBody(), stored.getBody() },
				{ parsed.getThumbnail_src(), stored.getThumbnail_src() },
				{ parsed.getThumbnail_featured_src(), stored.getThumbnail_featured_src() } }) {
			assertEquals(pair[0], pair[1]);
		}
		assertEquals("Maranello", stored.getNation());
		// getTeamDetails matches the whole title only, so the short name misses.
		// getTeamDetailsAlternative finds the team whose title is the longer Redline Racing Team.
		assertNull(teamsDB.getTeamDetails("Redline Racing"));
		assertEquals("Redline Racing Team", teamsDB.getTeamDetailsAlternative("Redline Racing").getTitle());
	}

	@Test
	public void driversAreFoundByFullName() throws Exception {
		DriverDB driverDB = new DriverDB(context);
		driverDB.insert_toDB_driverDetails(new ParseDrivers().parseXmlforMainFeed(feed("drivers.xml")));
		SetgetDriversItem driver = driverDB.getDriverDetails("Lewis Hart");
		// Six stored fields are checked in this order: title, nation, date of birth, place of
		// birth, championships and body.
		assertEquals(Arrays.asList("Lewis Hart", "United Kingdom", "1985-01-07", "Stevenage", "7", "Lewis Hart drives for Silver Arrow."),
				Arrays.asList(driver.getTitle(), driver.getNation(), driver.getDob(), driver.getPlaceob(), driver.getDriverchamp(), driver.getBody()));
		assertNull(driverDB.getDriverDetails("Lewis"));
	}

	@Test
	public void videosAreStoredAndReadBack() throws Exception {
		SetgetVideoMain videos = new ParseVideo().parseXmlforMainFeed(feed("video.xml"));
		assertEquals(4, videos.getmSetgetVideoItems().size());
		VideoDB videoDB = new VideoDB(context);
		videoDB.insert_toDB_VideoDetails(videos);
		ArrayList<SetgetVideoItem> stored = videoDB.getVideoTableData();
		assertEquals(4, stored.size());
		// The last item is compared. Its media group has two contents, and the first of them is
		// the HD url with bitrate 2000000.
		SetgetVideoItem parsed = videos.getmSetgetVideoItems().get(3);
		SetgetVideoItem back = stored.get(3);
		assertEquals(Arrays.asList("video-3", "Paddock interview", "Paddock interview, in full.", "{BASE}/images/video4.png", "au nz sg", "Race",
				"{BASE}/media/video-3-hd.mp4", "2000000"),
				Arrays.asList(parsed.getGuid(), parsed.getTitle(), parsed.getDescription(), parsed.getDefaultThumbnailUrl(),
						parsed.getAllowedCountry(), parsed.getWorkflowLabel(),
						parsed.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getUrl(),
						parsed.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getBitrate()));
		// The stored item must match the parsed one field for field. Only the first media content
		// is compared, so storage must keep the contents in their parsed order.
		assertEquals(Arrays.asList(parsed.getGuid(), parsed.getTitle(), parsed.getDescription(), parsed.getDefaultThumbnailUrl(),
				parsed.getAllowedCountry(), parsed.getWorkflowLabel(), "{BASE}/media/video-3-hd.mp4", "2000000"),
				Arrays.asList(back.getGuid(), back.getTitle(), back.getDescription(), back.getDefaultThumbnailUrl(),
						back.getAllowedCountry(), back.getWorkflowLabel(),
						back.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getUrl(),
						back.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getBitrate()));
		// The parsed side holds both contents; the stored side's count is not checked here.
		assertEquals(2, parsed.getmSetgetVideoMediaGroup().getmVideoMediaContents().size());
	}

	@Test
	public void aVideosLinkFeedGivesItsUrlsInOrder() throws Exception {
		// Three contents: the middle one has no url and is dropped. The others keep document
		// order, so b.mp4 comes first even though a.mp4 sorts first.
		String links = "<rss xmlns:media=\"m\"><channel><item><media:group>"
				+ "<media:content url=\"http://h/b.mp4\" bitrate=\"1\"/><media:content bitrate=\"2\"/>"
				+ "<media:content url=\"http://h/a.mp4\"/></media:group></item></channel></rss>";
		assertEquals(Arrays.asList("http://h/b.mp4", "http://h/a.mp4"),
				new ParseVideoURL().parseXmlforMainFeed(xml(links)));
	}

	@Test
	public void tweetsAreStoredAndReadBack() throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("stubs/data/tweets.json")), "UTF-8");
		ArrayList<Tweet> tweets = new TweetFeed().jsonToTwitter(json);
		// The sample holds 33 tweets, which is why the loop below checks indexes 0 and 32 as the
		// two ends.
		assertEquals(33, tweets.size());
		Tweet first = tweets.get(0);
		assertNull(first.getInReplyToScreenName());
		assertEquals("{BASE}/twitter/SampleMotorFeed", first.getUser().getTweetUrl());
		// The date keeps the form that TweetListAdapter parses.
		new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH).parse(first.getDateCreated());

		TwitterDB twitterDB = new TwitterDB(context);
		twitterDB.insert_toDB(tweets);
		ArrayList<Tweet> stored = twitterDB.getTweetTablesData();
		// Checking the first and last tweets shows that stored order equals parsed order at both
		// ends. Nine fields are compared for each, including a null reply name.
		for (int i : new int[] { 0, 32 }) {
			Tweet a = tweets.get(i), b = stored.get(i);
			assertEquals(Arrays.asList(a.getUser().getScreenName(), a.getUser().getName(), a.getUser().getProfileImageUrl(), a.getDateCreated(),
					a.getText(), a.getInReplyToScreenName(), a.getRetweet_count(), a.getRetweeted(), a.getFavorited()),
					Arrays.asList(b.getUser().getScreenName(), b.getUser().getName(), b.getUser().getProfileImageUrl(), b.getDateCreated(),
							b.getText(), b.getInReplyToScreenName(), b.getRetweet_count(), b.getRetweeted(), b.getFavorited()));
		}
		assertEquals("SampleMotorFeed", stored.get(32).getInReplyToScreenName());
	}
}
