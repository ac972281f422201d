/*
 * Holds the settings screen's observable state and its two link actions. The constructor fills the
 * flags once from PopinfoClient and the session manager; later updates come from the fragment and
 * the callbacks writing the same fields. enableRalraLia and linkRalraLia each record a tap. A user
 * who is not logged in is then sent to LoginActivity with request code 2 or 1, which
 * SettingsFragment.onActivityResult turns into a retry. Otherwise the next step goes to
 * LoginStatusCallback or SettingsAuthCallback. Every step that needs the screen goes through
 * navigator, which onCleared sets to null.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.store.AesCipher;
import app.tracking.AnalyticsTracker;
import app.tracking.ScreenTracker;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.data.repository.message.PopinfoClient;
import jp.co.zalravan.portal.ui.login.LoginActivity;

public final class SettingsViewModel extends ViewModel {

    public final ObservableField<String> popinfoId = new ObservableField<>();
    public final ObservableBoolean pushEnabled = new ObservableBoolean();
    public final ObservableBoolean hasAccount = new ObservableBoolean();
    public final ObservableBoolean chatBotEnabled = new ObservableBoolean();
    public final ObservableBoolean locationEnabled = new ObservableBoolean();
    /**
     * Created in the instance initializer, which runs before the constructor body, so it already
     * exists when the constructor sets it.
     */
    public final ObservableBoolean hasSession;

    public final PopinfoClient popinfoClient;

    public final AccountRepository sessionManager;

    /**
     * Set by SettingsFragment.onActivityCreated and null before that and after onCleared. Every
     * read of it in these classes checks for null first.
     */
    public SettingsNavigator navigator;
    /**
     * Used as the context for tap tracking and for checkLinkStatus.
     */
    public Activity activity;

    {
        hasSession = new ObservableBoolean();
    }

    public SettingsViewModel(
            AccountRepository sessionManager,
            PopinfoClient popinfoClient
    ) {
        this.sessionManager = sessionManager;
        this.popinfoClient = popinfoClient;
        pushEnabled.set(popinfoClient.isPushEnabled());
        locationEnabled.set(popinfoClient.isLocationEnabled());
        popinfoId.set(popinfoClient.getPopinfoId());

        AccountAuthorizer sessionManager2 = (AccountAuthorizer) sessionManager;
        hasSession.set(sessionManager2.hasSession());
        hasAccount.set(sessionManager2.isLoggedIn());

        sessionManager2.getEmail();
    }

    public final void enableRalraLia() {
        // The tap is recorded before the login check, so it counts whether or not the user is
        // logged in.
        new AnalyticsTracker().trackTap(activity, 17, 57);
        if (!((AccountAuthorizer) sessionManager).isLoggedIn()) {
            SettingsNavigator navigator = this.navigator;
            if (navigator != null) {
                SettingsFragment fragment = (SettingsFragment) navigator;
                // Request code 2 marks this login for onActivityResult, which calls enableRalraLia
                // again unless the result code is 1.
                fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), 2);
            }
            return;
        }
        ((AccountAuthorizer) sessionManager).checkLinkStatus(new LoginStatusCallback(this), activity);
    }

    public final void linkRalraLia() {
        new AnalyticsTracker().trackTap(activity, 17, 56);
        if (!((AccountAuthorizer) sessionManager).isLoggedIn()) {
            SettingsNavigator navigator = this.navigator;
            if (navigator != null) {
                SettingsFragment fragment = (SettingsFragment) navigator;
                // Request code 1, which onActivityResult maps back to linkRalraLia.
                fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), 1);
            }
            return;
        }
        // Only a CryptoException thrown while starting login is handled here. The call's later
        // outcomes arrive through SettingsAuthCallback.
        try {
            ((AccountAuthorizer) sessionManager).login(new SettingsAuthCallback(this));
        } catch (AesCipher.CryptoException e) {
            SettingsNavigator navigator = this.navigator;
            if (navigator != null) {
                Toast.makeText(((SettingsFragment) navigator).getContext(), R.string.err_api_gw, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCleared() {
        // With the navigator gone, callbacks that finish after the view model is cleared skip
        // their screen work.
        navigator = null;
    }

    /**
     * Passed to ViewModelProviders.of so the view model gets its constructor arguments. The
     * provider calls create only when no instance exists yet for the owner.
     */
    public static final class SettingsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final ScreenTracker owner;
        public final AccountRepository sessionManager;
        public final PopinfoClient popinfoClient;

        public SettingsViewModelFactory(AccountRepository sessionManager, ScreenTracker owner, PopinfoClient popinfoClient) {
            this.sessionManager = sessionManager;
            this.owner = owner;
            this.popinfoClient = popinfoClient;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            return (T) new SettingsViewModel(sessionManager, popinfoClient);
        }
    }
}
