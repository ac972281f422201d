/*
 * A single table of absolute paths, mostly su binaries plus a superuser package and busybox; with
 * the constructor private, only the static array is ever used.
 */
package util;

/**
 * Files whose presence shows a rooted device.
 */
public final class RootPaths {

    public static final String[] paths = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/system/xbin/busybox"
    };

    private RootPaths() {
    }
}
