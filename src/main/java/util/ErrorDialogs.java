package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

/**
 * The network check and the plain error dialogs of the app.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Offline, a screen shows the generic error screen. */
    public static boolean shouldShowGenericError(Context context) {
        return !isConnected(context);
    }

    /** Shows the message with an OK button, on the UI thread. */
    public static void show(Context context, int messageId) {
        Runnable dialog = () -> new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(dialog);
        } else {
            dialog.run();
        }
    }

    public static void showMessage(Context context, int messageId) {
        show(context, messageId);
    }
}
