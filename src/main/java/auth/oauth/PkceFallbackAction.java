/*
 * Runs when the PKCE flow has no usable account token. It saves and launches the AuthPkce screen
 * with the caller's sign-in options and two redirect actions, each with its own random state and
 * PKCE codes.
 */
package auth.oauth;

import android.app.Activity;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ralralia.link.LinkAuthOptions;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PkceFallbackAction extends Lambda implements Function0 {
    public final Activity activity;
    public final AuthFlowLauncher flow;
    public final LinkAuthOptions options;

    @Override
    public final Object invoke() {
        // The first action, a TokenExchangeAction, gets PKCE codes for the core endpoint. The
        // second, a PkceAuthorizeStep, gets codes for the account endpoint, so the two never share
        // state or PKCE values.
        LinkSagaContext.companion.saveAndLaunch(activity, flow.configuration,
                LinkScreen.AuthPkce,
                new LinkParams(options.email, options.region, options.forceLogout, options.presentSignup),
                CollectionsKt.listOf(new OAuthRedirectAction[]{new TokenExchangeAction(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(flow.coreAuthEndpoint())),
                        new PkceAuthorizeStep(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(flow.accountAuthEndpoint()))}));
        return Unit.INSTANCE;
    }

    public PkceFallbackAction(Activity activity, LinkAuthOptions options, AuthFlowLauncher flow) {
        super(0);
        this.activity = activity;
        this.flow = flow;
        this.options = options;
    }
}
