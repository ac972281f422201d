package app.servicelist;

import androidx.lifecycle.Observer;

import mainview.MainTab;

public final class ServiceModeObserver implements Observer {
    public final ServiceListFragment fragment;

    public ServiceModeObserver(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the SERVICE tab refreshes buttons and reloads points; a null or other tab is
        // ignored.
        if (((MainTab) obj) == MainTab.SERVICE) {
            fragment.updateButtons();
            fragment.viewModel.loadPoints();
        }
    }
}
