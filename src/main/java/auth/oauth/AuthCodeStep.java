package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when LinkClient.fetchTokens finds a valid account token: opens the Vault screen with only
 * the vault-open step, as VaultAuthLauncher does after its authorize step.
 */
public final class AuthCodeStep extends Lambda<Unit> implements Function1<OAuthCredential, Unit> {
    public final AuthFlowLauncher flow;
    public final VaultOptions options;
    public final Activity activity;

    public AuthCodeStep(AuthFlowLauncher flow, VaultOptions options, Activity activity) {
        super(1);
        this.flow = flow;
        this.options = options;
        this.activity = activity;
    }

    @Override
    public Unit invoke(OAuthCredential credential) {
        Intrinsics.checkNotNullParameter(credential, "it");
        Intrinsics.checkNotNullParameter(options, "<this>");
        LinkSagaContext.companion.saveAndLaunch(activity, flow.configuration, LinkScreen.Vault,
                new LinkParams(null, 0, 14), CollectionsKt.listOf(new VaultOpenStep("", 2)));
        return Unit.INSTANCE;
    }
}
