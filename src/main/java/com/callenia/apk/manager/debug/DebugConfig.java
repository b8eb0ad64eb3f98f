/*
 * One process-wide flag, false until code elsewhere sets it.
 */
package com.callenia.apk.manager.debug;

public class DebugConfig {
    public static boolean debug;
}
