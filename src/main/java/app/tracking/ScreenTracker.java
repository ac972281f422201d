package app.tracking;

import android.app.Activity;
import android.util.Log;

import analytics.TrackingEvent;

/**
 * The app's screen and tap tracker (MyApplication.tracker). Screens reported while an activity is still inside
 * super.onResume() (setResumed(false)) are left out, so each resume counts the activity's own screen once.
 */
public final class ScreenTracker {

    private static final String TAG = "ScreenTracker";

    private boolean resumed = true;

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void trackScreen(Activity activity, Screen screen) {
        if (resumed) {
            Log.i(TAG, "screen " + screen.name() + " (" + activity.getClass().getSimpleName() + ")");
        }
    }

    public void trackEvent(TapEvent event) {
        Log.i(TAG, "tap " + event.name());
    }

    /**
     * A screen with an extra parameter; the extra is sent only when the screen declares its key.
     */
    public void trackScreen(Activity activity, Screen screen, TrackingEvent extra) {
        if (resumed) {
            Log.i(TAG, "screen " + screen.name() + extraText(screen.extras, extra)
                    + " (" + activity.getClass().getSimpleName() + ")");
        }
    }

    /**
     * A tap with an extra parameter; the extra is sent only when the event declares its key.
     */
    public void trackEvent(TapEvent event, TrackingEvent extra) {
        Log.i(TAG, "tap " + event.name() + extraText(event.extras, extra));
    }

    private static String extraText(ExtraKey[] declared, TrackingEvent extra) {
        if (extra != null) {
            for (ExtraKey key : declared) {
                if (key == extra.key) {
                    return " " + key.name() + "=" + extra.value;
                }
            }
        }
        return "";
    }
}
