/*
 * Handles a failed token exchange. It clears the stored credentials, dispatches an UNAUTHORIZED
 * error, logs the original throwable, sends LinkWebSessionFinished and finishes the activity it
 * was given.
 */
package auth.oauth;

import android.app.Activity;
import android.util.Log;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OAuthErrorHandler extends Lambda implements Function1 {
    public final Activity activity;

    public OAuthErrorHandler(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable _error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(_error, "error");
        TokenStore tokenStore = TokenStore.shared;
        // If TokenStore.shared is uninitialised, nothing is cleared or dispatched, and the method
        // throws instead.
        if (tokenStore != null) {
            tokenStore.clearCredentials();
            Activity activity = this.activity;
            // The original throwable is only logged, not attached as the cause of the dispatched
            // error.
            AuthException error = AuthException.companion.create(LinkErrorCode.UNAUTHORIZED, null);
            CallbackRegistry callbackRegistry = CallbackRegistry.INSTANCE;
            CallbackDispatcher callbackDispatcher = CallbackRegistry.dispatcher;
            ((CallbackDispatcherImpl) callbackDispatcher).dispatchError(error);
            Log.e("LinkSagaOAuthAction", "Please report to us.", _error);
            CallbackRegistry callbackRegistry2 = CallbackRegistry.INSTANCE;
            CallbackDispatcher callbackDispatcher2 = CallbackRegistry.dispatcher;
            LinkEvent event = LinkEvent.LinkWebSessionFinished;
            ((CallbackDispatcherImpl) callbackDispatcher2).dispatchEvent(event);
            activity.finish();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shared");
        throw null;
    }
}
