/*
 * Writes every call as one info line under the tag a_2, which tests read back.
 */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK: each call writes one log line naming it and its values. */
public class a_2 {
    private static void log(String line) {
        Log.i("a_2", line);
    }

    public static void b() {
        log("init");
    }

    public static void a() {
        log("setup");
    }

    public static void c(Context context) {
        log("session start " + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void a(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void a(Context context, String event) {
        log("event " + event);
    }

    public static void a(Context context, String event, String value) {
        log("event " + event + " " + value);
    }
}
