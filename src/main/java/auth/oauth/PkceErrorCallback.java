/*
 * Error branch of startPkceFlow. It forwards the AuthException to the shared CallbackDispatcher
 * through dispatchError and returns Unit.
 */
package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.AuthException;

public final class PkceErrorCallback extends Lambda implements Function1 {
    /**
     * Holds no state, so startPkceFlow reuses this one shared instance.
     */
    public static final PkceErrorCallback instance = new PkceErrorCallback();

    @Override
    public final Object invoke(Object obj) {
        AuthException authException = (AuthException) obj;
        // A null error is rejected before dispatch.
        Intrinsics.checkNotNullParameter(authException, "error");
        ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchError(authException);
        return Unit.INSTANCE;
    }

    public PkceErrorCallback() {
        super(1);
    }
}
