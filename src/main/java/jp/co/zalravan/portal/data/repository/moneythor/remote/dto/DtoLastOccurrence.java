package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import x8.b_2;

public class DtoLastOccurrence {

    /**
     * The date stays as text and may be null.
     */
    @b_2("date")
    private String date;            // イベント日
    @b_2("key")
    private String key;             // イベントキー

    public String getDate() {
        return date;
    }

    public String getKey() {
        return key;
    }
}
