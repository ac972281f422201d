/*
 * Interceptor function that copies each outgoing request, adds SDK version and platform headers,
 * and sends the copy on down the chain.
 */
package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import okhttp3.Request;

public final class RequestHeaderInterceptor extends Lambda implements Function1 {
  public static final RequestHeaderInterceptor INSTANCE = new RequestHeaderInterceptor();

  public RequestHeaderInterceptor() {
    super(1);
  }

  @Override
  public final Object invoke(Object argument) {
    try {
      Interceptor.Chain chain = (Interceptor.Chain) argument;
      Intrinsics.checkNotNullParameter(chain, "chain");
      Request.Builder builder = chain.request().newBuilder();

      // addHeader appends and does not replace, so a request that already has these names sends
      // both values.
      builder
          .addHeader("mt-sdk-version", "6.6.1")
          .addHeader("mt-sdk-platform", "android");

      return chain.proceed(builder.build());
    } catch (Throwable thrown) {
      // An IOException from proceed reaches OkHttp unchanged and is not wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
