/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;
import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.common.DeviceIdentity;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.SdkPreferences;

/**
 * The SDK's state on the device: start, token, opt-ins, push and location settings, and the app's
 * callback. There is no popinfo server here, so every setting takes effect locally.
 */
public final class PopinfoManager {

    private PopinfoManager() {
    }

    public static void init(Application application) {
        PLog.d("[PopinfoManager] init " + application.getPackageName());
    }

    /**
     * Marks the SDK started and makes sure the popinfo id exists. In receive-only mode no events
     * are recorded (EventTracker).
     */
    public static void start(Context context, boolean receiveOnly) {
        SdkPreferences.get(context).edit()
                .putBoolean(SdkPreferences.KEY_STARTED, true)
                .putBoolean(SdkPreferences.KEY_RECEIVE_ONLY, receiveOnly)
                .apply();
        DeviceIdentity.getPopinfoId(context);
    }

    public static boolean isReceiveOnly(Context context) {
        return SdkPreferences.get(context).getBoolean(SdkPreferences.KEY_RECEIVE_ONLY, false);
    }

    public static void setToken(Context context, String token) {
        SdkPreferences.get(context).edit().putString(SdkPreferences.KEY_TOKEN, token).apply();
        getCallback(context).onTokenRegistered(context, token);
    }

    /**
     * Records the user's consent to push messages; successful when the system lets the app post
     * notifications.
     */
    public static void startPushOptin(Activity activity) {
        PopinfoBaseCallback callback = getCallback(activity);
        callback.onOptInStarted(activity);
        SdkPreferences.get(activity).edit().putBoolean(SdkPreferences.KEY_PUSH_ENABLED, true).apply();
        callback.onOptInEnded(activity, NotificationManagerCompat.from(activity).areNotificationsEnabled(), false);
    }

    public static void startInformationOptin(Activity activity) {
        PopinfoBaseCallback callback = getCallback(activity);
        callback.onOptInStarted(activity);
        boolean saved = SdkPreferences.get(activity).edit()
                .putBoolean(SdkPreferences.KEY_INFORMATION_ENABLED, true).commit();
        callback.onOptInEnded(activity, saved, false);
    }

    /**
     * Location use is on only when the app holds a location permission.
     */
    public static void startLocationOptin(Activity activity) {
        PopinfoBaseCallback callback = getCallback(activity);
        callback.onOptInStarted(activity);
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        SdkPreferences.get(activity).edit().putBoolean(SdkPreferences.KEY_LOCATION_ENABLED, granted).apply();
        callback.onOptInEnded(activity, granted, false);
    }

    /**
     * The stand-in registers no separate user, so the user id is the popinfo id.
     */
    public static String getUserId(Context context) {
        return DeviceIdentity.getPopinfoId(context);
    }

    /**
     * Push messages are notified unless the user turned them off.
     */
    public static boolean isPushEnabled(Context context) {
        return SdkPreferences.get(context).getBoolean(SdkPreferences.KEY_PUSH_ENABLED, true);
    }

    /**
     * Saves the push setting; the callback gets Boolean true when it was saved.
     */
    public static void setPushEnabled(Context context, boolean enabled, PopinfoAsyncCallback callback) {
        boolean saved = SdkPreferences.get(context).edit()
                .putBoolean(SdkPreferences.KEY_PUSH_ENABLED, enabled).commit();
        if (callback != null) {
            callback.onResponse(saved);
        }
    }

    public static boolean isLocationEnabled(Context context) {
        return SdkPreferences.get(context).getBoolean(SdkPreferences.KEY_LOCATION_ENABLED, false);
    }

    /**
     * The app's callback: a new instance of the class named by the meta-data "popinfo_callback",
     * or the SDK defaults.
     */
    public static PopinfoBaseCallback getCallback(Context context) {
        Class<?> type = ConfigReader.getConfigClass(context, "popinfo_callback");
        if (type == null) {
            return new PopinfoBaseCallback();
        }
        try {
            return (PopinfoBaseCallback) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("meta-data popinfo_callback: " + type.getName(), e);
        }
    }
}
