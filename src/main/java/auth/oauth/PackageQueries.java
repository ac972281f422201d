package auth.oauth;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

/**
 * PackageManager queries with the flags argument of the running API level.
 */
public final class PackageQueries {

    private PackageQueries() {
    }

    /** The default activity for the intent, or null. */
    public static ResolveInfo resolveActivity(PackageManager pm, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
        }
        return pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /** The services for the intent, each with its matching intent filter (ResolveInfo.filter). */
    public static List<ResolveInfo> queryIntentServices(PackageManager pm, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.queryIntentServices(intent, PackageManager.ResolveInfoFlags.of(PackageManager.GET_RESOLVED_FILTER));
        }
        return pm.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
    }
}
