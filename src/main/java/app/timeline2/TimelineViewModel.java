/*
 * Holds the detail dialog's save state: a loading flag, a result LiveData for notifications, and a
 * statusMessage LiveData whose change marks the save as finished. The factory builds it with the
 * transaction repository from the application's service bundle.
 */
package app.timeline2;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.ApiService;
import app.service.ServiceBundle;
import app.pelvivik.StatusMessage;

public final class TimelineViewModel extends ViewModel {
  public MutableLiveData<String> statusMessage;
  public final ObservableBoolean loading;
  public final MutableLiveData<StatusMessage> resultLiveData;
  /**
   * Has to be an ApiServiceImpl, because SaveClickListener casts it to reach the client.
   */
  public final ApiService syncRepository;

  public TimelineViewModel(ApiService transactions) {
    this.statusMessage = new MutableLiveData<String>();
    this.loading = new ObservableBoolean();
    this.resultLiveData = new MutableLiveData<StatusMessage>();
    this.syncRepository = transactions;
  }

  /**
   * Called from SyncCallback once the server answers.
   */
  public void hideLoading() {
    loading.set(false);
  }

  public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ServiceBundle repositoryProvider;
    public ViewModelFactory(ServiceBundle repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new TimelineViewModel(repositoryProvider.transactionRepository);
    }
  }
}
