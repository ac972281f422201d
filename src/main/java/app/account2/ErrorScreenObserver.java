package app.account2;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import account.AccountViewModel;
import app.ui.error.ErrorScreen;
import app.ui.error.ErrorScreenFragment;
import link.LinkClient;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;

/**
 * Handles error events from the account view model. It either asks an already loaded top screen to
 * refresh or adds a single error screen.
 */
public final class ErrorScreenObserver implements Observer {
    public final AccountContainerFragment host;

    public ErrorScreenObserver(AccountContainerFragment accountContainerFragment) {
        this.host = accountContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorScreen errorScreen = (ErrorScreen) obj;
        AccountViewModel accountViewModel;
        // Only a MainActivity host supplies the top view model. Other hosts skip the refresh
        // branch and go to the duplicate check.
        if (this.host.i() instanceof MainActivity) {
            accountViewModel = ((MainActivity) this.host.i()).getTopViewModel();
        } else {
            accountViewModel = null;
        }
        // The pending result and link client are cleared before any branch returns, so both
        // outcomes start from the same cleared state.
        Application application = this.host.i().getApplication();
        int initState = MyApplication.initState;
        ((MyApplication) application).pendingResult = null;
        LinkClient.provider.get().clear(this.host.i());
        // An already loaded top screen refreshes itself instead of showing the error screen
        if (accountViewModel != null && !accountViewModel.initialLoading.d().booleanValue()) {
            accountViewModel.refreshing.k(Boolean.TRUE);
            return;
        }
        // A fragment tagged "ERROR" is already present. Returning keeps repeated events from
        // stacking error screens.
        if (this.host.l().F("ERROR") != null) {
            return;
        }
        this.host.mainViewModel.notice.f(false);
        int noErrorCode = ErrorScreenFragment.NO_ERROR_CODE;
        Bundle bundle = new Bundle();
        // The event travels to the error screen under the "key_error_screen" argument key.
        bundle.putSerializable("key_error_screen", errorScreen);
        Fragment errorScreenFragment = new ErrorScreenFragment();
        errorScreenFragment.e0(bundle);
        FragmentManager fragmentManager = this.host.l();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.f(R.id.container, errorScreenFragment, "ERROR", 1);
        transaction.d();
    }
}
