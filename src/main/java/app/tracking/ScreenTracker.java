package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.TrackingEvent;

/**
 * The app's screen and tap tracker (MyApplication.tracker): sends "SCREEN_<screen>" and "TAP_<event>" (an event
 * named TAP_… keeps its one prefix) to Firebase Analytics, with the screen's activity and the extra its key allows.
 * Screens reported while an activity is still inside super.onResume() (setResumed(false)) are left out, so each
 * resume counts the activity's own screen once.
 */
public final class ScreenTracker {

    private final FirebaseAnalytics analytics;

    private boolean resumed = true;

    public ScreenTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void trackScreen(Activity activity, Screen screen) {
        trackScreen(activity, screen, null);
    }

    public void trackEvent(TapEvent event) {
        trackEvent(event, null);
    }

    /**
     * A screen with an extra parameter; the extra is sent only when the screen declares its key.
     */
    public void trackScreen(Activity activity, Screen screen, TrackingEvent extra) {
        if (resumed) {
            Bundle params = extras(screen.extras, extra);
            params.putString("screen_class", activity.getClass().getSimpleName());
            analytics.logEvent("SCREEN_" + screen.name(), params);
        }
    }

    /**
     * A tap with an extra parameter; the extra is sent only when the event declares its key.
     */
    public void trackEvent(TapEvent event, TrackingEvent extra) {
        String name = event.name();
        analytics.logEvent(name.startsWith("TAP_") ? name : "TAP_" + name, extras(event.extras, extra));
    }

    private static Bundle extras(ExtraKey[] declared, TrackingEvent extra) {
        Bundle params = new Bundle();
        if (extra != null) {
            for (ExtraKey key : declared) {
                if (key == extra.key) {
                    params.putString(key.name(), extra.value);
                }
            }
        }
        return params;
    }
}
