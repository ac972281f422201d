/*
 * Drives the account screen. onCreateView inflates the data binding and takes the auth service
 * from the application. onActivityCreated runs after it and depends on that binding: it gets one
 * fragment-scoped and two activity-scoped view models, puts a TimelineFragment in the timeline
 * container, starts a profile fetch and an account reload, and attaches this package's observer
 * classes. Those observers carry LiveData changes into the binding, the main view model and stored
 * preference flags. Activity results, each resume and the shared pendingRefresh flag trigger
 * further reloads, and configuration changes reset scroll positions.
 */
package app.account;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;
import jp.quavalor.popinfo.sdk.Popinfo;

import app.binding.LineChartBinding;
import app.recommend2.ScrollToggleListener;
import app.timeline.TimelineFragment;
import app.timeline.TransactionBalanceAdapter;
import app.store.PreferenceStore;
import app.ui.error.ErrorScreen;
import util.RequestCodes;
import util.ErrorDialogs;
import app.navigation.ErrorNavigator;
import app.gateway.AccountGatewayImpl;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.service.UnreadMessageService;

public class AccountFragment extends Fragment implements AccountView {
    public AccountViewModel viewModel;
    /**
     * Set in onCreateView and read by the observer classes of this package to reach their views.
     */
    public LineChartBinding binding;
    /**
     * The application's auth service, cast to AccountAuthorizer for the link flow in
     * onActivityResult.
     */
    public AccountRepository accountRepository;
    public MainViewModel mainViewModel;
    /**
     * Preference store whose tooltip and start-screen flags the observers read and clear.
     */
    public PreferenceStore tutorialStore;
    /**
     * Activity-scoped. It carries the error event posted by showLinkError and the autoLogin flag
     * written by setRefreshing.
     */
    public app.account2.AccountViewModel sessionViewModel;
    /**
     * Created by TimelineListObserver on the first list it receives, then updated in place.
     */
    public TransactionBalanceAdapter timelineAdapter;

    /**
     * Static, so one value is shared by every AccountFragment instance. onResume reads it and clears it.
     */
    public static boolean pendingRefresh;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // viewModel is scoped to this fragment. The session and main view models come from
        // getActivity(), so they are shared with other users of getActivity().
        viewModel = ViewModelProviders.of(this, null).get(AccountViewModel.class);
        sessionViewModel = ViewModelProviders.of(getActivity(), null).get(app.account2.AccountViewModel.class);
        mainViewModel = ViewModelProviders.of(getActivity(), null).get(MainViewModel.class);

        tutorialStore = PreferenceStore.getInstance(getActivity());

        // replace drops any fragment already in the container, so a repeated onActivityCreated
        // leaves one TimelineFragment there rather than two.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.container_timeline, new TimelineFragment(), null);
        transaction.commit();

        // With the view lifecycle as owner, LiveData in binding expressions updates the views only
        // while the view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        viewModel.view = this;
        // re-register the view model's own observers with this fragment as owner
        viewModel.selectedAccount.removeObserver(viewModel.accountObserver);
        viewModel.monthlyBalances.removeObserver(viewModel.monthlyObserver);
        // LiveData refuses the same observer under a second owner, so the removals above are what
        // let the view model's observers move to a recreated fragment.
        viewModel.selectedAccount.observe(this, viewModel.accountObserver);
        viewModel.monthlyBalances.observe(this, viewModel.monthlyObserver);

        // This must be set before the next call, which passes viewModel.activity to the profile
        // request.
        viewModel.activity = getActivity();
        // The spinner shows while the profile loads. UserNameCallback then writes the code string,
        // or an empty string on failure, into message, which TokenObserver consumes.
        viewModel.progressVisible.set(true);
        ((AccountGatewayImpl) viewModel.accountService).client.getProfile(new UserNameCallback(viewModel), viewModel.activity);

        // These observers use the view lifecycle, so they detach when the view is destroyed,
        // unlike the two registered with this fragment above.
        viewModel.message.observe(getViewLifecycleOwner(), new TokenObserver(this));
        viewModel.dateIndex.observe(getViewLifecycleOwner(), new ActivationStatusObserver(this));
        viewModel.error.observe(getViewLifecycleOwner(), new NotificationObserver(this));

        viewModel.refreshAccount();

        viewModel.selectedMonth.observe(getViewLifecycleOwner(), new YearMonthObserver(this));
        viewModel.initialLoading.observe(getViewLifecycleOwner(), new OrientationObserver(this));

        viewModel.items.observe(getViewLifecycleOwner(), new TimelineListObserver(this));

        viewModel.refreshing.observe(getViewLifecycleOwner(), new BusyStateObserver(this));

        // monthlyBalances now has two observers: the view model's own, owned by the fragment, and
        // BalanceObserver, owned by the view.
        viewModel.monthlyBalances.observe(getViewLifecycleOwner(), new BalanceObserver(this));

