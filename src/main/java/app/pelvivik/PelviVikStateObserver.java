package app.pelvivik;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import api.ApiService;
import api.ApiServiceImpl;
import obvovex.ObvoVexFragment;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import mainview.MainTab;
import app.store.PrefKey;
import app.store.PreferenceStore;
import app.tooltip.TooltipDialogFragment;
import app.tracking.Screen;

public final class PelviVikStateObserver implements Observer {
    public final PelviVikFragment owner;

    public PelviVikStateObserver(PelviVikFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object state) {
        Integer stateValue = (Integer) state;
        TabType defaultTab = TabType.FAMILY_BUDGET;
        if (stateValue == null) {
            return;
        }
        switch (PelviVikStatus.of(stateValue).ordinal()) {
            case 0:
                if (this.owner.getActivity() != null) {
                    PostSuccessCallback postSuccessCallback = new PostSuccessCallback(this);
                    this.owner.binding.tabLayout.setVisibility(View.GONE);
                    PelviVikFragment.showChildFragment(this.owner, 1, postSuccessCallback);
                    this.owner.binding.loadingInitialView.setVisibility(View.GONE);
                    this.owner.mainViewModel.isRefreshing.set(false);
                    this.owner.tracker.trackScreen(this.owner.getActivity(), Screen.PELVIVIK_CONFIRM);
                    return;
                }
                return;
            case 1:
                PelviVikFragment.showChildFragment(this.owner, 2, null);
                this.owner.binding.tabLayout.setVisibility(View.GONE);
                this.owner.binding.loadingInitialView.setVisibility(View.GONE);
                this.owner.mainViewModel.isRefreshing.set(false);
                this.owner.tracker.trackScreen(this.owner.getActivity(), Screen.PELVIVIK_ENTRY);
                return;
            case 2:
                this.owner.setupTabs();
                this.owner.binding.loadingInitialView.setVisibility(View.GONE);
                this.owner.viewModel.hideLoading();
                this.owner.binding.tabLayout.setVisibility(View.VISIBLE);
                TabType selected = this.owner.selectedTab;
                if (selected != null) {
                    this.owner.binding.viewPagerPelvivik.setCurrentItem(selected.index);
                    PelviVikViewModel viewModel = this.owner.viewModel;
                    ApiService transactionRepository = viewModel.repository;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -14); // 2週間前（例: 14日前）
                    Date twoWeeksAgo = calendar.getTime();
                    String startDate = new SimpleDateFormat("yyyy-MM-dd").format(twoWeeksAgo);

                    Date now = new Date(System.currentTimeMillis());
                    String endDate = new SimpleDateFormat("yyyy-MM-dd").format(now);
                    CountCallback itemsListener = new CountCallback(viewModel);
                    ((ApiServiceImpl) transactionRepository).fetchEntries(startDate,endDate,"activation",itemsListener);

                    if (this.owner.selectedTab == TabType.FAMILY_BUDGET && this.owner.getActivity() != null) {
                        FragmentManager fragmentManager = this.owner.getActivity().getSupportFragmentManager();

                        this.owner.clearBackStack(fragmentManager);

                        androidx.viewpager.widget.PagerAdapter pagerAdapter = this.owner.binding.viewPagerPelvivik.getAdapter();
                        ObvoVexFragment f = null;
                        if (pagerAdapter instanceof TabPagerAdapter) {
                            Object obj = ((TabPagerAdapter) pagerAdapter).instantiateItem(this.owner.binding.viewPagerPelvivik,0);
                            f = obj instanceof ObvoVexFragment ? (ObvoVexFragment) obj : null;
                        }
                        if (f != null) {
                            f.loadTotals(this.owner.getString(R.string.pelvivik_exclusion_word));
                        }
                    }

                    final TabType tab = this.owner.selectedTab;

                    FragmentActivity act = this.owner.getActivity();
                    if (act instanceof MainActivity) {
                        PreferenceStore preferences = this.owner.tooltipController;
                        PrefKey key = PrefKey.TOOLTIP_PELVIVIK;
                        if (preferences.getFlag(key) && ((MainActivity) this.owner.getActivity()).getCurrentTab() == MainTab.PELVIVIK) {
                            TooltipDialogFragment tooltipDialogFragment = new TooltipDialogFragment();
                            tooltipDialogFragment.addTooltip(ContextCompat.getDrawable(this.owner.getActivity(), R.drawable.tooltip_pelvivik_1), this.owner.binding.tabLayout);
                            tooltipDialogFragment.addTooltip(ContextCompat.getDrawable(this.owner.getActivity(), R.drawable.tooltip_pelvivik_2), this.owner.binding.tabLayout);
                            tooltipDialogFragment.addTooltip(ContextCompat.getDrawable(this.owner.getActivity(), R.drawable.tooltip_pelvivik_3), this.owner.binding.tabLayout);
                            tooltipDialogFragment.addTooltip(ContextCompat.getDrawable(this.owner.getActivity(), R.drawable.tooltip_pelvivik_4), this.owner.binding.tabLayout);
                            if (this.owner.selectedTab != null) {
                                tooltipDialogFragment.onFinish = new SwitchTabRunnable(this.owner, tab);
                            }
                            tooltipDialogFragment.show(this.owner.getActivity().getSupportFragmentManager(),null);
                            preferences.putFlag(key, false);
                        }
                    }
                    this.owner.selectedTab = defaultTab;
                }
                this.owner.selectedTab = defaultTab;
                this.owner.mainViewModel.isRefreshing.set(true);
                return;
            default:
                return;
        }
    }
}
