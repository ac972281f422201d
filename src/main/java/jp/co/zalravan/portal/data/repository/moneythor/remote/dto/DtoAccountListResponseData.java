/*
 * Wrapper for one element of the account list, which nests the account details one level down
 * under the account key.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoAccountListResponseData {

    private DtoAccountListResponseDataInfo account;

    public DtoAccountListResponseDataInfo getAccount() {
        return account;
    }
}
