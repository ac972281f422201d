/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.manager;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import jp.quavalor.popinfo.sdk.common.DeviceIdentity;

/**
 * Popinfo.init の後半: 通知チャンネルと popinfo ID を用意する。
 */
public final class SdkInitializer {
    public static final String CHANNEL_ID = "popinfo";

    private SdkInitializer() {
    }

    public static void init(Application application) {
        ensureChannel(application);
        DeviceIdentity.getPopinfoId(application);
    }

    /**
     * Creates the SDK's notification channel (Android 8+); does nothing when it exists.
     */
    public static void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "お知らせ", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
