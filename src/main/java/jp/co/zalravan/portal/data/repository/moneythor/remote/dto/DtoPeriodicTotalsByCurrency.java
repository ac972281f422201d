package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoPeriodicTotalsByCurrency {

    @b_2("currency")
    private String currency;                // 通貨
    /**
     * Rows of text values; inner row lengths are not checked, so guard indexes before reading.
     */
    @b_2("history_credit")
    private String[][] historyCredit;       // クレジット履歴
    @b_2("history_debit")
    private String[][] historyDebit;        // デビット履歴

    public String getCurrency() {
        return currency;
    }

    public String[][] getHistoryCredit() {
        return historyCredit;
    }

    public String[][] getHistoryDebit() {
        return historyDebit;
    }
}
