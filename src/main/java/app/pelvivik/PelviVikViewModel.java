package app.pelvivik;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.account.AccountRepository;
import api.ApiService;
import okb.ralralia.account.RecommendItem;
import app.service.ServiceBundle;

public final class PelviVikViewModel extends ViewModel {
    public final AccountRepository accountManager;
    public MutableLiveData<Integer> unreadCount;

    public final ApiService repository;
    public final MutableLiveData<TabType> selectedTab = new MutableLiveData<>();
    public final MutableLiveData<StatusMessage> errorMessage;
    public final ObservableBoolean loading;
    public final MutableLiveData<Boolean> loggedIn;
    public MutableLiveData<List<RecommendItem>> entries;

    public interface ActionListener {
        void openAccount();
    }

    public PelviVikViewModel(ApiService repository, AccountRepository accountManager) {
        this.repository = repository;
        this.accountManager = accountManager;
        unreadCount = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
        loading = new ObservableBoolean();
        loggedIn = new MutableLiveData<>();
        entries = new MutableLiveData<>();
    }

    public final void showLoading() {
        this.loading.set(true);
    }

    public final void hideLoading() {
        this.loading.set(false);
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final ServiceBundle container;

        public ViewModelFactory(ServiceBundle container) {
            this.container = container;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new PelviVikViewModel(this.container.transactionRepository, this.container.authService);
        }
    }
}
