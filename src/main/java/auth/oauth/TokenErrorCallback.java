/*
 * Handles a failed token exchange started by ConsumeMagicLinkAction. It reports a fixed
 * UNAUTHORIZED error instead of the received throwable, clears the shared TokenStore credentials,
 * logs the throwable, dispatches LinkWebSessionFinished and finishes the activity.
 */
package auth.oauth;

import android.app.Activity;
import android.util.Log;

import ralralia.link.AuthException;
import ralralia.link.LinkErrorCode;
import ralralia.link.LinkEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenErrorCallback
  extends Lambda implements Function1 {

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
    Intrinsics.checkNotNullParameter(throwable, "error");
    Activity activity = this.activity;
    AuthException authError = AuthException.Companion.create(LinkErrorCode.UNAUTHORIZED, null);
    CallbackDispatcher dispatcher = CallbackRegistry.INSTANCE.dispatcher;
    String message = "Please report to us.";
    ((CallbackDispatcherImpl) dispatcher).dispatchError(authError);
    TokenStore shared = TokenStore.shared;
    if (shared == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shared");
      throw null;
    } else {
      shared.clearCredentials();
      Log.e("ConsumeMagicLinkAction", message, throwable);
      ((CallbackDispatcherImpl) dispatcher)
        .dispatchEvent(LinkEvent.LinkWebSessionFinished);
      activity.finish();
      return Unit.INSTANCE;
    }
  }

  public final Activity activity;
}
