/*
 * Refreshes the current service fragment after a withdrawal: it reloads the pager tabs and checks
 * the login state again.
 */
package obvovex;

import app.pelvivik.PelviVikFragment;
import jp.co.zalravan.portal.ui.main.MainActivity;
import app.pelvivik.TabPagerAdapter;

public final class RefreshAdapterTask implements Runnable {
    private final WithdrawalCompleteDialog fragment;

    public RefreshAdapterTask(WithdrawalCompleteDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity is null once the dialog has been detached, and then nothing is refreshed.
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            PelviVikFragment pelvivik = activity.getCurrentServiceFragment();
            if (pelvivik != null && pelvivik.pagerAdapter != null) {
                TabPagerAdapter adapter = pelvivik.pagerAdapter;
                // The adapter is notified before setupTabs rebuilds the tabs from it.
                adapter.notifyDataSetChanged();
                pelvivik.setupTabs();
                pelvivik.ensureLoggedIn(pelvivik.activity);
            }
        }
    }
}
