/*
 * Keeps enabled activity classes in one static set for the whole process; loading a banner also
 * enables ads.
 */
package com.callenia.apk.manager.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ad network: it keeps which activities have ads on and logs what it would show. */
public class AdsBase {
    private static final Set<Class<?>> enabled = new HashSet<Class<?>>();

    public static void enableAdsFor(Activity activity) {
        enabled.add(activity.getClass());
    }

    public static void loadBannerFor(Activity activity) {
        enableAdsFor(activity);
        Log.i("AdsBase", "banner " + activity.getClass().getSimpleName());
    }

    public static boolean isEnabledFor(Activity activity) {
        return enabled.contains(activity.getClass());
    }

    public static void tryShowInterstitialFor(Activity activity) {
        if (isEnabledFor(activity)) {
            Log.i("AdsBase", "interstitial " + activity.getClass().getSimpleName());
        }
    }

    public static void resumeAdsFor(Activity activity) {
        Log.i("AdsBase", "resume " + activity.getClass().getSimpleName());
    }
}
