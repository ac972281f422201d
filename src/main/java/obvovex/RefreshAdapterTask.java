package obvovex;

import android.database.DataSetObserver;

import app.pelvivik.PelviVikFragment;
import jp.co.zalravan.portal.ui.main.MainActivity;
import pager.ViewPagerAdapter;

/**
 * Runs after the completion dialog to rebuild the current service fragment's pages and tabs.
 */
public final class RefreshAdapterTask implements Runnable {
    private final WithdrawalCompleteDialog fragment;

    public RefreshAdapterTask(WithdrawalCompleteDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) fragment.getActivity();
        // The dialog may be detached by the time this runs, and a null activity skips the whole
        // refresh.
        if (activity != null) {
            PelviVikFragment pelvivik = activity.getCurrentServiceFragment();
            if (pelvivik != null && pelvivik.pagerAdapter != null) {
                ViewPagerAdapter adapter = pelvivik.pagerAdapter;
                // Only the observer read and call hold the adapter's lock. notifyChanged,
                // setupTabs and the login check run outside it.
                synchronized (adapter) {
                    DataSetObserver observer = adapter.observer;
                    if (observer != null) {
                        observer.onChanged();
                    }
                }
                adapter.observable.notifyChanged();
                pelvivik.setupTabs();
                pelvivik.ensureLoggedIn(pelvivik.activity);
            }
        }
    }
}
