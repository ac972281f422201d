/*
 * One-argument callback that casts its argument to AuthException, passes it to the registry's
 * dispatcher and returns Unit; TokenInfoCallback hands the shared INSTANCE to runAuthFlow.
 */
package auth.oauth;

import ralralia.link.AuthException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorForwarder
  extends Lambda implements Function1 {

  public ErrorForwarder(
  ) {
    super(1);
  }

  @Override
  public Object invoke(
    Object error
  ) {
    AuthException authError = (AuthException) error;
    Intrinsics.checkNotNullParameter(authError, "error");
    ((CallbackDispatcherImpl) CallbackRegistry.INSTANCE.dispatcher).dispatchError(authError);
    return Unit.INSTANCE;
  }

  public final static ErrorForwarder INSTANCE = new ErrorForwarder();
}
