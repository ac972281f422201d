package mainview;

import com.google.android.material.tabs.TabLayout;

import jp.co.zalravan.portal.ui.main.MainActivity;

/**
 * Reports a tab the user selects to the main view model, whose uiState observer then tracks the
 * page. A selection that uiState itself caused is not reported again.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        MainTab selected = MainTab.fromIndex(tab.getPosition());
        if (activity.mainViewModel.uiState.getValue() != selected) {
            activity.mainViewModel.uiState.setValue(selected);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
