/*
 * Holds one deposit or withdrawal record: its amount, the running balance, a debit/credit type
 * string, memo and remarks, transaction and value dates, and a name and number.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoBankTransactionDataInfo {

    /**
     * A single long serves both directions, and only debitCreditType tells which way the money
     * moved, so amount alone does not say whether to add or subtract.
     */
    @SerializedName("amount")
    private long amount;                //出金額／入金額
    @SerializedName("balance")
    private long balance;               //残高
    @SerializedName("debitCreditType")
    private String debitCreditType;     //入出金種別
    @SerializedName("memo")
    private String memo;                //メモ
    @SerializedName("remarks")
    private String remarks;            //摘要
    @SerializedName("transactionDate")
    private String transactionDate;     //取引日
    @SerializedName("transactionName")
    private String transactionName;     //取引名
    /**
     * The transaction number is an int that reads 0 when absent; the dates stay unparsed strings.
     */
    @SerializedName("transactionNo")
    private int transactionNo;          //取引番号
    @SerializedName("valueDate")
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
