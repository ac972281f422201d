/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.callback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.core.app.NotificationCompat;

import java.util.List;

import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;
import jp.quavalor.popinfo.sdk.manager.SdkInitializer;

/**
 * The app's hooks into the SDK. The app names its subclass in the manifest meta-data
 * "popinfo_callback"; without it this class's defaults apply.
 */
public class PopinfoBaseCallback {

    /**
     * The activity that shows one message: the manifest meta-data "popinfo_message_view".
     */
    public Class<?> updateMessageActivity(Context context) {
        return ConfigReader.getConfigClass(context, "popinfo_message_view");
    }

    public void onUpdateLocation(Context context, Location location) {
    }

    /**
     * Items added to every recorded event. None by default.
     */
    public List<PopinfoEventItem> onPrepareSendingEvents(Context context) {
        return null;
    }

    /**
     * Called for each push message after it is stored; intent holds the push data as string
     * extras and the local message id (PopinfoUiUtils.EXTRA_MESSAGE_ID).
     */
    public void onReceivedPushMessage(Context context, Intent intent) {
    }

    /**
     * The popup activity: the manifest meta-data "popinfo_popup".
     */
    public Class<?> updatePopupActivity(Context context) {
        return ConfigReader.getConfigClass(context, "popinfo_popup");
    }

    /**
     * True lets the SDK show the popup for a push that asks for one.
     */
    public boolean onPopupViewAppeared(Context context, String infoId) {
        return true;
    }

    /**
     * The notification posted for a push message; null posts none.
     */
    public Notification onNotificaitonAppeared(Context context, String title, String message,
                                               Bitmap mediaImage, PendingIntent pendingIntent) {
        SdkInitializer.ensureChannel(context);
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, SdkInitializer.CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (mediaImage != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(mediaImage));
        }
        return builder.build();
    }

    /**
     * A tap on a message's notification. True lets the SDK show the message; false means the app
     * handled the tap itself. extras holds the push data as string extras.
     */
    public boolean onInfoTapAction(Context context, long msgId, String infoId, Intent extras) {
        return true;
    }

    public void onFindIBeaconDeviceIn(Context context, String regionId, int proximity, int major, int minor) {
    }

    public void onOptInStarted(Context context) {
    }

    public void onTokenRegistered(Context context, String token) {
    }

    public void onOptInEnded(Context context, boolean successful, boolean reset) {
    }

    public void onGotPopinfoId(Context context, String id) {
    }
}
