/*
 * Receives the RalraLia link result on the login screen. Success marks the account as linked and
 * authorized and moves to the main screen. A failure result opens the error screen, and any other
 * result type is ignored.
 */
package app.login;

import app.account.AccountAuthorizer;
import jp.co.zalravan.portal.ui.login.LoginActivity;

import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

import app.navigation.ErrorNavigator;

public final class LoginResultListener implements LinkResultListener {

    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LinkResult result) {
        if (result instanceof LinkResult.Success) {
            // The link is recorded, as the other screens' link listeners do.
            ((AccountAuthorizer) activity.app.services.authService).setLinked();
            ((AccountAuthorizer) activity.app.services.authService).setAuthorized(true);
            // ログイン後画面遷移処理
            this.activity.goToMain();
        } else if (result instanceof LinkResult.FailureResult) {
            ErrorNavigator.showError(this.activity);
        }
    }
}
