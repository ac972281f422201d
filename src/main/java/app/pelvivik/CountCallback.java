package app.pelvivik;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import api.ApiService;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;

public final class CountCallback implements ApiService.ItemsListener {
    public final PelviVikViewModel repository;

    public CountCallback(PelviVikViewModel repository) {
        this.repository = repository;
    }

    @Override
    public final void onSuccess(EntryList entryList) {
        this.repository.entries.setValue(entryList.entries);
    }

    @Override
    public final void onError() {
        MutableLiveData<StatusMessage> errorMessage = this.repository.errorMessage;
        StatusMessage message = new StatusMessage(999, "");
        errorMessage.setValue(message);
    }

    @Override
    public final void onFailure(int i, ErrorBody errorBody) {
        MutableLiveData<StatusMessage> errorMessage = this.repository.errorMessage;
        Objects.requireNonNull(errorBody);
        errorMessage.setValue(new StatusMessage(i, null));
    }
}
