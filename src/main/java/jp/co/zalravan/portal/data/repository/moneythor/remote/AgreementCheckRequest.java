/*
 * Body for the agreementCheck call, which carries only the common data, serialized under the key
 * commonData.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class AgreementCheckRequest 
{
    private final CommonData commonData;

    public AgreementCheckRequest(CommonData commonData) {
        this.commonData = commonData;
    }

    public CommonData getCommonData() {
        return commonData;
    }
}
