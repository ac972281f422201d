/*
 * Builds the two login URLs that the web pages load, and stores the values a callback URL brings
 * back. Both builders read values through the injected crypto object and encrypt with
 * crypto.settings, so each encrypted value is sent with the IV made by the same encrypt call.
 * handleCallbackUri is the return path: it writes the encrypted XUID and mail address, with their
 * IVs, to crypto.secureStore and records the account-registered flag through
 * crypto.userRepository. A CryptoException from encryption propagates to the builder's caller.
 */
package app.auth.session;

import android.net.Uri;

import jp.co.zalravan.portal.data.repository.okb.user.OkbUserRepository;

import app.garsaza.RedirectWebViewClient;
import app.garsaza.RequestParam;
import app.garsaza.RequestType;
import app.store.AesCipher;
import app.store.ApiEndpoint;
import app.store.PrefKey;

/**
 * 読み込んだ画面のURLを解析してアプリに必要な情報をストアする。<br>
 * 上記処理のため、下記の依存性を注入する
 * <ul>
 *   <li>{@link RedirectWebViewClient} 処理対象のURLの解読</li>
 * </ul>
 */
public final class SessionAuthHelper implements AuthRepository {

    /**
     * Every method here goes through this object for value lookup, parameter formatting, the
     * cipher settings and the stores.
     */
    public final RedirectWebViewClient crypto;
    public final OkbUserRepository userRepository;

    public static SessionAuthHelper instance;

    /**
     * Constructor.
     */
    public SessionAuthHelper(final RedirectWebViewClient crypto,
                             OkbUserRepository userRepository) {
        this.crypto = crypto;
        this.userRepository = userRepository;
    }

    /**
     * ログインパラメータを生成する。
     */
    public String buildLoginUrl(RequestType requestType)
            throws AesCipher.CryptoException {
        StringBuilder result = new StringBuilder();

        for (RequestParam param : requestType.params) {
            // The separator is added only after the first parameter, so the query never starts
            // with an ampersand.
            if (result.length() > 0) {
                result.append("&");
            }

            // User-scoped parameters are always sent as a pair: the value under its own name, then
            // its IV under the matching *_IV parameter that the switch picks.
            if (param.userScoped) {
                RequestParam ivParam;
                switch (param) {
                    case CLIENT_ID:
                        ivParam = RequestParam.CLIENT_ID_IV;
                        break;
                    case XUID:
                        ivParam = RequestParam.XUID_IV;
                        break;
                    case SESSION_ID:
                        ivParam = RequestParam.SESSION_ID_IV;
                        break;
                    case POPINFO_ID:
                        ivParam = RequestParam.POPINFO_ID_IV;
                        break;
                    case MAIL_ADDRESS:
                        ivParam = RequestParam.MAIL_ADDRESS_IV;
                        break;
                    case REDIRECT_URL:
                        ivParam = RequestParam.REDIRECT_URL_IV;
                        break;
                    default:
                        ivParam = null;
                }

                String value;
                String iv;
                // If no IV is stored for this parameter, the raw value is encrypted now and the
                // fresh IV is sent. Otherwise the stored value and its stored IV are sent
                // together, because an IV only decrypts the cipher text it was made with. Example:
                // for CLIENT_ID with CLIENT_ID_IV unresolved, the query gets CLIENT_ID with new
                // cipher text, then CLIENT_ID_IV with the new IV.
                if (crypto.resolveValue(requestType, ivParam) == null) {
                    String rawValue = crypto.resolveValue(requestType, param);
                    AesCipher.EncryptedResult encryptedResult =
                            crypto.settings.encrypt(rawValue);
                    value = encryptedResult.cipherText;
                    iv = encryptedResult.iv;
                } else {
                    value = crypto.resolveValue(requestType, param);
                    iv = crypto.resolveValue(requestType, ivParam);
                }

                result.append(crypto.buildParam(param, value));
                result.append("&");
                result.append(crypto.buildParam(ivParam, iv));
            } else {
                result.append(crypto.buildParam(param,
                        crypto.resolveValue(requestType, param)));
            }
        }

        return ApiEndpoint.OKB_WEB.baseUrl + "cgi-bin/account/app_login_dummy.php?" + result;
    }

    /**
     * アプリ連携用のURLを生成する。
     */
    public String buildAuthUrl() throws AesCipher.CryptoException {
        // The e-mail and the popinfo ID are encrypted in separate calls, so each has its own IV:
        // para1 goes with id and para2 goes with applikey.
        AesCipher.EncryptedResult encryptedEmail =
                crypto.settings.encrypt(crypto.userRepository.decryptAndGetEmail());
        AesCipher.EncryptedResult encryptedAppliKey =
                crypto.settings.encrypt(crypto.popinfoClient.getPopinfoId());

        return ApiEndpoint.OKB_WEB.baseUrl + "cgi-bin/account/auth_app.php?"
                + "id=" + encryptedEmail.cipherText
                + "&applikey=" + encryptedAppliKey.cipherText
                + "&para1=" + encryptedEmail.iv
                + "&para2=" + encryptedAppliKey.iv;
    }

    /**
     * APIレスポンスとして返却される情報からアプリで必要な情報を抜き出して保存する。
     */
    public void handleCallbackUri(String callbackUrl) {
        Uri uri = Uri.parse(callbackUrl);

        String xuid = uri.getQueryParameter("para_u");
        String xuidIv = uri.getQueryParameter("para2");
        String mailAddress = uri.getQueryParameter("para_m");
        String mailAddressIv = uri.getQueryParameter("para1");
        String accountRegistered = uri.getQueryParameter("para_a");

        // The flag changes only when para_a is present: "1" saves true and any other value saves
        // false.
        if (accountRegistered != null) {
            crypto.userRepository.saveAccountRegistered(
                    "1".equals(accountRegistered));
        }

        // Each IV is stored next to its value whenever the value is present, and null is written
        // if the IV parameter is missing. Here para2 is the XUID's IV and para1 is the mail
        // address's IV, which is not the pairing used in buildAuthUrl.
        if (xuid != null) {
            crypto.secureStore.putString(PrefKey.USER_ENCRYPTED_XUID, xuid);
            crypto.secureStore.putString(PrefKey.USER_ENCRYPTED_XUID_IV, xuidIv);
        }

        if (mailAddress != null) {
            crypto.secureStore.putString(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS, mailAddress);
            crypto.secureStore.putString(PrefKey.USER_ENCRYPTED_MAIL_ADDRESS_IV, mailAddressIv);
        }
    }
}
