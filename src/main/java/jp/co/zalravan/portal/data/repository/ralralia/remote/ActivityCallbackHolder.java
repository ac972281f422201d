/*
 * Bundles an activity, the listener that receives the link result and a request code into one
 * AuthHelper.RequestHolder whose fields are set once in the constructor and never change.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote;

import android.app.Activity;

import ralralia.link.AuthHelper;
import ralralia.link.LinkResultListener;

public final class ActivityCallbackHolder implements AuthHelper.RequestHolder {
    public final int requestCode;
    public final LinkResultListener callback;
    public final Activity activity;

    public ActivityCallbackHolder(Activity activity, LinkResultListener callback, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
        this.callback = callback;
    }

}
