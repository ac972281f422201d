/*
 * Forwards an AuthException to the shared CallbackDispatcher through dispatchError and returns
 * Unit, so it fits Kotlin's one-argument function type.
 */
package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.AuthException;

public final class AuthErrorCallback extends Lambda implements Function1 {
    /**
     * Holds no state, so a single shared instance serves all callers.
     */
    public static final AuthErrorCallback instance = new AuthErrorCallback();

    @Override
    public final Object invoke(Object obj) {
        AuthException authException = (AuthException) obj;
        Intrinsics.checkNotNullParameter(authException, "error");
        ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchError(authException);
        return Unit.INSTANCE;
    }

    public AuthErrorCallback() {
        super(1);
    }
}
