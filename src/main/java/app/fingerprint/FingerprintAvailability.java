/*
 * Returns the system FingerprintManager only when the package manager reports the fingerprint
 * feature, and null otherwise. Marker is the empty base type that FingerprintAuthCallback receives
 * and casts to its session type. The static lookup uses the context passed to it, not the stored
 * field.
 */
package app.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

/**
 * 端末の {@link FingerprintManager} を取得するためのヘルパー.
 */
@Deprecated
public final class FingerprintAvailability {

    public final Context context;

    public FingerprintAvailability(Context context) {
        this.context = context;
    }

    /**
     * 指紋センサーを持たない端末ではnullを返す。
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getSystemService(FingerprintManager.class);
        } else {
            return null;
        }
    }

    /**
     * 指紋認証の結果を受け取るコールバックの基底クラス.
     */
    public abstract static class Marker {

    }
}
