package auth.oauth;

import android.app.Activity;
import android.util.Log;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;

/**
 * Ends the flow when a token exchange fails. The original error is only logged, while listeners
 * receive a generic UNAUTHORIZED error.
 */
public final class TokenErrorCallback
  extends zb.g_2 implements yb.l_2 {

  public TokenErrorCallback(
    final Activity activity
  ) {
    super(1);
    this.activity = activity;
  }

  @Override
  public Object invoke(
    Object error
  ) {
    Throwable throwable = (Throwable) error;
    t.j_2.m(throwable, "error");
    Activity activity = this.activity;
    AuthException authError = AuthException.Companion.create(LinkErrorCode.UNAUTHORIZED, null);
    CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
    String message = "Please report to us.";
    ((CallbackDispatcherImpl) dispatcher).dispatchError(authError);
    TokenStore shared = TokenStore.shared;
    if (shared == null) {
      t.j_2.x("shared");
      throw null;
    } else {
      // The TokenStore is cleared before LinkWebSessionFinished is sent and the activity finishes.
      shared.clear();
      Log.e("ConsumeMagicLinkAction", message, throwable);
      ((CallbackDispatcherImpl) dispatcher)
        .dispatchEvent(LinkEvent.LinkWebSessionFinished);
      activity.finish();
      return ob.o_2.a;
    }
  }

  public final Activity activity;
}
