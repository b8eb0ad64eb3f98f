/*
 * Reads remote settings from the private app_config preferences file. Each call opens the file
 * through the given Context, and a missing key yields the fixed default.
 */
package com.callenia.apk.manager.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's remote settings as stored on the device, in the SharedPreferences file "app_config". */
public class AppConfig {
    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // An absent key gives an empty string, never null.
        return settings(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return settings(context).getBoolean(key, false);
    }
}
