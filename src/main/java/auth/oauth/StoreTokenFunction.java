/*
 * Hands a credential to the shared dispatcher: invoke passes it to
 * CallbackRegistry.dispatcher.dispatchCredential and returns Unit. It stores nothing itself; a
 * single stateless INSTANCE is exposed.
 */
package auth.oauth;

import com.gallerio.auth.model.OAuthCredential;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StoreTokenFunction extends Lambda<Unit> implements Function1<OAuthCredential, Unit> {
  public static final StoreTokenFunction INSTANCE = new StoreTokenFunction();

  public StoreTokenFunction() {
    super(1);
  }

  @Override
  public Unit invoke(OAuthCredential newToken) {
    ((CallbackDispatcher) CallbackRegistry.dispatcher).dispatchCredential(newToken);
    return Unit.INSTANCE;
  }
}
