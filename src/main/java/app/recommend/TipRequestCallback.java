/*
 * Receives the outcome of the entries request made in RecommendListFragment.setUserVisibleHint.
 * Each outcome first calls resetFlags. A success publishes the entries to recommendsLiveData,
 * which drives RecommendListObserver. Both error paths post a StatusMessage to eventLiveData for
 * ResultObserver to show.
 */
package app.recommend;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import api.ApiService;
import app.pelvivik.StatusMessage;
import okb.ralralia.account.EntryList;
import okb.ralralia.account.ErrorBody;

public final class TipRequestCallback implements ApiService.ItemsListener {
    public final TipsViewModel viewModel;

    public TipRequestCallback(TipsViewModel tipsViewModel) {
        this.viewModel = tipsViewModel;
    }

    @Override
    public final void onSuccess(EntryList entryList) {
        this.viewModel.resetFlags();
        this.viewModel.recommendsLiveData.setValue(entryList.entries);
    }

    @Override
    public final void onError() {
        this.viewModel.resetFlags();
        // onError posts the fixed code 999 with an empty message, whereas onFailure posts the
        // received code with a null message.
        this.viewModel.eventLiveData.setValue(new StatusMessage(999, ""));
    }

    @Override
    public final void onFailure(int code, ErrorBody error) {
        this.viewModel.resetFlags();
        MutableLiveData<StatusMessage> eventLiveData = this.viewModel.eventLiveData;
        // A null error throws NullPointerException before any status is posted; only the code is
        // forwarded.
        Objects.requireNonNull(error);
        eventLiveData.setValue(new StatusMessage(code, null));
    }
}
