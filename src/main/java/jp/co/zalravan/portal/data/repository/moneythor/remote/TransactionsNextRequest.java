/*
 * Pairs shared CommonData with a next-transactions body; both references are set once and returned
 * as given.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class TransactionsNextRequest {

    private final CommonData commonData;
    private final TransactionsNextRequestData requestData;

    public TransactionsNextRequest(CommonData commonData, TransactionsNextRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public TransactionsNextRequestData getRequestData() {
        return requestData;
    }
}
