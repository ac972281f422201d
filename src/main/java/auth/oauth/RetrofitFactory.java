package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds per-portal Retrofit clients and holds the public and resource APIs.
 */
public final class RetrofitFactory {

  public final int linkEnvironment;
  public final ob.g_2 publicApi;
  public final ob.g_2 resourceApi;

  public static final RetrofitFactory.Companion Companion = new RetrofitFactory.Companion();
  public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.get("application/json");

  public RetrofitFactory(int linkEnvironment) {
    super();
    this.linkEnvironment = linkEnvironment;
    this.publicApi = (ob.g_2) h5.a_2.W(new PublicApiProvider(this));
    this.resourceApi = (ob.g_2) h5.a_2.W(new ResourceApiProvider(this));
  }

  public final Retrofit createRetrofit(int portalId, Function1 callbackHandler) {
    Retrofit.Builder builder =
        (new Retrofit.Builder())
            .baseUrl("https://" + androidx.fragment.app.y_2.a(portalId, linkEnvironment) + "/");
    oc.m_2 json = JsonConfig.json;
    MediaType contentType = JSON_MEDIA_TYPE;
    Retrofit.Builder converterBuilder =
        builder.addConverterFactory(new e9.b_2(contentType, new e9.d_2.a_2(json)));
    // Every call builds its own OkHttpClient, so the two APIs share no connection pool.
    OkHttpClient.Builder clientBuilder =
        (new OkHttpClient.Builder()).addInterceptor(new CommonInterceptor());
    // Interceptors run in the order added, so CommonInterceptor sees each request before
    // callbackHandler.
    if (callbackHandler != null) {
      clientBuilder.addInterceptor(new CallbackInterceptor(callbackHandler));
    }

    converterBuilder = converterBuilder.client(clientBuilder.build());
    Retrofit retrofit = converterBuilder.build();
    Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n      .baseUrl\u2026()\n      )\n      .build()");
    return retrofit;
  }

  public static final class Companion {}
}
