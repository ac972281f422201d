/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.data;

/**
 * One name/value pair recorded with an event (Popinfo.trackEvent).
 */
public class PopinfoEventItem {
    public final String name;
    public final String value;

    public PopinfoEventItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
