/*
 * Gets a Ralralia client access token for a caller and delivers it through a LinkResultListener.
 * The token is cached on the MyApplication object. runWithToken takes a class-wide lock and then
 * checks the cache. If the link client is not ready, the caller gets a failure. A cached token
 * that is still valid is returned at once. Otherwise token, error and event observers are
 * registered on the activity's lifecycle and the session is resumed, and the first token or error
 * the observers see becomes the listener's result.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.zalravan.portal.MyApplication;

import ralralia.link.AuthException;
import ralralia.link.AuthHelper;
import ralralia.link.ClientAccessToken;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;
import ralralia.link.LinkClient;

/**
 * Ralralia APIのトークンを取得する。
 */
public class RalraLiaTokenFetcher {

    private static String TAG = RalraLiaTokenFetcher.class.getSimpleName();
    // リスナーたち
    private static List<LinkResultListener> listeners = new ArrayList<>();
    private static Boolean doGetToken = false;
    private static Object lock = new Object();

    public LinkClient link;

    private static void logEvent(LinkEvent event) {
        // Link events need no handling here.
    }

    private static void onError(LinkResultListener theListener, AuthException e) {
        theListener.onResult(new LinkResult.FailureResult(e));
    }

    private static void onAuthorized(Activity activity, LinkResultListener theListener, ClientAccessToken token) {
        // A null token throws NullPointerException with this message, before the listener is
        // called or the cache is changed.
        Objects.requireNonNull(token, "Token is Null");
        ((MyApplication) activity.getApplication()).clientAccessToken = token;
        // Storing the token on the application lets the next runWithLoginCheck reuse it without
        // resuming the session.
        theListener.onResult(new LinkResult.Success(token));
    }

    private void runWithLoginCheck(LinkResultListener aListener, Activity anActivity) {
        LinkResult aResult;
        boolean ready = LinkClient.clientProvider.getInstance().isReady();
        ClientAccessToken token = ((MyApplication) anActivity.getApplication()).clientAccessToken;
        // Worked example: with createdAt 1000 and expiresIn 3600 (both in seconds), the token is
        // reused while the current time in seconds is below 4300.
        if (ready) {
            // A cached token counts until 5 minutes before it expires, as in the SDK; then the
            // session is resumed, which refreshes it.
            if (token == null || token.createdAt + token.expiresIn - 300 <= System.currentTimeMillis() / 1000) {
                // まだログインしていない場合
                link = LinkClient.clientProvider.getInstance();
                // Observers are registered before resumeSession so they are already in place when
                // the session produces a token or an error.
                getAuthorized(aListener, 0, anActivity);
                link.resumeSession(anActivity);
                return;
            } else {
                aResult = new LinkResult.Success(token); // ログイン済
            }
        } else {
            // When the client is not ready, the caller gets this failure and no session is
            // resumed.
            aResult = new LinkResult.FailureResult(new AuthException("エラー", new NullPointerException("not Login"), LinkErrorCode.UNKNOWN_ERROR));
        }
        aListener.onResult(aResult);
    }

    private void getAuthorized(LinkResultListener aListener, int aRequestCode, Activity anActivity) {
        // The activity must also be a LifecycleOwner, or this cast throws ClassCastException.
        LifecycleOwner owner = (LifecycleOwner) anActivity;
        // The observers stay registered while the owner lives and see later results too (other
        // requests' sessions); aListener takes only the first.
        AtomicBoolean answered = new AtomicBoolean();
        AuthHelper.observeToken(link, owner, token -> { if (answered.compareAndSet(false, true)) onAuthorized(anActivity, aListener, token); });
        AuthHelper.observeError(link, owner, e -> { if (answered.compareAndSet(false, true)) onError(aListener, e); });
        AuthHelper.observeEvent(link, owner, event -> logEvent(event));
    }

    public void runWithToken(LinkResultListener aListener, Activity anActivity) {
        // The static lock serializes checks from every instance. It covers only the check and
        // observer registration, so a token arriving later through the observers is delivered
        // outside it.
        synchronized (lock) {
            runWithLoginCheck(aListener, anActivity);
        }
    }
}
