/*
 * Maps each account sub-type code string to an enum constant that carries the code and a display
 * title. fromParam does the reverse lookup by scanning the constants in declaration order.
 */
package jp.co.zalravan.portal.data.repository.ralralia.remote.constants;

/**
 * 口座の種別（普通預金、当座預金、貯蓄預金、など）
 */
public enum  AccountSubType {
    SAVINGS("savings", "普通預金"),
    CHECKING("checking", "当座預金"),
    CHOCHIKU("chochiku", "貯蓄預金"),
    TERM_DEPOSIT("term_deposit", "定期預金"),
    TERM_DEPOSIT_BUILDER("term_deposit_builder", "積立預金"),
    TERM_DEPOSIT_SHIKUMI("term_deposit_shikumi", "仕組預金"),
    ZAIKEI("zaikei", "財形貯蓄"),
    HOME_LOAN("home_loan", "住宅ローン"),
    CARD_LOAN("card_loan", "カードローン"),
    DEBIT_CARD("debit_card", "デビットカード"),
    TAX_PAYMENT_RESERVE_DEPOSIT("tax_payment_reserve_deposit", "納税準備預金"),
    // 以下は"その他"
    UNDEFINED("", "")
    ;

    /** API で指定するパラメータ */
    private String param;

    /** 画面上等に表示する用 */
    private  String title;

    AccountSubType(String param, String title) {
        this.param = param;
        this.title = title;
    }

    /** パラメータから口座の種別を取得する */
    public static AccountSubType fromParam (String param) {
        for (AccountSubType type : AccountSubType.values()) {
            // Matching is exact and case-sensitive, so "term_deposit" yields TERM_DEPOSIT, not
            // TERM_DEPOSIT_BUILDER. A null param matches nothing because equals(null) is false.
            if (type.param.equals(param)) {
                return type;
            }
        }
        // Unknown or null input ends here. The empty string already matches UNDEFINED inside the
        // loop, so the result is never null.
        return UNDEFINED;
    }

    public String getParam() {
        return param;
    }

    public String getTitle() {
        return title;
    }
};
