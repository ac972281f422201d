/*
 * Listens for link results after LoginStatusCallback has sent the user to log in. It acts only
 * while the fragment's awaitingLogin flag is set. It clears the flag at once, so later results are
 * ignored until the flag is set again. Success and failure results change no state; only an
 * EventResult carrying LinkEvent.LoggedOut updates hasSession, the user store and the
 * authorization.
 */
package app.settings;

import app.account.AccountAuthorizer;
import app.garsaza.RequestType;
import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;
import ralralia.link.LinkEvent;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;

/**
 * マネーツリーのログアウトイベントを一度だけ処理する
 *
 * @see LinkResultListener
 */
public final class LogoutResultCallback implements LinkResultListener {
    @Override
    public final void onResult(LinkResult result) {
        SettingsFragment fragment = this.fragment;
        if (fragment.awaitingLogin) {
            // The flag is cleared before the result type is checked, so a Success or failure
            // result also uses up the single pass, and a later LoggedOut event is then ignored.
            fragment.awaitingLogin = false;
            if (result instanceof LinkResult.Success) {
                result.toString();
            } else if (result instanceof LinkResult.FailureResult) {
                result.toString();
            }
            if (result instanceof LinkResult.EventResult) {
                result.toString();
                // On LoggedOut the steps run in order: refresh hasSession, log out of Money Tree
                // in the user repository, then open AUTHORIZE if not authorized or refresh the
                // authorization if authorized.
                if (((LinkResult.EventResult) result).event == LinkEvent.LoggedOut) {
                    SettingsFragment fragment2 = this.fragment;
                    fragment2.viewModel.hasSession.set(((AccountAuthorizer) fragment2.userSession).hasSession());

                    ((AccountAuthorizer) fragment.userSession).userStore.ralraLiaLogout();
                    SettingsViewModel viewModel = this.fragment.viewModel;
                    SettingsNavigator navigator = viewModel.navigator;
                    // Without a navigator there is no activity to start from, so neither the
                    // AUTHORIZE page nor setAuthorized(true) runs. The hasSession refresh and the
                    // user store logout above have already happened.
                    if (navigator != null) {
                        if (!((AccountAuthorizer) viewModel.sessionManager).isAuthorized()) {
                            // Opens the web view with AUTHORIZE, whose parameter list in
                            // RequestType is empty.
                            OkbWebViewActivity.start(((SettingsFragment) navigator).getActivity(), RequestType.AUTHORIZE);
                        } else {
                            ((AccountAuthorizer) viewModel.sessionManager).setAuthorized(true);
                        }
                    }
                }
            }
        }
    }

    public final SettingsFragment fragment;

    public LogoutResultCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
