package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import java.util.List;

import x8.b_2;

public class DtoCategoriesResponseData {

    @b_2("header")
    private DtoHeader header;
    /**
     * payload is a List here, while DtoPeriodIcTotalsResponseData uses an array. Either may be
     * null.
     */
    @b_2("payload")
    private List<DtoCategoryInfo> payload;

    public DtoHeader getHeader() {
        return header;
    }

    public List<DtoCategoryInfo> getPayload() {
        return payload;
    }
}
