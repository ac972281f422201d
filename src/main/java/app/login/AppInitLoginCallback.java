package app.login;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.login.LoginActivity;

import okb.ralralia.account.LoginResult;

import ralralia.link.LinkClient;

import base.BaseActivity;

import app.account.AccountRepository;

import retrofit2.Call;

/**
 * Login callback used when Settings asks for the RalraLia settings ("openRalraliaSettings"). Success
 * opens the link's account settings over the running main screen (the application's sessionConfig).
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
        LinkClient ralraliaLinkClient = LinkClient.clientProvider.getInstance();
        // LogoutResultCallback, registered on that screen by Settings, gets the settings' result.
        ralraliaLinkClient.openMyAccount(session);

        // Set only on success; auth failures keep the login screen open to show the error.
        this.activity.finishOnResume = true;
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        this.activity.showAuthError(detail);
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        this.activity.runOnUiThread(new ShowApiGatewayErrorRunnable(this.activity));
    }
}
