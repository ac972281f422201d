/*
 * Holds the events list under the JSON key events and keeps the caller's list reference rather
 * than a copy.
 */
package jp.co.zalravan.portal.data.repository.moneythor.remote;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SendTrackEventsRequestData {

    @SerializedName("events")
    private final List<EventsRequestData> events;

    public SendTrackEventsRequestData(List<EventsRequestData> events) {
        this.events = events;
    }
}
