package app.timeline2;

import api.ApiService;
import app.service.ServiceBundle;
import app.pelvivik.StatusMessage;

/**
 * 分類カテゴリ選択ダイアログのViewModel
 */
public final class CategoryViewModel extends androidx.lifecycle.y_2 {

    public final ApiService repository;

    public androidx.lifecycle.r_2<CategoryGroups> categories = new androidx.lifecycle.r_2<>();
    /**
     * Set true by CategoryDialogFragment before the fetch and cleared by hideLoading.
     */
    public final androidx.databinding.j_2 loadingFlag = new androidx.databinding.j_2();
    public final androidx.lifecycle.r_2<StatusMessage> statusEvent = new androidx.lifecycle.r_2<>();


    public CategoryViewModel(ApiService repository) {
        this.repository = repository;
    }


    public final void hideLoading() {
        loadingFlag.f(false);
    }


    public static final class ViewModelFactory extends androidx.lifecycle.z_2.d_2 {
        public final ServiceBundle serviceBundle;

        public ViewModelFactory(ServiceBundle serviceBundle) {
            this.serviceBundle = serviceBundle;
        }

        @Override
        public final <T extends androidx.lifecycle.y_2> T a(Class<T> modelClass) {
            // Always builds a CategoryViewModel. CategoryDialogFragment casts the repository to
            // ApiServiceImpl, so transactionRepository must be of that type.
            return (T) new CategoryViewModel(serviceBundle.transactionRepository);
        }
    }

}
