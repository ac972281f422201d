/*
 * Decides where login goes after the link status check. An empty account list means nothing is
 * left to link, so the main screen opens. Otherwise the earliest pending step selects a web-view
 * registration, the RalraLia selection screen, or an error passed back through the wrapped login
 * callback.
 */
package app.login;

import java.util.Objects;

import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.login.LoginViewModel;

import app.linking.LinkCallback;

import app.garsaza.RequestType;

import app.tracking.AnalyticsTracker;

import okb.ralralia.account.AccountList;

import app.account.AccountRepository.LoginCallback;

import retrofit2.Call;

public final class LoginRetryCallback implements LinkCallback {
    public final LoginViewModel viewModel;
    public final LoginCallback callback;
    /**
     * Kept only to hand back to the wrapped callback's onError.
     */
    public final Call call;

    public LoginRetryCallback(LoginViewModel viewModel, LoginCallback callback, Call call) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.call = call;
    }

    @Override
    public void onComplete(AccountList al) {
        // With no link step left, login counts as complete and is tracked.
        if (al.isEmpty()) {
            ((LoginActivity) this.viewModel.view).goToMain();
            this.viewModel.helper = new AnalyticsTracker();
            viewModel.helper.trackLogin(viewModel.activity);
        } else {
            // Remembered login is turned off whenever a link step is left.
            this.viewModel.rememberMe.set(Boolean.FALSE);

            // Dispatch on the ordinal of the earliest link step left
            switch (al.earliest().ordinal()) {
                // Ordinal 0 has no screen of its own and is reported as a generic failure through
                // the wrapped login callback.
                case 0:
                    this.callback.onError(this.call, new Exception("原因不明のエラーが発生しました。"));
                    break;
                case 1:
                    LoginActivity loginActivity = ((LoginActivity) this.viewModel.view);
                    Objects.requireNonNull(loginActivity);
                    // For example, an earliest step with ordinal 1 or 3 starts the web view with
                    // the account-registration request and request code 2. Ordinals 2 and 4 open
                    // the RalraLia selection, and any higher ordinal does nothing.
                    OkbWebViewActivity.startForResult(loginActivity, RequestType.REGISTER_ACCOUNT, 2);
                    break;
                case 2:
                    ((LoginActivity) this.viewModel.view).openRalraLiaSelectable();
                    break;
                case 3:
                    LoginActivity loginActivity2 = ((LoginActivity) this.viewModel.view);
                    Objects.requireNonNull(loginActivity2);
                    OkbWebViewActivity.startForResult(loginActivity2, RequestType.REGISTER_ACCOUNT, 2);
                    break;
                case 4:
                    ((LoginActivity) this.viewModel.view).openRalraLiaSelectable();
                    break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed link check is forwarded together with the original call.
        this.callback.onError(this.call, e);
    }
}
