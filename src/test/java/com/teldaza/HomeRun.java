/*
 * Harness shared by the UI tests. The constructor resets static app state, starts a StandInServer
 * serving a data folder, and rewrites the static endpoint fields in AppData and URLs to point at
 * it. launch then builds Home and waits until both the list and the detail page have content. The
 * helpers read back list rows as text, the WebView's last HTML and the server's recorded requests,
 * and stop tears down the activity before the server. Because the endpoints are statics, the
 * constructor must run before launch and before any task reads those URLs.
 */
package com.teldaza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldaza.activities.Home;
import com.teldaza.constant.AppData;
import com.teldaza.standin.StandInServer;
import com.teldaza.webservice.URLs;
import com.valroto.rolex.f1.tablet.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stand-in server on a free port, points the app's outside addresses at it and
 * launches Home, as the README's start does.
 */
public class HomeRun {

	public final StandInServer server;
	public ActivityController<Home> controller;
	public Home home;

	public HomeRun(String dataFolder) throws Exception {
		// These statics outlive a single test in the same JVM, so the region flag and the pending
		// task list are reset first.
		AppData.isAsia = false;
		AppData.arrayListAsync.clear();
		server = new StandInServer(0, new File(dataFolder));
		server.start();
		AppData.MAIN_URL = server.base() + "/webservices/getUrl";
		URLs.Graph_API = server.base() + "/graph/";
		URLs.Twitter_API = server.base() + "/twitter/1.1/";
		URLs.Geocoder_API = server.base() + "/maps/api/geocode/json";
	}

	public Home launch() {
		return launch(null);
	}

	/** Launches Home with the device's last known location, or none. */
	public Home launch(Location location) {
		controller = Robolectric.buildActivity(Home.class);
		// The location is put on the shadow LocationManager before setup, so it is already in
		// place when the activity's lifecycle methods run.
		if (location != null) {
			LocationManager locationManager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
			shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		}
		controller.setup();
		home = controller.get();
		// Waits for both the rows and the page, so the caller gets a Home whose first tab is fully
		// shown.
		waitFor(() -> rows(R.id.left_list).size() > 0 && page().length() > 0);
		return home;
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// Each pass first drains queued main-looper work, then checks the condition, then sleeps
		// 20 ms so background downloads can progress. After 20000 ms it throws AssertionError, so
		// a stuck test fails instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt is rethrown unchecked, because BooleanSupplier callers cannot
				// declare it.
				throw new RuntimeException(e);
			}
		}
	}

	public void tab(int adapterId) {
		// The tab constants from AppData are used directly as view ids in Home.
		home.findViewById(adapterId).performClick();
	}

	/** The HTML the detail page loaded last, or "". */
	public String page() {
		WebView webView = (WebView) home.findViewById(R.id.webview_details);
		// Reads the shadow's record of the last loadDataWithBaseURL call. Before any load it
		// returns "", so callers can use length() and equals without null checks.
		return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	/** The texts of each row of a list, joined with " | ". */
	public List<String> rows(int listId) {
		ListView list = (ListView) home.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// A list without an adapter yet gives an empty result rather than an exception, so waitFor
		// can poll it safely.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/**
	 * Flattens a view tree depth first. A TextView gives its text; a visible ViewGroup joins its
	 * children's non-empty texts with " | "; a hidden group or any other view gives "". For
	 * example, a row of texts 1, M. Arden and 410 gives "1 | M. Arden | 410".
	 */
	public static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (text.length() > 0) {
					out.append(out.length() > 0 ? " | " : "").append(text);
				}
			}
		}
		return out.toString();
	}

	/** What the stand-in server recorded. */
	public JSONArray recorded() throws Exception {
		// The server's /recorded answer is parsed as a JSON array; try-with-resources closes the
		// stream.
		try (InputStream in = new URL(server.base() + "/recorded").openStream()) {
			return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	public void stop() {
		if (controller != null) {
			// The activity is paused, stopped and destroyed before the server goes down. A run
			// that was never launched has a null controller and only stops the server.
			controller.pause().stop().destroy();
		}
		server.stop();
	}
}
