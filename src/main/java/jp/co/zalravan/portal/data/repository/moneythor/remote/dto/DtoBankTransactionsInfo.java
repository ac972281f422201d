/*
 * Holds one page of an account's transaction history: the account, the base date and time, the
 * currency, the queried date range, a row count, a next-page flag and the array of entries. All
 * values are strings, primitives or nested DTOs exactly as deserialized.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoBankTransactionsInfo {

    @SerializedName("accountId")                   // 口座ID
    private String accountId;
    @SerializedName("baseDate")                    // 基準日
    private String baseDate;
    @SerializedName("baseTime")                    // 基準時刻
    private String baseTime;
    /**
     * The count comes from the payload, and nothing here compares it with transactions.length, so
     * iterate the array rather than trusting count.
     */
    @SerializedName("count")                       // 件数
    private int count;
    @SerializedName("currencyCode")                // 通貨コード
    private String currencyCode;
    /**
     * Defaults to false when absent, which looks the same as a last page.
     */
    @SerializedName("nextFlag")                    // 次頁フラグ
    private boolean nextFlag;
    @SerializedName("transactionDateFrom")         // 取引日範囲From
    private String transactionDateFrom;
    @SerializedName("transactionDateTo")           // 取引日範囲To
    private String transactionDateTo;
    /**
     * Null rather than empty when the key is absent, so guard before iterating.
     */
    @SerializedName("transactions")                // 取引履歴
    private DtoBankTransactionData[] transactions;

    public String getAccountId() {
        return accountId;
    }

    public String getBaseDate() {
        return baseDate;
    }

    public String getBaseTime() {
        return baseTime;
    }

    public int getCount() {
        return count;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isNextFlag() {
        return nextFlag;
    }

    public String getTransactionDateFrom() {
        return transactionDateFrom;
    }

    public String getTransactionDateTo() {
        return transactionDateTo;
    }

    public DtoBankTransactionData[] getTransactions() {
        return transactions;
    }
}
