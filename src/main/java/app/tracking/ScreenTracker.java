package app.tracking;

import android.app.Activity;
import android.util.Log;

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
}
