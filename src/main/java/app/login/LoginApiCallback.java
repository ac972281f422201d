/*
 * Handles the result of the login request made from the login view model. On success it marks the
 * model as busy. It then either resets the RalraLia link client and the stored links, or, for the
 * other login state, also checks account links and resumes a pending RalraLia return. In both
 * cases it asks for link status with a LoginRetryCallback, which decides the next screen. Auth
 * failures and errors show a message and clear both the busy flag and the remembered login.
 */
package app.login;

import java.util.Objects;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.data.repository.okb.user.remote.DtoOkbLoginResult;
import jp.co.zalravan.portal.data.repository.okb.user.remote.OkbLoginResultDetail;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.login.LoginViewModel;

import auth.oauth.TokenStore;

import ralralia.link.LinkClient;

import okb.ralralia.account.LoginResult;

import app.linking.LinkCallback;

import app.tracking.AnalyticsTracker;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;

import retrofit2.Call;

public final class LoginApiCallback implements AccountRepository.LoginCallback {
    public final LoginViewModel viewModel;

    public LoginApiCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Call<DtoOkbLoginResult> call, LoginResult loginResult) {
        // A detached view or a run already in progress ends the call, so a repeated success
        // callback does not start a second link check.
        if (this.viewModel.view == null || this.viewModel.isRetrying) {
            return;
        }

        // Cleared again by onAuthFailure and onError below.
        this.viewModel.isRetrying = true;

        this.viewModel.rememberMe.set(Boolean.TRUE);
        MyApplication app = (MyApplication) this.viewModel.activity.getApplication();

        LoginResult r = loginResult;
        // loggedIn is a boxed Boolean, and null means the result was never initialised. The branch
        // below unboxes it, so the null case is stopped here with an explicit message.
        if (r.loggedIn == null) {
            throw new IllegalStateException("LoginResult.setIsFirstLogin() で初期化を行って下さい");
        }
        if (r.loggedIn) {
            LoginActivity loginActivity = (LoginActivity) this.viewModel.view;
            Objects.requireNonNull(loginActivity);

            // MtSDKを初期化
            LinkClient ralraliaLinkClient = LinkClient.clientProvider.getInstance();
            // Only a ready client is logged out, and the stored tokens are cleared before the
            // logout.
            if (ralraliaLinkClient.isReady()) {
                TokenStore.shared.clearCredentials();
                ralraliaLinkClient.logout(loginActivity);
            }

            // 過去に取得したmtLinksを削除する
            AccountAuthorizer ar = (((AccountAuthorizer) this.viewModel.userRepository));
            // Old RalraLia links are cleared before link status is reloaded, so stale entries
            // cannot drive the next screen.
            ar.userStore.clearMtLinks();

            // The retry callback keeps this callback and the original call, so a failed link check
            // is reported through onError here.
            LinkCallback cb = new LoginRetryCallback(this.viewModel, this, call);
            LoginViewModel vm = this.viewModel;
            ((AccountAuthorizer) vm.userRepository).checkLinkStatus(cb, vm.activity);
        } else {
            LinkCallback cb = new LoginRetryCallback(this.viewModel, this, call);
            LoginViewModel vm = this.viewModel;
            ((AccountAuthorizer) vm.userRepository).checkLinkStatus(cb, vm.activity);
            // After link status is requested, account links are checked and a pending RalraLia
            // return is resumed.
            this.viewModel.checkAccountLinks();

            // マネーツリー復帰先がセットされていれば、再遷移する
            if (((AccountAuthorizer) this.viewModel.userRepository).userStore.getIsResumeToMt()) {
                ((AccountAuthorizer) this.viewModel.userRepository).userStore.resumeToMt();
            }
        }

        LoginViewModel vm = this.viewModel;
        // The tap is tracked only while the model's isProcessing flag is set, and the new tracker
        // replaces any helper held before.
        if (vm.isProcessing) {
            vm.helper = new AnalyticsTracker();
            vm.helper.trackTap(
                    vm.activity,
                    3,
                    15);
        }
    }

    @Override
    public void onAuthFailure(Call<DtoOkbLoginResult> call, OkbLoginResultDetail detail) {
        if (this.viewModel.view == null) {
            return;
        }

        ((LoginActivity) this.viewModel.view).showAuthError(detail);
        this.viewModel.isRetrying = false;
        this.viewModel.rememberMe.set(Boolean.FALSE);
    }

    @Override
    public void onError(Call<DtoOkbLoginResult> call, Throwable t) {
        if (this.viewModel.view == null) {
            return;
        }

        LoginActivity loginAct = ((LoginActivity) this.viewModel.view);
        loginAct.runOnUiThread(new ShowApiGatewayErrorRunnable(loginAct));

        this.viewModel.isRetrying = false;
        this.viewModel.rememberMe.set(Boolean.FALSE);
    }
}
