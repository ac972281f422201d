package app.pelvivik;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.q_2;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import account.AccountAuthorizer;
import app.binding.MainTabsBinding;
import entry.LiFitEntryFragment;
import intro.LiFitIntroFragment;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.start.PelviVikStartActivity;
import okb.ralralia.account.RecommendItem;
import navigation.MainTab;
import app.store.PreferenceStore;
import app.tracking.Screen;

public class PelviVikFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = TabType.FAMILY_BUDGET.index;

    public TabPagerAdapter pagerAdapter;
    public PelviVikViewModel viewModel;
    public MainViewModel mainViewModel;
    public MainTabsBinding binding;

    public FragmentActivity activity;
    public PreferenceStore tooltipController;
    public MyApplication app;
    public q_2 tracker;
    public TabType selectedTab;

    @Override
    public final void k0(boolean isVisibleToUser) {
        super.k0(isVisibleToUser);
        if (isVisibleToUser && this.binding != null) {
            this.ensureLoggedIn(this.activity);
        }
    }

    // switches the main screen to the account tab
    public static final class AccountTabListener implements PelviVikViewModel.ActionListener {
        public final PelviVikFragment fragment;

        public AccountTabListener(PelviVikFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void openAccount() {
            PelviVikFragment pelvivik = this.fragment;

            if (pelvivik.i() instanceof MainActivity) {
                ((MainActivity) pelvivik.i()).mainViewModel.uiState.k(MainTab.ACCOUNT);
            }
        }
    }

    public final void ensureLoggedIn(Activity activity) {
        if (this.viewModel == null)
        {
            return;
        }
        this.binding.loadingInitialView.setVisibility(View.VISIBLE);
        PelviVikViewModel viewModel = this.viewModel;

        PelviVikViewModel.ActionListener listener = new AccountTabListener(this);
        AccountAuthorizer authorizer = (AccountAuthorizer) viewModel.accountManager;
        if (authorizer.isLoggedIn())
        {
            ((AccountAuthorizer) viewModel.accountManager).loadAccounts(new BillingCallback(listener), activity);
            return;
        }
        listener.openAccount();
    }

    @Override
    public final void D() {
        this.Q = true;
        Application application = this.Z().getApplication();
        this.app = (MyApplication) application;
        this.activity = this.i();

        this.tracker = this.app.tracker;

        this.mainViewModel = a0_2.b(this.i(),null).a(MainViewModel.class);
        this.tooltipController = PreferenceStore.getInstance(this.i());
        this.viewModel = a0_2.a(this, new PelviVikViewModel.ViewModelFactory(this.app.services)).a(PelviVikViewModel.class);
        this.viewModel.unreadCount.e(this, new PelviVikStateObserver(this));
        this.viewModel.entries.e(this, new ListObserver(this));
        this.viewModel.loggedIn.e(this, new FlagObserver(this));
        this.viewModel.errorMessage.e(this, new StatusObserver(this));
        this.selectedTab = TabType.FAMILY_BUDGET;
        this.binding.tabLayout.setVisibility(View.GONE);
        MainTabsBinding mainBinding = this.binding;
        mainBinding.u(this);
        mainBinding.setViewModel(this.viewModel);
    }

    public static void showChildFragment(PelviVikFragment fragment, int tabIndex, LiFitIntroFragment.Listener callbackListener) {
        if (fragment.i() != null) {

            if (fragment.i() instanceof PelviVikStartActivity) {
                fragment.binding.tabLayout.setVisibility(View.GONE);

                FragmentManager fragmentManager = fragment.i().q();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);

                fragment.clearBackStack(fragmentManager);
                Bundle fragmentArgs = new Bundle();

                LiFitEntryFragment pelviVikEntryFragment = new LiFitEntryFragment();
                fragmentArgs.putString("type_key", a.a_2.l(tabIndex));
                pelviVikEntryFragment.e0(fragmentArgs);
                if (callbackListener != null) {
                    pelviVikEntryFragment.listener = callbackListener;
                }

                fragmentTransaction.c();
                fragmentTransaction.g(R.id.frame_pelvivik, pelviVikEntryFragment, null);
                fragmentTransaction.d();
                fragmentManager.z(true);
                fragmentManager.G();
            }
            else {
                fragment.binding.tabLayout.setVisibility(View.GONE);
                FragmentManager fragmentManager = fragment.i().q();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                fragment.clearBackStack(fragmentManager);
                Bundle fragmentArgs = new Bundle();

                LiFitIntroFragment timelineFragment = new LiFitIntroFragment();
                fragmentArgs.putString("type_key", a.a_2.l(tabIndex));
                timelineFragment.e0(fragmentArgs);
                if (callbackListener != null) {
                    timelineFragment.listener = callbackListener;
                }
                fragmentTransaction.c();
                fragmentTransaction.g(R.id.frame_pelvivik, timelineFragment, null);
                fragmentTransaction.d();
                fragmentManager.z(true);
                fragmentManager.G();
            }
            fragment.viewModel.hideLoading();
        }
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container) {
        this.binding = (MainTabsBinding) DataBindingUtil.c(inflater, R.layout.fragment_pelvivik, container, false,null);
        this.activity = i();
        return this.binding.r;
    }

    public final void updateUnreadBadge(List<RecommendItem> entries) {
        int unreadCount = 0;
        for (RecommendItem entry : entries) {
            Date date = entry.date;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -14);
            Date twoWeeksAgo = calendar.getTime();

            boolean isNew = date != null && date.after(twoWeeksAgo);
            if (isNew && !entry.read) {
                ++unreadCount;
            }
        }
        MainTabsBinding viewBinding = this.binding;
        if (viewBinding != null) {
            View unreadCountText = viewBinding.unreadCountText;
            if (unreadCount > 0) {
                unreadCountText.setVisibility(View.VISIBLE);

                String text = (unreadCount <= 10) ? String.valueOf(unreadCount) : this.y(R.string.recommend_unread_over);
                this.binding.unreadCountText.setText(text);
            } else {
                unreadCountText.setVisibility(View.GONE);
            }
        }
    }

    public final void clearBackStack(FragmentManager fragmentManager) {
        for (int i = 0; i < (fragmentManager.d != null ? fragmentManager.d.size() : 0); ++i) {
            fragmentManager.V();
        }
    }

    public final void setupTabs() {
        if (i() == null) {
            return;
        }
        this.pagerAdapter = new TabPagerAdapter(i().q());
        if (this.binding == null) {
            return;
        }
        this.binding.viewPagerPelvivik.setOffscreenPageLimit(3);
        this.binding.viewPagerPelvivik.setAdapter(this.pagerAdapter);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPagerPelvivik);

        // custom tab
        for (int n = 0; n < this.binding.tabLayout.getTabCount(); ++n) {
            TabLayout.Tab tab = this.binding.tabLayout.i(n);
            if (tab != null) {
                tab.b(View.inflate(m(), TabType.fromIndex(n).layoutRes, null));
            }
        }
        this.binding.tabLayout.a(new TabLayout.c_2() {
            @Override
            public void p(TabLayout.Tab tab) {
                viewModel.selectedTab.j(TabType.fromIndex(tab.d));
                tracker = app.tracker;
                int index = tab.d;
                if (index != TabType.FAMILY_BUDGET.index) {
                    if (index != TabType.SPECIAL_TIMELINE.index) {
                        if (index == TabType.RECOMMEND_LIST.index) {
                            tracker.d(i(), Screen.RECOMMEND);
                            System.currentTimeMillis();
                        }
                    } else {
                        tracker.d(i(), Screen.TIMELINE);
                    }
                } else
                {
                    tracker.d(i(), Screen.FUMILY_BUDGET);
                }
            }

            @Override
            public void j() {}

            @Override
            public void m() {}
        });
    }
}
