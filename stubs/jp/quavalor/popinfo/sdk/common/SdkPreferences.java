/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file: popinfo id, FCM token, push / location / information settings,
 * start state.
 */
public final class SdkPreferences {
    public static final String KEY_POPINFO_ID = "popinfo_id";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PUSH_ENABLED = "push_enabled";
    public static final String KEY_LOCATION_ENABLED = "location_enabled";
    public static final String KEY_INFORMATION_ENABLED = "information_enabled";
    public static final String KEY_STARTED = "started";
    public static final String KEY_RECEIVE_ONLY = "receive_only";

    private static final String FILE_NAME = "jp.quavalor.popinfo.sdk";

    private SdkPreferences() {
    }

    public static SharedPreferences get(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
