/*
 * Reads ints from the default shared preferences of the context given; getInt returns def when the
 * key is missing.
 */
package com.rensalia.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences.
 */
public class MySharedPreferences {

	SharedPreferences mSharedPreferences;

	public MySharedPreferences(Context context) {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getInt(String key, int def) {
		return mSharedPreferences.getInt(key, def);
	}
}
