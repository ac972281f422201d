/*
 * Turns the profile request result into the view model's message. It writes the code string on
 * success and an empty string on failure, which TokenObserver treats as no token.
 */
package app.account;

import app.service.DataCallback;

import okb.ralralia.account.Code;

public final class UserNameCallback implements DataCallback.Callback2 {

    public final AccountViewModel viewModel;

    public UserNameCallback(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onFailure(Throwable t) {
        viewModel.message.setValue("");
    }

    @Override public void onSuccess(Object result) {
        // result must be a Code, or this cast fails.
        Code code = (Code) result;
        viewModel.message.setValue(code.codeString);
    }
}
