package app.pelvivik;

import androidx.lifecycle.Observer;

import java.util.List;

import okb.ralralia.account.RecommendItem;

public final class ListObserver implements Observer {
    public final PelviVikFragment fragment;

    public ListObserver(PelviVikFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object stateEntries) {
        List<RecommendItem> entries = (List<RecommendItem>) stateEntries;
        if (entries != null)
        {
            this.fragment.updateUnreadBadge(entries);
        }
    }
}
