/*
 * Holds one lazily created, process-wide list of activity tags. An activity adds its tag when
 * created and removes it when destroyed.
 */
package com.callenia.apk.manager.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the tags of the live activities, one tracker per process. */
public class ActivityTracker {
    private static ActivityTracker instance;
    private final List<String> liveTags = new ArrayList<String>();

    public static synchronized ActivityTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void onCreated(String tag) {
        liveTags.add(tag);
    }

    public void onDestroyed(String tag) {
        // Removes only the first equal tag, so a duplicated tag stays listed until each copy is
        // removed.
        liveTags.remove(tag);
    }
}
