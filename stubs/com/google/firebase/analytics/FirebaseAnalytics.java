/*
 * Stand-in for Firebase Analytics (not served): keeps the logged events and the default event
 * parameters in memory and writes each event to the log; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** One logged event: its name and its parameters (the defaults merged in). */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private Bundle defaultParams;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle all = new Bundle();
        if (defaultParams != null) {
            all.putAll(defaultParams);
        }
        if (params != null) {
            all.putAll(params);
        }
        events.add(new Event(name, all));
        Log.i("FirebaseAnalytics", name + " " + all);
    }

    /** Null clears the defaults. */
    public void setDefaultEventParameters(Bundle params) {
        defaultParams = params == null ? null : new Bundle(params);
    }

    /** The events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
