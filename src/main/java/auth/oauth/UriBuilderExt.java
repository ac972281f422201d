package auth.oauth;

import android.net.Uri;

/**
 * Query parameters added to the sign-in URLs.
 */
public final class UriBuilderExt {

    private UriBuilderExt() {
    }

    /** Adds code_challenge and code_challenge_method=S256. */
    public static Uri.Builder appendPkce(Uri.Builder builder, PkceValue pkce) {
        return builder.appendQueryParameter("code_challenge", pkce.codeChallenge)
                .appendQueryParameter("code_challenge_method", "S256");
    }

    /** Adds the parameter only when value is not null. */
    public static Uri.Builder appendOptional(Uri.Builder builder, String key, String value) {
        return value == null ? builder : builder.appendQueryParameter(key, value);
    }
}
