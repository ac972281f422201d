package auth.oauth;

import android.net.Uri;

import ralralia.link.LinkConfiguration;

/**
 * The configs= parameter every web page of the SDK gets: a form-encoded list with the SDK's
 * platform and version (ConsumeMagicLinkAction rejects magic links whose configs lack them), plus
 * the email, the sign-up/log-in choice and the flag when given.
 */
public final class CommonQueryParams {

    private CommonQueryParams() {
    }

    /**
     * @param authAction   0 none, 1 sign-up, 2 log-in
     * @param flag         TRUE on the settings, account-authorisation and vault pages, else null
     * @param email        login hint; null or "" for none
     * @param defaultsMask which of the arguments are left at their defaults (0 / null); those
     *                     arguments already hold them, so it is not read
     */
    public static Uri.Builder appendCommon(Uri.Builder builder, LinkConfiguration configuration, int authAction,
                                           Boolean flag, String email, int defaultsMask) {
        Uri.Builder configs = new Uri.Builder()
                .appendQueryParameter("sdk_platform", "android")
                .appendQueryParameter("sdk_version", "6.6.1");
        if (email != null && !email.isEmpty()) {
            configs.appendQueryParameter("email", email);
        }
        if (authAction == 1) {
            configs.appendQueryParameter("auth_action", "signup");
        } else if (authAction == 2) {
            configs.appendQueryParameter("auth_action", "login");
        }
        if (flag != null) {
            configs.appendQueryParameter("show_auth_toggle", flag.toString());
        }
        return builder.appendQueryParameter("configs", configs.build().getEncodedQuery());
    }
}
