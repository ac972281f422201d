/*
 * Defines the callback a login request answers through; LoginRequestCallback wraps one, storing
 * the fingerprint choice before passing on success, while failures and errors pass through
 * unchanged.
 */
package app.account;

import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;

import okb.ralralia.account.LoginResult;

import retrofit2.Call;

/**
 * ログイン状態と連携状態の窓口。実装は {@link AccountAuthorizer} だけで、呼び出し側はそれにキャストする。
 */
public interface AccountRepository {

    /**
     * OKBログインの結果を受け取る。リクエストを組み立てられなかったとき、onError の call は null。
     */
    interface LoginCallback {
        /**
         * Reached only after the fingerprint flag is saved when the request went through
         * LoginRequestCallback.
         */
        void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result);

        /** detail may be null. */
        void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail);

        /**
         * Also receives a body that could not be encrypted.
         */
        void onError(Call<DtoOkbLoginResult> call, Throwable t);
    }
}
