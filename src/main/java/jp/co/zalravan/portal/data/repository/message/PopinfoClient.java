/*
 * Wraps the popinfo SDK's static ID, push and location calls around one stored application
 * context, held in a single lazily created instance.
 */
package jp.co.zalravan.portal.data.repository.message;

import android.content.Context;

import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.manager.PopinfoManager;

/**
 * popinfo SDK の ID とプッシュ・位置情報の設定。
 */
public final class PopinfoClient {

    private static PopinfoClient instance;

    private final Context context;

    private PopinfoClient(Context context) {
        this.context = context;
    }

    /**
     * One client per application (a new Application gets a new one).
     */
    public static synchronized PopinfoClient getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The contexts are compared by identity. If a different application context arrives, the
        // old instance is replaced, and synchronized on the class ensures that concurrent first
        // calls create only one.
        if (instance == null || instance.context != app) {
            instance = new PopinfoClient(app);
        }
        return instance;
    }

    public String getPopinfoId() {
        return Popinfo.getPopinfoId(context);
    }

    public boolean isPushEnabled() {
        return PopinfoManager.isPushEnabled(context);
    }

    public boolean isLocationEnabled() {
        return PopinfoManager.isLocationEnabled(context);
    }

    /**
     * callback.onResponse gets Boolean true when the setting was saved.
     */
    public void setPushEnabled(boolean enabled, PopinfoAsyncCallback callback) {
        // Passes straight through to the SDK; the callback is invoked by the SDK with its result.
        PopinfoManager.setPushEnabled(context, enabled, callback);
    }
}
