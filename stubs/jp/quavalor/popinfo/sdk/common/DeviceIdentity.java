/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import jp.quavalor.popinfo.sdk.manager.PopinfoManager;

/**
 * この端末の popinfo ID と FCM トークン。
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    /**
     * The device's popinfo id: a random UUID made on first use and kept in the SDK preferences.
     * The app's callback hears of it (onGotPopinfoId) once, when it is made.
     */
    public static String getPopinfoId(Context context) {
        String id;
        boolean created = false;
        synchronized (DeviceIdentity.class) {
            SharedPreferences prefs = SdkPreferences.get(context);
            id = prefs.getString(SdkPreferences.KEY_POPINFO_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(SdkPreferences.KEY_POPINFO_ID, id).commit();
                created = true;
            }
        }
        if (created) {
            PopinfoManager.getCallback(context).onGotPopinfoId(context, id);
        }
        return id;
    }

    /**
     * The last FCM token given to Popinfo.setToken, or null.
     */
    public static String getToken(Context context) {
        return SdkPreferences.get(context).getString(SdkPreferences.KEY_TOKEN, null);
    }
}
