package app.pelvivik;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import api.ApiService;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.Label;

public final class ResultCallback implements ApiService.AgreementCallback {
    public final PelviVikViewModel viewModel;

    public ResultCallback(PelviVikViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onError() {
        this.viewModel.hideLoading();
        this.viewModel.loggedIn.setValue(Boolean.FALSE);
        this.viewModel.errorMessage.setValue(new StatusMessage(999, ""));
    }

    @Override
    public final void onFailure(int code, ErrorBody errorBody) {
        this.viewModel.hideLoading();
        this.viewModel.loggedIn.setValue(Boolean.FALSE);
        MutableLiveData<StatusMessage> errorMessage = this.viewModel.errorMessage;
        Objects.requireNonNull(errorBody);
        errorMessage.setValue(new StatusMessage(code, null));
    }

    @Override
    public final void onSuccess(Label resultInfo) {
        this.viewModel.hideLoading();
        this.viewModel.loggedIn.setValue(Boolean.TRUE);
    }
}
