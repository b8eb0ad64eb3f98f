/*
 * Reads one string from the app's own manifest meta-data. It returns null when the app has no
 * meta-data, when the key is absent or not a string, or when the package lookup fails.
 */
package com.callenia.apk.manager.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppMetaData {
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
