package auth.oauth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's plain preferences "MTLinkSDK": which secure store initialize chose
 * ("crypto_protocol") and the LINK Kit flag.
 */
public final class AccountList {
    public final SharedPreferences prefs;

    public AccountList(Context context) {
        this.prefs = context.getSharedPreferences("MTLinkSDK", Context.MODE_PRIVATE);
    }

    /** "crypto" (encrypted preferences) or "armadillo" (the fallback store) */
    public final void setCryptoProtocol(String protocol) {
        prefs.edit().putString("crypto_protocol", protocol).apply();
    }
}
