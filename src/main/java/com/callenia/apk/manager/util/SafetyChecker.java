/*
 * Compares the package of the compiled R class with the package name the app runs under.
 */
package com.callenia.apk.manager.util;

import android.content.Context;

import com.callenia.apk.manager.R;

public class SafetyChecker {
    /** False when the app was repackaged under another name. */
    public static boolean check(Context context) {
        return R.class.getPackage().getName().equals(context.getPackageName());
    }
}
