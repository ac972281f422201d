package model;

/**
 * Result of sending track events; the reply carries nothing the app reads.
 */
public final class TrackEvents {
}
