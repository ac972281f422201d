package account;

import androidx.lifecycle.s_2;

import jp.co.zalravan.portal.R;

public final class OrientationObserver implements s_2 {
    public final AccountFragment fragment;

    public OrientationObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void d(Object obj) {
        // True locks portrait (1) and shows the tabs at tab_height pixels; false locks landscape
        // (0) and hides the tabs and the close button.
        if (((Boolean) obj).booleanValue()) {
            this.fragment.i().setRequestedOrientation(1);
            int tabHeight = this.fragment.i().getResources().getDimensionPixelSize(R.dimen.tab_height);
            this.fragment.mainViewModel.isTabVisible.f(true);
            this.fragment.mainViewModel.selectedTab.f(tabHeight);
            // In portrait the close button is recomputed rather than forced visible.
            this.fragment.updateBottomViewVisibility();
            return;
        }
        this.fragment.i().setRequestedOrientation(0);
        this.fragment.mainViewModel.isTabVisible.f(false);
        this.fragment.mainViewModel.selectedTab.f(0);
        this.fragment.binding.closeButton.setVisibility(8);
    }
}
