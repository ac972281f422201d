package app.login;

import android.content.Intent;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.ralralia.RalraLiaActivity;

import okb.ralralia.account.LoginResult;

import app.tracking.AnalyticsTracker;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;

import retrofit2.Call;

/**
 * Login callback that leads into the RalraLia screen. Success opens RalraLiaActivity for a
 * result, and auth failures are shown on the login activity.
 */
public final class RalraLiaLoginCallback implements AccountRepository.LoginCallback {
    public final LoginActivity activity;

    public RalraLiaLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult loginResult) {
        // マネーツリーへ遷移する
        AccountAuthorizer userRepository = (AccountAuthorizer) ((MyApplication) this.activity.getApplication()).services.authService;
        // The user repository is notified of the RalraLia login before the screen is opened.
        userRepository.onRalraLiaLogin();
        this.activity.startActivityForResult(new Intent(this.activity, RalraLiaActivity.class), 4);
        this.activity.finishOnResume = true;
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        this.activity.showAuthError(detail);
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        // A fresh tracker is assigned to the activity each time, before the tap event is logged.
        this.activity.eventLogger = new AnalyticsTracker();
        this.activity.eventLogger.trackTap(
                this.activity,
                3,
                17
        );
        this.activity.runOnUiThread(new ShowApiGatewayErrorRunnable(this.activity));
    }
}
