/*
 * Drives the Home screen in a landscape tablet configuration against stubbed feed data, checking
 * the bottom bar's countdown, info links and share paths. Each test builds a HomeRun through
 * launch, waits on conditions with HomeRun.waitFor, then inspects views, started intents and
 * toasts, and for shares reads what the stub server recorded. The run is stopped after every test.
 */
package com.teldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.teldaza.activities.Home;
import com.teldaza.constant.AppData;
import com.teldaza.util.CommonMethods;
import com.teldaza.webservice.URLs;
import com.valroto.rolex.f1.tablet.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class BottombarTest {

	private HomeRun run;

	@After
	public void stop() {
		run.stop();
	}

	/**
	 * Points the run at the stub data folder; a null location passes no position to the run.
	 */
	private Home launch(Location location) throws Exception {
		run = new HomeRun("stubs/data");
		return run.launch(location);
	}

	/**
	 * The provider name is only a label; tests use these points to steer whether Home sets
	 * AppData.isAsia.
	 */
	private static Location place(double latitude, double longitude) {
		Location location = new Location("network");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private void click(int id) {
		run.home.findViewById(id).performClick();
	}

	/** The mail that the share's chooser carries. */
	private Intent mail() {
		click(R.id.btn_share);
		click(R.id.btn_mail);
		// Each call consumes one started activity, so a test must call this once per share it
		// checks.
		Intent chooser = shadowOf(run.home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void theBottomBarCountsDownToTheNextRace() throws Exception {
		Home home = launch(null);
		// The race name appears only after the feed loads, so the test waits for text before
		// reading it.
		HomeRun.waitFor(() -> home.mBottombarController.txt_race_Name.getText().length() > 0);
		assertEquals("Time to Island Grand Prix", home.mBottombarController.txt_race_Name.getText().toString());
		View timer = home.findViewById(R.id.countdowntimer_btmbr);
		HomeRun.waitFor(() -> timer.findViewById(R.id.widOne) != null && timer.findViewById(R.id.widOne).getBackground() != null);
		// The seconds' digit follows 300 ms after the tens when the ones roll over.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// After the idle both widOne and Wigeight hold an AnimationDrawable, so the digit
		// animations have started.
		assertTrue(timer.findViewById(R.id.widOne).getBackground() instanceof AnimationDrawable);
		assertTrue(timer.findViewById(R.id.Wigeight).getBackground() instanceof AnimationDrawable);
	}

	@Test
	public void eachInfoLinkStartsItsViewIntent() throws Exception {
		Home home = launch(null);
		View menu = home.findViewById(R.id.ll_info_menucontainer);
		click(R.id.btn_info);
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(R.id.btn_info);
		assertEquals(View.GONE, menu.getVisibility());
		int[] links = { R.id.frm_Lagal_information, R.id.frm_feed_back, R.id.frm_copy_right };
		// Same order as links and buttons, so index i pairs each view with its expected address.
		String[] urls = { URLs.Legal_Information, URLs.Feedback, URLs.Copyright };
		for (int i = 0; i < links.length; i++) {
			click(R.id.btn_info);
			click(links[i]);
			assertEquals(View.GONE, menu.getVisibility());
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[i], intent.getDataString());
		}
		// The dialog's buttons must start the same three links as the menu, in the same order.
		CommonMethods.ShowInfoDialog(home);
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] buttons = { R.id.btn_legalinfo, R.id.btn_feedback, R.id.btn_copyright_info };
		for (int i = 0; i < buttons.length; i++) {
			dialog.findViewById(buttons[i]).performClick();
			assertEquals(urls[i], shadowOf(home).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void theMailShareCarriesTheRegionsTexts() throws Exception {
		Home home = launch(place(1.3, 103.8));
		HomeRun.waitFor(() -> AppData.isAsia);
		Intent mail = mail();
		assertEquals(home.getString(R.string.text_share_subject_from_bottom_asia), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(home.getString(R.string.text_share_from_bottom_asia), mail.getStringExtra(Intent.EXTRA_TEXT));
		// Stopped here because the run is replaced next and the @After method only stops the
		// latest one.
		run.stop();

		// Set both before and after building the run, so the flag is true whatever setup does;
		// waiting for false then proves the new launch cleared it.
		AppData.isAsia = true;
		run = new HomeRun("stubs/data");
		AppData.isAsia = true;
		home = run.launch(place(45.6, 9.3));
		HomeRun.waitFor(() -> !AppData.isAsia);
		mail = mail();
		assertEquals(home.getString(R.string.text_share_subject_from_bottom_other), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(home.getString(R.string.text_share_from_bottom_other), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void twitterAndFacebookSharesArriveAtTheServer() throws Exception {
		Home home = launch(null);
		click(R.id.btn_share);
		click(R.id.btn_twitter);
		HomeRun.waitFor(() -> "Posted to Twitter".equals(ShadowToast.getTextOfLatestToast()));
		click(R.id.btn_share);
		click(R.id.btn_facebook);
		HomeRun.waitFor(() -> home.getString(R.string.text_post_success_fb).equals(ShadowToast.getTextOfLatestToast()));

		// Entries arrive in share order, Twitter first, so index 0 is the tweet and 1 is the post.
		JSONArray recorded = run.recorded();
		assertEquals(2, recorded.length());
		JSONObject tweet = recorded.getJSONObject(0);
		// The tweet joins subject and Twitter text with no separator, while the post puts a
		// newline after each part.
		assertEquals(home.getString(R.string.text_share_subject_from_bottom_other) + home.getString(R.string.text_share_twitter), tweet.getString("status"));
		assertTrue(tweet.getInt("image_bytes") > 0);
		JSONObject post = recorded.getJSONObject(1);
		// An attached image sends the post to me/photos; the text-only post in the next test goes
		// to me/feed.
		assertEquals("me/photos", post.getString("path"));
		assertEquals(home.getString(R.string.text_share_subject_from_bottom_other) + "\n" + home.getString(R.string.text_share_from_bottom_other) + "\n",
				post.getString("message"));
		assertTrue(post.getInt("image_bytes") > 0);
	}

	@Test
	public void aPostToEditFirstRefusesAnEmptyText() throws Exception {
		Home home = launch(null);
		// A null bitmap with true as the last argument opens an edit dialog instead of posting at
		// once.
		new CommonMethods().fb_post(home, null, "Race day", "", true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText text = (EditText) dialog.findViewById(R.id.edt_post_msg);
		// Whitespace-only text counts as empty: a toast appears and the dialog stays open.
		text.setText("  ");
		dialog.findViewById(R.id.btn_Post).performClick();
		assertEquals("Please enter a valid Post", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		text.setText("Race day at the harbour");
		dialog.findViewById(R.id.btn_Post).performClick();
		HomeRun.waitFor(() -> home.getString(R.string.text_post_success_fb).equals(ShadowToast.getTextOfLatestToast()));
		JSONObject post = run.recorded().getJSONObject(0);
		assertEquals("me/feed", post.getString("path"));
		// The message gets a trailing newline added to the typed text.
		assertEquals("Race day at the harbour\n", post.getString("message"));
	}

	@Test
	public void aShareFromTheVideoCarriesTheTabsLink() throws Exception {
		Home home = launch(null);
		run.tab(AppData.ADAPTER_VIDEO);
		click(R.id.img_topshare);
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ShareDialog).getVisibility());
		click(R.id.btn_mail);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(home.getString(R.string.text_share_subject_from_top_other), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Index 1 of share_link is the link that the video tab's share must end with.
		String link = home.getResources().getStringArray(R.array.share_link)[1];
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
		assertNotNull(link);
	}
}
