package app.tutorial;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
}
