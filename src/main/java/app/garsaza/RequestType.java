/*
 * Defines each kind of request with a short code and the ordered list of RequestParam values it
 * sends. RedirectWebViewClient.resolveValue returns the code as the value of REQUEST_ID.
 */
package app.garsaza;

import static app.garsaza.RequestParam.CLIENT_ID;
import static app.garsaza.RequestParam.MAIL_ADDRESS;
import static app.garsaza.RequestParam.POPINFO_ID;
import static app.garsaza.RequestParam.REDIRECT_URL;
import static app.garsaza.RequestParam.REQUEST_ID;
import static app.garsaza.RequestParam.SESSION_ID;
import static app.garsaza.RequestParam.XUID;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum RequestType {
    /**
     * The only list that carries POPINFO_ID. It holds none of the stored user values XUID,
     * MAIL_ADDRESS or SESSION_ID, while REGISTER_ACCOUNT and SETTINGS both list those.
     */
    SIGN_UP(
            "RID",
            Arrays.asList(
                    REQUEST_ID,
                    CLIENT_ID,
                    REDIRECT_URL,
                    POPINFO_ID
            )
    ),
    REGISTER_ACCOUNT(
            "RAC",
            Arrays.asList(
                    REQUEST_ID,
                    CLIENT_ID,
                    REDIRECT_URL,
                    XUID,
                    MAIL_ADDRESS,
                    SESSION_ID
            )
    ),
    SETTINGS(
            "TOP",
            Arrays.asList(
                    REQUEST_ID,
                    CLIENT_ID,
                    REDIRECT_URL,
                    XUID,
                    MAIL_ADDRESS,
                    SESSION_ID
            )
    ),
    PASSWORD_REISSUE(
            "RER",
            Arrays.asList(
                    REQUEST_ID,
                    CLIENT_ID,
                    REDIRECT_URL
            )
    ),
    /**
     * The list is empty, so this request carries no parameter at all, not even REQUEST_ID with its
     * code.
     */
    AUTHORIZE(
            "AUT",
            Collections.emptyList()
    );


    public final String code;
    /**
     * Arrays.asList lists have a fixed size and the empty list cannot be changed, so callers must
     * not add to or remove from them. Each constant keeps one list instance for as long as the
     * enum is loaded.
     */
    public final List<RequestParam> params;

    RequestType(String code, List<RequestParam> params) {
        this.code = code;
        this.params = params;
    }
}
