/*
 * Wrapper for one element of the transactions array, nesting its details under the transaction
 * key.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoBankTransactionData {

    private DtoBankTransactionDataInfo transaction; // 入出金明細

    public DtoBankTransactionDataInfo getTransaction() {
        return transaction;
    }
}
