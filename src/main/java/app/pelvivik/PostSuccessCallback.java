package app.pelvivik;

import android.view.View;

import api.ApiServiceImpl;
import intro.LiFitIntroFragment;

public final class PostSuccessCallback implements LiFitIntroFragment.Listener {
    public final PelviVikStateObserver se;

    public PostSuccessCallback(PelviVikStateObserver pelviVikStateObserver) {
        this.se = pelviVikStateObserver;
    }

    @Override
    public final void onSuccess() {
        this.se.owner.binding.loadingInitialView.setVisibility(View.VISIBLE);
        this.se.owner.viewModel.showLoading();
        ((ApiServiceImpl) this.se.owner.viewModel.repository).postAgreement("1",new ResultCallback(this.se.owner.viewModel));
    }
}
