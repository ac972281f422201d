/*
 * Runs when the token exchange started by ConsumeMagicLinkAction succeeds. It stores the received
 * OAuthCredential as the guest credential in TokenStore.shared, then calls proceed on the saga
 * context so the steps still queued there continue with the same activity.
 */
package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenSuccessCallback
  extends Lambda implements Function1 {

  public TokenSuccessCallback(
    final Activity activity,
    LinkSagaContext sagaContext
  ) {
    super(1);
    this.sagaContext = sagaContext;
    this.activity = activity;
  }

  @Override
  public Object invoke(
    Object token
  ) {
    OAuthCredential credential = (OAuthCredential) token;
    Intrinsics.checkNotNullParameter(credential, "token");
    TokenStore tokenStore = TokenStore.shared;
    if (tokenStore == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shared");
      throw null;
    }
    // Saving comes first, so the credential is already stored when the saga proceeds.
    tokenStore.saveGuestCredential(credential);
    this.sagaContext.proceed(this.activity);
    return Unit.INSTANCE;
  }

  public final LinkSagaContext sagaContext;
  public final Activity activity;
}
