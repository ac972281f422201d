/*
 * Backs the Popinfo message list with two tabs, important (0) and notice (1). loadMessages fetches
 * all messages and splits them into the two lists by category. It then reports which tabs hold
 * unread messages, picks a tab on the first load and rebuilds the row models for the selected tab,
 * and each rebuild asks the listener to refresh. The selected tab is saved in preferences on every
 * change and reset to 0 when the model is cleared.
 */
package app.popinfo;

import android.app.Activity;
import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.zalravan.portal.MyApplication;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

import app.store.PrefKey;
import app.store.PreferenceStore;

import app.service.DataCallback;
import app.service.UnreadMessageService;

import app.tracking.Screen;

import category.MessageCategory;

public final class PopinfoListViewModel extends ViewModel {
    public final ObservableField<List<PopinfoDetailViewModel>> items = new ObservableField<>();
    public final ObservableField<List<PopinfoMessage>> noticeMessages = new ObservableField<>();
    public final ObservableField<List<PopinfoMessage>> importantMessages = new ObservableField<>();
    /**
     * Holds the tab index and is never set to null, so the unboxing in the tab callback and in
     * loadMessages cannot fail.
     */
    public final ObservableField<Integer> selectedTab = new ObservableField<>();
    /**
     * Set after the first successful load that has a listener, so the tab choice based on unread
     * messages happens once per model.
     */
    public boolean initialized = false;
    public final DataCallback repository;
    public final PreferenceStore preferences;
    /**
     * listener and application are set from outside. Both must be set before the tab changes,
     * because the tab callback casts them to Activity and MyApplication.
     */
    public PopinfoListener listener;
    public Application application;

