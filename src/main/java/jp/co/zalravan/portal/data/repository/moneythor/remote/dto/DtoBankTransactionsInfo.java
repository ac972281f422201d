package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoBankTransactionsInfo {

    @b_2("accountId")                   // 口座ID
    private String accountId;
    @b_2("baseDate")                    // 基準日
    private String baseDate;
    @b_2("baseTime")                    // 基準時刻
    private String baseTime;
    /**
     * Reported separately from transactions.length; nothing here keeps the two equal.
     */
    @b_2("count")                       // 件数
    private int count;
    @b_2("currencyCode")                // 通貨コード
    private String currencyCode;
    /**
     * Defaults to false when absent, which reads the same as "no next page".
     */
    @b_2("nextFlag")                    // 次頁フラグ
    private boolean nextFlag;
    /**
     * Range bounds stay as strings; nothing here checks that From precedes To.
     */
    @b_2("transactionDateFrom")         // 取引日範囲From
    private String transactionDateFrom;
    @b_2("transactionDateTo")           // 取引日範囲To
    private String transactionDateTo;
    /**
     * May be null rather than empty when not supplied.
     */
    @b_2("transactions")                // 取引履歴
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
