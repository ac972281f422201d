/*
 * Forwards the credential produced by a token refresh, unchanged, to the onSuccess function that
 * AuthSession.refreshToken received; the Unit result only satisfies the Function1 contract.
 */
package auth.oauth;

import androidx.annotation.NonNull;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshSuccessCallback extends Lambda<Unit> implements Function1<OAuthCredential, Unit> {
  @NonNull
  public final Function1<OAuthCredential, Unit> callback;

  public RefreshSuccessCallback(@NonNull Function1<? super OAuthCredential, Unit> callback) {
    super(1);
    // The cast holds because invoke passes only an OAuthCredential.
    this.callback = (Function1<OAuthCredential, Unit>) callback;
  }

  @Override
  public Unit invoke(OAuthCredential newToken) {
    callback.invoke(newToken);
    return Unit.INSTANCE;
  }
}
