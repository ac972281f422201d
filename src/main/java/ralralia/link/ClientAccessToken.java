/*
 * Immutable value holding an issued access token, its refresh token, two long timing values and a
 * resource server name. The constructor rejects a null for any of the three strings, so every
 * instance holds non-null strings. equals and hashCode depend on that: they call methods on those
 * strings without null checks and cover all five fields.
 */
package ralralia.link;

import kotlin.jvm.internal.Intrinsics;

public final  class ClientAccessToken {
    // Fields
    public final String accessToken;

    public final String refreshToken;

    public final long createdAt;

    public final long expiresIn;

    public final String resourceServer;


    public ClientAccessToken(String accessToken, String refreshToken, long createdAt, long expiresIn, String resourceServer) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(resourceServer, "resourceServer");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.createdAt = createdAt;
        this.expiresIn = expiresIn;
        this.resourceServer = resourceServer;
    }

    @Override
    public final  int hashCode() {
        // Folds the five fields with the usual multiplier of 31, in declaration order. Two tokens
        // that equals accepts always hash alike.
        return ((((((this.accessToken.hashCode() * 31 + this.refreshToken.hashCode()) * 31) + Long.hashCode(this.createdAt)) * 31) + Long.hashCode(this.expiresIn)) * 31) + this.resourceServer.hashCode();
    }

    @Override
    public final  String toString() {
        String accessToken = this.accessToken;
        String refreshToken = this.refreshToken;
        long createdAt = this.createdAt;
        return "ClientAccessToken(accessToken=" + accessToken + ", refreshToken=" + refreshToken + ", createdAt=" + createdAt + ", expiresIn=" + this.expiresIn + ", resourceServer=" + this.resourceServer + ")";
    }

    @Override
    public final  boolean equals(Object other) {
        // The class is final, so instanceof matches only this exact class. Fields are compared in
        // the same order as in hashCode, and the method returns false at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientAccessToken)) {
            return false;
        }
        ClientAccessToken clientAccessToken = (ClientAccessToken) other;
        // String equality is by content, so a copy of a token with the same text still matches.
        if (!this.accessToken.equals(clientAccessToken.accessToken)) {
            return false;
        }
        if (!this.refreshToken.equals(clientAccessToken.refreshToken)) {
            return false;
        }
        if (this.createdAt != clientAccessToken.createdAt) {
            return false;
        }
        if (this.expiresIn != clientAccessToken.expiresIn) {
            return false;
        }
        if (!this.resourceServer.equals(clientAccessToken.resourceServer)) {
            return false;
        }
        return true;
    }
}
