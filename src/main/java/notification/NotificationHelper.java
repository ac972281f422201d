/*
 * Turns an API StatusMessage into an OK-only AlertDialog. typeOf picks the fallback string
 * resource from the status code, and show displays the given message, or that fallback when it is
 * null or empty.
 */
package notification;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.pelvivik.StatusMessage;
import jp.co.zalravan.portal.R;

/**
 * API結果（StatusMessage）のメッセージ表示。
 */
public final class NotificationHelper {

    /** 応答がなかったときの StatusMessage.code */
    public static final int CODE_NO_RESPONSE = 999;

    private NotificationHelper() {
    }

    /**
     * メッセージの種類（既定の文言の文字列リソース）。999 は通信エラー、それ以外（HTTPエラー）はシステムエラー。
     */
    public static int typeOf(StatusMessage status) {
        // Example: code 999 gives err_network, while 500 or 404 gives the system error text.
        return status.code == CODE_NO_RESPONSE ? R.string.err_network : R.string.err_msg_system_require_reboot;
    }

    /**
     * message を表示する。null か空のときは種類の既定の文言を表示する。UIスレッドで表示する。
     */
    public static void show(Context context, int type, String message) {
        if (context == null) {
            return;
        }
        String text = message == null || message.isEmpty() ? context.getString(type) : message;
        Runnable dialog = () -> new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(dialog);
        } else {
            // Only an Activity offers runOnUiThread, so any other context builds the dialog on the
            // calling thread.
            dialog.run();
        }
    }
}
