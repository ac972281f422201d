package util;

import android.widget.TextView;

/**
 * The bindings' adapters for text and text colour given as resource ids.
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

    /**
     * Sets the text colour to the colour resource colorId. 0, which a binding passes while it has no model, leaves
     * the colour as it is.
     */
    public static void setTextColor(TextView view, int colorId) {
        if (colorId != 0) {
            view.setTextColor(view.getContext().getColor(colorId));
        }
    }
}
