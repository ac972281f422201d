/*
 * Lazy initializer that builds a Retrofit client for portal 1 with no extra interceptor and
 * returns its PublicApi implementation.
 */
package auth.oauth;

import com.gallerio.internal.PublicApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PublicApiProvider extends Lambda implements Function0 {

    public final RetrofitFactory owner;

    @Override
    public final Object invoke() {
        return (PublicApi) owner.createRetrofit(1, null).create(PublicApi.class);
    }

    public PublicApiProvider(RetrofitFactory retrofitFactory) {
        super(0);
        this.owner = retrofitFactory;
    }
}
