package ralralia.link;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

/**
 * Listens to one kind of LinkResult through LinkClient.addOnLinkResultOnMainThread, for as long
 * as the owner lives.
 */
public final class AuthHelper {

    /** Marker for the objects that hold one link request (activity, listener, request code). */
    public interface RequestHolder {
    }

    private AuthHelper() {
    }

    /** Gets the token of each LinkResult.Success. */
    public static void observeToken(LinkClient link, LifecycleOwner owner, Consumer<ClientAccessToken> consumer) {
        link.addOnLinkResultOnMainThread(owner, result -> {
            if (result instanceof LinkResult.Success) {
                consumer.accept(((LinkResult.Success) result).token);
            }
        });
    }

    /** Gets the exception of each LinkResult.FailureResult. */
    public static void observeError(LinkClient link, LifecycleOwner owner, Consumer<AuthException> consumer) {
        link.addOnLinkResultOnMainThread(owner, result -> {
            if (result instanceof LinkResult.FailureResult) {
                consumer.accept(((LinkResult.FailureResult) result).exception);
            }
        });
    }

    /** Gets the event of each LinkResult.EventResult. */
    public static void observeEvent(LinkClient link, LifecycleOwner owner, Consumer<LinkEvent> consumer) {
        link.addOnLinkResultOnMainThread(owner, result -> {
            if (result instanceof LinkResult.EventResult) {
                consumer.accept(((LinkResult.EventResult) result).event);
            }
        });
    }
}
