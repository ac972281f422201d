/*
 * Pairs a response header with the array of DtoTransaction records.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTransactionsResponseData {

    @SerializedName("header")
    private DtoHeader header;

    /**
     * Null when payload is missing, while an empty JSON array yields a zero-length array.
     */
    @SerializedName("payload")
    private DtoTransaction[] payload;

    public DtoHeader getHeader() {
        return header;
    }

    public DtoTransaction[] getPayload() {
        return payload;
    }
}
