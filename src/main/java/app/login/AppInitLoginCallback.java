package app.login;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.login.LoginActivity;

import okb.ralralia.account.LoginResult;

import ralralia.link.RalraliaLinkClient;

import base.BaseActivity;

import app.account.AccountRepository;

import retrofit2.Call;

/**
 * Login callback used at app start. Success configures the shared Ralralia client from the
 * application's session settings.
 */
public final class AppInitLoginCallback implements AccountRepository.LoginCallback {

    public final LoginActivity activity;

    public AppInitLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult loginResult) {
        MyApplication app = (MyApplication) this.activity.getApplication();
        BaseActivity session = app.sessionConfig;
        RalraliaLinkClient ralraliaLinkClient = RalraliaLinkClient.Companion.getInstance();
        // The client is a process-wide singleton, so this configuration applies to every later
        // user of it.
        ralraliaLinkClient.configure(session);

        // Set only on success; auth failures keep the login screen open to show the error.
        this.activity.finishOnResume = true;
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        this.activity.showAuthError(detail);
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        this.onError(call, t);
    }
}
