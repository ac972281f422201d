/*
 * Starts OAuth sign-in flows from a LinkConfiguration. It builds the core and account
 * authorization endpoints and, for each flow type, hands runAuthFlow a success callback, a
 * fallback that opens a sign-in screen, and an error callback. runAuthFlow reads the account
 * credential from the process-wide TokenStore.shared and picks one of those callbacks or a token
 * refresh. The success callbacks may clear stored tokens and call their start method again, so one
 * request can pass through runAuthFlow twice.
 */
package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ralralia.link.LinkAuthOptions;
import ralralia.link.LinkConfiguration;

public final class AuthFlowLauncher {
    /**
     * When false, an expired account token is cleared and a new login starts instead of a refresh.
     */
    public boolean refreshOnExpiry;
    public final List<SessionPlugin> sessionPlugins;

    public final LinkConfiguration configuration;

    /**
     * Sets refreshOnExpiry to its default of true.
     */
    public AuthFlowLauncher(LinkConfiguration linkConfiguration, List sessionPlugins) {
        Intrinsics.checkNotNullParameter(linkConfiguration, "configuration");
        this.configuration = linkConfiguration;
        this.sessionPlugins = sessionPlugins;
        this.refreshOnExpiry = true;
    }

    public AuthFlowLauncher(LinkConfiguration linkConfiguration, List<? extends SessionPlugin> sessionPlugins, boolean refreshOnExpiry) {
        Intrinsics.checkNotNullParameter(sessionPlugins, "sessionPlugins");
        this.configuration = linkConfiguration;
        this.sessionPlugins = (List<SessionPlugin>) sessionPlugins;
        this.refreshOnExpiry = refreshOnExpiry;
    }

    /**
     * The core endpoint uses the client id and appends "core/oauth" directly to redirectPrefix, so
     * redirectPrefix needs its trailing slash. Example: "api/" gives "api/core/oauth".
     */
    public final AuthEndpoint coreAuthEndpoint() {
        return new AuthEndpoint(configuration.clientId, configuration.redirectPrefix + "core/oauth");
    }

    /**
     * The account endpoint's id is derived from the whole configuration by environmentHash rather
     * than the client id. With redirectPrefix "api/", its path is "api/mt/oauth".
     */
    public final AuthEndpoint accountAuthEndpoint() {
        return new AuthEndpoint(EnvironmentHashKt.environmentHash(configuration), configuration.redirectPrefix + "mt/oauth");
    }

    /**
     * A valid stored token does not end this flow. AuthCodeSuccessCallback clears it and calls
     * this method again, which then reaches AuthCodeFallbackAction.
     */
    public final void startAuthCodeFlow(Activity activity, LinkAuthOptions linkAuthOptions) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(linkAuthOptions, "options");
        runAuthFlow(this,
                new AuthCodeSuccessCallback(activity, linkAuthOptions, this),
                new AuthCodeFallbackAction(activity, linkAuthOptions, this),
                AuthCodeErrorCallback.instance
        );
    }

    /**
     * With a valid account token, PkceSuccessCallback dispatches a stored guest credential if one
     * exists. Otherwise it clears both tokens and calls this method again, which ends in
     * PkceFallbackAction.
     */
    public final void startPkceFlow(Activity activity, LinkAuthOptions linkAuthOptions) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(linkAuthOptions, "options");
        runAuthFlow(this,
                new PkceSuccessCallback(activity, linkAuthOptions, this),
                new PkceFallbackAction(activity, linkAuthOptions, this),
                PkceErrorCallback.instance
        );
    }

    // Uses a still valid stored token, refreshes an expired one, or falls back to a new login.
    public static void runAuthFlow(AuthFlowLauncher launcher, Function1 onValid, Function0 noSdkToken, Function1 actionIfError) {
        // Throws an uninitialized-property error if TokenStore.shared was never assigned.
        TokenStore shared = TokenStore.shared;
        if (shared == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shared");
            throw null;
        }
        TokenRefresher refresher = new TokenRefresher(launcher.configuration, shared, 4);
        CurrentTimeProvider now = CurrentTimeProvider.INSTANCE;
        Objects.requireNonNull(launcher);
        Intrinsics.checkNotNullParameter(noSdkToken, "noSdkToken");
        Intrinsics.checkNotNullParameter(actionIfError, "actionIfError");
        Intrinsics.checkNotNullParameter(now, "now");
        OAuthCredential credential = shared.getAccountCredential();
        if (credential == null) {
            noSdkToken.invoke();
            return;
        }
        // Expiry is judged against CurrentTimeProvider.INSTANCE at the moment of the call.
        if (credential.isValidAt(now)) {
            onValid.invoke(credential);
            return;
        }
        if (launcher.refreshOnExpiry) {
            refresher.refresh(credential.refreshToken, new TokenRefreshHandler(launcher, onValid), new ErrorCallbackAdapter(actionIfError), 2);
            return;
        }
        shared.clearCredentials();
        noSdkToken.invoke();
    }

}
