/*
 * Stand-in for the unserved popinfo SDK, written from the app's calls.
 */
package jp.quavalor.popinfo.sdk.exception;

/**
 * An argument the SDK cannot use (e.g. a message link that is not an http(s) URL).
 */
public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
