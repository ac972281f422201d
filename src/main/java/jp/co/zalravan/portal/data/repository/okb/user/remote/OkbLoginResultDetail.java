/*
 * Maps the login detail codes sent by the server to constants, and those constants to user-facing
 * string resources. Each constant stores a number that getCode turns into the wire string.
 * fromCode finds a constant by comparing a string against every constant. getErrorMessage groups
 * the constants into four messages.
 */
package jp.co.zalravan.portal.data.repository.okb.user.remote;

import jp.co.zalravan.portal.R;

/** ログイン結果詳細コード。 */
public enum OkbLoginResultDetail {
    SUCCESSFUL(401),
    UNREGISTERED_USER(402),
    REGISTRATION_STATS_ILLEGAL(403),
    PASSWORD_ILLEGAL(404),
    LOGIN_ID_SEARCH_ERROR(405),
    USER_ELEMENT_SEARCH_ERROR(406),
    PWD_INQUIRY_ERROR(407),
    USER_XUID_UNREGISTERED(408),
    DECRYPTION_FAILURE(409), // 復号化時にエラーが発生
    ACCOUNT_LOCKED(410);

    private int code;

    /**
     * コード数値を基に詳細コードのインスタンスを保持。
     *
     * @param code 内部用のコード数値。
     */
    OkbLoginResultDetail(int code) {
        this.code = code;
    }

    /**
     * ログイン詳細コード文字列に基づいて詳細インスタンスを取得。
     *
     * @param code ログイン詳細コード文字列。
     * @return 詳細コードのインスタンス。該当がなければ null。
     */
    public static OkbLoginResultDetail fromCode(String code) {
        for (OkbLoginResultDetail detail : values()) {
            // The comparison is exact and case-sensitive. A null or unknown code matches nothing,
            // so the method returns null and callers pass that on as the detail.
            if (detail.getCode().equals(code)) return detail;
        }

        return null;
    }

    /**
     * ログイン詳細コードを文字列で取得。
     *
     * @return ログイン詳細コード文字列。
     */
    public String getCode() {
        // Prefixes the number with fixed text, for example 404 becomes "CP-AU0404".
        return String.format("CP-AU0%d", code);
    }

    public int getErrorMessage() {
        // SUCCESSFUL falls through to default and yields the blank string resource.
        switch (this) {
            case UNREGISTERED_USER:
            case PASSWORD_ILLEGAL:
            case LOGIN_ID_SEARCH_ERROR:
            case PWD_INQUIRY_ERROR:
                return R.string.msg_error_login;
            case USER_XUID_UNREGISTERED:
            case USER_ELEMENT_SEARCH_ERROR:
            case DECRYPTION_FAILURE:
            case REGISTRATION_STATS_ILLEGAL:
                return R.string.err_api_gw;
            case ACCOUNT_LOCKED:
                return R.string.msg_error_account_locked;
            case SUCCESSFUL:
            default:
                return R.string.blank;
        }
    }
}
