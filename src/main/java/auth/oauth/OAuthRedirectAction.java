/*
 * Base handler for finishing an authorization-code redirect. handleFallback parses
 * context.redirectUri and, when a code is present, checks the redirect's state against the
 * expected one. On a match, TokenExchanger trades the URI for a credential using the stored PKCE
 * value; success calls onTokenReceived and then context.proceed, while failure goes to
 * OAuthErrorHandler. A state mismatch or a missing code clears nothing beyond what is shown,
 * reports SERVER_ERROR, sends LinkWebSessionFinished and finishes the activity.
 */
package auth.oauth;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.gallerio.auth.model.OAuthCredential;

import java.util.List;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class OAuthRedirectAction extends LinkIntentHandler {

    /**
     * The expected value of the redirect's "state" query parameter.
     */
    public final String state;
    public final PkceValue pkce;

    /**
     * Called before context.proceed, so later steps and the completion branch can read whatever
     * the subclass stores.
     */
    public abstract void onTokenReceived(OAuthCredential credential);

    public OAuthRedirectAction(String state, PkceValue pkce) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(pkce, "pkce");
        this.state = state;
        this.pkce = pkce;
    }

    @Override // auth.oauth.LinkIntentHandler
    public final void handleFallback(Activity activity, LinkSagaContext context) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LinkIntentHandler.IntentParser callback = LinkIntentHandler.parseCallback(context.redirectUri);
        Uri uri = callback.uri;
        if (callback.params.hasParameter("code")) {
            List<String> queryParameters = uri.getQueryParameters("state");
            Intrinsics.checkNotNullExpressionValue(queryParameters, "uri.getQueryParameters(STATE)");
            // A redirect without state (or with it in the fragment) is a mismatch, not a crash.
            String givenState = CollectionsKt.firstOrNull(queryParameters);
            // areEqual treats a missing state as a mismatch. For example, expected "abc" against
            // "?code=x&state=abd" fails.
            if (!Intrinsics.areEqual(this.state, givenState)) {
                TokenStore tokenStore = TokenStore.shared;
                if (tokenStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shared");
                    throw null;
                }
                // Stored credentials are dropped when the state does not match.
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
            Intrinsics.checkNotNullExpressionValue(uuri, "uri.toString()");
            // Stores the received token and continues with the next step
            final class TokenSuccessCallback extends Lambda implements Function1 {
                public TokenSuccessCallback() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    OAuthCredential credential = (OAuthCredential) obj;
                    Intrinsics.checkNotNullParameter(credential, "token");
                    OAuthRedirectAction.this.onTokenReceived(credential);
                    context.proceed(activity);
                    return Unit.INSTANCE;
                }
            }
            // The whole redirect URI is passed, so the exchanger can read the code from it.
            exchanger.exchange(uuri, new TokenSuccessCallback(), new OAuthErrorHandler(activity));
            return;
        }
        // Reached when the redirect has no "code" parameter.
        AuthException error2 = new AuthException("Ralralia Link returned an unexpected error response.", null, LinkErrorCode.SERVER_ERROR);
        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchError(error2);
        Log.e("LinkSagaOAuthAction", "Please report to us.", new IllegalStateException("redirect_uri should not set properly."));
        ((CallbackDispatcherImpl) CallbackRegistry.dispatcher).dispatchEvent(LinkEvent.LinkWebSessionFinished);
        activity.finish();
    }
}
