/*
 * Lists tap action events, each keeping the ExtraKey array from its constructor. The SP contents
 * and service contents taps carry URL, the notice detail tap carries the message ID, and the
 * others carry none.
 */
package app.tracking;

/*
 * タップのアクションイベント
 * */
public enum TapEvent {

    HEADER_TAP_MT_ISSHOTSUCHO,
    TAP_SERVICE_LIST_MT_ISSHOTSUCHO,
    TAP_SERVICE_LIST_ORIGAMI_PAY,
    TAP_SERVICE_LIST_SP_CONTENTS(ExtraKey.URL),
    TAP_SERVICE_LIST_SUMAHODE_OKB,
    TAP_SERVICE_LIST_SUMAHO_TSUCHO,
    TAP_SERVICE_LIST_OKB_HOMEPAGE,
    SERVICE_CONTENTS(ExtraKey.URL),
    TAP_SETTING_OKB_ACCOUNT_SETTING,
    TAP_SETTING_MT_ACCOUNT_SETTING,
    TAP_NOTICE_DETAIL_SHOW_DETAIL(ExtraKey.POPINFO_MESSAGE_ID),
    TAP_OKB_NEW_REGISTRATION;


    /**
     * イベントに付随するパラメータのキー
     */
    public final ExtraKey[] extras;


    TapEvent(ExtraKey... extras) {
        this.extras = extras;
    }
}
