/*
 * Holds the credit and debit history for one currency.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoPeriodicTotalsByCurrency {

    @SerializedName("currency")
    private String currency;                // 通貨
    /**
     * Each history is an array of rows of strings whose columns this class does not define, and
     * rows may differ in length, so check bounds before indexing.
     */
    @SerializedName("history_credit")
    private String[][] historyCredit;       // クレジット履歴
    @SerializedName("history_debit")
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
