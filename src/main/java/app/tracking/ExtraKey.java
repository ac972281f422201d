/*
 * Keys for extra parameters that Screen and TapEvent values can carry.
 */
package app.tracking;

public enum ExtraKey {

    POPINFO_MESSAGE_ID,
    URL
}