        // The host must be a MainActivity, or this cast fails.
        binding.scrollView.setOnTouchListener(new ScrollToggleListener((MainActivity) getActivity()));

        Popinfo.trackEvent(getActivity(), "ACCOUNT", null);
    }

    /**
     * Every result marks the view model for refresh. The loop looks for the code whose ordinal
     * equals requestCode, and matched stays 0 when none does. Ordinal 1 reloads the account, and
     * ordinal 2 with result 1111 starts linking the stored email. Any other result does nothing
     * more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.refreshPending = true;
        int matched = 0;
        for (int code : RequestCodes.values(3)) {
            if (requestCode == RequestCodes.ordinal(code)) {
                matched = code;
                break;
            }
        }
        switch (RequestCodes.ordinal(matched)) {
            case 1:
                viewModel.refreshAccount();
                break;
            case 2:
                if (resultCode == 1111) {
                    // On success the account is marked linked and authorized before it reloads. A
                    // failure shows the error screen, and other result kinds are ignored.
                    LinkResultListener listener = new LinkResultListener() {
                        @Override public void onResult(LinkResult result) {
                            if (result instanceof LinkResult.Success) {
                                ((AccountAuthorizer) accountRepository).setLinked();
                                ((AccountAuthorizer) accountRepository).setAuthorized(true);
                                viewModel.refreshAccount();
                            } else if (result instanceof LinkResult.FailureResult) {
                                ErrorNavigator.showError(AccountFragment.this.getActivity());
                            }
                        }
                    };
                    ErrorNavigator.startLink(((AccountAuthorizer) accountRepository).getEmail(), getActivity(), listener);
                }
        }
    }

    /**
     * Inflates without attaching to container, because the fragment manager attaches the returned
     * root. The host's application must be a MyApplication for the auth service lookup.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false, null);
        Application application = getActivity().getApplication();
        MyApplication myApplication = (MyApplication) application;
        accountRepository = myApplication.services.authService;
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // mainViewModel is null if this runs before onActivityCreated assigns it.
        if (mainViewModel != null) {
            // isPageVisible lives on the activity-scoped view model, so it outlives this fragment
            // and is cleared here.
            mainViewModel.isPageVisible.set(false);
        }
        super.onDestroy();
    }

    /**
     * Unread counts update on every resume. A set pendingRefresh is cleared before the reload, so
     * the first instance to resume is the one that acts on it.
     */
    @Override
    public void onResume() {
        super.onResume();
        UnreadMessageService s = (UnreadMessageService) viewModel.repository;
        s.updateUnread();

        if (pendingRefresh) {
            setRefreshing(true);
            pendingRefresh = false;
            viewModel.refreshAccount();
        }

        updateStatusVisibility();
    }

    /**
     * Runs on each resume and from OrientationObserver when initialLoading turns true. On false,
     * OrientationObserver hides the button itself.
     */
    public void updateStatusVisibility() {
        // Because && binds tighter than ||, a null value shows the button, true shows it only when
        // the store is enabled, and false hides it.
        binding.backButton.setVisibility(
                viewModel.initialLoading.getValue() == null
                        || viewModel.initialLoading.getValue()
                        && PreferenceStore.getInstance(getActivity()).isChatBotEnabled()
                        ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Each configuration change resets the scroll positions. Each view is looked up in the current
     * view and skipped when the layout lacks it, and getView() must be non-null here.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // NestedScrollView の位置を強制的にリセット
        NestedScrollView nestedScrollView = getView().findViewById(R.id.nested_scroll_view);
        if (nestedScrollView != null)
            nestedScrollView.scrollTo(0, 0);

        // HorizontalScrollView もリセット
        HorizontalScrollView horizontalScrollView = getView().findViewById(R.id.transactionBalanceScroll);
        if (horizontalScrollView != null)
            horizontalScrollView.scrollTo(0, 0);

        RecyclerView recyclerView = getView().findViewById(R.id.trading_balance_item);
        if (recyclerView != null)
            recyclerView.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Switches to the UI thread and posts an error screen to the activity-scoped view model:
     * some_error when shouldShowGenericError says so, confirm_mt_logout otherwise. It then shows
     * the err_mt_link dialog. postValue delivers on a later main-thread pass, so observers see the
     * event after the dialog call.
     */
    public void showLinkError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sessionViewModel.errorEvent.postValue(
                        ErrorDialogs.shouldShowGenericError(getActivity()) ?
                                ErrorScreen.some_error : ErrorScreen.confirm_mt_logout);
                ErrorDialogs.show(getActivity(), R.string.err_mt_link);
            }
        });
    }

    /**
     * Writes the activity-scoped autoLogin flag. onResume sets it to true before a pending reload.
     */
    public void setRefreshing(boolean value) {
        sessionViewModel.autoLogin.set(value);
    }
}
