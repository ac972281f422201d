package auth.oauth;

import android.os.Handler;
import android.os.Looper;

import com.gallerio.auth.model.OAuthCredential;
import com.gallerio.internal.PublicApi;
import com.gallerio.internal.model.TokenExchangeRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ralralia.link.LinkClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Exchanges the code of a sign-in redirect for a credential (POST oauth/token) with the PKCE value
 * the sign-in page was opened with.
 */
public final class TokenExchanger {
    public final PkceValue pkce;

    public TokenExchanger(PkceValue pkce) {
        Intrinsics.checkNotNullParameter(pkce, "pkce");
        this.pkce = pkce;
    }

    /**
     * The code is read from the redirect's query or fragment. Both callbacks run on the main
     * thread; a non-2xx response or an unreadable body goes to onError.
     */
    public final void exchange(String redirectUri, Function1<? super OAuthCredential, ?> onSuccess,
                               Function1<? super Throwable, ?> onError) {
        String code = LinkIntentHandler.parseCallback(redirectUri).params.getValue("code");
        PublicApi api = (PublicApi) LinkClient.clientProvider.getInstance().linkController.retrofitFactory.publicApi.getValue();
        Handler main = new Handler(Looper.getMainLooper());
        api.token(new TokenExchangeRequest(pkce.clientId, code, pkce.codeVerifier, pkce.redirectUri))
                .enqueue(new Callback<OAuthCredential>() {
                    @Override
                    public void onResponse(Call<OAuthCredential> call, Response<OAuthCredential> response) {
                        OAuthCredential credential = response.body();
                        if (response.isSuccessful() && credential != null) {
                            main.post(() -> onSuccess.invoke(credential));
                        } else {
                            main.post(() -> onError.invoke(new HttpException(response)));
                        }
                    }

                    @Override
                    public void onFailure(Call<OAuthCredential> call, Throwable t) {
                        main.post(() -> onError.invoke(t));
                    }
                });
    }
}
