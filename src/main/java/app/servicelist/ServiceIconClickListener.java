/*
 * Handles a tap on a service icon. It logs a tap first, then acts only if the icon has a URL. In
 * edit mode it toggles the favorite flag and runs a refresh task. A service or other app either
 * gets a dialog whose runnable opens the URL, or opens directly once that kind's dialog flag is
 * set. Any other icon opens directly. Each launch puts a fresh AnalyticsTracker on the fragment
 * and records a code: 1/4 when a dialog is shown, 3/6 for a direct app open, 1/4 for a plain link,
 * the second when isExternal is true.
 */
package app.servicelist;

import android.view.View;

import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;

import app.tracking.AnalyticsTracker;
import app.tracking.ExtraKey;
import app.tracking.TapEvent;

import analytics.TrackingEvent;

public final class ServiceIconClickListener implements View.OnClickListener {
    public final ServiceListFragment fragment;
    public final String serviceUrl;
    public final TapEvent source;
    public final ServiceIconView view;
    public final boolean isServiceApp;
    public final String appId;
    public final boolean isExternal;
    public final boolean isOtherApp;

    public ServiceIconClickListener(ServiceListFragment fragment, String serviceUrl, ServiceIconView view, boolean isServiceApp, String appId, boolean isExternal, boolean isOtherApp) {
        // Every listener logs under SERVICE_CONTENTS; source is not a constructor parameter.
        TapEvent tapEvent = TapEvent.SERVICE_CONTENTS;
        this.fragment = fragment;
        this.serviceUrl = serviceUrl;
        this.source = tapEvent;
        this.view = view;
        this.isServiceApp = isServiceApp;
        this.appId = appId;
        this.isExternal = isExternal;
        this.isOtherApp = isOtherApp;
    }

    @Override
    public final void onClick(View v) {
        // Logged before the null check, so taps on icons without a URL are still recorded.
        this.fragment.repository.trackEvent(this.source, new TrackingEvent(ExtraKey.URL, this.serviceUrl, 7));
        String service = this.serviceUrl;
        if (service != null) {
            // Edit mode never opens a URL, and an icon with no key does nothing further.
            if (this.fragment.editing) {
                String key = this.view.getKey();
                if (key != null) {
                    boolean favorite = this.view.getFavorite();
                    // selectedKey is set before either refresh task runs.
                    this.fragment.selectedKey = key;
                    // A non-favorite runs refreshFavorites and a favorite runs refreshCategories,
                    // chosen from the state before the toggle below.
                    if (!favorite) {
                        ServiceListFragment fragment = this.fragment;
                        fragment.refreshFavorites.run();
                    } else {
                        ServiceListFragment fragment = this.fragment;
                        fragment.refreshCategories.run();
                    }
                    // Flips the flag after the refresh task returns; getFavorite reads the new
                    // value on the next tap.
                    view.favorite ^= true;
                    return;
                }
                return;
            }
            // isServiceApp is tested first, so when it and isOtherApp are both true, the other-app
            // branch is never reached.
            if (isServiceApp) {
                String applicationCode = this.appId;
                boolean isPackage = this.isExternal;
                // While otherDialogFlag is false, the tap only shows a dialog, and the URL opens
                // from ServiceLaunchRunnable.
                if (!this.fragment.otherDialogFlag) {
                    ServiceListFragment target = this.fragment;
                    target.dialog = new AnalyticsTracker();
                    MainActivity activity = target.mainActivity;
                    String url = this.serviceUrl;
                    target.dialog.trackService(activity, applicationCode, url, isPackage ? 4 : 1);
                    // Passes applicationCode then service, so the runnable's url field holds the
                    // app code and its title field holds the URL.
                    this.fragment.showServiceDialog(this.fragment.getResources().getString(R.string.service_list_dialog_message), new ServiceLaunchRunnable(this.fragment, isPackage, applicationCode, service), 3);
                    return;
                }
                // With the flag set, the dialog is skipped and the launch is recorded as 6 or 3
                // before opening.
                if (isPackage) {
                    ServiceListFragment target = this.fragment;
                    target.dialog = new AnalyticsTracker();
                    target.dialog.trackService(target.mainActivity, applicationCode, service, 6);
                } else {
                    ServiceListFragment target = this.fragment;
                    target.dialog = new AnalyticsTracker();
                    target.dialog.trackService(target.mainActivity, applicationCode, service, 3);
                }
                this.fragment.openUrl(service);
                return;
            }
            // Same flow as the service-app branch, but keyed on otherAppDialogFlag, with a
            // different message and dialog mode 2 instead of 3.
            if (isOtherApp) {
                String applicationCode = this.appId;
                boolean isPackage = this.isExternal;
                if (!this.fragment.otherAppDialogFlag) {
                    ServiceListFragment target = this.fragment;
                    target.dialog = new AnalyticsTracker();
                    MainActivity activity = target.mainActivity;
                    String url = this.serviceUrl;
                    target.dialog.trackService(activity, applicationCode, url, isPackage ? 4 : 1);
                    this.fragment.showServiceDialog(this.fragment.getResources().getString(R.string.other_app_dialog_message), new OtherAppLaunchRunnable(this.fragment, isPackage, applicationCode, service), 2);
                    return;
                }
                if (isPackage) {
                    ServiceListFragment target = this.fragment;
                    target.dialog = new AnalyticsTracker();
                    target.dialog.trackService(target.mainActivity, applicationCode, service, 6);
                } else {
                    ServiceListFragment target = this.fragment;
                    target.dialog = new AnalyticsTracker();
                    target.dialog.trackService(target.mainActivity, applicationCode, service, 3);
                }
                this.fragment.openUrl(service);
                return;
            }
            // Plain links never show a dialog.
            String applicationCode = this.appId;
            if (this.isExternal) {
                ServiceListFragment target = this.fragment;
                target.dialog = new AnalyticsTracker();
                target.dialog.trackService(target.mainActivity, applicationCode, service, 4);
            } else {
                ServiceListFragment target = this.fragment;
                target.dialog = new AnalyticsTracker();
                target.dialog.trackService(target.mainActivity, applicationCode, service, 1);
            }
            this.fragment.openUrl(service);
        }
    }
}
