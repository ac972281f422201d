/*
 * Watches the main screen's selected tab, and when it becomes ACCOUNT, runs the host's login again
 * unless auto login is on with no pending error.
 */
package app.account2;

import androidx.lifecycle.Observer;

import mainview.MainTab;

public final class AccountTabObserver implements Observer {
    public final AccountContainerFragment host;

    public AccountTabObserver(AccountContainerFragment accountContainerFragment) {
        this.host = accountContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any other tab is ignored.
        if (((MainTab) obj) == MainTab.ACCOUNT) {
            AccountContainerFragment accountContainerFragment = this.host;
            AccountViewModel accountViewModel = accountContainerFragment.viewModel;
            // Log in again unless auto login is on and no error is pending
            if (accountViewModel.autoLogin.get() && accountViewModel.errorEvent.getValue() == null) {
                return;
            }
            // This login uses the fragment's activity, not the application's current activity used
            // by the first login.
            accountContainerFragment.viewModel.login(accountContainerFragment.getActivity());
        }
    }
}
