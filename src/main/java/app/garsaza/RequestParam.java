/*
 * Lists the query parameters a request can carry, each with its name in the query, a userScoped
 * flag and whether buildParam URL-encodes its value. REQUEST_ID is the only parameter left
 * unencoded. userScoped is set for the six parameters from CLIENT_ID to POPINFO_ID and cleared for
 * REQUEST_ID and for every IV parameter.
 */
package app.garsaza;

public enum RequestParam {
    REQUEST_ID("requestId", false, false),
    CLIENT_ID("para_c", true, true),
    REDIRECT_URL("para_r", true, true),
    XUID("para_u", true, true),
    MAIL_ADDRESS("para_m", true, true),
    SESSION_ID("para_s", true, true),
    POPINFO_ID("para_p", true, true),
    CLIENT_ID_IV("para1", false, true),
    REDIRECT_URL_IV("para2", false, true),
    XUID_IV("para3", false, true),
    MAIL_ADDRESS_IV("para4", false, true),
    SESSION_ID_IV("para5", false, true),
    POPINFO_ID_IV("para6", false, true);

    public final String paramName;
    public final boolean userScoped;

    /** true: URLエンコードする */
    public final boolean encoded;


    RequestParam(String paramName, boolean userScoped, boolean needEncode) {
        this.paramName = paramName;
        this.userScoped = userScoped;
        this.encoded = needEncode;
    }
}
