/*
 * Only logs, naming this package for the check.
 */
package com.umeng.b;

import android.content.Context;
import android.util.Log;

/** Stand-in for the update SDK: it logs the check; there is no update server. */
public class b {
    public static void a() {
        Log.i("b", "update setup");
    }

    public static void a(Context context) {
        Log.i("b", "update check " + context.getPackageName());
    }
}
