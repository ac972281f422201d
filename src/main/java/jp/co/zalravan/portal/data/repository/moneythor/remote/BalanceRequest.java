/*
 * Body for the balance call, pairing the common data with the mode and account id; Gson names the
 * keys after the fields, commonData and requestData.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class BalanceRequest 
{
    private final CommonData commonData;
    private final BalanceRequestData requestData;

    public BalanceRequest(CommonData commonData, BalanceRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }


    public CommonData getCommonData() {
        return commonData;
    }


    public BalanceRequestData getRequestData() {
        return requestData;
    }
}
