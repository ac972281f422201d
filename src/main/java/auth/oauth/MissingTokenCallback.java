/*
 * No-argument callback that reports a FAILED_TO_GET_VALID_RESPONSE AuthException through the
 * registry's dispatcher, wrapping an exception that says the MT token is missing, and returns
 * Unit; TokenInfoCallback passes the shared INSTANCE to runAuthFlow.
 */
package auth.oauth;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MissingTokenCallback
  extends Lambda implements Function0 {

  public MissingTokenCallback() {
    super(0);
  }

  @Override
  public Object invoke(
  ) {
    Exception e = new Exception("MT token is required but missing...");
    CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
    AuthException auth = AuthException.Companion
      .create(LinkErrorCode.FAILED_TO_GET_VALID_RESPONSE, e);
    ((CallbackDispatcherImpl) dispatcher).dispatchError(auth);
    return Unit.INSTANCE;
  }

  public final static MissingTokenCallback INSTANCE = new MissingTokenCallback();
}
