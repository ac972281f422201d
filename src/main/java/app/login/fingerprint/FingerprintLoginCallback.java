package app.login.fingerprint;

import app.account.AccountRepository;
import app.login.LoginApiCallback;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import okb.ralralia.account.LoginResult;
import retrofit2.Call;

/**
 * The login that follows a recognised finger: the fingerprint dialog closes on its result, and the login screen's
 * LoginApiCallback then handles it like a password login.
 */
public final class FingerprintLoginCallback implements AccountRepository.LoginCallback {
    public final FingerprintSession session;
    public final LoginApiCallback callback;

    public FingerprintLoginCallback(FingerprintSession session, LoginApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult result) {
        session.presenter.host.onActionClick();
        callback.onSuccess(call, result);
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        session.presenter.host.onActionClick();
        callback.onAuthFailure(call, detail);
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        session.presenter.host.onActionClick();
        callback.onError(call, t);
    }
}
