/*
 * Retrofit calls to the resource server, each sending a full Authorization header value supplied
 * by the caller: a token info lookup, and registering or removing a device notification
 * subscription.
 */
package com.gallerio.internal;

import com.gallerio.internal.model.DeviceRegisterRequest;
import com.gallerio.internal.model.DeviceUnregisterRequest;
import com.gallerio.internal.model.TokenInfoResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ResourceApi {

    /**
     * The leading slash resolves this path from the host root, so any path in the base URL is
     * ignored.
     */
    @GET("/oauth/token/info.json")
    Call<TokenInfoResponse> getTokenInfo(@Header("Authorization") String auth);

    @POST("notifications/v1/subscriptions")
    Call<ResponseBody> registerDeviceToken(@Header("Authorization") String auth, @Body DeviceRegisterRequest deviceRegisterRequest);

    @HTTP(hasBody = true, method = "DELETE", path = "notifications/v1/subscriptions")
    Call<ResponseBody> unregisterDeviceToken(@Header("Authorization") String auth, @Body DeviceUnregisterRequest deviceUnregisterRequest);
}