    public PopinfoListViewModel(DataCallback repository, PreferenceStore preferenceStore) {
        this.repository = repository;
        this.preferences = preferenceStore;
        // The lists start empty, so reads before the first load see no messages instead of null.
        this.items.set(Collections.emptyList());
        this.noticeMessages.set(Collections.emptyList());
        this.importantMessages.set(Collections.emptyList());
        this.selectedTab.set(preferenceStore.getInt(PrefKey.POPINFO_MESSAGE_LIST_SELECTED_TAB, 0));

        // Registered after the initial set, so restoring the saved tab neither tracks a screen nor
        // writes the tab back.
        this.selectedTab.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final int tab = PopinfoListViewModel.this.selectedTab.get();
                switch (tab) {
                    case 0:
                        ((MyApplication) PopinfoListViewModel.this.application).tracker.trackScreen(
                                (Activity) PopinfoListViewModel.this.listener, Screen.IMPORTANT_NOTICE_LIST
                        );
                        break;
                    case 1:
                        ((MyApplication) PopinfoListViewModel.this.application).tracker.trackScreen(
                                (Activity) PopinfoListViewModel.this.listener,
                                Screen.NOTICE_LIST
                        );
                        break;
                }
                // Any tab value is saved, including values that have no tracked screen.
                preferenceStore.putInt(PrefKey.POPINFO_MESSAGE_LIST_SELECTED_TAB, tab);
            }
        });

        this.items.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Every rebuild of items through buildItems reaches here.
                if (PopinfoListViewModel.this.listener != null) {
                    PopinfoListViewModel.this.listener.onRefreshRequested();
                }
            }
        });
    }

    @Override
    public final void onCleared() {
        if (this.listener != null) {
            this.listener = null;
        }

        // Resetting to 0 makes the next list open on the important tab, unless the first load
        // moves it.
        this.preferences.putInt(PrefKey.POPINFO_MESSAGE_LIST_SELECTED_TAB, 0);
    }

    public final void loadMessages() {
        DataCallback.Callback2 callback = new DataCallback.Callback2() {
            @Override
            public void onSuccess(Object o) {
                // The repository result is cast unchecked, and both filters run on the same full
                // list.
                List<PopinfoMessage> msgList = (List<PopinfoMessage>) o;
                PopinfoListViewModel.this.filterMessages(0, msgList);
                PopinfoListViewModel.this.filterMessages(1, msgList);
                if (PopinfoListViewModel.this.listener != null) {
                    Iterator<PopinfoMessage> importantIterator = PopinfoListViewModel.this.importantMessages.get().iterator();

                    // Stops at the first unread message, and an empty list yields false.
                    boolean hasUnreadImportant;
                    do {
                        if (!importantIterator.hasNext()) {
                            hasUnreadImportant = false;
                            break;
                        }

                        PopinfoMessage message = importantIterator.next();
                        if (!message.read) {
                            hasUnreadImportant = true;
                            break;
                        }
                    } while (true);

                    Iterator<PopinfoMessage> noticeIterator = PopinfoListViewModel.this.noticeMessages.get().iterator();

                    boolean hasUnreadNotice;
                    do {
                        if (!noticeIterator.hasNext()) {
                            hasUnreadNotice = false;
                            break;
                        }

                        PopinfoMessage message2 = noticeIterator.next();
                        if (!message2.read) {
                            hasUnreadNotice = true;
                            break;
                        }
                    } while (true);

                    PopinfoListViewModel.this.listener.updateUnreadState(hasUnreadImportant, hasUnreadNotice);
                    if (!PopinfoListViewModel.this.initialized) {
                        PopinfoListViewModel.this.initialized = true;
                        Integer tab = PopinfoListViewModel.this.selectedTab.get();
                        int currentTab = tab != null ? tab : 0;
                        // Switch to the notice tab only when it alone has unread messages
                        int tabToSelect;
                        // For example, with current tab 0, all important messages read and one
                        // unread notice, the tab becomes 1. With any unread important message, the
                        // current tab stays.
                        if (hasUnreadImportant) {
                            tabToSelect = currentTab;
                        } else if (hasUnreadNotice) {
                            tabToSelect = 1;
                        } else {
                            tabToSelect = currentTab;
                        }

                        PopinfoListViewModel.this.selectedTab.set(tabToSelect);
                        // set alone notifies only when the value changes. notifyChange forces the
                        // tab callback to track the screen and save the tab even when the tab
                        // stays the same.
                        PopinfoListViewModel.this.selectedTab.notifyChange();
                    }
                }

                PopinfoListViewModel viewModel = PopinfoListViewModel.this;
                // Runs whether or not a listener is set, so rows are built even before the
                // listener is attached.
                viewModel.buildItems(viewModel.selectedTab.get());
            }

            @Override
            public void onFailure(Throwable e) {
                if (PopinfoListViewModel.this.listener != null) {
                    // Only the listener learns of a failure, and the current lists stay as they
                    // were.
                    PopinfoListViewModel.this.listener.onLoadFailed();
                }
            }
        };
        ((UnreadMessageService) this.repository).messageRepository.getMessages(callback);
    }

    /**
     * Replaces the important list (type 0) or the notice list (type 1) with the messages whose
     * mapped category belongs to that tab. Messages mapped to any other category appear in neither
     * list. Any other type throws.
     */
    public final void filterMessages(int type, List<PopinfoMessage> items) {
        List categories;
        switch (type) {
            case 0:
                categories = Arrays.asList(
                        MessageCategory.IMPORTANT_NOTICE,
                        MessageCategory.TIMELINE_IMPORTANT_NOTICE
                );
                break;
            case 1:
                MessageCategory[] noticeCategories = new MessageCategory[]
                        {MessageCategory.NONE, MessageCategory.NOTICE, MessageCategory.TIMELINE_NOTICE};
                categories = Arrays.asList(noticeCategories);
                break;
            default:
                throw new IllegalArgumentException("お知らせ一覧のタブに対応していない引数が渡されました。");
        }

        List<PopinfoMessage> filteredItems = new ArrayList<>();
        Iterator<PopinfoMessage> iterator = items.iterator();

        while (iterator.hasNext()) {
            PopinfoMessage element = iterator.next();
            if (categories.contains(MessageCategory.from(element.category))) {
                filteredItems.add(element);
            }
        }

        switch (type) {
            case 0:
                this.importantMessages.set(filteredItems);
                break;
            case 1:
                this.noticeMessages.set(filteredItems);
        }
    }

    /**
     * Wraps each message of the tab's list in a new row model and publishes the rows. A type other
     * than 0 or 1 publishes an empty list.
     */
    public final void buildItems(int type) {
        List messages = new ArrayList();

        switch (type) {
            case 0:
                messages = this.importantMessages.get();
                break;
            case 1:
                messages = this.noticeMessages.get();
                break;
        }

        List<PopinfoDetailViewModel> items = new ArrayList<>();

        for (Object item : messages) {
            PopinfoMessage message = (PopinfoMessage) item;
            PopinfoDetailViewModel viewModel = new PopinfoDetailViewModel();
            // Setting the message fills the row's title, date and unread flag through the row's
            // own callback.
            viewModel.message.set(message);
            items.add(viewModel);
        }

        this.items.set(items);
    }
}
