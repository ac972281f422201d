/*
 * Transaction history response holding error and errorDescription, and the page of history under
 * transactionInfo, which is null when missing.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoBankTransactions {

    private String error;  // エラー
    private String errorDescription;  // エラー内容
    private DtoBankTransactionsInfo transactionInfo;  // 入出金明細

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public DtoBankTransactionsInfo getTransactionInfo() {
        return transactionInfo;
    }
}
