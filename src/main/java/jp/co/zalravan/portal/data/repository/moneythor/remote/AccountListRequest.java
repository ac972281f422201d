/*
 * Body for the accountList call: the shared common block plus the mode data, each written by Gson
 * under a key named after its field, commonData and requestData.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class AccountListRequest
{
    private final CommonData commonData;
    private final AccountListRequestData requestData;

    public AccountListRequest(CommonData commonData, AccountListRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }


    public CommonData getCommonData() {
        return commonData;
    }


    public AccountListRequestData getRequestData() {
        return requestData;
    }
}
