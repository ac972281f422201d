/*
 * Reacts to each error event. It first clears the application's cached client token and logs out
 * the link client. It then either marks the top screen's view model as refreshing, when that
 * screen has finished its first load, or adds an ErrorScreenFragment tagged "ERROR" to the host's
 * container. It adds nothing when such a fragment is already present.
 */
package app.account2;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.account.AccountViewModel;
import app.ui.error.ErrorScreen;
import app.ui.error.ErrorScreenFragment;
import ralralia.link.LinkClient;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;

public final class ErrorScreenObserver implements Observer {
    public final AccountContainerFragment host;

    public ErrorScreenObserver(AccountContainerFragment accountContainerFragment) {
        this.host = accountContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ErrorScreen errorScreen = (ErrorScreen) obj;
        AccountViewModel accountViewModel;
        // Only MainActivity supplies a top view model, so any other activity goes straight to the
        // error-screen path.
        if (this.host.getActivity() instanceof MainActivity) {
            accountViewModel = ((MainActivity) this.host.getActivity()).getTopViewModel();
        } else {
            accountViewModel = null;
        }
        // The cached link token and the link session are cleared before any branch returns, so both
        // outcomes start from the same cleared state.
        Application application = this.host.getActivity().getApplication();
        int initState = MyApplication.initState;
        ((MyApplication) application).clientAccessToken = null;
        LinkClient.clientProvider.getInstance().logout(this.host.getActivity());
        // An already loaded top screen refreshes itself instead of showing the error screen
        if (accountViewModel != null && !accountViewModel.initialLoading.getValue().booleanValue()) {
            accountViewModel.refreshing.postValue(Boolean.TRUE);
            return;
        }
        // The tag check keeps a second error screen from stacking when several errors arrive in a
        // row.
        if (this.host.getChildFragmentManager().findFragmentByTag("ERROR") != null) {
            return;
        }
        // Hides the main screen's notice while the error screen is shown.
        this.host.mainViewModel.notice.set(false);
        int noErrorCode = ErrorScreenFragment.NO_ERROR_CODE;
        Bundle bundle = new Bundle();
        // The error screen gets its ErrorScreen as a serializable argument.
        bundle.putSerializable("key_error_screen", errorScreen);
        Fragment errorScreenFragment = new ErrorScreenFragment();
        errorScreenFragment.setArguments(bundle);
        FragmentManager fragmentManager = this.host.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, unlike replace, leaves the fragment already in the container beneath the error
        // screen.
        transaction.add(R.id.container, errorScreenFragment, "ERROR");
        transaction.commit();
    }
}
