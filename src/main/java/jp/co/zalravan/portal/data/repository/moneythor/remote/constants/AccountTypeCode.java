/*
 * Maps the two-digit account type code strings found in account data to enum constants. It also
 * groups the codes into fixed string lists that callers can test with contains: the loan types,
 * the loans without card loans, and the bond, fund and foreign-currency types.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.constants;

import java.util.Arrays;
import java.util.List;

// 口座種別コード
public enum AccountTypeCode {
    SAVINGS("01"),              // 普通預金
    CHOCHIKU("04"),             // 貯蓄預金
    TERM_DEPOSIT("07"),         // 定期預金
    BILL_LOAN("32"),            // 手形貸付
    DEED_LOAN("33"),            // 証書貸付
    OVERDRAFT("34"),            // 当座貸越
    CARD_LOAN("35"),            // カードローン
    BOND("73"),                 // 債券
    MUTUAL_FUND("76"),          // 投信
    FOREIGN_SAVINGS("82"),      // 外貨普通
    FOREIGN_TERM_DEPOSIT("83"); // 外貨定期

    private String code;
    private AccountTypeCode(String code) {
        this.code = code;
    }

    /**
     * コードに一致する種別を返す（一致しない場合は普通預金）
     */
    public static AccountTypeCode fromParam(String param) {
        // Linear scan over all constants, and each code is a non-null literal, so a null or
        // unknown param matches nothing and falls through to SAVINGS; for example "33" gives
        // DEED_LOAN, but "99" gives SAVINGS just as "01" does.
        for (AccountTypeCode type : values()) {
            if (type.code.equals(param)) {
                return type;
            }
        }
        return SAVINGS;
    }

    /**
     * ローンのコードを返す
     * @return マイナス残高を扱うコード（String）のリスト
     */
    public static List<String> getMinusBalance() {
        // Arrays.asList builds a new fixed-size list on each call, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(BILL_LOAN.code, DEED_LOAN.code, OVERDRAFT.code, CARD_LOAN.code);
    }

    /**
     * 手形貸付・証書貸付・当座貸越のコードを返す
     * @return 手形貸付・証書貸付・当座貸越のコード（String）のリスト
     */
    public static List<String> getNotLatest() {
        return Arrays.asList(BILL_LOAN.code, DEED_LOAN.code, OVERDRAFT.code);
    }

    /**
     * 債券・投信・外貨口座のコードを返す
     * @return 債券・投信・外貨口座のコード（String）のリスト
     */
    public static List<String> getUnLoadAccountList() {
        return Arrays.asList(BOND.code, MUTUAL_FUND.code, FOREIGN_SAVINGS.code, FOREIGN_TERM_DEPOSIT.code);
    }

    public String getCode() {
        return code;
    }
}
