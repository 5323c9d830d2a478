/*
 * Sets up the app's single screen at launch. It first builds the bottom bar and list controllers,
 * then runs AsyncTaskParseURL. Only after that task finishes does it click the view whose id is
 * AppData.ADAPTER_HOME, so that view's listener loads the first tab, and then it fetches the
 * calendar for the bottom bar. Meanwhile findCountry looks up the device's country, and the
 * country callbacks set the shared AppData.isAsia flag. The lifecycle methods keep two statics in
 * step with the screen: stopTimerStatus and the shared WebView.
 */
package com.teldaza.activities;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.asynctask.AsynTaskForCountryCode;
import com.teldaza.asynctask.AsyncTaskCalendar;
import com.teldaza.asynctask.AsyncTaskParseURL;
import com.teldaza.constant.AppData;
import com.teldaza.controller.BottombarController;
import com.teldaza.controller.ListViewController;
import com.teldaza.db.CalenderDB;
import com.teldaza.interfaces.InterfaceCalendar;
import com.teldaza.interfaces.InterfaceCountryCode;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.webservice.URLs;

import java.util.Arrays;

/**
 * The one screen: the top bar of tabs, the left lists, the detail page and the bottom bar. The
 * feeds are requested once the config has set their addresses.
 */
public class Home extends Activity implements InterfaceCountryCode {

	/** The detail page, paused with Home. */
	public static WebView mWebView;
	/** Set while Home is stopped, so that FlipTimer cancels its countdowns. */
	public static boolean stopTimerStatus = false;

	public ListViewController mListViewController;
	public BottombarController mBottombarController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		mBottombarController = new BottombarController(this);
		mListViewController = new ListViewController(this);

		new AsyncTaskParseURL(this) {
			@Override
			protected void onPostExecute(Void result) {
				// This runs in onPostExecute on the main thread, so the click and the calendar
				// request start only after the parse task is done.
				findViewById(AppData.ADAPTER_HOME).performClick();
				getCalendar();
			}
		}.execute();
		findCountry();
	}

	/**
	 * Stores the calendar, then starts the bottom bar's countdown from what CalenderDB holds.
	 */
	private void getCalendar() {
		new AsyncTaskCalendar(this, null, URLs.F1_Calendar, new InterfaceCalendar() {
			@Override
			public void isSuccess(SetgetCalendarMain calendar) {
				// The stored calendar is replaced only when the new one has entries, so an empty
				// result keeps the old rows. The countdown starts in every case from whatever
				// CalenderDB then holds.
				if (calendar.getArrSetgetCalenderDetails().size() > 0) {
					CalenderDB mCalenderDB = new CalenderDB(Home.this);
					mCalenderDB.clearDB();
					mCalenderDB.insert_toDB_VideoDetails(calendar);
				}
				mBottombarController.onStart();
			}

			@Override
			public void isFailed() {
				mBottombarController.onStart();
			}
		}).execute();
	}

	/**
	 * The region picks the share texts: Asia when the last known place lies in an Asian country.
	 */
	private void findCountry() {
		try {
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Tries the network position first and GPS as the fallback. With neither, no lookup
			// runs and AppData.isAsia keeps its current value.
			Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (location != null) {
				new AsynTaskForCountryCode(location.getLongitude(), location.getLatitude(), this, this).execute();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCountryCodeSuccess(String country) {
		// Exact, case-sensitive match of the returned code against the asia_countries string
		// array; a code not listed gives false.
		AppData.isAsia = Arrays.asList(getResources().getStringArray(R.array.asia_countries)).contains(country);
	}

	@Override
	public void onCountryCodeFail() {
		AppData.isAsia = false;
	}

	@Override
	public void onCountryCodeServerError() {
		AppData.isAsia = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopTimerStatus = false;
	}

	@Override
	protected void onStop() {
		// Set before super.onStop, so countdowns see the flag as soon as the screen stops.
		stopTimerStatus = true;
		super.onStop();
	}

	@Override
	protected void onPause() {
		// mWebView is static and may still be null when no detail page has been set, hence the
		// null checks here and in onResume.
		if (mWebView != null) {
			mWebView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mWebView != null) {
			mWebView.onResume();
		}
	}
}
