/*
 * Balance response for one account, with the details under account plus error and errorDescription
 * strings. Expect account to be null when it is missing from the payload.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoBalance {

    private DtoBalanceResponseData account;
    private String error;
    private String errorDescription;

    public DtoBalanceResponseData getAccount() {
        return account;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
