/*
 * Finishes the RalraLia cache refresh started from login. On completion it logs the app out,
 * restarts the main screen in without-login mode and closes the login activity. On error it shows
 * a link error toast. Both paths are skipped when the view is gone, and completion is also skipped
 * while a login run is in progress.
 */
package app.login;

import android.content.Intent;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.ralralia.RalraLiaRepository;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import jp.co.zalravan.portal.ui.login.LoginViewModel;
import jp.co.zalravan.portal.ui.main.MainActivity;

import app.account.AccountAuthorizer;

public final class RefreshCacheCompleteCallback implements RalraLiaRepository.RefreshCacheCallback {
    public final LoginViewModel viewModel;

    public RefreshCacheCompleteCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onComplete() {
        if (this.viewModel.view == null || this.viewModel.isRetrying) {
            return;
        }

        // ログインせずに戻る
        LoginViewModel vm = this.viewModel;
        AccountAuthorizer accountAuthorizer = (AccountAuthorizer) vm.userRepository;
        accountAuthorizer.userStore.logoutApp();
        LoginActivity loginActivity = ((LoginActivity) vm.view);
        Intent intent = new Intent(loginActivity, MainActivity.class);
        intent.putExtra("MODE_WITHOUT_LOGIN", true);
        loginActivity.startActivity(intent);
        // Finishing after startActivity takes the login screen off the back stack.
        loginActivity.finish();
    }

    @Override
    public void onError(Throwable e) {
        if (this.viewModel.view == null) {
            return;
        }
        ((LoginActivity) this.viewModel.view).showToast(R.string.err_mt_link);
    }
}
