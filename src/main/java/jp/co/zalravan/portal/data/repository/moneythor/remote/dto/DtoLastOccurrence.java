/*
 * Date and key of a category's most recent event, both kept as received strings, so the date needs
 * parsing before any comparison.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoLastOccurrence {

    @SerializedName("date")
    private String date;            // イベント日
    @SerializedName("key")
    private String key;             // イベントキー

    public String getDate() {
        return date;
    }

    public String getKey() {
        return key;
    }
}
