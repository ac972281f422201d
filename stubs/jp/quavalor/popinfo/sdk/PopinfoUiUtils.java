/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import jp.quavalor.popinfo.sdk.broadcast.BroadcastRegistry;
import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.data.MessageStore;
import jp.quavalor.popinfo.sdk.exception.InvalidArgumentException;
import jp.quavalor.popinfo.sdk.manager.PopinfoManager;

/**
 * Opens the app's message screens (the classes named in the manifest meta-data, see
 * common.ConfigReader) and clears the SDK's notifications.
 */
public final class PopinfoUiUtils {
    /** long: local message id, for the message view and the popup. */
    public static final String EXTRA_MESSAGE_ID = "popinfo_message_id";
    /** boolean: the message view was opened from the message's notification. */
    public static final String EXTRA_FROM_NOTIFICATION = "popinfo_from_notification";
    public static final String EXTRA_TITLE = "popinfo_title";
    public static final String EXTRA_ICON = "popinfo_icon";
    public static final String EXTRA_LOCK_SCREEN = "popinfo_lock_screen";
    /** Tag of the SDK's notifications; their id is the message id. */
    public static final String NOTIFICATION_TAG = "popinfo";

    private PopinfoUiUtils() {
    }

    /**
     * Opens the message list (meta-data "popinfo_list").
     */
    public static void showPopinfoList(Context context) {
        context.startActivity(screen(context, ConfigReader.getConfigClass(context, "popinfo_list"), "popinfo_list"));
    }

    /**
     * Opens one message in the message view the callback names (meta-data "popinfo_message_view").
     */
    public static void showMessageView(Context context, long msgId) {
        Class<?> viewClass = PopinfoManager.getCallback(context).updateMessageActivity(context);
        Intent intent = screen(context, viewClass, "popinfo_message_view");
        intent.putExtra(EXTRA_MESSAGE_ID, msgId);
        context.startActivity(intent);
    }

    /**
     * Opens the attribute settings (meta-data "popinfo_segment").
     */
    public static void showPopinfoSettings(Activity activity) {
        activity.startActivity(screen(activity, ConfigReader.getConfigClass(activity, "popinfo_segment"), "popinfo_segment"));
    }

    private static Intent screen(Context context, Class<?> activityClass, String key) {
        if (activityClass == null) {
            throw new IllegalStateException("manifest meta-data " + key + " is not set");
        }
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Removes all of the SDK's notifications.
     */
    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (NOTIFICATION_TAG.equals(notification.getTag())) {
                manager.cancel(NOTIFICATION_TAG, notification.getId());
            }
        }
    }

    /**
     * Removes the notification of one message.
     */
    public static void clearNotification(Context context, long msgId) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_TAG, (int) msgId);
    }

    /**
     * Opens a message's link in the browser and marks the message read.
     *
     * @throws InvalidArgumentException when url is not an http(s) URL
     */
    public static void openUrl(Activity activity, String url, long msgId) throws InvalidArgumentException {
        Uri uri = url == null ? null : Uri.parse(url.trim());
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            throw new InvalidArgumentException("not an http(s) URL: " + url);
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        if (MessageStore.getInstance(activity).markRead(msgId)) {
            BroadcastRegistry.getInstance().sendMessageUpdated();
        }
    }
}
