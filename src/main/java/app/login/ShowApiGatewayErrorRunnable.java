/*
 * Shows the API gateway error dialog on the login activity. Callers post it with runOnUiThread, so
 * the dialog is built on the UI thread.
 */
package app.login;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.login.LoginActivity;

import util.ErrorDialogs;

public final class ShowApiGatewayErrorRunnable implements Runnable {
    public final LoginActivity activity;

    public ShowApiGatewayErrorRunnable(LoginActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        ErrorDialogs.show(this.activity, R.string.err_api_gw);
    }
}
