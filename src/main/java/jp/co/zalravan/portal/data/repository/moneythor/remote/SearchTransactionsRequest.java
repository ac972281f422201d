/*
 * Pairs shared CommonData with a transaction search body so both travel as one request object;
 * both references are fixed at construction and returned unchanged by the getters.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class SearchTransactionsRequest {

    private final CommonData commonData;
    private final SearchTransactionsRequestData requestData;

    public SearchTransactionsRequest(CommonData commonData, SearchTransactionsRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public SearchTransactionsRequestData getRequestData() {
        return requestData;
    }
}
