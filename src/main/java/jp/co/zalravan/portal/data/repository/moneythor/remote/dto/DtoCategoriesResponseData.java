/*
 * Header and payload of the category response; the payload is a List of category entries and is
 * null when the key is missing.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DtoCategoriesResponseData {

    @SerializedName("header")
    private DtoHeader header;
    /**
     * Declared as List, so Gson fills it with its default list implementation.
     */
    @SerializedName("payload")
    private List<DtoCategoryInfo> payload;

    public DtoHeader getHeader() {
        return header;
    }

    public List<DtoCategoryInfo> getPayload() {
        return payload;
    }
}
