/*
 * Runs once per process before any activity, so mDbHelper and the image loader are ready before
 * screens use them.
 */
package com.valroto.rolex.f1.tablet;

import android.app.Application;

import com.teldaza.db.DataBaseHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opens the feed cache that every DB class reads through mDbHelper, and configures the shared
 * ImageLoader that the adapters use.
 */
public class ApplicationClass extends Application {

	public DataBaseHelper mDbHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		mDbHelper = new DataBaseHelper(this);
		// Uses the library's default settings; init must come before any image is loaded.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
