/*
 * Lists the app's screens. Each value keeps the ExtraKey array given to its constructor:
 * NOTICE_DETAIL carries the message ID, WebView carries the URL, and the rest get an empty array.
 */
package app.tracking;

/*
*   画面の種類
* */
public enum Screen {

    SPLASH,
    TUTORIAL,
    TERMS,
    RE_TERMS,
    VERSION_UP,
    LOGIN,
    MT_COLLABORATION,
    MT_DESCRIPTION,
    ACCOUNT,
    ACCOUNT_LIST,
    ACCOUNT_MAIN_LIST,
    SERVICE_LIST,
    PELVIVIK_CONFIRM,
    PELVIVIK_ENTRY,
    FUMILY_BUDGET,
    TIMELINE,
    RECOMMEND,
    OKD,
    SETTING,
    ATTRIBUTE_SETTING,
    NOTICE_DETAIL(ExtraKey.POPINFO_MESSAGE_ID),
    LICENSE,
    WebView(ExtraKey.URL),
    IMPORTANT_NOTICE_LIST,
    NOTICE_LIST,
    PELVIVIK_DIALOG,
    REVIEW_DIALOG,
    PELVIVIK_SETTING,
    SIGNUP_DIALOG,
    PELVIVIK_JOIN;

    /**
     * 画面に付随するパラメータのキー
     */
    public final ExtraKey[] extras;


    /**
     * Varargs lets values given no keys receive an empty array instead of null.
     */
    Screen(ExtraKey... extras) {
        this.extras = extras;
    }
}
