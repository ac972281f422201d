/*
 * Holds the main screen's data-bound state: unread-message flags and counts from the message
 * repository, page, tab and list visibility flags, and the selected tab. The constructor takes its
 * unread observables straight from the repository, so updates there reach the bindings without
 * copying. onCleared drops the navigator reference. The nested factory builds the model from an
 * account repository and a message store.
 */
package jp.co.zalravan.portal.ui.main;

import android.app.Activity;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.service.DataCallback;
import app.service.UnreadMessageService;

import mainview.MainScreen;
import mainview.MainTab;

import app.account.AccountRepository;

public final class MainViewModel extends ViewModel {

    public final AccountRepository userRepository; // ユーザ情報を管理するリポジトリ
    public final DataCallback messageStore; // 未読メッセージを管理するストア
    public MainScreen navigator;
    public final ObservableBoolean hasUnreadMessages; // 未読メッセージの有無を表すフラグ
    public boolean isRequesting = false;
    public Activity activity; // 現在のアクティビティを保持
    public ObservableInt unreadCount = new ObservableInt(0); // 未読メッセージ数

    public final ObservableBoolean badgeVisible = new ObservableBoolean();
    public final ObservableBoolean notice = new ObservableBoolean();

    public final MutableLiveData<MainTab> uiState = new MutableLiveData<>();
    public final ObservableBoolean isPageVisible = new ObservableBoolean();
    public final ObservableBoolean isTabVisible = new ObservableBoolean();
    public final ObservableBoolean isListVisible = new ObservableBoolean();
    public final ObservableField<Integer> selectedTab = new ObservableField<>();
    public final ObservableBoolean isDialogShown = new ObservableBoolean();
    public final ObservableBoolean isRefreshing = new ObservableBoolean();

    public MainViewModel(AccountRepository userRepository, DataCallback messageStore) {
        this.userRepository = userRepository;
        this.messageStore = messageStore;
        // messageStore must be an UnreadMessageService. Both observables are the repository's own
        // instances, so the zero-initialized unreadCount from the field declaration is replaced
        // before any binding sees it.
        this.hasUnreadMessages = ((UnreadMessageService) messageStore).messageRepository.getUnreadMessagesExistsObservable();
        this.unreadCount = ((UnreadMessageService) messageStore).messageRepository.getUnreadMessagesCountObservable();
        // The page, tab and list start visible; the dialog, refresh, badge and notice flags keep
        // their false default.
        this.isPageVisible.set(true);
        this.isTabVisible.set(true);
        this.isListVisible.set(true);
    }

    @Override
    public void onCleared() {
        // Drops the navigator so a cleared model keeps no reference to it.
        if (navigator != null) {
            navigator = null;
        }
    }

    public static final class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final AccountRepository userRepository;
        public final DataCallback messageStore;

        public MainViewModelFactory(AccountRepository userRepository, DataCallback messageStore) {
            this.userRepository = userRepository;
            this.messageStore = messageStore;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; each call builds a new MainViewModel from the same two
            // dependencies.
            return (T) new MainViewModel(
                    userRepository,
                    messageStore
            );
        }
    }
}
