/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.quavalor.popinfo.sdk.data.MessageStore;

/**
 * Access to the stored messages, and the popup's icon.
 */
public final class PopinfoUtils {

    private PopinfoUtils() {
    }

    /**
     * Shows the icon of a push (an http(s) image URL), or the app's icon when it has none.
     */
    public static void setIcon(Activity activity, ImageView imageView, String icon) {
        if (icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            Glide.with(activity).load(icon).into(imageView);
        } else {
            imageView.setImageDrawable(activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo()));
        }
    }

    /**
     * The stored messages, newest first (columns: MessageStore.COLUMN_*; read rows with
     * new PopinfoMessage(cursor)). visibleOnly leaves out those the user hid. The caller closes it.
     */
    public static Cursor getPopinfoMessageCursor(Context context, boolean visibleOnly) {
        return MessageStore.getInstance(context).queryMessages(visibleOnly);
    }
}
