/*
 * Opens the Vault screen through saveAndLaunch with a two-step handler list. The first step is a
 * PkceAuthorizeStep that holds a random state and PKCE codes for the account endpoint; a
 * VaultOpenStep follows it.
 */
package auth.oauth;

import android.app.Activity;

import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.LinkConfiguration;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VaultAuthLauncher extends Lambda implements Function0 {
    public final AuthFlowLauncher flow;
    public final VaultOptions authCallbacks;
    public final Activity activity;

    @Override
    public final Object invoke() {
        LinkSagaContext.Companion companion = LinkSagaContext.companion;
        Activity activity = VaultAuthLauncher.this.activity;
        LinkConfiguration configuration = VaultAuthLauncher.this.flow.configuration;
        LinkScreen screen = LinkScreen.Vault;
        // authCallbacks is only checked for null here, and none of its contents reach the launched
        // screen.
        Objects.requireNonNull(VaultAuthLauncher.this.authCallbacks);
        Intrinsics.checkNotNullParameter(VaultAuthLauncher.this.authCallbacks, "<this>");
        // Unlike the sign-in fallbacks, this passes no caller options; the LinkParams and
        // VaultOpenStep arguments are fixed.
        companion.saveAndLaunch(activity, configuration, screen, new LinkParams(null, 0, 14), CollectionsKt.listOf(new LinkIntentHandler[]{new PkceAuthorizeStep(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(VaultAuthLauncher.this.flow.accountAuthEndpoint())), new VaultOpenStep("", 2)}));
        return Unit.INSTANCE;
    }

    public VaultAuthLauncher(AuthFlowLauncher flow, VaultOptions authCallbacks, Activity activity) {
        super(0);
        this.flow = flow;
        this.authCallbacks = authCallbacks;
        this.activity = activity;
    }
}
