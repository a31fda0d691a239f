/*
 * Wraps one private SharedPreferences file named by Const.PREF_FILE with static typed get, set and
 * remove helpers. Each helper opens the file into the static field, uses it, then sets the field
 * back to null, so the field holds a value only during a call. Writes use commit, which returns
 * only after the change is written.
 */
package com.melrenix.goldenoffers.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {
	private static SharedPreferences sharedPreferences;
	public static String MY_PREFS = "MY_PREFS";

	/**
	 * Every helper calls this first, since the field is null between calls.
	 */
	public static void openPref(Context context) {
		sharedPreferences = context.getSharedPreferences( Const.PREF_FILE, Context.MODE_PRIVATE);
	}

	public static String getStringValue(Context context, String key,
			String defaultValue) {
		openPref(context);
		// The default is returned when the key is absent.
		String value = sharedPreferences.getString(key, defaultValue);
		sharedPreferences = null;
		return value;
	}

	public static void setStringValue(Context context, String key, String value) {
		openPref(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
		sharedPreferences = null;
	}

	public static void setIntValue(Context context, String key, int value) {
		openPref(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Reading a key stored with another type throws ClassCastException; PREF_USER_ID is saved
		// as an int, so it must be read with getIntValue.
		editor.putInt(key, value);
		editor.commit();
		sharedPreferences = null;
	}

	public static int getIntValue(Context context, String key, int defaultValue) {
		openPref(context);
		int value = sharedPreferences.getInt(key, defaultValue);
		sharedPreferences = null;
		return value;
	}

	public static boolean getBooleanValue(Context context, String key,
			boolean defaultValue) {
		openPref(context);
		boolean value = sharedPreferences.getBoolean(key, defaultValue);
		sharedPreferences = null;
		return value;
	}

	public static void setBooleanValue(Context context, String key,
			boolean value) {
		openPref(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
		sharedPreferences = null;
	}

	public static void removeValue(Context context, String key) {
		openPref(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);
		editor.commit();
		sharedPreferences = null;
	}
}
