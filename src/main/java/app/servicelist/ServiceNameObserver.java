/*
 * Opens each new string value as a URL through the fragment.
 */
package app.servicelist;

import androidx.lifecycle.Observer;

public final class ServiceNameObserver implements Observer {
    public final ServiceListFragment fragment;

    public ServiceNameObserver(ServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A non-String value throws ClassCastException; null is passed on to openUrl unchanged.
        String str = (String) obj;
        fragment.openUrl(str);
    }
}
