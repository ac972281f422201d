/*
 * Handles a valid account token in the PKCE flow. A guest credential already in TokenStore is
 * delivered to the shared CallbackDispatcher. Without one, both stored tokens are cleared and
 * startPkceFlow runs again.
 */
package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.LinkAuthOptions;

public final class PkceSuccessCallback extends Lambda implements Function1 {
    public final AuthFlowLauncher flow;
    public final Activity activity;
    public final LinkAuthOptions options;

    public PkceSuccessCallback(Activity activity, LinkAuthOptions options, AuthFlowLauncher flow) {
        super(1);
        this.flow = flow;
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj) {
        // The account credential passed in is not used beyond this null check; only the guest
        // credential is ever delivered.
        Intrinsics.checkNotNullParameter((OAuthCredential) obj, "it");
        // If a guest token exists, dispatch it. Else, clear and log in again.
        TokenStore shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        OAuthCredential credential = shared.getGuestCredential();
        if (credential == null) {
            shared = TokenStore.shared;
            if (shared == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            // The synchronous clear means the restarted flow finds no account token and goes to
            // PkceFallbackAction, which opens the AuthPkce screen.
            shared.clearCredentials();
            flow.startPkceFlow(activity, options);
        } else {
            ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchCredential(credential);
        }
        return Unit.INSTANCE;
    }
}
