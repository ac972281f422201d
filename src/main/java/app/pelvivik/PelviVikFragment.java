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
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.AccountAuthorizer;
import app.binding.MainTabsBinding;
import entry.LiFitEntryFragment;
import intro.LiFitIntroFragment;
import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.co.zalravan.portal.ui.main.fragment.pelvivik.start.PelviVikStartActivity;
import okb.ralralia.account.RecommendItem;
import mainview.MainTab;
import app.store.PreferenceStore;
import app.tracking.Screen;
import app.tracking.ScreenTracker;

public class PelviVikFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = TabType.FAMILY_BUDGET.index;

    public TabPagerAdapter pagerAdapter;
    public PelviVikViewModel viewModel;
    public MainViewModel mainViewModel;
    public MainTabsBinding binding;

    public FragmentActivity activity;
    public PreferenceStore tooltipController;
    public MyApplication app;
    public ScreenTracker tracker;
    public TabType selectedTab;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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

            if (pelvivik.getActivity() instanceof MainActivity) {
                ((MainActivity) pelvivik.getActivity()).mainViewModel.uiState.postValue(MainTab.ACCOUNT);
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
            ((AccountAuthorizer) viewModel.accountManager).checkLinkStatus(new BillingCallback(listener), activity);
            return;
        }
        listener.openAccount();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Application application = this.requireActivity().getApplication();
        this.app = (MyApplication) application;
        this.activity = this.getActivity();

        this.tracker = this.app.tracker;

        this.mainViewModel = ViewModelProviders.of(this.getActivity(),null).get(MainViewModel.class);
        this.tooltipController = PreferenceStore.getInstance(this.getActivity());
        this.viewModel = ViewModelProviders.of(this, new PelviVikViewModel.ViewModelFactory(this.app.services)).get(PelviVikViewModel.class);
        this.viewModel.unreadCount.observe(getViewLifecycleOwner(), new PelviVikStateObserver(this));
        this.viewModel.entries.observe(getViewLifecycleOwner(), new ListObserver(this));
        this.viewModel.loggedIn.observe(getViewLifecycleOwner(), new FlagObserver(this));
        this.viewModel.errorMessage.observe(getViewLifecycleOwner(), new StatusObserver(this));
        this.selectedTab = TabType.FAMILY_BUDGET;
        this.binding.tabLayout.setVisibility(View.GONE);
        MainTabsBinding mainBinding = this.binding;
        mainBinding.setLifecycleOwner(getViewLifecycleOwner());
        mainBinding.setViewModel(this.viewModel);
    }

    public static void showChildFragment(PelviVikFragment fragment, int tabIndex, LiFitIntroFragment.Listener callbackListener) {
        if (fragment.getActivity() != null) {

            if (fragment.getActivity() instanceof PelviVikStartActivity) {
                fragment.binding.tabLayout.setVisibility(View.GONE);

                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragment.clearBackStack(fragmentManager);
                Bundle fragmentArgs = new Bundle();

                LiFitEntryFragment pelviVikEntryFragment = new LiFitEntryFragment();
                fragmentArgs.putString("type_key", LiFitIntroFragment.typeName(tabIndex));
                pelviVikEntryFragment.setArguments(fragmentArgs);
                if (callbackListener != null) {
                    pelviVikEntryFragment.listener = callbackListener;
                }

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.frame_pelvivik, pelviVikEntryFragment, null);
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
            else {
                fragment.binding.tabLayout.setVisibility(View.GONE);
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragment.clearBackStack(fragmentManager);
                Bundle fragmentArgs = new Bundle();

                LiFitIntroFragment timelineFragment = new LiFitIntroFragment();
                fragmentArgs.putString("type_key", LiFitIntroFragment.typeName(tabIndex));
                timelineFragment.setArguments(fragmentArgs);
                if (callbackListener != null) {
                    timelineFragment.listener = callbackListener;
                }
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.frame_pelvivik, timelineFragment, null);
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
            fragment.viewModel.hideLoading();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (MainTabsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pelvivik, container, false,null);
        this.activity = getActivity();
        return this.binding.getRoot();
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

                String text = (unreadCount <= 10) ? String.valueOf(unreadCount) : this.getString(R.string.recommend_unread_over);
                this.binding.unreadCountText.setText(text);
            } else {
                unreadCountText.setVisibility(View.GONE);
            }
        }
    }

    public final void clearBackStack(FragmentManager fragmentManager) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
    }

    public final void setupTabs() {
        if (getActivity() == null) {
            return;
        }
        this.pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        if (this.binding == null) {
            return;
        }
        this.binding.viewPagerPelvivik.setOffscreenPageLimit(3);
        this.binding.viewPagerPelvivik.setAdapter(this.pagerAdapter);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPagerPelvivik);

        // custom tab
        for (int n = 0; n < this.binding.tabLayout.getTabCount(); ++n) {
            TabLayout.Tab tab = this.binding.tabLayout.getTabAt(n);
            if (tab != null) {
                tab.setCustomView(View.inflate(getContext(), TabType.fromIndex(n).layoutRes, null));
            }
        }
        this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.selectedTab.setValue(TabType.fromIndex(tab.getPosition()));
                tracker = app.tracker;
                int index = tab.getPosition();
                if (index != TabType.FAMILY_BUDGET.index) {
                    if (index != TabType.SPECIAL_TIMELINE.index) {
                        if (index == TabType.RECOMMEND_LIST.index) {
                            tracker.trackScreen(getActivity(), Screen.RECOMMEND);
                            System.currentTimeMillis();
                        }
                    } else {
                        tracker.trackScreen(getActivity(), Screen.TIMELINE);
                    }
                } else
                {
                    tracker.trackScreen(getActivity(), Screen.FUMILY_BUDGET);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }
}
