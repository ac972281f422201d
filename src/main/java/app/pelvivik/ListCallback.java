package app.pelvivik;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import api.ApiService;
import okb.ralralia.account.AccountSummary;
import okb.ralralia.account.ErrorBody;

public final class ListCallback implements ApiService.AgreementCheckCallback {
    public final PelviVikViewModel viewModel;

    public ListCallback(PelviVikViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int code, ErrorBody errorBody) {
        this.viewModel.hideLoading();
        MutableLiveData<StatusMessage> errorMessage = this.viewModel.errorMessage;
        Objects.requireNonNull(errorBody);
        errorMessage.setValue(new StatusMessage(code, null));
    }

    @Override
    public final void onError() {
        this.viewModel.hideLoading();
        this.viewModel.errorMessage.setValue(new StatusMessage(999,""));
    }

    @Override
    public final void onSuccess(AccountSummary accountSummary) {
        this.viewModel.unreadCount.setValue(accountSummary.status);
    }
}
