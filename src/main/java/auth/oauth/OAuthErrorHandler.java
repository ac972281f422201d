package auth.oauth;

import android.app.Activity;
import android.util.Log;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;

public final class OAuthErrorHandler extends zb.g_2 implements yb.l_2 {
    public final Activity activity;

    public OAuthErrorHandler(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable _error = (Throwable) obj;
        t.j_2.m(_error, "error");
        TokenStore tokenStore = TokenStore.shared;
        if (tokenStore != null) {
            tokenStore.clearCredentials();
            Activity activity = this.activity;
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
            return ob.o_2.a;
        }
        t.j_2.x("shared");
        throw null;
    }
}
