package app.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, read and written by PrefKey. getInstance only keeps the Context: the preferences
 * (shared by every instance) are opened on first use, so it may be called before an Activity is attached.
 */
public final class PreferenceStore {

    private final Context context;

    private SharedPreferences preferences;

    private PreferenceStore(Context context) {
        this.context = context;
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("portal", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public boolean getFlag(PrefKey key) {
        return prefs().getBoolean(key.name(), false);
    }

    public void putFlag(PrefKey key, boolean value) {
        prefs().edit().putBoolean(key.name(), value).apply();
    }

    public int getInt(PrefKey key, int defaultValue) {
        return prefs().getInt(key.name(), defaultValue);
    }

    public void putInt(PrefKey key, int value) {
        prefs().edit().putInt(key.name(), value).apply();
    }

    public long getLong(PrefKey key, long defaultValue) {
        return prefs().getLong(key.name(), defaultValue);
    }

    public void putLong(PrefKey key, long value) {
        prefs().edit().putLong(key.name(), value).apply();
    }

    /** 未保存ならnull */
    public String getString(PrefKey key) {
        return prefs().getString(key.name(), null);
    }

    /** null を渡すと削除する */
    public void putString(PrefKey key, String value) {
        prefs().edit().putString(key.name(), value).apply();
    }

    /** チャットボットの表示設定 (既定はfalse) */
    public boolean isChatBotEnabled() {
        return getFlag(PrefKey.IS_CHAT_BOT);
    }
}
