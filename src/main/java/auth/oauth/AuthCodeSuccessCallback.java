/*
 * Runs when runAuthFlow finds a valid stored account token during the authorization-code flow. It
 * discards that token and restarts the flow, which forces a fresh login.
 */
package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.LinkAuthOptions;

public final class AuthCodeSuccessCallback extends Lambda implements Function1 {
    public final AuthFlowLauncher flow;
    public final Activity activity;
    public final LinkAuthOptions options;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((OAuthCredential) obj, "it");
        TokenStore shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        // clearCredentials commits synchronously, so the restarted flow below finds no account
        // token and takes the AuthCodeFallbackAction branch. Without the clear, the same valid
        // token would keep re-entering this callback.
        shared.clearCredentials();
        flow.startAuthCodeFlow(activity, options);
        return Unit.INSTANCE;
    }

    public AuthCodeSuccessCallback(Activity activity, LinkAuthOptions options, AuthFlowLauncher flow) {
        super(1);
        this.flow = flow;
        this.activity = activity;
        this.options = options;
    }
}
