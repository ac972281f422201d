package app.state;

import app.service.ServiceContainer;

/**
 * アプリ共通のインスタンスの保持
 */
public final class AppState extends ServiceContainer {

    /**
     * Shared holder that is read and written directly; it stays null until something assigns it.
     */
    public static AppState current;

    /** Set when the settings screen changed the push setting. */
    public static boolean settingsChanged;
}
