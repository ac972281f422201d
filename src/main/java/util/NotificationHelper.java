package util;

import android.widget.TextView;

/**
 * The bindings' adapter for text given as a string resource id.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * Shows the string resource resId. 0, which a binding passes while it has no model, clears the
     * text.
     */
    public static void setTextResource(TextView view, int resId) {
        if (resId == 0) {
            view.setText(null);
        } else {
            view.setText(resId);
        }
    }
}
