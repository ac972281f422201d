/*
 * Stand-in for the Adjust SDK (not served): tracked event tokens are kept in memory and written to
 * the log; nothing is sent anywhere.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {

    private static final List<String> trackedTokens = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        if (event == null || event.eventToken == null) {
            return;
        }
        trackedTokens.add(event.eventToken);
        Log.i("Adjust", "trackEvent " + event.eventToken);
    }

    /** The tokens tracked so far, oldest first. */
    public static List<String> getTrackedTokens() {
        synchronized (trackedTokens) {
            return new ArrayList<>(trackedTokens);
        }
    }
}
