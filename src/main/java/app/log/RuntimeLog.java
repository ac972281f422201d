package app.log;

import android.util.Log;

public final class RuntimeLog {
    /**
     * The tag is built from the process name, so each process is enabled or silenced under its own
     * tag.
     */
    public static String tagFor(String processName) {
        return "TRuntime." + processName;
    }

    public static void debug(String processName, String message, Object arg) {
        // Level 3 is Log.DEBUG, so nothing is formatted unless this tag is loggable at debug.
        if (Log.isLoggable(tagFor(processName), 3)) {
            String.format(message, arg);
        }
    }

    public static void debugArgs(String processName, String message, Object... args) {
        if (Log.isLoggable(tagFor(processName), 3)) {
            String.format(message, args);
        }
    }

    public static void error(String processName, String message, Throwable throwable) {
        String tag = tagFor(processName);
        // Level 6 is Log.ERROR.
        if (Log.isLoggable(tag, 6)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(String message, Object arg) {
        // The tag is fixed and does not depend on any process name; level 4 is Log.INFO.
        String tag = tagFor("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format(message, arg));
        }
    }
}
