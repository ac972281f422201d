/*
 * Receives the platform fingerprint results and hands each one to the presenter of the session the
 * marker stands for. Error and help messages are matched by text to pick a string resource, which
 * is shown through FingerprintPresenter.showMessage; errors also set presenter.hasError. A
 * successful scan starts a login through the account authorizer's user store, and the result comes
 * back through a chain of callbacks. Every method casts the marker to FingerprintSession, so a
 * marker of any other type throws ClassCastException.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import jp.co.zalravan.portal.R;

import jp.co.zalravan.portal.ui.login.LoginViewModel;

import app.login.LoginApiCallback;
import app.account.AccountAuthorizer;
import app.account.LoginRequestCallback;
import app.login.fingerprint.FingerprintLoginCallback;
import app.login.fingerprint.FingerprintPresenter;
import app.login.fingerprint.FingerprintSession;

/**
 * 指紋認証用のコールバック.
 */
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final FingerprintAvailability.Marker callback;

    public FingerprintAuthCallback(FingerprintAvailability.Marker callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId,
                                      CharSequence errString) {
        FingerprintSession fingerprintSession = (FingerprintSession) callback;
        FingerprintPresenter presenter = fingerprintSession.presenter;
        // The flag is set before any message is chosen, so it holds for every error, including a
        // cancel.
        presenter.hasError = true;
        FingerprintPresenter presenter2;
        int id;
        // errString is checked with equals against one resource string and three literal texts, so
        // it matches only if it is a String with exactly the same text. The second literal also
        // maps to fingerprint_text_err_cancel, and any text that matches none of them falls back
        // to fingerprint_text_on_failure.
        if (errString.equals(presenter.context
                .getString(R.string.fingerprint_text_err_cancel))) {
            presenter2 = fingerprintSession.presenter;
            id = R.string.fingerprint_text_err_cancel;
        } else if (errString.equals("指紋の操作がユーザーによりキャンセルされました。")) {
            presenter2 = fingerprintSession.presenter;
            id = R.string.fingerprint_text_err_cancel;
        } else if (errString.equals("試行回数が上限を超えました。指紋認証センサーを無効にしました。")) {
            presenter2 = fingerprintSession.presenter;
            id = R.string.fingerprint_text_err_look;
        } else if (errString.equals("所定の回数以上間違えました。しばらくしてからもう一度お試しください。")) {
            presenter2 = fingerprintSession.presenter;
            id = R.string.fingerprint_text_err_bit_look;
        } else {
            presenter2 = fingerprintSession.presenter;
            id = R.string.fingerprint_text_on_failure;
        }
        // Errors pass true to showMessage, while help messages and failed scans pass false.
        FingerprintPresenter.showMessage(presenter2, id, true);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId,
                                     CharSequence helpString) {
        FingerprintPresenter presenter;
        int id;

        // Help text is compared with the app's own help strings, read from the presenter's
        // context; hasError is not changed here.
        FingerprintSession fingerprintSession = (FingerprintSession) callback;
        Context context = fingerprintSession.presenter.context;
        if (helpString.equals(context.getString(
                R.string.fingerprint_text_help_fast))) {
            presenter = fingerprintSession.presenter;
            id = R.string.fingerprint_text_help_fast;
        } else if (helpString.equals(context.getString(
                R.string.fingerprint_text_help_shift))) {
            presenter = fingerprintSession.presenter;
            id = R.string.fingerprint_text_help_shift;
        } else {
            presenter = fingerprintSession.presenter;
            id = R.string.fingerprint_text_on_failure;
        }
        FingerprintPresenter.showMessage(presenter, id, false);
    }

    @Override
    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        FingerprintSession fingerprintSession =
                (FingerprintSession) callback;

        FingerprintManager.CryptoObject crypto = result.getCryptoObject();
        if (crypto != null) {
            if (crypto.getCipher() != null) {
                crypto.getCipher();
            } else if (crypto.getSignature() != null) {
                crypto.getSignature();
            } else if (crypto.getMac() != null) {
                crypto.getMac();
            }
        }

        FingerprintPresenter presenter = fingerprintSession.presenter;
        LoginViewModel viewModel = presenter.viewModel;
        // With no view model, a successful scan does nothing and no login request is sent.
        if (viewModel != null) {
            LoginApiCallback loginCallback = new LoginApiCallback(viewModel);

            AccountAuthorizer accountAuthorizer =
                    (AccountAuthorizer) presenter.accountAuthorizer;
            // Login after a successful scan uses the login e-mail the authorizer holds.
            String popinfoId = accountAuthorizer.getEmail();
            FingerprintLoginCallback fingerprintLoginCallback =
                    new FingerprintLoginCallback(fingerprintSession, loginCallback);

            // The request callback wraps FingerprintLoginCallback, which holds the session and a
            // LoginApiCallback built on the view model; true is passed as the second argument.
            accountAuthorizer.userStore.loginByPopinfoId(
                    popinfoId,
                    new LoginRequestCallback(accountAuthorizer, true, fingerprintLoginCallback)
            );
        }
    }

    /**
     * 指紋認証に失敗したことが確認されたときに呼び出される。<br>
     * 再認証を促すメッセージを表示する
     */
    @Override
    public void onAuthenticationFailed() {
        FingerprintPresenter presenter = ((FingerprintSession) callback)
                .presenter;
        FingerprintPresenter.showMessage(presenter, R.string.fingerprint_text_on_failure, false);
    }
}
