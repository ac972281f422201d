/*
 * Reports a failure to the shared dispatcher rather than to a caller: the AuthStateException's
 * cause becomes an AuthException with FAILED_TO_GET_VALID_RESPONSE, sent through
 * CallbackRegistry.dispatcher. A single stateless INSTANCE is exposed.
 */
package auth.oauth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;

public final class ReportFailureFunction extends Lambda implements Function1 {
  public static final ReportFailureFunction INSTANCE = new ReportFailureFunction();

  public ReportFailureFunction() {
    super(1);
  }

  @Override
  public Object invoke(Object object) {
    // Any argument other than an AuthStateException throws ClassCastException here.
    Throwable error = (AuthStateException) object;
    AuthException exception = AuthException.Companion.from(
        LinkErrorCode.FAILED_TO_GET_VALID_RESPONSE, error.getCause());
    ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchError(exception);
    return Unit.INSTANCE;
  }
}
