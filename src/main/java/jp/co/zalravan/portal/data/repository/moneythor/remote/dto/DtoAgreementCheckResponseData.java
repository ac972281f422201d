package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoAgreementCheckResponseData {

    /**
     * Status is free text; no enum restricts its values.
     */
    @b_2("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
