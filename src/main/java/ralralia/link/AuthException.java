package ralralia.link;

import kotlin.jvm.internal.Intrinsics;

/**
 * The SDK's error. Listeners get it in LinkResult.FailureResult; ClientProvider.getInstance throws
 * it before initialize. Unchecked, so it needs no throws clause.
 */
public final class AuthException extends RuntimeException {

    /** Read both as Companion and as companion; one object. */
    public static final Companion Companion = new Companion();

    public static final Companion companion = Companion;

    public final LinkErrorCode error;

    public AuthException(String message, Throwable cause, LinkErrorCode error) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    public static final class Companion {

        /** The exception's message is the code's own message. */
        public final AuthException create(LinkErrorCode error, Throwable cause) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new AuthException(error.message, cause, error);
        }

        /** Same as create. */
        public final AuthException from(LinkErrorCode error, Throwable cause) {
            return create(error, cause);
        }
    }
}
