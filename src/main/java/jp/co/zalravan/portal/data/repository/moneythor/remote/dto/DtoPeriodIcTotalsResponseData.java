/*
 * Header and an array of per-currency totals; unlike the category response, the payload here is an
 * array rather than a List, and it is null when missing.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoPeriodIcTotalsResponseData {

    @SerializedName("header")
    private DtoHeader header;
    @SerializedName("payload")
    private DtoPeriodicTotalsByCurrency[] payload;

    public DtoHeader getHeader() {
        return header;
    }

    public DtoPeriodicTotalsByCurrency[] getPayload() {
        return payload;
    }
}
