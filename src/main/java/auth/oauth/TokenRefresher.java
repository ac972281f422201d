package auth.oauth;

import android.os.Handler;
import android.os.Looper;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.PublicApi;
import com.gallerio.internal.model.TokenRefreshRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ralralia.link.LinkClient;
import ralralia.link.LinkConfiguration;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Renews a credential with its refresh token (POST oauth/token) and stores the new one under the
 * same key before passing it on.
 */
public final class TokenRefresher {
    /** refresh's kind: the guest token, issued to the configured client id */
    public static final int GUEST = 1;
    /** refresh's kind: the account token, issued to the environment's client id */
    public static final int ACCOUNT = 2;

    public final LinkConfiguration configuration;

    /** Null means TokenStore.shared. */
    public final TokenStore store;

    /**
     * @param defaultsMask bit 2 leaves store at its default (TokenStore.shared)
     */
    public TokenRefresher(LinkConfiguration configuration, TokenStore store, int defaultsMask) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
        this.store = (defaultsMask & 2) != 0 ? null : store;
    }

    /**
     * Both callbacks run on the main thread. Failures reach onFailure as an AuthStateException:
     * MissingTokenException without a refresh token, otherwise AuthErrorException with the cause.
     *
     * @param kind GUEST or ACCOUNT
     */
    public final void refresh(String refreshToken, Function1<? super OAuthCredential, ?> onSuccess,
                              Function1<? super AuthStateException, ?> onFailure, int kind) {
        if (refreshToken == null) {
            onFailure.invoke(AuthStateException.MissingTokenException.instance);
            return;
        }
        String clientId = kind == ACCOUNT ? EnvironmentHashKt.environmentHash(configuration) : configuration.clientId;
        PublicApi api = (PublicApi) LinkClient.clientProvider.getInstance().linkController.retrofitFactory.publicApi.getValue();
        Handler main = new Handler(Looper.getMainLooper());
        api.refreshToken(new TokenRefreshRequest(clientId, refreshToken)).enqueue(new Callback<OAuthCredential>() {
            @Override
            public void onResponse(Call<OAuthCredential> call, Response<OAuthCredential> response) {
                OAuthCredential credential = response.body();
                if (response.isSuccessful() && credential != null) {
                    main.post(() -> {
                        TokenStore tokenStore = store != null ? store : TokenStore.shared;
                        if (kind == ACCOUNT) {
                            tokenStore.saveAccountCredential(credential);
                        } else {
                            tokenStore.saveGuestCredential(credential);
                        }
                        onSuccess.invoke(credential);
                    });
                } else {
                    fail(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<OAuthCredential> call, Throwable t) {
                fail(t);
            }

            private void fail(Throwable cause) {
                main.post(() -> onFailure.invoke(new AuthStateException.AuthErrorException(
                        "Failed to refresh the token: " + cause.getMessage(), cause, 0)));
            }
        });
    }
}
