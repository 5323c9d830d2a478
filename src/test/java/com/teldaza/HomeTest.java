/*
 * Drives Home end to end against the sample data. Each test gets a fresh HomeRun in launch and
 * stops it in stop. Tabs are switched by clicking their views, and row texts (flattened by
 * HomeRun.texts) and the HTML loaded for a tapped row are checked. The last test stops the server
 * and then removes the network, to check that tabs fall back to stored data and warn the user.
 */
package com.teldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldaza.constant.AppData;
import com.valroto.rolex.f1.tablet.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeTest {

	private HomeRun run;

	@Before
	public void launch() throws Exception {
		run = new HomeRun("stubs/data");
		run.launch();
	}

	@After
	public void stop() {
		run.stop();
	}

	/** Chooses a tab and waits until the list has rows. */
	private List<String> open(int tab, int listId) {
		run.tab(tab);
		// The wait passes once the list has rows and a page is loaded, so a list that still holds
		// rows from the previous tab can satisfy it at once.
		HomeRun.waitFor(() -> run.rows(listId).size() > 0 && run.page().length() > 0);
		return run.rows(listId);
	}

	/** Taps a row the way the list does, and returns the page it loads. */
	private String tap(int listId, int position) {
		ListView list = (ListView) run.home.findViewById(listId);
		String before = run.page();
		// The row view is built fresh from the adapter and passed to performItemClick, which calls
		// the list's item click listener as a real tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// The wait ends only when the HTML changes, so tapping the row that is already shown times
		// out after 20 seconds.
		HomeRun.waitFor(() -> !run.page().equals(before));
		return run.page();
	}

	@Test
	public void homeOpensOnTheVideosAndThePlayer() {
		// On the home tab, CURRENT_TAB_ID holds one less than ADAPTER_HOME.
		assertEquals(AppData.ADAPTER_HOME, AppData.CURRENT_TAB_ID + 1);
		assertEquals(Arrays.asList("Highlights: the desert race", "Pole lap onboard", "Pit stop of the year", "Paddock interview"),
				run.rows(R.id.left_list));
		// The player's src is built from the server base, so the video url in the feed is resolved
		// against the rewritten address.
		assertTrue(run.page().contains("src=\"" + run.server.base() + "/media/video-0-hd.mp4\""));
		assertEquals("Highlights: the desert race", HomeRun.texts(run.home.findViewById(R.id.text_videoname)));
	}

	@Test
	public void videoTabPlaysTheChosenVideo() {
		open(AppData.ADAPTER_VIDEO, R.id.left_list);
		assertTrue(tap(R.id.left_list, 2).contains("/media/video-2-hd.mp4"));
	}

	@Test
	public void newsTabShowsTheChosenStory() {
		List<String> rows = open(AppData.ADAPTER_NEWS, R.id.left_list);
		// startsWith is used because the row's text goes on past the title and date.
		assertTrue(rows.get(0), rows.get(0).startsWith("Arden takes pole in the desert | 12 Dec 2026"));
		assertTrue(run.page().contains("Max Arden set the fastest lap of qualifying."));
		assertTrue(tap(R.id.left_list, 1).contains("Scuderia Rossa test a new floor this weekend."));
	}

	@Test
	public void driversTabShowsTheDriversDetails() {
		List<String> rows = open(AppData.ADAPTER_DRIVERS, R.id.left_list);
		// A driver row reads position, short name, team in brackets and points.
		assertEquals("1 | M. Arden | (Redline Racing) | 410", rows.get(0));
		assertTrue(run.page().contains("Max Arden drives for Redline Racing."));
		assertTrue(tap(R.id.left_list, 2).contains("Carl Rossi drives for Scuderia Rossa."));
	}

	@Test
	public void teamsTabShowsTheTeamsDetails() {
		List<String> rows = open(AppData.ADAPTER_TEAM, R.id.left_list);
		assertEquals("1 | (Redline Racing) | 600", rows.get(0));
		// The standing's name is the team's short name: the lookup by team finds its details.
		assertTrue(run.page().contains("Redline Racing Team races from Milton Keynes."));
		assertTrue(tap(R.id.left_list, 1).contains("Scuderia Rossa races from Maranello."));
	}

	@Test
	public void lastRaceAndCalendarTabsListTheirFeeds() {
		// A last-race row has the same layout as a driver row, with the race time where the points
		// would be.
		assertEquals("1 | M. Arden | (Redline Racing) | 1:32:10.000", open(AppData.ADAPTER_LASTRACE, R.id.left_list).get(0));
		// The scroller holds the stored videos; choosing a thumbnail plays it.
		ViewGroup scroller = (ViewGroup) run.home.findViewById(R.id.ll_horizontalViewContainer);
		// Four children, one for each stored video; the fourth child plays video-3.
		assertEquals(4, scroller.getChildCount());
		scroller.getChildAt(3).performClick();
		assertTrue(run.page().contains("/media/video-3-hd.mp4"));
		assertEquals("Paddock interview", HomeRun.texts(run.home.findViewById(R.id.text_videoname)));

		run.tab(AppData.ADAPTER_CALENDER);
		HomeRun.waitFor(() -> run.rows(R.id.left_list).size() > 0);
		// Only the three races ahead are listed, each counting down.
		List<String> rows = run.rows(R.id.left_list);
		assertEquals(3, rows.size());
		assertTrue(rows.get(0), rows.get(0).startsWith("Island Grand Prix"));
		ListView list = (ListView) run.home.findViewById(R.id.left_list);
		// Builds the view of row 2, the last race ahead, and waits until its widOne digit view has
		// a background drawable.
		View timer = list.getAdapter().getView(2, null, list).findViewById(R.id.countdowntimer_list);
		assertEquals(View.VISIBLE, timer.getVisibility());
		HomeRun.waitFor(() -> timer.findViewById(R.id.widOne).getBackground() != null);
	}

	@Test
	public void reviewTabShowsTheReviewNewsAndVideos() {
		List<String> news = open(AppData.ADAPTER_REVIEW, R.id.left_multilist_top);
		// The bottom list fills on its own, so it is waited for separately and must reach exactly
		// two rows.
		HomeRun.waitFor(() -> run.rows(R.id.left_multilist_bottom).size() == 2);
		assertTrue(news.get(0), news.get(0).startsWith("Review: a race of tyres"));
		assertEquals("Review video: race two", run.rows(R.id.left_multilist_bottom).get(1));
		// The expected text keeps the <p> tag, so the review body is loaded as HTML markup.
		assertTrue(tap(R.id.left_multilist_top, 1).contains("Two drivers remain in the fight.<p>One race is left."));
		assertTrue(tap(R.id.left_multilist_bottom, 1).contains("/media/review_video-1-hd.mp4"));
	}

	@Test
	public void tabsShowWhatTheyStoredWhenTheFeedFails() {
		List<String> news = open(AppData.ADAPTER_NEWS, R.id.left_list);
		List<String> drivers = open(AppData.ADAPTER_DRIVERS, R.id.left_list);
		// With the server down the news download fails, yet the rows must equal those shown
		// before, read back from what the first open stored.
		run.server.stop();
		assertEquals(news, open(AppData.ADAPTER_NEWS, R.id.left_list));

		// Offline, the user is told so, and the stored drivers show.
		ConnectivityManager connectivity = (ConnectivityManager) run.home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both the active network info and the network list are cleared, so the app sees no
		// connection at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		shadowOf(connectivity).clearAllNetworks();
		assertEquals(drivers, open(AppData.ADAPTER_DRIVERS, R.id.left_list));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(run.home.getString(R.string.text_nointernet_connection), HomeRun.texts(dialog.findViewById(R.id.verify_txt)));
		// The single list is expected to be visible while the offline dialog shows.
		assertEquals(View.VISIBLE, run.home.findViewById(R.id.left_singlelist).getVisibility());
	}
}
