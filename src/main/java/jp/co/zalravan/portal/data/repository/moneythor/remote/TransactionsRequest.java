/*
 * Combines shared CommonData with a transactions body in one request object; both are fixed at
 * construction.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class TransactionsRequest {

    private final CommonData commonData;
    private final TransactionsRequestData requestData;

    public TransactionsRequest(CommonData commonData, TransactionsRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public TransactionsRequestData getRequestData() {
        return requestData;
    }
}
