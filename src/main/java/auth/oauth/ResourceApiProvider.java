/*
 * Lazy initializer that builds a Retrofit client for portal 4 with RequestHeaderInterceptor added,
 * so every ResourceApi call carries the SDK headers.
 */
package auth.oauth;

import com.gallerio.internal.ResourceApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceApiProvider extends Lambda implements Function0 {

    public final RetrofitFactory owner;

    @Override
    public final Object invoke() {
        return (ResourceApi) owner.createRetrofit(4,
                RequestHeaderInterceptor.INSTANCE).create(ResourceApi.class);
    }

    public ResourceApiProvider(RetrofitFactory retrofitFactory) {
        super(0);
        this.owner = retrofitFactory;
    }
}
