package util;

import android.app.Activity;
import android.content.Context;

import app.tutorial.PrefsHolder;

/**
 * The tutorial's "shown" flag: written when its last page is shown, read by the login screen to decide whether the
 * tutorial or the terms come first. Kept in the tutorial module's own preferences (PrefsHolder).
 */
public final class TutorialUtils {

    private static final String PREFS_NAME = "jp.quavalor.tutorial";

    private static final String KEY_SHOWN = "jp.quavalor.tutorial.shown";

    private TutorialUtils() {
    }

    /** Opened from the given context each time, so the holder never keeps another application's preferences. */
    private static void open(Context context) {
        PrefsHolder.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        PrefsHolder.editor = PrefsHolder.preferences.edit();
    }

    /** The last page of the tutorial is on screen: the tutorial counts as shown from now on. */
    public static void onLastPageShown(Activity activity) {
        open(activity);
        PrefsHolder.editor.putBoolean(KEY_SHOWN, true).apply();
    }

    public static boolean isTutorialShown(Context context) {
        open(context);
        return PrefsHolder.preferences.getBoolean(KEY_SHOWN, false);
    }
}
