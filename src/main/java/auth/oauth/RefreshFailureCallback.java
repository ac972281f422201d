/*
 * Adapts a token-refresh failure for AuthSession.refreshToken: the AuthStateException's cause is
 * wrapped in an AuthException with FAILED_TO_GET_VALID_RESPONSE and handed to the caller's
 * onFailure function.
 */
package auth.oauth;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;

public final class RefreshFailureCallback extends Lambda<Unit> implements Function1<AuthStateException, Unit> {
  @NonNull
  public final Function1<Throwable, Unit> callback;

  public RefreshFailureCallback(@NonNull Function1<? super Throwable, Unit> callback) {
    super(1);
    // The cast holds for invoke, which passes only a Throwable, a value any Function1 of a
    // supertype accepts.
    this.callback = (Function1<Throwable, Unit>) callback;
  }

  @Override
  public Unit invoke(AuthStateException error) {
    // The wrapper's own message is dropped; only its cause travels on.
    callback.invoke(
        AuthException.Companion.from(
            LinkErrorCode.FAILED_TO_GET_VALID_RESPONSE, error.getCause()));
    return Unit.INSTANCE;
  }
}
