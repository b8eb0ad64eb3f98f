/*
 * Reads and writes integer switches in the default SharedPreferences. putInt uses apply, so a
 * following getInt sees the value at once while the disk write finishes in the background.
 */
package com.callenia.apk.manager.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** The user's own switches, in the default SharedPreferences. */
public class LocalSwitch {
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
