package app.servicelist;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import mainview.MainTab;

public final class ServiceModeObserver implements Observer {
    public final ServiceListFragment fragment;

    public ServiceModeObserver(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the SERVICE tab refreshes buttons and reloads points and shows the edit control; any
        // other tab hides it.
        TextView editControl = fragment.mainActivity.binding.pageBinding.headerTitle;
        if (((MainTab) obj) == MainTab.SERVICE) {
            fragment.updateButtons();
            fragment.viewModel.loadPoints();
            editControl.setText(fragment.editing ? "完了" : "編集");
            editControl.setVisibility(View.VISIBLE);
        } else {
            editControl.setVisibility(View.GONE);
        }
    }
}
