/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.fcm;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.manager.WorkDispatcher;

/**
 * Turns an FCM message into the SDK's receive work. The message's data keys: title, body,
 * category, link_url, has_detail, info_id, sent_time (epoch ms), popup ("true"), icon; title and
 * body fall back to the notification part, info_id to the FCM message id, sent_time to the FCM
 * sent time. A message without a title is not a popinfo message and is ignored.
 */
public final class FcmMessageHandler {

    private FcmMessageHandler() {
    }

    public static void handle(Context context, RemoteMessage remoteMessage) {
        Intent work = new Intent(WorkDispatcher.ACTION_RECEIVE);
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            work.putExtra(entry.getKey(), entry.getValue());
        }
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            putIfAbsent(work, WorkDispatcher.KEY_TITLE, notification.getTitle());
            putIfAbsent(work, WorkDispatcher.KEY_BODY, notification.getBody());
        }
        putIfAbsent(work, WorkDispatcher.KEY_INFO_ID, remoteMessage.getMessageId());
        if (remoteMessage.getSentTime() > 0) {
            putIfAbsent(work, WorkDispatcher.KEY_SENT_TIME, String.valueOf(remoteMessage.getSentTime()));
        }
        if (work.getStringExtra(WorkDispatcher.KEY_TITLE) == null) {
            PLog.d("[FcmMessageHandler] not a popinfo message: " + remoteMessage.getMessageId());
            return;
        }
        // FirebaseMessagingService.onMessageReceived already runs off the main thread, so the
        // work is done here and now.
        WorkDispatcher.dispatch(context, FcmMessageHandler.class, work);
    }

    private static void putIfAbsent(Intent intent, String key, String value) {
        if (value != null && intent.getStringExtra(key) == null) {
            intent.putExtra(key, value);
        }
    }
}
