/*
 * Holds the state the OKB web screen binds to: the target url, optional request headers, the
 * selected option and compact mode. The constructor builds the url once through the repository,
 * which must be a SessionAuthHelper for the casts to succeed. The hosting side passes visited urls
 * to selectOption to update selectedOption, and Factory carries the constructor arguments through
 * ViewModelProvider.
 */
package jp.co.zalravan.portal.ui.common.okb.webview;

import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountRepository;
import app.auth.session.AuthRepository;
import app.auth.session.SessionAuthHelper;
import okbclient.WebViewCallback;
import app.garsaza.RequestType;
import option.OptionType;
import app.store.AesCipher;
import app.tracking.AnalyticsTracker;
import app.tracking.ScreenTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class OkbWebViewModel extends ViewModel {
    public final AuthRepository repository;
    public final AccountRepository settings;
    public RequestType content;
    public final ObservableField<String> url = new ObservableField<>();
    public final ObservableField<Integer> selectedOption = new ObservableField<>();
    public final ObservableField<Map<String, String>> headers = new ObservableField<>();
    public final ObservableField<Boolean> compactMode = new ObservableField<>();

    public final ScreenTracker owner;
    public WebViewCallback callback;
    public AnalyticsTracker tracker;

    public OkbWebViewModel(AuthRepository repository, AccountRepository settings, RequestType content, ScreenTracker owner) {
        this.repository = repository;
        this.settings = settings;
        this.content = content;
        this.owner = owner;
        // Only AesCipher.CryptoException is caught; a NullPointerException from requireNonNull or
        // a failed cast propagates out of the constructor.
        try {
            String targetUrl;
            // Only AUTHORIZE fills headers, with the x-clientId entry; for other contents headers
            // stays null.
            if (content == RequestType.AUTHORIZE) {
                Map<String, String> map = new HashMap<>();
                // Requires crypto to be present on the helper before the auth url is built.
                Objects.requireNonNull(((SessionAuthHelper) this.repository).crypto);
                String clientId = "CLIENT_ID";

                map.put("x-clientId", clientId);
                headers.set(map);
                targetUrl = ((SessionAuthHelper) this.repository).buildAuthUrl();
            } else {
                targetUrl = ((SessionAuthHelper) this.repository).buildLoginUrl(content);
            }
            this.url.set(targetUrl);
        } catch (AesCipher.CryptoException e) {
            Log.e(OkbWebViewModel.class.getSimpleName(), e.getMessage());
            this.url.set("");
        }

        // Runs after the url step whether or not it failed, and turns off register-later mode on
        // the user repository.
        if (content == RequestType.REGISTER_ACCOUNT) {
            ((SessionAuthHelper) this.repository).userRepository.setIsRegisterAccountLaterMode(false);
        }
    }

    /**
     * Switches on content's declaration order. For 0 and 1 it scans OptionType ids in order and
     * takes the first whose path occurs anywhere in url; id 0 counts as no match and clears the
     * selection. E.g. if url contains pathOf(3) and no earlier id's path, selectedOption becomes
     * selectionOf(3). Ordinals 2 to 4 clear it, and any other ordinal leaves it unchanged.
     */
    public final void selectOption(String url) {
        switch (content.ordinal()) {
            case 0:
            case 1:
                int selectedId = 0;
                for (int id : OptionType.values()) {
                    if (url.indexOf(OptionType.pathOf(id)) != -1) {
                        selectedId = id;
                        break;
                    }
                }
                if (selectedId != 0) selectedOption.set(OptionType.selectionOf(selectedId));
                else selectedOption.set(null);
                break;
            case 2:
            case 3:
            case 4:
                selectedOption.set(null);
                break;
        }
    }

    @Override
    public final void onCleared() {
        // Drops the activity reference so a view model that outlives the activity does not keep it
        // alive.
        callback = null;
    }

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        public final AuthRepository repository;
        public final AccountRepository settings;
        public final RequestType content;
        public final ScreenTracker owner;

        public Factory(AuthRepository repository, AccountRepository settings, RequestType content, ScreenTracker owner) {
            super();
            this.repository = repository;
            this.settings = settings;
            this.content = content;
            this.owner = owner;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new OkbWebViewModel(repository, settings, content, owner);
        }
    }
}
