/*
 * Nested data of the agreement check response, holding a single status string read from the status
 * key and left unparsed.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoAgreementCheckResponseData {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
