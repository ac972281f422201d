/*
 * Agreement response exposing only an error string, which is null when the payload lacks one.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoAgreement {

    private String error;

    public String getError() {
        return error;
    }
}
