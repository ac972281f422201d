/*
 * Creates Retrofit clients that decode JSON with the shared JsonConfig.json settings and send
 * requests through CommonInterceptor, then through an optional caller-supplied interceptor
 * function. The two API fields are Kotlin lazies, so each API object is built on first access.
 * LazyKt.lazy's default synchronized mode builds each one once, even when first calls run at the
 * same time.
 */
package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.serialization.json.Json;
import ralralia.link.LinkEndpoint;

public final class RetrofitFactory {

  public final int linkEnvironment;
  public final Lazy publicApi;
  public final Lazy resourceApi;

  public static final RetrofitFactory.Companion Companion = new RetrofitFactory.Companion();
  public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json");

  public RetrofitFactory(int linkEnvironment) {
    super();
    this.linkEnvironment = linkEnvironment;
    // Passing this from the constructor works because the providers run only on first access,
    // after construction.
    this.publicApi = LazyKt.lazy(new PublicApiProvider(this));
    this.resourceApi = LazyKt.lazy(new ResourceApiProvider(this));
  }

  public final Retrofit createRetrofit(int portalId, Function1 callbackHandler) {
    Retrofit.Builder builder =
        (new Retrofit.Builder())
            // Every portal (1 public API, 4 resource API) is under the LinkEndpoint setting.
            .baseUrl(LinkEndpoint.baseUrl);
    Json json = JsonConfig.json;
    MediaType contentType = JSON_MEDIA_TYPE;
    Retrofit.Builder converterBuilder =
        builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, contentType));
    OkHttpClient.Builder clientBuilder =
        (new OkHttpClient.Builder()).addInterceptor(new CommonInterceptor());
    if (callbackHandler != null) {
      clientBuilder.addInterceptor(new CallbackInterceptor(callbackHandler));
    }

    // Each call builds a new OkHttpClient, with its own connection pool and dispatcher.
    converterBuilder = converterBuilder.client(clientBuilder.build());
    Retrofit retrofit = converterBuilder.build();
    Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n      .baseUrl\u2026()\n      )\n      .build()");
    return retrofit;
  }

  public static final class Companion {}
}
