/*
 * Pairs a response header with the array of DtoTipByPattern entries returned for a pattern
 * request.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTipsByPatternResponseData {

    @SerializedName("header")
    private DtoHeader header;

    /**
     * Null when payload is absent, while an empty JSON array gives a zero-length array.
     */
    @SerializedName("payload")
    private DtoTipByPattern[] payload;

    public DtoHeader getHeader() {
        return header;
    }

    public DtoTipByPattern[] getPayload() {
        return payload;
    }
}
