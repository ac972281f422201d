/*
 * Retrofit calls to the public auth service: exchanging or refreshing tokens at oauth/token, both
 * parsed into OAuthCredential, and requesting a magic link whose raw response body is returned.
 */
package com.gallerio.internal;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.model.MagicLinkRequest;
import com.gallerio.internal.model.TokenExchangeRequest;
import com.gallerio.internal.model.TokenRefreshRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PublicApi {

    /**
     * Refresh and exchange share this path and differ only in the request body.
     */
    @POST("oauth/token")
    Call<OAuthCredential> refreshToken(@Body TokenRefreshRequest request);

    @POST("magic-link")
    Call<ResponseBody> sendMagicLink(@Body MagicLinkRequest magicLinkRequest);

    @POST("oauth/token")
    Call<OAuthCredential> token(@Body TokenExchangeRequest request);
}
