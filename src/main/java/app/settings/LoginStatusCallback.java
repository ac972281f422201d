/*
 * Handles the result of the checkLinkStatus call started by SettingsViewModel.enableRalraLia. If
 * the account list contains the user login LinkStep, or the session manager reports no link, the
 * fragment's handler shows the dialog that offers the login. Otherwise the callback arms the
 * fragment's awaitingLogin flag, registers a LogoutResultCallback and opens LoginActivity. onError
 * shows the same dialog, and each branch does nothing once the view model has no navigator.
 */
package app.settings;

import android.content.Intent;

import app.account.AccountAuthorizer;
import app.linking.LinkCallback;
import app.linking.LinkStep;
import okb.ralralia.account.AccountList;
import app.navigation.ErrorNavigator;
import base.BaseActivity;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.ui.login.LoginActivity;
import ralralia.link.LinkResultListener;

/**
 * マネーツリーのログイン状態をチェックした結果を受け取るコールバック
 *
 * @see LinkCallback
 */
public final class LoginStatusCallback implements LinkCallback {
    @Override
    public final void onComplete(AccountList accounts) {
        if (accounts.contains(LinkStep.MONEY_TREE_USER_LOGIN) || !((AccountAuthorizer) viewModel.sessionManager).isLinked()) {
            SettingsViewModel viewModel = this.viewModel;
            SettingsNavigator navigator = viewModel.navigator;
            if (navigator != null) {
                ((SettingsFragment) navigator).messageHandler.sendEmptyMessage(0);
            }
            return;
        }

        final SettingsViewModel vm = this.viewModel;
        SettingsNavigator nav = vm.navigator;
        if (nav != null) {
            SettingsFragment fragment = (SettingsFragment) nav;
            BaseActivity sessionConfig = ((MyApplication) fragment.getActivity().getApplication()).sessionConfig;

            // Set before the listener is registered, so that LogoutResultCallback acts on the next
            // result it receives; that callback clears the flag after the first result.
            fragment.awaitingLogin = true;

            LinkResultListener callback = new LogoutResultCallback(fragment);
            // Registered before LoginActivity starts, so the listener is already in place when
            // that screen produces a result.
            ErrorNavigator.setResultListener(sessionConfig, callback);

            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // The extra key here is openRalraliaSettings, not the openRalralia key that
            // SettingsFragment.openLoginScreen sets.
            intent.putExtra("openRalraliaSettings", true);
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void onError(Throwable t) {
        SettingsNavigator nav = viewModel.navigator;
        if (nav != null) {
            ((SettingsFragment) nav).messageHandler.sendEmptyMessage(0);
        }
    }

    public final SettingsViewModel viewModel;

    public LoginStatusCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
