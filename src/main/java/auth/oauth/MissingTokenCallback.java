package auth.oauth;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;

/**
 * A shared, stateless callback. It reports FAILED_TO_GET_VALID_RESPONSE for a missing token
 * without ending the session or finishing an activity.
 */
public final class MissingTokenCallback
  extends zb.g_2 implements yb.a_2 {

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
    return ob.o_2.a;
  }

  public final static MissingTokenCallback INSTANCE = new MissingTokenCallback();
}
