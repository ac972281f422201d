package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoPeriodIcTotalsResponseData {

    @b_2("header")
    private DtoHeader header;
    /**
     * One entry per currency, in an array that may be null rather than empty.
     */
    @b_2("payload")
    private DtoPeriodicTotalsByCurrency[] payload;

    public DtoHeader getHeader() {
        return header;
    }

    public DtoPeriodicTotalsByCurrency[] getPayload() {
        return payload;
    }
}
