/*
 * Switches the host between two states as initialLoading changes. True locks portrait, shows the
 * tabs, stores the tab_height dimension in selectedTab and recomputes the back button. False locks
 * landscape, hides the tabs, stores 0 and hides the back button.
 */
package app.account;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.lifecycle.Observer;

import jp.co.zalravan.portal.R;

public final class OrientationObserver implements Observer<Boolean> {
    public final AccountFragment fragment;

    public OrientationObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean show) {
        // show must be non-null, because unboxing null throws.
        if (show) {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int tabHeight = fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.tab_height);
            fragment.mainViewModel.isTabVisible.set(true);
            fragment.mainViewModel.selectedTab.set(tabHeight);
            fragment.updateStatusVisibility();
        } else {
            fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fragment.mainViewModel.isTabVisible.set(false);
            fragment.mainViewModel.selectedTab.set(0);
            fragment.binding.backButton.setVisibility(View.GONE);
        }
    }
}
