/*
 * Runs when the authorization-code flow has no usable account token. It saves and launches the
 * AuthCode screen with the caller's sign-in options and a two-step handler list.
 */
package auth.oauth;

import android.app.Activity;

import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import ralralia.link.LinkAuthOptions;

public final class AuthCodeFallbackAction extends Lambda implements Function0 {
    public final Activity activity;
    public final AuthFlowLauncher flow;
    public final LinkAuthOptions options;

    @Override
    public final Object invoke() {
        // The list holds an ImplicitAuthStep, whose state is taken from options.authFlow.value,
        // followed by a PkceAuthorizeStep with a random UUID state and PKCE codes created for
        // accountAuthEndpoint().
        LinkSagaContext.companion.saveAndLaunch(activity, flow.configuration,
                LinkScreen.AuthCode,
                new LinkParams(options.email, options.region, options.forceLogout, options.presentSignup),
                CollectionsKt.listOf(new LinkIntentHandler[]{new ImplicitAuthStep(options.authFlow.value), new PkceAuthorizeStep(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(flow.accountAuthEndpoint()))}));
        return Unit.INSTANCE;
    }

    public AuthCodeFallbackAction(Activity activity, LinkAuthOptions options, AuthFlowLauncher flow) {
        super(0);
        this.activity = activity;
        this.flow = flow;
        this.options = options;
    }
}
