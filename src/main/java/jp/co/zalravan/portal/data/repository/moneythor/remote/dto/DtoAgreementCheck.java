/*
 * Agreement check response with an error string and nested response data carrying a status string;
 * both are null when absent from the payload.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoAgreementCheck {

    private String error;
    private DtoAgreementCheckResponseData responseData;

    public String getError() {
        return error;
    }

    public DtoAgreementCheckResponseData getResponseData() {
        return responseData;
    }
}
