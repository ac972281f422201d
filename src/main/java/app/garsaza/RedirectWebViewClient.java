/*
 * Builds the query parameters for requests described by RequestType. resolveValue picks the raw
 * value for one RequestParam from the request type's code, a fixed string, a stored
 * PreferenceStore entry or the PopinfoClient id. buildParam turns a parameter and its value into
 * one name=value fragment, URL-encoding the value when the parameter asks for it. The
 * collaborators are final fields set once in the constructor.
 */
package app.garsaza;

import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.store.AesCipher;
import app.store.PrefKey;
import app.store.PreferenceStore;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;

public final class RedirectWebViewClient extends WebViewClient {
    public static RedirectWebViewClient instance;

    public final AesCipher settings;

    public final PreferenceStore secureStore;
    public final PopinfoClient popinfoClient;
    public final OkbUserRepository userRepository;

    /**
     * Returns a new builder so the caller can join fragments with its own separators. Example: a
     * parameter named para_c with encoding on and the value a b gives para_c=a+b, because
     * URLEncoder writes a space as a plus sign. If the UTF-8 encoding throws, the builder comes
     * back empty rather than holding a half-built pair.
     */
    public final StringBuilder buildParam(RequestParam key, String value) {
        StringBuilder param = new StringBuilder();
        if (key.encoded) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return param;
            }
        }
        return param.append(key.paramName).append("=").append(value);
    }

    /**
     * Only REQUEST_ID depends on the request type. Stored values are read from the secure store by
     * their PrefKey, and each of the three handled IV parameters reads its matching IV key.
     * Parameters with no case here, such as CLIENT_ID_IV, REDIRECT_URL_IV and POPINFO_ID_IV, fall
     * through to null.
     */
    public final String resolveValue(RequestType type, RequestParam param) {
        switch (param) {
            case REQUEST_ID:
                return type.code;
            case CLIENT_ID:
                return "YOUR_CLIENT_ID";
            case REDIRECT_URL:
                return "portalapp://url.redirected.example";
            case XUID:
                return secureStore.getString(PrefKey.USER_ENCRYPTED_XUID);
            case MAIL_ADDRESS:
                return secureStore.getString(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS);
            case SESSION_ID:
                return secureStore.getString(PrefKey.USER_ENCRYPTED_SESSION_ID);
            case POPINFO_ID:
                return popinfoClient.getPopinfoId();
            case XUID_IV:
                return secureStore.getString(PrefKey.USER_ENCRYPTED_XUID_IV);
            case MAIL_ADDRESS_IV:
                return secureStore.getString(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV);
            case SESSION_ID_IV:
                return secureStore.getString(PrefKey.USER_ENCRYPTED_SESSION_ID_IV);
        }
        return null;
    }

    public RedirectWebViewClient(
            AesCipher settings,
            PreferenceStore secureStore,
            PopinfoClient popinfoClient,
            OkbUserRepository userRepository
    ) {
        this.settings = settings;
        this.secureStore = secureStore;
        this.popinfoClient = popinfoClient;
        this.userRepository = userRepository;
    }
}
