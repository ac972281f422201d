/*
 * Holds the timeline's LiveData lists, the services used to fill them and a reference to the
 * current view. MonthChangeObserver reads the services to start a request, and
 * TimelineLoadCallback writes results to the lists and reaches the fragment through view. The
 * factory supplies the application's services, since the class has no no-argument constructor.
 */
package timeline;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.List;

import app.service.DataCallback;

import api.ApiService;

import state.LoadState;

import okb.ralralia.account.InfoModel;

public final class TimelineViewModel extends ViewModel {

    /**
     * Set to an empty list in the constructor, and every later value set in the shown code is a
     * new list, so observers never receive null.
     */
    public final androidx.lifecycle.MutableLiveData<List<DateGroupViewModel>> groupsLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<LoadState> summaryLiveData = new androidx.lifecycle.MutableLiveData<LoadState>();
    public final androidx.lifecycle.MutableLiveData<List<InfoModel>> messagesLiveData = new androidx.lifecycle.MutableLiveData<>();
    public final DataCallback repository;
    public ApiService accountProvider;

    /**
     * Set by TimelineFragment in onActivityCreated and cleared in onCleared; callbacks check it
     * for null, so results that arrive after clearing only update the lists.
     */
    public TimelineView view;

    public TimelineViewModel(DataCallback repository, ApiService accountProvider) {
        this.repository = repository;
        this.accountProvider = accountProvider;
        groupsLiveData.setValue(Collections.emptyList());
    }


    @Override
    public void onCleared() {

        // activityやfragmentがonDestroy()をコールしたような場合にのみ発生。これを見越して解放するといいらしい。

        if (view != null)
            view = null;
    }


    public static final class TimelineViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final ApiService accountProvider;
        public final DataCallback repository;

        public TimelineViewModelFactory(DataCallback repository, ApiService accountProvider) {
            this.repository = repository;
            this.accountProvider = accountProvider;
        }

        @Override public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is ignored and any modelClass gets a TimelineViewModel, hence
            // the unchecked cast.
            @SuppressWarnings("unchecked") T t = (T) new TimelineViewModel(repository, accountProvider);
            return t;
        }
    }
}
