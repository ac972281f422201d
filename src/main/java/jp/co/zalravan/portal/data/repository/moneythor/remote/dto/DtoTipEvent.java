/*
 * Records one event on a tip: an action string, a raw timestamp string and a nested value object,
 * each mapped from its JSON key.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DtoTipEvent {

    @SerializedName("action")
    private String action;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Null when the value key is missing.
     */
    @SerializedName("value")
    private DtoEventValueResponse value;

    public String getAction() {
        return action;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public DtoEventValueResponse getValue() {
        return value;
    }
}
