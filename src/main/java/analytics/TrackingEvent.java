package analytics;

import app.tracking.ExtraKey;

/**
 * One extra parameter sent with a tracked screen or tap (ScreenTracker.trackScreen /
 * trackEvent): the value for one of the keys the Screen or TapEvent declares in its extras.
 */
public final class TrackingEvent {
    public final ExtraKey key;
    public final String value;
    /** The third value every caller passes (7); the tracker does not read it. */
    public final int type;

    public TrackingEvent(ExtraKey key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
