/*
 * Turns an AuthStateException failure into an AuthException with code FAILED_TO_GET_VALID_RESPONSE
 * and passes it to the wrapped callback.
 */
package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;

public final class ErrorCallbackAdapter extends Lambda implements Function1 {

    public final Function1<AuthException, Unit> callback;

    @Override
    public final Object invoke(Object failure) {
        AuthStateException error = (AuthStateException) failure;
        Intrinsics.checkNotNullParameter(error, "error");
        // The AuthException gets the failure's own cause, not the failure itself.
        callback.invoke(AuthException.Companion.create(LinkErrorCode.FAILED_TO_GET_VALID_RESPONSE, error.getCause()));
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public ErrorCallbackAdapter(Function1<? super AuthException, Unit> callback) {
        super(1);
        this.callback = (Function1<AuthException, Unit>) callback;
    }
}
