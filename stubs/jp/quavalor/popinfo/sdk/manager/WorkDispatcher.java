/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.manager;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.broadcast.BroadcastRegistry;
import jp.quavalor.popinfo.sdk.callback.PopinfoBaseCallback;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.data.MessageStore;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

/**
 * Does the SDK's work intents (from FcmMessageHandler or PopinfoJobService). The one kind of work
 * is ACTION_RECEIVE: a push message, its data as string extras.
 */
public final class WorkDispatcher {
    public static final String ACTION_RECEIVE = "jp.quavalor.popinfo.sdk.action.RECEIVE";

    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_URL = "link_url";
    public static final String KEY_INFO_ID = "info_id";
    public static final String KEY_SENT_TIME = "sent_time";
    public static final String KEY_POPUP = "popup";
    public static final String KEY_ICON = "icon";

    private WorkDispatcher() {
    }

    /**
     * @param source the class the work came through (for the log)
     */
    public static void dispatch(Context context, Class<?> source, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            receive(context, intent);
        } else {
            PLog.w("[WorkDispatcher] unknown work from " + source.getSimpleName() + ": " + intent.getAction());
        }
    }

    /**
     * Stores the message as unread, tells the receivers and the app's callback, then (push on)
     * posts its notification and (asked for) shows the popup.
     */
    private static void receive(Context context, Intent intent) {
        PopinfoMessage message = new PopinfoMessage();
        message.infoId = intent.getStringExtra(KEY_INFO_ID);
        message.category = intent.getStringExtra(KEY_CATEGORY);
        message.title = intent.getStringExtra(KEY_TITLE);
        message.content = intent.getStringExtra(KEY_BODY);
        message.url = intent.getStringExtra(KEY_URL);
        message.sentTime = parseTime(intent.getStringExtra(KEY_SENT_TIME));
        long id = MessageStore.getInstance(context).insertMessage(message);
        if (id == -1) {
            PLog.d("[WorkDispatcher] already stored: " + message.infoId);
            return;
        }
        message.id = id;
        intent.putExtra(PopinfoUiUtils.EXTRA_MESSAGE_ID, id);
        BroadcastRegistry.getInstance().sendMessageUpdated();

        PopinfoBaseCallback callback = PopinfoManager.getCallback(context);
        callback.onReceivedPushMessage(context, intent);
        if (PopinfoManager.isPushEnabled(context)) {
            notify(context, callback, message, intent);
        }
        if (Boolean.parseBoolean(intent.getStringExtra(KEY_POPUP))) {
            showPopup(context, callback, message, intent.getStringExtra(KEY_ICON));
        }
    }

    private static long parseTime(String value) {
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                PLog.w("[WorkDispatcher] bad sent_time: " + value);
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * The notification opens the message view with the push data; the view asks the callback's
     * onInfoTapAction first.
     */
    private static void notify(Context context, PopinfoBaseCallback callback, PopinfoMessage message, Intent work) {
        Class<?> viewClass = callback.updateMessageActivity(context);
        Intent tap;
        if (viewClass != null) {
            tap = new Intent(context, viewClass);
            tap.putExtras(work);
            tap.putExtra(PopinfoUiUtils.EXTRA_FROM_NOTIFICATION, true);
        } else {
            tap = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        PendingIntent pendingIntent = tap == null ? null : PendingIntent.getActivity(context, (int) message.id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = callback.onNotificaitonAppeared(
                context, message.title, message.content, null, pendingIntent);
        if (notification != null) {
            NotificationManagerCompat.from(context).notify(PopinfoUiUtils.NOTIFICATION_TAG, (int) message.id, notification);
        }
    }

    private static void showPopup(Context context, PopinfoBaseCallback callback, PopinfoMessage message, String icon) {
        Class<?> popupClass = callback.updatePopupActivity(context);
        if (popupClass == null || !callback.onPopupViewAppeared(context, message.infoId)) {
            return;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Intent popup = new Intent(context, popupClass);
        popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        popup.putExtra(PopinfoUiUtils.EXTRA_MESSAGE_ID, message.id);
        popup.putExtra(PopinfoUiUtils.EXTRA_TITLE, message.title);
        popup.putExtra(PopinfoUiUtils.EXTRA_ICON, icon);
        popup.putExtra(PopinfoUiUtils.EXTRA_LOCK_SCREEN, keyguard != null && keyguard.isKeyguardLocked());
        context.startActivity(popup);
    }
}
