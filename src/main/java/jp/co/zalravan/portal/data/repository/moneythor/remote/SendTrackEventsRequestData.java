package jp.co.zalravan.portal.data.repository.moneythor.remote;

import java.util.List;

import x8.b_2;

public class SendTrackEventsRequestData {

    @b_2("events")
    private final List<EventsRequestData> events;

    /**
     * Keeps the caller's list itself, not a copy. The class has no getters.
     */
    public SendTrackEventsRequestData(List<EventsRequestData> events) {
        this.events = events;
    }
}
