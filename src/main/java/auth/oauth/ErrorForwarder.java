package auth.oauth;

import ralralia.link.AuthException;

/**
 * A shared, stateless callback that forwards an AuthException unchanged. It neither ends the
 * session nor finishes an activity.
 */
public final class ErrorForwarder
  extends zb.g_2 implements yb.l_2 {

  public ErrorForwarder(
  ) {
    super(1);
  }

  @Override
  public Object invoke(
    Object error
  ) {
    AuthException authError = (AuthException) error;
    t.j_2.m(authError, "error");
    ((CallbackDispatcherImpl) CallbackRegistry.INSTANCE.dispatcher).dispatchError(authError);
    return ob.o_2.a;
  }

  public final static ErrorForwarder INSTANCE = new ErrorForwarder();
}
