/*
 * Property callback that copies the masked email into the email field on every change it observes,
 * until the view model reports itself loaded.
 */
package app.login;

import androidx.databinding.Observable;

import jp.co.zalravan.portal.ui.login.LoginViewModel;

public final class LoginStateObserver extends Observable.OnPropertyChangedCallback {
    public final LoginViewModel viewModel;

    public LoginStateObserver(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPropertyChanged(Observable o, int field) {
        if (!this.viewModel.isLoaded) {
            this.viewModel.email.set(
                    this.viewModel.maskedEmail.get()
            );
        }
    }
}
