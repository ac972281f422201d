/*
 * Shows one RecyclerView row per day group, and each row holds its own nested list. When a
 * position is bound, the adapter attaches the DateGroupViewModel to the row binding and flags the
 * first and last groups. It then turns the group's dated items into RowViewModels and hands them
 * to a new TransactionListAdapter inside the row. The group list is a public field, which
 * TimelineGroupsObserver replaces before it calls notifyDataSetChanged.
 */
package timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.co.zalravan.portal.R;

import okb.ralralia.account.DatedItem;
import okb.ralralia.account.MessageEntry;
import okb.ralralia.account.Transaction;

import app.binding.RecyclerListBinding;

public final class DateGroupAdapter extends RecyclerView.Adapter {

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerListBinding binding;

        public GroupViewHolder(RecyclerListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    //----------------------------------------

    public List<DateGroupViewModel> groups;

    public DateGroupAdapter(List<DateGroupViewModel> groups) {this.groups = groups;}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every group row uses the same layout, so viewType is ignored; attachToParent is false
        // because RecyclerView adds the view itself.
        RecyclerListBinding rowBinding = (RecyclerListBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_account_no_link_mt, parent, false, null);
        return new GroupViewHolder(rowBinding);

    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one, so nothing is drawn before the first list arrives.
        return this.groups != null ? this.groups.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

        DateGroupViewModel model = this.groups.get(position);

        groupViewHolder.binding.setViewModel(model);

        // The flags are only ever set to true here; with a single group, position 0 is also the
        // last index, so that group gets both flags.
        if (position == 0) {
            model.first.set(true);
        }
        if (position == groups.size() - 1) {
            model.last.set(true);
        }

        List<RowViewModel> rows = new ArrayList<>();
        Context context = groupViewHolder.binding.getRoot().getContext();
        // Only MessageEntry and Transaction items are accepted; any other DatedItem type stops
        // binding with an IllegalStateException.
        for (DatedItem item : model.group.get()) {
            if (item instanceof MessageEntry) {
                MessageEntry mte = (MessageEntry) item;
                rows.add(new RowViewModel(mte, context));
            } else if (item instanceof Transaction) {
                Transaction t = (Transaction) item;
                rows.add(new RowViewModel(t, context));
            } else {
                throw new IllegalStateException("不正なインスタンスが含まれています。");
            }
        }
        // A new inner adapter and layout manager are created on each bind, so a recycled row never
        // keeps the rows of the group it showed before.
        groupViewHolder.binding.listView.setAdapter(new TransactionListAdapter(rows));
        groupViewHolder.binding.listView.setLayoutManager(new LinearLayoutManager(groupViewHolder.binding.getRoot().getContext()));

    }
}
