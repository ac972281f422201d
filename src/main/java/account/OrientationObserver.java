/*
 * Applies each loadingState value to the host activity and the shared MainViewModel. It sets the
 * orientation lock, tab visibility and tab height in pixels.
 */
package account;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.lifecycle.Observer;

import jp.co.zalravan.portal.R;

public final class OrientationObserver implements Observer {
    public final AccountFragment fragment;

    public OrientationObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // True locks portrait and shows the tabs at tab_height pixels; false locks landscape and
        // hides the tabs and the close button.
        if (((Boolean) obj).booleanValue()) {
            this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            int tabHeight = this.fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.tab_height);
            this.fragment.mainViewModel.isTabVisible.set(true);
            this.fragment.mainViewModel.selectedTab.set(tabHeight);
            // In portrait, the close button is recomputed by updateBottomViewVisibility rather
            // than forced visible, so the chat bot setting still applies.
            this.fragment.updateBottomViewVisibility();
            return;
        }
        this.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.fragment.mainViewModel.isTabVisible.set(false);
        this.fragment.mainViewModel.selectedTab.set(0);
        this.fragment.binding.closeButton.setVisibility(View.GONE);
    }
}
