package jp.co.zalravan.portal.data.repository.moneythor.remote;

import com.google.gson.annotations.SerializedName;

/**
 * One event sent by trackEvents (e.g. "tip", "activation", tip key = the tip was read).
 */
public class EventsRequestData {

    @SerializedName("application_name")
    private final String applicationName;
    @SerializedName("event_type")
    private final String eventType;
    @SerializedName("event_data")
    private final String eventData;

    public EventsRequestData(String applicationName, String eventType, String eventData) {
        this.applicationName = applicationName;
        this.eventType = eventType;
        this.eventData = eventData;
    }
}
