package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

/**
 * Carries only the header; there is no payload field.
 */
public class DtoSyncCustomFieldsResponseData {

    @b_2("header")
    private DtoHeader header;

    public DtoHeader getHeader() {
        return header;
    }
}
