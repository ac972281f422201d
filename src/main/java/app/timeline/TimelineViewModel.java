/*
 * Holds the timeline screen's LiveData outputs and the repository used to load them. accounts
 * starts as an empty list, and timeline is filled later by TimelineCallback. ViewModelFactory
 * passes the repository in, because the constructor takes one and a no-argument factory could not
 * supply it.
 */
package app.timeline;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.List;

import app.service.DataCallback;

import state.LoadState;

import okb.ralralia.account.InfoModel;

/**
 * TimelineFragmentに紐づくViewModelです。
 */
public final class TimelineViewModel extends ViewModel {

    /** 取引情報 計上日付毎アイテムのリスト */
    public final MutableLiveData<List<AccountItem>> accounts = new MutableLiveData<>();

    /** 状態 */
    @SuppressWarnings("unused")
    public final MutableLiveData<LoadState> summary = new MutableLiveData<>();

    /** タイムライン情報のリスト */
    public final MutableLiveData<List<InfoModel>> timeline = new MutableLiveData<>();

    /**
     * TransactionObserver casts this to UnreadMessageService before fetching.
     */
    public final DataCallback repository;

    /** コンストラクタ */
    public TimelineViewModel(
            @NonNull DataCallback repository){
        super();
        this.repository = repository;
        // An initial empty list means AccountsObserver gets a value as soon as it observes,
        // creating the adapter with zero rows before any data loads.
        accounts.setValue(Collections.emptyList());
    }

    /**
     * TimelineViewModelのFactory
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        public final DataCallback repository;

        // リポジトリを受け取る。
        public ViewModelFactory(@NonNull DataCallback repository){
            super();
            this.repository = repository;
        }
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

            @SuppressWarnings("unchecked")
            T model = (T)new TimelineViewModel(repository);

            return model;
        }
    }
}
