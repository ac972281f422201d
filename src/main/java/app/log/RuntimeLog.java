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
        // Nothing is formatted unless this tag is loggable at debug.
        if (Log.isLoggable(tagFor(processName), Log.DEBUG)) {
            String.format(message, arg);
        }
    }

    public static void debugArgs(String processName, String message, Object... args) {
        if (Log.isLoggable(tagFor(processName), Log.DEBUG)) {
            String.format(message, args);
        }
    }

    public static void error(String processName, String message, Throwable throwable) {
        String tag = tagFor(processName);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(String message, Object arg) {
        // The tag is fixed and does not depend on any process name.
        String tag = tagFor("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(message, arg));
        }
    }
}
