/*
 * Reports a failed authorization-code flow by passing the AuthException to the shared
 * CallbackDispatcher's dispatchError. It is the error branch that
 * AuthFlowLauncher.startAuthCodeFlow hands to runAuthFlow.
 */
package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.AuthException;

public final class AuthCodeErrorCallback extends Lambda implements Function1 {
    /**
     * Holds no state, so startAuthCodeFlow reuses this one instance on every call.
     */
    public static final AuthCodeErrorCallback instance = new AuthCodeErrorCallback();

    @Override
    public final Object invoke(Object obj) {
        AuthException authException = (AuthException) obj;
        Intrinsics.checkNotNullParameter(authException, "error");
        ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchError(authException);
        return Unit.INSTANCE;
    }

    public AuthCodeErrorCallback() {
        super(1);
    }
}
