package app.pelvivik;

import android.view.View;

import api.ApiServiceImpl;
import intro.LiFitIntroFragment;

public final class PostSuccessCallback implements LiFitIntroFragment.Listener {
    public final PelviVikStateObserver observer;

    public PostSuccessCallback(PelviVikStateObserver pelviVikStateObserver) {
        this.observer = pelviVikStateObserver;
    }

    @Override
    public final void onSuccess() {
        this.observer.owner.binding.loadingInitialView.setVisibility(View.VISIBLE);
        this.observer.owner.viewModel.showLoading();
        ((ApiServiceImpl) this.observer.owner.viewModel.repository).postAgreement("1",new ResultCallback(this.observer.owner.viewModel));
    }
}
