/*
 * View model behind the error screens' buttons, built by its nested factory with the account
 * repository. It caches the user's email at construction for the link flow and holds a back
 * reference to the fragment that created it. authorize needs that reference: it marks the session
 * to resume, then either opens the authorize web view or marks the session authorized and reloads
 * login.
 */
package app.ui.error;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import jp.co.zalravan.portal.ui.common.okb.webview.OkbWebViewActivity;

import app.garsaza.RequestType;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;

public final class ErrorViewModel extends ViewModel {
    public final AccountRepository userSession;
    public final String userId;
    /**
     * Set by ErrorScreenFragment.onActivityCreated; while it is null, authorize returns at once.
     */
    public ErrorView view;

    public ErrorViewModel(AccountRepository userSession) {
        this.userSession = userSession;
        userId = ((AccountAuthorizer) userSession).getEmail();
    }

    public void authorize() {
        ErrorView view = this.view;
        if (view == null) {
            return;
        }
        ErrorScreenFragment owner = (ErrorScreenFragment) this.view;
        ((AccountAuthorizer) owner.userSession).userStore.setIsResumeToMt(true);
        if (!((AccountAuthorizer) owner.userSession).isAuthorized()) {
            owner.mainViewModel.notice.set(true);
            // Request code 12 returns to ErrorScreenFragment.onActivityResult, which clears the
            // resume flag on result 11 and reloads login.
            OkbWebViewActivity.startForResultFromFragment(owner, RequestType.AUTHORIZE, 12);
        } else {
            ((AccountAuthorizer) owner.userSession).setAuthorized(true);
            owner.refreshState();
        }
    }

    /**
     * ViewModel Factory to inject userRepository
     */
    public static final class ErrorViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final AccountRepository userSession;

        public ErrorViewModelFactory(AccountRepository userSession) {
            this.userSession = userSession;
        }

        /**
         * create ignores modelClass and always builds an ErrorViewModel, so this factory suits
         * only that class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ErrorViewModel(userSession);
        }
    }
}
