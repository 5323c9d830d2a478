package com.teldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import android.os.AsyncTask;

import com.teldaza.constant.AppData;
import com.teldaza.listlibrary.PullAndLoadListView;
import com.valroto.rolex.f1.tablet.R;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SocialTest {

	private HomeRun run;

	@Before
	public void openSocial() throws Exception {
		run = new HomeRun("stubs/data");
		run.launch();
		run.tab(AppData.ADAPTER_TWITTER);
		HomeRun.waitFor(() -> tweets().size() > 0 && posts().size() > 0);
	}

	@After
	public void stop() {
		run.stop();
	}

	private List<String> tweets() {
		return run.rows(R.id.left_list_twitter);
	}

	private List<String> posts() {
		return run.rows(R.id.left_list_social_facebook);
	}

	private PullAndLoadListView list(int id) {
		return (PullAndLoadListView) run.home.findViewById(id);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/** The user scrolls the list to its last row. */
	private void scrollToEnd(int id) {
		PullAndLoadListView list = list(id);
		touch(list, MotionEvent.ACTION_DOWN, 300);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		int total = list.getAdapter().getCount();
		list.onScroll(list, total - 5, 5, total);
		touch(list, MotionEvent.ACTION_UP, 300);
	}

	/** The user pulls the list down from its top. */
	private void pullDown(int id) {
		touch(list(id), MotionEvent.ACTION_DOWN, 0);
		touch(list(id), MotionEvent.ACTION_UP, 300);
	}

	private static int number(String row) {
		return Integer.parseInt(row.replaceAll(".*(?:Race update|Post) (\\d+).*", "$1"));
	}

	@Test
	public void socialTabListsTheFirstPageOfTweetsAndPosts() {
		List<String> tweets = tweets();
		assertEquals(AppData.TWITTER_FEEDRANGE, tweets.size());
		assertEquals(1, number(tweets.get(0)));
		assertTrue(tweets.get(0), tweets.get(0).contains("Sample Motor Feed | @SampleMotorFeed"));
		// Of the 25 newest posts, the three without the hashtag are left out.
		List<String> posts = posts();
		assertEquals(22, posts.size());
		assertEquals(1, number(posts.get(0)));
		assertEquals(25, number(posts.get(21)));
		assertEquals(4, ((ViewGroup) run.home.findViewById(R.id.ll_horizontalViewContainer)).getChildCount());

		// The feed's dates are English whatever the device's language.
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.GERMANY);
			assertTrue(tweets().get(0), tweets().get(0).matches("Sample Motor Feed \\| @SampleMotorFeed \\| \\d+ [dhm] \\| .*"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void loadMoreShowsTheNextPageAndRefreshGoesBack() {
		scrollToEnd(R.id.left_list_twitter);
		HomeRun.waitFor(() -> number(tweets().get(0)) == 26);
		assertEquals(7, tweets().size());
		scrollToEnd(R.id.left_list_social_facebook);
		HomeRun.waitFor(() -> number(posts().get(0)) == 26);
		assertEquals(6, posts().size());

		for (int i = 0; i < 2; i++) {
			pullDown(R.id.left_list_twitter);
			HomeRun.waitFor(() -> number(tweets().get(0)) == 1);
			assertEquals(25, tweets().size());
		}
		// The previous link of the second page asks for the 50 posts just newer than it.
		pullDown(R.id.left_list_social_facebook);
		HomeRun.waitFor(() -> number(posts().get(0)) == 1);
		assertEquals(22, posts().size());
		scrollToEnd(R.id.left_list_social_facebook);
		HomeRun.waitFor(() -> number(posts().get(0)) == 26);
	}

	@Test
	public void aTweetExpandsAndCollapses() {
		PullAndLoadListView list = list(R.id.left_list_twitter);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.ll_ExpandedView).getVisibility());
		row.findViewById(R.id.txt_Expand).performClick();
		row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_ExpandedView).getVisibility());
		assertTrue(HomeRun.texts(row.findViewById(R.id.ll_ExpandedView)).contains("/twitter/SampleMotorFeed"));
		row.findViewById(R.id.txt_tweet_collapse).performClick();
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_ExpandedView).getVisibility());
	}

	@Test
	public void aRefreshThatBringsNothingLeavesTheShownTweetsExpandable() {
		run.server.stop();
		pullDown(R.id.left_list_twitter);
		HomeRun.waitFor(() -> AppData.arrayListAsync.stream().allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED));
		PullAndLoadListView list = list(R.id.left_list_twitter);
		list.getAdapter().getView(1, null, list).findViewById(R.id.txt_Expand).performClick();
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ll_ExpandedView).getVisibility());
	}

	@Test
	public void withTheServerStoppedTheTabShowsTheStoredPosts() {
		List<String> tweets = tweets();
		List<String> posts = posts();
		run.server.stop();
		run.tab(AppData.ADAPTER_NEWS);
		run.tab(AppData.ADAPTER_TWITTER);
		HomeRun.waitFor(() -> tweets().size() > 0 && posts().size() > 0);
		assertEquals(tweets, tweets());
		assertEquals(posts, posts());
	}
}
