/*
 * On each new points label, shows the fragment's service dialog with that label, no action and
 * mode 1.
 */
package app.servicelist;

import androidx.lifecycle.Observer;

public final class ServiceDialogObserver implements Observer {
    public final ServiceListFragment fragment;

    public ServiceDialogObserver(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any value that is not a PointsLabel throws ClassCastException.
        ServiceListViewModel.PointsLabel label = (ServiceListViewModel.PointsLabel) obj;
        this.fragment.getContext();
        this.fragment.showServiceDialog(label.getLabel(), null, 1);
    }
}
