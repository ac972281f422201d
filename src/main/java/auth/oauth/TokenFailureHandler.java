/*
 * Failure callback for a token-info request: it logs the AuthStateException as a warning and
 * reports an error code to the TokenInfoCallback.
 */
package auth.oauth;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ralralia.link.LinkErrorCode;
import ralralia.link.TokenInfoCallback;

public final class TokenFailureHandler extends Lambda implements Function1 {

    public final TokenInfoCallback callback;

    @Override
    public final Object invoke(Object failure) {
        AuthStateException it = (AuthStateException) failure;
        Intrinsics.checkNotNullParameter(it, "it");
        Log.w("RalraliaLinkImpl", "Failed to get token info\n" + it);
        TokenInfoCallback callback = this.callback;
        // A MissingTokenException is reported as UNAUTHORIZED, and any other failure becomes
        // FAILED_TO_GET_VALID_RESPONSE.
        LinkErrorCode failReason =
                it instanceof AuthStateException.MissingTokenException ? LinkErrorCode.UNAUTHORIZED : LinkErrorCode.FAILED_TO_GET_VALID_RESPONSE;
        callback.onError(failReason);
        return Unit.INSTANCE;
    }

    public TokenFailureHandler(TokenInfoCallback callback) {
        super(1);
        this.callback = callback;
    }
}
