/*
 * Displays each new timeline list. The first call creates the adapter and layout manager, and
 * later calls swap the list into the same adapter and redraw all rows.
 */
package app.account;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.timeline.TransactionBalanceAdapter;

public final class TimelineListObserver implements Observer<List> {
    public final AccountFragment fragment;

    public TimelineListObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List timelineItems) {
        // Setup depends on the adapter being present on the view, not on timelineAdapter, so a
        // recreated view gets a fresh adapter.
        if (fragment.binding.includedLayout.recyclerView.getAdapter() == null) {
            fragment.timelineAdapter = new TransactionBalanceAdapter(timelineItems);
            fragment.binding.includedLayout.recyclerView.setAdapter(fragment.timelineAdapter);
            fragment.binding.includedLayout.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        }
        fragment.timelineAdapter.items = timelineItems;
        fragment.binding.includedLayout.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
