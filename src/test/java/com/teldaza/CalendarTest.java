/*
 * Checks the calendar tab's add-to-calendar button against a fake calendar. Events is registered
 * under the calendar authority before Home launches, and the first row's button is clicked. The
 * first click must start an edit activity carrying the race's title and place. After the race's
 * title is put into the static title set, the same click must only show the already-added toast.
 * The title set is static, so it is shared by everything that runs in this class loader.
 */
package com.teldaza;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.teldaza.constant.AppData;
import com.valroto.rolex.f1.tablet.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CalendarTest {

	/** The device's calendar: the titles of its events. */
	public static class Events extends ContentProvider {
		/**
		 * Static, so the test can change what query reports without holding the provider instance
		 * that Robolectric creates.
		 */
		static final Set<String> titles = new HashSet<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The cursor has a single title column. It gets one row only when the first selection
			// argument is a stored title, so an empty cursor means no such event; selectionArgs
			// must hold at least one element.
			MatrixCursor cursor = new MatrixCursor(new String[] { "title" });
			if (titles.contains(selectionArgs[0])) {
				cursor.addRow(new Object[] { selectionArgs[0] });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	private HomeRun run;

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void addToMyCalendarOffersTheRowsRace() throws Exception {
		// This must run before the launch so that the app's calendar queries reach Events and not
		// an empty resolver.
		Robolectric.setupContentProvider(Events.class, "com.android.calendar");
		run = new HomeRun("stubs/data");
		run.launch();
		run.tab(AppData.ADAPTER_CALENDER);
		// Waits for the calendar tab's own rows, because the list already holds the home tab's
		// rows before the switch.
		HomeRun.waitFor(() -> run.rows(R.id.left_list).size() > 0);
		ListView list = (ListView) run.home.findViewById(R.id.left_list);

		// The calendar stores two past races first; the first row is the first race ahead.
		View row = list.getAdapter().getView(0, null, list);
		// The same row view is clicked both times. On the first click no title is stored, so the
		// query is empty and an edit intent with request code 1 is started.
		row.findViewById(0).performClick();
		ShadowActivity.IntentForResult offer = shadowOf(run.home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_EDIT, offer.intent.getAction());
		assertEquals("Island Grand Prix", offer.intent.getStringExtra("title"));
		assertEquals("Sepang, Malaysia", offer.intent.getStringExtra("eventLocation"));
		assertEquals(1, offer.requestCode);

		// The exact title makes the contains check in query succeed, so the second click finds an
		// existing event.
		Events.titles.add("Island Grand Prix");
		row.findViewById(0).performClick();
		assertEquals(run.home.getString(R.string.already_added), ShadowToast.getTextOfLatestToast());
	}
}
