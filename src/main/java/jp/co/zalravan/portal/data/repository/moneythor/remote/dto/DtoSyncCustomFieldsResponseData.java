/*
 * Holds only the header of the sync response; Gson skips any other keys in the payload during
 * deserialization.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoSyncCustomFieldsResponseData {

    @SerializedName("header")
    private DtoHeader header;

    public DtoHeader getHeader() {
        return header;
    }
}
