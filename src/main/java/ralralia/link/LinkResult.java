/*
 * A single outcome handed to a LinkResultListener. Success carries a ClientAccessToken,
 * EventResult a LinkEvent, and FailureResult an AuthException. Listeners tell them apart by type.
 */
package ralralia.link;

import kotlin.jvm.internal.Intrinsics;

public   abstract class LinkResult {

    public static final  class Success extends LinkResult {

        public final ClientAccessToken token;

        /**
         * Unlike the other two variants, this accepts a null token without a check.
         */
        public Success(ClientAccessToken clientAccessToken) {
            this.token = clientAccessToken;
        }

    }

    public static final  class EventResult extends LinkResult {

        public final LinkEvent event;

        public EventResult(LinkEvent linkEvent) {
            Intrinsics.checkNotNullParameter(linkEvent, "event");
            this.event = linkEvent;
        }

    }

    public static final  class FailureResult extends LinkResult {

        public final AuthException exception;

        public FailureResult(AuthException authException) {
            Intrinsics.checkNotNullParameter(authException, "ralraliaLinkException");
            this.exception = authException;
        }

    }
}
