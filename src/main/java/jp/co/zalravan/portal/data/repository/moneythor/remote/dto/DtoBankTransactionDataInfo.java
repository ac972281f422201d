package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoBankTransactionDataInfo {

    /**
     * The same field holds either a withdrawal or a deposit; debitCreditType records which.
     */
    @b_2("amount")
    private long amount;                //出金額／入金額
    @b_2("balance")
    private long balance;               //残高
    @b_2("debitCreditType")
    private String debitCreditType;     //入出金種別
    @b_2("memo")
    private String memo;                //メモ
    @b_2("remarks")
    private String remarks;            //摘要
    /**
     * Dates stay as strings and are not parsed or ordered here.
     */
    @b_2("transactionDate")
    private String transactionDate;     //取引日
    @b_2("transactionName")
    private String transactionName;     //取引名
    /**
     * A primitive int, so an absent number reads as 0.
     */
    @b_2("transactionNo")
    private int transactionNo;          //取引番号
    @b_2("valueDate")
    private String valueDate;           //起算日

    public long getAmount() {
        return amount;
    }

    public long getBalance() {
        return balance;
    }

    public String getDebitCreditType() {
        return debitCreditType;
    }

    public String getMemo() {
        return memo;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public int getTransactionNo() {
        return transactionNo;
    }

    public String getValueDate() {
        return valueDate;
    }
}
