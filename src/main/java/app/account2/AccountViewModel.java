/*
 * Holds the account screen's state and runs the link-status check. login sets LOADING and hands a
 * callback to the repository, which must be an AccountAuthorizer because every branch casts it.
 * The callback turns the returned AccountList into either a link result or an error screen, each
 * posted as an event, and then posts SUCCESS. When a host is set, it also toggles the main
 * screen's notice flag and rebinds the host's layout.
 */
package app.account2;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import common.LiveEvent;
import state.LoadState;
import app.ui.error.ErrorScreen;
import app.linking.LinkCallback;
import app.linking.LinkStep;
import okb.ralralia.account.AccountList;

import jp.co.zalravan.portal.ui.main.MainViewModel;

public final class AccountViewModel extends ViewModel {
    public final AccountRepository authService;
    /**
     * Set by AccountContainerFragment; onComplete casts it to that class, so it must be one or
     * null.
     */
    public AccountHost host;
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    /**
     * Observed through the fragment by TopScreenObserver to pick the top fragment.
     */
    public final LiveEvent<RalraLiaLinkState> linkResult = new LiveEvent<>();
    /**
     * Observed by ErrorScreenObserver, and read by AccountTabObserver to decide whether to log in
     * again.
     */
    public final LiveEvent<ErrorScreen> errorEvent = new LiveEvent<>();
    /**
     * Starts as true, so AccountTabObserver skips a repeat login until an error is pending.
     */
    public final ObservableBoolean autoLogin = new ObservableBoolean(true);

    /**
     * Supplies the repository to the constructor, which the no-argument default factory cannot do.
     * create ignores cls and always returns an AccountViewModel.
     */
    public static final class AccountViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final AccountRepository authService;

        public AccountViewModelFactory(AccountRepository accountRepository) {
            this.authService = accountRepository;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            return (T) new AccountViewModel(this.authService);
        }
    }

    public AccountViewModel(AccountRepository accountRepository) {
        this.authService = accountRepository;
    }

    public final void login(Activity activity) {
        // setValue here runs on the caller's thread, while the callback uses postValue, which may
        // be called from any thread.
        this.loadState.setValue(LoadState.LOADING);
        AccountRepository accountRepository = this.authService;
        LinkCallback linkCallback = new LinkCallback() {
            @Override
            public final void onComplete(AccountList accountList) {
                AccountViewModel accountViewModel = AccountViewModel.this;
                // The notice flag starts as true and is cleared only when the list contains the
                // mode's login step. For example, in RalraLia mode a list holding
                // MONEY_TREE_USER_LOGIN clears it; in the other mode API_USER_AUTH does.
                boolean showNotice = true;
                if (accountViewModel.host != null) {
                    // The notice is shown while the login step of the current mode is missing
                    if (accountList.contains(((AccountAuthorizer) accountViewModel.authService).isRalraLiaMode() ? LinkStep.MONEY_TREE_USER_LOGIN : LinkStep.API_USER_AUTH)) {
                        showNotice = false;
                    }
                    AccountContainerFragment accountContainerFragment = (AccountContainerFragment) accountViewModel.host;
                    if (accountContainerFragment.mainViewModel == null) {
                        // This covers the case where the callback runs before onActivityCreated
                        // has fetched the main view model.
                        accountContainerFragment.mainViewModel = ViewModelProviders.of(accountContainerFragment.getActivity(), null).get(MainViewModel.class);
                    }
                    accountContainerFragment.mainViewModel.notice.set(showNotice);
                    // Forces the binding to re-evaluate its expressions so the notice change
                    // shows.
                    accountContainerFragment.binding.invalidateAll();
                }
                ErrorScreen errorScreen = null;
                // An empty list is the only path to a link result. RalraLia mode and linked gives
                // MT_LINKED. RalraLia mode unlinked, or linking not possible, gives an error
                // screen. Anything else gives MT_NOT_LINKED.
                if (accountList.isEmpty()) {
                    if (((AccountAuthorizer) accountViewModel.authService).isRalraLiaMode() && ((AccountAuthorizer) accountViewModel.authService).isLinked()) {
                        accountViewModel.linkResult.postValue(RalraLiaLinkState.MT_LINKED);
                    } else if (((AccountAuthorizer) accountViewModel.authService).isRalraLiaMode() || !((AccountAuthorizer) accountViewModel.authService).canLinkRalraLia()) {
                        errorScreen = ErrorScreen.fromStatus(accountList.earliest());
                        accountViewModel.errorEvent.postValue(errorScreen);
                    } else {
                        accountViewModel.linkResult.postValue(RalraLiaLinkState.MT_NOT_LINKED);
                    }
                } else {
                    // A non-empty list always ends as an error screen built from its earliest
                    // entry.
                    errorScreen = ErrorScreen.fromStatus(accountList.earliest());
                    accountViewModel.errorEvent.postValue(errorScreen);
                }
                // SUCCESS is posted after every outcome, errors included, so the loading state
                // always ends.
                accountViewModel.loadState.postValue(LoadState.SUCCESS);
            }

            @Override
            public final void onError(Throwable th) {
                AccountViewModel accountViewModel = AccountViewModel.this;
                // Any failure during the check ends loading and shows the confirm_mt_logout
                // screen.
                accountViewModel.loadState.postValue(LoadState.SUCCESS);
                accountViewModel.errorEvent.postValue(ErrorScreen.confirm_mt_logout);
            }
        };
        ((AccountAuthorizer) accountRepository).checkLinkStatus(linkCallback, activity);
    }
}
