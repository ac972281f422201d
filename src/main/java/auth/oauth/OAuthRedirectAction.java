package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.gallerio.auth.model.OAuthCredential;

import java.util.List;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;

public abstract class OAuthRedirectAction extends LinkIntentHandler {

    public final String state;
    public final PkceValue pkce;

    public abstract void onTokenReceived(OAuthCredential credential);

    public OAuthRedirectAction(String state, PkceValue pkce) {
        t.j_2.m(state, "state");
        t.j_2.m(pkce, "pkce");
        this.state = state;
        this.pkce = pkce;
    }

    @Override // auth.oauth.LinkIntentHandler
    public final void handleFallback(Activity activity, LinkSagaContext context) {
        t.j_2.m(activity, "activity");
        LinkIntentHandler.LinkCallback callback = LinkIntentHandler.parseCallback(context.redirectUri);
        Uri uri = callback.uri;
        if (callback.params.hasParameter("code")) {
            List<String> queryParameters = uri.getQueryParameters("state");
            t.j_2.l(queryParameters, "uri.getQueryParameters(STATE)");
            String givenState = pb.k_2.X(queryParameters);
            if (!t.j_2.i(this.state, givenState)) {
                TokenStore tokenStore = TokenStore.shared;
                if (tokenStore == null) {
                    t.j_2.x("shared");
                    throw null;
                }
                tokenStore.clearCredentials();
                IllegalStateException illegalState = new IllegalStateException("Given state doesn't match with expectation.");
                AuthException error = new AuthException("Ralralia Link returned an unexpected error response.", illegalState, LinkErrorCode.SERVER_ERROR);
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error);
                Log.e("LinkSagaOAuthAction", "Please report to us.", illegalState);
                ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
                activity.finish();
                return;
            }
            TokenExchanger exchanger = new TokenExchanger(this.pkce);
            String uuri = uri.toString();
            t.j_2.l(uuri, "uri.toString()");
            // Stores the received token and continues with the next step
            final class TokenSuccessCallback extends zb.g_2 implements yb.l_2 {
                public TokenSuccessCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    OAuthCredential credential = (OAuthCredential) obj;
                    t.j_2.m(credential, "token");
                    OAuthRedirectAction.this.onTokenReceived(credential);
                    context.proceed(activity);
                    return ob.o_2.a;
                }
            }
            exchanger.exchange(uuri, new TokenSuccessCallback(), new OAuthErrorHandler(activity));
            return;
        }
        AuthException error2 = new AuthException("Ralralia Link returned an unexpected error response.", null, LinkErrorCode.SERVER_ERROR);
        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error2);
        Log.e("LinkSagaOAuthAction", "Please report to us.", new IllegalStateException("redirect_uri should not set properly."));
        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
        activity.finish();
    }
}
