package app.timeline2;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

/**
 * Shows the timeline rows: the first list creates the adapter with its row-click and next-page
 * listeners, later lists replace the adapter's rows.
 */
public final class SearchResultObserver implements Observer<List<SearchItem>> {
    // receives the row copy for the detail dialog
    public final SpecialTimelineFragment host;
    // holds the adapter, view model and search text
    public final SpecialTimelineFragment fragment;

    public SearchResultObserver(SpecialTimelineFragment host, SpecialTimelineFragment fragment) {
        this.host = host;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<SearchItem> items) {
        if (items == null) {
            return;
        }
        if (fragment.adapter == null) {
            SpecialTimelineAdapter adapter = new SpecialTimelineAdapter(items, fragment.getActivity());
            adapter.itemListener = new ItemListenerAdapter(this);
            adapter.loadMoreListener = new LoadMoreListenerAdapter(this);
            fragment.adapter = adapter;
            fragment.binding.timelineList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.binding.timelineList.setAdapter(adapter);
        } else {
            fragment.adapter.items = items;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
