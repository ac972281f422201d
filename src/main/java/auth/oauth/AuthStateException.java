/*
 * Defines IllegalStateException subtypes for authorization failures. The no-argument constructor
 * supplies a fixed message asking the user to re-authorize, and MissingTokenException inherits it
 * through its implicit constructor.
 */
package auth.oauth;

public abstract class AuthStateException extends IllegalStateException {

    public static final class MissingTokenException extends AuthStateException {
        public static final MissingTokenException instance = new MissingTokenException();
    }

    public static final class AuthErrorException extends AuthStateException {

        // Bit 1 of the mask drops the message, bit 2 drops the cause.
        public AuthErrorException(String message, Throwable cause, int mask) {
            // Example: mask 3 gives the generic message and a null cause. Mask 0 with a null
            // message still gets the generic text.
            super(((mask & 1) != 0 || message == null) ? "Unknown error. See child exception, if one is present, for more details." : message,
                    (mask & 2) != 0 ? null : cause);
        }
    }

    public AuthStateException() {
        super("No valid SDK OAuth token is available. Please try re-authorizing.", null);
    }

    public AuthStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
