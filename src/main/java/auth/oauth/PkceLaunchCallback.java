/*
 * Given a credential, launches the AuthPkce screen with a single PkceAuthStep that holds a random
 * state and PKCE codes for the core endpoint.
 */
package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PkceLaunchCallback extends Lambda implements Function1 {
    public final Activity activity;
    public final AuthFlowLauncher flow;

    @Override
    public final Object invoke(Object obj) {
        // The credential is only null-checked. The launched step reads the account token from
        // TokenStore itself.
        Intrinsics.checkNotNullParameter((OAuthCredential) obj, "it");
        // Uses launch rather than the saveAndLaunch that the fallback actions use, and passes no
        // LinkParams.
        LinkSagaContext.Companion.launch(activity, flow.configuration, LinkScreen.AuthPkce,
                CollectionsKt.listOf(new PkceAuthStep(StringsKt.replace(UUID.randomUUID().toString(), "_", "-", false), PkceValue.PkceFactory.create(flow.coreAuthEndpoint()))));
        return Unit.INSTANCE;
    }

    public PkceLaunchCallback(Activity activity, AuthFlowLauncher flow) {
        super(1);
        this.activity = activity;
        this.flow = flow;
    }

}
