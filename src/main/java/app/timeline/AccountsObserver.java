/*
 * Pushes each AccountItem list from TimelineViewModel.accounts into the fragment's RecyclerView.
 * The first delivery finds no adapter, so it creates an AccountAdapter and a LinearLayoutManager
 * and stores the adapter on the fragment. Later deliveries replace the adapter's list and redraw
 * all rows.
 */
package app.timeline;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

public final class AccountsObserver implements Observer<List<AccountItem>> {

    public final TimelineFragment fragment;

    public AccountsObserver(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<AccountItem> items) {
        if(fragment.binding.recyclerView.getAdapter() == null){
            fragment.adapter = new AccountAdapter(items);
            fragment.binding.recyclerView.setAdapter(fragment.adapter);
            fragment.binding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(fragment.getActivity()));
        }else{
            // Relies on fragment.adapter being the same object set on the RecyclerView in the
            // first branch.
            fragment.adapter.items = items;
            fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
