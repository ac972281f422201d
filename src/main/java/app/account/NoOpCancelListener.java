/*
 * Cancel listener that takes no action when a dialog is cancelled.
 */
package app.account;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        // no-op
    }
}
