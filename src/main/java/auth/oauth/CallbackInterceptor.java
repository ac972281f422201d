/*
 * OkHttp interceptor that hands the whole chain to a function, which must call proceed and return
 * a Response.
 */
package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CallbackInterceptor implements Interceptor {
  public final Function1 handler;

  public CallbackInterceptor(Function1 handler) {
    super();
    this.handler = handler;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) {
    Intrinsics.checkNotNullParameter(chain, "chain");
    // A handler that returns anything but a Response fails here with ClassCastException.
    return (Response) this.handler.invoke(chain);
  }
}
