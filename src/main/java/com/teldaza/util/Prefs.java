/*
 * Wraps a context and reads a private preferences file fresh on each call.
 */
package com.teldaza.util;

import android.content.Context;

/**
 * Reads int settings from the same preference file that Pref writes its strings to.
 */
public class Prefs {
	private Context context;

	public Prefs(Context context) {
		this.context = context;
	}

	/**
	 * Returns defaultValue when the key is absent.
	 */
	public int getInt(String key, int defaultValue) {
		return context.getSharedPreferences(Pref.PREFERENCE_STORAGE, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
}
