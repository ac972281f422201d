/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.util.Log;

/**
 * SDK のログ。タグは "Popinfo"。
 */
public final class PLog {
    private static final String TAG = "Popinfo";

    private PLog() {
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    /**
     * True when the app's manifest sets the meta-data "popinfo_debug" to true.
     */
    public static boolean isDebugSdk(Context context) {
        return Boolean.parseBoolean(ConfigReader.getConfigValue(context, "popinfo_debug"));
    }
}
