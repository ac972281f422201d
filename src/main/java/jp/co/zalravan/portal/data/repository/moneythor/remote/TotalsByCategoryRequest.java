/*
 * Joins shared CommonData with a totals-by-category body into one request; both references are
 * fixed at construction.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class TotalsByCategoryRequest {

    private final CommonData commonData;
    private final TotalsByCategoryRequestData requestData;

    public TotalsByCategoryRequest(CommonData commonData, TotalsByCategoryRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public TotalsByCategoryRequestData getRequestData() {
        return requestData;
    }
}
