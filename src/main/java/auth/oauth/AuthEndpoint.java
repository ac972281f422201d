package auth.oauth;

import kotlin.jvm.internal.Intrinsics;

/**
 * The client id and redirect URI one PKCE value is made for (the core guest flow or the account
 * flow).
 */
public final class AuthEndpoint {
    public final String clientId;
    public final String redirectUri;

    public AuthEndpoint(String clientId, String redirectUri) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }
}
