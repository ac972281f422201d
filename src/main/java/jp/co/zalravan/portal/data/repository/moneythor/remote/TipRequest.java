/*
 * Bundles shared CommonData with a tip lookup body into one request; both are set once and
 * returned unchanged.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class TipRequest {

    private final CommonData commonData;
    private final TipRequestData requestData;

    public TipRequest(CommonData commonData, TipRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public TipRequestData getRequestData() {
        return requestData;
    }

}
