/*
 * Body for the getCategories call, pairing the common data with the category filter, each under a
 * JSON key named after its field.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

public class CategoriesRequest {
    private final CommonData commonData;
    private final CategoriesRequestData requestData;

    public CategoriesRequest(CommonData commonData, CategoriesRequestData requestData) {
        this.commonData = commonData;
        this.requestData = requestData;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public CategoriesRequestData getRequestData() {
        return requestData;
    }
}
