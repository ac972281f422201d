/*
 * Stand-in for the Adjust SDK (not served): an event is only its token.
 */
package com.adjust.sdk;

public class AdjustEvent {

    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
