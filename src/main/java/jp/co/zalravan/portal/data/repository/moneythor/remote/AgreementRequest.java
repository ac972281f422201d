/*
 * Body for the agreement call: the common data and the agreement value, each under a JSON key
 * named after its field, commonData and requestData.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class AgreementRequest {
    private final CommonData commonData;
    private final AgreementRequestData requestData;

    public AgreementRequest(CommonData commonData, AgreementRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public AgreementRequestData getRequestData() {
        return requestData;
    }
}
