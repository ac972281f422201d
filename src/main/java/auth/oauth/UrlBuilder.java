package auth.oauth;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import ralralia.link.LinkConfiguration;
import ralralia.link.LinkEndpoint;
import ralralia.link.Region;

/**
 * Builds the URLs of the SDK's web pages (sign-in, settings, sign-out) under LinkEndpoint.
 */
public final class UrlBuilder {
    public final LinkConfiguration configuration;

    public UrlBuilder(LinkConfiguration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    /** The web page at path, without a query. */
    public final Uri.Builder baseUrl(String path) {
        return Uri.parse(LinkEndpoint.baseUrl).buildUpon().appendEncodedPath(path);
    }

    /**
     * The guest sign-in page (oauth/authorize) of the code-grant and PKCE fallback flows.
     *
     * @param region 0 for no country=
     * @param pkce   null when no PKCE is sent (code grant)
     */
    public final Uri authorizeUrl(String state, int region, PkceValue pkce, boolean presentSignup, String email,
                                  boolean forceLogout) {
        Uri.Builder builder = baseUrl("oauth/authorize")
                .encodedQuery("state=" + state)
                .appendQueryParameter("client_id", configuration.clientId)
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("scope", configuration.scope)
                .appendQueryParameter("redirect_uri", configuration.clientOverride != null
                        ? configuration.clientOverride : configuration.redirectPrefix + "core/oauth");
        if (pkce != null) {
            UriBuilderExt.appendPkce(builder, pkce);
        }
        if (region != 0) {
            builder.appendQueryParameter("country", Region.values()[region - 1].country);
        }
        CommonQueryParams.appendCommon(builder, configuration, presentSignup ? 1 : 2, null, email, 0);
        if (forceLogout) {
            builder.appendQueryParameter("force_logout", "true");
        }
        return builder.build();
    }
}
