/*
 * Runs after a guest credential refresh succeeds: takes the resource API from the session's
 * retrofit factory and sends the push token held since construction, authorised by the new access
 * token. Invoke enqueues the call and returns at once, so the caller never waits for or learns the
 * server's answer.
 */
package auth.oauth;

import android.util.Log;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.ResourceApi;
import com.gallerio.internal.model.DeviceUnregisterRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a logout from the web pages: with the refreshed guest credential, unregisters the push
 * token (DELETE notifications/v1/subscriptions). The response is only logged.
 */
public final class FcmRefreshCallback extends Lambda<Unit> implements Function1<OAuthCredential, Unit> {
    public final AuthSession session;
    public final String fcmToken;

    public FcmRefreshCallback(AuthSession session, String fcmToken) {
        super(1);
        this.session = session;
        this.fcmToken = fcmToken;
    }

    @Override
    public Unit invoke(OAuthCredential credential) {
        ResourceApi api = (ResourceApi) session.retrofitFactory.resourceApi.getValue();
        // The access token goes in as "Bearer <token>". Enqueue runs the request asynchronously,
        // so nothing after this line sees its result.
        api.unregisterDeviceToken("Bearer " + credential.accessToken, new DeviceUnregisterRequest(fcmToken))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Every HTTP status lands here, 4xx and 5xx included; only the code is
                        // logged and nothing is retried.
                        Log.d("FcmRefreshCallback", "unregister device token: " + response.code());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network and conversion failures end here with a warning; nothing is
                        // passed back to the caller.
                        Log.w("FcmRefreshCallback", "Failed to unregister the device token.", t);
                    }
                });
        return Unit.INSTANCE;
    }
}
