package app.timeline;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import java.util.List;

import okb.ralralia.account.InfoModel;

public final class SummaryObserver implements Observer<List<InfoModel>> {

    public final TimelineFragment fragment;

    public SummaryObserver(@NonNull final TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<InfoModel> items) {
        // Every new summary list is passed on to the shared view model's items through postValue.
        fragment.sharedViewModel.items.postValue(items);
    }
}
