/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.callback;

/**
 * Result of an SDK setting call (e.g. PopinfoManager.setPushEnabled gives a Boolean: saved or
 * not).
 */
public abstract class PopinfoAsyncCallback {
    public abstract void onResponse(Object result);
}
