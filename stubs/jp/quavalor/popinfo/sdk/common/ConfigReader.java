/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's settings from the app's manifest: &lt;meta-data&gt; entries of &lt;application&gt;.
 * Keys: popinfo_job_id, popinfo_debug, and the app's classes popinfo_callback, popinfo_list,
 * popinfo_message_view, popinfo_popup, popinfo_segment (fully qualified class names).
 */
public final class ConfigReader {

    private ConfigReader() {
    }

    /**
     * The meta-data value as a string (numbers and booleans too), or null when it is not set.
     */
    public static String getConfigValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The class named by the meta-data key, or null when the key is not set.
     *
     * @throws IllegalStateException when the named class does not exist
     */
    public static Class<?> getConfigClass(Context context, String key) {
        String name = getConfigValue(context, key);
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(name, true, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("meta-data " + key + " names a missing class: " + name, e);
        }
    }
}
