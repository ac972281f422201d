/*
 * Applies each new group list from TimelineViewModel to the fragment's RecyclerView. The first
 * value creates the DateGroupAdapter and its layout manager, and later values replace the
 * adapter's list and redraw all rows. The view model starts with an empty list, so the adapter can
 * be created before any data arrives.
 */
package timeline;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

public final class TimelineGroupsObserver implements Observer {

    public final TimelineFragment fragment;

    public TimelineGroupsObserver(TimelineFragment f) {
        this.fragment = f;
    }

    @Override
    public void onChanged(Object o) {
        List groups = (List) o;
        if (fragment.binding.recyclerView.getAdapter() == null) {
            // Adapterが設定されていない場合は、新規に作成する
            fragment.groupAdapter = new DateGroupAdapter(groups);
            fragment.binding.recyclerView.setAdapter(fragment.groupAdapter);
            fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        } else {
            // 設定済の場合は、データの更新のみ
            fragment.groupAdapter.groups = groups;
            // notifyDataSetChanged rebinds every visible group, which rebuilds each group's nested
            // adapter.
            fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
