/*
 * Combines shared CommonData with a custom field sync body; both are fixed at construction, and
 * the getters return them as given.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class SyncCustomFieldsRequest {

    private final CommonData commonData;
    private final SyncCustomFieldsRequestData requestData;

    public SyncCustomFieldsRequest(CommonData commonData, SyncCustomFieldsRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public SyncCustomFieldsRequestData getRequestData() {
        return requestData;
    }
}
