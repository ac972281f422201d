/*
 * Sends login requests through OkbApiService and turns each Retrofit response into calls on an
 * AccountRepository.LoginCallback. Both login methods enqueue their call asynchronously with a
 * callback built by getLoginCallback. That callback parses HTTP error responses for a detail code
 * and wraps successful responses in a LoginResult together with the cipher. The outcome reaches
 * the caller through onSuccess, onAuthFailure or onError.
 */
package jp.co.zalravan.portal.data.repository.okb.user.remote;

import android.util.Log;

import com.google.gson.Gson;

import app.store.AesCipher;

import okb.ralralia.account.LoginResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.account.AccountRepository;

public class RemoteOkbUserDataSource {
    private static RemoteOkbUserDataSource INSTANCE;

    private final OkbApiService service;
    private final AesCipher crypto;     // 復号化ユーティリティ

    /**
     * API リクエストのデータソース生成の際に使用する。
     */
    public static RemoteOkbUserDataSource getInstance(AesCipher crypto, OkbApiService service) {
        // Lazily creates the shared instance. After the first call the arguments are ignored and
        // the same instance is returned. The public constructor still allows separate instances.
        if (INSTANCE == null) {
            INSTANCE = new RemoteOkbUserDataSource(crypto, service);
        }

        return INSTANCE;
    }

    public RemoteOkbUserDataSource(AesCipher crypto, OkbApiService service) {
        this.crypto = crypto;
        this.service = service;
    }

    /**
     * 配信サーバーへのレスポンスに対するコールバックのメソッド定義。
     *
     * @param callback アカウントリポジトリに定義されているコールバックのインターフェース。
     * @return コール後の処理。
     */
    public Callback<DtoOkbLoginResult> getLoginCallback(AccountRepository.LoginCallback callback) {
        return new Callback<DtoOkbLoginResult>() {
            @Override
            public void onResponse(Call<DtoOkbLoginResult> call,
                                   Response<DtoOkbLoginResult> response) {
                try {
                    // For non-2xx responses the error body is read as UTF-8 and parsed with Gson
                    // into the same DTO, so its resultDetailCode can be mapped. An unrecognised or
                    // missing code gives a null detail.
                    if (!response.isSuccessful()) {
                        /* HTTP エラー応答の場合。エラー本文の JSON から詳細コードを取得する。 */
                        String rawJson = response.errorBody().source().readUtf8();
                        DtoOkbLoginResult dto = new Gson().fromJson(rawJson
                                , DtoOkbLoginResult.class);

                        OkbLoginResultDetail detail = OkbLoginResultDetail.fromCode(dto.getResultDetailCode());
                        callback.onAuthFailure(call, detail);
                    }
                    else {
                        /* 認証成功を含む正常な配信 API の処理を行う。 */
                        LoginResult result = new LoginResult(response.body(), crypto);

                        // A 2xx response is not necessarily a successful login, because
                        // LoginResult decides. A failed one is reported through onAuthFailure with
                        // the detail the result holds.
                        if (result.success)   callback.onSuccess(call, result);
                        else                  callback.onAuthFailure(call, result.detail);
                    }
                }
                catch (Exception e) {
                    // Any exception thrown while reading, parsing or building the result,
                    // including one from the callback methods themselves, is routed to onFailure
                    // and so reported as onError.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DtoOkbLoginResult> call, Throwable e) {
                // Logs the throwable before forwarding it. Network failures reported by Retrofit
                // arrive here directly as well.
                Log.e(getClass().getSimpleName(), e.getMessage(), e);
                callback.onError(call, e);
            }
        };
    }

    /**
     * メイン処理。バックエンドへの通信を実行し認証を試みる。
     *
     * @param body     暗号化されたリクエストを含む JSON データ。
     * @param callback アカウントリポジトリに定義されているコールバックのインターフェース。
     */
    public void loginByPassword(OkbLoginRequestBody.ByPassword body, AccountRepository.LoginCallback callback) {
        // Each login builds a fresh Call and a fresh callback wrapper, so separate logins share no
        // response state.
        Call<DtoOkbLoginResult> call = this.service.loginByPassword(body);
        call.enqueue(getLoginCallback(callback));
    }

    /**
     * メイン処理。バックエンドへの通信を実行し認証を試みる。
     *
     * @param body     暗号化されたリクエストを含む JSON データ。
     * @param callback アカウントリポジトリに定義されているコールバックのインターフェース。
     */
    public void loginByPopinfoId(OkbLoginRequestBody.ByPopinfoId body, AccountRepository.LoginCallback callback) {
        Call<DtoOkbLoginResult> call = this.service.loginByPopinfoId(body);
        call.enqueue(getLoginCallback(callback));
    }
}
