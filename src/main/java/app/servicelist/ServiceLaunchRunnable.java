/*
 * Action handed to the fragment's service dialog for service apps, with the same steps as
 * OtherAppLaunchRunnable. It puts a new AnalyticsTracker on the fragment, records code 5 when flag
 * is set or 2 otherwise, and opens the title field as a URL.
 */
package app.servicelist;

import jp.co.zalravan.portal.ui.main.MainActivity;

import app.tracking.AnalyticsTracker;

public final class ServiceLaunchRunnable implements Runnable {
    public final ServiceListFragment fragment;
    public final boolean flag;
    public final String url;
    public final String title;

    /**
     * ServiceIconClickListener passes the app code as url and the service URL as title, so
     * openUrl(title) opens the service URL.
     */
    public ServiceLaunchRunnable(ServiceListFragment fragment, boolean flag, String url, String title) {
        this.fragment = fragment;
        this.flag = flag;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        // flag carries the caller's isExternal value. The codes are 5 here against 4 when the
        // dialog was shown, and 2 here against 1.
        if (this.flag) {
            ServiceListFragment fragment = this.fragment;
            fragment.dialog = new AnalyticsTracker();
            AnalyticsTracker analytics_helper = this.fragment.dialog;
            MainActivity activity = this.fragment.mainActivity;
            analytics_helper.trackService(activity, this.url, this.title, 5);
        } else {
            ServiceListFragment fragment = this.fragment;
            fragment.dialog = new AnalyticsTracker();
            AnalyticsTracker analytics_helper = this.fragment.dialog;
            MainActivity activity = this.fragment.mainActivity;
            analytics_helper.trackService(activity, this.url, this.title, 2);
        }
        this.fragment.openUrl(this.title);
    }
}
