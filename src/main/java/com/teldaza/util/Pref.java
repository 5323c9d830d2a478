/*
 * Reads and writes string values in one private SharedPreferences file named by
 * PREFERENCE_STORAGE, using the Context given at construction.
 */
package com.teldaza.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
	Context context;
	public static String PREFERENCE_STORAGE = "TELDAZASharedPreference";

	public Pref(Context context) {
		super();
		this.context = context;
	}

	public void storeIntoSharedPreference(String key, String value) {
		SharedPreferences mypref = context.getSharedPreferences(PREFERENCE_STORAGE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mypref.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * Returns "NA" when the key is absent, so a stored "NA" cannot be told apart from a missing
	 * key.
	 */
	public String getPreferenceVal(String key) {
		SharedPreferences userPreferences = context.getSharedPreferences(PREFERENCE_STORAGE, Context.MODE_PRIVATE);
		if (userPreferences.contains(key)) {
			String prefValue = userPreferences.getString(key, "NA");
			return prefValue;
		} else {
			return "NA";
		}
	}

}
