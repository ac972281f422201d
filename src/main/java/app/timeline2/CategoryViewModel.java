/*
 * Holds the category dialog's state: the loaded groups, a loading flag for data binding, and
 * one-off status messages. CategoriesCallback fills these, and the factory builds the model with
 * the service bundle's transaction repository.
 */
package app.timeline2;

import api.ApiService;
import app.service.ServiceBundle;
import app.pelvivik.StatusMessage;

/**
 * 分類カテゴリ選択ダイアログのViewModel
 */
public final class CategoryViewModel extends androidx.lifecycle.ViewModel {

    /**
     * The dialog casts this to ApiServiceImpl to reach its client, so any other implementation
     * fails with ClassCastException there.
     */
    public final ApiService repository;

    public androidx.lifecycle.MutableLiveData<CategoryGroups> categories = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.databinding.ObservableBoolean loadingFlag = new androidx.databinding.ObservableBoolean();
    public final androidx.lifecycle.MutableLiveData<StatusMessage> statusEvent = new androidx.lifecycle.MutableLiveData<>();


    public CategoryViewModel(ApiService repository) {
        this.repository = repository;
    }


    public final void hideLoading() {
        loadingFlag.set(false);
    }


    public static final class ViewModelFactory extends androidx.lifecycle.ViewModelProvider.NewInstanceFactory {
        public final ServiceBundle serviceBundle;

        public ViewModelFactory(ServiceBundle serviceBundle) {
            this.serviceBundle = serviceBundle;
        }

        @Override
        public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored and a CategoryViewModel is always built, so this factory may
            // only be asked for that class.
            return (T) new CategoryViewModel(serviceBundle.transactionRepository);
        }
    }

}
