package app.account;

import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;

import okb.ralralia.account.LoginResult;

import retrofit2.Call;

/**
 * Wraps the login screen's callback for one login request: a successful login stores whether the user chose
 * fingerprint login (true for a fingerprint login itself) before the callback goes on; failures pass through.
 */
public final class LoginRequestCallback implements AccountRepository.LoginCallback {
    public final AccountAuthorizer authorizer;
    public final boolean fingerprintEnabled;
    public final AccountRepository.LoginCallback callback;

    public LoginRequestCallback(AccountAuthorizer authorizer, boolean fingerprintEnabled,
                                AccountRepository.LoginCallback callback) {
        this.authorizer = authorizer;
        this.fingerprintEnabled = fingerprintEnabled;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) {
        authorizer.userStore.saveFlgUseFingerPrint(fingerprintEnabled);
        callback.onSuccess(call, result);
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        callback.onAuthFailure(call, detail);
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        callback.onError(call, t);
    }
}
