/*
 * Category response holding an error string and response data made of a header and a list of
 * category entries.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

public class DtoCategories {

    private String error;
    private DtoCategoriesResponseData responseData;

    public String getError() {
        return error;
    }

    public DtoCategoriesResponseData getResponseData() {
        return responseData;
    }
}
