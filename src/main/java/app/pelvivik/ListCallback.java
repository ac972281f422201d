package app.pelvivik;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import api.ApiService;
import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.ErrorBody;

public final class ListCallback implements ApiService.AgreementCheckCallback {
    public final PelviVikViewModel ve;

    public ListCallback(PelviVikViewModel viewModel) {
        this.ve = viewModel;
    }

    @Override
    public final void onFailure(int code, ErrorBody errorBody) {
        this.ve.hideLoading();
        MutableLiveData<StatusMessage> errorMessage = this.ve.errorMessage;
        Objects.requireNonNull(errorBody);
        errorMessage.setValue(new StatusMessage(code, null));
    }

    @Override
    public final void onError() {
        this.ve.hideLoading();
        this.ve.errorMessage.setValue(new StatusMessage(999,""));
    }

    @Override
    public final void onSuccess(AccountSummary accountSummary) {
        this.ve.unreadCount.setValue(accountSummary.status);
    }
}
