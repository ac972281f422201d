package auth.oauth;

import android.app.Activity;

import com.gallerio.auth.model.OAuthCredential;

/**
 * Runs with an OAuthCredential after a successful exchange. The credential is saved before the
 * saga proceeds, so it is stored before any later step runs.
 */
public final class TokenSuccessCallback
  extends zb.g_2 implements yb.l_2 {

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
    t.j_2.m(credential, "token");
    TokenStore tokenStore = TokenStore.shared;
    if (tokenStore == null) {
      t.j_2.x("shared");
      throw null;
    }
    tokenStore.saveCredential(credential);
    this.sagaContext.proceed(this.activity);
    return ob.o_2.a;
  }

  public final LinkSagaContext sagaContext;
  public final Activity activity;
}
