/*
 * Holds shared CommonData and a tips-by-pattern body together; both references are final, and the
 * getters return them unchanged.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class TipsByPatternRequest {

    private final CommonData commonData;
    private final TipsByPatternRequestData requestData;

    public TipsByPatternRequest(CommonData commonData, TipsByPatternRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public TipsByPatternRequestData getRequestData() {
        return requestData;
    }

}
