package app.pelvivik;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import api.ApiService;
import okb.ralralia.account.ErrorBody;
import okb.ralralia.account.Label;

public final class ResultCallback implements ApiService.AgreementCallback {
    public final PelviVikViewModel ve;

    public ResultCallback(PelviVikViewModel viewModel) {
        this.ve = viewModel;
    }

    @Override
    public final void onError() {
        this.ve.hideLoading();
        this.ve.loggedIn.setValue(Boolean.FALSE);
        this.ve.errorMessage.setValue(new StatusMessage(999, ""));
    }

    @Override
    public final void onFailure(int code, ErrorBody errorBody) {
        this.ve.hideLoading();
        this.ve.loggedIn.setValue(Boolean.FALSE);
        MutableLiveData<StatusMessage> errorMessage = this.ve.errorMessage;
        Objects.requireNonNull(errorBody);
        errorMessage.setValue(new StatusMessage(code, null));
    }

    @Override
    public final void onSuccess(Label resultInfo) {
        this.ve.hideLoading();
        this.ve.loggedIn.setValue(Boolean.TRUE);
    }
}
